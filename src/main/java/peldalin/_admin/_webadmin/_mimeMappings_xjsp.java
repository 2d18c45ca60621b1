/*
 * Renders an HTML admin form for editing a web application's extension-to-MIME-type mappings.
 * _jspService reads the application info, save-error flag, status message and URL prefix from
 * request attributes that must be set before the page runs. It then writes the header, one blank
 * row for adding a mapping, one pre-filled row per existing mapping, and a footer, all inside a
 * form that posts to the SetMimeMappings action. Existing values pass through escapeAttribute
 * before they are placed in attribute values. The page context is flushed and released in a
 * finally block.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.ApplicationInfo;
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

public final class _mimeMappings_xjsp extends com.newatlanta.servletexec.JspHttpJspPage implements com.newatlanta.servletexec.JspFileDependencies
{
    /**
     * Lists the header, table and footer fragments whose markup this page writes inline, each
     * paired with a millisecond timestamp.
     */
    private JspFileDependency[] fileDependencies = new JspFileDependency[] {
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L), 
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L), 
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L), 
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L), 
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000L), 
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L), 
    };

    public JspFileDependency[] getFileDependencies()
    {
        // Returns the same array instance on every call, not a copy.
        return fileDependencies;
    }

    /**
     * Replaces the five HTML-special characters so a value cannot close a double-quoted attribute
     * or open a tag; for example, a"b<c becomes a&quot;b&lt;c. A single pass copies each character
     * once, so an existing &amp; becomes &amp;amp; rather than being left alone. The value must
     * not be null.
     */
    private static String escapeAttribute(String value)
    {
        // The initial capacity equals the input length, and each escape grows the buffer past it;
        // one '&' adds four characters.
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // The apostrophe becomes a numeric reference, so the result also holds inside
                // single-quoted attributes.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Built with an empty parameter array, so no EL functions are mapped for this page.
     */
    private FunctionMapperImpl functionMapper = new FunctionMapperImpl( new JspFunctionMapperParam[] {
     } );

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ApplicationInfo applInfo = null;
        // Stays false unless a "writeError" attribute is present; a missing attribute means no
        // error banner.
        boolean writeError = false;
        Boolean writeErrorAttr = null;
        // Acts as a 0/1 flag whose only effect is widening the text inputs.
        int isIE = 0;
        String userAgent = null;
        String message = null;
        String webAppAdminPrefix = null;
        String titleSuffix = null;
        String actionPath = null;
        String inputSize = null;
        Vector mimeKeys = null;
        String helpPage = null;
        String helpLink = null;
        // The charset is fixed to ISO-8859-1 and set before the writer is obtained from the page
        // context.
        response.setContentType("text/html; charset=iso-8859-1");
        javax.servlet.jsp.JspFactory _jspFactory = JspFactory.getDefaultFactory();
        // No HTTP session is requested, and autoflush is on, so a full buffer is written out
        // rather than raising an overflow.
        javax.servlet.jsp.PageContext pageContext = _jspFactory.getPageContext(this, request, response, "null", false, 8, true);
        pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        try
        {
            // The results of these two calls are discarded.
            _jspFactory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), functionMapper);
            out.print("\r\n\r\n");
out.print("\r\n\r\n");

    // This attribute is a precondition: it is dereferenced at the title and the mapping lookup
    // without a null check.
    applInfo = (ApplicationInfo)request.getAttribute("applInfo");
    // The attribute must be a Boolean or absent; any other type throws ClassCastException, which
    // the catch hands to handlePageException.
    writeErrorAttr = (Boolean)request.getAttribute("writeError");
    if (writeErrorAttr != null)
    {
   		writeError = writeErrorAttr.booleanValue();
    } 

    userAgent = request.getHeader("user-agent");
    if (userAgent != null)
    {
        // Matches only when "MSIE" appears after the first character; "Mozilla/4.0 (compatible;
        // MSIE 6.0)" gives an index above zero and sets isIE to 1.
        if (userAgent.indexOf ("MSIE") > 0 )
        {
            isIE = 1;
        }
    }

    message = (String) request.getAttribute("message");
    // Prepended, after the context path, to every asset, help and action URL; with a prefix of
    // "/wa" the action path becomes "/wa/SetMimeMappings".
    webAppAdminPrefix = (String) request.getAttribute( "webAppAdminPrefix");
out.print("\r\n\r\n");

	titleSuffix = ": Set MIME Mapping";
	actionPath =  webAppAdminPrefix + "/SetMimeMappings";
	// Input width is 30 characters, raised to 40 when the agent was recognised above.
	inputSize = "30";
	if (isIE > 0)
	{
	    inputSize = "40";
	}

	// The loop below walks these keys and fetches each value from the same map by key.
	mimeKeys = AdminServlet.HashKeysToVector(applInfo.mimeMapping);
	helpPage = "mimeMappings_help.html";
	// With helpLink null here, the branch at 147 always takes its first arm.
	helpLink = null;
