/* Part of the stand-in shop server (stands in for the shop's back end): accounts. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/**
 * Log-in, registration, password reset, profile, mobile number with SMS code, address book,
 * city and neighbourhood lists, and the account menu. Customers are kept as Customers describes;
 * an SMS "sent" by otpdata is State list "sms" of {telephone (digits), code, purpose "mobile", verified}, a reset
 * e-mail State list "emails" of {to, subject}.
 */
final class AccountHandlers {
    private static final String P = "rest/V1/mobiconnect/";

    private AccountHandlers() {
    }

    static void register(Router r) {
        r.on(P + "customer/login", AccountHandlers::login);
        r.on(P + "customer/verifyEmail", (q, s) -> reply(Customers.byEmail(s, q.str("email")) != null ? "true" : "false", ""));
        r.on(P + "customer/register", AccountHandlers::signUp);
        r.on(P + "customer/forgotpassword", AccountHandlers::forgotPassword);
        r.on(P + "customer/getRequiredFields/*", AccountHandlers::requiredFields);
        r.on(P + "customer/update", AccountHandlers::update);
        r.on(P + "customer/otpdata", AccountHandlers::sendCode);
        r.on(P + "customer/verifyotp", AccountHandlers::verifyCode);
        r.on(P + "saveMobile", AccountHandlers::saveMobile);
        r.on(P + "customer/address", AccountHandlers::addresses);
        r.on(P + "customer/saveaddressbycountry", AccountHandlers::saveAddress);
        r.on(P + "customer/deleteaddress", AccountHandlers::deleteAddress);
        r.on(P + "module/getstorewisecity/*", AccountHandlers::cities);
        r.on(P + "module/getneighbours/*", AccountHandlers::neighbourhoods);
        r.on(P + "checkout/mobileMenu", AccountHandlers::menu);
    }

    /** [{data: {customer: [{status, message, ...}]}}], the answer most account calls get. */
    private static JsonArray reply(String status, String message, Object... more) {
        JsonObject c = Json.obj("status", status, "message", message);
        for (int i = 0; i < more.length; i += 2) c.add((String) more[i], Json.of(more[i + 1]));
        return Json.arr(Json.obj("data", Json.obj("customer", Json.arr(c))));
    }

    private static JsonArray unauthorized() {
        return Json.arr(Json.obj("header", "false", "message", "Please sign in again."));
    }

    /** Checks the password; a guest cart the app brings along becomes (or joins) the customer's cart. */
    private static Object login(Req q, State s) {
        JsonObject c = Customers.byEmail(s, q.str("email"));
        if (c == null || Json.str(c, "password").isEmpty() || !Json.str(c, "password").equals(q.str("password")))
            return reply("exception", "Invalid login or password.");
        return loggedIn(q, s, c);
    }

    private static Object loggedIn(Req q, State s, JsonObject c) {
        String id = Json.str(c, "id");
        takeGuestCart(s, id, q.str("cart_id"), false);
        takeGuestCart(s, id, q.str("try_cart_id"), true);
        return reply("success", "You are signed in.", "customer_id", id, "customer_group", Json.str(c, "group_id"),
                "hash", Customers.token(c), "mobile_number", Json.str(c, "mobile_number"), "gender", Json.str(c, "gender"),
                "name", Customers.name(c), "cart_summary", String.valueOf(Carts.count(Carts.find(s, id, "", false))));
    }

