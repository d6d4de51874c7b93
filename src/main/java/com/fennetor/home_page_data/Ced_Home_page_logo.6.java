/*
 * Builds parts of a home page and routes banner taps to other screens. setTimer counts down from a
 * server time to an end date, showing days, hours, minutes and seconds. When the countdown ends it
 * removes the banner container from parentLL. setRecommandView inflates a brand row, applies
 * spacing and title or description text, adds the row to parentLL and sends item taps to
 * setOnClickEvents. setOnClickEvents switches on a string option code to start the matching
 * activity. getTagFilterString leaves its parsed tags in fields, and the "7" branch of
 * setOnClickEvents forwards them later, so it must run before that tap to have any effect.
 */
package com.fennetor.home_page_data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fennetor.IdVerification.IdVerification;
import com.fennetor.MyFreePoints.InvitationActivity;
import com.fennetor.brandScreen.BrandActivity;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.fennetor.new_category.NewDynamicCategory;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Login;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NewProductView;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_New_home_page;
import com.fennetor.ourapp.Ced_MageNative_Activity.FreeCartListActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.FullImageView;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Activity.ScrollViewListener;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Recycler.FeatureProductAdapter;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_gift_card.Ced_gift_card;
import com.fennetor.ourapp.HomeBannerModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.RecommandAdapter;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.shop_in_shop.ShopInShop;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home-page activity that shares parentLL and mActivity among its builders and click routing; it
 * also implements ScrollViewListener.
 */
public class Ced_Home_page_logo extends Ced_NavigationActivity implements ScrollViewListener {

  private FeatureProductAdapter adapter;
  /**
   * Used as the context for RecommandAdapter and for the product and category intents, so it must
   * be set before setRecommandView runs or those taps happen.
   */
  Activity mActivity;
  /**
   * Container that receives the rows built here; setTimer's onFinish also removes its banner view
   * from it.
   */
  LinearLayout parentLL;

  // ==================== Countdown Timer ====================

