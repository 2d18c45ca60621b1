/*
 * Renders the admin HTML form for adding a web application or configuring an existing one, posting
 * to /admin/AddApplication or /admin/EditApplication by mode. _jspService reads the request
 * attributes adding, info, message and writeError and the parameters applName, oldApplName and
 * naExtensions. When editing, it looks up the application's current settings in the parallel
 * vectors of ServerHostInfo, then turns them into "checked" strings for the radio buttons and
 * writes the page top to bottom through the JspWriter. escapeHtml is applied to the name, path and
 * location wherever they are written into the form, while getFileDependencies and functionMapper
 * serve the container.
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

import java.io.IOException;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * This class is an implementation of the JspPage interface as a servlet,
 * generated for the JSP page "/admin/editApplication.xjsp".
 */
public final class _editApplication_xjsp extends JspHttpJspPage
    implements JspFileDependencies {


  /**
   * Each entry pairs an included fragment's path with a long stamp; the array is built once per
   * instance and handed out by getFileDependencies.
   */
  private JspFileDependency[] fileDependencies =
  {
  new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L),
  new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
  new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
  new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
  new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
  new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
  new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L)
  };
  /**
   * Returns the same array instance on every call, so a caller that writes into it changes what
   * later callers see.
   */
  public JspFileDependency[] getFileDependencies() {
     return fileDependencies;
  }

  /**
   * Built from an empty parameter array, so the mapper is given no functions; it is wrapped into
   * the EL context on each request.
   */
  private FunctionMapperImpl functionMapper =
        new FunctionMapperImpl (new JspFunctionMapperParam[] {});

  /**
   * Escapes text for use inside HTML content and attribute values.
   */
  private static String escapeHtml(String text) {
    // String.valueOf turns a null argument into the text "null", so a null name, path or location
    // renders as that word instead of throwing.
    String value = String.valueOf(text);
    // Capacity starts at the input length and grows as entities are added, e.g. "a<b" (three
    // characters) becomes "a&lt;b" (six).
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        // Writing the single quote as a numeric entity lets the result also stand inside
        // single-quoted attribute values.
        case '\'': sb.append("&#39;"); break;
        // All other characters, including non-ASCII ones, pass through unchanged.
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * The top level service method.
   */
  public void _jspService(HttpServletRequest request,
      HttpServletResponse response) throws ServletException, IOException {
    // Set before the page context and writer are obtained, so the declared charset covers
    // everything written below.
    response.setContentType("text/html; charset=iso-8859-1");

    JspFactory factory = JspFactory.getDefaultFactory();

    // Asks for no session (false), buffer size 8 and autoflush on; the context obtained here is
    // released in the finally block.
    PageContext pageContext = factory.getPageContext (this,
                  request, response, "null", false, 8, true);
    pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
    Object page = this;
    JspWriter out = pageContext.getOut();

    try {
      JspApplicationContext jac =
              factory.getJspApplicationContext (application);
      ExpressionFactory expressionFactory = 
              jac.getExpressionFactory();
      ELContext elContext = new ELContextWrapper (pageContext.getELContext(),
                                                  functionMapper);



	out.print("\r\n\r\n");


	
	// Defaults to false; only a Boolean request attribute named writeError set before this page
	// runs turns on the error banner.
	boolean writeError = false;
	Boolean writeErrorAttr = (Boolean)request.getAttribute("writeError");
	if (writeErrorAttr != null) { writeError = writeErrorAttr.booleanValue(); }


	boolean IEBrowser = false;
	String userAgent = request.getHeader("user-agent");	
	// indexOf must return more than 0, so "MSIE" has to appear after the first character; a header
	// starting with it leaves IEBrowser false. The flag only chooses the text input width.
	if (userAgent != null && userAgent.indexOf("MSIE") > 0) { IEBrowser = true; }


	// When present, message is printed as given just below the title bar.
	String message = (String)request.getAttribute("message");


	out.print("\r\n");
	out.print("\r\n\t\r\n");
	
	String thisApplName = ""; String applWording = "";
	String applName = request.getParameter("applName");
	String naExtensions = request.getParameter("naExtensions");
	// The Boolean attribute adding picks add mode or edit mode for the whole page; every later
	// branch keys off it.
	boolean adding = ((Boolean)request.getAttribute("adding")).booleanValue();
	
	// info holds the vectors applName, applications, applPath and applLocation, read by a shared
	// index; it is used only in edit mode.
	ServerHostInfo info = (ServerHostInfo) request.getAttribute("info");
	
	String applPath = null; String applLocation = null; ApplicationInfo appInfo = null;


	// Index 0 is taken as the enabled flag and index 1 as the automatic flag; edit mode overwrites
	// both from the stored application, so the parameter only matters when adding.
	boolean[] extflags = ServerHostInfo.getExtensionFlags(naExtensions);	
	boolean naExtensionsEnabled = extflags[0];
	boolean autoNaExtensions = extflags[1];


	String title = "";
	String formEndpoint = "";

	if (adding) {
		title = "Add a Web Application";
		formEndpoint = "/admin/AddApplication";

		// When adding under adapter type 1, extensions are forced to Enabled whatever naExtensions
		// held.
		if (ServletExec.isUsingAdapterType(1)) {
			naExtensionsEnabled = true;
			autoNaExtensions = false;
		}
	} else { // editing an existing application
		title = "Configure a Web Application";
		formEndpoint = "/admin/EditApplication";

		// locate the current application's position in the vectors
		int foundAt = -1;
		
		// The name is converted with convertToInternalName before the search, so info.applName is
		// matched in that internal form.
		foundAt = info.applName.indexOf(ApplicationInfo.convertToInternalName(applName));
		
		// 'foundAt' holds -1 when the application has been renamed:
		// applName then holds the new name and oldApplName is used to find it
		if (foundAt == -1) {
			// oldApplName is the hidden field this page writes in edit mode, so a form resubmitted
			// with a changed name can still locate the entry by its previous name.
			String oldApplName = request.getParameter("oldApplName");
			if (oldApplName != null) {
				foundAt = info.applName.indexOf(ApplicationInfo.convertToInternalName(oldApplName));
			}
		}
	
		// One index serves all three vectors, which relies on them holding the same application at
		// the same position.
		appInfo = (ApplicationInfo)info.applications.elementAt(foundAt);
		applPath = (String)info.applPath.elementAt(foundAt);
		applLocation = (String)info.applLocation.elementAt(foundAt);				
		// In edit mode the stored application's flags replace whatever the naExtensions parameter
		// produced.
		naExtensionsEnabled = appInfo.getNaExtensionsEnabled();
		autoNaExtensions = appInfo.getAutoNaExtensions();
	}


	// Text inputs are 70 characters wide when the agent was detected as MSIE, otherwise 40.
	String inputSize = (IEBrowser) ? "70" : "40" ;


	String automaticCheck = "";
	String naExtensionsEnabledCheck = "";
	String naExtensionsDisabledCheck = "";
	

	// Exactly one check string becomes "checked": Enabled takes precedence over the automatic
	// flag, then automatic false picks Disabled and automatic true picks Automatic; e.g. enabled
	// false, automatic true gives Automatic.
	if (naExtensionsEnabled) { naExtensionsEnabledCheck = "checked"; }
	else if (!autoNaExtensions) { naExtensionsDisabledCheck = "checked"; }
	else { automaticCheck = "checked"; }


	String link, helpPage;
	
		// Both values are fixed literals for add and edit mode alike, so link is non-null and the
		// header below takes its else branch.
		helpPage = "applications_help.html";
		link = "config_add_app";

	out.print("\r\n\r\n");

	out.print("\r\n\r\n");

	out.print("<html>\r\n\r\n<head>\r\n\t<title>");
	out.print( String.valueOf(title));
	out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
	out.print( String.valueOf(request.getContextPath()));
	out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
	out.print( String.valueOf(request.getContextPath()));
	out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");

	out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
	// The form target is the context path plus the endpoint chosen by mode, e.g. with an empty
	// context path it posts to /admin/EditApplication when editing.
	out.print( String.valueOf(request.getContextPath() + formEndpoint));
	out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
	out.print( String.valueOf(request.getContextPath()));
	out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
	out.print( String.valueOf(request.getContextPath()));
	out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
	out.print( String.valueOf(request.getContextPath()));
	out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");

	if (link == null) {

	out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
	out.print( String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage));
	out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");

	} else { // specific help topic to hit is specified by 'link'

	out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
	// With an empty context path this yields
	// /admin/help/default.jsp?page=applications_help.html&link=config_add_app inside the
	// openHelpWindow call.
	out.print( String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + link));
	out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");

	}

	out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
	out.print( String.valueOf(request.getContextPath()));
	out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
	out.print( String.valueOf(request.getContextPath()));
	out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
	out.print( String.valueOf(request.getContextPath()));
	out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
	out.print( String.valueOf(request.getContextPath()));
	out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
	out.print( String.valueOf(title));
	out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");

	if (message != null) {

	out.print("\r\n\t");
	out.print( String.valueOf(message));
	out.print("\r\n");

	}

	out.print("\r\n\r\n");

	if (writeError) {

	// Shown only when the writeError attribute was true, above the form fields.
	out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");

	}

	out.print("\r\n");

	out.print("\r\n\t\r\n");
 // appInfo is assigned only in edit mode; testing !adding first short-circuits, so appInfo is not
 // dereferenced when adding.
 if (!adding && appInfo.isImplicitWebApp()) { 
	out.print("\r\n\t<p class=\"infoText\">* This is an Implicit Web Application, therefore its Application Name, URL Context Path and Location may not be modified on this page. </p>\r\n");
 } 
	out.print("\r\n\r\n");
 // The default-web-application note is skipped when the server type is 4, and, like the check
 // above, only evaluates appInfo in edit mode.
 if (ServletExec.context.getServerType() != 4 && !adding && appInfo.isDefaultWebApplication()) { 
	out.print("\r\n\t<p class=\"infoText\">* This is the Default Web Application, therefore if it is configured to have the web server serve static content then all \r\n\tcontent (including dynamic) must be placed under the web server's document directories. </p>\r\n");
 } 
	out.print("\r\n\r\n\t");
	out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
	out.print("\r\n\t\t\t\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n");
 if (!adding) { 
	// Edit mode writes the values loaded above as hidden old* fields, so the posted form carries
	// the previous settings alongside the edited ones; oldApplName is what the lookup falls back
	// to.
	out.print("\r\n\r\n\t<INPUT TYPE=HIDDEN NAME=\"oldApplName\" VALUE=\"");
	out.print( escapeHtml(applName));
	out.print("\">\r\n\t<INPUT TYPE=HIDDEN NAME=\"oldApplPath\" VALUE=\"");
	out.print( escapeHtml(applPath));
	out.print("\">\t\r\n\t<INPUT TYPE=HIDDEN NAME=\"oldApplLocation\" VALUE=\"");
	out.print( escapeHtml(applLocation));
	out.print("\">\r\n\t<INPUT TYPE=HIDDEN NAME=\"oldNaExtensionsEnabled\" VALUE=\"");
	// The booleans are written as the text "true" or "false".
	out.print( String.valueOf(naExtensionsEnabled));
	out.print("\">\r\n\t<INPUT TYPE=HIDDEN NAME=\"oldAutoNaExtensions\" VALUE=\"");
	out.print( String.valueOf(autoNaExtensions));
	out.print("\">\r\n\r\n");
 } 
	out.print("\r\n\r\n");
 // For implicit applications the name, path and location are shown as plain text, each paired with
 // a hidden input of the same field name, so they are still submitted but cannot be edited.
 if (!adding && appInfo.isImplicitWebApp()) { 
	out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader width=\"25%\">Application Name:</td>\r\n\t\t<td class=\"tdNormal\">");
	out.print( escapeHtml(applName));
	out.print("</td>\r\n\t</tr>\r\n\t<INPUT TYPE=HIDDEN NAME=\"applName\" VALUE=\"");
	out.print( escapeHtml(applName));
	out.print("\">\r\n\t\t\t\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader width=\"25%\">URL Context Path:</td>\r\n\t\t<td class=\"tdNormal\">");
	out.print( escapeHtml(applPath));
	out.print("</td>\r\n\t</tr>\r\n\t<INPUT TYPE=HIDDEN NAME=\"applPath\" VALUE=\"");
	out.print( escapeHtml(applPath));
	out.print("\">\r\n\t\t\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader width=\"25%\">Location:</td>\r\n\t\t<td class=\"tdNormal\">");
	out.print( escapeHtml(applLocation));
	out.print("</td>\r\n\t</tr>\t\t\r\n\t<INPUT TYPE=HIDDEN NAME=\"applLocation\" VALUE=\"");
	out.print( escapeHtml(applLocation));
	out.print("\">\r\n\t\r\n");
 } else { 
	out.print("\r\n\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader width=\"25%\">Application Name:</td>\r\n\t\t<td class=\"tdNormal\"><input type=text size=");
	out.print( String.valueOf(inputSize));
	out.print(" name=\"applName\" value=\"");
	// Add mode starts the three text fields empty; edit mode prefills them with the escaped stored
	// values.
	out.print( String.valueOf((adding) ? "" : escapeHtml(applName) ));
	out.print("\"></td>\r\n\t</tr>\r\n\t\t\t\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader width=\"25%\">URL Context Path:</td>\r\n\t\t<td class=\"tdNormal\"><input type=text size=");
	out.print( String.valueOf(inputSize));
	out.print(" name=\"applPath\" value=\"");
	out.print( String.valueOf((adding) ? "" : escapeHtml(applPath) ));
	out.print("\"></td>\r\n\t</tr>\r\n\t\t\t\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader width=\"25%\">Location:</td>\r\n\t\t<td class=\"tdNormal\"><input type=text size=");
	out.print( String.valueOf(inputSize));
	out.print(" name=\"applLocation\" value=\"");
	out.print( String.valueOf((adding) ? "" : escapeHtml(applLocation) ));
	// The onclick handler ends with return false, so the Browse button opens the browse window
	// without submitting the form.
	out.print("\"><input class =\"button\" type=\"submit\" value=\"Browse...\" onclick=\"javascript:openBrowseWindow('");
	out.print( String.valueOf(request.getContextPath()));
	out.print("/admin/launchBrowser','');return false;\"></td>\r\n\t</tr>\r\n\t\r\n");
 } 
	out.print("\t\r\n\r\n\t");
	// The three radio values automatic, enabled and disabled are what the form submits as
	// naExtensions.
	out.print("\t\t\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader width=\"25%\">ServletExec Extensions:</td>\t\t\r\n\t\t<td class=\"tdNormal\">\r\n\t\t    <input type=radio name=\"naExtensions\" value=\"automatic\"");
	out.print( String.valueOf(automaticCheck));
	out.print(">Automatic\r\n\t\t\t<input type=radio name=\"naExtensions\" value=\"enabled\"");
	out.print( String.valueOf(naExtensionsEnabledCheck));
	out.print(">Enabled \r\n\t\t\t<input type=radio name=\"naExtensions\" value=\"disabled\"");
	out.print( String.valueOf(naExtensionsDisabledCheck));
	out.print(">Disabled\r\n\t\t</td>\r\n\t</tr>\r\n\r\n      ");


	
	// serveStatic defaults to 'enabled'; new applications under the web adapter default to the web server
	String serveStaticEnabled = "checked"; String serveStaticDisabled = "";
	// && binds tighter than ||, so Web Server is preselected when adding under adapter type 1 or
	// when editing an application whose getServeStatic is false; in every other case the first
	// option stays checked.
	if (adding && ServletExec.isUsingAdapterType(1) || !adding && !appInfo.getServeStatic()) { serveStaticEnabled = ""; serveStaticDisabled = "checked"; }

	// fileCaching starts from the serveStatic choice for a new application, from enabled for an existing
	// one, and is disabled when the application's cache is off
	String fileCachingEnabled = adding ? serveStaticEnabled : "checked"; String fileCachingDisabled = adding ? serveStaticDisabled : "";
	// An existing application with its cache turned off flips file caching to Disabled.
	if (!adding && !appInfo.isCacheEnabled()) { fileCachingEnabled = ""; fileCachingDisabled = "checked"; }


