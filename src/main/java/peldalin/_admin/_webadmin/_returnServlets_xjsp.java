/*
 * Renders the HTML admin page that lists the servlets of one web application as a form posting to
 * the SetServlets path under the admin prefix. The caller supplies four request attributes:
 * applInfo, writeError, message and webAppAdminPrefix. The page writes a header with a help link,
 * then an optional message and error banner. It then writes one table row per listed servlet and
 * finally the action buttons and a footer. Row fields are numbered with a shared index, so
 * servletName0 and loadOrder0 belong to the same servlet when the form is posted back.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.ApplAdminServlet;
import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JSServletConfig;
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

public final class _returnServlets_xjsp extends JspHttpJspPage implements JspFileDependencies
{
    /**
     * Each entry pairs an included page fragment's path with a long value. The array is handed out
     * as is by getFileDependencies, so a caller that changes an element changes it here.
     */
    private JspFileDependency[] fileDependencies = { 
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L) 
    };

    /**
     * Returns the field itself, not a copy.
     */
    public JspFileDependency[] getFileDependencies() {
        return fileDependencies;
    }

    /**
     * Replaces the five characters < > & " ' with entities and copies all others unchanged. For
     * example, "a<b" becomes "a&lt;b". A null argument yields the four letters "null", the same
     * text String.valueOf gives.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return "null";
        }
        // The initial capacity is only a lower bound, because entities grow the text. For example,
        // "a<b" has 3 characters but becomes "a&lt;b" with 6, and the buffer expands to fit.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    /**
     * The parameter array is empty, so no EL functions are mapped for this page; the mapper is
     * wrapped with the page's EL context below.
     */
    private FunctionMapperImpl functionMapper = 
		new FunctionMapperImpl(new JspFunctionMapperParam[] {});

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
        // The content type is set before the page context and its writer are obtained, so output
        // is encoded as ISO-8859-1 from the first byte.
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // After the error page argument, the remaining arguments are needsSession false, a buffer
        // size of 8 and autoflush true. With needsSession false, this page does not ask for an
        // HTTP session.
        PageContext pageContext = _jspxFactory.getPageContext(
            this, request, response, "null", false, 8, true);
        pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        _returnServlets_xjsp self = this;
        JspWriter out = pageContext.getOut();
	try {
	    _jspxFactory.getJspApplicationContext(
                application).getExpressionFactory();
 new ELContextWrapper(pageContext.getELContext(), functionMapper);


	

    out.print("\r\n\r\n");


	

    out.print("\r\n\r\n");


/*
 *  Retrieve attributes sent to page
*/

ApplicationInfo applInfo = (ApplicationInfo)request.getAttribute("applInfo");
// Stays false when the writeError attribute is absent; only a non-null Boolean attribute can turn
// on the error banner below.
boolean writeError = false;
Boolean writeErrorAttr = (Boolean)request.getAttribute("writeError");
if (writeErrorAttr != null) {
	writeError = writeErrorAttr.booleanValue ();
}
int count = 0;
String userAgent = request.getHeader ("user-agent");

// True only when the header exists and "MSIE" starts after the first character. For example,
// "Mozilla/4.0 (compatible; MSIE 6.0)" matches, but a header beginning with "MSIE" gives index 0
// and does not.
boolean msieFlag = ((userAgent != null) &&
			(userAgent.indexOf("MSIE") > 0)) ? true : false;

// May be null, in which case the message block further down is not written.
String message = (String)request.getAttribute ("message");

/*
 *  Retrieve WebAppAdmin servlet mapping
*/

String webAppAdminPrefix = (String)request.getAttribute ("webAppAdminPrefix");


/*
 *  Set vars for header portion of page
*/

    out.print("\r\n\r\n");

String titleSuffix = ": Manage Servlets";
// With a prefix of "/admin", this gives "/admin/SetServlets", and the form action prepends the
// context path. A null prefix gives "null/SetServlets" by string concatenation.
String setServletsPath = webAppAdminPrefix +"/SetServlets";

/*
 * retrieve list of servlet names
*/

Vector servletNames = AdminServlet.HashKeysToVector (applInfo.servletsPrefs);

// Sent to the help page as its page query parameter when the Help link is built.
String helpPage = "returnServlets_help.html";
// Nothing in this page assigns helpLink afterwards, so the first branch of the help-link test
// below is the one that runs.
String helpLink = null;


/*
 *  Write header
*/

    out.print("\r\n\r\n");
    out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
    // The title text is escaped so that characters like < or & in the application name cannot
    // break the markup. The same text is repeated in the header bar further down.
    out.print(escapeHtml(String.valueOf(applInfo.getName() + titleSuffix)));
    out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
    // Every asset URL is the context path plus the admin prefix plus a fixed file. For example,
    // "/ctx" + "/admin" + "/styleIE.css" gives "/ctx/admin/styleIE.css".
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
    out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
    out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
    out.print(String.valueOf(request.getContextPath() + setServletsPath));
    out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
    out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
    out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
    out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");
 // When helpLink is set, the other branch appends "&link=" and its value to the same help URL.
 if(helpLink == null){ 
    out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage));
    out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
 }else{ 
    out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" +helpLink));
    out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
 } 
    out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
    out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
    out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
    out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
    out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
    out.print(escapeHtml(String.valueOf(applInfo.getName() + titleSuffix)));
    out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
 if(message != null){ 
    out.print("\r\n\t");
    out.print(String.valueOf(message));
    out.print("\r\n");
 } 
    out.print("\r\n\t\t\r\n");
 // Shown only when the caller passed writeError as Boolean true.
 if(writeError){ 
    out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
 } 
    out.print("\t\t\r\n\t\r\n");
    out.print("\r\n\r\n\t");
    // Opens the outer layout table and the inner servlet table that both branches below add rows
    // to.
    out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
    out.print("\r\n\t\t\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Servlet Name</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Load Order</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Remove</td>\r\n\t</tr>\r\n\r\n\t");
 // In this case, the page shows a notice and a single Add Servlet button instead of servlet rows,
 // and closes the nested tables itself.
 if(ApplAdminServlet.containsOnlyTheImplicitServlets(servletNames, applInfo)){ 
    out.print("\r\n\t\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdNormal\" colspan=4><span class=\"alertText\">* There are currently no servlets defined.</span><p class=\"content\"> Click <b>Add a Servlet</b> to add a new servlet.</p></td>\r\n\t\t</tr>\r\n\t\t\t\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdNormal\" colspan=\"4\"><p><input class=\"button\" type=submit name=\"action\" value=\"Add Servlet\"></p></td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t</table>\t\r\n\t\t</td></tr></table>\t\r\n\t\t\r\n\t");
 }else{ 
	// Starts at -1 and is incremented just before each written row, so the first shown row gets 0.
	// Skipped entries use no index, so field names stay consecutive: servletName0, loadOrder0,
	// servletName1, and so on.
	int servletIndex = -1;
	// Builds one row per name in the vector's order, except for the skipped entry tested below.
	for (int index = 0; index < servletNames.size(); ++index) {
		String servletName = (String)servletNames.elementAt (index);
		JSServletConfig config = 
			(JSServletConfig)applInfo.servletsPrefs.get (servletName);
		
		/*
		    *  Skip the default JspServlet entry unless its init parameters are set
		*/
		
			if (servletName.equals ("JspServlet") &&
			    config.getClassName().equals ("com.newatlanta.servletexec.JspServlet") &&
			    config.getInitParameters().size() == 0) ;
		else {
		      // Reached for every entry except one named JspServlet that has the built-in class
		      // name and no init parameters. That entry falls into the empty statement above and
		      // gets no row.
		      servletIndex++;

    out.print("\r\n\t\t\t\t\r\n\t\t<tr>\r\n\t\t\t");
    out.print("\t\t\r\n\t\t\t<td align=\"center\" width=\"55%\" class=\"tdNormal\"><a href=\"");
    // The whole link is escaped, so the "&" between parameters becomes "&amp;" in the attribute.
    // The browser turns it back into "&" when following the link.
    out.print(escapeHtml(String.valueOf(request.getContextPath() + setServletsPath + "?action=" + "edit" + "&servletName=" + java.net.URLEncoder.encode(servletName, "ISO-8859-1"))));
    out.print("\">");
    // The visible link text is the escaped name, while the href above carries the URL-encoded and
    // then escaped form.
    out.print(escapeHtml(servletName));
    out.print("</a></td>\r\n  \t\r\n\t\t\t");
    out.print("\r\n\t\t\t<td align=center width=\"15%\" class=\"tdNormal\"><input type=hidden name=\"servletName");
    // The hidden servletName field and the loadOrder field share this index, so the form handler
    // can match each typed load order to its servlet.
    out.print(String.valueOf(servletIndex));
    out.print("\" value=\"");
    out.print(escapeHtml(servletName));
    out.print("\" >\t\t\r\n\t\t\t");
    out.print("\r\n\t\t\t");
 // A negative load order is shown as an empty field, and zero or a positive value is shown as its
 // number. For example, -1 appears blank, while 3 appears as "3".
 if(config.getLoadOrder() < 0) {
			    
    out.print("\r\n\t\t\t\t<input type=text name=\"loadOrder");
    out.print(String.valueOf(servletIndex));
    out.print("\" value =\"\" size=3></td>\r\n\t\t\t");
            }else{
    out.print("\r\n\t\t\t\t<input type=text name=\"loadOrder");
    out.print(String.valueOf(servletIndex));
    out.print("\" value=\"");
    out.print(String.valueOf(config.getLoadOrder()));
    out.print("\" size=3></td>\r\n\t\t\t");
            }

    out.print("\t\t\t\t\t\r\n\t\t\r\n\t\t\t");
    // Every checkbox uses the same name "remove" and has the servlet name as its value. Each
    // checked row therefore adds one more value to a single request parameter.
    out.print("\r\n\t\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\">\r\n\t\t\t<input type=checkbox name=\"remove\" value=\"");
    out.print(escapeHtml(servletName));
    out.print("\"></td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t");
        }
    }

    // The three submit buttons share the name "action". Only the clicked button's value (Add
    // Servlet, Update or Remove) is sent, which tells the handler what to do.
    out.print("\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" width=\"55%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Add Servlet\"></td>\r\n\t\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Update\"></td>\r\n\t\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Remove\"></td>\r\n\t\t</tr>\r\n\t\t\t\r\n\t");
 } 
    out.print("\r\n\t\t\t\r\n    <tr class=\"seperator\"><td colspan=\"3\">\r\n\r\n    ");
    out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
    out.print("     \r\n\r\n");
    // The footer is written after either branch, so it appears whether or not any servlets were
    // listed.
    out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
    out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
    out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
    out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Sample Vendor Co.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
    out.print("\r\n");

	} catch (Throwable t) {
	    // Any Throwable raised while rendering, including runtime errors, is passed to the page
	    // context to handle.
	    pageContext.handlePageException(t);
	} finally {
	    // Runs on success and on failure, so the buffered output is written out before the context
	    // is released.
	    out.flush();
	    // Hands the page context back to the factory. This must come after the flush, because the
	    // writer belongs to this context.
	    _jspxFactory.releasePageContext(pageContext);
	}
    }
}
