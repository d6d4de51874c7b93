/*
 * Runs one HTTP GET or POST off the main thread as an AsyncTask and hands the reply to a
 * Ced_AsyncResponse delegate. onPreExecute may create and show a loader, and doInBackground picks
 * Client or ClientPost by req. Each of those wraps a 200 body as {"successresponse": body} and
 * passes an error body on unwrapped. onPostExecute then reads that JSON: a success value is parsed
 * and given to processFinish, while an error body may show its message as a toast and passes null.
 * A request that threw (connect false) instead shows a dialog whose button starts a fresh task
 * with the same arguments; the loader is hidden on that failure, or later by the "fennetor" local
 * broadcast registered after success.
 */
package com.fennetor;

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
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_About_Us;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_Privacy_Policy;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_Terms_n_Conditions;
import com.fennetor.ourapp.Ced_MageNative_Categories.Ced_Tabbed_Category_Section;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.AddressListActivity;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.Checkout_Summary;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.PayMentMethodList;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_AddAddress;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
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
 * Takes the request URL as its single execute parameter and produces the response text as its
 * result; an AsyncTask instance runs only once, which is why retries build a new object.
 */
public class Ced_ClientRequestResponseRest1 extends AsyncTask<String, String, String> {
    /**
     * Context used for the local broadcast registration made in onPostExecute after a successful
     * reply.
     */
    Context con;
    /**
     * Static, so it is shared by every running instance. This class keeps its own per-request
     * value in passResponse and does not read or write this field.
     */
    public static boolean isPassResponse = false;
    /**
     * Set by ClientPost for checkout payment POSTs; it makes the body be read as a success reply
     * whatever the status, and makes onPostExecute hand the raw result to the delegate first and
     * then clear it.
     */
    private boolean passResponse = false;
    /**
     * Chooses how a success reply is delivered: 6 passes the whole successresponse array, any
     * other value passes its first element.
     */
    int type;
    /**
     * Filled from the execute parameter in doInBackground; reused for the notification check in
     * onPostExecute and for retries.
     */
    String url;
    private String headerTYpe;
    Activity activity;
    public Ced_AsyncResponse delegate = null;
    /**
     * Created in onPreExecute only when Splash is empty, and nulled by disableProgressbar.
     */
    Ced_NewLoader cedNewLoader;
    String req = "";
    public static String authorziation_token = "";
    /**
     * Last request body built by ClientPost, either the caller's data as is or that data wrapped
     * under parameters.
     */
    JSONObject data_post;
    HashMap<String, String> params;
    /**
     * Cleared by Client or ClientPost when any exception is thrown during the request;
     * onPostExecute then shows the retry dialog instead of parsing.
     */
    boolean connect = true;
    /**
     * JSON object text for a POST body; ClientPost parses it, so text that is not a JSON object
     * makes the request fail with connect false.
     */
    String data;
    boolean isSend = false;
    /**
     * A non-empty value keeps onPreExecute from creating the loader and is carried into POST
     * retries.
     */
    String Splash = "";
    /**
     * Status of the last request, read before choosing which body stream to read.
     */
    int responseCode;
    Ced_FunctionalityList cedFunctionalityList;

