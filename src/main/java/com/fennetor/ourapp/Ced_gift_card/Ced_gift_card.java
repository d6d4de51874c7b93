package com.fennetor.ourapp.Ced_gift_card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fennetor.base.BaseActivity;
import com.fennetor.ourapp.Ced_MageNative_Activity.CartListingNew;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_ForgotPassword;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_NoModule;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_Register;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_UnAuthourizedRequestError;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_CMS.Ced_Terms_n_Conditions;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_FunctionalityList.Ced_FunctionalityList;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_AsyncResponse;
import com.fennetor.ourapp.Ced_MageNative_Network.Ced_ClientRequestResponseRest;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.GiftModel;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Validator;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields used here but not declared in this class, such as rlToolBarNew, txtTitle, cartCount,
 * bottom_toolbar, realmManager, ced_sessionManagement_login and subscribeFcm, are inherited from
 * Ced_NavigationActivity. Clicks on the terms link, the sign-in and sign-up texts, the add button
 * and the terms row all arrive at onClick, which tells them apart by view identity.
 */
public class Ced_gift_card extends Ced_NavigationActivity implements View.OnClickListener {
    EditText edtName, edtContactNo, edtYourMsg, edt_username, edt_password;
    AppCompatTextView txtAddToCart, txtAddedToCart, txtViewCart, txtGiftPrice, txtGiftPriceAr, txtGiftCurrency, txtGiftCurrencyAr, txtProductName, txtProductQun, txtProductSize, txtProductPrice, txtMaxCharacters;
    LinearLayout afterSignInLL, beforeSignInLL, parentLL, parentGiftLL;
    AppCompatCheckedTextView termsCT, accpetTermsCT, termsConditionCT;
    AppCompatImageView productIV;
    DotProgressBar mProgressSign;
    RelativeLayout rlEmail, rlPassword, rlTermsCondition, rlMobileNo;
    private RelativeLayout llRelativeView;
    LinearLayout rlSendGiftCard, rlSendGiftCardAr, rlGiftCard, rlGiftCardAr, rlLineEn, rlLineAr;
    Ced_FunctionalityList cedFunctionalityList;
    TextView txtChooseGiftCard, txtChooseGiftCardAr, txtSendGiftCard, txtSendGiftCardAr, txtNewToFennetor, txtNewToFennetorAr, MageNative_signupwithustext, MageNative_forgotPassword, txtNoDataFound;
    TextView MageNative_Login, txtTitleView, MageNative_phn_code;
    ImageView email_error;
    ImageView pswd_error;
    /**
     * Customer id and customer group id, read from the login response in checklogin. customer_id
     * is also the fallback customerId in sendFcmSubscribe when the session has none.
     */
    String customergroup_id, customer_id;
    /**
     * Login response parsed from outputstring by checklogin.
     */
    JSONObject jsonObj;
    /**
     * Exact digit count a phone number must have. It starts at 9, and onCreate replaces it with
     * the current country's limit when one is set. Both validation methods reject any other
     * length, and the phone border switches to the selected style only at this length.
     */
    private int defaultPhoneLimit = 9;
    String id;
    Activity mActivity;
    String message;
    String email, firstname, genders;
    /**
     * Login session helper. It holds login state, store id, store locale, customer id and email,
     * and it receives the login session created after a successful sign-in.
     */
    Ced_SessionManagement_login session;
    /**
     * Second session helper. It holds the cart ids sent with the login, plus the name, gender and
     * mobile number saved from the login response.
     */
    Ced_SessionManagement management;
    /**
     * Frame container from the parent layout. onCreate inflates the gift card layout into it.
     */
    ViewGroup content;
    /**
     * Keys used by checklogin to read the login response. The customer record is data.customer[0],
     * and its status decides between the success and exception handling.
     */
    static final String KEY_STATUS = "status";
    static final String KEY_Message = "message";
    static final String KEY_OBJECT = "data";
    /**
     * Adapter for the pager, rebuilt from bannerList on each gift list response.
     */
    GiftInfiniteAdapter giftInfiniteAdapter;
    static final String KEY_CUSTOMER = "customer";
    static final String KEY_CUSTOMERGROUP_ID = "customer_group";
    static final String KEY_CUSTOMER_ID = "customer_id";
    static final String KEY_HASH = "hash";
    static final String KEY_CART_SUMMARY = "cart_summary";
    /**
     * status holds the login result read in checklogin. mobileNo is the customer's mobile number
     * from that response; it is passed to the login analytics call, is the fallback mobileNumber
     * in sendFcmSubscribe, and a non-empty value lets checklogin create the login session on
     * ced_sessionManagement_login.
     */
    String status, mobileNo = "";
    /**
     * hash comes from the login response and is handed to createLoginSession. cart_summary becomes
     * BaseActivity.latestcartcount.
     */
    String hash, cart_summary;
    /**
     * username and password are captured from the login fields by logIn. checklogin reuses
     * username when saving the email.
     */
    String username = "", password = "", url = "https://drive.google.com/file/d/1X-OrOKbOzMm5UnIfa6XVCZeScxgLGQKA/view?usp=sharing";
    /**
     * Raw text of the last login response, written by the logIn callback and parsed by checklogin.
     */
    String outputstring;
    /**
     * Endpoints set in onCreate: Url is the login request, giftListUrl the gift card list, and
     * addGiftCardUrl below the add-to-cart request. deepLinkType is read from the launching
     * intent.
     */
    private String Url = "", giftListUrl = "", deepLinkType = "";
    /**
     * Id passed by a deep link. getGiftCardList preselects the card whose product_id equals it, or
     * whose gift_price equals it.
     */
    private String selectedCategoryId = "";
    /**
     * bannerList index of the card to show first. It stays 0 when nothing matches
     * selectedCategoryId.
     */
    private int viewPagerPos = 0;
    LoopingViewPager viewpager;
    /**
     * Firebase messaging token. callFcmSubscribeMethod sets it and sendFcmSubscribe sends it.
     */
    private String fireBaseToken = "";
    /**
     * Maximum message length, read in onCreate from the gift message setting with 140 as the
     * default. It caps the message field in the form and in the dialog, and it is the base of the
     * remaining-characters counter.
     */
    private int lenght = 0;
    /**
     * Index into bannerList of the card in view. showConfirmationPopup, callGiftCardAddToCart and
     * showSetSuccessData all read the card at this index.
     */
    private int selectedPagerPosition = 0;
    /**
     * Cards from the gift list response, in response order, with empty-price entries left out.
     */
    ArrayList<GiftModel> bannerList;
    /**
     * Customer array of the login response, read in checklogin.
     */
    org.json.JSONArray response = null;
    private String addGiftCardUrl = "";
    /**
     * Option ids from the gift list response, used as the keys of the recipient name, mobile and
     * message in the Custom object of the add request. They stay empty until a response carries
     * them.
     */
    private String custNameOptionId = "", mobileOptionId = "", msgOptionId = "";

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent must build its layout first, because the container and toolbar views used
        // below belong to it.
        super.onCreate(savedInstanceState);
        content = findViewById(R.id.MageNative_frame_container);
        cedFunctionalityList = new Ced_FunctionalityList(this.getApplicationContext());
        // attachToRoot is true, so the gift card views become children of content, and
        // findViewById can reach them from here on.
        getLayoutInflater().inflate(R.layout.activity_ced_gift_card, content, true);
        // SELECTION_CATEGORY_ID is read only when DEEP_LINK_TYPE is present. Without a deep link,
        // selectedCategoryId stays empty and no card is preselected; getGiftCardList checks it for
        // null before use.
        if (getIntent().hasExtra(AppConstant.DEEP_LINK_TYPE)) {
            deepLinkType = getIntent().getStringExtra(AppConstant.DEEP_LINK_TYPE);
            selectedCategoryId = getIntent().getStringExtra(AppConstant.SELECTION_CATEGORY_ID);
        }
        mActivity = this;
        Url = "https://shop.example/rest/V1/mobiconnect/customer/login";

        giftListUrl = "https://shop.example/rest/V1/mobiconnect/catalog/giftcard";

        addGiftCardUrl = "https://shop.example/rest/V1/mobiconnect/checkout/addtogift";

