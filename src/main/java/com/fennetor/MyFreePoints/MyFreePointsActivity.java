/*
 * Shows the signed-in customer's free-points balance: earned, pending, used and expired counts,
 * the use-before dates and an invitation section. onCreate looks up the views, fills labels from
 * localized label keys and stored settings, attaches the LiveData observer, sends the balance
 * request through FreePointsViewModel, and then tints each section from stored colour codes. The
 * observer hides the progress dots, reports a failed response as an error event and fills the
 * counts when the first response item is successful. The "ar" store locale mirrors the back arrow,
 * picks the Arabic currency code and picks the Arabic invitation image. The isFrom intent extra
 * decides where back navigation goes.
 */
package com.fennetor.MyFreePoints;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.IdVerification.IdVerification;
import com.fennetor.MyFreePoints.model.MyFreePoints;
import com.fennetor.MyFreePoints.requestParam.GetFreePointParam;
import com.fennetor.MyFreePoints.viewModel.FreePointsViewModel;
import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_AccountDashboard;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_Activity.FullImageView;
import com.fennetor.ourapp.Ced_MageNative_Activity.MyApplicationClass;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.realmDataBase.FreePointColorDBModel;
import com.fennetor.viewmodel.BaseViewModelFactory;

import java.util.ArrayList;
import java.util.Objects;

public class MyFreePointsActivity extends AppCompatActivity implements View.OnClickListener {

    private static String TAG = MyFreePointsActivity.class.getSimpleName();
    /**
     * Hidden by the response observer whenever the LiveData emits, whatever the outcome.
     */
    private DotProgressBar dot_progress_bar;

    private AppCompatImageView imageBackBtn, ImgInviteInfo;
    private AppCompatTextView txtHeaderTitle, txtPoints, txtMyPointsLbl, txtUsedItBefore, txtHeaderSummaryOfPoints,
            txtMyPendingPointsLBL, txtPendingPointsCount, txtMyUsedPointsLBL, txtUsedPointsCount, txtMyExpiredPointsLBL,
            txtExpiredPointsCount, txtInviteLbl, txtInviteLblTwo, txtPointsLbl, txtPendingPoints, txtPendingPointsLbl,
            txtPendingPointUsedItBefore, txtMyPendingPointsLbl;

    private AppCompatImageView imgPendingInfo, imgUsedInfo, imgExpiredInfo;
    private AppCompatButton btnInvite;
    private CardView cvUsedPoints, cvExpiredPoints;


    /**
     * llInviteSection is shown only when the invitation setting is "1". The other layouts are
     * backgrounds tinted by setBackgroundColor.
     */
    private LinearLayout llInviteSection, llPointSection, llPendingPoints, llMyActivePoints, llUsedPoint, llExpiredPoint;

    /**
     * Starts empty and is replaced only when the launching intent carries "isFrom". getStringExtra
     * returns null if that extra is not a String, which is why onBackPressed checks for null.
     */
    private String isFrom ="";
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private FreePointsViewModel freePointsViewModel;

    /**
     * Filled from Realm on each setBackgroundColor call; only the first element is ever read.
     */
    private ArrayList<FreePointColorDBModel> freePointColorDBModelsList = new ArrayList<>();
    private RealmManager realmManager;


    /**
     * Replaced on every callToGetMyFreePoints, so the error event raised by the observer carries
     * the parameters of the most recent request.
     */
    GetFreePointParam getFreePointParam = new GetFreePointParam();


