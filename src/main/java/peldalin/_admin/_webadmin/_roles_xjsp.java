/*
 * Renders an HTML admin page that lists a web application's security roles as editable form rows
 * and posts them to an EditRoles action. _jspService reads the application info, URL prefix,
 * optional message and write-error flag from request attributes. It then writes the header, a
 * two-column role table and the footer through the page's JspWriter. Each existing role becomes a
 * pair of text inputs whose values pass through escapeAttribute, followed by one blank pair. Any
 * Throwable during rendering goes to the page context's exception handling, and the finally block
 * flushes and releases the page context on every path.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.el.ELContextWrapper;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _roles_xjsp extends com.newatlanta.servletexec.JspHttpJspPage
    implements com.newatlanta.servletexec.JspFileDependencies {

    /**
     * Fixed list of included fragment paths, each paired with a long value, returned by
     * getFileDependencies.
     */
    private com.newatlanta.servletexec.JspFileDependency[] jsp_na_file_dependencies = {
        new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L),
        new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L),
        new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L),
        new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L),
        new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000L),
        new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L)
    };

    /**
     * Returns the field itself rather than a copy, so every caller sees the same array instance.
     */
    public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies()
    {
        return jsp_na_file_dependencies;
    }

    /**
     * The parameter array is empty, so this mapper has no EL functions registered; it is used only
     * to wrap the page's EL context inside _jspService.
     */
    private com.newatlanta.servletexec.el.FunctionMapperImpl jsp_na_func_mapper = 
        new com.newatlanta.servletexec.el.FunctionMapperImpl(
            new com.newatlanta.servletexec.JspFunctionMapperParam[] {
    });

    // Escapes a value for use inside a double-quoted HTML attribute
    private static String escapeAttribute(String value) {
        // A null value comes back as null, and an empty string gives an empty string. For example,
        // a"<b becomes a&quot;&lt;b. Single quotes pass through unchanged, so the result belongs
        // only inside double-quoted attributes.
        if (value == null) return value;
        // The initial capacity equals the input length and each escape only lengthens the text, so
        // the buffer may grow. For example, a&b (3 chars) becomes a&amp;b (7 chars).
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

        // The content type and charset are set before the page context hands out its writer, so
        // the ISO-8859-1 encoding applies to all output below.
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory _jspFactory = JspFactory.getDefaultFactory();
        // needsSession is false, so no HTTP session is created for this page. autoflush is true,
        // so a full buffer is written out instead of raising an overflow error.
        PageContext pageContext =
            _jspFactory.getPageContext(this, request, response, 
                                       "null", false, 8, true);
        pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        Object page = this;
        JspWriter out = pageContext.getOut();

        // Everything from here to the end of the page runs inside this try, so a failure at any
        // step reaches the catch below.
        try {
        _jspFactory.getJspApplicationContext(application).getExpressionFactory();
        ELContextWrapper jsp_na_elcontext = new ELContextWrapper(
            pageContext.getELContext(),
            jsp_na_func_mapper);


    out.print("\r\n\r\n");
    out.print("\r\n\r\n");
    // writeError stays false unless the request carries a Boolean writeError attribute. message
    // and webAppAdminPrefix are used as given and may be null.
    ApplicationInfo applInfo = (ApplicationInfo)request.getAttribute("applInfo");    boolean writeError = false;    Boolean writeErrorAttr =                         (Boolean)request.getAttribute("writeError");    if (writeErrorAttr != null)        writeError = writeErrorAttr.booleanValue();    int counter = 0;    String userAgent = request.getHeader("user-agent");    boolean msie = false;    if (userAgent != null && userAgent.indexOf("MSIE") > 0)        msie = true;    String message = (String)request.getAttribute("message");    String webAppAdminPrefix = (String)request.getAttribute("webAppAdminPrefix");
    out.print("\r\n\r\n");
    String titleSuffix = ": Define Roles";
    String editRolesAction = webAppAdminPrefix + "/EditRoles";
    // applInfo comes straight from the request attribute. If it is absent, this dereference throws
    // a NullPointerException, which the catch at the end passes to handlePageException.
    Hashtable securityRoles = applInfo.securityRoles;
    String helpPage = "roles_help.html";
    String helpLink = null;
    out.print("\r\n\r\n");
    out.print("<HTML>\r\n\r\n");
        out.print("<head>\r\n");
        out.print("\t<title>\"");
        // The page title is the application name plus the fixed suffix, wrapped in literal
        // double-quote characters. For an application named demo, the title reads "demo: Define
        // Roles".
        out.print(applInfo.getName() + titleSuffix);
        out.print("\"</title>\r\n");
        out.print("\t<link rel=\"stylesheet\" href=\"");
        out.print(request.getContextPath() + webAppAdminPrefix);
        out.print("/styleIE.css\" type=\"text/css\">\r\n");
        out.print("\t<script LANGUAGE=\"JavaScript\" SRC=\"");
        out.print(request.getContextPath() + webAppAdminPrefix);
        out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n");
        out.print("</head>\r\n\r\n");
        out.print("<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n");
        out.print("<div>\r\n\r\n");
        out.print("<FORM ACTION=\"");
        // The form posts to the context path, then the admin prefix, then /EditRoles. For example,
        // context /ctx and prefix /admin give /ctx/admin/EditRoles.
        out.print(request.getContextPath() + editRolesAction);
        out.print("\" METHOD=\"POST\">\r\n\r\n");
        out.print("<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
        out.print(request.getContextPath() + webAppAdminPrefix);
        out.print("/images/top_bkgd.gif\">\r\n");
        out.print("\t<tr>\r\n");
        out.print("\t\t<td width=\"655\" height=\"28\">\t\r\n");
        out.print("\t\t\t<table width=\"655\" height=\"28\" background=\"");
        out.print(request.getContextPath() + webAppAdminPrefix);
        out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
        out.print("\t\t\t\t<tr>\r\n");
        out.print("\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n");
        out.print("\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n");
        out.print("\t\t\t\t\t\t<img src=\"");
        out.print(request.getContextPath() + webAppAdminPrefix);
        out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n");
        out.print("\t\t\t\t\t\t");
        // The help URL always carries page=roles_help.html. The other branch would also append a
        // link parameter. With context /ctx and prefix /admin, the first branch produces
        // /ctx/admin/help/default.jsp?page=roles_help.html.
        if (helpLink == null) {
        out.print("\r\n");
        out.print("\t\t\t\t\t\r\n");
        out.print("\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
        out.print(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage);
        out.print("','');\">Help</a>\r\n");
        out.print("\t\t\t\t\t\t\r\n");
        out.print("\t\t\t\t\t\t");
        } else {
        out.print("\r\n");
        out.print("\t\t\t\t\t\t\t\r\n");
        out.print("\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
        out.print(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink);
        out.print("','');\">Help</a>\r\n");
        out.print("\t\t\t\t\t\t\r\n");
        out.print("\t\t\t\t\t\t");
         }
        out.print("\r\n");
        out.print("\t\t\t\t\t</td>\r\n");
        out.print("\t\t\t\t\t<td>\r\n");
        out.print("\t\t\t\t\t</td>\r\n");
        out.print("\t\t\t\t</tr>\r\n");
        out.print("\t\t\t</table>\t\t\r\n");
        out.print("\t\t</td>\r\n");
        out.print("\t\t<td height=\"28\" width=\"100%\">\r\n");
        out.print("\t\t\t<table height=\"28\" background=\"");
        out.print(request.getContextPath() + webAppAdminPrefix);
        out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
        out.print("\t\t\t\t<tr>\r\n");
        out.print("\t\t\t\t\t<td>&nbsp;</td>\r\n");
        out.print("\t\t\t\t</tr>\r\n");
        out.print("\t\t\t</table>\r\n");
        out.print("\t\t</td>\r\n");
        out.print("\t</tr>\r\n");
        out.print("</table>\r\n");
        out.print("\t\t  \r\n");
        out.print("<table width=\"100%\" height=\"11\" background=\"");
        out.print(request.getContextPath() + webAppAdminPrefix);
        out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
        out.print("\t<tr>\r\n");
        out.print("\t\t<td><img src=\"");
        out.print(request.getContextPath() + webAppAdminPrefix);
        out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n");
        out.print("\t</tr>\r\n");
        out.print("</table>\r\n\r\n");
        out.print("<table width=\"100%\" height=\"33\" background=\"");
        out.print(request.getContextPath() + webAppAdminPrefix);
        out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
        out.print("\t<tr>\r\n");
        out.print("\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        out.print(applInfo.getName() + titleSuffix);
        out.print("</td>\r\n");
        out.print("\t</tr>\r\n");
        out.print("</table>\r\n\r\n");
        // The message attribute is shown only when present and is written as-is below the title
        // bar.
        if (message != null) {
        out.print("\r\n");
        out.print("\t");
        out.print(message);
        out.print("\r\n");
         }
        out.print("\r\n");
        out.print("\t\t\r\n");
        // The error banner appears only when the writeError attribute was Boolean.TRUE.
        if (writeError) {
        out.print("\r\n");
        out.print("\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
        }
        out.print("\t\t\r\n");
        out.print("\t\r\n");
        
        out.print("\r\n\r\n");
        out.print("\t");
        out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n");
        out.print("\t<tr><td width=\"18%\">&nbsp;\r\n");
        out.print("\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
        out.print("\r\n\t\r\n");
        out.print("\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\r\n");
        out.print("\t<tr>\r\n");
        out.print("\t\t<td align=\"center\" class=\"tdHeader\">&nbsp;&nbsp;Role Name</td>\r\n");
        out.print("\t\t<td align=\"center\" class=\"tdHeader\">&nbsp;&nbsp;Description</td>\r\n");
        out.print("\t</tr>\r\n\r\n");
        out.print("\t");
        // Roles come from a Hashtable, so rows appear in the Hashtable's enumeration order rather
        // than sorted. A null description is replaced by an empty string, because printing null
        // through the JspWriter would put the text null into the field.
        if (securityRoles != null && !securityRoles.isEmpty()) {    Enumeration enumeration = securityRoles.keys();    String noRoles = "none";    while (enumeration.hasMoreElements()) {        String roleName = (String)enumeration.nextElement();        String description = (((com.newatlanta.servletexec.SecurityRole)(securityRoles.get(roleName))).getDescription());        if (description == null) description = "";
        out.print("\r\n");
        out.print("\t\t\t\t\r\n");
        out.print("\t<tr>\r\n");
        out.print("\t\t<td align=\"center\" class=\"tdNormal\"><input type=text name=\"rolename\" size=\"35\" value=\"");
        // Both values sit inside double-quoted value attributes, so each is escaped first. For
        // example, a role named R&D is written as R&amp;D, and the browser shows R&D in the field.
        out.print(escapeAttribute(roleName));
        out.print("\"></td>\r\n");
        out.print("\t\t<td align=\"center\" class=\"tdNormal\"><input type=text name=\"roledesc\" size=\"35\" value=\"");
        out.print(escapeAttribute(description));
        out.print("\"></td>\t\t\t\t\t\r\n");
        out.print("\t</tr>\r\n");
        out.print("\t\t\t\t\t\t\r\n");
        out.print("\t\t");
        } // end of while loop
        } // end of securityRoles
        out.print("\r\n");
        out.print("\t\t\r\n");
        out.print("\t<tr>\r\n");
        // The blank row is always added, even when roles exist, so the form offers a slot for one
        // new role. Each row submits one rolename and one roledesc value, in table order.
        out.print("\t\t<td align=\"center\" class=\"tdNormal\"><input type=text name=\"rolename\" size=\"35\" value=\"\"></td>\r\n");
        out.print("\t\t<td align=\"center\" class=\"tdNormal\"><input type=text name=\"roledesc\" size=\"35\" value=\"\"> </td>\r\n");
        out.print("\t</tr>\t\r\n");
        out.print("\t\r\n");
        out.print("\t<tr>\r\n");
        // Both buttons share the name action. Under standard HTML form rules, only the clicked
        // submit button adds action=Submit to the POST, and the reset button only restores the
        // fields without sending anything.
        out.print("\t\t<td colspan=\"2\" class=\"tdNormal\"><p><input class=\"button\" type=submit name=\"action\" value=\"Submit\">&nbsp;<input class=\"button\" type=reset name=\"action\" value=\"Reset\"></p></td>\r\n");
        out.print("\t</tr>\r\n");
        out.print("\t\r\n");
        out.print("\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n");
        out.print("\t");
        out.print("\t\t</table>\r\n");
        out.print("\t</td></tr>\r\n");
        out.print("</table>");
        out.print("\r\n\r\n");
        
        out.print("<br>&nbsp;\r\n");
        out.print("<br>&nbsp;\r\n");
        out.print("<br>&nbsp;\r\n");
        out.print("\r\n");
        out.print("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n");
        out.print("\r\n");
        out.print("<tr>\r\n");
        out.print("    <td background=\"");
        out.print(request.getContextPath() + webAppAdminPrefix);
        out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
        out.print(request.getContextPath() + webAppAdminPrefix);
        out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n");
        out.print("</tr>\r\n");
        out.print("<tr>\r\n");
        out.print("    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Vendor, LLC.</font></a></b> All rights reserved.</center></td>\r\n");
        out.print("</tr>\r\n");
        out.print("\r\n");
        out.print("</table>\r\n");
        out.print("\r\n");
        // Closes the form opened in the header, so the role inputs and both buttons above are all
        // inside it.
        out.print("</FORM></div></body></HTML>");
        out.print("\r\n");
    
        } catch (Throwable t) {
            // The return inside the catch still runs the finally block, so output is flushed and
            // the page context is released after error handling too.
            pageContext.handlePageException(t);
            return;
        } finally {
            // Flushing comes before the release so that buffered output is written while the
            // writer still belongs to this page context.
            out.flush();
            _jspFactory.releasePageContext(pageContext);
        }
    }
}
