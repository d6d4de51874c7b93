/*
 * Binds checkout cart items into a looping pager, one updated_order_product_item page per
 * Cart_Product_Model. bindView looks up the page's views on each call and fills them from the
 * model at that position, taking one of two paths. Gift-card items show the recipient, phone,
 * description, and a locale-specific gift image and price. Other items show the product image and
 * the first selected option as the size. The isTryFree string given at construction adds a
 * free-to-try banner and strike-through pricing, and the current locale string picks the text
 * gravity, the price layout and the image.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Orders.OrderDetailItem_Adapter;
import com.fennetor.ourapp.Ced_MageNative_Orders.OrderItemModel;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

public class CheckoutItemAdapter extends LoopingPagerAdapter<Cart_Product_Model> {

    private Context context;
    private ArrayList<Cart_Product_Model> itemList;
    private String rma_status;
    public OrderDetailItem_Adapter.OnItemClickListener mItemClickListener;
    private String isTryFree;

    /**
     * isTryFree is compared with equals on every bind, so it must be non-null; only the exact text
     * "true" turns free-to-try mode on.
     */
    public CheckoutItemAdapter(Context context, ArrayList<Cart_Product_Model> itemList, boolean isInfinite, String isTryFree) {
        super(context, itemList, isInfinite);
        this.context = context;
        this.itemList = itemList;
        this.isTryFree=isTryFree;
    }

    /**
     * Every page inflates the same layout; viewType and listPosition do not affect the choice.
     */
    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(context).inflate(R.layout.updated_order_product_item,container,false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindView(View convertView, int position, int viewType) {
        TextView txtGiftPrice = convertView.findViewById(R.id.txtGiftPrice);
        TextView txtGiftPriceAr = convertView.findViewById(R.id.txtGiftPriceAr);
        TextView txtGiftCurrency = convertView.findViewById(R.id.txtGiftCurrency);
        TextView txtGiftCurrencyAr = convertView.findViewById(R.id.txtGiftCurrencyAr);
        final AppCompatTextView productName = convertView.findViewById(R.id.product_name);
        final AppCompatTextView productQty = convertView.findViewById(R.id.product_qty);
        final AppCompatTextView txtPrice = convertView.findViewById(R.id.txtPrice);
        final AppCompatTextView txtPriceAr = convertView.findViewById(R.id.txtPriceAr);
        final AppCompatTextView productSize = convertView.findViewById(R.id.product_size);
        final AppCompatTextView productPrice = convertView.findViewById(R.id.product_price);
        final AppCompatTextView productRegularPrice = convertView.findViewById(R.id.product_regular_price);
        final AppCompatTextView txtReedemValue = convertView.findViewById(R.id.txtReedemValue);
        final AppCompatTextView txtReedem = convertView.findViewById(R.id.txtReedem);
        final RelativeLayout rlReedem = convertView.findViewById(R.id.rlReedem);
        final AppCompatImageView image = convertView.findViewById(com.facebook.R.id.image);
        final CheckBox radio = convertView.findViewById(com.facebook.R.id.radio);
        final LinearLayout freeTryLL = convertView.findViewById(R.id.freeTryLL);

        final AppCompatTextView freeTryTV = convertView.findViewById(R.id.freeTryTV);


        final Cart_Product_Model model = itemList.get(position);
        // Any locale string containing "ar" aligns the product name to the end; all others align
        // it to the start.
        if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
            productName.setGravity(Gravity.END);
            productName.setGravity(Gravity.END);
        } else {
            productName.setGravity(Gravity.START);
            productName.setGravity(Gravity.START);
        }
        if (isTryFree.equals("true")) {
            freeTryTV.setText(Util.setLabel(context, context.getResources().getString(R.string.free_to_try), "free_to_try"));
            freeTryLL.setVisibility(View.VISIBLE);

            // In try-free mode the regular total is shown struck through only when it differs from
            // sub_total as text. For example, "100" against "120" shows both prices, while equal
            // strings hide the regular price.
            if (model.getSub_total().equals(model.getTotal_regular_price())) {
                productRegularPrice.setVisibility(View.GONE);
            } else {
                productRegularPrice.setVisibility(View.VISIBLE);
                productRegularPrice.setText(model.getTotal_regular_price());
                productRegularPrice.setPaintFlags(productRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }
            // In this mode the item price is struck through whichever branch ran above.
            productPrice.setPaintFlags(productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {

            // Outside try-free mode the banner and the regular price are both hidden.
            freeTryLL.setVisibility(View.GONE);
            productRegularPrice.setVisibility(View.GONE);

        }


        productName.setText(itemList.get(position).getProduct_name());
        // The quantity line joins the localized label, a colon and the model's quantity, e.g.
        // "Quantity:2".
        productQty.setText(Util.setLabel(context, context.getResources().getString(R.string.Quantity), "quantity")+":" + model.getQuantity());


        if (model.isGiftCart()) {
            // For gift cards the size line carries the recipient name, phone and description. The
            // redeem row stays hidden for both item kinds.
            rlReedem.setVisibility(View.GONE);
            productSize.setText(Util.setLabel(context, context.getResources().getString(R.string.to), "to")+" " + model.getUsername() + " | " + model.getPhoneNo() + " " + model.getDescription());
            txtReedem.setText(Util.setLabel(context, context.getResources().getString(R.string.reedem_code), "reedem_code")+" : ");
            productPrice.setText(model.getSub_total());
            // Only an exact "ar" locale takes this branch, unlike the contains checks around it.
            // It shows the text after the first space of sub_total, e.g. "SAR 250" gives "250", so
            // sub_total needs at least one space.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).equals("ar")) {
                txtGiftPriceAr.setText(model.getSub_total().split(" ")[1]);
                txtGiftCurrencyAr.setText(Util.setLabel(context, context.getString(R.string.sar), "sar"));
                txtGiftPriceAr.setVisibility(View.VISIBLE);
                txtGiftCurrencyAr.setVisibility(View.VISIBLE);
                txtGiftPrice.setVisibility(View.GONE);
                txtGiftCurrency.setVisibility(View.GONE);
            } else {
                // Strips everything except digits and dots, e.g. "SAR 1,250.00" becomes "1250.00";
                // the currency comes from the sar label instead.
                txtGiftPrice.setText(model.getSub_total().replaceAll("[^\\d.]", ""));
                txtGiftCurrency.setText(Util.setLabel(context, context.getString(R.string.sar), "sar"));
                txtGiftPriceAr.setVisibility(View.GONE);
                txtGiftCurrencyAr.setVisibility(View.GONE);
                txtGiftPrice.setVisibility(View.VISIBLE);
                txtGiftCurrency.setVisibility(View.VISIBLE);
            }

            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                // The bundled gift-card drawable serves as source, placeholder and error image
                // alike, so the page shows it whatever Glide's load state.
                Glide.with(context).asBitmap().placeholder(R.drawable.gift_card_ar).error(R.drawable.gift_card_ar).load(R.drawable.gift_card_ar).into(image);
            } else {
                Glide.with(context).asBitmap().placeholder(R.drawable.gift_card_eng).error(R.drawable.gift_card_eng).load(R.drawable.gift_card_eng).into(image);
            }

        } else {
            productPrice.setText(model.getSub_total());
            rlReedem.setVisibility(View.GONE);
            // A missing or failed product image falls back to bannerplaceholder.
            Glide.with(context).asBitmap().placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).load(itemList.get(position).getProduct_image()).into(image);

            // Only the first selected option's value is shown as the size. Any exception while
            // reading options is logged under CART_TAG, and the size line keeps its previous text.
            try {
                if (itemList.get(position).getOptions_selected() != null && !itemList.get(position).getOptions_selected().isEmpty()) {
                    if (itemList.get(position).getOptions_selected().get(0).getValue() != null) {
                        productSize.setText(Util.setLabel(context, context.getResources().getString(R.string.size), "size")+": " + itemList.get(position).getOptions_selected().get(0).getValue());

                    }
                }
            } catch (Exception e) {
                Log.e("CART_TAG","IS == "+e.getMessage());
                e.printStackTrace();
            }
        }
        convertView.setOnClickListener(view -> model.isGiftCart());
    }
    public interface OnItemClickListener {
        void copyCode(int position, OrderItemModel filterData);
    }
    public void SetOnItemClickListener(final OrderDetailItem_Adapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
