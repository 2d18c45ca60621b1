/*
 * Renders an admin HTML page that lists the Java VM options as editable text fields inside a form
 * posted to the context path plus /admin/SetVMOptions. _jspService obtains a PageContext and reads
 * the writeError and message request attributes and the User-Agent header. It then writes the
 * header, any status message or error, and one input per entry of the static ServletExec.vmOptions
 * vector plus a blank one, followed by the footer. The static AdminServlet.vmOptionsChanged flag
 * replaces the message, and any Throwable goes to the page context's exception handling. A finally
 * block flushes the writer and releases the context.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServletExec;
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

/**
 * Render the Java VM options
 */

public final class _vmOptions_xjsp extends JspHttpJspPage implements JspFileDependencies {

 /**
  * Each entry pairs an included fragment's path with a long timestamp; the array is created once
  * per page instance and shared by all requests.
  */
 private JspFileDependency[] fileDependencies = {new JspFileDependency("C:\\Documents and Settings\\builduser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf",1149694272000L),new JspFileDependency("C:\\Documents and Settings\\builduser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf",1149694254000L),new JspFileDependency("C:\\Documents and Settings\\builduser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf",1154717651000L),new JspFileDependency("C:\\Documents and Settings\\builduser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf",1154717651000L),new JspFileDependency("C:\\Documents and Settings\\builduser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf",1147809499000L),new JspFileDependency("C:\\Documents and Settings\\builduser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf",1147809499000L),new JspFileDependency("C:\\Documents and Settings\\builduser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf",1166549262075L),};

	 /**
	  * Implements JspFileDependencies by returning the field itself, so a caller that changes the
	  * returned array changes the page's own list.
	  */
	 public JspFileDependency[] getFileDependencies()
	 {
		 return fileDependencies;
	 }

  /**
   * Built with an empty parameter array, so no EL functions are mapped for this page.
   */
  private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[0]);

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {

    // Set before the page context and its writer are created, so the response declares iso-8859-1
    // before any output is written.
    response.setContentType("text/html; charset=iso-8859-1");
    JspFactory _jspFactory = JspFactory.getDefaultFactory();
    // Asks for no HTTP session and turns autoflush on, so a full buffer is flushed instead of
    // raising an overflow.
    PageContext pageContext = _jspFactory.getPageContext(this, request, response,
      "null", false, 8, true);

    pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
    Object page = this;
    JspWriter out = pageContext.getOut();


    try {

  _jspFactory.getJspApplicationContext(application).getExpressionFactory();
  // Wraps the page's EL context with the empty function mapper built for this class.
  ELContextWrapper ecw = new ELContextWrapper(pageContext.getELContext(), functionMapper);

      out.print("\r\n\r\n");

	// check to see if there has been a problem
	boolean writeError = false;

	// The attribute must be a Boolean or absent; absent leaves writeError false, and any other
	// type throws ClassCastException, which the catch block hands to handlePageException.
	Boolean err = (Boolean)request.getAttribute("writeError");

	if (err != null) {
         	writeError = err.booleanValue();
	}

	int isMsie = 0;
	
	String userAgent = request.getHeader("user-agent");
	
	// The test needs "MSIE" past index 0: "Mozilla/4.0 (compatible; MSIE 6.0)" sets isMsie to 1,
	// but a header that starts with "MSIE" leaves it 0.
	if (userAgent != null && userAgent.indexOf("MSIE") > 0) {
		isMsie = 1;
	}
	
	// Get the message if there is one
	String message = (String) request.getAttribute("message");


      out.print("\r\n\r\n");

String pageTitle = "Java Virtual Machine (VM) Options";

String formAction = "/admin/SetVMOptions";

// Set the size of the input boxes
String optionsSize = isMsie != 0 ? "100" : "60";

// if the options have been changed, replace the message
if (AdminServlet.vmOptionsChanged) {
	// Because this static flag wins over any message passed in the request, the restart notice
	// keeps showing for as long as the flag stays true.
	message = "<p class=\"infoText\">! VM Options have been modified.<br>Restart ServletExec for changes to take effect.</P>";
}


String helpPage = "vmOptions_help.html";

// Since helpLink stays null, the first branch of the help-link test below is the one taken.
String helpLink = null;

      out.print("\r\n\r\n");
      out.print("\r\n\r\n");
      out.print("<html>\r\n\r\n<head>\r\n\t<title>");
      out.print(String.valueOf(pageTitle));
      out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
      out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
      // With context path "/se" the form posts to "/se/admin/SetVMOptions"; every option input is
      // named "option", so the values arrive as one repeated parameter in page order.
      out.print(String.valueOf(request.getContextPath() + formAction));
      out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");


if (helpLink == null)
{

      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      // With an empty context path this yields "/admin/help/default.jsp?page=vmOptions_help.html",
      // which is passed to openHelpWindow from admin.js.
      out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");

} 
else
{

      out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");

}

      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print(String.valueOf(pageTitle));
      out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
// The message is printed without encoding, so it can carry markup such as the paragraph set when
// the options have changed.
if (message != null) {

      out.print("\r\n\t");
      out.print(String.valueOf(message));
      out.print("\r\n");

}

      out.print("\r\n\r\n");
 
// Shown in addition to any message, so a failed save and the modified notice can appear together.
if (writeError) { 

      out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
 
}

      out.print("\r\n");
      out.print("\r\n\r\n\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
      out.print("\r\n\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t<tr><td class=\"tdHeader\">Java VM Options</td>   \t\r\n    \t\t \r\n");
      out.print("\r\n");
 
	// Writes one row per element of the shared vector; an empty vector writes no rows, leaving
	// only the blank input below.
	for (int i = 0; i < ServletExec.vmOptions.size(); i++) {

      out.print("\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\">\r\n\t\t\t<input type=text size=\"");
      out.print(String.valueOf(optionsSize));
      out.print("\" name=\"option\" value=\"");
      // Each element is cast to String, so a non-String entry throws into the catch block; the
      // value goes through AdminServlet.encodeHTML before it is placed inside the quoted value
      // attribute.
      out.print(AdminServlet.encodeHTML((String) ServletExec.vmOptions.elementAt(i)));
      out.print("\">\r\n\t\t</td>\r\n\t</tr>\r\n");
 
	}

      // A trailing empty field with the same name adds one more slot to the form, so a new option
      // can be typed in next to the existing ones.
      out.print("\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
      out.print(String.valueOf(optionsSize));
      out.print("\" name=\"option\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\">\t    \r\n\t\t\t<p><input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">\r\n\t\t\t&nbsp;<INPUT class=\"button\" TYPE=\"reset\" value=\"Reset\">\r\n\t    </td>\r\n\t</tr>\r\n\t\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\t\r\n\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\r\n\t\t\r\n");
      out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
      out.print(String.valueOf(request.getContextPath()));
      out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
      out.print(String.valueOf(request.getContextPath()));
      // Closes the form, div, body and html elements opened in the header part of the page.
      out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Software Corp.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
      out.print("\r\n");

      } catch( Throwable ex ) {
            // Catches every Throwable, including errors, and passes it to the page context's
            // handling.
            pageContext.handlePageException(ex);
      } finally {
            // Flushing comes before the release because the writer belongs to the page context
            // being released.
            out.flush();
            _jspFactory.releasePageContext(pageContext);
      }
  }
}
