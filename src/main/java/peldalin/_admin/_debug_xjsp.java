/*
 * Serves the debug settings page in one pass of _jspService: it reads request attributes and the
 * user-agent header, writes a header whose form posts back, then writes an Enabled/Disabled radio
 * group for each of four static ServletExec debug flags, and ends with a footer that closes the
 * form. The form opens in the header section and closes only in the footer section, so every input
 * written between them is submitted with it. All output goes through one JspWriter taken from a
 * page context that is obtained at the start and released in the finally block.
 */
package peldalin._admin;

import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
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
 * Renders the debug settings form; each radio group is named after the static flag it shows, and
 * the form posts to the context path plus debugAction.
 */
public final class _debug_xjsp extends JspHttpJspPage
	implements JspFileDependencies {

	/**
	 * Each entry pairs the path of an included fragment with a long stamp. Together they list the
	 * fragments whose sections appear inline in _jspService.
	 */
	private JspFileDependency[] fileDependencies = {
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L),
	};

	/**
	 * Returns the field itself rather than a copy, so every caller shares and sees the same array
	 * instance.
	 */
	public JspFileDependency[] getFileDependencies() {
		return fileDependencies;
	}

	/**
	 * Built with an empty parameter array, so no EL functions are mapped for this page.
	 */
	private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[] {
	});


	/**
	 * Writes the whole page in one sequence of print calls. Any Throwable thrown along the way is
	 * passed to the page context, and the writer is flushed and the context released on every
	 * path.
	 */
	public void _jspService( HttpServletRequest request, HttpServletResponse response)
		 throws ServletException, IOException {

		response.setContentType("text/html; charset=iso-8859-1");
		JspFactory _jspFactory = JspFactory.getDefaultFactory();
		// The false argument requests no session, so the page never needs one to render the flags.
		PageContext pageContext = _jspFactory.getPageContext(this, request, response, "null", false, 8, true);
		pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		Object page = this;
		JspWriter out = pageContext.getOut();

		try {
			_jspFactory.getJspApplicationContext(
				application).getExpressionFactory();

			// Wraps the page's EL context so that EL lookups resolve functions through the empty
			// functionMapper above.
			ELContextWrapper elContext = new ELContextWrapper(pageContext.getELContext(), functionMapper);

			out.print("\r\n\r\n");


//-----------------------------------------------------------------------------
// init.jspf
// Initial page setup.
//-----------------------------------------------------------------------------

	boolean writeError = false;
	// The attribute is optional: if it is missing, writeError stays false. If it is Boolean.TRUE,
	// the error paragraph is written further down.
	Boolean err = (Boolean) request.getAttribute("writeError");
	if (err != null)
		writeError = err.booleanValue();

	int ie = 0;		// set when the browser is Internet Explorer
	String userAgent = request.getHeader("user-agent");
	// indexOf must be greater than 0, so a header that begins with "MSIE" at position 0 leaves ie
	// at 0. A typical header such as "Mozilla/4.0 (compatible; MSIE 6.0...)" sets it to 1.
	if (userAgent != null && userAgent.indexOf("MSIE") > 0)
		ie = 1;
	
	// May be null. It is printed as raw HTML below the title only when present.
	String message = (String) request.getAttribute("message");

//-----------------------------------------------------------------------------
// header.jspf
//
// Parameters
//  1. String title               - the page heading (optional)
//  2. String debugAction         - the action for the debug params form (optional)
//  3. String helpPage            - the help page to use
//  4. String helpLink            - link to specific link on help page (optional)
//-----------------------------------------------------------------------------

      // Header parameters.
      String title = "Debug";
      // Example: with context path "/se", the form action becomes "/se/admin/SetDebug". With the
      // root context path "", it becomes "/admin/SetDebug".
      String debugAction = "/admin/SetDebug";
      String helpPage = "debug_help.html";
      String helpLink = null;

out.print("\r\n\r\n");
out.print("<html>\r\n\r\n<head>\r\n\t<title>");
out.print(String.valueOf(title));
out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
// The context path already begins with "/" or is empty, and debugAction begins with "/", so no
// separator is added.
out.print(String.valueOf(request.getContextPath() + debugAction));
out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
// helpLink is fixed to null above, so this first branch is the one taken. It builds the help URL
// from helpPage alone.
if (helpLink == null) {
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
// Example: with context path "/se", the URL passed to openHelpWindow is
// "/se/admin/help/default.jsp?page=debug_help.html".
out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
} else {
out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
// helpLink is appended as it is, with no URL encoding.
out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
}
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t");
out.print("\r\n<table width=\"100%\" height=\"11\" background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n");
out.print("\r\n<table width=\"100%\" height=\"33\" background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
out.print(String.valueOf(title));
out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
// The message is written without escaping, so any markup it contains is rendered by the browser.
if (message != null) {
out.print("\r\n\t");
out.print(String.valueOf(message));
out.print("\r\n");
}
out.print("\r\n\r\n");
if (writeError) {		// write out any write settings error if present
out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
}
out.print("\r\n");

out.print("\r\n\r\n\t");
out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td align=right class=\"tdHeader\">Request:</td>\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t");
// The current value of the static flag decides which radio button carries "checked". The posted
// value is therefore the string "true" or "false" under the flag's own name, and the same pattern
// repeats for the other three flags.
if (ServletExec.debugRequest) {
out.print("\r\n\t\t\t\r\n\t\t\t\t<input type=radio name=\"debugRequest\" value=\"true\" checked>Enabled\r\n\t\t\t\t<input type=radio name=\"debugRequest\" value=\"false\">Disabled</td>\r\n\t\t\t\t\r\n\t\t\t");
} else {
out.print("\r\n\t\t\t\r\n\t\t\t\t<input type=radio name=\"debugRequest\" value=\"true\">Enabled\r\n\t\t\t\t<input type=radio name=\"debugRequest\" value=\"false\" checked>Disabled\r\n\t\t\t\r\n\t\t\t");
}
out.print("\r\n\t\t</td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td align=right class=\"tdHeader\">Web App Loader:</td>\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t");
if (ServletExec.debugWebAppLoader) {
out.print("\r\n\t\t\t\r\n\t\t\t\t<input type=radio name=\"debugWebAppLoader\" value=\"true\" checked>Enabled\r\n\t\t\t\t<input type=radio name=\"debugWebAppLoader\" value=\"false\">Disabled</td>\r\n\t\t\t\t\r\n\t\t\t");
} else {
out.print("\r\n\t\t\t\r\n\t\t\t\t<input type=radio name=\"debugWebAppLoader\" value=\"true\">Enabled\r\n\t\t\t\t<input type=radio name=\"debugWebAppLoader\" value=\"false\" checked>Disabled\r\n\t\t\t\r\n\t\t\t");
}
out.print("\r\n\t\t</td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td align=right class=\"tdHeader\">AS:</td>\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t");
if (ServletExec.debugAS) {
out.print("\r\n\t\t\t\r\n\t\t\t\t<input type=radio name=\"debugAS\" value=\"true\" checked>Enabled\r\n\t\t\t\t<input type=radio name=\"debugAS\" value=\"false\">Disabled</td>\r\n\t\t\t\t\r\n\t\t\t");
} else {
out.print("\r\n\t\t\t\r\n\t\t\t\t<input type=radio name=\"debugAS\" value=\"true\">Enabled\r\n\t\t\t\t<input type=radio name=\"debugAS\" value=\"false\" checked>Disabled\r\n\t\t\t\r\n\t\t\t");
}
out.print("\r\n\t\t</td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td align=right class=\"tdHeader\">Thread Pool:</td>\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t");
if (ServletExec.debugThreadPool) {
out.print("\r\n\t\t\t\r\n\t\t\t\t<input type=radio name=\"debugThreadPool\" value=\"true\" checked>Enabled\r\n\t\t\t\t<input type=radio name=\"debugThreadPool\" value=\"false\">Disabled</td>\r\n\t\t\t\t\r\n\t\t\t");
} else {
out.print("\r\n\t\t\t\r\n\t\t\t\t<input type=radio name=\"debugThreadPool\" value=\"true\">Enabled\r\n\t\t\t\t<input type=radio name=\"debugThreadPool\" value=\"false\" checked>Disabled\r\n\t\t\t\r\n\t\t\t");
}
// Both submit buttons carry names, and a browser sends only the name of the button that was
// clicked. This lets the handler tell a plain Submit apart from Set Defaults. Reset only restores
// the checked states as they were rendered.
out.print("\r\n\t\t</td>\r\n\t</tr>\r\n\t\t\t\t\t\t\t\t\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t<input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;\r\n\t\t\t<input class=\"button\" type=\"reset\" value=\"Reset\">&nbsp;\r\n\t\t\t<input class=\"button\" type=\"Submit\" name=\"setDefaults\" value=\"Set Defaults\">\r\n\t\t</td>\r\n\t</tr> \r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t");
// Closes the inner and outer layout tables opened just before the Request row.
out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
out.print("\r\n\r\n");


//-----------------------------------------------------------------------------
// footer.jspf
//-----------------------------------------------------------------------------

out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
// The footer images are also resolved against the context path, so the page renders the same under
// any deployment path.
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
out.print(String.valueOf(request.getContextPath()));
// This closing markup ends the form, div, body and html elements opened in the header section.
// Leaving it out would leave the form unterminated.
out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Software, Inc.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
out.print("\r\n");			
		} catch( Throwable e ) {
			// Any failure, including a runtime error part-way through output, is handed to the
			// page context. What the browser sees then depends on the container's error handling.
			pageContext.handlePageException(e);
		} finally {
			// The flush runs first so that buffered output is written before the page context is
			// released back to the factory.
			out.flush();
			_jspFactory.releasePageContext(pageContext);
		}

	}

}
