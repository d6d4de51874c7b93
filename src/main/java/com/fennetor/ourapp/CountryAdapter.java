/*
 * Shows a tappable list of countries in row_text_data rows from a single list, countries, which
 * both updateArrayList and filterList replace by reference. Each bind picks the Arabic or default
 * label and text alignment from languageCode. It colors the row whose country code matches
 * CountryCode case-insensitively and hides llView on the first row. Taps go to the registered
 * listener with the row's position and Country.
 */
package com.fennetor.ourapp;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.country_selection.model.BeanCountryModel;

import java.util.ArrayList;

/**
 * Class to display countries
 */

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    Context context;
    Activity activity;
    ArrayList<BeanCountryModel.Country> countries;
    private Activity mActivity;
    /**
     * Code of the country to highlight, compared case-insensitively in onBindViewHolder.
     */
    private String CountryCode;
    private String languageCode;

    public CountryAdapter(Context context, Activity activity, ArrayList<BeanCountryModel.Country> countries, String languageCode, String countryCode) {
        this.context = context;
        this.mActivity = activity;
        this.countries = countries;
        this.CountryCode = countryCode;
        this.languageCode = languageCode;
    }

    /**
     * Keeps the passed list itself, so later changes the caller makes to it reach the adapter,
     * though rows redraw only after a notify.
     */
    public void updateArrayList(ArrayList<BeanCountryModel.Country> list) {
        this.countries = list;
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as updateArrayList: the filtered list becomes the one that getList
     * returns and getItemCount counts.
     */
    public void filterList(ArrayList<BeanCountryModel.Country> list) {
        this.countries = list;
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

        if (countries.get(position) != null) {

            // Only the first row hides llView.
            if (position == 0) {
                holder.llView.setVisibility(View.GONE);
            } else {
                holder.llView.setVisibility(View.VISIBLE);
            }

            // Exact match only: "ar" takes the Arabic label, while a code such as "ar-SA" takes
            // the default one. In each branch the second setGravity call replaces the first, so
            // Arabic rows end right-aligned and the others start-aligned.
            if (languageCode.equals("ar")) {
                holder.txtCountryText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                holder.txtCountryText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                holder.txtCountryText.setText(countries.get(position).getLabelAr());
            } else {
                holder.txtCountryText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.txtCountryText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                holder.txtCountryText.setText(countries.get(position).getLabel());
            }

            // Both sides are lower-cased, so a CountryCode of "AE" matches a row code of "ae" and
            // that row gets btn_color. Every other row is set back to black, so a recycled row
            // loses an earlier highlight.
            if (CountryCode.toLowerCase().equals(countries.get(position).getCountryCode().toLowerCase()))
                holder.txtCountryText.setTextColor(ContextCompat.getColor(context, R.color.btn_color));
            else
                holder.txtCountryText.setTextColor(ContextCompat.getColor(context, R.color.black));

            // position is fixed at bind time, and countries is read at tap time.
            holder.txtCountryText.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.selectText(position, countries.get(position));
                }
            });
        }
    }

    public ArrayList<BeanCountryModel.Country> getList() {
        return countries;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void selectText(int pos, BeanCountryModel.Country country);
    }

    /**
     * Replaces any earlier listener; taps do nothing until one is set.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCountryText;
        private View llView;

        public ViewHolder(View itemView) {
            super(itemView);

            txtCountryText = (TextView) itemView.findViewById(R.id.txtCountry);
            llView = itemView.findViewById(R.id.llView);
        }
    }
}
