package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.Ced_Searchview;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.EmptyCartListAdapter;
import com.fennetor.ourapp.OnFavClickInterface;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.requestModel.GiftCardRequestModel;
import com.fennetor.ourapp.model.requestModel.RecommendedProductModel;
import com.fennetor.ourapp.model.requestModel.RemoveStoreCreditRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.CartViewModel;
import com.squareup.picasso.Picasso;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class CartListingNew extends Ced_NavigationActivity implements View.OnClickListener, OnFavClickInterface {

    private RelativeLayout llMainEmptyView;
    private boolean isEmptyViewVisible = false;
    private ViewGroup content;
    private DotProgressBar mProgressBar;
    private int lenght = 0;
    private RelativeLayout relMainView;
    private CartViewModel cartViewModel;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private int defaultPhoneLimit = 9;

    /**
     * Rebuilding the options menu refreshes the cart count shown in the toolbar.
     */
    public void changecartcount() {
        invalidateOptionsMenu();
    }


    /**
     * The progress bar is shown before the request and is null-checked because it may not be bound
     * yet; hiding it is left to whatever handles the response.
     */
    private void callGiftListApi() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        GiftCardRequestModel model = new GiftCardRequestModel();
        model.setCustomerId(cedSessionManagementLogin.getCustomerid());
        model.setStoreId(cedSessionManagementLogin.getStoreId());
        cartViewModel.callGiftCardApi(model);
    }

    /**
     * Removing store credit also sends the session hash key and the current country code with the
     * customer and store ids.
     */
    private void removeStoreCreditApi() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        RemoveStoreCreditRequestModel model = new RemoveStoreCreditRequestModel();
        model.setCustomerId(cedSessionManagementLogin.getCustomerid());
        model.setStoreId(cedSessionManagementLogin.getStoreId());
        model.setHashkey(cedSessionManagementLogin.getHahkey());
        model.setCountryId(ViewUtils.getCountryCode(this));
        cartViewModel.callRemoveStoreCreditApi(model);
    }

    private void setEmptyView(final CartListModel.RecommendedProducts recommendedProducts) {
        // This flag records that the empty-cart layout has been inflated into content.
        isEmptyViewVisible = true;
        relMainView.setVisibility(View.VISIBLE);
        back_btn_new.setVisibility(View.GONE);

        // The empty layout is attached to content each time this runs, and the lookups below
        // return the first view found with each id.
        getLayoutInflater().inflate(R.layout.layout_empty_view_new, content, true);

        llMainEmptyView = (RelativeLayout) findViewById(R.id.llMainEmptyView);
        ImageView emptyImage = ((ImageView) findViewById(R.id.imgCart));
        TextView txtHeaderOne = ((TextView) findViewById(R.id.textHeaderOne));
        TextView txtHeaderSecond = ((TextView) findViewById(R.id.textHeaderSecond));
        TextView btnText = (TextView) findViewById(R.id.startShoppingTV);

        LinearLayoutCompat llHeader = (LinearLayoutCompat) findViewById(R.id.llHeader);
        LinearLayoutCompat llHeader2 = (LinearLayoutCompat) findViewById(R.id.llHeader2);
        AppCompatTextView txtHeaderTitle = (AppCompatTextView) findViewById(R.id.txtHeaderTitle);
        AppCompatTextView txtHeaderTitleSecond = (AppCompatTextView) findViewById(R.id.txtHeaderTitleSecond);
        AppCompatTextView txtRecommendedViewTitle = (AppCompatTextView) findViewById(R.id.txtRecommendedLayerName_empty_view);
        AppCompatTextView txtRecommendedViewViewAll = (AppCompatTextView) findViewById(R.id.txtRecommendedViewAll_empty_view);
        AppCompatTextView txtContinueBtn = (AppCompatTextView) findViewById(R.id.txtContinueShoping);
        LinearLayout llViewAll = findViewById(R.id.llRecommendedView_empty_view);
        LinearLayout llReatedProducts = findViewById(R.id.llRecommended_empty_view);

        llHeader.setVisibility(View.GONE);
        txtHeaderOne.setText(Util.setLabel(CartListingNew.this, getResources().getString(R.string.noshopping), "your_box_looks_empty"));
        txtHeaderSecond.setText(Util.setLabel(CartListingNew.this, getResources().getString(R.string.waiting_for), "what_are_you_want_for"));
        txtHeaderSecond.setVisibility(View.VISIBLE);
        btnText.setText(Util.setLabel(CartListingNew.this, getResources().getString(R.string.start_shopping), "start_shopping"));

        final RecyclerView rcvAllProductsList = ((RecyclerView) findViewById(R.id.recommendedProductRV_empty_view));

        txtHeaderTitle.setText(Util.setLabel(CartListingNew.this, this.getString(R.string.your_basket), LabelKey.YOUR_BASKET));
        txtHeaderTitleSecond.setText(Util.setLabel(CartListingNew.this, this.getString(R.string.is_empty), LabelKey.IS_EMPTY));
        txtContinueBtn.setText(Util.setLabel(CartListingNew.this, this.getString(R.string.continue_shopping), "continue_shopping"));

        try {
            // A null recommendedProducts or product list throws here and is swallowed by the
            // catch, which leaves the section visibility as inflated.
            if (recommendedProducts.getProducts().size() == 0)
                llReatedProducts.setVisibility(View.GONE);
            else
                llReatedProducts.setVisibility(View.VISIBLE);

            // View all appears only when there are more products than the limit and the filter
            // holds something beyond "" or "{}". A null filter throws here and lands in the catch.
            if (recommendedProducts.getProducts().size() > recommendedProducts.getLimit()) {
                if (recommendedProducts.filter.equals("") || recommendedProducts.filter.equals("{}"))
                    llViewAll.setVisibility(View.GONE);
                else
                    llViewAll.setVisibility(View.VISIBLE);
            } else
                llViewAll.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        emptyImage.setImageDrawable(ContextCompat.getDrawable(CartListingNew.this, R.drawable.ic_cart_empty_box));

        // The adapter gets a copy of the product list, so later changes to the model list do not
        // reach the adapter.
        if (recommendedProducts != null) {
            final ArrayList<RecommendedProductModel.Product> shopByCatData = new ArrayList<>(recommendedProducts.getProducts());
            rcvAllProductsList.setLayoutManager(new LinearLayoutManager(CartListingNew.this, RecyclerView.HORIZONTAL, false));
            final EmptyCartListAdapter favListAdapter = new EmptyCartListAdapter(CartListingNew.this, this, shopByCatData, recommendedProducts.fennetorClosetIconTextShow, cedSessionManagementLogin.getStoreLocale());

            rcvAllProductsList.setAdapter(favListAdapter);

            txtRecommendedViewTitle.setText(Util.setLabel(CartListingNew.this, getResources().getString(R.string.recommended_products), "recommended_products"));
            txtRecommendedViewViewAll.setText(Util.setLabel(CartListingNew.this, getResources().getString(R.string.view_all), "view_all"));

            favListAdapter.SetOnItemClickListener(new EmptyCartListAdapter.OnItemClickListener() {
                @Override
                public void onProductClick(int position, RecommendedProductModel.Product obj) {
                    Intent intent = new Intent(CartListingNew.this, Ced_NewProductView.class);
                    intent.putExtra("product_id", obj.getProductId());
                    CartListingNew.this.startActivity(intent);
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }

                @Override
                public void onBrandClick(int position, RecommendedProductModel.Product obj) {
                }

                @Override
                public void onMoreClick() {

                }
            });
        }


        txtRecommendedViewViewAll.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Ced_Searchview.class);
            intent.putExtra(AppConstant.LAYER_NAME, Util.setLabel(CartListingNew.this, getResources().getString(R.string.recommended_products), "recommended_products"));
            // This listener reads recommendedProducts without the null guard used above, so a null
            // value throws when View all is tapped.
            if (recommendedProducts.filter != null && !recommendedProducts.filter.equals(""))
                intent.putExtra("tag_filter", recommendedProducts.filter);
            intent.putExtra("isFrom", AppConstant.IS_PRODUCT_DETAIL);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
        btnText.setOnClickListener(v -> {
            // The shared home-tab state is reset before the home screen is launched so that it
            // opens on the first tab.
            Ced_New_home_page.isHomePage = "0";
            GlobleVariables.SELECTED_TAB = "0";
            // CLEAR_TASK together with NEW_TASK clears the back stack; whether it has that effect
            // here depends on what the activity is started with.
            final Intent homeIntent = new Intent(getApplicationContext(), Ced_Home_page_logo.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private void showEditGiftCardPopup(final Cart_Product_Model cartProductModel) {
        final Dialog dialog = new Dialog(CartListingNew.this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_gift_card);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ViewGroup) dialog.getWindow().getDecorView())
                .startAnimation(AnimationUtils.loadAnimation(CartListingNew.this, R.anim.push_up_in));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // Taps outside the dialog do not close it; only Cancel or a successful Submit does.
        dialog.setCanceledOnTouchOutside(false);

        final EditText edtName = (EditText) dialog.findViewById(R.id.edtName);
        final RelativeLayout rlMobileNo = (RelativeLayout) dialog.findViewById(R.id.rlMobileNo);
        final RelativeLayout rlName = (RelativeLayout) dialog.findViewById(R.id.rlName);
        final LinearLayout rlMind = (LinearLayout) dialog.findViewById(R.id.rlMind);
        final TextView MageNative_phn_code = (TextView) dialog.findViewById(R.id.MageNative_phn_code);
        final EditText edtContactNo = (EditText) dialog.findViewById(R.id.edtContactNo);
        final EditText edtYourMsg = (EditText) dialog.findViewById(R.id.edtYourMsg);
        final TextView txtSubmit = (TextView) dialog.findViewById(R.id.txtSubmit);
        final TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);

        final TextView txtPrice = (TextView) dialog.findViewById(R.id.txtPrice);
        final TextView txtPriceAr = (TextView) dialog.findViewById(R.id.txtPriceAr);
        final TextView txtPriceSignArabic = (TextView) dialog.findViewById(R.id.txtPriceSignAr);
        final TextView txtPriceSign = (TextView) dialog.findViewById(R.id.txtPriceSign);
        final TextView txtMaxCharacters = (TextView) dialog.findViewById(R.id.txtMaxCharacters);
        final ImageView giftImageIV = (ImageView) dialog.findViewById(R.id.giftImageIV);
        final RelativeLayout RlPriceAr = (RelativeLayout) dialog.findViewById(R.id.rlArPrice);
        final RelativeLayout RlPriceEn = (RelativeLayout) dialog.findViewById(R.id.rlEnPrice);


        txtMaxCharacters.setVisibility(View.VISIBLE);
        // The message limit comes from lenght, which starts at 0; while it stays 0 this filter
        // accepts no characters and the counter reads 0.
        edtYourMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenght)});

        MageNative_phn_code.setText("+" + ViewUtils.getCountryDialCode(CartListingNew.this));
        edtContactNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultPhoneLimit)});
        edtName.setFilters(new InputFilter[]{ViewUtils.getEditTextFilterNo()});

        txtSubmit.setText(Util.setLabel(CartListingNew.this, getString(R.string.submit), "submit"));
        txtCancel.setText(Util.setLabel(CartListingNew.this, getString(R.string.cancel), "cancel"));
        edtName.setHint(Util.setLabel(CartListingNew.this, getString(R.string.name), "name"));
        edtContactNo.setHint(Util.setLabel(CartListingNew.this, getString(R.string.PhoneNumber), "phone_number"));
        edtContactNo.setHint(Util.setLabel(CartListingNew.this, getString(R.string.PhoneNumber), "phone_number"));
        edtYourMsg.setHint(Util.setLabel(CartListingNew.this, getString(R.string.your_message), "your_message"));
        edtName.setText(cartProductModel.getUsername());
        edtContactNo.setText(cartProductModel.getPhoneNo());
        edtYourMsg.setText(cartProductModel.getDescription());

        // Watchers are attached before the stored values and borders are applied below; the
        // explicit border calls afterwards keep prefilled fields marked as selected.
        setBackgroundChangeViewDialog(edtName, rlMobileNo, edtContactNo, edtYourMsg, rlName, rlMind);

        if (edtYourMsg.getText().toString().length() == 0) {
            txtMaxCharacters.setText(String.valueOf(lenght));
        } else {
            // Remaining characters equal the limit minus the current length; with a limit of 150
            // and a 40-character message the counter shows 110.
            txtMaxCharacters.setText(String.valueOf(lenght - edtYourMsg.getText().toString().length()));
        }

        // Let the message field scroll inside the dialog instead of the parent intercepting the touch
        edtYourMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (edtYourMsg.hasFocus()) {
                    // While the field has focus, the parent is told not to steal the touch so the
                    // multi-line message can scroll; a scroll action hands control back and
                    // consumes the event.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });

        edtYourMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This repeats the initial counter calculation so the count stays in step with
                // every edit, including text set before the listener was added.
                if (edtYourMsg.getText().toString().length() == 0) {
                    txtMaxCharacters.setText(String.valueOf(lenght));
                } else {
                    txtMaxCharacters.setText(String.valueOf(lenght - edtYourMsg.getText().toString().length()));
                }
            }
        });

        // The sub-total is read as text: for an "ar" locale the second space-separated token is
        // taken, otherwise every character except digits and dots is stripped. A sub-total with no
        // space in "ar" throws ArrayIndexOutOfBoundsException, and one with no digits makes
        // Double.parseDouble throw NumberFormatException, so this string shape is a precondition
        // of the dialog.
        final String priceEn = GlobleVariables.getCurrentDefaultLocaleStr(CartListingNew.this).equals("ar") ? cartProductModel.getSub_total().split(" ")[1] : cartProductModel.getSub_total().replaceAll("[^\\d.]", "");
        double price = Double.parseDouble(priceEn);

        // CEILING rounds any fraction upward at two places, and new BigDecimal(double) carries the
        // binary value of the double, so a parsed 10.1 can show as 10.11 rather than 10.10. A
        // whole value such as 150 shows as 150.00.
        BigDecimal bd = new BigDecimal(price).setScale(2, RoundingMode.CEILING);


        if (GlobleVariables.getCurrentDefaultLocaleStr(CartListingNew.this).contains("ar")) {
            RlPriceEn.setVisibility(View.GONE);
            RlPriceAr.setVisibility(View.VISIBLE);
            Picasso.get().load(R.drawable.gift_card_ar).fit()
                    .placeholder(R.drawable.gift_card_ar)
                    .error(R.drawable.gift_card_ar)
                    .into(giftImageIV);
        } else {
            RlPriceEn.setVisibility(View.VISIBLE);
            RlPriceAr.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.gift_card_eng).fit()
                    .placeholder(R.drawable.gift_card_eng)
                    .error(R.drawable.gift_card_eng)
                    .into(giftImageIV);
        }
        txtPrice.setText(bd.toString());
        txtPriceSign.setText(Util.setLabel(CartListingNew.this, getString(R.string.SAR_ZERO), "sar"));
        txtPriceAr.setText(bd.toString());
        txtPriceSignArabic.setText(Util.setLabel(CartListingNew.this, getString(R.string.sar), "sar"));


        // These getters are called without null checks, so the cart model must supply non-null
        // username, phone and description.
        if (!cartProductModel.getUsername().isEmpty())
            rlName.setBackground(getResources().getDrawable(R.drawable.selected_border));

        if (!cartProductModel.getPhoneNo().isEmpty())
            rlMobileNo.setBackground(getResources().getDrawable(R.drawable.selected_border));

        if (!cartProductModel.getDescription().isEmpty())
            rlMind.setBackground(getResources().getDrawable(R.drawable.selected_border));

        txtSubmit.setOnClickListener(v -> {

            if (validationDialog(edtName, rlMobileNo, edtContactNo, edtYourMsg)) {
                // The dialog is dismissed before the request is sent; a failed edit leaves no
                // dialog open to retry from.
                dialog.dismiss();
                String name = edtName.getText().toString().trim();
                String phoneNo = edtContactNo.getText().toString().trim();
                String message = edtYourMsg.getText().toString().trim();
                // The edit call gets the unrounded priceEn string, not the two-place figure shown
                // in the dialog, so what is sent and what is displayed can differ.
                callEditGiftCardApi(cartProductModel, name, phoneNo, message, priceEn);
                edtName.setText("");
                edtContactNo.setText("");
                if (!cartProductModel.getUsername().isEmpty())
                    edtName.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));

                if (!cartProductModel.getPhoneNo().isEmpty())
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
            }

        });

        txtCancel.setOnClickListener(v -> dialog.dismiss());

    }

    /**
     * These watchers keep each field's border in step with its content, grey when empty and
     * selected when filled, and enforce the SA leading-5 rule on the phone field.
     */
    private void setBackgroundChangeViewDialog(final EditText edtName, final RelativeLayout rlMobileNo,
                                               final EditText edtContactNo, final EditText edtYourMsg,
                                               final RelativeLayout rlName, final LinearLayout rlMind) {
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The second branch can never be reached, because empty and length zero are the
                // same case.
                if (edtName.getText().toString().isEmpty()) {
                    rlName.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if (edtName.getText().toString().length() == 0) {
                    rlName.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else {
                    rlName.setBackground(getResources().getDrawable(R.drawable.selected_border));
                }
            }
        });
        edtContactNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saudi mobile numbers must start with 5
                if (ViewUtils.getCurrentCountryData(CartListingNew.this).getCountryCode().equalsIgnoreCase("SA")) {
                    if (s.toString().length() > 0) {
                        // Clearing the field from inside afterTextChanged fires this watcher again
                        // with empty text, which takes the length check below and greys the
                        // border. For SA, the first typed digit other than 5 empties the field at
                        // once.
                        if (!s.toString().startsWith("5")) {
                            edtContactNo.setText("");
                        }
                    }
                }
                // The border turns to the selected style only at exactly defaultPhoneLimit digits;
                // the length filter blocks anything longer.
                if (edtContactNo.getText().toString().isEmpty()) {
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if (edtContactNo.getText().toString().length() < defaultPhoneLimit) {
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if (edtContactNo.getText().toString().length() == defaultPhoneLimit) {
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.selected_border));
                }
            }
        });
        edtYourMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edtYourMsg.getText().toString().isEmpty()) {
                    rlMind.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if (edtYourMsg.getText().toString().length() == 0) {
                    rlMind.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else {
                    rlMind.setBackground(getResources().getDrawable(R.drawable.selected_border));
                }
            }
        });
    }

    private boolean validationDialog(EditText edtName, RelativeLayout rlMobileNo,
                                     EditText edtContactNo, EditText edtYourMsg) {
        // Checks run in field order and stop at the first failure, so focus and the bottom-sheet
        // message always point to the earliest invalid field.
        if (Validator.isEmptyStr(edtName.getText().toString())) {
            edtName.requestFocus();
            showBottomSheetDialog(Util.setLabel(CartListingNew.this, getString(R.string.please_enter_name), "please_enter_name"));
            return false;
        }

        if (Validator.isEmptyStr(edtContactNo.getText().toString())) {
            edtContactNo.requestFocus();
            showBottomSheetDialog(Util.setLabel(CartListingNew.this, getString(R.string.please_enter_phone_no), "please_enter_phone_no"));
            return false;
        }
        // The number must be exactly defaultPhoneLimit digits, 9 by default, matching the length
        // filter and the border rule in the watcher.
        if (edtContactNo.getText().toString().length() != defaultPhoneLimit) {
            edtContactNo.requestFocus();

            showBottomSheetDialog(Util.setLabel(CartListingNew.this, getString(R.string.please_enter_valid_phone_no), "please_enter_valid_phone_no"));
            return false;
        }
        if (Validator.isEmptyStr(edtYourMsg.getText().toString())) {
            edtYourMsg.requestFocus();
            showBottomSheetDialog(Util.setLabel(CartListingNew.this, getString(R.string.please_enter_your_message), "please_enter_your_message"));
            return false;
        }

        return true;
    }

}
