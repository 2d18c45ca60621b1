// Stand-in for the host servlet container: an application's session tracking settings.
package com.newatlanta.servletexec.session;

public class SESessionManagerConfiguration {
    public boolean sessionsEnabled = true;
    public boolean urlRewritingEnabled = true;
    public boolean protSwitchRewriteEnabled = false;
    public boolean cookiesEnabled = true;
    public boolean persistenceEnabled = false;
    public boolean cookieSecureEnabled = false;
    public String swapDirectoryName = "";
    /** Milliseconds. */
    public int swapInterval = 60000;
    public int maxResidents = -1;
    public int maxSessions = -1;
    /** Milliseconds. */
    public int invalidationInterval = 60000;
    /** Milliseconds. */
    public int sessionTimeout = 30 * 60000;
    public String cookieName = "JSESSIONID";
    public String cookieComment = "";
    public String cookieDomain = "";
    public int cookieMaxAge = -1;
    public String cookiePath = "";
    public String urlSessionIdPrefix = ";jsessionid=";

    public boolean getSessionsEnabled() { return sessionsEnabled; }
    public boolean getUrlRewritingEnabled() { return urlRewritingEnabled; }
    public boolean getProtSwitchRewriteEnabled() { return protSwitchRewriteEnabled; }
    public boolean getCookiesEnabled() { return cookiesEnabled; }
    public boolean getPersistenceEnabled() { return persistenceEnabled; }
    public boolean getCookieSecureEnabled() { return cookieSecureEnabled; }
    public String getSwapDirectoryName() { return swapDirectoryName; }
    public int getSwapInterval() { return swapInterval; }
    public int getMaxResidents() { return maxResidents; }
    public int getMaxSessions() { return maxSessions; }
    public int getInvalidationInterval() { return invalidationInterval; }
    public int getSessionTimeout() { return sessionTimeout; }
    public String getCookieName() { return cookieName; }
    public String getCookieComment() { return cookieComment; }
    public String getCookieDomain() { return cookieDomain; }
    public int getCookieMaxAge() { return cookieMaxAge; }
    public String getCookiePath() { return cookiePath; }
    public String getUrlSessionIdPrefix() { return urlSessionIdPrefix; }
}
