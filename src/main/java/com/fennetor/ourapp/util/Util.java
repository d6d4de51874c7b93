package com.fennetor.ourapp.util;

import android.content.Context;

import java.util.Collection;

/**
 * Label lookup and the null/empty checks used across the app.
 */
public class Util {

    /**
     * The label stored under labelKey for the current store language, or defaultText when the
     * label store has none.
     */
    public static String setLabel(Context context, String defaultText, String labelKey) {
        String label = Pref.getLabelValue(context, labelKey, defaultText, labelKey);
        return notNullEmpty(label) ? label : defaultText;
    }

    public static boolean notNullEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static boolean notNullEmpty(Collection<?> values) {
        return values != null && !values.isEmpty();
    }

    public static boolean nullEmpty(String value) {
        return !notNullEmpty(value);
    }

    public static String checkNull(String value) {
        return value == null ? "" : value;
    }
}
