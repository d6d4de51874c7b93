/*
 * Shows the items of one order as RecyclerView rows built from updated_order_product_item, drawing
 * each OrderItemModel either as a product row with size, prices and a remote image, or as a
 * gift-card row with recipient, redeem code, rounded subtotal and a locale-specific card image.
 * onCreateViewHolder inflates a row and ViewHolder looks up its views once; onBindViewHolder then
 * fills them from itemList at the given position. Row taps open the product screen, redeem-code
 * taps go to the OnItemClickListener set through SetOnItemClickListener, and checkbox taps toggle
 * the item in the shared Constants.public_orderList.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * The list given to the constructor is kept by reference, so updateArrayList changes the caller's
 * list too and getItemCount always follows its current size.
 */
public class OrderDetailItemNewAdapter extends RecyclerView.Adapter<OrderDetailItemNewAdapter.ViewHolder> {

    Typeface fontRegular;
    Typeface fontBold;
    private Context context;
    /**
     * Read when a redeem tap happens, not at bind time, so setting it after rows are bound still
     * takes effect; while it is null those taps do nothing.
     */
    public OnItemClickListener mItemClickListener;
    private ArrayList<OrderItemModel> itemList;
    /**
     * Scratch buffer for updateArrayList, empty again when each call ends.
     */
    private ArrayList<OrderItemModel> itemListTemp = new ArrayList<>();

