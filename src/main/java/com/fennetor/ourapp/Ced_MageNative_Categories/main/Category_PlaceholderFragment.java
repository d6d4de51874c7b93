/*
 * Shows one category tab as a paged product grid, loaded by POST requests to a REST endpoint. The
 * tab id, title and icon arrive in the arguments and are copied into a Category_ViewModel.
 * onResume, the "call_api" broadcast and scrolling to the end of the grid all post the shared
 * request object dataforproductlist through sendRequest. The callback of sendRequest appends
 * product rows to gridviewdata and then either builds the adapter or updates it. The field current
 * is the page number: resets set it to 0, fetchdata raises it to 1 and each scroll to the end adds
 * one. Filter state travels through the static GlobleVariables and the view model's static arrays,
 * and each finished response sends Constants.intent.
 */
package com.fennetor.ourapp.Ced_MageNative_Categories.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.MageNative_GridViewAdapter;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Search_Filter;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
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
 * A placeholder fragment containing a simple view.
 */
public class Category_PlaceholderFragment extends Fragment {

    public static final String ARG_SECTION_NUMBER = "section_number";
    public static final String ARG_SECTION_TITLE = "section_title";
    public static final String ARG_SECTION_ICON = "section_icon";
    public static final String ARG_INDEX = "index_number";
    /**
     * Static, so shared by every instance: newInstance writes these and copies them into the new
     * fragment's arguments, and the last call wins. Each fragment then reads its own values back
     * from the bundle in onCreate.
     */
    private static String title_id = "";
    private static JSONObject multi_filter;
    private static String current_tab_title = "";
    private static String current_tab_icon = "";
    boolean fragment_IsVisible = false;
    /**
     * This tab's own page counter. onCreate, onResume and the broadcast receiver reset it to 0,
     * and fetchdata() and scrolling advance it.
     */
    public int current;
    private Category_ViewModel pageViewModel;
    private String icon = "", index = "new", title = "new";
    /**
     * Set in onCreateView; every sendRequest posts to this address.
     */
    private String product_list_url = "";
    private String theme = "";
    ProgressBar mProgressBar;
    public RelativeLayout sub_cat;
    private GridView gridView;
    private boolean gridlayout = false;
    private TextView sub_section_label;
    /**
     * Rows for every page loaded so far, one map per product with fixed string keys. onResume and
     * the broadcast receiver replace it with an empty list before reloading page 1, and the
     * adapter is built over, or updated with, this same list.
     */
    private ArrayList<HashMap<String, String>> gridviewdata;
    private Ced_SessionManagement_login cedSessionManagement_login;
    private Ced_SessionManagement ced_sessionManagement;
    /**
     * Paging gate: the scroll listener asks for a page only while this is true and clears it at
     * once, so at most one scroll request is pending. Only a response that carries products sets
     * it back. After an empty or null reply, scrolling asks for nothing more until a later fetch
     * returns products.
     */
    private boolean load = true;
    private int visible = 1;
    private MageNative_GridViewAdapter mageNative_gridViewAdapter;
    private boolean isViewShown = false;
    /**
     * The tab id goes into the arguments under ARG_SECTION_NUMBER, next to the title and icon.
     * That id later becomes the request's id, unless a global filter targets this tab.
     */
    public static Category_PlaceholderFragment newInstance(int index_number, String tab_title_id, String tab_title, String tab_icon) {
        title_id = tab_title_id;
        current_tab_title = tab_title;
        current_tab_icon = tab_icon;
        Category_PlaceholderFragment fragment = new Category_PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SECTION_NUMBER, title_id);
        bundle.putString(ARG_SECTION_TITLE, current_tab_title);
        bundle.putString(ARG_SECTION_ICON, current_tab_icon);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Request body reused for every call from this fragment. A key once put stays in it for later
     * requests unless it is overwritten, so page, id, filter and session values carry over from
     * one page to the next.
     */
    private JSONObject dataforproductlist;
    ViewGroup content;
    private TextView textView;
    private int mTotalCount = 0;
    private boolean isfromBroadcast = false;
    TextView no_prod_found;
    Button filter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to this fragment, so index, title and icon are per tab.
        pageViewModel = ViewModelProviders.of(this).get(Category_ViewModel.class);
        title = "new";
        index = "new";
        icon = "new";
        // Starts paging over for the new fragment.
        current = 0;
        // Without arguments the fields keep "new", and fetchdata then posts "new" as the id.
        if (getArguments() != null) {
            index = getArguments().getString(ARG_SECTION_NUMBER);
            title = getArguments().getString(ARG_SECTION_TITLE);
            icon = getArguments().getString(ARG_SECTION_ICON);
        }

