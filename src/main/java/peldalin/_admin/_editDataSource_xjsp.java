/*
 * Renders the admin HTML form for adding a new data source or editing an existing one, and posts
 * it to one of two action paths chosen by the "adding" request attribute. _jspService reads
 * request attributes and parameters, and for edits it takes the stored DataSourceConfig from the
 * shared ServletExec.dataSources map. It then writes the header, the name, class and description
 * fields and, in edit mode only, one text field per bean property of the data source found through
 * JNDI. Property values come from the live object first and fall back to the stored configuration.
 * escapeHtml is applied to the names and values placed inside input attributes, and the page
 * context taken at the start is flushed and released in the finally block.
 */
package peldalin._admin;

import com.newatlanta.servletexec.BeanUtilities;
import com.newatlanta.servletexec.DataSourceConfig;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServletExec;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.el.ExpressionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _editDataSource_xjsp extends JspHttpJspPage implements JspFileDependencies {
 /**
  * Lists the page fragments this page was built from, each paired with a recorded long value;
  * getFileDependencies hands out this same array, not a copy.
  */
 private JspFileDependency[] fileDependencies = {
 new JspFileDependency ("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L), 
 new JspFileDependency ("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L), 
 new JspFileDependency ("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L), 
 new JspFileDependency ("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L), 
 new JspFileDependency ("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L), 
 new JspFileDependency ("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L), 
 new JspFileDependency ("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L), 
};
 @Override public JspFileDependency[] getFileDependencies(){
  return fileDependencies;
 }
/**
 * Registers no EL functions; it is only wrapped into the page's EL context.
 */
private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[]{
});
 // Escapes text for use inside an HTML attribute value; null stays null
 private static String escapeHtml(String text) {
  if (text == null)
   return null;
  return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
 }
 public void _jspService(HttpServletRequest request, HttpServletResponse response)
       throws ServletException, IOException {
  // Set before the writer is obtained so the ISO-8859-1 charset applies to everything printed
  // below.
  response.setContentType("text/html; charset=iso-8859-1");
  JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  // Passes false for needsSession, so no HTTP session is requested for this page; autoflush is on.
  PageContext pageContext = _jspxFactory.getPageContext( this, request, response, "null", false, 8, true);
  ServletConfig config = pageContext.getServletConfig();
  ServletContext application = pageContext.getServletContext();
  JspHttpJspPage _jspxPage = this; // "page"
  JspWriter out = pageContext.getOut();
  try {
   ExpressionFactory ef = _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
   ELContextWrapper elContext = new ELContextWrapper(pageContext.getELContext(), functionMapper);
   out.print("\r\n\r\n");
   out.print("\r\n\r\n");
   boolean writeError = false;
   // The attribute is optional: when absent, writeError stays false and the save-failure banner is
   // not shown.
   Boolean writeErrorAttr = (Boolean)request.getAttribute("writeError");
   if( writeErrorAttr != null )
       writeError = writeErrorAttr.booleanValue();
   boolean isMSIE = false;
   String agentString = request.getHeader("user-agent");
   // The test is > 0, so "MSIE" must appear after at least one character of the header; a match at
   // position 0 does not count.
   if( agentString != null && agentString.indexOf("MSIE") > 0 )
       isMSIE = true;
   String message = (String)request.getAttribute("message");
   out.print("\r\n\t");
   out.print("\r\n");
   String helpLink = "";
   String helpParentLink = "";
   String helpPage = "dataSources_help.html";
   helpLink = "config_add_ds";
   // Requires the request attribute "adding" to be set to a Boolean before this page runs.
   boolean isAdding = ((Boolean)request.getAttribute("adding")).booleanValue();
   String dsName = request.getParameter("dataSourceName");
   DataSourceConfig dsConfig = null;
   if( dsName != null )
       dsConfig = (DataSourceConfig)ServletExec.dataSources.get(dsName);
   String pageTitle;
   String pageAction;
   
   // Add mode posts to AddDataSource and edit mode to EditDataSource; the title shown in the head
   // and banner follows the same choice.
   if( isAdding )  {
       pageTitle = "Add Data Source";
       pageAction = "/admin/AddDataSource";
   } else {
       pageTitle = "Edit Data Source";
       pageAction = "/admin/EditDataSource";
   }
   
   String textSize = "40";
   // Input fields are drawn wider (70 instead of 40 characters) for browsers matched as MSIE
   // above.
   if( isMSIE )
       textSize = "70";
   
   // In add mode the class and description come from the request parameters; in edit mode they
   // come from the stored config instead.
   String dsClass = isAdding ? request.getParameter("dataSourceClass") : dsConfig.className;
   String dsDescription = isAdding ?request.getParameter("dataSourceDescr") : dsConfig.description;
   out.print("\r\n\r\n");
   out.print("\r\n\r\n");
   out.print("<html>\r\n\r\n<head>\r\n\t<title>");
   out.print( pageTitle );
   out.print("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
   out.print( request.getContextPath() );
   out.print("/admin/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
   out.print( request.getContextPath() );
   out.print("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
   out.print("\r\n<div>\r\n\r\n<FORM ACTION=\"");
   // With an empty context path the edit form posts to /admin/EditDataSource.
   out.print( request.getContextPath() + pageAction );
   out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
   out.print( request.getContextPath() );
   out.print("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
   out.print( request.getContextPath() );
   out.print("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
   out.print( request.getContextPath() );
   out.print("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
   if ( helpLink == null )  {
   out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
   out.print( request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage );
   out.print("','");
   out.print( helpParentLink);
   out.print("');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
   }  else  {
   out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
   // With an empty context path this yields
   // /admin/help/default.jsp?page=dataSources_help.html&link=config_add_ds.
   out.print( request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink );
   out.print("','");
   out.print( helpParentLink);
   out.print("');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
   }  
   out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
   out.print( request.getContextPath() );
   out.print("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
   out.print( request.getContextPath() );
   out.print("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
   out.print( request.getContextPath() );
   out.print("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
   out.print( request.getContextPath() );
   out.print("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
   out.print( pageTitle );
   out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
   if ( message != null )  {
   out.print("\r\n\t");
   out.print( message );
   out.print("\r\n");
   }  
   out.print("\r\n\r\n");
   if ( writeError )  {
   out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
   }  
   out.print("\r\n");
   out.print("\r\n\r\n\t");
   out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
   out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\t\r\n\t");
   out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">&nbsp;&nbsp;Data Source Name:</td>\r\n\t\t<td class=\"tdNormal\">\t\t\r\n\t\t\t");
   // In edit mode the name as loaded travels in a hidden field, because the visible dataSourceName
   // field below may be changed by the user.
   if (!isAdding) {
   out.print("\r\n\t\t\t\r\n\t\t\t\t<INPUT TYPE=HIDDEN NAME=\"oldDataSourceName\" VALUE=\"");
   out.print( escapeHtml(dsName) );
   out.print("\">\r\n\t\t\t\r\n\t\t\t");
   }  
   out.print("\t\t\t\r\n\t\t\t<INPUT TYPE=TEXT NAME=\"dataSourceName\" VALUE=\"");
   out.print( dsName != null ? escapeHtml(dsName) : "");
   out.print("\" SIZE=\"");
   out.print( textSize );
   out.print("\">\r\n\t\t</td>\r\n\t</tr>\r\n\t\t\t\r\n\t");
   out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">Data Source Class:</td>\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t<INPUT TYPE=text NAME=\"dataSourceClass\" VALUE=\"");
   out.print( dsClass != null ? escapeHtml(dsClass) : "");
   out.print("\" SIZE=\"");
   out.print( textSize );
   out.print("\">\r\n\t\t</td>\r\n\t</tr>\r\n\t\t\r\n\t");
   out.print("\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">Description:</td>\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t<INPUT TYPE=text NAME=\"dataSourceDescr\" VALUE=\"");
   out.print( dsDescription != null ? escapeHtml(dsDescription) : "");
   out.print("\" SIZE=\"");
   out.print( textSize );
   out.print("\">\r\n\t\t</td>\r\n\t</tr>\r\n\t\t\r\n");
   // Only edit mode closes the first table and opens a second one for properties; in add mode the
   // submit row written later is appended to the first table.
   if (!isAdding) {
   out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t");
   out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
   out.print("\r\n\r\n\t");
   out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">");
   out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\r\n\t<tr>\r\n\t\t<td colspan=\"2\" align=\"center\" class=\"tdHeader\">Data Source Properties</td>\r\n\t</tr>\r\n\t\t\t\r\n\t");
   Object ds = null;
   // Saved so the finally block can restore the request thread's own context loader after the JNDI
   // lookup.
   ClassLoader origCL = Thread.currentThread().getContextClassLoader ();
    try  {
   // The JNDI lookup runs under the server's system class loader, which is swapped in for the call
   // only.
   Thread.currentThread ().setContextClassLoader (ServletExec.sysClassLoader);
   Context initCtx = new javax.naming.InitialContext (ServletExec.dsEnv);
   if (initCtx != null)  {
   // A data source named orders is looked up as jdbc/orders; any failure in this block is
   // swallowed and ds stays null.
   ds = initCtx.lookup ("jdbc/" + dsName);
   }   
   }  catch (Exception e)  {
   }   finally {
   Thread.currentThread ().setContextClassLoader(origCL);
   }  
   try  {
   // Any exception while listing or rendering properties ends the property rows at that point, and
   // the rows already written stay in the output.
   Collection dsProps = BeanUtilities.getDataSourceProperties(ds);
   Iterator i = dsProps.iterator();
   int numProps = 0;
   while ( i.hasNext() )  {
   out.print("\r\n\t\r\n\t\t\t");
   out.print("\r\n\t\t\t<INPUT TYPE=HIDDEN NAME=\"numProps\" VALUE=\"");
   // Carries the total number of properties in the collection, not the index of the current row.
   out.print( dsProps.size() );
   out.print("\">\r\n\t\t\t");
   String propName = (String)i.next();
   out.print("\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"right\" class=\"tdNormal\">");
   out.print( escapeHtml(propName) );
   out.print("&nbsp;&nbsp;&nbsp;</td>\r\n\t\t\t\t\t\r\n\t\t\t");
   out.print("\r\n\t\t\t");
   String defaultValue = "<null>";
   String propValue = null;
   try  {
   // A failure to read the property from the live object leaves propValue null, which sends it to
   // the fallback below.
   propValue = BeanUtilities.getProperty(ds, propName);
   }  catch (Exception ex)  {
   } 
   // The text "null" in any case is treated like a missing value, so both trigger the lookup in
   // the stored config.
   if (propValue == null || propValue.equalsIgnoreCase("null"))  {
   try  {
   // Reads the value at the same position in the stored propValues list as the name in propNames;
   // if that lookup throws, propValue keeps what it had.
   int index = dsConfig.propNames.indexOf(propName);
   propValue = (String)dsConfig.propValues.elementAt(index);
   } catch (Exception ex)  {
   } 
   } 
   if (propValue == null || propValue.equalsIgnoreCase("null"))  {
   // A value still missing is shown as <null>, which escapeHtml writes into the attribute as
   // &lt;null&gt; so the browser displays the literal text.
   propValue = defaultValue;
   } 
   // Each property field is named by the property name behind a fixed prefix, which sets these
   // fields apart from the fixed name, class and description fields.
   out.print("\r\n\t\t\t\t\t\t\r\n\t\t\t<td class=\"tdNormal\">&nbsp;&nbsp;&nbsp;<INPUT TYPE=TEXT NAME=\"newatlanta_");
   out.print( escapeHtml(propName) );
   out.print("\" VALUE=\"");
   out.print( escapeHtml(propValue) );
   out.print("\"  SIZE=\"");
   out.print( textSize );
   out.print("\"></td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t");
   }  
   }  catch (Exception ex)  {
   } 
   }  
   out.print("\r\n\r\n\t");
   out.print("\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\"></td>\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t<P><input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=\"reset\" VALUE=\"Reset\">\r\n\t\t</td>\r\n\t</tr>\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t");
   out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
   out.print("\r\n\r\n");
   out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"");
   out.print( request.getContextPath() );
   out.print("/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
   out.print( request.getContextPath() );
   out.print("/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Sample Vendor Co.</font></a></b> All rights reserved.</center></td>\r\n\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>");
   out.print("\r\n\t\t\t\t");
  } catch( Throwable t ) {
   // Passes any error to the container's page-exception handling; the finally block still runs
   // after the return.
   pageContext.handlePageException( t );
   return;
  } finally {
   // Flushed before the page context is released, so buffered output is sent before the writer
   // goes back to the factory.
   out.flush();
   _jspxFactory.releasePageContext(pageContext);
  }
 }
}
