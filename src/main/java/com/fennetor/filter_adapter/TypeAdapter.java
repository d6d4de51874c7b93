/*
 * Shows type filter options as text chips in a RecyclerView, reusing the size-chip row layout.
 * Each FilterDatum's trimmed filterValue becomes the chip text. The background and text color
 * follow the isSelected string, where only "1" means selected. Taps are forwarded with the row
 * index to the single registered listener, and the owner redraws through updateArrayList after
 * changing selection.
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

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {

    Activity activity;
    Context context;
    String type;
    ArrayList<FilterNewModel.FilterDatum> filterDatumArrayList;

    public interface OnItemClickListener {
        public void onItemClick(int pos, FilterNewModel.FilterDatum filterDatum);
    }

    public OnItemClickListener mItemClickListener;

    private Activity mActivity;

    public TypeAdapter(Context context, Activity activity, ArrayList<FilterNewModel.FilterDatum> filterDatumArrayList) {
        this.context = context;
        this.mActivity = activity;
        this.filterDatumArrayList = filterDatumArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        // Reuses the size filter row layout, which is why the bound view is named sizeTV.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_filter_size, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void updateArrayList(ArrayList<FilterNewModel.FilterDatum> filterDatumArrayList) {
        this.filterDatumArrayList = filterDatumArrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (filterDatumArrayList.get(position) != null) {
            // trim drops surrounding whitespace, so " Cotton " shows as "Cotton". A null
            // filterValue throws a NullPointerException here.
            holder.sizeTV.setText(filterDatumArrayList.get(position).getFilterValue().trim());


            // Both branches set the background and text color, so a recycled chip cannot keep a
            // previous row's selected look.
            if (Util.notNullEmpty(filterDatumArrayList.get(position).getIsSelected()) && filterDatumArrayList.get(position).getIsSelected().equals("1")) {
                holder.sizeTV.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.type_selected_border));
                holder.sizeTV.setTextColor(ContextCompat.getColor(mActivity, R.color.btn_color));
            } else {
                // The unselected state uses the brand filter's unselected border drawable.
                holder.sizeTV.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.brand_unselected_border));
                holder.sizeTV.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            }

            // The index is fixed at bind time, and the item is read from the current list when
            // tapped.
            holder.sizeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position, filterDatumArrayList.get(position));

                    }
                }
            });
        }
    }

    /**
     * Returns the live list, so in-place edits by the owner show after updateArrayList.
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
     * Only one listener is kept, and a later call replaces it.
     */
    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
