/*
 * Shows the values of a Cart_Product_Model.OptionsSelected list as single-select size chips,
 * reusing the row_size_text layout with its quantity text hidden. selectedPos holds the
 * highlighted index, or -1 when nothing is selected. A tap toggles the selection, and the listener
 * receives only the new index. Callers can set or read the selection through setSelectedPos and
 * getSelectedPos.
 */
package com.fennetor.ourapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SizeSelectionNewAdapter extends RecyclerView.Adapter<SizeSelectionNewAdapter.ViewHolder> {
    private Context context;
    private int selectedPos = -1;
    private OnItemClickListener onItemClickListener;
    private ArrayList<Cart_Product_Model.OptionsSelected> sizeList;


    public SizeSelectionNewAdapter(Context context, ArrayList<Cart_Product_Model.OptionsSelected> sizeList) {
        this.context = context;
        this.sizeList = sizeList;
    }

    /**
     * Stores the index without redrawing, so the highlight appears only when rows are next bound.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_size_text, parent, false);
      return new ViewHolder(listItem);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        if (sizeList != null) {

            holder.txtSize.setText(sizeList.get(position).getValue());
            holder.txtQTY.setVisibility(View.GONE);
            // The unselected background here is bg_cart_product_image, unlike size_view_back in
            // SizeSelectionAdapter.
            if (selectedPos == position) {
                holder.rlSize.setBackground(context.getResources().getDrawable(R.drawable.size_view_black));
                holder.txtSize.setTextColor(context.getResources().getColor(R.color.btn_color));
            } else {
                holder.rlSize.setBackground(context.getResources().getDrawable(R.drawable.bg_cart_product_image));
                holder.txtSize.setTextColor(context.getResources().getColor(R.color.black));
            }

            // Tapping the selected chip reports -1, and tapping any other chip reports its
            // position. Nothing changes while no listener is set.
            holder.rlSize.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    if (position == selectedPos) {
                        selectedPos = -1;
                    } else {
                        selectedPos = position;
                    }
                    onItemClickListener.selectSize(selectedPos);
                    // Rebinding every row moves the highlight off the previously selected chip.
                    notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return sizeList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Being static, this holder keeps no reference to the adapter and only caches the three row
     * views.
     */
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

    public interface OnItemClickListener {
        void selectSize(int pos);
    }

}
