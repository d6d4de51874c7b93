/* Part of the stand-in shop server (stands in for the shop's back end): category product listings. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listing of a category's (or keyword's) products, filtered by the request's multi_filter (a JSON
 * string {att_code: {code: value}}, price {"0.0-0.0": "min-max"}, tag {id: value}), sorted by
 * sort_type (1 price up, 2 price down, 3 newest) or order/dir (price, name, created_at), and paged
 * by the setting product_list_page_size. The filter options offered are computed from the
 * products of the category before the attribute filters. select/page/firstPage are meant for
 * the other listing endpoints (search, brand) too.
 */
final class CatalogHandlers {
    static final String NO_PRODUCTS = "NO_PRODUCTS";

    static void register(Router r) {
        r.on("rest/V1/mobiconnect/catalog/productwithattribute", (q, s) -> firstPage(s, q, q.str("id"), q.str("id").isEmpty() ? q.str("q") : ""));
        r.on("rest/V1/mobiconnect/catalog/productwithoutattribute", (q, s) -> laterPage(s, q, q.str("id"), q.str("id").isEmpty() ? q.str("q") : ""));
        r.on("rest/V1/mobiconnect/catalog/productattributelist", CatalogHandlers::attributes);
        r.on("rest/V1/mobiconnect/catalog/attributes", CatalogHandlers::attributes);
        r.on("rest/V1/mobiconnect/catalog/products", CatalogHandlers::legacyProducts);
    }

    /** [listing, [{filter, sort_type, required_cat_image}, sorts], sorts], or a NO_PRODUCTS page. */
    static Object firstPage(State s, Req q, String categoryId, String keyword) {
        List<JsonObject> found = select(s, q, categoryId, keyword);
        if (found.isEmpty()) return noProducts();
        JsonObject cat = category(s, categoryId);
        JsonObject filters = Json.obj("filter", filterOptions(s, q, categoryId, keyword), "sort_type", sortTypes(),
                "required_cat_image", cat == null ? "" : Json.str(cat, "image"));
        return Json.arr(listing(s, q, found), Json.arr(filters, sortTypes()), sortTypes());
    }

    /** A page after the first: [listing], or [[]] (the app's NO_PRODUCTS) when the list has no more. */
    static Object laterPage(State s, Req q, String categoryId, String keyword) {
        List<JsonObject> found = select(s, q, categoryId, keyword);
        JsonObject listing = listing(s, q, found);
        return listing.getAsJsonObject("data").getAsJsonArray("products").size() == 0 ? Json.arr(new JsonArray()) : Json.arr(listing);
    }

    private static Object attributes(Req q, State s) {
        return Json.arr(Json.obj("status", "true", "filter", filterOptions(s, q, q.str("id"), "")));
    }

    /** The old listing: {data: {products, sort, filter, filter_label}}, [[]] when nothing is left. */
    private static Object legacyProducts(Req q, State s) {
        List<JsonObject> found = select(s, q, q.str("id"), "");
        JsonObject listing = listing(s, q, found);
        JsonObject data = listing.getAsJsonObject("data");
        if (data.getAsJsonArray("products").size() == 0) return Json.arr(new JsonArray());
        JsonArray filters = filterOptions(s, q, q.str("id"), ""), labels = new JsonArray();
        for (JsonElement f : filters) labels.add(Json.obj(Json.str(f.getAsJsonObject(), "att_code"), Json.str(f.getAsJsonObject(), "att_label")));
        data.add("sort", Json.arr(Json.obj("price:Price", Json.arr("asc", "desc")), Json.obj("name:Name", Json.arr("asc", "desc")),
                Json.obj("created_at:Newest", Json.arr("desc"))));
        data.add("filter", filters);
        data.add("filter_label", labels);
        return Json.arr(listing);
    }

