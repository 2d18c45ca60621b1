/*
 * Drives the admin pages through an AdminClient and follows each page's Help button into the help
 * frameset, checking which frames it names and which topics they load. helpUrl takes the frameset
 * URL from a page's openHelpWindow call, and frames turns that frameset into a map from frame name
 * to src. The tests then fetch the left contents frame and the main topic, cutting off any anchor
 * with withoutAnchor first. The server is started once for the class. Each per-application test
 * first calls select, which writes a web.xml into a fresh temporary folder, adds it through the
 * AddApplication form and opens it, so later webadmin pages refer to that application.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The help windows of the server admin and of the per-application admin. */
public class HelpWindowTest {
    /**
     * One temporary folder serves the whole class, and select takes a new uniquely named subfolder
     * from it on each call.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit 4 makes a new instance for each test, so every test starts with its own client.
     */
    private final AdminClient browser = new AdminClient();

    @BeforeClass
    public static void start() throws Exception {
        AdminClient.startServer();
    }

    @Test
    public void helpFromServerAdminPages() throws Exception {
        // a missing location shows the errors page, whose Help names an anchor
        String errors = browser.post("/admin/AddApplication", "applName", "Nowhere", "applPath", "/nowhere",
            "applLocation", "");
        // The frameset has a left contents frame and a main topic frame, and the main src carries
        // the anchor that the errors page named.
        Map<String, String> frames = frames(browser.get(helpUrl(errors)));
        assertEquals("/admin/help/contents.jsp", frames.get("left"));
        assertEquals("/admin/help/helpContent.jsp?page=applications_help.html#add_app_error", frames.get("main"));
        assertTrue(browser.get(frames.get("left")).contains("helpContent.jsp?page=applications_help.html\">manage</a>"));
        // The fetch uses the URL without its fragment, and the anchor is then checked inside the
        // returned topic.
        String topic = browser.get(withoutAnchor(frames.get("main")));
        assertTrue(topic.contains("Manage Web Applications Page"));
        assertTrue(topic.contains("<a name=\"add_app_error\">"));
        assertEquals(200, browser.status);

        // A page with no error also gets a help link, here to the VM settings topic; the top frame
        // is fetched only so its status can be checked.
        frames = frames(browser.get(helpUrl(browser.get("/admin/vmSettings.jsp"))));
        assertTrue(browser.get(frames.get("main")).contains("Java Virtual Machine (VM) Settings Page"));
        assertEquals(200, browser.status);
        browser.get(frames.get("top"));
        assertEquals(200, browser.status);
    }

    @Test
    public void helpFromPerApplicationPages() throws Exception {
        // select makes Help Demo the chosen application, so the webadmin pages and their help
        // belong to the per-application admin, whose contents live under /admin/webadmin/help.
        select("Help Demo", "<web-app version=\"2.5\"><display-name>Help Demo</display-name></web-app>");
        Map<String, String> frames = frames(browser.get(helpUrl(browser.get("/admin/webadmin/sessionConfig.jsp"))));
        assertEquals("/admin/webadmin/help/contents.jsp", frames.get("left"));
        assertTrue(browser.get(frames.get("left")).contains("helpContent.jsp?page=sessionConfig_help.jsp\">"));
        assertTrue(browser.get(frames.get("main")).contains("Session Configuration Page"));

        frames = frames(browser.get(helpUrl(browser.get("/admin/webadmin/filters.jsp"))));
        assertTrue(browser.get(frames.get("main")).contains("Manage Filters Page"));

        // Posting Add Servlet shows the servlet form, whose Help points at an anchor inside
        // returnServlets_help.html.
        frames = frames(browser.get(helpUrl(browser.post("/admin/webadmin/SetServlets", "action", "Add Servlet"))));
        assertTrue(frames.get("main").endsWith("returnServlets_help.html#config_add_servlet"));
        assertTrue(browser.get(withoutAnchor(frames.get("main"))).contains("<a name=\"config_add_servlet\"></a><b>Add or Edit a Servlet"));
    }

