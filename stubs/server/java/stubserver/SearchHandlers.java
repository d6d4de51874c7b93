/* Part of the stand-in shop server (stands in for the shop's back end): search and brand pages. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search (products whose name or brand holds the keyword, through CatalogHandlers.select),
 * typed suggestions, trending keywords and brand details. Trending keywords are the catalogue's
 * "search_terms" ({query, count}) with the most searches first; every keyword search that finds
 * products counts one more search of its term (a new term is added).
 */
final class SearchHandlers {
    private static final int SUGGESTIONS = 8, TRENDING = 10;

    static void register(Router r) {
        r.on("rest/V1/mobiconnect/checkout/searchterm", (q, s) -> Json.arr(Json.obj("keywords", trending(s))));
        r.on("rest/V1/mobiconnect/catalog/productsearchwithfilter", SearchHandlers::firstPage);
        r.on("rest/V1/mobiconnect/catalog/productsearch", SearchHandlers::productSearch);
        r.on("rest/V1/mobiconnectadvcart/search/autocomplete", (q, s) -> autocomplete(s, q, q.str("keyword")));
        r.on("rest/V1/mobiconnect/checkout/brandDetails", SearchHandlers::brand);
    }

    /** Page 1 of a keyword search: the first page's [listing, [filters, sorts], sorts] as element 0. */
    private static Object firstPage(Req q, State s) {
        Object page = CatalogHandlers.firstPage(s, q, q.str("id"), q.str("q").trim());
        if (Json.str(((JsonArray) page).get(0).getAsJsonObject().getAsJsonObject("data"), "status").equals(CatalogHandlers.NO_PRODUCTS))
            return page;
        count(s, q.str("q").trim());
        return Json.arr(page);
    }

    /** Suggestions while typing (autosearch "yes"), else a later page of the keyword's products. */
    private static Object productSearch(Req q, State s) {
        String keyword = q.str("q").trim();
        if (!q.str("autosearch").equals("yes")) return CatalogHandlers.laterPage(s, q, q.str("id"), keyword);
        JsonArray found = suggestions(s, q, keyword);
        if (found.size() == 0) return CatalogHandlers.noProducts();
        return Json.arr(Json.obj("data", Json.obj("status", "enabled", "suggestion", found)));
    }

    /** The older autocomplete: status "empty" when nothing matches. */
    private static Object autocomplete(State s, Req q, String keyword) {
        JsonArray found = suggestions(s, q, keyword.trim());
        return Json.arr(Json.obj("data", Json.obj("enabled", "true", "status", found.size() > 0 ? "enabled" : "empty", "suggestion", found)));
    }

    private static JsonArray suggestions(State s, Req q, String keyword) {
        JsonArray out = new JsonArray();
        if (keyword.isEmpty()) return out;
        for (JsonObject p : CatalogHandlers.select(s, q, "", keyword)) {
            if (out.size() == SUGGESTIONS) break;
            JsonObject shown = ProductHandlers.listed(s, p, q);
            out.add(Json.obj("product_id", Json.str(p, "id"), "product_name", Json.str(shown, "product_name"),
                    "product_image", Json.str(shown, "product_image")));
        }
        return out;
    }

    private static void count(State s, String keyword) {
        if (keyword.isEmpty()) return;
        for (JsonElement e : s.list("search_terms")) {
            JsonObject t = e.getAsJsonObject();
            if (Json.str(t, "query").equalsIgnoreCase(keyword)) {
                t.addProperty("count", t.get("count").getAsInt() + 1);
                return;
            }
        }
        s.list("search_terms").add(Json.obj("query", keyword.toLowerCase(), "count", 1));
    }

    private static JsonArray trending(State s) {
        List<JsonObject> terms = new ArrayList<>();
        for (JsonElement e : s.list("search_terms")) terms.add(e.getAsJsonObject());
        terms.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject t : terms.subList(0, Math.min(TRENDING, terms.size()))) out.add(Json.obj("title", Json.str(t, "query")));
        return out;
    }

    /** {brand: {...}} in the store's language; an unknown brand has none. */
    private static Object brand(Req q, State s) {
        JsonObject b = s.find("brands", "id", q.str("brand_id"));
        if (b == null) return Json.arr(Json.obj("status", "false", "message", "No brand " + q.str("brand_id")));
        String lang = s.lang(q.str("store_id", "1"));
        return Json.arr(Json.obj("brand", Json.obj("brand_id", Json.str(b, "id"), "brand_name", Json.str(b, "name"),
                "brand_image", Json.str(b, "image"), "short_description", Json.text(b.get("short_description"), lang),
                "brand_description", Json.text(b.get("description"), lang))));
    }
}
