/*
 * Shows each ReasonsModel's label as a row and reports the tapped row's position and model to an
 * optional listener. It keeps no selection state; what a tap means is left to the listener.
 */
package com.fennetor.ourapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.model.ReasonsModel;

import java.util.ArrayList;

public class ReasonSelectionAdapter extends RecyclerView.Adapter<ReasonSelectionAdapter.MyViewHolder> {
    /**
     * Held by reference; the row count and labels follow this list, but changes appear only after
     * the adapter is notified.
     */
    private final ArrayList<ReasonsModel> reasonArrayList;
    public OnItemClickListener mItemClickListener;
    private Context context;

    public ReasonSelectionAdapter(Context context, ArrayList<ReasonsModel> reasonArrayList) {
        this.context = context;
        this.reasonArrayList = reasonArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reason_selection_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtReason.setText(reasonArrayList.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        return reasonArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txtReason;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtReason = itemView.findViewById(R.id.txtReason);

            // The handler is attached once per holder and reads the adapter position at tap time,
            // so it stays correct after the holder is rebound to another row.
            txtReason.setOnClickListener(view -> {
                // If the holder is no longer bound, the position read here can be NO_POSITION
                // (-1); such a tap is ignored.
                if (mItemClickListener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClickEvent(getAbsoluteAdapterPosition(), reasonArrayList.get(getAbsoluteAdapterPosition()));
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClickEvent(int position, ReasonsModel reasonsModel);
    }

    /**
     * Replaces any earlier listener; passing null makes taps do nothing.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
