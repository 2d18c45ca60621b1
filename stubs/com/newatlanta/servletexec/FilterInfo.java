// Stand-in for the host servlet container: a filter of a deployment descriptor.
package com.newatlanta.servletexec;

import java.util.Hashtable;

public class FilterInfo {
    public String filterClass;
    public String smallIcon;
    public String largeIcon;
    public String displayName;
    public String description;
    public Hashtable initParams = new Hashtable();

    public String getFilterClass() {
        return filterClass;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public Hashtable getInitParams() {
        return initParams;
    }
}
