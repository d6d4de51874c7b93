/*
 * Holds process-wide static state for the search and filter screens, plus two helpers. One helper
 * shows or hides a single shared progress dialog, and the other reduces the stored store locale to
 * either Arabic or English. Because every field is static, a value written by one screen stays
 * visible to the others until something overwrites it. No method in this class resets the filter
 * or tab fields.
 */
package com.fennetor.ourapp.Ced_MageNative_Search_Section;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.BeanFilterSaveData;

import java.util.ArrayList;

import org.json.JSONArray;

public class GlobleVariables {



    public static String FIRST_TIME = "";
    public static String SELECTED_TAB = "";
    public static int TAB_POS = 0;
    public static String multi_filter = "";

    public static JSONArray filter = null, sort = null, filter_label = null;

    public static ArrayList<BeanFilterSaveData> beanFilterSaveDataArrayList=new ArrayList<BeanFilterSaveData>();

    public static  String store_filter_data="";

    public static String CLEAR_TAG = "";

    public static int CHILD_TAB_SELECTION_POS = 0;
    public static int PARENT_TAB_SELECTION_POS = 0;
    public static int CATEGORY_POSITION = 0, CATEGORY_POSITION_CURRENT = 0;

    public static String PARENT_TAB_SELECTED_CATEGORY_ID = "";
    public static String CHILD_TAB_SELECTED_ID = "";


    public static String id="";

    /**
     * When dismiss is true, a dialog that is showing is closed and the reference cleared. When
     * dismiss is false, any showing dialog is closed first so only one stays tracked, then a new
     * dialog with no message is shown for the given activity. Exceptions are caught and printed.
     */
    public static void showDialogDownload(Activity activity, boolean dismiss) {
        try {
            if (dismiss) {
                if (progressDownload != null && progressDownload.isShowing()) {
                    progressDownload.dismiss();
                    progressDownload = null;
                }
            } else {
                if (progressDownload != null && progressDownload.isShowing()) {
                    progressDownload.dismiss();
                    progressDownload = null;
                }
                progressDownload = new ProgressDialog(activity, R.style.MyAlertDialogStyle);
                progressDownload.setMessage(null);
                progressDownload.show();
                // Touches outside the dialog do not cancel it, but the dialog is still cancelable
                // by default.
                progressDownload.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The single dialog shared by all callers, or null when none is tracked.
     */
    static ProgressDialog progressDownload;

    public static String  getCurrentDefaultLocaleStr(Context con) {
        Ced_SessionManagement_login session = new Ced_SessionManagement_login(con);
        String language = session.getStoreLocale();

        // For example, a stored locale of "ar" returns "ar", while "fr" or "en_US" returns "en".
        if (language.equals("ar")) {

            return "ar";
        } else
            return "en";
    }

}
