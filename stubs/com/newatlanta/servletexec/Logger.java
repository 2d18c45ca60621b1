// Stand-in for the host servlet container: an application's log (Servlet.log) settings.
package com.newatlanta.servletexec;

public class Logger {
    public static int slogMaxBackups = 5;
    public static int slogRolloverLimit = 1024 * 1024;
    public static int slogBufferLimit = 0;

    /** Path of the application's log file. */
    public String slogName;

    public Logger(String slogName) {
        this.slogName = slogName;
    }
}
