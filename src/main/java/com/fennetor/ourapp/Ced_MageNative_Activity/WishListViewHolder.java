/*
 * Binds one wishlist product to a list row. The constructor finds the row's views once and sets
 * the name font and alignment from the device locale. createView fills in the name, price, stock
 * label and image for each product and wires the row's taps. Tapping either content area opens the
 * product page. The delete icon asks for confirmation, then posts the product and customer ids to
 * the removal endpoint; a "true" status slides the row out and refreshlistview reopens the
 * wishlist screen after a delay, while other replies show a message or a fallback screen.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Row holder for the wishlist list; the views are looked up once per holder and reused each time
 * createView binds another product.
 */
class WishListViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView appCompatTextView;
    public AppCompatTextView product_qty;
    public AppCompatTextView product_size;
    public AppCompatTextView product_price;
    public AppCompatTextView product_regular_price;
    private AppCompatImageView appCompatImageView;
    public AppCompatImageView imgDelete;
    private ImageView delete_item;
    public AppCompatTextView tvMoveToBag;
    public AppCompatTextView product_status;
    public AppCompatImageView imgAddTocart;
    private LinearLayout llOne;
    private LinearLayout llSecond;
    private Cart_Adapter cart_adapter;
    private List<Cart_Product_Model> cart_product_models;
    private LinearLayoutCompat cart_item_layout;
    private Ced_Wishlist_Adapter ced_wishlist_adapter;
    /**
     * Raw text of the latest removal reply, overwritten by each response callback.
     */
    String Ced_Jstring;
        private Ced_SessionManagement_login sessionManagementLogin;
    public AppCompatTextView product_id;
    JSONObject parameter;
    Boolean flag = false;
    JSONObject cartlist_params;

    private View itemview;
    /**
     * When true, createView hides the img_delete_item icon; imgDelete, the icon that actually
     * starts removal, stays visible either way.
     */
    Boolean hideDeleteItemButton;
    private Ced_FunctionalityList cedFunctionalityList;
    private Ced_SessionManagement ced_sessionManagement;
    private ProgressBar mProgressBar;
    private Activity context;
    private String Ced_URL;
    private Ced_Wishlist_Adapter ced_wishlist_activity;

    /**
     * Each lookup assumes the inflated layout has these ids; a missing id yields null and fails
     * later when that view is used, for example at tvMoveToBag.setText a few lines below.
     */
    public WishListViewHolder(Ced_Wishlist_Adapter ced_wishlist_activity, @NonNull View itemView, Activity context, Boolean hideDeleteItemButton,
                              RecyclerView mRecyclerView) {
        super(itemView);
        this.context = context;
        this.itemview = itemView;
        this.hideDeleteItemButton = hideDeleteItemButton;
        this.ced_wishlist_activity = ced_wishlist_activity;
        // Fixed endpoint that every confirmed delete from this holder is posted to.
        this.Ced_URL = "https://shop.example/rest/V1/wishlist/removewishlist";
        this.cedFunctionalityList = new Ced_FunctionalityList(context);
        this.ced_sessionManagement = new Ced_SessionManagement(context);
        this.sessionManagementLogin = new Ced_SessionManagement_login(context);
        appCompatTextView = (AppCompatTextView) itemView.findViewById(R.id.product_name);
        product_qty = (AppCompatTextView) itemView.findViewById(R.id.product_qty);
        product_size = (AppCompatTextView) itemView.findViewById(R.id.product_size);
        product_price = (AppCompatTextView) itemView.findViewById(R.id.product_price);
        product_regular_price = (AppCompatTextView) itemView.findViewById(R.id.product_regular_price);
        appCompatImageView = (AppCompatImageView) itemView.findViewById(R.id.image);
        imgDelete = (AppCompatImageView) itemView.findViewById(R.id.imgDelete);
        delete_item = (ImageView) this.itemview.findViewById(R.id.img_delete_item);
        tvMoveToBag = (AppCompatTextView) this.itemview.findViewById(R.id.tvMoveToBag);
        product_status = (AppCompatTextView) itemView.findViewById(R.id.product_status);
        imgAddTocart = (AppCompatImageView) itemView.findViewById(R.id.imgAddTocart);
        llOne = (LinearLayout) itemView.findViewById(R.id.llOne);
        llSecond = (LinearLayout) itemView.findViewById(R.id.llSecond);
        cartlist_params = new JSONObject();
        tvMoveToBag.setText(Util.setLabel(context, context.getResources().getString(R.string.move_to_bag), LabelKey.MOVE_TO_BAG));
        // The font is read from assets each time a holder is built, not cached here.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
        appCompatTextView.setTypeface(font);
        // Any locale string containing "ar" takes this branch; the second setGravity call replaces
        // the first, so END is the alignment that applies.
        if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
            appCompatTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            appCompatTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        } else {
            appCompatTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        }
    }

    /**
     * Called on each binding; the tap listeners are replaced every call, so taps always act on the
     * product bound last.
     */
    public void createView(WishListModel.Product product) {
        appCompatTextView.setText(product.getProductName());

        // First pass picks the text: a regular price that is not "no_special" but equals a zero
        // form gives way to the special price, or hides the field if there is no special; any
        // other regular price is shown as is. Example: regular "0SAR", special "90SAR" shows
        // "90SAR".
        if (!product.getRegularPrice().toLowerCase().equals("no_special") && (product.getRegularPrice().equals("0SAR") || product.getRegularPrice().equals("0\u00a0\u0631.\u0633.\u200f"))) {
            if (product.getSpecialPrice().toLowerCase().equals("no_special")) {
                product_price.setVisibility(View.GONE);
            } else {
                product_price.setText(product.getSpecialPrice());
            }
        } else {
            product_price.setText(product.getRegularPrice());
            product_price.setVisibility(View.VISIBLE);
        }

        // A zero price in the store locale's currency format keeps the special price chosen above
        if (sessionManagementLogin.getStoreLocale().equals("ar")) {
            // Under store locale "ar" only the escaped zero form counts as zero, so a regular
            // price of "0SAR" fails this test and is shown lower-cased as "0sar".
            if (!product.getRegularPrice().equals("0\u00a0\u0631.\u0633.\u200f")) {
                product_price.setText(product.getRegularPrice().toLowerCase());
                product_price.setVisibility(View.VISIBLE);
            } else {
                product_price.setVisibility(product.getSpecialPrice().toLowerCase().equals("no_special") ? View.GONE : View.VISIBLE);
            }
        } else {
            // Outside "ar" only "0SAR" counts as zero; any other regular price replaces the text,
            // lower-cased, so "120SAR" shows as "120sar".
            if (!product.getRegularPrice().equals("0SAR")) {
                product_price.setText(product.getRegularPrice().toLowerCase());
                product_price.setVisibility(View.VISIBLE);
            } else {
                product_price.setVisibility(product.getSpecialPrice().toLowerCase().equals("no_special") ? View.GONE : View.VISIBLE);
            }
        }

        // The regular-price field is hidden for every product; only product_price shows a figure.
        product_regular_price.setVisibility(View.GONE);
        // This only hides the icon; nothing in createView makes it visible again.
        if (hideDeleteItemButton)
            delete_item.setVisibility(View.GONE);

        // A null stock status throws inside this block and is caught, and the two tap listeners
        // below are then not set for this binding.
        try {
            // The stock flag arrives as a string; only the exact text "true" shows the
            // out-of-stock label, and any other value hides it.
            if (product.getStockStatus().equals("true")) {
                product_status.setVisibility(View.VISIBLE);
                product_status.setText(Util.setLabel(context, context.getResources().getString(R.string.product_is_out_of_stock), "product_is_out_of_stock"));
                // product_id is never assigned in this class, so the tag is set only when something
                // outside sets it.
                if (product_id != null)
                    product_id.setTag("true");
            } else {
                product_status.setVisibility(View.GONE);
            }

            // Both content areas open the same product page, passing the id under the "product_id"
            // extra.
            llSecond.setOnClickListener(view -> {
                Intent intent = new Intent(context, Ced_NewProductView.class);
                intent.putExtra("product_id", product.getProductId());
                context.startActivity(intent);
            });

            llOne.setOnClickListener(view -> {
                Intent intent = new Intent(context, Ced_NewProductView.class);
                intent.putExtra("product_id", product.getProductId());
                context.startActivity(intent);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Loaded as a bitmap; the banner placeholder shows while loading and again if the load
        // fails.
        Glide.with(context)
                .asBitmap()
                .load(product.getProductImage())
                .placeholder(R.drawable.bannerplaceholder)
                .error(R.drawable.bannerplaceholder)
                .into(appCompatImageView);

        // Nothing is sent until the user confirms; the cancel handler is empty, so that button
        // only closes the dialog.
        imgDelete.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(Util.setLabel(context, context.getResources().getString(R.string.confirm_first), "are_you_sure_you_want_to_delete_this_from_list"));
            builder.setNegativeButton(Util.setLabel(context, context.getResources().getString(R.string.cancel), "cancel"), (dialogInterface, i) -> {

            });

            builder.setPositiveButton(Util.setLabel(context, context.getResources().getString(R.string.yes), "yes"), (dialog, which) -> {

                if (mProgressBar != null && mProgressBar.isShown()) {
                    mProgressBar.setVisibility(View.GONE);
                }

                // When no one is logged in both puts are skipped and the body sent is the empty
                // JSON object {}.
                JSONObject wishlist_params_remove = new JSONObject();
                try {
                    Ced_SessionManagement_login sessionManagementLogin = new Ced_SessionManagement_login(context);
                    if (sessionManagementLogin.isLoggedIn()) {
                        wishlist_params_remove.put("product_id", product.getProductId());
                        wishlist_params_remove.put("customer_id", sessionManagementLogin.getCustomerid());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Exceptions from building or starting the request are printed and otherwise
                // dropped, leaving the row in place.
                try {
                    // The reply is read as data[0].status; only the exact string "true" removes
                    // the row, while any other status shows the reply's top-level "message" and
                    // sends the shared Constants.intent broadcast.
                    new Ced_ClientRequestResponseRest(value -> {
                        Ced_Jstring = value.toString();
                        // When this flag is false the reply is not parsed; a try-later toast is
                        // shown and Ced_NoModule starts in a new task that clears the current one.
                        if (Ced_FunctionalityList.getExtensionAddon()) {
                            JSONObject js = new JSONObject(Ced_Jstring);
                            JSONObject result = new JSONObject(value.toString());
                            JSONArray status = result.getJSONArray("data");
                            JSONObject js1 = status.getJSONObject(0);
                            String success = js1.getString("status");
                            if (success.equals("true")) {
                                // The slide-out animation and the refresh delay in refreshlistview
                                // both last 500 ms.
                                Animation outtoLeft = outToLeftAnimation();
                                itemview.startAnimation(outtoLeft);
                                itemview.setVisibility(View.GONE);
                                refreshlistview();
                            } else {
                                String message = js.getString("message");
                                Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
                                LocalBroadcastManager.getInstance(this.context).sendBroadcast(Constants.intent);
                            }
                        } else {
                            Toast.makeText(this.context,
                                    Util.setLabel(this.context, this.context.getResources().getString(R.string.url_not_found), "please_try_after_sometime"),
                                    Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(context, Ced_NoModule.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.context.startActivity(intent);
                            LocalBroadcastManager.getInstance(this.context).sendBroadcast(Constants.intent);
                        }
                    }, context, "POST", wishlist_params_remove.toString()).execute(Ced_URL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            builder.show();
        });
    }

    /**
     * Moves the view from its place to one full parent width to the left, with no vertical change,
     * accelerating over 500 ms.
     */
    private Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /**
     * Posts a delayed restart of Ced_Wishlist_Activity; with CLEAR_TOP, activities above an
     * existing instance in the task are closed so the list shows again, then the same broadcast
     * used on the other reply paths is sent.
     */
    public void refreshlistview() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, Ced_Wishlist_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                LocalBroadcastManager.getInstance(context).sendBroadcast(Constants.intent);
            }
        }, 500);
    }
}
