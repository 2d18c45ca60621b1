/*
 * Renders the help text for the session configuration admin page as HTML table rows meant to sit
 * inside an enclosing table. A request pass sets up the page context and reads the ApplicationInfo
 * that the caller must have stored as the "applInfo" request attribute. Two flags from it pick the
 * text: whether extensions are enabled and whether session cookies are enabled. All output goes
 * through the page's JspWriter, which the finally block flushes before releasing the page context,
 * whether the body finished or failed.
 */
package peldalin._admin._webadmin._help;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;
import com.newatlanta.servletexec.session.SESessionManagerConfiguration;

import java.io.IOException;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _sessionConfig_help_xjsp extends JspHttpJspPage {

  /**
   * Built from an empty array, so it maps no EL functions; its only use is being wrapped into the
   * EL context below.
   */
  private FunctionMapperImpl functionMapper = new FunctionMapperImpl(new JspFunctionMapperParam[0]);

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    // The content type and charset are set before the page context creates the writer, since a
    // charset set after the writer is obtained would not apply to the output.
    response.setContentType("text/html; charset=iso-8859-1");
    JspFactory defaultFactory = JspFactory.getDefaultFactory();
    // The trailing arguments ask for a session to be attached to the page context and for the
    // output buffer to flush automatically when full.
    PageContext pageContext = defaultFactory.getPageContext(this, request, response,
        "null", true, 8, true);
    ServletConfig config = pageContext.getServletConfig();
    ServletContext application = pageContext.getServletContext();
    _sessionConfig_help_xjsp page = this;
    JspWriter out = pageContext.getOut();
    pageContext.getSession();

    try {
      JspApplicationContext jspApplicationContext = defaultFactory.getJspApplicationContext(application);
      ExpressionFactory expressionFactory = jspApplicationContext.getExpressionFactory();
      ELContextWrapper elContext = new ELContextWrapper(pageContext.getELContext(), functionMapper);

  // A missing attribute leaves this null, so the next line throws a NullPointerException, which
  // the catch block hands to the page's exception handling.
  ApplicationInfo applInfo = (ApplicationInfo)request.getAttribute("applInfo");
  // The cast assumes this configuration type; any other type throws a ClassCastException, handled
  // the same way. The flag is read even when extensions are disabled, although only the extensions
  // branch uses it.
  boolean cookiesEnabled = ((SESessionManagerConfiguration)applInfo.getSessionManagerWrapper().getConfiguration()).getCookiesEnabled();

      // Opens the row and cell that the closing print after both branches balances.
      out.print("\r\n\r\n<tr>\r\n\t<td class=\"contentHeader\"><b>Session Configuration Page</b></td>\r\n</tr>\r\n\r\n<tr>\r\n\t<td>\r\n\t\t<font class=\"content\">\r\n\r\n");

	// With extensions enabled, every tunable session setting is described; otherwise only the
	// session timeout is.
	if (applInfo.getNaExtensionsEnabled()) {
      out.print("\r\n\r\n\t\t\t<P>Configure session tracking for the web application from this page.</P>\r\n\t\t\t<UL>\r\n\t\t\t\t<LI><b>Session Tracking</b>&#151;enables/disables session tracking (default=enabled).\r\n\t\t\t\t<LI><b>URL Rewriting</b>&#151;enables/disables URL rewriting for sending session ID (default=disabled).  URL rewriting \r\n\t\t\t\tor cookies must be enabled.  If URL rewriting and cookies are enabled then URL rewriting will only be used with clients \r\n\t\t\t\tthat don't accept cookies.\r\n\t\t\t\t<LI><b>Protocol Switch Rewriting</b>&#151;enables/disables URL rewriting on a protocol switch from http to https \r\n\t\t\t\tor vice-versa (default=disabled).\r\n\t\t\t\t<LI><b>Cookies</b>&#151;enables/disables use of Cookies for sending session ID (default=enabled).  URL rewriting or \r\n\t\t\t\tcookies must be enabled.  If URL rewriting and cookies are enabled then cookies will be used unless the client does not \r\n\t\t\t\taccept cookies.\r\n\t\t\t\t<LI><b>Persistence</b>&#151;enables/disables restoring of sessions after ServletExec is restarted (default=enabled).  If persistence \r\n\t\t\t\tis disabled then sessions will be lost over a restart.\r\n\t\t\t\t<LI><b>Max Residents</b>&#151;the number of sessions allowed to be in memory at one time (default=1024).\r\n\t\t\t\t<LI><b>Max Sessions</b>&#151;the total number of allowed sessions (default=1024).  This includes the number of sessions in \r\n\t\t\t\tmemory and the number of sessions swapped to disk.\r\n\t\t\t\t<LI><b>Swap Directory</b>&#151;directory where sessions are stored when they are swapped out.\r\n\t\t\t\t<LI><b>Swap Interval</b>&#151;interval in seconds for checking if too many sessions are in memory (default=10).  If there are \r\n\t\t\t\ttoo many sessions in memory then some will be swapped to disk.\r\n\t\t\t\t<LI><b>Invalidation Interval</b>&#151;interval in seconds for checking for sessions that have been inactive for too long (default=10).  Sessions \r\n\t\t\t\tthat have been inactive for too long are invalidated.\r\n\t\t\t\t<LI><b>Session Timeout</b>&#151;Number of minutes a session can remain inactive before being invalidated. Can be any positive integer (default=30). \r\n\t\t\t\t<LI><b>Embedded SessionID Prefix</b>&#151;If URL rewriting is enabled, this is the url path parameter prefix used for the session ID (default is <code>;jsessionid=</code>).\r\n\t\t\t\t<LI><b>Session Manager Class Name</b>&#151;The fully-qualified package name of the SessionManager implementation to be used by this web application (default=com.newatlanta.servletexec.SEHttpSessionContext).\r\n\t\t\t</UL>\r\n\r\n\t");

	// Nested inside the extensions branch, so the cookie settings appear only when extensions and
	// cookies are both enabled.
	if (cookiesEnabled) {
      out.print("\r\n\t\r\n\t\t\t<P>The following settings are specific to the cookie used for sending the session ID.</P>\r\n\t\t\t<UL>\r\n\t\t\t\t<LI><b>Cookie Name</b>&#151;name used for session ID cookie (default=JSESSIONID). \r\n\t\t\t\t<LI><b>Cookie Comment</b>&#151;comment sent with session ID cookie (default=ServletExec Session Tracking Cookie). \r\n\t\t\t\t<LI><b>Cookie Domain</b>&#151;domain sent with session ID cookie (default=&lt;blank&gt;). \r\n\t\t\t\t<LI><b>Cookie Max Age</b>&#151;maximum age of session ID cookie (default=-1). \r\n\t\t\t\t<LI><b>Cookie Path</b>&#151;path sent with session ID cookie (default=/&lt;web app context path&gt;). \r\n\t\t\t\t<LI><b>Cookie Secure</b>&#151;if true, secure field gets sent with session ID cookie (default=false).\r\n\t\t\t</UL>\r\n\t");

	} //end if

      out.print("\r\n\r\n");

	} else {
      // Points the reader to the web application page where extensions can be enabled to expose
      // the other settings.
      out.print("\r\n\r\n\t\t\t<P>Configure session tracking for the web application from this page. \r\n\t\t\tFor additional session tracking configuration settings, enable ServletExec Extensions from the <b>Configure Web Application</b> admin page.</P>\r\n\t\t\t<UL>\r\n\t\t\t\t<LI><b>Session Timeout</b>&#151;Number of minutes a session can remain inactive before being invalidated. Can be any positive integer (default=30). \r\n\t\t\t</UL>\r\n\t\t\t\r\n");

	} //end if

      // Runs after either branch, closing the font, cell and row opened before the branch.
      out.print("\r\n\r\n\t\t</font>\r\n\t</td>\r\n</tr>\r\n");
    } catch (Throwable t) {
      // Catching Throwable routes errors as well as exceptions to the page's handler, and the
      // finally block still runs after this return.
      pageContext.handlePageException(t);
      return;
    } finally {
      // Flushing before the release ensures buffered output reaches the response before the page
      // context is given back to the factory.
      out.flush();
      defaultFactory.releasePageContext(pageContext);
    }
  }
}
