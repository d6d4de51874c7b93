/*
 * Shows a list of PaymentMethodModel entries as payment rows in a RecyclerView. Each row gets a
 * title, an optional description, an icon, an optional bottom logo, and either a selection marker
 * or an info icon. Disabled methods are greyed out and show the info icon; row taps reach the
 * registered listener only for enabled methods, while info taps always reach it. The adapter keeps
 * one list instance for its whole life: updateArrayList refills it in place and getList hands out
 * that same instance. Clicks are delivered only after a listener is set with
 * SetOnItemClickListener.
 */
package com.fennetor.ourapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.model.PaymentMethodModel;
import com.fennetor.ourapp.util.AppConstant;

import java.util.ArrayList;

public class NewDynamicPaymentAdapter extends RecyclerView.Adapter<NewDynamicPaymentAdapter.ViewHolder> {


    /**
     * The constructor stores the caller's list reference, and updateArrayList clears and refills
     * this same instance, so the caller and the adapter share one list.
     */
    private final ArrayList<PaymentMethodModel> methodsArrayList;
    private final Activity activity;
    /**
     * Must be non-null, because every bind calls contains on it.
     */
    private final String languageCode;

    public NewDynamicPaymentAdapter(Activity activity, ArrayList<PaymentMethodModel> methodsArrayList, String languageCode) {
        this.activity = activity;
        this.methodsArrayList = methodsArrayList;
        this.languageCode = languageCode;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView; the parent
        // is given only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.updated_ced_paymentmethodlistitem, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Copies the incoming entries before clearing, so passing the adapter's own list (for example
     * from getList) still works; clearing first would empty the source as well.
     * notifyDataSetChanged then rebinds every row.
     */
    public void updateArrayList(ArrayList<PaymentMethodModel> methods) {
        ArrayList<PaymentMethodModel> methodsList = new ArrayList<>(methods);
        methodsArrayList.clear();
        methodsArrayList.addAll(methodsList);
        notifyDataSetChanged();
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull NewDynamicPaymentAdapter.ViewHolder holder, int position) {
        // Alignment is set on every bind because holders are recycled. Any code containing "ar",
        // such as "ar" or "ar_SA", aligns both texts right; everything else aligns them left.
        if (languageCode.contains("ar")) {
            holder.txtPaymentTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            holder.txtPaymentAdditional.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            holder.txtPaymentTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.txtPaymentAdditional.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }

        // A null entry skips all text, image and enabled-state binding, so the recycled holder
        // keeps the views of the row it last showed.
        if (methodsArrayList.get(position) != null) {
            holder.txtPaymentTitle.setText(methodsArrayList.get(position).getTitle());

            // GONE rather than empty text, so the row collapses when there is no description.
            if (methodsArrayList.get(position).getDescription() != null && !methodsArrayList.get(position).getDescription().equals("")) {
                holder.txtPaymentAdditional.setText(methodsArrayList.get(position).getDescription());
                holder.txtPaymentAdditional.setVisibility(View.VISIBLE);

            } else {
                holder.txtPaymentAdditional.setVisibility(View.GONE);

            }
            // The icon source is tried in order: the image URL, then the payment code. If both the
            // URL and the code are null or empty, pay_img is left as the recycled holder had it.
            if (methodsArrayList.get(position).getPaymentImageUrl() != null && !methodsArrayList.get(position).getPaymentImageUrl().isEmpty()) {
                Glide.with(activity).load(methodsArrayList.get(position).getPaymentImageUrl()).placeholder(R.drawable.card_icon).into(holder.pay_img);

            } else if (methodsArrayList.get(position).getPaymentCode() != null && !methodsArrayList.get(position).getPaymentCode().isEmpty()) {
                // Only the cash-on-delivery code sets the drawable directly; every other code
                // loads the resource id through Glide with the card placeholder.
                if (methodsArrayList.get(position).getPaymentCode().equals(AppConstant.CASH_ON_DELIVERY)) {
                    holder.pay_img.setImageResource(methodsArrayList.get(position).getPaymentImage());

                } else {
                    // Zero is treated as "no drawable", so the image left by the recycled holder
                    // is cleared.
                    if (methodsArrayList.get(position).getPaymentImage() != 0) {
                        Glide.with(activity).load(methodsArrayList.get(position).getPaymentImage()).placeholder(R.drawable.card_icon).into(holder.pay_img);
                    } else {
                        Glide.with(activity).clear(holder.pay_img);
                        holder.pay_img.setImageDrawable(null);
                    }
                }
            }
            // This comes after the icon step, so a non-empty unselect logo replaces whatever icon
            // was loaded above.
            if (methodsArrayList.get(position).isDisable()) {
                holder.paymentIV.setVisibility(View.GONE);
                holder.infoIV.setVisibility(View.VISIBLE);
                holder.txtPaymentAdditional.setTextColor(activity.getResources().getColor(R.color.gray_light));
                holder.txtPaymentTitle.setTextColor(activity.getResources().getColor(R.color.gray_light));

                if (methodsArrayList.get(position).getUnselectLogo() != null && !methodsArrayList.get(position).getUnselectLogo().isEmpty()) {
                    // Clears any grey tint left on a recycled holder, so the unselect logo is
                    // drawn in its own colours.
                    holder.pay_img.clearColorFilter();
                    Glide.with(activity).load(methodsArrayList.get(position).getUnselectLogo()).placeholder(R.drawable.card_icon).into(holder.pay_img);
                } else {

                    // Only tints when no unselect logo is given; the enabled branch clears it with
                    // Color.TRANSPARENT, so recycled rows lose the grey.
                    holder.pay_img.setColorFilter(activity.getResources().getColor(R.color.gray_light));
                }
            } else {
                // Restores the marker, the texts' normal colours and the untinted icon, all of
                // which a disabled row may have changed on this recycled holder.
                holder.paymentIV.setVisibility(View.VISIBLE);
                holder.infoIV.setVisibility(View.GONE);
                holder.txtPaymentAdditional.setTextColor(activity.getResources().getColor(R.color.greyText));
                holder.txtPaymentTitle.setTextColor(activity.getResources().getColor(R.color.black));
                holder.pay_img.setColorFilter(Color.TRANSPARENT);
            }
            // Loaded without a placeholder; the view is hidden when the logo is null or empty.
            if (methodsArrayList.get(position).getBottomLogo() != null && !methodsArrayList.get(position).getBottomLogo().equals("")) {
                Glide.with(activity).load(methodsArrayList.get(position).getBottomLogo()).into(holder.cardImage);
                holder.cardImage.setVisibility(View.VISIBLE);
            } else {
                holder.cardImage.setVisibility(View.GONE);
            }
        }
        // This runs after the enabled-state block, so a checked row always shows the selection
        // marker, even when it is disabled. An unchecked row only swaps the marker drawable and
        // keeps the visibility set above.
        if (methodsArrayList.get(position).isChecked()) {
            holder.paymentIV.setVisibility(View.VISIBLE);
            holder.infoIV.setVisibility(View.GONE);
            holder.paymentIV.setImageDrawable(activity.getResources().getDrawable(R.drawable.payment_selected));
        } else {
            holder.paymentIV.setImageDrawable(activity.getResources().getDrawable(R.drawable.pay_uncheck_new));
        }

    }


