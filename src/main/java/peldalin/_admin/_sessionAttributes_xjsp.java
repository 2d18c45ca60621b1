/*
 * Renders an HTML admin page with a table of every attribute of one session, showing each
 * attribute's name, type, value and whether it is serializable. _jspService reads the server info
 * object from the request attribute "info" and picks an application by the contextIndex parameter.
 * It then fetches the session named by sessionId through that application's session manager
 * wrapper and writes the header, table and footer markup to the page writer. Array values get
 * readable type names built from their class names and are rendered by formatSingleArrayValue, or,
 * for more dimensions, by formatMultipleArrayValue, which recurses down to it. The title and
 * attribute names, types and values pass through escapeHtml.
 */
package peldalin._admin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServerHostInfo;
import com.newatlanta.servletexec.ServletExec;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;
import com.newatlanta.servletexec.session.Session;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * The container calls _jspService once per request. The only per-instance state is the dependency
 * list and the function mapper, both set at construction and only read afterward.
 */
public final class _sessionAttributes_xjsp extends JspHttpJspPage implements JspFileDependencies {
  
  /**
   * Lists the fragment files whose markup is written inline below (init, header, table header and
   * footer, footer), each paired with a fixed long value.
   */
  private JspFileDependency[] fileDependencies = {
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf",1149694272000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf",1149694254000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf",1154717651000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf",1154717651000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf",1147809499000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf",1147809499000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf",1166549262075L)
  };
  
  /**
   * Returns the same array instance held in the field, not a copy, so a caller that writes into it
   * changes what later calls see.
   */
  public JspFileDependency[] getFileDependencies() {
    return fileDependencies;
  }
  
