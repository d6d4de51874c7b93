/*
 * Lists return or exchange reasons by their labels and reports a tap on a label with its position
 * and model. The adapter keeps no selection state, so highlighting or closing the picker is left
 * to the listener. Each click handler is set once per view holder and reads the holder's current
 * position at tap time, so it stays correct after the view is recycled.
 */
package com.fennetor.ourapp.returnExchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.returnExchange.Model.ReturnExchangeReasonModel;

import java.util.ArrayList;

public class ReReasonSelectionAdapter extends RecyclerView.Adapter<ReReasonSelectionAdapter.MyViewHolder> {

    private Context context;

    /**
     * This field is public and can also be set through SetOnItemClickListener. A null value makes
     * taps do nothing.
     */
    public OnItemClickListener mItemClickListener;

    private final ArrayList<ReturnExchangeReasonModel> reasonArrayList;

    public ReReasonSelectionAdapter(Context context, ArrayList<ReturnExchangeReasonModel> reasonArrayList) {

        this.context = context;
        this.reasonArrayList = reasonArrayList;
    }


    @NonNull
    @Override
    public ReReasonSelectionAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reason_selection_view, parent, false);
        return new ReReasonSelectionAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReReasonSelectionAdapter.MyViewHolder holder, int position) {

        // Only the label is shown. Binding attaches no listener, because the holder set its own
        // when it was created.
        holder.txtReason.setText(reasonArrayList.get(position).getLabel());
    }

    @Override
    public int getItemCount() {

        return reasonArrayList.size();
    }


    /**
     * The holder is an inner class so its click handler can read the adapter's list and listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView txtReason;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtReason = itemView.findViewById(R.id.txtReason);

            txtReason.setOnClickListener(view -> {

                // During a layout change the position can be NO_POSITION; such a tap is ignored.
                if(mItemClickListener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION)
                    mItemClickListener.onItemClickEvent(getAbsoluteAdapterPosition(),reasonArrayList.get(getAbsoluteAdapterPosition()));
            });

        }
    }

    /**
     * The listener can be replaced at any time, and taps read whichever listener is current.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickEvent(int position, ReturnExchangeReasonModel returnExchangeReasonModel);
    }
}
