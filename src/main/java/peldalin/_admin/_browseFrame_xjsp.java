/*
 * Lists the subfolders of the folder held in the session attribute currentFile as an HTML table,
 * with one link per folder. Each link sends the folder's full path to /admin/Browse with target
 * _parent, so the page that holds this frame reloads around the new folder. Nothing is listed when
 * AdminServlet.isBrowsingAllowed is false, when no folder has been stored yet, or when the folder
 * cannot be listed.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Arrays;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * The folder list that browser.jsp frames: the folders of the session's current folder, each a link
 * that opens it in the picker through /admin/Browse.
 */
public final class _browseFrame_xjsp extends JspHttpJspPage implements JspFileDependencies
{

    private JspFileDependency[] fileDependencies = new JspFileDependency[0];

    public JspFileDependency[] getFileDependencies()
    {
        return fileDependencies;
    }

    private FunctionMapperImpl funcMapper = new FunctionMapperImpl(new JspFunctionMapperParam[0]);

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        response.setContentType("text/html; charset=ISO-8859-1");
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // The true passed for the session is what lets getSession below return the session that
        // holds currentFile.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", true, 8, true);
        pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        _browseFrame_xjsp page = this;
        JspWriter out = pageContext.getOut();
        HttpSession session = pageContext.getSession();
        try
        {
            _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), funcMapper);
            // Null until a folder has been chosen in this session; the null check below then skips
            // the listing.
            File currentFile = (File) session.getAttribute("currentFile");
            out.print("<html>\r\n\r\n<head>\r\n\t<link rel=\"stylesheet\" href=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/styleIE.css\" type=\"text/css\">\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"4\" topmargin=\"4\">\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n");
            // A folder that cannot be read lists nothing.
            File[] files = (AdminServlet.isBrowsingAllowed && currentFile != null) ? currentFile.listFiles() : null;
            if (files != null)
            {
                // Files compare by whole path name, and all entries share one parent, so the
                // folders come out in name order (case-insensitive on Windows, case-sensitive on
                // Unix).
                Arrays.sort(files);
                for (int i = 0; i < files.length; i++)
                {
                    // Plain files are skipped, so only folders become links.
                    if (files[i].isDirectory())
                    {
                        out.print("\t<tr><td class=\"content\"><a href=\"");
                        out.print(String.valueOf(request.getContextPath()));
                        out.print("/admin/Browse?newCurrentFile=");
                        // The full path is URL-encoded as a single query value; for example C:\a b
                        // becomes C%3A%5Ca+b.
                        out.print(URLEncoder.encode(files[i].getPath(), "UTF-8"));
                        // _parent makes the browser load the result into the page that holds this
                        // frame, not inside this small frame.
                        out.print("\" target=\"_parent\">");
                        out.print(AdminServlet.encodeHTML(files[i].getName()));
                        out.print("</a></td></tr>\r\n");
                    }
                }
            }
            out.print("</table>\r\n</body>\r\n</html>\r\n");
        }
        catch (Throwable t)
        {
            // Any failure goes to the page's error handling; the finally block still flushes and
            // releases.
            pageContext.handlePageException(t);
            return;
        }
        finally
        {
            out.flush();
            // Released only after the flush, so the buffered table is written before the context
            // goes back to the factory.
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
