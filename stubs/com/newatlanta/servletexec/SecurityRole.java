// Stand-in for the host servlet container: a security role: a container role, or a role an application declares.
package com.newatlanta.servletexec;

import java.util.Hashtable;

public class SecurityRole {
    public String name;
    private String description;
    /** The container role an application role is mapped to; "" when unmapped. */
    private String groupString = "";
    private final Hashtable users = new Hashtable();
    private final Hashtable apps = new Hashtable();

    public SecurityRole(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getDescription() { return description; }
    public String getGroupString() { return groupString; }
    public void setGroupString(String groupString) { this.groupString = groupString == null ? "" : groupString; }
    public Hashtable getUsers() { return users; }
    public Hashtable getApps() { return apps; }
}
