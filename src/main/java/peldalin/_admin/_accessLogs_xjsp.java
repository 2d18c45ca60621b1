/*
 * Renders the HTML form for viewing and changing access log settings, filling each field from the
 * current values returned by ServletExecServer.getSettings(). The form posts to the context path
 * plus "/admin/SetAccessLogs". Before rendering, _jspService reads the optional request attributes
 * "writeError" and "message" and shows them above the form. A page context is obtained from the
 * default JspFactory at the start of each request, and the finally block flushes the writer and
 * releases that context, whether the page succeeds or fails.
 */
package peldalin._admin;

import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServletExecServer;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Exposes the fragment files it depends on through JspFileDependencies; the class is final and
 * keeps no per-request state in fields.
 */
public final class _accessLogs_xjsp
  extends JspHttpJspPage
  implements JspFileDependencies
{
  /**
   * Returns the field itself, so a caller sees the same array instance on every call.
   */
  public JspFileDependency[] getFileDependencies()
  {
    return this.fileDependencies;
  }

  /**
   * Each entry pairs the path of an included fragment (init, header, table header and footer,
   * footer) with a long value passed to the JspFileDependency constructor.
   */
  private JspFileDependency[] fileDependencies = {
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L)};

  /**
   * Built with an empty parameter array, so no EL functions are registered in this mapper.
   */
  private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[0]);

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    response.setContentType("text/html; charset=iso-8859-1");
    JspFactory jspxFactory = JspFactory.getDefaultFactory();
    // No session is requested, autoflush is on, and the error page URL is given as the literal
    // text "null"; the later finally block must release this context.
    PageContext pageContext = jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
    pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
    _accessLogs_xjsp page = this;

    JspWriter out = pageContext.getOut();
    try {
      jspxFactory.getJspApplicationContext(application).getExpressionFactory();
      new ELContextWrapper(pageContext.getELContext(), this.functionMapper);
      out.print("\r\n\r\n");

      boolean writeError = false;

      // A missing attribute leaves writeError false; a non-Boolean value would throw
      // ClassCastException inside the try, which goes to handlePageException.
      Boolean writeErrorAttr = (Boolean)request.getAttribute("writeError");
      if (writeErrorAttr != null) { writeError = writeErrorAttr.booleanValue();
      }

      int count = 0;
      String header = request.getHeader("user-agent");
      // A null header is skipped; because the test is greater than zero, a header that begins with
      // "MSIE" at index 0 does not match.
      if (header != null && header.indexOf("MSIE") > 0) {
        int msieFlag = 1;
      }

      // May be null, in which case nothing is printed for it below.
      String message = (String)request.getAttribute("message");

      out.print("\r\n\r\n");
      // These locals fill the header markup: title goes into both the browser title and the header
      // bar, and helpPage selects the help page.
      String title = "Access Log Settings";
      String actionUrl = "/admin/SetAccessLogs";
      String helpPage = "accessLogs_help.html";
      String helpLink = null;

      out.print("\r\n\r\n");
      out.print("\r\n\r\n");
      out.print("<html>\r\n\r\n<head>\r\n\t<title>");
      out.print(String.valueOf(title));
      out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
      out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
      // With a context path of "/ctx" the form posts to "/ctx/admin/SetAccessLogs".
      out.print(String.valueOf(request.getContextPath() + actionUrl));
      out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
      // helpLink is set to null above, so only this branch runs; with context path "/ctx" the link
      // opens "/ctx/admin/help/default.jsp?page=accessLogs_help.html". The else branch would add
      // "&link=" and the help link value.
      if (helpLink == null) {
        out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
        out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage));
        out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
      }
      else {
        out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
        out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
        out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
      }
      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print(String.valueOf(title));
      out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
      // The message is written straight into the page body when the attribute is present.
      if (message != null) {
        out.print("\r\n\t");
        out.print(String.valueOf(message));
        out.print("\r\n");
      }
      out.print("\r\n\r\n");
      // Shown only when the "writeError" attribute was a Boolean set to true.
      if (writeError) {
        out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
      }
      out.print("\r\n");
      out.print("\r\n\r\n\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
      out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=right nowrap width=\"40%\" class=\"tdHeader\">Format:</td>\r\n\t\t");

      // Chooses which radio button is checked: 0 checks None, 2 checks Combined, and any other
      // value checks Common. For example, a format of 1, or 5, both fall through to the last
      // branch and check Common. The getter may be called twice, once per comparison.
      if (ServletExecServer.getSettings().getAccessLogsFormat() == 0) {
        out.print("\r\n\t\t\t<td class=\"tdNormal\"><input type=radio name=\"format\" value=\"none\" checked>None\r\n\t\t\t<input type=radio name=\"format\" value=\"common\">Common\r\n\t\t\t<input type=radio name=\"format\" value=\"combined\">Combined</td>\r\n\t\t");
      }
      else if (ServletExecServer.getSettings().getAccessLogsFormat() == 2) {
        out.print("\r\n\t\t\t<td class=\"tdNormal\"><input type=radio name=\"format\" value=\"none\">None\r\n\t\t\t<input type=radio name=\"format\" value=\"common\">Common\r\n\t\t\t<input type=radio name=\"format\" value=\"combined\" checked>Combined</td>\r\n\t\t");
      }
      else {
        out.print("\r\n\t\t\t<td class=\"tdNormal\"><input type=radio name=\"format\" value=\"none\">None\r\n\t\t\t<input type=radio name=\"format\" value=\"common\" checked>Common\r\n\t\t\t<input type=radio name=\"format\" value=\"combined\">Combined</td>\r\n\t\t");
      }
      out.print("\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=right nowrap class=\"tdHeader\">Directory:</td>\r\n\t\t<td class=\"tdNormal\"><input type=text size=51 name=\"directory\" \r\n\t\t\tvalue=\"");
      // The current directory is placed as the text field's initial value; the submitted field is
      // named "directory".
      out.print(String.valueOf(ServletExecServer.getSettings().getAccessLogsDir()));
      out.print("\"></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\t\t\r\n\t\t<td align=right nowrap class=\"tdHeader\">Resolve Hosts:</td>\r\n\t\t");
      // Exactly one of Enabled or Disabled is checked, matching the current boolean setting, and
      // both post under the name "resolveHosts" as "true" or "false".
      if (ServletExecServer.getSettings().getAccessLogsResolveHosts()) {
        out.print("\r\n\t\t\t<td class=\"tdNormal\"><input type=radio name=\"resolveHosts\" value=\"true\" checked>Enabled\r\n\t\t\t<input type=radio name=\"resolveHosts\" value=\"false\">Disabled</td>\r\n\t\t");
      }
      else {
        out.print("\r\n\t\t\t<td class=\"tdNormal\"><input type=radio name=\"resolveHosts\" value=\"true\">Enabled\r\n\t\t\t<input type=radio name=\"resolveHosts\" value=\"false\" checked>Disabled</td>\r\n\t\t");
      }
      out.print("\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=right nowrap class=\"tdHeader\">Buffer Limit:</td>\r\n\t\t<td class=\"tdNormal\"><input type=text size=17 name=\"bufferLimit\" \r\n\t\t\tvalue=\"");
      // The buffer, rollover and backups limits each become the initial value of their own text
      // field, converted with String.valueOf.
      out.print(String.valueOf(ServletExecServer.getSettings().getAccessLogsBufferLimit()));
      out.print("\"></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=right nowrap class=\"tdHeader\">Rollover Limit:</td>\r\n\t\t<td class=\"tdNormal\"><input type=text size=17 name=\"rolloverLimit\" \r\n\t\t\tvalue=\"");
      out.print(String.valueOf(ServletExecServer.getSettings().getAccessLogsRolloverLimit()));
      out.print("\"></TD>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=right nowrap class=\"tdHeader\">Backups Limit:</td>\r\n\t\t<td class=\"tdNormal\"><input type=text size=17 name=\"backupsLimit\" \r\n\t\t\tvalue=\"");
      out.print(String.valueOf(ServletExecServer.getSettings().getAccessLogsBackupsLimit()));
      // Both submit buttons post the same form; the button name, either "Submit" or "setDefaults",
      // is what tells the two actions apart, while Reset only restores the fields in the browser.
      out.print("\"></TD>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t<td class=\"tdNormal\">&nbsp;</td>\r\n\t<td class=\"tdNormal\"><p><input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<input class=\"button\" type=\"reset\" value=\"Reset\">\r\n\t&nbsp;<input class=\"button\" type=\"Submit\" name=\"setDefaults\" value=\"Set Defaults\"></p></td> \r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\t\t\r\n\t\r\n\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\r\n\r\n");
      out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
      out.print("\r\n\t\t");
    }
    catch (Throwable t)
    {
      // Any Throwable raised while writing the page is handed to the page context, and the method
      // returns right away; the finally block still runs after this return.
      pageContext.handlePageException(t);
      return;
    }
    finally {
      // Runs on both success and failure, so buffered output is flushed and the page context
      // obtained at the start is always released.
      out.flush();
      jspxFactory.releasePageContext(pageContext);
    }
  }
}
