/*
 * Shows one category's product list and a search box with autocomplete suggestions on top of
 * Ced_NavigationActivity. Loading runs in a chain: initAttributeAPI calls callNewCategoryAPI,
 * which picks the filter string; intiCategoryAPI builds the request JSON; callCategoryListAPI
 * POSTs it; ParseData fills the list or shows the empty state. Page number, filter state, product
 * lists and URLs are fields shared by these steps, so `current` and the URLs must be set before
 * the chain starts. Separately, a TextWatcher on the search box POSTs the typed text and fills
 * searchModelList. addautocomplete then shows or hides the suggestion panel.
 */
package com.fennetor.new_category;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.new_category.adapter.CategoryListAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.new_category.model.SearchModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.SuggestedItemsAdapter;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.HomeBannerModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCategoryActivity extends Ced_NavigationActivity implements ViewTreeObserver.OnScrollChangedListener, Animation.AnimationListener {

	/**
	 * Product list from the first page. It is null until a first page parses, which ParseData
	 * checks in its NO_PRODUCTS branch.
	 */
	private ArrayList<CategoryProductListModel.Product> categoryProductList;
    /**
     * Holds only the products of the most recent page after the first. It is rebuilt on each such
     * page before being passed to the adapter.
     */
    private ArrayList<CategoryProductListModel.Product> categoryProductListScroll;
    /**
     * While true, ParseData keeps the current filterArrayList instead of replacing it from the
     * response. Closing the filter panel also shows txtNotIcon.
     */
    private boolean isFilterApply ;
    Ced_SessionManagement management;
    private Ced_SessionManagement_login cedSessionManagement_login;
    String product_name;
    String Jstring;
    JSONObject jsonObject;
    /**
     * Endpoint the autocomplete POST is executed against; it is empty as initialised here.
     */
    String AUTO_COMPLETE_SEARCH="";
    /**
     * One request body reused for every autocomplete call; each put overwrites the previous keys
     * rather than adding new ones.
     */
    JSONObject searchdata = new JSONObject();
    /**
     * Set to true when a page answers NO_PRODUCTS and back to false when a page returns products.
     */
    boolean noProducts = false;

    /**
     * Gson target type for parsing the "filter" array of the first page into filterArrayList.
     */
    Type filterData = new TypeToken<ArrayList<FilterNewModel.Filter>>() {
    }.getType();
    ArrayList<FilterNewModel.Filter> filterArrayList;
    ArrayList<HomeBannerModel.TagModel> tagModelArrayList;
    private final List<SearchModel> searchModelList = new ArrayList<>();
    
    private JSONObject filterJson = new JSONObject();
    AutoCompleteTextView MageNative_search;
    /**
     * request allows one autocomplete call per typing session: it is cleared when a call is sent
     * and set again only when the box becomes empty. autocomplete turns false for good once a
     * response lacks the "enabled" status.
     */
    boolean request = true,autocomplete = true;

    ImageView search_icon, searchIV;
    ImageView cancel;
    RecyclerView sugg_recycler;
    RecyclerView categoryRV, shoesTypeRV, subCategoryRV;
    RelativeLayout clickOnBackRL;
    RelativeLayout suggRL;
    LinearLayout search_section;
    ProgressBar mProgressBarFilter;

    private void setOnSearchViewMethods() {

        // The search only starts when the trimmed text is not blank. setToDefault runs on every
        // tap, even with an empty box.
        search_icon.setOnClickListener(v -> {if (!MageNative_search.getText().toString().trim().equals("")) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
            intent.putExtra("ID", MageNative_search.getText().toString());
            intent.putExtra("Category_ID", categoryID);
            intent.putExtra("from", "search");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out); }
            setToDefault();
        });

        // Only the IME search action is consumed; it returns true even when the box is blank, so
        // the keyboard action is swallowed without starting a search.
        MageNative_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!MageNative_search.getText().toString().trim().equals("")) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
                    intent.putExtra("ID", MageNative_search.getText().toString());
                    intent.putExtra("Category_ID", categoryID);
                    intent.putExtra("from", "search");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    setToDefault();
                }
                return true;
            }
            return false;
        });
        clickOnBackRL.setOnClickListener(v -> setToDefault());

        // With text present, clearing it fires onTextChanged with length 0. That empties
        // searchModelList and re-arms request, so the next typing can query again. A second tap on
        // the now-empty box calls setToDefault.
        cancel.setOnClickListener(v -> {
            if (MageNative_search.getText().toString().equals(""))
                setToDefault();
            else {
                sugg_recycler.setVisibility(View.GONE);
                MageNative_search.setText("");
            }
        });
        MageNative_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The suggestion container is made visible on every keystroke; addautocomplete
                // hides it again when there is nothing to show.
                suggRL.setVisibility(View.VISIBLE);
                Log.d("TAG", "s lenght :" + s.length());

                // Emptying the box resets the suggestions and re-enables sending, which is the
                // only place request becomes true again.
                if (s.length() == 0 || s.equals("")) {
                    searchModelList.clear();
                    addautocomplete();
                    request = true;
                }
                // Queries start at three characters. Example: typing "s", "sh" sends nothing;
                // "sho" sends q="sho" and clears request. "shoe" then sends nothing until the box
                // is emptied.
                if (!s.equals("") && s.length() >= 3) {
                    if (autocomplete && request) {
                        request = false;
                        try {
                            // The page is fixed at "1" and "autosearch" at "yes", so the endpoint
                            // returns one page of suggestions for the typed text.
                            searchdata.put("page","1");
                            searchdata.put("q", s.toString());
                            searchdata.put("autosearch", "yes");
                            searchdata.put("app_version", "4.8.0");
                            searchdata.put("request_platform", "android");
                            searchdata.put("store_id", cedSessionManagement_login.getStoreId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(mProgressBarFilter != null) {
                            mProgressBarFilter.setVisibility(View.VISIBLE);
                        }
                        // The "Noloader" argument is passed with the POST body; the progress bar
                        // shown above is hidden again at the start of the callback.
                        new Ced_ClientRequestResponseRest(o -> {
                            mProgressBarFilter.setVisibility(View.GONE);
                            Jstring = o.toString();
                            // When Ced_FunctionalityList reports no extension addon, the response
                            // is not parsed and the user is sent to Ced_NoModule with a fresh
                            // task.
                            if(Ced_FunctionalityList.getExtensionAddon()) {
                                try {
                                    jsonObject = new JSONObject(Jstring);
                                    // Only a data.status of "enabled" fills suggestions. Any other
                                    // status disables autocomplete for the rest of this activity's
                                    // life.
                                    if (jsonObject.optJSONObject("data").optString("status").equals("enabled")) {
                                        autocomplete = true;
                                        JSONObject response = jsonObject.getJSONObject("data");
                                        MyApplicationClass.callAnalyticsForSearchResult(s.toString());

                                        if (response != null) {
                                            hideBottomBar();
                                            // The previous suggestions are cleared before the new
                                            // array is copied in, so results never mix across
                                            // queries.
                                            JSONArray suggestion = response.getJSONArray("suggestion");
                                            searchModelList.clear();
                                            if (suggestion.length() > 0) {
                                                for (int i = 0; i < suggestion.length(); i++) {
                                                    SearchModel model = new SearchModel();
                                                    JSONObject suggestp = suggestion.getJSONObject(i);
                                                    // optLong and optString fall back to 0 and "" when a
                                                    // suggestion object lacks a key, so partial entries
                                                    // are still listed.
                                                    model.product_id = suggestp.optLong("product_id");
                                                    model.product_name = suggestp.optString("product_name");
                                                    model.product_image = suggestp.optString("product_image");
                                                    searchModelList.add(model);
                                                }
                                            }
                                            addautocomplete();
                                        } else if (jsonObject.getJSONObject("data").getString("status").equals("empty")) {
                                            showBottomBar();
                                        }

                                    } else {
                                        autocomplete = false;
                                    }
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A response that is not the expected JSON restarts the app at
                                    // Ced_MainActivity with a cleared task.
                                    Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                }
                            }
                            else{
                                Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            }

                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            }, NewCategoryActivity.this,"POST",searchdata.toString(),"Noloader")
                                .execute(AUTO_COMPLETE_SEARCH);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Taps on ll_filter_view are only logged; they do not close or change the filter panel.
        ll_filter_view.setOnClickListener(v -> Log.d("tag","click this"));
        // Closes the filter panel and restores the toolbar icons; filterPopUpClose runs first,
        // then the search and filter views are set individually.
        llFilterView.setOnClickListener(v -> {
            filterPopUpClose();
            search_section.setVisibility(View.GONE);
            filterExpandIV.setVisibility(View.INVISIBLE);
            filterExpandNew.setVisibility(View.GONE);
            txtFilterApply.setVisibility(View.GONE);
            llFilterView.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            suggRL.setVisibility(View.VISIBLE);
            filterNewIV.setVisibility(View.VISIBLE);
            searchIV.setVisibility(View.VISIBLE);
            toolimage.setVisibility(View.VISIBLE);
            if(isFilterApply){
                txtNotIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Resets isFilterPopUpOpen and hides every filter and search panel while keeping the filter
     * icon visible. The applied-filter marker reappears only when isFilterApply is set.
     */
    private void filterPopUpClose() {
        isFilterPopUpOpen = false;
        suggRL.setVisibility(View.GONE);
        llFilterView.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        search_section.setVisibility(View.GONE);
        filterExpandIV.setVisibility(View.GONE);
        filterNewIV.setVisibility(View.VISIBLE);
        if(isFilterApply){
            txtNotIcon.setVisibility(View.VISIBLE);
        }
        filterExpandNew.setVisibility(View.GONE);
        txtFilterApply.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the suggestion area depending on whether searchModelList has entries, and
     * refreshes the adapter only when it does. It is called after the list is cleared or refilled.
     */
    public void addautocomplete() {

        if (searchModelList.size() > 0) {
            suggRL.setVisibility(View.VISIBLE);
            sugg_recycler.setVisibility(View.VISIBLE);
            filterExpandNew.setVisibility(View.GONE);
            filterExpandIVHide.setVisibility(View.GONE);
            txtFilterApply.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();

        } else {
            suggRL.setVisibility(View.GONE);
            sugg_recycler.setVisibility(View.GONE);
            filterExpandNew.setVisibility(View.GONE);
            txtFilterApply.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for the suggestion RecyclerView; addautocomplete notifies it after searchModelList
     * changes.
     */
    private SuggestedItemsAdapter adapter;
    /**
     * URL used for pages after the first; callCategoryListAPI uses categoryListURL only when
     * current is 1.
     */
    private String categoryListWithoutAttribute;
    private JSONObject attributeJson;
    private CollapsingToolbarLayout collapsingToolbar;
    private CoordinatorLayout coordinator_layout;
    private LinearLayout llFilterView;
    private LinearLayout llSearch;
    private LinearLayout ll_filter_view;
    private Toolbar toolbar;

    /**
     * Builds attributeJson with the category id, adding store_id only when management is set and a
     * store id exists. It then starts the category request chain.
     */
    final void initAttributeAPI() {
        attributeJson = new JSONObject();
        try {
            attributeJson.put("id", categoryID);
            if (management != null && cedSessionManagement_login.getStoreId() != null) {
                attributeJson.put("store_id", cedSessionManagement_login.getStoreId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callNewCategoryAPI();
    }

    private void callNewCategoryAPI() {
        // When a tag_filter extra is present, each tag's id and value become a key/value pair. A
        // repeated tag id keeps the last value. The whole object is stored as a string under "tag"
        // in filterJson.
        if( getIntent().hasExtra("tag_filter") && getIntent().getStringExtra("tag_filter") != null && !getIntent().getStringExtra("tag_filter").isEmpty()){
            tagModelArrayList = (ArrayList<HomeBannerModel.TagModel>) getIntent().getSerializableExtra("tag_filter");
            JSONObject tagJsonObject = new JSONObject();
            for(int i = 0; i < tagModelArrayList.size(); i++){
                try {
                    tagJsonObject.put(tagModelArrayList.get(i).getTagId(),tagModelArrayList.get(i).getTagValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                filterJson.put("tag",tagJsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A non-empty filterString takes precedence over filterJson. Example: no tags and no
        // filterString gives filterJson "{}", which intiCategoryAPI turns into an empty
        // multi_filter.
        if(this.filterString != null && !this.filterString.equals("")) {
            intiCategoryAPI(this.filterString);
        }else{
            intiCategoryAPI(filterJson.toString());
        }

    }

    /**
     * Shows the progress bar only if it is currently GONE, then rebuilds categoryListJson from
     * scratch for page `current`.
     */
    private void intiCategoryAPI(String filter) {
        if(mProgressBarFilter != null && mProgressBarFilter.getVisibility() == View.GONE) {
            mProgressBarFilter.setVisibility(View.VISIBLE);
        }
        categoryListJson = new JSONObject();
        try {
            // An empty filter object "{}" is sent as an empty string; any other filter string is
            // sent unchanged as multi_filter.
            if(filter.equals("{}")) {
                categoryListJson.put("multi_filter", "");
            }else{
                categoryListJson.put("multi_filter", filter);
            }
            categoryListJson.put("id", categoryID);
            categoryListJson.put("page", current);


            if (management != null) {
                if (cedSessionManagement_login.getStoreId() != null) {
                    categoryListJson.put("store_id", cedSessionManagement_login.getStoreId());
                }
                // Customer id and hashkey are only added for a logged-in session, so guest
                // requests carry no customer fields.
                if (cedSessionManagement_login.isLoggedIn()) {
                    categoryListJson.put("customer_id", cedSessionManagement_login.getCustomerid());
                    categoryListJson.put("hashkey", cedSessionManagement_login.getHahkey());
                }
            }
            categoryListJson.put("country_id", ViewUtils.getCurrentCountryData(this).getCountryCode());
            categoryListJson.put("app_version", "4.8.0");
            categoryListJson.put("request_platform", "android");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callCategoryListAPI(categoryListJson, current,filter);
    }

    /**
     * Clicks are disabled for the whole request and re-enabled in the callback whether or not a
     * response arrived. The loader argument is 0 for later pages and 6 for the first.
     */
    private void callCategoryListAPI(JSONObject searchInputJson, int currentPage, String filter) {
        ViewUtils.disableClick(this);
        isSubCategoryCall = false;
        Ced_ClientRequestResponseRest rest;
        rest = new Ced_ClientRequestResponseRest(o -> 	{
			// A null response hides the product list and progress bar without changing the page or
			// the product lists.
			if (o != null) {
				ParseData(o,filter);
			} else {
				categoryRV.setVisibility(View.GONE);
				if(mProgressBarFilter != null) {
					mProgressBarFilter.setVisibility(View.GONE);
				}
			}
			ViewUtils.enableClick(NewCategoryActivity.this);
        }, NewCategoryActivity.this, "POST", searchInputJson.toString(), current > 1 ? 0 : 6);
        // The first page goes to the URL with attributes, later pages to the one without
        if (current == 1) {
            rest.execute(categoryListURL);

        } else if (current > 1) {
            rest.execute(categoryListWithoutAttribute);
        }

    }

    /**
     * The first-page response is a JSON array: element 0 holds data.products, element 1 holds an
     * array whose first object carries "filter" and "required_cat_image". Later pages are a single
     * object with data.products. Any parse failure ends in the catch, which only hides the
     * progress bar.
     */
    private void ParseData(Object o,String filter) {
        try {
            coordinator_layout.setVisibility(View.VISIBLE);
            JSONArray productArray;
            // A NO_PRODUCTS marker on page 1 with no products loaded yet replaces the whole screen
            // with noProductFoundTV. On a later page it only sets noProducts and leaves the shown
            // list in place.
            if (o.toString().contains("NO_PRODUCTS")) {
                if (categoryProductList == null || !o.toString().contains("products")
                        || categoryProductList.size() <= 0) {
                    if (current == 1 && o.toString().contains("NO_PRODUCTS")) {
                        categoryRV.setVisibility(View.GONE);
                        noProductFoundTV.setVisibility(View.VISIBLE);
                        noProducts = true;
                        subCategoryRV.setVisibility(View.GONE);
                        shoesTypeRV.setVisibility(View.GONE);
                        toolbar.setVisibility(View.GONE);
                        collapsingToolbar.setVisibility(View.GONE);

                    } else if (current > 1 && o.toString().contains("NO_PRODUCTS")) {
                        noProducts = true;
                    } else {
                        categoryRV.setVisibility(View.VISIBLE);
                    }
                }
                // The banner is reloaded on every NO_PRODUCTS response, whatever page it came
                // from.
                loadBannerImage();
            } else {
                categoryRV.setVisibility(View.VISIBLE);
                noProductFoundTV.setVisibility(View.GONE);
                noProducts = false;
                if (current == 1) {
                    categoryProductList = new ArrayList<>();
                    // setCategoryLevelArrays gets the raw first-page response and the filter
                    // string before the products are extracted.
                    setCategoryLevelArrays(o,filter);
                    final JSONArray productListDisplayArray = new JSONArray(o.toString());
                    final JSONObject productListDisplayJson = productListDisplayArray.getJSONObject(0);
                    JSONArray productFilterArray = productListDisplayArray.optJSONArray(1);

                    JSONObject productJsonObject = productListDisplayJson.getJSONObject("data");
                    productArray = productJsonObject.getJSONArray("products");
                    JSONObject filterDataJSON = productFilterArray.getJSONObject(0);
                    // With a filter applied, the filter list from the response is ignored, so the
                    // user's current filter options stay as they are.
                    if(!isFilterApply) {
                        filterArrayList.clear();
                        filterArrayList = converter.fromJson(filterDataJSON.optJSONArray("filter").toString(), filterData);
                    }



                    // The banner URL is replaced and reloaded only when the response names a
                    // non-empty required_cat_image.
                    if(filterDataJSON.has("required_cat_image")&& !filterDataJSON.optString("required_cat_image").equals("")){
                        currentSelectedImageUrl = filterDataJSON.optString("required_cat_image");;
                        loadBannerImage();
                    }

                } else {
                    JSONObject productJsonObject = new JSONObject(o.toString()).getJSONObject("data");
                    productArray = productJsonObject.getJSONArray("products");
                }
                // Pages after the first are converted on their own and handed to
                // categoryListAdapter.updateArrayList. Page 1 replaces categoryProductList and
                // scrolls the list back to the top.
                if (current > 1
                        ) {
                    categoryProductListScroll = new ArrayList<>();
                    categoryProductListScroll = converter.fromJson(productArray.toString(), type);
                    categoryListAdapter.updateArrayList(categoryProductListScroll);

                }else {
                        categoryProductList = new ArrayList<>();
                        categoryProductList = converter.fromJson(productArray.toString(), type);
                        categoryRV.setItemViewCacheSize(20);
                        categoryRV.setDrawingCacheEnabled(true);
                        categoryRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        scrollBottomToTop();
                }

                // After either branch, the list smooth-scrolls toward the adapter's current item
                // count.
                categoryRV.getLayoutManager().smoothScrollToPosition(categoryRV, new RecyclerView.State(), categoryRV.getAdapter().getItemCount());

            }
            if(mProgressBarFilter != null) {
                mProgressBarFilter.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(mProgressBarFilter != null) {
                mProgressBarFilter.setVisibility(View.GONE);
            }
        }
    }

	/**
	 * Adapter of the product RecyclerView; later pages reach it through updateArrayList.
	 */
	CategoryListAdapter categoryListAdapter;

	/**
	 * Gson target type for converting a "products" JSON array into Product objects.
	 */
	private final Type type = new TypeToken<ArrayList<CategoryProductListModel.Product>>() {
	}.getType();
	private final Gson converter = new Gson();
	/**
	 * Request body for the category list; rebuilt on every intiCategoryAPI call.
	 */
	private JSONObject categoryListJson;
	/**
	 * URL for the first page; it is empty as initialised here and is used only when current is 1.
	 */
	private String categoryListURL="";
	/**
	 * Page number sent as "page". It also selects the URL, the loader argument and whether
	 * ParseData replaces or extends the list. No request runs while it is 0 or below.
	 */
	int current = 1;

	/**
	 * Sent as "id" in every category and attribute request and as Category_ID to the search
	 * screen.
	 */
	String categoryID = "";
	boolean isSubCategoryCall;
	AppCompatTextView noProductFoundTV;
	/**
	 * Filter string that, when non-empty, replaces filterJson in callNewCategoryAPI.
	 */
	private String filterString;
	private boolean isFilterPopUpOpen;
	/**
	 * Banner URL taken from the first page's required_cat_image before loadBannerImage runs.
	 */
	private String currentSelectedImageUrl;
}
