/*
 * Renders the HTML form for adding or configuring a virtual server host, and picks the mode from
 * the Boolean request attribute "adding". In add mode the form posts to /admin/AddServer with a
 * blank name. In edit mode it posts to /admin/EditServer and fills its fields from the
 * ServerHostInfo stored in ServletExec.serverHosts under the lowercased "serverName" parameter.
 * Request text placed in attribute values goes through escapeHtml. Any Throwable raised while
 * rendering goes to the page context's handler, and the finally block always flushes and releases
 * the page context.
 */
package peldalin._admin;

import com.newatlanta.servletexec.ApplAdminServlet;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServerHostInfo;
import com.newatlanta.servletexec.ServletExec;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;
import com.newatlanta.servletexec.util.StringHelper;

import java.io.IOException;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Each request is handled by _jspService. The two instance fields are built once per instance and
 * are only read afterwards.
 */
public final class _editVirtualServer_xjsp extends JspHttpJspPage implements JspFileDependencies
{
    /**
     * Pairs each included page fragment's path with a long value. The array is exposed unchanged
     * through the JspFileDependencies interface.
     */
    private JspFileDependency[] fileDependencies = new JspFileDependency[] {
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf",1149694272000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf",1149694254000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf",1154717651000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf",1154717651000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf",1147809499000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf",1147809499000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf",1166549262075L)
    };

    /**
     * Returns the shared array itself, not a copy, so a caller that changes an element changes
     * this page's list.
     */
    public JspFileDependency[] getFileDependencies() {
        return fileDependencies;
    }

    /**
     * Built from an empty parameter array. Its only use is to wrap the page's EL context in
     * _jspService.
     */
    private FunctionMapperImpl functionMapper = new FunctionMapperImpl(
        new JspFunctionMapperParam[] {  });

