// Stand-in for the host servlet container: a filter-mapping of a deployment descriptor.
package com.newatlanta.servletexec;

import java.util.Vector;

public class FilterMapping {
    /** The dispatcher names; bit i of a mapping's dispatchers stands for dispatcherMap[i]. */
    public static String[] dispatcherMap = {"REQUEST", "FORWARD", "INCLUDE", "ERROR"};

    public String filterName;
    /** Exactly one of urlPattern and servletName is set. */
    public String urlPattern;
    public String servletName;
    public int dispatchers;

    public static String[] convertDispatcherMap(int dispatchers) {
        Vector names = new Vector();
        for (int i = 0; i < dispatcherMap.length; i++) {
            if ((dispatchers & (1 << i)) != 0) {
                names.addElement(dispatcherMap[i]);
            }
        }
        String[] result = new String[names.size()];
        names.copyInto(result);
        return result;
    }

    /** The bit of a dispatcher name in dispatchers; 0 for an unknown name. */
    public static int dispatcherBit(String name) {
        for (int i = 0; i < dispatcherMap.length; i++) {
            if (dispatcherMap[i].equals(name)) {
                return 1 << i;
            }
        }
        return 0;
    }

    public boolean isUrlMapping() {
        return urlPattern != null;
    }

    public boolean isServletMapping() {
        return servletName != null;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getUrlPattern() {
        return urlPattern;
    }

    public String getServletName() {
        return servletName;
    }

    public int getDispatchers() {
        return dispatchers;
    }
}
