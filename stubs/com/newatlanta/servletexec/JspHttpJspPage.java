// Stand-in for the host servlet container: base class of the compiled pages.
package com.newatlanta.servletexec;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;

/** A page is a servlet whose service runs _jspService; its context is the admin ApplServletContext. */
public abstract class JspHttpJspPage extends HttpServlet implements HttpJspPage {

    public void init(final ServletConfig config) throws ServletException {
        final ServletContext context = ApplServletContext.forAdmin(config.getServletContext());
        super.init(new ServletConfig() {
            public String getServletName() { return config.getServletName(); }
            public ServletContext getServletContext() { return context; }
            public String getInitParameter(String name) { return config.getInitParameter(name); }
            public Enumeration<String> getInitParameterNames() { return config.getInitParameterNames(); }
        });
        jspInit();
    }

    public void jspInit() {
    }

    public void jspDestroy() {
    }

    public void destroy() {
        jspDestroy();
    }

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        _jspService(request, response);
    }

    public abstract void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException;
}
