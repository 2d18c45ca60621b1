/*
 * Serves the top-level administration frameset: a fixed 205-pixel left frame named "contents" and
 * a right frame named "main". Both frame sources are built by prefixing the request's context
 * path. Browsers without frame support get a noframes fallback that shows the product name
 * followed by " Admin". It uses the same flow as the other pages: get a page context, print the
 * markup, and flush and release in finally.
 */
package peldalin._admin;

import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ProductInfo;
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

	/**
	 * The parameter array is empty, so no EL functions are available to this page.
	 */
	private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[] {
	});


	public void _jspService( HttpServletRequest request, HttpServletResponse response)
		 throws ServletException, IOException {

		response.setContentType("text/html; charset=iso-8859-1");
		JspFactory _jspFactory = JspFactory.getDefaultFactory();
		// No session is requested, so building the frameset never requires one.
		PageContext pageContext = _jspFactory.getPageContext(this, request, response, "null", false, 8, true);
		pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		Object page = this;
		JspWriter out = pageContext.getOut();

		try {
			_jspFactory.getJspApplicationContext(
				application).getExpressionFactory();

			ELContextWrapper elContext = new ELContextWrapper(pageContext.getELContext(), functionMapper);

			// The frame names are the targets that links in other pages can use. Example: with
			// context path "/se", the frames load "/se/admin/contents.jsp" and
			// "/se/admin/about.jsp".
			out.print("\r\n\r\n<html>\r\n<head><title>ServletExec Administration</title></head>\r\n\r\n<frameset cols=\"205, *\">\r\n\r\n<frame src=\"");
			out.print(String.valueOf(request.getContextPath()));
			out.print("/admin/contents.jsp\" name=\"contents\" marginwidth=\"0\" marginheight=\"0\" scrolling=\"yes\">\r\n\r\n<frame src=\"");
			out.print(String.valueOf(request.getContextPath()));
			out.print("/admin/about.jsp\" name=\"main\" marginwidth=\"0\" marginheight=\"0\" scrolling=\"yes\" >\r\n\r\n<noframes>\r\n\t<body bgcolor=\"#2D5353\" alink=\"#336699\" leftmargin=\"0\" topmargin=\"0\"><div align=\"center\">\r\n\t<p style=\"font-family: tahoma, arial, sans-serif\"; \"color: #2D5353\"; \"font-size: 12pt\"; \"font-weight: bold;\" >");
			// String.valueOf turns a null constant into the text "null" instead of throwing.
			out.print(String.valueOf(ProductInfo.PRODUCT_NAME));
			out.print(" Admin</p>\r\n\t</div>\r\n\t<p style=\"font-family: tahoma, arial, sans-serif\"; \"color: #2D5353\"; \"font-size: 10pt\"; >\r\n\tServletExec's Administration pages require a frames-capable browser. We recommend one of the following:\r\n\t<UL><A HREF=\"http://home.netscape.com/\">Netscape Navigator</A> (version 3.0 or higher)<BR>\r\n\t<A HREF=\"http://www.microsoft.com/\">Microsoft Internet Explorer</A> (version 3.0 or higher)</UL>\r\n\tPlease download and install one of these browsers now.</p>\t\r\n\t</body>\r\n</noframes>\r\n</frameset>\r\n</html>");
			out.print("\r\n");			
		} catch( Throwable e ) {
			pageContext.handlePageException(e);
		} finally {
			// The flush runs in finally, so partial output still reaches the client after an
			// exception has been handled.
			out.flush();
			_jspFactory.releasePageContext(pageContext);
		}

	}

}
