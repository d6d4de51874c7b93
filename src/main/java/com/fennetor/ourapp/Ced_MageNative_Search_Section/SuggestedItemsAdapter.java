/*
 * Binds a list of search suggestions to rows that show a product image and name. Taps on a row and
 * on its arrow go to one listener registered through setOnItemClickListener. The language code
 * given at construction sets layout direction, arrow rotation and text gravity, with "ar" choosing
 * right-to-left. The list is kept by reference rather than copied, so each bind reads whatever the
 * caller's list holds at that moment.
 */
package com.fennetor.ourapp.Ced_MageNative_Search_Section;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.new_category.model.SearchModel;
import com.fennetor.ourapp.R;

import java.util.List;

public class SuggestedItemsAdapter extends RecyclerView.Adapter<SuggestedItemsViewholder> {

    List<SearchModel> searchModelList;
    Context context;
    private String languageCode;

    OnItemClickListener onItemClickListener;

    Activity activity;
    /**
     * onItemClick fires for the row body and onArrowClick for the arrow image; both receive the
     * bound position and the model read from the list at tap time.
     */
    public interface OnItemClickListener {
         void onItemClick(int position, SearchModel searchModel);
         void onArrowClick(int position,SearchModel searchModel);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SuggestedItemsAdapter(Activity activity, List<SearchModel> searchModelList,String languageCode) {
        this.activity = activity;
        this.context = activity;
        this.searchModelList = searchModelList;
        this.languageCode=languageCode;

    }

    @NonNull
    @Override
    public SuggestedItemsViewholder onCreateViewHolder(@NonNull ViewGroup parent, int int_type) {
        View view = LayoutInflater.from(context).inflate(R.layout.updated_suggested_item_row, parent, false);

        return new SuggestedItemsViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestedItemsViewholder holder, int position) {


try {
    SearchModel searchModel = searchModelList.get(position);

    Glide.with(context).load(searchModel.product_image).into(holder.prod_image);
    holder.prod_name.setText(searchModel.product_name);
    // Stores the product id as a Long tag on the name view.
    holder.prod_name.setTag(Long.valueOf(searchModel.product_id));
    // The click uses the position captured when the row was bound and looks the model up again in
    // the list. Without a listener, the tap does nothing.
    holder.item_layout.setOnClickListener(view -> {
        if(onItemClickListener!=null){
            onItemClickListener.onItemClick(position, searchModelList.get(position));
        }
    });
    holder.arrow_image.setOnClickListener(view -> {
        if(onItemClickListener!=null){
            onItemClickListener.onArrowClick(position,searchModelList.get(position));
        }
    });

    if (languageCode.equals("ar")) {
        holder.item_layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Arabic rows turn the arrow 90 degrees and right-align the name. The second setGravity
        // call replaces the first, so the RIGHT form is the one that applies.
        holder.arrow_image.setRotation(90);
        holder.prod_name.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
        holder.prod_name.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
    } else {
        holder.item_layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        holder.arrow_image.setRotation(0);
        holder.prod_name.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        holder.prod_name.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
    }
    // Only the last row hides the divider view: with 5 items, position 4 hides it and positions 0
    // to 3 show it. Both branches set visibility because a recycled holder keeps its previous
    // state.
    if (searchModelList.size() - 1 == position){
        holder.llView.setVisibility(View.GONE);
    }else {
        holder.llView.setVisibility(View.VISIBLE);
    }



}
catch (Exception e){
    e.printStackTrace();
}


    }

    @Override
    public int getItemCount() {
       return searchModelList.size();
    }
}
