package com.fennetor.shop_in_shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.fennetor.filter_adapter.TypeAdapter;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.filter_adapter.model.SizeTypeModel;
import com.fennetor.new_category.model.CategoryProductListModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.filter_model.FilterSaveData;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopInShop extends Ced_NavigationActivity implements
		ViewTreeObserver.OnScrollChangedListener
{
	private String catLeval2 = "";
	private boolean isFilterApply;
	ArrayList<SizeTypeModel> sizeArrIDList = new ArrayList<>();
	private View viewFilterApplied;
	private final ArrayList<Model> categoryLevalTwoArrayList = new ArrayList<>();
	boolean isSelectedPrice = false;
	boolean isSelectedType = false;
	boolean isDynamicFilter = false;
	private ArrayList<Model> genderList = new ArrayList<>();
	private ArrayList<Model> typeArrayList = new ArrayList<>();
	private ArrayList<Model> brandArrayList = new ArrayList<>();
	private ArrayList<Model> colorArrayList = new ArrayList<>();
	private ArrayList<Model> levelOneArraylist = new ArrayList<>();
	private ArrayList<Model> levelTwoArrayList = new ArrayList<>();
	private String levelOneId = "";
	private String levelTwoId = "";
	private String levelOneValue = "";
	private String levelTwoValue = "";
	private String sizeID = "";
	private String typeID = "";
	private String genderID = "";
	private String brandID = "";
	private String colorID = "";
	private float leftPrice;
	private float rightPrice;
	private Activity mActivity;
	private Ced_SessionManagement_login cedSessionManagement_login;
	ProgressBar mProgressBar;
	private String dynamicFilter = "";
	private String dynamicFilterValue = "";
	private int current = 1;
	private Gson converter = new Gson();
	private final ArrayList<Model> dynamicFilterArray = new ArrayList<>();
	private JSONObject filterJson = new JSONObject();
	private String level_1_code = "";
	private String level_1_filter_code = "";
	private String level_1_filter_value = "";
	private String level_2_code = "";
	private String level_2_filter_code = "";
	private String level_2_filter_value = "";
	private ArrayList<CategoryProductListModel.Filterlevel1> level_1_list;
	private ArrayList<CategoryProductListModel.Filterlevel2> level_2_list;
	private String filterDataUrl = "";
	ArrayList<FilterNewModel.Filter> filterArrayList;
	Type filterData = new TypeToken<ArrayList<FilterNewModel.Filter>>() {
	}.getType();
	private boolean isFromFilter;

	Ced_SessionManagement_login session;
	FilterSaveData filterSaveData;
	LinearLayout parentLL;


	/**
	 * Builds one expandable filter section for a single attribute and appends it to parentLL.
	 * Selections are kept in filterJson as attCode -> {filterCode: filterValue}.
	 */
	private void setDynamicFilter(FilterNewModel.Filter filterData) {
		LayoutInflater dynamicInflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View viewForm = dynamicInflate.inflate(R.layout.type_filter_view, null);
		AppCompatTextView typeTitleTV = viewForm.findViewById(R.id.typeTitleTV);
		AppCompatImageView typeDownIV = viewForm.findViewById(R.id.typeDownIV);
		RelativeLayout rlType = viewForm.findViewById(R.id.rlType);
		RecyclerView typeRV = viewForm.findViewById(R.id.typeRV);
		typeTitleTV.setText(filterData.getAttLabel());

		// Restores selections from dynamicFilterArray: every filter item whose code matches a
		// stored id is marked "1" and written into filterJson under this attribute's code. Each
		// match replaces the previous object, so only the last match per attribute is kept.
		if (dynamicFilterArray.size() > 0 && filterData.getFilterData().size() > 0) {
			for (int i = 0; i < filterData.getFilterData().size(); i++) {
				for (int j = 0; j < dynamicFilterArray.size(); j++) {
					if (filterData.getFilterData().get(i).getFilterCode().equals(dynamicFilterArray.get(j).getId())) {
						filterData.getFilterData().get(i).setIsSelected("1");
						JSONObject filterObject = new JSONObject();
						try {
							filterObject.put(filterData.getFilterData().get(i).getFilterCode(), filterData.getFilterData().get(i).getFilterValue());
							filterJson.put(filterData.getAttCode(), filterObject);
							Log.e("CAT 2_VALUE", "IS == " + filterJson.toString());

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

		}
		// One jsonObjectTypes is created per attribute view and captured by the click listener
		// below, so it keeps its entries across taps for the life of that view.
		JSONObject jsonObjectTypes = new JSONObject();


		TypeAdapter adapter = new TypeAdapter(ShopInShop.this, this, filterData.getFilterData());
		typeRV.setAdapter(adapter);
		// A tap toggles the tapped item's isSelected between "1" and "0"; a null isSelected counts
		// as unselected. isDynamicFilter is true only right after a deselect and stops the put
		// below from re-adding the code.
		adapter.SetOnItemClickListener((position, item) -> {
			ArrayList<FilterNewModel.FilterDatum> aList = adapter.getList();
			for (int i = 0; i < aList.size(); i++) {
				if (i == position) {
					dynamicFilter = aList.get(i).getFilterCode();
					if (aList.get(i).getIsSelected() != null) {

						if (aList.get(i).getIsSelected().equals("1")) {
							aList.get(i).setIsSelected("0");
							isDynamicFilter = true;
							for (int j = 0; j < dynamicFilterArray.size(); j++) {
								// Only the first entry whose id matches the tapped filter code is
								// removed; the break stops the loop because removing shifts later
								// indexes.
								if (dynamicFilterArray.get(j).getId().equals(dynamicFilter)) {
									dynamicFilterArray.remove(dynamicFilterArray.get(j));
									break;
								}
							}

							jsonObjectTypes.remove(filterData.getFilterData().get(i).getFilterCode());
							filterJson.remove(filterData.getAttCode());

						} else if (aList.get(i).getIsSelected().equals("0")) {
							aList.get(i).setIsSelected("1");
							dynamicFilter = aList.get(i).getFilterCode();
							dynamicFilterArray.add(new Model(typeID));
							dynamicFilterValue = aList.get(i).getFilterValue();
							isDynamicFilter = false;
						}
					} else {
						aList.get(i).setIsSelected("1");
						dynamicFilter = aList.get(i).getFilterCode();
						dynamicFilterArray.add(new Model(typeID));
						dynamicFilterValue = aList.get(i).getFilterValue();
						isDynamicFilter = false;
					}

					try {
						// Any code left in jsonObjectTypes that does not match the tapped one is
						// removed before the tapped value is put back, so the attribute ends up
						// holding one code and value at most.
						for (int j = 0; j < dynamicFilterArray.size(); j++) {
							if (!dynamicFilterArray.get(j).getId().equals(dynamicFilter)) {
								jsonObjectTypes.remove(dynamicFilterArray.get(j).getId());
							}
						}
						if (!isDynamicFilter) {
							jsonObjectTypes.put(dynamicFilter, dynamicFilterValue);
						}
						// An empty jsonObjectTypes serializes as "{}", so this drops the attribute
						// from filterJson entirely rather than leaving an empty object under its
						// code, and clears dynamicFilter.
						if (!jsonObjectTypes.toString().equals("{}")) {
							filterJson.put(filterData.getAttCode(), jsonObjectTypes);
						} else {
							filterJson.remove(filterData.getAttCode());
							dynamicFilter = "";
						}
						Log.e("TYPE_VALUE", "IS == >>>>>>>>>> " + filterJson.toString());

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {

					// Items other than the tapped one that are still marked "1" are written back
					// into jsonObjectTypes and filterJson on every tap.
					if (aList.get(i).getIsSelected() != null) {
						if (aList.get(i).getIsSelected().equals("1")) {
							try {
								jsonObjectTypes.put(filterData.getFilterData().get(i).getFilterCode(), filterData.getFilterData().get(i).getFilterValue());
								filterJson.put(filterData.getAttCode(), jsonObjectTypes);
							} catch (Exception e) {
								e.printStackTrace();
							}


						}
					}

				}
			}
			adapter.notifyDataSetChanged();
		});


		// The list starts expanded only if dynamicFilter holds a code at build time, which a
		// restored or earlier selection leaves behind.
		if (Util.notNullEmpty(dynamicFilter)) {
			typeRV.setVisibility(View.VISIBLE);
			typeDownIV.setImageResource(R.drawable.up_new_arrow);
			isSelectedType = true;
		}
		rlType.setOnClickListener(v -> {
			if (isSelectedType) {
				typeRV.setVisibility(View.GONE);
				typeDownIV.setImageResource(R.drawable.down_new_arrow);
				isSelectedType = false;
			} else {
				typeRV.setVisibility(View.VISIBLE);
				typeDownIV.setImageResource(R.drawable.up_new_arrow);
				isSelectedType = true;
			}

		});


		parentLL.addView(viewForm);
	}


	@SuppressLint("SetTextI18n")
	private void setPriceRangeData(FilterNewModel.Filter filterData) {
		LayoutInflater dynamicInflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View viewForm = dynamicInflate.inflate(R.layout.price_seekbar_view, null);
		LinearLayout priceLayout = viewForm.findViewById(R.id.priceLL);
		AppCompatTextView priceTitleTV = viewForm.findViewById(R.id.priceTitleTV);
		AppCompatImageView priceDownIV = viewForm.findViewById(R.id.priceDownIV);
		AppCompatTextView startPriceTV = viewForm.findViewById(R.id.startPriceTV);
		AppCompatTextView toTV = viewForm.findViewById(R.id.toTV);
		AppCompatTextView endPriceTV = viewForm.findViewById(R.id.endPriceTV);
		LinearLayout priceLL = viewForm.findViewById(R.id.llPrice);
		RangeSeekBar rangeSeekBar = viewForm.findViewById(R.id.rangeSeekBar);
		RelativeLayout rlPrice = viewForm.findViewById(R.id.rlPrice);

		priceTitleTV.setText(filterData.getAttLabel());
		toTV.setText(Util.setLabel(mActivity, getString(R.string.to_without_colon), "to_without_colon"));
		if (cedSessionManagement_login.getStoreLocale().equals("ar")) {
			priceLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
			rangeSeekBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
			priceLL.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		} else {
			priceLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
			rangeSeekBar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
			priceLL.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}

		if (filterSaveData != null && isFilterApply) {
			String isPriceFilterSelected = Pref.getValue(this, AppConstant.IS_PRICE_FILTER_SELECTED, "");
			if (Util.notNullEmpty(isPriceFilterSelected) && isPriceFilterSelected.equals("true")) {
				rangeSeekBar.setVisibility(View.VISIBLE);
				priceDownIV.setImageResource(R.drawable.up_new_arrow);
				priceLL.setVisibility(View.VISIBLE);
			} else {
				rangeSeekBar.setVisibility(View.GONE);
				priceLL.setVisibility(View.GONE);
				priceDownIV.setImageResource(R.drawable.down_new_arrow);
			}
			// Saved prices are used only if both are non-empty and neither is the string "0.0";
			// otherwise the filter's own min and max are used.
			if (Util.notNullEmpty(filterSaveData.getSelectedMinPrice()) &&
					Util.notNullEmpty(filterSaveData.getSelectedMaxPrice()) &&
					!filterSaveData.getSelectedMinPrice().equals("0.0") &&
					!filterSaveData.getSelectedMaxPrice().equals("0.0")) {
				leftPrice = Float.parseFloat(filterSaveData.getSelectedMinPrice());
				rightPrice = Float.parseFloat(filterSaveData.getSelectedMaxPrice());
			} else {
				leftPrice = Float.parseFloat(filterData.getFilterData().get(0).getMinPrice());
				rightPrice = Float.parseFloat(filterData.getFilterData().get(0).getMaxPrice());
			}
			// A range with equal ends is widened by one so the seek bar gets a non-empty span; for
			// example 50-50 becomes 50-51.
			if (leftPrice == rightPrice)
				rightPrice = rightPrice + 1;
			startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
			endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));


			float min = Float.parseFloat(filterData.getFilterData().get(0).getMinPrice());
			float max = Float.parseFloat(filterData.getFilterData().get(0).getMaxPrice());
			// When min equals max, setProgress is skipped and the bar keeps its default thumbs
			// over the widened range.
			if (min == max) {
				rangeSeekBar.setRange(min, max + 1);
			} else {
				rangeSeekBar.setRange(min, max);

				rangeSeekBar.setProgress(leftPrice, rightPrice);
			}
			try {
				// The price is stored under the fixed key "0.0-0.0" as rounded "min-max", for
				// example 10.4 and 99.6 give "10-100".
				filterJson.put(filterData.getAttCode(), new JSONObject().put("0.0-0.0", Math.round(leftPrice) + "-" + Math.round(rightPrice)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			leftPrice = Float.parseFloat(filterData.getFilterData().get(0).getMinPrice());
			rightPrice = Float.parseFloat(filterData.getFilterData().get(0).getMaxPrice());
			if (leftPrice == rightPrice)
				rightPrice = rightPrice + 1;
			startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
			endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));


			rangeSeekBar.setRange(leftPrice, rightPrice);
			rangeSeekBar.setProgress(leftPrice, rightPrice);
		}
		rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
			@Override
			public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
				// Each move overwrites filterJson's price entry and sets the
				// IS_PRICE_FILTER_SELECTED preference to "true". isSelectedPrice becomes true only
				// when either thumb differs from the filter's own min or max.
				leftPrice = leftValue;
				rightPrice = rightValue;
				isSelectedPrice = Float.parseFloat(filterData.getFilterData().get(0).getMinPrice()) != leftValue ||
						Float.parseFloat(filterData.getFilterData().get(0).getMaxPrice()) != rightValue;
				try {
					filterJson.put(filterData.getAttCode(), new JSONObject().put("0.0-0.0",
							Math.round(leftPrice) + "-" + Math.round(rightPrice)));
					startPriceTV.setText(Math.round(leftPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
					endPriceTV.setText(Math.round(rightPrice) + " " + Util.setLabel(mActivity, getString(R.string.sar), "sar"));
					Pref.setValue(mActivity, AppConstant.IS_PRICE_FILTER_SELECTED, "true");
					Log.e("PRICE_VALUE", "IS == " + filterJson);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

			}

			@Override
			public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

			}
		});


		// isSelectedPrice here still holds its value from before this call, because the listener
		// above has not fired yet.
		if (isSelectedPrice) {
			rangeSeekBar.setVisibility(View.VISIBLE);
			priceLL.setVisibility(View.VISIBLE);
			priceDownIV.setImageResource(R.drawable.up_new_arrow);
		} else {
			rangeSeekBar.setVisibility(View.GONE);
			priceLL.setVisibility(View.GONE);
			priceDownIV.setImageResource(R.drawable.down_new_arrow);
		}
		rlPrice.setOnClickListener(v -> {
			if (isSelectedPrice) {
				rangeSeekBar.setVisibility(View.GONE);
				priceLL.setVisibility(View.GONE);
				priceDownIV.setImageResource(R.drawable.down_new_arrow);
				isSelectedPrice = false;
			} else {
				rangeSeekBar.setVisibility(View.VISIBLE);
				priceLL.setVisibility(View.VISIBLE);
				priceDownIV.setImageResource(R.drawable.up_new_arrow);
				isSelectedPrice = true;
			}

		});


		parentLL.addView(viewForm);
	}


	/**
	 * Posts the category id, plus store_id when the session has one, to filterDataUrl. When the
	 * response status is "true", its "filter" array becomes filterArrayList and is passed to
	 * setFilterDataList.
	 */
	private void getFilterData(String categoryId) {
		ProgressBar mProgressBar = this.mProgressBar;
		if (mProgressBar != null)
			mProgressBar.setVisibility(View.VISIBLE);
		JSONObject filterCodeObject = new JSONObject();
		try {
			filterCodeObject.put("id", categoryId);
			if (session.getStoreId() != null)
				filterCodeObject.put("store_id", session.getStoreId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Ced_ClientRequestResponseRest getDashboardData = new Ced_ClientRequestResponseRest(result -> {
				ProgressBar mProgressBar1 = this.mProgressBar;
				if (mProgressBar1 != null)
					mProgressBar1.setVisibility(View.GONE);
				try {
					// Only the string "true" counts as success. Any other status leaves
					// filterArrayList and the filter views as they were.
					if (((JSONObject) result).getString("status").equals("true")) {
						filterArrayList = new ArrayList<>();

						filterArrayList = converter.fromJson(((JSONObject) result).getJSONArray("filter").toString(), filterData);


						setFilterDataList(filterArrayList);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The progress bar is hidden both before and after parsing, so it is gone even
				// when a JSONException is caught.
				ProgressBar mProgressBar2 = this.mProgressBar;
				if (mProgressBar2 != null)
					mProgressBar2.setVisibility(View.GONE);

			}, this, "POST", filterCodeObject.toString());

			getDashboardData.execute(filterDataUrl);
		} catch (Exception e) {
			e.printStackTrace();
			{
				Intent i = new Intent(getApplicationContext(), Ced_MainActivity.class);

				// Closing all the Activities

				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

				// Add new Flag to start new Activity

				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				startActivity(i);
				overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
				LocalBroadcastManager.getInstance(getApplicationContext())
						.sendBroadcast(Constants.intent);
			}

		}

	}


	/**
	 * Stores the level codes and values, marks the request as coming from the filter, closes the
	 * popup and reloads from page 1. Setting current to 1 before intiCategoryAPI keeps results
	 * from continuing at a later page.
	 */
	private void setFilter(String url, String categoryId, String level_1_code, String level_2_code,
						   String level_1_filter_code, String level_1_filter_value,
						   String level_2_filter_code, String level_2_filter_value) {

		// The url string is parsed as a JSONObject only to log a parse failure; the result is
		// thrown away and the call goes on either way.
		try {
			new JSONObject(url);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		this.level_1_code = level_1_code;
		this.level_2_code = level_2_code;
		this.level_1_filter_code = level_1_filter_code;
		this.level_1_filter_value = level_1_filter_value;
		this.level_2_filter_code = level_2_filter_code;
		this.level_2_filter_value = level_2_filter_value;
		isFromFilter = true;
		filterPopUpClose();
		current = 1;
		intiCategoryAPI(url);
	}

	/**
	 * Clears every stored and in-memory filter selection and replaces filterSaveData with an empty
	 * instance. level_1_list, level_2_list and filterArrayList must be non-null here, since they
	 * are cleared without a check.
	 */
	private void resetFilterData() {
		// Saved preferences are blanked to "" rather than removed, and the price check in
		// setPriceRangeData treats an empty value as not selected.
		Pref.setValue(this, AppConstant.FILTER_SAVE_LIST, "");
		Pref.setValue(this, AppConstant.SIZE_SAVE_LIST, "");
		Pref.setValue(this, AppConstant.IS_PRICE_FILTER_SELECTED, "");
		viewFilterApplied.setVisibility(View.GONE);
		isFilterApply = false;
		filterJson = new JSONObject();
		sizeID = "";
		genderID = "";
		typeID = "";
		brandID = "";
		colorID = "";
		levelOneId = "";
		levelTwoId = "";
		levelOneValue = "";
		levelTwoValue = "";
		level_2_filter_code = "";
		level_2_code = "";
		level_2_filter_value = "";
		dynamicFilter = "";
		level_1_code = "";
		level_1_filter_code = "";
		level_1_filter_value = "";
		catLeval2 = "";
		level_1_list.clear();
		level_2_list.clear();
		levelTwoArrayList.clear();
		levelOneArraylist.clear();
		colorArrayList.clear();
		sizeArrIDList.clear();
		typeArrayList.clear();
		genderList.clear();
		brandArrayList.clear();
		dynamicFilterArray.clear();
		categoryLevalTwoArrayList.clear();
		filterPopUpClose();
		filterArrayList.clear();
		filterSaveData = new FilterSaveData();

	}


}
