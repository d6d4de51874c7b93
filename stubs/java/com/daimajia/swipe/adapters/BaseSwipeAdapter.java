/* Stand-in for com.daimajia.swipe.adapters.BaseSwipeAdapter (the served com.daimajia.swipelayout:library 1.2.0 needs the old android.support library at run time): only the members this app calls. */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter for rows that hold a swipe layout. A row is created by generateView when the list
 * has no view to reuse, and every shown row, new or reused, is then filled by fillValues.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = generateView(position, parent);
        }
        fillValues(position, row);
        return row;
    }
}
