/*
 * Shows the items of a try-at-home order as rows in a RecyclerView and lets the user mark each
 * item to keep or to return, with a return reason. Click listeners in the holder write the chosen
 * status and typed reason straight into the shared products list, then call notifyItemChanged so
 * onBindViewHolder redraws the row from the model. Taps on the image, the reason chooser and the
 * keep/return buttons are passed to an OnOrderItemClickInterface, if one is set. Two adapter-wide
 * flags, changed through their setters, rebind every row to disable or hide the keep/return
 * buttons.
 */
package com.fennetor.ourapp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.model.TryAtHomeOrderDetailModel;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import static com.fennetor.ourapp.util.Util.setLabel;

public class TryAtHomeReturnOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both flags are read by the click listeners and by onBindViewHolder. isButtonsDisable turns
     * keep/return taps into no-ops and paints the disabled look. isButtonsHidden hides the whole
     * button row. Change them only through the setters at the end, which rebind all rows.
     */
    boolean isButtonsDisable, isButtonsHidden;
    /**
     * The holder is an inner class so its listeners can reach the adapter's products, context,
     * listener and flags. Listeners are attached once per holder. They look up the item by
     * getAbsoluteAdapterPosition when tapped, so a recycled holder acts on the item it currently
     * shows.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView product_name, product_qty, product_size, regularPriceTV, specialPriceTV, returnReasonTitleTV, chooseReasonTV;
        public AppCompatTextView keepTV, returnTV;
        public AppCompatEditText returnReasonET;
        public AppCompatImageView imgProduct;
        public LinearLayout sizeLL, reasonsLL, returnButtonsLL, chooseReasonLL;
        private ColorStateList keepTextColors, returnTextColors;

        public ProductViewHolder(@NonNull View view) {
            super(view);
            product_name = (AppCompatTextView) view.findViewById(R.id.product_name);
            product_qty = (AppCompatTextView) view.findViewById(R.id.product_qty);
            product_size = (AppCompatTextView) view.findViewById(R.id.product_size);
            regularPriceTV = view.findViewById(R.id.regularPriceTV);
            specialPriceTV = view.findViewById(R.id.specialPriceTV);
            returnReasonTitleTV = view.findViewById(R.id.returnReasonTitleTV);
            chooseReasonTV = view.findViewById(R.id.chooseReasonTV);
            returnReasonET = view.findViewById(R.id.returnReasonET);
            imgProduct = (AppCompatImageView) view.findViewById(R.id.image);
            sizeLL = view.findViewById(R.id.sizeLL);
            reasonsLL = view.findViewById(R.id.reasonsLL);

            chooseReasonLL = view.findViewById(R.id.chooseReasonLL);

            keepTV = view.findViewById(R.id.keepTV);
            returnTV = view.findViewById(R.id.returnTV);
            // Saves the layout's own text colors before any bind changes them. onBindViewHolder
            // puts them back after the disabled state has set the text to white.
            keepTextColors = keepTV.getTextColors();
            returnTextColors = returnTV.getTextColors();
            returnButtonsLL = view.findViewById(R.id.returnButtonsLL);

            // Passes both the position and the item, so the listener needs no access to the list.
            // Without a listener the tap does nothing.
            imgProduct.setOnClickListener(v -> {
                if (onOrderItemClickInterface != null) {
                    onOrderItemClickInterface.onItemClicked(getAbsoluteAdapterPosition(), products.get(getAbsoluteAdapterPosition()));
                }
            });

            // The adapter opens no chooser itself. The listener gets only the position and has to
            // record the chosen reason on that item for the row to show its label.
            chooseReasonLL.setOnClickListener(v -> {
                if (onOrderItemClickInterface != null) {
                    onOrderItemClickInterface.onReasonClicked(getAbsoluteAdapterPosition());
                }
            });

            // Return status "2" marks the item as kept
            keepTV.setOnClickListener(view1 -> {
                // The backgrounds are set here for instant feedback, then notifyItemChanged
                // rebinds and recomputes them from the stored status. Rebinding with status "2"
                // also clears any reason already chosen for this item, because onBindViewHolder
                // wipes reasons whenever the status is not "1".
                if (!isButtonsDisable) {
                    keepTV.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_border_btn));
                    returnTV.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_border_btn));
                    products.get(getAbsoluteAdapterPosition()).setItemReturnStatus("2");
                    notifyItemChanged(getAbsoluteAdapterPosition());
                    if (onOrderItemClickInterface != null) {
                        onOrderItemClickInterface.onKeepAndReturnClick(getAbsoluteAdapterPosition(), products.get(getAbsoluteAdapterPosition()));
                    }
                }


            });
            // Return status "1" marks the item for return
            returnTV.setOnClickListener(view1 -> {
                if (!isButtonsDisable) {
                    keepTV.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_border_btn));
                    returnTV.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_border_btn));
                    // With status "1", the rebind shows the reasons section for this row. The
                    // callback then receives the already-updated item.
                    products.get(getAbsoluteAdapterPosition()).setItemReturnStatus("1");
                    notifyItemChanged(getAbsoluteAdapterPosition());
                    if (onOrderItemClickInterface != null) {
                        onOrderItemClickInterface.onKeepAndReturnClick(getAbsoluteAdapterPosition(), products.get(getAbsoluteAdapterPosition()));
                    }
                }

            });

            // Each edit is written into the model at the holder's current position. Text that
            // Util.nullEmpty flags is stored as null, and anything else is stored as typed. The
            // setText call in onBindViewHolder fires this watcher too, so binding writes the
            // model's own value back.
            returnReasonET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (Util.nullEmpty(s.toString())) {
                        products.get(getAbsoluteAdapterPosition()).setOtherReason(null);
                    } else {
                        products.get(getAbsoluteAdapterPosition()).setOtherReason(s.toString());

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    private Ced_SessionManagement_login sessionManagementLogin;
    private Context context;
    /**
     * The caller's list is stored by reference, so the status and reason changes made here show up
     * in the caller's list without being copied back.
     */
    private ArrayList<TryAtHomeOrderDetailModel.Data.Orderview.OrderedItems> products;
    private OnOrderItemClickInterface onOrderItemClickInterface;

    public void setOnOrderItemClickInterface(OnOrderItemClickInterface onOrderItemClickInterface) {
        this.onOrderItemClickInterface = onOrderItemClickInterface;
    }

    /**
     * The adapter only reports events. Whatever the listener changes in the model shows on screen
     * only after a notify call.
     */
    public interface OnOrderItemClickInterface {
        public void onItemClicked(int position, TryAtHomeOrderDetailModel.Data.Orderview.OrderedItems data);

        public void onReasonClicked(int position);

        public void onKeepAndReturnClick(int pos, TryAtHomeOrderDetailModel.Data.Orderview.OrderedItems product);
    }

    public TryAtHomeReturnOrderListAdapter(Context context, ArrayList<TryAtHomeOrderDetailModel.Data.Orderview.OrderedItems> products) {
        this.context = context;
        this.products = products;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item uses the same row layout; viewType is ignored.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_try_at_home_order_detail, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int _position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // Each fixed label is resolved through setLabel from a string resource and a key. This
        // runs on every bind, so a recycled row is refreshed too.
        viewHolder.returnReasonTitleTV.setText(setLabel(context, context.getString(R.string.return_reason), "return_reason"));
        viewHolder.chooseReasonTV.setText(setLabel(context, context.getString(R.string.choose_reason), "choose_reason"));
        viewHolder.returnReasonET.setHint(setLabel(context, context.getString(R.string.write_the_reason_of_the_return), "Write_the_reason"));

        viewHolder.returnTV.setText(setLabel(context, context.getString(R.string.return_rma), "return"));
        viewHolder.keepTV.setText(setLabel(context, context.getString(R.string.try_keep), "try_keep"));
        viewHolder.product_name.setText(ViewUtils.decodeMessage(products.get(_position).getProductName()));
        // This is a substring test on the locale string: any locale string containing "ar" aligns
        // the name to the end.
        if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
            viewHolder.product_name.setGravity(Gravity.END);
        } else {
            viewHolder.product_name.setGravity(Gravity.START);
        }

        // The label is upper-cased and followed by the quantity, for example "QTY 2".
        viewHolder.product_qty.setText(setLabel(context, context.getResources().getString(R.string.qty), "qty").toUpperCase() + " " + products.get(_position).getProductQty());
        viewHolder.product_qty.setTextColor(ContextCompat.getColor(context, R.color.black));

        // Prices are compared as strings. The special price is hidden when it equals the regular
        // price or is the sentinel "no_special". For example, regular "100" with special "80"
        // shows both, with the special in red and the regular struck through. Each branch sets the
        // strike flag explicitly because a recycled view keeps its old paint flags.
        if (products.get(_position).getSpecialPrice().equals(products.get(_position).getRegularPrice()) || products.get(_position).getSpecialPrice().equals("no_special")) {
            viewHolder.specialPriceTV.setVisibility(View.GONE);
            viewHolder.specialPriceTV.setPaintFlags(viewHolder.specialPriceTV.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            viewHolder.regularPriceTV.setTextColor(context.getResources().getColor(R.color.textcolor));
            viewHolder.regularPriceTV.setText(products.get(_position).getRegularPrice());
            viewHolder.regularPriceTV.setPaintFlags(viewHolder.regularPriceTV.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.specialPriceTV.setVisibility(View.VISIBLE);
            viewHolder.specialPriceTV.setText(products.get(_position).getSpecialPrice());
            viewHolder.specialPriceTV.setTextColor(context.getResources().getColor(R.color.colorRed));

            viewHolder.regularPriceTV.setText(products.get(_position).getRegularPrice());
            viewHolder.regularPriceTV.setTextColor(context.getResources().getColor(R.color.textcolor));
            viewHolder.specialPriceTV.setPaintFlags(viewHolder.specialPriceTV.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.regularPriceTV.setPaintFlags(viewHolder.regularPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
        // Only the first option's value is shown as the size. The empty text in the other case
        // clears a value left over from a recycled row.
        if (products.get(_position).getOption() != null && !products.get(_position).getOption().isEmpty() &&
                products.get(_position).getOption().get(0).getOptionValue() != null) {
            viewHolder.product_size.setText(setLabel(context, context.getResources().getString(R.string.size), "size").toUpperCase() + ": " + products.get(_position).getOption().get(0).getOptionValue());

        } else {
            viewHolder.product_size.setText("");
        }


        // fit() scales the image to the view's measured size. The same placeholder covers both
        // loading and failure.
        Picasso.get().load(products.get(_position).getProductImage())
                .fit().placeholder(R.drawable.bannerplaceholder)
                .error(R.drawable.bannerplaceholder)
                .into(viewHolder.imgProduct);

        // For any status other than "1", binding clears the other-reason flag, the typed text and
        // the chosen reason in the model itself. Switching an item to keep therefore discards its
        // reason data for good, not just from view.
        if (products.get(_position).getItemReturnStatus().equals("1")) {
            viewHolder.reasonsLL.setVisibility(View.VISIBLE);
        } else {
            viewHolder.reasonsLL.setVisibility(View.GONE);
            // setOtherReason is called twice with different argument types: false clears the flag,
            // and null clears the text.
            products.get(_position).setOtherReason(false);
            products.get(_position).setOtherReason(null);
            products.get(_position).setReasonsModel(null);
        }

        // The highlight follows the stored status. A status that is neither "1" nor "2" shows both
        // buttons unselected, so a recycled or re-enabled holder drops its earlier look.
        if (products.get(_position).getItemReturnStatus().equals("1")) {
            viewHolder.keepTV.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_border_btn));
            viewHolder.returnTV.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_border_btn));

        } else if (products.get(_position).getItemReturnStatus().equals("2")) {
            viewHolder.keepTV.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_border_btn));
            viewHolder.returnTV.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_border_btn));

        } else {
            viewHolder.keepTV.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_border_btn));
            viewHolder.returnTV.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_border_btn));
        }

        // A chosen reason shows its label. Otherwise the default prompt is restored so a recycled
        // row does not show another item's choice.
        if (products.get(_position).getReasonsModel() != null) {
            viewHolder.chooseReasonTV.setText(products.get(_position).getReasonsModel().getLabel());
        } else {
            viewHolder.chooseReasonTV.setText(setLabel(context, context.getString(R.string.choose_reason), "choose_reason"));
        }

        // The free-text box appears only when the model's other-reason flag is set, which the
        // caller is expected to set after the user picks a reason. Its text comes from the model,
        // so a recycled holder does not keep another item's or a cleared reason.
        viewHolder.returnReasonET.setText(products.get(_position).getOtherReason());
        if (products.get(_position).isOtherReason()) {
            viewHolder.returnReasonET.setVisibility(View.VISIBLE);
        } else {
            viewHolder.returnReasonET.setVisibility(View.GONE);
        }

        // This block must stay after the status highlighting, since its disabled backgrounds
        // overwrite the selected/unselected ones. The text turns white to match.
        if (isButtonsDisable) {
            viewHolder.returnTV.setBackground(ContextCompat.getDrawable(context, R.drawable.disable_border_btn));
            viewHolder.keepTV.setBackground(ContextCompat.getDrawable(context, R.drawable.disable_border_btn));
            viewHolder.returnTV.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.keepTV.setTextColor(ContextCompat.getColor(context, R.color.white));


        } else {
            // Puts back the colors saved in the constructor, undoing the white set while the
            // buttons were disabled.
            viewHolder.returnTV.setTextColor(viewHolder.returnTextColors);
            viewHolder.keepTV.setTextColor(viewHolder.keepTextColors);
        }

        if (isButtonsHidden) {
            viewHolder.returnButtonsLL.setVisibility(View.GONE);
        } else {
            viewHolder.returnButtonsLL.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // One row per item in the shared list.
        return products.size();
    }

    /**
     * notifyDataSetChanged rebinds every row so the new flag reaches the rows already on screen.
     * The click listeners read the flag live, so taps stop at once.
     */
    public void setButtonsDisable(boolean buttonsDisable) {
        isButtonsDisable = buttonsDisable;
        notifyDataSetChanged();
    }

    /**
     * Hiding only changes visibility. Stored statuses and reasons stay as they are.
     */
    public void setButtonsHidden(boolean buttonsHidden) {
        isButtonsHidden = buttonsHidden;
        notifyDataSetChanged();
    }
}
