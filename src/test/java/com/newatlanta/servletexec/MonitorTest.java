/*
 * Checks the request, session and thread monitor pages against three small JSP applications set up
 * once in start. In shop and counted, one page sets two session attributes and another invalidates
 * the session; in slow, one page sleeps for the ms parameter and another throws. Requests go out
 * from fresh AdminClient instances, each standing for a separate browser, while the admin field
 * reads the monitor pages. text flattens those pages to single-spaced text, so a row reads as "
 * name n n ". sleep sends an asynchronous request and await polls for it, which lets a test see a
 * request or thread while it is still open.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Monitoring of requests, sessions and threads of applications added through the admin form. */
public class MonitorTest {
    /**
     * The folder is class-level because the applications are written once, in the static start
     * method.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private final AdminClient admin = new AdminClient();

    @BeforeClass
    public static void start() throws Exception {
        AdminClient.startServer();
        // sets stores a String and a String[] in the session and prints the session id, which
        // tests read back to find that session.
        String sets = "<% session.setAttribute(\"greeting\", \"hello\");"
            + " session.setAttribute(\"colours\", new String[] {\"red\", \"green\"}); %><%= session.getId() %>";
        String ends = "<% session.invalidate(); %>ended";
        // session="false" keeps slow from creating sessions, so it shows no active ones; an
        // interrupt makes the page print interrupted and return instead of done.
        String sleeps = "<%@ page session=\"false\" %><% try { Thread.sleep(Long.parseLong(request.getParameter(\"ms\")));"
            + " } catch (InterruptedException e) { out.print(\"interrupted\"); return; } %>done";
        // The if (true) wrapper lets the throw sit in the page body without the rest of the
        // generated method becoming unreachable code for the Java compiler.
        String fails = "<%@ page session=\"false\" %><% if (true) throw new IllegalStateException(\"broken\"); %>";
        add("shop", "sets.jsp", sets, "ends.jsp", ends);
        add("counted", "sets.jsp", sets, "ends.jsp", ends);
        add("slow", "sleeps.jsp", sleeps, "fails.jsp", fails);
        new AdminClient().get("/slow/sleeps.jsp?ms=0"); // compiled before any test times it
    }

    /** Writes an application with the given files and adds it through the form. */
    private static void add(String name, String... files) throws Exception {
        File root = folder.newFolder(name);
        new File(root, "WEB-INF").mkdir();
        Files.writeString(new File(root, "WEB-INF/web.xml").toPath(),
            "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\"/>");
        // files alternates name and content: element i is a path under the root and element i + 1
        // its text, so an odd count throws on the last name.
        for (int i = 0; i < files.length; i += 2) {
            Files.writeString(new File(root, files[i]).toPath(), files[i + 1]);
        }
        new AdminClient().post("/admin/AddApplication", "applName", name, "applPath", "/" + name,
            "applLocation", root.getPath());
    }

    /** The page as text: tags and &nbsp; dropped, white space collapsed. */
    private static String text(String page) {
        // Tags become spaces before runs of white space collapse, so neighbouring cells end up
        // exactly one space apart, as patterns like " slow 1 1 " expect.
        return page.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replaceAll("\\s+", " ");
    }

