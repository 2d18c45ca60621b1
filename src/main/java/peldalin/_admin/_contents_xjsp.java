/*
 * Renders the admin console's navigation panel as an HTML page. _jspService sets the content type
 * and gets a page context from the default JspFactory. It then writes fixed markup mixed with
 * parts that depend on the request: a stylesheet chosen by the request's "unix" attribute, links
 * prefixed with the request's context path, a product title, and menu entries that vary with
 * ServletExec.context.getServerType(). The fileDependencies array and functionMapper are instance
 * fields shared by every request to this page object. The writer is flushed and the page context
 * released in the finally block, whether rendering succeeds or fails.
 */
package peldalin._admin;

import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ProductInfo;
import com.newatlanta.servletexec.ServletExec;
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

/**
 * Final page class; implementing JspFileDependencies lets callers read the fragment list below
 * through getFileDependencies.
 */
public final class _contents_xjsp extends JspHttpJspPage implements JspFileDependencies {

	//
	// JSP File Dependencies
	//

	private JspFileDependency[] fileDependencies = new JspFileDependency[] {
		new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L),
		new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L)
	};

	/**
	 * Returns the field itself rather than a copy, so changes a caller makes to its entries are
	 * seen by every later caller.
	 */
	public  JspFileDependency[] getFileDependencies() {
		return fileDependencies;
	}

	/**
	 * Built from an empty parameter array, so no EL functions are mapped; this one instance is
	 * wrapped into every request's EL context.
	 */
	private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[] {  });


	//
	// JSP Service Method
	//

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		//
		// Declarations
		//

		// Output stream
		JspWriter out = null;

		// Implicit variables
		response.setContentType("text/html; charset=iso-8859-1");
		// The default factory both creates the page context here and must release it, which the
		// finally block does.
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// The page joins no session (needsSession is false) and autoflushes its buffer; the error
		// page argument is the literal string "null", not a null reference.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
		pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		Object page = this;
		// All markup below is written through this writer, which the finally block flushes before
		// the page context is released.
		out = pageContext.getOut();


		//
		// JSP Page Body
		//

		try {

			//
			// Initializations
			//

			_jspxFactory.getJspApplicationContext(application).getExpressionFactory();

			// Establish EL context and set the function mapper
			ELContextWrapper elContext = new ELContextWrapper(pageContext.getELContext(), functionMapper);

			out.print("\r\n");
			out.print("\r\n");

	Boolean writeErrorAttr = (Boolean) request.getAttribute("writeError");
	if(writeErrorAttr != null){
		writeErrorAttr.booleanValue();
	}
	boolean isMSIE = false;
	String userAgent = request.getHeader("user-agent");
	if(userAgent != null && userAgent.indexOf("MSIE") > 0)
		isMSIE = true;
	String message = (String) request.getAttribute("message");

	out.print("\r\n\r\n");

	// looks for the 'unix' attribute.
	// this is used to determine whether the browser is 'unix' or not so that
	// we may send the browser different css's
	boolean isUNIX = (Boolean) request.getAttribute("unix");

	
	out.print("\r\n\r\n");
// The style block branches on isUNIX: true gives a 12pt title and 10pt links in the title colour,
// false gives a 10pt title and 9pt olive links; the hover rule after the branch applies to both.
out.print("\r\n<html>\r\n<head>\r\n\t<style type=\"text/css\">\r\n\t\t<!--\r\n\t\t        \r\n\t\t");
if(isUNIX) {
		 out.print("\r\n\t\t\t.title    { font-family: tahoma, Helvetica, Verdana,  Arial, sans-serif; color: #2D5353; font-size: 12pt; font-weight: bold }\r\n\t\t\ta:link    { font-family: tahoma, Helvetica, Verdana,  Arial, sans-serif; color: #2D5353; font-size: 10pt; text-decoration: none }\r\n\t\t\ta:visited { font-family: tahoma, Helvetica, Verdana,  Arial, sans-serif; color: #2D5353; font-size: 10pt; text-decoration: none }\r\n\t\t");
} else { 
		 out.print("\r\n\t\t\t.title    { font-family: tahoma, Verdana, Helvetica, Arial, sans-serif; color: #2D5353; font-size: 10pt; font-weight: bold }\r\n\t\t      a:link    { font-family: tahoma, Verdana, Helvetica, Arial, sans-serif; color: #666633; font-size:  9pt; text-decoration: none }\r\n\t\t      a:visited { font-family: tahoma, Verdana, Helvetica, Arial, sans-serif; color: #666633; font-size:  9pt; text-decoration: none }\r\n\t\t");
}
// The base target sends every link on this panel to the frame named "main"; the logout link below
// overrides it with _top so the whole window is replaced.
out.print("\r\n\t\t        \r\n\t\ta:hover   { color: #663333; text-decoration: underline;  }\r\n\t\t-->\r\n\t</style>\r\n\t<base target=\"main\">\r\n</head>\r\n\r\n<body bgcolor=\"#2D5353\" alink=\"#336699\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"100%\" width=\"191\">\r\n\t<tr>\r\n\t\t<td width=\"3\" rowspan=\"99\" height=\"100%\"><img src=\"");
// Each link and image is prefixed with the context path, so with a context path of "/se" this
// image resolves to "/se/admin/images/left_shim.gif"; under the root context the path is empty and
// the URL starts at "/admin".
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/images/left_shim.gif\" alt=\"\" width=\"3\" height=\"100%\" border=\"0\"></td>\r\n\t\t<td valign=\"top\">\r\n\t\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"center\" valign=\"middle\" height=\"28\">\r\n\t\t\t\t\t\t<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/about.jsp\"><img src=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/images/icon_home.gif\" alt=\"Home\" width=\"48\" height=\"13\" border=\"0\"></a>\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/logout.jsp\" target=\"_top\"><img src=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/images/icon_logout.gif\" alt=\"Logout\" width=\"54\" height=\"13\" border=\"0\"></a>\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td><img src=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/images/nav_rim.gif\" alt=\"\" width=\"186\" height=\"27\" border=\"0\"></td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\r\n\t\t\t");

	out.print("\r\n\t\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"6\" background=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/images/nav_bkgd.gif\" width=\"186\" height=\"100%\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"center\" colspan=\"2\" width=\"186\" style=\"line-height: 0.95\">\r\n\t\t\t\t\t\t<span class=\"title\">\r\n\t\t\t\t\t\t\t<font color=\"#003366\">\r\n\t\t\t\t\t\t\t<strong>\r\n\t\t\t\t\t\t\t");
