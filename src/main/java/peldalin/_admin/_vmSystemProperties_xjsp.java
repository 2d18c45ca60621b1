/*
 * Renders an HTML admin page that lists the running VM's Java system properties as a two-column
 * name/value table, sorted by property name. _jspService gets a page context and writer from the
 * default JspFactory. It then reads the optional "writeError" and "message" request attributes and
 * the user-agent header, and writes a banner with a help link, any notices, one table row per
 * property, and a footer. All output happens inside one try block: any throwable goes to the page
 * context's exception handler, and the finally block always flushes and releases the context.
 * Separately, the class reports a fixed list of included fragment files through
 * getFileDependencies.
 */
package peldalin._admin;

import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspHttpJspPage;

import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

/**
 *
 *   Displays Java System Properties.
 */
public final class _vmSystemProperties_xjsp
    extends JspHttpJspPage
    implements JspFileDependencies
{

/**
 * Each entry pairs the path of an included fragment with a fixed long value recorded for it.
 * Together they are the data the JspFileDependencies contract exposes.
 */
private JspFileDependency fileDependencies[] = {
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L)
};

public com.newatlanta.servletexec.JspFileDependency[] getFileDependencies()
{
// Returns the field's own array rather than a copy, so every caller sees and shares the same
// entries.
return fileDependencies;
}
/**
 * Built from an empty parameter array, so no EL functions are mapped for this page.
 */
private com.newatlanta.servletexec.el.FunctionMapperImpl functionMapper = 
  new com.newatlanta.servletexec.el.FunctionMapperImpl(new com.newatlanta.servletexec.JspFunctionMapperParam[0]);
