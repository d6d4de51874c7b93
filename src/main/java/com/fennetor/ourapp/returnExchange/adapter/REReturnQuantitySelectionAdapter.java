/*
 * Shows quantity choices 1 to maxQty as a row of numbers, highlights at most one of them and
 * toggles the selection on tap. A row's zero-based position p shows the quantity p + 1, and the
 * listener gets the selected position, or -1 when nothing is selected. For example, tapping the
 * third row reports 2, which stands for quantity 3. Tapping the same row again reports -1.
 */
package com.fennetor.ourapp.returnExchange.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;

import org.jetbrains.annotations.NotNull;

public class REReturnQuantitySelectionAdapter extends RecyclerView.Adapter<REReturnQuantitySelectionAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the zero-based index of the highlighted row, or -1 when no row is selected.
     */
    int selectedPos = -1;
    private int maxQty;
    private OnItemClickListener onItemClickListener;

    /**
     * This does not refresh the list, so the caller notifies the adapter for the new highlight to
     * show.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public REReturnQuantitySelectionAdapter(Context context, int maxQty) {
        this.context = context;
        this.maxQty = maxQty;
    }

    @Override
    public REReturnQuantitySelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quantity, parent, false);
        REReturnQuantitySelectionAdapter.ViewHolder viewHolder = new REReturnQuantitySelectionAdapter.ViewHolder(view);
        return viewHolder;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        // Position 0 shows "1", so the numbers run from 1 to maxQty.
        holder.txtQTY.setText("" + (position + 1));

        // Only the row whose index equals selectedPos gets the dark background and the button
        // color. Every other row is reset, because recycled views may still carry the highlight.
        if (selectedPos == position) {
            holder.mainLL.setBackground(context.getResources().getDrawable(R.drawable.quantity_view_black));
            holder.txtQTY.setTextColor(context.getResources().getColor(R.color.btn_color));
        } else {
            holder.mainLL.setBackground(context.getResources().getDrawable(R.drawable.quantity_view_back));
            holder.txtQTY.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Tapping the selected row clears the selection to -1. Tapping any other row moves the
        // selection there.
        holder.itemView.setOnClickListener(view -> {
            if (position == selectedPos) {
                selectedPos = -1;
            } else {
                selectedPos = position;
            }

            // The whole list is rebound because the previously highlighted row must also be
            // redrawn. The listener is called afterwards with the new index.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.selectQuantity(selectedPos);
            }
        });

    }

    @Override
    public int getItemCount() {
        // There is one row per possible quantity, so a maxQty of 0 shows no rows.
        return maxQty;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQTY;
        LinearLayout mainLL;

        public ViewHolder(View itemView) {
            super(itemView);
            txtQTY = itemView.findViewById(R.id.txtQTY);
            mainLL = itemView.findViewById(R.id.mainLL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void selectQuantity(int selectedPos);
    }

}
