/*
 * Static Android helpers used from activities and views. They control the window (layout
 * direction, touch blocking, full screen, soft keyboard) and build InputFilters that keep or drop
 * characters by class. They parse, shift and format date strings, and encode message text. They
 * read the selected country and settings through the RealmManager singleton, build try-free
 * progress labels, and assemble coloured SpannableStringBuilder messages by replacing X/Y/Z
 * placeholders in a label. They also size home-page layers from a "w:h" ratio. Shared state is
 * small: the toast field that showToast replaces, the realmManager taken once at class load, and
 * the sdf field that getTodayDateConvert overwrites and whose "dd MM yyyy" output getDateList
 * parses back with the same pattern.
 */
package com.fennetor.ourapp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fennetor.country_selection.model.BeanCountryModel.Country;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.home_page_data.model.HomeLayerHeightWidth;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Load_Language;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Register;
import com.fennetor.ourapp.Ced_MageNative_Orders.GiftData;
import com.fennetor.ourapp.Ced_MageNative_Orders.OrderItemModel;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.TryItFreeProgress;
import com.fennetor.rateview.AppRater;
import com.fennetor.realmDataBase.CountryDBModel;

import io.reactivex.annotations.Nullable;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Every member is static, and nothing in the class reads or writes instance state, so callers use
 * it only through the class name.
 */
public class ViewUtils {

    /**
     * Holds the last toast shown by showToast, so the next call can cancel it before showing a new
     * one; rapid calls then replace the message instead of queueing several toasts.
     */
    private static Toast mToast;
    /**
     * Fetched once when the class is first loaded and shared by every country lookup and settings
     * read below, so those methods always go through the same manager instance.
     */
    private static final RealmManager realmManager = RealmManager.getInstance();

    /**
     * The 62 characters that getRandomString picks from by a uniformly random index; changing this
     * string changes both the alphabet and the spread of results.
     */
    private static final String ALLOWED_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Compiled once at class load from Ced_Register.strPattern and used only by checkEmail;
     * isValidateEmail uses its own inline regex, so the two checks can disagree on the same input.
     */
    public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(Ced_Register.strPattern);
    private static final String arabic = "\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9";

    /**
     * Pattern strings for SimpleDateFormat and related formatters; they are public and not final,
     * so a reassignment anywhere changes the result for every later caller that reads them.
     */
    public static String SLASH_FORMAT_DATE_OF_BIRTH = "dd/MM/yyyy", DASH_FORMAT_DATE_OF_BIRTH = "dd-MM-yyyy",
            DASH_YEAR_MONTH_DATE_FORMAT = "yyyy-MM-dd",HIJJRI_DASH_YEAR_MONTH_DATE_FORMAT= "uuuu-MM-dd",   SLASH_YEAR_MONTH_DATE_FORMAT = "yyyy/MM/dd", SHOW_DATE_FORMAT = "dd MMM yyyy", NEW_DATE_FORMAT = "yyyy-MM-dd hh:mm:ss";


