/*
 * Draws a fixed table of admin menu groups, each a bold heading followed by its help links, into a
 * narrow fixed-width column. The links share a base target of main, so clicking one loads the help
 * text in the frame of that name. The request attribute unix, a Boolean that must be set before
 * the page runs, chooses the font set: larger sizes with Helvetica first when true, smaller ones
 * with Verdana first when false.
 */
package peldalin._admin._help;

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
 * Left-hand contents frame of the server admin's help window. Every entry links to helpContent.jsp
 * and names one help file of /admin/help through the page parameter.
 */
public final class _contents_xjsp extends JspHttpJspPage {

    //use the default function mapper implementation
    private FunctionMapperImpl jsp_na_func_mapper = 
        new FunctionMapperImpl(new JspFunctionMapperParam[]{});

    public void _jspService( HttpServletRequest request,
                 HttpServletResponse response )
        throws ServletException, IOException {

        // Set default response content type
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory factory = JspFactory.getDefaultFactory();

        // The false argument means no session is created or needed.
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
        JspWriter out = pageContext.getOut();

        try {
            factory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);
            
            out.print(  "\r\n\r\n"  );

	// If the attribute is missing, this unboxing throws, and the page goes to handlePageException
	// before the html tag is written.
	boolean unix = ((Boolean) request.getAttribute( "unix" )).booleanValue();

	// The groups of the admin menu; each entry is a label and its help file.
	String[][][] groups = {
		{ { "General" }, { "home", "home_help.html" }, { "view&nbsp;logs", "viewLogs_help.html" } },
		{ { "Virtual&nbsp;Machine" }, { "settings", "vmSettings_help.jsp" }, { "classpath", "classpath_help.jsp" },
			{ "options", "vmOptions_help.html" }, { "system&nbsp;properties", "vmSystemProperties_help.html" },
			{ "optional&nbsp;packages", "vmOptionalPackages_help.html" } },
		{ { "Web&nbsp;Server" }, { "settings", "wsSettings_help.html" }, { "access&nbsp;logs", "accessLogs_help.html" } },
		{ { "Web&nbsp;Applications" }, { "manage", "applications_help.html" }, { "users", "userMgt_help.html" },
			{ "roles", "roleMgt_help.html" }, { "role&nbsp;mapping", "roleMappings_help.html" } },
		{ { "Data&nbsp;Sources" }, { "manage", "dataSources_help.html" } },
		{ { "Advanced" }, { "virtual&nbsp;servers", "virtualServers_help.html" }, { "manage&nbsp;logs", "manageLogs_help.html" },
			{ "debug", "debug_help.html" } },
		{ { "Monitoring" }, { "requests", "monRequests_help.html" }, { "sessions", "monSessions_help.html" },
			{ "threads", "monThreads_help.html" } },
	};

            out.print(  "\r\n\r\n<html>\r\n<head>\r\n\t<style type=\"text/css\">\r\n\t\t<!--\r\n\t\t"  );

		// True gives 12pt titles and 10pt links; false gives 10pt titles and 9pt links.
		if ( unix ) {

            out.print(  "\r\n\t\t\t.title    { font-family: tahoma, Helvetica, Verdana, Arial, sans-serif; color: #FFCC00; font-size: 12pt; font-weight: bold }\r\n\t\t\ta:link    { font-family: tahoma, Helvetica, Verdana, Arial, sans-serif; color: White;   font-size: 10pt; text-decoration: none }\r\n\t\t\ta:visited { font-family: tahoma, Helvetica, Verdana, Arial, sans-serif; color: White;   font-size: 10pt; text-decoration: none }\r\n\t\t"  );

		}
		else {

            out.print(  "\r\n\t\t\t.title    { font-family: tahoma, Verdana, Helvetica, Arial, sans-serif; color: #FFCC00; font-size: 10pt; font-weight: bold }\r\n\t\t\ta:link    { font-family: tahoma, Verdana, Helvetica, Arial, sans-serif; color: White;   font-size:  9pt; text-decoration: none }\r\n\t\t\ta:visited { font-family: tahoma, Verdana, Helvetica, Arial, sans-serif; color: White;   font-size:  9pt; text-decoration: none }\r\n\t\t"  );

		}

            // The first row of spacer images fixes the two column widths at 15 and 205 pixels,
            // which add up to the table's width of 220.
            out.print(  "\r\n\t\ta:hover   { color: Yellow; text-decoration: underline;  }\r\n\t\t-->\r\n\t</style>\r\n\t<base target=\"main\">\r\n</head>\r\n\r\n<body bottommargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" rightmargin=\"0\" topmargin=\"0\">\r\n\r\n<table bgcolor=\"#BA5B00\" border=\"0\" width=\"220\" height=\"100%\">\r\n\t<tr>\r\n\t\t<td width=\"15\"><img src=\"images/spacer.gif\" width=\"15\" height=\"1\" border=\"0\" alt=\"\"></td>\r\n\t\t<td width=\"205\"><img src=\"images/spacer.gif\" width=\"205\" height=\"1\" border=\"0\" alt=\"\"></td>\r\n\t</tr>\r\n"  );

		// Each group becomes one table row, headed by groups[g][0][0].
		for ( int g = 0; g < groups.length; g++ ) {

            out.print(  "\t\r\n\t<tr>\r\n\t\t<td width=\"15\"></td>\r\n\t\t<td valign=\"top\">\r\n\t\t\t<span class=\"title\"><b>"  );
            out.print(  String.valueOf( groups[g][0][0] ) );
            out.print(  "</b></span><br>\r\n\t\t\t<span style=\"line-height: 0.90\">\r\n"  );

			// Starts at 1 because element 0 holds only the heading; each later pair is a label
			// then a file, so groups[0][1] gives the link home to page=home_help.html.
			for ( int i = 1; i < groups[g].length; i++ ) {

            out.print(  "\t\t\t\t&nbsp;&nbsp;<a href=\""  );
            out.print(  String.valueOf( request.getContextPath() ) );
            // With context path /ctx and the first entry, the href is
            // /ctx/admin/help/helpContent.jsp?page=home_help.html.
            out.print(  "/admin/help/helpContent.jsp?page="  );
            out.print(  String.valueOf( groups[g][i][1] ) );
            out.print(  "\">"  );
            // Labels are printed raw, so the &nbsp; entities inside them render as non-breaking
            // spaces that keep two-word labels on one line.
            out.print(  String.valueOf( groups[g][i][0] ) );
            out.print(  "</a><BR>\r\n"  );

			}

            out.print(  "\t\t\t</span>\r\n\t\t\t<br><img src=\"images/spacer.gif\" height=\"6\"><br>\r\n\t\t</td>\r\n\t</tr>\r\n"  );

		}

            // A last row holding a spacer of 100% height stretches the colored column down to the
            // bottom of the frame.
            out.print(  "\r\n\t<tr>\r\n\t\t<td width=\"15\"></td>\r\n\t\t<td height=\"100%\"><img src=\"images/spacer.gif\" width=\"1\" height=\"100%\" border=\"0\" alt=\"\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n</body>\r\n</html>"  );
        } catch (Throwable e) {
            pageContext.handlePageException(e);
            // Returns after handling the error; finally still flushes and releases the context.
            return;
        } finally {
            out.flush();
            factory.releasePageContext(pageContext);
        }
    }
}
