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
}
