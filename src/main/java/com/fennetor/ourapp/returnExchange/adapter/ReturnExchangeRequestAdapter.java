/*
 * Lists return or exchange requests, one card per request, showing a header label, the request's
 * order id, its total with a grey label, its status and its date. onCreateViewHolder inflates
 * return_exchange_row, the static ViewHolder caches its views, and onBindViewHolder fills them
 * from the item at that position. Tapping a card forwards the position and item to the listener
 * registered through SetOnItemClickListener, which must be set before any card is tapped.
 */
package com.fennetor.ourapp.returnExchange.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.ReturnExchangeRequestListModel;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.RealmManager;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ReturnExchangeRequestAdapter extends RecyclerView.Adapter<ReturnExchangeRequestAdapter.ViewHolder> {


    private ArrayList<ReturnExchangeRequestListModel.Orderdatum> exchangeRequestListModelArrayList;
    private Context context;
    @NonNull
    public OnItemClickListener mItemClickListener;
    private RealmManager realmManager = RealmManager.getInstance();


    public ReturnExchangeRequestAdapter(Context context, ArrayList<ReturnExchangeRequestListModel.Orderdatum> exchangeRequestListModelArrayList) {
        this.exchangeRequestListModelArrayList = exchangeRequestListModelArrayList;
         this.context =context;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.return_exchange_row, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SyntheticAccessor")
    @Override
    public void onBindViewHolder(@NonNull @NotNull ReturnExchangeRequestAdapter.ViewHolder holder, int position) {

        holder.txtFennetorCloset.setText(Util.setLabel(context, context.getString(R.string.return_order_product),LabelKey.RETURN_ORDER_PRODUCT));
        // Formats as "<return label> #: <order id>", for example a label of Return and an id of
        // 1042 give "Return #: 1042".
        holder.order_name.setText(String.format("%s #: %s", Util.setLabel(context, context.getResources().getString(R.string.return_rma),"return"), exchangeRequestListModelArrayList.get(position).getOrderId()));
        final String totalLabel = Util.setLabel(context, context.getResources().getString(R.string.total),"total")  + ":";
        // With a label of Total and an amount of 150.00 the text is "Total: 150.00", and the span
        // below covers indices 0 to 6, which is "Total:".
        final String string = totalLabel + " " + exchangeRequestListModelArrayList.get(position).getTotalAmount();
        final Spannable wordToSpan = new SpannableString(string);
        // Colours the label and its colon grey, whatever the length of the label, for example a
        // translated label.
        wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor757575)), 0, totalLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.total_amount.setText(wordToSpan, TextView.BufferType.SPANNABLE);
        holder.order_status.setText(exchangeRequestListModelArrayList.get(position).getOrderStatus());
        // Date alignment uses the same substring test on the locale string: START when it contains
        // "ar", END otherwise.
        if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
            holder.order_date.setGravity(Gravity.START);
        } else {
            holder.order_date.setGravity(Gravity.END);
        }
        holder.order_date.setText(exchangeRequestListModelArrayList.get(position).getDate());
        // The lambda captures this binding's position and looks the item up again when tapped, so
        // it relies on the row being rebound after the list changes.
        holder.cardView.setOnClickListener(v -> mItemClickListener.onItemClickEvent(position, exchangeRequestListModelArrayList.get(position)));

    }

    /**
     * Replaces any previously set listener; the adapter holds only one.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {

        this.mItemClickListener = mItemClickListener;

    }

    @Override
    public int getItemCount() {
        return exchangeRequestListModelArrayList.size();
    }

    public interface OnItemClickListener {
        void onItemClickEvent(int position, ReturnExchangeRequestListModel.Orderdatum exchangeRequestListModel);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout orderTypeLL;
        private AppCompatImageView imgFennetorCloset;
        private AppCompatTextView txtFennetorCloset;
        private AppCompatTextView order_name;
        private AppCompatTextView total_amount;
        private AppCompatTextView order_date;
        private AppCompatTextView order_status;
        private CardView cardView;

        /**
         * Looks up the card's child views once per inflated row so binding reuses them.
         */
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            orderTypeLL = itemView.findViewById(R.id.orderTypeLL);
            imgFennetorCloset = itemView.findViewById(R.id.imgFennetorCloset);
            txtFennetorCloset = itemView.findViewById(R.id.txtFennetorCloset);
            order_name = itemView.findViewById(R.id.order_name);
            total_amount = itemView.findViewById(R.id.total_amount);
            order_date = itemView.findViewById(R.id.order_date);
            order_status = itemView.findViewById(R.id.order_status);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
