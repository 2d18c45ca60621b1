// Stand-in for the host servlet container: writes an application's WEB-INF/web.xml from its ApplicationInfo.
package com.newatlanta.servletexec;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.newatlanta.servletexec.session.SESessionManagerConfiguration;

/**
 * The counterpart of DescriptorReader. The file's DOCTYPE, or its schema version and namespace, and the
 * elements that no page edits stay as they were; the elements that the pages edit are written anew.
 */
class DescriptorWriter {
    /** A new descriptor: the errors page's Create writes it, and a file that cannot be parsed is written over it. */
    static final String EMPTY = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\"\n"
        + "         xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"
        + "         xsi:schemaLocation=\"http://xmlns.jcp.org/xml/ns/javaee"
        + " http://xmlns.jcp.org/xml/ns/javaee/web-app_4_0.xsd\"\n"
        + "         version=\"4.0\">\n"
        + "</web-app>\n";

    /** The children of web-app in the order of the DTDs (the schemas take any order); others keep their place. */
    private static final List<String> ORDER = Arrays.asList("icon", "display-name", "description", "distributable",
        "context-param", "filter", "filter-mapping", "listener", "servlet", "servlet-mapping", "session-config",
        "mime-mapping", "welcome-file-list", "error-page", "jsp-config", "taglib", "resource-env-ref", "resource-ref",
        "security-constraint", "login-config", "security-role", "env-entry", "ejb-ref", "ejb-local-ref");
    /** The children of web-app that the pages edit. */
    private static final List<String> EDITED = Arrays.asList("icon", "display-name", "description", "context-param",
        "filter", "filter-mapping", "listener", "servlet", "servlet-mapping", "session-config", "mime-mapping",
        "welcome-file-list", "error-page", "jsp-config", "taglib", "security-constraint", "login-config",
        "security-role", "env-entry", "ejb-ref");

    private final Document doc;
    /** A descriptor of the 2.2 or 2.3 DTD (no version attribute): no jsp-config, and its own order of elements. */
    private final boolean dtd;

    private DescriptorWriter(Document doc) {
        this.doc = doc;
        this.dtd = doc.getDocumentElement().getAttribute("version").length() == 0;
    }

    /** Before a per-application action: what the descriptor holds, for save to compare with. */
    static void remember(ApplicationInfo info, HttpServletRequest request) {
        try {
            request.setAttribute("descriptorBefore", text(info));
        } catch (Exception e) {
            // save tries again and reports it
        }
    }

    /** After the action: writes the descriptor when it changed; a failed write sets writeError and is logged. */
    static void save(ApplicationInfo info, HttpServletRequest request) {
        File webXml = new File(info.location, "WEB-INF/web.xml");
        try {
            String text = text(info);
            if (!text.equals(request.getAttribute("descriptorBefore"))) {
                Files.write(webXml.toPath(), text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            request.setAttribute("writeError", Boolean.TRUE);
            ServletExec.log("Settings Save failed: application " + info.getName() + ", " + webXml + ": " + e);
        }
    }

    /** The descriptor of the application: its file with the edited elements written from the ApplicationInfo. */
    static String text(ApplicationInfo info) throws Exception {
        File webXml = new File(info.location, "WEB-INF/web.xml");
        Document doc = null;
        if (webXml.isFile()) {
            try {
                doc = DescriptorReader.builder().parse(webXml);
            } catch (SAXException e) {
                // the erroneous data is left out, as the parsing errors page says
            }
        }
        if (doc == null) {
            doc = DescriptorReader.builder().parse(new InputSource(new StringReader(EMPTY)));
        }
        strip(doc);
        Element root = doc.getDocumentElement();
        Map<String, Element> servlets = new HashMap<>();
        Map<String, Element> filters = new HashMap<>();
        for (Element e : DescriptorReader.children(root, "servlet")) {
            servlets.put(DescriptorReader.text(e, "servlet-name"), e);
        }
        for (Element e : DescriptorReader.children(root, "filter")) {
            filters.put(DescriptorReader.text(e, "filter-name"), e);
        }
        Vector<Element> session = DescriptorReader.children(root, "session-config");
        for (Node n = root.getFirstChild(), next; n != null; n = next) {
            next = n.getNextSibling();
            if (n instanceof Element && EDITED.contains(((Element) n).getTagName())) {
                root.removeChild(n);
            }
        }
        Element written = doc.createElement("web-app");
        new DescriptorWriter(doc).write(info, written, servlets, filters, session.isEmpty() ? null : session.firstElement());
        while (written.getFirstChild() != null) {
            insert(root, written.getFirstChild());
        }
        Transformer out = TransformerFactory.newInstance().newTransformer();
        out.setOutputProperty(OutputKeys.INDENT, "yes");
        out.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        DocumentType type = doc.getDoctype();
        if (type != null && type.getSystemId() != null) {
            out.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, type.getSystemId());
            if (type.getPublicId() != null) {
                out.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, type.getPublicId());
            }
        }
        // the declaration is written here, on a line of its own, in the encoding that save writes
        out.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter text = new StringWriter();
        text.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        out.transform(new DOMSource(doc), new StreamResult(text));
        return text.toString();
    }

