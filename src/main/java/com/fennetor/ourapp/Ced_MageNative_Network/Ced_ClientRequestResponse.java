/*
 * Runs one HTTP request off the main thread and hands the response body to a Ced_AsyncResponse
 * callback. onPreExecute shows a loader dialog unless a Splash value was given. doInBackground
 * sends a GET when req is "GET" and otherwise a form-encoded POST of params, both carrying the
 * Mobiconnectheader header. Either method clears connect on a non-200 reply or any exception.
 * onPostExecute then skips the callback and shows a retry dialog that builds and runs a fresh task
 * with the same delegate, method, params, Splash and URL, since an AsyncTask instance can run only
 * once. Each request also reports its success or failure to Ced_FunctionalityList.Extension.
 */
package com.fennetor.ourapp.Ced_MageNative_Network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewLoader;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.R;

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

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;

public class Ced_ClientRequestResponse extends AsyncTask<String, String, String> {


    /**
     * Gets the body only while connect is still true after the request.
     */
    public Ced_AsyncResponse delegate = null;

    /**
     * The two-argument constructor sets "GET"; the other constructors take the value as given, and
     * any other non-null value, even "get", is sent as POST.
     */
    String req = "";
    HashMap<String, String> params;
    /**
     * Written on the background thread and only used for logging.
     */
    int responseCode;

    String url;
    Ced_FunctionalityList cedFunctionalityList;
    /**
     * Starts true and is only ever set false, by Client or ClientPost on failure; onPostExecute
     * reads it on the main thread.
     */
    boolean connect = true;
    Activity activity;
    Ced_NewLoader cedNewLoader;
    /**
     * Empty means the loader is shown; any non-empty value suppresses it. Retries pass it on, so
     * the choice carries over.
     */
    String Splash = "";
    public Ced_ClientRequestResponse(Ced_AsyncResponse dataResponse,
                                     Activity activity) {
        delegate = dataResponse;
        this.activity = activity;
        req = "GET";
        cedFunctionalityList = new Ced_FunctionalityList(activity);
    }

