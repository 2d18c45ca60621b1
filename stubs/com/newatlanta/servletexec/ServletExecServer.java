// Stand-in for the host servlet container: the built-in web server. It runs embedded Tomcat with the
// admin application at the root context.
package com.newatlanta.servletexec;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Stream;

import javax.naming.Binding;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.catalina.Context;
import org.apache.catalina.Lifecycle;
import org.apache.catalina.LifecycleEvent;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.Wrapper;
import org.apache.catalina.authenticator.FormAuthenticator;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.realm.GenericPrincipal;
import org.apache.catalina.realm.RealmBase;
import org.apache.catalina.servlets.DefaultServlet;
import org.apache.catalina.startup.ContextConfig;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.apache.catalina.webresources.FileResourceSet;
import org.apache.catalina.webresources.StandardRoot;
import org.apache.jasper.servlet.JasperInitializer;
import org.apache.tomcat.util.descriptor.web.ContextResourceLink;
import org.apache.tomcat.util.descriptor.web.LoginConfig;
import org.apache.tomcat.util.descriptor.web.SecurityCollection;
import org.apache.tomcat.util.descriptor.web.SecurityConstraint;

public class ServletExecServer {
    private static final WebServerSettings settings = new WebServerSettings();
    static Tomcat tomcat;

    public static WebServerSettings getSettings() {
        return settings;
    }

    public static void main(String[] args) throws Exception {
        start();
        tomcat.getServer().await();
    }

    /** Starts Tomcat on 127.0.0.1 at the configured port, with the admin application at the root context. */
    public static void start() throws Exception {
        ServletExec.serverHosts.put("default", new ServerHostInfo());
        ServletExec.serverHosts.put("internal", new ServerHostInfo());
        ServerLog.open();
        // no admin user, or an empty one, leaves the admin pages unprotected
        String adminUser = System.getProperty("admin.user", "");
        adminUser = adminUser.isEmpty() ? null : adminUser;
        ApplicationInfo adminInfo = new ApplicationInfo("admin", "", null);
        adminInfo.authMethod = adminUser == null ? "NONE" : "FORM";
        if (adminUser != null) {
            ServletExec.Users.put(adminUser, new SecurityUser(adminUser, System.getProperty("admin.password", "")));
        }

        tomcat = new Tomcat();
        tomcat.setBaseDir(new File("target/tomcat." + settings.getPort()).getAbsolutePath());
        // Tomcat's JNDI: new InitialContext(ServletExec.dsEnv) opens its naming, where data sources are bound.
        tomcat.enableNaming();
        Connector connector = new Connector();
        connector.setPort(settings.getPort());
        connector.setProperty("address", "127.0.0.1");
        connector.setProperty("acceptCount", String.valueOf(settings.getBackLog()));
        connector.setProperty("minSpareThreads", String.valueOf(settings.getMinThreads()));
        connector.setProperty("maxThreads", String.valueOf(settings.getMaxThreads()));
        tomcat.setConnector(connector);

        tomcat.getHost().setParentClassLoader(ServletExecServer.class.getClassLoader());
        Context context = tomcat.addContext("", new File("src/main/webapp").getAbsolutePath());
        context.addServletContainerInitializer(new JasperInitializer(), null);
        Tomcat.addDefaultMimeTypeMappings(context);
        Tomcat.addServlet(context, "default", new DefaultServlet());
        context.addServletMappingDecoded("/", "default");
        Tomcat.addServlet(context, "admin", new AdminServlet());
        context.addServletMappingDecoded("/admin/*", "admin");
        Tomcat.addServlet(context, "webadmin", new ApplAdminServlet());
        context.addServletMappingDecoded("/admin/webadmin/*", "webadmin");
        context.addServletMappingDecoded("/webadmin/*", "webadmin");
        registerPages(context);
        HelpController.registerServerAdminPages(context);
        if (adminUser != null) {
            protect(context);
        }
        context.addLifecycleListener(event -> {
            if (Lifecycle.AFTER_START_EVENT.equals(event.getType())) {
                ApplServletContext.admin = new ApplServletContext((StandardContext) context, adminInfo);
            }
        });
        AccessLog.apply();
        tomcat.getEngine().getPipeline().addValve(new DebugLog());
        tomcat.start();
        tomcat.getServer().getGlobalNamingContext().createSubcontext("jdbc");
        ServletExec.log("Server started on 127.0.0.1:" + settings.getPort());
    }

