/*
 * Renders the HTML form used to add or edit one environment entry of a web application, posting to
 * AddEnvEntry or EditEnvEntry under the admin prefix. _jspService reads the request attributes the
 * forwarding code must set (applInfo, adding, webAppAdminPrefix, and optionally writeError and
 * message), then fills the form fields from the request parameters. In edit mode it replaces those
 * fields with the stored EnvEntry found by name. Field values pass through escapeHtml before they
 * go into attribute values. All output goes through the page context's writer, which is flushed
 * and released in the finally block whatever happens.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.EnvEntry;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _editEnvEntry_xjsp extends JspHttpJspPage implements JspFileDependencies {

/**
 * Six included page fragments, each paired with a long value. The array is built once per page
 * instance and handed out by getFileDependencies.
 */
private JspFileDependency[] fileDependencies = {
	new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L),
	new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L),
	new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L),
	new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L),
	new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000L),
	new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L)
};

/**
 * Returns the field itself rather than a copy, so a caller that changes an element changes what
 * every later call sees.
 */
public JspFileDependency[] getFileDependencies() {
    return fileDependencies;
}

/**
 * Built with an empty parameter array, so the mapper holds no functions. It is wrapped around the
 * page's EL context in _jspService.
 */
private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[] { 
});

// Escapes text for use inside an HTML attribute value
private static String escapeHtml(String s) {
    // s must not be null, since s.length() throws on null. The capacity is only a starting size;
    // each escaped character adds several more. Example: a"b<c becomes a&quot;b&lt;c.
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        // Only these five characters are replaced; all others are copied unchanged. Since & is
        // escaped too, text that already holds an entity is escaped again: &amp; becomes
        // &amp;amp;.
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

	response.setContentType("text/html; charset=iso-8859-1");

	JspFactory factory = JspFactory.getDefaultFactory();

	// Requests no HTTP session (false) and turns on autoflush (true). The writer used below comes
	// from this context, so the context must be released in the finally block.
	PageContext pageContext = factory.getPageContext(this, request, response, "null", false, 8, true); 

	pageContext.getServletConfig();
	ServletContext servletContext = pageContext.getServletContext();
	JspHttpJspPage page = this;
	JspWriter out = pageContext.getOut();

	try {
	    // begin pageContext initializers 
	    factory.getJspApplicationContext(servletContext).getExpressionFactory();
	    new ELContextWrapper(pageContext.getELContext(), functionMapper); 

	    // end pageContext initializers 

	    out.print("\r\n\r\n");
	    out.print("\r\n\r\n");
	    out.print("");

    ApplicationInfo applInfo = (ApplicationInfo) request.getAttribute("applInfo");


    // set when saving the settings failed
    boolean writeError=false;
    Boolean writeErrorAttr = (Boolean) request.getAttribute("writeError");
    // A missing attribute leaves writeError false, so the error banner appears only when the
    // attribute is explicitly TRUE.
    if (writeErrorAttr != null) writeError = writeErrorAttr.booleanValue();

    // Determine if client is MSIE
    int msie=0;
    String userAgent = request.getHeader("user-agent");
    // Needs "MSIE" after the first character. For "Mozilla/4.0 (compatible; MSIE 6.0)" indexOf
    // returns 25, so msie becomes 1. A header with no MSIE gives -1, and the value stays 0.
    if (userAgent != null && userAgent.indexOf("MSIE") > 0) msie=1;

    // message to display at top of page  
    String message=(String) request.getAttribute("message");
	
    // web-app Admin prefix
    String webAppAdminPrefix = (String) request.getAttribute("webAppAdminPrefix");

    out.print("\r\n\r\n");
    out.print("");

    // The "adding" attribute is required. If it is null, unboxing throws NullPointerException,
    // which the catch block below passes to handlePageException.
    boolean addingElement = ((Boolean) request.getAttribute("adding")).booleanValue();

    String ed = "";
    EnvEntry envEntry = null;

    // Form values from the request parameters
    String name = request.getParameter("entryName");
    String value = request.getParameter("value");
    String description = request.getParameter("description");
    String type = request.getParameter("type");

    // required page variables for help link 
    String formAction;
    String helpPage;
    String helpLink;;
    String webAppTitle;
    
    helpPage = "envEntries_help.html";

    if (addingElement) {
        helpLink = "config_add_env";
        formAction=webAppAdminPrefix + "/AddEnvEntry";
        webAppTitle = " : Add an Environment Entry";
    }
    else { 
        helpLink = "config_add_env";
        formAction=webAppAdminPrefix  + "/EditEnvEntry";
        webAppTitle = " : Edit Environment Entry";

        // The entry is looked up by the submitted name. If none is found, value, type and
        // description keep their request-parameter values instead of being cleared.
        envEntry = (EnvEntry) (applInfo.getEnvEntry()).get(name);
        if (envEntry != null) {
            value = envEntry.getValue();
            type = envEntry.getType();
            description = envEntry.getDescription();
        }
    } 

    // wider input fields for IE
    
    String defaultInputSize=msie!=0?"80":"70";

    out.print("\r\n \r\n");
    out.print("<HTML>\r\n\r\n");
	
	    out.print("<head>\r\n");
	    out.print("\t<title>\"");
        out.print(applInfo.getName() + webAppTitle);
        out.print("\"</title>\r\n");
    	out.print("\t<link rel=\"stylesheet\" href=\"");
        out.print(request.getContextPath() + webAppAdminPrefix + "/styleIE.css");
        out.print("\" type=\"text/css\">\r\n");
    	out.print("\t<script LANGUAGE=\"JavaScript\" SRC=\"");
        out.print(request.getContextPath() + webAppAdminPrefix + "/webadmin.js");
        out.print("\" TYPE=\"text/javascript\"></script>\t\r\n");
    	out.print("</head>\r\n\r\n");

    	out.print("<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n");
    
	out.print("<div>\r\n\r\n");

    out.print("<FORM ACTION=\"");
    out.print(request.getContextPath() + formAction);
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
	out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");


    if (helpLink == null) {
	out.print("\r\n");
	out.print("\t\t\t\t\t\r\n");
	out.print("\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
    out.print(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage);
    out.print("','');\">Help</a>\r\n");
	out.print("\t\t\t\t\t\t\r\n");
	out.print("\t\t\t\t\t\t");
    }
    else {
	out.print("\r\n");
	out.print("\t\t\t\t\t\t\t\r\n");
	out.print("\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
    // With helpPage "envEntries_help.html" and helpLink "config_add_env", the URL ends
    // "/help/default.jsp?page=envEntries_help.html&link=config_add_env". webadmin.js, loaded in
    // the head, is the script that defines openHelpWindow.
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
	// The title bar shows the application name followed by the mode suffix, for example "myApp :
	// Edit Environment Entry".
	out.print(applInfo.getName() + webAppTitle);
	out.print("</td>\r\n");
	out.print("\t</tr>\r\n");	
	out.print("</table>\r\n\r\n");

    // Printed verbatim, with no escaping, between the title bar and the error banner. It is
    // skipped when the attribute is absent.
    if (message != null) {
        out.print("\r\n\t");
        out.print(message);
        out.print("\r\n");
    }
    out.print("\r\n\t\t\r\n");

    if (writeError) { 
        out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
    }
    out.print("\t\t\r\n\t\r\n");
    out.print("\r\n\t\t\r\n");
    // Only edit mode writes this hidden field, so the POST carries the entry's name from when the
    // form was built, alongside a possibly changed entryName. String.valueOf turns a null name
    // into the text "null", so escapeHtml never receives null.
    if (addingElement == false) {
        out.print("\r\n\t<INPUT TYPE=HIDDEN NAME=\"oldentryName\" VALUE=\"");
        out.print(escapeHtml(String.valueOf(name)));
        out.print("\">\r\n");
    }
    out.print("\t\r\n");
	out.print("\t\r\n");
	out.print("\t");
	out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n");
	out.print("\t<tr><td width=\"18%\">&nbsp;\r\n");
	out.print("\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
	out.print("\r\n");
	out.print("\t");
	out.print("\r\n");
	out.print("\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr> \r\n");
	out.print("\t\t\r\n");
	out.print("\t");
	out.print("\r\n");
	out.print("\t<tr>\r\n");
	out.print("\t\t<td align=\"right\" width=\"20%\" class=\"tdHeader\">Name:</td>\r\n");
	out.print("\t\t<td class=\"tdNormal\">&nbsp;&nbsp;<INPUT class=\"button\" TYPE=TEXT NAME=\"entryName\" VALUE=\"");
	// The null check is needed because escapeHtml calls length() on its argument. A missing
	// parameter renders as an empty field.
	out.print((name == null) ? "" : escapeHtml(name));
	out.print("\" SIZE=\"");
	out.print(defaultInputSize);
	out.print("\"></td>\r\n");
	out.print("\t</tr>\r\n");
	out.print("\t\t\t\r\n");
	out.print("\t");
	out.print("\r\n");
	out.print("\t<tr>\r\n");
	out.print("\t\t<td align=\"right\" width=\"20%\" class=\"tdHeader\">Value:</td>\r\n");
	out.print("\t\t<td class=\"tdNormal\">&nbsp;&nbsp;<INPUT class=\"button\" TYPE=TEXT NAME=\"value\" VALUE=\"");
	// In edit mode this shows the stored value when the entry was found. Otherwise it shows the
	// submitted parameter.
	out.print((value == null) ? "" : escapeHtml(value));
	out.print("\" SIZE=\"");
	out.print(defaultInputSize);
	out.print("\"></td>\r\n");
	out.print("\t</tr>\r\n");
	out.print("\t\t\t\r\n");
	out.print("\t");
	out.print("\r\n");
	out.print("\t<tr>\r\n");
	out.print("\t\t<td align=\"right\" width=\"20%\" class=\"tdHeader\">Type:</td>\r\n");
	out.print("\t\t<td class=\"tdNormal\">&nbsp;&nbsp;<INPUT class=\"button\" TYPE=TEXT NAME=\"type\" VALUE=\"");
	out.print((type == null) ? "" : escapeHtml(type));
	out.print("\" SIZE=\" ");
	out.print(defaultInputSize);
	out.print("\"></td>\r\n");
	out.print("\t</tr>\r\n");
	out.print("\t\t\t\r\n");
	out.print("\t");
	out.print("\r\n");
	out.print("\t<tr>\r\n");
	out.print("\t\t<td align=\"right\" width=\"20%\" class=\"tdHeader\">Description:</td>\r\n");
	out.print("\t\t<td class=\"tdNormal\">&nbsp;&nbsp;<INPUT class=\"button\" TYPE=TEXT NAME=\"description\" VALUE=\"");
	out.print((description == null) ? "" : escapeHtml(description));
	out.print("\" SIZE=\" ");
	out.print(defaultInputSize);
	out.print("\"></td>\r\n");
	out.print("\t</tr>\r\n");
	out.print("\r\n");
	out.print("\t");
	out.print("\r\n");
	out.print("\t<tr>\r\n");
	out.print("\t\t<td class=\"tdNormal\">&nbsp;</td>\r\n");
	// Reset restores the values written into the VALUE attributes above, not empty fields.
	out.print("\t\t<td colspan=\"2\" class=\"tdNormal\"><p>&nbsp;<INPUT class=\"button\" TYPE=submit VALUE=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=reset VALUE=\"Reset\"></p></td>\r\n");
	out.print("\t</tr>\r\n");
	out.print("\t\r\n");
	out.print("\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n");
	out.print("\r\n");
	out.print("    ");
	out.print("\t\t</table>\r\n");
	out.print("\t</td></tr>\r\n");
	out.print("</table>");
	out.print("     \r\n");
	out.print("\t\t\t\t\t\t\r\n");
	out.print("");
	out.print("<br>&nbsp;\r\n");
	out.print("<br>&nbsp;\r\n");
	out.print("<br>&nbsp;\r\n");
	out.print("\r\n");
	// Footer band of fixed 35-pixel height, with the image paths built from the context path and
	// admin prefix like the header images.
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
	out.print("    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Vendor Corp.</font></a></b> All rights reserved.</center></td>\r\n");
	out.print("</tr>\r\n");
	out.print("\r\n");
	out.print("</table>\r\n");
	out.print("\r\n");
	out.print("</FORM></div></body></HTML>");

	} catch (Throwable t) {
		pageContext.handlePageException(t);
	} finally {
		// Flushing first pushes any buffered HTML to the response before the page context, which
		// owns out, is returned to the factory. The page context must not be used after
		// releasePageContext.
		out.flush();
		factory.releasePageContext(pageContext);
	}
}

}
