/*
 * Shows gift cards as pages of a looping pager, one page per GiftModel in the list passed to the
 * constructor. The library base class calls inflateView to create each page and bindView to fill
 * it. The price text is parsed and rounded up to two decimals. The card artwork is picked by the
 * current locale. A separate round helper scales by a power of ten and rounds half-up, independent
 * of the binding path.
 */
package com.fennetor.ourapp.Ced_gift_card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.GiftModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class GiftInfiniteAdapter extends LoopingPagerAdapter<GiftModel> {
    private Context context;
    /**
     * Kept here because bindView reads entries by listPosition, which indexes this list.
     */
    private ArrayList<GiftModel> itemList;

    public GiftInfiniteAdapter(Context context, ArrayList<GiftModel> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(context).inflate(R.layout.row_banner_image, container, false);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void bindView(View convertView, int listPosition, int viewType) {
        ImageView bannerIV = convertView.findViewById(R.id.bannerIV);
        TextView txtGiftPrice = convertView.findViewById(R.id.txtGiftPrice);
        TextView txtCurrency = convertView.findViewById(R.id.txtGiftCurrency);
        // An empty or null price leaves whatever text the layout already holds. A value that is
        // not numeric after removing commas makes parseDouble throw, and this method does not
        // catch it.
        if (itemList.get(listPosition).getGiftPrice() != null && !itemList.get(listPosition).getGiftPrice().equals("")) {
            double price11 = Double.parseDouble(itemList.get(listPosition).getGiftPrice().replace(",", ""));
            // BigDecimal.valueOf takes the double's shortest decimal form, so ceiling to scale 2
            // shows a price with two places as written. For example, 10.1 gives 10.10.
            BigDecimal bigDecimal = BigDecimal.valueOf(price11);
            bigDecimal = bigDecimal.setScale(2, RoundingMode.CEILING);
            txtGiftPrice.setText(bigDecimal.toString());
            txtCurrency.setText(Util.setLabel(context, context.getString(R.string.sar), "sar"));

        }

        // The product image string only decides whether an image is loaded at all. The picture
        // shown is always a bundled drawable chosen by locale, never that string.
        if (itemList.get(listPosition).getProductImage() != null && !itemList.get(listPosition).getProductImage().equals("")) {
            // contains("ar") is a substring test on the locale string. Any locale string holding
            // "ar" gets the Arabic card.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                Glide.with(context)
                        .load(R.drawable.gift_card_ar)
                        .placeholder(R.drawable.gift_card_ar)
                        .error(R.drawable.gift_card_ar)
                        .into(bannerIV);
            } else {
                Glide.with(context)
                        .load(R.drawable.gift_card_eng)
                        .placeholder(R.drawable.gift_card_eng)
                        .error(R.drawable.gift_card_eng)
                        .into(bannerIV);
            }
        }
    }

    /**
     * Multiplies by 10^places, rounds to the nearest long, then divides back. For example, 1.2345
     * with places 2 gives 123.45, then 123, then 1.23.
     */
    public double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
}
