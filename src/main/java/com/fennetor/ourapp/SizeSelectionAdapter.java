/*
 * Shows selectable size chips from a JSONArray whose entries carry a "label" and a "remain_qty"
 * string, and highlights at most one chip. selectedPos records the highlighted index, with -1
 * meaning none. A tap toggles it and reports the result to the listener, along with the tapped
 * entry and the jsonObject given to the constructor. updateArrayList and filterList both swap in a
 * new array and redraw all rows.
 */
package com.fennetor.ourapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.util.Util;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SizeSelectionAdapter extends RecyclerView.Adapter<SizeSelectionAdapter.ViewHolder> {
    Context context;
    /**
     * A value of -1 means no chip is selected; each bound row compares its position against this
     * value.
     */
    int selectedPos = -1;
    JSONObject jsonObject;
    Activity activity;
    JSONArray countries;
    private Activity mActivity;
    public OnItemClickListener mItemClickListener;

    public SizeSelectionAdapter(Context context, Activity activity, JSONArray countries, JSONObject jsonObject) {
        this.context = context;
        this.mActivity = activity;
        this.countries = countries;
        this.jsonObject = jsonObject;
    }

    /**
     * Only stores the index. The highlight appears once rows are rebound, since no notify call is
     * made here.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    /**
     * Replaces the array reference and rebinds every row. selectedPos is kept, so it may now point
     * at a different entry.
     */
    public void updateArrayList(JSONArray countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as updateArrayList.
     */
    public void filterList(JSONArray countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_size_text, parent, false);
        ViewHolder viewHolder;
        viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        if (countries != null) {
            try {
                // org.json's getString throws JSONException for a missing key. An entry without
                // "label" or "remain_qty" therefore stops binding at that point, and the row gets
                // no highlight or click handler.
                holder.txtSize.setText(countries.getJSONObject(position).getString("label"));
                // A non-empty remain_qty such as "3" is shown as "3 " followed by the localized
                // "left" label, and an empty one hides the quantity view.
                if (!countries.getJSONObject(position).getString("remain_qty").equals("")) {
                    holder.txtQTY.setText(countries.getJSONObject(position).getString("remain_qty")+" "+
                            Util.setLabel(context, context.getResources().getString(R.string.left), "qty_left"));
                    holder.txtQTY.setVisibility(View.VISIBLE);
                } else {
                    holder.txtQTY.setVisibility(View.GONE);
                }
                if (selectedPos == position) {
                    holder.rlSize.setBackground(mActivity.getResources().getDrawable(R.drawable.size_view_black));
                    holder.txtSize.setTextColor(mActivity.getResources().getColor(R.color.btn_color));
                } else {
                    holder.rlSize.setBackground(mActivity.getResources().getDrawable(R.drawable.size_view_back));
                    holder.txtSize.setTextColor(mActivity.getResources().getColor(R.color.black));
                }

                // Tapping the selected chip clears selectedPos to -1, and tapping any other chip
                // moves it there. The listener gets the new value, so -1 signals a deselect, but
                // the entry passed is always the tapped one.
                holder.rlSize.setOnClickListener(v -> {
                    // Without a listener the tap changes nothing, not even the highlight.
                    if (mItemClickListener != null) {
                        try {
                            if (position == selectedPos) {
                                selectedPos = -1;
                            } else {
                                selectedPos = position;
                            }
                            mItemClickListener.selectText(selectedPos, countries.getJSONObject(position), jsonObject);
                            // Redrawing every row is what removes the highlight from the
                            // previously selected chip.
                            notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the adapter's own array object, not a copy.
     */
    public JSONArray getList() {
        return this.countries;
    }

    @Override
    public int getItemCount() {
        return this.countries.length();
    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtSize, txtQTY;
        RelativeLayout rlSize;

        public ViewHolder(View itemView) {
            super(itemView);
            txtSize = (TextView) itemView.findViewById(R.id.txtSize);
            txtQTY = (TextView) itemView.findViewById(R.id.txtQTY);
            rlSize = (RelativeLayout) itemView.findViewById(R.id.rlSize);
        }
    }

    public interface OnItemClickListener {

        void selectText(int position, JSONObject object, JSONObject profile);

    }
}
