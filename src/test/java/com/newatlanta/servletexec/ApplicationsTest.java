/*
 * Tests the admin's application list and the add, create, edit, reload and remove flows, plus the
 * folder browser, by posting its forms over HTTP to a server that all test classes share. Each
 * test builds its application folders with webapp and adds them through add, and then checks both
 * the admin pages and the pages the application itself serves. Applications added in one test stay
 * for the others, so the sorting test first removes everything listed, and each test uses its own
 * names and context paths.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Managing web applications: list, add, create missing resources, configure, reload, remove, browse. */
public class ApplicationsTest {
    /**
     * Holds every application folder for this class and is deleted after the last test.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * A new client for each test, since JUnit makes a new instance for each test method.
     */
    private final AdminClient browser = new AdminClient();

    @BeforeClass
    public static void start() throws Exception {
        AdminClient.startServer();
    }

    /** A folder with WEB-INF/web.xml; with a welcome file list and index.html when a page text is given. */
    private static File webapp(File folder, String page) throws Exception {
        // mkdirs also makes the folder itself, and a second call on an existing folder only
        // rewrites the files.
        new File(folder, "WEB-INF").mkdirs();
        // A null page gives a descriptor with no welcome list and no index.html, which
        // reloadReadsTheDescriptorAgainAndRemoveUndeploys uses to start with an empty application.
        String welcome = page == null ? "" : "<welcome-file-list><welcome-file>index.html</welcome-file></welcome-file-list>";
        Files.writeString(new File(folder, "WEB-INF/web.xml").toPath(),
            "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"4.0\">" + welcome + "</web-app>");
        if (page != null) {
            Files.writeString(new File(folder, "index.html").toPath(), page);
        }
        return folder;
    }

    /**
     * Adds the application with the same extension and caching options every time and returns the
     * page the form answers with.
     */
    private String add(String name, String path, File location) throws Exception {
        return browser.post("/admin/AddApplication", "applName", name, "applPath", path,
            "applLocation", location.getPath(), "naExtensions", "automatic", "fileCaching", "enabled");
    }

    @Test
    public void listSortedByNameOrContextAndEmpty() throws Exception {
        String page = browser.get("/admin/applications.jsp");
        // Reads the value of each remove checkbox on the list, which is the name of the
        // application.
        Matcher listed = Pattern.compile("name=\"remove\" value=\"([^\"]*)\"").matcher(page);
        // List.of gives an immutable list, so it is copied before the remove pairs are appended.
        List<String> removeAll = new ArrayList<>(List.of("action", "Remove"));
        while (listed.find()) {
            removeAll.addAll(List.of("remove", listed.group(1)));
        }
        // Removing every listed name in one post empties the list whatever earlier tests left.
        page = browser.post("/admin/SetApplications", removeAll.toArray(new String[0]));
        assertTrue(page.contains("There are currently no applications defined."));
        assertTrue(page.contains("value=\"Add Web Application\""));
        assertFalse(page.contains("value=\"Reload\""));

        // The names and contexts are chosen to sort in opposite orders, so the order on the page
        // shows which column was used.
        add("Beta", "/a-beta", webapp(tmp.newFolder(), "b"));
        page = add("alpha", "/z-alpha", webapp(tmp.newFolder(), "a"));
        // By name, "alpha" comes before "Beta", so the default sort ignores case, since a plain
        // character comparison would put "B" before "a".
        assertTrue(page.indexOf("applName=alpha") < page.indexOf("applName=Beta"));
        page = browser.get("/admin/applications.jsp?colToSort=context&sortDirection=asc");
        assertTrue(page.indexOf("applName=Beta") < page.indexOf("applName=alpha"));
        // The ascending context view offers a link to sort the same column in descending order.
        assertTrue(page.contains("colToSort=context&sortDirection=desc"));
        // A request with no sort parameters keeps the last sort chosen, which was context
        // ascending.
        page = browser.get("/admin/applications.jsp");
        assertTrue(page.indexOf("applName=Beta") < page.indexOf("applName=alpha"));
        page = browser.get("/admin/applications.jsp?colToSort=context&sortDirection=desc");
        assertTrue(page.indexOf("applName=alpha") < page.indexOf("applName=Beta"));
        // The descending view offers a link back to the name column in ascending order.
        assertTrue(page.contains("colToSort=appnames&sortDirection=asc"));
    }

