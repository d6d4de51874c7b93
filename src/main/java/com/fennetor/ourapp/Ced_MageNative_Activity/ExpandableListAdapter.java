/*
 * Shows a customer's orders as an expandable list in which every group is one order and always has
 * exactly one child row with the order details. Group positions index order_data_list, whose
 * strings are looked up in order_data_map to get the group's map (order_id, date). That group map
 * is then used as the key into data to get the child's detail map. Both view methods inflate a row
 * only when no recycled view is given, set fonts only then, and rebind text on every call. Tapping
 * a child's viewdata label opens Ced_Orderview for the shown order id.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_Orders.Ced_Orderview;
import com.fennetor.ourapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context _context;

	/**
	 * Keyed by the group maps themselves, so a lookup matches by map content through HashMap
	 * equals and hashCode; a group map with no equal key here makes getChild return null.
	 */
	HashMap<HashMap<String, String>, HashMap<String, String>> data;
	/**
	 * Order of this list is the on-screen group order, and each entry must be a key of
	 * order_data_map.
	 */
	ArrayList<String> order_data_list;
	HashMap<String, HashMap<String, String>> order_data_map;
	Ced_FontSetting mageNative_fontSetting;

	public ExpandableListAdapter(Context context, HashMap<HashMap<String, String>, HashMap<String, String>> data, ArrayList<String> order_list, HashMap<String, HashMap<String, String>> order_data_map) {
		this._context = context;
		this.data = data;
		this.order_data_list = order_list;
		this.order_data_map = order_data_map;
		mageNative_fontSetting = new Ced_FontSetting();
	}

	@Override
	public HashMap<String, String> getChild(int groupPosition, int childPosititon) {
		// childPosititon is ignored because each group has one child; group 0 resolves as list
		// entry 0, then its group map from order_data_map, then that map's details from data.
		return this.data.get(this.order_data_map.get(this.order_data_list.get(groupPosition)));
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are just positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View row_view = convertView;
		final HashMap<String, String> child_data = getChild(groupPosition, childPosition);
		// Fonts are set only on a freshly inflated row; a recycled row keeps the typefaces it got
		// when it was first inflated.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row_view = infalInflater.inflate(R.layout.list_item, null);

			TextView items_text = (TextView) row_view.findViewById(R.id.items_text);
			TextView items_text_value = (TextView) row_view.findViewById(R.id.items_text_value);

			TextView amount_text = (TextView) row_view.findViewById(R.id.amount_text);
			TextView amount_text_value = (TextView) row_view.findViewById(R.id.amount_text_value);

			TextView ship_to_text = (TextView) row_view.findViewById(R.id.ship_to_text);
			TextView ship_to_text_value = (TextView) row_view.findViewById(R.id.ship_to_text_value);

			TextView order_status_text = (TextView) row_view.findViewById(R.id.order_status_text);
			TextView order_status_text_value = (TextView) row_view.findViewById(R.id.order_status_text_value);

			// Final so the click listener below can read this view when it fires.
			final TextView incrementorder_id = (TextView) row_view.findViewById(R.id.incrementorder_id);

			TextView viewdata = (TextView) row_view.findViewById(R.id.viewdata);

			mageNative_fontSetting.setFontforTextviews(items_text,"Cairo-Regular.ttf",_context);
			mageNative_fontSetting.setFontforTextviews(items_text_value,"Cairo-Regular.ttf",_context);

			mageNative_fontSetting.setFontforTextviews(amount_text,"Cairo-Regular.ttf",_context);
			mageNative_fontSetting.setFontforTextviews(amount_text_value,"Cairo-Regular.ttf",_context);

			mageNative_fontSetting.setFontforTextviews(ship_to_text,"Cairo-Regular.ttf",_context);
			mageNative_fontSetting.setFontforTextviews(ship_to_text_value,"Cairo-Regular.ttf",_context);

			mageNative_fontSetting.setFontforTextviews(order_status_text,"Cairo-Regular.ttf",_context);
			mageNative_fontSetting.setFontforTextviews(order_status_text_value,"Cairo-Regular.ttf",_context);

			items_text_value.setText(child_data.get("qty_ordered"));
			amount_text_value.setText(child_data.get("total_amount"));
			ship_to_text_value.setText(child_data.get("ship_to"));
			order_status_text_value.setText(child_data.get("order_status"));
			incrementorder_id.setText(child_data.get("order_id"));

			viewdata.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(_context, Ced_Orderview.class);
					// The id is read from the row's text at click time, so it is whatever order
					// the row shows when tapped.
					intent.putExtra("orderid", incrementorder_id.getText().toString());
					_context.startActivity(intent);
				}
			});
		} else {

			// Recycled row: only the text and listener are rebound, and the new listener replaces
			// the one from the row's previous order.
			TextView items_text = (TextView) convertView.findViewById(R.id.items_text);
			TextView items_text_value = (TextView) convertView.findViewById(R.id.items_text_value);

			TextView amount_text = (TextView) convertView.findViewById(R.id.amount_text);
			TextView amount_text_value = (TextView) convertView.findViewById(R.id.amount_text_value);

			TextView ship_to_text = (TextView) convertView.findViewById(R.id.ship_to_text);
			TextView ship_to_text_value = (TextView) convertView.findViewById(R.id.ship_to_text_value);

			TextView order_status_text = (TextView) convertView.findViewById(R.id.order_status_text);
			TextView order_status_text_value = (TextView) convertView.findViewById(R.id.order_status_text_value);

			final TextView incrementorder_id = (TextView) convertView.findViewById(R.id.incrementorder_id);

			TextView viewdata = (TextView) convertView.findViewById(R.id.viewdata);

			items_text_value.setText(child_data.get("qty_ordered"));
			amount_text_value.setText(child_data.get("total_amount"));
			ship_to_text_value.setText(child_data.get("ship_to"));
			order_status_text_value.setText(child_data.get("order_status"));
			incrementorder_id.setText(child_data.get("order_id"));

			viewdata.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(_context, Ced_Orderview.class);
					intent.putExtra("orderid", incrementorder_id.getText().toString());
					_context.startActivity(intent);
				}
			});
		}
		return row_view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every order expands to a single detail row.
		return 1;
	}

	@Override
	public HashMap<String, String> getGroup(int groupPosition) {
		// Returns null when the list entry has no mapping in order_data_map.
		return this.order_data_map.get(this.order_data_list.get(groupPosition));
	}

	@Override
	public int getGroupCount() {
		// One group per entry in order_data_list; an empty list shows no groups.
		return this.order_data_list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HashMap<String, String> group_data = getGroup(groupPosition);
		View row_view = convertView;
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row_view = infalInflater.inflate(R.layout.list_group, null);

			TextView ordertext = (TextView) row_view.findViewById(R.id.ordertext);
			mageNative_fontSetting.setFontforTextviews(ordertext,"Cairo-Regular.ttf",_context);

			TextView order_id = (TextView) row_view.findViewById(R.id.order_id);
			mageNative_fontSetting.setFontforTextviews(order_id,"Cairo-Regular.ttf",_context);

			TextView placedontext = (TextView) row_view.findViewById(R.id.placedontext);
			mageNative_fontSetting.setFontforTextviews(placedontext,"Cairo-Regular.ttf",_context);

			TextView order_date = (TextView) row_view.findViewById(R.id.order_date);
			mageNative_fontSetting.setFontforTextviews(order_date,"Cairo-Regular.ttf",_context);

			// Header text comes from the group map, while the child details come from data.
			order_id.setText(group_data.get("order_id"));
			order_date.setText(group_data.get("date"));
		} else {
			// Fonts stay as set at inflation, so only the two value texts are refreshed.
			TextView ordertext = (TextView) convertView.findViewById(R.id.ordertext);
			TextView order_id = (TextView) convertView.findViewById(R.id.order_id);
			TextView placedontext = (TextView) convertView.findViewById(R.id.placedontext);
			TextView order_date = (TextView) convertView.findViewById(R.id.order_date);

			order_id.setText(group_data.get("order_id"));
			order_date.setText(group_data.get("date"));
		}
		return row_view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which change when the lists change, so they are not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