out.print("\r\n\r\n<HTML>\r\n");
// The title text is wrapped in literal quote characters inside the title element.
out.print("\r\n<head>\r\n\t<title>\"");
out.print(String.valueOf(applInfo.getName() + titleSuffix) );
out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix) ));
out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix) ));
out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n");
out.print("\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>");
out.print("\r\n\r\n<FORM ACTION=\"");
out.print(String.valueOf((request.getContextPath() + actionPath) ));
out.print("\" METHOD=\"POST\">\r\n");
out.print("\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix) ));
out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix) ));
out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix) ));
out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");
 if (helpLink == null) { 
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
// With an empty context path and prefix "/wa", this yields
// "/wa/help/default.jsp?page=mimeMappings_help.html", passed to openHelpWindow from webadmin.js.
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage) ));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
} else { 
out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink) ));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
} 
out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix) ));
out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix) ));
out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix) ));
out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n");
out.print("\r\n<table width=\"100%\" height=\"33\" background=\"");
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix) ));
out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
out.print(String.valueOf(applInfo.getName() + titleSuffix) );
out.print("</td>\r\n\t</tr>\r\n</table>\r\n");
out.print("\r\n");
// The message is written as raw markup; when the attribute is absent nothing is printed.
if (message != null) { 
out.print("\r\n\t");
out.print(String.valueOf(message) );
out.print("\r\n");
} 
out.print("\r\n\t\t\r\n");
// The banner shows only when the forwarding code flagged a failed save.
if (writeError) { 
out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
} 
out.print("\t\t\r\n\t\r\n");

//
// Display body
//

out.print("\r\n\r\n    ");
out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n");
out.print("\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
out.print("     \r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n");
out.print("\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">&nbsp;Extension</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">&nbsp;Mime type</td>\r\n\t</tr>\r\n\t\r\n");
// The blank row uses the same input names as the filled rows and comes first. Repeated names
// submit repeated parameters in document order, so the post carries one more extension/mimeType
// pair than there are mappings.
out.print("\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormalTight\">&nbsp;<input type=text size=\"");
out.print(String.valueOf(inputSize) );
out.print("\" name=\"extension\">&nbsp;</td>\r\n");
out.print("\t\t<td align=\"center\" class=\"tdNormalTight\">&nbsp;<input type=text size=\"");
out.print(String.valueOf(inputSize) );
out.print("\" name=\"mimeType\">&nbsp;</td>\r\n\t</tr>\r\n\t\t\r\n");
out.print("\t");
 // One row per existing key; with no mappings, only the blank row is shown.
 for (int i = 0; i < mimeKeys.size(); i++) { 
out.print("\t  \r\n\t");

		String extension = (String) mimeKeys.elementAt(i);
		// String.valueOf later turns a null value into the text "null".
		String mimeType = (String) applInfo.mimeMapping.get(extension);
	
out.print("\r\n\t<tr>\r\n");
out.print("\t\t<td align=\"center\" class=\"tdNormalTight\">&nbsp;<input type=text size=\"");
out.print(String.valueOf(inputSize) );
out.print("\" name=\"extension\" value=\"");
// Escaping keeps a quote or angle bracket in the value from ending the value attribute or opening
// a tag.
out.print(escapeAttribute(String.valueOf(extension)) );
out.print("\">&nbsp;</td>\r\n");
out.print("\t\t<td align=\"center\" class=\"tdNormalTight\">&nbsp;<input type=text size=\"");
out.print(String.valueOf(inputSize) );
out.print("\" name=\"mimeType\" value=\"");
out.print(escapeAttribute(String.valueOf(mimeType)) );
out.print("\">&nbsp;</td>\r\n\t</tr>\r\n\r\n");
out.print("\t");
 } 
out.print("\r\n\t\t\r\n");
// Reset restores each input to the value rendered here, not to an empty field.
out.print("\t<tr>\r\n\t\t<td class=\"tdNormal\" colspan=\"2\"><p>&nbsp;<input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<input class=\"button\" type=\"reset\" value=\"Reset\"></td>\r\n");
out.print("\t</tr>\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n");
out.print("    ");
out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
out.print("     \r\n\t\t\r\n");
out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n");
out.print("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix) ));
out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
out.print(String.valueOf((request.getContextPath() + webAppAdminPrefix) ));
out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">");
out.print("Example Vendor");
// The form closes only after the footer, so every row and both buttons fall inside it.
out.print(", Ltd.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
out.print("\r\n");

        }
        catch (Throwable t)
        {
            // Any Throwable, including a missing-attribute NullPointerException, is routed to
            // handlePageException instead of propagating.
            pageContext.handlePageException(t);
        }
        finally
        {
            // Flushing comes before release, so buffered output is written before the context goes
            // back to the factory.
            out.flush();
            _jspFactory.releasePageContext(pageContext);
        }
    }
}
