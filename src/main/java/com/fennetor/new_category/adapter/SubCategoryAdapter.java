/*
 * Shows filter options as rows with a round image and a name, the name tinted when the option's
 * isSelected value is "1". The options are held as given and replaced whole through
 * updateArrayList, which redraws every row. A row tap goes to the listener set through
 * SetOnItemClickListener with the row's position, its option and the attribute code fixed at
 * construction, so one listener can serve several adapters and still tell which filter group was
 * tapped.
 */
package com.fennetor.new_category.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Level-1 category filter chips: image and name of each option; a tap hands back the position,
 * the option and the group's attribute code.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {

    /**
     * Receives row taps; attCode is the value passed to the constructor, the same for every row of
     * one adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, CategoryProductListModel.FilterDatum filterDatum, String attCode);
    }

    private final Context context;
    private final Activity mActivity;
    private final String attCode;
    /**
     * Backs onBindViewHolder and getItemCount; getItemCount calls size() on it, so it must not be
     * null.
     */
    private ArrayList<CategoryProductListModel.FilterDatum> filterDatumArrayList;
    /**
     * Stays null until SetOnItemClickListener runs; while it is null, row taps do nothing.
     */
    public OnItemClickListener mItemClickListener;

    public SubCategoryAdapter(Context context, Activity activity, ArrayList<CategoryProductListModel.FilterDatum> filterDatumArrayList, String attCode) {
        this.context = context;
        this.mActivity = activity;
        this.filterDatumArrayList = filterDatumArrayList;
        this.attCode = attCode;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_level_one, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        CategoryProductListModel.FilterDatum datum = filterDatumArrayList.get(position);
        holder.txtName.setText(datum.getFilterValue());
        // Glide loads the option image through context and shows the banner placeholder until the
        // image arrives.
        Glide.with(context).load(datum.getFilterImg()).placeholder(R.drawable.bannerplaceholder).into(holder.imgCategory);
        // A null, empty or any value other than "1" counts as not selected and gives black text;
        // only "1" gives the button color, so "0" shows black.
        boolean selected = Util.notNullEmpty(datum.getIsSelected()) && datum.getIsSelected().equals("1");
        holder.txtName.setTextColor(ContextCompat.getColor(mActivity, selected ? R.color.btn_color : R.color.black));
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives taps.
        holder.llMain.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(position, datum, attCode);
            }
        });
    }

    public void updateArrayList(ArrayList<CategoryProductListModel.FilterDatum> filterDatumArrayList) {
        this.filterDatumArrayList = filterDatumArrayList;
        notifyDataSetChanged();
    }

    /**
     * Hands back the held list itself; a caller that edits it must notify the adapter or pass it
     * to updateArrayList before the rows change.
     */
    public ArrayList<CategoryProductListModel.FilterDatum> getList() {
        return filterDatumArrayList;
    }

    @Override
    public int getItemCount() {
        return filterDatumArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMain;
        CircleImageView imgCategory;
        AppCompatTextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.llMain);
            imgCategory = itemView.findViewById(R.id.imgCategory);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
