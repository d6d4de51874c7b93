/*
 * Builds the scrolling home page out of section rows, one row per HomeBaseModel.Result passed to a
 * builder method. Each builder inflates its own row layout, applies top and bottom margins parsed
 * from the result, decides whether a title and description block is shown, attaches a RecyclerView
 * adapter over the result's data, and appends the row to parentLL. Rows appear in the order the
 * builders are called, because each one ends with addView on the same container. parentLL and
 * mActivity are read but never assigned by these builders, so both must be set before any builder
 * runs. Text alignment follows the store locale from ced_sessionManagement_login, except in
 * setTextView, which checks the device locale through GlobleVariables.
 */
package com.fennetor.home_page_data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.ourapp.BrandListAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.ScrollViewListener;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.ProductListAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.TextBannerAdapter;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Util;
import java.util.ArrayList;

/**
 * Activity that hosts the home-page sections; it inherits the navigation drawer and the
 * ced_sessionManagement_login session from Ced_NavigationActivity.
 */
public class Ced_Home_page_logo extends Ced_NavigationActivity implements ScrollViewListener {

    /**
     * Container that receives every built row through addView; it must be non-null before any
     * builder is called.
     */
    LinearLayout parentLL;
    /**
     * Activity handed to the brand and product adapters as both of their first two arguments;
     * setTextView passes this instead.
     */
    Activity mActivity;

    /**
     * Builds one brand section: a RecyclerView of the result's layer data, with an optional title
     * and description block and margins from the result, then appends it to parentLL.
     */
    private void setBrandView(final HomeBaseModel.Result result) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the row stays detached until parentLL.addView at the end of
        // the method.
        View view1 = inflater.inflate(R.layout.row_brand_recomanded_list, null);
        final RecyclerView brandRV = view1.findViewById(R.id.brandRV);
        final LinearLayout brandREcomandLL = view1.findViewById(R.id.brandREcomandLL);
        final RelativeLayout rlLineEn = view1.findViewById(R.id.rlLineEn);
        final RelativeLayout rlLineAr = view1.findViewById(R.id.rlLineAr);
        final TextView txtCategoryName = view1.findViewById(R.id.txtCategoryName);
        final TextView txtCategoryNameAr = view1.findViewById(R.id.txtCategoryNameAr);
        final LinearLayout layerDec = view1.findViewById(R.id.layerDec);
        AppCompatTextView txtLayerTitle = view1.findViewById(R.id.txtLayerTitle);
        AppCompatTextView txtLayerDescription = view1.findViewById(R.id.txtLayerDescription);

        brandRV.setNestedScrollingEnabled(true);

        txtCategoryName.setText(result.getLayerName());
        txtCategoryNameAr.setText(result.getLayerName());
        LinearLayout.LayoutParams lLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Blank or null spacing strings become 0; anything else must parse as an integer, or
        // parseInt throws NumberFormatException and the row is never added. For example, top "16"
        // and bottom "" give margins of 0, 16, 0 and 0 pixels.
        lLParams.setMargins(0,
                (result.getLayerTopSpace() == null || result.getLayerTopSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerTopSpace()),
                0, (result.getLayerBottomSpace() == null || result.getLayerBottomSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerBottomSpace()));
        brandREcomandLL.setLayoutParams(lLParams);

