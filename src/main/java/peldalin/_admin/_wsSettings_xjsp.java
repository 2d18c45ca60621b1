/*
 * Renders the admin form for web server settings. On each request it reads the current port,
 * backlog, thread, shutdown and SSL values from the ServletExec server settings and writes them as
 * editable HTML inputs that POST back to /admin/SetWSSettings under the context path. Status text
 * comes from the request attributes "message" and "writeError". A static changed-settings flag on
 * AdminServlet replaces that message with a restart notice. All output goes through a JspWriter
 * from a page context that is opened at the start of _jspService and flushed and released in its
 * finally block.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.ServletExecServer;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A page servlet that also reports the fragment files it depends on through getFileDependencies;
 * its request work all happens in _jspService.
 */
public final class _wsSettings_xjsp extends com.newatlanta.servletexec.JspHttpJspPage implements com.newatlanta.servletexec.JspFileDependencies {

  /**
   * Each entry pairs the path of an included fragment with a long timestamp, one for each of the
   * seven fragments; the array is built once per instance.
   */
  private com.newatlanta.servletexec.JspFileDependency []fileDependencies =
  new com.newatlanta.servletexec.JspFileDependency []{
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L),
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L),
  };
  /**
   * Returns the field itself rather than a copy, so every caller sees the same array instance.
   */
  public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies() {
    return fileDependencies;
  }

  /**
   * Built with an empty parameter array, so no EL functions are mapped; it is only used to wrap
   * the page's EL context below.
   */
  private com.newatlanta.servletexec.el.FunctionMapperImpl functionMapper = new com.newatlanta.servletexec.el.FunctionMapperImpl( new com.newatlanta.servletexec.JspFunctionMapperParam [] {
  } );

  public void
  _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // Set before the page context and its writer are obtained, so the writer encodes the page as
    // ISO-8859-1.
    response.setContentType("text/html; charset=iso-8859-1");

    javax.servlet.jsp.JspFactory jsp_factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // The page context supplies the config, the application context and the writer used below; the
    // false argument means no HTTP session is requested for this page.
    javax.servlet.jsp.PageContext pageContext = jsp_factory.getPageContext(this, request, response, "null", false, 8, true);
    javax.servlet.ServletConfig config = pageContext.getServletConfig();
    javax.servlet.ServletContext application = pageContext.getServletContext();
    _wsSettings_xjsp page = this;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    // Everything from here to the final footer runs inside one try, so any Throwable, including a
    // ClassCastException from a wrongly typed request attribute, goes to handlePageException.
    try {
      jsp_factory.getJspApplicationContext(application).getExpressionFactory();
      javax.el.ELContext elContext = new com.newatlanta.servletexec.el.ELContextWrapper(pageContext.getELContext(), functionMapper);
  
      out.print("\r\n\r\n");
      
  boolean writeError = false;
  // A missing attribute leaves writeError false; only a Boolean is accepted, since any other type
  // fails the cast.
  Boolean writeErrorAttribute = (Boolean)request.getAttribute("writeError");
  if (writeErrorAttribute != null) writeError = writeErrorAttribute.booleanValue();
  
  int index=0, msie=0;
  String userAgent = request.getHeader("user-agent");
  // The check needs "MSIE" after position 0, so a header that begins with "MSIE" leaves msie at 0.
  if (userAgent != null && userAgent.indexOf("MSIE") > 0) {
      msie=1;
  }
  
  // The message is taken as ready-made HTML and printed later without escaping, so whoever sets it
  // supplies the markup.
  String message = (String)request.getAttribute("message");

  
      out.print("\r\n\r\n");
      
	String title = "Web Server Settings";
	String settingsAction = "/admin/SetWSSettings";
	
	// When the static flag is set, the restart notice replaces any message passed in the request,
	// so the caller's message is dropped.
	if (AdminServlet.wsSettingsChanged) {
	   message = "<P CLASS=\"errorText\">! Web Server Settings have been modified. Restart ServletExec for changes to take effect.</P>";
	}	   
	
	String helpPage = "wsSettings_help.html";
	String helpLink = null;
	
  
      out.print("\r\n\r\n");
      out.print("\r\n\r\n");
	//	   xxxxxxxxx	PAGE BODY	xxxxxxxxx
	
      out.print("<html>\r\n\r\n<head>\r\n\t<title>");
      out.print(String.valueOf(title ));
      out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
      out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
      out.print(String.valueOf(request.getContextPath() + settingsAction));
      out.print("\" METHOD=\"POST\">\r\n\r\n");
      out.print("<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
      // With helpLink null the URL has only the page parameter; for context path "/ctx" it becomes
      // "/ctx/admin/help/default.jsp?page=wsSettings_help.html". A non-null helpLink would add
      // "&link=" followed by its value.
      if (helpLink == null) { 
	    
      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
      } else { 
	    
      out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
      } 
      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>");
      out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print(String.valueOf(title));
      out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
// Printed only when non-null, as raw markup between the title bar and the settings table.
if (message != null) {
      out.print("\r\n\t");
      out.print(String.valueOf(message));
      out.print("\r\n");
}
      out.print("\r\n\r\n");
// Shown in addition to any message, so a failed save can show both the restart notice and this
// error.
if (writeError) { 

      out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
 }
      out.print("\r\n");
      out.print("\r\n");

      out.print("\r\n\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
      out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" class=\"tdHeader\">Port:</td>\r\n\t\t<td class=\"tdNormal\" nowrap><input type=text size=17 name=\"port\" \r\n\t\t\tvalue=\"");
      // Each field reads the settings object again through ServletExecServer.getSettings() and
      // prints the value with String.valueOf, so a null value would appear as the text "null".
      out.print(String.valueOf(ServletExecServer.getSettings().getPort()));
      out.print("\"></td>\r\n\t</tr> \r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" class=\"tdHeader\">Back Log:</td>\r\n\t\t<td class=\"tdNormal\" nowrap><input type=text size=17 name=\"backlog\" \r\n\t\t\tvalue=\"");
      out.print(String.valueOf(ServletExecServer.getSettings().getBackLog()));
      out.print("\"></td>\r\n\t</tr> \r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" class=\"tdHeader\">Min. Threads:</td>\r\n\t\t<td class=\"tdNormal\" nowrap><input type=text size=17 name=\"minThreads\" \r\n\t\t\tvalue=\"");
      out.print(String.valueOf(ServletExecServer.getSettings().getMinThreads()));
      out.print("\"></td>\r\n\t</tr> \r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" class=\"tdHeader\">Max. Threads:</td>\r\n\t\t<td class=\"tdNormal\" nowrap><input type=text size=17 name=\"maxThreads\" \r\n\t\t\tvalue=\"");
      out.print(String.valueOf(ServletExecServer.getSettings().getMaxThreads()));
      out.print("\"></td>\r\n\t</tr> \r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" class=\"tdHeader\">Shutdown Wait Period:</td>\r\n\t\t<td class=\"tdNormal\" nowrap><input type=text size=17 name=\"shutdownWaitPeriod\" \r\n\t\t\tvalue=\"");
      out.print(String.valueOf(ServletExecServer.getSettings().getShutdownWaitPeriod()));
      out.print("\"></td>\r\n\t</tr> \r\n\t\r\n\t");
      out.print("\r\n\t<tr><td colspan=2 height=2 bgcolor=#ffffff></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td align=\"right\" class=\"tdHeader\" width=\"40%\">SSL:</td>\r\n\t\t");
// Exactly one of the two radio buttons is checked: Enabled when getSSL() is true, Disabled
// otherwise.
if (ServletExecServer.getSettings().getSSL() == true ) { 
      out.print("\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t<input type=radio name=\"ssl\" value=\"true\" checked>Enabled\r\n\t\t\t\t<input type=radio name=\"ssl\" value=\"false\">Disabled\r\n\t\t\t</td>\r\n\t\t");
 } else { 
      out.print("\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t<input type=radio name=\"ssl\" value=\"true\">Enabled\r\n\t\t\t\t<input type=radio name=\"ssl\" value=\"false\" checked>Disabled\r\n\t\t\t</td>\r\n\t\t");
 } 
      out.print("\r\n\t\t\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" class=\"tdHeader\" width=\"40%\">Client Authentication:</td>\r\n\t\t");
// The numeric client-auth setting maps to the radio buttons as 0 to None and 1 to Optional. Any
// other value, for example 2 or -1, falls to the last branch and checks Required.
if (ServletExecServer.getSettings().getSSLClientAuth() == 0) { 
      out.print("\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t<input type=radio name=\"clientAuth\" value=\"none\" checked>None\r\n\t\t\t\t<input type=radio name=\"clientAuth\" value=\"optional\">Optional\r\n\t\t\t\t<input type=radio name=\"clientAuth\" value=\"required\">Required\r\n\t\t\t</td>\r\n\t\t");
 } else if (ServletExecServer.getSettings().getSSLClientAuth() == 1) { 
      out.print("\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t<input type=radio name=\"clientAuth\" value=\"none\">None\r\n\t\t\t\t<input type=radio name=\"clientAuth\" value=\"optional\" checked>Optional\r\n\t\t\t\t<input type=radio name=\"clientAuth\" value=\"required\">Required\r\n\t\t\t</td>\r\n\t\t");
 } else { 
      out.print("\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t<input type=radio name=\"clientAuth\" value=\"none\">None\r\n\t\t\t\t<input type=radio name=\"clientAuth\" value=\"optional\">Optional\r\n\t\t\t\t<input type=radio name=\"clientAuth\" value=\"required\" checked>Required\r\n\t\t\t</td>\r\n\t\t");
 } 
      out.print("\r\n\t\t\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" class=\"tdHeader\">Key Store:</td>\r\n\t\t<td class=\"tdNormal\" nowrap><input type=text size=75 name=\"keyStore\" \r\n\t\t\tvalue=\"");
      // The key store path is written straight into the value attribute with no escaping.
      out.print(String.valueOf(ServletExecServer.getSettings().getSSLKeyStoreFile()));
      out.print("\"></td>\r\n\t</tr> \r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" class=\"tdHeader\">Key Store Password:</td>\r\n\t\t<td class=\"tdNormal\" nowrap><input type=password size=17 name=\"keyStorePass\" \r\n\t\t\tvalue=\"");
      // Both password inputs are written with an empty value, so stored passwords never appear in
      // the page and a submit sends whatever the user types, empty if nothing.
      out.print("\"></td>\r\n\t</tr> \r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" class=\"tdHeader\">Key Password:</td>\r\n\t\t<td class=\"tdNormal\" nowrap><input type=password size=17 name=\"keyPass\" \r\n\t\t\tvalue=\"");
      // Both submit buttons post the same form; the server tells them apart by the submitted name,
      // Submit or setDefaults, while Reset only restores the values rendered here.
      out.print("\"></td>\r\n\t</tr> \r\n\t\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t<input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;\r\n\t\t\t<input class=\"button\" type=\"reset\" value=\"Reset\">&nbsp;\r\n\t\t\t<input class=\"button\" type=\"Submit\" name=\"setDefaults\" value=\"Set Defaults\">\r\n\t\t</td>\r\n\t</tr> \r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\t\t\r\n\t\r\n\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\r\n\r\n");
      out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Vendor Company, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
    } catch (Throwable e) {
      // A Throwable raised after part of the page was written is handed to the page context to
      // handle rather than rethrown from here.
      pageContext.handlePageException(e);
    } finally {
      // The flush must come before the release so buffered output reaches the response before the
      // page context is given back to the factory; both run even after an exception.
      out.flush();
      jsp_factory.releasePageContext(pageContext);
    }
  }
}
