/*
 * Shows featured products as rows of the magenative_item_row layout in a RecyclerView.
 * onCreateViewHolder inflates a row and ViewHolder caches its views. onBindViewHolder then fills
 * them from the product at that position, reading the discount-tag switch from RealmManager on
 * every bind. Each view whose visibility depends on the product is set in both branches of its
 * test, because a recycled row can arrive holding another product's state. The locale string picks
 * the hanger drawable, and the activity is the context used to load it.
 */
package com.fennetor.ourapp.Ced_MageNative_Recycler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.home_page_data.model.FeatureProduct;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FeatureProductAdapter extends RecyclerView.Adapter<FeatureProductAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> ids;
    private ArrayList<FeatureProduct.FeaturedProductData> arrayList;
    private Activity activity;
    /**
     * The shared settings store is fetched once in the constructor and queried on each bind for
     * the DISCOUNT_TAG switch.
     */
    private RealmManager realmManager;
    /**
     * This is the store locale code, compared with "ar" on every bind, so it must not be null.
     */
    private String local;

    /**
     * The list is kept by reference, not copied, so changes made by the caller show after the
     * adapter is notified.
     */
    public FeatureProductAdapter(Context mcontext, Activity activity, ArrayList<FeatureProduct.FeaturedProductData> data, String local) {
        context = mcontext;
        this.arrayList = data;
        this.activity = activity;
        this.local = local;
        realmManager = RealmManager.getInstance();
    }

    /**
     * Looks up each row view by id once, so a bind does not search the view hierarchy again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView brand_name;
        public TextView id;
        public ImageView imageview;
        public TextView regularprice;
        public TextView specialprice;
        public TextView offerview;
        public TextView productcolor1;
        public TextView textTagView;
        public AppCompatImageView imgFennetorCloset;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.MageNative_title);
            brand_name = (TextView) view.findViewById(R.id.MageNative_brand);
            id = (TextView) view.findViewById(R.id.MageNative_id);
            imageview = (ImageView) view.findViewById(R.id.MageNative_image);
            textTagView = (TextView) view.findViewById(R.id.textTagView);
            regularprice = (TextView) view.findViewById(R.id.MageNative_regularprice);
            specialprice = (TextView) view.findViewById(R.id.MageNative_specialprice);
            offerview = (TextView) view.findViewById(R.id.offerview);
            productcolor1 = (TextView) view.findViewById(R.id.productcolor1);
            imgFennetorCloset = (AppCompatImageView) view.findViewById(R.id.imgFennetorCloset);
            ids = ids;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return arrayList != null ? arrayList.size() : 0;
    }

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final FeatureProduct.FeaturedProductData featuredProductData = arrayList.get(position);

        // The badge shows only when the offer text exists, contains no "null", is neither "0" nor
        // "false", and the DISCOUNT_TAG setting is "1" (it reads "0" when unset). For example,
        // offer "20%\nOFF" with the setting "1" shows "20% OFF" on one line, while offer "0" hides
        // the badge.
        if (featuredProductData.getOffer() != null && !featuredProductData.getOffer().contains("null") && !featuredProductData.getOffer().equals("0") && !featuredProductData.getOffer().equals("false") && realmManager.getSetting(AppConstant.DISCOUNT_TAG, "0").equals("1")) {
            holder.offerview.setVisibility(View.VISIBLE);
            holder.offerview.setText(featuredProductData.getOffer().replace("\n", " "));
        } else {
            // INVISIBLE keeps the badge's space, so rows with and without an offer keep the same
            // layout.
            holder.offerview.setVisibility(View.INVISIBLE);
        }
        // fit() scales the image to the ImageView's measured size and waits for layout before
        // loading.
        Picasso.get().load(featuredProductData.getProductImage()).fit().into(holder.imageview);
        holder.specialprice.setText(featuredProductData.getSpecialPrice());
        holder.regularprice.setText(featuredProductData.getRegularPrice());
        // The special price must be non-null here. The value "no_special" marks a product with no
        // discount, so only the regular price is shown.
        if (featuredProductData.getSpecialPrice().equals("no_special")) {
            holder.regularprice.setVisibility(View.VISIBLE);
            holder.specialprice.setVisibility(View.GONE);
            // The visible regular price drops the strike-through and red colour a recycled row may
            // carry from an earlier discounted item.
            holder.regularprice.setPaintFlags(holder.regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.regularprice.setTextColor(context.getResources().getColor(R.color.textcolor));
            holder.specialprice.setText(featuredProductData.getRegularPrice());
        } else {
            // With a discount, both prices show: the regular price is red and struck through
            // beside the special price.
            holder.specialprice.setVisibility(View.VISIBLE);
            holder.regularprice.setVisibility(View.VISIBLE);
            holder.specialprice.setPaintFlags(holder.regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.regularprice.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.regularprice.setPaintFlags(holder.regularprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.title.setText(featuredProductData.getProductName());
        // The colour label is always cleared, so no earlier row's text remains.
        holder.productcolor1.setText("");
        holder.id.setText(featuredProductData.getProductId());
        holder.brand_name.setText(featuredProductData.getBrandsName());


        // A null or empty tag hides the tag view but keeps its space.
        if (Util.notNullEmpty(featuredProductData.getTag())) {
            holder.textTagView.setText(featuredProductData.getTag());
            holder.textTagView.setVisibility(View.VISIBLE);
        } else {
            holder.textTagView.setVisibility(View.INVISIBLE);
        }


        // Only the exact code "ar" selects the _ar hanger drawable. A value such as "ar_SA" or
        // "en" gets the default one.
        if (local.equals("ar")) {
            holder.imgFennetorCloset.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_selected_hangger_icon_ar));
        } else {
            holder.imgFennetorCloset.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_selected_hangger_icon));
        }


    }

    @NonNull
    @Override
    public FeatureProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so that the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.magenative_item_row, parent, false);
        return new FeatureProductAdapter.ViewHolder(view);
    }

}
