// Stand-in for the host servlet container: a request with one parameter replaced, for forms shown again.
package com.newatlanta.servletexec;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/** A request whose one parameter has another value. */
class ParameterRequest extends HttpServletRequestWrapper {
    private final String name;
    private final String value;

    ParameterRequest(HttpServletRequest request, String name, String value) {
        super(request);
        this.name = name;
        this.value = value;
    }

    public String getParameter(String parameter) {
        return parameter.equals(name) ? value : super.getParameter(parameter);
    }
}
