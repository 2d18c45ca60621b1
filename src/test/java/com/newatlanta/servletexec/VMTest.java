/*
 * Checks the VM pages of the admin against the JVM that runs the tests. This covers the settings
 * page with its name, version and heap, the output class names posted to SetVMSettings, the VM
 * option list and the class path. It also covers optional packages read from jar manifests and the
 * SetDebug switches, with the request line they write to the server log. folder is a per-test rule
 * here. The optional packages test changes java.class.path only for its own run and restores it
 * afterwards.
 */
package com.newatlanta.servletexec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The virtual machine pages and the debug switches. */
public class VMTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AdminClient browser = new AdminClient();

    @BeforeClass
    public static void start() throws Exception {
        AdminClient.startServer();
    }

    @Test
    public void vmSettingsShowTheRunningJvmAndKeepTheOutputClasses() throws Exception {
        String page = browser.get("/admin/vmSettings.jsp");
        assertTrue(page.contains(System.getProperty("java.vm.name") + " " + System.getProperty("java.version")));
        // maxMemory is shown in KB by integer division, so 268435456 bytes appear as 262144 KB.
        assertTrue(page.contains(Runtime.getRuntime().maxMemory() / 1024 + " KB"));
        assertTrue(page.contains("Current Heap Size:"));
        // The class names are stored and shown back, and the page says a restart is needed.
        page = browser.post("/admin/SetVMSettings", "systemOut", "org.example.Out", "systemErr", "org.example.Err",
            "Submit", "Submit");
        assertTrue(page.contains("VM Settings have been modified.<br>Restart"));
        assertTrue(page.contains("NAME=\"systemOut\" VALUE=\"org.example.Out\""));
        assertTrue(page.contains("NAME=\"systemErr\" VALUE=\"org.example.Err\""));
        // Set Defaults brings systemOut back to the class of the current System.out.
        page = browser.post("/admin/SetVMSettings", "setDefaults", "Set Defaults");
        assertTrue(page.contains("NAME=\"systemOut\" VALUE=\"" + System.out.getClass().getName() + "\""));
    }

    @Test
    public void vmOptionsAreAddedChangedAndRemoved() throws Exception {
        // The second post gives a new list that leaves out both earlier options, so neither may
        // remain afterwards.
        browser.post("/admin/SetVMOptions", "option", "-Xss2m", "option", "-Dunits=metric", "option", "");
        String page = browser.post("/admin/SetVMOptions", "option", "-Xss4m", "option", " ", "option",
            "-Dtitle=\"A&B\"", "option", "");
        assertTrue(page.contains("VM Options have been modified."));
        assertTrue(page.contains("name=\"option\" value=\"-Xss4m\""));
        // The quotes and the ampersand in an option are HTML-escaped inside the value attribute.
        assertTrue(page.contains("name=\"option\" value=\"-Dtitle=&quot;A&amp;B&quot;\""));
        assertFalse(page.contains("-Dunits=metric"));
        assertFalse(page.contains("-Xss2m"));
    }

    @Test
    public void classpathIsTheRunningJvmsOneEntryALine() throws Exception {
        String page = browser.get("/admin/classpath.jsp");
        // The expected cell is each class path entry followed by <br>; for example, a:b becomes
        // a<br>b<br> where the separator is ':'.
        String entries = String.join("<br>", System.getProperty("java.class.path").split(File.pathSeparator));
        assertTrue(page.contains("<td class=\"tdNormal\">" + entries + "<br></td>"));
    }

    @Test
    public void optionalPackagesOfTheJarsOnTheClassPath() throws Exception {
        // With the test run's own class path, the page reports no optional packages.
        assertTrue(browser.get("/admin/optionalPackages.jsp")
            .contains("No Java Virtual Machine (VM) Optional Packages are present."));
        Manifest manifest = new Manifest();
        Attributes main = manifest.getMainAttributes();
        main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        main.put(Attributes.Name.EXTENSION_NAME, "org.example.units");
        main.put(Attributes.Name.SPECIFICATION_VENDOR, "Example Org");
        main.put(Attributes.Name.SPECIFICATION_VERSION, "1.2");
        main.put(Attributes.Name.IMPLEMENTATION_VENDOR, "Example Impl");
        main.put(Attributes.Name.IMPLEMENTATION_VERSION, "1.2.3");
        File jar = folder.newFile("units.jar");
        // Writes a jar that holds only the manifest, whose main attributes give the extension name
        // and the specification and implementation vendors and versions.
        new JarOutputStream(new FileOutputStream(jar), manifest).close();
        String classPath = System.getProperty("java.class.path");
        // As a jar named on the command line's class path would be.
        System.setProperty("java.class.path", classPath + File.pathSeparator + jar.getPath());
        try {
            String page = browser.get("/admin/optionalPackages.jsp");
            assertTrue(page.contains("<strong>org.example.units</strong>"));
            assertTrue(page.contains("Example Org<br>1.2</td>"));
            assertTrue(page.contains("Example Impl<br>1.2.3<br>"));
            assertTrue(page.contains(jar.getAbsolutePath()));
        } finally {
            // Restored in finally, so a failed assertion does not leave the jar on the class path
            // for later tests.
            System.setProperty("java.class.path", classPath);
        }
    }

    @Test
    public void debugSwitchesAndTheRequestLine() throws Exception {
        // Each switch is posted as true or false and comes back as the checked radio value.
        String page = browser.post("/admin/SetDebug", "debugRequest", "true", "debugWebAppLoader", "false",
            "debugAS", "true", "debugThreadPool", "false", "Submit", "Submit");
        assertTrue(page.contains("name=\"debugRequest\" value=\"true\" checked"));
        assertTrue(page.contains("name=\"debugWebAppLoader\" value=\"false\" checked"));
        assertTrue(page.contains("name=\"debugAS\" value=\"true\" checked"));
        browser.get("/admin/about.jsp?probe=debug");
        // The request line goes to the server log file named by ServletExec.seLogFilePath, which
        // is read whole after the request.
        String log = new String(Files.readAllBytes(new File(ServletExec.seLogFilePath).toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("debug request: GET /admin/about.jsp?probe=debug from 127.0.0.1 -> 200"));
        page = browser.post("/admin/SetDebug", "setDefaults", "Set Defaults");
        assertTrue(page.contains("name=\"debugRequest\" value=\"false\" checked"));
        assertTrue(page.contains("name=\"debugAS\" value=\"false\" checked"));
        // After Set Defaults request debugging is off, so a new probe leaves no line in the log.
        browser.get("/admin/about.jsp?probe=quiet");
        log = new String(Files.readAllBytes(new File(ServletExec.seLogFilePath).toPath()), StandardCharsets.UTF_8);
        assertFalse(log.contains("probe=quiet"));
    }
}
