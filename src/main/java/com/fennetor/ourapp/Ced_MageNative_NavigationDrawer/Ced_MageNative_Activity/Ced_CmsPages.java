/*
 * Loads a list of CMS pages from the server and shows it as a clickable list. onCreate inflates
 * this screen into the navigation frame, shows the loaders and starts a GET through
 * Ced_ClientRequestResponse. The callback stores the body in result and calls fetchdata, which
 * parses it. A reply whose header field is "false" opens the unauthorized-request screen. A
 * data.status of "success" fills CMS_info, binds it through Ced_CMSAdapter and opens a tapped
 * page's URL in Ced_Weblink. Any other status, or a parse failure, shows a message in the
 * empty-text view, and each of these outcomes sends Constants.intent as a local broadcast.
 */
package com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_UnAuthourizedRequestError;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Weblink;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponse;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_CmsPages extends Ced_NavigationActivity {

    JSONObject jsonObj = null;
    String result = null, status;
    /**
     * These keys name the reply's JSON fields and are also the keys of the per-row maps, which the
     * adapter reads back with the same three page constants.
     */
    static final String KEY_PAGE_ID = "page-id", KEY_PAGE_TITLE = "page-title", KEY_PAGE_URL = "page-url", KEY_STATUS = "status", KEY_ITEM = "data", KEY_CMSBLOCK = "cmsblocks";
    HashMap<String, ArrayList> cms_collection;
    /**
     * Rows are only appended, never cleared, so each successful parse adds to what is already
     * here.
     */
    ArrayList<HashMap<String, String>> CMS_info;
    String page_id, page_title, page_url;
    /**
     * The endpoint requested in onCreate; the click listener declares its own local url that
     * shadows this field.
     */
    String url = "";

    ProgressBar circularProgressBar;
    ImageView loaderimage;
    ListView cms_content;
    TextView empty_text;
    Ced_CMSAdapter cedCmsAdapter;
    JSONArray content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplicationClass application = (MyApplicationClass) getApplication();
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        // The base activity's layout must already contain MageNative_frame_container, since this
        // screen's content is inflated into it.
        getLayoutInflater().inflate(R.layout.magenative_cmscontent, contentFrameLayout);
        back_btn.setVisibility(View.VISIBLE);
        url = "https://store.example/rest/V1/mobiconnectcms/cms/getCmsPages";
        cms_content = (ListView) findViewById(R.id.MageNative_cms_content);
        circularProgressBar = (ProgressBar)findViewById(R.id.MageNative_loader);
        loaderimage = (ImageView) findViewById(R.id.MageNative_backloader);
        // Both loader views stay visible until fetchdata hides them, which it does first, before
        // any outcome is known.
        circularProgressBar.setVisibility(View.VISIBLE);
        empty_text = (TextView) findViewById(R.id.MageNative_empty_text);
        loaderimage.setVisibility(View.VISIBLE);

        CMS_info = new ArrayList<>();

        // The two-argument constructor makes this a GET and also shows the task's own loader
        // dialog. processFinish runs only when the request succeeded, so after a network failure
        // fetchdata is never called and these loader views remain shown behind the retry dialog.
        Ced_ClientRequestResponse cedClientRequestResponse = new Ced_ClientRequestResponse(
                new Ced_AsyncResponse() {

                    @Override
                    public void processFinish(Object output) throws JSONException {
                        result= output.toString();
                        fetchdata();

                    }
                }, Ced_CmsPages.this);
        cedClientRequestResponse.execute(url);
    }

    private void fetchdata() {

        circularProgressBar.setVisibility(View.GONE);
        loaderimage.setVisibility(View.GONE);
        try {

            jsonObj = new JSONObject(result);
            // Checked before data is touched; for a reply like {"header":"false"} the data object
            // is never read. The two flags clear the back stack so the error screen becomes the
            // task's root.
            if (jsonObj.has("header") && jsonObj.getString("header").equals("false")) {
                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }
            else {
                // getJSONObject and getString throw JSONException when data or status is missing,
                // which lands in the catch block. An empty body fails even earlier: new
                // JSONObject("") throws.
                status = jsonObj.getJSONObject(KEY_ITEM).getString(KEY_STATUS);
                if (status.equals("success")) {
                    content = jsonObj.getJSONObject(KEY_ITEM).getJSONArray((KEY_CMSBLOCK));
                    // Every element needs all three page keys; a missing one throws and ends the
                    // loop, leaving earlier rows in CMS_info but setting no adapter.
                    for (int i = 0; i < content.length(); i++) {
                        JSONObject c = content.getJSONObject(i);
                        page_id = c.getString(KEY_PAGE_ID);
                        page_title = c.getString(KEY_PAGE_TITLE);
                        page_url = c.getString((KEY_PAGE_URL));
                        HashMap<String, String> brand_detail = new HashMap<>();
                        brand_detail.put(KEY_PAGE_ID, page_id);
                        brand_detail.put(KEY_PAGE_TITLE, page_title);
                        brand_detail.put(KEY_PAGE_URL, page_url);
                        CMS_info.add(brand_detail);

                    }
                    // The adapter gets the application context, which it uses for inflating rows
                    // and for loading the font asset.
                    cedCmsAdapter = new Ced_CMSAdapter(getApplicationContext(),CMS_info);

                    cms_content.setAdapter(cedCmsAdapter);

                    cms_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                            // The link is read from the tapped row's text view, which getView
                            // filled from that row's map, rather than from CMS_info.
                            TextView cms_url = (TextView) v.findViewById(R.id.MageNative_cms_link);
                            String url = cms_url.getText().toString();
                            Intent intent = new Intent(getApplicationContext(), Ced_Weblink.class);
                            intent.putExtra("link", url);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }
                    });
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                } else {
                    // The failure branch requires a "message" field under "data"; without it a
                    // JSONException jumps to the catch block, which shows a generic error as the
                    // empty text.
                    Toast toast = Toast.makeText(getApplicationContext(), jsonObj.getJSONObject(KEY_ITEM).getString("message"), Toast.LENGTH_LONG);
                    toast.show();
                    empty_text.setText(jsonObj.getJSONObject(KEY_ITEM).getString("message"));
                    empty_text.setVisibility(View.VISIBLE);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }
            }
        } catch ( JSONException e) {
            // Reached for any malformed or incomplete reply, including an empty body or a failure
            // reply without a message field.
            empty_text.setText(Util.setLabel(getApplicationContext(), getString(R.string.url_not_found), "please_try_after_sometime"));
            empty_text.setVisibility(View.VISIBLE);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            e.printStackTrace();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes this screen; every other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
