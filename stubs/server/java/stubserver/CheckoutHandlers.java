/* Part of the stand-in shop server (stands in for the shop's back end and, as a billing service, for the card processor): the checkout. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.LocalDate;

/**
 * Checkout of the carts of Carts: the delivery address (cart field "address_id"), the payment and
 * shipping method (cart fields "payment_method", "shipping_method") and the order, added with
 * OrderHandlers.place and carrying "payment_method" and "payment_status" (not_required for cash on
 * delivery and free orders, else pending, then paid or failed). Payment methods are catalogue list
 * "payment_methods" ({code, title, try_only}): a try cart is offered only try_only methods, others
 * the rest; cash on delivery only up to the country's CODDisableAfterTotal. A failed payment cancels
 * its order and puts its lines back into the cart. With try_order_id the cart is that try order's
 * kept items (OrderHandlers.keptCart), paid for by an order linked to it both ways.
 * <p>
 * The card processor (api[.sandbox].checkout.com tokens and payments, keys from checkoutkeys) is a
 * billing service: it tokenises valid cards (State list "card_tokens") and declines every payment
 * (State list "card_payments"). ID verification sends a code by SMS (State list "sms", purpose
 * "id_verification"); the right code marks the customer verified (customer fields is_verified,
 * national_id, dob).
 */
final class CheckoutHandlers {
    private static final String P = "rest/V1/mobiconnect/checkout/";
    private static final String COD = "cashondelivery", FREE = "free";

    private CheckoutHandlers() {
    }

    static void register(Router r) {
        r.on(P + "savebillingshipping", CheckoutHandlers::saveAddress);
        r.on(P + "getshippingpayament", CheckoutHandlers::methods);
        r.on(P + "saveshippingpayament", CheckoutHandlers::saveMethod);
        r.on(P + "saveorder", CheckoutHandlers::saveOrder);
        r.on(P + "additionalinfo", CheckoutHandlers::paymentResult);
        r.on(P + "sendSmsGiftcard", CheckoutHandlers::giftCardSms);
        r.on(P + "gettamarakeys", CheckoutHandlers::tamaraKeys);
        r.on(P + "getIdVerification", CheckoutHandlers::idStatus);
        r.on(P + "setIdVerification", CheckoutHandlers::idSendCode);
        r.on(P + "setIdOTPVerification", CheckoutHandlers::idCheckCode);
        r.on("rest/V1/checkoutkeys", (q, s) -> Json.arr(Json.obj("mode", "1", "isPublicKey", key(s, "public_key", "pk_sbox_"),
                "isSecretKey", key(s, "secret_key", "sk_sbox_"), "success_url2", "https://shop.example/checkout/payment/success",
                "fail_url2", "https://shop.example/checkout/payment/failure")));
        r.on("tokens", CheckoutHandlers::cardToken);
        r.on("payments", CheckoutHandlers::cardPayment);
    }

    private static JsonArray fail(String message) {
        return Json.arr(Json.obj("success", "false", "message", message));
    }

    /** The signed-in customer, or null. */
    private static JsonObject customer(Req q, State s) {
        return Customers.authed(s, q.str("customer_id"), q.str("hashkey"));
    }

    private static Object saveAddress(Req q, State s) {
        JsonObject c = customer(q, s), cart = c == null ? null : CartHandlers.cart(q, s, CartHandlers.isTry(q));
        if (cart == null) return fail("Your cart was not found.");
        JsonObject a = s.find("addresses", "id", q.str("address_id"));
        if (a == null || !Json.str(a, "customer_id").equals(Json.str(c, "id"))) return fail("Please choose one of your addresses.");
        if (!q.str("country_id").isEmpty() && !Json.str(a, "country_id").equals(q.str("country_id")))
            return fail("We do not ship to this country from this store.");
        JsonObject city = s.find("cities", "value", Json.str(a, "city_id"));
        if (city == null || city.has("no_delivery") && city.get("no_delivery").getAsBoolean())
            return Json.arr(Json.obj("success", "invalid_city", "message", "We do not deliver to this city yet."));
        cart.addProperty("address_id", Json.str(a, "id"));
        return Json.arr(Json.obj("success", "true", "message", ""));
    }

