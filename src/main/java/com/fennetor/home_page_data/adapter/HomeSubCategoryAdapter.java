/*
 * Shows subcategories as a RecyclerView list of text chips, each styled by its selected flag, and
 * passes taps to a listener set through SetOnItemClickListener. The list can be swapped with
 * updateArrayList and read back with getList.
 */
package com.fennetor.home_page_data.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.HomeSubCategoryModel;
import com.fennetor.ourapp.R;

import java.util.ArrayList;

public class HomeSubCategoryAdapter extends RecyclerView.Adapter<HomeSubCategoryAdapter.ViewHolder> {
    ArrayList<HomeSubCategoryModel> homeSubCategoryModelArrayList;
    Context context;

    /**
     * Receives the tapped row's position and its model.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, HomeSubCategoryModel dataModel);
    }

    public HomeSubCategoryAdapter(Context context, ArrayList<HomeSubCategoryModel> homeSubCategoryModelArrayList) {
        this.context = context;
        this.homeSubCategoryModelArrayList = homeSubCategoryModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_sub_category_view, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list reference rather than copying it and redraws every row, since
     * notifyDataSetChanged reports no per-item changes.
     */
    public void updateArrayList(ArrayList<HomeSubCategoryModel> list) {
        homeSubCategoryModelArrayList = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Null entries get no text, style or click handler in this bind.
        if (homeSubCategoryModelArrayList.get(position) != null) {
          Typeface main_font_Selected = ResourcesCompat.getFont(context, R.font.c_bold);
          Typeface main_font_unSelected = ResourcesCompat.getFont(context, R.font.c_regular);
          viewHolder.subCategoryTV.setText(homeSubCategoryModelArrayList.get(position).getMainCategoryName());

          // Selected items get btn_color text in the bold font, others white text in the regular
          // font.
          if (homeSubCategoryModelArrayList.get(position).isSelected()) {
            viewHolder.subCategoryTV.setBackground(ContextCompat.getDrawable(context, R.drawable.sub_cat_unselected));
            viewHolder.subCategoryTV.setTextColor(ContextCompat.getColor(context, R.color.btn_color));
            viewHolder.subCategoryTV.setTypeface(main_font_Selected);
          } else {
            viewHolder.subCategoryTV.setBackground(ContextCompat.getDrawable(context, R.drawable.sub_cat_unselected));
            viewHolder.subCategoryTV.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.subCategoryTV.setTypeface(main_font_unSelected);
          }
            // The position is captured when the row is bound; with no listener set, taps do
            // nothing.
            viewHolder.subCategoryTV.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, homeSubCategoryModelArrayList.get(position));
                }
            });

        }
    }

    /**
     * Returns the adapter's own list instance, so changes made to it show only after a notify
     * call.
     */
    public ArrayList<HomeSubCategoryModel> getList() {
        return homeSubCategoryModelArrayList;
    }


    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return homeSubCategoryModelArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView subCategoryTV;

        public ViewHolder(View view) {
            super(view);
            subCategoryTV = view.findViewById(R.id.subCategoryTV);
        }

    }

    /**
     * Public and null by default; set through SetOnItemClickListener.
     */
    public OnItemClickListener mItemClickListener;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
