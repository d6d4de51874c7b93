/*
 * Shows BeanPaymentModel entries as payment rows and decides, row by row, whether each is shown
 * active or greyed. The decision uses the constructor flags, the COD_DISABLE preference, the
 * static AppConstant.IN_CART_HAVE_GIFT_CART flag and, for the two Tamara codes, the grand total
 * checked against each method's limits. Binding writes part of this outcome back into the model
 * through setCodDisable, and the row click handler set in the same bind reads it to decide whether
 * onItemClick fires, so a row's tap behaviour follows its last bind. Info taps always reach the
 * listener. updateArrayList swaps the list reference, and getList returns whichever list is
 * current.
 */
package com.fennetor.ourapp;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.model.BeanPaymentModel;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.Pref;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {

    boolean flag;
    private Activity mActivity;
    ArrayList<BeanPaymentModel> beanManageAddressArrayList;
    Context context;
    String type;

    /**
     * Compared against the exact string "true"; any other value, including an empty string, counts
     * as off.
     */
    String isPayForEnable = "", isCODForEnable = "", isCheckoutEnable = "", isTamaraEnable = "";
    Activity activity;
    /**
     * Must be text that Double.parseDouble accepts, such as "150.00"; anything else makes
     * isWithinTamaraLimits return false.
     */
    private String grandTotalWithoutCurrency = "";
    /**
     * When false, cash-on-delivery rows go through the preference and gift-card checks in both
     * binding and click handling.
     */
    boolean disableCOD;

    public PaymentAdapter(Context context, Activity mActivity, ArrayList<BeanPaymentModel> beanManageAddressArrayList, String subs_GrandTotal, String isPayForEnable, String isCODForEnable, String isCheckoutEnable, boolean disableCOD, String isTamaraEnable, String grandTotalWithoutCurrency) {
        this.context = context;
        this.mActivity = mActivity;
        this.beanManageAddressArrayList = beanManageAddressArrayList;
        this.flag = flag;
        this.subs_GrandTotal = subs_GrandTotal;
        this.isPayForEnable = isPayForEnable;
        this.isCODForEnable = isCODForEnable;
        this.isCheckoutEnable = isCheckoutEnable;
        this.disableCOD = disableCOD;
        this.isTamaraEnable = isTamaraEnable;
        this.grandTotalWithoutCurrency = grandTotalWithoutCurrency;
    }

    String subs_GrandTotal;

    @NotNull
    @Override
    public PaymentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as NewDynamicPaymentAdapter, so both adapters depend on the
        // same view ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.updated_ced_paymentmethodlistitem, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the reference instead of copying, so the caller's list becomes the adapter's list
     * and getList returns it.
     */
    public void updateArrayList(ArrayList<BeanPaymentModel> beanManageAddressArrayList) {
        this.beanManageAddressArrayList = beanManageAddressArrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull PaymentAdapter.ViewHolder holder, int position) {

        // The locale is read fresh on every bind. Any value containing "ar" aligns both texts
        // right; everything else aligns them left.
        if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
            holder.txtPaymentTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            holder.txtPaymentAdditional.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            holder.txtPaymentTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.txtPaymentAdditional.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }

        // A null entry skips all binding and installs no click handler, so the recycled row keeps
        // its old state and handler.
        if (beanManageAddressArrayList.get(position) != null) {
            holder.txtPaymentTitle.setText(beanManageAddressArrayList.get(position).getName());

            if (beanManageAddressArrayList.get(position).getAdditionalData() != null && !beanManageAddressArrayList.get(position).getAdditionalData().isEmpty()) {
                holder.txtPaymentAdditional.setText(beanManageAddressArrayList.get(position).getAdditionalData());
                holder.txtPaymentAdditional.setVisibility(View.VISIBLE);
            } else {
                holder.txtPaymentAdditional.setVisibility(View.GONE);
            }

            // The checked marker is set before the enable branches, and the greyed branches below
            // hide paymentIV again, so a checked row that ends up greyed shows the info icon
            // instead.
            if (beanManageAddressArrayList.get(position).isChecked()) {
                holder.paymentIV.setVisibility(View.VISIBLE);
                holder.infoIV.setVisibility(View.GONE);
                holder.paymentIV.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.payment_selected));
            } else {
                holder.paymentIV.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.pay_uncheck_new));
            }

            // payImg and pay_img are both bound to R.id.pay_img, so the tints set below apply to
            // this same image.
            holder.payImg.setImageResource(beanManageAddressArrayList.get(position).getImage());
            // The branches are tried in order, and the first match wins. For example, with
            // isCODForEnable "false", disableCOD false, COD_DISABLE "0" and no gift card, a
            // cash-on-delivery row reaches the first case of the next branch and is shown active.
            if (isCODForEnable.equals("true") && beanManageAddressArrayList.get(position).getPaymentCode().equals("cashondelivery")) {

                // COD_DISABLE defaults to "0" when unset. As in the next branch, "1" (total over
                // the limit) greys the row out.
                if (Pref.getValue(context, AppConstant.COD_DISABLE, "0").equals("1")) {
                    holder.paymentIV.setVisibility(View.GONE);
                    holder.infoIV.setVisibility(View.VISIBLE);
                    holder.txtPaymentAdditional.setTextColor(context.getResources().getColor(R.color.gray_light));
                    holder.txtPaymentTitle.setTextColor(context.getResources().getColor(R.color.gray_light));
                    holder.pay_img.setColorFilter(context.getResources().getColor(R.color.gray_light));
                } else {
                    holder.txtPaymentTitle.setTextColor(context.getResources().getColor(R.color.black));
                    holder.pay_img.setColorFilter(context.getResources().getColor(R.color.black));
                }
                // Set to false even when the row is shown active; taps on cash-on-delivery rows
                // are decided by the handler's own preference checks instead.
                beanManageAddressArrayList.get(position).setCodDisable(false);
            } else if (!disableCOD && beanManageAddressArrayList.get(position).getPaymentCode().equals("cashondelivery")) {
                if (Pref.getValue(context, AppConstant.COD_DISABLE, "0").equals("0") && !AppConstant.IN_CART_HAVE_GIFT_CART) {
                    holder.paymentIV.setVisibility(View.VISIBLE);
                    holder.infoIV.setVisibility(View.GONE);
                    holder.txtPaymentTitle.setTextColor(context.getResources().getColor(R.color.black));
                    holder.pay_img.setColorFilter(context.getResources().getColor(R.color.black));
                    beanManageAddressArrayList.get(position).setCodDisable(false);
                } else if (Pref.getValue(context, AppConstant.COD_DISABLE, "0").equals("1") && !AppConstant.IN_CART_HAVE_GIFT_CART) {
                    holder.paymentIV.setVisibility(View.GONE);
                    holder.infoIV.setVisibility(View.VISIBLE);
                    holder.txtPaymentAdditional.setTextColor(context.getResources().getColor(R.color.gray_light));
                    holder.txtPaymentTitle.setTextColor(context.getResources().getColor(R.color.gray_light));
                    holder.pay_img.setColorFilter(context.getResources().getColor(R.color.gray_light));
                    beanManageAddressArrayList.get(position).setCodDisable(false);
                } else {
                    holder.paymentIV.setVisibility(View.GONE);
                    holder.infoIV.setVisibility(View.VISIBLE);
                    holder.txtPaymentAdditional.setTextColor(context.getResources().getColor(R.color.gray_light));
                    holder.txtPaymentTitle.setTextColor(context.getResources().getColor(R.color.gray_light));
                    holder.pay_img.setColorFilter(context.getResources().getColor(R.color.gray_light));
                    beanManageAddressArrayList.get(position).setCodDisable(false);
                }
            } else if (beanManageAddressArrayList.get(position).getPaymentCode().equals("cashondelivery") && Pref.getValue(context, AppConstant.COD_DISABLE, "0").equals("1")) {
                holder.txtPaymentTitle.setTextColor(context.getResources().getColor(R.color.gray_light));
                holder.pay_img.setColorFilter(context.getResources().getColor(R.color.gray_light));
                beanManageAddressArrayList.get(position).setCodDisable(false);
            } else if (beanManageAddressArrayList.get(position).getPaymentCode().equals("cashondelivery") && Pref.getValue(context, AppConstant.COD_DISABLE, "0").equals("0")) {
                holder.txtPaymentTitle.setTextColor(context.getResources().getColor(R.color.black));
                holder.pay_img.setColorFilter(context.getResources().getColor(R.color.black));
                // Marking the row true lets the click handler's last branch fire for it.
                beanManageAddressArrayList.get(position).setCodDisable(true);
            } else if (beanManageAddressArrayList.get(position).getPaymentCode().equals("tamara_pay_later")) {
                // The total and the Tamara limits are compared as numbers; a value that does not
                // parse leaves the row greyed. For example, min 100, max 2000
                // and total 150 enable the row.
                if (isWithinTamaraLimits(beanManageAddressArrayList.get(position)) && !beanManageAddressArrayList.get(position).isDisablePaymentMethod()) {
                    holder.txtPaymentTitle.setTextColor(context.getResources().getColor(R.color.black));
                    beanManageAddressArrayList.get(position).setCodDisable(true);
                } else {
                    holder.txtPaymentTitle.setTextColor(context.getResources().getColor(R.color.gray_light));
                    holder.pay_img.setColorFilter(context.getResources().getColor(R.color.gray_light));
                    holder.txtPaymentAdditional.setTextColor(context.getResources().getColor(R.color.gray_light));
                    holder.paymentIV.setVisibility(View.GONE);
                    holder.infoIV.setVisibility(View.VISIBLE);
                    beanManageAddressArrayList.get(position).setCodDisable(false);
                }
            } else if (beanManageAddressArrayList.get(position).getPaymentCode().equals("tamara_pay_by_instalments")) {
                // Same rule as the pay-later row: out-of-range totals and models flagged by
                // isDisablePaymentMethod are both greyed.
                if (isWithinTamaraLimits(beanManageAddressArrayList.get(position)) && !beanManageAddressArrayList.get(position).isDisablePaymentMethod()) {
                    holder.txtPaymentTitle.setTextColor(context.getResources().getColor(R.color.black));
                    beanManageAddressArrayList.get(position).setCodDisable(true);
                } else {
                    holder.txtPaymentTitle.setTextColor(context.getResources().getColor(R.color.gray_light));
                    holder.pay_img.setColorFilter(context.getResources().getColor(R.color.gray_light));
                    holder.txtPaymentAdditional.setTextColor(context.getResources().getColor(R.color.gray_light));
                    holder.paymentIV.setVisibility(View.GONE);
                    holder.infoIV.setVisibility(View.VISIBLE);
                    beanManageAddressArrayList.get(position).setCodDisable(false);
                }
            } else {
                holder.txtPaymentTitle.setTextColor(context.getResources().getColor(R.color.black));
                // Restores the default colours captured when the holder was created; no colour
                // resource is read here.
                holder.txtPaymentAdditional.setTextColor(holder.additionalTextColors);
                holder.pay_img.clearColorFilter();
                holder.paymentIV.setVisibility(View.VISIBLE);
                holder.infoIV.setVisibility(View.GONE);
                beanManageAddressArrayList.get(position).setCodDisable(true);
            }
            // The handler is replaced on every bind and captures this bind's position. For
            // example, a Tamara row within its limits has codDisable true and fires through the
            // last branch whatever COD_DISABLE holds. A cash-on-delivery row with disableCOD true
            // and COD_DISABLE "1" was set to false above and matches no branch.
            holder.mainCard.setOnClickListener(view -> {
                if (!disableCOD && beanManageAddressArrayList.get(position).getPaymentCode().equals("cashondelivery")) {
                    if (Pref.getValue(context, AppConstant.COD_DISABLE, "0").equals("0") && !AppConstant.IN_CART_HAVE_GIFT_CART) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(position, beanManageAddressArrayList.get(position));
                        }
                    }
                } else if (Pref.getValue(context, AppConstant.COD_DISABLE, "0").equals("0") && !AppConstant.IN_CART_HAVE_GIFT_CART && (beanManageAddressArrayList.get(position).isCodDisable() || beanManageAddressArrayList.get(position).getPaymentCode().equals("cashondelivery"))) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position, beanManageAddressArrayList.get(position));
                    }
                } else if (mItemClickListener != null && beanManageAddressArrayList.get(position).isCodDisable()) {
                    mItemClickListener.onItemClick(position, beanManageAddressArrayList.get(position));
                }
            });
        }
    }

    /**
     * Both bounds are inclusive. With min 100 and max 2000, a total of 2000 passes and 2000.01
     * fails. A NumberFormatException from any of the three values returns false.
     */
    private boolean isWithinTamaraLimits(BeanPaymentModel model) {
        try {
            double total = Double.parseDouble(grandTotalWithoutCurrency);
            return total >= Double.parseDouble(model.getTamara_min()) && total <= Double.parseDouble(model.getTamara_max());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns the current list reference, not a copy.
     */
    public ArrayList<BeanPaymentModel> getList() {
        return beanManageAddressArrayList;
    }


    @Override
    public int getItemCount() {
        return beanManageAddressArrayList.size();
    }


    /**
     * Inner class, so the info handler reads the adapter's current list and listener at click
     * time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtPaymentTitle;
        RelativeLayout mainCard;

        AppCompatImageView paymentIV, infoIV;
        AppCompatImageView pay_img;
        ImageView payImg;
        AppCompatTextView txtPaymentAdditional;
        ColorStateList additionalTextColors;

        public ViewHolder(View itemView) {
            super(itemView);
            // payImg and pay_img look up the same id and so refer to the same view.
            payImg = itemView.findViewById(R.id.pay_img);
            txtPaymentTitle = itemView.findViewById(R.id.txt_payment_option);
            mainCard = itemView.findViewById(R.id.main_card);
            paymentIV = itemView.findViewById(R.id.paymentIV);
            infoIV = itemView.findViewById(R.id.infoIV);
            pay_img = itemView.findViewById(R.id.pay_img);
            txtPaymentAdditional = itemView.findViewById(R.id.txt_payment_additional);
            // Captured before any bind tints the text, so the last branch of onBindViewHolder can
            // restore the layout's own colours.
            additionalTextColors = txtPaymentAdditional.getTextColors();

            // Unlike the row handler, this one is registered once, does no enabled check, and
            // reads the position at click time via getAdapterPosition.
            infoIV.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onInfoClicked(beanManageAddressArrayList.get(getAdapterPosition()).getPaymentCode(), beanManageAddressArrayList.get(getAdapterPosition()));
                }
            });
        }

    }

    /**
     * Null until SetOnItemClickListener is called; both handlers check for null before calling it.
     */
    public OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, BeanPaymentModel model);

        void onInfoClicked(String code, BeanPaymentModel methods);
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of both callbacks.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
