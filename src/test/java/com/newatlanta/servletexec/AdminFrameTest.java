/*
 * Checks the admin frame pages of a server started with no admin user: the frameset, the
 * navigation pane, the about page, logout, the sorted system property list, and a 404 for an
 * unknown page. All tests share the one server started in start, and each test reads pages through
 * its own client.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The admin frame of an unprotected server. */
public class AdminFrameTest {
    /**
     * JUnit makes a new instance for each test, so a user agent changed in one test does not carry
     * into another.
     */
    private final AdminClient browser = new AdminClient();

    @BeforeClass
    public static void start() throws Exception {
        AdminClient.startServer();
    }

    @Test
    public void frameset() throws Exception {
        String page = browser.get("/admin/");
        assertTrue(page.contains("<frame src=\"/admin/contents.jsp\" name=\"contents\""));
        assertTrue(page.contains("<frame src=\"/admin/about.jsp\" name=\"main\""));
    }

    @Test
    public void navigationOfTheBuiltInServer() throws Exception {
        String page = browser.get("/admin/contents.jsp");
        assertEquals(200, browser.status);
        assertTrue(page.contains(ProductInfo.PRODUCT_NAME));
        // Only the first three characters of the version must appear; a version such as "4.5.6" is
        // checked as "4.5".
        assertTrue(page.contains(ServletExec.VERSION.substring(0, 3)));
        assertTrue(page.contains("Server (built-in)"));
        assertTrue(page.contains("/admin/wsSettings.jsp"));
        // The default Windows user agent gets this color and the Linux agent set next does not, so
        // the style depends on the user agent.
        assertTrue(page.contains("color: #666633"));
        browser.userAgent = "Mozilla/5.0 (X11; Linux x86_64)";
        assertFalse(browser.get("/admin/contents.jsp").contains("color: #666633"));
    }

    @Test
    public void about() throws Exception {
        String page = browser.get("/admin/about.jsp");
        assertTrue(page.contains("Server " + ServletExec.getVersion()));
        assertTrue(page.contains("(Development Mode)"));
    }

    @Test
    public void logoutWhenUnprotected() throws Exception {
        assertTrue(browser.get("/admin/logout.jsp").contains("not protected so you cannot logout"));
    }

    @Test
    public void systemPropertiesSortedByName() throws Exception {
        String page = browser.get("/admin/vmSystemProperties.jsp");
        List<Integer> positions = new ArrayList<>();
        // The names are in ascending order, so their positions on the page must come out ascending
        // too.
        for (String name : new String[] {"file.separator", "java.version", "user.dir"}) {
            positions.add(page.indexOf("<strong>" + name + "</strong>"));
        }
        // This is checked first because a missing name gives -1, which sorts to the front and
        // could still pass; for example, -1, 200, 300 is already sorted.
        assertFalse(positions.contains(-1));
        List<Integer> sorted = new ArrayList<>(positions);
        Collections.sort(sorted);
        assertEquals(sorted, positions);
    }

    @Test
    public void unknownPageIsNotFound() throws Exception {
        browser.get("/admin/nothing.jsp");
        assertEquals(404, browser.status);
    }
}
