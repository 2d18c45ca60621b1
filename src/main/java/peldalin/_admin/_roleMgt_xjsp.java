/*
 * Renders an HTML admin page that lists every security role in the shared ServletExec.Roles table,
 * with each role's users and applications, inside a form that posts to /admin/SetRole. The
 * optional request attributes "writeError" and "message" decide whether an error banner and a
 * message appear above the table. The sort direction comes from the sortDirection parameter, or
 * else from the session, and is stored back in the session so later visits keep it. Role names are
 * sorted that way, and the Roles header links to the opposite order. Roles with no applications
 * get a removal checkbox, and the Remove button is written only when at least one such role
 * exists.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.SecurityRole;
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

/**
 * The container calls _jspService once per request; the only instance fields are the dependency
 * list and the function mapper, so all rendering state lives in local variables and nothing leaks
 * between requests.
 */
public final class _roleMgt_xjsp extends JspHttpJspPage implements JspFileDependencies
{
	/**
	 * Each entry pairs an included fragment file with a fixed long timestamp, and the array is
	 * exposed through the JspFileDependencies interface.
	 */
	private JspFileDependency[] fileDependencies = {
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L)};
	/**
	 * Returns the field itself rather than a copy, so every caller sees the same array instance.
	 */
	public JspFileDependency[] getFileDependencies(){return fileDependencies;}

	/**
	 * Built from an empty parameter array, so no EL functions are mapped; it is only wrapped
	 * around the page's EL context at the start of _jspService.
	 */
	private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[]{});


	/**
	 * Writes the whole page in one pass with no early return; any Throwable from rendering goes to
	 * handlePageException, and the finally block flushes and releases the page context in every
	 * case.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		response.setContentType("text/html; charset=iso-8859-1");
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// The needsSession argument is true, so the session taken below exists, and the
		// sort-direction code reads and writes it without a null check.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", true, 8, true);
		pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		Object page = this;
		JspWriter out = pageContext.getOut();
		HttpSession session = pageContext.getSession();
		
		try{
			 _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
			 new ELContextWrapper(pageContext.getELContext(), functionMapper);
			
			out.print("\r\n");
			out.print("\r\n");
    
    // determine if an error page should be displayed
    boolean writeError = false;
    
    // When present, the attribute must be a Boolean; any other type throws ClassCastException,
    // which the outer catch hands to handlePageException.
    if (request.getAttribute("writeError") != null)
        writeError = ((Boolean)request.getAttribute("writeError")).booleanValue();
    
    // detect Internet Explorer from the user agent
    boolean isIE = false;
    
    // isIE becomes true only when "MSIE" occurs after index 0, so a header that begins with "MSIE"
    // leaves it false.
    String header = request.getHeader("user-agent");
    if (header != null)
        if (header.indexOf("MSIE") > 0)
            isIE = true;
        
    // set the message
    String message = (String)request.getAttribute("message");
    
    /****************************************************
     * SETTINGS
     ****************************************************/
    
    String pageTitle = "Manage Roles";
    
    String submitAction = "/admin/SetRole";
   
    // Declared without a value and assigned once per row inside the role loop.
    String roleName;
    
    // total number of roles available
    int roleCount = ServletExec.Roles.size();

    // Starts false and flips to true the first time a listed role has an empty applications table;
    // after the table it decides whether the Remove button and the hidden Type field are written.
    boolean canDeleteRole = false;
    
    String helpPage = "roleMgt_help.html";
    String helpAnchor = null;
  
    
    /****************************************************
     * JSP CONTENT (HTML/JAVA)
     ****************************************************/
    
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n<html>\r\n\r\n<head>\r\n\t<title>");
			out.print(pageTitle);
			out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
			out.print(request.getContextPath());
			out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
			out.print(request.getContextPath());
			out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
       
			out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
			// The form posts to the context path plus /admin/SetRole, and the submit buttons named
			// action further down tell that handler which operation was chosen.
			out.print(request.getContextPath() + submitAction);
			out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
      // With a non-null anchor the help URL would also carry a link parameter, for example
      // page=roleMgt_help.html&link=x; helpAnchor is set to null above, so only the page parameter
      // is sent.
      if (helpAnchor == null)
        {
			out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
			out.print(request.getContextPath()+"/admin/help/default.jsp?page="+helpPage);
			out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
      }
    else
      {
			out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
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

// Printed only when a message attribute was set on the request, and it is written into the HTML
// exactly as given.
if(message != null)
{
	
			out.print("\r\n\t");
			out.print(message);
			out.print("\r\n");

}
			out.print("\r\n\r\n");

// Shown only when the writeError attribute was Boolean true.
if (writeError)
{
			out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");

}
			out.print("\r\n");
			out.print("\r\n\r\n\t");

/***********************************************
 * Display the roles
 *********************************************/

			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");

			out.print("\r\n\t\r\n\t");

/***********************************************
 * Check page if sort direction
 *********************************************/

Vector vRoles = AdminServlet.HashKeysToVector(ServletExec.Roles);

// Session key under which the chosen direction survives between requests to this page.
final String sortDirectionAttrName = "roleMgt-sortDirection";

boolean sortAscending = true;

// get sort direction from param
String sortDirectionString = request.getParameter("sortDirection");

// if null lets try to get it from session.
if (sortDirectionString == null)
{
    // A request parameter always wins; the value stored in the session is used only when the
    // parameter is absent.
    sortDirectionString = (String)session.getAttribute(sortDirectionAttrName);
}

// if its desc change it.  default is asc
if (  (sortDirectionString != null) &&
      (sortDirectionString.equals("desc"))  )
{
    // Only the exact string "desc" switches to descending; a missing value, "asc" or any other
    // text keeps ascending.
    sortAscending = false;
}

// presist the sort ordering
session.setAttribute(sortDirectionAttrName, (sortAscending ? "asc" : "desc"));

// if its desc change it.  default is asc
if (  (sortDirectionString != null) &&
        (sortDirectionString.equals("desc"))  )
{
    sortAscending = false;
}

// create a url link for each table header that is sortable - oposite order of current
String sortDirLink = "?sortDirection=asc";
// The header link asks for the opposite of the current order: when the list is ascending it points
// to ?sortDirection=desc, and when it is descending it points to ?sortDirection=asc.
if (sortAscending)
    sortDirLink = "?sortDirection=desc";

// sort roles list
StringHelper.sortVector(vRoles, sortAscending);

			out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\t\r\n\t<tr>");

// The Roles header becomes a sort link only when there are at least two roles, because reordering
// zero or one name changes nothing.
if (vRoles.size() > 1)
{
			out.print("\r\n\t\t<td class=\"tdHeader\" align=\"center\" width=\"22.5%\"><a href=\"roleMgt.jsp");
			out.print(sortDirLink);
			out.print("\">Roles</a></td>\r\n\t\t");

} else {
			out.print("\r\n\t\t<td class=\"tdHeader\" align=\"center\" width=\"22.5%\">Roles</td>\r\n\t\t");

}
			out.print("\r\n\t\t<td class=\"tdHeader\" align=\"center\" width=\"22.5%\">Users</td>\r\n\t\t<td class=\"tdHeader\" align=\"center\" width=\"22.5%\">Applications</td>\r\n\t\t<td class=\"tdHeader\" align=\"center\" width=\"10%\"  >Remove</td>\r\n\t</tr>\t\t\t\r\n\t\r\n");

// roleCount is read from the same Roles table that vRoles was built from, and it selects the "no
// roles" row instead of the loop.
if (roleCount == 0)
{ 
			out.print("\r\n\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\" colspan=\"4\"><span class=\"alertText\">* There are currently no roles defined.</span></td>\r\n\t</tr>\r\n\r\n");

} else {
    // Process roles
    Enumeration e = vRoles.elements();
	
	// Writes one table row per role, in the order produced by sortVector.
	while (e.hasMoreElements())
	{
		// get the object reference name
		roleName = (String) e.nextElement();
    
    /**********************************************
     * Display the Role seetings
     *********************************************/
			out.print("\r\n\r\n\t<tr>\r\n\t\t");

    // Role name w/link to edit
			out.print("\r\n\t\t<td align=\"center\" width=\"22.5%\" class=\"tdNormal\">\r\n\t\t\t<a href=\"");
			out.print(request.getContextPath());
			out.print("/admin/SetRole?action=EditRole&Name=");
			// The role name is URL-encoded for the query string, while the visible link text on
			// the next line prints it unchanged.
			out.print(URLEncoder.encode(roleName));
			out.print("\">");
			out.print(roleName);
			out.print("</a>\r\n\t\t</td>\r\n\t\t\t\t\r\n\t\t");


			out.print("\r\n\t\t<td align=\"center\" width=\"22.5%\" class=\"tdNormal\">\r\n\t\t\t");
 
				// Fetches the role object from the shared table by its sorted key name; its users
				// and applications fill the next two cells.
				SecurityRole sr = (SecurityRole)ServletExec.Roles.get(roleName);
				Hashtable Users = sr.getUsers();
				
				if (Users.isEmpty())
				{
					
			out.print(" \r\n\t\t\t\r\n\t\t\t\t--none--\r\n\t\t\t\r\n\t\t\t");

				} 
				else
				{
					// User names come out in Hashtable key order without sorting, unlike the
					// application names below.
					Enumeration U = Users.keys();
					
					while (U.hasMoreElements())
					{
						String UserName = (String) U.nextElement();
						String Encoded = URLEncoder.encode(UserName);
						
						
						
			out.print("\r\n\t\t\t\t\r\n\t\t\t\t<a href='");
			out.print(request.getContextPath());
			out.print("/admin/SetRole?action=EditUser&Name=");
			out.print(Encoded);
			out.print("'>");
			out.print(UserName);
			out.print("</a>&nbsp;\r\n\t\t\t\t\r\n\t\t\t\t");

						
					}			
				}
			out.print("\t\t\t\t\r\n\t\t</td>\r\n\t\t\t\t\r\n\r\n\t\t");

		
		// Applications
			out.print("\r\n\t\t");
 // This applications table decides both the contents of the applications cell and whether the row
 // gets a removal checkbox.
 Hashtable apps = sr.getApps(); 
			out.print("\r\n\r\n\t\t<td align=\"center\" width=\"22.5%\" class=\"tdNormal\">\r\n\t\t\t\t\r\n\t\t");

		
		if (apps.isEmpty())
		{
			
			// One literal closes the applications cell and opens the Remove cell. Every checkbox
			// is named kill and carries its role's name, so the form submits one kill value per
			// checked role.
			out.print("\r\n\t\t\t\r\n\t\t--none--\t\t\t\t\t\r\n\t\t</td>\r\n\t\t<td align=\"center\" width=\"10%\" class=\"tdNormal\"><input type=checkbox name=\"kill\" value=\"");
			out.print(roleName);
			out.print("\"></td>\r\n\t\t\t\r\n\t\t");

		
			// we have a role we can delete
			canDeleteRole = true;
		}
		else 
		{
			Enumeration AppsKeys = apps.keys();
			
			// sort keys
			AppsKeys = StringHelper.sort(AppsKeys);
			
			while (AppsKeys.hasMoreElements())
			{
				String AppName = (String) AppsKeys.nextElement();
				
				
				
			out.print("\r\n\t\t\t\r\n\t\t\t\t");
			out.print(AppName);
			out.print("&nbsp;&nbsp;\r\n\t\t\t\r\n\t\t\t");

				
			}
			
			
			out.print("\r\n\t\t\t\r\n\t\t\t</td>\r\n\t\t\t\r\n\t\t\t");


			// A role that still has applications gets an empty Remove cell, so it cannot be chosen
			// for deletion from this page.
			out.print("\r\n\t\t\t<td class=\"tdNormal\" align=\"center\" width=\"10%\"></td>\r\n\t\t\r\n\t\t");


	} // else
	
	

			// Closes the row for every role, whichever branch wrote its last cells.
			out.print("\r\n\t\t\r\n\t</tr>\r\n\t");

	} // while

			out.print("\r\n\t\r\n");

} // else
	
			// Each submit button is named action, so its label (New Role, New User or Remove) is
			// what SetRole receives as the action parameter.
			out.print("\t\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" width=\"22.5%\" class=\"tdNormal\"><INPUT class=\"button\" TYPE=submit name=action value=\"New Role\"></td>\r\n\t\t<td align=\"center\" width=\"22.5%\" class=\"tdNormal\"><INPUT class=\"button\" TYPE=submit name=action value=\"New User\"></td>\r\n\t\t<td align=\"center\" width=\"22.5%\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td align=\"center\" width=\"10%\"   class=\"tdNormal\">\r\n\t\t\t");
// The hidden field Type=Role is posted together with the kill checkboxes; both appear only when at
// least one role had no applications.
if (canDeleteRole == true)
{
			out.print("\r\n\t\t\t\r\n\t\t\t\t<INPUT class=\"button\" TYPE=submit name=action value=\"Remove\">\r\n\t\t\t\t<INPUT TYPE=hidden name=Type value=\"Role\">\r\n\t\t\t");

} else
{
			out.print("\r\n\t\t\r\n\t\t\t\t&nbsp;\r\n\t\t\t");

}
			out.print("\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\t\r\n\t");

/***********************************************
 * End roles display
 *********************************************/
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");

			out.print("\r\n\t\t\r\n");

/***************************************************************************
 * END CONTENT
 * ************************************************************************/
			out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
			out.print(request.getContextPath());
			out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Sample Vendor Corp.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
			out.print("\r\n");
			out.print("\t\t\r\n");

			
		}catch(Throwable t){
			// Hands any error raised while rendering, including the ClassCastExceptions noted
			// above, to the page context's error handling.
			pageContext.handlePageException(t);
		}finally{
			// Flushing comes before the release so buffered output is sent while the page context
			// is still valid.
			out.flush();
			_jspxFactory.releasePageContext(pageContext);
		}
	}
}
