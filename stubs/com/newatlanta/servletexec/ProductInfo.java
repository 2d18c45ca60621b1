// Stand-in for the host servlet container: product constants.
package com.newatlanta.servletexec;

public class ProductInfo {
    public static final String PRODUCT_NAME = "Servlet Server";
    public static final String EDITION = "Standard Edition";

    public static boolean isModeBD() {
        return false;
    }
}
