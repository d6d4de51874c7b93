/*
 * Collects a national ID and a date of birth, checks them with the server through CartViewModel,
 * and sends the user onward once the terms are accepted. onCreate finds the views and registers
 * three LiveData observers. onResume fetches any stored verification, which pre-fills both fields
 * and keeps them as the last known pair. Verify either skips the OTP step, when the input still
 * matches that pair, or posts the pair; a success code opens an OTP dialog whose countdown
 * controls Resend. A confirmed name shows the Continue row, and Continue picks its destination
 * from the isFrom extra; editing the input, opening the terms or restarting the activity hides
 * that row again.
 */
package com.fennetor.IdVerification;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.fennetor.MyFreePoints.InvitationActivity;
import com.fennetor.home_page_data.Ced_Home_page_logo;
import com.fennetor.ourapp.Ced_MageNative_CMS.CommonWebView;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_CheckoutAddon.Checkout_Summary;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.GetIdVerificationModel;
import com.fennetor.ourapp.model.requestModel.GetVerifyUserIdParam;
import com.fennetor.ourapp.model.requestModel.OTPVerifyUserIdParam;
import com.fennetor.ourapp.model.requestModel.VerifyUserIdParam;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.AppSignatureHashHelper;
import com.fennetor.ourapp.util.CustomTypefaceSpan;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.CartViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every tappable view by id, and onDateSet receives the result of the Hijri
 * picker, which is shown as a fragment and may outlive a recreation of this activity.
 */
