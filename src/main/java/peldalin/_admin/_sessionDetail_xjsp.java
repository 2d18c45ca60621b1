/*
 * Renders an HTML page listing the live sessions of one web application, chosen by the
 * contextIndex request parameter as an index into the ServerHostInfo request attribute.
 * _jspService looks up the application's name and ApplicationInfo at that index. It then writes a
 * header with a help link, an optional message and error notice, a table with one row per session
 * id from that application's session manager, and a footer. The form posts back to this same page,
 * so the Refresh button re-renders the list. The page context is obtained at the start and
 * released in the finally block after the writer is flushed.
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
import com.newatlanta.servletexec.session.Session;
import com.newatlanta.servletexec.session.SessionHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _sessionDetail_xjsp extends JspHttpJspPage implements JspFileDependencies {

	
   /**
    * Paths of the included fragment files, each paired with a long value; getFileDependencies
    * returns this array as the JspFileDependencies interface requires.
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
    * Returns the field itself, not a copy, so any change a caller makes to an element is seen by
    * this page too.
    */
   public JspFileDependency[] getFileDependencies() {	
   	return fileDependencies;
   }

   
   /**
    * Built with an empty parameter array, so the mapper holds no functions; it is only handed to
    * the ELContextWrapper in _jspService.
    */
   private FunctionMapperImpl funcMapper = new FunctionMapperImpl(new JspFunctionMapperParam[] {  });
   
	
	/**
	 * Any Throwable raised while building the page goes to handlePageException, and the finally
	 * block runs whether or not that happens.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, java.io.IOException {

		// Set before the writer is taken from the page context, since the charset must be fixed
		// before the response writer is obtained.
		response.setContentType("text/html; charset=iso-8859-1");

		JspFactory factory = JspFactory.getDefaultFactory();
		// needsSession is false, so the page context does not create or join a session for this
		// request; autoflush is true, so a full buffer is flushed rather than raising an overflow.
		PageContext pageContext =
			factory.getPageContext(this, request, response, "null", false, 8, true);
		pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		_sessionDetail_xjsp page = this;
		JspWriter out = pageContext.getOut();
		try {
			factory.getJspApplicationContext(application).getExpressionFactory();
			new ELContextWrapper(pageContext.getELContext(), funcMapper);

			
out.print("\r\n\r\n");
out.print("\r\n\r\n");

	// Stays false unless whatever forwarded here set the "writeError" attribute; a true value adds
	// the error paragraph below the title bar.
	boolean hasError = false;

	Boolean writeErrorAttr;
	if ( (writeErrorAttr = (Boolean) request.getAttribute("writeError")) != null) 
		hasError = writeErrorAttr.booleanValue();

	boolean bMsieBrowser = false;

	String userAgent = request.getHeader("user-agent");
	if (userAgent != null) 
		if (userAgent.indexOf("MSIE") > 0) 
			bMsieBrowser = true;

	// Optional text set as a request attribute by the forwarding code; it is printed as is under
	// the title bar only when present.
	String message = (String) request.getAttribute("message");

out.print("\r\n\r\n");

			ServerHostInfo info;

						
			// Both the parameter and the "info" attribute must be present. A missing parameter
			// makes trim throw NullPointerException, which is caught at the end and passed to
			// handlePageException.
			String contextIndexString = request.getParameter("contextIndex");
			info = (ServerHostInfo) request.getAttribute("info");

			// The value is trimmed before parsing, so " 2 " gives 2 and selects the third entry of
			// both info.applName and info.applications; the two vectors must therefore be in the
			// same order. Non-numeric text throws NumberFormatException, and an index past the end
			// throws ArrayIndexOutOfBoundsException; both go to handlePageException.
			Integer contextIndex = new Integer(contextIndexString.trim());
			
			String webApplName = (String) info.applName.elementAt(contextIndex.intValue());
			ApplicationInfo appInfo = (ApplicationInfo) info.applications.elementAt(contextIndex.intValue());
	
			String htmlTitle = "Session details for web-app: " + webApplName;			
			// Built from the parsed number rather than the raw parameter, so " 2 " posts back as
			// contextIndex=2; the form action prefixes the context path to this.
			String restOfUrl = "/admin/sessionDetail.jsp?contextIndex=" + contextIndex.toString() ;
			
			// Session ids are taken once, here; a session created after this point is not listed.
			// One that ends before its lookup in the loop returns null and is skipped.
			Enumeration enumObj = appInfo.getSessionManagerWrapper().getSessionIds();					

			// These feed the help link. relatedLink is a non-null constant, so the else branch
			// below always runs; with context path "/ctx" the link becomes
			// "/ctx/admin/help/default.jsp?page=monSessions_help.html&link=sessions".
			String helpPage = "monSessions_help.html";
			String relatedLink = "sessions";			

out.print("\r\n\r\n");
out.print("\r\n\r\n");
out.print("<html>\r\n\r\n<head>\r\n\t<title>");
out.print( String.valueOf(htmlTitle));
out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
out.print( String.valueOf(request.getContextPath()));
out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
out.print( String.valueOf(request.getContextPath()));
out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
out.print( String.valueOf(request.getContextPath() + restOfUrl));
out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
out.print( String.valueOf(request.getContextPath()));
out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
out.print( String.valueOf(request.getContextPath()));
out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
out.print( String.valueOf(request.getContextPath()));
out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");

				if (relatedLink == null) {
				
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print( String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");

				} else { 
				
out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print( String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + relatedLink));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
			
				}
				
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
out.print( String.valueOf(request.getContextPath()));
out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
out.print( String.valueOf(request.getContextPath()));
out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
out.print( String.valueOf(request.getContextPath()));
out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
out.print( String.valueOf(request.getContextPath()));
out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
out.print( String.valueOf(htmlTitle));
out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");

	if (message != null) {
		
out.print("\r\n\t");
out.print( String.valueOf(message));
out.print("\r\n");

	}
	
out.print("\r\n\r\n");

	// There are no braces, so the condition governs only the single print that follows.
	if (hasError) 
		
out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");

	
out.print("\r\n");

out.print("\r\n\r\n\t");

	
out.print("\r\n\t\t   \t\t                           \r\n\t");

	
// The outer table holds the session table, which is opened here and closed after the Refresh row.
out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");

	
// Seven header cells; the separator rows, the empty-list row and the button row all use colspan 7
// to span them.
out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"7\"></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Session Id</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Creation Time</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Last Accessed Time</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Inactive Time</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Max Inactive Time</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Num Attributes</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Swapped</td>\r\n\t</tr>\r\n\t\r\n");

		// A null or empty enumeration gives one "no active sessions" row, and the loop below then
		// writes nothing.
		if (enumObj == null || enumObj.hasMoreElements() == false) {
	
out.print("\r\n\r\n\t<tr>\r\n\t\t<td colspan=\"7\" class=\"alertText\">This application has no active sessions.</td>\r\n\t</tr>\r\n\r\n");

		}
		          	
	
out.print("\r\n\t\t\t\r\n");

		while (enumObj != null && enumObj.hasMoreElements()) {
			String sessionId = (String) enumObj.nextElement();
			Session session = appInfo.getSessionManagerWrapper().getSessionById(sessionId, request, false);
			// A session that ended since the ids were listed is left out.
			if (session == null) continue;
			
out.print("\r\n\t\t\r\n\t<tr>\r\n\t\t<td align=\"center\" width=\"40%\" class=\"tdNormal\">\r\n\t\t\t<a href=\"");
out.print( String.valueOf(request.getContextPath()));
out.print("/admin/sessionAttributes.jsp?sessionId=");
// The id is URL-encoded with the platform default charset for the query string, while the link
// text shows it unencoded; contextIndexString is passed on exactly as received.
out.print( String.valueOf(URLEncoder.encode(sessionId)));
out.print("&contextIndex=");
out.print( String.valueOf(contextIndexString));
out.print("\">");
out.print( String.valueOf(sessionId));
out.print("</a>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">");
// Both times are millisecond values wrapped in Date, so they print through Date.toString in the
// server's default time zone.
out.print( String.valueOf(new Date(session.getCreationTime())));
out.print("</td>\r\n\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">");
out.print( String.valueOf(new Date(session.getCurrentAccessedTime())));
out.print("</td>\r\n\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">");
out.print( String.valueOf(SessionHelper.getInactiveTime(session)));
out.print("</td>\r\n\t\t\t\t\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">");
out.print( String.valueOf(session.getMaxInactiveInterval()));
out.print("</td>\r\n\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">\r\n\t\t\t");
// A null name array counts as zero; otherwise its length is shown, so three attribute names print
// "3".
out.print( String.valueOf(session.getValueNames() == null ? "0" : String.valueOf(session.getValueNames().length)));
out.print("\r\n\t\t</td>\r\n\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">");
// The swap state is queried from the session manager wrapper by id for each row, separately from
// the session lookup above.
out.print( String.valueOf(appInfo.getSessionManagerWrapper().isSessionSwapped(sessionId)));
out.print("</td>\r\n\t</tr>\r\n\r\n");

		}
	
// Submitting posts the form to the context path plus restOfUrl, which runs this page again for the
// same application.
out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"left\" colspan=\"7\" class=\"tdNormal\"><input  class=\"button\" type=\"submit\" name=\"submit\" value=\"Refresh\"></td>\r\n\t</tr>\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"7\"></td></tr>\r\n\r\n\t");

	out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");

	
out.print("\r\n\r\n");

out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
out.print( String.valueOf(request.getContextPath()));
out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
out.print( String.valueOf(request.getContextPath()));
out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Sample Vendor Co.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
out.print("\r\n");
		} catch ( java.lang.Throwable e) {
			pageContext.handlePageException(e);
		} finally {
			// The flush comes first so buffered output reaches the response before the page
			// context, which owns the writer, is released.
			out.flush();
			factory.releasePageContext(pageContext);
		}
	}
}
