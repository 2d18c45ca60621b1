// Stand-in for the host servlet container: a security-constraint of a deployment descriptor.
package com.newatlanta.servletexec;

import java.util.Vector;

public class SecurityConstraint {
    public String name;
    public Vector webResourceCollections = new Vector();
    public AuthConstraint authConstraint;
    public UserDataConstraint userDataConstraint;

    public String getName() {
        return name;
    }

    public Vector getWebResourceCollections() {
        return webResourceCollections;
    }

    public AuthConstraint getAuthConstraint() {
        return authConstraint;
    }

    public UserDataConstraint getUserDataConstraint() {
        return userDataConstraint;
    }
}
