// Stand-in for the host servlet container: reads an application's WEB-INF/web.xml into its ApplicationInfo.
package com.newatlanta.servletexec;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.newatlanta.servletexec.session.SESessionManagerConfiguration;

class DescriptorReader {

    /** Reads the descriptor; a parse error goes, as text, into xmlParsingErrors. */
    static void read(ApplicationInfo info) {
        info.xmlParsingErrors = new Vector();
        File webXml = new File(info.location, "WEB-INF/web.xml");
        if (!webXml.isFile()) {
            return;
        }
        Element root;
        try {
            root = builder().parse(webXml).getDocumentElement();
        } catch (Exception e) {
            info.xmlParsingErrors.addElement(e.getMessage());
            return;
        }
        info.welcomeFiles = texts(root, "welcome-file");
        readSettings(info, root);
        // a role read again keeps the container role it was mapped to
        Hashtable mapped = info.securityRoles;
        info.securityRoles = new Hashtable();
        for (Element role : children(root, "security-role")) {
            String name = text(role, "role-name");
            SecurityRole securityRole = new SecurityRole(name, text(role, "description"));
            if (mapped.get(name) != null) {
                securityRole.setGroupString(((SecurityRole) mapped.get(name)).getGroupString());
            }
            info.securityRoles.put(name, securityRole);
        }
        readServlets(info, root);
        readFilters(info, root);
        readSecurity(info, root);
    }

