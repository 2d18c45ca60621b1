/*
 * Drives the data source admin pages over HTTP through an AdminClient against a server started
 * once for the whole class. Helpers post the add form, fetch an edit form, resubmit a fetched form
 * with chosen fields replaced, and cut one list row or one form value out of the returned HTML.
 * All tests share that server, so data sources made by one test can still be listed in another.
 * The sorting test therefore first removes every listed data source, so its list starts empty.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/** The data source pages: list, add, edit and remove, each bound in the naming context as jdbc/<name>. */
public class DataSourcesTest {
    /**
     * The tests expect this class to load, so a data source of it is listed as Available.
     */
    private static final String PG = "org.postgresql.ds.PGSimpleDataSource";
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own client.
     */
    private final AdminClient browser = new AdminClient();

    /**
     * Runs once before any test of the class; every test then talks to the same running server.
     */
    @BeforeClass
    public static void start() throws Exception {
        AdminClient.startServer();
    }

    /**
     * Returns the page the server answers with: the list when the add succeeds, or the add form
     * again with a message when it is refused.
     */
    private String add(String name, String className, String description) throws Exception {
        return browser.post("/admin/AddDataSource", "dataSourceName", name, "dataSourceClass", className,
            "dataSourceDescr", description);
    }

    private String editForm(String name) throws Exception {
        // The name is appended to the query unencoded, so it only suits plain names like the ones
        // these tests use.
        return browser.get("/admin/SetDataSources?action=editDataSource&dataSourceName=" + name);
    }

    /** Posts the edit form as a browser would, with the given fields (name, value, ...) changed. */
    private String submit(String form, String... changes) throws Exception {
        List<String> fields = new ArrayList<>();
        // Only matches upper-case NAME and VALUE attributes in that order, separated by one space;
        // fields written any other way are not resubmitted.
        Matcher field = Pattern.compile("NAME=\"(\\w+)\" VALUE=\"([^\"]*)\"").matcher(form);
        while (field.find()) {
            // The changes array alternates name and value, so the new value sits just after the
            // matched name. Example: for the field newatlanta_portNumber and changes
            // {"dataSourceDescr", "Changed", "newatlanta_portNumber", "five"}, the index is 2 and
            // "five" is posted.
            int changed = Arrays.asList(changes).indexOf(field.group(1));
            fields.add(field.group(1));
            // Unchanged values are unescaped for &lt; and &gt; only, so a shown "&lt;null&gt;"
            // goes back as "<null>"; other entities are posted as they appear.
            fields.add(changed >= 0 ? changes[changed + 1] : field.group(2).replace("&lt;", "<").replace("&gt;", ">"));
        }
        return browser.post("/admin/EditDataSource", fields.toArray(new String[0]));
    }

    /** The row of a data source on the list: from its name to its status. */
    private static String row(String list, String name) {
        // The closing quote in the search text keeps a name from matching a longer name that
        // starts with it. The empty result for an absent name is what the tests compare against
        // after a remove or rename.
        int start = list.indexOf("dataSourceName=" + name + "\"");
        return start < 0 ? "" : list.substring(start, list.indexOf("</tr>", start));
    }

    private static String value(String form, String field) {
        // The field name goes into the pattern as is, so it must contain no regex characters. The
        // value is returned still HTML-escaped, and the result is null when the field is absent.
        Matcher value = Pattern.compile("NAME=\"" + field + "\" VALUE=\"([^\"]*)\"").matcher(form);
        return value.find() ? value.group(1) : null;
    }

    @Test
    public void listSortedByNameInTheRememberedDirection() throws Exception {
        // The list page gives each data source a remove checkbox in lower-case name and value
        // attributes; posting one remove pair per checkbox deletes them all in one request.
        List<String> fields = new ArrayList<>(Arrays.asList("action", "Remove"));
        Matcher remove = Pattern.compile("name=\"remove\" value=\"([^\"]*)\"").matcher(browser.get("/admin/dataSources.jsp"));
        while (remove.find()) {
            fields.add("remove");
            fields.add(remove.group(1));
        }
        String list = browser.post("/admin/SetDataSources", fields.toArray(new String[0]));
        assertTrue(list.contains("There are currently no data sources defined"));
        // An empty list offers no sort link.
        assertFalse(list.contains("sortDirection="));

        add("beta", PG, "Second");
        add("Alpha", PG, "First");
        // A class that cannot be loaded is still added, and it is listed as Unavailable.
        add("gamma", "com.example.NoSuchDataSource", "Third");
        list = browser.get("/admin/dataSources.jsp");
        // Ascending order by name is the default.
        assertTrue(list.indexOf(">Alpha<") < list.indexOf(">beta<") && list.indexOf(">beta<") < list.indexOf(">gamma<"));
        // The header link offers the opposite direction of the current one.
        assertTrue(list.contains("href=\"dataSources.jsp?sortDirection=desc\""));
        assertTrue(row(list, "Alpha").contains("First") && row(list, "Alpha").contains(">Available<"));
        assertTrue(row(list, "gamma").contains(">Unavailable<"));

        // The response is discarded. The next plain request still shows descending order, so the
        // chosen direction is remembered between requests.
        browser.get("/admin/dataSources.jsp?sortDirection=desc");
        list = browser.get("/admin/dataSources.jsp");
        assertTrue(list.indexOf(">gamma<") < list.indexOf(">beta<") && list.indexOf(">beta<") < list.indexOf(">Alpha<"));
        assertTrue(list.contains("href=\"dataSources.jsp?sortDirection=asc\""));
    }

