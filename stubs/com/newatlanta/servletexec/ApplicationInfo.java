// Stand-in for the host servlet container: one web application and what its deployment descriptor holds.
package com.newatlanta.servletexec;

import java.util.Hashtable;
import java.util.Vector;

public class ApplicationInfo {
    public String name;
    public String contextPath;
    /** The folder the application is deployed from. */
    public String location;
    /** The application's context in the embedded Tomcat; null while it is not deployed. */
    public org.apache.catalina.Context context;

    // Monitoring
    public int currentRequests;
    public int maxRequests;

    // Deployment descriptor
    public String smallIcon;
    public String largeIcon;
    public String displayName;
    public String description;
    public Vector welcomeFiles = new Vector();
    public Hashtable contextParams = new Hashtable();
    public Hashtable mimeMapping = new Hashtable();
    public Vector errorCode = new Vector();
    public Vector errorPageForCode = new Vector();
    public Vector errorException = new Vector();
    public Vector errorPageForException = new Vector();
    public Vector externalLibs = new Vector();
    public boolean anyExternalLibsExist;
    public Vector listenerClasses = new Vector();
    public Vector xmlParsingErrors = new Vector();
    public boolean anyNaSessionExtensionsExist;
    public Logger logger;
    private final Hashtable tagLibs = new Hashtable();
    private final Hashtable envEntry = new Hashtable();
    private final Hashtable ejbRef = new Hashtable();

    public Hashtable servletsPrefs = new Hashtable();
    public Hashtable servlets = new Hashtable();
    public Vector exactAliases = new Vector();
    public Vector prefixAliases = new Vector();
    public Vector suffixAliases = new Vector();
    public String defaultServlet;
    /** True for a descriptor of the 2.2 or 2.3 DTD (no version attribute). */
    public boolean servletAPI23orEarlier;
    public Hashtable filters = new Hashtable();
    public Vector orderedFilterNames = new Vector();
    public Vector filterMappingVec = new Vector();
    private final Vector jspPropertyGroups = new Vector();
    public String authMethod;
    public String realmName;
    public String formLoginPage;
    public String formErrorPage;
    public Hashtable securityRoles = new Hashtable();
    private final Vector securityConstraints = new Vector();

    private final SessionManagerWrapper sessionManagerWrapper = new SessionManagerWrapper();

    public ApplicationInfo(String name, String contextPath, String location) {
        this.name = name;
        this.contextPath = contextPath;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getContextPath() {
        return contextPath;
    }

    public String getAdminAlias() {
        return "/webadmin/" + convertToInternalName(name);
    }

    /** The name used in URLs and in ServerHostInfo.applName. */
    public static String convertToInternalName(String name) {
        return name == null ? null : name.replace(' ', '_');
    }

    /** The options of the add/configure application form. */
    public boolean naExtensionsEnabled;
    public boolean autoNaExtensions;
    public boolean serveStatic = true;
    public boolean cacheEnabled = true;

    public boolean getNaExtensionsEnabled() {
        return naExtensionsEnabled;
    }

    public boolean getAutoNaExtensions() {
        return autoNaExtensions;
    }

    public boolean isImplicitWebApp() {
        return false;
    }

    public boolean isDefaultWebApplication() {
        return false;
    }

    public boolean getServeStatic() {
        return serveStatic;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isUsingDotNetSessionManager() {
        return false;
    }

    public boolean getServletAPI23orEarlier() {
        return servletAPI23orEarlier;
    }

    public Hashtable getTagLibs() {
        return tagLibs;
    }

    public Hashtable getEnvEntry() {
        return envEntry;
    }

    public Hashtable getEjbRef() {
        return ejbRef;
    }

    /** The names of the servlets that a servlet mapping names (the default servlet too): name to name. */
    public Hashtable getMappedServletNames() {
        Hashtable names = new Hashtable();
        Vector[] aliases = {exactAliases, prefixAliases, suffixAliases};
        for (Vector mappings : aliases) {
            for (Object mapping : mappings) {
                String servletName = ((ServletMapping) mapping).getServletName();
                names.put(servletName, servletName);
            }
        }
        if (defaultServlet != null) {
            names.put(defaultServlet, defaultServlet);
        }
        return names;
    }

    public Vector getJspPropertyGroups() {
        return jspPropertyGroups;
    }

    public Vector getSecurityConstraints() {
        return securityConstraints;
    }

    public SessionManagerWrapper getSessionManagerWrapper() {
        return sessionManagerWrapper;
    }
}
