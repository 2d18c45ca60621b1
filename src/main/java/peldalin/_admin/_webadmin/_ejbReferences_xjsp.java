/*
 * Builds the HTML page that lists the EJB references of the web application held in the request
 * attribute applInfo, using the admin URL prefix from the attribute webAppAdminPrefix. _jspService
 * reads these and other request attributes, then writes the header, the banner and any message or
 * error notice, one table row per reference name with its buttons, and finally the footer, all
 * through the page context's writer. Names and the application title go through htmlEscape before
 * entering markup, and names are also URL-encoded for the edit links. All rows, checkboxes and
 * buttons sit in one form posted to SetEjbRef, and each button and edit link carries its operation
 * in the action parameter.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Renders the admin page that lists a web application's EJB references. Each reference name links
 * to its edit form and has a remove checkbox, and the whole form posts to webAppAdminPrefix +
 * "/SetEjbRef".
 */
public final class _ejbReferences_xjsp extends com.newatlanta.servletexec.JspHttpJspPage implements com.newatlanta.servletexec.JspFileDependencies {

  /**
   * Returns the array of the six included fragments, each paired with a timestamp of 0L.
   */
  public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies() {
	 return jsp_na_file_dependencies;
  }

  private com.newatlanta.servletexec.JspFileDependency[] jsp_na_file_dependencies = {
    new com.newatlanta.servletexec.JspFileDependency("/admin/webadmin/init.jspf",0L), 
    new com.newatlanta.servletexec.JspFileDependency("/admin/webadmin/init2.jspf",0L), 
    new com.newatlanta.servletexec.JspFileDependency("/admin/webadmin/header.jspf",0L), 
    new com.newatlanta.servletexec.JspFileDependency("/admin/webadmin/tableHeader.jspf",0L), 
    new com.newatlanta.servletexec.JspFileDependency("/admin/webadmin/tableFooter.jspf",0L), 
    new com.newatlanta.servletexec.JspFileDependency("/admin/webadmin/footer.jspf",0L)
  };


/**
 * The mapper is built from an empty parameter array, so no EL functions are registered for this
 * page.
 */
private com.newatlanta.servletexec.el.FunctionMapperImpl jsp_na_func_mapper = new com.newatlanta.servletexec.el.FunctionMapperImpl(new com.newatlanta.servletexec.JspFunctionMapperParam [0]);

