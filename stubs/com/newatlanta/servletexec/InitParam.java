// Stand-in for the host servlet container: an init or context parameter of a deployment descriptor.
package com.newatlanta.servletexec;

public class InitParam {
    public String name;
    public String valueOrig;
    public String description;

    public String getName() {
        return name;
    }

    public String getValueOrig() {
        return valueOrig;
    }

    public String getDescription() {
        return description;
    }
}
