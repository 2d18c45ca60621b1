/*
 * Renders the "View Logs" admin form as HTML, built entirely from request attributes that a caller
 * must set (message, writeError, entries, viewLog, isInclude) and from log files found on disk.
 * The output is written in order: the page header, any message or save-error notice, a log-file
 * select box, and a field for the number of entries. The form posts to the context path plus
 * /admin/ViewLogEntries. The select lists the access logs (only for server type 4), the current
 * and numbered log files named by ServletExec.seLogFileName, and the native log, preselecting
 * whichever name equals viewLog. Any Throwable goes to handlePageException, and the finally block
 * always flushes and releases the page context.
 */
package peldalin._admin;

import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ProductInfo;
import com.newatlanta.servletexec.ServerHostInfo;
import com.newatlanta.servletexec.ServletExec;
import com.newatlanta.servletexec.ServletExecServer;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Generated servlet class.
 * 
 */
public final class _displayViewLogsForm_xjsp extends JspHttpJspPage implements JspFileDependencies {
	/**
	 * Each entry pairs an included fragment path with a long value. getFileDependencies hands back
	 * this same array rather than a copy, so changes made by a caller show up here too.
	 */
	private JspFileDependency[] fileDependencies =
		{
			new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L),
			new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
			new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
			new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
			new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
			new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
			new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L),
		};
	
	/**
	 * Implements JspFileDependencies by returning the fragment list declared above.
	 */
	public JspFileDependency[] getFileDependencies() {
		return this.fileDependencies;
	}

    /**
     * Built with an empty parameter array, so no EL functions are mapped for this page.
     */
    private FunctionMapperImpl functionMapper = 
        new FunctionMapperImpl(new JspFunctionMapperParam[] {  });

    /**
     * Each request gets a fresh page context and writes the whole page in a fixed order; the
     * finally block releases that context even when rendering throws.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Set before getPageContext and getOut, because the response charset has to be chosen
        // before the writer exists for it to take effect.
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory factory = JspFactory.getDefaultFactory();
        // Passes false for needsSession, so no HttpSession is created for this page, and true for
        // autoflush.
        PageContext pageContext = factory.getPageContext(this, request, response, "null", false, 8, true);
        pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        _displayViewLogsForm_xjsp page = this;
        JspWriter out = pageContext.getOut();
        
        try {            
                factory.getJspApplicationContext(application).getExpressionFactory();
                new ELContextWrapper(pageContext.getELContext(), functionMapper);
      out.print("\r\n\r\n");
      out.print("\r\n\r\n");
      boolean writeError = false;

		// writeError stays false when the attribute is absent; only a Boolean set by the caller
		// can turn the error notice on.
		Boolean writeErrorAttr = (Boolean)request.getAttribute("writeError");
		if (writeErrorAttr != null) {
			writeError = writeErrorAttr.booleanValue();
		}
	
      int MSIE = 0;

		String userAgent = request.getHeader("user-agent");  
		// Uses indexOf > 0, so a user-agent that begins with "MSIE" at position zero does not set
		// the flag.
		if (userAgent != null && userAgent.indexOf("MSIE") > 0 ) MSIE = 1;

      // May be null; the message block below is skipped in that case.
      String message = (String)request.getAttribute("message");
      out.print("\r\n");
      out.print("\r\n");
      String title = "View Logs";
      String actionPage = "/admin/ViewLogEntries";
      ServerHostInfo info = (ServerHostInfo) request.getAttribute("info");
      // Unboxed directly, so the caller must set "entries" as an Integer. If it is missing, the
      // NullPointerException reaches handlePageException and the form is never written.
      // "isInclude" below has the same rule.
      int entriesToShow = ((Integer) request.getAttribute("entries")).intValue();
      // Also required: every branch that builds an option calls logFile.equals, so a missing
      // "viewLog" attribute fails as soon as the first log file is found.
      String logFile = (String) request.getAttribute("viewLog");
      boolean isInclude = ((Boolean) request.getAttribute("isInclude")).booleanValue();
      String helpPage = "viewLogs_help.html";
      String helpLink = null;
      out.print("\r\n\r\n");
      out.print("\r\n\r\n");
      out.print("<html>\r\n");
      out.print("\r\n");
      out.print("<head>\r\n");
      out.print("\t<title>");
      out.print(String.valueOf(title));
      out.print("</title>\r\n");
      out.print("\t<link rel=\"stylesheet\" href=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/styleIE.css\" type=\"text/css\">\r\n");
      out.print("\t<script LANGUAGE=\"JavaScript\" SRC=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n");
      out.print("</head>\r\n");
      out.print("\r\n");
      out.print("<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
      out.print("\r\n");
      out.print("<div>\r\n");
      out.print("\r\n");
      out.print("<FORM ACTION=\"");
      out.print(String.valueOf(request.getContextPath() + actionPage));
      out.print("\" METHOD=\"POST\">\r\n");
      out.print("\r\n");
      out.print("<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_bkgd.gif\">\r\n");
      out.print("\t<tr>\r\n");
      out.print("\t\t<td width=\"655\" height=\"28\">\r\n");
      out.print("\t\t\t<table width=\"655\" height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
      out.print("\t\t\t\t<tr>\r\n");
      out.print("\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n");
      out.print("\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n");
      out.print("\t\t\t\t\t<img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n");
      out.print("\t\t\t\t\t\r\n");
      out.print("\t\t\t\t\t");
// helpLink is null as assigned above, so the link comes from helpPage alone; with context path
// "/app" it becomes /app/admin/help/default.jsp?page=viewLogs_help.html.
if (helpLink ==null) {
      out.print("\r\n");
      out.print("\t\t\t\t\t\r\n");
      out.print("\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage));
      out.print("','');");
      out.print("\">Help</a>\r\n");
      out.print("\t\t\t\t\t\t\r\n");
      out.print("\t\t\t\t\t");
}
else {
      out.print("\r\n");
      out.print("\t\t\t\t\t\t\r\n");
      out.print("\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
      out.print("','');");
      out.print("\">Help</a>\r\n");
      out.print("\t\t\t\t\t\r\n");
      out.print("\t\t\t\t\t");
}
      out.print("\r\n");
      out.print("\t\t\t\t\t\r\n");
      out.print("\t\t\t\t\t</td>\r\n");
      out.print("\t\t\t\t\t<td>\r\n");
      out.print("\t\t\t\t\t</td>\r\n");
      out.print("\t\t\t\t</tr>\r\n");
      out.print("\t\t\t</table>\r\n");
      out.print("\t\t</td>\r\n");
      out.print("\t\t\r\n");
      out.print("\t\t<td height=\"28\" width=\"100%\">\r\n");
      out.print("\t\t\t<table height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
      out.print("\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n");
      out.print("\t\t\t</table>\r\n");
      out.print("\t\t</td>\r\n");
      out.print("\t</tr>\r\n");
      out.print("</table>\r\n");
      out.print("\t\t\r\n");
      out.print("<table width=\"100%\" height=\"11\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
      out.print("\t<tr>\r\n");
      out.print("\t\t<td><img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n");
      out.print("\t</tr>\r\n");
      out.print("</table>\r\n");
      out.print("\r\n");
      out.print("<table width=\"100%\" height=\"33\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
      out.print("\t<tr>\r\n");
      out.print("\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print(String.valueOf(title));
      out.print("</td>\r\n");
      out.print("\t</tr>\r\n");
      out.print("</table>\r\n");
      out.print("\r\n");
 // The message string is written exactly as the caller supplied it, so any HTML it contains is
 // rendered.
 if (message != null) { 
      out.print("\r\n");
      out.print("\t");
      out.print(String.valueOf(message));
      out.print("\r\n");
      out.print("");
 } 
      out.print("\r\n");
      out.print("\r\n");
 // Shown only when the caller sets writeError to Boolean.TRUE.
 if (writeError) { 
      out.print("\r\n");
      out.print("\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
      out.print("");
 } 
      out.print("\r\n");
      out.print("");
      out.print("\r\n");
      out.print("\r\n");
      out.print("\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n");
      out.print("\t<tr><td width=\"18%\">&nbsp;\r\n");
      out.print("\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
      out.print("\r\n");
      out.print("\r\n");
      out.print("\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\t\r\n");
      out.print("\r\n");
      out.print("\t<tr>\r\n");
      out.print("\t\t<td align=\"right\" width=\"40%\"\" class=\"tdheader\">Log File:</td>\r\n");
      out.print("\t\t<td class=\"tdNormal\">\r\n");
      out.print("\t\t\t<select name=\"logfile\">\r\n");
      out.print("\t\t\r\n");
      out.print("\t\t\t");
      out.print("\r\n");
      out.print("\t\t\t");
 // Access-log options are written only when the reported server type is 4; for any other type the
 // select starts with the logs listed further down.
 if (ServletExec.context.getServerType() == 4) { 

				// The path is the access-log directory, then ServletExec.FS, then the fixed name
				// access.log.
				File accessLogFile = new File(ServletExecServer.getSettings().getAccessLogsDir() + ServletExec.FS + "access.log");
			
				if (accessLogFile.exists()) {
					// Marking the option whose name equals viewLog preselects the file the user
					// last chose.
					if (logFile.equals("access.log")) {
			    	out.print("\r\n\t\t\t\t\t\t<option selected>access.log\r\n\t\t\t\t    "); 
					}
					else {
					   out.print("\r\n\t\t\t\t\t\t<option>access.log\r\n\t\t\t\t\t");  	 
					}   
					 
  				} 
  				
  				// Rotated access logs are probed as access.log.1, access.log.2 and so on, stopping
  				// at the first missing number. If .1 and .3 exist but .2 does not, only .1 is
  				// listed. This scan runs even when access.log itself is absent.
  				int c = 1;
							
				while(true)	{
					File rotatedAccessLogFile = new File(ServletExecServer.getSettings().getAccessLogsDir() + ServletExec.FS + "access.log." + c);
						
			 		if (rotatedAccessLogFile.exists()) {
			 			if (logFile.equals("access.log." + c)) {
			 				out.print("\r\n\t\t\t\t\t\t\t<option selected>access.log." + c + "\r\n\t\t\t\t\t    ");
			 			}
			 			else {
			 				out.print("\r\n\t\t\t\t\t\t\t<option>access.log." + c + "\r\n\t\t\t\t\t\t"); 
			 			}   
			 		} 
			 		else {
			 			break;
			 		}
			 		c++;
			 	}
			 
}
      out.print("\r\n");
      out.print("\r\n");
      out.print("\t\t\t");
      out.print("\r\n");
      out.print("\t\t\t");
 
		// selectedAttr is reassigned before each option that uses it, so an earlier " selected"
		// never carries over to the next option.
		String selectedAttr; 
		int logCount = 0;
		boolean print;

	    // When seLogDirPath is null, neither the current log nor its numbered copies are listed;
	    // the native-log check below still runs.
	    if (ServletExec.seLogDirPath != null) {
	    	// The existence check uses seLogFilePath, while the option text uses seLogFileName, so
	    	// the two must refer to the same file for the entry to make sense.
	    	if (new File(ServletExec.seLogFilePath).exists()) {
				if (logFile.equals(ServletExec.seLogFileName)) {
					selectedAttr = " selected";
				}
				else { 
					selectedAttr = "";
				}
				out.print("\r\n\t\t\t\t\t<option" + selectedAttr + ">" + ServletExec.seLogFileName + "\t\r\n\t\t\t");  	 
	    	}

			int c = 1;

		    while(true)	{
				// The directory and file name are joined with no separator, so these paths resolve
				// only if seLogDirPath already ends in one. As with the access logs, the count
				// stops at the first gap.
				File rotatedLogFile = new File(ServletExec.seLogDirPath + ServletExec.seLogFileName + "." + c);
				
				if (!rotatedLogFile.exists()) {
					break;
				}
				else {
					// print is set for every file that exists, so each numbered copy found before
					// the gap gets an option.
					print = true;
				}
				if (print) {
				 	if (logFile.equals(ServletExec.seLogFileName + "." + c)) {
				 		selectedAttr = " selected"; 
			 		}
			 		else {
			 			selectedAttr = "";  			
		    	 	}
					out.print("\r\n\t\t\t\t\t\t<option" + selectedAttr + ">" + ServletExec.seLogFileName + "." + c + "\r\n\t\t\t");
				}
		    	c++;
		    }
	    }

	    // The name is ProductInfo.PRODUCT_NAME followed by "Native.log" in seLogDirPath. This
	    // check sits outside the seLogDirPath test above.
	    File nativeLogFile = new File(ServletExec.seLogDirPath + ProductInfo.PRODUCT_NAME + "Native.log");
	    if (nativeLogFile.exists()) {
	    	if (logFile.equals(ProductInfo.PRODUCT_NAME + "Native.log")) {
		    	out.print("\r\n\t\t\t\t\t<option selected>" + ProductInfo.PRODUCT_NAME + "Native.log\r\n\t\t\t\t"); 
		 	}
		 	else {
		    	out.print("\r\n\t\t\t\t\t<option>" + ProductInfo.PRODUCT_NAME + "Native.log\r\n\t\t\t\t"); 
		 	}   
		}
		
      out.print("\r\n");
      out.print("\t\t\t</select>\r\n");
      out.print("\t\t</td>\r\n");
      out.print("\t</tr>\r\n");
      out.print("\t\r\n");
      out.print("\t<tr>\r\n");
      out.print("\t\t<td align=\"right\" nowrap width=\"40%\" class=\"tdHeader\">Display Last:</td>\r\n");
      out.print("\t\t<td class=\"tdNormal\"><input type=text size=8 name=\"entries\" value=\"");
      // Echoes the caller's entry count as the field's default, so the reset button restores this
      // number.
      out.print(String.valueOf(entriesToShow));
      out.print("\"> <B>Entries</B></td>\r\n");
      out.print("\t</tr>\r\n");
      out.print("\t\r\n");
      out.print("\t<tr>\r\n");
      out.print("\t\t<td class=\"tdNormal\"></td>\r\n");
      out.print("\t\t<td class=\"tdNormal\">\t\t\r\n");
      out.print("\t\t\t<input class=\"button\" type=\"Submit\" value=\"View Log File\">&nbsp;<input class=\"button\" type=reset value=\"Reset\">\t\t\r\n");
      out.print("\t\t</td>\r\n");
      out.print("\t</tr>\r\n");
      out.print("\r\n");
      out.print("\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\t\r\n");
      out.print("\t\r\n");
      out.print("\t");
      out.print("\t\t</table>\r\n");
      out.print("\t</td></tr>\r\n");
      out.print("</table>");
      out.print("\r\n");
      out.print("\r\n");
 // When isInclude is true, the footer and the closing form, body and html tags are left out of
 // this output.
 if(!isInclude){ 
      out.print("\r\n");
      out.print("\t");
      out.print("<br>&nbsp;\r\n");
      out.print("<br>&nbsp;\r\n");
      out.print("<br>&nbsp;\r\n");
      out.print("\r\n");
      out.print("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n");
      out.print("\t<tr>\r\n");
      out.print("\t\t<td background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n");
      out.print("\t</tr>\r\n");
      out.print("\r\n");
      out.print("\t<tr>\r\n");
      out.print("\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n");
      out.print("\t</tr>\r\n");
      out.print("</table>\r\n");
      out.print("\r\n");
      out.print("</form></div></body></html>");
      out.print("\r\n");
}
      out.print("\t\r\n");
      out.print("\t\t");
        } catch (Throwable e) {
            pageContext.handlePageException(e);
        } finally {          
                // Runs on both success and failure, so partial output is flushed and the page
                // context is always returned to the factory.
                out.flush();
                factory.releasePageContext(pageContext);
        }
    }
}
