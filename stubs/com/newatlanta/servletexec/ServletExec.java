// Stand-in for the host servlet container: the host's static state, read by the admin pages.
package com.newatlanta.servletexec;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

public class ServletExec {
    public static final String VERSION = "6.0.0";
    public static HostContext context = new HostContext();
    public static String groupName = null;
    /** 0: development mode, unlicensed. */
    public static int mode = 0;

    public static String FS = File.separator;
    public static String OS = System.getProperty("os.name");

    public static Hashtable serverHosts = new Hashtable();
    public static Hashtable Users = new Hashtable();
    public static Hashtable Roles = new Hashtable();
    public static Hashtable dataSources = new Hashtable();
    public static Hashtable dsEnv = new Hashtable();
    /** The loader of the host's classes and class path (under exec:java not the JVM's system loader). */
    public static ClassLoader sysClassLoader = ServletExec.class.getClassLoader();
    public static Hashtable availableExtensions = new Hashtable();

    public static Vector classpath = new Vector();
    public static Vector vmOptions = new Vector();
    public static int javaVM = 0;
    public static int minHeapSize = 0;
    public static int maxHeapSize = 0;
    public static boolean enableVerboseGC = false;
    public static boolean verbose = false;
    public static boolean enableClassGC = true;
    /** The classes of the running JVM's System.out and System.err. */
    public static String systemOut = System.out.getClass().getName();
    public static String systemErr = System.err.getClass().getName();

    public static boolean debugRequest = false;
    public static boolean debugWebAppLoader = false;
    public static boolean debugAS = false;
    public static boolean debugThreadPool = false;

    public static String logDir = "logs";
    public static String seLogDirPath = null;
    public static String seLogFilePath = null;
    public static String seLogFileName = null;
    public static int max_se_backups = 5;
    public static int se_log_rollover = 1024;
    public static String servletLogsDir = "logs";

    public static String getVersion() {
        return VERSION;
    }

    public static String getJavaClassPath() {
        return System.getProperty("java.class.path");
    }

    public static boolean isUsingAdapterType(int type) {
        return context.getServerType() == type;
    }

    /** The allowed client addresses as the allow field shows them: IPv4 patterns, then IPv6 ones in brackets. */
    public static String EncodeAllow(Vector allowIPv4, Vector allowIPv6) {
        Vector all = new Vector(allowIPv4);
        for (int i = 0; i < allowIPv6.size(); i++) {
            all.addElement("[" + allowIPv6.elementAt(i) + "]");
        }
        return String.join(", ", all);
    }

    /** Writes an error, with its stack trace, to the server log. */
    public static void logException(Throwable t) {
        ServerLog.logException(t);
    }

    /** Writes a line to the server log. */
    public static void log(String line) {
        ServerLog.log(line);
    }
}
