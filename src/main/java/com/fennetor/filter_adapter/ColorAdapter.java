/*
 * Shows color filter options as swatches in a RecyclerView. Each FilterDatum's filterValue is
 * parsed as a color and painted into the swatch's shape background. An outer ring drawable is
 * swapped to show whether the item is selected. Taps go with the row index to the single
 * registered listener, and the owner calls updateArrayList to redraw after changing selection.
 */
package com.fennetor.filter_adapter;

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
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    Activity activity;
    Context context;
    String type;
    ArrayList<FilterNewModel.FilterDatum> filterDatumArrayList;

    public interface OnItemClickListener {
        public void onItemClick(int pos, FilterNewModel.FilterDatum filterDatum);
    }

    public OnItemClickListener mItemClickListener;

    private Activity mActivity;

    public ColorAdapter(Context context, Activity activity, ArrayList<FilterNewModel.FilterDatum> filterDatumArrayList) {
        this.context = context;
        this.mActivity = activity;
        this.filterDatumArrayList = filterDatumArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_color_view, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Replaces the list reference and rebinds every row; the list passed in is not copied.
     */
    public void updateArrayList(ArrayList<FilterNewModel.FilterDatum> filterDatumArrayList) {
        this.filterDatumArrayList = filterDatumArrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (filterDatumArrayList.get(position) != null) {

            // The cast requires the colorLL view's background to be a GradientDrawable. mutate
            // gives this view its own drawable state, so setting one row's color does not recolor
            // every swatch that shares the same resource.
            GradientDrawable bgShape = (GradientDrawable) holder.colorLL.getBackground().mutate();
            // Color.parseColor accepts forms like "#FF0000" (red) or "#80FF0000" (half-transparent
            // red). A value it cannot parse throws and stops this bind.
            bgShape.setColor(Color.parseColor(filterDatumArrayList.get(position).getFilterValue()));
            // Asks the drawable to redraw so the new fill shows on a recycled view.
            bgShape.invalidateSelf();

            // Only the string "1" selects. Both branches set a background, so a recycled row never
            // keeps a previous row's ring.
            if (Util.notNullEmpty(filterDatumArrayList.get(position).getIsSelected()) && filterDatumArrayList.get(position).getIsSelected().equals("1")) {
                holder.rlColor.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.color_item_selected));
            } else {
                holder.rlColor.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.color_unselected_view));
            }

            // Uses the position captured at bind and reads the item from the current list when
            // tapped.
            holder.rlColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position, filterDatumArrayList.get(position));

                    }
                }
            });
        }
    }

    public ArrayList<FilterNewModel.FilterDatum> getList() {
        return filterDatumArrayList;
    }

    @Override
    public int getItemCount() {
        return filterDatumArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlColor;
        View colorLL;

        public ViewHolder(View itemView) {
            super(itemView);
            rlColor = itemView.findViewById(R.id.rlColor);
            colorLL = itemView.findViewById(R.id.colorLL);
        }
    }


    /**
     * Only one listener is kept, and setting a new one replaces it.
     */
    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
