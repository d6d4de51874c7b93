/*
 * Lists the items of one order that can be returned and lets the user set, per item, a quantity, a
 * size, a reason and photos before sending a return request. onCreate finds the views, reads the
 * cached order and reason lists from JSON strings in AppConstant, attaches the list adapter,
 * registers LiveData observers on ReturnOrderViewModel and then asks for the reasons. Item edits
 * arrive through the adapter's click interface and bottom sheets, which change the shared
 * OrderedItem objects and then redraw the list. On submit, selected items are checked, packed into
 * numbered JSON entries and posted, and the result observer shows a toast and closes the screen on
 * success.
 */
package com.fennetor.ourapp.returnExchange;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.GifSizeFilter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.requestModel.ReturnOrderItemRequestModel;
import com.fennetor.ourapp.model.requestModel.ReturnReasonRequestModel;
import com.fennetor.ourapp.model.requestModel.SubmitReturnRequestModel;
import com.fennetor.ourapp.returnExchange.Model.REImageModel;
import com.fennetor.ourapp.returnExchange.Model.REProductModel;
import com.fennetor.ourapp.returnExchange.Model.ReturnExchangeReasonModel;
import com.fennetor.ourapp.returnExchange.adapter.REReturnQuantitySelectionAdapter;
import com.fennetor.ourapp.returnExchange.adapter.RESizeSelectionNewAdapter;
import com.fennetor.ourapp.returnExchange.adapter.ReturnOrderListAdapter;
import com.fennetor.ourapp.returnExchange.viewModel.ReturnExchangeViewModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.viewmodel.BaseViewModelFactory;
import com.fennetor.viewmodel.ReturnOrderViewModel;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the adapter's item-click interface. The activity is passed
 * to the adapter both as a constructor argument and again through setOnOrderItemClickInterface.
 */
