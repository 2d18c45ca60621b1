// Stand-in for the host servlet container: the web applications pages and actions of the server admin.
package com.newatlanta.servletexec;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class ApplicationsController extends AdminController {

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        if (action.equals("AddApplication")) {
            addApplication(request, response);
        } else {
            return false;
        }
        return true;
    }

    /** Adds and deploys the posted application, or shows what is missing at its location. */
    private void addApplication(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String name = request.getParameter("applName");
        String path = request.getParameter("applPath");
        String location = request.getParameter("applLocation");
        File folder = new File(location);
        Vector errors = new Vector();
        if (!folder.isDirectory()) {
            errors.addElement("The location " + AdminServlet.encodeHTML(location) + " does not exist.");
        }
        boolean missingWebXml = !new File(folder, "WEB-INF/web.xml").isFile();
        if (missingWebXml) {
            errors.addElement("The location has no WEB-INF/web.xml.");
        }
        if (!errors.isEmpty()) {
            request.setAttribute("dirProblem", Boolean.TRUE);
            request.setAttribute("missingWebXml", Boolean.valueOf(missingWebXml));
            request.setAttribute("applLocation", location);
            request.setAttribute("applPath", path);
            request.setAttribute("applName", name);
            request.setAttribute("errorVec", errors);
            AdminServlet.showPage("/admin/addApplicationErrors.jsp", request, response);
            return;
        }
        ServletExecServer.addApplication((ServerHostInfo) ServletExec.serverHosts.get("default"), name, path,
            folder.getAbsolutePath());
        AdminServlet.showPage("/admin/applications.jsp", request, response);
    }
}