    /**
     * Create the File(Image file) where the photo should go.
     */
    @SuppressLint("SimpleDateFormat")
    public static File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp only sets the prefix; createTempFile inserts its own generated characters
        // between prefix and suffix, so two calls within the same second still get distinct names.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Creates an empty file in the shared public Pictures directory and returns it; if the
        // file cannot be created, createTempFile throws IOException, which this method passes
        // straight to the caller.
        return File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    /***
     * setting layout direction
     * @param activity
     */
    public static void setLayoutDirection(Activity activity) {
        // The session object gives access to the stored store locale, the only input that decides
        // the direction.
        Ced_SessionManagement_login session = new Ced_SessionManagement_login(activity);
        // Only the exact value "ar" gives right-to-left; any other non-empty value, for example
        // "en", gives left-to-right.
        if (Util.notNullEmpty(session.getStoreLocale())) {
            String locale = session.getStoreLocale();
            if ("ar".equals(locale)) {
                activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        } else {
            // With no stored locale, the default is right-to-left, the same result as "ar".
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }


    /**
     * Converts Arabic-Indic and Extended Arabic-Indic digits to ASCII '0'-'9' and copies every
     * other character unchanged, so the output always has the same length as the input; a null
     * argument throws NullPointerException at number.length().
     */
    public static String arabicToDecimal(String number) {
        char[] chars = new char[number.length()];
        for (int i = 0; i < number.length(); i++) {
            char ch = number.charAt(i);
            // Subtracting (block start minus '0') moves a digit from its Unicode block onto ASCII.
            // For example 0x0663 minus (0x0660 - 0x30) gives 0x33, which is '3'; the second range
            // works the same way with base 0x06F0.
            if (ch >= 0x0660 && ch <= 0x0669)
                ch -= 0x0660 - '0';
            else if (ch >= 0x06f0 && ch <= 0x06F9)
                ch -= 0x06f0 - '0';
            // Non-digit characters reach here untouched, so mixed text such as "A" followed by
            // Arabic digits keeps its letters.
            chars[i] = ch;
        }
        return new String(chars);
    }

    /***
     * convert pixel to dpi
     * @param pixels
     * @param context
     * @return
     */
    public static float convertPixelsToDp(float pixels, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The scale is densityDpi / 160, with 160 dpi as the Android baseline density. For example
        // 300 px at 480 dpi gives 300 / 3 = 100 dp. The float result is not rounded, unlike
        // dpFromPx, which truncates to int.
        return pixels / (metrics.densityDpi / 160f);
    }

    /**
     * disable user interaction
     *
     * @param mActivity
     */
    public static void setUserInteractionDisable(Activity mActivity) {
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until setUserInteractionEnable
        // clears it, so each call must be paired with a later enable or the screen stays
        // unresponsive; disableClick does the same thing.
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * enable user interaction
     *
     * @param mActivity
     */
    public static void setUserInteractionEnable(Activity mActivity) {
        // Clearing the flag when it was never set has no effect, so calling this twice does no
        // harm.
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /***
     * print hash key of the app signatures
     *
     * @param context
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static void printHashKey(Context context) {
        try {
            // Asks the package manager for this app's own package with its signing certificates;
            // each certificate in info.signatures is handled in turn below.
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest is created for each signature so one certificate's bytes never mix
                // into another's hash; "SHA" is the standard Java name for SHA-1.
                final MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the encoded text with a newline; the key is
                // only logged and never returned.
                final String key = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.i("TAG", "printHashKey() Hash Key: " + key);
            }
        } catch (final NoSuchAlgorithmException e) {
            // A missing digest algorithm and any other failure, such as the package lookup
            // throwing, are both only logged, so the method never throws to its caller.
            Log.e("TAG", "printHashKey()", e);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "printHashKey()", e);
        }
    }

    /**
     * A null email returns false without touching the pattern, and any exception raised while
     * matching also ends at false.
     */
    public static boolean checkEmail(@Nullable String email) {
        if (email != null) {
            try {
                // matches() needs the whole string to fit the pattern, not just a substring of it.
                return EMAIL_ADDRESS_PATTERN.matcher(email).matches();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public static boolean isValidateEmail(String emailStr) {
        Pattern VALID_EMAIL_ADDRESS_REGEX = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(emailStr);
        return matcher.matches();
    }

    /***
     * generate random string
     *
     * @param len
     * @return
     */
    public static String getRandomString(int len) {
        // A new Random is seeded per call. A len of 0 returns an empty string, and a negative len
        // makes the StringBuilder constructor throw NegativeArraySizeException.
        final Random rnd = new Random();
        final StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(ALLOWED_CHARACTERS.charAt(rnd.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }


    public static void showToast(Context context, String message, int duration) {
        // Cancelling the earlier toast first means only the newest message is shown; as with any
        // Toast, this must run on the main thread.
        if (mToast != null)
            mToast.cancel();
        mToast = Toast.makeText(context, message, duration);
        mToast.show();
    }

    /***
     * hide keyboard from window
     *
     * @param mContext
     * @param view
     */
    public static void hideKeyboard(Context mContext, View view) {
        // Hides the soft keyboard for the window the given view belongs to; a view not attached to
        // a window has no window token to pass.
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String encodeMessage(String message) {
        // replaceAll takes a regex, which is why "+" is escaped in the next line while "&" needs
        // no escaping; for example "a&b+c" becomes "a:and:b:plus:c" before escaping.
        String finalMsg = message.replaceAll("&", ":and:");
        finalMsg = finalMsg.replaceAll("\\+", ":plus:");
        String tempMessage = StringEscapeUtils.escapeJava(finalMsg);
        return tempMessage;
    }

    /**
     * Reverses encodeMessage: the tokens become "&" and "+" again, then the Java escapes are
     * undone. Neither step changes the other's text, so the order does not matter; a literal
     * ":and:" or ":plus:" typed by a user also turns into "&" or "+" here.
     */
    public static String decodeMessage(String message) {
        String finalMsg = message.replaceAll(":and:", "&");
        finalMsg = finalMsg.replaceAll(":plus:", "+");
        String tempMessage = StringEscapeUtils.unescapeJava(finalMsg);
        return tempMessage;
    }

    public static String encodeEmoji(String message) {
        try {
            // Form encoding turns spaces into "+" and every non-ASCII character into
            // percent-encoded UTF-8 bytes; for example "hi 😀" becomes "hi+%F0%9F%98%80".
            return URLEncoder.encode(message, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the message is returned unchanged, so callers always get a
            // non-null string for a non-null input.
            return message;
        }
    }

    public static String decodeEmoji(String message) {
        try {
            // Turns "+" back into a space and decodes percent sequences as UTF-8; a malformed "%"
            // sequence throws IllegalArgumentException, which is not caught here.
            return URLDecoder.decode(message, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return message;
        }
    }


    /**
     * hide keyboard from view
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        // Unlike the overload above, this one finds the token from the activity's focused view
        // instead of a view the caller supplies.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A view created here is never attached to a window; this branch only keeps the next
            // line from dereferencing null when nothing has focus.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Returns a filter that keeps only ASCII letters and spaces; pasting "ab1 c" leaves "ab c",
     * and any other characters are dropped without a message.
     */
    public static InputFilter getEditTextFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // The builder is sized for the incoming chunk only; dest, dstart and dend are not
                // read, so the filter looks only at what is being inserted.
                final StringBuilder sb = new StringBuilder(end - start);
                boolean foundMatch = false;
                // iterate though all the requested characters
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isCharAllowed(c))
                        sb.append(c);
                    else
                        foundMatch = true;
                }

                // If all characters are valid, return null, otherwise only return the filtered characters
                if (!foundMatch) {
                    // Under the InputFilter contract, returning null accepts the source unchanged,
                    // which avoids building new text when nothing had to be removed.
                    return null;
                } else {
                    // if source is a spanned, then our string builder must be a spannable to not loose the formatting
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(sb);
                        // A null kind copies spans of every type, so styling from pasted spanned
                        // text goes onto the filtered copy starting at offset 0.
                        TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                        return sp;
                    } else {
                        return sb;
                    }
                }
            }

            private boolean isCharAllowed(char c) {
                // The anchored pattern is compiled for every character. Only A-Z, a-z and space
                // pass, so accented letters, digits and punctuation are all rejected.
                Pattern ps = Pattern.compile("^[a-zA-Z ]+$");
                Matcher ms = ps.matcher(String.valueOf(c));
                return ms.matches();
            }
        };
    }

    /***
     * change language
     * @param locale
     */
    public static void setLocale(Activity activity, String locale) {
        Ced_Load_Language language = new Ced_Load_Language();
        // The language is applied through Ced_Load_Language first, then stored under
        // SELECTED_LANGUAGE, so the saved value matches what was just applied.
        language.setLanguagetoLoad(locale, activity);
        Pref.setValue(activity, AppConstant.SELECTED_LANGUAGE, locale);
    }


    @SuppressLint("SimpleDateFormat")
    public static String StringToDate(String time, String inputPattern, String OutputPattern) {

        // The input format uses the device default locale, while the output format is forced to
        // English, so month names in the result are always in English whatever the device
        // language.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        Locale locale = new Locale("en");
        SimpleDateFormat outputFormat = new SimpleDateFormat(OutputPattern, locale);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A parse failure falls back to the current moment, so the caller gets today's date in the
        // output pattern instead of an error or null.
        str = outputFormat.format((date == null) ? new Date() : date);
        Log.d("TAG", "Date >>" + str);
        return str;
    }

    @SuppressLint("SimpleDateFormat")
    public static String StringToDateUTC(String timeStamp, String inputPattern, String OutPutPattern) {

        // The input is read as UTC, while destFormat keeps the device default zone, so the output
        // is shifted into local time; a 10:00 UTC input on a device at UTC+3 formats as 13:00.
        TimeZone utcZone = TimeZone.getTimeZone("UTC");

        SimpleDateFormat sdf = new SimpleDateFormat(inputPattern);
        SimpleDateFormat destFormat = new SimpleDateFormat(OutPutPattern);

        Date date = null;
        String str = null;

        try {
            sdf.setTimeZone(utcZone);
            date = sdf.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        str = destFormat.format((date == null) ? new Date() : date);
        Log.d("TAG", "Date >>" + str);
        return str;
    }


    /**
     * The reverse of getEditTextFilter: everything except ASCII digits 0-9 is kept, and input that
     * holds no such digit is accepted unchanged.
     */
    public static InputFilter getEditTextFilterNo() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                final StringBuilder sb = new StringBuilder(end - start);
                boolean foundMatch = false;
                // iterate though all the requested characters
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // The test is negated compared with the other filters, so foundMatch here
                    // means at least one digit was removed.
                    if (!isCharBlocked(c))
                        sb.append(c);
                    else
                        foundMatch = true;
                }

                // If all characters are valid, return null, otherwise only return the filtered characters
                if (!foundMatch) {
                    return null;
                } else {
                    // if source is a spanned, then our string builder must be a spannable to not loose the formatting
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(sb);
                        TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                        return sp;
                    } else {
                        return sb;
                    }
                }
            }

            private boolean isCharBlocked(char c) {
                // Java's [0-9] covers only ASCII digits, so Arabic-Indic digits are not matched
                // and pass through this filter.
                Pattern ps = Pattern.compile("[0-9]");
                Matcher ms = ps.matcher(String.valueOf(c));
                return ms.matches();
            }
        };
    }

    /**
     * Reassigned by every getTodayDateConvert call; no other method in this class reads it.
     */
    static SimpleDateFormat sdf;

    public static String getTodayDateConvert() {
        // Get date today
        java.util.Date now = new java.util.Date();
        // The Calendar round trip gives back the same instant as now; the date is formatted in the
        // device zone with US-locale digits.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        Date date = calendar.getTime();
        // The "dd MM yyyy" pattern must stay identical to the one getDateList parses with, or the
        // day comparison there fails.
        sdf = new SimpleDateFormat("dd MM yyyy", java.util.Locale.US);
        return sdf.format(date);
    }

    /***
     * convert Date
     * @param strDate
     * @return
     */
    public static String getDateList(String strDate) {
        // Any failure ends with this empty string, whether it comes from the outer UTC parse or
        // from the inner day comparison.
        String dateText = "";
        try {
            // The incoming value is read as UTC wall-clock time; every formatter after this point
            // uses the device zone, so the displayed day and time are local.
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            s.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = s.parse(strDate);
            SimpleDateFormat f = new SimpleDateFormat("hh:mm aa");
            f.setTimeZone(TimeZone.getDefault());
            f.format(date);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy hh:mm aa");
            formatter.setTimeZone(TimeZone.getDefault());
            // The full local date and time is kept as the text returned when the date is neither
            // today nor yesterday.
            String fullDateText = formatter.format(date);

            SimpleDateFormat f1 = new SimpleDateFormat("dd MM yyyy");
            f1.setTimeZone(TimeZone.getDefault());
            // Only the local calendar day is kept, so the time of day cannot change the day count
            // below.
            String dateText1 = f1.format(date);

            // This parser uses the default zone, so both today's date and the found date are read
            // back as local midnight before they are subtracted.
            SimpleDateFormat simple = new SimpleDateFormat("dd MM yyyy");

            Date toDayDate = null;
            Date foundDate = null;
            int numberOfDays = 0;

            try {
                toDayDate = simple.parse(getTodayDateConvert());
                foundDate = simple.parse(dateText1);
                //calculating number of days in between
                long difference = toDayDate.getTime() - foundDate.getTime();
                // Dividing by 86,400,000 ms and rounding turns the gap between two midnights into
                // whole days, so a 23- or 25-hour day still counts as one. For example a gap of 2
                // days gives 2 and the full date text, and a date in the future gives a negative
                // count, which also falls to the full date text.
                numberOfDays = (int) Math.round((double) difference / (1000 * 60 * 60 * 24));
                if (numberOfDays == 0) {
                    return dateText = "Today";
                } else if (numberOfDays > 0 && numberOfDays < 2) {
                    return dateText = "Yesterday";
                } else {
                    return dateText = fullDateText;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception ignored) {

        }
        return dateText;
    }


    public static InputFilter getEditTextFilterAr() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                final StringBuilder sb = new StringBuilder(end - start);
                boolean foundMatch = false;
                // iterate though all the requested characters
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isCharAllowed(c))
                        sb.append(c);
                    else
                        foundMatch = true;
                }

                // If all characters are valid, return null, otherwise only return the filtered characters
                if (!foundMatch) {
                    return null;
                } else {
                    // if source is a spanned, then our string builder must be a spannable to not loose the formatting
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(sb);
                        TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                        return sp;
                    } else {
                        return sb;
                    }
                }
            }

