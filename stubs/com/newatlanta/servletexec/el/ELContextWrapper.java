// Stand-in for the host servlet container: the page's EL context with its own function mapper.
package com.newatlanta.servletexec.el;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.el.FunctionMapper;
import javax.el.VariableMapper;

public class ELContextWrapper extends ELContext {
    private final ELContext wrapped;
    private final FunctionMapper functionMapper;

    public ELContextWrapper(ELContext wrapped, FunctionMapperImpl functionMapper) {
        this.wrapped = wrapped;
        this.functionMapper = functionMapper;
    }

    public ELResolver getELResolver() {
        return wrapped.getELResolver();
    }

    public FunctionMapper getFunctionMapper() {
        return functionMapper;
    }

    public VariableMapper getVariableMapper() {
        return wrapped.getVariableMapper();
    }
}
