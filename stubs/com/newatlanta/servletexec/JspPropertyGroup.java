// Stand-in for the host servlet container: a jsp-property-group of a deployment descriptor.
package com.newatlanta.servletexec;

import java.util.Vector;

public class JspPropertyGroup {
    public String smallIcon;
    public String largeIcon;
    public String displayName;
    public String description;
    public boolean elIgnored;
    public boolean scriptingInvalid;
    public boolean deferredSyntaxAllowedAsLiteral;
    public boolean trimDirectiveWhitespaces;
    public String pageEncoding;
    public String isXmlString;
    public Vector urlPatterns = new Vector();
    public Vector includePreludes = new Vector();
    public Vector includeCodas = new Vector();

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public boolean getElIgnored() {
        return elIgnored;
    }

    public boolean getScriptingInvalid() {
        return scriptingInvalid;
    }

    public boolean getDeferredSyntaxAllowedAsLiteral() {
        return deferredSyntaxAllowedAsLiteral;
    }

    public boolean getTrimDirectiveWhitespaces() {
        return trimDirectiveWhitespaces;
    }

    public String getPageEncoding() {
        return pageEncoding;
    }

    public String getIsXmlString() {
        return isXmlString;
    }

    public Vector getUrlPatterns() {
        return urlPatterns;
    }

    public Vector getIncludePreludes() {
        return includePreludes;
    }

    public Vector getIncludeCodas() {
        return includeCodas;
    }
}
