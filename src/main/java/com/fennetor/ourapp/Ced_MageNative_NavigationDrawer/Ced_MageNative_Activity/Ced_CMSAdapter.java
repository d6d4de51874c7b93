/*
 * Shows each map in a list of string maps as one list row, filling three text views with the
 * title, id and URL stored under the Ced_CmsPages key constants. getView reuses a recycled row
 * when one is passed in and inflates a fresh row otherwise. The title is drawn in a font loaded
 * from the app's assets.
 */
package com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetor.ourapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Ced_CMSAdapter extends BaseAdapter {

    /**
     * Used both to get the inflater service and to reach the assets when loading the font.
     */
    private Context act;

    /**
     * Held by reference as passed in; getCount reads its current size on every call.
     */
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, so it is shared by all instances; it is reassigned each time a new row is inflated.
     */
    private static LayoutInflater inflater = null;

    public Ced_CMSAdapter(Context act, ArrayList<HashMap<String, String>> data) {
        this.act = act;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's map; code that needs the row data reads it
        // from the list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            inflater = (LayoutInflater) act
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater
                    .inflate(R.layout.magenative_cms_list_item, null);
        }

        // The id and URL views are filled as well, because Ced_CmsPages reads the URL back from
        // the tapped row's view.
        TextView textView_title = (TextView) vi.findViewById(R.id.MageNative_value);
        TextView textView_id = (TextView) vi.findViewById(R.id.MageNative_cms_id);
        TextView textView_url = (TextView) vi.findViewById(R.id.MageNative_cms_link);
        Typeface regular = Typeface.createFromAsset(act.getAssets(),
                "fonts/Cairo-Regular.ttf");
        textView_title.setTypeface(regular);
        HashMap<String, String> cms = new HashMap<>();
        cms = data.get(position);
        textView_title.setText(cms.get(Ced_CmsPages.KEY_PAGE_TITLE));
        textView_id.setText(cms.get(Ced_CmsPages.KEY_PAGE_ID));
        textView_url.setText(cms.get(Ced_CmsPages.KEY_PAGE_URL));

        return vi;
    }
}