    @Test
    public void addOfARealClassAndOfAMissingOne() throws Exception {
        String form = browser.post("/admin/SetDataSources", "action", "Add Data Source");
        assertTrue(form.contains("<title>Add Data Source</title>") && form.contains("ACTION=\"/admin/AddDataSource\""));

        String list = add("orders", PG, "Orders");
        assertTrue(row(list, "orders").contains(">Orders<") && row(list, "orders").contains(">Available<"));
        // A bad class fails only its own row; the existing row stays Available, and the message
        // names the exception.
        list = add("typo", "org.postgresql.ds.NoSuchDataSource", "Typo");
        assertTrue(row(list, "typo").contains(">Unavailable<"));
        assertTrue(list.contains("The data source typo is unavailable: java.lang.ClassNotFoundException"));
        assertTrue(row(list, "orders").contains(">Available<"));

        // A name of only whitespace counts as no name. The form comes back keeping the class and
        // description that were entered.
        form = add(" ", PG, "Nameless");
        assertTrue(form.contains("<title>Add Data Source</title>") && form.contains("Enter a data source name."));
        assertEquals(PG, value(form, "dataSourceClass"));
        assertEquals("Nameless", value(form, "dataSourceDescr"));
        assertTrue(add("orders", PG, "Again").contains("A data source named orders already exists."));
    }

    @Test
    public void editShowsAndChangesTheBeanPropertiesThenRemove() throws Exception {
        // The edit form lists the bean's properties as fields prefixed newatlanta_, showing the
        // class's defaults; an unset user appears as an escaped <null>.
        add("shop", PG, "Shop");
        String form = editForm("shop");
        assertTrue(form.contains("<title>Edit Data Source</title>") && form.contains("Data Source Properties"));
        assertEquals("localhost", value(form, "newatlanta_serverName"));
        assertEquals("0", value(form, "newatlanta_portNumber"));
        assertEquals("&lt;null&gt;", value(form, "newatlanta_user"));

        String list = submit(form, "dataSourceDescr", "Shop database", "newatlanta_serverName", "db.internal",
            "newatlanta_user", "clerk");
        assertTrue(row(list, "shop").contains(">Shop database<") && row(list, "shop").contains(">Available<"));
        form = editForm("shop");
        assertEquals("Shop database", value(form, "dataSourceDescr"));
        assertEquals("db.internal", value(form, "newatlanta_serverName"));
        assertEquals("clerk", value(form, "newatlanta_user"));
        // The url property read back reflects the new serverName.
        assertEquals("jdbc:postgresql://db.internal/", value(form, "newatlanta_url"));

        // Blanking the name returns the edit form with an error, still holding the original name.
        form = submit(form, "dataSourceName", "");
        assertTrue(form.contains("Enter a data source name.") && form.contains("<title>Edit Data Source</title>"));
        assertEquals("shop", value(form, "dataSourceName"));

        list = browser.post("/admin/SetDataSources", "action", "Remove", "remove", "shop");
        assertEquals("", row(list, "shop"));
        assertTrue(editForm("shop").contains("There is no data source named shop."));
    }

    @Test
    public void aValueThePropertyRefusesChangesNothing() throws Exception {
        add("stock", PG, "Stock");
        // "five" cannot be parsed as a port number, so the whole edit is refused: the description
        // change in the same post is also dropped.
        String form = submit(editForm("stock"), "dataSourceDescr", "Changed", "newatlanta_portNumber", "five");
        assertTrue(form.contains("The data source was not changed: java.lang.NumberFormatException"));
        assertEquals("Stock", value(form, "dataSourceDescr"));
        assertEquals("0", value(form, "newatlanta_portNumber"));
        assertTrue(row(browser.get("/admin/dataSources.jsp"), "stock").contains(">Available<"));
    }

    @Test
    public void renameMovesTheBindingButNotOntoAnotherDataSource() throws Exception {
        add("sales", PG, "Sales");
        add("billing", PG, "Billing");
        String form = editForm("sales");
        // The refused rename changes nothing, so the same fetched form is reused for the next
        // attempt.
        assertTrue(submit(form, "dataSourceName", "billing").contains("A data source named billing already exists."));

        // A rename and a property change in one post: the old row disappears, and the new name
        // keeps the description and the new port.
        String list = submit(form, "dataSourceName", "revenue", "newatlanta_portNumber", "5433");
        assertEquals("", row(list, "sales"));
        assertTrue(row(list, "revenue").contains(">Sales<") && row(list, "revenue").contains(">Available<"));
        assertEquals("5433", value(editForm("revenue"), "newatlanta_portNumber"));
    }
}
