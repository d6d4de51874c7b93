/* Part of the stand-in shop server (stands in for the shop's back end): the home page. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Home layers (catalog "home_layers", one list per main category) and the featured products.
 * A layer's items name a product, category or brand; their images, titles and the product rows
 * are taken from the catalogue, and a layer with "subcategories" lists its category's children.
 */
final class HomeHandlers {
    private static final int FEATURED_PAGE_SIZE = 20;

    static void register(Router r) {
        r.on("rest/V1/layerdataoptimize", HomeHandlers::layers);
        r.on("rest/V1/mobiconnect/catalog/homeFeatureProduct", (q, s) -> featured(s, q, q.str("page", "1")));
        // the legacy home (Ced_New_home_page_old): GET, the page and store in the path
        r.on("rest/V1/mobiconnect/home/featured/page/*", (q, s) -> featured(s, q, q.tail.split("/")[0]));
        r.on("rest/V1/mobiconnect/module/gethomepage/1/*", HomeHandlers::legacyBanners);
        r.on("rest/V1/mobiconnectdeals/getdealgroup/*", HomeHandlers::legacyDeals);
    }

    private static Object layers(Req q, State s) {
        if (s.find("countries", "country_code", q.str("country_id")) == null)
            return Json.arr(Json.obj("success", "invalid_country", "message", "Country " + q.str("country_id") + " is not served", "result", new JsonArray()));
        String categoryId = q.str("category_id");
        if (CatalogHandlers.category(s, categoryId) == null)
            return Json.arr(Json.obj("success", "false", "message", "Category " + categoryId + " does not exist", "result", new JsonArray()));
        String lang = s.lang(q.str("store_id", "1"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonArray result = new JsonArray();
        for (JsonElement e : s.list("home_layers")) {
            JsonObject l = e.getAsJsonObject();
            if (!Json.str(l, "category_id").equals(categoryId)) continue;
            JsonArray data = new JsonArray(), products = new JsonArray();
            for (JsonElement i : Json.list(l, "items")) data.add(item(s, i.getAsJsonObject(), categoryId, lang));
            if (l.has("subcategories")) for (JsonElement c : Json.list(CatalogHandlers.category(s, categoryId), "children"))
                data.add(item(s, Json.obj("layer_option", "11", "category_id", Json.str(c.getAsJsonObject(), "id")), categoryId, lang));
            List<JsonObject> inCategory = productsOf(s, categoryId);
            int limit = Integer.parseInt(Json.str(l, "limit").isEmpty() ? "0" : Json.str(l, "limit"));
            if (Json.str(l, "layer_type").equals("5"))
                for (int i = 0; i < Math.min(limit, inCategory.size()); i++) products.add(ProductHandlers.listed(s, inCategory.get(i), q));
            result.add(Json.obj("layer_id", Json.str(l, "layer_id"), "layer_type", Json.str(l, "layer_type"),
                    "layer_option", Json.str(l, "layer_option"), "layer_name", Json.text(l.get("layer_name"), lang),
                    "layer_title", Json.text(l.get("layer_title"), lang), "layer_description", Json.text(l.get("layer_description"), lang),
                    "store_id", q.str("store_id"), "category_id", categoryId, "cat_id", categoryId, "layer_ratio", Json.str(l, "layer_ratio"),
                    "layer_sort_order", String.valueOf(result.size() + 1), "layer_timer", Json.str(l, "layer_timer"),
                    "layer_top_space", "", "layer_bottom_space", "", "start_date", "", "end_date", Json.str(l, "end_date"),
                    "server_time", now, "limit", String.valueOf(limit), "count", inCategory.size(),
                    "fennetor_closet_icon_text_show", "1", "layer_data", data, "product_data", products));
        }
        return Json.arr(Json.obj("success", "true", "message", "", "result", result));
    }

    /** A banner or block item: the picture and title of the product, category or brand it opens. */
    private static JsonObject item(State s, JsonObject i, String categoryId, String lang) {
        JsonObject p = s.find("products", "id", Json.str(i, "product_id"));
        JsonObject c = CatalogHandlers.category(s, Json.str(i, "category_id"));
        JsonObject b = s.find("brands", "id", Json.str(i, "brand_id"));
        JsonObject shown = p != null ? p : c != null ? c : b;
        String image = p != null ? Json.list(p, "images").get(0).getAsString() : Json.str(shown, "image");
        return Json.obj("layer_option", Json.str(i, "layer_option"), "layer_title", Json.text(shown.get("name"), lang),
                "layer_description", "", "banner_image", image, "full_image", image, "product_id", Json.str(i, "product_id"),
                "category_id", c != null ? Json.str(c, "id") : categoryId, "category", c != null ? Json.str(c, "id") : categoryId,
                "layer_brand", Json.str(i, "brand_id"), "tags", "", "text_description", "");
    }

    /** Products in the category or below it, in catalogue order. */
    private static List<JsonObject> productsOf(State s, String categoryId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("products"))
            if (Json.list(e.getAsJsonObject(), "category_ids").contains(Json.of(categoryId))) found.add(e.getAsJsonObject());
        return found;
    }

    /** Pages of the products of the setting home_featured_category. */
    private static Object featured(State s, Req q, String pageNo) {
        List<JsonObject> all = productsOf(s, s.setting("home_featured_category"));
        int page = Math.max(1, Integer.parseInt(pageNo));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * FEATURED_PAGE_SIZE; i < Math.min(all.size(), page * FEATURED_PAGE_SIZE); i++)
            out.add(ProductHandlers.listed(s, all.get(i), q));
        return Json.arr(Json.obj("status", "enabled", "featured_products", out));
    }

    /** The legacy banner slider: the products the home layers' banners name. */
    private static Object legacyBanners(Req q, State s) {
        JsonArray banners = new JsonArray();
        for (JsonElement l : s.list("home_layers"))
            for (JsonElement i : Json.list(l.getAsJsonObject(), "items")) {
                JsonObject p = s.find("products", "id", Json.str(i.getAsJsonObject(), "product_id"));
                if (p != null) banners.add(Json.obj("banner_image", Json.list(p, "images").get(0).getAsString(), "link_to", "product",
                        "id", Json.str(p, "id"), "product_id", Json.str(p, "id")));
            }
        return Json.arr(Json.obj("data", Json.obj("status", "enabled", "banner", banners)));
    }

    /** The legacy deal groups: per main category, its products on sale. */
    private static Object legacyDeals(Req q, State s) {
        String lang = s.lang(q.tail);
        JsonArray groups = new JsonArray();
        for (JsonElement c : s.list("categories")) {
            JsonArray content = new JsonArray();
            for (JsonObject p : productsOf(s, Json.str(c.getAsJsonObject(), "id"))) {
                JsonObject shown = ProductHandlers.listed(s, p, q);
                if (!Json.str(shown, "offer").equals("0")) content.add(Json.obj("deal_type", "1", "product_link", Json.str(p, "id"),
                        "deal_image_name", Json.str(shown, "product_image"), "offer_text", Json.str(shown, "offer") + "%"));
            }
            if (content.size() > 0) groups.add(Json.obj("title", Json.text(c.getAsJsonObject().get("name"), lang), "timer_status", "0",
                    "deal_duration", 0, "content", content));
        }
        return Json.arr(Json.obj("success", true, "data", Json.obj("deal_products", groups)));
    }
}
