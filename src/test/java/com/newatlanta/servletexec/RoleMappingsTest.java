/*
 * Adds two applications whose web.xml files declare security roles, then works through the role
 * mapping page. It lists and sorts the application roles, maps them to container roles created
 * through SetRole, and checks the mappings on the roles page. Each row of the mapping form is
 * posted as applNameN, roleNameN and containerRoleN with the same N. addApplication writes the
 * web.xml and posts it to AddApplication.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Manage Role Mapping: every application role mapped to a container role through SetMappings. */
public class RoleMappingsTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private final AdminClient browser = new AdminClient();

    @BeforeClass
    public static void start() throws Exception {
        AdminClient.startServer();
    }

    @Test
    public void mapSortAndShowOnTheRolesPage() throws Exception {
        // alpha declares two roles and beta one, so the page has three rows, numbered 0 to 2.
        addApplication("alpha", "tester", "admin-ro");
        addApplication("beta", "author");
        String page = browser.get("/admin/roleMappings.jsp");
        assertTrue(page.contains("* No container roles defined."));
        // Without a sort the order of alpha's two roles is not fixed, so either may be row 0,
        // while beta's role is row 2.
        assertTrue(page.contains("name=\"roleName0\" value=\"admin-ro\"") || page.contains("name=\"roleName0\" value=\"tester\""));
        assertTrue(page.contains("name=\"applName2\" value=\"beta\""));

        browser.post("/admin/SetRole", "action", "Save", "Type", "Role", "Name", "qa");
        browser.post("/admin/SetRole", "action", "Save", "Type", "Role", "Name", "writers");
        page = browser.get("/admin/roleMappings.jsp?sortDirection=asc&colToSort=appRoles");
        assertTrue(page.contains("name=\"roleName0\" value=\"admin-ro\""));
        assertTrue(page.contains("name=\"roleName1\" value=\"author\""));
        assertTrue(page.contains("name=\"roleName2\" value=\"tester\""));
        // Sorted by role, row 1 is author, whose select starts at Not Mapped because no container
        // role is mapped yet.
        assertTrue(page.matches("(?s).*\"containerRole1\">\\s*<OPTION SELECTED>&lt;Not Mapped&gt;.*"));

        // Maps author to writers and tester to qa, and posts admin-ro as not mapped; the response
        // is the mapping page again.
        page = browser.post("/admin/SetMappings", "applName0", "alpha", "roleName0", "admin-ro", "containerRole0", "<Not Mapped>",
            "applName1", "beta", "roleName1", "author", "containerRole1", "writers",
            "applName2", "alpha", "roleName2", "tester", "containerRole2", "qa");
        assertTrue(page.contains("<title>Manage Role Mapping</title>"));
        assertTrue(page.contains("value=\"author\">author</td>") && page.contains("<OPTION SELECTED>writers"));
        assertTrue(page.contains("<OPTION SELECTED>qa"));
        page = browser.get("/admin/roleMappings.jsp?sortDirection=desc&colToSort=appNames");
        assertTrue(page.contains("name=\"applName0\" value=\"beta\""));

        // The mappings are read on the roles page after beta is reloaded, so they must still hold
        // after the reload.
        browser.post("/admin/SetApplications", "action", "Reload", "reload", "beta");
        page = browser.get("/admin/roleMgt.jsp");
        assertTrue(page.matches("(?s).*>qa</a>.*alpha&nbsp;.*>writers</a>.*beta&nbsp;.*"));
        // Unmapping tester leaves qa unused, so the roles page offers a Remove box for it again.
        browser.post("/admin/SetMappings", "applName0", "alpha", "roleName0", "tester", "containerRole0", "<Not Mapped>");
        assertTrue(browser.get("/admin/roleMgt.jsp").contains("name=\"kill\" value=\"qa\""));
    }

    private void addApplication(String name, String... roles) throws Exception {
        File app = folder.newFolder(name);
        new File(app, "WEB-INF").mkdir();
        StringBuilder xml = new StringBuilder("<web-app>");
        for (String role : roles) {
            xml.append("<security-role><role-name>").append(role).append("</role-name></security-role>");
        }
        Files.write(new File(app, "WEB-INF/web.xml").toPath(), xml.append("</web-app>").toString().getBytes());
        browser.post("/admin/AddApplication", "applName", name, "applPath", "/" + name, "applLocation", app.getPath());
    }
}
