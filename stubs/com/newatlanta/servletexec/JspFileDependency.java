// Stand-in for the host servlet container: one fragment a page was built from.
package com.newatlanta.servletexec;

public class JspFileDependency {
    private final String path;
    private final long lastModified;

    public JspFileDependency(String path, long lastModified) {
        this.path = path;
        this.lastModified = lastModified;
    }
}
