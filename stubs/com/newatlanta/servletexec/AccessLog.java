// Stand-in for the host servlet container: the built-in web server's access log, written by Tomcat's
// access log valve as access.log in the access logs directory, with the limits of the web server settings.
package com.newatlanta.servletexec;

import java.io.CharArrayWriter;
import java.io.File;

import org.apache.catalina.LifecycleException;
import org.apache.catalina.valves.AccessLogValve;

class AccessLog extends AccessLogValve {
    /** Tomcat's patterns of formats 1 (common) and 2 (combined); format 0 (none) disables the valve. */
    private static final String[] PATTERNS = {"common", "common", "combined"};
    /** The one access log valve, in the engine's pipeline from the start on. */
    private static AccessLog valve;
    private int bufferLimit;
    private int rolloverLimit;
    private int backupsLimit;
    /** Characters written since the last flush. */
    private int pending;

    /**
     * Puts the web server settings into effect: (re)starts the engine's access log valve with them. Tomcat
     * takes the engine's access logs once, at its first request, so the valve stays and is only reconfigured.
     */
    static synchronized void apply() throws LifecycleException {
        WebServerSettings settings = ServletExecServer.getSettings();
        if (valve == null) {
            valve = new AccessLog();
            ServletExecServer.tomcat.getEngine().getPipeline().addValve(valve);
        } else {
            valve.stop();
        }
        valve.bufferLimit = settings.getAccessLogsBufferLimit();
        valve.rolloverLimit = settings.getAccessLogsRolloverLimit();
        valve.backupsLimit = settings.getAccessLogsBackupsLimit();
        valve.pending = 0;
        valve.setEnabled(settings.getAccessLogsFormat() != 0);
        valve.setDirectory(new File(settings.getAccessLogsDir()).getAbsolutePath());
        valve.setPrefix("access");
        valve.setSuffix(".log");
        valve.setRotatable(false);
        valve.setBuffered(valve.bufferLimit > 0);
        valve.setPattern(PATTERNS[settings.getAccessLogsFormat()]);
        // %h in the patterns is the client's host name only when the connector looks names up.
        ServletExecServer.tomcat.getConnector().setEnableLookups(settings.getAccessLogsResolveHosts());
        if (ServletExecServer.tomcat.getEngine().getState().isAvailable()) {
            valve.start();
        }
    }

    /** No file while the format is none. */
    protected synchronized void open() {
        if (getEnabled()) {
            super.open();
        }
    }

    /** Writes an entry; flushes once bufferLimit characters wait, and rolls the file over at rolloverLimit bytes. */
    public void log(CharArrayWriter message) {
        super.log(message);
        synchronized (this) {
            pending += message.size();
            if (bufferLimit > 0 && pending >= bufferLimit && writer != null) {
                writer.flush();
                pending = 0;
            }
            if (rolloverLimit > 0 && currentLogFile != null && currentLogFile.length() >= rolloverLimit) {
                File file = currentLogFile;
                ServerLog.shiftBackups(file, backupsLimit);
                rotate(file.getPath() + ".1");
                if (backupsLimit == 0) {
                    new File(file.getPath() + ".1").delete();
                }
                pending = 0;
            }
        }
    }
}
