/* Part of the stand-in shop server (stands in for the shop's back end): orders, returns, try-at-home orders. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

/**
 * A customer's orders and what is done with them afterwards. State list "orders" holds
 * <pre>
 * {id, number, customer_id, is_try ("true"|"false"), created_at ("yyyy-MM-dd HH:mm:ss"),
 *  status (pending|processing|shipped|delivered|canceled),
 *  items: [{item_id, product_id, size, qty, price, regular_price}]   (prices of one piece;
 *         a gift card's also child_product_id, gift {name, phone, message}),
 *  address: {firstname, lastname, street, neighbour_name, city, country, telephone, pincode},
 *  method_code, shipping, discount, cod_fee, store_credit,
 *  reward_points (what free points paid)                             (numbers; 0 when missing),
 *  shipment_number, tracking_url                                     (once shipped),
 *  delivered_at                                                      (once delivered),
 *  trial_expires_at, extended ("true")                               (try orders, once delivered),
 *  keep_return: [{product_id, size, quantity, type ("1" return, "2" keep), reason_id, reason_text}],
 *  kept_cart, kept_order_id                                          (try orders: keptCart, the order paying for it),
 *  try_order_id                                                      (that paying order: its try order)}
 * </pre>
 * The checkout adds orders with place(). A pending or processing order can be cancelled; a
 * delivered one can be returned within setting return_period_days (State list "returns": {id,
 * order_id, order_number, customer_id, created_at, status, type, items: [{product_id, size,
 * quantity, reason_id, reason_text}]}); a delivered try order is kept or returned item by item
 * until trial_expires_at, which can be extended once by setting extra_time_to_extend_trailend
 * hours. Reasons are catalogue list "return_reasons"; the last one asks for the customer's text.
 * Contact requests go to State list "contact_requests". An order's gift cards get codes that
 * redeem into store credit (catalogue "gift_vouchers", as LoyaltyHandlers redeems them).
 */
public final class OrderHandlers {
    private static final String P = "rest/V1/mobiconnect/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final int PAGE = 10;
    private static final Map<String, String[]> STATUS = Map.of(
            "pending", new String[]{"Pending", "قيد الانتظار", "0"},
            "processing", new String[]{"Processing", "قيد التجهيز", "1"},
            "shipped", new String[]{"Shipped", "تم الشحن", "2"},
            "delivered", new String[]{"Delivered", "تم التوصيل", "3"},
            "canceled", new String[]{"Canceled", "ملغي", ""});

    private OrderHandlers() {
    }

    static void register(Router r) {
        r.on(P + "customer/order", OrderHandlers::list);
        r.on(P + "customer/orderview", OrderHandlers::view);
        r.on(P + "customer/cancelOrder", OrderHandlers::cancel);
        r.on(P + "awRmaRequest/returnReasons", OrderHandlers::reasons);
        r.on(P + "awRmaRequest/submitReturn", OrderHandlers::submitReturn);
        r.on(P + "awRmaRequest/view", OrderHandlers::returnView);
        r.on(P + "awRmaRequest/getlist", OrderHandlers::returnList);
        r.on(P + "awRmaRequest/tryFreeKeepReturn", OrderHandlers::keepReturn);
        r.on(P + "checkout/extendtime", OrderHandlers::extend);
        r.on("rest/V1/contactus", OrderHandlers::contact);
        r.on("rest/V1/giftredeem", OrderHandlers::giftCodes);
    }

