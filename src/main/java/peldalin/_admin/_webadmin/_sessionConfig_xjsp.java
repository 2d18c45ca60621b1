/*
 * Renders the HTML form for viewing and changing one web application's session-tracking settings.
 * `_jspService` reads four request attributes (`applInfo`, `writeError`, `message`,
 * `webAppAdminPrefix`), which the code that forwards here must set. It then reads every value it
 * displays from the application's session manager configuration before any of the form is written.
 * Next it writes the page header, an optional message and an error banner, then a settings table
 * whose rows depend on the extension flags, on whether the .NET session manager is used, and on
 * whether cookies are enabled. The form posts to `webAppAdminPrefix + "/SetSessionConfiguration"`
 * under the context path, and the page context is always flushed and released at the end.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;
import com.newatlanta.servletexec.session.SESessionManagerConfiguration;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _sessionConfig_xjsp extends JspHttpJspPage implements JspFileDependencies {
     /**
      * Pairs each included page fragment path with a long value. `getFileDependencies` returns
      * this same array instance without copying it, so changing an element here changes what
      * callers see.
      */
     private JspFileDependency[] jsp_na_file_dependencies = {new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf" , 1150405327000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf" , 1150379609000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf" , 1147809492000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf" , 1147809492000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf" , 1147809492000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf" , 1166549965096L)};
    /**
     * Returns the file dependencies of this JSP page.
     * @return The file dependencies of this JSP page.
     */
    public JspFileDependency[] getFileDependencies() {
        // Returns the field itself, not a copy.
        return jsp_na_file_dependencies;
    }

    /**
     * Built with an empty parameter array, so no expression-language functions are mapped for this
     * page.
     */
    private FunctionMapperImpl jsp_na_func_mapper = new FunctionMapperImpl(new JspFunctionMapperParam[]{});
    /**
     * Runs the entire request in one pass, from page context setup through to release. All output
     * goes through `out`, and any `Throwable` is passed to the page context's error handling
     * rather than propagated.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, java.io.IOException {
        // Set before the page context and writer are obtained, so the writer uses the ISO-8859-1
        // charset declared here.
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory factory = JspFactory.getDefaultFactory();
        // Requests no session for this page (the `needsSession` argument is false) and turns
        // autoflush on. The matching `releasePageContext` call in the finally block hands this
        // context back to the factory.
        PageContext pageContext = factory.getPageContext(this, request, response, "null", false, 8, true);
        pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        Object page = this;
        JspWriter out = pageContext.getOut();
        try {
            
                factory.getJspApplicationContext(application).getExpressionFactory();
                new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);
            
            out.print("\r\n\r\n");
            
ApplicationInfo applInfo = (ApplicationInfo)request.getAttribute("applInfo");
boolean writeError = false;
// When the attribute is absent, `writeError` keeps its default of false and no error banner is
// written.
Boolean writeErrorFlag = (Boolean)request.getAttribute("writeError");
if (writeErrorFlag != null) writeError = writeErrorFlag.booleanValue();
int counter = 0;
String header = request.getHeader("user-agent"); // get user-agent header
if (header != null && header.indexOf("MSIE") > 0){
	boolean msie = true;
}
	String message = (String) request.getAttribute("message");
	// Both `message` and `webAppAdminPrefix` come only from request attributes.
	// `webAppAdminPrefix` is prepended to every stylesheet, script, image, help and form URL on
	// the page.
	String webAppAdminPrefix = (String)request.getAttribute("webAppAdminPrefix");

            out.print("\r\n");
            out.print("\r\n\r\n");
            
// The cast requires the wrapper's configuration to be an `SESessionManagerConfiguration`. Any
// other type throws `ClassCastException`, which the catch block handles.
SESessionManagerConfiguration config = 
	(SESessionManagerConfiguration)applInfo.getSessionManagerWrapper().getConfiguration();
String title = ": Configure Session Tracking";
// Relative to the context path. For example, with a prefix of `/admin` and context path `/ctx`,
// the form posts to `/ctx/admin/SetSessionConfiguration`.
String action = webAppAdminPrefix + "/SetSessionConfiguration";
boolean sessionTrackingEnabled = config.getSessionsEnabled();
boolean urlRewritingEnabled    = config.getUrlRewritingEnabled();
boolean protSwitchEnabled      = config.getProtSwitchRewriteEnabled();
boolean cookiesEnabled         = config.getCookiesEnabled();
boolean persistenceEnabled     = config.getPersistenceEnabled();
boolean cookieSecureEnabled    = config.getCookieSecureEnabled();
String swapDir                = config.getSwapDirectoryName();
// Integer division by 1000 turns the stored value into the seconds shown next to the field. For
// example, 30000 becomes 30, and 1500 is truncated to 1.
int swapInterval              = config.getSwapInterval()/1000;
int maxResidents              = config.getMaxResidents();
int maxSessions               = config.getMaxSessions();
// Same conversion as the swap interval. For example, 60000 is displayed as 60 seconds.
int invalidationInterval	   = config.getInvalidationInterval()/1000;
// Divides by 1000 and then by 60 to show whole minutes, truncating any remainder. For example,
// 1800000 → 1800 → 30, and 90000 → 90 → 1.
int sessionTimeout = config.getSessionTimeout()/1000/60;
String cookieName             = config.getCookieName();
String cookieComment          = config.getCookieComment();
String cookieDomain           = config.getCookieDomain();
// Shown exactly as stored, with no unit conversion, unlike the interval and timeout fields.
int cookieMaxAge		   = config.getCookieMaxAge();
String cookiePath             = config.getCookiePath();
String urlSessionIdPrefix	= config.getUrlSessionIdPrefix();
// The runtime class of the wrapped manager, not the wrapper's class. It is shown in the Manager
// Class Name field and submitted as `sessionManagerClassName`.
String name = applInfo.getSessionManagerWrapper().getWrappedManager().getClass().getName();

String helpPage = "sessionConfig_help.jsp";
String helpLink = null;
	
            out.print("\r\n\r\n");
            out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
            out.print( String.valueOf( applInfo.getName() + title ) );
            out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
            out.print( String.valueOf( request.getContextPath() + action ) );
            out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");

							// Chooses between the help URL with and without a `&link=` parameter.
							// Both branches open it through the `openHelpWindow` script from
							// `webadmin.js`.
							if ( helpLink == null ) { 
							
						
            out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage ) );
            out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");

							} else {
							
							
            out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink ) );
            out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");

					       		 }
					
            out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
            out.print( String.valueOf( applInfo.getName() + title ) );
            out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
	// The message is written verbatim between the header and the error banner, so any markup it
	// contains is rendered as HTML.
	if ( message != null ) {
            out.print("\r\n\t");
            out.print( String.valueOf( message ) );
            out.print("\r\n");
	}
            out.print("\r\n\t\t\r\n");
	// Shown only when the forwarding code set `writeError` to `Boolean.TRUE`, which signals that a
	// save attempt failed.
	if (writeError) {
            out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
	}
            out.print("\t\t\r\n\t\r\n");

            out.print("\r\n\r\n    ");
            out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
            out.print("\r\n\r\n    <tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n   \r\n    ");

// `&&` binds tighter than `||`, so this reads as `enabled || (auto && anyExist)`. For example,
// with extensions disabled, auto on and no session extensions present, the result is false. Only
// the Session Timeout row and the buttons then appear.
if (applInfo.getNaExtensionsEnabled() || applInfo.getAutoNaExtensions() && applInfo.anyNaSessionExtensionsExist) {
	
            out.print("\r\n\r\n    <tr>\r\n        <td align=\"right\" width=\"25%\" class=\"tdHeader\">Session Tracking:</td> \r\n\t");

		// Each on/off setting is a radio pair posting "true" or "false". The stored value decides
		// which button is pre-checked, so exactly one is selected when the page loads.
		if (sessionTrackingEnabled) {
		
            out.print("\r\n\t\t<td class=\"tdNormal\"><input type=radio name=\"sessiontracking\" value=\"true\" checked>Enabled\r\n\t\t<input type=radio name=\"sessiontracking\" value=\"false\">Disabled</td>\r\n\t");

		} else {
		
            out.print("\r\n\t\t<td class=\"tdNormal\"><input type=radio name=\"sessiontracking\" value=\"true\">Enabled\r\n\t\t<input type=radio name=\"sessiontracking\" value=\"false\" checked>Disabled</td>\r\n\t");

		}
		
            out.print("\r\n\t</tr>\r\n\t\r\n\t");

	    // With the .NET session manager, this hides the URL rewriting, protocol switch, cookies,
	    // persistence, residents, sessions, swap, invalidation and prefix rows. The Manager Class
	    // Name row after this block is still shown.
	    if ( !applInfo.isUsingDotNetSessionManager() ) {
	
            out.print("\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">URL Rewriting:</td>\r\n\t");

		    if (urlRewritingEnabled) {
		    
            out.print("\r\n\t\t<td class=\"tdNormal\"><input type=radio name=\"urlrewriting\" value=\"true\" checked>Enabled\r\n\t\t<input type=radio name=\"urlrewriting\" value=\"false\">Disabled</td>\r\n\t");

		    } else {
		    
            out.print("\r\n\t    <td class=\"tdNormal\"><input type=radio name=\"urlrewriting\" value=\"true\">Enabled\r\n\t    <input type=radio name=\"urlrewriting\" value=\"false\" checked>Disabled</td>\r\n\t");

		    }
		    
            out.print("\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdheader\">Protocol Switch Rewriting:</td>\r\n\t");

			if (protSwitchEnabled) {
			
            out.print("\r\n\t\t<td class=\"tdNormal\"><input type=radio name=\"protswitchrewriting\" value=\"true\" checked>Enabled\r\n\t\t<input type=radio name=\"protswitchrewriting\" value=\"false\">Disabled</td>\r\n\t");

			} else {
            out.print("\r\n\t\t<td class=\"tdNormal\"><input type=radio name=\"protswitchrewriting\" value=\"true\">Enabled\r\n\t\t<input type=radio name=\"protswitchrewriting\" value=\"false\" checked>Disabled</td>\r\n\t");

			}
			
            out.print("\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t<td align=\"right\" nowrap class=\"tdHeader\">Cookies:</td>\r\n\t");

		    if (cookiesEnabled) {
		    
            out.print("\r\n\t\t<td class=\"tdNormal\"><input type=radio name=\"cookies\" value=\"true\" checked>Enabled\r\n\t\t<input type=radio name=\"cookies\" value=\"false\">Disabled</td>\r\n\t");

		    } else {
		    
            out.print("\r\n\t\t<td class=\"tdNormal\"><input type=radio name=\"cookies\" value=\"true\">Enabled\r\n\t\t<input type=radio name=\"cookies\" value=\"false\" checked>Disabled</td>\r\n\t");

		    }
		    
            out.print("\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t<td align=\"right\" nowrap class=\"tdHeader\">Persistence:</td>\r\n\t");

		    if (persistenceEnabled) {
		    
            out.print("\r\n\t\t<td class=\"tdNormal\"><input type=radio name=\"persistence\" value=\"true\" checked>Enabled\r\n\t\t<input type=radio name=\"persistence\" value=\"false\">Disabled</td>\r\n\t");

		    } else {
		    
            out.print("\r\n\t    <td class=\"tdNormal\"><input type=radio name=\"persistence\" value=\"true\">Enabled\r\n\t    <input type=radio name=\"persistence\" value=\"false\" checked>Disabled</td>\r\n\t");

		    }

            // The numeric and text fields are prefilled with the values read at the top. Residents
            // and sessions are shown raw, while the swap and invalidation intervals were converted
            // to seconds above.
            out.print("\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">Maximum Residents:</td>\r\n\t    <td class=\"tdNormal\"><INPUT TYPE=text NAME=\"maxresidents\" VALUE=\"");
            out.print( String.valueOf( maxResidents ) );
            out.print("\" SIZE=4></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">Maximum Sessions:</td>\r\n\t    <td class=\"tdNormal\"><INPUT TYPE=text NAME=\"maxsessions\" VALUE=\"");
            out.print( String.valueOf( maxSessions ) );
            out.print("\" SIZE=4></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">Swap Directory:</td>\r\n\t    <td class=\"tdNormal\"><INPUT TYPE=text NAME=\"swapdirectory\" VALUE=\"");
            out.print( String.valueOf( swapDir ) );
            out.print("\" SIZE=70></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">Swap Interval:</td>\r\n\t    <td class=\"tdNormal\"><INPUT TYPE=text NAME=\"swapinterval\" VALUE=\"");
            out.print( String.valueOf( swapInterval ) );
            out.print("\" SIZE=4>&nbsp;Seconds</td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">Invalidation Interval:</td>\r\n\t    <td class=\"tdNormal\"><INPUT TYPE=text NAME=\"inavalidationinterval\" VALUE=\"");
            out.print( String.valueOf( invalidationInterval ) );
            out.print("\" SIZE=4>&nbsp;Seconds</td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">Embedded SessionID Prefix:</td>\r\n\t    <td class=\"tdNormal\"><INPUT TYPE=text NAME=\"urlSessionIdPrefix\" VALUE=\"");
            // Submitted under the field name `urlSessionIdPrefix`, which keeps the configuration
            // getter's capitalisation unlike the other lowercase field names.
            out.print( String.valueOf( urlSessionIdPrefix ) );
            out.print("\" SIZE=35></td>\r\n\t</tr>\r\n\r\n      ");

		}
	
            out.print("\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">Manager Class Name:</td>\r\n\t    <td class=\"tdNormal\"><INPUT TYPE=text NAME=\"sessionManagerClassName\" VALUE=\"");
            out.print( String.valueOf( name ) );
            out.print("\" SIZE=70></td>\r\n\t</tr>\r\n\t\r\n    ");

}
	
            out.print("\r\n\r\n    ");

	// Independent of the extension flags, so the timeout row can appear even when none of the
	// other settings do.
	if ( !applInfo.isUsingDotNetSessionManager() ) {
	
            out.print("\r\n    <tr>\r\n        <td align=\"right\" nowrap class=\"tdHeader\" width=\"25%\">Session Timeout:</td>\r\n\t    <td class=\"tdNormal\"><input type=text size=4 name=\"sessionTimeout\" value=\"");
            out.print( String.valueOf( sessionTimeout ) );
            out.print("\">&nbsp;Minutes</td>\r\n    </tr> \r\n    ");

	}
    
            out.print("\r\n\r\n    ");


    if ( 
    	cookiesEnabled && 
    	!applInfo.isUsingDotNetSessionManager() && 
    	(applInfo.getNaExtensionsEnabled() || applInfo.getAutoNaExtensions() && applInfo.anyNaSessionExtensionsExist)
       )
    {
    	
	
            out.print("\t\r\n     \r\n\t<tr><td colspan=\"2\" height=\"2\" bgcolor=\"#ffffff\"></td></tr>\r\n\t\t\t\r\n\t<tr>\r\n\t    <td align=\"right\" width=\"40%\" nowrap class=\"tdHeader\">Cookie Name:</td>\r\n\t    <td class=\"tdNormal\"><INPUT TYPE=text NAME=\"cookiename\" VALUE=\"");
            out.print( String.valueOf( cookieName ) );
            out.print("\" SIZE=35></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">Cookie Comment:</td>\r\n\t    <td class=\"tdNormal\"><INPUT TYPE=text NAME=\"cookiecomment\" VALUE=\"");
            out.print( String.valueOf( cookieComment ) );
            out.print("\" SIZE=35></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">Cookie Domain:</td>\r\n\r\n\t");

	    	// Unlike the other cookie text fields, a null domain leaves out the VALUE attribute
	    	// entirely, so the box appears empty.
	    	if ( cookieDomain != null ) {
	    	
            out.print("\r\n\t\t<td class=\"tdNormal\"><INPUT TYPE=text NAME=\"cookiedomain\" VALUE=\"");
            out.print( String.valueOf( cookieDomain ) );
            out.print("\" SIZE=35></td>\r\n\t");

	    	} else {
	    	
            out.print("\r\n\t\t<td class=\"tdNormal\"><INPUT TYPE=text NAME=\"cookiedomain\" SIZE=35></td>\r\n\t");

	    	}
	    	
            out.print("\t\t\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">Cookie Maximum Age:</td>\r\n\t    <td class=\"tdNormal\"><INPUT TYPE=text NAME=\"cookiemaxage\" VALUE=\"");
            out.print( String.valueOf( cookieMaxAge ) );
            out.print("\" SIZE=35></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">Cookie Path:</td>\r\n\t    <td class=\"tdNormal\"><INPUT TYPE=text NAME=\"cookiepath\" VALUE=\"");
            out.print( String.valueOf( cookiePath ) );
            out.print("\" SIZE=35></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t    <td align=\"right\" nowrap class=\"tdHeader\">Cookie Secure:</td>\r\n\r\n\t");

			// Same radio-pair scheme as the other on/off settings, but labelled True/False. It
			// posts as `cookiesecure`.
			if (cookieSecureEnabled) {
			
            out.print("\r\n\t\t<td class=\"tdNormal\"><input type=radio name=\"cookiesecure\" value=\"true\" checked>True\r\n\t\t<input type=radio name=\"cookiesecure\" value=\"false\">False</td>\r\n\t");

			} else {
			
            out.print("\r\n\t\t<td class=\"tdNormal\"><input type=radio name=\"cookiesecure\" value=\"true\">True \r\n\t\t<input type=radio name=\"cookiesecure\" value=\"false\" checked>False</td>\r\n\t");

			}
			
            out.print("\r\n\t</tr>\r\n\t\r\n    ");


	}
    	
    
            // Reset returns every field to the value written into the page, not to any default
            // setting.
            out.print("\r\n\t\r\n\t<tr>\r\n\t    <td class=\"tdNormal\"></td><td class=\"tdNormal\"><p><input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<input class=\"button\" type=\"reset\" value=\"Reset\"></td>\r\n\t</tr>\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n    ");

    
            out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");


            out.print("     \r\n\r\n");

            // The footer, like the header, builds its image URLs from the context path plus
            // `webAppAdminPrefix`, then closes the form and the document.
            out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
            out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
            out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Vendor Co.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
            out.print("\r\n\t");

            
        } catch (Throwable t) {
            
                // Hands any failure, including a missing attribute or a failed cast, to the page
                // context's error handling. The method then returns, and the finally block still
                // runs.
                pageContext.handlePageException(t);
                if (true) return;
            
        } finally {
            
                // Runs on both the normal and the error path. The writer is flushed before the
                // page context it belongs to is released back to the factory.
                out.flush();
                factory.releasePageContext(pageContext);
            
        }
    }

}
