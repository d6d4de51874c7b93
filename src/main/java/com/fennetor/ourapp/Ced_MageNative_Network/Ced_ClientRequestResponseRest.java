/*
 * Runs one HTTP request per task instance off the UI thread and hands the outcome to a
 * Ced_AsyncResponse delegate. A constructor fixes the method, the JSON body, and optionally a
 * type, splash value or Authorization value. execute(url) then runs three steps in order:
 * onPreExecute may show a loader, doInBackground calls Client for "GET" and ClientPost for
 * anything else, and onPostExecute unwraps the result. The network methods wrap a good body as
 * {"successresponse": body} and clear connect on any exception, and onPostExecute branches on
 * those two signals. The static isPassResponse flag is shared by every task, while passResponse,
 * data_post and url are per-task state written in the background and read afterwards.
 */
package com.fennetor.ourapp.Ced_MageNative_Network;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fennetor.base.BaseActivity;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.new_category.NewCategoryActivity;
import com.fennetor.notification.NotificationActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_AccountDashboard;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_CartListing;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ForgotPassword;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Login;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewLoader;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_New_filter_Activity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Register;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ViewOrder;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Wishlist_Activity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_size_chart_Activity;
import com.fennetor.ourapp.Ced_MageNative_Activity.ChangePassword;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_About_Us;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_FAQ;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_Privacy_Policy;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_Terms_n_Conditions;
import com.fennetor.ourapp.Ced_MageNative_Categories.Ced_Tabbed_Category_Section;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.Checkout_Summary;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.PayMentMethodList;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.TryItFreeCheckoutSummary;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_AddAddress;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_Orderview;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_ShowOrder;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_TrackOrder;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_Redeem.Ced_Redeem_activity;
import com.fennetor.ourapp.Ced_gift_card.Ced_gift_card;
import com.fennetor.ourapp.Ced_megaNative_Change_number.ChangeNumberActivity;
import com.fennetor.ourapp.Ced_megaNative_Change_number.VerifyOtpActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Util;
import com.fennetor.ourapp.ced_checkout_payment.Ced_CheckoutPayment;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.payfortintegration.MageNative_ViewOrder_Cancelled;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.shop_in_shop.ShopInShop;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance runs once, as with any AsyncTask. The retry after a failed connection builds a new
 * instance instead of re-executing this one.
 */
public class Ced_ClientRequestResponseRest extends AsyncTask<String, String, String> {




