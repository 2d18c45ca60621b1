// Stand-in for the host servlet container: a security role: a container role, or a role an application declares.
package com.newatlanta.servletexec;

import java.util.Enumeration;
import java.util.Hashtable;

public class SecurityRole {
    public String name;
    private String description;
    /** The container role an application role is mapped to; "" when unmapped. */
    private String groupString = "";
    /** User name to SecurityUser: the users holding this container role. */
    private final Hashtable users = new Hashtable();

    public SecurityRole(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getDescription() { return description; }
    public String getGroupString() { return groupString; }
    public void setGroupString(String groupString) { this.groupString = groupString == null ? "" : groupString; }
    public Hashtable getUsers() { return users; }

    /** Internal application name to ApplicationInfo: the applications with a role mapped to this container role. */
    public Hashtable getApps() {
        Hashtable apps = new Hashtable();
        for (Enumeration h = ServletExec.serverHosts.elements(); h.hasMoreElements();) {
            ServerHostInfo host = (ServerHostInfo) h.nextElement();
            for (int i = 0; i < host.applications.size(); i++) {
                ApplicationInfo info = (ApplicationInfo) host.applications.elementAt(i);
                for (Enumeration r = info.securityRoles.elements(); r.hasMoreElements();) {
                    if (name.equals(((SecurityRole) r.nextElement()).getGroupString())) {
                        apps.put(host.applName.elementAt(i), info);
                    }
                }
            }
        }
        return apps;
    }
}
