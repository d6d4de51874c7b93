/*
 * Shows one round color swatch per filter entry. Each bind tints the swatch from the entry's color
 * string and chooses a selected or unselected frame from its isSelected flag. A tap hands the
 * position and the entry to the listener set through SetOnItemClickListener. updateArrayList swaps
 * in a new list and redraws all swatches.
 */
package com.fennetor.brandScreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

public class ColorBrandFilterAdapter extends RecyclerView.Adapter<ColorBrandFilterAdapter.ViewHolder> {

    /**
     * The list to bind. Entries may be null, and updateArrayList replaces the reference.
     */
    ArrayList<BrandListModel.FilterDatum> filterDatumArrayList;
    Context context;
    String type;
    Activity activity;
    private Activity mActivity;
    public OnItemClickListener mItemClickListener;


    public ColorBrandFilterAdapter(Context context, Activity cmsfragment, ArrayList<BrandListModel.FilterDatum> filterDatumArrayList) {
        this.context = context;
        mActivity = cmsfragment;
        this.filterDatumArrayList = filterDatumArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_color_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Takes the caller's list object itself rather than copying into the old one, so later changes
     * to the argument show up here after a notify call.
     */
    public void updateArrayList(ArrayList<BrandListModel.FilterDatum> arrayList) {
        filterDatumArrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int pos = position;

        // A null entry is skipped entirely, so a recycled holder keeps its earlier swatch, frame
        // and click listener.
        if (filterDatumArrayList.get(pos) != null) {
            // The cast requires colorLL's background to be a GradientDrawable. mutate() keeps the
            // tint from spreading to other views that share the same drawable state.
            GradientDrawable drawable = (GradientDrawable) holder.colorLL.getBackground().mutate();
            // Color.parseColor accepts forms such as "#FF0000" (red) or "#80FF0000" and throws
            // IllegalArgumentException for text it cannot parse.
            drawable.setColor(Color.parseColor(filterDatumArrayList.get(pos).getFilterValue()));
            drawable.invalidateSelf();

            // Only the exact string "1" counts as selected. Null, empty or any other value gets
            // the unselected frame.
            if (Util.notNullEmpty(filterDatumArrayList.get(pos).getIsSelected()) && filterDatumArrayList.get(pos).getIsSelected().equals("1")) {
                holder.rlColor.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.color_item_selected));
            } else {
                holder.rlColor.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.color_unselected_view));
            }

            // A new listener is set on every bind, capturing that bind's position and reading the
            // entry from the list at click time.
            holder.rlColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null){
                        mItemClickListener.onItemClick(pos, filterDatumArrayList.get(pos));
                    }
                }
            });
        }


    }

    public ArrayList<BrandListModel.FilterDatum> getList() {
        return filterDatumArrayList;
    }

    @Override
    public int getItemCount() {
        return filterDatumArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        RelativeLayout rlColor;
        View colorLL;

        public ViewHolder(final View itemView) {
            super(itemView);

            rlColor = itemView.findViewById(R.id.rlColor);
            colorLL = itemView.findViewById(R.id.colorLL);

        }


    }


    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BrandListModel.FilterDatum currentPhotoObj);
    }
}
