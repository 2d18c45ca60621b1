/*
 * Renders the HTML page for viewing and editing a web application's list of welcome files, and
 * posts the edited list back. The single service method reads what it needs from request
 * attributes set before it runs: the application info, an error flag, an optional message and a
 * URL prefix. It then writes a header with a help link, a form with one blank text field plus one
 * prefilled field per current welcome file, and a footer. Each welcome file is escaped before it
 * goes into an attribute value. Fragment dependencies are exposed through the interface method,
 * and rendering failures go to the page context's exception handler.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;

/**
 * The container calls _jspService once per request, so requests served by the same instance share
 * the fields below. The shown code only reads those fields and never reassigns them after
 * construction.
 */
public final class _welcomeFiles_xjsp extends com.newatlanta.servletexec.JspHttpJspPage implements com.newatlanta.servletexec.JspFileDependencies {

  /**
   * Each entry pairs a fragment source path with a long value. The array is built once per
   * instance and handed out by getFileDependencies.
   */
  private com.newatlanta.servletexec.JspFileDependency[] jsp_na_file_dependencies = new com.newatlanta.servletexec.JspFileDependency[] {
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L),
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L),
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L),
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L),
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000L),
    new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L),
  };

  /**
   * Returns the field's own array rather than a copy, so a caller that writes into it changes what
   * later calls see.
   */
  public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies() {
    return jsp_na_file_dependencies;
  }

  /**
   * Built with an empty parameter array, so no EL functions are mapped. It is read only where the
   * service method wraps the EL context.
   */
  private com.newatlanta.servletexec.el.FunctionMapperImpl jsp_na_func_mapper = 
    new com.newatlanta.servletexec.el.FunctionMapperImpl(new com.newatlanta.servletexec.JspFunctionMapperParam[] {  });

  // Escapes a value for output inside a double-quoted HTML attribute.
  private static String escapeAttribute(String value) {
    // The ampersand must be replaced first. Otherwise the entities added by later replacements get
    // escaped again: a"b gives a&quot;b, but would give a&amp;quot;b. Single quotes pass through
    // unchanged, so the result belongs only inside double quotes. A null value throws.
    return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /**
   * Builds the whole response in one pass, and every print goes through the page context's writer.
   * The page context must therefore be obtained first and released last, and the finally block
   * does the release even when rendering fails.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {

    // Initialize the JspFactory implementation.
    javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // The content type and charset are set before the page context and its writer are created,
    // because a servlet response fixes its character encoding once the writer is obtained.
    response.setContentType("text/html; charset=iso-8859-1");
    // The false argument asks for no HTTP session. The final true lets the writer flush
    // automatically when its buffer fills instead of throwing.
    javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
    pageContext.getServletConfig();
    javax.servlet.ServletContext application = pageContext.getServletContext();
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    _welcomeFiles_xjsp page = this;

    try {
                _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
                new com.newatlanta.servletexec.el.ELContextWrapper(
                    pageContext.getELContext(),
                    jsp_na_func_mapper);
      out.print( "\r\n" );
      out.print( "\r\n" );
      out.print( "\r\n" );
      out.print( "\r\n" );
      out.print( "\r\n" );
      out.print( "\r\n" );
      out.print( "\r\n" );
      out.print( "\r\n" );
 
			// Precondition: the forwarding code must set applInfo, because its name and
			// welcomeFiles are read below. If it is missing, the first dereference throws, and the
			// catch block hands the exception to the page context.
			ApplicationInfo applInfo = 
				(ApplicationInfo)request.getAttribute("applInfo");
	
			boolean writeError = false;
			// An absent attribute means no error. A present Boolean is unboxed, so Boolean.TRUE
			// turns on the error paragraph further down.
			Boolean writeErrorAttr = (Boolean)request.getAttribute("writeError");
			if (writeErrorAttr != null) {
				writeError = writeErrorAttr;
			}
	
	  	boolean msie = false;
    	String userAgent = request.getHeader("user-agent");
	  	// A header such as Mozilla/4.0 (compatible; MSIE 6.0) has MSIE at a positive index. In
	  	// that case msie becomes true and every text field gets size 100 instead of 60.
	  	if ((userAgent != null) && (userAgent.indexOf("MSIE") > 0))
				msie = true;
	
			String message = (String)request.getAttribute("message");
			String webAppAdminPrefix = (String)request.getAttribute("webAppAdminPrefix");
      out.print( "\r\n" );
      out.print( "\r\n" );

	String titleSuffix = ": Set Welcome Files";
	// With a prefix of /webadmin this yields /webadmin/SetWelcomeFiles. The context path is
	// prepended when the action is written, giving for example /ctx/webadmin/SetWelcomeFiles.
	String formAction = webAppAdminPrefix + "/SetWelcomeFiles";
	String inputSize = msie ? "100" : "60";
	String helpPage = "welcomeFiles_help.html";
	String helpLink = null;

      out.print( "\r\n" );
      out.print( "\r\n" );
      out.print( "<HTML>\r\n" );
      out.print( "\r\n" );
      out.print( "<head>\r\n" );
      out.print( "\t<title>\"" );
      out.print( "" + applInfo.getName() + titleSuffix );
      out.print( "\"</title>\r\n" );
      out.print( "\t<link rel=\"stylesheet\" href=\"" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix );
      out.print( "/styleIE.css\" type=\"text/css\">\r\n" );
      out.print( "\t<script LANGUAGE=\"JavaScript\" SRC=\"" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix );
      out.print( "/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n" );
      out.print( "</head>\r\n" );
      out.print( "\r\n" );
      out.print( "<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n" );
      out.print( "\r\n" );
      out.print( "<div>\r\n" );
      out.print( "\r\n" );
      out.print( "<FORM ACTION=\"" );
      out.print( "" + request.getContextPath() + formAction );
      out.print( "\" METHOD=\"POST\">\r\n" );
      out.print( "\r\n" );
      out.print( "<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix );
      out.print( "/images/top_bkgd.gif\">\r\n" );
      out.print( "\t<tr>\r\n" );
      out.print( "\t\t<td width=\"655\" height=\"28\">\t\r\n" );
      out.print( "\t\t\t<table width=\"655\" height=\"28\" background=\"" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix );
      out.print( "/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n" );
      out.print( "\t\t\t\t<tr>\r\n" );
      out.print( "\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n" );
      out.print( "\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n" );
      out.print( "\t\t\t\t\t\t<img src=\"" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix );
      out.print( "/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n" );
      out.print( "\t\t\t\t\t\t" );
 // helpLink is set to null above and not changed, so this branch writes the help URL with only the
 // page parameter, for example /ctx/webadmin/help/default.jsp?page=welcomeFiles_help.html.
 if (helpLink == null) { 
      out.print( "\r\n" );
      out.print( "\t\t\t\t\t\r\n" );
      out.print( "\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage );
      out.print( "','');\">Help</a>\r\n" );
      out.print( "\t\t\t\t\t\t\r\n" );
      out.print( "\t\t\t\t\t\t" );
}  else {
      out.print( "\r\n" );
      out.print( "\t\t\t\t\t\t\t\r\n" );
      out.print( "\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink );
      out.print( "','');\">Help</a>\r\n" );
      out.print( "\t\t\t\t\t\t\r\n" );
      out.print( "\t\t\t\t\t\t" );
       } 
      out.print( "\r\n" );
      out.print( "\t\t\t\t\t</td>\r\n" );
      out.print( "\t\t\t\t\t<td>\r\n" );
      out.print( "\t\t\t\t\t</td>\r\n" );
      out.print( "\t\t\t\t</tr>\r\n" );
      out.print( "\t\t\t</table>\t\t\r\n" );
      out.print( "\t\t</td>\r\n" );
      out.print( "\t\t<td height=\"28\" width=\"100%\">\r\n" );
      out.print( "\t\t\t<table height=\"28\" background=\"" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix );
      out.print( "/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n" );
      out.print( "\t\t\t\t<tr>\r\n" );
      out.print( "\t\t\t\t\t<td>&nbsp;</td>\r\n" );
      out.print( "\t\t\t\t</tr>\r\n" );
      out.print( "\t\t\t</table>\r\n" );
      out.print( "\t\t</td>\r\n" );
      out.print( "\t</tr>\r\n" );
      out.print( "</table>\r\n" );
      out.print( "\t\t  \r\n" );
      out.print( "<table width=\"100%\" height=\"11\" background=\"" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix );
      out.print( "/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n" );
      out.print( "\t<tr>\r\n" );
      out.print( "\t\t<td><img src=\"" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix );
      out.print( "/images/top2_bkgd.gif\" border=\"0\"></td>\r\n" );
      out.print( "\t</tr>\r\n" );
      out.print( "</table>\r\n" );
      out.print( "\r\n" );
      out.print( "<table width=\"100%\" height=\"33\" background=\"" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix );
      out.print( "/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n" );
      out.print( "\t<tr>\r\n" );
      out.print( "\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" );
      out.print( "" + applInfo.getName() + titleSuffix );
      out.print( "</td>\r\n" );
      out.print( "\t</tr>\r\n" );
      out.print( "</table>\r\n" );
      out.print( "\r\n" );

	// The message block is written only when the attribute is present, and it comes before the
	// error line.
	if (message != null) {

      out.print( "\r\n" );
      out.print( "\t" );
      out.print( "" + message );
      out.print( "\r\n" );

	}

      out.print( "\r\n" );
      out.print( "\t\t\r\n" );
  // Set from the writeError attribute. The fixed error text points the user to the server log.
  if (writeError) { 
      out.print( "\r\n" );
      out.print( "\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n" );
 } 
      out.print( "\t\t\r\n" );
      out.print( "\t\r\n" );
      out.print( "\r\n" );
      out.print( "\r\n" );
      out.print( "  " );
      out.print( "<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n" );
      out.print( "\t<tr><td width=\"18%\">&nbsp;\r\n" );
      out.print( "\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">" );
      out.print( "\r\n" );
      out.print( "\r\n" );
      out.print( "  <tr class=\"seperator\"><td></td></tr>\r\n" );
      out.print( "  <tr>\r\n" );
      out.print( "      <td align=\"center\" class=\"tdHeader\">Welcome Files</td>\r\n" );
      out.print( "  <tr>\r\n" );
      out.print( "  \r\n" );
      out.print( "  <tr>\r\n" );
      // The first field is always empty so that a new welcome file can be typed in. Every field
      // shares the name welcomeFile, so the POST sends them all as repeated values of one
      // parameter, with the blank one first.
      out.print( "\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
      out.print( "" + inputSize );
      out.print( "\" name=\"welcomeFile\"></td>\r\n" );
      out.print( "  </tr>\r\n" );
      out.print( "\r\n" );
      out.print( "  " );
// Writes one prefilled field per stored entry, in list order, so two stored files give a form with
// three fields. Each element is cast to String, so a non-String element throws here.
for (int i=0; i < applInfo.welcomeFiles.size(); i++) {
			String welcomeFile = (String)(applInfo.welcomeFiles.elementAt(i));
  
      out.print( "\r\n" );
      out.print( "\t\t\r\n" );
      out.print( "  <tr>\r\n" );
      out.print( "      <td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
      out.print( "" + inputSize );
      out.print( "\" name=\"welcomeFile\" value=\"" );
      // String.valueOf turns a null element into the text null, so escapeAttribute never receives
      // null from this loop. A name like index<1>.jsp is written as index&lt;1&gt;.jsp.
      out.print( escapeAttribute(String.valueOf(welcomeFile)) );
      out.print( "\"></td>\r\n" );
      out.print( "  </tr>\r\n" );
      out.print( "\t\r\n" );
      out.print( "  " );
} 
      out.print( "\r\n" );
      out.print( "\t\r\n" );
      out.print( "  <tr>\r\n" );
      // Reset restores the values the fields had when the page was rendered, including the blank
      // first field.
      out.print( "      <td class=\"tdNormal\" colspan=\"2\"><p><input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<input class=\"button\" type=\"reset\" value=\"Reset\"></td>\r\n" );
      out.print( "  </tr>\r\n" );
      out.print( "  <tr class=\"seperator\"><td></td></tr>\r\n" );
      out.print( "  \r\n" );
      out.print( "  " );
      out.print( "\t\t</table>\r\n" );
      out.print( "\t</td></tr>\r\n" );
      out.print( "</table>" );
      out.print( "     \r\n" );
      out.print( "\t    \t   \r\n" );
      out.print( "" );
      out.print( "<br>&nbsp;\r\n" );
      out.print( "<br>&nbsp;\r\n" );
      out.print( "<br>&nbsp;\r\n" );
      out.print( "\r\n" );
      out.print( "<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n" );
      out.print( "\r\n" );
      out.print( "<tr>\r\n" );
      out.print( "    <td background=\"" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix );
      out.print( "/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"" );
      out.print( "" + request.getContextPath() + webAppAdminPrefix );
      out.print( "/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n" );
      out.print( "</tr>\r\n" );
      out.print( "<tr>\r\n" );
      out.print( "    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Sample Vendor Co.</font></a></b> All rights reserved.</center></td>\r\n" );
      out.print( "</tr>\r\n" );
      out.print( "\r\n" );
      out.print( "</table>\r\n" );
      out.print( "\r\n" );
      out.print( "</FORM></div></body></HTML>" );
      out.print( "\r\n" );
    } catch( java.lang.Throwable t ) {
      pageContext.handlePageException( t );
      return;
    } finally {
      // Flushing must come before the release, because releasing hands the page context, and the
      // writer obtained from it, back to the factory.
      out.flush();
      _jspxFactory.releasePageContext(pageContext);
    }
  }
}