    // platform verifier, captured before this class replaces the default one
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Installed as the process-wide default by Client and ClientPost; it returns whatever the
     * captured platform verifier decides for the same host and session.
     */
    HostnameVerifier allHostsValid = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return DEFAULT_HOSTNAME_VERIFIER.verify(s, sslSession);
        }
    };

    /**
     * GET constructor with an empty Splash, so onPreExecute creates the loader; the retry dialog
     * also uses it to repeat a GET.
     */
    public Ced_ClientRequestResponseRest1(Ced_AsyncResponse delegate, Activity activity) {
        this.delegate = delegate;
        this.activity = activity;
        this.req = "GET";
        cedFunctionalityList = new Ced_FunctionalityList(this.activity);

    }

    /**
     * req is compared with "GET" and any other value means POST; data is the POST body as JSON
     * text, and a non-empty splash keeps the loader from being created.
     */
    public Ced_ClientRequestResponseRest1(final Ced_AsyncResponse delegate, final Activity activity, String req, String data, String splash) {
        this.Splash = splash;
        this.delegate = delegate;
        this.activity = activity;
        this.req = req;
        this.data = data;
        Log.i("REposnse", "" + this.data);
        cedFunctionalityList = new Ced_FunctionalityList(this.activity);

    }

    /**
     * For checkout payment POSTs: headerTYpe is the key the payment call sends as its
     * Authorization header.
     */
    public Ced_ClientRequestResponseRest1(String headerTYpe, final Ced_AsyncResponse delegate, final Activity activity, String req, String data) {
        // Chains to the general constructor with an empty splash, so a loader is still created
        // before the payment POST.
        this(delegate, activity, req, data, "");
        this.headerTYpe = headerTYpe;
    }

    /**
     * Sets no activity, so activity stays null; the error broadcast and the retry dialog both
     * check for null and are then skipped.
     */
    public Ced_ClientRequestResponseRest1(Ced_AsyncResponse delegate, String req, String data) {
        this.delegate = delegate;
        this.req = req;
        this.data = data;
        cedFunctionalityList = new Ced_FunctionalityList(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.Splash.isEmpty()) {
            cedNewLoader = new Ced_NewLoader(activity);
            // The loader is created for every empty-Splash request but shown only when the locale
            // string lacks "ar" and the activity is none of the listed screens; otherwise it
            // exists unshown and disableProgressbar skips dismiss because isShowing is false.
            if (!GlobleVariables.getCurrentDefaultLocaleStr(this.activity).contains("ar")) {
                if (!(activity instanceof Ced_CartListing) && !(activity instanceof Ced_Tabbed_Category_Section)
                        && !(activity instanceof VerifyOtpActivity) && !(activity instanceof Ced_Login)
                        && !(activity instanceof Ced_Register) && !(activity instanceof ChangePassword)
                        && !(activity instanceof Ced_ForgotPassword) && !(activity instanceof PayMentMethodList)
                        && !(activity instanceof ChangeNumberActivity) && !(activity instanceof Checkout_Summary)
                        && !(activity instanceof Ced_Searchview) && !(activity instanceof Ced_CheckoutPayment)
                        && !(activity instanceof Ced_AccountDashboard) && !(activity instanceof Ced_gift_card)
                        && !(activity instanceof Ced_Redeem_activity) && !(activity instanceof Ced_Home_page_logo)
                        && !(activity instanceof AddressListActivity) && !(activity instanceof Ced_Orderview)
                        && !(activity instanceof Ced_ShowOrder) && !(activity instanceof Ced_About_Us)
                        && !(activity instanceof Ced_Terms_n_Conditions) && !(activity instanceof Ced_AddAddress)
                        && !(activity instanceof Ced_Privacy_Policy) && !(activity instanceof Ced_New_filter_Activity)
                        && !(activity instanceof MageNative_ViewOrder_Cancelled) && !(activity instanceof ShopInShop)
                        && !(activity instanceof Ced_ViewOrder) && !(activity instanceof NewCategoryActivity)
                        && !(activity instanceof NotificationActivity) && !(activity instanceof Ced_size_chart_Activity)
                        && !(activity instanceof Ced_TrackOrder) && !(activity instanceof Ced_MainActivity)
                        && !(activity instanceof BaseActivity) && !(activity instanceof Ced_Wishlist_Activity)) {
                    cedNewLoader.show();
                }

            }
        }
    }

    /**
     * Dismisses the loader only if it is showing, swallows any exception from dismiss, and nulls
     * the field in finally, so a second call does nothing.
     */
    private void disableProgressbar() {
        try {
            if (cedNewLoader != null && cedNewLoader.isShowing()) {
                cedNewLoader.dismiss();
            }
        } catch (Exception e) {
        } finally {
            cedNewLoader = null;
        }
    }

    @Override
    protected String doInBackground(String... params) {

        Log.i("REposnse", "" + params[0]);
        // params[0] is the only parameter read; it is kept in url for the notification check and
        // retries.
        url = params[0];
        String client = "";
        // Only the exact, case-sensitive string "GET" selects Client; any other req value goes
        // through ClientPost, which sends POST regardless.
        if (req.equals("GET")) {
            client = Client(params[0]);
        } else {
            client = ClientPost(params[0]);
        }
        Log.i("REposnse", "" + client);
        // The result is {"successresponse": body} on success, the raw error body otherwise, or a
        // possibly empty string after an exception with connect false.
        return client;

    }

    @Override
    protected void onPostExecute(final String result) {
        super.onPostExecute(result);
        // connect stays true whenever the request ran without throwing, even for non-200 statuses,
        // which arrive here as an unwrapped error body.
        if (connect) {

            try {
                // Checkout payment replies go to the delegate as raw text first; the flag is
                // cleared and parsing continues below, so the delegate may be called again with
                // the parsed value or null.
                if (passResponse) {
                    passResponse = false;
                    delegate.processFinish(result);
                }
                // Text that is not JSON, such as an empty string or an HTML error page, throws
                // here and lands in the catch that passes null.
                final JSONObject responseObj = new JSONObject(result);
                // Without successresponse the text is a server error body that Client or
                // ClientPost left unwrapped.
                if (!responseObj.has("successresponse")) {
                    if (activity != null) {
                        // Search screens get an empty JSON object instead of the Constants.intent
                        // local broadcast, and get no toast below.
                        if (activity instanceof Ced_Searchview) {
                            JSONObject json = new JSONObject();
                            delegate.processFinish(json);
                        } else {
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(Constants.intent);
                        }
                    }
                    // getString throws when the body has no message key, and the outer catch then
                    // calls processFinish(null); messages containing any of the listed texts are
                    // not shown to the user.
                    if (!responseObj.getString("message").contains("No Store Credit to be used")
                            && !responseObj.getString("message").contains("No such entity with %fieldName = %fieldValue")
                            && !responseObj.getString("message").contains("Cart %1 doesn't contain products")
                            && !responseObj.getString("message").contains("You cannot define a correlation " +
                            "name 'stock' more than once") && !responseObj.getString("message").contains
                            ("Internal Error. Details are available in Magento log file. Report ID: " +
                                    "webapi-5e2ed942478c1") && !responseObj.getString("message").contains
                            ("Internal Error. Details are available in Magento log file. Report ID: " +
                                    "webapi-5e393eeb53980") && !(activity instanceof Ced_Searchview)) {
                        Toast.makeText(activity, responseObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                    try {
                        // The error path finishes by passing null; an exception from the delegate
                        // here is printed and not rethrown.
                        delegate.processFinish(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Both branches register broadcastReceiver on con for the "fennetor" action
                    // and call Extension(true) before delivering, so that broadcast can later hide
                    // the loader.
                    if (type == 6) {
                        LocalBroadcastManager.getInstance(con).registerReceiver(broadcastReceiver, new
                                IntentFilter("fennetor"));
                        cedFunctionalityList.Extension(true);
                        // The successresponse string is parsed again; a body that is a JSON object
                        // rather than an array throws and the delegate gets null.
                        JSONArray a = new JSONArray(responseObj.getString("successresponse"));
                        delegate.processFinish(a);
                    } else {
                        LocalBroadcastManager.getInstance(con).registerReceiver(broadcastReceiver, new
                                IntentFilter("fennetor"));
                        cedFunctionalityList.Extension(true);
                        JSONArray responseArray = null;
                        // Notification replies are an object whose messages field holds the array;
                        // the whole object is also stored as text in Util.response.
                        if (url.contains(AppConstant.NOTIFICATION_URL)) {
                            responseArray = new JSONArray(new JSONObject(responseObj.getString("successresponse"))
                                    .getString("messages"));
                            Util.response = new JSONObject(responseObj.getString("successresponse")).toString();
                        } else {
                            responseArray = new JSONArray(responseObj.getString("successresponse"));
                        }
                        // Example: a body [{"id":1},{"id":2}] delivers only {"id":1}; a body []
                        // delivers the string "[]".
                        if (responseArray.length() > 0) {
                            Object jsonResponse = responseArray.get(0);
                            delegate.processFinish(jsonResponse);
                        } else {
                            delegate.processFinish(responseObj.getString("successresponse"));
                        }
                    }
                }
            } catch (JSONException e) {
                // Reached for unparsable text, a missing message, a non-array success body, or a
                // JSONException thrown by the delegate itself; in each case the delegate then
                // receives null.
                try {
                    delegate.processFinish(null);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                e.printStackTrace();
            }
        } else {
            // Connection failure: the loader is removed before the retry dialog appears.
            disableProgressbar();
            try {
                if (activity != null) {
                    // onPostExecute already runs on the main thread, so runOnUiThread runs this
                    // block at once, and its exceptions reach the outer catch.
                    activity.runOnUiThread(() -> {
                        final Dialog dialog = new Dialog(activity, R.style.PauseDialog);
                        // Reaches into the dialog's decor view and colors the second child of its
                        // first child with the theme color, which depends on the platform's dialog
                        // view structure.
                        ViewGroup viewGroup = (ViewGroup) dialog.getWindow().getDecorView();
                        ViewGroup viewGroup1 = (ViewGroup) viewGroup.getChildAt(0);
                        viewGroup1.getChildAt(1).setBackgroundColor(activity.getResources().getColor(R.color.AppTheme));
                        dialog.setTitle(activity.getResources().getString(R.string.oops));
                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View dialogView = inflater.inflate(R.layout.magenative_activity_no_module, null, false);
                        dialog.setContentView(dialogView);
                        dialog.setCancelable(true);
                        // R.id.conti in the inflated layout acts as the retry button; cancelling
                        // the dialog with back starts no retry.
                        TextView text = dialog.findViewById(R.id.conti);
                        text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // A new task is built each time because an AsyncTask can execute
                                // only once; the retry reuses url, delegate and activity from this
                                // one.
                                if (req.equals("GET")) {
                                    Ced_ClientRequestResponseRest1 restRequestResponse = new
                                            Ced_ClientRequestResponseRest1(delegate, activity);
                                    restRequestResponse.execute(url);

                                } else {
                                    // The splash-less retry passes the same activity with an empty
                                    // splash, so the loader is created again.
                                    if (Splash.isEmpty()) {

                                        Ced_ClientRequestResponseRest1 restRequestResponse = null;
                                        try {
                                            // Passes headerTYpe along so a checkout payment retry
                                            // sends the same Authorization value.
                                            restRequestResponse = new Ced_ClientRequestResponseRest1
                                                    (headerTYpe, delegate, activity, req, data);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        restRequestResponse.execute(url);
                                    } else {
                                        // A splash retry keeps Splash, so it again creates no
                                        // loader.
                                        Ced_ClientRequestResponseRest1 restRequestResponse = new
                                                Ced_ClientRequestResponseRest1(delegate, activity, req, data, Splash);
                                        restRequestResponse.execute(url);
                                    }
                                }
                            }

                        });
                        dialog.show();
                    });


                }

            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }

    }

    public String ClientPost(String urlString) {
        String s = "";
        // Sets the static default verifier for all later HTTPS connections in the process before
        // this connection is opened, so it applies here too.
        HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);
        HttpURLConnection conn = null;
        Log.i("REposnse", "" + urlString);
        try {
            URL url = new URL(urlString);

            conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are 1,500,000 ms, that is 1,500 seconds or 25 minutes.
            conn.setReadTimeout(1500000);
            conn.setConnectTimeout(1500000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(true);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "application/json");
            // The timestamp header carries the current epoch time in milliseconds, taken as each
            // request is built.
            conn.setRequestProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            // Checkout payment sends this.data unwrapped, with headerTYpe, given by the caller, as
            // Authorization. Other calls wrap the data as {"parameters": data}.
            if (activity instanceof Ced_CheckoutPayment && !passResponse) {
                passResponse = true;
                conn.setRequestProperty("Authorization", headerTYpe);
                // The caller's JSON is sent as is; the empty object made on the next line is
                // replaced at once.
                JSONObject data = new JSONObject(this.data);
                data_post = new JSONObject();
                data_post = data;
            } else {
                passResponse = false;
                Log.d("====>", "data");
                // Notification URLs use their own token; other requests pick one of three tokens
                // by comparing the base_url resource with the live, staging and dev URLs, and send
                // no Authorization header when none match.
                if (urlString.contains(AppConstant.NOTIFICATION_URL)) {
                    conn.setRequestProperty("Authorization", AppConstant.AUTH_NOTIFICATION_TOKEN);
                } else {
                    if (activity.getString(R.string.base_url).equals(AppConstant.LIVE_URL)) {
                        conn.setRequestProperty("Authorization", AppConstant.AUTH_LIVE_TOKEN);
                    } else if (activity.getString(R.string.base_url).equals(AppConstant.STAGING_URL)) {
                        conn.setRequestProperty("Authorization", AppConstant.AUTH_STAGING_TOKEN);
                    } else if (activity.getString(R.string.base_url).equals(AppConstant.DEV_URL)) {
                        conn.setRequestProperty("Authorization", AppConstant.AUTH_DEV_TOKEN);
                    }
                }
                JSONObject data = new JSONObject(this.data);
                data_post = new JSONObject();
                // Example: data {"id":"5"} gives the body {"parameters":{"id":"5"}}.
                data_post.put("parameters", data);
            }

            OutputStream os = conn.getOutputStream();

            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            Log.i("REposnse", "" + data_post);
            // Notification requests send data re-serialized on its own, not the parameters wrapper
            // built above.
            if (urlString.contains(AppConstant.NOTIFICATION_URL)) {
                writer.write(String.valueOf(new JSONObject(this.data
                )));
            } else {
                writer.write(data_post.toString());
            }

            writer.flush();
            writer.close();
            os.close();

            // getResponseCode completes the request if needed and waits for the status line.
            responseCode = conn.getResponseCode();
            Log.i("REposnse", "" + responseCode);
            // When passResponse is set, the body is read from the input stream even on a non-200
            // status. A non-200 status then throws, which marks connect false.
            if (responseCode == HttpURLConnection.HTTP_OK || passResponse) {
                String line;
                // Lines are joined with no separator, so newlines in the body are dropped; the
                // body is then stored as a string value, e.g. {"a":1} becomes
                // {"successresponse":"{\"a\":1}"}, which onPostExecute parses again.
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                while ((line = br.readLine()) != null) {
                    s += line;
                }
                JSONObject obj = new JSONObject();
                obj.put("successresponse", s);
                s = obj.toString();
            } else {
                String line;
                // Non-200 bodies are returned unwrapped so onPostExecute takes the error path;
                // getErrorStream returns null when there is no error body, and the reader then
                // throws and marks connect false.
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                while ((line = br.readLine()) != null) {
                    s += line;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, from bad data JSON to a timeout, ends here; s keeps whatever it held
            // and onPostExecute shows the retry dialog.
            connect = false;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        return s;
    }


    public String Client(String urlString) {

        String s = "";
        HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();

            // A GET sends no Accept or Content-Type headers and no body.
            conn.setRequestMethod("GET");
            conn.setReadTimeout(1500000);
            conn.setConnectTimeout(1500000);


            // Same Authorization choice as ClientPost: the notification token, else a token
            // matched to base_url, else none.
            if (urlString.contains(AppConstant.NOTIFICATION_URL)) {
                conn.setRequestProperty("Authorization", AppConstant.AUTH_NOTIFICATION_TOKEN);
            } else {
                if (activity.getString(R.string.base_url).equals(AppConstant.LIVE_URL)) {
                    conn.setRequestProperty("Authorization", AppConstant.AUTH_LIVE_TOKEN);
                } else if (activity.getString(R.string.base_url).equals(AppConstant.STAGING_URL)) {
                    conn.setRequestProperty("Authorization", AppConstant.AUTH_STAGING_TOKEN);
                } else if (activity.getString(R.string.base_url).equals(AppConstant.DEV_URL)) {
                    conn.setRequestProperty("Authorization", AppConstant.AUTH_DEV_TOKEN);
                }
            }

            responseCode = conn.getResponseCode();
            Log.i("REposnse", "" + responseCode);
            // passResponse is set only by ClientPost, so for a GET only status 200 takes this
            // branch and wraps the body under successresponse.
            if (responseCode == HttpURLConnection.HTTP_OK || passResponse) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                while ((line = br.readLine()) != null) {
                    s += line;
                }
                br.close();
                JSONObject obj = new JSONObject();
                obj.put("successresponse", s);
                s = obj.toString();
            } else {
                String line;
                // Error bodies stay unwrapped; a missing error stream throws and marks connect
                // false.
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                while ((line = br.readLine()) != null) {
                    s += line;
                }
                br.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            connect = false;
        } finally {
            if (conn != null) {
                conn.disconnect(); // always close the connection
            }
        }
        return s;
    }

    /**
     * Receives the "fennetor" local broadcast registered in onPostExecute and hides the loader.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            disableProgressbar();
        }
    };

    /**
     * Builds form-encoded text: each key and value is URL-encoded as UTF-8 and pairs are joined by
     * & in the map's iteration order; for example {"a b":"1"} gives a+b=1, and an empty map gives
     * an empty string.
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
        Log.i("REposnse", "" + params);
        return result.toString();
    }
}
