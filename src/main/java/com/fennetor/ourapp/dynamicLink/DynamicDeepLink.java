/*
 * Turns an incoming link URL into an Intent for Ced_Home_page_logo that carries a deep-link type
 * plus optional id, sub-category, filter and label extras, and starts it unless a notification is
 * requested. Both constructors record an open event and then run the whole flow. checkDeepLink
 * decodes braces and quotes and strips a known host prefix to get a path. redirectToScreen then
 * splits that path into a type, a selected id and a sub-category id. The parsing state lives in
 * instance fields that these steps read and overwrite in turn, so each instance handles exactly
 * one link.
 */
package com.fennetor.ourapp.dynamicLink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Notification.NotificationUtils;
import com.fennetor.ourapp.util.AppConstant;

public class DynamicDeepLink {
    private static String TAG = "DynamicDeepLink";
    private Context context;
    private Activity activity;
    /**
     * When true, redirectToScreen only fills resultIntent and neither starts it nor finishes any
     * activity.
     */
    private boolean IsGenrateNotification = false;
    private Intent resultIntent = null;
    private String MAIN_URL = "";
    private String BASE_URL = "";
    private String DEV05_BASE_URL = "";
    /**
     * Holds the selected id parsed from the path. redirectToScreen and getLastIndex both write it,
     * and it may be swapped with subCategoryId.
     */
    private String Last_index = "";
    private String isFilterString = "";
    private String DeepLinkType = "";
    private String subCategoryId = "";
    private String lable = "";
    private String title = "";
    private String message = "";
    private NotificationUtils notificationUtils;

    /**
     * Passing the activity lets redirectToScreen finish it after launching. The other constructor
     * leaves activity null, so nothing is finished.
     */
    public DynamicDeepLink(Context context, Activity activity, String deepLink, String label, String title, String message, boolean isGenerateNotification) {
        this.context = context;
        this.activity = activity;
        IsGenrateNotification = isGenerateNotification;
        this.lable = label;
        this.title = title;
        this.message = message;
        BASE_URL = "https://shop.example/r/";
        DEV05_BASE_URL = "https://dev05.shop.example/r/";
        // All parsing and launching happen inside the constructor, right after the open event is
        // recorded.
        MyApplicationClass.getApplication().trackAdjustEventDeepLinkOpen();
        checkDeepLink(deepLink);
    }

    public DynamicDeepLink(Context context, String deepLink, String label, String title, String message, boolean isGenerateNotification) {
        this.context = context;
        IsGenrateNotification = isGenerateNotification;
        this.lable = label;
        this.title = title;
        this.message = message;
        BASE_URL = "https://shop.example/r/";
        DEV05_BASE_URL = "https://dev05.shop.example/r/";
        MyApplicationClass.getApplication().trackAdjustEventDeepLinkOpen();
        checkDeepLink(deepLink);
    }


    /**
     * URl must be non-null. Only the escapes for '{', '"' and '}' are decoded, and other percent
     * escapes stay as they are.
     */
    private void checkDeepLink(String URl) {
        Log.d(TAG, "Link here One >>>" + URl);
        URl = URl.replace("%7B", "{");
        URl = URl.replace("%22", "\"");
        URl = URl.replace("%7D", "}");
        MAIN_URL = URl;
        Log.d(TAG, "Link here >>>" + URl);
        // Exact matches of the three bare hosts go straight to the home screen.
        if (URl.equals("https://shop.example") || URl.equals("https://dev05.shop.example") || URl.equals("https://stagenew.shop.example")) {
            redirectToScreen(AppConstant.HOME_SCREEN);
        } else {
            // Only the first matching prefix is used, but replace removes every occurrence of it.
            // A URL matching none leaves DeepLinkType empty and opens home. For the www host
            // without "/r/", the path keeps its leading '/'.
            if (URl.startsWith(BASE_URL)) {
                DeepLinkType = URl.replace(BASE_URL, "");
            } else if (URl.startsWith("https://www.shop.example/r/")) {
                DeepLinkType = URl.replace("https://www.shop.example/r/", "");
            } else if (URl.startsWith("https://www.shop.example")) {
                DeepLinkType = URl.replace("https://www.shop.example", "");
            } else if (URl.contains(DEV05_BASE_URL)) {
                DeepLinkType = URl.replace(DEV05_BASE_URL, "");
            }
            if (!DeepLinkType.equals("")) {
                redirectToScreen(DeepLinkType);
            } else {
                redirectToScreen(AppConstant.HOME_SCREEN);
            }
        }
    }

