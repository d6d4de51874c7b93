/*
 * Binds subcategory items to fixed-size image cards in a RecyclerView. For each row,
 * onBindViewHolder sizes the image from the item's width and height in dp, or 200x150 dp by
 * default. The outer view gets the image's width, 50 dp more height, 5 dp side margins, and the
 * item's top and bottom spacing. It then sets the name label and either loads a center-cropped
 * image with Glide or shows the stored background color. Taps on the image reach the listener set
 * through SetOnItemClickListener, and the list passed in is kept by reference and returned by
 * getList.
 */
package com.fennetor.new_category.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.base.model.GetAllCategoryBase;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.ViewUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CategoryMainHorizontalAdapter extends RecyclerView.Adapter<CategoryMainHorizontalAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClickEvent(int position, GetAllCategoryBase.Subcategory getSubCategoryData);
    }

    /**
     * Null until SetOnItemClickListener is called, and taps do nothing while it is null.
     */
    public OnItemClickListener mItemClickListener;

    private final Context context;
    private final ArrayList<GetAllCategoryBase.Subcategory> subcategoryArrayList;
    private Activity activity;
    private String langCode;
    private double newHeight;
    private double newWidth;

    /**
     * Supplies the fallback background color for cards without an image.
     */
    private RealmManager realmManager;


    public CategoryMainHorizontalAdapter(Context context, Activity activity, String langCode, ArrayList<GetAllCategoryBase.Subcategory> subcategoryArrayList) {
        this.context = context;
        this.activity = activity;
        this.langCode = langCode;
        this.subcategoryArrayList = subcategoryArrayList;
        realmManager = RealmManager.getInstance();

    }


    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_category_bannerview_no_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {

        // A null entry binds nothing, so its holder keeps the previous item's size, text and
        // image.
        if (subcategoryArrayList.get(position) != null) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            double height = displayMetrics.heightPixels;
            double width = displayMetrics.widthPixels;
            newWidth = width;
            newHeight = height;

            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            FrameLayout.LayoutParams parmsFrame = new FrameLayout.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);


            // Both width and height must be non-null and non-empty for the item's sizes to be used.
            // Each must parse as a float. If either is null or empty, the card defaults to
            // 200x150 dp.
            if (subcategoryArrayList.get(position).getAppImageWidth() != null && !subcategoryArrayList.get(position).getAppImageWidth().equals("")
                    && subcategoryArrayList.get(position).getAppImageHeight() != null && !subcategoryArrayList.get(position).getAppImageHeight().equals("")) {

                // For example, "120" and "90" give a 120x90 dp image. A value that is not numeric
                // makes Float.parseFloat throw NumberFormatException.
                parmsFrame.width = ViewUtils.pxFromDp(context, Float.parseFloat(subcategoryArrayList.get(position).getAppImageWidth()));
                parmsFrame.height = ViewUtils.pxFromDp(context, Float.parseFloat(subcategoryArrayList.get(position).getAppImageHeight()));

            } else {
                parmsFrame.width = ViewUtils.pxFromDp(context, Float.parseFloat("200"));
                parmsFrame.height = ViewUtils.pxFromDp(context, Float.parseFloat("150"));
            }

            // The outer view is 50 dp taller than the image, so the default card is 200 dp wide
            // and 200 dp tall.
            parms.width = parmsFrame.width;
            parms.height = parmsFrame.height + ViewUtils.pxFromDp(context, 50f);


            int top = 0;
            int bottom = 0;
            int startEnd = 0;

            // Spacing values must be whole numbers, since Integer.parseInt throws on values such
            // as "4.5". Missing values leave 0.
            if (subcategoryArrayList.get(position).getLayerTopSpace() != null && !subcategoryArrayList.get(position).getLayerTopSpace().equals("")) {
                top = Integer.parseInt(subcategoryArrayList.get(position).getLayerTopSpace());
            }

            if (subcategoryArrayList.get(position).getLayerBottomSpace() != null && !subcategoryArrayList.get(position).getLayerBottomSpace().equals("")) {
                bottom = Integer.parseInt(subcategoryArrayList.get(position).getLayerBottomSpace());
            }

            if (subcategoryArrayList.get(position).getLayer_item_space() != null && !subcategoryArrayList.get(position).getLayer_item_space().equals("")) {
                startEnd = Integer.parseInt(subcategoryArrayList.get(position).getLayer_item_space());
            }

            // Left and right margins are fixed at 5 dp. Top and bottom come from the item, in dp,
            // and are 0 when not given.
            parms.setMargins(ViewUtils.pxFromDp(context, 5f), ViewUtils.pxFromDp(context, top), ViewUtils.pxFromDp(context, 5f), ViewUtils.pxFromDp(context, bottom));
            holder.llMainView.setLayoutParams(parms);
            holder.imageBanner.setLayoutParams(parmsFrame);

            // An empty name clears the label.
            if (subcategoryArrayList.get(position).getMainCategoryName() != null && !subcategoryArrayList.get(position).getMainCategoryName().equals("")) {
                holder.txtBannerName.setText(subcategoryArrayList.get(position).getMainCategoryName());
            } else {
                holder.txtBannerName.setText("");
            }

            // Without an image, the pending Glide request is cleared so a recycled card does not
            // keep the previous picture. The frame then shows the stored color, which defaults to
            // #efefef, and Color.parseColor throws on an invalid stored value.
            if (subcategoryArrayList.get(position).getMainCategoryImage() != null && !subcategoryArrayList.get(position).getMainCategoryImage().equals("")) {
                holder.frameMain.setBackgroundColor(Color.TRANSPARENT);
                Glide
                        .with(context)
                        .load(subcategoryArrayList.get(position).getMainCategoryImage())
                        .centerCrop()
                        .into(holder.imageBanner);
            } else {

                Glide.with(context).clear(holder.imageBanner);
                holder.frameMain.setBackgroundColor(Color.parseColor(realmManager.getSetting(AppConstant.DYNAMIC_CATEGORY_BACKGROUND_COLOR_CODE, "#efefef")));

            }


            // The lambda keeps this bind's position and reads the item only when tapped.
            holder.imageBanner.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickEvent(position, subcategoryArrayList.get(position));
                }
            });

        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<GetAllCategoryBase.Subcategory> getList() {
        return subcategoryArrayList;
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too, even though they bind nothing.
        return subcategoryArrayList.size();
    }

    /**
     * frameMain is cast to FrameLayout here, so this row layout must declare it as one.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frameMain;
        LinearLayoutCompat llMainView;
        AppCompatImageView imageBanner;
        AppCompatTextView txtBannerName;

        public ViewHolder(View itemView) {
            super(itemView);
            llMainView = itemView.findViewById(R.id.llMainView);
            imageBanner = itemView.findViewById(R.id.imageBanner);
            txtBannerName = itemView.findViewById(R.id.txtBannerName);
            frameMain = (FrameLayout) itemView.findViewById(R.id.frameMain);
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns taps off.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
