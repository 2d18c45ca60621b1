/*
 * Renders the web-admin page for viewing and editing an application's list of listener class names
 * as an HTML form. A forwarding caller supplies the data as request attributes: the application
 * info, the admin URL prefix, an optional message and an optional save-error flag. The service
 * method reads these, picks an input width from the browser's user-agent, then prints the header,
 * one text input per listener plus a blank one, and the footer. The form posts every input under
 * the same name to the SetListeners path. Any failure while rendering goes to the page context's
 * exception handling, and the writer is flushed and the page context released afterwards.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspHttpJspPage;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _listeners_xjsp
    extends JspHttpJspPage
    implements JspFileDependencies {

    /**
     * Each entry pairs an included page-fragment path with a long value; the container reads them
     * through getFileDependencies.
     */
    private JspFileDependency[] fileDependencies = {
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000L),
      new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L),
    };

    /**
     * Returns the field array itself, so a caller that changes its elements changes this page's
     * list.
     */
    public JspFileDependency[] getFileDependencies() {
      return fileDependencies;
    }

  /**
   * Replaces the five characters that have meaning in HTML text and in quoted attribute values, so
   * that names and class names print as literal text. For example, a<b&"c" becomes
   * a&lt;b&amp;&quot;c&quot;. A null s throws NullPointerException, but every caller passes the
   * result of String.valueOf, which is never null.
   */
  private static String escapeHtml(String s) {
    // Starts at the input length, which is exact when nothing needs escaping; each entity found
    // makes the buffer grow.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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
   * An instance field with an empty parameter array, so one mapper with no functions is shared by
   * every request this page instance serves.
   */
  private com.newatlanta.servletexec.el.FunctionMapperImpl functionMapper =
  new com.newatlanta.servletexec.el.FunctionMapperImpl(new com.newatlanta.servletexec.JspFunctionMapperParam[] {});

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, java.io.IOException {

    response.setContentType("text/html; charset=iso-8859-1");

    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Asks for no session and passes a buffer argument of 8 with autoflush on; the error page URL
    // is the four-letter string "null", not a null reference.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
    JspWriter out = null;

    pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
    _listeners_xjsp page = this;
    out = pageContext.getOut();
    try {
      _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
      new com.newatlanta.servletexec.el.ELContextWrapper(pageContext.getELContext(), functionMapper);
      out.print( "\r\n\r\n" );
// No null check here: if no caller set applInfo, the first getName call throws, and the catch
// below passes the exception to handlePageException.
ApplicationInfo applInfo = (ApplicationInfo) request.getAttribute("applInfo");
boolean writeError = false;
// The flag stays false when the attribute is absent, so the error notice only shows after a caller
// reports a failed save.
Boolean we = (Boolean) request.getAttribute ("writeError");
if (we != null)
{
writeError = we.booleanValue();
}
String userAgent = request.getHeader("user-agent");
boolean MSIE = false;
// Only a match after the first character counts, because indexOf must return more than 0.
if (userAgent != null && userAgent.indexOf ("MSIE") > 0)
{
MSIE = true;
}
String message = (String) request.getAttribute ("message");
String webappAdminPrefix =
(String)request.getAttribute("webAppAdminPrefix");
      out.print( "\r\n\r\n" );
String pageTitle = ": Manage Listeners";
// With context path "/admin" and prefix "/webadmin", the form posts to
// "/admin/webadmin/SetListeners".
String actionName = webappAdminPrefix + "/SetListeners";
// Used as the size attribute of every listener input: 100 characters for the MSIE match, 60
// otherwise.
String textSize = MSIE ? "100" : "60";
    String html_file = "listeners_help.html";
// html_link is set to null and not changed afterwards, so the test below sends the help window the
// page parameter alone.
String html_link = null;      out.print( "\r\n\r\n" );
      out.print( "<HTML>\r\n\r\n<head>\r\n\t<title>\"" );
      // The title is wrapped in literal double quotes, and the application name plus ": Manage
      // Listeners" is escaped inside them.
      out.print( escapeHtml(String.valueOf(applInfo.getName() + pageTitle)) );
      out.print( "\"</title>\r\n\t<link rel=\"stylesheet\" href=\"" );
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix) );
      out.print( "/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"" );
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix) );
      out.print( "/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"" );
      out.print( String.valueOf(request.getContextPath() + actionName) );
      out.print( "\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"" );
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix) );
      out.print( "/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"" );
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix) );
      out.print( "/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"" );
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix) );
      out.print( "/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t" );
      if (html_link == null) {
      out.print( "\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" );
      // Gives a URL such as "/admin/webadmin/help/default.jsp?page=listeners_help.html", passed to
      // openHelpWindow in the admin script.
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix + "/help/default.jsp?page=" + html_file) );
      out.print( "','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t" );
      } else {
      out.print( "\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" );
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix + "/help/default.jsp?page=" + html_file + "&link=" + html_link) );
      out.print( "','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t" );
      }
      out.print( "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"" );
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix) );
      out.print( "/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"" );
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix) );
      out.print( "/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"" );
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix) );
      out.print( "/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"" );
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix) );
      out.print( "/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" );
      out.print( escapeHtml(String.valueOf(applInfo.getName() + pageTitle)) );
      out.print( "</td>\r\n\t</tr>\r\n</table>\r\n\r\n" );
