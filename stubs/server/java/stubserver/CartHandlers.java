/* Part of the stand-in shop server (stands in for the shop's back end): the cart screens. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

/**
 * View, edit and empty the carts of Carts (the normal and the try-free cart), coupons (catalogue
 * list "coupons": {code, type percent|fixed, amount, min_subtotal}), the customer's store credit
 * and free points (State objects "store_credits" and "free_points": customer id -> balance; a
 * cart uses them while its "storecredit_applied" / "points_applied" is true) and gift-card lines.
 * Cart fields added here: "coupon". Line fields added here: a gift-card line has "title",
 * "price", "child_product_id" and "gift" {name, phone, message}. Prices are the catalogue's in the
 * request country's currency; tax (setting tax_percent) is included in them; shipping costs
 * extrafee_amount below the country's extrafee_minimum_order_amount. Try-free eligibility counts
 * the customer's open try orders (OrderHandlers) against setting total_try_free_count and reads
 * the customer's "is_verified" and "is_id_blacklist" (Customers).
 */
final class CartHandlers {
    /** The option ids of a gift card's custom fields. */
    private static final String[] GIFT_OPTIONS = {"name", "phone", "message"};

    static void register(Router r) {
        r.on("rest/V1/mobiconnect/checkout/viewcart", CartHandlers::viewCart);
        r.on("rest/V1/mobiconnect/checkout/delete", CartHandlers::delete);
        r.on("rest/V1/mobiconnect/checkout/editcart", CartHandlers::edit);
        r.on("rest/V1/mobiconnect/checkout/coupon", CartHandlers::coupon);
        r.on("rest/V1/mobiconnect/removeStoreCredit", (q, s) -> credit(q, s, true, false, false));
        r.on("rest/V1/mobiconnect/checkout/removeStoreCreditPoints", (q, s) -> credit(q, s, q.str("storecredit_removed").equals("true"), q.str("points_removed").equals("true"), false));
        r.on("rest/V1/mobiconnect/checkout/applyStoreCreditPoints", (q, s) -> credit(q, s, q.str("storecredit_applied").equals("true"), q.str("points_applied").equals("true"), true));
        r.on("rest/V1/mobiconnect/checkout/movecart", CartHandlers::moveToTry);
        r.on("rest/V1/mobiconnect/checkout/deleteProducts", CartHandlers::deleteNotEligible);
        r.on("rest/V1/mobiconnect/checkout/getgiftdata", CartHandlers::giftData);
        r.on("rest/V1/mobiconnect/checkout/editgiftcard", CartHandlers::editGift);
    }

    /** A guest is sent as customer "0" or "". */
    static String customer(Req q) {
        String c = q.str("customer_id");
        return c.equals("0") ? "" : c;
    }

    /**
     * The cart a request names: its cart_id when that cart is the requester's (the normal cart is
     * also viewed priced as a try order), else the customer's (or guest's) cart of that kind. A
     * try_order_id names the kept items of that try order (OrderHandlers.keptCart).
     */
    static JsonObject cart(Req q, State s, boolean isTry) {
        if (!q.str("try_order_id").isEmpty()) return OrderHandlers.keptCart(s, q.str("try_order_id"), customer(q));
        JsonObject named = q.str("cart_id").isEmpty() ? null : s.find("carts", "id", q.str("cart_id"));
        if (named != null && Json.str(named, "customer_id").equals(customer(q))) return named;
        return Carts.find(s, customer(q), q.str("cart_id"), isTry);
    }

    static boolean isTry(Req q) {
        return q.str("is_try").equals("true");
    }

    private static Object viewCart(Req q, State s) {
        JsonObject cart = cart(q, s, isTry(q));
        if (cart == null || Json.list(cart, "items").size() == 0) {
            JsonObject data = Json.obj("success", "false", "products", Json.arr(), "cart_id", cart == null ? "" : Json.str(cart, "id"));
            return Json.arr(Json.obj("success", "false", "message", "You have no items in your shopping cart.", "data", data,
                    "recommended_products", recommendations(q, s, null)));
        }
        return Json.arr(Json.obj("success", "true", "message", "", "data", data(q, s, cart, isTry(q))));
    }