    /** A parser of descriptors. */
    static DocumentBuilder builder() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // an old descriptor's DOCTYPE names a DTD on the web: it is not fetched
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder();
    }

    /**
     * The application's settings: display options, context parameters, session timeout, MIME mappings,
     * error pages, tag libraries, listeners, environment entries and EJB references.
     */
    static void readSettings(ApplicationInfo info, Element root) {
        info.displayName = text(root, "display-name");
        info.description = text(root, "description");
        info.smallIcon = icon(root, "small-icon");
        info.largeIcon = icon(root, "large-icon");
        info.contextParams = initParams(root, "context-param");
        SESessionManagerConfiguration config =
            (SESessionManagerConfiguration) info.getSessionManagerWrapper().getConfiguration();
        Vector<Element> sessionConfig = children(root, "session-config");
        String timeout = sessionConfig.isEmpty() ? null : text(sessionConfig.firstElement(), "session-timeout");
        try {
            config.sessionTimeout = (timeout == null ? 30 : Integer.parseInt(timeout)) * 60000;
        } catch (NumberFormatException e) {
            info.xmlParsingErrors.addElement("The session-timeout " + timeout + " is not a number of minutes.");
        }
        info.mimeMapping = new Hashtable();
        for (Element e : children(root, "mime-mapping")) {
            if (text(e, "extension") != null && text(e, "mime-type") != null) {
                info.mimeMapping.put(text(e, "extension"), text(e, "mime-type"));
            }
        }
        info.errorCode = new Vector();
        info.errorPageForCode = new Vector();
        info.errorException = new Vector();
        info.errorPageForException = new Vector();
        for (Element e : children(root, "error-page")) {
            if (text(e, "error-code") != null) {
                info.errorCode.addElement(text(e, "error-code"));
                info.errorPageForCode.addElement(text(e, "location"));
            } else if (text(e, "exception-type") != null) {
                info.errorException.addElement(text(e, "exception-type"));
                info.errorPageForException.addElement(text(e, "location"));
            }
        }
        // taglib is a child of web-app up to Servlet 2.3, of jsp-config since 2.4
        info.getTagLibs().clear();
        Vector<Element> taglibs = children(root, "taglib");
        for (Element jspConfig : children(root, "jsp-config")) {
            taglibs.addAll(children(jspConfig, "taglib"));
        }
        for (Element e : taglibs) {
            if (text(e, "taglib-uri") != null && text(e, "taglib-location") != null) {
                info.getTagLibs().put(text(e, "taglib-uri"), text(e, "taglib-location"));
            }
        }
        info.listenerClasses = new Vector();
        for (Element e : children(root, "listener")) {
            info.listenerClasses.addElement(text(e, "listener-class"));
        }
        info.getEnvEntry().clear();
        for (Element e : children(root, "env-entry")) {
            EnvEntry entry = new EnvEntry();
            entry.value = text(e, "env-entry-value");
            entry.type = text(e, "env-entry-type");
            entry.description = text(e, "description");
            if (text(e, "env-entry-name") != null) {
                info.getEnvEntry().put(text(e, "env-entry-name"), entry);
            }
        }
        info.getEjbRef().clear();
        for (Element e : children(root, "ejb-ref")) {
            EjbRef ref = new EjbRef();
            ref.type = text(e, "ejb-ref-type");
            ref.home = text(e, "home");
            ref.remote = text(e, "remote");
            ref.link = text(e, "ejb-link");
            ref.description = text(e, "description");
            if (text(e, "ejb-ref-name") != null) {
                info.getEjbRef().put(text(e, "ejb-ref-name"), ref);
            }
        }
    }

    /** The child elements of a parent with a tag name. */
    static Vector<Element> children(Element parent, String tag) {
        Vector<Element> found = new Vector<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(((Element) n).getTagName())) {
                found.addElement((Element) n);
            }
        }
        return found;
    }

    /** The trimmed text of the first child element with a tag name; null when there is none. */
    static String text(Element parent, String tag) {
        Vector<Element> found = children(parent, tag);
        return found.isEmpty() ? null : found.firstElement().getTextContent().trim();
    }

    /** The trimmed texts of all elements below the root with a tag name, in document order. */
    static Vector texts(Element root, String tag) {
        Vector values = new Vector();
        NodeList nodes = root.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            values.addElement(nodes.item(i).getTextContent().trim());
        }
        return values;
    }

    /** servlet, servlet-mapping and jsp-property-group elements. */
    static void readServlets(ApplicationInfo info, Element root) {
        // A descriptor of API 2.4 or later names its version; the 2.2 and 2.3 DTDs have no version attribute.
        info.servletAPI23orEarlier = root.getAttribute("version").length() == 0;
        info.servletsPrefs.clear();
        for (Element servlet : children(root, "servlet")) {
            JSServletConfig config = new JSServletConfig();
            config.className = text(servlet, "servlet-class");
            config.jspName = text(servlet, "jsp-file");
            config.displayName = text(servlet, "display-name");
            config.description = text(servlet, "description");
            config.smallIcon = icon(servlet, "small-icon");
            config.largeIcon = icon(servlet, "large-icon");
            config.loadOrder = loadOrder(text(servlet, "load-on-startup"));
            config.initArgs = initParams(servlet, "init-param");
            for (Element ref : children(servlet, "security-role-ref")) {
                SecurityRoleRef roleRef = new SecurityRoleRef();
                roleRef.link = text(ref, "role-link");
                roleRef.description = text(ref, "description");
                config.securityRoles.put(text(ref, "role-name"), roleRef);
            }
            info.servletsPrefs.put(text(servlet, "servlet-name"), config);
        }
        info.exactAliases.clear();
        info.prefixAliases.clear();
        info.suffixAliases.clear();
        info.defaultServlet = null;
        for (Element mapping : children(root, "servlet-mapping")) {
            for (Element pattern : children(mapping, "url-pattern")) {
                addServletMapping(info, text(mapping, "servlet-name"), pattern.getTextContent().trim());
            }
        }
        info.getJspPropertyGroups().clear();
        for (Element config : children(root, "jsp-config")) {
            for (Element group : children(config, "jsp-property-group")) {
                JspPropertyGroup grp = new JspPropertyGroup();
                grp.displayName = text(group, "display-name");
                grp.description = text(group, "description");
                grp.smallIcon = icon(group, "small-icon");
                grp.largeIcon = icon(group, "large-icon");
                grp.urlPatterns = childTexts(group, "url-pattern");
                grp.elIgnored = "true".equals(text(group, "el-ignored"));
                grp.pageEncoding = text(group, "page-encoding");
                grp.scriptingInvalid = "true".equals(text(group, "scripting-invalid"));
                grp.isXmlString = text(group, "is-xml");
                grp.includePreludes = childTexts(group, "include-prelude");
                grp.includeCodas = childTexts(group, "include-coda");
                grp.deferredSyntaxAllowedAsLiteral = "true".equals(text(group, "deferred-syntax-allowed-as-string-literal"));
                grp.trimDirectiveWhitespaces = "true".equals(text(group, "trim-directive-whitespaces"));
                info.getJspPropertyGroups().addElement(grp);
            }
        }
    }

    /** filter and filter-mapping elements, in document order. */
    static void readFilters(ApplicationInfo info, Element root) {
        info.filters.clear();
        info.orderedFilterNames.clear();
        for (Element filter : children(root, "filter")) {
            FilterInfo filterInfo = new FilterInfo();
            filterInfo.filterClass = text(filter, "filter-class");
            filterInfo.displayName = text(filter, "display-name");
            filterInfo.description = text(filter, "description");
            filterInfo.smallIcon = icon(filter, "small-icon");
            filterInfo.largeIcon = icon(filter, "large-icon");
            filterInfo.initParams = initParams(filter, "init-param");
            String name = text(filter, "filter-name");
            info.filters.put(name, filterInfo);
            info.orderedFilterNames.addElement(name);
        }
        info.filterMappingVec.clear();
        for (Element mapping : children(root, "filter-mapping")) {
            int dispatchers = 0;
            for (Object dispatcher : childTexts(mapping, "dispatcher")) {
                dispatchers |= FilterMapping.dispatcherBit((String) dispatcher);
            }
            // One FilterMapping for each url-pattern and each servlet-name of the element.
            for (Node n = mapping.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && (((Element) n).getTagName().equals("url-pattern")
                    || ((Element) n).getTagName().equals("servlet-name"))) {
                    FilterMapping filterMapping = new FilterMapping();
                    filterMapping.filterName = text(mapping, "filter-name");
                    if (((Element) n).getTagName().equals("url-pattern")) {
                        filterMapping.urlPattern = n.getTextContent().trim();
                    } else {
                        filterMapping.servletName = n.getTextContent().trim();
                    }
                    filterMapping.dispatchers = dispatchers;
                    info.filterMappingVec.addElement(filterMapping);
                }
            }
        }
    }

    /** login-config and security-constraint elements. */
    static void readSecurity(ApplicationInfo info, Element root) {
        info.authMethod = null;
        info.realmName = null;
        info.formLoginPage = null;
        info.formErrorPage = null;
        for (Element login : children(root, "login-config")) {
            info.authMethod = text(login, "auth-method");
            info.realmName = text(login, "realm-name");
            for (Element form : children(login, "form-login-config")) {
                info.formLoginPage = text(form, "form-login-page");
                info.formErrorPage = text(form, "form-error-page");
            }
        }
        info.getSecurityConstraints().clear();
        for (Element constraint : children(root, "security-constraint")) {
            SecurityConstraint sc = new SecurityConstraint();
            sc.name = text(constraint, "display-name");
            for (Element collection : children(constraint, "web-resource-collection")) {
                WebResourceCollection wrc = new WebResourceCollection();
                wrc.name = text(collection, "web-resource-name");
                wrc.description = text(collection, "description");
                wrc.urlPatterns = childTexts(collection, "url-pattern");
                wrc.httpMethods = childTexts(collection, "http-method");
                sc.webResourceCollections.addElement(wrc);
            }
            for (Element auth : children(constraint, "auth-constraint")) {
                sc.authConstraint = new AuthConstraint();
                sc.authConstraint.description = text(auth, "description");
                sc.authConstraint.roleNames = childTexts(auth, "role-name");
            }
            for (Element data : children(constraint, "user-data-constraint")) {
                sc.userDataConstraint = new UserDataConstraint();
                sc.userDataConstraint.description = text(data, "description");
                sc.userDataConstraint.transportGuarantee = text(data, "transport-guarantee");
            }
            info.getSecurityConstraints().addElement(sc);
        }
    }

    /** Files a servlet mapping by its pattern: "/" names the default servlet, "/x/*" is a prefix, "*.x" a suffix. */
    static void addServletMapping(ApplicationInfo info, String servletName, String pattern) {
        if (pattern.equals("/")) {
            info.defaultServlet = servletName;
        } else if (pattern.startsWith("/") && pattern.endsWith("/*")) {
            info.prefixAliases.addElement(new ServletMapping(servletName, pattern, false));
        } else if (pattern.startsWith("*.")) {
            info.suffixAliases.addElement(new ServletMapping(servletName, pattern, false));
        } else {
            info.exactAliases.addElement(new ServletMapping(servletName, pattern, false));
        }
    }

    /** The init-param (or context-param) children of an element: name to InitParam; one without a name is left out. */
    static Hashtable initParams(Element parent, String tag) {
        Hashtable params = new Hashtable();
        for (Element element : children(parent, tag)) {
            InitParam param = new InitParam();
            param.name = text(element, "param-name");
            param.valueOrig = text(element, "param-value");
            param.description = text(element, "description");
            if (param.name != null) {
                params.put(param.name, param);
            }
        }
        return params;
    }

    /** small-icon or large-icon of the icon child; null when there is none. */
    static String icon(Element parent, String tag) {
        Vector<Element> icons = children(parent, "icon");
        return icons.isEmpty() ? null : text(icons.firstElement(), tag);
    }

    /** load-on-startup: -1 when absent or not a number, 0 when empty (load in any order). */
    static int loadOrder(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return value.length() == 0 ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The trimmed texts of the child elements with a tag name, in document order. */
    static Vector childTexts(Element parent, String tag) {
        Vector values = new Vector();
        for (Element child : children(parent, tag)) {
            values.addElement(child.getTextContent().trim());
        }
        return values;
    }
}
