/*
 * Shows a tappable list of Country labels in row_text_data rows and keeps two lists. countries is
 * the full set returned by getList, and countriesTemp holds the rows actually counted and bound.
 * filterList replaces only the shown rows, while updateArrayList rewrites both lists. Each bind
 * sets the label, hides llView on the first row and reports taps to the registered listener with
 * the shown row's position and Country.
 */
package com.fennetor.ourapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Customer.Country;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    Context context;
    private Activity mActivity;
    private String languageCode;
    private ArrayList<Country> countries, countriesTemp;

    /**
     * countries is the list passed in by the caller; countriesTemp is a separate copy holding the
     * rows being shown.
     */
    public CityAdapter(Context context, Activity activity, String languageCode, ArrayList<Country> countries) {
        this.context = context;
        this.mActivity = activity;
        this.countries = countries;
        // Copied so that clearing and refilling countriesTemp never touches the caller's list.
        this.countriesTemp = new ArrayList<>(countries);
        this.languageCode = languageCode;
    }

    public void updateArrayList(ArrayList<Country> list) {
        // The rows are copied first, so list may be one of the adapter's own lists.
        ArrayList<Country> copy = new ArrayList<>(list);
        // countries still refers to the caller's list, so this rewrites that list in place as
        // well.
        countries.clear();
        countries.addAll(copy);
        countriesTemp.clear();
        countriesTemp.addAll(copy);
        notifyDataSetChanged();

    }

    public void filterList(ArrayList<Country> list) {
        // Filtering replaces only the rows being shown; getList still returns the full list.
        countriesTemp.clear();
        countriesTemp.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text_data, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // position indexes countriesTemp, so after filtering a tap reports the index within the
        // filtered rows, not within getList.
        if (countriesTemp.get(position) != null) {

            holder.txtCountryText.setText(countriesTemp.get(position).getLabel());

            // Only the first shown row hides llView; after filtering, that is whichever Country
            // comes first.
            if (position == 0) {
                holder.llView.setVisibility(View.GONE);
            } else {
                holder.llView.setVisibility(View.VISIBLE);
            }

            holder.txtCountryText.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.selectText(position, countriesTemp.get(position));
                }
            });
        }
    }

    public ArrayList<Country> getList() {
        return countries;
    }

    @Override
    public int getItemCount() {
        // Counts the shown rows, so filtering to an empty list shows nothing while getList keeps
        // the full set.
        return countriesTemp.size();
    }

    public OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void selectText(int pos, Country country);
    }

    /**
     * Replaces any earlier listener; until one is set, taps do nothing.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCountryText;
        View llView;

        public ViewHolder(View itemView) {
            super(itemView);

            txtCountryText = (TextView) itemView.findViewById(R.id.txtCountry);
            llView = itemView.findViewById(R.id.llView);
        }
    }
}