    /** The cart's lines and totals as CartListModel.Data. */
    private static JsonObject data(Req q, State s, JsonObject cart, boolean priceAsTry) {
        String cur = ProductHandlers.currency(s, q), customer = customer(q);
        JsonArray products = new JsonArray();
        for (JsonElement e : Json.list(cart, "items")) products.add(line(q, s, e.getAsJsonObject(), cur));
        double subtotal = subtotal(s, cart);
        int qty = Carts.count(cart);
        JsonObject coupon = s.find("coupons", "code", Json.str(cart, "coupon"));
        double discount = coupon == null ? 0 : discount(coupon, subtotal);
        JsonObject country = s.find("countries", "country_code", q.str("country_id", "SA"));
        double minimum = Double.parseDouble(Json.str(country, "extrafee_minimum_order_amount").isEmpty() ? s.setting("extrafee_minimum_order_amount") : Json.str(country, "extrafee_minimum_order_amount"));
        boolean fees = s.setting("extrafee_status").equals("1");
        double net = subtotal - discount;
        double shipping = fees && net < minimum ? Double.parseDouble(s.setting("extrafee_amount")) : 0;
        double total = net + shipping;
        double credit = balance(s, "store_credits", customer), pointsValue = balance(s, "free_points", customer) / Double.parseDouble(s.setting("point_conversation"));
        double creditUsed = Json.str(cart, "storecredit_applied").equals("true") ? Math.min(credit, total) : 0;
        double pointsUsed = Json.str(cart, "points_applied").equals("true") ? Math.min(pointsValue, total - creditUsed) : 0;
        double grand = total - creditUsed - pointsUsed;
        double tax = tax(s, net);
        int openTries = openTryOrders(s, customer), tries = Integer.parseInt(s.setting("total_try_free_count"));
        double tryLimit = Double.parseDouble(s.setting("maximum_try_free_amount_limit"));
        JsonObject customerRow = s.find("customers", "id", customer);
        JsonObject data = Json.obj("success", "true", "products", products, "cart_id", Json.str(cart, "id"),
                "total", Json.arr(Json.obj("amounttopay", money(cur, subtotal), "tax_amount", money(cur, tax),
                        "discount_amount", money(cur, discount), "discount_value_without_currency", num(discount))),
                "grandtotal", money(cur, grand), "grandtotal_without_currency", num(grand), "oldgrandtotal_without_currency", num(total),
                "fulltotal_without_currency", num(subtotal), "amounttopay_without_currency", num(total),
                "coupon", coupon == null ? "" : Json.str(coupon, "code"), "discount", coupon != null, "counpon_code_amount", money(cur, discount),
                "store_credit", money(cur, credit), "store_creditwithoutcurrency", num(credit),
                "applied_storecredit_with_currency", money(cur, creditUsed), "applied_storecredit_without_currency", num(creditUsed),
                "reward_point_with_currency", money(cur, pointsUsed), "reward_point_without_currency", num(pointsUsed),
                "total_earned_points", num(pointsValue),
                "shipping_charge_new", num(shipping), "cod_charge", 0,
                "free_shipping_remaining", fees ? Math.max(0, minimum - net) : -1,
                // A try order costs nothing today: the total is shown struck through.
                "do_strike", priceAsTry ? "1" : "0", "strike_value", "0", "to_be_charge_value", priceAsTry ? "0" : num(grand),
                "items_qty", qty, "skip_address", "0", "is_user_verified", Json.str(customerRow, "is_verified").equals("1") ? "1" : "0",
                "is_try_free_eligable", String.valueOf(openTries < tries), "try_free_order_limit", String.valueOf(tries),
                "is_id_blacklist", Json.str(customerRow, "is_id_blacklist").equals("true"), "is_cod_enable_for_country", 1,
                "fennetor_closet_icon_text_show", "1",
                "try_free", Json.obj("total_try_it_count", String.valueOf(tries), "remaining_try_it_count", String.valueOf(Math.max(0, tries - openTries)),
                        // whole amounts: the app parses them as int
                        "total_amount_limit", whole(tryLimit), "used_amount_limit", whole(total), "remaining_amount_limit", whole(Math.max(0, tryLimit - total))),
                "default_address", address(s, customer));
        JsonObject layer = recommendations(q, s, cart);
        layer.add("title", Json.of(Json.text(s.data.get("cart_recommendation_title"), s.lang(q.str("store_id", "1")))));
        data.add("product_layers", Json.obj("1", layer));
        return data;
    }

    /** The cart's lines and totals as viewcart prices them; the checkout places orders from it. */
    static JsonObject priced(Req q, State s, JsonObject cart, boolean isTry) {
        return data(q, s, cart, isTry);
    }

