/*
 * Opens the product detail screen when a product in a ShopInShop category list is tapped, passing
 * the product id as the "product_id" extra and fading between screens; brand taps do nothing.
 */
package com.fennetor.shop_in_shop;

import android.content.Intent;

import com.fennetor.new_category.adapter.CategoryListAdapter;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.R;

class ShopInShopItemClickListener implements CategoryListAdapter.OnItemClickListener {
    final ShopInShop shopInShop;

    ShopInShopItemClickListener(ShopInShop shopInShop) {
        this.shopInShop = shopInShop;
    }

    @Override
    public void onItemClick(int position, CategoryProductListModel.Product products) {
        Intent intent = new Intent(shopInShop, Ced_NewProductView.class);
        intent.putExtra("product_id", products.getProductId());
        shopInShop.startActivity(intent);
        // Called right after startActivity so the fade pair applies to that transition.
        shopInShop.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public void onBrandClick(int position, CategoryProductListModel.Product products) {

    }
}
