/*
 * Binds a list of Ced_Data_Model items to product tiles in a RecyclerView. onCreateViewHolder
 * inflates a row and hands it the adapter's ids, context and activity. onBindViewHolder fills the
 * offer badge, prices, title, brand, id and tag, hides the try-free and closet views, and picks
 * the closet icon by locale. The first constructor supplies ids but no locale or activity; the
 * second supplies activity and locale but leaves ids null.
 */
package com.fennetor.ourapp.Ced_MageNative_Recycler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Ced_RecyclerView_Adapter extends RecyclerView.Adapter<Ced_RecyclerViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 and nothing is bound.
     */
    private ArrayList<Ced_Data_Model> arrayList;
    private Context context;
    private String local;
    private Activity activity;
    private ArrayList<String> ids;
    /**
     * Shared instance that supplies app settings, here the discount-tag switch.
     */
    private RealmManager realmManager;

    /**
     * This constructor leaves local and activity null; a null local selects the default closet
     * icon.
     */
    public Ced_RecyclerView_Adapter(Context context, ArrayList<Ced_Data_Model> arrayList, ArrayList<String> ids) {
        super();
        this.context = context;
        this.arrayList = arrayList;
        this.ids = ids;
        realmManager = RealmManager.getInstance();
    }

    /**
     * ids stays null with this constructor, so holders built from it receive a null ids list.
     */
    public Ced_RecyclerView_Adapter(Context context, Activity activity, ArrayList<Ced_Data_Model> arrayList, String local) {
        this.context = context;
        this.arrayList = arrayList;
        this.activity = activity;
        this.local = local;
        realmManager = RealmManager.getInstance();
    }

    @Override
    public int getItemCount() {
        return (arrayList != null) ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(Ced_RecyclerViewHolder holder, final int i) {

        Ced_Data_Model model = arrayList.get(i);

        // The badge shows only when the offer is non-null, contains no "null", is not "0" or
        // "false", and the DISCOUNT_TAG setting is "1" (an unset setting counts as "0");
        // "20%\nOFF" shows as "20% OFF".
        if (model.getOffer() != null && !model.getOffer().contains("null") && !model.getOffer().equals("0") && !model.getOffer().equals("false") && realmManager.getSetting(AppConstant.DISCOUNT_TAG, "0").equals("1")) {
            holder.offerview.setVisibility(View.VISIBLE);
            holder.offerview.setText(model.getOffer().replace("\n", " "));
        } else {
            // INVISIBLE keeps the badge's space, so tiles with and without offers keep the same
            // layout.
            holder.offerview.setVisibility(View.INVISIBLE);
        }
        // fit() scales the image to the view's measured bounds.
        Picasso.get().load(model.getImage()).fit().into(holder.imageview);
        holder.specialprice.setText(model.getSpecial_price());
        holder.regularprice.setText(model.getRegular_price());

        // The marker "no_special" means the item has no sale price, so only the regular price is
        // shown.
        if (model.getSpecial_price().equals("no_special")) {

            holder.regularprice.setVisibility(View.VISIBLE);
            holder.specialprice.setVisibility(View.GONE);
            // The visible regular price drops any strike-through and red colour kept by a
            // recycled tile.
            holder.regularprice.setPaintFlags(holder.regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.regularprice.setTextColor(context.getResources().getColor(R.color.textcolor));
            holder.specialprice.setText(model.getRegular_price());

        } else {

            // With a sale price both prices show, and the regular one is struck through in red;
            // for example, "100" is crossed out next to "80".
            holder.specialprice.setVisibility(View.VISIBLE);
            holder.regularprice.setVisibility(View.VISIBLE);
            holder.specialprice.setPaintFlags(holder.regularprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.regularprice.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.regularprice.setPaintFlags(holder.regularprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.title.setText(model.getTitle());
        // The colour text is cleared on every bind, so a recycled tile shows none.
        holder.productcolor1.setText("");
        holder.id.setText(model.getId());
        holder.brand_name.setText(model.getBrand_name());
        // INVISIBLE again keeps the tag's space when an item has no tag.
        if (Util.notNullEmpty(model.getTag())) {
            holder.textTagView.setText(model.getTag());
            holder.textTagView.setVisibility(View.VISIBLE);
        } else {
            holder.textTagView.setVisibility(View.INVISIBLE);
        }

        // These three views are hidden on every bind; the closet icon is still set below, though
        // it stays hidden.
        holder.tryFreeLL.setVisibility(View.GONE);
        holder.imgFennetorCloset.setVisibility(View.GONE);
        holder.txtFennetorCloset.setVisibility(View.GONE);
        // Only the exact value "ar" selects the Arabic icon variant.
        if ("ar".equals(local)){
            holder.imgFennetorCloset.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_selected_hangger_icon_ar));
        }else {
            holder.imgFennetorCloset.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_selected_hangger_icon));
        }
    }

    @Override
    public Ced_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                magenative_item_row, parent, false);

        // Every holder shares the same ids list, context and activity.
        return new Ced_RecyclerViewHolder(view, ids, context, activity);
    }
}
