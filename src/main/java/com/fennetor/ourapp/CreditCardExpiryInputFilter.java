package com.fennetor.ourapp;

import android.text.InputFilter;
import android.text.Spanned;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A simple class for formatting credit card expiry, allowing the user to enter the date without the
 * "/" character.
 */
public class CreditCardExpiryInputFilter implements InputFilter {

    /**
     * Set once when the filter is built; a filter kept across a year change checks against the old
     * year.
     */
    private final String currentYearLastTwoDigits = new SimpleDateFormat("yy", Locale.US).format(new Date());

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {

        // if dest length is 5 we don't need to accept more chars
        if (dest != null & dest.toString().length() == 5) {
            return "";
        }

        // if source is more than 1 char long it is likely being pasted in, reject those
        if (source.length() > 1) {
            return "";
        }

        // if there's already input and we're not at the end, reject - the user needs to clear before editing
        if (dest.length() > 0 && destStart != dest.length()) {
            return "";
        }
        // erasing chars
        if (source.length() == 0) {
            return source;
        }

        char enteredChar = source.charAt(0);

        if (destStart == 0) {
            // reject a first month char other than 0 or 1
            if (enteredChar > '1') {
                // first month char
                return "";
            }
        } else if (destStart == 1) {
            // Second month char
            char firstInput = dest.charAt(0);
            // "00" is not a month; months 01 to 12 are allowed.
            if (firstInput == '0' && enteredChar == '0') {
                return "";
            }
            if (firstInput == '1' && enteredChar > '2') {
                return "";
            }
        } else if (destStart == 2) {
            // third char (first year char)
            if (enteredChar < currentYearLastTwoDigits.charAt(0)) {
                return "";
            }
            // The slash is added when the first year digit is typed, so "12" plus "5" becomes
            // "12/5".
            return ("/").concat(source.toString());
        } else if (destStart == 3) {
            // first year char typed after an existing slash
            if (enteredChar < currentYearLastTwoDigits.charAt(0)) {
                return "";
            }
        } else if (destStart == 4) {
            // Fifth char (second year char)
            if ((dest.charAt(dest.length() - 1) + source.toString()).compareTo(currentYearLastTwoDigits) < 0) {
                return "";
            }
        }

        return source;
    }
}
