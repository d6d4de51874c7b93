/*
 * Shows size filter options as text chips, each using its item's filterValue as the label. An item
 * whose isSelected is "1" gets the selected background and btn_color text; every other item gets
 * the unselected background and black text. updateArrayList swaps the list reference and redraws
 * everything, and getList returns that same reference. A tap reports the bound position and item
 * to an optional listener.
 */
package com.fennetor.brandScreen;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

public class BrandFilterSizeAdapter extends RecyclerView.Adapter<BrandFilterSizeAdapter.ViewHolder> {
    ArrayList<BrandListModel.FilterDatum> filterDatumArrayList;
    Activity activity;
    Context context;
    public OnItemClickListener mItemClickListener;
    String type;
    /**
     * The drawables and colors for both states are looked up through this Activity, so it must be
     * non-null.
     */
    private Activity mActivity;

    public BrandFilterSizeAdapter(Context context, Activity activity, ArrayList<BrandListModel.FilterDatum> filterDatumArrayList){
        this.context =context;
        this.mActivity = activity;
        this.filterDatumArrayList = filterDatumArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_size, parent, false);
        return new ViewHolder(itemView1);
    }

    public void updateArrayList(ArrayList<BrandListModel.FilterDatum> filterDatumArrayList) {

        // The whole list is replaced rather than merged, so a full redraw is the only notification
        // that fits.
        this.filterDatumArrayList = filterDatumArrayList;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // A null entry is skipped entirely, leaving the recycled chip's earlier text, colors and
        // tap handler in place.
        if (filterDatumArrayList.get(position) != null) {

            holder.sizeTV.setText(filterDatumArrayList.get(position).getFilterValue());

            // Background and text color are always set together, so a recycled chip never mixes
            // one state's background with the other state's text color.
            if (Util.notNullEmpty(filterDatumArrayList.get(position).getIsSelected()) && filterDatumArrayList.get(position).getIsSelected().equals("1")){
                holder.sizeTV.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.size_selected_filter));
                holder.sizeTV.setTextColor(ContextCompat.getColor(mActivity,R.color.btn_color));
            }
            else {
                holder.sizeTV.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.size_unselected_filter));
                holder.sizeTV.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            }

            // Uses the position from bind time. With no listener set, the tap does nothing.
            holder.sizeTV.setOnClickListener(v -> {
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

        AppCompatTextView sizeTV;

        public ViewHolder(View itemView) {
            super(itemView);

            sizeTV = (AppCompatTextView) itemView.findViewById(R.id.sizeTV);

        }
    }

}
