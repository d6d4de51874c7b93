/*
 * Lists the customer's saved addresses and drives checkout from the one they pick. onCreate reads
 * cart and pricing extras from the Intent, init binds the views and creates the view model,
 * handleApi registers one observer per view-model LiveData, and onResume fetches the list every
 * time the screen comes back. Tapping an address saves it as billing and shipping. The response
 * then opens the summary or ID-verification screen, or, for a zero-total cart, chains free
 * shipping method, order placement and the gift-card SMS call before opening the order view. Each
 * request model is kept in a field so the matching observer can attach it to its error event.
 */
package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennetor.IdVerification.IdVerification;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.AddressAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ViewOrder;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_Customer.Ced_AddAddress;
import com.fennetor.ourapp.Ced_MageNative_Customer.UserAddressModel;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.AddressListModel;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.ProductJson;
import com.fennetor.ourapp.model.requestModel.CartRequestModel;
import com.fennetor.ourapp.model.requestModel.DeleteAddressRequestModel;
import com.fennetor.ourapp.model.requestModel.SaveOrderRequestModel;
import com.fennetor.ourapp.model.requestModel.SaveShippingBillingRequestModel;
import com.fennetor.ourapp.model.requestModel.SaveShippingMethodRequestModel;
import com.fennetor.ourapp.model.requestModel.SendSmsGiftCardRequestModel;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.AddressListViewModel;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.PurchaseCheckoutModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both the account address book and the checkout address picker, chosen by isFromAccount.
 * It receives row taps through AddressAdapter.OnItemClickListener and taps on the add card and
 * back arrow through View.OnClickListener.
 */
public class AddressListActivity extends Ced_NavigationActivity implements View.OnClickListener, AddressAdapter.OnItemClickListener {
    private ImageView img_back_button;
    private Toolbar MageNative_toolbar;
    private CardView addAddressCard;
    private Dialog dialog,InvalidCityDialog;
    private Ced_SessionManagement cedSessionManagement;
    private Ced_SessionManagement_login cedSessionManagementLogin;

