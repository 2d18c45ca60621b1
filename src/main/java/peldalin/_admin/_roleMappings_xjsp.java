/*
 * Renders the admin page that maps each web application's security roles to container roles, as an
 * HTML form posted to /admin/SetMappings. The request must carry a ServerHostInfo attribute
 * "info", and may carry "message" and "writeError". The session keeps the chosen sort column and
 * direction between visits. Each row holds hidden applName/roleName fields and a containerRole
 * drop-down, all suffixed with the same row number so the form handler can pair them up. The table
 * is built either grouped by application or as one list sorted by role name.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.SecurityRole;
import com.newatlanta.servletexec.ServerHostInfo;
import com.newatlanta.servletexec.ServletExec;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;
import com.newatlanta.servletexec.util.StringHelper;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Page class whose _jspService writes the whole response; it also reports the fragment files it
 * depends on through JspFileDependencies.
 */
public final class _roleMappings_xjsp extends JspHttpJspPage implements JspFileDependencies
{
    // overriding method defined in JspFileDependencies
    private JspFileDependency[] jsp_na_file_dependencies = {
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L)
    };

    /**
     * Returns the fixed array of six dependency entries, each pairing an included fragment's path
     * with a long value, in the order the fragments appear in the page.
     */
    public JspFileDependency[] getFileDependencies()
    {
        return jsp_na_file_dependencies;
    }

    /**
     * Mapper built from an empty parameter array, so no EL functions are registered; it is wrapped
     * around the page's EL context at the start of _jspService.
     */
    private FunctionMapperImpl jsp_na_func_mapper = new FunctionMapperImpl(new JspFunctionMapperParam[0]);

    /**
     * Writes the page in order: header, sort setup, one table row per (application, role) pair,
     * then Submit/Reset or an empty-table notice, then the footer. Any Throwable goes to the page
     * context's exception handling, and the finally block flushes and releases the context on
     * every path.
     */
    public void _jspService( HttpServletRequest request, HttpServletResponse response )
        throws ServletException, IOException {
        // The content type and charset are set before the page context hands out its writer, so
        // the output is encoded as ISO-8859-1.
        response.setContentType( "text/html; charset=iso-8859-1" );
        JspFactory factory = JspFactory.getDefaultFactory();
        // Asks for a session (needsSession true) and turns autoflush on; the session obtained
        // below is then used to read and store the sort settings.
        PageContext jspxPageContext = factory.getPageContext( this, request, response, "null", true, 8, true );
        jspxPageContext.getServletConfig();
        ServletContext application = jspxPageContext.getServletContext();
        Object page = this;
        JspWriter out = jspxPageContext.getOut();
        HttpSession session = jspxPageContext.getSession();
        try {
            factory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(jspxPageContext.getELContext(), jsp_na_func_mapper);
            out.print("\r\n\r\n" );
            // init2.jspf

            boolean writeError = false;
            // writeError comes from a Boolean request attribute; when it is absent the flag stays
            // false and no error banner is printed.
            Boolean writeErrorAttr = (Boolean) request.getAttribute("writeError");
            if ( writeErrorAttr != null )
                writeError = writeErrorAttr.booleanValue();
            int isIE = 0;

            String userAgent = request.getHeader("user-agent");

            // indexOf > 0 only counts "MSIE" found after the first character of the header; a
            // header that starts with it, or has no header at all, leaves isIE at 0.
            if (userAgent != null && userAgent.indexOf("MSIE") > 0 )
                isIE = 1;

            String message = (String) request.getAttribute("message");
            out.print("\r\n\r\n" );
            // header.jspf

            String pageTitle = "Manage Role Mapping";
            // Form target, added to the context path in the FORM tag, so a context of "/ctx" posts
            // to "/ctx/admin/SetMappings".
            String postPage = "/admin/SetMappings";

            // These two keys are the values of colToSort in the header links and are also what the
            // session stores as the current column.
            String appNames_str = "appNames";
            String appRole_str = "appRoles";

            // Server data supplied as a request attribute; its applName list and per-application
            // security roles feed every row below.
            ServerHostInfo info = (ServerHostInfo) request.getAttribute("info");

            // Container roles are the keys of ServletExec.Roles; every drop-down below offers them
            // in this order.
            Vector containerRoles = AdminServlet.HashKeysToVector(ServletExec.Roles);

            String helpPage = "roleMappings_help.html";
            // helpLink stays null, so the header takes the first branch and the help URL carries
            // only the page parameter.
            String helpLink = null;

            out.print("\r\n\r\n\r\n\r\n" );
            // header2.jspf

            out.print("<html>\r\n\r\n<head>\r\n\t<title>");
            out.print(String.valueOf(pageTitle));
            out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
            out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
            out.print(String.valueOf(request.getContextPath() + postPage));
            out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
            if ( helpLink == null ) {
                out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
                // With context "/ctx" this yields
                // "/ctx/admin/help/default.jsp?page=roleMappings_help.html", passed to
                // openHelpWindow.
                out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage));
                out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
            } else {
                out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
                out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
                out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
            }
            out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
            out.print(String.valueOf(pageTitle));
            out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
            if ( message != null ) {
                out.print("\r\n\t");
                out.print(String.valueOf(message));
                out.print("\r\n");
            }
            out.print("\r\n\r\n");
            // The save-failure banner is shown only when the writeError attribute was TRUE.
            if ( writeError ) {
                out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
            }
            out.print("\r\n");

            out.print("\r\n" );
            // tableHeader.jspf

            out.print("\r\n\t");
            out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
            out.print("\r\n\t\r\n\t");

            // Works on a shallow copy of the application list, so sorting it does not reorder
            // info.applName itself.
            Vector applNames = (Vector) info.applName.clone();

            // -- do sorting setup
            String sortDirection_str = "roleMapping-sortDirection";
            String colToSort_str = "roleMapping-colToSort";
            boolean ascending = true;
            String colToSort_val = appNames_str;

            // Values from the header links take priority; when a parameter is missing, the value
            // saved in the session from the last request is used.
            String sortDirection = request.getParameter("sortDirection");	// -- from roleMappings.jsp Sort links
            String colToSort = request.getParameter("colToSort");		// -- from roleMappings.jsp Sort links

            if ( sortDirection == null )
                sortDirection = (String) session.getAttribute(sortDirection_str);		// -- use the last saved session var value if null from args
            if ( colToSort == null )
                colToSort = (String) session.getAttribute(colToSort_str);		// -- use the last saved session var value if null from args

            // Only the exact string "desc" switches to descending; null or any other value keeps
            // ascending.
            if ( sortDirection != null && sortDirection.equals("desc"))	// -- set the boolean accordingly
                ascending = false;

            // Role sort is chosen only when colToSort matches "appRoles" ignoring case; null or
            // anything else falls back to sorting by application name.
            if ( appRole_str.equalsIgnoreCase(colToSort) )
                colToSort_val = appRole_str;

            // store the current column and sort direction in the session
            session.setAttribute(sortDirection_str, ((ascending) ? "asc" : "desc"));
            // The normalised choice is stored, so a later visit with no parameters repeats the
            // same sort.
            session.setAttribute(colToSort_str, colToSort_val);

            // The applications are always sorted; in role mode the row builder also looks up
            // applications by position in this sorted copy, so the order must not change after
            // this point.
            StringHelper.sortVector(applNames, ascending);	// -- sort by name and optionally descending

            // the header links toggle the current sort direction
            String sortDirectionArg = "?sortDirection=asc";

            // Each header link asks for the opposite direction: while ascending, the links carry
            // "?sortDirection=desc", and the reverse.
            if ( ascending )
                sortDirectionArg = "?sortDirection=desc";
            else
                sortDirectionArg = "?sortDirection=asc";

            out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t<tr>\r\n\t\t");
            // Sort links are shown only when there are at least two applications; with one or none
            // the headers are plain text.
            if (applNames.size() > 1) { // -- only enable sorting if more than one web app
                out.print("\r\n\t\t\t<td align=\"center\" width=\"30%\" class=\"tdHeader\"><a href=\"roleMappings.jsp");
                out.print(String.valueOf(sortDirectionArg));
                out.print("&colToSort=");
                out.print(String.valueOf(appNames_str));
                out.print("\">Web Application Name</a></td>\r\n\t\t\t<td align=\"center\" width=\"35%\" class=\"tdHeader\"><a href=\"roleMappings.jsp");
                out.print(String.valueOf(sortDirectionArg));
                out.print("&colToSort=");
                out.print(String.valueOf(appRole_str));
                out.print("\">Web Application Role</a></td>\r\n\t\t\t");
            } else {
                out.print("\r\n\t\t\t<td align=\"center\" width=\"30%\" class=\"tdHeader\">Web Application Name</td>\r\n\t\t\t<td align=\"center\" width=\"35%\" class=\"tdHeader\">Web Application Role</td>\r\n\t\t\t");
            }
            out.print("\r\n\t\t\t<td align=\"center\" width=\"35%\" class=\"tdHeader\">Container Role</td>\r\n\t</tr>\r\n\t\t\r\n");

            // Row number shared by both branches; it suffixes the applName, roleName and
            // containerRole field names (applName0, roleName0, containerRole0, ...) and decides at
            // the end whether buttons or the empty notice are shown.
            int rowCountRoleMaps = 0;

            // Role mode merges the roles of all applications into one sorted list, so each entry
            // has to remember which application it came from.
            if ( colToSort_val.equals(appRole_str) )		// -- sort pairs by appl role
            {
                Vector results = new Vector();

                for(int a = 0 ; a < applNames.size() ; a++ )		// -- walk the Web Applications
                {
                    // Keys of the application's securityRoles table are its role names; the role
                    // lookups below use these names.
                    Vector roles = AdminServlet.HashKeysToVector(AdminServlet.getApplInfo(info, (String) applNames.elementAt(a) ).securityRoles);

                    for(int r = 0 ; r < roles.size() ; r++ )			// -- Iterate through each Security Role Name
                    {
                        String role = (String) roles.elementAt(r);

                        // For example, role "manager" of the application at sorted index 2 becomes
                        // "manager-2".
                        role += "-" + a;		// -- append the application index so the app can be found again after sorting

                        results.add(role);
                    }
                }

                // The whole string, suffix included, is compared, so the same role name in several
                // applications ends up next to each other.
                StringHelper.sortVector(results, ascending);

                for( int e = 0 ; e < results.size() ; e++ )		// -- Build rows
                {
                    String role = (String) results.elementAt(e);
                    // lastIndexOf splits at the appended suffix, so a dash inside a role name
                    // survives: "my-role-2" gives role "my-role" and application index 2.
                    int dashIndex = role.lastIndexOf('-');
                    String role2 = role.substring(0, dashIndex);
                    String appName = (String) applNames.elementAt( Integer.parseInt(role.substring(dashIndex+1)) );
                    ApplicationInfo ai = AdminServlet.getApplInfo(info, appName );		// -- get ApplicationInfo bean for this app

                    out.print("\t\r\n \t<tr>\r\n\t\t\t<td align=\"center\" width=\"30%\" class=\"tdNormal\"><input type=\"hidden\" name=\"applName");
                    out.print(String.valueOf(rowCountRoleMaps));
                    out.print("\" value=\"");
                    out.print(String.valueOf(appName));
                    out.print("\">");
                    out.print(String.valueOf(appName));
                    out.print("</td>\r\n\t\t\t<td align=\"center\" width=\"35%\" class=\"tdNormal\"><input type=\"hidden\" name=\"roleName");
                    out.print(String.valueOf(rowCountRoleMaps));
                    out.print("\" value=\"");
                    out.print(String.valueOf(role2));
                    out.print("\">");
                    out.print(String.valueOf(role2));
                    out.print("</td>\r\n\t\t\t<td align=\"center\" width=\"35%\" class=\"tdNormal\">\r\n\t\t\t\t\r\n\t\t");
                    // rolemappings_fragment1.jspf
                    out.print("\r\n\t\t");

                    // -- drop down list of container roles, preselected to the current mapping
                    SecurityRole sr = null;		// -- Container Role
                    SecurityRole sr2 = null;	// -- Web App Role

                    // A drop-down is built only when container roles exist; otherwise a notice is
                    // written in its place.
                    if ( containerRoles.size() > 0 ) {
                        out.print("\r\n\t\t\r\n\t\t\t<SELECT NAME=\"containerRole");
                        out.print(String.valueOf(rowCountRoleMaps));
                        out.print("\">\r\n\r\n\t\t\t");
                        for(int i = 0 ; i < containerRoles.size() ; i++)
                        {
                            String containerRole = (String) containerRoles.elementAt(i);

                            // getGroupString on this role's SecurityRole gives the container role
                            // it is currently mapped to, which decides the selected option.
                            sr = (SecurityRole) ai.securityRoles.get(role2);

                            String containerRole2 =  sr.getGroupString();

                            // The "<Not Mapped>" option is written once, before the first
                            // container role, and is selected when the current mapping is blank or
                            // whitespace.
                            if ( i == 0 ) {
                                if ( StringHelper.isWhiteSpace(containerRole2) )
                                    out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<OPTION SELECTED>&lt;Not Mapped&gt;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
                                else
                                    out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<OPTION>&lt;Not Mapped&gt;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
                            }

                            // Exact, case-sensitive match. For example, mapping "admin" with
                            // container roles ["admin","guest"] gives "<Not Mapped>", "admin"
                            // SELECTED, then "guest"; a blank mapping matches none, so "<Not
                            // Mapped>" stays selected.
                            if ( containerRole2.equals(containerRole)) {
                                out.print("\r\n\t\t\t\t\r\n\t\t\t\t\t<OPTION SELECTED>");
                                out.print(String.valueOf(containerRole));
                                out.print("\r\n\t\t\t\t\r\n\t\t\t\t");
                            } else {
                                out.print("\r\n\t\t\t\t\r\n\t\t\t\t\t<OPTION>");
                                out.print(String.valueOf(containerRole));
                                out.print("\r\n\t\t\t\t\r\n\t\t\t\t");
                            }
                        }
                        out.print("\r\n\t\t\t\r\n\t\t\t</SELECT>\r\n\t\t\r\n\t\t");
                    } else {
                        out.print("\r\n\t\t\r\n\t\t\t<td class=\"tdNormal\" colspan=\"3\"><span class=\"alertText\">* No container roles defined.</span>\r\n\t\t\r\n\t\t");
                    }
                    out.print("\r\n\t\t\r\n\t\t\t</td>\r\n\t\t</tr>\t\r\n ");
                    // Advanced only after a row is complete, so the fields of one row all share
                    // the same suffix.
                    rowCountRoleMaps++;
                } // -- end role for
            } // -- end if Roles
            else
            {
                // -- get by appl

                for(int a = 0 ; a < applNames.size() ; a++ )		// -- walk the Web Applications
                {
                    // Application mode walks the sorted applications and lists each one's roles in
                    // the order HashKeysToVector returns them; the roles themselves are not sorted
                    // here.
                    String appName = (String) applNames.elementAt(a);

                    ApplicationInfo ai = AdminServlet.getApplInfo(info, appName );		// -- get ApplicationInfo bean for this app

                    Vector roles = AdminServlet.HashKeysToVector(ai.securityRoles);	// -- Iterate through each Security Role Name

                    for(int b = 0 ; b < roles.size() ; b++ )
                    {
                        String role = (String) roles.elementAt(b);

                        out.print("\r\n\t\t\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" width=\"30%\" class=\"tdNormal\"><input type=\"hidden\" name=\"applName");
                        out.print(String.valueOf(rowCountRoleMaps));
                        out.print("\" value=\"");
                        out.print(String.valueOf(appName));
                        out.print("\">");
                        out.print(String.valueOf(appName));
                        out.print("</td>\r\n\t\t\t<td align=\"center\" width=\"35%\" class=\"tdNormal\"><input type=\"hidden\" name=\"roleName");
                        out.print(String.valueOf(rowCountRoleMaps));
                        out.print("\" value=\"");
                        out.print(String.valueOf(role));
                        out.print("\">");
                        out.print(String.valueOf(role));
                        out.print("</td>\r\n\t\t\t<td align=\"center\" width=\"35%\" class=\"tdNormal\">\r\n\t\t\t\t\r\n\t\t");
                        // rolemappings_fragment1.jspf
                        out.print("\r\n\t\t");

                        // -- drop down list of container roles, preselected to the current mapping
                        SecurityRole sr = null;		// -- Container Role
                        SecurityRole sr2 = null;	// -- Web App Role

                        // Same drop-down rules as in role mode: "<Not Mapped>" first, then each
                        // container role, with the current mapping selected.
                        if ( containerRoles.size() > 0 ) {
                            out.print("\r\n\t\t\r\n\t\t\t<SELECT NAME=\"containerRole");
                            out.print(String.valueOf(rowCountRoleMaps));
                            out.print("\">\r\n\r\n\t\t\t");
                            for(int i = 0 ; i < containerRoles.size() ; i++)
                            {
                                String containerRole = (String) containerRoles.elementAt(i);

                                sr = (SecurityRole) ai.securityRoles.get(role);

                                String containerRole2 =  sr.getGroupString();

                                if ( i == 0 ) {
                                    if ( StringHelper.isWhiteSpace(containerRole2) )
                                        out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<OPTION SELECTED>&lt;Not Mapped&gt;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
                                    else
                                        out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<OPTION>&lt;Not Mapped&gt;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
                                }

                                if ( containerRole2.equals(containerRole)) {
                                    out.print("\r\n\t\t\t\t\r\n\t\t\t\t\t<OPTION SELECTED>");
                                    out.print(String.valueOf(containerRole));
                                    out.print("\r\n\t\t\t\t\r\n\t\t\t\t");
                                } else {
                                    out.print("\r\n\t\t\t\t\r\n\t\t\t\t\t<OPTION>");
                                    out.print(String.valueOf(containerRole));
                                    out.print("\r\n\t\t\t\t\r\n\t\t\t\t");
                                }
                            }
                            out.print("\r\n\t\t\t\r\n\t\t\t</SELECT>\r\n\t\t\r\n\t\t");
                        } else {
                            out.print("\r\n\t\t\r\n\t\t\t<td class=\"tdNormal\" colspan=\"3\"><span class=\"alertText\">* No container roles defined.</span>\r\n\t\t\r\n\t\t");
                        }
                        out.print("\r\n\t\t\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t");
                        // Counts rows across all applications, so field suffixes keep rising from
                        // one application to the next instead of restarting.
                        rowCountRoleMaps++;
                    } // -- end role for
                }

            } // -- end applname else

            // rolemappings_fragment2.jspf
            if ( rowCountRoleMaps == 0 ) {
                // With no rows there is nothing to submit, so only the notice is shown and no
                // Submit/Reset buttons appear.
                out.print("\r\n\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\" colspan=\"3\">\r\n\t\t\t<span class=\"alertText\">* There are currently no role mappings defined.</span>\r\n\t\t</td>\r\n\t</tr>\r\n\r\n");
            } else if ( rowCountRoleMaps > 0 ) {
                // The buttons are shown only when at least one row was written.
                out.print("\r\n\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\" colspan=\"3\">\r\n\t\t\t<INPUT class=\"button\" TYPE=submit value=\"Submit\">\r\n\t\t\t&nbsp;<INPUT class=\"button\" TYPE=\"reset\" value=\"Reset\">\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n");
            }
            out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\r\n\t");
            // tableFooter.jspf
            out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
            out.print("\r\n\r\n");
            // footer.jspf
            out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Vendor Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
            out.print("\r\n" );
        } catch( Throwable t ) {
            // Hands the failure to the page context's error handling; the finally block below
            // still runs after the return.
            jspxPageContext.handlePageException(t);
            return;
        } finally {
            // Flushing and releasing in finally returns the page context to the factory on both
            // normal and error exits.
            out.flush();
            factory.releasePageContext(jspxPageContext);
        }
    }
}
