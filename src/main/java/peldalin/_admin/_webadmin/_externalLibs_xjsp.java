/*
 * Renders the HTML admin page for editing a web application's list of external libraries. It reads
 * request attributes for the application info, a status message, a save-failure flag and the admin
 * URL prefix, and picks an input width from the User-Agent header. It then writes a form that
 * posts to the SetExternalLibs action under that prefix. The request handler obtains a page
 * context and writer, streams the markup inside a try block, passes any Throwable to the page
 * context, and always flushes and releases the context in finally.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class _externalLibs_xjsp extends com.newatlanta.servletexec.JspHttpJspPage  implements com.newatlanta.servletexec.JspFileDependencies{
  /**
   * Each entry pairs an included page fragment path with a long value. The array is built once per
   * page instance.
   */
  private com.newatlanta.servletexec.JspFileDependency[] fileDependencies=new com.newatlanta.servletexec.JspFileDependency[] {
  new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L ),
  new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L ),
  new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L ),
  new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L ),
  new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000L ),
  new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L )
    };
  /**
   * Returns the same array instance on every call, so callers share it rather than getting a copy.
   */
  public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies(){
    return fileDependencies;
  }
  /**
   * Built from an empty parameter array, so no EL functions are mapped for this page.
   */
  private com.newatlanta.servletexec.el.FunctionMapperImpl functionMapper=new com.newatlanta.servletexec.el.FunctionMapperImpl(new com.newatlanta.servletexec.JspFunctionMapperParam[] {
    });
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // The content type is set before the page context and writer are obtained, so the ISO-8859-1
    // charset applies to everything written through out.
    response.setContentType("text/html; charset=iso-8859-1");
    javax.servlet.jsp.JspFactory defaultJspFactory=javax.servlet.jsp.JspFactory.getDefaultFactory();

    // The false argument means the page asks for no session, and the final true turns on autoflush
    // for the writer.
    javax.servlet.jsp.PageContext pageContext=defaultJspFactory.getPageContext(this ,request, response, "null", false, 8, true);

    javax.servlet.ServletConfig config=pageContext.getServletConfig();
    javax.servlet.ServletContext application=pageContext.getServletContext();
    javax.servlet.jsp.JspWriter out=pageContext.getOut();
	
	_externalLibs_xjsp page = this;

	
    try {
      javax.el.ExpressionFactory expressionFactory =
        defaultJspFactory.getJspApplicationContext(pageContext.getServletContext()).getExpressionFactory();
      // Wraps the page context's EL context so expression evaluation uses this page's empty
      // function mapper.
      javax.el.ELContext _el_ctx=new com.newatlanta.servletexec.el.ELContextWrapper(pageContext.getELContext(),this.functionMapper);
      out.print("\r\n\r\n");

	// set page variables		

	ApplicationInfo applInfo = (ApplicationInfo) request.getAttribute("applInfo");
	Boolean writeErrorAttr = (Boolean) request.getAttribute("writeError");
	boolean writeError = false;
	// A missing writeError attribute leaves writeError false. The error banner shows only when
	// the attribute holds TRUE.
	if (writeErrorAttr != null)
		writeError = writeErrorAttr.booleanValue();
	
	// check for specific browser
	int IsIE = 0;
	// A request without a User-Agent header leaves IsIE at 0, giving the narrower input width.
	String useragent = request.getHeader("user-agent");
	if(useragent != null)
	{
		// For example, "Mozilla/4.0 (compatible; MSIE 6.0)" has "MSIE" at index 25, so IsIE
		// becomes 1.
		if(useragent.indexOf("MSIE") > 0)
			IsIE = 1;
	}

	String message = (String) request.getAttribute("message");
	// The prefix is used in every URL on the page. If it is absent, string concatenation inserts
	// the text "null", e.g. "null/SetExternalLibs".
	String baseURL = (String) request.getAttribute("webAppAdminPrefix");

    out.print("\r\n\r\n");

	String helpPage = "externalLibs_help.html";
	String helpLink = null;	
	
     out.print("\r\n\r\n");
String title = ": Set External Libraries";
   // The action is later prefixed with the context path, so with context "/ctx" and prefix
   // "/admin" the form posts to "/ctx/admin/SetExternalLibs".
   String frmActionValue = baseURL+"/SetExternalLibs" ;

	// This value becomes the size attribute of every library input: 60 by default, or 100 when the
	// IsIE check matched.
	String size = "60";
	if (IsIE != 0)
		size = "100";

      out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
      // applInfo is dereferenced here without a null check, so the request must carry the applInfo
      // attribute. Without it the NullPointerException goes to handlePageException.
      out.print(String.valueOf(applInfo.getName() + title ));
      out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
      out.print(String.valueOf(request.getContextPath() + baseURL ));
      out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
      out.print(String.valueOf(request.getContextPath() + baseURL ));
      out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
      out.print(String.valueOf(request.getContextPath() + frmActionValue + ""));
      out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
      out.print(String.valueOf(request.getContextPath() + baseURL ));
      out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath() + baseURL ));
      out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
      out.print(String.valueOf(request.getContextPath() + baseURL ));
      out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");
