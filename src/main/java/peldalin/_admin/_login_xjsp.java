/*
 * Renders the administration login page as HTML. The user-agent header sets the text field size
 * and the bottom spacer height. The "failed" request parameter, together with whether a session
 * already exists, decides whether an error row is shown. The form then posts j_username and
 * j_password to j_security_check. Every stylesheet and image URL is prefixed with the request's
 * context path. The page context is obtained before any output and released in the finally block,
 * and any Throwable goes to the page context's exception handler.
 */
package peldalin._admin;

import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

public final class _login_xjsp extends com.newatlanta.servletexec.JspHttpJspPage
{

   /**
    * Mapper built with an empty parameter array. It is wrapped around the page's EL context at the
    * start of every request.
    */
   private FunctionMapperImpl jsp_na_func_mapper = new FunctionMapperImpl(
      new JspFunctionMapperParam[] {});

   public void _jspService(javax.servlet.http.HttpServletRequest request, 
           javax.servlet.http.HttpServletResponse response)
           throws javax.servlet.ServletException, java.io.IOException
   {
	// Set before the writer is obtained or anything is printed, so the declared ISO-8859-1 charset
	// applies to the whole page.
	response.setContentType("text/html; charset=iso-8859-1");
	javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
	// The false argument asks for no session, so this page never creates one itself. That is what
	// lets the getSession(false) check below tell a rejected login apart from a missing session.
	javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
				"null", false, 8, true);
	pageContext.getServletConfig();
	javax.servlet.ServletContext application = pageContext.getServletContext();
                Object page = this;
	javax.servlet.jsp.JspWriter out = pageContext.getOut();

