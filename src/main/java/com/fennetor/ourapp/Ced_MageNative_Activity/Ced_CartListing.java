/*
 * Shows the shopping cart: it builds a request body from the session, loads the cart from the
 * server, and fills a RecyclerView plus the subtotal, discount, shipping, COD fee, tax, store
 * credit and free-shipping progress from the response. Most actions (applying or removing a
 * coupon, toggling store credit, deleting an item, saving a default shipping and payment method)
 * post JSON and then call request, which reloads the cart and passes the raw response to setData.
 * Shared state lives in fields: cartlist is the reload body, responseString the last raw response,
 * isClicked whether a coupon is applied, and isStoreCredit with isStoreCreditApplied the
 * store-credit state. Gift-card ids and gift data fetched in onCreate mark cart items in setData
 * once they have arrived. Preference flags for COD enable and disable carry decisions across
 * reloads and restarts, and a local broadcast receiver reloads the cart after an item is removed.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.base.BaseActivity;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_Database.Ced_AddressDataBaseAdapter;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.OnFavClickInterface;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ced_CartListing extends Ced_NavigationActivity implements View.OnClickListener, OnFavClickInterface {

    public static final String KEY_ITEM = "data";
    public static final String KEY_SUB_ITEM = "products";
    public static final String KEY_NAME = "product-name";
    public static final String KEY_Price = "sub-total";
    public static final String KEY_ID = "product_id";
    public static final String KEY_Image = "product_image";
    public static final String ITEMID = "item_id";
    public static final String Key_Quantity = "quantity";

    /**
     * Set to this instance in onCreate and returned by the static getActivity, so other code can
     * reach the current cart screen without a reference to it.
     */
    public static Activity activity;
    /**
     * Gson and the generic list type are used together in setData to decode the "products" JSON
     * array into a List of Cart_Product_Model in one call.
     */
    static Gson converter = new Gson();
    static Type productData = new TypeToken<List<Cart_Product_Model>>() {
    }.getType();
    private static final LayoutInflater inflater = null;
    static RecyclerView cart_items;
    static AppCompatTextView checkout_button;
    public static EditText couponcode;
    static AppCompatTextView subtotal, orderTotalAmnt;
    private static boolean isCODBoolean = false;
    /**
     * Whether store credit is currently applied; set by the switch listener, setStorecredit and
     * removeStoreCredit, and pushed back onto the switch in setData on every load.
     */
    public static boolean isStoreCredit;
    private final boolean isFromRestart = false;
    RelativeLayout cartNewRL;
    View view1, divider;
    AppCompatTextView head;
    AppCompatTextView codFeeLabel, codFeeAmnt, shippingLabel, freeShippingTV, shippingAmnt;
    Ced_SessionManagement ced_sessionManagement;
    ArrayList<Cart_Product_Model> cart_product_models;
    Ced_SessionManagement_login ced_sessionManagementlogin;
    ImageView search_icon;
    private LinearLayoutCompat amount_section;
    private String VIEW_CART_API, REMOVE_PRODUCT = "", APPLY_COUPON_URL, GIFT_LIST_URL = "";
    private Cart_Adapter cart_adapter;
    private AppCompatImageView close_button;
    private Ced_AddressDataBaseAdapter addDataBaseAdapter;
    /**
     * Raw body of the last response; request writes it and setData parses it, and
     * callToGetWishList also overwrites it with the wishlist response.
     */
    private String responseString = "", shippingValue = "", codValue = "", product_type;
    private JSONArray products = null;
    private String getWishList, items_count, allowed_guest_checkout = "";
    /**
     * Body posted on every cart reload; onCreate and onResume fill its customer, hashkey, cart and
     * store keys from the session, and request overwrites store_id before sending.
     */
    private JSONObject jsonObj = null, cartlist;
    private Ced_FunctionalityList cedFunctionalityList;
    private Ced_SessionManagement cedSessionManagement;
    private Ced_SessionManagement_login cedSessionManagement_login;
    private String clearcartURL = "";
    private String storeCreditCheckUrl = "";
    private HashMap<String, String> configdata;
    private HashMap<String, HashMap<String, String>> finalconfigdata;
    private Ced_CartListAdapter listViewAdapter;
    private HashMap<String, ArrayList<String>> bundledata;
    boolean isClicked = false;
    private SwitchCompat switchBtn;
    private ArrayList<HashMap<String, String>> ProductData;
    private ArrayList<String> IDS;
    LinearLayout mageNativeCouponcode;
    RelativeLayout relMainView, rlDiscount, rlCode, rlOrderTotal;
    LinearLayout llClick;
    TextView couponcodeapply, discountName, discountAmnt;
    private SeekBar seek_bar;
    private CardView freeShippingCV;
    TextView txtStoreCredit, storeCreditLabel, storeCreditAmnt;
    TextView taxAMount, taxLabel;
    String payment_shippingurl = "";
    private String couponCode = "";

    TextView product_name;
    TextView txtHavePromo, txtItems;
    private String storeCreditValue = "";
    private String storeCreditValueWithoutCurrency = "";
    private String applied_amout = "";
    /**
     * "1" when the last cart response carried a COD charge above zero, otherwise "0"; set near the
     * end of setData.
     */
    private String isSelectedCOD = "0";
    private Double newupdatedAmnt;

    public ProgressBar mProgressBar;
    /**
     * Text flag for store credit, "1" applied and "0" not; setData auto-applies credit only while
     * it is "0".
     */
    public String isStoreCreditApplied;
    /**
     * Keeps setData from auto-applying store credit more than once per activity lifetime; set
     * after the first auto-apply and reset in onDestroy.
     */
    private boolean isStoreAPICall = false;
    private boolean isCartAdapterSet = false;
    private int ViewCartCall = 0;
    private String call_remove_coupon;
    /**
     * Product ids of gift cards collected by getGiftCardList; setData marks any cart item whose id
     * is in this list as a gift card.
     */
    private ArrayList<String> giftCardId = new ArrayList<>();
    private String getGiftData = "";

    /**
     * Inflates the cart layout into the parent's frame container, registers the coupon-removal
     * receiver, binds views, starts the gift lookups, then chooses one of three paths: logged-in
     * cart, guest cart with a stored cart id, or an empty-cart screen when neither applies. Any
     * exception in the whole setup is only printed, so a failure part-way leaves the screen half
     * built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            activity = this;
            final ViewGroup frameLayout = findViewById(R.id.MageNative_frame_container);
            getLayoutInflater().inflate(R.layout.updated_magenative_activity_cart_listing, frameLayout, true);
            // Listens for the "remove_coupon" action; the unregister in onDestroy pairs with this
            // call, so both must stay together or the receiver outlives the activity.
            LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(broadcastReceiver, new IntentFilter("remove_coupon"));

            getWishList = "https://shop.example/rest/V1/wishlist/getwishlist";
            VIEW_CART_API = "https://shop.example/rest/V1/mobiconnect/checkout/viewcart";
            storeCreditCheckUrl = "https://shop.example/rest/V1/mobiconnect/setStoreCredit";
            clearcartURL = "https://shop.example/rest/V1/mobiconnect/checkout/emptycart";
            payment_shippingurl = "https://shop.example/rest/V1/mobiconnect/checkout/saveshippingpayament";
            APPLY_COUPON_URL = "https://shop.example/rest/V1/mobiconnect/checkout/coupon";
            REMOVE_PRODUCT = "https://shop.example/rest/V1/mobiconnect/checkout/delete";
            GIFT_LIST_URL = "https://shop.example/rest/V1/mobiconnect/catalog/giftcard";
            getGiftData = "https://shop.example/rest/V1/mobiconnect/checkout/getgiftdata";
            // The old back button is hidden here; back_btn_new is the one shown and wired to
            // onBackPressed further down.
            back_btn.setVisibility(View.GONE);
            back_btn.setImageDrawable(getResources().getDrawable(R.drawable.cancel_button));

            IDS = new ArrayList<>();

            bundledata = new HashMap<>();
            configdata = new HashMap<>();
            finalconfigdata = new HashMap<>();
            cartlist = new JSONObject();

            search_icon = findViewById(R.id.searchIV);
            cedFunctionalityList = new Ced_FunctionalityList(this.getApplicationContext());
            cedSessionManagement = new Ced_SessionManagement(this.getApplicationContext());
            cedSessionManagement_login = new Ced_SessionManagement_login(this.getApplicationContext());
            addDataBaseAdapter = new Ced_AddressDataBaseAdapter(this.getApplicationContext());
            // open() returns the adapter that is kept, so its result is assigned back to the same
            // field.
            addDataBaseAdapter = addDataBaseAdapter.open();

            ced_sessionManagement = new Ced_SessionManagement(this);
            ced_sessionManagementlogin = new Ced_SessionManagement_login(this);

            bottom_toolbar.setVisibility(View.GONE);
            isStoreCreditApplied = "0";

            cartNewRL = findViewById(R.id.cartNewRL);
            view1 = findViewById(R.id.view1);
            divider = findViewById(R.id.divider);
            view1.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            search_icon.setVisibility(View.GONE);
            head = findViewById(R.id.head);
            head.setVisibility(View.GONE);
            cartNewRL.setVisibility(View.GONE);
            head.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.my_box), "my_box"));
            close_button = findViewById(R.id.close_button);
            close_button.setOnClickListener(this);
            cart_items = findViewById(R.id.cart_items);
            cart_items.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            amount_section = findViewById(R.id.amount_section);
            checkout_button = findViewById(R.id.checkout_button);

            mProgressBar = findViewById(R.id.mProgressBar);
            checkout_button.setVisibility(View.GONE);

            freeShippingTV = findViewById(R.id.freeShippingTV);
            freeShippingCV = findViewById(R.id.freeShippingCV);
            seek_bar = findViewById(R.id.seek_bar);


            rlToolBarNew.setVisibility(View.VISIBLE);
            rlToolBar.setVisibility(View.GONE);

            back_btn_new.setVisibility(View.VISIBLE);

            txtTitle.setText(Util.setLabel(this.getApplicationContext(), this.getString(R.string.my_box), "my_box"));
            setFindViewByID();

            // Both gift lookups start before the cart load below because setData reads giftCardId
            // and jsonArray filled by their callbacks; marking uses whatever has arrived by the
            // time setData runs.
            getGiftCardList();
            callGiftNameListing();

            // The toolbar image jumps to the home screen with a new task and a cleared back stack,
            // selecting tab "0" before leaving.
            toolimage.setOnClickListener(view -> {
                try {
                    GlobleVariables.SELECTED_TAB = "0";
                    Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("exceptfromhome", "true");
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // For the Arabic store locale the back arrow is turned 180 degrees and the toolbar
            // laid out right to left.
            if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
                back_btn_new.setRotation(180);
                rlToolBarNew.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                back_btn_new.setRotation(0);
                rlToolBarNew.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
            rlToolBarNew.setVisibility(View.VISIBLE);
            rlToolBar.setVisibility(View.GONE);
            txtTitle.setText(Util.setLabel(this.getApplicationContext(), this.getString(R.string.my_box), "my_box"));
            back_btn_new.setOnClickListener(v -> onBackPressed());


            // The checkout button only gets its click listener when the session reports stock;
            // otherwise a toast is shown and tapping checkout does nothing.
            if (cedSessionManagement.getStockStatus()) {
                checkout_button.setOnClickListener(this);
            } else {
                Toast.makeText(this, Util.setLabel(this.getApplicationContext(), this.getResources().getString(R.string.out_of_stock), "out_of_stock"), Toast.LENGTH_SHORT).show();
            }
            // Logged-in body: customer_id and hashkey always, store_id and cart_id only when the
            // session has them.
            if (cedSessionManagement_login.isLoggedIn()) {
                cartlist.put("customer_id", cedSessionManagement_login.getCustomerid());
                cartlist.put("hashkey", cedSessionManagement_login.getHahkey());
                if (cedSessionManagement_login.getStoreId() != null) {
                    cartlist.put("store_id", cedSessionManagement_login.getStoreId());
                }
                if (cedSessionManagement.getCartId() != null)
                    cartlist.put("cart_id", cedSessionManagement.getCartId());
                ProductData = new ArrayList<>();
                // removeStoreCredit reloads the cart in its own callback, and the calls below
                // start another load path, so two cart loads can be in flight at startup.
                removeStoreCredit();
                // When the IS_COD_ENABLE preference is "1", the default shipping and payment
                // method are saved first and the cart is loaded after that save returns; setData
                // resets the preference to empty, so this step runs once each time the flag is
                // set.
                if (Util.notNullEmpty(Pref.getValue(this.getApplicationContext(), AppConstant.IS_COD_ENABLE, "")) && Pref.getValue(this.getApplicationContext(), AppConstant.IS_COD_ENABLE, "").equals("1")) {
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.VISIBLE);
                    callSaveShippingMethod();
                } else
                    callAddCouponOrCartAPI();
            } else if (cedSessionManagement.getCartId() != null) {
                // Guest cart: identified by the stored cart id, with customer_id "0" standing for
                // no customer.
                cartlist.put("cart_id", cedSessionManagement.getCartId());
                if (cedSessionManagement_login.getStoreId() != null) {
                    cartlist.put("store_id", cedSessionManagement_login.getStoreId());
                }
                cartlist.put("customer_id", "0");
                ProductData = new ArrayList<>();
                removeStoreCredit();
                if (Util.notNullEmpty(Pref.getValue(this.getApplicationContext(), AppConstant.IS_COD_ENABLE, "")) && Pref.getValue(this.getApplicationContext(), AppConstant.IS_COD_ENABLE, "").equals("1")) {
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.VISIBLE);
                    callSaveShippingMethod();
                } else
                    callAddCouponOrCartAPI();

            } else {
                // No login and no cart id: no server call is made; the empty-cart layout is added
                // to the same container with links to shopping and to the wishlist.
                getLayoutInflater().inflate(R.layout.magenative_empty_cart, frameLayout, true);
                TextView conti = findViewById(R.id.conti);
                TextView txtAddCode = findViewById(R.id.txtAddCode);
                TextView cart = findViewById(R.id.cart);
                conti.setText(Util.setLabel(this.getApplicationContext(), this.getString(R.string.start_shopping), "start_shopping"));
                txtAddCode.setText(Util.setLabel(this.getApplicationContext(), this.getString(R.string.add_from_wishlist), "add_from_wishlist"));
                cart.setText(Util.setLabel(this.getApplicationContext(), this.getString(R.string.noshopping), "your_box_looks_empty"));

                conti.setOnClickListener(view -> {
                    GlobleVariables.SELECTED_TAB = "0";
                    Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("exceptfromhome", "true");
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                });

                // Logged-in users go to the wishlist with tab "2" selected; guests go to login
                // with login_tag "2".
                txtAddCode.setOnClickListener(view -> {
                    if (cedSessionManagement_login.isLoggedIn()) {
                        select_Category();
                        GlobleVariables.SELECTED_TAB = "2";
                        show_sub_cat = "1";
                        startActivity(new Intent(Ced_CartListing.this, Ced_Wishlist_Activity.class));
                        Ced_Home_page_logo.isHomePage = "0";
                    } else {
                        Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                        intent.putExtra("login_tag", "2");
                        startActivity(intent);
                    }

                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                });
            }
            // post() attaches the listener after the current UI work finishes, so setChecked calls
            // made during onCreate do not reach it.
            switchBtn.post(() -> switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // storeCreditValueWithoutCurrency starts empty and is filled by setData; empty or
                // "0" means no credit, so the switch is forced back off with a toast.
                if (!storeCreditValueWithoutCurrency.equals("") && !storeCreditValueWithoutCurrency.equals("0")) {
                    // IS_COD_DISABLE is "1" after setData matched a cart item to gift data; store
                    // credit is refused then and the switch is turned back off.
                    if (Objects.equals(Pref.getValue(getApplicationContext(), AppConstant.IS_COD_DISABLE, ""), "1")) {
                        Toast.makeText(getApplicationContext(), Util.setLabel(this.getApplicationContext(), this.getString(R.string.you_can_not_apply_store_credit_for_giftcard), "you_can_not_apply_store_credit_for_giftcard"), Toast.LENGTH_SHORT).show();
                        switchBtn.setChecked(false);
                    } else {
                        // Calling setChecked with the state the switch already has does not fire
                        // the listener again, since CompoundButton only notifies on a change.
                        if (isChecked) {
                            isStoreCredit = true;
                            isStoreCreditApplied = "1";
                            switchBtn.setChecked(true);
                            setStorecredit();
                        } else {
                            isStoreCredit = false;
                            isStoreCreditApplied = "0";
                            switchBtn.setChecked(false);
                            removeStoreCredit();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), Util.setLabel(this.getApplicationContext(), this.getString(R.string.store_credit_not_available), "store_credit_not_available"), Toast.LENGTH_SHORT).show();
                    switchBtn.setChecked(false);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the summary views and writes their localized labels; onCreate calls it before any load
     * because setData and the switch listener write into these views.
     */
    private void setFindViewByID() {
        subtotal = findViewById(R.id.subtotal);
        orderTotalAmnt = findViewById(R.id.orderTotalAmnt);
        relMainView = findViewById(R.id.relMainView);
        rlCode = findViewById(R.id.rlCode);
        llClick = findViewById(R.id.llClick);
        couponcode = findViewById(R.id.MageNative_applycoupantag);
        product_name = findViewById(R.id.product_name);
        discountName = findViewById(R.id.discountName);
        couponcodeapply = findViewById(R.id.MageNative_applycoupan);
        txtStoreCredit = findViewById(R.id.txtStoreCredit);
        storeCreditLabel = findViewById(R.id.storeCreditLabel);
        storeCreditAmnt = findViewById(R.id.storeCreditAmnt);
        taxAMount = findViewById(R.id.taxAMount);
        taxLabel = findViewById(R.id.taxLabel);
        switchBtn = findViewById(R.id.switchBtn);
        mageNativeCouponcode = findViewById(R.id.MageNative_couponcode);
        rlDiscount = findViewById(R.id.rlDiscount);
        rlOrderTotal = findViewById(R.id.rlOrderTotal);
        discountAmnt = findViewById(R.id.discountAmnt);
        txtHavePromo = findViewById(R.id.txtHavePromo);
        txtItems = findViewById(R.id.txtItems);
        shippingLabel = findViewById(R.id.shippingLabel);
        shippingAmnt = findViewById(R.id.shippingAmnt);
        codFeeLabel = findViewById(R.id.codFeeLabel);
        codFeeAmnt = findViewById(R.id.codFeeAmnt);
        TextView orderTotalName = findViewById(R.id.orderTotalName);
        rlOrderTotal.setVisibility(View.VISIBLE);
        rlDiscount.setVisibility(View.VISIBLE);


        txtItems.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.items), "items"));
        storeCreditAmnt.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.store_credit), "store_credit"));
        product_name.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.subtotal), "subtotal"));
        discountName.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.discount), "discount"));
        // The discount row starts with the zero-amount label until a response fills discountAmnt.
        discountAmnt.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.SAR_ZERO), "sar_zero_point_zero_zero"));

        storeCreditLabel.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.store_credit), "store_credit"));
        shippingLabel.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.shipping), "shipping"));

        codFeeLabel.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.codfee), "cod_fee"));
        orderTotalName.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.order_total), "order_total"));

        couponcode.setHint(Util.setLabel(getApplicationContext(), this.getString(R.string.promo_code), "promo_code"));
        // Gaining focus forces the soft keyboard open through InputMethodManager.
        couponcode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        // For Arabic text goes to the right and the summary is laid out right to left; each
        // setGravity call replaces the previous one, so the second call in each branch is the one
        // that applies.
        if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
            couponcode.setGravity(Gravity.END);
            couponcode.setGravity(Gravity.RIGHT);
            relMainView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            couponcode.setGravity(Gravity.START);
            couponcode.setGravity(Gravity.LEFT);
            relMainView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }


    /**
     * A coupon saved in the session is re-applied through callAddCoupanAPI, which reloads with
     * request("1") on success or removes the coupon on rejection; with no saved coupon the cart is
     * loaded directly.
     */
    private void callAddCouponOrCartAPI() {
        if (cedSessionManagement.getAppliedCoupan() != null && !cedSessionManagement.getAppliedCoupan().equals("")) {
            isClicked = true;
            couponCode = cedSessionManagement.getAppliedCoupan();
            if (mProgressBar != null && mProgressBar.getVisibility() == View.GONE)
                mProgressBar.setVisibility(View.VISIBLE);
            callAddCoupanAPI();
        } else {
            request("0");
        }
    }

    /**
     * Posts cartlist to the view-cart endpoint, stores the reply in responseString and picks one
     * of several screens from it; the call argument is passed through unchanged to setData.
     */
    public void request(String call) {
        try {
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.VISIBLE);

            // store_id is replaced from the locale on every reload: "ar" sends "2" and anything
            // else "1", overriding any session store id put in by onCreate or onResume.
            if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
                cartlist.put("store_id", "2");
            } else {
                cartlist.put("store_id", "1");
            }
            Ced_ClientRequestResponseRest rest = new Ced_ClientRequestResponseRest(result -> {
                // A null result returns at once, leaving the progress bar as it is and sending no
                // broadcast.
                if (result == null) {
                    return;
                }
                responseString = String.valueOf(result);
                // With the extension add-on off, the no-module layout is shown instead of the
                // cart; its continue button retries the load.
                if (Ced_FunctionalityList.getExtensionAddon()) {
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.GONE);
                    JSONObject object = new JSONObject(responseString);
                    // header "false" shows the no-module layout; its continue button retries with
                    // request("0").
                    if (object.has("header") && object.getString("header").equals("false")) {

                        final ViewGroup frameLayout = findViewById(R.id.MageNative_frame_container);
                        getLayoutInflater().inflate(R.layout.magenative_activity_no_module, frameLayout, true);

                        TextView conti = findViewById(R.id.conti);
                        TextView txtAddCode = findViewById(R.id.txtAddCode);
                        TextView cart = findViewById(R.id.cart);
                        conti.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.start_shopping), "start_shopping"));
                        txtAddCode.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.add_from_wishlist), "add_from_wishlist"));
                        cart.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.noshopping), "your_box_looks_empty"));
                        conti.setVisibility(View.VISIBLE);
                        conti.setOnClickListener(view -> request("0"));
                    } else if (object.has("success")) {

                        if (mProgressBar != null)
                            mProgressBar.setVisibility(View.GONE);
                        // When a "success" key is present only "false" is handled (empty cart,
                        // badge count "0", bottom toolbar shown); other success values do nothing
                        // and setData is not called. A cart is rendered only when the response has
                        // neither header "false" nor a "success" key.
                        if (object.getString("success").equals("false")) {
                            BaseActivity.latestcartcount = "0";
                            bottom_toolbar.setVisibility(View.VISIBLE);
                            changecartcount();
                            final ViewGroup frameLayout = findViewById(R.id.MageNative_frame_container);
                            getLayoutInflater().inflate(R.layout.magenative_empty_cart, frameLayout, true);

                            TextView conti = findViewById(R.id.conti);
                            TextView txtAddCode = findViewById(R.id.txtAddCode);
                            TextView cart = findViewById(R.id.cart);
                            conti.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.start_shopping), "start_shopping"));
                            txtAddCode.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.add_from_wishlist), "add_from_wishlist"));
                            cart.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.noshopping), "your_box_looks_empty"));

                            conti.setOnClickListener(view -> {
                                GlobleVariables.SELECTED_TAB = "0";
                                Intent intent = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                                intent.putExtra("exceptfromhome", "true");
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            });
                            txtAddCode.setOnClickListener(view -> {
                                if (cedSessionManagement_login.isLoggedIn()) {
                                    select_Category();
                                    GlobleVariables.SELECTED_TAB = "2";
                                    show_sub_cat = "1";
                                    startActivity(new Intent(Ced_CartListing.this, Ced_Wishlist_Activity.class));
                                    Ced_Home_page_logo.isHomePage = "0";
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                                    intent.putExtra("login_tag", "2");
                                    startActivity(intent);
                                }
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            });
                        }
                    } else {
                        setData(call);
                    }
                } else {
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.GONE);

                    final ViewGroup frameLayout = findViewById(R.id.MageNative_frame_container);
                    getLayoutInflater().inflate(R.layout.magenative_activity_no_module, frameLayout, true);
                    TextView conti = findViewById(R.id.conti);
                    TextView txtAddCode = findViewById(R.id.txtAddCode);
                    TextView cart = findViewById(R.id.cart);
                    conti.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.start_shopping), "start_shopping"));
                    txtAddCode.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.add_from_wishlist), "add_from_wishlist"));
                    cart.setText(Util.setLabel(getApplicationContext(), this.getString(R.string.noshopping), "your_box_looks_empty"));
                    conti.setVisibility(View.VISIBLE);
                    conti.setOnClickListener(view -> request("0"));

                }
                // Sent after handling any non-null result, whichever branch ran.
                LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
            }, this, "POST", cartlist.toString());
            rest.execute(VIEW_CART_API);
        } catch (Exception e) {
            // Any exception while building or starting the request sends the user to
            // Ced_MainActivity in a new, cleared task.
            Intent intent = new Intent(this.getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);

        }
    }
