// Stand-in for the host servlet container: one EL function a page maps (the pages map none).
package com.newatlanta.servletexec;

public class JspFunctionMapperParam {
}
