// Stand-in for the host servlet container: the per-application pages and actions for the application's settings.
package com.newatlanta.servletexec;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.newatlanta.servletexec.session.SESessionManagerConfiguration;
import com.newatlanta.servletexec.util.StringHelper;

class ApplSettingsController extends AdminController {

    void prepare(String page, HttpServletRequest request) {
        if (page.equals("options.jsp")) {
            // the icon previews are paths of the administered application
            request.setAttribute("cp", ((ApplicationInfo) request.getAttribute("applInfo")).getContextPath());
        }
    }

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        ApplicationInfo info = (ApplicationInfo) request.getAttribute("applInfo");
        String page;
        switch (action) {
            case "SetOptions": page = setOptions(info, request); break;
            case "SetInitParams": page = setInitParams(info, request); break;
            case "SetWelcomeFiles": page = setWelcomeFiles(info, request); break;
            case "SetSessionConfiguration": page = setSessionConfiguration(info, request); break;
            case "SetMimeMappings": page = setMimeMappings(info, request); break;
            case "SetErrorPages": page = setErrorPages(info, request); break;
            case "SetTagLibs": page = setTagLibs(info, request); break;
            case "AddTagLib": case "EditTagLib": page = saveTagLib(info, action, request); break;
            case "SetExternalLibs": page = setExternalLibs(info, request); break;
            case "SetListeners": page = setListeners(info, request); break;
            case "SetEnvEntry": page = setEnvEntry(info, request); break;
            case "AddEnvEntry": case "EditEnvEntry": page = saveEnvEntry(info, action, request); break;
            case "SetEjbRef": page = setEjbRef(info, request); break;
            case "AddEjbRef": case "EditEjbRef": page = saveEjbRef(info, action, request); break;
            case "ViewLogEntries": viewLogEntries(info, request, response); return true;
            default: return false;
        }
        // a form shown again for the entry it was opened with (see editedAgain)
        HttpServletRequest shown = (HttpServletRequest) request.getAttribute("shownRequest");
        DescriptorWriter.save(info, request);
        prepare(page, request);
        AdminServlet.showPage(ApplAdminServlet.PREFIX + "/" + page, shown == null ? request : shown, response);
        return true;
    }

    private String setOptions(ApplicationInfo info, HttpServletRequest request) {
        info.smallIcon = nullIfBlank(request.getParameter("smallIcon"));
        info.largeIcon = nullIfBlank(request.getParameter("largeIcon"));
        info.displayName = nullIfBlank(request.getParameter("displayName"));
        info.description = nullIfBlank(request.getParameter("description"));
        return "options.jsp";
    }

    /** The rows of name, value and description; a row with no name is left out. */
    private String setInitParams(ApplicationInfo info, HttpServletRequest request) {
        Vector<String> names = values(request, "paramName");
        Vector<String> paramValues = values(request, "paramValue");
        Vector<String> descriptions = values(request, "paramDescription");
        Hashtable params = new Hashtable();
        for (int i = 0; i < names.size(); i++) {
            if (StringHelper.isWhiteSpace(names.elementAt(i))) {
                notSaved(request, at(paramValues, i), "A parameter needs a name");
                continue;
            }
            InitParam param = new InitParam();
            param.name = names.elementAt(i).trim();
            param.valueOrig = at(paramValues, i) == null ? "" : at(paramValues, i).trim();
            param.description = nullIfBlank(at(descriptions, i));
            params.put(param.name, param);
        }
        info.contextParams = params;
        return "initParams.jsp";
    }

    private String setWelcomeFiles(ApplicationInfo info, HttpServletRequest request) {
        info.welcomeFiles = nonBlank(values(request, "welcomeFile"));
        return "welcomeFiles.jsp";
    }

    /** Sets what the form holds (it shows more fields when extensions are enabled); times in ms. */
    private String setSessionConfiguration(ApplicationInfo info, HttpServletRequest request) {
        SESessionManagerConfiguration config =
            (SESessionManagerConfiguration) info.getSessionManagerWrapper().getConfiguration();
        Integer timeout, maxResidents, maxSessions, swapInterval, invalidationInterval, cookieMaxAge;
        try {
            timeout = number(request, "sessionTimeout", "Session Timeout");
            maxResidents = number(request, "maxresidents", "Maximum Residents");
            maxSessions = number(request, "maxsessions", "Maximum Sessions");
            swapInterval = number(request, "swapinterval", "Swap Interval");
            invalidationInterval = number(request, "inavalidationinterval", "Invalidation Interval");
            cookieMaxAge = number(request, "cookiemaxage", "Cookie Maximum Age");
        } catch (NumberFormatException e) {
            message(request, e.getMessage() + " must be a whole number; nothing was saved.");
            return "sessionConfig.jsp";
        }
        if (timeout != null) {
            config.sessionTimeout = timeout.intValue() * 60000;
            if (info.context != null) {
                info.context.setSessionTimeout(timeout.intValue());
            }
        }
        if (maxResidents != null) config.maxResidents = maxResidents.intValue();
        if (maxSessions != null) config.maxSessions = maxSessions.intValue();
        if (swapInterval != null) config.swapInterval = swapInterval.intValue() * 1000;
        if (invalidationInterval != null) config.invalidationInterval = invalidationInterval.intValue() * 1000;
        if (cookieMaxAge != null) config.cookieMaxAge = cookieMaxAge.intValue();
        config.sessionsEnabled = flag(request, "sessiontracking", config.sessionsEnabled);
        config.urlRewritingEnabled = flag(request, "urlrewriting", config.urlRewritingEnabled);
        config.protSwitchRewriteEnabled = flag(request, "protswitchrewriting", config.protSwitchRewriteEnabled);
        config.cookiesEnabled = flag(request, "cookies", config.cookiesEnabled);
        config.persistenceEnabled = flag(request, "persistence", config.persistenceEnabled);
        config.cookieSecureEnabled = flag(request, "cookiesecure", config.cookieSecureEnabled);
        config.swapDirectoryName = text(request, "swapdirectory", config.swapDirectoryName);
        config.urlSessionIdPrefix = text(request, "urlSessionIdPrefix", config.urlSessionIdPrefix);
        config.cookieName = text(request, "cookiename", config.cookieName);
        config.cookieComment = text(request, "cookiecomment", config.cookieComment);
        config.cookieDomain = text(request, "cookiedomain", config.cookieDomain);
        config.cookiePath = text(request, "cookiepath", config.cookiePath);
        return "sessionConfig.jsp";
    }

    private String setMimeMappings(ApplicationInfo info, HttpServletRequest request) {
        Vector<String> extensions = values(request, "extension");
        Vector<String> types = values(request, "mimeType");
        Hashtable mappings = new Hashtable();
        for (int i = 0; i < extensions.size(); i++) {
            String extension = extensions.elementAt(i);
            if (StringHelper.isWhiteSpace(extension) || StringHelper.isWhiteSpace(at(types, i))) {
                notSaved(request, StringHelper.isWhiteSpace(extension) ? at(types, i) : extension,
                    "A MIME mapping needs an extension and a MIME type");
                continue;
            }
            mappings.put(extension.trim(), at(types, i).trim());
        }
        info.mimeMapping = mappings;
        return "mimeMappings.jsp";
    }

    /** The location fields come in page order: those of the code rows, then those of the exception rows. */
    private String setErrorPages(ApplicationInfo info, HttpServletRequest request) {
        Vector<String> codes = values(request, "errorCode");
        Vector<String> exceptions = values(request, "exception");
        Vector<String> locations = values(request, "location");
        Vector codeVec = new Vector(), codePages = new Vector(), exceptionVec = new Vector(), exceptionPages = new Vector();
        for (int i = 0; i < codes.size() + exceptions.size(); i++) {
            String key = i < codes.size() ? codes.elementAt(i) : exceptions.elementAt(i - codes.size());
            String location = at(locations, i);
            if (StringHelper.isWhiteSpace(key) || StringHelper.isWhiteSpace(location)) {
                notSaved(request, StringHelper.isWhiteSpace(key) ? location : key, "An error page needs "
                    + (i < codes.size() ? "an error code" : "an exception") + " and a location");
                continue;
            }
            (i < codes.size() ? codeVec : exceptionVec).addElement(key.trim());
            (i < codes.size() ? codePages : exceptionPages).addElement(location.trim());
        }
        info.errorCode = codeVec;
        info.errorPageForCode = codePages;
        info.errorException = exceptionVec;
        info.errorPageForException = exceptionPages;
        return "errorPages.jsp";
    }

    /**
     * A list page's buttons: Add or the edit link show the form (adding or not); Remove takes the ticked
     * entries out of the table; then the list again.
     */
    private String listAction(HttpServletRequest request, Hashtable table, String add, String edit, String form,
                              String list) {
        String action = String.valueOf(request.getParameter("action"));
        if (action.equals(add) || action.equals(edit)) {
            request.setAttribute("adding", Boolean.valueOf(action.equals(add)));
            return form;
        }
        if (action.equals("Remove")) {
            for (String key : values(request, "remove")) {
                table.remove(key);
            }
        }
        return list;
    }

    private String setTagLibs(ApplicationInfo info, HttpServletRequest request) {
        return listAction(request, info.getTagLibs(), "Add TagLib", "editTagLib", "editTagLibs.jsp", "tagLibs.jsp");
    }

    private String saveTagLib(ApplicationInfo info, String action, HttpServletRequest request) {
        String uri = request.getParameter("tagLibURI");
        String location = request.getParameter("location");
        if (StringHelper.isWhiteSpace(uri) || StringHelper.isWhiteSpace(location)) {
            message(request, "A tag library needs a URI and a location.");
            return editedAgain(request, action.equals("AddTagLib"), "tagLibURI", "oldTagLibURI", "editTagLibs.jsp");
        }
        if (action.equals("EditTagLib")) {
            info.getTagLibs().remove(String.valueOf(request.getParameter("oldTagLibURI")));
        }
        info.getTagLibs().put(uri.trim(), location.trim());
        return "tagLibs.jsp";
    }

    private String setExternalLibs(ApplicationInfo info, HttpServletRequest request) {
        info.externalLibs = nonBlank(values(request, "externalLib"));
        info.anyExternalLibsExist = !info.externalLibs.isEmpty();
        return "externalLibs.jsp";
    }

    private String setListeners(ApplicationInfo info, HttpServletRequest request) {
        info.listenerClasses = nonBlank(values(request, "listener"));
        return "listeners.jsp";
    }

    private String setEnvEntry(ApplicationInfo info, HttpServletRequest request) {
        return listAction(request, info.getEnvEntry(), "Add Environment Entry", "EditEnvEntry", "editEnvEntry.jsp", "envEntries.jsp");
    }

    private String saveEnvEntry(ApplicationInfo info, String action, HttpServletRequest request) {
        String name = request.getParameter("entryName");
        if (StringHelper.isWhiteSpace(name)) {
            message(request, "An environment entry needs a name.");
            return editedAgain(request, action.equals("AddEnvEntry"), "entryName", "oldentryName", "editEnvEntry.jsp");
        }
        if (action.equals("EditEnvEntry")) {
            info.getEnvEntry().remove(String.valueOf(request.getParameter("oldentryName")));
        }
        EnvEntry entry = new EnvEntry();
        entry.value = nullIfBlank(request.getParameter("value"));
        entry.type = nullIfBlank(request.getParameter("type"));
        entry.description = nullIfBlank(request.getParameter("description"));
        info.getEnvEntry().put(name.trim(), entry);
        return "envEntries.jsp";
    }

    private String setEjbRef(ApplicationInfo info, HttpServletRequest request) {
        return listAction(request, info.getEjbRef(), "Add EJB Reference", "EditEjbRef", "editEjbRef.jsp", "ejbReferences.jsp");
    }

    private String saveEjbRef(ApplicationInfo info, String action, HttpServletRequest request) {
        String name = request.getParameter("refName");
        if (StringHelper.isWhiteSpace(name)) {
            message(request, "An EJB reference needs a name.");
            return editedAgain(request, action.equals("AddEjbRef"), "refName", "oldrefName", "editEjbRef.jsp");
        }
        if (action.equals("EditEjbRef")) {
            info.getEjbRef().remove(String.valueOf(request.getParameter("oldrefName")));
        }
        EjbRef ref = new EjbRef();
        ref.type = nullIfBlank(request.getParameter("type"));
        ref.home = nullIfBlank(request.getParameter("home"));
        ref.remote = nullIfBlank(request.getParameter("remote"));
        ref.link = nullIfBlank(request.getParameter("link"));
        ref.description = nullIfBlank(request.getParameter("description"));
        info.getEjbRef().put(name.trim(), ref);
        return "ejbReferences.jsp";
    }

    /**
     * The add or edit form again. Adding, it shows what was posted; editing, the entry it was opened with,
     * so the page is given a request whose name parameter is the old name again.
     */
    private static String editedAgain(HttpServletRequest request, boolean adding, String nameParam,
                                      String oldNameParam, String page) {
        request.setAttribute("adding", Boolean.valueOf(adding));
        if (!adding) {
            request.setAttribute("shownRequest",
                new ParameterRequest(request, nameParam, request.getParameter(oldNameParam)));
        }
        return page;
    }

    /** The chosen log (Servlet.log or a numbered rotation), its last entries under the form. */
    private void viewLogEntries(ApplicationInfo info, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String logFile = request.getParameter("logfile");
        int entries;
        try {
            entries = Integer.parseInt(String.valueOf(request.getParameter("entries")).trim());
        } catch (NumberFormatException e) {
            entries = 0;
        }
        if (logFile == null || !logFile.matches("Servlet\\.log(\\.[0-9]+)?") || entries <= 0) {
            message(request, entries <= 0 ? "Enter the number of entries to display." : "Choose a log file to view.");
            AdminServlet.showPage(ApplAdminServlet.PREFIX + "/DisplayViewLogsForm.jsp", request, response);
            return;
        }
        File file = new File(info.logger.slogName + logFile.substring("Servlet.log".length()));
        request.setAttribute("entries", Integer.valueOf(entries));
        request.setAttribute("viewLog", logFile);
        request.setAttribute("isInclude", Boolean.TRUE);
        request.setAttribute("args", new Object[] {Integer.valueOf(entries), logFile});
        request.setAttribute("lines", WebServerController.lastLines(file, entries));
        // the form, then the entries, which close the form's markup
        response.setContentType("text/html; charset=iso-8859-1");
        WebServerController.include(ApplAdminServlet.PREFIX + "/DisplayViewLogsForm.jsp", request, response);
        WebServerController.include(ApplAdminServlet.PREFIX + "/viewLogEntries.jsp", request, response);
    }

    private static void message(HttpServletRequest request, String text) {
        request.setAttribute("message", "<P CLASS=\"errorText\">! " + AdminServlet.encodeHTML(text) + "</P>");
    }

    /** A row left out for lack of its key: said only when the row holds something else (not the blank row). */
    private static void notSaved(HttpServletRequest request, String other, String what) {
        if (!StringHelper.isWhiteSpace(other)) {
            message(request, what + "; the row with " + other.trim() + " was not saved.");
        }
    }

    private static Integer number(HttpServletRequest request, String name, String label) {
        String value = request.getParameter(name);
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new NumberFormatException(label);
        }
    }

    private static boolean flag(HttpServletRequest request, String name, boolean current) {
        String value = request.getParameter(name);
        return value == null ? current : value.equals("true");
    }

    private static String text(HttpServletRequest request, String name, String current) {
        String value = request.getParameter(name);
        return value == null ? current : value.trim();
    }

    private static String at(Vector<String> values, int i) {
        return i < values.size() ? values.elementAt(i) : null;
    }
}
