/*
 * Renders an HTML administration form that lists a web application's servlet mappings so they can
 * be edited and posted to the SetMappings action under the admin prefix. The single service method
 * reads request attributes set before it runs: the application info, a write-error flag, an
 * optional message and the admin path prefix. It picks a sort direction from the request parameter
 * or the session and stores it back for later requests. It then writes the page header, one blank
 * input row, one row per explicit mapping grouped by sorted servlet name, a default-servlet row
 * and the footer.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.ServletMapping;
import com.newatlanta.servletexec.util.StringHelper;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * JSP page class that also reports the page fragments it was built from through
 * getFileDependencies.
 */
public final class _servletMappings_xjsp extends com.newatlanta.servletexec.JspHttpJspPage implements com.newatlanta.servletexec.JspFileDependencies
{
	/**
	 * Each entry pairs an included fragment's path with a long value passed to JspFileDependency;
	 * getFileDependencies returns this same array rather than a copy.
	 */
	private JspFileDependency[] fileDependencies = {
			new JspFileDependency("C:\\Documents and Settings\\jdoe\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf",1150379609000L),
			new JspFileDependency("C:\\Documents and Settings\\jdoe\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf",1147809492000L),
			new JspFileDependency("C:\\Documents and Settings\\jdoe\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf",1147809492000L),
			new JspFileDependency("C:\\Documents and Settings\\jdoe\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf",1147809492000L),
			new JspFileDependency("C:\\Documents and Settings\\jdoe\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf",1166549965096L)
		};
	public com.newatlanta.servletexec.JspFileDependency [] getFileDependencies(){ return fileDependencies; }
	
	/**
	 * Built with an empty parameter array, so this mapper holds no EL functions; it is only
	 * wrapped into the EL context created in _jspService.
	 */
	private com.newatlanta.servletexec.el.FunctionMapperImpl functionMapper = 
		new com.newatlanta.servletexec.el.FunctionMapperImpl(new com.newatlanta.servletexec.JspFunctionMapperParam[0]);


