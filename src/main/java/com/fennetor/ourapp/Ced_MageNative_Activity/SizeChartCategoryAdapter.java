/*
 * Binds one section per BrandModel: the title from getCatName, then either a nested list of that
 * section's rows or, when there are no rows, a single Glide image from kidsImage. At bind time,
 * every row section gets a new LinearLayoutManager and a new ChildSizeChartCategoryAdapter. Its 0
 * or 1 flag is chosen by comparing the section name with the localized women label.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;
import com.fennetor.size_chart.SizeChartViewModel;

import java.util.ArrayList;

/**
 * Outer list of the size chart: one section per men, women or kids chart of a brand. Men and
 * women sections list their rows through ChildSizeChartCategoryAdapter; the kids section, which
 * has no rows, shows the kids chart image.
 */
public class SizeChartCategoryAdapter extends RecyclerView.Adapter<SizeChartCategoryAdapter.ViewHolder> {
    Context mContext;
    Activity mActivity;
    ArrayList<SizeChartViewModel.BrandModel> brandModels;
    /**
     * URL of the image shown for any section without rows. The same URL serves each such section.
     */
    String kidsImage;

    public SizeChartCategoryAdapter(Context mContext, Activity mActivity, ArrayList<SizeChartViewModel.BrandModel> brandModels, String kidsImage) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.brandModels = brandModels;
        this.kidsImage = kidsImage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_size_chart_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SizeChartViewModel.BrandModel brandModel = brandModels.get(position);
        holder.catNameTV.setText(brandModel.getCatName());
        // An empty row list selects the image branch, not the category name, so any section
        // without rows shows kidsImage.
        if (brandModel.getBrandDataArrayList().isEmpty()) {
            // Both branches set the visibility of both views, because a recycled holder may still
            // show the other branch's state.
            holder.childSizeRV.setVisibility(View.GONE);
            holder.kidsImageIV.setVisibility(View.VISIBLE);
            // The Glide request is scoped to mActivity, not mContext. The placeholder also stands
            // in when the load fails.
            Glide.with(mActivity).load(kidsImage).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(holder.kidsImageIV);
        } else {
            holder.kidsImageIV.setVisibility(View.GONE);
            holder.childSizeRV.setVisibility(View.VISIBLE);
            // The child adapter shows the men's columns for 0 and the women's for 1.
            boolean women = brandModel.getCatName().equals(Util.setLabel(mContext, mContext.getString(R.string.women_sizes), "women_sizes"));
            // A new layout manager and adapter replace whatever the recycled holder had before.
            holder.childSizeRV.setLayoutManager(new LinearLayoutManager(mContext));
            holder.childSizeRV.setAdapter(new ChildSizeChartCategoryAdapter(mContext, brandModel.getBrandDataArrayList(), women ? 1 : 0));
        }
    }

    @Override
    public int getItemCount() {
        return brandModels.size();
    }

    /**
     * Looks up the three views once, when the row is inflated, so binding reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView catNameTV;
        RecyclerView childSizeRV;
        AppCompatImageView kidsImageIV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            catNameTV = itemView.findViewById(R.id.catNameTV);
            childSizeRV = itemView.findViewById(R.id.childSizeRV);
            kidsImageIV = itemView.findViewById(R.id.kidsImageIV);
        }
    }
}
