/*
 * Renders the web-application management page as an HTML form that posts to
 * /admin/SetApplications. The page expects request attributes "info" (the server's application
 * lists), "message" and "writeError". The sort column and direction come from request parameters,
 * fall back to session attributes, and are written back to the session so later visits keep the
 * same order. Each application becomes a table row with configure, web.xml and context links plus
 * reload and remove checkboxes, and escapeHtml guards names placed in markup. All output goes
 * through the page context's JspWriter, which is flushed and released in the finally block whether
 * or not rendering failed.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServerHostInfo;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;
import com.newatlanta.servletexec.util.StringHelper;

import java.io.IOException;
import java.net.URLEncoder;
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
 * A JSP page class that also reports the fragment files it depends on through JspFileDependencies.
 */
public final class _applications_xjsp extends JspHttpJspPage implements JspFileDependencies
{

  /**
   * Each entry pairs an included fragment's path with a long timestamp, in the order the fragments
   * are listed.
   */
  private JspFileDependency[] fileDependencies = 
    {
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L)
    };

  /**
   * Hands back the field itself rather than a copy, so every caller sees the same array instance.
   */
  public JspFileDependency[] getFileDependencies()
  {
      return fileDependencies;
  }

  /**
   * Escapes the five HTML-special characters so the result can sit in element text or inside a
   * single- or double-quoted attribute. For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. A
   * null input returns null rather than an empty string.
   */
  private static String escapeHtml(String s)
  {
      if (s == null)
          return null;
      // The buffer starts at the input's length and grows as replacements such as &amp; make the
      // output longer than the input.
      StringBuffer sb = new StringBuffer(s.length());
      for (int k = 0; k < s.length(); k++)
      {
          char c = s.charAt(k);
          switch (c)
          {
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
 * Built once with an empty parameter array, so the page maps no EL functions; each request wraps
 * it in an ELContextWrapper.
 */
private FunctionMapperImpl funcMapper = new FunctionMapperImpl(new JspFunctionMapperParam[] { });

  /**
   * Builds the page context, reads request and session state, writes the header, the sorted
   * application table and the footer in order, and always releases the context afterwards.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException,IOException
  {
    response.setContentType("text/html; charset=iso-8859-1");
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // The true needsSession argument makes getSession return a session, which the sort code later
    // reads from and writes to without a null check; the last argument turns on autoflush.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", true, 8, true);
    pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
    Object page = this;
    JspWriter out = pageContext.getOut();
    HttpSession session = pageContext.getSession();
    try
    {
      _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
      ELContextWrapper elctx = new ELContextWrapper(pageContext.getELContext(), funcMapper);
      out.print("\r\n\r\n");
      
boolean writeError = false;
// When the attribute is absent, writeError stays false and no error banner is shown.
Boolean isWriteError = (Boolean)request.getAttribute("writeError");
if (isWriteError != null)
    writeError = isWriteError.booleanValue();

int i = 0;

String userAgent = request.getHeader("user-agent");
boolean ie=false;
if (userAgent != null && userAgent.indexOf("MSIE") > 0) 
{
    ie=true;
}

String message = (String)request.getAttribute("message");

      out.print("\r\n\r\n");

    // initialization variables
    String headerTitle = "Manage Web Applications";
    String action = "/admin/SetApplications";    // form action

    // The table code below dereferences this object's applName and applPath vectors, so the page
    // depends on the attribute being present.
    ServerHostInfo info = (ServerHostInfo)request.getAttribute("info");

    // for help link
    String helpPage = "applications_help.html";
    // helpLink is never reassigned, so the help anchor below always takes the first branch and
    // gets no link parameter.
    String helpLink = null;

      out.print("\r\n\r\n");
      out.print("\r\n\r\n");
      out.print("<html>\r\n\r\n<head>\r\n\t<title>");
 out.print(headerTitle); 
      out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
      out.print(request.getContextPath());
      out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
      out.print(request.getContextPath());
      out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");

	out.print("\r\n<div>\r\n");

      out.print("\r\n<FORM ACTION=\"");
      out.print(request.getContextPath() + action);
      out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
      out.print(request.getContextPath());
      out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
      out.print(request.getContextPath());
      out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
      out.print(request.getContextPath());
      out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
// Both branches build a help URL under the page's context path; only the second would append a
// link parameter.
if (helpLink == null)
{ 
      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage);
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
} else { 
      out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink);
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
      out.print(headerTitle);
      out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");

if (message != null) { 

      out.print("\r\n\t");
      out.print(message);
      out.print("\r\n");
 } 

      out.print("\r\n\r\n");

// The save-failure banner appears only when the request carried writeError set to true.
if (writeError) 
{
      out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
}
      out.print("\r\n");
      out.print("\r\n\r\n\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
      out.print(" \r\n\r\n\t");

	// initialize sort variables 
	String sortDirKey = "applications-sortDirection";
	String sortFldKey = "applications-colToSort";

	// default settings
	boolean sortDirection = true;
	String colToSortFld = "appnames";

	// Precedence is request parameter, then the session value, then the defaults above; for
	// example, with no sortDirection parameter and "desc" stored in the session, sortDirection
	// becomes false.
	String urlSortDirection	= request.getParameter("sortDirection");
	String urlColToSort	= request.getParameter("colToSort");

	// first, get the default settings from the session
	if (urlSortDirection == null)
	    urlSortDirection = (String)session.getAttribute(sortDirKey);

	if (urlColToSort == null)
	    urlColToSort = (String)session.getAttribute(sortFldKey);

	// from last session
	if (urlSortDirection != null) 
	    if (urlSortDirection.equals("desc"))
		sortDirection =false;

	// Any non-null column value is kept as given; it matters only at the check below, where
	// anything other than "appnames" sorts by context path.
	if (urlColToSort != null) 
	    if (urlColToSort.equals("context"))
		colToSortFld = urlColToSort;
	    else
		colToSortFld = urlColToSort;

	// Storing the resolved values lets a later request without parameters reproduce this ordering;
	// the direction is always stored as "asc" or "desc".
	session.setAttribute(sortDirKey, (sortDirection ? "asc" : "desc"));
	session.setAttribute(sortFldKey, colToSortFld);

	Vector sortVector;

	// Cloning gives a shallow copy, so sortVector can be sorted without reordering the lists held
	// by info.
	if (colToSortFld.equals("appnames"))
	    sortVector = (Vector)info.applName.clone();
	else
	    sortVector = (Vector)info.applPath.clone();

	// The second argument passes the resolved direction, true for ascending and false for
	// descending.
	StringHelper.sortVector(sortVector, sortDirection);

	// The header links request the opposite of the current direction, so clicking a column header
	// again flips the order.
	String direction = "&sortDirection=asc";
	if (sortDirection)
	    direction = "&sortDirection=desc";
    
      out.print("\r\n\t<tr class=\"seperator\"><td colspan=\"5\"></td></tr>\r\n\t\r\n\t<tr> ");

	// Sort links appear only when there are at least two entries; with zero or one entry the
	// headers are plain text.
	if (sortVector.size() > 1)
	{
      out.print("\r\n\t\t<td class=\"tdHeader\" align=\"center\"><a href=\"applications.jsp?colToSort=appnames");
      out.print(direction);
      out.print("\">Configure</a></td>\r\n\t\t<td class=\"tdHeader\" align=\"center\">Edit</td>\r\n\t\t<td class=\"tdHeader\" align=\"center\"><a href=\"applications.jsp?colToSort=context");
      out.print(direction);
      out.print("\">Context</a></td>\r\n\t\t");
	} 
	else
	{ 
      out.print("\r\n\t\t<td class=\"tdHeader\" align=\"center\">Configure</td>\r\n\t\t<td class=\"tdHeader\" align=\"center\">Edit</td>\r\n\t\t<td class=\"tdHeader\" align=\"center\">Context</td>\r\n\t\t");
	}
      out.print("\r\n\t\t<td class=\"tdHeader\" align=\"center\">Reload</td>\r\n\t\t<td class=\"tdHeader\" align=\"center\">Remove</td>\r\n\t</tr> \r\n \r\n");

	String applName;
	String applContext;
	String applCtx;
	String internalApplName;
	String adminAlias;

	// With no applications, the table shows a notice and an Add Web Application button, but no
	// Reload or Remove buttons.
	if (info.applName.size() == 0)
	{
    
      out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td colspan=\"5\"><span class=\"alertText\">* There are currently no applications defined.</span> <p class=\"content\">Click <b>Add Web Application</b> to add a new web application.</p></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\" colspan=\"5\"><p><input class=\"button\" type=submit name=\"action\" value=\"Add Web Application\"></p></td>\r\n\t</tr>\r\n\r\n");

	}
	else
	{
		for (int appIndex = 0; appIndex < sortVector.size(); appIndex++)
		{
			// Reset at the start of each pass so values from the previous row cannot carry over.
			applCtx 	= null;
			applName 	= null;
			applContext = null;

			// get this application's name or context path
			internalApplName = (String)sortVector.elementAt(appIndex);
		
			ApplicationInfo appInfo;

			// if we don't have a context path, then proceed normally
			if (!(internalApplName.startsWith("/")))
			{		
				// get the ApplicationInfo object for this application
				appInfo = AdminServlet.getApplInfo(info, internalApplName);
		
				// get the context for this application
				applContext = appInfo.getContextPath();
				applName = appInfo.getName();	
			}
			else
			{ // here, the internalApplName actually contains a context.
	
				appInfo = AdminServlet.getApplInfoByContextPath(info, internalApplName);
				
				applContext = appInfo.getContextPath();
				applName = appInfo.getName();	

				// Recomputing the internal name from the application name means the checkbox
				// values and web.xml link carry an internal name under either sort column.
				internalApplName = ApplicationInfo.convertToInternalName(applName);
			}

			adminAlias = appInfo.getAdminAlias();

			// The root application has an empty context path, which would produce an empty link,
			// so it is shown as "/".
			if (applContext.equals(""))
			{
				// we need to set the context to "/"
				applContext = "/";
			}

      out.print("\r\n\t<tr>\r\n\t\t");
      out.print("\r\n\t\t<td align=\"center\" width=\"40%\" class=\"boxed\">\r\n\t\t\t<span class=\"content\">\r\n\t\t\t\t<strong><a href=\"");
      out.print(request.getContextPath());
      out.print("/admin/SetApplications?action=editApp&applName=");
      // The one-argument URLEncoder.encode uses the platform's default character encoding, so a
      // name such as "My App" becomes "My+App" in the query string.
      out.print(URLEncoder.encode(applName));
      out.print("\" >");
      out.print(escapeHtml(applName));
      out.print("</a></strong>\r\n\t\t\t</span>\r\n\t\t</td>\r\n\t\t");
      out.print("\r\n\t\t\r\n\t\t");
      out.print("\r\n\t\t<td align=\"center\" width=\"25%\" class=\"tdNormal\">\r\n\t\t\t<strong><a target=\"_blank\" href=\"");
      out.print(request.getContextPath());
      out.print("/webadmin/");
      out.print(URLEncoder.encode(internalApplName));
      out.print("\">web.xml</a></strong>\r\n\t\t</td>\r\n\t\t");
      out.print("\r\n\t\t<td align=\"center\" width=\"25%\" class=\"tdNormal\">\r\n\t\t\t");
// The context path is rendered as a clickable link only when the application has welcome files;
// otherwise it is shown as plain bold text.
if (!appInfo.welcomeFiles.isEmpty()) {
      out.print("\r\n\t\t\t\t<strong><a target=\"_blank\" href=\"");
      out.print(escapeHtml(applContext));
      out.print("\">");
      out.print(escapeHtml(applContext));
      out.print("</a></strong>\r\n\t\t\t");
} else { 
      out.print("\r\n\t\t\t\t<strong>");
      out.print(escapeHtml(applContext)); 
      out.print("</strong>\r\n\t\t\t");
}
      out.print("\r\n\t\t</td>\r\n\t\t");
      out.print("\r\n\t\t\r\n\t\t");
      // Every row's checkbox uses the same name, so checking several boxes submits several reload
      // values, one internal name for each checked box.
      out.print("\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\"><input type=checkbox name=\"reload\" value=\"");
      out.print(escapeHtml(internalApplName));
      out.print("\"></td> \r\n\t\t\t\r\n\t\t");
      out.print("\r\n\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input type=checkbox name=\"remove\" value=\"");
      out.print(escapeHtml(internalApplName));
      out.print("\"></td>\r\n\t</tr>\r\n\t\t\r\n\t");
		} // end for 

      // All three submit buttons share the name "action", so the form handler tells them apart by
      // the value of the button that was clicked.
      out.print("\r\n\t\t\t\r\n\t\t\t\r\n\t<tr>\r\n\t\t<td align=\"center\" width=\"40%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Add Web Application\"></td>\r\n\t\t<td width=\"25\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td width=\"25\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Reload\"></td>\r\n\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Remove\"></td>\r\n\t</tr>\r\n\r\n");

	} // end else
   
      out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"5\"></td></tr>\r\n\t\r\n\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print(" \r\n\r\n");
      out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
      out.print(request.getContextPath());
      out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
      out.print(request.getContextPath());
      out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Sample Software Inc.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
      out.print("\r\n");
    } 
    catch (Throwable t) 
    {
      // Any Throwable, including errors, goes to the page context's exception handling instead of
      // propagating directly.
      pageContext.handlePageException(t);
    }
    finally 
    {
      // Running in finally ensures buffered output is flushed and the page context is returned to
      // the factory even after a failure.
      out.flush();
      _jspxFactory.releasePageContext(pageContext);
    }
  }
}
