/*
 * Runs a live product search: once the box holds at least three characters, it posts the keyword,
 * store id and platform to an autocomplete endpoint and lists the suggestions in a RecyclerView. A
 * request flag allows one call at a time. When a response comes back for a keyword that no longer
 * matches the box, the text handler runs again so the newest text is queried. The response chooses
 * between showing suggestions, showing a no-match note, or hiding the search button and stopping
 * autocomplete when the service reports it disabled. The search button and the keyboard's search
 * action both open Ced_Searchview with the typed text, while a tapped suggestion opens its product
 * page.
 */
package com.fennetor.ourapp.Ced_MageNative_Search_Section;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.new_category.model.SearchModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_Search extends Ced_NavigationActivity {
    /**
     * The field is static and read by Ced_Search_Filter. onResume looks it up again so it points
     * at the current view, and onDestroy clears it so it does not outlive this activity.
     */
    static AutoCompleteTextView search;
    /**
     * These are JSON keys in the autocomplete response: KEY_NAME names the suggestions array
     * inside "data", KEY_STATUS its status, and the two product keys name the fields of each
     * entry.
     */
    static final String KEY_NAME = "suggestion";
    static final String KEY_ITEM = "data";
    static final String KEY_PRODUCT_NAME = "product_name";
    static final String KEY_PRODUCT_IMAGE = "product_image";
    static final String KEY_STATUS = "status";
    String Jstring;
    /**
     * This request code marks results coming back from speech recognition in onActivityResult.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * A single request body is reused for every autocomplete call. Each call overwrites the same
     * four keys before the body is serialised.
     */
    JSONObject searchdata;
    String product_name, product_img;
    Ced_FunctionalityList cedFunctionalityList;
    TextView btn_search;
    String url = "";
    JSONArray suggestion = null;
    JSONObject jsonObject = null;
    /**
     * This is cleared when the service reports autocomplete disabled. From then on, typing sends
     * no more requests for the life of this activity, because only a response can set it back to
     * true.
     */
    boolean autocomplete = true;
    /**
     * This is true while no autocomplete call is pending. It is set to false when a call is sent,
     * and back to true when that call's response arrives or the box is emptied.
     */
    boolean request = true;
    private SuggestedItemsAdapter adapter;
    TextView section_name;
    ArrayList<String> suggestions;
    /**
     * The same list object is handed to the adapter and is only ever cleared and refilled, never
     * replaced, so notifyDataSetChanged shows the current items.
     */
    private List<SearchModel> searchModelList = new ArrayList();
    RecyclerView sugg_recycler;
    TextView no_match;
    ProgressBar mProgressBar;
    Ced_SessionManagement_login cedSessionManagement_login;
    ImageView cancel,cart_icon;

    public Ced_Search() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        this.getLayoutInflater().inflate(R.layout.updated_magenative_searchpage, viewGroup, true);
        searchdata = new JSONObject();
        this.suggestions = new ArrayList();
        this.section_name = (TextView) findViewById(R.id.section_name);
        this.cart_icon = (ImageView) findViewById(R.id.cart_icon);
        this.search = (AutoCompleteTextView) findViewById(R.id.MageNative_editText1);
        this.sugg_recycler = (RecyclerView) findViewById(R.id.sugg_recycler);
        this.no_match = (TextView) findViewById(R.id.no_match);
        this.btn_search = (TextView) findViewById(R.id.btn_search);
        this.mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.sugg_recycler.setLayoutManager(linearLayoutManager);
        this.sugg_recycler.hasFixedSize();
        this.cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        this.cedSessionManagement_login = new Ced_SessionManagement_login(getApplicationContext());
        this.url = "https://shop.example/rest/V1/mobiconnectadvcart/search/autocomplete";
        cancel = findViewById(R.id.cancel);
        adapter = new SuggestedItemsAdapter(this, searchModelList, cedSessionManagement_login.getStoreLocale());
        sugg_recycler.setAdapter(adapter);
        // A suggestion opens its product, as in NewSearchActivity; its arrow puts the name in the box.
        adapter.setOnItemClickListener(new SuggestedItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, SearchModel model) {
                Intent intent = new Intent(Ced_Search.this, Ced_NewProductView.class);
                // product_id is a long in the model, so it is sent as a string extra.
                intent.putExtra("product_id", String.valueOf(model.product_id));
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }

            @Override
            public void onArrowClick(int position, SearchModel model) {
                search.setText(model.getProduct_name());
                // The cursor moves to the end of the inserted name. setText also fires the text
                // watcher, so a request for the name may follow.
                search.setSelection(search.length());
            }
        });

        cart_icon.setOnClickListener(v -> {
            startActivity(new Intent(this, CartListingNew.class));
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        });


        boolean isRTL = GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar");

        // FLAG_ACTIVITY_CLEAR_TOP means that if Ced_Searchview is already in the back stack, the
        // activities above it are finished instead of another copy being stacked. The keyboard's
        // search action below sends the same intent.
        this.btn_search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Ced_Searchview.class);
                i.putExtra("ID", Ced_Search.this.search.getText().toString());
                i.putExtra("from", "search");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        });
        this.search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The keyboard is hidden when the field loses focus.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        });
        this.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
                // Other editor actions are left to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                Intent i = new Intent(getApplicationContext(), Ced_Searchview.class);
                i.putExtra("ID", Ced_Search.this.search.getText().toString());
                i.putExtra("from", "search");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                return true;
            }
        });
        this.search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Every change hides the list and the no-match note first. They appear again only
                // when a response arrives for the current text.
                sugg_recycler.setVisibility(View.GONE);
                no_match.setVisibility(View.GONE);
                int currentLenght = s.length();
                Log.i("currentLenght:", "" + currentLenght);
                if (currentLenght == 0) {
                    // Empty query: drop the previous suggestions and allow a new request
                    searchModelList.clear();
                    request = true;

                    Log.i("currentLenght1:", "" + searchModelList.size());
                }
                // Only one request is sent per response cycle. Characters typed while a call is
                // pending are sent when the response arrives.
                if (currentLenght >= 3 && autocomplete && request) {
                    request = false;
                    final String keyword = s.toString();
                    try {
                        searchdata.put("keyword", keyword);
                        searchdata.put("app_version", "4.8.0");
                        searchdata.put("request_platform", "android");
                        searchdata.put("store_id", cedSessionManagement_login.getStoreId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The spinner is shown only when the current locale string contains "ar", but
                    // processFinish hides it for every response.
                    if (mProgressBar != null && GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    Ced_AsyncResponse asyncResponse = new Ced_AsyncResponse() {
                        @Override
                        public void processFinish(Object output) throws JSONException {
                            mProgressBar.setVisibility(View.GONE);
                            Jstring = output.toString();
                            request = true;
                            // s is the live text of the field, so by now it may differ from
                            // keyword. Example: typing "sho" sends a request. If "shoe" is in the
                            // box when the response arrives, that response is dropped and
                            // onTextChanged runs again, which sends "shoe" because request is
                            // already true.
                            if (!s.toString().equals(keyword)) {
                                onTextChanged(s, 0, 0, 0);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                return;
                            }
                            // If getExtensionAddon is false, the response is not read at all and
                            // Ced_NoModule becomes the root of a new task.
                            if (Ced_FunctionalityList.getExtensionAddon()) {
                                try {
                                    jsonObject = new JSONObject(Jstring);
                                    // "enabled" must be the string "true". Any other value hides
                                    // the search button and turns autocomplete off.
                                    if (jsonObject.getJSONObject("data").getString("enabled").equals("true")) {
                                        autocomplete = true;

                                        // The keyword is sent to analytics whenever the service is
                                        // enabled, before the status is checked.
                                        MyApplicationClass.callAnalyticsForSearchResult(keyword);

                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // Status "empty" (nothing matches) shows the no-match
                                        // note below; any other lists the suggestions.
                                        if (!data.optString(KEY_STATUS).equals("empty")) {
                                            btn_search.setVisibility(View.VISIBLE);

                                            // The bottom bar is hidden while suggestions may show
                                            // and is shown again on the no-match path.
                                            hideBottomBar();

                                            JSONArray json_data = data.getJSONArray(KEY_NAME);
                                            // Old suggestions are cleared before the new ones are
                                            // added. A response with an empty array therefore
                                            // leaves the list empty, and addautocomplete keeps it
                                            // hidden.
                                            searchModelList.clear();
                                            if (json_data.length() > 0) {
                                                for (int i = 0; i < json_data.length(); i++) {
                                                    SearchModel searchModel = new SearchModel();
                                                    JSONObject jsonObject = json_data.getJSONObject(i);
                                                    // A missing key gives 0 or an empty name instead of
                                                    // throwing, so incomplete entries still become rows.
                                                    searchModel.product_id = jsonObject.optLong("product_id");
                                                    searchModel.product_name = jsonObject.optString(KEY_PRODUCT_NAME);
                                                    searchModel.product_image = jsonObject.optString(KEY_PRODUCT_IMAGE);
                                                    searchModelList.add(searchModel);
                                                }


                                            }
                                            addautocomplete();
                                        } else if (jsonObject.getJSONObject("data").getString(KEY_STATUS).equals("empty")) {
                                            no_match.setVisibility(View.VISIBLE);
                                            btn_search.setVisibility(View.VISIBLE);

                                            showBottomBar();

                                        }

                                    } else {
                                        btn_search.setVisibility(View.GONE);
                                        autocomplete = false;
                                    }
                                    // Every path through processFinish ends by sending the local
                                    // broadcast Constants.intent.
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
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

                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                        }
                    };
                    // The body is serialised at send time, so the POST carries the keyword stored
                    // just above.
                    String temp = searchdata.toString();
                    // The response to this POST arrives in processFinish above.
                    new Ced_ClientRequestResponseRest(asyncResponse, Ced_Search.this, "POST", temp, "Noloader").execute(new String[]{url});

                }

            }
        });

        setLabels();
    }


    /**
     * Each label goes through Util.setLabel, which is given both the bundled string resource and a
     * label key.
     */
    private void setLabels() {
        search.setHint(Util.setLabel(getApplicationContext(), getString(R.string.SearchYourProducts), "search_your_products"));
        no_match.setText(Util.setLabel(getApplicationContext(), getString(R.string.sorry_there_is_no_match_for_your_search), "sorry_there_is_no_match_for_your_search"));
        btn_search.setText(Util.setLabel(getApplicationContext(), getString(R.string.search), "search"));
    }

    /**
     * Starts speech recognition for a free-form phrase in the device's default locale. The result
     * comes back to onActivityResult under REQ_CODE_SPEECH_INPUT, and a toast is shown when no app
     * can handle the action.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
        intent.putExtra("android.speech.extra.PROMPT", getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first recognised phrase is used as the search term.
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            Toast.makeText(this, result.get(0), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
            intent.putExtra("ID", result.get(0));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }


    /**
     * This function is used to show the suggested items in the list
     */
    public void addautocomplete() {

        // An empty list leaves the recycler hidden, as the last text change left it.
        if (searchModelList.size() > 0) {
            sugg_recycler.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        // The options menu is rebuilt each time the screen comes back to the front.
        invalidateOptionsMenu();
        super.onResume();
        // The static field is looked up again so it refers to this activity's current view.
        this.search = (AutoCompleteTextView) findViewById(R.id.MageNative_editText1);
        cancel.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"ClickableViewAccessibility"})
            public void onClick(View v) {
                Log.e("REpo", search.getText().toString() + "===");
                // Clearing the box fires the text watcher with length 0, which empties the
                // suggestion list and allows new requests again.
                search.setText("");
                no_match.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared so it does not keep this screen's view after destroy.
        if (search == findViewById(R.id.MageNative_editText1)) {
            search = null;
        }
        super.onDestroy();
    }
}
