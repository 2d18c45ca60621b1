/*
 * Renders the HTML form used to add a new filter to a web application or edit an existing one, for
 * the admin pages. _jspService reads the state a caller leaves in request attributes (applInfo,
 * writeError, message, webAppAdminPrefix, adding) and picks add or edit mode from the adding flag.
 * In edit mode it prefills the form from the FilterInfo held in applInfo.filters. The form posts
 * to the prefix plus /AddFilter or /EditFilter with fixed field names plus numbered argNameN,
 * argValueN and argDescriptionN fields for init parameters. Values placed in input attributes go
 * through escapeAttr first.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplAdminServlet;
import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.FilterInfo;
import com.newatlanta.servletexec.InitParam;

import java.util.Enumeration;

public final class _editFilter_xjsp extends
		com.newatlanta.servletexec.JspHttpJspPage implements
		com.newatlanta.servletexec.JspFileDependencies {
	/**
	 * Each included page fragment is paired with a fixed long value, and the array is held for the
	 * life of the page instance.
	 */
	private com.newatlanta.servletexec.JspFileDependency[] jsp_na_file_dependencies = {
			new com.newatlanta.servletexec.JspFileDependency(
					"C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf",
					1150405327000L),
			new com.newatlanta.servletexec.JspFileDependency(
					"C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf",
					1150379609000L),
			new com.newatlanta.servletexec.JspFileDependency(
					"C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf",
					1147809492000L),
			new com.newatlanta.servletexec.JspFileDependency(
					"C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf",
					1147809492000L),
			new com.newatlanta.servletexec.JspFileDependency(
					"C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf",
					1147809492000L),
			new com.newatlanta.servletexec.JspFileDependency(
					"C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf",
					1166549965096L) };

	/**
	 * Returns the field itself, not a copy, so the same array instance comes back on every call.
	 */
	public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies() {
		return jsp_na_file_dependencies;
	}

	/**
	 * Escapes text for an HTML attribute value. Both quote kinds are covered, so the result fits
	 * inside either double or single quotes. For example a"b&c becomes a&quot;b&amp;c. The input
	 * must not be null; every call here passes it through String.valueOf first.
	 */
	private static String escapeAttr(String s) {
		// The builder starts at the input length; entities are longer than the characters they
		// replace, so it grows whenever escaping happens.
		StringBuilder sb = new StringBuilder(s.length());
		for (int n = 0; n < s.length(); n++) {
			char c = s.charAt(n);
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
	 * Built once per page instance with an empty parameter array, then wrapped into a fresh
	 * ELContext on each request.
	 */
	private com.newatlanta.servletexec.el.FunctionMapperImpl jsp_na_func_mapper = new com.newatlanta.servletexec.el.FunctionMapperImpl(
			new com.newatlanta.servletexec.JspFunctionMapperParam[] {});

	/**
	 * Writes the whole page in one pass in document order: header, optional message and error
	 * banner, filter fields, init parameter rows, then footer. All request data is read up front,
	 * before any of the form is printed.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response)
			throws javax.servlet.ServletException, java.io.IOException {
		// Set before getPageContext and getOut, because the servlet API ignores a charset given
		// after the response writer has been obtained.
		response.setContentType("text/html; charset=iso-8859-1");
		javax.servlet.jsp.JspFactory factory = javax.servlet.jsp.JspFactory
				.getDefaultFactory();
		// The needsSession argument is false, so no HTTP session is joined or created for this
		// page, and autoflush is on.
		javax.servlet.jsp.PageContext pageContext = factory.getPageContext(
				this, request, response, "null", false, 8, true);
		javax.servlet.ServletConfig config = pageContext.getServletConfig();
		javax.servlet.ServletContext application = pageContext
				.getServletContext();
		_editFilter_xjsp page = this;
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		try {
			factory.getJspApplicationContext(application)
					.getExpressionFactory();
			javax.el.ELContext elContext = new com.newatlanta.servletexec.el.ELContextWrapper(
					pageContext.getELContext(), jsp_na_func_mapper);
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");
			out.print("\r\n");

	// get applInfo
	ApplicationInfo applInfo = (ApplicationInfo)request.getAttribute("applInfo");
	
	// writeError
	boolean writeError = false;
	// A missing writeError attribute leaves the flag false; a present Boolean is auto-unboxed.
	Boolean writeErrorAttr = (Boolean)request.getAttribute("writeError");
	if (writeErrorAttr != null)
		writeError = writeErrorAttr;
	
	// User Agent
	boolean isMSIE = false;
	// indexOf must be greater than 0, so only an MSIE token after the first character counts. A
	// header that begins with MSIE gives false.
	String userAgent = request.getHeader("user-agent");
	if (userAgent != null)
		isMSIE = (userAgent.indexOf("MSIE") > 0);	
		
	// messages	
	String messages = (String)request.getAttribute("message");
	// Used after the context path in every stylesheet, script, image, help and form action URL
	// below.
	String webAppAdminPrefix = (String)request.getAttribute("webAppAdminPrefix");
		
	
			out.print("\r\n\r\n");

// get all the input values
boolean bAdding = ((Boolean)request.getAttribute("adding")).booleanValue();

// Both modes start from this request parameter. Edit mode may replace it with oldFilterName.
String filterNameParam = request.getParameter("filterName");

String filterName = null;
Enumeration filterNames = null;

String filterClass = null;

String smallIcon = null;

String largeIcon = null;

String displayName = null;

String description = null;

// common vars
String title = null;
String action = null;
String helpPage = "filters_help.html";
// Because helpLink is set here, the header always takes the branch that appends
// &link=config_add_filter to the help URL, in edit mode as well.
String helpLink = "config_add_filter";

FilterInfo filter = null;

// The adding attribute is unboxed directly above, so it must be present on every request that
// reaches this page.
if (bAdding)
{
	// Add Filter VARS
	title = ": Add Filter";
	// Add mode echoes only filterName and filterClass from the request. The icon, display name and
	// description stay null and render as empty fields.
	action = webAppAdminPrefix + "/AddFilter";
	filterName = filterNameParam;
	filterClass = request.getParameter("filterClass");
}
else
{
	// Edit Filter VARS
	title = ": Edit Filter";
	action = webAppAdminPrefix + "/EditFilter";
	filterName = filterNameParam;
	
	// An emptied name field falls back to the hidden oldFilterName written below, so the filter is
	// still looked up under its previous key.
	if (filterName.length() == 0)
		filterName = request.getParameter("oldFilterName");
	
	// The name must be a key in applInfo.filters, because the getters below are called on the
	// result without a null check.
	filter = (FilterInfo)applInfo.filters.get(filterName);
	
	// set for display
	filterClass = filter.getFilterClass();
	smallIcon = filter.getSmallIcon();
	largeIcon = filter.getLargeIcon();
	displayName = filter.getDisplayName();
	description = filter.getDescription();
}

// MSIE gets wider inputs. For example, the text fields are 70 wide there and 40 elsewhere, and the
// icon fields are 50 versus 30.
String textSize = (isMSIE) ? "70" : "40";
String iconSize = (isMSIE) ? "50" : "30";	
String parmSize = (isMSIE) ? "30" : "16";	

// The small icon counts as absent when isWhiteSpace says so. The large icon counts as absent only
// when it is null, so a blank large icon still gets an img cell below.
String tempSmallIcon = (ApplAdminServlet.isWhiteSpace(smallIcon) ? "" : smallIcon);
String tempLargeIcon = (largeIcon == null ? "" : largeIcon);

			out.print("\r\n\r\n");

			// The title text is wrapped in literal double quotes inside the title element. It is
			// the application name followed by the mode suffix.
			out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
			out.print(String.valueOf(applInfo.getName() + title));
			out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
			out.print(String
					.valueOf(request.getContextPath() + webAppAdminPrefix));
			out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
			out.print(String
					.valueOf(request.getContextPath() + webAppAdminPrefix));
			out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
			out.print(String
					.valueOf(request.getContextPath() + action));
			out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
			out.print(String
					.valueOf(request.getContextPath() + webAppAdminPrefix));
			out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
			out.print(String
					.valueOf(request.getContextPath() + webAppAdminPrefix));
			out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
			out.print(String
					.valueOf(request.getContextPath() + webAppAdminPrefix));
			out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");

	// Since helpLink is never null here, only the else branch runs.
	if (helpLink == null)
	{

						out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
						out.print(String.valueOf(request.getContextPath()
								+ webAppAdminPrefix + "/help/default.jsp?page="
								+ helpPage));
						out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");

	}
	else
	{

						out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
						out.print(String.valueOf(request.getContextPath()
								+ webAppAdminPrefix + "/help/default.jsp?page="
								+ helpPage + "&link=" + helpLink));
						out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");

	}

			out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
			out.print(String.valueOf(request.getContextPath()
					+ webAppAdminPrefix));
			out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
			out.print(String
					.valueOf(request.getContextPath() + webAppAdminPrefix));
			out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
			out.print(String
					.valueOf(request.getContextPath() + webAppAdminPrefix));
			out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
			out.print(String
					.valueOf(request.getContextPath() + webAppAdminPrefix));
			out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
			out.print(String.valueOf(applInfo.getName() + title));
			out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");

	// The message attribute is printed as it is, not through escapeAttr, so whatever markup it
	// holds reaches the page.
	if (messages != null)
	{

						out.print("\r\n\t");
						out.print(String.valueOf(messages));
						out.print("\r\n");

	}

			out.print("\r\n\t\t\r\n");

	// Shown only when the writeError attribute was a true Boolean.
	if (writeError)
	{

						out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");

	}

			out.print("\t\t\r\n\t\r\n");

			out.print("\r\n\r\n\t");

			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");

			out.print("\r\n \r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t\t\r\n\t");

			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">Filter Name:</td>\r\n\t\t<td colspan=\"2\" class=\"tdNormal\">\t  \r\n\t\t\t");

	// Only edit mode writes the hidden field. It carries the name the filter was loaded under, so
	// the posted form holds that key next to a possibly changed filterName.
	if (!bAdding)
	{

						out.print("\r\n\t\t\t\t<INPUT TYPE=HIDDEN NAME=\"oldFilterName\" VALUE=\"");
						out.print(escapeAttr(String.valueOf(filterName)));
						out.print("\">\r\n\t\t\t");

	}

						// A null or whitespace-only name is shown as an empty field rather than
						// the text null.
						out.print("\t\t\r\n\t\t\t<INPUT TYPE=TEXT NAME=\"filterName\" VALUE=\"");
						out.print(escapeAttr(String
								.valueOf(ApplAdminServlet
										.isWhiteSpace(filterName) ? ""
										: filterName)));
						out.print("\" SIZE=\"");
						out.print(String.valueOf(textSize));
						out.print("\">\r\n\t\t</td>\r\n\t</tr>\r\n\t\t\t\r\n\t");

			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\" width=\"40%\">Filter Class:</td>\r\n\t\t<td colspan=\"2\" class=\"tdNormal\"><INPUT TYPE=text NAME=\"filterClass\" Value=\"");
			out.print(escapeAttr(String
					.valueOf(ApplAdminServlet.isWhiteSpace(filterClass) ? ""
							: filterClass)));
			out.print("\" SIZE=\"");
			out.print(String.valueOf(textSize));
			out.print("\"></td>\r\n\t</tr>\r\n\t\t\t\t \r\n\t");

			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\" width=\"40%\">Display Name:</td>\r\n\t\t<td colspan=\"2\" class=\"tdNormal\"><input type=text size=\"");
			out.print(String.valueOf(textSize));
			out.print("\" name=\"displayName\" value=\"");
			out.print(escapeAttr(String.valueOf(displayName == null ? "" : displayName)));
			out.print("\"></td>\r\n\t</tr>\r\n\r\n\t");

			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\" width=\"40%\">Description:</td>\r\n\t\t<td colspan=\"2\" class=\"tdNormal\"><input type=text size=\"");
			out.print(String.valueOf(textSize));
			out.print("\" name=\"description\" value=\"");
			out.print(escapeAttr(String.valueOf(description == null ? "" : description)));
			out.print("\"></td>\r\n\t</tr>\r\n        \r\n\t");

			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\" width=\"40%\">Small Icon:</TD>\r\n\t\t<td class=\"tdNormal\"><input type=text size=\"");
			out.print(String.valueOf(iconSize));
			out.print("\" name=\"smallIcon\" value=\"");
			out.print(escapeAttr(String.valueOf(tempSmallIcon)));
			out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\" width=\"20%\">\r\n\t\t\t");

	// The img src uses the raw smallIcon value prefixed by the context path, not the
	// blank-normalized temp value.
	if (tempSmallIcon.length() > 0)
	{

						out.print("\r\n\t\t\t\t<img src =\"");
						out.print(escapeAttr(String.valueOf(request.getContextPath()
								+ smallIcon)));
						out.print("\">\r\n\t\t\t");

	}
	else
	{

						out.print("\r\n\t\t\t\t&nbsp;\r\n\t\t\t");

	}

						out.print("\r\n\t\t</td>\r\n\t</tr>\r\n\t\t\r\n\t");

			out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\" width=\"40%\">Large Icon:</td>\r\n\t\t<td class=\"tdNormal\"><input type=text size=\"");
			out.print(String.valueOf(iconSize));
			out.print("\" name=\"largeIcon\" value=\"");
			out.print(escapeAttr(String.valueOf(tempLargeIcon)));
			out.print("\"></td>\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">\t\r\n\t\t\t");

	// Triggers only for a non-null large icon, even when it holds only spaces.
	if (tempLargeIcon.length() > 0)
	{

						out.print("\r\n\t\t\t\t<img src = \"");
						out.print(escapeAttr(String.valueOf(request.getContextPath()
								+ largeIcon)));
						out.print("\" >\r\n\t\t\t");

	}
	else
	{

						out.print("\r\n\t\t\t\t&nbsp;\r\n\t\t\t");

	}

						out.print("\r\n\t\t</td>\r\n\t</tr>\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\r\n\t");

			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");

			out.print("\r\n\r\n");

			out.print("\r\n");

			out.print("\r\n");

			out.print("\r\n\r\n\t");

			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");

			out.print("\r\n\t\t\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td colspan=\"3\" align=\"center\" class=\"tdHeader\">Initialization Parameters</td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Name</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Value</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Description</td>\r\n\t</tr>\r\n\t\t\r\n\t");

	// Declared outside both loops so that the count of existing parameters carries on to number
	// the blank rows that follow.
	int i = 0;
	if (filter != null)
	{
		// Keys and size come from the same init-parameter map. Each pass takes the next key, and
		// the number of passes equals the number of entries.
		filterNames = filter.getInitParams().keys();
		for (i = 0; i < filter.getInitParams().size(); i++)
		{
			String argName = (String)filterNames.nextElement();
			InitParam param = (InitParam)filter.getInitParams().get(argName);
			// getValueOrig is the value shown for editing. The description falls back to an empty
			// string so the attribute never shows null.
			String argValue = param.getValueOrig();
			String argDescription = param.getDescription();
			if (argDescription == null)
				argDescription = "";
			
	
						out.print("\t\t\t\t\r\n\t\t\t\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
						out.print(String.valueOf(parmSize));
						out.print("\" NAME=\"argName");
						// Row indices start at 0 and rise by one per row, which gives the numbered
						// field names the submitted form carries.
						out.print(String.valueOf(i));
						out.print("\" VALUE=\"");
						out.print(escapeAttr(String.valueOf(argName)));
						out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
						out.print(String.valueOf(parmSize));
						out.print("\" NAME=\"argValue");
						out.print(String.valueOf(i));
						out.print("\" VALUE=\"");
						out.print(escapeAttr(String.valueOf(argValue)));
						out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
						out.print(String.valueOf(parmSize));
						out.print("\" NAME=\"argDescription");
						out.print(String.valueOf(i));
						out.print("\" VALUE=\"");
						out.print(escapeAttr(String.valueOf(argDescription)));
						out.print("\"></td>\r\n\t</tr>\r\n\t\t\t\r\n\t\t");

		} // for
	} // if filter != null
	
	// always offer at least three empty parameter rows, or one more than the existing ones
	int extras = (i < 3) ? 3 : i + 1;

	// This loop adds blank rows from index i up to extras. For example, 0 existing parameters give
	// blank rows 0, 1 and 2. With 2 parameters only row 2 is added. With 5 parameters, extras is 6
	// and one blank row, index 5, is added.
	for ( ; i < extras; ++i)
	{

					out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
					out.print(String.valueOf(parmSize));
					out.print("\" NAME=\"argName");
					out.print(String.valueOf(i));
					out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
					out.print(String.valueOf(parmSize));
					out.print("\" NAME=\"argValue");
					out.print(String.valueOf(i));
					out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
					out.print(String.valueOf(parmSize));
					out.print("\" NAME=\"argDescription");
					out.print(String.valueOf(i));
					out.print("\"></td>\r\n\t</tr>\t\t\t\t\t\t\r\n\t\r\n\t");

	}

			// Reset restores the values rendered into this page, not the stored filter settings.
			out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\" colspan=\"3\"><p><INPUT class=\"button\" TYPE=submit VALUE=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=reset VALUE=\"Reset\"></p></td>\r\n\t</tr>\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t\r\n\t");

			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");

			out.print("\r\n\t\t\r\n");

			out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
			out.print(String.valueOf(request.getContextPath()
					+ webAppAdminPrefix));
			out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
			out.print(String.valueOf(request.getContextPath()
					+ webAppAdminPrefix));
			out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Vendor, LLC.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");

			out.print("\r\n");
		} catch (Throwable t) {
			// Any failure while rendering, including a missing attribute or an unknown filter
			// name, goes to handlePageException instead of propagating directly.
			pageContext.handlePageException(t);
		} finally {
			// Runs on both success and failure. Flushing sends any buffered HTML, and release then
			// hands the page context back to the factory.
			out.flush();
			factory.releasePageContext(pageContext);
		}
	}

} // end generated class
