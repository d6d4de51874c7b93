/*
 * Shows brand filter values as tappable text chips in a RecyclerView and reports taps to a
 * listener. Each row's look comes from the item's isSelected string: "1" draws the selected border
 * and button color, and anything else draws the unselected border and black text. The adapter
 * never changes selection itself. A caller registers a listener with SetOnItemClickListener, edits
 * the items, and passes a list to updateArrayList to redraw.
 */
package com.fennetor.brandScreen;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

public class TypeBrandFilterAdapter extends RecyclerView.Adapter<TypeBrandFilterAdapter.ViewHolder>
{
    Context context;
    ArrayList<BrandListModel.FilterDatum> filterDatumArrayList;
    Activity activity;
    String type;
    private Activity mActivity;
    public OnItemClickListener mItemClickListener;


    /**
     * Drawables and colors in onBindViewHolder are resolved from mActivity, not context, so
     * mActivity must be non-null before any row binds.
     */
    public TypeBrandFilterAdapter(Context context, Activity mActivity, ArrayList<BrandListModel.FilterDatum> filterDatumArrayList) {
        this.context = context;
        this.mActivity = mActivity;
        this.filterDatumArrayList = filterDatumArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_size, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Keeps the given list object itself rather than a copy, then redraws every row; getList hands
     * that same object back.
     */
    public void updateArrayList(ArrayList<BrandListModel.FilterDatum> filterDatumArrayList) {
        this.filterDatumArrayList = filterDatumArrayList;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A null entry skips binding, so the holder keeps the text, styling and listener it last
        // had.
        if (filterDatumArrayList.get(position) != null)
        {
            holder.sizeTV.setText(filterDatumArrayList.get(position).getFilterValue().trim());
            // notNullEmpty is checked first, so a missing flag falls to the unselected style
            // before equals is reached.
            if (Util.notNullEmpty(filterDatumArrayList.get(position).getIsSelected()) && filterDatumArrayList.get(position).getIsSelected().equals("1")) {
                holder.sizeTV.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.type_selected_border));
                holder.sizeTV.setTextColor(ContextCompat.getColor(mActivity, R.color.btn_color));
            }else{
                holder.sizeTV.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.brand_unselected_border));
                holder.sizeTV.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            }

            // On a tap the listener reads the item at the bound position; nothing happens if no
            // listener has been registered.
            holder.sizeTV.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position, filterDatumArrayList.get(position));
                    }
                }
            });
        }

    }

    /**
     * Returns the live list, so edits made through it show after the next notify call.
     */
    public ArrayList<BrandListModel.FilterDatum> getList() {
        return filterDatumArrayList;
    }

    @Override
    public int getItemCount() {
        return filterDatumArrayList.size();
    }


    /**
     * Holds the one text view of row_filter_size, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView sizeTV;

        public ViewHolder(View view) {
            super(view);
            sizeTV = view.findViewById(R.id.sizeTV);
        }
    }
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public interface OnItemClickListener {

        void onItemClick(int position, BrandListModel.FilterDatum filterData);
    }
}
