/*
 * Backs the wishlist ListView with swipeable rows built from the product maps that Ced_WishListing
 * creates. generateView inflates and fills a row with the name, id, prices, wishlist item id and
 * image, and wires the trash icon to a confirmation dialog. Confirming POSTs item_id, customer_id
 * and hashkey to the remove endpoint. On status "true" the row slides left and is hidden, and
 * refreshlistview reopens Ced_WishListing a second later so the list is fetched again. fillValues
 * has no body, so all binding is done in generateView.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Ced_WishlistAdapter extends BaseSwipeAdapter {


    /**
     * Used to inflate rows, read resources, build dialogs, load images and start activities.
     */
    private Activity activity;
    /**
     * The list instance passed in by the activity; each map is one row, and getCount reads its
     * size.
     */
    private ArrayList<HashMap<String, String>> data;
    /**
     * The inflater belongs to this adapter and to the activity it was given.
     */
    private LayoutInflater inflater = null;
    /**
     * Read in the remove callback; when getExtensionAddon is false, the user is sent to
     * Ced_NoModule.
     */
    Ced_FunctionalityList cedFunctionalityList;


    /**
     * The inflater and functionality list are created once here from the given activity and reused
     * for every row.
     */
    public Ced_WishlistAdapter(Activity a, ArrayList<HashMap<String, String>> ProductData) {
        activity = a;
        data = ProductData;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cedFunctionalityList = new Ced_FunctionalityList(activity);
    }

    /**
     * Only product rows are counted; the header is added by the ListView, not by this adapter.
     */
    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position as an Integer, not the product map, so callers cannot get row data
     * through getItem.
     */
    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }
    /**
     * Every row uses the same swipe layout id, which must exist inside magenative_wish_comp.
     */
    public int getSwipeLayoutResourceId(int i) {
        return R.id.MageNative_swipe;
    }

    @Override
    public void fillValues(int position, View convertView) {

    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Inflated without a parent, so the row root's layout parameters from XML are not applied.
        View itemView = inflater.inflate(R.layout.magenative_wish_comp, null);

        // A final reference so the remove callback can animate and hide this exact row.
        final View vi1 = itemView;

        final TextView product_id = (TextView) itemView.findViewById(R.id.MageNative_productName);

        final TextView pro_id1 = (TextView) itemView.findViewById(R.id.MageNative_productId);
        final TextView price = (TextView) itemView.findViewById(R.id.MageNative_productPrice);
        final TextView specialprice = (TextView) itemView.findViewById(R.id.MageNative_specialprice);

        // Holds the wishlist item id; the remove request reads it back from this view instead of
        // from data.
        final TextView item_id = (TextView) itemView.findViewById(R.id.MageNative_item_id);


        final ImageView thumb = (ImageView) itemView.findViewById(R.id.MageNative_productImage);
        ImageView trash = (ImageView) itemView.findViewById(R.id.MageNative_trash);


        Ced_FontSetting fontSetting = new Ced_FontSetting();
        fontSetting.setFontforTextviews(product_id, "Cairo-Regular.ttf", activity);
        fontSetting.setFontforTextviews(specialprice, "Cairo-Regular.ttf", activity);
        fontSetting.setFontforTextviews(price, "Cairo-Regular.ttf", activity);
        HashMap<String, String> songs = new HashMap<String, String>();
        // The map at this position, filled by applydata with the keys read below.
        songs = data.get(position);
        // Setting all values in listview
        product_id.setText(songs.get(Ced_WishListing.KEY_NAME));
        pro_id1.setText(songs.get(Ced_WishListing.KEY_ID));
        price.setText(songs.get(Ced_WishListing.KEY_Price));
        // The exact string "no_special" means no discount: the special price is made INVISIBLE,
        // which keeps its space, and any strike-through is cleared. Any other value is shown in
        // red, and the regular price is struck through.
        if (songs.get(Ced_WishListing.KEY_Price_special_price).equals("no_special")) {
            specialprice.setVisibility(View.INVISIBLE);
            price.setPaintFlags(price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            specialprice.setVisibility(View.VISIBLE);
            specialprice.setText(songs.get(Ced_WishListing.KEY_Price_special_price));
            specialprice.setTextColor(activity.getResources().getColor(R.color.red));
            price.setText(songs.get(Ced_WishListing.KEY_Price));
            // This adds the strike-through flag to the existing paint flags.
            price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }




        // Written into the row so that the trash handler can send it as item_id.
        item_id.setText(songs.get(Ced_WishListing.KEY_wishlist_item_id));
        // Glide loads the product_image URL as a bitmap into the thumbnail, tied to the activity's
        // lifecycle.
        Glide.with(activity).asBitmap()
                .load(songs.get(Ced_WishListing.KEY_Image))
                .into(thumb);
        // Removal runs only after the user confirms in the dialog; cancel closes the dialog and
        // does nothing else.
        trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {


                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Title of alert dialog
                    builder.setTitle(R.string.app_name);
                    // Icon of alert dialog
                    builder.setIcon(R.mipmap.ic_launcher);
                    // Dialog message to display
                    builder.setMessage("" + Util.setLabel(activity, activity.getResources().getString(R.string.areyousure), "are_you_sure_you_want_to_delete_this"));
                    // Negative button only closes the dialog
                    builder.setNegativeButton("" + Util.setLabel(activity, activity.getResources().getString(R.string.cancel), "cancel"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // Yes builds the remove request from the session and this row's item id.
                    builder.setPositiveButton("" + Util.setLabel(activity, activity.getResources().getString(R.string.yes), "yes"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Perform this action when Yes button is clicked

                            Ced_SessionManagement_login session = new Ced_SessionManagement_login(activity);
                            JSONObject paramobj = new JSONObject();
                            try {
                                paramobj.put("item_id", item_id.getText().toString());
                                paramobj.put("customer_id", session.getCustomerid());
                                paramobj.put("hashkey", session.getHahkey());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                                @Override
                                public void processFinish(Object response) {
                                    try {

                                        if (cedFunctionalityList.getExtensionAddon()) {
                                            JSONObject jsonobject = new JSONObject(response.toString());
                                            // Reads the top-level status; values other than "true"
                                            // or "false" show nothing but still send the
                                            // broadcast.
                                            String jsonString = jsonobject.getString("status");


                                            if (jsonString.equals("true")) {
                                                // The row slides out and is set GONE, but data is
                                                // not changed here; the list is rebuilt by
                                                // refreshlistview reopening the screen.
                                                vi1.startAnimation(outToLeftAnimation());
                                                vi1.setVisibility(View.GONE);

                                                refreshlistview();

                                                Toast.makeText(activity, jsonobject.getString("message"), Toast.LENGTH_LONG).show();

                                            } else if (jsonString.equals("false")) {
                                                Toast.makeText(activity, jsonobject.getString("message"), Toast.LENGTH_LONG).show();

                                            }
                                            LocalBroadcastManager.getInstance(activity).sendBroadcast(Constants.intent);
                                        } else {
                                            // With the add-on disabled, a toast is shown and the
                                            // task is replaced by Ced_NoModule.
                                            Toast.makeText(activity, Util.setLabel(activity, activity.getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                                            Intent i = new Intent(activity, Ced_NoModule.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(i);
                                            LocalBroadcastManager.getInstance(activity).sendBroadcast(Constants.intent);
                                        }
                                    } catch (JSONException e) {
                                        // An unreadable reply or a missing status or message key
                                        // clears the task and opens Ced_MainActivity.
                                        e.printStackTrace();
                                        Intent intent = new Intent(activity, Ced_MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent);
                                        LocalBroadcastManager.getInstance(activity).sendBroadcast(Constants.intent);

                                    }

                                }
                            }, activity, "POST", paramobj.toString()).execute("https://store.example/rest/V1/mobiconnect/wishlist/remove");


                        }
                    });
                    // Show the AlertDialog
                    builder.show();
                } catch (Exception e) {
                    // Errors while building or showing the dialog also open Ced_MainActivity with
                    // the task cleared.
                    e.printStackTrace();
                    Intent intent = new Intent(activity, Ced_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }

            }
        });

        return itemView;
    }
    /**
     * Slides a view from its place to one parent-width left, from x 0 to -1.0 of the parent with y
     * unchanged, over 500 ms, speeding up as it goes.
     */
    private Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);

        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());

        return outtoLeft;

    }

    /**
     * Waits 1000 ms, longer than the 500 ms slide-out, then starts Ced_WishListing with CLEAR_TOP
     * so the wishlist is requested again.
     */
    public void refreshlistview() {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                Intent i = new Intent(activity, Ced_WishListing.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
            }
        }, 1000);
    }
}