    /** The elements that the pages edit, from the ApplicationInfo, as children of app in the DTDs' order. */
    private void write(ApplicationInfo info, Element app, Map<String, Element> oldServlets,
                       Map<String, Element> oldFilters, Element oldSession) {
        describe(app, null, null, info.smallIcon, info.largeIcon, info.displayName, info.description);
        params(app, "context-param", info.contextParams);
        for (Object name : info.orderedFilterNames) {
            FilterInfo filter = (FilterInfo) info.filters.get(name);
            Element e = child(app, "filter");
            describe(e, "filter-name", name, filter.smallIcon, filter.largeIcon, filter.displayName, filter.description);
            child(e, "filter-class", filter.filterClass);
            carry(oldFilters.get(name), e, "async-supported");
            params(e, "init-param", filter.initParams);
        }
        for (Object o : info.filterMappingVec) {
            FilterMapping mapping = (FilterMapping) o;
            Element e = child(app, "filter-mapping");
            child(e, "filter-name", mapping.filterName);
            child(e, "url-pattern", mapping.urlPattern);
            child(e, "servlet-name", mapping.servletName);
            // the 2.3 DTD has no dispatcher
            children(e, "dispatcher", Arrays.asList(FilterMapping.convertDispatcherMap(dtd ? 0 : mapping.dispatchers)));
        }
        for (Object listener : info.listenerClasses) {
            child(child(app, "listener"), "listener-class", listener);
        }
        for (Map.Entry entry : sorted(info.servletsPrefs)) {
            JSServletConfig servlet = (JSServletConfig) entry.getValue();
            Element e = child(app, "servlet");
            Element old = oldServlets.get(entry.getKey());
            describe(e, "servlet-name", entry.getKey(), servlet.smallIcon, servlet.largeIcon, servlet.displayName,
                servlet.description);
            child(e, "servlet-class", servlet.className);
            child(e, "jsp-file", servlet.jspName);
            params(e, "init-param", servlet.initArgs);
            child(e, "load-on-startup", servlet.loadOrder == -1 ? null : servlet.loadOrder);
            carry(old, e, "enabled", "async-supported", "run-as");
            for (Map.Entry role : sorted(servlet.securityRoles)) {
                Element ref = child(e, "security-role-ref");
                child(ref, "description", ((SecurityRoleRef) role.getValue()).description);
                child(ref, "role-name", role.getKey());
                child(ref, "role-link", ((SecurityRoleRef) role.getValue()).link);
            }
            carry(old, e, "multipart-config");
        }
        for (Vector mappings : new Vector[] {info.exactAliases, info.prefixAliases, info.suffixAliases}) {
            for (Object o : mappings) {
                ServletMapping mapping = (ServletMapping) o;
                if (!mapping.isImplicitOrJspPrpGrp()) {
                    servletMapping(app, mapping.servletName, mapping.urlPattern);
                }
            }
        }
        if (info.defaultServlet != null) {
            servletMapping(app, info.defaultServlet, "/");
        }
        // session-config keeps what the pages don't edit (cookie-config, tracking-mode); 30 minutes is the default
        SESessionManagerConfiguration config =
            (SESessionManagerConfiguration) info.getSessionManagerWrapper().getConfiguration();
        int timeout = config.sessionTimeout / 60000;
        if (oldSession != null || timeout != 30) {
            Element session = oldSession == null ? doc.createElement("session-config") : oldSession;
            for (Element e : DescriptorReader.children(session, "session-timeout")) {
                session.removeChild(e);
            }
            session.insertBefore(doc.createElement("session-timeout"), session.getFirstChild())
                .setTextContent(String.valueOf(timeout));
            app.appendChild(session);
        }
        for (Map.Entry entry : sorted(info.mimeMapping)) {
            Element e = child(app, "mime-mapping");
            child(e, "extension", entry.getKey());
            child(e, "mime-type", entry.getValue());
        }
        if (!info.welcomeFiles.isEmpty()) {
            children(child(app, "welcome-file-list"), "welcome-file", info.welcomeFiles);
        }
        for (int i = 0; i < info.errorCode.size() + info.errorException.size(); i++) {
            boolean code = i < info.errorCode.size();
            Element e = child(app, "error-page");
            child(e, code ? "error-code" : "exception-type",
                code ? info.errorCode.elementAt(i) : info.errorException.elementAt(i - info.errorCode.size()));
            child(e, "location", code ? info.errorPageForCode.elementAt(i)
                : info.errorPageForException.elementAt(i - info.errorCode.size()));
        }
        // taglib is a child of web-app up to Servlet 2.3, of jsp-config since 2.4
        Element jspConfig = dtd ? app : doc.createElement("jsp-config");
        for (Map.Entry entry : sorted(info.getTagLibs())) {
            Element e = child(jspConfig, "taglib");
            child(e, "taglib-uri", entry.getKey());
            child(e, "taglib-location", entry.getValue());
        }
        for (Object o : dtd ? new Vector() : info.getJspPropertyGroups()) {
            JspPropertyGroup group = (JspPropertyGroup) o;
            Element e = child(jspConfig, "jsp-property-group");
            describe(e, null, null, group.smallIcon, group.largeIcon, group.displayName, group.description);
            children(e, "url-pattern", group.urlPatterns);
            child(e, "el-ignored", group.elIgnored ? "true" : null);
            child(e, "page-encoding", group.pageEncoding);
            child(e, "scripting-invalid", group.scriptingInvalid ? "true" : null);
            child(e, "is-xml", group.isXmlString);
            children(e, "include-prelude", group.includePreludes);
            children(e, "include-coda", group.includeCodas);
            child(e, "deferred-syntax-allowed-as-string-literal", group.deferredSyntaxAllowedAsLiteral ? "true" : null);
            child(e, "trim-directive-whitespaces", group.trimDirectiveWhitespaces ? "true" : null);
        }
        if (!dtd && jspConfig.hasChildNodes()) {
            app.appendChild(jspConfig);
        }
        for (Object o : info.getSecurityConstraints()) {
            SecurityConstraint constraint = (SecurityConstraint) o;
            Element e = child(app, "security-constraint");
            child(e, "display-name", constraint.name);
            for (Object c : constraint.webResourceCollections) {
                WebResourceCollection collection = (WebResourceCollection) c;
                Element wrc = child(e, "web-resource-collection");
                child(wrc, "web-resource-name", collection.name);
                child(wrc, "description", collection.description);
                children(wrc, "url-pattern", collection.urlPatterns);
                children(wrc, "http-method", collection.httpMethods);
            }
            if (constraint.authConstraint != null) {
                Element auth = child(e, "auth-constraint");
                child(auth, "description", constraint.authConstraint.description);
                children(auth, "role-name", constraint.authConstraint.roleNames);
            }
            if (constraint.userDataConstraint != null) {
                Element data = child(e, "user-data-constraint");
                child(data, "description", constraint.userDataConstraint.description);
                child(data, "transport-guarantee", constraint.userDataConstraint.transportGuarantee);
            }
        }
        if (info.authMethod != null || info.realmName != null || info.formLoginPage != null || info.formErrorPage != null) {
            Element login = child(app, "login-config");
            child(login, "auth-method", info.authMethod);
            child(login, "realm-name", info.realmName);
            if (info.formLoginPage != null || info.formErrorPage != null) {
                Element form = child(login, "form-login-config");
                child(form, "form-login-page", info.formLoginPage);
                child(form, "form-error-page", info.formErrorPage);
            }
        }
        for (Map.Entry entry : sorted(info.securityRoles)) {
            Element e = child(app, "security-role");
            child(e, "description", ((SecurityRole) entry.getValue()).getDescription());
            child(e, "role-name", entry.getKey());
        }
        for (Map.Entry entry : sorted(info.getEnvEntry())) {
            EnvEntry env = (EnvEntry) entry.getValue();
            Element e = child(app, "env-entry");
            child(e, "description", env.description);
            child(e, "env-entry-name", entry.getKey());
            // the DTDs put the value before the type, the schemas after it
            child(e, "env-entry-value", dtd ? env.value : null);
            child(e, "env-entry-type", env.type);
            child(e, "env-entry-value", dtd ? null : env.value);
        }
        for (Map.Entry entry : sorted(info.getEjbRef())) {
            EjbRef ref = (EjbRef) entry.getValue();
            Element e = child(app, "ejb-ref");
            child(e, "description", ref.description);
            child(e, "ejb-ref-name", entry.getKey());
            child(e, "ejb-ref-type", ref.type);
            child(e, "home", ref.home);
            child(e, "remote", ref.remote);
            child(e, "ejb-link", ref.link);
        }
    }