  public void setTimer(
      HomeBaseModel.Result banner,
      TextView first,
      TextView sec,
      TextView third,
      TextView forth,
      RelativeLayout topLayerFirst,
      RelativeLayout topLayerSec,
      RelativeLayout topLayerThird,
      RelativeLayout firstLayer,
      LinearLayout main) {

    // Both strings must be non-null, because equals runs before the emptiness check; the literal
    // text "null" is treated the same as an empty value.
    String serverTime = banner.getServerTime();
    String endDate = banner.getEndDate();
    if (!serverTime.equals("null")
        && !TextUtils.isEmpty(serverTime)
        && !endDate.equals("null")
        && !TextUtils.isEmpty(endDate)) {
      // A result of zero or less starts no timer, so the four text views keep whatever text they
      // already had.
      long millisec = ViewUtils.getTimeDifference(serverTime, endDate);
      if (millisec > 0) {
        // Ticks once per second for the whole remaining time; the timer is not kept in a field, so
        // nothing here cancels it.
        new CountDownTimer(millisec, 1000) {
              @Override
              @SuppressLint("SetTextI18n")
              public void onTick(long millisUntilFinished) {
                // Each unit is the remainder after removing the larger units. For example, with
                // 93,784,000 ms left: toHours gives 26 and toDays gives 1, so hours are 26 - 24 =
                // 2. Minutes are 1563 - 26*60 = 3, and seconds are 93784 - 1563*60 = 4, giving 1 d
                // 2 h 3 min 4 s.
                long timeDays =
                    TimeUnit.HOURS.toDays(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)); // getting time
                long timeHours =
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        - TimeUnit.DAYS.toHours(
                            TimeUnit.MILLISECONDS.toDays(millisUntilFinished)); // getting time
                long timeMinutes =
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                // A layer is hidden the first time its unit reads zero; no branch sets these
                // layers visible again. Seconds have no layer to hide.
                if (timeDays == 0) {
                  topLayerFirst.setVisibility(View.GONE);
                }
                if (timeHours == 0) {
                  topLayerSec.setVisibility(View.GONE);
                }
                if (timeMinutes == 0) {
                  topLayerThird.setVisibility(View.GONE);
                }

                // Values below 10 get a leading zero so each field shows two digits. For example,
                // 1 day shows "01" and 12 days shows "12". The expression is recomputed rather
                // than reusing timeDays.
                if (TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                    < 10) {
                  first.setText(
                      "0"
                          + TimeUnit.HOURS.toDays(
                              TimeUnit.MILLISECONDS.toHours(
                                  millisUntilFinished))); // getting time and set
                } else {
                  first.setText(
                      ""
                          + TimeUnit.HOURS.toDays(
                              TimeUnit.MILLISECONDS.toHours(
                                  millisUntilFinished))); // getting time and set
                }

                // Same padding rule for the hours left after whole days, a value from 0 to 23.
                if (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        - TimeUnit.DAYS.toHours(
                            TimeUnit.MILLISECONDS.toDays(millisUntilFinished))
                    < 10) {
                  sec.setText(
                      "0"
                          + (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                              - TimeUnit.DAYS.toHours(
                                  TimeUnit.MILLISECONDS.toDays(
                                      millisUntilFinished)))); // getting time and set
                } else {
                  sec.setText(
                      ""
                          + (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                              - TimeUnit.DAYS.toHours(
                                  TimeUnit.MILLISECONDS.toDays(
                                      millisUntilFinished)))); // getting time and set
                }

                // Same padding rule for the minutes left after whole hours, a value from 0 to 59.
                if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                    < 10) {
                  third.setText(
                      "0"
                          + (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                              - TimeUnit.HOURS.toMinutes(
                                  TimeUnit.MILLISECONDS.toHours(
                                      millisUntilFinished)))); // getting time and set
                } else {
                  third.setText(
                      ""
                          + (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                              - TimeUnit.HOURS.toMinutes(
                                  TimeUnit.MILLISECONDS.toHours(
                                      millisUntilFinished)))); // getting time and set
                }

                // Seconds left after whole minutes, 0 to 59. They are computed only here because
                // no earlier variable holds them.
                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    < 10) {
                  forth.setText(
                      "0"
                          + (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                              - TimeUnit.MINUTES.toSeconds(
                                  TimeUnit.MILLISECONDS.toMinutes(
                                      millisUntilFinished)))); // getting time and set
                } else {
                  forth.setText(
                      ""
                          + (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                              - TimeUnit.MINUTES.toSeconds(
                                  TimeUnit.MILLISECONDS.toMinutes(
                                      millisUntilFinished)))); // getting time and set
                }
              }

              @Override
              public void onFinish() {
                // onFinish forces every field to "00", since the last onTick can still show a
                // nonzero second.
                first.setText("00");
                sec.setText("00");
                third.setText("00");
                forth.setText("00");
                // The banner is removed only when main is non-null; removeView has no effect
                // unless main is a child of parentLL.
                if (main != null) {
                  parentLL.removeView(main);
                }
              }
            }.start();
      }
    }
  }

  // ==================== Recommended Brand View ====================

  public void setRecommandView(HomeBaseModel.Result layer, int position) {
    LayoutInflater inflater7 =
        (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent, so the root's XML layout params are not applied; margins are set in
    // code below on brandREcomandLL instead.
    View view7 = inflater7.inflate(R.layout.row_brand_recomanded_list, null);
    RecyclerView recommandRV = view7.findViewById(R.id.brandRV);
    LinearLayout brandREcomandLL = view7.findViewById(R.id.brandREcomandLL);
    RelativeLayout rlLineEn = view7.findViewById(R.id.rlLineEn);
    RelativeLayout rlLineAr = view7.findViewById(R.id.rlLineAr);
    TextView txtCategoryName = view7.findViewById(R.id.txtCategoryName);
    TextView txtCategoryNameAr = view7.findViewById(R.id.txtCategoryNameAr);

    LinearLayout layerDec = view7.findViewById(R.id.layerDec);
    AppCompatTextView txtTitle = view7.findViewById(R.id.txtLayerTitle);
    AppCompatTextView txtDescription = view7.findViewById(R.id.txtLayerDescription);

    // The same layer name goes to the English and Arabic labels, but both line containers are
    // hidden a few lines below.
    txtCategoryName.setText(layer.getLayerName());
    txtCategoryNameAr.setText(layer.getLayerName());

    // Nested scrolling is turned off, so the vertical list scrolls with the page rather than on
    // its own.
    recommandRV.setNestedScrollingEnabled(false);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Top and bottom spacing come as strings; null or "" gives 0, otherwise the number is parsed
    // and passed to setMargins as pixels. For example, "16" gives a 16 px top margin. A
    // non-numeric value makes Integer.parseInt throw NumberFormatException.
    params.setMargins(
        0,
        layer.getLayerTopSpace() == null || layer.getLayerTopSpace().equals("")
            ? 0
            : Integer.parseInt(layer.getLayerTopSpace()),
        0,
        layer.getLayerBottomSpace() == null
                || layer.getLayerBottomSpace().equals("")
            ? 0
            : Integer.parseInt(layer.getLayerBottomSpace()));
    brandREcomandLL.setLayoutParams(params);
    recommandRV.setLayoutManager(
        new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
    rlLineAr.setVisibility(View.GONE);
    rlLineEn.setVisibility(View.GONE);

    // The text block is shown only when layer data exists, and then one of four cases applies.
    // Title and description both set shows both; title only or description only shows that one;
    // neither hides layerDec.
    if (layer.getLayerData() != null) {
      if (layer.getLayer_title() != null
          && !layer.getLayer_title().equals("")
          && layer.getLayer_description() != null
          && !layer.getLayer_description().equals("")) {
        txtTitle.setText(layer.getLayer_title());
        txtDescription.setText(layer.getLayer_description());
        txtTitle.setVisibility(View.VISIBLE);
        txtDescription.setVisibility(View.VISIBLE);
        layerDec.setVisibility(View.VISIBLE);
        // For the "ar" store locale the text is aligned to the end and right, otherwise to the
        // start and left. Each view's gravity is set twice, and the second setGravity replaces the
        // first, so RIGHT or LEFT with CENTER_VERTICAL is what stays.
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
          txtTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
          txtTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
          txtDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
          txtDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
          txtTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
          txtTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
          txtDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
          txtDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
      } else if (layer.getLayer_title() != null
          && !layer.getLayer_title().equals("")) {
        txtTitle.setText(layer.getLayer_title());
        txtTitle.setVisibility(View.VISIBLE);
        txtDescription.setVisibility(View.GONE);
        layerDec.setVisibility(View.VISIBLE);
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
          txtTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
          txtTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        } else {
          txtTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
          txtTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        }
      } else if (layer.getLayer_description() != null
          && !layer.getLayer_description().equals("")) {
        txtDescription.setText(layer.getLayer_description());
        txtTitle.setVisibility(View.GONE);
        txtDescription.setVisibility(View.VISIBLE);
        layerDec.setVisibility(View.VISIBLE);
        if (ced_sessionManagement_login.getStoreLocale().equals("ar")) {
          txtDescription.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
          txtDescription.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
          txtDescription.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
          txtDescription.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
      } else {
        layerDec.setVisibility(View.GONE);
      }
    } else {
      layerDec.setVisibility(View.GONE);
    }

    // The row is added to parentLL only when the layer has at least one item; otherwise the
    // inflated view is dropped.
    if (layer.getLayerData() != null && layer.getLayerData().size() > 0) {
      RecommandAdapter recommandAdapter =
          new RecommandAdapter(mActivity, mActivity, layer.getLayerData(), layer);
      recommandRV.setAdapter(recommandAdapter);
      // Each item's own layer option is passed, not the callback's layerOption argument. catId is
      // always "" from here, so an option "7" tap from this row sends an empty CAT_ID.
      recommandAdapter.SetOnItemClickListener(
          (itemPosition, dataModel, layerOption, layerName) -> {
            setOnClickEvents(
                itemPosition, dataModel, dataModel.getLayerOption(), layerName, "", layer);
          });

      parentLL.addView(view7);
    }
  }

  // ==================== Tag Filter ====================

  private ArrayList<HomeBannerModel.TagModel> tagModelArrayList;
  /**
   * Hold the last tag filter built by getTagFilterString. They keep that value across calls, and
   * the "7" branch of setOnClickEvents reads tagParentJson.
   */
  private JSONObject tagParentJson, tagValueJson;

  /**
   * Each item's tags string is a comma list of "id/value" pairs. For example, "5/red,7/large"
   * gives tag models (5, red) and (7, large) and the JSON {"tag":{"5":"red","7":"large"}}. Each
   * tagged item replaces both fields, so only the last tagged item's filter is kept.
   */
  public String getTagFilterString(ArrayList<HomeBaseModel.LayerDatum> layerData) {
    for (int j = 0; j < layerData.size(); j++) {
      if (Util.notNullEmpty(layerData.get(j).getTags())) {
        tagModelArrayList = new ArrayList<>();
        String[] tagsArray = layerData.get(j).getTags().split(",");
        for (String tagId : tagsArray) {
          // Every comma-separated piece must contain "/", or reading index 1 throws
          // ArrayIndexOutOfBoundsException. Text after a second "/" is ignored.
          String[] tagIdValue = tagId.split("/");
          tagModelArrayList.add(new HomeBannerModel.TagModel(tagIdValue[0], tagIdValue[1]));
        }
        // The parsed tags are also stored on the item itself, so they outlive the next item's
        // overwrite of tagModelArrayList.
        layerData.get(j).setTagModelArrayList(tagModelArrayList);

        tagParentJson = new JSONObject();
        tagValueJson = new JSONObject();
        for (int k = 0; k < tagModelArrayList.size(); k++) {
          try {
            // JSONObject.put replaces an existing key, so when a tag id repeats, its last value
            // wins.
            tagValueJson.put(
                tagModelArrayList.get(k).getTagId(), tagModelArrayList.get(k).getTagValue());
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        try {
          tagParentJson.put("tag", tagValueJson);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // Returns null in every case; the results are the item setters and the tag fields above.
    return null;
  }

  // ==================== Click Event Handling ====================

  public void setOnClickEvents(
      int position,
      HomeBaseModel.LayerDatum dataModel,
      String layerOption,
      String layerName,
      String catId,
      HomeBaseModel.Result layer) {
    // A null option on the item falls back to the layer's option; if both are null, the tap does
    // nothing and logs no analytics.
    if (layerOption == null) {
      layerOption = layer.getLayerOption();
    }
    if (layerOption != null) {
      // The analytics event is sent before the switch, so it is recorded for every non-null
      // option, including "8" and unknown codes.
      MyApplicationClass.callAnalyticsOnViewHomeBanner(
          "BannerView",
          layer.getLayerId(),
          layer.getLayer_title(),
          layer.getLayer_description());
      switch (layerOption) {
        case "1":
          // Option "1" opens the item's full image.
          Intent intent = new Intent(Ced_Home_page_logo.this, FullImageView.class);
          intent.putExtra("full_image", dataModel.getFullImage());
          startActivity(intent);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "2":
          // Option "2" opens product details for the item's product id.
          Intent product_details = new Intent(mActivity, Ced_NewProductView.class);
          product_details.putExtra("product_id", dataModel.getProductId());
          startActivity(product_details);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "3":
        // Options "3" and "9" open the category screen. They also set the static flags isHomePage
        // to "0" and SELECTED_TAB to "4", switch the logo to the gray image and broadcast
        // Constants.scrollCall.
        case "9":
          Intent in = new Intent(mActivity, NewDynamicCategory.class);
          in.putExtra("category_id", dataModel.getCategoryId());
          startActivity(in);
          Ced_New_home_page.isHomePage = "0";
          GlobleVariables.SELECTED_TAB = "4";
          mainLogo.setImageResource(R.drawable.app_logo_gray);
          LocalBroadcastManager.getInstance(getApplicationContext())
              .sendBroadcast(Constants.scrollCall);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "4":
          Intent gift_intent = new Intent(Ced_Home_page_logo.this, Ced_gift_card.class);
          // Option "4" passes the item's category value as the gift card id.
          gift_intent.putExtra("GIFT_CARD_ID", dataModel.getCategory());
          startActivity(gift_intent);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "6":
          Intent shop_in_shop = new Intent(Ced_Home_page_logo.this, ShopInShop.class);
          shop_in_shop.putExtra("category_id", dataModel.getCategory());
          // Option "6" titles the screen with the layer name when it is set. Otherwise it uses a
          // label that Util.setLabel resolves from the shop_in_shop string and SHOP_IN_SHOP_TITLE.
          if (Util.notNullEmpty(layerName)) {
            shop_in_shop.putExtra(AppConstant.LAYER_NAME, layerName );
          } else {
            shop_in_shop.putExtra(AppConstant.LAYER_NAME,
                    Util.setLabel(Ced_Home_page_logo.this, Ced_Home_page_logo.this.getResources().getString(R.string.shop_in_shop),
                            LabelKey.SHOP_IN_SHOP_TITLE));
          }
          startActivity(shop_in_shop);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "7":
          // Option "7" opens search with catId from the caller. The tag filter is added only after
          // getTagFilterString has seen at least one tagged item; FLAG_ACTIVITY_CLEAR_TOP is set
          // on the intent.
          Intent search_intent = new Intent(getApplicationContext(), Ced_Searchview.class);
          search_intent.putExtra("ID", layerName);
          search_intent.putExtra(AppConstant.LAYER_NAME, layerName);
          search_intent.putExtra("category_id", "");
          search_intent.putExtra(
              "CAT_ID", catId);
          search_intent.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
          if (tagParentJson != null)
            search_intent.putExtra("tag_filter", tagParentJson.toString());
          search_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(search_intent);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "8":
          // Option "8" is a banner with no target, so only a log line is written.
          Log.d("TAG", "Click no banner");
          break;
        case "11":
          // Option "11" is like "7" except that CAT_ID comes from the item's category id and no
          // tag filter is sent.
          Intent category_search_intent = new Intent(getApplicationContext(), Ced_Searchview.class);
          category_search_intent.putExtra("ID", layerName);
          category_search_intent.putExtra(AppConstant.LAYER_NAME, layerName);
          category_search_intent.putExtra("category_id", "");
          category_search_intent.putExtra("CAT_ID", dataModel.getCategoryId());
          category_search_intent.putExtra("isFrom", AppConstant.IS_CATEGORY_BANNER);
          category_search_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(category_search_intent);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "14":
          // Option "14" opens the brand screen with the item's category id, brand and title.
          Intent intentNew = new Intent(getApplicationContext(), BrandActivity.class);
          intentNew.putExtra(AppConstant.CATEGORY_ID, dataModel.getCategoryId());
          intentNew.putExtra(AppConstant.BRAND_ID, dataModel.getLayerBrand());
          intentNew.putExtra(AppConstant.LAYER_NAME, dataModel.getLayer_title());
          startActivity(intentNew);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          break;
        case "12":
          // Option "12" sets the shared flags, opens the free cart list and then calls finish(),
          // so this activity closes. The intent variable declared under case "1" is reused here,
          // which is legal because it is assigned before use.
          show_sub_cat = "1";
          GlobleVariables.SELECTED_TAB = "2";
          Ced_New_home_page.isHomePage = "0";
          intent = new Intent(Ced_Home_page_logo.this, FreeCartListActivity.class);
          startActivity(intent);
          overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          finish();
          break;
        case "13":
          // Option "13": when the verification setting is "1" (default "0") it takes priority. A
          // logged-in user goes to ID verification and anyone else to login with login_tag "11".
          // Otherwise, when the invitation setting is "1", the invitation screen opens; with both
          // settings off, nothing opens.
          if (Objects.equals(realmManager.getSetting(AppConstant.IS_VERIFICATION_FOR_INVITE_ENABLE,"0"), "1")){
            if (ced_sessionManagement_login.isLoggedIn()) {
              intent = new Intent(getApplicationContext(), IdVerification.class);
              intent.putExtra("isFrom", AppConstant.HOME_PAGE);
              startActivity(intent);
              overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            } else {
              intent =
                      new Intent(Ced_Home_page_logo.this, Ced_Login.class);
              intent.putExtra("login_tag", "11");
              intent.putExtra("isFrom", AppConstant.HOME_PAGE);
              startActivity(intent);
              overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
          } else if (Objects.equals(realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED,"0"), "1")) {
            intent = new Intent(getApplicationContext(), InvitationActivity.class);
            intent.putExtra("isFrom", AppConstant.HOME_PAGE);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
          }
          break;
        // Codes not listed, such as "5" or "10", start nothing after the analytics call.
        default:
          break;
      }
    }
  }
}
