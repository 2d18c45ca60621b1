/*
 * Renders an HTML admin page that lists, for each web application held in the request's
 * ServerHostInfo, its current active, swapped and maximum active session counts, with totals and
 * per-application reset checkboxes. _jspService reads its inputs from request attributes (info,
 * message, writeError, newRefreshInterval) or from the query string. It then sets a Refresh header
 * so the browser reloads the page on a timer, and writes the header, session table,
 * refresh-interval form and footer through the page's JspWriter. The form posts back to
 * SetMonSessions under the context path. The refresh interval survives reloads by being written
 * into the Refresh URL's query string.
 */
package peldalin._admin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServerHostInfo;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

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
 * The request method does all the work; both fields are set once at construction and only read
 * afterwards.
 */
public final class _monSessions_xjsp extends JspHttpJspPage
 implements JspFileDependencies
{
 
 // --- file dependencies ---
 
 private JspFileDependency[] jsp_na_file_dependencies = {
  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L), 
  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L), 
  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L), 
  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L), 
  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L), 
  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L), 
  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L), 
 };
 /**
  * Returns the field itself rather than a copy, so a change a caller makes to an entry is seen by
  * later callers.
  */
 public JspFileDependency[] getFileDependencies() { return jsp_na_file_dependencies; }
 
 // --- Function mapper ---
 private FunctionMapperImpl jsp_na_func_mapper = new FunctionMapperImpl(new JspFunctionMapperParam[] {
});
 
 /**
  * Produces the whole response in one pass, reading request data before writing the markup that
  * uses it; any Throwable from any step goes to handlePageException.
  */
 public void _jspService(HttpServletRequest request, HttpServletResponse response)  throws ServletException, IOException {
  
  // Set before the page context is obtained, so the writer it supplies encodes output as
  // ISO-8859-1.
  response.setContentType("text/html; charset=iso-8859-1");
  
  JspFactory jspFactory = JspFactory.getDefaultFactory();
  // Asks for a page context with no session and an auto-flushing buffered writer.
  PageContext pageContext = jspFactory.getPageContext(this, request, response, "null", false, 8, true);
  ServletConfig config = pageContext.getServletConfig();
  ServletContext application = pageContext.getServletContext();
  _monSessions_xjsp page = this;
  JspWriter out = pageContext.getOut();
  
  try {
   
   ExpressionFactory expressionFactory = jspFactory.getJspApplicationContext(application).getExpressionFactory();
   // Wraps the page's EL context with the empty function mapper above.
   ELContextWrapper ctx = new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper); 
   
   out.print("\r\n\r\n");
   out.print("\r\n\r\n");
   boolean writeError = false;
 // The attribute is optional; it is unboxed only when present, so a missing attribute leaves
 // writeError false instead of throwing.
 Boolean writeErrorAttr = 
 (Boolean) request.getAttribute("writeError");

 if (writeErrorAttr != null) {
  writeError = writeErrorAttr;
 }
 int count = 0;
 String userAgent = request.getHeader("user-agent");

 boolean isMsie;
 if (userAgent != null && userAgent.indexOf("MSIE") > 0) {
  isMsie = true;
 }

 // Optional text shown under the title; when null, nothing is printed for it.
 String message = 
 (String) request.getAttribute("message");
   out.print("\r\n\r\n");
  // title appears twice, in the browser title and in the header bar.
  String title = "Monitor Sessions"; 
 String formAction = "/admin/SetMonSessions"; 
 // info drives the application table; if the attribute is absent, the first loop test throws
 // NullPointerException, which the catch at the bottom passes to handlePageException.
 ServerHostInfo info = (ServerHostInfo) request.getAttribute("info");
 int refreshInterval = 10;
 // Determine refresh time
 Integer newRefreshInterval = (Integer) request.getAttribute("newRefreshInterval");
 if (newRefreshInterval != null) {
  refreshInterval = newRefreshInterval.intValue();
 }
 else {
  String queryString = request.getQueryString();
  if (queryString != null) {
   try {
    // Takes everything after the first 16 characters of the whole query string, the length of the
    // refreshInterval= prefix; for refreshInterval=30 this yields 30. Text that is too short or
    // not an integer throws, is caught, and leaves the value at 10.
    refreshInterval = Integer.parseInt(
     queryString.substring("refreshInterval=".length()));
   }
   catch (Exception ignore) {;}
  }
 }
 // Running sums filled by the application loop and printed in the Total row.
 int totActive = 0;
 int totMaxActive = 0;
 int totSwapped = 0;
 // Asks the browser to reload this page after refreshInterval seconds with the same interval in
 // the query string; with 30 the URL ends in monSessions.jsp?refreshInterval=30, which feeds the
 // query-string branch above on the next request.
 response.setHeader("Refresh", refreshInterval + "; URL=\"" +
  request.getContextPath() + "/admin/monSessions.jsp?refreshInterval=" +
  refreshInterval + "\"");
 // helpPage names the help file passed to help/default.jsp; helpLink stays null here, so the first
 // branch below builds the help URL with no link parameter.
 String helpPage = "monSessions_help.html";
 String helpLink = null;
   out.print("\r\n\r\n");
   out.print("\r\n\r\n");
   out.print("<html>\r\n\r\n<head>\r\n\t<title>");
   out.print( String.valueOf(title) );
   out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
   out.print( String.valueOf(request.getContextPath()) );
   out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
   out.print( String.valueOf(request.getContextPath()) );
   out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
   out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
   // The form target is the context path plus formAction, so every submit button below posts here
   // with its label as the action value.
   out.print( String.valueOf(request.getContextPath() + formAction) );
   out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
   out.print( String.valueOf(request.getContextPath()) );
   out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
   out.print( String.valueOf(request.getContextPath()) );
   out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
   out.print( String.valueOf(request.getContextPath()) );
   out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
  if (helpLink == null) {
   out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
   out.print( String.valueOf(request.getContextPath() + 
    	  "/admin/help/default.jsp?page=" + helpPage) );
   out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
  }
  else {
   out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
   out.print( String.valueOf(request.getContextPath() + 
  	  "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink) );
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
   out.print( String.valueOf(title) );
   out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
  // message is written into the HTML as is, so any markup it contains is rendered.
  if (message != null) {
   out.print("\r\n\t");
   out.print( String.valueOf(message) );
   out.print("\r\n");
  }
   out.print("\r\n\r\n");
  // Shown only when the writeError attribute was true.
  if (writeError) {
   out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
  }
   out.print("\r\n");
   out.print("\r\n\r\n\t");
   out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
   out.print("\r\n\t\t\r\n\t<tr class=\"seperator\"><td colspan=\"5\"></td></tr>\r\n\t\r\n\t<tr>\t\r\n\t\t<td align=\"center\" class=\"tdHeader\">Web Application Name</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Current Active</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Current Swapped</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Max Active</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Reset Max Active</td>\r\n\t</tr>\r\n\t\t\r\n");
   out.print("\t\r\n");
  // applName and applications are read as parallel lists: entry c of one names the application
  // whose ApplicationInfo is entry c of the other, so applications needs at least applName.size()
  // elements.
  for (int c = 0; c < info.applName.size(); c++) {
   String applName = (String) info.applName.elementAt(c);
   ApplicationInfo current = (ApplicationInfo) info.applications.elementAt(c);
   out.print("\r\n\t\t\t\r\n\t");
   out.print("\r\n\t<tr>\r\n\t\t<td align=center class=\"tdNormal\"><a href=\"");
   out.print( String.valueOf(request.getContextPath()) );
   // The row index c is passed as contextIndex, so the detail page relies on the same ordering of
   // applications.
   out.print("/admin/sessionDetail.jsp?contextIndex=");
   out.print( String.valueOf(c) );
   out.print("\">");
   out.print( String.valueOf(applName) );
   out.print("</a></td>\r\n\t\t\t\t\t\t\t\r\n\t\t");
   out.print("\r\n\t\t<td align=center class=\"tdNormal\">\r\n\t\t");
   out.print( String.valueOf(current.getSessionManagerWrapper().getNumCurrentActiveSessions()) );
   out.print("</td>\r\n\t\t");
  // Only positive counts are added, so a zero or negative value shows in its cell but leaves the
  // total unchanged; counts 3, -1 and 2 total 5.
  if (current.getSessionManagerWrapper().getNumCurrentActiveSessions() > 0) {totActive = totActive + current.getSessionManagerWrapper().getNumCurrentActiveSessions();}
   out.print("\r\n\t\t\t\t\r\n\t\t");
   out.print("\r\n\t\t<td align=center class=\"tdNormal\">\r\n\t\t");
   out.print( String.valueOf(current.getSessionManagerWrapper().getNumSwappedSessions()) );
   out.print("</td>\r\n\t\t");
  if (current.getSessionManagerWrapper().getNumSwappedSessions() > 0) {totSwapped = totSwapped + current.getSessionManagerWrapper().getNumSwappedSessions();}
   out.print("\r\n\t\t\t\r\n\t\t");
   out.print("\r\n\t\t<td align=center class=\"tdNormal\">\r\n\t\t");
   out.print( String.valueOf(current.getSessionManagerWrapper().getMaxActiveSessions()) );
   out.print("</td>\r\n\t\t");
  // Same positive-only rule as the active and swapped totals.
  if (current.getSessionManagerWrapper().getMaxActiveSessions() > 0) {totMaxActive = totMaxActive + current.getSessionManagerWrapper().getMaxActiveSessions();}
   out.print("\r\n\t\t\t\t\r\n\t\t");
   // Each checkbox is named reset and carries the application name, so a submitted form lists
   // every ticked application under that one parameter.
   out.print("\r\n\t\t<td align=center class=\"tdNormal\"><input type=checkbox name=\"reset\" value=\"");
   out.print( String.valueOf(applName) );
   out.print("\"></td>\r\n\t</tr>\r\n\t\r\n");
  }
   out.print("\r\n\t\t\r\n\t");
   // The Total row prints the sums gathered in the loop; with no applications all three are 0.
   out.print("\r\n\t<tr>\r\n\t\t<td align=center width=\"36%\" class=\"tdNormal\"><b>Total</b></td>\r\n\t\t\t\t\r\n\t\t");
   out.print("\r\n\t\t<td align=center width=\"16%\" class=\"tdNormal\"><b>");
   out.print( String.valueOf(totActive) );
   out.print("</b></td>\r\n\t\t\t\t\r\n\t\t");
   out.print("\r\n\t\t<td align=center width=\"16%\" class=\"tdNormal\"><b>");
   out.print( String.valueOf(totSwapped) );
   out.print("</b></td>\r\n\t\t\t\t\r\n\t\t");
   out.print("\r\n\t\t<td align=center width=\"16%\" class=\"tdNormal\"><b>");
   out.print( String.valueOf(totMaxActive) );
   out.print("</b></td>\r\n\t\t\t\t\r\n\t\t");
   // Both buttons share the name action and differ only by value, Reset All or Reset, so the
   // submitted action value tells which one was pressed.
   out.print("\r\n\t\t<td align=center width=\"16%\" class=\"tdNormal\">&nbsp;</td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td width=\"36%\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td width=\"16%\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td width=\"16%\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td align=center width=\"16%\" class=\"tdNormal\"><input  class=\"button\" type=submit name=\"action\" value=\"Reset All\"></td>\r\n\t\t<td align=center width=\"16%\" class=\"tdNormal\"><input  class=\"button\" type=submit name=\"action\" value=\"Reset\"></td>\r\n\t</tr>\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"5\"></td></tr>\r\n\r\n\t");
   out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
   out.print("\r\n\t\t\r\n\t");
   out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
   // The interval box is prefilled with the value in effect, whether it came from the attribute,
   // the query string or the default.
   out.print("\r\n\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td align=center class=\"tdHeader\"><b>Refresh Interval</b></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td align=center class=\"tdNormal\"><input type=text size=5 name=interval value=\"");
   out.print( String.valueOf(refreshInterval) );
   out.print("\">&nbsp;Seconds</td>\r\n\t</tr>\r\n\t\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input class=\"button\" type=submit class=\"normalText\" name=\"action\" value=\"Update Refresh Interval\"></td>\r\n\t</tr>\r\n\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t");
   out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
   out.print("\r\n\r\n");
   out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
   out.print( String.valueOf(request.getContextPath()) );
   out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
   out.print( String.valueOf(request.getContextPath()) );
   // The closing form tag here ends the form opened in the header, so the reset checkboxes and the
   // interval box all travel in the one POST.
   out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
   out.print("\r\n");
    
  }
  catch (Throwable e) {
   // Returning here still runs the finally block.
   pageContext.handlePageException(e);
   return;
  }
  finally {
   // Runs on both the normal and error paths, flushing buffered markup before the page context
   // that owns out is released.
   out.flush();
   jspFactory.releasePageContext(pageContext);
  }
  
 }
}
