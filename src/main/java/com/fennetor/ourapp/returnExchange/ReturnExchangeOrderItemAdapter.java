/*
 * Binds the ordered items of a return or exchange order into RecyclerView rows, handling two kinds
 * of item with one row layout. onBindViewHolder treats an item that has no redeem code and a
 * non-null option list as a product. A product row shows its size and either a single price or a
 * special price beside a struck-through regular price. Any other item is shown as a gift card,
 * with recipient details, the redeem code, a rounded subtotal and a gift card image that follows
 * the locale. Because rows are recycled, each branch sets the visibility of views that the other
 * branch shows.
 */
package com.fennetor.ourapp.returnExchange;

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
    /**
     * Holds the caller's list itself; getItemCount reads its size, so it must not be null.
     */
    private ArrayList<ReturnExchangeOrderDetailModel. OrderedItem> orderedItemArrayList;
    /**
     * Used for label lookups, colors, the locale check and Glide loads.
     */
    private Context context;

    public ReturnExchangeOrderItemAdapter(Context context, ArrayList<ReturnExchangeOrderDetailModel. OrderedItem> orderedItemArrayList) {
        this.context = context;
        this.orderedItemArrayList = orderedItemArrayList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row, product or gift card, uses the same layout, so visibility decides which parts
        // show.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.updated_order_product_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "SyntheticAccessor"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ReturnExchangeOrderDetailModel.OrderedItem item = orderedItemArrayList.get(position);
        holder.productName.setText(item.getProductName());
        holder.productQty.setText(Util.setLabel(context, context.getResources().getString(R.string.Quantity), "quantity") + " : " + item.getProductQty());
        // Sets the size text before the item kind is known; the product branch below rewrites it,
        // and the gift branch replaces or hides it. Visibility is not set here.
        if (item.getOption() != null && !item.getOption().isEmpty() && Util.notNullEmpty(item.getOption().get(0).getOptionValue())) {
            holder.productSize.setText(Util.setLabel(context, context.getResources().getString(R.string.size), "size") + " : " + item.getOption().get(0).getOptionValue());
        }

        // Loads the product image for every row; gift card rows then load a gift card drawable
        // into the same view.
        Glide.with(context).asBitmap().load(item.getProductImage()).
                placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(holder.image);

          // Product branch. The size line is shown only when the option list has an entry.
          if (item.getReedemCode()==null&&item.getOption() != null) {

            if (!item.getOption().isEmpty()) {
                holder.productSize.setText(Util.setLabel(context, context.getResources().getString(R.string.size), "size") + " : " + item.getOption().get(0).getOptionValue());
                holder.productSize.setVisibility(View.VISIBLE);
            } else {
                holder.productSize.setVisibility(View.GONE);
            }
            // Hiding the redeem block and both gift price views clears what a recycled gift card
            // row may have shown.
            holder.rlReedem.setVisibility(View.GONE);
            holder.txtPrice.setVisibility(View.GONE);
            holder.txtPriceAr.setVisibility(View.GONE);
            // Prices are compared as strings, so "10" and "10.00" count as different and take the
            // discount path. A null special price throws here.
            if (item.getSpecialPrice().equals(item.getRegularPrice())) {
                // When the prices match, only the regular price is shown, in the normal text
                // color.
                holder.product_price.setVisibility(View.GONE);
                holder.product_price.setPaintFlags(holder.product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.product_regular_price.setTextColor(context.getResources().getColor(R.color.textcolor));
                holder.product_regular_price.setText(item.getRegularPrice());
                // Clears only the strike-through flag, so strike-through left from a recycled row is removed.
                holder.product_regular_price.setPaintFlags(holder.product_regular_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Example: a special price of "80" and a regular price of "100" show 80 in red
                // beside a struck-through 100.
                holder.product_price.setVisibility(View.VISIBLE);
                holder.product_price.setText(item.getSpecialPrice());
                holder.product_price.setTextColor(context.getResources().getColor(R.color.colorRed));
                holder.product_regular_price.setText(item.getRegularPrice());
                holder.product_regular_price.setTextColor(context.getResources().getColor(R.color.textcolor));
                holder.product_price.setPaintFlags(holder.product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.product_regular_price.setPaintFlags(holder.product_regular_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            Glide.with(context).asBitmap().load(item.getProductImage()).
                    placeholder(R.drawable.bannerplaceholder).
                    error(R.drawable.bannerplaceholder).into(holder.image);
        }else {
              // The recipient line needs both a name and a phone number. If either is null or
              // empty, the size line is hidden even when a description exists.
              if (item.getUserName()!=null&&!item.getUserName().equals("")&&item.getPhoneNo()!=null&&!item.getPhoneNo().equals("")){
                  holder.productSize.setText(Util.setLabel(context, context.getResources().getString(R.string.to), "to")+" "
                          +item.getUserName()+" | "+item.getPhoneNo()
                          +" "+item.getDescription());
                  holder.productSize.setVisibility(View.VISIBLE);
              }else {
                  holder.productSize.setVisibility(View.GONE);
              }

              // An empty code hides the redeem block just as a null one does. An item reaches this
              // branch with a null code only when its option list is also null.
              if (item.getReedemCode()!=null&&!item.getReedemCode().equals("")){
                  holder.txtReedem.setText(Util.setLabel(context, context.getResources().getString(R.string.reedem_code), "reedem_code")+" : ");
                  holder.txtReedemValue.setText(item.getReedemCode());
                  holder.rlReedem.setVisibility(View.VISIBLE);
              }else {
                  holder.rlReedem.setVisibility(View.GONE);

              }

            // Row subtotal comes as "<currency> <amount>"
            double val = Double.parseDouble(item.getRowsubtotal().split(" ")[1]);
            // Example: a subtotal of "X 12.341" yields 12.341, which CEILING at two places turns
            // into 12.35. A string with no space, or with a non-numeric second token, throws on
            // the parse above.
            BigDecimal bigDecimal = BigDecimal.valueOf(val).setScale(2, RoundingMode.CEILING);

            // A recycled product row may have hidden or reddened this price and left its struck
            // regular price, so both are reset to the gift card's look.
            holder.product_price.setVisibility(View.VISIBLE);
            holder.product_price.setTextColor(context.getResources().getColor(R.color.black));
            holder.product_regular_price.setText("");
            // The full subtotal string, currency included, goes into the price view, while the
            // rounded value goes to txtPrice and txtPriceAr.
            holder.product_price.setText(item.getRowsubtotal());

            // contains("ar") matches any locale string that holds those two letters, not only a
            // language code of exactly "ar".
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                // The Arabic layout has its own currency and price views, so only the currency
                // view for the current locale is filled, and only its price view is made visible.
                holder.txtGiftCurrencyAr.setText(Util.setLabel(context, context.getString(R.string.sar), "sar"));
                holder.txtPrice.setVisibility(View.GONE);
                holder.txtPriceAr.setVisibility(View.VISIBLE);
                holder.productName.setGravity(Gravity.END);
                holder.productName.setGravity(Gravity.RIGHT);
            } else {
                holder.txtGiftCurrency.setText(Util.setLabel(context, context.getString(R.string.sar), "sar"));
                holder.txtPrice.setVisibility(View.VISIBLE);
                holder.txtPriceAr.setVisibility(View.GONE);
                holder.productName.setGravity(Gravity.START);
                holder.productName.setGravity(Gravity.LEFT);
            }

            // Both price views get the same text; the locale check above decides which one is
            // visible.
            holder.txtPrice.setText(bigDecimal.toString() + " " + Util.setLabel(context, context.getString(R.string.SAR_ZERO), "sar"));
            holder.txtPriceAr.setText(bigDecimal.toString() + " " + Util.setLabel(context, context.getString(R.string.SAR_ZERO), "sar"));
            // The gift card picture follows the locale and replaces the product image loaded
            // earlier. Using the same drawable as placeholder and error keeps that picture shown
            // in every load state.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                Glide.with(context).asBitmap().load(R.drawable.gift_card_ar).
                        placeholder(R.drawable.gift_card_ar).
                        error(R.drawable.gift_card_ar).into(holder.image);
            } else {
                Glide.with(context).asBitmap().load(R.drawable.gift_card_eng).
                        placeholder(R.drawable.gift_card_eng).
                        error(R.drawable.gift_card_eng).into(holder.image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return orderedItemArrayList.size();
    }

    /**
     * Finds each view once per row; holders are reused across items of both kinds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView image;
        private AppCompatTextView productName, productQty, productSize, tvAlreadyReturnTv, product_price, product_regular_price;
        private LinearLayout freeTryLL;

        /**
         * Views used only by gift card rows: the redeem block and the two locale-specific currency
         * and price groups.
         */
        private RelativeLayout rlReedem;
        private AppCompatTextView txtReedem,txtReedemValue;
        private AppCompatTextView txtGiftCurrencyAr,txtGiftCurrency,txtPrice,txtPriceAr;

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
