/*
 * Renders the HTML form for editing one web application's display options: small icon, large icon,
 * display name and description. The page reads an ApplicationInfo and a few strings from request
 * attributes, normalizes nulls, and writes a fixed header, the options table and a footer. The
 * form posts to the admin prefix plus /SetOptions. escapeHtml guards every application-supplied
 * value placed in an attribute, the title or the textarea. getFileDependencies exposes the six
 * fragment paths fixed in the instance initializer.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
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
 * Servlet page class whose whole response is produced by _jspService. It also reports the included
 * fragment files it was built from through JspFileDependencies.
 */
public final class _options_xjsp extends JspHttpJspPage implements JspFileDependencies {

	/**
	 * Filled once per instance by the initializer block below and returned as the same array
	 * reference on every call to getFileDependencies.
	 */
	private JspFileDependency[] fileDependencies;

	public JspFileDependency[] getFileDependencies() {
		return this.fileDependencies;
	}

	 { 
		// Instance initializer, run before the constructor body, that pairs each of the six
		// fragment paths with the long held in its matching variable. The list covers init, init2,
		// header, tableHeader, tableFooter and footer.
		Long lastModifiedInit = new Long("1150405327000");
		Long lastModifiedInit2 = new Long("1150379609000");
		Long lastModifiedHeader = new Long("1147809492000");
		Long lastModifiedTableHeader = new Long("1147809492000");
		Long lastModifiedTableFooter = new Long("1147809492000");
		Long lastModifiedFooter = new Long("1166549965096");
		this.fileDependencies = new JspFileDependency[] {
			new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", lastModifiedInit.longValue()),
			new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", lastModifiedInit2.longValue()),
			new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", lastModifiedHeader.longValue()),
			new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", lastModifiedTableHeader.longValue()),
			new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", lastModifiedTableFooter.longValue()),
			new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", lastModifiedFooter.longValue())
		};
	}

		/**
		 * Mapper built from an empty parameter array, so no EL functions are registered; it is
		 * wrapped around the page's EL context at the start of _jspService.
		 */
		private FunctionMapperImpl funcMapper = new FunctionMapperImpl(new JspFunctionMapperParam[] {
		});

	public _options_xjsp () {
	}

