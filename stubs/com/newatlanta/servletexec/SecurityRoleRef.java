// Stand-in for the host servlet container: a servlet's security-role-ref.
package com.newatlanta.servletexec;

public class SecurityRoleRef {
    public String link;
    public String description;

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }
}
