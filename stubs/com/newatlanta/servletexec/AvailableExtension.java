// Stand-in for the host servlet container: an optional package declared in a jar's manifest.
package com.newatlanta.servletexec;

public class AvailableExtension {
    private final String specVendor;
    private final String specVersion;
    private final String implVendor;
    private final String implVersion;
    private final String implVendorID;
    private final String path;

    public AvailableExtension(String specVendor, String specVersion, String implVendor, String implVersion,
                              String implVendorID, String path) {
        this.specVendor = specVendor;
        this.specVersion = specVersion;
        this.implVendor = implVendor;
        this.implVersion = implVersion;
        this.implVendorID = implVendorID;
        this.path = path;
    }

    public String getSpecVendor() { return specVendor; }
    public String getSpecVersion() { return specVersion; }
    public String getImplVendor() { return implVendor; }
    public String getImplVersion() { return implVersion; }
    public String getImplVendorID() { return implVendorID; }
    public String getPath() { return path; }
}
