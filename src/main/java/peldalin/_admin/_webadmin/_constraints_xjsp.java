/*
 * Renders the HTML admin page that lists a web application's security constraints and lets the
 * user edit, add or remove them. _jspService reads the request attributes applInfo,
 * webAppAdminPrefix, message and writeError, which the forwarding code is expected to set. It then
 * writes a header, an optional message and error line, a table with one row per
 * SecurityConstraint, and a footer. Each row's edit link and remove checkbox are keyed by the
 * constraint's position in the vector, and the table sits inside a POST form to the EditConstraint
 * URL. Exceptions go to the page context's handler, and the writer is flushed and the context
 * released in every case.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.SecurityConstraint;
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

public final class _constraints_xjsp
    extends JspHttpJspPage implements JspFileDependencies {

    /**
     * Lists the fragment files this page is assembled from; getFileDependencies hands this same
     * array to the container through the JspFileDependencies interface.
     */
    private JspFileDependency[] jsp_na_file_dependencies = new JspFileDependency[] {
    	new JspFileDependency( "C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L ),
    	new JspFileDependency( "C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L ),
		new JspFileDependency( "C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L ),
		new JspFileDependency( "C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L ),
		new JspFileDependency( "C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000L ),
		new JspFileDependency( "C:\\Documents and Settings\\user\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L ),
	};
	
    public JspFileDependency[] getFileDependencies() {
        return jsp_na_file_dependencies;
    }


	/**
	 * The mapper is built from an empty array, so no EL functions resolve on this page.
	 */
	private FunctionMapperImpl jsp_na_func_mapper = new FunctionMapperImpl( new JspFunctionMapperParam[] {
	});

    public void _jspService(HttpServletRequest request, HttpServletResponse response) 
	throws ServletException, IOException {

		// Response Content Type
		response.setContentType("text/html; charset=iso-8859-1");

		// Context
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// Arguments are the error page string "null", no session, buffer size 8 and autoflush on.
		// Because autoflush is on, a full buffer is written out rather than raising an overflow.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
		pageContext.getServletConfig();
		ServletContext application = pageContext.getServletContext();
		Object page = this;
		JspWriter out = pageContext.getOut();

		try {
			// ELContext
			javax.el.ExpressionFactory expressionfactory = _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
			// Wraps the page's EL context so that function lookups go through jsp_na_func_mapper.
			ELContextWrapper elContext = new ELContextWrapper( pageContext.getELContext(), jsp_na_func_mapper );

out.print("\r\n\r\n");
out.print("\r\n\r\n");

	// If applInfo is absent, the later calls to getName and getSecurityConstraints throw a
	// NullPointerException. The catch block then routes that exception to handlePageException.
	ApplicationInfo applInfo = (ApplicationInfo)request.getAttribute("applInfo");
	boolean writeError = 	false;
	Boolean werr = (Boolean)request.getAttribute("writeError");
	// writeError stays false when the attribute is missing, so the error banner only appears when
	// a caller explicitly stores Boolean.TRUE.
	if( werr != null )
		writeError = werr.booleanValue();
	
	// IE User agent?
	int counter = 0;
	int msieFlag = 0;
	String userAgent = request.getHeader("user-agent");
	// indexOf > 0 requires "MSIE" to appear after the first character of the header. A missing
	// header leaves msieFlag at 0.
	if(userAgent != null && userAgent.indexOf("MSIE") > 0 ) {
		msieFlag = 1;
	}

	// The -optional- message
	String message = (String)request.getAttribute("message");	

	// Where we are
	String webAppAdminPrefix = (String)request.getAttribute("webAppAdminPrefix");

	
out.print("\r\n\r\n");

	String title = ": Manage Security Constraints";
	// Every form action, edit link and remove checkbox targets this URL, and it always gets the
	// context path prepended. If webAppAdminPrefix is null, string concatenation puts the text
	// "null" into these URLs.
	String ruleFormUrl = webAppAdminPrefix + "/EditConstraint";
	int i;
	
	// The constraints themselves
	Vector constraints = applInfo.getSecurityConstraints();

	// Help page stuff
	String helpPage = "constraints_help.html";
	String helpLink = null;

out.print("\r\n\r\n");
out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
out.print( String.valueOf(applInfo.getName() + title));
out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
out.print( String.valueOf(request.getContextPath() + ruleFormUrl));
out.print("\" METHOD=\"POST\">\r\n\r\n");
out.print("<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");
// The first branch passes only the page parameter to the help window; the second also appends a
// link parameter for the anchor in helpLink.
if( helpLink == null ) {
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
} else {
out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink));
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
}
out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
out.print( String.valueOf(applInfo.getName() + title));
out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
// The message is written into the page exactly as stored in the request attribute.
if( message != null ) {
out.print("\r\n\t");
out.print( String.valueOf(message));
out.print("\r\n");
}

out.print("\r\n\t\t\r\n");
if( writeError )
{
// Shown after the message when the caller reports that saving the settings failed.
out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
}

out.print("\t\t\r\n\t\r\n");

	int constraintIndex;

out.print("\r\n\r\n\t");
out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Security Constraint</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Remove</td>\r\n\t</tr>\r\n\t\r\n");
// An empty vector yields a single notice row and only an Add Constraint button. The Remove button
// appears only when at least one row with a checkbox exists.
if( constraints.isEmpty() )
{
out.print("\r\n\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\" colspan=\"2\"><span class=\"alertText\">* There are currently no constraints defined.</span></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\" colspan=\"2\"><input class=\"button\" type=submit name=\"action\" value=\"Add Constraint\"></td>\r\n\t</tr>\r\n\t\t\r\n");
}
else
{
out.print("\r\n\t\t\r\n\t");
	// constraintIndex starts at -1 and is incremented before it is used, so it always equals i.
	// The elements() call in the initializer only produces a discarded enumeration.
	for(	
		i = 0, constraintIndex = -1, constraints.elements();
		i < constraints.size(); 
		i++                         
	)
	{
		SecurityConstraint constraint = (SecurityConstraint)constraints.elementAt( i );
		String constraintName = constraint.getName();
		// For example, the third constraint has i = 2, so its link ends with "Name=constraint:2"
		// and its checkbox value is "constraint:2". The receiving handler therefore identifies
		// entries by position, and a reordered vector would point them at other constraints.
		constraintIndex++;
		
out.print("\r\n\t\t\t\t\r\n\t<tr>\r\n\t\t<td align=\"center\" width=\"55%\" class=\"tdNormal\">\r\n\t\t\t");
// A null or empty name still gets an edit link, labelled "{un-named:N}" with its index, so
// nameless constraints remain reachable.
if( constraintName != null && constraintName.length() > 0  )
{
out.print("\r\n\t\t\t<a href=\"");
// Editing uses a GET link with action=edit. Adding and removing instead go through the form's
// submit buttons, whose action value is the button label.
out.print( String.valueOf(request.getContextPath() + ruleFormUrl + "?action=edit&Name=constraint:" + constraintIndex));
out.print("\" >");
out.print( String.valueOf(constraintName));
out.print("</a>\r\n\t\t\t");
}
else
{
out.print("\r\n\t\t\t<a href=\"");
out.print( String.valueOf(request.getContextPath() + ruleFormUrl + "?action=edit&Name=constraint:" + constraintIndex));
out.print("\">{un-named:");
out.print( String.valueOf(constraintIndex));
out.print("}\t\t\t\t</a>\r\n\t\t\t");
}
// All checkboxes share the name "remove", so a submission carries one value per ticked row.
out.print("\r\n\t\t</td>\r\n\t\t<td align=center width=\"15%\" class=\"tdNormal\"><input type=checkbox name=\"remove\" value=\"constraint:");
out.print( String.valueOf(constraintIndex));
out.print("\"></td>\r\n\t</tr>\r\n\t\t\r\n\t");
	}
// Both buttons submit under the name "action", so the handler tells them apart by the values "Add
// Constraint" and "Remove".
out.print("\r\n\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\" align=\"center\"><input class=\"button\" type=submit name=\"action\" value=\"Add Constraint\"></td>\r\n\t\t<td class=\"tdNormal\" align=\"center\"><input class=\"button\" type=submit name=\"action\" value=\"Remove\"></td>\r\n\t</tr>\t\r\n\t\t\r\n");
}
out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t");
out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
out.print("\r\n\r\n");
// The footer images use the same context path plus admin prefix as the header, so both resolve
// from one base.
out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix));
out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Sample Vendor Inc.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n");
out.print("</FORM></div></body></HTML>");
out.print("\r\n");
		} catch( Throwable t ) {
			// Passes any Throwable, including errors from missing request attributes, to the page
			// context, which decides how the failure is reported.
			pageContext.handlePageException( t );
		} finally {
			// Flushing happens before release because the writer belongs to the page context;
			// releasing first would hand it back with output still buffered.
			out.flush();
			_jspxFactory.releasePageContext( pageContext );
		}
	}
}
