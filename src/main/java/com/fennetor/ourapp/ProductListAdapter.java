/*
 * Binds a list of HomeBaseModel.Products into product cards. Each card shows an image, brand,
 * name, an optional tag and an offer badge. It also shows either one plain price or a
 * struck-through regular price beside a red special price. An entry whose product id is null or
 * empty is drawn as a view-all tile instead, and a null entry is left as inflated. Settings read
 * through the RealmManager singleton decide the discount badge and the try-for-free icon, while
 * the layer Result decides how the try-for-free block is shown. Taps go to the single
 * OnItemClickListener set through SetOnItemClickListener, which may stay null.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    /**
     * Receives product and view-all taps; while it is null, every tap is ignored.
     */
    public OnItemClickListener mItemClickListener;
    Context context;
    Activity activity;
    ArrayList<HomeBaseModel.Products> productsArrayList;

    RealmManager realmManager;
    /**
     * Layer-wide settings; only its try-for-free display mode is read here, and only for eligible
     * products, so it must be non-null whenever such a product is bound.
     */
    HomeBaseModel.Result result;
    String local;
    private Activity mActivity;

    /**
     * The list is stored by reference, so getList hands back the very list passed in here.
     */
    public ProductListAdapter(Context context, Activity activity, ArrayList<HomeBaseModel.Products> productsArrayList, HomeBaseModel.Result result, String local) {
        this.context = context;
        this.mActivity = activity;
        this.productsArrayList = productsArrayList;
        this.result = result;
        this.local = local;
        realmManager = RealmManager.getInstance();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.magenative_item_product, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        // Holders are never recycled because several branches below leave views untouched: a
        // view-all tile keeps the image, brand and title it was inflated with, and a null entry
        // skips binding entirely. A reused holder would therefore keep a previous row's content.
        holder.setIsRecyclable(false);
        if (productsArrayList.get(position) != null) {
            holder.more_item.setVisibility(View.GONE);
            // A null or empty product id marks the view-all tile rather than a real product.
            if (Util.notNullEmpty(productsArrayList.get(position).getProductId())) {
                Picasso.get()
                        .load(productsArrayList.get(position).getProductImage())
                        .error(R.drawable.bannerplaceholder).into(holder.MageNative_image);
                holder.MageNative_brand.setText(productsArrayList.get(position).getBrandsName());
                holder.MageNative_title.setText(productsArrayList.get(position).getProductName());
                if (Util.notNullEmpty(productsArrayList.get(position).getTag())) {
                    holder.txtTagView.setText(productsArrayList.get(position).getTag());
                    holder.txtTagView.setVisibility(View.VISIBLE);
                } else {
                    holder.txtTagView.setVisibility(View.INVISIBLE);
                }

                // The badge is hidden when the offer is null, or when it is "0" and the
                // DISCOUNT_TAG setting is "1". Any other offer is shown, so an offer of "25" reads
                // as "25% " followed by the localized "off" label.
                if (productsArrayList.get(position).getOffer() != null && productsArrayList.get(position).getOffer().equals("0") && realmManager.getSetting(AppConstant.DISCOUNT_TAG, "0").equals("1")) {
                    holder.offertext.setVisibility(View.INVISIBLE);
                } else {
                    if (productsArrayList.get(position).getOffer() != null) {
                        holder.offertext.setVisibility(View.VISIBLE);
                        holder.offertext.setText(productsArrayList.get(position).getOffer() + "% " + Util.setLabel(mActivity, mActivity.getResources().getString(R.string.off), "off"));
                    } else {
                        holder.offertext.setVisibility(View.INVISIBLE);
                    }
                }
                // The literal "no_special" means there is no sale price: the special price is
                // hidden and the regular price is drawn without strike-through. Any other value is
                // shown in red, and the regular price gets the strike-through flag.
                if (productsArrayList.get(position).getSpecialPrice().equals("no_special")) {
                    holder.MageNative_specialprice.setVisibility(View.GONE);
                    holder.MageNative_specialprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.MageNative_regularprice.setTextColor(context.getResources().getColor(R.color.textcolor));
                    holder.MageNative_regularprice.setText(productsArrayList.get(position).getRegularPrice());
                    holder.MageNative_regularprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.MageNative_specialprice.setVisibility(View.VISIBLE);
                    holder.MageNative_specialprice.setText(productsArrayList.get(position).getSpecialPrice());
                    holder.MageNative_regularprice.setText(productsArrayList.get(position).getRegularPrice());
                    holder.MageNative_regularprice.setTextColor(context.getResources().getColor(R.color.textcolor));
                    holder.MageNative_specialprice.setTextColor(context.getResources().getColor(R.color.colorRed));
                    holder.MageNative_specialprice.setPaintFlags(holder.MageNative_specialprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.MageNative_regularprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                // The view-all tile hides the offer badge, and its taps are reported through
                // onMoreClick.
                holder.more_item.setVisibility(View.VISIBLE);
                holder.moreLabelTV.setText(Util.setLabel(context, context.getString(R.string.view_all), "view_all"));
                holder.offertext.setVisibility(View.GONE);
            }


            // position is captured at bind time and the item is looked up again on tap, so the
            // list must still hold that index when the card is clicked.
            holder.productLL.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onProductClick(position, productsArrayList.get(position));
                }
            });
            holder.more_item.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onMoreClick();
                }
            });

            // The label is set on every bind, even when the try-for-free block is hidden below.
            holder.txtFennetorCloset.setText(Util.setLabel(context, context.getString(R.string.free_to_try), LabelKey.TRY_IT_FREE_PRODUCT_ITEM));

            // Eligibility accepts only "1" or "true"; any other value, including null or empty,
            // hides the whole block.
            if (Util.notNullEmpty(productsArrayList.get(position).getIsTryFreeEligible()) &&
                    (productsArrayList.get(position).getIsTryFreeEligible().equals("1") || productsArrayList.get(position).getIsTryFreeEligible().equals("true"))) {

                // "1": icon and text, "2": icon only, "3": text only
                if (Util.notNullEmpty(result.getFennetorClosetIconTextShow())) {
                    // Any unknown mode hides the container and both of its children, while a null
                    // or empty mode hides only the container.
                    switch (result.getFennetorClosetIconTextShow()) {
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
                } else {
                    holder.tryFreeLL.setVisibility(View.GONE);
                }
            } else {
                holder.tryFreeLL.setVisibility(View.GONE);
            }

            // The icon URL follows the current locale string: one containing "ar" loads the Arabic
            // icon setting, and any other loads the English one. The icon is loaded even when the
            // try-for-free block is hidden.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_AR, ""))
                        .into(holder.imgFennetorCloset);
            } else {
                Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_EN, "")).into(holder.imgFennetorCloset);
            }
        }
    }

    /**
     * Returns the same list the adapter binds from; edits to it show only after the adapter is
     * notified.
     */
    public ArrayList<HomeBaseModel.Products> getList() {
        return productsArrayList;
    }

    @Override
    public int getItemCount() {
        return productsArrayList.size();
    }

    /**
     * onProductClick receives the position captured at bind time and the product at that index;
     * onMoreClick fires from the view-all tile.
     */
    public interface OnItemClickListener {
        void onProductClick(int pos, HomeBaseModel.Products products);

        void onBrandNameClick(int pos, HomeBaseModel.Products products);

        void onMoreClick();
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Looks up each child view once per inflated card. The offer badge and try-for-free icon start
     * out visible, and onBindViewHolder then shows or hides them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout more_item;
        LinearLayout productLL;
        ImageView MageNative_image;
        TextView MageNative_brand, txtFennetorCloset;
        TextView MageNative_title;
        TextView MageNative_specialprice;
        TextView MageNative_regularprice;
        TextView offertext, txtTagView;
        LinearLayout tryFreeLL;
        AppCompatImageView imgFennetorCloset;
        TextView moreLabelTV;

        public ViewHolder(View view) {
            super(view);

            productLL = view.findViewById(R.id.productLL);
            more_item = view.findViewById(R.id.more_item);
            MageNative_image = view.findViewById(R.id.MageNative_image);
            MageNative_brand = view.findViewById(R.id.MageNative_brand);
            MageNative_title = view.findViewById(R.id.MageNative_title);
            moreLabelTV = view.findViewById(R.id.moreLabelTV);
            offertext = view.findViewById(R.id.offertext);
            txtTagView = view.findViewById(R.id.txtTagView);
            imgFennetorCloset = view.findViewById(R.id.imgFennetorCloset);
            MageNative_specialprice = view.findViewById(R.id.MageNative_specialprice);
            MageNative_regularprice = view.findViewById(R.id.MageNative_regularprice);
            tryFreeLL = view.findViewById(R.id.tryFreeLL);
            txtFennetorCloset = view.findViewById(R.id.txtFennetorCloset);

            offertext.setVisibility(View.VISIBLE);
            imgFennetorCloset.setVisibility(View.VISIBLE);
        }
    }
}
