/*
 * Tests the per-application admin pages over HTTP, using an AdminClient against one server that is
 * started once per class with its logs in a temporary folder. Each test writes a descriptor into a
 * folder of its own, adds the application through the admin form, and opens its frame with open.
 * The pages under W take no application name, so each later request depends on open having picked
 * that application for this client. The forms are then posted, and the page that comes back, or
 * one fetched again, is checked for the entries it should and should not hold.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The per-application admin of an application's settings: its frame, the descriptor's entries, their forms, its log. */
public class ApplSettingsTest {
    /**
     * One temporary folder for the whole class holds the logs folder and a subfolder for each
     * application, so each test has to use a folder name of its own.
     */
    @ClassRule
    public static TemporaryFolder folders = new TemporaryFolder();

    /**
     * Prefix of the per-application pages; every request under it acts on the application that the
     * last open call opened.
     */
    private static final String W = "/admin/webadmin/";
    /** The first tag library's URI, as its edit link encodes it. */
    private static final String TAGS = "http%3A%2F%2Fshop.example%2Ftags";
    /**
     * Binary-name prefix of the nested classes, with the "$" that Class.forName expects, so that
     * appending "Opening" gives a class name the server can load.
     */
    private static final String LISTENER = ApplSettingsTest.class.getName() + "$";
    /**
     * Each repeated element appears twice, so the form tests can change one entry and drop the
     * other by leaving it out. Only the first context-param has a description, and only the first
     * ejb-ref has a link.
     */
    private static final String WEB_XML = "<?xml version=\"1.0\"?>\n<web-app>\n"
        + "<display-name>Shop</display-name><description>Sells things</description>\n"
        + "<icon><small-icon>/images/small.gif</small-icon><large-icon>/images/large.gif</large-icon></icon>\n"
        + "<context-param><param-name>color</param-name><param-value>red</param-value>"
        + "<description>Page colour</description></context-param>\n"
        + "<context-param><param-name>size</param-name><param-value>10</param-value></context-param>\n"
        + "<listener><listener-class>" + LISTENER + "Opening</listener-class></listener>\n"
        + "<listener><listener-class>" + LISTENER + "Counting</listener-class></listener>\n"
        + "<session-config><session-timeout>45</session-timeout></session-config>\n"
        + "<mime-mapping><extension>foo</extension><mime-type>text/foo</mime-type></mime-mapping>\n"
        + "<mime-mapping><extension>bar</extension><mime-type>text/bar</mime-type></mime-mapping>\n"
        + "<welcome-file-list><welcome-file>index.html</welcome-file><welcome-file>main.html</welcome-file>"
        + "</welcome-file-list>\n"
        + "<error-page><error-code>404</error-code><location>/missing.html</location></error-page>\n"
        + "<error-page><error-code>500</error-code><location>/broken.html</location></error-page>\n"
        + "<error-page><exception-type>java.io.IOException</exception-type><location>/io.html</location></error-page>\n"
        + "<error-page><exception-type>java.lang.Error</exception-type><location>/error.html</location></error-page>\n"
        + "<jsp-config><taglib><taglib-uri>http://shop.example/tags</taglib-uri>"
        + "<taglib-location>/WEB-INF/tags.tld</taglib-location></taglib>\n"
        + "<taglib><taglib-uri>http://shop.example/more</taglib-uri><taglib-location>/WEB-INF/more.tld</taglib-location>"
        + "</taglib></jsp-config>\n"
        + "<env-entry><description>Most items</description><env-entry-name>maxItems</env-entry-name>"
        + "<env-entry-type>java.lang.Integer</env-entry-type><env-entry-value>5</env-entry-value></env-entry>\n"
        + "<env-entry><env-entry-name>greeting</env-entry-name><env-entry-type>java.lang.String</env-entry-type>"
        + "<env-entry-value>Hello</env-entry-value></env-entry>\n"
        + "<ejb-ref><ejb-ref-name>ejb/Cart</ejb-ref-name><ejb-ref-type>Session</ejb-ref-type><home>shop.CartHome</home>"
        + "<remote>shop.Cart</remote><ejb-link>CartBean</ejb-link></ejb-ref>\n"
        + "<ejb-ref><ejb-ref-name>ejb/Order</ejb-ref-name><ejb-ref-type>Entity</ejb-ref-type><home>shop.OrderHome</home>"
        + "<remote>shop.Order</remote></ejb-ref>\n"
        + "</web-app>\n";

