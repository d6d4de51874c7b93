package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.gson.Gson;
import com.fennetor.IdVerification.IdVerification;
import com.fennetor.checkout_summary.CheckoutItemAdapter;
import com.fennetor.checkout_summary.CheckoutItemNewAdapter;
import com.fennetor.country_selection.model.BeanCountryModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Adapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_CartListAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.NewDynamicPaymentAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.ced_checkout_payment.Ced_CheckoutPayment;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.model.BeanPaymentModel;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.ProductJson;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.PurchaseCheckoutModel;

import im.delight.android.webview.AdvancedWebView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import org.json.JSONObject;

public class Checkout_Summary extends Ced_NavigationActivity implements NewDynamicPaymentAdapter.OnItemClickListener, AdvancedWebView.Listener {

    public static String json = "";

    private ArrayList<Cart_Product_Model> cart_product_models = new ArrayList<>();
    private String getTokenURL = "";
    private String isTryFree = "";
    String oldCheckOutResponse = "";
    private boolean isBroadcastReceive = false;
    String mode = "";
    String isSecretKey = "";
    String isPublicKey = "";
    String success_url = "";
    String fail_url = "";
    JSONObject address;
    Ced_SessionManagement ced_sessionManagement;
    ArrayList<ProductJson> productJsonArrayList;
    RecyclerView recycler_cartitems;
    private RecyclerView ItemRecycleView;
    private Cart_Adapter cart_adapter;
    private Ced_CartListAdapter listViewAdapter;
    private BeanPaymentModel model;
    private AppCompatTextView continueBTn;
    private AppCompatTextView toBeChangeToday;
    private AppCompatTextView orderTotalName;
    private RelativeLayout codChargesRL;
    private CheckoutItemAdapter checkoutItemAdapter;
    private CheckoutItemNewAdapter checkoutItemNewAdapter;

    private AppCompatTextView txt_name;
    private AppCompatTextView txt_country;
    private AppCompatTextView txt_city;
    private AppCompatTextView txt_neighbour_city;
    private AppCompatTextView txt_phn;

    private AppCompatTextView returnLbL;
    private AppCompatTextView returnValue;

    private AppCompatTextView TVTryITFreeLBL;

    private AppCompatTextView FreePointsLabel;
    private TextView txtNotifyMe;

    private AppCompatTextView txtTryItFreeTV;

    private DotProgressBar mProgressBar;
    private BeanCountryModel.Country country;

    TextView place_order;

    private CardView freeShippingCV;
    AppCompatTextView freeShippingTV;
    private ProgressBar seekbar;

    private TextView tryMoreAndGetMoreTV;

    private AppCompatTextView AddChangeAddress;
    private AppCompatTextView tryAtFreeLbl;

    LoopingViewPager summuruLV;
    AppCompatTextView titleTV;
    AppCompatTextView txtAddress;
    AppCompatTextView txtpayment;
    AppCompatTextView txtItems;
    AppCompatTextView tryItFreeTV;
    AppCompatTextView codChargeslabel;
    AppCompatTextView store_credit_label;
    AppCompatTextView codChargesValue;
    AppCompatTextView discount_head;
    AppCompatTextView shipping_head;
    AppCompatTextView subtotal_head;

    private AppCompatTextView addNewAddress;

    Ced_SessionManagement_login ced_sessionManagementlogin;

    /**
     * Order information containers
     */
    private HashMap<String, ArrayList<String>> bundledata;
    private HashMap<String, HashMap<String, String>> finalconfigdata;
    private ArrayList<HashMap<String, String>> ProductData;
    private CartListModel cartListModel;
    private String orderID = "";
    private String finalGrandTotal = "";
    private String orderDate = "";

    private boolean isFirstAddress = false;

