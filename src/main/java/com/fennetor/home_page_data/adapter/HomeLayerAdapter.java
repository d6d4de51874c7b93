/*
 * Renders a home page as a vertical list of layers, each a HomeBaseModel.Result whose layer type
 * string picks one of five row kinds: an auto-advancing banner pager, a brand list, a text banner
 * list, a countdown timer or a horizontal product carousel. getItemViewType turns the type string
 * into an int, and for type "1" it also uses the banner count; onCreateViewHolder inflates the
 * matching holder; onBindViewHolder switches on the same string and casts the holder, so the two
 * mappings must stay in step. Taps are sent back to the host activity's setOnClickEvents or start
 * the search and product screens, and countdown rows are handed to the host's setTimer.
 * Multi-banner rows each own a java.util.Timer stored on their holder, which every rebind and
 * onViewRecycled cancel. The list given to the constructor is held by reference and updateData
 * replaces its contents in place.
 */
package com.fennetor.home_page_data.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.ourapp.BannerAdapter;
import com.fennetor.ourapp.BrandListAdapter;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.ProductListAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.TextBannerAdapter;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HomeLayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = "HomeLayerAdapter";
    /**
     * Used only to reach the host's setTimer for type "4" rows, through a cast to
     * Ced_Home_page_logo, so it must be that activity whenever a countdown layer is bound.
     */
    private final Context context;
    /**
     * Builds the child adapters and starts the search and product screens; when banner and
     * brand-list taps arrive it is cast to Ced_Home_page_logo, so any other activity class gives a
     * ClassCastException at tap time.
     */
    private final Activity activity;
    /**
     * Language code. The exact value "ar" right-aligns titles and mirrors the banner indicator;
     * the type "2" row instead tests it with contains.
     */
    private final String local;
    /**
     * Backing list, stored as the same object the caller passed in, so later changes to it by the
     * caller or by updateData are what the adapter shows.
     */
    private final ArrayList<HomeBaseModel.Result> homeBaseModelsList;

    /**
     * Only stores the arguments. homeBaseModelsList must be non-null, because getItemCount and
     * onBindViewHolder read it without a null check.
     */
    public HomeLayerAdapter(Context context, Activity activity, String local, ArrayList<HomeBaseModel.Result> homeBaseModelsList) {
        this.context = context;
        this.activity = activity;
        this.local = local;
        this.homeBaseModelsList = homeBaseModelsList;
    }

    /**
     * Maps a layer's type string to a view type. "2" to "5" map to themselves; "1" maps to 1 only
     * when it has more than one layer-data item and to 0 otherwise; a null, empty or unknown type,
     * or a null list, gives 0. For example, a type "1" layer with 3 banners gives 1, the banner
     * slider, and with a single banner it gives 0, the recommended list.
     */
    @Override
    public int getItemViewType(int position) {
        if (homeBaseModelsList != null) {
            HomeBaseModel.Result result = homeBaseModelsList.get(position);
            if (result != null && result.getLayerType() != null && !result.getLayerType().equals("")) {
                switch (result.getLayerType()) {
                    case "1":
                        // A single-item banner layer is shown like a recommended list (type 0)
                        return ((result.getLayerData().size() > 1) ? Integer.parseInt(result.getLayerType()) : 0);
                    case "2":
                        return 2;
                    case "3":
                        return 3;
                    case "4":
                        return 4;
                    case "5":
                        return 5;
                    // Unknown type strings get the recommended-list holder, but onBindViewHolder
                    // has no case for them, so nothing is bound into that row.
                    default:
                        return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Inflates the layout for a view type without attaching it, because RecyclerView attaches the
     * row itself. Types 0 and 3 share row_brand_recomanded_list but get different holder classes.
     * Because getItemViewType returns only values from 0 to 5, the default branch is reached only
     * by type 1 and builds the banner slider holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brand_recomanded_list, parent, false);
                return new RecommendedView(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layer_2_text, parent, false);
                return new TextViewHolder(view);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brand_recomanded_list, parent, false);
                return new MultipleViewHolder(view);
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_count_down_layer, parent, false);
                return new CounterView(view);
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_listing_list, parent, false);
                return new HorizontalProductViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_slider_layout_view, parent, false);
                return new PaiViewHolder(view);
        }
    }

    /**
     * Binds one layer by switching on its type string again and casting the holder to the class
     * onCreateViewHolder built for it. The casts hold only while these conditions match
     * getItemViewType: for type "1" both sides test layerData().size() > 1, and changing one side
     * without the other gives a ClassCastException. A null type binds nothing, and types outside
     * "1" to "5" match no case.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        HomeBaseModel.Result result = homeBaseModelsList.get(position);
        if (result.getLayerType() != null) {
            switch (result.getLayerType()) {
                // A type "1" layer binds as a banner pager when it has several items and as a
                // single-item brand list otherwise.
                case "1":
                    if (result.getLayerData().size() > 1) {
                        if (result.getLayerData() != null) {
                            // Title and description rule shared by every layer type below. When
                            // both texts are present both are shown; when only one is present,
                            // that one is shown and the other is hidden; when neither is present,
                            // the whole layerDec block is hidden. Every branch sets each
                            // visibility it depends on, so a recycled holder never keeps the
                            // previous layer's text block showing by accident.
                            if (result.getLayer_title() != null && !result.getLayer_title().equals("") && result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                                ((PaiViewHolder) holder).txtLayerTitle.setText(result.getLayer_title());
                                ((PaiViewHolder) holder).txtLayerDescription.setText(result.getLayer_description());
                                ((PaiViewHolder) holder).txtLayerTitle.setVisibility(View.VISIBLE);
                                ((PaiViewHolder) holder).txtLayerDescription.setVisibility(View.VISIBLE);
                                ((PaiViewHolder) holder).layerDec.setVisibility(View.VISIBLE);
                                // setGravity replaces the whole gravity value, so in each pair of
                                // calls only the second one takes effect. With "ar" that is RIGHT
                                // and otherwise LEFT, and both are absolute sides that ignore the
                                // view's layout direction. The same last-call-wins pattern repeats
                                // in every alignment block of this method.
                                if (local.equals("ar")) {
                                    ((PaiViewHolder) holder).txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                    ((PaiViewHolder) holder).txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                    ((PaiViewHolder) holder).txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                    ((PaiViewHolder) holder).txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                } else {
                                    ((PaiViewHolder) holder).txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                    ((PaiViewHolder) holder).txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    ((PaiViewHolder) holder).txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                    ((PaiViewHolder) holder).txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                }
                            } else if (result.getLayer_title() != null && !result.getLayer_title().equals("")) {
                                ((PaiViewHolder) holder).txtLayerTitle.setText(result.getLayer_title());
                                ((PaiViewHolder) holder).txtLayerTitle.setVisibility(View.VISIBLE);
                                ((PaiViewHolder) holder).txtLayerDescription.setVisibility(View.GONE);
                                ((PaiViewHolder) holder).layerDec.setVisibility(View.VISIBLE);
                                if (local.equals("ar")) {
                                    ((PaiViewHolder) holder).txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                    ((PaiViewHolder) holder).txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                } else {
                                    ((PaiViewHolder) holder).txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                    ((PaiViewHolder) holder).txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                }
                            } else if (result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                                ((PaiViewHolder) holder).txtLayerDescription.setText(result.getLayer_description());
                                ((PaiViewHolder) holder).txtLayerTitle.setVisibility(View.GONE);
                                ((PaiViewHolder) holder).txtLayerDescription.setVisibility(View.VISIBLE);
                                ((PaiViewHolder) holder).layerDec.setVisibility(View.VISIBLE);
                                if (local.equals("ar")) {
                                    ((PaiViewHolder) holder).txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                    ((PaiViewHolder) holder).txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                } else {
                                    ((PaiViewHolder) holder).txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                    ((PaiViewHolder) holder).txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                }
                            } else {
                                ((PaiViewHolder) holder).layerDec.setVisibility(View.GONE);
                            }
                        } else {
                            ((PaiViewHolder) holder).layerDec.setVisibility(View.GONE);
                        }



                        if (result.getLayerData().size() > 1) {
                            ((PaiViewHolder) holder).indicator.setVisibility(View.VISIBLE);
                        } else {
                            ((PaiViewHolder) holder).indicator.setVisibility(View.GONE);
                        }


                        // Rotating the indicator 180 degrees about the Y axis mirrors it, so for
                        // "ar" the dots run right to left. Setting 0 for other languages undoes a
                        // mirror left on this holder by an earlier bind.
                        if (local.equals("ar")) {
                            ((PaiViewHolder) holder).indicator.setRotationY(180);
                        } else {
                            ((PaiViewHolder) holder).indicator.setRotationY(0);
                        }

                        // Creates a new BannerAdapter on every bind. Along with the banner items,
                        // it receives the whole layer, its ratio and this row's adapter position.
                        BannerAdapter adapter = new BannerAdapter(activity, result.getLayerData(), result, result.getLayerRatio(), position);
                        ((PaiViewHolder) holder).viewPager.setAdapter(adapter);
                        // Banner taps report the layer name supplied by BannerAdapter and an empty
                        // category id. The brand-list layers below pass the layer's own name and
                        // category id instead.
                        adapter.SetOnItemClickListener((position1, datum, layerOption, layerName) -> {
                            ((Ced_Home_page_logo) activity).setOnClickEvents(position1, datum, datum.getLayerOption(), layerName, "", result);
                        });

                        ((PaiViewHolder) holder).indicator.setupWithViewPager(((PaiViewHolder) holder).viewPager, true);
                        // The index and the time are single-element arrays because the anonymous
                        // TimerTask and Runnable can capture only effectively final locals, yet
                        // they must update these values. Each bind creates fresh arrays, so a
                        // rebound row starts counting again from index 0.
                        if (result.getLayerData().size() > 1) {
                            // Auto-advance the banner pager once per layer timer interval
                            final int[] ViewPagerPosition = {0};
                            // Holds the System.currentTimeMillis value recorded at the last tick.
                            // It starts at 0 and is overwritten on every tick, whether or not the
                            // page moves.
                            final long[] currentTimeSeconds = {0L};
                            // Runs on the Timer's own background thread, so it does no view work
                            // itself. View.post queues the Runnable on the UI thread, where
                            // changing the pager's page is allowed.
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    ((PaiViewHolder) holder).viewPager.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Moves the pager only when the helper's result for
                                                // the last recorded time and now reaches layerTimer
                                                // minus one. layerTimer is parsed again on every
                                                // tick, and only the ParseException from the helper
                                                // is caught around it, so a NumberFormatException is
                                                // not caught here.
                                                if (ViewUtils.givenTwoDatesDifferenceInSecond(currentTimeSeconds[0], System.currentTimeMillis()) >= Integer.parseInt(result.getLayerTimer()) - 1) {
                                                    currentTimeSeconds[0] = System.currentTimeMillis();

                                                    // Both language branches apply identical rules. The
                                                    // index is kept in ViewPagerPosition, and only the
                                                    // first check reads the pager, so after a manual
                                                    // swipe the next tick still moves on from the stored
                                                    // index. With 2 banners the sequence is 0, 1, 0, 1.
                                                    if (local.equals("ar")) {
                                                        if (((PaiViewHolder) holder).viewPager.getCurrentItem() == result.getLayerData().size()) {
                                                            ViewPagerPosition[0]--;
                                                        } else if (result.getLayerData().size() == ViewPagerPosition[0]) {
                                                            // An index equal to the banner count is past the
                                                            // last page, so it restarts at the first page.
                                                            ViewPagerPosition[0] = 0;
                                                        } else if (result.getLayerData().size() - 1 == ViewPagerPosition[0]) {
                                                            // From the last index, the next tick goes back to
                                                            // index 0.
                                                            ViewPagerPosition[0] = 0;
                                                        } else {
                                                            ViewPagerPosition[0]++;
                                                        }
                                                    } else {
                                                        // As in the Arabic path, the position resets to 0
                                                        // after the last index. With 3 banners the order
                                                        // is 0,1,2,0.
                                                        if (((PaiViewHolder) holder).viewPager.getCurrentItem() == result.getLayerData().size()) {
                                                            ViewPagerPosition[0]--;
                                                        } else if (result.getLayerData().size() == ViewPagerPosition[0]) {
                                                            ViewPagerPosition[0] = 0;
                                                        } else if (result.getLayerData().size() - 1 == ViewPagerPosition[0]) {
                                                            ViewPagerPosition[0] = 0;
                                                        } else {
                                                            ViewPagerPosition[0]++;
                                                        }
                                                    }

                                                    ((PaiViewHolder) holder).viewPager.setCurrentItem(ViewPagerPosition[0]);
                                                } else {
                                                    // Even when no page change is due, the time is
                                                    // refreshed, so the next check measures only from
                                                    // this tick and not from the last page change.
                                                    currentTimeSeconds[0] = System.currentTimeMillis();
                                                }
                                            } catch (ParseException e) {
                                                // The failure is only printed, and that tick leaves
                                                // the page where it is.
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            };
                            if (((PaiViewHolder) holder).timer != null) {
                                ((PaiViewHolder) holder).timer.cancel();
                            }
                            // Each bind starts its own Timer thread. The holder keeps the
                            // reference so that onViewRecycled or the next bind of this holder can
                            // cancel it.
                            Timer timer = new Timer();
                            ((PaiViewHolder) holder).timer = timer;
                            // The timer period is layerTimer seconds in milliseconds, for example
                            // "5" gives 5000. A timer value that does not parse throws
                            // NumberFormatException here, and a value of 0 or less makes
                            // scheduleAtFixedRate throw IllegalArgumentException. Every bind of
                            // this row cancels the holder's previous Timer before starting a new one.
                            timer.scheduleAtFixedRate(timerTask, 0, Integer.parseInt(result.getLayerTimer()) * 1000);
                        }

                        ((PaiViewHolder) holder).linMain.setLayoutParams(ViewUtils.getLayoutHeightWidth(activity, result));
                    } else {
                        ((RecommendedView) holder).rlLineAr.setVisibility(View.GONE);
                        ((RecommendedView) holder).rlLineEn.setVisibility(View.GONE);
                        // A single-banner type "1" layer is shown as a brand list in the
                        // recommended holder. Its divider lines are hidden, and a new
                        // BrandListAdapter is built on every bind.
                        BrandListAdapter adapter = new BrandListAdapter(activity, activity, result.getLayerData(), result);
                        ((RecommendedView) holder).brandRV.setAdapter(adapter);
                        // These taps pass the layer's own name and category id to the host
                        // activity, together with the tapped item and its layer option.
                        adapter.SetOnItemClickListener((position1, datum) -> {
                            ((Ced_Home_page_logo) activity).setOnClickEvents(position1, datum, datum.getLayerOption(), result.getLayerName(), result.getCategoryId(), result);
                        });

                        // Applies the same title, description and alignment rule as the banner
                        // branch, here on the recommended holder's views.
                        if (result.getLayerData() != null) {
                            if (result.getLayer_title() != null && !result.getLayer_title().equals("") && result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                                ((RecommendedView) holder).txtLayerTitle.setText(result.getLayer_title());
                                ((RecommendedView) holder).txtLayerDescription.setText(result.getLayer_description());
                                ((RecommendedView) holder).txtLayerTitle.setVisibility(View.VISIBLE);
                                ((RecommendedView) holder).txtLayerDescription.setVisibility(View.VISIBLE);
                                ((RecommendedView) holder).layerDec.setVisibility(View.VISIBLE);
                                if (local.equals("ar")) {
                                    ((RecommendedView) holder).txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                    ((RecommendedView) holder).txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                    ((RecommendedView) holder).txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                    ((RecommendedView) holder).txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                } else {
                                    ((RecommendedView) holder).txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                    ((RecommendedView) holder).txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    ((RecommendedView) holder).txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                    ((RecommendedView) holder).txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                }
                            } else if (result.getLayer_title() != null && !result.getLayer_title().equals("")) {
                                ((RecommendedView) holder).txtLayerTitle.setText(result.getLayer_title());
                                ((RecommendedView) holder).txtLayerTitle.setVisibility(View.VISIBLE);
                                ((RecommendedView) holder).txtLayerDescription.setVisibility(View.GONE);
                                ((RecommendedView) holder).layerDec.setVisibility(View.VISIBLE);
                                if (local.equals("ar")) {
                                    ((RecommendedView) holder).txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                    ((RecommendedView) holder).txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                } else {
                                    ((RecommendedView) holder).txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                    ((RecommendedView) holder).txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                }
                            } else if (result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                                ((RecommendedView) holder).txtLayerDescription.setText(result.getLayer_description());
                                ((RecommendedView) holder).txtLayerTitle.setVisibility(View.GONE);
                                ((RecommendedView) holder).txtLayerDescription.setVisibility(View.VISIBLE);
                                ((RecommendedView) holder).layerDec.setVisibility(View.VISIBLE);

                                if (local.equals("ar")) {
                                    ((RecommendedView) holder).txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                    ((RecommendedView) holder).txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                } else {
                                    ((RecommendedView) holder).txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                    ((RecommendedView) holder).txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                }


                            } else {
                                ((RecommendedView) holder).layerDec.setVisibility(View.GONE);
                            }
                        } else {
                            ((RecommendedView) holder).layerDec.setVisibility(View.GONE);
                        }

                        ((RecommendedView) holder).brandRecommendedLL.setLayoutParams(ViewUtils.getLayoutHeightWidth(activity, result));
                    }
                    break;
                // Type "2" shows a list of text banners under the layer name, with a divider line
                // chosen by language.
                case "2":
                    // Unlike the equals checks elsewhere in this method, contains also matches
                    // longer values such as "ar_SA", so this divider choice can differ from the
                    // alignment used in other rows.
                    if (local.contains("ar")) {
                        ((TextViewHolder) holder).rlLineAr.setVisibility(View.VISIBLE);
                        ((TextViewHolder) holder).rlLineEn.setVisibility(View.GONE);
                    } else {
                        ((TextViewHolder) holder).rlLineAr.setVisibility(View.GONE);
                        ((TextViewHolder) holder).rlLineEn.setVisibility(View.VISIBLE);
                    }
                    ((TextViewHolder) holder).txtCategoryName.setText(result.getLayerName());
                    ((TextViewHolder) holder).txtCategoryNameAr.setText(result.getLayerName());
                    // Builds a new TextBannerAdapter on every bind. This method attaches no click
                    // listener to it, and the row container is sized from the layer through
                    // ViewUtils.
                    TextBannerAdapter adapter = new TextBannerAdapter(activity, activity, result.getLayerData(), result);
                    ((TextViewHolder) holder).textRV.setAdapter(adapter);
                    ((TextViewHolder) holder).textLL.setLayoutParams(ViewUtils.getLayoutHeightWidth(activity, result));

                    break;
                // Type "3" uses the same layout as the recommended list but its own holder. It
                // enables nested scrolling on the inner list, sets both name labels to the layer
                // name, and hides the divider lines further down.
                case "3":
                    ((MultipleViewHolder) holder).brandRV.setNestedScrollingEnabled(true);
                    ((MultipleViewHolder) holder).txtCategoryName.setText(result.getLayerName());
                    ((MultipleViewHolder) holder).txtCategoryNameAr.setText(result.getLayerName());

                    // Applies the same title, description and alignment rule as the other layers.
                    if (result.getLayerData() != null) {
                        if (result.getLayer_title() != null && !result.getLayer_title().equals("") && result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                            ((MultipleViewHolder) holder).txtLayerTitle.setText(result.getLayer_title());
                            ((MultipleViewHolder) holder).txtLayerDescription.setText(result.getLayer_description());
                            ((MultipleViewHolder) holder).txtLayerTitle.setVisibility(View.VISIBLE);
                            ((MultipleViewHolder) holder).txtLayerDescription.setVisibility(View.VISIBLE);
                            ((MultipleViewHolder) holder).layerDec.setVisibility(View.VISIBLE);
                            if (local.equals("ar")) {
                                ((MultipleViewHolder) holder).txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                ((MultipleViewHolder) holder).txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                ((MultipleViewHolder) holder).txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                ((MultipleViewHolder) holder).txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            } else {
                                ((MultipleViewHolder) holder).txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                ((MultipleViewHolder) holder).txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                ((MultipleViewHolder) holder).txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                ((MultipleViewHolder) holder).txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            }
                        } else if (result.getLayer_title() != null && !result.getLayer_title().equals("")) {
                            ((MultipleViewHolder) holder).txtLayerTitle.setText(result.getLayer_title());
                            ((MultipleViewHolder) holder).txtLayerTitle.setVisibility(View.VISIBLE);
                            ((MultipleViewHolder) holder).txtLayerDescription.setVisibility(View.GONE);
                            ((MultipleViewHolder) holder).layerDec.setVisibility(View.VISIBLE);
                            if (local.equals("ar")) {
                                ((MultipleViewHolder) holder).txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                ((MultipleViewHolder) holder).txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            } else {
                                ((MultipleViewHolder) holder).txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                ((MultipleViewHolder) holder).txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            }
                        } else if (result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                            ((MultipleViewHolder) holder).txtLayerDescription.setText(result.getLayer_description());
                            ((MultipleViewHolder) holder).txtLayerTitle.setVisibility(View.GONE);
                            ((MultipleViewHolder) holder).txtLayerDescription.setVisibility(View.VISIBLE);
                            ((MultipleViewHolder) holder).layerDec.setVisibility(View.VISIBLE);
                            if (local.equals("ar")) {
                                ((MultipleViewHolder) holder).txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                ((MultipleViewHolder) holder).txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            } else {
                                ((MultipleViewHolder) holder).txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                ((MultipleViewHolder) holder).txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            }
                        } else {
                            ((MultipleViewHolder) holder).layerDec.setVisibility(View.GONE);
                        }
                    } else {
                        ((MultipleViewHolder) holder).layerDec.setVisibility(View.GONE);
                    }


                    ((MultipleViewHolder) holder).rlLineAr.setVisibility(View.GONE);
                    ((MultipleViewHolder) holder).rlLineEn.setVisibility(View.GONE);
                    // The inner list gets a new BrandListAdapter on every bind. Taps report the
                    // position, the item, its layer option, the layer name and the category id to
                    // the host activity, which must be a Ced_Home_page_logo.
                    BrandListAdapter adapter1 = new BrandListAdapter(activity, activity, result.getLayerData(), result);
                    ((MultipleViewHolder) holder).brandRV.setAdapter(adapter1);
                    adapter1.SetOnItemClickListener((position1, datum) -> {
                        ((Ced_Home_page_logo) activity).setOnClickEvents(position1, datum, datum.getLayerOption(), result.getLayerName(), result.getCategoryId(), result);

                    });

                    ((MultipleViewHolder) holder).brandRecommendedLL.setLayoutParams(ViewUtils.getLayoutHeightWidth(activity, result));
                    break;
                // Type "4" takes the four unit labels and the remaining-time heading from
                // Util.setLabel, which receives the bundled string resource and a key. The
                // countdown itself is left to the host's setTimer, which gets the layer and every
                // digit view and container. That cast is made on context, not on activity.
                case "4":
                    ((CounterView) holder).dayTitleTV.setText(Util.setLabel(activity, activity.getString(R.string.timer_days), "timer_days"));
                    ((CounterView) holder).HoursTitleTV.setText(Util.setLabel(activity, activity.getString(R.string.timer_hours), "timer_hours"));
                    ((CounterView) holder).MinTitleTV.setText(Util.setLabel(activity, activity.getString(R.string.timer_minutes), "timer_minutes"));
                    ((CounterView) holder).SecTitleTV.setText(Util.setLabel(activity, activity.getString(R.string.timer_seconds), "timer_seconds"));
                    ((CounterView) holder).timeReamingTV.setText(Util.setLabel(activity, activity.getString(R.string.time_remaining), "time_remaining"));

                    ((Ced_Home_page_logo) context).setTimer(result, ((CounterView) holder).txtDay, ((CounterView) holder).txtHours, ((CounterView) holder).txtMin, ((CounterView) holder).txtSec, ((CounterView) holder).rlDay, ((CounterView) holder).rlHours, ((CounterView) holder).rlMin, ((CounterView) holder).rlSec, ((CounterView) holder).timerLL);
                    break;
                // Type "5" shows a horizontal product carousel under the layer name, with an
                // optional view-all link.
                case "5":
                    // The layer name is aligned with the same last-call-wins gravity pattern, so
                    // RIGHT applies for "ar" and LEFT otherwise.
                    if (local.equals("ar")) {
                        ((HorizontalProductViewHolder) holder).txtProductLayerName.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        ((HorizontalProductViewHolder) holder).txtProductLayerName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    } else {
                        ((HorizontalProductViewHolder) holder).txtProductLayerName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        ((HorizontalProductViewHolder) holder).txtProductLayerName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
                    ((HorizontalProductViewHolder) holder).layerName.setVisibility(View.VISIBLE);
                    ((HorizontalProductViewHolder) holder).txtViewAll.setVisibility(View.GONE);
                    // The link is hidden first so that a recycled holder does not keep it, and it
                    // is shown only when the layer's count is greater than its limit. For example,
                    // a count of 12 with limit "10" shows it and a count of 10 hides it. A limit
                    // that is not an integer string throws NumberFormatException.
                    if (result.getCount() > Integer.parseInt(result.getLimit())) {
                        ((HorizontalProductViewHolder) holder).txtViewAll.setText(Util.setLabel(activity, activity.getString(R.string.view_all), "view_all"));
                        ((HorizontalProductViewHolder) holder).txtViewAll.setVisibility(View.VISIBLE);
                    }
                    ((HorizontalProductViewHolder) holder).txtProductLayerName.setText(result.getLayerName());
                    ((HorizontalProductViewHolder) holder).brandRV.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));


                    ((HorizontalProductViewHolder) holder).txtCategoryName.setText(result.getLayerName());
                    ((HorizontalProductViewHolder) holder).txtCategoryNameAr.setText(result.getLayerName());

                    ((HorizontalProductViewHolder) holder).rlLineAr.setVisibility(View.GONE);
                    ((HorizontalProductViewHolder) holder).rlLineEn.setVisibility(View.GONE);
                    // When product data exists, a new ProductListAdapter fills the horizontal list
                    // and the list is made visible. When the data is null or empty, the list is
                    // hidden. The else branch matters because a recycled holder may have been
                    // showing products.
                    if (result.getProductData() != null && result.getProductData().size() > 0) {
                        ProductListAdapter productListAdapter = new ProductListAdapter(activity, activity, result.getProductData(), result, local);
                        ((HorizontalProductViewHolder) holder).brandRV.setAdapter(productListAdapter);
                        ((HorizontalProductViewHolder) holder).brandRV.setVisibility(View.VISIBLE);
                        productListAdapter.SetOnItemClickListener(new ProductListAdapter.OnItemClickListener() {
                            @Override
                            public void onBrandNameClick(int position, HomeBaseModel.Products datum) {

                            }

                            // Opens the search screen in category-banner mode with the same extras
                            // as the view-all link below. The layer name is sent both as "ID" and
                            // under LAYER_NAME, and catId is sent as "Category_ID".
                            @Override
                            public void onMoreClick() {
                                Intent i = new Intent(activity, Ced_Searchview.class);
                                i.putExtra("ID", result.getLayerName());
                                i.putExtra(AppConstant.LAYER_NAME, result.getLayerName());
                                i.putExtra("Category_ID", result.getCatId());
                                i.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
                                activity.startActivity(i);
                                // Swaps the default activity animation for a fade. This call takes
                                // effect only when it immediately follows startActivity, so it
                                // must stay right after it.
                                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            }

                            // A product tap opens the product screen and sends only the tapped
                            // product's id.
                            @Override
                            public void onProductClick(int position, HomeBaseModel.Products datum) {
                                Intent intent = new Intent(activity, (Ced_NewProductView.class));
                                intent.putExtra("product_id", datum.getProductId());
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            }
                        });
                    } else {
                        ((HorizontalProductViewHolder) holder).brandRV.setVisibility(View.GONE);
                    }
                    ((HorizontalProductViewHolder) holder).brandRecommendedLL.setLayoutParams(ViewUtils.getLayoutTopAndBottomHeightWidth(result));
                    ((HorizontalProductViewHolder) holder).txtViewAll.setOnClickListener(v -> {
                        // Builds the same intent as onMoreClick. The listener is attached on every
                        // bind, even when the link is GONE, and a GONE view receives no taps.
                        Intent i = new Intent(activity, Ced_Searchview.class);
                        i.putExtra("ID", result.getLayerName());
                        i.putExtra(AppConstant.LAYER_NAME, result.getLayerName());
                        i.putExtra("Category_ID", result.getCatId());
                        i.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
                        activity.startActivity(i);
                        activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    });
                    // Applies the same title, description and alignment rule as the other layer
                    // types.
                    if (result.getLayerData() != null) {
                        if (result.getLayer_title() != null && !result.getLayer_title().equals("") && result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                            ((HorizontalProductViewHolder) holder).txtLayerTitle.setText(result.getLayer_title());
                            ((HorizontalProductViewHolder) holder).txtLayerDescription.setText(result.getLayer_description());
                            ((HorizontalProductViewHolder) holder).txtLayerTitle.setVisibility(View.VISIBLE);
                            ((HorizontalProductViewHolder) holder).txtLayerDescription.setVisibility(View.VISIBLE);
                            ((HorizontalProductViewHolder) holder).layerDec.setVisibility(View.VISIBLE);

                            if (local.equals("ar")) {
                                ((HorizontalProductViewHolder) holder).txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                ((HorizontalProductViewHolder) holder).txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                ((HorizontalProductViewHolder) holder).txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                ((HorizontalProductViewHolder) holder).txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            } else {
                                ((HorizontalProductViewHolder) holder).txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                ((HorizontalProductViewHolder) holder).txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                ((HorizontalProductViewHolder) holder).txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                ((HorizontalProductViewHolder) holder).txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            }
                        } else if (result.getLayer_title() != null && !result.getLayer_title().equals("")) {
                            ((HorizontalProductViewHolder) holder).txtLayerTitle.setText(result.getLayer_title());
                            ((HorizontalProductViewHolder) holder).txtLayerTitle.setVisibility(View.VISIBLE);
                            ((HorizontalProductViewHolder) holder).txtLayerDescription.setVisibility(View.GONE);
                            ((HorizontalProductViewHolder) holder).layerDec.setVisibility(View.VISIBLE);
                            if (local.equals("ar")) {
                                ((HorizontalProductViewHolder) holder).txtLayerTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                ((HorizontalProductViewHolder) holder).txtLayerTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            } else {
                                ((HorizontalProductViewHolder) holder).txtLayerTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                ((HorizontalProductViewHolder) holder).txtLayerTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            }
                        } else if (result.getLayer_description() != null && !result.getLayer_description().equals("")) {
                            ((HorizontalProductViewHolder) holder).txtLayerDescription.setText(result.getLayer_description());
                            ((HorizontalProductViewHolder) holder).txtLayerTitle.setVisibility(View.GONE);
                            ((HorizontalProductViewHolder) holder).txtLayerDescription.setVisibility(View.VISIBLE);
                            ((HorizontalProductViewHolder) holder).layerDec.setVisibility(View.VISIBLE);
                            if (local.equals("ar")) {
                                ((HorizontalProductViewHolder) holder).txtLayerDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                ((HorizontalProductViewHolder) holder).txtLayerDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            } else {
                                ((HorizontalProductViewHolder) holder).txtLayerDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                ((HorizontalProductViewHolder) holder).txtLayerDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            }
                        } else {
                            ((HorizontalProductViewHolder) holder).layerDec.setVisibility(View.GONE);
                        }
                    } else {
                        ((HorizontalProductViewHolder) holder).layerDec.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * RecyclerView calls this when a row is recycled for reuse. Cancelling the banner timer here
     * stops it from advancing a pager that is no longer shown, and clearing the field lets the
     * next bind skip its own cancel.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof PaiViewHolder && ((PaiViewHolder) holder).timer != null) {
            ((PaiViewHolder) holder).timer.cancel();
            ((PaiViewHolder) holder).timer = null;
        }
    }

    /**
     * The row count is the size of the backing list, which must be non-null by this point.
     */
    @Override
    public int getItemCount() {
        return homeBaseModelsList.size();
    }


    /**
     * Replaces the contents of the adapter's own list, the same object the caller gave the
     * constructor, then redraws every row. Passing that same list object as pagerList empties it,
     * because clear runs before addAll. The full refresh rebinds each banner row, which cancels
     * its old timer and starts a new one.
     */
    public void updateData(ArrayList<HomeBaseModel.Result> pagerList) {
        homeBaseModelsList.clear();
        homeBaseModelsList.addAll(pagerList);
        notifyDataSetChanged();
    }

    /**
     * Holder for the multi-banner row. It holds the ViewPager and its TabLayout dot indicator, the
     * title and description block, the outer container sized from the layer, and the Timer that
     * currently advances the pager.
     */
    public static class PaiViewHolder extends RecyclerView.ViewHolder {
        private final ViewPager viewPager;
        private final TabLayout indicator;
        LinearLayout bannerSection, layerDec;
        AppCompatTextView txtLayerTitle, txtLayerDescription;
        LinearLayout linMain;
        /**
         * Owned by this holder. It is set on each multi-banner bind, cancelled when the holder is
         * rebound or recycled, and null while no timer runs.
         */
        Timer timer;

        PaiViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.MageNative_homepagebanner);
            indicator = itemView.findViewById(R.id.indicator);
            bannerSection = itemView.findViewById(R.id.bannersection);
            layerDec = itemView.findViewById(R.id.layerDec);
            txtLayerTitle = itemView.findViewById(R.id.txtLayerTitle);
            txtLayerDescription = itemView.findViewById(R.id.txtLayerDescription);
            linMain = itemView.findViewById(R.id.linMain);
        }
    }


    /**
     * Holder for view type 0, which covers single-banner type "1" layers and unknown types. Its
     * view ids match MultipleViewHolder's because both inflate the same layout.
     */
    public static class RecommendedView extends RecyclerView.ViewHolder {
        RecyclerView brandRV;
        LinearLayout brandRecommendedLL, layerDec;
        RelativeLayout rlLineEn, rlLineAr;
        TextView txtCategoryName, txtCategoryNameAr;
        AppCompatTextView txtLayerTitle, txtLayerDescription;

        public RecommendedView(@NonNull View itemView) {
            super(itemView);
            brandRV = (RecyclerView) itemView.findViewById(R.id.brandRV);
            brandRecommendedLL = (LinearLayout) itemView.findViewById(R.id.brandREcomandLL);
            rlLineEn = (RelativeLayout) itemView.findViewById(R.id.rlLineEn);
            rlLineAr = (RelativeLayout) itemView.findViewById(R.id.rlLineAr);
            txtCategoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);
            txtCategoryNameAr = (TextView) itemView.findViewById(R.id.txtCategoryNameAr);
            layerDec = (LinearLayout) itemView.findViewById(R.id.layerDec);
            txtLayerTitle = (AppCompatTextView) itemView.findViewById(R.id.txtLayerTitle);
            txtLayerDescription = (AppCompatTextView) itemView.findViewById(R.id.txtLayerDescription);
        }
    }


    /**
     * Holder for type "2" text banner rows. It holds the inner list, the outer container sized
     * from the layer, and the Arabic and English divider lines and name labels.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        RecyclerView textRV;
        LinearLayout textLL;
        RelativeLayout rlLineEn, rlLineAr;
        TextView txtCategoryName, txtCategoryNameAr;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textLL = (LinearLayout) itemView.findViewById(R.id.textLL);
            textRV = (RecyclerView) itemView.findViewById(R.id.textRV);
            rlLineEn = (RelativeLayout) itemView.findViewById(R.id.rlLineEn);
            rlLineAr = (RelativeLayout) itemView.findViewById(R.id.rlLineAr);
            txtCategoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);
            txtCategoryNameAr = (TextView) itemView.findViewById(R.id.txtCategoryNameAr);
        }
    }


    /**
     * Holder for type "3" rows. It finds the same ids as RecommendedView, but it is a separate
     * class so that each view type casts to its own holder.
     */
    public static class MultipleViewHolder extends RecyclerView.ViewHolder {
        RecyclerView brandRV;
        LinearLayout brandRecommendedLL, layerDec;
        RelativeLayout rlLineEn, rlLineAr;
        TextView txtCategoryName, txtCategoryNameAr;

        AppCompatTextView txtLayerTitle, txtLayerDescription;

        public MultipleViewHolder(@NonNull View itemView) {
            super(itemView);
            brandRV = (RecyclerView) itemView.findViewById(R.id.brandRV);
            brandRecommendedLL = (LinearLayout) itemView.findViewById(R.id.brandREcomandLL);
            rlLineEn = (RelativeLayout) itemView.findViewById(R.id.rlLineEn);
            rlLineAr = (RelativeLayout) itemView.findViewById(R.id.rlLineAr);
            txtCategoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);
            txtCategoryNameAr = (TextView) itemView.findViewById(R.id.txtCategoryNameAr);

            layerDec = (LinearLayout) itemView.findViewById(R.id.layerDec);
            txtLayerTitle = (AppCompatTextView) itemView.findViewById(R.id.txtLayerTitle);
            txtLayerDescription = (AppCompatTextView) itemView.findViewById(R.id.txtLayerDescription);
        }
    }


    /**
     * Holder for type "4" countdown rows. The digit views, their containers and timerLL are handed
     * to the host activity's setTimer, while the title views get localized labels during bind.
     */
    public static class CounterView extends RecyclerView.ViewHolder {

        LinearLayout timerLL;

        TextView timeReamingTV, txtDay, txtHours, txtMin, txtSec;
        TextView dayTitleTV, HoursTitleTV, MinTitleTV, SecTitleTV;
        RelativeLayout rlDay, rlHours, rlMin, rlSec;


        public CounterView(@NonNull View itemView) {
            super(itemView);
            timerLL = itemView.findViewById(R.id.timerLL);

            timeReamingTV = itemView.findViewById(R.id.timeReamingTV);

            txtDay = itemView.findViewById(R.id.txtDay);
            txtHours = itemView.findViewById(R.id.txtHours);
            txtMin = itemView.findViewById(R.id.txtMin);
            txtSec = itemView.findViewById(R.id.txtSec);

            dayTitleTV = itemView.findViewById(R.id.dayTitleTV);
            HoursTitleTV = itemView.findViewById(R.id.HoursTitleTV);
            MinTitleTV = itemView.findViewById(R.id.MinTitleTV);
            SecTitleTV = itemView.findViewById(R.id.SecTitleTV);


            rlDay = itemView.findViewById(R.id.rlDay);
            rlHours = itemView.findViewById(R.id.rlHours);
            rlMin = itemView.findViewById(R.id.rlMin);
            rlSec = itemView.findViewById(R.id.rlSec);
        }

    }


    /**
     * Holder for type "5" product carousels. Each bind gives brandRV a new horizontal
     * LinearLayoutManager, and the view-all link and layer name block live in this holder.
     */
    public static class HorizontalProductViewHolder extends RecyclerView.ViewHolder {
        RecyclerView brandRV;
        LinearLayout brandRecommendedLL, layerDec, layerName;
        RelativeLayout rlLineEn, rlLineAr;
        TextView txtCategoryName, txtViewAll, txtCategoryNameAr, txtProductLayerName;

        AppCompatTextView txtLayerTitle, txtLayerDescription;

        public HorizontalProductViewHolder(@NonNull View itemView) {
            super(itemView);
            brandRV = (RecyclerView) itemView.findViewById(R.id.brandRV);
            brandRecommendedLL = (LinearLayout) itemView.findViewById(R.id.brandREcomandLL);
            layerName = (LinearLayout) itemView.findViewById(R.id.layerName);
            rlLineEn = (RelativeLayout) itemView.findViewById(R.id.rlLineEn);
            rlLineAr = (RelativeLayout) itemView.findViewById(R.id.rlLineAr);
            txtCategoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);
            txtCategoryNameAr = (TextView) itemView.findViewById(R.id.txtCategoryNameAr);
            txtProductLayerName = (TextView) itemView.findViewById(R.id.txtProductLayerName);

            txtViewAll = (TextView) itemView.findViewById(R.id.txtViewAll);


            layerDec = (LinearLayout) itemView.findViewById(R.id.layerDec);
            txtLayerTitle = (AppCompatTextView) itemView.findViewById(R.id.txtLayerTitle);
            txtLayerDescription = (AppCompatTextView) itemView.findViewById(R.id.txtLayerDescription);
        }
    }
}
