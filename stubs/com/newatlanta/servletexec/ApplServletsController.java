// Stand-in for the host servlet container: the per-application pages and actions for servlets, mappings, filters and security.
package com.newatlanta.servletexec;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Container;
import org.apache.catalina.Wrapper;

class ApplServletsController extends AdminController {

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        ApplicationInfo info = (ApplicationInfo) request.getAttribute("applInfo");
        String page;
        if (action.equals("SetServlets")) {
            page = setServlets(info, request);
        } else if (action.equals("AddServlet") || action.equals("EditServlet")) {
            boolean adding = action.equals("AddServlet");
            page = saveServlet(info, request, adding);
            if (page == null) {
                // The edit form looks the servlet up by the servletName parameter: show it under its old name.
                request = new ParameterRequest(request, "servletName", request.getParameter("oldServletName"));
                page = "editServlet.jsp";
            }
        } else if (action.equals("SetMappings")) {
            page = setMappings(info, request);
        } else if (action.equals("EditJspPropertyGroup")) {
            page = editJspPropertyGroup(info, request);
        } else if (action.equals("SetJspPropertyGroup")) {
            page = setJspPropertyGroup(info, request);
        } else if (action.equals("SetFilters")) {
            page = setFilters(info, request);
        } else if (action.equals("AddFilter") || action.equals("EditFilter")) {
            page = saveFilter(info, request, action.equals("AddFilter"));
            if (page == null) {
                request = new ParameterRequest(request, "filterName", request.getParameter("oldFilterName"));
                page = "editFilter.jsp";
            }
        } else if (action.equals("SetFilterMappings")) {
            page = setFilterMappings(info, request);
        } else if (action.equals("EditAccess")) {
            page = editAccess(info, request);
        } else if (action.equals("EditRoles")) {
            page = editRoles(info, request);
        } else if (action.equals("EditConstraint")) {
            page = editConstraint(info, request);
        } else if (action.equals("SetConstraint")) {
            page = setConstraint(info, request);
        } else {
            return false;
        }
        DescriptorWriter.save(info, request);
        AdminServlet.showPage(ApplAdminServlet.PREFIX + "/" + page, request, response);
        return true;
    }

    /** loadedServlets.jsp lists the servlet instances that the deployed context has loaded. */
    void prepare(String page, HttpServletRequest request) {
        if (page.equals("loadedServlets.jsp")) {
            ApplicationInfo info = (ApplicationInfo) request.getAttribute("applInfo");
            info.servlets.clear();
            if (info.context != null) {
                for (Container child : info.context.findChildren()) {
                    Servlet servlet = ((Wrapper) child).getServlet();
                    if (servlet != null) {
                        info.servlets.put(child.getName(), servlet);
                    }
                }
            }
        }
    }

    // ---- servlets and servlet mappings

    private String setServlets(ApplicationInfo info, HttpServletRequest request) {
        String action = param(request, "action");
        if (action.equals("Add Servlet")) {
            request.setAttribute("adding", Boolean.TRUE);
            return "editServlet.jsp";
        }
        if (action.equals("edit")) {
            if (!info.servletsPrefs.containsKey(param(request, "servletName"))) {
                error(request, "There is no servlet named " + param(request, "servletName") + ".");
                return "returnServlets.jsp";
            }
            request.setAttribute("adding", Boolean.FALSE);
            return "editServlet.jsp";
        }
        if (action.equals("Update")) {
            Hashtable orders = new Hashtable();
            for (int k = 0; request.getParameter("servletName" + k) != null; k++) {
                String name = request.getParameter("servletName" + k);
                String order = param(request, "loadOrder" + k);
                try {
                    orders.put(name, Integer.valueOf(order.length() == 0 ? -1 : Integer.parseInt(order)));
                } catch (NumberFormatException e) {
                    error(request, "The load order of " + name + " must be a whole number.");
                    return "returnServlets.jsp";
                }
            }
            for (Enumeration e = orders.keys(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                JSServletConfig config = (JSServletConfig) info.servletsPrefs.get(name);
                if (config != null) {
                    config.loadOrder = ((Integer) orders.get(name)).intValue();
                }
            }
        } else if (action.equals("Remove")) {
            for (String name : values(request, "remove")) {
                info.servletsPrefs.remove(name);
                renameServlet(info, name, null);
            }
        }
        return "returnServlets.jsp";
    }

    /** Adds or changes a servlet; null when the form must be shown again (the message says why). */
    private String saveServlet(ApplicationInfo info, HttpServletRequest request, boolean adding) {
        String name = param(request, "servletName");
        String oldName = adding ? null : param(request, "oldServletName");
        String problem = null;
        if (name.length() == 0) {
            problem = "The servlet name is required.";
        } else if (!name.equals(oldName) && info.servletsPrefs.containsKey(name)) {
            problem = "A servlet named " + name + " already exists.";
        } else if (param(request, "servletClass").length() == 0 && param(request, "jspFile").length() == 0) {
            problem = "Give the servlet class or the JSP file.";
        }
        request.setAttribute("adding", Boolean.valueOf(adding));
        if (problem != null) {
            error(request, problem);
            return adding ? "editServlet.jsp" : null;
        }
        JSServletConfig config = adding ? new JSServletConfig() : (JSServletConfig) info.servletsPrefs.remove(oldName);
        if (config == null) {
            error(request, "There is no servlet named " + oldName + ".");
            return "returnServlets.jsp";
        }
        if (adding) {
            config.loadOrder = -1;
        }
        config.className = nullIfBlank(param(request, "servletClass"));
        config.jspName = nullIfBlank(param(request, "jspFile"));
        config.displayName = nullIfBlank(param(request, "displayName"));
        config.description = nullIfBlank(param(request, "description"));
        config.smallIcon = nullIfBlank(param(request, "smallIcon"));
        config.largeIcon = nullIfBlank(param(request, "largeIcon"));
        config.initArgs = initParams(request);
        config.securityRoles = new Hashtable();
        for (int j = 0; request.getParameter("roleName" + j) != null; j++) {
            String roleName = param(request, "roleName" + j);
            if (roleName.length() > 0) {
                SecurityRoleRef ref = new SecurityRoleRef();
                ref.link = nullIfBlank(param(request, "roleLink" + j));
                ref.description = nullIfBlank(param(request, "roleDescription" + j));
                config.securityRoles.put(roleName, ref);
            }
        }
        info.servletsPrefs.put(name, config);
        if (!adding && !name.equals(oldName)) {
            renameServlet(info, oldName, name);
        }
        return "returnServlets.jsp";
    }

    /** Points the servlet and filter mappings of a servlet at its new name; a null name drops them. */
    private static void renameServlet(ApplicationInfo info, String oldName, String newName) {
        for (Vector mappings : new Vector[] {info.exactAliases, info.prefixAliases, info.suffixAliases}) {
            for (int i = mappings.size() - 1; i >= 0; i--) {
                ServletMapping mapping = (ServletMapping) mappings.elementAt(i);
                if (oldName.equals(mapping.servletName)) {
                    if (newName == null) {
                        mappings.removeElementAt(i);
                    } else {
                        mapping.servletName = newName;
                    }
                }
            }
        }
        if (oldName.equals(info.defaultServlet)) {
            info.defaultServlet = newName;
        }
        for (int i = info.filterMappingVec.size() - 1; i >= 0; i--) {
            FilterMapping mapping = (FilterMapping) info.filterMappingVec.elementAt(i);
            if (oldName.equals(mapping.servletName)) {
                if (newName == null) {
                    info.filterMappingVec.removeElementAt(i);
                } else {
                    mapping.servletName = newName;
                }
            }
        }
    }

    /** The posted rows replace the mappings of the descriptor; a blank row is left out. */
    private String setMappings(ApplicationInfo info, HttpServletRequest request) {
        Vector<String> patterns = values(request, "urlPattern");
        Vector<String> names = values(request, "servletName");
        for (int i = 0; i < patterns.size() && i < names.size(); i++) {
            String pattern = patterns.elementAt(i).trim();
            String name = names.elementAt(i).trim();
            String problem = null;
            if (pattern.length() == 0 && name.length() > 0) {
                problem = "The URL pattern for servlet " + name + " is required.";
            } else if (pattern.length() > 0 && name.length() == 0) {
                problem = "The servlet name for URL pattern " + pattern + " is required.";
            } else if (name.length() > 0 && !info.servletsPrefs.containsKey(name)) {
                problem = "There is no servlet named " + name + ".";
            }
            if (problem != null) {
                error(request, problem);
                return "servletMappings.jsp";
            }
        }
        for (Vector mappings : new Vector[] {info.exactAliases, info.prefixAliases, info.suffixAliases}) {
            for (int i = mappings.size() - 1; i >= 0; i--) {
                if (!((ServletMapping) mappings.elementAt(i)).isImplicitOrJspPrpGrp()) {
                    mappings.removeElementAt(i);
                }
            }
        }
        info.defaultServlet = null;
        for (int i = 0; i < patterns.size() && i < names.size(); i++) {
            if (patterns.elementAt(i).trim().length() > 0) {
                DescriptorReader.addServletMapping(info, names.elementAt(i).trim(), patterns.elementAt(i).trim());
            }
        }
        return "servletMappings.jsp";
    }

    // ---- JSP property groups

    private String editJspPropertyGroup(ApplicationInfo info, HttpServletRequest request) {
        String action = param(request, "action");
        Vector groups = info.getJspPropertyGroups();
        if (action.equals("Remove")) {
            removeIndexes(groups, values(request, "remove"));
            return "jspPropertyGroups.jsp";
        }
        if (action.equals("edit") && index(param(request, "Name"), groups) < 0) {
            error(request, "There is no such JSP property group.");
            return "jspPropertyGroups.jsp";
        }
        if (!action.equals("edit") && !action.equals("Add JSP Property Group")) {
            return "jspPropertyGroups.jsp";
        }
        request.setAttribute("reqNAaction", action);
        request.setAttribute("grpName", param(request, "Name"));
        request.setAttribute("grps", groups);
        return "editJspPropertyGroups.jsp";
    }

    /** Saves the group of the form (index -1: a new one) and shows it again. */
    private String setJspPropertyGroup(ApplicationInfo info, HttpServletRequest request) {
        Vector groups = info.getJspPropertyGroups();
        String selector = param(request, "jspPropGrp");
        int index = selector.endsWith(":-1") ? -1 : index(selector, groups);
        if (index < 0 && !selector.endsWith(":-1")) {
            error(request, "There is no such JSP property group.");
            return "jspPropertyGroups.jsp";
        }
        request.setAttribute("grps", groups);
        Vector urlPatterns = nonBlank(values(request, "urlPattern"));
        if (urlPatterns.isEmpty()) {
            error(request, "A JSP property group needs at least one URL pattern.");
            request.setAttribute("reqNAaction", index < 0 ? "Add JSP Property Group" : "edit");
            request.setAttribute("grpName", "jspPropGrp:" + index);
            return "editJspPropertyGroups.jsp";
        }
        JspPropertyGroup grp = index < 0 ? new JspPropertyGroup() : (JspPropertyGroup) groups.elementAt(index);
        grp.smallIcon = nullIfBlank(param(request, "smallIcon"));
        grp.largeIcon = nullIfBlank(param(request, "largeIcon"));
        grp.displayName = nullIfBlank(param(request, "displayName"));
        grp.description = nullIfBlank(param(request, "description"));
        grp.elIgnored = param(request, "elignored").equals("true");
        grp.scriptingInvalid = param(request, "scriptinginvalid").equals("true");
        grp.deferredSyntaxAllowedAsLiteral = param(request, "deferredsyntaxallowedasstringliteral").equals("true");
        grp.trimDirectiveWhitespaces = param(request, "trimdirectivewhitespaces").equals("true");
        grp.pageEncoding = nullIfBlank(param(request, "pageencoding"));
        grp.isXmlString = nullIfBlank(param(request, "isxml"));
        grp.urlPatterns = urlPatterns;
        grp.includePreludes = nonBlank(values(request, "includePrelude"));
        grp.includeCodas = nonBlank(values(request, "includeCoda"));
        if (index < 0) {
            groups.addElement(grp);
            index = groups.size() - 1;
        }
        request.setAttribute("reqNAaction", "Submit");
        request.setAttribute("jspPropGrp", "jspPropGrp:" + index);
        return "editJspPropertyGroups.jsp";
    }

    // ---- filters and filter mappings

    private String setFilters(ApplicationInfo info, HttpServletRequest request) {
        String action = param(request, "action");
        if (action.equals("Add Filter")) {
            request.setAttribute("adding", Boolean.TRUE);
            return "editFilter.jsp";
        }
        if (action.equals("edit")) {
            if (!info.filters.containsKey(param(request, "filterName"))) {
                error(request, "There is no filter named " + param(request, "filterName") + ".");
                return "filters.jsp";
            }
            request.setAttribute("adding", Boolean.FALSE);
            return "editFilter.jsp";
        }
        if (action.equals("Remove")) {
            for (String name : values(request, "remove")) {
                info.filters.remove(name);
                info.orderedFilterNames.removeElement(name);
                renameFilter(info, name, null);
            }
        }
        return "filters.jsp";
    }

    /** Adds or changes a filter; null when the edit form must be shown again (the message says why). */
    private String saveFilter(ApplicationInfo info, HttpServletRequest request, boolean adding) {
        String name = param(request, "filterName");
        String oldName = adding ? null : param(request, "oldFilterName");
        String problem = null;
        if (name.length() == 0) {
            problem = "The filter name is required.";
        } else if (!name.equals(oldName) && info.filters.containsKey(name)) {
            problem = "A filter named " + name + " already exists.";
        } else if (param(request, "filterClass").length() == 0) {
            problem = "The filter class is required.";
        }
        request.setAttribute("adding", Boolean.valueOf(adding));
        if (problem != null) {
            error(request, problem);
            return adding ? "editFilter.jsp" : null;
        }
        FilterInfo filter = adding ? new FilterInfo() : (FilterInfo) info.filters.remove(oldName);
        if (filter == null) {
            error(request, "There is no filter named " + oldName + ".");
            return "filters.jsp";
        }
        filter.filterClass = param(request, "filterClass");
        filter.displayName = nullIfBlank(param(request, "displayName"));
        filter.description = nullIfBlank(param(request, "description"));
        filter.smallIcon = nullIfBlank(param(request, "smallIcon"));
        filter.largeIcon = nullIfBlank(param(request, "largeIcon"));
        filter.initParams = initParams(request);
        info.filters.put(name, filter);
        if (adding) {
            info.orderedFilterNames.addElement(name);
        } else if (!name.equals(oldName)) {
            info.orderedFilterNames.setElementAt(name, info.orderedFilterNames.indexOf(oldName));
            renameFilter(info, oldName, name);
        }
        return "filters.jsp";
    }

    /** Points the mappings of a filter at its new name; a null name drops them. */
    private static void renameFilter(ApplicationInfo info, String oldName, String newName) {
        for (int i = info.filterMappingVec.size() - 1; i >= 0; i--) {
            FilterMapping mapping = (FilterMapping) info.filterMappingVec.elementAt(i);
            if (oldName.equals(mapping.filterName)) {
                if (newName == null) {
                    info.filterMappingVec.removeElementAt(i);
                } else {
                    mapping.filterName = newName;
                }
            }
        }
    }

    /**
     * The rows of the form replace the filter mappings. Every row's dispatcher boxes share one name, so
     * the rows are taken from the posted fields in their order: a urlPattern or servletName starts a row,
     * the filterName and dispatchers that follow belong to it.
     */
    private String setFilterMappings(ApplicationInfo info, HttpServletRequest request) throws IOException {
        Vector rows = new Vector();
        FilterMapping row = null;
        for (Object field : orderedFields(request)) {
            String name = ((String[]) field)[0];
            String value = ((String[]) field)[1].trim();
            if (name.equals("urlPattern") || name.equals("servletName")) {
                row = new FilterMapping();
                row.filterName = "";
                if (name.equals("urlPattern")) {
                    row.urlPattern = value;
                } else {
                    row.servletName = value;
                }
                rows.addElement(row);
            } else if (row != null && name.equals("filterName")) {
                row.filterName = value;
            } else if (row != null && name.equals("dispatchers")) {
                row.dispatchers |= FilterMapping.dispatcherBit(value);
            }
        }
        for (int i = rows.size() - 1; i >= 0; i--) {
            FilterMapping mapping = (FilterMapping) rows.elementAt(i);
            String target = mapping.isUrlMapping() ? mapping.urlPattern : mapping.servletName;
            String problem = null;
            if (target.length() == 0 && mapping.filterName.length() == 0) {
                rows.removeElementAt(i);
            } else if (target.length() == 0) {
                problem = "The mapping of filter " + mapping.filterName + " needs a URL pattern or a servlet name.";
            } else if (mapping.filterName.length() == 0) {
                problem = "The filter name for " + target + " is required.";
            } else if (!info.filters.containsKey(mapping.filterName)) {
                problem = "There is no filter named " + mapping.filterName + ".";
            }
            if (problem != null) {
                error(request, problem);
                return "filterMappings.jsp";
            }
        }
        info.filterMappingVec.clear();
        info.filterMappingVec.addAll(rows);
        return "filterMappings.jsp";
    }

    // ---- security

    private String editAccess(ApplicationInfo info, HttpServletRequest request) {
        String method = nullIfBlank(param(request, "AUTHMETHOD"));
        if ("FORM".equals(method) && (param(request, "login").length() == 0 || param(request, "error").length() == 0)) {
            error(request, "FORM authentication needs a login form and an error page.");
            return "accessControl.jsp";
        }
        info.authMethod = method;
        info.realmName = nullIfBlank(param(request, "realm"));
        info.formLoginPage = nullIfBlank(param(request, "login"));
        info.formErrorPage = nullIfBlank(param(request, "error"));
        return "accessControl.jsp";
    }

    /** The posted name/description rows replace the roles; a row whose name is cleared drops the role. */
    private String editRoles(ApplicationInfo info, HttpServletRequest request) {
        Vector<String> names = values(request, "rolename");
        Vector<String> descriptions = values(request, "roledesc");
        Hashtable roles = new Hashtable();
        for (int i = 0; i < names.size(); i++) {
            String name = names.elementAt(i).trim();
            String description = i < descriptions.size() ? descriptions.elementAt(i).trim() : "";
            if (name.length() == 0) {
                if (description.length() > 0) {
                    error(request, "The role name for the description " + description + " is required.");
                    return "roles.jsp";
                }
                continue;
            }
            SecurityRole role = new SecurityRole(name, nullIfBlank(description));
            SecurityRole old = (SecurityRole) info.securityRoles.get(name);
            if (old != null) {
                role.setGroupString(old.getGroupString());
            }
            roles.put(name, role);
        }
        info.securityRoles.clear();
        info.securityRoles.putAll(roles);
        return "roles.jsp";
    }

    private String editConstraint(ApplicationInfo info, HttpServletRequest request) {
        String action = param(request, "action");
        Vector constraints = info.getSecurityConstraints();
        if (action.equals("Remove")) {
            removeIndexes(constraints, values(request, "remove"));
            return "constraints.jsp";
        }
        if (action.equals("edit") && index(param(request, "Name"), constraints) < 0) {
            error(request, "There is no such security constraint.");
            return "constraints.jsp";
        }
        if (!action.equals("edit") && !action.equals("Add Constraint")) {
            return "constraints.jsp";
        }
        request.setAttribute("NAaction", action);
        request.setAttribute("sCname", param(request, "Name"));
        request.setAttribute("sCs", constraints);
        return "editSecurityConstraint.jsp";
    }

    /** Saves the constraint of the form (index -1: a new one) and shows it again. */
    private String setConstraint(ApplicationInfo info, HttpServletRequest request) {
        Vector constraints = info.getSecurityConstraints();
        String selector = param(request, "SConstraint");
        int index = selector.endsWith(":-1") ? -1 : index(selector, constraints);
        if (index < 0 && !selector.endsWith(":-1")) {
            error(request, "There is no such security constraint.");
            return "constraints.jsp";
        }
        request.setAttribute("sCs", constraints);
        Vector collections = new Vector();
        String problem = null;
        for (int n = 0; request.getParameter("RCnameSC" + n) != null; n++) {
            WebResourceCollection wrc = new WebResourceCollection();
            wrc.name = param(request, "RCnameSC" + n);
            wrc.description = nullIfBlank(param(request, "RCdescSC" + n));
            wrc.urlPatterns = nonBlank(split(values(request, "RCurlsSC" + n)));
            // The method boxes and the custom methods box share one name; the custom box holds a comma list.
            for (Object method : nonBlank(split(values(request, "RCmethodsSC" + n)))) {
                if (!wrc.httpMethods.contains(method)) {
                    wrc.httpMethods.addElement(method);
                }
            }
            if (wrc.name.length() == 0 && wrc.urlPatterns.isEmpty()) {
                continue;
            }
            if (wrc.name.length() == 0) {
                problem = "Each web resource collection needs a name.";
            } else if (wrc.urlPatterns.isEmpty()) {
                problem = "The web resource collection " + wrc.name + " needs a URL pattern.";
            }
            collections.addElement(wrc);
        }
        if (problem == null && collections.isEmpty()) {
            problem = "A security constraint needs at least one web resource collection.";
        }
        if (problem != null) {
            error(request, problem);
            request.setAttribute("NAaction", index < 0 ? "Add Constraint" : "edit");
            request.setAttribute("sCname", "constraint:" + index);
            return "editSecurityConstraint.jsp";
        }
        SecurityConstraint sc = index < 0 ? new SecurityConstraint() : (SecurityConstraint) constraints.elementAt(index);
        sc.name = nullIfBlank(param(request, "SCname"));
        sc.webResourceCollections = collections;
        // "null" stands for no auth-constraint (unauthenticated access); no role at all denies every request.
        Vector roles = values(request, "SCroles");
        if (roles.contains("null")) {
            sc.authConstraint = null;
        } else {
            sc.authConstraint = new AuthConstraint();
            sc.authConstraint.roleNames = roles;
            sc.authConstraint.description = nullIfBlank(param(request, "SCdesc"));
        }
        // The add form names the radio group UDCtype, the edit form UDCtype<index>.
        String guarantee = request.getParameter("UDCtype") != null ? param(request, "UDCtype")
            : param(request, "UDCtype" + index);
        String udcDescription = nullIfBlank(param(request, "UDCdesc"));
        if ((guarantee.length() == 0 || guarantee.equals("NONE")) && udcDescription == null) {
            sc.userDataConstraint = null;
        } else {
            sc.userDataConstraint = new UserDataConstraint();
            sc.userDataConstraint.transportGuarantee = guarantee.length() == 0 ? "NONE" : guarantee;
            sc.userDataConstraint.description = udcDescription;
        }
        if (index < 0) {
            constraints.addElement(sc);
            index = constraints.size() - 1;
        }
        request.setAttribute("NAaction", "Submit");
        request.setAttribute("SConstraint", "SConstraint:" + index);
        return "editSecurityConstraint.jsp";
    }

    // ---- helpers

    /** Shows a problem with the posted form in the page's message line. */
    private static void error(HttpServletRequest request, String text) {
        request.setAttribute("message", "<P><SPAN CLASS=\"errorText\">! ERROR - " + AdminServlet.encodeHTML(text)
            + "</SPAN></P>");
    }

    /** The comma-separated parts of the values. */
    private static Vector split(Vector<String> values) {
        Vector parts = new Vector();
        for (String value : values) {
            Collections.addAll(parts, value.split(","));
        }
        return parts;
    }

    /** The index after the colon of a selector such as "constraint:2"; -1 when it names no element. */
    private static int index(String selector, Vector elements) {
        try {
            int index = Integer.parseInt(selector.substring(selector.indexOf(':') + 1));
            return index < elements.size() ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Removes the elements that selectors such as "constraint:2" name. */
    private static void removeIndexes(Vector elements, Vector<String> selectors) {
        Vector indexes = new Vector();
        for (String selector : selectors) {
            int index = index(selector, elements);
            if (index >= 0 && !indexes.contains(index)) {
                indexes.addElement(index);
            }
        }
        Collections.sort(indexes, Collections.reverseOrder());
        for (Object index : indexes) {
            elements.removeElementAt(((Integer) index).intValue());
        }
    }

    /** The init-param rows argName<i>, argValue<i>, argDescription<i> of a servlet or filter form. */
    private static Hashtable initParams(HttpServletRequest request) {
        Hashtable params = new Hashtable();
        for (int i = 0; request.getParameter("argName" + i) != null; i++) {
            InitParam param = new InitParam();
            param.name = param(request, "argName" + i);
            param.valueOrig = param(request, "argValue" + i);
            param.description = nullIfBlank(param(request, "argDescription" + i));
            if (param.name.length() > 0) {
                params.put(param.name, param);
            }
        }
        return params;
    }

    /** The fields of a posted form as name/value pairs, in the order the browser sent them. */
    private static Vector orderedFields(HttpServletRequest request) throws IOException {
        String charset = request.getCharacterEncoding() == null ? "ISO-8859-1" : request.getCharacterEncoding();
        StringBuilder body = new StringBuilder();
        BufferedReader reader = request.getReader();
        for (int c = reader.read(); c >= 0; c = reader.read()) {
            body.append((char) c);
        }
        Vector fields = new Vector();
        for (String pair : body.toString().split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.addElement(new String[] {URLDecoder.decode(pair.substring(0, equals), charset),
                    URLDecoder.decode(pair.substring(equals + 1), charset)});
            }
        }
        return fields;
    }
}
