/*
 * Shows one category's products in a grid that can switch to a single-column list, and loads
 * further pages from a REST endpoint as the user scrolls. onCreate builds one JSON request body
 * from the launching intent's sort and filter extras plus store and login details, then posts it.
 * Each response passes through applydata, sortdata and createproductgrid, which keep the filter
 * data, rebuild the sort options and append the products to the grid. Choosing a sort or returning
 * from the filter screen does not refetch in place; it restarts this activity with the new order,
 * direction and multi-filter as extras. Sort choices are held in static fields, so they carry into
 * the restarted instance until back is pressed.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_New_Product_Listing extends Ced_NavigationActivity {
    /**
     * Raw text of the latest response; applydata hands this field, not its own argument, to
     * sortdata, so it must be set before applydata runs.
     */
    String Output;
    /**
     * Sort options, one single-entry map per option, rebuilt from every response and also passed
     * along as an extra when a sort is chosen.
     */
    ArrayList<HashMap<String, String>> keyvalsort2;
    /**
     * Request body reused for every page request; only "page" changes while scrolling, so the
     * sort, filter, store and login keys apply to every page.
     */
    JSONObject dataforproductlist;
    /**
     * Every product loaded so far, across all pages; it is only ever appended to, and each page
     * builds a new adapter over the whole list.
     */
    ArrayList<HashMap<String, String>> gridviewdata;
    String category_id;
    GridView gridView;
    String URL;
    Ced_FontSetting cedFontSetting;
    Ced_FunctionalityList cedFunctionalityList;
    Ced_SessionManagement ced_sessionManagement;
    String theme = "";
    Ced_SessionManagement_login cedSessionManagement_login;
    RelativeLayout main;
    Dialog listDialog;
    Ced_SortAdapter cedSortAdapter;
    RelativeLayout changeviewsection, sortsection, filtersection;
    boolean list = false;
    boolean grid = true;
    ImageView changeview;
    /**
     * Static so the chosen sort key outlives the restart that applies it; onActivityResult reads
     * it to keep the sort when filters change, and onBackPressed resets it.
     */
    static String order = "";
    static String dir = "";
    String order2 = "";
    /**
     * Last chosen sort label and direction, handed to the sort adapter when the dialog opens;
     * static for the same reason as order.
     */
    static String selecteddir = " ";
    static String selectedorder = " ";
    boolean filteravailable = false;
    /**
     * Filter labels and filter definitions from the latest response, or from the intent extras
     * after a restart; they are sent to the filter screen and forwarded on every restart.
     */
    JSONArray filterlabel = null;
    JSONArray filters = null;
    boolean listLayout = false;
    MageNative_GridViewAdapter mageNative_gridViewAdapter;
    /**
     * Guards paging: cleared when a page request goes out and set again only after
     * createproductgrid succeeds, so a scroll can trigger just one request at a time.
     */
    boolean load = true;
    /**
     * Number of the last page requested; the first request always asks for page 1.
     */
    int current = 1;
    private int visible = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.new_product_listing, contentFrameLayout, true);
        dataforproductlist = new JSONObject();
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        URL = "https://store.example/rest/V1/mobiconnect/catalog/products/";
        cedFontSetting = new Ced_FontSetting();
        cedSessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());
        ced_sessionManagement = new Ced_SessionManagement(getApplicationContext());
        keyvalsort2 = new ArrayList<HashMap<String, String>>();
        theme = ced_sessionManagement.getcategorytheme();
        gridviewdata = new ArrayList<HashMap<String, String>>();
        // Category id from the launching intent; it is sent as "id" and forwarded on every restart
        // so the same category reloads.
        category_id = getIntent().getStringExtra("ID");
        Bundle bundle = getIntent().getExtras();
        // A SORTURL extra marks a restart from the sort dialog: it carries order, dir, the sort
        // list, the filter arrays and, if filters were active, the multifilter JSON.
        if (bundle.getString("SORTURL") != null) {
            try {
                // The sort list arrives as the Serializable ArrayList that showdialog put in the
                // intent.
                keyvalsort2 = (ArrayList) bundle.get("keyvalsort2");
                dataforproductlist.put("order", bundle.getString("order"));
                dataforproductlist.put("dir", bundle.getString("dir"));
                if (bundle.getString("multifilter") != null) {
                    dataforproductlist.put("multi_filter", bundle.getString("multifilter"));
                }
                filteravailable = bundle.getBoolean("filteravailable");
                // Filter arrays travel as JSON strings and are parsed back here, so the filter
                // section works before the first response arrives.
                filterlabel = new JSONArray(bundle.get("filterlabel").toString());
                Log.i("filterlabel", "" + filterlabel);
                filters = new JSONArray(bundle.get("filters").toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        // A MULTIURL extra marks a restart from onActivityResult: multifilter is always present,
        // while order and dir come only when a sort had already been chosen.
        if (bundle.getString("MULTIURL") != null) {
            try {
                // Stored even when the filter screen sent an empty choice after a reset, so the
                // request then carries an empty multi_filter.
                dataforproductlist.put("multi_filter", bundle.getString("multifilter"));
                if(bundle.getString("order") != null) {
                    dataforproductlist.put("order", bundle.getString("order"));
                    dataforproductlist.put("dir", bundle.getString("dir"));
                }
                filteravailable = bundle.getBoolean("filteravailable");
                filterlabel = new JSONArray(bundle.get("filterlabel").toString());
                Log.i("filterlabel", "" + filterlabel);
                filters = new JSONArray(bundle.get("filters").toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        try {
            dataforproductlist.put("id", category_id);
            // The first request asks for page 1 as a string; later pages replace it with the
            // integer counter.
            dataforproductlist.put("page", "1");
            dataforproductlist.put("theme", theme);
            // store_id is added only when the session has one; customer_id and hashkey only for a
            // logged-in user.
            if(cedSessionManagement_login.getStoreId() != null) {
                dataforproductlist.put("store_id", cedSessionManagement_login.getStoreId());
            }
            if (cedSessionManagement_login.isLoggedIn()) {
                dataforproductlist.put("customer_id", cedSessionManagement_login.getCustomerid());
                dataforproductlist.put("hashkey", cedSessionManagement_login.getHahkey());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        changeviewsection = (RelativeLayout) findViewById(R.id.MageNative_changeviewsection);
        changeview = (ImageView) findViewById(R.id.MageNative_changeview);
        main = (RelativeLayout) findViewById(R.id.MageNative_main);
        sortsection = (RelativeLayout) findViewById(R.id.MageNative_sortsection);
        filtersection = (RelativeLayout) findViewById(R.id.MageNative_filtersection);
        gridView = (GridView) findViewById(R.id.gridview);


        filtersection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent filter = new Intent(Ced_New_Product_Listing.this, Ced_New_filter_Activity.class);

                            // If no response has filled filterlabel or filters yet, toString
                            // throws, the catch only logs, and the filter screen does not open.
                            filter.putExtra("filterlabel", filterlabel.toString());
                            filter.putExtra("filters", filters.toString());
                            filter.putExtra("cat_id", category_id);
                            // Request code 1 is the value onActivityResult checks before
                            // restarting with the returned filters.
                            startActivityForResult(filter, 1);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        } catch (Exception e) {
                            Log.i("FilterLog:", "IN");

                            e.printStackTrace();
                        }
                    }

                }

        );


        sortsection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Any failure while building the dialog is logged and the tap does
                            // nothing.
                            showdialog();
                        } catch (Exception e) {
                            Log.i("FilterLog:", "IN");

                            e.printStackTrace();
                        }
                    }
                }
        );


        try {


            // First page request: the body is serialized here, so only keys added above this point
            // are sent.
            Ced_ClientRequestResponseRest cedClientRequestResponseRest = new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) throws JSONException {
                    Output = output.toString();
                    // Products are handled only when the functionality list reports the extension
                    // add-on; otherwise a toast is shown and the task is replaced by the no-module
                    // screen.
                    if (cedFunctionalityList.getExtensionAddon()) {
                        // A response containing NO_PRODUCTS gets an empty-state layout inflated
                        // over the content frame, and its button closes this activity.
                        if (Output.contains("NO_PRODUCTS")) {
                            getLayoutInflater().inflate(R.layout.magenative_no_product_listing, contentFrameLayout, true);
                            final TextView button = (TextView) findViewById(R.id.conti);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        } else {
                            applydata(Output);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(),getResources().getString(R.string.url_not_found),"please_try_after_sometime"), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    }

                    // This broadcast goes out after every response, whichever branch handled it.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }


            }, Ced_New_Product_Listing.this, "POST", dataforproductlist.toString());
            cedClientRequestResponseRest.execute(URL);
        } catch (Exception e) {
            e.printStackTrace();
            // If setting up the request throws, the task is cleared and the main activity is
            // started.
            Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Request the next page once the last item comes into view
                int lastInScreen = visibleItemCount + firstVisibleItem;
                // An empty grid gives lastInScreen 0, which never counts as reaching the end.
                // Example: first visible 8 and 4 visible of 12 gives 12 == 12, so page current+1
                // is requested.
                boolean loadMore = lastInScreen == 0 ? false : (lastInScreen == totalItemCount);
                if (loadMore && load) {
                    // The counter moves forward and load is cleared before the request is sent, so
                    // onScroll calls that arrive while the page is loading ask for nothing.
                    current++;
                    load = false;
                    visible = firstVisibleItem;
                    // put alone would replace the value as well; either way the rest of the body
                    // stays, so the next page keeps the same sort and filters.
                    dataforproductlist.remove("page");
                    try {
                        dataforproductlist.put("page", current);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Ced_AsyncResponse Pageresponse = new Ced_AsyncResponse() {
                        @Override
                        public void processFinish(Object output) throws JSONException {
                            Output = output.toString();

                            if (cedFunctionalityList.getExtensionAddon()) {
                                if(Output.contains("NO_PRODUCTS"))
                                {
                                    // A NO_PRODUCTS page leaves load false for good, which stops
                                    // paging for this activity.
                                    load = false;

                                }else {
                                    // A normal page runs the same path as the first one, so it
                                    // appends products, rebuilds the sort list and sets load back
                                    // to true.
                                    applydata(Output);
                                }
                            }else {
                                Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(),getResources().getString(R.string.url_not_found),"please_try_after_sometime"), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            }

                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                        }


                    };
                    String data = dataforproductlist.toString();
                    Ced_ClientRequestResponseRest ced_clientRequestResponseRest = new Ced_ClientRequestResponseRest(Pageresponse, Ced_New_Product_Listing.this, "POST", data);
                    ced_clientRequestResponseRest.execute(URL);
                }

            }
        });
        changeviewsection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // list and grid always hold opposite values; listLayout only takes effect when the
                // next page rebuilds the adapter, since the current adapter was created with the
                // old value.
                if (list == true) {
                    ObjectAnimator oa = null;
                    listLayout = false;

                    gridView.setNumColumns(2);
                    changeview.setImageResource(R.drawable.list_icon);
                    list = false;
                    grid = true;
                    // The icon flips through 180 degrees on every tap in both directions; each
                    // animation starts again from 0.
                    oa = ObjectAnimator.ofFloat(changeview, "rotationY", 0, 180);

                    oa.setDuration(500);
                    oa.setRepeatCount(0);
                    oa.setInterpolator(new AccelerateDecelerateInterpolator());

                    oa.start();

                } else {
                    ObjectAnimator oa = null;
                    listLayout = true;
                    gridView.setNumColumns(1);
                    changeview.setImageResource(R.drawable.grid_icon);
                    grid = false;
                    list = true;
                    oa = ObjectAnimator.ofFloat(changeview, "rotationY", 0, 180);

                    oa.setDuration(500);
                    oa.setRepeatCount(0);
                    oa.setInterpolator(new AccelerateDecelerateInterpolator());

                    oa.start();
                }
            }
        });
    }

    /**
     * Turns the response's data.sort array into keyvalsort2, then builds the product grid from the
     * already parsed response. Each sort entry maps a key to a list of strings, and every string
     * becomes its own single-entry map. For example, {"price":["a","b"]} gives {price=a} and
     * {price=b}.
     */
    public void sortdata(String sortdataO, final JSONObject data) {
        try {
            // The list is cleared first because every page response repeats the sort options;
            // without this they would be duplicated on each scroll.
            if(keyvalsort2.size() > 0)
                        keyvalsort2.clear();
            JSONObject jsonObject = new JSONObject(sortdataO);
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("sort");

            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                JSONArray names = jsonObject.names();

                org.json.JSONArray values = jsonObject.toJSONArray(names);

                for (int k = 0; k < values.length(); k++) {
                    String key = names.getString(k);
                    String Sorturl = values.getString(k);
                    Gson gson = new Gson();
                    // Each value is read as text and parsed again with Gson as a list of strings,
                    // so a value that is not a JSON array of strings lands in the catch.
                    List<String> lstImages = gson.fromJson(Sorturl, new TypeToken<List<String>>() {
                    }.getType());
                    String[] strings = lstImages.toArray(new String[0]);
                    for (int k2 = 0; k2 < strings.length; k2++) {
                        HashMap<String, String> subhashmap = new HashMap<String, String>();
                        subhashmap.put(key, strings[k2]);
                        keyvalsort2.add(subhashmap);
                    }
                }
            }

            // Grid building runs only after the sort list parses; a sort parsing error sends the
            // user to the main activity before any product is added.
            createproductgrid(data);

        } catch (Exception e) {
            e.printStackTrace();
            Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    /**
     * Opens the sort picker. Picking a row restarts this activity with the chosen order and
     * direction, plus the current filter data and, if any filters are selected, a multifilter JSON
     * built from MyApplicationClass.main_filters.
     */
    private void showdialog() {
        listDialog = new Dialog(this, R.style.PauseDialog);

        ViewGroup group = (ViewGroup) listDialog.getWindow().getDecorView();
        ((ViewGroup) group.getChildAt(0)).getChildAt(1).setBackgroundColor(getResources().getColor(R.color.BLACK_444));
        listDialog.setTitle(Html.fromHtml("<center>" + "<font color='#ffffff'>" + getResources().getString(R.string.sortbyitems) + "</font>" + "</center>"));
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.magenative_sortitemlist, null, false);
        listDialog.setContentView(view);
        listDialog.setCancelable(true);

        /**************
         * Sort by items list
         */
        ListView view1 = (ListView) listDialog.findViewById(R.id.MageNative_sortlistview);
        view1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView direction = (TextView) view.findViewById(R.id.MageNative_sortDirection);
                TextView label = (TextView) view.findViewById(R.id.MageNative_SortLabel);
                // The row's label and direction are kept in the static fields so that the next
                // dialog opened in the restarted instance is given them.
                selectedorder = label.getText().toString();
                selecteddir = direction.getText().toString();

                char chars[] = label.getText().toString().toCharArray();

                // The order key is the part of the label before ':'
                for (int i = 0; i < chars.length; i++) {
                    if (chars[i] == ':') {
                        for (int j = 0; j < i; j++) {
                            order2 = order2 + chars[j];
                        }
                    }
                }
                // With order2 empty, a label such as "price:Low" gives the key "price", everything
                // before the ':'.
                order = order2;

                dir = direction.getText().toString();


                Intent i = new Intent(getApplicationContext(), Ced_New_Product_Listing.class);
                // With no selected filters, only the sort and the existing filter arrays are
                // passed on; otherwise a multifilter extra is added as well.
                if (MyApplicationClass.main_filters.size() <= 0) {
                    i.putExtra("order", order);
                    i.putExtra("dir", dir);
                    i.putExtra("ID", category_id);
                    i.putExtra("keyvalsort2", keyvalsort2);
                    i.putExtra("filterlabel", filterlabel.toString());
                    i.putExtra("filters", filters.toString());
                    i.putExtra("filteravailable", true);
                } else {
                    String key2 = "";
                    JSONObject jsonObject2 = new JSONObject();
                    // Builds {filterKey: {token0: token1}} from each selected filter. Each stored
                    // value is split on '#', so "12#Red" under "color" gives
                    // {"color":{"12":"Red"}}.
                    for (Map.Entry<String, ArrayList<String>> entry : MyApplicationClass.main_filters.entrySet()) {
                        key2 = String.valueOf(entry.getKey());


                        Iterator iterator = entry.getValue().iterator();
                        JSONObject jsonObject = new JSONObject();
                        while (iterator.hasNext()) {

                            String keyval = "";
                            keyval = iterator.next().toString();
                            String delims = "[#]";
                            final String[] tokens = keyval.split(delims);
                            try {

                                jsonObject.put(tokens[0], tokens[1]);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Intent i2 = new Intent(getApplicationContext(), Ced_MainActivity.class);
                                i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i2);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                            }

                        }

                        try {
                            // Each filter key gets its own inner object; a second value with the
                            // same first token overwrites the first in that object.
                            jsonObject2.put(key2, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Intent i2 = new Intent(getApplicationContext(), Ced_MainActivity.class);
                            i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i2);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                        }

                    }

                    i.putExtra("order", order);
                    i.putExtra("dir", dir);
                    i.putExtra("ID", category_id);
                    i.putExtra("keyvalsort2", keyvalsort2);
                    i.putExtra("filterlabel", filterlabel.toString());
                    i.putExtra("filters", filters.toString());
                    i.putExtra("multifilter", jsonObject2.toString());
                    i.putExtra("filteravailable", true);
                }
                // SORTURL is what onCreate checks to read these extras back; CLEAR_TOP removes
                // this instance if it is in the back stack, so the restart takes its place.
                i.putExtra("SORTURL", "SORT");
                listDialog.dismiss();
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        });
        // The adapter receives the current sort list and the last chosen label and direction;
        // because those are static, they survive the restart that applied them.
        cedSortAdapter = new Ced_SortAdapter(Ced_New_Product_Listing.this, keyvalsort2, selectedorder, selecteddir);
        view1.setAdapter(cedSortAdapter);
        listDialog.show();
    }

    /**
     * Routes a parsed response: a header of "false" opens the unauthorized-request screen with the
     * task cleared. Otherwise the filter arrays are stored and sortdata runs, which in turn builds
     * the grid.
     */
    public void applydata(String data) throws JSONException {

        try {
            JSONObject request = new JSONObject(data);
            if (request.has("header") && request.getString("header").equals("false")) {
                Intent i = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
                // These fields are overwritten by every page response, so the filter screen always
                // gets the latest labels and filters.
                filterlabel = request.getJSONObject("data").getJSONArray("filter_label");
                filters = request.getJSONObject("data").getJSONArray("filter");
                sortdata(Output, request);
            }

        } catch (Exception e) {

            e.printStackTrace();
            Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }

    }

    /**
     * Appends this response's products to gridviewdata and puts a new adapter over the whole list.
     * The new adapter picks up the current listLayout and the response's closet icon text flag,
     * which defaults to "0".
     */
    private void createproductgrid(JSONObject data) {
        try {
            JSONObject jsonObject = data;
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("products");
            String showText = jsonObject.optJSONObject("data").optString("fennetor_closet_icon_text_show", "0");
            // type, image, id, name, both prices, Inwishlist and wishlist_item_id are required,
            // and a product missing any of them throws and ends in the main activity. offer
            // defaults to "0" and review to "No_Review".
            for (int i = 0; i < jsonArray.length(); i++) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                jsonObject = jsonArray.getJSONObject(i);
                hashMap.put("type", jsonObject.getString("type"));
                hashMap.put("product_image", jsonObject.getString("product_image"));
                hashMap.put("product_id", jsonObject.getString("product_id"));
                hashMap.put("product_name", jsonObject.getString("product_name"));
                hashMap.put("special_price", jsonObject.getString("special_price"));
                hashMap.put("regular_price", jsonObject.getString("regular_price"));
                hashMap.put("Inwishlist", jsonObject.getString("Inwishlist"));
                hashMap.put("wishlist_item_id", jsonObject.getString("wishlist_item_id"));
                if(jsonObject.has("offer"))
                hashMap.put("offer", jsonObject.getString("offer"));
                else
                    hashMap.put("offer","0");
                if (jsonObject.has("review"))
                    hashMap.put("review", jsonObject.getString("review"));
                else
                    hashMap.put("review", "No_Review");
                gridviewdata.add(hashMap);
            }
            mageNative_gridViewAdapter = new MageNative_GridViewAdapter(Ced_New_Product_Listing.this, gridviewdata,listLayout,showText,cedSessionManagement_login.getStoreLocale());
            // Replacing the adapter would scroll back to the top, so the first visible position is
            // read first and restored one row further on.
            int currentPosition = gridView.getFirstVisiblePosition();
            gridView.setAdapter(mageNative_gridViewAdapter);
            gridView.setSelection(currentPosition + 1);
            mageNative_gridViewAdapter.notifyDataSetChanged();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The product id is read from a view inside the tapped cell rather than from
                    // gridviewdata, so the adapter must fill product_id1.
                    TextView textView2 = (TextView) view.findViewById(R.id.product_id1);
                    Intent intent = new Intent(getApplicationContext(), Ced_NewProductView.class);
                    intent.putExtra("product_id", textView2.getText().toString());
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            });
            // Paging is re-armed only here, after a page has been added successfully.
            load = true;
        } catch (Exception e) {
            e.printStackTrace();
            Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    /**
     * The filter screen returns its choice as filter_data; the listing restarts with it as
     * multifilter (empty after a reset), keeping the current sort.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Intent i = new Intent(getApplicationContext(), Ced_New_Product_Listing.class);
            i.putExtra("MULTIURL", "MULTI");
            i.putExtra("multifilter", data.getStringExtra("filter_data"));
            // Because order is static, it still holds the sort from an earlier instance; when it
            // is empty, no order or dir extras are sent and onCreate's MULTIURL branch leaves them
            // out.
            if (!order.isEmpty()) {
                i.putExtra("order", order);
                i.putExtra("dir", dir);
            }
            i.putExtra("ID", category_id);
            i.putExtra("filterlabel", filterlabel.toString());
            i.putExtra("filters", filters.toString());
            i.putExtra("filteravailable", true);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the options menu to be rebuilt each time the screen returns to the foreground.
        invalidateOptionsMenu();


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Leaving the listing clears the shared filter selection and the static sort state, so the
        // next listing opens unsorted and unfiltered, and the selected tab is set back to "0".
        MyApplicationClass.main_filters.clear();
        GlobleVariables.SELECTED_TAB = "0";
        order = "";
        dir = "";
        selecteddir = "";
        selectedorder = "";
    }

}
