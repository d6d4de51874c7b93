/*
 * Shows one row per Ced_BeanSizeGuide, with the brand name in a text view and one inflated size
 * item per entry of that bean's size list, added to a LinearLayout container. Rows are built when
 * bound: the container is emptied, then refilled from the bean. Every size item in the row at
 * position 0 gets the selected_option background and btn_color text, and those in any other row
 * get unselected_option and black. The Activity passed in supplies the inflater and resources for
 * these items.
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

public class Ced_MainSizeGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept as given, so getItemCount and binding read its current contents.
     */
    ArrayList<Ced_BeanSizeGuide> messagesDataModels;
    Activity mActivity;

    public Ced_MainSizeGuideAdapter(ArrayList<Ced_BeanSizeGuide> messagesDataModels,Activity mActivity){
        this.messagesDataModels = messagesDataModels;
        this.mActivity=mActivity;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params suited
        // to the RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_size_chart_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;

        final Ced_BeanSizeGuide beanMessageData = messagesDataModels.get(position);

        viewHolder.txtName.setText(beanMessageData.getBrandName());

        // recycled holders still carry the size views of their previous row
        viewHolder.llSize.removeAllViews();

        // One child is added per size entry, so a bean with 3 sizes gives 3 items; an empty size
        // list leaves the container empty after the clear above.
        for (int i=0;i< beanMessageData.getBeanSizeInchArrayList().size();i++){
            final View optionsView = mActivity.getLayoutInflater().inflate(R.layout.size_list_item, null);
            LinearLayout llLayout = (LinearLayout)optionsView. findViewById(R.id.size_layout);
            TextView txtSize = (TextView)optionsView. findViewById(R.id.size_txt);
            txtSize.setText(beanMessageData.getBeanSizeInchArrayList().get(i).getSizeInch());
            // Only the first row is styled as selected, so all sizes in row 0 are highlighted
            // while rows 1 and up stay plain.
            if(position==0){
                llLayout.setBackground(mActivity.getResources().getDrawable(R.drawable.selected_option));
                txtSize.setTextColor(mActivity.getResources().getColor(R.color.btn_color));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels: 2 px on the right, none elsewhere.
                layoutParams.setMargins(0, 0, 2, 0);
                llLayout.setLayoutParams(layoutParams);
            }else {
                llLayout.setBackground(mActivity.getResources().getDrawable(R.drawable.unselected_option));
                txtSize.setTextColor(mActivity.getResources().getColor(R.color.black));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 2, 0);
                llLayout.setLayoutParams(layoutParams);

            }
            viewHolder.llSize.addView(optionsView);

        }

    }

    @Override
    public int getItemCount() {
        // With a null list the count is 0, so no row is ever bound.
        if (messagesDataModels == null) {
            return 0;
        } else {
            return messagesDataModels.size();
        }

    }

    /**
     * Looks up the name text view and the size container once per created row, so binding doesn't
     * repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView txtName;
        LinearLayout llSize;
        RecyclerView rvSizeGuide;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName=(TextView)itemView.findViewById(R.id.MageNative_sizechart);
            llSize=(LinearLayout) itemView.findViewById(R.id.llSize);

        }


    }
}