    /** One cart line as Cart_Product_Model. */
    private static JsonObject line(Req q, State s, JsonObject line, String cur) {
        String lang = s.lang(q.str("store_id", "1")), size = Json.str(line, "size"), id = Json.str(line, "product_id");
        JsonObject p = s.find("products", "id", id);
        int qty = line.get("qty").getAsInt();
        JsonObject row = Json.obj("item_id", Json.str(line, "item_id"), "product_id", id, "quantity", qty,
                "is_wishlist", ProductHandlers.wishlistOf(s, customer(q)).contains(Json.of(id)) ? "1" : "0",
                "unit_price_without_currency", (int) Math.round(unit(s, line)), "sub-total", money(cur, unit(s, line) * qty),
                "item_error", Json.arr());
        if (line.has("gift")) {
            JsonObject gift = line.getAsJsonObject("gift");
            double price = line.get("price").getAsDouble();
            row.addProperty("product-name", Json.str(line, "title"));
            row.addProperty("product_type", "configurable");
            row.addProperty("child_product_id", Json.str(line, "child_product_id"));
            row.addProperty("isTryFreeEligible", "0");
            row.addProperty("regular_price", money(cur, price));
            row.addProperty("special_price", "no_special");
            row.addProperty("total_regular_price", money(cur, price * qty));
            row.addProperty("total_special_price", "no_special");
            // Read by the cart as the gift-card fields of Cart_Product_Model.
            row.addProperty("isGiftCart", true);
            row.addProperty("username", Json.str(gift, "name"));
            row.addProperty("phoneNo", Json.str(gift, "phone"));
            row.addProperty("description", Json.str(gift, "message"));
            row.addProperty("custNameOptionId", GIFT_OPTIONS[0]);
            row.addProperty("mobileOptionId", GIFT_OPTIONS[1]);
            row.addProperty("msgOptionId", GIFT_OPTIONS[2]);
            JsonObject amount = Json.obj("label", "Amount", "value", num(price), "option_id", Integer.parseInt(ProductHandlers.SIZE_ATTRIBUTE), "option_value", Json.str(line, "child_product_id"), "max_qty", "1");
            row.add("options_selected", Json.arr(amount));
            row.add("options_size", Json.arr(amount.deepCopy()));
            return row;
        }
        double regular = p.get("regular_price").getAsDouble();
        row.addProperty("product-name", Json.text(p.get("name"), lang));
        row.addProperty("product_image", Json.list(p, "images").size() > 0 ? Json.list(p, "images").get(0).getAsString() : "");
        row.addProperty("regular_price", money(cur, regular));
        double special = special(p);
        row.addProperty("special_price", special < 0 ? "no_special" : money(cur, special));
        row.addProperty("total_regular_price", money(cur, regular * qty));
        row.addProperty("total_special_price", special < 0 ? "no_special" : money(cur, special * qty));
        row.addProperty("isTryFreeEligible", p.has("try_free") && p.get("try_free").getAsBoolean() ? "1" : "0");
        row.addProperty("stock_status", ProductHandlers.stock(p, size.isEmpty() ? null : size) >= qty);
        row.addProperty("product_type", size.isEmpty() ? "simple" : "configurable");
        row.addProperty("child_product_id", size.isEmpty() ? id : id + "-" + size);
        JsonArray options = new JsonArray(), selected = new JsonArray();
        for (JsonElement e : Json.list(p, "sizes")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject option = Json.obj("label", "Size", "value", Json.str(o, "size"), "option_id", Integer.parseInt(ProductHandlers.SIZE_ATTRIBUTE),
                    "option_value", Json.str(o, "size"), "max_qty", Json.str(o, "stock"));
            // A size that has run out is offered only while it is the line's own.
            if (o.get("stock").getAsInt() > 0 || Json.str(o, "size").equals(size)) options.add(option);
            if (Json.str(o, "size").equals(size)) selected.add(option.deepCopy());
        }
        row.add("options_selected", selected);
        row.add("options_size", options);
        return row;
    }

    /** The tax (setting tax_percent) included in an amount: the cart and an order take it from the goods less discount. */
    static double tax(State s, double amount) {
        return amount * Double.parseDouble(s.setting("tax_percent")) / (100 + Double.parseDouble(s.setting("tax_percent")));
    }