    /** The description group and the name it comes with, in the DTDs' order or the schemas'. */
    private void describe(Element e, String nameTag, Object name, String smallIcon, String largeIcon,
                          String displayName, String description) {
        if (!dtd) {
            child(e, "description", description);
            child(e, "display-name", displayName);
        }
        if (smallIcon != null || largeIcon != null) {
            Element icon = child(e, "icon");
            child(icon, "small-icon", smallIcon);
            child(icon, "large-icon", largeIcon);
        }
        child(e, nameTag, name);
        if (dtd) {
            child(e, "display-name", displayName);
            child(e, "description", description);
        }
    }

    /** init-param or context-param elements: the description before the name in the schemas, last in the DTDs. */
    private void params(Element parent, String tag, Hashtable params) {
        for (Map.Entry entry : sorted(params)) {
            InitParam param = (InitParam) entry.getValue();
            Element e = child(parent, tag);
            child(e, "description", dtd ? null : param.description);
            child(e, "param-name", param.name);
            child(e, "param-value", param.valueOrig == null ? "" : param.valueOrig);
            child(e, "description", dtd ? param.description : null);
        }
    }

    private void servletMapping(Element app, String servletName, String pattern) {
        Element e = child(app, "servlet-mapping");
        child(e, "servlet-name", servletName);
        child(e, "url-pattern", pattern);
    }

