/*
 * Renders the HTML form for adding or editing one servlet of a web application, driven by request
 * attributes and parameters set before this page runs. _jspService reads the "adding" flag, the
 * ApplicationInfo stored under "applInfo" and the "webAppAdminPrefix" attribute. In edit mode it
 * looks up the servlet's JSServletConfig and prefills its fields, init parameters and security
 * role references; in add mode it takes class and JSP file from request parameters. Configured
 * values placed in input fields pass through escapeAttribute, the form posts to AddServlet or
 * EditServlet under the prefix, and the page context is flushed and released whatever happens.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplAdminServlet;
import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.InitParam;
import com.newatlanta.servletexec.JSServletConfig;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.SecurityRoleRef;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Implements JspFileDependencies so the container can ask which included fragments this page was
 * built from.
 */
public final class _editServlet_xjsp extends JspHttpJspPage implements JspFileDependencies
{

	/**
	 * Each entry pairs an included fragment path with a long value; the array is handed out as-is
	 * by getFileDependencies, so callers share this instance.
	 */
	private JspFileDependency[] fileDependencies = {
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L),
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L),
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L),
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L),
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000L),
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L)
		};
	/**
	 * Returns the shared array itself, not a copy, so changes a caller makes to it are seen by
	 * later calls.
	 */
	public JspFileDependency[] getFileDependencies()
	{
		return fileDependencies;
	}
	
	/**
	 * Built with an empty parameter array, so no EL functions are registered; it is wrapped into
	 * the ELContextWrapper created on each request.
	 */
	private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[] { 
	});

	/**
	 * Makes a string usable inside a double- or single-quoted HTML attribute by replacing the five
	 * markup-significant characters with entities. For example a"b<c becomes a&quot;b&lt;c, and
	 * plain text is returned unchanged in content.
	 */
	private static String escapeAttribute(String s)
	{
		// Null passes straight through, so callers that may hold null check for it themselves
		// before printing, as the display name and description fields do.
		if (s == null)
			return s;
		// Capacity is only the starting size; each entity adds several characters and the buffer
		// grows as needed.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// The numeric entity is used for the apostrophe so single-quoted attributes are
				// covered as well.
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Emits the whole page in one pass: gathers the shared request state, decides add versus edit,
	 * fills the field values, then prints header, form fields, the init parameter table, the role
	 * table and the footer. Any Throwable is passed to handlePageException.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		response.setContentType("text/html; charset=iso-8859-1");
		
		JspFactory _jspF = JspFactory.getDefaultFactory();
		// Requests a page context without a session and with autoflush on; the writer obtained
		// from it is the one flushed in the finally block.
		PageContext pageContext = _jspF.getPageContext(this, request, response, "null", false, 8, true);
		ServletConfig config = pageContext.getServletConfig();
		ServletContext context = pageContext.getServletContext();
		_editServlet_xjsp page = this;
		JspWriter out = pageContext.getOut();

		try
		{
			JspApplicationContext jspApplicationContext = _jspF.getJspApplicationContext(context);
			ExpressionFactory _expr = jspApplicationContext.getExpressionFactory();
			ELContextWrapper _elc = new ELContextWrapper(pageContext.getELContext(), functionMapper);

			out.print("\r\n\r\n");
			out.print("\r\n\r\n");
			// The caller must have stored an ApplicationInfo under "applInfo"; its name is used in
			// the title and, in edit mode, its servletsPrefs map supplies the configuration.
			ApplicationInfo applicationInfo =
				(ApplicationInfo) request.getAttribute("applInfo");

			// Defaults to false when the "writeError" attribute is absent; when true, a
			// save-failure banner is printed under the title.
			boolean writeError = false;
			Boolean writeErrorAttr =
				(Boolean) request.getAttribute("writeError");
			if (writeErrorAttr != null)
			{
				writeError = writeErrorAttr.booleanValue();
			}

			int index;
			String string;
			boolean isMSIE = false;
			// indexOf must be greater than zero, so "MSIE" at the very start of the header does
			// not count. A header like "Mozilla/4.0 (compatible; MSIE 6.0)" sets isMSIE, which
			// widens every text field below.
			if ((string = request.getHeader("user-agent")) != null)
			{
				if ((index = string.indexOf("MSIE")) > 0)
					isMSIE = true;
			}
			
			// The same variable now holds the optional "message" attribute, printed as-is under
			// the title when not null.
			string =
				(String)request.getAttribute(
					"message");
			
			String webAppAdminPrefix =
				(String)request.getAttribute(
					"webAppAdminPrefix");
			
			
			out.print("\r\n\r\n");

			// The "adding" attribute must be present as a Boolean; if it is missing, unboxing
			// throws and the exception goes to handlePageException before any HTML is written.
			final boolean adding = ((Boolean)request.getAttribute("adding")).booleanValue();
			String tempServletName = request.getParameter("servletName");
			JSServletConfig servletCfg = null;
			
			String pageTitle = null;
			String formAction = null;
			
			String tempServletClass;
			String tempJspFile;
			String tempSmallIcon = null;
			String tempLargeIcon = null;
			String tempDisplayName = null;
			String tempDescription = null;
			
			final String helpPage = "returnServlets_help.html";
			final String helpLink = "config_add_servlet";
			
			// Add mode leaves servletCfg null, which later suppresses the prefilled init-parameter
			// and role rows so only empty rows appear.
			if (adding)
			{
				pageTitle = ": Add Servlet";
				formAction = webAppAdminPrefix + "/AddServlet";
			} else {
				pageTitle = ": Edit Servlet";
				formAction = webAppAdminPrefix + "/EditServlet";
				
				// The config is looked up by the servletName request parameter; a name with no
				// entry leaves servletCfg null, so the getter calls that follow throw and the
				// error is handled by the catch block.
				servletCfg = (JSServletConfig) applicationInfo.servletsPrefs.get(tempServletName);
				tempSmallIcon = servletCfg.getSmallIcon();
				tempLargeIcon = servletCfg.getLargeIcon();
				tempDisplayName = servletCfg.getDisplayName();
				tempDescription = servletCfg.getDescription();
			}
	
			// Field widths in characters: with isMSIE the name/class/title fields are 70, the icon
			// fields 50 and table cells 30; otherwise 50, 30 and 16.
			String tempTitleSize = isMSIE ? "70" : "50";
			String tempExeSize = isMSIE ? "50" : "30";
			String fieldSize  = isMSIE ? "30" : "16";
			
			// Class and JSP file come from request parameters when adding, so a redisplayed add
			// form keeps what the user typed; when editing they come from the stored config.
			if (adding)
			{
				tempServletClass = request.getParameter("servletClass");
				tempJspFile      = request.getParameter("jspFile");
			} else {
				tempServletClass = servletCfg.getClassName();
				tempJspFile      = servletCfg.getJspName();
			}
						
			// Both icon values are normalized here because the icon rows below call length() on
			// them and escape them without a null check.
			tempSmallIcon = ApplAdminServlet.isWhiteSpace(tempSmallIcon)  ? "" : tempSmallIcon;
			tempLargeIcon = (tempLargeIcon == null) ? "" : tempLargeIcon;
	
			
			
			
			out.print("\r\n\r\n");
			out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
			out.print( applicationInfo.getName() + pageTitle );
			out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
			// Every stylesheet, script and image link is built as context path plus admin prefix,
			// so the page works wherever the application is mounted.
			out.print( request.getContextPath() + webAppAdminPrefix );
			out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
			out.print( request.getContextPath() + webAppAdminPrefix );
			out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" t");
			out.print("opmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
			// The form target is the context path plus formAction, e.g. prefix plus "/EditServlet"
			// in edit mode.
			out.print( request.getContextPath() + formAction );
			out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
			out.print( request.getContextPath() + webAppAdminPrefix );
			out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" ");
			out.print("height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
			out.print( request.getContextPath() + webAppAdminPrefix );
			out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td widt");
			out.print("h=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&n");
			out.print("bsp;\r\n\t\t\t\t\t\t<img src=\"");
			out.print( request.getContextPath() + webAppAdminPrefix );
			out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbs");
			out.print("p;\r\n\t\t\t\t\t\t");
			if (helpLink == null)
			{
			out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHe");
			out.print("lpWindow('");
			out.print( request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage );
			out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
			} else {
			// The help URL carries both query values, e.g.
			// prefix/help/default.jsp?page=returnServlets_help.html&link=config_add_servlet.
			out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
			out.print( request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink );
			out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
			}
			out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n");
			out.print("\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
			out.print( request.getContextPath() + webAppAdminPrefix );
			out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0");
			out.print("\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n");
			out.print("</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
			out.print( request.getContextPath() + webAppAdminPrefix );
			out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
			out.print( request.getContextPath() + webAppAdminPrefix );
			out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" bac");
			out.print("kground=\"");
			out.print( request.getContextPath() + webAppAdminPrefix );
			out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=");
			out.print("\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
			out.print( applicationInfo.getName() + pageTitle );
			out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
			if (string != null)
			{
				out.print("\r\n\t");
				out.print( string );
				out.print("\r\n");
			}
			out.print("\r\n\t\t\r\n");
			if (writeError)
			{
				out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error");
				out.print(" messages.</SPAN></P>\r\n");
			}
			out.print("\t\t\r\n\t\r\n");
			out.print("\r\n\r\n\t");
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"1");
			out.print("8%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width");
			out.print("=\"92%\">");
			out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\r\n\t");
			out.print("\r\n");
			out.print("\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">Servlet Name:</td>\r\n\t\t<td colspan=\"");
			out.print("2\" class=\"tdNormal\">\r\n\t\t\r\n\t\t");
			// In edit mode the name used for the lookup is echoed in a hidden field, so the
			// submitted servletName can differ from it when the user renames the servlet.
			if (adding == false)
			{
				out.print("\r\n\t\t\t<INPUT TYPE=HIDDEN NAME=\"oldServletName\" VALUE=\"");
				out.print( escapeAttribute(tempServletName) );
				out.print("\">\r\n\t\t");
			}
			out.print("\t\t\r\n\t\t<INPUT TYPE=TEXT NAME=\"servletName\" VALUE=\"");
			// A servlet name that ApplAdminServlet.isWhiteSpace rejects is shown as an empty field
			// instead of being echoed.
			out.print( ApplAdminServlet.isWhiteSpace(tempServletName) ? "" : escapeAttribute(tempServletName) );
			out.print("\" SIZE=\"");
			out.print( tempTitleSize );
			out.print("\" ></td>\r\n\t</tr>\r\n\t\t\t\r\n\t");
			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\" width=\"40%\">Servlet Class:</td>\r\n");
			out.print("\t\t<td colspan=\"2\" CLASS=\"tdNormal\"><INPUT TYPE=text NAME=\"servletClass\" VALUE=\"");
			out.print( ApplAdminServlet.isWhiteSpace(tempServletClass) ? "" : escapeAttribute(tempServletClass) );
			out.print("\" SIZE=\"");
			out.print( tempTitleSize );
			out.print("\"></td>\r\n\t</tr>\r\n\t\t\r\n\t");
			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\" width=\"40%\">JSP File:</td>\r\n\t\t");
			out.print("<td colspan=\"2\" class=\"tdNormal\"><INPUT TYPE=text NAME=\"jspFile\" VALUE=\"");
			out.print( ApplAdminServlet.isWhiteSpace(tempJspFile) ? "" : escapeAttribute(tempJspFile) );
			out.print("\" SIZE=\"");
			out.print( tempTitleSize );
			out.print("\"></td>\r\n\t</tr>\r\n\t\t\r\n\t");
			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\" width=\"40%\">Display Name:</td>\r\n");
			out.print("\t\t<td colspan=\"2\" class=\"tdNormal\"><input type=text size=\"");
			out.print( tempTitleSize );
			out.print("\" name=\"displayName\" value=\"");
			out.print( (tempDisplayName == null) ? "" : escapeAttribute(tempDisplayName) );
			out.print("\"></td>\r\n\t</tr>\r\n\t\t\r\n\t");
			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\" width=\"40%\">Description:</td>\r\n");
			out.print("\t\t<td colspan=\"2\" class=\"tdNormal\"><input type=text size=\"");
			out.print( tempTitleSize );
			out.print("\" name=\"description\" value=\"");
			out.print( (tempDescription == null) ? "" : escapeAttribute(tempDescription) );
			out.print("\"></td>\r\n\t</tr>\r\n        \r\n\t");
			out.print("\r\n\t<tr>\r\n\t\t<td align=right nowrap class=\"tdHeader\" width=\"40%\">Small Icon:</td>\r\n\t\t");
			out.print("<td class=\"tdNormal\"><input type=text size=\"");
			out.print( tempExeSize );
			out.print("\" name=\"smallIcon\" value=\"");
			out.print( escapeAttribute(tempSmallIcon) );
			out.print("\"></td>\r\n");
			out.print("\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">\r\n\t\t\t");
			// A preview image is shown only for a non-empty icon path; the path is taken relative
			// to the context path, e.g. context /app and icon /img/s.gif give src /app/img/s.gif.
			if (tempSmallIcon.length() > 0)
			{
				out.print("\r\n\t\t\t\t<img src = \"");
				out.print( escapeAttribute(request.getContextPath() + tempSmallIcon) );
				out.print("\" >\r\n\t\t\t");
			}
			else
			{
				out.print("\r\n\t\t\t\t&nbsp;\r\n\t\t\t");
			}
			out.print("\r\n\t\t</td>\r\n\t</tr>\r\n\t\t\r\n\t");
			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdheader\" width=\"40%\">Large Icon:</td>\r\n\t\t");
			out.print("<td class=\"tdNormal\"><input type=text size=\"");
			out.print( tempExeSize );
			out.print("\" name=\"largeIcon\" value=\"");
			out.print( escapeAttribute(tempLargeIcon) );
			out.print("\"></td>\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">\t\r\n\t\t\t");
			// Same preview rule as the small icon, using the large icon path.
			if (tempLargeIcon.length() > 0)
			{
				out.print("\r\n\t\t\t\t<img src = \"");
				out.print( escapeAttribute(request.getContextPath() + tempLargeIcon) );
				out.print("\" >\r\n\t\t\t");
			}
			else
			{
				out.print("\r\n\t\t\t\t&nbsp;\r\n\t\t\t");
			}
			out.print("\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n");
			out.print("    <tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t\t\r\n    ");
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
			out.print("     \r\n\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n\t\t\t\t\r\n\t");
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbs");
			out.print("p;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width");
			out.print("=\"92%\">");
			out.print("\r\n");
			out.print("\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\r\n\t");
			out.print("\r\n");
			out.print("\t<tr>\r\n\t\t<td colspan=\"3\" align=\"center\" class=\"tdHeader\">Initialization Parameters</td>\r\n");
			out.print("\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Name</td>\r\n\t\t<td align=\"cent");
			out.print("er\" class=\"tdHeader\">Value</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Description</td>\r\n");
			out.print("\t</tr>\r\n\t\t\r\n\t");
			// Reset to 0 so that, with no servletCfg, the empty-row loop below numbers its fields
			// from argName0.
			index = 0;
			if (servletCfg != null)
			{
				Enumeration keys = servletCfg.initArgs.keys();
				// The loop runs size() times and pulls one key per pass, so it relies on the key
				// enumeration yielding exactly as many keys as the table reports.
				for (index = 0; index < servletCfg.initArgs.size(); index++)
				{
					String key = (String)keys.nextElement();
					
					InitParam initParam  = (InitParam)servletCfg.initArgs.get(key);
					// The original value text is shown, so the user edits what was configured
					// rather than any processed form of it.
					String value = initParam.getValueOrig();
					String desc = initParam.getDescription();
	
					if (desc == null)
						desc = "";
	
		out.print("\r\n\t\t\t\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
		out.print( fieldSize );
		out.print("\" NAME=\"argName");
		// The index suffix ties the name, value and description inputs of one row together, e.g.
		// argName2, argValue2 and argDescription2.
		out.print( index );
		out.print("\" VALUE=\"");
		out.print( escapeAttribute(key) );
		out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
		out.print( fieldSize );
		out.print("\" NAME=\"argValue");
		out.print( index );
		out.print("\" VALUE=\"");
		out.print( escapeAttribute(value) );
		out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
		out.print( fieldSize );
		out.print("\" NAME=\"argDescription");
		out.print( index );
		out.print("\" VALUE=\"");
		out.print( escapeAttribute(desc) );
		out.print("\"></td>\r\n\t</tr>\r\n\t\t\t\r\n\t\t");
	
				
				}
				out.print("\r\n\t");
			}
		out.print("\r\n\t\t\r\n\t");
		// empty rows for new parameters: at least three rows in total, and always one spare
		int end = (index < 3) ? 3 : (index + 1);
		for (; index < end; index++)
		{
		out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
		out.print( fieldSize );
		out.print("\" NAME=\"argName");
		out.print( index );
		out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
		out.print( fieldSize );
		out.print("\" NAME=\"argValue");
		out.print( index );
		out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
		out.print( fieldSize );
		out.print("\" NAME=\"argDescription");
		out.print( index );
		out.print("\"></td>\r\n\t</tr>\t\t\r\n\t\r\n\t");
	}
			out.print("\r\n\t\r\n");
			out.print("    <tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t\t\r\n    ");
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
			out.print("     \r\n\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n\r\n\t");
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbs");
			out.print("p;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width");
			out.print("=\"92%\">");
			out.print("\r\n\t\t\r\n");
			out.print("    <tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\r\n");
			out.print("\t<tr>\r\n\t\t<td colspan=\"3\" align=\"center\" class=\"tdHeader\">Security Role References</td>\r\n");
			out.print("\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Role Name</td>\r\n\t\t<td align=\"cen");
			out.print("ter\" class=\"tdHeader\">Role Link</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Description</td>\r\n");
			out.print("\t</tr>\r\n\t\t\r\n\t");
			// The role table restarts numbering at 0, independent of the init-parameter rows.
			index = 0;
			if (servletCfg != null)
			{
				// Rows follow the table's key enumeration order, so their order on the page is not
				// guaranteed to match the order in which roles were added.
				Hashtable roleTable = servletCfg.getSecurityRoles();
				Enumeration keys = roleTable.keys();
				while (keys.hasMoreElements())
				{
					String key = (String)keys.nextElement();
					
					SecurityRoleRef securityRoleRef  = (SecurityRoleRef)roleTable.get(key);
					String link = securityRoleRef.getLink();
					String roleDescription = securityRoleRef.getDescription();
	
			out.print("\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
			out.print( fieldSize );
			out.print("\" NAME=\"roleName");
			out.print( index );
			out.print("\" VALUE=\"");
			out.print( escapeAttribute(key) );
			out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
			out.print( fieldSize );
			out.print("\" NAME=\"roleLink");
			out.print( index );
			out.print("\" VALUE=\"");
			// A null link or description is shown as an empty field rather than passed to
			// escapeAttribute.
			out.print( (link == null) ? "" : escapeAttribute(link) );
			out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
			out.print( fieldSize );
			out.print("\" NAME=\"roleDescription");
			out.print( index );
			out.print("\" VALUE=\"");
			out.print( (roleDescription == null) ? "" : escapeAttribute(roleDescription) );
			out.print("\"></TD>\r\n\t</tr>\r\n\t\t\t\r\n\t\t\t");
	
				// Counts filled role rows, so the single blank row below gets the next free
				// suffix; two roles give roleName0, roleName1 and a blank roleName2.
				index++;
				}
			}
			out.print("\t\t\r\n");
			out.print("\t\t\r\n\t");
			// Unlike the parameter table there is no minimum here: exactly one blank role row is
			// always printed, in both add and edit mode.
			out.print("\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
			out.print( fieldSize );
			out.print("\" NAME=\"roleName");
			out.print( index );
			out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
			out.print( fieldSize );
			out.print("\" NAME=\"roleLink");
			out.print( index );
			out.print("\"></td>\r\n\t    <td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
			out.print( fieldSize );
			out.print("\" NAME=\"roleDescription");
			out.print( index );
			out.print("\"></td>\r\n\t</tr>\r\n\t\t");
			// Submit posts every field of the form to formAction; Reset only restores the values
			// printed into this page.
			out.print("\r\n\t<tr>\t\t\t\r\n\t\t<td colspan=\"3\" class=\"tdNormal\"><p><INPUT class=\"button\" TYPE=subm");
			out.print("it VALUE=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=reset VALUE=\"Reset\"></p></td>\r\n\t</t");
			out.print("r>\r\n\r\n");
			out.print("    <tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t\r\n    ");
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
			out.print("     \r\n\r\n");
			// The footer images use the same context-path-plus-prefix links as the header, then
			// the form and document are closed.
			out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cell");
			out.print("padding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
			out.print( request.getContextPath() + webAppAdminPrefix );
			out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
			out.print( request.getContextPath() + webAppAdminPrefix );
			out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footerte");
			out.print("xt\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" targ");
			out.print("et=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Vendor Inc.");
			out.print("</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
			out.print("\r\n");

		} catch(Throwable t) {
			// The return still runs the finally block, so output is flushed and the page context
			// released after an error as well.
			pageContext.handlePageException(t);
			return;
		} finally {
			// Releasing the page context last returns it to the factory only after all buffered
			// output has been flushed.
			out.flush();
			_jspF.releasePageContext(pageContext);
		}
	}
}