            private boolean isCharAllowed(char c) {
                Pattern ps = Pattern.compile("^[\\u0621-\\u064A]+$");
                Matcher ms = ps.matcher(String.valueOf(c));
                return ms.matches();
            }
        };
    }

    /***
     * check time difference
     * @param starttimeR
     * @param endTimeR
     * @return
     */
    public static long getTimeDifference(String starttimeR, String endTimeR) {
        // Returns the end minus the start in milliseconds, which is negative when the end is
        // earlier; for example 10:00:00 to 10:01:30 on the same day gives 90000. A parse failure
        // returns 0, the same as two equal times.
        long different = 0;
        // Both strings are parsed in the device zone, so zone offsets cancel out in the
        // difference.
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = dates.parse(starttimeR);
            Date date2 = dates.parse(endTimeR);

            long time1 = date1.getTime();
            long time2 = date2.getTime();

            different = time2 - time1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return different;
    }

    /***
     * set up the app rating dialog
     * @param context
     */
    public static void setUpAppRatingDialog(Context context) {
        // The package name literal tells the rater which store listing to open; each label comes
        // from Util.setLabel with a resource string and a key, and appLaunched is called last,
        // once every label has been set.
        AppRater.DefaultBuilder defaultBuilder = new AppRater.DefaultBuilder(context, "com.fennetor.ourapp");
        defaultBuilder.title(Util.setLabel(context, context.getString(R.string.rate_title), "rate_this_app"))
                .message(Util.setLabel(context, context.getString(R.string.rate_explanation), LabelKey.RATE_GOOGLE_APP_HEADER))
                .rateButton(Util.setLabel(context, context.getString(R.string.rate_now), LabelKey.RATE_NOW))
                .notNowButton(Util.setLabel(context, context.getString(R.string.rate_later), LabelKey.LATER))
                .neverButton(Util.setLabel(context, context.getString(R.string.rate_never), LabelKey.NO_THANKS))
                .appLaunched();
    }

    /***
     * disable click
     * @param activity
     */
    public static void disableClick(Activity activity) {
        // The same window flag as setUserInteractionDisable, so enableClick and
        // setUserInteractionEnable can undo either one.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /***
     * enable click
     * @param activity
     */
    public static void enableClick(Activity activity) {
        // Removes the touch block that disableClick or setUserInteractionDisable set.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /***
     * return second
     *
     * @param date1
     * @param date2
     * @return
     * @throws ParseException
     */
    public static long givenTwoDatesDifferenceOne(Date date1, Date date2) throws ParseException {
        // Math.abs makes the order of the two dates irrelevant, and TimeUnit.convert truncates, so
        // 1500 ms gives 1 second. Callers must handle the declared ParseException even though the
        // body never throws it.
        long diff = Math.abs(date1.getTime() - date2.getTime());
        TimeUnit time = TimeUnit.SECONDS;
        long diffrence = time.convert(diff, TimeUnit.MILLISECONDS);
        return diffrence;
    }

    public static long givenTwoDatesDifference(Date date1, Date date2) throws ParseException {
        // The difference keeps its sign: positive when date1 is later and negative when it is
        // earlier. convert truncates toward zero, so -1500 ms gives -1.
        long diff = date1.getTime() - date2.getTime();
        TimeUnit time = TimeUnit.SECONDS;
        long diffrence = time.convert(diff, TimeUnit.MILLISECONDS);
        return diffrence;
    }

    public static long givenTwoDatesDifferenceInSecond(long date1, long date2) throws ParseException {
        // The same as givenTwoDatesDifferenceOne, but it takes epoch milliseconds directly instead
        // of Date objects.
        long diff = Math.abs(date1 - date2);
        TimeUnit time = TimeUnit.SECONDS;
        long diffrence = time.convert(diff, TimeUnit.MILLISECONDS);
        return diffrence;
    }


    @SuppressLint("SimpleDateFormat")
    public static String getUTCFormatDate(String localDate) {
        String utcDate = "";

        // The string is parsed in the device default zone; the result is Date.toString(), whose
        // field order is the one convertStringToDate parses.
        DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date;
        try {
            date = utcFormat.parse(localDate);
            // On a parse failure utcDate stays empty, so callers get "" instead of null.
            utcDate = String.valueOf(date);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return utcDate;
    }


    public static Date convertStringToDate(String dateString) {
        Date date = null;
        TimeZone utcZone = null;
        try {
            final Calendar calendar = Calendar.getInstance();
            utcZone = calendar.getTimeZone();

            // The zone name inside the string decides the instant that is parsed; the UTC zone set
            // on the next line only applies when the text carries no zone.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            date = sdf.parse(dateString);

            // Adds the device zone's offset at that instant to the time, so a UTC formatter would
            // show local wall-clock time; for an offset of +3 h that adds 10,800,000 ms.
            return new Date(date.getTime() + TimeZone.getDefault().getOffset(date.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns the current moment, never null.
            date = new Date();
        }
        return date;
    }

    /***
     * convert UTC date
     * @param date
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String getUTCFormatDateFromDate(Date date) {
        // Get date today
        String utcDate = null;
        // Calendar.getInstance starts at the current moment, so a null date formats as "now".
        final Calendar calendar = Calendar.getInstance();
        TimeZone utcZone = TimeZone.getTimeZone("UTC");
        calendar.setTimeZone(utcZone);

        if (date != null)
            calendar.setTime(date);

        Date datemain = calendar.getTime();
        // 'T' and 'Z' are quoted literals in the pattern, so they appear as fixed characters in
        // the output.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        formatter.setTimeZone(utcZone);
        utcDate = formatter.format(datemain);

        return utcDate;
    }

    /**
     * Accepts an optional leading '-' followed by one or more ASCII digits. "-12" passes, while
     * "-", "", "+5", "1.5" and " 7" fail. There is no range check, so a numeric string too large
     * for int still returns true.
     */
    public static boolean isInteger(String valueStr) {
        if (valueStr == null) {
            return false;
        }
        int length = valueStr.length();
        if (length == 0) {
            return false;
        }
        int i = 0;
        // A lone "-" is rejected, so at least one digit must follow the sign.
        if (valueStr.charAt(0) == '-') {
            if (length == 1) {
                return false;
            }
            i = 1;
        }
        for (; i < length; i++) {
            char c = valueStr.charAt(i);
            // '/' comes just before '0' and ':' just after '9' in ASCII, so this test rejects any
            // character outside '0'-'9'.
            if (c <= '/' || c >= ':') {
                return false;
            }
        }
        return true;
    }

    /***
     * full screen mode
     * @param activity
     */

    public static void fullScreenModel(Activity activity) {


        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23; setSystemUiVisibility replaces all earlier
        // visibility flags instead of adding to them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Lay out behind the status bar, with dark status bar icons.
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }


        // Hide the status bar.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Display cutout modes exist only from API 28; on older devices only the full-screen flag
        // above applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Let the content extend into the display cutout on the short edges
            activity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /***
     * convert date into string
     * @param inputdate
     * @param format
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String convertDate(String inputdate, String format) {
        String convertdate;
        Date date = null;
        try {
            // The string is parsed with the given pattern in the device locale and returned in the
            // Date.toString() form, not in the input pattern.
            date = new SimpleDateFormat(format).parse(inputdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        convertdate = ((date == null) ? new Date() : date).toString();
        return convertdate;
    }

    public static int dpFromPx(final Context context, final float px) {
        // Uses the float density, which is 1.0 at the baseline, and truncates the result; 100 px
        // at density 2.75 gives 36.36, which becomes 36.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    public static int pxFromDp(final Context context, final float dp) {
        // Truncates as well; 10 dp at density 2.75 gives 27.5, which becomes 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }


    /**
     * Copies the first selected country row field by field into a new Country, so the caller gets
     * a plain object not bound to the database result; with no selection it returns fixed fallback
     * values.
     */
    public static Country getCurrentCountryData(Context mContext) {
        Country countryObje = new Country();

        if (!realmManager.getSelectedCountry().isEmpty()) {
            RealmResults<CountryDBModel> results = realmManager.getSelectedCountry();

            // Only the row at index 0 is read, so if several rows are marked selected, the others
            // are ignored.
            countryObje.setLabel(results.get(0).getLabel());
            countryObje.setLabelAr(results.get(0).getLabelAr());
            countryObje.setValue(results.get(0).getValue());
            countryObje.setPhoneCode(results.get(0).getPhoneCode());
            countryObje.setCurrencyCodeEn(results.get(0).getCurrencyCodeEn());
            countryObje.setCurrencyCodeAr(results.get(0).getCurrencyCodeAr());
            countryObje.setCountryCode(results.get(0).getCountryCode());
            countryObje.setPhoneNumberLimit(results.get(0).getPhoneNumberLimit());
            countryObje.setCountryFlagImage(results.get(0).getCountryFlagImage());
            countryObje.setExtrafeeMinimumOrderAmount(results.get(0).getExtrafeeMinimumOrderAmount());
            countryObje.setCODDisableAfterTotal(results.get(0).getCODDisableAfterTotal());
            countryObje.setSelected(results.get(0).isSelected());
        } else {
            // The fallback fills only phone limit, country code, phone code and both currency
            // codes; every other field keeps the Country default.
            countryObje = new Country();
            countryObje.setPhoneNumberLimit("9");
            countryObje.setCountryCode("SA");
            countryObje.setPhoneCode("966");
            countryObje.setCurrencyCodeEn("SAR");
            countryObje.setCurrencyCodeAr("ر.س.");
        }
        return countryObje;
    }


    public static String getCountryDialCode(Context mContext) {
        RealmResults<CountryDBModel> results = realmManager.getSelectedCountry();
        // Falls back to the same dial code that getCurrentCountryData uses, so both methods agree
        // when nothing is selected.
        if (Util.notNullEmpty(results)) {
            String phoneCode = results.get(0).getPhoneCode();
            return phoneCode;
        } else {
            return "966";
        }
    }

    public static String getCountryCode(Context mContext) {
        RealmResults<CountryDBModel> results = realmManager.getSelectedCountry();
        // Falls back to the same country code as getCurrentCountryData.
        if (Util.notNullEmpty(results)) {
            String countryCode = results.get(0).getCountryCode();
            return countryCode;
        } else {
            return "SA";
        }
    }

    public static TryItFreeProgress getTryItFreeProgress(Activity activity, int remainingCount, int totalCount) {
        TryItFreeProgress mTryItFreeProgress = new TryItFreeProgress();
        double progress = 0;
        // Gives the remaining share as a percentage; the String round trips leave the value
        // unchanged. For example 3 of 50 gives 6.0. When totalCount is 0, the result is Infinity
        // (or NaN for 0 of 0), and both fall to the final else.
        double percentageOfRemainingCount = Double.parseDouble(String.valueOf(100 * Double.parseDouble(String.valueOf(remainingCount)) / Double.parseDouble(String.valueOf(totalCount))));
        progress = Double.parseDouble(String.valueOf(percentageOfRemainingCount));

        // Exactly 0 percent selects the "over" labels and shares its colour string with the lowest
        // band below.
        if (progress == 0) {
            mTryItFreeProgress.setHeaderLabel(Util.setLabel(activity, activity.getResources().getString(R.string.free_trial_remaining_count_is_over), LabelKey.FREE_TRIAL_REMAINING_COUNT_IS_OVER));
            mTryItFreeProgress.setDescriptionLabel(Util.setLabel(activity, activity.getResources().getString(R.string.free_trial_remaining_count_is_over_desc), LabelKey.FREE_TRIAL_REMAINING_COUNT_IS_OVER_DESC));
            mTryItFreeProgress.setColor_Code("#FF2106");
        } else if (progress <= 10.0) {
            mTryItFreeProgress.setHeaderLabel(Util.setLabel(activity, activity.getResources().getString(R.string.flash_sale_up_to), LabelKey.FLASH_SALE_UP_TO_70P_OFF_HURRY_UP));
            mTryItFreeProgress.setDescriptionLabel(Util.setLabel(activity, activity.getResources().getString(R.string.Flash_sale_up_to_70p_off_Hurry_Up_desc), LabelKey.FLASH_SALE_UP_TO_70P_OFF_HURRY_UP_DESC));
            mTryItFreeProgress.setColor_Code("#FF2106");
        } else if (progress > 10.0 && progress <= 30.0) {
            mTryItFreeProgress.setHeaderLabel(Util.setLabel(activity, activity.getResources().getString(R.string.grab_deal_flash), LabelKey.GRAB_DEAL_FLASH_SALE_70P));
            mTryItFreeProgress.setDescriptionLabel(Util.setLabel(activity, activity.getResources().getString(R.string.Grab_deal_FLASH_SALE_70p_desc), LabelKey.GRAB_DEAL_FLASH_SALE_70P_DESC));
            mTryItFreeProgress.setColor_Code("#FB5E18");
        } else if (progress > 30.0 && progress <= 60.0) {
            mTryItFreeProgress.setHeaderLabel(Util.setLabel(activity, activity.getResources().getString(R.string.remaining_try_order_hurry_up), "remaining_try_order_hurry_up"));
            mTryItFreeProgress.setDescriptionLabel(Util.setLabel(activity, activity.getResources().getString(R.string.remaining_try_order_hurry_up_desc), LabelKey.REMAINING_TRY_ORDER_HURRY_UP_DESC));
            mTryItFreeProgress.setColor_Code("#ECAC48");
        } else if (progress > 60.0 && progress <= 100.0) {
            mTryItFreeProgress.setHeaderLabel(Util.setLabel(activity, activity.getResources().getString(R.string.Only_few_hours_left_FLASH_SALE_70p), LabelKey.only_few_hours_left_flash_sale_70p));
            mTryItFreeProgress.setDescriptionLabel(Util.setLabel(activity, activity.getResources().getString(R.string.Only_few_hours_left_FLASH_SALE_70p_desc), LabelKey.ONLY_FEW_HOURS_LEFT_FLASH_SALE_70P_DESC));
            mTryItFreeProgress.setColor_Code("#57BA56");
        } else {
            mTryItFreeProgress.setHeaderLabel(Util.setLabel(activity, activity.getResources().getString(R.string.Only_few_hours_left_FLASH_SALE_70p), LabelKey.only_few_hours_left_flash_sale_70p));
            mTryItFreeProgress.setDescriptionLabel(Util.setLabel(activity, activity.getResources().getString(R.string.Only_few_hours_left_FLASH_SALE_70p_desc), LabelKey.ONLY_FEW_HOURS_LEFT_FLASH_SALE_70P_DESC));
            mTryItFreeProgress.setColor_Code("#57BA56");
        }

        // The raw percentage is stored unclamped, so it can exceed 100 or be NaN or Infinity.
        mTryItFreeProgress.setProgress(progress);
        return mTryItFreeProgress;
    }

    public static void Vibration(Activity activity) {
        // Vibrates once for 500 ms; API 26 and later need a VibrationEffect, and the app needs the
        // VIBRATE permission for either call.
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            //vibrate(long) is deprecated from API 26
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(500);
        }
    }

    /**
     * Builds the "used X out of Y" sentence: placeholders in the label are swapped for sentinel
     * tokens, the label is split around them, and the amounts are coloured btn_color while the
     * surrounding text is black. isEqualSymbol only chooses which label variant is loaded.
     */
    public static SpannableStringBuilder getRemainingAmountViewXY(Activity activity, String locale, CartListModel mTryFreeDatum, Country country, boolean isEqualSymbol) {

        String remainingAmountViewStr = "";
        if (isEqualSymbol) {
            remainingAmountViewStr = Util.setLabel(activity, activity.getResources().getString(R.string.you_have_used_your_x_out_of_y_equal_total), LabelKey.YOU_HAVE_USED_YOUR_X_OUT_OF_Y_EQUAL_TOTAL);
        } else {
            remainingAmountViewStr = Util.setLabel(activity, activity.getResources().getString(R.string.you_have_used_your_x_out_of_y), LabelKey.YOU_HAVE_USED_YOUR_X_OUT_OF_Y);
        }

        // The setting defaults to "1". With "1" the used amount comes from the cart's amount to
        // pay; with any other value the server's used-limit string is used.
        String do_calculation_from_app_side = realmManager.getSetting(AppConstant.DO_CALCULATION_FROM_APP_SIDE, "1");
        // The total limit must be an integer string; a value such as "100.5" makes
        // Integer.parseInt throw NumberFormatException.
        int amount_totalLimit = Integer.parseInt(mTryFreeDatum.getData().getTryFree().getTotalAmountLimit());
        int amount_usedLimit = 0;
        if (do_calculation_from_app_side.equals("1")) {
            if (mTryFreeDatum.getData().getAmounttopay_without_currency() != null && !mTryFreeDatum.getData().getAmounttopay_without_currency().equals("")) {
                // The cast truncates, so "149.75" shows as 149 used.
                amount_usedLimit = (int) Double.parseDouble(mTryFreeDatum.getData().getAmounttopay_without_currency());
            } else {
                amount_usedLimit = 0;
            }
        } else {
            if (mTryFreeDatum.getData().getTryFree().getUsedAmountLimit() != null && !mTryFreeDatum.getData().getTryFree().getUsedAmountLimit().equals("")) {
                amount_usedLimit = Integer.parseInt(mTryFreeDatum.getData().getTryFree().getUsedAmountLimit());//x
            } else {
                amount_usedLimit = 0;
            }
        }

        // "X*" is checked before "X *", and only the first form found is replaced; replace()
        // changes every occurrence of that form.
        if (remainingAmountViewStr.contains("X*")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("X*", "XYZ");
        } else if (remainingAmountViewStr.contains("X *")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("X *", "XYZ");
        }

        if (remainingAmountViewStr.contains("Y*")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("Y*", "YZX");
        } else if (remainingAmountViewStr.contains("Y *")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("Y *", "YZX");
        }

        SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        String[] splittedString;
        // If the label holds neither token, splitting on "XYZ" returns the whole label as the
        // single element.
        if (remainingAmountViewStr.contains("XYZ")) {
            splittedString = remainingAmountViewStr.split("XYZ");
        } else if (remainingAmountViewStr.contains("YZX")) {
            splittedString = remainingAmountViewStr.split("YZX");
        } else {
            splittedString = remainingAmountViewStr.split("XYZ");
        }

        // The text before the first token is always appended, even when no token was found.
        SpannableString spannable_splittedString1 = new SpannableString(splittedString[0]);
        spannable_splittedString1.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedString1.length(), 0);
        mBuilder.append(spannable_splittedString1);

        String value = "";

        if (locale.equals("ar")) {
            if (do_calculation_from_app_side.equals("1")) {
                // The value reads as currency code, a space, then the amount, for example "<code>
                // 149"; the Arabic code is used only when locale is exactly "ar".
                value = country.getCurrencyCodeAr() + " " + amount_usedLimit;
            } else {
                // The server branch shows the raw string, so any decimals in it are kept as they
                // arrive.
                value = country.getCurrencyCodeAr() + " " + mTryFreeDatum.getData().getTryFree().getUsedAmountLimit();
            }
        } else {
            if (do_calculation_from_app_side.equals("1")) {
                value = country.getCurrencyCodeEn() + " " + amount_usedLimit;
            } else {
                value = country.getCurrencyCodeEn() + " " + mTryFreeDatum.getData().getTryFree().getUsedAmountLimit();
            }
        }

        SpannableString spannable_x = new SpannableString(value);
        spannable_x.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_color)), 0, spannable_x.length(), 0);
        mBuilder.append(spannable_x);


        // String.split drops trailing empty strings, so a label that ends right after the X token
        // gives a single element, and nothing after X is appended.
        if (splittedString.length >= 2) {
            // The Y amount goes in wherever "YZX" splits the rest of the label; without that
            // token, the whole remainder is appended and Y is still added after it.
            String[] splittedStringWithY = splittedString[1].split("YZX");
            SpannableString spannable_between_x_y = new SpannableString(splittedStringWithY[0]);
            spannable_between_x_y.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_between_x_y.length(), 0);
            mBuilder.append(spannable_between_x_y);

            String value_Y = "";
            if (locale.equals("ar")) {
                if (do_calculation_from_app_side.equals("1")) {
                    value_Y = country.getCurrencyCodeAr() + " " + amount_totalLimit;
                } else {
                    value_Y = country.getCurrencyCodeAr() + " " + mTryFreeDatum.getData().getTryFree().getTotalAmountLimit();
                }
            } else {
                if (do_calculation_from_app_side.equals("1")) {
                    value_Y = country.getCurrencyCodeEn() + " " + amount_totalLimit;
                } else {
                    value_Y = country.getCurrencyCodeEn() + " " + mTryFreeDatum.getData().getTryFree().getTotalAmountLimit();
                }
            }

            SpannableString spannable_y = new SpannableString(value_Y);
            spannable_y.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_color)), 0, spannable_y.length(), 0);
            mBuilder.append(spannable_y);

            // Any text after the Y token is appended in black to finish the sentence.
            if (splittedStringWithY.length >= 2) {
                SpannableString spannable_splittedStringY = new SpannableString(splittedStringWithY[1]);
                spannable_splittedStringY.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedStringY.length(), 0);
                mBuilder.append(spannable_splittedStringY);
            }
        }

        return mBuilder;
    }

    /**
     * Builds the three-value message: X is the used amount, Y the total limit and Z the remaining
     * amount. It supports the label forms X then Y then Z, X then Z, Y then Z, Z alone, or no
     * tokens.
     */
    public static SpannableStringBuilder getRemainingAmountView(Activity activity, String locale, CartListModel mTryFreeDatum, Country country) {

        String remainingAmountViewStr = Util.setLabel(activity, activity.getResources().getString(R.string.you_have_used_your), LabelKey.YOU_HAVE_USED_YOUR_X_OUT_OF_Y_YOU_CAN_PURCHASE_MORE_OF__Z_PRODUCTS);

        String do_calculation_from_app_side = realmManager.getSetting(AppConstant.DO_CALCULATION_FROM_APP_SIDE, "1");
        int amount_totalLimit = Integer.parseInt(mTryFreeDatum.getData().getTryFree().getTotalAmountLimit());
        int amount_usedLimit = 0;
        if (do_calculation_from_app_side.equals("1")) {
            if (mTryFreeDatum.getData().getAmounttopay_without_currency() != null && !mTryFreeDatum.getData().getAmounttopay_without_currency().equals("")) {
                amount_usedLimit = (int) Double.parseDouble(mTryFreeDatum.getData().getAmounttopay_without_currency());
            } else {
                amount_usedLimit = 0;
            }
        } else {
            if (mTryFreeDatum.getData().getTryFree().getUsedAmountLimit() != null && !mTryFreeDatum.getData().getTryFree().getUsedAmountLimit().equals("")) {
                amount_usedLimit = Integer.parseInt(mTryFreeDatum.getData().getTryFree().getUsedAmountLimit());//x
            } else {
                amount_usedLimit = 0;
            }
        }

        // With the app-side setting, Z is computed locally, for example 500 total and 149 used
        // give 351; it is not clamped, so overspending shows a negative remaining amount.
        int amount_remainingLimit = amount_totalLimit - amount_usedLimit; //z

        if (remainingAmountViewStr.contains("X*")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("X*", "XYZ");
        } else if (remainingAmountViewStr.contains("X *")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("X *", "XYZ");
        }

        if (remainingAmountViewStr.contains("Y*")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("Y*", "YZX");
        } else if (remainingAmountViewStr.contains("Y *")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("Y *", "YZX");

        }

        // The Z placeholder is mapped to "ZXY"; the three sentinels differ only in letter order,
        // so each split finds exactly one kind.
        if (remainingAmountViewStr.contains("Z*")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("Z*", "ZXY");
        } else if (remainingAmountViewStr.contains("Z *")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("Z *", "ZXY");
        }

        SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        // The first token present decides the branch: "XYZ" first, then "YZX", then "ZXY", and
        // finally the plain label.
        if (remainingAmountViewStr.contains("XYZ")) {

            String[] splittedString = remainingAmountViewStr.split("XYZ");


            SpannableString spannable_splittedString1 = new SpannableString(splittedString[0]);
            spannable_splittedString1.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedString1.length(), 0);
            mBuilder.append(spannable_splittedString1);

            String value = "";

            if (locale.equals("ar")) {
                if (do_calculation_from_app_side.equals("1")) {
                    value = country.getCurrencyCodeAr() + " " + amount_usedLimit;
                } else {
                    value = country.getCurrencyCodeAr() + " " + mTryFreeDatum.getData().getTryFree().getUsedAmountLimit();
                }
            } else {
                if (do_calculation_from_app_side.equals("1")) {
                    value = country.getCurrencyCodeEn() + " " + amount_usedLimit;
                } else {
                    value = country.getCurrencyCodeEn() + " " + mTryFreeDatum.getData().getTryFree().getUsedAmountLimit();
                }
            }

            SpannableString spannable_x = new SpannableString(value);
            spannable_x.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_color)), 0, spannable_x.length(), 0);
            mBuilder.append(spannable_x);


            // Everything after X is checked next for a Y token; without one, the code looks for Z
            // directly.
            if (splittedString.length >= 2) {
                String splittedString2 = splittedString[1];
                if (splittedString2.contains("YZX")) {
                    String[] splittedStringWithY = splittedString2.split("YZX");
                    SpannableString spannable_splittedStringWithY = new SpannableString(splittedStringWithY[0]);
                    spannable_splittedStringWithY.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedStringWithY.length(), 0);
                    mBuilder.append(spannable_splittedStringWithY);

                    String value_Y = "";
                    if (locale.equals("ar")) {
                        if (do_calculation_from_app_side.equals("1")) {
                            value_Y = country.getCurrencyCodeAr() + " " + amount_totalLimit;
                        } else {
                            value_Y = country.getCurrencyCodeAr() + " " + mTryFreeDatum.getData().getTryFree().getTotalAmountLimit();
                        }
                    } else {
                        if (do_calculation_from_app_side.equals("1")) {
                            value_Y = country.getCurrencyCodeEn() + " " + amount_totalLimit;
                        } else {
                            value_Y = country.getCurrencyCodeEn() + " " + mTryFreeDatum.getData().getTryFree().getTotalAmountLimit();
                        }
                    }

                    SpannableString spannable_y = new SpannableString(value_Y);
                    spannable_y.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_color)), 0, spannable_y.length(), 0);
                    mBuilder.append(spannable_y);

                    if (splittedStringWithY.length >= 2) {
                        String splittedStringWithYY = splittedStringWithY[1];
                        // Z is handled in this branch only when it comes after Y; a Z token placed
                        // before Y stays inside the Y segment as plain text.
                        if (splittedStringWithYY.contains("ZXY")) {
                            String[] splittedStringWithZ = splittedStringWithYY.split("ZXY");
                            SpannableString spannable_splittedStringWithZ = new SpannableString(splittedStringWithZ[0]);
                            spannable_splittedStringWithZ.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedStringWithZ.length(), 0);
                            mBuilder.append(spannable_splittedStringWithZ);


                            String value_Z = "";
                            if (locale.equals("ar")) {
                                if (do_calculation_from_app_side.equals("1")) {
                                    value_Z = country.getCurrencyCodeAr() + " " + amount_remainingLimit;
                                } else {
                                    // The server's remaining-limit string is shown as received,
                                    // without the local subtraction.
                                    value_Z = country.getCurrencyCodeAr() + " " + mTryFreeDatum.getData().getTryFree().getRemainingAmountLimit();
                                }
                            } else {
                                if (do_calculation_from_app_side.equals("1")) {
                                    value_Z = country.getCurrencyCodeEn() + " " + amount_remainingLimit;
                                } else {
                                    value_Z = country.getCurrencyCodeEn() + " " + mTryFreeDatum.getData().getTryFree().getRemainingAmountLimit();
                                }
                            }

                            SpannableString spannable_z = new SpannableString(value_Z);
                            spannable_z.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_color)), 0, spannable_z.length(), 0);
                            mBuilder.append(spannable_z);

                            if (splittedStringWithZ.length >= 2) {
                                SpannableString spannable_splittedStringZ = new SpannableString(splittedStringWithZ[1]);
                                spannable_splittedStringZ.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedStringZ.length(), 0);
                                mBuilder.append(spannable_splittedStringZ);
                            }
                        }
                    }

                } else if (splittedString2.contains("ZXY")) {
                    String[] splittedStringWithZ = splittedString2.split("ZXY");

                    String splittedString2Value = splittedStringWithZ[0];
                    // Only logs the text segment between the tokens; it has no effect on the
                    // output.
                    Log.d("TAG", "value is >> " + splittedString2Value);

                    SpannableString spannable_between_y_z = new SpannableString(splittedStringWithZ[0]);
                    spannable_between_y_z.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_between_y_z.length(), 0);
                    mBuilder.append(spannable_between_y_z);

                    String value_Z = "";
                    if (locale.equals("ar")) {
                        if (do_calculation_from_app_side.equals("1")) {
                            value_Z = country.getCurrencyCodeAr() + " " + amount_remainingLimit;
                        } else {
                            value_Z = country.getCurrencyCodeAr() + " " + mTryFreeDatum.getData().getTryFree().getRemainingAmountLimit();
                        }
                    } else {
                        if (do_calculation_from_app_side.equals("1")) {
                            value_Z = country.getCurrencyCodeEn() + " " + amount_remainingLimit;
                        } else {
                            value_Z = country.getCurrencyCodeEn() + " " + mTryFreeDatum.getData().getTryFree().getRemainingAmountLimit();
                        }
                    }

                    SpannableString spannable_z = new SpannableString(value_Z);
                    spannable_z.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_color)), 0, spannable_z.length(), 0);
                    mBuilder.append(spannable_z);

                    if (splittedStringWithZ.length >= 2) {
                        SpannableString spannable_splittedStringZ = new SpannableString(splittedStringWithZ[1]);
                        spannable_splittedStringZ.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedStringZ.length(), 0);
                        mBuilder.append(spannable_splittedStringZ);
                    }
                }
            }

        } else if (remainingAmountViewStr.contains("YZX")) {

            Log.d("TAG", "label >> " + remainingAmountViewStr);
            String[] splittedString = remainingAmountViewStr.split("YZX");
            SpannableString spannable_splittedString1 = new SpannableString(splittedString[0]);
            spannable_splittedString1.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedString1.length(), 0);
            mBuilder.append(spannable_splittedString1);

            String value = "";
            if (locale.equals("ar")) {
                if (do_calculation_from_app_side.equals("1")) {
                    value = country.getCurrencyCodeAr() + " " + amount_totalLimit;
                } else {
                    value = country.getCurrencyCodeAr() + " " + mTryFreeDatum.getData().getTryFree().getTotalAmountLimit();
                }
            } else {
                if (do_calculation_from_app_side.equals("1")) {
                    value = country.getCurrencyCodeEn() + " " + amount_totalLimit;
                } else {
                    value = country.getCurrencyCodeEn() + " " + mTryFreeDatum.getData().getTryFree().getTotalAmountLimit();
                }
            }

            SpannableString spannable_x = new SpannableString(value);
            spannable_x.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_color)), 0, spannable_x.length(), 0);
            mBuilder.append(spannable_x);


            if (splittedString.length >= 2) {
                String splittedString2 = splittedString[1];
                if (splittedString2.contains("ZXY")) {
                    String[] splittedStringWithZ = splittedString2.split("ZXY");

                    String splittedString2Value = splittedStringWithZ[0];
                    Log.d("TAG", "value is >> " + splittedString2Value);

                    SpannableString spannable_between_y_z = new SpannableString(splittedStringWithZ[0]);
                    spannable_between_y_z.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_between_y_z.length(), 0);
                    mBuilder.append(spannable_between_y_z);

                    String value_Z = "";
                    if (locale.equals("ar")) {
                        if (do_calculation_from_app_side.equals("1")) {
                            value_Z = country.getCurrencyCodeAr() + " " + amount_remainingLimit;
                        } else {
                            value_Z = country.getCurrencyCodeAr() + " " + mTryFreeDatum.getData().getTryFree().getRemainingAmountLimit();
                        }
                    } else {
                        if (do_calculation_from_app_side.equals("1")) {
                            value_Z = country.getCurrencyCodeEn() + " " + amount_remainingLimit;
                        } else {
                            value_Z = country.getCurrencyCodeEn() + " " + mTryFreeDatum.getData().getTryFree().getRemainingAmountLimit();
                        }
                    }

                    SpannableString spannable_z = new SpannableString(value_Z);
                    spannable_z.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_color)), 0, spannable_z.length(), 0);
                    mBuilder.append(spannable_z);

                    if (splittedStringWithZ.length >= 2) {
                        SpannableString spannable_splittedStringZ = new SpannableString(splittedStringWithZ[1]);
                        spannable_splittedStringZ.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedStringZ.length(), 0);
                        mBuilder.append(spannable_splittedStringZ);
                    }
                }
            }

        } else if (remainingAmountViewStr.contains("ZXY")) {

            Log.d("TAG", "label >> " + remainingAmountViewStr);
            String[] splittedString = remainingAmountViewStr.split("ZXY");
            SpannableString spannable_splittedString1 = new SpannableString(splittedString[0]);
            spannable_splittedString1.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedString1.length(), 0);
            mBuilder.append(spannable_splittedString1);

            String value = "";
            if (locale.equals("ar")) {
                if (do_calculation_from_app_side.equals("1")) {
                    value = country.getCurrencyCodeAr() + " " + amount_remainingLimit;
                } else {
                    value = country.getCurrencyCodeAr() + " " + mTryFreeDatum.getData().getTryFree().getRemainingAmountLimit();
                }
            } else {
                if (do_calculation_from_app_side.equals("1")) {
                    value = country.getCurrencyCodeEn() + " " + amount_remainingLimit;
                } else {
                    value = country.getCurrencyCodeEn() + " " + mTryFreeDatum.getData().getTryFree().getRemainingAmountLimit();
                }
            }

            SpannableString spannable_x = new SpannableString(value);
            spannable_x.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_color)), 0, spannable_x.length(), 0);
            mBuilder.append(spannable_x);


            if (splittedString.length >= 2) {
                SpannableString spannable_splittedString2 = new SpannableString(splittedString[1]);
                spannable_splittedString2.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedString2.length(), 0);
                mBuilder.append(spannable_splittedString2);
            }

        } else {
            // With no placeholders the label is appended as plain text without colour spans.
            mBuilder.append(remainingAmountViewStr);
        }
        return mBuilder;
    }

    /**
     * A stricter variant: only the "X*", "Y*" and "Z*" forms without a space are recognised. The
     * label must contain the X token with text after it, because index 1 is read without checking
     * the split length.
     */
    public static SpannableStringBuilder getRemainingAmountView1(Activity activity, String locale, CartListModel mTryFreeDatum, Country country) {

        String remainingAmountViewStr = Util.setLabel(activity, activity.getString(R.string.you_have_used_your), LabelKey.YOU_HAVE_USED_YOUR_X_OUT_OF_Y_YOU_CAN_PURCHASE_MORE_OF__Z_PRODUCTS);
        String do_calculation_from_app_side = realmManager.getSetting(AppConstant.DO_CALCULATION_FROM_APP_SIDE, "1");
        int amount_totalLimit = Integer.parseInt(mTryFreeDatum.getData().getTryFree().getTotalAmountLimit());
        int amount_usedLimit = 0;
        if (do_calculation_from_app_side.equals("1")) {
            if (mTryFreeDatum.getData().getAmounttopay_without_currency() != null && !mTryFreeDatum.getData().getAmounttopay_without_currency().equals("")) {
                amount_usedLimit = (int) Double.parseDouble(mTryFreeDatum.getData().getAmounttopay_without_currency());
            } else {
                amount_usedLimit = 0;
            }
        } else {
            if (mTryFreeDatum.getData().getTryFree().getUsedAmountLimit() != null && !mTryFreeDatum.getData().getTryFree().getUsedAmountLimit().equals("")) {
                amount_usedLimit = Integer.parseInt(mTryFreeDatum.getData().getTryFree().getUsedAmountLimit());//x
            } else {
                amount_usedLimit = 0;
            }
        }
        int amount_remainingLimit = amount_totalLimit - amount_usedLimit; //z
        if (remainingAmountViewStr.contains("X*")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("X*", "XYZ");
        }

        if (remainingAmountViewStr.contains("Y*")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("Y*", "YZX");
        }

        if (remainingAmountViewStr.contains("Z*")) {
            remainingAmountViewStr = remainingAmountViewStr.replace("Z*", "ZXY");
        }
        SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        String[] splittedString = remainingAmountViewStr.split("XYZ");
        SpannableString spannable_splittedString1 = new SpannableString(splittedString[0]);
        String splittedString2 = splittedString[1];
        // Stays empty if the text after X holds neither a Y nor a Z token, and the read of element
        // 0 below then throws ArrayIndexOutOfBoundsException.
        String[] splittedStringWithY = {};
        String textBetweenXAndY = "";

        // When Y is present, the text between X and Y is kept separately, and the text after Y is
        // split on the Z token into splittedStringWithY.
        if (splittedString2.contains("YZX")) {
            String[] splittedStringWithYY = splittedString2.split("YZX");
            SpannableString spannable_between_x_y = new SpannableString(splittedStringWithYY[0]);
            textBetweenXAndY = splittedStringWithYY[0];
            if (splittedStringWithYY.length >= 2) {
                splittedStringWithY = splittedStringWithYY[1].split("ZXY");
            } else {
                splittedStringWithY = new String[]{""};
            }
        } else if (splittedString2.contains("ZXY")) {
            // With Z but no Y, element 0 is the text between X and Z and element 1 the text after
            // Z.
            splittedStringWithY = splittedString2.split("ZXY");
        }

        SpannableString spannable_between_x_y = new SpannableString(splittedStringWithY[0]);

        // The pieces are appended in a fixed order whatever their place in the label: leading
        // text, X value, text between X and Y, Y value, splittedStringWithY[0], Z value, then
        // splittedStringWithY[1] if present.
        spannable_splittedString1.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedString1.length(), 0);
        mBuilder.append(spannable_splittedString1);

        String value = "";
        if (locale.equals("ar")) {
            if (do_calculation_from_app_side.equals("1")) {
                value = country.getCurrencyCodeAr() + " " + amount_usedLimit;
            } else {
                value = country.getCurrencyCodeAr() + " " + mTryFreeDatum.getData().getTryFree().getUsedAmountLimit();
            }
        } else {
            if (do_calculation_from_app_side.equals("1")) {
                value = country.getCurrencyCodeEn() + " " + amount_usedLimit;
            } else {
                value = country.getCurrencyCodeEn() + " " + mTryFreeDatum.getData().getTryFree().getUsedAmountLimit();
            }
        }

        SpannableString spannable_x = new SpannableString(value);
        spannable_x.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_color)), 0, spannable_x.length(), 0);
        mBuilder.append(spannable_x);

        SpannableString spannable_text_x_y = new SpannableString(textBetweenXAndY);
        spannable_text_x_y.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_text_x_y.length(), 0);
        mBuilder.append(spannable_text_x_y);

        String value_Y = "";
        if (locale.equals("ar")) {
            if (do_calculation_from_app_side.equals("1")) {
                value_Y = country.getCurrencyCodeAr() + " " + amount_totalLimit;
            } else {
                value_Y = country.getCurrencyCodeAr() + " " + mTryFreeDatum.getData().getTryFree().getTotalAmountLimit();
            }
        } else {
            if (do_calculation_from_app_side.equals("1")) {
                value_Y = country.getCurrencyCodeEn() + " " + amount_totalLimit;
            } else {
                value_Y = country.getCurrencyCodeEn() + " " + mTryFreeDatum.getData().getTryFree().getTotalAmountLimit();
            }
        }

        SpannableString spannable_y = new SpannableString(value_Y);
        spannable_y.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_color)), 0, spannable_y.length(), 0);
        mBuilder.append(spannable_y);

        spannable_between_x_y.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_between_x_y.length(), 0);
        mBuilder.append(spannable_between_x_y);

        String value_Z = "";
        if (locale.equals("ar")) {
            if (do_calculation_from_app_side.equals("1")) {
                value_Z = country.getCurrencyCodeAr() + " " + amount_remainingLimit;
            } else {
                value_Z = country.getCurrencyCodeAr() + " " + mTryFreeDatum.getData().getTryFree().getRemainingAmountLimit();
            }
        } else {
            if (do_calculation_from_app_side.equals("1")) {
                value_Z = country.getCurrencyCodeEn() + " " + amount_remainingLimit;
            } else {
                value_Z = country.getCurrencyCodeEn() + " " + mTryFreeDatum.getData().getTryFree().getRemainingAmountLimit();
            }
        }

        SpannableString spannable_z = new SpannableString(value_Z);
        spannable_z.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_color)), 0, spannable_z.length(), 0);
        mBuilder.append(spannable_z);

        // Only a second element, meaning text after the last split token, adds a closing segment.
        if (splittedStringWithY.length > 1) {
            SpannableString spannable_splittedStringZ = new SpannableString(splittedStringWithY[1]);
            spannable_splittedStringZ.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black)), 0, spannable_splittedStringZ.length(), 0);
            mBuilder.append(spannable_splittedStringZ);
        }

        return mBuilder;
    }

    public static void UpdateLocal(Activity activity) {
        Ced_SessionManagement_login management_login = new Ced_SessionManagement_login(activity);
        // Reads the stored store locale; if it is null, new Locale throws NullPointerException,
        // which the catch below only logs.
        String storeLocale = management_login.getStoreLocale();
        Configuration configuration;
        try {
            Resources resources = activity.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // The Configuration returned here is changed in place and then passed back through
            // updateConfiguration; below API 21 it is passed back with its locale unchanged.
            configuration = resources.getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                configuration.setLocale(new Locale(storeLocale));
            }
            resources.updateConfiguration(configuration, dm);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isOnlyGiftCart(ArrayList<GiftData> giftList, ArrayList<OrderItemModel> cartList) {
        // Returns true whenever the two lists have the same size, including both empty; their
        // contents are never compared, and a null list throws NullPointerException.
        if(giftList.size() == cartList.size()){
            return true;
        } else{
            return false;
        }
    }

    /**
     * Sizes a home layer from its "w:h" ratio relative to screen width, starting from the full
     * screen size in pixels (the _dp variables hold pixels). It then adds top and bottom margins
     * from the result.
     */
    public static LinearLayout.LayoutParams getLayoutHeightWidth(Activity activity, HomeBaseModel.Result result){
        HomeLayerHeightWidth mHomeLayerHeightWidth = new HomeLayerHeightWidth();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double screen_height_dp = displayMetrics.heightPixels;
        double screen_width_dp = displayMetrics.widthPixels;
        mHomeLayerHeightWidth.setWidth(screen_width_dp);
        mHomeLayerHeightWidth.setHeight(screen_height_dp);

        // The ratio must not be null and must contain ':', since index 1 of the split is read
        // directly; "" and "0" keep the full-screen default.
        if (!result.getLayerRatio().equals("") && !result.getLayerRatio().equals("0")) {
            String ratio = result.getLayerRatio();
            String width_ratio_str = ratio.split(":")[0];
            String height_ratio_str = ratio.split(":")[1];
            if (!width_ratio_str.contains("*") && !height_ratio_str.contains("*")) {
                double width_ratio = Double.parseDouble(width_ratio_str);
                double height_ratio = Double.parseDouble(height_ratio_str);
                // A width part of 1 or more is re-read as an int and the height is made relative
                // to it. "2:1" gives a width factor of 2 and a height factor of 0.5, so a 1080 px
                // screen yields 2160 x 540. A width part of "1.5" makes Integer.parseInt throw
                // NumberFormatException.
                if (width_ratio >= 1) {
                    width_ratio = Integer.parseInt(width_ratio_str);
                    height_ratio = height_ratio / width_ratio;
                }

                // Parts below 1 are used as they are, so "0.5:0.25" on 1080 px gives 540 x 270.
                mHomeLayerHeightWidth.setWidth(screen_width_dp * width_ratio);
                mHomeLayerHeightWidth.setHeight(screen_width_dp * height_ratio);

            } else if (width_ratio_str.contains("*") && !height_ratio_str.contains("*")) {
                double height_ratio = Double.parseDouble(height_ratio_str);
                mHomeLayerHeightWidth.setHeight(screen_width_dp * height_ratio);
            } else if (!width_ratio_str.contains("*") && height_ratio_str.contains("*")) {
                double width_ratio = Integer.parseInt(width_ratio_str);
                mHomeLayerHeightWidth.setWidth(screen_width_dp * width_ratio);
            } else if (width_ratio_str.contains("*") && height_ratio_str.contains("*")) {
                // Two "*" parts keep the full screen width and height, the same as the default set
                // before the ratio check.
                mHomeLayerHeightWidth.setWidth(displayMetrics.widthPixels);
                mHomeLayerHeightWidth.setHeight(displayMetrics.heightPixels);
            }
        }

        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins are whole numbers parsed from the result; null or empty gives 0,
        // and a non-integer string throws NumberFormatException.
        mLayoutParams.setMargins(0,
                result.getLayerTopSpace() != null && !result.getLayerTopSpace().equals("") ? Integer.parseInt(result.getLayerTopSpace()) : 0,
                0,
                result.getLayerBottomSpace() != null && !result.getLayerBottomSpace().equals("") ? Integer.parseInt(result.getLayerBottomSpace()) : 0
        );
        // The explicit width and height replace MATCH_PARENT and WRAP_CONTENT from the
        // constructor; the cast drops any fraction.
        mLayoutParams.width = (int) mHomeLayerHeightWidth.getWidth();
        mLayoutParams.height = (int) mHomeLayerHeightWidth.getHeight();

        return mLayoutParams;
    }


    /**
     * The same ratio rules as getLayoutHeightWidth, except that the width is divided by 1.5 unless
     * the normalised height factor is exactly 1, and the base params use WRAP_CONTENT for width.
     */
    public static LinearLayout.LayoutParams getUpdatedLayoutHeightWidth(Activity activity, HomeBaseModel.Result result){
        HomeLayerHeightWidth mHomeLayerHeightWidth = new HomeLayerHeightWidth();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double screen_height_dp = displayMetrics.heightPixels;
        double screen_width_dp = displayMetrics.widthPixels;
        mHomeLayerHeightWidth.setWidth(screen_width_dp);
        mHomeLayerHeightWidth.setHeight(screen_height_dp);

        if (!result.getLayerRatio().equals("") && !result.getLayerRatio().equals("0")) {
            String ratio = result.getLayerRatio();
            String width_ratio_str = ratio.split(":")[0];
            String height_ratio_str = ratio.split(":")[1];
            if (!width_ratio_str.contains("*") && !height_ratio_str.contains("*")) {
                double width_ratio = Double.parseDouble(width_ratio_str);
                double height_ratio = Double.parseDouble(height_ratio_str);
                if (width_ratio >= 1) {
                    width_ratio = Integer.parseInt(width_ratio_str);
                    height_ratio = height_ratio / width_ratio;
                }

                // "2:2" normalises to a height factor of 1 and keeps the full factor, so 1080 px
                // gives 2160 x 1080. "1:2" gives a width of 1080 / 1.5 = 720 and a height of 2160.
                if (height_ratio == 1) {
                    mHomeLayerHeightWidth.setWidth(screen_width_dp * width_ratio);
                } else {
                    mHomeLayerHeightWidth.setWidth(screen_width_dp / 1.5 * width_ratio);
                }

                mHomeLayerHeightWidth.setHeight(screen_width_dp * height_ratio);

            } else if (width_ratio_str.contains("*") && !height_ratio_str.contains("*")) {
                double height_ratio = Double.parseDouble(height_ratio_str);
                mHomeLayerHeightWidth.setHeight(screen_width_dp * height_ratio);
            } else if (!width_ratio_str.contains("*") && height_ratio_str.contains("*")) {
                double width_ratio = Integer.parseInt(width_ratio_str);
                mHomeLayerHeightWidth.setWidth(screen_width_dp * width_ratio);
            } else if (width_ratio_str.contains("*") && height_ratio_str.contains("*")) {
                mHomeLayerHeightWidth.setWidth(displayMetrics.widthPixels);
                mHomeLayerHeightWidth.setHeight(displayMetrics.heightPixels);
            }
        }

        // The width and height set below replace these WRAP_CONTENT defaults as well.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(0,
                result.getLayerTopSpace() != null && !result.getLayerTopSpace().equals("") ? Integer.parseInt(result.getLayerTopSpace()) : 0,
                0,
                result.getLayerBottomSpace() != null && !result.getLayerBottomSpace().equals("") ? Integer.parseInt(result.getLayerBottomSpace()) : 0
        );
        mLayoutParams.width = (int) mHomeLayerHeightWidth.getWidth();
        mLayoutParams.height = (int) mHomeLayerHeightWidth.getHeight();

        return mLayoutParams;
    }


    /**
     * Applies only the layer's top and bottom margins, keeping the size as MATCH_PARENT by
     * WRAP_CONTENT; unlike the two methods above, it needs no Activity or ratio.
     */
    public static LinearLayout.LayoutParams getLayoutTopAndBottomHeightWidth(HomeBaseModel.Result result) {
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(0,
                result.getLayerTopSpace() != null && !result.getLayerTopSpace().equals("") ? Integer.parseInt(result.getLayerTopSpace()) : 0,
                0,
                result.getLayerBottomSpace() != null && !result.getLayerBottomSpace().equals("") ? Integer.parseInt(result.getLayerBottomSpace()) : 0
        );

        return mLayoutParams;
    }

}
