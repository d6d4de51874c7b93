/*
 * Static emptiness checks on strings and text views, used to validate form input.
 */
package com.fennetor.ourapp;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

public class Validator {

    public static boolean isNullEmpty(String str) {
        if (str == null || str.length() <= 0)
            return true;
        else
            return false;

    }

    public static boolean isEmpty(TextView textbox) {
        if (textbox.getText().toString().trim().length() <= 0)
            return true;
        else
            return false;

    }

    /**
     * No null check, so a null text throws; isNullEmpty handles null. Whitespace counts as
     * content, so " " is not empty.
     */
    public static boolean isEmptyStr(String text) {
        if (text.length() <= 0)
            return true;
        else
            return false;

    }

    public static String getTextStr(TextView textbox) {
        return textbox.getText().toString().trim();
    }

    /**
     * Unlike isEmpty, the text is not trimmed, so " " returns false.
     */
    public static boolean isEmptyText(final Activity activity, TextView et,
                                      String msg) {
        String text = et.getText().toString();
        if (text.equalsIgnoreCase("")) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the check fails. Example: "  " trims to "", so focus moves to the field
     * and true is returned.
     */
    public static boolean checkValidation(final Activity activity, EditText editText, String errormsg) {
        if (Validator.isEmptyStr(editText.getText().toString().trim())) {
            editText.requestFocus();
            return true;
        }
        return false;
    }
}
