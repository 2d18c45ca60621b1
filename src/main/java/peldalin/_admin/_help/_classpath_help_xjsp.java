/*
 * Writes the help text for the VM classpath page as bare table rows: a bold heading row, then one
 * paragraph row. The paragraph depends on the server type reported by ServletExec.context. Types 4
 * and 5 get the read-only description, and every other type gets the instructions for editing one
 * entry per box, with changes applied after a restart.
 */
package peldalin._admin._help;

import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServletExec;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Help fragment for the VM classpath page. It writes only table rows, so it must be included inside
 * an enclosing table.
 */
public final class _classpath_help_xjsp extends JspHttpJspPage {
    private com.newatlanta.servletexec.el.FunctionMapperImpl funcMapper = new com.newatlanta.servletexec.el.FunctionMapperImpl(new com.newatlanta.servletexec.JspFunctionMapperParam[] {
    });

    public void _jspService(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // No session is requested; the text depends only on the server type.
        PageContext pageContext = _jspxFactory.getPageContext(
            this, request, response, "null", false, 8, true);
        ServletContext application = pageContext.getServletContext();
        JspWriter out = pageContext.getOut();
        try {
            _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
            javax.el.ELContext initPageELContext = new com.newatlanta.servletexec.el.ELContextWrapper(
                pageContext.getELContext(), funcMapper);
            out.print("\r\n");
            // The heading row is the same for every server type; only the paragraph below varies.
            out.print("<tr>\r\n\t<td class=\"contentHeader\"><b>Java Virtual Machine (VM) Classpath Page</b></td>\r\n</tr>\r\n\r\n");
            out.print("<tr>\r\n\t<td>\r\n\t\t<font class=\"content\">\r\n");
            // as on the classpath page, server types 4 and 5 show the class path read-only
            boolean isClasspathConfigurable = ((ServletExec.context.getServerType() != 5 && ServletExec.context.getServerType() != 4));
            if (!isClasspathConfigurable) {
                out.print("<P>This page shows the class path of the running Java VM, one entry per line. It is read-only: \r\nthe class path is set in the script that starts the server.</P>\r\n");
            } else {
                // Every server type other than 4 and 5 gets these editing instructions.
                out.print("<P>Use this page to set the class path of the Java VM, one entry per box. Fill in the empty box to add an entry, \r\nand clear a box to remove one. Changes take effect when the server is restarted.</P>\r\n");
            }
            out.print("\t\t</font>\r\n\t</td>\r\n</tr>\r\n");
        } catch (Throwable t) {
            // Errors go to page exception handling; flush and release still happen in finally.
            pageContext.handlePageException(t);
        } finally {
            out.flush();
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
