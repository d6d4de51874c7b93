/*
 * Adapts a list of maps, each mapping a sort label to its direction text, into rows for a list
 * view. A row is coloured in the app theme colour when its label and direction match the order and
 * direction passed to the constructor. Every other row gets the normal text colour.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Ced_SortAdapter extends BaseAdapter {

	private Context activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Inflater obtained from this adapter's context.
	 */
	private LayoutInflater inflater=null;
	/**
	 * These hold the current sort key and direction; a row is highlighted only when both equal its
	 * entry.
	 */
	String ord="";
	String seldirection="";
    Ced_FontSetting cedFontSetting;

	public Ced_SortAdapter(Context context, ArrayList<HashMap<String, String>> list,
			String ord2, String seldirection2) {

		activity = context;
		data = list;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ord = ord2;
		seldirection = seldirection2;
		cedFontSetting =new Ced_FontSetting();
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself, not the map, so a caller wanting the entry must look it up in
	 * the list it passed in.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	public View getView(final int position, View  view, ViewGroup parent) {
		View vi = view;
		// Text and colours are set for every row, whether newly inflated or recycled.
		if (vi == null) {
			vi = inflater.inflate(R.layout.magenative_sort_components, null);
		}

			TextView SortLable = (TextView) vi.findViewById(R.id.MageNative_SortLabel);
			new Ced_FontSetting().setFontforTextviews(SortLable,"Cairo-Regular.ttf",activity);
			TextView SortDirection = (TextView) vi
					.findViewById(R.id.MageNative_sortDirection);
			HashMap<String, String> item = new HashMap<String, String>();
			item = data.get(position);

			// Every key writes over the same two views. For a map with several entries, the row
			// therefore shows the last key in the map's iteration order.
			for (String key : item.keySet()) { // Iterating through keys in HashMap

				// highlight the entry matching the selected order and direction
				if (key.equals(ord) && item.get(key).equals(seldirection)) {
					SortLable.setText(key);
					SortDirection.setText(item.get(key));
					SortLable
							.setTextColor(activity.getResources().getColor(R.color.AppTheme));
					SortDirection
							.setTextColor(activity.getResources().getColor(R.color.AppTheme));

				} else {
					SortLable.setText(key);
					SortDirection.setText(item.get(key));
					SortLable
							.setTextColor(activity.getResources().getColor(R.color.textcolor));
					SortDirection
							.setTextColor(activity.getResources().getColor(R.color.textcolor));

				}
			}
		return vi;
	}
}
