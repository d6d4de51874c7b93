/*
 * Caches the views of one suggestion row. Each view is looked up once by id when the holder is
 * created, so the adapter can bind rows without searching again.
 */
package com.fennetor.ourapp.Ced_MageNative_Search_Section;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;

class SuggestedItemsViewholder extends RecyclerView.ViewHolder {

    public LinearLayout item_layout;
    public ImageView prod_image, arrow_image,MageNative_search;
    public TextView prod_name;
    public View llView;



    public SuggestedItemsViewholder(@NonNull View itemView) {
        super(itemView);
        // findViewById yields null for any id that the inflated row does not contain.
        item_layout=itemView.findViewById(R.id.item_layout);
        prod_image=itemView.findViewById(R.id.prod_image);
        prod_name=itemView.findViewById(R.id.prod_name);
        arrow_image=itemView.findViewById(R.id.arrow_image);

        MageNative_search=itemView.findViewById(R.id.MageNative_search);
        llView=itemView.findViewById(R.id.llView);

    }
}
