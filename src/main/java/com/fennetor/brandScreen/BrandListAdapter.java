/*
 * Shows a brand's products as cards in a RecyclerView, one inflated grid layout per item. On each
 * bind it fills in the offer badge, tag, image, brand and product names, prices and a try-free
 * row. The layout of that row depends on the display mode and locale passed to the constructor and
 * on settings read from the RealmManager instance. The adapter and its caller share one product
 * list: updateArrayList refills it in place, getList hands it out, and clicks look up the clicked
 * product in it before passing it to the listener set through SetOnItemClickListener.
 */
package com.fennetor.brandScreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.ViewHolder> {

    /**
     * Held by reference rather than copied, so the caller's list, getList and updateArrayList all
     * act on the same object.
     */
    ArrayList<BrandListModel.Product> categoryProductListModelArrayList;
  
    Context context;
    String type;
    private boolean isFromShopInShop;
    private Activity mActivity;
    public OnItemClickListener mItemClickListener;

    String fennetor_closet_icon_text_show;
    RealmManager realmManager;
    /**
     * Compared with "ar" using equals on every bind, so it must not be null. "ar" picks the Arabic
     * icon setting and fallback drawable.
     */
    String local;

    /**
     * isFromShopInShop is a Boolean unboxed into a boolean field, so passing null throws a
     * NullPointerException here. The RealmManager instance is fetched once and reused for every
     * bind.
     */
    public BrandListAdapter(Context context, Activity cmsfragment, ArrayList<BrandListModel.Product> categoryProductListModelArrayList, Boolean isFromShopInShop,
                                 String fennetor_closet_icon_text_show, String local) {
        this.context = context;
        mActivity = cmsfragment;
        this.local = local;
        this.fennetor_closet_icon_text_show = fennetor_closet_icon_text_show;
        this.isFromShopInShop = isFromShopInShop;
        this.categoryProductListModelArrayList = categoryProductListModelArrayList;
        realmManager = RealmManager.getInstance();
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.magenative_new_grid, parent, false);

        return new ViewHolder(view);
    }

    /**
     * The incoming list is copied before the clear. That lets a caller pass this adapter's own
     * list, for example from getList: without the copy, clear() would empty the argument before
     * addAll read it, and the adapter would end up empty.
     */
    public void updateArrayList(ArrayList<BrandListModel.Product> arrayList ){

        ArrayList<BrandListModel.Product> arrayList1 = new ArrayList<>(arrayList);
        categoryProductListModelArrayList.clear();
        categoryProductListModelArrayList.addAll(arrayList1);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        final int pos = position;


        // A null entry skips all content binding, but the gravity step at the end still runs for
        // it.
        final BrandListModel.Product currentPhotoObj = categoryProductListModelArrayList.get(pos);
        if (currentPhotoObj != null) {

            // An offer of "0" is hidden only when the DISCOUNT_TAG setting is "1". With that
            // setting at "0", the badge reads "0 % OFF". An offer of "20" always reads "20 % OFF",
            // the label being upper-cased. INVISIBLE keeps the badge's space in the card, whereas
            // the tag below uses GONE and collapses.
            if (currentPhotoObj.getOffer() != null && currentPhotoObj.getOffer().equals("0") &&
                    realmManager.getSetting(AppConstant.DISCOUNT_TAG,"0").equals("1")) {
                holder.offertext.setVisibility(View.INVISIBLE);
            } else if (currentPhotoObj.getOffer() != null) {
                holder.offertext.setVisibility(View.VISIBLE);
                holder.offertext.setText(currentPhotoObj.getOffer() + " % " +   Util.setLabel(mActivity,mActivity.getResources().getString(R.string.off), "off").toUpperCase() );
            } else {
                holder.offertext.setVisibility(View.INVISIBLE);
            }
            if (Util.notNullEmpty(currentPhotoObj.getTag())) {
                holder.txtTagView.setVisibility(View.VISIBLE);
                holder.txtTagView.setText(currentPhotoObj.getTag());
            } else {
                holder.txtTagView.setVisibility(View.GONE);
            }

            // Neither the disk nor the memory cache is used, so each bind downloads the image
            // again. The bitmap is set by hand in the callback, and the holder's earlier request
            // is cleared first so its result cannot land on a rebound card.
            Glide.with(context).clear(holder.imageTarget);
            holder.imageTarget = Glide.with(context).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).
                    skipMemoryCache(true).
                    dontAnimate().
                    load(currentPhotoObj.getProductImage()).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            holder.productImage1.setImageBitmap(resource);
                        }
                    });

            holder.brand_name.setText(currentPhotoObj.getBrandsName());

            holder.productName1.setText(currentPhotoObj.getProductName());
            holder.normalPrice.setText(currentPhotoObj.getRegularPrice());


            // "no_special" marks a product with no sale price, and getSpecialPrice must not be
            // null. For example, a special price of "80" with a regular price of "100" shows 80 in
            // red and 100 struck through.
            if (!currentPhotoObj.getSpecialPrice().equals("no_special")) {
                holder.normalPrice.setVisibility(View.VISIBLE);
                holder.productspecailPrice1.setVisibility(View.VISIBLE);
                holder.productspecailPrice1.setText(currentPhotoObj.getSpecialPrice());
                holder.productspecailPrice1.setTextColor(mActivity.getResources().getColor(R.color.colorRed));
                holder.normalPrice.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                holder.normalPrice.setPaintFlags(holder.normalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            } else {
                holder.normalPrice.setVisibility(View.VISIBLE);
                // The strike-through flag set in the sale branch is cleared here.
                holder.normalPrice.setPaintFlags(holder.normalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.productspecailPrice1.setVisibility(View.GONE);
            }

            // The icon starts GONE and its final visibility is decided by the try-free switch
            // below. A non-empty icon URL setting overrides the bundled drawable.
            if (local.equals("ar")) {
                holder.imgFennetorCloset.setVisibility(View.GONE);
                if (Util.notNullEmpty(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_AR,""))) {

                    Glide.with(context).
                            load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_AR,"")).
                            into(holder.imgFennetorCloset);
                }else {
                    holder.imgFennetorCloset.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_selected_hangger_icon_ar));
                }
            } else {
                holder.imgFennetorCloset.setVisibility(View.GONE);
                if (Util.notNullEmpty(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_EN,""))) {

                    Glide.with(context).
                            load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_EN,"")).
                            into(holder.imgFennetorCloset);
                } else {
                    holder.imgFennetorCloset.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_selected_hangger_icon));
                }
            }
            // Util.setLabel receives the string resource and the label key, and the text is set on
            // every bind whether the row shows or not.
            holder.txtFennetorCloset.setText(Util.setLabel(context,context.getString(R.string.free_to_try),LabelKey.TRY_IT_FREE_PRODUCT_ITEM));

            // "1" shows icon and text, "2" only the icon, "3" only the text
            if (Util.notNullEmpty(currentPhotoObj.getIsTryFreeEligible()) && (
                    currentPhotoObj.getIsTryFreeEligible().equals("1") || currentPhotoObj.getIsTryFreeEligible().equals("true"))) {
                // fennetor_closet_icon_text_show must not be null, because a String switch throws on
                // null. Any value other than "1", "2" or "3" hides the whole try-free row.
                switch (fennetor_closet_icon_text_show) {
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
                }
            }else {
                holder.tryFreeLL.setVisibility(View.GONE);
            }
        }
        if (local.equals("ar")){
            holder.brand_name.setGravity(Gravity.CENTER);
            holder.productName1.setGravity(Gravity.CENTER);
        }else {
            holder.brand_name.setGravity(Gravity.CENTER);
            holder.productName1.setGravity(Gravity.CENTER);
        }

    }

    /**
     * Returns the live list, not a copy. Changes made through it appear only after a notify call
     * on this adapter.
     */
    public ArrayList<BrandListModel.Product> getList() {
        return categoryProductListModelArrayList;
    }

    @Override
    public int getItemCount() {
        return categoryProductListModelArrayList.size();
    }

    /**
     * An inner class, so it reads the adapter's context, mActivity, listener and list directly.
     * Both fonts are loaded each time a holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder  {
        Typeface typefaceReg = ResourcesCompat.getFont(context, R.font.c_regular);
        Typeface typefaceBold = ResourcesCompat.getFont(context, R.font.c_bold);
        ImageView productImage1;
        TextView productName1, productcolor1, productspecailPrice1, normalPrice,brand_name;
        TextView offertext;
        LinearLayout price_layout1;
        TextView txtTagView;
        AppCompatImageView imgFennetorCloset;
        TextView txtFennetorCloset;
        LinearLayout tryFreeLL;
        /**
         * The current bitmap request for this card, replaced on each bind so the next bind can
         * clear it.
         */
        SimpleTarget<Bitmap> imageTarget;

        public ViewHolder(final View itemView) {
            super(itemView);

            productImage1 = itemView.findViewById(R.id.image1);
            offertext = itemView.findViewById(R.id.offertext);
            brand_name = itemView.findViewById(R.id.brand_name);
            productName1 = itemView.findViewById(R.id.productname1);
            productcolor1 = itemView.findViewById(R.id.productcolor1);
            price_layout1 = itemView.findViewById(R.id.price_layout1);
            productspecailPrice1 = itemView.findViewById(R.id.specialprice1);
            normalPrice = itemView.findViewById(R.id.normalprice1);
            txtTagView = itemView.findViewById(R.id.txtTagView);
            imgFennetorCloset = itemView.findViewById(R.id.imgFennetorCloset);
            // Only a starting state: every bind sets the icon's visibility again.
            imgFennetorCloset.setVisibility(View.VISIBLE);
            tryFreeLL = itemView.findViewById(R.id.tryFreeLL);
            txtFennetorCloset = itemView.findViewById(R.id.txtFennetorCloset);

            txtTagView.setTypeface(typefaceBold);
            brand_name.setTypeface(typefaceBold);
            productName1.setTypeface(typefaceReg);

            // Set once per holder. It reads mItemClickListener and the list when the click
            // happens, so a listener set after the holders exist still receives clicks.
            itemView.setOnClickListener(v -> {
                int clickedPosition = getAbsoluteAdapterPosition();
                // The position can be NO_POSITION (-1) while a layout is pending, so such a
                // click is ignored.
                if (mItemClickListener != null && clickedPosition != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(clickedPosition, categoryProductListModelArrayList.get(clickedPosition));
                }
            });


            if (isFromShopInShop) {
                brand_name.setTextColor(mActivity.getResources().getColor(R.color.black));
            } else {
                brand_name.setTextColor(mActivity.getResources().getColor(R.color.black));
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {

                brand_name.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                productName1.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {

                brand_name.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                productName1.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
            }
            params.setMargins(10, 10, 10, 10);


        }


    }


    /**
     * Passing null turns clicks off, because the click handler checks for null.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Implementers receive the clicked position together with the product at that position in the
     * shared list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, BrandListModel.Product currentPhotoObj);

        void onBrandClick(int position, BrandListModel.Product currentPhotoObj);
    }
}
