// Stand-in for the host servlet container: the users, roles and role mapping pages and actions of the server admin.
package com.newatlanta.servletexec;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class UsersController extends AdminController {
    /** Session attribute: the list page (userMgt.jsp or roleMgt.jsp) shown last, where a saved form returns. */
    private static final String LIST = "setRole-list";

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        if (action.equals("SetRole")) {
            setRole(request, response);
        } else if (action.equals("SetMappings")) {
            setMappings(request);
            AdminServlet.showPage("/admin/roleMappings.jsp", request, response);
        } else {
            return false;
        }
        return true;
    }

    void prepare(String page, HttpServletRequest request) {
        if (page.equals("userMgt.jsp") || page.equals("roleMgt.jsp")) {
            request.getSession().setAttribute(LIST, page);
        }
    }

    /** The buttons and links of the users and roles pages, and the posts of the user and role forms. */
    private void setRole(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String action = String.valueOf(request.getParameter("action"));
        String type = request.getParameter("Type");
        String name = request.getParameter("Name");
        if (action.equals("New User")) {
            showUserForm(null, "", new Vector(), null, request, response);
        } else if (action.equals("New Role")) {
            showRoleForm(null, "", new Vector(), null, request, response);
        } else if (action.equals("EditUser") && ServletExec.Users.get(name) != null) {
            SecurityUser user = (SecurityUser) ServletExec.Users.get(name);
            showUserForm(name, name, AdminServlet.HashKeysToVector(user.getRoles()), null, request, response);
        } else if (action.equals("EditRole") && ServletExec.Roles.get(name) != null) {
            SecurityRole role = (SecurityRole) ServletExec.Roles.get(name);
            showRoleForm(name, name, AdminServlet.HashKeysToVector(role.getUsers()), null, request, response);
        } else if (action.equals("Remove") && "User".equals(type)) {
            removeUsers(values(request, "kill"));
            showList("userMgt.jsp", null, request, response);
        } else if (action.equals("Remove") && "Role".equals(type)) {
            removeRoles(values(request, "kill"));
            showList("roleMgt.jsp", null, request, response);
        } else if (action.equals("Save") && "User".equals(type)) {
            saveUser(request, response);
        } else if (action.equals("Save") && "Role".equals(type)) {
            saveRole(request, response);
        } else {
            String list = "EditRole".equals(action) ? "roleMgt.jsp" : "userMgt.jsp";
            showList(list, "No such user or role: " + AdminServlet.encodeHTML(name) + ".", request, response);
        }
    }

    /** Creates (oldName empty) or changes a user from the posted user form. */
    private void saveUser(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String oldName = request.getParameter("oldName");
        String name = String.valueOf(request.getParameter("Name")).trim();
        String password = request.getParameter("Password");
        Vector roles = values(request, "role");
        SecurityUser user = oldName == null ? null : (SecurityUser) ServletExec.Users.get(oldName);
        String error = null;
        if (name.length() == 0) {
            error = "A user name is required.";
        } else if (!name.equals(oldName) && ServletExec.Users.get(name) != null) {
            error = "The user " + AdminServlet.encodeHTML(name) + " already exists.";
        } else if (user == null && (password == null || password.length() == 0)) {
            error = "A password is required.";
        }
        if (error != null) {
            showUserForm(user == null ? null : oldName, name, roles, error, request, response);
            return;
        }
        if (user == null) {
            user = new SecurityUser(name, password);
        } else {
            removeUsers(single(oldName));
            user.name = name;
            if (password != null && password.length() > 0) {
                user.password = password;
            }
        }
        ServletExec.Users.put(name, user);
        for (Enumeration e = roles.elements(); e.hasMoreElements();) {
            SecurityRole role = (SecurityRole) ServletExec.Roles.get(e.nextElement());
            if (role != null) {
                user.getRoles().put(role.name, role);
                role.getUsers().put(name, user);
            }
        }
        showList(lastList(request, "userMgt.jsp"), null, request, response);
    }

    /** Creates (oldName empty) or changes a container role from the posted role form. */
    private void saveRole(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        String oldName = request.getParameter("oldName");
        String name = String.valueOf(request.getParameter("Name")).trim();
        Vector users = values(request, "user");
        SecurityRole role = oldName == null ? null : (SecurityRole) ServletExec.Roles.get(oldName);
        String error = null;
        if (name.length() == 0) {
            error = "A role name is required.";
        } else if (!name.equals(oldName) && ServletExec.Roles.get(name) != null) {
            error = "The role " + AdminServlet.encodeHTML(name) + " already exists.";
        }
        if (error != null) {
            showRoleForm(role == null ? null : oldName, name, users, error, request, response);
            return;
        }
        if (role == null) {
            role = new SecurityRole(name, null);
        } else {
            // the applications' roles mapped to the old name follow the new one
            for (Enumeration a = role.getApps().elements(); a.hasMoreElements();) {
                for (Enumeration r = ((ApplicationInfo) a.nextElement()).securityRoles.elements(); r.hasMoreElements();) {
                    SecurityRole applRole = (SecurityRole) r.nextElement();
                    if (applRole.getGroupString().equals(oldName)) {
                        applRole.setGroupString(name);
                    }
                }
            }
            unlinkUsers(role);
            ServletExec.Roles.remove(oldName);
            role.name = name;
        }
        ServletExec.Roles.put(name, role);
        for (Enumeration e = users.elements(); e.hasMoreElements();) {
            SecurityUser user = (SecurityUser) ServletExec.Users.get(e.nextElement());
            if (user != null) {
                user.getRoles().put(name, role);
                role.getUsers().put(user.name, user);
            }
        }
        showList(lastList(request, "roleMgt.jsp"), null, request, response);
    }

    /** Removes users, and takes them out of their roles. */
    private void removeUsers(Vector names) {
        for (Enumeration e = names.elements(); e.hasMoreElements();) {
            SecurityUser user = (SecurityUser) ServletExec.Users.remove(e.nextElement());
            if (user != null) {
                for (Enumeration r = user.getRoles().elements(); r.hasMoreElements();) {
                    ((SecurityRole) r.nextElement()).getUsers().remove(user.name);
                }
                user.getRoles().clear();
            }
        }
    }

    /** Removes container roles that no application uses, and takes them from their users. */
    private void removeRoles(Vector names) {
        for (Enumeration e = names.elements(); e.hasMoreElements();) {
            SecurityRole role = (SecurityRole) ServletExec.Roles.get(e.nextElement());
            if (role != null && role.getApps().isEmpty()) {
                unlinkUsers(role);
                ServletExec.Roles.remove(role.name);
            }
        }
    }

    private void unlinkUsers(SecurityRole role) {
        for (Enumeration u = role.getUsers().elements(); u.hasMoreElements();) {
            ((SecurityUser) u.nextElement()).getRoles().remove(role.name);
        }
        role.getUsers().clear();
    }

    /** Maps each posted application role (row N) to the chosen container role, or unmaps it. */
    private void setMappings(HttpServletRequest request) {
        ServerHostInfo info = defaultHost();
        for (int n = 0; request.getParameter("applName" + n) != null; n++) {
            ApplicationInfo appl = AdminServlet.getApplInfo(info, request.getParameter("applName" + n));
            String containerRole = request.getParameter("containerRole" + n);
            if (appl == null || containerRole == null) {
                continue;
            }
            SecurityRole role = (SecurityRole) appl.securityRoles.get(String.valueOf(request.getParameter("roleName" + n)));
            if (role == null) {
                continue;
            }
            if (containerRole.equals("<Not Mapped>")) {
                role.setGroupString("");
            } else if (ServletExec.Roles.get(containerRole) != null) {
                role.setGroupString(containerRole);
            }
        }
    }

    private void showUserForm(String oldName, String name, Vector roles, String error, HttpServletRequest request,
                              HttpServletResponse response) throws ServletException, IOException {
        request.setAttribute("oldName", oldName);
        request.setAttribute("userName", name);
        request.setAttribute("userRoles", roles);
        showPage("/admin/editUser.jsp", error, request, response);
    }

    private void showRoleForm(String oldName, String name, Vector users, String error, HttpServletRequest request,
                              HttpServletResponse response) throws ServletException, IOException {
        request.setAttribute("oldName", oldName);
        request.setAttribute("roleName", name);
        request.setAttribute("roleUsers", users);
        showPage("/admin/editRole.jsp", error, request, response);
    }

    private void showList(String page, String error, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        prepare(page, request);
        showPage("/admin/" + page, error, request, response);
    }

    /** Shows a page, with an error (HTML) as its message. */
    private void showPage(String jspPath, String error, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        if (error != null) {
            request.setAttribute("message", "<P><SPAN CLASS=\"alertText\">* " + error + "</SPAN></P>");
        }
        AdminServlet.showPage(jspPath, request, response);
    }

    private String lastList(HttpServletRequest request, String otherwise) {
        String list = (String) request.getSession().getAttribute(LIST);
        return list == null ? otherwise : list;
    }

    private static Vector single(String value) {
        Vector v = new Vector();
        v.addElement(value);
        return v;
    }
}
