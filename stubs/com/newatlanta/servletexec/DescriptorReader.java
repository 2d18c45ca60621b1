// Stand-in for the host servlet container: reads an application's WEB-INF/web.xml into its ApplicationInfo.
package com.newatlanta.servletexec;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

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
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(webXml).getDocumentElement();
        } catch (Exception e) {
            info.xmlParsingErrors.addElement(e.getMessage());
            return;
        }
        info.welcomeFiles = texts(root, "welcome-file");
        readSettings(info, root);
        info.securityRoles.clear();
        for (Element role : children(root, "security-role")) {
            String name = text(role, "role-name");
            info.securityRoles.put(name, new SecurityRole(name, text(role, "description")));
        }
    }

    /**
     * The application's settings: display options, context parameters, session timeout, MIME mappings,
     * error pages, tag libraries, listeners, environment entries and EJB references.
     */
    static void readSettings(ApplicationInfo info, Element root) {
        info.displayName = text(root, "display-name");
        info.description = text(root, "description");
        Vector<Element> icons = children(root, "icon");
        info.smallIcon = icons.isEmpty() ? null : text(icons.firstElement(), "small-icon");
        info.largeIcon = icons.isEmpty() ? null : text(icons.firstElement(), "large-icon");
        info.contextParams = new Hashtable();
        for (Element e : children(root, "context-param")) {
            InitParam param = new InitParam();
            param.name = text(e, "param-name");
            param.valueOrig = text(e, "param-value");
            param.description = text(e, "description");
            if (param.name != null) {
                info.contextParams.put(param.name, param);
            }
        }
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
}
