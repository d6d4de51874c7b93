/*
 * Lists size labels in a RecyclerView, with one row_size_text row per entry of
 * childSizeChartModel. The row count comes from childSizeChartModel, while each row's text is read
 * from the "label" key of the JSONObject at the same index in countries. A listener can be
 * registered with SetOnItemClickListener.
 */
package com.fennetor.ourapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.model.SizeChartCategoryModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChildSizeAdapter extends RecyclerView.Adapter<ChildSizeAdapter.ViewHolder> {
    Context context;
    Activity activity;
    ArrayList<SizeChartCategoryModel.ChildSizeChartModel> childSizeChartModel;
    private Activity mActivity;
    JSONObject jsonObject;
    JSONArray countries;

    public ChildSizeAdapter(Context context, ArrayList<SizeChartCategoryModel.ChildSizeChartModel> childSizeChartModel) {
        this.context = context;
        this.childSizeChartModel = childSizeChartModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_size_text, parent, false);
        ChildSizeAdapter.ViewHolder viewHolder = new ChildSizeAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    int selectedPos = -1;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Text is set only when countries is non-null. An index past its end or a missing "label"
        // key throws JSONException, which is logged and leaves the recycled row's previous text in
        // place.
        if(countries != null){
            try {
                holder.txtSize.setText(countries.getJSONObject(position).getString("label"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the same list object that getItemCount counts.
     */
    public ArrayList<SizeChartCategoryModel.ChildSizeChartModel> getList() {
        return childSizeChartModel;
    }

    @Override
    public int getItemCount() {
        // Counts childSizeChartModel rather than countries, so the two must line up by index for
        // every row to get a label.
        return childSizeChartModel.size();
    }

    public OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void selectText(int pos, JSONObject jsonObject, JSONObject jsonObject1);
    }

    public void SetOnItemClickListener(final ChildSizeAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtSize;
        RelativeLayout rlSize;

        public ViewHolder(View itemView) {
            super(itemView);
            txtSize = (TextView) itemView.findViewById(R.id.txtSize);
            rlSize = itemView.findViewById(R.id.rlSize);
        }
    }
}
