/*
 * Renders the HTML form for one web application's access-control settings: a radio group for the
 * authentication method and text fields for the realm name, login form page and error page, posted
 * to the EditAccess path. Before forwarding here, the caller must store the request attributes
 * applInfo, webAppAdminPrefix, message and writeError. Of these, applInfo is the only one the page
 * cannot do without. Every stylesheet, script, image, help and form URL is the context path
 * followed by webAppAdminPrefix. Output goes through the page context's JspWriter. Any Throwable
 * goes to handlePageException, and the finally block always flushes and releases the page context.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplAdminServlet;
import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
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

public final class _accessControl_xjsp
extends JspHttpJspPage
implements JspFileDependencies {

  /**
   * Returns the field itself rather than a copy, so every caller shares and can alter the same
   * array.
   */
  public JspFileDependency[] getFileDependencies() {
    return jsp_na_file_dependencies;
  }

  /**
   * Escapes the five characters that could end a quoted attribute or open a tag. For example, a&"b
   * becomes a&amp;&quot;b. Every call here passes a String.valueOf result, so s is never null.
   */
  private static String htmlEncode(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&':  sb.append("&amp;");  break;
        case '<':  sb.append("&lt;");   break;
        case '>':  sb.append("&gt;");   break;
        case '"':  sb.append("&quot;"); break;
        case '\'': sb.append("&#39;");  break;
        default:   sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Six included fragment files for the page's header, table frame and footer, each paired with a
   * long value passed to JspFileDependency unchanged.
   */
  private JspFileDependency[] jsp_na_file_dependencies =
  new JspFileDependency[] {
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L)
,
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L)
,
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L)
,
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L)
,
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000L)
,
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L)

  };

  /**
   * Built with an empty parameter array, so no EL functions are mapped for this page.
   */
  private FunctionMapperImpl jsp_na_func_mapper = new FunctionMapperImpl(
    new JspFunctionMapperParam[] {
    });

  public void _jspService(
  HttpServletRequest              request,
  HttpServletResponse             response)
  throws ServletException, IOException
  {
     // The content type and charset are set before the page context, and with it the writer, is
     // obtained, so that the output is encoded as ISO-8859-1.
     response.setContentType("text/html; charset=iso-8859-1");
     JspFactory _jspxFactory = JspFactory.getDefaultFactory();
     // Asks for no session (false) and turns on auto-flush (true), so a full buffer is flushed
     // rather than raising an overflow.
     PageContext pageContext = _jspxFactory.getPageContext(
        this, request, response, "null", false, 8, true);
     pageContext.getServletConfig();
     ServletContext application = pageContext.getServletContext();
     _accessControl_xjsp page = this;
     JspWriter out = pageContext.getOut();
     try {
     _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
     new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);
      out.print(
        "\r\n\r\n"
);

      // A precondition: if no applInfo attribute is present, the first applInfo.getName() call
      // throws NullPointerException, and the catch block handles it.
      ApplicationInfo   applInfo     = (ApplicationInfo) request.getAttribute("applInfo");
      boolean           writeError   = false;
      // If the attribute is absent, writeError stays false. A non-Boolean value fails the cast,
      // and that ClassCastException also ends in handlePageException.
      Boolean           writeErrorAttr = (Boolean) request.getAttribute("writeError");
      if (writeErrorAttr != null)
      {
        writeError = writeErrorAttr.booleanValue();
      }
      
      int                     rowCount    = 0;
      // Not used on this page.
      boolean                 isMSIE      = false;
      String                  userAgent   = request.getHeader("user-agent");
      if (userAgent != null)
      {
        isMSIE = userAgent.indexOf("MSIE") > 0;
      }
      
      // Both attributes may be null. A null message just skips its block, but a null prefix is
      // concatenated as the text "null" into every URL below.
      String                  message          = (String)request.getAttribute("message");
      String                  webAppAdminPrefix  = (String)request.getAttribute("webAppAdminPrefix");
      out.print(
        "\r\n\r\n"
);
        
      String                  headerTitleVerb      = "Configure Access Control";
      // Resolved against the context path when the FORM tag is printed. With context "/ctx" and
      // prefix "/wa", the form posts to "/ctx/wa/EditAccess".
      String                  formAction           = webAppAdminPrefix + "/EditAccess";
      // The array order is the order of the radio buttons on screen, and each entry is both the
      // submitted value and the visible label.
      String                  authMethods[]        = new String[] {"NONE", "BASIC", "FORM", "CLIENT-CERT"};
      int                     numAuthMethods       = authMethods.length;
      String                  helpPage             = "accessControl_help.html";
      String                  helpLink             = null;
      
      out.print(
        "\r\n\r\n"
);
      out.print(
        "<HTML>\r\n\r\n<head>\r\n\t<title>\""
);
      // The application name is HTML-escaped because it lands inside markup. A name "A<B" gives
      // "A&lt;B: Configure Access Control".
      out.print( htmlEncode( String.valueOf( applInfo.getName() + ": " + headerTitleVerb ) ) );
      out.print(
        "\"</title>\r\n\t<link rel=\"stylesheet\" href=\""
);
      // The context path and prefix are printed without escaping. With "/ctx" and "/wa", the
      // stylesheet link becomes "/ctx/wa/styleIE.css".
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix) );
      out.print(
        "/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\""
);
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix) );
      out.print(
        "/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\""
);
      out.print( String.valueOf( request.getContextPath() + formAction ) );
      out.print(
        "\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\""
);
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
      out.print(
        "/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\""
);
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
      out.print(
        "/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\""
);
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
      out.print(
        "/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t"
);
      if (helpLink != null)
      {
      out.print(
        "\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('"
);
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink) );
      out.print(
        "','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t"
);
      } else
      {
      out.print(
        "\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('"
);
      // Builds the help URL passed to openHelpWindow in webadmin.js. For example,
      // "/ctx/wa/help/default.jsp?page=accessControl_help.html".
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage) );
      out.print(
        "','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t"
);
      }
      out.print(
        "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\""
);
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
      out.print(
        "/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\""
);
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
      out.print(
        "/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\""
);
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
      out.print(
        "/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\""
);
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
      out.print(
        "/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
);
      // The same escaped title is printed again as the visible page heading.
      out.print( htmlEncode( String.valueOf( applInfo.getName() + ": " + headerTitleVerb ) ) );
      out.print(
        "</td>\r\n\t</tr>\r\n</table>\r\n\r\n"
);

      // When present, the message is written between the header and the settings table.
      if (message != null)
      {
      out.print(
        "\r\n\t"
);
      out.print( String.valueOf( message ) );
      out.print(
        "\r\n"
);

      }
      out.print(
        "\r\n\t\t\r\n"
);

      // The error paragraph appears only when the writeError attribute was Boolean TRUE.
      if (writeError)
      {
      out.print(
        "\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n"
);

      }
      out.print(
        "\t\t\r\n\t\r\n"
);
      out.print(
        "\r\n\t\r\n\t"
);

      out.print(
        "<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">"
);

      // Opens the two-column settings table: labels on the right of the left column, inputs in the
      // right column.
      out.print(
        "\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\r\n\t<tr>\r\n\t\t<td width=\"30%\" align=\"right\" class=\"tdHeader\">Authentication Method:</td>\r\n\t\t<td align=\"left\" class=\"tdNormal\"> \r\n\t\t\t"
);

      // One radio button per method; a DIGEST setting checks BASIC.
      for (int i = 0; i < numAuthMethods; i++)
      {
      out.print(
        "\r\n\t\t\t\t<input type=radio name=\"AUTHMETHOD\" value=\""
);
      // The value attribute's closing quote is printed next, but the tag stays open so that
      // "checked" can be appended before the closing '>'.
      out.print( String.valueOf( authMethods[i]) );
      out.print(
        "\" \r\n\t\t\t\t"
);

        // With no stored method, NONE is preselected, so the group never renders with nothing
        // checked in that case.
        if (applInfo.authMethod == null)
        {
          if (authMethods[i].equals("NONE"))
          {
      out.print(
        "\r\n\t\t\t\t\t\tchecked\r\n\t\t\t\t\t"
);

          }
        }
        else
        {
          // The comparison is exact and case-sensitive. A stored "basic" or any value outside the
          // four names checks no button, except for DIGEST handled just below.
          if (applInfo.authMethod.equals(authMethods[i]))
          {
      out.print(
        "\r\n\t\t\t\t\t\tchecked\r\n\t\t\t\t\t"
);

          }
          // For a stored "DIGEST", this loop checks exactly one button: the BASIC one on the
          // second pass (i = 1).
          if (authMethods[i].equals("BASIC") && applInfo.authMethod.equals("DIGEST"))
          {
      out.print(
        "\r\n\t\t\t\t\t\tchecked\r\n\t\t\t\t"
);

          }
        }
      out.print(
        "\r\n\t\t\t\t>"
);
      // The method name doubles as the label shown after the button.
      out.print( String.valueOf( authMethods[i]) );
      out.print(
        "\r\n\t\t\t"
);

      }
      out.print(
        "\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" class=\"tdHeader\" width=\"30%\">Realm Name:</td>\r\n\t\t<td class=\"tdNormal\" nowrap><input type=text size=40 name=realm \r\n\t\t\tvalue=\""
);
      // The realm is HTML-escaped because it sits inside a double-quoted value attribute. A realm
      // of a"b becomes a&quot;b, so the quote cannot end the attribute early. When
      // ApplAdminServlet.isWhiteSpace reports the value as whitespace, the field is left empty
      // instead.
      out.print( htmlEncode( String.valueOf( ApplAdminServlet.isWhiteSpace(applInfo.realmName) ? "" : applInfo.realmName) ) );
      out.print(
        "\">\r\n\t\t\t&nbsp;<span class=\"contentSM\">(valid for BASIC only)</span></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" class=\"tdHeader\" width=\"30%\">Login Form:</td>\r\n\t\t<td class=\"tdNormal\" nowrap><input type=text size=40 name=login \r\n\t\t\tvalue=\""
);
      // The login page path gets the same treatment as the realm: empty when isWhiteSpace reports
      // whitespace, escaped otherwise.
      out.print( htmlEncode( String.valueOf( ApplAdminServlet.isWhiteSpace(applInfo.formLoginPage) ? "" : applInfo.formLoginPage) ) );
      out.print(
        "\">\r\n\t\t\t&nbsp;<span class=\"contentSM\">(valid for FORM only)</span></td>\r\n\t</tr>\r\n\t\r\n\t<tr><td align=\"right\" class=\"tdHeader\" width=\"30%\">Error Page:</td>\r\n\t\t<td class=\"tdNormal\" nowrap><input type=text size=40 name=error \r\n\t\t\tvalue=\""
);
      // The error page path is handled the same way. The Submit and Reset buttons that follow
      // share the name "action", and only the Submit value is sent with the form.
      out.print( htmlEncode( String.valueOf( ApplAdminServlet.isWhiteSpace(applInfo.formErrorPage) ? "" : applInfo.formErrorPage) ) );
      out.print(
        "\">\r\n\t\t\t&nbsp;<span class=\"contentSM\">(valid for FORM only)</span></td>\r\n\t</tr>\r\n\t\t\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td class=\"tdNormal\"><p><input class=\"button\" type=submit name=\"action\" value=\"Submit\">&nbsp;<input class=\"button\" type=reset name=\"action\" value=\"Reset\"></p></td>\r\n\t</tr>\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\t\t\r\n\t\r\n\t"
);

      // Closes the inner bordered table and the outer layout table opened before the form rows.
      out.print(
        "\t\t</table>\r\n\t</td></tr>\r\n</table>"
);

      out.print(
        "\r\n\r\n"
);

      // The footer follows. Its final literal closes the FORM, div, body and HTML elements opened
      // in the header, so this markup must stay last.
      out.print(
        "<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\""
);
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
      out.print(
        "/images/footer_bkgd.jpg\" width=\"100%\"><img src=\""
);
      out.print( String.valueOf( request.getContextPath() + webAppAdminPrefix ) );
      out.print(
        "/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Sample Vendor Corp.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>"
);

    } catch (Throwable t) {
      // Hands any failure, including the cast and null errors above, to the page context.
      // Returning after that skips nothing, because the finally block still runs.
      pageContext.handlePageException(t);
      return;
    } finally {
      // Runs on both success and failure, so buffered output is flushed before the page context
      // goes back to the factory.
      out.flush();
      // After release, the page context and its writer belong to the factory again and must not be
      // touched by this request.
      _jspxFactory.releasePageContext(pageContext);
    }

  }

}
