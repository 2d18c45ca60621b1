// Stand-in for the host servlet container: an EJB reference (ejb-ref) of a deployment descriptor.
package com.newatlanta.servletexec;

public class EjbRef {
    public String type;
    public String home;
    public String remote;
    public String link;
    public String description;

    public String getType() {
        return type;
    }

    public String getHome() {
        return home;
    }

    public String getRemote() {
        return remote;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }
}