    private void setLabels() {
        txtAddress.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.your_address), "your_address"));
        txtpayment.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.choose_payment_method), "choose_payment_method"));
        txtItems.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.items), "items"));
        subtotal_head.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.subtotal), "subtotal"));
        shipping_head.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.shipping), "shipping"));
        discount_head.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.discount), "discount"));
        store_credit_label.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.store_credit_head), "store_credit"));
        codChargeslabel.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.cod_charges), "cod_charges"));

        tryItFreeTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.try_it_free), "try_it_free"));
        continueBTn.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.continuee), LabelKey.CONTINUE_C));
        tryAtFreeLbl.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.try_at_home_fees), LabelKey.TRY_AT_HOME_FEES));
        place_order.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.submit), "submit"));
        toBeChangeToday.setText(Util.setLabel(getApplicationContext(), getString(R.string.to_be_charge_today), LabelKey.TO_BE_CHARGE_TODAY));

        // The comparison is case-sensitive, so only the exact string "true" switches to the
        // try-free labels.
        if (isTryFree.equals("true")) {
            orderTotalName.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.total), "total"));
        } else {
            orderTotalName.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.pay_total), "pay_total"));
        }

        returnLbL.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.return_guarantee), LabelKey.RETURN_GUARANTEE));
        returnValue.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.included), LabelKey.INCLUDED));
        txtTryItFreeTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.try_it_free), "try_it_free"));
        TVTryITFreeLBL.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.free_to_try), "free_to_try"));
        tryMoreAndGetMoreTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.Try_more_and_get_more), LabelKey.TRY_MORE_AND_GET_MORE));
        FreePointsLabel.setText(Util.setLabel(this, getString(R.string.my_free_points), LabelKey.FREE_POINTS));
        txtNotifyMe.setText(Util.setLabel(this, getResources().getString(R.string.notify_me), "notify_me"));
        addNewAddress.setText(Util.setLabel(getApplicationContext(), getString(R.string.add_a_new_address), "add_a_new_address"));

        if (isTryFree.equals("true")) {
            titleTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.order_review), LabelKey.CHECKOUT_TITLE_TRY_FREE_CART));
            TVTryITFreeLBL.setVisibility(View.VISIBLE);

        } else {
            titleTV.setText(Util.setLabel(getApplicationContext(), getResources().getString(R.string.checkout), LabelKey.CHECKOUT_TITLE_NORMAL_CART));
            TVTryITFreeLBL.setVisibility(View.GONE);

        }

        // Only "en" selects the English currency code; any other locale gets the Arabic one.
        if (ced_sessionManagementlogin.getStoreLocale().equals("en")) {
            codChargesValue.setText(String.format("%s %s", country.getCurrencyCodeEn(), "0"));
        } else {
            codChargesValue.setText(String.format("%s %s", country.getCurrencyCodeAr(), "0"));
        }

        AddChangeAddress.setText(Util.setLabel(this, getString(R.string.change), "change"));
        AddChangeAddress.setPaintFlags(AddChangeAddress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        codChargesRL.setVisibility(View.GONE);
    }

    private void setSeekBar(double progress) {
        // Progress 0 means the order already qualifies: the bar is filled to 100 and the card
        // stays visible with the qualifying message.
        if (progress == 0) {
            freeShippingTV.setText(Util.setLabel(this, getResources().getString(R.string.your_order_qualify_for_free_shipping), "your_order_qualify_for_free_shipping"));
            seekbar.setProgress(100);
            seekbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#fbad18")));
            freeShippingCV.setVisibility(View.VISIBLE);
        } else if (progress == -1) {
            freeShippingCV.setVisibility(View.GONE);
        } else if (progress > 0) {
            // A positive progress is the amount still missing for free shipping; the bar shows the
            // share already covered against the stored minimum order amount, defaulting to 200.
            // With a minimum of 200 and 50 remaining, 100 - (int)(100 * 50 / 200) = 75. A
            // remaining amount above the minimum gives a negative result.
            int result = 100 - (int) (100 * progress / Double.parseDouble(Objects.requireNonNull(Pref.getValue(this, AppConstant.EXTRAFEE_MINIMUM_ORDER_AMOUNT, String.valueOf(200)))));
            seekbar.setProgress(result);
            freeShippingCV.setVisibility(View.VISIBLE);
            // The label marks where the amount goes with "*" or "@"; both are turned into "@" so a
            // single split covers either form.
            String productExistText = Util.setLabel(
                    this,
                    getResources().getString(R.string.want_free_shipping_remaining),
                    "free_shipping_remaining"
            ).replace("*", "@");


            // split[0] is the text before the marker and split[1], when present, the text after
            // it; a label with no marker gives a single part, so the amount is appended at the
            // end.
            String[] split = productExistText.split("@");
            // The amount is shown as the raw double, so 50 appears as "50.0" after the currency
            // label.
            String amountText = Util.setLabel(this, getString(R.string.sar), "sar") + " " + progress;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString part1 = new SpannableString(split[0]);
            SpannableString part2 = new SpannableString(amountText);
            SpannableString part3 = null;
            if (split.length > 1) {
                part3 = new SpannableString(split[1]);
            }
            part1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, part1.length(), 0);
            builder.append(part1);
            part2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_color)), 0, part2.length(), 0);
            builder.append(part2);
            if (part3 != null) {
                part3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, part3.length(), 0);
                builder.append(part3);
            }

            seekbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FB1818")));
            freeShippingTV.setText(builder);
        }
    }

    private void getTokenList() {
        new Ced_ClientRequestResponseRest(output -> {
            // The response is expected to be a JSONObject; optString yields "" for any missing
            // key, so absent fields reach the payment screen as empty strings rather than null.
            JSONObject getDetailsObject = (JSONObject) output;
            mode = getDetailsObject.optString("mode");
            isSecretKey = getDetailsObject.optString("isSecretKey");
            isPublicKey = getDetailsObject.optString("isPublicKey");
            success_url = getDetailsObject.optString("success_url2");
            fail_url = getDetailsObject.optString("fail_url2");
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            // Cleared before moving to payment so a later broadcast is handled afresh.
            isBroadcastReceive = false;

            Intent intent = new Intent(Checkout_Summary.this, Ced_CheckoutPayment.class);
            intent.putExtra("mode", mode);
            intent.putExtra("orderID", orderID);
            intent.putExtra("isSecretKey", isSecretKey);
            intent.putExtra("isPublicKey", isPublicKey);
            intent.putExtra("success_url", success_url);
            intent.putExtra("fail_url", fail_url);
            intent.putExtra("order_date", orderDate);

            // When the cart is flagged with doStrike "1" and carries a non-empty strike value,
            // that value is sent as the amount to pay; in every other case the final grand total
            // is sent.
            if (cartListModel.getData().getDoStrike() != null && !cartListModel.getData().getDoStrike().equals("") && cartListModel.getData().getDoStrike().equals("1")) {
                if (cartListModel.getData().getStrikeValue() != null && !cartListModel.getData().getStrikeValue().equals("")) {
                    intent.putExtra("amount_pay", cartListModel.getData().getStrikeValue());
                } else {
                    intent.putExtra("amount_pay", finalGrandTotal);
                }
            } else {
                intent.putExtra("amount_pay", finalGrandTotal);
            }
            intent.putExtra("order_cart_data", cart_product_models);
            intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
            intent.putExtra("key_is_try_true", isTryFree);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }, Checkout_Summary.this).execute(getTokenURL);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The flag is reset before the cart is reloaded so the reload runs once per request rather
        // than on every resume.
        if (MyApplicationClass.viewCartApiCall) {
            MyApplicationClass.viewCartApiCall = false;
            isFirstAddress = true;
            callViewCartApi();
        } else if (Util.notNullEmpty(ced_sessionManagement.getaddressjson())) {
            try {
                address = new JSONObject(ced_sessionManagement.getaddressjson());
                txt_name.setText(address.getString("billingCountry"));
                txt_city.setText(address.getString("billingCity"));
                txt_neighbour_city.setText(address.getString("neighbour_name"));
                // The phone line is built as "+<phone code> <number>", for example "+966
                // 500000000".
                txt_country.setText(String.format("+%s %s", country.getPhoneCode(), address.getString("billingTel")));
                // Text from the first "gigabyte" onward is cut off from billingName before it is
                // shown.
                if (address.getString("billingName").contains("gigabyte")) {
                    txt_phn.setText(address.getString("billingName").substring(0, address.getString("billingName").indexOf("gigabyte")));
                } else {
                    txt_phn.setText(address.getString("billingName"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ViewUtils.setUserInteractionEnable(this);
    }

    private void setupViewPager(ArrayList<Cart_Product_Model> cartDataList) {
        summuruLV.setClipToPadding(false);
        int paseId = (int) getResources().getDimension(R.dimen._4sdp);
        int pageMargin = (int) getResources().getDimension(R.dimen._5sdp);
        // The dimension is already in pixels but is converted again as if it were dp, so the side
        // padding scales twice with density.
        int dpAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paseId, getResources().getDisplayMetrics());


        summuruLV.setPadding(2 * dpAsPixels, pageMargin, 2 * dpAsPixels, pageMargin);
        summuruLV.setPageMargin((int) getResources().getDimension(R.dimen._5sdp));
        summuruLV.setNestedScrollingEnabled(false);

        // The pager adapter is given the shared cart list rather than the cartDataList argument.
        checkoutItemAdapter = new CheckoutItemAdapter(this, cart_product_models, false, isTryFree);

        summuruLV.setAdapter(checkoutItemAdapter);

    }

    /**
     * Rebuilds the item lists from the parsed cart model. msg is only used to check that
     * data.products exists; when it does not, or anything here throws, the user is sent back to
     * the main screen on a cleared task.
     */
    public void setData(String msg) {
        try {
            // Throws when the response carries no product list
            new JSONObject(msg).getJSONObject("data").getJSONArray("products");

            // The shared list is cleared and refilled in place so adapters already holding it see
            // the new contents.
            cart_product_models.clear();
            cart_product_models.addAll(cartListModel.getData().getProducts());

            cart_adapter = new Cart_Adapter(this, cart_product_models, true, "1");
            recycler_cartitems.setNestedScrollingEnabled(false);
            // The item adapter is created once and updated on later calls, so the RecyclerView
            // keeps the same adapter.
            if (checkoutItemNewAdapter != null) {
                checkoutItemNewAdapter.updateArrayList(cart_product_models);
            } else {
                checkoutItemNewAdapter = new CheckoutItemNewAdapter(this, cart_product_models, false, isTryFree);
                ItemRecycleView.setAdapter(checkoutItemNewAdapter);
            }
            // Picks the list adapter by which option maps are non-empty: configurable only, bundle
            // only, both, or neither.
            if (finalconfigdata.size() > 0 && bundledata.size() <= 0) {
                Log.i("ProductData", "In");
                Log.i("ProductData", "In" + finalconfigdata);
                listViewAdapter = new Ced_CartListAdapter(Checkout_Summary.this, ProductData, finalconfigdata);
            } else if (bundledata.size() > 0 && finalconfigdata.size() <= 0) {
                Log.i("ProductData", "In2");
                listViewAdapter = new Ced_CartListAdapter(Checkout_Summary.this, ProductData, bundledata, "Bundle");
            } else if (bundledata.size() > 0 && finalconfigdata.size() > 0) {
                Log.i("ProductData", "In3");
                listViewAdapter = new Ced_CartListAdapter(Checkout_Summary.this, ProductData, bundledata, finalconfigdata);
            } else {
                Log.i("ProductData", "In4");
                listViewAdapter = new Ced_CartListAdapter(Checkout_Summary.this, ProductData);
            }

            // Each sub_total is expected as "<currency> <amount>"; a value without a space throws,
            // and products already added stay in the list.
            try {
                for (int i = 0; i < cart_product_models.size(); i++) {
                    ProductJson productJson = new ProductJson();
                    productJson.setProductId(cart_product_models.get(i).getProduct_id());
                    productJson.setProductName(cart_product_models.get(i).getProduct_name());
                    productJson.setProductPrice(cart_product_models.get(i).getSub_total().split(" ")[1]);
                    productJson.setProductQuantity(String.valueOf(cart_product_models.get(i).getQuantity()));
                    // productJsonArrayList is never cleared here, so each call appends the cart
                    // again and duplicates entries in json.
                    productJsonArrayList.add(productJson);
                }
                json = new Gson().toJson(productJsonArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // CLEAR_TASK with NEW_TASK starts the main screen as the only activity in a new task.
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    private void callBeforeCheckoutAnalytics() {
        String currencyCode;
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            currencyCode = country.getCurrencyCodeAr();
        } else {
            currencyCode = country.getCurrencyCodeEn();
        }

        // Analytics are sent only when there is a grand total and the coupon field from the cart
        // screen exists.
        if (Util.notNullEmpty(grand_total) && CartListingNew.couponcode != null) {
            String grandTotalValue;
            // Drops the leading currency code, so "SAR 150" becomes "150"; a value without a space
            // is used as is.
            if (grand_total.contains(" ")) {
                grandTotalValue = grand_total.split(" ")[1];
            } else {
                grandTotalValue = grand_total;
            }
            ArrayList<PurchaseCheckoutModel> arrayList = new ArrayList<>();
            for (int i = 0; i < productJsonArrayList.size(); i++) {
                PurchaseCheckoutModel checkoutModel = new PurchaseCheckoutModel();
                checkoutModel.setName(productJsonArrayList.get(i).getProductName());
                checkoutModel.setProduct_id(productJsonArrayList.get(i).getProductId());
                checkoutModel.setQuantity(productJsonArrayList.get(i).getProductQuantity());
                checkoutModel.setPrice(productJsonArrayList.get(i).getProductPrice());
                arrayList.add(checkoutModel);
            }
            MyApplicationClass.callFirebaseEventForBeforeCheckOut(CartListingNew.couponcode.getText().toString(), currencyCode, arrayList.toString(), grandTotalValue, isTryFree);
        }
    }

    /**
     * Sums the prices as int; totals past Integer.MAX_VALUE wrap around, and an empty list gives
     * 0.
     */
    public static int productSum(ArrayList<Integer> prices) {
        int sum = 0;
        for (int i = 0; i < prices.size(); i++) {
            sum += prices.get(i);
        }
        return sum;
    }

    private void backToAddressListing() {
        Intent intent = new Intent(this, AddressListActivity.class);
        // The address picked in this session takes precedence; otherwise the cart's default
        // address id is passed when there is one.
        if (address != null) {
            intent.putExtra("address_id", address.optString("address_id"));
        } else {
            if (cartListModel.getData().getDefaultAddress() != null)
                intent.putExtra("address_id", cartListModel.getData().getDefaultAddress().entityId);

        }
        intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
        intent.putExtra("key_is_try_true", isTryFree);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, which
        // this intent does not set.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    private void backToIDVerification() {
        Intent intent = new Intent(this, IdVerification.class);
        intent.putExtra("oldCheckOutResponse", oldCheckOutResponse);
        // Passes the previous checkout response and try-free flag so the verification screen can
        // return into this flow.
        intent.putExtra("isFrom", "CartListActivity");
        intent.putExtra("key_is_try_true", isTryFree);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    private void backToCartListing() {
        Intent intent = new Intent(this, CartListingNew.class);
        intent.putExtra("key_is_try_true", isTryFree);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }
}
