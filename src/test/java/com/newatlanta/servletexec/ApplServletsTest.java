/*
 * Drives the per-application admin forms end to end against the shared server. Each test registers
 * a fresh copy of a sample application described by WEB_XML, then reads list and edit pages or
 * posts forms, and checks the HTML that comes back. Every helper goes through the one client of
 * the test, so the application selected by openShop is the one that later page and post calls act
 * on. Pages are compared after runs of white space are collapsed, and row narrows a check to one
 * table row, so a value is checked alongside the other fields of its own row. The order of fields
 * in post calls matters wherever a form pairs repeated parameters by position.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.Servlet;
import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The servlets, mappings, filters, JSP property groups and security of an application, through its forms. */
public class ApplServletsTest {
    /**
     * One descriptor covers every form under test: two servlets (one by class, one by JSP file
     * with load-on-startup 5), three URL patterns, two filters mapped by pattern and by servlet
     * name, two JSP property groups, two security constraints, FORM login and two roles. The tests
     * find items by these names and by their positions, such as constraint:0 for Admin area.
     */
    private static final String WEB_XML = """
        <web-app xmlns="http://xmlns.jcp.org/xml/ns/javaee" version="3.1">
          <servlet><servlet-name>hello</servlet-name><servlet-class>HelloServlet</servlet-class></servlet>
          <servlet><servlet-name>greeter</servlet-name><jsp-file>/greet.jsp</jsp-file>
            <load-on-startup>5</load-on-startup></servlet>
          <servlet-mapping><servlet-name>hello</servlet-name><url-pattern>/hello</url-pattern></servlet-mapping>
          <servlet-mapping><servlet-name>greeter</servlet-name><url-pattern>/greet/*</url-pattern>
            <url-pattern>*.greet</url-pattern></servlet-mapping>
          <filter><filter-name>encoding</filter-name>
            <filter-class>org.apache.catalina.filters.SetCharacterEncodingFilter</filter-class>
            <init-param><param-name>encoding</param-name><param-value>UTF-8</param-value></init-param></filter>
          <filter><filter-name>charset</filter-name>
            <filter-class>org.apache.catalina.filters.AddDefaultCharsetFilter</filter-class></filter>
          <filter-mapping><filter-name>encoding</filter-name><url-pattern>/*</url-pattern>
            <dispatcher>REQUEST</dispatcher><dispatcher>FORWARD</dispatcher></filter-mapping>
          <filter-mapping><filter-name>charset</filter-name><servlet-name>hello</servlet-name></filter-mapping>
          <jsp-config>
            <jsp-property-group><display-name>Pages</display-name><url-pattern>*.jsp</url-pattern></jsp-property-group>
            <jsp-property-group><url-pattern>/old/*</url-pattern><el-ignored>true</el-ignored></jsp-property-group>
          </jsp-config>
          <security-constraint><display-name>Admin area</display-name>
            <web-resource-collection><web-resource-name>admin</web-resource-name><url-pattern>/admin/*</url-pattern>
              <http-method>GET</http-method><http-method>PROPFIND</http-method></web-resource-collection>
            <auth-constraint><role-name>manager</role-name></auth-constraint>
            <user-data-constraint><transport-guarantee>CONFIDENTIAL</transport-guarantee></user-data-constraint>
          </security-constraint>
          <security-constraint><display-name>Reports</display-name>
            <web-resource-collection><web-resource-name>reports</web-resource-name>
              <url-pattern>/reports/*</url-pattern></web-resource-collection>
            <auth-constraint><role-name>*</role-name></auth-constraint>
            <user-data-constraint><transport-guarantee></transport-guarantee></user-data-constraint></security-constraint>
          <login-config><auth-method>FORM</auth-method><realm-name>Shop</realm-name>
            <form-login-config><form-login-page>/login.jsp</form-login-page>
              <form-error-page>/failed.jsp</form-error-page></form-login-config></login-config>
          <security-role><description>Runs the shop</description><role-name>manager</role-name></security-role>
          <security-role><role-name>clerk</role-name></security-role>
        </web-app>
        """;
    /**
     * Prefix of the per-application admin pages and form actions.
     */
    private static final String W = "/admin/webadmin/";
    /**
     * Counts the applications added in this JVM, so each openShop call registers a new name
     * (shop1, shop2 and so on) on the one shared server.
     */
    private static int apps;

