/* Part of the stand-in shop server (stands in for the shop's back end): product page and wishlist. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Product view, add to cart and the cart count (carts: see Carts), notify-me requests and the
 * wishlist (State object "wishlists": customer id -> product ids; list "notify_requests"). A
 * product with sizes is "configurable": its sizes are the options of attribute SIZE_ATTRIBUTE,
 * each option's id being the size itself.
 */
final class ProductHandlers {
    static final String SIZE_ATTRIBUTE = "93";

    static void register(Router r) {
        r.on("rest/V1/mobiconnect/catalog/productview", ProductHandlers::productView);
        r.on("rest/V1/mobiconnect/checkout/add", ProductHandlers::addToCart);
        r.on("rest/V1/mobiconnect/checkout/getcartcount", ProductHandlers::cartCount);
        r.on("rest/V1/mobiconnect/checkout/notify", ProductHandlers::notifyMe);
        r.on("rest/V1/wishlist/addwishlist", (q, s) -> changeWishlist(q, s, true));
        r.on("rest/V1/wishlist/removewishlist", (q, s) -> changeWishlist(q, s, false));
        r.on("rest/V1/wishlist/getwishlist", ProductHandlers::wishlist);
    }

    /** The product by "prodID", or by barcode ("ean"); [] when there is none. */
    private static Object productView(Req q, State s) {
        JsonObject p = q.str("ean").isEmpty() ? s.find("products", "id", q.str("prodID")) : s.find("products", "ean", q.str("ean"));
        if (p == null) return new JsonArray();
        String lang = s.lang(q.str("store_id", "1")), id = Json.str(p, "id");
        JsonArray options = new JsonArray();
        for (JsonElement e : Json.list(p, "sizes")) {
            JsonObject size = e.getAsJsonObject();
            options.add(Json.obj("id", Json.str(size, "size"), "label", Json.str(size, "size"), "remain_qty", Json.str(size, "stock")));
        }
        JsonArray similar = new JsonArray();
        JsonArray cats = Json.list(p, "category_ids");
        for (JsonElement e : s.list("products")) {
            JsonObject o = e.getAsJsonObject();
            if (!Json.str(o, "id").equals(id) && cats.size() > 0 && Json.list(o, "category_ids").contains(cats.get(cats.size() - 1)))
                similar.add(listed(s, o, q));
        }
        JsonObject data = Json.obj("product-name", Json.arr(Json.text(p.get("name"), lang)), "product-id", Json.arr(id),
                "type", Json.arr(options.size() > 0 ? "configurable" : "simple"),
                "stock", Json.arr(stock(p, null) > 0 ? "In stock" : "Out of stock"),
                "product-image", Json.arr(Json.obj("images", Json.list(p, "images").deepCopy())),
                "offer", offer(p),
                "price", Json.arr(Json.obj("regular_price", Json.arr(Json.str(p, "regular_price")), "special_price", Json.arr(special(p, "no_special")))),
                "currency_symbol", currency(s, q),
                "config-data", Json.obj("attributes", options.size() == 0 ? Json.arr()
                        : Json.arr(Json.obj("id", SIZE_ATTRIBUTE, "label", "Size", "options", options))),
                "isTryFreeEligible", isTry(p) ? "1" : "0",
                "description", Json.text(p.get("description"), lang),
                "brands_name", brand(s, p), "gender_id", Json.str(p, "gender_id"),
                "kids_image", Json.str(p, "kids_image"), "kids_gender_id", p.has("kids_image") ? Json.str(p, "gender_id") : "",
                "Inwishlist", wishlistOf(s, q.str("customer_id")).contains(Json.of(id)) ? "1" : "0",
                "similar_products", similar);
        return Json.arr(Json.obj("data", data));
    }

