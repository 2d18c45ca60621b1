/*
 * Renders an HTML admin page that lists every entry of ServletExec.availableExtensions in a
 * four-column table: name, specification vendor and version, implementation vendor, version and
 * vendor ID, and location. Two optional request attributes, "message" and "writeError", add status
 * lines above the table. _jspService gets a PageContext from the default JspFactory, writes the
 * header, table and footer to its JspWriter, and in finally flushes and releases that context. Any
 * Throwable is handed to handlePageException. getFileDependencies reports a fixed list of included
 * fragment paths with timestamps through the JspFileDependencies interface.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AvailableExtension;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServletExec;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _optionalPackages_xjsp extends com.newatlanta.servletexec.JspHttpJspPage implements com.newatlanta.servletexec.JspFileDependencies {
/**
 * Each entry pairs an included fragment path with a timestamp in milliseconds. The array itself is
 * returned by getFileDependencies, so callers share this one instance.
 */
private JspFileDependency fileDependencies[] = new JspFileDependency[] {
new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L), 
new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L), 
new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L), 
new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L), 
new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L), 
new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L), 
new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L)
};
public JspFileDependency[] getFileDependencies() {
return fileDependencies;
}
/**
 * Built from an empty parameter array, so no EL functions are mapped. It is used only to wrap the
 * page's EL context below.
 */
private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[] {
});
public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
response.setContentType("text/html; charset=iso-8859-1");
JspFactory _jspxFactory = JspFactory.getDefaultFactory();
// Passes the literal string "null" as the error page URL, requests no session (false), a buffer
// argument of 8 and autoflush true. The context must later be released in finally.
PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
pageContext.getServletConfig();
ServletContext application = pageContext.getServletContext();
Object page = this;
JspWriter out = pageContext.getOut();
try {
	// Neither the expression factory nor the wrapper below is kept in a variable. The calls are
	// made only for what they do when invoked.
	_jspxFactory.getJspApplicationContext(application).getExpressionFactory();
	new ELContextWrapper(pageContext.getELContext(), functionMapper);
out.print("\r\n\r\n");
out.print("\r\n\r\n");
	
		// Defaults to false when the attribute is absent. A non-Boolean value under "writeError"
		// would throw ClassCastException on the cast, which the catch block passes to
		// handlePageException.
		boolean writeError = false;
		
		Boolean bWriteError = (Boolean) request.getAttribute("writeError");
		if (bWriteError != null) {
			writeError = bWriteError.booleanValue();
		}
		
		boolean isIE = false;		
		
		int x = 0;

		// indexOf > 0 matches "MSIE" anywhere except at position 0. For example, "Mozilla/4.0
		// (compatible; MSIE 6.0)" gives index 25, so isIE becomes true, while a header starting
		// with "MSIE" leaves it false.
		String agent = request.getHeader("user-agent"); 

		if (agent != null) {

			if (agent.indexOf("MSIE") > 0) {
				isIE = true;		
			}
		}

		
		// When this is null, nothing is printed for it. Otherwise it is written into the page as
		// it stands, below the title bar.
		String message = (String) request.getAttribute("message");
	
	
out.print("\r\n\r\n");

	
				
	// The title is printed twice, in the HTML title element and in the header bar. postAction is
	// appended to the context path to form the form's target.
	String theTitle = "Java Virtual Machine (VM) Optional Packages";
	String postAction = "/admin/SetOptPkgs";
	
	String helpPageName = "vmOptionalPackages_help.html";
	// Because pageAnchor is fixed at null, the help-link branch without "&link=" is always the one
	// taken on this page.
	String pageAnchor = null;
	
out.print("\r\n\r\n");
out.print("\r\n\r\n");
      
out.print("<html>\r\n\r\n<head>\r\n\t<title>");
out.print(String.valueOf(theTitle));
out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
// With context path "/app", the action becomes "/app/admin/SetOptPkgs". With an empty context path
// it is "/admin/SetOptPkgs".
out.print(String.valueOf(request.getContextPath() + postAction));
out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
	// With helpPageName "vmOptionalPackages_help.html" and context "/app", this branch yields
	// "/app/admin/help/default.jsp?page=vmOptionalPackages_help.html", which is passed to
	// openHelpWindow.
	if (pageAnchor == null){
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPageName));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
	} else {
out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPageName + "&link=" + pageAnchor));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
	}
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
out.print(String.valueOf(theTitle));
out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
if (message != null) {
out.print("\r\n\t");
out.print(String.valueOf(message));
out.print("\r\n");
}
out.print("\r\n\r\n");
	// Only a true writeError attribute shows this fixed error paragraph. It is independent of the
	// message line above, so both can appear together.
	if (writeError) { 
out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
	}
