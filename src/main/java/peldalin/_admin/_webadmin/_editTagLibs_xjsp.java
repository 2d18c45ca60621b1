/*
 * Renders the add or edit form for a web application's tag library mapping, which pairs a taglib
 * URI with a location. _jspService reads the request attributes applInfo, adding,
 * webAppAdminPrefix, message and writeError, and the tagLibURI parameter. It uses them to pick the
 * title and form target, then writes the header, an optional message and error notice, the two
 * input fields and the footer, in that order. In edit mode the current location is looked up in
 * applInfo's tag library map by the URI, and the URI is also echoed in a hidden field. Field
 * values pass through escapeHtml, and the page context taken at the start is released in the
 * finally block on every path.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplAdminServlet;
import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspHttpJspPage;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _editTagLibs_xjsp 
  extends JspHttpJspPage
  implements com.newatlanta.servletexec.JspFileDependencies
{

	/**
	 * Each entry pairs the path of an included fragment with a fixed long value; the array is
	 * built once per page instance.
	 */
	private JspFileDependency[] fileDependencies = {
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf",
			1150405327000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf",
			1150379609000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf",
			1147809492000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf",
			1147809492000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf",
			1147809492000L),
		new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf",
			1166549965096L)
	};

	/**
	 * Returns the field itself rather than a copy, so callers share the same array.
	 */
	public JspFileDependency[] getFileDependencies() { return fileDependencies; }



/**
 * The mapper is built from an empty parameter array, so it maps no EL functions; it is only used
 * to wrap the EL context in _jspService.
 */