    /** The payment methods this cart may use, by code, with their labels in the store's language. */
    private static JsonObject offered(Req q, State s, JsonObject cart, boolean isTry) {
        double grand = Double.parseDouble(Json.str(CartHandlers.priced(q, s, cart, isTry), "grandtotal_without_currency"));
        String codLimit = Json.str(Customers.country(s, q.str("country_id")), "CODDisableAfterTotal");
        String lang = s.lang(q.str("store_id", "1"));
        JsonObject methods = new JsonObject();
        int order = 0;
        for (JsonElement e : s.list("payment_methods")) {
            JsonObject m = e.getAsJsonObject();
            String code = Json.str(m, "code");
            if (isTry != (m.has("try_only") && m.get("try_only").getAsBoolean())) continue;
            if (code.equals(COD) && (!s.setting("cod").equals("1") || !codLimit.isEmpty() && grand > Double.parseDouble(codLimit))) continue;
            methods.add(code, Json.obj("label", Json.text(m.get("title"), lang), "value", code, "sort_order", String.valueOf(++order)));
        }
        return methods;
    }

    private static Object methods(Req q, State s) {
        JsonObject c = customer(q, s), cart = c == null ? null : CartHandlers.cart(q, s, CartHandlers.isTry(q));
        if (cart == null || Json.list(cart, "items").size() == 0) return fail("Your cart is empty.");
        JsonObject methods = offered(q, s, cart, CartHandlers.isTry(q));
        JsonArray offers = new JsonArray();
        for (JsonElement e : s.list("coupons")) {
            JsonObject k = e.getAsJsonObject();
            offers.add(Json.str(k, "code") + ": " + Json.str(k, "amount") + (Json.str(k, "type").equals("percent") ? "% off" : " off")
                    + (k.get("min_subtotal").getAsDouble() > 0 ? " from " + Json.str(k, "min_subtotal") : ""));
        }
        JsonObject shipping = new JsonObject();
        for (JsonElement e : s.list("shipping_methods")) {
            JsonObject m = e.getAsJsonObject();
            shipping.add(Json.str(m, "code"), Json.obj("label", Json.text(m.get("title"), s.lang(q.str("store_id", "1"))), "value", Json.str(m, "code"), "price", Json.str(m, "price")));
        }
        return Json.arr(Json.obj("success", "true",
                "payments", methods.size() == 0 ? Json.of("No Payment Method Availabile.") : Json.obj("methods", methods, "all_offers", offers),
                "shipping", Json.obj("methods", shipping), "store_credit", Json.str(s.obj("store_credits"), Json.str(c, "id"))));
    }

    private static Object saveMethod(Req q, State s) {
        JsonObject c = customer(q, s), cart = c == null ? null : CartHandlers.cart(q, s, CartHandlers.isTry(q));
        if (cart == null) return Json.arr(Json.obj("success", false, "message", "Your cart was not found."));
        String method = q.str("payment_method"), shipping = q.str("shipping_method");
        boolean zero = Double.parseDouble(Json.str(CartHandlers.priced(q, s, cart, CartHandlers.isTry(q)), "grandtotal_without_currency")) == 0;
        if (!(zero && method.equals(FREE)) && !offered(q, s, cart, CartHandlers.isTry(q)).has(method))
            return Json.arr(Json.obj("success", false, "message", "This payment method is not available for your cart."));
        if (s.find("shipping_methods", "code", shipping) == null)
            return Json.arr(Json.obj("success", false, "message", "This shipping method is not available."));
        cart.addProperty("payment_method", method);
        cart.addProperty("shipping_method", shipping);
        return Json.arr(Json.obj("success", true, "message", ""));
    }

    /** The cart's chosen address, else the customer's default (else first) one. */
    private static JsonObject address(State s, JsonObject cart, String customerId) {
        JsonObject chosen = s.find("addresses", "id", Json.str(cart, "address_id"));
        return chosen != null ? chosen : Customers.defaultAddress(s, customerId);
    }