    /**
     * Adds a web application to a host and deploys it in Tomcat from its location, after reading its
     * WEB-INF/web.xml.
     */
    public static ApplicationInfo addApplication(ServerHostInfo host, String name, String contextPath, String location) {
        ApplicationInfo info = new ApplicationInfo(name, contextPath, location);
        host.applName.addElement(ApplicationInfo.convertToInternalName(name));
        host.applPath.addElement(contextPath);
        host.applLocation.addElement(location);
        host.applications.addElement(info);
        deploy(info);
        return info;
    }

    /** Removes a web application from its host and undeploys it. */
    public static void removeApplication(ServerHostInfo host, ApplicationInfo info) {
        int index = host.applications.indexOf(info);
        host.applName.removeElementAt(index);
        host.applPath.removeElementAt(index);
        host.applLocation.removeElementAt(index);
        host.applications.removeElementAt(index);
        undeploy(info);
    }

    /** Reads the application's descriptor and deploys it at its context path. */
    static void deploy(ApplicationInfo info) {
        DescriptorReader.read(info);
        info.logger = Logger.follow(info, tomcat.getHost());
        info.context = tomcat.addWebapp(tomcat.getHost(), info.getContextPath(), new File(info.location).getAbsolutePath(),
            new ApplicationConfig(info));
        info.context.getPipeline().addValve(new RequestMonitorValve(info));
        info.getSessionManagerWrapper().manager = info.context.getManager();
        ServletExec.log("Deployed application " + info.getName() + " at " + info.getContextPath() + " from " + info.location);
        DebugLog.webAppLoaded(info);
    }

    /**
     * Tomcat's reading of the descriptor, after the application's own settings are applied at each start
     * (deploy and Reload): welcome files, external libraries, caching, the realm and the data sources.
     */
    static class ApplicationConfig extends ContextConfig {
        private final ApplicationInfo info;

        ApplicationConfig(ApplicationInfo info) {
            this.info = info;
        }

        public void lifecycleEvent(LifecycleEvent event) {
            if (Lifecycle.BEFORE_START_EVENT.equals(event.getType())) {
                StandardContext context = (StandardContext) event.getLifecycle();
                // the descriptor's welcome files replace the defaults that Tomcat has just added
                context.setReplaceWelcomeFiles(true);
                // the external libraries: a jar as if in /WEB-INF/lib, a folder as /WEB-INF/classes
                WebResourceRoot resources = new StandardRoot(context);
                resources.setCachingAllowed(info.cacheEnabled);
                for (Object lib : info.externalLibs) {
                    File file = new File((String) lib).getAbsoluteFile();
                    if (file.isDirectory()) {
                        resources.addPostResources(
                            new DirResourceSet(resources, "/WEB-INF/classes", file.getPath(), "/"));
                    } else if (file.isFile()) {
                        resources.addPostResources(
                            new FileResourceSet(resources, "/WEB-INF/lib/" + file.getName(), file.getPath(), "/"));
                    }
                }
                context.setResources(resources);
                context.setRealm(new UsersRealm(info));
                // the data sources of the admin pages, as java:comp/env/jdbc/<name>
                try {
                    for (Binding dataSource : Collections.list(dataSources().listBindings(""))) {
                        link(context, dataSource.getName(), dataSource.getObject());
                    }
                } catch (NamingException e) {
                    ServletExec.logException(e);
                }
            }
            super.lifecycleEvent(event);
        }
    }

    /** The jdbc context of Tomcat's global naming resources, where the admin's data sources are shared. */
    static javax.naming.Context dataSources() throws NamingException {
        return (javax.naming.Context) tomcat.getServer().getGlobalNamingContext().lookup("jdbc");
    }

