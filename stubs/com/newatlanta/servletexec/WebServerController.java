// Stand-in for the host servlet container: the web server settings, logs and virtual server pages and actions of the server admin.
package com.newatlanta.servletexec;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class WebServerController extends AdminController {

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        return false;
    }
}
