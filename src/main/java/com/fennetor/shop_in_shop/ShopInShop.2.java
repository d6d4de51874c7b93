package com.fennetor.shop_in_shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.new_category.adapter.CategoryListAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.new_category.model.SearchModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.SuggestedItemsAdapter;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.filter_model.SortModel;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopInShop extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener {

    private String categoryID = "";
    private String categoryListURL = "";
    private String categoryListWithoutAttribute = "";
    // Current page
    private int current = 1;
    // find type of array list
    private Type type = new TypeToken<ArrayList<CategoryProductListModel.Product>>() {
    }.getType();
    // declare GSON
    private Gson converter = new Gson();
    // Product List
    private ArrayList<CategoryProductListModel.Product> categoryProductList;
    // Product List Scroll
    private ArrayList<CategoryProductListModel.Product> categoryProductListScroll;

    private JSONObject categoryListJson;
    private JSONObject attributeJson;
    AppCompatTextView noProductFoundTV;
    private Activity mActivity;
    private Ced_SessionManagement_login cedSessionManagement_login;
    private Toolbar toolbar;
    Ced_SessionManagement management;
    Ced_FunctionalityList cedFunctionalityList;
    CategoryListAdapter categoryListAdapter;
    RecyclerView categoryRV;
    private LinearLayout llFilterView, llSearch;
    private boolean isFilterApply;
    private View viewFilterApplied;
    String Jstring;
    RelativeLayout suggRL;
    LinearLayout search_section;
    ImageView search_icon, searchIV, cancel;
    AutoCompleteTextView MageNative_search;
    SuggestedItemsAdapter adapter;
    JSONObject searchdata = new JSONObject();
    JSONObject jsonObject = null;
    String product_name, AUTO_COMPLETE_SEARCH = "";
    boolean autocomplete = true;
    private List<SearchModel> searchModelList = new ArrayList<>();
    RecyclerView sugg_recycler;
    RelativeLayout clickOnBackRL;
    private boolean isFilterPopUpOpen = false;
    ArrayList<FilterNewModel.Filter> filterArrayList;
    Type filterData = new TypeToken<ArrayList<FilterNewModel.Filter>>() {
    }.getType();
    DotProgressBar mProgressBarFilter;
    boolean isLevalOneSelcted = false;
    boolean noProducts = false;
    private String category_id = "";
    private String selectedCategoryId = "";
    private String selectedImageURL = "";
    private View filterView;
    private ArrayList<SortModel> sortArrayList = new ArrayList<>();
    private Type sortData = new TypeToken<ArrayList<SortModel>>() {
    }.getType();
    private String sortType = "1";
    RecyclerView shoesTypeRV, subCategoryRV;
    boolean request = true;



    private void setOnSearchViewMethods() {

        search_icon.setOnClickListener(v -> {
            // Blank or whitespace-only text does not open a search, but setToDefault still runs
            // either way.
            if (!MageNative_search.getText().toString().trim().equals("")) {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
                intent.putExtra("ID", MageNative_search.getText().toString());
                intent.putExtra("from", "search");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
            setToDefault();

        });
        //on search action perform search
        MageNative_search.setOnEditorActionListener((f, i, k) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (!MageNative_search.getText().toString().trim().equals("")) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    Intent intent1 = new Intent(getApplicationContext(), Ced_Searchview.class);
                    intent1.putExtra("ID", MageNative_search.getText().toString());
                    intent1.putExtra("from", "search");
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
                setToDefault();
                return true;
            }
            return false;
        });

        clickOnBackRL.setOnClickListener(view1 -> setToDefault());

        cancel.setOnClickListener(v -> {

            // The first tap on cancel clears the text and hides the suggestions. A tap with the
            // text already empty resets the whole search state.
            if (MageNative_search.getText().toString().equals("")) {
                setToDefault();
            } else {
                sugg_recycler.setVisibility(View.GONE);
                MageNative_search.setText("");
            }

        });

        MageNative_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                suggRL.setVisibility(View.VISIBLE);
                Log.i("currentLenght:", charSequence.length() + "");
                // Emptying the text re-arms request, so a reply that never came back cannot block
                // new suggestions forever.
                if (charSequence.length() == 0) {
                    searchModelList.clear();
                    sugg_recycler.setVisibility(View.GONE);
                    request = true;
                }
                // Autocomplete starts at three characters and allows only one request in flight at
                // a time. The request flag is cleared here and set again when the response arrives
                // or the text is emptied. If the server reports the status as not "enabled",
                // autocomplete stays off until a later response sets it again.
                if (charSequence.length() >= 3 && autocomplete) {
                    if (request) {
                        request = false;
                        try {
                            searchdata.put("page", "1");
                            searchdata.put("q", charSequence.toString());
                            searchdata.put("autosearch", "yes");

                            // The remove before the put is redundant, because put already replaces
                            // the key. Keeping sort_type in sync with sortType means the
                            // suggestion results follow the current sort.
                            searchdata.remove("sort_type");
                            searchdata.put("sort_type", sortType);

                            searchdata.put("app_version", "4.8.0");
                            searchdata.put("request_platform", "android");
                            searchdata.put("store_id", cedSessionManagement_login.getStoreId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (mProgressBarFilter != null) {
                            mProgressBarFilter.setVisibility(View.VISIBLE);
                        }

                        Ced_AsyncResponse asyncResponse = output -> {

                            // mProgressBarFilter is null-checked before the request but not here,
                            // so a null bar throws inside the callback.
                            mProgressBarFilter.setVisibility(View.GONE);
                            Jstring = output.toString();
                            request = true;
                            if (cedFunctionalityList.getExtensionAddon()) {
                                try {
                                    jsonObject = new JSONObject(Jstring);
                                    // This uses optJSONObject, so a reply without a "data" object
                                    // throws a NullPointerException, which the JSONException
                                    // handler does not catch.
                                    boolean status = jsonObject.optJSONObject("data").optString("status").equals("enabled");
                                    if (!status) {
                                        autocomplete = false;
                                    } else {
                                        autocomplete = true;
                                        MyApplicationClass.callAnalyticsForSearchResult(charSequence.toString());
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                        if (jsonObject1 != null) {
                                            hideBottomBar();
                                            JSONArray jsonArray = jsonObject1.getJSONArray("suggestion");
                                            searchModelList.clear();
                                            if (jsonArray.length() > 0) {
                                                for (int k = 0; k < jsonArray.length(); k++) {
                                                    SearchModel sr = new SearchModel();
                                                    JSONObject jsonObject2 = jsonArray.getJSONObject(k);
                                                    sr.product_id = jsonObject2.optLong("product_id");
                                                    sr.product_name = jsonObject2.optString("product_name");
                                                    sr.product_image = jsonObject2.optString("product_image");
                                                    searchModelList.add(sr);
                                                }
                                            }
                                            addautocomplete();
                                        } else if (jsonObject.getJSONObject("data").getString("status").equals("empty")) {
                                            showBottomBar();
                                        }
                                    }

                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                } catch (JSONException e) {
                                    // Any JSON parse error sends the user to Ced_MainActivity in a
                                    // new task, replacing this screen.
                                    e.printStackTrace();
                                    Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                }
                            } else {
                                Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            }
                            // Constants.intent is broadcast again here after every path above has
                            // already sent it, so receivers get it twice per response.
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                        };

                        String finalURl = searchdata.toString();
                        new Ced_ClientRequestResponseRest(asyncResponse,
                                ShopInShop.this,
                                "POST", finalURl, "Noloader").execute(AUTO_COMPLETE_SEARCH);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        llFilterView.setOnClickListener(view -> {

            filterPopUpClose();
            search_section.setVisibility(View.GONE);
            filterExpandIV.setVisibility(View.INVISIBLE);
            filterExpandNew.setVisibility(View.GONE);
            llFilterView.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            suggRL.setVisibility(View.VISIBLE);
            filterNewIV.setVisibility(View.GONE);
            // The applied-filter marker is only ever shown here, never hidden, so it stays visible
            // while isFilterApply is true.
            if (isFilterApply) {
                viewFilterApplied.setVisibility(View.VISIBLE);
            }
            searchIV.setVisibility(View.INVISIBLE);
            toolimage.setVisibility(View.VISIBLE);

        });


    }

    //Hide Filter Bar
    private void filterPopUpClose() {
        isFilterPopUpOpen = false;
        suggRL.setVisibility(View.GONE);
        llFilterView.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.GONE);
        if (isFilterApply) {
            viewFilterApplied.setVisibility(View.VISIBLE);
        }
        filterExpandNew.setVisibility(View.GONE);
    }

    public void addautocomplete() {
        Log.e("text_tag", "IS == " + searchModelList.size());
        // When the list is empty, suggRL is left as it was; only the list and the filter expander
        // are hidden.
        if (searchModelList.size() > 0) {
            suggRL.setVisibility(View.VISIBLE);
            sugg_recycler.setVisibility(View.VISIBLE);
            filterExpandNew.setVisibility(View.VISIBLE);
            filterExpandIVHide.setVisibility(View.INVISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            sugg_recycler.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);

        }
    }

    private void initAttributeAPI() {/// Attribute Api Init
        attributeJson = new JSONObject();
        try {
            attributeJson.put("id", categoryID);/// Put Category Id
            if (management != null) {/// Put Store id if not null
                if (cedSessionManagement_login.getStoreId() != null) {/// Put Store id if not null
                    attributeJson.put("store_id", cedSessionManagement_login.getStoreId());
                }
            }
        } catch (JSONException e) {/// Catch Json Exception
            e.printStackTrace();
        }
        // attributeJson is filled before the call, and store_id is added only when management is
        // non-null and a store id exists.
        callNewCategoryAPI();
    }

    // Init Api
    private void intiCategoryAPI(String multiFilter) {/// Category Api Init

        if (mProgressBarFilter != null && mProgressBarFilter.getVisibility() == View.GONE) {
            mProgressBarFilter.setVisibility(View.VISIBLE);
        }

        categoryListJson = new JSONObject();
        try {
            // An empty filter object "{}" is sent as an empty string rather than as the literal
            // "{}".
            if (multiFilter.equals("{}")) {
                categoryListJson.put("multi_filter", "");
            } else {
                categoryListJson.put("multi_filter", multiFilter);
            }
            // A selected subcategory id takes priority. Otherwise the base category_id is sent and
            // also repeated as required_cat_image, which asks for the banner image.
            if (Util.notNullEmpty(selectedCategoryId)) {
                categoryListJson.put("id", selectedCategoryId);
            } else {
                categoryListJson.put("id", category_id);
                categoryListJson.put("required_cat_image", category_id);
            }
            categoryListJson.put("page", current);/// Put page number
            if (management != null) {/// Put Store id if not null
                if (cedSessionManagement_login.getStoreId() != null) {/// Put Store id if not null
                    categoryListJson.put("store_id", cedSessionManagement_login.getStoreId());
                }
                if (cedSessionManagement_login.isLoggedIn()) {/// Put customer data if logged in
                    categoryListJson.put("customer_id", cedSessionManagement_login.getCustomerid());
                    categoryListJson.put("hashkey", cedSessionManagement_login.getHahkey());
                }
            }
            categoryListJson.remove("sort_type");
            categoryListJson.put("sort_type", sortType);

            categoryListJson.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
            categoryListJson.put("app_version", "4.8.0");
            categoryListJson.put("request_platform", "android");

            // Analytics are sent only for a non-empty id, so an empty category_id sends no
            // view-item-list event.
            if (categoryListJson.has("id") && !categoryListJson.getString("id").equals("")) {
                MyApplicationClass.callAnalyticsForViewItemList(categoryListJson.getString("id"));
            }
        } catch (JSONException e) {/// Catch Json Exception
            e.printStackTrace();
        }
        callCategoryListAPI(categoryListJson, current, multiFilter);///Category List Api Call
    }

    private void callCategoryListAPI(JSONObject categoryListJson, int current, String filterDataParam) {/// Category List Api Call
        // The response shape depends on this.current: page 1 is a JSON array whose first element
        // holds the products and whose second holds filter and sort data, while later pages are a
        // single object. The URL chosen at the end of this method follows the same split, so the
        // parsing and the URL must change together.
        Ced_ClientRequestResponseRest rest_categoryListAPI = new Ced_ClientRequestResponseRest(output -> {/// Category List Api Response
            if (mProgressBarFilter != null) {/// Hide Progress Bar
                mProgressBarFilter.setVisibility(View.GONE);/// Hide Progress Bar
            }
            if (output != null) {/// Response not null
                // A reply that contains the text "NO_PRODUCTS" anywhere, or that is exactly "{}",
                // is treated as having no products. This is a substring test on the raw output,
                // not a parsed field.
                if (!output.toString().contains("NO_PRODUCTS") && !output.toString().equals("{}")) {/// Products found
                    // Category level rows are rebuilt only while no filter is applied, so
                    // filtering keeps the current rows.
                    if (!isFilterApply) {
                        setCategoryLevelArrays(output, filterDataParam);
                    }
                    categoryRV.setVisibility(View.VISIBLE); /// Show Product List
                    noProductFoundTV.setVisibility(View.GONE); /// Hide No Product
                    filterView.setVisibility(View.VISIBLE); /// Show Filter View
                    JSONArray productArray = null;
                    String closetIconText = "";
                    // This reads the field this.current, not the parameter current, which shadows
                    // it. Both hold the same value only when the field has not changed between the
                    // call and the response.
                    if (this.current == 1) {
                        categoryProductList = new ArrayList<>();
                        JSONArray mainArray = new JSONArray(output.toString());
                        JSONObject jsonObject = mainArray.getJSONObject(0);
                        JSONArray filterJSON = mainArray.optJSONArray(1);
                        productArray = jsonObject.getJSONObject("data").getJSONArray("products");
                        closetIconText = jsonObject.getJSONObject("data").optString("fennetor_closet_icon_text_show", "0");
                        // Filter and sort lists are built only while filterArrayList is empty, so
                        // they come from the first page 1 response and stay fixed after that.
                        // filterArrayList must be non-null before the first response arrives.
                        if (filterArrayList.size() == 0) {
                            filterArrayList = new ArrayList<>();
                            JSONObject filterObject = filterJSON.getJSONObject(0);
                            filterArrayList = converter.fromJson(filterObject.optJSONArray("filter").toString(), filterData);
                            sortArrayList = converter.fromJson(filterObject.optJSONArray("sort_type").toString(), sortData);
                            if (filterObject.has("required_cat_image") && !filterObject.optString("required_cat_image").equals("")) {
                                selectedImageURL = filterObject.optString("required_cat_image");
                                loadBannerImage();
                            }
                            setSortData();
                        }
                    } else {
                        productArray = new JSONObject(output.toString()).getJSONObject("data").getJSONArray("products");
                    }

                    // Later pages are appended through updateArrayList. Only page 1 builds a new
                    // adapter, so an append needs an adapter that an earlier page 1 response has
                    // already created.
                    if (this.current > 1) {/// Scroll Current Greater then 1
                        categoryProductListScroll = new ArrayList<>();
                        categoryProductListScroll = converter.fromJson(productArray.toString(), type);
                        categoryListAdapter.updateArrayList(categoryProductListScroll);
                    } else {/// First page
                        categoryProductList = new ArrayList<>();
                        categoryProductList = converter.fromJson(productArray.toString(), type);
                        categoryListAdapter = new CategoryListAdapter(mActivity, mActivity, categoryProductList, true, closetIconText, cedSessionManagement_login.getStoreLocale());/// Set Adapter
                        categoryListAdapter.SetOnItemClickListener(new CategoryListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (categoryListAdapter.getProduct(position) != null) {
                                    Intent intent = new Intent(ShopInShop.this, Ced_ProductView.class);
                                    intent.putExtra("ProductId", categoryListAdapter.getProduct(position).getId());/// Put Product Id
                                    intent.putExtra("fly_type", "PDP");
                                    startActivityForResult(intent, 0);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                }/// Redirect To PDP by id
                            }
                        });
                        categoryRV.setAdapter(categoryListAdapter);/// Set Adapter
                    }
                } else if (output.toString().equals("{}")) {
                    noProductFoundTV.setVisibility(View.VISIBLE); /// Show No Product
                    filterView.setVisibility(View.GONE); /// Hide Filter View
                } else if (categoryProductList == null || !output.toString().contains("products") || categoryProductList.size() <= 0) {/// No products to keep showing
                    if (isLevalOneSelcted || output.toString().contains("products")) {
                        // If categoryProductList is null here and the outer test passed only
                        // because "products" is missing, this dereference throws.
                        if (categoryProductList.size() == 0) {
                            categoryRV.setVisibility(View.GONE); /// Hide Product List
                            noProductFoundTV.setVisibility(View.VISIBLE); /// Show No Product
                            filterView.setVisibility(View.VISIBLE); /// Show Filter View
                        }
                    } else if (categoryProductList != null && categoryProductList.size() == 0) {/// Check If Category Product Array Not Null and its size 0
                        categoryRV.setVisibility(View.GONE); /// Hide Product List
                        noProducts = true;/// Set If No Product Exixt
                        noProductFoundTV.setVisibility(View.VISIBLE); /// Show No Product
                        filterView.setVisibility(View.VISIBLE); /// Show Filter View
                    } else if (this.current == 1 && output.toString().contains("NO_PRODUCTS")) {/// First page without products
                        noProducts = true;/// Set If No Product Exixt
                        noProductFoundTV.setVisibility(View.VISIBLE); /// Show No Product
                        filterView.setVisibility(View.VISIBLE); /// Show Filter View
                        subCategoryRV.setVisibility(View.GONE);/// hide Category View
                        shoesTypeRV.setVisibility(View.GONE);/// hide shoes View
                        toolbar.setVisibility(View.GONE);/// Hide Main ToolBar
                    }
                }
            } else {/// Response is null
                if (mProgressBarFilter != null) {
                    mProgressBarFilter.setVisibility(View.GONE);
                }
                categoryRV.setVisibility(View.GONE); /// Hide Product List
                noProductFoundTV.setVisibility(View.VISIBLE); /// Show No Product
                filterView.setVisibility(View.VISIBLE); /// Show Filter View
            }
            // Hide Progressbar
            if (mProgressBarFilter != null) {
                mProgressBarFilter.setVisibility(View.GONE);
            }
        }, this, "POST", categoryListJson.toString()
                , this.current > 1 ? 0 : 6);/// Category List Api Call
        // A value of current below 1 sends no request at all.
        if (this.current == 1) {
            rest_categoryListAPI.execute(categoryListURL);/// Category List Api Call
        } else if (this.current > 1) {
            rest_categoryListAPI.execute(categoryListWithoutAttribute);/// Category List Api Call
        }
    }

}