    public OrderDetailItemNewAdapter(Context context, ArrayList<OrderItemModel> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    /**
     * Replaces all of itemList with tempArray and redraws every row. Copying into itemListTemp
     * before clearing keeps the new items even when tempArray is the same list as itemList, since
     * clearing first would empty both and leave zero rows. A null tempArray throws from addAll
     * before itemList is touched.
     */
    public void updateArrayList(ArrayList<OrderItemModel> tempArray) {
        itemListTemp.addAll(tempArray);
        itemList.clear();
        itemList.addAll(itemListTemp);
        itemListTemp.clear();
        notifyDataSetChanged();
    }

    public void SetOnItemClickListener(final OrderDetailItemNewAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.updated_order_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Both typefaces are read from the assets on every bind; only the bold one is applied, to
        // product_price.
        fontRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Bold.ttf");
        holder.product_price.setTypeface(fontBold);
        holder.product_price.setTextColor(Color.parseColor("#000000"));
        // The selection checkbox is set GONE on every bind.
        holder.radioButton.setVisibility(View.GONE);
        holder.appCompatTextView.setText(itemList.get(position).getProductName());
        holder.product_qty.setText(Util.setLabel(context, context.getResources().getString(R.string.Quantity), "quantity") + " : " + itemList.get(position).getProductQty());
        // A product row needs a null redeem code and a non-null option list. The size label reads
        // option 0 and is hidden when the option list is empty. Any other item,
        // including one with options and a redeem code, takes the gift-card branch.
        if(itemList.get(position).getReedemCode()==null && itemList.get(position).getOption()!=null){
            if (itemList.get(position).getOption().size() > 0) {
                holder.product_size.setText(Util.setLabel(context, context.getResources().getString(R.string.size), "size") + " : " + itemList.get(position).getOption().get(0).getOptionValue());
                holder.product_size.setVisibility(View.VISIBLE);
            } else {
                holder.product_size.setVisibility(View.GONE);
            }
            holder.rlReedem.setVisibility(View.GONE);
            holder.txtPrice.setVisibility(View.GONE);
            holder.txtPriceAr.setVisibility(View.GONE);
            // Equal special and regular prices mean no discount, so only the regular price shows,
            // without strike-through; otherwise the special price shows in red beside a struck
            // regular price. equals is called on the special price, so a null special price throws
            // NullPointerException.
            if (itemList.get(position).getSpecialPrice().equals(itemList.get(position).getRegularPrice())) {
                holder.product_price.setVisibility(View.GONE);
                holder.product_price.setPaintFlags(holder.product_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

                holder.product_regular_price.setTextColor(context.getResources().getColor(R.color.textcolor));
                holder.product_regular_price.setText((itemList.get(position).getRegularPrice()));
                // Clearing the strike-through flag undoes one left by an earlier bind of this
                // recycled view.
                holder.product_regular_price.setPaintFlags(holder.product_regular_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

            } else {
                // product_price is reused by recycled rows of both kinds, so its visibility and
                // strike flag are set again here rather than carried over from the last bind.
                holder.product_price.setVisibility(View.VISIBLE);
                holder.product_price.setText((itemList.get(position).getSpecialPrice()));
                holder.product_price.setTextColor(context.getResources().getColor(R.color.colorRed));

                holder.product_regular_price.setText((itemList.get(position).getRegularPrice()));
                holder.product_regular_price.setTextColor(context.getResources().getColor(R.color.textcolor));
                holder.product_price.setPaintFlags(holder.product_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                holder.product_regular_price.setPaintFlags(holder.product_regular_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }
            // bannerplaceholder shows while the image loads and stays if the load fails.
            Glide.with(context).asBitmap().load(itemList.get(position).getProductImage()).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(holder.appCompatImageView);
        }
        else {
            // The recipient line appears only when name and phone are both non-null and non-empty;
            // the description is concatenated as is, so a null description prints as "null".
            if(itemList.get(position).getUserName()!=null && !itemList.get(position).getUserName().equals("") && itemList.get(position).getPhoneNo()!=null && !itemList.get(position).getPhoneNo().equals("")){
                holder.product_size.setText(Util.setLabel(context, context.getResources().getString(R.string.to), "to") +" "+ itemList.get(position).getUserName() +" | "+itemList.get(position).getPhoneNo()+ " "+ itemList.get(position).getDescription());
                holder.product_size.setVisibility(View.VISIBLE);
            }
            else{
                holder.product_size.setVisibility(View.GONE);
            }

            // An empty redeem code counts as none and hides the copy row; this branch is also
            // reached with a null code when the option list is null.
            if(itemList.get(position).getReedemCode()!=null && !itemList.get(position).getReedemCode().equals("")){
                holder.txtReedem.setText(Util.setLabel(context, context.getResources().getString(R.string.reedem_code), "reedem_code") + " : ");
                holder.txtReedemValue.setText(itemList.get(position).getReedemCode());
                holder.rlReedem.setVisibility(View.VISIBLE);
            }
            else {
                holder.rlReedem.setVisibility(View.GONE);
            }
            // The amount is the second space-separated token of the row subtotal
            double ot = Double.parseDouble(itemList.get(position).getRowsubtotal().split(" ")[1]);
            // BigDecimal.valueOf uses the decimal form of the double, so CEILING rounds the shown
            // value, e.g. 0.1 stays 0.10. 49.5 becomes 49.50.
            BigDecimal bd = BigDecimal.valueOf(ot).setScale(2, RoundingMode.CEILING);

            // product_price gets the raw subtotal text, while txtPrice and txtPriceAr get bd with
            // two places, e.g. a second token of 12.341 shows as 12.35. A subtotal with no space
            // throws ArrayIndexOutOfBoundsException above, and a non-numeric second token throws
            // NumberFormatException.
            holder.product_price.setText(itemList.get(position).getRowsubtotal());
            // Any locale string containing "ar" picks the Arabic variant: txtPriceAr shows,
            // txtPrice hides and the name aligns right; every other locale gets the reverse. Only
            // the currency label of the shown variant is set.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                holder.txtGiftCurrencyAr.setText(Util.setLabel(context,context.getString(R.string.sar),"sar"));
                holder.txtPrice.setVisibility(View.GONE);
                holder.txtPriceAr.setVisibility(View.VISIBLE);
                holder.appCompatTextView.setGravity(Gravity.END);
                holder.appCompatTextView.setGravity(Gravity.RIGHT);
            } else {
                holder.txtGiftCurrency.setText(Util.setLabel(context,context.getString(R.string.sar),"sar"));
                holder.txtPrice.setVisibility(View.VISIBLE);
                holder.txtPriceAr.setVisibility(View.GONE);
                holder.appCompatTextView.setGravity(Gravity.START);
                holder.appCompatTextView.setGravity(Gravity.LEFT);
            }
            // Both price views get the same text; which one is seen was decided by the locale test
            // above.
            holder.txtPrice.setText(bd.toString() + " "+ Util.setLabel(context,context.getString(R.string.SAR_ZERO),"sar"));
            holder.txtPriceAr.setText(bd.toString() +" "+ Util.setLabel(context,context.getString(R.string.SAR_ZERO),"sar"));

            // The card image is a bundled drawable picked by the same locale test, also used as
            // placeholder and error image.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                Glide.with(context).asBitmap().load(R.drawable.gift_card_ar).placeholder(R.drawable.gift_card_ar).error(R.drawable.gift_card_ar).into(holder.appCompatImageView);
            }
            else {
                Glide.with(context).asBitmap().load(R.drawable.gift_card_eng).placeholder(R.drawable.gift_card_eng).error(R.drawable.gift_card_eng).into(holder.appCompatImageView);

            }
        }



        // Only a row with a non-empty option list and a null redeem code opens Ced_NewProductView
        // with its product_id, so a product row with an empty option list ignores taps. The lambda
        // keeps the bind-time position and reads itemList at that index when tapped.
        holder.rowMainLL.setOnClickListener(v -> {
            if (itemList.get(position).getOption() != null && itemList.get(position).getOption().size() > 0 && itemList.get(position).getReedemCode() == null) {
                Intent nxt = new Intent(context, Ced_NewProductView.class);
                nxt.putExtra("product_id", itemList.get(position).getProductId());
                context.startActivity(nxt);
            }
        });

        // The copy row is only visible when a non-empty code was bound, so taps here always carry
        // an item with a code.
        holder.rlReedem.setOnClickListener(view -> {
            if(mItemClickListener!=null){
                mItemClickListener.copyCode(position,itemList.get(position));
            }
        });

        // Toggles the item in the static Constants.public_orderList, which outlives this adapter;
        // contains and remove match by the model's equals, so a second tap removes what the first
        // added.
        holder.radioButton.setOnClickListener(view -> {
            if (!Constants.public_orderList.contains(itemList.get(position))) {
                Constants.public_orderList.add(itemList.get(position));
            } else {
                Constants.public_orderList.remove(itemList.get(position));
            }
            Log.d("rma_test list", "selected" + Constants.public_orderList);
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Holds a row's views, found once per inflated layout and reused on every later bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView appCompatTextView;
        AppCompatTextView product_qty;
        AppCompatTextView product_size;
        AppCompatTextView product_price;
        AppCompatImageView appCompatImageView;
        AppCompatTextView product_regular_price;
        AppCompatTextView tvAlreadyReturnTv;
        CheckBox radioButton;

        CardView rowMainLL;
        AppCompatTextView txtReedemValue, txtReedem,txtPrice,txtPriceAr,txtGiftCurrency,txtGiftCurrencyAr;

        RelativeLayout rlReedem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rowMainLL = itemView.findViewById(R.id.rowMainLL);
            appCompatTextView = itemView.findViewById(R.id.product_name);
            product_qty = itemView.findViewById(R.id.product_qty);
            txtPrice = itemView.findViewById(R.id.txtGiftPrice);
            txtPriceAr = itemView.findViewById(R.id.txtGiftPriceAr);
            txtGiftCurrencyAr = itemView.findViewById(R.id.txtGiftCurrencyAr);
            txtGiftCurrency = itemView.findViewById(R.id.txtGiftCurrency);
            product_size = itemView.findViewById(R.id.product_size);
            product_price = itemView.findViewById(R.id.product_price);
            txtReedemValue = itemView.findViewById(R.id.txtReedemValue);
            product_regular_price = itemView.findViewById(R.id.product_regular_price);
            txtReedem = itemView.findViewById(R.id.txtReedem);
            rlReedem = itemView.findViewById(R.id.rlReedem);
            appCompatImageView = itemView.findViewById(R.id.image);
            radioButton = itemView.findViewById(R.id.radio);
            tvAlreadyReturnTv = itemView.findViewById(R.id.tvAlreadyReturnTv);
            // Hidden once at creation; onBindViewHolder never changes it.
            tvAlreadyReturnTv.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the row position and its item when the redeem-code row is tapped.
     */
    public interface OnItemClickListener {
        void copyCode(int position, OrderItemModel itemModel);
    }
}
