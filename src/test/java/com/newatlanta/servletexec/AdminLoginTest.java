/*
 * Checks FORM login on a server started with the user admin and the password secret: a wrong
 * password is refused, and the right one opens the frameset until logout.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The admin pages of a server started with an admin user: FORM login against the host's users. */
public class AdminLoginTest {
    private final AdminClient browser = new AdminClient();

    @BeforeClass
    public static void start() throws Exception {
        // startServer starts the server only once per JVM, so these properties take effect only if
        // no earlier test has started it.
        System.setProperty("admin.user", "admin");
        System.setProperty("admin.password", "secret");
        AdminClient.startServer();
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // An anonymous request first gets the login form, which posts to j_security_check.
        assertTrue(browser.get("/admin/").contains("action=\"j_security_check\""));
        String page = browser.post("/admin/j_security_check", "j_username", "admin", "j_password", "wrong");
        assertTrue(page.contains("Invalid username or password. Please try again."));
    }

    @Test
    public void loginThenLogout() throws Exception {
        browser.get("/admin/");
        String page = browser.post("/admin/j_security_check", "j_username", "admin", "j_password", "secret");
        assertTrue(page.contains("<frameset"));
        assertTrue(browser.get("/admin/logout.jsp").contains("successfully logged out"));
        // After logout, the same client with its cookies no longer gets the frameset.
        assertFalse(browser.get("/admin/").contains("<frameset"));
    }
}
