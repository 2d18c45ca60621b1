/*
 * Renders a table of log lines that the caller puts into the request: an args array whose first
 * two elements fill the heading, and a Vector named lines whose elements each become one
 * HTML-encoded row. No session is requested. Failures go to handlePageException, and the finally
 * block flushes output and releases the page context.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _viewLogEntries_xjsp extends JspHttpJspPage
	implements JspFileDependencies
{

	private JspFileDependency[] fileDependencies = new JspFileDependency[] {
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
		new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L)};

	public JspFileDependency[] getFileDependencies()
	{
		return fileDependencies;
	}
	private FunctionMapperImpl funcMapper = new FunctionMapperImpl(new JspFunctionMapperParam[] {
});
	

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		response.setContentType("text/html; charset=iso-8859-1");
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// needsSession is false, so this page neither creates nor uses a session.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
		pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		_viewLogEntries_xjsp page = this;
		JspWriter out = pageContext.getOut();
		try {
		_jspxFactory.getJspApplicationContext(application).getExpressionFactory();
		new ELContextWrapper(pageContext.getELContext(), funcMapper);
	out.print("\r\n\r\n");
	out.print("\r\n\r\n");
	// Both attributes are required: a null args or lines, or an args array with fewer than two
	// elements, throws and reaches handlePageException.
	Object[] args = (Object[])request.getAttribute("args");
	java.util.Vector lines = (java.util.Vector)request.getAttribute("lines");
	out.print("\r\n\r\n\t");
	out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
	out.print("\r\n\r\n\t<tr class=\"seperator\"><td></td></tr>\t\r\n\t<tr>\t\r\n\t\t<td class=\"tdHeader\">");
	// Example: args {50, "server.log"} produces "Displaying the last 50 entries of server.log."; a
	// null element prints as "null".
	out.print(String.valueOf("Displaying the last " + args[0] + " entries of " + args[1] + "."));
	out.print("</td>\r\n\t</tr>\r\n\t\t\t\t\r\n\t");
 	// Rows follow the Vector's order; an empty Vector leaves only the heading between the
 	// separator rows.
 	for (int i=0; i < lines.size(); i++)
	{ 
		out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\"><tt>");
		// Each element is cast to String, so any other element type throws; encodeHTML is applied
		// before the text goes inside the tt tag.
		out.print(String.valueOf(com.newatlanta.servletexec.AdminServlet.encodeHTML((String)lines.elementAt(i))));
		out.print("</tt></td>\r\n\t</tr>\r\n\t\r\n\t");
}
	out.print("\r\n\r\n\t<tr class=\"seperator\"><td></td></tr>\t\r\n\t\t\t\t\r\n\t");
out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
	out.print("\r\n\r\n");
	out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
	out.print(String.valueOf(request.getContextPath()));
	out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
	out.print(String.valueOf(request.getContextPath()));
	out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
	out.print("\r\n");
		} catch (Throwable t) {
			// Any Throwable thrown while writing is handed to the page context.
			pageContext.handlePageException(t);
		} finally {
			out.flush();
			_jspxFactory.releasePageContext(pageContext);
		}
	}
}
