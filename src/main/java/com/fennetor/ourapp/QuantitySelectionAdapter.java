/*
 * Lists quantities 1 to N as tappable rows and tracks at most one selected row, highlighting it
 * and reporting each change to a listener. N comes from getItemCount: it is the smaller of the
 * product's maximum and a global maximum setting, with fallbacks to 5. A tap changes the selection
 * only when a listener is set, and then every row is redrawn.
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

import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.RealmManager;

import org.jetbrains.annotations.NotNull;

public class QuantitySelectionAdapter extends RecyclerView.Adapter<QuantitySelectionAdapter.ViewHolder> {

    private Context context;
    private RealmManager realmManager;
    private String maxQty;
    /**
     * Zero-based row index of the selected quantity, or -1 for none; for example, row index 2 is
     * quantity 3.
     */
    int selectedPos = -1;
    private OnItemClickListener onItemClickListener;

    public QuantitySelectionAdapter(Context context, String maxQty) {
        this.context = context;
        this.maxQty = maxQty;
        realmManager = RealmManager.getInstance();
    }

    /**
     * Only stores the index; rows already drawn keep their old highlight until the adapter rebinds
     * them.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quantity, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        // Rows are labelled position + 1, so the first row reads 1.
        holder.txtQTY.setText("" + (position + 1));
        if (selectedPos == position) {
            holder.mainLL.setBackground(context.getResources().getDrawable(R.drawable.quantity_view_black));
            holder.txtQTY.setTextColor(context.getResources().getColor(R.color.btn_color));
        } else {
            holder.mainLL.setBackground(context.getResources().getDrawable(R.drawable.quantity_view_back));
            holder.txtQTY.setTextColor(context.getResources().getColor(R.color.black));
        }
        // With no listener the tap changes nothing. Tapping the selected row clears the selection
        // to -1, and tapping any other row selects it. The listener receives that zero-based
        // index, for example 2 for the row showing 3.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                if (position == selectedPos) {
                    selectedPos = -1;
                } else {
                    selectedPos = position;
                }

                onItemClickListener.selectQuantity(selectedPos);

                // Every row is rebound, so the old highlight is cleared as well as the new one
                // drawn.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often, and each call reads and parses both values again.
        try {
            // Example: maxQty "3" and global setting "5" give 3 rows; an unparsable value on
            // either side falls back to 5 rows, still capped by a parsable global setting.
            return Math.min(Integer.parseInt(maxQty), Integer.parseInt(realmManager.getSetting(AppConstant.MAX_QTY_ALL_PRODUCTS, "5")));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return Math.min(5, Integer.parseInt(realmManager.getSetting(AppConstant.MAX_QTY_ALL_PRODUCTS, "5")));
            } catch (Exception ignored) {
                return 5;
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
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
