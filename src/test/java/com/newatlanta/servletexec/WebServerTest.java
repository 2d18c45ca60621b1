/*
 * Drives the admin pages for the built-in web server, the access and server logs, the log viewer
 * and virtual servers through an AdminClient. It checks the returned HTML, the log files written
 * into temporary folders, and a few static fields of the server. All tests share one server
 * started before the first test, so settings, logs and virtual servers left by one test are still
 * there in the next. The three post helpers fill every field of their form, so each call changes
 * only the values passed to it.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Web server settings, access and server logs, the log viewer and virtual servers. */
public class WebServerTest {
    /**
     * One temporary root for the whole class. Each test calls newFolder() for its own log
     * directory, so the log files of different tests never mix.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own AdminClient.
     */
    private final AdminClient browser = new AdminClient();

    /**
     * The server is started once for the class, not once per test.
     */
    @BeforeClass
    public static void start() throws Exception {
        AdminClient.startServer();
    }

    /**
     * Only port and maxThreads vary. SSL is off, clientAuth is "required" and the key store fields
     * are empty, and the first test checks that "required" is shown checked.
     */
    private String postSettings(String port, String maxThreads) throws Exception {
        return browser.post("/admin/SetWSSettings", "port", port, "backlog", "100", "minThreads", "10",
            "maxThreads", maxThreads, "shutdownWaitPeriod", "10", "ssl", "false", "clientAuth", "required",
            "keyStore", "", "keyStorePass", "", "keyPass", "", "Submit", "Submit");
    }

    /**
     * bufferLimit is always 0 and resolveHosts false; the tests read access.log right after their
     * requests.
     */
    private String postAccessLogs(String format, File dir, String rollover, String backups) throws Exception {
        return browser.post("/admin/SetAccessLogs", "format", format, "directory", dir.getPath(),
            "resolveHosts", "false", "bufferLimit", "0", "rolloverLimit", rollover, "backupsLimit", backups,
            "Submit", "Submit");
    }

    /**
     * The server log and the servlet logs share one directory. The server log keeps max 2 with the
     * given rollover; the servlet log always gets rollover 64, which
     * serverLogSettingsAreKeptAndMoveTheLog expects to find as 64 * 1024 in
     * Logger.slogRolloverLimit.
     */
    private String postLogging(File dir, String rollover) throws Exception {
        return browser.post("/admin/SetSELogging", "sedir", dir.getPath(), "max", "2", "rollover", rollover,
            "servletdir", dir.getPath(), "servletMax", "3", "servletRollover", "64", "servletBuffer", "10",
            "Submit", "Submit");
    }

    @Test
    public void webServerSettingsKeepAChangeUntilSetDefaults() throws Exception {
        // The form must first show the port from the "port" system property, and Set Defaults must
        // show it again at the end.
        String port = System.getProperty("port");
        assertTrue(browser.get("/admin/wsSettings.jsp").contains("value=\"" + port + "\""));
        String page = postSettings("8181", "150");
        assertTrue(page.contains("Web Server Settings have been modified. Restart"));
        assertTrue(page.contains("value=\"8181\""));
        assertTrue(page.contains("value=\"150\""));
        assertTrue(page.contains("value=\"required\" checked"));
        // the key passwords are kept but not sent back; a box left empty keeps the stored one
        page = browser.post("/admin/SetWSSettings", "port", "8181", "backlog", "100", "minThreads", "10",
            "maxThreads", "150", "shutdownWaitPeriod", "10", "keyStorePass", "storeSecret", "keyPass", "keySecret");
        // Neither posted password may come back in the page.
        assertFalse(page.contains("Secret"));
        // The key store fields are posted empty here, yet the stored passwords from the post
        // before must stay.
        postSettings("8181", "150");
        assertEquals("storeSecret", ServletExecServer.getSettings().getSSLKeyStorePass());
        assertEquals("keySecret", ServletExecServer.getSettings().getSSLKeyPass());
        // Set Defaults is posted without the other fields; the page then shows the default
        // maxThreads 200 and clientAuth "none".
        page = browser.post("/admin/SetWSSettings", "setDefaults", "Set Defaults");
        assertTrue(page.contains("value=\"" + port + "\""));
        assertTrue(page.contains("value=\"200\""));
        assertTrue(page.contains("value=\"none\" checked"));
    }

