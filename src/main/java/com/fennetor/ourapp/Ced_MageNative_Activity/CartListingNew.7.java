package com.fennetor.ourapp.Ced_MageNative_Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fennetor.ourapp.Ced_MageNative_CedSession.Ced_SessionManagement;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.OnFavClickInterface;
import com.fennetor.ourapp.QuantitySelectionAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.SizeSelectionNewAdapter;
import com.fennetor.ourapp.model.CartListModel;
import com.fennetor.ourapp.model.requestModel.ApplyCouponRequestModel;
import com.fennetor.ourapp.model.requestModel.EditCartRequestModel;
import com.fennetor.ourapp.model.requestModel.RemoveCartRequestModel;
import com.fennetor.ourapp.model.requestModel.SaveShippingMethodRequestModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Util;
import com.fennetor.viewmodel.CartViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CartListingNew extends Ced_NavigationActivity implements View.OnClickListener, OnFavClickInterface {
    /**
     * This field is static, so it is shared by every instance of this screen and keeps a reference
     * to its view after the screen is finished.
     */
    public static AppCompatEditText couponcode;
    private CartListModel cartListModel;
    private QuantitySelectionAdapter quantitySelectionAdapter;
    private SizeSelectionNewAdapter sizeSelectionAdapter;
    private int removeCartPosition = 0;
    private int editCartPosition = 0;
    /**
     * -1 means no duplicate-line merge is pending. Any other value is the index of the line being
     * removed before the edit.
     */
    private int editRemoveCartPosition = -1;
    private int selectedSizePosition = -1;
    private int selectedQuantityPosition = -1;
    private AppCompatTextView couponcodeapply;
    private Ced_SessionManagement cedSessionManagement;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    private CartViewModel cartViewModel;
    private DotProgressBar mProgressBar;
    private BottomSheetDialog sizeBottomSheetDialog;
    private BottomSheetDialog quantityBottomSheetDialog;
    private View sizeBottomSheetView;
    private View quantityBottomSheetView;
    private String couponCode = "";
    RemoveCartRequestModel removeCartRequestModel = new RemoveCartRequestModel();
    private int updatedQty;
    SaveShippingMethodRequestModel saveShippingMethodRequestModel = new SaveShippingMethodRequestModel();
    EditCartRequestModel editCartRequestModel = new EditCartRequestModel();
    ApplyCouponRequestModel applyCouponRequestModel = new ApplyCouponRequestModel();

    /**
     * The request object is rebuilt on every call so that fields from an earlier removal cannot
     * carry over. Logged-in users also send hashkey, customer and product ids. Guests send only
     * the cart and item.
     */
    private void callRemoveCartApi(Cart_Product_Model cart_product_model) {
        removeCartRequestModel = new RemoveCartRequestModel();
        try {
            if (cedSessionManagementLogin.isLoggedIn()) {
                removeCartRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
                removeCartRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
                if (cedSessionManagement.getCartId() != null)
                    removeCartRequestModel.setCartId(cedSessionManagement.getCartId());
                removeCartRequestModel.setItemId(cart_product_model.getItem_id());
                removeCartRequestModel.setProductId(cart_product_model.getProduct_id());
            } else {
                removeCartRequestModel.setCartId(cedSessionManagement.getCartId());
                removeCartRequestModel.setItemId(cart_product_model.getItem_id());
            }

            if (cedSessionManagementLogin.getStoreId() != null)
                removeCartRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        cartViewModel.callRemoveCartApi(removeCartRequestModel);
    }

    @Override
    public void onItemDeleted(int position, Cart_Product_Model cart_product_model) {
        showDeleteItemDialog(position, cart_product_model);
    }

    @Override
    public void onItemEdited(int position, Cart_Product_Model cart_product_model) {
        showEditGiftCardPopup(cart_product_model);
    }

    @Override
    public void onSizeClicked(int position) {
        showSizeBottomSheet(position);
    }

    private void showSizeBottomSheet(int position) {
        sizeBottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_size, null, false);
        sizeBottomSheetDialog = new BottomSheetDialog(this);
        sizeBottomSheetDialog.setContentView(sizeBottomSheetView);
        sizeBottomSheetDialog.show();

        AppCompatImageView closeBottomSheetTV = (AppCompatImageView) sizeBottomSheetView.findViewById(R.id.closeBottomSheetTV);
        AppCompatTextView selectSizeTV = (AppCompatTextView) sizeBottomSheetView.findViewById(R.id.selectSizeTV);
        AppCompatTextView doneTV = (AppCompatTextView) sizeBottomSheetView.findViewById(R.id.doneTV);
        RecyclerView sizeRV = (RecyclerView) sizeBottomSheetView.findViewById(R.id.sizeRV);

        selectSizeTV.setText(Util.setLabel(this, getString(R.string.select_size), "select_size"));
        doneTV.setText(Util.setLabel(this, getString(R.string.done), "done"));

        closeBottomSheetTV.setOnClickListener(view12 -> sizeBottomSheetDialog.dismiss());

        // editCartPosition is recorded before any request is sent so the response handlers can
        // tell which cart line was changed.
        doneTV.setOnClickListener(view13 -> {
            editCartPosition = position;

            if (!cartListModel.getData().getProducts().isEmpty()) {
                for (int i = 0; i < cartListModel.getData().getProducts().size(); i++) {

                    // A different cart line with the same product and the size just picked already
                    // exists, so this line is the one being edited and line i is the duplicate to
                    // merge away. The duplicate is removed first and its index is kept in
                    // editRemoveCartPosition so the follow-up edit knows a merge is in progress.
                    // Only the first match is handled because of the break.
                    if (cartListModel.getData().getProducts().get(i).getProduct_id().equals(cartListModel.getData().getProducts().get(position).getProduct_id()) && position != i && cartListModel.getData().getProducts().get(position).getOptionsSize().get(sizeSelectionAdapter.getSelectedPos()).getValue().equals(cartListModel.getData().getProducts().get(i).getOptions_selected().get(0).getValue())) {

                        editRemoveCartPosition = i;
                        // The quantity carried over is capped by the new size's stock. For
                        // example, a current quantity of 5 with a max quantity of "3" gives 3. A
                        // max quantity string that is not a number throws NumberFormatException
                        // here.
                        updatedQty = Math.min(Integer.parseInt(cartListModel.getData().getProducts().get(position).getOptionsSize().get(sizeSelectionAdapter.getSelectedPos()).getMaxQty()), cartListModel.getData().getProducts().get(position).getQuantity());

                        callRemoveCartApi(cartListModel.getData().getProducts().get(i));

                        if (sizeBottomSheetDialog.isShowing())
                            sizeBottomSheetDialog.dismiss();
                        break;
                    }
                }
            }

            // The plain edit runs only when no duplicate was found. When a merge started above,
            // editRemoveCartPosition is no longer -1 and the edit is left to whatever handles the
            // remove response.
            if (selectedSizePosition != -1 && editRemoveCartPosition == -1) {
                // call edit cart api
                if (!cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getValue().equals(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedSizePosition).getValue())) {
                    callEditCartApi(position, sizeSelectionAdapter.getSelectedPos(), true);

                    if (sizeBottomSheetDialog.isShowing())
                        sizeBottomSheetDialog.dismiss();
                }
            }
        });

        sizeSelectionAdapter = new SizeSelectionNewAdapter(this, cartListModel.getData().getProducts().get(position).getOptionsSize());
        sizeRV.setAdapter(sizeSelectionAdapter);

        sizeSelectionAdapter.setOnItemClickListener(pos -> {
            selectedSizePosition = pos;
            // The done button is shown as active only when the picked size differs from the one
            // already in the cart. This only changes its colour, so the done handler repeats the
            // same check.
            if (pos != -1 && !cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getValue().equals(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedSizePosition).getValue())) {
                doneTV.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else {
                doneTV.setBackgroundColor(ContextCompat.getColor(this, R.color.disable_btn));
            }
        });

        // The adapter opens with the current cart size preselected. If no option value matches the
        // first selected option, nothing is preselected.
        for (int i = 0; i < cartListModel.getData().getProducts().get(position).getOptionsSize().size(); i++) {
            if (cartListModel.getData().getProducts().get(position).getOptionsSize().get(i).getValue().equals(cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getValue())) {
                sizeSelectionAdapter.setSelectedPos(i);
                sizeSelectionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onQuantityClicked(int position) {
        showQuantityBottomSheet(position);
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(this, Ced_NewProductView.class);
        intent.putExtra("product_id", cartListModel.getData().getProducts().get(position).getProduct_id());
        intent.putExtra("CURRENT", position);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    private void showQuantityBottomSheet(int position) {
        quantityBottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_quantity, null, false);
        quantityBottomSheetDialog = new BottomSheetDialog(this);
        quantityBottomSheetDialog.setContentView(quantityBottomSheetView);
        quantityBottomSheetDialog.show();

        // optionsSelected stays null when no size option matches the selected value. The adapter
        // call below would then throw a NullPointerException. If several options match, the last
        // one wins.
        Cart_Product_Model.OptionsSelected optionsSelected = null;

        for (int i = 0; i < cartListModel.getData().getProducts().get(position).getOptionsSize().size(); i++) {
            if (cartListModel.getData().getProducts().get(position).getOptionsSize().get(i).getValue().equals(cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getValue())) {
                optionsSelected = cartListModel.getData().getProducts().get(position).getOptionsSize().get(i);
            }
        }

        AppCompatImageView closeBottomSheetTV = (AppCompatImageView) quantityBottomSheetView.findViewById(R.id.closeBottomSheetTV);
        AppCompatTextView selectQuantityTV = (AppCompatTextView) quantityBottomSheetView.findViewById(R.id.selectSizeTV);
        AppCompatTextView doneTV = (AppCompatTextView) quantityBottomSheetView.findViewById(R.id.doneTV);
        RecyclerView quantityRV = (RecyclerView) quantityBottomSheetView.findViewById(R.id.quantityRV);

        quantitySelectionAdapter = new QuantitySelectionAdapter(this, optionsSelected.getMaxQty());
        quantityRV.setAdapter(quantitySelectionAdapter);

        quantitySelectionAdapter.setOnItemClickListener(pos -> {
            selectedQuantityPosition = pos;
            // Quantities are one based against zero based adapter positions, so choosing the
            // current quantity leaves the button disabled.
            if (pos != -1 && cartListModel.getData().getProducts().get(position).getQuantity() != quantitySelectionAdapter.getSelectedPos() + 1) {
                doneTV.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else {
                doneTV.setBackgroundColor(ContextCompat.getColor(this, R.color.disable_btn));
            }
        });

        // Preselecting and scrolling to quantity minus one assumes the cart quantity is at least 1
        // and within the size's max quantity.
        quantitySelectionAdapter.setSelectedPos(cartListModel.getData().getProducts().get(position).getQuantity() - 1);
        quantitySelectionAdapter.notifyDataSetChanged();
        quantityRV.scrollToPosition(cartListModel.getData().getProducts().get(position).getQuantity() - 1);

        selectQuantityTV.setText(Util.setLabel(this, getString(R.string.select_quantity), "select_quantity"));
        doneTV.setText(Util.setLabel(this, getString(R.string.done), "done"));

        closeBottomSheetTV.setOnClickListener(view12 -> quantityBottomSheetDialog.dismiss());

        doneTV.setOnClickListener(view13 -> {
            // The request is sent and the sheet closed only for a real change. Otherwise the tap
            // does nothing and the sheet stays open.
            if (selectedQuantityPosition != -1 && cartListModel.getData().getProducts().get(position).getQuantity() != quantitySelectionAdapter.getSelectedPos() + 1) {
                callEditCartApi(position, quantitySelectionAdapter.getSelectedPos(), false);
                quantityBottomSheetDialog.dismiss();
            }
        });
    }

    public void showDeleteItemDialog(int position, Cart_Product_Model cart_product_model) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_delete_popup_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtRemove = dialog.findViewById(R.id.txtRemove);
        AppCompatTextView txtCancel = dialog.findViewById(R.id.txtCancel);
        txtTitle.setText(Util.setLabel(this, getResources().getString(R.string.confirm_first), "are_you_sure_you_want_to_delete_this"));
        txtCancel.setText(Util.setLabel(this, getResources().getString(R.string.cancel), "cancel"));
        txtRemove.setText(Util.setLabel(this, getResources().getString(R.string.remove), "remove"));
        txtCancel.setOnClickListener(v -> dialog.dismiss());

        txtRemove.setOnClickListener(v -> {
            dialog.dismiss();
            // The flag is cleared before the removal starts. Code outside this view reads it when
            // the remove response arrives.
            AppConstant.isViewCartCallAfterRemoveProduct = false;
            // removeCartPosition lets the response handler find which line was deleted.
            removeCartPosition = position;
            callRemoveCartApi(cart_product_model);
        });
    }

    /**
     * The fixed payment and shipping method codes are saved to replace whatever method the cart
     * had, which clears a cash-on-delivery selection.
     */
    private void callSaveShippingMethodToClearCOD() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        saveShippingMethodRequestModel = new SaveShippingMethodRequestModel();
        saveShippingMethodRequestModel.setRole("USER");
        saveShippingMethodRequestModel.setCartId(cedSessionManagement.getCartId());
        saveShippingMethodRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
        saveShippingMethodRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        saveShippingMethodRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
        saveShippingMethodRequestModel.setPaymentMethod("checkoutcom_apple_pay");
        saveShippingMethodRequestModel.setShippingMethod("freeshipping_freeshipping");
        cartViewModel.callSaveShippingMethodApi(saveShippingMethodRequestModel);
    }

    private void callEditCartApi(int position, int selectedPosition, boolean isSize) {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);

        editCartRequestModel = new EditCartRequestModel();

        if (cedSessionManagementLogin.isLoggedIn()) {
            editCartRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
            editCartRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
            editCartRequestModel.setCartId(cedSessionManagement.getCartId());
            editCartRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
        } else {
            editCartRequestModel.setCartId(cedSessionManagement.getCartId());
        }

        editCartRequestModel.setItemId(cartListModel.getData().getProducts().get(position).getItem_id());

        JSONObject jsonObject = new JSONObject();
        try {
            // A merge after removing a duplicate line uses the quantity capped earlier in
            // updatedQty instead of recomputing it.
            if (editRemoveCartPosition != -1) {
                editCartRequestModel.setQty(String.valueOf(updatedQty));
                jsonObject.put(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedPosition).getOptionId().toString(), cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedPosition).getOptionValue());
            } else {
                if (isSize) {
                    // A size change keeps the current quantity but never more than the new size
                    // allows. For example, min(2, 4) sends a quantity of 2.
                    int maxQuantity = Math.min(Integer.parseInt(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedPosition).getMaxQty()), cartListModel.getData().getProducts().get(position).getQuantity());
                    editCartRequestModel.setQty(String.valueOf(maxQuantity));
                    jsonObject.put(cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedPosition).getOptionId().toString(), cartListModel.getData().getProducts().get(position).getOptionsSize().get(selectedPosition).getOptionValue());
                } else {
                    // The adapter position is zero based, so position 0 means a quantity of 1.
                    editCartRequestModel.setQty(String.valueOf(selectedPosition + 1));
                    // A quantity change sends the current size option again so the line keeps its
                    // configuration.
                    jsonObject.put(cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getOptionId().toString(), cartListModel.getData().getProducts().get(position).getOptions_selected().get(0).getOptionValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // super_attribute is sent as a JSON string that maps the option id to the option value. If
        // a JSONException occurs, the object may be empty or incomplete.
        editCartRequestModel.setSuperAttribute(jsonObject.toString());
        cartViewModel.callEditCartApi(editCartRequestModel);
        // The merge flag is cleared after every edit request, so the next size change starts with
        // no merge.
        editRemoveCartPosition = -1;
    }

    private void callMethodCoupanSelect() {
        couponcodeapply.setOnClickListener(view -> {
            // Whitespace-only input counts as empty and shows the please-enter-coupon message.
            // Because of this check, the inner empty-text branch is reached only when the text is
            // blank without being empty.
            if (!couponcode.getText().toString().trim().equals("")) {
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.VISIBLE);

                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(couponcode.getWindowToken(), 0);

                couponcode.setEnabled(true);

                if (couponcode.getText().toString().isEmpty()) {
                    showBottomSheetDialog(Util.setLabel(getApplicationContext(), getResources().getString(R.string.empty_coupon_error), "enter_coupan_to_apply"));
                } else {

                    if (mProgressBar != null && GlobleVariables.getCurrentDefaultLocaleStr(getApplicationContext()).contains("ar"))
                        mProgressBar.setVisibility(View.VISIBLE);

                    // The untrimmed text is stored and sent, so surrounding spaces are sent along
                    // with the code.
                    cedSessionManagement.saveAppliedCoupan(couponcode.getText().toString());
                    applyCouponCode();
                }
            } else {
                showBottomSheetDialog(Util.setLabel(this, getString(R.string.please_enter_coupon), "please_enter_coupon"));
            }
        });
    }

    private void applyCouponCode() {
        applyCouponRequestModel = new ApplyCouponRequestModel();
        if (cedSessionManagementLogin.isLoggedIn()) {
            applyCouponRequestModel.setCustomerId(cedSessionManagementLogin.getCustomerid());
            applyCouponRequestModel.setCouponCode(couponcode.getText().toString());
            applyCouponRequestModel.setStoreId(cedSessionManagementLogin.getStoreId());
            applyCouponRequestModel.setCartId(cedSessionManagement.getCartId());
            applyCouponRequestModel.setHashkey(cedSessionManagementLogin.getHahkey());
            // couponCode is recorded only for logged-in users.
            couponCode = couponcode.getText().toString();
        } else {
            applyCouponRequestModel.setCartId(cedSessionManagement.getCartId());
            applyCouponRequestModel.setCouponCode(couponcode.getText().toString());
        }
        cartViewModel.callApplyCouponApi(applyCouponRequestModel);
    }

    private void removeCouponCode() {
        ApplyCouponRequestModel removeCouponCode = new ApplyCouponRequestModel();
        // For logged-in users the remove request carries no cart id. The customer and hashkey
        // identify the cart instead.
        if (cedSessionManagementLogin.isLoggedIn()) {
            removeCouponCode.setCustomerId(cedSessionManagementLogin.getCustomerid());
            removeCouponCode.setRemove("1");
            removeCouponCode.setHashkey(cedSessionManagementLogin.getHahkey());
        } else {
            removeCouponCode.setCartId(cedSessionManagement.getCartId());
            removeCouponCode.setRemove("1");
        }
        cartViewModel.callRemoveCouponApi(removeCouponCode);
    }

    @Override
    public void onBackPressed() {
        // "-1" is written to the shared tab selection before finishing, so other screens read that
        // value from now on.
        GlobleVariables.SELECTED_TAB ="-1";
        finish();
    }

}
