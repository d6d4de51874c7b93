/* Part of the stand-in shop server (stands in for the shop's back end): the carts. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The carts, shared by every cart endpoint: State list "carts" of {id, customer_id ("" for a
 * guest), is_try, items:[{item_id, product_id, size, qty}]}. A request names its cart by
 * customer_id (a customer has one normal and one try-free cart) or else by cart id.
 */
final class Carts {
    private Carts() {
    }

    /** The customer's cart, else the guest cart with that id; null when there is none. */
    static JsonObject find(State s, String customerId, String cartId, boolean isTry) {
        for (JsonElement e : s.list("carts")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.str(c, "is_try").equals(String.valueOf(isTry))
                    && (customerId.isEmpty() ? Json.str(c, "customer_id").isEmpty() && Json.str(c, "id").equals(cartId)
                    : Json.str(c, "customer_id").equals(customerId))) return c;
        }
        return null;
    }

    /** As find, making an empty cart when there is none. */
    static JsonObject findOrCreate(State s, String customerId, String cartId, boolean isTry) {
        JsonObject c = find(s, customerId, cartId, isTry);
        if (c == null) {
            c = Json.obj("id", s.nextId("carts"), "customer_id", customerId, "is_try", String.valueOf(isTry), "items", Json.arr());
            s.list("carts").add(c);
        }
        return c;
    }

    /** The number of pieces in the cart (0 for none). */
    static int count(JsonObject cart) {
        int n = 0;
        if (cart != null) for (JsonElement i : Json.list(cart, "items")) n += i.getAsJsonObject().get("qty").getAsInt();
        return n;
    }

    /** The cart line of this product and size, or null. */
    static JsonObject line(JsonObject cart, String productId, String size) {
        for (JsonElement i : Json.list(cart, "items")) {
            JsonObject o = i.getAsJsonObject();
            if (Json.str(o, "product_id").equals(productId) && Json.str(o, "size").equals(size)) return o;
        }
        return null;
    }

    /** One above the largest item_id in any cart. */
    static String nextItemId(State s) {
        long max = 0;
        for (JsonElement c : s.list("carts"))
            for (JsonElement i : Json.list(c.getAsJsonObject(), "items"))
                max = Math.max(max, Long.parseLong(Json.str(i.getAsJsonObject(), "item_id")));
        return String.valueOf(max + 1);
    }
}
