/*
 * Lists brand tiles from a home layer, sizing each tile from the layer's settings through
 * ViewUtils. Each tile loads its image with Glide and reports taps with the tile's position and
 * data.
 */
package com.fennetor.ourapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.ourapp.util.ViewUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.ViewHolder> {

    Context context;
    ArrayList<HomeBaseModel.LayerDatum> brandList;
    private final Activity mActivity;
    public OnItemClickListener mItemClickListener;
    HomeBaseModel.Result result;

    public BrandListAdapter(Context context, Activity activity, ArrayList<HomeBaseModel.LayerDatum> brandList, HomeBaseModel.Result result) {
        this.context = context;
        mActivity = activity;
        this.brandList = brandList;
        this.result = result;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brand_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull BrandListAdapter.ViewHolder holder, int position) {
        // Holders are kept out of the recycled pool, so each bound row keeps its own views and the
        // layout params set below never carry over to another position.
        holder.setIsRecyclable(false);
        if (brandList.get(position) != null) {
            // Layer type "3" makes the outer row wrap its content and sizes the tile with
            // getUpdatedLayoutHeightWidth. Every other type uses getLayoutHeightWidth and leaves
            // the outer row's params as inflated. getLayerType must be non-null.
            if (result.getLayerType().equals("3")) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.llMainView.setLayoutParams(param);
                holder.brandLL.setLayoutParams(ViewUtils.getUpdatedLayoutHeightWidth(mActivity, result));
            } else {
                holder.brandLL.setLayoutParams(ViewUtils.getLayoutHeightWidth(mActivity, result));
            }
            // A failed load shows the banner placeholder drawable.
            Glide.with(mActivity).load(brandList.get(position).getBannerImage()).error(R.drawable.bannerplaceholder).into(holder.brandIV);
            holder.brandLL.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    // Reports the position captured at bind time together with that item.
                    mItemClickListener.onBrandClick(position, brandList.get(position));
                }
            });

        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show only after the
     * adapter is notified.
     */
    public ArrayList<HomeBaseModel.LayerDatum> getList() {
        return brandList;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; unlike the banner adapter, there is no fallback to zero.
        return brandList.size();
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        public void onBrandClick(int position, HomeBaseModel.LayerDatum model);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout brandLL, llMainView;
        ImageView brandIV;

        public ViewHolder(View view) {
            super(view);
            brandLL = (LinearLayout) view.findViewById(R.id.brandLL);
            llMainView = (LinearLayout) view.findViewById(R.id.llMainView);
            brandIV = (ImageView) view.findViewById(R.id.brandIV);
        }
    }
}
