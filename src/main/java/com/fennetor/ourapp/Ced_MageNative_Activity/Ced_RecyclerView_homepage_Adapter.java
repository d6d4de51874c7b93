/*
 * Binds a list of homepage product models into grid cells inflated from magenative_new_grid and
 * held by Ced_RecyclerViewhomepageHolder. onCreateViewHolder passes the adapter's own context to
 * each holder, which uses it to open the product page. onBindViewHolder reads string fields of the
 * model and compares them with fixed markers. These decide the visibility of the wishlist icon,
 * price, special price, review and discount badge, and whether the regular price is struck
 * through. The wishlist add-on flag comes from one Ced_FunctionalityList created in the
 * constructor.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.R;

import java.util.ArrayList;

public class Ced_RecyclerView_homepage_Adapter extends RecyclerView.Adapter<Ced_RecyclerViewhomepageHolder> {
	private Context context;
	private	ArrayList<Ced_data_model_homepage> arrayList;
	private ArrayList<String> ids;
	Ced_FunctionalityList cedFunctionalityList;



	public Ced_RecyclerView_homepage_Adapter(Context context, ArrayList<Ced_data_model_homepage> arrayList) {
		this.context = context;
		this.arrayList = arrayList;
		 // Created once per adapter and queried again on every bind.
		 cedFunctionalityList=new Ced_FunctionalityList(context);

	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty rather than throwing.
		return (null != arrayList ? arrayList.size() : 0);
	}

	@Override
	public void onBindViewHolder(final Ced_RecyclerViewhomepageHolder holder, int i) {
		final Ced_data_model_homepage data_model = arrayList.get(i);
		// The wishlist rule combines with the check below. With the add-on off the icon stays
		// GONE. With it on, an "IN" item shows the red icon and any other value hides the icon
		// while keeping its space.
		if(cedFunctionalityList.getWishlistAddon()){
			holder.wishlist1.setVisibility(View.VISIBLE);
		}
		else{
			holder.wishlist1.setVisibility(View.GONE);
		}
		// Only the simple, virtual and downloadable types show a regular price. Other types use
		// INVISIBLE, so the cell layout does not shift.
		if (data_model.getType().equals("simple") || data_model.getType().equals("virtual") || data_model.getType().equals("downloadable")){
			holder.productPrice1.setVisibility(View.VISIBLE);
		} else {
			holder.productPrice1.setVisibility(View.INVISIBLE);
		}

		if (data_model.getInwishlist().equals("IN")) {
			holder.wishlist1.setImageResource(R.drawable.wishred);
		} else {
			holder.wishlist1.setVisibility(View.INVISIBLE);
		}

		// The "no_special" marker hides the special price and clears the strike-through. Recycled
		// views may still carry the flag from an earlier item, so it is cleared explicitly.
		if (data_model.getSpecial_price().equals("no_special")) {
			holder.productspecailPrice1.setVisibility(View.INVISIBLE);
			holder.productPrice1.setPaintFlags(holder.productPrice1.getPaintFlags()
					& ~Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.productspecailPrice1.setVisibility(View.VISIBLE);
			holder.productspecailPrice1.setText(data_model.getSpecial_price());
			holder.productPrice1.setPaintFlags(holder.productPrice1.getPaintFlags() |
					Paint.STRIKE_THRU_TEXT_FLAG);
		}
		holder.wishlistid1.setText(data_model.getWishlist_item_id());
		Glide
				.with(context)
				.asBitmap()
				.load(data_model.getProduct_image())
                .into(holder.productImage1);
		// The holder's image click listener reads this text to know which product to open, so it
		// must be set on every bind.
		holder.productId1.setText(data_model.getProduct_id());
		holder.productName1.setText(data_model.getProduct_name());
		holder.productPrice1.setText(data_model.getRegular_price());
		// "No_Review" removes the section. "0" keeps its space but hides it. Other values are
		// parsed and reformatted, so "4" shows as "4.0" and "3.50" as "3.5". A non-numeric value
		// throws NumberFormatException.
		if (data_model.getReview().equals("No_Review")) {
            holder.MageNative_reviewsection.setVisibility(View.GONE);
        }else if(data_model.getReview().equals("0")){
            holder.MageNative_reviewsection.setVisibility(View.INVISIBLE);
            holder.MageNative_reviewtext.setText(data_model.getReview());
        }else{
            holder.MageNative_reviewsection.setVisibility(View.VISIBLE);
            float ratingConvert = Float.parseFloat(data_model.getReview());
            String rating = Float.toString(ratingConvert);
            holder.MageNative_reviewtext.setText(rating);
        }
		// An offer of "0" removes the badge. Otherwise "15" displays as "15" followed by a space
		// and the percent string resource.
		if(data_model.getOffer().equals("0")){
			holder.percentagerelative.setVisibility(View.GONE);
		}
		else{
			holder.percentagerelative.setVisibility(View.VISIBLE);
			holder.percentage.setText(data_model.getOffer()+" "+context.getResources().getString(R.string.percent));
		}

	}

	@Override
	public Ced_RecyclerViewhomepageHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// attachToRoot is false because RecyclerView attaches item views itself.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.magenative_new_grid, viewGroup, false);
		return new Ced_RecyclerViewhomepageHolder(view,context);

	}
	/**
	 * Registers itself as its item view's click listener, but both onClick and setItem have empty
	 * bodies.
	 */
	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {

		}

		public void setItem(String data_model_item) {
		}
	}
}