    /** A request that sleeps in the slow application, sent by another browser. */
    private static CompletableFuture<String> sleep(int millis) {
        // Runs on the common pool, and any failure is wrapped so that get on the future throws it
        // as an ExecutionException.
        return CompletableFuture.supplyAsync(() -> {
            try {
                return new AdminClient().get("/slow/sleeps.jsp?ms=" + millis);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Shows the page until it holds the text, for at most 10 seconds. */
    private String await(String path, String expected) throws Exception {
        String page = "";
        // Sleeps 100 ms before each read for up to 100 reads, then returns the last page whether
        // it matched or not, so the caller's assertion decides.
        for (int i = 0; i < 100 && !page.contains(expected); i++) {
            Thread.sleep(100);
            page = text(admin.get(path));
        }
        return page;
    }

    private String contextIndex(String name) throws Exception {
        // Finds the contextIndex in the sessions page link whose text is exactly the application
        // name; the name goes into the pattern as it is, without quoting.
        Matcher m = Pattern.compile("contextIndex=(\\d+)\">" + name + "<").matcher(admin.get("/admin/monSessions.jsp"));
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void openRequestIsCountedAndReset() throws Exception {
        CompletableFuture<String> open = sleep(1500);
        // While the 1500 ms request sleeps, the slow row reads 1 1. After it returns, the first
        // number drops to 0 and the second stays at 1, and Reset clears both.
        assertTrue(await("/admin/monRequests.jsp", " slow 1 1 ").contains(" slow 1 1 "));
        assertEquals("done", open.get(10, TimeUnit.SECONDS));
        assertTrue(text(admin.get("/admin/monRequests.jsp")).contains(" slow 0 1 "));
        String page = text(admin.post("/admin/SetMonRequests", "action", "Reset", "reset", "slow"));
        assertTrue(page.contains(" slow 0 0 "));

        // A raw HttpURLConnection is used so the Refresh response header can be read; the port
        // comes from the port system property.
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty("port")
            + "/admin/SetMonRequests").openConnection();
        post.setDoOutput(true);
        // Writing the body and then reading a header sends the POST, and an interval of 25 must
        // come back as a 25-second refresh to monRequests.jsp.
        post.getOutputStream().write("action=Update+Refresh+Interval&interval=25".getBytes(StandardCharsets.UTF_8));
        assertEquals("25; URL=\"/admin/monRequests.jsp?refreshInterval=25\"", post.getHeaderField("Refresh"));
    }

    @Test
    public void activeAndMaximumSessionsWithTotals() throws Exception {
        // One client keeps its session and the other ends its own, so counted has one active
        // session and a maximum of two.
        new AdminClient().get("/counted/sets.jsp");
        AdminClient ending = new AdminClient();
        ending.get("/counted/sets.jsp");
        ending.get("/counted/ends.jsp");
        String page = text(admin.get("/admin/monSessions.jsp"));
        assertTrue(page.contains(" counted 1 0 2 "));
        // Each row between the Reset Max Active heading and the Total row gives a name and three
        // numbers. The first and third numbers are summed over all rows, and the Total row must
        // show those sums with 0 between them.
        Matcher row = Pattern.compile("(\\S+) (\\d+) (\\d+) (\\d+)")
            .matcher(page.substring(page.indexOf("Reset Max Active"), page.indexOf(" Total ")));
        int active = 0;
        int max = 0;
        while (row.find()) {
            active += Integer.parseInt(row.group(2));
            max += Integer.parseInt(row.group(4));
        }
        assertTrue(page.contains(" Total " + active + " 0 " + max + " "));
        // After Reset the counted row reads 1 0 1: the one open session remains and the maximum
        // drops from 2 to 1.
        page = text(admin.post("/admin/SetMonSessions", "action", "Reset", "reset", "counted"));
        assertTrue(page.contains(" counted 1 0 1 "));
    }

    @Test
    public void sessionDetailOfEachSession() throws Exception {
        String id = new AdminClient().get("/shop/sets.jsp").trim();
        String page = text(admin.get("/admin/sessionDetail.jsp?contextIndex=" + contextIndex("shop")));
        assertTrue(page.contains("Session details for web-app: shop"));
        // After the id come two timestamps in Date.toString form, such as Mon Jan 5 10:00:00 UTC
        // 2024, followed by a number, 1800, 2 and false.
        assertTrue(page.matches(".* " + id + " \\w{3} \\w{3} \\d+ [\\d:]+ \\S+ \\d{4} \\w{3} \\w{3} \\d+ [\\d:]+ \\S+ \\d{4}"
            + " \\d+ 1800 2 false .*"));
        page = text(admin.get("/admin/sessionDetail.jsp?contextIndex=" + contextIndex("slow")));
        assertTrue(page.contains("This application has no active sessions."));
    }

    @Test
    public void sessionAttributesUntilTheSessionEnds() throws Exception {
        AdminClient shopper = new AdminClient();
        String id = shopper.get("/shop/sets.jsp").trim();
        String path = "/admin/sessionAttributes.jsp?sessionId=" + id + "&contextIndex=" + contextIndex("shop");
        String page = text(admin.get(path));
        assertTrue(page.contains("Attribute details for session: " + id));
        assertTrue(page.contains(" greeting java.lang.String \"hello\" true "));
        // A String[] attribute is shown under its array type name, with its elements in braces.
        assertTrue(page.contains(" colours java.lang.String[] { \"red\", \"green\" } true "));
        shopper.get("/shop/ends.jsp");
        // Once the session is invalidated, the same URL shows the no-longer-valid message instead
        // of the attributes.
        assertTrue(text(admin.get(path)).contains("This session is no longer valid."));
    }

    @Test
    public void killEndsTheRequestOfAThread() throws Exception {
        // 30 seconds keeps the request running well past the kill; a normal end would return done
        // and fail the last check.
        CompletableFuture<String> open = sleep(30000);
        String page = await("/admin/monThreads.jsp", " /slow, ");
        assertTrue(page.contains(" main main Not Available 5 "));
        // The kill value names the thread that runs the /slow request; it is free text, so the
        // next line passes it through Pattern.quote.
        Matcher thread = Pattern.compile("name=\"kill\" value=\"([^\"]*time=\\d+, /slow, [^\"]*)\"")
            .matcher(admin.get("/admin/monThreads.jsp"));
        assertTrue(thread.find());
        assertTrue(page.matches(".* " + Pattern.quote(thread.group(1)) + " \\S+ \\w{3} \\w{3} \\d+ .* 5 .*"));
        admin.post("/admin/SetMonThreads", "action", "Kill", "kill", thread.group(1));
        // The interrupt ends the sleep, so the page prints interrupted within 5 seconds.
        assertEquals("interrupted", open.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void failedRequestIsNoLongerCurrent() throws Exception {
        new AdminClient().get("/slow/fails.jsp");
        // After the exception, the slow row's first count is back to 0.
        assertTrue(text(admin.get("/admin/monRequests.jsp")).contains(" slow 0 "));
    }

    @Test
    public void intervalMustBeAPositiveNumber() throws Exception {
        // An empty interval and a zero interval are both rejected, and the form shows 10 again
        // each time.
        for (String interval : new String[] {"", "0"}) {
            String page = admin.post("/admin/SetMonSessions", "action", "Update Refresh Interval", "interval", interval);
            assertTrue(page.contains("The refresh interval must be a whole number of seconds greater than 0."));
            assertTrue(page.contains("name=interval value=\"10\""));
        }
    }
}
