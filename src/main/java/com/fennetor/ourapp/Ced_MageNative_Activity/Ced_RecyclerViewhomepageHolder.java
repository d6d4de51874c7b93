/*
 * Holds the views of one homepage grid cell, looked up by id once at construction so the adapter
 * can refill them on each bind. Tapping the product image opens Ced_NewProductView. The product id
 * is taken from the productId1 text that the adapter last bound. The context passed in is used to
 * start that activity.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;

public class Ced_RecyclerViewhomepageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	ImageView wishlist1;
	TextView wishlistid1;
	TextView productId1;
	TextView productName1;
	TextView productPrice1;
	TextView productspecailPrice1;
	TextView MageNative_reviewtext;
    RelativeLayout MageNative_reviewsection;
	TextView percentage;
	RelativeLayout percentagerelative;
	ImageView productImage1;
	Context context;

	public Ced_RecyclerViewhomepageHolder(View view,Context context) {
		super(view);
		wishlist1 = (ImageView) view.findViewById(R.id.MageNative_wishlist1);
		wishlistid1 = (TextView) view.findViewById(R.id.MageNative_wishlistid1);
		productId1 = (TextView) view.findViewById(R.id.MageNative_productId1);
		productName1 = (TextView) view.findViewById(R.id.MageNative_productName1);
		productPrice1 = (TextView) view.findViewById(R.id.MageNative_productPrice1);
		productspecailPrice1 = (TextView) view.findViewById(R.id.MageNative_productspecailPrice1);
        MageNative_reviewtext = (TextView) view.findViewById(R.id.MageNative_reviewtext);
        MageNative_reviewsection = (RelativeLayout) view.findViewById(R.id.MageNative_reviewsection);
		percentage=(TextView)view.findViewById(R.id.percentage);
		percentagerelative=(RelativeLayout)view.findViewById(R.id.percentagerelative);
		productImage1=(ImageView)view.findViewById(R.id.MageNative_productImage1);
		this.context= context;
		try {
			// The listener reads productId1 when tapped, so after recycling it opens the product
			// most recently bound, not the one present at construction.
			productImage1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(context, Ced_NewProductView.class);
					intent.putExtra("product_id", productId1.getText().toString());
					// NEW_TASK lets startActivity work when the context passed in is not an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {

	}
}