    // Escapes request-supplied text for output inside HTML attribute values; null prints as "null".
    private static String escapeHtml(String value) {
        // Returning the literal text keeps null output the same as the String.valueOf calls used
        // for the other printed values.
        if (value == null) {
            return "null";
        }
        // Sized to the input length because escaping only ever lengthens text; for example, a"b of
        // length 3 becomes a&quot;b of length 8.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each character is mapped once in a single pass, so existing entities are escaped
            // again. For example, &amp; becomes &amp;amp;, and <a href='x'> becomes &lt;a
            // href=&#39;x&#39;&gt;.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // Set before the page context and its writer are obtained, so the ISO-8859-1 charset
        // applies to everything printed below.
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // Requests no HTTP session and turns autoflush on, so a full buffer is written out rather
        // than overflowing.
        PageContext pageContext = _jspxFactory.getPageContext(this,
            request, response, "null", false, 8, true);
        ServletConfig config = pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        _editVirtualServer_xjsp page = this;
        JspWriter out = pageContext.getOut();
        try {
            ExpressionFactory el_factory = _jspxFactory.getJspApplicationContext(application)
                .getExpressionFactory();
            ELContextWrapper el_context = new ELContextWrapper(pageContext.getELContext(),
                functionMapper);
            out.print("\r\n\r\n");
            out.print("\r\n\r\n");
            // Stays false when the "writeError" attribute is absent. When true, the save-failed
            // banner is printed below the title.
            boolean writeError = false;
            Boolean writeError_b = (Boolean) request.getAttribute("writeError");
            if ((writeError_b != null)) {
                writeError = writeError_b.booleanValue();
            }
            int isIE = 0;
            String userAgent = request.getHeader("user-agent");
            if ((userAgent != null)) {
                // Requires a match after position 0. A header such as "Mozilla/4.0 (compatible;
                // MSIE 6.0)" sets isIE to 1, while one that starts with "MSIE" leaves it at 0.
                if ((userAgent.indexOf("MSIE") > 0)) {
                    isIE = 1;
                }
            }
            String message = (String) request.getAttribute("message");
            out.print("\r\n\r\n");
            String inlineColor = "";
            String additionalStyle = "";
            // Unboxed directly. If the "adding" attribute is missing, a NullPointerException is
            // thrown here, before any form markup is written, and it reaches handlePageException
            // through the catch block.
            boolean adding = ((Boolean) request.getAttribute("adding")).booleanValue();
            String oldServerName = null;
            String serverName = request.getParameter("serverName");
            ServerHostInfo serverInfo = null;
            // Default pattern that admits all IPv4 and IPv6 addresses. It is shown when adding,
            // and when no host is found or its encoded list is blank.
            String allow = "*.*.*.*, [*:*:*:*:*:*:*:*]";
            boolean contextSharing = false;
            String action = null;
            String title = null;
            if (adding == true) {
                action = "/admin/AddServer";
                title = "Add Virtual Server";
                // The chained assignment blanks both names, so any "serverName" parameter is
                // ignored in add mode.
                oldServerName = serverName = "";
            } else {
                action = "/admin/EditServer";
                title = "Configure Virtual Server";
                // Keeps the name that was looked up. The hidden oldServerName field then posts it
                // back even if the user edits the serverName field.
                oldServerName = serverName;
                // The lookup ignores case because the key is lowercased. For example, "Host1" and
                // "HOST1" both look up "host1". A blank name skips the lookup and leaves
                // serverInfo null.
                if (!(ApplAdminServlet.isWhiteSpace(serverName))) {
                    serverInfo = (ServerHostInfo) ServletExec.serverHosts.get(serverName
                        .toLowerCase());
                }
                // An unknown name leaves the defaults in place: the allow-all pattern and context
                // sharing disabled.
                if ((serverInfo != null)) {
                    String allowstring = null;
                    // Combines the host's IPv4 and IPv6 lists into one string. That string
                    // replaces the default only when it is not blank.
                    allowstring = ServletExec.EncodeAllow(serverInfo.allow_ipv4,
                        serverInfo.allow_ipv6);
                    if (!(StringHelper.isWhiteSpace(allowstring))) {
                        allow = allowstring;
                    }
                    contextSharing = serverInfo.isContextSharing();
                }
            }
            String formWidth = null;
            if (isIE != 0) {
                formWidth = "60";
            } else {
                formWidth = "40";
            }
            // Together these two values build the help link. Because helpLinkId is set here, the
            // link carries both the page and link query parameters.
            String helpPage = "virtualServers_help.html";
            String helpLinkId = "config_add_vs";
            out.print("\r\n\r\n");
            out.print("\r\n\r\n");
            out.print("<html>\r\n\r\n<head>\r\n\t<title>");
            out.print(String.valueOf(title));
            out
                .print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
            // Prefixing the context path to every stylesheet, script and image URL keeps the page
            // working under any deployment path.
            out.print(String.valueOf(request.getContextPath()));
            out
                .print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
            out.print(String.valueOf(request.getContextPath()));
            out
                .print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
            out.print("\r\n");
            out.print("<div>\r\n\r\n<FORM ACTION=\"");
            // The context path plus the mode's action, for example "/ctx/admin/EditServer" when
            // the context path is "/ctx".
            out.print(String.valueOf(request.getContextPath() + action));
            out.print("\" METHOD=\"POST\">\r\n\r\n");
            out
                .print("<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out
                .print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out
                .print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
            out.print(String.valueOf(request.getContextPath()));
            out
                .print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
            if (helpLinkId == null) {
                out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
                out.print(String.valueOf(request.getContextPath()
                    + "/admin/help/default.jsp?page=" + helpPage));
                out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
            } else {
                out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
                out.print(String.valueOf(request.getContextPath()
                    + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLinkId));
                out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
            }
            out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out
                .print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n");
            out
                .print("<table width=\"100%\" height=\"11\" background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out
                .print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
            out.print(String.valueOf(request.getContextPath()));
            out
                .print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n");
            out
                .print("<table width=\"100%\" height=\"33\" background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out
                .print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
            out.print(String.valueOf(title));
            out
                .print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
            // The message attribute is printed as given, between the title bar and the form
            // fields.
            if ((message != null)) {
                out.print("\r\n\t");
                out.print(String.valueOf(message));
                out.print("\r\n");
            }
            out.print("\r\n\r\n");
            if ((writeError)) {
                out
                    .print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
            }
            out.print("\r\n");
            out.print("\r\n");
            out.print("\r\n");
            // The hidden oldServerName field is emitted only when editing. Add requests carry no
            // oldServerName field.
            if (!(adding)) {
                out.print("\r\n\t");
                out.print("\r\n<INPUT TYPE=HIDDEN NAME=\"oldServerName\" VALUE=\"");
                out.print(escapeHtml(oldServerName));
                out.print("\">\r\n");
            }
            out.print("\t\t\r\n\r\n\t");
            String TABLE = null;
            TABLE = "<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">";
            out.print(String.valueOf(TABLE));
            out
                .print("\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
            out.print("\r\n\t\t\t\t\t\r\n\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\r\n\t");
            out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">Server Name:</td>\r\n\t\t<td colspan=\"3\" class=\"tdNormal\"><INPUT TYPE=text NAME=\"serverName\" VALUE=\"");
            // In edit mode a missing "serverName" parameter leaves serverName null, which
            // escapeHtml prints as the text "null".
            out.print(escapeHtml(serverName));
            out.print("\" SIZE=30></td>\r\n\t</tr>\r\n\t\t\t\t\t\t\t\t\t\t\r\n\t");
            out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">Allowed IPs:</td>\r\n");
            // When mode is 0, the allow field is rendered disabled. Under HTML form rules a
            // disabled input is not submitted, so the POST then carries no "allow" value.
            if (ServletExec.mode == 0) {
                out.print("\r\n\t\t<td COLSPAN=3 class=\"tdNormal\"><INPUT TYPE=text NAME=\"allow\" VALUE=\"");
                out.print(String.valueOf(allow));
                out.print("\" SIZE=30 disabled=\"true\"></td>\r\n");
            } else {
                out.print("\r\n\t\t<td COLSPAN=3 class=\"tdNormal\"><INPUT TYPE=text NAME=\"allow\" VALUE=\"");
                out.print(String.valueOf(allow));
                out.print("\" SIZE=30></td>\r\n");
            }
            out.print("\r\n\t</tr>\r\n\t\t \t\t\t\t\t\r\n\t");
            out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">Context Sharing:</td>\r\n\t\t<td colspan=\"3\" class=\"tdNormal\">\r\n\t\t\t");
            // Exactly one radio button is prechecked, according to the host's setting or the
            // disabled default, so the form always submits a contextSharing value.
            if (contextSharing) {
                out.print("\r\n\t\t\t\t<input type=radio name=\"contextSharing\" value=\"enabled\" checked>Enabled \r\n\t\t\t\t<input type=radio name=\"contextSharing\" value=\"disabled\">Disabled\r\n\t\t\t");
            } else {
                out.print("\r\n\t\t\t\t<input type=radio name=\"contextSharing\" value=\"enabled\">Enabled \r\n\t\t\t\t<input type=radio name=\"contextSharing\" value=\"disabled\" checked>Disabled\r\n\t\t\t");
            }
            out.print("\r\n\t\t</td>\r\n\t</tr>\t\t \t\t\t\t\t\r\n\t\t\t\t\t\r\n");
            // When mode is 0, a notice of restrictions is printed, and it states that the "Allowed
            // IPs" field is unavailable.
            if (ServletExec.mode == 0) {
                out.print("\r\n\t<tr>\r\n\t\t<td colspan=\"4\" class=\"tdNormal\" ALIGN=CENTER>\r\n\t\t\t<table>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t\t\t<font color=\"red\">\r\n\t\t\t\t\t\t\tIn <b>Development</b> mode, you may use ServletExec for development only with the following restrictions:\r\n\t\t\t\t\t\t\t<UL>\r\n\t\t\t\t\t\t\t<font color=\"red\">\r\n\t\t\t\t\t\t\t\t<LI>ServletExec will process a maximum of ");
                out.print(String.valueOf(3));
                out
                    .print(" concurrent client requests.\r\n\t\t\t\t\t\t\t\t<LI>The \"Allowed IPs\" feature on this page is not available.\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t\t</UL>\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n");
            }
            out.print("\r\n\r\n\t");
            // Reset returns the fields to the values rendered by this request, not to blank
            // values.
            out.print("\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\"></td>\r\n\t\t<td class=\"tdNormal\" colspan=\"3\"><INPUT class=\"button\" TYPE=submit value=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=reset value=\"Reset\"></td>\r\n\t</tr>\r\n\t\t\t\t\t\r\n\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\t\r\n\t");
            String TABLEFOOTER = null;
            TABLEFOOTER = "\t\t</table>\r\n\t</td></tr>\r\n</table>";
            // Closes the inner table opened after TABLE, then the cell, row and outer table that
            // TABLE began.
            out.print(String.valueOf(TABLEFOOTER));
            out.print("\r\n");
            out.print("\r\n");
            out
                .print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out
                .print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
            out.print(String.valueOf(request.getContextPath()));
            out
                .print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Vendor, Inc.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n");
            out
                .print("\r\n</form></div></body></html>");
            out.print("\t\t");
        } catch (Throwable t) {
            pageContext.handlePageException(t);
        } finally {
            // Runs after success or failure, so buffered output is sent and the page context is
            // always released.
            out.flush();
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
