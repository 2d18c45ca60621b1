/*
 * Renders the outer frameset page of the per-application admin console. _jspService reads the same
 * request attributes as the menu page and builds a base path from the context path and
 * webAppAdminPrefix. It emits two frames: contents.jsp on the left, named contents, and on the
 * right, named main, either the XML error log or the options page, chosen by
 * ApplicationInfo.xmlParsingErrors. A noframes body carries a fallback message, and the
 * PageContext is flushed and released in the finally block as in the menu page.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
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

public final class _default_xjsp
    extends JspHttpJspPage
    implements JspFileDependencies
{
    /**
     * The same two fragment dependencies and timestamps as the menu page, returned by
     * getFileDependencies.
     */
    private JspFileDependency[] fileDependencies =
        new JspFileDependency[] {
            new JspFileDependency(
                "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf",
                1150405327000L
            ),
            new JspFileDependency(
                "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf",
                1150379609000L
            )
        };

    public JspFileDependency[] getFileDependencies() {
        return fileDependencies;
    }

    private FunctionMapperImpl functionMapper
        = new FunctionMapperImpl(new JspFunctionMapperParam[] {});
 

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                throws ServletException, IOException {

        response.setContentType("text/html; charset=iso-8859-1");

        JspFactory factory = JspFactory.getDefaultFactory();
        PageContext pageContext = factory.getPageContext(
            this, request, response,
            "null",  // no errorPage value
            false,  // no session value
            8,
            true
        );

        pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        Object page = this;
        JspWriter out = pageContext.getOut();
        
        try {
            factory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), functionMapper);
            
            out.print("\r\n\r\n");
            
            ApplicationInfo applInfo =
                (com.newatlanta.servletexec.ApplicationInfo)request.getAttribute("applInfo");
            int counter = 0;
            Boolean writeError = (Boolean)request.getAttribute("writeError");
            if ( writeError != null )
                writeError.booleanValue();
            
            // determine which browser we have
            int msieFlag = 0;
            String useragent = request.getHeader("user-agent");
            if ( useragent != null )
                if ( useragent.indexOf("MSIE") > 0 )
                    msieFlag = 1;
            
            // get message (if any)
            String message = (String)request.getAttribute("message");
            
            // prefix for when jsp redirected using webAppAdminPrefix
            String webAppAdminPrefix = (String)request.getAttribute("webAppAdminPrefix");

            out.print("\r\n\r\n");

            // Computed once and shared by both frame URLs; with context path /admin and prefix
            // /apps/shop it is /admin/apps/shop, and a missing prefix attribute yields the text
            // null in its place.
            String basePath = request.getContextPath() + webAppAdminPrefix;

            // show the XML error log first when the descriptor failed to parse
            String mainPage;
            // The null check runs first, so an absent error list falls through to the options
            // page; a list with one or more entries sends main to xmlErrorLog.jsp instead.
            if (applInfo.xmlParsingErrors != null && applInfo.xmlParsingErrors.size() > 0) {
                mainPage = basePath + "/xmlErrorLog.jsp";
            } else {
                mainPage = basePath + "/options.jsp";
            }
            String contentsPage = basePath + "/contents.jsp";

            // The left column is fixed at 205 pixels and the main frame takes the rest; the
            // contents frame has scrolling off, so its menu must fit that width.
            out.print("\r\n\r\n<html>\r\n<head>\r\n<title>ServletExec Admin</title>\r\n</head>\r\n\r\n<frameset cols=\"205, *\">\r\n\r\n<frame src=\"");
            out.print(String.valueOf(contentsPage));
            out.print("\" name=\"contents\" marginwidth=\"0\" marginheight=\"0\" scrolling=\"no\">\r\n<frame src=\"");
            out.print(String.valueOf(mainPage));
            // The main frame's name must stay main, since the menu page's base target sends its
            // links there; noresize keeps the split fixed.
            out.print("\" name=\"main\" marginwidth=\"0\" marginheight=\"0\" scrolling=\"yes\" noresize>\r\n\r\n<noframes>\r\n\r\n<body bgcolor=\"#2D5353\" alink=\"#336699\" leftmargin=\"0\" topmargin=\"0\"><div align=\"center\">\r\n<p style=\"font-family: tahoma, arial, sans-serif\"; \"color: #2D5353\"; \"font-size: 12pt\"; \"font-weight: bold;\">ServletExec Admin</p></div>\r\n<p style=\"font-family: tahoma, arial, sans-serif\"; \"color: #2D5353\"; \"font-size: 10pt\"; >\r\nAdministration pages require a frames-capable browser. We recommend one of the following:\r\n<ul><a href=\"http://home.netscape.com/\">Netscape Navigator</A> (version 3.0 or higher)<BR>\r\n<a href=\"http://www.microsoft.com/\">Microsoft Internet Explorer</A> (version 3.0 or higher)</ul>\r\nPlease download and install one of these browsers now.</p>\r\n</body>\r\n\r\n</noframes>\r\n</frameset>\r\n</html>");
        } catch (Throwable t) {
            // Exceptions, such as a NullPointerException when applInfo was not set, go to the page
            // context, and the finally block still flushes the writer and releases the context.
            pageContext.handlePageException(t);
            return;
        } finally {
            out.flush();
            factory.releasePageContext(pageContext);
        }
    }
}