  /**
   * Escapes the five HTML-special characters, so the result fits in element text and in quoted
   * attribute values; for example "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". A null input
   * yields the text "null", the same as String.valueOf would print.
   */
  private static String htmlEscape(String s) {
    if (s == null) {
      return "null";
    }
    // The capacity is only the starting size; each escaped character adds up to five more, and the
    // buffer grows as needed.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Any character not listed here, including non-ASCII text, is appended unchanged.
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

  /**
   * Writes the whole page in one pass. Any Throwable raised here goes to the page context at the
   * catch, and the writer is flushed and the context released in every case.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException {

    // The content type is set before the page context and writer are obtained, so the writer
    // encodes in ISO-8859-1, the same charset the edit links use for URL-encoding.
    response.setContentType("text/html; charset=iso-8859-1");
    javax.servlet.jsp.JspFactory _jspx_factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // Passing false for the session flag means this page does not create or join a session.
    javax.servlet.jsp.PageContext pageContext = _jspx_factory.getPageContext(this, request, response, "null", false, 8, true);
    javax.servlet.ServletConfig config = pageContext.getServletConfig();
    javax.servlet.ServletContext application = pageContext.getServletContext();
    java.lang.Object page = this;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    try {

  // set up Expression evaluators ( Expression Factory and Context )
  javax.el.ExpressionFactory _jspx_exprFactory = _jspx_factory.getJspApplicationContext( application ).getExpressionFactory();
  // Wraps the page's EL context with the empty function mapper created above.
  com.newatlanta.servletexec.el.ELContextWrapper _jspx_elContext = new com.newatlanta.servletexec.el.ELContextWrapper( pageContext.getELContext() ,jsp_na_func_mapper );
out.print("\r\n\r\n");
out.print("\r\n\r\n");
 //  @include file="init.jspf"
 //  @include file="init2.jspf"

	ApplicationInfo applInfo = (ApplicationInfo) request.getAttribute("applInfo");

	// Defaults to false when the action set no writeError attribute; a Boolean true shows the
	// "Settings Save failed" notice further down.
	boolean writeError = false;
	Boolean writeErrorValue = (Boolean) request.getAttribute("writeError");
	if ( writeErrorValue != null ) {
		writeError = writeErrorValue.booleanValue();
	}

	// Only an index above 0 counts. For example, "Mozilla/4.0 (compatible; MSIE 8.0)" has "MSIE"
	// at 25 and sets 1, while a header that starts with "MSIE" (index 0) leaves 0.
	final int MSIE_IE = 1;
	int browserForJavaScript = 0;
	String agentName = request.getHeader("user-agent");
	if (agentName != null && agentName.indexOf("MSIE") > 0) {
		browserForJavaScript = MSIE_IE;
	}

	// When the action did not set a message, the notice block below is skipped.
	String message = (String)request.getAttribute("message");

	String webAppAdminPrefix = (String) request.getAttribute("webAppAdminPrefix");

	
out.print("\r\n\r\n");

String pageTitleAction = ": Manage EJB References";
// With the prefix "/admin/webadmin", this gives "/admin/webadmin/SetEjbRef"; the context path is
// prepended when the form tag is written. A null prefix turns into the text "null/SetEjbRef".
String formAction = webAppAdminPrefix + "/SetEjbRef";

// The keys of this table are the reference names shown in the rows; its values are not read on
// this page. A null applInfo makes this call throw, and the exception goes to handlePageException.
Hashtable ejbRefH = applInfo.getEjbRef();

String helpFilePath = "ejbReferences_help.html";
// Because the link stays null, the first branch of the help link is taken, which leaves out the
// &link= part.
String helpFilePageLink = null;

out.print("\r\n\r\n");
out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
// The name and suffix are joined before escaping, so both parts are escaped; a null name renders
// as "null: Manage EJB References".
out.print(htmlEscape(String.valueOf(applInfo.getName() + pageTitleAction)));
out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
// Every asset URL is the context path plus the admin prefix. With context path "" and prefix
// "/admin/webadmin", the stylesheet resolves to "/admin/webadmin/styleIE.css".
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
out.print(String.valueOf(request.getContextPath() + formAction));
out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");
if (helpFilePageLink == null) {
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
// With the same values, this gives
// "/admin/webadmin/help/default.jsp?page=ejbReferences_help.html", passed to openHelpWindow from
// webadmin.js.
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix +  "/help/default.jsp?page=" + helpFilePath));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
 } else { 
out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix +  "/help/default.jsp?page=" + helpFilePath + "&link=" + helpFilePageLink));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
  }
out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
out.print(htmlEscape(String.valueOf(applInfo.getName() + pageTitleAction)));
out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
 if (message != null) { 
out.print("\r\n\t");
out.print(String.valueOf(message));
out.print("\r\n");
 } 
out.print("\r\n\t\t\r\n");
 if (writeError) { 
out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check the server log file for error messages.</SPAN></P>\r\n");
 } 
out.print("\t\t\r\n\t\r\n");
out.print("\r\n\r\n\t");
out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
out.print("\r\n\t\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">EJB Reference</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Remove</td></tr><tr>\r\n\t</tr>\r\n\t\r\n\t");
// A null table and an empty table are treated the same way: the page shows the "no references" notice
// and only the Add button, without Remove.
if (ejbRefH != null && !ejbRefH.isEmpty()) {

		// Hashtable keys come in the table's internal order, so rows are not sorted by name.
		Enumeration enumEntries = ejbRefH.keys();

		while (enumEntries.hasMoreElements()) {

		// Each key is cast to String. A key of any other type throws ClassCastException, which
		// reaches the catch block below.
		String name = (String)enumEntries.nextElement();
		
out.print("\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" width=\"85%\" class=\"tdNormal\"><a href=\"");
// The name is encoded in the same ISO-8859-1 charset as the response; for example "ejb/my bean"
// becomes "ejb%2Fmy+bean".
out.print(String.valueOf(request.getContextPath() + formAction + "?action=" + "EditEjbRef" + "&refName=" + URLEncoder.encode(name, "ISO-8859-1")));
out.print("\">");
// The link text is escaped so a name containing < or & shows literally and does not break the
// markup.
out.print(htmlEscape(name));
out.print("</a></td>\r\n\t\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input type=checkbox name=\"remove\" value=\"");
// The browser decodes the entities when it posts the form, so SetEjbRef receives the name as
// stored. Every checked box is sent under the same parameter "remove", once per name.
out.print(htmlEscape(name));
out.print("\"></td>\r\n\t\t</tr> \r\n\t\t \r\n\t\t");
}
// Both submit buttons are named "action", so the posted value is the label of the button pressed
// ("Add EJB Reference" or "Remove"). This keeps them apart from the edit links, which send
// action=EditEjbRef in the query string.
out.print("\r\n\t\t\t\r\n\t\t<tr>\t\t\t\r\n\t\t\t<td align=\"center\" width=\"85%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Add EJB Reference\"></td>\r\n\t\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Remove\"></td>\r\n\t\t</tr>\r\n\t\t\r\n\t");
 } else { 
// In the empty case only the Add button is offered, since there is nothing to remove.
out.print("\r\n\t\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdnormal\" colspan=\"2\"><span class=\"alertText\">* There are currently no EJB references defined.</span><p class=\"content\">Click <b>Add EJB Reference</b> to add a reference.</p></td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdnormal\" colspan=\"2\"><p><input class=\"button\" type=submit name=\"action\" value=\"Add EJB Reference\"></p></td>\r\n\t\t</tr>\r\n\t\t\r\n\t");
}
out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n    ");
out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
out.print("     \r\n\t\r\n");
out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Vendor Corp.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
out.print("\r\n");
} catch ( Throwable t) {
      // The page context decides how the error reaches the client. The page was created with the
      // text "null" as its error page argument.
      pageContext.handlePageException(t);
  } finally {
  // The flush comes before the release because the writer belongs to the page context and is
  // handed back to the factory with it.
  out.flush();
    _jspx_factory.releasePageContext(pageContext);
  }
  }
}
