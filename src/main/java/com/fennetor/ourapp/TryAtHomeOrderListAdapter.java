/*
 * Lists try-at-home orders and returns in one RecyclerView. Each Order_Data_Model fills the same
 * four row views in one of two ways. A non-null get_id shows the entry as a return, with its
 * return id, creation date and status id. Otherwise it shows as a trial order, with its number,
 * date, status and a total whose label is greyed by a span. Labels come from Util.setLabel, given
 * a string resource and a key, and row taps report their position through OnItemClickListener once
 * one is set.
 */
package com.fennetor.ourapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Orders.Order_Data_Model;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class TryAtHomeOrderListAdapter extends RecyclerView.Adapter<TryAtHomeOrderListAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing list. Null entries are skipped at bind time, which leaves the recycled views
     * unchanged.
     */
    private ArrayList<Order_Data_Model> orderdata;
    private OnItemClickListener onItemClickListener;

    public TryAtHomeOrderListAdapter(Context context, ArrayList<Order_Data_Model> orderdata) {
        this.context = context;
        this.orderdata = orderdata;
    }

    @Override
    public TryAtHomeOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.updated_order_list_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull TryAtHomeOrderListAdapter.ViewHolder holder, int position) {
        if (orderdata.get(position) == null) {
            return;
        }
        // A non-null get_id marks the entry as a return record. That same value is also what the
        // total_amount view shows in this branch.
        if (orderdata.get(position).get_id() != null) {
            // Builds "<label> #: <return id>". For example, a label resolving to "Return" and
            // return id 42 give "Return #: 42".
            holder.order_name.setText(Util.setLabel(context,context.getResources().getString(R.string.return_rma),"return") + " #: " + orderdata.get(position).getReturn_id());
            // The date gravity depends only on the locale: START for locales containing "ar" and
            // END otherwise. It is set in both top-level branches because a recycled holder keeps
            // its last gravity.
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                holder.order_date.setGravity(Gravity.START);
            } else {
                holder.order_date.setGravity(Gravity.END);

            }
            holder.order_date.setText(orderdata.get(position).getcreated_at_id());
            holder.order_status.setText(orderdata.get(position).getstatus_id());
            holder.total_amount.setText(orderdata.get(position).get_id());


        } else {
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                holder.order_date.setGravity(Gravity.START);
            } else {
                holder.order_date.setGravity(Gravity.END);

            }
            holder.order_date.setText(orderdata.get(position).getDate());

            holder.order_status.setText(orderdata.get(position).getOrder_status());
            holder.order_name.setText(Util.setLabel(context,context.getResources().getString(R.string.trail),"trail") + " #: " + orderdata.get(position).getNumber());
            // Replaces the text set from getOrder_status two lines up, so getStatus is what the
            // row finally shows.
            holder.order_status.setText(orderdata.get(position).getStatus());
            // totalLabel ends at the colon, so its length is where the grey span stops. The amount
            // follows one space later and keeps the view's default color.
            String totalLabel = Util.setLabel(context,context.getResources().getString(R.string.total),"total") + ":";
            String totalText = totalLabel + " " + orderdata.get(position).getTotal_amount();
            Spannable spannable = new SpannableString(totalText);
            // The grey span covers the label and its colon. For
            // example, with the label "Total" the text is "Total: 99", and the span covers
            // "Total:". The end index must not exceed totalText's length, or setSpan throws.
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor757575)), 0, totalLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The SPANNABLE buffer type keeps the colored span as part of the text the view holds.
            holder.total_amount.setText(spannable, TextView.BufferType.SPANNABLE);
        }



    }

    @Override
    public int getItemCount() {
        return orderdata.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        Activity context;

        AppCompatTextView order_name, total_amount, order_date, order_status;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            order_name = itemView.findViewById(R.id.order_name);
            total_amount = itemView.findViewById(R.id.total_amount);
            order_date = itemView.findViewById(R.id.order_date);
            order_status = itemView.findViewById(R.id.order_status);

            // Taps pass getAdapterPosition, which is RecyclerView.NO_POSITION (-1) if the holder
            // is no longer bound. Nothing happens until setOnItemClickListener has supplied a
            // listener.
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null)
                    onItemClickListener.onOrderSelect(getAdapterPosition());
            });

        }
    }

    public interface OnItemClickListener {
        void onOrderSelect(int position);
    }
}
