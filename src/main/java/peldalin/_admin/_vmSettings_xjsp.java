/*
 * Renders the admin page that shows the running Java VM, the operating system and heap figures,
 * and offers a POST form for VM settings. _jspService reads two request attributes, message and
 * writeError, and static state on ServletExec and AdminServlet. It writes the whole HTML page in
 * one pass to the JspWriter of a freshly obtained PageContext. Server types 4 and 5 get the heap
 * figures only, while every other type also gets the VM choice, the heap size inputs and the GC
 * and verbose switches. The System Output and System Error fields and the buttons appear in every
 * case, and the writer is always flushed and the context released.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.ServletExec;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;
import java.text.DecimalFormat;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * <p>
 * Java VM Settings Admin page.
 * </p>
 */

public final class _vmSettings_xjsp extends JspHttpJspPage
  implements JspFileDependencies
{
  /**
   * Fragment files, each paired with a long value, that the container receives through
   * getFileDependencies as the JspFileDependencies interface requires.
   */
  private JspFileDependency[] fileDependencies = new JspFileDependency[] {
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf", 1149694272000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf", 1149694254000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf", 1154717651000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf", 1154717651000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf", 1147809499000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\showMemoryInfo.jspf", 1157553171000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf", 1147809499000L),
    new JspFileDependency("C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf", 1166549262075L),
  };
  /**
   * Returns the field itself rather than a copy, so a change a caller makes to an element is seen
   * by every later call.
   */
  public JspFileDependency[] getFileDependencies()
  {
    return fileDependencies;
  }



  /**
   * Built from an empty parameter array, so no EL function names resolve through this mapper; each
   * request wraps it together with the page EL context.
   */
  private FunctionMapperImpl functionMapper =
    new FunctionMapperImpl(new JspFunctionMapperParam[0]);

  /**
   * Runs once per request: sets the content type, obtains the page context and writer, writes the
   * page text in document order and, in finally, flushes and releases the context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Set before the writer is fetched below, because a charset set after the response writer is
    // obtained no longer applies to it.
    response.setContentType("text/html; charset=iso-8859-1");
    
    JspFactory _jspxFactory;
    PageContext pageContext;
    ServletContext application;
    ServletConfig config;
    JspWriter out;
    Object page;
    
    _jspxFactory = JspFactory.getDefaultFactory();
    // Arguments follow JspFactory.getPageContext: this servlet, the request and response, an error
    // page URL string, no session requested, a buffer size of 8 and autoflush on. Without a
    // session, the page draws only on request attributes and static fields.
    pageContext = _jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
    config = pageContext.getServletConfig();
    application = pageContext.getServletContext();
    page = this;
    out = pageContext.getOut();
    // Everything from here to the end of the markup is inside this try, so a failed cast or a
    // failing write goes to handlePageException and the finally block still runs.
    try {

    _jspxFactory.getJspApplicationContext(application).getExpressionFactory();
    // Combines the page EL context with the empty function mapper declared above.
    ELContextWrapper elContext = new ELContextWrapper(pageContext.getELContext(), functionMapper);
    out.print("\r\n\r\n");
    boolean writeError =  false;
    // If present, the attribute must be a Boolean; any other type throws ClassCastException, which
    // the catch passes to handlePageException. When it is absent, writeError stays false and no
    // error banner is shown.
    Boolean writeErrorAttribute = (Boolean) request.getAttribute("writeError");
    if ( writeErrorAttribute != null ) writeError = writeErrorAttribute.booleanValue(); 
    boolean MSIE = false;
    String userAgent = request.getHeader("user-agent");
    if ( userAgent != null && userAgent.indexOf("MSIE") > 0 ) MSIE = true;

    // Message left by an earlier component in the request; it is written raw into the page later
    // and may be replaced below by the restart notice.
    String message       = (String) request.getAttribute("message");

    out.print("\r\n\r\n");
    // general page setup variables
    String pageTitle = "Java Virtual Machine (VM) Settings";
    // Relative to the context path; the form tag prefixes it with request.getContextPath().
    String formAction = "/admin/SetVMSettings";
    // Either property may be null. vmName decides the label format below, and vmInfo decides
    // whether the VM Info row and the HotSpot warning appear.
    String vmName = System.getProperty("java.vm.name");
    String vmInfo = System.getProperty("java.vm.info");
    String javaVM;
    // With java.vm.name present the label reads name, space, java.version, " from ", java.vendor;
    // without it the name and its space are dropped and the label starts at the version.
    if (vmName == null)
      javaVM = System.getProperty("java.version") +
               " from " + System.getProperty("java.vendor");
    else 
      javaVM = vmName + " " + System.getProperty("java.version") +
               " from " + System.getProperty("java.vendor");

    // When the AdminServlet restart flag is set, the notice replaces any message attribute: server
    // types 4 and 5 get the second wording, every other type the first. With the flag clear, the
    // attribute message is kept as it was.
    if ( ServletExec.context.getServerType() != 4 &&
         ServletExec.context.getServerType() != 5 ) {
      if ( AdminServlet.vmSettingsChanged ) {
        message = "<p class=\"infoText\">! VM Settings have been " +
                  "modified.<br>Restart the web server for changes " +
				  "to take effect.</p>";
      }
    }
    else {
      if ( AdminServlet.vmSettingsChanged ) {
        message = "<p class=\"infoText\">! VM Settings have been " +
                  "modified.<br>Restart ServletExec for changes " +
				  "to take effect.</P>";				  
      }
    }

    out.print( "\r\n\r\n"     );

	/**
	 * <p>
	 * Help sub-page link for this admin page.
	 * </p>
	 */

    String helpPage = "vmSettings_help.jsp";

	/**
	 * <p>
	 * Help link (if the current Admin page will have a link).
	 * </p>
	 */

    String helpLink = null;
    // Page head: the title, then the stylesheet and script URLs built from the context path, so
    // the links resolve under whatever path the admin application is deployed at.
    out.print( "\r\n\r\n<html>\r\n\r\n<head>\r\n\t<title>"        );
    out.print( String.valueOf(pageTitle)          );
    out.print( "</title>\r\n\t<link rel=\"stylesheet\" href=\""            );
    out.print( String.valueOf(request.getContextPath())           );
    out.print( "/admin/styleIE.css\" type=\"text/css\">\r\n"            );
    out.print( "\t<script LANGUAGE=\"JavaScript\" SRC=\""                 );
    out.print( String.valueOf(request.getContextPath())           );
    out.print( "/admin/admin.js\" TYPE=\"text/javascript\"></script>"    );
    out.print( "\t\r\n</head>\r\n\r\n<body bgcolor=\"#DEDFD6\" leftmargin=\"0\"" );
    out.print( " topmargin=\"0\" rightmargin=\"0\">"                    );
    // The form posts to formAction under the context path; for example, a context path of /x gives
    // /x/admin/SetVMSettings. Every input below belongs to this one form.
    out.print( "\r\n<div>\r\n\r\n<FORM ACTION=\""                        );
    out.print( String.valueOf(request.getContextPath() + formAction)              );
    out.print( "\" METHOD=\"POST\">\r\n\r\n"                         );
    out.print( "<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"" );
    out.print( String.valueOf(request.getContextPath())           );
    out.print( "/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n"       );
    out.print( "\t\t\t<table width=\"655\" height=\"28\" background=\""       );
    out.print( String.valueOf(request.getContextPath())           );
    out.print( "/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">"       );
    out.print( "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n" );
    out.print( "\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n"           );
    out.print( "\t\t\t\t\t<img src=\""                                 );
    out.print( String.valueOf(request.getContextPath())           );
    out.print( "/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;" );
    out.print( "\r\n\t\t\t\t\t\r\n\t\t\t\t\t"                               );
    if ( helpLink == null ) {
                out.print( "\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" );
                // The help URL carries the page name as its page parameter; with an empty context
                // path the link passes /admin/help/default.jsp?page=vmSettings_help.jsp to
                // openHelpWindow.
                out.print( String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage) );
                out.print( "','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t"                               );
    }
    else {
                out.print( "\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('" );
                out.print( String.valueOf(request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink) );
                out.print( "','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t"                               );
    }
    out.print( "\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n" );
    out.print( "\t\t\t</table>\r\n\t\t</td>\r\n\t\t"                    );
    out.print( "\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"" );
    out.print( String.valueOf(request.getContextPath())           );
    out.print( "/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">" );
    out.print( "\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>"        );
    out.print( "\r\n\t\t</td>\r\n\t</tr>\r\n</table>"                  );
    out.print( "\r\n\t\t" );
    out.print( "\r\n<table width=\"100%\" height=\"11\" background=\"" );
    out.print( String.valueOf(request.getContextPath())    );
    out.print( "/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">" );
    out.print( "\r\n\t<tr>\r\n\t\t<td><img src=\""          );
    out.print( String.valueOf(request.getContextPath())    );
    out.print( "/admin/images/top2_bkgd.gif\" border=\"0\"></td>" );
    out.print( "\r\n\t</tr>\r\n</table>\r\n\r\n"             );
    out.print( "<table width=\"100%\" height=\"33\" background=\"" );
    out.print( String.valueOf(request.getContextPath())    );
    out.print( "/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">"  );
    out.print( "\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"        );
    out.print( String.valueOf(pageTitle)                                );
    out.print( "</td>\r\n\t</tr>\r\n</table>\r\n\r\n"                   );
    // Written unescaped, so message must already be HTML; the restart notice above carries its own
    // paragraph markup.
    if( message != null ) {
	    out.print( "\r\n\t"         );
    out.print( String.valueOf(message) );
    out.print( "\r\n"              );
}
    out.print( "\r\n\r\n"           );
    // Banner driven by the writeError request attribute. It does not depend on message, so both
    // can show at once.
    if( writeError )  {
    out.print( "\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed." );
    out.print( "  Check ServletExec.log for error messages.</SPAN></P>\r\n" );
}
    out.print( "\r\n"        );
    out.print( "\r\n\t\r\n"  );
    out.print( "\r\n"        );
    out.print( "\r\n"        );
    // Warns only when all five tests hold: name and info are non-null, the name contains HotSpot,
    // the info is exactly "interpreted mode", and -Xint is absent from ServletExec.vmOptions. A VM
    // put into interpreted mode through that option therefore gets no warning. A null name or info
    // ends the test before indexOf or equals is reached.
    if( vmName != null &&
		vmInfo != null &&
	    vmName.indexOf("HotSpot") != -1 &&
		vmInfo.equals("interpreted mode") &&
		ServletExec.vmOptions.contains("-Xint") == false ) {
                   out.print( "\r\n\r\n \t<p class=\"infoText\">WARNING - you are running with a HotSpot VM in interpreted mode.  " );
    out.print( "\r\n\tFor improved performance you shoud run in mixed mode by passing the VM the option -Xmixed.</p>\t\t\r\n\r\n" );
}
    out.print( "\r\n\r\n\t"  );
    // Outer layout table with one cell holding the settings grid. Each row has a right-aligned
    // label cell and a value cell, and white rows of height 2 separate the groups.
    out.print( "<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n" );
    out.print( "\t<tr><td width=\"18%\">&nbsp;" );
    out.print( "\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">" );
    out.print( "\r\n\t"          );
    out.print( "\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\r\n\t" );
    out.print( "\r\n\t<tr>    \r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\" width=\"25%\">Current Java VM:</td>\r\n\t\t<td class=\"tdNormal\">" );
    out.print( String.valueOf(javaVM)                );
    out.print( "</td>\r\n\t</tr>\r\n\t\r\n\t"                 );
    // The VM Info row is left out entirely when java.vm.info is null, rather than printing the
    // text null.
    if( vmInfo != null ) {
		    out.print( "\r\n\t\r\n\t<tr>    \r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\" width=\"25%\">Current VM Info:</td>\r\n\t\t<td class=\"tdNormal\">" );
    out.print( String.valueOf(vmInfo)                  );
    out.print( "</td>\r\n\t</tr>\r\n\r\n\t"      );
}
    out.print( "\r\n\t     \r\n\t"              );
    out.print( "\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">Operating System:</td> " );
    out.print( "\r\n\t\t<td class=\"tdNormal\">\r\n\t\t\t"  );
    // String concatenation turns a missing property into the text null; for example, a missing
    // os.version yields the OS name, "null", " on ", then the architecture.
    out.print( String.valueOf(System.getProperty("os.name") + " " + System.getProperty("os.version") + " on " + System.getProperty("os.arch") ) );
    out.print( " \r\n\t\t</td>\r\n\t</tr>\r\n\t    \r\n\t" );
    out.print( "\r\n\t"        );

	/* VM options are only editable for server types other than 4 and 5 */
	boolean vmOptionsEditable = ServletExec.context.getServerType() != 5 &&
	                      ServletExec.context.getServerType() != 4;

    out.print( "\r\n\t\r\n\t"        );
    // Editable branch: a divider, the VM choice when on Windows, the heap rows, then the inputs
    // for the heap sizes and the three switches.
    if( vmOptionsEditable == true ) {
                out.print( "\r\n       \r\n\t\t"                   );
                   out.print( "\r\n\t\t<tr><td colspan=\"2\" height=\"2\" bgcolor=\"#ffffff\"></td></tr>\r\n\t\t\t\r\n\t\t" );
                out.print( "\r\n\t\t"                   );
		// The VM choice row exists only when ServletExec.OS starts with Windows; elsewhere the
		// form has no javaVM field.
		if ( ServletExec.OS.startsWith("Windows") ) {
                   out.print( "\r\n\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Selected Java VM:</td>\r\n\t\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t" );
	String checkedAttr = "checked";
	String hotspotClientChecked = "";
	String hotspotServerChecked = "";
	// A javaVM value of 1 checks the HOTSPOT radio and 3 checks the SERVER_HOTSPOT one. Any other
	// value leaves both unchecked, and the browser then sends no javaVM field unless the user
	// picks one.
	if ( ServletExec.javaVM == 1 )
		hotspotClientChecked = checkedAttr;
	else if ( ServletExec.javaVM == 3 )
		hotspotServerChecked = checkedAttr;
                   out.print( "\r\n\t\t\t\t\t  \r\n\t\t\t\t  <input type=radio name=\"javaVM\" value=\"HOTSPOT\" " );
    out.print( String.valueOf(hotspotClientChecked)                   );
    out.print( ">Sun HotSpot Client \r\n\t\t\t\t  <input type=radio name=\"javaVM\" value=\"SERVER_HOTSPOT\" " );
    out.print( String.valueOf(hotspotServerChecked) );
    out.print( ">Sun HotSpot Server\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t" );
}
                out.print( "\r\n\t\t\r\n\t\t\r\n\t\t"                   );
                out.print( "\r\n" );

// Heap figures are read at render time in three separate calls, so they can shift between calls.
// Total and free describe the current heap; max is the limit it may grow to.
long maxMemory = Runtime.getRuntime().maxMemory();
long totalMemory = Runtime.getRuntime().totalMemory();
long freeMemory = Runtime.getRuntime().freeMemory();
// Integer division truncates: 134217728 bytes shows as 131072 KB (128 MB), and 1500000 bytes shows
// as 1464 KB (1 MB).
long kb = 1024;
long mb = 1024 * 1024;

// The % pattern multiplies by 100 and pads to two integer digits. With max 512 MB, total 128 MB
// and free 32 MB, the three values are 25.00%, 25.00% and 300.00%, and a ratio of 0.05 prints as
// 05.00%.
DecimalFormat formatter = new DecimalFormat("00.00%");
String heapCurrentPercent = 	formatter.format( (double)totalMemory / maxMemory ); 
String heapFreePercent = 	formatter.format( (double)freeMemory / totalMemory );
// Growth is measured against the current size, not the maximum, so it exceeds 100% whenever the
// heap is below half its maximum; equal total and max give 00.00%.
String heapGrowPercent = 	formatter.format( ((double)(maxMemory - totalMemory)) / totalMemory );
                out.print( "       \r\n       "      );
                out.print( "\r\n       "          );
                out.print( "\r\n\t\t"              );
                // Heap rows: current, free and maximum heap in KB with whole MB in brackets,
                // followed by the summary sentences holding the three percentages.
                out.print( "\r\n\t\t<tr><td colspan=2 height=2 bgcolor=#ffffff></td></tr>\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Current Heap Size:</td>\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t" );
    out.print( String.valueOf(totalMemory/kb)               );
    out.print( " KB (" );
    out.print( String.valueOf(totalMemory/mb)  );
    out.print( " MB)\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Unused/Free Heap:</td>\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t" );
    out.print( String.valueOf(freeMemory/kb)               );
    out.print( " KB (" );
    out.print( String.valueOf(freeMemory/mb)  );
    out.print( " MB)\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Maximum Possible Heap:</td>\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t" );
    out.print( String.valueOf(maxMemory/kb)               );
    out.print( " KB (" );
    out.print( String.valueOf(maxMemory/mb)  );
    out.print( " MB)\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Heap Summary:</td>\r\n\t\t\t<td class=\"tdNormal\" align=\"left\" valign=\"center\">\r\n\t\t\t  <p>\r\n\t\t\t    * The heap is currently <b>" );
    out.print( String.valueOf(heapCurrentPercent)                                                              );
    out.print( "</b> of its maximum possible capacity.<br>\r\n\t\t\t\t* <b>" );
    out.print( String.valueOf(heapFreePercent)                                                              );
    out.print( "</b> of the current heap size is available for use.<br>\r\n\t\t\t\t* The current heap will grow <b>" );
    out.print( String.valueOf(heapGrowPercent)                                                              );
    out.print( "</b> if needed, before reaching its maximum possible size.\r\n\t\t\t  </p> \r\n\t\t\t</td>\r\n\t\t</tr>" );
    out.print( "\r\n\t\t"                  );
    out.print( "\r\n\r\n\t\t"                   );
    out.print( "\r\n\t\t<tr><td colspan=2 height=2 bgcolor=#ffffff></td></tr>\r\n\r\n\t\t" );
    // The heap inputs show ServletExec.minHeapSize and maxHeapSize as they stand, labelled in K
    // bytes, and post back as the text fields minHeapSize and maxHeapSize.
    out.print( "\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Minimum Heap Size:</td>\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t<INPUT TYPE=text NAME=\"minHeapSize\" VALUE=\"" );
    out.print( String.valueOf(ServletExec.minHeapSize)        );
    out.print( "\" SIZE=10> K Bytes\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\t\t\r\n\t\t" );
    out.print( "\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Maximum Heap Size:</td>\r\n\t\t\t<td class=\"tdNormal\"><INPUT TYPE=text NAME=\"maxHeapSize\" VALUE=\"" );
    out.print( String.valueOf(ServletExec.maxHeapSize)     );
    out.print( "\" SIZE=10> K Bytes\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\t\t\r\n\t\t" );
    out.print( "\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Verbose GC:</td>\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t" );
    // Each switch is a radio pair with the current value checked, so an untouched form posts the
    // same value back. The same pattern repeats for verbose and enableClassGC.
    if( ServletExec.enableVerboseGC ) {
	    out.print( "\r\n\t\t\t\t\r\n\t\t\t\t\t<input type=radio name=\"enableVerboseGC\" value=\"true\" checked>Enabled\r\n\t\t\t\t\t<input type=radio name=\"enableVerboseGC\" value=\"false\">Disabled\r\n\t\t\t\t\r\n\t\t\t\t" );
}
    else {
	    out.print( "\r\n\t\t\t\t\r\n\t\t\t\t\t<input type=radio name=\"enableVerboseGC\" value=\"true\">Enabled\r\n\t\t\t\t\t<input type=radio name=\"enableVerboseGC\" value=\"false\" checked>Disabled\r\n\t\t\t\t\t\r\n\t\t\t\t" );
}
    out.print( "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\t\t\r\n\t\t" );
    out.print( "\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Verbose:</td>\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t" );
    if( ServletExec.verbose ) {
	    out.print( "\r\n\t\t\t\t\r\n\t\t\t\t\t<input type=radio name=\"verbose\" value=\"true\" checked>Enabled\r\n\t\t\t\t\t<input type=radio name=\"verbose\" value=\"false\">Disabled\r\n\t\t\t\t\r\n\t\t\t\t" );
}
    else {
	    out.print( "\r\n\t\t\t\t\r\n\t\t\t\t\t<input type=radio name=\"verbose\" value=\"true\">Enabled\r\n\t\t\t\t\t<input type=radio name=\"verbose\" value=\"false\" checked>Disabled\r\n\t\t\t\t\r\n\t\t\t\t" );
}
    out.print( "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\t\t\r\n\t\t" );
    out.print( "\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Class GC:</td>\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t" );
    if( ServletExec.enableClassGC ) {
	    out.print( "\r\n\t\t\t\t\r\n\t\t\t\t\t<input type=radio name=\"enableClassGC\" value=\"true\" checked>Enabled\r\n\t\t\t\t\t<input type=radio name=\"enableClassGC\" value=\"false\">Disabled\r\n\t\t\t\t\r\n\t\t\t\t" );
}
    else {
	    out.print( "\r\n\t\t\t\t\r\n\t\t\t\t\t<input type=radio name=\"enableClassGC\" value=\"true\">Enabled\r\n\t\t\t\t\t<input type=radio name=\"enableClassGC\" value=\"false\" checked>Disabled\r\n\t\t\t\t\r\n\t\t\t\t" );
}
    out.print( "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\t\t\r\n\t" );
}
    out.print( "\r\n\t\r\n\t"               );
    // Read-only branch for server types 4 and 5. It prints the same heap rows and formulas as
    // above, in its own block so the local names do not clash, with no inputs for heap size, GC or
    // the VM choice.
    if( vmOptionsEditable == false) {
	    out.print( "\r\n\t "        );
                out.print( "\r\n" );

long maxMemory = Runtime.getRuntime().maxMemory();
long totalMemory = Runtime.getRuntime().totalMemory();
long freeMemory = Runtime.getRuntime().freeMemory();
long kb = 1024;
long mb = 1024 * 1024;

DecimalFormat formatter = new DecimalFormat("00.00%");
String heapCurrentPercent = 	formatter.format( (double)totalMemory / maxMemory ); 
String heapFreePercent = 	formatter.format( (double)freeMemory / totalMemory );
String heapGrowPercent = 	formatter.format( ((double)(maxMemory - totalMemory)) / totalMemory );
                out.print( "       \r\n       "      );
                out.print( "\r\n       "          );
                out.print( "\r\n\t\t"              );
                out.print( "\r\n\t\t<tr><td colspan=2 height=2 bgcolor=#ffffff></td></tr>\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Current Heap Size:</td>\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t" );
    out.print( String.valueOf(totalMemory/kb)               );
    out.print( " KB (" );
    out.print( String.valueOf(totalMemory/mb)  );
    out.print( " MB)\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Unused/Free Heap:</td>\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t" );
    out.print( String.valueOf(freeMemory/kb)               );
    out.print( " KB (" );
    out.print( String.valueOf(freeMemory/mb)  );
    out.print( " MB)\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Maximum Possible Heap:</td>\r\n\t\t\t<td class=\"tdNormal\">\r\n\t\t\t\t" );
    out.print( String.valueOf(maxMemory/kb)               );
    out.print( " KB (" );
    out.print( String.valueOf(maxMemory/mb)  );
    out.print( " MB)\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t\r\n\t\t<tr>\r\n\t\t\t<td align=\"right\" nowrap class=\"tdHeader\">Heap Summary:</td>\r\n\t\t\t<td class=\"tdNormal\" align=\"left\" valign=\"center\">\r\n\t\t\t  <p>\r\n\t\t\t    * The heap is currently <b>" );
    out.print( String.valueOf(heapCurrentPercent)                                                              );
    out.print( "</b> of its maximum possible capacity.<br>\r\n\t\t\t\t* <b>" );
    out.print( String.valueOf(heapFreePercent)                                                              );
    out.print( "</b> of the current heap size is available for use.<br>\r\n\t\t\t\t* The current heap will grow <b>" );
    out.print( String.valueOf(heapGrowPercent)                                                              );
    out.print( "</b> if needed, before reaching its maximum possible size.\r\n\t\t\t  </p> \r\n\t\t\t</td>\r\n\t\t</tr>" );
    out.print( "\r\n\t"                );
}
    out.print( "\r\n\t\r\n\t"        );
    // The System Output and System Error fields are printed for every server type, so they post
    // even when the VM inputs above are absent.
    out.print( "\r\n\t<tr><td colspan=2 height=2 bgcolor=#ffffff></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">System Output:</td>\r\n\t\t<td class=\"tdNormal\"><INPUT TYPE=text NAME=\"systemOut\" VALUE=\"" );
    out.print( String.valueOf(ServletExec.systemOut)                      );
    out.print( "\" size=\"70\"></td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"right\" nowrap class=\"tdHeader\">System Error:</td>\r\n\t\t<td class=\"tdNormal\"><INPUT TYPE=text NAME=\"systemErr\" VALUE=\"" );
    out.print( String.valueOf(ServletExec.systemErr)           );
    out.print( "\" size=\"70\"></td>\t\t\t\t\t\t\t\t\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td class=\"tdNormal\"></td>\r\n" );
    // Submit and Set Defaults are both submit buttons with different names, and only the pressed
    // one's name goes into the POST, so the posted data shows which was used. Reset only restores,
    // in the browser, the values the page was rendered with.
    out.print( "\t\t<td class=\"tdNormal\">\r\n\t\t\t<input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;\r\n" );
    out.print( "\t\t\t<input class=\"button\" type=\"reset\" value=\"Reset\">&nbsp;\r\n" );
    out.print( "\t\t\t<input class=\"button\" type=\"submit\" name=\"setDefaults\" value=\"Set Defaults\">\r\n" );
    out.print( "\t\t</td>\r\n\t</tr>\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"2\"></td></tr>\r\n\t\r\n\t" );
    out.print( "\t\t</table>\r\n\t</td></tr>\r\n</table>"                   );
    out.print( "\r\n\r\n"      );
    out.print( "<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\t<tr>\r\n\t\t<td background=\"" );
    out.print( String.valueOf(request.getContextPath())                 );
    out.print( "/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"" );
    out.print( String.valueOf(request.getContextPath())                 );
    out.print( "/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>\r\n\r\n\t<tr>" );
    out.print( "\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#666666\">Sample Vendor Co.</font></a></b> All rights reserved.</center></td>\r\n" );
    out.print( "\t</tr>\r\n</table>\r\n\r\n</form></div></body></html>"     );
    out.print( "\r\n\t\t\r\n\t\t\t\r\n\t\t    " );
    } catch( Throwable e ) {
      pageContext.handlePageException(e);
    } finally {
      // Flushing first writes out any buffered page text while the writer still belongs to this
      // request; the context is then returned to the factory, even after an exception was handled.
      out.flush();
      _jspxFactory.releasePageContext(pageContext);
    }
  }
}
