// Stand-in for the host servlet container: the virtual machine and debug pages and actions of the server admin.
package com.newatlanta.servletexec;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class VMController extends AdminController {

    boolean handle(String action, HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        if (action.equals("SetVMSettings")) {
            setVMSettings(request);
            AdminServlet.showPage("/admin/vmSettings.jsp", request, response);
        } else if (action.equals("SetVMOptions")) {
            // the non-empty values, in order: an emptied box drops its entry
            Vector options = nonBlank(values(request, "option"));
            if (!options.equals(ServletExec.vmOptions)) {
                ServletExec.vmOptions = options;
                AdminServlet.vmOptionsChanged = true;
            }
            AdminServlet.showPage("/admin/vmOptions.jsp", request, response);
        } else if (action.equals("SetClasspath")) {
            // The read-only view of the built-in server posts no path boxes: nothing to keep then.
            if (request.getParameterValues("path") != null) {
                Vector paths = nonBlank(values(request, "path"));
                if (!paths.equals(ServletExec.classpath)) {
                    ServletExec.classpath = paths;
                    AdminServlet.classpathChanged = true;
                }
            }
            AdminServlet.showPage("/admin/classpath.jsp", request, response);
        } else if (action.equals("SetOptPkgs")) {
            AdminServlet.showPage("/admin/optionalPackages.jsp", request, response);
        } else if (action.equals("SetDebug")) {
            boolean defaults = request.getParameter("setDefaults") != null;
            ServletExec.debugRequest = !defaults && "true".equals(request.getParameter("debugRequest"));
            ServletExec.debugWebAppLoader = !defaults && "true".equals(request.getParameter("debugWebAppLoader"));
            ServletExec.debugAS = !defaults && "true".equals(request.getParameter("debugAS"));
            ServletExec.debugThreadPool = !defaults && "true".equals(request.getParameter("debugThreadPool"));
            AdminServlet.showPage("/admin/debug.jsp", request, response);
        } else {
            return false;
        }
        return true;
    }

    void prepare(String page, HttpServletRequest request) {
        if (page.equals("optionalPackages.jsp")) {
            ServletExec.availableExtensions = readExtensions(ServletExec.getJavaClassPath());
        }
    }

    /**
     * Keeps the posted System.out and System.err classes (the only VM settings the built-in server's page
     * offers), or puts the stand-in's defaults back; they take effect at restart.
     */
    private void setVMSettings(HttpServletRequest request) {
        String before = vmValues();
        if (request.getParameter("setDefaults") != null) {
            ServletExec.javaVM = 0;
            ServletExec.minHeapSize = 0;
            ServletExec.maxHeapSize = 0;
            ServletExec.enableVerboseGC = false;
            ServletExec.verbose = false;
            ServletExec.enableClassGC = true;
            ServletExec.systemOut = System.out.getClass().getName();
            ServletExec.systemErr = System.err.getClass().getName();
        } else {
            ServletExec.systemOut = param(request, "systemOut");
            ServletExec.systemErr = param(request, "systemErr");
        }
        if (!vmValues().equals(before)) {
            AdminServlet.vmSettingsChanged = true;
        }
    }

    private static String vmValues() {
        return ServletExec.javaVM + " " + ServletExec.minHeapSize + " " + ServletExec.maxHeapSize + " "
            + ServletExec.enableVerboseGC + " " + ServletExec.verbose + " " + ServletExec.enableClassGC + " "
            + ServletExec.systemOut + " " + ServletExec.systemErr;
    }

    /** The optional packages (Extension-Name in the main manifest section) of the jars on a class path. */
    static Hashtable readExtensions(String classPath) {
        Hashtable extensions = new Hashtable();
        StringTokenizer entries = new StringTokenizer(classPath, File.pathSeparator);
        while (entries.hasMoreTokens()) {
            File jar = new File(entries.nextToken());
            if (!jar.isFile()) {
                continue;
            }
            try (JarFile file = new JarFile(jar)) {
                Manifest manifest = file.getManifest();
                Attributes main = manifest == null ? null : manifest.getMainAttributes();
                String name = main == null ? null : main.getValue(Attributes.Name.EXTENSION_NAME);
                if (name != null && !extensions.containsKey(name)) {
                    extensions.put(name, new AvailableExtension(main.getValue(Attributes.Name.SPECIFICATION_VENDOR),
                        main.getValue(Attributes.Name.SPECIFICATION_VERSION),
                        main.getValue(Attributes.Name.IMPLEMENTATION_VENDOR),
                        main.getValue(Attributes.Name.IMPLEMENTATION_VERSION),
                        main.getValue(Attributes.Name.IMPLEMENTATION_VENDOR_ID), jar.getAbsolutePath()));
                }
            } catch (IOException e) {
                ServletExec.logException(e);
            }
        }
        return extensions;
    }
}
