/*
 * Shows the size options from the given list as selectable chips, highlights at most one and
 * toggles the selection on tap. The row layout also holds a quantity text, which is always hidden
 * here. A tap is reported to the listener together with the tapped size. The selection changes
 * only when a listener is set.
 */
package com.fennetor.ourapp.returnExchange.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.returnExchange.Model.REProductModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class RESizeSelectionNewAdapter extends RecyclerView.Adapter<RESizeSelectionNewAdapter.ViewHolder> {


    private Context context;
    /**
     * Holds the zero-based index of the highlighted size, or -1 when none is selected.
     * setSelectedPos changes it without refreshing the list.
     */
    private int selectedPos = -1;
    private ArrayList<REProductModel.OptionsSize> sizeList;
    private OnItemClickListener onItemClickListener;


    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public RESizeSelectionNewAdapter(Context context, ArrayList<REProductModel.OptionsSize> sizeList) {
        this.context = context;
        this.sizeList = sizeList;
    }


    @Override
    public RESizeSelectionNewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_size_text, parent, false);
        RESizeSelectionNewAdapter.ViewHolder viewHolder = new RESizeSelectionNewAdapter.ViewHolder(view);

        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {


        if (sizeList != null) {
            holder.txtSize.setText(sizeList.get(position).getValue());
            // The shared row layout also has a quantity field, which is hidden for size chips.
            holder.txtQTY.setVisibility(View.GONE);


            // The selected chip gets the dark background. All others are reset, because views are
            // recycled.
            if (selectedPos == position) {
                holder.rlSize.setBackground(context.getResources().getDrawable(R.drawable.size_view_black));
                holder.txtSize.setTextColor(context.getResources().getColor(R.color.btn_color));
            } else {

                holder.rlSize.setBackground(context.getResources().getDrawable(R.drawable.bg_cart_product_image));
                holder.txtSize.setTextColor(context.getResources().getColor(R.color.black));
            }


            // When no listener is set, the tap is ignored and the selection stays the same.
            // Otherwise the tap toggles the selection. For example, with selectedPos 1, tapping
            // row 1 reports -1 and size 1. Tapping row 3 reports 3 and size 3.
            holder.rlSize.setOnClickListener(view -> {

                if (onItemClickListener != null) {

                if (position == selectedPos) {
                    selectedPos = -1;
                } else {
                    selectedPos = position;

                }
                // The tapped size is passed even when the tap clears the selection, so the
                // receiver checks selectedPos against -1. The list is rebound after the listener
                // returns.
                onItemClickListener.selectSize(selectedPos, sizeList.get(position));
                notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        // The count reads the list given at construction.
        return sizeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtSize, txtQTY;
        RelativeLayout rlSize;

        public ViewHolder(View itemView) {
            super(itemView);

            txtSize = itemView.findViewById(R.id.txtSize);
            txtQTY = itemView.findViewById(R.id.txtQTY);

            rlSize = itemView.findViewById(R.id.rlSize);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void selectSize(int selectedPos, REProductModel.OptionsSize selectedSize);
    }

}
