// Stand-in for the host servlet container: the controller of the per-application admin pages.
package com.newatlanta.servletexec;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.newatlanta.servletexec.util.StringHelper;

/**
 * /webadmin/<internal name> selects an application for the session; /admin/webadmin/x.jsp and the
 * per-application actions under /admin/webadmin/ then run for the selected application.
 */
public class ApplAdminServlet extends HttpServlet {
    public static final String PREFIX = "/admin/webadmin";
    public static String[] Methods = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE"};

    private static final AdminController[] CONTROLLERS = {
        new ApplSettingsController(),
        new ApplServletsController(),
        new HelpController(),
    };

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String path = AdminServlet.pathInfo(request);
        if (request.getServletPath().equals("/webadmin")) {
            ApplicationInfo applInfo = path == null ? null : AdminServlet.getApplInfo(
                AdminController.defaultHost(), path.substring(1));
            if (applInfo == null) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            request.getSession().setAttribute("applInfo", applInfo);
            path = "/default.jsp";
        }
        if (path == null || path.equals("/")) {
            path = "/default.jsp";
        }
        if (!path.endsWith(".jsp") && AdminServlet.serveStatic(PREFIX + path, getServletContext(), request, response)) {
            return;
        }
        ApplicationInfo applInfo = (ApplicationInfo) request.getSession().getAttribute("applInfo");
        // an application removed since it was selected is no longer selected
        if (applInfo == null || !AdminController.defaultHost().applications.contains(applInfo)) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No web application is selected.");
            return;
        }
        request.setAttribute("applInfo", applInfo);
        request.setAttribute("webAppAdminPrefix", PREFIX);
        if (path.endsWith(".jsp")) {
            for (AdminController controller : CONTROLLERS) {
                controller.prepare(path.substring(1), request);
            }
            AdminServlet.showPage(PREFIX + path, request, response);
            return;
        }
        String action = path.substring(1);
        // an action that changes what the descriptor holds writes it (DescriptorWriter.save)
        DescriptorWriter.remember(applInfo, request);
        for (AdminController controller : CONTROLLERS) {
            if (controller.handle(action, request, response)) {
                return;
            }
        }
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
    }

    /** True for null, empty or blank. */
    public static boolean isWhiteSpace(String s) {
        return StringHelper.isWhiteSpace(s);
    }

    public static String encodeHTML(String s) {
        return AdminServlet.encodeHTML(s);
    }

    /** True when no name is left but the implicit JSP servlet with its defaults (the entry returnServlets.jsp skips). */
    public static boolean containsOnlyTheImplicitServlets(Vector names, ApplicationInfo applInfo) {
        for (Object name : names) {
            JSServletConfig config = (JSServletConfig) applInfo.servletsPrefs.get(name);
            if (!name.equals("JspServlet") || !"com.newatlanta.servletexec.JspServlet".equals(config.getClassName())
                || config.getInitParameters().size() != 0) {
                return false;
            }
        }
        return true;
    }
}