    private static Object saveOrder(Req q, State s) {
        JsonObject c = customer(q, s);
        boolean isTry = CartHandlers.isTry(q);
        JsonObject cart = c == null ? null : CartHandlers.cart(q, s, isTry);
        if (cart == null || Json.list(cart, "items").size() == 0) return fail("Your cart is empty.");
        JsonObject a = address(s, cart, Json.str(c, "id"));
        String method = Json.str(cart, "payment_method");
        if (a == null) return fail("Please add a delivery address.");
        if (method.isEmpty()) return fail("Please choose a payment method.");
        if (isTry && !Json.str(c, "is_verified").equals("1")) return fail("Please verify your ID first.");
        JsonObject priced = CartHandlers.priced(q, s, cart, isTry);
        JsonArray items = new JsonArray();
        for (JsonElement e : Json.list(cart, "items")) {
            JsonObject line = e.getAsJsonObject(), p = s.find("products", "id", Json.str(line, "product_id"));
            double regular = line.has("price") ? line.get("price").getAsDouble() : p.get("regular_price").getAsDouble();
            double price = line.has("price") || Json.str(p, "special_price").isEmpty() ? regular : p.get("special_price").getAsDouble();
            JsonObject item = Json.obj("product_id", Json.str(line, "product_id"), "size", Json.str(line, "size"), "qty", line.get("qty").getAsInt(),
                    "price", price, "regular_price", regular);
            if (line.has("gift")) { // a gift card: OrderHandlers' giftredeem gives its code
                item.add("gift", line.get("gift").deepCopy());
                item.addProperty("child_product_id", Json.str(line, "child_product_id"));
            }
            items.add(item);
        }
        JsonObject city = s.find("cities", "value", Json.str(a, "city_id")), hood = s.find("neighbourhoods", "value", Json.str(a, "neighbour_id"));
        double credit = Double.parseDouble(Json.str(priced, "applied_storecredit_without_currency"));
        double points = Double.parseDouble(Json.str(priced, "reward_point_without_currency"));
        boolean online = !method.equals(COD) && !method.equals(FREE);
        JsonObject order = Json.obj("customer_id", Json.str(c, "id"), "is_try", String.valueOf(isTry), "items", items,
                "address", Json.obj("firstname", Json.str(a, "firstname"), "lastname", Json.str(a, "lastname"), "street", Json.str(a, "street"),
                        "neighbour_name", hood == null ? "" : Json.text(hood.get("label"), "en"), "city", city == null ? "" : Json.text(city.get("label"), "en"),
                        "country", Json.str(a, "country_id"), "telephone", Json.str(a, "telephone"), "pincode", Json.str(a, "postcode")),
                "method_code", method, "payment_method", method, "payment_status", online ? "pending" : "not_required",
                "shipping", Double.parseDouble(Json.str(priced, "shipping_charge_new")),
                "discount", Double.parseDouble(Json.str(priced.getAsJsonArray("total").get(0).getAsJsonObject(), "discount_value_without_currency")),
                "store_credit", credit, "reward_points", points, "coupon", Json.str(cart, "coupon"), "email", q.str("email"),
                "cart", cart.deepCopy());
        OrderHandlers.place(s, order);
        JsonObject trial = s.find("orders", "id", q.str("try_order_id"));
        if (trial != null) { // paid for the kept items of a try order
            order.addProperty("try_order_id", Json.str(trial, "id"));
            trial.addProperty("kept_order_id", Json.str(order, "id"));
        }
        spend(s, "store_credits", Json.str(c, "id"), credit);
        spend(s, "free_points", Json.str(c, "id"), points * Double.parseDouble(s.setting("point_conversation")));
        empty(cart);
        return Json.arr(Json.obj("success", "true", "message", "", "order_id", Json.str(order, "id"),
                "order_date", Json.str(order, "created_at").substring(0, 10), "grandtotal", Json.str(priced, "grandtotal_without_currency")));
    }

    private static void spend(State s, String kind, String customer, double amount) {
        JsonElement balance = s.obj(kind).get(customer);
        if (amount > 0 && balance != null) s.obj(kind).addProperty(customer, Math.max(0, balance.getAsDouble() - amount));
    }

    private static void empty(JsonObject cart) {
        cart.add("items", new JsonArray());
        for (String k : new String[]{"coupon", "storecredit_applied", "points_applied", "payment_method"}) cart.remove(k);
    }

    /**
     * The outcome of an online payment: failure "true" cancels the order and gives its cart back;
     * "false" is taken only when the card processor approved a payment for the order.
     */
    private static Object paymentResult(Req q, State s) {
        JsonObject o = s.find("orders", "id", q.str("order_id"));
        if (o == null || !Json.str(o, "payment_status").equals("pending")) return fail("This order is not waiting for a payment.");
        if (q.str("failure").equals("false")) {
            for (JsonElement e : s.list("card_payments")) {
                JsonObject p = e.getAsJsonObject();
                if (Json.str(p, "reference").equals(Json.str(o, "id")) && p.get("approved").getAsBoolean()) {
                    o.addProperty("payment_status", "paid");
                    o.addProperty("status", "processing");
                    return Json.arr(Json.obj("success", "true", "message", ""));
                }
            }
            return fail("No payment was received for this order.");
        }
        o.addProperty("payment_status", "failed");
        o.addProperty("status", "canceled");
        JsonObject old = o.getAsJsonObject("cart"), cart = o.has("try_order_id") ? OrderHandlers.keptCart(s, Json.str(o, "try_order_id"), Json.str(o, "customer_id"))
                : Carts.findOrCreate(s, Json.str(o, "customer_id"), Json.str(old, "id"), Json.str(o, "is_try").equals("true"));
        for (JsonElement e : Json.list(old, "items")) cart.getAsJsonArray("items").add(e.deepCopy());
        return Json.arr(Json.obj("success", "true", "message", "The payment failed; your cart was restored."));
    }

