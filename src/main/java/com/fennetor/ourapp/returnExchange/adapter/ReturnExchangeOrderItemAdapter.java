/*
 * Binds each ordered item of a return or exchange order into a row. onCreateViewHolder inflates
 * the row, the ViewHolder caches its child views, and onBindViewHolder fills them from the item at
 * that position. Binding takes one of two paths. Items with no redeem code and a non-null option
 * list show size and regular or special pricing. All other items are shown as gift cards with
 * recipient, redeem code, a subtotal rounded up to two decimals and a gift card image chosen by
 * locale.
 */
package com.fennetor.ourapp.returnExchange.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.ReturnExchangeOrderDetailModel;
import com.fennetor.ourapp.util.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class ReturnExchangeOrderItemAdapter extends RecyclerView.Adapter<ReturnExchangeOrderItemAdapter.ViewHolder> {

    private Context context;
    /**
     * The list reference passed in is stored as is, so the caller's later changes show once the
     * caller notifies the adapter.
     */
    private ArrayList<ReturnExchangeOrderDetailModel.OrderedItem> orderedItemArrayList;

    public ReturnExchangeOrderItemAdapter(Context context, ArrayList<ReturnExchangeOrderDetailModel.OrderedItem> orderedItemArrayList) {
        this.context = context;
        this.orderedItemArrayList = orderedItemArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView adds the row view itself, so attachToRoot is false; the parent is still
        // passed so the row gets its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.updated_order_product_item, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint({"SetTextI18n", "SyntheticAccessor"})
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Holders are reused across rows, so the branches below set or hide the views they use
        // instead of relying on their inflated state.
        ReturnExchangeOrderDetailModel.OrderedItem orderedItem = orderedItemArrayList.get(position);
        holder.productName.setText(orderedItem.getProductName());
        holder.productQty.setText(Util.setLabel(context, context.getResources().getString(R.string.Quantity),"quantity")  + " : " + orderedItem.getProductQty());
        // Reads the first option only when the option list is present and non-empty.
        if (orderedItem.getOption() != null && !orderedItem.getOption().isEmpty() && Util.notNullEmpty(orderedItem.getOption().get(0).getOptionValue())) {
            holder.productSize.setText(Util.setLabel(context, context.getResources().getString(R.string.size),"size") + " : " + orderedItem.getOption().get(0).getOptionValue());



        }
        // Requests the product image with bannerplaceholder while loading and on error; the gift
        // card path later loads into the same view, and Glide then replaces this request.
        Glide.with(context).asBitmap().load(orderedItem.getProductImage()).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(holder.image);


        // Regular product path, taken only with no redeem code and an existing option list; an
        // empty option list also lands here and just hides the size line, while a null option list
        // goes to the gift card path.
        if (orderedItem.getReedemCode()==null && orderedItem.getOption()!=null)
        {
            if (!orderedItem.getOption().isEmpty()) {
                holder.productSize.setText(Util.setLabel(context, context.getResources().getString(R.string.size),"size") + " : " + orderedItem.getOption().get(0).getOptionValue());
                holder.productSize.setVisibility(View.VISIBLE);
            } else {
                holder.productSize.setVisibility(View.GONE);
            }
            // The gift card views are hidden so a holder reused from a gift card row does not keep
            // showing its redeem code or rounded price.
            holder.rlReedem.setVisibility(View.GONE);
            holder.txtPrice.setVisibility(View.GONE);
            holder.txtPriceAr.setVisibility(View.GONE);
            // Equal prices show only the regular price, in normal colour and without
            // strike-through; otherwise the special price is shown in red and the regular price is
            // struck through.
            if(orderedItem.getSpecialPrice().equals(orderedItem.getRegularPrice())){
                holder.product_price.setVisibility(View.GONE);
                // Masking with ~STRIKE_THRU_TEXT_FLAG keeps the other paint flags and removes a
                // strike-through left by an earlier discounted row in this holder.
                holder.product_price.setPaintFlags(holder.product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.product_regular_price.setTextColor(context.getResources().getColor(R.color.textcolor));
                holder.product_regular_price.setText(orderedItem.getRegularPrice());
                holder.product_regular_price.setPaintFlags(holder.product_regular_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                holder.product_price.setVisibility(View.VISIBLE);
                holder.product_price.setText(orderedItem.getSpecialPrice());
                holder.product_price.setTextColor(context.getResources().getColor(R.color.colorRed));
                holder.product_regular_price.setText(orderedItem.getRegularPrice());
                holder.product_regular_price.setTextColor(context.getResources().getColor(R.color.textcolor));
                holder.product_price.setPaintFlags(holder.product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.product_regular_price.setPaintFlags(holder.product_regular_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }
            Glide.with(context).asBitmap().load(orderedItem.getProductImage()).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(holder.image);
        }
       else
        {
            // The recipient line needs both name and phone to be non-null and non-empty; the
            // description is appended as returned, so a null description prints as "null".
            if (orderedItem.getUserName() != null && !orderedItem.getUserName().equals("") && orderedItem.getPhoneNo() != null && !orderedItem.getPhoneNo().equals("")) {
                holder.productSize.setText(Util.setLabel(context, context.getResources().getString(R.string.to),"to") + " " + orderedItem.getUserName() + " | " + orderedItem.getPhoneNo() + " " + orderedItem.getDescription());
                holder.productSize.setVisibility(View.VISIBLE);
            } else {
                holder.productSize.setVisibility(View.GONE);
            }
            // This branch is also reached with a null code when the option list is null, and then
            // the redeem row is hidden.
            if (orderedItem.getReedemCode() != null && !orderedItem.getReedemCode().equals("")) {
                holder.txtReedem.setText(Util.setLabel(context, context.getResources().getString(R.string.reedem_code),"reedem_code") + " : ");
                holder.txtReedemValue.setText(orderedItem.getReedemCode());
                holder.rlReedem.setVisibility(View.VISIBLE);
            } else {
                holder.rlReedem.setVisibility(View.GONE);
            }
            double inputRendPriceTo;
            BigDecimal originalFloatRendPriceTo;
            BigDecimal roundedFloatRendPriceTo;
            // row subtotal is "<currency> <amount>"
            String[] splitPriceTo = orderedItem.getRowsubtotal().split(" ");
            // The subtotal must hold exactly one space before the amount: with no space index 1 is
            // out of range, and with two spaces element 1 is empty and parseDouble throws
            // NumberFormatException.
            inputRendPriceTo = Double.parseDouble(splitPriceTo[1]);
            // BigDecimal.valueOf takes the double's shortest decimal form, so 12.34 stays 12.34
            // under CEILING.
            originalFloatRendPriceTo = BigDecimal.valueOf(inputRendPriceTo);
            // CEILING rounds any extra fraction up, so "SAR 12.341" gives 12.35; scale 2 also pads
            // whole amounts, so 12 becomes 12.00.
            roundedFloatRendPriceTo = originalFloatRendPriceTo
                    .setScale(2, RoundingMode.CEILING);
            // product_price gets the raw subtotal here. The recipient line is shown in
            // productSize instead.
            holder.product_price.setText(orderedItem.getRowsubtotal());

            // A substring test on the locale string: any value containing "ar" sets the Arabic
            // currency view and shows only the Arabic price view, otherwise the non-Arabic pair is
            // used.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                holder.txtGiftCurrencyAr.setText(Util.setLabel(context, context.getString(R.string.sar),"sar") );
                holder.txtPrice.setVisibility(View.GONE);
                holder.txtPriceAr.setVisibility(View.VISIBLE);
                holder.productName.setGravity(Gravity.END);
                holder.productName.setGravity(Gravity.RIGHT);
            } else {
                holder.txtGiftCurrency.setText(Util.setLabel(context, context.getString(R.string.sar),"sar") );
                holder.txtPrice.setVisibility(View.VISIBLE);
                holder.txtPriceAr.setVisibility(View.GONE);
                holder.productName.setGravity(Gravity.START);
                holder.productName.setGravity(Gravity.LEFT);
            }

            // Both price views get the same text, for example "12.35" plus the currency label;
            // only the one made visible above is seen.
            holder.txtPrice.setText(roundedFloatRendPriceTo.toString() + " " +Util.setLabel(context, context.getString(R.string.SAR_ZERO),"sar"));
            holder.txtPriceAr.setText(roundedFloatRendPriceTo.toString() + " " +Util.setLabel(context, context.getString(R.string.SAR_ZERO),"sar"));

            // Replaces the product image requested earlier with the locale's gift card drawable,
            // which also serves as placeholder and error image.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                Glide.with(context).asBitmap().load(R.drawable.gift_card_ar).placeholder(R.drawable.gift_card_ar).error(R.drawable.gift_card_ar).into(holder.image);
            } else {
                Glide.with(context).asBitmap().load(R.drawable.gift_card_eng).placeholder(R.drawable.gift_card_eng).error(R.drawable.gift_card_eng).into(holder.image);


            }
        }
    }

    @Override
    public int getItemCount() {
        return orderedItemArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView image;
        private AppCompatTextView productName;
        private AppCompatTextView productQty;
        private AppCompatTextView productSize;
        private AppCompatTextView tvAlreadyReturnTv;
        private LinearLayout freeTryLL;
        private AppCompatTextView product_regular_price;
        private AppCompatTextView product_price;
        private RelativeLayout rlReedem;
        private AppCompatTextView txtReedem;
        private AppCompatTextView txtReedemValue;
        private AppCompatTextView txtGiftCurrencyAr;
        private AppCompatTextView txtGiftCurrency;
        private AppCompatTextView txtPrice;
        private AppCompatTextView txtPriceAr;

        /**
         * Looks up the child views once per inflated row so each bind reuses the references
         * instead of searching the view tree.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            productName = itemView.findViewById(R.id.product_name);
            productQty = itemView.findViewById(R.id.product_qty);
            productSize = itemView.findViewById(R.id.product_size);
            tvAlreadyReturnTv = itemView.findViewById(R.id.tvAlreadyReturnTv);
            freeTryLL = itemView.findViewById(R.id.freeTryLL);
            product_regular_price = itemView.findViewById(R.id.product_regular_price);
            product_price = itemView.findViewById(R.id.product_price);
            rlReedem = itemView.findViewById(R.id.rlReedem);
            txtReedem = itemView.findViewById(R.id.txtReedem);
            txtReedemValue = itemView.findViewById(R.id.txtReedemValue);
            txtGiftCurrencyAr = itemView.findViewById(R.id.txtGiftCurrencyAr);
            txtGiftCurrency = itemView.findViewById(R.id.txtGiftCurrency);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtPriceAr = itemView.findViewById(R.id.txtPriceAr);
        }
    }
}
