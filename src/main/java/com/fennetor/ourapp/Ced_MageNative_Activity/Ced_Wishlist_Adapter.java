/*
 * Displays wishlist products in a RecyclerView, with each row inflated from the wishlist row
 * layout and filled by WishListViewHolder.createView. Taps on a row's delete icon and move-to-bag
 * text are passed to the listener registered through SetOnItemClickListener, along with the row
 * index and its product. While binding, the adapter also turns nested scrolling of the host
 * RecyclerView on or off, depending on whether the row matches SelectedPosition.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.RecyclerViewDisabler;

import java.util.List;

public class Ced_Wishlist_Adapter extends RecyclerView.Adapter<WishListViewHolder> {

    Activity context;
    List<WishListModel.Product> cart_product_models;
    Ced_Wishlist_Adapter ced_Wishlist_Adapter;
    RecyclerView cart_items;

    /**
     * With the default of -1 no row index can match, so binding any row turns nested scrolling on
     * and removes the touch disabler.
     */
    public int SelectedPosition = -1;

    RecyclerView.OnItemTouchListener disabler = new RecyclerViewDisabler();

    Boolean hideDeleteItemButton;
    OnItemClickListener mItemClickListener;

    public Ced_Wishlist_Adapter(Activity context, List<WishListModel.Product> cart_product_models, Boolean hideDeleteItemButton, RecyclerView cart_items) {

        this.context = context;
        this.cart_product_models = cart_product_models;
        this.hideDeleteItemButton = hideDeleteItemButton;
        this.cart_items = cart_items;
        this.ced_Wishlist_Adapter = this;
    }

    @NonNull
    @Override
    public WishListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wishlist_item_view, parent, false);

        return new WishListViewHolder(ced_Wishlist_Adapter, view, context, hideDeleteItemButton, cart_items);
    }

    @Override
    public void onBindViewHolder(@NonNull WishListViewHolder holder, int position) {
        // A null entry skips createView, so a recycled holder keeps its old content; the click
        // handlers below still hand that null product to the listener.
        if (cart_product_models.get(position) != null) {
            holder.createView(cart_product_models.get(position));
        }

        // Only the row whose index equals SelectedPosition turns nested scrolling off; binding any
        // other row turns it back on.
        if (SelectedPosition == position) {
            cart_items.setNestedScrollingEnabled(false);

        } else {
            cart_items.setNestedScrollingEnabled(true);
            cart_items.removeOnItemTouchListener(disabler);
        }

        // The lambdas capture the index from this bind, so the listener gets the index from the
        // row's last bind, not a live adapter position.
        holder.imgDelete.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onDeleteClick(position, cart_product_models.get(position));
            }
        });
        holder.tvMoveToBag.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.addToCart(position, cart_product_models.get(position));
            }
        });
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return cart_product_models.size();
    }

    public interface OnItemClickListener {
        void onDeleteClick(int pos, WishListModel.Product model);

        void addToCart(int pos, WishListModel.Product model);
    }
}
