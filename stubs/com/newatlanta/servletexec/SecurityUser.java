// Stand-in for the host servlet container: a container user.
package com.newatlanta.servletexec;

import java.util.Hashtable;

public class SecurityUser {
    public String name;
    public String password;
    private final Hashtable roles = new Hashtable();

    public SecurityUser(String name, String password) {
        this.name = name;
        this.password = password;
    }

    /** Role name to SecurityRole. */
    public Hashtable getRoles() {
        return roles;
    }
}