out.print("\r\n");

out.print("\r\n\r\n\t");
out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\t\r\n\t<tr>\r\n\t\t<td class=\"tdHeader\" align=\"center\">Name</td>\r\n\t\t<td class=\"tdHeader\" align=\"center\">Specification</td>\r\n\t\t<td class=\"tdHeader\" align=\"center\">Implementation</td>\r\n\t\t<td class=\"tdHeader\" align=\"center\">Location</td>\r\n\t</tr>\r\n\r\n\t");

		// An empty collection takes the else branch, which prints a single row spanning all four
		// columns instead of extension rows.
		if (ServletExec.availableExtensions.size() > 0) {
			String extName;
			AvailableExtension ext;
			// Rows follow the order of the keys enumeration. Each key is cast to String and used
			// to fetch its AvailableExtension, so a key of another type would throw and end up in
			// handlePageException.
			Enumeration en = ServletExec.availableExtensions.keys();
		
			while (en.hasMoreElements()) {
				extName = (String)en.nextElement();
				ext = (AvailableExtension)ServletExec.availableExtensions.get(extName);
				
				
// Emits one table row per extension. The specification cell stacks vendor and version, and the
// implementation cell stacks vendor, version and vendor ID, each separated by a br tag.
out.print("\r\n\t\t\t\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"boxed\"><span class=\"content\"><strong>");
out.print(String.valueOf(extName));
out.print("</strong></span></td>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\">");
out.print(String.valueOf(ext.getSpecVendor()));
out.print("<br>");
out.print(String.valueOf(ext.getSpecVersion()));
out.print("</td>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\">");
out.print(String.valueOf(ext.getImplVendor()));
out.print("<br>");
out.print(String.valueOf(ext.getImplVersion()));
out.print("<br>");
out.print(String.valueOf(ext.getImplVendorID()));
out.print("</td>\r\n\t\t\t<td class=\"tdNormal\">");
out.print(String.valueOf(ext.getPath()));
out.print("</td>\r\n\t\t</tr>\r\n\t\t\t\t\r\n\t\t");

			}
			

		} else {
			
		
out.print("\r\n\t\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"4\"><span class=\"alertText\">* No Java Virtual Machine (VM) Optional Packages are present.</span></td>\r\n\t\t</tr>\r\n\r\n\t");

		}
		
// Closes the extension table with a separator row and the enclosing layout tables, whichever
// branch ran above.
out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\t\t\r\n\t\r\n\t");
out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
out.print("\r\n\r\n");
// The footer image URLs are built from the context path like the header's, so the page renders
// correctly under any deployment path.
out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Sample Vendor Company, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
out.print("\r\n");
} catch( Throwable t ) {
// Catches everything thrown while building the page, including the ClassCastExceptions possible
// from the attribute and map casts, and delegates it to the page context.
pageContext.handlePageException( t );
} finally {
// Runs on success and on failure. Flushing first sends any buffered output before the page context
// is returned to the factory, which must happen once per request.
out.flush();
_jspxFactory.releasePageContext(pageContext);
}
}
}