    /**
     * Adds qty of the product (its size from super_attribute {"93":"<size>"}) to the customer's or
     * guest's cart, or to the try-free cart when is_try is "true".
     */
    private static Object addToCart(Req q, State s) {
        JsonObject p = s.find("products", "id", q.str("product_id"));
        if (p == null) return added(s, null, "false", "This product does not exist.", false);
        boolean isTry = q.str("is_try").equals("true");
        String size = "", name = Json.text(p.get("name"), s.lang(q.str("store_id", "1")));
        if (Json.list(p, "sizes").size() > 0) {
            String attr = q.str("super_attribute");
            size = attr.isEmpty() ? "" : Json.str(JsonParser.parseString(attr).getAsJsonObject(), SIZE_ATTRIBUTE);
            if (stock(p, size) < 0) return added(s, null, "false", "Please choose a size of " + name + ".", isTry);
        }
        if (isTry && !isTry(p)) return added(s, null, "not_eligible_for_try_on", name + " cannot be tried for free.", true);
        JsonObject cart = Carts.findOrCreate(s, q.str("customer_id"), q.str("cart_id"), isTry);
        int qty = Integer.parseInt(q.str("qty", "1"));
        JsonObject line = Carts.line(cart, Json.str(p, "id"), size);
        int have = line == null ? 0 : line.get("qty").getAsInt();
        if (isTry && Carts.count(cart) + qty > Integer.parseInt(s.setting("try_free_addtocart_limit")))
            return added(s, cart, "try_free_product_limit_over", "The try-free cart is full.", true);
        if (have + qty > Integer.parseInt(s.setting("max_qty_all_products")))
            return added(s, cart, "max_qty_limit", "You cannot add more than " + s.setting("max_qty_all_products") + " of " + name + ".", isTry);
        if (have + qty > stock(p, size)) return added(s, cart, "false", "The requested quantity of " + name + " is not available.", isTry);
        if (line == null) {
            Json.list(cart, "items").add(Json.obj("item_id", Carts.nextItemId(s), "product_id", Json.str(p, "id"), "size", size, "qty", qty));
        } else {
            line.addProperty("qty", have + qty);
        }
        // A product moves from the customer's wishlist into the cart (the wishlist screen drops
        // its row when it adds one).
        wishlistOf(s, q.str("customer_id")).remove(Json.of(Json.str(p, "id")));
        return added(s, cart, "true", name + " was added to your cart.", isTry);
    }

    private static Object added(State s, JsonObject cart, String success, String message, boolean isTry) {
        String id = cart == null ? "" : Json.str(cart, "id"), count = String.valueOf(Carts.count(cart));
        return Json.arr(Json.obj("cart_id", Json.obj("cart_id", id, "mask_id", id, "success", success, "message", message,
                "totalQty", count, "items_count", count, "tryfreeit_cart_id", isTry ? id : "", "isTryFreeEligible", isTry ? "1" : "0")));
    }

    /** Pieces in the normal and try-free carts and the wishlist's size, with the customer's name. */
    private static Object cartCount(Req q, State s) {
        String customer = q.str("customer_id");
        JsonObject c = customer.isEmpty() ? null : s.find("customers", "id", customer);
        return Json.arr(Json.obj("success", "true",
                "items_count", String.valueOf(Carts.count(Carts.find(s, customer, q.str("cart_id"), false))),
                "try_free_items_count", String.valueOf(Carts.count(Carts.find(s, customer, q.str("try_cart_id"), true))),
                "wishlist_item_count", String.valueOf(wishlistOf(s, customer).size()),
                "gender", Json.str(c, "gender"), "name", Json.str(c, "firstname")));
    }

    /**
     * Records who to tell when a product's size (child_product_id; the app asks for a sold-out one)
     * is back, whatever its stock; once per email, product and size: a repeat, like a request
     * without an email, is refused (success "false", with why).
     */
    private static Object notifyMe(Req q, State s) {
        String email = q.str("email");
        if (email.isEmpty()) return Json.arr(Json.obj("success", "false", "message", "An email address is required."));
        for (JsonElement e : s.list("notify_requests")) {
            JsonObject o = e.getAsJsonObject();
            if (Json.str(o, "email").equals(email) && Json.str(o, "product_id").equals(q.str("product_id"))
                    && Json.str(o, "child_product_id").equals(q.str("child_product_id")))
                return Json.arr(Json.obj("success", "false", "message", "You have already asked to be told about this product."));
        }
        JsonObject request = q.params.deepCopy();
        request.addProperty("id", s.nextId("notify_requests"));
        s.list("notify_requests").add(request);
        return Json.arr(Json.obj("success", "true", "message", "We will tell you when it is back."));
    }

    private static Object changeWishlist(Req q, State s, boolean add) {
        String customer = q.str("customer_id"), id = q.str("product_id");
        String error = customer.isEmpty() ? "Please log in." : s.find("products", "id", id) == null ? "This product does not exist."
                : wishlistOf(s, customer).contains(Json.of(id)) == add ? (add ? "It is already in your wishlist." : "It is not in your wishlist.") : null;
        if (error == null) {
            if (add) wishlistOf(s, customer).add(id);
            else wishlistOf(s, customer).remove(Json.of(id));
        }
        String message = error != null ? error : add ? "Added to your wishlist." : "Removed from your wishlist.";
        return Json.arr(Json.obj("message", message, "data", Json.arr(Json.obj("status", String.valueOf(error == null), "message", message))));
    }

