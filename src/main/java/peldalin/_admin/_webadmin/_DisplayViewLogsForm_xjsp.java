/*
 * Renders the complete admin page for choosing a log file and a number of entries to view. The
 * form posts to the admin prefix plus "/ViewLogEntries". All inputs come from request attributes
 * (applInfo, writeError, message, webAppAdminPrefix, entries, viewLog, isInclude) and the
 * user-agent header. The page writes a header bar with a help link, an optional message and
 * save-error notice, a select listing the log file and its numbered rotations, and an entry-count
 * field; it writes the footer only when not included. getFileDependencies exposes a fixed list of
 * fragment files through JspFileDependencies. _jspService gets a page context, writes, hands
 * failures to handlePageException, then flushes and releases in finally.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspHttpJspPage;

import java.io.File;
import java.io.IOException;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _DisplayViewLogsForm_xjsp extends JspHttpJspPage implements JspFileDependencies {
    /**
     * Each entry pairs a fragment file path with a long value; the list is fixed when the page is
     * constructed.
     */
    private JspFileDependency[] fileDependencies = {
    	new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf",1150405327000L),
    	new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf",1150379609000L),
    	new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf",1147809492000L),
    	new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf",1147809492000L),
    	new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf",1147809492000L),
    	new JspFileDependency("C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf",1166549965096L)
    };

    /**
     * Returns the field itself, so every caller gets the same array instance and a change made by
     * one caller is seen by the next.
     */
    public JspFileDependency[] getFileDependencies() {
    	return fileDependencies;
    }
    /**
     * Empty parameter array, so no EL functions are mapped for this page.
     */
    private com.newatlanta.servletexec.el.FunctionMapperImpl funcMapper = new com.newatlanta.servletexec.el.FunctionMapperImpl(new com.newatlanta.servletexec.JspFunctionMapperParam[] {
    });
    public void _jspService(HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
        // Set before anything is written so the ISO-8859-1 charset governs the whole response.
        response.setContentType("text/html; charset=iso-8859-1");
        // initialize the page objects
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // needsSession is false, so no HttpSession is created; autoflush is true, so the writer
        // flushes when its buffer fills.
        PageContext pageContext = _jspxFactory.getPageContext(
            this, request, response, "null", false, 8, true);
        ServletConfig config = pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        _DisplayViewLogsForm_xjsp page = this;
        JspWriter out = pageContext.getOut();
        try {
            JspApplicationContext jspAppContext = _jspxFactory.getJspApplicationContext(application);
            ExpressionFactory expFactory = jspAppContext.getExpressionFactory();
            javax.el.ELContext initPageELContext = new com.newatlanta.servletexec.el.ELContextWrapper(
                pageContext.getELContext(), funcMapper);
            out.print("\r\n\r\n");
            out.print("\r\n\r\n");
            // The forwarding code must set applInfo; if it is absent, the first getName call
            // throws, and the catch below handles that.
            ApplicationInfo applInfo = (ApplicationInfo)request.getAttribute("applInfo");
    boolean writeError = false;
    // writeError stays false when the attribute is absent; a value of another type fails the
    // Boolean cast.
    Boolean writeErrorAttr = (Boolean)request.getAttribute("writeError");
    if(writeErrorAttr != null)
        writeError = writeErrorAttr.booleanValue();
// indexOf must be greater than 0, so "Mozilla/4.0 (compatible; MSIE 6.0)" sets isIE, but a header
// beginning with "MSIE" at index 0 does not.
boolean isIE = false;
    String uAgent = request.getHeader("user-agent");
    if (uAgent != null && uAgent.indexOf("MSIE") > 0)
        isIE = true;
    String message = (String)request.getAttribute("message");
    // W is prepended, after the context path, to every stylesheet, script, image and form URL; if
    // the attribute is absent, string concatenation inserts the text "null".
    String W = (String)request.getAttribute("webAppAdminPrefix");
            out.print("\r\n");
            out.print("\r\n");
    String titleForm = ": View&nbsp;Logs";
    // For example, W "/admin" gives "/admin/ViewLogEntries", and with context path "/ctx" the form
    // posts to "/ctx/admin/ViewLogEntries".
    String action = W+"/ViewLogEntries";
    // Defaults to 25 unless an Integer "entries" attribute overrides it; the value is echoed back
    // into the text field.
    int entries = 25;
    Integer entriesAttr = (Integer)request.getAttribute("entries");
    if(entriesAttr != null)
        entries = entriesAttr.intValue();
    // Names the option to preselect and is compared exactly with the option labels built below; it
    // defaults to "Servlet.log".
    String logFile = (String)request.getAttribute("viewLog");
    if(logFile == null)
		logFile = "Servlet.log";
	boolean isInclude = false;
	Boolean isIncludeAttr = (Boolean)request.getAttribute("isInclude");
	if(isIncludeAttr != null)
		isInclude = isIncludeAttr.booleanValue();
//Help
    String helpPage = "DisplayViewLogsForm_help.html";
    String helpLink = null; // controls where to go on the help page
            out.print("\r\n");
            out.print("\r\n");
            out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
            // Yields e.g. "Server: View&nbsp;Logs" for an application named "Server", and the same
            // string is reused as the header title.
            out.print( applInfo.getName() + titleForm );
            out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
             out.print( request.getContextPath() + W );
            out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
             out.print( request.getContextPath() + W );
            out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
             out.print(request.getContextPath() + action);
            out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
             out.print( request.getContextPath() + W );
            out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
             out.print( request.getContextPath() + W );
            out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
             out.print( request.getContextPath() + W );
            out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");
            // helpLink keeps its declared null, so the link carries only the page parameter; the
            // else branch would add "&link=" plus helpLink.
            if (helpLink == null) {
            out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
             out.print(request.getContextPath() + W + "/help/default.jsp?page=" + helpPage );
            out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
                  }
            else {
            out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
             out.print(request.getContextPath() + W + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink );
            out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
                  }
            out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
             out.print( request.getContextPath() + W );
            out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
             out.print( request.getContextPath() + W );
            out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
             out.print( request.getContextPath() + W );
            out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
             out.print( request.getContextPath() + W );
            out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
             out.print( applInfo.getName() + titleForm );
            out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
            // message is written as-is, so any HTML it contains is rendered as markup.
            if (message != null) {
            out.print("\r\n\t");
             out.print( message );
            out.print("\r\n");
            }
            out.print("\r\n\t\t\r\n");
            if (writeError) {
            out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
            }
            out.print("\t\t\r\n\t\r\n");
            out.print("\r\n\r\n\t");
            out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
            out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td align=right width=\"40%\" class=\"tdHeader\">Log File:</td>\r\n\t\t<td class=\"tdNormal\"><select name=\"logfile\">\r\n\t\t\r\n\t\t");
            out.print("\r\n\t\t");
            // The base option appears only when the logger's slogName file exists, and its label
            // is the fixed text "Servlet.log", whatever slogName's own file name is.
            File f = new File(applInfo.logger.slogName);
            if (f.exists()) {
                if (logFile.equals("Servlet.log")) {
            out.print("\r\n\t\t\t\t<option selected>Servlet.log\r\n\t\t\t");
                      }
                else {
            out.print("\r\n\t\t\t\t<option>Servlet.log\r\n\t\t\t");
                      }
                  }
                  // Starts at 1, so the first rotated file checked is slogName + ".1".
                  int ext = 1;
            // list the rotated log files Servlet.log.1, Servlet.log.2, ... until one is missing
            f = new File(applInfo.logger.slogName + "." + ext);
            // If ".1" and ".2" exist but ".3" does not, two options are listed; any ".4" beyond
            // that gap is never reached. A viewLog of "Servlet.log.2" preselects the second
            // option.
            while (f.exists()) {
                if (logFile.equals("Servlet.log." + ext)) {
            out.print("\r\n\t\t\t\t\t<option selected>Servlet.log.");
             // No value attribute is given, so the browser submits the option's text, e.g.
             // "Servlet.log.2".
             out.print(ext);
            out.print(" \r\n\t\t\t\t");
                }
                else {
            out.print("\r\n\t\t\t\t\t<option>Servlet.log.");
             out.print(ext);
            out.print(" \r\n\t\t\t\t");
                }
                ext = ext + 1;
                f = new File(applInfo.logger.slogName + "." + ext);
                  }
            out.print("\r\n\t\t</select>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=right nowrap width=\"40%\" class=\"tdHeader\">Display Last:</td>\r\n\t\t<td class=\"tdNormal\"><input type=text size=8 name=\"entries\" value=\"");
            // Written as a plain int, so the field shows e.g. 25 when no attribute was set.
            out.print( entries );
            out.print("\"><B>entries</B></td>\r\n\t</tr>\r\n\t\r\n    <tr>\r\n        <td class=\"tdNormal\"></td> \r\n        <td class=\"tdNormal\">\r\n        \t<input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"View Log File\">&nbsp;<input class=\"button\" type=\"reset\" value=\"Reset\">\r\n        </td>\r\n    </tr>\r\n    \r\n    <tr class=\"seperator\"><td colspan=\"2\"></td></tr></table>\r\n\r\n    ");
            out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
            out.print("     \r\n\r\n");
            // The footer and the closing FORM, div, body and HTML tags are written only when
            // isInclude is false; when included, this page leaves them unwritten.
            if (!isInclude) {
            out.print("\r\n\t");
            out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
             out.print(request.getContextPath() + W);
            out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
             out.print( request.getContextPath() + W );
            out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Vendor Inc.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
            out.print("\r\n");
            }
            out.print("\t\r\n\t\r\n");
        } catch (Throwable t) {
            // Any Throwable raised while rendering, such as a failed cast of a request attribute,
            // ends up here.
            pageContext.handlePageException(t);
        } finally {
            // Flushing must come first because out belongs to pageContext, which is handed back to
            // the factory on the next line.
            out.flush();
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