public class IdVerification extends AppCompatActivity implements View.OnClickListener, HijriDatePickerDialog.OnDateSetListener {
    private AppCompatImageView imageBackBtn;
    private AppCompatTextView txtHeaderTitle, txtLabelVerification, txtLabelIdDescription, txtUserName, txtVerify;
    private AppCompatEditText edtNationalId;
    private LinearLayout llDateOfBirth;
    private DatePickerDialog datePickerDialog;
    /**
     * These intent extras are only carried through to Checkout_Summary; they default to "" so
     * later isEmpty checks never meet null.
     */
    private String couponCode = "", storeCreditvalue = "", phoneNo = "", coupanAmnt = "", isCodSelect = "", oldCheckOutResponse = "";
    /**
     * Parsed from the checkout extra, but in this class it is only logged.
     */
    private JSONObject checkOutObject;
    private Dialog dialog;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private Ced_SessionManagement management;
    private DotProgressBar mProgressBar;
    /**
     * passDateInApi is the yyyy-MM-dd date sent to the server and is set by the fetch and by both
     * pickers. localNationalId and localDateOfBirth hold the pair last returned by the server, so
     * checkIsOtpRequired can tell whether the user changed anything.
     */
    private String passDateInApi = "", dateOfBirth = "", localDateOfBirth = "", localNationalId = "", isFrom = "";
    private RealmManager realmManager;
    private InputFilter[] filterArray;
    private CartViewModel cartViewModel;
    private VerifyUserIdParam verifyUserIdParam;
    /**
     * Created eagerly and then replaced on each OTP call, so the OTP observer always has a
     * non-null request to attach to its error event.
     */
    OTPVerifyUserIdParam otpVerifyUserIdParam = new OTPVerifyUserIdParam();
    private GetIdVerificationModel idVerificationModel;
    private AppCompatCheckedTextView termsConditionCT, termsCT;
    private AppCompatEditText edtDateOfBirth;
    private LinearLayoutCompat llSearchMain, llContinue;
    private AppCompatRadioButton radioNormalCal, radioHijjriCal;
    private RadioGroup radioGroup;
    private AppCompatButton btnVerify, btnContinue;
    /**
     * Recomputed by checkIsOtpRequired on each Verify; the fetch observer also clears it when the
     * server reports the user as verified.
     */
    private boolean isOTPVerificationRequired = true;
    private GetVerifyUserIdParam getVerifyUserIdParam;
    /**
     * At most one countdown should run, so every caller cancels the old timer before TimerStart
     * replaces it.
     */
    private CountDownTimer countDownTimer;
    private AppCompatTextView timerTV, txtResend;
    private AppCompatEditText otpET;
    /**
     * Shown with a fixed tag so that onResume can find the picker again after recreation.
     */
    private HijriDatePickerDialog hijriDatePickerDialog;
    /**
     * Hold the zero-padded Gregorian parts that onDateSet computes from a Hijri pick.
     */
    private String HijriSelectedDay;
    private String HijriSelectedMonth;
    private String HijriSelectedYear;
    /**
     * Lets the shared verify observer tell a Resend from a first Verify: on success a resend only
     * restarts the timer, while a first send opens the OTP dialog.
     */
    private boolean isResendOTP = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_id_verification);
        cedSessionManagementLogin = new Ced_SessionManagement_login(this);
        management = new Ced_SessionManagement(this);
        realmManager = RealmManager.getInstance();
        cartViewModel = new BaseViewModelFactory().create(CartViewModel.class);

        // The first app signature hash is only written to the log.
        String hash = new AppSignatureHashHelper(this).getAppSignatures().get(0);
        Log.i("TAG", "HashKey: " + hash);

        // The intent extras must be read before the UI is built, and the views must exist before
        // handelApi, because the observers write into them. The first fetch starts in onResume,
        // after the observers are already registered.
        getIntentData();
        initializeUi();
        handelApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the terms page or any other screen refreshes the
        // stored ID and date.
        callToGetVerificationId();
        // A restored picker fragment loses its listener; attaching this activity again lets a date
        // chosen after recreation still reach onDateSet.
        HijriDatePickerDialog hrd = (HijriDatePickerDialog) getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        if (hrd != null) {
            hrd.setOnDateSetListener(this);
        }

    }

    private void getIntentData() {
        if (getIntent().getStringExtra("isFrom") != null) {
            isFrom = getIntent().getStringExtra("isFrom");
        }
        if (getIntent().getStringExtra("coupanCode") != null) {
            couponCode = getIntent().getStringExtra("coupanCode");
        }
        if (getIntent().getStringExtra("store_credit_tag") != null) {
            storeCreditvalue = getIntent().getStringExtra("store_credit_tag");
        }
        if (getIntent().getStringExtra("phone_number") != null) {
            phoneNo = getIntent().getStringExtra("phone_number");
        }
        if (getIntent().getStringExtra("coupanAmnt") != null) {
            coupanAmnt = getIntent().getStringExtra("coupanAmnt");
        }
        if (getIntent().getStringExtra("isCodSelect") != null) {
            isCodSelect = getIntent().getStringExtra("isCodSelect");
        }
        // Both the checkout extra and the "model" extra fill oldCheckOutResponse; when both are
        // present the later "model" value wins. A parse failure is only printed, and the raw
        // string is kept and forwarded anyway.
        if (getIntent().getStringExtra("oldCheckOutResponse") != null) {
            oldCheckOutResponse = getIntent().getStringExtra("oldCheckOutResponse");
            try {
                checkOutObject = new JSONObject(oldCheckOutResponse);
                Log.d("TAG", "checkOutObject >>" + checkOutObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (getIntent().getStringExtra("model") != null) {
            oldCheckOutResponse = getIntent().getStringExtra("model");
            try {
                checkOutObject = new JSONObject(oldCheckOutResponse);
                Log.d("TAG", "checkOutObject >>" + checkOutObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initializeUi() {
        mProgressBar = findViewById(R.id.progressBar);
        txtHeaderTitle = findViewById(R.id.txtHeaderTitle);
        imageBackBtn = findViewById(R.id.imageBackBtn);
        txtLabelVerification = findViewById(R.id.txtLabelVerification);
        txtLabelIdDescription = findViewById(R.id.txtLabelIdDescription);
        edtNationalId = findViewById(R.id.edtNationalId);
        edtDateOfBirth = findViewById(R.id.edtDateOfBirth);
        btnVerify = findViewById(R.id.btnVerify);
        termsConditionCT = findViewById(R.id.termsConditionCT);
        txtUserName = findViewById(R.id.txtUserName);
        radioNormalCal = findViewById(R.id.radioNormalCal);
        radioHijjriCal = findViewById(R.id.radioHijjriCal);
        radioGroup = findViewById(R.id.radioGroup);
        llSearchMain = findViewById(R.id.llSearchMain);
        llDateOfBirth = findViewById(R.id.llDateOfBirth);
        termsCT = findViewById(R.id.termsCT);
        btnContinue = findViewById(R.id.btnContinue);
        llContinue = findViewById(R.id.llContinue);

        // Caps the ID length at the server setting, which defaults to "10"; a setting that is not
        // a number makes parseInt throw here during onCreate.
        filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.VERIFICATION_ID_COUNT_LIMIT, "10"))));
        edtNationalId.setFilters(filterArray);

        setLabel();
        radioNormalCal.setChecked(true);
        imageBackBtn.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        btnVerify.setOnClickListener(this);
        edtDateOfBirth.setOnClickListener(this);
        termsConditionCT.setOnClickListener(this);
        termsCT.setOnClickListener(this);
        llDateOfBirth.setOnClickListener(this);
        edtNationalId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Once the typed length reaches the configured limit, the error border left by
                // checkValidation is replaced with the normal one.
                if (s.toString().length() == Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.VERIFICATION_ID_COUNT_LIMIT, "10")))) {
                    edtNationalId.setBackgroundDrawable(ContextCompat.getDrawable(IdVerification.this, R.drawable.black_editext_border));
                }
                // Any edit makes earlier acceptance void, so the checkbox is cleared and Continue
                // is hidden until Verify succeeds again.
                termsConditionCT.setChecked(false);
                llContinue.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping the name sentence toggles the acceptance box, just as tapping the box does.
        txtUserName.setOnClickListener(v -> {
            termsConditionCT.setChecked(!termsConditionCT.isChecked());
        });
        // Only the store locale "ar" switches the rows to right-to-left and right-aligns the
        // inputs; every other locale gets left-to-right.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            imageBackBtn.setImageResource(R.drawable.icon_back_white_round_rtl);
            llSearchMain.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            llDateOfBirth.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            llContinue.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            edtNationalId.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edtDateOfBirth.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            imageBackBtn.setImageResource(R.drawable.icon_back_white);
            llSearchMain.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            llDateOfBirth.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            llContinue.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            edtNationalId.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            edtDateOfBirth.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        // Places the caret after any restored text.
        if (edtNationalId.getText() != null) {
            edtNationalId.setSelection(edtNationalId.getText().length());
        }

        // Choosing a calendar opens its picker at once. setChecked(true) above runs before these
        // listeners exist, so no picker opens at launch.
        radioNormalCal.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                openDateOfBirthDialog();
            }
        });
        radioHijjriCal.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                openHijriDateOfBirthDialog();
            }
        });
    }

    private void setLabel() {
        txtHeaderTitle.setText(Util.setLabel(this, getResources().getString(R.string.id_verification), LabelKey.ID_VERIFICATION));
        txtLabelVerification.setText(Util.setLabel(this, getResources().getString(R.string.id_verification), LabelKey.ID_VERIFICATION));
        txtLabelIdDescription.setText(Util.setLabel(this, getResources().getString(R.string.id_description_hint), LabelKey.NATIONAL_ID_DESCRIPTION));
        edtNationalId.setHint(Util.setLabel(this, getResources().getString(R.string.national_id), LabelKey.NATIONAL_ID_HINT));
        edtDateOfBirth.setHint(Util.setLabel(this, getResources().getString(R.string.enter_date_of_birth), LabelKey.ENTER_DATE_OF_BIRTH));
        // These labels use literal keys rather than LabelKey constants, so the server label has to
        // use exactly these keys.
        btnVerify.setText(Util.setLabel(this, getResources().getString(R.string.verify), "verify"));
        btnContinue.setText(Util.setLabel(this, getResources().getString(R.string.continuee), LabelKey.ID_CONTINUE));
        termsCT.setText(Util.setLabel(this, getResources().getString(R.string.terms_and_conditions), "terms_and_condition"));
        radioNormalCal.setText(Util.setLabel(this, getResources().getString(R.string.default_calendar), LabelKey.DEFAULT_CALENDAR));
        radioHijjriCal.setText(Util.setLabel(this, getResources().getString(R.string.hijri_calendar), LabelKey.HIJRI_CALENDAR));
        termsCT.setPaintFlags(termsCT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBackBtn:
                onBackPressed();
                break;
            case R.id.llDateOfBirth:
            case R.id.edtDateOfBirth:
                ViewUtils.hideKeyboard(this);
                // The picker follows the selected calendar; both pickers write passDateInApi in
                // the same Gregorian yyyy-MM-dd form.
                if (radioNormalCal.isChecked()) {
                    openDateOfBirthDialog();
                } else {
                    openHijriDateOfBirthDialog();
                }
                break;
            case R.id.btnVerify:
                ViewUtils.hideKeyboard(this);
                // Validation comes first. If the ID or date changed from the stored pair, the pair
                // is posted and the OTP flow starts; if not, the stored name is shown only when
                // the server marked the user verified, and otherwise the pair is posted as well.
                isResendOTP = false;
                if (checkValidation()) {
                    if (checkIsOtpRequired()) {
                        callToVerificationId();
                    } else {
                        // idVerificationModel is only set by the fetch observer, so this branch
                        // depends on the onResume fetch having already answered.
                        if (idVerificationModel.getData().getIs_verified().equals("1")) {
                            isOTPVerificationRequired = false;
                            setCheckBoxString(idVerificationModel.getData().getName());
                        } else {
                            callToVerificationId();
                        }
                    }
                }
                break;
            case R.id.termsConditionCT:
                termsConditionCT.setChecked(!termsConditionCT.isChecked());
                break;
            case R.id.termsCT:
                // Opening the terms page clears acceptance, so the user must tick the box again
                // after reading.
                llContinue.setVisibility(View.GONE);
                termsConditionCT.setChecked(false);
                Intent intent = new Intent(getApplicationContext(), CommonWebView.class);
                // The invitation flow shows its own terms page; every other caller gets the
                // general one.
                if (isFrom != null && isFrom.equals(AppConstant.My_FREE_POINTS)) {
                    intent.putExtra("CMS_ID", "invitation-national-id-verification-term-and-condition");
                } else {
                    intent.putExtra("CMS_ID", "national-id-verification");
                }
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                break;
            case R.id.btnContinue:
                if (termsConditionCT.isChecked()) {
                    // These callers return to where they came from, or go to the invitation screen
                    // when the invitation setting is "1". Verification that was not finished just
                    // closes, a checkout origin goes back to the summary, and anything else
                    // restarts the home screen.
                    if (isFrom != null && (isFrom.equals(AppConstant.My_FREE_POINTS) || isFrom.equals(AppConstant.CED_VIEW_ORDER) || isFrom.equals(AppConstant.HOME_PAGE) || isFrom.equals(AppConstant.REGISTER_SCREEN))) {
                        if (Objects.equals(realmManager.getSetting(AppConstant.IS_INVITATION_SEND_ENABLED, "0"), "1")) {
                            Intent inviteFriendIntent = new Intent(this, InvitationActivity.class);
                            inviteFriendIntent.putExtra("isFrom", isFrom);
                            startActivity(inviteFriendIntent);
                            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                            finish();
                        } else {
                            onBackPressed();
                        }
                    } else if (isFrom != null && isFrom.equals(AppConstant.USER_NOT_VERIFIED)) {
                        finish();
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    } else if (oldCheckOutResponse != null && !oldCheckOutResponse.isEmpty()) {
                        Intent in = new Intent(IdVerification.this, Checkout_Summary.class);
                        in.putExtra("isFrom", "IdVerification");
                        in.putExtra("key_is_try_true", "true");
                        in.putExtra("coupanCode", couponCode);
                        in.putExtra("store_credit_tag", storeCreditvalue);
                        in.putExtra("coupanAmnt", coupanAmnt);
                        in.putExtra("isCodSelect", isCodSelect);
                        in.putExtra("phone_number", phoneNo);
                        in.putExtra("oldCheckOutResponse", oldCheckOutResponse);
                        startActivity(in);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    } else {
                        // Resets the selected tab and clears the task, so the home screen becomes
                        // the only activity left.
                        GlobleVariables.SELECTED_TAB = "0";
                        Intent i = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("call_api", "1");
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                } else {
                    ViewUtils.showToast(this, Util.setLabel(this, getString(R.string.please_accept_terms_conditions), "please_accept_terms_conditions"), Toast.LENGTH_LONG);
                }
                break;
        }
    }

    private boolean checkValidation() {
        // The first failing check wins: an empty ID, then an ID shorter than the limit, then an
        // empty date. For example, with a limit of 10, the input "12345" passes the first check
        // and fails the second, gets the error border and a toast.
        if (Objects.requireNonNull(edtNationalId.getText()).toString().trim().length() == 0) {
            edtNationalId.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.error_edit_text_drawable));
            ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.please_enter_national_id), LabelKey.PLEASE_ENTER_NATIONAL_ID), Toast.LENGTH_LONG);
            return false;
        } else if (edtNationalId.getText().toString().trim().length() < Integer.parseInt(Objects.requireNonNull(realmManager.getSetting(AppConstant.VERIFICATION_ID_COUNT_LIMIT, "10")))) {
            edtNationalId.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.error_edit_text_drawable));
            ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.please_enter_valid_national_id), LabelKey.PLEASE_ENTER_VALID_NATIONAL_ID), Toast.LENGTH_LONG);
            return false;
        } else if (Objects.requireNonNull(edtDateOfBirth.getText()).toString().trim().length() == 0) {
            // The ID has passed at this point, so its border is reset while the date row is
            // marked.
            edtNationalId.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.black_editext_border));
            llDateOfBirth.setBackgroundResource(R.drawable.error_edit_text_drawable);
            ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.please_select_date_of_birth), LabelKey.PLEASE_SELECT_DATE_OF_BIRTH), Toast.LENGTH_LONG);
            return false;
        }
        // Both fields passed, so any error borders left by earlier attempts are cleared.
        edtNationalId.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.black_editext_border));
        llDateOfBirth.setBackgroundResource(R.drawable.black_editext_border);
        return true;
    }

    private void callToVerificationId() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        // A new request is built each time and kept in the field, because the observer attaches it
        // to the error event when the server does not answer "1".
        verifyUserIdParam = new VerifyUserIdParam();
        verifyUserIdParam.setCustomerId(cedSessionManagementLogin.getCustomerid());
        verifyUserIdParam.setHashkey(cedSessionManagementLogin.getHahkey());
        verifyUserIdParam.setStoreId(cedSessionManagementLogin.getStoreId());
        verifyUserIdParam.setNationalId(edtNationalId.getText().toString().trim());
        // Sends whatever date the last picker or the fetch left in passDateInApi.
        verifyUserIdParam.setDob(passDateInApi);
        cartViewModel.callToIdVerification(verifyUserIdParam);
    }

    private void callTOVerifyOTP(String otp) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            // Brought to the front so it draws above the OTP dialog content while the call runs.
            mProgressBar.bringToFront();
        }
        // Resends the same ID and date as the verify call, together with the typed code.
        otpVerifyUserIdParam = new OTPVerifyUserIdParam();
        otpVerifyUserIdParam.setCustomerId(cedSessionManagementLogin.getCustomerid());
        otpVerifyUserIdParam.setHashkey(cedSessionManagementLogin.getHahkey());
        otpVerifyUserIdParam.setStoreId(cedSessionManagementLogin.getStoreId());
        otpVerifyUserIdParam.setNationalId(edtNationalId.getText().toString().trim());
        otpVerifyUserIdParam.setDob(passDateInApi);
        otpVerifyUserIdParam.setOtp(otp);
        cartViewModel.callToOTPVerification(otpVerifyUserIdParam);
    }

    /**
     * Only the session identifiers are needed; the answer fills the form through the
     * getVerifyUserId observer.
     */
    private void callToGetVerificationId() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        getVerifyUserIdParam = new GetVerifyUserIdParam();
        getVerifyUserIdParam.setCustomerId(cedSessionManagementLogin.getCustomerid());
        getVerifyUserIdParam.setHashkey(cedSessionManagementLogin.getHahkey());
        getVerifyUserIdParam.setStoreId(cedSessionManagementLogin.getStoreId());
        cartViewModel.callToGetIdVerification(getVerifyUserIdParam);
    }

    private void handelApi() {
        // Shared by the first Verify and by Resend; isResendOTP decides what a success does.
        cartViewModel.verifyUserId.observe(this, verifyUserIdModels -> {
            // Any answer other than "1" is reported through the error event with the request and
            // the endpoint path, before the user sees a message.
            if (Util.notNullEmpty(verifyUserIdModels) && !verifyUserIdModels.get(0).getCode().equals("1")) {
                com.fennetor.ourapp.Util.callErrorEvent(this, verifyUserIdModels.get(0).getMessage(), verifyUserIdParam, IdVerification.class.getSimpleName(), "rest/V1/mobiconnect/checkout/setIdVerification");
            }
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            if (verifyUserIdModels != null && verifyUserIdModels.size() > 0) {
                // "1" means an OTP was sent. "0" and "2" mean a wrong ID, "3" a wrong date, "4" a
                // blocked ID, "5" the account limit and "6" an existing open order; each of these
                // shows its localized label.
                switch (verifyUserIdModels.get(0).getCode()) {
                    case "1":
                        // On a resend the dialog is already open, so only the countdown restarts.
                        if (isResendOTP) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            TimerStart();
                        } else {
                            showOTpVerificationScreen();
                        }
                        break;
                    case "0":
                    case "2":
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.invalid_verification_id), LabelKey.INVALID_VERIFICATION_ID), Toast.LENGTH_LONG);
                        break;
                    case "3":
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.invalid_date_of_birth), LabelKey.INVALID_DATE_OF_BIRTH), Toast.LENGTH_LONG);
                        break;
                    case "4":
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.id_is_blocked_by_admin), LabelKey.ID_IS_BLOCKED_BY_ADMIN), Toast.LENGTH_LONG);
                        break;
                    case "5":
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.id_account_limit), LabelKey.ID_ACCOUNT_LIMIT), Toast.LENGTH_LONG);
                        break;
                    case "6":
                        ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.id_trying_have_already_open_order), LabelKey.ID_TRYING_HAVE_ALREADY_OPEN_ORDER), Toast.LENGTH_LONG);
                        break;
                    default:
                        // An unknown code is used as its own label key, with dashes or underscores
                        // turned into spaces as the fallback text, so "a-b" shows "a b" unless a
                        // label exists.
                        if (verifyUserIdModels.get(0).code.contains("-")) {
                            ViewUtils.showToast(this, Util.setLabel(this, verifyUserIdModels.get(0).code.replace("-", " "), verifyUserIdModels.get(0).code), Toast.LENGTH_LONG);
                        } else if (verifyUserIdModels.get(0).code.contains("_")) {
                            ViewUtils.showToast(this, Util.setLabel(this, verifyUserIdModels.get(0).code.replace("_", " "), verifyUserIdModels.get(0).code), Toast.LENGTH_LONG);
                        } else {
                            ViewUtils.showToast(this, Util.setLabel(this, verifyUserIdModels.get(0).code, verifyUserIdModels.get(0).code), Toast.LENGTH_LONG);
                        }
                        break;
                }
                if (isResendOTP && !verifyUserIdModels.get(0).getCode().equals("1")) {
                    txtResend.setEnabled(true);
                }
            }
        });
        // Called for every onResume fetch; any answer other than 1 is reported.
        cartViewModel.getVerifyUserId.observe(this, getIdVerificationModels -> {
            if (Util.notNullEmpty(getIdVerificationModels) && getIdVerificationModels.get(0).getCode() != 1) {
                com.fennetor.ourapp.Util.callErrorEvent(this, getIdVerificationModels.get(0).getMessage(), getVerifyUserIdParam, IdVerification.class.getSimpleName(), "rest/V1/mobiconnect/checkout/getIdVerification");
            }
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            // Reads the first item without a null or size check, so this observer expects a
            // non-empty list.
            idVerificationModel = getIdVerificationModels.get(0);
            if (getIdVerificationModels.get(0).data != null) {
                // Pre-fills the ID and records it as the known value that later input is compared
                // with.
                if (getIdVerificationModels.get(0).getData().getIdNumber() != null && !getIdVerificationModels.get(0).getData().getIdNumber().equals("")) {
                    localNationalId = getIdVerificationModels.get(0).data.getIdNumber();
                    edtNationalId.setText(getIdVerificationModels.get(0).data.getIdNumber());

                }
                if (getIdVerificationModels.get(0).data.getDateOfBirth() != null && !getIdVerificationModels.get(0).data.getDateOfBirth().equals("")) {
                    passDateInApi = getIdVerificationModels.get(0).data.getDateOfBirth();
                    // Parsing and formatting with the same pattern makes the stored date
                    // canonical, so it compares equal to the value the Gregorian picker writes
                    // into dateOfBirth.
                    localDateOfBirth = ViewUtils.StringToDate(getIdVerificationModels.get(0).data.getDateOfBirth(), ViewUtils.DASH_YEAR_MONTH_DATE_FORMAT, ViewUtils.DASH_YEAR_MONTH_DATE_FORMAT);
                    dateOfBirth = ViewUtils.StringToDate(getIdVerificationModels.get(0).data.getDateOfBirth(), ViewUtils.DASH_YEAR_MONTH_DATE_FORMAT, ViewUtils.DASH_YEAR_MONTH_DATE_FORMAT);
                    edtDateOfBirth.setText(ViewUtils.StringToDate(dateOfBirth, ViewUtils.DASH_YEAR_MONTH_DATE_FORMAT, ViewUtils.SHOW_DATE_FORMAT));
                }
            }
            // A verified user skips OTP until the input changes.
            if (getIdVerificationModels.get(0).getData() != null && getIdVerificationModels.get(0).getData().getIs_verified().equals("1")) {
                isOTPVerificationRequired = false;
            }
        });
        cartViewModel.getOTPVerifyUser.observe(this, verifyOTPModels -> {
            // Failed OTP answers are reported through the error event before the UI is updated.
            if (Util.notNullEmpty(verifyOTPModels) && verifyOTPModels != null && verifyOTPModels.size() > 0) {
                if (!verifyOTPModels.get(0).getCode().equals("1")) {
                    com.fennetor.ourapp.Util.callErrorEvent(this, verifyOTPModels.get(0).getMessage(), otpVerifyUserIdParam, IdVerification.class.getSimpleName(), "rest/V1/mobiconnect/checkout/setIdOTPVerification");
                }
            }
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            // txtVerify is assigned only in showOTpVerificationScreen; this observer runs only
            // after an OTP call, which is only made from that dialog.
            txtVerify.setEnabled(true);
            if (verifyOTPModels != null && verifyOTPModels.size() > 0) {
                if (verifyOTPModels.get(0).getCode().equals("1")) {
                    // Success shows the returned name with the terms sentence and closes the OTP
                    // dialog, leaving only Continue to press.
                    setCheckBoxString(verifyOTPModels.get(0).getName());
                    dialog.dismiss();
                } else if (verifyOTPModels.get(0).getCode().equals("0")) {
                    ViewUtils.showToast(this, Util.setLabel(this, getResources().getString(R.string.invalid_otp), "invalid_otp"), Toast.LENGTH_LONG);
                } else {
                    // Other codes fall back to their own text as a label key, as the verify
                    // observer does.
                    if (verifyOTPModels.get(0).code.contains("-")) {
                        ViewUtils.showToast(this, Util.setLabel(this, verifyOTPModels.get(0).code.replace("-", " "), verifyOTPModels.get(0).code), Toast.LENGTH_LONG);
                    } else if (verifyOTPModels.get(0).code.contains("_")) {
                        ViewUtils.showToast(this, Util.setLabel(this, verifyOTPModels.get(0).code.replace("_", " "), verifyOTPModels.get(0).code), Toast.LENGTH_LONG);
                    } else {
                        ViewUtils.showToast(this, Util.setLabel(this, verifyOTPModels.get(0).code, verifyOTPModels.get(0).code), Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }

    private boolean checkIsOtpRequired() {
        // OTP is needed unless both the trimmed ID and dateOfBirth still equal the stored pair.
        // dateOfBirth is written by the fetch and by both pickers.
        isOTPVerificationRequired = true;
        if (edtNationalId.getText().toString().trim().equals(localNationalId) && dateOfBirth.equals(localDateOfBirth)) {
            isOTPVerificationRequired = false;
        }
        return isOTPVerificationRequired;
    }

    /**
     * Builds "<name> <undertakes label>" with the name in bold and the rest in regular weight,
     * both black, and reveals the Continue row. The checkbox is left unticked for the user to
     * accept.
     */
    private void setCheckBoxString(String userName) {
        llContinue.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        Typeface tfRegular = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf");
        Typeface tfBold = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Bold.ttf");

        SpannableString userNameSpannableString = new SpannableString(userName);
        userNameSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, userNameSpannableString.length(), 0);
        // EXCLUSIVE_INCLUSIVE lets the bold span grow to cover text appended right after the name.
        userNameSpannableString.setSpan(new CustomTypefaceSpan("", tfBold), 0, userNameSpannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        builder1.append(userNameSpannableString);
        builder1.append(" ");

        SpannableString underTAkesSpanableString = new SpannableString(Util.setLabel(this, getResources().getString(R.string.under_takes), LabelKey.UNDER_TAKES_THE));
        underTAkesSpanableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, underTAkesSpanableString.length(), 0);
        underTAkesSpanableString.setSpan(new CustomTypefaceSpan("", tfRegular), 0, underTAkesSpanableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        builder1.append(underTAkesSpanableString);

        txtUserName.setText(builder1);
        termsCT.setText(Util.setLabel(this, getResources().getString(R.string.terms_and_conditions), "terms_and_conditions"));
        // Hides the progress bar directly, because the no-OTP path reaches here without any
        // network answer.
        mProgressBar.setVisibility(View.GONE);
    }

    @SuppressLint("SimpleDateFormat")
    private void openDateOfBirthDialog() {
        int mYear, mMonth, mDay;
        final Calendar c = Calendar.getInstance();
        // Opens on today when no date is known yet, and on the stored date otherwise.
        if (passDateInApi == null || passDateInApi.equals("")) {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                GregorianCalendar gregorianCalendar = new GregorianCalendar();
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate lds = LocalDate.parse(passDateInApi, formatter);
                Log.d("TAG", "date >>> " + lds.getYear());
                DateTimeFormatter formatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                LocalDate localDate = LocalDate.parse(passDateInApi, formatter2);
                gregorianCalendar.set(localDate.getYear(), localDate.getMonthValue() - 1, localDate.getDayOfMonth());

            }
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(ViewUtils.DASH_YEAR_MONTH_DATE_FORMAT);
                // Any parse failure is only printed, and the picker then falls back to today held
                // in c.
                Date mDate = sdf.parse(passDateInApi);
                c.setTime(mDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            if (datePickerDialog != null) {
                datePickerDialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) - 1, c.get(Calendar.DAY_OF_MONTH));
            }
        }
        // The picker gives a zero-based month, so one is added, and single digits are padded.
        datePickerDialog = new DatePickerDialog(this, (datePicker, selectedYear, selectedMonth, selectedDay) -> {
            // For example, year 1990, month index 2 and day 7 become month 3, dateOfBirth
            // "07-03-1990" and passDateInApi "1990-03-07".
            selectedMonth += 1;
            if (selectedMonth < 10) {
                if (selectedDay < 10) {
                    dateOfBirth = "0" + selectedDay + "-0" + selectedMonth + "-" + selectedYear;
                    passDateInApi = selectedYear + "-0" + selectedMonth + "-0" + selectedDay;
                } else {
                    dateOfBirth = selectedDay + "-0" + selectedMonth + "-" + selectedYear;
                    passDateInApi = selectedYear + "-0" + selectedMonth + "-" + selectedDay;
                }
            } else {
                if (selectedDay < 10) {
                    dateOfBirth = "0" + selectedDay + "-" + selectedMonth + "-" + selectedYear;
                    passDateInApi = selectedYear + "-" + selectedMonth + "-0" + selectedDay;
                } else {
                    dateOfBirth = selectedDay + "-" + selectedMonth + "-" + selectedYear;
                    passDateInApi = selectedYear + "-" + selectedMonth + "-" + selectedDay;
                }
            }
            // Converts the day-first string into the same dash year-month-day form that the fetch
            // stores, so checkIsOtpRequired can compare the two.
            dateOfBirth = ViewUtils.StringToDate(dateOfBirth, ViewUtils.DASH_FORMAT_DATE_OF_BIRTH, ViewUtils.DASH_YEAR_MONTH_DATE_FORMAT);
            edtDateOfBirth.setText(ViewUtils.StringToDate(dateOfBirth, ViewUtils.DASH_YEAR_MONTH_DATE_FORMAT, ViewUtils.SHOW_DATE_FORMAT));
            // A new date makes earlier acceptance void, just as editing the ID does.
            termsConditionCT.setChecked(false);
            llContinue.setVisibility(View.GONE);
        }, mYear, mMonth, mDay);
        // Future dates cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void openHijriDateOfBirthDialog() {
        final Calendar c = Calendar.getInstance();
        UmmalquraCalendar ummalquraCalendar;
        // The Umm al-Qura calendar follows the store locale; it starts at today and is moved to
        // the stored date below.
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            Locale arabicLocale = new Locale("ar", "+966");
            ummalquraCalendar = new UmmalquraCalendar(arabicLocale);
        } else {
            Locale englishLocale = new Locale("en");
            ummalquraCalendar = new UmmalquraCalendar(englishLocale);
        }
        // Converts the known Gregorian date to a Hijri date so that the picker opens on it. This
        // conversion only runs on API 26 and above; on older devices the picker opens on today's
        // Hijri date.
        if (passDateInApi != null && !passDateInApi.equals("")) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(ViewUtils.DASH_YEAR_MONTH_DATE_FORMAT);
                Date mDate = sdf.parse(passDateInApi);
                c.setTime(mDate);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("uuuu-MM-dd");
                    // The year, month and day are read back with numeric patterns and parsed; the
                    // month is reduced by one because the calendar counts months from zero.
                    HijrahDate hd = HijrahDate.from(LocalDate.parse(passDateInApi, dateTimeFormatter));
                    System.out.println("Islamic date: " + hd);
                    String islamicDate = DateTimeFormatter.ofPattern("uuuu", new Locale("ar")).format(hd);
                    String isLamicMonth = DateTimeFormatter.ofPattern("MM", new Locale("ar")).format(hd);
                    String islamicDay = DateTimeFormatter.ofPattern("dd", new Locale("ar")).format(hd);
                    ummalquraCalendar.set(Integer.parseInt(islamicDate), Integer.parseInt(isLamicMonth) - 1, Integer.parseInt(islamicDay));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The dialog's own locale also follows the store locale, either Arabic or English.
        Locale arabicLocale;
        if (cedSessionManagementLogin.getStoreLocale().equals("ar")) {
            arabicLocale = new Locale("ar");
        } else {
            arabicLocale = new Locale("en");
        }
        hijriDatePickerDialog = HijriDatePickerDialog.newInstance(IdVerification.this, ummalquraCalendar.get(Calendar.YEAR),
                ummalquraCalendar.get(Calendar.MONTH), ummalquraCalendar.get(Calendar.DAY_OF_MONTH),
                arabicLocale);
        hijriDatePickerDialog.setLocale(arabicLocale);

        // The tag "Datepickerdialog" must match the one onResume searches for when it reattaches
        // the listener.
        if (!hijriDatePickerDialog.isVisible()) {
            hijriDatePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
        }
    }

    // Turns the picked Hijri date into a day number and converts that into a Gregorian year, month and day.
    @Override
    public void onDateSet(HijriDatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so it is made one-based before the day-number formula
        // uses it.
        int selectedMonth = monthOfYear + 1;
        String date_selected = dayOfMonth + "-" + selectedMonth + "-" + year;
        double ij;
        double kk;
        double ln;
        double gg;
        // (year * 11 + 3) / 30 and (selectedMonth - 1) / 2 are int divisions, so they are already
        // truncated before intPart receives them.
        double jd = intPart((year * 11 + 3) / 30) + year * 354 + selectedMonth * 30 - intPart((selectedMonth - 1) / 2) + dayOfMonth + 1948440.0 - 385.0;

        // The day number picks one of two reductions. Both end with gg as the Gregorian day,
        // selectedMonth as the month and year overwritten with the Gregorian year.
        if (jd > 2299160) {
            float le = (float) (jd + 68569);
            ln = intPart(4 * le / 146097);
            le = (float) (le - intPart((float) ((146097 * ln + 3) / 4)));
            double year1 = intPart(4000 * (le + 1) / 1461001);
            le = (float) (le - intPart((float) (1461 * year1 / 4)) + 31);
            double month = intPart(80 * le / 2447);
            gg = le - intPart((float) (2447 * month / 80));
            // le is reused for the quotient month/11, which moves the last two months of the
            // working year into the next year.
            le = Float.parseFloat(String.valueOf(intPart((float) (month / 11))));
            selectedMonth = (int) (month + 2 - 12 * le);
            year = (int) (100 * (ln - 49) + year1 + le);
        } else {
            double j = jd + 1402;
            double k = intPart((float) ((j - 1) / 1461));
            double l = j - 1461 * k;
            double n = intPart((float) ((l - 1) / 365)) - intPart((float) (l / 1461));
            double i = l - 365 * n + 30;
            j = intPart((float) (80 * i / 2447));
            gg = i - intPart((float) (2447 * j / 80));
            i = intPart((float) (j / 11));
            selectedMonth = (int) (j + 2 - 12 * i);
            year = (int) (4 * k + n + i - 4716);
        }

        ij = selectedMonth;
        kk = gg;

        // Pads to two digits and then removes the ".0" that a double prints. For example, month 3
        // becomes "03.0" and then "03", and day 15 becomes "15.0" and then "15".
        if (ij < 10) {
            HijriSelectedMonth = "0" + ij;
        } else {
            HijriSelectedMonth = String.valueOf(ij);
        }
        HijriSelectedMonth = HijriSelectedMonth.replace(".0", "");

        if (kk < 10) {
            HijriSelectedDay = "0" + kk;
        } else {
            HijriSelectedDay = String.valueOf(kk);
        }
        HijriSelectedDay = HijriSelectedDay.replace(".0", "");

        // year is an int at this point, so the ".0" removal leaves it unchanged.
        HijriSelectedYear = String.valueOf(year);
        HijriSelectedYear = HijriSelectedYear.replace(".0", "");
        Log.d("TAG", " day >>>> " + HijriSelectedDay);
        Log.d("TAG", " Month >>>> " + HijriSelectedMonth);
        Log.d("TAG", " Year >>>> " + HijriSelectedYear);
        // passDateInApi, dateOfBirth and the shown text are updated here.
        passDateInApi = HijriSelectedYear + "-" + HijriSelectedMonth + "-" + HijriSelectedDay;
        dateOfBirth = ViewUtils.StringToDate(passDateInApi, ViewUtils.DASH_YEAR_MONTH_DATE_FORMAT, ViewUtils.DASH_YEAR_MONTH_DATE_FORMAT);
        edtDateOfBirth.setText(ViewUtils.StringToDate(passDateInApi, ViewUtils.DASH_YEAR_MONTH_DATE_FORMAT, ViewUtils.SHOW_DATE_FORMAT));
        // A new date makes earlier acceptance void, just as the Gregorian picker does.
        termsConditionCT.setChecked(false);
        llContinue.setVisibility(View.GONE);
    }

    // Truncates toward zero, with a small tolerance for float rounding.
    private Double intPart(float floatNum) {
        // Shifts by 0.0000001 before rounding, so float values just under a whole number still
        // reach it. For example, 2.5 gives 2.0, -2.5 gives -2.0 and 2.99999999f gives 3.0.
        if (floatNum< -0.0000001)
            return Math.ceil(floatNum-0.0000001);
        return Math.floor(floatNum+0.0000001);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen always asks for acceptance again, even if it had been given
        // before leaving.
        llContinue.setVisibility(View.GONE);
        termsConditionCT.setChecked(false);
    }

    @Override
    public void onBackPressed() {
        // Back from the registration flow goes to a fresh home screen instead of the previous
        // activity.
        if (isFrom != null && isFrom.equals(AppConstant.REGISTER_SCREEN)) {
            GlobleVariables.SELECTED_TAB = "0";
            Intent i = new Intent(getApplicationContext(), Ced_Home_page_logo.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("call_api", "1");
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    private void showOTpVerificationScreen() {
        // Any later verify success is treated as a first send until Resend sets this flag again.
        isResendOTP = false;
        // Stops a second dialog from stacking on one that is already open; the caller's success is
        // then ignored.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mobile_verification);
        // The transparent window background lets the layout's own shape show, and the decor view
        // slides in with the push-up animation.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((ViewGroup) dialog.getWindow().getDecorView()).startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));

        // Copies the current window attributes and then stretches the dialog to full width,
        // centred, with its natural height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        dialog.show();
        // Touching outside does not close the dialog; only the close icon or a successful check
        // does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(d -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });

        AppCompatTextView txtMobileText = dialog.findViewById(R.id.txtMobileText);
        AppCompatTextView txtOTPText = dialog.findViewById(R.id.weNeedToVerifyTV);
        AppCompatTextView txtMessageReceived = dialog.findViewById(R.id.noTextMessageTV);
        txtResend = dialog.findViewById(R.id.txtResend);
        AppCompatImageView btnClose = dialog.findViewById(R.id.closeIV);
        timerTV = dialog.findViewById(R.id.timerTV);
        RelativeLayout rlOTP = dialog.findViewById(R.id.rlOTP);
        // The "we need to verify" line is hidden in this flow.
        txtOTPText.setVisibility(View.GONE);

        otpET = dialog.findViewById(R.id.otpET);
        txtVerify = dialog.findViewById(R.id.txtVerify);

        txtMobileText.setText(Util.setLabel(getApplicationContext(), getString(R.string.verify_otp), "verify_otp"));
        txtMessageReceived.setText(Util.setLabel(getApplicationContext(), getString(R.string.no_text_message_received), "no_text_message_received"));
        txtResend.setText(Util.setLabel(getApplicationContext(), getString(R.string.Resend_code), "resend_code"));
        txtVerify.setText(Util.setLabel(getApplicationContext(), getString(R.string.verify), "verify"));
        otpET.setHint(Util.setLabel(getApplicationContext(), getString(R.string.enter_your_otp), "enter_your_otp"));
        txtResend.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtResend.setEnabled(true);
        txtMessageReceived.setTextColor(Color.parseColor("#FBAD18"));

        // Cancels any countdown left from an earlier dialog before a new one starts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        TimerStart();

        btnClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The Verify button is enabled and highlighted only while the code field has text.
        otpET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    txtVerify.setEnabled(true);
                    txtVerify.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    rlOTP.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.dialog_button));
                } else {
                    txtVerify.setEnabled(false);
                    txtVerify.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.greyText));
                    rlOTP.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.gift_grey_border));
                }
            }
        });
        txtVerify.setOnClickListener(v -> {
            // An empty code and a code shorter than 6 characters are rejected locally and never
            // sent.
            if (otpET.getText().toString().trim().isEmpty()) {
                Toast.makeText(IdVerification.this,
                                Util.setLabel(getApplicationContext(), getString(R.string.enter_your_otp), "enter_your_otp"), Toast.LENGTH_SHORT)
                        .show();
            } else if (otpET.getText().toString().length() < 6) {
                Toast.makeText(IdVerification.this,
                        Util.setLabel(getApplicationContext(), getString(R.string.enter_correct_otp), "enter_correct_otp"), Toast.LENGTH_SHORT).show();
            } else {
                // Disabled until the OTP observer answers, so repeated taps cannot send duplicate
                // requests.
                txtVerify.setEnabled(false);
                callTOVerifyOTP(otpET.getText().toString().trim());
            }
        });
        // Resend posts the same ID and date again. Because isResendOTP is set, success restarts
        // the timer instead of opening a new dialog.
        txtResend.setOnClickListener(v -> {
            txtResend.setEnabled(false);
            isResendOTP = true;
            callToVerificationId();
        });
    }

    private void TimerStart() {
        // The countdown length in seconds comes from a server label, and "180" is used when the
        // label is empty; a value that is not a number makes parseInt throw.
        String otpTime = Util.setLabel(this, getResources().getString(R.string.national_id_otp_timer_seconds), LabelKey.NATIONAL_ID_OTP_TIMER_SECONDS);
        if (otpTime == null || otpTime.equals("")) {
            otpTime = "180";
        }
        // Seconds are turned into milliseconds and the timer ticks every second; 180 gives 180000
        // ms.
        countDownTimer = new CountDownTimer(Integer.parseInt(otpTime) * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Resend stays disabled while time remains, including after a resend click.
                txtResend.setEnabled(false);
                // The seconds part is the total seconds minus the whole minutes. For example,
                // 125000 ms is 2 minutes and 5 seconds, shown as "02 : 05", and 75000 ms is shown
                // as "01 : 15".
                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) < 10) {
                    timerTV.setText(String.valueOf(String.format("0%d : 0%d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),

                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    )));
                } else {
                    timerTV.setText(String.valueOf(String.format("0%d : %d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),

                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    )));
                }
            }

            // Resend becomes available only once the countdown ends.
            public void onFinish() {
                txtResend.setEnabled(true);
            }

        }.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