        Log.i("tabbed", "title_idfrag title_id= " + index);
        Log.i("tabbed", "title_idfrag title= " + title);
        Log.i("tabbed", "title_idfrag icon= " + icon);
        // setIndex fires mIndex before the title is set. The mapped text is computed only once it
        // is observed in onCreateView, and by then the title is already stored.
        pageViewModel.setIndex(index);
        pageViewModel.setTitle(title);
        pageViewModel.setIcon(icon);

    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        content = container;
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        sub_cat = root.findViewById(R.id.sub_cat);
        filter = root.findViewById(R.id.filter);
        filter.setText(Util.setLabel(getActivity(), getString(R.string.filter), "filter"));
        no_prod_found = root.findViewById(R.id.no_prod_found);
        final ImageView imageView = (ImageView) root.findViewById(R.id.title_img);
        sub_section_label = root.findViewById(R.id.sub_section_label);
        gridView = (GridView) root.findViewById(R.id.cat_gridview);
        mProgressBar = (ProgressBar) root.findViewById(R.id.mProgressBar);
        // Until onDestroyView, every "call_api" broadcast makes this fragment reload from page 1
        // (see broadcastReceiver).
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, new IntentFilter("call_api"));
        product_list_url = "https://store.example/rest/V1/mobiconnect/catalog/products/";

        // Must run before the theme read below, because it creates ced_sessionManagement. It also
        // gives a fresh, empty request object each time the view is created.
        initialize_var();
        theme = ced_sessionManagement.getcategorytheme();

        /**
         * Listen event when user scroll slow Or fast then call this method
         */
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Sum of the first visible position and the visible count. For example, 10 + 10 =
                // 20 with 20 items means the last row is on screen, so page current+1 is
                // requested. With no adapter or no items the sum is 0, and nothing is requested.
                int lastitem = firstVisibleItem + visibleItemCount;
                if (lastitem != 0) {
                    if (lastitem == totalItemCount) {
                        if (load) {
                            current++;
                            load = false;
                            visible = firstVisibleItem;
                            // Replaces only the page number; id, filter and session keys from
                            // earlier requests are posted again.
                            dataforproductlist.remove("page");
                            try {
                                dataforproductlist.put("page", current);
                                sendRequest(dataforproductlist, current);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        // setIcon stores the icon in the view model and returns it, so Glide loads the icon string
        // taken from the arguments. The same placeholder shows while loading and on error.
        Glide.with(getActivity()).asBitmap()
                .load(pageViewModel.setIcon(icon))
                .placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(imageView);

        pageViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hands the filter data from the latest products response to the filter screen.
                // These arrays are static in the view model, so they hold whatever tab answered
                // last.
                GlobleVariables.filter_label = pageViewModel.getfilter_label();
                GlobleVariables.filter = pageViewModel.getfilter();
                GlobleVariables.sort = pageViewModel.getsort();
                Intent intent = new Intent(getActivity(), Ced_Search_Filter.class);
                // The filter screen gets this tab's id. A filter chosen there comes back through
                // GlobleVariables.id and multi_filter, which setUserVisibleHint and fetchdata
                // compare with index.
                intent.putExtra("ID", pageViewModel.getIndex());
                intent.putExtra("from_category", "from_category");
                startActivity(intent);

            }
        });

        return root;
    }

    /**
     * This method call api request with post data
     *
     * @param dataforproductlist
     * @param current_page
     */
    private void sendRequest(JSONObject dataforproductlist, int current_page) {

        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        // The callback reads the field current, not current_page, to choose between a new adapter
        // and an update.
        Ced_ClientRequestResponseRest obj =  new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
            @Override
            public void processFinish(Object result) throws JSONException
            {
                // getContext is checked before each toast and broadcast, because the reply can
                // arrive after the fragment has left its activity.
                mProgressBar.setVisibility(View.GONE);
                /**
                 * Handle Null Response
                 */
                if (result!=null) {

                    /**
                     * Response may report NO_PRODUCTS instead of product data
                     */

                    if (result.toString().contains("NO_PRODUCTS")) {
                        filter.setVisibility(View.VISIBLE);
                        if (getContext() != null) {
                            Toast.makeText(getContext(), getString(R.string.noproducts_found), Toast.LENGTH_SHORT).show();
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Constants.intent);
                        }
                    } else {
                        filter.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.VISIBLE);
                        // Expects data.products. getJSONObject and getString throw JSONException
                        // when data or any of the nine fixed product keys is missing, which leaves
                        // processFinish before the adapter, load or the globals are touched. Rows
                        // already added stay in gridviewdata.
                        JSONObject productjsonobj = new JSONObject(result.toString());
                        /**
                         * Now data is product array
                         */

                        JSONArray mProductData = productjsonobj.getJSONObject("data").getJSONArray("products");

                        // Each array is stored only when present, so a page without it keeps the
                        // array from an earlier response.
                        if (productjsonobj.getJSONObject("data").has("filter_label"))
                            pageViewModel.setfilter_label(productjsonobj.getJSONObject("data").getJSONArray("filter_label"));

                        if (productjsonobj.getJSONObject("data").has("filter"))
                            pageViewModel.setfilter(productjsonobj.getJSONObject("data").getJSONArray("filter"));

                        if (productjsonobj.getJSONObject("data").has("sort"))
                            pageViewModel.setsort(productjsonobj.getJSONObject("data").getJSONArray("sort"));

                        for (int i = 0; i < mProductData.length(); i++) {
                            Log.e("GRID_SIZE", "POS IS == " + i);
                            HashMap<String, String> hashMap1 = new HashMap<>();
                            JSONObject jsonObject = mProductData.getJSONObject(i);
                            hashMap1.put("type", jsonObject.getString("type"));
                            hashMap1.put("product_image", jsonObject.getString("product_image"));
                            hashMap1.put("product_id", jsonObject.getString("product_id"));
                            hashMap1.put("product_name", jsonObject.getString("product_name"));
                            hashMap1.put("brands_name", jsonObject.getString("brands_name"));
                            hashMap1.put("special_price", jsonObject.getString("special_price"));
                            hashMap1.put("regular_price", jsonObject.getString("regular_price"));
                            hashMap1.put("Inwishlist", jsonObject.getString("Inwishlist"));
                            hashMap1.put("wishlist_item_id", jsonObject.getString("wishlist_item_id"));

                            // Optional keys get defaults, "0" for offer and "No_Review" for
                            // review, so every row carries the same eleven keys.
                            if (jsonObject.has("offer"))
                                hashMap1.put("offer", jsonObject.getString("offer"));
                            else
                                hashMap1.put("offer", "0");

                            if (jsonObject.has("review"))
                                hashMap1.put("review", jsonObject.getString("review"));
                            else
                                hashMap1.put("review", "No_Review");

                            gridviewdata.add(hashMap1);
                        }

                        // The first page gets a new adapter over the list; from the second page on
                        // the adapter is handed the accumulated list. Any exception from the
                        // adapter is logged and does not stop the rest of the callback.
                        if (current > 1 && gridviewdata != null) {
                            // Trace: onResume fetches page 1, then two scrolls follow, so current
                            // goes 1, 2, 3. Page 1 builds the adapter, and pages 2 and 3 update it
                            // with the list, which by then holds the rows of every page loaded.
                            try {
                                mageNative_gridViewAdapter.updateArrayList(gridviewdata);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The show flag read from data defaults to "0" when absent. The
                            // adapter also gets the layout flag and the store locale.
                            mageNative_gridViewAdapter = new MageNative_GridViewAdapter(getActivity(), gridviewdata, gridlayout, productjsonobj.getJSONObject("data").optString("fennetor_closet_icon_text_show", "0"), cedSessionManagement_login.getStoreLocale());
                            gridView.setAdapter(mageNative_gridViewAdapter);
                        }

                        // Set again on every products response. The product id comes from the
                        // product_id1 text view in the tapped cell, not from gridviewdata by
                        // position.
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                TextView textView = view.findViewById(R.id.product_id1);

                                Intent intent = new Intent(getContext(), Ced_NewProductView.class);
                                intent.putExtra("product_id", textView.getText().toString());
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            }
                        });
                        
                        // Clears the global filter target after a successful load, so later
                        // fetches of any tab use their own index unless a new filter is chosen.
                        GlobleVariables.id = "0";
                        GlobleVariables.multi_filter = "0";
                        load = true;
                        if(getContext()!=null) {
                            // Constants.intent goes out after every reply, whether it carries
                            // products, reports NO_PRODUCTS or is null.
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Constants.intent);
                        }
                    }
                }else {

                    // A null result gets the same outcome as NO_PRODUCTS without the toast: the
                    // filter is shown, the grid is untouched and load stays false.
                    if(mProgressBar!=null)
                        mProgressBar.setVisibility(View.GONE);

                    filter.setVisibility(View.VISIBLE);
                    if(getContext()!=null) {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Constants.intent);
                    }
                }

            }
        }, getActivity(), "POST", dataforproductlist.toString());
        obj.execute(product_list_url);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("ACTIVITY_CALL", "IS == on viee Craeted");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a fragment without a view gets no reload
        // broadcasts.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // CLEAR_TAG "1" sends this fragment back to page 0, arms FIRST_TIME and sends
        // Constants.intentTab. The flag is cleared here, so only the first fragment to resume acts
        // on it.
        if (!GlobleVariables.CLEAR_TAG.isEmpty() && GlobleVariables.CLEAR_TAG.equals("1")) {
            current = 0;
            GlobleVariables.CLEAR_TAG = "";
            GlobleVariables.FIRST_TIME = "1";
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Constants.intentTab);
        }
        // Loads only when nothing has been fetched here yet and FIRST_TIME is armed; fetchdata
        // raises current to 1. Clearing the global first means one resumed fragment loads per
        // arming. For example, when two tabs resume after CLEAR_TAG, the first loads page 1 and
        // the second finds FIRST_TIME empty.
        if (current == 0 && GlobleVariables.FIRST_TIME.equals("1")) {
            GlobleVariables.FIRST_TIME = "";
            gridviewdata=new ArrayList<>();
            fetchdata();
        }
    }

    /**
     * Used to initialize variable
     */
    public void initialize_var() {
        // Both session objects are created together here, so fetchdata's null check on
        // ced_sessionManagement also covers cedSessionManagement_login.
        cedSessionManagement_login = new Ced_SessionManagement_login(getContext());
        dataforproductlist = new JSONObject();
        ced_sessionManagement = new Ced_SessionManagement(getContext());
    }


    /**
     * Each "call_api" broadcast discards the loaded rows and reloads. fetchdata turns the 0 into
     * page 1, so the reply builds a new adapter.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            current = 0;
            gridviewdata = new ArrayList<>();
            fetchdata();
            isfromBroadcast = true;
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.e("REpo", "setUserVisibleHint" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // When this tab becomes visible and a filter targets its index, the filter goes into the
        // request body, so the next scroll page or fetch posts it. Other tabs leave their bodies
        // as they were.
        if (isVisibleToUser) {

            if (GlobleVariables.id.equals("0")) {

                Log.w("REpo", "GlobleVariables.multi_filter= " + GlobleVariables.multi_filter);
                Log.w("REpo", "GlobleVariables.id= " + GlobleVariables.id);
            }
            try {
                if (GlobleVariables.id.equals(index)) {

                    Log.w("REpo", GlobleVariables.multi_filter);
                    Log.w("REpo", GlobleVariables.id);

                    dataforproductlist.put("multi_filter", GlobleVariables.multi_filter);
                    dataforproductlist.put("id", GlobleVariables.id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the request data for the current page and fetches the products
     */
    public void fetchdata() {

        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        if (dataforproductlist == null) {
            dataforproductlist = new JSONObject();
        }

        // current rises only after onCreateView has set gridView. From the 0 set by onResume or
        // the broadcast this gives page 1, and the product callback then builds a new adapter.
        if (gridView != null)
            current += 1;


        try {
            dataforproductlist.put("theme", theme);
            dataforproductlist.put("page", current);


            if (ced_sessionManagement != null) {
                if (cedSessionManagement_login.getStoreId() != null)
                    dataforproductlist.put("store_id", cedSessionManagement_login.getStoreId());

                // customer_id and hashkey are added only while the session is logged in.
                if (cedSessionManagement_login.isLoggedIn()) {
                    dataforproductlist.put("customer_id", cedSessionManagement_login.getCustomerid());
                    dataforproductlist.put("hashkey", cedSessionManagement_login.getHahkey());
                }
            }

            Log.i("REpo", "frag title_id..............= " + index);
            Log.i("REpo", "frag title..............= " + title);

            // Index "71" gets a tap-to-load panel instead of an immediate request: the panel shows
            // a fixed label, the grid is hidden, and nothing is sent until the panel is tapped.
            if (index.equals("71")) {
                sub_cat.setVisibility(View.VISIBLE);
                sub_section_label.setText("NIKE");
                gridView.setVisibility(View.GONE);
                filter.setVisibility(View.VISIBLE);

                sub_cat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap hides the panel and sends the current page with id "71". When a
                        // global filter targets this tab, its id and multi_filter replace that id.
                        // The grid reappears only if the reply holds products.
                        try {
                            sub_cat.setVisibility(View.GONE);
                            gridView.setVisibility(View.GONE);
                            dataforproductlist.put("id", "71");
                            if (GlobleVariables.id.equals(index)) {

                                dataforproductlist.put("multi_filter", GlobleVariables.multi_filter);
                                dataforproductlist.put("id", GlobleVariables.id);

                            }
                            sendRequest(dataforproductlist, current);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {

                if (sub_cat != null)
                    sub_cat.setVisibility(View.GONE);

                // The grid stays hidden until a reply with products shows it again, so an empty or
                // null reply leaves it hidden.
                gridView.setVisibility(View.GONE);

                // A pending filter for this tab overrides its own id. Otherwise the index is the
                // id: index "12" posts id "12" with page 1 on the first fetch.
                if (GlobleVariables.id.equals(index)) {

                    dataforproductlist.put("multi_filter", GlobleVariables.multi_filter);
                    dataforproductlist.put("id", GlobleVariables.id);

                } else {

                    dataforproductlist.put("id", index);
                }

                sendRequest(dataforproductlist, current);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