    /**
     * Called from onPostExecute with a value whose type depends on the branch: a String, a
     * JSONObject, a JSONArray or the first element of an array.
     */
    public Ced_AsyncResponse delegate = null;
    /**
     * "GET" selects Client. Every other value goes through ClientPost, which always sends POST
     * whatever method name was passed.
     */
    String req ="";
    /**
     * JSON text of the request body after the constructor has normalized it. It is left exactly as
     * passed when it does not parse as a JSON object, and it stays null for the two-argument
     * constructor.
     */
    String data;
    HashMap<String,String> params;
    /**
     * Supplies resources, the loader, toasts and broadcasts. Its class also decides whether the
     * loader shows and which Authorization path ClientPost takes.
     */
    Activity c;
    /**
     * Written in doInBackground and read later by onPostExecute to choose the result shape, by
     * sendErrorEvent, and by the retry dialog.
     */
    String  url;
    int responseCode;
    /**
     * The body object ClientPost actually built. sendErrorEvent reports it, or an empty string
     * when none was built, as for a GET task.
     */
    JSONObject data_post;
    /**
     * Cleared by Client or ClientPost when an exception escapes. onPostExecute then shows the
     * retry dialog instead of parsing the result.
     */
    boolean connect = true;
    boolean isSend =false;
    /**
     * A non-empty value stops onPostExecute's counterpart, onPreExecute, from creating any loader,
     * and selects the splash constructor on retry.
     */
    String Splash ="";
    private String headerTYpe; // Authorization header for checkout payment requests
    // platform verifier, captured before any instance installs allHostsValid as default
    private static final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    /**
     * Client and ClientPost install this as the process-wide default for HttpsURLConnection. Each
     * check is forwarded to the platform verifier held in defaultHostnameVerifier.
     */
    HostnameVerifier allHostsValid = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return defaultHostnameVerifier.verify(hostname, session);
        }
    };

    Context con;
    /**
     * Built from c in every constructor. onPostExecute calls Extension(true) on it on every path
     * that finds "successresponse".
     */
    Ced_FunctionalityList cedFunctionalityList;

    /**
     * 0 unless the typed constructor sets it. The value 6 makes onPostExecute return the whole
     * success body as a JSONArray, and any non-zero value picks the typed constructor on retry.
     */
    int type;

    public static String authorziation_token="";
    /**
     * Static and shared across requests. Ced_CheckoutPayment sets it before a shop request, so
     * that ClientPost sends that request like any other; ClientPost clears it.
     */
    public static boolean isPassResponse = false;
    // Per-task flag, set by ClientPost for a Ced_CheckoutPayment request of this task only.
    private boolean passResponse = false;

    /**
     * Registered on every success path for the local action "fennetor". On a success path the
     * loader is not dismissed directly; it waits for the first such broadcast.
     */
    BroadcastReceiver broadcastReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Unregistering first means a later broadcast with the same action no longer reaches
            // this finished task.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            disableProgressbar();
        }
    };



    /**
     * Created in onPreExecute whenever Splash is empty, even when it is not shown.
     * disableProgressbar sets it back to null.
     */
    Ced_NewLoader cedNewLoader;


    /**
     * GET with no body: data stays null, type stays 0 and Splash stays "".
     */
    public Ced_ClientRequestResponseRest(Ced_AsyncResponse delegate,Activity c){
        this.delegate=delegate;
        this.c=c;
        this.req ="GET";
        cedFunctionalityList =new Ced_FunctionalityList(c);
    }

    /**
     * Normalizes the body before storing it. With isVersionAndPlatformPass true, {"id":"5"} gains
     * "app_version":"4.8.0" and "request_platform":"android". With the flag false, those two keys
     * are removed if the caller supplied them.
     */
    public Ced_ClientRequestResponseRest(Ced_AsyncResponse delegate, Activity c, String req, String data){
        this.delegate=delegate;
        this.c=c;
        this.req=req;
        this.data=data;

        /* adds or removes the app version and platform fields */
        try {
            // A null or non-object data throws here and is caught below, so this.data keeps the
            // caller's text unchanged.
            JSONObject object = new JSONObject(data);
            if (MyApplicationClass.isVersionAndPlatformPass) {
                // A caller-supplied value is kept; only a missing key is filled in.
                if (!object.has("app_version")) {
                    object.put("app_version", "4.8.0");
                }

                if (!object.has("request_platform")) {
                    object.put("request_platform", "android");
                }
            } else {
                if (object.has("app_version")) {
                    object.remove("app_version");
                }

                if (object.has("request_platform")) {
                    object.remove("request_platform");
                }
            }

            this.data = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        cedFunctionalityList =new Ced_FunctionalityList(c);
    }

    /**
     * Same body normalization as the four-argument constructor, plus the type that steers
     * onPostExecute and the retry path.
     */
    public Ced_ClientRequestResponseRest(Ced_AsyncResponse delegate, Activity c, String req, String data, int type){
        this.delegate=delegate;
        this.c=c;
        this.req=req;
        this.data=data;

        /* adds or removes the app version and platform fields */
        try {
            JSONObject object = new JSONObject(data);
            if (MyApplicationClass.isVersionAndPlatformPass) {
                if (!object.has("app_version")) {
                    object.put("app_version", "4.8.0");
                }

                if (!object.has("request_platform")) {
                    object.put("request_platform", "android");
                }
            } else {
                if (object.has("app_version")) {
                    object.remove("app_version");
                }

                if (object.has("request_platform")) {
                    object.remove("request_platform");
                }
            }

            this.data = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Assigned after the try block, so the type is recorded even when the body fails to parse.
        this.type=type;
        cedFunctionalityList =new Ced_FunctionalityList(c);
    }

    /**
     * A non-empty splash stops onPreExecute from creating a loader, and the retry rebuilds through
     * this constructor.
     */
    public Ced_ClientRequestResponseRest(Ced_AsyncResponse delegate, Activity c, String req, String data, String splash){
        Splash=splash;
        this.delegate=delegate;
        this.c=c;
        this.req=req;
        this.data=data;

        /* adds or removes the app version and platform fields */
        try {
            JSONObject object = new JSONObject(data);
            if (MyApplicationClass.isVersionAndPlatformPass) {
                if (!object.has("app_version")) {
                    object.put("app_version", "4.8.0");
                }

                if (!object.has("request_platform")) {
                    object.put("request_platform", "android");
                }
            } else {
                if (object.has("app_version")) {
                    object.remove("app_version");
                }

                if (object.has("request_platform")) {
                    object.remove("request_platform");
                }
            }

            this.data = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }


        cedFunctionalityList =new Ced_FunctionalityList(c);
    }

    /**
     * The header value passed here becomes the Authorization header only in ClientPost, and only
     * when c is a Ced_CheckoutPayment and isPassResponse is false. A non-null value also takes
     * priority when choosing the retry constructor.
     */
    public Ced_ClientRequestResponseRest(String headerTYpe, Ced_AsyncResponse delegate, Activity c, String req, String data){
        this.delegate=delegate;
        this.c=c;
        this.req=req;
        this.data=data;


        /* adds or removes the app version and platform fields */
        try {
            JSONObject object = new JSONObject(data);
            if (MyApplicationClass.isVersionAndPlatformPass) {
                if (!object.has("app_version")) {
                    object.put("app_version", "4.8.0");
                }

                if (!object.has("request_platform")) {
                    object.put("request_platform", "android");
                }
            } else {
                if (object.has("app_version")) {
                    object.remove("app_version");
                }

                if (object.has("request_platform")) {
                    object.remove("request_platform");
                }
            }

            this.data = object.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }



        this.headerTYpe=headerTYpe;
        cedFunctionalityList =new Ced_FunctionalityList(c);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(Splash.isEmpty()) {
            cedNewLoader = new Ced_NewLoader(c);
              // The loader is shown only when the locale string lacks "ar" and the activity is
              // none of the listed classes. Because instanceof is used, any subclass of
              // BaseActivity is excluded too, so for those activities the loader exists but stays
              // hidden.
              if(!GlobleVariables.getCurrentDefaultLocaleStr(c).contains("ar")) {
                  if (!(c instanceof Ced_CartListing) && !(c instanceof CartListingNew)
                          && !(c instanceof Ced_Tabbed_Category_Section) && !(c instanceof VerifyOtpActivity)
                          && !(c instanceof Ced_Login) && !(c instanceof Ced_Register) && !(c instanceof ChangePassword)
                          && !(c instanceof Ced_ForgotPassword) && !(c instanceof PayMentMethodList)
                          && !(c instanceof ChangeNumberActivity) && !(c instanceof Checkout_Summary)
                          && !(c instanceof Ced_Searchview) && !(c instanceof Ced_CheckoutPayment)
                          && !(c instanceof Ced_AccountDashboard) && !(c instanceof Ced_gift_card)
                          && !(c instanceof Ced_Redeem_activity)
                          && !(c instanceof Ced_Home_page_logo)
                          && !(c instanceof AddressListActivity) && !(c instanceof Ced_Orderview) && !(c instanceof Ced_ShowOrder)
                          && !(c instanceof Ced_About_Us) && !(c instanceof Ced_Terms_n_Conditions)
                          && !(c instanceof Ced_AddAddress) && !(c instanceof Ced_Privacy_Policy) && !(c instanceof Ced_New_filter_Activity)
                          && !(c instanceof MageNative_ViewOrder_Cancelled)
                          && !(c instanceof ShopInShop)
                          && !(c instanceof Ced_ViewOrder)
                          && !(c instanceof NewCategoryActivity)
                          && !(c instanceof NotificationActivity)
                          && !(c instanceof Ced_size_chart_Activity)
                          && !(c instanceof Ced_TrackOrder)
                          && !(c instanceof Ced_MainActivity)
                          && !(c instanceof BaseActivity)
                          && !(c instanceof Ced_FAQ)
                          && !(c instanceof TryItFreeCheckoutSummary)
                          && !(c instanceof Ced_Wishlist_Activity))

                      cedNewLoader.show();

              }
        }

    }
    /**
     * Dismiss errors, for example from a window that is already gone, are swallowed. The finally
     * block nulls the loader, so a second call does nothing.
     */
    private void disableProgressbar(){
        try {
            if (cedNewLoader!=null && cedNewLoader.isShowing())
                cedNewLoader.dismiss();
        }catch (Exception e){
        }finally {
            cedNewLoader = null;
        }
    }
    @Override
    protected String doInBackground(String... strings) {
        Log.i("REposnse",""+ strings[0]);
        // Stored here because onPostExecute, sendErrorEvent and the retry read it after the
        // background step.
        url =strings[0];
        if(req.equals("GET"))
            return Client(strings[0]);
        else
            return ClientPost(strings[0]);

    }

    /**
     * Runs on the UI thread with the string from Client or ClientPost. A string without the
     * wrapper, such as raw error text, takes the no-"successresponse" branch; a string that is not
     * a JSON object ends in the catch.
     */
    protected void onPostExecute(String s){
        super.onPostExecute(s);
        // True whenever the network step finished without an exception, even when it returned an
        // error body or "422".
        if(connect) {
        try {
            // When set, the delegate gets only the raw string.
            if (passResponse) {
                delegate.processFinish(s);
                return;
            }
            // A 422 result is the text "422" and an empty body is "". Neither is a JSON object, so
            // both throw here and the delegate gets an empty JSONObject from the catch.
            JSONObject obj = new JSONObject(s);
            // The key is present only when the network method saw status 200, or, for ClientPost
            // with passResponse, any status below 400.
            if(obj.has("successresponse")) {

                // With type 6 no URL branching happens. A body that is not a JSON array throws and
                // falls to the catch.
                if (type == 6) {
                    LocalBroadcastManager.getInstance(c).registerReceiver(broadcastReceiver,new IntentFilter("fennetor"));
                    cedFunctionalityList.Extension(true);
                    JSONArray revObj = new JSONArray(obj.getString("successresponse"));
                    delegate.processFinish(revObj);
                    return;

                }

                {
                    // Registered before branching, so every later success path leaves the receiver
                    // waiting for "fennetor".
                    LocalBroadcastManager.getInstance(c).registerReceiver(broadcastReceiver,new IntentFilter("fennetor"));
                    cedFunctionalityList.Extension(true);

                    // Matches any URL containing NOTIFICATION_URL. The next line throws unless
                    // "messages" parses as an array.
                    if(url.contains(AppConstant.NOTIFICATION_URL)){
                        // fails with JSONException unless "messages" is an array
                        new JSONArray(new JSONObject(obj.getString("successresponse")).getString("messages"));
                        // Keeps the notification payload string in Util.response for code
                        // elsewhere to read.
                        Util.response = new JSONObject(obj.getString("successresponse")).toString();
                        delegate.processFinish(obj.getString("successresponse"));
                    }else
                       if(url.equals("https://api.sandbox.checkout.com/tokens") || url.equals("https://api.checkout.com/tokens")){//checkout payment
                        delegate.processFinish(obj.getString("successresponse"));
                    }else if(url.equals(AppConstant.PAYMENT_SANDBOX_URL)
                            || url.equals(AppConstant.PAYMENT_LIVE_URL)){
                           delegate.processFinish(obj);
                       }else{
                            // The generic path expects a JSON array. An object body throws and
                            // ends with an empty JSONObject from the catch.
                            JSONArray revObj = new JSONArray(obj.getString("successresponse"));
                             if (revObj.length() > 0) {
                                 // An array holding one empty array, "[[]]", is reported as the
                                 // sentinel string "NO_PRODUCTS".
                                 if (revObj.toString().equals("[]") || revObj.toString().equals("[[]]")) {
                                     delegate.processFinish("NO_PRODUCTS");
                                 }else{
                                     // Only element 0 is delivered. For [{"a":1},{"b":2}] the
                                     // delegate gets {"a":1} and the rest is dropped.
                                     Object aJsonObject = revObj.get(0);
                                     delegate.processFinish(aJsonObject);
                                     // The delegate has already been called, so the error event is
                                     // an extra report. getString turns a boolean false into
                                     // "false", and the comparison ignores case.
                                     JSONObject jsonObject = revObj.getJSONObject(0);
                                     if (jsonObject.has("success") && jsonObject.getString("success").equalsIgnoreCase("false")) {
                                         // "message" is preferred; "messages" is reported only
                                         // when "message" is absent.
                                         if (jsonObject.has("message"))
                                             sendErrorEvent(jsonObject.optString("message"));
                                         else if(jsonObject.has("messages"))
                                             sendErrorEvent(jsonObject.optString("messages"));
                                     }
                                 }
                             } else {

                                 // An empty array reaches the delegate as the raw string "[]".
                                 delegate.processFinish(obj.getString("successresponse"));
                             }
                    }
               }

            }
            else {
                // For the token URLs an error body goes to the delegate whole, so it can read the
                // error fields itself.
                if(url.equals("https://api.sandbox.checkout.com/tokens") || url.equals("https://api.checkout.com/tokens")){
                    delegate.processFinish(obj);
                }else {
                    if (c != null) {
                        // Search screens get an empty object and no broadcast. Every other
                        // activity also gets an empty object, and Constants.intent is broadcast
                        // locally.
                        if (c instanceof Ced_Searchview) {
                            JSONObject s1 = new JSONObject();
                            delegate.processFinish(s1);
                        } else {
                            delegate.processFinish(new JSONObject());
                            LocalBroadcastManager.getInstance(c).sendBroadcast(Constants.intent);
                        }
                    }
                    // These server messages are shown to nobody. If there is no "message" key,
                    // no toast is shown.
                    if(obj.has("message") && !(obj.getString("message").contains("No Store Credit to be used")
                            || obj.getString("message").contains("No such entity with %fieldName = %fieldValue")
                            ||obj.getString("message").contains("Cart %1 doesn't contain products")
                            ||obj.getString("message").contains("You cannot define a correlation name 'stock' more than once")
                            ||obj.getString("message").contains("Internal Error. Details are available in Magento log file. Report ID: webapi-5e2ed942478c1")
                            ||obj.getString("message").contains("Internal Error. Details are available in Magento log file. Report ID: webapi-5e393eeb53980"))
                            && !(c instanceof Ced_Searchview)
                            && !c.getString(R.string.notification_url).equals(AppConstant.NOTIFICATION_URL)){
                        // Reached only when the notification_url resource differs from
                        // AppConstant.NOTIFICATION_URL. When the two are equal, no activity shows
                        // this toast.
                        Toast.makeText(c, obj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    try {
                        // With no activity, the delegate still gets an empty object, just as the
                        // branch above gives one when c is set.
                        if (c == null)
                            delegate.processFinish(new JSONObject());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (JSONException e){
            // Any JSON failure at any stage ends here. A delegate that was already handed
            // revObj.get(0) before getJSONObject(0) failed receives a second call with the empty
            // object.
            try {
                delegate.processFinish(new JSONObject());
            }catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        }else{
            // On a failed connection the loader is dismissed at once instead of waiting for the
            // broadcast.
            disableProgressbar();
            try {
                if (c != null) {
                    // The retry builds a fresh task for the same URL and method. The splash value,
                    // type and headerTYpe are carried over.
                    c.runOnUiThread(() -> {
                        Dialog dialog = new Dialog(c, R.style.PauseDialog);
                        ViewGroup vg  = (ViewGroup) dialog.getWindow().getDecorView();
                        ((ViewGroup) vg.getChildAt(0)).getChildAt(1).setBackgroundColor(c.getResources().getColor(R.color.AppTheme));
                        dialog.setTitle(c.getResources().getString(R.string.oops));
                        LayoutInflater cedFilterlayoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View cedFilterview = cedFilterlayoutInflater.inflate(R.layout.magenative_activity_no_module,
                                null,
                                false);
                        dialog.setContentView(cedFilterview);
                        dialog.setCancelable(true);
                        TextView conti = (TextView) dialog.findViewById(R.id.conti);
                        // Pressing conti dismisses the dialog and starts one new task with the
                        // same delegate, activity and URL.
                        conti.setOnClickListener((view) -> {
                            dialog.dismiss();
                            // An untyped GET retry uses the two-argument constructor, so req is
                            // again "GET".
                            if (req.equals("GET") && type == 0) {
                                new Ced_ClientRequestResponseRest(delegate,c).execute(url);
                            } else {
                                Ced_ClientRequestResponseRest cedClientRequestResponseRest = null;
                                // Checked in priority order: headerTYpe first, then type, then
                                // Splash. A task with both a header and a type retries without its
                                // type, and a typed task retries without its splash value.
                                if (headerTYpe != null) {
                                    cedClientRequestResponseRest = new Ced_ClientRequestResponseRest(headerTYpe, delegate, c, req, data);
                                } else if (type != 0) {
                                    cedClientRequestResponseRest = new Ced_ClientRequestResponseRest(delegate, c, req, data, type);
                                } else if(Splash.isEmpty()) {
                                    try {
                                        cedClientRequestResponseRest = new Ced_ClientRequestResponseRest(delegate, c, req, data);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }else{
                                    cedClientRequestResponseRest = new Ced_ClientRequestResponseRest(delegate, c, req, data, Splash);
                                }
                                // The new task normalizes data again. Since the keys are already
                                // set or removed, the body comes out the same.
                                cedClientRequestResponseRest.execute(url);
                            }
                        });
                        dialog.show();
                    });
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    /**
     * Reports the message together with the sent body, the activity's simple class name and the
     * URL with the shop host prefix removed.
     */
    private void sendErrorEvent(String errorMessage) {
        Util.callErrorEvent(c,errorMessage,data_post != null ? data_post.toString() : "",c.getClass().getSimpleName(), url.replace("https://shop.example/",""));

    }

    /**
     * Sends a JSON POST and returns the wrapped body, "422", the raw error body, or whatever was
     * read before an exception. The exception case clears connect.
     */
    public String ClientPost(String url){
        // Installed process-wide, so it also applies to HttpsURLConnection instances opened
        // elsewhere afterwards.
        HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);

        Log.i("REposnse",""+ url);
        String result ="";
        HttpURLConnection urlConnection = null;
        try {
            URL ur = new URL(url);
            urlConnection = (HttpURLConnection) ur.openConnection();

            // 1500000 ms is 25 minutes for each of the read and connect limits.
            urlConnection.setReadTimeout(1500000);
            urlConnection.setConnectTimeout(1500000);
            /** Set ContentType and Accept header */
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(true);
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Content-Type", "application/json");

            // The current epoch time in milliseconds is sent on every POST.
            urlConnection.setRequestProperty("timestamp",String.valueOf(System.currentTimeMillis()));
            // A Ced_CheckoutPayment request takes this branch unless its caller set
            // isPassResponse. Its body is sent exactly as given, using the caller's Authorization
            // value.
            if (c instanceof Ced_CheckoutPayment && !isPassResponse) {
                passResponse = true;
                urlConnection.setRequestProperty("Authorization",headerTYpe);

                JSONObject jsonObject = new JSONObject(data);
                data_post = new JSONObject();
                // The checkout body is sent exactly as parsed, without the "parameters" wrapper.
                data_post = jsonObject;
            } else {
                isPassResponse = false;

                /** Set Authorization header */
                Log.d("====>","data");
                // The notification URL check wins. Otherwise the token is chosen by the base_url
                // resource, and when no branch matches, no Authorization header is sent.
                if(url.contains(AppConstant.NOTIFICATION_URL)){
                    urlConnection.setRequestProperty("Authorization", AppConstant.AUTH_NOTIFICATION_TOKEN);
                }else if (c.getString(R.string.base_url).equals(AppConstant.LIVE_URL)) {
                    urlConnection.setRequestProperty("Authorization", AppConstant.AUTH_LIVE_TOKEN);
                } else if (c.getString(R.string.base_url).equals(AppConstant.STAGING_URL)) {
                    urlConnection.setRequestProperty("Authorization", AppConstant.AUTH_STAGING_TOKEN);
                } else if (c.getString(R.string.base_url).equals(AppConstant.NOTIFICATION_URL)) {
                    urlConnection.setRequestProperty("Authorization", AppConstant.AUTH_NOTIFICATION_TOKEN);
                }else if (c.getString(R.string.base_url).equals(AppConstant.DEV_URL)) {
                    urlConnection.setRequestProperty("Authorization", AppConstant.AUTH_DEV_TOKEN);
                }

                /** Set request parameter data */
                JSONObject jsonObject = new JSONObject(data);
                data_post = new JSONObject();
                // Wraps the body, for example {"id":"5"} becomes {"parameters":{"id":"5"}}.
                data_post.put("parameters", jsonObject);
            }


            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            String bb;
            // The notification endpoint gets data re-serialized without the wrapper, but still
            // with any version keys the constructor added.
            if(url.contains(AppConstant.NOTIFICATION_URL)){
                bb = String.valueOf(new JSONObject(data));
            }else{
                bb = data_post.toString();
            }
            writer.write(bb);

            writer.flush();
            writer.close();
            os.close();

            // Reading the status completes the exchange; every body-handling branch below depends
            // on it.
            responseCode=urlConnection.getResponseCode();
            Log.i("REposnse",""+ responseCode);
            // A 422 never reads the body. With passResponse set, any other status below 400 is
            // read from the input stream as if it were a success.
            if (responseCode != 422 && (responseCode == HttpURLConnection.HTTP_OK || (passResponse && responseCode < HttpURLConnection.HTTP_BAD_REQUEST))) {
                //get the InputStream from connection
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream()));
                String inputLine;
                while ((inputLine = bufferedReader.readLine()) != null) {
                    result += inputLine; //the response
                }
                // Lines are joined without separators. A body [{"x":1}] becomes
                // {"successresponse":"[{\"x\":1}]"}, and onPostExecute parses the inner string
                // again.
                JSONObject object = new JSONObject();
                object.put("successresponse", result);
                result = object.toString();
            }
            else if(responseCode==422){
                // Returns the bare status text, which onPostExecute cannot parse as an object.
                result = String.valueOf(responseCode);

            }else {
                // Other statuses return the raw error text unwrapped, so onPostExecute takes its
                // no-"successresponse" branch.
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(urlConnection.getErrorStream()));

                String inputLine;
                while ((inputLine = bufferedReader.readLine()) != null) {
                    result += inputLine; //the response
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            // Any partial result is still returned, but the cleared flag makes onPostExecute
            // ignore it and offer a retry.
            connect = false;
        }

        finally {
            // Runs on every path, including after an exception.
            if (urlConnection!=null)
                urlConnection.disconnect();
        }

        return result;
    }


    /**
     * Sends a GET with the same Authorization choice as ClientPost, minus the
     * base_url-equals-NOTIFICATION_URL case. No body and no timestamp header are sent, and the
     * success body is wrapped the same way.
     */
    public String Client(String url){
        HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);
        String result = "";
        HttpURLConnection urlConnection = null;
        try {
            URL ur = new URL(url);
            urlConnection = (HttpURLConnection) ur.openConnection();
            /** Set request type to GET */
            urlConnection.setRequestMethod("GET");

            urlConnection.setReadTimeout(1500000);
            urlConnection.setConnectTimeout(1500000);
            /** Set Authorization header */

            if(url.contains(AppConstant.NOTIFICATION_URL)){
                urlConnection.setRequestProperty("Authorization", AppConstant.AUTH_NOTIFICATION_TOKEN);
            }
            else if (c.getString(R.string.base_url).equals(AppConstant.LIVE_URL)) {
                urlConnection.setRequestProperty("Authorization", AppConstant.AUTH_LIVE_TOKEN);
            } else if (c.getString(R.string.base_url).equals(AppConstant.STAGING_URL)) {
                urlConnection.setRequestProperty("Authorization", AppConstant.AUTH_STAGING_TOKEN);

            }
            else if (c.getString(R.string.base_url).equals(AppConstant.DEV_URL)) {
                urlConnection.setRequestProperty("Authorization", AppConstant.AUTH_DEV_TOKEN);

            }

            responseCode=urlConnection.getResponseCode();
            Log.i("REposnse",""+ responseCode);
            // Only status 200, or passResponse, reads the input stream and wraps it. Everything
            // else returns the raw error stream text.
            if (responseCode == HttpURLConnection.HTTP_OK || passResponse == true) {
                //get the InputStream from connection
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream()));
                String inputLine;
                while ((inputLine = bufferedReader.readLine()) != null) {
                    result += inputLine; //the response
                }
                bufferedReader.close();
                /*For success condition*/
                JSONObject object = new JSONObject();
                object.put("successresponse", result);
                result = object.toString();
            }
            else {
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(urlConnection.getErrorStream()));
                String inputLine;
                while ((inputLine = bufferedReader.readLine()) != null) {
                    result += inputLine; //the response
                }
                bufferedReader.close();
            }
        }
        catch (Exception e){
            e.printStackTrace();
            connect = false;
        }

        finally {
            if (urlConnection!=null)
                urlConnection.disconnect();
        }
        return result;
    }
    /**
     * Builds a form-encoded string from the map. {"q":"a b"} gives "q=a+b", pairs follow HashMap
     * iteration order, and an empty map gives "".
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        Log.i("REposnse",""+ params);
        return result.toString();
    }
}