    @Test
    public void addedApplicationServesItsPage() throws Exception {
        String page = add("Store", "/store", webapp(tmp.newFolder(), "<h1>Store front</h1>"));
        // The new application gets an edit link and a link to its context that opens in a new
        // window.
        assertTrue(page.contains("/admin/SetApplications?action=editApp&applName=Store"));
        assertTrue(page.contains("<a target=\"_blank\" href=\"/store\">/store</a>"));
        assertTrue(browser.get("/store").contains("<h1>Store front</h1>"));
    }

    @Test
    public void missingFolderAndWebXmlAreCreated() throws Exception {
        // This folder is never made, so add is expected to offer creating it.
        File location = new File(tmp.getRoot(), "fresh");
        String page = add("Fresh", "/fresh", location);
        assertTrue(page.contains("It lacks the necessary Directory Structure"));
        assertTrue(page.contains("value=\"Deploy / Create Missing Resources\""));
        assertTrue(page.contains("name=\"createWeb.xml\" value=\"createWeb.xml\" checked"));
        // Posting again with createWeb.xml ticked makes the folders and the descriptor and deploys
        // the application.
        page = browser.post("/admin/CreateAppDirectoryStructure", "applName", "Fresh", "applPath", "/fresh",
            "applLocation", location.getPath(), "naExtensions", "automatic", "fileCaching", "enabled",
            "serveStatic", "null", "create", "Deploy / Create Missing Resources", "createResourcesForm", "",
            "createWeb.xml", "createWeb.xml");
        assertTrue(page.contains("applName=Fresh"));
        assertTrue(page.contains("<strong>/fresh</strong>"));
        assertTrue(new File(location, "WEB-INF/web.xml").isFile());
    }

    @Test
    public void createWithAnEmptyLocationCreatesNothing() throws Exception {
        // An empty location still leads to the create-resources form.
        assertTrue(add("Nowhere", "/nowhere", new File("")).contains("Deploy / Create Missing Resources"));
        String page = browser.post("/admin/CreateAppDirectoryStructure", "applName", "Nowhere", "applPath",
            "/nowhere", "applLocation", "", "createWeb.xml", "createWeb.xml");
        assertTrue(page.contains("It lacks the necessary Directory Structure"));
        // Creating with an empty location must not make a WEB-INF at the first file-system root.
        assertFalse(new File(File.listRoots()[0], "WEB-INF").exists());
    }

    @Test
    public void configureMovesTheContext() throws Exception {
        File location = webapp(tmp.newFolder(), "<h1>Moving</h1>");
        add("Moving", "/before", location);
        String page = browser.get("/admin/SetApplications?action=editApp&applName=Moving");
        assertTrue(page.contains("name=\"applPath\" value=\"/before\""));
        // EditApplication finds the application by oldApplName, then applies the new path and
        // options.
        page = browser.post("/admin/EditApplication", "oldApplName", "Moving", "applName", "Moving",
            "applPath", "/after", "applLocation", location.getPath(), "naExtensions", "enabled",
            "fileCaching", "disabled");
        assertTrue(page.contains("href=\"/after\">/after</a>"));
        assertFalse(page.contains("/before"));
        assertTrue(browser.get("/after").contains("<h1>Moving</h1>"));
        // The old context no longer answers once the application has moved.
        browser.get("/before/");
        assertEquals(404, browser.status);
        page = browser.get("/admin/SetApplications?action=editApp&applName=Moving");
        // The edit form shows the options saved in the edit: extensions enabled and caching
        // disabled.
        assertTrue(page.contains("value=\"enabled\"checked"));
        assertTrue(page.contains("value=\"disabled\" checked"));
    }

