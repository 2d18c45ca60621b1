// Stand-in for the host servlet container: the servlet context the admin pages see, with its application.
package com.newatlanta.servletexec;

import javax.servlet.ServletContext;

import org.apache.catalina.core.ApplicationContext;
import org.apache.catalina.core.ApplicationContextFacade;
import org.apache.catalina.core.StandardContext;

public class ApplServletContext extends ApplicationContextFacade {
    /** The admin application's context, set when the server has started. */
    static ApplServletContext admin;

    private final ApplicationInfo applicationInfo;

    ApplServletContext(StandardContext context, ApplicationInfo applicationInfo) {
        super(new ApplicationContext(context));
        this.applicationInfo = applicationInfo;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    static ServletContext forAdmin(ServletContext context) {
        return admin == null ? context : admin;
    }
}