	/**
	 * Replaces the five HTML-significant characters with entities, so text can sit in element
	 * content or in a double- or single-quoted attribute. For example, a<"b'&c becomes
	 * a&lt;&quot;b&#39;&amp;c. A null input gives null back.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		// Initial capacity equals the input length; the buffer grows whenever an entity makes the
		// output longer than the input.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Each input character is examined once and replaced at most once, so entities already
			// written are never escaped again, whatever the case order.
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
	 * Sets the content type, obtains a page context and writer, then derives form values from
	 * request attributes before printing the page top to bottom. Any Throwable goes to the page
	 * context, and the finally block always flushes and releases.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		// Set before the writer is obtained, so the ISO-8859-1 charset applies to everything
		// printed below.
		response.setContentType("text/html; charset=iso-8859-1");
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// Requests a page context with no session (needsSession false) and autoflush on.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
		javax.servlet.ServletConfig config = pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		_options_xjsp page = this;
		JspWriter out = pageContext.getOut();

		try {
			_jspxFactory.getJspApplicationContext(application).getExpressionFactory();
			new ELContextWrapper(pageContext.getELContext(), funcMapper);

			out.print("\r\n\r\n");
// Must be present: its fields are read without a null check, so a missing attribute throws at the
// smallIcon read, and the catch block below hands that to handlePageException.
ApplicationInfo applInfo = (ApplicationInfo)request.getAttribute("applInfo");
		boolean writeError = false;
		// Optional flag; when the attribute is absent, writeError stays false and no error banner
		// is shown.
		Boolean writeErrorValue =(Boolean)request.getAttribute("writeError");
		if (writeErrorValue !=null) {
			writeError = writeErrorValue.booleanValue();
		}
		boolean isIE = false;
		String userAgent = request.getHeader("user-agent");
		// indexOf must be greater than 0, so a user-agent starting with MSIE (index 0) is not
		// treated as IE; one containing it later, e.g. "Mozilla/4.0 (compatible; MSIE 6.0)", is.
		if (userAgent != null && userAgent.indexOf("MSIE")>0) {
		  isIE =true;
		}

out.print("\r\n\r\n");
String message = (String)request.getAttribute("message");
// Prefix joined after the context path in every stylesheet, script, image, help and form URL
// below.
String webAppAdminPrefix = (String)request.getAttribute("webAppAdminPrefix");
out.print("\r\n\r\n");
String titleSuffix=": Set Display Options";
String link=null;

// Example: context path /app and prefix /admin give a form action of /app/admin/SetOptions.
String formAction=webAppAdminPrefix+"/SetOptions";
// IE gets wider fields: text inputs of 50 instead of 30 characters and a textarea of 60 instead of
// 40 columns.
String txtSz=isIE? "50":"30";
String textAreaCols=isIE?"60":"40";

String smallIcon = applInfo.smallIcon;
// Null becomes empty so the input's value attribute renders blank rather than the text null
// produced by String.valueOf.
if (smallIcon==null) {
	smallIcon="";
}

String cp = (String)request.getAttribute("cp");
String smallIconHtml;
if (smallIcon !=null && smallIcon.length()>0) {
	smallIconHtml= "<img src=\"" + escapeHtml(cp + smallIcon) + "\">";
} else {
	smallIconHtml = "&nbsp;";
}

String largeIcon = applInfo.largeIcon;

if (largeIcon==null) {
	largeIcon="";
}
String largeIconHtml;
// Same preview rule as the small icon, applied to the large icon.
if (largeIcon !=null && largeIcon.length()>0) {
	largeIconHtml= "<img src=\"" + escapeHtml(cp + largeIcon) + "\">";
} else {
	largeIconHtml = "&nbsp;";
}

String displayName = applInfo.displayName;
// Normalized to empty for the same reason as the icons: the input value should be blank, not null.
if (displayName==null) {
	displayName="";
}

String description = applInfo.description;
// Normalized to empty so the textarea starts blank when no description is set.
if (description==null) {
	description="";
}
String helpPage="options_help.html";



    // The title text is the application name plus the fixed suffix, escaped and wrapped in literal
    // quote characters.
    out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
    out.print(escapeHtml(String.valueOf(applInfo.getName()+titleSuffix)));
    out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
    out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
    out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
    out.print(String.valueOf(request.getContextPath()+formAction));
    out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
    out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
    out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
    out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");
// With link null, as set above, the help URL carries only the page parameter, e.g.
// /app/admin/help/default.jsp?page=options_help.html.
if (link == null) {

    out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow(\'");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix+"/help/default.jsp?page=" + helpPage));
    out.print("\',\'\');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
 } else {
    out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow(\'");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix+"/help/default.jsp?page=" + helpPage+"&link="+link));
    out.print("\',\'\');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
 } 
    out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
    out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
    out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
    out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
    out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
    out.print(escapeHtml(String.valueOf(applInfo.getName()+titleSuffix)));
    out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");

// The message attribute is written as-is between the header and the form, and only when it was
// set.
if (message!=null) {

    out.print("\r\n\t");
    out.print(String.valueOf(message));
    out.print("\r\n");
 } 
    out.print("\r\n\t\t\r\n");
 // Banner shown when the request carried writeError true.
 if (writeError) { 
    out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
 } 
    out.print("\t\t\r\n\t\r\n");

    out.print("\r\n\r\n    ");

// Runs its body exactly once: i starts at 0 and the loop stops when i reaches 1.
for (int i=0;i<1; i++) {

    out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");

// Always true, so the small icon, large icon and display name rows are always emitted; the
// description row below has no guard.
boolean showOptOne=true;

    out.print("     \r\n\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t\t   \t\t\r\n\t");

  	if (showOptOne) {

    // The input names smallIcon, largeIcon, displayName and description are the parameters the
    // form submits to SetOptions.
    out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" width=\"30%\" class=\"tdHeader\">Small Icon:</td>\r\n    \t<td class=\"tdNormal\"><input type=text size=\"");
    out.print(String.valueOf(txtSz));
    out.print("\" name=\"smallIcon\" value=\"");
    // Escaped because the value sits inside a double-quoted attribute; an embedded quote would
    // otherwise end the attribute early.
    out.print(escapeHtml(String.valueOf(smallIcon)));
    out.print("\"></td>\r\n    \t<td align=center width=\"20%\" class=\"tdNormal\">");
    // Already-built markup from above; only the src inside it was escaped, so it is printed
    // directly.
    out.print(String.valueOf(smallIconHtml));
    out.print("</td>\r\n\t</tr>\r\n\r\n\t");
 } 

  	if (showOptOne) {

    out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">Large Icon:</td>\r\n\t    <td class=\"tdNormal\"><input type=text size=\"");
    out.print(String.valueOf(txtSz));
    out.print("\" name=\"largeIcon\" value=\"");
    out.print(escapeHtml(String.valueOf(largeIcon)));
    out.print("\"></td>\r\n\t    <td align=center class=\"tdNormal\" width=\"20%\">");
    out.print(String.valueOf(largeIconHtml));
    out.print("</td>\r\n\t</tr>\r\n\r\n\t");
 } 

  	if (showOptOne) {

    out.print("\r\n\t<tr>\r\n\t\t<td align=right width=\"30%\" nowrap class=\"tdHeader\">Display Name:</td>\r\n\t    <td colspan=\"2\" class=\"tdNormal\"><input type=text size=\"");
    out.print(String.valueOf(txtSz));
    out.print("\"name=\"displayName\" value=\"");
    out.print(escapeHtml(String.valueOf(displayName)));
    out.print("\" ></td>\r\n\t</tr>\r\n\t\t\t\t\r\n\t");
 } 
    out.print("\t\t\r\n\t<tr>\r\n\t\t<td align=\"right\" valign=\"top\" width=\"30%\" nowrap class=\"tdHeader\">Description:</td>\r\n\t    <td colspan=\"2\" class=\"tdNormal\">\r\n\t        <textarea name=\"description\" ROWS=4 COLS=\"");
    out.print(String.valueOf(textAreaCols));
    out.print("\" WRAP=\"SOFT\">");
    // Escaped so a description containing markup such as </textarea> stays text inside the
    // textarea.
    out.print(escapeHtml(String.valueOf(description)));
    out.print("</textarea>\r\n\t    </td>\r\n\t</tr>\r\n\t\r\n    <tr>\r\n        <td class=\"tdNormal\">&nbsp;</td> \r\n        <td class=\"tdNormal\" colspan=\"2\"><p>&nbsp;<input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<input class=\"button\" type=\"reset\" value=\"Reset\"></p></td>\r\n    </tr>\r\n    \r\n    <tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\r\n    ");

    // Closes the nested tables opened when the loop body began.
    out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");

 } 

    out.print("     \r\n    \r\n");

    out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
    out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
    out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
    out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
    out.print("\r\n\r\n");
    	
		} catch (Throwable t) {
			// Covers both checked exceptions and runtime failures, such as the missing applInfo
			// case, raised anywhere in the page output.
			pageContext.handlePageException(t);

		} finally {
			// Runs on success and on failure: buffered output is flushed first, then the page
			// context is returned to the factory.
			out.flush();
			_jspxFactory.releasePageContext(pageContext);
		}
	}
}
