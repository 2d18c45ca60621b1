/*
 * Writes a fixed help fragment for the page that lists web.xml parsing errors: a header row, then
 * a content row with two paragraphs. Nothing read from the request changes the output. The page
 * context is set up first, and its writer takes all output. The finally block flushes that writer
 * and then releases the context, whether or not printing failed.
 */
package peldalin._admin._webadmin._help;

import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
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
 * Help text for the web.xml parsing errors page. It writes only table rows, so it must be included
 * inside an enclosing table.
 */
public final class _xmlErrorLog_help_xjsp extends JspHttpJspPage {

  /**
   * No EL functions are registered, because the mapper gets a zero-length parameter array.
   */
  private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[0]);

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    // Set before the writer is fetched, so the ISO-8859-1 charset covers all output.
    response.setContentType("text/html; charset=iso-8859-1");
    JspFactory defaultFactory = JspFactory.getDefaultFactory();
    // The false argument asks for no session, so viewing this help never creates one.
    PageContext pageContext = defaultFactory.getPageContext(this, request, response,
        "null", false, 8, true);
    ServletContext application = pageContext.getServletContext();
    JspWriter out = pageContext.getOut();

    try {
      defaultFactory.getJspApplicationContext(application).getExpressionFactory();
      new ELContextWrapper(pageContext.getELContext(), functionMapper);

      out.print("\r\n\r\n<tr>\r\n\t<td class=\"contentHeader\"><b>web.xml Parsing Errors Page</b></td>\r\n</tr>\r\n\r\n<tr>\r\n\t<td>\r\n\t\t<font class=\"content\">\r\n\r\n");
      out.print("\t\t\t<P>This page lists, numbered, the errors found while reading the web application's deployment descriptor \r\n\t\t\t(<tt>WEB-INF/web.xml</tt>). The settings that could be read are shown on the other pages.</P>\r\n");
      out.print("\t\t\t<P>A change submitted on the other pages writes the file again, with the erroneous data left out. Or correct \r\n\t\t\tthe file, then reload the application on the Manage Web Applications page to read it again.</P>\r\n\r\n");
      out.print("\t\t</font>\r\n\t</td>\r\n</tr>\r\n");
    } catch (Throwable e) {
      // Any failure, including one raised while printing, is handed to the page context rather
      // than leaving the method.
      pageContext.handlePageException(e);
    } finally {
      // Flushing comes before release because the writer belongs to the page context.
      out.flush();
      defaultFactory.releasePageContext(pageContext);
    }
  }
}