    /** Adds an order of the shape above: gives it an id, number, item ids, time and status "pending" when it has none. */
    public static JsonObject place(State s, JsonObject order) {
        String id = s.nextId("orders");
        order.addProperty("id", id);
        order.addProperty("number", String.valueOf(100000000 + Long.parseLong(id)));
        if (!order.has("created_at")) order.addProperty("created_at", now());
        if (!order.has("status")) order.addProperty("status", "pending");
        int item = 1;
        for (JsonElement i : Json.list(order, "items"))
            if (!i.getAsJsonObject().has("item_id")) i.getAsJsonObject().addProperty("item_id", id + "0" + item++);
        s.list("orders").add(order);
        return order;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static LocalDateTime time(JsonObject o, String key) {
        return LocalDateTime.parse(Json.str(o, key), TIME);
    }

    private static String lang(State s, Req q) {
        return s.lang(q.str("store_id", "1"));
    }

    private static double num(JsonObject o, String key) {
        String v = Json.str(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static String money(State s, Req q, double v) {
        return ProductHandlers.currency(s, q) + " " + String.format(Locale.US, "%.2f", v);
    }

    private static String status(JsonObject order, String lang, int field) {
        String[] st = STATUS.get(Json.str(order, "status"));
        return field == 0 && lang.equals("ar") ? st[1] : st[field == 0 ? 0 : 2];
    }

    private static boolean isTry(JsonObject order) {
        return Json.str(order, "is_try").equals("true");
    }

    private static boolean cancellable(JsonObject order) {
        return Json.str(order, "status").equals("pending") || Json.str(order, "status").equals("processing");
    }

    private static boolean delivered(JsonObject order) {
        return Json.str(order, "status").equals("delivered");
    }

    private static double subtotal(JsonObject order) {
        double sum = 0;
        for (JsonElement e : Json.list(order, "items")) sum += num(e.getAsJsonObject(), "price") * num(e.getAsJsonObject(), "qty");
        return sum;
    }

    private static double grand(JsonObject order) {
        return subtotal(order) + num(order, "shipping") + num(order, "cod_fee") - num(order, "discount") - num(order, "store_credit")
                - num(order, "reward_points");
    }

    private static boolean returnPeriodOver(State s, JsonObject order) {
        return !delivered(order) || time(order, "delivered_at").plusDays(Long.parseLong(s.setting("return_period_days"))).isBefore(LocalDateTime.now());
    }

    private static boolean trialRunning(JsonObject order) {
        return !Json.str(order, "trial_expires_at").isEmpty() && time(order, "trial_expires_at").isAfter(LocalDateTime.now());
    }

    private static boolean keepReturnDone(JsonObject order) {
        return order.has("keep_return");
    }

    /** The customer's order with this entity id (or number), or null. */
    private static JsonObject order(State s, String field, String value, String customerId) {
        JsonObject o = s.find("orders", field, value);
        return o != null && (customerId == null || Json.str(o, "customer_id").equals(customerId)) ? o : null;
    }

    private static JsonArray returnsOf(State s, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("returns")) if (Json.str(e.getAsJsonObject(), key).equals(value)) out.add(e);
        return out;
    }

    /** Pieces of this product already asked back in return requests of the order. */
    private static int returned(State s, JsonObject order, String productId) {
        int n = 0;
        for (JsonElement r : returnsOf(s, "order_id", Json.str(order, "id")))
            for (JsonElement i : Json.list(r.getAsJsonObject(), "items"))
                if (Json.str(i.getAsJsonObject(), "product_id").equals(productId)) n += i.getAsJsonObject().get("quantity").getAsInt();
        return n;
    }

    private static JsonObject orderItem(JsonObject order, String productId) {
        for (JsonElement e : Json.list(order, "items"))
            if (Json.str(e.getAsJsonObject(), "product_id").equals(productId)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject reason(State s, String id) {
        return s.find("return_reasons", "id", id);
    }

    private static boolean isOtherReason(State s, String id) {
        JsonArray all = s.list("return_reasons");
        return Json.str(all.get(all.size() - 1).getAsJsonObject(), "id").equals(id);
    }

    /** The customer's orders (only try orders when is_try is "true"), newest first, then their return requests, a page of 10. */
    private static Object list(Req q, State s) {
        JsonObject customer = Customers.authed(s, q.str("customer_id"), q.str("hashkey"));
        if (customer == null)
            return Json.arr(Json.obj("header", "false", "data", Json.obj("status", "false", "message", "Please log in again.", "orderdata", Json.arr(), "total_count", 0)));
        boolean tryOnly = q.str("is_try").equals("true");
        String lang = lang(s, q);
        JsonArray rows = new JsonArray();
        JsonArray orders = s.list("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (!Json.str(o, "customer_id").equals(Json.str(customer, "id")) || tryOnly && !isTry(o)) continue;
            JsonObject a = o.getAsJsonObject("address");
            rows.add(Json.obj("order_id", Json.str(o, "id"), "number", Json.str(o, "number"), "date", Json.str(o, "created_at").substring(0, 10),
                    "ship_to", a == null ? "" : (Json.str(a, "firstname") + " " + Json.str(a, "lastname")).trim(),
                    "total_amount", money(s, q, grand(o)), "order_status", status(o, lang, 0), "status", status(o, lang, 0), "is_cancel", String.valueOf(cancellable(o)),
                    "isTryFreeEligible", isTry(o) ? "1" : "0", "is_order_complete", delivered(o) ? "1" : "0",
                    "is_keepreturn_done", keepReturnDone(o) ? "1" : "0"));
        }
        if (!tryOnly) {
            JsonArray returns = returnsOf(s, "customer_id", Json.str(customer, "id"));
            for (int i = returns.size() - 1; i >= 0; i--) rows.add(returnRow(returns.get(i).getAsJsonObject()));
        }
        int page = Math.max(1, Integer.parseInt(q.str("page", "1")));
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) pageRows.add(rows.get(i));
        if (pageRows.size() == 0)
            return Json.arr(Json.obj("data", Json.obj("status", "no_order", "message", "You have no orders.", "orderdata", Json.arr(), "total_count", rows.size())));
        return Json.arr(Json.obj("data", Json.obj("status", "success", "message", "", "orderdata", pageRows, "total_count", rows.size())));
    }

    private static JsonObject returnRow(JsonObject r) {
        return Json.obj("id", Json.str(r, "id"), "return_id", Json.str(r, "id"), "status", Json.str(r, "status"), "created_at", Json.str(r, "created_at"));
    }

    /** One order with its items, address, payment and totals, what may be done with it, and the return reasons. */
    private static Object view(Req q, State s) {
        JsonObject customer = Customers.authed(s, q.str("customer_id"), q.str("hashkey"));
        if (customer == null) return Json.arr(Json.obj("header", "false"));
        JsonObject o = order(s, "id", q.str("order_id"), Json.str(customer, "id"));
        if (o == null) return Json.arr(Json.obj("data", Json.obj("status", "false", "message", "This order was not found.", "orderview", Json.arr(), "resaon_arr", Json.arr())));
        String lang = lang(s, q);
        JsonObject a = o.has("address") ? o.getAsJsonObject("address") : new JsonObject();
        JsonObject country = Customers.country(s, q.str("country_id", "SA"));
        JsonObject method = s.find("payment_methods", "code", Json.str(o, "method_code"));
        JsonArray returns = returnsOf(s, "order_id", Json.str(o, "id"));
        JsonObject v = Json.obj("number", Json.str(o, "number"), "orderlabel", (lang.equals("ar") ? "طلب" : "Order") + " #" + Json.str(o, "number"),
                "orderdate", Json.str(o, "created_at"), "order_status", status(o, lang, 0), "order_status_number", status(o, lang, 2),
                "rma_status", returns.size() == 0 ? "0" : Json.str(returns.get(returns.size() - 1).getAsJsonObject(), "status"),
                "returned", returns.size() == 0 ? "0" : "1", "is_cancel", cancellable(o) ? "1" : "0", "is_order_complete", delivered(o) ? 1 : 0,
                "is_return_enable_for_country", Json.str(country, "is_return_enable_for_country"),
                "return_time_elapsed", returnPeriodOver(s, o) ? "1" : "0",
                "shipment_number", Json.str(o, "shipment_number"), "tracking_id", Json.str(o, "shipment_number"), "tracking_url", Json.str(o, "tracking_url"),
                "is_show_track", Json.str(o, "status").equals("canceled") ? 0 : 1,
                "ship_to", (Json.str(a, "firstname") + " " + Json.str(a, "lastname")).trim(), "street", Json.str(a, "street"),
                "neighbour_name", Json.str(a, "neighbour_name"), "city", Json.str(a, "city"), "state", Json.str(a, "city"),
                "country", Json.str(a, "country"), "pincode", Json.str(a, "pincode"), "mobile", Json.str(a, "telephone"),
                "method_code", Json.str(o, "method_code"), "method_title", method == null ? "" : Json.text(method.get("title"), lang),
                "subtotal", money(s, q, subtotal(o)), "shipping", money(s, q, num(o, "shipping")), "discount", money(s, q, num(o, "discount")),
                "tax_amount", money(s, q, CartHandlers.tax(s, subtotal(o) - num(o, "discount"))), "grandtotal", money(s, q, grand(o)),
                "used_reward_points", money(s, q, num(o, "reward_points")),
                "isTryFreeEligible", isTry(o) ? "1" : "0", "current_date_time", now(),
                "expiry_trial_period_datetime", Json.str(o, "trial_expires_at"),
                "trial_order_message", trialRunning(o) && !keepReturnDone(o)
                        ? (lang.equals("ar") ? "جرّب المنتجات في المنزل حتى " : "Try the items at home until ") + Json.str(o, "trial_expires_at") : "",
                "is_keepreturn_done", keepReturnDone(o) ? 1 : 0,
                "is_show_extend_button", isTry(o) && delivered(o) && !keepReturnDone(o) && !Json.str(o, "extended").equals("true") ? 1 : 0,
                "is_show_button_keep_return_in_expiry", "0");
        if (num(o, "cod_fee") > 0) v.addProperty("cod_fee", money(s, q, num(o, "cod_fee")));
        if (num(o, "store_credit") > 0) v.addProperty("store_credit", money(s, q, num(o, "store_credit")));
        JsonArray items = new JsonArray();
        for (JsonElement e : Json.list(o, "items")) items.add(item(s, q, o, e.getAsJsonObject(), lang));
        v.add("ordered_items", items);
        JsonArray reasons = new JsonArray();
        for (JsonElement e : s.list("return_reasons"))
            reasons.add(Json.obj("key", Json.str(e.getAsJsonObject(), "id"), "value", Json.text(e.getAsJsonObject().get("label"), lang)));
        return Json.arr(Json.obj("data", Json.obj("status", "success", "message", "", "orderview", Json.arr(v), "resaon_arr", reasons)));
    }

    private static JsonObject item(State s, Req q, JsonObject order, JsonObject i, String lang) {
        JsonObject p = s.find("products", "id", Json.str(i, "product_id")), card = s.find("gift_cards", "id", Json.str(i, "child_product_id"));
        if (card != null) p = Json.obj("name", card.get("name"), "images", Json.arr("https://files.example/media/giftcard/" + Json.str(card, "id") + ".png"));
        String size = Json.str(i, "size"), sizeLabel = lang.equals("ar") ? "المقاس" : "Size";
        JsonArray sizes = new JsonArray();
        boolean otherSizeInStock = false;
        for (JsonElement e : Json.list(p, "sizes")) {
            JsonObject sz = e.getAsJsonObject();
            sizes.add(Json.obj("label", sizeLabel, "value", Json.str(sz, "size"), "option_value", Json.str(sz, "size"),
                    "option_id", Json.str(sz, "size"), "max_qty", Json.str(sz, "stock")));
            otherSizeInStock |= !Json.str(sz, "size").equals(size) && sz.get("stock").getAsInt() > 0;
        }
        int left = (int) num(i, "qty") - returned(s, order, Json.str(i, "product_id"));
        double price = num(i, "price"), regular = num(i, "regular_price") > 0 ? num(i, "regular_price") : price;
        return Json.obj("product_id", Json.str(i, "product_id"), "child_product_id", card != null ? Json.str(card, "id") : Json.str(i, "product_id") + "-" + size,
                "item_id", Json.str(i, "item_id"), "product_name", Json.text(p.get("name"), lang), "product_type", "configurable",
                "product_image", Json.list(p, "images").size() > 0 ? Json.list(p, "images").get(0).getAsString() : "",
                "product_qty", String.valueOf((int) num(i, "qty")), "product_price", money(s, q, price),
                "rowsubtotal", money(s, q, price * num(i, "qty")), "regular_price", money(s, q, regular), "special_price", money(s, q, price),
                "option", Json.arr(Json.obj("option_title", sizeLabel, "option_value", size, "option_price", "0")),
                "options_selected", Json.arr(Json.obj("label", sizeLabel, "value", size, "option_value", size, "option_id", size)),
                "options_size", sizes, "is_enable_return", String.valueOf(left > 0), "is_enable_exchange", String.valueOf(left > 0 && otherSizeInStock));
    }

    /** Cancels a pending or processing order; a shipped, delivered or cancelled one is refused. */
    private static Object cancel(Req q, State s) {
        JsonObject o = s.find("orders", "id", q.str("cancelOrderId"));
        if (o == null) return Json.arr(Json.obj("success", "false", "message", "This order was not found."));
        if (!cancellable(o)) return Json.arr(Json.obj("success", "false", "message", "This order can no longer be cancelled."));
        o.addProperty("status", "canceled");
        return Json.arr(Json.obj("success", "true", "message", "Your order was cancelled."));
    }

    private static Object reasons(Req q, State s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("return_reasons")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("label", Json.text(r.get("label"), lang(s, q)));
            out.add(r);
        }
        return out;
    }

    private static Object submitFailed(String message) {
        return Json.arr(Json.obj("data", Json.obj("success", false, "message", message)));
    }

    /**
     * Records a return request for items of a delivered order (order_id is its number) within the
     * return period; an item's quantity 0 (none chosen: the app offers no choice for one piece)
     * asks back every piece not yet returned.
     */
    private static Object submitReturn(Req q, State s) {
        JsonObject o = order(s, "number", q.str("order_id"), null);
        if (o == null) return submitFailed("This order was not found.");
        if (isTry(o) || returnPeriodOver(s, o)) return submitFailed("This order can no longer be returned.");
        JsonObject asked = q.str("order_items").isEmpty() ? new JsonObject() : JsonParser.parseString(q.str("order_items")).getAsJsonObject();
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> e : asked.entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            JsonObject line = orderItem(o, Json.str(a, "product_id"));
            int left = line == null ? 0 : (int) num(line, "qty") - returned(s, o, Json.str(a, "product_id"));
            int qty = a.get("quantity").getAsInt() < 1 ? left : a.get("quantity").getAsInt();
            if (qty < 1 || qty > left)
                return submitFailed("This quantity cannot be returned.");
            if (reason(s, Json.str(a, "reason_id")) == null || Json.str(a, "reason_text").trim().isEmpty())
                return submitFailed("Please select your reason for return.");
            items.add(Json.obj("product_id", Json.str(a, "product_id"), "size", Json.str(line, "size"), "quantity", qty,
                    "reason_id", Json.str(a, "reason_id"), "reason_text", Json.str(a, "reason_text")));
        }
        if (items.size() == 0) return submitFailed("Please select the items to return.");
        JsonObject r = Json.obj("id", s.nextId("returns"), "order_id", Json.str(o, "id"), "order_number", Json.str(o, "number"),
                "customer_id", Json.str(o, "customer_id"), "created_at", now(), "status", "Pending", "type", q.str("type", "return"),
                "mobileno", q.str("mobileno"), "items", items);
        s.list("returns").add(r);
        return Json.arr(Json.obj("data", Json.obj("success", true, "message", "Your return request #" + Json.str(r, "id") + " was received.")));
    }

    /** One return request of the customer, with its items (the reason as its id). */
    private static Object returnView(Req q, State s) {
        JsonObject r = s.find("returns", "id", q.str("id"));
        if (r == null || !Json.str(r, "customer_id").equals(q.str("customer_id")))
            return Json.arr(Json.obj("data", Json.obj("success", false, "message", "This return was not found.")));
        JsonArray items = new JsonArray();
        for (JsonElement e : Json.list(r, "items")) {
            JsonObject p = s.find("products", "id", Json.str(e.getAsJsonObject(), "product_id"));
            items.add(Json.obj("product_name", Json.text(p.get("name"), lang(s, q)), "product_image", Json.list(p, "images").get(0).getAsString(),
                    "reason", Json.str(e.getAsJsonObject(), "reason_id")));
        }
        return Json.arr(Json.obj("data", Json.obj("success", true, "rma_view", Json.obj("rma_id", Json.str(r, "id"), "status", Json.str(r, "status"),
                "date", Json.str(r, "created_at"), "order_item", items))));
    }

    private static Object returnList(Req q, State s) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : returnsOf(s, "customer_id", q.str("customer_id"))) rows.add(returnRow(e.getAsJsonObject()));
        if (rows.size() == 0) return Json.arr(Json.obj("data", Json.obj("success", "false", "message", "You have no returns.")));
        return Json.arr(Json.obj("data", Json.obj("success", "true", "rma_list", rows)));
    }

    private static Object answer(boolean ok, String message) {
        return Json.arr(Json.obj("success", String.valueOf(ok), "message", message));
    }

    /** The customer's choice for every item of a delivered try order (order_id is its number): keep ("2") or return ("1") with a reason. */
    private static Object keepReturn(Req q, State s) {
        JsonObject o = order(s, "number", q.str("order_id"), q.str("customer_id"));
        if (o == null || !isTry(o) || !delivered(o) || keepReturnDone(o)) return answer(false, "This order cannot be changed now.");
        JsonObject chosen = JsonParser.parseString(q.str("order_items", "{}")).getAsJsonObject();
        JsonArray choice = new JsonArray();
        for (Map.Entry<String, JsonElement> e : chosen.entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            String type = Json.str(c, "type");
            if (orderItem(o, Json.str(c, "product_id")) == null || !type.equals("1") && !type.equals("2"))
                return answer(false, "Please choose keep or return for every item.");
            if (type.equals("1") && (reason(s, Json.str(c, "reason_id")) == null || Json.str(c, "reason_text").trim().isEmpty()))
                return answer(false, "Please select your reason for return.");
            choice.add(c);
        }
        if (choice.size() != Json.list(o, "items").size()) return answer(false, "Please choose keep or return for every item.");
        o.add("keep_return", choice);
        return answer(true, "Your choice was saved.");
    }

    /**
     * The kept items of the customer's try order as a cart (Carts' shape, in no customer's list;
     * lines at the order's prices), made on first use; the checkout prices it and pays for it with
     * an order of its own. Null when the order is not the customer's try order with its choice made.
     */
    static JsonObject keptCart(State s, String orderId, String customerId) {
        JsonObject o = order(s, "id", orderId, customerId);
        if (o == null || !isTry(o) || !keepReturnDone(o)) return null;
        if (!o.has("kept_cart")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : Json.list(o, "keep_return")) {
                JsonObject c = e.getAsJsonObject(), i = orderItem(o, Json.str(c, "product_id"));
                if (Json.str(c, "type").equals("2")) items.add(Json.obj("item_id", Json.str(i, "item_id"), "product_id", Json.str(i, "product_id"),
                        "size", Json.str(i, "size"), "qty", (int) num(c, "quantity"), "price", num(i, "price")));
            }
            o.add("kept_cart", Json.obj("id", "kept-" + orderId, "customer_id", customerId, "is_try", "false", "items", items));
        }
        return o.getAsJsonObject("kept_cart");
    }

    /** Extends the trial of a delivered try order once, by extra_time_to_extend_trailend hours from its end (or from now when it is over). */
    private static Object extend(Req q, State s) {
        JsonObject o = order(s, "id", q.str("order_id"), q.str("customer_id"));
        if (o == null || !isTry(o) || !delivered(o) || keepReturnDone(o) || Json.str(o, "extended").equals("true"))
            return answer(false, "The trial time of this order cannot be extended.");
        LocalDateTime end = time(o, "trial_expires_at"), from = end.isAfter(LocalDateTime.now()) ? end : LocalDateTime.now();
        String hours = s.setting("extra_time_to_extend_trailend");
        o.addProperty("trial_expires_at", from.plusHours(Long.parseLong(hours)).format(TIME));
        o.addProperty("extended", "true");
        return answer(true, "Your trial time was extended by " + hours + " hours.");
    }

    /**
     * The gift cards of the customer's order (order_id is its number): {result: [{child_product_id,
     * product_id, name, phone, description, redemecode, redemestatus ("1" once redeemed), price}]}.
     */
    private static Object giftCodes(Req q, State s) {
        JsonObject o = order(s, "number", q.str("order_id"), q.str("customer_id"));
        JsonArray result = new JsonArray();
        for (JsonElement e : o == null ? new JsonArray() : Json.list(o, "items")) {
            JsonObject i = e.getAsJsonObject(), gift = i.getAsJsonObject("gift");
            if (gift == null) continue;
            String code = "GC" + Json.str(o, "number") + Json.str(i, "item_id");
            JsonObject voucher = s.find("gift_vouchers", "code", code);
            if (voucher == null) s.list("gift_vouchers").add(voucher = Json.obj("code", code, "amount", i.get("price")));
            result.add(Json.obj("child_product_id", Json.str(i, "child_product_id"), "product_id", Json.str(i, "product_id"), "customer_id", Json.str(o, "customer_id"),
                    "order_id", Json.str(o, "number"), "name", Json.str(gift, "name"), "phone", Json.str(gift, "phone"), "description", Json.str(gift, "message"),
                    "redemecode", code, "redemestatus", voucher.has("redeemed_by") ? "1" : "0", "price", Json.str(i, "price")));
        }
        return Json.arr(Json.obj("result", result));
    }

    /** Records a contact request; the answer is a list of one message. */
    private static Object contact(Req q, State s) {
        if (q.str("firstname").trim().isEmpty() || q.str("email").trim().isEmpty() || q.str("number").trim().isEmpty())
            return Reply.json(400, Json.obj("message", "Please enter your name, email and phone number."));
        JsonObject c = Json.obj("id", s.nextId("contact_requests"), "firstname", q.str("firstname"), "email", q.str("email"),
                "number", q.str("number"), "reason_text", q.str("reason_text"), "store_id", q.str("store_id"), "created_at", now());
        s.list("contact_requests").add(c);
        return Json.arr("Thank you, we will contact you soon.");
    }
}
