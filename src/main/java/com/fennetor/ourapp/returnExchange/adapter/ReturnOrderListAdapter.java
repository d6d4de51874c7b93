/*
 * Shows the items of an order as checkable rows in which the user picks items to return or
 * exchange, and passes the user's choices to an OnOrderItemClickInterface listener. Which items
 * are checked is kept in an identity set rather than by position, and each bind rebuilds the row
 * from that set and from the item's own fields. The item's selectedBtn value chooses the panel: 0
 * shows no panel, 1 shows the reason, quantity and image panel with the return button highlighted,
 * and 2 shows the size panel with the exchange button highlighted. Click handlers look up the item
 * by its position at click time. The adapter writes back to the same items: itemSelected,
 * otherReason and the image lists. Removal takes two steps: removeItemWithAnimation marks a row,
 * and the slide-out animation's end takes the item out of the list.
 */
package com.fennetor.ourapp.returnExchange.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.returnExchange.Model.REImageModel;
import com.fennetor.ourapp.returnExchange.Model.REProductModel;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;
import com.fennetor.ourapp.util.ViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class ReturnOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    /**
     * The caller's list is stored as is, so removals at the end of the animation change that same
     * list.
     */
    private ArrayList<REProductModel.OrderedItem> products;
    /**
     * This may be null; every click handler checks for null and does nothing when no listener is
     * set.
     */
    private OnOrderItemClickInterface onOrderItemClickInterface;
    /**
     * A value of -1 means no removal is pending. Any other value is the position whose next bind
     * starts the slide-out animation.
     */
    private int removePosition = -1;
    /**
     * Items are compared by identity, not equals, so two items with the same field values stay
     * separate. Because the set holds objects and not positions, a checked item keeps its checked
     * state when rows shift after a removal.
     */
    private final Set<REProductModel.OrderedItem> checkedItems = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * This is true only while the bind code calls setChecked. Without it, that call would fire the
     * checkbox listener, which would reset selectedBtn and start a full rebind in the middle of a
     * bind.
     */
    private boolean bindingCheckBox = false;

    /**
     * No click listener is set yet, so clicks are ignored until setOnOrderItemClickInterface is
     * called.
     */
    public ReturnOrderListAdapter(Context context, Activity activity, ArrayList<REProductModel.OrderedItem> products) {
        this.context = context;
        this.products = products;
        this.activity = activity;
    }

    /**
     * The click handlers read this field each time a click happens, so setting it after the rows
     * exist still works.
     */
    public void
    setOnOrderItemClickInterface(OnOrderItemClickInterface onOrderItemClickInterface) {
        this.onOrderItemClickInterface = onOrderItemClickInterface;
    }


    /**
     * There is one view type, so every row inflates row_return_order. The view is not attached
     * here because RecyclerView attaches it itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_return_order, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Every view state that a recycled holder may carry is set again here from the item at this
     * position and from checkedItems. Each branch sets visibility both ways, so no state leaks
     * from the row the holder showed before.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;

        // The fixed labels are set again on every bind. Each label comes from Util.setLabel, given
        // a string resource and a label key.
        productViewHolder.returnReasonTitleTV.setText(Util.setLabel(context, context.getString(R.string.return_reason), "return_reason"));
        productViewHolder.chooseReasonTV.setText(Util.setLabel(context, context.getString(R.string.choose_reason), "choose_reason"));

        productViewHolder.returnTV.setText(Util.setLabel(context, context.getString(R.string.return_str), LabelKey.RETURN_BTN));
        productViewHolder.exchangeTV.setText(Util.setLabel(context, context.getString(R.string.exchange_str), LabelKey.EXCHANGE_BTN));
        productViewHolder.returnReasonET.setHint(Util.setLabel(context, context.getString(R.string.write_the_reason_of_the_return), "Write_the_reason"));

        // The product name goes through ViewUtils.decodeMessage before it is shown.
        productViewHolder.product_name.setText(ViewUtils.decodeMessage(products.get(position).getProductName()));
        productViewHolder.regularPriceTV.setText(products.get(position).getRegularPrice());
        // The size line is set only when a first option value exists. Otherwise it is cleared.
        if (products.get(position).getOptionsSelected() != null &&
                !products.get(position).getOptionsSelected().isEmpty() &&
                products.get(position).getOptionsSelected().get(0).getOptionValue() != null)
            productViewHolder.product_size.setText(Util.setLabel(context, context.getResources().getString(R.string.size), "size")
                    + ": " + products.get(position).getOptionsSelected().get(0).getOptionValue());
        else
            productViewHolder.product_size.setText("");
        // A selected quantity of 0 means none has been chosen yet, so the prompt text is shown.
        // Otherwise the uppercased quantity label is shown with the number; for example, the label
        // "Qty" with quantity 2 gives "QTY 2".
        if (products.get(position).getSelectedQty() != 0)
            productViewHolder.product_qty.setText(Util.setLabel(context, context.getResources().getString(R.string.qty), "qty").toUpperCase() + " " + products.get(position).getSelectedQty());
        else
            productViewHolder.product_qty.setText(Util.setLabel(context, context.getResources().getString(R.string.select_quantity), "select_quantity"));
        // qtyView is hidden for an item without a quantity.
        if (Util.notNullEmpty(products.get(position).getProductQty())) {
            productViewHolder.qtyView.setVisibility(View.VISIBLE);
            productViewHolder.productQty.setText(Util.setLabel(context, context.getResources().getString(R.string.qty), "qty").toUpperCase()+" " + products.get(position).getProductQty());
        } else {
            productViewHolder.qtyView.setVisibility(View.GONE);
        }
        // The quantity arrow is hidden only when the product quantity is exactly "1"; a null or
        // empty value still shows it. This matches the quantity click handler, which opens the
        // picker only for more than one unit.
        if (Util.notNullEmpty(products.get(position).getProductQty()) && products.get(position).getProductQty().equals("1")) {
            productViewHolder.quantityDropDownIV.setVisibility(View.GONE);
        } else {
            productViewHolder.quantityDropDownIV.setVisibility(View.VISIBLE);
        }
        // The same placeholder drawable is shown while the image loads and when loading fails.
        Picasso.get().load(products.get(position).getProductImage())
                .fit().placeholder(R.drawable.bannerplaceholder).
                error(R.drawable.bannerplaceholder).into(productViewHolder.imgProduct);

        // The animation starts only on a bind of the marked position; onAnimationEnd resets the
        // mark.
        if (removePosition == position) {
            productViewHolder.itemView.startAnimation(outToLeftAnimation());
        }


        // The checkbox state is restored from checkedItems for this product. The model's
        // itemSelected flag is written from the view on every bind, so this branch decides what
        // selection state the row reports.
        bindingCheckBox = true;
        productViewHolder.returnProductCB.setChecked(checkedItems.contains(products.get(position)));
        bindingCheckBox = false;
        // A checked row shows the return and exchange panel and uses the button colour for its
        // tint.
        if (productViewHolder.returnProductCB.isChecked()) {

            productViewHolder.returnProductCB.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.btn_color)));
            productViewHolder.returnExchangeLayout.setVisibility(View.VISIBLE);
            // A button is disabled only when its flag is exactly the string "false". A null, empty
            // or any other value leaves the button enabled.
            if (Util.notNullEmpty(products.get(position).getIsEnableReturn()) && products.get(position).getIsEnableReturn().equals("false")) {
                productViewHolder.returnTV.setEnabled(false);
            } else {
                productViewHolder.returnTV.setEnabled(true);
            }
            if (Util.notNullEmpty(products.get(position).getIsEnableExchange()) && products.get(position).getIsEnableExchange().equals("false")) {
                productViewHolder.exchangeTV.setEnabled(false);
            } else {
                productViewHolder.exchangeTV.setEnabled(true);
            }
            // With no action chosen, the reason section is hidden and both buttons look
            // unselected.
            if (products.get(position).getSelectedBtn() == 0) {
                productViewHolder.reasonsLL.setVisibility(View.GONE);
                productViewHolder.returnTV.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_border_btn));
                productViewHolder.exchangeTV.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_border_btn));
            } else if (products.get(position).getSelectedBtn() == 1) {

                // For the "ar" locale the image strip uses a reversed horizontal layout, so
                // thumbnails start from the right. A new layout manager is created on every bind
                // of this branch.
                if (GlobleVariables.getCurrentDefaultLocaleStr(activity).equals("ar")) {
                    productViewHolder.imageRecycleView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true));
                } else {
                    productViewHolder.imageRecycleView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                }
                productViewHolder.reasonsLL.setVisibility(View.VISIBLE);
                productViewHolder.llReason.setVisibility(View.VISIBLE);
                productViewHolder.llQTYSelection.setVisibility(View.VISIBLE);
                productViewHolder.llSizeSelection.setVisibility(View.GONE);
                productViewHolder.returnTV.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_border_btn));
                productViewHolder.exchangeTV.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_border_btn));
                // The image upload row appears only when a reason has been chosen and that
                // reason's isImageMandatory is exactly "true".
                if (products.get(position).getReasonModel()!= null &&
                        Util.notNullEmpty(products.get(position).getReasonModel().getIsImageMandatory()) &&
                        products.get(position).getReasonModel().getIsImageMandatory().equals("true")) {
                    productViewHolder.tvLblUploadImage.setText(Util.setLabel(context, context.getResources().getString(R.string.upload_image), LabelKey.UPLOAD_IMAGE));
                    productViewHolder.llUploadImage.setVisibility(View.VISIBLE);
                    // While the image list is null, the strip's adapter is cleared.
                    if (products.get(position).getUploadImageList() != null) {
                        // A new thumbnail adapter is made on each bind. It wraps the item's own
                        // upload list, so the list it shows is the one the item keeps.
                        REImageAdapter imageAdapter = new REImageAdapter(activity, products.get(position).getUploadImageList());
                        productViewHolder.imageRecycleView.setAdapter(imageAdapter);
                        imageAdapter.setItemClickInterface(new REImageAdapter.OnItemClickInterface() {
                            @Override
                            public void onCancelImageClick(int imagePosition, REImageModel model) {
                                // The cancelled image is removed by object from the upload list of
                                // the item at the bound position. Only the thumbnail strip is
                                // refreshed, not the outer row.
                                products.get(position).getUploadImageList().remove(model);
                                imageAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        productViewHolder.imageRecycleView.setAdapter(null);
                    }
                } else {
                    productViewHolder.llUploadImage.setVisibility(View.GONE);
                }
            } else if (products.get(position).getSelectedBtn() == 2) {
                // The exchange choice shows only the size selection; the reason, quantity and
                // upload sections are hidden.
                productViewHolder.reasonsLL.setVisibility(View.VISIBLE);
                productViewHolder.llSizeSelection.setVisibility(View.VISIBLE);
                productViewHolder.llQTYSelection.setVisibility(View.GONE);
                productViewHolder.llReason.setVisibility(View.GONE);
                productViewHolder.llUploadImage.setVisibility(View.GONE);
                productViewHolder.returnTV.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_border_btn));
                productViewHolder.exchangeTV.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_border_btn));
                if (Util.notNullEmpty(products.get(position).getOptionsSize())) {
                    productViewHolder.sizeDropDownIV.setVisibility(View.GONE);
                } else {
                    productViewHolder.sizeDropDownIV.setVisibility(View.VISIBLE);
                }

                // A null or empty list hides the size row.
                if (products.get(position).getOptionsSize() == null || products.get(position).getOptionsSize().isEmpty()) {
                    productViewHolder.sizeLL.setVisibility(View.GONE);
                    productViewHolder.sizeREl.setVisibility(View.GONE);
                } else {
                    productViewHolder.sizeLL.setVisibility(View.VISIBLE);
                    productViewHolder.sizeREl.setVisibility(View.VISIBLE);
                    productViewHolder.sizeDropDownIV.setVisibility(View.VISIBLE);
                    REProductModel.OptionsSize optionsSelected = null;
                    // The last option whose id matches the first selected option wins. No match
                    // is taken when getOptionsSelected is null or empty for this item.
                    for (int i = 0; i < products.get(position).getOptionsSize().size(); i++) {
                        if (products.get(position).getOptionsSelected() != null && !products.get(position).getOptionsSelected().isEmpty() &&
                                products.get(position).getOptionsSize().get(i).getOptionId().equals(products.get(position).getOptionsSelected().get(0).getOptionId())) {
                            optionsSelected = products.get(position).getOptionsSize().get(i);
                        }
                    }
                    // When no size matches, the row shows the size prompt. Otherwise it shows the
                    // size label and the value; for example, label "Size" and value "M" give "Size
                    // : M".
                    if (optionsSelected == null) {
                        productViewHolder.productSize.setText(String.format("%s", Util.setLabel(context, context.getResources().getString(R.string.select_size), "select_a_size")));
                    } else {
                        productViewHolder.productSize.setText(String.format("%s : %s", Util.setLabel(context, context.getResources().getString(R.string.size), "size"), optionsSelected.value));
                    }
                }
            }
            // itemSelected follows the checkbox, so code that reads the list can tell which items
            // are part of the request.
            products.get(position).setItemSelected(true);
        } else {
            // An unchecked row collapses its panel and uses a grey tint. The chosen reason model
            // stays on the item, so checking the row again shows that reason.
            productViewHolder.returnProductCB.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.textcolor757575)));
            productViewHolder.returnExchangeLayout.setVisibility(View.GONE);
            products.get(position).setOtherReason(false);
            products.get(position).setOtherReason(products.get(position).getOtherReason());
            products.get(position).setReasonModel(products.get(position).getReasonModel());
            products.get(position).setItemSelected(false);
        }

        // The chosen reason's label replaces the prompt even when the panel is collapsed.
        if (products.get(position).getReasonModel() != null)
            productViewHolder.chooseReasonTV.setText(products.get(position).getReasonModel().getLabel());
        else
            productViewHolder.chooseReasonTV.setText(Util.setLabel(context, context.getString(R.string.choose_reason), "choose_reason"));

        // The free-text reason field follows the item's isOtherReason flag and is set on every
        // bind.
        if (products.get(position).isOtherReason()) {
            productViewHolder.returnReasonET.setVisibility(View.VISIBLE);
        } else {
            productViewHolder.returnReasonET.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the live list, so it drops once an animated removal finishes.
        return products.size();
    }

    /**
     * This is an inner class, so its listeners can reach the adapter's list, checked set, bind
     * flag and click listener. The listeners are attached once per holder and find their item by
     * position when each event fires, so they stay correct when the holder is recycled.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView returnReasonTitleTV, chooseReasonTV, product_name, product_qty, product_size, regularPriceTV, productSize, productQty;
        public RecyclerView imageRecycleView;
        public AppCompatEditText returnReasonET;
        public AppCompatImageView imgProduct, imgUploadIcon, sizeDropDownIV, quantityDropDownIV;
        public AppCompatTextView exchangeTV, returnTV, returnReasonTitleQTY, tvLblUploadImage, tvUploadImage;
        public AppCompatCheckBox returnProductCB;
        private View sizeStrikeThroughViewSelection;
        public LinearLayout reasonsLL, chooseReasonLL, returnExchangeLayout, llSizeSelection, llReason, llUploadImage, llQTYSelection, sizeView, qtyView;
        public RelativeLayout quantityLL, sizeREl;

        public LinearLayout sizeLL;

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
            returnExchangeLayout = itemView.findViewById(R.id.returnExchangeLayout);
            returnTV = itemView.findViewById(R.id.returnTV);
            exchangeTV = itemView.findViewById(R.id.exchangeTV);
            llSizeSelection = itemView.findViewById(R.id.llSizeSelection);
            llReason = itemView.findViewById(R.id.llReason);
            llUploadImage = itemView.findViewById(R.id.llUploadImage);
            tvUploadImage = itemView.findViewById(R.id.tvUploadImage);
            imgUploadIcon = itemView.findViewById(R.id.imgUploadIcon);
            tvLblUploadImage = itemView.findViewById(R.id.tvLblUploadImage);
            imageRecycleView = itemView.findViewById(R.id.imageRecycleView);
            llQTYSelection = itemView.findViewById(R.id.llQTYSelection);
            returnReasonTitleQTY = itemView.findViewById(R.id.returnReasonTitleQTY);
            sizeREl = itemView.findViewById(R.id.sizeREl);
            sizeView = itemView.findViewById(R.id.sizeView);
            productSize = itemView.findViewById(R.id.productSize);
            sizeDropDownIV = itemView.findViewById(R.id.sizeDropDownIV);
            sizeStrikeThroughViewSelection = itemView.findViewById(R.id.sizeStrikeThroughViewSelection);
            productQty = itemView.findViewById(R.id.productQty);
            qtyView = itemView.findViewById(R.id.qtyView);

            // Text gravity is set once, when the holder is created, from whether the locale string
            // contains "ar".
            if (GlobleVariables.getCurrentDefaultLocaleStr(context).contains("ar")) {
                product_name.setGravity(Gravity.END);
            } else {
                product_name.setGravity(Gravity.START);
            }
            /*click listeners */
            returnProductCB.setOnCheckedChangeListener((compoundButton, b) -> {
                // Any user change to the checkbox, checking or unchecking, sets the chosen action back
                // to 0, meaning neither return nor exchange. The whole list then rebinds, so the
                // expanded panel is rebuilt from that state.
                if (bindingCheckBox) return;
                // The item is found by the holder's current position, and the set then tracks that
                // object wherever it moves later.
                if (b) checkedItems.add(products.get(getAbsoluteAdapterPosition()));
                else checkedItems.remove(products.get(getAbsoluteAdapterPosition()));
                products.get(getAbsoluteAdapterPosition()).setSelectedBtn(0);
                notifyDataSetChanged();
            });

            // For example, a product quantity of "3" opens the picker, while "1" does nothing.
            quantityLL.setOnClickListener(v -> {
                if (onOrderItemClickInterface != null) {
                    // A null or empty product quantity is skipped; parseInt throws if it is not
                    // numeric. The quantity picker opens only for more than one unit.
                    if (Util.notNullEmpty(products.get(getAbsoluteAdapterPosition()).getProductQty()) && Integer.parseInt(products.get(getAbsoluteAdapterPosition()).getProductQty()) > 1)
                        onOrderItemClickInterface.onQuantityClicked(getAbsoluteAdapterPosition());
                }
            });
            // The size click is passed on only when the item's size option list has entries.
            sizeREl.setOnClickListener(v -> {
                if (onOrderItemClickInterface != null) {
                    if (!products.get(getAbsoluteAdapterPosition()).getOptionsSize().isEmpty())
                        onOrderItemClickInterface.onSizeClicked(getAbsoluteAdapterPosition());
                }
            });
            imgProduct.setOnClickListener(view -> {

            });
            // The reason click is passed on with no check on the item's data, unlike the quantity
            // and size clicks.
            chooseReasonLL.setOnClickListener(v -> {
                if (onOrderItemClickInterface != null) {
                    onOrderItemClickInterface.onReasonClicked(getAbsoluteAdapterPosition());
                }
            });

            // The adapter only ever sets selectedBtn to 0. For the return or exchange panel to
            // appear, the listener must update the item and have the row rebound.
            returnTV.setOnClickListener(v -> {
                if (onOrderItemClickInterface != null) {
                    onOrderItemClickInterface.onReturnClicked(getAbsoluteAdapterPosition(), products.get(getAbsoluteAdapterPosition()));
                }
            });
            exchangeTV.setOnClickListener(v -> {
                if (onOrderItemClickInterface != null) {
                    onOrderItemClickInterface.onExchangeClicked(getAbsoluteAdapterPosition(), products.get(getAbsoluteAdapterPosition()));
                }
            });
            // With no upload list yet, the click is always passed on. Otherwise it is passed on
            // only while the image count is below the reason's maximumImageUpload, which is parsed
            // as an integer. For example, with a maximum of "3", two images allow another upload
            // and three do not.
            llUploadImage.setOnClickListener(v -> {
                if (onOrderItemClickInterface != null) {
                    if (products.get(getAbsoluteAdapterPosition()).getUploadImageList() == null) {
                        onOrderItemClickInterface.onUploadImageClicked(getAbsoluteAdapterPosition(), products.get(getAbsoluteAdapterPosition()));
                    } else if (products.get(getAbsoluteAdapterPosition()).getUploadImageList().size() < Integer.parseInt(products.get(getAbsoluteAdapterPosition()).getReasonModel().getMaximumImageUpload())) {
                        onOrderItemClickInterface.onUploadImageClicked(getAbsoluteAdapterPosition(), products.get(getAbsoluteAdapterPosition()));
                    }
                }
            });

            // The watcher is added once per holder and writes to whichever item the holder shows
            // at each keystroke.
            returnReasonET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Clearing the text stores null rather than an empty string as the typed
                    // reason.
                    if (Util.nullEmpty(charSequence.toString())) {
                        products.get(getAbsoluteAdapterPosition()).setOtherReason(null);
                    } else {
                        products.get(getAbsoluteAdapterPosition()).setOtherReason(charSequence.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    /**
     * Callbacks receive the holder's absolute adapter position at click time. The return, exchange
     * and upload callbacks also receive the item itself.
     */
    public interface OnOrderItemClickInterface {
        public void onItemClicked(int position);

        public void onQuantityClicked(int position);

        public void onSizeClicked(int position);

        public void onReasonClicked(int position);

        public void onReturnClicked(int position, REProductModel.OrderedItem orderedItem);

        public void onExchangeClicked(int position, REProductModel.OrderedItem orderedItem);

        public void onUploadImageClicked(int position, REProductModel.OrderedItem orderedItem);
    }

    /**
     * Only the marked row is rebound, which starts its animation; the item is not removed until
     * the animation ends. There is only one slot, so a second call before the end replaces the
     * marked position.
     */
    public void removeItemWithAnimation(int position) {
        removePosition = position;
        notifyItemChanged(removePosition);
    }

    /**
     * This reads the item at removePosition, so it is valid only while that position is inside the
     * list. The bind code calls it only when the bound position equals removePosition. The row
     * slides left by the full width of its parent over 500 ms, speeding up as it goes.
     */
    private Animation outToLeftAnimation() {
        final REProductModel.OrderedItem removeItem = products.get(removePosition);
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f/*fromYDelta*/, Animation.RELATIVE_TO_PARENT, 0.0f/*toYDelta*/);
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        outtoLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal uses the product captured when this animation was built, so a later
                // removeItemWithAnimation call does not change which row is removed.
                products.remove(removeItem);
                // Resetting the mark stops later binds at that position from starting the
                // animation again.
                removePosition = -1;
                // A full rebind is used because every row after the removed one moves up by one
                // position.
                notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return outtoLeft;
    }

}
