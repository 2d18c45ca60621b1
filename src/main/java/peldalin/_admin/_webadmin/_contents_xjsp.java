/*
 * Renders the left-hand navigation menu of a per-application admin console as an HTML page.
 * _jspService reads the ApplicationInfo and URL prefix that an earlier handler placed in request
 * attributes. It picks one of two style sheets according to AdminServlet.clientIsUnix, then prints
 * fixed markup with links grouped under Application, Servlets, Filters and Security. Every link
 * and image URL is the context path plus the prefix plus a fixed page name, and the page's base
 * target sends each link into the frame named main. Output goes through a JspWriter taken from a
 * PageContext, which the finally block always flushes and releases.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.AdminServlet;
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

public final class _contents_xjsp
    extends JspHttpJspPage
    implements JspFileDependencies
{
    /**
     * Pairs each included fragment file path with a stored timestamp in milliseconds;
     * getFileDependencies hands this array out.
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

    /**
     * Returns the field array itself rather than a copy, so a change a caller makes to its
     * elements is seen by later calls.
     */
    public JspFileDependency[] getFileDependencies() {
        return fileDependencies;
    }

    /**
     * Built with an empty parameter array, so no EL function names are mapped for this page.
     */
    private FunctionMapperImpl functionMapper
        = new FunctionMapperImpl(new JspFunctionMapperParam[] {});
 

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                throws ServletException, IOException {

        // Set before the PageContext and its writer are obtained, so the ISO-8859-1 charset is
        // already in force when the JspWriter is created; setting it after the writer is taken
        // would not change the response encoding.
        response.setContentType("text/html; charset=iso-8859-1");

        JspFactory factory = JspFactory.getDefaultFactory();
        // The arguments after the response are the error page, whether a session is needed, the
        // buffer size and autoflush; with autoflush true, a full buffer is written out instead of
        // raising an overflow error.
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
            // Looks up the application's expression factory and wraps the page's EL context with
            // the empty function mapper before any template text is printed.
            factory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), functionMapper);
            
            out.print("\r\n\r\n");
            
            // Cast without a null check: if no earlier handler stored applInfo, the first call on
            // it (getName below) throws NullPointerException, which the catch block passes to
            // handlePageException.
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
            
            // Selects the style rules printed next: Unix clients get a 12pt title and 10pt links
            // in #2D5353, other clients a 10pt title and 9pt links in #666633; the hover rule
            // printed afterwards is shared by both.
            boolean clientIsUnix = AdminServlet.clientIsUnix(request);

            out.print("\t\t\r\n\r\n<html>\r\n<head>\r\n\t<style type=\"text/css\">\r\n\t\t<!--\r\n\t\t        \r\n\t\t");
            
            if (clientIsUnix) {
            
            out.print("\r\n\t\t\t.title    { font-family: tahoma, Helvetica, Verdana,  Arial, sans-serif; color: #2D5353; font-size: 12pt; font-weight: bold }\r\n\t\t\ta:link    { font-family: tahoma, Helvetica, Verdana,  Arial, sans-serif; color: #2D5353; font-size: 10pt; text-decoration: none }\r\n\t\t\ta:visited { font-family: tahoma, Helvetica, Verdana,  Arial, sans-serif; color: #2D5353; font-size: 10pt; text-decoration: none }\r\n\t\t");
            
            } else {
            
            out.print("\r\n\t\t\t.title    { font-family: tahoma, Verdana, Helvetica, Arial, sans-serif; color: #2D5353; font-size: 10pt; font-weight: bold }\r\n\t\t      a:link    { font-family: tahoma, Verdana, Helvetica, Arial, sans-serif; color: #666633; font-size:  9pt; text-decoration: none }\r\n\t\t      a:visited { font-family: tahoma, Verdana, Helvetica, Arial, sans-serif; color: #666633; font-size:  9pt; text-decoration: none }\r\n\t\t");
        
            }
            
            // A base target of main makes every link in this menu load into the frame of that
            // name, which the frameset page in _default_xjsp declares; without it the links would
            // replace this menu. The 3-pixel shim cell spans 99 rows so it runs the full height
            // beside the menu.
            out.print("\r\n\t\t        \r\n\t\ta:hover   { color: #663333; text-decoration: underline;  }\r\n\t\t-->\r\n\t</style>\r\n\t<base target=\"main\">\r\n</head>\r\n\r\n<body bgcolor=\"#666666\" alink=\"#336699\" leftmargin=\"0\" topmargin=\"0\">\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"100%\" width=\"191\">\r\n\t\r\n\t<tr><td width=\"3\" rowspan=\"99\" height=\"100%\"><img src=\"");
            // URLs on this page are the context path, then webAppAdminPrefix, then a fixed path;
            // with context path /admin and prefix /apps/shop this gives
            // /admin/apps/shop/images/left_shim.gif. A missing prefix attribute is concatenated as
            // the text null.
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/images/left_shim.gif\" alt=\"\" width=\"3\" height=\"100%\" border=\"0\"></td>\r\n\t\t<td valign=\"top\">\r\n\r\n");
            
            out.print("\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t    \r\n<tr>\r\n\t<td align=\"center\" colspan=\"2\" width=\"186\" height=\"28\" class=\"title\">\r\n\t\t<font color=\"#CCCCCC\" style=\"font-size:8 pt\">Web Application:</font>\r\n\t\t<br><font color=\"#FFFFFF\" style=\"font-size:9 pt\">");
            // Shows the application's name from the ApplicationInfo attribute in the header cell
            // above the menu.
            out.print(String.valueOf(applInfo.getName()));
            out.print("</font>\r\n\t</td>\r\n</tr>\r\n\r\n<tr>\r\n\t<td><img src=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/images/nav_rim.gif\" alt=\"\" width=\"186\" height=\"27\" border=\"0\"></td>\r\n</tr>\r\n</table>\t  \r\n\r\n  \r\n");
            
            out.print("\t\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"6\" background=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/images/nav_bkgd.gif\" width=\"186\" height=\"100%\">\r\n<tr>\r\n\t<td width=\"18\">&nbsp;</td> \r\n\t<td>\r\n\t\t<span class=\"title\">Application</span><br>\r\n\t\t<span style=\"line-height: 0.95\">\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            // Application links in display order; each href is built like the image URLs, from
            // context path, prefix and a page name.
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/options.jsp"));
            out.print("\" >display&nbsp;options</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/initParams.jsp"));
            out.print("\" >init&nbsp;parameters</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/welcomeFiles.jsp"));
            out.print("\" >welcome&nbsp;files</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/sessionConfig.jsp"));
            out.print("\" >session&nbsp;tracking</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/mimeMappings.jsp"));
            out.print("\" >MIME&nbsp;mapping</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/errorPages.jsp"));
            out.print("\" >error&nbsp;pages</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/tagLibs.jsp"));
            out.print("\" >tag&nbsp;libraries</A><BR>\r\n\t\t");
            // The external libraries link appears when extensions are enabled outright, or when
            // automatic extensions are on and anyExternalLibsExist is set; for example, enabled
            // false, automatic true and no libraries leaves the link out.
            if ( applInfo.getNaExtensionsEnabled() ||
            		 (applInfo.getAutoNaExtensions() && applInfo.anyExternalLibsExist) ) {
            
            out.print("\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/externalLibs.jsp"));
            out.print("\" >external&nbsp;libraries</A><BR>\r\n\t\t");
            }
            
            out.print("\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/listeners.jsp"));
            out.print("\" >listeners</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/envEntries.jsp"));
            out.print("\" >environment&nbsp;entries</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/ejbReferences.jsp"));
            out.print("\" >ejb&nbsp;references</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/DisplayViewLogsForm.jsp"));
            out.print("\" >view&nbsp;logs</A><BR>\r\n\t\t</span>\r\n\t</td>\r\n</tr>\r\n\r\n");
            
            // The Servlets section, like the Filters and Security sections after it, repeats the
            // Application row layout: an 18-pixel spacer cell, then a title span and its links.
            out.print("\r\n<tr>\r\n\t<td width=\"18\">&nbsp;</td>\r\n\t<td>\r\n\t\t<span class=\"title\">Servlets</span><br>\r\n\t\t<span style=\"line-height: 0.95\">\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/returnServlets.jsp"));
            out.print("\" >manage</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/servletMappings.jsp"));
            out.print("\" >mapping</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/loadedServlets.jsp"));
            out.print("\" >view&nbsp;loaded</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/jspPropertyGroups.jsp"));
            out.print("\" >jsp&nbsp;property&nbsp;groups</A><BR>\r\n\t\t</span>\r\n\t</td>\r\n</tr>\r\n\t\t\r\n");
            
            out.print("\r\n<tr>\r\n\t<td width=\"18\">&nbsp;</td>\r\n\t<td>\r\n\t\t<span class=\"title\">Filters</span><br>\r\n\t\t<span style=\"line-height: 0.95\">\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/filters.jsp"));
            out.print("\" >manage</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/filterMappings.jsp"));
            out.print("\" >mapping</A><BR>\r\n\t\t</span>\r\n\t</td>\r\n</tr>\r\n\r\n");
            
            out.print("\r\n<tr>\r\n\t<td width=\"18\">&nbsp;</td>\r\n\t<td>\r\n\t\t<span class=\"title\">Security</span><br>\r\n\t\t<span style=\"line-height: 0.95\">\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/accessControl.jsp"));
            out.print("\" >access&nbsp;control</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/roles.jsp"));
            out.print("\" >roles</A><BR>\r\n\t\t\t&nbsp;&nbsp;<a href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/constraints.jsp"));
            // Ends the menu table with a 100% height filler row so the section rows keep their
            // natural height and the remaining space goes below them, then closes both tables and
            // the document.
            out.print("\" >constraints</A><BR>\r\n\t\t</span>\r\n\t</td>\r\n</tr>\r\n\r\n<tr>\r\n\t<td height=\"100%\">&nbsp;</td>\r\n</tr>\t\r\n</table>\r\n\r\n</td>\r\n</tr>\r\n</table>\r\n</body>\r\n</html>");
        } catch (Throwable t) {
            // Any Throwable, including the NullPointerException from a missing applInfo, is passed
            // to the page context; the return still runs the finally block.
            pageContext.handlePageException(t);
            return;
        } finally {
            // The writer comes from the page context, so it is flushed first and the context
            // released last, on both normal and exceptional exit.
            out.flush();
            factory.releasePageContext(pageContext);
        }
    }
}
