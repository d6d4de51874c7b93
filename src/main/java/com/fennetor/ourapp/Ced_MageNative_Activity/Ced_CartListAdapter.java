/*
 * Turns each product map into a two-line row. The product name goes on top; below it go the
 * quantity and sub-total, then one line per configurable option and one line per bundle selection
 * for that row's item id. Option and bundle maps are matched to rows only through "item_id", so a
 * row whose id is in neither map shows just the quantity line. Rows are reused through
 * convertView.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * List adapter of the older cart and checkout screens. Each row is one product map with the cart
 * keys ("product-name", "sub-total", "quantity", "item_id"); the chosen options of a
 * configurable line (finalconfigdata: item id -> option label -> value) and the selections of a
 * bundle line (bundledata: item id -> texts) are shown under it.
 */
public class Ced_CartListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Row maps as the caller passed them; getCount treats null as no rows.
     */
    private final ArrayList<HashMap<String, String>> data;
    /**
     * Starts empty so constructors that take no option map still leave getView's containsKey
     * lookups working; bundleData starts empty for the same reason.
     */
    private HashMap<String, HashMap<String, String>> configData = new HashMap<>();
    private HashMap<String, ArrayList<String>> bundleData = new HashMap<>();

    public Ced_CartListAdapter(Context context, ArrayList<HashMap<String, String>> productData) {
        this.context = context;
        this.data = productData;
    }

    /**
     * Each wider constructor runs the two-argument one first, then replaces the empty defaults
     * with the maps it was given.
     */
    public Ced_CartListAdapter(Context context, ArrayList<HashMap<String, String>> productData,
                               HashMap<String, HashMap<String, String>> finalconfigdata) {
        this(context, productData);
        configData = finalconfigdata;
    }

    /** type names the kind of the bundle data ("Bundle"). */
    public Ced_CartListAdapter(Context context, ArrayList<HashMap<String, String>> productData,
                               HashMap<String, ArrayList<String>> bundledata, String type) {
        this(context, productData);
        bundleData = bundledata;
    }

    public Ced_CartListAdapter(Context context, ArrayList<HashMap<String, String>> productData,
                               HashMap<String, ArrayList<String>> bundledata,
                               HashMap<String, HashMap<String, String>> finalconfigdata) {
        this(context, productData);
        bundleData = bundledata;
        configData = finalconfigdata;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        HashMap<String, String> product = data.get(position);
        String itemId = product.get("item_id");
        StringBuilder details = new StringBuilder();
        // Example: quantity "2" and sub-total "40.00" give "2 x 40.00"; a missing key prints as
        // "null".
        details.append(product.get("quantity")).append(" x ").append(product.get("sub-total"));
        // Options print in the map's iteration order, one "label: value" line each.
        if (configData.containsKey(itemId))
            for (Map.Entry<String, String> option : configData.get(itemId).entrySet())
                details.append('\n').append(option.getKey()).append(": ").append(option.getValue());
        // All bundle texts for the item are joined with line breaks and placed under the options.
        if (bundleData.containsKey(itemId))
            details.append('\n').append(TextUtils.join("\n", bundleData.get(itemId)));
        ((TextView) row.findViewById(android.R.id.text1)).setText(product.get("product-name"));
        ((TextView) row.findViewById(android.R.id.text2)).setText(details);
        return row;
    }
}
