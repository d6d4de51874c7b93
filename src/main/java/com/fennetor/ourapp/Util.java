/*
 * Static helpers for an Android app: hiding the soft keyboard, reporting errors, joining product
 * fields into comma-separated text, building fixed shoe size tables and wrapping JSON for OkHttp.
 * Error reporting relies on two static fields: a push token stored by setFireBaseToken and a
 * session object created by the first error call. Both are read inside callErrorEvent, so the
 * token should be set before errors are reported. Each callErrorEvent builds one
 * EventRequestModel, hands it to ApiClient and then passes the same values to the application
 * object's error tracker. The six size guide builders each return a new list of eleven brand
 * entries in one fixed order, starting with a "CM" entry, and every brand holds 21 (men) or 16
 * (women) sizes so index j lines up across brands.
 */
package com.fennetor.ourapp;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.fennetor.network.ApiClient;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_BeanSizeGuide;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.model.ProductJson;
import com.fennetor.ourapp.model.requestModel.EventRequestModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no instance state; every member is static, so the token and the cached session are shared
 * by all callers in the process.
 */
public class Util {
    public static String response;

    /**
     * Looks up the input method service through the given context and asks it to hide the keyboard
     * for the window that owns view. The view's window token is what selects that window, so any
     * view in the same window can be passed. Flag 0 requests a plain hide, with neither the
     * implicit-only nor the not-always condition.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Push token attached to every error event. It is null until setFireBaseToken runs, and
     * callErrorEvent reads this field directly rather than through getFireBaseToken, so events
     * built before the setter carry null instead of an empty string.
     */
    private static String fireBaseToken;
    /**
     * Session helper created lazily by the first callErrorEvent and reused by every later one; it
     * supplies the customer id and store id for each event.
     */
    private static Ced_SessionManagement_login cedSessionManagement_login;

    /**
     * Replaces the token for the whole process; the new value is used by the next event built, not
     * by events already sent.
     */
    public static void setFireBaseToken(String fireBaseToken) {
        Util.fireBaseToken = fireBaseToken;
    }

    /**
     * Returns the stored token when the notNullEmpty helper of the other Util class accepts it,
     * otherwise an empty string. The fully qualified name is required because inside this class
     * the bare name Util means this class, which has no such method.
     */
    public static String getFireBaseToken() {
        return com.fennetor.ourapp.util.Util.notNullEmpty(Util.fireBaseToken)?Util.fireBaseToken:"";
    }