    private static double subtotal(State s, JsonObject cart) {
        double sum = 0;
        for (JsonElement e : Json.list(cart, "items")) sum += unit(s, e.getAsJsonObject()) * e.getAsJsonObject().get("qty").getAsInt();
        return sum;
    }

    /** The price of one piece of a line: a gift card's own, else the special or regular price. */
    private static double unit(State s, JsonObject line) {
        if (line.has("price")) return line.get("price").getAsDouble();
        JsonObject p = s.find("products", "id", Json.str(line, "product_id"));
        return special(p) < 0 ? p.get("regular_price").getAsDouble() : special(p);
    }

    /** The product's special price, -1 without one. */
    private static double special(JsonObject p) {
        return Json.str(p, "special_price").isEmpty() ? -1 : p.get("special_price").getAsDouble();
    }

    private static double discount(JsonObject coupon, double subtotal) {
        double amount = coupon.get("amount").getAsDouble();
        return Math.min(subtotal, Json.str(coupon, "type").equals("percent") ? Math.round(subtotal * amount) / 100.0 : amount);
    }

    /**
     * Products to offer: for a cart, in-stock ones sharing a line's own category that are not in
     * it; for an empty cart, the labelled (new, on sale) ones in stock. A try-free request gets
     * only products that can be tried free.
     */
    private static JsonObject recommendations(Req q, State s, JsonObject cart) {
        JsonArray products = new JsonArray(), inCart = new JsonArray(), categories = new JsonArray();
        if (cart != null) for (JsonElement e : Json.list(cart, "items")) {
            JsonObject p = s.find("products", "id", Json.str(e.getAsJsonObject(), "product_id"));
            if (p == null) continue;
            inCart.add(Json.str(p, "id"));
            JsonArray cats = Json.list(p, "category_ids");
            if (cats.size() > 0) categories.add(cats.get(cats.size() - 1));
        }
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray cats = Json.list(p, "category_ids");
            boolean fits = cart == null ? Json.list(p, "labels").size() > 0 : cats.size() > 0 && categories.contains(cats.get(cats.size() - 1));
            boolean tryable = p.has("try_free") && p.get("try_free").getAsBoolean();
            if (fits && (tryable || !isTry(q)) && !inCart.contains(p.get("id")) && ProductHandlers.stock(p, null) > 0)
                products.add(ProductHandlers.listed(s, p, q));
        }
        return Json.obj("products", products, "limit", 4, "filter", "", "fennetor_closet_icon_text_show", "1");
    }

    private static Object delete(Req q, State s) {
        JsonObject cart = cart(q, s, isTry(q));
        JsonObject line = cart == null ? null : byItem(cart, q.str("item_id"));
        if (line == null) return Json.arr(Json.obj("success", "false", "message", "This item is not in your cart.", "grand_total", "", "items_count", "0"));
        Json.list(cart, "items").remove(line);
        if (Json.list(cart, "items").size() == 0) cart.remove("coupon");
        return Json.arr(Json.obj("success", "removed_successfully", "message", "The item was removed from your cart.",
                "grand_total", num(subtotal(s, cart)), "items_count", String.valueOf(Carts.count(cart))));
    }

    /** Sets a line's quantity and size (super_attribute {"93":"<size>"}), merging it into a line of that size. */
    private static Object edit(Req q, State s) {
        boolean isTry = isTry(q);
        JsonObject cart = cart(q, s, isTry);
        JsonObject line = cart == null ? null : byItem(cart, q.str("item_id"));
        if (line == null) return Json.arr(Json.obj("success", "false", "message", "This item is not in your cart."));
        JsonObject p = s.find("products", "id", Json.str(line, "product_id"));
        String attr = q.str("super_attribute"), size = Json.str(line, "size");
        if (!attr.isEmpty() && !line.has("gift")) size = Json.str(JsonParser.parseString(attr).getAsJsonObject(), ProductHandlers.SIZE_ATTRIBUTE);
        int qty = Integer.parseInt(q.str("qty", "1"));
        JsonObject other = Carts.line(cart, Json.str(line, "product_id"), size);
        if (other != null && other != line) qty += other.get("qty").getAsInt();
        String name = p == null ? "" : Json.text(p.get("name"), s.lang(q.str("store_id", "1")));
        if (isTry && qty > Integer.parseInt(s.setting("try_free_addtocart_limit")))
            return Json.arr(Json.obj("success", "try_free_product_limit_over", "message", "You can try at most " + s.setting("try_free_addtocart_limit") + " of " + name + "."));
        if (qty > Integer.parseInt(s.setting("max_qty_all_products")) || (p != null && qty > ProductHandlers.stock(p, size.isEmpty() ? null : size)))
            return Json.arr(Json.obj("success", "false", "message", "The requested quantity of " + name + " is not available."));
        if (other != null && other != line) Json.list(cart, "items").remove(other);
        line.addProperty("size", size);
        line.addProperty("qty", qty);
        return Json.arr(Json.obj("success", "true", "message", name + " was updated in your cart."));
    }

    /** Applies coupon_code to the cart, or takes its coupon off when remove is "1". */
    private static Object coupon(Req q, State s) {
        JsonObject cart = cart(q, s, isTry(q));
        String code = q.str("coupon_code").trim(), message;
        boolean ok = false;
        if (cart == null || Json.list(cart, "items").size() == 0) {
            message = "Your cart is empty.";
        } else if (q.str("remove").equals("1")) {
            ok = cart.has("coupon");
            message = ok ? "The coupon code was cancelled." : "No coupon code is applied.";
            cart.remove("coupon");
        } else {
            JsonObject coupon = null;
            for (JsonElement e : s.list("coupons"))
                if (Json.str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) coupon = e.getAsJsonObject();
            if (coupon == null) {
                message = "The coupon code \"" + code + "\" is not valid.";
            } else if (subtotal(s, cart) < coupon.get("min_subtotal").getAsDouble()) {
                message = "The coupon code \"" + code + "\" needs a subtotal of at least " + Json.str(coupon, "min_subtotal") + ".";
            } else {
                ok = true;
                cart.addProperty("coupon", Json.str(coupon, "code"));
                message = "You used the coupon code \"" + Json.str(coupon, "code") + "\".";
            }
        }
        return Json.arr(Json.obj("cart_id", Json.obj("success", String.valueOf(ok), "message", message)));
    }

    /**
     * Applies (apply) store credit and/or free points to the cart of the request's kind, or takes
     * them off all the customer's carts.
     */
    private static Object credit(Req q, State s, boolean credit, boolean points, boolean apply) {
        String customer = customer(q);
        JsonObject cart = Carts.find(s, customer, "", isTry(q));
        String error = customer.isEmpty() ? "Please log in." : !apply ? null
                : cart == null || Json.list(cart, "items").size() == 0 ? "Your cart is empty."
                : credit && balance(s, "store_credits", customer) <= 0 ? "You have no store credit."
                : points && balance(s, "free_points", customer) <= 0 ? "You have no free points." : null;
        if (error != null) return Json.arr(Json.obj("success", false, "message", error));
        for (JsonElement e : s.list("carts")) {
            JsonObject c = e.getAsJsonObject();
            if (!(apply ? c == cart : Json.str(c, "customer_id").equals(customer))) continue;
            if (credit) c.addProperty("storecredit_applied", String.valueOf(apply));
            if (points) c.addProperty("points_applied", String.valueOf(apply));
        }
        return Json.arr(Json.obj("success", true, "message", apply ? "Applied to your order." : "Removed from your order."));
    }

    /** "Try it free" on the cart: its lines move to the customer's try-free cart. */
    private static Object moveToTry(Req q, State s) {
        JsonObject from = cart(q, s, false);
        if (from == null || Json.list(from, "items").size() == 0)
            return Json.arr(Json.obj("success", "false", "message", "Your cart is empty.", "cart_id", ""));
        JsonObject to = Carts.findOrCreate(s, customer(q), "", true);
        for (JsonElement e : Json.list(from, "items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject same = Carts.line(to, Json.str(line, "product_id"), Json.str(line, "size"));
            if (same != null) same.addProperty("qty", same.get("qty").getAsInt() + line.get("qty").getAsInt());
            else Json.list(to, "items").add(line.deepCopy());
        }
        from.add("items", new JsonArray());
        from.remove("coupon");
        return Json.arr(Json.obj("success", "true", "message", "Your items were moved to your free box.", "cart_id", Json.str(to, "id")));
    }

    /** Removes the lines that cannot be tried for free. */
    private static Object deleteNotEligible(Req q, State s) {
        JsonObject cart = cart(q, s, false);
        if (cart == null) return Json.arr(Json.obj("success", "false", "message", "Your cart is empty."));
        JsonArray keep = new JsonArray();
        for (JsonElement e : Json.list(cart, "items")) {
            JsonObject p = s.find("products", "id", Json.str(e.getAsJsonObject(), "product_id"));
            if (p != null && p.has("try_free") && p.get("try_free").getAsBoolean()) keep.add(e);
        }
        cart.add("items", keep);
        return Json.arr(Json.obj("success", "true", "message", "The products that cannot be tried for free were removed."));
    }

    /** The customer's gift-card lines: {result: [{child_product_id, name, phone, description, *OptionId}]}. */
    private static Object giftData(Req q, State s) {
        JsonArray result = new JsonArray();
        for (JsonElement c : s.list("carts")) {
            if (customer(q).isEmpty() || !Json.str(c.getAsJsonObject(), "customer_id").equals(customer(q))) continue;
            for (JsonElement e : Json.list(c.getAsJsonObject(), "items")) {
                JsonObject line = e.getAsJsonObject();
                if (!line.has("gift")) continue;
                JsonObject gift = line.getAsJsonObject("gift");
                result.add(Json.obj("child_product_id", Json.str(line, "child_product_id"), "name", Json.str(gift, "name"), "phone", Json.str(gift, "phone"),
                        "description", Json.str(gift, "message"), "custNameOptionId", "name", "mobileOptionId", "phone", "msgOptionId", "message"));
            }
        }
        return Json.arr(Json.obj("result", result));
    }

    /** Changes a gift-card line's name, phone and message (Custom {"options": {option id: text}}). */
    private static Object editGift(Req q, State s) {
        JsonObject cart = cart(q, s, false);
        JsonObject line = cart == null ? null : byItem(cart, q.str("item_id"));
        if (line == null || !line.has("gift")) return Json.arr("This gift card is not in your cart.");
        JsonObject options = q.str("Custom").isEmpty() ? new JsonObject()
                : JsonParser.parseString(q.str("Custom")).getAsJsonObject().getAsJsonObject("options");
        for (String option : GIFT_OPTIONS)
            if (options.has(option)) line.getAsJsonObject("gift").addProperty(option, Json.str(options, option));
        return Json.arr("The gift card was updated.");
    }

    private static JsonObject byItem(JsonObject cart, String itemId) {
        for (JsonElement e : Json.list(cart, "items"))
            if (Json.str(e.getAsJsonObject(), "item_id").equals(itemId)) return e.getAsJsonObject();
        return null;
    }

    private static double balance(State s, String kind, String customer) {
        JsonElement v = s.obj(kind).get(customer);
        return v == null ? 0 : v.getAsDouble();
    }

    /** The customer's try orders (OrderHandlers) neither cancelled nor yet kept or returned. */
    private static int openTryOrders(State s, String customer) {
        int n = 0;
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!customer.isEmpty() && Json.str(o, "customer_id").equals(customer) && Json.str(o, "is_try").equals("true")
                    && !Json.str(o, "status").equals("canceled") && Json.list(o, "keep_return").size() == 0) n++;
        }
        return n;
    }

    /** The customer's default (else first) address of Customers, or entity_id "0" for none. */
    private static JsonObject address(State s, String customer) {
        JsonObject a = Customers.defaultAddress(s, customer);
        if (a == null) return Json.obj("entity_id", "0");
        JsonObject city = s.find("cities", "value", Json.str(a, "city_id")), hood = s.find("neighbourhoods", "value", Json.str(a, "neighbour_id"));
        return Json.obj("entity_id", Json.str(a, "id"), "firstname", Json.str(a, "firstname"), "lastname", Json.str(a, "lastname"),
                "street", Json.str(a, "street"), "neighbour_name", hood == null ? "" : Json.text(hood.get("label"), "en"),
                "city", city == null ? "" : Json.text(city.get("label"), "en"), "country", Json.str(a, "country_id"), "telephone", Json.str(a, "telephone"));
    }

    /** An amount as the shop prints it: "449", "1059.30". */
    static String num(double v) {
        double cents = Math.round(v * 100) / 100.0;
        return cents == Math.rint(cents) ? String.valueOf((long) cents) : String.format(Locale.US, "%.2f", cents);
    }

    private static String whole(double v) {
        return String.valueOf(Math.round(v));
    }

    private static String money(String currency, double v) {
        return currency + " " + num(v);
    }
}
