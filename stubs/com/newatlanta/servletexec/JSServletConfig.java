// Stand-in for the host servlet container: a servlet of a deployment descriptor.
package com.newatlanta.servletexec;

import java.util.Hashtable;

public class JSServletConfig {
    public String className;
    public String jspName;
    public String smallIcon;
    public String largeIcon;
    public String displayName;
    public String description;
    public int loadOrder;
    public Hashtable securityRoles = new Hashtable();
    /** Init parameter name to InitParam. */
    public Hashtable initArgs = new Hashtable();

    public String getClassName() {
        return className;
    }

    public String getJspName() {
        return jspName;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public int getLoadOrder() {
        return loadOrder;
    }

    public Hashtable getSecurityRoles() {
        return securityRoles;
    }

    public Hashtable getInitParameters() {
        return initArgs;
    }
}
