/*
 * Checks that an application deployed through the admin pages relies on the server's own users,
 * role mappings and data sources. add writes a minimal application folder under a class-wide
 * temporary folder and registers it at /name; status sends one request with BASIC credentials on a
 * fresh client and returns the HTTP status. One test maps an application role to a container role
 * and checks allowed, forbidden and unauthenticated replies. The other binds a data source, reads
 * its URL from a JSP by JNDI lookup, and follows the binding through a rename, a reload and a
 * removal.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A deployed application uses the server's users, their role mappings and its data sources. */
public class DeployedApplicationsTest {
    /**
     * One temporary folder for the whole class, deleted after the last test; newFolder refuses an
     * existing name, so every application name used here must be unique.
     */
    @ClassRule
    public static TemporaryFolder folders = new TemporaryFolder();

    private final AdminClient browser = new AdminClient();

    @BeforeClass
    public static void start() throws Exception {
        AdminClient.startServer();
    }

    /** Adds an application with a descriptor and a page through the form. */
    private void add(String name, String webXml, String page, String jsp) throws Exception {
        File app = folders.newFolder(name);
        new File(app, "WEB-INF").mkdir();
        Files.writeString(new File(app, "WEB-INF/web.xml").toPath(), webXml);
        // Creates any folders the page path contains, such as secure/ for secure/index.jsp.
        new File(app, page).getParentFile().mkdirs();
        Files.writeString(new File(app, page).toPath(), jsp);
        browser.post("/admin/AddApplication", "applName", name, "applPath", "/" + name, "applLocation", app.getPath());
    }

    /** The status of a page requested with BASIC credentials. */
    private int status(String path, String user, String password) throws Exception {
        // A separate client, so the credentials never reach the shared browser client.
        AdminClient client = new AdminClient();
        // The BASIC header is the Base64 of "user:password" in UTF-8, for example "alice:a-pass".
        client.authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password)
            .getBytes(StandardCharsets.UTF_8));
        client.get(path);
        return client.status;
    }

    @Test
    public void usersHoldTheApplicationRolesMappedToTheirRoles() throws Exception {
        // Creates the container role Operators, puts alice in it, and gives bob no role.
        browser.post("/admin/SetRole", "action", "Save", "Type", "Role", "Name", "Operators");
        browser.post("/admin/SetRole", "action", "Save", "Type", "User", "Name", "alice", "Password", "a-pass",
            "role", "Operators");
        browser.post("/admin/SetRole", "action", "Save", "Type", "User", "Name", "bob", "Password", "b-pass");
        add("shop", "<web-app><security-constraint><web-resource-collection><web-resource-name>secure"
            + "</web-resource-name><url-pattern>/secure/*</url-pattern></web-resource-collection>"
            + "<auth-constraint><role-name>manager</role-name></auth-constraint></security-constraint>"
            + "<login-config><auth-method>BASIC</auth-method></login-config>"
            + "<security-role><role-name>manager</role-name></security-role></web-app>",
            "secure/index.jsp", "Hello <%= request.getRemoteUser() %>");
        // The 0 suffix marks the first row of the mapping form; it maps the application's manager
        // role to Operators.
        browser.post("/admin/SetMappings", "applName0", "shop", "roleName0", "manager", "containerRole0", "Operators");
        assertEquals(200, status("/shop/secure/index.jsp", "alice", "a-pass"));
        // bob signs in correctly but holds no mapped role, so he is forbidden rather than asked to
        // sign in again.
        assertEquals(403, status("/shop/secure/index.jsp", "bob", "b-pass"));
        assertEquals(401, status("/shop/secure/index.jsp", "alice", "wrong"));

        // Choosing "<Not Mapped>" drops the mapping, so alice loses access even with the right
        // password.
        browser.post("/admin/SetMappings", "applName0", "shop", "roleName0", "manager", "containerRole0", "<Not Mapped>");
        assertEquals(403, status("/shop/secure/index.jsp", "alice", "a-pass"));
    }

    /** Renames a data source of PGSimpleDataSource on its edit form. */
    private void rename(String name, String newName) throws Exception {
        // Posts only the name and class fields; the URL check after renaming back expects the
        // other properties to survive such a post.
        browser.post("/admin/EditDataSource", "oldDataSourceName", name, "dataSourceName", newName, "dataSourceClass",
            "org.postgresql.ds.PGSimpleDataSource");
    }

    @Test
    public void dataSourcesAreLookedUpInTheApplication() throws Exception {
        browser.post("/admin/AddDataSource", "dataSourceName", "pgmain", "dataSourceClass",
            "org.postgresql.ds.PGSimpleDataSource", "dataSourceDescr", "");
        // Sets server, port and database, which together give the URL expected below.
        browser.post("/admin/EditDataSource", "oldDataSourceName", "pgmain", "dataSourceName", "pgmain", "dataSourceClass",
            "org.postgresql.ds.PGSimpleDataSource", "newatlanta_serverName", "db.example", "newatlanta_portNumber", "5433",
            "newatlanta_databaseName", "orders");
        // The page looks the data source up under java:comp/env/jdbc/pgmain, casts it and prints
        // its getUrl().
        add("store", "<web-app/>", "db.jsp", "<%@ page import=\"org.postgresql.ds.PGSimpleDataSource\" %><%= "
            + "((PGSimpleDataSource) new javax.naming.InitialContext().lookup(\"java:comp/env/jdbc/pgmain\")).getUrl() %>");
        String url = "jdbc:postgresql://db.example:5433/orders";
        assertEquals(url, browser.get("/store/db.jsp").trim());

        // renamed and back while the application runs
        rename("pgmain", "pgold");
        // Once renamed, the old name is no longer bound, and the failed lookup's exception text
        // shows in the page.
        assertTrue(browser.get("/store/db.jsp").contains("NameNotFoundException"));
        rename("pgold", "pgmain");
        assertEquals(url, browser.get("/store/db.jsp").trim());
        // The binding still resolves after the application is reloaded.
        browser.post("/admin/SetApplications", "action", "Reload", "reload", "store");
        assertEquals(url, browser.get("/store/db.jsp").trim());

        browser.post("/admin/SetDataSources", "action", "Remove", "remove", "pgmain");
        assertTrue(browser.get("/store/db.jsp").contains("NameNotFoundException"));
    }
}
