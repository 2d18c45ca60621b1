// Stand-in for the host servlet container: an application's session manager, over Tomcat's.
package com.newatlanta.servletexec;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.catalina.Manager;

import com.newatlanta.servletexec.session.SESessionManagerConfiguration;
import com.newatlanta.servletexec.session.Session;

public class SessionManagerWrapper {
    /** The deployed application's Tomcat session manager; null while it is not deployed. */
    public Manager manager;
    private final SESessionManagerConfiguration configuration = new SESessionManagerConfiguration();

    public int getNumCurrentActiveSessions() {
        return manager == null ? 0 : manager.getActiveSessions();
    }

    public int getNumSwappedSessions() {
        return 0;
    }

    public int getMaxActiveSessions() {
        return manager == null ? 0 : manager.getMaxActive();
    }

    public Enumeration getSessionIds() {
        Vector ids = new Vector();
        if (manager != null) {
            for (org.apache.catalina.Session s : manager.findSessions()) {
                ids.addElement(s.getIdInternal());
            }
        }
        return ids.elements();
    }

    public Session getSessionById(String id, HttpServletRequest request, boolean create) {
        try {
            org.apache.catalina.Session s = manager == null ? null : manager.findSession(id);
            return s == null || !s.isValid() ? null : new Session(s);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public boolean isSessionSwapped(String id) {
        return false;
    }

    public Object getConfiguration() {
        return configuration;
    }

    public Object getWrappedManager() {
        return manager;
    }
}