  /**
   * Built with no function entries; _jspService wraps it together with the page's EL context on
   * each request.
   */
  private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[] {  });
  
  /**
   * Escapes the five HTML-significant characters one by one and leaves every other character as it
   * is; for example a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. Because of String.valueOf, a null
   * argument comes out as the text null instead of throwing.
   */
  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
  /**
   * Renders an array of two or more dimensions as nested braces, where depth is the dimension
   * count and type is the readable name such as int[][]. Above two dimensions, each element is
   * rendered by a recursive call with depth one less. At exactly two, each element is a
   * one-dimensional array handed to formatSingleArrayValue. For int[][] {{1,2},{3}} with depth 2
   * the result is { { 1, 2 }, { 3 } }.
   */
  private String formatMultipleArrayValue(String type, Object value, int depth) {
    try {
    StringBuffer sb = new StringBuffer();
    sb.append("{ ");
    type.substring(0, type.indexOf('['));
    if(depth > 2) {
        for(int i=0; i<((Object[])value).length; i++) {
            if(i==0)
              sb.append(formatMultipleArrayValue(type, ((Object[])value)[i], depth-1));
            else
              sb.append(", " + formatMultipleArrayValue(type, ((Object[])value)[i], depth-1));
        }
    }
    else {
        for(int i=0; i<((Object[])value).length; i++) {
            if(i==0)
              sb.append(formatSingleArrayValue(type, ((Object[])value)[i]));
            else
              sb.append(", " + formatSingleArrayValue(type, ((Object[])value)[i]));
        }
    }
    sb.append(" }");
  
    return(sb.toString());
    }
    catch(Throwable t) {
      // Any failure, such as a cast that does not fit or a null inner array, is logged and
      // replaced by escaped error text, so one bad attribute does not stop the page.
      ServletExec.logException(t);  
      return("&lt;error retrieving multiple array value&gt;");
    }
  }

  /**
   * Renders a one-dimensional array as { a, b, c }. It takes the text before the first [ of type
   * as the base type and casts value to the matching primitive array, or to Object[] for any class
   * type. An empty array gives a brace, two spaces and a closing brace. Chars are wrapped in
   * single quotes and String or StringBuffer elements in double quotes, both escaped. Other object
   * elements are escaped without quotes, and primitive numbers and booleans are appended as they
   * are.
   */
  private String formatSingleArrayValue(String type, Object value) {
    try {
    StringBuffer sb = new StringBuffer();
    
    // For type int[] or int[][] this yields int, so the method also works when
    // formatMultipleArrayValue passes the full multi-dimensional type name.
    String baseType = type.substring(0, type.indexOf('['));
  
    sb.append("{ ");
    if(baseType.equals("boolean")) {
        for(int i=0; i<((boolean[])value).length; i++) {
            if(i==0)
              sb.append(((boolean[])value)[i]);
            else
              sb.append(", " + ((boolean[])value)[i]);
        }
    }
    else if(baseType.equals("byte")) {
        for(int i=0; i<((byte[])value).length; i++) {
            if(i==0)
              sb.append(((byte[])value)[i]);
            else
              sb.append(", " + ((byte[])value)[i]);
        }
    }
    else if(baseType.equals("char")) {
        for(int i=0; i<((char[])value).length; i++) {
            if(i==0)
              sb.append("\'" + escapeHtml(String.valueOf(((char[])value)[i])) + "\'");
            else
              sb.append(", \'" + escapeHtml(String.valueOf(((char[])value)[i])) + "\'");
        }
    }
    else if(baseType.equals("short")) {
        for(int i=0; i<((short[])value).length; i++) {
            if(i==0)
              sb.append(((short[])value)[i]);
            else
              sb.append(", " + ((short[])value)[i]);
        }
    }
    else if(baseType.equals("int")) {
        for(int i=0; i<((int[])value).length; i++) {
            if(i==0)
              sb.append(((int[])value)[i]);
            else
              sb.append(", " + ((int[])value)[i]);
        }
    }
    else if(baseType.equals("long")) {
        for(int i=0; i<((long[])value).length; i++) {
            if(i==0)
              sb.append(((long[])value)[i]);
            else
              sb.append(", " + ((long[])value)[i]);
        }
    }
    else if(baseType.equals("float")) {
        for(int i=0; i<((float[])value).length; i++) {
            if(i==0)
              sb.append(((float[])value)[i]);
            else
              sb.append(", " + ((float[])value)[i]);
        }
    }
    else if(baseType.equals("double")) {
        for(int i=0; i<((double[])value).length; i++) {
            if(i==0)
              sb.append(((double[])value)[i]);
            else
              sb.append(", " + ((double[])value)[i]);
        }
    }
    else if(baseType.equals("java.lang.String") || baseType.equals("java.lang.StringBuffer")) {
        // escapeHtml applies String.valueOf to each element, so a null element prints as null
        // inside the quotes.
        for(int i=0; i<((Object[])value).length; i++) {
            if(i==0)
              sb.append("\"" + escapeHtml(((Object[])value)[i]) + "\"");
            else
              sb.append(", \"" + escapeHtml(((Object[])value)[i]) + "\"");
        }
    }
    else {
        for(int i=0; i<((Object[])value).length; i++) {
            if(i==0)
              sb.append(escapeHtml(((Object[])value)[i]));
            else
              sb.append(", " + escapeHtml(((Object[])value)[i]));
        }
    }
  
    sb.append(" }");
    return(sb.toString());
  }
  catch(Throwable t) {
    // A mismatch between type and the real array class, or a null value, ends up here; the failure
    // is logged and escaped error text takes the value's place.
    ServletExec.logException(t);  
    return("&lt;error retrieving single array value&gt;");
  }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    // Set before the page context hands out its writer, so the response declares the ISO-8859-1
    // charset for all markup written after it.
    response.setContentType("text/html; charset=iso-8859-1");
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Asks for no HTTP session for whoever views this page; the session shown is looked up
    // separately through the session manager. Buffering is on with autoflush true, so a long table
    // is flushed as the buffer fills.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
    pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
    _sessionAttributes_xjsp page = this;
    JspWriter out = pageContext.getOut();
    try {
      
      _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
      ELContextWrapper elContext = new ELContextWrapper(pageContext.getELContext(), functionMapper);
      out.print("\r\n\r\n");
out.print("\r\n\r\n");

// Becomes true only when the request attribute writeError holds Boolean.TRUE; a missing attribute
// leaves it false and the save-failure paragraph below is skipped.
boolean writeError = false;
Boolean writeErr = (Boolean) request.getAttribute("writeError"); 
if (writeErr != null) {
   writeError = writeErr.booleanValue();
}

int os = 0;
String browserUserAgent = request.getHeader( "user-agent" );
boolean isMS = false;
if (browserUserAgent != null) {
  if (browserUserAgent.indexOf("MSIE") > 0) {
     isMS = true;
  }
}

// Optional text from a request attribute, written above the table only when present.
String message = (String) request.getAttribute("message");
out.print("\r\n\r\n");

// The request must carry this attribute; its applications vector is indexed by contextIndex below.
ServerHostInfo info = (ServerHostInfo)request.getAttribute("info");

String contextIndex = request.getParameter("contextIndex");
String sessionId = request.getParameter("sessionId");
// contextIndex must be present, parse as an integer after trimming (" 2 " gives 2) and be a valid
// index into info.applications; otherwise the exception reaches handlePageException at the end.
Integer contextIndexInt = new Integer( contextIndex.trim() );
// The lookup may return null, and the table body reports that case as a session that is no longer
// valid.
Session session = ((ApplicationInfo)info.applications.elementAt( contextIndexInt.intValue() )).getSessionManagerWrapper().getSessionById( sessionId, request, false );
String pageTitle = "Attribute details for session: " + sessionId;
// Posts back to this same page with the same session id and context index, so the Refresh button
// re-renders the current data. The session id is URL-encoded here, and the whole action is
// HTML-escaped where it is written.
String formAction = "/admin/sessionAttributes.jsp?sessionId=" + URLEncoder.encode(sessionId) + "&contextIndex=" + request.getParameter("contextIndex");
String helpFile = "monSessions_help.html";
String helpLink = "attributes";
out.print("\r\n\r\n");
out.print("\r\n\r\n");
out.print("<html>\r\n\r\n<head>\r\n\t<title>");
out.print(escapeHtml(pageTitle));
out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
// header
out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
out.print(escapeHtml(request.getContextPath() + formAction));
out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
// helpLink is set to attributes above, so the else branch runs and the help URL ends in
// &link=attributes.
if ( helpLink == null ) {
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpFile));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
} else {
out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print(String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpFile + "&link=" + helpLink));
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
out.print(escapeHtml(pageTitle));
out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
if (message != null) { 
out.print("\r\n\t");
out.print(String.valueOf(message));
out.print("\r\n");
 } 
