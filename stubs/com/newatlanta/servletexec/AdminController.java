// Stand-in for the host servlet container: one part of the admin controller.
package com.newatlanta.servletexec;

import java.io.IOException;
import java.util.Collections;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.newatlanta.servletexec.util.StringHelper;

/** The actions of one group of admin pages, and the request attributes its pages read. */
abstract class AdminController {

    /** Handles the action named by the last part of the URL; false when it is not one of this part's. */
    abstract boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException;

    /** Sets the request attributes that the page (e.g. "applications.jsp") reads, before it runs. */
    void prepare(String page, HttpServletRequest request) {
    }

    /** The host whose applications the admin pages show. */
    static ServerHostInfo defaultHost() {
        return (ServerHostInfo) ServletExec.serverHosts.get("default");
    }

    /** A parameter's value, trimmed; "" when it is absent. */
    static String param(HttpServletRequest request, String name) {
        String value = request.getParameter(name);
        return value == null ? "" : value.trim();
    }

    /** Trimmed; null when blank. */
    static String nullIfBlank(String value) {
        return StringHelper.isWhiteSpace(value) ? null : value.trim();
    }

    /** All values of a parameter; empty when it is absent. */
    static Vector<String> values(HttpServletRequest request, String name) {
        String[] values = request.getParameterValues(name);
        Vector<String> found = new Vector<>();
        if (values != null) {
            Collections.addAll(found, values);
        }
        return found;
    }

    /** The trimmed values that are not blank. */
    static Vector nonBlank(Vector values) {
        Vector kept = new Vector();
        for (Object value : values) {
            if (!StringHelper.isWhiteSpace((String) value)) {
                kept.addElement(((String) value).trim());
            }
        }
        return kept;
    }
}
