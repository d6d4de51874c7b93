/*
 * Lists order items in a RecyclerView, inflating updated_order_product_item per row and handing
 * the item at each position to Order_Item_ViewHolder.createView, along with the context and
 * rma_status given to the constructor.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.RecyclerViewClickListener;

import java.util.List;

class OrderItem_Adapter extends RecyclerView.Adapter<Order_Item_ViewHolder> {

    Context context;
    String rma_status = "";
    private RecyclerViewClickListener mListener;
    List<OrderItemModel> orderList;

    public OrderItem_Adapter(Context context, List<OrderItemModel> orderList, String rma_status) {
        this.context = context;
        this.orderList = orderList;
        this.rma_status = rma_status;
    }

    @NonNull
    @Override
    public Order_Item_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The cast requires the layout's root view to be a ViewGroup, or it throws
        // ClassCastException.
        ViewGroup listItem = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.updated_order_product_item, parent, false);
        return new Order_Item_ViewHolder(listItem, context, rma_status);
    }

    @Override
    public void onBindViewHolder(@NonNull Order_Item_ViewHolder orderHolder, int i) {
        // Exceptions from createView are printed and swallowed, so one bad item does not stop
        // other rows from binding.
        try {
            orderHolder.createView(orderList.get(i));
        } catch (Exception e) {e.printStackTrace();
        }
    }

    @Override
    public int getItemCount () {return this.orderList.size();}
}
