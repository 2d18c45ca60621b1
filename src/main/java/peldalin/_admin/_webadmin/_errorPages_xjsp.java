/*
 * Renders the admin page for editing a web application's error-page mappings as an HTML form that
 * posts to the SetErrorPages path under the admin URL prefix. _jspService reads request attributes
 * set earlier (the application info, a write-error flag, a message and the admin prefix), then
 * prints the page top to bottom: header and help link, an optional message and error banner, a
 * table of HTTP-code mappings, a table of exception mappings, and the footer. Each table begins
 * with one blank input row, followed by one prefilled row per existing mapping, and the prefilled
 * values pass through escapeHtml. Any Throwable raised while rendering goes to the page context's
 * exception handling, and the writer is flushed and the page context released on every path.
 */
package peldalin._admin._webadmin;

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

public final class _errorPages_xjsp extends JspHttpJspPage
    implements JspFileDependencies {

  /**
   * Each entry pairs the path of an included fragment with a long value. The array is built once
   * per page instance, and getFileDependencies returns this same array on every call.
   */
  private JspFileDependency[] fileDependencies = new JspFileDependency[] {
    new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L ),
    new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L ),
    new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L ),
    new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L ),
    new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000L ),
    new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L ),
  };

  public JspFileDependency[] getFileDependencies() {
    return fileDependencies;
  }

    /**
     * Built with an empty parameter array, so no EL functions are mapped for this page. Its only
     * use is wrapping the EL context in _jspService.
     */
    private FunctionMapperImpl funcMapper =
      new FunctionMapperImpl( new JspFunctionMapperParam[] {}  );

    // Escapes text written into an HTML attribute value.
    private static String escapeHtml( String s ) {
      // The capacity is only a starting size, and the builder grows as entities are added. For
      // example, a"b (3 chars) becomes a&quot;b (8 chars). Passing null throws
      // NullPointerException.
      StringBuilder sb = new StringBuilder( s.length() );
      // Each of the five listed characters becomes its entity and every other character is copied
      // unchanged. For example, <a & 'b'> becomes &lt;a &amp; &#39;b&#39;&gt;.
      for ( int i = 0; i < s.length(); i++ ) {
        char c = s.charAt( i );
        switch ( c ) {
          case '&': sb.append( "&amp;" ); break;
          case '<': sb.append( "&lt;" ); break;
          case '>': sb.append( "&gt;" ); break;
          case '"': sb.append( "&quot;" ); break;
          case '\'': sb.append( "&#39;" ); break;
          default: sb.append( c );
        }
      }
      return sb.toString();
    }

    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws ServletException, IOException
    {
      // The content type and charset are set before the page context and its writer are obtained
      // and before any output is written.
      response.setContentType("text/html; charset=iso-8859-1");
      JspFactory   defaultFactory = JspFactory.getDefaultFactory();
      // The false argument asks for no session for this page. The true argument turns on
      // autoflush, so a full buffer is flushed instead of raising an error.
      PageContext  pageContext    =
        defaultFactory.getPageContext(this, request, response,
                          "null", false,
                          8, true);
      pageContext.getServletConfig();
      ServletContext application =
          pageContext.getServletContext();
      JspWriter  out         = pageContext.getOut();
      try {

        defaultFactory.getJspApplicationContext(application).getExpressionFactory();
        new ELContextWrapper( pageContext.getELContext(), funcMapper );



out.print( "\r\n\r\n" );

	// applInfo must be present, because getName and the mapping vectors are dereferenced below. If
	// it is absent, the resulting NullPointerException reaches the catch block and
	// handlePageException.
	ApplicationInfo applInfo = 
		(ApplicationInfo) request.getAttribute( "applInfo" );
		
	// The flag defaults to false when the attribute is missing. A value that is not a Boolean
	// throws ClassCastException, which is handled the same way.
	boolean writeError = false;
	Boolean writeErrorAttr = 
		(Boolean) request.getAttribute( "writeError" );
	if ( writeErrorAttr != null ) {
		writeError = writeErrorAttr.booleanValue();
	}
	
	// The flag's only use is choosing the input width at the inputSize assignment: 40 columns when
	// the user-agent header contains MSIE, otherwise 30.
	int isMsie = 0;
	String userAgent = request.getHeader( "user-agent" );
	if ( ( userAgent != null ) && ( userAgent.indexOf( "MSIE" ) > 0 ) ) {
		isMsie = 1;
	}
	
	String message = 
		(String) request.getAttribute( "message" );
	// The context path and this prefix are joined in front of every asset, help and form URL
	// below. For example, context /admin with prefix /wa gives the form action
	// /admin/wa/SetErrorPages.
	String webAppAdminPrefix = (String) request.getAttribute( "webAppAdminPrefix" );

out.print( "\r\n\r\n" );

// The suffix is appended to the application name in both the title element and the header bar.
String pageTitleSuffix  = ": Manage Error Pages";
String formAction       = webAppAdminPrefix + "/SetErrorPages";
String inputSize        = ( isMsie != 0 ) ? "40" : "30";
String helpPage         = "errorPages_help.html";
// helpLink is null here, so the first help branch is the one taken, and the help URL ends in
// ?page=errorPages_help.html with no link parameter.
String helpLink         = null;

out.print( "\r\n\r\n" );
// The title text is printed between literal quote characters.
out.print( "<HTML>\r\n\r\n<head>\r\n\t<title>\"" );
out.print(String.valueOf(

	applInfo.getName() + pageTitleSuffix

));
out.print( "\"</title>\r\n\t<link rel=\"stylesheet\" href=\"" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix

));
out.print( "/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix

));
out.print( "/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"" );
out.print(String.valueOf(

	request.getContextPath()  + formAction 

));
out.print( "\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix 

));
out.print( "/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix 

));
out.print( "/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix

));
out.print( "/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t" );

		  		if ( helpLink == null ) {
		  
out.print( "\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage

));
out.print( "','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t" );

		  		} else {
		  		
out.print( "\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink

));
out.print( "','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t" );

		  		}
		  		
