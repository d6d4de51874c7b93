/* Part of the stand-in shop server (stands in for the shop's back end): points, gift cards, CMS. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * Free points and invitations, gift cards and vouchers, store credit and CMS pages.
 * Balances: State object "free_points" (customer id -> points, as CartHandlers spends them) and
 * "store_credits" (customer id -> amount); State list "points_history" of {customer_id, status
 * (pending|used|expired|earned), points, expires ("" or a date)} gives the rest of the points
 * summary. An invitation (State list "invitations" of {id, customer_id, phone (local digits),
 * country_id, message, created_at}) adds amount_for_invitation_earn_each_one worth of pending
 * points. Catalogue list "gift_cards" holds the cards {id, parent_id, category_id, attribute_id,
 * option_id, price, name}; "gift_vouchers" the codes {code, amount} that redeem into store credit
 * once (the redeeming customer is written as "redeemed_by").
 */
final class LoyaltyHandlers {
    private static final String P = "rest/V1/mobiconnect/";

    private LoyaltyHandlers() {
    }

    static void register(Router r) {
        r.on(P + "checkout/myBalancePoint", LoyaltyHandlers::points);
        r.on(P + "checkout/sendInvite", LoyaltyHandlers::invite);
        r.on(P + "catalog/giftcard", LoyaltyHandlers::giftCards);
        r.on(P + "checkout/addtogift", LoyaltyHandlers::addGiftCard);
        r.on(P + "checkout/redeem", LoyaltyHandlers::redeem);
        r.on(P + "storecredit", LoyaltyHandlers::storeCredit);
        r.on(P + "cms/getpage", LoyaltyHandlers::cmsPage);
        r.on("rest/V1/mobiconnectcms/cms/getCmsPages", LoyaltyHandlers::cmsPages);
    }

    /** The logged-in customer's points: balance, pending, used and expired, with the earliest dates. */
    private static Object points(Req q, State s) {
        JsonObject c = Customers.authed(s, q.str("customer_id"), q.str("hashkey"));
        if (c == null) return Json.arr(Json.obj("success", false, "message", "Please sign in again."));
        String id = Json.str(c, "id");
        double pending = 0, used = 0, expired = 0;
        String useBefore = "", pendingBefore = "";
        for (JsonElement e : s.list("points_history")) {
            JsonObject h = e.getAsJsonObject();
            if (!Json.str(h, "customer_id").equals(id)) continue;
            double points = h.get("points").getAsDouble();
            String status = Json.str(h, "status"), expires = Json.str(h, "expires");
            if (status.equals("pending")) pending += points;
            if (status.equals("used")) used += points;
            if (status.equals("expired")) expired += points;
            if (status.equals("earned") && !expires.isEmpty() && (useBefore.isEmpty() || expires.compareTo(useBefore) < 0)) useBefore = expires;
            if (status.equals("pending") && !expires.isEmpty() && (pendingBefore.isEmpty() || expires.compareTo(pendingBefore) < 0)) pendingBefore = expires;
        }
        JsonElement balance = s.obj("free_points").get(id);
        return Json.arr(Json.obj("success", true, "message", "", "points", Json.obj("earnedPoints", CartHandlers.num(balance == null ? 0 : balance.getAsDouble()),
                "pendingPoints", CartHandlers.num(pending), "usedPoints", CartHandlers.num(used), "expiredPoints", CartHandlers.num(expired),
                "use_it_before_date", useBefore, "pending_before_date", pendingBefore)));
    }

    /** Invites a phone number once; the inviter gets pending points for it. */
    private static Object invite(Req q, State s) {
        JsonObject c = Customers.authed(s, q.str("customer_id"), q.str("hashkey"));
        JsonObject country = Customers.country(s, q.str("country_id"));
        String phone = Customers.local(country, q.str("po_number"));
        String answer = c == null ? "false" : !s.setting("is_invitation_enabled").equals("1") ? "false"
                : s.setting("is_verification_for_invite_enable").equals("1") && !Json.str(c, "is_verified").equals("1") ? "user_not_verified"
                : phone.equals(Json.str(c, "mobile_number")) ? "same_phone_number_not_allow" : null;
        for (JsonElement e : s.list("invitations")) {
            JsonObject i = e.getAsJsonObject();
            if (answer == null && Json.str(i, "phone").equals(phone) && Json.str(i, "country_id").equals(Json.str(country, "country_code")))
                answer = "person_already_invited";
        }
        if (answer != null)
            return Json.arr(Json.obj("success", answer, "message", c == null ? "Please sign in again." : answer.equals("false") ? "Invitations are switched off." : ""));
        String id = s.nextId("invitations");
        s.list("invitations").add(Json.obj("id", id, "customer_id", Json.str(c, "id"), "phone", phone, "country_id", Json.str(country, "country_code"),
                "message", q.str("message"), "created_at", OrderHandlers.now()));
        double points = Double.parseDouble(s.setting("amount_for_invitation_earn_each_one")) * Double.parseDouble(s.setting("point_conversation"));
        s.list("points_history").add(Json.obj("customer_id", Json.str(c, "id"), "status", "pending", "points", points, "expires", "", "invitation_id", id));
        return Json.arr(Json.obj("success", "true", "message", "Your invitation was sent."));
    }