public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
	throws javax.servlet.ServletException,java.io.IOException
{

  // Set before the page context and writer are obtained, so the content type and charset are in
  // place before any byte of output.
  response.setContentType("text/html; charset=iso-8859-1");
  javax.servlet.jsp.JspFactory factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
  // Per JspFactory.getPageContext, passing false for needsSession means the page takes part in no
  // session, and the final true turns on autoflush of the buffered writer.
  javax.servlet.jsp.PageContext pageContext = factory.getPageContext(this,request,response,"null",false,8,true);
  pageContext.getServletConfig();
  javax.servlet.ServletContext application = pageContext.getServletContext();
  _vmSystemProperties_xjsp page = this;
  javax.servlet.jsp.JspWriter out = pageContext.getOut();


// Every write below sits in this try, so an exception at any point (including a ClassCastException
// from the attribute casts) reaches handlePageException instead of escaping the service method.
try {

/**
 *	Sets up the expression language context for this page
 */

    factory.getJspApplicationContext(application).getExpressionFactory();
    new com.newatlanta.servletexec.el.ELContextWrapper(pageContext.getELContext(), functionMapper);

    out.print("\r\n\r\n");
    out.print("\r\n\r\n");
    /**
 *	Sets writeError to true/false depending on the
 *  "writeError" request attribute
 */

    boolean writeError = false;
    // If the attribute is missing, writeError stays false. If it holds anything other than a Boolean,
    // the cast throws and the catch block below handles the page exception.
    Boolean writeErrorAttr = (Boolean)request.getAttribute("writeError");
    if (writeErrorAttr != null) writeError = writeErrorAttr.booleanValue();

    int startpos = 0;
    
    // The header may be missing, and the null check guards that; startpos keeps the index from
    // indexOf, or -1 when "MSIE" is absent.
    String ua = request.getHeader("user-agent");
    boolean msie = false;
    // Only a match after position 0 counts. For "Mozilla/4.0 (compatible; MSIE 6.0)", indexOf
    // gives 25, so msie becomes true. A header that starts with "MSIE" gives 0 and leaves msie
    // false.
    if (ua != null && (startpos = ua.indexOf("MSIE")) > 0)
    {
        msie = true;
    }

    // A missing attribute gives null and suppresses the message block further down. A non-String
    // value makes this cast throw, which the catch block handles.
    String message = (String)request.getAttribute("message");

    out.print("\r\n\r\n");

// The title appears twice, in the HTML title element and in the banner row.
String thisPageTitle = "Java Virtual Machine (VM) Properties";
// This is appended to the context path to form the form's POST target.
String thisPageForm = "/admin?ReturnVMSystemProperties";

/**
 *	Retrive values to display
 */
   
	Properties propList = System.getProperties();
	// Copying the keys into a TreeSet takes a snapshot sorted by natural order. With String keys
	// that order is case-sensitive and lexicographic, so "file.encoding" comes before
	// "java.version". Sorting requires the keys to be mutually comparable.
	TreeSet propListKeys = new TreeSet( propList.keySet() );
	Iterator keyIter = propListKeys.iterator();
 
/**
 *	Sets the string to use to provide a help file
 *  link.  The file itself should reside in *\admin\help
 */   

 String helpPage = "vmSystemProperties_help.html";
 // helpLink stays null, so the help link below always takes the first branch, which adds no link
 // parameter.
 String helpLink = null;
    
/**
 *	Displays the beginning of all html pages and
 *  stylesheet links
 */  
	
    out.print("\r\n\r\n");
    out.print("\r\n\r\n");
    out.print("<html>\r\n\r\n");
    out.print("<head>\r\n");
    out.print("	<title>");
    out.print(String.valueOf(thisPageTitle));
    out.print("</title>\r\n");
    out.print("	<link rel=\"stylesheet\" href=\"");
    out.print(String.valueOf(request.getContextPath()));
    out.print("/admin/styleIE.css\" type=\"text/css\">\r\n");
    out.print("	<script LANGUAGE=\"JavaScript\" SRC=\"");
    out.print(String.valueOf(request.getContextPath()));
    out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n");
    out.print("</head>\r\n\r\n");
    /**
 *	Displays the top banner and error displays
 */ 

    out.print("<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
    out.print("\r\n");
    out.print("<div>\r\n\r\n");
    out.print("<FORM ACTION=\"");
    // With a context path of "/ctx" the action becomes "/ctx/admin?ReturnVMSystemProperties".
    // Under the root context getContextPath returns "", which gives
    // "/admin?ReturnVMSystemProperties".
    out.print(String.valueOf(request.getContextPath() + thisPageForm));
    out.print("\" METHOD=\"POST\">\r\n\r\n");
    out.print("<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
    out.print(String.valueOf(request.getContextPath()));
    out.print("/admin/images/top_bkgd.gif\">\r\n");
    out.print("	<tr>\r\n");
    out.print("		<td width=\"655\" height=\"28\">\r\n");
    out.print("			<table width=\"655\" height=\"28\" background=\"");
    out.print(String.valueOf(request.getContextPath()));
    out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
    out.print("				<tr>\r\n");
    out.print("					<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n");
    out.print("					&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n");
    out.print("					<img src=\"");
    out.print(String.valueOf(request.getContextPath()));
    out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n");
    out.print("					\r\n");
    out.print("					");
    if (helpLink == null) {
    out.print("\r\n");
    out.print("					\r\n");
    out.print("						<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
    // With context "/ctx" this gives
    // "/ctx/admin/help/default.jsp?page=vmSystemProperties_help.html", and openHelpWindow in
    // admin.js receives that string.
    out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage));
    out.print("','');\">Help</a>\r\n");
    out.print("						\r\n");
    out.print("					");
    } else {
    out.print("\r\n");
    out.print("						\r\n");
    out.print("						<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
    // This branch appends helpLink as a "link" query parameter after the page name.
    out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
    out.print("','');\">Help</a>\r\n");
    out.print("					\r\n");
    out.print("					");
    }
    out.print("\r\n");
    out.print("					\r\n");
    out.print("					</td>\r\n");
    out.print("					<td>\r\n");
    out.print("					</td>\r\n");
    out.print("				</tr>\r\n");
    out.print("			</table>\r\n");
    out.print("		</td>\r\n");
    out.print("		\r\n");
    out.print("		<td height=\"28\" width=\"100%\">\r\n");
    out.print("			<table height=\"28\" background=\"");
    out.print(String.valueOf(request.getContextPath()));
    out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
    out.print("				<tr><td>&nbsp;</td></tr>\r\n");
    out.print("			</table>\r\n");
    out.print("		</td>\r\n");
    out.print("	</tr>\r\n");
    out.print("</table>\r\n");
    out.print("\t\t\r\n");
    out.print("<table width=\"100%\" height=\"11\" background=\"");
    out.print(String.valueOf(request.getContextPath()));
    out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
    out.print("	<tr>\r\n");
    out.print("		<td><img src=\"");
    out.print(String.valueOf(request.getContextPath()));
    out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n");
    out.print("	</tr>\r\n");
    out.print("</table>\r\n\r\n");
    out.print("<table width=\"100%\" height=\"33\" background=\"");
    out.print(String.valueOf(request.getContextPath()));
    out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
    out.print("	<tr>\r\n");
    out.print("		<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
    out.print(String.valueOf(thisPageTitle));
    out.print("</td>\r\n");
    out.print("	</tr>\r\n");
    out.print("</table>\r\n\r\n");
    /**
 *	displays error message, if one is provided.
 */

	if (message != null) {
	
     // This block is written only when a "message" attribute was present.
     out.print("\r\n");
     out.print("	");
    out.print(String.valueOf(message));
    out.print("\r\n");
}

    out.print("\r\n\r\n");
    /**
 *	displays the settings save error, if one is flagged
 */
 
    if (writeError) {
    // This block is written only when the "writeError" attribute held Boolean.TRUE.
    out.print("\r\n");
    out.print("	<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
 }

    out.print("\r\n");

out.print("\r\n\r\n");
out.print("	");
out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n");
out.print("	<tr><td width=\"18%\">&nbsp;\r\n");
out.print("		<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
out.print("\r\n");
out.print("	\r\n");
out.print("	<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n");
out.print("\r\n");
out.print("	<tr>\r\n");
out.print("		<td class=\"tdHeader\" align=\"center\">Property Name</td>    \r\n");
out.print("		<td class=\"tdHeader\" align=\"center\">Property Value</td>\r\n");
out.print("	</tr>\r\n");
out.print("	   	\r\n");
out.print("	");
 
// Display each property, sorted by name

	while (keyIter.hasNext()) 
	{
		// The cast assumes every key is a String, and a key of any other type throws here. The
		// keys come from the snapshot, so properties changed during the loop don't disturb it.
		String propStringName = (String)keyIter.next();
		// Properties.getProperty returns null when the stored value is not a String.
		// String.valueOf then prints "null" in the value cell.
		String propString = propList.getProperty(propStringName);
		
     out.print("\r\n");
     out.print("	\r\n");
     out.print("	<tr>\r\n");
     out.print("		<td align=\"center\" width=\"20%\" class=\"boxed\"><span class=\"content\"><strong>");
     out.print(String.valueOf(propStringName));
     out.print("</strong></span></td> \r\n");
     out.print("		<td align=\"left\" width=\"80%\" class=\"tdNormal\">");
     out.print(String.valueOf(propString));
     out.print("</td>\r\n");
     out.print("	</tr>\r\n");
     out.print("	\r\n");
     out.print("	");
     
	
          	
	}

    // This closes the inner property table and its outer layout table, which were opened before
    // the loop.
    out.print("\r\n\r\n");
    out.print("	<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n");
    out.print("	");
    out.print("		</table>\r\n");
    out.print("	</td></tr>\r\n");
    out.print("</table>");
out.print("\r\n\r\n");
out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n");
out.print("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n");
out.print("	<tr>\r\n");
out.print("		<td background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n");
out.print("	</tr>\r\n");
out.print("\r\n");
out.print("	<tr>\r\n");
out.print("		<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Sample Vendor Corp.</font></a></b> All rights reserved.</center></td>\r\n");
out.print("	</tr>\r\n");
out.print("</table>\r\n\r\n");
out.print("</form></div></body></html>");
out.print("\r\n\r\n\r\n\r\n\r\n\t");
} catch(java.lang.Throwable t) {
    // This catches any failure raised while writing the page, including the casts of request
    // attributes and property keys.
    pageContext.handlePageException(t);
} finally {
    // Flushing runs before the release, because the writer belongs to the page context that
    // releasePageContext hands back to the factory.
    out.flush();
    factory.releasePageContext(pageContext);
}
}
}
