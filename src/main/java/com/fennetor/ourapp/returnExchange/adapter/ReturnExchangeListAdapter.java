/*
 * Lists the items of an order for return or exchange. Each row shows the item's name, selected
 * quantity, price, first option as its size, and image. A checkbox selects an item, and the
 * selected items are kept in an identity set. Each bind copies the selection into the item's
 * selected flag and, for an unselected item, clears its reason data. Taps on quantity and reason
 * are passed to a listener. That listener is expected to update the item and then rebind the
 * adapter. removeItemWithAnimation slides a row off to the left and removes its item from the list
 * when the animation ends.
 */
package com.fennetor.ourapp.returnExchange.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.ReturnOrderItemModel;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class ReturnExchangeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the index of the row being animated out, or -1 when no removal is pending.
     */
    private int removePosition = -1;
    private Context context;
    private ArrayList<ReturnOrderItemModel.Data.OrderItems> products;
    /**
     * The set compares items by reference, not by equals. Two items with equal fields therefore
     * stay separate, and a selection follows its item object even when removals shift row
     * positions.
     */
    private final Set<ReturnOrderItemModel.Data.OrderItems> selectedItems = Collections.newSetFromMap(new IdentityHashMap<>());
    private Ced_SessionManagement_login sessionManagementLogin;
    private OnOrderItemClickInterface onOrderItemClickInterface;

    public ReturnExchangeListAdapter(Context context, ArrayList<ReturnOrderItemModel.Data.OrderItems> products) {
        this.context = context;
        this.products = products;
    }

    public void setOnOrderItemClickInterface(OnOrderItemClickInterface onOrderItemClickInterface) {
        this.onOrderItemClickInterface = onOrderItemClickInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_return_exchange_order, parent, false);
        return new ProductViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        /// Localisation
        productViewHolder.returnReasonTitleTV.setText(Util.setLabel(context, context.getString(R.string.return_reason), "return_reason"));
        // Each label is looked up through Util.setLabel with a key, and the bundled string
        // resource is passed along with it.
        productViewHolder.chooseReasonTV.setText(Util.setLabel(context, context.getString(R.string.choose_reason), "choose_reason"));
        productViewHolder.returnReasonET.setHint(Util.setLabel(context, context.getString(R.string.write_the_reason_of_the_return), "Write_the_reason"));
        /// Localisation
        productViewHolder.product_name.setText(ViewUtils.decodeMessage(products.get(position).getName()));
        // The check is a substring test on the current locale string. Any value containing "ar"
        // aligns the name to the end, for right-to-left layout.
        if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
            productViewHolder.product_name.setGravity(Gravity.END);
        } else {
            productViewHolder.product_name.setGravity(Gravity.START);
        }
        // The selected quantity is shown here. The full quantity from getQty only decides whether
        // the drop-down is offered.
        productViewHolder.product_qty.setText(Util.setLabel(context, context.getResources().getString(R.string.qty), "qty") + " " + products.get(position).getSelectedQty());
        productViewHolder.product_qty.setTextColor(ContextCompat.getColor(context, R.color.black));
        productViewHolder.regularPriceTV.setText(products.get(position).getFinalprice());
        productViewHolder.product_size.setText("");
        if (products.get(position).getOptions() != null) {
            if (!products.get(position).getOptions().isEmpty()) {
                ReturnOrderItemModel.Data.OrderItems.Options option = products.get(position).getOptions().get(0);
                // Only the first option is shown, as the size; if it has no value the size stays
                // empty.
                if (option.getValue() != null) {
                    productViewHolder.product_size.setText(Util.setLabel(context, context.getResources().getString(R.string.size), "size") + ": " + products.get(position).getOptions().get(0).getValue());
                }
            }
        }

        // An item with quantity 1 has nothing to choose, so the drop-down icon is hidden. The
        // quantity tap handler also ignores such items.
        if (products.get(position).getQty() == 1) {
            productViewHolder.quantityDropDownIV.setVisibility(View.GONE);
        } else {
            productViewHolder.quantityDropDownIV.setVisibility(View.VISIBLE);
        }
        // Picasso sizes the image to fit the view and shows the banner placeholder while loading
        // and on error.
        Picasso.get()
                .load(products.get(position).getImage())
                .fit()
                .placeholder(R.drawable.bannerplaceholder)
                .error(R.drawable.bannerplaceholder)
                .into(productViewHolder.imgProduct);


        // Only the row at removePosition starts the slide-out, when removeItemWithAnimation
        // rebinds it.
        if (removePosition == position) {
            productViewHolder.itemView.startAnimation(outToLeftAnimation());
        }


        // Showing UIs
        productViewHolder.returnProductCB.setChecked(selectedItems.contains(products.get(position)));
        if (productViewHolder.returnProductCB.isChecked()) {
            // The checkbox mirrors the selection kept for this item, and the model's selected flag
            // is copied from it.
            productViewHolder.returnButtonsLL.setVisibility(View.VISIBLE);
            productViewHolder.returnProductCB.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.btn_color)));
            productViewHolder.reasonsLL.setVisibility(View.VISIBLE);
            products.get(position).setItemSelected(true);
        } else {
            // An unselected row resets the item's other-reason values and reason model. If the
            // item is selected again, it shows the choose-reason prompt and a hidden text box.
            productViewHolder.returnProductCB.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.textcolor757575)));
            productViewHolder.returnButtonsLL.setVisibility(View.GONE);
            productViewHolder.reasonsLL.setVisibility(View.GONE);
            products.get(position).setOtherReason(false);
            products.get(position).setOtherReason(null);
            products.get(position).setReasonsModel(null);
            products.get(position).setItemSelected(false);

        }

        // A chosen reason replaces the localized prompt. Without one, the prompt is set again
        // because the row may be recycled.
        if (products.get(position).getReasonsModel() != null) {
            productViewHolder.chooseReasonTV.setText(products.get(position).getReasonsModel().getLabel());
        } else {
            productViewHolder.chooseReasonTV.setText(Util.setLabel(context, context.getString(R.string.choose_reason), "choose_reason"));
        }


        // The free-text box is shown only while the item is flagged as having an other reason.
        if (products.get(position).isOtherReason()) {

            productViewHolder.returnReasonET.setVisibility(View.VISIBLE);
        } else {
            productViewHolder.returnReasonET.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     * The holder is an inner class so its listeners can reach the adapter's list, selection set
     * and listener.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView product_name;
        public AppCompatTextView product_qty;
        public AppCompatTextView product_size;
        public AppCompatTextView returnReasonTitleTV;
        public AppCompatTextView regularPriceTV;
        public AppCompatTextView chooseReasonTV;
        public AppCompatEditText returnReasonET;
        public AppCompatImageView imgProduct, quantityDropDownIV;
        public LinearLayout sizeLL, reasonsLL, chooseReasonLL;
        public RelativeLayout quantityLL;
        public LinearLayout returnButtonsLL;
        public AppCompatTextView returnTV, exchangeTV;
        public AppCompatCheckBox returnProductCB;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            product_name = itemView.findViewById(R.id.product_name);
            product_qty = itemView.findViewById(R.id.product_qty);
            product_size = itemView.findViewById(R.id.product_size);
            regularPriceTV = itemView.findViewById(R.id.regularPriceTV);
            returnReasonTitleTV = itemView.findViewById(R.id.returnReasonTitleTV);
            chooseReasonTV = itemView.findViewById(R.id.chooseReasonTV);
            returnReasonET = itemView.findViewById(R.id.returnReasonET);
            returnProductCB = itemView.findViewById(R.id.returnProductCB);
            imgProduct = itemView.findViewById(R.id.image);
            sizeLL = itemView.findViewById(R.id.sizeLL);
            reasonsLL = itemView.findViewById(R.id.reasonsLL);
            chooseReasonLL = itemView.findViewById(R.id.chooseReasonLL);
            quantityLL = itemView.findViewById(R.id.quantityLL);
            quantityDropDownIV = itemView.findViewById(R.id.quantityDropDownIV);
            returnButtonsLL = itemView.findViewById(R.id.returnButtonsLL);
            returnTV = itemView.findViewById(R.id.returnTV);
            exchangeTV = itemView.findViewById(R.id.exchangeTV);

            // A changed selection is recorded for the item and every row is rebound so the model
            // flags and section visibility follow the checkbox.
            returnProductCB.setOnCheckedChangeListener((compoundButton, b) -> {
                // The position is read at tap time, so it stays correct for recycled views.
                int pos = getAdapterPosition();
                // setChecked in onBindViewHolder also fires this listener. Because the new value
                // then matches the set, the guard returns early, and no notifyDataSetChanged runs
                // during a bind. A missing position, such as during a layout change, is ignored
                // too.
                if (pos == RecyclerView.NO_POSITION || b == selectedItems.contains(products.get(pos))) {
                    return;
                }
                if (b) {
                    selectedItems.add(products.get(pos));
                } else {
                    selectedItems.remove(products.get(pos));
                }
                notifyDataSetChanged();
            });

            // The listener is called only for items whose full quantity is above 1, to match the
            // drop-down shown at bind.
            quantityLL.setOnClickListener(view -> {
                if (onOrderItemClickInterface != null) {
                    if (products.get(getAdapterPosition()).getQty() > 1) {
                        onOrderItemClickInterface.onQuantityClicked(getAdapterPosition());

                    }
                }
            });

            imgProduct.setOnClickListener(view -> {
            });

            // The reason picker itself is left to the listener, which sets the reason model and
            // rebinds.
            chooseReasonLL.setOnClickListener(view -> {
                if (onOrderItemClickInterface != null) {
                    onOrderItemClickInterface.onReasonClicked(getAdapterPosition());
                }
            });

            // The watcher is added once per holder and writes into the item at the holder's
            // current position. Empty or blank text, as judged by Util.nullEmpty, is stored as
            // null.
            returnReasonET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Rebinding calls nothing on the edit text, so the watcher is not fired by
                    // bind.
                    if (Util.nullEmpty(charSequence.toString())){
                        products.get(getAdapterPosition()).setOtherReason(null);

                    }else {
                        products.get(getAdapterPosition()).setOtherReason(charSequence.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            returnTV.setOnClickListener(view -> {
            });

            exchangeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }


    }


    /**
     * Only the target row is rebound, and that bind starts the slide-out. The list itself is not
     * changed until the animation ends.
     */
    public void removeItemWithAnimation(int removePosition) {
        this.removePosition = removePosition;
        notifyItemChanged(this.removePosition);


    }

    private Animation outToLeftAnimation() {
        // The item is captured now, so the removal at the end does not depend on removePosition or
        // on later index shifts.
        final ReturnOrderItemModel.Data.OrderItems removeItem = products.get(removePosition);
        // The row moves from x = 0 to x = -1 parent widths, fully off to the left, with y
        // unchanged. It takes 500 ms and speeds up as it goes.
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        outtoLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Removes the item captured when this animation was built, so a later
                // removeItemWithAnimation call does not change which row is removed.
                products.remove(removeItem);
                // removePosition is reset before the rebind. Otherwise the row that moves into
                // that index would start the slide-out again.
                removePosition = -1;
                // The whole list is refreshed because every index after the removed item shifts
                // down by one.
                notifyDataSetChanged();

            }
        });
        return outtoLeft;
    }

    /**
     * Positions passed to these methods come from getAdapterPosition at tap time.
     */
    public interface OnOrderItemClickInterface {
        void onReasonClicked(int pos);

        void onQuantityClicked(int pos);

        void onItemClicked(int pos);
    }
}