    /** The application's listeners; the first logs through its ServletContext. */
    public static class Opening implements ServletContextListener {
        /**
         * Writes the "The shop opens" line that the log tests look for among the entries of each
         * deployment.
         */
        public void contextInitialized(ServletContextEvent event) {
            event.getServletContext().log("The shop opens");
        }
    }

    /**
     * Declares no methods and depends on the default methods of ServletContextListener; it is
     * there only as a second listener in the list.
     */
    public static class Counting implements ServletContextListener {
    }

    /**
     * JUnit makes a new test instance for each test method, so each test gets a client of its own.
     */
    private final AdminClient browser = new AdminClient();

    @BeforeClass
    public static void start() throws Exception {
        // Set before the server starts so that Servlet.log and its rolled-over files are written
        // in the temporary folder.
        ServletExec.servletLogsDir = folders.newFolder("logs").getPath();
        AdminClient.startServer();
    }

    /** Adds an application with a descriptor through the form and opens its admin frame from the list's link. */
    private String open(String name, String webXml) throws Exception {
        // newFolder fails when the name is already taken, which is why each test passes a
        // different application name.
        File folder = folders.newFolder(name);
        new File(folder, "WEB-INF").mkdir();
        Files.write(new File(folder, "WEB-INF/web.xml").toPath(), webXml.getBytes("UTF-8"));
        // The reply is the application list, which must link to the new application's admin frame
        // before the frame is fetched.
        assertTrue(browser.post("/admin/AddApplication", "applName", name, "applPath", "/" + name,
            "applLocation", folder.getPath()).contains("/webadmin/" + name));
        // Fetching the frame is the step that makes this application the one the W pages show and
        // change.
        return browser.get("/webadmin/" + name);
    }

