/*
 * A RecyclerView adapter for cart rows that inflates row_cart_old and hands each
 * Cart_Product_Model to Cart_Item_ViewHolder.createView. The delete-button flag and the favourite
 * listener are passed into each holder when it is created, not when it is bound. Binding errors
 * are printed and skipped, so one bad row does not stop the list from drawing.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.OnFavClickInterface;
import com.fennetor.ourapp.R;

import java.util.ArrayList;

public class Cart_Adapter extends RecyclerView.Adapter<Cart_Item_ViewHolder> {
    private ArrayList<Cart_Product_Model> cart_product_models;
    Activity context;
    public int SelectedPosition = -1;
    Boolean hideDeleteItemButton;
    OnFavClickInterface onFavClickInterface;
    private String isTryFree;
    String tag ;

    /**
     * The favourite listener is not set here. It comes from setFavClickedListener.
     */
    public Cart_Adapter(Activity context, ArrayList<Cart_Product_Model> cart_product_models, Boolean hideDeleteItemButton,String tag) {
        this.context = context;
        this.cart_product_models = cart_product_models;
        this.hideDeleteItemButton=hideDeleteItemButton;
        this.tag=tag;
    }

    @NonNull
    @Override
    public Cart_Item_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup productview = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_old, parent, false);
        // The listener and flags are captured per holder at creation time. A listener set after
        // holders exist does not reach those holders, only ones created later.
        return new Cart_Item_ViewHolder(productview, context,hideDeleteItemButton,onFavClickInterface,isTryFree);
    }

    @Override
    public void onBindViewHolder(@NonNull Cart_Item_ViewHolder holder, int position) {
        // If createView throws, the exception is printed and the holder keeps whatever it showed
        // before.
        try {
            holder.createView(cart_product_models.get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The size is written to the debug log on every call, and RecyclerView calls this often during
     * layout.
     */
    @Override
    public int getItemCount() {
        Log.d("TAG","size >>>> "+this.cart_product_models.size());
        return this.cart_product_models.size();
    }

    /**
     * Must be called before the adapter creates its holders, because onCreateViewHolder reads the
     * field at that moment.
     */
    public void setFavClickedListener(OnFavClickInterface onFavClickInterface){
        this.onFavClickInterface = onFavClickInterface;
    }
}
