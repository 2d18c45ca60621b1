// Stand-in for the host servlet container: the web server settings, logs and virtual server pages and actions of the server admin.
package com.newatlanta.servletexec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.newatlanta.servletexec.util.StringHelper;

class WebServerController extends AdminController {
    /** How many entries the View Logs form offers at first. */
    private static final int DEFAULT_ENTRIES = 50;

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        if (action.equals("SetWSSettings")) {
            setWSSettings(request);
            AdminServlet.showPage("/admin/wsSettings.jsp", request, response);
        } else if (action.equals("SetAccessLogs")) {
            setAccessLogs(request);
            AdminServlet.showPage("/admin/accessLogs.jsp", request, response);
        } else if (action.equals("SetSELogging")) {
            setSELogging(request);
            AdminServlet.showPage("/admin/SELogging.jsp", request, response);
        } else if (action.equals("viewlogs")) {
            request.setAttribute("entries", Integer.valueOf(DEFAULT_ENTRIES));
            request.setAttribute("viewLog", "");
            request.setAttribute("isInclude", Boolean.FALSE);
            AdminServlet.showPage("/admin/displayViewLogsForm.jsp", request, response);
        } else if (action.equals("ViewLogEntries")) {
            viewLogEntries(request, response);
        } else if (action.equals("SetServers")) {
            setServers(request, response);
        } else if (action.equals("AddServer")) {
            addServer(request, response);
        } else if (action.equals("EditServer")) {
            editServer(request, response);
        } else {
            return false;
        }
        return true;
    }

    /** Keeps the posted web server settings (or the defaults); they take effect at restart. */
    private void setWSSettings(HttpServletRequest request) {
        WebServerSettings settings = ServletExecServer.getSettings();
        String before = serverValues(settings);
        if (request.getParameter("setDefaults") != null) {
            settings.setServerDefaults();
        } else {
            int port, backLog, minThreads, maxThreads, shutdownWaitPeriod;
            try {
                port = Integer.parseInt(request.getParameter("port").trim());
                backLog = Integer.parseInt(request.getParameter("backlog").trim());
                minThreads = Integer.parseInt(request.getParameter("minThreads").trim());
                maxThreads = Integer.parseInt(request.getParameter("maxThreads").trim());
                shutdownWaitPeriod = Integer.parseInt(request.getParameter("shutdownWaitPeriod").trim());
            } catch (RuntimeException e) {
                saveFailed(request, e);
                return;
            }
            settings.setPort(port);
            settings.setBackLog(backLog);
            settings.setMinThreads(minThreads);
            settings.setMaxThreads(maxThreads);
            settings.setShutdownWaitPeriod(shutdownWaitPeriod);
            settings.setSSL("true".equals(request.getParameter("ssl")));
            String clientAuth = request.getParameter("clientAuth");
            settings.setSSLClientAuth("optional".equals(clientAuth) ? 1 : "required".equals(clientAuth) ? 2 : 0);
            settings.setSSLKeyStoreFile(param(request, "keyStore"));
            // The page does not send the passwords back, so a box left empty keeps the stored one.
            if (param(request, "keyStorePass").length() > 0) {
                settings.setSSLKeyStorePass(param(request, "keyStorePass"));
            }
            if (param(request, "keyPass").length() > 0) {
                settings.setSSLKeyPass(param(request, "keyPass"));
            }
        }
        if (!serverValues(settings).equals(before)) {
            AdminServlet.wsSettingsChanged = true;
        }
    }

    private static String serverValues(WebServerSettings s) {
        return s.getPort() + " " + s.getBackLog() + " " + s.getMinThreads() + " " + s.getMaxThreads() + " "
            + s.getShutdownWaitPeriod() + " " + s.getSSL() + " " + s.getSSLClientAuth() + " " + s.getSSLKeyStoreFile()
            + "\n" + s.getSSLKeyStorePass() + "\n" + s.getSSLKeyPass();
    }

    /** Keeps the posted access log settings (or the defaults) and puts them into effect at once. */
    private void setAccessLogs(HttpServletRequest request) {
        WebServerSettings settings = ServletExecServer.getSettings();
        if (request.getParameter("setDefaults") != null) {
            settings.setAccessLogsDefaults();
        } else {
            int bufferLimit, rolloverLimit, backupsLimit;
            String directory = param(request, "directory");
            try {
                directory(directory, "access log");
                bufferLimit = Integer.parseInt(request.getParameter("bufferLimit").trim());
                rolloverLimit = Integer.parseInt(request.getParameter("rolloverLimit").trim());
                backupsLimit = Integer.parseInt(request.getParameter("backupsLimit").trim());
            } catch (RuntimeException e) {
                saveFailed(request, e);
                return;
            }
            String format = request.getParameter("format");
            settings.setAccessLogsFormat("none".equals(format) ? 0 : "combined".equals(format) ? 2 : 1);
            settings.setAccessLogsDir(directory);
            settings.setAccessLogsResolveHosts("true".equals(request.getParameter("resolveHosts")));
            settings.setAccessLogsBufferLimit(bufferLimit);
            settings.setAccessLogsRolloverLimit(rolloverLimit);
            settings.setAccessLogsBackupsLimit(backupsLimit);
        }
        try {
            AccessLog.apply();
        } catch (Exception e) {
            saveFailed(request, e);
        }
    }

    /** Keeps the posted server log and application log settings; a new server log directory is used at once. */
    private void setSELogging(HttpServletRequest request) {
        int max, rollover, servletMax, servletRollover, servletBuffer;
        String logDir = param(request, "sedir");
        String servletLogsDir = param(request, "servletdir");
        try {
            directory(logDir, "server log");
            directory(servletLogsDir, "Servlet.log");
            max = Integer.parseInt(request.getParameter("max").trim());
            rollover = Integer.parseInt(request.getParameter("rollover").trim());
            servletMax = Integer.parseInt(request.getParameter("servletMax").trim());
            servletRollover = Integer.parseInt(request.getParameter("servletRollover").trim());
            servletBuffer = Integer.parseInt(request.getParameter("servletBuffer").trim());
        } catch (RuntimeException e) {
            saveFailed(request, e);
            return;
        }
        String before = seLoggingValues();
        boolean moved = !logDir.equals(ServletExec.logDir);
        ServletExec.logDir = logDir;
        ServletExec.max_se_backups = max;
        ServletExec.se_log_rollover = rollover;
        ServletExec.servletLogsDir = servletLogsDir;
        Logger.slogMaxBackups = servletMax;
        // The form shows and takes the application log's limit in K bytes; Logger keeps bytes.
        Logger.slogRolloverLimit = servletRollover * 1024;
        Logger.slogBufferLimit = servletBuffer;
        if (moved) {
            ServerLog.open();
            ServletExec.log("Server log opened in " + ServletExec.seLogDirPath);
        }
        if (!seLoggingValues().equals(before)) {
            AdminServlet.seLoggingChanged = true;
        }
    }

    /** A log directory must be named: an empty one would put the logs in the folder the server runs in, or at the root. */
    private static void directory(String dir, String log) {
        if (dir.isEmpty()) {
            throw new IllegalArgumentException("The " + log + " directory is empty.");
        }
    }

    private static String seLoggingValues() {
        return ServletExec.logDir + "\n" + ServletExec.max_se_backups + " " + ServletExec.se_log_rollover + " "
            + ServletExec.servletLogsDir + "\n" + Logger.slogMaxBackups + " " + Logger.slogRolloverLimit + " "
            + Logger.slogBufferLimit;
    }

    /** A form value that could not be kept: the error goes to the server log, the page shows its banner. */
    private static void saveFailed(HttpServletRequest request, Exception e) {
        ServletExec.logException(e);
        request.setAttribute("writeError", Boolean.TRUE);
    }

    /** Shows the View Logs form again, followed by the last entries of the chosen log. */
    private void viewLogEntries(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String logfile = request.getParameter("logfile");
        File file = logfile == null ? null : logFile(logfile.trim());
        int entries;
        try {
            entries = Integer.parseInt(request.getParameter("entries").trim());
        } catch (RuntimeException e) {
            entries = -1;
        }
        request.setAttribute("viewLog", logfile == null ? "" : logfile.trim());
        if (file == null || entries < 0) {
            request.setAttribute("message", file == null ? "<P CLASS=\"errorText\">! Choose a log file.</P>"
                : "<P CLASS=\"errorText\">! Enter the number of entries to display.</P>");
            request.setAttribute("entries", Integer.valueOf(DEFAULT_ENTRIES));
            request.setAttribute("isInclude", Boolean.FALSE);
            AdminServlet.showPage("/admin/displayViewLogsForm.jsp", request, response);
            return;
        }
        request.setAttribute("entries", Integer.valueOf(entries));
        request.setAttribute("isInclude", Boolean.TRUE);
        request.setAttribute("args", new Object[] {Integer.valueOf(entries), logfile.trim()});
        request.setAttribute("lines", lastLines(file, entries));
        request.setAttribute("info", defaultHost());
        response.setContentType("text/html; charset=iso-8859-1");
        include("/admin/displayViewLogsForm.jsp", request, response);
        include("/admin/viewLogEntries.jsp", request, response);
    }

    static void include(String jspPath, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        request.getServletContext().getNamedDispatcher(AdminServlet.pageClassName(jspPath)).include(request, response);
    }

    /** The file of a log name that the View Logs form lists; null for any other name. */
    private static File logFile(String name) {
        if (name.matches("access\\.log(\\.[0-9]+)?")) {
            return new File(ServletExecServer.getSettings().getAccessLogsDir(), name);
        }
        String seLog = ServletExec.seLogFileName;
        if (ServletExec.seLogDirPath != null && (name.equals(seLog) || name.startsWith(seLog + ".")
            && name.substring(seLog.length() + 1).matches("[0-9]+")
            || name.equals(ProductInfo.PRODUCT_NAME + "Native.log"))) {
            return new File(ServletExec.seLogDirPath + name);
        }
        return null;
    }

    /** The last count lines of a file (none when it does not exist). */
    static Vector lastLines(File file, int count) throws IOException {
        ArrayDeque<String> last = new ArrayDeque<String>();
        if (file.isFile() && count > 0) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file),
                StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    if (last.size() == count) {
                        last.removeFirst();
                    }
                    last.addLast(line);
                }
            }
        }
        return new Vector(last);
    }

    /** The virtual servers list's buttons and edit links. */
    private void setServers(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String action = request.getParameter("action");
        if ("Add Server".equals(action)) {
            request.setAttribute("adding", Boolean.TRUE);
            AdminServlet.showPage("/admin/editVirtualServer.jsp", request, response);
            return;
        }
        if ("editServer".equals(action)) {
            request.setAttribute("adding", Boolean.FALSE);
            AdminServlet.showPage("/admin/editVirtualServer.jsp", request, response);
            return;
        }
        if ("Remove Server".equals(action) && request.getParameterValues("remove") != null) {
            for (String name : request.getParameterValues("remove")) {
                String key = name.toLowerCase();
                if (!key.equals("default") && !key.equals("internal")) {
                    ServletExec.serverHosts.remove(key);
                }
            }
        }
        AdminServlet.showPage("/admin/virtualServers.jsp", request, response);
    }

    /** Adds a virtual server under its lower-case name. */
    private void addServer(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String name = param(request, "serverName").toLowerCase();
        String problem = null;
        if (StringHelper.isWhiteSpace(name)) {
            problem = "! Enter a server name.";
        } else if (ServletExec.serverHosts.containsKey(name)) {
            problem = "! The virtual server " + AdminServlet.encodeHTML(name) + " already exists.";
        }
        if (problem != null) {
            request.setAttribute("message", "<P CLASS=\"errorText\">" + problem + "</P>");
            request.setAttribute("adding", Boolean.TRUE);
            AdminServlet.showPage("/admin/editVirtualServer.jsp", request, response);
            return;
        }
        ServerHostInfo host = new ServerHostInfo();
        host.setContextSharing("enabled".equals(request.getParameter("contextSharing")));
        ServletExec.serverHosts.put(name, host);
        AdminServlet.showPage("/admin/virtualServers.jsp", request, response);
    }

    /** Renames a virtual server and sets its context sharing. */
    private void editServer(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String oldName = param(request, "oldServerName").toLowerCase();
        String name = param(request, "serverName").toLowerCase();
        ServerHostInfo host = (ServerHostInfo) ServletExec.serverHosts.get(oldName);
        String problem = null;
        if (host == null) {
            problem = "! There is no virtual server " + AdminServlet.encodeHTML(oldName) + ".";
        } else if (StringHelper.isWhiteSpace(name)) {
            problem = "! Enter a server name.";
        } else if (!name.equals(oldName) && ServletExec.serverHosts.containsKey(name)) {
            problem = "! The virtual server " + AdminServlet.encodeHTML(name) + " already exists.";
        } else if (!name.equals(oldName) && oldName.equals("default")) {
            problem = "! The default virtual server cannot be renamed.";
        }
        if (problem != null) {
            request.setAttribute("message", "<P CLASS=\"errorText\">" + problem + "</P>");
        } else {
            host.setContextSharing("enabled".equals(request.getParameter("contextSharing")));
            ServletExec.serverHosts.remove(oldName);
            ServletExec.serverHosts.put(name, host);
        }
        AdminServlet.showPage("/admin/virtualServers.jsp", request, response);
    }
}
