// Stand-in for the host servlet container: one session of an application, over Tomcat's.
package com.newatlanta.servletexec.session;

import java.util.Collections;

import javax.servlet.http.HttpSession;

public class Session {
    private final org.apache.catalina.Session session;

    public Session(org.apache.catalina.Session session) {
        this.session = session;
    }

    private HttpSession http() {
        return session.getSession();
    }

    public long getCreationTime() {
        return session.getCreationTimeInternal();
    }

    public long getCurrentAccessedTime() {
        return session.getLastAccessedTimeInternal();
    }

    public int getMaxInactiveInterval() {
        return session.getMaxInactiveInterval();
    }

    public String[] getValueNames() {
        return Collections.list(http().getAttributeNames()).toArray(new String[0]);
    }

    public Object getAttribute(String name) {
        return http().getAttribute(name);
    }

    public Object getValue(String name) {
        return http().getAttribute(name);
    }
}