        management = new Ced_SessionManagement(this.getApplicationContext());
        session = new Ced_SessionManagement_login(this);
        // setViewPager creates the empty bannerList and the page listener before getGiftCardList
        // sends its request further down.
        viewpager = (LoopingViewPager) findViewById(R.id.viewpager);
        setViewPager();
        edtName = findViewById(R.id.edtName);
        edtContactNo = findViewById(R.id.edtContactNo);
        edtYourMsg = findViewById(R.id.edtYourMsg);
        txtAddToCart = findViewById(R.id.txtAddToCart);
        rlEmail = findViewById(R.id.rlEmail);
        rlPassword = findViewById(R.id.rlPassword);
        txtMaxCharacters = findViewById(R.id.txtMaxCharacters);
        termsConditionCT = findViewById(R.id.termsConditionCT);
        accpetTermsCT  = findViewById(R.id.accpetTermsCT);
        termsCT = findViewById(R.id.termsCT);
        rlTermsCondition = findViewById(R.id.rlTermsCondition);
        rlMobileNo = findViewById(R.id.rlMobileNo);
        mProgressSign = findViewById(R.id.mProgressSign);
        rlGiftCard = findViewById(R.id.rlGiftCard);
        rlGiftCardAr = findViewById(R.id.rlGiftCardAr);
        rlSendGiftCard = findViewById(R.id.rlSendGiftCard);
        rlSendGiftCardAr = findViewById(R.id.rlSendGiftCardAr);
        txtTitleView = findViewById(R.id.txtTitleView);
        MageNative_forgotPassword = findViewById(R.id.MageNative_forgotPassword);
        MageNative_Login = findViewById(R.id.MageNative_Login);
        txtChooseGiftCardAr = findViewById(R.id.txtChooseGiftCardAr);
        txtChooseGiftCard = findViewById(R.id.txtChooseGiftCard);
        txtSendGiftCard = findViewById(R.id.txtSendGiftCard);
        txtSendGiftCardAr = findViewById(R.id.txtSendGiftCardAr);
        txtNewToFennetor = findViewById(R.id.txtNewToFennetor);
        txtNewToFennetorAr = findViewById(R.id.txtNewToFennetorAr);
        MageNative_signupwithustext = findViewById(R.id.MageNative_signupwithustext);
        edt_username = findViewById(R.id.edt_email);
        edt_password = findViewById(R.id.edt_pswrd);
        email_error = findViewById(R.id.email_error);
        pswd_error = findViewById(R.id.pswd_error);
        rlLineEn = findViewById(R.id.rlLineEn);
        rlLineAr = findViewById(R.id.rlLineAr);
        beforeSignInLL = findViewById(R.id.beforeSignInLL);
        afterSignInLL = findViewById(R.id.afterSignInLL);
        parentGiftLL = findViewById(R.id.parentGiftLL);
        txtNoDataFound = findViewById(R.id.txtNoDataFound);
        MageNative_phn_code = findViewById(R.id.MageNative_phn_code);

        // Shows the parent's second toolbar with its back arrow and title, and hides the first
        // one.
        rlToolBarNew.setVisibility(View.VISIBLE);
        rlToolBar.setVisibility(View.GONE);
        back_btn_new.setVisibility(View.VISIBLE);
        txtTitle.setText(Util.setLabel(mActivity, getString(R.string.gift_card), "gift_card"));
        parentLL = findViewById(R.id.parentLL);
        productIV = findViewById(R.id.productIV);
        txtProductName = findViewById(R.id.txtProductName);
        txtProductQun = findViewById(R.id.txtProductQun);
        txtProductSize = findViewById(R.id.txtProductSize);
        txtProductPrice = findViewById(R.id.txtProductPrice);
        txtViewCart = findViewById(R.id.txtViewCart);
        txtAddedToCart = findViewById(R.id.txtAddedToCart);
        txtGiftPrice = findViewById(R.id.txtGiftPrice);
        txtGiftPriceAr = findViewById(R.id.txtGiftPriceAr);
        txtGiftCurrency = findViewById(R.id.txtGiftCurrency);
        txtGiftCurrencyAr = findViewById(R.id.txtGiftCurrencyAr);
        bottom_toolbar.setVisibility(View.GONE);
        txtMaxCharacters.setVisibility(View.VISIBLE);
        // The name field gets the input filter from ViewUtils.getEditTextFilterNo; the dialog's
        // name field gets the same filter.
        edtName.setFilters(new InputFilter[]{ViewUtils.getEditTextFilterNo()});


        // Routing through onBackPressed keeps the fade transition that method adds.
        back_btn_new.setOnClickListener(view -> onBackPressed());

        MageNative_forgotPassword.setOnClickListener(v -> {
            Intent forgot = new Intent(getApplicationContext(), Ced_ForgotPassword.class);
            // Ced_ForgotPassword receives forgot_tag set to 1.
            forgot.putExtra("forgot_tag", "1");
            startActivity(forgot);
            overridePendingTransition(R.anim.anim_fade_in,
                    R.anim.anim_fade_out);
        });


        // Country data overrides the defaults only when it has a phone limit, and Integer.parseInt
        // throws unless that limit is numeric text. Without a limit, defaultPhoneLimit stays 9 and
        // no dial code or length filter is set on the form here, although the dialog sets both.
        if (Util.notNullEmpty(ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit())){
            defaultPhoneLimit = Integer.parseInt(ViewUtils.getCurrentCountryData(this).getPhoneNumberLimit());
            MageNative_phn_code.setText("+" + ViewUtils.getCountryDialCode(this));
            edtContactNo.setFilters( new InputFilter[]{ new InputFilter.LengthFilter(defaultPhoneLimit)});
        }

        // setLabels and setBackgroundChangeView need the views found above. The watchers attached
        // here fire on every later setText, including the clearing done after an add.
        setLabels();
        setBackgroundChangeView();
        // Arabic locales, matched with contains, show the right-to-left headers and separator and
        // turn the back arrow 180 degrees. setGravity replaces the previous value, so each field
        // ends with RIGHT|TOP here and LEFT|TOP in the other branch.
        if(GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")){
            rlGiftCardAr.setVisibility(View.VISIBLE);
            rlSendGiftCardAr.setVisibility(View.VISIBLE);
            rlLineAr.setVisibility(View.VISIBLE);
            rlGiftCard.setVisibility(View.GONE);
            rlSendGiftCard.setVisibility(View.GONE);
            rlLineEn.setVisibility(View.GONE);
            back_btn_new.setRotation(180.0F);
            edtName.setGravity(Gravity.END | Gravity.TOP);
            edtName.setGravity(Gravity.RIGHT | Gravity.TOP);
            edtYourMsg.setGravity(Gravity.END | Gravity.TOP);
            edtYourMsg.setGravity(Gravity.RIGHT | Gravity.TOP);
            edt_username.setGravity(Gravity.END | Gravity.TOP);
            edt_username.setGravity(Gravity.RIGHT | Gravity.TOP);
            edt_password.setGravity(Gravity.END | Gravity.TOP);
            edt_password.setGravity(Gravity.RIGHT | Gravity.TOP);
        }else {
            rlGiftCardAr.setVisibility(View.GONE);
            rlSendGiftCardAr.setVisibility(View.GONE);
            rlLineAr.setVisibility(View.GONE);
            rlGiftCard.setVisibility(View.VISIBLE);
            rlSendGiftCard.setVisibility(View.VISIBLE);
            rlLineEn.setVisibility(View.VISIBLE);
            back_btn_new.setRotation(0.0F);
            edtName.setGravity(Gravity.START | Gravity.TOP);
            edtName.setGravity(Gravity.LEFT | Gravity.TOP);
            edtYourMsg.setGravity(Gravity.START | Gravity.TOP);
            edtYourMsg.setGravity(Gravity.LEFT | Gravity.TOP);
            edt_username.setGravity(Gravity.START | Gravity.TOP);
            edt_username.setGravity(Gravity.LEFT | Gravity.TOP);
            edt_password.setGravity(Gravity.START | Gravity.TOP);
            edt_password.setGravity(Gravity.LEFT | Gravity.TOP);
        }

        // All five listeners are handled in onClick.
        termsCT.setOnClickListener(this);
        txtAddToCart.setOnClickListener(this);
        rlTermsCondition.setOnClickListener(this);
        MageNative_Login.setOnClickListener(this);
        MageNative_signupwithustext.setOnClickListener(this);
        // Integer.parseInt needs the stored setting to be numeric. With no setting, it parses the
        // default 140.
        lenght =  Integer.parseInt(realmManager.getSetting(AppConstant.GIFT_MESSAGE_CHAR_LIMIT, String.valueOf(140)));
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(lenght);
        edtYourMsg.setFilters(FilterArray);
        // The counter shows lenght minus the text length, so with lenght 140 and a 20-character
        // message it shows 120.
        if (edtYourMsg.getText().toString().length()==0) {
            txtMaxCharacters.setText((String.valueOf(lenght)));
        } else {
            txtMaxCharacters.setText(String.valueOf(lenght - edtYourMsg.getText().toString().length()));
        }

        // Shows the add form to a signed-in customer and the sign-in and sign-up section
        // otherwise. onResume and checklogin repeat this choice.
        if (session.isLoggedIn()) {          //afterSign in
            afterSignInLL.setVisibility(View.VISIBLE);
            beforeSignInLL.setVisibility(View.GONE);
        } else {    //befoerSign in sign in/up
            afterSignInLL.setVisibility(View.GONE);
            beforeSignInLL.setVisibility(View.VISIBLE);
        }
        // Runs once per onCreate, and again after a successful login in checklogin.
        getGiftCardList();

