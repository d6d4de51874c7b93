/*
 * Binds a list of recommended products into RecyclerView cards, each inflated from the product
 * item layout. A card shows the product's image, brand, title, tag, offer percentage and prices,
 * plus a try-free badge. The constructor fixes the list and the badge mode, and takes the shared
 * RealmManager. onBindViewHolder reads each item's fields and Realm settings on every bind, and
 * resets the views it touches so a recycled holder does not keep an earlier item's state. Card
 * taps go to the listener registered through SetOnItemClickListener. With no listener set, taps do
 * nothing.
 */
package com.fennetor.ourapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.model.requestModel.RecommendedProductModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class EmptyCartListAdapter extends RecyclerView.Adapter<EmptyCartListAdapter.ViewHolder>{


    /**
     * Used for colors, label strings and Glide loads during binding.
     */
    Context context;
    private String local;
    HomeBannerModel.Result result;
    Activity activity;
    /**
     * Used only to build the localized "off" suffix of the offer label.
     */
    private Activity mActivity;
    /**
     * Indexed directly by adapter position, and its size is the item count, so it must not change
     * without the adapter being notified.
     */
    private ArrayList<RecommendedProductModel.Product> productsArrayList;
    /**
     * Stays null until SetOnItemClickListener is called, and the click handler checks for that.
     */
    private OnItemClickListener mItemClickListener;
    private String FennetorClosetIconTextShow = "";
    /**
     * Supplies the discount-tag switch and the try-free icon URLs, read again on each bind.
     */
    RealmManager realmManager;

    /**
     * FennetorClosetIconTextShow picks the try-free badge layout: "1" shows icon and text, "2" icon
     * only, "3" text only, anything else hides the row. A null value throws in the switch in
     * onBindViewHolder.
     */
    public EmptyCartListAdapter(Context context, Activity mActivity, ArrayList<RecommendedProductModel.Product> productsArrayList,String FennetorClosetIconTextShow, String local) {
        this.context = context;
        this.mActivity = mActivity;
        this.local = local;
        this.FennetorClosetIconTextShow = FennetorClosetIconTextShow;
        this.productsArrayList=productsArrayList;
        realmManager = RealmManager.getInstance();
    }

    @NotNull
    @Override
    public EmptyCartListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself. Passing the parent
        // still lets the layout params resolve.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.magenative_item_product,parent,false);
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull EmptyCartListAdapter.ViewHolder holder, int position) {
        // This adapter never shows the "more" row, whatever the item.
        holder.more_item.setVisibility(View.GONE);

        // Items with an empty product id skip image, title, tag, offer and price binding, and
        // those views are cleared instead.
        if (Util.notNullEmpty(productsArrayList.get(position).getProductId())) {

            // A failed image load shows bannerplaceholder instead.
            Picasso.get().load(productsArrayList.get(position).getProductImage()).error(R.drawable.bannerplaceholder).into(holder.MageNative_image);
            holder.MageNative_brand.setText(productsArrayList.get(position).getBrandsName());
            holder.MageNative_title.setText(productsArrayList.get(position).getProductName());

            // INVISIBLE rather than GONE keeps the tag's layout space when there is no tag.
            if(Util.notNullEmpty(productsArrayList.get(position).getTag())){
                holder.txtTagView.setText(productsArrayList.get(position).getTag());
                holder.txtTagView.setVisibility(View.VISIBLE);
            }else {
                holder.txtTagView.setVisibility(View.INVISIBLE);
            }
              // Offer "0" is hidden only when the DISCOUNT_TAG setting is "1". With any other
              // setting it falls through to the next branch and shows "0% off". A value such as
              // "25" shows "25% " followed by the localized off label. A null or empty offer is
              // hidden.
              if(productsArrayList.get(position).getOffer()!=null && productsArrayList.get(position).getOffer().equals("0") && realmManager.getSetting(AppConstant.DISCOUNT_TAG,"0").equals("1")){
                  holder.offertext.setVisibility(View.INVISIBLE);
            } else if(productsArrayList.get(position).getOffer()!=null && !productsArrayList.get(position).getOffer().equals("")){
                holder.offertext.setVisibility(View.VISIBLE);
                  holder.offertext.setText(productsArrayList.get(position).getOffer() + "% "+ Util.setLabel(mActivity, mActivity.getResources().getString(R.string.off),"off"));
            }else{
                holder.offertext.setVisibility(View.INVISIBLE);
            }

            // "no_special" means only the regular price is shown, unstruck. getSpecialPrice must
            // be non-null here, or equals throws.
            if (productsArrayList.get(position).getSpecialPrice().equals("no_special")) {
                holder.MageNative_specialprice.setVisibility(View.GONE);
                holder.MageNative_specialprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.MageNative_regularprice.setTextColor(context.getResources().getColor(R.color.textcolor));
                holder.MageNative_regularprice.setText(productsArrayList.get(position).getRegularPrice());
                // Clearing the strike-through flag removes the strike-through a recycled holder may
                // carry from a discounted item.
                holder.MageNative_regularprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // For a discounted item, for example special "80" and regular "100", both prices
                // show and the regular one gets the strike-through flag.
                holder.MageNative_specialprice.setVisibility(View.VISIBLE);
                holder.MageNative_specialprice.setText(productsArrayList.get(position).getSpecialPrice());
                holder.MageNative_regularprice.setText(productsArrayList.get(position).getRegularPrice());
                holder.MageNative_regularprice.setTextColor(context.getResources().getColor(R.color.textcolor));
                holder.MageNative_specialprice.setPaintFlags(holder.MageNative_specialprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.MageNative_regularprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            // Cancelling the pending Picasso request stops an earlier item's image from landing in
            // this recycled view after the placeholder is set.
            Picasso.get().cancelRequest(holder.MageNative_image);
            holder.MageNative_image.setImageResource(R.drawable.bannerplaceholder);
            holder.MageNative_brand.setText("");
            holder.MageNative_title.setText("");
            holder.txtTagView.setVisibility(View.INVISIBLE);
            holder.offertext.setVisibility(View.INVISIBLE);
            holder.MageNative_specialprice.setVisibility(View.GONE);
            holder.MageNative_regularprice.setText("");
            holder.MageNative_regularprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The badge text is set on every bind, whatever the item's eligibility. Visibility alone
        // decides whether it appears.
        holder.txtFennetorCloset.setText(Util.setLabel(context, context.getString(R.string.free_to_try), LabelKey.TRY_IT_FREE_PRODUCT_ITEM));
        // This overwrites the item's own value with "1" on every bind. The badge layout still
        // follows the adapter-wide FennetorClosetIconTextShow, not this field.
        productsArrayList.get(position).setFennetorClosetIconTextShow("1");

        // A null eligibility shows the badge row but leaves the icon and text visibilities as the
        // holder last had them. "1" or "true" applies the adapter-wide mode. Any other value hides
        // the row.
        if(productsArrayList.get(position).getIsTryFreeEligible() != null) {
            if (productsArrayList.get(position).getIsTryFreeEligible().equals("1") || productsArrayList.get(position).getIsTryFreeEligible().equals("true")) {
                switch (FennetorClosetIconTextShow) {
                    case "1":
                        holder.tryFreeLL.setVisibility(View.VISIBLE);
                        holder.imgFennetorCloset.setVisibility(View.VISIBLE);
                        holder.txtFennetorCloset.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        holder.tryFreeLL.setVisibility(View.VISIBLE);
                        holder.imgFennetorCloset.setVisibility(View.VISIBLE);
                        holder.txtFennetorCloset.setVisibility(View.GONE);
                        break;
                    case "3":
                        holder.tryFreeLL.setVisibility(View.VISIBLE);
                        holder.imgFennetorCloset.setVisibility(View.GONE);
                        holder.txtFennetorCloset.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.tryFreeLL.setVisibility(View.GONE);
                        holder.imgFennetorCloset.setVisibility(View.GONE);
                        holder.txtFennetorCloset.setVisibility(View.GONE);
                        break;
                }
            } else {
                holder.tryFreeLL.setVisibility(View.GONE);
            }
        }else{
            holder.tryFreeLL.setVisibility(View.VISIBLE);
        }

        // Any locale string containing "ar" picks the Arabic icon URL setting, and every other
        // locale picks the English one. The icon loads even when the badge is hidden.
        final String langCode = GlobleVariables.getCurrentDefaultLocaleStr(context);
        if (langCode.contains("ar")) {
            Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_AR, "")).into(holder.imgFennetorCloset);
        } else {
            Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_EN, "")).into(holder.imgFennetorCloset);
        }

        // The listener is read at click time, so one set after binding still receives taps. The
        // position passed is the one captured at this bind.
        holder.productLL.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onProductClick(position, productsArrayList.get(position));
            }
        });

    }

    /**
     * Returns the adapter's own list, so edits made through it change what is displayed once the
     * adapter is notified.
     */
    public ArrayList<RecommendedProductModel.Product> getList() {
        return productsArrayList;
    }

    @Override
    public int getItemCount() {
        return productsArrayList.size();
    }

    /**
     * Looks up each child view once per inflated card, so binds reuse the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView MageNative_image;
        TextView MageNative_title, MageNative_brand, MageNative_specialprice, MageNative_regularprice,
                moreLabelTV,txtTagView,txtFennetorCloset,offertext;
        LinearLayout productLL, more_item,tryFreeLL;


        AppCompatImageView imgFennetorCloset;

        public ViewHolder(View itemView) {
            super(itemView);
            this.productLL = itemView.findViewById(R.id.productLL);
            this.more_item = itemView.findViewById(R.id.more_item);
            this.MageNative_image = itemView.findViewById(R.id.MageNative_image);
            this.MageNative_brand = itemView.findViewById(R.id.MageNative_brand);
            this.MageNative_title = itemView.findViewById(R.id.MageNative_title);
            this.moreLabelTV = itemView.findViewById(R.id.moreLabelTV);
            this.offertext = itemView.findViewById(R.id.offertext);
            this.txtTagView = itemView.findViewById(R.id.txtTagView);
            this.imgFennetorCloset = itemView.findViewById(R.id.imgFennetorCloset);
            this.MageNative_specialprice = itemView.findViewById(R.id.MageNative_specialprice);
            this.MageNative_regularprice = itemView.findViewById(R.id.MageNative_regularprice);
            this.tryFreeLL = itemView.findViewById(R.id.tryFreeLL);
            this.txtFennetorCloset = itemView.findViewById(R.id.txtFennetorCloset);
            // Only an initial state, because every bind sets offertext's visibility again.
            offertext.setVisibility(View.VISIBLE);

        }

    }


    /**
     * Of these callbacks, this adapter invokes only onProductClick. onMoreClick and onBrandClick
     * are never called here.
     */
    public interface OnItemClickListener {

        void onProductClick(int position, RecommendedProductModel.Product product);

        void onMoreClick();

        void onBrandClick(int position, RecommendedProductModel.Product product);

    }

    /**
     * Replaces any previous listener. Passing null turns off click delivery.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