    /**
     * A fresh folder for each test holds that test's application files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AdminClient browser = new AdminClient();

    @BeforeClass
    public static void start() throws Exception {
        AdminClient.startServer();
    }

    /** Adds an application with the descriptor above through the form and selects it; returns its context path. */
    private String openShop() throws Exception {
        String name = "shop" + (++apps);
        File app = folder.newFolder(name);
        File classes = new File(app, "WEB-INF/classes");
        // mkdirs also creates WEB-INF, which the web.xml write on the next line needs.
        classes.mkdirs();
        Files.writeString(new File(app, "WEB-INF/web.xml").toPath(), WEB_XML);
        Files.writeString(new File(app, "greet.jsp").toPath(), "Greetings");
        File source = folder.newFile("HelloServlet.java");
        Files.writeString(source.toPath(), "public class HelloServlet extends javax.servlet.http.HttpServlet {"
            + " public String getServletInfo() { return \"Says hello\"; } }");
        // Finds the file or folder that the servlet API classes were loaded from, to put on the
        // compiler's class path.
        String servletApi = new File(Servlet.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        // The compiler returns 0 on success; the class goes into WEB-INF/classes so that the
        // application can load HelloServlet by name.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", servletApi, "-d",
            classes.getPath(), source.getPath()));
        // Registers the application under the context path /shopN through the same form a user
        // would post.
        browser.post("/admin/AddApplication", "applName", name, "applPath", "/" + name, "applLocation", app.getPath());
        // Selects the new application, so the later page and post calls of this client act on it.
        browser.get("/webadmin/" + name);
        return "/" + name;
    }

    /** A page of the selected application, its white space runs made single spaces. */
    private String page(String path) throws Exception {
        // Collapsing white space lets assertions match markup that spans line breaks and tabs; for
        // example, "\r\n\t<tr>" becomes " <tr>".
        return browser.get(W + path).replaceAll("\\s+", " ");
    }

    private String post(String action, String... fields) throws Exception {
        return browser.post(W + action, fields).replaceAll("\\s+", " ");
    }

    /** The table row of a page that holds a text. */
    private static String row(String page, String text) {
        // The searched text doubles as the failure message.
        int at = page.indexOf(text);
        assertTrue(text, at >= 0);
        // The row runs from the text to the next "</tr>"; if none follows, indexOf gives -1 and
        // substring throws.
        return page.substring(at, page.indexOf("</tr>", at));
    }

    @Test
    public void listsShowTheDescriptor() throws Exception {
        openShop();
        String servlets = page("returnServlets.jsp");
        assertTrue(servlets.contains("servletName=hello\">hello</a>"));
        // The load-on-startup value 5 from the descriptor appears in greeter's own row.
        assertTrue(row(servlets, "servletName=greeter\">").contains("value=\"5\" size=3"));
        String mappings = page("servletMappings.jsp");
        for (String pattern : new String[] {"/hello", "/greet/*", "*.greet"}) {
            assertTrue(mappings.contains("name=\"urlPattern\" value=\"" + pattern + "\""));
        }
        String filters = page("filters.jsp");
        assertTrue(filters.contains("filterName=encoding\">encoding</a>"));
        assertTrue(filters.contains("filterName=charset\">charset</a>"));
        String filterMappings = page("filterMappings.jsp");
        assertTrue(row(filterMappings, "value=\"/*\"").contains("VALUE=\"FORWARD\" CHECKED"));
        assertTrue(row(filterMappings, "name=\"servletName\" value=\"hello\"").contains("value=\"charset\""));
        String groups = page("jspPropertyGroups.jsp");
        // Groups are linked by index; a group without a display name shows its first URL pattern
        // instead.
        assertTrue(groups.contains("jspPropGrp:0\" > Pages</a>"));
        assertTrue(groups.contains("jspPropGrp:1\" > /old/*</a>"));
        String roles = page("roles.jsp");
        assertTrue(roles.contains("value=\"manager\""));
        assertTrue(roles.contains("value=\"Runs the shop\""));
        String constraints = page("constraints.jsp");
        assertTrue(constraints.contains(">Admin area</a>"));
        assertTrue(constraints.contains(">Reports</a>"));
        String access = page("accessControl.jsp");
        assertTrue(access.contains("value=\"FORM\" checked >"));
        assertTrue(access.contains("name=realm value=\"Shop\""));
        assertTrue(access.contains("name=error value=\"/failed.jsp\""));
    }

    @Test
    public void addEditAndRemoveServlets() throws Exception {
        openShop();
        // Asking for Add Servlet returns the empty add form, recognised by its title.
        assertTrue(post("SetServlets", "action", "Add Servlet").contains(": Add Servlet\"</title>"));
        // The blank argName1 and roleLink1 exercise empty rows, and the quotes, angle brackets and
        // apostrophes test escaping when the values are shown again.
        String list = post("AddServlet", "servletName", "report", "servletClass", "shop.Report", "jspFile", "",
            "displayName", "The \"daily\" report", "smallIcon", "/icons/r\"1.gif", "argName0", "rows",
            "argValue0", "<20>", "argName1", "", "roleName0", "viewer", "roleLink0", "clerk",
            "roleDescription0", "Reads 'all'", "roleName1", "auditor", "roleLink1", "");
        assertTrue(list.contains("servletName=report\">report</a>"));
        String form = page("SetServlets?action=edit&servletName=report");
        assertTrue(form.contains("NAME=\"servletClass\" VALUE=\"shop.Report\""));
        assertTrue(form.contains("NAME=\"argName0\" VALUE=\"rows\""));
        assertTrue(form.contains("VALUE=\"clerk\""));
        // stored quotes and markup come back as the text that was entered
        assertTrue(form.contains("name=\"displayName\" value=\"The &quot;daily&quot; report\""));
        assertTrue(form.contains("name=\"smallIcon\" value=\"/icons/r&quot;1.gif\""));
        assertTrue(form.contains("NAME=\"argValue0\" VALUE=\"&lt;20&gt;\""));
        assertTrue(form.contains("VALUE=\"Reads &#39;all&#39;\""));
        // Fields that were never posted must render empty, not as the text null.
        assertFalse(form.contains("VALUE=\"null\""));

        // Renames greeter to welcome and keeps its JSP file.
        list = post("EditServlet", "oldServletName", "greeter", "servletName", "welcome", "jspFile", "/greet.jsp");
        assertTrue(list.contains("servletName=welcome\">welcome</a>"));
        assertFalse(list.contains(">greeter</a>"));
        // its mappings follow the new name
        assertTrue(row(page("servletMappings.jsp"), "value=\"/greet/*\"").contains("value=\"welcome\""));

        // a name with "&" opens its own form from its link
        list = post("AddServlet", "servletName", "R&D", "servletClass", "shop.Lab", "jspFile", "");
        // After collapsing, the page is one line, so the greedy pattern replaces all of it with
        // the href of the R&D link; &amp; is turned back into & before that link is requested.
        String link = list.replaceAll(".*href=\"([^\"]*servletName=R[^\"]*)\".*", "$1").replace("&amp;", "&");
        assertTrue(browser.get(link).contains("VALUE=\"shop.Lab\""));

        // Repeated remove parameters remove several servlets in one post.
        list = post("SetServlets", "action", "Remove", "remove", "report", "remove", "hello");
        assertFalse(list.contains(">report</a>"));
        assertFalse(list.contains(">hello</a>"));
        // Removing hello also drops its /hello mapping.
        assertFalse(page("servletMappings.jsp").contains("value=\"/hello\""));
    }

    @Test
    public void changeTheLoadOrder() throws Exception {
        openShop();
        // Rows pair servletNameN with loadOrderN by index; the empty order clears greeter's 5.
        String list = post("SetServlets", "action", "Update", "servletName0", "hello", "loadOrder0", "2",
            "servletName1", "greeter", "loadOrder1", "");
        assertTrue(row(list, "servletName=hello\">").contains("value=\"2\" size=3"));
        // This row's markup has a space before the equals sign, so the check matches it as
        // rendered.
        assertTrue(row(list, "servletName=greeter\">").contains("value =\"\" size=3"));
    }

    @Test
    public void setServletMappings() throws Exception {
        openShop();
        // Pairs are matched by position. The first, blank pair is skipped, and the posted list
        // replaces all existing mappings.
        String mappings = post("SetMappings", "urlPattern", "", "servletName", "", "urlPattern", "/",
            "servletName", "greeter", "urlPattern", "/hi/*", "servletName", "hello", "Submit", "Submit");
        assertTrue(row(mappings, "value=\"/\"").contains("value=\"greeter\""));
        assertTrue(row(mappings, "value=\"/hi/*\"").contains("value=\"hello\""));
        // Mappings left out of the post are gone.
        assertFalse(mappings.contains("value=\"/greet/*\""));
        assertFalse(mappings.contains("value=\"/hello\""));
    }

    @Test
    public void addEditAndRemoveFilters() throws Exception {
        openShop();
        assertTrue(post("SetFilters", "action", "Add Filter").contains(": Add Filter\"</title>"));
        String list = post("AddFilter", "filterName", "timer", "filterClass", "shop.Timer", "argName0", "unit",
            "argValue0", "ms", "argDescription0", "Unit of time");
        assertTrue(list.contains("filterName=timer\">timer</a>"));
        // Renames timer to clock and changes its class and parameter value in one post.
        list = post("EditFilter", "oldFilterName", "timer", "filterName", "clock", "filterClass", "shop.Clock",
            "argName0", "unit", "argValue0", "s");
        assertTrue(list.contains("filterName=clock\">clock</a>"));
        assertFalse(list.contains(">timer</a>"));
        String form = page("SetFilters?action=edit&filterName=clock");
        assertTrue(form.contains("NAME=\"filterClass\" Value=\"shop.Clock\""));
        assertTrue(form.contains("NAME=\"argValue0\" VALUE=\"s\""));
        assertTrue(form.contains("<td align=\"center\" class=\"tdNormal\" width=\"20%\">"));

        list = post("SetFilters", "action", "Remove", "remove", "charset");
        assertFalse(list.contains(">charset</a>"));
        // the filter's mapping goes with it
        assertFalse(page("filterMappings.jsp").contains("value=\"charset\""));
    }

    @Test
    public void setFilterMappingsKeepsEachRowsDispatchers() throws Exception {
        openShop();
        // Each dispatchers value belongs to the mapping row posted just before it, and a row
        // starts with urlPattern or servletName, so the parameter order here decides which row
        // gets which dispatchers.
        String page = post("SetFilterMappings", "urlPattern", "", "filterName", "",
            "urlPattern", "/*", "filterName", "encoding", "dispatchers", "INCLUDE",
            "urlPattern", "/w/*", "filterName", "charset", "dispatchers", "REQUEST", "dispatchers", "ERROR",
            "servletName", "", "filterName", "", "servletName", "greeter", "filterName", "charset",
            "dispatchers", "FORWARD", "Submit", "Submit");
        String first = row(page, "value=\"/*\"");
        assertTrue(first.contains("VALUE=\"INCLUDE\" CHECKED"));
        assertFalse(first.contains("VALUE=\"REQUEST\" CHECKED"));
        String second = row(page, "value=\"/w/*\"");
        assertTrue(second.contains("VALUE=\"REQUEST\" CHECKED") && second.contains("VALUE=\"ERROR\" CHECKED"));
        String third = row(page, "name=\"servletName\" value=\"greeter\"");
        assertTrue(third.contains("VALUE=\"FORWARD\" CHECKED") && third.contains("value=\"charset\""));
        // The mapping from charset to hello was not posted, so it is gone.
        assertFalse(page.contains("value=\"hello\""));
    }

    @Test
    public void addEditAndRemoveJspPropertyGroups() throws Exception {
        openShop();
        // Index -1 marks a group that has not been saved yet.
        String form = post("EditJspPropertyGroup", "action", "Add JSP Property Group");
        assertTrue(form.contains("value=\"jspPropGrp:-1\""));
        // The blank first urlPattern is skipped and *.jspf is kept.
        form = post("SetJspPropertyGroup", "jspPropGrp", "jspPropGrp:-1", "displayName", "Fragments",
            "scriptinginvalid", "true", "urlPattern", "", "urlPattern", "*.jspf", "includePrelude", "/top.jspf",
            "action", "Submit");
        // the saved group is shown again under its index
        assertTrue(form.contains("value=\"jspPropGrp:2\""));
        assertTrue(form.contains("name=\"scriptinginvalid\" value=\"true\" checked"));
        assertTrue(form.contains("name=\"includePrelude\" value=\"/top.jspf\""));
        form = page("EditJspPropertyGroup?action=edit&Name=jspPropGrp:1");
        assertTrue(form.contains("name=\"elignored\" value=\"true\" checked"));
        // Gives group 1 the display name Legacy so that it can be found after the removal below.
        post("SetJspPropertyGroup", "jspPropGrp", "jspPropGrp:1", "displayName", "Legacy", "urlPattern", "/old/*");

        // Removing the group at index 0 shifts the others down: Legacy from 1 to 0, and Fragments
        // from 2 to 1.
        String list = post("EditJspPropertyGroup", "action", "Remove", "remove", "constraint:0");
        assertTrue(list.contains("jspPropGrp:0\" > Legacy</a>"));
        assertTrue(list.contains("jspPropGrp:1\" > Fragments</a>"));
        assertFalse(list.contains("Pages</a>"));
    }

    @Test
    public void editRoles() throws Exception {
        openShop();
        // Names and descriptions pair by position. The blank pair is skipped, and roles left out
        // of the post (here clerk) are dropped.
        String roles = post("EditRoles", "rolename", "manager", "roledesc", "Runs it", "rolename", "",
            "roledesc", "", "rolename", "auditor", "roledesc", "Reads the books", "action", "Submit");
        assertTrue(row(roles, "value=\"manager\"").contains("value=\"Runs it\""));
        assertTrue(row(roles, "value=\"auditor\"").contains("value=\"Reads the books\""));
        assertFalse(roles.contains("value=\"clerk\""));
    }

    @Test
    public void addEditAndRemoveConstraints() throws Exception {
        openShop();
        // Constraint 0 is Admin area, with the role manager, CONFIDENTIAL, and the methods GET and
        // PROPFIND.
        String form = page("EditConstraint?action=edit&Name=constraint:0");
        assertTrue(form.contains("VALUE=\"manager\" CHECKED"));
        assertTrue(form.contains("name=\"UDCtype0\" value=\"CONFIDENTIAL\" checked"));
        assertTrue(form.contains("NAME=\"RCmethodsSC0\" VALUE=\"PROPFIND\""));
        // an empty transport guarantee checks NONE alone
        form = page("EditConstraint?action=edit&Name=constraint:1");
        assertTrue(form.contains("name=\"UDCtype1\" value=\"NONE\" checked"));
        assertFalse(form.contains("value=\"CONFIDENTIAL\" checked"));
        // UDCtype carries the constraint's index in its name (1 here); RCnameSC0 and RCurlsSC0
        // describe the constraint's first resource collection.
        form = post("SetConstraint", "SConstraint", "SConstraint:1", "SCname", "Reports", "SCroles", "*",
            "UDCtype1", "INTEGRAL", "RCnameSC0", "reports", "RCurlsSC0", "/reports/*", "action", "Submit");
        assertTrue(form.contains("name=\"UDCtype1\" value=\"INTEGRAL\" checked"));
        // Posts two roles, two methods including MKCOL, and a blank second collection, which is
        // skipped.
        form = post("SetConstraint", "SConstraint", "SConstraint:0", "SCname", "Back office", "SCroles", "manager",
            "SCroles", "clerk", "UDCtype0", "NONE", "RCnameSC0", "admin", "RCurlsSC0", "/admin/*, /office/*",
            "RCmethodsSC0", "POST", "RCmethodsSC0", "MKCOL", "RCnameSC1", "", "RCurlsSC1", "", "action", "Submit");
        assertTrue(form.contains("VALUE=\"clerk\" CHECKED"));
        assertTrue(form.contains("name=\"UDCtype0\" value=\"NONE\" checked"));
        // The space after the comma is not kept.
        assertTrue(form.contains("NAME=\"RCurlsSC0\" Value=\"/admin/*,/office/*\""));
        assertTrue(form.contains("VALUE=\"POST\" CHECKED"));
        assertTrue(form.contains("NAME=\"RCmethodsSC0\" VALUE=\"MKCOL\""));

        assertTrue(post("EditConstraint", "action", "Add Constraint").contains("value=\"SConstraint:-1\""));
        // A new constraint posts UDCtype without an index, and the role null is kept as posted.
        form = post("SetConstraint", "SConstraint", "SConstraint:-1", "SCname", "Open", "SCroles", "null",
            "UDCtype", "NONE", "RCnameSC0", "public", "RCurlsSC0", "/pub/*", "action", "Submit");
        // The new constraint is saved as the third one, at index 2.
        assertTrue(form.contains("value=\"SConstraint:2\""));
        assertTrue(form.contains("VALUE=\"null\" CHECKED"));

        // Removing index 1 shifts Open from 2 to 1.
        String list = post("EditConstraint", "action", "Remove", "remove", "constraint:1");
        assertTrue(list.contains("constraint:0\" >Back office</a>"));
        assertTrue(list.contains("constraint:1\" >Open</a>"));
        assertFalse(list.contains(">Reports</a>"));
    }

    @Test
    public void changeTheLoginConfig() throws Exception {
        openShop();
        // Empty login and error pages are accepted for BASIC.
        String access = post("EditAccess", "AUTHMETHOD", "BASIC", "realm", "Store", "login", "", "error", "",
            "action", "Submit");
        assertTrue(access.contains("value=\"BASIC\" checked >"));
        assertTrue(access.contains("name=realm value=\"Store\""));
        assertTrue(access.contains("name=login value=\"\""));
    }

    @Test
    public void loadedServletsAfterARequest() throws Exception {
        String context = openShop();
        // hello has no load-on-startup, so it is not loaded before its first request.
        assertFalse(page("loadedServlets.jsp").contains(">hello</em>"));
        // A request to the application loads hello, and the list then shows the text from its
        // getServletInfo.
        browser.get(context + "/hello");
        String loaded = page("loadedServlets.jsp");
        assertTrue(loaded.contains("<em class=\"bold\">hello</em></td> <td align=\"center\" class=\"tdNormal\">Says hello"));
        // load-on-startup
        assertTrue(loaded.contains("<em class=\"bold\">greeter</em>"));
    }

    @Test
    public void servletAndFilterMistakesAreShownAndChangeNothing() throws Exception {
        openShop();
        // Each rejected post returns its form with the error and the submitted or stored values,
        // and the later checks show that nothing was changed.
        String form = post("AddServlet", "servletName", "", "servletClass", "shop.Report", "jspFile", "");
        assertTrue(form.contains("! ERROR - The servlet name is required."));
        assertTrue(form.contains("NAME=\"servletClass\" VALUE=\"shop.Report\""));
        // greeter already exists, so the rename is refused and the form keeps hello.
        form = post("EditServlet", "oldServletName", "hello", "servletName", "greeter", "servletClass", "HelloServlet");
        assertTrue(form.contains("A servlet named greeter already exists."));
        assertTrue(form.contains("NAME=\"servletName\" VALUE=\"hello\""));
        // A non-numeric order is refused and leaves greeter's 5 in place.
        String list = post("SetServlets", "action", "Update", "servletName0", "greeter", "loadOrder0", "soon");
        assertTrue(list.contains("The load order of greeter must be a whole number."));
        assertTrue(row(list, "servletName=greeter\">").contains("value=\"5\" size=3"));
        String mappings = post("SetMappings", "urlPattern", "/x", "servletName", "", "urlPattern", "/hello",
            "servletName", "hello");
        assertTrue(mappings.contains("The servlet name for URL pattern /x is required."));
        assertTrue(mappings.contains("value=\"/greet/*\""));
        form = post("EditFilter", "oldFilterName", "encoding", "filterName", "", "filterClass", "x.Y");
        assertTrue(form.contains("The filter name is required."));
        assertTrue(form.contains("NAME=\"filterName\" VALUE=\"encoding\""));
        // A mapping to an unknown filter rejects the set and keeps charset's mapping.
        String filterMappings = post("SetFilterMappings", "urlPattern", "/*", "filterName", "nobody");
        assertTrue(filterMappings.contains("There is no filter named nobody."));
        assertTrue(filterMappings.contains("value=\"charset\""));
        // Clearing the only URL pattern is refused, so *.jsp stays.
        form = post("SetJspPropertyGroup", "jspPropGrp", "jspPropGrp:0", "displayName", "Pages", "urlPattern", "");
        assertTrue(form.contains("A JSP property group needs at least one URL pattern."));
        assertTrue(form.contains("name=\"urlPattern\" value=\"*.jsp\""));
    }

    @Test
    public void securityMistakesAreShownAndChangeNothing() throws Exception {
        openShop();
        // A description with a blank role name is refused, and manager keeps its old description.
        String roles = post("EditRoles", "rolename", "manager", "roledesc", "", "rolename", "", "roledesc", "Sells");
        assertTrue(roles.contains("The role name for the description Sells is required."));
        assertTrue(roles.contains("value=\"Runs the shop\""));
        // A collection without a name is refused: the form stays an Add form, and no constraint:2
        // appears in the list.
        String form = post("SetConstraint", "SConstraint", "SConstraint:-1", "UDCtype", "NONE", "RCnameSC0", "",
            "RCurlsSC0", "/x/*");
        assertTrue(form.contains("Each web resource collection needs a name."));
        assertTrue(form.contains(": Add Security Constraint\"</title>"));
        assertFalse(page("constraints.jsp").contains("constraint:2"));
        // FORM with a blank login page is refused, and the stored /login.jsp stays.
        String access = post("EditAccess", "AUTHMETHOD", "FORM", "realm", "", "login", "", "error", "/e.jsp");
        assertTrue(access.contains("FORM authentication needs a login form and an error page."));
        assertTrue(access.contains("name=login value=\"/login.jsp\""));
    }
}