        // The text block depends on the layer data first: with null data it stays hidden even when
        // a title is set. Otherwise there are four cases: title and description both shown, title
        // only, description only, or no block.
        if (result.getLayerData() != null) {
            if (result.getLayer_title() != null && !result.getLayer_title().equals("") && result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                txtLayerTitle.setText(result.getLayer_title());
                txtLayerDescription.setText(result.getLayer_description());

                txtLayerTitle.setVisibility(View.VISIBLE);
                txtLayerDescription.setVisibility(View.VISIBLE);
                layerDec.setVisibility(View.VISIBLE);

                // The locale must equal "ar" exactly. In each pair of setGravity calls the second
                // replaces the first, so the absolute RIGHT or LEFT gravity is the one that takes
                // effect.
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                } else {
                    txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }

            } else if (result.getLayer_title() != null && !result.getLayer_title().equals("")) {
                txtLayerTitle.setText(result.getLayer_title());
                txtLayerTitle.setVisibility(View.VISIBLE);
                txtLayerDescription.setVisibility(View.GONE);
                layerDec.setVisibility(View.VISIBLE);

                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                } else {
                    txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            } else if (result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                txtLayerDescription.setText(result.getLayer_description());
                txtLayerTitle.setVisibility(View.GONE);
                txtLayerDescription.setVisibility(View.VISIBLE);
                layerDec.setVisibility(View.VISIBLE);
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                } else {
                    txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            } else {
                layerDec.setVisibility(View.GONE);
            }
        } else {
            layerDec.setVisibility(View.GONE);
        }

        // Both divider lines stay hidden for brand rows, whatever the locale.
        rlLineAr.setVisibility(View.GONE);
        rlLineEn.setVisibility(View.GONE);

        final BrandListAdapter adapter = new BrandListAdapter(mActivity, mActivity, result.getLayerData(),result);
        brandRV.setAdapter(adapter);

        // Each click passes the tapped item's layer option together with the section's layer name,
        // category id and the whole result to setOnClickEvents, so that method gets the section
        // context as well as the item.
        adapter.SetOnItemClickListener((position, item) -> setOnClickEvents(position, item, item.getLayerOption(), result.getLayerName(), result.getCategoryId(), result));

        // Appending last means the row only appears once it is fully configured.
        parentLL.addView(view1);

    }

    /**
     * Builds a horizontally scrolling product section with a header name, an optional View All
     * link, the shared title and description block and margins, then appends it to parentLL.
     */
    private void setProductHorizontalListView(final HomeBaseModel.Result result) {
        // Starts empty and is filled only when product data is present, so the adapter always gets
        // a list, even when the result has no products.
        ArrayList<HomeBaseModel.Products> productDetailse = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.row_product_listing_list, null);
        final RecyclerView brandRV = view1.findViewById(R.id.brandRV);
        final LinearLayout brandREcomandLL = view1.findViewById(R.id.brandREcomandLL);
        final LinearLayout layerName = view1.findViewById(R.id.layerName);
        final RelativeLayout rlLineEn = view1.findViewById(R.id.rlLineEn);
        final RelativeLayout rlLineAr = view1.findViewById(R.id.rlLineAr);
        final TextView txtCategoryName = view1.findViewById(R.id.txtCategoryName);
        final TextView txtCategoryNameAr = view1.findViewById(R.id.txtCategoryNameAr);
        final TextView txtProductLayerName = view1.findViewById(R.id.txtProductLayerName);
        final TextView txtViewAll = view1.findViewById(R.id.txtViewAll);
        final LinearLayout layerDec = view1.findViewById(R.id.layerDec);
        AppCompatTextView txtLayerTitle = view1.findViewById(R.id.txtLayerTitle);
        AppCompatTextView txtLayerDescription = view1.findViewById(R.id.txtLayerDescription);

        // The header name is aligned by the store locale, and again only the second, absolute
        // gravity takes effect.
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
            txtProductLayerName.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            txtProductLayerName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            txtProductLayerName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            txtProductLayerName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        layerName.setVisibility(View.VISIBLE);
        txtViewAll.setVisibility(View.GONE);
        // View All appears only when the total count exceeds the limit. A count of 12 with limit
        // "10" shows it, and a count of 10 keeps it hidden. A null or non-numeric limit makes
        // parseInt throw before the row is built.
        if (result.getCount() > Integer.parseInt(result.getLimit())) {
            // The label goes through Util.setLabel with the "view_all" key, with the string
            // resource as the other input.
            txtViewAll.setText(Util.setLabel(this, getString(R.string.view_all),"view_all"));
            txtViewAll.setVisibility(View.VISIBLE);
        }
        txtProductLayerName.setText(result.getLayerName());
        // A horizontal, non-reversed layout makes the products scroll sideways within the row.
        brandRV.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        txtCategoryName.setText(result.getLayerName());
        txtCategoryNameAr.setText(result.getLayerName());

        LinearLayout.LayoutParams lLParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lLParams.setMargins(0,
                (result.getLayerTopSpace() == null || result.getLayerTopSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerTopSpace()),
                0, (result.getLayerBottomSpace() == null || result.getLayerBottomSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerBottomSpace()));
        brandREcomandLL.setLayoutParams(lLParams);

        // Divider lines are hidden here too, so only the header and the optional text block sit
        // above the list.
        rlLineAr.setVisibility(View.GONE);
        rlLineEn.setVisibility(View.GONE);

        // Same four-way title and description rule as the brand section, again gated on layer data
        // and not on product data.
        if (result.getLayerData() != null) {
            if (result.getLayer_title() != null && !result.getLayer_title().equals("") && result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                txtLayerTitle.setText(result.getLayer_title());
                txtLayerDescription.setText(result.getLayer_description());

                txtLayerTitle.setVisibility(View.VISIBLE);
                txtLayerDescription.setVisibility(View.VISIBLE);
                layerDec.setVisibility(View.VISIBLE);

                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                } else {
                    txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }

            } else if (result.getLayer_title() != null && !result.getLayer_title().equals("")) {
                txtLayerTitle.setText(result.getLayer_title());
                txtLayerTitle.setVisibility(View.VISIBLE);
                txtLayerDescription.setVisibility(View.GONE);
                layerDec.setVisibility(View.VISIBLE);

                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                } else {
                    txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            } else if (result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                txtLayerDescription.setText(result.getLayer_description());
                txtLayerTitle.setVisibility(View.GONE);
                txtLayerDescription.setVisibility(View.VISIBLE);
                layerDec.setVisibility(View.VISIBLE);
                if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {

                    txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                } else {
                    txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            } else {
                layerDec.setVisibility(View.GONE);
            }
        } else {
            layerDec.setVisibility(View.GONE);
        }

        if (result.getProductData() != null) {
            productDetailse.addAll(result.getProductData());
        }

        // The adapter gets the store locale string along with the products and the result.
        final ProductListAdapter adapter = new ProductListAdapter(mActivity, mActivity, productDetailse, result,ced_sessionManagement_login.getStoreLocale());
        brandRV.setAdapter(adapter);
        adapter.SetOnItemClickListener(new ProductListAdapter.OnItemClickListener() {
            @Override
            public void onBrandNameClick(int position, HomeBaseModel.Products item) {
            }

            @Override
            public void onProductClick(int position, HomeBaseModel.Products item) {
                // Opens the product screen with the product id as the only extra, then fades
                // between the screens.
                Intent i = new Intent(Ced_Home_page_logo.this, Ced_NewProductView.class);
                i.putExtra("product_id", item.getProductId());
                startActivity(i);

                // Called right after startActivity so the fade replaces the default transition for
                // this launch.
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }

            @Override
            public void onMoreClick() {
                // The adapter's more action and the View All link start the same search screen
                // with identical extras. ID and LAYER_NAME both carry the layer name, Category_ID
                // comes from getCatId and not getCategoryId as in the brand click, and isFrom
                // marks the launch as IS_CATEGORY_BANNER.
                Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
                intent.putExtra("ID", result.getLayerName());
                intent.putExtra(AppConstant.LAYER_NAME, result.getLayerName());
                intent.putExtra("Category_ID", result.getCatId());
                intent.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        });

        // Reuses the same intent as onMoreClick, so any change to the extras has to be made in
        // both places.
        txtViewAll.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
            intent.putExtra("ID", result.getLayerName());
            intent.putExtra(AppConstant.LAYER_NAME, result.getLayerName());
            intent.putExtra("Category_ID", result.getCatId());
            intent.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
        parentLL.addView(view1);

    }

    /**
     * Builds a text banner section: margins from the result, one locale-dependent divider line,
     * the layer name in both the Arabic and English name views, and a TextBannerAdapter over the
     * layer data.
     */
    private void setTextView(final HomeBaseModel.Result result) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Unlike the other builders, this row has no title and description block, and it sets no
        // layout manager in code.
        View view1 = inflater.inflate(R.layout.row_layer_2_text, null);
        final LinearLayout textLL = view1.findViewById(R.id.textLL);
        final RecyclerView textRV = view1.findViewById(R.id.textRV);
        final RelativeLayout rlLineEn = view1.findViewById(R.id.rlLineEn);
        final RelativeLayout rlLineAr = view1.findViewById(R.id.rlLineAr);
        final TextView txtCategoryName = view1.findViewById(R.id.txtCategoryName);
        final TextView txtCategoryNameAr = view1.findViewById(R.id.txtCategoryNameAr);

        LinearLayout.LayoutParams lLParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lLParams.setMargins(0,
                (result.getLayerTopSpace() == null || result.getLayerTopSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerTopSpace()),
                0, (result.getLayerBottomSpace() == null || result.getLayerBottomSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerBottomSpace()));
        textLL.setLayoutParams(lLParams);

        // The device locale string is tested with contains, so a value such as "ar_SA" also
        // selects the Arabic line. Exactly one of the two lines is visible.
        if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
            rlLineAr.setVisibility(View.VISIBLE);
            rlLineEn.setVisibility(View.GONE);
        }else {
            rlLineAr.setVisibility(View.GONE);
            rlLineEn.setVisibility(View.VISIBLE);
        }

        txtCategoryName.setText(result.getLayerName());
        // Both name views get the same text. Which one the user sees depends on the divider line
        // chosen above.
        txtCategoryNameAr.setText(result.getLayerName());

        // The adapter gets this activity as both of its first two arguments and the layer data
        // unchanged, including null.
        final TextBannerAdapter adapter = new TextBannerAdapter(this, this, result.getLayerData(),result);
        textRV.setAdapter(adapter);
        parentLL.addView(view1);

    }


}
