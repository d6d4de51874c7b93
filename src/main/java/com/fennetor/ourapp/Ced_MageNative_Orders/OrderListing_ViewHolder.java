/*
 * Binds one Order_Data_Model to a list row and shows it either as an order or as a return,
 * depending on whether the model has an id. Orders show number, date, status, a total with a grey
 * label, and a try-at-home or normal-order badge whose icon URL comes from stored settings.
 * Tapping an order opens one of two detail screens. Returns show their own id, date and status,
 * and tapping one opens the return view. Both kinds then share the cancel-button logic, which
 * reports the row's adapter position to the listener the adapter passed in.
 */
package com.fennetor.ourapp.Ced_MageNative_Orders;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_Activity.TryAtHomeOrderDetailActivity;
import com.fennetor.ourapp.Ced_MageNative_RMA.Ced_RMA_View;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;

class OrderListing_ViewHolder extends RecyclerView.ViewHolder {
    View view;
    Activity context;
    AppCompatTextView order_name, total_amount, order_date, order_status, txtFennetorCloset, cancelOrder;
    AppCompatImageView imgFennetorCloset;
    private OrderListing_Adapter.OnClickListener onClickListener;
    /**
     * Settings source for the badge icon URLs, taken from the RealmManager singleton when the
     * holder is built.
     */
    RealmManager realmManager = RealmManager.getInstance();

    public OrderListing_ViewHolder(@NonNull View view, Activity context, OrderListing_Adapter.OnClickListener onClickListener) {
        super(view);
        this.view = view;
        this.context = context;
        this.onClickListener = onClickListener;
        order_name =  view.findViewById(R.id.order_name);
        total_amount =  view.findViewById(R.id.total_amount);
        order_date =  view.findViewById(R.id.order_date);
        order_status =  view.findViewById(R.id.order_status);
        txtFennetorCloset =  view.findViewById(R.id.txtFennetorCloset);
        imgFennetorCloset =  view.findViewById(R.id.imgFennetorCloset);
        cancelOrder =  view.findViewById(R.id.cancelOrder);


    }


    @SuppressLint("SetTextI18n")
    public void createView(Order_Data_Model model) {
        // A null model leaves the row as it was, including any click listeners from an earlier
        // bind.
        if (model == null)
            return;
        // A null id marks an ordinary order; a present id marks a return record, whose text comes
        // from the return-side getters.
        if (model.get_id() == null){
            // Any locale string containing "ar" aligns the date to the start of its view, and
            // every other locale aligns it to the end.
            if(GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")){
                order_date.setGravity(Gravity.START);
            }else{
                order_date.setGravity(Gravity.END);
            }
            order_date.setText(model.getDate());
            cancelOrder.setText(Util.setLabel(context, context.getResources().getString(R.string.cancel_order), LabelKey.CANCEL_ORDER));

            order_status.setText(model.getOrder_status());
            order_name.setText(Util.setLabel(context, context.getResources().getString(R.string.Order), "order") + " #: " + model.getNumber());
            order_status.setTextColor(context.getResources().getColor(R.color.black));
            // The try-at-home badge appears only when the flag is exactly the string "1"; any
            // other value, including none, gets the normal-order badge.
            if (Util.notNullEmpty(model.getIsTryFreeEligible()) && model.getIsTryFreeEligible().equals("1")) {
                txtFennetorCloset.setText(Util.setLabel(context, context.getString(R.string.tah_order), "tah_order"));
                if(GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")){
                    Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ORDERLIST_ICON_URL_AR, "")).into(imgFennetorCloset);
                }else{
                    Glide.with(context).load(realmManager.getSetting(AppConstant.FENNETOR_CLOSET_ORDERLIST_ICON_URL_EN, "")).into(imgFennetorCloset);
                }
            } else {
                txtFennetorCloset.setText(Util.setLabel(context, context.getString(R.string.normal_order), LabelKey.NORMAL_ORDER));
                Glide.with(context).load(realmManager.getSetting(AppConstant.NORMAL_ORDER_ICON_URL, "")).into(imgFennetorCloset);
            }
            // With a label of "Total", text_total becomes "Total: " followed by the amount, such
            // as "Total: 120.00", and the span below covers indices 0 to 6, the label and its
            // colon.
            String total_label = Util.setLabel(context, context.getResources().getString(R.string.total), "total") + ":";
            String text_total = total_label + " " + model.getTotal_amount();
            Spannable wordToSpan = new SpannableString(text_total);

            // Greys the localized total label and its colon, whatever its length.
            wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor757575)), 0, total_label.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            total_amount.setText(wordToSpan, TextView.BufferType.SPANNABLE);

            // The lambda parameter shadows the holder's view field. Routing uses the same "1" flag
            // as the badge: try-at-home orders send order_id with request code 1001, and other
            // orders send the number, the id and the status text.
            view.setOnClickListener(view -> {
                if (Util.notNullEmpty(model.getIsTryFreeEligible()) && model.getIsTryFreeEligible().equals("1")) {
                    Intent intent = new Intent(context, TryAtHomeOrderDetailActivity.class);
                    intent.putExtra("order_id", model.getOrder_id());
                    context.startActivityForResult(intent, 1001);
                    context.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                } else {
                    Intent intent = new Intent(context, Ced_Orderview.class);
                    intent.putExtra("order_number", model.getNumber());
                    intent.putExtra("orderid", model.getOrder_id());
                    // Reads the status from the TextView, which holds the text bound above for
                    // this same model.
                    intent.putExtra("order_status", order_status.getText().toString());
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                }
            });
        }else {
            if(GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")){
                order_date.setGravity(Gravity.START);
            }else{
                order_date.setGravity(Gravity.END);
            }
            order_date.setText(model.getcreated_at_id());
            order_name.setText(Util.setLabel(context, context.getResources().getString(R.string.return_rma), "return") + " #: " + model.getReturn_id());

            order_status.setText(model.getstatus_id());
            // In the return branch the amount slot shows the return's id rather than a total.
            total_amount.setText(model.get_id());
            view.setOnClickListener(view -> {
                Intent intent = new Intent(context, Ced_RMA_View.class);
                intent.putExtra("id", model.get_id());
                intent.putExtra("from_create_rma", "listing");
                context.startActivity(intent);
            });
        }
        // Visibility is set on every bind, for orders and returns alike, so a reused holder does
        // not keep the previous row's button; only the exact string "true" shows it.
        if (Util.notNullEmpty(model.getIsCancel()) && model.getIsCancel().equals("true")) {
            cancelOrder.setVisibility(View.VISIBLE);
        } else {
            cancelOrder.setVisibility(View.GONE);

        }
        // The position is read when the button is tapped instead of being captured at bind, so
        // moves above the row don't make it stale. It can be RecyclerView.NO_POSITION while the
        // row is being removed.
        cancelOrder.setOnClickListener(view -> {
            onClickListener.onCancelClicked(getAbsoluteAdapterPosition());
        });
    }

}
