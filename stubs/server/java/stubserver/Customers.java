/* Part of the stand-in shop server (stands in for the shop's back end): the customers. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The customers, shared by every endpoint that needs one: State list "customers" of {id, email,
 * password, firstname, lastname, gender ("male", "female" or ""), mobile_number (local digits),
 * phone_code ("+966"), mobile_verified, country_id, group_id, hash}; "hash" is the log-in token the
 * app sends back as "hashkey". Addresses are State list "addresses" of {id, customer_id, firstname,
 * lastname, street, country_id, city_id, neighbour_id, telephone, postcode, is_default}; cities and
 * neighbourhoods are catalogue lists "cities" and "neighbourhoods".
 */
public final class Customers {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Customers() {
    }

    /** The customer with this id whose token is hashkey, or null (unknown, or not logged in). */
    public static JsonObject authed(State s, String customerId, String hashkey) {
        JsonObject c = s.find("customers", "id", customerId);
        return c != null && !hashkey.isEmpty() && Json.str(c, "hash").equals(hashkey) ? c : null;
    }

    /** The customer's token, made on first use. */
    static String token(JsonObject customer) {
        if (Json.str(customer, "hash").isEmpty()) customer.addProperty("hash", newToken());
        return Json.str(customer, "hash");
    }

    static String newToken() {
        return String.format("%032x", new BigInteger(128, RANDOM));
    }

    static JsonObject byEmail(State s, String email) {
        for (JsonElement e : s.list("customers"))
            if (Json.str(e.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) return e.getAsJsonObject();
        return null;
    }

    static String name(JsonObject c) {
        return (Json.str(c, "firstname") + " " + Json.str(c, "lastname")).trim();
    }

    /** The country of a code, else the shop's first country. */
    static JsonObject country(State s, String code) {
        JsonObject c = s.find("countries", "country_code", code);
        return c != null ? c : s.list("countries").get(0).getAsJsonObject();
    }

    static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    /** A number without its country's dial code (taken off when the number is longer than local ones). */
    static String local(JsonObject country, String phone) {
        String dial = digits(Json.str(country, "phone_code")), d = digits(phone);
        return d.length() > Integer.parseInt(Json.str(country, "phone_number_limit")) && d.startsWith(dial) ? d.substring(dial.length()) : d;
    }

    /** Another customer already using this local number in that country, or null. */
    static JsonObject mobileOwner(State s, String countryId, String local, String exceptId) {
        for (JsonElement e : s.list("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (!local.isEmpty() && Json.str(c, "mobile_number").equals(local) && Json.str(c, "country_id").equals(countryId)
                    && !Json.str(c, "id").equals(exceptId)) return c;
        }
        return null;
    }

    /** The customer's default (else first) address, or null. */
    static JsonObject defaultAddress(State s, String customerId) {
        JsonObject any = null;
        for (JsonElement e : s.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (Json.str(a, "customer_id").equals(customerId) && (any == null || Json.str(a, "is_default").matches("1|true"))) any = a;
        }
        return any;
    }

    static String code6() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }
}
