/*
 * Renders the left-hand table of contents for the web-app administration help. It draws an orange
 * column with Application, Servlets, Filters and Security sections, and each link points at
 * helpContent.jsp with a page parameter naming a help document. Three request attributes, set
 * before this page runs, steer the output. unix picks the fonts and sizes, webAppAdminPrefix is
 * joined to the context path in every link, and applInfo decides whether the external libraries
 * entry appears. A base target of main sends each clicked link into the frameset page's main
 * frame, so helpContent.jsp renders in the right-hand pane.
 */
package peldalin._admin._webadmin._help;

import com.newatlanta.servletexec.ApplicationInfo;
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
 * Page class whose only entry point is _jspService, called once per request to stream the contents
 * markup.
 */
public final class _contents_xjsp extends JspHttpJspPage {

    //use the default function mapper implementation
    private FunctionMapperImpl jsp_na_func_mapper = 
        new FunctionMapperImpl(new JspFunctionMapperParam[]{});

    /**
     * Writes the whole response through the page context's writer. Any failure goes to the catch
     * block, and the writer is flushed and the context released on every path out.
     */
    public void _jspService( HttpServletRequest request,
                 HttpServletResponse response )
        throws ServletException, IOException {

        // Set default response content type
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory factory = JspFactory.getDefaultFactory();

        // Takes a page context with no session and autoflush on, so a full buffer is flushed to
        // the client instead of raising an overflow.
        PageContext pageContext = factory.getPageContext(

                this,
                request,
                response,
                "null",
                false,
                8,
                true
        );

        pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        _contents_xjsp page = this;
        // Every print below goes to this writer, which belongs to pageContext and so must not be
        // used after the context is released in the finally block.
        JspWriter out = pageContext.getOut();

        try {
            factory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);
            
            out.print(  "\r\n\r\n"  );

	// All three attributes must be placed on the request before this page runs. A value of another
	// type fails the cast with a ClassCastException, which the catch block hands to the page
	// context.
	ApplicationInfo applInfo = (ApplicationInfo) request.getAttribute( "applInfo" );
	String webAppAdminPrefix = (String) request.getAttribute( "webAppAdminPrefix" );
	// Unboxing requires the attribute to be present. A missing unix attribute throws a
	// NullPointerException inside the try, so the page is handed to the error handling rather than
	// rendered.
	boolean unix = ((Boolean) request.getAttribute( "unix" )).booleanValue();	

            out.print(  "\r\n\r\n<html>\r\n<head>\r\n\t<style type=\"text/css\">\r\n\t\t<!--\r\n\t\t        \r\n\t\t"  );

		// The two branches differ only in font order and size. With unix true Helvetica comes
		// before Verdana, the title is 12pt and links are 10pt. Otherwise Verdana comes first and
		// the sizes drop to 10pt and 9pt.
		if ( unix ) {

            out.print(  "\r\n\r\n\t\t\t.title    { font-family: tahoma, Helvetica, Verdana, Arial, sans-serif; color: #FFCC00; font-size: 12pt; font-weight: bold }\r\n\t\t\ta:link    { font-family: tahoma, Helvetica, Verdana, Arial, sans-serif; color: White;   font-size: 10pt; text-decoration: none }\r\n\t\t\ta:visited { font-family: tahoma, Helvetica, Verdana, Arial, sans-serif; color: White;   font-size: 10pt; text-decoration: none }\r\n\r\n\t\t"  );

		}
		else {

            out.print(  "\r\n\r\n\t\t\t.title    { font-family: tahoma, Verdana, Helvetica, Arial, sans-serif; color: #FFCC00; font-size: 10pt; font-weight: bold }\r\n\t\t\ta:link    { font-family: tahoma, Verdana, Helvetica, Arial, sans-serif; color: White;   font-size:  9pt; text-decoration: none }\r\n\t\t\ta:visited { font-family: tahoma, Verdana, Helvetica, Arial, sans-serif; color: White;   font-size:  9pt; text-decoration: none }\r\n\r\n\t\t"  );

		}

            // The hover rule is shared by both branches. The base target of main makes each link
            // below open in the frame named main, not in this narrow column.
            out.print(  "\r\n\t\t        \r\n\t\ta:hover   { color: Yellow; text-decoration: underline;  }\r\n\t\t-->\r\n\t</style>\r\n\t<base target=\"main\">\r\n</head>\r\n\r\n<body bottommargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" rightmargin=\"0\" topmargin=\"0\">\r\n\r\n<table bgcolor=\"#BA5B00\" border=\"0\" width=\"220\" height=\"100%\">\r\n\t<tr>\r\n\t\t<td width=\"15\"><img src=\"images/spacer.gif\" width=\"15\" height=\"1\" border=\"0\" alt=\"\"></td>\r\n\t\t<td width=\"205\"><img src=\"images/spacer.gif\" width=\"205\" height=\"1\" border=\"0\" alt=\"\"></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\r\n\t<tr>\r\n\t\t<td width=\"15\"></td>\r\n\t\t<td valign=\"top\">\r\n\t\t\t<span class=\"title\"><b>Application</b></span><br>\r\n\t\t\t<span style=\"line-height: 0.90\">\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            // Each link is the context path, then the admin prefix, then a fixed help path. For
            // example, context /ctx and prefix /webadmin give
            // /ctx/webadmin/help/helpContent.jsp?page=options_help.html.
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=options_help.html\">display&nbsp;options</a><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=initParams_help.html\">init&nbsp;parameters</a><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=welcomeFiles_help.html\">welcome&nbsp;files</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            // This entry names a .jsp rather than a .html document. helpContent.jsp includes
            // whatever page it is given, so this help page is executed rather than copied.
            out.print(  "/help/helpContent.jsp?page=sessionConfig_help.jsp\">session&nbsp;tracking</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=mimeMappings_help.html\">MIME&nbsp;mapping</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=errorPages_help.html\">error&nbsp;pages</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=tagLibs_help.html\">tag&nbsp;libraries</A><BR>\r\n\t\t\t"  );

			// applInfo is read only here and must be non-null. The external libraries entry is
			// written only when its extensions flag is true, so the rest of the list is unchanged
			// either way.
			if ( applInfo.getNaExtensionsEnabled() ) {

            out.print(  "\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=externalLibs_help.html\">external&nbsp;libraries</A><BR>\r\n\t\t\t"  );

			}

            out.print(  "\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=listeners_help.html\">listeners</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=envEntries_help.html\">environment&nbsp;entries</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=ejbReferences_help.html\">ejb&nbsp;references</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            // The last entry of each section has no BR, so the spacer image that follows supplies
            // the gap before the next section title.
            out.print(  "/help/helpContent.jsp?page=DisplayViewLogsForm_help.html\">view&nbsp;logs</A>\r\n\t\t\t</span>\r\n\t\t\t<br><img src=\""  );
            // This spacer is addressed from the context path plus /admin, without the admin
            // prefix. The spacers in the first and last table rows use a relative
            // images/spacer.gif that resolves against this page's own URL instead.
            out.print(  String.valueOf( request.getContextPath() ) );
            // Servlets section, built the same way as Application: title span, then prefix-based
            // links into helpContent.jsp.
            out.print(  "/admin/images/spacer.gif\" height=\"6\"><br>\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td width=\"15\"></td>\r\n\t\t<td valign=\"top\">\r\n\t\t\t<span class=\"title\"><b>Servlets</b></span><br>\r\n\t\t\t<span style=\"line-height: 0.90\">\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=returnServlets_help.html\">manage</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=servletMappings_help.html\">mapping</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=loadedServlets_help.html\">view&nbsp;loaded</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=jspPropertyGroups_help.html\">jsp&nbsp;property&nbsp;groups</A>\r\n\t\t\t</span>\r\n\t\t\t<br><img src=\""  );
            out.print(  String.valueOf( request.getContextPath() ) );
            // Filters section, with two entries for managing filters and their mappings.
            out.print(  "/admin/images/spacer.gif\" height=\"6\"><br>\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td width=\"15\"></td>\r\n\t\t<td valign=\"top\">\r\n\t\t\t<span class=\"title\"><b>Filters</b></span><br>\r\n\t\t\t<span style=\"line-height: 0.90\">\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=filters_help.html\">manage</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=filterMappings_help.html\">mapping</A>\r\n\t\t\t</span>\r\n\t\t\t<br><img src=\""  );
            out.print(  String.valueOf( request.getContextPath() ) );
            // Security section, whose three entries cover access control, roles and constraints.
            out.print(  "/admin/images/spacer.gif\" height=\"6\"><br>\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td width=\"15\"></td>\r\n\t\t<td valign=\"top\">\r\n\t\t\t<span class=\"title\"><b>Security</b></span><br>\r\n\t\t\t<span style=\"line-height: 0.90\">\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=accessControl_help.html\">access&nbsp;control</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=roles_help.html\">roles</A><BR>\r\n\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/helpContent.jsp?page=constraints_help.html\">constraints</A>\r\n\t\t\t</span>\r\n\t\t\t<br><img src=\""  );
            out.print(  String.valueOf( request.getContextPath() ) );
            // The final row holds a spacer at 100% height, so the orange table background reaches
            // the bottom of the frame.
            out.print(  "/admin/images/spacer.gif\" height=\"6\"><br>\r\n\t\t</td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td width=\"15\"></td>\r\n\t\t<td height=\"100%\"><img src=\"images/spacer.gif\" width=\"1\" height=\"100%\" border=\"0\" alt=\"\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n</body>\r\n</html>"  );
        } catch (Throwable e) {
            // Catches every Throwable, including errors, and passes it to the page context. The
            // return still runs the finally block.
            pageContext.handlePageException(e);
            return;
        } finally {
            // The writer is flushed before the context is released, because releasing returns the
            // writer with the context and any unflushed output would be lost.
            out.flush();
            factory.releasePageContext(pageContext);
        }
    }
}