    private LinearLayout llAddAddress;
    private DotProgressBar mProgressBar;
    private AddressAdapter addressAdapter;
    private RecyclerView addressREC;
    /**
     * Cart products parsed from the session's stored cart JSON by setJsonData. They are passed
     * unchanged to the order view once the order is placed.
     */
    private ArrayList<Cart_Product_Model> cart_product_models = new ArrayList<>();
    /**
     * Analytics view of the cart: one entry per product with id, name, price and quantity. It is
     * filled once in setJsonData and read again by callAnalyticsBeforeCheckout.
     */
    private ArrayList<ProductJson> productJsonArrayList = new ArrayList<>();
    private Gson converter = new Gson();
    /**
     * Gson cannot recover a generic element type from a raw List, so this TypeToken captures
     * List<Cart_Product_Model> for the deserialisation in setJsonData.
     */
    private Type productData = new TypeToken<List<Cart_Product_Model>>() {
    }.getType();
    /**
     * JSON array of productJsonArrayList sent with the purchase and failed-checkout analytics
     * events. It stays empty if setJsonData throws before the final toJson.
     */
    private String json = "";
    private AppCompatTextView addnewaddress;
    private ArrayList<AddressListModel.Data.Address> addressList = new ArrayList<>();
    private BeanCountryModel.Country country;
    private AddressListViewModel addressListViewModel;
    /**
     * Checkout state forwarded untouched to the next screen. oldCheckOutResponse also holds the
     * cart JSON that is parsed into cartListModel in onCreate.
     */
    private String itemIdArr = "", storeCreditValue = "", couponCode = "", coupanAmnt = "", isCodSelect = "", oldCheckOutResponse = "";
    /**
     * phoneNo is taken from the tapped address and later reused in the summary, ID-verification
     * and SMS requests. orderId and orderDate come from a successful save-order response.
     */
    private String add_new_address = "", phoneNo = "", orderId = "", orderDate = "";
    private CartListModel cartListModel;
    private boolean ishavingdownloadableonly, isFromAccount = false;
    private TextView head;
    /**
     * Row index captured when Remove is tapped, so the delete observer knows which row to drop
     * once the server confirms.
     */
    private int deletePosition;
    private TextView txtToolbar;
    /**
     * Address id from the Intent, handed to every new AddressAdapter.
     */
    private String address_id = "";
    private String isFrom = "";
    /**
     * Compared with the string "true" to decide whether the request carries setIsTry and whether
     * checkout goes through ID verification.
     */
    private String isTryFree = "";
    private SendSmsGiftCardRequestModel sendSmsGiftCardRequestModel = new SendSmsGiftCardRequestModel();
    /**
     * These request models are replaced with fresh instances before each call. The field
     * references are what the error events in handleApi report.
     */
    SaveShippingBillingRequestModel saveShippingBillingRequestModel = new SaveShippingBillingRequestModel();
    SaveOrderRequestModel saveOrderRequestModel = new SaveOrderRequestModel();
    SaveShippingMethodRequestModel saveShippingMethodRequestModel = new SaveShippingMethodRequestModel();
    DeleteAddressRequestModel deleteAddressRequestModel=new DeleteAddressRequestModel();
    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setLayoutDirection(this);
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_address_list, contentFrameLayout, true);
        country = ViewUtils.getCurrentCountryData(this);
        if (getIntent().hasExtra("address_id")) {
            address_id = getIntent().getStringExtra("address_id");
        }
        if (getIntent().hasExtra("isFrom")) {
            isFrom = getIntent().getStringExtra("isFrom");
        }
        if (getIntent().hasExtra("key_is_try_true")) {
            isTryFree = getIntent().getStringExtra("key_is_try_true");
        }
        if (getIntent().hasExtra("cartListModel")) {
            // Whatever is read here is replaced below, where cartListModel is rebuilt from the
            // JSON string.
            cartListModel = (CartListModel) getIntent().getSerializableExtra("cartListModel");
        }
        if (getIntent().getStringExtra("itemIdArr") != null) {
            itemIdArr = getIntent().getStringExtra("itemIdArr");
        }
        if (getIntent().getStringExtra("store_credit_tag") != null) {
            storeCreditValue = getIntent().getStringExtra("store_credit_tag");
        }
        if (getIntent().getStringExtra("coupanCode") != null) {
            couponCode = getIntent().getStringExtra("coupanCode");
        }
        if (getIntent().getStringExtra("coupanAmnt") != null) {
            coupanAmnt = getIntent().getStringExtra("coupanAmnt");
        }
        if (getIntent().getStringExtra("isCodSelect") != null) {
            isCodSelect = getIntent().getStringExtra("isCodSelect");
        }
        if (getIntent().getStringExtra("oldCheckOutResponse") != null) {
            oldCheckOutResponse = getIntent().getStringExtra("oldCheckOutResponse");
        }
        if (getIntent().getStringExtra("add_new_address") != null) {
            add_new_address = getIntent().getStringExtra("add_new_address");
        }
        // Falls back to the "model" extra when no oldCheckOutResponse was supplied. If neither
        // extra is present, getStringExtra returns null.
        if (oldCheckOutResponse.equals("")){
            oldCheckOutResponse = getIntent().getStringExtra("model");
        }

        // Gson.fromJson returns null for a null string, so cartListModel can be null here. The
        // observers check it for null before use.
        cartListModel = converter.fromJson(oldCheckOutResponse, CartListModel.class);
        if (getIntent().hasExtra("isFromAccount")) {
            isFromAccount = getIntent().getBooleanExtra("isFromAccount", false);
        }
        init();
        hideBottomBar();
        handleApi();
    }

    @Override
    protected void onResume() {
        // Refetching on every resume makes the list reflect addresses added or edited in
        // Ced_AddAddress once the user returns.
        super.onResume();
        callAddressListApi();
    }

    private void handleApi() {
        // When the response carries no addresses, addressList is not cleared, so the previous rows
        // stay. A fresh adapter is built and attached on every non-empty result rather than
        // updating the existing one.
        addressListViewModel.addressListLiveData.observe(this, GetAddressListModels -> {
            if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
            if (!GetAddressListModels.isEmpty() && GetAddressListModels.get(0) != null && GetAddressListModels.get(0).getData() != null && GetAddressListModels.get(0).getData().getAddress() != null && !GetAddressListModels.get(0).getData().getAddress().isEmpty()) {
                addressList.clear();
                // The emptiness check on the line above already guarantees at least one element,
                // so this size test always passes here.
                if (GetAddressListModels.size() > 0) {
                    addressList.addAll(GetAddressListModels.get(0).getData().getAddress());
                }
            }
            if (!addressList.isEmpty()) {
                addressAdapter = new AddressAdapter(AddressListActivity.this, addressList, isFromAccount, cedSessionManagementLogin.getStoreLocale(), address_id);
                addressAdapter.SetOnItemClickListener(this);
                addressREC.setAdapter(addressAdapter);
            }
        });
        addressListViewModel.saveBillingShippingLiveData.observe(this, saveBillingShippingModels -> {
            // Only a literal "false" raises the error event. Other non-"true" values fall through
            // to the invalid-city popup or the country toast below.
            if (Util.notNullEmpty(saveBillingShippingModels)&&Util.notNullEmpty(saveBillingShippingModels.get(0).getSuccess())&&saveBillingShippingModels.get(0).getSuccess().equals("false")){
                com.fennetor.ourapp.Util.callErrorEvent(this,saveBillingShippingModels.get(0).getMessage(),saveShippingBillingRequestModel,AddressListActivity.class.getSimpleName(),"rest/V1/mobiconnect/checkout/savebillingshipping");
            }
            if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
            // Three outcomes: "true" continues checkout, "invalid_city" shows the city popup, and
            // anything else, including null, shows the shipping-country toast.
            if (saveBillingShippingModels.get(0).getSuccess() != null && saveBillingShippingModels.get(0).getSuccess().equals("true")) {
                // Takes the free path only when the grand total without currency is exactly "0"
                // and the try-free flag is present but neither "true" nor "1". For example, total
                // "0" with flag "0" calls saveShippingData, while total "0" with flag "1" goes on
                // to the screen choice below.
                if (cartListModel != null && cartListModel.getData() != null && cartListModel.getData().getGrandtotalWithoutCurrency().equals("0") && Util.notNullEmpty(cartListModel.getData().getIs_try_free_eligable()) && !cartListModel.getData().getIs_try_free_eligable().equals("true") && !cartListModel.getData().getIs_try_free_eligable().equals("1")) {
                    saveShippingData();
                } else {
                    // When this screen was opened only to add an address, it closes instead of
                    // moving forward. The fade transition below still runs afterwards.
                    if (Util.notNullEmpty(add_new_address) && add_new_address.equals("true")) {
                        finish();
                    } else if (cartListModel != null && cartListModel.getData() != null && Util.notNullEmpty(cartListModel.getData().getIsUserVerified()) && (cartListModel.getData().getIsUserVerified().equals("1"))) {
                        Intent i = new Intent(getApplicationContext(), Checkout_Summary.class);
                        i.putExtra("ishavingdownloadableonly", ishavingdownloadableonly);
                        i.putExtra("key_is_try_true", isTryFree);
                        i.putExtra("isFrom", "address_listing");
                        i.putExtra("amounttopay", grand_total);
                        i.putExtra("itemIdArr", itemIdArr);
                        i.putExtra("coupanCode", couponCode);
                        i.putExtra("store_credit_tag", storeCreditValue);
                        i.putExtra("coupanAmnt", coupanAmnt);
                        i.putExtra("isCodSelect", isCodSelect);
                        i.putExtra("phone_number", phoneNo);
                        i.putExtra("oldCheckOutResponse", oldCheckOutResponse);
                        startActivity(i);
                    } else if (Util.notNullEmpty(isTryFree) && isTryFree.equals("true")) {
                        Intent i = new Intent(getApplicationContext(), IdVerification.class);
                        i.putExtra("coupanCode", couponCode);
                        i.putExtra("store_credit_tag", storeCreditValue);
                        i.putExtra("coupanAmnt", coupanAmnt);
                        i.putExtra("isCodSelect", isCodSelect);
                        i.putExtra("phone_number", phoneNo);
                        i.putExtra("oldCheckOutResponse", oldCheckOutResponse);
                        i.putExtra("key_is_try_true", isTryFree);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(getApplicationContext(), Checkout_Summary.class);
                        i.putExtra("ishavingdownloadableonly", ishavingdownloadableonly);
                        i.putExtra("key_is_try_true", isTryFree);
                        i.putExtra("isFrom", "address_listing");
                        i.putExtra("amounttopay", grand_total);
                        i.putExtra("itemIdArr", itemIdArr);
                        i.putExtra("coupanCode", couponCode);
                        i.putExtra("store_credit_tag", storeCreditValue);
                        i.putExtra("coupanAmnt", coupanAmnt);
                        i.putExtra("isCodSelect", isCodSelect);
                        i.putExtra("phone_number", phoneNo);
                        i.putExtra("oldCheckOutResponse", oldCheckOutResponse);
                        startActivity(i);
                    }
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            } else if (saveBillingShippingModels.get(0).getSuccess() != null && saveBillingShippingModels.get(0).getSuccess().equals("invalid_city")) {
                InvalidCityPopUp();
            } else {
                Toast.makeText(this, Util.setLabel(this, getString(R.string.country_not_available_for_shipping), "country_not_available_for_shipping"), Toast.LENGTH_LONG).show();
            }
        });
        addressListViewModel.saveShippingMethodLiveData.observe(this, saveShippingMethodModels -> {
            // getSuccess is a boolean here, unlike the string flags used by the other responses.
            // The "free" analytics event and the cart broadcast are sent whether or not the call
            // succeeded.
            if (Util.notNullEmpty(saveShippingMethodModels)&&!saveShippingMethodModels.get(0).getSuccess()){
                com.fennetor.ourapp.Util.callErrorEvent(this,saveShippingMethodModels.get(0).getMessage(),saveShippingMethodRequestModel,AddressListActivity.class.getSimpleName(),"rest/V1/mobiconnect/checkout/saveshippingpayament");
            }
            if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
            MyApplicationClass.callAnalyticsEventForSelectContent("free", itemIdArr);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            // Second step of the free path. Order placement starts only after the shipping method
            // is accepted.
            if (saveShippingMethodModels.get(0).getSuccess()) {
                callOrderApi();
            }
        });
        addressListViewModel.saveOrderLiveData.observe(this, saveOrderModels -> {
            if (Util.notNullEmpty(saveOrderModels)&&Util.notNullEmpty(saveOrderModels.get(0).getSuccess())&&saveOrderModels.get(0).getSuccess().equals("false")){
                com.fennetor.ourapp.Util.callErrorEvent(this,saveOrderModels.get(0).getMessage(),saveOrderRequestModel,AddressListActivity.class.getSimpleName(),"rest/V1/mobiconnect/checkout/saveorder");
            }
            if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
            // Only "true" moves on to the SMS step. The three id_* codes show their localized
            // toast, and "false" shows the server message and logs a failed checkout. Any other
            // string matches no case and does nothing beyond the broadcast below.
            if (saveOrderModels != null && saveOrderModels.get(0).getSuccess() != null) {
                switch (saveOrderModels.get(0).getSuccess()) {
                    case "true":
                        orderId = saveOrderModels.get(0).getOrderId();
                        orderDate = saveOrderModels.get(0).getOrderDate();
                        callAnalyticsEvent();
                        // A new request object is assigned to the field before the call, so the
                        // SMS observer's error event reports this exact request.
                        sendSmsGiftCardRequestModel = new SendSmsGiftCardRequestModel();
                        sendSmsGiftCardRequestModel.setOrderId(orderId);
                        sendSmsGiftCardRequestModel.setPoNumber(phoneNo);
                        sendSmsGiftCardRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
                        addressListViewModel.callSendSmsGiftCardApi(sendSmsGiftCardRequestModel);
                        break;
                    case "id_has_open_order":
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.id_trying_have_already_open_order), LabelKey.ID_TRYING_HAVE_ALREADY_OPEN_ORDER), Toast.LENGTH_LONG);
                        break;
                    case "id_limit_reached":
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.id_account_limit), LabelKey.ID_ACCOUNT_LIMIT), Toast.LENGTH_LONG);
                        break;
                    case "id_blacklisted":
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.id_is_blocked_by_admin), LabelKey.ID_IS_BLOCKED_BY_ADMIN), Toast.LENGTH_LONG);
                        break;
                    case "false":
                        ViewUtils.showToast(this, saveOrderModels.get(0).getMessage(), Toast.LENGTH_LONG);
                        callAnalyticsEventCheckoutFailed();
                        break;
                }
            } else {
                callAnalyticsEventCheckoutFailed();
            }

            // Sent after every save-order response, successful or not.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        });
        addressListViewModel.sendSmsGiftCardLiveData.observe(this, sendSmsGiftCardModels -> {
            // Error event for an unsuccessful SMS call. It does not stop the navigation below.
            if (Util.notNullEmpty(sendSmsGiftCardModels)&&!sendSmsGiftCardModels.get(0).getSuccess()){
                com.fennetor.ourapp.Util.callErrorEvent(this,sendSmsGiftCardModels.get(0).getMessage(),sendSmsGiftCardRequestModel,AddressListActivity.class.getSimpleName(),"rest/V1/mobiconnect/checkout/sendSmsGiftcard");
            }

            if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
            // Opens the order view whenever a response list arrives, even if the SMS call reported
            // failure. The coupon is cleared first, and finish removes this screen from the back
            // stack.
            if (sendSmsGiftCardModels != null) {
                cedSessionManagement.clearCoupanCode();
                Intent i = new Intent(this, Ced_ViewOrder.class);
                i.putExtra("order_id", orderId);
                i.putExtra("order_date", orderDate);
                i.putExtra("order_status", "Processing");
                i.putExtra("order_cart_data", cart_product_models);
                startActivity(i);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            }

        });
        addressListViewModel.deleteAddressLiveData.observe(this, deleteAddressModels -> {
            if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
            // When the addon is enabled and the server reports the address deleted, the row at
            // deletePosition is removed locally without refetching the list, so the position must
            // still match the adapter's data.
            if (Ced_FunctionalityList.getExtensionAddon()) {
                // Dismisses the dialog most recently created by showDeleteItemDialog, which is the
                // one the delete came from.
                dialog.dismiss();
                if (deleteAddressModels != null && !deleteAddressModels.isEmpty() && "true".equals(deleteAddressModels.get(0).getSuccess())) {
                    addressList.remove(deletePosition);
                    addressAdapter.notifyItemRemoved(deletePosition);
                }
            } else {
                Toast.makeText(this, Util.setLabel(this, getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                dialog.dismiss();
                // Clearing the task and starting a new one makes Ced_NoModule the only activity
                // left, replacing this screen and its history.
                Intent i = new Intent(this, Ced_NoModule.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });


    }

    /**
     * The currency code follows the store locale: the Arabic code for "ar" and the English code
     * otherwise, in upper case. Tax and amount to pay come from the first total entry of
     * cartListModel, so it must hold at least one total.
     */
    private void callAnalyticsEvent() {
        String country_code = cedSessionManagementLogin.getStoreLocale().equals("ar") ? country.getCurrencyCodeAr().toUpperCase() : country.getCurrencyCodeEn().toUpperCase();
        MyApplicationClass.callFirebasePurchaseEvent(CartListingNew.couponcode != null ? CartListingNew.couponcode.getText().toString() : "",
                country_code,
                "free",
                json,
                cartListModel.getData().getTotal().get(0).getTaxAmount(),
                cartListModel.getData().getTotal().get(0).getAmounttopay(), orderId, isTryFree);
    }

    private void callAnalyticsEventCheckoutFailed() {
        String country_code = ced_sessionManagement_login.getStoreLocale().equals("ar") ? country.getCurrencyCodeAr() : country.getCurrencyCodeEn();
        // Takes the token after the first space as the amount. For example, "USD 120.00" becomes
        // "120.00" and "120" stays "120". The result is empty when grand_total is empty or the
        // cart screen's coupon field is null.
        String getpayament = Util.notNullEmpty(grand_total) && CartListingNew.couponcode != null ? grand_total.contains(" ") ? grand_total.split(" ")[1] : grand_total : "";
        MyApplicationClass.callFirebaseEventForFailCheckout(CartListingNew.couponcode != null ? CartListingNew.couponcode.getText().toString() : "",
                country_code,
                json,getpayament
        );
    }

    private void init() {
        // The view model has to exist before handleApi subscribes to its LiveData.
        addressListViewModel = new BaseViewModelFactory().create(AddressListViewModel.class);
        cedSessionManagement = new Ced_SessionManagement(this);
        cedSessionManagementLogin = new Ced_SessionManagement_login(this);

        addAddressCard = findViewById(R.id.addAddressCard);
        llAddAddress = findViewById(R.id.llAddAddress);
        img_back_button = findViewById(R.id.img_back_button);
        MageNative_toolbar = findViewById(R.id.MageNative_toolbar);
        mProgressBar = findViewById(R.id.progressBarHolder);
        addressREC = findViewById(R.id.addressREC);
        addnewaddress = findViewById(R.id.addnewaddress);
        head = findViewById(R.id.head);
        txtToolbar = findViewById(R.id.toolbarTitle);

        MageNative_toolbar.setVisibility(View.GONE);
        addAddressCard.setOnClickListener(this);
        img_back_button.setOnClickListener(this);
        // Arabic lays out right-to-left and every other locale left-to-right; the back arrow is
        // rotated 180 degrees so it points the right way in Arabic.
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            img_back_button.setRotation(180);
            llAddAddress.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            img_back_button.setRotation(0);
            llAddAddress.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Forwarded only to the summary screen. Nothing else on this screen reads it.
        ishavingdownloadableonly = getIntent().getBooleanExtra("ishavingdownloadableonly", false);
        if (isFromAccount) {
            txtToolbar.setText(Util.setLabel(getApplicationContext(), getString(R.string.my_addresses), "my_addresses"));
        } else {
            txtToolbar.setText(Util.setLabel(getApplicationContext(), getString(R.string.choose_your_address), "choose_your_address"));
        }
        addnewaddress.setText(Util.setLabel(getApplicationContext(), getString(R.string.add_a_new_address), "add_a_new_address"));
        // Runs last, after the session managers it reads have been created above.
        setJsonData();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.img_back_button:
                onBackPressed();
                break;
            // Opens the add-address form in checkout mode. onResume refetches the list when the
            // user comes back.
            case R.id.addAddressCard:
                Intent i = new Intent(getApplicationContext(), Ced_AddAddress.class);
                i.putExtra("add_address", "true");
                i.putExtra("from_checkout", "true");
                i.putExtra("StoreId", ced_sessionManagement_login.getStoreId());
                i.putExtra("oldCheckOutResponse", oldCheckOutResponse);
                i.putExtra("isFromAccount",isFromAccount);
                i.putExtra("key_is_try_true",isTryFree);
                startActivity(i);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was reached from checkout with a non-empty checkoutValue, and not from
        // IdVerification, the cart screen is restarted as the root of a new task and the static
        // home and tab flags are reset. finish runs in every case.
        if (!isFrom.equals("IdVerification") && getIntent().hasExtra("checkoutValue") && !getIntent().getStringExtra("checkoutValue").isEmpty()) {
            Intent intent = new Intent(this, CartListingNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Ced_Home_page_logo.isHomePage = "0";
            GlobleVariables.SELECTED_TAB = "1";
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    private void setJsonData() {
        try {
            // Expects stored cart JSON shaped as data.products. A JSONException is only logged,
            // which leaves the product list as it was before.
            if (cedSessionManagement.getCartData() != null) {
                try {
                    JSONObject overallCart = new JSONObject(cedSessionManagement.getCartData());
                    JSONObject finaldata = overallCart.getJSONObject("data");
                    JSONArray cartProducts = finaldata.getJSONArray("products");
                    // Clearing before reassignment has no lasting effect, because Gson returns a
                    // new list that replaces the old one.
                    cart_product_models.clear();
                    cart_product_models = converter.fromJson(cartProducts.toString(), productData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ProductJson childJson;
            for (int i = 0; i < cart_product_models.size(); i++) {
                childJson = new ProductJson();
                childJson.setProductId(cart_product_models.get(i).getProduct_id());
                childJson.setProductName(cart_product_models.get(i).getProduct_name());
                // Price is the second space-separated token of sub_total. For example, "USD 25.00"
                // gives "25.00". A sub_total without a space throws, which ends the loop in the
                // outer catch before json is written.
                childJson.setProductPrice(cart_product_models.get(i).getSub_total().split(" ")[1]);
                childJson.setProductQuantity(String.valueOf(cart_product_models.get(i).getQuantity()));

                productJsonArrayList.add(childJson);
            }
            Gson gson = new Gson();
            json = gson.toJson(productJsonArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callAnalyticsBeforeCheckout() {
        String country_code = ced_sessionManagement_login.getStoreLocale().equals("ar") ? country.getCurrencyCodeAr() : country.getCurrencyCodeEn();
        // Fires only when grand_total is present and the cart screen's coupon field exists. The
        // amount is stripped of its prefix token in the same way as in the failed-checkout event.
        if (Util.notNullEmpty(grand_total) && CartListingNew.couponcode != null) {
            String getpayament = grand_total.contains(" ") ? grand_total.split(" ")[1] : grand_total;
            ArrayList<PurchaseCheckoutModel> mPurchaseModel = new ArrayList<>();
            // Copies each analytics product into the model type the before-checkout event expects,
            // keeping the cart order.
            for (int i = 0; i < productJsonArrayList.size(); i++) {
                PurchaseCheckoutModel mPur = new PurchaseCheckoutModel();
                mPur.setName(productJsonArrayList.get(i).getProductName());
                mPur.setProduct_id(productJsonArrayList.get(i).getProductId());
                mPur.setQuantity(productJsonArrayList.get(i).getProductQuantity());
                mPur.setPrice(productJsonArrayList.get(i).getProductPrice());
                mPurchaseModel.add(mPur);
            }
            MyApplicationClass.callFirebaseEventForBeforeCheckOut(Objects.requireNonNull(CartListingNew.couponcode.getText()).toString(), country_code, mPurchaseModel.toString(),getpayament,isTryFree);
        }
    }

    @Override
    public void onDeleteClick(int pos) {
        // The delete request is only sent after the user confirms in the dialog.
        showDeleteItemDialog(pos);
    }

    @Override
    public void onEditClick(int pos) {
        // Copies every editable field of the tapped row into the model the form pre-fills from.
        // The address id is what makes the form update the existing address instead of creating a
        // new one.
        UserAddressModel editAddressData = new UserAddressModel();
        editAddressData.firstname = addressList.get(pos).getFirstname();
        editAddressData.lastname = addressList.get(pos).getLastname();
        editAddressData.street = addressList.get(pos).getStreet();
        editAddressData.city = addressList.get(pos).getCity();
        editAddressData.country = addressList.get(pos).getCountry();
        editAddressData.phone = addressList.get(pos).getPhone();
        editAddressData.address_id = addressList.get(pos).getAddressId();
        editAddressData.neighbour_name = addressList.get(pos).getNeighbourName();
        editAddressData.country_id = addressList.get(pos).getCountryId();
        editAddressData.city_id = addressList.get(pos).getCityId();
        editAddressData.neighbourhood_id = addressList.get(pos).getNeighbourId();
        editAddressData.phoneCode = addressList.get(pos).getPhoneCode();
        editAddressData.postal_code = addressList.get(pos).getPincode();
        editAddressData.isDefaultAddress = addressList.get(pos).getIs_default();
        Intent i = new Intent(this, Ced_AddAddress.class);
        i.putExtra("StoreId", ced_sessionManagement_login.getStoreId());
        i.putExtra("edit_data", editAddressData);
        i.putExtra("isFrom", "BillingShippingAddress");
        i.putExtra("oldCheckOutResponse", oldCheckOutResponse);
        startActivity(i);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public void onAddressClick(int pos) {
        // The address is saved to the session as JSON before the API call. If building the JSON
        // throws, neither the session save nor the billing/shipping call happens.
        JSONObject jsonObject = new JSONObject();
        phoneNo = addressList.get(pos).getPhone();
        try {
            // Billing name joins first and last name with one space, for example "Ana" and "Lee"
            // become "Ana Lee".
            jsonObject.put("billingName", addressList.get(pos).getFirstname() + " " + addressList.get(pos).getLastname());
            jsonObject.put("billingAddress", addressList.get(pos).getStreet());
            jsonObject.put("neighbour_name", addressList.get(pos).getNeighbourName());
            jsonObject.put("billingCity", addressList.get(pos).getCity());
            jsonObject.put("billingCountry", addressList.get(pos).getCountry());
            jsonObject.put("billingTel", addressList.get(pos).getPhone());
            jsonObject.put("billingEmail", cedSessionManagementLogin.getCustomerEmail());
            jsonObject.put("address_id", addressList.get(pos).getAddressId());
            cedSessionManagement.saveaddressjson(jsonObject.toString());
            callSaveBillingShippingApi(pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The progress bar stays up until saveBillingShippingLiveData answers, and its observer
     * decides the next screen.
     */
    private void callSaveBillingShippingApi(int pos) {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
        saveShippingBillingRequestModel = new SaveShippingBillingRequestModel();
        saveShippingBillingRequestModel.setCartId(cedSessionManagement.getCartId());
        saveShippingBillingRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        saveShippingBillingRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        saveShippingBillingRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        saveShippingBillingRequestModel.setAddressId(addressList.get(pos).getAddressId());
        // The try flag is set only for the exact string "true". Otherwise it stays at the request
        // model's default.
        if (Util.notNullEmpty(isTryFree) && isTryFree.equals("true")) {
            saveShippingBillingRequestModel.setIsTry("true");
        }
        addressListViewModel.callSaveBillingShippingApi(saveShippingBillingRequestModel);
    }

    private void callAddressListApi() {
        CartRequestModel addressListRequestModel = new CartRequestModel();
        // Store id is "2" for the Arabic locale and "1" for any other locale. Note that this does
        // not use the session store id, unlike the other requests.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar"))
            addressListRequestModel.setStoreId("2");
        else
            addressListRequestModel.setStoreId("1");
        addressListRequestModel.setCountryId(ViewUtils.getCountryCode(this));
        // Guests are sent customer id "0".
        if (cedSessionManagementLogin.isLoggedIn()) {
            addressListRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        } else {
            addressListRequestModel.setCustomerId("0");
        }
        addressListRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
        addressListViewModel.callGetAddressListApi(addressListRequestModel);
    }

    private void callOrderApi() {
        // Analytics are logged before the request is built, so the event fires even if placing the
        // order later fails.
        callAnalyticsBeforeCheckout();
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
        saveOrderRequestModel = new SaveOrderRequestModel();
        saveOrderRequestModel.setCartId(cedSessionManagement.getCartId());
        saveOrderRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        saveOrderRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        saveOrderRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        saveOrderRequestModel.setEmail(cedSessionManagementLogin.getCustomerEmail());
        // Country id is read fresh from the current country data rather than taken from the
        // country field set in onCreate.
        saveOrderRequestModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
        addressListViewModel.callSaveOrderApi(saveOrderRequestModel);
    }

    /**
     * Fixed free payment and free-shipping methods, used only for zero-total carts chosen in the
     * billing/shipping observer.
     */
    private void saveShippingData() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
        saveShippingMethodRequestModel = new SaveShippingMethodRequestModel();
        saveShippingMethodRequestModel.setRole("USER");
        saveShippingMethodRequestModel.setCartId(cedSessionManagement.getCartId());
        saveShippingMethodRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        saveShippingMethodRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        saveShippingMethodRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        saveShippingMethodRequestModel.setPaymentMethod("free");
        saveShippingMethodRequestModel.setShippingMethod("freeshipping_freeshipping");
        addressListViewModel.callSaveShippingMethodApi(saveShippingMethodRequestModel);
    }

    public void showDeleteItemDialog(int pos) {
        // Every call replaces the shared dialog field. The delete observer dismisses whichever
        // dialog was stored last.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_delete_popup_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtRemove = dialog.findViewById(R.id.txtRemove);
        AppCompatTextView txtCancel = dialog.findViewById(R.id.txtCancel);
        txtTitle.setText(Util.setLabel(this, getResources().getString(R.string.are_you_sure_you_want_to_delete_this_address), "are_you_sure_you_want_to_delete_this_address"));
        txtRemove.setText(Util.setLabel(this, getResources().getString(R.string.remove), "remove"));
        txtCancel.setText(Util.setLabel(this, getResources().getString(R.string.cancel), "cancel"));
        txtCancel.setOnClickListener(v -> dialog.dismiss());
        // The dialog stays open with the progress bar showing until deleteAddressLiveData answers.
        // The row position is saved so the observer can remove that row.
        txtRemove.setOnClickListener(v -> {
            deletePosition = pos;
            if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
            deleteAddressRequestModel = new DeleteAddressRequestModel();
            deleteAddressRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
            deleteAddressRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
            deleteAddressRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
            deleteAddressRequestModel.setAddressId(addressList.get(pos).getAddressId());
            addressListViewModel.callDeleteAddressApi(deleteAddressRequestModel);
        });
    }

    private void InvalidCityPopUp() {
        // Returns early while a popup is already visible, so repeated invalid_city responses never
        // stack dialogs.
        if (InvalidCityDialog != null && InvalidCityDialog.isShowing()) {
            return;
        }
        InvalidCityDialog = new Dialog(AddressListActivity.this, R.style.DialogSlideAnim);
        InvalidCityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        InvalidCityDialog.setContentView(R.layout.layout_address_invalid_popup);
        InvalidCityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        InvalidCityDialog.getWindow().getDecorView().startAnimation(AnimationUtils.loadAnimation(AddressListActivity.this, R.anim.push_up_in));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(InvalidCityDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        InvalidCityDialog.getWindow().setAttributes(lp);
        // The dialog was created just above, so it is not showing yet and show is always reached.
        if (!InvalidCityDialog.isShowing()) {
            InvalidCityDialog.show();
        }
        InvalidCityDialog.setCanceledOnTouchOutside(false);
        AppCompatTextView txtHeader = InvalidCityDialog.findViewById(R.id.txtHeader);
        AppCompatTextView txtDescription = InvalidCityDialog.findViewById(R.id.txtDescription);
        AppCompatTextView txtClose = InvalidCityDialog.findViewById(R.id.txtClose);
        txtClose.setPaintFlags(txtClose.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txtHeader.setText(Util.setLabel(this, getString(R.string.not_available_in_your_city), LabelKey.NOT_AVAILABLE_IN_YOUR_CITY));
        txtDescription.setText(Util.setLabel(this, getString(R.string.invalid_city_popup_description), LabelKey.INVALID_CITY_DESCRIPTION));
        txtClose.setText(Util.setLabel(this, getString(R.string.close), LabelKey.CLOSE));

        // Closing the popup rebinds every row of the current adapter. The city popup is only
        // reachable after an address row was tapped, so by then the adapter exists.
        txtClose.setOnClickListener(v -> {
            InvalidCityDialog.dismiss();
            addressAdapter.notifyDataSetChanged();
        });

    }
}
