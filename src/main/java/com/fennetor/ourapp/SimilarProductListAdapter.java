/*
 * Binds a list of SimilarProductsModel items to product tiles in a RecyclerView, one tile per list
 * element. Each bind fills the image, brand, name, tag, discount text and prices. It then decides
 * how the try-free row is shown from the item's eligibility flag and display mode, falling back to
 * the mode passed to the constructor. Icon URLs and the discount-tag switch are read from
 * realmManager settings on every bind, and the icon variant depends on whether the current locale
 * string contains "ar". Taps on a tile go to the listener registered through
 * SetOnItemClickListener.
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
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SimilarProductListAdapter  extends RecyclerView.Adapter<SimilarProductListAdapter.ViewHolder> {
    Context context;
    Activity activity;
    HomeBannerModel.Result result;
    /**
     * Stays null until SetOnItemClickListener is called, and while it is null a tap on a tile does
     * nothing.
     */
    private OnItemClickListener mItemClickListener;
    private Activity mActivity;
    ArrayList<SimilarProductsModel> productsArrayList;
    /**
     * Fallback display mode copied into any item whose own mode Util.notNullEmpty rejects; when
     * this field is null the fallback becomes "1".
     */
    private String local, FennetorClosetIconTextShow;
    RealmManager realmManager;

    public SimilarProductListAdapter(Context context, Activity activity, String fennetorClosetIconTextShow, ArrayList<SimilarProductsModel> productsArrayList, String local) {
        this.context = context;
        this.mActivity = activity;
        this.local = local;
        this.FennetorClosetIconTextShow = fennetorClosetIconTextShow;
        this.productsArrayList = productsArrayList;
        this.result = result;
        // Shared by every bind to read the discount-tag switch and the icon URL settings.
        realmManager = RealmManager.getInstance();
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.magenative_item_product, parent, false);
        ViewHolder viewHolder;
        viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        if (productsArrayList.get(position) != null) {
            // more_item is set to GONE on every bound tile, so it is never visible in tiles bound
            // by this adapter.
            holder.more_item.setVisibility(View.GONE);
            // An empty or null product id clears the image, texts, offer and prices. The try-free
            // block and the click listener below are still applied.
            if (Util.notNullEmpty(productsArrayList.get(position).getProductId())) {

                // Picasso loads the product image asynchronously into the tile, and a failed load
                // shows bannerplaceholder instead.
                Picasso.get().load(productsArrayList.get(position).getProductImage())
                        .error(R.drawable.bannerplaceholder).into(holder.MageNative_image);
                holder.MageNative_brand.setText(productsArrayList.get(position).getBrandsName());

                    holder.MageNative_title.setText(productsArrayList.get(position).getProductName());
                // The tag label is shown only when Util.notNullEmpty accepts it; otherwise GONE
                // removes it from the layout.
                if (Util.notNullEmpty(productsArrayList.get(position).getTag())) {
                    holder.txtTagView.setText(productsArrayList.get(position).getTag());
                    holder.txtTagView.setVisibility(View.VISIBLE);
                } else {
                    holder.txtTagView.setVisibility(View.GONE);
                }

                // There are three cases. An offer of "0" is hidden when the DISCOUNT_TAG setting
                // (default "0") is "1". Any other non-empty offer is shown as the number, then "%
                // ", then the localized "off" label, so "25" gives "25% " plus that label, and "0"
                // with the setting not "1" is shown too. A null or empty offer is hidden.
                // INVISIBLE keeps the text's space in the layout.
                if (productsArrayList.get(position).getOffer() != null && productsArrayList.get(position).getOffer().equals("0") && realmManager.getSetting(AppConstant.DISCOUNT_TAG, "0").equals("1")) {
                    holder.offertext.setVisibility(View.INVISIBLE);
                } else if (productsArrayList.get(position).getOffer() != null && !productsArrayList.get(position).getOffer().equals("")) {
                    holder.offertext.setVisibility(View.VISIBLE);
                    holder.offertext.setText(productsArrayList.get(position).getOffer() + "% " + Util.setLabel(mActivity, mActivity.getResources().getString(R.string.off), "off"));
                } else {
                    holder.offertext.setVisibility(View.INVISIBLE);
                }

                // The value "no_special" marks a product without a special price, and only the
                // unstruck regular price is shown. Any other value shows the special price and
                // strikes through the regular one.
                if (productsArrayList.get(position).getSpecialPrice().equals("no_special")) {
                    holder.MageNative_specialprice.setVisibility(View.GONE);
                    holder.MageNative_specialprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.MageNative_regularprice.setTextColor(context.getResources().getColor(R.color.textcolor));
                    holder.MageNative_regularprice.setText(productsArrayList.get(position).getRegularPrice());
                    // Strike-through is cleared explicitly because a recycled holder may still
                    // carry the flag set while it showed an earlier discounted product.
                    holder.MageNative_regularprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.MageNative_specialprice.setVisibility(View.VISIBLE);
                    holder.MageNative_specialprice.setText(productsArrayList.get(position).getSpecialPrice());
                    holder.MageNative_regularprice.setText(productsArrayList.get(position).getRegularPrice());
                    holder.MageNative_regularprice.setTextColor(context.getResources().getColor(R.color.textcolor));
                    holder.MageNative_specialprice.setPaintFlags(holder.MageNative_specialprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    // OR-ing the flag keeps the view's other paint flags intact, just as the
                    // clearing steps use AND with the inverted flag.
                    holder.MageNative_regularprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                // Cancelling the pending Picasso request stops an image for the product this
                // holder showed before from arriving after the placeholder is set.
                Picasso.get().cancelRequest(holder.MageNative_image);
                holder.MageNative_image.setImageResource(R.drawable.bannerplaceholder);
                holder.MageNative_brand.setText("");
                holder.MageNative_title.setText("");
                holder.txtTagView.setVisibility(View.GONE);
                holder.offertext.setVisibility(View.INVISIBLE);
                holder.MageNative_specialprice.setVisibility(View.GONE);
                holder.MageNative_regularprice.setText("");
                holder.MageNative_regularprice.setPaintFlags(holder.MageNative_regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }


            // Any locale string containing "ar" selects the Arabic icon URL setting, and the
            // default passed for it is an empty string.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_AR, "")).into(holder.imgFennetorCloset);
            } else {
                Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_EN, "")).into(holder.imgFennetorCloset);
            }

            holder.txtFennetorCloset.setText(Util.setLabel(context, context.getString(R.string.free_to_try), LabelKey.TRY_IT_FREE_PRODUCT_ITEM));
            // Fills in a missing per-item mode before it is read below. Because this writes into
            // the shared list item, the value persists for later binds and for what getList
            // returns.
            if (!Util.notNullEmpty(productsArrayList.get(position).getFennetorClosetIconTextShow())) {
                productsArrayList.get(position).setFennetorClosetIconTextShow(FennetorClosetIconTextShow != null ? FennetorClosetIconTextShow : "1");
            }

            // A null flag shows the try-free container without touching the icon or text
            // visibility. "1" or "true" picks a layout by mode, and any other value hides the
            // container.
            if (productsArrayList.get(position).getIsTryFreeEligible() != null) {
                if (productsArrayList.get(position).getIsTryFreeEligible().equals("1") || productsArrayList.get(position).getIsTryFreeEligible().equals("true")) {

                    String fennetorClosetIconTextShow = productsArrayList.get(position).getFennetorClosetIconTextShow();

                    // Mode "1" shows icon and text, "2" shows the icon only and "3" the text only;
                    // any other value hides the whole row.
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
                holder.tryFreeLL.setVisibility(View.VISIBLE);
            }

            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                Glide.with(context).load(realmManager.getSetting("fennetor_closet_cart_icon_url_ar", "")).into(holder.imgFennetorCloset);
            } else {
                Glide.with(context).load(realmManager.getSetting("fennetor_closet_cart_icon_url_en", "")).into(holder.imgFennetorCloset);
            }

            // The listener receives the position captured at bind time and the item found at that
            // position when the tap happens.
            holder.productLL.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onProductClick(position, productsArrayList.get(position));
                }
            });

        }
    }

    /**
     * Returns the adapter's own list object, so changes made through it affect later binds; no
     * notify call is made here.
     */
    public ArrayList<SimilarProductsModel> getList() {
        return this.productsArrayList;
    }

    @Override
    public int getItemCount() {
        // Null entries are counted here, but binding them sets nothing.
        return this.productsArrayList.size();
    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Looks up each tile view once, so onBindViewHolder reuses the references whenever the row is
     * recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout productLL, more_item;
        TextView MageNative_brand, MageNative_regularprice, offertext, MageNative_title, MageNative_specialprice, moreLabelTV, txtFennetorCloset, txtTagView;
        ImageView MageNative_image;
        AppCompatImageView imgFennetorCloset;
        LinearLayout tryFreeLL;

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
            // The offer text starts visible, and onBindViewHolder then sets its visibility for
            // each product.
            offertext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Of these callbacks, this adapter calls only onProductClick.
     */
    public interface OnItemClickListener {
        void onProductClick(int position, SimilarProductsModel model);
        void onBrandClick(int position, SimilarProductsModel model);
        void onMoreClick();

    }
}
