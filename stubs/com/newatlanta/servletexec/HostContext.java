// Stand-in for the host servlet container: the kind of server the host runs as.
package com.newatlanta.servletexec;

public class HostContext {
    /** 4: the built-in web server. */
    public int getServerType() {
        return 4;
    }
}
