/*
 * Renders an HTML admin form for two log files' settings: directory, backup count and rollover
 * limit for ServletExec.log, and the same plus a buffer limit for Servlet.log. _jspService reads
 * the current values from static fields of ServletExec and Logger and writes them as input
 * defaults, so each view shows the live settings. It also reads two optional request attributes,
 * message and writeError, and the static AdminServlet.seLoggingChanged flag, to decide which
 * notices appear above the form. Submitting posts the fields to /admin/SetSELogging under the
 * context path. getFileDependencies hands out the list of page fragments this page depends on.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.Logger;
import com.newatlanta.servletexec.ServletExec;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
* Compiled admin page showing the ServletExec.log and Servlet.log settings form.
*/
@SuppressWarnings("unused")
public final class _SELogging_xjsp extends JspHttpJspPage implements JspFileDependencies {
  /**
   * Each entry pairs a fragment file path with a long value; the array is built once per page
   * instance.
   */
  private JspFileDependency[] fileDependencies = {
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L)
  };

  /**
   * Returns the field itself rather than a copy, so any change a caller makes to the elements
   * shows up in later calls.
   */
  public JspFileDependency[] getFileDependencies() {
    return fileDependencies;
  }

  /**
   * Built with an empty parameter array, so no EL functions are mapped; one mapper serves every
   * request to this page instance and is wrapped around each request's ELContext below.
   */
  private FunctionMapperImpl funcMapper = new FunctionMapperImpl(new JspFunctionMapperParam[0]);

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    response.setContentType("text/html; charset=iso-8859-1");
    JspFactory jf = JspFactory.getDefaultFactory();
    // needsSession is false, so the page does not create an HTTP session; autoflush is true.
    PageContext pageContext = jf.getPageContext(this, request, response, "null", false, 8, true);
    ServletConfig config = pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
    _SELogging_xjsp page = this;
    JspWriter out = pageContext.getOut();
    // Everything from here on runs inside the try, so a failure anywhere, including a bad
    // attribute type, reaches handlePageException while the finally block still flushes and
    // releases the context.
    try {
      JspApplicationContext jspAppContext = jf.getJspApplicationContext(application);
      ExpressionFactory expressionFactory = jspAppContext.getExpressionFactory();
      ELContextWrapper elContextWrapper = new ELContextWrapper(pageContext.getELContext(), funcMapper);
      out.print("\r\n\r\n");
      
	boolean writeError = false;
	// The attribute is optional; when it is absent no save error is shown. A value of a type other
	// than Boolean throws ClassCastException, which the catch below handles.
	Boolean writeErrorAttr = (Boolean)request.getAttribute("writeError");
	if (writeErrorAttr!=null)
		writeError = writeErrorAttr.booleanValue();

	// Internet Explorer detection from the user-agent header
	int MSIE = 0;
	String userAgent = request.getHeader("user-agent");
	// indexOf must be above zero, so a header that begins with "MSIE" leaves MSIE at 0, and so
	// does a missing header.
	if ( (userAgent!=null) && (userAgent.indexOf("MSIE")>0) )
		MSIE = 1;
	
	// May be null, in which case no message paragraph is written unless the flag below supplies
	// one.
	String message=(String)request.getAttribute("message");
	
      out.print("\r\n\r\n");
	String title = "ServletExec Logging";
	String formAction = "/admin/SetSELogging";
	
	// When the static flag is set, its notice replaces any message attribute, so only one of the
	// two is shown.
	if (AdminServlet.seLoggingChanged) {
		message = "<P CLASS=\"errorText\">! ServletExec Logging has been modified.</P>";
		}
	
	String helpPage = "manageLogs_help.html";
	String helpLink = null; 
	
      out.print("\r\n\r\n");
      out.print("\r\n\r\n");
      // title feeds both the HTML title element here and the header bar further down.
      out.print("<html>\r\n\r\n<head>\r\n\t<title>");
      out.print(String.valueOf(title));
      out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
      out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
      // The action joins the context path and formAction: a context path of "/se" gives
      // "/se/admin/SetSELogging", and the root context "" gives "/admin/SetSELogging".
      out.print(String.valueOf(request.getContextPath() + formAction));
      out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
	// helpLink is null as set above, so this branch builds the URL; with an empty context path it
	// is "/admin/help/default.jsp?page=manageLogs_help.html".
	if (helpLink==null) {
      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
	}
	else {
      out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
	}
      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t");
      out.print("\r\n<table width=\"100%\" height=\"11\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print(String.valueOf(title));
      out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
	// The message is written as raw HTML, which is why the notice built above carries its own P
	// tag.
	if (message!=null) {
      out.print("\r\n\t");
      out.print(String.valueOf(message));
      out.print("\r\n");
	}
      out.print("\r\n\r\n");
	// Checked separately from the message, so a failed save can display both notices at once.
	if (writeError) {
      out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
	}
      out.print("\r\n");
      out.print("\r\n\r\n\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
      // The input names here (sedir, max, rollover) and in the second table (servletdir,
      // servletMax, servletRollover, servletBuffer) are the parameter names the POST carries.
      out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\r\n\t<tr>\r\n\t\t<td ALIGN=RIGHT WIDTH=\"40%\" NOWRAP CLASS=\"tdHeader\">ServletExec.log Directory:</td>\r\n\t\t<td CLASS=\"tdNormal\"><input type=text size=50 name=\"sedir\" value=\"");
      // String.valueOf turns a null directory into the text "null" in the input box.
      out.print(String.valueOf(ServletExec.logDir));
      out.print("\"></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td ALIGN=RIGHT WIDTH=\"40%\" NOWRAP CLASS=\"tdHeader\">Max ServletExec.log Backups:</td>\r\n\t\t<td CLASS=\"tdNormal\"><input type=text size=5 name=\"max\" value=\"");
      out.print(String.valueOf(ServletExec.max_se_backups));
      out.print("\"></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td ALIGN=RIGHT WIDTH=\"40%\" NOWRAP CLASS=\"tdHeader\">ServletExec.log Rollover Limit:</td>\r\n\t\t<td CLASS=\"tdNormal\"><input type=text size=5 name=\"rollover\" value=\"");
      // Printed as stored, with no division, beside a K Bytes label, unlike the Servlet.log limit
      // further down.
      out.print(String.valueOf(ServletExec.se_log_rollover));
      out.print("\"> K Bytes</td>\r\n\t</tr>\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\r\n\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\r\n\r\n\r\n\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
      out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td ALIGN=RIGHT WIDTH=\"40%\" NOWRAP CLASS=\"tdHeader\">Servlet.log Directory:</td>\r\n\t\t<td CLASS=\"tdNormal\"><input type=text size=50 name=\"servletdir\" value=\"");
      out.print(String.valueOf(ServletExec.servletLogsDir));
      out.print("\"></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td ALIGN=RIGHT WIDTH=\"40%\" NOWRAP CLASS=\"tdHeader\">Max Servlet.log Backups:</td>\r\n\t\t<td CLASS=\"tdNormal\"><input type=text size=5 name=\"servletMax\" value=\"");
      out.print(String.valueOf(Logger.slogMaxBackups));
      // The value printed next is truncated by integer division: 1048576 shows as 1024, 1500 shows
      // as 1, and anything under 1024 shows as 0.
      out.print("\"></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td ALIGN=RIGHT WIDTH=\"40%\" NOWRAP CLASS=\"tdHeader\">Servlet.log Rollover Limit:</td>\r\n\t\t<td CLASS=\"tdNormal\"><input type=text size=5 name=\"servletRollover\" value=\"");
      // the rollover limit is held in bytes and shown in K bytes
      out.print(String.valueOf(Logger.slogRolloverLimit/1024));
      out.print("\"> K Bytes</td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td ALIGN=RIGHT WIDTH=\"40%\" NOWRAP CLASS=\"tdHeader\">Servlet.log Buffer Limit:</td>\r\n\t\t<td CLASS=\"tdNormal\"><input type=text size=5 name=\"servletBuffer\" value=\"");
      // Printed as stored, with no unit label.
      out.print(String.valueOf(Logger.slogBufferLimit));
      // The Reset button restores the values printed into the inputs above when the page was
      // rendered.
      out.print("\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td CLASS=\"tdNormal\"></td>\r\n\t\t<td CLASS=\"tdNormal\"><input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=\"reset\" value=\"Reset\"></td>\r\n\t</tr>\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\r\n\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\r\n\r\n");
      out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Vendor, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
      out.print("\r\n");
    }
    catch (Throwable t) {
      // handlePageException deals with the throwable under the JSP rules; the return ends the
      // method, and the finally block still runs.
      pageContext.handlePageException(t);
      return;
    } finally {
      // Flushing before release pushes any buffered page text to the response; the page context is
      // released whether or not an error occurred, so it is never held past the request.
      out.flush();
      jf.releasePageContext(pageContext);
    }
  }
}
