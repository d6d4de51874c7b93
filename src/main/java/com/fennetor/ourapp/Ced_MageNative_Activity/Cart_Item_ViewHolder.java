/*
 * Binds one cart product to a RecyclerView row and removes that product from the server-side cart
 * on request. createView fills the row's text, images, gift-card pricing, stock state and click
 * handlers on every bind. The delete icon opens a confirmation dialog whose Remove button posts a
 * delete request. On success the row slides out and refreshlistview posts a view-cart request,
 * pushing the new totals and item count into static fields and views of Ced_CartListing,
 * Ced_NavigationActivity and BaseActivity. The cartlist_params field is filled by the delete step
 * before that refresh request reads it, and results reach other screens mostly through local
 * broadcasts and shared statics.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.fennetor.base.BaseActivity;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One holder is bound many times as rows are recycled, so createView resets visibility and
 * listeners on every bind instead of relying on constructor state.
 */
class Cart_Item_ViewHolder extends RecyclerView.ViewHolder {

    ImageView imgHeart;
    AppCompatImageView imgDelete;
    /**
     * Two label pairs exist for gift-card prices: the Ar pair is shown only when the locale string
     * equals "ar", and the plain pair in every other case.
     */
    TextView txtGiftPrice, txtGiftPriceAr, txtGiftCurrency,txtGiftCurrencyAr;
    /**
     * Created once per holder and mutated on each removal, with keys overwritten by put. It
     * becomes the body of the view-cart refresh request.
     */
    JSONObject cartlist_params;
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private Activity context;
    private View itemview;
    private Ced_FunctionalityList cedFunctionalityList;
    private Ced_SessionManagement ced_sessionManagement;
    private Ced_SessionManagement_login sessionManagementLogin;
    Boolean flag = false;
    SwipeRevealLayout swipeRevealLayout;
    /**
     * When true, createView hides delete_item.
     */
    Boolean hideDeleteItemButton;
    private String Ced_URL;
    private AppCompatTextView appCompatTextView;
    private AppCompatTextView product_qty, product_size, product_price, regularPrice;
    private AppCompatImageView appCompatImageView;
    private AppCompatImageView delete_item;
    private RelativeLayout cart_item_layout;
    private AppCompatTextView product_status;
    private AppCompatTextView product_id;
    /**
     * Assigned only in refreshlistview, from the refreshed cart's product array.
     */
    private ArrayList<Cart_Product_Model> cart_product_models;
    /**
     * Receives heart taps. It may be null, so the click handler checks it before calling.
     */
    public OnFavClickInterface mItemClickListener;

    /**
     * Resolves every view once and builds the session helpers from the given activity, so later
     * binds only set values.
     */
    public Cart_Item_ViewHolder(@NonNull View itemView, Activity context, Boolean hideDeleteItemButton, OnFavClickInterface mItemClickListener, String get_text) {
        super(itemView);
        this.context = context;
        this.itemview = itemView;
        this.mItemClickListener = mItemClickListener;
        mItemClickListener = mItemClickListener;
        this.hideDeleteItemButton = hideDeleteItemButton;
        // Endpoint for the removal request; refreshlistview posts to a separate view-cart
        // endpoint.
        Ced_URL = "https://shop.example/rest/V1/mobiconnect/checkout/delete";
        this.cedFunctionalityList = new Ced_FunctionalityList(context);
        this.ced_sessionManagement = new Ced_SessionManagement(context);
        this.sessionManagementLogin = new Ced_SessionManagement_login(context);
        appCompatTextView = itemView.findViewById(R.id.product_name);
        product_qty = itemView.findViewById(R.id.product_qty);
        product_size = itemView.findViewById(R.id.product_size);
        product_price = itemView.findViewById(R.id.product_price);
        regularPrice = itemView.findViewById(R.id.regularPrice);
        appCompatImageView = itemView.findViewById(R.id.image);
        delete_item = itemView.findViewById(R.id.delete_item);
        cart_item_layout = itemView.findViewById(R.id.cart_item_layout);
        product_status = itemView.findViewById(R.id.product_status);
        product_id = itemView.findViewById(R.id.product_id);
        imgHeart = itemView.findViewById(R.id.imgHeart);
        imgDelete = itemView.findViewById(R.id.imgDelete);
        txtGiftPrice = itemView.findViewById(R.id.txtGiftPrice);
        txtGiftPriceAr = itemView.findViewById(R.id.txtGiftPriceAr);
        txtGiftCurrency = itemView.findViewById(R.id.txtGiftCurrency);
        txtGiftCurrencyAr = itemView.findViewById(R.id.txtGiftCurrencyAr);
        cartlist_params = new JSONObject();

        // Set once here, so the product-name font survives every later rebind.
        appCompatTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf"));

    }

