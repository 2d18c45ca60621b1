/*
 * Renders the admin page that shows the Java VM classpath. The page reads the request attributes
 * writeError and message, then replaces the message according to the server type or
 * AdminServlet.classpathChanged. For server types other than 4 and 5 it builds a form with one
 * editable "path" field per entry of ServletExec.classpath plus a blank one, posting to
 * /admin/SetClasspath. For types 4 and 5 it lists the running classpath from
 * ServletExec.getJavaClassPath read-only. A header with a help link and a footer wrap both
 * variants, and the page context is flushed and released in finally.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServletExec;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _classpath_xjsp extends JspHttpJspPage implements JspFileDependencies
{

    /**
     * Seven entries, each a file path paired with a long value, make up the array that
     * getFileDependencies returns unchanged.
     */
    private JspFileDependency[] fileDependencies = new JspFileDependency[] { new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L),  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),  new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L)};

    public JspFileDependency[] getFileDependencies()
    {
        return fileDependencies;
    }

    /**
     * No EL functions are registered, since the parameter array is empty.
     */
    private FunctionMapperImpl funcMapper = new FunctionMapperImpl(new JspFunctionMapperParam[0]);

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // Unlike the browse page, this page does not join a session (needsSession is false), and
        // no session variable is taken from the context.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
        pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        _classpath_xjsp page = this;
        JspWriter out = pageContext.getOut();
        try
        {
            _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), funcMapper);
            out.print("\r\n\r\n");
            out.print("\r\n\r\n");
            // writeError stays false unless the request carries a writeError attribute holding
            // Boolean.TRUE.
            boolean writeError = false;
            Boolean writeErrorAttribute = (Boolean) request.getAttribute("writeError");
            if (writeErrorAttribute != null)
                writeError = writeErrorAttribute.booleanValue();
            boolean msie = false;
            // The match is case-sensitive and must start after position 0, so "Mozilla/4.0
            // (compatible; MSIE 6.0)" sets msie, while a header beginning with "MSIE" or
            // containing "msie" does not.
            String userAgent = request.getHeader("user-agent");
            if (userAgent != null && userAgent.indexOf("MSIE") > 0)
                msie = true;
            // This value survives only when the server type is neither 4 nor 5 and
            // AdminServlet.classpathChanged is false; otherwise the chain below overwrites it with
            // a fixed notice. For example, on server type 4 any message passed in the request is
            // dropped.
            String message = (String)request.getAttribute("message");
            out.print("\r\n\r\n");
            String title = "Java Virtual Machine (VM) Classpath";
            String actionPath = "/admin/SetClasspath";
            // MSIE browsers get 100-character input boxes and all others get 60.
            String inputSize = msie ? "100" : "60";
            // Server types 4 and 5 take their classpath from the StartServletExec file
            if (ServletExec.context.getServerType() == 4)
                message = "<P CLASS=\"infoText\">The StartServletExec file defines the VM Classpath for ServletExec Server.</P>";
            else
            if (ServletExec.context.getServerType() == 5)
                message = "<P CLASS=\"infoText\">The StartServletExec file defines the VM Classpath for ServletExec/AS.</P>";
            else
            if (AdminServlet.classpathChanged)
                message = "<P CLASS=\"infotext\">! VM Classpath has been modified. <BR>Restart the web server for changes to take effect.</P>";
            String helpPage = "classpath_help.jsp";
            String helpLink = null;
            out.print("\r\n\r\n");
            out.print("\r\n\r\n");
            out.print("<html>\r\n\r\n<head>\r\n\t<title>");
            out.print(title);
            out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
            out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
            // The action joins the context path and actionPath, so a context path of "/se" gives
            // "/se/admin/SetClasspath". The form stays open until the footer closes it, so every
            // path field below is inside it.
            out.print(String.valueOf(request.getContextPath() + actionPath));
            out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
            if (helpLink == null)
            {
                out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
                // With an empty context path this yields
                // "/admin/help/default.jsp?page=classpath_help.jsp", which is passed to the
                // openHelpWindow script loaded from admin.js.
                out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage));
                out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
            } else
            {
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
            out.print(title);
            out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
            // The message is printed without encoding, so the <P> markup in the fixed notices
            // renders as HTML; a null message prints nothing.
            if (message != null)
            {
                out.print("\r\n\t");
                out.print(message);
                out.print("\r\n");
            }
            out.print("\r\n\r\n");
            // The error line is added after the message, so both can appear on one page.
            if (writeError)
            {
                out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
            }
            out.print("\r\n");
            out.print("\r\n\r\n");
            // This test matches the message chain above, so the editable form appears exactly when
            // no StartServletExec notice replaced the message.
            if (ServletExec.context.getServerType() != 4 && ServletExec.context.getServerType() != 5)
            {
                out.print("\r\n\r\n\t");
                out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
                out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\t\r\n\t<tr><td align=\"center\" class=\"tdHeader\">Java VM Classpath</td></tr>\r\n        \t\r\n \t");
                out.print("\r\n\t");
                // Every entry becomes its own input named "path", so the form posts the entries as
                // repeated path parameters in list order. Two entries give three path fields,
                // counting the blank one added after the loop.
                for (int i = 0; i < ServletExec.classpath.size(); i++)
                {
                    out.print("\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\">\r\n\t\t\t<input type=text size=\"");
                    out.print(String.valueOf(inputSize));
                    out.print("\" name=\"path\" value=\"");
                    out.print(String.valueOf((String)ServletExec.classpath.elementAt(i)));
                    out.print("\">\r\n\t\t</td>\r\n\t</tr>\t\r\n\t\r\n\t");
                }
                // The extra empty field lets one new entry be added per submission.
                out.print("\r\n    \r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
                out.print(String.valueOf(inputSize));
                // Reset restores the fields to the values rendered here, not to any later saved
                // state.
                out.print("\" name=\"path\"></td>\r\n\t</tr>\r\n\t\r\n    <tr>\r\n    \t<td class=\"tdNormal\"><p><input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=\"reset\" value=\"Reset\"></td>\r\n \t</tr>\r\n \t\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\t\r\n\t");
                out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
                out.print("\r\n\t\r\n");
            } else
            {
                // The running classpath is split on the platform path separator and each piece is
                // followed by <br>, so "a.jar;b.jar" on Windows becomes "a.jar<br>b.jar<br>".
                // StringTokenizer drops empty pieces, so "a.jar;;b.jar" still yields two lines.
                StringBuffer buffer = new StringBuffer();
                StringTokenizer tokenizer = new StringTokenizer(ServletExec.getJavaClassPath(), System.getProperty("path.separator"));
                while (tokenizer.hasMoreTokens()) 
                    buffer.append(tokenizer.nextToken() + "<br>");
                out.print("\t\r\n\t");
                out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
                out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"1\"></td></tr>\r\n\t\r\n\t<tr><td align=\"center\" class=\"tdHeader\">Java VM Classpath</td></tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\">\r\n\t\t\t<table><tr><td class=\"tdNormal\">");
                // The joined entries are written inside a single table cell, one per line.
                out.print(String.valueOf(buffer));
                out.print("</td></tr></table>\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"1\"></td></tr>\r\n\t\r\n\t");
                out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
                out.print("\r\n\r\n");
            }
            out.print("  \t   \r\n\r\n");
            // The footer closes the form opened in the header as well as the div, body and html
            // elements, for both the editable and read-only variants.
            out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
            out.print(String.valueOf(request.getContextPath()));
            out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
            out.print("\r\n\t\t\r\n\t\r\n\t\t\r\n");
        }
        catch (Throwable t)
        {
            // Exceptions thrown while building the page go to the page context's handler, and the
            // finally block still flushes and releases.
            pageContext.handlePageException(t);
            return;
        }
        finally
        {
            // Flushing before release pushes any buffered HTML to the response while the writer
            // still belongs to this page context.
            out.flush();
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
