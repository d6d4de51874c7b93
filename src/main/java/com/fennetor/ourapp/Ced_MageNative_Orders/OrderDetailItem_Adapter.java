/*
 * Draws order items as pages of a LoopingPagerAdapter with the same updated_order_product_item
 * layout and the same two row kinds: a product row with size, prices and a remote image, or a
 * gift-card row with recipient, redeem code, rounded subtotal and a locale-specific card image.
 * The base class gets the list and the isInfinite flag, calls inflateView to create a page and
 * bindView with the item's list position to fill it. No holder is kept, so bindView finds every
 * view again, and taps go to the product screen, to the OnItemClickListener, or toggle the item in
 * Constants.public_orderList.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import android.annotation.SuppressLint;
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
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
 * The list is kept by reference and also handed to the base class, so both read the same items.
 */
public class OrderDetailItem_Adapter extends LoopingPagerAdapter<OrderItemModel> {

    Typeface fontRegular;
    Typeface fontBold;
    private Context context;
    private ArrayList<OrderItemModel> itemList;
    /**
     * Must be non-null, since bindView calls isEmpty on it.
     */
    private String rma_status;
    public OrderDetailItem_Adapter.OnItemClickListener mItemClickListener;

    public OrderDetailItem_Adapter(Context context, ArrayList<OrderItemModel> itemList, boolean isInfinite, String rma_status) {
        super(context, itemList, isInfinite);
        this.context = context;
        this.itemList = itemList;
        this.rma_status = rma_status;
    }


    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        // attachToRoot is false, so the returned page is not yet inside container.
        return LayoutInflater.from(context).inflate(R.layout.updated_order_product_item, container, false);
    }

    @SuppressLint({"ResourceType", "SetTextI18n"})
    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {

        // Typefaces and child views are looked up on every bind because pages carry no view
        // holder.
        fontRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Bold.ttf");
        AppCompatTextView product_name = convertView.findViewById(R.id.product_name);
        AppCompatTextView product_qty = convertView.findViewById(R.id.product_qty);
        AppCompatTextView txtPrice = convertView.findViewById(R.id.txtGiftPrice);
        AppCompatTextView txtPriceAr = convertView.findViewById(R.id.txtGiftPriceAr);
        AppCompatTextView txtGiftCurrencyAr = convertView.findViewById(R.id.txtGiftCurrencyAr);
        AppCompatTextView txtGiftCurrency = convertView.findViewById(R.id.txtGiftCurrency);
        AppCompatTextView product_size = convertView.findViewById(R.id.product_size);
        AppCompatTextView product_price = convertView.findViewById(R.id.product_price);
        AppCompatTextView product_regular_price = convertView.findViewById(R.id.product_regular_price);
        AppCompatTextView txtReedemValue = convertView.findViewById(R.id.txtReedemValue);
        AppCompatTextView txtReedem = convertView.findViewById(R.id.txtReedem);
        RelativeLayout rlReedem = convertView.findViewById(R.id.rlReedem);
        AppCompatImageView appCompatImageView = convertView.findViewById(R.id.image);
        CheckBox radioButton = convertView.findViewById(R.id.radio);

        product_price.setTypeface(fontBold);
        // Starts as #FBAD18; the discount branch below recolors it red.
        product_price.setTextColor(Color.parseColor("#FBAD18"));

        // The checkbox ends GONE whether rma_status is empty or not.
        if (rma_status.isEmpty()) {
            radioButton.setVisibility(View.GONE);
        } else {
            radioButton.setVisibility(View.GONE);
        }
        product_name.setText(itemList.get(listPosition).getProductName());
        product_qty.setText(Util.setLabel(context, context.getResources().getString(R.string.Quantity), "quantity") + " : " + itemList.get(listPosition).getProductQty());
        // The product branch reads option 0 when there is one, and an item carrying
        // both options and a redeem code is drawn as a gift card.
        if(itemList.get(listPosition).getReedemCode()==null && itemList.get(listPosition).getOption()!=null){
            if (itemList.get(listPosition).getOption().isEmpty()) {
                product_size.setVisibility(View.GONE);
            } else {
                product_size.setText(Util.setLabel(context, context.getResources().getString(R.string.size), "size") + " : " + itemList.get(listPosition).getOption().get(0).getOptionValue());
                product_size.setVisibility(View.VISIBLE);
            }
            txtPrice.setVisibility(View.GONE);
            txtPriceAr.setVisibility(View.GONE);
            rlReedem.setVisibility(View.GONE);
            // With no special price the row shows only productPrice as the regular price.
            // Strike-through and the special price from the last bind of this view are cleared.
            if(Util.notNullEmpty(itemList.get(listPosition).getSpecialPrice())){

            // A special price equal to the regular one, or the marker "no_special", means no
            // discount: the regular price shows alone and unstruck. Any other value shows in red
            // beside a struck regular price.
            if (itemList.get(listPosition).getSpecialPrice().equals(itemList.get(listPosition).getRegularPrice()) || itemList.get(listPosition).getSpecialPrice().equals("no_special")) {
                product_price.setVisibility(View.GONE);
                product_price.setPaintFlags(product_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

                product_regular_price.setTextColor(context.getResources().getColor(R.color.textcolor));
                product_regular_price.setText((itemList.get(listPosition).getRegularPrice()));
                product_regular_price.setPaintFlags(product_regular_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

            } else {
                product_price.setVisibility(View.VISIBLE);
                product_price.setText((itemList.get(listPosition).getSpecialPrice()));
                product_price.setTextColor(context.getResources().getColor(R.color.colorRed));

                product_regular_price.setText((itemList.get(listPosition).getRegularPrice()));
                product_regular_price.setTextColor(context.getResources().getColor(R.color.textcolor));
                product_price.setPaintFlags(product_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                product_regular_price.setPaintFlags(product_regular_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }
            } else {
                product_price.setVisibility(View.GONE);
                product_regular_price.setPaintFlags(product_regular_price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                product_regular_price.setText((itemList.get(listPosition).getProductPrice()));
            }
            // bannerplaceholder shows while the image loads and stays if the load fails.
            Glide.with(context).asBitmap().placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).load(itemList.get(listPosition).getProductImage()).into(appCompatImageView);
        }
        else {
            // Recipient line only when name and phone are both non-null and non-empty; a null
            // description is concatenated as "null".
            if(itemList.get(listPosition).getUserName()!=null && !itemList.get(listPosition).getUserName().equals("") && itemList.get(listPosition).getPhoneNo()!=null && !itemList.get(listPosition).getPhoneNo().equals("")){
                product_size.setText(Util.setLabel(context, context.getResources().getString(R.string.to), "to") +" "+ itemList.get(listPosition).getUserName() +" | "+itemList.get(listPosition).getPhoneNo()+ " "+ itemList.get(listPosition).getDescription());
                product_size.setVisibility(View.VISIBLE);
            }
            else{
                product_size.setVisibility(View.GONE);
            }

            // An empty redeem code is treated like a missing one and hides the copy row.
            if(itemList.get(listPosition).getReedemCode()!=null && !itemList.get(listPosition).getReedemCode().equals("")){
                txtReedem.setText(Util.setLabel(context, context.getResources().getString(R.string.reedem_code), "reedem_code") + " : ");
                txtReedemValue.setText(itemList.get(listPosition).getReedemCode());
                rlReedem.setVisibility(View.VISIBLE);
            }
            else {
                rlReedem.setVisibility(View.GONE);
            }
            // The amount is the second space-separated token of the row subtotal
            double ot = Double.parseDouble(itemList.get(listPosition).getRowsubtotal().split(" ")[1]);
            // CEILING is applied to the decimal form of the double, so 0.1 stays 0.10.
            BigDecimal bd = BigDecimal.valueOf(ot).setScale(2, RoundingMode.CEILING);

            // product_price gets the unrounded subtotal text, while txtPrice and txtPriceAr get
            // bd, e.g. a second token of 7.005 shows as 7.01. A subtotal with no space, or a
            // non-numeric second token, throws before this line.
            product_price.setText(itemList.get(listPosition).getRowsubtotal());
            // Any locale string containing "ar" shows txtPriceAr and right-aligns the name; every
            // other locale shows txtPrice and left-aligns it. Only the visible variant's currency
            // label is set.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                txtGiftCurrencyAr.setText(Util.setLabel(context,context.getString(R.string.sar),"sar"));
                txtPrice.setVisibility(View.GONE);
                txtPriceAr.setVisibility(View.VISIBLE);
                product_name.setGravity(Gravity.END);
                product_name.setGravity(Gravity.RIGHT);
            } else {
                txtGiftCurrency.setText(Util.setLabel(context,context.getString(R.string.sar),"sar"));
                txtPrice.setVisibility(View.VISIBLE);
                txtPriceAr.setVisibility(View.GONE);
                product_name.setGravity(Gravity.START);
                product_name.setGravity(Gravity.LEFT);
            }
            txtPrice.setText(bd.toString() + " "+ Util.setLabel(context,context.getString(R.string.SAR_ZERO),"sar"));
            txtPriceAr.setText(bd.toString() +" "+ Util.setLabel(context,context.getString(R.string.SAR_ZERO),"sar"));

            // The bundled card image follows the same locale test and doubles as placeholder and
            // error image.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                Glide.with(context).asBitmap().placeholder(R.drawable.gift_card_ar).error(R.drawable.gift_card_ar).load(R.drawable.gift_card_ar).into(appCompatImageView);
            }
            else {
                Glide.with(context).asBitmap().placeholder(R.drawable.gift_card_eng).error(R.drawable.gift_card_eng).load(R.drawable.gift_card_eng).into(appCompatImageView);
            }
        }

        // The whole page is the tap target, but only items with a non-empty option list and a null
        // redeem code open Ced_NewProductView with their product_id.
        convertView.setOnClickListener(view -> {
           if (itemList.get(listPosition).getOption() != null && itemList.get(listPosition).getOption().size() > 0 && itemList.get(listPosition).getReedemCode() == null) {
                Intent nxt = new Intent(context, Ced_NewProductView.class);
                nxt.putExtra("product_id", itemList.get(listPosition).getProductId());
                context.startActivity(nxt);
            }
        });

        // The listener field is read at tap time, so one set after binding still receives the
        // position and item.
        rlReedem.setOnClickListener(view -> {
            if(mItemClickListener!=null){
                mItemClickListener.copyCode(listPosition,itemList.get(listPosition));
            }
        });
        // Toggles membership in the static Constants.public_orderList using the model's equals, so
        // a second tap removes what the first added.
        radioButton.setOnClickListener(view -> {
            if (!Constants.public_orderList.contains(itemList.get(listPosition))) {
                Constants.public_orderList.add(itemList.get(listPosition));
            } else {
                Constants.public_orderList.remove(itemList.get(listPosition));
            }
            Log.d("rma_test list", "selected" + Constants.public_orderList);
        });

    }

    /**
     * Replaces any earlier listener; later redeem taps on already-bound pages reach the new one.
     */
    public void SetOnItemClickListener(final OrderDetailItem_Adapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    /**
     * Receives the page's list position and its item when the redeem-code row is tapped.
     */
    public interface OnItemClickListener {
        void copyCode(int position, final OrderItemModel orderModel);
    }
}
