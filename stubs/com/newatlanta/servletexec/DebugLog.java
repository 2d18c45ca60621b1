// Stand-in for the host servlet container: the debug lines that the debug switches (ServletExec.debugRequest,
// debugWebAppLoader, debugThreadPool) turn on, written to the server log.
package com.newatlanta.servletexec;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Executor;

import javax.servlet.ServletException;

import org.apache.catalina.Loader;
import org.apache.catalina.connector.Request;
import org.apache.catalina.connector.Response;
import org.apache.catalina.loader.WebappLoader;
import org.apache.catalina.valves.ValveBase;
import org.apache.tomcat.util.threads.ThreadPoolExecutor;

/** In the engine's pipeline: a line per request, and the connector's thread pool as each request is served. */
class DebugLog extends ValveBase {

    DebugLog() {
        super(true);
    }

    public void invoke(Request request, Response response) throws IOException, ServletException {
        if (ServletExec.debugThreadPool) {
            Executor executor = request.getConnector().getProtocolHandler().getExecutor();
            if (executor instanceof ThreadPoolExecutor) {
                ThreadPoolExecutor pool = (ThreadPoolExecutor) executor;
                ServletExec.log("debug thread pool: " + Thread.currentThread().getName() + " serves a request; "
                    + pool.getActiveCount() + " of " + pool.getPoolSize() + " threads busy, at most "
                    + pool.getMaximumPoolSize());
            }
        }
        getNext().invoke(request, response);
        if (ServletExec.debugRequest) {
            String query = request.getQueryString();
            ServletExec.log("debug request: " + request.getMethod() + " " + request.getRequestURI()
                + (query == null ? "" : "?" + query) + " from " + request.getRemoteAddr() + " -> "
                + response.getStatus());
        }
    }

    /** After an application is deployed: where its class loader loads from. */
    static void webAppLoaded(ApplicationInfo info) {
        if (ServletExec.debugWebAppLoader && info.context != null) {
            Loader loader = info.context.getLoader();
            String from = loader instanceof WebappLoader
                ? Arrays.toString(((WebappLoader) loader).getLoaderRepositories()) : String.valueOf(loader);
            ServletExec.log("debug web app loader: " + info.getName() + " loads classes from " + from
                + " (WEB-INF/classes, WEB-INF/lib), parent first: " + loader.getDelegate());
        }
    }
}
