/*
 * Checks that per-application settings made on the webadmin pages are written into the
 * application's WEB-INF/web.xml, and take effect after a Reload from the applications page. open
 * creates and registers an application, then requests its webadmin page, which selects it as the
 * target of later posts under the W prefix. Hello prints its servlet name, one init parameter and
 * one context parameter, so each response shows which servlet answered and which settings it got.
 * The same edits are checked for a DTD-based and a schema-based descriptor; other tests add an
 * external jar to the class path and make the descriptor write fail.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Per-application changes are written to WEB-INF/web.xml, and the applications page's Reload deploys them. */
public class DescriptorSaveTest {
    @ClassRule
    public static TemporaryFolder folders = new TemporaryFolder();

    /**
     * Prefix of the per-application pages; they act on the application last selected by open.
     */
    private static final String W = "/admin/webadmin/";
    /**
     * The binary name of the nested class, with $, as the server needs to load it by name.
     */
    private static final String HELLO = DescriptorSaveTest.class.getName() + "$Hello";
    /**
     * Descriptor body without the opening web-app tag: two servlets of the same class under
     * different names and mappings, plus a welcome file.
     */
    private static final String SERVLETS = "<distributable/>"
        + "<servlet><servlet-name>Greeter</servlet-name><servlet-class>" + HELLO + "</servlet-class></servlet>"
        + "<servlet><servlet-name>Pinger</servlet-name><servlet-class>" + HELLO + "</servlet-class></servlet>"
        + "<servlet-mapping><servlet-name>Greeter</servlet-name><url-pattern>/hello/*</url-pattern></servlet-mapping>"
        + "<servlet-mapping><servlet-name>Pinger</servlet-name><url-pattern>/ping</url-pattern></servlet-mapping>"
        + "<welcome-file-list><welcome-file>index.html</welcome-file></welcome-file-list></web-app>";
    /**
     * The version 2.3 DTD header and the version 4.0 schema attributes; each must still be in
     * web.xml after it is rewritten.
     */
    private static final String DOCTYPE = "<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\""
        + " \"http://java.sun.com/dtd/web-app_2_3.dtd\">";
    private static final String SCHEMA = "xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"4.0\"";

    private final AdminClient browser = new AdminClient();

    /** An application's servlet: says its name, its init parameter greeting and the context parameter currency. */
    public static class Hello extends HttpServlet {
        /**
         * An unset parameter is printed as "null" by string concatenation, so the output reads
         * like "Greeter null EUR".
         */
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            response.getWriter().print(getServletName() + " " + getInitParameter("greeting") + " "
                + getServletContext().getInitParameter("currency"));
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        // Points the server's log folder into the temporary folder before the server starts; the
        // failure test reads the log file from there.
        ServletExec.logDir = folders.newFolder("logs").getPath();
        AdminClient.startServer();
    }

    /** Adds an application with a descriptor through the form and selects it; returns its folder. */
    private File open(String name, String webXml) throws Exception {
        File app = folders.newFolder(name);
        new File(app, "WEB-INF").mkdir();
        Files.writeString(new File(app, "WEB-INF/web.xml").toPath(), webXml);
        // The add response links to the application's webadmin page, which confirms the
        // registration.
        assertTrue(browser.post("/admin/AddApplication", "applName", name, "applPath", "/" + name,
            "applLocation", app.getPath()).contains("/webadmin/" + name));
        browser.get("/webadmin/" + name);
        return app;
    }

