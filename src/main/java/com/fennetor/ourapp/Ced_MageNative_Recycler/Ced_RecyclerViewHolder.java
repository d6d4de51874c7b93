/*
 * Holds the views of one product tile, finding them all once in the constructor. The constructor
 * also makes the tag text bold and makes an image tap open the product screen. The product id
 * passed on a tap is read from the hidden id text view that the adapter fills on each bind.
 * onClick instead takes the id from the shared ids list at the holder's position.
 */
package com.fennetor.ourapp.Ced_MageNative_Recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.R;

import java.util.ArrayList;

public class Ced_RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The id view carries the product id of the bound item, and the image click reads it back.
     */
    public TextView title, brand_name, id, textTagView, regularprice, specialprice, offerview, productcolor1, txtFennetorCloset;
    public ImageView imageview;
    public AppCompatImageView imgFennetorCloset;
    public LinearLayout tryFreeLL;
    Context context;
    Activity activity;
    ArrayList<String> ids;
    Typeface typefaceBold;


    public Ced_RecyclerViewHolder(View itemView, ArrayList<String> ids, Context context, Activity activity) {
        super(itemView);
        this.activity = activity;

        title = itemView.findViewById(R.id.MageNative_title);
        brand_name = itemView.findViewById(R.id.MageNative_brand);
        id = itemView.findViewById(R.id.MageNative_id);
        imageview = itemView.findViewById(R.id.MageNative_image);
        textTagView = itemView.findViewById(R.id.textTagView);
        regularprice = itemView.findViewById(R.id.MageNative_regularprice);
        specialprice = itemView.findViewById(R.id.MageNative_specialprice);
        offerview = itemView.findViewById(R.id.offerview);
        productcolor1 = itemView.findViewById(R.id.productcolor1);
        imgFennetorCloset =itemView.findViewById(R.id.imgFennetorCloset);
        tryFreeLL =itemView.findViewById(R.id.tryFreeLL);
        txtFennetorCloset = itemView.findViewById(R.id.txtFennetorCloset);

        this.ids = ids;
        this.context = context;
        // The bold font is loaded from resources once per holder and applied only to the tag view.
        typefaceBold = ResourcesCompat.getFont(context, R.font.c_bold);
        textTagView.setTypeface(typefaceBold);
        try {
            // The id text is read when the tap happens, so a recycled holder opens the product it
            // currently shows.
            imageview.setOnClickListener(view -> {
                Intent intent = new Intent(context, Ced_NewProductView.class);
                intent.putExtra("product_id", id.getText().toString());
                intent.putExtra("CURRENT", this.getPosition());
                // NEW_TASK lets startActivity work when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, Ced_NewProductView.class);
        // Needs an ids list with an entry for every adapter position; the id comes from the list,
        // not from the id view.
        intent.putExtra("product_id", ids.get(this.getPosition()));
        intent.putExtra("CURRENT", this.getPosition());
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }
}
