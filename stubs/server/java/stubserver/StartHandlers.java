/* Part of the stand-in shop server (stands in for the shop's back end): the app's start. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Labels and settings, categories, countries, stores, analytics events and the push token. */
final class StartHandlers {
    static void register(Router r) {
        r.on("rest/V1/getlabel", StartHandlers::labels);
        r.on("rest/V1/mobiconnectadvcart/category/getallcategorieslistnew", StartHandlers::categories);
        r.on("rest/V1/mobiconnect/getcountrybystore", (q, s) -> Json.arr(Json.obj("country", s.list("countries").deepCopy())));
        r.on("rest/V1/mobiconnectstore/getlist", StartHandlers::stores);
        r.on("rest/V1/mobiconnectstore/setstore/*", StartHandlers::setStore);
        r.on("setEvent", StartHandlers::event);
        r.on("setToken", StartHandlers::token);
    }

    /** Settings always; the labels only when they changed after the client's updated_datetime. */
    private static Object labels(Req q, State s) {
        JsonObject out = s.obj("settings").deepCopy();
        String at = Json.str(s.data, "labels_updated_at");
        String since = q.str("updated_datetime");
        boolean changed = since.isEmpty() || since.compareTo(at) < 0;
        JsonArray result = new JsonArray();
        if (changed) {
            for (Map.Entry<String, JsonElement> e : s.obj("labels").entrySet()) {
                JsonObject t = e.getValue().getAsJsonObject();
                result.add(Json.obj("key", e.getKey(), "en", Json.str(t, "en"), "ar", Json.str(t, "ar")));
            }
            result.add(Json.obj("key", "banner_list", "en", bannerList(s, "en"), "ar", bannerList(s, "ar")));
        }
        JsonArray genders = new JsonArray();
        for (JsonElement g : s.list("genders")) {
            JsonObject o = g.getAsJsonObject();
            genders.add(Json.obj("id", Json.str(o, "id"), "title", Json.str(o, "title"), "title_ar", Json.str(o, "title_ar")));
        }
        out.addProperty("code", changed ? "1" : "0");
        out.addProperty("message", changed ? result.size() + " labels" : "labels unchanged");
        out.addProperty("updated_datetime", at);
        out.add("result", result);
        out.add("gender_list", genders);
        return Json.arr(out);
    }

    /** The home tabs: each gender's main category, as JSON text. */
    private static String bannerList(State s, String lang) {
        JsonArray tabs = new JsonArray();
        for (JsonElement g : s.list("genders")) {
            JsonObject cat = s.find("categories", "id", Json.str(g.getAsJsonObject(), "category_id"));
            if (cat != null)
                tabs.add(Json.obj("category_name", Json.text(cat.get("name"), lang), "id", Json.str(cat, "id"), "gender_id", Json.str(g.getAsJsonObject(), "id")));
        }
        return tabs.toString();
    }

    private static Object categories(Req q, State s) {
        String lang = s.lang(q.str("store_id", "1"));
        JsonArray cats = new JsonArray();
        for (JsonElement c : s.list("categories")) cats.add(category(s, c.getAsJsonObject(), lang, true, cats.size()));
        return Json.arr(Json.obj("success", "true", "status", "success", "message", "", "label_api_call_time", s.setting("label_api_call_time"),
                "data", Json.obj("categories", cats)));
    }

    /**
     * A category and its children; the first main category is the selected one. A sub-category opens
     * its listing (layer option 11) unless the catalogue gives its layer_option, redirect_id and
     * category_brand (e.g. 14, a brand's page).
     */
    private static JsonObject category(State s, JsonObject c, String lang, boolean main, int index) {
        JsonArray subs = new JsonArray();
        for (JsonElement child : Json.list(c, "children")) subs.add(category(s, child.getAsJsonObject(), lang, false, subs.size()));
        String id = Json.str(c, "id");
        JsonObject o = Json.obj("main_category_id", id, "main_category_name", Json.text(c.get("name"), lang),
                "main_category_image", Json.str(c, "image"), "selected", main && index == 0, "redirect_id", id,
                "sort_order", String.valueOf(index + 1), "has_child", subs.size() > 0, "layer_option", main ? "3" : "11", "category_brand", "");
        for (Map.Entry<String, JsonElement> e : s.obj("category_layout").entrySet())
            o.add(main && e.getKey().equals("layer_top_space") ? "layerTopSpace" : e.getKey(), e.getValue());
        for (String key : new String[]{"layer_option", "redirect_id", "category_brand"}) if (c.has(key)) o.add(key, c.get(key));
        o.add("subcategories", subs);
        return o;
    }

    private static Object stores(Req q, State s) {
        JsonArray stores = new JsonArray();
        for (JsonElement e : s.list("stores")) {
            JsonObject o = e.getAsJsonObject();
            stores.add(Json.obj("store_id", Json.str(o, "store_id"), "code", Json.str(o, "code"), "name", Json.str(o, "name")));
        }
        return Json.arr(Json.obj("store_data", stores));
    }

    /** GET setstore/{id}: the server's current store becomes that store. */
    private static Object setStore(Req q, State s) {
        JsonObject store = s.find("stores", "store_id", q.tail);
        if (store == null) return Json.arr(Json.obj("success", false, "message", "Store " + q.tail + " does not exist", "locale_code", ""));
        s.data.addProperty("current_store_id", q.tail);
        return Json.arr(Json.obj("success", true, "message", "Store changed to " + Json.str(store, "name"), "locale_code", Json.str(store, "locale_code")));
    }

    /** Records an analytics or error event (body sent as it is, without "parameters"). */
    private static Object event(Req q, State s) {
        JsonObject e = q.params.deepCopy();
        e.addProperty("id", s.nextId("events"));
        s.list("events").add(e);
        return Json.of(Json.str(e, "id"));
    }

    /**
     * Stores the device's push token (or, without one, the customer's subscription) and answers
     * the notifications meant for that customer or for everyone.
     */
    private static Object token(Req q, State s) {
        String token = q.str("token"), customer = q.str("customerId");
        if (token.isEmpty() && customer.isEmpty())
            return Json.obj("status", "false", "message", "token or customerId is required", "messages", new JsonArray());
        JsonObject device = s.find("device_tokens", token.isEmpty() ? "customerId" : "token", token.isEmpty() ? customer : token);
        if (device == null) s.list("device_tokens").add(device = new JsonObject());
        for (Map.Entry<String, JsonElement> e : q.params.entrySet()) device.add(e.getKey(), e.getValue());
        JsonArray messages = new JsonArray();
        for (JsonElement n : s.list("notifications")) {
            String to = Json.str(n.getAsJsonObject(), "customer_id");
            if (to.isEmpty() || to.equals(customer)) messages.add(n.deepCopy());
        }
        return Json.obj("status", "true", "message", "", "messages", messages);
    }
}
