/*
 * Renders the location-selection window for the admin file browser. The current root and current
 * file come from the session, and the list of allowed roots is stored in the session from
 * AdminServlet.roots the first time it is missing. A User-Agent containing "netscape" gets an
 * unsupported message, and a false AdminServlet.isBrowsingAllowed gets a disabled message.
 * Otherwise the page emits a drive selector posting newCurrentRoot to /admin/Browse, a read-only
 * path box, an up link, an iframe loading browseFrame.jsp, and Ok and Cancel buttons. The page
 * context is flushed and released in a finally block however rendering ends.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;
import com.newatlanta.servletexec.util.StringHelper;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _browser_xjsp extends JspHttpJspPage implements JspFileDependencies
{

    /**
     * Holds a single dependency entry, a file path paired with a long value, and
     * getFileDependencies hands back this same array on every call.
     */
    private JspFileDependency[] fileDependencies = new JspFileDependency[] { new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L) };

    public JspFileDependency[] getFileDependencies()
    {
        return fileDependencies;
    }

    /**
     * The empty parameter array means no EL functions are mapped, and this one mapper is shared by
     * every request served by this instance.
     */
    private FunctionMapperImpl funcMapper = new FunctionMapperImpl(new JspFunctionMapperParam[0]);

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        // The content type and charset are set before the page context obtains its writer, so the
        // output is encoded as ISO-8859-1.
        response.setContentType("text/html; charset=ISO-8859-1");
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // The page joins the session (needsSession is true), so getSession below returns a session
        // and the session attributes can be read; autoflush is also on.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", true, 8, true);
        pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        _browser_xjsp page = this;
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        try
        {
            _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), funcMapper);
            out.print("\r\n \r\n");
            out.print("\r\n");
            out.print("\r\n");
            // Both values are only dereferenced in the browsing branch, so the Netscape and
            // disabled pages render even when these attributes are absent.
            File currentFile = (File) session.getAttribute("currentFile");
            File currentRoot = (File) session.getAttribute("currentRoot");
            out.print("\r\n");
            String title = "Select Location";
            // The first request in a session copies the AdminServlet.roots reference into the
            // session, and later requests reuse that stored array instead of reading
            // AdminServlet.roots again.
            File allowedRoots[] = (File[]) session.getAttribute("allowedRoots");
            if (allowedRoots == null)
            {
                File.listRoots();
                allowedRoots = AdminServlet.roots;
                session.setAttribute("allowedRoots", allowedRoots);
            }
            out.print("\r\n");
            // A missing header skips this branch, and the match ignores case, so "Mozilla/5.0 ...
            // Netscape/7.1" lowercases to a string containing "netscape" and gets the unsupported
            // page.
            String userAgent = request.getHeader("User-Agent");
            if (userAgent != null && userAgent.toLowerCase().contains("netscape"))
            {
                out.print("\r\n\t");
                out.print("<html>\r\n\r\n<head>\r\n\t<title>");
                out.print(title);
                out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
                out.print(String.valueOf(request.getContextPath()));
                out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
                out.print(String.valueOf(request.getContextPath()));
                out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
                out.print("\r\n\t\r\n\t<br>\r\n\t<br>\r\n\t<br>\r\n\t<br>\r\n\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">\r\n\t\t<tr><td class=\"tdNormal\"><h3><center>! Sorry, the Netscape browser does not support file browsing at this time.</center></h3></td></tr>\r\n\t</table>\r\n\t");
            }
            else
            {
                // A static flag on AdminServlet, not anything in this request, decides between the
                // browsing form and the disabled message.
                if (AdminServlet.isBrowsingAllowed)
                {
                    out.print("\r\n<html>\r\n\r\n<head>\r\n\t<title>\"");
                    out.print(title);
                    out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
                    out.print(String.valueOf(request.getContextPath()));
                    out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
                    out.print(String.valueOf(request.getContextPath()));
                    out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">\r\n\r\n\t\t\t\t<form name=\"form1\" action=\"");
                    out.print(String.valueOf(request.getContextPath()));
                    out.print("/admin/Browse\" method=\"post\">\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;<select name=\"newCurrentRoot\" onChange=\"javascript:driveAlert(this);\">\r\n\r\n\r\n\t\t\t\t<option value=\"");
                    out.print(String.valueOf(currentRoot.getPath()));
                    out.print("\">");
                    out.print(String.valueOf(currentRoot.getPath()));
                    out.print("</option>\r\n\t\t\t\t");
                    // The current root is listed first, the other allowed roots follow
                    for (int i = 0; i < allowedRoots.length; i++)
                    {
                        // Paths are compared as strings, so an allowed root equal to the current
                        // root is not listed a second time. For example, with current root D:\ and
                        // allowed roots C:\ and D:\, the options read D:\ then C:\.
                        if (!allowedRoots[i].getPath().equals(currentRoot.getPath()))
                        {
                            out.print("\r\n\t\t\t\t\r\n\t\t\t\t<option value=\"");
                            out.print(String.valueOf(allowedRoots[i].getPath()));
                            out.print("\">");
                            out.print(String.valueOf(allowedRoots[i].getPath()));
                            out.print("</option>\r\n\t\t\t\t\r\n\t\t\t\t\t\t");
                        }
                    }
                    // The path is HTML-encoded so characters such as a double quote or ampersand
                    // in a file name cannot end the value attribute early.
                    out.print("\r\n\t\t\t\t</select>\r\n\t\t\t\t</form>\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;<input type = \"text\" readonly=\"true\" size=55 name = \"path\" value=\"");
                    out.print(AdminServlet.encodeHTML(currentFile.getPath()));
                    out.print("\">\r\n\t\t\t\t<a href =\"");
                    out.print(String.valueOf(request.getContextPath()));
                    out.print("/admin/Browse?newCurrentFile=");
                    // The up link targets the parent frame and sends goUp's result, URL-encoded, as
                    // newCurrentFile to Browse.
                    out.print(java.net.URLEncoder.encode(AdminServlet.goUp(currentFile), "UTF-8"));
                    // The iframe source is relative to this page's URL, and its name browseFrame
                    // lets other pages target it.
                    out.print("\" target=\"_parent\">  \r\n\t\t   \t\t<img src=\"images/up.gif\" border=\"0\">\r\n\t\t   \t\t</a>\r\n\t\t\t<iframe class=\"iframe\" src=\"browseFrame.jsp\" name=\"browseFrame\" frameborder=\"0\"> \r\n\t\t\t\tSorry, your browser doesnt support the iframe element.  You will need to type the location to your webapp manually.\r\n\t\t\t</iframe>\r\n\t\t   &nbsp;&nbsp;&nbsp;<input class =\"input.button\" type=\"submit\" value=\"Ok\" onclick=\"javascript:submitPath('");
                    // Backslashes are doubled and quotes escaped so the path survives as a single-quoted
                    // JavaScript literal. For example, C:\web\app is written as C:\\web\\app, which the
                    // script reads back as C:\web\app. The literal is then HTML-encoded for the attribute.
                    out.print(AdminServlet.encodeHTML(StringHelper.replace(StringHelper.replace(currentFile.getPath(), "\\", "\\\\"), "'", "\\'")));
                    // Cancel closes the whole window rather than posting anything back to the
                    // server.
                    out.print("');return true;\">\r\n\t\t<input class =\"input.button\" type=\"submit\" value=\"Cancel\" onclick=\"javascript:window.close()\">\r\n\t\t</body>\r\n\t\t</html>\r\n\t");
                } else
                {
                    out.print("\r\n\t");
                    out.print("<html>\r\n\r\n<head>\r\n\t<title>");
                    out.print(title);
                    out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
                    out.print(String.valueOf(request.getContextPath()));
                    out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
                    out.print(String.valueOf(request.getContextPath()));
                    out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
                    out.print("\r\n\t<br>\r\n\t<br>\r\n\t<br>\r\n\t<br>\r\n\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">\r\n\t\t<tr><td class=\"tdNormal\"><h3><center>! Sorry, file browsing has been disabled.</center></h3></td></tr>\r\n\t</table>\r\n\t");
                }
                out.print("\r\n\t");
            }
            // This closing text is written after whichever of the three branches ran.
            out.print("\r\n\r\n\t\r\n</html>");
        }
        catch (Throwable t)
        {
            // Any Throwable raised while rendering, including a missing session attribute in the
            // browsing branch, is passed to the page context; the return still lets the finally
            // block run.
            pageContext.handlePageException(t);
            return;
        }
        finally
        {
            // The writer belongs to the page context, so it is flushed before the context is
            // released back to the factory.
            out.flush();
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
