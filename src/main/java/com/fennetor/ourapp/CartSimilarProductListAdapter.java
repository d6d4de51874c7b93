/*
 * Shows cart product rows in a RecyclerView, inflating one product item layout per row and filling
 * it from productsArrayList. Binding reads each item's id, image, brand, name, tag, offer, prices
 * and try-free flag. It also reads app settings through the RealmManager singleton for the
 * discount tag and the locale-specific try-free icon URL. Each bind sets every view it touches in
 * both branches, because holders are reused across rows. Row clicks go to the listener registered
 * with SetOnItemClickListener, and nothing happens on a click until one is set.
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
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Class to display products
 */
public class CartSimilarProductListAdapter extends RecyclerView.Adapter<CartSimilarProductListAdapter.ViewHolder> {
    /**
     * Used during binding for the price colors, the try-free label and the Glide icon load.
     */
    Context context;
    Activity activity;
    ArrayList<CartListModel.ProductsItem> productsArrayList;
    /**
     * Supplies the resources and label context for the offer text.
     */
    private Activity mActivity;
    private String fennetorClosetIconTextShow, local;
    HomeBannerModel.Result result;
    /**
     * Source of the discount-tag setting and the try-free icon URLs, read on every bind.
     */
    RealmManager realmManager;

    /**
     * Binds cart product rows; the list is held by reference, so getList and getItemCount see any
     * later change the caller makes to it. fennetorClosetIconTextShow picks which try-free parts
     * show: "1" icon and text, "2" icon only, "3" text only, anything else hides them.
     */
    public CartSimilarProductListAdapter(Context context, Activity activity, String fennetorClosetIconTextShow, ArrayList<CartListModel.ProductsItem> arrayList, String local) {
        this.context = context;
        this.mActivity = activity;
        this.local = local;
        this.fennetorClosetIconTextShow = fennetorClosetIconTextShow;
        this.productsArrayList = arrayList;
        this.result = result;
        realmManager = RealmManager.getInstance();
    }

