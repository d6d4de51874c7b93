/*
 * Renders each cart entry in a RecyclerView from a shared list of Cart_Product_Model objects and
 * passes row taps to an OnFavClickInterface listener. onBindViewHolder sets every view of a
 * recycled row from its model, from settings read through RealmManager, from the current locale
 * and from static flags in MyApplicationClass. It branches on gift card versus sized product and
 * on try-free eligibility. It also raises the static Ced_NavigationActivity.out_of_stock flag when
 * a row's stock cannot cover it. Removal takes two steps: removeItemWithAnimation marks a position
 * and rebinds it, that bind starts a slide-out animation, and the animation's end drops the item
 * from the list and refreshes every row.
 */
package com.fennetor.ourapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Uses one row layout (row_cart_new) and one holder type for every entry, so all gift-card and
 * product differences are made by toggling visibility inside that layout on each bind.
 */
public class CartListAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller and mutated here when a removal animation ends, so the caller's list
     * shrinks as well.
     */
    private ArrayList<Cart_Product_Model> products;

    private Context context;
    /**
     * Adapter position waiting for its slide-out animation, or -1 when none is pending;
     * onBindViewHolder compares each bound position against it.
     */
    private int removePosition = -1;
    /**
     * Receives every row action; it must be set through setOnFavClickInterface before any row is
     * tapped, because the holder's click listeners call it directly.
     */
    private OnFavClickInterface onFavClickInterface;
    private RealmManager realmManager;

    /**
     * Display mode for the try-free row: "1" shows text and icon, "2" only the icon, "3" only the
     * text, "4" neither. Empty or null hides the row.
     */
    private String fennetorClosestIconShow;
    /**
     * Its isLoggedIn state decides, together with the item's username, whether a product row gets
     * a delete icon.
     */
    private Ced_SessionManagement_login sesion_management_login;

    public void setOnFavClickInterface(OnFavClickInterface onFavClickInterface) {
        this.onFavClickInterface = onFavClickInterface;
    }

    /**
     * Holds on to the list, mode string and session as given; RealmManager is the shared instance,
     * used later for settings lookups on each bind and click.
     */
    public CartListAdapterNew(Context c, ArrayList<Cart_Product_Model> products, String fennetorClosestIconShow, Ced_SessionManagement_login sesion_management_login) {
        this.context = c;
        this.products = products;
        this.fennetorClosestIconShow = fennetorClosestIconShow;
        this.sesion_management_login = sesion_management_login;
        realmManager = RealmManager.getInstance();
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row to the
     * parent.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_new, parent, false));
    }

    /**
     * Because holders are recycled, each branch must set every view it touches, or a row keeps the
     * state of the item it last showed. The order matters: later blocks (try-free, checkout mode,
     * stock check) deliberately override visibilities and colours set by earlier ones.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        // Reset on every bind; no later branch makes it visible again.
        holder.transparentView.setVisibility(View.GONE);
        // Set below to the size option that matches the item's selected size; it stays null for
        // gift cards and for items with no matching size, which the stock check near the end
        // treats as unavailable.
        Cart_Product_Model.OptionsSelected selectedData = null;

        // The quantity label is set here and again after the price block with the same text; the
        // colour set here is overwritten by the greyed or normal branch further down.
        holder.product_name.setText(ViewUtils.decodeMessage(products.get(position).getProduct_name()));
        holder.product_qty.setText(Util.setLabel(context, context.getResources().getString(R.string.qty), "qty") + " " + products.get(position).getQuantity());
        holder.product_qty.setTextColor(ContextCompat.getColor(context, R.color.black));
        holder.sizeNotAvailableTV.setText(Util.setLabel(context, context.getResources().getString(R.string.size_not_available), LabelKey.SIZE_NOT_AVAILABLE));
        holder.regularPriceTV.setText(products.get(position).getTotal_regular_price());
        holder.specialPriceTV.setText(products.get(position).getTotal_special_price());

        // The flag is a string and counts as eligible when it is "true" or "1"; both branches hide
        // freeTryLL, and only the ineligible one fills its label.
        if (Util.notNullEmpty(products.get(position).getIsTryFreeEligible()) && (products.get(position).getIsTryFreeEligible().equals("true") || products.get(position).getIsTryFreeEligible().equals("1"))) {
            holder.freeTryLL.setVisibility(View.GONE);
        } else {
            holder.freeTryTV.setText(Util.setLabel(context, context.getResources().getString(R.string.free_to_try_not_available), LabelKey.FREE_TO_TRY_NOT_AVAILABLE));
            holder.freeTryTV.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.freeTryLL.setVisibility(View.GONE);
        }

        // "no_special" is a sentinel meaning no discount: only the regular price shows, and its
        // strike-through is cleared because a recycled row may still carry it from a discounted
        // item.
        if (products.get(position).getTotal_special_price().equals("no_special")) {
            holder.regularPriceTV.setVisibility(View.VISIBLE);
            holder.specialPriceTV.setVisibility(View.GONE);
            holder.regularPriceTV.setPaintFlags(holder.regularPriceTV.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.specialPriceTV.setTextColor(context.getResources().getColor(R.color.btn_color));
            holder.specialPriceTV.setText(products.get(position).getRegular_price());
        } else {
            holder.specialPriceTV.setVisibility(View.VISIBLE);
            holder.regularPriceTV.setVisibility(View.VISIBLE);
            // With a special price both prices show, and the regular one is struck through and
            // coloured red to mark the old price.
            holder.specialPriceTV.setPaintFlags(holder.regularPriceTV.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.regularPriceTV.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.regularPriceTV.setPaintFlags(holder.regularPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.product_id.setText(products.get(position).getItem_id());
        holder.product_qty.setText(Util.setLabel(context, context.getResources().getString(R.string.qty), "qty") + " " + products.get(position).getQuantity());

        // getIs_wishlist is compared as a string, so any value other than "1" (including "0")
        // shows the unselected, black-tinted heart.
        if ((products.get(position).getIs_wishlist()).equals("1")) {
            holder.imgHeart.setImageResource(R.drawable.heart_selected);
            holder.imgHeart.clearColorFilter();
        } else {
            holder.imgHeart.setImageResource(R.drawable.ic_wishlist_non_selected);
            holder.imgHeart.setColorFilter(context.getResources().getColor(R.color.black));
        }

        // An exact match on "ar" picks right alignment for the name; for each locale the second
        // setGravity call replaces the first.
        if (GlobleVariables.getCurrentDefaultLocaleStr(context).equals("ar")) {
            holder.product_name.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            holder.product_name.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            holder.product_name.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            holder.product_name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // Gift cards have no size: they show recipient name, phone and message, an edit icon
        // instead of the heart, a fixed gift-card image, and their price split into amount and
        // currency views for each locale.
        if (products.get(position).isGiftCart()) {
            holder.quantityLL.setVisibility(View.VISIBLE);
            holder.product_qty.setVisibility(View.VISIBLE);
            holder.giftCardTV.setText(Util.setLabel(context, context.getResources().getString(R.string.to), "to") + " " + products.get(position).getUsername() + " | " + products.get(position).getPhoneNo() + " " + products.get(position).getDescription());
            holder.giftCardTV.setVisibility(View.VISIBLE);
            holder.quantityDropDownIV.setVisibility(View.GONE);
            holder.LlGiftCardMessageView.setVisibility(View.VISIBLE);
            holder.TVNameLBL.setText(Util.setLabel(context, context.getResources().getString(R.string.name_colon), "Name_colon"));
            holder.TVPhoneNumberLBL.setText(Util.setLabel(context, context.getResources().getString(R.string.phone_colon), "Phone_colon"));
            holder.TVMessageLBL.setText(Util.setLabel(context, context.getResources().getString(R.string.message), LabelKey.MESSAGE_COLON));
            holder.TVName.setText(products.get(position).getUsername());
            holder.TVPhoneNumber.setText(products.get(position).getPhoneNo());
            holder.TVMessage.setText(products.get(position).getDescription());
            holder.imgHeart.setVisibility(View.GONE);
            holder.imgEdit.setVisibility(View.VISIBLE);
            holder.txtGiftPrice.setVisibility(View.VISIBLE);
            holder.txtGiftCurrency.setVisibility(View.VISIBLE);
            holder.sizeLL.setVisibility(View.GONE);
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).equals("ar")) {
                // Takes the second space-separated token of the subtotal, so a subtotal of "SAR
                // 150.00" shows "150.00"; a subtotal without a space would throw
                // ArrayIndexOutOfBoundsException here.
                holder.txtGiftPriceAr.setText(products.get(position).getSub_total().split(" ")[1]);
                holder.txtGiftCurrencyAr.setText(Util.setLabel(context, context.getString(R.string.sar), "sar"));
                holder.txtGiftPriceAr.setVisibility(View.VISIBLE);
                holder.txtGiftCurrencyAr.setVisibility(View.VISIBLE);
                holder.txtGiftPrice.setVisibility(View.GONE);
                holder.txtGiftCurrency.setVisibility(View.GONE);
                holder.TVName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                holder.TVPhoneNumberLBL.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                holder.TVMessage.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                // Keeps only digits and dots, so "SAR 1,250.00" becomes "1250.00" and the currency
                // comes from a separate label.
                holder.txtGiftPrice.setText(products.get(position).getSub_total().replaceAll("[^\\d.]", ""));
                holder.txtGiftCurrency.setText(Util.setLabel(context, context.getString(R.string.sar), "sar"));
                holder.txtGiftPriceAr.setVisibility(View.GONE);
                holder.txtGiftCurrencyAr.setVisibility(View.GONE);
                holder.txtGiftPrice.setVisibility(View.VISIBLE);
                holder.txtGiftCurrency.setVisibility(View.VISIBLE);
                holder.TVName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.TVPhoneNumberLBL.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.TVMessage.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            // Uses contains rather than equals, so any locale string with "ar" in it gets the
            // Arabic gift-card artwork; the same drawable is used as placeholder and error image.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                Glide.with(context)
                        .load(R.drawable.gift_card_ar)
                        .placeholder(R.drawable.gift_card_ar)
                        .error(R.drawable.gift_card_ar)
                        .into(holder.imgProduct);
            } else {
                Glide.with(context)
                        .load(R.drawable.gift_card_eng)
                        .placeholder(R.drawable.gift_card_eng)
                        .error(R.drawable.gift_card_eng)
                        .into(holder.imgProduct);
            }
        } else {
            holder.LlGiftCardMessageView.setVisibility(View.GONE);
            // No size options means the item cannot be bought in any size, so size and quantity
            // rows are hidden and the label reads out of stock.
            if (products.get(position).getOptionsSize().isEmpty()) {
                holder.sizeLL.setVisibility(View.GONE);
                holder.quantityLL.setVisibility(View.GONE);
                holder.sizeNotAvailableTV.setText(Util.setLabel(context, context.getResources().getString(R.string.item_out_of_stock), LabelKey.ITEM_OUT_OF_STOCK));
                holder.sizeNotAvailableTV.setTextColor(Color.parseColor("#EF4B4B"));
            } else {
                holder.sizeLL.setVisibility(View.VISIBLE);
                holder.quantityLL.setVisibility(View.VISIBLE);
                // Scans every size option and keeps the last one whose value equals the first
                // selected option's value; e.g. options S, M, L with "M" selected leaves
                // selectedData pointing at M.
                for (int k = 0; k < products.get(position).getOptionsSize().size(); k++) {
                    if (!products.get(position).getOptions_selected().isEmpty() && products.get(position).getOptionsSize().get(k).getValue().equals(
                            products.get(position).getOptions_selected().get(0).getValue())) {
                        selectedData = products.get(position).getOptionsSize().get(k);
                    }
                }
            }
            holder.product_qty.setVisibility(View.VISIBLE);
            holder.giftCardTV.setVisibility(View.GONE);

            // Logged-in users see the delete icon only when the item has no username; guests
            // always see it.
            if (sesion_management_login.isLoggedIn()) {
                if (products.get(position).getUsername() == null || products.get(position).getUsername().equals("")) {
                    holder.imgDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.imgDelete.setVisibility(View.GONE);
                }
            } else {
                holder.imgDelete.setVisibility(View.VISIBLE);
            }
            // Only the first selected option is shown as the size; if none is selected the size
            // text keeps whatever it held before.
            if (products.get(position).getOptions_selected() != null && !products.get(position).getOptions_selected().isEmpty() && products.get(position).getOptions_selected().get(0).getValue() != null) {
                holder.product_size.setText(Util.setLabel(context, context.getResources().getString(R.string.size), "size") + ": " + products.get(position).getOptions_selected().get(0).getValue());
            }

            // Size and quantity drop-downs appear only when the ALLOW_SIZE_SELECTION_IN_CART
            // setting is "1" (missing counts as "0") and the item has sizes; the click handlers
            // check the same conditions.
            if (realmManager.getSetting(AppConstant.ALLOW_SIZE_SELECTION_IN_CART, "0").equals("1") && !products.get(position).getOptionsSize().isEmpty()) {
                holder.quantityDropDownIV.setVisibility(View.VISIBLE);
                holder.sizeDropDownIV.setVisibility(View.VISIBLE);
            } else {
                holder.quantityDropDownIV.setVisibility(View.GONE);
                holder.sizeDropDownIV.setVisibility(View.GONE);
            }
            // With exactly one size option that is already the selected one there is nothing else
            // to pick, so only the size drop-down is hidden.
            if (products.get(position).getOptionsSize().size() == 1 && !products.get(position).getOptions_selected().isEmpty() && products.get(position).getOptionsSize().get(0).getValue().equals(
                    products.get(position).getOptions_selected().get(0).getValue())) {
                holder.sizeDropDownIV.setVisibility(View.GONE);
            }
            holder.txtGiftPrice.setVisibility(View.GONE);
            holder.txtGiftCurrency.setVisibility(View.GONE);
            holder.txtGiftPriceAr.setVisibility(View.GONE);
            holder.txtGiftCurrencyAr.setVisibility(View.GONE);
            holder.imgHeart.setVisibility(View.VISIBLE);
            holder.imgEdit.setVisibility(View.GONE);
            holder.sizeLL.setVisibility(View.VISIBLE);
            // fit() sizes the image to imgProduct's measured bounds, and the banner placeholder
            // covers both loading and failed URLs.
            Picasso.get().load(products.get(position).getProduct_image())
                    .fit()
                    .placeholder(R.drawable.bannerplaceholder)
                    .error(R.drawable.bannerplaceholder)
                    .into(holder.imgProduct);
        }

        // Re-checks the same "true"/"1" eligibility as above to fill the try-free row's label and
        // load its icon URL for the locale from settings, falling back to an empty string when the
        // setting is missing.
        if (Util.notNullEmpty(products.get(position).getIsTryFreeEligible()) && (products.get(position).getIsTryFreeEligible().equals("true") || products.get(position).getIsTryFreeEligible().equals("1"))) {
            holder.tvFennetorClosest.setText(Util.setLabel(context, context.getResources().getString(R.string.try_it_free_cart_item), LabelKey.TRY_IT_FREE_CART_ITEM));
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                Glide.with(context).load(realmManager.getSetting("fennetor_closet_cart_icon_url_ar", "")).into(holder.imgHangger);
            } else {
                Glide.with(context).load(realmManager.getSetting("fennetor_closet_cart_icon_url_en", "")).into(holder.imgHangger);
            }

            // A mode outside "1" to "4" matches no case and leaves the row's visibility as the
            // previous bind left it.
            if (Util.notNullEmpty(fennetorClosestIconShow)) {
                switch (fennetorClosestIconShow) {
                    case "1": // Show both
                        holder.tvFennetorClosest.setVisibility(View.VISIBLE);
                        holder.imgHangger.setVisibility(View.VISIBLE);
                        holder.llFennetorClosestView.setVisibility(View.VISIBLE);
                        break;
                    case "2": // Show only icon
                        holder.tvFennetorClosest.setVisibility(View.GONE);
                        holder.imgHangger.setVisibility(View.VISIBLE);
                        holder.llFennetorClosestView.setVisibility(View.VISIBLE);
                        break;
                    case "3": // Show only text
                        holder.tvFennetorClosest.setVisibility(View.VISIBLE);
                        holder.imgHangger.setVisibility(View.GONE);
                        holder.llFennetorClosestView.setVisibility(View.VISIBLE);
                        break;
                    case "4": // Dont show text and icon
                        holder.llFennetorClosestView.setVisibility(View.GONE);
                        break;
                }
            } else {
                holder.llFennetorClosestView.setVisibility(View.GONE);
            }
        } else {
            holder.llFennetorClosestView.setVisibility(View.GONE);
        }

        // With checkoutMethodType 1 and a visible try-free mode, both prices are struck through
        // even when no special price exists.
        if (MyApplicationClass.checkoutMethodType == 1 && Util.notNullEmpty(fennetorClosestIconShow) && (fennetorClosestIconShow.equals("1") || fennetorClosestIconShow.equals("2") || fennetorClosestIconShow.equals("3"))) {
            holder.regularPriceTV.setPaintFlags(holder.regularPriceTV.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
            holder.specialPriceTV.setPaintFlags(holder.regularPriceTV.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
        }

        // Eligibility here needs an explicit "false" or "0"; a null or empty flag falls to the
        // else branch and the row keeps normal colours. In checkout mode 1 an ineligible item is
        // greyed out, its try-free row and quantity hidden, and the not-available message shown.
        if (Util.notNullEmpty(products.get(position).getIsTryFreeEligible()) && (products.get(position).getIsTryFreeEligible().equals("false") || products.get(position).getIsTryFreeEligible().equals("0"))
                && MyApplicationClass.checkoutMethodType == 1) {
            holder.llFennetorClosestView.setVisibility(View.GONE);
            holder.sizeNotAvailableTV.setText(Util.setLabel(context, context.getResources().getString(R.string.free_to_try_not_available), LabelKey.FREE_TO_TRY_NOT_AVAILABLE));
            holder.sizeNotAvailableTV.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.sizeNotAvailableLL.setVisibility(View.VISIBLE);
            holder.freeTryLL.setVisibility(View.GONE);
            holder.quantityLL.setVisibility(View.GONE);
            holder.product_name.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
            holder.product_size.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
            holder.product_qty.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
            holder.specialPriceTV.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            holder.regularPriceTV.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
            holder.sizeDropDownIV.setColorFilter(ContextCompat.getColor(context, R.color.light_gray), PorterDuff.Mode.SRC_IN);
            holder.imgProduct.setAlpha(0.3f);
            holder.transparentView.setVisibility(View.GONE);
            holder.transparentView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray_trans));
        } else {
            // Restores full opacity and black text because a recycled holder may come from a
            // greyed-out row.
            holder.imgProduct.setAlpha(1.0f);
            holder.product_name.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.product_size.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.product_qty.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.specialPriceTV.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            holder.regularPriceTV.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.sizeDropDownIV.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
            holder.sizeNotAvailableLL.setVisibility(View.GONE);
        }

        // Runs only when a selected size was matched, so its getOptions_selected().get(0) is known
        // to exist from the loop's isEmpty check.
        if (selectedData != null && !products.get(position).getOptionsSize().isEmpty()) {
            // When the matched size allows at most 1 and the cart already holds 1, no other
            // quantity is possible, so the quantity drop-down is hidden, which also disables the
            // quantity click.
            if (selectedData.getValue().equals(products.get(position).getOptions_selected().get(0).getValue()) && (selectedData.getMaxQty().equals("1") && products.get(position).getQuantity() == 1)) {
                holder.quantityDropDownIV.setVisibility(View.GONE);
            }
            // Strips thousands separators before parsing and writes the cleaned value back into
            // the model, so a maxQty of "1,200" becomes "1200" here and on later binds.
            if (selectedData.getMaxQty().contains(",")) {
                selectedData.setMaxQty(selectedData.getMaxQty().replace(",", "").trim());
            }
            // Stock is short when the allowed maximum is below the cart quantity; e.g. maxQty "2"
            // with quantity 3 shows out of stock and hides the quantity row.
            if (Integer.parseInt(selectedData.getMaxQty()) < products.get(position).getQuantity()) {
                holder.quantityStrikeThroughView.setVisibility(View.GONE);
                holder.quantityLL.setVisibility(View.GONE);
                holder.sizeNotAvailableTV.setText(Util.setLabel(context, context.getResources().getString(R.string.out_of_stock), "out_of_stock"));
                holder.sizeNotAvailableTV.setTextColor(context.getResources().getColor(R.color.colorRed));
                holder.sizeNotAvailableLL.setVisibility(View.VISIBLE);
                // The flag is static and this adapter only ever sets it to true on binds; the
                // delete handler is the place here that clears it.
                Ced_NavigationActivity.out_of_stock = true;
            } else {
                holder.quantityStrikeThroughView.setVisibility(View.GONE);
            }
        } else if (!products.get(position).isGiftCart()) {
            // A non-gift item with no matched selected size is treated as unavailable: quantity
            // hidden, message row shown, and the static flag raised.
            holder.quantityLL.setVisibility(View.GONE);
            holder.sizeNotAvailableLL.setVisibility(View.VISIBLE);
            Ced_NavigationActivity.out_of_stock = true;
        }

        // The removal animation is started from the bind because removeItemWithAnimation only
        // requests a rebind of that position.
        if (removePosition == position) {
            holder.itemView.startAnimation(outToLeftAnimation());
        }
    }

    /**
     * Counts the shared list directly, so it drops by one only after an animation's end removes
     * the item.
     */
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Requests a rebind of the position instead of removing it at once; the list changes only when
     * the slide-out ends, about 500 ms later. A second call before then replaces the pending
     * position.
     */
    public void removeItemWithAnimation(int position) {
        removePosition = position;
        notifyItemChanged(removePosition);
    }

    /*
     *	Method to animate slide out left
     */
    private Animation outToLeftAnimation() {
        // Captures the model now so that the end callback removes this exact item even if
        // positions shift while the animation runs.
        final Cart_Product_Model removedItem = products.get(removePosition);
        // Slides the row from its own position to one full width left, keeping the vertical
        // position.
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // Lasts 500 ms and speeds up as it goes, so the row leaves quickly at the end.
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        outtoLeft.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the item captured when the animation started, not the latest position.
                int index = products.indexOf(removedItem);
                // indexOf relies on the model's equals; if the item is already gone, nothing is
                // removed but rows are still refreshed.
                if (index >= 0) {
                    products.remove(index);
                    // Clears the pending position when it pointed at the removed item, and shifts
                    // a later pending position down by one so it still refers to the same row
                    // after the removal.
                    if (removePosition == index) {
                        removePosition = -1;
                    } else if (removePosition > index) {
                        removePosition--;
                    }
                }
                // Rebinds every row, since positions after the removed item have all moved up.
                notifyDataSetChanged();
            }
        });

        return outtoLeft;
    }

    /**
     * Inner (non-static) class so its listeners can read the adapter's products, realmManager and
     * onFavClickInterface; views are looked up once here and reused across binds.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relMainView;

        public AppCompatTextView
                product_name,
                product_qty,
                product_size,
                regularPriceTV,
                specialPriceTV;
        public AppCompatImageView
                imgProduct,
                imgDelete,
                imgHeart,
                imgEdit,
                sizeDropDownIV,
                quantityDropDownIV;
        public LinearLayout cart_item_layout;
        public AppCompatTextView product_id;
        public TextView txtGiftPrice, txtGiftPriceAr, txtGiftCurrency, txtGiftCurrencyAr;
        public LinearLayout sizeLL;
        public RelativeLayout quantityLL;
        public LinearLayout sizeNotAvailableLL;
        public AppCompatTextView sizeNotAvailableTV;
        public View quantityStrikeThroughView;
        public AppCompatTextView giftCardTV;
        public LinearLayout LlGiftCardMessageView;
        public AppCompatTextView TVNameLBL;
        public AppCompatTextView TVName;
        public AppCompatTextView TVPhoneNumberLBL;
        public AppCompatTextView TVPhoneNumber;
        public AppCompatTextView TVMessageLBL;
        public AppCompatTextView TVMessage;
        public LinearLayout freeTryLL;
        public AppCompatTextView freeTryTV;
        private LinearLayoutCompat llFennetorClosestView;
        public AppCompatImageView imgHangger;
        public AppCompatTextView tvFennetorClosest;
        public View transparentView;

        /**
         * Every listener reads getAbsoluteAdapterPosition at click time, so it acts on whatever
         * item the holder currently shows rather than the one it was created for.
         */
        public ProductViewHolder(@NonNull View convertView) {
            super(convertView);

            this.relMainView = (RelativeLayout) convertView.findViewById(R.id.relMainView);
            this.product_name = (AppCompatTextView) convertView.findViewById(R.id.product_name);
            this.product_qty = (AppCompatTextView) convertView.findViewById(R.id.product_qty);
            this.product_size = (AppCompatTextView) convertView.findViewById(R.id.product_size);
            this.regularPriceTV = (AppCompatTextView) convertView.findViewById(R.id.regularPriceTV);
            this.specialPriceTV = (AppCompatTextView) convertView.findViewById(R.id.specialPriceTV);
            this.imgProduct = (AppCompatImageView) convertView.findViewById(R.id.image);
            this.cart_item_layout = (LinearLayout) convertView.findViewById(R.id.cart_item_layout);
            this.product_id = (AppCompatTextView) convertView.findViewById(R.id.product_id);
            this.imgDelete = (AppCompatImageView) convertView.findViewById(R.id.imgDelete);
            this.imgHeart = (AppCompatImageView) convertView.findViewById(R.id.imgHeart);
            this.imgEdit = (AppCompatImageView) convertView.findViewById(R.id.imgEdit);
            this.txtGiftPrice = convertView.findViewById(R.id.txtGiftPrice);
            this.txtGiftPriceAr = convertView.findViewById(R.id.txtGiftPriceAr);
            this.txtGiftCurrency = convertView.findViewById(R.id.txtGiftCurrency);
            this.txtGiftCurrencyAr = convertView.findViewById(R.id.txtGiftCurrencyAr);
            this.sizeLL = convertView.findViewById(R.id.sizeLL);
            this.quantityLL = convertView.findViewById(R.id.quantityLL);
            this.sizeNotAvailableLL = convertView.findViewById(R.id.sizeNotAvailableLL);
            this.sizeDropDownIV = convertView.findViewById(R.id.sizeDropDownIV);
            this.quantityDropDownIV = convertView.findViewById(R.id.quantityDropDownIV);
            this.sizeNotAvailableTV = convertView.findViewById(R.id.sizeNotAvailableTV);
            this.quantityStrikeThroughView = convertView.findViewById(R.id.quantityStrikeThroughView);
            this.giftCardTV = convertView.findViewById(R.id.giftCardTV);
            this.LlGiftCardMessageView = convertView.findViewById(R.id.LlGiftCardMessageView);
            this.TVNameLBL = convertView.findViewById(R.id.TVNameLBL);
            this.TVName = convertView.findViewById(R.id.TVName);
            this.TVPhoneNumberLBL = convertView.findViewById(R.id.TVPhoneNumberLBL);
            this.TVPhoneNumber = convertView.findViewById(R.id.TVPhoneNumber);
            this.TVMessageLBL = convertView.findViewById(R.id.TVMessageLBL);
            this.TVMessage = convertView.findViewById(R.id.TVMessage);
            this.freeTryLL = convertView.findViewById(R.id.freeTryLL);
            this.freeTryTV = convertView.findViewById(R.id.freeTryTV);
            this.llFennetorClosestView = convertView.findViewById(R.id.llFennetorClosestView);
            this.imgHangger = convertView.findViewById(R.id.imgHangger);
            this.tvFennetorClosest = convertView.findViewById(R.id.tvFennetorClosest);
            this.transparentView = convertView.findViewById(R.id.transparentView);

            // Passes both the position and the model to the listener, which decides how the
            // wishlist state changes.
            this.imgHeart.setOnClickListener(v -> {
                onFavClickInterface.selectFav(getAbsoluteAdapterPosition(), products.get(getAbsoluteAdapterPosition()));
            });

            this.imgEdit.setOnClickListener(v -> {
                onFavClickInterface.onItemEdited(getAbsoluteAdapterPosition(), products.get(getAbsoluteAdapterPosition()));
            });

            this.imgDelete.setOnClickListener(v -> {
                // A NO_POSITION result (-1) means the holder is not bound to an item, so the tap
                // is ignored instead of indexing the list.
                if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
                AppConstant.isViewCartCallAfterRemoveProduct = false;
                // Compares the item id shown in the row with the model's id at the current
                // position; on a match the static out-of-stock flag is cleared before the listener
                // is told about the deletion.
                if (product_id.getText().toString().equals(products.get(getAbsoluteAdapterPosition()).getItem_id())) {
                    Ced_NavigationActivity.out_of_stock = false;
                }
                onFavClickInterface.onItemDeleted(getAbsoluteAdapterPosition(), products.get(getAbsoluteAdapterPosition()));
            });

            // Forwards a size tap only when in-cart size selection is enabled and the item has
            // sizes, the same conditions that make the size drop-down visible in the bind.
            this.sizeLL.setOnClickListener(view -> {
                if (realmManager.getSetting(AppConstant.ALLOW_SIZE_SELECTION_IN_CART, "0").equals("1")) {
                    if (!products.get(getAbsoluteAdapterPosition()).getOptionsSize().isEmpty()) {
                        onFavClickInterface.onSizeClicked(getAbsoluteAdapterPosition());
                    }
                }
            });

            // Also requires the quantity drop-down to be visible, so every bind rule that hides it
            // (single-unit stock, selection off) also blocks quantity changes.
            this.quantityLL.setOnClickListener(view -> {
                if (realmManager.getSetting(AppConstant.ALLOW_SIZE_SELECTION_IN_CART, "0").equals("1")) {
                    if (!products.get(getAbsoluteAdapterPosition()).getOptionsSize().isEmpty() && quantityDropDownIV.getVisibility() == View.VISIBLE) {
                        onFavClickInterface.onQuantityClicked(getAbsoluteAdapterPosition());
                    }
                }
            });

            // Product image taps are forwarded only for non-gift items; gift cards are changed
            // through the edit icon instead.
            this.imgProduct.setOnClickListener(view -> {
                if (!products.get(getAbsoluteAdapterPosition()).isGiftCart()) {
                    onFavClickInterface.onItemClicked(getAbsoluteAdapterPosition());
                }
            });
        }
    }
}
