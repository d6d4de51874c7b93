/*
 * Shows the products of an order as pages in a looping pager, one Cart_Product_Model per page.
 * inflateView builds each page from one layout and bindView fills it from itemList at
 * listPosition. bindView uses the same views in two ways: an entry with selected options is drawn
 * as a product with prices, size and image, and an entry without them is drawn as a gift card with
 * recipient, redeem code and rounded price. A listener set through SetOnItemClickListener receives
 * copyCode when the redeem row of a gift card page is tapped.
 */
package com.fennetor.track_order;

import android.content.Context;
import android.graphics.Paint;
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
import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class TrackOrderAdapter extends LoopingPagerAdapter<Cart_Product_Model> {
    /**
     * Same list given to the superclass; bindView reads it by listPosition, so it must hold an
     * entry for every position that gets bound.
     */
    private ArrayList<Cart_Product_Model> itemList;
    private Context context;
    public  OnItemClickListener mItemClickListener;
    /**
     * Only tested for emptiness in bindView; a null value would throw a NullPointerException
     * there.
     */
    private String rma_status;

    /**
     * isInfinite is passed straight to LoopingPagerAdapter, which uses it to decide whether the
     * pages wrap around.
     */
    public TrackOrderAdapter(Context context, ArrayList<Cart_Product_Model> itemList, boolean isInfinite,String rma_status) {
        super(context, itemList, isInfinite);
        this.context = context;
        this.itemList = itemList;
        this.rma_status=rma_status;
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        // attachToRoot is false, so the container only supplies layout parameters and the returned
        // view is not yet added to it.
        return LayoutInflater.from(context).inflate(R.layout.updated_order_product_item, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {

        AppCompatTextView product_name = (AppCompatTextView) convertView.findViewById(R.id.product_name);
        AppCompatTextView product_qty = (AppCompatTextView) convertView.findViewById(R.id.product_qty);
        AppCompatTextView txtPrice = (AppCompatTextView) convertView.findViewById(R.id.txtPrice);
        AppCompatTextView txtPriceAr = (AppCompatTextView) convertView.findViewById(R.id.txtPriceAr);
        AppCompatTextView product_size = (AppCompatTextView) convertView.findViewById(R.id.product_size);
        AppCompatTextView product_price = (AppCompatTextView) convertView.findViewById(R.id.product_price);
        AppCompatTextView product_regular_price = (AppCompatTextView) convertView.findViewById(R.id.product_regular_price);
        AppCompatTextView txtReedemValue = (AppCompatTextView) convertView.findViewById(R.id.txtReedemValue);
        AppCompatTextView txtReedem = (AppCompatTextView) convertView.findViewById(R.id.txtReedem);
        RelativeLayout rlReedem = (RelativeLayout) convertView.findViewById(R.id.rlReedem);
        CheckBox checkbox=convertView.findViewById(R.id.radio);
        if(rma_status.isEmpty()){
            checkbox.setVisibility(View.GONE);
        } else {
            checkbox.setVisibility(View.GONE);
        }
        AppCompatImageView pro_image = (AppCompatImageView) convertView.findViewById(R.id.image);
        product_name.setText(itemList.get(listPosition).getProduct_name());
        // Label and quantity are joined by a bare colon, so a quantity of 2 gives the label text
        // followed directly by ":2".
        product_qty.setText(Util.setLabel(context, context.getResources().getString(R.string.Quantity), "quantity") + ":" + itemList.get(listPosition).getQuantity());
        if (itemList.get(listPosition).getOptions_selected() != null) {
            if (Util.notNullEmpty(itemList.get(listPosition).getSpecial_price())) {
                // A special price equal to the regular one, or the marker "no_special", means no
                // discount: only the regular price shows, in the normal colour and without
                // strike-through.
                if (itemList.get(listPosition).getSpecial_price().equals(itemList.get(listPosition).getRegular_price()) || itemList.get(listPosition).getSpecial_price().equals("no_special")) {
                    product_price.setVisibility(View.GONE);
                    // Clearing with & ~ removes only the strike bit and keeps the view's other
                    // paint flags.
                    product_price.setPaintFlags(product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    product_regular_price.setTextColor(context.getResources().getColor(R.color.textcolor));
                    product_regular_price.setText(itemList.get(listPosition).getRegular_price());
                    product_regular_price.setPaintFlags(product_regular_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // A real discount shows both prices: with special 80 and regular 100, the view
                    // shows 80 in red and 100 struck through.
                    product_price.setVisibility(View.VISIBLE);
                    product_price.setText(itemList.get(listPosition).getSpecial_price());
                    product_price.setTextColor(context.getResources().getColor(R.color.colorRed));
                    product_regular_price.setText(itemList.get(listPosition).getRegular_price());
                    product_regular_price.setTextColor(context.getResources().getColor(R.color.textcolor));
                    product_price.setPaintFlags(product_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    product_regular_price.setPaintFlags(product_regular_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                // With no special price only the regular text is set; product_price keeps whatever
                // visibility and flags it already had.
                product_regular_price.setText(itemList.get(listPosition).getRegular_price());
            }
            // The redeem row is used for gift cards only.
            rlReedem.setVisibility(View.GONE);
            try {
                // An empty list, or a first option with no value, leaves the size label blank.
                product_size.setText("");
                if (!itemList.get(listPosition).getOptions_selected().isEmpty() && itemList.get(listPosition).getOptions_selected().get(0).getValue() != null) {
                    product_size.setText(Util.setLabel(context, context.getResources().getString(R.string.size), "size") + ": " + itemList.get(listPosition).getOptions_selected().get(0).getValue());
                }
            } catch (Exception e) {
                // A failure while reading the first option is logged and skipped, so the size
                // label keeps the blank set just above.
                Log.e("CART_TAG","IS == "+e.getMessage());
                e.printStackTrace();
            }
            // The placeholder drawable is used both while the image loads and when loading fails.
            Glide.with(context).asBitmap().load(itemList.get(listPosition).getProduct_image()).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(pro_image);
        } else {
            // Gift card page: the redeem row is shown, and tapping it hands the entry to the
            // listener.
            rlReedem.setVisibility(View.VISIBLE);
            // product_size is reused for the recipient line: the "to" label, then username, " | ",
            // phone number and description.
            product_size.setText(Util.setLabel(context,context.getResources().getString(R.string.to), "to")+" "+itemList.get(listPosition).getUsername()+" | "+itemList.get(listPosition).getPhoneNo()+" "+itemList.get(listPosition).getDescription());
            txtReedem.setText(Util.setLabel(context, context.getResources().getString(R.string.reedem_code), "reedem_code")+" : ");
            txtReedemValue.setText(itemList.get(listPosition).getRedeemCode());
            // The sub total must be space-separated with the number as the second token: "X
            // 12.341" gives 12.341. A string with no space throws ArrayIndexOutOfBoundsException,
            // and a non-numeric token throws NumberFormatException; neither is caught here.
            double price=Double.parseDouble(itemList.get(listPosition).getSub_total().split(" ")[1]);
            // Rounds up to two places, e.g. 12.341 becomes 12.35. BigDecimal.valueOf takes the
            // double's shortest decimal form, so a price with two places keeps its last cent.
            BigDecimal data=BigDecimal.valueOf(price).setScale(2, RoundingMode.CEILING);
            // product_price keeps the unrounded sub total text, while txtPrice and txtPriceAr get
            // the rounded figure.
            product_price.setText(itemList.get(listPosition).getSub_total());
            // This is a substring match on the locale string, so any locale text containing "ar"
            // selects the Arabic price view and right-aligned name.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                txtPrice.setVisibility(View.GONE);
                txtPriceAr.setVisibility(View.VISIBLE);
                product_name.setGravity(Gravity.END);
                product_name.setGravity(Gravity.RIGHT);
            } else {
                txtPrice.setVisibility(View.VISIBLE);
                txtPriceAr.setVisibility(View.GONE);
                product_name.setGravity(Gravity.START);
                product_name.setGravity(Gravity.LEFT);
            }
            // Both price views get the same text, so only their visibility decides which one the
            // user sees.
            txtPrice.setText(data.toString()+" "+Util.setLabel(context, context.getString(R.string.SAR_ZERO), "sar"));
            txtPriceAr.setText(data.toString()+" "+Util.setLabel(context, context.getString(R.string.SAR_ZERO), "sar"));
            // The gift card art follows the same locale test, and each drawable also serves as its
            // own placeholder and error image.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                Glide.with(context).asBitmap().load(R.drawable.gift_card_ar).placeholder(R.drawable.gift_card_ar).error(R.drawable.gift_card_ar).into(pro_image);
            }else {
                Glide.with(context).asBitmap().load(R.drawable.gift_card_eng).placeholder(R.drawable.gift_card_eng).error(R.drawable.gift_card_eng).into(pro_image);
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The listener field is read at click time, so a listener set after binding still gets the
        // callback; with no listener set, the tap does nothing.
        rlReedem.setOnClickListener(v-> {
            if (mItemClickListener != null)
                mItemClickListener.copyCode(listPosition,itemList.get(listPosition));
        });

    }
    /**
     * Replaces any earlier listener; passing null turns the copyCode callback off.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }
    public interface OnItemClickListener {

        /**
         * Receives the bound position and its model when a gift card's redeem row is tapped.
         */
        void copyCode(int position, Cart_Product_Model productModel);
    }
}
