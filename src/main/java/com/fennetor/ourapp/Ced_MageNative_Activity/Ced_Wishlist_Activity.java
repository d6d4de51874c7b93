/*
 * Shows the customer's wishlist as a vertical list and lets each row be deleted or moved into the
 * cart. onCreate builds the customer, store and country request body and calls request(), whose
 * callback parses the reply into cart_product_models and hands that list to Ced_Wishlist_Adapter.
 * Delete taps go through a confirmation dialog to DeleteItem. Add-to-cart taps go through
 * prepareJsonParam, getProductDetail and setAddToCart, which opens a size-picking dialog whose
 * button calls prepareAddToCartJson to send the request through WishListViewModel. handleApi
 * observes the view model's result and, on success, removes the row at itemPosition with
 * notifyCardAdapter, the same removal path deletes use.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.base.BaseActivity;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.ImageModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.SizeSelectionAdapter;
import com.fennetor.ourapp.SlidingImage_Adapter;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.requestModel.AddToCartRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.WishListViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class is responsible for view & handles the wishlist section.
 */

public class Ced_Wishlist_Activity extends Ced_NavigationActivity {

    public AppCompatImageView backBtnNew;
    public Ced_Wishlist_Adapter cart_adapter;
    /**
     * Rows of the wishlist, shared by reference with the adapter: request()'s callback fills it
     * and notifyCardAdapter shrinks it, so the adapter always reads this same list.
     */
    List<WishListModel.Product> cart_product_models;
    RecyclerView cart_items;
    LinearLayout llNoData;
    View view1;
    RelativeLayout rlCartBottom;
    Button btstartShopping;
    String URL;
    TextView cart;
    JSONObject parameter;
    private DotProgressBar mProgressBar;
    private Ced_FunctionalityList cedFunctionalityList;
    private String responseString = "";
    private String Ced_Jstring = "";
    private String Jstring;
    private String deleteItemURL = "";
    private String cartCountURL = "";
    private String productId;
    /**
     * productName is the title sent with the last add-to-cart request. ProductId (capital P) is
     * the id of the row last tapped for add, set before the detail request and used for view-item
     * analytics.
     */
    private String productName, ProductId;
    /**
     * Index of the row whose add-to-cart is pending; handleApi removes that row when the add
     * succeeds.
     */
    private int itemPosition;
    Ced_Load_Language cedLoad_language;
    TextView txtToolbar;
    ArrayList<ImageModel> imageList = new ArrayList<>();
    /**
     * Attribute label to attribute id, filled while each product dialog is built; being final, it
     * is never replaced.
     */
    final HashMap<String, String> selected_parent = new HashMap<String, String>();
    /**
     * Attribute id to chosen option id for the open dialog; replaced with an empty map when a
     * dialog is built and when the size is deselected.
     */
    private HashMap<String, String> selected_attributes = new HashMap<String, String>();
    private String sizeID = "";
    /**
     * The "data" object of the product detail shown in the open dialog, read again by
     * prepareAddToCartJson when the add button is pressed.
     */
    private JSONObject jsonData = null;
    /**
     * The current product dialog; null until the first add tap, then replaced by each new dialog.
     */
    private Dialog dialog = null;
    ArrayList<String> idsoflinks = new ArrayList<>();
    /**
     * Price string reported to add-to-cart analytics. It starts at "0" and is set from the special
     * or regular price in setAddToCart.
     */
    private String adjustPrice = "0";
    /**
     * True once a size is chosen in the open dialog; the add button needs it together with a
     * non-empty selected_attributes.
     */
    boolean isSizeSelect=false;
    boolean isFromAccountScreen = false;
    JSONObject getcartcountdata = new JSONObject();
    private Ced_SessionManagement cedSessionManagement;
    private Ced_SessionManagement_login cedSessionManagement_login;
    String productDetailURL;
    AppCompatTextView startShoppingTV;
    TextView head;
    ImageView search_icon;
    private JSONObject jsonObject;
    private WishListViewModel wishListViewModel;
    private BaseActivity baseActivity;
    private AppCompatTextView txtAddToCart;
    RelativeLayout addToCartView;
    AppCompatImageView imgCancel;

