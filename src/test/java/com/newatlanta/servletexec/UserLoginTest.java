/*
 * Starts the server with admin.user and admin.password set and signs in as that admin through the
 * j_security_check form login. It then creates a user with SetRole and checks that the new user is
 * refused with a wrong password and let in with the right one.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** A user created on the users page logs in to the protected admin pages. */
public class UserLoginTest {

    @BeforeClass
    public static void start() throws Exception {
        // The properties are set before startServer, so they are already in place when the server
        // starts.
        System.setProperty("admin.user", "admin");
        System.setProperty("admin.password", "secret");
        AdminClient.startServer();
    }

    @Test
    public void createdUserLogsIn() throws Exception {
        AdminClient admin = new AdminClient();
        admin.get("/admin/");
        admin.post("/admin/j_security_check", "j_username", "admin", "j_password", "secret");
        admin.post("/admin/SetRole", "action", "Save", "Type", "User", "Name", "hank", "Password", "h-pass");

        AdminClient hank = new AdminClient();
        hank.get("/admin/");
        String page = hank.post("/admin/j_security_check", "j_username", "hank", "j_password", "wrong");
        assertTrue(page.contains("Invalid username or password. Please try again."));
        hank.get("/admin/");
        assertTrue(hank.post("/admin/j_security_check", "j_username", "hank", "j_password", "h-pass").contains("<frameset"));
        assertTrue(hank.get("/admin/userMgt.jsp").contains(">hank</a>"));
    }
}
