/*
 * Renders the admin page that lists every user with its roles, with links and checkboxes that post
 * back to /admin/SetRole. The request attributes writeError and message drive the status area
 * under the title bar. The sort direction comes from a request parameter or the session and is
 * written back to the session. The user names are then copied into a Vector and sorted, and each
 * row looks its SecurityUser up again to list that user's roles. Any Throwable goes to
 * pageContext.handlePageException, and the finally block flushes the writer and releases the page
 * context.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.SecurityUser;
import com.newatlanta.servletexec.ServletExec;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;
import com.newatlanta.servletexec.util.StringHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _userMgt_xjsp extends JspHttpJspPage
	implements JspFileDependencies
{

	/**
	 * Fragment files whose markup is written inline by _jspService; getFileDependencies exposes
	 * this list.
	 */
	private JspFileDependency[] fileDependencies = new JspFileDependency[] {
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L)};

	/**
	 * Returns the field itself rather than a copy, so a caller that changes an element changes
	 * this page's list.
	 */
	public JspFileDependency[] getFileDependencies()
	{
		return fileDependencies;
	}
	/**
	 * Built from an empty parameter array and used only to wrap the EL context at the start of
	 * each request.
	 */
	private FunctionMapperImpl funcMapper = new FunctionMapperImpl(new JspFunctionMapperParam[] {
});
	

	/**
	 * Writes the whole page in one pass through out; output already written stays in place if a
	 * later step throws.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		response.setContentType("text/html; charset=iso-8859-1");
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// needsSession is true because the session stores the sort direction below.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", true, 8, true);
		pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		_userMgt_xjsp page = this;
		JspWriter out = pageContext.getOut();
		HttpSession session = pageContext.getSession();
		try {
		_jspxFactory.getJspApplicationContext(application).getExpressionFactory();
		new ELContextWrapper(pageContext.getELContext(), funcMapper);
	out.print("\r\n\r\n");
	// A missing writeError attribute counts as false; when it is true, a fixed error paragraph is
	// printed after any message.
	boolean writeErrorFlag = false;
Boolean writeError = (Boolean)request.getAttribute("writeError");
	if (writeError != null) {
		writeErrorFlag = writeError.booleanValue();
}
	String message = null;
int count = 0;
	String header = request.getHeader("user-agent");
	if (header != null && header.indexOf("MSIE") > 0)
	{
		int isIE = 1;
	}	
	// May be null, in which case nothing is printed; otherwise it appears as given, right below
	// the title bar.
	message = (String) request.getAttribute("message");
	out.print("\r\n\r\n");
	String pageTitle = "Manage Users";
	String actionPage = "/admin/SetRole";
	String varTarget = null;
	String varUName  = null;
	String varCUName = null;
	String varAction = null;
// Read once before the names are copied; it decides both the "no users" row and whether the Remove
// button appears, while the sortable header uses v.size() instead.
int size = com.newatlanta.servletexec.ServletExec.Users.size(); 
	String helpPage = "userMgt_help.html";
	// helpLink is never assigned after this, so the help link is always built without a &link=
	// suffix.
	String helpLink = null;
	out.print("\r\n\r\n");
	out.print("\r\n\r\n");
	out.print("<html>\r\n\r\n<head>\r\n\t<title>");
	out.print(String.valueOf(pageTitle));
	out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
	out.print(String.valueOf(request.getContextPath()));
	out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
	out.print(String.valueOf(request.getContextPath()));
	out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
	out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
	// The New User, New Role and Remove buttons and the kill checkboxes all submit to this one
	// action.
	out.print(String.valueOf(request.getContextPath()+actionPage));
	out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
	out.print(String.valueOf(request.getContextPath()));
	out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
	out.print(String.valueOf(request.getContextPath()));
	out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
	out.print(String.valueOf(request.getContextPath()));
	out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
	if (helpLink == null)
	{
		out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
		out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage));
		out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
	}
	else
	{
		out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
		out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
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
	out.print(String.valueOf(pageTitle));
	out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
	if (message != null)
	{
		out.print("\r\n\t");
		out.print(String.valueOf(message));
		out.print("\r\n");
}
	out.print("\r\n\r\n");
	if(writeErrorFlag)
	{
		out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
}
	out.print("\r\n");
	out.print("\r\n\r\n\t");
	out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
	out.print("\r\n\t\r\n\t");
	// The names are copied from this enumeration into a new Vector v, and v is what gets sorted.
	java.util.Enumeration e  = com.newatlanta.servletexec.AdminServlet.HashKeysToVector(com.newatlanta.servletexec.ServletExec.Users).elements();
	java.util.Vector v = new java.util.Vector();
	while (e.hasMoreElements())
		v.addElement(e.nextElement());
	// Sort direction comes from the request, falling back to the one kept in the session
	String sessionAttribute = "userMgt-sortDirection";
	boolean asc = true;
	// Example: there is no parameter and the session holds "desc", so requestParam is "desc", asc
	// becomes false, and "desc" is stored again. Any other value, including none on a first visit,
	// gives ascending order.
	String requestParam = request.getParameter("sortDirection");
	if (requestParam == null)
		requestParam = (String) session.getAttribute(sessionAttribute);
	if (requestParam != null && requestParam.equals("desc"))
		asc = false;
	// Stored before sorting, so a later request without the parameter keeps the same direction.
	session.setAttribute(sessionAttribute, asc ? "asc" : "desc");
	if (requestParam != null && requestParam.equals("desc"))
		asc = false;
	// The link always asks for the opposite of the current order, so clicking the Users header
	// toggles it: ascending gives ?sortDirection=desc.
	String sortURL = "?sortDirection=asc";
	if (asc)
		sortURL = "?sortDirection=desc";
	com.newatlanta.servletexec.util.StringHelper.sortVector(v, asc);
	// The copy loop used up e, so it is taken again from the sorted v.
	e = v.elements();
	out.print("\r\n\t\t\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t\r\n\t<tr>\r\n\t");
	// The header becomes a sort link only when there are at least two names; with zero or one it
	// is plain text.
	if (v.size() > 1)
	{
		out.print("\r\n\t\t<td align=\"center\" class=\"tdHeader\" width=\"22.5%\"><a href=\"userMgt.jsp");
		out.print(String.valueOf(sortURL));
		out.print("\">Users</a></td>\r\n\t\t");
}
	else
	{
		out.print("\r\n\t\t<td align=\"center\" class=\"tdHeader\" width=\"22.5%\">Users</td>\r\n\t\t");
}
	out.print("\r\n\t\t<td align=\"center\" class=\"tdheader\" width=\"22.5%\">Roles</td>\r\n\t\t<td align=\"center\" class=\"tdheader\" width=\"10%\">Remove</td>\r\n\t</tr>\t\t\r\n\r\n");
	// With no users, one row spans all three columns, and the loop over names is skipped.
	if (size == 0)
	{
		out.print("\r\n\r\n\t<tr><td class=\"tdNormal\" colspan=\"3\"><span class=\"alertText\">* There are currently no users defined.</span></td></tr>\r\n\t\r\n");
} 
else   
	{ 
		while (e.hasMoreElements())
		{
			String encSelfUName = null;
			String itemName = (String) e.nextElement();
String shade = null;
int style 	= 1;
			out.print("\r\n\t\t\r\n\t<tr>\r\n\t\t");
			out.print("\r\n\t\t");
 	// The name is URL-encoded for the EditUser query string, while the link text and the checkbox
 	// value use HTML encoding; each encoding fits its own context.
 	encSelfUName = java.net.URLEncoder.encode(itemName);
			out.print("\r\n\t\t<td align=\"center\" width=\"22.5%\" class=\"tdNormal\">\r\n\t\t\t<a href='");
			out.print(String.valueOf(request.getContextPath()));
			out.print("/admin/SetRole?action=EditUser&Name=");
			out.print(String.valueOf(encSelfUName));
			out.print("'>");
			out.print(String.valueOf(AdminServlet.encodeHTML(itemName)));
			out.print("</a>\r\n\t\t</td>\r\n\r\n\t\t");
 					
			// The user is fetched again by the sorted name; the keys of its getRoles Hashtable are
			// the role names shown in this cell.
			com.newatlanta.servletexec.SecurityUser securityUser =(com.newatlanta.servletexec.SecurityUser) com.newatlanta.servletexec.ServletExec.Users.get(itemName);
			Hashtable securityInfo = securityUser.getRoles();
						
			out.print("\r\n\t\t<td align=\"center\" width=\"22.5%\" class=\"tdNormal\">\r\n\t\t\t");
 						
			// Roles are printed in the Hashtable's key order, not sorted, each as an EditRole link
			// followed by a non-breaking space; an empty table prints --none-- instead.
			if (!(securityInfo.isEmpty()))
			{
				Enumeration securityInfoKeys = securityInfo.keys();						
				int dataColor = 1;
				while (securityInfoKeys.hasMoreElements())
				{
					dataColor = 0;
					String varCRName = (String) securityInfoKeys.nextElement();
					out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t<a href='");
					out.print(String.valueOf(request.getContextPath()));
					out.print("/admin/SetRole?action=EditRole&Name=");
					out.print(String.valueOf(java.net.URLEncoder.encode(varCRName)));
					out.print("'>");
					out.print(String.valueOf(AdminServlet.encodeHTML(varCRName)));
					out.print("</a>&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t");
 
				}
			}
			else
			{
				out.print("\r\n\t\t\t\r\n\t\t\t\t--none--\r\n\t\t\t\r\n\t\t\t");
}
			// Every row's checkbox has the same name, kill, so checking several rows submits
			// several kill values along with the Remove action.
			out.print("\t\t\t\t\r\n\t\t</td>\r\n\t\t\t\t\r\n\t\t<td align=\"center\" width=\"10%\" class=\"tdNormal\"> <input type=checkbox name=\"kill\" value='");
			out.print(String.valueOf(AdminServlet.encodeHTML(itemName)));
			out.print("'></td>\r\n\t</tr>\r\n\t\r\n\t");
}
		out.print("\r\n\r\n");
}
	out.print("\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" width=\"22.5%\" class=\"tdNormal\"><INPUT class=\"button\" TYPE=submit name=action value=\"New User\"></td>\r\n\t\t<td align=\"center\" width=\"22.5%\" class=\"tdNormal\"><INPUT class=\"button\" TYPE=submit name=action value=\"New Role\"></td>\r\n\t\t<td align=\"center\" width=\"10%\" class=\"tdNormal\">\r\n\t\t\t");
// The Remove button and its hidden Type=User field appear only when at least one user exists; New
// User and New Role always appear.
if (size > 0)
		{
			out.print("\r\n\t\t\t\r\n\t\t\t\t<INPUT class=\"button\" TYPE=submit name=action value=\"Remove\">\r\n\t\t\t\t<INPUT TYPE=hidden name=Type value=\"User\">\r\n\t\t\t");
		}
		else
		{
			out.print("\r\n\t\t\r\n\t\t\t\t&nbsp;\r\n\t\t\t");
}
		out.print("\r\n\t\t</td>\r\n\t</tr>\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t\r\n\t");
// Closes the two nested tables opened just before the sorting code.
out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
	out.print("\r\n\r\n");
	out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
	out.print(String.valueOf(request.getContextPath()));
	out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
	out.print(String.valueOf(request.getContextPath()));
	out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
	out.print("\r\n\t\t");
		} catch (Throwable t) {
			pageContext.handlePageException(t);
		} finally {
			out.flush();
			_jspxFactory.releasePageContext(pageContext);
		}
	}
}
