/*
 * Shows a list of strings as tappable text rows and hides the llView part of the first row only.
 * updateArrayList or filterList swap in a whole new list, and each then redraws every row. Taps go
 * to the listener set through SetOnItemClickListener.
 */
package com.fennetor.ourapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NeighbourhoodAdapter extends RecyclerView.Adapter<NeighbourhoodAdapter.ViewHolder> {
    ArrayList<String> countries;
    public OnItemClickListener mItemClickListener;
    private Activity mActivity;
    Activity activity;
    private String languageCode;
    Context context;

    public NeighbourhoodAdapter(Context context, Activity mActivity, String languageCode, ArrayList<String> countries) {
        this.context = context;
        this.mActivity = mActivity;
        this.countries = countries;
        this.languageCode = languageCode;
    }

    /**
     * Keeps the given list by reference rather than copying it, so later changes the caller makes
     * show up on the next bind. notifyDataSetChanged rebinds every visible row.
     */
    public void updateArrayList(ArrayList<String> countries){
        this.countries = countries;
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as updateArrayList, and getList afterwards returns the filtered list,
     * not the earlier one.
     */
    public void filterList(ArrayList<String> filterArtistName) {
        countries = filterArtistName;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry skips all binding, so a recycled holder keeps the text, visibility and
        // click listener of the row it showed before.
        if (countries.get(position) != null) {
            holder.txtCountryText.setText(countries.get(position));

            // Only position 0 hides llView. The else branch is needed because holders are
            // recycled, and one first bound to row 0 would otherwise stay hidden.
            if (position == 0) {
                holder.llView.setVisibility(View.GONE);
            } else {
                holder.llView.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every bind. The position comes from the last bind of
            // this row, while the text is looked up from the current countries list at tap time.
            holder.txtCountryText.setOnClickListener(view -> {
                if (mItemClickListener != null)
                    mItemClickListener.selectText(position, countries.get(position));
            });
        }
    }

    /**
     * Returns the live list the adapter uses, not a copy.
     */
    public ArrayList<String> getList() {
        return countries;
    }


    /**
     * countries must be non-null here and during binding. An empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return countries.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCountryText;
        View llView;

        public ViewHolder(View view) {
            super(view);

            txtCountryText = view.findViewById(R.id.txtCountry);
            llView = view.findViewById(R.id.llView);
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void selectText(int position, String text);
    }
}