    /**
     * Builds one error event from plain text. The field mapping is shifted: errorId goes into the
     * details' error message, errorMessage into extra details, and the store id fills the language
     * field. Customer id and store id are read from the cached session at call time, so they
     * reflect whatever the session holds when the error is reported.
     */
    public static void callErrorEvent(Context applicationContext,
                                      String errorId, String errorMessage,
                                       String screenName,
                                      String apiName) {
        // Only the context of the very first call is used to build the session; contexts passed on
        // later calls are ignored because the field is already set.
        if(cedSessionManagement_login == null){
            cedSessionManagement_login = new Ced_SessionManagement_login(applicationContext);
        }

        EventRequestModel eventRequestModel = new EventRequestModel();
        eventRequestModel.setCustomerId(cedSessionManagement_login.getCustomerid());
        // The event name is the literal "Errors" in both overloads, so the receiver cannot tell
        // them apart by name; only extraDetails differs, raw text here and JSON in the other
        // overload.
        eventRequestModel.setEventName("Errors");
        eventRequestModel.setToken(fireBaseToken);
        EventRequestModel.EventDetails eventDetails = new EventRequestModel.EventDetails();
        // Customer id is written both on the envelope and inside the details, so the two always
        // match within one event.
        eventDetails.setCustomerId(cedSessionManagement_login.getCustomerid());
        eventDetails.setErrorMessage(errorId);
        eventDetails.setExtraDetails(errorMessage);
        eventDetails.setScreenName(screenName);
        eventDetails.setApiName(apiName);
        // Store id is sent in the language slot; the tracker call below receives the same store id
        // as its last argument.
        eventDetails.setLanguage(cedSessionManagement_login.getStoreId());
        eventRequestModel.setEventDetails(eventDetails);
        // getClientEvent().setEvent builds the request for this model and ApiClient.callApi
        // dispatches it. No result is read here, and the tracker call below runs as soon as
        // callApi returns.
        ApiClient.callApi(ApiClient.getClientEvent().setEvent(eventRequestModel));
        // Passes the same values to the application-level tracker in the order customer id, error
        // id, message, screen, API name, store id.
        MyApplicationClass.getApplication().trackAdjustEventForError(cedSessionManagement_login.getCustomerid(), errorId,errorMessage,screenName,apiName,cedSessionManagement_login.getStoreId());

    }
    /**
     * Same event as the String overload, except that the details object is turned into JSON with
     * Gson and stored as extra details. By Java overload rules, an argument whose static type is
     * String, or a bare null, goes to the String version because it is more specific. Only other
     * types arrive here.
     */
    public static void callErrorEvent(Context applicationContext,
                                      String errorId, Object errorDetails,
                                       String screenName,
                                      String apiName) {
        // Same lazy session setup as in the String overload; whichever overload runs first fixes
        // the context that the session is built with.
        if(cedSessionManagement_login == null){
            cedSessionManagement_login = new Ced_SessionManagement_login(applicationContext);
        }

        EventRequestModel eventRequestModel = new EventRequestModel();
        eventRequestModel.setCustomerId(cedSessionManagement_login.getCustomerid());
        eventRequestModel.setEventName("Errors");
        eventRequestModel.setToken(fireBaseToken);
        EventRequestModel.EventDetails eventDetails = new EventRequestModel.EventDetails();
        eventDetails.setCustomerId(cedSessionManagement_login.getCustomerid());
        eventDetails.setErrorMessage(errorId);
        // Serializes errorDetails with a new Gson instance. The tracker call below serializes it
        // again, so both sinks receive equal JSON only if the object is not changed between the
        // two calls.
        eventDetails.setExtraDetails(new Gson().toJson(errorDetails));
        eventDetails.setScreenName(screenName);
        eventDetails.setApiName(apiName);
        eventDetails.setLanguage(cedSessionManagement_login.getStoreId());
        eventRequestModel.setEventDetails(eventDetails);
        ApiClient.callApi(ApiClient.getClientEvent().setEvent(eventRequestModel));
        MyApplicationClass.getApplication().trackAdjustEventForError(cedSessionManagement_login.getCustomerid(), errorId,new Gson().toJson(errorDetails),screenName,apiName,cedSessionManagement_login.getStoreId());

    }

    /**
     * Joins one chosen field of each product into a comma-separated string: returnType "1" picks
     * product id, "2" quantity, "3" price and "4" name. Any other code leaves the buffer empty and
     * returns "". Null field values are skipped rather than written as empty slots, so ids "10",
     * null, "12" with returnType "1" give "10,12". An empty list returns "" without reading
     * returnType. A non-empty list with a null returnType throws NullPointerException at the first
     * equals call.
     */
    public static String getCommonSeperatedID(ArrayList<ProductJson> arrayList, String returnType) {
        StringBuffer stringBuffer = new StringBuffer();
        // Codes are compared with String.equals, so "01" or " 1" match no branch and yield an
        // empty result.
        final String ID = "1";
        final String QUANTITY = "2";
        final String PRICE = "3";
        final String NAME = "4";

        // Product order is kept, and a repeated product is written each time it appears.
        for (ProductJson obj : arrayList) {
            if (returnType.equals(ID)) {
                // Each branch appends the value and then a comma, so after the loop the buffer
                // ends with exactly one trailing comma whenever anything was written.
                if (obj.getProductId() != null) {
                    stringBuffer.append(obj.getProductId());
                    stringBuffer.append(",");
                }
            } else if (returnType.equals(QUANTITY)) {
                if (obj.getProductQuantity() != null) {
                    stringBuffer.append(obj.getProductQuantity());
                    stringBuffer.append(",");
                }
            } else if (returnType.equals(PRICE)) {
                if (obj.getProductPrice() != null) {
                    stringBuffer.append(obj.getProductPrice());
                    stringBuffer.append(",");
                }
            } else if (returnType.equals(NAME)) {
                if (obj.getProductName() != null) {
                    stringBuffer.append(obj.getProductName());
                    stringBuffer.append(",");
                }
            }
        }
        // Drop the trailing separator, if anything was appended
        int lastComma = stringBuffer.lastIndexOf(",");
        // The last appended item always ends with a comma, so lastIndexOf finds that trailing one
        // even when a value such as a name contains commas itself. A result of -1 means nothing
        // was appended, and deleteCharAt(-1) would throw, hence the guard.
        if (lastComma >= 0) {
            stringBuffer.deleteCharAt(lastComma);
        }

        return stringBuffer.toString();
    }