    @Test
    public void commonAccessLogHoldsTheRequests() throws Exception {
        File dir = folder.newFolder();
        String page = postAccessLogs("common", dir, "0", "0");
        assertTrue(page.contains("value=\"common\" checked"));
        assertTrue(page.contains("value=\"" + dir.getPath() + "\""));
        browser.get("/admin/about.jsp?from=test");
        browser.get("/admin/about.jsp");
        String log = new String(Files.readAllBytes(new File(dir, "access.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.matches("(?s).*127\\.0\\.0\\.1 - - \\[[^]]+\\] \"GET /admin/about\\.jsp\\?from=test HTTP/1\\.1\" 200 \\d+\\R.*"));
        // Format "none" turns the access log off again, so later requests do not write into this
        // test's folder.
        postAccessLogs("none", dir, "0", "0");
    }

    @Test
    public void serverLogSettingsAreKeptAndMoveTheLog() throws Exception {
        File dir = folder.newFolder();
        String page = postLogging(dir, "512");
        assertTrue(page.contains("Logging has been modified."));
        assertTrue(page.contains("name=\"sedir\" value=\"" + dir.getPath() + "\""));
        assertTrue(page.contains("name=\"rollover\" value=\"512\""));
        assertTrue(page.contains("name=\"servletRollover\" value=\"64\""));
        assertEquals(64 * 1024, Logger.slogRolloverLimit);
        // After the move, server.log in the new directory must start with a line naming that
        // directory.
        assertTrue(new String(Files.readAllBytes(new File(dir, "server.log").toPath()), StandardCharsets.UTF_8)
            .contains("Server log opened in " + dir.getPath()));
    }

