/*
 * Renders the HTML form that adds or edits one JSP property group, using request attributes that
 * earlier code must set, chiefly applInfo, grps, reqNAaction, webAppAdminPrefix and jspPropGrp or
 * grpName. _jspService first reads these attributes and picks the page title and the field sizes.
 * It then writes the shared header and one of two form bodies: an edit body filled in from the
 * chosen group, or an add body with blank fields and default radio choices. Both bodies are
 * followed by the submit row and the footer. Every value taken from a group passes through
 * escapeHtml before it is placed in an attribute or textarea, and the form posts the group index
 * back in the hidden jspPropGrp field.
 */
package peldalin._admin._webadmin;

import java.util.Vector;

/**
 * This page expects the request to contain a Vector of JspPropertyGroup instances ("grps").
 * The jspPropGrp or grpName attribute, of the form jspPropGrp:<index>, tells us which group to edit.
 */
public final class _editJspPropertyGroups_xjsp extends com.newatlanta.servletexec.JspHttpJspPage implements com.newatlanta.servletexec.JspFileDependencies {

	/**
	 * Lists the fragment files included in the page, each paired with a long value;
	 * getFileDependencies hands back this same array instance rather than a copy.
	 */
	private com.newatlanta.servletexec.JspFileDependency[] fileDependencies = new com.newatlanta.servletexec.JspFileDependency[] {
		new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf",1150405327000L),
		new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf",1150379609000L),
		new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf",1147809492000L),
		new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf",1147809492000L),
		new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf",1147809492000L),
		new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf",1166549965096L)
	};
	public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies() {
		return fileDependencies;
	}

	/**
	 * Escapes the five characters that can end an attribute value or open markup. For example,
	 * a"<b becomes a&quot;&lt;b. The argument goes through String.valueOf, so a null argument
	 * yields the four characters "null". The buffer starts at the input length and grows as
	 * entities are added.
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// The single quote is written as a numeric character reference, so the result
				// stays valid even inside a single-quoted attribute.
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
  
	/**
	 * Mapper built from an empty parameter array, so no custom EL functions are registered for
	 * this page.
	 */
	private com.newatlanta.servletexec.el.FunctionMapperImpl functionMapper = new com.newatlanta.servletexec.el.FunctionMapperImpl(
		new com.newatlanta.servletexec.JspFunctionMapperParam[]{ });

