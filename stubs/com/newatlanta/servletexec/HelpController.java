// Stand-in for the host servlet container: the help windows of the server admin and of the per-application admin.
package com.newatlanta.servletexec;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class HelpController extends AdminController {

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        return false;
    }
}
