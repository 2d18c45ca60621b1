// Stand-in for the host servlet container: a servlet-mapping of a deployment descriptor.
package com.newatlanta.servletexec;

public class ServletMapping {
    public String servletName;
    public String urlPattern;
    /** True for the mappings the host adds itself (JSP, JSP property groups), not from servlet-mapping. */
    public boolean implicit;

    public ServletMapping(String servletName, String urlPattern, boolean implicit) {
        this.servletName = servletName;
        this.urlPattern = urlPattern;
        this.implicit = implicit;
    }

    public boolean isImplicitOrJspPrpGrp() {
        return implicit;
    }

    public String getServletName() {
        return servletName;
    }

    public String getUrlPattern() {
        return urlPattern;
    }
}
