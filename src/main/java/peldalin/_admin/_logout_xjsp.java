/*
 * Ends the current session and renders a logout page whose message depends on the web
 * application's configured authentication method. A null method or "NONE" means the application is
 * not protected. "BASIC" and "CLIENT-CERT" mean the user must close the browser. Any other value
 * reports a successful logout with a link back. The page layout, context-path-prefixed URLs, and
 * page-context acquire, handle and release steps match the login page.
 */
package peldalin._admin;

import com.newatlanta.servletexec.ApplServletContext;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

public final class _logout_xjsp extends com.newatlanta.servletexec.JspHttpJspPage {

   private FunctionMapperImpl jsp_na_func_mapper = new FunctionMapperImpl(
      new JspFunctionMapperParam[] {});

   public void _jspService(javax.servlet.http.HttpServletRequest request, 
           javax.servlet.http.HttpServletResponse response)
           throws javax.servlet.ServletException, java.io.IOException
   {
	response.setContentType("text/html; charset=iso-8859-1");
	javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
	// The true argument requires a session, so getSession() below returns one, creating it if
	// needed. The invalidate call therefore never runs on null.
	javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
				"null", true, 8, true);
	pageContext.getServletConfig();
	javax.servlet.ServletContext application = pageContext.getServletContext();
                Object page = this;
	javax.servlet.jsp.JspWriter out = pageContext.getOut();
	                javax.servlet.http.HttpSession session = pageContext.getSession();

	try
        {
		_jspxFactory.getJspApplicationContext(application).getExpressionFactory();
                new ELContextWrapper(
                    pageContext.getELContext(), jsp_na_func_mapper);



// The session is invalidated before any output is written. It is not touched again during this
// request, since invalidated sessions reject most further calls.
session.invalidate();

boolean noLogout = false;
boolean closeBrowser = false;
    
// The cast requires the servlet context to be the container's ApplServletContext. The authMethod
// field is read directly and may be null.
String authMethod = ((ApplServletContext)application).getApplicationInfo().authMethod;
// Null is tested first so equals is never called on a null reference, and a missing method is
// treated the same as "NONE".
if (authMethod == null || authMethod.equals("NONE")) {
    noLogout = true;
} else if (authMethod.equals("BASIC") || authMethod.equals("CLIENT-CERT")) {
    closeBrowser = true;
}



		out.print("\r\n\r\n<html>\r\n<head>\r\n\t<title>ServletExec Administration Logout Page</title>\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/styleIE.css\">\r\n</head>\r\n\r\n<body bgcolor=\"#DCE0C7\" leftmargin=\"0\" topmargin=\"0\">\r\n<div style=\"margin: 10%\" valign=\"middle\" align=\"center\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" align=\"center\">\r\n\t<tr>\t\t\r\n\t\t<td width=\"193\" height=\"40%\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"193\" height=\"40%\" border=\"0\"></td>\r\n\t\t\r\n\t\t<td width=\"10\" height=\"40%\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"10\" height=\"40%\" border=\"0\"></td>\r\n\t\t\r\n\t\t<td height=\"40%\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		// The third column is 250 pixels wide here, against 193 on the login page, to fit the
		// longer messages.
		out.print("/login/images/spacer.gif\" width=\"250\" height=\"40%\" border=\"0\"></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\t\t\t\r\n\t\t<td width=\"193\" height=\"148\" align=\"left\" valign=\"bottom\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/loginLogo.jpg\" width=\"193\" height=\"148\" border=\"0\" alt=\"\"></td>\r\n\t\t\r\n\t\t<td width=\"10\" height=\"148\" align=\"left\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"10\" height=\"148\" border=\"0\"></td>\r\n\t\t\r\n\t\t<td class=\"loginNormal\" align=\"left\" valign=\"middle\" nowrap>\r\n\t\t\t");
 // The two flags are set in mutually exclusive branches, so at most one is true. Exactly one of
 // the three messages is printed.
 if (noLogout) { 
		out.print("\t\r\n\t\t\t\t\t\r\n\t\t\t\tThe ServletExec Administration web application<br>\r\n\t\t\t\tis not protected so you cannot logout.\r\n\t\t\t\r\n\t\t\t");
 } else if (closeBrowser) { 
		out.print("\t\r\n\t\t\t\t\t\r\n\t\t\t\tTo logout from the ServletExec Administration<br>\r\n\t\t\t\tweb application, you must close the browser.\r\n\t\t\t\r\n\t\t\t");
} else { 
		// Reached for any method other than those tested above, for example "FORM". The relative
		// link ./ points back to the current directory.
		out.print("\r\n\t\t\t\t\r\n\t\t\t\tYou have successfully logged out from the<br>\r\n\t\t\t\tServletExec Administration web application.\r\n\t\t\t\t<br>\r\n\t\t\t\t<a href='./'>Login again</a>\r\n\r\n\t\t\t");
 } 
		out.print("\t\t\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t<tr>\t\t\r\n\t\t<td class=\"loginDisclaim\" valign=\"top\" colspan=\"3\">\r\n\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;   Version ");
		out.print( String.valueOf(com.newatlanta.servletexec.ServletExec.getVersion()) );
		out.print("<br>\r\n\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;   Copyright &copy; 1997-2008 Sample Vendor Corp.<br>\r\n\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;   All rights reserved.\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t<tr>\t\t\r\n\t\t<td width=\"193\" height=\"100%\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"193\" height=\"100%\" border=\"0\"></td>\r\n\t\t\r\n\t\t<td width=\"10\" height=\"100%\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"10\" height=\"100%\" border=\"0\"></td>\r\n\t\t\r\n\t\t<td height=\"100%\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"250\" height=\"100%\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n</body>\r\n</html>\r\n");
	
	


	} catch (Throwable t) {
		// Any Throwable from the invalidate call, the cast or the rendering is routed here. The
		// finally block still runs after the return.
		pageContext.handlePageException(t);
		return;
	} finally {
		// Flushes before releasing the page context, on both the normal and the exception path.
		out.flush();
		_jspxFactory.releasePageContext(pageContext);
	}

      }

 }