    /**
     * Builds the men's US table: eleven brand entries in fixed order, each holding 21 size
     * strings. Most brands start at a base size and step by 0.5 per position, with blank strings
     * where the brand has no size. Whether the counter also advances on blank positions differs
     * per brand, and that decides which value lands at each index. Blanks are either a single
     * space or an empty string, so readers should treat both as no size.
     */
    public static ArrayList<Ced_BeanSizeGuide> setMenUSSizeGuide() {
        ArrayList<Ced_BeanSizeGuide> data = new ArrayList<>();

        Ced_BeanSizeGuide obj = new Ced_BeanSizeGuide();
        obj.setBrandName("CM");
        ArrayList<Ced_BeanSizeGuide.BeanSizeInch> array = new ArrayList<>();

        // Locale.US symbols keep '.' as the decimal separator whatever the device locale. The
        // "0.#" pattern drops a zero fraction and shows at most one fraction digit: 24.0 becomes
        // "24" and 24.5 becomes "24.5".
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("0.#", decimalFormatSymbols);
        // A double counter works here because 0.5 and 1 are exact in binary, so repeated additions
        // never drift; 24 + 20 × 0.5 is exactly 34.
        double i = 24;
        // 10 + 11 is 21 positions, the length shared by every men's brand list.
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            // Every position is filled, so the "CM" entry runs 24, 24.5, up to 34.
            bean.setSizeInch(decimalFormat.format(i));
            i += 0.5;
            array.add(bean);
        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);