// The title is the product name followed by the first three characters of VERSION; a VERSION
// shorter than three characters makes substring throw, and the catch block passes that to
// handlePageException.
out.print( String.valueOf( ProductInfo.PRODUCT_NAME ) );
out.print("\r\n\t\t\t\t\t\t\t");
out.print( String.valueOf( ServletExec.VERSION.substring(0, 3) ) );
out.print("\r\n\t\t\t\t\t\t\t</strong>\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t</span>\r\n\t\t\t\t\t\t<span class=\"title\">\r\n\t\t\t\t\t\t\t<font color=\"#336699\">\r\n\t\t\t\t\t\t\t<strong>\r\n\t\t\t\t\t\t\t");
// Server type 5 prints the group name only when it is set; if the group name is null, none of the
// later tests match type 5, so no subtitle is printed. Types 0, 2 and 6 print the fixed labels
// ISAPI, NSAPI and DynaBase, and any other type prints nothing.
if (ServletExec.context.getServerType() == 5
		&& ServletExec.groupName != null) {
		 out.print("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t<br>");
out.print( String.valueOf( ServletExec.groupName ) );
out.print("\r\n\r\n\t\t\t\t\t\t\t");
} else if (ServletExec.context.getServerType() == 0) {
		 out.print("\r\n\r\n\t\t\t\t\t\t\t\t<br>ISAPI\r\n\r\n\t\t\t\t\t\t\t");
} else if (ServletExec.context.getServerType() == 2) {
		 out.print("\r\n\r\n\t\t\t\t\t\t\t\t<br>NSAPI\r\n\r\n\t\t\t\t\t\t\t");
} else if (ServletExec.context.getServerType() == 4) {
		 // For server type 4 the subtitle is the group name when one is set; otherwise it is an
		 // edition string worked out below.
		 out.print("\r\n\r\n\t\t\t\t\t\t\t  ");

	String edition = null;

	if (ServletExec.groupName != null) {
		 out.print("\r\n\t\t\t\t\t\t\t\t<br>");
out.print( String.valueOf( ServletExec.groupName ) );
out.print("\r\n\t\t\t\t\t\t\t  ");

	} else {
		// When isModeBD() is true the edition comes from ProductInfo.EDITION; otherwise the fixed
		// text "Server (built-in)" is shown.
		if (ProductInfo.isModeBD()) {
			edition = ProductInfo.EDITION;
		} else {
			edition = "Server (built-in)";
		}
	
		 out.print("\r\n\t\t\t\t\t\t\t\t<br>");
out.print( String.valueOf( edition ) );
out.print("\r\n\t\t\t\t\t\t\t  ");
}
out.print("\r\n\r\n\t\t\t\t\t\t\t");
} else if (ServletExec.context.getServerType() == 6) {
		 out.print("\r\n\r\n\t\t\t\t\t\t\t\t<br>DynaBase\r\n\r\n\t\t\t\t\t\t\t");
}
out.print("\r\n\t\t\t\t\t\t\t</strong>\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t</span>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\r\n");
// The menu starts here: a column of titled sections, each a span of links followed by a 6-pixel
// spacer image.
out.print("\t\t\t\t\r\n<tr>\r\n\t<td width=\"18\"></td> \r\n\t<td valign=\"top\">\r\n\t\t<span class=\"title\">General</span><br>\r\n\t\t<span style=\"line-height: 0.90\">\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/register\">license</a><br>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/viewlogs\">view&nbsp;logs</a>\t\t\t\t\t\r\n\t\t</span>\r\n\t\t<br><img src=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/images/spacer.gif\" height=\"6\"><br>\r\n\t\t\t\t\r\n");
out.print("\r\n\t\t<span class=\"title\">Virtual&nbsp;Machine</span><br>\r\n\t\t<span style=\"line-height: 0.90\">    \r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/vmSettings.jsp\">settings</a><br>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/classpath.jsp\">classpath</a><br>\r\n\t\t\t    \r\n\t\t");
// The VM "options" link is left out for server types 5 and 4 and shown for every other type.
if (ServletExec.context.getServerType() != 5
			&& ServletExec.context.getServerType() != 
				4) {
		 out.print("\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/vmOptions.jsp\">options</a><br>\r\n\t\t");
}
out.print("\r\n\t\t\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/vmSystemProperties.jsp\">system&nbsp;properties</a><br>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/optionalPackages.jsp\">optional&nbsp;packages</a>\r\n\t\t</span>\r\n\t\t<br><img src=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/images/spacer.gif\" height=\"6\"><br>\r\n\r\n");
out.print("\r\n\t");
// The Web Server section with its settings and access-log links is written only for server type 4,
// the same type that gets the edition subtitle.
if (ServletExec.context.getServerType() == 4) {
		 out.print("\r\n\t\t<span class=\"title\">Web&nbsp;Server</span><br>\r\n\t\t<span style=\"line-height: 0.90\">\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/wsSettings.jsp\">settings</a><br>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/accessLogs.jsp\">access&nbsp;logs</a>\r\n\t\t</span>\r\n\t\t<br><img src=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/images/spacer.gif\" height=\"6\"><br>\r\n\t");
}
out.print("\r\n\r\n");
out.print("\t\r\n\t\t<span class=\"title\">Web&nbsp;Applications</span><br>\r\n\t\t<span style=\"line-height: 0.90\">\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/applications.jsp\">manage</a><br>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/userMgt.jsp\">users</a><br>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/roleMgt.jsp\">roles</a><br>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/roleMappings.jsp\">role&nbsp;mapping</a>\r\n\t\t</span>\r\n\t\t<br><img src=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/images/spacer.gif\" height=\"6\"><br>\r\n\r\n");
out.print("\t\r\n\t\t<span class=\"title\">Data Sources</span><br>\r\n\t\t<span style=\"line-height: 0.90\">\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/dataSources.jsp\">manage</a>\r\n\t\t</span>\r\n\t\t<br><img src=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/images/spacer.gif\" height=\"6\"><br>\r\n\r\n");
out.print("\r\n\t\t<span class=\"title\">Advanced</span><br>\r\n\t\t<span style=\"line-height: 0.90\">\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/virtualServers.jsp\">virtual&nbsp;servers</a><br>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/SELogging.jsp\">manage&nbsp;logs</a><br>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/debug.jsp\">debug</a>\r\n\t\t</span>\r\n\t\t<br><img src=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/images/spacer.gif\" height=\"6\"><br>\r\n\r\n");
out.print("\r\n\t\t<span class=\"title\">Monitoring</span><br>\r\n\t\t<span style=\"line-height: 0.90\">\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/monRequests.jsp\">requests</a><br>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/monSessions.jsp\">sessions</a><br>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
out.print( String.valueOf( request.getContextPath() ) );
out.print("/admin/monThreads.jsp\">threads</a>\r\n\t\t</span>\r\n\t\t<br><img src=\"");
out.print( String.valueOf( request.getContextPath() ) );
// Closes the menu cell, adds an empty padding row, and closes both tables and the document.
out.print("/admin/images/spacer.gif\" height=\"6\"><br>\r\n\r\n\t</td>\r\n</tr>\r\n<tr>\r\n\t<td width=\"18\">&nbsp;</td> \r\n\t<td>&nbsp;</td>\r\n</tr>\r\n</table>\r\n\r\n</td>\r\n</tr>\r\n</table>\r\n</body>\r\n</html>\r\n");

		} catch (Throwable e) {
			// Any Throwable raised while rendering, including runtime exceptions, goes to the page
			// context's handler; the return is followed by the finally block, so cleanup still
			// runs.
			pageContext.handlePageException(e);
			return;
		} finally {
			// The flush must come before releasePageContext, because releasing hands the writer
			// back to the factory.
			out.flush();
			_jspxFactory.releasePageContext(pageContext);
		}
	}

}
