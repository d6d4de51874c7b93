/*
 * Binds checkout cart items into a RecyclerView, using the same layout and the same gift and
 * product paths as the looping pager adapter, but with views cached in a ViewHolder and prices
 * chosen from the special and regular price. onBindViewHolder first sets the alignment and the
 * price block from isTryFree and whether a special price exists. It then fills the name and
 * quantity, and finally either the gift-card details and image or the product image and size.
 * Because rows are recycled, price visibility, strike-through flags and the size text are set on
 * every bind so they do not carry over from an earlier row. The adapter shares the list object
 * passed to its constructor, and updateArrayList refills that same object.
 */
package com.fennetor.checkout_summary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Orders.OrderDetailItem_Adapter;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

public class CheckoutItemNewAdapter extends RecyclerView.Adapter<CheckoutItemNewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Cart_Product_Model> itemList;
    private String rma_status;
    public OrderDetailItem_Adapter.OnItemClickListener mItemClickListener;
    private String isTryFree;
    private ArrayList<Cart_Product_Model> itemListTemp = new ArrayList<>();

    /**
     * Keeps the caller's list object rather than a copy, so updateArrayList's clear and refill
     * also change the caller's list. isTryFree must be non-null, and only "true" enables try-free
     * mode.
     */
    public CheckoutItemNewAdapter(Context context, ArrayList<Cart_Product_Model> itemList, boolean isInfinite, String isTryFree) {
        this.context = context;
        this.itemList = itemList;
        this.isTryFree = isTryFree;
    }

    public void SetOnItemClickListener(final OrderDetailItem_Adapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * The new items are copied into itemListTemp before itemList is cleared, so passing the
     * adapter's own list object still works. Clearing first would empty the source before it was
     * read. The staging list is emptied again afterwards, and all rows redraw.
     */
    public void updateArrayList(ArrayList<Cart_Product_Model> itemList)
    {
        this.itemListTemp.addAll(itemList);
        this.itemList.clear();
        this.itemList.addAll(itemListTemp);
        this.itemListTemp.clear();
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View elementsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.updated_order_product_item, parent, false);
        return new ViewHolder(elementsView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final Cart_Product_Model model = itemList.get(position);
        // Any locale containing "ar" aligns the name to the end; all others align it to the start.
        if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
            holder.appCompatTextView.setGravity(Gravity.END);
            holder.appCompatTextView.setGravity(Gravity.END);
        } else {
            holder.appCompatTextView.setGravity(Gravity.START);
            holder.appCompatTextView.setGravity(Gravity.START);
        }
        if (isTryFree.equals("true")) {
            holder.freeTryTV.setText(Util.setLabel(context, context.getResources().getString(R.string.free_to_try), "free_to_try"));
            holder.freeTryLL.setVisibility(View.VISIBLE);
            // A special price equal to the regular price, or the marker "no_special", counts as no
            // discount, and getSpecial_price must be non-null here. In try-free mode the total
            // regular price is shown struck through either way; only the item price line's
            // visibility differs.
            if (model.getSpecial_price().equals(model.getRegular_price()) || model.getSpecial_price().equals("no_special")) {
                holder.product_price.setVisibility(View.GONE);
                holder.product_regular_price.setVisibility(View.VISIBLE);
                holder.product_regular_price.setText(model.getTotal_regular_price());
                holder.product_regular_price.setPaintFlags(holder.product_regular_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.product_price.setVisibility(View.VISIBLE);
                holder.product_regular_price.setVisibility(View.VISIBLE);
                holder.product_regular_price.setText(model.getTotal_regular_price());
                holder.product_regular_price.setPaintFlags(holder.product_regular_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Both try-free branches end with the item price struck through.
            holder.product_price.setPaintFlags(holder.product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {

            holder.freeTryLL.setVisibility(View.GONE);
            // Without try-free and without a discount, only the regular price shows, in the normal
            // color with its strike-through removed, so a recycled row that had a discount does
            // not keep the line.
            if (model.getSpecial_price().equals(model.getRegular_price()) || model.getSpecial_price().equals("no_special")) {
                holder.product_price.setVisibility(View.GONE);
                holder.product_price.setPaintFlags(holder.product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.product_regular_price.setTextColor(context.getResources().getColor(R.color.textcolor));
                holder.product_regular_price.setText(model.getRegular_price());
                // Only the strike-through flag is cleared; other paint flags stay.
                holder.product_regular_price.setPaintFlags(holder.product_regular_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            } else {
                // With a discount the special price shows in red without strike-through, and the
                // regular price beside it is struck through. For example, special "80" and regular
                // "100" show 80 in red next to a struck 100.
                holder.product_price.setVisibility(View.VISIBLE);
                holder.product_price.setText(model.getSpecial_price());
                holder.product_price.setTextColor(context.getResources().getColor(R.color.colorRed));
                holder.product_regular_price.setText(model.getRegular_price());
                holder.product_regular_price.setTextColor(context.getResources().getColor(R.color.textcolor));
                holder.product_price.setPaintFlags(holder.product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.product_regular_price.setPaintFlags(holder.product_regular_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        holder.appCompatTextView.setText(itemList.get(position).getProduct_name());
        // The quantity is the localized label, a colon and the quantity, e.g. "Quantity:3".
        holder.product_qty.setText(Util.setLabel(context, context.getResources().getString(R.string.Quantity), "quantity")+":" + model.getQuantity());

        if (model.isGiftCart()) {
            // The redeem row is hidden for both item kinds; gift cards put the recipient name,
            // phone and description in the size line.
            holder.rlReedem.setVisibility(View.GONE);
            holder.product_size.setText(Util.setLabel(context, context.getResources().getString(R.string.to), "to") + " " + model.getUsername() + " | " + model.getPhoneNo() + " " + model.getDescription());
            holder.txtReedem.setText(Util.setLabel(context, context.getResources().getString(R.string.reedem_code), "reedem_code") + " : ");
            // This replaces any special price text written above, so gift-card rows show sub_total
            // in product_price.
            holder.product_price.setText(model.getSub_total());

            // Only an exact "ar" locale takes this branch, while the gravity and image checks use
            // contains. The text after the first space of sub_total is shown, e.g. "SAR 250" gives
            // "250", so sub_total needs a space.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).equals("ar")) {
                holder.txtGiftPriceAr.setText(model.getSub_total().split(" ")[1]);
                holder.txtGiftCurrencyAr.setText(Util.setLabel(context, context.getString(R.string.sar), "sar"));
                holder.txtGiftPriceAr.setVisibility(View.VISIBLE);
                holder.txtGiftCurrencyAr.setVisibility(View.VISIBLE);
                holder.txtGiftPrice.setVisibility(View.GONE);
                holder.txtGiftCurrency.setVisibility(View.GONE);
            } else {
                // Characters other than digits and dots are removed, e.g. "SAR 1,250.00" becomes
                // "1250.00", and the currency label is shown separately.
                holder.txtGiftPrice.setText(model.getSub_total().replaceAll("[^\\d.]", ""));
                holder.txtGiftCurrency.setText(Util.setLabel(context, context.getString(R.string.sar), "sar"));
                holder.txtGiftPriceAr.setVisibility(View.GONE);
                holder.txtGiftCurrencyAr.setVisibility(View.GONE);
                holder.txtGiftPrice.setVisibility(View.VISIBLE);
                holder.txtGiftCurrency.setVisibility(View.VISIBLE);
            }

            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                // The bundled gift image serves as source, placeholder and error image, so the
                // card art shows whatever Glide's load state.
                Glide.with(context).asBitmap().load(R.drawable.gift_card_ar).placeholder(R.drawable.gift_card_ar).error(R.drawable.gift_card_ar).into(holder.appCompatImageView);
            } else {
                Glide.with(context).asBitmap().load(R.drawable.gift_card_eng).placeholder(R.drawable.gift_card_eng).error(R.drawable.gift_card_eng).into(holder.appCompatImageView);
            }

        } else {
            // Writing sub_total here replaces the special price text set above, while the color
            // and strike-through flags from the price block remain.
            holder.product_price.setText(model.getSub_total());
            holder.rlReedem.setVisibility(View.GONE);
            // A missing or failed product image falls back to bannerplaceholder.
            Glide.with(context).asBitmap().load(itemList.get(position).getProduct_image()).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(holder.appCompatImageView);

            // Only the first selected option is shown as the size. Exceptions are logged, and
            // product_size is emptied first so no text from a previously bound row stays.
            holder.product_size.setText("");
            try {
                if (itemList.get(position).getOptions_selected() != null && !itemList.get(position).getOptions_selected().isEmpty()) {
                    if (itemList.get(position).getOptions_selected().get(0).getValue() != null) {
                        holder.product_size.setText(Util.setLabel(context, context.getResources().getString(R.string.size), "size") + ": " + itemList.get(position).getOptions_selected().get(0).getValue());
                    }
                }
            } catch (Exception e) {
                Log.e("CART_TAG", "IS == " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


    /**
     * Caches each view of updated_order_product_item once per inflated row; the image and radio
     * ids come from com.facebook.R rather than the app's R.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtGiftPrice;
        TextView txtGiftPriceAr;
        TextView txtGiftCurrency;
        TextView txtGiftCurrencyAr;

        AppCompatTextView appCompatTextView, product_qty, txtPrice, txtPriceAr, product_size, product_price;
        AppCompatTextView product_regular_price;
        AppCompatTextView txtReedemValue, txtReedem;
        RelativeLayout rlReedem;
        AppCompatImageView appCompatImageView;
        CheckBox radioButton;
        LinearLayout freeTryLL;
        AppCompatTextView freeTryTV;

        public ViewHolder(@NonNull View convertView) {
            super(convertView);
            txtGiftPrice = convertView.findViewById(R.id.txtGiftPrice);
            txtGiftPriceAr = convertView.findViewById(R.id.txtGiftPriceAr);
            txtGiftCurrency = convertView.findViewById(R.id.txtGiftCurrency);
            txtGiftCurrencyAr = convertView.findViewById(R.id.txtGiftCurrencyAr);

            appCompatTextView = convertView.findViewById(R.id.product_name);
            product_qty = convertView.findViewById(R.id.product_qty);
            txtPrice = convertView.findViewById(R.id.txtPrice);
            txtPriceAr = convertView.findViewById(R.id.txtPriceAr);
            product_size = convertView.findViewById(R.id.product_size);
            product_price = convertView.findViewById(R.id.product_price);
            product_regular_price = convertView.findViewById(R.id.product_regular_price);
            txtReedemValue = convertView.findViewById(R.id.txtReedemValue);
            txtReedem = convertView.findViewById(R.id.txtReedem);
            rlReedem = convertView.findViewById(R.id.rlReedem);
            appCompatImageView = convertView.findViewById(com.facebook.R.id.image);
            radioButton = convertView.findViewById(com.facebook.R.id.radio);
            freeTryLL = convertView.findViewById(R.id.freeTryLL);

            freeTryTV = convertView.findViewById(R.id.freeTryTV);


        }


    }

}