    /**
     * Shares a data source (null: no longer) as jdbc/<name> of the global naming resources, linked into every
     * deployed application.
     */
    static void share(String name, Object dataSource) throws NamingException {
        if (dataSource == null) {
            dataSources().unbind(name);
        } else {
            dataSources().rebind(name, dataSource);
        }
        for (Object host : ServletExec.serverHosts.values()) {
            for (Object info : ((ServerHostInfo) host).applications) {
                if (((ApplicationInfo) info).context != null) {
                    link(((ApplicationInfo) info).context, name, dataSource);
                }
            }
        }
    }

    /**
     * Links a shared data source into an application's java:comp/env (null: unlinks it). Tomcat lets the
     * application's class loader, as context class loader, reach the linked resource.
     */
    private static void link(Context context, String name, Object dataSource) {
        ClassLoader saved = context.bind(false, null);
        try {
            context.getNamingResources().removeResourceLink("jdbc/" + name);
            if (dataSource != null) {
                ContextResourceLink link = new ContextResourceLink();
                link.setName("jdbc/" + name);
                link.setGlobal("jdbc/" + name);
                link.setType(dataSource instanceof DataSource ? DataSource.class.getName()
                    : dataSource.getClass().getName());
                context.getNamingResources().addResourceLink(link);
            }
        } finally {
            context.unbind(false, saved);
        }
    }

    static void undeploy(ApplicationInfo info) {
        if (info.context != null) {
            tomcat.getHost().removeChild(info.context);
            info.context = null;
            info.getSessionManagerWrapper().manager = null;
            ServletExec.log("Undeployed application " + info.getName());
        }
    }

    /** Registers each compiled page under its class name, with no mapping: only the controllers reach it. */
    private static void registerPages(Context context) throws IOException, URISyntaxException {
        URL root = ServletExecServer.class.getClassLoader().getResource("peldalin/_admin");
        Path base = Paths.get(root.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(base.resolve("peldalin"))) {
            files.map(f -> base.relativize(f).toString().replace(File.separatorChar, '.'))
                .filter(f -> f.endsWith("_xjsp.class"))
                .map(f -> f.substring(0, f.length() - ".class".length()))
                .forEach(name -> {
                    Wrapper page = context.createWrapper();
                    page.setName(name);
                    page.setServletClass(name);
                    context.addChild(page);
                });
        }
    }

    /** FORM login through /admin/login.jsp, against the users of the host. */
    private static void protect(Context context) {
        context.setLoginConfig(new LoginConfig("FORM", null, "/admin/login.jsp", "/admin/login.jsp?failed=true"));
        context.getPipeline().addValve(new FormAuthenticator());
        context.setRealm(new UsersRealm(null));
        SecurityConstraint constraint = new SecurityConstraint();
        constraint.addAuthRole(SecurityConstraint.ROLE_ALL_AUTHENTICATED_USERS);
        constraint.setAuthConstraint(true);
        SecurityCollection collection = new SecurityCollection();
        collection.addPattern("/admin/*");
        collection.addPattern("/webadmin/*");
        constraint.addCollection(collection);
        context.addConstraint(constraint);
    }

    /**
     * Checks a login against the host's users (name to SecurityUser). In the admin (no application) a user
     * holds the container roles; in an application, each application role mapped to one of them.
     */
    static class UsersRealm extends RealmBase {
        private final ApplicationInfo info;

        UsersRealm(ApplicationInfo info) {
            this.info = info;
        }

        protected String getPassword(String username) {
            SecurityUser user = (SecurityUser) ServletExec.Users.get(username);
            return user == null ? null : user.password;
        }

        protected Principal getPrincipal(String username) {
            SecurityUser user = (SecurityUser) ServletExec.Users.get(username);
            ArrayList<String> roles = new ArrayList<String>();
            if (info == null) {
                roles.addAll(user.getRoles().keySet());
            } else {
                for (Object role : info.securityRoles.values()) {
                    if (user.getRoles().containsKey(((SecurityRole) role).getGroupString())) {
                        roles.add(((SecurityRole) role).name);
                    }
                }
            }
            return new GenericPrincipal(username, user.password, roles);
        }
    }
}
