/*
 * Renders the admin page that lists configured data sources as an HTML form posting to
 * /admin/SetDataSources. _jspService reads an error flag and message from request attributes,
 * settles the sort direction from the request parameter or the session and stores it back, then
 * copies and sorts the names held in ServletExec.dataSources. It writes the header, one table row
 * per name and the footer. Each row's status comes from a JNDI lookup through a context built from
 * ServletExec.dsEnv, done while the thread's context class loader is switched to
 * ServletExec.sysClassLoader. htmlEncode escapes the names and descriptions placed into markup.
 */
package peldalin._admin;

import com.newatlanta.servletexec.DataSourceConfig;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServletExec;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;
import com.newatlanta.servletexec.util.StringHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Vector;

import javax.el.ExpressionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _dataSources_xjsp extends JspHttpJspPage implements JspFileDependencies {

    private JspFileDependency[] jsp_na_file_dependencies = { 
        new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf",1149694254000L)
        , new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf",1154717651000L)
        , new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf",1154717651000L)
        , new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf",1147809499000L)
        , new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf",1147809499000L)
        , new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf",1166549262075L)
    };


    /**
     * Returns the field's own array, not a copy, so changes a caller makes to its elements show up
     * in later calls.
     */
    public JspFileDependency[] getFileDependencies(){
    	return jsp_na_file_dependencies;
    }
    /**
     * Holds no functions; it is only passed to the ELContextWrapper built for each request.
     */
    private FunctionMapperImpl jsp_na_func_mapper = new FunctionMapperImpl( new JspFunctionMapperParam[]{
    });

    /**
     * Escapes the five HTML-special characters for use in text and quoted attributes; null in
     * gives null out, e.g. a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
     */
    private static String htmlEncode(String s) {
        // A null description or name passes through as null, and out.print then writes it as the
        // text "null".
        if (s == null) {
            return null;
        }
        // The input length is only the starting capacity; the buffer grows when an entity longer
        // than one character is appended.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }




    /**
     * Every HTML fragment is written to the page context's writer in order. Any Throwable goes to
     * handlePageException, and the finally block always flushes and releases the page context,
     * including after that early return.
     */
    public
    void
    _jspService(
        HttpServletRequest request,
        HttpServletResponse response
    )
        throws
            ServletException
            ,IOException
    {
        response.setContentType( "text/html; charset=iso-8859-1" );

        JspFactory _jspFactory = null;
        PageContext pageContext = null;
        ServletConfig config = null;
        ServletContext application = null;
        _dataSources_xjsp page = this;
        JspWriter out = null;
        HttpSession session = null;

        _jspFactory = JspFactory.getDefaultFactory();
        // The session flag is true, so getSession below yields a session that the sort-direction
        // code reads and writes without a null check.
        pageContext = _jspFactory.getPageContext( this,request,response,"null",true,8,true );

        config = pageContext.getServletConfig();

        application = pageContext.getServletContext();
        page = this;
        out = pageContext.getOut();
        session = pageContext.getSession();
    try {

            
            ExpressionFactory expressionFactory = _jspFactory.getJspApplicationContext(application).getExpressionFactory();
            ELContextWrapper elContext = new ELContextWrapper( pageContext.getELContext(), jsp_na_func_mapper );

            out.print("\r\n\r\n");

//
// *********** BEGIN /admin/init2.jspf ************
//
//

boolean writeError= false;
// A missing attribute leaves writeError false, and the error banner further down is skipped.
Boolean writeErrorValue = (Boolean)request.getAttribute("writeError");

if (writeErrorValue != null){
	writeError=writeErrorValue.booleanValue();
}

// enumerate browser type, 0-non-IE, 1-IE
int  browserType = 0;

String  userAgent = request.getHeader("user-agent");

if (userAgent != null && userAgent.indexOf("MSIE")>0){
	browserType = 1;
}

// display status or error messages
String message = (String)request.getAttribute("message");

out.print("\r\n\r\n\r\n");

//
// ************* END /admin/init2.jspf ************
//
//
// ********** BEGIN dataSources.jsp ************
//
//

//Declare locals
Vector names;
Enumeration e;
Enumeration sortedNames;
String sortLink = "";

//get sort direction
String sortDirectionKey = "dataSources-sortDirection";
    
boolean ascending = true;
    
// A request parameter takes precedence over the value stored in the session. For example, with no
// parameter and "desc" in the session, the sort stays descending.
String sortDirection = request.getParameter("sortDirection");
if(sortDirection==null) {
	sortDirection = (String)session.getAttribute(sortDirectionKey);
}
// Any value other than exactly "desc", including null or "DESC", gives an ascending sort.
if(sortDirection!=null && sortDirection.equals("desc")) {
	ascending = false;
}
    
// Only "asc" or "desc" is stored back, so the session always holds a normalized direction for the
// next visit.
session.setAttribute(sortDirectionKey, ascending ? "asc" : "desc");

//		get enumeration of data source names
		e = ServletExec.dataSources.keys();
		// The keys are copied into a new Vector so they can be sorted in place without reordering
		// the shared data source table.
		names = new Vector();
		while (e.hasMoreElements()) {
			names.addElement(e.nextElement());
		}
		

//		sort
StringHelper.sortVector(names, ascending);  
// The enumeration is taken after sorting, so rows come out in the chosen order.
sortedNames = names.elements();

//prepare sort link
sortLink = "?sortDirection=asc";
// The link always requests the opposite direction: an ascending page links to ?sortDirection=desc,
// and a descending page links to ?sortDirection=asc.
if(ascending) {
	sortLink = "?sortDirection=desc";
}

out.print("\r\n\r\n");
out.print("\r\n\r\n");
out.print("\r\n\r\n");

//Declare locals
String title;
String formAction;
Context jndiContext = null;
String helpPage;
String helpLink;

title = "Manage Data Sources";
formAction = "/admin/SetDataSources";

// If building the context throws, jndiContext stays null. No lookup is tried, and every row then
// shows Unavailable.
try{
	jndiContext = new InitialContext(ServletExec.dsEnv);
} catch (Exception ex) {}

helpPage = "dataSources_help.html";
helpLink = null;

out.print("<html>\r\n\r\n<head>\r\n\t<title>");
out.print(title );
out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
out.print(request.getContextPath() );
out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
out.print(request.getContextPath() );
out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
out.print(request.getContextPath() + formAction );
out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
out.print(request.getContextPath() );
out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
out.print(request.getContextPath() );
out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
out.print(request.getContextPath() );
out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
// With helpLink null, the URL carries only the page parameter, for example
// <context>/admin/help/default.jsp?page=dataSources_help.html.
if (helpLink == null) {
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage
 );
out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
} else {
out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
out.print(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink
 );
out.print("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
} 
out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
out.print(request.getContextPath() );
out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
out.print(request.getContextPath() );
out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
out.print(request.getContextPath() );
out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
out.print(request.getContextPath() );
out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
out.print(title );
out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
if (message != null) { 
out.print("\r\n\t");
out.print(message);
out.print("\r\n");
} 
out.print("\r\n\r\n");
// The flag comes from the request attribute read earlier and only adds a fixed error line; the
// table below is written either way.
if (writeError) { 
out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
}
out.print("\r\n");
out.print("\r\n\r\n\t");
out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\r\n\t<tr>\r\n\t");
// The header becomes a sort link only when there are at least two names, because a single row has
// no order to toggle.
if (names.size() > 1) {
out.print("\r\n\t\t<td align=center class=\"tdHeader\"><a href=\"dataSources.jsp");
out.print(sortLink );
out.print("\">Data Source Name</a></td>\r\n\t\t");
} else {
out.print("\r\n\t\t<td align=center class=\"tdHeader\">Data Source Name</td>\r\n\t\t");
}
out.print("\r\n\t\t<td align=center class=\"tdHeader\">Description</td>\r\n\t\t<td align=center class=\"tdHeader\">Status</td>\r\n\t\t<td align=center class=\"tdHeader\">Remove</td>\r\n\t</tr>\r\n\t\t\r\n");
out.print("\r\n");

// An empty table skips the class loader swap entirely and goes to the "no data sources" branch.
if ((sortedNames != null) && sortedNames.hasMoreElements()) {

    // The thread's current loader is saved so the finally block can put it back even if writing a
    // row throws.
    ClassLoader SavedContextCL =
        Thread.currentThread().getContextClassLoader();

    try {

        // The JNDI lookups below run with this loader set as the thread's context class loader.
        Thread.currentThread().setContextClassLoader(ServletExec.sysClassLoader);

        while(sortedNames.hasMoreElements()) {

            String _name = (String)sortedNames.nextElement();
            
            // The config is fetched from the live table by the name taken from the sorted copy.
            DataSourceConfig _dataSourceConfig =
                (DataSourceConfig)ServletExec.dataSources.get(_name);

out.print("\r\n\t\t\t\t\r\n\t");
out.print("\r\n\t<tr>\r\n\t\t<td align=center width=\"25%\" class=\"tdNormal\">\r\n\t\t\t<a href=\"");
out.print(request.getContextPath() );
out.print("/admin/SetDataSources?action=editDataSource&dataSourceName=");
// The name is URL-encoded for the query string and then HTML-escaped for the attribute. For
// example, "a b&c" becomes a+b%26c, which needs no further escaping.
out.print(htmlEncode(URLEncoder.encode(_name, "ISO-8859-1")) );
out.print("\">");
out.print(htmlEncode(_name) );
out.print("</a>\r\n\t\t</td>\r\n\t\t\t\t\r\n\t\t");
out.print("\r\n\t\t<td align=center width=\"45%\" class=\"tdNormal\">");
out.print(htmlEncode(_dataSourceConfig.description) );
out.print("</td>\r\n\t\t\t\t\r\n\t\t");
out.print("\r\n\t\t");

Object obj = null;

try {

	// A name such as orders is looked up as jdbc/orders, and any exception from the lookup leaves
	// obj null.
	if (jndiContext != null) {

//		retrieving the object alone is enough to catch a wrong configuration.
		obj = jndiContext.lookup("jdbc/" + _name);
	}
        
} catch (Exception ex) {}

		// Only a non-null lookup result marks the source Available, in green; a null result or a
		// failed lookup both show Unavailable.
		if (obj != null) {

out.print("\r\n\t\t\r\n\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\" style=\"color: green\">Available</td>\r\n\t\t\r\n\t\t");
		} else {
out.print("\r\n\t\t\r\n\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\">Unavailable</td>\r\n\t\t\r\n\t\t");
		}
out.print("\r\n\t\t\t\t\r\n\t\t");
// Each checkbox submits the escaped name under the parameter remove, so a POST can carry several
// names to remove.
out.print("\r\n\t\t<td align=\"center\" width=\"15%\" class=\"tdNormal\"><input type=checkbox name=\"remove\" value=\"");
out.print(htmlEncode(_name) );
out.print("\"></td>\r\n\t</tr>\r\n\t\r\n\t");

        }
    } finally {
        // Restores the saved loader so the request thread does not keep the system loader after
        // this page.
        Thread.currentThread().setContextClassLoader(SavedContextCL);
    }
// Both buttons submit under the parameter action, and their label text is the value that tells the
// add and remove actions apart.
out.print("\r\n\t\t\t\t\t\t\r\n\t<tr>\r\n\t\t<td align=center width=\"25%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Add Data Source\"></td>\r\n\t\t<td class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td align=center width=\"15%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Remove\"></td>\r\n\t</tr>\r\n\t\r\n");
} else { 
// With no names, only the Add button is offered, since there is nothing to remove.
out.print("\r\n\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\" colspan=\"4\"><span class=\"alertText\">* There are currently no data sources defined. <p class=\"content\">Click <b>Add Data Source</b> to add a new data source.</span></p></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\" colspan=\"4\"><input class=\"button\" type=submit name=\"action\" value=\"Add Data Source\"></td>\r\n\t</tr>\r\n\t\r\n");
}
out.print("\r\n\r\n\t<tr class=\"seperator\"><td colspan=\"4\"></td></tr>\r\n\r\n\t");
out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
out.print("\r\n\r\n");
out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
out.print(request.getContextPath() );
out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
out.print(request.getContextPath() );
out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Example Software Company, LLC.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
out.print("\r\n");
} catch (Throwable t) {
	// The exception is handed to the page context; the return still runs the finally block below.
	pageContext.handlePageException (t);
	return;
} finally {
	// Flushing before release makes sure buffered output reaches the response even when an
	// exception was handled.
	out.flush();
	_jspFactory.releasePageContext(pageContext);
}
}
}
