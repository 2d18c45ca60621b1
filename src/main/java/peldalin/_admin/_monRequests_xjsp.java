/*
 * Renders an admin HTML page that lists each web application's current and maximum request counts,
 * with a totals row, per-application reset checkboxes and a refresh-interval form, all posted to
 * /admin/SetMonRequests. _jspService reads its inputs from request attributes ("info", "message",
 * "writeError", "newRefreshInterval") or from the query string. It sets a Refresh header so the
 * browser reloads this same page on a timer, then prints the markup top to bottom through the page
 * context's writer. The fileDependencies array, exposed through getFileDependencies, names the
 * .jspf fragments this page includes.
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

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _monRequests_xjsp extends JspHttpJspPage implements JspFileDependencies
{
	/**
	 * Each entry pairs an included fragment's path with a long value. getFileDependencies returns
	 * this same array instance rather than a copy.
	 */
	private JspFileDependency[] fileDependencies = 
	{
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L)
	};

	public JspFileDependency[] getFileDependencies()
	{
		return fileDependencies;
	}

	/**
	 * Built from an empty parameter array, so this mapper registers no EL functions.
	 */
	private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[]{});

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		// The content type and charset are set before the page context hands out its writer,
		// because the servlet API applies the charset only if it is set before the writer is
		// obtained.
		response.setContentType("text/html; charset=iso-8859-1");
		JspFactory factory = JspFactory.getDefaultFactory();
		// No session is requested, and autoflush is on, so output that overflows the buffer is
		// flushed rather than raising an error.
		PageContext pageContext = factory.getPageContext(this, request, response, "null", false, 8, true);
		pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		JspHttpJspPage page = this;
		JspWriter writer = pageContext.getOut();
		try
		{
			factory.getJspApplicationContext(application).getExpressionFactory();
			new ELContextWrapper(pageContext.getELContext(), functionMapper);
			writer.print("\r\n\r\n");

	// checks whether any errors were encountered when user attempted to write config file back to disk
			writer.print("\r\n\r\n");
			// writeError stays false unless the forwarding code stored a Boolean under
			// "writeError". The value is unboxed only after the null check, so a missing attribute
			// cannot fail here.
			boolean writeError=false;
			 Boolean checkError = (Boolean) request.getAttribute("writeError");
			 if (checkError!=null)
			 	writeError=(boolean) checkError;
			 int i=0;
			 String header = request.getHeader("user-agent");
			 boolean isMSIE=false;
			 if (header!=null && header.indexOf("MSIE")>0)
			 	isMSIE=true;
			 // The message is set by whatever forwarded here and is printed verbatim under the
			 // title bar, only when present.
			 String message = (String) request.getAttribute("message");
			writer.print("\r\n\r\n");

	// The following are set within a jspf file that is imported into this file.
	String title="Monitor Requests";  // title of the page, shown in the browser title and in the header bar
	String actionPage="/admin/SetMonRequests";  // name of the servlet/JSP page that will process this form
	String helpPage="monRequests_help.html"; 		// help page
	// hostInfo is read in the table loop without a null check, so the "info" attribute must be set
	// before this page runs.
	ServerHostInfo hostInfo = (ServerHostInfo) request.getAttribute("info");
	String helpLink = null;  			// optional link within the help page; passed as the "link" parameter
					
	// The following are used within this file
	int refreshInterval=10;
	// Precedence for the interval is the "newRefreshInterval" attribute first, then the query
	// string, then the default of 10 seconds.
	if (request.getAttribute("newRefreshInterval")!=null)
	{
		refreshInterval=(int) request.getAttribute("newRefreshInterval");
	}
	else
	{
	 	String queryString = request.getQueryString();
	 	if (queryString!=null)
	 	{
			try
			{
			 	// Skips the 16-character "refreshInterval=" prefix without checking that it is
			 	// present, so "refreshInterval=30" gives 30. A shorter or non-numeric query string
			 	// throws, the empty catch swallows the exception, and the current value is kept.
			 	refreshInterval = Integer.parseInt(queryString.substring("refreshInterval=".length()));
			}
			catch (Exception e)
			{
			}
		}
	}
	// Both totals start at zero and are summed inside the per-application loop, then printed in
	// the bold Total row after it.
	int totalCurrentRequests = 0;
	int totalMaxRequests = 0;
	// set HTTP header to refresh page by calling same page on a timer (in seconds)
	response.setHeader("Refresh", refreshInterval + "; URL=\"" + request.getContextPath() + "/admin/monRequests.jsp?refreshInterval=" + refreshInterval + "\"");
	
    
		// The Refresh header set just above points back to this page with its own interval. For
		// example, with interval 30 and context path /ctx it reads: 30;
		// URL="/ctx/admin/monRequests.jsp?refreshInterval=30". Each reload therefore keeps the
		// interval through the query string.
		writer.print("\r\n\r\n");

    
		writer.print("\r\n\r\n");
		// The page title appears twice, here in the browser title and again in the header bar
		// further down.
		writer.print("<html>\r\n\r\n<head>\r\n\t<title>");
		writer.print(String.valueOf( title ));
		writer.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
		writer.print(String.valueOf(request.getContextPath()));
		writer.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
		writer.print(String.valueOf(request.getContextPath()));
		writer.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
		writer.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
		// Every submit button below belongs to this one form and posts to the context path plus
		// actionPage. The buttons are told apart only by their "action" value.
		writer.print(String.valueOf(request.getContextPath() + actionPage ));
		writer.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
		writer.print(String.valueOf(request.getContextPath()));
		writer.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
		writer.print(String.valueOf(request.getContextPath()));
		writer.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
		writer.print(String.valueOf(request.getContextPath()));
		writer.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
// helpLink is assigned null above, so only this first branch runs, and the help URL carries just
// the page parameter.
if (helpLink == null) { 
		writer.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
		writer.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage ));
		writer.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
} else { 
		writer.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
		writer.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink ));
		writer.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
} 
		writer.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
		writer.print(String.valueOf(request.getContextPath()));
		writer.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
		writer.print(String.valueOf(request.getContextPath()));
		writer.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
		writer.print(String.valueOf(request.getContextPath()));
		writer.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
		writer.print(String.valueOf(request.getContextPath()));
		writer.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		writer.print(String.valueOf(title));
		writer.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