out.print( "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix 
	
));
out.print( "/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix 

));
out.print( "/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix 

));
out.print( "/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix 

));
out.print( "/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" );
out.print(String.valueOf(

	applInfo.getName() + pageTitleSuffix 

));
out.print( "</td>\r\n\t</tr>\r\n</table>\r\n\r\n" );

	// The message is written only when the attribute is set, and it goes into the page body as
	// given.
	if ( message != null ) {
	
out.print( "\r\n\t" );
out.print(String.valueOf( message ));
out.print( "\r\n" );

	}
	
out.print( "\r\n\t\t\r\n" );

	// The banner appears only when the request carried a true writeError attribute.
	if ( writeError == true ) {
	
out.print( "\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n" );

	}
	
out.print( "\t\t\r\n\t\r\n" );
out.print( "\r\n\r\n    " );
out.print( "<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">" );
// The empty row lets the user add a mapping. Each existing mapping then becomes its own
// errorCode/location input pair with the same field names.
out.print( "     \r\n\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">&nbsp;&nbsp;HTTP Error Code</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">&nbsp;&nbsp;Location</td>\r\n\t</tr>\r\n\t\t\r\n\t<tr><td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
out.print(String.valueOf( inputSize) );
out.print( "\" name=\"errorCode\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
out.print(String.valueOf( inputSize) );
out.print( "\" name=\"location\"></td>\r\n\t</tr>\r\n\t\r\n\t" );

 
		// Both vectors are read at the same index, so errorPageForCode needs at least as many
		// elements as errorCode, and all elements are cast to String. String.valueOf turns a null
		// element into the text null, so escapeHtml never receives null here.
		for ( int i = 0; i < applInfo.errorCode.size(); i++ ) { 
			String errorCode = (String) applInfo.errorCode.elementAt( i );
			String errorPage = (String) applInfo.errorPageForCode.elementAt( i );
		
out.print( "\t  \r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
out.print(String.valueOf( inputSize) );
out.print( "\" name=\"errorCode\" value=\"" );
out.print(escapeHtml(String.valueOf( errorCode)) );
out.print( "\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
out.print(String.valueOf( inputSize) );
out.print( "\" name=\"location\" value=\"" );
out.print(escapeHtml(String.valueOf( errorPage)) );
out.print( "\"></td> \r\n\t</tr>\r\n\t\r\n\t" );

		}
		
out.print( "\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t" );
out.print( "\t\t</table>\r\n\t</td></tr>\r\n</table>" );
out.print( "\r\n\t\t\r\n\t" );
out.print( "<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">" );
// This table reuses the name location for its inputs. Browsers submit same-named fields in
// document order, so the code-table locations come before the exception-table locations.
out.print( "\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\t\t\t\r\n    <tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Java Exception</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Location</td>\r\n\t</tr>\r\n\t\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
out.print(String.valueOf( inputSize) );
out.print( "\" name=\"exception\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
out.print(String.valueOf( inputSize) );
out.print( "\" name=\"location\"></td>\r\n\t</tr>\r\n\t\t\r\n\t" );

	 
		// The same rule applies here: errorPageForException is read at each index of
		// errorException, so it must be at least as long.
		for ( int i = 0; i < applInfo.errorException.size(); i++ ) {
			String exceptionName = (String) applInfo.errorException.elementAt( i );
			String exceptionPage = (String) applInfo.errorPageForException.elementAt( i );
		
out.print( "\t\r\n\t\t  \r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
out.print(String.valueOf( inputSize) );
out.print( "\" name=\"exception\" value=\"" );
out.print(escapeHtml(String.valueOf( exceptionName)) );
out.print( "\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
out.print(String.valueOf( inputSize) );
out.print( "\" name=\"location\" value=\"" );
out.print(escapeHtml(String.valueOf( exceptionPage)) );
out.print( "\"></td> \r\n\t</tr>\r\n\t\t\r\n\t" );

		}
		
// Reset restores the values printed into the fields above, not empty fields.
out.print( "\r\n\t\r\n\t<tr>\r\n\t\t<td class=\"tdnormal\" colspan=\"3\"><p>&nbsp;<input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<input class=\"button\" type=\"reset\" value=\"Reset\"></td>\r\n\t</tr>\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n    " );
out.print( "\t\t</table>\r\n\t</td></tr>\r\n</table>" );
out.print( "     \r\n\r\n" );
// The footer's image URLs are built from the same context path and prefix as the header.
out.print( "<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix

));
out.print( "/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"" );
out.print(String.valueOf(

	request.getContextPath() + webAppAdminPrefix

));
out.print( "/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Software Co.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>" );
out.print( "\r\n" );

      } catch( Throwable e ) {
          // Any Throwable from rendering, including the cast and null cases above, goes to
          // handlePageException. The return ends the method, but the finally block still runs.
          pageContext.handlePageException( e );
          return;
      }
      finally {
        // The writer belongs to the page context, so buffered output is flushed before the context
        // is handed back to the factory.
        out.flush();
        defaultFactory.releasePageContext(pageContext);
      }
  }
}
