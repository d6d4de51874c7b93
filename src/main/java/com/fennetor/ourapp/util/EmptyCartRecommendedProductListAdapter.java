/*
 * Binds recommended products into the product-item layout of a RecyclerView, showing image, brand,
 * title, tag, discount badge, a price pair and a try-free closet badge. The adapter holds the
 * caller's list by reference: updateView appends to that same list and refreshes every row, and
 * getItemCount reads its size. The discount-tag switch and the closet icon URLs are read from
 * RealmManager settings on each bind. Taps on a row reach an OnItemClickListener once
 * SetOnItemClickListener has set one and are ignored until then.
 */
package com.fennetor.ourapp.util;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.requestModel.RecommendedProductModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class EmptyCartRecommendedProductListAdapter extends RecyclerView.Adapter<EmptyCartRecommendedProductListAdapter.ViewHolder> {
    /**
     * The caller's own list, not a copy, so the clearing and refilling in updateView also changes
     * the caller's list.
     */
    private ArrayList<RecommendedProductModel.Product> productsArrayList;
    Activity activity;
    Context context;

    RealmManager realmManager;
    /**
     * After construction this points at the same list object as productsArrayList, which is why
     * updateView copies it before clearing.
     */
    private ArrayList<RecommendedProductModel.Product> productsArrayListTemp;
    private OnItemClickListener mItemClickListener;
    /**
     * Compared with "ar" to choose the Arabic or the default closet drawable.
     */
    private String local;
    /**
     * Chooses which parts of the try-free section show for an eligible product: "1" shows icon and
     * text, "2" the icon only, "3" the text only, and any other value hides the section.
     */
    private String fennetorClosetIconTextShow;
    private Activity mActivity;

    public EmptyCartRecommendedProductListAdapter(Context context, Activity mActivity, ArrayList<RecommendedProductModel.Product> productsArrayList, String fennetorClosetIconTextShow, String local) {
        this.context = context;
        this.mActivity = mActivity;
        this.local = local;
        this.fennetorClosetIconTextShow = fennetorClosetIconTextShow;
        this.productsArrayList = productsArrayList;
        this.productsArrayListTemp = productsArrayList;
        // The RealmManager instance is fetched once here and reused by every bind to read
        // settings.
        realmManager = RealmManager.getInstance();
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.magenative_item_product, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull ViewHolder viewHolder, final int position) {

        // A null entry leaves the holder as it was, with no click listener set by this bind.
        if (productsArrayList.get(position) != null) {

            // The more item section is hidden on every bound row.
            viewHolder.more_item.setVisibility(View.GONE);

            // Image, names, tag, offer and prices are bound only when the product id is non-empty,
            // and cleared otherwise; the closet icon and try-free section below are bound either way.
            if (Util.notNullEmpty(productsArrayList.get(position).getProductId())) {

                Picasso.get().load(productsArrayList.get(position).getProductImage())
                        .error(R.drawable.bannerplaceholder)
                        .into(viewHolder.MageNative_image);
                viewHolder.MageNative_brand.setText(productsArrayList.get(position).getBrandsName());
                viewHolder.MageNative_title.setText(productsArrayList.get(position).getProductName());

                if (Util.notNullEmpty(productsArrayList.get(position).getTag())) {
                    viewHolder.txtTagView.setText(productsArrayList.get(position).getTag());
                    viewHolder.txtTagView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txtTagView.setVisibility(View.INVISIBLE);
                }

                // An offer of "0" hides the badge only while the DISCOUNT_TAG setting is "1"; with
                // any other setting it falls to the next branch and shows as a zero percent offer.
                // For example, an offer of "25" shows "25% " followed by the localized off label.
                if (productsArrayList.get(position).getOffer() != null && productsArrayList.get(position).getOffer().equals("0") &&
                        realmManager.getSetting(AppConstant.DISCOUNT_TAG, "0").equals("1")) {

                    viewHolder.offertext.setVisibility(View.INVISIBLE);
                } else if (productsArrayList.get(position).getOffer() != null && !productsArrayList.get(position).getOffer().equals("")) {
                    viewHolder.offertext.setVisibility(View.VISIBLE);
                    viewHolder.offertext.setText(productsArrayList.get(position).getOffer() + "% " + Util.setLabel(mActivity, mActivity.getResources().getString(R.string.off), "off"));
                } else {
                    viewHolder.offertext.setVisibility(View.INVISIBLE);
                }

                // The literal "no_special" means there is no discount, so only the regular price
                // shows and it is not struck through. Otherwise both prices show, for example a
                // special "80" beside a struck-through regular "100". Strike flags are set or
                // cleared in both branches because recycled holders keep the flags from their
                // previous product.
                if (productsArrayList.get(position).getSpecialPrice().equals("no_special")) {
                    viewHolder.MageNative_specialprice.setVisibility(View.GONE);
                    viewHolder.MageNative_specialprice.setPaintFlags(viewHolder.MageNative_regularprice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    viewHolder.MageNative_regularprice.setTextColor(context.getResources().getColor(R.color.textcolor));
                    viewHolder.MageNative_regularprice.setText(productsArrayList.get(position).getRegularPrice());
                    viewHolder.MageNative_regularprice.setPaintFlags(viewHolder.MageNative_regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    viewHolder.MageNative_specialprice.setVisibility(View.VISIBLE);
                    viewHolder.MageNative_specialprice.setText(productsArrayList.get(position).getSpecialPrice());
                    viewHolder.MageNative_regularprice.setText(productsArrayList.get(position).getRegularPrice());
                    viewHolder.MageNative_regularprice.setTextColor(context.getResources().getColor(R.color.textcolor));
                    viewHolder.MageNative_specialprice.setPaintFlags(viewHolder.MageNative_specialprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.MageNative_regularprice.setPaintFlags(viewHolder.MageNative_regularprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

            } else {
                // Cancelling the pending Picasso load keeps an earlier product's image from
                // landing in this recycled row after it has been cleared.
                Picasso.get().cancelRequest(viewHolder.MageNative_image);
                viewHolder.MageNative_image.setImageDrawable(null);
                viewHolder.MageNative_brand.setText("");
                viewHolder.MageNative_title.setText("");
                viewHolder.txtTagView.setVisibility(View.INVISIBLE);
                viewHolder.offertext.setVisibility(View.INVISIBLE);
                viewHolder.MageNative_specialprice.setVisibility(View.GONE);
                viewHolder.MageNative_regularprice.setText("");
                viewHolder.MageNative_regularprice.setPaintFlags(viewHolder.MageNative_regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // The local drawable depends on the local field and serves as placeholder and error
            // image for the closet icon load below.
            if (local.equals("ar")) {
                viewHolder.imgFennetorCloset.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_selected_hangger_icon_ar));
            } else {
                viewHolder.imgFennetorCloset.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_selected_hangger_icon));
            }

            // The closet icon URL is picked by whether the device locale string contains "ar".
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                // getDrawable is read before Glide takes over the view, so the local icon chosen
                // above is what shows while the URL loads and if the load fails.
                Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_AR, ""))
                        .placeholder(viewHolder.imgFennetorCloset.getDrawable())
                        .error(viewHolder.imgFennetorCloset.getDrawable())
                        .into(viewHolder.imgFennetorCloset);
            } else {
                Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_EN, ""))
                        .placeholder(viewHolder.imgFennetorCloset.getDrawable())
                        .error(viewHolder.imgFennetorCloset.getDrawable())
                        .into(viewHolder.imgFennetorCloset);
            }

            // The label is set on every bound row, even when the try-free section ends up hidden.
            viewHolder.txtFennetorCloset.setText(Util.setLabel(context, context.getString(R.string.free_to_try), LabelKey.TRY_IT_FREE_PRODUCT_ITEM));


            if (productsArrayList.get(position).getIsTryFreeEligible() != null) {

                // Only the strings "1" and "true" count as eligible; "0", "false" or any other
                // value goes to the else branch.
                if (productsArrayList.get(position).getIsTryFreeEligible().equals("1") || productsArrayList.get(position).getIsTryFreeEligible().equals("true")) {


                    // Icon and text visibility change only in this switch. In the not-eligible and
                    // no-flag branches only tryFreeLL changes, so the icon and text keep whatever
                    // visibility this holder last had.
                    switch (fennetorClosetIconTextShow) {
                        case "1":
                            viewHolder.tryFreeLL.setVisibility(View.VISIBLE);
                            viewHolder.imgFennetorCloset.setVisibility(View.VISIBLE);
                            viewHolder.txtFennetorCloset.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            viewHolder.tryFreeLL.setVisibility(View.VISIBLE);
                            viewHolder.imgFennetorCloset.setVisibility(View.VISIBLE);
                            viewHolder.txtFennetorCloset.setVisibility(View.GONE);
                            break;
                        case "3":
                            viewHolder.tryFreeLL.setVisibility(View.VISIBLE);
                            viewHolder.imgFennetorCloset.setVisibility(View.GONE);
                            viewHolder.txtFennetorCloset.setVisibility(View.VISIBLE);
                            break;
                        default:
                            viewHolder.tryFreeLL.setVisibility(View.GONE);
                            viewHolder.imgFennetorCloset.setVisibility(View.GONE);
                            viewHolder.txtFennetorCloset.setVisibility(View.GONE);

                    }
                } else {
                    // product is not eligible for try free
                    viewHolder.tryFreeLL.setVisibility(View.GONE);


                }

            } else {
                // no product level eligibility flag, show by default
                viewHolder.tryFreeLL.setVisibility(View.VISIBLE);
            }

            // The index is captured at bind time, and the product is looked up by that index when
            // the row is tapped.
            viewHolder.productLL.setOnClickListener((View v) -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onProductClick(position, productsArrayList.get(position));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Counts null entries too; each takes a row that binds nothing.
        return productsArrayList.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout productLL, more_item;
        TextView moreLabelTV;
        ImageView MageNative_image;
        TextView MageNative_brand, MageNative_title, MageNative_specialprice, MageNative_regularprice, offertext, txtTagView, txtFennetorCloset;
        LinearLayout tryFreeLL;
        AppCompatImageView imgFennetorCloset;

        public ViewHolder(View v) {
            super(v);
            productLL = v.findViewById(R.id.productLL);
            more_item = v.findViewById(R.id.more_item);
            MageNative_image = v.findViewById(R.id.MageNative_image);
            MageNative_brand = v.findViewById(R.id.MageNative_brand);
            MageNative_title = v.findViewById(R.id.MageNative_title);
            moreLabelTV = v.findViewById(R.id.moreLabelTV);
            txtTagView = v.findViewById(R.id.txtTagView);
            offertext = v.findViewById(R.id.offertext);
            // Set visible at creation; every bind of a non-null product sets its visibility again.
            offertext.setVisibility(View.VISIBLE);
            imgFennetorCloset = v.findViewById(R.id.imgFennetorCloset);
            MageNative_specialprice = v.findViewById(R.id.MageNative_specialprice);
            MageNative_regularprice = v.findViewById(R.id.MageNative_regularprice);
            tryFreeLL = v.findViewById(R.id.tryFreeLL);
            txtFennetorCloset = v.findViewById(R.id.txtFennetorCloset);

        }
    }

    /**
     * Replaces any earlier listener; passing null turns row taps off again.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * onProductClick receives the tapped row's index and its product.
     */
    public interface OnItemClickListener {
        void onProductClick(int PostionOfItem, RecommendedProductModel.Product recommendedProduct);

        void onMoreClick();
    }


    /**
     * Appends allProducts after the current items. For example, 4 current products plus 3 new ones
     * gives 7, with the new ones at indexes 4 to 6.
     */
    public void updateView(ArrayList<RecommendedProductModel.Product> allProducts) {

        // the temp list shares the backing list, so merge into a copy before clearing
        ArrayList<RecommendedProductModel.Product> merged = new ArrayList<>(productsArrayListTemp);
        merged.addAll(allProducts);
        productsArrayList.clear();
        productsArrayList.addAll(merged);
        // This is a full refresh rather than a range insert, so every visible row binds again.
        notifyDataSetChanged();
    }


}