    /**
     * The failure message carries the whole page, so a failed check shows what the server sent.
     */
    private static void assertHas(String page, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in:\n" + page, page.contains(part));
        }
    }

    private static void assertHasNot(String page, String... parts) {
        for (String part : parts) {
            assertFalse(part + " in:\n" + page, page.contains(part));
        }
    }

    @Test
    public void frameOfAnApplication() throws Exception {
        // The frame sets contents.jsp and options.jsp as its two panes.
        assertHas(open("frame", WEB_XML), "<frame src=\"" + W + "contents.jsp\" name=\"contents\"",
            "<frame src=\"" + W + "options.jsp\" name=\"main\"");
        // The contents pane names the application in its font tag and links to every settings
        // page, from the EJB references down to the log viewer.
        assertHas(browser.get(W + "contents.jsp"), ">frame</font>", W + "ejbReferences.jsp", W + "DisplayViewLogsForm.jsp");
        assertHas(browser.get(W + "styleIE.css"), ".tdHeader");
        assertHas(browser.get(W + "webadmin.js"), "function openHelpWindow");
    }

    @Test
    public void pagesShowTheDescriptor() throws Exception {
        open("show", WEB_XML);
        // Icon paths from the descriptor are shown under the application's context path /show.
        assertHas(browser.get(W + "options.jsp"), "<img src=\"/show/images/small.gif\">",
            "<img src=\"/show/images/large.gif\">", "name=\"displayName\" value=\"Shop\"", ">Sells things</textarea>");
        assertHas(browser.get(W + "initParams.jsp"), "value=\"color\"", "value=\"red\"", "value=\"Page colour\"",
            "value=\"size\"", "value=\"10\"");
        assertHas(browser.get(W + "welcomeFiles.jsp"), "value=\"index.html\"", "value=\"main.html\"");
        assertHas(browser.get(W + "sessionConfig.jsp"), "name=\"sessionTimeout\" value=\"45\"");
        assertHas(browser.get(W + "mimeMappings.jsp"), "value=\"foo\"", "value=\"text/foo\"", "value=\"text/bar\"");
        assertHas(browser.get(W + "errorPages.jsp"), "value=\"404\"", "value=\"/missing.html\"", "value=\"500\"",
            "value=\"java.io.IOException\"", "value=\"/io.html\"", "value=\"java.lang.Error\"");
        // Tag library links carry the URI in URL-encoded form, so TAGS is the encoded form of the
        // first taglib-uri.
        assertHas(browser.get(W + "tagLibs.jsp"), "tagLibURI=" + TAGS + "\"", "tagLibURI=http%3A%2F%2Fshop.example%2Fmore\"");
        assertHas(browser.get(W + "listeners.jsp"), "value=\"" + LISTENER + "Opening\"", "value=\"" + LISTENER + "Counting\"");
        assertHas(browser.get(W + "envEntries.jsp"), "entryName=maxItems\"", "entryName=greeting\"");
        assertHas(browser.get(W + "ejbReferences.jsp"), "refName=ejb%2FCart\"", "refName=ejb%2FOrder\"");
        // The edit form for one reference, opened by its encoded name, shows home and link using
        // upper-case VALUE attributes.
        assertHas(browser.get(W + "SetEjbRef?action=EditEjbRef&refName=ejb%2FCart"), "VALUE=\"shop.CartHome\"",
            "VALUE=\"CartBean\"");
    }

    @Test
    public void optionsForm() throws Exception {
        open("options", WEB_XML);
        // An empty largeIcon removes the large icon, and the description holds markup that must
        // come back escaped.
        String page = browser.post(W + "SetOptions", "smallIcon", "/img/s.png", "largeIcon", "", "displayName",
            "The Shop", "description", "Sells <more>");
        assertHas(page, "<img src=\"/options/img/s.png\">", "value=\"The Shop\"", ">Sells &lt;more&gt;</textarea>");
        assertHasNot(page, "large.gif");
    }

    @Test
    public void initParamsForm() throws Exception {
        open("params", WEB_XML);
        // the blank row adds; the name of a row cleared removes it
        String page = browser.post(W + "SetInitParams", "paramName", "mode", "paramValue", "fast", "paramDescription",
            "Speed", "paramName", "color", "paramValue", "blue", "paramDescription", "Page colour",
            "paramName", "", "paramValue", "", "paramDescription", "");
        // The posted rows replace the whole list: "color" keeps its description and now has the
        // value "blue", and "size" is gone because it was not posted.
        assertHas(page, "value=\"mode\"", "value=\"fast\"", "value=\"Speed\"", "value=\"blue\"");
        assertHasNot(page, "value=\"red\"", "value=\"size\"");
    }

    @Test
    public void welcomeFilesForm() throws Exception {
        open("welcome", WEB_XML);
        String page = browser.post(W + "SetWelcomeFiles", "welcomeFile", "home.html", "welcomeFile", "main.html",
            "welcomeFile", "");
        // Welcome files keep the order in which they were posted, and index.html drops out because
        // it was not sent.
        assertTrue(page.indexOf("value=\"home.html\"") < page.indexOf("value=\"main.html\""));
        assertHasNot(page, "index.html");
    }

    @Test
    public void sessionTimeoutForm() throws Exception {
        open("session", WEB_XML);
        assertHas(browser.post(W + "SetSessionConfiguration", "sessionTimeout", "20"), "name=\"sessionTimeout\" value=\"20\"");
    }

    @Test
    public void mimeMappingsForm() throws Exception {
        open("mime", WEB_XML);
        // The "foo" mapping is changed and "baz" is added, while "bar" is removed because it is
        // missing from the post.
        String page = browser.post(W + "SetMimeMappings", "extension", "baz", "mimeType", "text/baz",
            "extension", "foo", "mimeType", "text/x-foo");
        assertHas(page, "value=\"baz\"", "value=\"text/baz\"", "value=\"text/x-foo\"");
        assertHasNot(page, "value=\"bar\"");
    }

    @Test
    public void errorPagesForm() throws Exception {
        open("errors", WEB_XML);
        // the locations come in page order: blank code row, code rows, blank exception row, exception rows
        String page = browser.post(W + "SetErrorPages", "errorCode", "403", "location", "/denied.html",
            "errorCode", "404", "location", "/gone.html", "exception", "", "location", "",
            "exception", "java.io.IOException", "location", "/io.html");
        // Code 500 and java.lang.Error were not posted, so they are removed, and the blank rows
        // add nothing.
        assertHas(page, "value=\"403\"", "value=\"/denied.html\"", "value=\"/gone.html\"", "value=\"/io.html\"");
        assertHasNot(page, "value=\"500\"", "java.lang.Error");
    }

    @Test
    public void tagLibsForms() throws Exception {
        open("tags", WEB_XML);
        // The Add button returns an add form that posts to AddTagLib.
        assertHas(browser.post(W + "SetTagLibs", "action", "Add TagLib"), "Add Tag Library", W + "AddTagLib");
        browser.post(W + "AddTagLib", "tagLibURI", "http://shop.example/new", "location", "/WEB-INF/new.tld");
        // This link passes the URI without encoding, and the form still finds the library just
        // added.
        assertHas(browser.get(W + "SetTagLibs?action=editTagLib&tagLibURI=http://shop.example/new"),
            "VALUE=\"/WEB-INF/new.tld\"");
        // EditTagLib finds the entry by oldTagLibURI and renames it to the new URI.
        browser.post(W + "EditTagLib", "oldTagLibURI", "http://shop.example/new", "tagLibURI", "http://shop.example/newer",
            "location", "/WEB-INF/newer.tld");
        String page = browser.post(W + "SetTagLibs", "action", "Remove", "remove", "http://shop.example/more");
        assertHas(page, "tagLibURI=http%3A%2F%2Fshop.example%2Fnewer\"", "tagLibURI=" + TAGS + "\"");
        // The closing quote in the first string tells the renamed "new" apart from "newer", which
        // stays.
        assertHasNot(page, "shop.example%2Fnew\"", "shop.example%2Fmore");

        // a URI with a "+" opens its own form from its link, and saving that form edits it
        browser.post(W + "AddTagLib", "tagLibURI", "urn:tax+vat", "location", "/WEB-INF/tax.tld");
        // The (?s) flag lets ".*" match across line breaks, so the whole page is reduced to the
        // href of the urn link just as the server encoded it.
        String link = browser.get(W + "tagLibs.jsp").replaceAll("(?s).*href=\"([^\"]*tagLibURI=urn[^\"]*)\".*", "$1");
        assertHas(browser.get(link), "NAME=\"oldTagLibURI\" VALUE=\"urn:tax+vat\"", "VALUE=\"/WEB-INF/tax.tld\"");
        browser.post(W + "EditTagLib", "oldTagLibURI", "urn:tax+vat", "tagLibURI", "urn:tax+vat", "location", "/WEB-INF/vat.tld");
        assertHas(browser.get(link), "VALUE=\"/WEB-INF/vat.tld\"");
        // Splitting on the marker gives two pieces when it appears once, so the edit changed the
        // entry in place and did not add a second one.
        assertEquals(2, browser.get(W + "tagLibs.jsp").split("tagLibURI=urn").length);
    }

    @Test
    public void externalLibsForm() throws Exception {
        open("libs", WEB_XML);
        // Both jar paths come back as rows in the form.
        String page = browser.post(W + "SetExternalLibs", "externalLib", "/opt/a.jar", "externalLib", "/opt/b.jar");
        assertHas(page, "value=\"/opt/a.jar\"", "value=\"/opt/b.jar\"");
    }

    @Test
    public void listenersForm() throws Exception {
        open("listen", WEB_XML);
        // Opening is kept, shop.Closing is added, and Counting is removed because it was not
        // posted.
        String page = browser.post(W + "SetListeners", "listener", "shop.Closing", "listener", LISTENER + "Opening");
        assertHas(page, "value=\"shop.Closing\"", "value=\"" + LISTENER + "Opening\"");
        assertHasNot(page, "Counting");
    }

    @Test
    public void envEntriesForms() throws Exception {
        open("env", WEB_XML);
        // The Add button returns the empty form for a new environment entry.
        assertHas(browser.post(W + "SetEnvEntry", "action", "Add Environment Entry"), "Add an Environment Entry");
        browser.post(W + "AddEnvEntry", "entryName", "title", "value", "Shop", "type", "java.lang.String", "description", "");
        // Keeping the same name in entryName and oldentryName changes only the value, here from 5
        // to 7.
        browser.post(W + "EditEnvEntry", "oldentryName", "maxItems", "entryName", "maxItems", "value", "7",
            "type", "java.lang.Integer", "description", "Most items");
        assertHas(browser.get(W + "SetEnvEntry?action=EditEnvEntry&entryName=maxItems"), "VALUE=\"7\"");
        // Remove deletes the checked entry and leaves the one added above and the one edited
        // above.
        String page = browser.post(W + "SetEnvEntry", "action", "Remove", "remove", "greeting");
        assertHas(page, "entryName=title\"", "entryName=maxItems\"");
        assertHasNot(page, "greeting");
    }

    @Test
    public void ejbReferencesForms() throws Exception {
        open("ejb", WEB_XML);
        // The Add button returns the empty reference form, which posts to AddEjbRef.
        assertHas(browser.post(W + "SetEjbRef", "action", "Add EJB Reference"), "Add an EJB Reference", W + "AddEjbRef");
        browser.post(W + "AddEjbRef", "refName", "ejb/Pay", "type", "Session", "home", "shop.PayHome", "remote",
            "shop.Pay", "link", "", "description", "");
        // Renaming ejb/Cart to ejb/Basket removes the old name, so neither it nor the removed
        // ejb/Order may appear.
        browser.post(W + "EditEjbRef", "oldrefName", "ejb/Cart", "refName", "ejb/Basket", "type", "Session",
            "home", "shop.BasketHome", "remote", "shop.Basket", "link", "", "description", "");
        String page = browser.post(W + "SetEjbRef", "action", "Remove", "remove", "ejb/Order");
        assertHas(page, "refName=ejb%2FPay\"", "refName=ejb%2FBasket\"");
        assertHasNot(page, "ejb/Cart", "ejb/Order");
        // The renamed reference opens by its new encoded name and shows the new home.
        assertHas(browser.get(W + "SetEjbRef?action=EditEjbRef&refName=ejb%2FBasket"), "VALUE=\"shop.BasketHome\"");
    }

    @Test
    public void applicationLog() throws Exception {
        open("logged", WEB_XML);
        // The log viewer offers Servlet.log and selects it by default.
        assertHas(browser.get(W + "DisplayViewLogsForm.jsp"), "<option selected>Servlet.log");
        String page = browser.post(W + "ViewLogEntries", "logfile", "Servlet.log", "entries", "3");
        // The last three entries are the deployment line, the Opening listener's message and
        // "Context started", and the page must be shown through to its closing tags.
        assertHas(page, "Displaying the last 3 entries of Servlet.log.", "] Deploying logged at /logged from ",
            "] The shop opens", "] Context started", "</FORM></div></body></HTML>");
        // Asking for one entry leaves out the deployment line, which is the oldest of the three.
        assertHasNot(browser.post(W + "ViewLogEntries", "logfile", "Servlet.log", "entries", "1"), "Deploying");
    }

    @Test
    public void malformedDescriptorOpensOnTheErrorLog() throws Exception {
        // A descriptor that does not parse sends the main pane to the XML error log instead of the
        // options page.
        assertHas(open("broken", "<web-app><servlet></web-app>"), "<frame src=\"" + W + "xmlErrorLog.jsp\" name=\"main\"");
        // The parser's message is shown with its quotes and angle brackets escaped for HTML.
        assertHas(browser.get(W + "xmlErrorLog.jsp"), "<td>The element type &quot;servlet&quot; must be terminated by"
            + " the matching end-tag &quot;&lt;/servlet&gt;&quot;.</td>");
    }

    @Test
    public void mistakesShowTheFormAgainWithAMessage() throws Exception {
        open("mistakes", WEB_XML);
        // A form posted without a required field comes back with a "!" message and keeps what was
        // typed.
        assertHas(browser.post(W + "AddEnvEntry", "entryName", "", "value", "Shop", "type", "java.lang.String",
            "description", ""), "! An environment entry needs a name.", W + "AddEnvEntry", "VALUE=\"Shop\"");
        // editing, the form shows the entry it was opened with again
        assertHas(browser.post(W + "EditTagLib", "oldTagLibURI", "http://shop.example/tags", "tagLibURI", " ",
            "location", "/x.tld"), "! A tag library needs a URI and a location.",
            "NAME=\"oldTagLibURI\" VALUE=\"http://shop.example/tags\"", "VALUE=\"/WEB-INF/tags.tld\"");
        // A timeout that is not a number is refused, and the form shows the saved 45 again.
        assertHas(browser.post(W + "SetSessionConfiguration", "sessionTimeout", "soon"),
            "! Session Timeout must be a whole number", "value=\"45\"");
        // A row that has a value but no name is reported as not saved, while the named row is
        // kept.
        assertHas(browser.post(W + "SetInitParams", "paramName", "", "paramValue", "orphan", "paramDescription", "",
            "paramName", "color", "paramValue", "red", "paramDescription", ""),
            "the row with orphan was not saved", "value=\"color\"");
        // An empty count is refused, and the field shows the default of 25 again.
        assertHas(browser.post(W + "ViewLogEntries", "logfile", "Servlet.log", "entries", ""),
            "! Enter the number of entries to display.", "name=\"entries\" value=\"25\"");
        // The failed EditTagLib above left the first tag library where it was.
        assertHas(browser.get(W + "tagLibs.jsp"), "tagLibURI=" + TAGS + "\"");
    }

    @Test
    public void aRolloverLimitOfZeroNeverRollsOver() throws Exception {
        // The limit is a static setting for the whole server, so it is saved here and put back in
        // finally, and later tests keep the usual limit even if open fails.
        int limit = Logger.slogRolloverLimit;
        // A limit of zero turns rollover off, so the deployment's entries all stay in Servlet.log.
        Logger.slogRolloverLimit = 0;
        try {
            open("unrolled", WEB_XML);
        } finally {
            Logger.slogRolloverLimit = limit;
        }
        assertHasNot(browser.get(W + "DisplayViewLogsForm.jsp"), "Servlet.log.1");
        assertHas(browser.post(W + "ViewLogEntries", "logfile", "Servlet.log", "entries", "5"),
            "] Deploying unrolled at /unrolled", "] Context started");
    }

    @Test
    public void aFullLogRollsOverToNumberedFiles() throws Exception {
        int limit = Logger.slogRolloverLimit;
        Logger.slogRolloverLimit = 1;     // each entry fills the log: the deployment's three end in three files
        try {
            open("rolled", WEB_XML);
        } finally {
            Logger.slogRolloverLimit = limit;
        }
        // With a limit of one entry, each new entry shifts the files: the deployment line ends in
        // Servlet.log.2, the listener's line in Servlet.log.1, and "Context started" in
        // Servlet.log.
        assertHas(browser.get(W + "DisplayViewLogsForm.jsp"), "<option selected>Servlet.log", "<option>Servlet.log.1",
            "<option>Servlet.log.2");
        // Viewing a rolled-over file keeps that file selected in the list.
        assertHas(browser.post(W + "ViewLogEntries", "logfile", "Servlet.log.2", "entries", "5"),
            "] Deploying rolled at /rolled", "<option selected>Servlet.log.2");
        assertHas(browser.post(W + "ViewLogEntries", "logfile", "Servlet.log", "entries", "5"), "] Context started");
    }
}
