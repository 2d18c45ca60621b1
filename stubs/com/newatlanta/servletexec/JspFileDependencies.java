// Stand-in for the host servlet container: a page that names the fragments it was built from.
package com.newatlanta.servletexec;

public interface JspFileDependencies {
    JspFileDependency[] getFileDependencies();
}
