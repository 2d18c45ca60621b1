// Stand-in for the host servlet container: an application's log (Servlet.log) settings.
package com.newatlanta.servletexec;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import org.apache.catalina.Container;
import org.apache.catalina.ContainerEvent;
import org.apache.catalina.ContainerListener;
import org.apache.catalina.Context;
import org.apache.catalina.Host;
import org.apache.catalina.Lifecycle;

public class Logger {
    public static int slogMaxBackups = 5;
    public static int slogRolloverLimit = 1024 * 1024;
    public static int slogBufferLimit = 0;

    /** Path of the application's log file. */
    public String slogName;
    /** The deployed context's java.util.logging logger; held so that it keeps the handler added to it. */
    private java.util.logging.Logger contextLog;

    public Logger(String slogName) {
        this.slogName = slogName;
    }

    /**
     * The log of an application about to be deployed on a host: <servlet logs directory>/<internal
     * name>/Servlet.log. It gets the deployment, the descriptor's errors and, from the moment the host adds
     * the application's context, what the context logs (ServletContext.log goes to the context's logger)
     * and its starts and stops (a reload is a stop and a start).
     */
    static Logger follow(ApplicationInfo info, Host host) {
        File dir = new File(ServletExec.servletLogsDir, ApplicationInfo.convertToInternalName(info.getName()));
        Logger logger = new Logger(new File(dir, "Servlet.log").getAbsolutePath());
        logger.log("Deploying " + info.getName() + " at " + (info.getContextPath().isEmpty() ? "/" : info.getContextPath())
            + " from " + info.location);
        for (int i = 0; i < info.xmlParsingErrors.size(); i++) {
            logger.log("WEB-INF/web.xml: " + info.xmlParsingErrors.elementAt(i));
        }
        host.addContainerListener(new ContainerListener() {
            public void containerEvent(ContainerEvent event) {
                if (Container.ADD_CHILD_EVENT.equals(event.getType())
                    && ((Context) event.getData()).getPath().equals(info.getContextPath())) {
                    host.removeContainerListener(this);
                    logger.attach((Context) event.getData());
                }
            }
        });
        return logger;
    }

    /** Added, not yet started: writes the records of the context's logger and its starts and stops. */
    private void attach(Context context) {
        contextLog = java.util.logging.Logger.getLogger(context.getLogName());
        for (Handler h : contextLog.getHandlers()) {
            if (h instanceof Entries) {
                contextLog.removeHandler(h);    // left by an earlier deployment at the same path
            }
        }
        contextLog.addHandler(new Entries());
        context.addLifecycleListener(event -> {
            if (Lifecycle.AFTER_START_EVENT.equals(event.getType())) {
                log("Context started");
            } else if (Lifecycle.AFTER_STOP_EVENT.equals(event.getType())) {
                log("Context stopped");
            }
        });
    }

    /**
     * Appends a dated entry; past the rollover limit (0: none) the file first becomes Servlet.log.1, .1
     * becomes .2, ...
     */
    public synchronized void log(String message) {
        File file = new File(slogName);
        file.getParentFile().mkdirs();
        if (slogRolloverLimit > 0 && file.length() >= slogRolloverLimit) {
            if (slogMaxBackups > 0) {
                ServerLog.shiftBackups(file, slogMaxBackups);
                file.renameTo(new File(slogName + ".1"));
            } else {
                file.delete();
            }
        }
        try (Writer out = new FileWriter(file, StandardCharsets.UTF_8, true)) {
            out.write("[" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "] " + message
                + System.lineSeparator());
        } catch (IOException e) {
            ServletExec.logException(e);
        }
    }

    /** Writes the records of the context's logger, with the stack trace of a record that has one. */
    private class Entries extends Handler {
        public void publish(LogRecord record) {
            if (!isLoggable(record)) {
                return;
            }
            String message = new SimpleFormatter().formatMessage(record);
            if (record.getThrown() != null) {
                StringWriter trace = new StringWriter();
                record.getThrown().printStackTrace(new PrintWriter(trace));
                message += System.lineSeparator() + trace.toString().trim();
            }
            log(message);
        }

        public void flush() {
        }

        public void close() {
        }
    }
}
