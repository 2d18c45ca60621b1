/*
 * Renders a log viewer table as HTML: a header stating how many entries are shown and from where,
 * one monospace row per log line, then the shared footer. Inputs come from the request attributes
 * args, lines and webAppAdminPrefix, set before the page runs, and lines is written in index
 * order. _jspService opens a page context, writes all markup through its writer, and in finally
 * always flushes and releases it, with any Throwable sent to handlePageException.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplAdminServlet;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _viewLogEntries_xjsp extends com.newatlanta.servletexec.JspHttpJspPage implements com.newatlanta.servletexec.JspFileDependencies {

  /**
   * Paths of the table and footer fragments with a long value each, returned as the same array
   * instance by getFileDependencies.
   */
  private com.newatlanta.servletexec.JspFileDependency[] jsp_na_file_dependencies = {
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

public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws ServletException, IOException {

    response.setContentType("text/html; charset=iso-8859-1");

    JspFactory factory = JspFactory.getDefaultFactory();
    // The false session flag keeps this page from fetching or creating an HttpSession; the context
    // must be released, which the finally block does.
    PageContext pageContext = factory.getPageContext(this, request, response, "null", false, 8, true);
    pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
      // no need to get session (we've set session to false)

    JspWriter out = pageContext.getOut();

    try {

      // create objects for JSP 2
      javax.el.ExpressionFactory expFactory = factory.getJspApplicationContext(application).getExpressionFactory();
      com.newatlanta.servletexec.el.ELContextWrapper elContext =
        new com.newatlanta.servletexec.el.ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);

      out.print("\r\n\r\n");
out.print("\r\n\r\n");
// args must hold at least two elements; {50, "app.log"} renders "Displaying the last 50 entries of
// app.log." once the period below is added.
Object[] args = (Object[]) request.getAttribute("args");
// Every element of lines must be a String, since each is cast when written; a failed cast or a
// missing attribute ends in handlePageException.
Vector lines = (Vector) request.getAttribute("lines");
String webAppAdminPrefix = (String) request.getAttribute("webAppAdminPrefix");

out.print("\r\n\r\n    ");
out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
out.print("     \r\n\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"tdHeader\">");
out.print(String.valueOf("Displaying the last " + args[0] + " entries of " + args[1]));
out.print(".</td>\r\n\t</tr>\r\n\t\t\t\t\r\n\t");
// An empty vector leaves only the header row between the two separator rows.
for(int i=0; i<lines.size(); i++)
{
out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td bgcolor=#E5E5E5 style=\"font-size:9pt; font-family:MONOSPACE\">");
// Each log line is passed through encodeHTML before it lands in the cell, so raw log text is not
// emitted directly.
out.print(String.valueOf(ApplAdminServlet.encodeHTML((String) lines.elementAt(i))));
out.print("</td>\r\n\t</tr>\r\n\r\n\t");
} // end for
out.print("\r\n\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\t\t\t\t\r\n    ");
out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
out.print("     \r\n\r\n");
out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
// Footer images are rooted at context path plus prefix, as on the other admin pages.
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Vendor, LLC.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
    } catch (Throwable t) {
    // forward exception to the error page
    pageContext.handlePageException(t);
  } finally {
    // The writer is flushed before its page context is released, whether rendering succeeded or
    // threw.
    out.flush();
    factory.releasePageContext(pageContext);
  }
}
}
