// Stand-in for the host servlet container: the user-data-constraint of a security constraint.
package com.newatlanta.servletexec;

public class UserDataConstraint {
    public String transportGuarantee;
    public String description;

    public String getTransportGuarantee() {
        return transportGuarantee;
    }

    public String getDescription() {
        return description;
    }
}
