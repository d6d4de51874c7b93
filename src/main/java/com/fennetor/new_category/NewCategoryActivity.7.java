/*
 * Builds collapsible brand, type and category filter sections inside parentLL and keeps filterJson
 * in step with what the user taps. Each set…Data method inflates a row and re-marks entries whose
 * codes are held in the matching ArrayList of Model ids. It then attaches an adapter whose click
 * listener flips the tapped entry's isSelected flag between "1" and "0", updates the id list and
 * rebuilds that filter's object in filterJson. The id lists, the last-tapped code fields and the
 * expand flags are fields, so a section rebuilt later shows earlier choices. parentLL and
 * mActivity must be set before these methods run, since every row is added to parentLL and
 * mActivity is handed to each adapter.
 */
package com.fennetor.new_category;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fennetor.filter_adapter.BrandAdapter;
import com.fennetor.filter_adapter.TypeAdapter;
import com.fennetor.filter_adapter.model.Model;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.filter_model.FilterNewModel;
import com.fennetor.ourapp.util.Util;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCategoryActivity extends Ced_NavigationActivity
		implements ViewTreeObserver.OnScrollChangedListener,
		Animation.AnimationListener {

	Activity mActivity;

	LinearLayout parentLL;
	/**
	 * Accumulated selection: each key is a filter's attribute code and each value an object
	 * mapping selected filter codes to filter values; it stays empty until something is selected.
	 */
	private JSONObject filterJson = new JSONObject();

	/**
	 * Expand state of the brand, type and category sections; each is flipped by its header click
	 * and set true when a section is built while a code is remembered.
	 */
	boolean isSelectedBrand = false;
	boolean isSelectedType = false;
	boolean isSelectedCat = false;

	/**
	 * Starts empty so the key "4" check in setTypeListData leaves the section collapsed until a
	 * type has been tapped.
	 */
	private String typeID = "";
	private String brandID, brandValue, catValue, catAttributeLevelCode1, catAttributeLevelCode2;
	private String typeSection, typeValue;

	/**
	 * Selected filter codes per section, kept as Model ids; entries built later whose code is
	 * found here are marked "1".
	 */
	private final ArrayList<Model> typeArrayList;
	private final ArrayList<Model> brandArrayList;
	private final ArrayList<Model> categoryArrayList;
	/**
	 * True when the last tap deselected an entry, which stops that code from being put back into
	 * the section's JSON object.
	 */
	private boolean isRemoveType, isRemoveBrand, isRemoveCategory;

	/**
	 * Adds a multi-select brand section: taps add or remove codes in brandArrayList and in a
	 * per-row JSON object, which is written into filterJson under the filter's attribute code.
	 */
	private void setBrandListData(FilterNewModel.Filter filter) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.brand_filter_view, null);
		AppCompatTextView brandTV = rowView.findViewById(R.id.brandTitleTV);
		AppCompatImageView brandDImg = rowView.findViewById(R.id.brandDownIV);
		RelativeLayout rlBrand = rowView.findViewById(R.id.rlBrand);
		RecyclerView brandRV = rowView.findViewById(R.id.brandRV);

		brandTV.setText(filter.getAttLabel());

		final BrandAdapter brandAdapter = new BrandAdapter(mActivity, mActivity, filter.getFilterData());
		brandRV.setAdapter(brandAdapter);

		// Captured by the click listener, so it lives as long as the row and collects this
		// section's selected code-to-value pairs across taps.
		JSONObject filteredDataJSON = new JSONObject();

		brandAdapter.SetOnItemClickListener((position, item) -> {
			ArrayList<FilterNewModel.FilterDatum> newList = brandAdapter.getList();
			for (int i = 0; i < newList.size(); i++) {
				if (i == position) {
					brandID = newList.get(i).getFilterCode();
					// A null flag counts as unselected, so the first tap on a fresh entry selects
					// it.
					if (newList.get(i).getIsSelected() != null) {
						if (newList.get(i).getIsSelected().equals("1")) {
							newList.get(i).setIsSelected("0");
							isRemoveBrand = true;
							// Removes only the first Model whose id matches, then stops.
							for (int j = 0; j < brandArrayList.size(); j++) {
								if (brandArrayList.get(j).getId().equals(brandID)) {
									brandArrayList.remove(brandArrayList.get(j));
									break;
								}
							}
							// Removes the whole attribute entry; the check below puts it back if
							// other brands are still in filteredDataJSON.
							filteredDataJSON.remove(filter.getFilterData().get(i).getFilterCode());
							filterJson.remove(filter.getAttCode());
						} else if (newList.get(i).getIsSelected().equals("0")) {
							newList.get(i).setIsSelected("1");
							brandID = newList.get(i).getFilterCode();
							brandArrayList.add(new Model(brandID));
							brandValue = newList.get(i).getFilterValue();
							isRemoveBrand = false;
						}
					} else {
						newList.get(i).setIsSelected("1");
						brandID = newList.get(i).getFilterCode();
						brandArrayList.add(new Model(brandID));
						brandValue = newList.get(i).getFilterValue();
						isRemoveBrand = false;
					}
					try {
						// Removes top-level filterJson keys named after the other selected brand
						// codes, keeping the one just tapped.
						for (int j = 0; j < brandArrayList.size(); j++) {
							if (!brandArrayList.get(j).getId().equals(brandID))
								filterJson.remove(brandArrayList.get(j).getId());
						}
						if(!isRemoveBrand)
							filteredDataJSON.put(brandID, brandValue);
						// An empty object prints as "{}". Example: tap brand A with a null flag:
						// brandArrayList becomes [A] and filterJson becomes {att:{A:vA}}. Tap A
						// again: the flag becomes "0", the object is empty, att is removed and
						// brandID is cleared, so a rebuilt section starts collapsed.
						if(!filteredDataJSON.toString().equals("{}")) {
							filterJson.put(filter.getAttCode(), filteredDataJSON);
						}else {
							filterJson.remove(filter.getAttCode());
							brandID = "";
						}
						Log.e("TYPE_VALUE", "IS == " + ">>>>>>>>>> " + filterJson.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// Entries the user did not tap that are still marked "1" are written again, so
					// the section object and filterJson keep every selected brand.
					if (newList.get(i).getIsSelected() != null) {
						if (newList.get(i).getIsSelected().equals("1")) {
							try {
								filteredDataJSON.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
								filterJson.put(filter.getAttCode(), filteredDataJSON);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			// Redraws the list after flags changed on the shared FilterDatum objects.
			brandAdapter.notifyDataSetChanged();
		});

		// Restores earlier choices. Each match writes a fresh one-pair object under the attribute
		// code, so with codes [A,B] both in the list filterJson ends as {att:{B:vB}}.
		if (brandArrayList != null && brandArrayList.size() > 0 && !(filter.getFilterData().size() <= 0)) {
			for (int i = 0; i < filter.getFilterData().size(); i++) {
				for (int j = 0; j < brandArrayList.size(); j++) {
					if (filter.getFilterData().get(i).getFilterCode().equals(brandArrayList.get(j).getId())) {
						filter.getFilterData().get(i).setIsSelected("1");
						JSONObject filteredDataJSON1 = new JSONObject();
						try {
							filteredDataJSON1.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
							filterJson.put(filter.getAttCode(), filteredDataJSON1);
							Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		// Opens the list when a brand code is still remembered from an earlier tap.
		if (brandID != null && !brandID.isEmpty()) {
			brandRV.setVisibility(View.VISIBLE);
			brandDImg.setImageResource(R.drawable.up_new_arrow);
			isSelectedBrand = true;
		}

		// Header tap toggles the list and arrow icon, using isSelectedBrand as the current state.
		rlBrand.setOnClickListener(v -> {
			if (isSelectedBrand) {
				brandRV.setVisibility(View.GONE);
				brandDImg.setImageResource(R.drawable.down_new_arrow);
				isSelectedBrand = false;
			} else {
				brandRV.setVisibility(View.VISIBLE);
				brandDImg.setImageResource(R.drawable.up_new_arrow);
				isSelectedBrand = true;
			}
		});

		// Rows appear in parentLL in the order these methods are called.
		parentLL.addView(rowView);
	}

	/**
	 * Adds a multi-select type section that works like the brand section but uses typeArrayList,
	 * typeID and typeValue; key only picks which field decides whether the section starts
	 * expanded.
	 */
	private void setTypeListData(FilterNewModel.Filter filter, String key) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.type_filter_view, null);
		AppCompatTextView typeTV = rowView.findViewById(R.id.typeTitleTV);
		AppCompatImageView typeDImg = rowView.findViewById(R.id.typeDownIV);
		RelativeLayout rlType = rowView.findViewById(R.id.rlType);
		RecyclerView typeRV = rowView.findViewById(R.id.typeRV);

		typeTV.setText(filter.getAttLabel());

		if (key.equals("4")) {
			String typeSection = this.typeSection;
		} else if (key.equals("11")) {
			String catAttributeLevelCode2 = this.catAttributeLevelCode2;
		}

		// Runs before the adapter is created, so the adapter receives entries already marked "1".
		if (typeArrayList != null && typeArrayList.size() > 0 && !(filter.getFilterData().size() <= 0)) {
			for (int i = 0; i < filter.getFilterData().size(); i++) {
				for (int j = 0; j < typeArrayList.size(); j++) {
					if (filter.getFilterData().get(i).getFilterCode().equals(typeArrayList.get(j).getId())) {
						filter.getFilterData().get(i).setIsSelected("1");
						JSONObject filteredDataJSON1 = new JSONObject();
						try {
							filteredDataJSON1.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
							filterJson.put(filter.getAttCode(), filteredDataJSON1);
							Log.e("TYPE_VALUE", "IS == " + filterJson.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		// Per-row object of selected type codes, captured by the listener below.
		JSONObject filteredDataJSON = new JSONObject();
		final TypeAdapter typeAdapter = new TypeAdapter(mActivity, mActivity,  filter.getFilterData());
		typeRV.setAdapter(typeAdapter);

		// Same toggle steps as the brand listener: flip the tapped entry, update typeArrayList,
		// then rebuild this attribute's object in filterJson.
		typeAdapter.SetOnItemClickListener((position, item) -> {
			ArrayList<FilterNewModel.FilterDatum> newList = typeAdapter.getList();
			for (int i = 0; i < newList.size(); i++) {
				if (i == position) {
					typeID = newList.get(i).getFilterCode();
					if (newList.get(i).getIsSelected() != null) {

						if (newList.get(i).getIsSelected().equals("1")) {
							newList.get(i).setIsSelected("0");
							isRemoveType = true;
							for (int j = 0; j < typeArrayList.size(); j++) {
								if (typeArrayList.get(j).getId().equals(typeID)) {
									typeArrayList.remove(typeArrayList.get(j));
									break;
								}
							}
							filteredDataJSON.remove(filter.getFilterData().get(i).getFilterCode());
							filterJson.remove(filter.getAttCode());
						} else if (newList.get(i).getIsSelected().equals("0")) {
							newList.get(i).setIsSelected("1");
							typeID = newList.get(i).getFilterCode();
							typeArrayList.add(new Model(typeID));
							typeValue = newList.get(i).getFilterValue();
							isRemoveType = false;
						}
					} else {
						// A null flag is treated as unselected.
						newList.get(i).setIsSelected("1");
						typeID = newList.get(i).getFilterCode();
						typeArrayList.add(new Model(typeID));
						typeValue = newList.get(i).getFilterValue();
						isRemoveType = false;
					}
					try {
						for (int j = 0; j < typeArrayList.size(); j++) {
							if (!typeArrayList.get(j).getId().equals(typeID))
								filterJson.remove(typeArrayList.get(j).getId());
						}
						if(!isRemoveType)
							filteredDataJSON.put(typeID, typeValue);

						// An empty object removes the attribute from filterJson and clears typeID,
						// which decides the start state for key "4".
						if(!filteredDataJSON.toString().equals("{}")) {
							filterJson.put(filter.getAttCode(), filteredDataJSON);
						}else {
							filterJson.remove(filter.getAttCode());
							typeID = "";
						}
						Log.e("TYPE_VALUE", "IS == " + ">>>>>>>>>> " + filterJson.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// Still-selected entries that were not tapped are written back into the
					// section object.
					if (newList.get(i).getIsSelected() != null) {
						if (newList.get(i).getIsSelected().equals("1")) {
							try {
								filteredDataJSON.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
								filterJson.put(filter.getAttCode(), filteredDataJSON);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			typeAdapter.notifyDataSetChanged();
		});


		// For key "4" the section opens when typeID is non-empty; for any other key it opens when
		// catAttributeLevelCode2 is non-empty.
		if (key.equals("4")) {
			if (Util.notNullEmpty(typeID)) {
				typeRV.setVisibility(View.VISIBLE);
				typeDImg.setImageResource(R.drawable.up_new_arrow);
				isSelectedType = true;
			}
		}
		else {
			if (Util.notNullEmpty(catAttributeLevelCode2)) {
				typeRV.setVisibility(View.VISIBLE);
				typeDImg.setImageResource(R.drawable.up_new_arrow);
				isSelectedType =  true;
			}
		}

		// isSelectedType is a single field shared by every section this method builds, so one
		// header's toggle changes the state the others read.
		rlType.setOnClickListener(v -> {
			if (isSelectedType) {
				typeRV.setVisibility(View.GONE);
				typeDImg.setImageResource(R.drawable.down_new_arrow);
				isSelectedType = false;
			} else {
				typeRV.setVisibility(View.VISIBLE);
				typeDImg.setImageResource(R.drawable.up_new_arrow);
				isSelectedType = true;
			}
		});
		parentLL.addView(rowView);
	}

	/**
	 * Adds a single-choice category section using the type layout: a tap selects or deselects one
	 * entry and clears every other entry, so at most one category code stays in filterJson.
	 */
	private void setCategoryListData(FilterNewModel.Filter filter) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.type_filter_view, null);
		AppCompatTextView typeTV = rowView.findViewById(R.id.typeTitleTV);
		AppCompatImageView typeDImg = rowView.findViewById(R.id.typeDownIV);
		RelativeLayout rlType = rowView.findViewById(R.id.rlType);
		RecyclerView typeRV = rowView.findViewById(R.id.typeRV);

		// Restores earlier choices before the adapter is built, in the same way as the brand
		// section.
		if (categoryArrayList != null && categoryArrayList.size() > 0 && !(filter.getFilterData().size() <= 0)) {
			for (int i = 0; i < filter.getFilterData().size(); i++) {
				for (int j = 0; j < categoryArrayList.size(); j++) {
					if (filter.getFilterData().get(i).getFilterCode().equals(categoryArrayList.get(j).getId())) {
						filter.getFilterData().get(i).setIsSelected("1");
						JSONObject filteredDataJSON1 = new JSONObject();
						try {
							filteredDataJSON1.put(filter.getFilterData().get(i).getFilterCode(), filter.getFilterData().get(i).getFilterValue());
							filterJson.put(filter.getAttCode(), filteredDataJSON1);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		typeTV.setText(filter.getAttLabel());
		final TypeAdapter typeAdapter = new TypeAdapter(mActivity, mActivity, filter.getFilterData());
		typeRV.setAdapter(typeAdapter);

		// Per-row object holding the selected category pair, captured by the listener.
		JSONObject filteredDataJSON = new JSONObject();

		// The JSON step in the try block runs once per entry inside the loop, not once after it,
		// so the last pass sets the final filterJson.
		typeAdapter.SetOnItemClickListener((position, item) -> {
			ArrayList<FilterNewModel.FilterDatum> newList = typeAdapter.getList();
			for (int i = 0; i < newList.size(); i++) {
				if (i == position) {
					catAttributeLevelCode1 = newList.get(i).getFilterCode();
					if (newList.get(i).getIsSelected() != null) {
						if (newList.get(i).getIsSelected().equals("1")) {
							newList.get(i).setIsSelected("0");
							filteredDataJSON.remove(filter.getFilterData().get(i).getFilterCode());
							isRemoveCategory = true;
							// Removes a top-level key named by this code when that code appears
							// anywhere in the printed filterJson.
							if (filterJson.toString().contains(newList.get(i).getFilterCode())) {
								filterJson.remove(catAttributeLevelCode1);
							}
							for (int j = 0; j < categoryArrayList.size(); j++) {
								if (categoryArrayList.get(j).getId().equals(newList.get(i).getFilterCode())) {
									categoryArrayList.remove(categoryArrayList.get(j));
									break;
								}
							}
						} else if (newList.get(i).getIsSelected().equals("0")) {
							newList.get(i).setIsSelected("1");
							categoryArrayList.add(new Model(newList.get(i).getFilterCode()));
							catValue = newList.get(i).getFilterValue();
							isRemoveCategory = false;
						}
					} else {
						newList.get(i).setIsSelected("1");
						categoryArrayList.add(new Model(newList.get(i).getFilterCode()));
						catValue = newList.get(i).getFilterValue();
						isRemoveCategory = false;
					}
				} else {
					// only one category may stay selected: clear every other entry
					newList.get(i).setIsSelected("0");
					// Example: entries [X,Y] with X selected and Y tapped. At i=0, X is cleared,
					// att is removed and isRemoveCategory is set, so nothing is put. At i=1, Y is
					// selected, catAttributeLevelCode1 becomes Y and filterJson becomes
					// {att:{Y:vY}}.
					if (Util.notNullEmpty(filteredDataJSON.toString()) && filteredDataJSON.toString().contains(newList.get(i).getFilterCode())) {
						filteredDataJSON.remove(newList.get(i).getFilterCode());
						if (filterJson.toString().contains(filter.getAttCode())) {
							filterJson.remove(filter.getAttCode());
						}
						isRemoveCategory = true;
					}
					// This loop does not stop at the first match, so every Model with the code is
					// removed.
					if (categoryArrayList.size() > 0) {
						for (int j = 0; j < categoryArrayList.size(); j++) {
							if (categoryArrayList.get(j).getId().equals(newList.get(i).getFilterCode())) {
								categoryArrayList.remove(categoryArrayList.get(j));
							}
						}
					}
				}
				try {
					for (int j = 0; j < categoryArrayList.size(); j++) {
						if (!categoryArrayList.get(j).getId().equals(catAttributeLevelCode1))
							filterJson.remove(categoryArrayList.get(j).getId());

					}
					// Skipped after a deselect, so the tapped code is not added back.
					if(!isRemoveCategory)
						filteredDataJSON.put(catAttributeLevelCode1, catValue);

					// An empty section object removes the attribute and clears
					// catAttributeLevelCode1, so a rebuilt section starts collapsed.
					if(!filteredDataJSON.toString().equals("{}")) {
						filterJson.put(filter.getAttCode(), filteredDataJSON);
					}else {
						filterJson.remove(filter.getAttCode());
						catAttributeLevelCode1 = "";
					}
					Log.e("CAT_VALUE", "IS == " + ">>>>>>>>>> " + filterJson.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			typeAdapter.notifyDataSetChanged();
		});

		// Opens the list when a category code is still remembered from an earlier tap.
		if (Util.notNullEmpty(catAttributeLevelCode1)) {
			typeRV.setVisibility(View.VISIBLE);
			typeDImg.setImageResource(R.drawable.up_new_arrow);
			isSelectedCat = true;
		}

		// Header tap toggles the category list and arrow using isSelectedCat.
		rlType.setOnClickListener(v -> {
			if (isSelectedCat) {
				typeRV.setVisibility(View.GONE);
				typeDImg.setImageResource(R.drawable.down_new_arrow);
				isSelectedCat = false;
			} else {
				typeRV.setVisibility(View.VISIBLE);
				typeDImg.setImageResource(R.drawable.up_new_arrow);
				isSelectedCat = true;
			}
		});
		parentLL.addView(rowView);

	}

}
