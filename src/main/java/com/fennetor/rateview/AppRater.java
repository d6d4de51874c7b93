/*
 * DefaultBuilder collects the dialog's texts through chained setters, and appLaunched either shows
 * the rating dialog or returns at once. The only persisted state is one boolean in a private
 * preferences file, which the rate and never buttons both set. Once the flag is set, later
 * appLaunched calls return without showing anything. Texts that were never set stay null when they
 * reach AlertDialog.Builder.
 */
package com.fennetor.rateview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to rate the app in the store. "Rate" opens the store page and "never" stops the
 * asking for good; "not now" only closes the dialog.
 */
public class AppRater {
    /**
     * The preferences file and key that hold the do-not-show flag; appLaunched and its button
     * callbacks are the only readers and writers.
     */
    private static final String PREF_NAME = "apprater";
    private static final String PREF_DONT_SHOW_AGAIN = "dont_show_again";

    public static class DefaultBuilder {
        private final Context context;
        private final String packageName;
        private String title, message, rateButton, notNowButton, neverButton;

        public DefaultBuilder(Context context, String packageName) {
            this.context = context;
            this.packageName = packageName;
        }

        public DefaultBuilder title(String title) {
            this.title = title;
            return this;
        }

        public DefaultBuilder message(String message) {
            this.message = message;
            return this;
        }

        public DefaultBuilder rateButton(String rateButton) {
            this.rateButton = rateButton;
            return this;
        }

        public DefaultBuilder notNowButton(String notNowButton) {
            this.notNowButton = notNowButton;
            return this;
        }

        public DefaultBuilder neverButton(String neverButton) {
            this.neverButton = neverButton;
            return this;
        }

        /**
         * Shows the dialog unless the user has rated or declined for good.
         */
        public void appLaunched() {
            // This one preferences object is read here and also captured by the button callbacks
            // that write the flag.
            SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // A missing key reads as false, so until a rate or never tap sets it, the dialog
            // appears on every call.
            if (prefs.getBoolean(PREF_DONT_SHOW_AGAIN, false)) {
                return;
            }
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(rateButton, (dialog, which) -> {
                        // The flag is written before the store is opened, so it is already set
                        // even if starting the store activity throws.
                        prefs.edit().putBoolean(PREF_DONT_SHOW_AGAIN, true).apply();
                        openStore();
                    })
                    .setNeutralButton(notNowButton, (dialog, which) -> dialog.dismiss())
                    .setNegativeButton(neverButton, (dialog, which) ->
                            prefs.edit().putBoolean(PREF_DONT_SHOW_AGAIN, true).apply())
                    .show();
        }

        private void openStore() {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }
}
