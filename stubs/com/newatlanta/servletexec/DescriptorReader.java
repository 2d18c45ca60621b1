// Stand-in for the host servlet container: reads an application's WEB-INF/web.xml into its ApplicationInfo.
package com.newatlanta.servletexec;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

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
        info.securityRoles.clear();
        for (Element role : children(root, "security-role")) {
            String name = text(role, "role-name");
            info.securityRoles.put(name, new SecurityRole(name, text(role, "description")));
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
