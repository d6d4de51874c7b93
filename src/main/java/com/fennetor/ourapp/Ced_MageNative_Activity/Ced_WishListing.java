/*
 * Shows the logged-in customer's wishlist. onCreate POSTs the customer id, hashkey and optional
 * store id to the getwishlist endpoint, and when the reply arrives it either inflates an
 * empty-wishlist layout or calls applydata. applydata re-parses the stored reply in Jstring into
 * one HashMap per product, hands the maps to Ced_WishlistAdapter, and adds a header row with the
 * item count and a clear-all action. Because the header takes row 0, the click handler offsets
 * positions by one before indexing ids. Auth failures, a disabled add-on and exceptions each send
 * the user to a separate activity, clearing the task.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import com.fennetor.home_page_data.Ced_Home_page_logo;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the navigation activity, whose layout supplies MageNative_frame_container; this screen
 * inflates its own content into that container.
 */
public class Ced_WishListing extends Ced_NavigationActivity {
    ListView list;
    /**
     * Product ids in response order, parallel to ProductData; the row click handler reads index
     * position - 1 from it.
     */
    ArrayList<String> ids;
    String wishlistcount = "";
    String URL;
    String clearwishURL;
    String prod_id;
    /**
     * JSON field names read by applydata, and also the HashMap keys that Ced_WishlistAdapter reads
     * back, so changing one affects both parsing and display.
     */
    static final String KEY_ITEM = "data";
    static final String KEY_ID = "product_id";
    static final String KEY_NAME = "product_name";
    static final String KEY_Price = "regular_price";
    static final String KEY_Price_special_price = "special_price";
    static final String KEY_Image = "product_image";
    static final String KEY_SUB_ITEM = "products";
    static final String KEY_wishlist_item_id = "wishlist_item_id";
    JSONArray products = null;
    ArrayList<HashMap<String, String>> ProductData;
    JSONObject jsonObj = null;
    /**
     * Static, so it is shared by every instance of this activity; it holds the last raw response,
     * and the clear-wishlist callback overwrites it with its own reply.
     */
    static String Jstring = "";
    Ced_FunctionalityList cedFunctionalityList;
    private Ced_WishlistAdapter listViewAdapter;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the navigation layout exists before its frame container is looked up on
        // the next line.
        super.onCreate(savedInstanceState);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.magenative_activity_wish_listing, viewGroup, true);
        list = (ListView) findViewById(R.id.MageNative_wishlist);
        ids = new ArrayList<String>();
        ProductData = new ArrayList<HashMap<String, String>>();
        // Endpoint that returns the wishlist for the customer named in the POST body built below.
        URL = "https://store.example/rest/V1/mobiconnect/wishlist/getwishlist/";

        clearwishURL = "https://store.example/rest/V1/mobiconnect/wishlist/clear";
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        Ced_SessionManagement_login session = new Ced_SessionManagement_login(this);
        // The customer id and hashkey sent with the request come from the session, so a logged-out
        // user gets a snackbar and the activity finishes instead.
        if (session.isLoggedIn()) {
            try {
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("customer_id", session.getCustomerid());
                jsonobject.put("hashkey", session.getHahkey());
                // store_id is added only when the session has one; otherwise the body carries just
                // the customer id and hashkey.
                if (session.getStoreId() != null) {
                    jsonobject.put("store_id", session.getStoreId());
                }
                // Everything that depends on the reply happens inside processFinish, which is
                // called once the POST has completed.
                new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                    @Override
                    public void processFinish(Object response) throws JSONException {
                        // getExtensionAddon gates all response handling; when it is false, the
                        // user gets a toast and is sent to Ced_NoModule.
                        if (cedFunctionalityList.getExtensionAddon()) {
                            // Kept in the static field because applydata re-parses this string
                            // rather than taking the parsed object as a parameter.
                            Jstring = response.toString();
                            JSONObject jsonobject = new JSONObject(Jstring);

                            // A top-level header equal to "false" marks the request as
                            // unauthorized, so the task is cleared and
                            // Ced_UnAuthourizedRequestError is shown.
                            if (jsonobject.has("header") && jsonobject.getString("header").equals("false")) {
                                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            } else {
                                JSONObject innerdataobj = jsonobject.getJSONObject("data");

                                String status = innerdataobj.getString("status");

                                // A status of "false" under data means there is nothing to list.
                                // The empty-wishlist layout is inflated into the same container on
                                // top of the wishlist layout, and its continue button starts the
                                // home page as a new task.
                                if (status.equals("false")) {

                                    ViewGroup viewGroup = (ViewGroup) findViewById(R.id.MageNative_frame_container);
                                    getLayoutInflater().inflate(R.layout.magenative_empty_wishlist, viewGroup, true);
                                    TextView contibutton = (TextView) findViewById(R.id.conti);
                                    contibutton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent i = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            // Sent as the string "true", not a boolean, so the
                                            // receiving screen has to read it as a string extra.
                                            i.putExtra("exceptfromhome", "true");

                                            startActivity(i);
                                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                                        }
                                    });
                                } else {
                                    // Only reached when status is not "false"; applydata then
                                    // reads data.products from Jstring.
                                    applydata();
                                }
                                // Sent after both the empty and the filled outcome, so listeners
                                // hear about the finished load either way.
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                            Intent i = new Intent(getApplicationContext(), Ced_NoModule.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);

                        }


                    }
                }, this, "POST", jsonobject.toString()).execute(URL);

            } catch (Exception e) {
                // Any exception while building or sending the request, such as a failing JSON put,
                // clears the task and opens Ced_MainActivity.
                e.printStackTrace();
                Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }

        } else {
            // Util.setLabel is given the bundled loginfirst string and a label key, and the
            // snackbar uses the app theme colour as its background.
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "" + Util.setLabel(getApplicationContext(), getResources().getString(R.string.loginfirst), "please_login_first_to_view_this_section"), Snackbar.LENGTH_LONG);
            View view = snackbar.getView();
            view.setBackgroundColor(getResources().getColor(R.color.AppTheme));
            snackbar.show();
            // viewGroup is the frame container looked up at the top of onCreate.
            getLayoutInflater().inflate(R.layout.magenative_empty_wishlist, viewGroup, true);
            // finish only schedules the close, so the broadcast below still runs in this call.
            finish();


            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }

    }

    /**
     * Builds the list from Jstring. Each object in data.products must have product_id,
     * product_name, special_price, regular_price, product_image and wishlist_item_id; a missing
     * key throws JSONException, and the catch at the end then opens Ced_MainActivity. With 3
     * products, ProductData gets 3 maps, ids gains 3 entries, and the list shows 4 rows counting
     * the header.
     */
    public void applydata() {
        try {
            // Creating new ArrayList


            ProductData = new ArrayList<HashMap<String, String>>();

            jsonObj = new JSONObject(Jstring);
            JSONObject object = jsonObj.getJSONObject(KEY_ITEM);
            products = object.getJSONArray(KEY_SUB_ITEM);

            for (int i = 0; i < products.length(); i++) {
                JSONObject j = products.getJSONObject(i);
                // Storing  JSON item in a Variable

                String id = j.getString(KEY_ID);
                // Appended in the same order as ProductData, so ids index k matches adapter row k,
                // which is list row k + 1.
                ids.add(id);
                prod_id = j.getString(KEY_ID);
                String name = j.getString(KEY_NAME);
                // The adapter treats the literal value "no_special" here as no discount.
                String Price_special_price = j.getString(KEY_Price_special_price);

                String Price = j.getString(KEY_Price);
                String image = j.getString(KEY_Image);
                String wishlist_item_id = j.getString(KEY_wishlist_item_id);


                // Adding value HashMap key => value
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(KEY_ID, id);
                map.put(KEY_ID, prod_id);

                map.put(KEY_NAME, name);
                map.put(KEY_Image, image);
                map.put(KEY_Price, Price);
                map.put(KEY_Price_special_price, Price_special_price);
                map.put(KEY_wishlist_item_id, wishlist_item_id);

                ProductData.add(map);
            }
            // The adapter is created here but attached only at the end, after the header view has
            // been added.
            listViewAdapter = new Ced_WishlistAdapter(Ced_WishListing.this, ProductData);


            // item_count is read as a string from the data object and shown in the header as it
            // is.
            wishlistcount = jsonObj.getJSONObject(KEY_ITEM).getString("item_count");


            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override

                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // Position 0 is the header row
                    if (position < 1) {
                        return;
                    }

                    // Open the product view for the tapped item

                    Intent i = new Intent(getApplicationContext(),

                            Ced_NewProductView.class);

                    // Passing array index

                    i.putExtra("CURRENT", (position));
                    // Subtracting one turns list rows into ids indices: tapping row 1 opens
                    // ids.get(0) and row 3 opens ids.get(2). CURRENT carries the row position
                    // without that offset.
                    i.putExtra(KEY_ID, ids.get(position - 1));
                    startActivity(i);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                }

            });

            // A transparent divider with height 0 leaves no visible gap between rows.
            list.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
            list.setDividerHeight(0);

            // Inflated without a parent, because addHeaderView attaches it to the list later.
            View v = View.inflate(Ced_WishListing.this, R.layout.magenative_wishlistheader, null);

            TextView count = (TextView) v.findViewById(R.id.MageNative_count);
            // For item_count "3", the header shows 3 followed by a space and the wishlistitemsin
            // string.
            count.setText(wishlistcount.toUpperCase() + " " + getResources().getString(R.string.wishlistitemsin));
            count.setOnClickListener(null);

            LinearLayout cleardata = (LinearLayout) v.findViewById(R.id.MageNative_clearcartsection);
            // The clear-all section POSTs to clearwishURL and reloads this screen when the server
            // reports success.
            cleardata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    try {


                        JSONObject jsonObject = new JSONObject();
                        Ced_SessionManagement_login session = new Ced_SessionManagement_login(getApplicationContext());
                        // If the session is logged out at this point, the body is sent as an empty
                        // JSON object.
                        if (session.isLoggedIn()) {
                            jsonObject.put("hashkey", session.getHahkey());
                            jsonObject.put("customer_id", session.getCustomerid());

                        }

                        new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                            @Override
                            public void processFinish(Object response) throws JSONException {
                                // This overwrites the shared Jstring before the add-on check,
                                // replacing the stored wishlist reply with the clear reply.
                                Jstring = response.toString();

                                if (cedFunctionalityList.getExtensionAddon()) {

                                    JSONObject jsonobject = new JSONObject(Jstring);

                                    if (jsonobject.has("header") && jsonobject.getString("header").equals("false")) {
                                        Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                    } else {
                                        // The clear endpoint reports its result in a top-level
                                        // success field, not in data.status as the wishlist
                                        // endpoint does.
                                        String success = jsonobject.getString("success");

                                        // On success the server message is shown and this activity
                                        // is started again with CLEAR_TOP, so onCreate fetches the
                                        // now-empty list.
                                        if (success.equals("true")) {
                                            Toast.makeText(getApplicationContext(), jsonobject.getString("message"), Toast.LENGTH_LONG).show();
                                            Intent i = new Intent(getApplicationContext(), Ced_WishListing.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                                        } else {
                                            // On failure only the server message is shown, and the
                                            // current list stays on screen.
                                            Toast.makeText(getApplicationContext(), jsonobject.getString("message"), Toast.LENGTH_LONG).show();
                                        }

                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                    }

                                } else {
                                    Intent i = new Intent(getApplicationContext(), Ced_NoModule.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                }


                            }
                        }, Ced_WishListing.this, "POST", jsonObject.toString()).execute(clearwishURL);
                    } catch (Exception e) {
                        // Any exception here clears the task and opens Ced_MainActivity, the same
                        // as the outer handlers.
                        e.printStackTrace();
                        Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    }


                }
            });

            // The header is added before the adapter is set, which makes it row 0; the click
            // handler ignores that row and offsets the others.
            list.addHeaderView(v);
            list.setAdapter(listViewAdapter);
        } catch (Exception e) {
            // Reached on any parsing or view error in applydata; the whole task is replaced by
            // Ced_MainActivity.
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for the options menu to be rebuilt before the default back handling closes this
        // screen.
        invalidateOptionsMenu();
        super.onBackPressed();
    }
}