    @Test
    public void changesAreWrittenAndDeployedOnReload() throws Exception {
        // Each row holds the application name, its initial web.xml, and the header that must
        // survive the rewrite.
        String[][] apps = {{"shop23", DOCTYPE + "<web-app>" + SERVLETS, DOCTYPE}, {"quince", "<web-app " + SCHEMA + ">" + SERVLETS, SCHEMA}};
        for (String[] a : apps) {
            File app = open(a[0], a[1]);
            // Pages for the welcome list, the 404 error page and the new MIME type.
            Files.writeString(new File(app, "start.html").toPath(), "Start page");
            Files.writeString(new File(app, "index.html").toPath(), "Index page");
            Files.writeString(new File(app, "missing.html").toPath(), "Not here");
            Files.writeString(new File(app, "data.qux").toPath(), "Data");
            browser.post(W + "AddServlet", "servletName", "Waver", "servletClass", HELLO, "argName0", "greeting",
                "argValue0", "wave");
            // The mapping form is posted as a full list, so leaving out Pinger's /ping mapping
            // removes it; the trailing blank row is the form's empty row.
            browser.post(W + "SetMappings", "urlPattern", "/hello/*", "servletName", "Greeter", "urlPattern", "/wave",
                "servletName", "Waver", "urlPattern", "", "servletName", "");
            browser.post(W + "SetServlets", "action", "Remove", "remove", "Pinger");
            browser.post(W + "SetInitParams", "paramName", "currency", "paramValue", "EUR", "paramName", "", "paramValue", "");
            browser.post(W + "SetWelcomeFiles", "welcomeFile", "start.html", "welcomeFile", "index.html");
            browser.post(W + "SetMimeMappings", "extension", "qux", "mimeType", "application/x-qux");
            // No failure banner means the descriptor was written.
            assertFalse(browser.post(W + "SetErrorPages", "errorCode", "404", "location", "/missing.html")
                .contains("Settings Save failed"));

            String webXml = Files.readString(new File(app, "WEB-INF/web.xml").toPath());
            for (String part : new String[] {a[2], "<distributable/>", "<url-pattern>/wave</url-pattern>",
                "<param-value>EUR</param-value>", "<welcome-file>start.html</welcome-file>", "<extension>qux</extension>",
                "<location>/missing.html</location>"}) {
                assertTrue(part + " in:\n" + webXml, webXml.contains(part));
            }
            // Pinger is gone from both its servlet entry and its mapping.
            assertFalse(webXml, webXml.contains("Pinger"));

            // Until this reload the changes are only in the file; the checks below read the
            // deployed application.
            browser.post("/admin/SetApplications", "action", "Reload", "reload", a[0]);
            assertTrue(browser.get(W + "welcomeFiles.jsp").contains("value=\"start.html\""));
            assertFalse(browser.get(W + "returnServlets.jsp").contains("Pinger"));
            assertEquals("Waver wave EUR", browser.get("/" + a[0] + "/wave"));
            assertEquals("Greeter null EUR", browser.get("/" + a[0] + "/hello/there"));
            browser.get("/" + a[0] + "/ping");
            assertEquals(404, browser.status);
            // The root request serves start.html, now the first welcome file.
            assertEquals(a[0], "Start page", browser.get("/" + a[0] + "/"));
            browser.get("/" + a[0] + "/data.qux");
            assertEquals("application/x-qux", browser.contentType);
            // A missing path is answered with the body of the configured 404 page.
            assertEquals("Not here", browser.get("/" + a[0] + "/nothing"));
        }
    }

    @Test
    public void externalLibraryIsOnTheClassPathAfterReload() throws Exception {
        File classes = folders.newFolder("classes");
        File source = new File(classes, "Greeting.java");
        Files.writeString(source.toPath(), "package extlib; public class Greeting { public String toString() { return \"From the jar\"; } }");
        // The null streams make the compiler use the standard streams; a result of 0 means the
        // compilation succeeded.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), source.getPath()));
        File jar = new File(classes, "greeting.jar");
        // Closing the jar stream finishes the archive before the server reads it.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("extlib/Greeting.class"));
            out.write(Files.readAllBytes(new File(classes, "extlib/Greeting.class").toPath()));
        }
        File app = open("lib", "<web-app " + SCHEMA + "></web-app>");
        // The class exists only in the jar, so it loads only once the jar is on the application's
        // class path; the page prints its toString().
        Files.writeString(new File(app, "lib.jsp").toPath(), "<%= Class.forName(\"extlib.Greeting\").newInstance() %>");
        browser.post(W + "SetExternalLibs", "externalLib", jar.getPath());
        browser.post("/admin/SetApplications", "action", "Reload", "reload", "lib");
        assertEquals("From the jar", browser.get("/lib/lib.jsp").trim());
    }

    @Test
    public void failedWriteShowsTheBannerAndIsLogged() throws Exception {
        File webXml = new File(open("locked", "<web-app " + SCHEMA + "></web-app>"), "WEB-INF/web.xml");
        // a file that no one, root included, can write: a folder in its place
        webXml.delete();
        webXml.mkdir();
        // The blocked write shows the banner on the page, and the log names the application that
        // failed.
        assertTrue(browser.post(W + "SetWelcomeFiles", "welcomeFile", "start.html").contains("Settings Save failed"));
        assertTrue(Files.readString(Path.of(ServletExec.seLogFilePath)).contains("Settings Save failed: application locked"));
    }
}
