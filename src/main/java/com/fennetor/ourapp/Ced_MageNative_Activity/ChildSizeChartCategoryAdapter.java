/*
 * Binds one size row per brand entry in a size-chart list. The adapterPosition passed to the
 * constructor picks which sizes every row shows: 0 shows the men's US, UK and EU sizes and 1 shows
 * the women's, each next to the entry's centimetre tag. Rows with no sizes of the chosen kind are
 * hidden.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.size_chart.SizeChartViewModel;

import java.util.ArrayList;

/**
 * Adapter logic to show the Sub Categories of Size chart.
 */

class ChildSizeChartCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * Selects the size set for every row: 0 for men, 1 for women. Any other value binds nothing,
     * so a recycled row keeps whatever it showed before.
     */
    int adapterPosition;
    ArrayList<SizeChartViewModel.BrandData> mchildSizeChartModel;

    /**
     * The list is kept as passed in, and getItemCount reads its size each time, so changes to it
     * show up after the adapter is notified.
     */
    public ChildSizeChartCategoryAdapter(Context mContext, ArrayList<SizeChartViewModel.BrandData> mchildSizeChartModel, int adapterPosition) {
        this.mContext = mContext;
        this.mchildSizeChartModel = mchildSizeChartModel;
        this.adapterPosition = adapterPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.row_size_chart_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        SizeChartViewModel.BrandData mchildSizeChartModel = this.mchildSizeChartModel.get(position);

        // Example: with adapterPosition 1, an entry whose three women's sizes are "", "", "" is
        // hidden, while one with women_us "8" shows 8 with its blank UK and EU fields.
        if (adapterPosition == 0) {
            // The row is hidden only when all three sizes are empty; the cm tag alone never makes
            // a row visible.
            if (mchildSizeChartModel.getMen_eu().isEmpty() && mchildSizeChartModel.getMen_uk().isEmpty() && mchildSizeChartModel.getMen_us().isEmpty()) {
                viewHolder.sizeLL.setVisibility(View.GONE);
            } else {
                viewHolder.sizeLL.setVisibility(View.VISIBLE);
                viewHolder.cmTV.setText(mchildSizeChartModel.getCm_tag());
                viewHolder.usTV.setText(mchildSizeChartModel.getMen_us());
                viewHolder.ukTV.setText(mchildSizeChartModel.getMen_uk());
                viewHolder.euTV.setText(mchildSizeChartModel.getMen_eu());
            }
        } else if (adapterPosition == 1) {
            if (mchildSizeChartModel.getWomen_eu().isEmpty() && mchildSizeChartModel.getWomen_uk().isEmpty() && mchildSizeChartModel.getWomen_us().isEmpty()) {
                viewHolder.sizeLL.setVisibility(View.GONE);
            } else {
                viewHolder.sizeLL.setVisibility(View.VISIBLE);
                viewHolder.cmTV.setText(mchildSizeChartModel.getCm_tag());
                viewHolder.usTV.setText(mchildSizeChartModel.getWomen_us());
                viewHolder.ukTV.setText(mchildSizeChartModel.getWomen_uk());
                viewHolder.euTV.setText(mchildSizeChartModel.getWomen_eu());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mchildSizeChartModel.size();
    }


    /**
     * Holds one row's views; sizeLL is the container that is shown or hidden as a whole.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView cmTV, euTV, ukTV, usTV;
        LinearLayout sizeLL;
        AppCompatImageView imageSizeChart;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cmTV = itemView.findViewById(R.id.cmTV);
            euTV = itemView.findViewById(R.id.euTV);
            ukTV = itemView.findViewById(R.id.ukTV);
            usTV = itemView.findViewById(R.id.usTV);
            sizeLL = itemView.findViewById(R.id.sizeLL);
            imageSizeChart = itemView.findViewById(R.id.imageSizeChart);
        }
    }
}