	/**
	 * The request attributes are read without null checks, so a missing reqNAaction or applInfo
	 * throws inside the try block, and the exception is passed to handlePageException instead of
	 * propagating.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
		throws javax.servlet.ServletException, java.io.IOException {

		response.setContentType("text/html; charset=iso-8859-1");
		javax.servlet.jsp.JspFactory factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
		// Arguments follow the JspFactory signature: error page URL, needsSession false (no
		// session is created), a buffer size of 8, and autoFlush true.
		javax.servlet.jsp.PageContext pageContext = factory.getPageContext(this, request, response, "null", false, 8, true);
		javax.servlet.ServletConfig config = pageContext.getServletConfig();
		javax.servlet.ServletContext application = pageContext.getServletContext();
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		com.newatlanta.servletexec.el.ELContextWrapper elContext = null;
		try {
			factory.getJspApplicationContext(application).getExpressionFactory();
			elContext = new com.newatlanta.servletexec.el.ELContextWrapper(pageContext.getELContext(), functionMapper);
		
			
			out.print("\r\n\r\n");
	
	out.print("\r\n\r\n");
	
// Get applInfo attribute
com.newatlanta.servletexec.ApplicationInfo applInfo = (com.newatlanta.servletexec.ApplicationInfo) request.getAttribute("applInfo");
// Gracefully handle if it isn't set
boolean writeError = false;
// The attribute must be a Boolean or absent; when it is absent, writeError stays false and no
// error banner is printed.
Boolean writeErrorAttr = (Boolean) request.getAttribute("writeError");
if (writeErrorAttr != null)
{
	writeError = writeErrorAttr.booleanValue();
}

// Get user-agent -- to determine if we are using Internet Explorer
int isMsie = 0;
String userAgent = request.getHeader("user-agent");
// isMsie becomes 1 only when MSIE is found at an index greater than zero; the flag later chooses
// wider inputs and is then reused as the group index.
if ((userAgent!=null) && (userAgent.indexOf("MSIE") > 0))
{
	isMsie = 1;
}

// Get message attribute. Used for error messages and such...
String message = (String) request.getAttribute("message");
// Get URL prefix for WebAppAdmin.
String webAppAdminPrefix = (String) request.getAttribute("webAppAdminPrefix");

			out.print("\r\n\r\n");

String helpPage = "jspPropertyGroups_help.html";
String helpLink = "config_add_jsp";

// Setup URL for form action
String action = (String) request.getAttribute("reqNAaction");
// The action is relative to webAppAdminPrefix; the context path is added only when the URL is
// printed into the FORM tag.
String formAction = webAppAdminPrefix+"/SetJspPropertyGroup";
String jspPropGrp = (String) request.getAttribute("jspPropGrp");
String grpName = (String) request.getAttribute("grpName");

// Get property groups from Request object
Vector grps = (Vector) request.getAttribute("grps");
int i = 0;

String headerTitle;
// Any action other than the add label, including edit and Submit, gets the Edit title; a null
// action throws here before any HTML is written.
if (action.equals("Add JSP Property Group") )
{
	headerTitle = ": Add JSP Property Group";
}
else 
{
	headerTitle = ": Edit JSP Property Group";
}

String size;
String width;
// Text inputs get size 100 and the textarea 60 columns when isMsie is set; otherwise they get 60
// and 40. These sizes are used by both form bodies.
if (isMsie != 0)
{
  size = "100";
  width = "60";
}
else
{
  size = "60";
  width = "40";
}

			out.print("\t\t\r\n\r\n");
	
	out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
	// applInfo must be non-null here, because getName is called on it directly; the same name and
	// title appear again in the header bar.
	out.print( String.valueOf(applInfo.getName()+headerTitle) );
	out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
	// Every stylesheet, script and image URL is built as context path plus webAppAdminPrefix plus
	// a fixed relative path.
	out.print( String.valueOf(request.getContextPath()+webAppAdminPrefix) );
	out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
	out.print( String.valueOf(request.getContextPath()+webAppAdminPrefix) );
	out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
	out.print( String.valueOf(request.getContextPath()+formAction) );
	out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
	out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
	out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
	out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
	out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
	out.print( String.valueOf(request.getContextPath()+webAppAdminPrefix) );
	out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");
	if( helpLink == null ) {
			out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
	out.print( String.valueOf(request.getContextPath()+webAppAdminPrefix+"/help/default.jsp?page="+helpPage) );
	out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
	 } else {
			out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
	// Help URL for the header link: the page name goes in the page parameter and helpLink in the
	// link parameter, and the result is passed to openHelpWindow in webadmin.js.
	out.print( String.valueOf(request.getContextPath()+webAppAdminPrefix+"/help/default.jsp?page="+helpPage+"&link="+helpLink) );
	out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
	 }
			out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
	out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
	out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
	out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
	out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
	out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
	out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
	out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
	out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
	out.print( String.valueOf(applInfo.getName()+headerTitle) );
	out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
	// The message attribute is printed as is, with no escaping, and only when it is present.
	if (message != null)
	{
		out.print("\r\n\t");
	out.print( String.valueOf(message) );
	out.print("\r\n");
	}
	
			out.print("\r\n\t\t\r\n");
// Banner shown when the writeError attribute was Boolean true.
if (writeError  == true)
{
			out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
}
			out.print("\t\t\r\n\t\r\n");
	
			out.print("\r\n\r\n");
 // Chooses the body: edit and Submit both show an existing group, and "Add JSP Property Group"
 // shows blank fields. With any other action, only the shared header, the submit row and the
 // footer are written.
 if ((action.equals("edit")) || (action.equals("Submit")))
{
	// isMsie is reused here as the index of the group to edit
	if (action.equals("Submit"))
	{
		// On Submit the index comes from the jspPropGrp value echoed back by the hidden field; for
		// example "jspPropGrp:3" gives the substring "3" and then the index 3. If there is no
		// colon, indexOf gives -1, the whole string is parsed, and a NumberFormatException goes to
		// handlePageException.
		isMsie = Integer.parseInt(jspPropGrp.substring(jspPropGrp.indexOf(":")+1,jspPropGrp.length()));
	}
	else 
	{
		// On edit the index comes from grpName in the same jspPropGrp:<index> form, so
		// "jspPropGrp:0" selects the first group.
		isMsie = Integer.parseInt(grpName.substring(grpName.indexOf(":")+1, grpName.length()));
	}
	// grab the property group; -1 means the last one
	com.newatlanta.servletexec.JspPropertyGroup grp = null;
	// -1 is the index the add form writes into its hidden field, so submitting a new group
	// resolves to the last element of grps. lastElement throws NoSuchElementException if grps is
	// empty.
	if (isMsie == -1)
	{
		grp = (com.newatlanta.servletexec.JspPropertyGroup)grps.lastElement();
	}
	else 
	{	
		// An index outside 0 to size-1 makes elementAt throw ArrayIndexOutOfBoundsException, which
		// is routed to handlePageException.
		grp = (com.newatlanta.servletexec.JspPropertyGroup)grps.elementAt(isMsie);
	}
	
	// Generate the form elements for the group
	if (grp != null) 
	{
	// Null group properties become empty strings so that the length checks and escaping below
	// never see null.
	String smallIc = (grp.getSmallIcon ()==null)?"":grp.getSmallIcon ();
	String smallIcon = "&nbsp;";
	// The preview image appears only for a non-empty icon path, with the context path put in
	// front; for example, context /admin and icon /i/s.gif give src /admin/i/s.gif. Otherwise the
	// cell holds a non-breaking space.
	if(smallIc.length()>0) smallIcon = "<img src=\""+escapeHtml(request.getContextPath()+smallIc)+"\">";
	String largeIc = (grp.getLargeIcon ()==null)?"":grp.getLargeIcon ();
	String largeIcon = "&nbsp;";
	if(largeIc.length()>0) largeIcon = "<img src=\""+escapeHtml(request.getContextPath()+largeIc)+"\">";
	String dispName = (grp.getDisplayName ()==null)?"":grp.getDisplayName ();
	String desc = (grp.getDescription ()==null)?"":grp.getDescription ();
	
			// Writes the resolved index, not the raw -1, so a later Submit from this form goes
			// straight back to the same element.
			out.print("\r\n\t\r\n\t\t<input type=hidden name=jspPropGrp value=\"jspPropGrp:");
	out.print( String.valueOf(isMsie) );
	out.print("\" >\r\n\t\t\t\t\t\t\t\t\t\r\n\t\t");
	
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
	
			out.print("\r\n\t\t\r\n\t\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\r\n\t\t");
	
			out.print("\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" width=\"30%\" class=\"tdHeader\">Small Icon:</td>\r\n\t    \t<td class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"smallIcon\" value=\"");
	// The raw icon path is shown for editing, while the preview cell uses the path with the
	// context prefix added.
	out.print( escapeHtml(smallIc) );
	out.print("\"></td>\r\n\t    \t<td align=center width=\"20%\" class=\"tdNormal\">");
	out.print( String.valueOf(smallIcon) );
	out.print("</td>\r\n\t\t</tr>\r\n\r\n\t\t");
	
			out.print("\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Large Icon:</td>\r\n\t\t    <td class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"largeIcon\" value=\"");
	out.print( escapeHtml(largeIc) );
	out.print("\"></td>\r\n\t\t    <td align=center class=\"tdNormal\" width=\"20%\">");
	out.print( String.valueOf(largeIcon) );
	out.print("</td>\r\n\t\t</tr>\r\n\r\n\t\t");
	
			out.print("\r\n\t\t<tr>\r\n\t\t\t<td align=right width=\"30%\" nowrap class=\"tdHeader\">Display Name:</td>\r\n\t\t    <td colspan=\"2\" class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\"name=\"displayName\" value=\"");
	out.print( escapeHtml(dispName) );
	out.print("\" ></td>\r\n\t\t</tr>\r\n\t\t\t\t\t\r\n\t\t");
	
			out.print("\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" valign=\"top\" width=\"30%\" nowrap class=\"tdHeader\">Description:</td>\r\n\t\t    <td colspan=\"2\" class=\"tdNormal\">\r\n\t\t        <textarea name=\"description\" ROWS=4 COLS=\"");
	out.print( String.valueOf(width) );
	out.print("\" WRAP=\"SOFT\">");
	// Escaped so that markup in the description cannot end the textarea early.
	out.print( escapeHtml(desc) );
	out.print("</textarea>\r\n\t\t    </td>\r\n\t\t</tr>\r\n\r\n\t\t");
	
			out.print("\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">EL Ignored:</td>\r\n\t\t\t");

					// Exactly one of enchecked and dischecked holds "checked", so exactly one
					// radio in each true/false pair starts out selected.
					String checked = "checked";
					String enchecked = "";
					String dischecked = "";

					if (grp.getElIgnored())
						enchecked = checked;
					else
						dischecked = checked;
				
			out.print("\r\n\t\t\t\r\n\t\t\t<td colspan=\"2\" class=\"tdNormal\">\r\n\t\t\t <input type=radio name=\"elignored\" value=\"true\"  ");
	out.print( String.valueOf(enchecked) );
	out.print(">Enabled\r\n\t\t\t <input type=radio name=\"elignored\" value=\"false\" ");
	out.print( String.valueOf(dischecked) );
	out.print(">Disabled\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Scripting Invalid:</td>\r\n\t\t\t");

					// Both flags are cleared before each new boolean property, so a choice from
					// the previous pair cannot carry over.
					enchecked = "";
					dischecked = "";

					if (grp.getScriptingInvalid())
						enchecked = checked;
					else
						dischecked = checked;
				
			out.print("\r\n\t\t\t\r\n\t\t\t<td colspan=\"2\" class=\"tdNormal\">\r\n\t\t\t <input type=radio name=\"scriptinginvalid\" value=\"true\"  ");
	out.print( String.valueOf(enchecked) );
	out.print(">Enabled\r\n\t\t\t <input type=radio name=\"scriptinginvalid\" value=\"false\" ");
	out.print( String.valueOf(dischecked) );
	out.print(">Disabled\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Deferred Syntax Allowed As String Literal:</td>\r\n\t\t\t");

					enchecked = "";
					dischecked = "";

					if (grp.getDeferredSyntaxAllowedAsLiteral())
						enchecked = checked;
					else
						dischecked = checked;
				
			out.print("\r\n\t\t\t\r\n\t\t\t<td colspan=\"2\" class=\"tdNormal\">\r\n\t\t\t <input type=radio name=\"deferredsyntaxallowedasstringliteral\" value=\"true\"  ");
	out.print( String.valueOf(enchecked) );
	out.print(">Enabled\r\n\t\t\t <input type=radio name=\"deferredsyntaxallowedasstringliteral\" value=\"false\" ");
	out.print( String.valueOf(dischecked) );
	out.print(">Disabled\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Trim Whitespace From Template Text:</td>\r\n\t\t\t");

					enchecked = "";
					dischecked = "";

					if (grp.getTrimDirectiveWhitespaces())
						enchecked = checked;
					else
						dischecked = checked;
				
			out.print("\r\n\t\t\t\r\n\t\t\t<td colspan=\"2\" class=\"tdNormal\">\r\n\t\t\t <input type=radio name=\"trimdirectivewhitespaces\" value=\"true\"  ");
	out.print( String.valueOf(enchecked) );
	out.print(">Enabled\r\n\t\t\t <input type=radio name=\"trimdirectivewhitespaces\" value=\"false\" ");
	out.print( String.valueOf(dischecked) );
	out.print(">Disabled\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Page Encoding:</TD>\r\n\t\t\t");
// A null encoding is shown as an empty input instead of the text "null" that escapeHtml would
// produce.
if (grp.getPageEncoding() == null){
			out.print("\r\n\t\t\t\t<TD colspan=\"2\" CLASS=\"tdNormal\"><INPUT TYPE=text NAME=\"pageencoding\" VALUE=\"\" SIZE=8></TD>\r\n\t\t\t");
}else{
			out.print("\r\n\t\t\t\t<TD colspan=\"2\" CLASS=\"tdNormal\"><INPUT TYPE=text NAME=\"pageencoding\" VALUE=\"");
	out.print( escapeHtml(grp.getPageEncoding()) );
	out.print("\" SIZE=8></TD>\r\n\t\t\t");
}
			out.print("\r\n\t\t</tr>\r\n\t\t\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Is XML:</TD>\r\n\t\t\t");
// Uses the string form of the is-xml setting, so an unset value (null) appears blank, not as true
// or false.
if (grp.getIsXmlString() == null){
			out.print("\r\n\t\t\t\t<TD colspan=\"2\" CLASS=\"tdNormal\"><INPUT TYPE=text NAME=\"isxml\" VALUE=\"\" SIZE=8></TD>\r\n\t\t\t");
}else{
			out.print("\r\n\t\t\t\t<TD colspan=\"2\" CLASS=\"tdNormal\"><INPUT TYPE=text NAME=\"isxml\" VALUE=\"");
	out.print( escapeHtml(grp.getIsXmlString()) );
	out.print("\" SIZE=8></TD>\r\n\t\t\t");
}
			out.print("\r\n\t\t</tr>\r\n\t\t\t\t\r\n\t\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\r\n    \t");
	
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
	
			out.print("     \r\n\r\n\t\t");
	
			out.print("\r\n\t\t\r\n\t\t");
	
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
	
			// The first urlPattern input is always blank so that a new pattern can be entered.
			// Every row shares the name urlPattern, so the submitted form carries all the values
			// under that one parameter.
			out.print("\r\n\t\t\t\t\r\n\t\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">URL Patterns</td>\t\r\n\t\t</tr>\r\n\t\t\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"urlPattern\"></td>\r\n\t\t</tr>\r\n\t\t\t\r\n\t\t");
// One prefilled input per existing pattern; the shared loop counter i is reset by each for
// statement.
Vector urlPatterns = grp.getUrlPatterns();
	for (i = 0; i < urlPatterns.size(); i++)
	{
		String pattern = (String) urlPatterns.elementAt(i);
			out.print("\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"urlPattern\" value=\"");
	out.print( escapeHtml(pattern) );
	out.print("\"></td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t");
	}
	
			out.print("\r\n\t\t\t\t\r\n\t\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n    \t");
	
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
	
			out.print("     \r\n\t\t\t\t\t\r\n\t\t");
	
			out.print("\r\n\t\t\r\n\t\t");
	
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
	
			out.print("\r\n\t\t\t\t\r\n\t\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Include Preludes</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"includePrelude\"></td>\r\n\t\t</tr>\r\n\t\t\t\t\t\r\n\t\t");
// Include preludes use the same layout: a blank entry row, then one escaped row per existing
// prelude.
Vector includePreludes = grp.getIncludePreludes();
	for (i = 0; i < includePreludes.size(); i++)
	{
		String prelude = (String) includePreludes.elementAt(i);
			out.print("\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"includePrelude\" value=\"");
	out.print( escapeHtml(prelude) );
	out.print("\"></td>\r\n\t\t</tr>\r\n\t\t\t\t\r\n\t\t");
	}
	
			out.print("\r\n\t\t\r\n\t\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n    \t");
	
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
	
			out.print("     \r\n\t\t\t\t\t\r\n\t\t");
	
			out.print("\r\n\t\t\r\n\t\t");
	
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
	
			out.print("\r\n\t\t\t\t\r\n\t\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Include Codas</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"includeCoda\"></td>\r\n\t\t</tr>\r\n\t\t\t\t\t\r\n\t\t");
// Include codas use the same layout, but this table is left open here; the submit row and the
// closing tags after the branch finish it.
Vector includeCodas = grp.getIncludeCodas();
	for (i = 0; i < includeCodas.size(); i++)
	{
		String coda = (String) includeCodas.elementAt(i);
			out.print("\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"includeCoda\" value=\"");
	out.print( escapeHtml(coda) );
	out.print("\"></td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t");
	}
	
			out.print("\r\n\t\t\t\t\r\n\t\t");
	} //end if (grp != null)
} //end if edit or Submit
else if (action.equals("Add JSP Property Group"))
{	
			// -1 marks a new group, and the Submit branch maps it to the last element of grps.
			out.print("\r\n\t\r\n\t\t<input type=hidden name=jspPropGrp value=\"jspPropGrp:-1\">\r\n\t\t\t\t\t\t\t\r\n\t\t");
	
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
	
			out.print("\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t\t");
	
			out.print("\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Small Icon:</td>\r\n\t    \t<td class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"smallIcon\" value=\"\"></td>\r\n\t\t</tr>\r\n\r\n\t\t");
	
			out.print("\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Large Icon:</td>\r\n\t\t    <td class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"largeIcon\" value=\"\"></td>\r\n\t\t</tr>\r\n\r\n\t\t");
	
			out.print("\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Display Name:</td>\r\n\t\t    <td class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\"name=\"displayName\" value=\"\" ></td>\r\n\t\t</tr>\r\n\t\t\t\t\t\r\n\t\t");
	
			out.print("\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" valign=\"top\" nowrap width=\"25%\" class=\"tdHeader\">Description:</td>\r\n\t\t    <td class=\"tdNormal\">\r\n\t\t        <textarea name=\"description\" ROWS=4 COLS=\"");
	out.print( String.valueOf(width) );
	out.print("\" WRAP=\"SOFT\"></textarea>\r\n\t\t    </td>\r\n\t\t</tr>\r\n\r\n\t\t");
	
			out.print("\r\n\t\t\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">EL Ignored:</TD>\r\n\t\t\t");

				String checked = "checked";
				String enabledchecked = "";
				String disabledchecked = "";
				// Reads applInfo from the request again. EL Ignored defaults to Enabled when
				// getServletAPI23orEarlier returns true, and to Disabled otherwise.
				if ( ((com.newatlanta.servletexec.ApplicationInfo) request.getAttribute("applInfo")).getServletAPI23orEarlier() ) 
				{
					enabledchecked = checked;
				}
				else 
				{
					disabledchecked = checked;
				}
			
			out.print("\r\n\t\t\t\r\n\t\t\t<td colspan=\"2\" class=\"tdNormal\">\r\n\t\t\t <input type=radio name=\"elignored\" value=\"true\"  ");
	out.print( String.valueOf(enabledchecked) );
	out.print(">Enabled\r\n\t\t\t <input type=radio name=\"elignored\" value=\"false\" ");
	out.print( String.valueOf(disabledchecked) );
	// Scripting Invalid always defaults to Disabled in the add form, through the literal checked
	// on its false radio.
	out.print(">Disabled\r\n\t\t\t</td>\r\n\t\t\t\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Scripting Invalid:</td>\t\t\t\r\n\t\t\t<td class=\"tdNormal\"><input type=radio name=\"scriptinginvalid\" value=\"true\">Enabled\r\n\t\t\t<input type=radio name=\"scriptinginvalid\" value=\"false\" checked>Disabled</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Deferred Syntax Allowed As String Literal:</td>\r\n\t\t\t");

			// Deferred-syntax and trim-whitespace both default to Disabled, so each pair sets the
			// false radio's flag before it is printed.
			enabledchecked = "";
			disabledchecked = checked;
			
			out.print("\r\n\t\t\t\r\n\t\t\t<td colspan=\"2\" class=\"tdNormal\">\r\n\t\t\t <input type=radio name=\"deferredsyntaxallowedasstringliteral\" value=\"true\"  ");
	out.print( String.valueOf(enabledchecked) );
	out.print(">Enabled\r\n\t\t\t <input type=radio name=\"deferredsyntaxallowedasstringliteral\" value=\"false\" ");
	out.print( String.valueOf(disabledchecked) );
	out.print(">Disabled\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Trim Whitespace From Template Text:</td>\r\n\t\t\t");

			enabledchecked = "";
			disabledchecked = checked;
			
			out.print("\r\n\t\t\t\r\n\t\t\t<td colspan=\"2\" class=\"tdNormal\">\r\n\t\t\t <input type=radio name=\"trimdirectivewhitespaces\" value=\"true\"  ");
	out.print( String.valueOf(enabledchecked) );
	out.print(">Enabled\r\n\t\t\t <input type=radio name=\"trimdirectivewhitespaces\" value=\"false\" ");
	out.print( String.valueOf(disabledchecked) );
	// Page encoding and is-xml start empty in the add form, the same as a null value in the edit
	// form.
	out.print(">Disabled\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Page Encoding:</td>\r\n\t\t\t<td class=\"tdNormal\"><INPUT TYPE=text NAME=\"pageencoding\" VALUE=\"\" SIZE=8></td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap width=\"25%\" class=\"tdHeader\">Is XML:</TD>\r\n\t\t\t<td class=\"tdNormal\"><INPUT TYPE=text NAME=\"isxml\" VALUE=\"\" SIZE=8></td>\r\n\t\t</tr>\r\n\t\t\t\r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\t\r\n    \t");
	
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
	
			out.print("     \r\n\r\n\t\t");
	
			out.print("\r\n\t\t\r\n\t\t");
	
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
	
			out.print("\r\n\t\t\r\n\t\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">URL Patterns</td>\r\n\t\t</tr>\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"urlPattern\"></td>\r\n\t\t</tr>\t\t\t\t\r\n\r\n\t\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n    \t");
	
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
	
			out.print("     \r\n\t\t\t\t\t\r\n\t\t");
	
			out.print("\r\n\t\t\r\n\t\t");
	
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
	
			out.print("\r\n\t\t\r\n\t\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Include Preludes</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"includePrelude\"></td>\r\n\t\t</tr>\r\n\r\n\t\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n    \t");
	
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
	
			out.print("     \r\n\t\t\t\t\r\n\t\t");
	
			out.print("\r\n\t\t\r\n\t\t");
	
			// As in the edit branch, the codas table is opened here and closed by the shared
			// markup after the branch.
			out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
	
			out.print("\r\n\t\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Include Codas</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
	out.print( String.valueOf(size) );
	out.print("\" name=\"includeCoda\"></td>\r\n\t\t</tr>\r\n\r\n\t");
	}
	
			// The submit row is written inside whichever codas table the chosen branch left open;
			// the button posts the parameter action with the value Submit.
			out.print("\r\n\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\" colspan=\"4\"><p><input class=\"button\" type=submit name=\"action\" value=\"Submit\">&nbsp;<input class=\"button\" type=reset name=\"action\" value=\"Reset\"></p></td>\r\n\t</tr>\r\n\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n    ");
	
			out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
	
			out.print("     \r\n\t\t\r\n");

			// Shared footer; the FORM, div, body and HTML tags opened in the header are closed at
			// the end of this output.
			out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
	out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
	out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
	out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
	out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Software Company</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
			out.print("\r\n");
	
		} catch(Throwable e) {
			// Any Throwable raised while rendering, including parse, cast and index errors from
			// the attributes, is given to the page context to handle.
			pageContext.handlePageException(e);
		} finally {
			// Runs even after an exception, so buffered output is written before the page context
			// is released back to the factory.
			out.flush(); // Be sure to "flush" the JspWriter
			factory.releasePageContext(pageContext);
		}
	} // end of _jspService method

} // end of _editJspPropertyGroups_xjsp.java