public class ReturnOrderListActivity extends AppCompatActivity implements View.OnClickListener, ReturnOrderListAdapter.OnOrderItemClickInterface {
    private Button submitReturnTV;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private AppCompatImageView imageBackBtn;
    private RecyclerView returnOrderREC;
    private ReturnOrderListAdapter returnOrderListAdapter;
    private BottomSheetDialog sizeBottomSheetDialog, quantityBottomSheetDialog;
    private View sizeBottomSheetView, quantityBottomSheetView;
    /**
     * Read from the launching intent's "order_id" extra, and null if that extra is absent. Sent
     * with both the item request and the submit request.
     */
    private String order_id;
    /**
     * The three request codes route results: PERMISSION_ALL to onRequestPermissionsResult, 100 and
     * 200 to the camera and gallery branches of onActivityResult.
     */
    private static final int PERMISSION_ALL = 1;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int GALLERY_REQUEST_CODE = 200;
    /**
     * Set by cameraIntent just before the camera starts and read back in onActivityResult. The
     * camera result itself carries no file path, so this field is the only link to the captured
     * photo.
     */
    private String currentPhotoPath = "";
    private LinearLayout mainLL;
    private int updatedQty;
    private DotProgressBar mProgress;
    /**
     * Replaced on every submit. It is kept as a field so that the failure observer can attach the
     * exact request that was sent to the error event.
     */
    private SubmitReturnRequestModel submitReturnRequestModel = new SubmitReturnRequestModel();
    private RESizeSelectionNewAdapter sizeSelectionAdapter;
    private REReturnQuantitySelectionAdapter returnQuantitySelectionAdapter;
    private Ced_SessionManagement cedSessionManagement;
    private ReReasonSelectionFragment reasonSelectionFragment;
    /**
     * The last entry of this list is treated as the free-text reason by setReason, onClick and
     * callSubmitReturn. Each of them reads get(size() - 1), so the list must not be empty when
     * they run.
     */
    private ArrayList<ReturnExchangeReasonModel> reasonsItems = new ArrayList<>();
    private AppCompatTextView txtHeaderTitle, returnPolicyDescriptionTV, returnPolicyTV;
    /**
     * Set together with returnOrderItemModelArrayList in setData and in the item observer. It
     * therefore stays the list's first element, and code going through either one reaches the same
     * ordered items.
     */
    private REProductModel returnOrderItemModel;
    private ReturnOrderViewModel returnOrderViewModel;
    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime. This lets Gson
     * build ReturnExchangeReasonModel objects instead of generic maps; orderItemsType does the
     * same for REProductModel.
     */
    private final Type reasonModelType = new TypeToken<ArrayList<ReturnExchangeReasonModel>>() {
    }.getType();
    private ArrayList<REProductModel> returnOrderItemModelArrayList = new ArrayList<>();
    private final Type orderItemsType = new TypeToken<ArrayList<REProductModel>>() {
    }.getType();
    private ReturnExchangeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters: init must find the views before setLabels and setData use them,
        // and handleApi registers the observers before callGetReasonsApi sends the first request.
        setContentView(R.layout.activity_return_order_list);
        cedSessionManagementLogin = new Ced_SessionManagement_login(this);
        viewModel = new BaseViewModelFactory().create(ReturnExchangeViewModel.class);
        // Empty VM policy so file:// URIs can be passed around without a StrictMode violation
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        init();
        setLabels();
        setData();
        handleApi();
        callGetReasonsApi();
    }

    /**
     * Looks up every view this activity touches later and creates the two session helpers whose
     * store id and mobile number go into each request.
     */
    private void init() {
        returnOrderViewModel = new BaseViewModelFactory().create(ReturnOrderViewModel.class);
        order_id = getIntent().getStringExtra("order_id");
        cedSessionManagementLogin = new Ced_SessionManagement_login(this);
        cedSessionManagement = new Ced_SessionManagement(this);
        submitReturnTV = (Button) findViewById(R.id.submitReturnTV);
        imageBackBtn = (AppCompatImageView) findViewById(R.id.imageBackBtn);
        txtHeaderTitle = (AppCompatTextView) findViewById(R.id.txtHeaderTitle);
        returnPolicyDescriptionTV = (AppCompatTextView) findViewById(R.id.returnPolicyDescriptionTV);
        returnPolicyTV = (AppCompatTextView) findViewById(R.id.returnPolicyTV);
        returnOrderREC = (RecyclerView) findViewById(R.id.returnOrderREC);
        mProgress = (DotProgressBar) findViewById(R.id.progress);
        mainLL = (LinearLayout) findViewById(R.id.mainLL);
    }

    /**
     * Sends the same store-scoped reasons request as callGetReasonsApi. The response arrives
     * through returnOrderReasonLiveData and is handled by the observers set up in handleApi.
     */
    private void callReturnExchangeReason() {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        ReturnReasonRequestModel requestModel = new ReturnReasonRequestModel();
        requestModel.setStoreId(cedSessionManagementLogin.getStoreId());

        returnOrderViewModel.callGetReturnOrderReasonsListApi(requestModel);
    }

    /**
     * Every observer is tied to this activity's lifecycle, so none of them runs after the activity
     * is destroyed. Each one hides the progress indicator that the matching request showed.
     */
    private void handleApi() {
        returnOrderViewModel.returnOrderItemLiveData.observe(this, reProductModel -> {
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
            // The item list is accepted only when it is non-empty and the first order view has an
            // ordered-items list. Otherwise the user sees a "no product" toast and leaves the
            // screen. The chain getData().getOrderview().get(0) is assumed to be present.
            if (reProductModel != null && reProductModel.size() > 0 && reProductModel.get(0).getData().getOrderview().get(0).getOrderedItems() != null) {
                mainLL.setVisibility(View.VISIBLE);
                returnOrderItemModel = reProductModel.get(0);
                // Refills the existing list in place instead of replacing it, so the field keeps
                // the same list object.
                returnOrderItemModelArrayList.clear();
                returnOrderItemModelArrayList.addAll(reProductModel);
                returnOrderListAdapter.notifyDataSetChanged();
                // Reasons are fetched again once the items arrive, because the "other" reason
                // checks depend on them.
                callGetReasonsApi();
            } else {
                Toast.makeText(ReturnOrderListActivity.this, Util.setLabel(this, getString(R.string.no_product_available_for_return), "no_product_available_for_return"), Toast.LENGTH_LONG).show();
                onBackPressed();
            }
        });
        returnOrderViewModel.returnOrderReasonLiveData.observe(this, reasonsModel -> {
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
            // Serialises the response into the shared AppConstant string and parses it straight
            // back. The shared string and reasonsItems end up with the same content, and
            // reasonsItems becomes a new list of new objects.
            AppConstant.RETURN_EXCHANGE_REASON = new Gson().toJson(reasonsModel);
            reasonsItems = new Gson().fromJson(AppConstant.RETURN_EXCHANGE_REASON, reasonModelType);
        });
        // On a reply whose success flag is false, an error event first records the server message,
        // the sent request, this screen's name and the endpoint path. The user toast follows
        // below. An empty reply, or one without data, only hides the progress indicator.
        returnOrderViewModel.submitReturnOrderLiveData.observe(this, submitReturnModelArrayList -> {
            if (Util.notNullEmpty(submitReturnModelArrayList) &&
                    submitReturnModelArrayList.get(0).getData() != null
                    && !submitReturnModelArrayList.get(0).getData().getSuccess()) {
                com.fennetor.ourapp.Util.callErrorEvent(this, submitReturnModelArrayList.get(0).getData().getMessage(), submitReturnRequestModel, ReturnOrderListActivity.class.getSimpleName(), "rest/V1/mobiconnect/awRmaRequest/submitReturn");
            }
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
            if (submitReturnModelArrayList != null && submitReturnModelArrayList.size() > 0 && submitReturnModelArrayList.get(0).getData() != null) {
                if (submitReturnModelArrayList.get(0).getData().getSuccess()) {
                    Toast.makeText(ReturnOrderListActivity.this, Util.setLabel(this, getString(R.string.your_return_order_requested_successfully), "your_return_order_requested_successfully"), Toast.LENGTH_LONG).show();
                    onBackPressed();
                } else
                    Toast.makeText(ReturnOrderListActivity.this, submitReturnModelArrayList.get(0).getData().getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // A second observer on the same reasons LiveData. Both observers run on each emission, and
        // this one only hides the progress indicator.
        returnOrderViewModel.returnOrderReasonLiveData.observe(this, models -> {
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows progress and asks for the store's return reasons. The answer updates
     * AppConstant.RETURN_EXCHANGE_REASON and reasonsItems through the observer in handleApi.
     */
    private void callGetReasonsApi() {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        ReturnReasonRequestModel reasonsRequestModel = new ReturnReasonRequestModel();
        reasonsRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        returnOrderViewModel.callGetReturnOrderReasonsListApi(reasonsRequestModel);
    }

    /**
     * Builds a fresh request from the country code, mobile number, order id and store id. The
     * chosen items go in as a single JSON string under setOrderItems.
     */
    private void callSubmitReturn() {
        submitReturnRequestModel = new SubmitReturnRequestModel();
        submitReturnRequestModel.setCountryId(ViewUtils.getCurrentCountryData(this).getCountryCode());
        submitReturnRequestModel.setMobileno(cedSessionManagement.getMobile());
        submitReturnRequestModel.setOrderId(order_id);
        submitReturnRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        JSONObject jsonObject = new JSONObject();
        // Keys are numbered from 1 and only for selected items that have a reason, so there are no
        // gaps. For example, with items A (no reason), B and C, the result is {"product1": B,
        // "product2": C}.
        int count = 1;
        // Includes only items that are selected and have a reason model.
        for (REProductModel.OrderedItem orderedItem : returnOrderItemModelArrayList.get(0).getData().getOrderview().get(0).getOrderedItems()) {
            if (orderedItem.isItemSelected() && orderedItem.getReasonModel() != null) {
                try {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("product_id", orderedItem.getProductId());
                    jsonObject1.put("quantity", orderedItem.getSelectedQty());
                    jsonObject1.put("reason_id", orderedItem.getReasonModel().getId());
                    // An item whose reason id equals the last reason's id sends its own
                    // other-reason text. Every other item sends the reason's label. Example: with
                    // reasons [damaged, wrong size, other], an item marked "other" with the text
                    // "torn seam" sends reason_text "torn seam".
                    if (orderedItem.getReasonModel().getId().equals(reasonsItems.get(reasonsItems.size() - 1).getId()))
                        jsonObject1.put("reason_text", orderedItem.getOtherReason());
                    else
                        jsonObject1.put("reason_text", orderedItem.getReasonModel().getLabel());
                    jsonObject.put("product" + count, jsonObject1);
                    // The counter only advances after the entry is stored. An item that throws
                    // JSONException is therefore skipped without leaving a gap in the numbering.
                    count++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        submitReturnRequestModel.setOrderItems(jsonObject.toString());
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        returnOrderViewModel.callSubmitReturnOrderApi(submitReturnRequestModel);
    }

    private void setData() {
        returnPolicyTV.setPaintFlags(returnPolicyTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        imageBackBtn.setOnClickListener(this);
        submitReturnTV.setOnClickListener(this);
        Gson gson = new Gson();
        // AppConstant.RETURN_EXCHANGE_ORDER_LIST must already hold a non-empty list when this
        // activity starts, because its first element is read at once. Gson returns null for a null
        // string, and get(0) then fails.
        returnOrderItemModelArrayList = gson.fromJson(AppConstant.RETURN_EXCHANGE_ORDER_LIST, orderItemsType);
        reasonsItems = gson.fromJson(AppConstant.RETURN_EXCHANGE_REASON, reasonModelType);
        returnOrderItemModel = returnOrderItemModelArrayList.get(0);
        // The adapter gets the ordered-items list of the first order view. The activity later
        // changes those same OrderedItem objects and calls notifyDataSetChanged to redraw them.
        returnOrderListAdapter = new ReturnOrderListAdapter(this, this, returnOrderItemModelArrayList.get(0).getData().getOrderview().get(0).getOrderedItems());
        returnOrderListAdapter.setOnOrderItemClickInterface(this);
        returnOrderREC.setAdapter(returnOrderListAdapter);
    }

    private void setLabels() {
        // Each text comes from Util.setLabel, which receives the bundled string resource together
        // with a label key.
        submitReturnTV.setText(Util.setLabel(this, getString(R.string.continuee), "continue"));
        txtHeaderTitle.setText(Util.setLabel(this, getString(R.string.return_order), "return_order"));
        returnPolicyTV.setText(Util.setLabel(this, getString(R.string.return_policy), "return_policy"));
        returnPolicyDescriptionTV.setText(Util.setLabel(this, getString(R.string.fennetor_gives_easy_return), "fennetor_gives_easy_return"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBackBtn:
                onBackPressed();
                break;
            // The first pass counts items that are both selected and have a reason. If none
            // qualify, a toast asks for a reason and nothing is sent.
            case R.id.submitReturnTV:
                int count = 0;
                for (int i = 0; i < returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().size(); i++) {
                    if (returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(i).isItemSelected() && returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(i).getReasonModel() != null) {
                        count++;
                    }
                }
                if (count == 0) {
                    Toast.makeText(ReturnOrderListActivity.this, Util.setLabel(this, getString(R.string.select_your_reason_for_return), "select_your_reason_for_return"), Toast.LENGTH_LONG).show();
                } else {
                    // The second pass stops at the first qualifying item that uses the last,
                    // free-text reason but has empty other-reason text. Example: items A
                    // (selected, "other", text empty) and B (selected, "damaged") show the toast,
                    // and nothing is submitted.
                    for (int i = 0; i < returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().size(); i++) {
                        if (returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(i).isItemSelected() && returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(i).getReasonModel() != null) {
                            String reasonId = returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(i).getReasonModel().getId();
                            if (reasonId.equals(reasonsItems.get(reasonsItems.size() - 1).getId()) && Util.nullEmpty(returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(i).getOtherReason())) {
                                Toast.makeText(ReturnOrderListActivity.this, Util.setLabel(this, getString(R.string.select_your_reason_for_return), "select_your_reason_for_return"), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                    callSubmitReturn();
                }
                break;
        }
    }

    /**
     * Every exit from this screen passes through here: the back button, a successful submit and an
     * empty item list. Each therefore gets the fade transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * Requests the returnable items for order_id with the store id. The response is handled by the
     * returnOrderItemLiveData observer, which can also close the screen when the list is empty.
     */
    private void callGetReturnOrderItems() {
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        ReturnOrderItemRequestModel requestModel = new ReturnOrderItemRequestModel();
        requestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        requestModel.setOrderId(order_id);
        returnOrderViewModel.callReturnOrderItemListApi(requestModel);
    }

    @Override
    public void onItemClicked(int position) {

    }

    @Override
    public void onQuantityClicked(int position) {
        showQuantityBottomSheet(position);
    }

    @Override
    public void onSizeClicked(int position) {
        showSizeBottomSheet(position);
    }

    @Override
    public void onReasonClicked(int position) {
        openReasonSelectionBottomSheet(position);
    }

    /**
     * Stores 1 on the item and redraws the whole list. onExchangeClicked stores 2 in the same
     * field for an exchange.
     */
    @Override
    public void onReturnClicked(int selectedPosition, REProductModel.OrderedItem orderedItem) {
        orderedItem.setSelectedBtn(1);
        returnOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onExchangeClicked(int selectedPosition, REProductModel.OrderedItem orderedItem) {
        orderedItem.setSelectedBtn(2);
        returnOrderListAdapter.notifyDataSetChanged();
    }

    /**
     * imageUploadPosition carries the tapped item's position from onUploadImageClicked to
     * onActivityResult. editCartPosition is set when the size sheet's Done is pressed.
     */
    private int imageUploadPosition = 0, editCartPosition = 0, editRemoveCartPosition = -1;
    /**
     * The last position tapped in the size sheet, or -1 before any tap. It is updated in
     * selectSize.
     */
    private int selectedSizePosition = -1;
    private int remainingImageUploadCount = 0;

    @Override
    public void onUploadImageClicked(int selectedPosition, REProductModel.OrderedItem orderedItem) {
        // The remaining count is the reason's maximum upload count minus the images already
        // attached, or 5 when no reason is chosen yet. Example: a maximum of "3" with 1 image
        // gives 2. getMaximumImageUpload must be integer text, or parseInt throws.
        imageUploadPosition = selectedPosition;
        if (orderedItem.getUploadImageList() == null) {
            if (orderedItem.getReasonModel() != null) {
                remainingImageUploadCount = Integer.parseInt(orderedItem.getReasonModel().getMaximumImageUpload());
            } else {
                remainingImageUploadCount = 5;
            }
        } else {
            if (orderedItem.getReasonModel() != null) {
                remainingImageUploadCount = Integer.parseInt(orderedItem.getReasonModel().getMaximumImageUpload()) - orderedItem.getUploadImageList().size();
            } else {
                remainingImageUploadCount = 5 - orderedItem.getUploadImageList().size();
            }
        }
        // The dialog opens either way, as storage permissions are never granted on newer Android
        // versions. If permissions were missing, they are also requested, and a grant does not
        // open the dialog a second time.
        boolean permission = checkAndRequestPermissions();
        if (!permission) {
            UploadImageDialog();
        } else {
            UploadImageDialog();
        }
    }

    /**
     * Opens a new reason picker each time. It carries the item position and the reasons list as it
     * is at that moment, so a picker opened before the reasons refresh shows the older list.
     */
    private void openReasonSelectionBottomSheet(int position) {
        reasonSelectionFragment = ReReasonSelectionFragment.newInstance(position, reasonsItems);
        reasonSelectionFragment.show(getSupportFragmentManager(), "gender_fragment");
    }

    /**
     * Stores the chosen reason on the item at the given position. It also sets the item's
     * other-reason flag when that reason's id equals the last reason's id, and then redraws the
     * list.
     */
    public void setReason(int position, ReturnExchangeReasonModel reasonModel) {
        returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(position).setReasonModel(reasonModel);
        returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(position).setOtherReason(reasonModel.getId().equals(reasonsItems.get(reasonsItems.size() - 1).getId()));
        returnOrderListAdapter.notifyDataSetChanged();
    }

    private void showQuantityBottomSheet(int pos) {
        // A new sheet and adapter are built on every open. The adapter's range comes from the
        // item's productQty, which must be integer text.
        quantityBottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_quantity, null, false);
        quantityBottomSheetDialog = new BottomSheetDialog(this);
        quantityBottomSheetDialog.setContentView(quantityBottomSheetView);
        quantityBottomSheetDialog.show();
        AppCompatImageView closeBottomSheet = (AppCompatImageView) quantityBottomSheetView.findViewById(R.id.closeBottomSheetTV);
        AppCompatTextView selectSizeTV = (AppCompatTextView) quantityBottomSheetView.findViewById(R.id.selectSizeTV);
        AppCompatTextView doneTV = (AppCompatTextView) quantityBottomSheetView.findViewById(R.id.doneTV);
        RecyclerView sizeRV = (RecyclerView) quantityBottomSheetView.findViewById(R.id.quantityRV);
        returnQuantitySelectionAdapter = new REReturnQuantitySelectionAdapter(this, Integer.parseInt(returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(pos).getProductQty()));
        sizeRV.setAdapter(returnQuantitySelectionAdapter);
        returnQuantitySelectionAdapter.setOnItemClickListener(new REReturnQuantitySelectionAdapter.OnItemClickListener() {
            @Override
            public void selectQuantity(int position) {
                // Positions are zero-based and quantities one-based. Done turns black only when
                // the chosen quantity differs from the saved one, and otherwise takes the disabled
                // color. The color is the only effect: Done still saves whatever is selected.
                if (position != -1 && returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(pos).getSelectedQty() != (returnQuantitySelectionAdapter.getSelectedPos() + 1)) {
                    doneTV.setBackgroundColor(ContextCompat.getColor(ReturnOrderListActivity.this, R.color.black));

                } else {
                    doneTV.setBackgroundColor(ContextCompat.getColor(ReturnOrderListActivity.this, R.color.disable_btn));
                }
            }
        });
        // Preselects and scrolls to the saved quantity. Example: a selectedQty of 2 highlights
        // position 1, and picking position 3 then Done saves 4.
        returnQuantitySelectionAdapter.setSelectedPos(returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(pos).getSelectedQty() - 1);
        returnQuantitySelectionAdapter.notifyDataSetChanged();
        sizeRV.scrollToPosition(returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(pos).getSelectedQty() - 1);
        selectSizeTV.setText(Util.setLabel(this, getString(R.string.select_quantity), "select_quantity"));
        doneTV.setText(Util.setLabel(this, getString(R.string.done), "done"));
        closeBottomSheet.setOnClickListener(view -> {
            quantityBottomSheetDialog.dismiss();
        });
        doneTV.setOnClickListener(view -> {
            returnOrderItemModel.getData().getOrderview().get(0).getOrderedItems().get(pos).setSelectedQty(returnQuantitySelectionAdapter.getSelectedPos() + 1);
            quantityBottomSheetDialog.dismiss();
            returnOrderListAdapter.notifyDataSetChanged();
        });
    }

    /* Size Bottom Sheet Open and Close */
    private void showSizeBottomSheet(int pos) {
        // A new sheet is inflated on every open. All of the item lookups in this method go through
        // returnOrderItemModelArrayList.get(0) and the given position.
        sizeBottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_size, null, false);
        sizeBottomSheetDialog = new BottomSheetDialog(this);
        sizeBottomSheetDialog.setContentView(sizeBottomSheetView);
        sizeBottomSheetDialog.show();
        AppCompatImageView closeBottomSheet = (AppCompatImageView) sizeBottomSheetView.findViewById(R.id.closeBottomSheetTV);
        AppCompatTextView selectSizeTV = (AppCompatTextView) sizeBottomSheetView.findViewById(R.id.selectSizeTV);
        AppCompatTextView doneTV = (AppCompatTextView) sizeBottomSheetView.findViewById(R.id.doneTV);
        RecyclerView sizeRV = (RecyclerView) sizeBottomSheetView.findViewById(R.id.sizeRV);

        selectSizeTV.setText(Util.setLabel(this, getString(R.string.select_size), "select_size"));
        doneTV.setText(Util.setLabel(this, getString(R.string.done), "done"));
        closeBottomSheet.setOnClickListener(view -> {
            sizeBottomSheetDialog.dismiss();
        });
        // Shared by the selectSize listener and the Done handler. It holds at most one option and
        // is cleared on every tap.
        ArrayList<REProductModel.OptionsSelected> selectedArrayList = new ArrayList<>();

        doneTV.setOnClickListener(view -> {
            editCartPosition = pos;
            // The item's options are replaced only when a different size was tapped. Tapping the
            // current size leaves the list empty, so Done keeps the old selection.
            if (!selectedArrayList.isEmpty())
                returnOrderItemModelArrayList.get(0).getData().getOrderview().get(0).getOrderedItems().get(pos).setOptionsSelected(selectedArrayList);
            returnOrderListAdapter.notifyDataSetChanged();
            if (sizeBottomSheetDialog.isShowing())
                sizeBottomSheetDialog.dismiss();
        });
        sizeSelectionAdapter = new RESizeSelectionNewAdapter(this, returnOrderItemModelArrayList.get(0).getData().getOrderview().get(0).getOrderedItems().get(pos).getOptionsSize());
        sizeRV.setAdapter(sizeSelectionAdapter);
        sizeSelectionAdapter.setOnItemClickListener(new RESizeSelectionNewAdapter.OnItemClickListener() {
            @Override
            public void selectSize(int position, REProductModel.OptionsSize optionsSize) {
                selectedSizePosition = position;
                selectedArrayList.clear();
                // Compares against the first already-selected option, so the item must have at
                // least one entry in getOptionsSelected. Only a size whose option id differs from
                // it is copied into the pending selection.
                if (position != -1 && !returnOrderItemModelArrayList.get(0).getData().getOrderview().get(0).getOrderedItems().get(pos).getOptionsSelected().get(0).getOptionId().equals(optionsSize.getOptionId())) {
                    doneTV.setBackgroundColor(ContextCompat.getColor(ReturnOrderListActivity.this, R.color.black));
                    REProductModel.OptionsSelected optionsSelected = new REProductModel.OptionsSelected();
                    optionsSelected.setLabel(optionsSize.label);
                    optionsSelected.setOptionId(optionsSize.optionId);
                    optionsSelected.setOptionValue(optionsSize.optionValue);
                    optionsSelected.setValue(optionsSize.value);
                    selectedArrayList.add(optionsSelected);
                } else {
                    doneTV.setBackgroundColor(ContextCompat.getColor(ReturnOrderListActivity.this, R.color.disable_btn));
                }
            }
        });
        // Preselects the size whose value matches the item's current selection. If several sizes
        // match, the loop runs to the end and the last match stays selected.
        for (int i = 0; i < returnOrderItemModelArrayList.get(0).getData().getOrderview().get(0).getOrderedItems().get(pos).getOptionsSize().size(); i++) {
            if (returnOrderItemModelArrayList.get(0).getData().getOrderview().get(0).getOrderedItems().get(pos).getOptionsSize().get(i).getValue().equals(returnOrderItemModelArrayList.get(0).getData().getOrderview().get(0).getOrderedItems().get(pos).getOptionsSelected().get(0).getValue())) {
                sizeSelectionAdapter.setSelectedPos(i);
                sizeSelectionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Collects whichever of write storage, read storage and camera are not granted and asks for
     * only those, in one request coded PERMISSION_ALL. It returns true only when all three were
     * already granted. The answer arrives in onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions() {
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_ALL);
            return false;
        }
        return true;
    }

    private void UploadImageDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent because AlertDialog.Builder.setView attaches it.
        // That is why the lint warning is suppressed here.
        @SuppressLint("InflateParams")
        View dialogView = layoutInflater.inflate(R.layout.layout_capture_image_ask, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        AppCompatTextView textHeader = dialogView.findViewById(R.id.tvHeader);
        AppCompatTextView camera = dialogView.findViewById(R.id.tvCamera);
        AppCompatTextView gallery = dialogView.findViewById(R.id.tvGallery);
        AppCompatTextView canncel = dialogView.findViewById(R.id.tvCancel);
        textHeader.setText(Util.setLabel(this, getResources().getString(R.string.upload_image), LabelKey.UPLOAD_IMAGE));
        camera.setText(Util.setLabel(this, getResources().getString(R.string.camera), LabelKey.CAMERA));
        gallery.setText(Util.setLabel(this, getResources().getString(R.string.gallery), LabelKey.GALLERY));
        canncel.setText(Util.setLabel(this, getResources().getString(R.string.cancel), "cancel"));
        // Each option starts its picker and then closes this chooser. Cancel, or a tap outside the
        // dialog, only closes it.
        camera.setOnClickListener(view -> {
            cameraIntent();
            dialog.dismiss();
        });
        gallery.setOnClickListener(view -> {
            galleryIntent();
            dialog.dismiss();
        });
        canncel.setOnClickListener(view -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.show();
    }

    @SuppressLint("QueryPermissionsNeeded")
    private void cameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = ViewUtils.createImageFile();
            currentPhotoPath = photoFile.getAbsolutePath();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (photoFile != null) {
            // The authority string must match the FileProvider declared in the app manifest, or
            // getUriForFile throws IllegalArgumentException.
            Uri photoURI = FileProvider.getUriForFile(this, "com.fennetor.ourapp.fileprovider", photoFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }


    @SuppressLint("IntentReset")
    private void galleryIntent() {
        // Opens the Matisse picker limited to images, with numbered selection of up to 3 and no
        // preview. The result returns under GALLERY_REQUEST_CODE.
        Matisse.from(ReturnOrderListActivity.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(3)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(false)
                .forResult(GALLERY_REQUEST_CODE);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Rebuilds the file from the saved path and broadcasts a media scan for it, so the
                // photo shows up in the device's media store.
                File f = new File(currentPhotoPath);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(f);
                mediaScanIntent.setData(contentUri);
                this.sendBroadcast(mediaScanIntent);
                ArrayList<REImageModel> cartImageModel = new ArrayList<>();
                // Copies the item's existing upload list into a new ArrayList, appends the new
                // path and sets the new list back. Example: an item with 2 images ends up with a
                // new list of 3.
                if (returnOrderItemModelArrayList.get(0).getData().getOrderview().get(0).getOrderedItems().get(imageUploadPosition).getUploadImageList() != null) {
                    cartImageModel = new ArrayList<>(returnOrderItemModelArrayList.get(0).getData().getOrderview().get(0).getOrderedItems().get(imageUploadPosition).getUploadImageList());
                }
                REImageModel imageModel = new REImageModel();
                imageModel.setImagePath(f.getAbsolutePath());
                cartImageModel.add(imageModel);
                returnOrderItemModelArrayList.get(0).getData().getOrderview().get(0).getOrderedItems().get(imageUploadPosition).setUploadImageList(cartImageModel);
                returnOrderListAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Matisse.obtainResult(data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Maps the MIME type that the content resolver reports for the URI to a file extension through
     * MimeTypeMap, for example image/jpeg to jpg.
     */
    private String getFileExt(Uri contentUri) {
        ContentResolver c = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(c.getType(contentUri));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull final int[] grantResults) {
        if (requestCode == PERMISSION_ALL) {
            // Defaults are PERMISSION_GRANTED. Permissions left out of this
            // request were already granted, so they still pass the all-granted check below.
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            // An empty grantResults array means the request was interrupted, and the method then
            // only forwards to super.
            if (grantResults.length > 0) {
                // The permissions and grantResults arrays are parallel, so each requested
                // permission's result overwrites its granted default.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // The upload dialog is already open from onUploadImageClicked.
                } else {
                    // If any of the three still warrants a rationale, a dialog explains why and
                    // its OK button asks again. Otherwise a toast asks the user to enable the
                    // permissions in the system settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        showDialogOK(Util.setLabel(this, getResources().getString(R.string.permission_required_msg), LabelKey.PERMISSION_REQUIRED_MSG),
                                (dialog, which) -> {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            checkAndRequestPermissions();
                                            break;
                                    }
                                });
                    } else {
                        Toast.makeText(ReturnOrderListActivity.this, Util.setLabel(this, getResources().getString(R.string.enable_permission), LabelKey.ENABLE_PERMISSION), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Both buttons share one listener. The caller acts only on BUTTON_POSITIVE, so Cancel just
     * closes the dialog.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(Util.setLabel(this, getResources().getString(R.string.ok), "ok"), okListener)
                .setNegativeButton(Util.setLabel(this, getResources().getString(R.string.cancel), "cancel"), okListener)
                .create()
                .show();
    }
}