    private void redirectToScreen(final String finalDeepLinkType) {
        String deepLinkType = finalDeepLinkType;
        // Image links pass the full decoded URL rather than the stripped path.
        if (deepLinkType.startsWith(AppConstant.IMAGE)) {
            resultIntent = new Intent(context, Ced_Home_page_logo.class);
            resultIntent.putExtra(AppConstant.DEEP_LINK_TYPE, AppConstant.IMAGE);
            resultIntent.putExtra(AppConstant.IMAGE_lINK, MAIN_URL);
        } else if (deepLinkType.equals(AppConstant.HOME_SCREEN)) {
            resultIntent = new Intent(context, Ced_Home_page_logo.class);
        } else {
            // The split limit of -1 keeps empty trailing pieces, so arr[1] exists even when
            // nothing follows '='. For example, "catalog/shoes/42/filter?=x" gives the type
            // "catalog/shoes/42" and the filter "x".
            if (deepLinkType.contains("filter?=")) {
                String arr[] = deepLinkType.split("=", -1);
                if (arr[0].contains("filter?")) {
                    deepLinkType = arr[0].replace("/filter?", "");
                } else {
                    deepLinkType = arr[0];
                }
                isFilterString = arr[1];
            }
            if (!isFilterString.equals("")) {
                if (deepLinkType.contains("/")) {
                    // Cuts off the trailing segment as the id: "catalog/shoes/42" gives id "42"
                    // and type "catalog/shoes".
                    Last_index = getLastIndex(deepLinkType);
                    deepLinkType = deepLinkType.substring(0, deepLinkType.lastIndexOf('/'));
                }
                String index = getLastBitFromUrl(deepLinkType);
                // If the segment left after trimming is also numeric, it replaces the id taken
                // above. For example, "catalog/42/7" ends as type "catalog/" with id "42".
                if (isNumeric(index)) {
                    Last_index = getLastBitFromUrl(deepLinkType);
                    // Only the last occurrence of the id in the path is removed.
                    int idIndex = deepLinkType.lastIndexOf(Last_index);
                    deepLinkType = deepLinkType.substring(0, idIndex) + deepLinkType.substring(idIndex + Last_index.length());
                } else {
                    // Each '$_$' sequence in the id becomes a space.
                    if (Last_index.contains("$_$")) {
                        Last_index = Last_index.replace("$_$", " ");
                    }
                }
            } else {
                // Dropping the trailing slash makes the later lastIndexOf('/') split off the final
                // id instead of an empty segment.
                if (deepLinkType.startsWith(AppConstant.ACCOUNT_TRY_ORDER) && deepLinkType.endsWith("/")) {
                    deepLinkType = deepLinkType.substring(0, deepLinkType.length() - 1);
                }
                String index = getLastBitFromUrl(deepLinkType);
                // Numeric last segment. For example, "product/123" ends as type "product" with id
                // "123".
                if (isNumeric(index)) {
                    // With no '/', a bare numeric type such as "123" is kept as the type and no id
                    // is taken from it.
                    if (deepLinkType.contains("/")) {
                        Last_index = deepLinkType.substring(deepLinkType.lastIndexOf('/'));
                    }
                    if (!Last_index.equals(""))
                        Last_index = Last_index.substring(1);
                    if (deepLinkType.contains("/")) {
                        deepLinkType = deepLinkType.substring(0, deepLinkType.lastIndexOf('/'));
                    }
                    // All digits in the remaining type become the sub-category. For
                    // "section/5/category/9", the id is first "9" and the sub-category "5", and
                    // the type becomes "section/category" after the digits and one slash are
                    // removed.
                    if (deepLinkType.startsWith("section") && deepLinkType.endsWith("category")) {
                        subCategoryId = deepLinkType.replaceAll("[^0-9]", "");
                    } else if (deepLinkType.startsWith("catalog") && deepLinkType.endsWith("category")) {
                        subCategoryId = deepLinkType.replaceAll("[^0-9]", "");
                        deepLinkType = deepLinkType.replace("/category", "");
                    }
                    // replaceAll removes every occurrence of the digit run. The swap afterwards
                    // leaves the number from the middle of the path as the id and the trailing
                    // number as the sub-category: id "5" and sub "9" in the examples above.
                    if (!subCategoryId.equals("") && deepLinkType.contains(subCategoryId)) {
                        deepLinkType = deepLinkType.replaceAll(subCategoryId, "");
                        deepLinkType = deepLinkType.replaceFirst("/", "");
                        // Restores the slash lost by replaceFirst: "catalog/section/5/category/9"
                        // reduces to "catalogsection/", which becomes "catalog/section".
                        if (deepLinkType.equals("catalogsection/")) {
                            deepLinkType = deepLinkType.replace("catalogsection/", "catalog/section");
                        }
                        String temp = subCategoryId;
                        subCategoryId = Last_index;
                        Last_index = temp;
                    }
                } else {
                    // Non-numeric last segment. It becomes the id with '$_$' turned into spaces,
                    // so "pages/red$_$shoes" gives id "red shoes" and type "pages".
                    if (deepLinkType.contains("/")) {
                        Last_index = deepLinkType.substring(deepLinkType.lastIndexOf('/'));
                    }
                    if (!Last_index.equals(""))
                        Last_index = Last_index.substring(1);
                    if (Last_index.contains("$_$")) {
                        Last_index = Last_index.replace("$_$", " ");
                    }
                    if (deepLinkType.contains("/")) {
                        deepLinkType = deepLinkType.substring(0, deepLinkType.lastIndexOf('/'));
                    }
                    // For order-detail paths that still contain a '/', the segment before the last
                    // one replaces the id, and the last segment is dropped.
                    if (deepLinkType.startsWith(AppConstant.ORDER_DETAIL)) {
                        if (deepLinkType.contains("/")) {
                            Last_index = deepLinkType.substring(deepLinkType.lastIndexOf('/'));
                        }
                        if (Last_index.contains("/")) {
                            Last_index = Last_index.replace("/", "");
                        }
                        if (deepLinkType.contains("/")) {
                            deepLinkType = deepLinkType.substring(0, deepLinkType.lastIndexOf('/'));
                        }
                    }
                    // For SEARCH, GIFT_CARD_REDMEE and TRACK_ORDER types, the id travels only as
                    // an extra. Any other type gets it appended back, so "pages/about" stays
                    // "pages/about".
                    if (!deepLinkType.equals(AppConstant.SEARCH) && !deepLinkType.equals(AppConstant.GIFT_CARD_REDMEE) && !deepLinkType.startsWith(AppConstant.TRACK_ORDER)) {
                        if (!Last_index.equals("")) {
                            deepLinkType = deepLinkType + "/" + Last_index;
                        }
                    }
                }
            }
            // Analytics sees the final type, after ids are split off or re-appended.
            MyApplicationClass.callAnalyticsDeepLinkClick(deepLinkType);
            Log.d(TAG, "deepLinkType >>>>>>>>>>" + deepLinkType);
            Log.d(TAG, "selected ID >>>>>>>>>>" + Last_index);
            Log.d(TAG, "subCategoryId  >>>>>>>>>>" + subCategoryId);
            Log.d(TAG, "isFilterString >>>>>>>>>>" + isFilterString);
            Log.d(TAG, "lable >>>>>>>>>>" + lable);
            resultIntent = new Intent(context, Ced_Home_page_logo.class);
            resultIntent.putExtra(AppConstant.DEEP_LINK_TYPE, deepLinkType);
            // Empty values are left out, so the receiver finds no extra rather than an empty
            // string.
            if (!Last_index.equals("")) {
                resultIntent.putExtra(AppConstant.SELECTION_CATEGORY_ID, Last_index);
            }
            if (!subCategoryId.equals("")) {
                resultIntent.putExtra(AppConstant.SELECTION_SUB_CATEGORY_ID, subCategoryId);
            }
            if (!isFilterString.equals("")) {
                resultIntent.putExtra(AppConstant.FILTER_STRING, isFilterString);
            }
            if (lable != null && !lable.equals("")) {
                resultIntent.putExtra(AppConstant.LABEL_STRING, lable);
            }
        }
        // Launching clears the existing task so the target becomes its root. With notification
        // generation on, nothing happens here, and resultIntent only stays in the field.
        if (!IsGenrateNotification) {
            resultIntent.putExtra("call_api", "1");
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            resultIntent.putExtra("isFromDynamicLink", "true");
            context.startActivity(resultIntent);
            if (activity != null)
                activity.finish();
        }
    }

