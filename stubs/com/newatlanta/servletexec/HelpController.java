// Stand-in for the host servlet container: the help windows of the server admin and of the per-application admin.
package com.newatlanta.servletexec;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.Wrapper;

/**
 * The server admin's help window is the per-application one with the prefix "/admin": its frameset
 * /admin/help/default.jsp and body /admin/help/helpContent.jsp run the pages of /admin/webadmin/help/,
 * which then name /admin/help/contents.jsp and include the topics of /admin/help/.
 */
class HelpController extends AdminController {
    private static final String[] SHARED_PAGES = {"default", "helpContent"};

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        return false;
    }

    void prepare(String page, HttpServletRequest request) {
        // the per-application admin has set its own prefix already
        if (page.startsWith("help/") && request.getAttribute("webAppAdminPrefix") == null) {
            request.setAttribute("webAppAdminPrefix", "/admin");
        }
    }

    /** Registers the shared help pages again under the server admin's page names. */
    static void registerServerAdminPages(Context context) {
        for (String name : SHARED_PAGES) {
            Wrapper page = context.createWrapper();
            page.setName(AdminServlet.pageClassName("/admin/help/" + name + ".jsp"));
            page.setServletClass(AdminServlet.pageClassName(ApplAdminServlet.PREFIX + "/help/" + name + ".jsp"));
            context.addChild(page);
        }
    }
}