// When set, the message string is written as is, between the title bar and the error notice.
if( message != null ) {
      out.print( "\r\n\t" );
      out.print( String.valueOf(message) );
      out.print( "\r\n" );
}
      out.print( "\r\n\t\t\r\n" );
if(writeError) {
      out.print( "\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n" );
}
      out.print( "\t\t\r\n\t\r\n" );
      out.print( "\r\n\r\n\t" );
      out.print( "<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">" );
      // The first input is always blank, so a new listener class can be typed in; it shares the
      // name "listener" with the rows below.
      out.print( "\r\n\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdheader\">Listeners</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\">&nbsp;&nbsp;<input type=text size=\"" );
      out.print( String.valueOf(textSize) );
      out.print( "\" name=\"listener\"></td>\r\n\t</tr>\r\n\t\t\r\n\t" );
// Prints the existing listeners in vector order, after the blank row; an empty vector leaves only
// the blank input, and an element that is not a String throws ClassCastException.
for (int i = 0 ; i < applInfo.listenerClasses.size(); i++)
{
String listener = (String) applInfo.listenerClasses.elementAt(i);
      out.print( "\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\">&nbsp;&nbsp;<input type=text size=\"" );
      out.print( String.valueOf(textSize) );
      out.print( "\" name=\"listener\" value=\"" );
      // Escaping keeps a class name containing a quote or angle bracket from closing the value
      // attribute early.
      out.print( escapeHtml(String.valueOf(listener)) );
      out.print( "\"></td>\r\n\t</tr>\r\n\t\r\n\t" );
}
      // Because every input is named "listener", submitting sends one value per row, blank rows
      // included, in page order; Reset restores the values printed here.
      out.print( "\r\n\t\r\n\t<tr>\r\n\t\t<td class=\"tdnormal\" colspan=\"3\"><P>&nbsp;<input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=\"reset\" VALUE=\"Reset\"></td>\r\n\t</tr>\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\t\r\n    " );
      out.print( "\t\t</table>\r\n\t</td></tr>\r\n</table>" );
      out.print( "     \r\n\r\n" );
      out.print( "<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"" );
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix) );
      out.print( "/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"" );
      out.print( String.valueOf(request.getContextPath() + webappAdminPrefix) );
      out.print( "/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Sample Software Inc.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>" );
      out.print( "\r\n" );
    } catch (Throwable t) {
      pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure: buffered output is flushed first, and only then is the
      // page context released to the factory, which must not happen while it is still in use.
      out.flush();
      _jspxFactory.releasePageContext(pageContext);
    }
  }
}