    /**
     * Any text that Double.parseDouble accepts counts, including "1.5", "-3", "NaN" and "1e3", and
     * surrounding whitespace is tolerated.
     */
    public static boolean isNumeric(String strNum) {
        if (strNum == null) {
            return false;
        }
        try {
            double d = Double.parseDouble(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    private void showNotificationMessage(Context context, String title, String message, final Intent data) {
        notificationUtils = new NotificationUtils(context);
        data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, data);
    }

    /**
     * The input must contain '/', otherwise substring(-1) throws. The method writes Last_index as
     * well as returning it.
     */
    private String getLastIndex(String deepLinkType) {
        Last_index = deepLinkType.substring(deepLinkType.lastIndexOf('/'));
        if (!Last_index.equals(""))
            Last_index = Last_index.substring(1);
        if (Last_index.contains("$_$")) {
            Last_index = Last_index.replace("$_$", " ");
        }
        return Last_index;
    }

    /**
     * For example, "catalog/shoes/42?x=1" yields "42".
     */
    public static String getLastBitFromUrl(final String url) {
        // Last path segment without any query; the input itself if there is no '/'
        return url.replaceFirst(".*/([^/?]+).*", "$1");
    }

    /**
     * Accepts an optional leading '-' followed by ASCII digits only, with no length limit, so
     * values beyond int range still return true.
     */
    public static boolean isInteger(String str) {
        if (str == null) {
            return false;
        }
        int length = str.length();
        if (length == 0) {
            return false;
        }
        int i = 0;
        if (str.charAt(0) == '-') {
            if (length == 1) {
                return false;
            }
            i = 1;
        }
        for (; i < length; i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
