// Stand-in for the host servlet container: counts the requests a deployed application serves, and names
// the thread serving each one so that the thread monitor can show and kill it.
package com.newatlanta.servletexec;

import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.catalina.connector.Request;
import org.apache.catalina.connector.Response;
import org.apache.catalina.valves.ValveBase;

class RequestMonitorValve extends ValveBase {
    /** The start of the name of a thread while it serves a request; monThreads.jsp looks for it. */
    static final String REQUEST_THREAD_PREFIX = ServletExec.class.getSimpleName() + ": request:";

    private final ApplicationInfo info;

    RequestMonitorValve(ApplicationInfo info) {
        super(true);
        this.info = info;
    }

    public void invoke(Request request, Response response) throws IOException, ServletException {
        Thread thread = Thread.currentThread();
        String workerName = thread.getName();
        thread.setName(REQUEST_THREAD_PREFIX + " time=" + System.currentTimeMillis() + ", "
            + info.getContextPath() + ", " + workerName);
        synchronized (info) {
            info.currentRequests++;
            if (info.currentRequests > info.maxRequests) {
                info.maxRequests = info.currentRequests;
            }
        }
        try {
            getNext().invoke(request, response);
        } finally {
            synchronized (info) {
                info.currentRequests--;
            }
            thread.setName(workerName);
            // a Kill the request did not notice must not reach the worker's next request
            Thread.interrupted();
        }
    }
}
