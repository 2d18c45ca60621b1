/*
 * Drives the users list and the user form through the SetRole servlet: creating users with and
 * without roles, sorting, editing, validation messages and removal, including a name with an
 * apostrophe. row cuts one user's table row out of the list page. kills collects the values of the
 * Remove boxes, which the first test posts back one by one to empty the list. A stored password is
 * read directly from ServletExec.Users.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/** Manage Users: the list, the user form and the SetRole actions behind them. */
public class UserMgtTest {
    private final AdminClient browser = new AdminClient();

    @BeforeClass
    public static void start() throws Exception {
        AdminClient.startServer();
    }

    @Test
    public void createSortChangeAndRemoveUsers() throws Exception {
        // The users list is opened first, and the Save responses below are expected to be the
        // Manage Users page.
        browser.get("/admin/userMgt.jsp");
        browser.post("/admin/SetRole", "action", "Save", "Type", "Role", "Name", "clerks");
        assertTrue(browser.post("/admin/SetRole", "action", "New User").contains("<title>New User</title>"));
        // carol is given the clerks role through the role parameter, while dave gets none.
        browser.post("/admin/SetRole", "action", "Save", "Type", "User", "Name", "carol", "Password", "c1", "role", "clerks");
        String page = browser.post("/admin/SetRole", "action", "Save", "Type", "User", "Name", "dave", "Password", "d1");
        assertTrue(page.contains("<title>Manage Users</title>"));
        assertTrue(row(page, "carol").contains("action=EditRole&Name=clerks'>clerks</a>"));
        assertTrue(row(page, "dave").contains("--none--"));
        assertTrue(page.indexOf(">carol</a>") < page.indexOf(">dave</a>"));

        // sortDirection=desc reverses the default ascending order.
        page = browser.get("/admin/userMgt.jsp?sortDirection=desc");
        assertTrue(page.indexOf(">dave</a>") < page.indexOf(">carol</a>"));
        page = browser.get("/admin/userMgt.jsp");
        assertTrue("the order is kept in the session", page.indexOf(">dave</a>") < page.indexOf(">carol</a>"));

        page = browser.get("/admin/SetRole?action=EditUser&Name=dave");
        assertTrue(page.contains("<INPUT TYPE=checkbox NAME=\"role\" VALUE=\"clerks\">"));
        // An empty Password on an edit keeps the stored one, and reading ServletExec.Users
        // directly confirms it is still d1.
        page = browser.post("/admin/SetRole", "action", "Save", "Type", "User", "oldName", "dave", "Name", "dave",
            "Password", "", "role", "clerks");
        assertTrue(row(page, "dave").contains(">clerks</a>"));
        assertEquals("d1", ((SecurityUser) ServletExec.Users.get("dave")).password);

        // Removes each listed user with its own post, so page ends as the response to the last
        // Remove, which must say no users are left.
        for (String name : kills(browser.get("/admin/userMgt.jsp"))) {
            page = browser.post("/admin/SetRole", "action", "Remove", "Type", "User", "kill", name);
        }
        assertTrue(page.contains("* There are currently no users defined."));
        assertFalse(page.contains("value=\"Remove\""));
        assertFalse("removed users leave their roles", browser.get("/admin/roleMgt.jsp").contains("EditUser&Name="));
    }

    @Test
    public void mistakesShowTheFormAgainWithWhatWasTyped() throws Exception {
        browser.post("/admin/SetRole", "action", "Save", "Type", "Role", "Name", "auditors");
        // A name made of a single space counts as missing, and the form comes back with auditors
        // still ticked.
        String page = browser.post("/admin/SetRole", "action", "Save", "Type", "User", "Name", " ", "Password", "x",
            "role", "auditors");
        assertTrue(page.contains("* A user name is required."));
        assertTrue(page.contains("VALUE=\"auditors\" CHECKED"));
        page = browser.post("/admin/SetRole", "action", "Save", "Type", "User", "Name", "erin", "Password", "");
        assertTrue(page.contains("* A password is required."));
        browser.post("/admin/SetRole", "action", "Save", "Type", "User", "Name", "erin", "Password", "e1");
        browser.post("/admin/SetRole", "action", "Save", "Type", "User", "Name", "fay", "Password", "f1");
        // Renaming fay to erin clashes with an existing user, and the form keeps fay as oldName so
        // the edit can be tried again.
        page = browser.post("/admin/SetRole", "action", "Save", "Type", "User", "oldName", "fay", "Name", "erin",
            "Password", "");
        assertTrue(page.contains("* The user erin already exists."));
        assertTrue(page.contains("name=oldName value=\"fay\""));
        assertTrue(browser.get("/admin/SetRole?action=EditUser&Name=nobody").contains("* No such user or role: nobody."));
        // Removes erin and fay in one post by repeating kill.
        browser.post("/admin/SetRole", "action", "Remove", "Type", "User", "kill", "erin", "kill", "fay");
    }

    @Test
    public void aNameWithAnApostropheIsRemoved() throws Exception {
        browser.post("/admin/SetRole", "action", "Save", "Type", "User", "Name", "o'neil", "Password", "o1");
        // the browser posts the box's value with its entity decoded
        List<String> kills = kills(browser.get("/admin/userMgt.jsp"));
        // The list writes the apostrophe as the entity &#39; inside a single-quoted value, so
        // kills reads it escaped.
        assertTrue(kills.toString(), kills.contains("o&#39;neil"));
        String page = browser.post("/admin/SetRole", "action", "Remove", "Type", "User", "kill", "o'neil");
        // Neither the escaped nor the raw link text may remain after the removal.
        assertFalse(page.contains(">o&#39;neil</a>") || page.contains(">o'neil</a>"));
    }

    /** The table row of a user in the users list. */
    private static String row(String page, String user) {
        // Starts at the user's link text, which follows a single quote, and ends before the next
        // </tr>.
        int start = page.indexOf("'>" + user + "</a>");
        return page.substring(start, page.indexOf("</tr>", start));
    }

    /** The user names of the Remove boxes. */
    private static List<String> kills(String page) {
        List<String> names = new ArrayList<>();
        // Only single-quoted values match, and a raw ' inside a value would end the match early.
        Matcher m = Pattern.compile("name=\"kill\" value='([^']*)'").matcher(page);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }
}
