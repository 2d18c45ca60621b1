// Stand-in for the host servlet container: the controller of the server admin pages under /admin/.
package com.newatlanta.servletexec;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AdminServlet extends HttpServlet {
    public static boolean seLoggingChanged;
    public static boolean vmOptionsChanged;
    public static boolean vmSettingsChanged;
    public static boolean classpathChanged;
    public static boolean wsSettingsChanged;
    public static boolean isBrowsingAllowed = true;
    public static File[] roots = File.listRoots();

    private static final AdminController[] CONTROLLERS = {
        new ApplicationsController(),
        new UsersController(),
        new DataSourcesController(),
        new VMController(),
        new WebServerController(),
        new MonitorController(),
        new HelpController(),
    };

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String path = pathInfo(request);
        if (path == null || path.equals("/")) {
            path = "/default.jsp";
        }
        if (path.endsWith(".jsp")) {
            for (AdminController controller : CONTROLLERS) {
                controller.prepare(path.substring(1), request);
            }
            showPage("/admin" + path, request, response);
        } else if (!serveStatic("/admin" + path, getServletContext(), request, response)) {
            String action = path.substring(1);
            for (AdminController controller : CONTROLLERS) {
                if (controller.handle(action, request, response)) {
                    return;
                }
            }
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    /** The path below the servlet's mapping, also when the request is an include. */
    static String pathInfo(HttpServletRequest request) {
        if (request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH) != null) {
            return (String) request.getAttribute(RequestDispatcher.INCLUDE_PATH_INFO);
        }
        return request.getPathInfo();
    }

    /** Runs a file of the web application through the default servlet; false when there is no such file. */
    static boolean serveStatic(String path, ServletContext context, HttpServletRequest request,
                               HttpServletResponse response) throws ServletException, IOException {
        if (context.getResource(path) == null) {
            return false;
        }
        if (request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH) != null) {
            // the default servlet, reached by name, would take the including page's path: copy the file
            try (InputStream in = context.getResourceAsStream(path)) {
                response.getWriter().write(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            }
        } else {
            context.getNamedDispatcher("default").forward(request, response);
        }
        return true;
    }

    /** Runs the page of a JSP path such as /admin/help/default.jsp, with the attributes every admin page may read. */
    public static void showPage(String jspPath, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        if (request.getAttribute("info") == null) {
            request.setAttribute("info", AdminController.defaultHost());
        }
        if (request.getAttribute("unix") == null) {
            request.setAttribute("unix", Boolean.valueOf(clientIsUnix(request)));
        }
        RequestDispatcher page = request.getServletContext().getNamedDispatcher(pageClassName(jspPath));
        if (page == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        } else if (request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH) != null) {
            page.include(request, response);
        } else {
            page.forward(request, response);
        }
    }

    /** The class of the page at a JSP path: /admin/help/x.jsp is peldalin._admin._help._x_xjsp. */
    static String pageClassName(String jspPath) {
        StringBuilder name = new StringBuilder("peldalin");
        for (String part : jspPath.substring(1).split("/")) {
            name.append("._").append(part.endsWith(".jsp") ? part.substring(0, part.length() - 4) + "_xjsp" : part);
        }
        return name.toString();
    }

    public static boolean clientIsUnix(HttpServletRequest request) {
        String userAgent = request.getHeader("user-agent");
        return userAgent != null && userAgent.indexOf("X11") >= 0;
    }

    public static ApplicationInfo getApplInfo(ServerHostInfo host, String applName) {
        int index = host.applName.indexOf(applName);
        return index < 0 ? null : (ApplicationInfo) host.applications.elementAt(index);
    }

    public static ApplicationInfo getApplInfoByContextPath(ServerHostInfo host, String contextPath) {
        int index = host.applPath.indexOf(contextPath);
        return index < 0 ? null : (ApplicationInfo) host.applications.elementAt(index);
    }

    public static Vector HashKeysToVector(Hashtable table) {
        Vector keys = new Vector();
        for (Enumeration e = table.keys(); e.hasMoreElements();) {
            keys.addElement(e.nextElement());
        }
        return keys;
    }

    public static String encodeHTML(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
            .replace("'", "&#39;");
    }

    public static ThreadGroup getAdam(ThreadGroup group) {
        while (group.getParent() != null) {
            group = group.getParent();
        }
        return group;
    }

    public static String goUp(File file) {
        File parent = file.getParentFile();
        return parent == null ? file.getPath() : parent.getPath();
    }
}