    private Element child(Element parent, String tag) {
        return (Element) parent.appendChild(doc.createElement(tag));
    }

    /** An element with a text; none when the value is null. */
    private void child(Element parent, String tag, Object value) {
        if (value != null) {
            child(parent, tag).setTextContent(value.toString());
        }
    }

    private void children(Element parent, String tag, List values) {
        for (Object value : values) {
            child(parent, tag, value);
        }
    }

    /** Moves the children with these tags of the element the file had (null: none) to its new element. */
    private static void carry(Element old, Element e, String... tags) {
        for (String tag : tags) {
            for (Element child : old == null ? new Vector<Element>() : DescriptorReader.children(old, tag)) {
                e.appendChild(child);
            }
        }
    }

    /** A table's entries in the order of their keys, so that the same table is written the same way. */
    private static Iterable<Map.Entry> sorted(Hashtable table) {
        return new TreeMap(table).entrySet();
    }

    /** Puts a written element of web-app before the first kept one that comes after it in the DTDs' order. */
    private static void insert(Element root, Node written) {
        int rank = ORDER.indexOf(((Element) written).getTagName());
        Node before = null;
        for (Node n = root.getFirstChild(); n != null && before == null; n = n.getNextSibling()) {
            if (n instanceof Element && ORDER.indexOf(((Element) n).getTagName()) > rank) {
                before = n;
            }
        }
        root.insertBefore(written, before);
    }

    /** Drops the white space between elements: the file is written indented anew. */
    private static void strip(Node node) {
        for (Node n = node.getFirstChild(), next; n != null; n = next) {
            next = n.getNextSibling();
            if (n.getNodeType() == Node.TEXT_NODE && n.getTextContent().trim().isEmpty()) {
                node.removeChild(n);
            } else {
                strip(n);
            }
        }
    }
}