    /** The cards of a gift-card category, and the ids of the options a card line carries. */
    private static Object giftCards(Req q, State s) {
        String lang = s.lang(q.str("store_id", "1"));
        JsonArray result = new JsonArray();
        for (JsonElement e : s.list("gift_cards")) {
            JsonObject g = e.getAsJsonObject();
            if (Json.str(g, "category_id").equals(q.str("id")))
                result.add(Json.obj("product_id", Json.str(g, "id"), "parent_id", Json.str(g, "parent_id"), "product_name", Json.text(g.get("name"), lang),
                        "product_image", "https://files.example/media/giftcard/" + Json.str(g, "id") + ".png", "gift_price", Json.str(g, "price"),
                        "option_id", Json.str(g, "option_id"), "attribute_id", Json.str(g, "attribute_id")));
        }
        // The same option ids as CartHandlers' gift-card lines.
        return Json.arr(Json.obj("result", result, "custNameOptionId", "name", "mobileOptionId", "phone", "msgOptionId", "message"));
    }

    /** Puts a card, with its recipient, in the customer's cart: code 1, -2 (that card is already there) or -1 (no such card). */
    private static Object addGiftCard(Req q, State s) {
        String customer = CartHandlers.customer(q);
        JsonObject card = s.find("gift_cards", "id", q.str("child_product_id"));
        if (customer.isEmpty() || s.find("customers", "id", customer) == null)
            return Json.arr(Json.obj("code", "0", "message", "Please sign in.", "items_count", "0"));
        JsonObject cart = Carts.findOrCreate(s, customer, "", false);
        String code = card == null ? "-1" : "1";
        for (JsonElement e : Json.list(cart, "items"))
            if (card != null && Json.str(e.getAsJsonObject(), "child_product_id").equals(Json.str(card, "id"))) code = "-2";
        if (code.equals("1"))
            cart.getAsJsonArray("items").add(Json.obj("item_id", Carts.nextItemId(s), "product_id", Json.str(card, "parent_id"), "size", "", "qty", 1,
                    "title", Json.text(card.get("name"), s.lang(q.str("store_id", "1"))), "price", card.get("price"), "child_product_id", Json.str(card, "id"),
                    "gift", Json.obj("name", q.str("name"), "phone", q.str("po_number"), "message", q.str("message"))));
        return Json.arr(Json.obj("code", code, "message", code.equals("1") ? "The gift card was added to your bag." : "", "items_count", String.valueOf(Carts.count(cart))));
    }

    /** A voucher code becomes the customer's store credit once: code 1, 0 (unknown) or -1 (already used). */
    private static Object redeem(Req q, State s) {
        String customer = q.str("customer_id");
        JsonObject voucher = null;
        for (JsonElement e : s.list("gift_vouchers"))
            if (Json.str(e.getAsJsonObject(), "code").equalsIgnoreCase(q.str("redeemecode").trim())) voucher = e.getAsJsonObject();
        if (s.find("customers", "id", customer) == null) return Json.arr(Json.obj("message", "Please sign in."));
        if (voucher == null) return Json.arr(Json.obj("code", "0", "message", "This voucher code is not valid."));
        if (voucher.has("redeemed_by")) return Json.arr(Json.obj("code", "-1", "message", "This voucher code was already used."));
        voucher.addProperty("redeemed_by", customer);
        JsonElement credit = s.obj("store_credits").get(customer);
        s.obj("store_credits").addProperty(customer, (credit == null ? 0 : credit.getAsDouble()) + voucher.get("amount").getAsDouble());
        return Json.arr(Json.obj("code", "1", "message", "The voucher was added to your store credit."));
    }

    private static Object storeCredit(Req q, State s) {
        JsonObject c = s.find("customers", "id", q.str("customer_id"));
        JsonElement credit = c == null ? null : s.obj("store_credits").get(Json.str(c, "id"));
        String amount = ProductHandlers.currency(s, q) + " " + CartHandlers.num(credit == null ? 0 : credit.getAsDouble());
        return Json.arr(Json.obj("data", Json.obj("status", String.valueOf(c != null), "store_credit", amount, "message", c == null ? "Please sign in." : "")));
    }

    /** A CMS page in the language of language_id (a store id): data.result [{title, image, content}], empty when unknown. */
    private static Object cmsPage(Req q, State s) {
        String lang = s.lang(q.str("language_id", q.str("store_id", "1")));
        JsonObject page = s.find("cms_pages", "id", q.str("cms_id"));
        JsonArray result = new JsonArray();
        if (page != null)
            result.add(Json.obj("title", Json.text(page.get("title"), lang), "image", "https://files.example/media/cms/" + Json.str(page, "id") + ".png",
                    "content", Json.text(page.get("content"), lang)));
        return Json.arr(Json.obj("data", Json.obj("status", String.valueOf(page != null), "result", result)));
    }

    /** The CMS pages as a list of links to their web pages (the Router serves a page id as HTML). */
    private static Object cmsPages(Req q, State s) {
        JsonArray blocks = new JsonArray();
        for (JsonElement e : s.list("cms_pages")) {
            JsonObject p = e.getAsJsonObject();
            blocks.add(Json.obj("page-id", Json.str(p, "id"), "page-title", Json.text(p.get("title"), "en"), "page-url", "https://store.example/" + Json.str(p, "id")));
        }
        return Json.obj("data", Json.obj("status", "success", "cmsblocks", blocks));
    }
}