    /** Sends each gift card of the order to its recipient's phone. */
    private static Object giftCardSms(Req q, State s) {
        JsonObject o = s.find("orders", "id", q.str("order_id"));
        if (o == null) return Json.arr(Json.obj("success", false, "message", "Order not found."));
        for (JsonElement e : Json.list(o.getAsJsonObject("cart"), "items")) {
            JsonObject line = e.getAsJsonObject();
            if (line.has("gift")) s.list("sms").add(Json.obj("telephone", Json.str(line.getAsJsonObject("gift"), "phone"),
                    "message", Json.str(line.getAsJsonObject("gift"), "message"), "purpose", "gift_card", "order_id", Json.str(o, "id")));
        }
        return Json.arr(Json.obj("success", true, "message", ""));
    }

    /** A Tamara checkout session for a placed order; Tamara itself (the app's SDK stand-in) never pays. */
    private static Object tamaraKeys(Req q, State s) {
        JsonObject c = customer(q, s), o = s.find("orders", "id", q.str("order_id"));
        if (c == null || o == null || !Json.str(o, "customer_id").equals(Json.str(c, "id"))) return Json.arr();
        String base = "https://shop.example/tamara/" + Json.str(o, "id") + "/";
        return Json.arr(Json.obj("merchant_token", key(s, "tamara_token", ""), "success_url", base + "success", "failed_url", base + "failed",
                "cancel_url", base + "cancel", "notification_url", base + "notify", "host", "shop.example", "checkout_url", base + "checkout",
                "payment_type", q.str("type").equals("tamara_pay_by_instalments") ? "PAY_BY_INSTALMENTS" : "PAY_BY_LATER",
                "product_type", q.str("type"), "locale", s.lang(q.str("store_id", "1")).equals("ar") ? "ar_SA" : "en_US"));
    }

    /** A key made on first use and kept in State object "checkout_keys". */
    private static String key(State s, String name, String prefix) {
        JsonObject keys = s.obj("checkout_keys");
        if (!keys.has(name)) keys.addProperty(name, prefix + Customers.newToken());
        return Json.str(keys, name);
    }

    private static Object idStatus(Req q, State s) {
        JsonObject c = customer(q, s);
        if (c == null) return Json.arr(Json.obj("code", 0, "message", "Please sign in again."));
        return Json.arr(Json.obj("code", 1, "message", "", "data", Json.obj("id_number", Json.str(c, "national_id"), "date_of_birth", Json.str(c, "dob"),
                "is_verified", Json.str(c, "is_verified").equals("1") ? "1" : "0", "name", Customers.name(c))));
    }

    /** Codes as the app reads them: 1 code sent, 2 wrong ID, 3 wrong date of birth, 5 ID used by another account. */
    private static Object idSendCode(Req q, State s) {
        JsonObject c = customer(q, s);
        if (c == null) return Json.arr(Json.obj("code", "0", "message", "Please sign in again."));
        String id = q.str("national_id");
        // A Saudi ID (1...) or residence number (2...) of the shop's length.
        if (!id.matches("[12][0-9]{" + (Integer.parseInt(s.setting("verification_id_count_limit")) - 1) + "}"))
            return Json.arr(Json.obj("code", "2", "message", "Invalid national ID."));
        LocalDate dob;
        try {
            dob = LocalDate.parse(q.str("dob"));
        } catch (RuntimeException e) {
            return Json.arr(Json.obj("code", "3", "message", "Invalid date of birth."));
        }
        if (!dob.isBefore(LocalDate.now())) return Json.arr(Json.obj("code", "3", "message", "Invalid date of birth."));
        for (JsonElement e : s.list("customers")) {
            JsonObject other = e.getAsJsonObject();
            if (other != c && Json.str(other, "national_id").equals(id) && Json.str(other, "is_verified").equals("1"))
                return Json.arr(Json.obj("code", "5", "message", "This ID is used by another account."));
        }
        String dial = Customers.digits(Json.str(Customers.country(s, Json.str(c, "country_id")), "phone_code"));
        s.list("sms").add(Json.obj("telephone", dial + Json.str(c, "mobile_number"), "code", Customers.code6(), "purpose", "id_verification",
                "customer_id", Json.str(c, "id"), "national_id", id, "dob", dob.toString()));
        return Json.arr(Json.obj("code", "1", "message", "A code was sent to your mobile number."));
    }

