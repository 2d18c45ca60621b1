// Stand-in for the host servlet container: a web-resource-collection of a security constraint.
package com.newatlanta.servletexec;

import java.util.Vector;

public class WebResourceCollection {
    public String name;
    public String description;
    public Vector urlPatterns = new Vector();
    public Vector httpMethods = new Vector();

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Vector getUrlPatterns() {
        return urlPatterns;
    }

    public Vector getHttpMethods() {
        return httpMethods;
    }
}