    /**
     * Runs on every return to this screen, so tabBarSelection("category") and the bottom tab count
     * are reapplied each time, not only at creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tabBarSelection("category");
        setBottomTABCount();
    }

    /**
     * Inflates the wishlist layout into MageNative_frame_container, binds views, sets localized
     * labels, builds the request body, starts the wishlist load with request() and registers the
     * add-to-cart observer with handleApi. Views must be bound first because request() shows
     * mProgressBar at once and its callback writes to llNoData, cart_items and the other views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_wishlist_, contentFrameLayout, true);
        baseActivity = BaseActivity.getInstance();
        // The same view model instance is observed in handleApi and called by
        // prepareAddToCartJson, so add-to-cart results come back to this screen.
        wishListViewModel = new BaseViewModelFactory().create(WishListViewModel.class);

        productDetailURL = "https://store.example/rest/V1/mobiconnect/catalog/productview/";
        // isFromAccountScreen stays false unless the launching intent carries the isFromAccount
        // extra.
        if (getIntent().hasExtra("isFromAccount")) {
            isFromAccountScreen = getIntent().getBooleanExtra("isFromAccount", false);
        }
        cart_items = findViewById(R.id.cart_items);
        mProgressBar = findViewById(R.id.progress_bar_two_move);
        llNoData = findViewById(R.id.llNoData);
        view1 = findViewById(R.id.view1);
        rlCartBottom = findViewById(R.id.cart_bottom);
        btstartShopping = findViewById(R.id.start_shoping);
        startShoppingTV = findViewById(R.id.startShoppingTV);
        backBtnNew = findViewById(R.id.backBtnNew);
        cart = findViewById(R.id.cart);
        txtToolbar = findViewById(R.id.txtTitle);
        txtToolbar.setText(Util.setLabel(getApplicationContext(), getString(R.string.MyWishList), "my_wishlist"));
        cart.setText(Util.setLabel(getApplicationContext(), getString(R.string.empty_wishlist), "there_is_no_sneakers_added_in_your_wishlist"));
        btstartShopping.setText(Util.setLabel(getApplicationContext(), getString(R.string.start_shopping), "start_shopping"));
        startShoppingTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.start_shopping), "start_shopping"));
        rlToolBar.setVisibility(View.GONE);
        // made instance for getting Extensions Attributes FUNCTION
        cedFunctionalityList = new Ced_FunctionalityList(getApplicationContext());
        cedSessionManagement = new Ced_SessionManagement(this.getApplicationContext());
        cedSessionManagement_login = new Ced_SessionManagement_login(this.getApplicationContext());
        cedLoad_language = new Ced_Load_Language();
        back_btn.setVisibility(View.GONE);
        backBtnNew.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        search_icon = findViewById(R.id.searchIV);
        head = findViewById(R.id.head);
        //Not show Search Icon
        search_icon.setVisibility(View.GONE);
        head.setText(Util.setLabel(getApplicationContext(), getString(R.string.wish_list), "my_wishlist"));
        cart_items.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // An Arabic store locale lays the list out right-to-left; every other locale gets
        // left-to-right.
        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
            cart_items.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            cart_items.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // request() posts to URL and DeleteItem posts to deleteItemURL.
        URL = "https://store.example/rest/V1/wishlist/getwishlist";
        deleteItemURL = "https://store.example/rest/V1/wishlist/removewishlist";
        cartCountURL = "https://store.example/rest/V1/mobiconnect/checkout/getcartcount";

        // Created empty here and filled only by request()'s callback; the adapter later receives
        // this same list.
        cart_product_models = new ArrayList<>();
        //Sending the customer id to the service
        try {
            // Body for the wishlist fetch with customer_id, store_id and country_id. If a lookup
            // throws, the exception is only printed and request() still sends whatever keys were
            // put before it.
            parameter = new JSONObject();
            parameter.put("customer_id", cedSessionManagement_login.getCustomerid());
            parameter.put("store_id", cedSessionManagement_login.getStoreId());
            parameter.put("country_id", ViewUtils.getCurrentCountryData(Ced_Wishlist_Activity.this).getCountryCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideBottomBar();
        backBtnNew.setVisibility(View.VISIBLE);
        backBtnNew.setOnClickListener(view -> {
            onBackPressed();
        });
        // The list load and the observer setup both start here once per creation; request() can
        // run again from the continue text of the no-module layout.
        request();
        handleApi();
        bottom_toolbar.setVisibility(View.VISIBLE);
    }

    // Observes the add-to-cart results from the view model
    private void handleApi() {
        // Observed with this activity as lifecycle owner. Every emission, even a null or empty
        // list, first refreshes the cart count with GetCartCountData, and only the first bean of a
        // non-empty list is inspected.
        wishListViewModel.addToCartLiveData.observe(this, addToCartResponseBeans -> {
            GetCartCountData();
            if (addToCartResponseBeans != null && !addToCartResponseBeans.isEmpty()) {
                // A missing cart id ends handling here. The product dialog is closed and a
                // message is shown.
                if (addToCartResponseBeans.get(0).getCartId() == null) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(this, Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                    return;
                }
                // Branches on the first bean's success string: "true",
                // "try_free_product_limit_over", "not_eligible_for_try_on", or anything else. Only
                // the first and the last branch close the product dialog; the two middle ones
                // leave it open.
                if (addToCartResponseBeans.get(0).getCartId().getSuccess().equals("true")) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    try {
                        // tryFreeEligible counts as true only for "1" or "true"; null or any other
                        // value, such as "0", sends the analytics call with false.
                        String tryFreeEligible = "";
                        if (addToCartResponseBeans.get(0).getCartId().getIsTryFreeEligible() != null) {
                            tryFreeEligible = addToCartResponseBeans.get(0).getCartId().getIsTryFreeEligible();
                        }
                        // productName, productId and adjustPrice are the fields set for the last
                        // product priced in setAddToCart and sent by prepareAddToCartJson; the
                        // response string passed is empty.
                        callAnalyticsForAddToCart(Util.notNullEmpty(tryFreeEligible) && (tryFreeEligible.equals("1") || tryFreeEligible.equals(String.valueOf(true))), productName, adjustPrice, productId, "");
                        // A product moved into the cart leaves the wishlist: the row at
                        // itemPosition is removed in both branches, and when the list held one row
                        // or fewer before removal the empty view is shown, e.g. 1 row becomes 0
                        // and the empty state appears.
                        if (Util.notNullEmpty(cart_product_models) && cart_product_models.size() > 1) {
                            notifyCardAdapter(itemPosition);
                        } else {
                            notifyCardAdapter(itemPosition);
                            setCartEmptyView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (addToCartResponseBeans.get(0).getCartId().getSuccess().equals("try_free_product_limit_over")){
                    // The message has its "X*" placeholder replaced by the
                    // TRY_FREE_ADDTOCART_LIMIT setting, default "1"; with a setting of "3" the
                    // text shows 3 in that place.
                    ViewUtils.showToast(this, Util.setLabel(
                            getApplicationContext(), getResources().getString(R.string.the_maximum_qty_that_can_be_purchased_of_this_product),
                            LabelKey.THE_MAXIMUM_QTY_THAT_CAN_BE_PURCHASED_OF_THIS_PRODUCT)
                            .replace("X*", Objects.requireNonNull(realmManager.getSetting(AppConstant.TRY_FREE_ADDTOCART_LIMIT, "1"))), Toast.LENGTH_LONG);
                }else if (addToCartResponseBeans.get(0).getCartId().getSuccess().equals("not_eligible_for_try_on")) {
                    // Shown as a Snackbar on the activity content, tinted with the AppTheme color.
                    String message = Util.setLabel(getApplicationContext(), getResources().getString(R.string.not_eligible_for_try_on_msg), LabelKey.NOT_ELIGIBLE_FOR_TRY_ON_MSG);
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                    View view = snackbar.getView();
                    view.setBackgroundColor(getResources().getColor(R.color.AppTheme));
                    snackbar.show();
                } else {
                    String message;
                    // Any other success value picks one of two messages: a value containing
                    // "limit" gives the quantity-limit label, anything else builds the quantity_of
                    // label, productName and the not_available label joined by spaces.
                    if (addToCartResponseBeans.get(0).getCartId().getSuccess().contains("limit")) {
                        message = Util.setLabel(getApplicationContext(), getString(R.string.you_can_not_add_more_than_five_quantity), LabelKey.YOU_CAN_NOT_ADD_MORE_THAN_5_QUANTITY);
                    } else {
                        message = Util.setLabel(getApplicationContext(), getString(R.string.quantity_of), "quantity_of") + " " + productName + " " + Util.setLabel(getApplicationContext(), getString(R.string.not_available), "not_available");
                    }
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                    View view = snackbar.getView();
                    view.setBackgroundColor(getResources().getColor(R.color.AppTheme));
                    snackbar.show();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Inflates the shared menu but hides the cart action on this screen; returning true keeps the
     * menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.magenative_menu_main, menu);
        MenuItem item = menu.findItem(R.id.MageNative_action_cart);
        item.setVisible(false);
        return true;
    }


    //Called to get the WishList Data
    public void request() {

        // The try covers only the setup and the call to execute. Exceptions thrown later inside
        // the callback are not caught here; when the catch does run, it sends the user to
        // Ced_MainActivity.
        try {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            if (mProgressBar != null && GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar")) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            Object client_object;
            // Callback for the wishlist reply. A null output hides the spinner and leaves every
            // view as it is.
            Ced_AsyncResponse response = (Object output) -> {
                // Returned data from the server in the the string format
                if (output == null) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    return;
                }
                responseString = output.toString();
                // An empty body or the literal "null" shows the empty state and hides the
                // spinner.
                if (responseString.equals("") || responseString.equals("null")) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    llNoData.setVisibility(View.VISIBLE);//No I18N
                    rlCartBottom.setVisibility(View.GONE);
                } else {
                    /*  if extension Attributes is exist */
                    if (cedFunctionalityList.getExtensionAddon()) {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        // Expected shape: a top-level array whose first object has a "data" array,
                        // whose first object holds "wishlist_array". A different shape throws
                        // JSONException out of the callback.
                        JSONArray jsonArray = new JSONArray(responseString);
                        JSONArray cartarray = jsonArray.getJSONObject(0).getJSONArray("data").getJSONObject(0).getJSONArray("wishlist_array");
                        Log.v("JSONARRAY", "-" + jsonArray);//NO I18N
                        if (cartarray.length() > 0) {
                            // Constants.intent is broadcast here and again after the branch, so a
                            // non-empty list sends it twice.
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                            llNoData.setVisibility(View.GONE);
                            rlCartBottom.setVisibility(View.GONE);
                            // Builds one WishListModel.Product per entry from its "product"
                            // object. Only the first element of options_selected is kept, so an
                            // entry with two selected options keeps only the first label, value
                            // and ids.
                            for(int i=0;i<cartarray.length();i++){
                                ArrayList<WishListModel.OptionsSelected> optionsSelectedArrayList = new ArrayList<>();
                                JSONObject product = cartarray.getJSONObject(i).getJSONObject("product");
                                JSONArray options_selected = product.getJSONArray("options_selected");
                                if(options_selected.length()>0){
                                    WishListModel.OptionsSelected optionsSelected= new WishListModel.OptionsSelected();
                                    optionsSelected.setLabel(options_selected.getJSONObject(0).getString("label"));
                                    optionsSelected.setValue(options_selected.getJSONObject(0).getString("value"));
                                    optionsSelected.setOption_id(options_selected.getJSONObject(0).getString("option_id"));
                                    optionsSelected.setOption_value(options_selected.getJSONObject(0).getString("option_value"));
                                    optionsSelectedArrayList.add(optionsSelected);
                                }
                                // Arguments follow the JSON keys in order, with an empty string in
                                // the slot between product_id and product_type. brands_name is
                                // read with getBoolean, so a value that is neither a boolean nor
                                // the string true or false throws.
                                WishListModel.Product product2 = new WishListModel.Product(product.getString("regular_price"),product.getString("stock_status"),product.getString("product_url"),product.getBoolean("brands_name"),product.getString("special_price"),product.getString("product_image"),product.getString("product_id"),"",product.getString("product_type"),product.getString("product_name"), optionsSelectedArrayList);
                                // Appends without clearing, so entries accumulate if this callback
                                // fills the list more than once.
                                cart_product_models.add(product2);
                            }

                            // Persists the number of parsed rows under
                            // AppConstant.WISH_LIST_COUNT, e.g. "4" after four entries, before the
                            // adapter is built.
                            Pref.setValue(this, AppConstant.WISH_LIST_COUNT, String.valueOf(cart_product_models.size()));
                            setAdapter();
                        } else {
                            // With an empty wishlist_array the stored count is the current list
                            // size, "0" on the first load, and the empty state with a
                            // start-shopping link replaces the list.
                            Pref.setValue(this, AppConstant.WISH_LIST_COUNT, String.valueOf(cart_product_models.size()));
                            cart_items.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                            rlCartBottom.setVisibility(View.GONE);
                            startShoppingTV.setOnClickListener(v -> {
                                GlobleVariables.SELECTED_TAB = "0";
                                Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                                intent.putExtra("exceptfromhome", "true"); //No I18N
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                            });

                        }
                        // The bottom tab count is refreshed after either branch.
                        setBottomTABCount();
                    } else {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        // When the extension add-on is off, the no-module layout is added as
                        // another child of the same frame, and its continue text reruns request().
                        ViewGroup contentFrameLayout2 = findViewById(R.id.MageNative_frame_container);//Remember this is the FrameLayout area within your activity_main.xml
                        getLayoutInflater().inflate(R.layout.magenative_activity_no_module, contentFrameLayout2, true);
                        TextView tv_continue = findViewById(R.id.conti);
                        tv_continue.setVisibility(View.VISIBLE);
                        tv_continue.setOnClickListener(v -> request());
                    }
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                }
            };
            // Sends parameter as the POST body to URL, with the response lambda above as the
            // callback.
            client_object = new Ced_ClientRequestResponseRest(response, Ced_Wishlist_Activity.this, "POST", parameter.toString(), 6);
            ((Ced_ClientRequestResponseRest) client_object).execute(URL);
        } catch (Exception e) {
            // FLAG_ACTIVITY_CLEAR_TASK with FLAG_ACTIVITY_NEW_TASK starts Ced_MainActivity as the
            // root of a new task and clears this activity's back stack.
            Intent intent;
            intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }

    }

    //Set the Adapter along with values from the server
    private void setAdapter() {
        // Each call builds a new Ced_Wishlist_Adapter over the shared cart_product_models list and
        // replaces any previous adapter.
        cart_items.setVisibility(View.VISIBLE);
        cart_adapter = new Ced_Wishlist_Adapter(this, cart_product_models, false, cart_items);
        cart_items.setAdapter(cart_adapter);
        // Delete taps open the confirmation dialog with the row's position and model; add taps
        // start the product-detail request.
        cart_adapter.SetOnItemClickListener(new Ced_Wishlist_Adapter.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position, WishListModel.Product model) {
                showDeletePopupView(position, model);
            }

            @Override
            public void addToCart(int position, WishListModel.Product model) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                // itemPosition records the row to remove once handleApi sees a successful add;
                // each add tap overwrites it, so only the latest tapped row is removed.
                itemPosition = position;
                prepareJsonParam(model);
            }

        });
        cart_items.setNestedScrollingEnabled(false);
    }

    /**
     * Builds and shows the product dialog from the product-detail reply: title, image pager, offer
     * badge, size options, prices and the add button. Entered from getProductDetail, it sets
     * jsonData, adjustPrice, isSizeSelect and selected_attributes, which prepareAddToCartJson and
     * handleApi read later.
     */
    private void setAddToCart(JSONObject data) {
        // A dialog already on screen blocks a second one, so an add tap while a dialog is open
        // does nothing here.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The size must be chosen again for each new dialog. selected_attributes is cleared
        // here, and also when the size adapter reports a deselection.
        isSizeSelect=false;
        selected_attributes = new HashMap<>();
        // The field gets a new Dialog each time; imgCancel and the add-to-cart result handlers
        // dismiss whichever one is current.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_product_detail_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

        wlp.copyFrom(dialog.getWindow().getAttributes());
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        Ced_CircleCedPageIndicator1 indicator = dialog.findViewById(R.id.indicator);
        ViewPager imageViewPager = dialog.findViewById(R.id.imageViewPager);
        RecyclerView sizeRV = dialog.findViewById(R.id.sizeRV);
        addToCartView = dialog.findViewById(R.id.MageNative_addtobagsection_scroll);
        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        LinearLayoutCompat llTitle = dialog.findViewById(R.id.llTitle);
        imgCancel = dialog.findViewById(R.id.imgCancel);
        txtAddToCart = dialog.findViewById(R.id.MageNative_atc_scroll);
        TextView selectSizeTV = dialog.findViewById(R.id.selectSizeTV);
        TextView specialPrice = dialog.findViewById(R.id.specialPrice);
        TextView regularPrice = dialog.findViewById(R.id.regularPrice);
        TextView offerText = dialog.findViewById(R.id.offertext);

        // Reports a view-item event with the currency code for the store locale, Arabic or English
        // field of the current country, and the ProductId set by prepareJsonParam.
        BeanCountryModel.Country country = ViewUtils.getCurrentCountryData(Ced_Wishlist_Activity.this);
        MyApplicationClass.callAnalyticsForViewItem(ced_sessionManagement_login.getStoreLocale().equals("ar") ?
                country.getCurrencyCodeAr() : country.getCurrencyCodeEn(), ProductId, "", "");
        llTitle.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // For Arabic, price alignment is swapped and the image pager and its indicator are
        // mirrored by a 180-degree Y rotation; the title row is forced left-to-right just above in
        // every locale.
        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
            specialPrice.setGravity(Gravity.START);
            regularPrice.setGravity(Gravity.END);
            imageViewPager.setRotationY(180.0F);
            indicator.setRotationY(180.0F);
        }
        txtAddToCart.setText(Util.setLabel(getApplicationContext(), getString(R.string.addtocart), "add_to_my_box"));
        // The size prompt shows only when its label is not empty.
        if (Util.notNullEmpty(Util.setLabel(getApplicationContext(), getString(R.string.select_size), "select_a_size"))) {
            selectSizeTV.setText(Util.setLabel(getApplicationContext(), getString(R.string.select_size), "select_a_size"));
            selectSizeTV.setVisibility(View.VISIBLE);
        } else {
            selectSizeTV.setVisibility(View.GONE);
        }

        JSONArray configattribute = null;
        JSONObject configoptions = null;
        try {
            // imageList is a field reused by every dialog, so it is cleared before the new images
            // are added.
            imageList.clear();
            ArrayList<String> imagelist = new ArrayList<>();
            jsonData = data.getJSONObject("data");
            txtTitle.setText(jsonData.getJSONArray("product-name").getString(0));
            JSONArray imageArray = jsonData.getJSONArray("product-image");
            // Each element of "product-image" is an object, and each of its values is a JSON
            // string holding a list of strings, parsed with Gson and flattened; a value of
            // ["x","y"] adds x and then y.
            for (int i = 0; i < imageArray.length(); i++) {
                JSONObject object = imageArray.getJSONObject(i);
                JSONArray jsonArray = object.toJSONArray(object.names());
                for (int j = 0; j < jsonArray.length(); j++) {
                    String jsonString = jsonArray.getString(j);
                    List<String> stringList = new Gson().fromJson(jsonString, new TypeToken<List<String>>() {
                    }.getType());
                    imagelist.addAll(Arrays.asList(stringList.toArray(new String[0])));
                }
            }

            // Wraps each collected string in an ImageModel for SlidingImage_Adapter.
            if (imagelist.size() > 0) {
                for (int i = 0; i < imagelist.size(); i++) {
                    ImageModel imageURL = new ImageModel();
                    imageURL.imageUrl = imagelist.get(i);
                    imageList.add(imageURL);
                }
            }

            /**
             * Show sale percentage or not
             */
            if (jsonData.has("offer") && jsonData.optString("offer").equals("0") &&
                realmManager.getSetting(AppConstant.DISCOUNT_TAG, "0").equals("1")) {
                // The badge is hidden when offer is "0" and the DISCOUNT_TAG setting is "1". With
                // offer "0" and the setting "0" the next branch shows "0 % " plus the label; with
                // offer "25" it shows "25 % " followed by the upper-cased off label.
                offerText.setVisibility(View.INVISIBLE);
            } else if (jsonData.has("offer") && !jsonData.optString("offer").equals("")) {
                offerText.setVisibility(View.VISIBLE);
                offerText.setText(jsonData.optString("offer") + " % " +
                        Util.setLabel(this, getResources().getString(R.string.off), "off").toUpperCase());
            } else {
                offerText.setVisibility(View.INVISIBLE);
            }

            /**
             * Getting Options
             */
            if (jsonData.has("config-data")) {
                // Each attribute puts its label-to-id pair into selected_parent, which is never
                // cleared, so pairs from earlier dialogs remain.
                if (jsonData.getJSONObject("config-data").has("attributes")) {
                    JSONArray attributes = jsonData.getJSONObject("config-data").getJSONArray("attributes");
                    for (int i = 0; i < attributes.length(); i++) {
                        configoptions = attributes.getJSONObject(i);
                        selected_parent.put(configoptions.getString("label"), configoptions.getString("id"));
                        // The inner loop assigns the same options array on each pass, so after
                        // both loops configattribute and configoptions hold the options and the
                        // object of the last attribute, and only that attribute feeds the size
                        // list.
                        for (int j = 0; j < configoptions.getJSONArray("options").length(); j++) {
                            configattribute = configoptions.getJSONArray("options");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no options, or when parsing failed before any were read, no size list is set up and
        // the prompt is hidden; isSizeSelect then stays false, so the add button only shows the
        // select-size toast.
        if (configattribute != null && configattribute.length() > 0) {
            SizeSelectionAdapter sizeSelectionAdapter = new SizeSelectionAdapter(this, this, configattribute, configoptions);
            sizeRV.setAdapter(sizeSelectionAdapter);
            // The size adapter reports position -1 for a deselection, and otherwise the chosen
            // option plus its attribute object.
            sizeSelectionAdapter.SetOnItemClickListener((position, jsonResponse, jsonResponseOptions) -> {
                // Deselection empties selected_attributes, clears isSizeSelect and greys the
                // button; it stays clickable so a tap can show the select-size toast.
                if (position == -1) {
                    selected_attributes = new HashMap<>();
                    addToCartView.setClickable(true);
                    isSizeSelect=false;
                    addToCartView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.view_grey_back));
                    txtAddToCart.setTextColor(ContextCompat.getColor(this, R.color.white));
                } else {
                    HashMap<String, String> selectedvalues = new HashMap<>();
                    try {
                        selectedvalues.put(jsonResponse.getString("id"), jsonResponse.getString("label"));
                        addToCartView.setClickable(true);
                        isSizeSelect=true;
                        addToCartView.setBackground(getResources().getDrawable(R.drawable.view_black_back));
                        txtAddToCart.setTextColor(ContextCompat.getColor(this, R.color.white));
                        sizeID = jsonResponse.getString("label");
                        // Maps attribute id to option id, e.g. attribute "93" with option "167"
                        // gives {"93":"167"}; choosing another option of the same attribute
                        // overwrites that key. sizeID just above keeps the option label.
                        selected_attributes.put(jsonResponseOptions.getString("id"), jsonResponse.getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            selectSizeTV.setVisibility(View.GONE);
        }

        try {
            // Prices come from the first object of the "price" array, each price being the first
            // string of its own array. adjustPrice is not reset here, so when neither price is
            // shown it keeps its earlier value, initially "0".
            JSONArray priceArray = jsonData.optJSONArray("price");
            if (priceArray != null) {
                JSONObject priceobject = priceArray.getJSONObject(0);
                JSONArray innerobject = priceobject.optJSONArray("regular_price");
                JSONArray specialobject = priceobject.optJSONArray("special_price");
                // Records whether a special price was displayed, so the regular price sets
                // adjustPrice only when none was.
                boolean specialShown = false;
                if (specialobject != null) {
                    // An empty, "null" or "no_special" (any case) special price leaves the special
                    // view as laid out and sets nothing.
                    if (priceArray.getJSONObject(0).optJSONArray("special_price").getString(0).equals("") || priceArray.getJSONObject(0).optJSONArray("special_price").getString(0).equals("null") || priceArray.getJSONObject(0).optJSONArray("special_price").getString(0).toLowerCase().equals("no_special")) {

                    } else {
                        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
                            // Either literal value compared here hides the special price and
                            // leaves adjustPrice unchanged.
                            if (priceArray.getJSONObject(0).optJSONArray("special_price").getString(0).equals("0\u00a0\u0631.\u0633.\u200f") || priceArray.getJSONObject(0).optJSONArray("special_price").getString(0).equals("0")) {
                                specialPrice.setVisibility(View.GONE);
                            } else {
                                // The text is the price followed by currency_symbol, e.g. "80"
                                // with symbol "S" reads "80S".
                                specialPrice.setText(String.format("%s%s", priceArray.getJSONObject(0).optJSONArray("special_price").getString(0), data.getJSONObject("data").getString("currency_symbol")));
                                // adjustPrice holds the price reported to analytics. When a
                                // regular price is also shown below, adjustPrice keeps the
                                // special price. For example, special "80" and regular "100" leave
                                // adjustPrice at "80".
                                adjustPrice = priceArray.getJSONObject(0).optJSONArray("special_price").getString(0);
                                specialShown = true;
                            }
                        } else {
                            // The non-Arabic path compares against "0SAR" and "0" instead;
                            // otherwise it matches the Arabic branch.
                            if (priceArray.getJSONObject(0).optJSONArray("special_price").getString(0).equals("0SAR") || priceArray.getJSONObject(0).optJSONArray("special_price").getString(0).equals("0")) {
                                specialPrice.setVisibility(View.GONE);
                            } else {
                                specialPrice.setText(String.format("%s%s", priceArray.getJSONObject(0).optJSONArray("special_price").getString(0), data.getJSONObject("data").getString("currency_symbol")));
                                adjustPrice = priceArray.getJSONObject(0).optJSONArray("special_price").getString(0);
                                specialShown = true;
                            }
                        }
                    }
                } else {
                    // Without a special_price array the special view is hidden and specialShown
                    // stays false.
                    specialPrice.setVisibility(View.GONE);
                }
                if (innerobject != null) {
                    // The regular price is hidden when it equals the special price string. This
                    // compare reads specialobject only when a special price array is
                    // present.
                    if (specialobject != null && priceobject.optJSONArray("regular_price").getString(0).equals(specialobject.getString(0))) {
                        regularPrice.setVisibility(View.GONE);
                    } else {
                        // The regular price is also hidden when empty, "null", or equal to the
                        // shown special text with currency_symbol removed and trimmed; special
                        // text "80S" with symbol "S" becomes "80", which hides a regular price of
                        // "80".
                        if (priceobject.optJSONArray("regular_price").getString(0).equals("") || priceobject.optJSONArray("regular_price").getString(0).equals("null") ||
                                priceobject.optJSONArray("regular_price").getString(0).equals(specialPrice.getText().toString().replace(data.getJSONObject("data").getString("currency_symbol"), "").trim())) {
                            regularPrice.setVisibility(View.GONE);
                        } else {
                            if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
                                if (priceobject.optJSONArray("regular_price").getString(0).equals("0\u00a0\u0631.\u0633.\u200f") || priceobject.optJSONArray("regular_price").getString(0).equals("0")) {
                                    regularPrice.setVisibility(View.GONE);
                                } else {
                                    regularPrice.setText(String.format("%s%s", priceobject.optJSONArray("regular_price").getString(0), data.getJSONObject("data").getString("currency_symbol")));
                                    if (!specialShown) adjustPrice = priceobject.optJSONArray("regular_price").getString(0);
                                }
                            } else {
                                if (priceobject.optJSONArray("regular_price").getString(0).equals("0SAR") || priceobject.optJSONArray("regular_price").getString(0).equals("0")) {
                                    regularPrice.setVisibility(View.GONE);
                                } else {
                                    regularPrice.setText(String.format("%s%s", priceobject.optJSONArray("regular_price").getString(0), data.getJSONObject("data").getString("currency_symbol")));
                                    if (!specialShown) adjustPrice = priceobject.optJSONArray("regular_price").getString(0);
                                }
                            }
                            // Strike-through is applied whenever this branch runs, including when
                            // the zero check above hid the view.
                            regularPrice.setPaintFlags(regularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }
                } else {
                    regularPrice.setVisibility(View.GONE);
                }
            } else {
                // Without a price array both price views are hidden.
                specialPrice.setVisibility(View.GONE);
                regularPrice.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pager shows the images gathered above; the indicator is bound to it and the first
        // page is selected.
        imageViewPager.setAdapter(new SlidingImage_Adapter(this, imageList));

        indicator.setViewPager(imageViewPager);
        imageViewPager.setCurrentItem(0);

        imgCancel.setOnClickListener(view -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // The add button proceeds only with a chosen size and a non-empty selected_attributes; its
        // text then switches to the adding label until a new dialog is built.
        addToCartView.setOnClickListener(v -> {
            if (isSizeSelect && !selected_attributes.isEmpty()) {
                txtAddToCart.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.adding), "adding"));
                prepareAddToCartJson(jsonData, txtTitle.getText().toString().trim());
            } else {
                Toast.makeText(this, Util.setLabel(getApplicationContext(), getString(R.string.please_select_product_size), "please_select_product_size"), Toast.LENGTH_SHORT).show();
            }
        });

        // The early return at the top means no dialog is showing on this path, so this simply
        // shows the new one.
        if (dialog.isShowing()) dialog.dismiss();
        dialog.show();
    }


    /**
     * Checks size and stock, then builds an AddToCartRequestModel with quantity "1" and sends it
     * through wishListViewModel. The reply arrives in handleApi, which reads the productName,
     * jsonData and productId stored here.
     */
    private void prepareAddToCartJson(JSONObject jsondata, String titleName) {
        try {
            // A null selected_attributes skips this toast and goes on to the stock check.
            if (selected_attributes != null && selected_attributes.size() == 0) {
                Toast.makeText(this, Util.setLabel(getApplicationContext(), getString(R.string.please_select_product_size), "please_select_product_size"), Toast.LENGTH_SHORT).show();
            } else {
                // Stock is compared in lower case: "Out of Stock" shows the toast, "In Stock"
                // builds the request, and any other value sends nothing and shows nothing.
                if (jsondata.getJSONArray("stock").getString(0).toLowerCase().equals("out of stock")) {
                    Toast.makeText(this, Util.setLabel(getApplicationContext(), getString(R.string.product_is_out_of_stock), "product_is_out_of_stock"), Toast.LENGTH_SHORT).show();
                } else {
                    if (jsondata.getJSONArray("stock").getString(0).toLowerCase().equals("in stock")) {
                        AddToCartRequestModel model = new AddToCartRequestModel();
                        JSONObject jsonparam = new JSONObject();
                        model.setProductId(jsondata.getJSONArray("product-id").getString(0));
                        model.setType(jsondata.getJSONArray("type").getString(0));
                        model.setQty("1");

                        // Customer id and hashkey are added only for a logged-in session; cart id
                        // and store id only when the session holds them.
                        if (cedSessionManagement_login.isLoggedIn()) {
                            model.setCustomerId(cedSessionManagement_login.getCustomerid());
                            model.setHashkey(cedSessionManagement_login.getHahkey());
                        }
                        if (cedSessionManagement.getCartId() != null)
                            model.setCartId(cedSessionManagement.getCartId());

                        if (cedSessionManagement_login.getStoreId() != null)
                            model.setStoreId(cedSessionManagement_login.getStoreId());

                        // Only configurable products carry super attributes, serialized from
                        // selected_attributes by configurabledata.
                        if (jsondata.getJSONArray("type").getString(0).equals("configurable")) {
                            model.setSuperAttribute(configurabledata(selected_attributes));
                        }
                        // isTry is "true" only when isTryFreeEligible is exactly "1"; absent or
                        // any other value, including "true", gives "false".
                        if (jsondata.has("isTryFreeEligible")) {//isTryFreeEligible
                            if (jsondata.optString("isTryFreeEligible").equals("1")) {
                                model.setIsTry(String.valueOf(true));
                            } else {
                                model.setIsTry(String.valueOf(false));
                            }
                        } else {
                            model.setIsTry(String.valueOf(false));
                        }
                        // Stored for handleApi, which uses them for analytics and the failure
                        // message after the view model replies.
                        this.productName = titleName;
                        this.jsonData = jsondata;
                        this.productId = jsonData.getJSONArray("product-id").get(0).toString();
                        wishListViewModel.callAddToCartApi(model);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the currency code for the store locale and forwards the add-to-cart event. Both
     * branches pass adjustPrice as two price arguments and quantity "1", and differ only in the
     * final flag, "true" or "false".
     */
    private void callAnalyticsForAddToCart(boolean tryFreeEligible, String productName, String adjustPrice, String productId, String responseString) {

        BeanCountryModel.Country country = ViewUtils.getCurrentCountryData(Ced_Wishlist_Activity.this);
        String currencyCode = ced_sessionManagement_login.getStoreLocale().equals("ar") ?
                country.getCurrencyCodeAr() : country.getCurrencyCodeEn();
        if (!tryFreeEligible) {
           MyApplicationClass.callFirebaseEventForAddToCartProcess(currencyCode, responseString, productId, productName, adjustPrice, adjustPrice, "1", "false");
        } else {
           MyApplicationClass.callFirebaseEventForAddToCartProcess(currencyCode, responseString, productId, productName, adjustPrice, adjustPrice, "1", "true");
        }
    }


    private void callApiAddToCart(String jsonparam, String productId, String productName, JSONObject jsondata) {
        Ced_AsyncResponse success = response -> {
            try {
                JSONObject json = new JSONObject(response.toString());
                JSONObject obj = json.getJSONObject("cart_id");

                if (obj.getString("success").equals("true")) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    try {
                        String tryFreeEligible = "";
                        if (jsondata.has("isTryFreeEligible")) {
                            tryFreeEligible = jsondata.optString("isTryFreeEligible");
                        }
                        callAnalyticsForAddToCart(
                                Util.notNullEmpty(tryFreeEligible) && (tryFreeEligible.equals("1") || tryFreeEligible.equals(String.valueOf(true))), productName, adjustPrice,
                                 productId, json.optString(""));//NOI18N
                        if (Util.notNullEmpty(cart_product_models) && cart_product_models.size() > 1) {
                            notifyCardAdapter(itemPosition);
                        } else {
                            notifyCardAdapter(itemPosition);
                            setCartEmptyView();
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }else if (obj.getString("success").equals("try_free_product_limit_over")){
                    ViewUtils.showToast(this, Util.setLabel(
                            getApplicationContext(), getResources().getString(R.string.the_maximum_qty_that_can_be_purchased_of_this_product),
                            LabelKey.THE_MAXIMUM_QTY_THAT_CAN_BE_PURCHASED_OF_THIS_PRODUCT)
                            .replace("X*", Objects.requireNonNull(realmManager.getSetting(AppConstant.TRY_FREE_ADDTOCART_LIMIT, "1"))), Toast.LENGTH_LONG);
                }else if (obj.getString("success").equals("not_eligible_for_try_on")) {
                    String message = Util.setLabel(getApplicationContext(), getResources().getString(R.string.not_eligible_for_try_on_msg), LabelKey.NOT_ELIGIBLE_FOR_TRY_ON_MSG);
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                    View view = snackbar.getView();
                    view.setBackgroundColor(getResources().getColor(R.color.AppTheme));
                    snackbar.show();
                }else {
                    String message;
                    if (obj.getString("message").contains("limit")) {
                        message = Util.setLabel(getApplicationContext(), getString(R.string.you_can_not_add_more_than_five_quantity), LabelKey.YOU_CAN_NOT_ADD_MORE_THAN_5_QUANTITY);
                    } else {
                        message = Util.setLabel(getApplicationContext(), getString(R.string.quantity_of), "quantity_of") + " " + productName + " " + Util.setLabel(getApplicationContext(), getString(R.string.not_available), "not_available");
                    }
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                    View view = snackbar.getView();
                    view.setBackgroundColor(getResources().getColor(R.color.AppTheme));
                    snackbar.show();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        new Ced_ClientRequestResponseRest(success, this, "POST", jsonparam).execute("https://store.example/rest/V1/mobiconnect/checkout/add/");
    }

    /**
     * Serializes the selection map to a JSON object string with one key per attribute id, e.g.
     * {"93":"167"}; an empty map gives "{}" and an exception gives null.
     */
    private String configurabledata(HashMap<String, String> selectedvalues) {
        try {
            JSONObject mDconfigure = new JSONObject();
            for (Map.Entry<String, String> entry : selectedvalues.entrySet()) {
                mDconfigure.put(entry.getKey(), entry.getValue());
            }
            Log.e("MY_DATA", "OLD DATA IS == " + mDconfigure.toString());
            return mDconfigure.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Confirms before removing: Cancel does nothing and Yes calls DeleteItem with the row position
     * and the model's product id, the position being the one captured when the row was tapped.
     */
    private void showDeletePopupView(final int position, final WishListModel.Product cartmodel) {
        // Shows delete Popup with message for delete confirmation
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.app_name);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setMessage(Util.setLabel(getApplicationContext(), getResources().getString(R.string.confirm_first), "are_you_sure_you_want_to_delete_this_from_list"));
        alertDialogBuilder.setNegativeButton(Util.setLabel(getApplicationContext(), getResources().getString(R.string.cancel), "cancel"),
                (arg0, arg1) -> {
                });
        // The lambda's dialog parameter is the alert dialog, not the dialog field used by
        // setAddToCart.
        alertDialogBuilder.setPositiveButton(Util.setLabel(getApplicationContext(), getResources().getString(R.string.yes), "yes"),
                (dialog, which) -> DeleteItem(position, cartmodel.getProductId()));
        alertDialogBuilder.show();
    }

    /**
     * Removes the item from the wishlist
     *
     * @param position
     * @param productId
     */
    @SuppressLint("ShowToast")
    private void DeleteItem(final int position, String productId) {

        // Shows the spinner; the callback hides it before looking at the reply.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        Ced_AsyncResponse response = new Ced_AsyncResponse() {
            @Override
            public void processFinish(Object deleteCartDate) throws JSONException {

                if (mProgressBar != null && mProgressBar.isShown()) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // When the reply equals "", "null", "{}" or "[]", nothing else happens and the row
                // stays in the list.
                if (deleteCartDate.equals("") || deleteCartDate.equals("null") || deleteCartDate.equals("{}") || deleteCartDate.equals("[]")) {
                } else {
                    // With the extension add-on, data[0].status must be "true" for the row to be
                    // removed; any other status shows the reply's message and broadcasts
                    // Constants.intent.
                    if (cedFunctionalityList.getExtensionAddon()) {
                        JSONObject json = new JSONObject(deleteCartDate.toString());
                        if (json.getJSONArray("data").getJSONObject(0).getString("status").equals("true")) {
                            // On success the cart count is refreshed and the row at the captured
                            // position is removed, with the empty view shown when it was the last
                            // one.
                            GetCartCountData();
                            if (Util.notNullEmpty(cart_product_models) && cart_product_models.size() > 1) {
                                notifyCardAdapter(position);
                            } else {
                                notifyCardAdapter(position);
                                setCartEmptyView();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), json.getString("message"), Toast.LENGTH_LONG).show();
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                        }
                    } else {
                        // Without the add-on, a try-later toast is shown and Ced_NoModule is
                        // started as the root of a new task.
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                        Intent intent;
                        intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    }

                }
            }

        };
        // This local parameter hides the field used by request(); it carries product_id,
        // customer_id and hashkey.
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("product_id", productId);
            parameter.put("customer_id", cedSessionManagement_login.getCustomerid());
            parameter.put("hashkey", cedSessionManagement_login.getHahkey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Ced_ClientRequestResponseRest(response, this, "POST", parameter.toString()).execute(deleteItemURL);
    }

    /**
     * Removes the row at position from the shared list and notifies the adapter;
     * notifyItemRangeChanged from position through the new size rebinds the rows that shifted up,
     * e.g. removing index 1 of 4 leaves 3 and refreshes from 1 onward. position must be in range
     * and setAdapter must have run.
     */
    private void notifyCardAdapter(int position) {
        cart_product_models.remove(position);
        cart_adapter.notifyItemRemoved(position);
        cart_adapter.notifyItemRangeChanged(position, cart_product_models.size());
        // latestWishCount gets the new size as a string, e.g. "3", before the bottom tab count is
        // refreshed.
        BaseActivity.latestWishCount = String.valueOf(cart_product_models.size());
        setBottomTABCount();
    }

    /**
     * Swaps the list for the empty state; its start-shopping text opens Ced_Home_page_logo with
     * SELECTED_TAB "0" and the exceptfromhome extra.
     */
    private void setCartEmptyView() {
        cart_items.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);//No I18N
        rlCartBottom.setVisibility(View.GONE);
        startShoppingTV.setOnClickListener(v -> {
            GlobleVariables.SELECTED_TAB = "0";
            Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
            intent.putExtra("exceptfromhome", "true"); //No I18N
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
    }


    /**
     * Builds the product-detail request for a tapped row: prodID, customer_id and hashkey for a
     * logged-in session, store_id when set, and country_id.
     */
    private void prepareJsonParam(WishListModel.Product model) {
        JSONObject parameterproductQty = new JSONObject();
        try {
            parameterproductQty.put("prodID", model.getProductId());
            // ProductId (capital P) is the id used by view-item analytics in setAddToCart;
            // productId (lower case) is set later by prepareAddToCartJson.
            ProductId = model.getProductId();
            if (cedSessionManagement_login.isLoggedIn()) {
                parameterproductQty.put("customer_id", cedSessionManagement_login.getCustomerid());
                parameterproductQty.put("hashkey", cedSessionManagement_login.getHahkey());
            }
            if (cedSessionManagement_login.getStoreId() != null) {
                parameterproductQty.put("store_id", cedSessionManagement_login.getStoreId());
            }
            parameterproductQty.put("country_id", ViewUtils.getCurrentCountryData(Ced_Wishlist_Activity.this).getCountryCode());
            getProductDetail(parameterproductQty.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches product detail and decides whether the add dialog opens. The callback hides the
     * spinner; a "header" of "false" starts Ced_UnAuthourizedRequestError on a new task, an
     * out-of-stock first stock entry shows a toast, and anything else passes the whole reply to
     * setAddToCart, which reads its "data" object.
     */
    private void getProductDetail(String jsonparam) {
        Ced_AsyncResponse success = resposnse -> {
            if (resposnse == null) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                return;
            }
            String productdetaildata = resposnse.toString();
            if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
            }
            JSONObject productdetailjsonobject = new JSONObject(productdetaildata);
            if (productdetailjsonobject.has("header") && productdetailjsonobject.getString("header").equals("false")) {
                Intent intent = new Intent(getApplicationContext(), Ced_UnAuthourizedRequestError.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                JSONObject productdetaildata1 = productdetailjsonobject.optJSONObject("data");
                if (productdetaildata1.has("config-data")) {
                    if (productdetaildata1.optJSONArray("config-data") != null) {
                        productdetaildata1.optJSONArray("config-data");
                    } else if (productdetaildata1.optJSONObject("config-data") != null) {
                        productdetaildata1.optJSONObject("config-data").optJSONArray("attributes");
                    }
                }

                // Compared in lower case, so any casing of out of stock counts;
                // prepareAddToCartJson checks stock again before sending.
                if (productdetaildata1.optJSONArray("stock").optString(0).toLowerCase().equals("out of stock")) {
                    Toast.makeText(this, Util.setLabel(getApplicationContext(), getString(R.string.product_is_out_of_stock), "product_is_out_of_stock"), Toast.LENGTH_SHORT).show();
                } else {
                    setAddToCart(productdetailjsonobject);
                }

            }
        };
        // Posts the request to productDetailURL, set in onCreate.
        new Ced_ClientRequestResponseRest(success, this, "POST", jsonparam).execute(productDetailURL);
    }

    /**
     * Only delegates to the parent's back handling; backBtnNew's click also lands here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
