/*
 * Runs the product search screen. On create it builds the views, loads the locally stored search
 * history and asks a view model for trending keywords, whose result arrives through an observer.
 * Typing more than two characters posts the query to an autocomplete endpoint, and the reply
 * refills searchModelList. addAutocomplete then picks which panel is visible: suggestions, a
 * no-data message, or trending keywords plus history. Submitting a query stores it at the front of
 * the history, which is kept in Pref as a JSON list of strings, and opens the results screen;
 * history entries can be removed through a confirmation dialog.
 */
package com.fennetor.search;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.new_category.model.SearchModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.SuggestedItemsAdapter;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.search.adapter.RecommendedHintItemsAdapter;
import com.fennetor.search.adapter.UserHintItemsAdapter;
import com.fennetor.search.model.BeanTrendingModel;
import com.fennetor.search.model.TrendingReqModel;
import com.fennetor.viewmodel.BaseViewModelFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class
NewSearchActivity extends Ced_NavigationActivity implements View.OnClickListener {

    /**
     * The query box. Its text drives onTextChanged, decides which branch addAutocomplete takes,
     * and is what a submission sends.
     */
    AutoCompleteTextView MageNative_search;

    /**
     * Rows shown by suggestedItemsAdapter. The adapter is built over this same final instance, so
     * replies clear and refill it in place and then notify; it is never reassigned.
     */
    private final List<SearchModel> searchModelList = new ArrayList<>();
    private static String TAG = "NewSearchActivity";
    private DotProgressBar mProgressBar;
    private SearchViewModel searchViewModel;
    private Ced_SessionManagement_login cedSessionManagement_login;
    private SuggestedItemsAdapter suggestedItemsAdapter;
    private UserHintItemsAdapter userHintItemsAdapter;
    private RecyclerView sugg_recycler, trendingRV, hintSearchRV;
    private AppCompatTextView txtNoDataFound, trendingTv, searchHeaderTV, clearAllTV;
    /**
     * Full history as decoded from Pref. prepareSuggestionList and the single-delete path replace
     * it with a freshly parsed list, while clear-all empties it.
     */
    private ArrayList<String> suggestedStringListTemp = new ArrayList<>();
    /**
     * History entries actually shown by userHintItemsAdapter. It is final so the adapter keeps
     * seeing the same list across clears and refills, and it is also the list that
     * saveStringToArrayList and the single delete write back to Pref.
     */
    private final ArrayList<String> suggestedStringList = new ArrayList<>();
    Gson gson;
    private Type type;
    String json;
    /**
     * Keys into the autocomplete reply: a "data" object whose "status" string selects the branch
     * taken in callSearchApi.
     */
    private static final String KEY_ITEM = "data", KEY_STATUS = "status";
    private LinearLayout llSearchHint;
    /**
     * Copy of the trending keywords from the last non-empty observed result. addAutocomplete
     * checks its size to decide whether trending rows return when the box is empty.
     */
    private ArrayList<BeanTrendingModel.Keyword> keyWordArrayList = new ArrayList<>();
    private CardView llSuggCardView;
    /**
     * Request body reused across calls. put overwrites the same keys each time, and keys added on
     * an earlier call stay in the object.
     */
    private JSONObject searchdata = new JSONObject();
    private boolean autocomplete = true;
    /**
     * Endpoint assigned in onCreate and passed to execute for every autocomplete request.
     */
    private String AUTO_COMPLETE_SEARCH = "";
    private JSONObject jsonObject = null;
    private boolean request = true;
    private AppCompatImageView imageBack, cancel, search_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_search_layout);
        searchViewModel = new BaseViewModelFactory().create(SearchViewModel.class);
        cedSessionManagement_login = new Ced_SessionManagement_login(this);
        AUTO_COMPLETE_SEARCH = "https://shop.example/rest/V1/mobiconnect/catalog/productsearch";
        // initUi must run before the two calls after it, because getAllRecommendedSearch shows
        // mProgressBar and the observer registered in handelApi writes to trendingTv and
        // trendingRV, all of which are looked up there.
        initUi();
        getAllRecommendedSearch();
        handelApi();
    }

    /**
     * Looks up every view, loads the history and wires the suggestion adapter and all input
     * listeners. The suggestion adapter is attached while searchModelList is still empty and its
     * container is hidden, so nothing shows until a reply arrives.
     */
    private void initUi() {
        sugg_recycler = findViewById(R.id.sugg_recycler);
        trendingRV = findViewById(R.id.trendingRV);
        hintSearchRV = findViewById(R.id.hintSearch);
        trendingTv = findViewById(R.id.trendingTv);
        searchHeaderTV = findViewById(R.id.searchHeaderTV);
        clearAllTV = findViewById(R.id.clearAllTV);
        search_icon = findViewById(R.id.search_icon);
        llSuggCardView = findViewById(R.id.llSuggCardView);
        cancel = findViewById(R.id.cancel);
        txtNoDataFound = findViewById(R.id.txtNoDataFound);
        MageNative_search = findViewById(R.id.MageNative_search);
        mProgressBar = findViewById(R.id.dot_progress_bar);
        llSearchHint = findViewById(R.id.llSearchHint);
        LinearLayout llSearchMainView = findViewById(R.id.llSearchMainView);
        MageNative_search.setHint(Util.setLabel(this, getString(R.string.search_for_product_brands_more), LabelKey.SEARCH_FOR_PRODUCT_BRANDS_MORE));
        // prepareSuggestionList uses llSearchHint, clearAllTV and hintSearchRV, which are found
        // just above, so this call has to stay after those lookups.
        prepareSuggestionList();

        // The adapter is built once over searchModelList; later replies only mutate that list and
        // call addAutocomplete, which notifies it.
        suggestedItemsAdapter = new SuggestedItemsAdapter(this, searchModelList, cedSessionManagement_login.getStoreLocale());
        sugg_recycler.setAdapter(suggestedItemsAdapter);
        suggestedItemsAdapter.setOnItemClickListener(new SuggestedItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, SearchModel model) {
                // Tapping a suggestion opens the product screen by its numeric id, passed as a
                // string extra. The typed query is not saved to history on this path.
                Intent intent = new Intent(NewSearchActivity.this, Ced_NewProductView.class);
                intent.putExtra("from_search", "1");
                intent.putExtra("product_id", String.valueOf(model.product_id));
                intent.putExtra("from", "search");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }

            @Override
            public void onArrowClick(int position, SearchModel model) {
                // The arrow copies the product name into the box and moves the cursor to the end.
                // The text change runs onTextChanged again, so a name longer than two characters
                // sends a new autocomplete request.
                MageNative_search.setText(model.getProduct_name());
                MageNative_search.setSelection(MageNative_search.getText().toString().trim().length());
            }
        });
        clearAllTV.setText(Util.setLabel(this, getResources().getString(R.string.clearall), "clear_all"));
        trendingTv.setText(Util.setLabel(this, getResources().getString(R.string.trending_now), LabelKey.TRENDING_NOW));
        searchHeaderTV.setText(Util.setLabel(this, getResources().getString(R.string.search_history), LabelKey.SEARCH_HISTORY));
        // ORs the underline bit into the existing paint flags so that flags already set stay on.
        clearAllTV.setPaintFlags(clearAllTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);  //clearall undertext
        sugg_recycler.setVisibility(View.GONE);
        llSuggCardView.setVisibility(View.GONE);
        MageNative_search.setFocusable(true);
        MageNative_search.requestFocus();
        search_icon.setOnClickListener(this);
        cancel.setOnClickListener(this);


        // Any locale string containing "ar" switches the container to right-to-left and
        // right-aligns the text; every other locale gets left-to-right. getAllRecommendedSearch
        // instead tests the locale for exact equality.
        if (ced_sessionManagement_login.getStoreLocale().contains("ar")) {
            llSearchMainView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            MageNative_search.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            MageNative_search.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            llSearchMainView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            MageNative_search.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            MageNative_search.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        // Keyboard search action. A blank or whitespace-only query is consumed with no effect.
        // Otherwise the keyboard is hidden, the trimmed query is saved and the results screen
        // opens with the untrimmed text, so " shoes " is stored as "shoes" but sent as " shoes ".
        // Returning false leaves other actions to default handling.
        MageNative_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!MageNative_search.getText().toString().trim().equals("")) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    }
                    saveStringToArrayList(MageNative_search.getText().toString().trim());
                    Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
                    intent.putExtra("ID", MageNative_search.getText().toString());
                    intent.putExtra("from", "search");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
                return true;
            }
            return false;
        });




            /*query the autocomplete api once more than two characters are typed */
        MageNative_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box empties the suggestions, so addAutocomplete falls into its
                // empty-text branch and brings back trending keywords and history. Lengths 1 and 2
                // do nothing, so going from "abc" back to "ab" leaves the "abc" suggestions on
                // screen.
                if (s.length() == 0) {
                    searchModelList.clear();
                    sugg_recycler.setVisibility(View.GONE);
                    llSuggCardView.setVisibility(View.GONE);
                    addAutocomplete();
                    request = true;
                } else if (s.length() > 2) {
                    String queryString = s.toString();
                    // The raw length is tested but the trimmed string is sent. "ab " passes here
                    // with length 3, but callSearchApi receives "ab" with length 2 and sends
                    // nothing.
                    callSearchApi(queryString.trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clear-all passes position 0 only to fill the parameter; the all=true branch never reads
        // it.
        clearAllTV.setOnClickListener(view ->
                showDeleteDialog(0, true));
    }

    /**
     * Builds the trending request from the current country, the saved gender (defaulting to "1"
     * when none is stored) and a store id, then fires it. The reply comes through the observer in
     * handelApi, which hides the progress bar shown here.
     */
    private void getAllRecommendedSearch() {
        TrendingReqModel trendingReqModel = new TrendingReqModel();
        trendingReqModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
        trendingReqModel.setGender_id(Pref.getValue(this, AppConstant.SELECTED_GENDER, "1"));
        // Only the exact locale "ar" sends the session's store id; every other locale sends "1".
        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
            trendingReqModel.setStoreId(cedSessionManagement_login.getStoreId());
        } else {
            trendingReqModel.setStoreId("1");
        }
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
        searchViewModel.callGetAllTrendingKeywords(trendingReqModel);
    }

    /**
     * Registers an observer tied to this activity's lifecycle. Only the first element's keywords
     * are used: when that list is non-empty, keyWordArrayList takes a copy and a new adapter is
     * attached each time the data changes.
     */
    private void handelApi() {
        searchViewModel.trendingArrayList.observe(this, trendingModels -> {
            if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
            // The short-circuit order matters, since each check guards the one after it, ending
            // with a keyword count above zero.
            if (Util.notNullEmpty(trendingModels) && trendingModels != null && trendingModels.get(0).getKeywords() != null && trendingModels.get(0).getKeywords().size() > 0) {
                trendingTv.setVisibility(View.VISIBLE);
                keyWordArrayList.clear();
                keyWordArrayList.addAll(trendingModels.get(0).getKeywords());
                RecommendedHintItemsAdapter newItemProductsAdapter = new RecommendedHintItemsAdapter(this,
                        this,
                        trendingModels.get(0).getKeywords(),
                        cedSessionManagement_login.getStoreLocale());
                trendingRV.setAdapter(newItemProductsAdapter);
                newItemProductsAdapter.SetOnItemClickListener(new RecommendedHintItemsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String model) {
                        // A trending keyword is sent both as the query and as the layer name
                        // extra, and it is not added to the history.
                        Intent intent = new Intent(NewSearchActivity.this, Ced_Searchview.class);
                        intent.putExtra("ID", model);
                        intent.putExtra(AppConstant.LAYER_NAME, model);
                        intent.putExtra("from", "search");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    }

                    @Override
                    public void onArrowClick(int position, String model) {
                        MageNative_search.setText(model);
                        MageNative_search.setSelection(MageNative_search.getText().toString().trim().length());
                    }
                });
            } else {
                trendingRV.setVisibility(View.GONE);
                trendingTv.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Reads the stored history JSON, keeps at most the first six entries for display, and shows or
     * hides the history section. For example, 8 stored entries show the first 6, and 4 show all 4.
     * It runs from initUi and again from the cancel button, building a new adapter and listener
     * each time.
     */
    private void prepareSuggestionList() {
        gson = new Gson();
        json = Pref.getValue(this, AppConstant.SUGGESTED_SEARCH_LIST, "");
        suggestedStringListTemp.clear();
        suggestedStringList.clear();
        // A missing or empty stored value skips parsing, so the cleared list stays empty and the
        // history section is hidden.
        if (json != null) {
            if (!json.isEmpty()) {
                type = new TypeToken<List<String>>() {
                }.getType();
                suggestedStringListTemp = gson.fromJson(json, type);
            }
        }
        // The loop with its break copies exactly the first six entries, in stored order.
        if (suggestedStringListTemp.size() > 6) {
            for (int i = 0; i < suggestedStringListTemp.size(); i++) {
                if (i >= 6) {
                    break;
                }
                suggestedStringList.add(suggestedStringListTemp.get(i));
            }
        } else {
            suggestedStringList.addAll(suggestedStringListTemp);
        }

        if (suggestedStringList.size() > 0) {
            llSearchHint.setVisibility(View.VISIBLE);
            clearAllTV.setVisibility(View.VISIBLE);

            userHintItemsAdapter = new UserHintItemsAdapter(this,
                    this,
                    suggestedStringList,
                    cedSessionManagement_login.getStoreLocale());
            hintSearchRV.setAdapter(userHintItemsAdapter);
            userHintItemsAdapter.SetOnItemClickListener(new UserHintItemsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String model) {
                    Intent intent = new Intent(NewSearchActivity.this, Ced_Searchview.class);
                    // The entry is read from suggestedStringList by position rather than from the
                    // model argument. That list is the adapter's own instance, so the two agree
                    // while the adapter is notified after each change.
                    intent.putExtra("ID", suggestedStringList.get(position));
                    intent.putExtra("from", "search");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }

                @Override
                public void onItemDelete(int position, String model) {
                    showDeleteDialog(position, false);
                }

                @Override
                public void onArrowClick(int position, String model) {
                    MageNative_search.setText(model);
                    MageNative_search.setSelection(MageNative_search.getText().toString().trim().length());
                }
            });
        } else {
            llSearchHint.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showDeleteDialog(int position, boolean all) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String ok = Util.setLabel(this, getString(R.string.ok), "ok");
        String text = "";
        if (!all) {
            text = Util.setLabel(this, getString(R.string.are_you_sure_you_want_to_remove_suggestion), "are_you_sure_to_remove_suggestion");
        } else {
            text = Util.setLabel(this, getString(R.string.are_you_sure_you_want_to_remove_all_suggestion), "are_you_sure_to_remove_suggestion");
        }
        builder.setTitle(getResources().getString(com.amar.library.R.string.app_name));
        builder.setMessage(text);
        builder.setPositiveButton(ok, (dialogInterface, i) -> {

            // Clear-all stores an empty string, which prepareSuggestionList later reads as having
            // no history.
            if (all) {
                suggestedStringListTemp.clear();
                suggestedStringList.clear();
                Pref.setValue(NewSearchActivity.this, AppConstant.SUGGESTED_SEARCH_LIST, "");
                userHintItemsAdapter.notifyDataSetChanged();
                searchHeaderTV.setVisibility(View.GONE);
                clearAllTV.setVisibility(View.GONE);
                hintSearchRV.setVisibility(View.GONE);
                llSearchHint.setVisibility(View.GONE);
            } else {
                // A single delete re-reads the stored list instead of using the in-memory one. It
                // removes the first entry equal to the tapped text, keeps at most five and writes
                // those back. For example, stored a…g with "b" tapped leaves a, c, d, e, f, g;
                // then only a, c, d, e, f are kept and stored, so "g" leaves storage.
                gson = new Gson();
                json = Pref.getValue(NewSearchActivity.this, AppConstant.SUGGESTED_SEARCH_LIST, "");
                suggestedStringListTemp.clear();
                if (json != null) {
                    if (!json.isEmpty()) {
                        type = new TypeToken<List<String>>() {
                        }.getType();
                        suggestedStringListTemp = gson.fromJson(json, type);
                    }
                }
                // position indexes the displayed list, so the tapped text must be looked up before
                // that list is cleared on the next line.
                suggestedStringListTemp.remove(suggestedStringList.get(position));
                suggestedStringList.clear();
                int count = 0;
                if (suggestedStringListTemp.size() > 5) {
                    for (count = 0; count < suggestedStringListTemp.size(); count++) {
                        if (count >= 5) break;
                        suggestedStringList.add(suggestedStringListTemp.get(count));
                    }
                } else {
                    suggestedStringList.addAll(suggestedStringListTemp);
                }

                // The trimmed displayed list is what gets persisted, so storage holds at most five
                // entries after any single delete.
                json = gson.toJson(suggestedStringList);
                Pref.setValue(NewSearchActivity.this, AppConstant.SUGGESTED_SEARCH_LIST,
                        json);
                // The header, clear-all link and section follow whether any entry is left, so
                // deleting the last one hides the whole history area.
                if (suggestedStringList.size() == 0) {
                    searchHeaderTV.setVisibility(View.GONE);
                    clearAllTV.setVisibility(View.GONE);
                    llSearchHint.setVisibility(View.GONE);
                } else {
                    searchHeaderTV.setVisibility(View.VISIBLE);
                    clearAllTV.setVisibility(View.VISIBLE);
                    llSearchHint.setVisibility(View.VISIBLE);
                }
            }
            userHintItemsAdapter.notifyDataSetChanged();
            dialogInterface.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();


    }

    /**
     * Moves an existing exact, case-sensitive match to the front, or inserts a new query there,
     * then writes the displayed list to Pref. No cap applies here, and stored entries beyond the
     * ones displayed are lost. For example, 8 stored with 6 shown, then saving "x", leaves 7
     * stored: "x" plus the 6 that were shown.
     */
    private void saveStringToArrayList(String string) {
        if (suggestedStringList.contains(string)) {
            suggestedStringList.remove(string);
            suggestedStringList.add(0, string);
        } else {
            suggestedStringList.add(0, string);
        }
        gson = new Gson();
        json = gson.toJson(suggestedStringList);
        Pref.setValue(NewSearchActivity.this, AppConstant.SUGGESTED_SEARCH_LIST, json);
    }


    /**
     * Sends the query as a POST body to AUTO_COMPLETE_SEARCH and handles the reply in the callback
     * passed to Ced_ClientRequestResponseRest. Each call also sends its own request, with no
     * cancelling of earlier ones.
     */
    private void callSearchApi(String query) {
        if (query.length() > 2) {
            // Once a response reports a status other than "enabled" or "empty", autocomplete becomes false
            // and no further requests are sent while this activity lives; only an "enabled"
            // response sets it back to true.
            if (autocomplete) {

                try {
                    // The session fields are added only when a store id exists; otherwise the body
                    // carries just page, q and autosearch, plus any keys left from an earlier
                    // call.
                    searchdata.put("page", "1");
                    searchdata.put("q", query);
                    searchdata.put("autosearch", "yes");
                    if (cedSessionManagement_login.getStoreId() != null) {

                        searchdata.put("store_id", cedSessionManagement_login.getStoreId());
                        searchdata.put("hashkey", cedSessionManagement_login.getHahkey());
                        searchdata.put("customer_id", cedSessionManagement_login.getCustomerid());
                        searchdata.put("app_version", "4.8.0");
                        searchdata.put("request_platform", "android");

                    }

                } catch (Exception e) {
                    // Any exception while filling the body is only printed, and the request still
                    // goes out with whatever the object already holds.
                    e.printStackTrace();
                }

                if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
                new Ced_ClientRequestResponseRest(response -> {

                    txtNoDataFound.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);

                    // A null reply or a literal "{}" goes straight to addAutocomplete without
                    // clearing searchModelList, so the previous suggestions stay on screen if
                    // there were any.
                    if (response != null && !response.toString().equals("{}")) {
                        String Jstring = response.toString();
                        Log.d(TAG, "Jstring: >>>" + Jstring);
                        if (!Jstring.equals("") && !Jstring.equals("{}")) {


                            //no matching products
                            if (response.toString().contains("NO_PRODUCTS")) {
                                addAutocomplete();
                                return;
                            }

                            // When the add-on check fails, the task is replaced by Ced_NoModule,
                            // because the clear-task and new-task flags together start a fresh
                            // task.
                            if (Ced_FunctionalityList.getExtensionAddon()) {
                                try {

                                    jsonObject = new JSONObject(response.toString());
                                    Log.d(TAG, "callSearchApi: >>>" + jsonObject.toString());
                                    if ((jsonObject != null) && (jsonObject.optJSONObject(KEY_ITEM) != null) && (jsonObject.optJSONObject(KEY_ITEM).optString(KEY_STATUS).equals("enabled"))) {
                                        autocomplete = true;
                                        JSONObject object = jsonObject.getJSONObject(KEY_ITEM);
                                        if (object != null) {
                                            hideBottomBar();
                                            JSONArray result;
                                            // A reply with status "enabled" but no "suggestion"
                                            // array throws JSONException, which lands in the catch
                                            // below and restarts the app at Ced_MainActivity.
                                            result = object.getJSONArray("suggestion");

                                            SearchModel model;
                                            searchModelList.clear();
                                            // The list is cleared before this check, so if the
                                            // user has emptied the box while the request was
                                            // pending, the reply is discarded. For example, a
                                            // reply for "shoe" arriving after a clear leaves the
                                            // list empty, and addAutocomplete shows trending
                                            // keywords and history.
                                            if ((result.length() > 0) && (MageNative_search.getText().toString().trim().length() > 0)) {
                                                // This tracking event fires only when rows are about
                                                // to be added, with the raw result count as a
                                                // string.
                                                MyApplicationClass.getApplication().trackAdjustEventForSearchView(cedSessionManagement_login.getCustomerid(), query, String.valueOf(result.length()));
                                                for (int i = 0; i < result.length(); i++) {
                                                    model = new SearchModel();
                                                    JSONObject object1 = result.getJSONObject(i);
                                                    model.product_id = object1.optLong("product_id");
                                                    model.product_name = object1.optString("product_name");
                                                    model.product_image = object1.optString("product_image");
                                                    searchModelList.add(model);
                                                }
                                            }
                                            // The analytics call reports the number of rows
                                            // actually kept, which is 0 when the box was emptied
                                            // before the reply.
                                            MyApplicationClass.callAnalyticsForQuickSearchResult(query, cedSessionManagement_login.getCustomerid(), String.valueOf(searchModelList.size()));
                                            addAutocomplete();
                                        } else {
                                            if (jsonObject.getJSONObject(KEY_ITEM).getString(KEY_STATUS).equals("empty")) {
                                                showBottomBar();
                                            }
                                        }
                                    } else if (jsonObject.optJSONObject(KEY_ITEM) != null && jsonObject.optJSONObject(KEY_ITEM).optString(KEY_STATUS).equals("empty")) {
                                        // The "empty" status shows the bottom bar and clears the
                                        // list, so addAutocomplete shows the no-data message while
                                        // text remains.
                                        showBottomBar();
                                        searchModelList.clear();
                                        addAutocomplete();
                                    } else
                                        autocomplete = false;
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Any JSON parse failure in this block sends the user to the
                                    // main screen in a fresh task.
                                    Intent intent1 = new Intent(getApplicationContext(), Ced_MainActivity.class);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent1);
                                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                }
                            } else {
                                Intent intent1 = new Intent(getApplicationContext(), Ced_NoModule.class);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent1);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            }
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                        } else {
                            addAutocomplete();
                        }
                    } else {
                        addAutocomplete();
                    }
                }, this, "POST", searchdata.toString(), "Noloader").execute(AUTO_COMPLETE_SEARCH);
            }
        }
    }

    /**
     * Picks one of three states from the suggestion count and the current text. Rows present show
     * the suggestion card. Text with no rows shows the no-data message. An empty box shows the
     * idle state, with trending and history each shown only if their lists are non-empty.
     */
    public void addAutocomplete() {
        if (searchModelList.size() > 0) {
            sugg_recycler.setVisibility(View.VISIBLE);
            llSuggCardView.setVisibility(View.VISIBLE);
            suggestedItemsAdapter.notifyDataSetChanged();
            txtNoDataFound.setVisibility(View.GONE);
            searchHeaderTV.setVisibility(View.GONE);
            hintSearchRV.setVisibility(View.GONE);
            trendingTv.setVisibility(View.GONE);
            trendingRV.setVisibility(View.GONE);
            llSearchHint.setVisibility(View.GONE);
        } else {
            // Text with no rows shows the no-data message and hides history and trending.
            if (MageNative_search.getText().toString().trim().length() > 0) {
                txtNoDataFound.setVisibility(View.VISIBLE);
                sugg_recycler.setVisibility(View.GONE);
                llSuggCardView.setVisibility(View.GONE);
                llSearchHint.setVisibility(View.GONE);
                hintSearchRV.setVisibility(View.GONE);
                trendingTv.setVisibility(View.GONE);
                trendingRV.setVisibility(View.GONE);
            } else {
                txtNoDataFound.setVisibility(View.GONE);
                sugg_recycler.setVisibility(View.GONE);
                llSuggCardView.setVisibility(View.GONE);
                trendingTv.setVisibility(View.GONE);
                trendingRV.setVisibility(View.GONE);
                // Trending rows come back from the cached keyword list, without a new request.
                if (keyWordArrayList.size() > 0) {
                    trendingTv.setVisibility(View.VISIBLE);
                    trendingRV.setVisibility(View.VISIBLE);
                } else {
                    trendingTv.setVisibility(View.GONE);
                    trendingRV.setVisibility(View.GONE);
                }
                if (suggestedStringList.size() > 0) {
                    searchHeaderTV.setVisibility(View.VISIBLE);
                    hintSearchRV.setVisibility(View.VISIBLE);
                    llSearchHint.setVisibility(View.VISIBLE);
                } else {
                    searchHeaderTV.setVisibility(View.GONE);
                    hintSearchRV.setVisibility(View.GONE);
                    llSearchHint.setVisibility(View.GONE);
                }
                // The adapter is null when the history was empty at startup, because
                // prepareSuggestionList creates it only when there are entries.
                if (userHintItemsAdapter != null) {
                    userHintItemsAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (Util.notNullEmpty(MageNative_search.getText().toString().trim())) {
                    MageNative_search.setText("");
                    searchModelList.clear();
                    addAutocomplete();
                    // Rebuilding from Pref makes the on-screen history match what was saved or
                    // deleted since it was last loaded.
                    prepareSuggestionList();
                } else onBackPressed();
                break;
            case R.id.search_icon:
                // The search icon follows the same flow as the keyboard search action: blank input
                // is ignored, the trimmed text is saved and the untrimmed text is sent to the
                // results screen.
                if (Util.notNullEmpty(MageNative_search.getText().toString().trim())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                    }
                    saveStringToArrayList(MageNative_search.getText().toString().trim());
                    Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
                    intent.putExtra("ID", MageNative_search.getText().toString());
                    intent.putExtra("from", "search");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
