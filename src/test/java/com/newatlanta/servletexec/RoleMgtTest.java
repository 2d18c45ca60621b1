/*
 * Exercises container roles through the SetRole servlet and the roles list. It creates roles with
 * and without users, sorts, renames and removes them, and checks that a role mapped in an
 * application cannot be removed. Most SetRole posts return the roles list, and row cuts out one
 * role's table row so that assertions apply to that role alone. Users and roles share SetRole and
 * are told apart by the Type parameter; a rename is a Save with oldName set.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Manage Roles: container roles with their users and applications, the role form and SetRole. */
public class RoleMgtTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private final AdminClient browser = new AdminClient();

    @BeforeClass
    public static void start() throws Exception {
        AdminClient.startServer();
    }

    @Test
    public void createChangeAndRemoveRoles() throws Exception {
        // The roles list is opened first, and the Save responses below are expected to be the
        // Manage Roles page.
        browser.get("/admin/roleMgt.jsp");
        browser.post("/admin/SetRole", "action", "Save", "Type", "User", "Name", "gus", "Password", "g1");
        assertTrue(browser.post("/admin/SetRole", "action", "New Role").contains("<title>New Role</title>"));
        // editors gets gus as a member through the user parameter, while readers gets no one and
        // so shows --none--.
        browser.post("/admin/SetRole", "action", "Save", "Type", "Role", "Name", "editors", "user", "gus");
        String page = browser.post("/admin/SetRole", "action", "Save", "Type", "Role", "Name", "readers");
        assertTrue(page.contains("<title>Manage Roles</title>"));
        assertTrue(row(page, "editors").contains("action=EditUser&Name=gus'>gus</a>"));
        assertTrue(row(page, "readers").contains("--none--"));
        // The default order is ascending by name, and sortDirection=desc reverses it.
        assertTrue(page.indexOf(">editors</a>") < page.indexOf(">readers</a>"));
        page = browser.get("/admin/roleMgt.jsp?sortDirection=desc");
        assertTrue(page.indexOf(">readers</a>") < page.indexOf(">editors</a>"));

        page = browser.get("/admin/SetRole?action=EditRole&Name=readers");
        assertTrue(page.contains("<INPUT TYPE=checkbox NAME=\"user\" VALUE=\"gus\">"));
        // Renames readers to viewers with gus ticked, so the old name disappears and gus shows
        // under viewers on both lists.
        page = browser.post("/admin/SetRole", "action", "Save", "Type", "Role", "oldName", "readers", "Name", "viewers",
            "user", "gus");
        assertFalse(page.contains(">readers</a>"));
        assertTrue(row(page, "viewers").contains(">gus</a>"));
        assertTrue(browser.get("/admin/userMgt.jsp").contains(">viewers</a>"));

        // kill can repeat to remove several roles in one post; with both gone gus has no role, so
        // the users list shows --none--.
        page = browser.post("/admin/SetRole", "action", "Remove", "Type", "Role", "kill", "viewers", "kill", "editors");
        assertFalse(page.contains(">viewers</a>"));
        assertFalse(page.contains(">editors</a>"));
        assertTrue(browser.get("/admin/userMgt.jsp").contains("--none--"));
        // An empty role name is rejected with a message instead of being saved.
        assertTrue(browser.post("/admin/SetRole", "action", "Save", "Type", "Role", "Name", "")
            .contains("* A role name is required."));
    }

    @Test
    public void aRoleInUseCannotBeRemovedAndARenameKeepsItsMappings() throws Exception {
        File app = folder.newFolder("ledger");
        new File(app, "WEB-INF").mkdir();
        Files.write(new File(app, "WEB-INF/web.xml").toPath(), ("<web-app><security-role><role-name>bookkeeper"
            + "</role-name></security-role></web-app>").getBytes());
        browser.post("/admin/AddApplication", "applName", "ledger", "applPath", "/ledger", "applLocation", app.getPath());
        browser.post("/admin/SetRole", "action", "Save", "Type", "Role", "Name", "accounts");
        // Maps the application role bookkeeper to accounts, which puts accounts in use by ledger.
        browser.post("/admin/SetMappings", "applName0", "ledger", "roleName0", "bookkeeper", "containerRole0", "accounts");

        String page = browser.get("/admin/roleMgt.jsp");
        assertTrue(row(page, "accounts").contains("ledger&nbsp;"));
        // A role in use gets no Remove box, and a Remove post sent anyway still leaves it listed.
        assertFalse(page.contains("name=\"kill\" value=\"accounts\""));
        page = browser.post("/admin/SetRole", "action", "Remove", "Type", "Role", "kill", "accounts");
        assertTrue(page.contains(">accounts</a>"));

        // The rename carries the mapping over: finance lists ledger and is the selected option on
        // the mapping page.
        browser.post("/admin/SetRole", "action", "Save", "Type", "Role", "oldName", "accounts", "Name", "finance");
        assertTrue(row(browser.get("/admin/roleMgt.jsp"), "finance").contains("ledger&nbsp;"));
        assertTrue(browser.get("/admin/roleMappings.jsp").contains("<OPTION SELECTED>finance"));
    }

    /** The table row of a role in the roles list. */
    private static String row(String page, String role) {
        // Starts at the role's link text and ends before the next </tr>; a role that is not there
        // gives -1, and substring throws.
        int start = page.indexOf("\">" + role + "</a>");
        return page.substring(start, page.indexOf("</tr>", start));
    }
}