    /** The products of the category (or matching the keyword), filtered and sorted. */
    static List<JsonObject> select(State s, Req q, String categoryId, String keyword) {
        JsonObject filter = multiFilter(q);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : base(s, q, categoryId, keyword)) if (matches(s, p, filter)) found.add(p);
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(CatalogHandlers::price);
        Comparator<JsonObject> newest = Comparator.comparingLong(p -> -Long.parseLong(Json.str(p, "id")));
        String sort = q.str("sort_type"), order = q.str("order");
        Comparator<JsonObject> c = sort.equals("1") ? byPrice : sort.equals("2") ? byPrice.reversed() : sort.equals("3") ? newest
                : order.equals("price") ? byPrice : order.equals("created_at") ? newest
                : order.equals("name") ? Comparator.comparing(p -> Json.text(p.get("name"), "en")) : null;
        if (c != null) found.sort(q.str("dir").equals("desc") && !order.equals("created_at") ? c.reversed() : c);
        return found;
    }

    /** The products in the category (any level) or whose name or brand holds the keyword, and with the tag. */
    private static List<JsonObject> base(State s, Req q, String categoryId, String keyword) {
        JsonObject tag = multiFilter(q).has("tag") ? object(multiFilter(q).get("tag")) : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!categoryId.isEmpty() && !Json.list(p, "category_ids").contains(Json.of(categoryId))) continue;
            String text = (Json.text(p.get("name"), "en") + " " + Json.text(p.get("name"), "ar") + " " + brand(s, p, "name")).toLowerCase();
            if (!keyword.isEmpty() && !text.contains(keyword.toLowerCase())) continue;
            if (tag != null && tag.size() > 0) {
                boolean any = false;
                for (Map.Entry<String, JsonElement> t : tag.entrySet())
                    any |= Json.list(p, "labels").contains(Json.of(t.getKey())) || Json.list(p, "labels").contains(Json.of(Json.text(t.getValue(), "en").toLowerCase()));
                if (!any) continue;
            }
            out.add(p);
        }
        return out;
    }

    /** Every attribute of the filter must match one of its chosen codes. */
    private static boolean matches(State s, JsonObject p, JsonObject filter) {
        for (Map.Entry<String, JsonElement> f : filter.entrySet()) {
            JsonObject chosen = object(f.getValue());
            if (chosen.size() == 0 || f.getKey().equals("tag")) continue;
            List<String> have = values(s, p, f.getKey());
            if (f.getKey().equals("price")) {
                String[] range = Json.text(chosen.entrySet().iterator().next().getValue(), "en").split("-");
                if (price(p) < Double.parseDouble(range[0]) || price(p) > Double.parseDouble(range[1])) return false;
                continue;
            }
            if (have == null) continue;
            boolean any = false;
            for (String code : chosen.keySet()) any |= have.contains(code);
            if (!any) return false;
        }
        return true;
    }

    /** The codes a product has for an attribute, null for an attribute the shop does not filter by. */
    private static List<String> values(State s, JsonObject p, String att) {
        List<String> out = new ArrayList<>();
        switch (att) {
            case "size":
                for (JsonElement e : Json.list(p, "sizes")) out.add(Json.str(e.getAsJsonObject(), "size"));
                return out;
            case "color":
                out.add(colorCode(p));
                return out;
            case "brands_name":
                out.add(Json.str(p, "brand_id"));
                return out;
            case "type":
                out.add(Json.str(p, "type_id"));
                return out;
            case "categoryLevel1":
            case "categoryLevel2":
                for (JsonElement e : Json.list(p, "category_ids")) out.add(e.getAsString());
                return out;
            default:
                return null;
        }
    }

    /** Price, size, brand, type, colour and the sub-category levels offered for the category. */
    static JsonArray filterOptions(State s, Req q, String categoryId, String keyword) {
        String lang = s.lang(q.str("store_id", "1"));
        List<JsonObject> products = base(s, q, categoryId, keyword);
        Map<String, JsonObject> sizes = new LinkedHashMap<>(), brands = new LinkedHashMap<>(), types = new LinkedHashMap<>(), colors = new LinkedHashMap<>();
        double min = Double.MAX_VALUE, max = 0;
        for (JsonObject p : products) {
            min = Math.min(min, price(p));
            max = Math.max(max, price(p));
            for (JsonElement e : Json.list(p, "sizes")) {
                String size = Json.str(e.getAsJsonObject(), "size");
                sizes.put(size, option(size, size, size, ""));
            }
            JsonObject b = s.find("brands", "id", Json.str(p, "brand_id"));
            if (b != null) brands.put(Json.str(b, "id"), option(Json.str(b, "id"), Json.str(b, "name"), Json.str(b, "name"), Json.str(b, "image")));
            JsonObject t = s.find("product_types", "id", Json.str(p, "type_id"));
            if (t != null) types.put(Json.str(t, "id"), option(Json.str(t, "id"), Json.text(t.get("name"), lang), Json.text(t.get("name"), lang), ""));
            JsonObject c = p.getAsJsonObject("color");
            if (c != null) colors.put(colorCode(p), option(colorCode(p), Json.str(c, "code"), Json.text(c, lang), ""));
        }
        JsonArray out = new JsonArray();
        if (products.isEmpty()) return out;
        JsonObject cat = category(s, categoryId);
        List<JsonObject> level1 = new ArrayList<>(), level2 = new ArrayList<>();
        if (cat != null) for (JsonElement e : Json.list(cat, "children")) {
            level1.add(e.getAsJsonObject());
            for (JsonElement g : Json.list(e.getAsJsonObject(), "children")) level2.add(g.getAsJsonObject());
        }
        if (!level1.isEmpty()) out.add(group("categoryLevel1", "Category", "10", categories(level1, lang)));
        if (!level2.isEmpty()) out.add(group("categoryLevel2", "Type", "11", categories(level2, lang)));
        // The old filter screen reads the range from filter_code and filter_value, the new ones from min/max_price.
        String low = String.valueOf(Math.round(Math.floor(min))), high = String.valueOf(Math.round(Math.ceil(max)));
        JsonObject range = option(low, high, "", "");
        range.addProperty("min_price", low);
        range.addProperty("max_price", high);
        out.add(group("price", "Price", "1", Json.arr(range)));
        out.add(group("size", "Size", "2", new JsonArray(), sizes.values()));
        out.add(group("brands_name", "Brand", "3", new JsonArray(), brands.values()));
        if (!types.isEmpty()) out.add(group("type", "Type", "4", new JsonArray(), types.values()));
        out.add(group("color", "Colour", "6", new JsonArray(), colors.values()));
        return out;
    }

    private static JsonArray categories(List<JsonObject> cats, String lang) {
        JsonArray data = new JsonArray();
        for (JsonObject c : cats) data.add(option(Json.str(c, "id"), Json.text(c.get("name"), lang), Json.text(c.get("name"), lang), Json.str(c, "image")));
        return data;
    }

    private static JsonObject group(String code, String label, String type, JsonArray data, Iterable<JsonObject>... more) {
        for (Iterable<JsonObject> m : more) for (JsonObject o : m) data.add(o);
        return Json.obj("att_code", code, "att_label", label, "filter_type", type, "filter_data", data);
    }

    /** One filter option; every filter model reads its flag as "isSelected". */
    private static JsonObject option(String code, String value, String label, String img) {
        return Json.obj("id", code, "filter_code", code, "filter_value", value, "filter_label", label, "filter_img", img, "isSelected", "0");
    }

    /** One page of the products: {data: {status, products, fennetor_closet_icon_text_show}}. */
    static JsonObject listing(State s, Req q, List<JsonObject> found) {
        int size = Integer.parseInt(s.setting("product_list_page_size")), page = Math.max(1, Integer.parseInt(q.str("page", "1")));
        JsonArray products = new JsonArray();
        JsonArray wishlist = ProductHandlers.wishlistOf(s, q.str("customer_id"));
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject p = found.get(i), o = ProductHandlers.listed(s, p, q);
            boolean wished = wishlist.contains(Json.of(Json.str(p, "id")));
            o.addProperty("brandsId", Json.str(p, "brand_id"));
            o.addProperty("Inwishlist", wished ? "1" : "0");
            o.addProperty("wishlist_item_id", wished ? Json.str(p, "id") : "0");
            products.add(o);
        }
        return Json.obj("data", Json.obj("status", "success", "products", products, "fennetor_closet_icon_text_show", "1"));
    }

    static JsonArray noProducts() {
        return Json.arr(Json.obj("data", Json.obj("status", NO_PRODUCTS, "message", "Nothing matches.")));
    }

    /** Sort options sent back as sort_type. */
    static JsonArray sortTypes() {
        return Json.arr(Json.obj("id", "1", "label_en", "Price: low to high", "label_ar", "السعر: من الأقل إلى الأعلى"),
                Json.obj("id", "2", "label_en", "Price: high to low", "label_ar", "السعر: من الأعلى إلى الأقل"),
                Json.obj("id", "3", "label_en", "Newest", "label_ar", "الأحدث"));
    }

    private static JsonObject multiFilter(Req q) {
        return object(q.params.get("multi_filter"));
    }

    /** An object, or a string holding one (multi_filter and tag come as JSON text); {} otherwise. */
    private static JsonObject object(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonObject();
        if (e.isJsonObject()) return e.getAsJsonObject();
        try {
            JsonElement parsed = JsonParser.parseString(e.getAsString());
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }

    /** The price paid: the special price when there is one. */
    static double price(JsonObject p) {
        JsonElement special = p.get("special_price");
        return special == null || special.isJsonNull() ? p.get("regular_price").getAsDouble() : special.getAsDouble();
    }

    private static String colorCode(JsonObject p) {
        JsonObject c = p.getAsJsonObject("color");
        return c == null ? "" : Json.str(c, "en").toLowerCase();
    }

    private static String brand(State s, JsonObject p, String field) {
        return Json.str(s.find("brands", "id", Json.str(p, "brand_id")), field);
    }

    /** The category with this id at any level, or null. */
    static JsonObject category(State s, String id) {
        List<JsonElement> todo = new ArrayList<>();
        s.list("categories").forEach(todo::add);
        while (!todo.isEmpty()) {
            JsonObject c = todo.remove(0).getAsJsonObject();
            if (Json.str(c, "id").equals(id)) return c;
            Json.list(c, "children").forEach(todo::add);
        }
        return null;
    }
}
