/*
 * Serves an admin HTML page that lists threads for monitoring, lets the user tick request threads
 * to kill, and lets the user change how often the page reloads. Each request goes through
 * _jspService, which first reads the request attributes "writeError", "message" and
 * "newRefreshInterval" and the query string. It then sets a Refresh header and writes the header,
 * the thread table and the interval form. The thread table covers every thread that enumerate
 * returns for the group given by AdminServlet.getAdam. Both forms post to /admin/SetMonThreads
 * under the context path.
 */
package peldalin._admin;

import com.newatlanta.servletexec.AdminServlet;
import com.newatlanta.servletexec.JspFileDependencies;
import com.newatlanta.servletexec.JspFileDependency;
import com.newatlanta.servletexec.JspFunctionMapperParam;
import com.newatlanta.servletexec.JspHttpJspPage;
import com.newatlanta.servletexec.el.ELContextWrapper;
import com.newatlanta.servletexec.el.FunctionMapperImpl;

import java.io.IOException;
import java.util.Date;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class _monThreads_xjsp extends JspHttpJspPage
    implements JspFileDependencies
{
    /**
     * Holds seven JspFileDependency entries, each pairing a fragment path with a long value;
     * getFileDependencies hands this array out.
     */
    private JspFileDependency jsp_na_file_dependencies[] = {
        new JspFileDependency(
            "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init.jspf",
            1149694272000L
        ),
        new JspFileDependency(
            "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\init2.jspf",
            1149694254000L
        ),
        new JspFileDependency(
            "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header.jspf",
            1154717651000L
        ),
        new JspFileDependency(
            "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\header2.jspf",
            1154717651000L
        ),
        new JspFileDependency(
            "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableHeader.jspf",
            1147809499000L
        ),
        new JspFileDependency(
            "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\tableFooter.jspf",
            1147809499000L
        ),
        new JspFileDependency(
            "C:\\Documents and Settings\\devuser\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\footer.jspf",
            1166549262075L
        )
    };

    /**
     * Returns the field itself rather than a copy, so a caller that changes an element changes
     * what every later call sees.
     */
    public JspFileDependency[] getFileDependencies()
    {
        return jsp_na_file_dependencies;
    }

    /**
     * Built with an empty parameter array, so this mapper holds no EL functions; each request
     * wraps the page's EL context with it.
     */
    private FunctionMapperImpl jsp_na_func_mapper = new FunctionMapperImpl(new JspFunctionMapperParam[0]);

    public _monThreads_xjsp()
    {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // Set before the page context obtains its writer, because a charset only takes effect on
        // the response if it is set before the writer exists.
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory jspxFactory = JspFactory.getDefaultFactory();
        // Asks for no session and turns on autoflush; "null" is passed as a literal string for the
        // error page argument.
        PageContext pageContext = jspxFactory.getPageContext(this, request, response, "null", false, 8, true);
        ServletConfig config = pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        Object page = this;
        JspWriter out = pageContext.getOut();
        try
        {
            ExpressionFactory expressionFactory =
                jspxFactory.getJspApplicationContext(application).getExpressionFactory();
            ELContextWrapper elContext =
                new ELContextWrapper(pageContext.getELContext(), jsp_na_func_mapper);

			out.write("\r\n\r\n");
			out.write("\r\n\r\n");

			// Defaults to false when the attribute is absent. A value that is not a Boolean throws
			// ClassCastException, which reaches handlePageException below.
			boolean writeError = false;

			Boolean writeErrorAttr = (Boolean) request.getAttribute("writeError");

			if (writeErrorAttr != null)
				writeError = writeErrorAttr.booleanValue();

			int isIE = 0;
			String ua = request.getHeader("user-agent");

			if (ua != null && ua.indexOf("MSIE") > 0)
				isIE = 1;
      		
      		// Printed as-is under the title bar when present; when absent, nothing is written for
      		// it.
      		String message = (String) request.getAttribute("message");

			out.write("\r\n\r\n");

			String title = "Monitor Threads";
			String settingsAction = "/admin/SetMonThreads";
			// Precedence is the "newRefreshInterval" attribute, then the query string, then 10.
			// For the query "refreshInterval=30", the first 16 characters are skipped and "30"
			// parses to 30. A query shorter than 16 characters throws
			// StringIndexOutOfBoundsException, and "refreshInterval=abc" throws
			// NumberFormatException; both are swallowed and the interval stays 10.
			int refreshInterval = 10;
			Integer newRefreshInterval = (Integer) request.getAttribute("newRefreshInterval");

			if (newRefreshInterval != null)
				refreshInterval = newRefreshInterval.intValue();
			else
			{
				String queryString = request.getQueryString();

				if (queryString != null)
				{
					try
					{
						refreshInterval = Integer.parseInt(queryString.substring("refreshInterval=".length()));
					}
					catch	(Exception e) { }
				}
			}

			// Must be set before any output is flushed, or the header is lost. With context "/ctx"
			// and interval 10 the value is 10; URL="/ctx/admin/monThreads.jsp?refreshInterval=10",
			// so each reload carries the interval in the query string that the branch above reads
			// back.
			response.setHeader("Refresh", refreshInterval + "; URL=\"" + request.getContextPath() + "/admin/monThreads.jsp?refreshInterval=" + refreshInterval + "\"");

			String helpPage = "monThreads_help.html";
			// Always null here, so the first branch below runs and the help URL ends in
			// "?page=monThreads_help.html" with no link parameter.
			String helpLink = null;

			out.write("\r\n\r\n");
			out.write("\r\n\r\n");
			out.write("<html>\r\n\r\n<head>\r\n\t<title>");
			out.print( title );
			out.write("</title>\r\n\t<link rel=\"stylesheet\" href=\"");
			out.print( request.getContextPath() );
			out.write("/admin/styleIE.css\" type=\"text/css\">\r\n");
			out.write("\t<script LANGUAGE=\"JavaScript\" SRC=\"");
			out.print( request.getContextPath() );
			out.write("/admin/admin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n");

		out.write("<body bgcolor=\"#DEDFD6\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\">");
		out.write("\r\n<div>\r\n\r\n<FORM ACTION=\"");
		// The form wraps both tables, so the "kill" checkboxes, the "interval" field and whichever
		// "action" button is pressed all post together to this target.
		out.print( request.getContextPath() + settingsAction );
		out.write("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
		out.print( request.getContextPath() );
		out.write("/admin/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
		out.print( request.getContextPath() );
		out.write("/admin/images/top_gear.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<img src=\"");
		out.print( request.getContextPath() );
		out.write("/admin/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
 if (helpLink == null) { 
		out.write("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
		out.print( request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage );
		out.write("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t");
 } else { 
		out.write("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
		out.print( request.getContextPath() + "/admin/help/default.jsp?page=" + helpPage + "&link=" + helpLink );
		out.write("','');\">Help</a>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
 } 
		out.write("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t\t\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
		out.print( request.getContextPath() );
		out.write("/admin/images/top_bkgd.gif\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t\r\n<table width=\"100%\" height=\"11\" background=\"");
		out.print( request.getContextPath() );
		out.write("/admin/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
		out.print( request.getContextPath() );
		out.write("/admin/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
		out.print( request.getContextPath() );
		out.write("/admin/images/top3_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		out.print( title );
		out.write("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");

			if (message != null)
			{
		out.write("\r\n\t");
out.print( message );
		out.write("\r\n");
}
		out.write("\r\n\r\n");
// Only a Boolean true attribute shows this paragraph.
if (writeError) { 
		out.write("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
 } 
		out.write("\r\n");
		out.write("\r\n\r\n\t");
out.print( "<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">" );
		out.write("\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t");
out.print( "<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">" );
		out.write("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"5\"></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Thread Name</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Thread Group</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Start Time</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Priority</td>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Kill</td>\r\n\t</tr>\r\n\t\t\r\n\r\n");

			// activeCount is only an estimate that counts subgroups too, so the array is sized
			// from it. enumerate fills the array recursively and returns the real count nt, which
			// can be lower. Threads beyond the array length are dropped silently, and a count of 0
			// leaves only the button row below.
			ThreadGroup adamsGroup = AdminServlet.getAdam(Thread.currentThread().getThreadGroup());
			int threadCount = adamsGroup.activeCount();
			
			if (threadCount > 0)
			{
				Thread threads[] = new Thread[threadCount];
				int nt = adamsGroup.enumerate(threads);

				for (int i = 0; i < nt; i++)
				{
					Thread t = threads[i];

					// Slots past nt are never read, but a null entry is still skipped so that no
					// row is left half written.
					if (t == null) 
							continue;
				
					String threadName = t.getName();

					if (threadName == null) 
							continue;				
		out.write("\r\n\t\t\t\r\n\t\t");
out.print( "\r\n\t\t<tr>" );
		out.write("\r\n\t\t\t<td align=\"center\" width=\"40%\" class=\"tdNormal\">");
out.print( threadName );
		out.write("</td>\r\n\t\t\t\t\r\n\t\t");
out.print( "" );
		out.write("\r\n\t\t");

			// getThreadGroup returns null once a thread has ended, which can happen between
			// enumerate and this call; that case shows "Not Available".
			ThreadGroup tg = t.getThreadGroup();

			if (tg == null)
			{
		out.write("\r\n\t\t\r\n\t\t\t<td align=\"center\" width=\"10%\" class=\"tdNormal\">Not Available</td>\r\n\t\t\r\n\t\t");

			}
			else
			{
		out.write("\r\n\t\t\r\n\t\t\t<td align=\"center\" width=\"10%\" class=\"tdNormal\">");
out.print( tg.getName() );
		out.write("</td>\r\n\t\t\r\n\t\t");
 
			}

			// thread names may carry a start time as "time=<millis>,"
			int startTimeLoc = -1;

			// Only the first "time=" is used. For a name containing "time=1000, x", startIndex
			// points just past "time=" and endIndex at the comma, so "1000" is trimmed, parsed and
			// printed through Date.toString.
			if ((startTimeLoc = threadName.indexOf("time=")) == -1)
			{
		out.write("\r\n\t\t\r\n\t\t\t<td align=\"center\" width=\"30%\" class=\"tdNormal\">Not Available</td>\r\n\t\t\r\n\t\t");

			}
			else
			{
				try
				{
					int startIndex = startTimeLoc + "time=".length();
					int endIndex = threadName.indexOf(',', startIndex);

					// Without a comma after the marker there is no end to cut at, so the cell
					// shows "Not Available".
					if (endIndex == -1)
					{
		out.write("\r\n\t\t\t\t\t\r\n\t\t\t\t\t<td align=\"center\" width=\"30%\" class=\"tdNormal\">Not Available</td>\r\n\t\t\t\t\r\n\t\t\t\t");

					}
					else
					{
						// Parsing happens before anything is written for this cell. If it fails,
						// the catch below writes exactly one cell, keeping the five-column layout.
						String st = threadName.substring(startIndex, endIndex).trim();
						Date dt = new Date(Long.parseLong(st));
		out.write("\r\n\t\t\t\t\r\n\t\t\t\t\t<td align=\"center\" width=\"30%\" class=\"tdNormal\">");
out.print( dt );
		out.write("</td>\r\n\t\t\t\t\r\n\t\t\t\t");

					}
				}
				catch (Exception e)
				{
		out.write("\r\n\t\t\t\r\n\t\t\t\t<td align=\"center\" width=\"30%\" class=\"tdNormal\">Not Available</td>\r\n\t\t\t\r\n\t\t\t");
}
			}
			out.write("\r\n\t\t\t\t\r\n\t\t");
out.print( "\r\n\t\t<td align=\"center\" width=\"10%\" class=\"tdNormal\">" );
		// Prints the numeric priority that the thread holds at this moment.
		out.print(t.getPriority());
out.print( "</td>\r\n\r\n\t\t" );
		out.write("\r\n\t\t");

			// Only names starting with this prefix get a checkbox, and its value is the full
			// thread name. Every other row gets a blank cell so it still has five columns.
			if (threadName.startsWith("ServletExec: request:"))
			{
		out.write("\r\n\t\t\r\n\t\t\t<td align=\"center\" width=\"10%\" class=\"tdNormal\"> <input type=checkbox name=\"kill\" value=\"");
out.print( threadName );
		out.write("\"></td>\r\n\t\t\r\n\t\t");

			}
			else
			{
		out.write("\r\n\t\t\r\n\t\t\t<td align=\"center\" width=\"10%\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t\r\n\t\t");
}		
		out.write("\r\n\t\t\r\n\t\t</tr>\r\n\t\t\r\n\t");
}
		out.write("\r\n\t\r\n");
			}
out.print( "" );
		// Written once after the loop, this row holds the single Kill submit button; it appears
		// even when no thread rows were printed.
		out.write("\r\n\t\t\r\n\t<tr>\r\n\t\t<td width=\"40%\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td width=\"10%\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td align=\"center\" width=\"30%\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td align=\"center\" width=\"10%\" class=\"tdNormal\">&nbsp;</td>\r\n\t\t<td align=\"center\" width=\"10%\" class=\"tdNormal\"><input class=\"button\" type=submit name=\"action\" value=\"Kill\"></td>\r\n\t</tr>\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"5\"></td></tr>\r\n\r\n\t");
out.print( "\t\t</table>" );
out.print( "\r\n\t</td></tr>" );
out.print( "\r\n</table>" );
		out.write("\r\n\t\r\n\t");
out.print( "<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">" );
out.print( "\r\n\t<tr><td width=\"18%\">&nbsp;" );
		out.write("\r\n\t\t");
out.print( "<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\" style=\"margin-left: 12px; margin-right:12px\">" );
		// Pre-fills the interval field with the same refreshInterval that drove the Refresh
		// header, so the form shows the value now in effect.
		out.write("\r\n\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">Refresh Interval</td>\r\n\t</tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=5 name=interval value=\"");
		out.print( refreshInterval );
		out.write("\">&nbsp;Seconds</td>\r\n\t</tr>\r\n\t\t\t\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=submit class=\"button\" name=\"action\" value=\"Update Refresh Interval\"></td>\r\n\t</tr>\r\n\t\r\n\t<tr class=\"seperator\"><td></td></tr>\r\n\r\n\t");
out.print( "\t\t</table>" );
out.print( "\r\n\t</td></tr>" );
out.print( "\r\n</table>" );
		out.write("\r\n\r\n");

	out.print( "<br>&nbsp;" );
		out.write("\r\n");
out.print( "<br>&nbsp;" );
		out.write("\r\n");
out.print( "<br>&nbsp;" );
		out.write("\r\n\r\n");
out.print( "<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">" );
out.print( "\r\n\t<tr>\r\n\t\t<td background=\"" );
out.print( request.getContextPath() );
out.print( "/admin/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"" );
out.print( request.getContextPath() );
out.print( "/admin/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n\t</tr>" );
		out.write("\r\n\r\n");
	out.print( "\t<tr>\r\n\t\t<td class=\"footertext\"><center>&nbsp;&nbsp;" );
out.print( "Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"" );
out.print( "http://www.vendor.example/" );
out.print( "\"><font color=\"#666666\">Example Software Co." );
out.print( "</font></a></b> All rights reserved." );
out.print( "</center></td>" );
out.print( "\r\n\t</tr>\r\n</table>" );
		out.write("\r\n\r\n");
 // Closes the form, div, body and html opened in the header section.
 out.write("</form></div></body></html>");
 out.write("\r\n\t\t\r\n");
        }
        catch (Throwable t)
        {
            // Any Throwable, including a ClassCastException from a request attribute, goes to the
            // page context. The return still runs the finally block.
            pageContext.handlePageException(t);
            return;
        }
        finally
        {
            // Runs on both the normal and the error path: it flushes buffered output, then
            // releases the page context obtained at the start.
            out.flush();
            jspxFactory.releasePageContext(pageContext);
        }
    }
}
