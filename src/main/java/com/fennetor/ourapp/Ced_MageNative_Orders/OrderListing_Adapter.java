/*
 * Feeds a RecyclerView of orders and returns from a list of Order_Data_Model rows. It builds one
 * OrderListing_ViewHolder per row from the updated_order_list_item layout. The click listener must
 * be set before holders are created, because onCreateViewHolder hands the listener current at that
 * moment to each new holder, and holders made earlier keep the one they were given.
 * updateArrayList swaps the whole list and redraws every row.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListing_Adapter extends RecyclerView.Adapter<OrderListing_ViewHolder> {
    Activity context;
    public List<Order_Data_Model> orderList;
    RecyclerView order_listing;
    private OnScrollListner onScrollListner;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnClickListener onClickListener;

    public OrderListing_Adapter(Activity context, ArrayList<Order_Data_Model> orderList, RecyclerView order_listing) {
        this.context = context;
        this.orderList = orderList;
        this.order_listing = order_listing;
    }


    public void setOnScrollListner(OnScrollListner onScrollListner) {
        this.onScrollListner = onScrollListner;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public OrderListing_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.updated_order_list_item, parent, false);
        return new OrderListing_ViewHolder(itemView, context, onClickListener);
    }

    /**
     * Replaces the list reference without copying it, so later changes to the passed list show up
     * here after the next redraw.
     */
    public void updateArrayList(ArrayList<Order_Data_Model> list) {
        this.orderList = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull OrderListing_ViewHolder holder, int position) {
        // A failure while binding one row is printed and skipped, so that row may keep part of
        // what the holder showed before.
        try {
            holder.createView(orderList.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * orderList must not be null when this is called; an empty list simply shows no rows.
     */
    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    interface OnScrollListner {
        void onBottomReached(boolean flag);
    }

    interface OnClickListener {
        void onCancelClicked(int position);
    }
}
