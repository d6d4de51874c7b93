/*
 * Binds product cards for a category product grid: each row shows image, brand, name, prices, an
 * optional discount badge, an optional tag and a try-for-free marker, driven by the product's
 * fields plus settings read from RealmManager. The adapter holds the list it was given and grows
 * it in place through updateArrayList, so getList and the rows always reflect the same list. Row
 * taps go out through the listener set with SetOnItemClickListener, carrying the tapped position
 * and product. Locale decides which closet icon is used, and fennetor_closet_icon_text_show decides
 * which parts of the try-free marker appear.
 */
package com.fennetor.new_category.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {


    /**
     * Callbacks for card taps; the view holder invokes onItemClick with the adapter position and
     * that product.
     */
    public interface OnItemClickListener {
        void onItemClick(int id, CategoryProductListModel.Product dashboardItemModel);

        void onBrandClick(int id, CategoryProductListModel.Product dashboardItemModel);
    }

    /**
     * Store locale; "ar" selects the Arabic closet icon, and any other value selects the default
     * one.
     */
    String local;
    String type;
    public OnItemClickListener mItemClickListener;
    Context context;
    private Activity mActivity;
    ArrayList<CategoryProductListModel.Product> categoryProductListModelArrayList;
    private boolean isFromShopInShop = false;
    /**
     * Display mode for the try-free marker: "1" shows icon and text, "2" icon only, "3" text only,
     * and anything else hides it.
     */
    String fennetor_closet_icon_text_show;
    RealmManager realmManager;

    public CategoryListAdapter(Context context, Activity mActivity, ArrayList<CategoryProductListModel.Product> productListview, Boolean isFromShopInShop, String fennetor_closet_icon_text_show, String local) {
        this.context = context;
        this.mActivity = mActivity;
        this.local = local;
        this.fennetor_closet_icon_text_show = fennetor_closet_icon_text_show;
        this.isFromShopInShop = isFromShopInShop;
        // The caller's list is kept by reference, not copied, so appends and getList work on that
        // same list.
        this.categoryProductListModelArrayList = productListview;
        // Shared settings store, queried on every bind for the discount badge rule and the closet
        // icon URLs.
        realmManager = RealmManager.getInstance();
    }

    @NonNull
    @NotNull
    @Override
    public CategoryListAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {

        // Every row uses the same grid card layout; viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.magenative_new_grid, parent, false);

        return new CategoryListAdapter.ViewHolder(v);
    }

    /**
     * Looks up the card views once and sets fonts, colors and the click listener when the holder
     * is created; per-product content is applied later in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView offertext, productName1;
        public TextView normalPrice;
        public TextView productspecailPrice1;
        public LinearLayout price_layout1;
        public ImageView productImage1;
        private TextView productcolor1;
        TextView brand_name;
        TextView txtTagView, txtFennetorCloset;
        LinearLayout tryFreeLL;
        AppCompatImageView imgFennetorCloset;
        /*
         * fonts
         * */
        Typeface typefaceBold = ResourcesCompat.getFont(context, R.font.c_bold);
        /**
         * Both fonts load from the adapter's context as each holder is built, and the constructor
         * sets that context before RecyclerView can create any holder.
         */
        Typeface typefaceReg = ResourcesCompat.getFont(context, R.font.c_regular);


        public ViewHolder(View itemView) {
            super(itemView);
            productImage1 = itemView.findViewById(R.id.image1);
            offertext = itemView.findViewById(R.id.offertext);
            brand_name = itemView.findViewById(R.id.brand_name);


            productName1 = (TextView) itemView.findViewById(R.id.productname1);
            productcolor1 = (TextView) itemView.findViewById(R.id.productcolor1);
            price_layout1 = (LinearLayout) itemView.findViewById(R.id.price_layout1);
            productspecailPrice1 = (TextView) itemView.findViewById(R.id.specialprice1);

            normalPrice = (TextView) itemView.findViewById(R.id.normalprice1);
            txtTagView = (TextView) itemView.findViewById(R.id.txtTagView);
            imgFennetorCloset = itemView.findViewById(R.id.imgFennetorCloset);
            // Made visible here, but onBindViewHolder hides it again first, so each bind decides
            // its final state.
            imgFennetorCloset.setVisibility(View.VISIBLE);
            tryFreeLL = itemView.findViewById(R.id.tryFreeLL);
            txtFennetorCloset = itemView.findViewById(R.id.txtFennetorCloset);
            txtTagView.setTypeface(typefaceBold);
            brand_name.setTypeface(typefaceBold);
            productName1.setTypeface(typefaceReg);

            // The position is read at tap time rather than at bind, so it reflects the holder's
            // current place in the list; with no listener set, or with no position (-1) while a
            // layout is pending, a tap does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickedPosition = getAbsoluteAdapterPosition();
                    if (mItemClickListener != null && clickedPosition != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(clickedPosition, categoryProductListModelArrayList.get(clickedPosition));
                    }
                }
            });


            brand_name.setTextColor(mActivity.getResources().getColor(R.color.black));

            RelativeLayout.LayoutParams textViewDetails = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Both locales center the brand and product name text.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                brand_name.setGravity(Gravity.CENTER);
                productName1.setGravity(Gravity.CENTER);
                textViewDetails.addRule(RelativeLayout.CENTER_HORIZONTAL);

            } else {
                brand_name.setGravity(Gravity.CENTER);
                productName1.setGravity(Gravity.CENTER);
                textViewDetails.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            textViewDetails.setMargins(10, 10, 10, 10);
        }
    }

    /**
     * Appends a new page to the end of the held list, so earlier items keep their positions.
     */
    public void updateArrayList(ArrayList<CategoryProductListModel.Product> categoryProductListModel) {
        int start = this.categoryProductListModelArrayList.size();
        this.categoryProductListModelArrayList.addAll(categoryProductListModel);
        notifyItemRangeInserted(start, categoryProductListModel.size());
    }

    /**
     * Fills one card from the product at this position; a null product leaves the recycled views
     * exactly as they were.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull @NotNull CategoryListAdapter.ViewHolder holder, int position) {
        CategoryProductListModel.Product categoryProductListModelSingle = categoryProductListModelArrayList.get(position);
        if (categoryProductListModelSingle != null) {
            // The badge hides for offer "0" only when the DISCOUNT_TAG setting is "1"; otherwise
            // any non-null offer shows, e.g. offer "20" gives "20 % OFF" with the localized label
            // uppercased, while "0" with the setting off shows "0 % OFF". A null offer hides it.
            if (categoryProductListModelSingle.getOffer() != null && categoryProductListModelSingle.getOffer().equals("0") && realmManager.getSetting(AppConstant.DISCOUNT_TAG, "0").equals("1")) {
                holder.offertext.setVisibility(View.INVISIBLE);
            } else if (categoryProductListModelSingle.getOffer() != null) {
                holder.offertext.setVisibility(View.VISIBLE);
                holder.offertext.setText(categoryProductListModelSingle.getOffer() + " % " + Util.setLabel(mActivity, mActivity.getResources().getString(R.string.off), "off").toUpperCase());
            } else {
                holder.offertext.setVisibility(View.INVISIBLE);
            }

            if (Util.notNullEmpty(categoryProductListModelSingle.getTag())) {
                holder.txtTagView.setVisibility(View.VISIBLE);
                holder.txtTagView.setText(categoryProductListModelSingle.getTag());
            } else {
                holder.txtTagView.setVisibility(View.GONE);
            }

            // post runs the Glide load on a later turn of the main looper, after this bind has
            // returned.
            holder.productImage1.post(() -> Glide.with(context)
                    .asBitmap()
                    .load(categoryProductListModelSingle.getProductImage())
                    .into(holder.productImage1));


            holder.brand_name.setText(categoryProductListModelSingle.getBrandsName());
            holder.productName1.setText(categoryProductListModelSingle.getProductName());
            holder.normalPrice.setText(categoryProductListModelSingle.getRegularPrice());
            // "no_special" marks a product with no sale price; otherwise the special price shows
            // in red and the regular price is struck through beside it.
            if (!(categoryProductListModelSingle.getSpecialPrice().equals("no_special"))) {
                holder.normalPrice.setVisibility(View.VISIBLE);
                holder.productspecailPrice1.setVisibility(View.VISIBLE);
                holder.productspecailPrice1.setText(categoryProductListModelSingle.getSpecialPrice());
                holder.productspecailPrice1.setTextColor(mActivity.getResources().getColor(R.color.colorRed));
                holder.normalPrice.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                holder.normalPrice.setPaintFlags(holder.normalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.normalPrice.setVisibility(View.VISIBLE);
                holder.normalPrice.setPaintFlags(holder.normalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.productspecailPrice1.setVisibility(View.GONE);
            }

            // The icon is hidden first on every bind so a recycled row starts hidden; the switch
            // below turns it back on only for eligible products.
            holder.imgFennetorCloset.setVisibility(View.GONE);
            if (local.equals("ar")) {
                // A configured remote icon URL wins; an empty setting falls back to the bundled
                // hanger drawable for that locale.
                if (Util.notNullEmpty(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_AR, ""))) {
                    Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_AR, "")).into(holder.imgFennetorCloset);
                } else {
                    holder.imgFennetorCloset.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_selected_hangger_icon_ar));
                }
            } else {
                if (Util.notNullEmpty(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_EN, ""))) {
                    Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ICON_URL_EN, "")).into(holder.imgFennetorCloset);
                } else {
                    holder.imgFennetorCloset.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_selected_hangger_icon));
                }
            }
            holder.txtFennetorCloset.setText(Util.setLabel(context, context.getString(R.string.free_to_try), LabelKey.TRY_IT_FREE_PRODUCT_ITEM));
            // Eligibility accepts "1" or "true"; any other value, or a null or empty one, hides
            // the whole try-free row.
            if (Util.notNullEmpty(categoryProductListModelSingle.getIsTryFreeEligible()) && (categoryProductListModelSingle.getIsTryFreeEligible().equals("1") || categoryProductListModelSingle.getIsTryFreeEligible().equals("true"))) {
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
                        break;

                }
            } else {
                holder.tryFreeLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the live list, so callers see and can change exactly what the adapter displays.
     */
    public ArrayList<CategoryProductListModel.Product> getList() {
        return categoryProductListModelArrayList;
    }

    @Override
    public int getItemCount() {

        return categoryProductListModelArrayList.size();
    }


    /**
     * Replaces any earlier listener; passing null turns row taps into no-ops.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }
}
