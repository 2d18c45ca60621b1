/*
 * Renders the HTML admin page that lists a web application's JSP property groups, each with an
 * edit link and a remove checkbox, inside one form that posts to the EditJspPropertyGroup action
 * under the admin prefix. _jspService reads the request attributes applInfo, writeError, message
 * and webAppAdminPrefix, which must already be set before the page runs. It then writes the
 * header, an optional message and error notice, the group table and the footer. Any Throwable goes
 * to the page context's exception handler, and the writer is flushed and the page context released
 * in every case. getFileDependencies reports the included fragment files.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.JspPropertyGroup;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Implements JspFileDependencies through getFileDependencies, which hands out the fragment list
 * below.
 */
public final class _jspPropertyGroups_xjsp extends JspHttpJspPage implements JspFileDependencies
{

/**
 * One entry per included fragment file (init, init2, header, table header, table footer, footer),
 * each a path paired with a long value.
 */
private JspFileDependency jsp_na_file_dependencies[] = {
	new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf",1150405327000L),
	new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf",1150379609000L),
	new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf",1147809492000L),
	new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf",1147809492000L),
	new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf",1147809492000L),
	new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf",1166549965096L)
	};
	/**
	 * Returns the field itself rather than a copy, so changes a caller makes to the array are seen
	 * by later calls.
	 */
	public JspFileDependency[] getFileDependencies() {
		return jsp_na_file_dependencies;
	}

