/*
 * Lists return quantities 1 to maxQty as rows and keeps at most one of them selected and
 * highlighted. A tap always toggles the selection and redraws every row, even with no listener
 * set. Only after that is the new index reported, and only to a listener that is present.
 */
package com.fennetor.ourapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class ReturnQuantitySelectionAdapter extends RecyclerView.Adapter<ReturnQuantitySelectionAdapter.ViewHolder> {

    private Context context;
    /**
     * Row count, used exactly as given; 0 gives an empty list.
     */
    private int maxQty;
    /**
     * Zero-based index of the selected row, or -1 for none.
     */
    int selectedPos = -1;
    private ReturnQuantitySelectionAdapter.OnItemClickListener onItemClickListener;

    public ReturnQuantitySelectionAdapter(Context context, int maxQty) {
        this.context = context;
        this.maxQty = maxQty;
    }

    /**
     * Only stores the index; rows already drawn are not refreshed.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @NonNull
    @Override
    public ReturnQuantitySelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReturnQuantitySelectionAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quantity, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull ReturnQuantitySelectionAdapter.ViewHolder holder, int position) {
        holder.txtQTY.setText("" + (position + 1));
        if (selectedPos == position) {
            holder.mainLL.setBackground(context.getResources().getDrawable(R.drawable.quantity_view_black));
            holder.txtQTY.setTextColor(context.getResources().getColor(R.color.btn_color));
        } else {
            holder.mainLL.setBackground(context.getResources().getDrawable(R.drawable.quantity_view_back));
            holder.txtQTY.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Tapping the selected row clears the selection to -1, and tapping any other row selects
        // it. The listener receives the zero-based index, so the row showing 4 reports 3.
        holder.itemView.setOnClickListener(v -> {
                if (position == selectedPos) {
                    selectedPos = -1;
                } else {
                    selectedPos = position;
                }
                // Rebinding every row moves the highlight whether or not a listener is set.
                notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.selectQuantity(selectedPos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return maxQty;
    }

    public void setOnItemClickListener(ReturnQuantitySelectionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void selectQuantity(int qty);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQTY;
        LinearLayout mainLL;

        public ViewHolder(View view) {
            super(view);
            txtQTY = view.findViewById(R.id.txtQTY);
            mainLL = view.findViewById(R.id.mainLL);
        }
    }
}