    @Test
    public void reloadReadsTheDescriptorAgainAndRemoveUndeploys() throws Exception {
        File location = webapp(tmp.newFolder(), null);
        assertTrue(add("Later", "/later", location).contains("<strong>/later</strong>"));
        // The descriptor and page are written after deployment, so /later only shows them after
        // the reload.
        webapp(location, "<h1>Later page</h1>");
        String page = browser.post("/admin/SetApplications", "action", "Reload", "reload", "Later");
        assertTrue(page.contains("href=\"/later\">/later</a>"));
        assertTrue(browser.get("/later").contains("<h1>Later page</h1>"));
        // Opening the admin frame makes Later the current application, so the check below can show
        // that removing it also closes its pages.
        browser.get("/webadmin/Later");
        page = browser.post("/admin/SetApplications", "action", "Remove", "remove", "Later");
        assertFalse(page.contains("applName=Later"));
        browser.get("/admin/webadmin/options.jsp");
        assertEquals(404, browser.status);
        browser.get("/later/");
        assertEquals(404, browser.status);
    }

    @Test
    public void anOldDescriptorIsReadWithoutFetchingItsDtd() throws Exception {
        File location = webapp(tmp.newFolder(), "<h1>Old</h1>");
        // The DOCTYPE's system identifier points at a local port, so the add can only succeed if
        // the parser does not have to fetch that DTD.
        Files.writeString(new File(location, "WEB-INF/web.xml").toPath(), "<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, "
            + "Inc.//DTD Web Application 2.3//EN\" \"http://127.0.0.1:9/web-app_2_3.dtd\"><web-app><welcome-file-list>"
            + "<welcome-file>index.html</welcome-file></welcome-file-list></web-app>");
        assertTrue(add("Old", "/old", location).contains("href=\"/old\">/old</a>"));
    }

    @Test
    public void reloadDeploysAnApplicationWhoseStartFailed() throws Exception {
        File location = webapp(tmp.newFolder(), "<h1>Mended</h1>");
        // The filter class cannot be loaded, so the application fails to start and its pages
        // answer 404.
        Files.writeString(new File(location, "WEB-INF/web.xml").toPath(), "<web-app><filter><filter-name>f</filter-name>"
            + "<filter-class>no.such.Filter</filter-class></filter><filter-mapping><filter-name>f</filter-name>"
            + "<url-pattern>/*</url-pattern></filter-mapping></web-app>");
        add("Broken", "/broken", location);
        browser.get("/broken/index.html");
        assertEquals(404, browser.status);
        // A valid descriptor replaces the broken one, and the reload must deploy the application
        // even though its first start failed.
        webapp(location, "<h1>Mended</h1>");
        browser.post("/admin/SetApplications", "action", "Reload", "reload", "Broken");
        assertTrue(browser.get("/broken/").contains("<h1>Mended</h1>"));
    }

