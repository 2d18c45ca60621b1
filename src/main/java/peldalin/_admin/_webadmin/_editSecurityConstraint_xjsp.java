/*
 * Renders the HTML form an administrator uses to add a security constraint to a web application or
 * to edit one of its existing constraints. _jspService reads most of what it shows from request
 * attributes set before this page runs: the application info, the constraint Vector sCs, the
 * action in NAaction and the selected constraint's index encoded after a colon. The action picks
 * the body: edit or Submit fills the fields from the selected constraint, Add Constraint writes
 * blank fields, and both post to the SetConstraint path under the admin prefix. Two static helpers
 * turn a web resource collection's HTTP methods into checked boxes and custom-method text, and
 * escapeHtml encodes stored values before they go into quoted attributes.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.ApplAdminServlet;
import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.SecurityConstraint;
import com.newatlanta.servletexec.WebResourceCollection;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Compiled admin page for adding or editing a security constraint of a web application.
 **/

public final class _editSecurityConstraint_xjsp extends JspHttpJspPage implements JspFileDependencies {

  /**
   * Included page fragments with their timestamps.
   */
  private JspFileDependency[] fileDependencies = {
    new JspFileDependency(
      "C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L),
    new JspFileDependency(
      "C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L),
    new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L),
    new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L),
    new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L)
  };

  /**
   * Returns the file dependencies.
   */
  public JspFileDependency[] getFileDependencies() {
    // Returns the field's array itself rather than a copy, so a caller that writes into it changes
    // this page's dependency list.
    return fileDependencies;
  }

  /**
   * Created once per page instance and wrapped into a new ELContextWrapper on every request.
   */
  private FunctionMapperImpl funcMapper = new FunctionMapperImpl(new
      JspFunctionMapperParam[] {});

  /**
   * Holds the same array reference as ApplAdminServlet.Methods, not a copy; the checkbox rows and
   * getCustomMethods both read it, so a method listed there gets its own checkbox and is left out
   * of the custom-methods text.
   */
  static String Methods[] = ApplAdminServlet.Methods;

  /**
   * Reports whether a collection lists the given HTTP method, using an exact, case-sensitive
   * equals against each entry of its method vector; a null collection or a null method vector
   * gives false. Example: with methods GET and POST, "POST" gives true and "post" gives false. The
   * edit form calls it once per entry of Methods to decide which checkboxes carry CHECKED.
   */
  public static boolean isProtectedHttpMethod(WebResourceCollection webResourceCollection, String method) {
    boolean isProtected = false;
    if (webResourceCollection != null && webResourceCollection.getHttpMethods() != null) {
      Enumeration methods = webResourceCollection.getHttpMethods().elements();
      while (methods.hasMoreElements()) {
        // Each entry is cast to String, so a non-String element throws ClassCastException, which
        // _jspService's catch passes to handlePageException.
        if (((String) methods.nextElement()).equals(method)) {
          isProtected = true;
          break;
        }
      }
    }
    return isProtected;
  }

  /**
   * Builds the text for the Custom HTTP Methods field: it walks the collection's methods in order,
   * skips each one that equals an entry of Methods, and joins the rest with commas and no spaces.
   * Example: if Methods holds GET but not PROPFIND or MKCOL, the list GET, PROPFIND, MKCOL gives
   * "PROPFIND,MKCOL". A null collection, a null method vector or no custom methods gives an empty
   * string, and duplicates are kept.
   */
  public static String getCustomMethods(WebResourceCollection webResourceCollection) {
    StringBuffer sb = new StringBuffer();

    if (webResourceCollection != null && webResourceCollection.getHttpMethods() != null) {
      int count = 0;
      Enumeration methods;
      boolean customMethod;
      String method;

      methods = webResourceCollection.getHttpMethods().elements();
      while (methods.hasMoreElements()) {
        method = (String) methods.nextElement();
        customMethod = true;
        for (int i = 0; i < Methods.length; i++) {
          if (method.equals(Methods[i])) {
            customMethod = false;
            break;
          }
        }
        if (customMethod) {
          // count tracks how many methods were emitted so a comma goes only between entries, never
          // before the first.
          if (count > 0) {
            sb.append(",");
          }
          sb.append(method);
          count++;
        }
      }
    }

    // trim only strips whitespace around the whole result; spaces inside a method name stay.
    return sb.toString().trim();
  }

  /**
   * Replaces &, <, >, " and ' with entities, so the value does not end the double-quoted attribute
   * it is written into or open a tag. Example: a"b<c becomes a&quot;b&lt;c. A null value is
   * written as the text "null" because of String.valueOf.
   */
  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
    // Sized to the input length; each entity makes the buffer grow past that, e.g. a single &
    // becomes five characters.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        // Single quotes are encoded as well, so a value also stays intact inside a single-quoted
        // attribute.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Renders the add/edit security constraint page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    // The content type is set before the page context and writer are obtained, so the charset
    // applies to everything written below.
    response.setContentType("text/html; charset=iso-8859-1");

    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // needsSession is false, so the page context is set up without an HTTP session, and autoFlush
    // is true, so a full buffer is written out instead of raising an error.
    PageContext pageContext = _jspxFactory.getPageContext(this, request,
      response, "null", false, 8, true);

    javax.servlet.ServletConfig config = pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();

    _editSecurityConstraint_xjsp page = this;
    JspWriter out = pageContext.getOut();

    try {
      _jspxFactory.getJspApplicationContext(application).getExpressionFactory();

      new ELContextWrapper(pageContext.getELContext(), funcMapper);

      out.print("\r\n\r\n");
      out.print("\r\n\r\n");

    boolean writeError = false;

    // applInfo supplies the application name and its security roles and is dereferenced without a
    // check, so whatever forwards here must set it; writeError stays false when its attribute is
    // absent.
    ApplicationInfo applInfo = (ApplicationInfo) request.getAttribute("applInfo");
    Boolean writeErrorAttr =  (Boolean) request.getAttribute("writeError");
    if (writeErrorAttr != null) writeError = writeErrorAttr.booleanValue ();

    int isIE = 0;
    // isIE becomes 1 only when MSIE appears after the first character of the User-Agent header; it
    // is used only to pick the text field width below.
    String ua = request.getHeader("user-agent");
    if (ua != null && ua.indexOf("MSIE") > 0)
      isIE = 1;

    String message = (String) request.getAttribute("message");
    String webAppAdminPrefix = (String)request.getAttribute("webAppAdminPrefix");

      out.print("\r\n\r\n");
      out.print("\r\n\r\n");


    Object pageTitle = null;
    String helpPage = "constraints_help.html";
    String helpLink = "config_add_constraint";

    // Later prefixed by the context path: with context /ctx and prefix /admin the form posts to
    // /ctx/admin/SetConstraint.
    String servletAction = webAppAdminPrefix+"/SetConstraint";
    // NAaction selects the body below and is dereferenced unchecked; SConstraint and sCname carry
    // a constraint index after a colon, and sCs is the Vector that index points into.
    String NAaction = (String) request.getAttribute("NAaction");
    String SConstraint = (String) request.getAttribute("SConstraint");
    String SCname = (String)request.getAttribute("sCname");
    Vector sCs = (Vector) request.getAttribute("sCs");

    // RCcount stays 0, so the add form's single blank collection row uses suffix 0.
    int RCcount = 0;

    // keys is a single-pass Enumeration over the role vector; only one of the two forms below
    // walks it, so each role is listed once.
    Vector securityRolesVector = AdminServlet.HashKeysToVector(applInfo.securityRoles);
    Enumeration keys = securityRolesVector.elements();

    // The three transport guarantees offered as radio buttons; maxguar, 3, bounds both radio
    // loops.
    String _guar[] = {"NONE", "INTEGRAL", "CONFIDENTIAL"};

    int maxguar = _guar.length;

      String windowTitle ="";
      // Any action other than Add Constraint, including edit and Submit, titles the page as an
      // edit.
      if (NAaction.equals("Add Constraint"))  windowTitle =": Add Security Constraint";
      else windowTitle =": Edit Security Constraint";

      String textlen;
      // Every text input below uses this width: 20 characters for MSIE, 15 otherwise.
      if (isIE != 0) textlen="20";
      else
        textlen="15";
      out.print("\r\n\t\t\r\n");
      out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
      out.print(String.valueOf(applInfo.getName() + windowTitle));
      out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/styleIE.css"));
      out.print("\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/webadmin.js"));
      out.print("\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
      out.print(String.valueOf(request.getContextPath() + servletAction));
      out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/images/top_bkgd.gif"));
      out.print("\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/images/top_gear.jpg"));
      out.print("\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/images/icon_help.gif"));
      out.print("\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");
      if (helpLink == null) {
      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
      } else {
      out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
      // The help window URL carries the help page and an anchor name, giving
      // .../help/default.jsp?page=constraints_help.html&link=config_add_constraint.
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
      out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
      }
      out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/images/top_bkgd.jpg"));
      out.print("\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/images/top2_bkgd.gif"));
      out.print("\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/images/top2_bkgd.gif"));
      out.print("\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/images/top3_bkgd.jpg"));
      out.print("\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print(String.valueOf(applInfo.getName() + windowTitle));
      out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
 // message is written as given, without escapeHtml, so any markup in it reaches the page.
 if (message != null) {                      
      out.print("\r\n\t");
      out.print(String.valueOf(message));
      out.print("\r\n");
}
      out.print("\r\n\t\t\r\n");
 // The error banner appears only when the writeError attribute was set to true.
 if (writeError) { 
      out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
} 
      out.print("\t\t\r\n\t\r\n");


      out.print("\r\n\r\n");


      int index = 0;
      // edit and Submit both render the populated form; they differ only in which attribute holds
      // the index.
      if (NAaction.equals("edit") || NAaction.equals("Submit"))	{

		// Both strings keep the text after their first colon, e.g. SConstraint:2 gives 2 and
		// SConstraint:-1 gives -1; a non-numeric remainder throws NumberFormatException, which the
		// catch below hands to handlePageException.
		if (NAaction.equals("Submit")) 
		     index = Integer.parseInt(SConstraint.substring(SConstraint.indexOf(":")+1,SConstraint.length()));
		else
		     index = Integer.parseInt(SCname.substring(SCname.indexOf(":")+1,SCname.length()));


          // currently selected constraint; -1 selects the last one
 		   SecurityConstraint sc = null;
		   // The add form posts SConstraint:-1, so when that value comes back as SConstraint with
		   // Submit, the last constraint in sCs is shown. lastElement on an empty Vector and
		   // elementAt outside 0..size-1 both throw, again ending in handlePageException.
		   if (index == -1) sc = (SecurityConstraint)sCs.lastElement();
		   else sc = (SecurityConstraint)sCs.elementAt(index);

           Enumeration sCons = sCs.elements();

      if (sc != null) {
      out.print("\r\n\t\r\n\t\t");
      out.print("\r\n\t\r\n\t\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
      out.print("\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t\t<input type=hidden name=SConstraint value=\"SConstraint:");
      // Echoes the selected index so the next Submit reselects the same constraint; it must be
      // written before the collection loop, which reuses index as its row counter.
      out.print(String.valueOf(index));
      out.print("\">\r\n\r\n\t\t");

		// Read here but used only by the Web Resource Collections table further down.
		Vector collections = sc.getWebResourceCollections();

      out.print("\r\n\r\n\t\t");
      out.print("\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" class=\"tdheader\">Display Name:</td>\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t");
	// A stored name goes through escapeHtml into the quoted value; a null name gives an empty
	// field.
	if (sc.getName() != null) {                 
      out.print("\r\n\t\t\t\t\t<input type=text name=SCname size=40 value=\"");
      out.print(escapeHtml(sc.getName()));
      out.print("\">\r\n\t\t\t\t");
       } else {           
      out.print("\r\n\t\t\t\t\t<input type=text name=SCname size=40 value=\"\">\r\n\t\t\t\t");
      }
      out.print("\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\r\n\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\t\t\t\t\r\n\t\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
      out.print("\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\" align=\"center\" class=\"tdHeader\">Authorization Constraint</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Roles</td>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Description</td>\r\n\t\t</tr>\t\t\t\t\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdNormal\"><table align=\"center\">\r\n\t\t\t<td align=\"left\" class=\"tdNormal\">\r\n\r\n\t\t\t\t");
      out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t");
// A null auth constraint is shown as Unauthenticated access checked; any non-null one, even with
// no role names, leaves that box unchecked.
if (sc.getAuthConstraint() == null) {
      out.print("\r\n\t\t\t\t\t<INPUT TYPE=CHECKBOX NAME=\"SCroles\" VALUE=\"null\" CHECKED >Unauthenticated access &nbsp;<br>\r\n\t\t\t\t");
} else {
      out.print("\r\n\t\t\t\t\t<INPUT TYPE=CHECKBOX NAME=\"SCroles\" VALUE=\"null\">Unauthenticated access &nbsp;<br>\r\n\t\t\t\t");
}
      out.print("\r\n\r\n\t\t\t\t");
      out.print("\r\n\r\n\t\t\t\t");
// The star box is checked only when the role names contain the literal "*"; testing for null first
// keeps getRoleNames from being called on a missing constraint.
if ((sc.getAuthConstraint() != null) && (sc.getAuthConstraint().getRoleNames().contains("*"))) {
      out.print("\r\n\t\t\t\t\t<INPUT TYPE=CHECKBOX NAME=\"SCroles\" VALUE=\"*\" CHECKED >All Application roles (\"*\")&nbsp;<br>\r\n\t\t\t\t");
} else {
      out.print("\r\n\t\t\t\t\t<INPUT TYPE=CHECKBOX NAME=\"SCroles\" VALUE=\"*\" >All Application roles (\"*\")&nbsp;<br>\r\n\t\t\t\t");
}
      out.print("\r\n\r\n\t\t\t\t");
      out.print("\r\n\t\t\t\t\r\n\t\t\t\t");

 			// One checkbox per application role, all named SCroles like the two boxes above, so
 			// every checked role is posted under that single parameter name.
 			while (keys.hasMoreElements()) {
 			String role = (String)keys.nextElement();
 		
      out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t<INPUT TYPE=CHECKBOX NAME=\"SCroles\" VALUE=\"");
      out.print(escapeHtml(role));
      out.print("\"\r\n\t\r\n\t\t\t\t");
			// CHECKED is printed inside the still-open input tag, before its closing >, and the
			// break stops at the first match so a role listed twice in the constraint is marked
			// once.
			if (sc.getAuthConstraint() != null) {
				Enumeration scRoles = sc.getAuthConstraint().getRoleNames().elements();

                // mark the role as checked if the constraint grants it
		 	    while (scRoles.hasMoreElements()) {
			        String scRole = (String) scRoles.nextElement();
				    if (scRole.equals(role)) {
		           
      out.print("\r\n\t\t\t\t\t\t\tCHECKED \r\n\t\t\t\t\t\t\t");
					 break;
				    }
			    }
			}
   
      out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t>");
      out.print(escapeHtml(role));
      out.print("<br>\r\n\t\t\t\t\t\t\r\n\t\t\t    ");

  		   	}

      out.print("\r\n\t\t\t</td></table></td>\r\n\t\t\t\t\r\n\t\t\t");
      out.print("\t\r\n\t\t\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"SCdesc\" \r\n\t\t\t\t");
// Both a missing auth constraint and a missing description give an empty Value, so the field never
// shows stale text.
if (sc.getAuthConstraint() != null) {                 
if ( sc.getAuthConstraint().getDescription() != null) {                 
      out.print("\r\n\t\t\t\t\tValue=\"");
      out.print(escapeHtml(sc.getAuthConstraint().getDescription()));
      out.print("\" >\r\n\t\t\t\t");
       } else {           
      out.print("\r\n\t\t\t\t\tValue=\"\" >\r\n\t\t\t\t");
      } } else {           
      out.print("\r\n\t\t\t\t\tValue=\"\" >\r\n\t\t\t\t");
      }
      out.print("\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\r\n\t\t\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\r\n\t\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
      out.print("\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\" align=\"center\" class=\"tdHeader\">Data Transport Constraint</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Transport Guarantee</td>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Description</td>\r\n\t\t</tr>\t\t\t\t\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\">\r\n\t\t\t\t");

								// index still holds the constraint index here, so the radio group
								// is named UDCtype followed by it, e.g. UDCtype2 or UDCtype-1,
								// whereas the add form names its group plain UDCtype.
								for (int k=0; k<maxguar; k++) {						
      out.print("\r\n\t\t\t\t\r\n\t\t\t\t\t<input type=radio name=\"UDCtype");
      out.print(String.valueOf(index));
      out.print("\" value=\"");
      out.print(String.valueOf(_guar[k]));
      out.print("\"\r\n\t\t\t\t\t");
	if (sc.getUserDataConstraint() != null) {
// An option is checked when it equals the stored transport guarantee. An empty stored guarantee
// checks NONE.
if (sc.getUserDataConstraint().getTransportGuarantee().equals(_guar[k]) || sc.getUserDataConstraint().getTransportGuarantee().equals("") && _guar[k].equals("NONE")) {           
      out.print("\r\n\t\t\t\t\t\t\tchecked \r\n\t\t\t\t\t\t");
     } } else {
// Without a user data constraint, NONE is preselected, the same default the add form uses.
if (_guar[k].equals("NONE")) {           
      out.print("\r\n\t\t\t\t\t\t\tchecked\r\n\t\t\t\t\t\t");
      }}
      out.print("\r\n\t\t\t\t\r\n\t\t\t\t\t>");
      out.print(String.valueOf(_guar[k]));
      out.print("\r\n\t\t\t\t");
}
      out.print("\r\n\t\t\t</td>\r\n\t\t\t\r\n\t\t\t");
      out.print("\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"UDCdesc\" \r\n\t\t\t\t");
// UDCdesc follows the same empty-if-missing rule as SCdesc.
if (sc.getUserDataConstraint() != null) {                 
if ( sc.getUserDataConstraint().getDescription() != null) {                 
      out.print("\r\n\t\t\t\t\tVALUE = \"");
      out.print(escapeHtml(sc.getUserDataConstraint().getDescription()));
      out.print("\"\r\n\t\t\t\t");
       } else {           
      out.print("\r\n\t\t\t\t\tVALUE = \"\"\r\n\t\t\t\t");
      } } else {           
      out.print("\r\n\t\t\t\t\tVALUE = \"\"\r\n\t\t\t\t");
      }
      out.print(">\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\r\n\t\t\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\r\n\t\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
      out.print("\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"4\" align=\"center\" class=\"tdHeader\">Web Resource Collections</td>\r\n\t\t</tr>\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Name</td>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">URL Patterns</td>\t\t\t\t\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Methods</td>\t\t\t\t\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Description</td>\r\n\t\t</tr>\t\t\t\t\r\n\t    \r\n    \t");

    	// index is reused as the row counter and starts at 0; every field in a row ends in that
    	// number, e.g. RCnameSC0, RCurlsSC0, RCmethodsSC0 and RCdescSC0 for the first collection.
    	// When the loop ends, index equals collections.size().
    	for (index=0; index < collections.size(); index++) {
			WebResourceCollection collection = (WebResourceCollection)collections.elementAt(index);
			String name = collection.getName();
            String patternString = "";
            boolean firstPattern = true;

      out.print("\r\n    \t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"RCnameSC");
      out.print(String.valueOf(index));
      out.print("\" VALUE=\"");
      out.print(escapeHtml(collection.getName()));
      out.print("\"></td>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"RCurlsSC");
      out.print(String.valueOf(index));
      out.print("\"  \r\n\t\t\t\t");

		 	Enumeration Patterns = collection.getUrlPatterns().elements();
		 	while (Patterns.hasMoreElements()) {
               if (firstPattern) {
                  patternString = (String) Patterns.nextElement();
                  firstPattern = false;
	           }  else {
                          // Let's transform the List of patterns into text
	            	while (Patterns.hasMoreElements()) {
                                patternString += "," + (String) Patterns.nextElement();
			 }
               }
            }

      out.print("\r\n\t\t\t\tValue=\"");
      out.print(escapeHtml(patternString));
      out.print("\"\r\n\t\t\t</td>\t\t\r\n\t\t\t<td align=\"center\" class=\"tdNormal\">\r\n\t\t\t ");

               // One checkbox per entry of Methods, CHECKED when isProtectedHttpMethod finds that
               // exact name in the collection.
               for (int j = 0; j < Methods.length; j++) {
                  String selector = "";
                  if (isProtectedHttpMethod(collection, Methods[j])) selector = "CHECKED";

      out.print("\r\n\t\t\t    <span class=\"contentSM\"><INPUT TYPE=\"CHECKBOX\" NAME=\"RCmethodsSC");
      out.print(String.valueOf(index));
      out.print("\" VALUE=\"");
      out.print(String.valueOf(Methods[j] ));
      out.print("\" ");
      out.print(String.valueOf(selector));
      out.print(" >");
      out.print(String.valueOf(Methods[j] ));
      out.print("</span>\r\n\t\t     ");
}
      out.print("\r\n\t\t    \r\n\t\t\t ");
      out.print("\t\t\t\t\r\n\t\t\t <br>\r\n\t\t\t Custom HTTP Methods: <INPUT size=\"40\" class=\"content\" TYPE=\"TEXT\" NAME=\"RCmethodsSC");
      out.print(String.valueOf(index));
      out.print("\" VALUE=\"");
      // This text field shares the name RCmethodsSC<i> with the checkboxes, so the post carries
      // the checked standard methods and this comma-separated text as values of one parameter;
      // getCustomMethods leaves out names that already have a box so none is shown twice.
      out.print(escapeHtml(getCustomMethods(collection)));
      out.print("\">\r\n\t\t\t</td>\t\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"RCdescSC");
      out.print(String.valueOf(index));
      out.print("\" \r\n\t\t\t\t");
// A null collection description gives an empty VALUE rather than the text null.
if (collection.getDescription() != null) {                 
      out.print("\r\n\t\t\t\t\tVALUE=\"");
      out.print(escapeHtml(collection.getDescription()));
      out.print("\"\r\n\t\t\t\t");
       } else {           
      out.print("\r\n\t\t\t\t\tVALUE=\"\"\r\n\t\t\t\t");
      }
      out.print("\r\n\t\t\t\t>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t");
}

                // empty row for adding a new collection
                int vectorIndex = index;

      // vectorIndex equals collections.size(), so the blank row takes the next free suffix: with
      // two collections the existing rows are 0 and 1 and the blank row is 2. Its method boxes
      // start unchecked and its custom-methods field empty.
      out.print("\r\n\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"RCnameSC");
      out.print(String.valueOf(vectorIndex));
      out.print("\" VALUE=\"\"></td>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"RCurlsSC");
      out.print(String.valueOf(vectorIndex));
      out.print("\" VALUE=\"\"></td>\r\n\t\t\t\r\n\t\t\t<td align=\"center\" class=\"tdNormal\">\r\n\t\t     ");

               for (int j = 0; j < Methods.length; j++) {

      out.print("\r\n\t\t\t   <span class=\"contentSM\"><INPUT TYPE=\"CHECKBOX\" NAME=\"RCmethodsSC");
      out.print(String.valueOf(vectorIndex));
      out.print("\" VALUE=\"");
      out.print(String.valueOf(Methods[j] ));
      out.print("\">");
      out.print(String.valueOf(Methods[j] ));
      out.print("</span>\r\n\t\t     ");
}
      out.print("\r\n\t\t    \r\n\t\t     ");
      out.print("\t\t\t\t\r\n\t\t\t   <br>\r\n\t\t\t   Custom HTTP Methods: <INPUT size=\"40\" class=\"content\" TYPE=\"TEXT\" NAME=\"RCmethodsSC");
      out.print(String.valueOf(vectorIndex));
      out.print("\" VALUE=\"\">\r\n\t\t    </td>\r\n\t\t    \r\n\t\t\t<td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"RCdescSC");
      out.print(String.valueOf(vectorIndex));
      // Submit posts action=Submit; Reset only returns the fields to the values this page
      // rendered.
      out.print("\" VALUE=\"\"></td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdNormal\" colspan=\"4\"><p><input class=\"button\" type=submit name=\"action\" value=\"Submit\">&nbsp;<input class=\"button\" type=reset name=\"action\" value=\"Reset\"></p></td>\r\n\t\t</tr>\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\r\n\t\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\r\n\t\t\t\t\t\t\r\n\t");
      }

      } else
      if (NAaction.equals ("Add Constraint")) {


      out.print("\r\n\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
      // The fixed -1 means the new constraint has no position yet; on a later Submit the edit
      // branch maps -1 to the last element of sCs.
      out.print("\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\t\t\r\n\t\t<input type=hidden name=SConstraint value=\"SConstraint:-1\">\r\n\t\t\r\n\t\t");
      out.print("\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" class=\"tdHeader\">Display Name:</td>\r\n\t\t\t<td class=\"tdNormal\"><input type=text name=SCname size=40 value=\"\"></td>\r\n\t\t</tr>\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\r\n\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\r\n\t\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
      out.print("\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\" align=\"center\" class=\"tdHeader\">Authorization Constraint</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Roles</td>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Description</td>\r\n\t\t</tr>\t\t\t\t\r\n\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdNormal\"><table align=\"center\">\r\n\t\t\t<td align=\"left\" class=\"tdNormal\">\r\n\r\n\t\t\t\t");
      // No role box is preselected here, unlike the edit form, where a null auth constraint checks
      // Unauthenticated access.
      out.print("\r\n\t\t\t\t<INPUT TYPE=CHECKBOX NAME=\"SCroles\" VALUE=\"null\">Unauthenticated access&nbsp;<br>\r\n\t\t\t\t\r\n\t\t\t\t");
      out.print("\r\n\t\t\t\t<INPUT TYPE=CHECKBOX NAME=\"SCroles\" VALUE=\"*\">All Application roles (\"*\")&nbsp;<br>\r\n\t\t\t\t\r\n\t\t\t\t");

                        // Walks the same single-pass keys Enumeration the edit branch would have
                        // used, emitting one unchecked SCroles box per role.
                        while (keys.hasMoreElements()) {
 			                String role = (String)keys.nextElement();
 		
      out.print("\r\n\t\t\t\r\n\t\t\t\t\t<INPUT TYPE=CHECKBOX NAME=\"SCroles\" VALUE=\"");
      out.print(escapeHtml(role));
      out.print("\">");
      out.print(escapeHtml(role));
      out.print("<br>\r\n\t\t\t\t");

                        }

      out.print("\r\n\t\t\t</td></table></td>\r\n\t\t\t\r\n\t\t    <td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"SCdesc\" VALUE=\"\"></td>\r\n\t\t</tr>\r\n\t\t\t  \r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\t\t\t\r\n\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\r\n\t\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
      out.print("\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"2\" align=\"center\" class=\"tdHeader\">Data Transport Constraint</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Transport Guarantee</td>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Description</td>\r\n\t\t</tr>\t\t\t\t\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdNormal\">\r\n\t\t\t\t");

								for (int k=0; k<maxguar; k++) {						
      out.print("\r\n\t\t\t\t\t<input type=radio name=\"UDCtype\" value=\"");
      out.print(String.valueOf(_guar[k]));
      out.print("\"\r\n\t\t\t\t\t");
       // NONE is checked by default so one guarantee is always selected in the new form.
       if (_guar[k].equals("NONE")) {           
      out.print("\r\n\t\t\t\t\t\tchecked\r\n\t\t\t\t\t");
      }
      out.print("\r\n\t\t\t\t\t>");
      out.print(String.valueOf(_guar[k]));
      out.print("\r\n\t\t\t\t");
}
      out.print("\r\n\t\t\t</td>\r\n\t\t    <td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"UDCdesc\" VALUE=\"\"></td>\r\n\t\t</tr>\r\n\t\t\t  \r\n\t\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\t\t\t\r\n\t\t\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\t\t");
      out.print("\r\n\r\n\t\t");
      out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
      out.print("\t\t\t\r\n\r\n\t\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td colspan=\"4\" align=\"center\" class=\"tdHeader\">Web Resource Collections</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Name</td>\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">URL Patterns</td>\t\t\t\t\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Methods</td>\t\t\t\t\r\n\t\t\t<td align=\"center\" class=\"tdHeader\">Description</td>\r\n\t\t</tr>\t\t\t\t\r\n\t\t\r\n\t\t<tr>\r\n\t\t    <td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"RCnameSC");
      // The single collection row uses RCcount, 0, as its suffix, the same numbering the edit
      // form's rows start from.
      out.print(String.valueOf(RCcount));
      out.print("\" VALUE=\"\"></td>\r\n\t\t    <td align=\"center\" class=\"tdNormal\"><INPUT TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"RCurlsSC");
      out.print(String.valueOf(RCcount));
      out.print("\" VALUE=\"\"></td>\r\n\t\t    <td align=\"center\" class=\"tdNormal\">\r\n\t\t     ");

               for (int j = 0; j < Methods.length; j++) {

      out.print("\r\n\t\t\t   <span class=\"contentSM\"><INPUT TYPE=\"CHECKBOX\" NAME=\"RCmethodsSC");
      out.print(String.valueOf(RCcount));
      out.print("\" VALUE=\"");
      out.print(String.valueOf(Methods[j] ));
      out.print("\">");
      out.print(String.valueOf(Methods[j] ));
      out.print("</span>\r\n\t\t     ");
}
      out.print("\r\n\t\t    \r\n\t\t     ");
      out.print("\t\t\t\t\r\n\t\t\t   <br>\r\n\t\t\t   Custom HTTP Methods: <INPUT size=\"40\" class=\"content\" TYPE=\"TEXT\" NAME=\"RCmethodsSC");
      out.print(String.valueOf(RCcount));
      out.print("\" VALUE=\"\">\r\n\t\t    </td>\r\n\t\t    <td align=\"center\" class=\"tdNormal\"><INPUT class=\"content\" TYPE=TEXT SIZE=\"");
      out.print(String.valueOf(textlen));
      out.print("\" NAME=\"RCdescSC");
      out.print(String.valueOf(RCcount));
      out.print("\" VALUE=\"\"></td>\r\n\t\t</tr>\r\n\t\t\t\t\r\n\t\t<tr>\r\n\t\t\t<td class=\"tdNormal\" colspan=\"4\"><p><input class=\"button\" type=submit name=\"action\" value=\"Submit\">&nbsp;<input class=\"button\" type=reset name=\"action\" value=\"Reset\"></p></td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\r\n\t\t");
      out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
      out.print("\t\r\n");

   }

      out.print("\t\t\r\n\r\n");
      out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
      // Footer images resolve under the same context path and admin prefix as the header images.
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/images/footer_bkgd.jpg"));
      out.print("\" width=\"100%\"><img src=\"");
      out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/images/spacer.gif"));
      out.print("\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Sample Vendor Corp.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
      out.print("\r\n");
    } catch (Throwable t) {
      // Any Throwable from the rendering above, including the index parse and Vector lookup
      // failures, goes to the page context's exception handling instead of leaving the method.
      pageContext.handlePageException(t);
    } finally {
      // Flushing before releasePageContext pushes buffered HTML to the response before the page
      // context and its writer go back to the factory; both steps run even after an exception was
      // handled.
      out.flush();
      _jspxFactory.releasePageContext(pageContext);
    }
  }
}
