/*
 * Shows brand filter options as image tiles in a RecyclerView. Each FilterDatum row loads its
 * filter image with Picasso, or shows a placeholder, and gets a selected or unselected border from
 * its isSelected string. Taps are passed with the row index to the single listener set through
 * SetOnItemClickListener. The adapter never changes selection itself: the owner updates the data
 * and calls updateArrayList to redraw.
 */
package com.fennetor.filter_adapter;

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
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {

    Activity activity;
    Context context;
    String type;
    ArrayList<FilterNewModel.FilterDatum> filterDatumArrayList;

    public interface OnItemClickListener {
        public void onItemClick(int pos, FilterNewModel.FilterDatum filterDatum);
    }

    public OnItemClickListener mItemClickListener;

    private Activity mActivity;

    /**
     * The list is kept by reference, not copied. The activity is what the bind step uses to
     * resolve border drawables.
     */
    public BrandAdapter(Context context, Activity activity, ArrayList<FilterNewModel.FilterDatum> filterDatumArrayList) {
        this.context = context;
        this.mActivity = activity;
        this.filterDatumArrayList = filterDatumArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_brand_filter, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Swaps in the new list reference and redraws every row through notifyDataSetChanged, with no
     * per-item diffing.
     */
    public void updateArrayList(ArrayList<FilterNewModel.FilterDatum> filterDatumArrayList) {
        this.filterDatumArrayList = filterDatumArrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A null entry skips all binding, so a recycled row keeps the image, border and click
        // listener from its previous use.
        if (filterDatumArrayList.get(position) != null) {

            if (Util.notNullEmpty(filterDatumArrayList.get(position).getFilter_img())) {
                // If the URL fails to load, the placeholder banner is shown instead.
                Picasso.get().load(filterDatumArrayList.get(position).getFilter_img()).error(R.drawable.bannerplaceholder).into(holder.brandIV);

            } else {
                // Cancelling matters because this holder may be recycled with a Picasso load still
                // pending from an earlier row. That load would otherwise replace the placeholder
                // when it finishes.
                Picasso.get().cancelRequest(holder.brandIV);
                holder.brandIV.setImageResource(R.drawable.bannerplaceholder);
            }

            // Only the exact string "1" counts as selected. Null, empty, "0" or "true" all draw
            // the unselected border.
            if (Util.notNullEmpty(filterDatumArrayList.get(position).getIsSelected()) && filterDatumArrayList.get(position).getIsSelected().equals("1")) {
                holder.rlBrand.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.brand_selected_border));
            } else {
                holder.rlBrand.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.brand_unselected_border));
            }

            // The row index is captured at bind time, but the item is read from the current list
            // when the tap happens.
            holder.rlBrand.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, filterDatumArrayList.get(position));

                }
            });
        }
    }

    /**
     * Returns the live list, so the owner can change isSelected values in place before calling
     * updateArrayList.
     */
    public ArrayList<FilterNewModel.FilterDatum> getList() {
        return filterDatumArrayList;
    }

    @Override
    public int getItemCount() {
        return filterDatumArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView brandIV;
        RelativeLayout rlBrand;

        public ViewHolder(View itemView) {
            super(itemView);
            brandIV = itemView.findViewById(R.id.brandIV);
            rlBrand = itemView.findViewById(R.id.rlBrand);
        }
    }


    /**
     * Replaces any earlier listener. While none is set, taps are ignored.
     */
    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