    /**
     * Inflates with attachToRoot false, since RecyclerView adds the row itself; every view type
     * gets the same layout.
     */
    @NotNull
    @Override
    public CartSimilarProductListAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.magenative_item_product, parent, false);
        CartSimilarProductListAdapter.ViewHolder viewHolder = new CartSimilarProductListAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, final int position) {
        // A null entry is not bound at all, so its holder keeps whatever an earlier row left in
        // it.
        if (productsArrayList.get(position) != null) {
            // The more-item block is hidden on every non-null row.
            holder.more_item.setVisibility(View.GONE);
            // Image, names, tag, offer and prices are set only when the product id is non-empty;
            // otherwise those views are cleared.
            if (Util.notNullEmpty(productsArrayList.get(position).getProductId())) {
                Picasso.get().load(productsArrayList.get(position).getProductImage()).error(R.drawable.bannerplaceholder).into(holder.MageNative_image);
                holder.MageNative_brand.setText(productsArrayList.get(position).getBrandsName());
                holder.MageNative_title.setText(productsArrayList.get(position).getProductName());

                // INVISIBLE rather than GONE keeps the tag's space in the layout when a product
                // has no tag.
                if (Util.notNullEmpty(productsArrayList.get(position).getTag())) {
                    holder.txtTagView.setText(productsArrayList.get(position).getTag());
                    holder.txtTagView.setVisibility(View.VISIBLE);
                } else {
                    holder.txtTagView.setVisibility(View.INVISIBLE);
                }

                // Offer cases: "0" with DISCOUNT_TAG set to "1" hides the badge. Any other
                // non-empty offer shows it, so "20" reads "20% " plus the localized off label, and
                // "0" reads "0% " plus that label when the setting is not "1". A null or empty
                // offer hides the badge.
                if (productsArrayList.get(position).getOffer() != null &&
                        productsArrayList.get(position).getOffer().equals("0") && realmManager.getSetting(AppConstant.DISCOUNT_TAG, "0").equals("1")) {
                    holder.offertext.setVisibility(View.INVISIBLE);
                } else if (productsArrayList.get(position).getOffer() != null && !productsArrayList.get(position).getOffer().equals("")) {
                    holder.offertext.setVisibility(View.VISIBLE);
                    holder.offertext.setText(productsArrayList.get(position).getOffer() + "% " + Util.setLabel(mActivity, mActivity.getResources().getString(R.string.off), "off"));
                } else {
                    holder.offertext.setVisibility(View.INVISIBLE);
                }
                // "no_special" marks a product without a special price, so only the regular price
                // shows, unstruck. Otherwise the special price shows in red and the regular price
                // is struck through. Both branches set the strike flag explicitly with bit masks,
                // so a recycled holder never keeps the previous row's strike-through.
                if (productsArrayList.get(position).getSpecialPrice().equals("no_special")) {
                    holder.MageNative_specialprice.setVisibility(View.GONE);
                    holder.MageNative_specialprice.setPaintFlags(holder.MageNative_specialprice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.MageNative_regularprice.setTextColor(context.getResources().getColor(R.color.textcolor));
                    holder.MageNative_regularprice.setText(productsArrayList.get(position).getRegularPrice());
                    holder.MageNative_regularprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.MageNative_specialprice.setVisibility(View.VISIBLE);
                    holder.MageNative_specialprice.setText(productsArrayList.get(position).getSpecialPrice());
                    holder.MageNative_specialprice.setTextColor(context.getResources().getColor(R.color.colorRed));
                    holder.MageNative_regularprice.setText(productsArrayList.get(position).getRegularPrice());
                    holder.MageNative_regularprice.setTextColor(context.getResources().getColor(R.color.textcolor));
                    holder.MageNative_specialprice.setPaintFlags(holder.MageNative_specialprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.MageNative_regularprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                // Cancels any Picasso load still pending for this ImageView from an earlier row,
                // so that load cannot replace the placeholder set next.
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
            // The label text is set on every bind; the checks below decide whether it shows.
            holder.txtFennetorCloset.setText(Util.setLabel(context, context.getString(R.string.try_it_free_product_item), LabelKey.TRY_IT_FREE_PRODUCT_ITEM));

            // Only the exact strings "1" or "true" count as eligible, so values such as "True"
            // hide the block. When the container is GONE, its icon and text are hidden with it
            // whatever their own visibility.
            if (productsArrayList.get(position).getIsTryFreeEligible() != null) {
                if (productsArrayList.get(position).getIsTryFreeEligible().equals("1") || productsArrayList.get(position).getIsTryFreeEligible().equals("true")) {
                    // A null or empty mode skips the switch and hides only the container.
                    if (Util.notNullEmpty(fennetorClosetIconTextShow)) {
                        switch (fennetorClosetIconTextShow) {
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
                } else {
                    holder.tryFreeLL.setVisibility(View.GONE);
                }
            } else {
                holder.tryFreeLL.setVisibility(View.GONE);
            }

            // A substring test on the current locale string picks the Arabic or English icon URL.
            // The icon is loaded even when the try-free block is hidden.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_AR, "")).into(holder.imgFennetorCloset);
            } else {
                Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_EN, "")).into(holder.imgFennetorCloset);
            }

            // The lambda captures position as bound, and it reads that index from the list at
            // click time, so a row that moved without a rebind reports its old index.
            holder.productLL.setOnClickListener(v -> {
                if (mItemClickListener != null)
                    mItemClickListener.onProductClick(position, productsArrayList.get(position));
            });

        }
    }

    /**
     * Returns the live list, the same object getItemCount counts.
     */
    public ArrayList<CartListModel.ProductsItem> getList() {
        return productsArrayList;
    }

    @Override
    public int getItemCount() {
        return productsArrayList.size();
    }

    /**
     * Null until SetOnItemClickListener is called; row clicks are ignored while it is null.
     */
    private CartSimilarProductListAdapter.OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onBrandClick(int position, CartListModel.ProductsItem productsItem);

        void onMoreClick();

        void onProductClick(int position, CartListModel.ProductsItem productsItem);
    }

    public void SetOnItemClickListener(final CartSimilarProductListAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Looks up each row's views once per inflated item, so every later bind reuses the references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView MageNative_image;
        TextView MageNative_brand, MageNative_title, offertext, MageNative_specialprice, txtFennetorCloset, MageNative_regularprice, moreLabelTV;
        LinearLayout more_item, tryFreeLL, productLL;
        AppCompatImageView imgFennetorCloset;
        TextView txtTagView;

        public ViewHolder(View itemView) {
            super(itemView);

            productLL = (LinearLayout) itemView.findViewById(R.id.productLL);
            more_item = (LinearLayout) itemView.findViewById(R.id.more_item);
            MageNative_image = (ImageView) itemView.findViewById(R.id.MageNative_image);
            MageNative_brand = (TextView) itemView.findViewById(R.id.MageNative_brand);
            MageNative_title = (TextView) itemView.findViewById(R.id.MageNative_title);
            moreLabelTV = (TextView) itemView.findViewById(R.id.moreLabelTV);
            offertext = (TextView) itemView.findViewById(R.id.offertext);
            txtTagView = (TextView) itemView.findViewById(R.id.txtTagView);
            imgFennetorCloset = itemView.findViewById(R.id.imgFennetorCloset);
            MageNative_specialprice = (TextView) itemView.findViewById(R.id.MageNative_specialprice);
            MageNative_regularprice = (TextView) itemView.findViewById(R.id.MageNative_regularprice);

            tryFreeLL = itemView.findViewById(R.id.tryFreeLL);
            txtFennetorCloset = itemView.findViewById(R.id.txtFennetorCloset);

            // Offer and tag start GONE; binding then switches them to VISIBLE or INVISIBLE.
            offertext.setVisibility(View.GONE);
            txtTagView.setVisibility(View.GONE);
        }
    }
}