    /**
     * Fills the row from the model and wires its click handlers. The position argument is captured
     * by the heart listener as it is at bind time.
     */
    @SuppressLint("SetTextI18n")
    public void createView(Cart_Product_Model cart_product_model, int position) {
        // A row hidden by an earlier removal slide-out ends GONE, so a recycled holder is first
        // cleared of animation and made visible again.
        itemview.clearAnimation();
        itemview.setVisibility(View.VISIBLE);
        appCompatTextView.setText(ViewUtils.decodeMessage(cart_product_model.getProduct_name()));

        // Any locale string containing "ar" aligns the name to the right; all others align it to
        // the left.
        if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
            appCompatTextView.setGravity(Gravity.END);
            appCompatTextView.setGravity(Gravity.RIGHT);
        } else {
            appCompatTextView.setGravity(Gravity.START);
            appCompatTextView.setGravity(Gravity.LEFT);
        }
        product_qty.setText(Util.setLabel(context, context.getResources().getString(R.string.Quantity), "quantity") + ": " + cart_product_model.getQuantity());

        // Gift items hide the heart and reuse the size line for the recipient, in the form "to
        // <username> |<phone> <description>".
        if (cart_product_model.isGiftCart()) {
            imgHeart.setVisibility(View.GONE);
            product_qty.setVisibility(View.VISIBLE);
            product_size.setText(Util.setLabel(context, context.getResources().getString(R.string.to), "to") + " " + cart_product_model.getUsername() + " |" + cart_product_model.getPhoneNo() + " " + cart_product_model.getDescription());

        } else {
            product_qty.setVisibility(View.VISIBLE);
            // Guests always see the heart; for logged-in users it is hidden when the item carries
            // a non-empty username.
            if(sessionManagementLogin.isLoggedIn()){
                if (cart_product_model.getUsername()!=null && !cart_product_model.getUsername().equals("")) {
                    imgHeart.setVisibility(View.GONE);
                } else {
                    imgHeart.setVisibility(View.VISIBLE);
                }
            }else {
                imgHeart.setVisibility(View.VISIBLE);
            }

            product_size.setText("");
            try {
                // The options list is checked for entries and then indexed;
                // any exception is caught and only logged,
                // and the size text stays empty.
                if (!cart_product_model.getOptions_selected().isEmpty()) {
                    if (cart_product_model.getOptions_selected().get(0).getValue() != null) {
                        product_size.setText(Util.setLabel(context, context.getResources().getString(R.string.size), "size") + ": " + cart_product_model.getOptions_selected().get(0).getValue());

                    }
                }
            } catch (Exception e) {
                Log.e("CART_TAG", "IS == " + e.getMessage());
                e.printStackTrace();
            }
        }

        // Prices and the item id are shown exactly as the model's strings hold them; the item id
        // text is compared later in the removal handler.
        product_price.setText(cart_product_model.getSub_total());
        regularPrice.setText(cart_product_model.getTotal_regular_price());
        product_id.setText(cart_product_model.getItem_id());
        if (hideDeleteItemButton) {
            delete_item.setVisibility(View.GONE);
        }
        try {
            // an empty item error serializes to two characters
            if (cart_product_model.getItem_error().toString().length() != 2) {
                // A non-empty item error marks the row out of stock and sets the shared
                // out_of_stock flag. The flag is cleared only in the removal handler, not on a
                // rebind.
                product_status.setVisibility(View.VISIBLE);
                product_status.setText(context.getResources().getString(R.string.product_is_out_of_stock));
                Ced_NavigationActivity.out_of_stock = true;
                // The product_id view's tag carries the stock state as the strings "true" or
                // "false" for any code that reads the row's views.
                product_id.setTag("true");
            } else {
                product_status.setVisibility(View.GONE);
                product_id.setTag("false");
            }

            // Tapping a normal item opens its product page by product_id; tapping a gift item does
            // nothing.
            cart_item_layout.setOnClickListener(v -> {
                if (!cart_product_model.isGiftCart()) {
                    Intent i = new Intent(context, Ced_NewProductView.class);
                    i.putExtra("product_id", cart_product_model.getProduct_id());
                    context.startActivity(i);
                }

            });
        } catch(Exception e){
            e.printStackTrace();
        }

