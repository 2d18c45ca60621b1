// Stand-in for the host servlet container: the data source pages and actions of the server admin.
package com.newatlanta.servletexec;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.newatlanta.servletexec.util.StringHelper;

/**
 * Each configured data source is an instance of its class with its properties set, bound as jdbc/<name> in
 * the naming context that new InitialContext(ServletExec.dsEnv) opens with the host's class loader as
 * context class loader, as the pages look it up; and shared with the deployed applications as
 * java:comp/env/jdbc/<name> (ServletExecServer.share).
 */
class DataSourcesController extends AdminController {
    /** The edit form names the field of each property by this prefix and the property name. */
    private static final String PROPERTY_FIELD = "newatlanta_";

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        if (action.equals("SetDataSources")) {
            setDataSources(request, response);
        } else if (action.equals("AddDataSource")) {
            addDataSource(request, response);
        } else if (action.equals("EditDataSource")) {
            editDataSource(request, response);
        } else {
            return false;
        }
        return true;
    }

    void prepare(String page, HttpServletRequest request) {
        // Opened by its URL, the form edits the named data source, or else adds one.
        if (page.equals("editDataSource.jsp") && request.getAttribute("adding") == null) {
            String name = request.getParameter("dataSourceName");
            request.setAttribute("adding", Boolean.valueOf(name == null || !ServletExec.dataSources.containsKey(name)));
        }
    }

    /** The buttons and links of the list: the empty form, the form of one data source, or removal. */
    private void setDataSources(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String action = request.getParameter("action");
        String name = request.getParameter("dataSourceName");
        if ("Add Data Source".equals(action)) {
            showForm(request, response, true);
            return;
        }
        if ("editDataSource".equals(action)) {
            if (name != null && ServletExec.dataSources.containsKey(name)) {
                showForm(request, response, false);
                return;
            }
            request.setAttribute("message", error("There is no data source named " + name + "."));
        } else if ("Remove".equals(action) && request.getParameterValues("remove") != null) {
            for (String removed : request.getParameterValues("remove")) {
                unbind(removed);
                ServletExec.dataSources.remove(removed);
            }
        }
        AdminServlet.showPage("/admin/dataSources.jsp", request, response);
    }

    private void addDataSource(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String name = request.getParameter("dataSourceName");
        String className = request.getParameter("dataSourceClass");
        String problem = check(name, className, null);
        if (problem != null) {
            // The add form shows the posted values again.
            request.setAttribute("message", error(problem));
            showForm(request, response, true);
            return;
        }
        DataSourceConfig config = new DataSourceConfig();
        config.className = className.trim();
        config.description = request.getParameter("dataSourceDescr");
        ServletExec.dataSources.put(name.trim(), config);
        setUp(name.trim(), config, request);
        AdminServlet.showPage("/admin/dataSources.jsp", request, response);
    }

    /**
     * Changes a data source: name, class, description, and each property whose field differs from what the
     * form showed (an empty field or "<null>" clears it). The properties are kept in the order they were
     * set, and are set again in that order on a new instance. A value the property does not take changes
     * nothing: only a data source that is set up lists its properties on the form to mend it.
     */
    private void editDataSource(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        final String oldName = request.getParameter("oldDataSourceName");
        DataSourceConfig old = oldName == null ? null : (DataSourceConfig) ServletExec.dataSources.get(oldName);
        if (old == null) {
            request.setAttribute("message", error("There is no data source named " + oldName + "."));
            AdminServlet.showPage("/admin/dataSources.jsp", request, response);
            return;
        }
        String name = request.getParameter("dataSourceName");
        String className = request.getParameter("dataSourceClass");
        String problem = check(name, className, oldName);
        if (problem != null) {
            showStoredForm(request, response, oldName, problem);
            return;
        }
        DataSourceConfig config = new DataSourceConfig();
        config.className = className.trim();
        config.description = request.getParameter("dataSourceDescr");
        // The form listed the properties of the old class only.
        if (config.className.equals(old.className)) {
            config.propNames.addAll(old.propNames);
            config.propValues.addAll(old.propValues);
            Object ds = lookup(oldName);
            for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
                String field = (String) e.nextElement();
                if (!field.startsWith(PROPERTY_FIELD)) {
                    continue;
                }
                String property = field.substring(PROPERTY_FIELD.length());
                String value = request.getParameter(field);
                if (value.equals(shownValue(ds, old, property))) {
                    continue;
                }
                int index = config.propNames.indexOf(property);
                if (index >= 0) {
                    config.propNames.removeElementAt(index);
                    config.propValues.removeElementAt(index);
                }
                if (!StringHelper.isWhiteSpace(value) && !value.equals("<null>")) {
                    config.propNames.addElement(property);
                    config.propValues.addElement(value);
                }
            }
            if (ds != null) {
                try {
                    create(config);
                } catch (Exception e) {
                    showStoredForm(request, response, oldName, "The data source was not changed: " + reason(e));
                    return;
                }
            }
        }
        unbind(oldName);
        ServletExec.dataSources.remove(oldName);
        ServletExec.dataSources.put(name.trim(), config);
        setUp(name.trim(), config, request);
        AdminServlet.showPage("/admin/dataSources.jsp", request, response);
    }

    /** What is wrong with a posted name and class, or null; oldName is the name of the data source edited. */
    private static String check(String name, String className, String oldName) {
        if (StringHelper.isWhiteSpace(name)) {
            return "Enter a data source name.";
        }
        if (StringHelper.isWhiteSpace(className)) {
            return "Enter the class of the data source.";
        }
        if (!name.trim().equals(oldName) && ServletExec.dataSources.containsKey(name.trim())) {
            return "A data source named " + name.trim() + " already exists.";
        }
        return null;
    }

    /** The value the edit form showed for a property: the live bean's, else the stored one, else "<null>". */
    private static String shownValue(Object ds, DataSourceConfig config, String property) {
        String value = null;
        try {
            value = BeanUtilities.getProperty(ds, property);
        } catch (Exception e) {
        }
        if (value == null || value.equalsIgnoreCase("null")) {
            int index = config.propNames.indexOf(property);
            value = index < 0 ? null : (String) config.propValues.elementAt(index);
        }
        return value == null || value.equalsIgnoreCase("null") ? "<null>" : value;
    }

    private static void showForm(HttpServletRequest request, HttpServletResponse response, boolean adding)
        throws ServletException, IOException {
        request.setAttribute("adding", Boolean.valueOf(adding));
        AdminServlet.showPage("/admin/editDataSource.jsp", request, response);
    }

    /** The edit form of the data source as it is stored, with what was wrong with the post. */
    private static void showStoredForm(HttpServletRequest request, HttpServletResponse response,
                                       final String name, String problem) throws ServletException, IOException {
        request.setAttribute("message", error(problem));
        showForm(new ParameterRequest(request, "dataSourceName", name), response, false);
    }

    private static String error(String text) {
        return "<P><SPAN CLASS=\"errorText\">" + AdminServlet.encodeHTML(text) + "</SPAN></P>";
    }

    /** The exception, or the one a reflected call threw. */
    private static String reason(Throwable e) {
        return String.valueOf(e instanceof InvocationTargetException ? e.getCause() : e);
    }

    /** A new instance of the data source's class with its properties set, in the order they were set. */
    private static Object create(DataSourceConfig config) throws Exception {
        Object ds = Class.forName(config.className, true, ServletExec.sysClassLoader)
            .getDeclaredConstructor().newInstance();
        for (int i = 0; i < config.propNames.size(); i++) {
            BeanUtilities.setProperty(ds, (String) config.propNames.elementAt(i), (String) config.propValues.elementAt(i));
        }
        return ds;
    }

    /**
     * Sets up an instance of the data source, binds it as jdbc/<name> and shares it. When that fails it stays
     * unbound (the list shows it Unavailable) and the message says why.
     */
    private static void setUp(final String name, DataSourceConfig config, HttpServletRequest request) {
        try {
            final Object ds = create(config);
            naming(new NamingCall() {
                public Object run(Context context) throws Exception {
                    try {
                        context.lookup("jdbc");
                    } catch (NameNotFoundException e) {
                        context.createSubcontext("jdbc");
                    }
                    context.rebind("jdbc/" + name, ds);
                    return null;
                }
            });
            ServletExecServer.share(name, ds);
        } catch (Exception | LinkageError e) {
            request.setAttribute("message", error("The data source " + name + " is unavailable: " + reason(e)));
        }
    }

    private static void unbind(final String name) {
        try {
            naming(new NamingCall() {
                public Object run(Context context) throws Exception {
                    context.unbind("jdbc/" + name);
                    return null;
                }
            });
            ServletExecServer.share(name, null);
        } catch (Exception e) {
            // It was not bound.
        }
    }

    /** The bound data source, or null. */
    private static Object lookup(final String name) {
        try {
            return naming(new NamingCall() {
                public Object run(Context context) throws Exception {
                    return context.lookup("jdbc/" + name);
                }
            });
        } catch (Exception e) {
            return null;
        }
    }

    private interface NamingCall {
        Object run(Context context) throws Exception;
    }

    /** Runs a call on the data sources' naming context with the host's class loader, as the pages do. */
    private static Object naming(NamingCall call) throws Exception {
        ClassLoader saved = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(ServletExec.sysClassLoader);
            return call.run(new InitialContext(ServletExec.dsEnv));
        } finally {
            Thread.currentThread().setContextClassLoader(saved);
        }
    }
}
