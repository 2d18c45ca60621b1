// Stand-in for the host servlet container: the EL function mapper of a page.
package com.newatlanta.servletexec.el;

import java.lang.reflect.Method;

import javax.el.FunctionMapper;

import com.newatlanta.servletexec.JspFunctionMapperParam;

public class FunctionMapperImpl extends FunctionMapper {

    public FunctionMapperImpl(JspFunctionMapperParam[] params) {
    }

    public Method resolveFunction(String prefix, String localName) {
        return null;
    }
}
