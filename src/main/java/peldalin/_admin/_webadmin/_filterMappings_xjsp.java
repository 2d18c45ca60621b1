/*
 * Renders the admin HTML form for viewing and editing a web application's filter mappings. Its
 * inputs come from request attributes that the forwarding code sets: applInfo, writeError, message
 * and webAppAdminPrefix. _jspService writes a page header and then two tables, both built from the
 * same applInfo.filterMappingVec. The first table holds URL-pattern mappings and the second holds
 * servlet-name mappings; each starts with a blank row for a new entry, followed by one prefilled
 * row per existing mapping. Dispatcher checkboxes are built from FilterMapping.dispatcherMap and
 * are ticked where the mapping's own dispatchers match. escapeAttribute guards the prefilled
 * values, and the form posts to SetFilterMappings under the admin prefix.
 */
package peldalin._admin._webadmin;

import com.newatlanta.servletexec.ApplicationInfo;
import com.newatlanta.servletexec.FilterMapping;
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

/**
 * Each request is served through _jspService, and getFileDependencies reports the included
 * fragment files, each paired with a long value.
 */
public final class _filterMappings_xjsp
        extends JspHttpJspPage implements JspFileDependencies {

    /**
     * Lists six fragments: two init pieces, the header, the table header and footer, and the page
     * footer. The array is built once per instance, not once per call.
     */
    private JspFileDependency[] fileDependencies = {
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init.jspf", 1150405327000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\init2.jspf", 1150379609000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\header.jspf", 1147809492000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableHeader.jspf", 1147809492000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\tableFooter.jspf", 1147809492000L),
        new JspFileDependency("C:\\Documents and Settings\\builder\\My Documents\\cvsroot2\\ServletExec_HEAD\\src-admin\\admin\\webadmin\\footer.jspf", 1166549965096L) };

    public JspFileDependency[] getFileDependencies()
    {
        // Returns the field itself, so a caller that writes into the array changes what every
        // later call sees.
        return fileDependencies;
    }

    /**
     * Makes a value fit inside a double-quoted HTML attribute. For example, a"b<c becomes
     * a&quot;b&lt;c. Each input char is handled once, so an existing "&amp;" becomes "&amp;amp;".
     * A null value renders as the text "null". The buffer starts at the input length and grows
     * when escapes lengthen the text.
     */
    private static String escapeAttribute(String value)
    {
        String s = String.valueOf(value);
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                // Single quotes are escaped as well, so the result also fits inside a
                // single-quoted attribute.
                case '\'': buf.append("&#39;"); break;
                // Any other char, including non-ASCII, is copied unchanged.
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Built from an empty JspFunctionMapperParam array and kept for the life of the instance.
     */
    private FunctionMapperImpl functionMapper =
        new FunctionMapperImpl(new JspFunctionMapperParam[] {});

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        // Set before the page context and its writer are obtained, because a response's charset
        // only takes effect if it is set before the writer is fetched.
        response.setContentType("text/html; charset=iso-8859-1");
        JspFactory factory = JspFactory.getDefaultFactory();
        // The page context supplies the JspWriter used for all output, and it must be released in
        // the finally block below.
        PageContext pageContext = factory.getPageContext(
                this, request, response, "null", false, 8, true);

        pageContext.getServletConfig();
        ServletContext application = pageContext.getServletContext();
        _filterMappings_xjsp page = this;
        JspWriter out = pageContext.getOut();

        // Everything that writes the page runs in this try, so any Throwable, including a runtime
        // error from a missing attribute, goes to handlePageException instead of escaping the
        // method.
        try {
            factory.getJspApplicationContext(application).getExpressionFactory();
            new ELContextWrapper(pageContext.getELContext(), functionMapper);

            out.print("\r\n\r\n");
            out.print("\r\n\r\n");

            // Defaults used when the request lacks the matching attribute or header: writeError
            // stays false and msie stays 0.
            ApplicationInfo applInfo = null;
            boolean writeError = false;
            int msie = 0;
            String message = null;
            String webAppAdminPrefix = null;

            // applInfo must be present, because its name and its mapping vector are read below; a
            // null here throws inside the try and ends up in handlePageException.
            applInfo = (ApplicationInfo) request.getAttribute("applInfo");

            // A missing attribute leaves writeError false; a present Boolean is unboxed as is.
            Boolean writeErrorObj = (Boolean) request.getAttribute("writeError");
            if (writeErrorObj != null)
                writeError = writeErrorObj.booleanValue();

            String userAgent = request.getHeader("user-agent");
            if (userAgent != null) {
                // The flag is set only for i > 0, so a user agent that begins with MSIE at index 0
                // is not counted.
                int i = userAgent.indexOf("MSIE");
                if (i > 0) {
                    // its IE
                    msie = 1;
                }
            }

            message = (String) request.getAttribute("message");
            // Used after request.getContextPath() as the prefix of every stylesheet, script,
            // image, help and form URL on the page.
            webAppAdminPrefix = (String) request.getAttribute("webAppAdminPrefix");

            out.print("\r\n\r\n");

            String titleSuffix = ": Set Filter Mapping";
            // For example, with context path /ctx and prefix /wa, the form action at the FORM tag
            // becomes /ctx/wa/SetFilterMappings.
            String actionPath = webAppAdminPrefix + "/SetFilterMappings";
            // Shared by both tables, so the checkbox order and labels on every row follow this
            // array's order.
            String[] dispatcherMap = FilterMapping.dispatcherMap;
            // Text inputs get size 34 when the MSIE check above matched and 18 otherwise.
            String inputSize = (msie != 0) ? "34" : "18";
            String helpPage = "filterMappings_help.html";
            String helpLink = null;

            out.print("\r\n\r\n");
            out.print("<HTML>\r\n\r\n<head>\r\n\t<title>\"");
            out.print(String.valueOf(applInfo.getName() + titleSuffix));
            out.print("\"</title>\r\n\t<link rel=\"stylesheet\" href=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/styleIE.css\" type=\"text/css\">\r\n\t<script LANGUAGE=\"JavaScript\" SRC=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/webadmin.js\" TYPE=\"text/javascript\"></script>\t\r\n</head>\r\n\r\n<body bgcolor=\"#FFFFFF\" leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n<div>\r\n\r\n<FORM ACTION=\"");
            out.print(String.valueOf(request.getContextPath() + actionPath));
            out.print("\" METHOD=\"POST\">\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" background=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/images/top_bkgd.gif\">\r\n\t<tr>\r\n\t\t<td width=\"655\" height=\"28\">\t\r\n\t\t\t<table width=\"655\" height=\"28\" background=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/images/top_gear.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" align=\"left\" valign=\"middle\" class=\"headerLink\">\r\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t<img src=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/images/icon_help.gif\" alt=\"Help\" width=\"16\" height=\"13\" border=\"0\" align=\"middle\">&nbsp;\r\n\t\t\t\t\t\t");

            if (helpLink == null)
            {
                out.print("\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
                // With context /ctx and prefix /wa, this yields
                // /ctx/wa/help/default.jsp?page=filterMappings_help.html, which is passed to
                // openHelpWindow.
                out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage));
                out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
            } else {
                out.print("\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<a class=\"headerLink\" href=\"javascript:openHelpWindow('");
                out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix + "/help/default.jsp?page=" + helpPage
                        + "&link=" + helpLink));
                out.print("','');\">Help</a>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
            }

            out.print("\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\t\t\r\n\t\t</td>\r\n\t\t<td height=\"28\" width=\"100%\">\r\n\t\t\t<table height=\"28\" background=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/images/top_bkgd.jpg\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n\t\t  \r\n<table width=\"100%\" height=\"11\" background=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/images/top2_bkgd.gif\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td><img src=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/images/top2_bkgd.gif\" border=\"0\"></td>\r\n\t</tr>\r\n</table>\r\n\r\n<table width=\"100%\" height=\"33\" background=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/images/top3_bkgd.jpg\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t<tr>\r\n\t\t<td nowrap class=\"headerTitle\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
            out.print(String.valueOf(applInfo.getName() + titleSuffix));
            out.print("</td>\r\n\t</tr>\r\n</table>\r\n\r\n");
            // The message is written only when the request carries one.
            if (message != null)
            {
                out.print("\r\n\t");
                out.print(String.valueOf(message));
                out.print("\r\n");
            }

            out.print("\r\n\t\t\r\n");
            // The error paragraph appears only when the writeError attribute was Boolean true.
            if (writeError)
            {
                out.print("\r\n\t<P><SPAN CLASS=\"errorText\">! ERROR - Settings Save failed.  Check ServletExec.log for error messages.</SPAN></P>\r\n");
            }

            out.print("\t\t\r\n\t\r\n");
            out.print("\r\n\t\r\n\t");

            // URL pattern mappings
            out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
            // The header row is followed by a blank entry row, so a new URL-pattern mapping can be
            // typed in alongside the existing ones.
            out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdHeader\">URL Pattern</td>\r\n\t\t<td align=\"center\"class=\"tdHeader\">Filter Name</td>\r\n\t\t<td align=\"center\"class=\"tdHeader\">Dispatchers</td>\r\n\t</tr>\r\n\t\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
            out.print(String.valueOf(inputSize));
            out.print("\" name=\"urlPattern\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
            out.print(String.valueOf(inputSize));
            out.print("\" name=\"filterName\"></td>\r\n\t\t\r\n\t\t<td class=\"tdNormal\"><table align=\"center\">\r\n\t\t<td align=\"left\" class=\"tdNormal\">\t\r\n\t\t\t");

            // Writes one unchecked checkbox per dispatcherMap entry, using the entry as both its
            // value and its label.
            for (int i = 0; i < dispatcherMap.length; i++)
            {
                out.print(" \r\n\t\t\t\t<INPUT TYPE=CHECKBOX NAME=\"dispatchers\" VALUE=\"");
                out.print(String.valueOf(dispatcherMap[i]));
                out.print("\">");
                out.print(String.valueOf(dispatcherMap[i]));
                out.print("<br>\r\n\t\t\t");
            }

            out.print("   \r\n\t\t</td></table></td>\r\n\t</tr>\r\n\t\t\r\n\t");

            // The size is read once before the loop, and elements are fetched by index with
            // elementAt.
            int filterMappingCount = applInfo.filterMappingVec.size();
            for (int i = 0; i < filterMappingCount; i++)
            {
                FilterMapping mapping = (FilterMapping) applInfo.filterMappingVec.elementAt(i);
                // Only URL mappings are listed here; servlet-name mappings from the same vector
                // are listed in the second table.
                if (mapping.isUrlMapping())
                {
                    String urlPattern = mapping.getUrlPattern();
                    String filterName = mapping.getFilterName();
                    // Yields a String array whose entries are compared with equals against the
                    // dispatcherMap entries below.
                    String[] dispatchers = FilterMapping.convertDispatcherMap(mapping.getDispatchers());

                    out.print("\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
                    out.print(String.valueOf(inputSize));
                    out.print("\" name=\"urlPattern\" value=\"");
                    // Escaped so that a quote or angle bracket in the stored pattern cannot end
                    // the value attribute early.
                    out.print(escapeAttribute(urlPattern));
                    out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
                    out.print(String.valueOf(inputSize));
                    out.print("\" name=\"filterName\" value=\"");
                    out.print(escapeAttribute(filterName));
                    out.print("\"></td>\r\n\t\t<td class=\"tdNormal\"><table align=\"center\">\r\n\t\t<td align=\"left\" class=\"tdNormal\">\r\n\t\t\t");

                    // For each known dispatcher, the mapping's list is scanned and the scan stops
                    // at the first match. For example, with dispatcherMap {A, B, C} and mapping
                    // dispatchers {C}, only the third box gets CHECKED.
                    for (int j = 0; j < dispatcherMap.length; j++)
                    {
                        String checked = "";
                        for (int k = 0; k < dispatchers.length; k++)
                        {
                            if (dispatchers[k].equals(dispatcherMap[j]))
                            {
                                checked = "CHECKED";
                                break;
                            }
                        }

                        out.print("\r\n\t\t\t\t\t<INPUT TYPE=CHECKBOX NAME=\"dispatchers\" VALUE=\"");
                        out.print(String.valueOf(dispatcherMap[j]));
                        out.print("\" ");
                        // Prints either an empty string or CHECKED, so an unmatched box renders
                        // with just a trailing space.
                        out.print(String.valueOf(checked));
                        out.print(">");
                        out.print(String.valueOf(dispatcherMap[j]));
                        out.print("<br> \r\n\t\t   ");
                    }

                    out.print(" \r\n\t\t</td></table></td>\r\n\t</tr>\r\n\t\r\n\t");
                }
            }

            // Closes the URL-pattern table before the servlet-name table starts.
            out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\r\n\t");
            out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
            out.print("\r\n\t\r\n");
            out.print("\r\n\r\n\t");

            // servlet name mappings
            out.print("<table border=\"0\" cellspacing=\"2\" cellpadding=\"6\" width=\"100%\">\r\n\t<tr><td width=\"18%\">&nbsp;\r\n\t\t<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" bgcolor=\"#AFB9AC\" width=\"92%\">");
            // Same layout as the first table, except that the first column takes a servlet name
            // and uses the field name servletName.
            out.print("\r\n\t\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr>\r\n\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdheader\">Servlet Name</td>\r\n\t\t<td align=\"center\" class=\"tdheader\">Filter Name</td>\r\n\t\t<td align=\"center\" class=\"tdheader\">Dispatchers</td>\r\n\t</tr>\r\n\t\t\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
            out.print(String.valueOf(inputSize));
            out.print("\" name=\"servletName\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
            out.print(String.valueOf(inputSize));
            out.print("\" name=\"filterName\"></td>\r\n\t\t<td class=\"tdNormal\"><table align=\"center\">\r\n\t\t<td align=\"left\" class=\"tdNormal\">\t \r\n\t\t\t");

            // servlet mappings leave out the last dispatcher type
            for (int i = 0; i < dispatcherMap.length - 1; i++)
            {
                // The loop runs dispatcherMap.length - 1 times. For example, with four entries the
                // first three are offered; with an empty array the bound is -1 and no box is
                // written.
                out.print(" \r\n\t\t\t\t<INPUT TYPE=CHECKBOX NAME=\"dispatchers\" VALUE=\"");
                out.print(String.valueOf(dispatcherMap[i]));
                out.print("\">");
                out.print(String.valueOf(dispatcherMap[i]));
                out.print("<br>\r\n\t\t\t");
            }

            out.print("   \r\n\t\t</td></table></td>\r\n\t</tr>\r\n\t\t\r\n\t");

            // Walks the same vector a second time, this time keeping servlet-name mappings.
            int mappingCount = applInfo.filterMappingVec.size();
            for (int i = 0; i < mappingCount; i++)
            {
                FilterMapping mapping = (FilterMapping) applInfo.filterMappingVec.elementAt(i);
                if (mapping.isServletMapping())
                {
                    String servletName = mapping.getServletName();
                    String filterName = mapping.getFilterName();
                    String[] dispatchers = FilterMapping.convertDispatcherMap(mapping.getDispatchers());

                    out.print("\r\n\r\n\t<tr>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
                    out.print(String.valueOf(inputSize));
                    out.print("\" name=\"servletName\" value=\"");
                    // Escaped for the same reason as the URL pattern above.
                    out.print(escapeAttribute(servletName));
                    out.print("\"></td>\r\n\t\t<td align=\"center\" class=\"tdNormal\"><input type=text size=\"");
                    out.print(String.valueOf(inputSize));
                    out.print("\" name=\"filterName\" value=\"");
                    out.print(escapeAttribute(filterName));
                    out.print("\"></td>\r\n\t\t<td class=\"tdNormal\"><table align=\"center\">\r\n\t\t<td align=\"left\" class=\"tdNormal\">\r\n\t\t\t");

                    // Uses the same matching as the first table but stops before the last entry,
                    // so a stored dispatcher equal to that entry gets no box on this row.
                    for (int j = 0; j < dispatcherMap.length - 1; j++)
                    {
                        String checked = "";
                        for (int k = 0; k < dispatchers.length; k++)
                        {
                            if (dispatchers[k].equals(dispatcherMap[j]))
                            {
                                checked = "CHECKED";
                                break;
                            }
                        }

                        out.print("\r\n\t\t\t\t\t<INPUT TYPE=CHECKBOX NAME=\"dispatchers\" VALUE=\"");
                        out.print(String.valueOf(dispatcherMap[j]));
                        out.print("\" ");
                        out.print(String.valueOf(checked));
                        out.print(">");
                        out.print(String.valueOf(dispatcherMap[j]));
                        out.print("<br> \r\n\t\t   ");
                    }

                    out.print(" \r\n\t\t</td></table></td>\r\n\t</tr>\r\n\t\r\n\t");
                }
            }

            // Submit and Reset sit at the end of the servlet-name table; Reset brings every input
            // back to the values written into the page.
            out.print("\r\n\t\r\n\t<tr>\r\n\t\t<td colspan=\"3\" class=\"tdNormal\"><P><input class=\"button\" type=\"Submit\" name=\"Submit\" value=\"Submit\">&nbsp;<INPUT class=\"button\" TYPE=\"reset\" VALUE=\"Reset\"></td>\r\n\t</tr>\r\n\t\t\t\r\n\t<tr class=\"seperator\"><td colspan=\"3\"></td></tr></table>\r\n\r\n\t");
            out.print("\t\t</table>\r\n\t</td></tr>\r\n</table>");
            out.print("\r\n\t\t\t\t\r\n");

            // Footer images use the same context path and admin prefix as the header.
            out.print("<br>&nbsp;\r\n<br>&nbsp;\r\n<br>&nbsp;\r\n\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"35\">\r\n\r\n<tr>\r\n    <td background=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/images/footer_bkgd.jpg\" width=\"100%\"><img src=\"");
            out.print(String.valueOf(request.getContextPath() + webAppAdminPrefix));
            out.print("/images/spacer.gif\" height=\"35\" width=\"100%\"></td>\r\n</tr>\r\n<tr>\r\n    <td class=\"footertext\"><center>&nbsp;&nbsp;Copyright &copy; 1997-2008 <b><a style=\"text-decoration:none\" target=\"_blank\" href=\"http://www.vendor.example/\"><font color=\"#CCCCCC\">Example Vendor, LLC.</font></a></b> All rights reserved.</center></td>\r\n</tr>\r\n\r\n</table>\r\n\r\n</FORM></div></body></HTML>");
            out.print("\r\n");
        }
        catch (Throwable throwable) {
            // After handlePageException the method returns, and the finally block still flushes
            // and releases.
            pageContext.handlePageException(throwable);
            return;
        }
        finally {
            // Flushes while the page context is still held, then releases the context back to the
            // factory.
            out.flush();
            factory.releasePageContext(pageContext);
        }
    }
}
