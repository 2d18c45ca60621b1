// Stand-in for the host servlet container: session helpers of the admin pages.
package com.newatlanta.servletexec.session;

public class SessionHelper {
    /** Seconds since the session was last accessed. */
    public static long getInactiveTime(Session session) {
        return (System.currentTimeMillis() - session.getCurrentAccessedTime()) / 1000;
    }
}