	// For the function mapper
	private FunctionMapperImpl jsp_na_func_mapper = new FunctionMapperImpl(new JspFunctionMapperParam[] {});
/**
 * Builds the whole response in one pass inside try, so a failure at any point is routed to
 * handlePageException instead of escaping.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {
	// The content type and charset are set before the page context and its writer are obtained, so
	// the writer uses ISO-8859-1.
	response.setContentType("text/html; charset=iso-8859-1");
	JspFactory _jspxFactory = JspFactory.getDefaultFactory();
	// needsSession is false, so obtaining the page context does not create an HTTP session;
	// autoflush is true.
	PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
	pageContext.getServletConfig();
	ServletContext application = pageContext.getServletContext();
	JspWriter out = pageContext.getOut();

	try {
		_jspxFactory.getJspApplicationContext(application).getExpressionFactory();
			new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);
		

out.print("\r\n\r\n");
out.print("\r\n\r\n");
// Nothing checks applInfo for null; if the attribute is missing, the first call on it throws
// NullPointerException, which the catch below hands to handlePageException.
ApplicationInfo applInfo = (ApplicationInfo) request.getAttribute("applInfo");
boolean writeError = false;
// writeError stays false unless the attribute is present, so a page reached without it shows no
// error notice.
Boolean writeErrorAttr = (Boolean) request.getAttribute("writeError");
if( writeErrorAttr != null ) {
	writeError = writeErrorAttr.booleanValue();
}
int i = 0;
String ua = request.getHeader("user-agent");
if ((ua != null) && (ua.indexOf("MSIE") > 0)) {
	boolean IE = true;
}
	String message = (String) request.getAttribute("message");
	String webAppAdminPrefix = (String) request.getAttribute("webAppAdminPrefix");

out.print("\r\n\r\n");
Vector v = applInfo.getJspPropertyGroups();
String edittitle = ": Manage JSP Property Groups";
// The same target serves both as the form's POST action and as the base of each group's edit link.
String editaction = webAppAdminPrefix + "/EditJspPropertyGroup";
String helpTopic = "jspPropertyGroups_help.html";
String helpAnchor = null;
out.print("\r\n\r\n");
out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
out.print( applInfo.getName() + edittitle );
out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
out.print( request.getContextPath() + webAppAdminPrefix );
out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
out.print( request.getContextPath() + webAppAdminPrefix );
out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
out.print( request.getContextPath() + editaction );
out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
out.print( request.getContextPath() + webAppAdminPrefix );
out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
out.print( request.getContextPath() + webAppAdminPrefix );
out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
out.print( request.getContextPath() + webAppAdminPrefix );
out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");

// helpAnchor is set to null just above, so the help URL carries only the page parameter; the other
// branch would append a link parameter.
if (helpAnchor == null) {
	
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
// For example, with context "/ctx" and prefix "/admin" this yields
// "/ctx/admin/help/default.jsp?page=jspPropertyGroups_help.html".
out.print( request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpTopic);
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
} else {
out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print( request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpTopic + "&link=" + helpAnchor);
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
}
out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
out.print( request.getContextPath() + webAppAdminPrefix );
out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
out.print( request.getContextPath() + webAppAdminPrefix );
out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
out.print( request.getContextPath() + webAppAdminPrefix );
out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
out.print( request.getContextPath() + webAppAdminPrefix );
out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
out.print( applInfo.getName() + edittitle );
out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");

// The message attribute is written verbatim between the title bar and the table.
if (message != null) {
	
out.print("\r\n\t");
out.print( message );
out.print("\r\n");

}

out.print("\r\n\t\t\r\n");
// When the writeError attribute is true, this prints a fixed notice that saving the settings
// failed.
if( writeError ) {
out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
}
out.print("\t\t\r\n\t\r\n");
out.print("\r\n\r\n\t");
out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">JSP Property Group</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Remove</td>\r\n\t</tr>\r\n\r\n\t");

// With no groups, the table shows a notice and only the Add button; the Remove button appears only
// when at least one group exists.
if (v.isEmpty()) {

out.print("\r\n\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdnormal\" colspan=\"2\"><span class=\"alertText\">* There are currently no JSP property groups defined.</span><p class=\"content\">Click <b>Add JSP Property Group </b> to add a new group.</p></td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdNormal\" colspan=\"2\"><input class=\"button\" type=\"submit\" name=\"action\" value=\"Add JSP Property Group\"></td>\r\n\t\t</tr>\t\r\n\t\r\n\t");

} else {
	
	// Each group is identified only by its position i1 in v, in both the edit link and the remove
	// checkbox, so both refer to the element order at render time.
	for( int i1=0; i1 < v.size(); i1++ ) {
		JspPropertyGroup info = (JspPropertyGroup) v.elementAt(i1);
		Vector urls = info.getUrlPatterns();
	
out.print("\r\n\t\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" width=\"55%\" class=\"tdNormal\">\r\n\t\t\t<a href=\"");
// For example, i1 = 2 with context "/ctx" and prefix "/admin" gives
// "/ctx/admin/EditJspPropertyGroup?action=edit&Name=jspPropGrp:2".
out.print( request.getContextPath() + editaction + "?action=edit&Name=jspPropGrp:" + i1);
out.print("\" >\r\n\t\t\r\n\t\t\t");

			String displayName = info.getDisplayName();
            StringBuffer buf = new StringBuffer();
            
			// Without a display name, list the group's URL patterns
			if (displayName == null) {
	            for( int i2=0; i2 < urls.size(); i2++ ) {
	            	if( i2 > 0 ) {
	            		buf.append(", ");
	            	}
	            	buf.append( (String) urls.elementAt(i2) );
	            }
	        } else {
	        	buf.append(displayName);
	        }
		
out.print("\r\n\t\t\t");
out.print( buf.toString() );
out.print("</a></td>\r\n\t\r\n\t\t\t");
// Every checked box is submitted under the single name "remove" with the value "constraint:" plus
// the group's index, so several groups can be removed in one post.
out.print("\r\n\t\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\">\r\n\t\t\t<input type=checkbox name=\"remove\" value=\"constraint:");
out.print(i1);
out.print("\"></td>\r\n\t\t</tr>\r\n\t\t\t\r\n\t\t");

	}

// Both buttons submit under the name "action", so the submitted value tells the edit action
// whether Add or Remove was pressed.
out.print("\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\" width=\"85%\"><input class=\"button\" type=submit name=\"action\" value=\"Add JSP Property Group\"></td>\r\n\t\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Remove\"></td>\r\n\t\t</tr>\r\n\t\t\t   \t\r\n\t");

}

out.print("\r\n\r\n    <tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n    ");
out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
out.print("     \r\n\r\n");
out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
out.print( request.getContextPath() + webAppAdminPrefix  );
out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
out.print( request.getContextPath() + webAppAdminPrefix  );
out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
out.print("\r\n");
} catch (Throwable t) {
	pageContext.handlePageException(t);
	return;
} finally {
	// The finally block runs on both the normal and the exception path. It flushes the buffered
	// output before releasing the page context that owns the writer.
	out.flush();
_jspxFactory.releasePageContext(pageContext);
}
}

}
