/*
 * Shows size filter options as text chips in a RecyclerView. Each FilterDatum's filterValue
 * becomes the chip text, and the chip's background and text color follow its isSelected string.
 * Taps go with the row index to the single registered listener. Selection changes are made by the
 * owner in the list, followed by updateArrayList.
 */
package com.fennetor.filter_adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.ViewHolder> {

    Activity activity;
    Context context;
    String type;
    ArrayList<FilterNewModel.FilterDatum> filterDatumArrayList;

    public interface OnItemClickListener {
        public void onItemClick(int pos, FilterNewModel.FilterDatum filterDatum);
    }

    public OnItemClickListener mItemClickListener;

    private Activity mActivity;

    public SizeAdapter(Context context, Activity activity, ArrayList<FilterNewModel.FilterDatum> filterDatumArrayList) {
        this.context = context;
        this.mActivity = activity;
        this.filterDatumArrayList = filterDatumArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        // This layout is shared with the type filter adapter, and its only bound view is sizeTV.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_filter_size, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Replaces the list reference and redraws all rows with no per-item diffing.
     */
    public void updateArrayList(ArrayList<FilterNewModel.FilterDatum> filterDatumArrayList) {
        this.filterDatumArrayList = filterDatumArrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (filterDatumArrayList.get(position) != null) {
            // The value is shown exactly as received, including any surrounding whitespace.
            holder.sizeTV.setText(filterDatumArrayList.get(position).getFilterValue());


            // Only "1" counts as selected. Background and text color are both set in each branch,
            // because a recycled chip would otherwise keep the last row's colors.
            if (Util.notNullEmpty(filterDatumArrayList.get(position).getIsSelected()) && filterDatumArrayList.get(position).getIsSelected().equals("1")) {
                holder.sizeTV.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.size_selected_filter));
                holder.sizeTV.setTextColor(ContextCompat.getColor(mActivity, R.color.btn_color));
            } else {
                holder.sizeTV.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.size_unselected_filter));
                holder.sizeTV.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            }

            // The tap reports the index captured at bind time together with the item currently at
            // that index.
            holder.sizeTV.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, filterDatumArrayList.get(position));

                }
            });
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<FilterNewModel.FilterDatum> getList() {
        return filterDatumArrayList;
    }

    @Override
    public int getItemCount() {
        return filterDatumArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView sizeTV;

        public ViewHolder(View itemView) {
            super(itemView);
            sizeTV = itemView.findViewById(R.id.sizeTV);
        }
    }


    /**
     * Replaces any earlier listener. Taps do nothing until one is set.
     */
    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
