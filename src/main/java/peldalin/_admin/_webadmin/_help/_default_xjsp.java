/*
 * Builds the help frameset: a logo frame, a top banner, the contents column from contents.jsp and
 * a main frame showing helpContent.jsp. The page and link request parameters choose the document
 * and anchor for the main frame, with home_help.html used when no page is given. Clients whose
 * user agent contains MSIE get a visible frame border. The main frame's URL is entity-escaped
 * before being written inside an HTML attribute.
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

public final class _default_xjsp extends JspHttpJspPage {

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
        _default_xjsp page = this;
        JspWriter out = pageContext.getOut();

        try {
            factory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);
            
            out.print(  "\r\n\r\n"  );

	String webAppAdminPrefix = (String)request.getAttribute( "webAppAdminPrefix" );
	// An absent page parameter falls back to home_help.html, so the main frame always has a
	// document to load.
	String pageStr = request.getParameter( "page" );
	
	if ( pageStr == null ) {
		pageStr = "home_help.html";
	}
	
	// With context /ctx, prefix /webadmin, page roles_help.html and link top, mainSrc becomes
	// /ctx/webadmin/help/helpContent.jsp?page=roles_help.html#top.
	String mainSrc = request.getContextPath() + webAppAdminPrefix + "/help/helpContent.jsp?page=" + pageStr;
	String link = request.getParameter( "link" );
	
	if ( link != null ) {
		mainSrc += "#" + link;
	}
		
	boolean bMSIE = false;
	String userAgent = request.getHeader( "user-agent" );
	
	if ( userAgent != null ) {
		// The flag is set only when MSIE occurs past the first character, since a match at index 0
		// gives 0 and fails the test.
		if ( userAgent.indexOf( "MSIE" ) > 0 ) {
			bMSIE = true;
		}
	}

	int msieFrameBorder = 0;
	
	if ( bMSIE ) {
		// frame border is only turned on for Internet Explorer
		msieFrameBorder = 1;
	}

	// request parameters end up inside an HTML attribute
	mainSrc = mainSrc.replace( "&", "&amp;" ).replace( "\"", "&quot;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );

            // The 220 column width matches the 220-wide table drawn by contents.jsp, and the 65
            // row height holds the logo and top banner. The escaped mainSrc is written further
            // down.
            out.print(  "\r\n\r\n<html>\r\n\r\n<frameset  cols=\"220,*\" rows=\"65,*\" frameborder=\""  );
            out.print(  String.valueOf( msieFrameBorder ) );
            out.print(  "\" bordercolor=\"#8B0A0A\">\r\n    <frame name=\"left_top\"\tsrc=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/logo_top.html\"\tmarginwidth=\"0\" marginheight=\"0\" scrolling=\"no\" frameborder=\"0\">\r\n\t<frame name=\"top\"\t\tsrc=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print(  "/help/top.html\"\t\tmarginwidth=\"0\" marginheight=\"0\" scrolling=\"no\" frameborder=\"0\">\r\n    <frame name=\"left\"\t\tsrc=\""  );
            out.print(  String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            // The contents frame loads contents.jsp, whose base target sends its links into the
            // frame named main declared next.
            out.print(  "/help/contents.jsp\"\tmarginwidth=\"0\" marginheight=\"0\" scrolling=\"yes\" frameborder=\"0\">\r\n\t<frame name=\"main\"\t\tsrc=\""  );
            out.print(  String.valueOf( mainSrc ) );
            out.print(  "\"\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tmarginwidth=\"0\" marginheight=\"0\" scrolling=\"yes\" frameborder=\"0\">\r\n</frameset>\r\n\r\n</html>\r\n"  );
        } catch (Throwable e) {
            pageContext.handlePageException(e);
            return;
        } finally {
            out.flush();
            factory.releasePageContext(pageContext);
        }
    }
}
