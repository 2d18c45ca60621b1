// Stand-in for the host servlet container: a data source as configured by the admin pages.
package com.newatlanta.servletexec;

import java.util.Vector;

public class DataSourceConfig {
    public String className;
    public String description;
    public Vector propNames = new Vector();
    public Vector propValues = new Vector();
}
