/*
 * Renders an HTML admin page that lists the servlets loaded in one web application. Everything it
 * shows comes from request attributes set before it runs: "applInfo", "writeError", "message" and
 * "webAppAdminPrefix". The service method obtains a page context, writes a header with stylesheet,
 * script and help links, then one table row per servlet in the application's servlet map, then a
 * footer. Any Throwable raised while rendering goes to the page context's exception handler, and
 * in every case the writer is flushed and the page context released.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;
import java.util.Vector;

import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _loadedServlets_xjsp extends JspHttpJspPage implements 
	JspFileDependencies 
{ 
	/**
	 * Each entry pairs a fragment file path with a long timestamp value, and this array is what
	 * getFileDependencies reports.
	 */
	private JspFileDependency[] jsp_na_file_dependencies = { 
		new JspFileDependency(
			"C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf",
			1150405327000L),
		new JspFileDependency(
			"C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf",
			1150379609000L),
		new JspFileDependency(
			"C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf",
			1147809492000L),
		new JspFileDependency(
			"C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf",
			1147809492000L),
		new JspFileDependency(
			"C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf",
			1147809492000L),
		new JspFileDependency(
			"C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf",
			1166549965096L)
	};

	/**
	 * Returns the field itself rather than a copy, so every caller shares the same array and its
	 * elements.
	 */
	public JspFileDependency[] getFileDependencies()
	{
		return jsp_na_file_dependencies;
	}

	/**
	 * Built with an empty parameter array, so no EL functions are mapped. This single instance is
	 * shared by all requests and is wrapped into each request's EL context in _jspService.
	 */
	private FunctionMapperImpl jsp_na_func_mapper = new FunctionMapperImpl(
		new JspFunctionMapperParam[] {

		}
	);

	public void _jspService(HttpServletRequest request, HttpServletResponse 
		response) throws ServletException, IOException
	{
		// Set before the writer is obtained from the page context, so the ISO-8859-1 charset
		// applies to all output written here.
		response.setContentType("text/html; charset=iso-8859-1");
		JspFactory jspFactory = JspFactory.getDefaultFactory();
		// Passes the string "null" as the error page argument, asks for no session, and gives a
		// buffer size of 8 with autoflush on.
		PageContext pageContext = jspFactory.getPageContext(this, request,
			response, "null", false, 8, true);
		ServletConfig config = pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		Object page = this;
		JspWriter out = pageContext.getOut();
		try {

jspFactory.getJspApplicationContext(application).getExpressionFactory();
// Combines the page context's own EL context with this page's function mapper.
ELContext jsp_na_elContext = new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);

			out.print("\r\n\r\n");

			out.print("\r\n\r\n");

// write standard top table
ApplicationInfo applInfo = (ApplicationInfo)request.getAttribute("applInfo");

// write error if defined
boolean writeError = false;
// writeError stays false when the attribute is absent. A value of another type makes the cast
// throw, and the catch block below passes that to handlePageException.
Boolean writeErrorValue = (Boolean)request.getAttribute("writeError");
if( writeErrorValue != null )
	writeError = writeErrorValue.booleanValue();

// flag if Internet Explorer
int isIE = 0;
// The header is optional, so it is checked for null first. isIE becomes 1 only when "MSIE" is
// found after index 0. For example, "Mozilla/4.0 (compatible; MSIE 6.0)" qualifies.
String userAgent = request.getHeader("user-agent");
if( userAgent != null )
	if( userAgent.indexOf("MSIE") > 0 )
		isIE = 1;

String message = (String)request.getAttribute("message");
String webAppAdminPrefix = (String)request.getAttribute("webAppAdminPrefix");

			out.print("\r\n\r\n");

String titleSuffix = ": View Loaded Servlets", formAction = null;

// adjust header height
String headerHeight = "30";
// Internet Explorer gets a header height of 40 instead of the default 30.
if( isIE == 1 )
	headerHeight = "40";

// set help page and anchor to jump to
String helpPage = "loadedServlets_help.html", helpLink = null;

			out.print("\r\n\r\n");

			out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
			// The title is the application name plus titleSuffix. For example, a name of "shop"
			// gives "shop: View Loaded Servlets".
			out.print(String.valueOf(applInfo.getName() + titleSuffix));
			out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
			// Each resource URL is the context path, then the admin prefix, then a fixed relative
			// path. With "/ctx" and "/admin" this gives "/ctx/admin/styleIE.css".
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
	// helpLink is null on this page, so this branch runs. With "/ctx" and "/admin" the link opens
	// "/ctx/admin/help/default.jsp?page=loadedServlets_help.html". The other branch would add
	// "&link=" and the anchor.
	if( helpLink == null ) {
			out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
			out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage));
			out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
	} else {
			out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
			out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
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
			out.print(String.valueOf(applInfo.getName() + titleSuffix));
			out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");

// The message is written exactly as given, and only when the attribute was set.
if( message != null ) {

			out.print("\r\n\t");
			out.print(String.valueOf(message));
			out.print("\r\n");

}

			out.print("\r\n\t\t\r\n");

// The error banner appears only when the "writeError" attribute held true.
if( writeError ) {

			out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");

}

			out.print("\t\t\r\n\t\r\n");
 
			out.print("\r\n\r\n\t");
 
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
			out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Servlet Name</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Servlet Information</td>\r\n\t</tr>\r\n\t\t\r\n\t");

// An empty servlet map produces a single row spanning both columns instead of any per-servlet
// rows.
if( applInfo.servlets.size() == 0 ) {

			out.print("\r\n\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdNormal\" colspan=\"2\"><span class=\"alertText\">* There are currently no servlets loaded.</span></td>\r\n\t\t</tr>\r\n\t\r\n\t");

} else {

	// Servlet names are gathered into a Vector by AdminServlet.HashKeysToVector. The rows follow
	// that vector's order.
	Vector servletNamesVector = AdminServlet.HashKeysToVector(applInfo.servlets);

	for( int i=0; i < servletNamesVector.size(); i++ ) {
		String name = (String)servletNamesVector.elementAt(i);

		// Each name is looked up again in the same map to get its Servlet, and the value is cast
		// to Servlet.
		Servlet s = (Servlet)applInfo.servlets.get(name);
			out.print("\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><em class=\"bold\">");
			out.print(String.valueOf(name));
			out.print("</em></td>\r\n\r\n\t\t\t");

		// A null or zero-length info string shows "Not Available". Otherwise the info text is
		// written unchanged. getServletInfo is called again for each check and for the output.
		if( s.getServletInfo() == null || s.getServletInfo().length() == 0 ) {

			out.print("\r\n\t\t\t\t<td align=\"center\" class=\"tdNormal\"><b>Not Available</b></td>\r\n\t\t\t");

		} else {

			out.print("\r\n\t\t\t\t<td align=\"center\" class=\"tdNormal\">");
			out.print(String.valueOf(s.getServletInfo()));
			out.print("</td>\r\n\t\t\t");

		}
			out.print("\r\n\t\t</tr>\r\n\t\t\t\r\n\t\t");

	}
	
			out.print("\r\n\t\r\n\t");

}
			// The closing separator row and table tags are written after both the empty and the
			// non-empty branch, so the table is always closed.
			out.print("\r\n\t\r\n    <tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n    ");
 
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
 
			out.print("     \r\n\r\n");
 
			// The footer images use the same context path plus admin prefix as the header.
			out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
			out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
			out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
			out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
			out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Software Company</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
			out.print("\r\n");
		} catch( Throwable t ) { 
			// Receives any Throwable from the try block, including ClassCastException from the
			// attribute casts and failures from writing.
			pageContext.handlePageException(t);
		} finally {
			// Runs whether or not rendering failed. The writer is flushed before the page context
			// is handed back to the factory.
			out.flush();
			jspFactory.releasePageContext(pageContext);
		}
	}
}