    /** Code "1" and the customer's name when otp is the last code sent for this ID and date. */
    private static Object idCheckCode(Req q, State s) {
        JsonObject c = customer(q, s), sent = null;
        if (c == null) return Json.arr(Json.obj("code", "0", "message", "Please sign in again."));
        for (JsonElement e : s.list("sms")) {
            JsonObject m = e.getAsJsonObject();
            if (Json.str(m, "purpose").equals("id_verification") && Json.str(m, "customer_id").equals(Json.str(c, "id"))) sent = m;
        }
        if (sent == null || !Json.str(sent, "code").equals(q.str("otp")) || !Json.str(sent, "national_id").equals(q.str("national_id"))
                || !Json.str(sent, "dob").equals(q.str("dob")))
            return Json.arr(Json.obj("code", "0", "message", "Invalid code."));
        c.addProperty("national_id", q.str("national_id"));
        c.addProperty("dob", q.str("dob"));
        c.addProperty("is_verified", "1");
        return Json.arr(Json.obj("code", "1", "message", "", "name", Customers.name(c)));
    }

    /** The card processor's tokens: a valid card (Luhn number, future expiry, 3-4 digit CVV) gets a token. */
    private static Object cardToken(Req q, State s) {
        if (!key(s, "public_key", "pk_sbox_").equals(q.header("Authorization"))) return Reply.json(401, Json.obj());
        String number = q.str("number"), cvv = q.str("cvv");
        String error = !luhn(number) ? "card_number_invalid" : !future(q.str("expiry_month"), q.str("expiry_year")) ? "card_expired"
                : !cvv.matches("[0-9]{3,4}") ? "cvv_invalid" : null;
        if (error != null) return Reply.json(422, Json.obj("error_type", "request_invalid", "error_codes", Json.arr(error)));
        String token = "tok_" + Customers.newToken();
        // A token kept here stays usable until one payment spends it and never expires, unlike the
        // real card processor, whose card tokens also lapse after a short time.
        s.list("card_tokens").add(Json.obj("token", token, "last4", number.substring(number.length() - 4), "used", false));
        return Reply.json(201, Json.obj("type", "card", "token", token, "expiry_month", Integer.parseInt(q.str("expiry_month")),
                "expiry_year", Integer.parseInt(q.str("expiry_year")), "last4", number.substring(number.length() - 4), "bin", number.substring(0, 6)));
    }

    /** The card processor's payments: every payment with a fresh token is declined. */
    private static Object cardPayment(Req q, State s) {
        if (!key(s, "secret_key", "sk_sbox_").equals(q.header("Authorization"))) return Reply.json(401, Json.obj());
        JsonObject source = q.params.has("source") && q.params.get("source").isJsonObject() ? q.params.getAsJsonObject("source") : new JsonObject();
        JsonObject token = s.find("card_tokens", "token", Json.str(source, "token"));
        if (token == null || token.get("used").getAsBoolean())
            return Reply.json(422, Json.obj("error_type", "request_invalid", "error_codes", Json.arr("token_invalid")));
        token.addProperty("used", true);
        String id = "pay_" + Customers.newToken();
        JsonObject customer = q.params.has("customer") ? q.params.getAsJsonObject("customer") : new JsonObject();
        // Every payment is recorded and answered as declined with response code 20005, whatever
        // the card or amount, whereas the real card processor approves or declines each payment on
        // its merits, so paymentResult can never see an approved payment from here.
        JsonObject payment = Json.obj("id", id, "amount", Json.str(q.params, "amount"), "currency", q.str("currency"), "reference", q.str("reference"),
                "approved", false, "status", "Declined", "response_code", "20005", "response_summary", "Declined - Do Not Honour");
        s.list("card_payments").add(payment);
        JsonObject reply = payment.deepCopy();
        reply.add("customer", Json.obj("id", "cus_" + Customers.code6(), "email", Json.str(customer, "email"), "name", Json.str(customer, "name")));
        reply.add("_links", Json.obj("self", Json.obj("href", "https://" + q.host + "/payments/" + id)));
        return Reply.json(201, reply);
    }

    private static boolean luhn(String number) {
        if (!number.matches("[0-9]{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static boolean future(String month, String year) {
        try {
            int y = Integer.parseInt(year), m = Integer.parseInt(month);
            return m >= 1 && m <= 12 && !YearMonth.of(y < 100 ? 2000 + y : y, m).isBefore(YearMonth.now());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