        // obj is reassigned to a new object rather than reused; reusing it would make every entry
        // in data point at the same brand.
        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("NIKE");
        // A new list is made for each brand instead of clearing the old one, because the previous
        // brand still holds a reference to it; clearing would empty that brand's sizes too.
        array = new ArrayList<>();
        // NIKE starts at 6 and advances only on filled positions: 0 to 14 give 6 to 13, and 15 to
        // 20 are single-space blanks.
        i = 6;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j > 14) {
                bean.setSizeInch(" ");
            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;
            }
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("ADIDAS");
        array = new ArrayList<>();
        // ADIDAS fills one more position than NIKE: 0 to 15 give 6 to 13.5, and 16 to 20 are
        // blank.
        i = 6;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j > 15) {
                bean.setSizeInch(" ");
            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;
            }
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("PUMA");
        array = new ArrayList<>();
        // PUMA steps by 0.5 except after position 14, where it steps by 1. Positions 13, 14 and 15
        // therefore read 12.5, 13 and 14, so 13.5 never appears; 16 to 20 are blank.
        i = 6;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j > 15) {
                bean.setSizeInch(" ");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

                if (j == 14) {
                    i++;

                } else {
                    i += 0.5;

                }
            }
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("FILA");
        array = new ArrayList<>();
        // FILA advances on every position, blanks included, and the order of step and reset
        // matters. Position 0 reads 6.5, rising to 9 at position 5. A step of 1 follows, so 6
        // reads 10, rising to 11.5 at 9. Position 10 is blank: its 0.5 step runs first and the
        // reset to 12 overrides it, so 11 reads 12. Positions 12 to 20 are blank.
        i = 6.5;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 10 || j > 11) {
                bean.setSizeInch(" ");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

            }
            if (j == 5) {
                i++;

            } else {
                i += 0.5;

            }
            if (j == 10) {

                i = 12;
            }
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("UNDERARMUR");
        array = new ArrayList<>();
        // UNDERARMUR advances on every position, blanks included, so position j holds 6 + 0.5j: 0
        // and 1 are blank, 2 reads 7 and 20 reads 16.
        i = 6;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 1) {
                bean.setSizeInch(" ");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

            }
            i += 0.5;

            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("ASICS");
        array = new ArrayList<>();
        // ASICS advances only on filled positions and uses empty-string blanks: 1 to 11 give 6 to
        // 11, 12 is blank and 13 reads 11.5, while 0 and 14 to 20 are blank.
        i = 6;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 12 || j > 13) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;
            }
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("REEBOK");
        array = new ArrayList<>();
        // REEBOK advances on every position, so a filled position j holds 6 + 0.5j: 0 is blank, 1
        // reads 6.5, 18 reads 15, and 19 and 20 are blank.
        i = 6;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j > 18) {
                bean.setSizeInch(" ");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

            }
            i += 0.5;

            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("New Balance");
        array = new ArrayList<>();
        // New Balance also advances on every position, so a blank skips a size instead of shifting
        // the rest. Position 9 would be 10.5 and is blank, so 8 reads 10 and 10 reads 11; the last
        // position, 20, reads 16.
        i = 6;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 9 || j == 14 || j == 15 || j == 17 || j == 19) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

            }
            i += 0.5;
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("VANS");
        array = new ArrayList<>();
        // VANS follows the same 6 + 0.5j rule, with blanks at 0, 13, 15, 17 and 19: position 1
        // reads 6.5, 12 reads 12, 14 reads 13 and 20 reads 16.
        i = 6;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 13 || j == 15 || j == 17 || j == 19) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

            }
            i += 0.5;
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("CONVERSE");
        array = new ArrayList<>();
        // CONVERSE starts at 5.5 and advances on every position: 1 reads 6, 13 reads 12, 14 is
        // blank, 15 reads 13, and 16 to 20 are blank.
        i = 5.5;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 14 || j > 15) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

            }
            i += 0.5;
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);

        // A new list is built on every call, so a caller may change the one it receives without
        // affecting later calls.
        return data;
    }

    /**
     * Builds the men's UK table. It has the same eleven brands, the same 21 positions and, for
     * every brand, the same blank positions as the US builder, but mostly lower starting values.
     * Its blanks are empty strings, except for NIKE, ADIDAS and PUMA, which use single spaces.
     */
    public static ArrayList<Ced_BeanSizeGuide> setMenUKSizeGuide() {
        ArrayList<Ced_BeanSizeGuide> data = new ArrayList<>();

        Ced_BeanSizeGuide obj = new Ced_BeanSizeGuide();
        obj.setBrandName("CM");
        ArrayList<Ced_BeanSizeGuide.BeanSizeInch> array = new ArrayList<>();

        // Same Locale.US "0.#" formatter as the US builder, so 5.0 prints "5" and 5.5 prints
        // "5.5".
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("0.#", decimalFormatSymbols);
        // The "CM" entry is identical to the US one, 24 to 34.
        double i = 24;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            bean.setSizeInch(decimalFormat.format(i));
            i += 0.5;
            array.add(bean);
        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);
        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("NIKE");
        array = new ArrayList<>();
        // NIKE starts at 5 and advances only on filled positions: 0 to 14 give 5 to 12, one size
        // below the US list at every position.
        i = 5;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j > 14) {
                bean.setSizeInch(" ");
            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("ADIDAS");
        array = new ArrayList<>();
        // ADIDAS starts at 5.5: 0 to 15 give 5.5 to 13, half a size below the US list at every
        // position.
        i = 5.5;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j > 15) {
                bean.setSizeInch(" ");
            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;
            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("PUMA");
        array = new ArrayList<>();
        // PUMA keeps the step of 1 after position 14, so positions 13, 14 and 15 read 11.5, 12 and
        // 13.
        i = 5;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j > 15) {
                bean.setSizeInch(" ");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

                if (j == 14) {
                    i++;
                } else {
                    i += 0.5;

                }
            }
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("FILA");
        array = new ArrayList<>();
        // FILA starts at 5.5 at position 0 and rises to 8 at position 5. A step of 1 follows, so 6
        // reads 9, rising to 10.5 at 9. At position 10 the 0.5 step is overridden by the reset to
        // 11, so 11 reads 11. Blanks sit at 10 and from 12 on.
        i = 5.5;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 10 || j > 11) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

            }
            if (j == 5) {
                i++;
            } else {
                i += 0.5;
            }
            if (j == 10) {
                i = 11;

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);

        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("UNDERARMUR");
        array = new ArrayList<>();
        // UNDERARMUR advances on every position, so position j holds 5 + 0.5j: 0 and 1 are blank,
        // 2 reads 6 and 20 reads 15.
        i = 5;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 1) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

            }
            i += 0.5;
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("ASICS");
        array = new ArrayList<>();
        // ASICS advances only on filled positions, so 1 to 11 would give 5 to 10. Position 4,
        // however, is formatted as 6.5 and then replaced by "6.6". The counter has already
        // advanced, so 5 still reads 7. Position 12 is blank and 13 reads 10.5.
        i = 5;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 12 || j > 13) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            // This override runs after the if/else, so it replaces whatever that branch wrote for
            // position 4 and never touches the counter.
            if (j == 4) {
                bean.setSizeInch("6.6");

            }
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("REEBOK");
        array = new ArrayList<>();
        // REEBOK advances on every position, so a filled position j reads 5 + 0.5j: 1 reads 5.5
        // and 18 reads 14.
        i = 5;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j > 18) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

            }
            i += 0.5;
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("New Balance");
        array = new ArrayList<>();
        // New Balance starts at 5.5 here, half a size below the US list, with the same blank
        // positions: 8 reads 9.5 and 20 reads 15.5.
        i = 5.5;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 9 || j == 14 || j == 15 || j == 17 || j == 19) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

            }
            i += 0.5;
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("VANS");
        array = new ArrayList<>();
        // VANS gives 5 + 0.5j at filled positions: 1 reads 5.5, 12 reads 11 and 20 reads 15.
        i = 5;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 13 || j == 15 || j == 17 || j == 19) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

            }
            i += 0.5;
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("CONVERSE");
        array = new ArrayList<>();
        // CONVERSE starts at 5.5 exactly as in the US builder and has the same blanks, so this
        // list equals the US CONVERSE list value for value.
        i = 5.5;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 14 || j > 15) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));

            }
            i += 0.5;
            array.add(bean);

        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);

        return data;
    }


    /**
     * Builds the men's EU table. The "CM" entry is computed as in the other builders, but every
     * brand after it is a literal list of 21 strings. Entries are display text, not numbers: one
     * is the range "43-43.5". Blanks are single spaces except the first CONVERSE entry, which is
     * empty. Gaps inside a list (New Balance, VANS) keep later values at their positions.
     */
    public static ArrayList<Ced_BeanSizeGuide> setMenEUSizeGuide() {
        ArrayList<Ced_BeanSizeGuide> data = new ArrayList<>();

        Ced_BeanSizeGuide obj = new Ced_BeanSizeGuide();
        obj.setBrandName("CM");
        ArrayList<Ced_BeanSizeGuide.BeanSizeInch> array = new ArrayList<>();

        // The formatter is used only for the computed "CM" entry; the brand lists are written out
        // as strings.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("0.#", decimalFormatSymbols);
        double i = 24;
        for (int j = 0; j < 10 + 11; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            bean.setSizeInch(decimalFormat.format(i));
            i += 0.5;
            array.add(bean);
        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);
        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("NIKE");
        array = new ArrayList<>();
        // The one-argument BeanSizeInch constructor sets the text directly. NIKE fills positions 0
        // to 14 and leaves 15 to 20 blank, the same blank positions as the US and UK NIKE lists.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("47"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("47.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("ADIDAS");
        array = new ArrayList<>();
        // ADIDAS values climb by about two thirds of a unit, written with one decimal (38.7, 39.3,
        // 40), and fill positions 0 to 15 like the other men's ADIDAS lists.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.7"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39.3"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.7"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41.3"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.7"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43.3"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.7"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45.3"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46.7"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("47.3"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("48"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("48.7"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));


        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("PUMA");
        array = new ArrayList<>();
        // PUMA fills 16 positions (0 to 15), the same count as the US and UK PUMA lists.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("47"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("48.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("FILA");
        array = new ArrayList<>();
        // FILA fills 12 positions (0 to 11). Unlike the US and UK FILA lists, position 10 is
        // filled. Position 6 holds the range "43-43.5", so this list cannot be parsed as plain
        // numbers.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43-43.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);

        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("UNDERARMUR");
        array = new ArrayList<>();
        // UNDERARMUR is blank at positions 0 and 1, as in the US and UK lists, and all 19 other
        // positions are filled.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("47"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("47.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("48"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("48.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("49"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("49.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("50"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("50.5"));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("ASICS");
        array = new ArrayList<>();
        // ASICS is blank at 0 and from 17 on; unlike the US and UK ASICS lists, positions 12 and
        // 14 to 16 hold values.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("47"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("48"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("48.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("REEBOK");
        array = new ArrayList<>();
        // REEBOK is blank at 0, 19 and 20, the same blank positions as the US and UK REEBOK lists.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("47"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("48"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("48.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("49"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("50"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("New Balance");
        array = new ArrayList<>();
        // New Balance has blanks inside the list at 9, 14, 15, 17 and 19, the same positions as
        // the computed US and UK lists, so its sizes stay aligned with them by index.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("47"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("49"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("50"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("51"));


        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("VANS");
        array = new ArrayList<>();
        // VANS is blank at 0, 13, 15, 17 and 19, matching the US and UK VANS lists.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("47"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("48"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("49"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("50"));



        obj.setBeanSizeInchArrayList(array);

        data.add(obj);




        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("CONVERSE");
        array = new ArrayList<>();
        // CONVERSE starts with an empty string rather than a space. It fills 1 to 13, leaves 14
        // blank, holds 48 at 15 and is blank from 16 on, matching the computed CONVERSE blanks.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(""));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("45"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("46.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("48"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);

        return data;
    }

    /**
     * Builds the women's US table: the same eleven brands, but 16 positions per brand. Every brand
     * other than "CM" and ASICS leaves position 7 blank, and "CM" puts the fixed "25.4" there.
     * Counters in this builder advance only when a value is formatted, so a blank shifts every
     * later value forward instead of skipping a size.
     */
    public static ArrayList<Ced_BeanSizeGuide> setWomenUSSizeGuide() {
        ArrayList<Ced_BeanSizeGuide> data = new ArrayList<>();

        Ced_BeanSizeGuide obj = new Ced_BeanSizeGuide();
        obj.setBrandName("CM");
        ArrayList<Ced_BeanSizeGuide.BeanSizeInch> array = new ArrayList<>();

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("0.#", decimalFormatSymbols);
        // In the "CM" entry, positions 0 to 6 read 22 to 25. Position 7 is the fixed "25.4" and
        // does not advance the counter, so 8 resumes at 25.5 and 15 reads 29.
        double i = 22;
        // 8 + 8 is 16 positions, the length of every women's brand list.
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 7) {
                bean.setSizeInch("25.4");


            } else {
                bean.setSizeInch(decimalFormat.format(i));

                i += 0.5;

            }
            array.add(bean);
        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);
        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("NIKE");
        array = new ArrayList<>();
        // NIKE: positions 0 to 6 read 5 to 8, 7 is blank, and 8 to 15 read 8.5 to 12.
        i = 5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 7) {
                bean.setSizeInch("");
            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("ADIDAS");
        array = new ArrayList<>();
        // ADIDAS is like NIKE, but position 15 is also blank, so the last value is 11.5 at 14.
        i = 5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 7 || j > 14) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);
        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("PUMA");
        array = new ArrayList<>();
        // PUMA starts at 5.5: 0 to 6 read 5.5 to 8.5, 7 is blank, 8 to 12 read 9 to 11, and 13 to
        // 15 are blank.
        i = 5.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 7 || j > 12) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("FILA");
        array = new ArrayList<>();
        // FILA has blanks at 0, 3, 7 and from 14 on, and steps by 1 after position 10. Positions 1
        // and 2 read 5.5 and 6, 4 to 6 read 6.5 to 7.5, and 8 to 10 read 8 to 9. Positions 11 to
        // 13 then read 10 to 11, so 9.5 is skipped.
        i = 5.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 3 || j == 7 || j > 13) {
                bean.setSizeInch("");
            } else {
                bean.setSizeInch(decimalFormat.format(i));
                if (j == 10) {
                    i++;
                } else {
                    i += 0.5;
                }

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("UNDERARMUR");
        array = new ArrayList<>();
        // UNDERARMUR: 0 and 7 are blank, 1 to 6 read 5.5 to 8, and 8 to 15 read 8.5 to 12.
        i = 5.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 7) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("ASICS");
        array = new ArrayList<>();
        // ASICS is the only brand here without a blank at 7: 1 to 13 read 5.5 to 11.5, and 0, 14
        // and 15 are blank.
        i = 5.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j > 13) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);

        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("REEBOK");
        array = new ArrayList<>();
        // REEBOK: 0, 7 and 14 are blank, 1 to 6 read 5.5 to 8, and 8 to 13 read 8.5 to 11.
        i = 5.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 7 || j == 14) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            // This runs after the branch, so position 15, which the branch formatted as 11.5, is
            // shown as "12". The counter has already advanced, but no position follows, so nothing
            // else changes.
            if (j == 15) {
                bean.setSizeInch("12");
            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("New Balance");
        array = new ArrayList<>();
        // New Balance steps by 1 after position 9: 1 to 6 read 5.5 to 8, 8 reads 8.5 and 9 reads
        // 9. Positions 10 to 15 then read 10 to 12.5, so 9.5 never appears.
        i = 5.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 7) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                if (j == 9) {
                    i++;
                } else {
                    i += 0.5;

                }
            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("VANS");
        array = new ArrayList<>();
        // VANS starts at 6: 1 to 6 read 6 to 8.5, 7 is blank, and 8 to 15 read 9 to 12.5.
        i = 6;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 7) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("CONVERSE");
        array = new ArrayList<>();
        // CONVERSE: 1 to 5 read 5.5 to 7.5. Position 6 is written as the fixed "8.5" while the
        // counter moves from 8 to 9, so no position shows 8 and position 8 reads 9. Positions 9 to
        // 14 read 9.5 to 12, and 0, 7 and 15 are blank.
        i = 5.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 7 || j > 14) {
                bean.setSizeInch("");

            } else {
                if (j == 6) {
                    bean.setSizeInch("8.5");
                    i++;
                } else {
                    bean.setSizeInch(decimalFormat.format(i));
                    i += 0.5;
                }

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);

        return data;
    }

    /**
     * Builds the women's UK table with the same brands and 16 positions. Blank positions match the
     * women's US table except for FILA and CONVERSE. Counters again advance only when a value is
     * formatted, apart from the CONVERSE reset.
     */
    public static ArrayList<Ced_BeanSizeGuide> setWomenUKSizeGuide() {
        ArrayList<Ced_BeanSizeGuide> data = new ArrayList<>();

        Ced_BeanSizeGuide obj = new Ced_BeanSizeGuide();
        obj.setBrandName("CM");
        ArrayList<Ced_BeanSizeGuide.BeanSizeInch> array = new ArrayList<>();

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("0.#", decimalFormatSymbols);
        // The "CM" entry matches the women's US one: 22 to 25, the fixed "25.4" at position 7,
        // then 25.5 to 29.
        double i = 22;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 7) {
                bean.setSizeInch("25.4");


            } else {
                bean.setSizeInch(decimalFormat.format(i));

                i += 0.5;

            }
            array.add(bean);
        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);
        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("NIKE");
        array = new ArrayList<>();
        // NIKE: 0 to 6 read 2.5 to 5.5, 7 is blank, and 8 to 15 read 6 to 9.5, two and a half
        // below the US list at each position.
        i = 2.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 7) {
                bean.setSizeInch("");
            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("ADIDAS");
        array = new ArrayList<>();
        // ADIDAS: 0 to 6 read 3.5 to 6.5 and 8 to 14 read 7 to 10, with 7 and 15 blank.
        i = 3.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 7 || j > 14) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);
        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("PUMA");
        array = new ArrayList<>();
        // PUMA: 0 to 6 read 3 to 6 and 8 to 12 read 6.5 to 8.5, with 7 and 13 to 15 blank.
        i = 3;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 7 || j > 12) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("FILA");
        array = new ArrayList<>();
        // FILA differs from the US list: position 1 is also blank, 14 is filled and there is no
        // step of 1. Position 2 reads 3.5, 4 to 6 read 4 to 5, and 8 to 14 read 5.5 to 8.5.
        i = 3.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 1 || j == 3 || j == 7 || j > 14) {
                bean.setSizeInch("");
            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;
            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("UNDERARMUR");
        array = new ArrayList<>();
        // UNDERARMUR: 0 and 7 are blank, 1 to 6 read 3 to 5.5, and 8 to 15 read 6 to 9.5.
        i = 3;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 7) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("ASICS");
        array = new ArrayList<>();
        // ASICS: 0, 14 and 15 are blank, and 1 to 13 read 3.5 to 9.5 with no gap at 7.
        i = 3.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j > 13) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);

        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("REEBOK");
        array = new ArrayList<>();
        // REEBOK: 1 to 6 read 3 to 5.5 and 8 to 13 read 6 to 8.5, with 0, 7 and 14 blank.
        i = 3;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 7 || j == 14) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            // This overrides position 15 after the branch: it was formatted as 9 and is shown as
            // "9.5".
            if (j == 15) {
                bean.setSizeInch("9.5");
            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("New Balance");
        array = new ArrayList<>();
        // New Balance steps by 1 after position 9: 1 to 6 read 3.5 to 6, 8 reads 6.5 and 9 reads
        // 7. Positions 10 to 15 then read 8 to 10.5, skipping 7.5.
        i = 3.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 7) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                if (j == 9) {
                    i++;
                } else {
                    i += 0.5;

                }
            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("VANS");
        array = new ArrayList<>();
        // VANS: 0 and 7 are blank, 1 to 6 read 3.5 to 6, and 8 to 15 read 6.5 to 10.
        i = 3.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 7) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;

            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("CONVERSE");
        array = new ArrayList<>();
        // CONVERSE has blanks at 0, 2, 7, 10 and from 15 on. Position 1 reads 3.5, 3 to 6 read 4
        // to 5.5, and 8 reads 6. At 9 the branch formats 6.5, then the override below shows "7"
        // and sets the counter to 7.5. After the blank at 10, positions 11 to 14 read 7.5 to 9.
        i = 3.5;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 0 || j == 2 || j == 7 || j == 10 || j > 14) {
                bean.setSizeInch("");

            } else {
                bean.setSizeInch(decimalFormat.format(i));
                i += 0.5;
            }
            // This runs after the branch, so the text and counter set here win over what the
            // branch did at position 9. Placed before the branch, it would have its text
            // overwritten by the branch.
            if (j == 9) {
                bean.setSizeInch("7");
                i = 7.5;
            }
            array.add(bean);

        }
        obj.setBeanSizeInchArrayList(array);

        data.add(obj);

        return data;
    }

    /**
     * Builds the women's EU table: the computed "CM" entry as in the other women's builders, then
     * a literal list of 16 strings per brand. Position 7 is a single-space blank in every brand
     * list except ASICS, which matches the gap at 7 in the computed women's tables.
     */
    public static ArrayList<Ced_BeanSizeGuide> setWomenEUSizeGuide() {
        ArrayList<Ced_BeanSizeGuide> data = new ArrayList<>();

        Ced_BeanSizeGuide obj = new Ced_BeanSizeGuide();
        obj.setBrandName("CM");
        ArrayList<Ced_BeanSizeGuide.BeanSizeInch> array = new ArrayList<>();

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("0.#", decimalFormatSymbols);
        // Same "CM" sequence as the other women's builders, with "25.4" fixed at position 7.
        double i = 22;
        for (int j = 0; j < 8 + 8; j++) {
            Ced_BeanSizeGuide.BeanSizeInch bean = new Ced_BeanSizeGuide.BeanSizeInch();
            if (j == 7) {
                bean.setSizeInch("25.4");


            } else {
                bean.setSizeInch(decimalFormat.format(i));

                i += 0.5;

            }
            array.add(bean);
        }

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);
        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("NIKE");
        array = new ArrayList<>();
        // NIKE fills every position except the blank at 7.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("35.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.5"));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("ADIDAS");
        array = new ArrayList<>();
        // ADIDAS is blank at 7 and 15, the same positions as the computed women's US and UK ADIDAS
        // lists.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36.7"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37.3"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.7"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39.3"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.7"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.7"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43.3"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.7"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));


        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("PUMA");
        array = new ArrayList<>();
        // PUMA is blank only at 7, whereas the computed PUMA lists are also blank from 13 on.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("35.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.5"));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("FILA");
        array = new ArrayList<>();
        // FILA is blank at 0, 1, 3, 7, 14 and 15 and holds the range "41-41.5" at position 11, so
        // its entries cannot be parsed as plain numbers.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41-41.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("UNDERARMUR");
        array = new ArrayList<>();
        // UNDERARMUR is blank only at 7, whereas the computed UNDERARMUR lists are also blank at
        // 0.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("35.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.5"));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("ASICS");
        array = new ArrayList<>();
        // ASICS is filled at 7, like the computed ASICS lists, and blank at 14 and 15.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("35"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);

        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("REEBOK");
        array = new ArrayList<>();
        // REEBOK is blank at 7 and 14 and ends with 44 at position 15.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("35"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("35.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));


        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("New Balance");
        array = new ArrayList<>();
        // New Balance fills every position except 7.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("35"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("VANS");
        array = new ArrayList<>();
        // VANS fills every position except 7.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("35"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44.5"));


        obj.setBeanSizeInchArrayList(array);

        data.add(obj);


        obj = new Ced_BeanSizeGuide();
        obj.setBrandName("CONVERSE");
        array = new ArrayList<>();
        // CONVERSE is blank at 7 and 15.
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("35"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("36.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("37.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("38"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("39.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("40"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("41.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("42.5"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("43"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch("44"));
        array.add(new Ced_BeanSizeGuide.BeanSizeInch(" "));

        obj.setBeanSizeInchArrayList(array);

        data.add(obj);

        return data;
    }


    /**
     * Wraps a JSON string as an OkHttp request body with content type application/json. Because
     * that type names no charset, OkHttp encodes the string as UTF-8 and adds charset=utf-8 to the
     * type. The string is sent as given, so it must already be valid JSON.
     */
    public static RequestBody getRequestBody(String request) {
        return RequestBody.create(MediaType.parse("application/json"), request);
    }

}
