// Stand-in for the host servlet container: the web applications pages and actions of the server admin.
package com.newatlanta.servletexec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.catalina.Container;

import com.newatlanta.servletexec.util.StringHelper;

class ApplicationsController extends AdminController {

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        if (action.equals("SetApplications")) {
            setApplications(request, response);
        } else if (action.equals("AddApplication")) {
            addApplication(request, response);
        } else if (action.equals("EditApplication")) {
            editApplication(request, response);
        } else if (action.equals("CreateAppDirectoryStructure")) {
            createAppDirectoryStructure(request, response);
        } else if (action.equals("launchBrowser")) {
            startBrowsing(request.getSession());
            AdminServlet.showPage("/admin/browser.jsp", request, response);
        } else if (action.equals("Browse")) {
            browse(request);
            AdminServlet.showPage("/admin/browser.jsp", request, response);
        } else {
            return false;
        }
        return true;
    }

    void prepare(String page, HttpServletRequest request) {
        if (page.equals("editApplication.jsp") && request.getAttribute("adding") == null) {
            request.setAttribute("adding", Boolean.valueOf(request.getParameter("applName") == null));
        } else if (page.equals("browser.jsp") || page.equals("browseFrame.jsp")) {
            startBrowsing(request.getSession());
        }
    }

    /** The list's buttons and configure links: edit or add one application, reload or remove the ticked ones. */
    private void setApplications(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String action = request.getParameter("action");
        if ("editApp".equals(action) || "Add Web Application".equals(action)) {
            request.setAttribute("adding", Boolean.valueOf(!"editApp".equals(action)));
            AdminServlet.showPage("/admin/editApplication.jsp", request, response);
            return;
        }
        String[] ticked = request.getParameterValues("Reload".equals(action) ? "reload" : "remove");
        for (int i = 0; ticked != null && i < ticked.length; i++) {
            ApplicationInfo info = AdminServlet.getApplInfo(defaultHost(), ticked[i]);
            if (info == null) {
                continue;
            }
            if (!"Reload".equals(action)) {
                ServletExecServer.removeApplication(defaultHost(), info);
            } else if (info.context != null && info.context.getState().isAvailable()) {
                DescriptorReader.read(info);
                info.context.reload();
            } else {
                // not deployed, or its start failed: deploy it anew
                ServletExecServer.undeploy(info);
                ServletExecServer.deploy(info);
            }
        }
        AdminServlet.showPage("/admin/applications.jsp", request, response);
    }

    /** Adds and deploys the posted application, or shows what is wrong with it or missing at its location. */
    private void addApplication(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String name = request.getParameter("applName");
        String path = request.getParameter("applPath");
        String location = request.getParameter("applLocation");
        // A name or context path already in use is not a problem of the directory: nothing to create.
        Vector errors = problems(name, contextPath(path), null);
        boolean dirProblem = false;
        boolean missingWebXml = false;
        File folder = new File(location);
        if (errors.isEmpty()) {
            if (!folder.isDirectory()) {
                errors.addElement("The location " + AdminServlet.encodeHTML(location) + " does not exist.");
            }
            missingWebXml = !new File(folder, "WEB-INF/web.xml").isFile();
            if (missingWebXml) {
                errors.addElement("The location has no WEB-INF/web.xml.");
            }
            dirProblem = !errors.isEmpty();
        }
        if (!errors.isEmpty()) {
            request.setAttribute("dirProblem", Boolean.valueOf(dirProblem));
            request.setAttribute("missingWebXml", Boolean.valueOf(missingWebXml));
            request.setAttribute("applLocation", location);
            request.setAttribute("applPath", path);
            request.setAttribute("applName", name);
            request.setAttribute("errorVec", errors);
            AdminServlet.showPage("/admin/addApplicationErrors.jsp", request, response);
            return;
        }
        ApplicationInfo info = ServletExecServer.addApplication(defaultHost(), name, contextPath(path), folder.getAbsolutePath());
        setOptions(info, request);
        AdminServlet.showPage("/admin/applications.jsp", request, response);
    }

    /** The errors page's "Deploy / Create Missing Resources": makes the folders (and web.xml when ticked), then adds. */
    private void createAppDirectoryStructure(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String location = request.getParameter("applLocation");
        // An empty location is left to addApplication to report: as a parent it would be the file system root.
        if (!StringHelper.isWhiteSpace(location)) {
            File webInf = new File(location, "WEB-INF");
            webInf.mkdirs();
            File webXml = new File(webInf, "web.xml");
            if (request.getParameter("createWeb.xml") != null && webInf.isDirectory() && !webXml.exists()) {
                try (Writer out = new OutputStreamWriter(new FileOutputStream(webXml), StandardCharsets.UTF_8)) {
                    out.write(DescriptorWriter.EMPTY);
                }
            }
        }
        addApplication(request, response);
    }

    /** The configure form: new name, context path, location and options of the application named oldApplName. */
    private void editApplication(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        ServerHostInfo host = defaultHost();
        int index = host.applName.indexOf(ApplicationInfo.convertToInternalName(request.getParameter("oldApplName")));
        if (index < 0) {
            AdminServlet.showPage("/admin/applications.jsp", request, response);
            return;
        }
        ApplicationInfo info = (ApplicationInfo) host.applications.elementAt(index);
        String name = request.getParameter("applName");
        String path = contextPath(request.getParameter("applPath"));
        File folder = new File(request.getParameter("applLocation"));
        Vector errors = problems(name, path, info);
        if (!new File(folder, "WEB-INF/web.xml").isFile()) {
            errors.addElement("The location " + AdminServlet.encodeHTML(folder.getPath())
                + " does not exist or has no WEB-INF/web.xml.");
        }
        if (!errors.isEmpty()) {
            StringBuilder message = new StringBuilder();
            for (int i = 0; i < errors.size(); i++) {
                message.append("<P CLASS=\"errorText\">! ERROR: ").append(errors.elementAt(i)).append("</P>");
            }
            request.setAttribute("message", message.toString());
            AdminServlet.showPage("/admin/applications.jsp", request, response);
            return;
        }
        String location = folder.getAbsolutePath();
        boolean moved = !path.equals(info.getContextPath()) || !location.equals(info.location);
        host.applName.setElementAt(ApplicationInfo.convertToInternalName(name), index);
        host.applPath.setElementAt(path, index);
        host.applLocation.setElementAt(location, index);
        info.name = name;
        info.contextPath = path;
        info.location = location;
        if (moved) {
            ServletExecServer.undeploy(info);
            ServletExecServer.deploy(info);
        }
        setOptions(info, request);
        AdminServlet.showPage("/admin/applications.jsp", request, response);
    }

    /** A context path as Tomcat serves it: with a leading and no trailing "/"; "" is the root. */
    static String contextPath(String path) {
        String p = path == null ? "" : path.trim();
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** What stops an application (other than self) from taking this name and context path. */
    private static Vector problems(String name, String path, ApplicationInfo self) {
        Vector errors = new Vector();
        ApplicationInfo named = AdminServlet.getApplInfo(defaultHost(), ApplicationInfo.convertToInternalName(name));
        if (StringHelper.isWhiteSpace(name)) {
            errors.addElement("The application name is empty.");
        } else if (named != null && named != self) {
            errors.addElement("An application named " + AdminServlet.encodeHTML(name) + " already exists.");
        }
        // The admin application holds the root context, with its own paths in it: its pages, and the login
        // form's files when the login is on.
        Container context = ServletExecServer.tomcat.getHost().findChild(path);
        String login = "FORM".equals(ApplServletContext.admin.getApplicationInfo().authMethod) ? "|/login" : "";
        if (path.matches("(/admin|/webadmin" + login + ")(/.*)?")
            || context != null && (self == null || context != self.context)) {
            errors.addElement("The URL context path " + AdminServlet.encodeHTML(path.isEmpty() ? "/" : path)
                + " is already in use.");
        }
        return errors;
    }

    /** The option radios of the add/configure form; one not posted (or echoed as "null") keeps its value. */
    private static void setOptions(ApplicationInfo info, HttpServletRequest request) {
        String naExtensions = request.getParameter("naExtensions");
        if (naExtensions != null && !naExtensions.equals("null")) {
            boolean[] flags = ServerHostInfo.getExtensionFlags(naExtensions);
            info.naExtensionsEnabled = flags[0];
            info.autoNaExtensions = flags[1];
        }
        String serveStatic = request.getParameter("serveStatic");
        if ("enabled".equals(serveStatic) || "disabled".equals(serveStatic)) {
            info.serveStatic = serveStatic.equals("enabled");
        }
        String fileCaching = request.getParameter("fileCaching");
        if ("enabled".equals(fileCaching) || "disabled".equals(fileCaching)) {
            info.cacheEnabled = fileCaching.equals("enabled");
        }
        if (info.context != null && info.context.getResources() != null) {
            info.context.getResources().setCachingAllowed(info.cacheEnabled);
        }
    }

    /** The folder picker's state in the session: the allowed roots, the current root and folder. */
    private static void startBrowsing(HttpSession session) {
        if (session.getAttribute("allowedRoots") == null) {
            session.setAttribute("allowedRoots", AdminServlet.roots);
        }
        File[] roots = (File[]) session.getAttribute("allowedRoots");
        if (session.getAttribute("currentFile") == null && roots.length > 0) {
            session.setAttribute("currentRoot", roots[0]);
            session.setAttribute("currentFile", roots[0]);
        }
    }

    /** Goes to the root newCurrentRoot, or to the folder newCurrentFile when it lies under an allowed root. */
    private static void browse(HttpServletRequest request) {
        HttpSession session = request.getSession();
        startBrowsing(session);
        if (!AdminServlet.isBrowsingAllowed) {
            return;
        }
        String newFile = request.getParameter("newCurrentRoot");
        if (newFile == null) {
            newFile = request.getParameter("newCurrentFile");
        }
        if (newFile == null || !new File(newFile).isDirectory()) {
            return;
        }
        File folder = new File(newFile).getAbsoluteFile().toPath().normalize().toFile();
        File[] roots = (File[]) session.getAttribute("allowedRoots");
        for (int i = 0; i < roots.length; i++) {
            if (folder.toPath().startsWith(roots[i].toPath())) {
                session.setAttribute("currentRoot", roots[i]);
                session.setAttribute("currentFile", folder);
                return;
            }
        }
    }
}
