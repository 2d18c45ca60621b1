// Stand-in for the host servlet container: the per-application pages and actions for servlets, mappings, filters and security.
package com.newatlanta.servletexec;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class ApplServletsController extends AdminController {

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        return false;
    }
}
