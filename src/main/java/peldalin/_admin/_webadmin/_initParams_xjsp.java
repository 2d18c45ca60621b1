/*
 * Renders an HTML admin page that lists a web application's context initialization parameters as
 * editable form rows and posts them back to a SetInitParams action. _jspService reads request
 * attributes that must be set before the request reaches this page (applInfo, writeError, message,
 * webAppAdminPrefix). It builds every URL from the context path plus that prefix, then writes a
 * header with a help link, one blank row for a new parameter, one row per entry in
 * applInfo.contextParams, and a footer. Stored text written inside input value attributes passes
 * through escapeAttribute. Any Throwable goes to the page context's exception handling, and the
 * finally block flushes the writer and releases the page context.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.InitParam;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;
import java.util.Vector;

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

public final class _initParams_xjsp extends JspHttpJspPage implements JspFileDependencies {
  /**
   * Each entry pairs an included fragment path with a long passed to JspFileDependency. The array
   * is built once per instance and handed out by getFileDependencies.
   */
  private JspFileDependency [] jsp_na_file_dependencies = { new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf",1150405327000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf",1150379609000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf",1147809492000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf",1147809492000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf",1147809492000L), new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf",1166549965096L) };
  /**
   * Returns the field itself rather than a copy, so a caller that changes an element changes what
   * later calls see.
   */
  public JspFileDependency[] getFileDependencies() { return jsp_na_file_dependencies; }
  /**
   * Built from an empty parameter array, so no EL functions are mapped. It is wrapped into the EL
   * context inside _jspService.
   */
  private FunctionMapperImpl jsp_na_func_mapper = new FunctionMapperImpl(new JspFunctionMapperParam [] {});

  // Escapes characters that would otherwise end or corrupt a quoted HTML attribute value
  private static String escapeAttribute(String value) {
    // Callers pass String.valueOf results, so value is never null here; a null would throw on
    // value.length(). The initial capacity equals the input length and escaping only grows the
    // text, e.g. "a&b" (3 chars) becomes "a&amp;b" (7 chars).
    StringBuffer buf = new StringBuffer(value.length());
    // Each input character adds exactly one piece of output. Only the four cases below are
    // replaced; for example "x<y" becomes "x&lt;y", and any other character is copied unchanged.
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        // Ampersands are escaped as well, so text that already looks like an entity is shown
        // literally: "&lt;" is written as "&amp;lt;".
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  /**
   * Writes the whole page in one pass, in document order. Because rows are printed as they are
   * computed, any exception part-way through leaves earlier output already written to the buffer.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // Set before any output is written, so the ISO-8859-1 charset applies to the response.
    response.setContentType("text/html; charset=iso-8859-1");
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // needsSession is false, so obtaining the page context does not create an HTTP session.
    // autoflush is true, so a full buffer is flushed rather than raising an overflow.
    PageContext pageContext = _jspxFactory.getPageContext(this,request,response,"null",false,8,true);
    ServletConfig config = pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
    _initParams_xjsp page = this;
    JspWriter out = pageContext.getOut();
    try {
      JspApplicationContext jspApplicationContext = _jspxFactory.getJspApplicationContext(application);
      ExpressionFactory expressionFactory = jspApplicationContext.getExpressionFactory();
      ELContextWrapper elContext = new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);
      out.print( "\r\n\r\n" );
      out.print( "\r\n\r\n" );


// This attribute is dereferenced below without a null check. If it is absent, reading
// contextParams throws a NullPointerException, which the catch block passes to
// handlePageException.
ApplicationInfo applInfo =
    (ApplicationInfo) request.getAttribute( "applInfo" );

boolean writeError = false;
Boolean writeErrorValue =
    (Boolean) request.getAttribute( "writeError" );

// When the attribute is absent, writeError keeps its default of false and no error banner is
// shown.
if ( writeErrorValue != null ) {
    writeError = writeErrorValue.booleanValue();
}

int isMsie = 0;
String userAgent = request.getHeader( "user-agent" );

if ( (userAgent != null) && (userAgent.indexOf( "MSIE" ) > 0) ) {
    isMsie = 1;
}

// May be null, in which case nothing is printed. When present, it is written into the body as-is,
// so any markup it contains is rendered.
String message = (String) request.getAttribute( "message" );
String webAppAdminPrefix =
    (String) request.getAttribute( "webAppAdminPrefix" );


      out.print( "\r\n\r\n" );



String titleSuffix = ": Manage Initialization Parameters";
// If the prefix is "/admin", this is "/admin/SetInitParams". With a context path of "/ctx", the
// form posts to "/ctx/admin/SetInitParams". A null prefix concatenates as the text "null".
String formAction = (webAppAdminPrefix + "/SetInitParams");

// Sets the width of every text input on the page: 30 characters for MSIE and 16 otherwise.
String inputSize = (isMsie != 0) ? "30" : "16";


// The rows are emitted in the order of this vector. Each element is then used as a key back into
// the same contextParams map.
Vector paramNames = AdminServlet.HashKeysToVector( applInfo.contextParams );

String helpPage = "initParams_help.html";
// Never reassigned, so the first branch of the help-link test below is the one that runs.
String helpLink = null;


      out.print( "\r\n\r\n" );
      out.print( "<HTML>\r\n\r\n<head>\r\n\t<title>\"" );
      // The title text is wrapped in literal double-quote characters inside the title element.
      out.print(String.valueOf( applInfo.getName() + titleSuffix ));
      out.print( "\"</title>\r\n\t<link rel=\"stylesheet\" href=\"" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print( "/styleIE.css\" type=\"text/css\">\r\n\t" );
      out.print( "<script LANGUAGE=\"JavaScript\" SRC=\"" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print( "/webadmin.js\" TYPE=\"text/javascript\"></script>\t" );
      out.print( "\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"" );
      out.print(String.valueOf( request.getContextPath() + formAction ));
      out.print( "\" METHOD=\"POST\">\r\n\r\n" );
      out.print( "<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print( "/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t" );
      out.print( "<table width=\"655\" height=\"28\" background=\"" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print( "/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print( "/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t" );
 // The branches differ only in whether "&link=" plus helpLink is appended to the help URL passed
 // to openHelpWindow.
 if ( helpLink == null ) { 
      out.print( "\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage ));
      out.print( "','');\">Help</a>\r\n\t\t\t\t\t\t" );
      out.print( "\r\n\t\t\t\t\t\t" );
 } else { 
      out.print( "\r\n\t\t\t\t\t\t\t" );
      out.print( "\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink ));
      out.print( "','');\">Help</a>\r\n\t\t\t\t\t\t" );
      out.print( "\r\n\t\t\t\t\t\t" );
 } 
      out.print( "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t" );
      out.print( "<table height=\"28\" background=\"" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print( "/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n" );
      out.print( "<table width=\"100%\" height=\"11\" background=\"" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print( "/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print( "/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n" );
      out.print( "<table width=\"100%\" height=\"33\" background=\"" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print( "/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" );
      out.print(String.valueOf( applInfo.getName() + titleSuffix ));
      out.print( "</td>\r\n\t</tr>\r\n</table>\r\n\r\n" );
 // Printed between the title bar and the parameter table.
 if( message != null ) { 
      out.print( "\r\n\t" );
      out.print(String.valueOf( message ));
      out.print( "\r\n" );
 } 
      out.print( "\r\n\t\t\r\n" );
 // Set from the writeError request attribute. Only the banner is added; the table below is
 // rendered either way.
 if ( writeError ) { 
      out.print( "\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n" );
 } 
      out.print( "\t\t\r\n\t\r\n" );
      out.print( "\r\n\r\n  " );
      out.print( "<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">" );
      // Starts the table with a header row and one blank input row. All rows reuse the field names
      // paramName, paramValue and paramDescription, so the browser submits them as parallel lists
      // in document order, with the blank row first.
      out.print( "\r\n\r\n  <tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n  <tr>\r\n      <td align=\"center\" class=\"tdHeader\">Name</td>\r\n      <td align=\"center\" class=\"tdHeader\">Value</td>\r\n      <td align=\"center\" class=\"tdHeader\">Description</td>\r\n  </tr>\r\n\r\n  <tr>\r\n      <td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
      out.print(String.valueOf( inputSize ));
      out.print( "\" name=\"paramName\"></td>\r\n\t  <td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
      out.print(String.valueOf( inputSize ));
      out.print( "\" name=\"paramValue\"></td>\r\n\t  <td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
      out.print(String.valueOf( inputSize ));
      out.print( "\" name=\"paramDescription\"></td>\r\n  </tr>\r\n\r\n  " );

for (int i = 0; i < paramNames.size(); i++)
{
// Assumes every key from the vector still maps to an InitParam. A missing entry would throw on
// getDescription and end the page through the catch block.
InitParam param = (InitParam)applInfo.contextParams.get(paramNames.elementAt(i));
// A null description becomes "". Without this, String.valueOf would write the text "null" into the
// field.
String description = (param.getDescription()==null)?"":param.getDescription();

      out.print( "\r\n  <tr>\r\n      <td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
      out.print(String.valueOf( inputSize ));
      out.print( "\" name=\"paramName\" value=\"" );
      // Name, value and description are stored text that may contain a quote or angle bracket.
      // Escaping keeps them inside value="..."; a value of a"b is written as a&quot;b.
      out.print(escapeAttribute(String.valueOf( param.getName() )));
      out.print( "\"></td>\r\n      <td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
      out.print(String.valueOf( inputSize ));
      out.print( "\" name=\"paramValue\" value=\"" );
      // Fills the value field from getValueOrig, so that is the text the user edits and resubmits.
      out.print(escapeAttribute(String.valueOf( param.getValueOrig() )));
      out.print( "\"></td>\r\n      <td align=\"center\" class=\"tdNormal\"><input type=text size=\"" );
      out.print(String.valueOf( inputSize ));
      out.print( "\" name=\"paramDescription\" value=\"" );
      out.print(escapeAttribute(String.valueOf( description )));
      out.print( "\"></td>\r\n  </tr>\r\n  " );

}


      // Reset returns every field to the value written into it here, not to a blank form.
      out.print( "\r\n\r\n  <tr>\r\n      <td class=\"tdnormal\" colspan=\"3\"><p>&nbsp;<input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<input class=\"button\" type=\"reset\" value=\"Reset\"></td>\r\n  </tr>\r\n  <tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t\r\n  " );
      out.print( "\t\t</table>\r\n\t</td></tr>\r\n</table>" );
      out.print( "     \r\n\t\r\n" );
      out.print( "<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n" );
      out.print( "<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print( "/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"" );
      out.print(String.valueOf( request.getContextPath() + webAppAdminPrefix ));
      out.print( "/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Software, Inc.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>" );
      out.print( "\r\n\t\t\r\n" );
    } catch( Throwable e) {
      pageContext.handlePageException( e);
  } finally {
      // Flushing must come before releasePageContext, because releasing gives the writer back to
      // the factory, and buffered page output could otherwise be lost.
      out.flush();
      _jspxFactory.releasePageContext(pageContext);
    }
  }
}