out.print("\r\n\r\n\t\t\r\n\t");
out.print("\t\t\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader width=\"25%\">File Caching:</td>\r\n\t\t<td class=\"tdNormal\">\t\t\r\n\t\t\t<input type=radio name=\"fileCaching\" value=\"enabled\"  ");
out.print( String.valueOf(fileCachingEnabled));
out.print(">Enabled \r\n\t\t\t<input type=radio name=\"fileCaching\" value=\"disabled\" ");
out.print( String.valueOf(fileCachingDisabled));
out.print(">Disabled\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t");

 		// The Static Content row is written only when the server type is not 4; with type 4 the
 		// serveStatic strings computed above are not used.
 		if (ServletExec.context.getServerType() != 4) { 
	
out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader width=\"25%\">Static Content:</td>\r\n\t\t<td class=\"tdNormal\">\r\n             \r\n\t\t\t<input type=radio name=\"serveStatic\" value=\"enabled\"  ");
out.print( String.valueOf(serveStaticEnabled));
out.print(">ServletExec \r\n\t\t\t<input type=radio name=\"serveStatic\" value=\"disabled\" ");
out.print( String.valueOf(serveStaticDisabled));
out.print(">Web Server\r\n\t\t\t\r\n\r\n\t\t</td>\r\n\t</tr>\r\n\r\n\t");
 } 
	out.print("\r\n\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\"></td>\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t<input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">\r\n\t\t\t&nbsp;<INPUT class=\"button\" TYPE=\"reset\" value=\"Reset\">\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t");
	out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
	out.print("\r\n\r\n");

 // Server type 5 adds a note about the aliasCheckInterval setting, worded differently for adding
 // and editing.
 if (ServletExec.context.getServerType() == 5) { 
	out.print("\r\n\r\n\t");
	 if (adding) { 
	out.print("\r\n\t\r\n\t\t<p class=\"infoText\">\r\n\t\t\tIMPORTANT<br>\r\n\t\t\tAfter you've added a new web application, the native adaptor will automatically learn of its existence\r\n\t\t\ton the next request that occurs after the <code>&lt;aliasCheckInterval></code> time period has passed.\r\n\t\t\t<br>\r\n\t\t\tSee <code>webadapter.properties</code> for more information about the <code>&lt;aliasCheckInterval></code> setting. \t\r\n\t\t</p>\r\n\t\t\r\n\t");
 } else { // editing
	out.print("\r\n\t\r\n\t\t<p class=\"infoText\">\r\n\t\t\tIMPORTANT<br>\r\n\t\t\tAfter you've modified the deployment settings for an existing web application, the native adaptor will\r\n\t\t\tautomatically learn the relevant changes on the\tnext request that occurs after\r\n\t\t\tthe <code>&lt;aliasCheckInterval></code> time period has passed.\r\n\t\t\t<br>\r\n\t\t\tSee <code>webadapter.properties</code> for more information about the <code>&lt;aliasCheckInterval></code> setting. \r\n\t\t</p>\r\n \r\n\t");
 } 
	out.print("\r\n\t\r\n");
 } 
	out.print("\r\n\r\n");
	out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
	out.print( String.valueOf(request.getContextPath()));
	out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
	out.print( String.valueOf(request.getContextPath()));
	out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Software, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
	out.print("\r\n");
      
    } catch (Throwable t) {
      // Any Throwable raised while rendering is passed to handlePageException, and the method
      // returns once the finally block has run.
      pageContext.handlePageException (t);
      return;
    } finally {
      // Runs on both the normal and the error path, so output is flushed and the page context is
      // released once per request.
      out.flush();
      factory.releasePageContext (pageContext);
    }
  }

}
