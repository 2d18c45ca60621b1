/*
 * Renders an HTML help fragment for the JVM settings admin page: a header row and a content row
 * whose bulleted list depends on the server type and the operating system. _jspService gets a
 * PageContext from the default JspFactory and writes the markup to its JspWriter. Any Throwable
 * goes to handlePageException, and the finally block flushes the writer and then releases the page
 * context. The output begins with a <tr> and has no table, body or html element of its own.
 */
package peldalin._admin._help;

import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServletExec;

import java.io.IOException;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _vmSettings_help_xjsp extends JspHttpJspPage {
    /**
     * Built from an empty parameter array, so no EL functions are mapped; the page's EL context is
     * wrapped with it below.
     */
    private com.newatlanta.servletexec.el.FunctionMapperImpl funcMapper = new com.newatlanta.servletexec.el.FunctionMapperImpl(new com.newatlanta.servletexec.JspFunctionMapperParam[] {
    });
    public void _jspService(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
        // Set before any output is written so that the ISO-8859-1 charset applies to everything
        // the writer emits.
        response.setContentType("text/html; charset=iso-8859-1");
        // initialize the page objects
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // The arguments pass the string "null" as error page URL, needsSession false so no
        // HttpSession is created, a buffer argument of 8, and autoflush true so a full buffer is
        // flushed to the response instead of raising an overflow.
        PageContext pageContext = _jspxFactory.getPageContext(
            this, request, response, "null", false, 8, true);
        ServletConfig config = pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        _vmSettings_help_xjsp page = this;
        JspWriter out = pageContext.getOut();
        try {
            JspApplicationContext jspAppContext = _jspxFactory.getJspApplicationContext(application);
            ExpressionFactory expFactory = jspAppContext.getExpressionFactory();
            javax.el.ELContext initPageELContext = new com.newatlanta.servletexec.el.ELContextWrapper(
                pageContext.getELContext(), funcMapper);
            out.print("\r\n");
            out.print("\r\n");
            // Holds 1 when the ServletExec OS string starts with "Windows" and 0 otherwise; it
            // gates only the VM-selection list item.
            int isWindows = 0;
            if (ServletExec.OS.startsWith("Windows"))
                isWindows = 1;
            out.print("\r\n");
            out.print("\r\n");
            out.print("<tr>\r\n\t<td class=\"contentHeader\"><b>Java Virtual Machine (VM) Settings Page</b></td>\r\n</tr>\r\n\r\n");
            out.print("<tr>\r\n\t<td>\r\n\t\t<font class=\"content\">\r\n<P>Use this page to configure the Java Virtual Machine (JVM) used by ServletExec.\r\n\r\n");
            // server types 4 and 5 only get the reduced list of JVM settings
            boolean isJVMConfigurable = ((ServletExec.context.getServerType() != 5 && ServletExec.context.getServerType() != 4));
            out.print("\r\n");
            out.print("\r\n");
            // The reduced branch points to the startup script and lists only the heap read-outs
            // and the output and error streams. It never checks isWindows, so types 4 and 5 never
            // see the VM-selection item.
            if (!isJVMConfigurable) {
                out.print("\r\n");
                out.print("\r\n<P>Additional JVM settings can be configured in the <tt>StartServletExec</tt> batch/script file. \r\nSee the ServletExec User Guide for additional information.\r\n\t\r\n<UL>\r\n    <li><b>Current Heap Size</b>&#151;The Current size of the JVM Memory Heap (according to the running JVM itself). The JVM will grow and shrink the Heap at runtime, as needed.</li>\r\n    <li><b>Unused/Free Heap</b>&#151;RAM that is currently allocated for the JVM's Heap, but is not currently being used at all (according to the running JVM itself).</li>\r\n    <li><b>Maximum Possible Heap</b>&#151;The largest size that the JVM Heap is configured to grow (according to the running JVM itself). It may or may not grow this large.</li>\r\n    <li><b>Heap Summary</b>&#151;Information to help you grasp the current state of your running JVM's Heap.</li>\r\n\t<LI><b>System Output</b>&#151;sets the System Output Stream for the Java VM. \r\n\t    The specified class must extend java.io.PrintStream. (default=com.newatlanta.servletexec.SESystemOutputStream).</LI>\r\n\t<LI><b>System Error</b>&#151;sets the System Error Output Stream for the Java VM. \r\n\t    The specified class must extend java.io.PrintStream. (default=com.newatlanta.servletexec.SESystemOutputStream).</LI>\r\n</UL>\r\n\r\n");
            } else {
                out.print("\r\n");
                out.print("\r\n<UL>\r\n");
                // On Windows the list opens with the VM-selection item; on other systems it starts
                // at Current Heap Size.
                if (isWindows != 0) {
                    out.print("\r\n\t<LI><b>Selected Java VM</b>&#151;sets VM to Sun HotSpot Client, or Sun HotSpot Server (default=Sun HotSpot Client for JRE and Sun HotSpot Server for JDK).</LI>\r\n");
                }
                out.print("\r\n    <li><b>Current Heap Size</b>&#151;The Current size of the JVM Memory Heap (according to the running JVM itself). The JVM will grow and shrink the Heap at runtime, as needed.</li>\r\n    <li><b>Unused/Free Heap</b>&#151;RAM that is currently allocated for the JVM's Heap, but is not currently being used at all (according to the running JVM itself).</li>\r\n    <li><b>Maximum Possible Heap</b>&#151;The largest size that the JVM Heap is configured to grow (according to the running JVM itself). It may or may not grow this large.</li>\r\n    <li><b>Heap Summary</b>&#151;Information to help you grasp the current state of your running JVM's Heap.</li>\r\n\t<LI><b>Minimum Heap Size</b>&#151;allows you to configure the initial Heap size. (default=4096K, minimum=4096K).</LI>\r\n\t<LI><b>Maximum Heap Size</b>&#151;allows you to configure the maximum Heap size. (default=65536K, minimum=4096K).</LI>\r\n\t<LI><b>Verbose GC</b>&#151;indicates whether garbage collection messages will be sent to System Output (default=disabled).</LI>\r\n\t<LI><b>Verbose</b>&#151;indicates whether Java VM messages will be sent to System Output (default=disabled).</LI>\r\n\t<LI><b>Class GC</b>&#151;enables/disables class garbage collection (default=enabled).</LI>\r\n\t<LI><b>System Output</b>&#151;sets the System Output Stream for the Java VM.\r\n\t    The specified class must extend java.io.PrintStream. (default=com.newatlanta.servletexec.SESystemOutputStream).</LI>\r\n\t<LI><b>System Error</b>&#151;sets the System Error Output Stream for the Java VM. \r\n\t    The specified class must extend java.io.PrintStream. (default=com.newatlanta.servletexec.SESystemOutputStream).</LI>\r\n</UL>\r\n\r\n");
            }
            // Written after either branch, so the font, cell and row opened above are always
            // closed.
            out.print("\r\n\t\t</font>\r\n\t</td>\r\n</tr>\r\n");
            out.print("\r\n");
        } catch (Throwable t) {
            // Every Throwable, including RuntimeExceptions and Errors, is handed to the page
            // context rather than propagating directly from _jspService.
            pageContext.handlePageException(t);
        } finally {
            // out is obtained from pageContext, so it must be flushed before the context is
            // released.
            out.flush();
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
