/*
 * Renders the HTML error page shown when adding a web application fails, built entirely from
 * request attributes set before this page runs. _jspService reads the failure flags (dirProblem,
 * missingWebXml, writeError), the application's name, path and location, and a Vector of problem
 * strings. It then writes a header and error text, followed by either a generic failure notice or
 * a numbered table of problems. When the directory structure is at fault and the location has no
 * war extension, the form also offers a button that posts hidden copies of the settings to
 * CreateAppDirectoryStructure. The page context obtained at the start is flushed and released in a
 * finally block on every path, including the early return.
 */
package peldalin._admin;

import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Serves the request in _jspService and reports, through getFileDependencies, the fragment files
 * this page was built from, each paired with a long timestamp.
 */
public final class _addApplicationErrors_xjsp extends JspHttpJspPage implements JspFileDependencies {

    // JspFileDependencies implementation...

    private JspFileDependency[] jsp_na_file_dependencies = {
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L),
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L),
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L)
    };

    /**
     * Returns the same array instance on every call, not a copy, so a caller that writes into it
     * changes what later calls see.
     */
    public JspFileDependency[] getFileDependencies() {
        return jsp_na_file_dependencies;
    }

    /**
     * Built with an empty parameter array, so no EL functions are mapped; the mapper is only
     * handed to the ELContextWrapper in _jspService.
     */
    private FunctionMapperImpl jsp_na_func_mapper = new
        FunctionMapperImpl(new JspFunctionMapperParam[] {
    });

    // Escapes text for use inside an HTML attribute value.
    private static String escapeHtml(String text) {
        // Replaces the five characters that can end or alter an attribute value, e.g. a<b "x"
        // becomes a&lt;b &quot;x&quot;. A null text throws NullPointerException; every caller here
        // passes String.valueOf, so null arrives as the text "null".
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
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
            throws ServletException, IOException {

        // Set before the page context and writer are obtained and before anything is printed, so
        // the ISO-8859-1 charset applies to the whole response.
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory factory = JspFactory.getDefaultFactory();
        // The error page URL is the literal text "null", not a null reference; no session is
        // requested, the buffer argument is 8 and autoflush is on.
        PageContext pageContext = factory.getPageContext(this, request, response,
                                                         "null", false, 8, true);
        javax.servlet.ServletConfig config = pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        Object page = this;
        JspWriter out = pageContext.getOut();
        try {
            // Create ExpressionFactory and ELContext wrapper...
            factory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);

            out.print("\r\n\r\n");
            out.print("\r\n\r\n");

// saveFailed stays false when the writeError attribute is absent; an attribute of another type
// throws ClassCastException, which the catch below passes to handlePageException.
boolean saveFailed = false;

Boolean writeError   = (Boolean) request.getAttribute("writeError");
if (writeError != null) {
   saveFailed = writeError.booleanValue();
}

int msieFlagSet = 0;
String userAgent = request.getHeader("user-agent");
if (userAgent != null) {
   if (userAgent.indexOf("MSIE") > 0) msieFlagSet = 1;
}

String message = (String) request.getAttribute("message");

            out.print("\r\n\r\n");
            // Both flags are unboxed directly, so the dirProblem and missingWebXml attributes must
            // be set as Booleans; a missing one throws NullPointerException, which ends up in
            // handlePageException.
            boolean dirProblem         = ((Boolean) request.getAttribute("dirProblem")).booleanValue();
boolean missingWebXml      = ((Boolean) request.getAttribute("missingWebXml")).booleanValue();
String  applLocation       = (String) request.getAttribute("applLocation");
String  applPath           = (String) request.getAttribute("applPath");
String  applName           = (String) request.getAttribute("applName");
Vector  errorVec           = (Vector) request.getAttribute("errorVec");

// Escaped both times it is printed, in the title element and in the header bar; a missing applName
// yields "Application: null".
String title = "Application: " + applName;

String createAction = "/admin/CreateAppDirectoryStructure";
String errorMessage;


// Both branches assign errorMessage, so it is non-null when checked before printing; its text is
// raw HTML and is printed without escaping.
if (dirProblem) {
   errorMessage = "<P CLASS=\"errorText\">! ERROR: Unable to Add the Web Application. It lacks the necessary Directory Structure and/or Files.</p>";
} else {
   errorMessage = "<P CLASS=\"errorText\">! ERROR: Unable to Add the Web Application.</p>";
}


// Joined into the help URL below, giving a query of
// page=applications_help.html&link=add_app_error.
String helpPage = "applications_help.html";
String helpLink = "add_app_error";
            out.print("\r\n\r\n");
            out.print("\r\n");
            out.print("\r\n");

            out.print("\r\n\r\n");
            out.print("<html>\r\n\r\n<head>\r\n\t<title>");
            out.print( escapeHtml(String.valueOf(title)) );
            out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
            out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
            // The form opened here wraps the rest of the page, and both footers close it. With a
            // context path of "/ctx" it posts to "/ctx/admin/CreateAppDirectoryStructure".
            out.print( String.valueOf(request.getContextPath() + createAction) );
            out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
 // helpLink is assigned a value above, so this page takes the else branch and adds the link
 // parameter to the help URL.
 if (helpLink == null) {
            out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
            out.print( String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage) );
            out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
 } else {
            out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
            out.print( String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage +
            "&link=" + helpLink) );
            out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
 }
            out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
            out.print( escapeHtml(String.valueOf(title)) );
            out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
 if (errorMessage != null) {
            out.print("\r\n\t");
            out.print( String.valueOf(errorMessage) );
            out.print("\r\n");
 }
            out.print("\r\n\r\n");
 // Printed in addition to errorMessage, driven by the writeError attribute read earlier.
 if (saveFailed) {
            out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
 }
            out.print("\r\n");
            out.print("\r\n\t\t\r\n");

