/*
 * Shows brand filter options as image tiles, and each tile's border marks whether its item's
 * isSelected value is "1". updateArrayList replaces the list reference and redraws every row.
 * getList returns that same reference, not a copy. A tap sends the row's bound position and item
 * to an optional listener.
 */
package com.fennetor.brandScreen;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BrandFilterBrandAdapter extends RecyclerView.Adapter<BrandFilterBrandAdapter.ViewHolder> {
    ArrayList<BrandListModel.FilterDatum> filterDatumArrayList;
    Activity activity;
    Context context;
    public OnItemClickListener mItemClickListener;
    String type;
    /**
     * The binding code loads the border drawables from this Activity, so it must be non-null.
     */
    private Activity mActivity;

    public BrandFilterBrandAdapter(Context context, Activity activity, ArrayList<BrandListModel.FilterDatum> filterDatumArrayList){
        this.context =context;
        this.mActivity = activity;
        this.filterDatumArrayList = filterDatumArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brand_filter, parent, false);
        return new ViewHolder(itemView1);
    }

    public void updateArrayList(ArrayList<BrandListModel.FilterDatum> filterDatumArrayList) {

        this.filterDatumArrayList = filterDatumArrayList;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // A null entry binds nothing, so that row keeps the image, border and tap handler its
        // recycled holder last had.
        if (filterDatumArrayList.get(position) != null) {

            // When there is no image URL, the pending Picasso request for this view is cancelled
            // first. Otherwise an earlier load started for the recycled view could finish later
            // and replace the placeholder.
            if (Util.notNullEmpty(filterDatumArrayList.get(position).getFilterImg())) {
                Picasso.get().load(filterDatumArrayList.get(position).getFilterImg()).error(R.drawable.bannerplaceholder).into(holder.brandIV);
            } else {
                Picasso.get().cancelRequest(holder.brandIV);
                holder.brandIV.setImageResource(R.drawable.bannerplaceholder);
            }
            // Only the exact text "1" counts as selected; null, empty, "0" or any other value gets
            // the unselected border.
            if (Util.notNullEmpty(filterDatumArrayList.get(position).getIsSelected()) && filterDatumArrayList.get(position).getIsSelected().equals("1")){

                holder.rlBrand.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.brand_selected_border));
            }
            else {
                holder.rlBrand.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.brand_unselected_border));
            }

            // The lambda keeps the position from bind time, and the null check lets the adapter
            // run with no listener set.
            holder.rlBrand.setOnClickListener(v -> {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(position, filterDatumArrayList.get(position));
            });
        }
    }

    public ArrayList<BrandListModel.FilterDatum> getList() {
        return this.filterDatumArrayList;
    }

    @Override
    public int getItemCount() {
        return filterDatumArrayList.size();
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position, BrandListModel.FilterDatum filterDatum);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView brandIV;
        RelativeLayout rlBrand;

        public ViewHolder(View itemView) {
            super(itemView);

            brandIV = (AppCompatImageView) itemView.findViewById(R.id.brandIV);
            rlBrand = (RelativeLayout) itemView.findViewById(R.id.rlBrand);
        }
    }

}
