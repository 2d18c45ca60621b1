/*
 * Renders the administration "About" HTML page for the ServletExec server. The constructor records
 * two include-fragment dependencies and an EL function mapper with no functions;
 * getFileDependencies hands the dependency array to callers, and _jspService builds the response
 * for each request. _jspService gets a PageContext from the default JspFactory and reads two
 * request attributes and the user-agent header. It then writes a fixed HTML document in which
 * every stylesheet, script, image and help URL is prefixed with the request's context path, and
 * the header shows the server version and, when a condition holds, a mode label. Any Throwable
 * goes to the page context's exception handler, and the writer is flushed and the context released
 * on every exit path.
 */
package peldalin._admin;

import com.newatlanta.servletexec.ServletExec;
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
 * Page servlet whose per-request work happens in _jspService; both fields are set once in the
 * constructor and only read afterwards.
 */
public final class _about_xjsp extends com.newatlanta.servletexec.JspHttpJspPage
    implements com.newatlanta.servletexec.JspFileDependencies
{

    /**
     * Fills both fields before any request can reach _jspService, which reads jsp_na_func_mapper.
     */
    public _about_xjsp()
    {
        // Two slots, one for each included fragment listed below; each entry pairs a fragment path
        // with a long value passed straight to JspFileDependency.
        jsp_na_file_dependencies = new com.newatlanta.servletexec.JspFileDependency[2];
        jsp_na_file_dependencies[0] = new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L);
        jsp_na_file_dependencies[1] = new com.newatlanta.servletexec.JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L);
        // An empty parameter array gives a mapper with no EL functions registered, so this page's
        // expressions can call no custom functions.
        jsp_na_func_mapper = new FunctionMapperImpl(new com.newatlanta.servletexec.JspFunctionMapperParam[0]);
    }

    /**
     * Returns the field itself rather than a copy, so a caller that changes an element changes the
     * dependencies this page reports.
     */
    public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies()
    {
        return jsp_na_file_dependencies;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // Set before the page context and writer exist, so the ISO-8859-1 charset governs
        // everything printed afterwards.
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // Argument order follows JspFactory.getPageContext: the error page URL is the four-letter
        // string "null" rather than a null reference, false means no HTTP session is requested,
        // and true turns on autoflush for the buffered writer.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
        pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        _about_xjsp page = this;
        // All page output goes through this one writer, which the finally block flushes.
        JspWriter out = pageContext.getOut();
        try
        {
            // These setup calls sit inside the try, so a failure here is routed to
            // handlePageException like any other page error.
            _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);
            out.print("\r\n\r\n");
            int javascriptCnt = 0;
            // The attribute is cast directly; a value of another type throws ClassCastException,
            // which the catch below passes to the page context's handler.
            Boolean writeErrorObj = (Boolean)request.getAttribute("writeError");
            boolean writeError = false;
            // When the attribute is absent the flag stays false.
            if(writeErrorObj != null)
                writeError = writeErrorObj.booleanValue();
            boolean isMSIE = false;
            String userAgent = request.getHeader("user-agent");
            // indexOf must be greater than 0, so "MSIE" counts only after the first character; a
            // header that starts with it, or no header at all, leaves isMSIE false.
            if(userAgent != null && userAgent.indexOf("MSIE") > 0)
                isMSIE = true;
            String msg = (String)request.getAttribute("message");
            out.print("\r\n\r\n");
            // Names the help page opened by the header's Help link built below.
            String helpSection = "home_help.html";
            String javascript = null;
            out.print("\r\n\r\n<html>\r\n<head> \r\n\t<title>\"About\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
            // getContextPath is empty for an application at the root, so the link becomes
            // "/admin/styleIE.css"; under "/se" it becomes "/se/admin/styleIE.css".
            out.print(request.getContextPath());
            out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
            out.print(request.getContextPath());
            out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
            out.print(request.getContextPath());
            out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
            out.print(request.getContextPath());
            out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
            out.print(request.getContextPath());
            out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
            // For a context path "/se" this prints
            // "/se/admin/help/default.jsp?page=home_help.html" as the first argument of the
            // JavaScript openHelpWindow call.
            out.print(request.getContextPath() + "/admin/help/default.jsp?page=" + helpSection);
            out.print("','");
            out.print("');\">Help</a>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
            out.print(request.getContextPath());
            out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
            out.print(request.getContextPath());
            out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
            out.print(request.getContextPath());
            out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
            out.print(request.getContextPath());
            out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr> \r\n\t\t<td nowrap class=\"headerTitle\">\r\n\t\t\t");
            // Both branches print the same version string and differ only in the label text placed
            // before it.
            if(ServletExec.context.getServerType() == 4)
            {
                out.print("\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;ServletExec Server ");
                out.print(ServletExec.getVersion());
                out.print("\r\n\t\t\t");
            } else
            {
                out.print("\r\n\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Acme Software ServletExec ");
                out.print(ServletExec.getVersion());
                out.print("\r\n\t\t\t");
            }
            out.print("\r\n\t\r\n\t\t\t");
            // The mode label is added only when ServletExec.mode equals 0; any other value prints
            // nothing extra inside the title cell.
            if(ServletExec.mode == 0)
            {
                out.print("\r\n\t\t\t\t&nbsp;(Development Mode)\r\n\t\t\t");
            }
            out.print("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\r\n<table border=\"0\" cellpadding=\"12\" cellspacing=\"0\" width=\"96%\">\r\n\t<tr>\r\n\t\t<td rowspan=\"2\">&nbsp;</td>\r\n\t\t<td colspan=\"3\"><img src=\"");
            out.print(request.getContextPath());
            out.print("/admin/images/spacer.gif\" height=\"1\" border=\"0\"></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td nowrap align=\"center\">\r\n\t\t\t<h2>&nbsp;&nbsp;&nbsp;&nbsp;<img src=\"");
            out.print(request.getContextPath());
            out.print("/admin/images/emblemsm.gif\" width=\"122\" height=\"68\" border=\"0\">&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t<br><img src=\"");
            out.print(request.getContextPath());
            // This block is static markup: the description text, support and purchase link boxes,
            // and the start of the footer table, with no request data in it.
            out.print("/admin/images/spacer.gif\" height=\"8\" border=\"0\"><br>ServletExec<font color=\"#666666\" size=\"-2\"><br>Acme Software<br>Group</font></h2>\r\n\t\t</td>\r\n\t\t<td class=\"boxed\" colspan=\"2\">\r\n\t\t\t\t<p><span class=\"contentBlue\"><strong>Acme Software's ServletExec&reg; 6.0</strong> is a high-performance, reliable, and cost-effective\r\n\t\t\tweb application server that implements the Java<SUP>TM</SUP> Servlet API 2.5, JavaServer\r\n\t\t\tPages<SUP>TM</SUP> (JSP) 2.1, JSP Standard Tag Library (JSTL) 1.2, and JavaServer Faces (JSF) 1.2 standards defined\r\n\t\t\tby Sun Microsystems, Inc. as component technologies of the Java 2 Platform, Enterprise Edition (J2EE<SUP>TM</SUP>) 1.5/5.0.</span>\r\n\t\t\t\r\n\t\t\t\t<p><span class=\"contentBlue\">Please note that while you're free to use ServletExec for deploying your own intranet and Internet web applications,\r\n\t\t\tyou may not redistribute SevletExec without the express written approval of Acme Software. If you're interested in\r\n\t\t\tredistributing ServletExec to your customers, please contact us via email:\r\n\t\t\t<a href=\"mailto:sales@acme-software.example?subject=ServletExec VAR-OEM Program\">sales@acme-software.example</a>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\r\n<table border=\"0\" cellpadding=\"12\" cellspacing=\"0\" width=\"96%\">\r\n\t<tr>\r\n\t\t<td rowspan=\"2\">&nbsp;</td>\r\n\t\t<td class=\"boxed\" valign=\"top\" width=\"50%\">\r\n\t\t\t<p class=\"homeboxname\"><span class=\"contentBlue\">&laquo;&nbsp;&nbsp;</span>Self-Help<span class=\"contentBlue\">&nbsp;&nbsp; &raquo;</span><br>\r\n\t\t\t<span class=\"contentBlue\">The <a href=\"http://www.acme-software.example/products/servletexec/self_help/index.jsp\" target=\"_blank\">Self-Help</a> section of Acme Software's\r\n\t\t\tweb site contains various free online resources to help you install, configure, use, and deploy ServletExec.\r\n\t\t\t\t<ul class=\"content\">\r\n\t\t\t\t\t<li><a href=\"http://www.acme-software.example/products/servletexec/self_help/faq_list.jsp\" target=\"_blank\"><strong>ServletExec FAQ</strong></a>\r\n\t\t\t\t\t<li><a href=\"http://www.acme-software.example/products/servletexec/self_help/mailing_list.jsp\" target=\"_blank\"><strong>ServletExec-Interest Mailing List</strong></a>\r\n\t\t\t\t\t<li><a href=\"http://www.acme-software.example/products/servletexec/self_help/docs/index.jsp\" target=\"_blank\"><strong>ServletExec Documentation</strong></a>\r\n\t\t\t\t</ul>\r\n\t\t</td>\r\n\t\t<td class=\"boxed\" valign=\"top\" width=\"50%\">\r\n\t\t\t<p class=\"homeboxname\"><span class=\"contentBlue\">&laquo;&nbsp;&nbsp;</span>Technical Support<span class=\"contentBlue\">&nbsp;&nbsp; &raquo;</span><br>\r\n\t\t\t<span class=\"contentBlue\">Acme Software offers several <a href=\"http://www.acme-software.example/support/servletexec/index.jsp\" target=\"_blank\">fee-based options</a>\r\n\t\t\tto meet your support requirements, including online, telephone, and 24x7 pager programs.\r\n\t\t\t\t<ul class=\"content\">\r\n\t\t\t\t\t<li><a href=\"http://www.acme-software.example/support/servletexec/forum/index.jsp?forumId=1\" target=\"_blank\"><strong>ServletExec Forums</strong></a>\r\n\t\t\t\t\t<li><a href=\"http://www.acme-software.example/support/servletexec/bug_tracking/index.jsp\" target=\"_blank\"><strong>ServletExec Bug Tracking</strong></a>\r\n\t\t\t\t\t<li><a href=\"http://www.acme-software.example/support/servletexec/email.jsp\" target=\"_blank\"><strong>ServletExec Email Support</strong></a>\r\n\t\t\t\t</ul>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td class=\"boxed\" valign=\"top\" width=\"50%\">\r\n\t\t\t<p class=\"homeboxname\"><span class=\"contentBlue\">&laquo;&nbsp;&nbsp;</span>Contact<span class=\"contentBlue\">&nbsp;&nbsp; &raquo;</span><br>\r\n\t\t\t<span class=\"contentBlue\">At Acme Software we're always interested in hearing from our customers. We strive to provide the best products and\r\n\t\t\tservices of any vendor in our market. So tell us how we're doing!\r\n\t\t\t\t<ul class=\"content\">\r\n\t\t\t\t\t<li><a href=\"http://www.acme-software.example/products/servletexec/self_help/feature_request.jsp\" target=\"_blank\"><strong>Enhancement Requests</strong></a>\r\n\t\t\t\t\t<li><a href=\"http://www.acme-software.example/corporate/contact.jsp\" target=\"_blank\"><strong>Contacting Acme Software</strong></a>\r\n\t\t\t\t</ul>\r\n\t\t</td>\r\n\t\t<td class=\"boxed\" valign=\"top\" width=\"50%\">\r\n\t\t\t<p class=\"homeboxname\"><span class=\"contentBlue\">&laquo;&nbsp;&nbsp;</span>Purchase<span class=\"contentBlue\">&nbsp;&nbsp; &raquo;</span><br>\r\n\t\t\t<span class=\"contentBlue\">Purchasing ServletExec deployment licenses and technical support contracts is fast, easy, and secure via Acme Software's\r\n\t\t\t<a href=\"https://www.acme-software.example/store/inventory.jsp\" target=\"_blank\">online store</a>.\r\n\t\t\t\t<ul class=\"content\">\r\n\t\t\t\t\t<li><a href=\"http://www.acme-software.example/store/index.jsp\" target=\"_blank\"><strong>Buy ServletExec</strong></a>\r\n\t\t\t\t</ul>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"3\">&nbsp;</td> \r\n\t</tr>\r\n</table>\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
            // The footer background and spacer image use the same context-path prefix as the
            // header assets.
            out.print(request.getContextPath());
            out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
            out.print(request.getContextPath());
            out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>\r\n\t\t\t&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.acme-software.example/\"><font color=\"#666666\">Acme Software Group, LLC.</font></a></b> All rights reserved.</center><br>&nbsp;<br>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\r\n</body>\r\n</html>\r\n");
        }
        catch(Throwable t)
        {
            // Catches every Throwable, including errors thrown from the request attribute cast,
            // and lets the page context handle it instead of letting it escape _jspService.
            pageContext.handlePageException(t);
        }
        finally
        {
            // Runs after success or after the exception handler, so buffered output is written
            // before the context is released.
            out.flush();
            // The page context, and the writer it supplied, must not be used after release, so
            // this comes last.
            _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Set once in the constructor and returned as is by getFileDependencies.
     */
    private com.newatlanta.servletexec.JspFileDependency jsp_na_file_dependencies[];
    /**
     * Built with no functions in the constructor and passed to the ELContextWrapper on each
     * request.
     */
    private FunctionMapperImpl jsp_na_func_mapper;
}
