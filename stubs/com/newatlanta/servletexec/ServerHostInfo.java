// Stand-in for the host servlet container: one virtual server (host) and the web applications it holds.
package com.newatlanta.servletexec;

import java.util.Vector;

public class ServerHostInfo {
    /** Parallel vectors: internal name, context path, location and ApplicationInfo of each application. */
    public Vector applName = new Vector();
    public Vector applPath = new Vector();
    public Vector applLocation = new Vector();
    public Vector applications = new Vector();
    public Vector allow_ipv4 = new Vector();
    public Vector allow_ipv6 = new Vector();
    private boolean contextSharing;

    public boolean isContextSharing() {
        return contextSharing;
    }

    public void setContextSharing(boolean contextSharing) {
        this.contextSharing = contextSharing;
    }

    /** [0]: extensions enabled, [1]: automatic, from the form's radio value; none given is "automatic". */
    public static boolean[] getExtensionFlags(String naExtensions) {
        if (naExtensions == null || naExtensions.equals("automatic")) {
            return new boolean[] {false, true};
        }
        return new boolean[] {naExtensions.equals("enabled"), false};
    }
}
