/*
 * Renders the administration page that lists one application's tag libraries as an HTML form
 * posting to the SetTagLibs path. Request attributes set before the page runs supply every input:
 * applInfo gives the application name and the tag library table, webAppAdminPrefix roots each
 * image, script, stylesheet and form URL, and message and writeError add optional notices.
 * _jspService opens a page context, writes header, table and footer markup in order through the
 * page writer, and in its finally block always flushes and releases the context; any Throwable
 * goes to the page context's exception handling.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _tagLibs_xjsp extends com.newatlanta.servletexec.JspHttpJspPage implements com.newatlanta.servletexec.JspFileDependencies {

  /**
   * Each entry pairs an included header, table or footer fragment path with a long value;
   * getFileDependencies returns this same array instance, not a copy.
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
                1166549965096L)
  };
  // get file dependencies
  public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies() {
    return jsp_na_file_dependencies;
  }

  // create function mapper
  private com.newatlanta.servletexec.el.FunctionMapperImpl jsp_na_func_mapper =
       new com.newatlanta.servletexec.el.FunctionMapperImpl(new com.newatlanta.servletexec.JspFunctionMapperParam[] {});

/**
 * Produces the whole response in one pass; nothing is buffered apart from the page writer, so
 * markup order here is the order the browser receives.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws ServletException, IOException {

    // Set before the page context obtains its writer, because under the servlet rules a charset
    // set after the response writer is obtained has no effect.
    response.setContentType("text/html; charset=iso-8859-1");

    JspFactory factory = JspFactory.getDefaultFactory();
    // Passing false for the session flag means no HttpSession is fetched or created for this page;
    // the context obtained here must be handed back through releasePageContext, which the finally
    // block does.
    PageContext pageContext = factory.getPageContext(this, request, response, "null", false, 8, true);
    pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
      // no need to get session (we've set session to false)

    JspWriter out = pageContext.getOut();

    // Everything from here on, including attribute casts and URL encoding, runs inside this try so
    // that any failure reaches handlePageException and the writer is still flushed.
    try {

      // create objects for JSP 2
      javax.el.ExpressionFactory expFactory = factory.getJspApplicationContext(application).getExpressionFactory();
      com.newatlanta.servletexec.el.ELContextWrapper elContext =
        new com.newatlanta.servletexec.el.ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);

      out.print("\r\n\r\n");
out.print("\r\n\r\n");

// The caller must set applInfo; if it is absent, the first method call on it throws and the page
// falls through to handlePageException.
ApplicationInfo applInfo = (ApplicationInfo) request.getAttribute("applInfo");

//handle the writeError case
boolean writeError = false;
// An absent attribute leaves writeError false, so the error banner only appears when a Boolean
// TRUE was stored.
Boolean writeErrorAttr = (Boolean) request.getAttribute("writeError");
if (writeErrorAttr != null) {
    writeError = writeErrorAttr.booleanValue();
}

int userAgentMSIE = 0;
String userAgent = request.getHeader("user-agent");
if (userAgent != null){
    int msiePos = userAgent.indexOf("MSIE");
    // Only a match after index 0 counts: "Mozilla/4.0 (compatible; MSIE" finds MSIE at index 25
    // and sets the flag to 1, while a header starting with "MSIE" leaves it 0.
    if  (msiePos > 0) {
        userAgentMSIE = 1;
    } 
}

         
// message is optional and, when present, is written into the page as is, so it may carry markup of
// its own.
String message = (String) request.getAttribute("message");
String webAppAdminPrefix = (String) request.getAttribute("webAppAdminPrefix");

out.print("\r\n\r\n"); 


String pageTitleSuffix = ": Manage Tag Libraries";
// With a prefix of "/admin" this yields "/admin/SetTagLibs", later joined to the context path for
// the form action and edit links.
String setTagLibsPath = webAppAdminPrefix + "/SetTagLibs";
// The table is keyed by tag library URI; this page reads only the keys, never the values.
Hashtable pageTagLibs = applInfo.getTagLibs();
String helpPage = "tagLibs_help.html";
// Left null, so the help link below is built without a link parameter; a non-null anchor would
// append "&link=" plus the anchor.
String helpAnchor = null;


out.print("\r\n\r\n");
out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
// The same name and suffix pair fills both the browser title and the visible header bar.
out.print(String.valueOf(applInfo.getName() + pageTitleSuffix));
out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
// Context path and prefix are joined directly, so "/ctx" and "/admin" give
// "/ctx/admin/styleIE.css"; each later asset URL is built the same way.
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
// The form wraps the whole page, so the Add TagLib and Remove buttons and the remove checkboxes
// all post here.
out.print(String.valueOf(request.getContextPath() + setTagLibsPath));
out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");
if (helpAnchor == null) {
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
} else {
out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpAnchor));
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
out.print(String.valueOf(applInfo.getName() + pageTitleSuffix));
out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
// Only a non-null message produces output; otherwise nothing is written between the header and the
// table.
if(message!=null){
out.print("\r\n\t");
out.print(String.valueOf(message));
out.print("\r\n");
}
out.print("\r\n\t\t\r\n");
// Shown when the previous save reported failure through the writeError attribute.
if(writeError){
out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
}
out.print("\t\t\r\n\t\r\n");
out.print("\r\n\r\n\t");
out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Taglib URI</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Remove</td>\r\n\t</tr>\r\n  \t\t\r\n\t");
// A null or empty table yields a single Add TagLib row; otherwise there is one row per URI
// followed by a row holding both Add TagLib and Remove.
if (pageTagLibs == null || pageTagLibs.isEmpty()) {
out.print("\r\n\t\t\t\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdNormal\" colspan=\"2\"><span class=\"alertText\">* There are currently no tag libraries defined.</span><p class=\"content\">Click <b>Add TagLib</b> to add a new tag library.</p></td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdNormal\" colspan=\"2\"><p>&nbsp;<input class=\"button\" type=submit name=\"action\" value=\"Add TagLib\"></p></td>\r\n\t\t</tr>\r\n\t\r\n\t");
} else {
 // one row per tag library URI
      {
// Hashtable key order follows the table's hashing, so rows are not sorted and may reorder as
// entries change.
Enumeration tagLibURIs = pageTagLibs.keys();
while(tagLibURIs.hasMoreElements()){
String tagLibURI = (String) tagLibURIs.nextElement();
out.print("\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" width=\"85%\" class=\"tdNormal\"><a href=\"");
out.print(String.valueOf(request.getContextPath() + setTagLibsPath + "?action=" + "editTagLib" + "&tagLibURI=" + java.net.URLEncoder.encode(tagLibURI, "ISO-8859-1")));
out.print("\">");
// The visible link text goes through encodeHTML, while the href above carries the URL-encoded
// form.
out.print(String.valueOf(com.newatlanta.servletexec.ApplAdminServlet.encodeHTML(tagLibURI)));
out.print("</a></td>\r\n\t\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input type=\"checkbox\" name=\"remove\" value=\"");
// Each checked box posts a remove parameter with its URI, so one submit can carry several URIs.
out.print(String.valueOf(tagLibURI));
out.print("\"></td>\r\n\t\t</tr> \r\n\t\t\t\t\r\n\t\t");
}
}
// Both buttons share the name action, so the posted action value tells the handler which one was
// pressed.
out.print("\r\n\t\t\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" width=\"85%\" class=\"tdNormal\"><input class=\"button\" type=\"submit\" name=\"action\" value=\"Add TagLib\"></td>\r\n\t\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input class=\"button\" type=\"submit\" name=\"action\" value=\"Remove\"></td>\r\n\t\t</tr>\r\n\t\t\r\n\t");
} // end if
out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n    ");
out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
out.print("     \r\n\t\r\n");
out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Vendor, LLC.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
out.print("\r\n");
  } catch (Throwable t) {
    // forward exception to the error page
    pageContext.handlePageException(t);
  } finally {
    // Flushing comes before release because the writer belongs to the page context being returned.
    out.flush();
    factory.releasePageContext(pageContext);
  }
}
}