    /** The whole array: [{data:[{wishlist_array:[{product:{...}}]}]}]. */
    private static Object wishlist(Req q, State s) {
        JsonArray items = new JsonArray();
        for (JsonElement id : wishlistOf(s, q.str("customer_id"))) {
            JsonObject p = s.find("products", "id", id.getAsString());
            String lang = s.lang(q.str("store_id", "1"));
            items.add(Json.obj("product", Json.obj("product_id", Json.str(p, "id"), "product_name", Json.text(p.get("name"), lang),
                    "product_type", Json.list(p, "sizes").size() > 0 ? "configurable" : "simple",
                    "product_image", Json.list(p, "images").size() > 0 ? Json.list(p, "images").get(0).getAsString() : "",
                    "product_url", "https://shop.example/" + Json.str(p, "sku").toLowerCase() + ".html",
                    "regular_price", Json.str(p, "regular_price") + currency(s, q),
                    "special_price", special(p, "no_special").equals("no_special") ? "no_special" : special(p, "") + currency(s, q),
                    // "true" marks a product that is out of stock in every size.
                    "stock_status", String.valueOf(stock(p, null) == 0), "brands_name", !brand(s, p).isEmpty(),
                    "options_selected", Json.arr())));
        }
        return Json.arr(Json.obj("data", Json.arr(Json.obj("wishlist_array", items))));
    }

    /** The customer's wishlist, made on first use; a guest has an empty one. */
    static JsonArray wishlistOf(State s, String customerId) {
        if (customerId.isEmpty()) return new JsonArray();
        JsonObject all = s.obj("wishlists");
        if (!all.has(customerId)) all.add(customerId, new JsonArray());
        return all.getAsJsonArray(customerId);
    }

    /** Pieces left of a size, or of all sizes when size is null; -1 for a size the product lacks. */
    static int stock(JsonObject p, String size) {
        JsonArray sizes = Json.list(p, "sizes");
        if (sizes.size() == 0) return p.has("stock") ? p.get("stock").getAsInt() : 1;
        int n = size == null ? 0 : -1;
        for (JsonElement e : sizes) {
            JsonObject o = e.getAsJsonObject();
            if (size == null) n += o.get("stock").getAsInt();
            else if (Json.str(o, "size").equals(size)) n = o.get("stock").getAsInt();
        }
        return n;
    }

    /** A product as listings show it (the similar products of the product page). */
    static JsonObject listed(State s, JsonObject p, Req q) {
        String lang = s.lang(q.str("store_id", "1"));
        JsonArray labels = Json.list(p, "labels");
        return Json.obj("product_id", Json.str(p, "id"), "product_name", Json.text(p.get("name"), lang), "brands_name", brand(s, p),
                "product_image", Json.list(p, "images").size() > 0 ? Json.list(p, "images").get(0).getAsString() : "",
                "regular_price", Json.str(p, "regular_price") + currency(s, q),
                "special_price", special(p, "no_special").equals("no_special") ? "no_special" : special(p, "") + currency(s, q),
                "offer", offer(p), "tag", labels.size() > 0 ? Json.text(s.obj("product_labels").get(labels.get(0).getAsString()), lang) : "",
                "isTryFreeEligible", isTry(p) ? "1" : "0", "type", Json.list(p, "sizes").size() > 0 ? "configurable" : "simple",
                "stock_status", stock(p, null) > 0 ? "1" : "0");
    }

    private static boolean isTry(JsonObject p) {
        return p.has("try_free") && p.get("try_free").getAsBoolean();
    }

    private static String special(JsonObject p, String none) {
        String v = Json.str(p, "special_price");
        return v.isEmpty() ? none : v;
    }

    /** The discount in whole percent, "0" without a special price. */
    private static String offer(JsonObject p) {
        String special = special(p, "");
        if (special.isEmpty()) return "0";
        double regular = p.get("regular_price").getAsDouble();
        return String.valueOf(Math.round(100 * (regular - Double.parseDouble(special)) / regular));
    }

    private static String brand(State s, JsonObject p) {
        JsonObject b = s.find("brands", "id", Json.str(p, "brand_id"));
        return b == null ? "" : Json.str(b, "name");
    }

    /** The currency of the request's country (country_id, else SA) in the store's language. */
    static String currency(State s, Req q) {
        JsonObject c = s.find("countries", "country_code", q.str("country_id", "SA"));
        if (c == null) c = s.find("countries", "country_code", "SA");
        return Json.str(c, s.lang(q.str("store_id", "1")).equals("ar") ? "currency_code_ar" : "currency_code_en");
    }
}
