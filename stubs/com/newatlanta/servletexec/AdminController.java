// Stand-in for the host servlet container: one part of the admin controller.
package com.newatlanta.servletexec;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** The actions of one group of admin pages, and the request attributes its pages read. */
abstract class AdminController {

    /** Handles the action named by the last part of the URL; false when it is not one of this part's. */
    abstract boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException;

    /** Sets the request attributes that the page (e.g. "applications.jsp") reads, before it runs. */
    void prepare(String page, HttpServletRequest request) {
    }
}
