/*
 * Shows filter options as text chips: a selected chip (isSelected "1") gets the selected border
 * and the button color, and any other chip a plain border and black text. Binding and taps work as
 * in the image chip adapter: the list is held as given and replaced whole by updateArrayList. A
 * tap hands the listener the position, the option and the attribute code given at construction.
 */
package com.fennetor.new_category.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Level-2 category filter chips (text only, in the size chip row layout); a tap hands back the
 * position, the option and the group's attribute code.
 */
public class TypeCatAdapter extends RecyclerView.Adapter<TypeCatAdapter.ViewHolder> {

    /**
     * Receives chip taps; attCode is the constructor's value for every chip.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, CategoryProductListModel.FilterDatum filterDatum, String attCode);
    }

    private final Context context;
    private final Activity mActivity;
    private final String attCode;
    /**
     * Backs onBindViewHolder and getItemCount; getItemCount calls size() on it, so it must be
     * non-null.
     */
    private ArrayList<CategoryProductListModel.FilterDatum> filterDatumArrayList;
    public OnItemClickListener mItemClickListener;

    public TypeCatAdapter(Context context, Activity activity, ArrayList<CategoryProductListModel.FilterDatum> filterDatumArrayList, String attCode) {
        this.context = context;
        this.mActivity = activity;
        this.filterDatumArrayList = filterDatumArrayList;
        this.attCode = attCode;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_size, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        CategoryProductListModel.FilterDatum datum = filterDatumArrayList.get(position);
        holder.sizeTV.setText(datum.getFilterValue());
        // Each branch sets both the background and the text color, so a recycled chip that was
        // selected is fully reset when it is rebound as unselected.
        if (Util.notNullEmpty(datum.getIsSelected()) && datum.getIsSelected().equals("1")) {
            holder.sizeTV.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.type_selected_border));
            holder.sizeTV.setTextColor(ContextCompat.getColor(mActivity, R.color.btn_color));
        } else {
            holder.sizeTV.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.brand_unselected_border));
            holder.sizeTV.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
        }
        // The listener is looked up at tap time; with none set, the tap is ignored.
        holder.sizeTV.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(position, datum, attCode);
            }
        });
    }

    /**
     * Replaces the list and redraws all chips; a changed isSelected value shows only after this
     * call or another notify.
     */
    public void updateArrayList(ArrayList<CategoryProductListModel.FilterDatum> filterDatumArrayList) {
        this.filterDatumArrayList = filterDatumArrayList;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, with no copy made.
     */
    public ArrayList<CategoryProductListModel.FilterDatum> getList() {
        return filterDatumArrayList;
    }

    @Override
    public int getItemCount() {
        return filterDatumArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView sizeTV;

        public ViewHolder(View itemView) {
            super(itemView);
            sizeTV = itemView.findViewById(R.id.sizeTV);
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
