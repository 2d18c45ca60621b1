// Stand-in for the host servlet container: bean property helpers for data sources.
package com.newatlanta.servletexec;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.invoke.MethodType;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

public class BeanUtilities {
    /** The types a property may have to be shown and set as text (primitives count as their wrappers). */
    private static final List<Class> TEXT_TYPES = Arrays.asList(String.class, Boolean.class, Byte.class,
        Short.class, Integer.class, Long.class, Float.class, Double.class);

    /** Names of the bean's read/write properties that a text field can set, sorted by name; a null bean throws. */
    public static Collection getDataSourceProperties(Object bean) throws Exception {
        Vector names = new Vector();
        for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
            if (property.getReadMethod() != null && property.getWriteMethod() != null
                && TEXT_TYPES.contains(boxed(property.getPropertyType()))) {
                names.addElement(property.getName());
            }
        }
        return names;
    }

    /** The property's value as text; null when the value is null. */
    public static String getProperty(Object bean, String name) throws Exception {
        Object value = descriptor(bean, name).getReadMethod().invoke(bean);
        return value == null ? null : String.valueOf(value);
    }

    /** Sets the property from text, converted by the valueOf(String) of its type. */
    public static void setProperty(Object bean, String name, String value) throws Exception {
        PropertyDescriptor property = descriptor(bean, name);
        Class type = boxed(property.getPropertyType());
        Object converted = type == String.class ? value : type.getMethod("valueOf", String.class).invoke(null, value.trim());
        property.getWriteMethod().invoke(bean, converted);
    }

    private static PropertyDescriptor descriptor(Object bean, String name) throws IntrospectionException {
        for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
            if (property.getName().equals(name)) {
                return property;
            }
        }
        throw new IntrospectionException("No property " + name + " in " + bean.getClass().getName());
    }

    /** The wrapper class of a primitive type (int gives Integer); other types as they are. */
    private static Class boxed(Class type) {
        return type != null && type.isPrimitive() ? MethodType.methodType(type).wrap().returnType() : type;
    }
}