  /**
   * Builds the whole page in one pass: page context setup, attribute reads, sort-direction
   * resolution, header markup, mapping rows, then footer.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
    // The content type and charset are set before the writer is obtained from the page context, so
    // the ISO-8859-1 encoding applies to all output.
    response.setContentType("text/html; charset=iso-8859-1");
		javax.servlet.jsp.JspFactory _jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // The page context is requested with needsSession true, so the session fetched below is
    // non-null; the sort-direction code relies on that when it reads and writes session
    // attributes.
    javax.servlet.jsp.PageContext pageContext = _jspFactory.getPageContext(this, request, response, "null", true, 8, true);
		javax.servlet.ServletConfig config = pageContext.getServletConfig();
		javax.servlet.ServletContext application = pageContext.getServletContext();
    Object page = this;
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
    HttpSession session = pageContext.getSession();

		// Everything that writes output sits in this try: any Throwable goes to
		// handlePageException, and the finally block flushes the writer and releases the page
		// context even on failure.
		try {
		 	javax.el.ExpressionFactory ElFactory = _jspFactory.getJspApplicationContext(application).getExpressionFactory();
		 	com.newatlanta.servletexec.el.ELContextWrapper elCtx = new com.newatlanta.servletexec.el.ELContextWrapper(pageContext.getELContext(), functionMapper);

  // Set by the code that forwards here; if it is missing, the first applInfo.getName() call
  // throws, and the catch hands that exception to the page context.
  ApplicationInfo applInfo = (ApplicationInfo)request.getAttribute("applInfo");

  boolean writeError = false;
  // A missing attribute leaves writeError false; only a Boolean true shows the save-failure line.
  Boolean writeErrorAttr = (Boolean)request.getAttribute("writeError");
  if (writeErrorAttr != null)
  {
	  writeError = writeErrorAttr.booleanValue();
  }
	  
	int msieFlag = 0; 
	String userAgent = request.getHeader("user-agent");
	// The match needs "MSIE" after the first character, because indexOf must be greater than 0; a
	// header that starts with "MSIE" leaves the flag at 0.
	if ((userAgent != null) && (userAgent.indexOf("MSIE") > 0))
	{
		msieFlag = 1;
	}

  String message = (String)request.getAttribute("message");
  
  // Used in every link and image path; if absent, string concatenation inserts the text "null",
  // giving for example a form action ending in "null/SetMappings".
  String webAppAdminPrefix = (String)request.getAttribute("webAppAdminPrefix");

  out.print("\r\n");
      out.print("\r\n");
      out.print("\r\n");

	String title = ": Set Servlet Mapping";
	String formAction = webAppAdminPrefix + "/SetMappings";
	// Width of every text input on the page: 40 characters when the MSIE flag is set, otherwise
	// 30.
	String inputSize = (msieFlag != 0) ? "40" : "30";
	
	// Set the help file and hash link as needed for this page.
	String helpPage = "servletMappings_help.html";
    // helpLink stays null, so the header takes the first branch below; the second branch adds
    // "&link=" and the link name to the help URL.
    String helpLink = null;

  out.print("\r\n");
  out.print("\r\n");
  out.print("\r\n");
  out.print("<HTML>\r\n");
  out.print("\r\n");
  out.print("<head>\r\n");
  out.print("\t<title>\"");
  // Page title is the application name plus the suffix, wrapped in literal quote characters; for
  // an application named "shop" the title text reads "shop: Set Servlet Mapping" with the quotes.
  out.print( String.valueOf(applInfo.getName() + title) );
  out.print("\"</title>\r\n");
  out.print("\t<link rel=\"stylesheet\" href=\"");
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
  out.print("/styleIE.css\" type=\"text/css\">\r\n");
  out.print("\t<script LANGUAGE=\"JavaScript\" SRC=\"");
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
  out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n");
  out.print("</head>\r\n");
  out.print("\r\n");
  out.print("<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n");
  out.print("\r\n");
  out.print("<div>\r\n");
  out.print("\r\n");
  out.print("<FORM ACTION=\"");
  // The action is context path, then prefix, then "/SetMappings"; with context "/ctx" and prefix
  // "/webadmin" the form posts to "/ctx/webadmin/SetMappings".
  out.print( String.valueOf(request.getContextPath() + formAction) );
  out.print("\" METHOD=\"POST\">\r\n");
  out.print("\r\n");
  out.print("<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
  out.print("/images/top_bkgd.gif\">\r\n");
  out.print("\t<tr>\r\n");
  out.print("\t\t<td width=\"655\" height=\"28\">\t\r\n");
  out.print("\t\t\t<table width=\"655\" height=\"28\" background=\"");
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
  out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
  out.print("\t\t\t\t<tr>\r\n");
  out.print("\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n");
  out.print("\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n");
  out.print("\t\t\t\t\t\t<img src=\"");
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
  out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n");
  out.print("\t\t\t\t\t\t");
 // The help link passes the help page name as the "page" query parameter to the help/default.jsp
 // page under the admin prefix.
 if ( helpLink == null ) { 
  out.print("\r\n");
  out.print("\t\t\t\t\t\r\n");
  out.print("\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage) );
  out.print("','');\">Help</a>\r\n");
  out.print("\t\t\t\t\t\t\r\n");
  out.print("\t\t\t\t\t\t");
 } else { 
  out.print("\r\n");
  out.print("\t\t\t\t\t\t\t\r\n");
  out.print("\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage + "&link=" + helpLink) );
  out.print("','');\">Help</a>\r\n");
  out.print("\t\t\t\t\t\t\r\n");
  out.print("\t\t\t\t\t\t");
 }
  out.print("\r\n");
  out.print("\t\t\t\t\t</td>\r\n");
  out.print("\t\t\t\t\t<td>\r\n");
  out.print("\t\t\t\t\t</td>\r\n");
  out.print("\t\t\t\t</tr>\r\n");
  out.print("\t\t\t</table>\t\t\r\n");
  out.print("\t\t</td>\r\n");
  out.print("\t\t<td height=\"28\" width=\"100%\">\r\n");
  out.print("\t\t\t<table height=\"28\" background=\"");
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
  out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
  out.print("\t\t\t\t<tr>\r\n");
  out.print("\t\t\t\t\t<td>&nbsp;</td>\r\n");
  out.print("\t\t\t\t</tr>\r\n");
  out.print("\t\t\t</table>\r\n");
  out.print("\t\t</td>\r\n");
  out.print("\t</tr>\r\n");
  out.print("</table>\r\n");
  out.print("\t\t  \r\n");
  out.print("<table width=\"100%\" height=\"11\" background=\"");
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
  out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
  out.print("\t<tr>\r\n");
  out.print("\t\t<td><img src=\"");
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
  out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n");
  out.print("\t</tr>\r\n");
  out.print("</table>\r\n");
  out.print("\r\n");
  out.print("<table width=\"100%\" height=\"33\" background=\"");
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
  out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n");
  out.print("\t<tr>\r\n");
  out.print("\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
  out.print( String.valueOf(applInfo.getName() + title) );
  out.print("</td>\r\n");
  out.print("\t</tr>\r\n");
  out.print("</table>\r\n");
  out.print("\r\n");
 // Written only when the forwarding code set a message, and it is printed as given.
 if ( message != null ) { 
  out.print("\r\n");
  out.print("\t");
  out.print( String.valueOf(message) );
  out.print("\r\n");
 } 
  out.print("\r\n");
  out.print("\t\t\r\n");
 // Shown when the writeError attribute was true.
 if (writeError) { 
  out.print("\r\n");
  out.print("\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
 } 
  out.print("\t\t\r\n");
  out.print("\t\r\n");
  out.print("\r\n");
  out.print("\r\n");
  out.print("\t");
  
  // Start the content TABLE
  out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n");
  out.print("\t<tr><td width=\"18%\">&nbsp;\r\n");
  out.print("\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
  out.print("\r\n");
  out.print("\t\r\n");
  out.print("\t\r\n");
  out.print("\t");
  
  // ----------------------------------------------------------------
  //   This is the beginning of the web application specific code
  // ----------------------------------------------------------------
  
  String urlPattern;

  // Only the keys of this table are used here; they are the servlet names that drive row order.
  Hashtable mappedServletNames = applInfo.getMappedServletNames();
              
  // Get the current sort direction and the name of the parameter     
  // used to set the sort direction.    
  String    sortDirectionKey = "servletMappings-sortDirection";    
  boolean   sortAscending  = true;          
  // Direction comes from the request parameter first, then from the session, and defaults to
  // ascending when neither is set.
  String    sortDirection    = request.getParameter("sortDirection");
         
  // Get the default if not set.  
  if (sortDirection == null)
  { 
     // Reached only when the request has no sortDirection parameter, so a page load without it
     // keeps the last chosen order.
     sortDirection = (String)session.getAttribute(sortDirectionKey);
  }                           

  // Sort descending only when requested.
  if ((sortDirection != null) && (sortDirection.equals("desc")))
  {
     // The comparison is case-sensitive: "desc" sorts descending, while "DESC" or any other value
     // falls back to ascending.
     sortAscending = false;
  }
    
  // The stored value is always normalized to "asc" or "desc", whatever text arrived in the
  // parameter.
  session.setAttribute(sortDirectionKey, (sortAscending) ? "asc" : "desc");
  
  // The header link requests the opposite of the current direction.
  String sortDirectionQuery = "?sortDirection=asc";
  // The header link requests the opposite direction: with ascending order the link carries
  // "?sortDirection=desc", and with descending it keeps "?sortDirection=asc".
  if (sortAscending)  
  {
     sortDirectionQuery = "?sortDirection=desc";
  }

  // For output to web page.
  Enumeration elemEnum = StringHelper.sort(mappedServletNames.keys(), sortAscending);

  // ----------------------------------------------------------------
  //   This is the end of the web application specific code. 
  //      The following is the common code included for 
  //      sorting tables.
  // ----------------------------------------------------------------
  
  out.print("\r\n");
  out.print("\t\r\n");
  out.print("\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n");
  out.print("\r\n");
  out.print("\t<tr>\r\n");
  out.print("\t\t<td align=\"center\" class=\"tdHeader\">URL Pattern</td>\r\n");
  out.print("\t\t<td align=\"center\" class=\"tdHeader\">\r\n");
  out.print("\r\n");
  
  // List order matters: within one servlet name, exact mappings are printed first, then prefix,
  // then suffix.
  Vector[] aliases = { applInfo.exactAliases, applInfo.prefixAliases, applInfo.suffixAliases };

  // Check the number of entries.
  int aliasCount = 0;
  // Counts the explicit mappings in all three lists; implicit and JSP-property-group mappings are
  // skipped, just as they are when rows are printed. The count only decides whether the column
  // header becomes a sort link.
  for (int j = 0; j < aliases.length; j++)
  {
      Vector aliasList = aliases[j];
               
	  if (!aliasList.isEmpty())
      {
          Enumeration aliasEnum = aliasList.elements();
              
	      while (aliasEnum.hasMoreElements())
          {
              ServletMapping mapping = (ServletMapping)aliasEnum.nextElement();
                              
	          if (!(mapping.isImplicitOrJspPrpGrp()))
	          {
	             aliasCount++;
	          }
          }
	  }
  }

  // ----------------------------------------------------------------
  //   This is the HTML dependent code where table output is generated.
  // ----------------------------------------------------------------
  
  out.print("\t\t\r\n");
  out.print("\t\t");
 // With zero or one explicit mapping, sorting changes nothing, so the header is plain text; with
 // two or more it links back to this page with the toggled direction.
 if (aliasCount > 1) { 
  out.print("<a href=\"servletMappings.jsp");
  out.print( String.valueOf(sortDirectionQuery) );
  out.print("\">Servlet Name</a></td>");
 } else { 
  out.print("Servlet Name");
 } 
  out.print("\r\n");
  out.print("\t</tr>\r\n");
  out.print("\t\t\r\n");
  out.print("\t<tr>\r\n");
  // Empty row for adding a mapping; it reuses the field names urlPattern and servletName, so each
  // row posts one more value under each of those repeated parameters.
  out.print("\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
  out.print( String.valueOf(inputSize) );
  out.print("\" name=\"urlPattern\"></td>\r\n");
  out.print("\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
  out.print( String.valueOf(inputSize) );
  out.print("\" name=\"servletName\"></td>\r\n");
  out.print("\t</tr>\r\n");
  out.print("\t\t\r\n");
  out.print("\t");
 
  // Loop through collection and output columns of HTML Table.
  while ( elemEnum.hasMoreElements() ) 
  {
      // Every mapping list is rescanned for each sorted name; with 3 names and 10 mappings that is
      // 30 mapping checks, and it keeps all rows for one name together in sorted order.
      String tmpServletName = (String)elemEnum.nextElement();

      // Walk every mapping list for each servlet name so its rows stay together.
      for (int j = 0; j < aliases.length; j++)
      {
          Vector aliasList = aliases[j];
                  
	      if (!aliasList.isEmpty())
          {
              Enumeration aliasEnum = aliasList.elements();
                  
	          while (aliasEnum.hasMoreElements())
              {
              ServletMapping mapping = (ServletMapping)aliasEnum.nextElement();
                      
	              // Skipped mappings never produce a row, which keeps the printed rows in step
	              // with aliasCount.
	              if (mapping.isImplicitOrJspPrpGrp())
	              {
	                 continue;
	              }

              String name = mapping.getServletName();
                      
	              // Mappings for other servlets are left for their own pass of the outer loop; a
	              // name with no explicit mappings yields no row here.
	              if (! name.equals(tmpServletName))
	              {
	                 continue;
	              }
                      
	              // The pattern is printed as the field value, so resubmitting the form sends the
	              // existing mappings back along with any edits.
	              urlPattern = mapping.getUrlPattern();
  
  out.print("\r\n");
  out.print("            \t\t\t\t<tr>\r\n");
  out.print("\t\t\t\t\t\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
  out.print( String.valueOf(inputSize) );
  out.print("\" name=\"urlPattern\" value=\"");
  out.print( String.valueOf(urlPattern) );
  out.print("\"></td>\r\n");
  out.print("\t\t\t\t\t\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
  out.print( String.valueOf(inputSize) );
  out.print("\" name=\"servletName\" value=\"");
  out.print( String.valueOf(tmpServletName) );
  out.print("\"></td>\r\n");
  out.print("\t\t\t\t\t\t\t</tr>\r\n");
  out.print("\t\t\t\t\t\t\t");
  
		      }
		  }
      }
      // The default servlet gets an extra row with pattern "/", but only when its name is among
      // the mapped-name keys; a null defaultServlet never equals a key, so no row appears.
      if (tmpServletName.equals(applInfo.defaultServlet))
      {
  out.print("\r\n");
  out.print("           \t\t<tr>\r\n");
  out.print("\t\t\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
  out.print( String.valueOf(inputSize) );
  out.print("\" name=\"urlPattern\" value=\"/\"></td>\r\n");
  out.print("\t\t\t\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
  out.print( String.valueOf(inputSize) );
  out.print("\" name=\"servletName\" value=\"");
  out.print( String.valueOf(applInfo.defaultServlet) );
  out.print("\"></td>\r\n");
  out.print("\t\t\t\t</tr>\r\n");
  out.print("\t\t\t");
      }
  }

  // ------------------------
  //  End of HTML Dependent Code
  // -------------------------
  
 	  out.print("\r\n");
  out.print("\t\r\n");
  out.print("\t<tr>\r\n");
  // Submit posts every urlPattern/servletName pair shown, including the blank row; Reset only
  // restores the fields' initial values in the browser.
  out.print("\t\t<td class=\"tdnormal\" colspan=\"3\"><P>&nbsp;<input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=\"reset\" VALUE=\"Reset\"></td>\r\n");
  out.print("\t</tr>\r\n");
  out.print("    <tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n");
  out.print("\r\n");
  out.print("    ");
  out.print("\t\t</table>\r\n");
  out.print("\t</td></tr>\r\n");
  out.print("</table>");
  out.print("     \r\n");
  out.print("\r\n");
  out.print("<br>&nbsp;\r\n");
  out.print("<br>&nbsp;\r\n");
  out.print("<br>&nbsp;\r\n");
  out.print("\r\n");
  out.print("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n");
  out.print("\r\n");
  out.print("<tr>\r\n");
  out.print("    <td background=\"");
  // Footer images use the same context-path and admin-prefix base as the header images.
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
  out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
  out.print( String.valueOf(request.getContextPath() + webAppAdminPrefix) );
  out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n");
  out.print("</tr>\r\n");
  out.print("<tr>\r\n");
  out.print("    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Vendor, LLC.</font></a></b> All rights reserved.</center></td>\r\n");
  out.print("</tr>\r\n");
  out.print("\r\n");
  out.print("</table>\r\n");
  out.print("\r\n");
  out.print("</FORM></div></body></HTML>");
      out.print("\r\n");
} catch (Throwable e) { pageContext.handlePageException(e);
} finally { out.flush(); _jspFactory.releasePageContext(pageContext); }}}
