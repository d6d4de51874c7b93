/*
 * Binds Country labels into row_text_data rows, keeping the full list in countries and the
 * displayed rows in countriesTemp. filterList refills only countriesTemp. updateArrayList points
 * countries at the new list and refills countriesTemp from it. Each bind hides llView on the first
 * row and wires taps to the registered listener with the displayed row's position and Country.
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

import org.jetbrains.annotations.NotNull;

public class CityAdapterEn extends RecyclerView.Adapter<CityAdapterEn.ViewHolder> {
    Context context;
    Activity activity;
    ArrayList<Country> countries, countriesTemp;
    private Activity mActivity;

    public CityAdapterEn(Context context, Activity activity, ArrayList<Country> countries) {
        this.context = context;
        this.mActivity = activity;
        this.countries = countries;
        // At first countries points to the caller's list and countriesTemp to a copy of it; after
        // updateArrayList, countries points to list while countriesTemp keeps its own list object.
        this.countriesTemp = new ArrayList<>(countries);
    }

    public void updateArrayList(ArrayList<Country> list) {
        // No copy is made, so later changes the caller makes to list show in getList but not in
        // the displayed rows until another update or filter.
        this.countries = list;
        countriesTemp.clear();
        countriesTemp.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Changes only the displayed rows; getList keeps returning countries.
     */
    public void filterList(ArrayList<Country> list) {
        countriesTemp.clear();
        countriesTemp.addAll(list);
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public CityAdapterEn.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text_data, parent, false);
        CityAdapterEn.ViewHolder viewHolder = new CityAdapterEn.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (countriesTemp.get(position) != null) {

            holder.txtCountryText.setText(countriesTemp.get(position).getLabel());

            // Only the first displayed row hides llView.
            if (position == 0) {
                holder.llView.setVisibility(View.GONE);
            } else {
                holder.llView.setVisibility(View.VISIBLE);
            }

            // Reports the row from countriesTemp, so the position is within the displayed,
            // possibly filtered, rows.
            holder.txtCountryText.setOnClickListener(v -> {
                if (mItemClickListener != null)
                    mItemClickListener.selectText(position, countriesTemp.get(position));
            });

        }
    }

    public ArrayList<Country> getList() {
        return countries;
    }

    @Override
    public int getItemCount() {
        // Counts the displayed rows, not countries.
        return countriesTemp.size();
    }

    public CityAdapterEn.OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void selectText(int pos, Country country);
    }

    /**
     * Replaces any earlier listener; taps are ignored while it is null.
     */
    public void SetOnItemClickListener(final CityAdapterEn.OnItemClickListener mItemClickListener) {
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