    @Test
    public void viewLogsShowsTheLastEntriesOfEachLog() throws Exception {
        File dir = folder.newFolder();
        postLogging(dir, "512");
        // An empty port makes the save fail without changing a setting (see
        // mistakesAreShownAndChangeNothing); here it only adds entries to the server log.
        postSettings("", "200");
        postAccessLogs("common", dir, "0", "0");
        // Five requests give the access log at least the five entries asked for below.
        for (int i = 0; i < 5; i++) {
            browser.get("/admin/about.jsp");
        }
        String form = browser.get("/admin/viewlogs");
        assertTrue(form.contains("<option>access.log"));
        assertTrue(form.contains("<option>server.log"));
        for (String log : new String[] {"access.log", "server.log"}) {
            String page = browser.post("/admin/ViewLogEntries", "logfile", log, "entries", "5");
            assertTrue(page.contains("<option selected>" + log));
            assertTrue(page.contains("Displaying the last 5 entries of " + log + "."));
            List<String> shown = new ArrayList<>();
            Matcher m = Pattern.compile("<tt>(.*?)</tt>").matcher(page);
            while (m.find()) {
                // &amp; is decoded last so that "&amp;lt;" becomes "&lt;" and not "<".
                shown.add(m.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">")
                    .replace("&amp;", "&"));
            }
            assertEquals(5, shown.size());
            List<String> lines = Files.readAllLines(new File(dir, log).toPath());
            // The access log may already hold the line of the viewing request itself.
            assertTrue(log, Collections.indexOfSubList(lines, shown) >= lines.size() - 6);
        }
        postAccessLogs("none", dir, "0", "0");
    }

    @Test
    public void virtualServersAddConfigureRemove() throws Exception {
        assertTrue(browser.post("/admin/SetServers", "action", "Add Server").contains("<title>Add Virtual Server"));
        // The mixed-case name must show up lowercased as one.example below.
        browser.post("/admin/AddServer", "serverName", "One.Example", "contextSharing", "disabled");
        String page = browser.post("/admin/AddServer", "serverName", "two.example", "contextSharing", "disabled");
        assertTrue(page.contains("serverName=one.example\">one.example</a>"));
        assertTrue(page.contains("name=\"remove\" value=\"two.example\""));
        // default is listed as a link but, unlike the added servers, has no remove box, and no
        // entry named internal appears.
        assertTrue(page.contains("serverName=default\">default</a>"));
        assertFalse(page.contains("value=\"default\""));
        assertFalse(page.contains("internal"));

        // The name stays the same; only context sharing changes, and the edit page below must show
        // it enabled.
        browser.post("/admin/EditServer", "oldServerName", "two.example", "serverName", "two.example",
            "contextSharing", "enabled");
        page = browser.get("/admin/SetServers?action=editServer&serverName=two.example");
        assertTrue(page.contains("<title>Configure Virtual Server"));
        assertTrue(page.contains("value=\"enabled\" checked"));

        page = browser.post("/admin/SetServers", "remove", "one.example", "action", "Remove Server");
        assertFalse(page.contains("one.example"));
        assertTrue(page.contains("two.example"));
    }

    @Test
    public void mistakesAreShownAndChangeNothing() throws Exception {
        // A blank name is rejected and the add form is shown again.
        String page = browser.post("/admin/AddServer", "serverName", " ", "contextSharing", "enabled");
        assertTrue(page.contains("! Enter a server name."));
        assertTrue(page.contains("<title>Add Virtual Server"));
        // The default server keeps its name; the page must still link to it.
        page = browser.post("/admin/EditServer", "oldServerName", "default", "serverName", "other",
            "contextSharing", "enabled");
        assertTrue(page.contains("cannot be renamed"));
        assertTrue(page.contains("serverName=default\""));

        page = postSettings("", "150");
        assertTrue(page.contains("! ERROR - Settings Save failed."));
        // A failed save must not show the posted maxThreads.
        assertFalse(page.contains("value=\"150\""));

        assertTrue(postAccessLogs("common", new File(""), "0", "0").contains("! ERROR - Settings Save failed."));
        assertTrue(postLogging(new File(""), "1024").contains("! ERROR - Settings Save failed."));
        assertFalse(ServletExec.logDir.isEmpty() || ServletExec.servletLogsDir.isEmpty());

        page = browser.post("/admin/ViewLogEntries", "logfile", "server.log", "entries", "");
        assertTrue(page.contains("! Enter the number of entries to display."));
        // A name outside the offered list, such as a relative path, gets no entries shown.
        page = browser.post("/admin/ViewLogEntries", "logfile", "../server.log", "entries", "5");
        assertTrue(page.contains("! Choose a log file."));
        assertFalse(page.contains("Displaying"));
    }

    @Test
    public void logsRollOverKeepingTheirBackupsLimit() throws Exception {
        File dir = folder.newFolder();
        // Rollover at 150 bytes and at most 2 backups. The eight requests must roll access.log
        // over at least twice, yet no access.log.3 may appear.
        postAccessLogs("common", dir, "150", "2");
        for (int i = 0; i < 8; i++) {
            browser.get("/admin/about.jsp");
        }
        // The access log is turned off before its files are checked.
        postAccessLogs("none", dir, "0", "0");
        assertTrue(new File(dir, "access.log.2").isFile());
        assertFalse(new File(dir, "access.log.3").exists());
        // Backup files are offered in the log viewer too.
        assertTrue(browser.get("/admin/viewlogs").contains("<option>access.log.2"));

        // A server log rollover of 1 with max 2; the four failing settings posts must roll
        // server.log over at least twice, but never past server.log.2.
        postLogging(dir, "1");
        for (int i = 0; i < 4; i++) {
            postSettings("x", "200");
        }
        assertTrue(new File(dir, "server.log.2").isFile());
        assertFalse(new File(dir, "server.log.3").exists());
    }
}