out.print("\r\n\r\n");
if (writeError) { 
out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
 } 
out.print("\r\n");
// table header
out.print("\r\n\r\n\t");
out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
// table body
out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Name</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Type</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Value</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Serializable</td>\r\n\t</tr>\r\n\t\t\t\t\t\t\r\n");
out.print("\r\n");
 // Three cases: no session, a session whose attribute names are null or empty, or one row per
 // attribute.
 if (session == null) { 
out.print("\r\n\r\n\t<tr><td colspan=\"4\" class=\"alertText\">This session is no longer valid.</td></tr>\r\n\t\r\n");
 } else if (session.getValueNames() == null || session.getValueNames().length == 0) { 
out.print("\r\n\r\n\t<tr><td colspan=\"4\" class=\"alertText\">This session has no attributes.</td></tr>\r\n\t\r\n");
 } else { 

   String valueNames[] = session.getValueNames();
   // remaining only counts the remaining iterations. i advances solely at the increment further
   // down, so that statement must stay inside the loop body.
   for ( int i = 0, remaining = valueNames.length; remaining>0; remaining-- ) {
      
      Object valueObj = session.getAttribute( valueNames[ i ] );
      Class classObj = valueObj.getClass();
    
out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">");
out.print(escapeHtml(valueNames[ i ]));
out.print("</td>\r\n\t\t\t\t\t\r\n\t\t");
out.print("\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">\r\n\t\t\t\t\t\r\n\t\t\t");

           String valueClassName = classObj.getName(); 
           int arrayDepth = 0;
           if(valueClassName.startsWith("[")) {
             arrayDepth = valueClassName.lastIndexOf('[') + 1;
             char baseTypeChar = valueClassName.charAt(arrayDepth);  // only a single char required to find out what type of array it is
             switch (baseTypeChar) {
              case 'Z':
                valueClassName = "boolean";
                break;
             case 'B':
                valueClassName = "byte";
                break;
             case 'C':
                valueClassName = "char";
                break;
             case 'S':
                valueClassName = "short";
                break;
             case 'I':
                valueClassName = "int";
                break;
             case 'J':
                valueClassName = "long";
                break;
             case 'F':
                valueClassName = "float";
                break;
             case 'D':
                valueClassName = "double";
                break;
             case 'L':
                // For [Ljava.lang.String; with depth 1 this cuts from index 2 up to the ; and
                // gives java.lang.String.
                valueClassName = valueClassName.substring(arrayDepth+1, valueClassName.lastIndexOf(';'));
                break;
             }
             // Appends one [] per dimension, turning int into int[][] for depth 2; the formatting
             // methods later read the base type back from the text before the first [.
             for(int dim=arrayDepth; dim > 0; dim--)
               valueClassName += "[]";
           }
        
out.print("\r\n\t\t\t\t\t\r\n\t\t\t");
out.print(escapeHtml(valueClassName ));
out.print("\r\n\t\t</td>\r\n\t\t\t\t\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">\r\n\t\t\t");

           // One dimension goes to formatSingleArrayValue and more dimensions go to
           // formatMultipleArrayValue along with the depth. Non-arrays print their toString,
           // quoted for String and StringBuffer.
           if(arrayDepth == 1) { 
out.print("\r\n\t\t\t\t");
out.print(String.valueOf(formatSingleArrayValue(valueClassName, valueObj)));
out.print("\r\n\t\t\t");
           } else if(arrayDepth > 1) { 
out.print("\r\n\t\t\t\t");
out.print(String.valueOf(formatMultipleArrayValue(valueClassName, valueObj, arrayDepth)));
out.print("\r\n\t\t\t");
           }
           else if ( valueClassName.equals("java.lang.String") || valueClassName.equals("java.lang.StringBuffer")) { 
out.print("\r\n\t\t\t\t\"");
out.print(escapeHtml(valueObj.toString()));
out.print("\"\r\n\t\t\t");
} else { 
out.print("\r\n\t\t\t\t");
out.print(escapeHtml(valueObj.toString()));
out.print("\r\n\t\t\t");
 } 
out.print("\r\n\t\t</td>\r\n\t\t\r\n\t\t<td align=\"center\" width=\"20%\" class=\"tdNormal\">\r\n\t\t\t");
// Looks the attribute up again under the same name and prints true when the value implements
// Serializable; arrays count as Serializable because every Java array type implements it.
out.print(String.valueOf(session.getValue( valueNames[ i ] ) instanceof Serializable ));
out.print("\r\n\t\t</td>\r\n\t\t\r\n\t\t");
i++;
out.print("\r\n\t\t\r\n\t</tr>\r\n\t\r\n\t");
   }
out.print("\r\n\t\r\n");
 } 
// The Refresh submit posts to the form action built above and reloads the same session's
// attributes.
out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"left\" colspan=\"4\" class=\"tdNormal\"><input  class=\"button\" type=\"submit\" name=\"submit\" value=\"Refresh\"></td>\r\n\t</tr>\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\t\r\n\t");
// table footer
out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
out.print("\r\n\r\n");
out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
out.print(String.valueOf(request.getContextPath()));
out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Vendor, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
out.print("\r\n\r\n");
    }
    catch (Throwable t) {
      // Any failure in the page body, such as a bad contextIndex or a missing info attribute, is
      // handed to the page context for error handling, and the method returns without writing
      // more.
      pageContext.handlePageException(t);
      return;
    }
    finally {
      // Runs on both success and failure, so buffered output is sent and the page context is
      // released back to the factory either way.
      out.flush();
      _jspxFactory.releasePageContext(pageContext);
    }
  }
}
