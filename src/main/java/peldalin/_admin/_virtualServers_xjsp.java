/*
 * Renders the admin page that lists virtual servers as an HTML form that posts to the SetServers
 * action under the context path. The service method reads the keys of a static server-host table
 * and orders them through sortByKey. It then writes one row per server, with an edit link and, for
 * every server except the default one, a removal checkbox. Request attributes set earlier supply
 * an optional message and a save-failure flag, which are shown above the table. Output goes
 * through a page context that is obtained at the start of each request and released in a finally
 * block.
 */
package peldalin._admin;

public final class _virtualServers_xjsp extends com.newatlanta.servletexec.JspHttpJspPage implements com.newatlanta.servletexec.JspFileDependencies
{
/**
 * Each entry pairs the path of an included page fragment with a millisecond time value.
 */
private com.newatlanta.servletexec.JspFileDependency[] fileDependencies =
{
new com.newatlanta.servletexec.JspFileDependency( "C:\\Documents and Settings\\jdoe\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf",1149694272000L),
new com.newatlanta.servletexec.JspFileDependency( "C:\\Documents and Settings\\jdoe\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf",1149694254000L),
new com.newatlanta.servletexec.JspFileDependency( "C:\\Documents and Settings\\jdoe\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf",1154717651000L),
new com.newatlanta.servletexec.JspFileDependency( "C:\\Documents and Settings\\jdoe\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf",1154717651000L),
new com.newatlanta.servletexec.JspFileDependency( "C:\\Documents and Settings\\jdoe\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf",1147809499000L),
new com.newatlanta.servletexec.JspFileDependency( "C:\\Documents and Settings\\jdoe\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf",1147809499000L),
new com.newatlanta.servletexec.JspFileDependency( "C:\\Documents and Settings\\jdoe\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf",1166549262075L)

};

/**
 * Returns the field itself rather than a copy, so a caller that writes into the array changes what
 * every later call sees.
 */
public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies()
{
return fileDependencies;
}

/**
 * Built from an empty parameter array, so it maps no EL functions; it is wrapped into the EL
 * context that each request creates.
 */
private com.newatlanta.servletexec.el.FunctionMapperImpl funcMapper = new com.newatlanta.servletexec.el.FunctionMapperImpl( new com.newatlanta.servletexec.JspFunctionMapperParam[] {
});

// Returns the keys in ascending order as a tokenizer over the space-joined keys, or null if there are none.
public java.util.Enumeration sortByKey(java.util.Enumeration keyEnumeration) {
	// Stays null unless at least one key exists, and the page treats null as having no servers.
	java.util.StringTokenizer st = null;
	if (keyEnumeration != null && keyEnumeration.hasMoreElements()) {
		java.util.Vector keyVec = new java.util.Vector();
		// The first key seeds the vector without any comparison; every later key is cast to
		// String, so a key of another type throws ClassCastException.
		keyVec.addElement(keyEnumeration.nextElement());
		while (keyEnumeration.hasMoreElements()) {
			boolean elementAdded = false;
			String key = (String)keyEnumeration.nextElement();
				// Insertion sort: each new key goes in front of the first stored key it is
				// strictly less than, so a key equal to an existing one lands after it. Example:
				// keys b, a, c give [b], then a < b inserts at 0 for [a, b], then c is less than
				// neither and is appended for [a, b, c].
				for (int i = 0; i < keyVec.size(); i++){
					String cmpKey = (String)keyVec.elementAt(i);
					int cmpVal =  key.compareTo(cmpKey);
					if (cmpVal < 0) {
						elementAdded = true;
						keyVec.insertElementAt(key, i);
						i++;
						break;
					}
				}

				// Reached when the key is not less than any stored key, so it is appended as the
				// largest so far.
				if (!elementAdded) {
					keyVec.addElement(key);
				}

			}
			// Joins the sorted keys with single spaces, so [a, b, c] becomes "a b c" and the
			// tokenizer yields a, b, c in that order.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < keyVec.size(); i++)
			{

				String key = (String)keyVec.elementAt(i);
				if (i > 0) {sb.append(' ');}
				sb.append(key);
			}

			st = new java.util.StringTokenizer(sb.toString());
		}
	return st ;
}

public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException,java.io.IOException {
    // Set first, before the page context or writer exists and before any output is written.
    response.setContentType("text/html; charset=iso-8859-1");
        final javax.servlet.jsp.JspFactory _jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // Asks for no session and for auto-flushing output; the string "null" is passed as the
        // error-page argument.
        final javax.servlet.jsp.PageContext pageContext = _jspFactory.getPageContext ( 
    this , request, response, "null", false, 8, true);
        final javax.servlet.ServletConfig config = pageContext.getServletConfig();
        final javax.servlet.ServletContext application = pageContext.getServletContext();
        final _virtualServers_xjsp page = this;
        final javax.servlet.jsp.JspWriter out = pageContext.getOut();
        try {
    
        final javax.el.ExpressionFactory _expFactory = _jspFactory.getJspApplicationContext(application).getExpressionFactory();



        final javax.el.ELContext _elContext = new com.newatlanta.servletexec.el.ELContextWrapper(pageContext.getELContext(),
		this.funcMapper);

out.print( "\r\n\r\n" );
out.print( "\r\n\r\n" );
out.print( "\r\n\r\n" );

	// If the attribute is absent, the flag stays false; if present, it must be a Boolean, or the
	// cast throws and control goes to the catch block at the end.
	boolean writeError = false;
	final Object writeErrorAttr = request.getAttribute("writeError");
	if (writeErrorAttr != null) {
		
		writeError = ((Boolean)writeErrorAttr).booleanValue();
		
	}
	
	boolean isIE = false;
	final String userAgent = request.getHeader("user-agent");
	if (userAgent != null && userAgent.indexOf("MSIE") > 0) {
		isIE = true;
	}
	
	// Optional text from an earlier handler, written between the title bar and the server table
	// when present.
	final String message = (String)request.getAttribute("message");
	
out.print( "\r\n\r\n" );

	final String pageTitle = "Manage Virtual Servers";
	final String ACTION = "/admin/SetServers";
	// Null when the host table has no keys; otherwise yields the server names in ascending String
	// order.
	java.util.Enumeration en = sortByKey(com.newatlanta.servletexec.ServletExec.serverHosts.keys());
	
	final String helpPage = "virtualServers_help.html";
	final String helpPageLink = null;
	

out.print( "\r\n\r\n" );
out.print( "\r\n\r\n" );
out.print( "<html>\r\n\r\n<head>\r\n\t<title>" );
out.print( String.valueOf(pageTitle) );
out.print( "</title>\r\n\t<link rel=\"stylesheet\" href=\"" );
out.print( String.valueOf(request.getContextPath()) );
out.print( "/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"" );
out.print( String.valueOf(request.getContextPath()) );
out.print( "/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">" );
out.print( "\r\n<div>\r\n\r\n<FORM ACTION=\"" );
out.print( String.valueOf(request.getContextPath() + ACTION) );
out.print( "\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"" );
out.print( String.valueOf(request.getContextPath()) );
out.print( "/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"" );
out.print( String.valueOf(request.getContextPath()) );
out.print( "/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"" );
out.print( String.valueOf(request.getContextPath()) );
out.print( "/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t" );
 // helpPageLink is null here, so this branch runs and the help URL carries only the page
 // parameter.
 if (helpPageLink == null) { 
out.print( "\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" );
out.print( String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage) );
out.print( "','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t" );
 } else { 
out.print( "\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" );
out.print( String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage+"&link="+helpPageLink) );
out.print( "','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t" );
 } 
out.print( "\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"" );
out.print( String.valueOf(request.getContextPath()) );
out.print( "/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"" );
out.print( String.valueOf(request.getContextPath()) );
out.print( "/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"" );
out.print( String.valueOf(request.getContextPath()) );
out.print( "/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"" );
out.print( String.valueOf(request.getContextPath()) );
out.print( "/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" );
out.print( String.valueOf(pageTitle) );
out.print( "</td>\r\n\t</tr>\r\n</table>\r\n\r\n" );
 if (message != null) { 
out.print( "\r\n\t" );
out.print( String.valueOf(message) );
out.print( "\r\n" );
 } 
out.print( "\r\n\r\n" );
 // When the flag is set, a fixed save-failure notice is printed above the table.
 if (writeError) { 
out.print( "\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n" );
 } 
out.print( "\r\n" );
out.print( "\r\n\r\n\t" );
out.print( "<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">" );
out.print( "\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"tdheader\" align=\"center\">Virtual Server Name</td>\r\n\t\t<td class=\"tdHeader\" align=\"center\">Remove</td>\r\n\t</tr>\t\r\n\t\t\r\n" );
out.print( "\r\n" );

	// With no servers, the page shows a notice and an Add Virtual Server button instead of server
	// rows and the Add/Remove button pair.
	if (en == null) {

out.print( "\r\n\r\n\t<tr>\r\n\t\t<td colspan=\"4\" class=\"alertText\">* There are currently no virtual servers defined. <p class=\"content\">Click <b>Add Server</b> to add a new virtual server.</p></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Add Virtual Server\"></td>\r\n\t</tr>\r\n\t\r\n" );
  
	} else {
		
		while (en.hasMoreElements()) {
			String serverName = (String)en.nextElement() ;
	
			// The internal entry is never listed; the match ignores case, so "Internal" is hidden
			// too.
			if (!serverName.equalsIgnoreCase("internal")) {
					
out.print( "\r\n\t\t\r\n\t\t\t" );
out.print( "\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"center\" width=\"55%\" class=\"tdNormal\">\r\n\t\t\t\t\t<a href=\"" );
out.print( String.valueOf(request.getContextPath()) );
out.print( "/admin/SetServers?action=editServer&serverName=" );
// The server name goes into the edit link's query string next to action=editServer.
out.print( String.valueOf(serverName) );
out.print( "\">" );
out.print( String.valueOf(serverName) );
out.print( "</a>\r\n\t\t\t\t</td>\r\n\r\n\t\t\t" );
 // The default server gets an empty cell instead of a checkbox, so it cannot be picked for
 // removal; each other server's checkbox submits its name under the parameter remove.
 if (!serverName.equalsIgnoreCase("default")) { 
out.print( "\r\n\t\t\t\r\n\t\t\t\t" );
out.print( " \r\n\t\t\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input type=checkbox name=\"remove\" value=\"" );
out.print( String.valueOf(serverName) );
out.print( "\"></td>\r\n\t\t\r\n\t\t\t" );
 } else { 
out.print( "\r\n\t\t\t\r\n\t\t\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t\t\r\n\t\t\t" );
 } 
out.print( "\r\n\t\t\t\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t" );
  }
out.print( "\r\n\t" );
 } 
// Both buttons submit under the same parameter name, action, so the value sent shows which button
// was pressed.
out.print( "\r\n\t\t\t\r\n\t<tr>\r\n\t\t<td align=\"center\" width=\"55%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Add Server\"></td>\r\n\t\t<td align=\"center\" width=\"25%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Remove Server\"></td>\r\n\t</tr>\r\n\r\n" );
 } 
out.print( "\r\n\t\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t" );
out.print( "\t\t</table>\r\n\t</td></tr>\r\n</table>" );
out.print( "\r\n\r\n" );
out.print( "<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"" );
out.print( String.valueOf(request.getContextPath()) );
out.print( "/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"" );
out.print( String.valueOf(request.getContextPath()) );
out.print( "/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Vendor Co.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>" );
out.print( "\r\n" );

            } catch( Throwable t ) {
                // Any Throwable raised while rendering, including a failed cast above, is handed
                // to the page context's exception handling.
                pageContext.handlePageException( t );
            } finally {
    // Runs on success and failure alike: buffered output is flushed first, and then the page
    // context is returned to the factory.
    out.flush();
    _jspFactory.releasePageContext(pageContext);
}
}
}
