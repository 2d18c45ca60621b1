// Stand-in for the host servlet container: bean property helpers for data sources.
package com.newatlanta.servletexec;

import java.util.Collection;
import java.util.Vector;

public class BeanUtilities {
    /** Names of the bean's read/write properties. */
    public static Collection getDataSourceProperties(Object bean) throws Exception {
        return new Vector();
    }

    public static String getProperty(Object bean, String name) throws Exception {
        return null;
    }
}