    /**
     * Order matters: initView must run before anything that touches the view fields, and handelApi
     * attaches the observer before callToGetMyFreePoints sends the request that feeds it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_my_free_points);

        cedSessionManagementLogin = new Ced_SessionManagement_login(this.getApplicationContext());

        freePointsViewModel = new BaseViewModelFactory().create(FreePointsViewModel.class);

        realmManager = RealmManager.getInstance();
        // Without this extra, isFrom stays "" and back navigation falls through to the default
        // behaviour.
        if (getIntent().hasExtra("isFrom")) {
            isFrom = getIntent().getStringExtra("isFrom");
        }

        initView();
        setLabels();
        handelApi();
        setClickListner();
        callToGetMyFreePoints();
        setBackgroundColor();

        // Sends the balance-screen tracking event with the customer id each time the activity is
        // created, including after recreation.
        MyApplicationClass.getApplication().trackAdjustEventForMyBalanceScreen(cedSessionManagementLogin.getCustomerid());

    }
    /**
     * Binds every view field and sets the two pieces of state that depend on stored settings and
     * locale: invite section visibility and back arrow direction.
     */
    private void initView() {
        imageBackBtn = findViewById(R.id.imageBackBtn);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        txtPoints = findViewById(R.id.txtPoints);
        txtMyPointsLbl = findViewById(R.id.txtMyPointsLbl);
        txtUsedItBefore = findViewById(R.id.txtUsedItBefore);
        txtHeaderSummaryOfPoints = findViewById( R.id.txtHeaderSummaryOfPoints);
        txtMyPendingPointsLBL = findViewById(R.id.txtMyPendingPointsLBL);
        txtPendingPointsCount = findViewById(R.id.txtPendingPointsCount);
        imgPendingInfo = findViewById(R.id.imgPendingInfo);
        txtMyUsedPointsLBL = findViewById(R.id.txtMyUsedPointsLBL);
        txtUsedPointsCount = findViewById(R.id.txtUsedPointsCount);
        imgUsedInfo = findViewById(R.id.imgUsedInfo);
        txtMyExpiredPointsLBL = findViewById( R.id.txtMyExpiredPointsLBL);
        txtExpiredPointsCount = findViewById(R.id.txtExpiredPointsCount);
        imgExpiredInfo = findViewById(R.id.imgExpiredInfo);
        txtInviteLbl = findViewById(R.id.txtInviteLbl);
        ImgInviteInfo = findViewById(R.id.ImgInviteInfo);
        btnInvite = findViewById(R.id.btnInvite);
        txtInviteLblTwo = findViewById(R.id.txtInviteLblTwo);
        llInviteSection = findViewById(R.id.llInviteSection);

        dot_progress_bar = findViewById(R.id.dot_progress_bar);
        txtPointsLbl = findViewById(R.id.txtPointsLbl);
        llPointSection = findViewById(R.id.llPointSection);
        txtPendingPoints = findViewById(R.id.txtPendingPoints);
        txtPendingPointsLbl = findViewById(R.id.txtPendingPointsLbl);
        txtPendingPointUsedItBefore = findViewById(R.id.txtPendingPointUsedItBefore);
        txtMyPendingPointsLbl = findViewById(R.id.txtMyPendingPointsLbl);
        llMyActivePoints = findViewById(R.id.llMyActivePoints);
        llPendingPoints = findViewById(R.id.llPendingPoints);
        cvUsedPoints = findViewById(R.id.cvUsedPoints);
        llUsedPoint = findViewById(R.id.llUsedPoint);
        llExpiredPoint = findViewById(R.id.llExpiredPoint);
        cvExpiredPoints = findViewById(R.id.cvExpiredPoints);

        // A missing setting defaults to "0", and Objects.equals tolerates a null value. INVISIBLE
        // keeps the section's space in the layout, whereas GONE would collapse it.
        if (Objects.equals(realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED,"0"),"1")) {
            llInviteSection.setVisibility(View.VISIBLE);
        }
        else {
            llInviteSection.setVisibility(View.INVISIBLE);
        }
        // Flips the back arrow horizontally for the Arabic store so it points the right-to-left
        // way.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            imageBackBtn.setRotationY(180);
        } else {
            imageBackBtn.setRotationY(0);
        }
    }
    /**
     * Each of the five sections uses its stored colour only if that colour is non-null, non-empty
     * and starts with "#"; otherwise it uses a fixed default. For example, an earned colour of
     * "#123456" is parsed and applied, while "blue" or "" gives "#308036".
     */
    private void setBackgroundColor()
    {
        // Clearing first keeps rows from piling up if this runs again. After the empty check
        // below, index 0 is guaranteed to exist.
        freePointColorDBModelsList.clear();
        freePointColorDBModelsList.addAll(realmManager.getFreePointsColorCodeArray());
        // With no stored row, an empty row makes every section fall back to its default colour.
        if (freePointColorDBModelsList.isEmpty()) {
            freePointColorDBModelsList.add(new FreePointColorDBModel());
        }

        if(freePointColorDBModelsList.get(0).getEarned_color() != null && !freePointColorDBModelsList.get(0).getEarned_color().isEmpty() && freePointColorDBModelsList.get(0).getEarned_color().startsWith("#")){
            llPointSection.setBackgroundColor(Color.parseColor(freePointColorDBModelsList.get(0).getEarned_color()));
        }else {
            llPointSection.setBackgroundColor(Color.parseColor("#308036"));
        }

        if(freePointColorDBModelsList.get(0).getPending_color() != null && !freePointColorDBModelsList.get(0).getPending_color().isEmpty() && freePointColorDBModelsList.get(0).getPending_color().startsWith("#")){
            llPendingPoints.setBackgroundColor(Color.parseColor(freePointColorDBModelsList.get(0).getPending_color()));
        }else {
            llPendingPoints.setBackgroundColor(Color.parseColor("#FCBE49"));
        }

        if(freePointColorDBModelsList.get(0).getUsed_color() != null && !freePointColorDBModelsList.get(0).getUsed_color().isEmpty() && freePointColorDBModelsList.get(0).getUsed_color().startsWith("#")){
            llUsedPoint.setBackgroundColor(Color.parseColor(freePointColorDBModelsList.get(0).getUsed_color()));
        }else {
            llUsedPoint.setBackgroundColor(Color.parseColor("#FCBE49"));
        }

        if(freePointColorDBModelsList.get(0).getExpired_color() != null && !freePointColorDBModelsList.get(0).getExpired_color().isEmpty() && freePointColorDBModelsList.get(0).getExpired_color().startsWith("#")){
            llExpiredPoint.setBackgroundColor(Color.parseColor(freePointColorDBModelsList.get(0).getExpired_color()));
        }else {
            llExpiredPoint.setBackgroundColor(Color.parseColor("#ED313C"));
        }

        if(freePointColorDBModelsList.get(0).getInvite_color() != null && !freePointColorDBModelsList.get(0).getInvite_color().isEmpty() && freePointColorDBModelsList.get(0).getInvite_color().startsWith("#")){
            btnInvite.setBackgroundColor(Color.parseColor(freePointColorDBModelsList.get(0).getInvite_color()));
        }else {
            btnInvite.setBackgroundColor(Color.parseColor("#308036"));
        }
    }

    /**
     * Every text goes through Util.setLabel with a string resource and a label key. The invite and
     * point-value lines also append a stored setting, defaulting to "0", plus a currency code. The
     * two locale branches differ only in using getCurrencyCodeAr or getCurrencyCodeEn.
     */
    private void setLabels() {
        txtHeaderTitle.setText(Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.my_free_points), LabelKey.MY_FREE_POINTS));
        txtMyPointsLbl.setText(Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.my_points), LabelKey.MY_POINTS));
        txtUsedItBefore.setText(Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.used_it_before), LabelKey.USE_IT_BEFORE));
        txtHeaderSummaryOfPoints.setText(Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.summary_of_my_points), LabelKey.SUMMARY_OF_MY_POINTS));
        txtMyPendingPointsLBL.setText(Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.my_pending_points), LabelKey.MY_PENDING_POINTS));
        txtMyPendingPointsLbl.setText(Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.my_pending_points), LabelKey.MY_PENDING_POINTS));
        txtMyUsedPointsLBL.setText(Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.my_used_points), LabelKey.MY_USED_POINTS));
        txtMyExpiredPointsLBL.setText(Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.my_edpired_point), LabelKey.MY_EXPIRED_POINTS));
        btnInvite.setText(Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.invite), LabelKey.INVITE));
        if(cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            // The format joins the three parts with single spaces. With label L, a stored amount
            // of 10 and currency code C, the text reads "L 10 C".
            txtInviteLbl.setText(String.format("%s %s %s", Util.setLabel(this, getResources().getString(R.string.invite_your_friends), LabelKey.INVITE_YOUR_FRIENDS_TO_EARN), realmManager.getSetting(AppConstant.AMOUNT_FOR_INVITATION_EARN, "0"), ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr()));
            // txtPointsLbl and txtPendingPointsLbl receive identical text, built from the point
            // conversion setting.
            txtPointsLbl.setText(String.format("%s %s %s",Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.invite_1_point_1_value), LabelKey.INVITE_1_POINT_1_VALUE) , realmManager.getSetting(AppConstant.POINT_CONVERSATION, "0"), ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr()));
            txtPendingPointsLbl.setText(String.format("%s %s %s",Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.invite_1_point_1_value), LabelKey.INVITE_1_POINT_1_VALUE), realmManager.getSetting(AppConstant.POINT_CONVERSATION, "0"), ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr()));
            // Four parts: the label, the per-invite amount, the currency code and a trailing
            // label, so L, 5, C and T give "L 5 C T".
            txtInviteLblTwo.setText(String.format("%s %s %s %s",Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.Invite_your_friends_you_will_get), LabelKey.INVITE_YOUR_FRIENDS_YOU_WILL_GET), realmManager.getSetting(AppConstant.AMOUNT_FOR_INVITATION_EARN_EACH_ONE, "0"), ViewUtils.getCurrentCountryData(this).getCurrencyCodeAr(), Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.points_for_each_one), LabelKey.POINTS_FOR_EACH_ONE)));
        }
        else
        {
            txtInviteLbl.setText(String.format("%s %s %s", Util.setLabel(this, getResources().getString(R.string.invite_your_friends), LabelKey.INVITE_YOUR_FRIENDS_TO_EARN), realmManager.getSetting(AppConstant.AMOUNT_FOR_INVITATION_EARN, "0"), ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn()));
            txtPointsLbl.setText(String.format("%s %s %s",Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.invite_1_point_1_value), LabelKey.INVITE_1_POINT_1_VALUE) , realmManager.getSetting(AppConstant.POINT_CONVERSATION, "0"), ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn()));
            txtPendingPointsLbl.setText(String.format("%s %s %s",Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.invite_1_point_1_value), LabelKey.INVITE_1_POINT_1_VALUE), realmManager.getSetting(AppConstant.POINT_CONVERSATION, "0"), ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn()));
            txtInviteLblTwo.setText(String.format("%s %s %s %s",Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.Invite_your_friends_you_will_get), LabelKey.INVITE_YOUR_FRIENDS_YOU_WILL_GET), realmManager.getSetting(AppConstant.AMOUNT_FOR_INVITATION_EARN_EACH_ONE, "0"), ViewUtils.getCurrentCountryData(this).getCurrencyCodeEn(), Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.points_for_each_one), LabelKey.POINTS_FOR_EACH_ONE)));
        }

    }
    /**
     * All six clickable views share this activity as their listener; onClick tells them apart by
     * view id.
     */
    private void setClickListner() {
        imageBackBtn.setOnClickListener(this);
        imgPendingInfo.setOnClickListener(this);
        imgUsedInfo.setOnClickListener(this);
        imgExpiredInfo.setOnClickListener(this);
        ImgInviteInfo.setOnClickListener(this);
        btnInvite.setOnClickListener(this);
    }
    /**
     * Builds a fresh parameter object from the session each time. is_try is sent as the string
     * "false", not a boolean. The result arrives through myFreePointLiveData, not as a return
     * value.
     */
    private void callToGetMyFreePoints() {
        getFreePointParam = new GetFreePointParam();
        getFreePointParam.setStoreId(cedSessionManagementLogin.getStoreId());
        getFreePointParam.setCustomerId(cedSessionManagementLogin.getCustomerid());
        getFreePointParam.setHashkey(cedSessionManagementLogin.getHahkey());
        getFreePointParam.setIs_try("false");
        freePointsViewModel.callToGetMyPoints(getFreePointParam);
    }
    /**
     * Registers the observer tied to this activity's lifecycle. Only the first list element is
     * inspected, both for failure reporting and for data.
     */
    private void handelApi() {
        freePointsViewModel.myFreePointLiveData.observe(this, getFreePointsResponse -> {
            // A first item with success false is reported as an error event along with the request
            // parameters. It sets no data and shows nothing on screen.
            if (Util.notNullEmpty(getFreePointsResponse)){
                if (!getFreePointsResponse.get(0).getSuccess()){
                    // Passes the screen name and the endpoint path so the error event identifies
                    // which call failed and with which parameters.
                    com.fennetor.ourapp.Util.callErrorEvent(this,getFreePointsResponse.get(0).getMessage(),getFreePointParam, MyFreePointsActivity.class.getSimpleName(),"rest/V1/mobiconnect/checkout/myBalancePoint");
                }
            }
            // Hiding the dots before checking the result means a null, empty or failed response
            // still clears the progress indicator.
            if(dot_progress_bar != null){
                dot_progress_bar.setVisibility(View.GONE);
            }
            // A null or empty list leaves the counts as laid out; only a successful first item
            // reaches setData.
            if(getFreePointsResponse != null && getFreePointsResponse.size() > 0){
                if(getFreePointsResponse.get(0).success){
                    setData(getFreePointsResponse.get(0).points);
                }
            }
        });
    }
    /**
     * Copies the counts into their views. The pending count goes to two views, one in the summary
     * and one in the pending section.
     */
    private  void setData(MyFreePoints.Points points)
    {
        txtPendingPointsCount.setText(points.getPendingPoints());
        txtPendingPoints.setText(points.getPendingPoints());
        txtUsedPointsCount.setText(points.getUsedPoints());
        txtExpiredPointsCount.setText(points.getExpiredPoints());
        txtPoints.setText(points.getEarnedPoints());
        // A non-empty date is appended after the label with one space, so label L and date D give
        // "L D"; a null or empty date shows L alone.
        if(points.getUseItBeforeDate() != null && !points.getUseItBeforeDate().isEmpty()){
            txtUsedItBefore.setText(String.format("%s %s",Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.used_it_before), LabelKey.USE_IT_BEFORE),points.getUseItBeforeDate()));
        }else {
            txtUsedItBefore.setText(String.format("%s",Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.used_it_before), LabelKey.USE_IT_BEFORE)));
        }
        // The pending section reuses the same use-before label but with the pending date.
        if(points.getPendingBeforeDate() != null && !points.getPendingBeforeDate().isEmpty()){
            txtPendingPointUsedItBefore.setText(String.format("%s %s",Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.used_it_before), LabelKey.USE_IT_BEFORE),points.getPendingBeforeDate()));
        }else {
            txtPendingPointUsedItBefore.setText(String.format("%s",Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.used_it_before), LabelKey.USE_IT_BEFORE)));
        }
    }

    /**
     * The lint suppression covers switching on resource ids, which lint does not treat as
     * constants. Ids with no matching case are ignored.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ImgInviteInfo:
                OpenImage();
                break;
            case  R.id.btnInvite:
                processToInvitation();
                break;
            case R.id.imageBackBtn:
                onBackPressed();
                break;
            case R.id.imgExpiredInfo:
                // Each of the three info icons opens the same one-button popup; only the
                // description label differs.
                showMessage(Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.my_expired_point_description), LabelKey.MY_EXPIRED_POINT_DESCRIPTION));
                break;
            case R.id.imgPendingInfo:
                showMessage(Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.my_pending_point_description), LabelKey.MY_PENDING_POINT_DESCRIPTION));
                break;
            case R.id.imgUsedInfo:
                showMessage(Util.setLabel(MyFreePointsActivity.this,getResources().getString(R.string.my_used_point_description), LabelKey.MY_USED_POINT_DESCRIPTION));
                break;
        }
    }

    /**
     * Records the tracking event, then opens FullImageView with the locale's invitation image
     * setting in the "full_image" extra. If the setting is missing, the extra is "".
     */
    private void OpenImage() {
        MyApplicationClass.getApplication().trackAdjustEventForTryInfo(cedSessionManagementLogin.getCustomerid());
        Intent intent = new Intent(this.getApplicationContext(), FullImageView.class);

        if(cedSessionManagementLogin.getStoreLocale().equals("ar"))
        {
            intent.putExtra("full_image", realmManager.getSetting(AppConstant.INVITATION_POPUP_IMAGE_AR,""));
        }
        else
        {
            intent.putExtra("full_image", realmManager.getSetting(AppConstant.INVITATION_POPUP_IMAGE_EN,""));
        }
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }
    /**
     * Identity verification takes precedence. If the verification setting is "1", IdVerification
     * opens even when invitations are enabled. Otherwise InvitationActivity opens only when the
     * invitation setting is "1". If both are "0" or missing, tapping Invite does nothing.
     */
    private void processToInvitation() {
        if (Objects.equals(realmManager.getSetting(AppConstant.IS_VERIFICATION_FOR_INVITE_ENABLE,"0"),"1")) {
            Intent intent = new Intent(this.getApplicationContext(), IdVerification.class);
            // Both destinations receive My_FREE_POINTS as isFrom so they can tell where they were
            // opened from.
            intent.putExtra("isFrom", AppConstant.My_FREE_POINTS);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
        else if (Objects.equals(realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED,"0"),"1")) {
            Intent intent = new Intent(this.getApplicationContext(),  InvitationActivity.class);
            intent.putExtra("isFrom", AppConstant.My_FREE_POINTS);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }

    }
    /**
     * Reuses the delete-confirmation layout as a centred, wrap-content message box. The message
     * goes in the title view, the cancel view is hidden, and the remaining button is relabelled
     * "ok" and dismisses the dialog.
     */
    private void showMessage(String message)
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_delete_popup_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copying the current window attributes first means only width, height and gravity change;
        // every other attribute keeps its value.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(wmlp);
        // Touching outside does not close the popup, so the ok button is the on-screen way to
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        AppCompatTextView txtTitle = (AppCompatTextView) dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtRemove = (AppCompatTextView) dialog.findViewById(R.id.txtRemove);
        AppCompatTextView txtCancel = (AppCompatTextView) dialog.findViewById(R.id.txtCancel);
        // Only the single "ok" button is shown in this info popup
        txtCancel.setVisibility(View.GONE);
        txtTitle.setText(message);
        txtRemove.setText(Util.setLabel(MyFreePointsActivity.this,this.getResources().getString(R.string.ok), "ok"));
        txtRemove.setOnClickListener(view ->
                dialog.dismiss()
        );

    }
    /**
     * When the screen was opened from view order, register or login, back goes to the account
     * dashboard with tab "3" selected and the home flag set to "0", and finishes this activity.
     * Any other or missing isFrom uses the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (isFrom != null) {
            if (isFrom.equals(AppConstant.CED_VIEW_ORDER) || isFrom.equals(AppConstant.REGISTER_SCREEN) || isFrom.equals(AppConstant.LOGIN_SCREEN)) {
                GlobleVariables.SELECTED_TAB = "3";
                Ced_Home_page_logo.isHomePage = "0";
                startActivity(new Intent(MyFreePointsActivity.this, Ced_AccountDashboard.class));
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
        // The fade transition is applied on both the dashboard path and the default path.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }
}
