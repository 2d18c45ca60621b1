/*
 * Renders the HTML form for adding an EJB reference to a web application or editing one of its
 * references. _jspService reads its inputs from request attributes: the application info, the
 * admin URL prefix, the adding flag, an optional message and an error flag. It also reads the six
 * field values from request parameters, and in edit mode replaces them with the stored reference
 * found by name. It then writes the header with a help link, any message or error notice, a form
 * with one text input per field, and a footer. Each field value passes through escapeHtml, and the
 * page context obtained at the start is released in the finally block.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.EjbRef;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _editEjbRef_xjsp extends JspHttpJspPage
  implements JspFileDependencies {

  /**
   * Each entry pairs a fragment path with a long value; getFileDependencies returns this same
   * array instance, not a copy.
   */
  private JspFileDependency [] fileDependencies = new JspFileDependency [] {
       new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000l )
      ,new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000l )
      ,new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000l )
      ,new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000l )
      ,new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000l )
      ,new JspFileDependency( "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096l )
    };

  public JspFileDependency[] getFileDependencies()
  { return fileDependencies; }

  private FunctionMapperImpl funcMapper = new FunctionMapperImpl( new JspFunctionMapperParam[] {
  } );

  // Escapes a value for use inside a double-quoted HTML attribute.
  private static String escapeHtml(String s)
  {
    // The initial capacity is only a lower bound, since each escape grows the text. For example,
    // a"b (3 chars) becomes a&quot;b (8 chars). A null argument throws, so callers pass
    // String.valueOf or an empty default.
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Only these five characters change; every other char, including non-ASCII ones, is copied
      // unchanged. Because '&' is escaped too, an input that already holds &amp; comes out as
      // &amp;amp;, so each value must be escaped once only.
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

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws ServletException, IOException
  {
    // Set before the page context and its writer are created, so the ISO-8859-1 charset governs
    // everything printed below.
    response.setContentType("text/html; charset=iso-8859-1");
    JspFactory _jspFactory = JspFactory.getDefaultFactory();
    // The error page argument is the four-letter string "null", not a null reference. The false
    // flag asks for no session, and with autoflush true a full buffer of size 8 is flushed rather
    // than raising an overflow.
    PageContext pageContext = _jspFactory.getPageContext(this, request, response,
      "null", false, 8, true);
    ServletConfig config = pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
    _editEjbRef_xjsp page = this;
    JspWriter out = pageContext.getOut();


    try {
      ExpressionFactory expressionFactory = _jspFactory
          .getJspApplicationContext(application).getExpressionFactory();
      ELContextWrapper elContext =
          new ELContextWrapper(pageContext.getELContext(),
          funcMapper );

      out.print( "\r\n\r\n" );
      out.print( "\r\n\r\n" );
      ApplicationInfo applInfo = (ApplicationInfo)request.getAttribute("applInfo");
      boolean writeError = false;
      // When the attribute is absent, writeError stays false and no error paragraph is printed.
      Boolean writeErrorValue = (Boolean)request.getAttribute("writeError");
      if (writeErrorValue != null) 
  	writeError = writeErrorValue.booleanValue();

      //Handle IE specific html's.
      int iIEFlag = 0;
      String agent = request.getHeader("user-agent");
      if(agent != null && agent.indexOf("MSIE") > 0)
      	iIEFlag = 1;   

      String message = (String)request.getAttribute("message");
      String webAppAdminPrefix = 
         (String)request.getAttribute("webAppAdminPrefix");

      out.print( "\r\n\r\n" );
      // Also required: if the adding attribute is missing, unboxing throws a NullPointerException,
      // which the outer catch passes to handlePageException.
      boolean adding = ((Boolean)request.getAttribute("adding")).booleanValue();
      String helpPage = "" ;
      String helpLink = null ;
      String refName = null;
      String type = null;
      String home = null;
      String remote = null;
      String link = null;
      String description = null;
      // In add mode the inputs show whatever these parameters carry. In edit mode the values
      // survive only when no stored reference matches refName; refName itself is never replaced.
      refName = request.getParameter("refName");
      type = request.getParameter("type");
      home = request.getParameter("home");
      remote = request.getParameter("remote");
      link = request.getParameter("link");
      description = request.getParameter("description");

      //Set the parameters here, according to the page mode.
      String formAction = null ;
      String titlePart = null;

      helpPage = "ejbReferences_help.html" ;
      helpLink = "config_add_ejb";

      if (adding) {
        formAction = webAppAdminPrefix + "/AddEjbRef";
        titlePart = " : Add an EJB Reference";
      } else {
        formAction = webAppAdminPrefix + "/EditEjbRef";
        titlePart = " : Edit EJB Reference";
        // The lookup key is the refName parameter. A null or unknown name leaves ejbRef null, and
        // the page then falls back to the request parameters read above.
        EjbRef ejbRef = (EjbRef)applInfo.getEjbRef().get(refName);
        if (ejbRef != null) {
          type = ejbRef.getType();
          home = ejbRef.getHome();
          remote = ejbRef.getRemote();
          link = ejbRef.getLink();
          description = ejbRef.getDescription();
        }
      }

      //Handle IE specific html's.
      String iSize = "70";
      // All six text inputs share iSize: 80 for MSIE agents, 70 otherwise.
      if(iIEFlag ==1) {
        iSize = "80";	    
      }

      out.print( "\r\n\r\n" );
      out.print( "<HTML>\r\n\r\n<head>\r\n\t<title>\"" + (applInfo.getName()+titlePart)  + "\"</title>\r\n\t<link rel=\"stylesheet\" href=\"" + (request.getContextPath()+webAppAdminPrefix)  + "/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"" + (request.getContextPath()+webAppAdminPrefix)  + "/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n" );
      out.print( "<div>\r\n\r\n<FORM ACTION=\"" + (request.getContextPath()+formAction)  + "\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"" + (request.getContextPath()+webAppAdminPrefix)  + "/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"" + (request.getContextPath()+webAppAdminPrefix)  + "/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"" + (request.getContextPath()+webAppAdminPrefix)  + "/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t" );
      if (helpLink == null) {
      out.print( "\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" + (request.getContextPath()+webAppAdminPrefix+"/help/default.jsp?page="+helpPage)  + "','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t" );
      } else {
      out.print( "\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" + (request.getContextPath()+webAppAdminPrefix+"/help/default.jsp?page="+helpPage+"&link="+helpLink)  + "','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t" );
      }
      out.print( "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"" + (request.getContextPath()+webAppAdminPrefix)  + "/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"" + (request.getContextPath()+webAppAdminPrefix)  + "/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"" + (request.getContextPath()+webAppAdminPrefix)  + "/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"" + (request.getContextPath()+webAppAdminPrefix)  + "/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + (applInfo.getName()+titlePart)  + "</td>\r\n\t</tr>\r\n</table>\r\n\r\n" );
      // The message is printed only when the attribute is present, and it goes out exactly as it
      // was supplied.
      if (message != null) {
      out.print( "\r\n\t" + (message)  + "\r\n" );
      }
      out.print( "\r\n\t\t\r\n" );
      // Shown when the request carried writeError true, for example after a failed save.
      if(writeError) { 
      out.print( "\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n" );
      } 
      out.print( "\t\t\r\n\t\r\n" );

      out.print( "\r\n\t\t\r\n" );
      // Emitted in edit mode only, so the posted form carries both the name the page opened with
      // and the possibly changed Name field. String.valueOf turns a null refName into the text
      // "null" here, whereas the visible Name input shows an empty string.
      if (!adding) {
      out.print( "\r\n\t<INPUT TYPE=HIDDEN NAME=\"oldrefName\" VALUE=\"" + escapeHtml(String.valueOf(refName))  + "\">\r\n" );
      }
      out.print( "\t\r\n\t\r\n\t" );
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
      out.print( "\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr> \r\n\t\t\r\n\t" );
      // Null values become "" before escaping because escapeHtml would throw on null. The same
      // guard repeats for each of the following five fields.
      out.print( "\r\n\t<tr>\r\n\t\t<td align=\"right\" width=\"20%\" class=\"tdHeader\">Name:</td>\r\n\t\t<td class=\"tdNormal\">&nbsp;&nbsp;<INPUT class=\"button\" TYPE=TEXT NAME=\"refName\" VALUE=\"" + escapeHtml(refName==null?"":refName)  + "\" SIZE=\"" + (iSize)  + "\"></td>\r\n\t</tr>\r\n\t\t\t\r\n\t" );
      out.print( "\r\n\t<tr>\r\n\t\t<td align=\"right\" width=\"20%\" class=\"tdHeader\">Type:</td>\r\n\t\t<td class=\"tdNormal\">&nbsp;&nbsp;<INPUT class=\"button\" TYPE=TEXT NAME=\"type\" VALUE=\"" + escapeHtml(type==null?"":type)  + "\" SIZE=\"" + (iSize)  + "\"></td>\r\n\t</tr>\r\n\t\r\n\t" );
      out.print( "\r\n\t<tr>\r\n\t\t<td align=\"right\" width=\"20%\" class=\"tdHeader\">Home:</td>\r\n\t\t<td class=\"tdNormal\">&nbsp;&nbsp;<INPUT class=\"button\" TYPE=TEXT NAME=\"home\" VALUE=\"" + escapeHtml(home==null?"":home)  + "\" SIZE=\"" + (iSize)  + "\"></td>\r\n\t</tr>\r\n\t\r\n\t" );
      out.print( "\r\n\t<tr>\r\n\t\t<td align=\"right\" width=\"20%\" class=\"tdHeader\">Remote:</td>\r\n\t\t<td class=\"tdNormal\">&nbsp;&nbsp;<INPUT class=\"button\" TYPE=TEXT NAME=\"remote\" VALUE=\"" + escapeHtml(remote==null?"":remote)  + "\" SIZE=\"" + (iSize)  + "\"></td>\r\n\t</tr>\r\n\t\r\n\t" );
      out.print( "\r\n\t<tr>\r\n\t\t<td align=\"right\" width=\"20%\" class=\"tdHeader\">Link:</td>\r\n\t\t<td class=\"tdNormal\">&nbsp;&nbsp;<INPUT class=\"button\" TYPE=TEXT NAME=\"link\" VALUE=\"" + escapeHtml(link==null?"":link)  + "\" SIZE=\"" + (iSize)  + "\"></td>\r\n\t</tr>\r\n\t\r\n\t" );
      out.print( "\r\n\t<tr>\r\n\t\t<td align=\"right\" width=\"20%\" class=\"tdHeader\">Description:</td>\r\n\t\t<td class=\"tdNormal\">&nbsp;&nbsp;<INPUT class=\"button\" TYPE=TEXT NAME=\"description\" VALUE=\"" + escapeHtml(description==null?"":description)  + "\" SIZE=\"" + (iSize)  + "\"></td>\r\n\t</tr>\r\n\t\r\n\t" );
      // Submit posts every input, including oldrefName in edit mode, to formAction. Reset returns
      // the inputs to the values rendered on this page, not to empty.
      out.print( "\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td colspan=\"2\" class=\"tdNormal\"><p>&nbsp;<INPUT class=\"button\" TYPE=submit VALUE=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=reset VALUE=\"Reset\"></p></td>\r\n\t</tr>\r\n\t" );
      out.print( "\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n    " );
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print( "     \r\n\t\t\t\t\t\t\r\n" );
      out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"" + (request.getContextPath()+webAppAdminPrefix)  + "/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"" + (request.getContextPath()+webAppAdminPrefix)  + "/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Sample Vendor Corp.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
      out.print( "\r\n\t\r\n\t\t\t" );

    } catch( Throwable ex ) {
      // The catch takes any Throwable, so missing request attributes and write failures both go to
      // handlePageException.
      pageContext.handlePageException( ex );
    } finally {
      // Runs on success and failure alike. The flush comes before releasePageContext because the
      // writer belongs to the page context being released.
      out.flush();
      _jspFactory.releasePageContext( pageContext );
    }
  }
}
