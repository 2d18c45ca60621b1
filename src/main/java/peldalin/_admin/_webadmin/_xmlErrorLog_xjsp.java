/*
 * Renders an admin HTML page that lists the errors recorded while parsing a web application's
 * deployment descriptor. _jspService reads the request attributes applInfo, writeError, message
 * and webAppAdminPrefix, which the caller must set beforehand. It then writes a header bar with a
 * help link, an optional message and a save-failure notice, a numbered table of
 * applInfo.xmlParsingErrors, and a footer. All output goes through a PageContext taken from the
 * default JspFactory and handed back in the finally block. getFileDependencies exposes the list of
 * included fragments to the container.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/**
 * The container calls _jspService once per request and calls getFileDependencies to learn which
 * fragments the page depends on; the class keeps no per-request state in fields.
 */
public final class _xmlErrorLog_xjsp extends com.newatlanta.servletexec.JspHttpJspPage implements
    com.newatlanta.servletexec.JspFileDependencies {
  /**
   * Included files this page was compiled from, with their last modified times at compile time.
   */
  private com.newatlanta.servletexec.JspFileDependency[] jsp_na_file_dependencies = {
      new com.newatlanta.servletexec.JspFileDependency(
          "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf",
          1150405327000L),
      new com.newatlanta.servletexec.JspFileDependency(
          "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf",
          1150379609000L),
      new com.newatlanta.servletexec.JspFileDependency(
          "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf",
          1147809492000L),
      new com.newatlanta.servletexec.JspFileDependency(
          "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf",
          1147809492000L),
      new com.newatlanta.servletexec.JspFileDependency(
          "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf",
          1147809492000L),
      new com.newatlanta.servletexec.JspFileDependency(
          "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf",
          1166549965096L)};
  /**
   * Returns the same array instance on every call, so a caller that modifies it changes what later
   * calls see.
   */
  public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies() {
    return jsp_na_file_dependencies;
  }

  /**
   * Built from an empty parameter array, so no EL functions are registered for this page; the
   * mapper is only used to wrap the page's EL context below.
   */
  private com.newatlanta.servletexec.el.FunctionMapperImpl jsp_na_func_mapper = 
          new com.newatlanta.servletexec.el.FunctionMapperImpl(
          new com.newatlanta.servletexec.JspFunctionMapperParam[] {});

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {

    // The content type is set before the page context and its writer are obtained, so the charset
    // is already in place when the writer is created.
    response.setContentType("text/html; charset=iso-8859-1");
    JspFactory factory = JspFactory.getDefaultFactory();
    // needsSession is false, so no HTTP session is created for this page; autoflush is true, so a
    // full buffer is flushed instead of raising an overflow.
    PageContext pageContext = factory.getPageContext(this, request, response, "null", false, 8, true);
    ServletConfig config = pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
    _xmlErrorLog_xjsp page = this;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    
    try {
      /*
       * Get the JSP file's ExpressionFactory
       */
      javax.el.ExpressionFactory _jsp_na_exp_f =
              factory
          .getJspApplicationContext(application)
          .getExpressionFactory();

      /*
       * Wrap the page's ELContext with this page's function mapper.
       */
      com.newatlanta.servletexec.el.ELContextWrapper _jsp_na_eval_ctx =
              new com.newatlanta.servletexec.el.ELContextWrapper(
              pageContext.getELContext(), jsp_na_func_mapper);
		
		String ADMIN_URI = "";
		
		out.print("\r\n");
		out.print("\r\n\r\n");

		// getName is called on this attribute and its xmlParsingErrors list is read without a null
		// check, so the forwarding code must store it first.
		ApplicationInfo applInfo = (ApplicationInfo) request.getAttribute("applInfo");
		boolean writeError;
		// A missing attribute counts as false; only a Boolean value is accepted, because the cast
		// rejects any other type.
		Boolean writeErrorAttr = (Boolean) request.getAttribute("writeError");
		if (writeErrorAttr != null)
		    writeError = writeErrorAttr.booleanValue();
		else
			writeError = false;
		int i = 0;
		int MSIE = 0;
		String userAgent = request.getHeader("user-agent");
		if (userAgent!= null && userAgent.indexOf("MSIE") > 0) {
				MSIE = 1;
		}
		// When non-null, the message is written verbatim between the title bar and the error
		// table, with no encoding applied.
		String message = (String) request.getAttribute("message");
		// Every stylesheet, script, image and help URL is built as context path plus this prefix;
		// a null prefix would be concatenated as the text null.
		String webAppAdminPrefix = (String) request.getAttribute("webAppAdminPrefix");
		out.print("\r\n\r\n");

		String title = ": ServletExec web.xml Parsing Errors";
		String helpPageUrl = "xmlErrorLog_help.jsp";
		// Because helpLink stays null, the first branch below is always taken and no link
		// parameter is appended.
		String helpLink = null;
		out.print("\r\n\r\n");

		out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
		// The page title is the application name followed by the fixed suffix, for example
		// Default: ServletExec web.xml Parsing Errors; the same text is repeated in the header bar
		// further down.
		out.print(String.valueOf(applInfo.getName() + title));
		out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
		out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
		out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
		out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
		out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
		out.print(String.valueOf(request.getContextPath()+ADMIN_URI));
		out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
		out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
		out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
		out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
		out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
		out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
		out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");
		if( helpLink == null )
		{
			out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
			// With context path /ctx and prefix /admin, the script opens
			// /ctx/admin/help/default.jsp?page=xmlErrorLog_help.jsp.
			out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix+"/help/default.jsp?page="+helpPageUrl));
			out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
		}
		else
		{
			out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
			out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix+"/help/default.jsp?page="+helpPageUrl
					+ "&link="+helpLink));
			out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
		}
		out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
		out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
		out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
		out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
		out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
		out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
		out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
		out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
		out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		out.print(String.valueOf(applInfo.getName() + title));
		out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");

		if ( message != null )
		{
			out.print("\r\n\t");
			out.print(String.valueOf(message));
			out.print("\r\n");
		}
		out.print("\r\n\t\t\r\n");

		// A true value adds a fixed notice that the settings could not be saved; it does not
		// affect the error table.
		if (writeError == true)
		{
			out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
		}
		out.print("\t\t\r\n\t\r\n");
		out.print("\r\n\r\n\t");

		// table header
		out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
		out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\" colspan=\"2\">ServletExec encountered the following errors upon parsing a user-defined Deployment Descriptor. If you submit changes using the ServletExec Admin pages now, your existing Web.xml file will be overwritten with the erroneous data omitted.</td>\r\n\t<tr>\r\n\r\n\t");

		// Walks the list by index using size and elementAt; an empty list produces only the header
		// and separator rows. Each row is numbered from 1, so the element at index 0 is shown as
		// 1. and the element at index 4 as 5.
		for (i = 0; i < applInfo.xmlParsingErrors.size(); i++) 
		{
			out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\">");
			out.print(String.valueOf(i + 1));
			out.print(".</td>\r\n\t\t<td>");
			// Each entry is cast to String and passed through ApplAdminServlet.encodeHTML before
			// it is written. An element that is not a String raises ClassCastException, which is
			// caught below.
			out.print(com.newatlanta.servletexec.ApplAdminServlet.encodeHTML((String) applInfo.xmlParsingErrors.elementAt(i)));
			out.print("</td>\r\n\t</tr>\r\n\t\t\r\n\t");
		} // END for loop
		// The closing separator row mirrors the opening one, so the table frame looks the same
		// whether or not any error rows were written.
		out.print("\t\t\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n  \r\n\t");

		// table footer
		out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
		out.print("     \r\n\t    \t   \r\n");

		// page footer
		out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
		out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
		out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
		out.print(String.valueOf(request.getContextPath()+webAppAdminPrefix));
		out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
		out.print("\r\n");
	} catch (Throwable t) {
	    // Any Throwable thrown while writing the page, such as a missing attribute, is passed to
	    // the page context for error handling. The method then returns, but the finally block
	    // still runs first.
	    pageContext.handlePageException(t);
	    return;
	} finally {
	    /*
 	     * Flush output and release the page context.
	     */
	    out.flush();
	    // The flush and release happen on both the success path and the error path, so the factory
	    // receives every context it hands out. Flushing first sends buffered output to the
	    // response before the writer goes back with the context.
	    factory.releasePageContext(pageContext);
	}
  }
}