    @Override
    public int getItemCount() {
        return methodsArrayList.size();
    }


    /**
     * Inner class, so its click handlers read the adapter's current list and listener at the
     * moment of the click. The view lookups run once per holder, not once per bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView cardImage;
        AppCompatImageView paymentIV, infoIV;
        RelativeLayout mainCard;
        AppCompatTextView txtPaymentTitle;
        AppCompatImageView pay_img;
        AppCompatTextView txtPaymentAdditional;

        @SuppressLint("CutPasteId")
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cardImage = itemView.findViewById(R.id.cardImage);
            pay_img = itemView.findViewById(R.id.pay_img);
            txtPaymentTitle = itemView.findViewById(R.id.txt_payment_option);
            mainCard = itemView.findViewById(R.id.main_card);
            paymentIV = itemView.findViewById(R.id.paymentIV);
            infoIV = itemView.findViewById(R.id.infoIV);
            txtPaymentAdditional = itemView.findViewById(R.id.txt_payment_additional);

            // Fires for any row, disabled or not. getAdapterPosition is read at click time, so the
            // handler follows whichever item the holder is currently bound to.
            infoIV.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onInfoClicked(methodsArrayList.get(getAdapterPosition()).getPaymentCode(), methodsArrayList.get(getAdapterPosition()));
                }
            });

            mainCard.setOnClickListener(view -> {
                // Taps on disabled methods are dropped before the listener is consulted.
                if (!methodsArrayList.get(getAdapterPosition()).isDisable()) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(getAdapterPosition(), methodsArrayList.get(getAdapterPosition()));
                    }
                }

            });
        }

    }

    /**
     * Null until SetOnItemClickListener is called; both click handlers check for null, so taps
     * before then are ignored.
     */
    public NewDynamicPaymentAdapter.OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, PaymentMethodModel model);

        void onInfoClicked(String code, PaymentMethodModel methods);
    }

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public void SetOnItemClickListener(final NewDynamicPaymentAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Returns the live list, not a copy, so edits by the caller show up after the next notify.
     */
    public ArrayList<PaymentMethodModel> getList() {
        return methodsArrayList;
    }
}