// The message is written without any wrapping element, so it must carry its own markup if it needs
// any.
if (message!=null) {
		writer.print("\r\n\t");
		writer.print(String.valueOf(message));
		writer.print("\r\n");
}
		writer.print("\r\n\r\n");
// The save-failure banner appears only when writeError was set to true by the forwarding code.
if ( writeError ) {
		writer.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
}
		writer.print("\r\n");
		writer.print("\r\n\r\n\t");
		writer.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr>");
		writer.print("<td width=\"18%\">");
		writer.print("&nbsp;");
		writer.print("\r\n\t\t");
		writer.print("<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
		writer.print("\r\n\t\r\n");
		writer.print("\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>");
		writer.print("\r\n");
		writer.print("\r\n\t<tr>");
		writer.print("\r\n\t\t<td align=\"center\" class=\"tdHeader\">Web Application Name</td>");
		writer.print("\r\n\t\t<td align=\"center\" class=\"tdHeader\">Current Requests</td>");
		writer.print("\r\n\t\t<td align=\"center\" class=\"tdHeader\">Maximum Requests</td>");
		writer.print("\r\n\t\t<td align=\"center\" class=\"tdHeader\">Reset Maximum Requests</td>");
		writer.print("\r\n\t</tr>");
		writer.print("\r\n\t\t");
		writer.print("\r\n");
		writer.print("\t");
		writer.print("\r\n");
// applName and applications are parallel vectors read at the same index j. The loop is bounded by
// applName's size, so applications must hold at least as many entries, in the same order.
for(int j=0; j<hostInfo.applName.size(); j++) {
String currentContext = (String) hostInfo.applName.elementAt(j);
ApplicationInfo appObj = (ApplicationInfo) hostInfo.applications.elementAt(j);
		writer.print("\r\n\t\t\t\r\n\t");
		writer.print("\r\n\t<tr>\r\n\t\t<td align=\"center\" width=\"40%\" class=\"tdNormal\">");
		writer.print(String.valueOf( currentContext ));
		writer.print("</td>\r\n\t\t\t\r\n\t\t");
		writer.print("\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">");
		writer.print(String.valueOf( appObj.currentRequests ));
		writer.print("</td>\r\n\t\t");
// add to totalCurrentRequests for summary row at bottom
totalCurrentRequests += appObj.currentRequests;
		writer.print("\r\n\t\t\t\r\n\t\t");
		writer.print("\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">");
		writer.print(String.valueOf( appObj.maxRequests ));
		writer.print("</td>\r\n\t\t");
// add to totalMaxRequests for summary row at bottom
totalMaxRequests += appObj.maxRequests;
		writer.print("\r\n\t\t\t\t\r\n\t\t");
		// Each checkbox shares the name "reset" and carries its application's name as its value,
		// so the handler receives one "reset" value per ticked application.
		writer.print("\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\"><input type=checkbox name=\"reset\" value=\"");
		writer.print(String.valueOf( currentContext ));
		writer.print("\"></td>\r\n\t</tr>\r\n\t\r\n");
}
		writer.print("\r\n\t\t\r\n\t");
		// The totals row follows the loop so that it shows the sums of every row printed above.
		// With no applications both totals show 0.
		writer.print("\r\n\t<tr>\r\n\t\t<td align=\"center\" width=\"40%\" class=\"tdNormal\"><b>Total</b></td>\r\n\t\t\t\r\n\t\t");
		writer.print("\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\"><b>");
		writer.print(String.valueOf( totalCurrentRequests ));
		writer.print("</b></td>\r\n\t\t\t\t\r\n\t\t");
		writer.print("\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\"><b>");
		writer.print(String.valueOf( totalMaxRequests ));
		writer.print("</b></td>\r\n\t\t\t\t\r\n\t\t");
		// "Reset All" and "Reset" both submit with name "action". The handler can tell a targeted
		// reset from a full one by that value together with the ticked "reset" checkboxes.
		writer.print("\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">&nbsp;</td>\r\n\t</tr>\r\n\t\t\r\n\t<tr>\r\n\t\t<td width=\"40%\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td width=\"20%\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Reset All\"></td>\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Reset\"></td>\r\n\t</tr>\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\r\n\t");
		writer.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
		writer.print("\r\n\r\n\t");
		writer.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr>");
		writer.print("<td width=\"18%\">");
		writer.print("&nbsp;");
		writer.print("\r\n\t\t");
		writer.print("<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
		writer.print("\r\n");
		writer.print("\r\n\t");
		writer.print("<tr class=\"seperator\"><td></td></tr>");
		writer.print("\r\n");
		writer.print("\r\n\t<tr>");
		writer.print("\r\n\t\t<td align=\"center\" class=\"tdHeader\">Refresh Interval</td>");
		writer.print("\r\n\t</tr>");
		writer.print("\r\n\t");
		writer.print("\r\n\t<tr>");
		// The field named "interval" is prefilled with the interval in effect, whichever source
		// supplied it, and is submitted with the "Update Refresh Interval" action.
		writer.print("\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=5 name=interval value=\"");
		writer.print(String.valueOf( refreshInterval ));
		writer.print("\">&nbsp;Seconds</td>");
		writer.print("\r\n\t</tr>");
		writer.print("\r\n\t\t\t");
		writer.print("\r\n\t<tr>");
		writer.print("\r\n\t\t<td align=\"center\" class=\"tdNormal\" colspan=\"4\"><input class=\"button\" type=submit name=\"action\" value=\"Update Refresh Interval\"></td>");
		writer.print("\r\n\t</tr>");
		writer.print("\r\n\t");
		writer.print("\r\n\t<tr class=\"seperator\"><td></td></tr>");
		writer.print("\r\n\r\n\t");
		writer.print("\t");
		writer.print("\t</table>");
		writer.print("\r\n\t</td></tr>\r\n</table>");
		writer.print("\r\n\r\n");
		writer.print("<br>&nbsp;");
		writer.print("\r\n<br>&nbsp;");
		writer.print("\r\n<br>&nbsp;");
		writer.print("\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>");
		writer.print("\r\n\t\t<td background=\"");
		writer.print(String.valueOf(request.getContextPath()));
		writer.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
		writer.print(String.valueOf(request.getContextPath()));
		writer.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>");
		writer.print("\r\n\t</tr>");
		writer.print("\r\n");
		writer.print("\r\n\t<tr>");
		writer.print("\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Vendor, Inc.</font></a></b> All rights reserved.</center></td>");
		writer.print("\r\n\t</tr>");
		// The form opened in the header closes only here, so both tables above post through it.
		writer.print("\r\n</table>\r\n\r\n</form></div></body></html>");
		writer.print("\r\n");
		} catch (Throwable t) {
			// Any failure while rendering is passed to the page context. The return happens only
			// after the finally block has run.
			pageContext.handlePageException(t);
			return;
		} finally {
			// The finally block always flushes the buffered output and returns the page context to
			// the factory, on success or error alike, so each request's context is released.
			writer.flush();
			factory.releasePageContext(pageContext);
		}
	}
}