	try
        {
		_jspxFactory.getJspApplicationContext(application).getExpressionFactory();
                new ELContextWrapper(
                    pageContext.getELContext(), jsp_na_func_mapper);
	
		out.print("\r\n\r\n");


	
// Shrink the input fields and the bottom spacer for Internet Explorer.
boolean isIE = false;
// The defaults are an 18-character field and a 5-pixel spacer, kept for every agent that does not
// match MSIE.
int inputSize = 18;
int spacer = 5;

{
    String ua = request.getHeader("user-agent");
    // The test is > 0, not >= 0, so a header that starts with "MSIE" at index 0 is not matched. A
    // header such as "Mozilla/4.0 (compatible; MSIE 7.0; ...)" has it later and switches the
    // values to 17 and 0.
    if ( ua != null && ua.indexOf("MSIE") > 0 ) {
        isIE = true;
        inputSize = 17;
        spacer = 0;
    }
}    	




// Retrieve any error messages
String errorMessage = null;
// Only the parameter's presence matters; any value, including an empty one, counts as a failed
// attempt.
if (request.getParameter("failed") != null) 
{
    // getSession(false) never creates a session. A live session means the login was tried and
    // rejected, and no session means there was none to bind the login to.
    if (request.getSession(false) != null) {
        errorMessage = "Invalid username or password. Please try again.";
    } else {
        errorMessage = "Failed to retrieve session. Either cookies are disabled or this page was accessed directly.";
    }
}



		// The context path is printed before each resource path so the links resolve under the
		// application's mount point. For the root context it is empty and the paths start at
		// "/login/...".
		out.print("\r\n\r\n<html>\r\n<head>\r\n\t<title>ServletExec Administration Login Page</title>\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
		out.print( String.valueOf(request.getContextPath()) );
		// The onload handler puts the cursor in the username field. The form's action and field
		// names follow the standard servlet form-login convention of j_security_check, j_username
		// and j_password.
		out.print("/login/styleIE.css\">\r\n</head>\r\n\r\n<body bgcolor=\"#DCE0C7\" leftmargin=\"0\" topmargin=\"0\" onload=\"document.loginForm.j_username.focus()\">\r\n<div style=\"margin: 10%\" valign=\"middle\" align=\"center\">\r\n\r\n<form method=\"POST\" action=\"j_security_check\" name=\"loginForm\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" align=\"center\">\r\n\t<tr>\t\t\r\n\t\t<td width=\"193\" height=\"40%\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"193\" height=\"40%\" border=\"0\"></td>\r\n\t\t\r\n\t\t<td width=\"10\" height=\"40%\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"10\" height=\"40%\" border=\"0\"></td>\r\n\t\t\r\n\t\t<td height=\"40%\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"193\" height=\"40%\" border=\"0\"></td>\r\n\t</tr>\r\n\r\n");
 // The extra row spans all three columns and appears only when one of the two messages was chosen
 // above.
 if (errorMessage != null) { 
		out.print("\r\n\r\n\t<tr>\r\n\t\t<td colspan=\"3\" height=\"10\" class=\"loginFailed\" nowrap>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		// errorMessage can only hold one of the two literal strings set above, so it is printed
		// unchanged.
		out.print( String.valueOf(errorMessage) );
		out.print("</td>\r\n\t</tr>\r\n\t\r\n");
 } 
		out.print("\r\n\t\r\n\t<tr>\t\t\r\n\t\t<td width=\"193\" height=\"148\" align=\"left\" valign=\"bottom\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/loginLogo.jpg\" width=\"193\" height=\"148\" border=\"0\" alt=\"\"></td>\r\n\t\t\r\n\t\t<td width=\"10\" height=\"148\" align=\"left\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"10\" height=\"148\" border=\"0\"></td>\r\n\t\t\r\n\t\t<td class=\"loginNormal\" align=\"left\" valign=\"bottom\">\t\r\n\t\t\t<b>Username:</b><br>\r\n\t\t\t<input type=\"text\" size=\"");
		// Prints 17 or 18, and the password field below gets the same size.
		out.print( String.valueOf(inputSize) );
		out.print("\" name=\"j_username\"><br>\r\n\t\t\t\r\n\t\t\t<img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"1\" height=\"3\" border=\"0\"><br>\r\n\t\t\t\r\n\t\t\t<b>Password:</b><br>\r\n\t\t\t<input type=\"password\" size=\"");
		out.print( String.valueOf(inputSize) );
		out.print("\" name=\"j_password\"><br>\r\n\t\t\t\r\n\t\t\t<img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"1\" height=\"18\" border=\"0\"><br>\r\n\t\t\t\r\n\t\t\t<input class=\"loginButton\" type=\"submit\" name=\"submit\" value=\"Login\"><br>\r\n\t\t\t\r\n\t\t\t<img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"1\" height=\"");
		// Height of the last spacer: 0 pixels for MSIE agents, otherwise 5.
		out.print( String.valueOf(spacer) );
		out.print("\" border=\"0\">\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t\r\n\t<tr>\t\r\n\t\t<td class=\"loginDisclaim\" valign=\"top\" colspan=\"3\">\r\n\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;   Version ");
		out.print( String.valueOf(com.newatlanta.servletexec.ServletExec.getVersion()) );
		out.print("<br>\r\n\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;   Copyright &copy; 1997-2008 Sample Vendor Corp.<br>\r\n\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;   All rights reserved.\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t\r\n\t<tr>\t\r\n\t\t<td width=\"193\" height=\"100%\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"193\" height=\"100%\" border=\"0\"></td>\r\n\t\t\r\n\t\t<td width=\"10\" height=\"100%\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"10\" height=\"100%\" border=\"0\"></td>\r\n\t\t\r\n\t\t<td height=\"100%\"><img src=\"");
		out.print( String.valueOf(request.getContextPath()) );
		out.print("/login/images/spacer.gif\" width=\"193\" height=\"100%\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form>\r\n\r\n</div>\r\n</body>\r\n</html>\r\n");
	
	

        } 
        catch (Throwable t) 
        {
		// The handler receives every failure, including Errors. The return is followed by the
		// finally block, which still flushes and releases.
		pageContext.handlePageException(t);
		return;
	} finally {
		// Runs on both success and failure. The writer is flushed before the page context is
		// released, because after release neither out nor pageContext may be used.
		out.flush();
		_jspxFactory.releasePageContext(pageContext);
	}

      }

 }