    @Test
    public void everyTopicOfTheContentsOpensInTheMainFrame() throws Exception {
        select("Contents Demo", "<web-app version=\"2.5\"/>");
        // The server contents page and the per-application contents page are checked in the same
        // way.
        for (String contents : new String[] {"/admin/help/contents.jsp", "/admin/webadmin/help/contents.jsp"}) {
            String page = browser.get(contents);
            assertTrue(page.contains("<base target=\"main\">"));
            // Group 1 is the whole href, which is fetched as it stands; group 2 is the page
            // parameter, used only as the failure message.
            Matcher link = Pattern.compile("href=\"([^\"]*helpContent.jsp\\?page=([^\"]*))\"").matcher(page);
            int topics = 0;
            for (; link.find(); topics++) {
                String topic = browser.get(link.group(1));
                assertTrue(link.group(2), topic.contains("<td class=\"contentHeader\"><b>"));
            }
            // Requiring at least 20 links makes the test fail when the pattern stops matching,
            // instead of passing with zero topics.
            assertTrue(topics >= 20);
        }
    }

    @Test
    public void parsingErrorsHelpOpensItsTopic() throws Exception {
        // The web.xml breaks off in the middle of an element, so the application has parsing
        // errors for xmlErrorLog.jsp to show.
        select("Broken Demo", "<web-app><display-name>Broken");
        Map<String, String> frames = frames(browser.get(helpUrl(browser.get("/admin/webadmin/xmlErrorLog.jsp"))));
        assertEquals("/admin/webadmin/help/helpContent.jsp?page=xmlErrorLog_help.jsp", frames.get("main"));
        assertTrue(browser.get(frames.get("main")).contains("web.xml Parsing Errors Page"));
    }

    @Test
    public void topicOutsideTheHelpFolderIsNotIncluded() throws Exception {
        // The page parameter climbs out of the help folder with ../, yet the response is still 200
        // and carries no topic header.
        String page = browser.get("/admin/help/helpContent.jsp?page=../help/debug_help.html");
        assertEquals(200, browser.status);
        assertFalse(page.contains("contentHeader"));
        // the header strip keeps its grey cell
        assertTrue(page.contains("width=\"95%\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td bgcolor=\"#E5E5E5\">"));
    }

    /** Adds an application with this web.xml through the form and selects it for the session. */
    private void select(String name, String webXml) throws Exception {
        File location = folder.newFolder();
        new File(location, "WEB-INF").mkdir();
        Files.write(new File(location, "WEB-INF/web.xml").toPath(), webXml.getBytes("UTF-8"));
        // The context path is the temporary folder's generated name, so each call gets a distinct
        // path.
        browser.post("/admin/AddApplication", "applName", name, "applPath", "/" + location.getName(),
            "applLocation", location.getPath());
        // Opening /webadmin/ with the internal form of the name selects the application for this
        // client, and the status check stops the test here if that page is not served.
        browser.get("/webadmin/" + ApplicationInfo.convertToInternalName(name));
        assertEquals(200, browser.status);
    }

    private static String helpUrl(String page) {
        // Takes the first argument of the page's first openHelpWindow call, the text up to the
        // next single quote; a page with no such call fails the assertion.
        Matcher help = Pattern.compile("openHelpWindow\\('([^']*)'").matcher(page);
        assertTrue(help.find());
        return help.group(1);
    }

    /** The frames of a help frameset: name to src. */
    private static Map<String, String> frames(String frameset) {
        Map<String, String> frames = new HashMap<>();
        // Matches only frame tags where name comes directly before src, and turns &amp; in src
        // back into & so the value can be requested.
        Matcher frame = Pattern.compile("<frame name=\"(\\w+)\"\\s+src=\"([^\"]*)\"").matcher(frameset);
        while (frame.find()) {
            frames.put(frame.group(1), frame.group(2).replace("&amp;", "&"));
        }
        // Exactly four distinct frame names are expected; a repeated name would overwrite its
        // entry and shrink the map.
        assertEquals(4, frames.size());
        return frames;
    }

    private static String withoutAnchor(String url) {
        // The URL must contain a '#'; otherwise indexOf gives -1 and substring throws.
        return url.substring(0, url.indexOf('#'));
    }
}
