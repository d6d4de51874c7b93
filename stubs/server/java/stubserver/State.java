/* Part of the stand-in shop server (stands in for the shop's back end): the shop's data. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Everything the shop holds, as one JSON tree: the catalogue (stubs/server/catalog.json) plus the
 * lists that requests fill (customers, carts, orders, events, device_tokens, ...), each made on
 * first use by list(name). Handlers run one at a time with this object locked; a test that changes
 * it while the app runs should lock it too.
 */
public final class State {
    public final JsonObject data;

    public State(JsonObject data) {
        this.data = data;
    }

    /** A fresh copy of the catalogue. */
    public static State load() throws IOException {
        File f = new File(ShopServer.dir(), "catalog.json");
        return new State(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** The named list, made empty on first use. */
    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The named object, made empty on first use. */
    public JsonObject obj(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** The first element of list whose field has the value as text, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list))
            if (e.isJsonObject() && Json.str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** One above the largest numeric "id" in the list. */
    public String nextId(String list) {
        long max = 0;
        for (JsonElement e : list(list)) {
            try {
                max = Math.max(max, Long.parseLong(Json.str(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not count
            }
        }
        return String.valueOf(max + 1);
    }

    /** The language ("en" or "ar") of a store id; unknown stores are English. */
    public String lang(String storeId) {
        JsonObject store = find("stores", "store_id", storeId);
        return store == null ? "en" : Json.str(store, "code");
    }

    public String setting(String key) {
        return Json.str(obj("settings"), key);
    }
}