private com.newatlanta.servletexec.el.FunctionMapperImpl funcMapper = 
new com.newatlanta.servletexec.el.FunctionMapperImpl(
	new com.newatlanta.servletexec.JspFunctionMapperParam[0]);

  // Escapes text for use inside an HTML attribute value
  private static String escapeHtml(String text)
  {
    // The initial capacity is only a lower bound, because each escaped character adds up to five
    // more characters and the builder then grows; a null text would throw at text.length().
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // Each input character is mapped exactly once, so text that is already escaped is escaped
      // again. For example, a"b<c becomes a&quot;b&lt;c and &amp; becomes &amp;amp;.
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

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // The content type and charset are set before the page context and its writer are obtained, so
    // the writer's output uses the iso-8859-1 encoding.
    response.setContentType("text/html; charset=iso-8859-1");
    javax.servlet.jsp.JspFactory factory =
      javax.servlet.jsp.JspFactory.getDefaultFactory();
    // This page asks for no session and an auto-flushing writer; the context must be handed back
    // through releasePageContext, which the finally block does.
    PageContext pageContext = factory.getPageContext(this, request, response, "null",
                                                     false, 8, true);
    pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
    Object page = this;
    JspWriter out = pageContext.getOut();

    try
    {

 javax.el.ExpressionFactory expFactory = null;
	  javax.servlet.jsp.JspApplicationContext appContext = null;
	  javax.el.ELContext elContext = null;

	  appContext = 
javax.servlet.jsp.JspFactory.getDefaultFactory().getJspApplicationContext(application);
	  expFactory = appContext.getExpressionFactory();
	  // The page's own EL context is wrapped together with funcMapper, so expressions resolve
	  // through the empty function mapping.
	  elContext = new com.newatlanta.servletexec.el.ELContextWrapper(pageContext.getELContext(), funcMapper);

      out.print("\r\n\r\n");
      out.print("\r\n\r\n");

	// applInfo is dereferenced later for the title and, in edit mode, for the tag library map, so
	// a missing attribute ends in a NullPointerException that reaches handlePageException.
	ApplicationInfo applInfo = (ApplicationInfo) request.getAttribute("applInfo");
	boolean writeError = false;
	// When the attribute is absent, writeError stays false and no error banner is written.
	Boolean writeErrorAttr = (Boolean) request.getAttribute("writeError");
	if (writeErrorAttr != null) {
		writeError = writeErrorAttr.booleanValue();
	}

	boolean msie = false;
	String agent = request.getHeader("user-agent");
	// The flag is set only when "MSIE" occurs after the first character of the agent string, and
	// it only affects the field width chosen below.
	if (agent != null && agent.indexOf("MSIE") > 0) {
	   msie = true; // Internet Explorer
	}

	String message = (String) request.getAttribute("message");
	String webAppAdminPrefix = (String) request.getAttribute("webAppAdminPrefix");

      out.print("\r\n\r\n");

	// The attribute is unboxed without a null check, so a request without "adding" fails here
	// before any page markup is written.
	boolean adding = ((Boolean) request.getAttribute("adding")).booleanValue();
	String tagLibURI = request.getParameter("tagLibURI");
	String location = null;
	String title;
	String formAction;
	String helpPage = "tagLibs_help.html";
	String helpLink = "config_add_taglib";
	// In add mode location stays null. In edit mode with prefix "/admin", the form posts to
	// "/admin/EditTagLib", and location is whatever the tag library map holds under the submitted
	// URI, or null if it has no entry.
	if (adding) {
		title = ": Add Tag Library";
		formAction = webAppAdminPrefix + "/AddTagLib";
	} else {
		title = ": Edit Tag Library";
		formAction = webAppAdminPrefix + "/EditTagLib";
		location = (String) applInfo.getTagLibs().get(tagLibURI);
	}
	// Sets the width of both input fields: 40 characters for the MSIE case, 30 otherwise.
	String size = (msie ? "40" : "30");

      out.print("\r\n\t\r\n");
      out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
      // For an application named "shop" in edit mode, this gives "shop: Edit Tag Library".
      out.print(String.valueOf(applInfo.getName() + title));
      out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
      // Every stylesheet, script and image URL is the context path, then the admin prefix, then
      // the resource; for example "/ctx" + "/admin" + "/styleIE.css".
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
      out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
      out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
      out.print(String.valueOf(request.getContextPath() + formAction));
      out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
      out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
      out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
      out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");
 // helpLink is set to a fixed value above, so the page takes the else branch and appends
 // "&link=config_add_taglib" to "…/help/default.jsp?page=tagLibs_help.html".
 if( helpLink == null) { 
      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
}
                  else {
      out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage +"&" + "link=" + helpLink));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
}
      out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
      out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
      out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
      out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
      out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print(String.valueOf(applInfo.getName() + title));
      out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
 // The message is printed only when the attribute is present, placed between the title bar and the
 // form.
 if (message != null) { 
      out.print("\r\n\t");
      out.print(String.valueOf(message));
      out.print("\r\n");
} 
      out.print("\r\n\t\t\r\n");
 // The error paragraph appears only when the writeError attribute was Boolean true.
 if (writeError) { 
      out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
} 
      out.print("\t\t\r\n\t\r\n");
      out.print("\r\n\r\n");
 // In edit mode the submitted form carries the URI as it was loaded, in oldTagLibURI, next to the
 // possibly changed value in tagLibURI. String.valueOf turns a null URI into the text "null"
 // before it is escaped.
 if (!adding) { 
      out.print("\r\n\t<INPUT TYPE=HIDDEN NAME=\"oldTagLibURI\" VALUE=\"");
      out.print(escapeHtml(String.valueOf(tagLibURI)));
      out.print("\">\r\n");
} 
      out.print("\t\r\n\r\n\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
      out.print("\r\n\t\r\n    <tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Taglib URI</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Location</td>\r\n\t</tr>\r\n\t\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT NAME=\"tagLibURI\" VALUE=\"");
      // When ApplAdminServlet.isWhiteSpace reports the value as blank, the field is left empty;
      // otherwise the escaped URI is shown, and a quote in it becomes &quot; so it cannot close
      // the VALUE attribute.
      out.print(escapeHtml(String.valueOf(ApplAdminServlet.isWhiteSpace(tagLibURI) ? "" : tagLibURI)));
      out.print("\" SIZE=\"");
      out.print(String.valueOf(size));
      out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT NAME=\"location\"  VALUE=\"");
      // The same blank check applies to location, which is null in add mode and for a URI with no
      // map entry.
      out.print(escapeHtml(String.valueOf(ApplAdminServlet.isWhiteSpace(location) ? "" : location)));
      out.print("\"SIZE=\"");
      out.print(String.valueOf(size));
      out.print("\"></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\" class=\"tdNormal\"><INPUT class=\"button\" TYPE=submit VALUE=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=reset VALUE=\"Reset\"></td>\r\n\t</tr>\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n    ");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("     \r\n\r\n");
      out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
      out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
      out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
      out.print("\r\n\t\t");
    }
    catch( Throwable e )
    {
      pageContext.handlePageException( e );
    }
    finally
    {
		// The writer is flushed before the context is released, on both the normal and the
		// exception path, so buffered output is written before the writer is given back.
		out.flush();
	    factory.releasePageContext( pageContext );
    }
  }
}
