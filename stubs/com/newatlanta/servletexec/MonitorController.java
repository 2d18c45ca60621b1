// Stand-in for the host servlet container: the monitoring pages and actions of the server admin.
package com.newatlanta.servletexec;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class MonitorController extends AdminController {

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        if (action.equals("SetMonRequests")) {
            resetAndShow(request, response, "/admin/monRequests.jsp");
        } else if (action.equals("SetMonSessions")) {
            resetAndShow(request, response, "/admin/monSessions.jsp");
        } else if (action.equals("SetMonThreads")) {
            if ("Kill".equals(request.getParameter("action"))) {
                kill(request.getParameterValues("kill"));
            } else {
                setRefreshInterval(request);
            }
            AdminServlet.showPage("/admin/monThreads.jsp", request, response);
        } else {
            return false;
        }
        return true;
    }

    /** Reset All, Reset of the ticked applications, or Update Refresh Interval; then the page again. */
    private void resetAndShow(HttpServletRequest request, HttpServletResponse response, String page)
        throws ServletException, IOException {
        ServerHostInfo host = defaultHost();
        boolean requests = page.equals("/admin/monRequests.jsp");
        String action = request.getParameter("action");
        if ("Reset All".equals(action)) {
            for (int i = 0; i < host.applications.size(); i++) {
                reset((ApplicationInfo) host.applications.elementAt(i), requests);
            }
        } else if ("Reset".equals(action)) {
            String[] names = request.getParameterValues("reset");
            for (int i = 0; names != null && i < names.length; i++) {
                ApplicationInfo info = AdminServlet.getApplInfo(host, names[i]);
                if (info != null) {
                    reset(info, requests);
                }
            }
        } else {
            setRefreshInterval(request);
        }
        AdminServlet.showPage(page, request, response);
    }

    /** Sets an application's maximum requests, or maximum active sessions, back to the current count. */
    private void reset(ApplicationInfo info, boolean requests) {
        if (requests) {
            synchronized (info) {
                info.maxRequests = info.currentRequests;
            }
        } else if (info.getSessionManagerWrapper().manager != null) {
            org.apache.catalina.Manager manager = info.getSessionManagerWrapper().manager;
            manager.setMaxActive(manager.getActiveSessions());
        }
    }

    /** The posted interval, in seconds, reaches the page as newRefreshInterval. */
    private void setRefreshInterval(HttpServletRequest request) {
        String interval = request.getParameter("interval");
        try {
            int seconds = Integer.parseInt(interval.trim());
            if (seconds > 0) {
                request.setAttribute("newRefreshInterval", Integer.valueOf(seconds));
                return;
            }
        } catch (RuntimeException e) {
            // not a number: said below
        }
        request.setAttribute("message", "<P><SPAN CLASS=\"errorText\">! The refresh interval must be a whole number"
            + " of seconds greater than 0.</SPAN></P>");
    }

    /** Interrupts each ticked thread; the page offers only those that serve a request of a deployed application. */
    private void kill(String[] names) {
        if (names == null) {
            return;
        }
        List killed = Arrays.asList(names);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (killed.contains(thread.getName())) {
                thread.interrupt();
            }
        }
    }
}
