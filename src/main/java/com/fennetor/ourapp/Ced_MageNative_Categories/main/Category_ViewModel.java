/*
 * Holds one category tab's id, title and icon for Category_PlaceholderFragment, along with the
 * filter, sort and filter-label arrays from product replies. The tab fields belong to each
 * instance. The three arrays are static, so every tab shares them.
 */
package com.fennetor.ourapp.Ced_MageNative_Categories.main;

import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import org.json.JSONArray;

public class Category_ViewModel extends ViewModel {

    private MutableLiveData<String> mIndex = new MutableLiveData<>();
    /**
     * Emits the stored title, not the index, whenever mIndex changes while observed. The fragment
     * stores the title in onCreate before it observes, so the first value is the tab title.
     */
    private LiveData<String> mText = Transformations.map(mIndex, new Function<String, String>() {
        @Override
        public String apply(String input) {
            Log.i("tabbed","ViewModel index= "+tab_title);
            return tab_title;
        }
    });

    /**
     * Static, so the filter button of any tab passes on whatever the latest reply from any tab
     * stored.
     */
    public static JSONArray filter;
    public static JSONArray sort;
    public static JSONArray filter_label;
    String tab_index="", tab_icon="", tab_title="";

    public String getIndex() {
        return tab_index;
    }

    public void setIndex(String tab_index) {
        Log.i("tabbed","ViewModel index= "+tab_index);
        this.tab_index = tab_index;
        mIndex.setValue(tab_index);
    }

    public void setTitle(String tab_title) {
        this.tab_title= tab_title;
        Log.i("tabbed","ViewModel index= "+tab_title);
    }

    /**
     * Returns its argument so the fragment can hand the icon straight to Glide.
     */
    public String setIcon(String tab_icon) {
        this.tab_icon = tab_icon;
        Log.i("tabbed","ViewModel index= "+tab_icon);
        return tab_icon;

    }

    public LiveData<String> getText() {
        Log.i("tabbed","ViewModel index= "+mText);

        return mText;
    }

    public void setfilter_label(JSONArray filter_label) {
        Log.i("tabbed","ViewModel filter_label= "+filter_label);
        Category_ViewModel.filter_label = filter_label;
    }

    public JSONArray getfilter_label() {
        return filter_label;
    }

    public void setfilter(JSONArray filter) {
        Log.i("tabbed","ViewModel filter= "+filter);
        Category_ViewModel.filter = filter;
    }

    public JSONArray getfilter() {
        return filter;
    }

    public void setsort(JSONArray sort) {
        Log.i("tabbed","ViewModel sort= "+sort);
        Category_ViewModel.sort = sort;
    }

    public JSONArray getsort() {
        return sort;
    }
}
