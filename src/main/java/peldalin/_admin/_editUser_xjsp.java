/*
 * Renders the add/edit form for one user: a Name box, a Password box that always starts empty, and
 * one checkbox per defined role, ticked for the roles the user holds. Field values come only from
 * request attributes set before the page runs, so a redisplay after a mistake shows what was put
 * back there. The form posts to /admin/SetRole with hidden action=Save and Type=User, plus oldName
 * when an existing user is edited. The optional message and writeError attributes add a notice and
 * a save-failure banner.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServletExec;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;
import com.newatlanta.servletexec.util.StringHelper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Form for one container user: name, password and the container roles it holds; posts to /admin/SetRole.
 */
public final class _editUser_xjsp extends JspHttpJspPage implements JspFileDependencies
{
	/**
	 * The same fragment list as the role form, each paired with 0L and handed out by
	 * getFileDependencies as this very array.
	 */
	private JspFileDependency[] fileDependencies = {
		new JspFileDependency("admin/init2.jspf", 0L),
		new JspFileDependency("admin/header.jspf", 0L),
		new JspFileDependency("admin/header2.jspf", 0L),
		new JspFileDependency("admin/tableHeader.jspf", 0L),
		new JspFileDependency("admin/tableFooter.jspf", 0L),
		new JspFileDependency("admin/footer.jspf", 0L)};
	public JspFileDependency[] getFileDependencies(){return fileDependencies;}

	private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[]{});

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		response.setContentType("text/html; charset=iso-8859-1");
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// No session is requested; the page reads only request attributes.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
		pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		Object page = this;
		JspWriter out = pageContext.getOut();

		try{
			_jspxFactory.getJspApplicationContext(application).getExpressionFactory();
			new ELContextWrapper(pageContext.getELContext(), functionMapper);

			out.print("\r\n");

    boolean writeError = false;
    // Read only when set, and it must then be a Boolean; a missing attribute leaves the banner
    // off.
    if (request.getAttribute("writeError") != null)
        writeError = ((Boolean)request.getAttribute("writeError")).booleanValue();

    // When present it is written into the page as it stands, above the banner.
    String message = (String)request.getAttribute("message");

    /****************************************************
     * SETTINGS
     ****************************************************/

    // The name the user had when the form opened; null for a new user. The controller sets the field
    // values, also when it shows the form again after a mistake.
    String oldName = (String)request.getAttribute("oldName");
    // Fills the Name box; the role list below does not depend on it.
    String userName = (String)request.getAttribute("userName");
    // Required whenever any role exists, because each role's checkbox calls contains on it.
    Vector userRoles = (Vector)request.getAttribute("userRoles");

    // Only oldName selects the title, so a new user with a prefilled name still shows New User.
    String pageTitle = (oldName == null) ? "New User" : "Edit User";

    // The role form posts here too; the two forms differ only in the hidden Type value they send.
    String submitAction = "/admin/SetRole";

    String helpPage = "userMgt_help.html";
    // Kept null, so only the first help branch runs and the link names userMgt_help.html alone.
    String helpAnchor = null;

			out.print("\r\n<html>\r\n\r\n<head>\r\n\t<title>");
			out.print(pageTitle);
			out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
			out.print(request.getContextPath());
			out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
			out.print(request.getContextPath());
			out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
			out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
			out.print(request.getContextPath() + submitAction);
			out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
      if (helpAnchor == null)
        {
			out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
			out.print(request.getContextPath()+"/admin/help/default.jsp?page="+helpPage);
			out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
      }
    else
      {
			out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
			// Not reached while helpAnchor stays null; a value would be appended as &link= after
			// the page name.
			out.print(request.getContextPath()+"/admin/help/default.jsp?page="+helpPage+"&link="+helpAnchor);
			out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
      }
			out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
			out.print(pageTitle);
			out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");

if(message != null)
{
			out.print("\r\n\t");
			out.print(message);
			out.print("\r\n");
}
			out.print("\r\n\r\n");

// Set when the save step reports a failure; the form still renders with the values supplied in the
// attributes.
if (writeError)
{
			out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check the log for error messages.</SPAN></P>\r\n");
}
			out.print("\r\n\r\n\t");
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
			out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t");

			// Fixed hidden fields: every submission says action=Save and Type=User.
			out.print("\r\n\t<INPUT TYPE=hidden name=action value=\"Save\">\r\n\t<INPUT TYPE=hidden name=Type value=\"User\">\r\n\t");
// Sent only when editing; it keeps the name the user had when the form opened, even if Name is
// changed.
if (oldName != null)
{
			out.print("<INPUT TYPE=hidden name=oldName value=\"");
			out.print(AdminServlet.encodeHTML(oldName));
			out.print("\">\r\n\t");
}
			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">User Name:</td>\r\n\t\t<td class=\"tdNormal\"><INPUT TYPE=text NAME=\"Name\" VALUE=\"");
			out.print(AdminServlet.encodeHTML(userName));
			out.print("\" SIZE=\"40\"></td>\r\n\t</tr>\r\n\t");
			// The password box never shows a stored value; every render starts it with an empty
			// VALUE.
			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">Password:</td>\r\n\t\t<td class=\"tdNormal\"><INPUT TYPE=password NAME=\"Password\" VALUE=\"\" SIZE=\"40\">");
// an existing user keeps the password when the field is left empty
if (oldName != null)
{
			// Only an edit gets this hint, because a new user has no current password to keep.
			out.print("&nbsp;(leave empty to keep the current password)");
}
			out.print("</td>\r\n\t</tr>\r\n\t");
			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap valign=\"top\" class=\"tdHeader\">Roles:</td>\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t");

// one box per container role, ticked for the roles the user holds
Vector vRoles = AdminServlet.HashKeysToVector(ServletExec.Roles);
// Sorted so the role boxes keep a stable order between renders.
StringHelper.sortVector(vRoles, true);

// With no roles only this notice shows; the loop is then empty and userRoles is not touched.
if (vRoles.size() == 0)
{
			out.print("<span class=\"alertText\">* There are currently no roles defined.</span>");
}
Enumeration e = vRoles.elements();
while (e.hasMoreElements())
{
	String roleName = (String) e.nextElement();
			// Every box is named role, so a post lists one role value per ticked box and leaves
			// unticked ones out.
			out.print("\r\n\t\t\t<INPUT TYPE=checkbox NAME=\"role\" VALUE=\"");
			out.print(AdminServlet.encodeHTML(roleName));
			out.print("\"");
			// Matching uses exact equals: with userRoles [admin] and roles Admin and admin, only
			// admin is ticked.
			out.print(userRoles.contains(roleName) ? " CHECKED" : "");
			out.print(">");
			out.print(AdminServlet.encodeHTML(roleName));
			out.print("&nbsp;&nbsp;");
}
			out.print("\r\n\t\t</td>\r\n\t</tr>\r\n\t");

			// Reset restores the fields to what this response rendered, including the empty
			// password.
			out.print("\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\"></td>\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t<INPUT class=\"button\" TYPE=submit value=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=\"reset\" VALUE=\"Reset\">\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t");
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
			out.print("\r\n\r\n");
			out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
			out.print("\r\n");

		}catch(Throwable t){
			// Any failure, including a bad attribute cast, lands here; finally still flushes and
			// releases.
			pageContext.handlePageException(t);
		}finally{
			out.flush();
			// Released only after the flush, so all buffered output is written first.
			_jspxFactory.releasePageContext(pageContext);
		}
	}
}
