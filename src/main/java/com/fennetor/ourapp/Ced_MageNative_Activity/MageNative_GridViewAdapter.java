/*
 * Binds product maps to grid cells or list rows, depending on a flag fixed at construction. Each
 * getView call looks up a row's child views and fills them from the HashMap at that position. It
 * sets the try-free badge from the item's eligibility and a display code, picks a localized badge
 * icon from stored settings, and shows prices with special-price styling. It also sets the image
 * via Glide, the tag, and a discount label gated by a setting. The activity supplies the inflater,
 * fonts, labels and resources, so the adapter expects a non-null activity once views are
 * requested.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class MageNative_GridViewAdapter extends BaseAdapter {


    Ced_FontSetting ced_fontSetting;
    Ced_SessionManagement_login cedSessionManagement_login;
    Ced_FunctionalityList cedFunctionalityList;
    RealmManager realmManager;
    /**
     * These view fields are overwritten on every getView call, so they only ever refer to the most
     * recently bound row.
     */
    TextView productId1;
    Typeface typefaceBold;
    TextView productName1;
    TextView percentage;
    RelativeLayout percentagerelative;
    ImageView productImage1;
    ImageView wishlist1;
    TextView wishlistid1;
    TextView productcolor1;
    TextView MageNative_viewdeatils;
    TextView MageNative_reviewtext;
    LinearLayout MageNative_reviewsection;
    ImageView MageNative_star1;
    ImageView MageNative_star2;
    ImageView MageNative_star3;
    ImageView MageNative_star4;
    ImageView MageNative_star5;
    TextView offertext, txtTagView, brand_name;
    private final Activity activity;
    /**
     * Inflater obtained from this adapter's activity; it stays null if the adapter was built
     * without an activity.
     */
    private LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> data;
    private String local;
    boolean list_layout = false;
    /**
     * Display code for the try-free badge: "1" shows icon and text, "2" the icon only, "3" the
     * text only, anything else hides it.
     */
    private String fennetorClosetIconTextShow;

    private AppCompatImageView imgFennetorCloset;
    TextView txtFennetorCloset;
    LinearLayout tryFreeLL;

    public MageNative_GridViewAdapter(Activity activity, ArrayList<HashMap<String, String>> list, boolean list_layout, String fennetorClosetIconTextShow, String local) {
        this.activity = activity;
        this.data = list;
        this.local = local;
        this.fennetorClosetIconTextShow = fennetorClosetIconTextShow;
        this.realmManager = RealmManager.getInstance();
        // With a null activity the inflater, helpers, font and layout flag stay unset, so
        // list_layout remains false.
        if (this.activity != null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.cedFunctionalityList = new Ced_FunctionalityList(this.activity);
            cedSessionManagement_login = new Ced_SessionManagement_login(activity);
            ced_fontSetting = new Ced_FontSetting();
            this.list_layout = list_layout;
            typefaceBold = ResourcesCompat.getFont(activity, R.font.c_bold);
        }
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the product map; callers needing the data use
        // getList().get(position).
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps in a new list and redraws; the adapter keeps the list given, not a copy of it.
     */
    public void updateArrayList(ArrayList<HashMap<String, String>> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    public ArrayList<HashMap<String, String>> getList() {
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        // The layout is chosen only when inflating, so a recycled view keeps the design it was
        // created with.
        if (convertView == null) {
            // list_layout true picks the list row design, false the grid cell design.
            if (list_layout) {
                vi = inflater.inflate(R.layout.list_product_design, null);
            } else {
                vi = inflater.inflate(R.layout.magenative_new_grid, null);
            }
        }

        productcolor1 = (TextView) vi.findViewById(R.id.productcolor1);
        productId1 = (TextView) vi.findViewById(R.id.product_id1);
        brand_name = (TextView) vi.findViewById(R.id.brand_name);
        productName1 = (TextView) vi.findViewById(R.id.productname1);
        TextView normalprice1 = (TextView) vi.findViewById(R.id.normalprice1);
        TextView specialprice1 = (TextView) vi.findViewById(R.id.specialprice1);
        MageNative_reviewtext = (TextView) vi.findViewById(R.id.MageNative_reviewtext);
        MageNative_reviewsection = (LinearLayout) vi.findViewById(R.id.MageNative_reviewsection);
        offertext = (TextView) vi.findViewById(R.id.offertext);
        txtTagView = (TextView) vi.findViewById(R.id.txtTagView);
        txtTagView.setTypeface(typefaceBold);

        productImage1 = (ImageView) vi.findViewById(R.id.image1);
        MageNative_star1 = (ImageView) vi.findViewById(R.id.MageNative_star1);
        MageNative_star2 = (ImageView) vi.findViewById(R.id.MageNative_star2);
        MageNative_star3 = (ImageView) vi.findViewById(R.id.MageNative_star3);
        MageNative_star4 = (ImageView) vi.findViewById(R.id.MageNative_star4);
        MageNative_star5 = (ImageView) vi.findViewById(R.id.MageNative_star5);

        imgFennetorCloset = vi.findViewById(R.id.imgFennetorCloset);
        tryFreeLL = vi.findViewById(R.id.tryFreeLL);
        txtFennetorCloset = vi.findViewById(R.id.txtFennetorCloset);
        txtFennetorCloset.setText(Util.setLabel(activity, activity.getString(R.string.free_to_try), LabelKey.TRY_IT_FREE_PRODUCT_ITEM));

        // The badge is eligible only for "1" or "true"; for example, "true" with display code "2"
        // shows the container and icon but hides the text.
        if (data.get(position).get("isTryFreeEligible") != null &&
                !data.get(position).get("isTryFreeEligible").equals("")) {
            if (data.get(position).get("isTryFreeEligible").equals("1") ||
                    data.get(position).get("isTryFreeEligible").equals("true")) {
                if (Util.notNullEmpty(fennetorClosetIconTextShow)) {
                    switch (fennetorClosetIconTextShow) {
                        case "1":
                            tryFreeLL.setVisibility(View.VISIBLE);
                            imgFennetorCloset.setVisibility(View.VISIBLE);
                            txtFennetorCloset.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            tryFreeLL.setVisibility(View.VISIBLE);
                            imgFennetorCloset.setVisibility(View.VISIBLE);
                            txtFennetorCloset.setVisibility(View.GONE);
                            break;
                        case "3":
                            tryFreeLL.setVisibility(View.VISIBLE);
                            imgFennetorCloset.setVisibility(View.GONE);
                            txtFennetorCloset.setVisibility(View.VISIBLE);
                            break;
                        default:
                            tryFreeLL.setVisibility(View.GONE);
                            imgFennetorCloset.setVisibility(View.GONE);
                            txtFennetorCloset.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    tryFreeLL.setVisibility(View.GONE);
                }
            } else {
                tryFreeLL.setVisibility(View.GONE);
            }
        } else {
            tryFreeLL.setVisibility(View.GONE);
        }

        //check Current Language
        String currentSelectedLanguageLocale = GlobleVariables.getCurrentDefaultLocaleStr(activity);
        // Any locale string containing "ar" uses the Arabic icon: the stored setting URL if it is
        // non-empty, otherwise the bundled drawable.
        if (currentSelectedLanguageLocale.contains("ar")) {
            if (Util.notNullEmpty(realmManager.getSetting("fennetor_closet_cart_icon_url_ar", ""))) {
                Glide.with(activity)
                        .load(realmManager.getSetting("fennetor_closet_cart_icon_url_ar", ""))
                        .into(imgFennetorCloset);
            } else {
                imgFennetorCloset.setImageDrawable(ContextCompat
                        .getDrawable(activity, R.drawable.ic_selected_hangger_icon_ar));

            }
        } else {
            if (Util.notNullEmpty(realmManager.getSetting("fennetor_closet_cart_icon_url_en", ""))) {
                Glide.with(activity)
                        .load(realmManager.getSetting("fennetor_closet_cart_icon_url_en", ""))
                        .into(imgFennetorCloset);
            } else {
                imgFennetorCloset.setImageDrawable(ContextCompat
                        .getDrawable(activity, R.drawable.ic_selected_hangger_icon));

            }
        }

        // Only these four product types show the regular price; for other types it stays hidden
        // unless changed below.
        if (data.get(position).get("type").equals("configurable") || data.get(position).get("type").equals("simple") || data.get(position).get("type").equals("virtual") || data.get(position).get("type").equals("downloadable")) {
            normalprice1.setVisibility(View.VISIBLE);
        } else {
            normalprice1.setVisibility(View.GONE);
        }
        // The marker "no_special" means there is no discount: the regular price appears alone in
        // the normal text color, and the regular price view is hidden.
        if (Objects.equals(data.get(position).get("special_price"), "no_special")) {
            normalprice1.setText(data.get(position).get("regular_price"));
            normalprice1.setVisibility(View.GONE);
            specialprice1.setVisibility(View.VISIBLE);
            specialprice1.setText(normalprice1.getText().toString());
            specialprice1.setTextColor(activity.getResources().getColor(R.color.textcolor));
        } else {
            normalprice1.setText(data.get(position).get("regular_price"));
            // With a discount, the special price is shown in red and the regular price is struck
            // through, keeping the visibility set by the type check.
            specialprice1.setVisibility(View.VISIBLE);
            specialprice1.setText(data.get(position).get("special_price"));
            specialprice1.setTextColor(activity.getResources().getColor(R.color.colorRed));
            normalprice1.setPaintFlags(normalprice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Loaded as a center-cropped bitmap; a failed load shows the banner placeholder.
        Glide.with(activity)
                .asBitmap()
                .centerCrop()
                .error(R.drawable.bannerplaceholder)
                .load(data.get(position).get("product_image"))
                .into(productImage1);
        productId1.setText(data.get(position).get("product_id"));
        brand_name.setText(data.get(position).get("brands_name"));
        productName1.setText(data.get(position).get("product_name"));
        // A tag whose text is "null" in any letter case counts as missing, so "NULL" hides the tag
        // view.
        if (Util.notNullEmpty(data.get(position).get("tag")) && !data.get(position).get("tag").toLowerCase().equals("null")) {
            txtTagView.setVisibility(View.VISIBLE);
            txtTagView.setText(data.get(position).get("tag"));
        } else {
            txtTagView.setVisibility(View.GONE);
        }
        productcolor1.setText("");
        // Shown only when the offer is present, not "0", does not contain "null", and the
        // discount-tag setting is "1"; an offer of "25" displays "25%" and then the upper-cased
        // localized off label.
        if (data.get(position).get("offer") != null && !data.get(position).get("offer").equals("0") && !data.get(position).get("offer").contains("null") && realmManager.getSetting(AppConstant.DISCOUNT_TAG, "0").equals("1")) {
            offertext.setVisibility(View.VISIBLE);
            offertext.setText(String.format("%s %s", data.get(position).get("offer") + "%", Util.setLabel(activity, activity.getResources().getString(R.string.off), "off").toUpperCase()));
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so cells line up whether or not
            // they have an offer.
            offertext.setVisibility(View.INVISIBLE);
        }

        return vi;
    }
}
