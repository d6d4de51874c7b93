/*
 * Binds a list of product rows, each a map of string keys to string values, to recyclable
 * product-row views for an Android list. getView inflates the row layout only when no recycled
 * view is passed in. It stores the child views, plus the special-price text's original colors, in
 * a ViewHolder kept as the view's tag, and reuses that holder later. For each position it chooses
 * a price label and the price texts from the row's "type", "price_view" and "special_price" keys.
 * It first undoes strike-through and the red color so that state from a previously bound row does
 * not carry over. Fonts are applied through Ced_FontSetting and the image is loaded with Glide.
 */
package com.fennetor.ourapp.Ced_MageNative_MarketPlaceBuyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Ced_ListViewAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The caller's list is kept rather than copied, so getCount and getView read whatever it holds
     * at the time they run.
     */
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater = null;
    Ced_SessionManagement_login sessionManagement_login;
    Ced_FunctionalityList functionalityList;

    public Ced_ListViewAdapter(Activity getactivity, ArrayList<HashMap<String, String>> getdata) {
        activity = getactivity;
        data = getdata;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sessionManagement_login = new Ced_SessionManagement_login(activity);
        functionalityList = new Ced_FunctionalityList(activity);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer, not the row's map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi;
        if (convertView == null) {
            // Inflation happens only for a fresh view. With a null parent, the layout root's XML
            // layout params are not resolved against the list.
            vi = inflater.inflate(R.layout.magenative_comp_list, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.productname = vi.findViewById(R.id.Magenative_productName);
            viewHolder.productid = vi.findViewById(R.id.Magenative_productId);
            viewHolder.productprice = vi.findViewById(R.id.Magenative_productPrice);
            viewHolder.productSpecialPrice = vi.findViewById(R.id.Magenative_productSpecialPrice);
            viewHolder.productSpecialPriceColors = viewHolder.productSpecialPrice.getTextColors();
            viewHolder.specialpricetagprice = vi.findViewById(R.id.Magenative_specialpricetagprice);
            viewHolder.productimage = vi.findViewById(R.id.Magenative_productImage);
            viewHolder.productpriceTag = vi.findViewById(R.id.Magenative_price);
            vi.setTag(viewHolder);
        } else {
            vi = convertView;
        }

        HashMap<String, String> resultp = new HashMap<String, String>();
        resultp = data.get(position);
        ViewHolder holder = (ViewHolder) vi.getTag();
        // Chooses the label: "grouped" gives the starting-from text, and "bundle" gives "from" for
        // price_view "0" or "as low as" for "1". Any other type, for example "simple", gets the
        // plain price label. Each row must have a "type" value, or equals throws a
        // NullPointerException.
        if (resultp.get("type").equals("grouped")) {
            String starting = activity.getResources().getString(R.string.startingfrom);
            holder.productpriceTag.setText(starting);

        } else if (resultp.get("type").equals("bundle")) {
            if (resultp.get("price_view").equals("0")) {
                String fromprice = activity.getResources().getString(R.string.from);
                holder.productpriceTag.setText(fromprice);
            } else if (resultp.get("price_view").equals("1")) {
                String fromprice = activity.getResources().getString(R.string.aslowas);
                holder.productpriceTag.setText(fromprice);
            }
        } else {
            String simple = activity.getResources().getString(R.string.price);
            holder.productpriceTag.setText(simple);
        }

        // The Cairo font is applied to four text views on every bind. The product id and the
        // special-price tag keep the font from the layout.
        Ced_FontSetting fontSetting = new Ced_FontSetting();
        fontSetting.setFontforTextviews(holder.productname, "Cairo-Regular.ttf", activity);

        fontSetting.setFontforTextviews(holder.productprice, "Cairo-Regular.ttf", activity);

        fontSetting.setFontforTextviews(holder.productpriceTag, "Cairo-Regular.ttf", activity);

        fontSetting.setFontforTextviews(holder.productSpecialPrice, "Cairo-Regular.ttf", activity);

        holder.productname.setText(resultp.get("product_name"));
        holder.productid.setText(resultp.get("product_id"));
        // Loads the product_image value as a bitmap. Starting a new Glide load into the same
        // ImageView replaces the request left from the view's earlier row.
        Glide.with(activity).asBitmap()
                .load(resultp.get("product_image"))
                .into(holder.productimage);

        // Clears strike-through before choosing a branch. Only the special-price branch for types
        // other than grouped and bundle sets it again.
        holder.productprice.setPaintFlags(holder.productprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.productSpecialPrice.setTextColor(holder.productSpecialPriceColors);

        // The literal "no_special_price" in special_price selects the regular-price display. Each
        // row must have this key for equals to work.
        if (resultp.get("special_price").equals("no_special_price")) {
            if (resultp.get("type").equals("grouped")) {
                holder.productprice.setText(resultp.get("starting_from"));
                // INVISIBLE keeps the hidden views' space in the row, while the plain-product
                // branch uses GONE to collapse it.
                holder.productSpecialPrice.setVisibility(View.INVISIBLE);
                holder.specialpricetagprice.setVisibility(View.INVISIBLE);
            } else if (resultp.get("type").equals("bundle")) {
                // A bundle with price_view "0" shows a range: from_price, then the "to" label,
                // then to_price in the special-price slot.
                if (resultp.get("price_view").equals("0")) {
                    holder.productprice.setText(resultp.get("from_price"));
                    holder.productSpecialPrice.setVisibility(View.VISIBLE);
                    holder.specialpricetagprice.setVisibility(View.VISIBLE);
                    String totream = activity.getResources().getString(R.string.to);
                    holder.specialpricetagprice.setText(totream);
                    holder.productSpecialPrice.setText(resultp.get("to_price"));
                    holder.productprice.setPaintFlags(holder.productprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                } else if (resultp.get("price_view").equals("1")) {
                    holder.productprice.setText(resultp.get("from_price"));
                    holder.productSpecialPrice.setVisibility(View.INVISIBLE);
                    holder.specialpricetagprice.setVisibility(View.INVISIBLE);
                }
            } else {
                // Types other than grouped and bundle show only regular_price, with the
                // special-price views collapsed.
                holder.productprice.setText(resultp.get("regular_price"));
                holder.productSpecialPrice.setVisibility(View.GONE);
                holder.specialpricetagprice.setVisibility(View.GONE);
                holder.productprice.setPaintFlags(holder.productprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            }
        } else {
            // Grouped and bundle rows are drawn the same way as in the no-special-price branch, so
            // their special_price value is never shown.
            if (resultp.get("type").equals("grouped")) {
                holder.productprice.setText(resultp.get("starting_from"));
                holder.productSpecialPrice.setVisibility(View.INVISIBLE);
                holder.specialpricetagprice.setVisibility(View.INVISIBLE);
            } else if (resultp.get("type").equals("bundle")) {
                if (resultp.get("price_view").equals("0")) {
                    holder.productprice.setText(resultp.get("from_price"));
                    holder.productSpecialPrice.setVisibility(View.VISIBLE);
                    holder.specialpricetagprice.setVisibility(View.VISIBLE);
                    String totream = activity.getResources().getString(R.string.to);
                    holder.specialpricetagprice.setText(totream);
                    holder.productSpecialPrice.setText(resultp.get("to_price"));
                    holder.productprice.setPaintFlags(holder.productprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                } else if (resultp.get("price_view").equals("1")) {
                    holder.productprice.setText(resultp.get("from_price"));
                    holder.productSpecialPrice.setVisibility(View.INVISIBLE);
                    holder.specialpricetagprice.setVisibility(View.INVISIBLE);
                }
            } else {
                // Only rows whose type is neither grouped nor bundle show the special price, in
                // red, next to the regular price.
                holder.productSpecialPrice.setVisibility(View.VISIBLE);
                holder.specialpricetagprice.setVisibility(View.VISIBLE);
                holder.productSpecialPrice.setText(resultp.get("special_price"));
                holder.productSpecialPrice.setTextColor(activity.getResources().getColor(R.color.red));
                holder.productprice.setText(resultp.get("regular_price"));
                // The special-price row adds strike-through to the paint flags, so
                // the regular price shows crossed out next to the red special price.
                holder.productprice.setPaintFlags(holder.productprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }

        }

        return vi;
    }


    @Override
    public boolean isEnabled(int position) {
        // Every row accepts clicks, whatever its data.
        return true;
    }


    /**
     * Holds the views found once per inflated row, so recycled rows skip findViewById.
     */
    static class ViewHolder {


        public TextView productname;
        public TextView productid;
        public TextView productprice;
        public TextView productSpecialPrice;
        public ImageView productimage;
        public TextView specialpricetagprice;
        public TextView productpriceTag;
        /**
         * The special-price view's color state as inflated, used to undo the red that a
         * special-price row applies.
         */
        public ColorStateList productSpecialPriceColors;


    }
}