    private static void takeGuestCart(State s, String customerId, String cartId, boolean isTry) {
        JsonObject guest = cartId.isEmpty() ? null : Carts.find(s, "", cartId, isTry);
        if (guest == null) return;
        JsonObject own = Carts.find(s, customerId, "", isTry);
        if (own == null) {
            guest.addProperty("customer_id", customerId);
            return;
        }
        for (JsonElement e : Json.list(guest, "items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject line = Carts.line(own, Json.str(item, "product_id"), Json.str(item, "size"));
            if (line == null) own.getAsJsonArray("items").add(item);
            else line.addProperty("qty", line.get("qty").getAsInt() + item.get("qty").getAsInt());
        }
        s.list("carts").remove(guest);
    }

    private static Object signUp(Req q, State s) {
        String email = q.str("email").trim();
        if (Customers.byEmail(s, email) != null)
            return reply("exception", "There is already an account with this email address.");
        if (q.str("firstname").trim().isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}") || q.str("password").length() < 6)
            return reply("exception", "Please enter a name, a valid email address and a password of at least 6 characters.");
        JsonObject country = Customers.country(s, q.str("country_id"));
        String mobile = Customers.local(country, q.str("mobile_numbers"));
        if (Customers.mobileOwner(s, Json.str(country, "country_code"), mobile, "") != null)
            return reply("exception", "This mobile number is already registered with another account.");
        JsonObject c = Json.obj("id", s.nextId("customers"), "email", email, "password", q.str("password"),
                "firstname", q.str("firstname").trim(), "lastname", q.str("lastname").trim(), "gender", "",
                "mobile_number", mobile, "mobile_verified", false, "country_id", Json.str(country, "country_code"),
                "group_id", "1", "hash", Customers.newToken());
        s.list("customers").add(c);
        return reply("success", "Thank you for registering.", "isConfirmationRequired", "NO");
    }

    private static Object forgotPassword(Req q, State s) {
        JsonObject c = Customers.byEmail(s, q.str("email"));
        if (c == null) return reply("error", "No account was found with this email address.");
        s.list("emails").add(Json.obj("to", Json.str(c, "email"), "subject", "Password reset"));
        return reply("success", "We have sent you an email with a link to reset your password.");
    }

    /** GET .../getRequiredFields/{customerId}: the name, the mobile number and its country code. */
    private static Object requiredFields(Req q, State s) {
        JsonObject c = s.find("customers", "id", q.tail);
        if (c == null) return Json.arr(Json.obj("success", "false", "message", "Unknown customer."));
        return Json.arr(Json.obj("success", "true", "firstname", Json.str(c, "firstname"), "lastname", Json.str(c, "lastname"),
                "data", Json.arr(Json.obj("label", "Mobile Number", "name", "mobile_numbers", "mobile_numbers", "true", "value", Json.str(c, "mobile_number")),
                        Json.obj("label", "Phone Code", "name", "phone_code", "phone_code", "true", "value", phoneCode(s, c)))));
    }

    private static String phoneCode(State s, JsonObject c) {
        return "+" + Customers.digits(Json.str(c, "phone_code").isEmpty()
                ? Json.str(Customers.country(s, Json.str(c, "country_id")), "phone_code") : Json.str(c, "phone_code"));
    }

    /** Name and gender; with change_password "1" also the password, which then needs the old one and gives a new token. */
    private static Object update(Req q, State s) {
        JsonObject c = Customers.authed(s, q.str("customer_id"), q.str("hashkey"));
        if (c == null) return unauthorized();
        if (q.str("firstname").trim().isEmpty()) return reply("false", "Please enter first name.");
        boolean password = q.str("change_password").equals("1");
        if (password) {
            if (!q.str("old_password").equals(Json.str(c, "password"))) return reply("error", "Invalid old password.");
            if (q.str("new_password").length() < 6 || !q.str("new_password").equals(q.str("confirm_password")))
                return reply("false", "The new password must have at least 6 characters and match its confirmation.");
            c.addProperty("password", q.str("new_password"));
            c.addProperty("hash", Customers.newToken());
        }
        c.addProperty("firstname", q.str("firstname").trim());
        c.addProperty("lastname", q.str("lastname").trim());
        c.addProperty("gender", q.str("gender").equals("1") ? "male" : q.str("gender").equals("2") ? "female" : "");
        return reply("success", password ? "Your password has been changed." : "Profile Updated Successfully");
    }

    /** Sends a new 6-digit code to the number (an SMS, kept in "sms"); code "1" when sent. */
    private static Object sendCode(Req q, State s) {
        JsonObject country = Customers.country(s, q.str("country_id"));
        String dial = Customers.digits(Json.str(country, "phone_code")), local = Customers.local(country, q.str("telephone"));
        if (local.length() != Integer.parseInt(Json.str(country, "phone_number_limit")))
            return Json.arr(Json.obj("code", "0", "message", "Please enter a valid mobile number."));
        if (Customers.mobileOwner(s, Json.str(country, "country_code"), local, q.str("customer_id")) != null)
            return Json.arr(Json.obj("code", "0", "message", "This mobile number is already registered with another account."));
        s.list("sms").add(Json.obj("telephone", dial + local, "code", Customers.code6(), "purpose", "mobile", "verified", false));
        return Json.arr(Json.obj("code", "1", "message", "A code was sent to your mobile number."));
    }

    /** Code "1" when numberotp is the last code sent to the number; the customer's own number becomes verified. */
    private static Object verifyCode(Req q, State s) {
        JsonObject sms = lastSms(s, Customers.digits(q.str("telephone")));
        if (sms == null || !Json.str(sms, "code").equals(q.str("numberotp")))
            return Json.arr(Json.obj("code", "0", "message", "The code is not correct."));
        sms.addProperty("verified", true);
        JsonObject c = s.find("customers", "id", q.str("customer_id"));
        if (c != null && Json.str(sms, "telephone").endsWith(Json.str(c, "mobile_number")) && !Json.str(c, "mobile_number").isEmpty())
            c.addProperty("mobile_verified", true);
        return Json.arr(Json.obj("code", "1", "message", "Your mobile number is verified."));
    }

    private static JsonObject lastSms(State s, String telephone) {
        JsonObject last = null;
        for (JsonElement e : s.list("sms"))
            if (Json.str(e.getAsJsonObject(), "telephone").equals(telephone) && Json.str(e.getAsJsonObject(), "purpose").equals("mobile"))
                last = e.getAsJsonObject();
        return last;
    }

    /** The customer's new mobile number; verified when its last code was. */
    private static Object saveMobile(Req q, State s) {
        JsonObject c = s.find("customers", "id", q.str("customer_id"));
        if (c == null) return Json.arr(Json.obj("status", "error", "message", "Unknown customer."));
        JsonObject country = Customers.country(s, Json.str(c, "country_id"));
        String dial = Customers.digits(Json.str(country, "phone_code")), local = Customers.local(country, q.str("mobile_numbers"));
        if (Customers.mobileOwner(s, Json.str(country, "country_code"), local, Json.str(c, "id")) != null)
            return Json.arr(Json.obj("status", "error", "message", "This mobile number is already registered with another account."));
        JsonObject sms = lastSms(s, dial + local);
        c.addProperty("mobile_number", local);
        c.addProperty("phone_code", "+" + dial);
        c.addProperty("mobile_verified", sms != null && sms.get("verified").getAsBoolean());
        return Json.arr(Json.obj("status", "success", "message", "Your mobile number was saved."));
    }

    /** The customer's addresses in the request's country, labels in the store's language. */
    private static Object addresses(Req q, State s) {
        JsonObject c = Customers.authed(s, q.str("customer_id"), q.str("hashkey"));
        if (c == null) return Json.arr(Json.obj("data", Json.obj("status", "false", "message", "Please sign in again.", "address", Json.arr())));
        String lang = s.lang(q.str("store_id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!Json.str(a, "customer_id").equals(Json.str(c, "id"))
                    || !q.str("country_id").isEmpty() && !Json.str(a, "country_id").equals(q.str("country_id"))) continue;
            JsonObject country = Customers.country(s, Json.str(a, "country_id"));
            list.add(Json.obj("address_id", Json.str(a, "id"), "firstname", Json.str(a, "firstname"), "lastname", Json.str(a, "lastname"),
                    "street", Json.str(a, "street"), "city", label(s, "cities", Json.str(a, "city_id"), lang),
                    "neighbour_name", label(s, "neighbourhoods", Json.str(a, "neighbour_id"), lang),
                    "country", lang.equals("ar") ? Json.str(country, "label_ar") : Json.str(country, "label"),
                    "country_id", Json.str(a, "country_id"), "city_id", Json.str(a, "city_id"), "neighbour_id", Json.str(a, "neighbour_id"),
                    "phone", Json.str(a, "telephone"), "phone_code", Customers.digits(Json.str(country, "phone_code")),
                    "pincode", Json.str(a, "postcode"), "is_default", Json.str(a, "is_default")));
        }
        return Json.arr(Json.obj("data", Json.obj("status", "success", "address", list)));
    }

    private static String label(State s, String list, String value, String lang) {
        JsonObject o = s.find(list, "value", value);
        return o == null ? "" : Json.text(o.get("label"), lang);
    }

    /** Adds an address, or with address_id edits one of the customer's; city and neighbourhood must lie in the country. */
    private static Object saveAddress(Req q, State s) {
        JsonObject c = Customers.authed(s, q.str("customer_id"), q.str("hashkey"));
        if (c == null) return unauthorized();
        JsonObject country = Customers.country(s, q.str("country_id")), city = s.find("cities", "value", q.str("city_id")),
                hood = s.find("neighbourhoods", "value", q.str("neighbour_id"));
        if (city == null || !Json.str(city, "country_id").equals(Json.str(country, "country_code"))
                || hood == null || !Json.str(hood, "city_id").equals(q.str("city_id")))
            return reply("error", "Please choose a city and a neighbourhood of the country.");
        if (q.str("firstname").trim().isEmpty() || q.str("lastname").trim().isEmpty()
                || Customers.digits(q.str("telephone")).length() != Integer.parseInt(Json.str(country, "phone_number_limit")))
            return reply("error", "Please enter the name and a valid mobile number.");
        JsonObject a;
        if (q.str("address_id").isEmpty()) {
            a = Json.obj("id", s.nextId("addresses"), "customer_id", Json.str(c, "id"));
            s.list("addresses").add(a);
        } else {
            a = s.find("addresses", "id", q.str("address_id"));
            if (a == null || !Json.str(a, "customer_id").equals(Json.str(c, "id"))) return reply("error", "This address was not found.");
        }
        boolean first = true;
        for (JsonElement e : s.list("addresses"))
            if (e != a && Json.str(e.getAsJsonObject(), "customer_id").equals(Json.str(c, "id"))) first = false;
        boolean isDefault = first || q.str("is_default").equals("1");
        if (isDefault) for (JsonElement e : s.list("addresses"))
            if (Json.str(e.getAsJsonObject(), "customer_id").equals(Json.str(c, "id"))) e.getAsJsonObject().addProperty("is_default", "0");
        for (String k : new String[]{"firstname", "lastname", "street", "country_id", "city_id", "neighbour_id", "telephone", "postcode"})
            a.addProperty(k, q.str(k).trim());
        a.addProperty("is_default", isDefault ? "1" : Json.str(a, "is_default").isEmpty() ? "0" : Json.str(a, "is_default"));
        return reply("success", "The address was saved.", "address_id", Json.str(a, "id"));
    }

    /** Answers both the list screen ({success}) and the older address book (data.customer[].status). */
    private static Object deleteAddress(Req q, State s) {
        JsonObject c = Customers.authed(s, q.str("customer_id"), q.str("hashkey"));
        if (c == null) return unauthorized();
        boolean found = false;
        for (Iterator<JsonElement> it = s.list("addresses").iterator(); it.hasNext() && !found; ) {
            JsonObject a = it.next().getAsJsonObject();
            found = Json.str(a, "id").equals(q.str("address_id")) && Json.str(a, "customer_id").equals(Json.str(c, "id"));
            if (found) it.remove();
        }
        String message = found ? "The address was deleted." : "This address was not found.";
        JsonArray out = reply(found ? "success" : "error", message);
        out.get(0).getAsJsonObject().addProperty("success", String.valueOf(found));
        out.get(0).getAsJsonObject().addProperty("message", message);
        return out;
    }

    /** GET .../getstorewisecity/{country}/store/{store}: the country's cities. */
    private static Object cities(Req q, State s) {
        String[] parts = q.tail.split("/");
        String lang = s.lang(parts.length > 2 ? parts[2] : "");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("cities"))
            if (Json.str(e.getAsJsonObject(), "country_id").equals(parts[0]))
                list.add(Json.obj("value", Json.str(e.getAsJsonObject(), "value"), "label", Json.text(e.getAsJsonObject().get("label"), lang)));
        return Json.arr(list.size() == 0 ? Json.obj("success", "false", "message", "No cities for this country.")
                : Json.obj("success", "true", "city", list));
    }

    /** GET .../getneighbours/{cityId}: the city's neighbourhoods in both languages. */
    private static Object neighbourhoods(Req q, State s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list("neighbourhoods")) {
            JsonObject n = e.getAsJsonObject();
            if (Json.str(n, "city_id").equals(q.tail))
                list.add(Json.obj("value", Json.str(n, "value"), "label", Json.text(n.get("label"), "en"), "arabic_label", Json.text(n.get("label"), "ar")));
        }
        return Json.arr(list.size() == 0 ? Json.obj("success", "false", "message", "No neighbourhoods for this city.")
                : Json.obj("success", "true", "neighbours", list));
    }

    /** The account menu (catalogue "account_menu") in the store's language. */
    private static Object menu(Req q, State s) {
        String lang = s.lang(q.str("store_id"));
        JsonArray data = new JsonArray();
        for (JsonElement e : s.list("account_menu")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("label", Json.text(item.get("label"), lang));
            data.add(item);
        }
        return Json.arr(Json.obj("status", "true", "message", "", "data", data));
    }
}