int warFile     = 0;
// Marks the location as a war archive when the text after its last dot is "war", ignoring case.
// For "C:/apps/shop.WAR" the suffix "WAR" matches and warFile becomes 1. "shop." fails the length
// guard, and "/a.b/app" gives "b/app", which does not match. A null applLocation throws
// NullPointerException.
int dotIndex    = applLocation.lastIndexOf(".");

if (dotIndex != -1 &&  dotIndex + 1 < applLocation.length() ) {
   if (applLocation.substring(dotIndex + 1).equalsIgnoreCase("war")) {
      warFile = 1;
   }
}

// With no problem list, the page prints a generic notice, the footer and the closing form, body
// and html tags itself, then returns.
if (errorVec == null  ||  errorVec.size() == 0) {
            out.print("\r\n\r\n\t<P CLASS=\"errorText\">! ERROR: Unable to determine the precise cause of failure. Check ServletExec.log for error messages.</p>\r\n\t\r\n\t");
            out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Sample Software Corp.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
            out.print("\r\n\t\r\n\t");
 // Returning inside the try still runs the finally block, so the output is flushed and the page
 // context released exactly as on the normal path.
 return;
}
            // These hidden fields carry the application's settings back with the create request,
            // escaped so that quotes in a path cannot end the attribute value.
            out.print("\r\n\r\n\t<input type=\"hidden\" name=\"applName\"  value=\"");
            out.print( escapeHtml(String.valueOf(applName)) );
            out.print("\">\r\n\t<input type=\"hidden\" name=\"applPath\"  value=\"");
            out.print( escapeHtml(String.valueOf(applPath)) );
            out.print("\">\r\n\t<input type=\"hidden\" name=\"applLocation\" value=\"");
            out.print( escapeHtml(String.valueOf(applLocation)) );
            out.print("\">\r\n\t\t\t\r\n\t");
            // Echoes three request parameters unchanged; a missing parameter is sent back as the
            // literal text "null" through String.valueOf.
            out.print("\r\n\t<input type=\"hidden\" name=\"naExtensions\" value=\"");
            out.print( escapeHtml(String.valueOf(request.getParameter("naExtensions"))) );
            out.print("\">\r\n\t<input type=\"hidden\" name=\"fileCaching\" value=\"");
            out.print( escapeHtml(String.valueOf(request.getParameter("fileCaching"))) );
            out.print("\">\r\n\t<input type=\"hidden\" name=\"serveStatic\" value=\"");
            out.print( escapeHtml(String.valueOf(request.getParameter("serveStatic"))) );
            out.print("\">\r\n\t\t\t\r\n\t");
            out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
            out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\r\n\t<tr>\r\n\t\t<td class=\"tdHeader\">Problem Number</td>\r\n\t\t<td class=\"tdHeader\">The Problem</td>\r\n\t</tr>\r\n\t\t\r\n\t");

	String problem = null;

	// Show the user the problems.
	for (int i = 0; i < errorVec.size(); i++) {
	  // Each element is cast to String, so any other element type throws ClassCastException. Rows
	  // are numbered from 1, printing i + 1, so the first problem shows as "1".
	  problem = (String) errorVec.elementAt(i);
            out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\" width=\"10%\">");
            out.print( String.valueOf(i + 1) );
            out.print("</td>\r\n\t\t<td align=\"left\" class=\"tdNormal\" width=\"90%\">");
            out.print( String.valueOf(problem) );
            out.print("</td>\r\n\t</tr>\r\n\t\r\n\t");
}
            out.print("\r\n\t\t\r\n\r\n\t");
            out.print("\t   \r\n\t");

    // If the directory is empty, offer to create
    // the resources needed.
    if (dirProblem  &&  warFile == 0) {
        
            // Reached only for a directory problem on a non-war location. The submit button posts
            // every hidden field plus an empty createResourcesForm field, while the second button
            // only goes back in browser history and posts nothing.
            out.print(" \r\n\t\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\" colspan=\"2\">\r\n\t\t\t<input class=\"button\" type=\"submit\" name=\"create\" value=\"Deploy / Create Missing Resources\">\r\n\t\t\t<input type=\"hidden\" name=\"createResourcesForm\" value=\"\">\r\n\t\t\t");
 // The checkbox appears, checked by default, only when web.xml is reported missing. Unchecking it
 // omits the createWeb.xml parameter from the post.
 if (missingWebXml) {
            out.print("\r\n\t\t\t&nbsp;<input type=\"checkbox\" name=\"createWeb.xml\" value=\"createWeb.xml\" checked>&nbsp;Create web.xml file\r\n\t\t\t");
} 
            out.print("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t \t<td class=\"tdNormal\" colspan=\"2\" align='left'>\r\n\t\t\t<input class=\"button\" type=\"button\" name=\"doNotCreate\"  value=\"Modify Configuration\" onClick=\"history.back();\">\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t");
 
 } 
            out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\r\n\t");
            out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
            out.print("\r\n\r\n");
            out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
            out.print( String.valueOf(request.getContextPath()) );
            out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Sample Software Corp.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
            out.print("\r\n");
        } catch (Throwable e) {
            // Every Throwable raised while rendering goes here, including the cast and unboxing
            // failures from attributes that are missing or of the wrong type.
            pageContext.handlePageException(e);
        } finally {
            // Runs on every exit, including the early return, so buffered output is written and
            // the page context released once per request.
            out.flush();
            factory.releasePageContext(pageContext);
        }
    }
}
