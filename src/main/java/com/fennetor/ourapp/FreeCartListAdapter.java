/*
 * Binds cart product models into rows of row_free_cart, showing each item's name, quantity,
 * prices, selected size, image and whether it can be tried for free. Each row's taps on delete,
 * size, quantity and image go to the OnFavClickInterface callbacks, which must be set before any
 * row is tapped because the listeners call them without a null check. Removal takes two steps:
 * removeItemWithAnimation marks a position and rebinds it, the bind starts a slide-out animation,
 * and the animation's end removes the item from the shared products list and refreshes everything.
 * Binding also sets the static Ced_NavigationActivity.out_of_stock_free flag when a row has no
 * matching size or too little stock, and a delete tap clears it.
 */
package com.fennetor.ourapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.ViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FreeCartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used on every bind for resources, colours, label lookups and the locale check.
     */
    private Context context;
    /**
     * Stored by reference, so the caller's list is the same object this adapter removes items from
     * when a slide-out animation ends.
     */
    private ArrayList<Cart_Product_Model> products;
    private Ced_SessionManagement_login sessionManagementLogin;
    /**
     * Source of the ALLOW_SIZE_SELECTION_IN_CART setting, read with a default of "0" on each bind
     * and on each size or quantity tap.
     */
    private RealmManager realmManager;

    /**
     * Index of the row currently sliding out, or -1 when none is; onBindViewHolder compares
     * against it and outToLeftAnimation reads the item at it.
     */
    private int removePosition = -1;
    private OnFavClickInterface onFavClickInterface;

    public FreeCartListAdapter(Context context, ArrayList<Cart_Product_Model> products, Ced_SessionManagement_login sessionManagementLogin) {
        this.context = context;
        this.products = products;
        this.sessionManagementLogin = sessionManagementLogin;
        this.realmManager = RealmManager.getInstance();
    }

    public void setOnFavClickInterface(OnFavClickInterface onFavClickInterface) {
        this.onFavClickInterface = onFavClickInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_free_cart, parent, false);
        return new FreeCartListAdapter.ProductViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only ProductViewHolder instances.
        FreeCartListAdapter.ProductViewHolder productHolder = ((FreeCartListAdapter.ProductViewHolder) holder);

        productHolder.product_name.setText(ViewUtils.decodeMessage(products.get(position).getProduct_name()));

        //RTL SUPPORT
        if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
            // The locale test is a substring match, so any locale string containing "ar" gets
            // end-aligned names.
            productHolder.product_name.setGravity(Gravity.END);
        } else {
            productHolder.product_name.setGravity(Gravity.START);
        }

        // Builds the quantity text from a label (the qty resource string as fallback, key "qty")
        // plus a space and the count, so a label "Qty" with quantity 2 shows "Qty 2".
        productHolder.product_qty.setText(com.fennetor.ourapp.util.Util.setLabel(context, context.getResources().getString(R.string.qty), "qty") + " " + products.get(position).getQuantity());
        productHolder.product_qty.setTextColor(ContextCompat.getColor(context, R.color.black));
        productHolder.freeTryTV.setText(com.fennetor.ourapp.util.Util.setLabel(context, context.getResources().getString(R.string.free_to_try), "free_to_try"));
        // "no_special" marks an item without a special price: only the regular total is shown, in
        // the colour captured from the layout, and the hidden special view is given the unit
        // regular price instead.
        if (products.get(position).getTotal_special_price().equals("no_special")){
            productHolder.regularPriceTV.setText(products.get(position).getTotal_regular_price());
            productHolder.specialPriceTV.setText(products.get(position).getTotal_special_price());
            productHolder.regularPriceTV.setVisibility(View.VISIBLE);
            productHolder.specialPriceTV.setVisibility(View.GONE);
            // Restores the layout's own colour, since a recycled holder may still carry the red
            // set by the special-price branch.
            productHolder.regularPriceTV.setTextColor(productHolder.regularPriceColors);
            productHolder.specialPriceTV.setTextColor(context.getResources().getColor(R.color.btn_color));
            productHolder.specialPriceTV.setText(products.get(position).getRegular_price());
            productHolder.specialPriceTV.setPaintFlags(productHolder.specialPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            productHolder.regularPriceTV.setPaintFlags(productHolder.regularPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }else {
            // With a special price both totals are shown, the regular one in red and the special
            // one in black; in both branches the strike-through flag is added to both views and is
            // not removed here.
            productHolder.regularPriceTV.setText(products.get(position).getTotal_regular_price());
            productHolder.specialPriceTV.setText(products.get(position).getTotal_special_price());
            productHolder.specialPriceTV.setVisibility(View.VISIBLE);
            productHolder.regularPriceTV.setVisibility(View.VISIBLE);
            productHolder.regularPriceTV.setTextColor(context.getResources().getColor(R.color.colorRed));
            productHolder.specialPriceTV.setTextColor(context.getResources().getColor(R.color.black));
            productHolder.specialPriceTV.setPaintFlags(productHolder.specialPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            productHolder.regularPriceTV.setPaintFlags(productHolder.regularPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The item id kept in this view is what the delete listener compares against the model at
        // the tapped position.
        productHolder.product_id.setText(products.get(position).getItem_id());

        productHolder.product_qty.setText(com.fennetor.ourapp.util.Util.setLabel(context, context.getResources().getString(R.string.qty), "qty") + " " + products.get(position).getQuantity());
        // Stays null unless the first selected option's value equals one of the item's size
        // options; the null case leads to the no-size branch further down.
        Cart_Product_Model.OptionsSelected sizeOption = null;

        // An empty size list hides the size and quantity rows and sets the out-of-stock label,
        // although sizeLL is made visible again near the end of the bind.
        if (products.get(position).getOptionsSize().isEmpty()) {
            productHolder.sizeLL.setVisibility(View.GONE);
            productHolder.quantityLL.setVisibility(View.GONE);
            productHolder.sizeNotAvailableTV.setText(com.fennetor.ourapp.util.Util.setLabel(context, context.getResources().getString(R.string.item_out_of_stock), LabelKey.ITEM_OUT_OF_STOCK));
        } else {
            productHolder.sizeLL.setVisibility(View.VISIBLE);
            productHolder.quantityLL.setVisibility(View.VISIBLE);
            // find the size option matching the selected size
            for (int j = 0; j < products.get(position).getOptionsSize().size(); j++) {

                // An item without a selected option matches no size.
                if (!products.get(position).getOptions_selected().isEmpty() && products.get(position).getOptionsSize().get(j).getValue().equals(products.get(position).getOptions_selected().get(0).getValue())) {
                    // If several size options share the selected value, the last one in the list
                    // is kept.
                    sizeOption = products.get(position).getOptionsSize().get(j);
                }
            }
        }

        productHolder.product_qty.setVisibility(View.VISIBLE);
        // For a logged-in user the delete icon shows only when the item has no username (null or
        // ""); when logged out it always shows.
        if (sessionManagementLogin.isLoggedIn()) {

            if (products.get(position).getUsername() == null || products.get(position).getUsername().equals(""))
                productHolder.imgDelete.setVisibility(View.VISIBLE);
            else
                productHolder.imgDelete.setVisibility(View.GONE);
        } else {
            productHolder.imgDelete.setVisibility(View.VISIBLE);
        }

        if (products.get(position).getOptions_selected() != null && !products.get(position).getOptions_selected().isEmpty()) {
            if (products.get(position).getOptions_selected().get(0).getValue() != null)
                productHolder.product_size.setText(com.fennetor.ourapp.util.Util.setLabel(context, context.getResources().getString(R.string.size), "size") + ": " + products.get(position).getOptions_selected().get(0).getValue());
        }
        // Both dropdown arrows need the setting to equal "1" and at least one size option; when
        // the setting is unset, the default "0" hides them.
        if (realmManager.getSetting(AppConstant.ALLOW_SIZE_SELECTION_IN_CART, "0").equals("1") &&
                !products.get(position).getOptionsSize().isEmpty()) {
            productHolder.quantityDropDownIV.setVisibility(View.VISIBLE);
            productHolder.sizeDropDownIV.setVisibility(View.VISIBLE);
        } else {
            productHolder.quantityDropDownIV.setVisibility(View.GONE);
            productHolder.sizeDropDownIV.setVisibility(View.GONE);
        }

        // A non-null sizeOption already implies a non-empty size list, so this branch runs exactly
        // when a matching size was found.
        if (sizeOption != null && !products.get(position).getOptionsSize().isEmpty()) {
            productHolder.quantityLL.setVisibility(View.VISIBLE);
            productHolder.sizeNotAvailableLL.setVisibility(View.GONE);
            if (sizeOption.getValue().equals(products.get(position).getOptions_selected().get(0).getValue())) {
                // With a maximum of "1" and quantity 1 there is no other quantity to pick, so the
                // quantity arrow is hidden, which also disables quantity taps.
                if (sizeOption.getMaxQty().equals("1") && products.get(position).getQuantity() == 1) {
                    productHolder.quantityDropDownIV.setVisibility(View.GONE);
                }
            }

            // Thousands separators are removed and written back onto the option, so "1,200" is
            // stored as "1200"; a non-numeric value makes parseInt below throw
            // NumberFormatException.
            if (sizeOption.getMaxQty().contains(",")) {
                sizeOption.setMaxQty(sizeOption.getMaxQty().replace(",", "").trim());
            }

            // Example: maxQty "3" with quantity 5 gives 3 < 5, so the quantity is struck through
            // and the static flag is set; the flag is only ever set to true during binding, never
            // reset there.
            if (Integer.parseInt(sizeOption.getMaxQty().replaceAll(",", "")) < products.get(position).getQuantity()) {
                productHolder.quantityStrikeThroughView.setVisibility(View.VISIBLE);
                Ced_NavigationActivity.out_of_stock_free = true;
            } else {
                productHolder.quantityStrikeThroughView.setVisibility(View.GONE);
            }

        } else {// no size available
            // No matching size: the quantity row is hidden, the not-available row is shown, and
            // the same static flag is set.
            productHolder.quantityLL.setVisibility(View.GONE);
            productHolder.sizeNotAvailableLL.setVisibility(View.VISIBLE);
            Ced_NavigationActivity.out_of_stock_free = true;
        }

        // With exactly one size option, and that option already selected, there is nothing to
        // choose, so the size dropdown is hidden.
        if (products.get(position).getOptionsSize().size() == 1 && !products.get(position).getOptions_selected().isEmpty() && products.get(position).getOptionsSize().get(0).getValue()
                .equals(products.get(position).getOptions_selected().get(0).getValue())) {
            productHolder.sizeDropDownIV.setVisibility(View.GONE);
        }

        //Remove gift balance
        productHolder.txtGiftPrice.setVisibility(View.GONE);
        // The gift price and currency views are hidden on every bind, whatever the item.
        productHolder.txtGiftCurrency.setVisibility(View.GONE);
        productHolder.txtGiftPriceAr.setVisibility(View.GONE);
        productHolder.txtGiftCurrencyAr.setVisibility(View.GONE);
        // Forced visible on every bind, which overrides the GONE set earlier for items without
        // size options.
        productHolder.sizeLL.setVisibility(View.VISIBLE);

        // fit() scales the image to the view's bounds, and the same placeholder shows while
        // loading and when loading fails.
        Picasso.get().load(products.get(position).getProduct_image())
                .fit()
                .placeholder(R.drawable.bannerplaceholder)
                .error(R.drawable.bannerplaceholder)
                .into(productHolder.imgProduct);


        // Only the row bound at removePosition slides out; every other bind leaves the row where
        // it is.
        if (removePosition == position) {
            productHolder.itemView.startAnimation(outToLeftAnimation());
        }
        // hide transparent view
        productHolder.transparentView.setVisibility(View.GONE);
        // An item is eligible only when isTryFreeEligible is non-empty and exactly "true" or "1";
        // any other value, such as "false" or "0", takes the greyed-out branch.
        if (com.fennetor.ourapp.util.Util.notNullEmpty(products.get(position).getIsTryFreeEligible())
                && (products.get(position).getIsTryFreeEligible().equals("true") || products.get(position).getIsTryFreeEligible().equals("1") )) {
            productHolder.freeTryLL.setVisibility(View.VISIBLE);
            // Puts back the colours captured when the holder was created, undoing the greys a
            // recycled holder may carry.
            productHolder.product_name.setTextColor(productHolder.nameColors);
            productHolder.product_size.setTextColor(productHolder.sizeColors);
            productHolder.sizeDropDownIV.clearColorFilter();
            productHolder.imgProduct.setAlpha(1f);

        }else {

            // Replaces any out-of-stock text with the free-to-try-unavailable label in red and
            // shows that row, so for ineligible items this message takes priority.
            productHolder.sizeNotAvailableTV.setText(com.fennetor.ourapp.util.Util.setLabel(context, context.getResources().getString(R.string.free_to_try_not_available), LabelKey.FREE_TO_TRY_NOT_AVAILABLE));
            productHolder.sizeNotAvailableTV.setTextColor(context.getResources().getColor(R.color.colorRed));
            productHolder.sizeNotAvailableLL.setVisibility(View.VISIBLE);

            productHolder.freeTryLL.setVisibility(View.GONE);
            productHolder.quantityLL.setVisibility(View.GONE);
            productHolder.product_name.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
            productHolder.product_size.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
            productHolder.product_qty.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
            productHolder.specialPriceTV.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            productHolder.regularPriceTV.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
            productHolder.sizeDropDownIV.setColorFilter(ContextCompat.getColor(context, R.color.light_gray), PorterDuff.Mode.SRC_IN);
            // Views are recycled, so the eligible branch restores alpha, text colours and the
            // colour filter when a holder that once bound an ineligible item shows an eligible one.
            productHolder.imgProduct.setAlpha(0.3f);
            // transparentView ends up GONE in both branches; only its background colour is set
            // here.
            productHolder.transparentView.setVisibility(View.GONE);
            productHolder.transparentView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray_trans));
        }
    }

    @Override
    public int getItemCount() {
        // Read live from products, so the count drops once an animation's end handler removes an
        // item.
        return products.size();
    }

    /**
     * Declared as an inner class because its listeners read the adapter's products, realmManager
     * and onFavClickInterface.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView product_name, product_qty, product_size, regularPriceTV, specialPriceTV;
        public AppCompatImageView imgProduct;
        public RelativeLayout cart_item_layout;
        public AppCompatTextView product_id;
        public AppCompatImageView imgDelete;
        public TextView txtGiftPrice;
        public TextView txtGiftPriceAr;
        public TextView txtGiftCurrency;
        public TextView txtGiftCurrencyAr;
        public LinearLayout sizeLL;
        public RelativeLayout quantityLL;
        public LinearLayout sizeNotAvailableLL;
        public AppCompatImageView sizeDropDownIV, quantityDropDownIV;
        public AppCompatTextView sizeNotAvailableTV;
        public View quantityStrikeThroughView;
        public AppCompatTextView freeTryTV;
        public LinearLayout freeTryLL;
        public View transparentView;
        public ColorStateList nameColors, sizeColors, regularPriceColors;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            product_name = itemView.findViewById(R.id.product_name);
            product_qty = itemView.findViewById(R.id.product_qty);
            product_size = itemView.findViewById(R.id.product_size);
            regularPriceTV = itemView.findViewById(R.id.regularPriceTV);
            specialPriceTV = itemView.findViewById(R.id.specialPriceTV);
            imgProduct = itemView.findViewById(R.id.image);
            cart_item_layout = itemView.findViewById(R.id.cart_item_layout);
            product_id = itemView.findViewById(R.id.product_id);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            txtGiftPrice = itemView.findViewById(R.id.txtGiftPrice);
            txtGiftPriceAr = itemView.findViewById(R.id.txtGiftPriceAr);
            txtGiftCurrency = itemView.findViewById(R.id.txtGiftCurrency);
            txtGiftCurrencyAr = itemView.findViewById(R.id.txtGiftCurrencyAr);
            sizeLL = itemView.findViewById(R.id.sizeLL);
            quantityLL = itemView.findViewById(R.id.quantityLL);
            sizeNotAvailableLL = itemView.findViewById(R.id.sizeNotAvailableLL);
            sizeDropDownIV = itemView.findViewById(R.id.sizeDropDownIV);
            quantityDropDownIV = itemView.findViewById(R.id.quantityDropDownIV);
            sizeNotAvailableTV = itemView.findViewById(R.id.sizeNotAvailableTV);
            quantityStrikeThroughView = itemView.findViewById(R.id.quantityStrikeThroughView);
            freeTryTV = itemView.findViewById(R.id.freeTryTV);
            freeTryLL = itemView.findViewById(R.id.freeTryLL);
            transparentView = itemView.findViewById(R.id.transparentView);
            // Captured once from the inflated layout, before any bind recolours the views, so the
            // eligible branch can restore the original colours.
            nameColors = product_name.getTextColors();
            sizeColors = product_size.getTextColors();
            regularPriceColors = regularPriceTV.getTextColors();

            // Clears AppConstant.isViewCartCallAfterRemoveProduct, clears the static out-of-stock
            // flag only when the displayed id matches the model at the current position, then
            // passes that position and model to onItemDeleted.
            imgDelete.setOnClickListener(view -> {

                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                AppConstant.isViewCartCallAfterRemoveProduct = false;
                if (product_id.getText().toString().equals(products.get(getAdapterPosition()).getItem_id())) {
                    Ced_NavigationActivity.out_of_stock_free = false;
                }
                onFavClickInterface.onItemDeleted(getAdapterPosition(), products.get(getAdapterPosition()));
            });

            // Size, quantity and image taps are ignored while getAdapterPosition() is NO_POSITION
            // (-1), as it is while the list refreshes after a removal.
            sizeLL.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (realmManager.getSetting(AppConstant.ALLOW_SIZE_SELECTION_IN_CART, "0").equals("1")
                        && !products.get(getAdapterPosition()).getOptionsSize().isEmpty()) {
                    onFavClickInterface.onSizeClicked(getAdapterPosition());
                }
            });

            // Besides the setting and non-empty sizes, the quantity arrow must be visible, so rows
            // where it was hidden (for example maxQty "1" with quantity 1) ignore taps.
            quantityLL.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (realmManager.getSetting(AppConstant.ALLOW_SIZE_SELECTION_IN_CART, "0").equals("1")
                        && !products.get(getAdapterPosition()).getOptionsSize().isEmpty() && quantityDropDownIV.getVisibility() == View.VISIBLE) {
                    onFavClickInterface.onQuantityClicked(getAdapterPosition());
                }
            });

            // Tapping the image of an item marked as a gift cart does nothing.
            imgProduct.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (!products.get(getAdapterPosition()).isGiftCart())
                    onFavClickInterface.onItemClicked(getAdapterPosition());

            });
        }
    }

    /**
     * Only marks the position and rebinds that row; the item leaves the list when the 500 ms
     * slide-out ends, so getItemCount drops only then.
     */
    public void removeItemWithAnimation(final int position) {
        removePosition = position;
        notifyItemChanged(removePosition);
    }

    /**
     * RELATIVE_TO_SELF from 0.0 to -1.0 on X moves the row one full width to the left, with Y
     * unchanged.
     */
    private Animation outToLeftAnimation() {
        // Captured when the animation is built, so onAnimationEnd removes this model even if
        // indexes shift in the meantime.
        final Cart_Product_Model removedItem = products.get(removePosition);
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        // The row slides for 500 ms, speeding up as it goes.
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        outtoLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal uses the item captured when the animation started, so a second
                // removeItemWithAnimation call during the 500 ms does not change what is removed.
                // removePosition is reset to -1, or shifted when a later row is still pending, so
                // later binds of that index do not animate again.
                int index = products.indexOf(removedItem);
                if (index >= 0) {
                    products.remove(index);
                    if (removePosition == index) {
                        removePosition = -1;
                    } else if (removePosition > index) {
                        removePosition--;
                    }
                }
                // Refreshes the whole list instead of a single item, so all positions are
                // recomputed after the removal.
                notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return outtoLeft;
    }
}
