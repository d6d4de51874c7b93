/*
 * Holds one cart line as strings; the setters fill it, and toString is the only way out.
 */
package com.fennetor.viewmodel;

/**
 * A cart product for the begin-checkout analytics event; the list's toString() is sent.
 */
public class PurchaseCheckoutModel {
    private String name;
    private String product_id;
    private String quantity;
    private String price;

    @Override
    public String toString() {
        // Fields that were never set print as "null". For example, name Shoe, id 12, quantity 2
        // and price 9.5 give {name=Shoe, product_id=12, quantity=2, price=9.5}.
        return "{name=" + name + ", product_id=" + product_id + ", quantity=" + quantity + ", price=" + price + "}";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
