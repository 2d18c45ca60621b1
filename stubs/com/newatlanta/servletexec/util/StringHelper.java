// Stand-in for the host servlet container: string and sorting helpers of the admin pages.
package com.newatlanta.servletexec.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

public class StringHelper {

    /** Sorts a vector of strings in place, case-insensitively. */
    public static void sortVector(Vector v, boolean ascending) {
        Comparator<Object> order = Comparator.comparing(o -> String.valueOf(o), String.CASE_INSENSITIVE_ORDER);
        Collections.sort(v, ascending ? order : order.reversed());
    }

    public static Enumeration sort(Enumeration e, boolean ascending) {
        Vector v = new Vector(Collections.list(e));
        sortVector(v, ascending);
        return v.elements();
    }

    public static Enumeration sort(Enumeration e) {
        return sort(e, true);
    }

    /** True for null, empty or blank. */
    public static boolean isWhiteSpace(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String replace(String s, String from, String to) {
        return s == null ? null : s.replace(from, to);
    }
}
