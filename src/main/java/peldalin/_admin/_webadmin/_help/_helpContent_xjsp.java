/*
 * Renders one help document inside a white bordered layout for the main frame. The page request
 * parameter names a file under the admin prefix's help directory, which is included into the inner
 * table when it has no ".." sequence. A grey header cell sits above it, only 1 pixel tall for user
 * agents containing MSIE and 15 otherwise.
 */
package peldalin._admin._webadmin._help;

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

public final class _helpContent_xjsp extends JspHttpJspPage {

    //use the default function mapper implementation
    private FunctionMapperImpl jsp_na_func_mapper = 
        new FunctionMapperImpl(new JspFunctionMapperParam[]{});

    public void _jspService( HttpServletRequest request,
                 HttpServletResponse response )
        throws ServletException, IOException {

        // Set default response content type
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory factory = JspFactory.getDefaultFactory();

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
        _helpContent_xjsp page = this;
        JspWriter out = pageContext.getOut();

        try {
            factory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);
            
            out.print(  "\r\n\r\n"  );

	String webAppAdminPrefix = (String)request.getAttribute( "webAppAdminPrefix" );
	// Only pageStr decides what is included below.
	String pageStr = request.getParameter( "page" );
	String link = request.getParameter( "link" );

	boolean bMSIE = false;
	String userAgent = request.getHeader( "user-agent" );
	
	if ( userAgent != null ) {
		// indexOf returns -1 when absent and 0 for a match at the start, so only a match past the
		// first character sets the flag.
		if ( userAgent.indexOf( "MSIE" ) > 0 ) {
			bMSIE = true;
		}
	}

	// Height in pixels of the grey header cell's spacer image.
	int headerHeight = 15;
	
	if ( bMSIE ) {
		// Microsoft Internet Explorer
		headerHeight = 1;
	}

            // The stylesheet link is built from the context path and admin prefix, like the links
            // in contents.jsp.
            out.print(  "\r\n\r\n<html>\r\n\r\n<head>\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/styleIE.css\">\r\n</head>\r\n\r\n<body bottommargin=\"0\" leftmargin=\"20\" rightmargin=\"0\" topmargin=\"0\">\r\n\r\n<table bgcolor=\"#FFFFFF\" border=\"8\" cellspacing=\"12\" cellpadding=\"12\" width=\"100%\">\r\n<tr>\r\n\t<td width=\"100%\">\r\n\t\t<table bgcolor=\"#FFFFFF\" border=\"0\" cellspacing=\"0\" cellpadding=\"12\" width=\"95%\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td bgcolor=\"#E5E5E5\"><img src=\"images/spacer.gif\" width=\"350\" height=\""  );
            out.print(  String.valueOf( headerHeight ) );
            out.print(  "\" border=\"0\" alt=\"\"></td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t"  );
            // keep the included resource inside the help directory
            if ( pageStr == null || pageStr.indexOf( ".." ) < 0 ) {
            // Includes the resource at the admin prefix plus /help/ plus the page value, resolved
            // from the context root. Flush is false, so buffered markup is not flushed first. For
            // example, page=roles_help.html includes prefix/help/roles_help.html, and any value
            // with ".." skips the include, leaving the table body empty.
            pageContext.include( String.valueOf( webAppAdminPrefix + "/help/" + pageStr  ), false );
            }
            // The closing tags are written whether or not the include ran, so the markup stays
            // balanced.
            out.print(  "\r\n\t\t\t\r\n\t\t</table>\r\n\t</td>\r\n</tr>\r\n</table>\r\n\r\n</body>\r\n\r\n</html>"  );
        } catch (Throwable e) {
            // Exceptions thrown by the included resource also land here and go to the page
            // context's error handling.
            pageContext.handlePageException(e);
            return;
        } finally {
            out.flush();
            factory.releasePageContext(pageContext);
        }
    }
}
