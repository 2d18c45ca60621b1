// Stand-in for the host servlet container: an environment entry (env-entry) of a deployment descriptor.
package com.newatlanta.servletexec;

public class EnvEntry {
    public String value;
    public String type;
    public String description;

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
