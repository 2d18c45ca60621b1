/*
 * Renders the filter-management page of a web application's admin console as HTML: a header with a
 * help link, optional status and error lines, a table of filter names, and a footer. _jspService
 * reads all of its inputs from request attributes that must be set before it runs: applInfo,
 * writeError, message and webAppAdminPrefix. The form and each per-filter edit link point at the
 * SetFilters path under the admin prefix. That path receives the clicked action button and any
 * checked remove boxes. Dynamic names and the edit URLs pass through escapeHtml before output. The
 * page context's writer is flushed and the context released in a finally block on every path.
 */
package peldalin._admin._webadmin;

import java.util.Vector;

public final class _filters_xjsp extends com.newatlanta.servletexec.JspHttpJspPage implements com.newatlanta.servletexec.JspFileDependencies
{
  /**
   * Returns the field itself rather than a copy, so a caller that changes an element changes what
   * every later call returns.
   */
  public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies()
  {
      return fileDependencies;
  }

  /**
   * Six entries, each pairing a fragment path with a long value; the array is built once per
   * instance and shared by all requests to it.
   */
  private com.newatlanta.servletexec.JspFileDependency[] fileDependencies=new com.newatlanta.servletexec.JspFileDependency[]{
  	new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf",1150405327000l)
	, 
  	new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf",1150379609000l)
	, 
  	new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf",1147809492000l)
	, 
  	new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf",1147809492000l)
	, 
  	new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf",1147809492000l)
	, 
  	new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf",1166549965096l)
	  };

    /**
     * Built with an empty parameter array, so the mapper has no functions registered; it is only
     * used to wrap the page's EL context at the start of _jspService.
     */
    private com.newatlanta.servletexec.el.FunctionMapperImpl functionMapper =new com.newatlanta.servletexec.el.FunctionMapperImpl(new com.newatlanta.servletexec.JspFunctionMapperParam[]{});

    /**
     * Replaces the five characters that can end a tag or a quoted attribute, so the result is
     * usable in element text and in single- or double-quoted attributes. For example, a<b & "c"
     * becomes a&lt;b &amp; &quot;c&quot;. A null input gives the text "null". The buffer starts at
     * the input length and grows as entities are added.
     */
    private static String escapeHtml(String s) {
        if (s == null) return "null";
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException {
      // Set before getOut is called so the writer and the browser both use ISO-8859-1, the same
      // charset the edit links use for URL-encoding filter names.
      response.setContentType("text/html; charset=iso-8859-1");
		javax.servlet.jsp.JspFactory _jspx_factory=javax.servlet.jsp.JspFactory.getDefaultFactory();
		// The arguments ask for no session, a buffer size of 8 and autoflush on; the context
		// obtained here must be given back through releasePageContext, which the finally block
		// does.
		javax.servlet.jsp.PageContext pageContext=_jspx_factory.getPageContext(this,request,response,"null",false,8,true);
		javax.servlet.ServletConfig config=pageContext.getServletConfig();
		javax.servlet.ServletContext application=pageContext.getServletContext();
		Object page=this;
		javax.servlet.jsp.JspWriter out=pageContext.getOut();
		// Any Throwable thrown while writing is passed to handlePageException; the return inside
		// the catch still runs the finally block, so the flush and release happen on success and
		// failure alike.
		try{
      javax.el.ExpressionFactory factory=_jspx_factory.getJspApplicationContext(application).getExpressionFactory();
      javax.el.ELContext ctx=new com.newatlanta.servletexec.el.ELContextWrapper(pageContext.getELContext(),functionMapper);

      out.print("\r\n\r\n"
      );
      out.print("\r\n\r\n"
      );
// applInfo must be present, since its name and orderedFilterNames are read below without a null
// check; a missing attribute makes the page fail with a NullPointerException.
com.newatlanta.servletexec.ApplicationInfo applInfo = (com.newatlanta.servletexec.ApplicationInfo) request.getAttribute("applInfo");
	boolean writeError = false;
	Boolean writeErrorAttr = (Boolean) request.getAttribute("writeError");
	// With no writeError attribute the flag stays false and no error paragraph is shown.
	if (writeErrorAttr != null) writeError = writeErrorAttr.booleanValue();

	int msieFlag = 0; // default is non-MSIE

	String userAgent = request.getHeader("user-agent");
	if(userAgent != null)
	{
		// Only a match after the first character counts: "Mozilla/4.0 (compatible; MSIE 6.0)" sets
		// the flag to 1, while a header that begins with "MSIE" leaves it at 0.
		if(userAgent.indexOf("MSIE") > 0)
		{
			msieFlag = 1; // MSIE
		}
	}
	String message = (String) request.getAttribute("message");
	String webAppAdminPrefix = (String) request.getAttribute("webAppAdminPrefix");
	
      out.print("\r\n\r\n"
      );
String titleSuffix = ": Manage Filters";

// With a prefix of "/admin", the form posts to the context path plus "/admin/SetFilters", and each
// edit link adds its query string to that same path.
String setFiltersAction = webAppAdminPrefix + "/SetFilters";
// The vector is read straight from applInfo, so table rows appear in its element order.
Vector orderedFilterNames = applInfo.orderedFilterNames;

String helpPage = "filters_help.html";
String helpLink = null;
      out.print("\r\n\r\n<HTML>\r\n\r\n<head>\r\n\t<title>\""
      );
      // The application name is escaped because it is placed inside the title element.
      out.print(escapeHtml( applInfo.getName() + titleSuffix ));
      out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\""
      );
      // The stylesheet, script and image URLs are built from the context path and prefix only, and
      // are written with String.valueOf rather than escaped.
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\""
      );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\""
      );
      out.print(String.valueOf( request.getContextPath() + setFiltersAction ));
      out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\""
      );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\""
      );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\""
      );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t"
      );