if (helpLink == null) {
						
      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      // With context "/ctx" and prefix "/admin" the help URL is
      // "/ctx/admin/help/default.jsp?page=externalLibs_help.html", opened through the
      // openHelpWindow script from webadmin.js.
      out.print(String.valueOf(request.getContextPath() + baseURL + "/help/default.jsp?page=" + helpPage));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
} 
                                               else 
						     { 
						
      out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(String.valueOf(request.getContextPath() + baseURL + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
} 
      out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath() + baseURL ));
      out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
      out.print(String.valueOf(request.getContextPath() + baseURL));
      out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
      out.print(String.valueOf(request.getContextPath() + baseURL ));
      out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
      out.print(String.valueOf(request.getContextPath() + baseURL ));
      out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print(String.valueOf(applInfo.getName() + title));
      out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
// The message attribute is optional. When it is present it is written as-is between the title bar
// and the error banner.
if (message != null) {
      out.print("\r\n\t");
      out.print(String.valueOf(message));
      out.print("\r\n");
      }
      out.print("\r\n\t\t\r\n");
	 if (writeError) { 
      out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
      }
      out.print("\t\t\r\n\t\r\n");
      out.print("\r\n\r\n\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
      // The first externalLib input is always empty, so a new library can be entered even when the
      // list is empty.
      out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=center class=\"tdHeader\">External Library</td>\r\n\t</tr>\t\t\r\n\t\t\r\n\t<tr>\r\n\t\t<td align=center CLASS=\"tdNormal\"><input type=text size=\"");
      out.print(String.valueOf(size ));
      out.print("\" name=\"externalLib\"></td>\r\n\t</tr>\r\n\t\t\r\n\t");
  // Writes one prefilled input per entry, in list order. All inputs share the name externalLib, so
  // the POST carries them as repeated values: the blank field first, then each existing library.
  for (int i=0; i < applInfo.externalLibs.size(); i++)
		{
		// The cast requires every element of externalLibs to be a String. Any other type throws
		// ClassCastException, which the catch below hands to the page context.
		String lib = (String) applInfo.externalLibs.elementAt(i);
      out.print("\r\n\t\t\r\n\t<tr>\r\n\t \t<td align=center CLASS=\"tdNormal\"><input type=text size=\"");
      out.print(String.valueOf(size ));
      out.print("\" name=\"externalLib\" value=\"");
      out.print(String.valueOf(lib));
      out.print("\"></td>\r\n\t</tr>\r\n\t\t \r\n\t");
    }
      out.print("\r\n\t\t\t\t\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\"><P><input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=\"reset\" VALUE=\"Reset\"></td>\r\n\t</tr>\r\n\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\r\n\r\n ");
      out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
      out.print(String.valueOf(request.getContextPath() + baseURL ));
      out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
      out.print(String.valueOf(request.getContextPath() + baseURL ));
      out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Sample Vendor Corp.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
      out.print("\r\n");
    } catch( Throwable t ) {
      // Any exception or error raised while writing, including a missing attribute, is routed here
      // instead of propagating from _jspService.
      pageContext.handlePageException( t );
    } finally {
      // The flush comes before the release, because the writer belongs to the page context and the
      // release returns that context to the factory.
      out.flush();
      defaultJspFactory.releasePageContext(pageContext);
    }
  }
}
