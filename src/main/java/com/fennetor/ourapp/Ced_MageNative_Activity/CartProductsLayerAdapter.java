/*
 * A RecyclerView adapter for the cart's product layers, where each row is a titled section with
 * its own horizontal product list. For every layer, onBindViewHolder decides whether the section
 * and its "view all" link are visible, builds a CartSimilarProductListAdapter for the products,
 * and wires up clicks. A product tap opens Ced_NewProductView with the product id. "View all"
 * opens Ced_Searchview with the layer's filter and title. Both taps use the fade transition on the
 * hosting activity.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.CartSimilarProductListAdapter;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

public class CartProductsLayerAdapter extends RecyclerView.Adapter<CartProductsLayerAdapter.ViewHolder> {

    private Context context;
    private Activity activity;

    private ArrayList<CartListModel.ProductsLayerModel> productsLayerModelList;

    private Ced_SessionManagement_login ced_sessionManagement_login;

    /**
     * The activity is kept separately from the context because the click handlers call
     * overridePendingTransition on it.
     */
    public CartProductsLayerAdapter(Context context, Activity activity, ArrayList<CartListModel.ProductsLayerModel> productsLayerModelList) {
        this.context = context;
        this.productsLayerModelList = productsLayerModelList;
        this.activity = activity;

        ced_sessionManagement_login = new Ced_SessionManagement_login(context);

    }

    @NonNull
    @Override
    public CartProductsLayerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_products_view, parent, false);
        return new CartProductsLayerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The layer list is used as passed in, so getItemCount and each bind read its current
        // contents.
        CartListModel.ProductsLayerModel getSet = productsLayerModelList.get(position);

        // The whole visibility decision is inside one try. Any exception, including one from
        // parsing the limit, leaves the "view all" row hidden.
        try {

            // Hides the whole section when the layer has no products or no product list.
            if (getSet.getProducts() == null || getSet.getProducts().size() == 0) {
                holder.llSimilar.setVisibility(View.GONE);
            } else {
                holder.llSimilar.setVisibility(View.VISIBLE);
            }

            String filter = getSet.getFilter();


            // The limit arrives as a string, and "view all" appears only when there are more
            // products than the limit and a non-empty filter. For example, 6 products with limit
            // "4" and filter "{}" hide the link, while the same counts with a real filter show it.
            // A non-numeric limit throws NumberFormatException and the link is hidden.
            if (getSet.getProducts().size() > Integer.parseInt(getSet.getLimit())) {
                if (filter != null && !filter.equals("") && !filter.equals("{}")) {
                    holder.llSimilarProduct.setVisibility(View.VISIBLE);
                } else {
                    holder.llSimilarProduct.setVisibility(View.GONE);
                }
            } else {
                holder.llSimilarProduct.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            holder.llSimilarProduct.setVisibility(View.GONE);
            e.printStackTrace();
        }

        String fennetorClosetIconTextShow = getSet.getFennetorClosetIconTextShow();

        // A null product list becomes an empty list here, so the child adapter always gets a list.
        // This holds even though the section is already hidden.
        CartSimilarProductListAdapter cartSimilarProductListAdapter = new CartSimilarProductListAdapter(context, activity, fennetorClosetIconTextShow, getSet.getProducts() != null ? getSet.getProducts() : new ArrayList<>(), ced_sessionManagement_login.getStoreLocale());

        holder.similarProductRV.setAdapter(cartSimilarProductListAdapter);

        holder.txtSimilar.setText(getSet.getTitle());

        // The "view all" text is passed through Util.setLabel with the key "view_all" and the
        // bundled string resource as the fallback value.
        holder.txtSimilarViewAll.setText(Util.setLabel(context, context.getResources().getString(R.string.view_all), "view_all"));

        // Only product taps do anything. The more and brand callbacks are left empty.
        cartSimilarProductListAdapter.SetOnItemClickListener(new CartSimilarProductListAdapter.OnItemClickListener() {
            @Override
            public void onMoreClick() {

            }

            @Override
            public void onProductClick(int positions, CartListModel.ProductsItem getSet) {
                Intent intent6 = new Intent(context, Ced_NewProductView.class);
                intent6.putExtra("product_id", getSet.getProductId());
                context.startActivity(intent6);
                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }

            @Override
            public void onBrandClick(int positions, CartListModel.ProductsItem getSet) {

            }

        });

        // The click reads getSet from this bind, so it always opens the search for the layer
        // currently shown in the holder.
        holder.txtSimilarViewAll.setOnClickListener(view -> {

            Intent intent = new Intent(context, Ced_Searchview.class);
            intent.putExtra("tag_filter", getSet.getFilter());
            intent.putExtra("isFrom", AppConstant.IS_PRODUCT_DETAIL);
            intent.putExtra(AppConstant.LAYER_NAME, getSet.getTitle());
            context.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
    }


    @Override
    public int getItemCount() {
        return productsLayerModelList.size();
    }

    /**
     * Holds the section container, the "view all" row, the title, the link and the nested product
     * RecyclerView for one layer.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llSimilar;
        private RelativeLayout llSimilarProduct;
        private AppCompatTextView txtSimilar;
        private AppCompatTextView txtSimilarViewAll;
        private RecyclerView similarProductRV;

        public ViewHolder(@NonNull View view) {
            super(view);

            llSimilar = view.findViewById(R.id.llSimilar);
            llSimilarProduct = view.findViewById(R.id.llSimilarProduct);
            txtSimilar = view.findViewById(R.id.txtSimilar);
            txtSimilarViewAll = view.findViewById(R.id.txtSimilarViewAll);
            similarProductRV = view.findViewById(R.id.similarProductRV);
        }
    }
}