    public Ced_ClientRequestResponse(Ced_AsyncResponse clientRequestResponse, Activity activity, String req, HashMap<String, String> params) {
        delegate = clientRequestResponse;
        this.activity = activity;
        this.req = req;
        this.params = params;
        cedFunctionalityList = new Ced_FunctionalityList(activity);
    }
    public Ced_ClientRequestResponse(Ced_AsyncResponse clientRequestResponse, Activity activity, String req, HashMap<String, String> params,String Splash) {
        this.Splash = Splash;
        delegate = clientRequestResponse;
        this.activity = activity;
        this.req = req;
        this.params = params;
        cedFunctionalityList = new Ced_FunctionalityList(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // With a Splash value cedNewLoader stays null, and the null checks in onPostExecute then
        // skip the dismiss.
        if(Splash.isEmpty()) {
            cedNewLoader = new Ced_NewLoader(activity);
            cedNewLoader.show();
        }
    }

    @Override
    protected String doInBackground(String... uri) {
        Log.i("REposnse", "" + uri[0]);
        // Kept so the retry dialog can re-execute the same address.
        url = uri[0];
        String data = "";
        if (req.equals("GET")) {
            data = Client(uri[0]);
        } else {
            data = ClientPost(uri[0]);
        }
        Log.i("REposnse", "" + data);
        return data;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (connect) {
            try {
                // A JSONException from the callback is only printed, so the loader is still
                // dismissed below.
                delegate.processFinish(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // An IllegalArgumentException from dismiss is ignored and other exceptions are
                // printed; the finally block nulls the reference in every case.
                if (cedNewLoader != null && cedNewLoader.isShowing()) {
                    cedNewLoader.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                // Do nothing.
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                cedNewLoader = null;
            }
        } else {
            try {
                if (cedNewLoader != null && cedNewLoader.isShowing()) {
                    cedNewLoader.dismiss();
                }
            } catch (final IllegalArgumentException e) {
                // Do nothing.
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                cedNewLoader = null;
            }
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Built with the PauseDialog style; the next lines expect the decor view's
                    // first child to have a second child, which is coloured with the AppTheme
                    // colour.
                    final Dialog listDialog = new Dialog(activity, R.style.PauseDialog);
                    ViewGroup group = (ViewGroup) listDialog.getWindow().getDecorView();
                    ViewGroup content = (ViewGroup) group.getChildAt(0);
                    View divider = content.getChildAt(1);
                    divider.setBackgroundColor(activity.getResources().getColor(R.color.AppTheme));
                    listDialog.setTitle(activity.getResources().getString(R.string.oops));
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View networkerror = inflater.inflate(R.layout.magenative_activity_no_module, null, false);
                    listDialog.setContentView(networkerror);
                    // Back presses and outside touches do not close it, so a click on the conti
                    // view is the way out.
                    listDialog.setCancelable(false);
                    TextView button_conti = (TextView) listDialog.findViewById(R.id.conti);
                    button_conti.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listDialog.dismiss();
                            // GET uses the five-argument constructor and passes Splash as is. POST
                            // uses the four-argument form when Splash is empty, which behaves the
                            // same because Splash then keeps its default "".
                            if(req.equals("GET")) {
                                Ced_ClientRequestResponse cedClientRequestResponse = new Ced_ClientRequestResponse(
                                        delegate, activity,req,params,Splash);
                                cedClientRequestResponse.execute(url);
                            } else {
                                if(Splash.isEmpty()) {
                                    Ced_ClientRequestResponse cedClientRequestResponse = new Ced_ClientRequestResponse(
                                            delegate, activity,req,params);
                                    cedClientRequestResponse.execute(url);
                                }else{
                                    Ced_ClientRequestResponse cedClientRequestResponse = new Ced_ClientRequestResponse(
                                            delegate, activity,req,params,Splash);
                                    cedClientRequestResponse.execute(url);

                                }
                            }

                        }
                    });
                    listDialog.show();
                }
            });
        }
    }

    public String ClientPost(String uri) {
        String s = "";
        try {

            URL url = new URL(uri);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            // Both timeouts are in milliseconds: 1500000 ms is 1500 seconds, or 25 minutes.
            httpURLConnection.setReadTimeout(1500000);
            httpURLConnection.setConnectTimeout(1500000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(true);

            httpURLConnection.setRequestProperty("Mobiconnectheader", "" + activity.getResources().getString(R.string.header));

            OutputStream os = httpURLConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            // If params is null, the loop in getPostDataString throws; the catch below clears
            // connect, so the retry dialog appears.
            writer.write(getPostDataString(params));
            writer.flush();
            writer.close();
            os.close();
            // Blocks until the server's status line arrives.
            responseCode = httpURLConnection.getResponseCode();
            Log.i("REposnse", "" + responseCode);
            // Only 200 counts as success; any other code, such as 201 or 404, leaves s empty and
            // clears connect, so the callback is skipped.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                // Lines are joined without separators, so a body of "a\nb" becomes "ab".
                while ((line = br.readLine()) != null) {
                    s += line;
                }
                br.close();
                cedFunctionalityList.Extension(true);
            }  else {
                cedFunctionalityList.Extension(false);
                connect = false;
            }
            httpURLConnection.disconnect();

        } catch (final Exception e) {
            // Any failure, such as a bad URL, a timeout or an I/O error, clears connect; whatever
            // was read so far is still returned, but onPostExecute ignores it.
            connect = false;
            cedFunctionalityList.Extension(false);
        }

        return s;
    }

    public String Client(String uri) {
        String s = "";
        try {
            URL url = new URL(uri);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setReadTimeout(1500000);
            httpURLConnection.setConnectTimeout(1500000);
            // Unlike ClientPost, this writes no body; the request goes out when getResponseCode is
            // called.
            httpURLConnection.setRequestProperty("Mobiconnectheader", "" + activity.getResources().getString(R.string.header));
            responseCode = httpURLConnection.getResponseCode();
            Log.i("REposnse", "" + responseCode);
            // Same success rule as ClientPost: only 200 delivers a body and keeps connect true.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                while ((line = br.readLine()) != null) {
                    s += line;
                }
                br.close();
                cedFunctionalityList.Extension(true);
            } else {
                cedFunctionalityList.Extension(false);
                connect = false;
            }
            httpURLConnection.disconnect();
        } catch (final Exception e) {
            connect = false;
            cedFunctionalityList.Extension(false);
        }
        return s;

    }


    /**
     * Builds a form-encoded body by URL-encoding each key and value as UTF-8 and joining the pairs
     * with "&" in HashMap iteration order. For example, {"q":"a b"} gives "q=a+b", and an empty
     * map gives "". A null value makes URLEncoder throw, which ClientPost's catch turns into a
     * failed request.
     */
    private String getPostDataString(HashMap<String, String> params)
            throws UnsupportedEncodingException {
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
