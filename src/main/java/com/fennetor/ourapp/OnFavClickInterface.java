/*
 * Declares six row callbacks keyed by list position; three of them also receive the row's
 * Cart_Product_Model.
 */
package com.fennetor.ourapp;

import com.fennetor.ourapp.Ced_MageNative_Activity.Cart_Product_Model;

public interface OnFavClickInterface {
    void selectFav(int pos, Cart_Product_Model model);
    void onItemClicked(int pos);
    void onItemDeleted(int pos, Cart_Product_Model model);
    void onItemEdited(int pos, Cart_Product_Model model);
    void onSizeClicked(int pos);
    void onQuantityClicked(int pos);
}