/**
 * Parses responseString and fills the whole screen. A missing required key (data, products, the
 * first element of total, grandtotal, items_count, allowed_guest_checkout) throws JSONException
 * and ends in the catch, which restarts at Ced_MainActivity. Optional keys fall back: shipping and
 * COD to "0", free_shipping_remaining to -1, while coupon, discount, amounttopay, tax and store
 * credit keep their previous field values when absent.
 */
@SuppressLint("SetTextI18n")
public void setData(String call) {
    try {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        jsonObj = new JSONObject(responseString);

        // coupon is only replaced when the response carries it; it is read again further down to
        // decide whether a coupon is applied.
        if (jsonObj.getJSONObject("data").has("coupon")) {
            coupon = jsonObj.getJSONObject("data").getString("coupon");
        }

        // ---------- Shipping ----------
        if (jsonObj.getJSONObject("data").has("shipping_charge_new")) {
            // Shown later after the localized "sar" label, e.g. "SAR 15".
            shippingValue = jsonObj.getJSONObject("data").getString("shipping_charge_new");
        } else {
            shippingValue = "0";
        }

        // ---------- COD ----------
        if (jsonObj.getJSONObject("data").has("cod_charge")) {
            codValue = jsonObj.getJSONObject("data").getString("cod_charge");
        } else {
            codValue = "0";
        }

        // ---------- Save Cart ----------
        cedSessionManagement.saveCartData(responseString);

        products = jsonObj.getJSONObject("data").getJSONArray("products");

        cart_product_models = new ArrayList<>();
        // The empty list made just before is replaced by the list Gson decodes from the products
        // array, using the productData type token.
        cart_product_models = converter.fromJson(products.toString(), productData);

        for (int i = 0; i < cart_product_models.size(); i++) {
            // Ids are compared as strings; each cart item found in giftCardId is marked as a gift
            // card for the adapter.
            if (giftCardId.contains(cart_product_models.get(i).getProduct_id())) {
                cart_product_models.get(i).setGiftCart(true);
            }
        }

        // jsonArray holds gift recipient data from callGiftNameListing. Each cart item is checked
        // against each entry; a product_id match copies name, phone and description onto the model
        // and sets IS_COD_DISABLE to "1". A non-empty list with no match leaves that flag as it
        // was.
        if (jsonArray != null && jsonArray.length() > 0) {

            for (int i = 0; i < cart_product_models.size(); i++) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject obj = jsonArray.getJSONObject(j);

                    if (obj.getString("product_id")
                            .equals(cart_product_models.get(i).getProduct_id())) {

                        Pref.setValue(this.getApplicationContext(), AppConstant.IS_COD_DISABLE, "1");

                        cart_product_models.get(i).setUsername(obj.getString("name"));
                        cart_product_models.get(i).setPhoneNo(obj.getString("phone"));
                        cart_product_models.get(i).setDescription(obj.getString("description"));
                    }
                }
            }

            // The badge count is updated from the response in both branches.
            BaseActivity.latestcartcount = jsonObj.getJSONObject("data").getString("items_count");

            // IS_COD_ENABLE is cleared in both branches, so the save-shipping step in onCreate and
            // the relaunch in onRestart stop once a cart has loaded.
            Pref.setValue(this.getApplicationContext(), AppConstant.IS_COD_ENABLE, "");

            // A new adapter is built for every load, with this activity as its favourite listener
            // so heart taps arrive in selectFav.
            cart_adapter = new Cart_Adapter(this, cart_product_models, false, "0");
            cart_items.setAdapter(cart_adapter);
            cart_adapter.setFavClickedListener(this);

        } else {

            // Without gift data no item can block store credit, so IS_COD_DISABLE is cleared.
            Pref.setValue(this.getApplicationContext(), AppConstant.IS_COD_DISABLE, "");
            BaseActivity.latestcartcount = jsonObj.getJSONObject("data").getString("items_count");
            Pref.setValue(this.getApplicationContext(), AppConstant.IS_COD_ENABLE, "");

            cart_adapter = new Cart_Adapter(this, cart_product_models, false, "0");
            cart_items.setAdapter(cart_adapter);
            cart_adapter.setFavClickedListener(this);
        }

        cart_items.setNestedScrollingEnabled(false);

        // The item-count label is hidden when the products array is empty.
        if (cart_product_models.size() > 0) {
            txtItems.setVisibility(View.VISIBLE);
        } else {
            txtItems.setVisibility(View.GONE);
        }

        // grand_total is read here and again in both coupon branches below from the same key.
        grand_total = jsonObj.getJSONObject("data").getString("grandtotal");

        // ---------- Discount ----------
        if (jsonObj.getJSONObject("data").getJSONArray("total")
                .getJSONObject(0).has("discount_amount")) {
            // Discount, amount to pay and tax come from the first object of the total array; when
            // a key is missing the value from an earlier load stays.
            discount_amount = jsonObj.getJSONObject("data")
                    .getJSONArray("total").getJSONObject(0)
                    .getString("discount_amount");
        }

        // ---------- Sub Total ----------
        if (jsonObj.getJSONObject("data").getJSONArray("total")
                .getJSONObject(0).has("amounttopay")) {
            amounttopay = jsonObj.getJSONObject("data")
                    .getJSONArray("total").getJSONObject(0)
                    .getString("amounttopay");
        }

        // ---------- Store Credit ----------
        if (jsonObj.getJSONObject("data").has("store_credit")) {
            storeCreditValue = jsonObj.getJSONObject("data").getString("store_credit");
        }

        if (jsonObj.getJSONObject("data").has("store_creditwithoutcurrency")) {
            storeCreditValueWithoutCurrency =
                    jsonObj.getJSONObject("data").getString("store_creditwithoutcurrency");
        }

        // ---------- Tax ----------
        if (jsonObj.getJSONObject("data").getJSONArray("total")
                .getJSONObject(0).has("tax_amount")) {

            tax_amount = jsonObj.getJSONObject("data")
                    .getJSONArray("total").getJSONObject(0)
                    .getString("tax_amount");
        }

        // Tax is shown exactly as the server formatted it.
        taxAMount.setText(tax_amount);
        taxLabel.setText(Util.setLabel(getApplicationContext(),
                this.getString(R.string.tax_price), "tax_price"));

        items_count = jsonObj.getJSONObject("data").getString("items_count");

        // Read by onClick: "1" lets a guest choose guest checkout or login; any other value sends
        // guests straight to login.
        allowed_guest_checkout =
                jsonObj.getJSONObject("data").getString("allowed_guest_checkout");

        // ---------- Free Shipping ----------
        double freeShippingRemaining =
                jsonObj.getJSONObject("data").optDouble("free_shipping_remaining", -1);

        // Zero remaining means the order already qualifies: the bar is full and tinted yellow.
        if (freeShippingRemaining == 0) {
            freeShippingTV.setText(Util.setLabel(this,
                    this.getString(R.string.your_order_qualify_for_free_shipping),
                    "your_order_qualify_for_free_shipping"));
            seek_bar.setProgress(100);
            seek_bar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#fbad18")));
            freeShippingCV.setVisibility(View.VISIBLE);

        } else if (freeShippingRemaining == -1) {
            // -1 is the optDouble default, so a missing free_shipping_remaining hides the
            // free-shipping card.
            freeShippingCV.setVisibility(View.GONE);

        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            // The free-shipping threshold comes from the EXTRAFEE_MINIMUM_ORDER_AMOUNT preference,
            // defaulting to "200".
            double minimum = Double.parseDouble(
                    Pref.getValue(this,
                            AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT,
                            String.valueOf(200)));

            // Progress is the share of the threshold already reached. Example: remaining 50 and
            // minimum 200 give 50*100/200 = 25, so progress is 75. A remaining amount above the
            // minimum gives a negative value (250 gives -25), which ProgressBar clamps to its
            // minimum.
            int progress = 100 -
                    (int)((freeShippingRemaining * 100) / minimum);

            seek_bar.setProgress(progress);
            freeShippingCV.setVisibility(View.VISIBLE);

            String text = Util.setLabel(this,
                    this.getResources().getString(R.string.want_free_shipping_remaining),
                    "free_shipping_remaining");

            // the label marks the amount position with '*' or '@'
            String[] strings = text.replace("*", "@").split("@");

            // The amount is the "sar" label, a space and the double as Java prints it, e.g. 50
            // prints as "50.0".
            String remainingAmount =
                    Util.setLabel(this, this.getString(R.string.sar), "sar")
                            + " " + freeShippingRemaining;

            // The text before the marker is black, the amount is in btn_color, and the text after
            // the marker is black when present; e.g. "Add * more" becomes "Add " + amount + "
            // more". Text after a second marker is not shown.
            SpannableString spannableString1 = new SpannableString(strings[0]);
            SpannableString spannableString2 = new SpannableString(remainingAmount);
            SpannableString spannableString3 = null;

            if (strings.length > 1) {
                spannableString3 = new SpannableString(strings[1]);
            }

            spannableString1.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.black)),
                    0, spannableString1.length(), 0);

            stringBuilder.append(spannableString1);

            spannableString2.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.btn_color)),
                    0, spannableString2.length(), 0);

            stringBuilder.append(spannableString2);

            if (spannableString3 != null) {
                spannableString3.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.black)),
                        0, spannableString3.length(), 0);

                stringBuilder.append(spannableString3);
            }

            // A red tint marks that the order has not yet reached free shipping.
            seek_bar.setProgressTintList(
                    ColorStateList.valueOf(Color.parseColor("#FB1818")));

            freeShippingTV.setText(stringBuilder);
        }

        checkout_button.setVisibility(View.VISIBLE);

        // If the listener set in onCreate is attached and the state differs, this call fires it,
        // which runs setStorecredit or removeStoreCredit.
        switchBtn.setChecked(isStoreCredit);

        // The auto-apply setting is read from realmManager with "" as its default.
        String autoApplyStoreCredit =
                realmManager.getSetting(
                        AppConstant.AUTO_APPLY_STORE_CREDIT, "");

        Log.d("TAG", "autoApplyStoreCredit >>>" + autoApplyStoreCredit);

        // Auto-apply needs all of: no gift item blocking credit, setting "1", credit other than
        // "0", credit not applied yet, and no earlier auto-apply. setStorecredit reloads the cart
        // and lands here again, and isStoreAPICall stops that from repeating.
        if (!Pref.getValue(this.getApplicationContext(),
                AppConstant.IS_COD_DISABLE, "").equals("1")) {

            if (autoApplyStoreCredit.equals("1")
                    && !storeCreditValueWithoutCurrency.equals("0")
                    && isStoreCreditApplied.equals("0")) {

                if (!isStoreAPICall) {
                    setStorecredit();
                    isStoreAPICall = true;
                }
            }
        }

        shippingAmnt.setText(Util.setLabel(getApplicationContext(),
                this.getString(R.string.sar), "sar") + " " + shippingValue);

        codFeeAmnt.setText(Util.setLabel(getApplicationContext(),
                this.getString(R.string.sar), "sar") + " " + codValue);

        // codValue must be a numeric string; the default is "0". A non-numeric value throws
        // NumberFormatException, which lands in the catch below and restarts at Ced_MainActivity.
        if (Double.parseDouble(codValue) > 0) {
            // Records whether the response carried a COD charge above zero.
            isSelectedCOD = "1";
        } else {
            isSelectedCOD = "0";
        }

        // applied_amout is set by a successful setStorecredit and cleared by removeStoreCredit;
        // empty shows the zero-amount label.
        if (applied_amout.equals("")) {
            storeCreditAmnt.setText(
                    Util.setLabel(getApplicationContext(),
                            this.getString(R.string.SAR_ZERO),
                            "sar_zero_point_zero_zero"));
        } else {
            storeCreditAmnt.setText(applied_amout);
        }

        // The available credit is shown in brackets after the label, with "(SAR 0)" when the
        // response carried none.
        if (!storeCreditValue.equals("")) {
            txtStoreCredit.setText(
                    Util.setLabel(getApplicationContext(),
                            this.getString(R.string.use_store_credit),
                            "use_store_credit")
                            + " (" + storeCreditValue + ")");
        } else {
            txtStoreCredit.setText(
                    Util.setLabel(getApplicationContext(),
                            this.getString(R.string.use_store_credit),
                            "use_store_credit")
                            + " (SAR 0)");
        }

        // A coupon in the response counts as applied: isClicked is set, it is saved to the session
        // and shown in the field.
        if (jsonObj.getJSONObject("data").has("coupon")) {

            isClicked = true;

            ced_sessionManagement.saveAppliedCoupan(coupon);

            couponcode.setText(coupon);

        } else {
            couponcode.setText("");
        }

        // A code the user entered or restored from the session replaces the field text and gives
        // the field the selected border.
        if (couponCode != null && !couponCode.equals("")) {
            couponcode.setText(couponCode);
            rlCode.setBackground(
                    getResources().getDrawable(R.drawable.selected_border));
        }

        // The apply/remove listener is set again on every load, replacing the earlier one.
        callMethodCoupanSelect();

        // Both branches show the same discount, subtotal and totals; they differ in the button
        // text, "apply" while no coupon is applied and "remove" once one is. The checkout button
        // reads the checkout label followed by the grand total in brackets.
        if (!isClicked) {

            rlDiscount.setVisibility(View.VISIBLE);
            rlDiscount.setVisibility(View.VISIBLE);

            discountAmnt.setText(discount_amount);

            subtotal.setText(amounttopay);

            grand_total = jsonObj.getJSONObject("data")
                    .getString("grandtotal");

            orderTotalAmnt.setText(grand_total);

            couponcodeapply.setText(
                    Util.setLabel(getApplicationContext(),
                            this.getResources().getString(R.string.apply),
                            "apply"));

            checkout_button.setText(
                    Util.setLabel(getApplicationContext(),
                            this.getResources().getString(R.string.checkout),
                            "checkout") + " (" + grand_total + ")");

        } else {

            rlDiscount.setVisibility(View.VISIBLE);

            couponcodeapply.setText(
                    Util.setLabel(getApplicationContext(),
                            this.getResources().getString(R.string.removecoupon),
                            "remove"));

            discountAmnt.setText(discount_amount);

            grand_total = jsonObj.getJSONObject("data")
                    .getString("grandtotal");

            subtotal.setText(amounttopay);

            orderTotalAmnt.setText(grand_total);

            checkout_button.setText(
                    Util.setLabel(getApplicationContext(),
                            this.getResources().getString(R.string.checkout),
                            "checkout") + " (" + grand_total + ")");
        }

        // The list adapter constructor is chosen by which option maps hold data: configurable
        // only, bundle only, both, or neither. Both maps start empty in onCreate.
        if (finalconfigdata.size() > 0 && bundledata.size() <= 0) {
            Log.i("ProductData", "In");
            Log.i("ProductData", "In" + finalconfigdata);
            listViewAdapter =
                    new Ced_CartListAdapter(this, ProductData, finalconfigdata);
        } else if (bundledata.size() > 0 && finalconfigdata.size() <= 0) {
            Log.i("ProductData", "In2");
            listViewAdapter =
                    new Ced_CartListAdapter(this, ProductData, bundledata, "Bundle");
        } else if (bundledata.size() > 0 && finalconfigdata.size() > 0) {
            Log.i("ProductData", "In3");
            listViewAdapter =
                    new Ced_CartListAdapter(this, ProductData, bundledata, finalconfigdata);
        } else {
            Log.i("ProductData", "In4");
            listViewAdapter =
                    new Ced_CartListAdapter(this, ProductData);
        }

        // The cart container, hidden in onCreate, is shown only after the whole response has been
        // applied without an exception.
        cartNewRL.setVisibility(View.VISIBLE);

    } catch (Exception e) {
        // Any parse or view error restarts the app at Ced_MainActivity in a new, cleared task.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
        e.printStackTrace();

        Intent intent =
                new Intent(this.getApplicationContext(),
                        Ced_MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(
                R.anim.anim_fade_in, R.anim.anim_fade_out);
    }
}

    /**
     * Fetches gift recipient data for the customer into jsonArray, which setData uses to fill
     * name, phone and description on matching cart items and to block store credit.
     */
    private void callGiftNameListing() {
        JSONObject obj1 = new JSONObject();
        try {
            obj1.put("customer_id", cedSessionManagement_login.getCustomerid());
            obj1.put("store_id", ced_sessionManagementlogin.getStoreId());
            // The hashkey value is the stored login hashkey.
            obj1.put("hashkey", ced_sessionManagementlogin.getHahkey());

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Ced_ClientRequestResponseRest clientRequestResponseRest = new Ced_ClientRequestResponseRest((result) -> {
                if (result != null) {
                    try {
                        // jsonArray is reset before parsing, so a reply with an empty result
                        // clears earlier data; a missing "result" key throws, is logged, and
                        // leaves the empty array.
                        jsonArray = new JSONArray();
                        if (((JSONObject) result).getJSONArray("result") != null && ((JSONObject) result).getJSONArray("result").length() > 0) {
                            jsonArray = ((JSONObject) result).getJSONArray("result");
                        }
                    } catch (JSONException e) {
                        Log.e("TAG_MSG", "IS == " + e.getMessage());
                    }
                }
            }, this, "POST", obj1.toString());
            clientRequestResponseRest.execute(getGiftData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cart badge with latestcartcount unless it is "no_count" or "0", which hide it.
     */
    public void setcount() {
        try {
            if (!BaseActivity.latestcartcount.equals("no_count") && !BaseActivity.latestcartcount.equals("0")) {
                cartCount.setVisibility(View.VISIBLE);
                cartCount.setText(BaseActivity.latestcartcount);
            } else {
                cartCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the instance stored in onCreate.
     */
    public static Activity getActivity() {
        return activity;
    }


    /**
     * Asks the server to apply store credit for the customer and country. On success it records
     * the applied state and amount and reloads the cart; otherwise nothing changes. In every case
     * the progress bar is hidden and the shared broadcast is sent.
     */
    private void setStorecredit() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("customer_id", ced_sessionManagementlogin.getCustomerid());
            obj.put("store_id", ced_sessionManagementlogin.getStoreId());
            // As in callGiftNameListing, hashkey is the stored login hashkey.
            obj.put("hashkey", ced_sessionManagementlogin.getHahkey());

            // The country comes from ViewUtils.getCountryCode, as in removeStoreCredit and
            // getGiftCardList.
            obj.put("country_id", ViewUtils.getCountryCode(this));

            Ced_ClientRequestResponseRest ced_clientRequestResponseRest = new Ced_ClientRequestResponseRest(result -> {
                if (result != null) {
                    JSONObject object = new JSONObject(result.toString());
                    // A missing "success" key throws from getBoolean instead of being treated as
                    // false.
                    if (object.getBoolean("success")) {
                        isStoreCredit = true;
                        isStoreCreditApplied = "1";
                        switchBtn.setChecked(true);
                        applied_amout = object.getString("applied_amout");
                        // The applied amount must hold at least one space; the second word is
                        // parsed, e.g. "SAR 25.00" gives 25.0.
                        String discountedAmt = applied_amout.split(" ")[1];
                        newupdatedAmnt = Double.valueOf(discountedAmt);
                        // The reload reaches setData with isStoreCreditApplied "1", so auto-apply
                        // does not run again.
                        request("0");
                    }
                }
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
            }, this, "POST", obj.toString());
            ced_clientRequestResponseRest.execute(storeCreditCheckUrl);
        } catch (Exception e) {
            e.printStackTrace();
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
        }
    }

    /**
     * Asks the server to remove store credit; whatever comes back, the callback clears the local
     * credit state and reloads the cart.
     */
    @Override
    public void removeStoreCredit() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("customer_id", ced_sessionManagementlogin.getCustomerid());
            obj.put("store_id", ced_sessionManagementlogin.getStoreId());
            obj.put("hashkey", ced_sessionManagementlogin.getHahkey());
            obj.put("country_id", ViewUtils.getCountryCode(this));
            Ced_ClientRequestResponseRest ced_clientRequestResponseRest = new Ced_ClientRequestResponseRest(result -> {
                // The result is not checked, so the local state is reset even if removal failed.
                // isStoreCreditApplied is not changed here; the switch listener sets it.
                isStoreCredit = false;
                applied_amout = "";
                request("0");
            }, this, "POST", obj.toString());
            ced_clientRequestResponseRest.execute("https://shop.example/rest/V1/mobiconnect/removeStoreCredit");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-applies the coupon held in couponCode, used when the session already has one. On
     * acceptance the cart reloads with request("1"); on rejection the coupon is cleared locally
     * and on the server.
     */
    private void callAddCoupanAPI() {
        JSONObject object = new JSONObject();

        try {
            // Saved before the server answers; the rejection branch below clears it again.
            ced_sessionManagement.saveAppliedCoupan(couponCode);
            // Logged-in users are identified by customer_id and hashkey along with the cart id;
            // guests only by the cart id.
            if (ced_sessionManagementlogin.isLoggedIn()) {
                object.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                object.put("coupon_code", couponCode);
                object.put("cart_id", ced_sessionManagement.getCartId());
                object.put("hashkey", ced_sessionManagementlogin.getHahkey());

            } else {
                object.put("cart_id", ced_sessionManagement.getCartId());
                object.put("coupon_code", couponCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Ced_ClientRequestResponseRest ced_clientRequestResponseRest = new Ced_ClientRequestResponseRest(result -> {
            String responce = result.toString();
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
            if (Ced_FunctionalityList.getExtensionAddon()) {

                JSONObject jsonObject = new JSONObject(responce);
                if (couponcode != null) {
                    couponcode.setText(couponCode);
                }
                // The result flag is nested under a "cart_id" object in the reply; "true" marks
                // the coupon applied and reloads.
                if (jsonObject.getJSONObject("cart_id").getString("success").equals("true")) {
                    isClicked = true;
                    viewcart_grandtotal = "Checkout_Summary";

                    request("1");
                } else if (jsonObject.getJSONObject("cart_id").getString("success").equals("false")) {
                    if (GlobleVariables.getCurrentDefaultLocaleStr(this.getApplicationContext()).contains("ar")) {
                        couponCode = "";
                        isClicked = false;
                        cedSessionManagement.clearCoupanCode();
                        removeCoupanAPI();
                    } else {
                        couponCode = "";
                        isClicked = false;
                        cedSessionManagement.clearCoupanCode();
                        removeCoupanAPI();
                    }
                }
            } else {
                // With the add-on off the user is sent to Ced_NoModule in a new, cleared task.
                Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this.getApplicationContext(), Ced_NoModule.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
        }, this, "POST", object.toString());
        ced_clientRequestResponseRest.execute(

                "https://shop.example/rest/V1/mobiconnect/checkout/coupon"
        );

    }

    /**
     * Wires the apply/remove button. With no coupon applied it posts the entered code; with one
     * applied it posts a remove request. Either success reloads the cart.
     */
    private void callMethodCoupanSelect() {
        couponcodeapply.setOnClickListener(view -> {
            // The text is trimmed first, so a field holding only spaces counts as empty and shows
            // the enter-coupon toast.
            if (!couponcode.getText().toString().trim().equals("")) {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(couponcode.getWindowToken(), 0);
                // isClicked picks the action: false applies the typed code, true removes the
                // applied one.
                if (!isClicked) {
                    couponcode.setEnabled(true);
                    if (couponcode.getText().toString().isEmpty()) {
                        rlCode.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                        Toast.makeText(this, Util.setLabel(getApplicationContext(), this.getResources().getString(R.string.empty_coupon_error), "enter_coupan_to_apply"), Toast.LENGTH_SHORT).show();
                    } else {
                        if (mProgressBar != null && GlobleVariables.getCurrentDefaultLocaleStr(this.getApplicationContext()).contains("ar")) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        rlCode.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                        JSONObject object = new JSONObject();
                        try {
                            // The code goes into the session before the server answers; a
                            // rejection here does not clear it, so the next onCreate tries it
                            // again through callAddCoupanAPI, which clears it if it is rejected.
                            ced_sessionManagement.saveAppliedCoupan(couponcode.getText().toString());
                            if (ced_sessionManagementlogin.isLoggedIn()) {
                                object.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                                object.put("coupon_code", couponcode.getText().toString());
                                object.put("store_id", ced_sessionManagementlogin.getStoreId());
                                // couponCode is updated for logged-in users here and for guests in
                                // the branch below, and is then written back into the field by the
                                // response handler.
                                couponCode = couponcode.getText().toString();
                                object.put("cart_id", ced_sessionManagement.getCartId());
                                object.put("hashkey", ced_sessionManagementlogin.getHahkey());
                            } else {
                                object.put("cart_id", ced_sessionManagement.getCartId());
                                object.put("coupon_code", couponcode.getText().toString());
                                couponCode = couponcode.getText().toString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Ced_ClientRequestResponseRest ced_clientRequestResponseRest = new Ced_ClientRequestResponseRest(result -> {
                            if (mProgressBar != null)
                                mProgressBar.setVisibility(View.GONE);
                            String responce = result.toString();
                            if (mProgressBar != null)
                                mProgressBar.setVisibility(View.GONE);
                            if (Ced_FunctionalityList.getExtensionAddon()) {

                                JSONObject jsonObject = new JSONObject(responce);
                                couponcode.setText(couponCode);
                                // Acceptance sets isClicked, confirms the code in a toast and
                                // reloads the cart.
                                if (jsonObject.getJSONObject("cart_id").getString("success").equals("true")) {
                                    isClicked = true;
                                    Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), this.getString(R.string.you_can_use_the_discount_coupon_code), "you_can_use_the_discount_coupon_code") + " " + couponcode.getText().toString(), Toast.LENGTH_LONG).show();
                                    viewcart_grandtotal = "Checkout_Summary";
                                    request("0");
                                } else if (jsonObject.getJSONObject("cart_id").getString("success").equals("false")) {
                                    // On rejection an invalid-code toast is shown and isClicked
                                    // stays false, so the button keeps applying.
                                    Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), this.getString(R.string.the_discount_coupan_code), "the_discount_coupan_code") + " " + couponcode.getText().toString() + " " + Util.setLabel(getApplicationContext(), this.getString(R.string.is_invalid), "is_invalid"), Toast.LENGTH_LONG).show();
                                }
                                LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
                            } else {
                                Toast.makeText(this.getApplicationContext(), Util.setLabel(getApplicationContext(), this.getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(this.getApplicationContext(), Ced_NoModule.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

                                LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
                            }
                            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
                        }, this, "POST", object.toString());
                        ced_clientRequestResponseRest.execute(
                                "https://shop.example/rest/V1/mobiconnect/checkout/coupon"
                        );
                    }
                } else {
                    // Removal sends "remove":"1"; logged-in users are identified by customer_id
                    // and hashkey, guests by cart_id.
                    JSONObject object = new JSONObject();
                    try {
                        if (ced_sessionManagementlogin.isLoggedIn()) {
                            object.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                            object.put("remove", "1");
                            object.put("hashkey", ced_sessionManagementlogin.getHahkey());
                        } else {
                            object.put("cart_id", ced_sessionManagement.getCartId());
                            object.put("remove", "1");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Ced_ClientRequestResponseRest ced_clientRequestResponseRest = new Ced_ClientRequestResponseRest(result -> {
                        String responce = result.toString();
                        if (Ced_FunctionalityList.getExtensionAddon()) {

                            JSONObject jsonObject = new JSONObject(responce);
                            // On success the field, couponCode and the session coupon are cleared
                            // and the cart reloads; on failure the server's message is shown and
                            // the coupon stays applied.
                            if (jsonObject.getJSONObject("cart_id").getString("success").equals("true")) {
                                isClicked = false;
                                Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), this.getString(R.string.you_canceled_the_discount_coupon_code), "you_canceled_the_discount_coupon_code"), Toast.LENGTH_LONG).show();
                                couponcode.setText("");
                                couponCode = "";
                                cedSessionManagement.clearCoupanCode();
                                viewcart_grandtotal = "Checkout_Summary";
                                request("0");
                            } else if (jsonObject.getJSONObject("cart_id").getString("success").equals("false")) {
                                Toast.makeText(getApplicationContext(), jsonObject.getJSONObject("cart_id").getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), this.getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), Ced_NoModule.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
                    }, this, "POST", object.toString());
                    ced_clientRequestResponseRest.execute(

                            "https://shop.example/rest/V1/mobiconnect/checkout/coupon"
                    );
                }

            } else {
                Toast.makeText(this, Util.setLabel(this, this.getString(R.string.please_enter_coupon), "please_enter_coupon"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Removes the applied coupon on the server, sending store_id as well for logged-in users, then
     * reloads the cart whatever the response says.
     */
    public void removeCoupanAPI() {
        JSONObject object = new JSONObject();
        try {
            if (ced_sessionManagementlogin.isLoggedIn()) {
                object.put("customer_id", ced_sessionManagementlogin.getCustomerid());
                object.put("remove", "1");
                object.put("hashkey", ced_sessionManagementlogin.getHahkey());
                object.put("store_id", ced_sessionManagementlogin.getStoreId());
            } else {
                object.put("cart_id", ced_sessionManagement.getCartId());
                object.put("remove", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Ced_ClientRequestResponseRest ced_clientRequestResponseRest = new Ced_ClientRequestResponseRest(result -> {
            @SuppressLint("WrongConstant") String responce = result.toString();
            request("0");
        }, this, "POST", object.toString());
        ced_clientRequestResponseRest.execute(APPLY_COUPON_URL);
    }

    /**
     * Unregisters the receiver from onCreate and resets isStoreAPICall so a new instance can
     * auto-apply store credit again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(broadcastReceiver);
        isStoreAPICall = false;
    }

    /**
     * Always leaves for the home screen with tab "0" and marks the home page as current; finish()
     * and the parent's handling both run afterwards.
     */
    @Override
    public void onBackPressed() {
        GlobleVariables.SELECTED_TAB = "0";
        Intent Intent = new Intent(this, Ced_Home_page_logo.class);
        Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // SINGLE_TOP is added to the two flags above.
        Intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(Intent);
        Ced_Home_page_logo.isHomePage = "1";
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
        super.onBackPressed();
    }

    /**
     * Makes the framework rebuild the options menu.
     */
    public void changecartcount() {
        invalidateOptionsMenu();
    }

    /**
     * Handles the close button, which finishes the screen, and the checkout button. Checkout picks
     * a path: a logged-in user goes straight to the checkout page, a guest with guest checkout
     * allowed gets a choice dialog, and any other guest goes to login.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close_button) {
            finish();
        } else if (view.getId() == R.id.checkout_button) {
            // out_of_stock blocks checkout with a toast.
            if (!out_of_stock) {
                Log.i("REpo", "not out_of_stock");
                if (cedSessionManagement_login.isLoggedIn()) {
                    // The checkout path carries the customer id and, when known, the store id,
                    // e.g. customer 15 and store 2 give "customer_id/15/store_id/2".
                    String checkoutUrl = "https://shop.example/mobiconnectcheckout/onepage/index/customer_id/"
                            + cedSessionManagement_login.getCustomerid();
                    if (cedSessionManagement_login.getStoreId() != null) {
                        checkoutUrl = checkoutUrl + "/store_id/" + cedSessionManagement_login.getStoreId();
                    }
                    cedhandlecheckout(checkoutUrl, "User", null, "", "", "");
                } else if (allowed_guest_checkout.equals("1")) {
                    // The decor view's inner child is given a dark background and the title is
                    // drawn in white through an HTML font tag.
                    Dialog dialog = new Dialog(this, R.style.PauseDialog);
                    ((ViewGroup) ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0)).getChildAt(1)
                            .setBackgroundColor(getResources().getColor(R.color.BLACK_444));
                    dialog.setTitle(Html.fromHtml("<font color='#ffffff'>"
                            + getResources().getString(R.string.logintype) + "</font>"));
                    View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.magenative_custom_options, null, false);
                    RadioButton guestButton = dialogView.findViewById(R.id.Guest);
                    RadioButton userButton = dialogView.findViewById(R.id.User);
                    // Looks up a platform checkbox drawable by name; getIdentifier returns 0 when
                    // it is not found, and that 0 is passed on as it is.
                    int identifier = Resources.getSystem().getIdentifier("btn_check_holo_light", "drawable", "android");
                    guestButton.setButtonDrawable(identifier);
                    userButton.setButtonDrawable(identifier);
                    // Choosing Guest closes the dialog and opens guest checkout for the stored
                    // cart id, adding the store id when known.
                    guestButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            dialog.dismiss();
                            if (cedSessionManagement_login.getStoreId() != null) {
                                String guestCheckoutUrl = "https://shop.example/mobiconnectcheckout/onepage/index/method/guest/cart_id/"
                                        + cedSessionManagement.getCartId() + "/store_id/"
                                        + cedSessionManagement_login.getStoreId();
                                cedhandlecheckout(guestCheckoutUrl, "Guest", null, "", "", "");
                            } else {
                                String guestCheckoutUrl = "https://shop.example/mobiconnectcheckout/onepage/index/method/guest/cart_id/"
                                        + cedSessionManagement.getCartId();
                                cedhandlecheckout(guestCheckoutUrl, "Guest", null, "", "", "");
                            }
                        }
                    });
                    // Choosing User closes the dialog and opens login marked for the checkout
                    // flow.
                    userButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                            intent.putExtra("isHavingdownloadable", true);
                            intent.putExtra("Checkout", "CheckoutModule");
                            startActivity(intent);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                        }
                    });
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(true);
                    dialog.show();
                } else {
                    // Guest checkout is not allowed, so login is required, with the same extras as
                    // the dialog's User choice.
                    Intent intent = new Intent(getApplicationContext(), Ced_Login.class);
                    intent.putExtra("isHavingdownloadable", true);
                    intent.putExtra("Checkout", "CheckoutModule");
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            } else {
                Log.i("REpo", "out_of_stock");
                Toast.makeText(this, getResources().getString(R.string.product_out_of_stock_alert), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Only logs; deletion goes through showDeleteItemDialog.
     */
    @Override
    public void onItemDeleted(int position, Cart_Product_Model model) {
        Log.d("TAG", "onItem Delete");
    }

    /**
     * Shows a centered confirm dialog and, on Remove, posts the item for deletion. A successful
     * delete updates the badge count and sends broadcasts; the cart is then reloaded by the
     * receiver rather than by a direct request call.
     */
    public void showDeleteItemDialog(Cart_Product_Model model) {
        Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.layout_delete_popup_dialog);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window attributes are copied, then width and height set to wrap content and the
        // dialog centered.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.show();
        // Touching outside does not close the dialog; only Cancel or Remove do.
        alertDialog.setCanceledOnTouchOutside(false);

        AppCompatTextView txtTitle = alertDialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtRemove = alertDialog.findViewById(R.id.txtRemove);
        AppCompatTextView txtCancel = alertDialog.findViewById(R.id.txtCancel);

        txtTitle.setText(Util.setLabel(this, this.getResources().getString(R.string.confirm_first), "are_you_sure_you_want_to_delete_this"));
        txtCancel.setText(Util.setLabel(this, this.getResources().getString(R.string.cancel), "cancel"));
        txtRemove.setText(Util.setLabel(this, this.getResources().getString(R.string.remove), "remove"));

        txtCancel.setOnClickListener(view -> alertDialog.dismiss());
        txtRemove.setOnClickListener(view -> {
            alertDialog.dismiss();
            // The flag is cleared so that the next broadcast reaching the receiver triggers
            // exactly one cart reload.
            com.fennetor.ourapp.util.AppConstant.isViewCartCallAfterRemoveProduct = false;
            JSONObject object = new JSONObject();
            try {
                JSONObject clearCart = new JSONObject();

                // Logged-in users also send hashkey, customer_id and product_id; guests send
                // cart_id and item_id, plus store_id when known.
                if (cedSessionManagement_login.isLoggedIn()) {
                    object.put("hashkey", cedSessionManagement_login.getHahkey());
                    object.put("customer_id", cedSessionManagement_login.getCustomerid());
                    clearCart.put("hashkey", cedSessionManagement_login.getHahkey());
                    clearCart.put("customer_id", cedSessionManagement_login.getCustomerid());
                    if (ced_sessionManagement.getCartId() != null) {
                        object.put("cart_id", ced_sessionManagement.getCartId());
                        clearCart.put("cart_id", ced_sessionManagement.getCartId());

                    }
                    object.put("item_id", model.getItem_id());
                    object.put("product_id", model.getProduct_id());
                    if (cedSessionManagement_login.getStoreId() != null) {
                        object.put("store_id", cedSessionManagement_login.getStoreId());
                        clearCart.put("store_id", cedSessionManagement_login.getStoreId());
                    }

                } else {
                    clearCart.put("cart_id", ced_sessionManagement.getCartId());
                    object.put("cart_id", ced_sessionManagement.getCartId());
                    object.put("item_id", model.getItem_id());
                    if (cedSessionManagement_login.getStoreId() != null) {
                        object.put("store_id", cedSessionManagement_login.getStoreId());
                        clearCart.put("store_id", cedSessionManagement_login.getStoreId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Ced_ClientRequestResponseRest clientRequest = new Ced_ClientRequestResponseRest((result) -> {
                    String responce = result.toString();
                    // IS_COD_DISABLE is cleared after any reply, so the gift check is worked out
                    // again on the next load.
                    Pref.setValue(this, AppConstant.IS_COD_DISABLE, "");

                    if (Ced_FunctionalityList.getExtensionAddon()) {
                        JSONObject object1 = new JSONObject(responce);
                        // header "false" sends the user to the unauthorized-request screen in a
                        // new, cleared task.
                        if (object1.has("header") && object1.getString("header").equals("false")) {
                            Intent intent = new Intent(this, Ced_UnAuthourizedRequestError.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if (object1.getString("success").equals("removed_successfully")) {
                            BaseActivity.latestcartcount = object1.getString("items_count");

                            LocalBroadcastManager.getInstance(this).sendBroadcast(Constants.removeCoupan);
                        } else {
                            Toast.makeText(this, object1.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, this.getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(this, Ced_NoModule.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);

                }, this, "POST", object.toString());
                clientRequest.execute(REMOVE_PRODUCT);

            } catch (Exception e) {
                e.printStackTrace();
                LocalBroadcastManager.getInstance(this).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
            }
        });
    }

    /**
     * These adapter callbacks are left empty here.
     */
    @Override
    public void onItemClicked(int position) {

    }

    @Override
    public void onItemEdited(int position, Cart_Product_Model model) {

    }

    @Override
    public void onQuantityClicked(int position) {

    }

    @Override
    public void onSizeClicked(int position) {

    }

    /**
     * When IS_COD_ENABLE is "1" on return, the screen restarts itself with no animation so
     * onCreate runs the save-shipping step; a missing value counts as "0".
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (Objects.equals(Pref.getValue(Ced_CartListing.this, AppConstant.IS_COD_ENABLE, "0"), "1")) {
            finish();
            overridePendingTransition(0, 0);
            startActivity(getIntent());
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Fetches the customer's wishlist and turns each entry into a WishListModel.Product in a local
     * list.
     */
    private void callToGetWishList() {
        List<WishListModel.Product> products = new ArrayList<>();
        Ced_ClientRequestResponseRest rest = null;
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("customer_id", cedSessionManagement_login.getCustomerid());
            obj.put("store_id", cedSessionManagement_login.getStoreId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            if (mProgressBar != null && GlobleVariables.getCurrentDefaultLocaleStr(this.getApplicationContext()).contains("ar")) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            // obj is null only if building it threw; then rest, which is null, reaches
            // requireNonNull, and the NullPointerException is caught below.
            Objects.requireNonNull(obj != null ? new Ced_ClientRequestResponseRest(result -> {
                // Overwrites responseString, the same field setData parses.
                responseString = result.toString();
                if (Ced_FunctionalityList.getExtensionAddon()) {
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.GONE);
                    // The reply is a top-level array; entries come from
                    // [0].data[0].wishlist_array, and the shared broadcast is sent only when that
                    // array is non-empty.
                    JSONArray jsonArray = new JSONArray(responseString);
                    JSONObject object = jsonArray.getJSONObject(0);
                    JSONArray jsonArray1 = object.getJSONArray("data");
                    JSONObject object1 = jsonArray1.getJSONObject(0);
                    JSONArray array = object1.getJSONArray("wishlist_array");

                    if (array.length() > 0) {
                        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
                        for (int i = 0; i < array.length(); i++) {
                            ArrayList<WishListModel.OptionsSelected> options = new ArrayList<>();
                            JSONObject obj1 = array.getJSONObject(i);
                            JSONObject prod = obj1.getJSONObject("product");
                            JSONArray optionsSelectedArray = prod.getJSONArray("options_selected");
                            // Only the first selected option of each product is copied.
                            if (optionsSelectedArray.length() > 0) {
                                WishListModel.OptionsSelected options_data = new WishListModel.OptionsSelected();
                                options_data.setLabel(optionsSelectedArray.getJSONObject(0).getString("label"));
                                options_data.setValue(optionsSelectedArray.getJSONObject(0).getString("value"));
                                options_data.setOption_id(optionsSelectedArray.getJSONObject(0).getString("option_id"));
                                options_data.setOption_value(optionsSelectedArray.getJSONObject(0).getString("option_value"));
                                options.add(options_data);
                            }

                            WishListModel.Product product = new WishListModel.Product(prod.getString("regular_price"), prod.getString("stock_status"), prod.getString("product_url"),
                                    prod.getBoolean("brands_name"), prod.getString("special_price"), prod.getString("product_image"), prod.getString("product_id"),
                                    "", prod.getString("product_type"), prod.getString("product_name"), options);
                            products.add(product);
                        }
                    }
                }

            }, this, "POST", obj.toString(), 6) : rest).execute(getWishList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes cartlist from the current session, e.g. after a login, without starting a load;
     * the next request still replaces store_id from the locale.
     */
    @Override
    protected void onResume() {
        invalidateOptionsMenu();
        tabBarSelection("search");
        super.onResume();

        if (cedSessionManagement_login.isLoggedIn()) {
            try {
                cartlist.put("customer_id", cedSessionManagement_login.getCustomerid());
                cartlist.put("hashkey", cedSessionManagement_login.getHahkey());
                if (cedSessionManagement_login.getStoreId() != null) {
                    cartlist.put("store_id", cedSessionManagement_login.getStoreId());
                }
                if (cedSessionManagement.getCartId() != null)
                    cartlist.put("cart_id", cedSessionManagement.getCartId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (cedSessionManagement.getCartId() != null) {
                try {
                    cartlist.put("cart_id", cedSessionManagement.getCartId());
                    if (cedSessionManagement_login.getStoreId() != null) {
                        cartlist.put("store_id", cedSessionManagement_login.getStoreId());
                    }
                    cartlist.put("customer_id", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Fetches gift-card products with a fixed id, the store id when known, and the country, and
     * adds each product_id to giftCardId for setData.
     */
    private void getGiftCardList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "93");
            if (ced_sessionManagementlogin.getStoreId() != null)
                jsonObject.put("store_id", ced_sessionManagementlogin.getStoreId());
            jsonObject.put("country_id", ViewUtils.getCountryCode(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Ced_ClientRequestResponseRest clientRequestResponseRest = new Ced_ClientRequestResponseRest((result) -> {
                if (result == null) {
                    return;
                }
                try {
                    // A reply without a "result" key throws JSONException, which is logged, and
                    // giftCardId stays unchanged.
                    JSONArray jsonArray = ((JSONObject) result).getJSONArray("result");
                    if (((JSONObject) result).getJSONArray("result").length() > 0) {
                        jsonArray = ((JSONObject) result).getJSONArray("result");
                        for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                            giftCardId.add(jsonArray.getJSONObject(i1).getString("product_id"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }, this, "POST", jsonObject.toString());
            clientRequestResponseRest.execute(GIFT_LIST_URL);
        } catch (Exception e) {
            // A failure while building or starting the request restarts at Ced_MainActivity in a
            // new, cleared task.
            e.printStackTrace();
            Intent intent =
                    new Intent(this.getApplicationContext(),
                            Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(this.getApplicationContext())
                    .sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
        }
    }

    /**
     * Toggles an item's wishlist state for a logged-in user and updates the heart from the reply;
     * guests are sent to login with the position and model so the tap can be repeated afterwards.
     */
    @Override
    public void selectFav(int position, Cart_Product_Model model) {
        if (cedSessionManagement_login.isLoggedIn()) {
            // is_wishlist "1" means the item is already in the wishlist, so the remove endpoint is
            // called; otherwise add is called with the hashkey.
            if (model.getIs_wishlist().equals("1")) {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.VISIBLE);
                JSONObject object = new JSONObject();
                try {
                    object.put("product_id", model.getProduct_id());
                    object.put("customer_id", cedSessionManagement_login.getCustomerid());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Ced_ClientRequestResponseRest ced_clientRequestResponseRest = new Ced_ClientRequestResponseRest(result -> {
                    if (mProgressBar != null && mProgressBar.isShown())
                        mProgressBar.setVisibility(View.GONE);
                    String responce = String.valueOf(result);
                    if (Ced_FunctionalityList.getExtensionAddon()) {

                        JSONObject jsonObject = new JSONObject(responce);
                        JSONArray jsonArray1 = jsonObject.getJSONArray("data");
                        JSONObject object1 = jsonArray1.getJSONObject(0);
                        String status = object1.getString("status");
                        // The wishlist is fetched again whatever the status is.
                        callToGetWishList();

                        // status "true" flips the model to "0", refreshes the list and names the
                        // product in a snackbar; "false" shows the server message.
                        if (status.equals("true")) {
                            cart_product_models.get(position).setIs_wishlist("0");
                            cart_adapter.notifyDataSetChanged();
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), cart_product_models.get(position).getProduct_name() + " " + Util.setLabel(getApplicationContext(), this.getString(R.string.product_is_removed_from_wishlist), "product_successfully_removed_from_wishlist"), Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.AppTheme));
                            snackbar.show();
                        } else {
                            if (status.equals("false")) {
                                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), object1.getString("message"), Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.AppTheme));
                                snackbar.show();
                            }

                            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
                        }
                    } else {
                        Toast.makeText(this.getApplicationContext(), Util.setLabel(getApplicationContext(), this.getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(this.getApplicationContext(), Ced_NoModule.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
                    }
                }, this, "POST", object.toString());
                ced_clientRequestResponseRest.execute(
                        "https://shop.example/rest/V1/wishlist/removewishlist"
                );
            } else {

                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.VISIBLE);
                JSONObject object = new JSONObject();
                try {
                    object.put("product_id", model.getProduct_id());
                    object.put("customer_id", cedSessionManagement_login.getCustomerid());
                    object.put("hashkey", cedSessionManagement_login.getHahkey());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Ced_ClientRequestResponseRest ced_clientRequestResponseRest = new Ced_ClientRequestResponseRest(result -> {
                    if (mProgressBar != null && mProgressBar.isShown())
                        mProgressBar.setVisibility(View.GONE);
                    String responce = result.toString();

                    if (Ced_FunctionalityList.getExtensionAddon()) {
                        JSONObject jsonObject = new JSONObject(responce);
                        Log.v("JSON==", "--" + jsonObject);
                        JSONArray jsonArray1 = jsonObject.getJSONArray("data");
                        JSONObject object1 = jsonArray1.getJSONObject(0);
                        callToGetWishList();
                        String status = object1.getString("status");
                        if (status.equals("true")) {
                            // Same as removal in reverse: status "true" sets the model to "1" and
                            // refreshes the list.
                            cart_product_models.get(position).setIs_wishlist("1");
                            cart_adapter.notifyDataSetChanged();
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), cart_product_models.get(position).getProduct_name() + " " + Util.setLabel(getApplicationContext(), this.getString(R.string.product_added_to_wishlist), "product_successfully_added_to_wishlist"), Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.AppTheme));
                            snackbar.show();
                        } else if (status.equals("false")) {
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), object1.getString("message"), Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.AppTheme));
                            snackbar.show();
                        }
                    } else {
                        Toast.makeText(this.getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(this.getApplicationContext(), Ced_NoModule.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(com.fennetor.ourapp.interfaces.Constants.intent);
                }, this, "POST", object.toString());
                ced_clientRequestResponseRest.execute(
                        "https://shop.example/rest/V1/wishlist/addwishlist"
                );
            }
        } else {
            // The model travels as an Intent extra, which needs Cart_Product_Model to be
            // Parcelable or Serializable; setFlags replaces any flags with SINGLE_TOP.
            Intent intent = new Intent(this.getApplicationContext(), Ced_Login.class);
            intent.putExtra("login_tag", "2");
            intent.putExtra("position", position);
            intent.putExtra("model", model);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
    }

    /**
     * Posts a fixed shipping method and payment method for the cart and customer, storing payment
     * codes in the session, and then loads the cart through postshippingpaymentinfo.
     */
    private void callSaveShippingMethod() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("Role", "USER");
            object.put("cart_id", ced_sessionManagement.getCartId());
            object.put("store_id", ced_sessionManagementlogin.getStoreId());
            object.put("hashkey", ced_sessionManagementlogin.getHahkey());
            object.put("customer_id", ced_sessionManagementlogin.getCustomerid());
            object.put("payment_method", "stcpayment");
            object.put("shipping_method", "freeshipping_freeshipping");
            // The session stores the two payment values used for the next checkout steps.
            ced_sessionManagement.savepaymentMethodCode("stcpayment");
            ced_sessionManagement.savepaymentMethod("checkoutcom_apple_pay");
            // If building the body throws, the save and the cart load after it are both skipped.
            postshippingpaymentinfo(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the shipping and payment body and, whatever the reply, goes on to the coupon-or-cart
     * load.
     */
    public void postshippingpaymentinfo(String data) {
        try {
            Ced_ClientRequestResponseRest ced_clientRequestResponseRest = new Ced_ClientRequestResponseRest(result -> {

                callAddCouponOrCartAPI();
            }, this, "POST", data);
            ced_clientRequestResponseRest.execute(payment_shippingurl);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the cart when a "remove_coupon" broadcast arrives, once for each time the shared
     * flag was cleared.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("TAG", "broadcast receive call");

            // The flag is a static shared through AppConstant; it is set before the reload so
            // later broadcasts are ignored until showDeleteItemDialog clears it again.
            if (!com.fennetor.ourapp.util.AppConstant.isViewCartCallAfterRemoveProduct) {
                com.fennetor.ourapp.util.AppConstant.isViewCartCallAfterRemoveProduct = true;
                request("0");
            }
        }
    };
}