        // The image colour filter is set on the non-selected branch and cleared on the selected
        // branch.
        if(cart_product_model.getIs_wishlist().equals("1")){
            imgHeart.clearColorFilter();
            imgHeart.setImageResource(R.drawable.heart_selected);
        }else {
            imgHeart.setImageResource(R.drawable.ic_wishlist_non_selected);
            imgHeart.setColorFilter(context.getResources().getColor(R.color.black));
        }

        if (cart_product_model.isGiftCart()) {
            txtGiftPrice.setVisibility(View.VISIBLE);
            this.txtGiftCurrency.setVisibility(View.VISIBLE);

            // This test uses equals while the gravity and image tests use contains, so a locale
            // string that contains "ar" but is longer takes the plain price labels with the Arabic
            // card image.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).equals("ar")) {
                // Takes the second space-separated token; for a subtotal such as "SAR 100.00" that
                // is "100.00".
                txtGiftPriceAr.setText(cart_product_model.getSub_total().split(" ")[1]);
                txtGiftCurrencyAr.setText(Util.setLabel(context, context.getString(R.string.sar), "sar"));
                txtGiftPriceAr.setVisibility(View.VISIBLE);
                txtGiftCurrencyAr.setVisibility(View.VISIBLE);
                txtGiftPrice.setVisibility(View.GONE);
                txtGiftCurrency.setVisibility(View.GONE);
            } else {
                // Strips everything except digits and dots, so "SAR 100.00" becomes "100.00".
                txtGiftPrice.setText(cart_product_model.getSub_total().replaceAll("[^\\d.]", ""));
                txtGiftCurrency.setText(Util.setLabel(context, context.getString(R.string.sar), "sar"));
                txtGiftPriceAr.setVisibility(View.GONE);
                txtGiftCurrencyAr.setVisibility(View.GONE);
                txtGiftPrice.setVisibility(View.VISIBLE);
                txtGiftCurrency.setVisibility(View.VISIBLE);
            }
            if(GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")){
                // Gift cards show a bundled drawable, which also serves as placeholder and error
                // image.
                Glide.with(context).load(R.drawable.gift_card_ar).placeholder(R.drawable.gift_card_ar).error(R.drawable.gift_card_ar).into(appCompatImageView);
            }else {
                Glide.with(context).load(R.drawable.gift_card_eng).placeholder(R.drawable.gift_card_eng).error(R.drawable.gift_card_eng).into(appCompatImageView);
            }
        } else {
            txtGiftPrice.setVisibility(View.GONE);
            this.txtGiftCurrency.setVisibility(View.GONE);
            txtGiftPriceAr.setVisibility(View.GONE);
            txtGiftCurrencyAr.setVisibility(View.GONE);
            // fit() scales the loaded image to the view's bounds; the banner placeholder shows
            // while loading and on failure.
            Picasso.get().load(cart_product_model.getProduct_image()).fit().placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(appCompatImageView);
        }

        // Listeners are replaced on each bind, so each closure holds the model currently bound to
        // this row.
        imgDelete.setOnClickListener(v -> {
            if (context != null) {
                showDeleteItemDialog(cart_product_model);
            }
        });
        imgHeart.setOnClickListener(view -> {
            if (mItemClickListener != null)
                mItemClickListener.selectFav(position, cart_product_model);
        });
    }

    /**
     * Builds a centred, untitled confirmation dialog. Cancel only dismisses it. Remove posts the
     * delete request and handles the reply on the request callback.
     */
    public void showDeleteItemDialog(Cart_Product_Model model) {

        Dialog dialog;
        // A finishing Ced_CartListing cannot host a new dialog, so the activity returned by
        // Ced_CartListing.getActivity() is used instead.
        if(context instanceof Ced_CartListing && context.isFinishing()){
            dialog = new Dialog(Ced_CartListing.getActivity());
        }else{
            dialog = new Dialog(context);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_delete_popup_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window's current attributes are copied first so that only width, height and gravity
        // change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // Taps outside the dialog do not close it; only Cancel or Remove do.
        dialog.setCanceledOnTouchOutside(false);
        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtRemove = dialog.findViewById(R.id.txtRemove);
        AppCompatTextView txtCancel = dialog.findViewById(R.id.txtCancel);
        txtTitle.setText(Util.setLabel(context, context.getResources().getString(R.string.confirm_first), "are_you_sure_you_want_to_delete_this"));
        txtCancel.setText(Util.setLabel(context, context.getResources().getString(R.string.cancel), "cancel"));
        txtRemove.setText(Util.setLabel(context, context.getResources().getString(R.string.remove), "remove"));

        txtCancel.setOnClickListener((v1) -> {
            dialog.dismiss();
        });
        txtRemove.setOnClickListener((v1) -> {
            // The dialog closes before the request starts, so the user cannot tap Remove twice on
            // the same dialog.
            dialog.dismiss();
            AppConstant.isViewCartCallAfterRemoveProduct = false;
            // The shared out-of-stock flag is cleared only if this holder still shows the item
            // being removed. The row's text may belong to a different item once the holder is
            // rebound.
            if (product_id.getText().toString().equals(model.getItem_id())) {
                Ced_NavigationActivity.out_of_stock = false;
            }

            // cartParams is the delete body built fresh each time. cartlist_params keeps the
            // identity keys for the later view-cart call.
            JSONObject cartParams = new JSONObject();

            try {
                cartParams.put("app_version", "4.8.0");
                cartParams.put("request_platform", "android");
                // Logged-in requests carry hashkey, customer_id and product_id. Guest requests
                // identify the cart only by cart_id and item_id.
                if (sessionManagementLogin.isLoggedIn()) {
                    cartParams.put("hashkey", sessionManagementLogin.getHahkey());
                    cartParams.put("customer_id", sessionManagementLogin.getCustomerid());
                    cartlist_params.put("hashkey", sessionManagementLogin.getHahkey());
                    cartlist_params.put("customer_id", sessionManagementLogin.getCustomerid());
                    if (ced_sessionManagement.getCartId() != null) {
                        cartParams.put("cart_id", ced_sessionManagement.getCartId());
                        cartlist_params.put("cart_id", ced_sessionManagement.getCartId());
                    }
                    cartParams.put("item_id", model.getItem_id());
                    cartParams.put("product_id", model.getProduct_id());
                    if (sessionManagementLogin.getStoreId() != null) {
                        cartParams.put("store_id", sessionManagementLogin.getStoreId());
                        cartlist_params.put("store_id", sessionManagementLogin.getStoreId());
                    }
                } else {
                    cartlist_params.put("cart_id", ced_sessionManagement.getCartId());
                    cartParams.put("cart_id", ced_sessionManagement.getCartId());
                    cartParams.put("item_id", model.getItem_id());
                    if (sessionManagementLogin.getStoreId() != null) {
                        cartParams.put("store_id", sessionManagementLogin.getStoreId());
                        cartlist_params.put("store_id", sessionManagementLogin.getStoreId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                new Ced_ClientRequestResponseRest(requestParams -> {

                    String get_response = requestParams.toString();
                    Pref.setValue(context, AppConstant.IS_COD_DISABLE, "");
                    // When the extension add-on is off, the reply is ignored: a not-found toast is
                    // shown and the task is replaced by Ced_NoModule.
                    if (Ced_FunctionalityList.getExtensionAddon()) {
                        JSONObject res = new JSONObject(get_response.toString());
                        // A "header" of "false" replaces the task with the unauthorized-request
                        // screen.
                        if (res.has("header") && res.getString("header").equals("false")) {
                            Intent intent1 = new Intent(context, Ced_UnAuthourizedRequestError.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(Constants.intent);
                        } else {
                            // Only the exact success value "removed_successfully" removes the row;
                            // any other value shows the server's message.
                            if (res.getString("success").equals("removed_successfully")) {
                                // The new count is stored in the shared BaseActivity field that
                                // setcount reads later.
                                BaseActivity.latestcartcount = res.getString("items_count");
                                // The slide-out animation starts and the view is set GONE when it
                                // ends, and the adapter data is not changed here, so the list
                                // is refreshed afterwards by a separate view-cart call.
                                Animation outAnimation = outToLeftAnimation();
                                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        itemview.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                });
                                itemview.startAnimation(outAnimation);
                                // The refresh starts as the 500 ms slide begins rather than when
                                // it ends, so the request and the animation run together.
                                refreshlistview();
                                // A coupon-removal broadcast follows every successful removal.
                                LocalBroadcastManager.getInstance(context).sendBroadcast(Constants.removeCoupan);
                            } else {
                                Toast.makeText(context, res.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.url_not_found), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, Ced_NoModule.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(Constants.intent);
                    }
                }, context, "POST", cartParams.toString()).execute(Ced_URL);
            } catch (Exception e) {
                e.printStackTrace();
                LocalBroadcastManager.getInstance(context).sendBroadcast(Constants.intent);
            }

        });


    }


    /**
     * Slides the row one full parent width to the left over 500 ms, speeding up as it goes; in a
     * 1080 px wide parent it ends at x = -1080. Without fillAfter the view would return to place,
     * so the listener hides it at the end.
     */
    private Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /**
     * Without a cart id, the cart screen is reopened instead of queried. Otherwise the view-cart
     * request uses cartlist_params, so it expects that field to have been filled by a removal.
     */
    private void refreshlistview() {

        if (ced_sessionManagement.getCartId() != null) {
            new Ced_ClientRequestResponseRest(requestParam -> {


                String getResponseData = requestParam.toString();
                JSONObject get_cart_data = new JSONObject(getResponseData.toString());
                // A reply holding "success" means failure here: the value "false" reopens the cart
                // screen with CLEAR_TOP, and any other value changes nothing.
                if (get_cart_data.has("success")) {
                    if (get_cart_data.getString("success").equals("false")) {
                        Intent i = new Intent(context, Ced_CartListing.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    }
                } else {

                    // The raw reply is cached in the session before parsing, so the cache is kept
                    // even if a later field lookup throws.
                    ced_sessionManagement.saveCartData(requestParam.toString());
                    cart_product_models = Ced_CartListing.converter.fromJson(get_cart_data.getJSONObject("data").getJSONArray("products").toString(), Ced_CartListing.productData);
                    BaseActivity.latestcartcount = get_cart_data.getJSONObject("data").getString("items_count");
                    setcount();

                    // Reads data.total[0].amounttopay; the same value fills the subtotal, the
                    // order total and the checkout button.
                    String amounttopay = get_cart_data.getJSONObject("data").getJSONArray("total").getJSONObject(0).getString("amounttopay");
                    String grand_total = get_cart_data.getJSONObject("data").getString("grandtotal");
                    Ced_NavigationActivity.amounttopay = amounttopay;
                    Ced_NavigationActivity.grand_total = grand_total;
                    Ced_CartListing.subtotal.setText(amounttopay);
                    Ced_CartListing.orderTotalAmnt.setText(amounttopay);
                    // The checkout label is followed by the amount in parentheses.
                    Ced_CartListing.checkout_button.setText(context.getResources().getString(R.string.checkout) + " (" + Ced_NavigationActivity.amounttopay + ")");


                }
                // Sent after either branch, so listeners hear of every completed view-cart reply.
                LocalBroadcastManager.getInstance(context).sendBroadcast(Constants.intent);
            }, context, "POST", cartlist_params.toString())
                    .execute("https://shop.example/rest/V1/mobiconnect/checkout/viewcart");
        } else {
            // The cart screen is reopened with CLEAR_TOP, which reuses an existing instance in the
            // back stack.
            Intent i = new Intent(context, Ced_CartListing.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

            LocalBroadcastManager.getInstance(context).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Updates the navigation cart badge from BaseActivity.latestcartcount. "no_count" and "0" hide
     * it, and any other value is shown as text. If the context is not a Ced_NavigationActivity,
     * the cast throws and the catch only prints the trace, leaving the badge unchanged.
     */
    public void setcount() {
        try {
            if (!BaseActivity.latestcartcount.equals("no_count")) {
                if (BaseActivity.latestcartcount.equals("0")) {
                    (( Ced_NavigationActivity) context).cartCount.setVisibility(View.GONE);
                } else {
                    (( Ced_NavigationActivity) context).cartCount.setVisibility(View.VISIBLE);
                    (( Ced_NavigationActivity) context).cartCount.setText(BaseActivity.latestcartcount);
                }
            } else {
                (( Ced_NavigationActivity) context).cartCount.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Callback contract for a deleted row and a favourite selection; each method receives the row
     * position and its cart model.
     */
    public interface OnItemClickListener {
        void onItemDelete(int position, Cart_Product_Model cart_product_models);

        void selectedFav(int pos, Cart_Product_Model cart_model);
    }

}
