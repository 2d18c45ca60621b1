// Stand-in for the host servlet container: the host's server log, in ServletExec.logDir, rolled over at
// ServletExec.se_log_rollover K bytes with ServletExec.max_se_backups numbered backups.
package com.newatlanta.servletexec;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

class ServerLog {
    static final String FILE_NAME = "server.log";

    /** (Re)opens the log in ServletExec.logDir: sets seLogDirPath (with a trailing separator), seLogFilePath, seLogFileName. */
    static synchronized void open() {
        File dir = new File(ServletExec.logDir).getAbsoluteFile();
        dir.mkdirs();
        ServletExec.seLogDirPath = dir.getPath() + ServletExec.FS;
        ServletExec.seLogFileName = FILE_NAME;
        ServletExec.seLogFilePath = ServletExec.seLogDirPath + FILE_NAME;
    }

    /** Writes one line, stamped with the time; before it, rolls the file over when it has reached its limit. */
    static synchronized void log(String line) {
        if (ServletExec.seLogFilePath == null) {
            System.err.println(line);
            return;
        }
        File file = new File(ServletExec.seLogFilePath);
        if (ServletExec.se_log_rollover > 0 && file.length() >= ServletExec.se_log_rollover * 1024L) {
            shiftBackups(file, ServletExec.max_se_backups);
            if (ServletExec.max_se_backups > 0) {
                file.renameTo(new File(file.getPath() + ".1"));
            } else {
                file.delete();
            }
        }
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        try (FileWriter out = new FileWriter(file, StandardCharsets.UTF_8, true)) {
            out.write("[" + stamp + "] " + line + System.lineSeparator());
        } catch (IOException e) {
            System.err.println(line);
        }
    }

    static void logException(Throwable t) {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        log(trace.toString().trim());
    }

    /**
     * Makes room for a new first backup of a file: drops name.<backups> and renames name.<i> to name.<i+1>
     * below it. The caller then moves the file itself to name.1.
     */
    static void shiftBackups(File file, int backups) {
        new File(file.getPath() + "." + Math.max(backups, 1)).delete();
        for (int i = backups - 1; i >= 1; i--) {
            new File(file.getPath() + "." + i).renameTo(new File(file.getPath() + "." + (i + 1)));
        }
    }
}
