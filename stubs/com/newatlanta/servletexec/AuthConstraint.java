// Stand-in for the host servlet container: the auth-constraint of a security constraint.
package com.newatlanta.servletexec;

import java.util.Vector;

public class AuthConstraint {
    public Vector roleNames = new Vector();
    public String description;

    public Vector getRoleNames() {
        return roleNames;
    }

    public String getDescription() {
        return description;
    }
}
