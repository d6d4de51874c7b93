/*
 * Binds one OrderItemModel to a product row that shows its name, quantity, line subtotal and
 * image, and tapping the row opens the product screen with the item's product id. When the holder
 * is built with an empty rma_status, it shows a checkbox that adds the item to, or removes it
 * from, the shared Constants.public_orderList. That list serves as the selection store for every
 * row, so selections persist across rebinds and holders.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

class Order_Item_ViewHolder extends RecyclerView.ViewHolder {
    private View itemview;
    Context context;
    private AppCompatTextView appCompatTextView, product_qty, product_price;
    private AppCompatImageView appCompatImageView;
    private CheckBox radioButton;
    /**
     * The constructor replaces this default with the passed value and calls isEmpty on it, so
     * callers must pass a non-null string.
     */
    String rma_status = "";

    public Order_Item_ViewHolder(@NonNull View itemview, final Context context, String rma_status) {
        super(itemview);
        this.context = context;
        this.itemview = itemview;
        this.rma_status = rma_status;
        appCompatTextView =  itemview.findViewById(R.id.product_name);
        product_qty =  itemview.findViewById(R.id.product_qty);
        product_price =  itemview.findViewById(R.id.product_price);
        appCompatImageView =  itemview.findViewById(R.id.image);
        radioButton =  itemview.findViewById(R.id.radio);
        // Checkbox visibility is fixed here at construction, so it stays the same for every item
        // this holder later binds.
        if (this.rma_status.isEmpty()){
            radioButton.setVisibility(View.VISIBLE);
        }else {
            radioButton.setVisibility(View.GONE);
        }

    }


    public void createView(final OrderItemModel order_item_model) {
        appCompatTextView.setText(order_item_model.getProductName());
        // With the label "Quantity" and a quantity of 2 this reads "Quantity:2", with no space
        // after the colon.
        product_qty.setText( Util.setLabel(context, context.getResources().getString(R.string.Quantity), "quantity") + ":" + order_item_model.getProductQty());
        product_price.setText(order_item_model.getRowsubtotal());
        // Loads the image as a bitmap and uses the banner placeholder both while loading and on
        // error, so a failed load still fills the slot.
        Glide.with(context).asBitmap().load(order_item_model.getProductImage()).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(appCompatImageView);
        itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Ced_NewProductView.class);
                intent.putExtra("product_id", order_item_model.getProductId());
                context.startActivity(intent);
            }
        });
        // Toggles membership in the global list, which relies on OrderItemModel equality; with
        // default identity equality a rebound copy of the same item counts as new. The checkbox's
        // checked state is reset from the list on each rebind, so a reused holder shows a tick
        // that matches the list.
        radioButton.setChecked(Constants.public_orderList.contains(order_item_model));
        // Add and remove follow the same contains check, so repeated taps alternate the item
        // between selected and unselected and never add it twice.
        radioButton.setOnClickListener(view -> {
            if ( !Constants.public_orderList.contains(order_item_model)){
                Constants. public_orderList.add(order_item_model);
            }else {
                Constants. public_orderList.remove(order_item_model);
            }
            Log.d("rma_test list","selected"+ Constants.public_orderList);
        });
    }


}
