// Stand-in for the host servlet container: the built-in web server's settings.
package com.newatlanta.servletexec;

public class WebServerSettings {
    private int port = Integer.getInteger("port", 8080);
    private int backLog = 100;
    private int minThreads = 10;
    private int maxThreads = 200;
    private int shutdownWaitPeriod = 10;
    private boolean ssl = false;
    private int sslClientAuth = 0;
    private String sslKeyStoreFile = "";
    private String sslKeyStorePass = "";
    private String sslKeyPass = "";
    private int accessLogsFormat = 0;
    private String accessLogsDir = "logs";
    private boolean accessLogsResolveHosts = false;
    private int accessLogsBufferLimit = 0;
    private int accessLogsRolloverLimit = 0;
    private int accessLogsBackupsLimit = 0;

    public int getPort() { return port; }
    public int getBackLog() { return backLog; }
    public int getMinThreads() { return minThreads; }
    public int getMaxThreads() { return maxThreads; }
    public int getShutdownWaitPeriod() { return shutdownWaitPeriod; }
    public boolean getSSL() { return ssl; }
    public int getSSLClientAuth() { return sslClientAuth; }
    public String getSSLKeyStoreFile() { return sslKeyStoreFile; }
    public String getSSLKeyStorePass() { return sslKeyStorePass; }
    public String getSSLKeyPass() { return sslKeyPass; }
    public int getAccessLogsFormat() { return accessLogsFormat; }
    public String getAccessLogsDir() { return accessLogsDir; }
    public boolean getAccessLogsResolveHosts() { return accessLogsResolveHosts; }
    public int getAccessLogsBufferLimit() { return accessLogsBufferLimit; }
    public int getAccessLogsRolloverLimit() { return accessLogsRolloverLimit; }
    public int getAccessLogsBackupsLimit() { return accessLogsBackupsLimit; }

    public void setPort(int port) { this.port = port; }
    public void setBackLog(int backLog) { this.backLog = backLog; }
    public void setMinThreads(int minThreads) { this.minThreads = minThreads; }
    public void setMaxThreads(int maxThreads) { this.maxThreads = maxThreads; }
    public void setShutdownWaitPeriod(int shutdownWaitPeriod) { this.shutdownWaitPeriod = shutdownWaitPeriod; }
    public void setSSL(boolean ssl) { this.ssl = ssl; }
    public void setSSLClientAuth(int sslClientAuth) { this.sslClientAuth = sslClientAuth; }
    public void setSSLKeyStoreFile(String sslKeyStoreFile) { this.sslKeyStoreFile = sslKeyStoreFile; }
    public void setSSLKeyStorePass(String sslKeyStorePass) { this.sslKeyStorePass = sslKeyStorePass; }
    public void setSSLKeyPass(String sslKeyPass) { this.sslKeyPass = sslKeyPass; }
    public void setAccessLogsFormat(int accessLogsFormat) { this.accessLogsFormat = accessLogsFormat; }
    public void setAccessLogsDir(String accessLogsDir) { this.accessLogsDir = accessLogsDir; }
    public void setAccessLogsResolveHosts(boolean resolveHosts) { this.accessLogsResolveHosts = resolveHosts; }
    public void setAccessLogsBufferLimit(int bufferLimit) { this.accessLogsBufferLimit = bufferLimit; }
    public void setAccessLogsRolloverLimit(int rolloverLimit) { this.accessLogsRolloverLimit = rolloverLimit; }
    public void setAccessLogsBackupsLimit(int backupsLimit) { this.accessLogsBackupsLimit = backupsLimit; }

    /** The web server's defaults: the port given at start and Tomcat's own connector defaults. */
    public void setServerDefaults() {
        WebServerSettings defaults = new WebServerSettings();
        port = defaults.port;
        backLog = defaults.backLog;
        minThreads = defaults.minThreads;
        maxThreads = defaults.maxThreads;
        shutdownWaitPeriod = defaults.shutdownWaitPeriod;
        ssl = defaults.ssl;
        sslClientAuth = defaults.sslClientAuth;
        sslKeyStoreFile = defaults.sslKeyStoreFile;
        sslKeyStorePass = defaults.sslKeyStorePass;
        sslKeyPass = defaults.sslKeyPass;
    }

    public void setAccessLogsDefaults() {
        WebServerSettings defaults = new WebServerSettings();
        accessLogsFormat = defaults.accessLogsFormat;
        accessLogsDir = defaults.accessLogsDir;
        accessLogsResolveHosts = defaults.accessLogsResolveHosts;
        accessLogsBufferLimit = defaults.accessLogsBufferLimit;
        accessLogsRolloverLimit = defaults.accessLogsRolloverLimit;
        accessLogsBackupsLimit = defaults.accessLogsBackupsLimit;
    }
}