    @Test
    public void browseIntoAFolderAndUp() throws Exception {
        File folder = tmp.newFolder("picker");
        // The folder name holds an apostrophe, double quotes and an ampersand so that each kind of
        // escaping gets checked.
        File inner = new File(folder, "it's \"R&D\"");
        inner.mkdir();
        String page = browser.get("/admin/launchBrowser");
        // The drive drop-down lists the first of AdminServlet.roots.
        assertTrue(page.contains("<option value=\"" + AdminServlet.roots[0].getPath() + "\">"));
        assertTrue(page.contains("<iframe class=\"iframe\" src=\"browseFrame.jsp\""));
        // Browsing to the folder makes it current, and browseFrame.jsp then lists what it holds.
        browser.get("/admin/Browse?newCurrentFile=" + URLEncoder.encode(folder.getPath(), StandardCharsets.UTF_8));
        String link = "/admin/Browse?newCurrentFile=" + URLEncoder.encode(inner.getPath(), StandardCharsets.UTF_8);
        // The link to a subfolder has its path URL-encoded and its label HTML-escaped.
        assertTrue(browser.get("/admin/browseFrame.jsp")
            .contains("<a href=\"" + link + "\" target=\"_parent\">it&#39;s &quot;R&amp;D&quot;</a>"));
        page = browser.get(link);
        assertTrue(page.contains("name = \"path\" value=\"" + folder.getPath() + "/it&#39;s &quot;R&amp;D&quot;\""));
        // In the JavaScript call, the apostrophe is escaped with a backslash as well as an HTML
        // entity.
        assertTrue(page.contains("submitPath('" + folder.getPath() + "/it\\&#39;s &quot;R&amp;D&quot;')"));
        // The page links back up to the parent folder with its path URL-encoded.
        assertTrue(page.contains("newCurrentFile=" + URLEncoder.encode(folder.getPath(), StandardCharsets.UTF_8) + "\""));
        page = browser.get("/admin/Browse?newCurrentFile=" + folder.getPath());
        assertTrue(page.contains("submitPath('" + folder.getPath() + "')"));
        // A path that does not exist falls back to the nearest folder above it that does.
        page = browser.get("/admin/Browse?newCurrentFile=" + folder.getPath() + "/none");
        assertTrue(page.contains("submitPath('" + folder.getPath() + "')"));
    }

    @Test
    public void addRefusesANameOrContextPathInUse() throws Exception {
        File location = webapp(tmp.newFolder(), "<h1>Plain</h1>");
        // A context path without a leading slash and with a trailing one is stored as /plain.
        String page = add("Plain", "plain/", location);
        assertTrue(page.contains("href=\"/plain\">/plain</a>"));
        assertTrue(browser.get("/plain").contains("<h1>Plain</h1>"));
        // A name already in use is refused outright, with no offer to create resources.
        page = add("Plain", "/plain2", location);
        assertTrue(page.contains("An application named Plain already exists."));
        assertFalse(page.contains("Create Missing Resources"));
        // The trailing slash is removed before the check, so "/plain/" clashes with the existing
        // /plain.
        assertTrue(add("Plain2", "/plain/", location).contains("The URL context path /plain is already in use."));
        assertTrue(add("Root", "/", location).contains("The URL context path / is already in use."));
        // the admin's own paths
        assertTrue(add("Admin", "/admin", location).contains("The URL context path /admin is already in use."));
        // The admin's own paths are taken too, and "webadmin" is checked as /webadmin once the
        // leading slash is added.
        assertTrue(add("Webadmin", "webadmin", location).contains("The URL context path /webadmin is already in use."));
        String list = browser.get("/admin/applications.jsp");
        assertTrue(list.contains("applName=Plain"));
        assertFalse(list.contains("applName=Root") || list.contains("applName=Admin") || list.contains("applName=Webadmin"));
    }

    @Test
    public void editErrorsLeaveTheApplicationAsItWas() throws Exception {
        File location = webapp(tmp.newFolder(), "<h1>Kept</h1>");
        add("Kept", "/kept", location);
        add("Other", "/other", webapp(tmp.newFolder(), null));
        // A name in use, a context path in use and an empty location are all reported together in
        // one reply.
        String page = browser.post("/admin/EditApplication", "oldApplName", "Kept", "applName", "Other",
            "applPath", "/other", "applLocation", "", "naExtensions", "enabled", "fileCaching", "enabled");
        assertTrue(page.contains("! ERROR: An application named Other already exists."));
        assertTrue(page.contains("! ERROR: The URL context path /other is already in use."));
        assertTrue(page.contains("does not exist or has no WEB-INF/web.xml."));
        // After the failed edit the list still shows Kept under its old name, and its page is
        // still served.
        assertTrue(page.contains("applName=Kept\" >Kept</a>"));
        assertTrue(browser.get("/kept").contains("<h1>Kept</h1>"));
    }
}