// helpLink is set to null above, so the first branch runs and the help URL carries only the page
// parameter; the second branch would add a link parameter after it.
if(helpLink == null){
      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('"
      );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage ));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t"
      );
}else{
      out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('"
      );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink ));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t"
      );
}
      out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\""
      );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\""
      );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\""
      );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\""
      );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
      );
      out.print(escapeHtml( applInfo.getName() + titleSuffix ));
      out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n"
      );
      // The message block is written only when a message attribute was supplied.
      if(message != null){
      out.print("\r\n\t"
      );
      out.print(String.valueOf( message ));
      out.print("\r\n"
      );
}
      out.print("\r\n\t\t\r\n"
      );
      // The error paragraph depends only on the writeError flag and is independent of whether a
      // message was printed.
      if(writeError){
      out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n"
      );
}
      out.print("\t\t\r\n\t\r\n"
      );
      out.print("\r\n\r\n\t"
      );
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n	<tr><td width=\"18%\">&nbsp;\r\n		<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">"
      );
      out.print("\r\n	\r\n	<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n							\r\n	<tr>\r\n		<td align=\"center\" class=\"tdheader\">Filter Name</td>\r\n		<td align=\"center\" class=\"tdheader\">Remove</td>\r\n	</tr>\r\n   \r\n"
      );
      out.print("\r\n"
      );
// An empty vector gives a single row with just the Add Filter button; a non-empty one gives one
// row per filter followed by both Add Filter and Remove buttons.
if(orderedFilterNames.size() == 0) {
      out.print("  \r\n	\r\n	<tr>\r\n		<td class=\"tdnormal\" colspan=\"2\"><span class=\"alertText\">* There are currently no filters defined. </span><p class=\"content\"> Click <b>Add Filter</b> to add a new filter.</p></td>\r\n	</tr>\r\n	\r\n	<tr>\r\n		<td class=\"tdNormal\" colspan=\"2\"><p><input class=\"button\" type=submit name=\"action\" value=\"Add Filter\"></p></td>\r\n	</tr>\r\n	 \r\n"
      );
} else {
     // Each row's checkbox is named "remove" with the filter name as its value, so a submit sends
     // every checked name under "remove". Only the clicked submit button sends its value under
     // "action", so the handler can tell Add Filter from Remove.
     for (int i=0; i < orderedFilterNames.size(); i++) {
		String filterName = (String) orderedFilterNames.elementAt(i);
	
      out.print("\r\n	\r\n	<tr>\r\n		<td align=\"center\" width=\"70%\" class=\"tdNormal\"><a href=\""
      );
      // The filter name is URL-encoded in the page's own charset, then the whole URL is
      // HTML-escaped because it sits in an href. For the name "a b&c" the query becomes
      // "action=edit&filterName=a+b%26c", and escaping turns the separating "&" into "&amp;",
      // which the browser reads back as "&". The null check keeps a null element from reaching
      // URLEncoder and sends the text "null" instead.
      out.print(escapeHtml( request.getContextPath() + setFiltersAction + "?action=edit&filterName=" + (filterName == null ? "null" : java.net.URLEncoder.encode(filterName, "ISO-8859-1")) ));
      out.print("\">"
      );
      // The name is escaped once for the link text and again for the checkbox value; because
      // escapeHtml also replaces quotes, a name containing a double quote cannot end the value
      // attribute early.
      out.print(escapeHtml( filterName ));
      out.print("</a></td>\r\n		<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input type=checkbox name=\"remove\" value=\""
      );
      out.print(escapeHtml( filterName ));
      out.print("\"></td>\r\n	</tr>\r\n		\r\n	"
      );
}
      out.print("\r\n		\r\n	<tr>\r\n		<td align=\"center\" class=\"tdNormal\" width=\"85%\"><input class=\"button\" type=submit name=\"action\" value=\"Add Filter\"></td>\r\n		<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Remove\"></td>\r\n	</tr>\r\n			\r\n"
      );
}
      out.print("\r\n	\r\n	<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n	 \r\n	"
      );
      out.print("\t\t</table>\r\n	</td></tr>\r\n</table>"
      );
      out.print("\r\n\r\n"
      );
      out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\""
      );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\""
      );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>"
      );
      out.print("\r\n"
      );
      }catch(Throwable e){
			// handlePageException takes over reporting the failure, and this method returns
			// without writing any more of the page.
			pageContext.handlePageException(e);
			return;
		}finally{
			// Flushing before release pushes any buffered HTML to the response before the page
			// context, and its writer, are handed back to the factory.
			out.flush();
			_jspx_factory.releasePageContext(pageContext);
		}
    }
}
