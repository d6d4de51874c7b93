/*
 * Shows a list of size values as RecyclerView items, one per BeanSizeInch entry, each inflated
 * from size_list_item and labelled with its getSizeInch text. Styling depends only on the row
 * number given at construction, not on the item position. Every item in row 0 gets the selected
 * background with white text, and every item in any other row gets the unselected background with
 * black text, so the highlight marks a whole row rather than a single item.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;

import java.util.ArrayList;

public class Ced_InternalSizeGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Ced_BeanSizeGuide.BeanSizeInch> messagesDataModels;
    Activity mActivity;
    /**
     * Row of the size table that this adapter renders; it is only compared with 0, so any non-zero
     * value styles the same way.
     */
    int row;


    public Ced_InternalSizeGuideAdapter(ArrayList<Ced_BeanSizeGuide.BeanSizeInch> messagesDataModels, Activity mActivity, int row) {
        this.messagesDataModels = messagesDataModels;
        this.mActivity = mActivity;
        this.row = row;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.size_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Ced_BeanSizeGuide.BeanSizeInch chatmessagemodel = messagesDataModels.get(position);

        viewHolder.txtName.setText(chatmessagemodel.getSizeInch());

        // Both branches set the background and the text colour, so a recycled view never keeps the
        // styling of an earlier bind.
        if (row == 0) {
            viewHolder.llSizeLayout.setBackground(mActivity.getResources().getDrawable(R.drawable.selected_option));
            viewHolder.txtName.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else {
            viewHolder.llSizeLayout.setBackground(mActivity.getResources().getDrawable(R.drawable.unselected_option));
            viewHolder.txtName.setTextColor(mActivity.getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any size data exists
        // and onBindViewHolder is then never reached.
        if (messagesDataModels == null) return 0;
        return messagesDataModels.size();
    }

    /**
     * Looks up the label and its container once per inflated item, so each bind only sets text and
     * colours.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        LinearLayout llSizeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtName = itemView.findViewById(R.id.size_txt);
            llSizeLayout = itemView.findViewById(R.id.size_layout);
        }
    }

}