        // While the message field has focus, it asks its parent not to intercept touches, so
        // dragging scrolls the message text rather than the screen. An ACTION_SCROLL event hands
        // interception back and is consumed. Every other event returns false, so the EditText
        // still handles it.
        edtYourMsg.setOnTouchListener((v, event) -> {
            if (edtYourMsg.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }
            return false;
        });
    }

    /**
     * Runs after the add request returns code 1. It slides in the added-to-cart panel for the card
     * at selectedPagerPosition with quantity 1, a recipient line and the price, then hides the
     * panel and clears the form 3 seconds later. The message here is the value given to
     * callGiftCardAddToCart, which Confirm has already passed through ViewUtils.encodeMessage.
     */
    @SuppressLint("SetTextI18n")
    private void showSetSuccessData(String giftPrice, String name, String phoneNumber, String message) {
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(Ced_gift_card.this, R.anim.slide_out_from_top);
        parentLL.startAnimation(hyperspaceJumpAnimation);
        txtAddedToCart.setText(Util.setLabel(getApplicationContext(), getString(R.string.added_to_cart), "added_to_cart"));
        txtViewCart.setText(Util.setLabel(getApplicationContext(), getString(R.string.view_cart), "view_cart"));
        // The card name goes through ViewUtils.decodeMessage before display.
        txtProductName.setText(ViewUtils.decodeMessage(bannerList.get(selectedPagerPosition).getProductName()));
        txtProductQun.setText(Util.setLabel(getApplicationContext(), getString(R.string.quantity), "quantity") + " : 1");
        // The recipient line is built from the localised "to" label, the name, a bar, the phone
        // number and the message.
        txtProductSize.setText(Util.setLabel(mActivity, mActivity.getResources().getString(R.string.to), "to") + " " + name + " | " + phoneNumber + " " + message);
        // Opening the cart also sets Ced_Home_page_logo.isHomePage to 0 and
        // GlobleVariables.SELECTED_TAB to 1, both shared static state.
        txtViewCart.setOnClickListener(v -> {
            startActivity(new Intent(Ced_gift_card.this, CartListingNew.class));
            Ced_Home_page_logo.isHomePage = "0";
            GlobleVariables.SELECTED_TAB = "1";
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });
        callGetGiftList();
        // Double.parseDouble throws on a non-numeric price. getGiftCardList leaves out entries
        // with an empty gift_price, so the card here normally has one.
        double givenNumber = Double.parseDouble(giftPrice);
        // BigDecimal.valueOf takes the shortest decimal form of the parsed price, and CEILING
        // then rounds it up to two places. For example, a gift_price of "50" shows as "50.00".
        BigDecimal decimalPrice = BigDecimal.valueOf(givenNumber).setScale(2, RoundingMode.CEILING);
        txtProductPrice.setText(decimalPrice.toString() + " " + Util.setLabel(mActivity, mActivity.getString(R.string.sar), "sar"));
        // This check uses equals, so only the exact store locale ar picks the Arabic price and
        // image views; onCreate matches with contains.
        if(GlobleVariables.getCurrentDefaultLocaleStr(mActivity).equals("ar")){
            txtGiftPriceAr.setText(decimalPrice.toString());
            txtGiftCurrencyAr.setText(Util.setLabel(mActivity, mActivity.getString(R.string.sar), "sar"));
            txtGiftPriceAr.setVisibility(View.VISIBLE);
            txtGiftCurrencyAr.setVisibility(View.VISIBLE);
            txtGiftPrice.setVisibility(View.GONE);
            txtGiftCurrency.setVisibility(View.GONE);
            Glide.with(getApplicationContext()).asBitmap().placeholder(R.drawable.gift_card_ar)
                    .error(R.drawable.gift_card_ar)
                    .load(R.drawable.gift_card_ar)
                    .into(productIV);
            Glide.with(this.getApplicationContext())
                    .asBitmap()
                    .placeholder(R.drawable.gift_card_ar)
                    .error(R.drawable.gift_card_ar)
                    .load(R.drawable.gift_card_ar)
                    .into(productIV);

        }else {
            txtGiftPrice.setText(decimalPrice.toString());
            txtGiftCurrency.setText(Util.setLabel(mActivity, mActivity.getString(R.string.sar), "sar"));
            txtGiftPriceAr.setVisibility(View.GONE);
            txtGiftCurrencyAr.setVisibility(View.GONE);
            txtGiftPrice.setVisibility(View.VISIBLE);
            txtGiftCurrency.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).asBitmap().placeholder(R.drawable.gift_card_eng)
                    .error(R.drawable.gift_card_eng)
                    .load(R.drawable.gift_card_eng)
                    .into(productIV);

        }
        // The panel hides again 3000 ms after it is shown. Clearing the three fields fires their
        // watchers from setBackgroundChangeView, which return the borders to grey and restyle the
        // add button.
        parentLL.setVisibility(View.VISIBLE);
        parentLL.postDelayed(() -> {
            parentLL.setVisibility(View.GONE);
            edtName.setText("");
            edtContactNo.setText("");
            edtYourMsg.setText("");
            termsConditionCT.setChecked(false);
        }, 3000);
    }

    /**
     * Refreshes the sections each time the screen resumes, so a change of login state made on
     * another screen shows up here: the add form when signed in, the sign-in section otherwise. In
     * both cases the English choose-card header is shown and the Arabic one hidden, while the send
     * header follows session.getStoreLocale().
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (session.isLoggedIn()) {
            afterSignInLL.setVisibility(View.VISIBLE);
            beforeSignInLL.setVisibility(View.GONE);

            if (session.getStoreLocale().equals("ar")) {
                rlSendGiftCardAr.setVisibility(View.VISIBLE);
                rlSendGiftCard.setVisibility(View.GONE);
            } else {
                rlSendGiftCard.setVisibility(View.VISIBLE);
                rlSendGiftCardAr.setVisibility(View.GONE);
            }
            rlGiftCard.setVisibility(View.VISIBLE);
            rlGiftCardAr.setVisibility(View.GONE);
        } else {
            afterSignInLL.setVisibility(View.GONE);
            beforeSignInLL.setVisibility(View.VISIBLE);
            rlGiftCard.setVisibility(View.VISIBLE);
            rlGiftCardAr.setVisibility(View.GONE);

            if (session.getStoreLocale().equals("ar")) {
                rlSendGiftCardAr.setVisibility(View.VISIBLE);
                rlSendGiftCard.setVisibility(View.GONE);
            } else {
                rlSendGiftCard.setVisibility(View.VISIBLE);
                rlSendGiftCardAr.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Adds the fade transition to the normal back navigation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_fade_in,
                R.anim.anim_fade_out);
    }


    /**
     * The dialog gets the trimmed name and message and the phone number as typed. Nothing is sent
     * until the dialog's Confirm passes its own checks.
     */
    private void callAddTocart() {
        if (validation()) {
            showConfirmationPopup(edtName.getText().toString().trim(), edtContactNo.getText().toString(), edtYourMsg.getText().toString().trim());
        }
    }

    /**
     * Opens a confirmation dialog with its own name, phone and message fields, prefilled from the
     * form, plus the selected card's image and rounded price. The local views below have the same
     * names as activity fields and shadow them, so the Confirm handler reaches the activity's form
     * through this.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    private void showConfirmationPopup(String name, String phoneNumber, String message) {
        Dialog popUpDialog = new Dialog(this, R.style.DialogSlideAnim);
        popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpDialog.setContentView(R.layout.dialog_gift_card);
        popUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ViewGroup root = (ViewGroup) popUpDialog.getWindow().getDecorView();
        Animation slide_up = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        root.startAnimation(slide_up);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(popUpDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        popUpDialog.getWindow().setAttributes(lp);
        popUpDialog.show();
        // Touching outside the dialog does not close it.
        popUpDialog.setCanceledOnTouchOutside(false);
        TextView txtUpdate = popUpDialog.findViewById(R.id.txtUpdate);
        EditText edtName = popUpDialog.findViewById(R.id.edtName);
        RelativeLayout rlMobileNo = popUpDialog.findViewById(R.id.rlMobileNo);
        RelativeLayout rlName = popUpDialog.findViewById(R.id.rlName);
        LinearLayout rlMind = popUpDialog.findViewById(R.id.rlMind);
        TextView MageNative_phn_code = popUpDialog.findViewById(R.id.MageNative_phn_code);
        EditText edtContactNo = popUpDialog.findViewById(R.id.edtContactNo);
        EditText edtYourMsg = popUpDialog.findViewById(R.id.edtYourMsg);
        TextView txtSubmit = popUpDialog.findViewById(R.id.txtSubmit);
        TextView txtCancel = popUpDialog.findViewById(R.id.txtCancel);
        TextView txtPrice = popUpDialog.findViewById(R.id.txtPrice);
        TextView txtPriceAr = popUpDialog.findViewById(R.id.txtPriceAr);
        TextView txtPriceSignAr = popUpDialog.findViewById(R.id.txtPriceSignAr);
        TextView txtPriceSign = popUpDialog.findViewById(R.id.txtPriceSign);
        TextView txtMaxCharacters = popUpDialog.findViewById(R.id.txtMaxCharacters);
        ImageView giftImageIV = popUpDialog.findViewById(R.id.giftImageIV);
        RelativeLayout rlArPrice = popUpDialog.findViewById(R.id.rlArPrice);
        RelativeLayout rlEnPrice = popUpDialog.findViewById(R.id.rlEnPrice);

        txtMaxCharacters.setVisibility(View.VISIBLE);
        // Same length limits as the form: lenght characters for the message and defaultPhoneLimit
        // digits for the phone.
        edtYourMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenght)});
        MageNative_phn_code.setText("+" + ViewUtils.getCountryDialCode(this));
        edtContactNo.setFilters( new InputFilter[]{ new InputFilter.LengthFilter(defaultPhoneLimit)});

        // The watchers go on before the fields are prefilled, so the setText calls below already
        // run them. The selected borders set further down come after those calls and are not
        // overwritten.
        setBackgroundChangeViewDialog(edtName, rlMobileNo, edtContactNo, edtYourMsg,rlName, rlMind);
        edtName.setFilters(new InputFilter[]{ViewUtils.getEditTextFilterNo()});
        txtSubmit.setText(Util.setLabel(mActivity, mActivity.getString(R.string.bt_confirm), "confirm"));
        txtCancel.setText(Util.setLabel(mActivity, mActivity.getString(R.string.cancel), "cancel"));
        edtName.setHint(Util.setLabel(mActivity, mActivity.getString(R.string.name), "name").toUpperCase());
        edtContactNo.setHint(Util.setLabel(mActivity, mActivity.getString(R.string.PhoneNumber), "phone_number_star").toUpperCase());
        edtYourMsg.setHint(Util.setLabel(mActivity, mActivity.getString(R.string.your_message), "your_message").toUpperCase());
        edtName.setText(name);
        edtContactNo.setText(phoneNumber);
        edtYourMsg.setText(message);
        // Here the locale comes from the inherited ced_sessionManagement_login and is compared
        // with equals.
        if(ced_sessionManagement_login.getStoreLocale().equals("ar")){
            edtName.setGravity(Gravity.END | Gravity.TOP);
            edtName.setGravity(Gravity.RIGHT | Gravity.TOP);
            edtYourMsg.setGravity(Gravity.END | Gravity.TOP);
            edtYourMsg.setGravity(Gravity.RIGHT | Gravity.TOP);
        }else {
            edtName.setGravity(Gravity.START | Gravity.TOP);
            edtName.setGravity(Gravity.LEFT | Gravity.TOP);
            edtYourMsg.setGravity(Gravity.START | Gravity.TOP);
            edtYourMsg.setGravity(Gravity.LEFT | Gravity.TOP);
        }

        if (edtYourMsg.getText().toString().length()==0) {
            txtMaxCharacters.setText((String.valueOf(lenght)));
        } else {
            txtMaxCharacters.setText(String.valueOf(lenght - edtYourMsg.getText().toString().length()));
        }
        edtYourMsg.setOnTouchListener((v, event) -> {
            if (edtYourMsg.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }
            return false;
        });
        // Keeps the dialog's counter current. For example, lenght 140 with 35 typed characters
        // shows 105.
        edtYourMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (edtYourMsg.getText().toString().length()==0) {
                    txtMaxCharacters.setText((String.valueOf(lenght)));
                } else {
                    txtMaxCharacters.setText(String.valueOf(lenght - edtYourMsg.getText().toString().length()));
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Same parsing and CEILING rounding as showSetSuccessData, so the dialog and the success
        // panel show the same figure.
        double givenNumber = Double.parseDouble(bannerList.get(selectedPagerPosition).getGiftPrice());
        BigDecimal decimalPrice = BigDecimal.valueOf(givenNumber).setScale(2, RoundingMode.CEILING);
        if(GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")){
            rlEnPrice.setVisibility(View.GONE);
            rlArPrice.setVisibility(View.VISIBLE);
            Picasso.get().load(R.drawable.gift_card_ar).fit().placeholder(R.drawable.gift_card_ar).error(R.drawable.gift_card_ar).into(giftImageIV);
        }else {
            rlEnPrice.setVisibility(View.VISIBLE);
            rlArPrice.setVisibility(View.GONE);
            Picasso.get().load(R.drawable.gift_card_eng).fit().placeholder(R.drawable.gift_card_eng).error(R.drawable.gift_card_eng).into(giftImageIV);
        }
        // Both price views are filled, but only the container picked above is visible.
        txtPrice.setText(decimalPrice.toString());
        txtPriceSign.setText(Util.setLabel(mActivity, mActivity.getString(R.string.SAR_ZERO), "sar"));

        txtPriceAr.setText(decimalPrice.toString());
        txtPriceSignAr.setText(Util.setLabel(mActivity, mActivity.getString(R.string.sar), "sar"));

        // Prefilled fields start with the selected border, because the watchers set grey during
        // prefilling.
        if (!name.isEmpty()) {
            rlName.setBackground(getResources().getDrawable(R.drawable.selected_border));
        }
        if (!phoneNumber.isEmpty()) {
            rlMobileNo.setBackground(getResources().getDrawable(R.drawable.selected_border));
        }
        if (!message.isEmpty()) {
            rlMind.setBackground(getResources().getDrawable(R.drawable.selected_border));
        }

        RelativeLayout finalRlMobileNo = rlMobileNo;
        txtSubmit.setOnClickListener(v -> {
            // The name, contact number and message checked here come from the dialog's fields, so
            // edits made in the dialog are what the add-to-cart request below sends.
            if (validationDialog(edtName, finalRlMobileNo, edtContactNo, edtYourMsg)) {
                popUpDialog.dismiss();
                // The arguments go in the order phone, session email, encoded message and name,
                // matching the parameter order of callGiftCardAddToCart.
                callGiftCardAddToCart(edtContactNo.getText().toString().trim(), session.getCustomerEmail(), ViewUtils.encodeMessage(edtYourMsg.getText().toString().trim()),  edtName.getText().toString().trim());

                // Clears both the dialog and the activity form before the response arrives; the
                // unqualified names are the dialog's and the this-qualified ones the activity's.
                // Clearing the form fires its watchers, which set grey borders and restyle the add
                // button. The terms box is unchecked, so validation asks for it again.
                edtName.setText("");
                this.edtName.setText("");
                this.edtContactNo.setText("");
                this.edtYourMsg.setText("");
                edtContactNo.setText("");
                termsConditionCT.setChecked(false);
                if (!name.isEmpty()) {
                    this.edtName.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }
                if (!phoneNumber.isEmpty()) {
                    finalRlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }
                if (!message.isEmpty()) {
                    this.edtYourMsg.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }
            }
        });
        txtCancel.setOnClickListener(v -> {
            popUpDialog.dismiss();
        });
    }

    /**
     * Checks the dialog's fields in this order: name, phone present, phone length equal to
     * defaultPhoneLimit, message. The first failure focuses its field, shows a toast and returns
     * false. With a limit of 9, an 8-digit number such as 51234567 fails the length check. Unlike
     * validation, it passes the name untrimmed and does not look at the terms box.
     */
    private boolean validationDialog(EditText edtName, RelativeLayout finalRlMobileNo, EditText edtContactNo, EditText edtYourMsg) {
        if (Validator.isEmptyStr(edtName.getText().toString())) {
            edtName.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_name), "please_enter_name"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Validator.isEmptyStr(edtContactNo.getText().toString())) {
            edtContactNo.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_phone_no), "please_enter_phone_no"), Toast.LENGTH_SHORT).show();
            return false;
        }else if (edtContactNo.getText().toString().length() != defaultPhoneLimit) {
            edtContactNo.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_valid_phone_no), "please_enter_valid_phone_no"), Toast.LENGTH_SHORT).show();
            return false;
        }else if (Validator.isEmptyStr(edtYourMsg.getText().toString())) {
            edtYourMsg.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_your_message), "please_enter_your_message"), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Attaches watchers to the dialog's fields. The name, phone and message watchers all set the
     * grey border whatever the text; the phone watcher first applies the country code SA
     * first-digit rule.
     */
    private void setBackgroundChangeViewDialog(EditText edtName, RelativeLayout rlMobileNo, EditText edtContactNo, EditText edtYourMsg,RelativeLayout rlName, LinearLayout rlMind) {
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (edtName.getText().toString().isEmpty()) {
                    rlName.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if(edtName.getText().toString().length()==0){
                    rlName.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }else {
                    rlName.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        edtContactNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // For country code SA a number must start with 5, and any other first character
                // empties the field, so typing 4 clears it at once. The setText call re-enters
                // this watcher with empty text, which passes the check and stops there.
                if(ViewUtils.getCurrentCountryData(Ced_gift_card.this).getCountryCode().equalsIgnoreCase("SA")) {
                    if (s.toString().length() > 0 && !s.toString().startsWith("5")) {
                        edtContactNo.setText("");
                    }
                }

                if (edtContactNo.getText().toString().isEmpty()) {
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if(edtContactNo.getText().toString().length() < defaultPhoneLimit){
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }else if(edtContactNo.getText().toString().length() == defaultPhoneLimit){
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        edtYourMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (edtYourMsg.getText().toString().isEmpty()) {
                    rlMind.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if(edtYourMsg.getText().toString().length()==0){
                    rlMind.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }else {
                    rlMind.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private boolean isValidateEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Attaches the form's watchers. Name and message get the selected border when not empty and
     * the phone container only at exactly defaultPhoneLimit digits; each such change re-runs
     * checkAllFieldIsFill. The login fields show an error icon and red border when empty, and a
     * check icon once the email matches isValidateEmail or the password reaches 6 characters.
     */
    private void setBackgroundChangeView() {
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (edtName.getText().toString().isEmpty()) {
                    edtName.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if(edtName.getText().toString().length()==0){
                    edtName.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }else {
                    edtName.setBackground(getResources().getDrawable(R.drawable.selected_border));
                }
                checkAllFieldIsFill();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        edtContactNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Same first-digit rule as in the dialog: with country code SA, a number that does
                // not start with 5 is cleared.
                if(ViewUtils.getCurrentCountryData(Ced_gift_card.this).getCountryCode().equalsIgnoreCase("SA")) {
                    if (s.toString().length() > 0 && !s.toString().startsWith("5")) {
                        edtContactNo.setText("");
                    }
                }


                if (edtContactNo.getText().toString().isEmpty()) {
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if(edtContactNo.getText().toString().length() < defaultPhoneLimit){
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }else if(edtContactNo.getText().toString().length() == defaultPhoneLimit){
                    rlMobileNo.setBackground(getResources().getDrawable(R.drawable.selected_border));
                }
                checkAllFieldIsFill();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        edtYourMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (edtYourMsg.getText().toString().isEmpty()) {
                    edtYourMsg.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                } else if(edtYourMsg.getText().toString().length()==0){
                    edtYourMsg.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }else {
                    edtYourMsg.setBackground(getResources().getDrawable(R.drawable.selected_border));
                }
                checkAllFieldIsFill();
                // Updates the remaining-characters counter after each edit, from the same lenght
                // as the initial value.
                if (edtYourMsg.getText().toString().length()==0) {
                    txtMaxCharacters.setText((String.valueOf(lenght)));
                } else {
                    txtMaxCharacters.setText(String.valueOf(lenght - edtYourMsg.getText().toString().length()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The listener ignores hasFocus, so an empty email field is marked when it gains focus as
        // well as when it loses it.
        edt_username.setOnFocusChangeListener((v, hasFocus) -> {
            if (edt_username.getText().toString().isEmpty()) {
                email_error.setVisibility(View.VISIBLE);
                email_error.setColorFilter(getResources().getColor(R.color.greyText));
                rlEmail.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
            }
        });
        edt_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (edt_username.getText().toString().isEmpty()) {
                    email_error.setVisibility(View.VISIBLE);
                    email_error.setColorFilter(getResources().getColor(R.color.greyText));
                    rlEmail.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                    email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                } else {
                    if (isValidateEmail(edt_username.getText().toString())) {
                        email_error.setColorFilter(getResources().getColor(R.color.greyText));
                        rlEmail.setBackground(getResources().getDrawable(R.drawable.selected_border));
                        email_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                    } else {
                        email_error.setVisibility(View.VISIBLE);
                        email_error.setColorFilter(getResources().getColor(R.color.greyText));
                        rlEmail.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                        email_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        edt_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edt_password.getText().toString().isEmpty()) {
                    pswd_error.setVisibility(View.VISIBLE);
                    pswd_error.setColorFilter(getResources().getColor(R.color.greyText));
                    rlPassword.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                }
            }
        });
        edt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty password shows the error but leaves the sign-in button's style alone.
                // Six or more characters give the button the submit background, and fewer give it
                // the grey border. validationLogin only requires a non-empty password.
                if (edt_password.getText().toString().isEmpty()) {
                    pswd_error.setVisibility(View.VISIBLE);
                    rlPassword.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                } else if (edt_password.getText().toString().length() >= 6) {
                    rlPassword.setBackground(getResources().getDrawable(R.drawable.selected_border));
                    pswd_error.setColorFilter(getResources().getColor(R.color.greyText));
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.correct));
                    MageNative_Login.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
                    MageNative_Login.setTextColor(getResources().getColor(R.color.black));
                } else {
                    pswd_error.setVisibility(View.VISIBLE);
                    pswd_error.setColorFilter(getResources().getColor(R.color.greyText));
                    rlPassword.setBackground(getResources().getDrawable(R.drawable.red_border_back));
                    pswd_error.setImageDrawable(getResources().getDrawable(R.drawable.error));
                    MageNative_Login.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                    MageNative_Login.setTextColor(getResources().getColor(R.color.black));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Only styles the add button: it gets the submit background when name, phone and message are
     * non-empty after trimming and the terms box is checked, and the grey border otherwise. The
     * button stays clickable and the phone length is not checked here, so validation still decides
     * on click.
     */
    private void checkAllFieldIsFill() {
        if (edtName.getText().toString().trim().length() > 0) {
            if (edtContactNo.getText().toString().trim().length() > 0) {
                if (edtYourMsg.getText().toString().trim().length() > 0) {
                    if(termsConditionCT.isChecked()){
                        txtAddToCart.setBackground(getResources().getDrawable(R.drawable.bg_submit_back));
                    }else {
                        txtAddToCart.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                    }
                    txtAddToCart.setTextColor(getResources().getColor(R.color.black));
                } else {
                    txtAddToCart.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
                }
            } else {
                txtAddToCart.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
            }
        } else {
            txtAddToCart.setBackground(getResources().getDrawable(R.drawable.gift_grey_border));
        }
        txtAddToCart.setTextColor(getResources().getColor(R.color.black));
    }

    // validates the gift card form before adding it to the cart
    private boolean validation() {
        // The checks run in this order and stop at the first failure: name, phone present, phone
        // length, message, terms box. Only a terms failure leaves focus where it is.
        if (Validator.isEmptyStr(edtName.getText().toString().trim())) {
            edtName.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_name), "please_enter_name"), Toast.LENGTH_SHORT).show();
            return false;
        }else if (Validator.isEmptyStr(edtContactNo.getText().toString())) {
            edtContactNo.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_phone_no), "please_enter_phone_no"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtContactNo.getText().toString().length() != defaultPhoneLimit) {
            edtContactNo.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_valid_phone_no), "please_enter_valid_phone_no"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Validator.isEmptyStr(edtYourMsg.getText().toString())) {
            edtYourMsg.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_your_message), "please_enter_your_message"), Toast.LENGTH_SHORT).show();
            return false;
        }else if (!termsConditionCT.isChecked()) {
            Toast.makeText(mActivity, Util.setLabel(mActivity,getString(R.string.please_accept_terms_conditions), "please_accept_terms_conditions"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Uses Ced_Register's email pattern. A null email, or any exception thrown while matching,
     * gives false.
     */
    public static boolean checkEmail(@Nullable String email) {
        if (email != null) {
            try {
                return Ced_Register.EMAIL_ADDRESS_PATTERN.matcher(email).matches();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Checks that the email is present, then that its trimmed form passes checkEmail, then that a
     * password is present. The first failure focuses its field and shows a toast.
     */
    private boolean validationLogin() {
        if (Validator.isEmptyStr(edt_username.getText().toString())) {
            edt_username.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_email), "please_enter_email"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!checkEmail(edt_username.getText().toString().trim())) {
            edt_username.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_valid_email), "please_enter_valid_email"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Validator.isEmptyStr(edt_password.getText().toString())) {
            edt_password.requestFocus();
            Toast.makeText(mActivity, Util.setLabel(mActivity, getString(R.string.please_enter_password), "please_enter_password"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Each text comes from Util.setLabel, given a string resource and a label key. The underline
     * on the sign-up and forgot-password texts is built from termsCT's paint flags, which already
     * carry the underline set one line earlier.
     */
    private void setLabels() {
        edt_username.setHint(Util.setLabel(getApplicationContext(), getString(R.string.email), "email"));
        edt_password.setHint(Util.setLabel(getApplicationContext(), getString(R.string.Password), "password"));
        edtName.setHint(Util.setLabel(getApplicationContext(), getString(R.string.name), "name").toUpperCase());
        edtContactNo.setHint(Util.setLabel(getApplicationContext(), getString(R.string.PhoneNumber), "phone_number_star").toUpperCase());
        edtYourMsg.setHint(Util.setLabel(getApplicationContext(), getString(R.string.your_message), "your_message").toUpperCase());
        accpetTermsCT.setText(Util.setLabel(getApplicationContext(), getString(R.string.accept_terms_condition), "accept_terms_condition"));
        termsCT.setText(Util.setLabel(getApplicationContext(), getString(R.string.terms_and_conditions), "terms_and_conditions"));
        txtAddToCart.setText(Util.setLabel(getApplicationContext(), getString(R.string.add_to_cart), "add_to_cart"));
        txtTitleView.setText(Util.setLabel(getApplicationContext(), getString(R.string.heading_text), "gift_heading_text"));
        txtChooseGiftCardAr.setText(Util.setLabel(getApplicationContext(), getString(R.string.choose_gift_card), "choose_gift_card"));
        txtChooseGiftCard.setText(Util.setLabel(getApplicationContext(), getString(R.string.choose_gift_card), "choose_gift_card"));

        txtNewToFennetor.setText(Util.setLabel(getApplicationContext(), getString(R.string.new_to_fennetor_sign_up), "new_to_fennetor_sign_up"));
        txtNewToFennetorAr.setText(Util.setLabel(getApplicationContext(), getString(R.string.new_to_fennetor_sign_up), "new_to_fennetor_sign_up"));
        MageNative_Login.setText(Util.setLabel(getApplicationContext(), getString(R.string.signin_drawer), "sign_in"));
        txtNoDataFound.setText(Util.setLabel(getApplicationContext(), getString(R.string.no_data_found), "no_data_found"));
        MageNative_signupwithustext.setText(Util.setLabel(getApplicationContext(), getString(R.string.signup), "sign_up"));
        termsCT.setPaintFlags(termsCT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        MageNative_signupwithustext.setPaintFlags(termsCT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        MageNative_forgotPassword.setPaintFlags(termsCT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtSendGiftCard.setText(Util.setLabel(getApplicationContext(), getString(R.string.send_gift_card), "send_gift_card"));
        txtSendGiftCardAr.setText(Util.setLabel(getApplicationContext(), getString(R.string.send_gift_card), "send_gift_card"));

    }

    /**
     * Pads the pager so neighbouring cards show at the sides. getDimension returns pixels, and
     * that number is passed to applyDimension as dp. So if _4sdp resolves to 8 px on a density-2
     * screen, padding is 16 and each side gets 32 px.
     */
    void setViewPager() {
        viewpager.setClipToPadding(false);
        int mpadding = (int) getResources().getDimension(R.dimen._4sdp);
        int mpaddingTopBottoms = (int) getResources().getDimension(R.dimen._5sdp);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mpadding, getResources().getDisplayMetrics());
        viewpager.setPadding(padding * 2, mpaddingTopBottoms, padding * 2, mpaddingTopBottoms);
        // bannerList starts empty here, and getGiftCardList replaces it.
        bannerList = new ArrayList<>();
        viewpager.setPageMargin((int) getResources().getDimension(R.dimen._5sdp));
        viewpager.setNestedScrollingEnabled(false);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps selectedPagerPosition on the page the listener reports, so the card that
                // gets added is the one in view.
                selectedPagerPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Dispatches by view. Sign-in shows the progress dots before logIn. Sign-up opens Ced_Register
     * with gift_tag 1, plus isfromcheckout true when this screen was opened with Checkout set to
     * CheckoutModule. The terms row toggles the checkbox itself and then restyles the add button.
     */
    @Override
    public void onClick(View v) {
        if (v == termsCT) {
            Intent intent = new Intent(getApplicationContext(), Ced_Terms_n_Conditions.class);
            intent.putExtra("send_tag", "2");
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in,
                    R.anim.anim_fade_out);
        } else if (v == MageNative_Login) {
            if (validationLogin()) {
                if (mProgressSign != null) {
                    mProgressSign.setVisibility(View.VISIBLE);
                }
                logIn();
            }
        } else if (v == MageNative_signupwithustext) {
            Intent k = new Intent(this.getApplicationContext(), Ced_Register.class);
            if (getIntent().getStringExtra("Checkout") != null && getIntent().getStringExtra("Checkout").equals("CheckoutModule")) {
                k.putExtra("isfromcheckout", "true");
            }

            k.putExtra("gift_tag", "1");
            startActivity(k);
            overridePendingTransition(R.anim.anim_fade_in,
                    R.anim.anim_fade_out);
        } else if (v == txtAddToCart) {
            callAddTocart();
        }else if (v == rlTermsCondition){
            termsConditionCT.setChecked(!termsConditionCT.isChecked());
            checkAllFieldIsFill();
        }
    }

    /**
     * Sends the login request; the callback stores the response text and hides the progress dots.
     * When Ced_FunctionalityList.getExtensionAddon() is true, checklogin handles the response.
     * Otherwise a toast is shown, Ced_NoModule opens in a new task that clears the old one, and
     * Constants.intent is broadcast.
     */
    private void logIn() {
        username = edt_username.getText().toString().trim();
        password = edt_password.getText().toString();

        // The request is only sent when the local regex also accepts the email. validationLogin
        // has already accepted the same trimmed email with the registration pattern, which this
        // regex also accepts.
        if (isValidateEmail(username)) {
            // store_id, cart_id and try_cart_id are sent only when the session helpers hold them,
            // so the locally held cart ids travel with the login.
            JSONObject parameters = new JSONObject();
            try {
                parameters.put("email", username);
                parameters.put("password", password);
                if (session.getStoreId() != null) {
                    parameters.put("store_id", session.getStoreId());
                }
                if (management.getCartId() != null) {
                    parameters.put("cart_id", management.getCartId());
                }
                if (management.getTryItFreeCartId() != null) {
                    parameters.put("try_cart_id", management.getTryItFreeCartId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                new Ced_ClientRequestResponseRest(o -> {
                    outputstring = o.toString();
                    if (mProgressSign != null) {
                        mProgressSign.setVisibility(View.GONE);
                    }
                    if (Ced_FunctionalityList.getExtensionAddon()) {
                        checklogin();
                    } else {
                        Toast.makeText(getApplicationContext(), Util.setLabel(getApplicationContext(), getResources().getString(R.string.url_not_found), "please_try_after_sometime"), Toast.LENGTH_LONG).show();
                        Intent onbordingpage = new Intent(getApplicationContext(),
                                Ced_NoModule.class);
                        onbordingpage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        onbordingpage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(onbordingpage);
                        overridePendingTransition(R.anim.anim_fade_in,
                                R.anim.anim_fade_out);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
                    }
                }, this, "POST", parameters.toString()).execute(Url);
            } catch (Exception exception) {
                // If building or starting the request throws, Ced_MainActivity opens in a fresh
                // task and Constants.intent is broadcast. getGiftCardList and
                // callGiftCardAddToCart end with the same fallback.
                exception.printStackTrace();
                Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in,
                        R.anim.anim_fade_out);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
            }
        }
    }

    /**
     * Requests the gift card list for the fixed id, the store and the country. It then rebuilds
     * bannerList, the adapter and the visible page from the response.
     */
    private void getGiftCardList() {
        if (mProgressSign != null) {
            mProgressSign.setVisibility(View.VISIBLE);
        }
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("id", "93");
            if (session.getStoreId() != null) {
                parameters.put("store_id", session.getStoreId());
            }
            parameters.put("country_id", ViewUtils.getCountryCode(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Ced_ClientRequestResponseRest(o -> {
                if (o == null) {
                    if (mProgressSign != null) {
                        mProgressSign.setVisibility(View.GONE);
                    }
                }
                try {
                    // bannerList is replaced before parsing, so a failed parse leaves it empty
                    // rather than holding the previous cards.
                    bannerList = new ArrayList<>();
                    // The three option ids are optional in the response. When absent, they keep
                    // their earlier values.
                    if (((JSONObject) o).has("custNameOptionId")) {
                        custNameOptionId = ((JSONObject) o).getString("custNameOptionId");
                    }
                    if (((JSONObject) o).has("msgOptionId")) {
                        msgOptionId = ((JSONObject) o).getString("msgOptionId");
                    }
                    if (((JSONObject) o).has("mobileOptionId")) {
                        mobileOptionId = ((JSONObject) o).getString("mobileOptionId");
                    }
                    // getJSONArray throws JSONException when result is missing or not an array,
                    // and getString throws when an entry has no gift_price. Both land in the
                    // catch, which hides the pager and shows the no-data text.
                    if (((JSONObject) o).getJSONArray("result") != null && ((JSONObject) o).getJSONArray("result").length() > 0) {
                        JSONArray result = ((JSONObject) o).getJSONArray("result");
                        for (int i = 0; i < result.length(); i++) {
                            // Entries with an empty gift_price are skipped, so list indexes can
                            // differ from response indexes.
                            if (!result.getJSONObject(i).getString("gift_price").equals("")) {
                                GiftModel models = new GiftModel();
                                models.setGiftPrice(result.getJSONObject(i).optString("gift_price"));
                                models.setProductImage(result.getJSONObject(i).optString("product_image"));
                                models.setProductId(result.getJSONObject(i).optString("product_id"));
                                models.setGiftPrice(result.getJSONObject(i).optString("gift_price"));
                                models.setProductName(result.getJSONObject(i).optString("product_name"));
                                models.setParentId(result.getJSONObject(i).optString("parent_id"));
                                models.setOptionId(result.getJSONObject(i).optString("option_id"));
                                models.setAttributeId(result.getJSONObject(i).optString("attribute_id"));
                                bannerList.add(models);
                                String str = result.getJSONObject(i).optString("product_id");
                                // A later match overwrites an earlier one, and the price
                                // comparison uses the untrimmed id. Example: with
                                // selectedCategoryId 100 and entries priced empty, 50 and 100, the
                                // first is skipped, 50 lands at index 0 and 100 at index 1, so
                                // viewPagerPos becomes 1.
                                if (selectedCategoryId != null && !selectedCategoryId.equals("")) {
                                    if (str.equals(selectedCategoryId.trim())) {
                                        // viewPagerPos is the index in bannerList, which leaves
                                        // out entries skipped for an empty price.
                                        viewPagerPos = bannerList.size() - 1;
                                    } else if (result.getJSONObject(i).optString("gift_price").equals(selectedCategoryId)) {
                                        viewPagerPos = bannerList.size() - 1;
                                    }
                                }
                            }
                        }
                        // If every entry had an empty price, bannerList is empty and neither the
                        // adapter nor any visibility changes.
                        if (bannerList != null && bannerList.size() > 0) {
                            giftInfiniteAdapter = new GiftInfiniteAdapter(mActivity, bannerList, false);
                            viewpager.setAdapter(giftInfiniteAdapter);
                            if (viewPagerPos != 0) {
                                // Passing false jumps straight to the page without a scroll
                                // animation.
                                viewpager.setCurrentItem(viewPagerPos, false);
                            } else {
                                viewpager.setCurrentItem(0, false);
                            }
                            parentGiftLL.setVisibility(View.VISIBLE);
                            txtNoDataFound.setVisibility(View.GONE);
                            // selectedPagerPosition follows the preselected page. It only changes
                            // again through onPageSelected. Every later lookup of the chosen card
                            // in bannerList reads this field.
                            selectedPagerPosition = viewPagerPos;
                        }
                    } else {
                        // An empty result array shows the pager with one blank GiftModel instead
                        // of the no-data text. selectedPagerPosition is not reset here.
                        parentGiftLL.setVisibility(View.VISIBLE);
                        GiftModel models = new GiftModel();
                        bannerList.clear();
                        bannerList.add(models);
                        giftInfiniteAdapter = new GiftInfiniteAdapter(mActivity, bannerList, false);
                        viewpager.setAdapter(giftInfiniteAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    parentGiftLL.setVisibility(View.GONE);
                    txtNoDataFound.setVisibility(View.VISIBLE);
                }
                // The progress dots are hidden after a success and after a caught parse failure
                // alike.
                if (mProgressSign != null) {
                    mProgressSign.setVisibility(View.GONE);
                }
            }, this, "POST", parameters.toString()).execute(giftListUrl);
        } catch (Exception exception) {
            exception.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in,
                    R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    // adds the selected gift card with the recipient details to the cart
    private void callGiftCardAddToCart(String phoneNumber, String email, String message, String name) {
        if (mProgressSign != null) {
            mProgressSign.setVisibility(View.VISIBLE);
        }
        JSONObject parameters = new JSONObject();
        try {
            // product_id is the card's parent id and child_product_id its own product id, sent as
            // a configurable product with quantity 1.
            parameters.put("product_id", bannerList.get(selectedPagerPosition).getParentId());
            parameters.put("child_product_id", bannerList.get(selectedPagerPosition).getProductId());
            parameters.put("type", "configurable");
            parameters.put("qty", "1");
            if (session.getStoreId() != null) {
                parameters.put("store_id", session.getStoreId());
            }
            // po_number carries the recipient phone. customer_id comes from the session, and email
            // is the session email passed in by Confirm.
            parameters.put("po_number", phoneNumber);
            parameters.put("email", email);
            parameters.put("customer_id", session.getCustomerid());
            parameters.put("message", message);
            parameters.put("name", name);
            parameters.put("price", bannerList.get(selectedPagerPosition).getGiftPrice());
            // super_attribute is a JSON string mapping the card's attribute id to its option id;
            // for attribute A and option O it reads {"A":"O"}.
            JSONObject object1 = new JSONObject();
            object1.put(bannerList.get(selectedPagerPosition).getAttributeId(), bannerList.get(selectedPagerPosition).getOptionId());
            parameters.put("super_attribute", object1.toString());
            // Custom is a JSON string of the form {options:{...}}, keyed by the three option ids
            // from the gift list. JSONObject.put replaces a repeated key, so if two ids are equal,
            // for example both still empty, only the later value is kept.
            JSONObject object = new JSONObject();
            object.put(custNameOptionId, name);
            object.put(mobileOptionId, phoneNumber);
            object.put(msgOptionId, message);
            JSONObject object2 = new JSONObject();
            object2.put("options", object);
            parameters.put("Custom", object2.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Ced_ClientRequestResponseRest(new Ced_AsyncResponse() {
                @Override
                public void processFinish(Object output) {
                    output.toString();
                    try {
                        // Code 1 means the card was added: the new items_count goes to
                        // BaseActivity.latestcartcount and the cart badge before the success panel
                        // appears. Code -2 opens the already-added dialog and -1 shows the
                        // quantity toast. Any other code changes nothing but the progress dots.
                        if (((JSONObject) output).getString("code").equals("1")) {
                            BaseActivity.latestcartcount = ((JSONObject) output).getString("items_count");
                            cartCount.setVisibility(View.VISIBLE);
                            cartCount.setText(BaseActivity.latestcartcount);
                            showSetSuccessData(bannerList.get(selectedPagerPosition).getGiftPrice(), name, phoneNumber, message);
                        } else if (((JSONObject) output).getString("code").equals("-2")) {
                            showAlreadyAddedGiftCard();
                        }else if (((JSONObject) output).getString("code").equals("-1")) {
                            Toast.makeText(mActivity,Util.setLabel(mActivity, getString(R.string.quantity_not_available), "gift_quantity_not_available"), Toast.LENGTH_SHORT).show();
                        }
                        if (mProgressSign != null) {
                            mProgressSign.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, this, "POST", parameters.toString()).execute(addGiftCardUrl);
        } catch (Exception exception) {
            exception.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in,
                    R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    /**
     * Posts the dialog to the UI thread. The layout's del button is relabelled OK and clears the
     * form and the terms box. Its cancel button is relabelled go-to-cart and opens the cart with
     * the same static flags as the success panel's view-cart link.
     */
    private void showAlreadyAddedGiftCard() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog popUpDialog = new Dialog(Ced_gift_card.this, R.style.DialogSlideAnim);
                popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                popUpDialog.setContentView(R.layout.updated_address_delete_dialog);
                popUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ViewGroup root = (ViewGroup) popUpDialog.getWindow().getDecorView();
                Animation slide_up = AnimationUtils.loadAnimation(Ced_gift_card.this, R.anim.push_up_in);
                root.startAnimation(slide_up);

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(popUpDialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                popUpDialog.getWindow().setAttributes(lp);
                popUpDialog.show();
                popUpDialog.setCanceledOnTouchOutside(false);


                TextView head = popUpDialog.findViewById(R.id.head);
                TextView msg = popUpDialog.findViewById(R.id.msg);
                Button del = popUpDialog.findViewById(R.id.del);
                Button cancel = popUpDialog.findViewById(R.id.cancel);

                head.setText(Util.setLabel(mActivity, getString(R.string.error), "error"));
                msg.setText(Util.setLabel(mActivity, getString(R.string.gift_card_already_added), "gift_card_already_added"));
                del.setText(Util.setLabel(mActivity, getString(R.string.ok), "ok"));
                cancel.setText(Util.setLabel(mActivity, getString(R.string.go_to_cart), "go_to_cart"));

                del.setOnClickListener(v -> {
                    popUpDialog.dismiss();
                    edtName.setText("");
                    edtContactNo.setText("");
                    edtYourMsg.setText("");
                    termsConditionCT.setChecked(false);

                });

                cancel.setOnClickListener(v -> {
                    popUpDialog.dismiss();
                    Intent intent = new Intent(Ced_gift_card.this, CartListingNew.class);
                    startActivity(intent);
                    Ced_Home_page_logo.isHomePage = "0";
                    GlobleVariables.SELECTED_TAB = "1";
                    overridePendingTransition(R.anim.anim_fade_in,
                            R.anim.anim_fade_out);
                });
            }
        });
    }

    /**
     * Parses the login response; a header of false opens the unauthorized-request screen.
     * Otherwise the first customer record's status is read. On success the customer is saved, the
     * gift list reloaded, the cart count refreshed and the Firebase token registered, and a second
     * pass creates the login session and switches the layout. On exception a toast appears and the
     * Facebook session is logged out.
     */
    private void checklogin() {
        try {
            jsonObj = new JSONObject(outputstring);
            Intent intent;
            if (jsonObj.has("header") && (jsonObj.getString("header")).equals("false")) {
                intent = new Intent(getApplicationContext(),
                        Ced_UnAuthourizedRequestError.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in,
                        R.anim.anim_fade_out);
            } else {
                if (jsonObj == null) {
                    edt_username.setError("Incorrect");
                    edt_password.setError("Incorrect");
                    Toast.makeText(getApplicationContext(), "" + Util.setLabel(mActivity, getResources().getString(R.string.confirmnotmatch), "password_not_match"), Toast.LENGTH_LONG).show();
                } else {
                    // The customer record is data.customer[0]. A missing key throws JSONException,
                    // and the catch below then sends the customer to Ced_MainActivity.
                    response = jsonObj.getJSONObject(KEY_OBJECT).getJSONArray(KEY_CUSTOMER);
                    JSONObject jsonObject = response.getJSONObject(0);
                    status = jsonObject.getString(KEY_STATUS);
                    if (status.equals("success")) {
                        MyApplicationClass.callAnalyticsViewLogin("email", edt_username.getText().toString(), mobileNo);
                        getGiftCardList();
                        // With isConfirmationRequired set to NO, the hash, mobile number and cart
                        // summary are stored along with the ids. With any other value, only the
                        // ids, email, gender and name are saved. Without the key, the hash, mobile
                        // number and cart summary are read as well.
                        if (jsonObject.has("isConfirmationRequired")) {
                            if (jsonObject.getString("isConfirmationRequired").equals("NO")) {
                                customer_id = jsonObject.getString(KEY_CUSTOMER_ID);
                                customergroup_id = jsonObject.getString(KEY_CUSTOMERGROUP_ID);
                                hash = jsonObject.getString(KEY_HASH);
                                mobileNo = jsonObject.getString("mobile_number");
                                session.saveCustomerId(customer_id);
                                session.saveEmail(username);
                                session.set_customergroup_id(customergroup_id);
                                cart_summary = jsonObject.getString(KEY_CART_SUMMARY);
                                BaseActivity.latestcartcount = cart_summary;
                                management.savegender(jsonObject.getString("gender"));
                                // Only the first word of the name is saved, so First Last is
                                // stored as First.
                                if(jsonObject.getString("name").contains(" ")){
                                    management.savename(jsonObject.getString("name").split(" ")[0]);
                                }else {
                                    management.savename(jsonObject.getString("name"));
                                }
                            } else {
                                customer_id = jsonObject.getString(KEY_CUSTOMER_ID);
                                customergroup_id = jsonObject.getString(KEY_CUSTOMERGROUP_ID);
                                management.savegender(jsonObject.getString("gender"));
                                if(jsonObject.getString("name").contains(" ")){
                                    management.savename(jsonObject.getString("name").split(" ")[0]);
                                }else {
                                    management.savename(jsonObject.getString("name"));
                                }
                                session.saveCustomerId(customer_id);
                                session.saveEmail(username);
                                session.set_customergroup_id(customergroup_id);
                            }
                        } else {
                            mobileNo = jsonObject.getString("mobile_number");
                            hash = jsonObject.getString(KEY_HASH);
                            customer_id = jsonObject.getString(KEY_CUSTOMER_ID);
                            customergroup_id = jsonObject.getString(KEY_CUSTOMERGROUP_ID);
                            cart_summary = jsonObject.getString(KEY_CART_SUMMARY);
                            management.savegender(jsonObject.getString("gender"));
                            if(jsonObject.getString("name").contains(" ")){
                                management.savename(jsonObject.getString("name").split(" ")[0]);
                            }else {
                                management.savename(jsonObject.getString("name"));
                            }
                            BaseActivity.latestcartcount = cart_summary;
                        }
                        // mobileNo is refreshed only in the NO and no-key branches. In the
                        // confirmation branch it keeps its earlier value, which starts empty.
                        if (!mobileNo.isEmpty()) {
                            ced_sessionManagement_login.createLoginSession(hash, username);
                        }
                        // The email saved here is what sendFcmSubscribe sends as customerEmail.
                        Pref.setValue(this, "Email", username);
                        GetCartCountData();
                        callFcmSubscribeMethod(jsonObject);
                    } else if (status.equals("exception")) {
                        message = jsonObject.getString(KEY_Message);
                        new Ced_SessionManagement_login(this);
                        Toast.makeText(
                                getApplicationContext(),
                                Util.setLabel(mActivity, getString(R.string.email_or_password_is_incorrect), "email_or_password_is_incorrect"),
                                Toast.LENGTH_LONG).show();
                        FacebookSdk.sdkInitialize(getApplicationContext());
                        LoginManager.getInstance().logOut();
                    }
                    // Second pass over a successful login. It calls createLoginSession on session
                    // only when no confirmation is required, or when the key is absent and either
                    // the Checkout extra is set or a non-empty mobile_number came back.
                    if (status.equals("success")) {
                        if (jsonObject.has("isConfirmationRequired")) {
                            session.saveCustomerId(customer_id);
                            session.saveEmail(username);
                            if (jsonObject.getString("isConfirmationRequired").equals("NO")) {
                                session.createLoginSession(hash,
                                        username);
                                session.saveCustomerId(customer_id);
                                session.saveEmail(username);
                                session.set_customergroup_id(customergroup_id);
                                new Ced_SessionManagement(this.getApplicationContext());
                                if (getIntent().getStringExtra("Checkout") != null) {
                                    Toast.makeText(
                                            getApplicationContext(),

                                            Util.setLabel(mActivity, getString(R.string.succesfullLogin), "login_successful"),
                                            Toast.LENGTH_LONG).show();
                                    // Coming from checkout with CheckoutModule hands over to
                                    // cedhandlecheckout, passing a checkout page address built
                                    // from the customer id.
                                    if (getIntent().getStringExtra("Checkout").equals("CheckoutModule")) {
                                        cedhandlecheckout("https://shop.example/mobiconnectcheckout/onepage/index/customer_id/" + session.getCustomerid(), "User", null,"","","");
                                    }

                                } else {
                                    Toast.makeText(
                                            getApplicationContext(),
                                            Util.setLabel(mActivity, getString(R.string.succesfullLogin), "login_successful"),
                                            Toast.LENGTH_LONG).show();
                                    if (session.isLoggedIn()) {          //afterSign in
                                        afterSignInLL.setVisibility(View.VISIBLE);
                                        beforeSignInLL.setVisibility(View.GONE);
                                    } else {    //befoerSign in sign in/up
                                        afterSignInLL.setVisibility(View.GONE);
                                        beforeSignInLL.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // When confirmation is required, only the ids and the email are
                                // saved, the Facebook session is logged out, and the server's
                                // message is shown.
                                customer_id = jsonObject.getString(KEY_CUSTOMER_ID);
                                session.saveCustomerId(customer_id);
                                session.saveEmail(username);
                                customergroup_id = jsonObject.getString(KEY_CUSTOMERGROUP_ID);
                                session.set_customergroup_id(customergroup_id);
                                FacebookSdk.sdkInitialize(getApplicationContext());
                                LoginManager.getInstance().logOut();
                                Toast.makeText(getApplicationContext(), jsonObject.getString(KEY_Message), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            session.saveCustomerId(customer_id);
                            session.saveEmail(username);
                            new Ced_SessionManagement(this.getApplicationContext());
                            if (getIntent().getStringExtra("Checkout") != null) {
                                session.createLoginSession(hash, username);
                                session.saveCustomerId(customer_id);
                                session.saveEmail(username);
                                session.set_customergroup_id(customergroup_id);
                                Toast.makeText(getApplicationContext(),
                                        Util.setLabel(mActivity, getString(R.string.succesfullLogin), "login_successful"),
                                        Toast.LENGTH_LONG).show();
                                if (getIntent().getStringExtra("Checkout").equals("CheckoutModule")) {
                                    cedhandlecheckout("https://shop.example/mobiconnectcheckout/onepage/index/customer_id/" + session.getCustomerid(), "User", null, "", "", "");
                                }

                            } else {
                                if (jsonObject.has("mobile_number")) {
                                    if (!jsonObject.getString("mobile_number").isEmpty()) {
                                        session.createLoginSession(hash, username);
                                        session.saveCustomerId(customer_id);
                                        session.saveEmail(username);
                                        session.set_customergroup_id(customergroup_id);
                                        management.saveMobilenumber(jsonObject.getString("mobile_number"));
                                        Toast.makeText(getApplicationContext(), Util.setLabel(mActivity, getString(R.string.succesfullLogin), "login_successful"), Toast.LENGTH_LONG).show();
                                        if (session.isLoggedIn()) {          //afterSign in
                                            afterSignInLL.setVisibility(View.VISIBLE);
                                            beforeSignInLL.setVisibility(View.GONE);
                                        } else {    //befoerSign in sign in/up
                                            afterSignInLL.setVisibility(View.GONE);
                                            beforeSignInLL.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), Util.setLabel(mActivity, getString(R.string.succesfullLogin), "login_successful"), Toast.LENGTH_LONG).show();
                                    if (session.isLoggedIn()) {          //afterSign in
                                        afterSignInLL.setVisibility(View.VISIBLE);
                                        beforeSignInLL.setVisibility(View.GONE);
                                    } else {    //befoerSign in sign in/up
                                        afterSignInLL.setVisibility(View.GONE);
                                        beforeSignInLL.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This broadcast runs after any response that parses without a JSONException, the
            // unauthorized case included.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        } catch (JSONException e) {
            e.printStackTrace();
            Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in,
                    R.anim.anim_fade_out);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(Constants.intent);
        }
    }

    public void callFcmSubscribeMethod(JSONObject jsonObject) {
        // The token arrives asynchronously and is only stored in fireBaseToken when the task
        // succeeds. A failed task leaves the field unchanged. The registration waits for it.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (task.isSuccessful()) {
                            fireBaseToken = task.getResult();
                            Log.d("newToken", fireBaseToken);
                        }
                        // Runs after a successful and a failed token fetch alike.
                        sendFcmSubscribe();
                    }
                });
    }

    /**
     * Registers the token with the inherited subscribeFcm endpoint. customerId and mobileNumber
     * prefer the stored session values and fall back to the fields filled by checklogin, and
     * customerEmail is the Pref value saved there.
     */
    private void sendFcmSubscribe() {
        Log.e("SUBSCRIBE_MSG", "LOGIN  IS  == " + ced_sessionManagement_login.isLoggedIn());
        if (mProgressSign != null) {
            mProgressSign.setVisibility(View.VISIBLE);
        }
        JSONObject parameters = new JSONObject();
        try {
            if (ced_sessionManagement_login.getCustomerid() != null) {
                parameters.put("customerId", ced_sessionManagement_login.getCustomerid());
            } else {
                parameters.put("customerId", customer_id);
            }
            parameters.put("token", fireBaseToken);
            parameters.put("version", "4.8.0");
            parameters.put("deviceOs", "android");
            parameters.put("customerEmail", Pref.getValue(this, "Email", ""));
            if (management.getMobile() != null) {
                parameters.put("mobileNumber", management.getMobile());
            } else {
                parameters.put("mobileNumber", mobileNo);
            }
            parameters.put("customerName", management.getname());
            // language is ar when the store id contains the character 2, so store ids 2 and 12
            // both give ar, and en otherwise.
            if (ced_sessionManagement_login.getStoreId().contains("2")) {
                parameters.put("language", "ar");
            } else {
                parameters.put("language", "en");
            }
            parameters.put("customerName", management.getname());

            Log.e("SUBSCRIBE_MSG", "PARMA IS  == " + parameters.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Ced_ClientRequestResponseRest(o -> {
                // The progress dots are hidden on any response.
                if (mProgressSign != null) {
                    mProgressSign.setVisibility(View.GONE);
                }
                if (o != null) {
                    // The notification flag is read from the shared response in
                    // com.fennetor.ourapp.Util, not from o. It is "true" only when status is "true"
                    // and the messages array is non-empty.
                    if (new JSONObject(com.fennetor.ourapp.Util.response).getString("status").contentEquals("true") && new JSONObject(com.fennetor.ourapp.Util.response).optJSONArray("messages").length() > 0) {
                        Pref.setValue(this, AppConstant.HOME_PAGE_NOTIFICATION_ICON, "true");
                    } else {
                        Pref.setValue(this, AppConstant.HOME_PAGE_NOTIFICATION_ICON, "false");
                    }
                }
            }, this, "POST", parameters.toString()).execute(subscribeFcm);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
