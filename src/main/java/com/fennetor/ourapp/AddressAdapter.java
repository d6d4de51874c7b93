/*
 * Binds a list of saved addresses into cards showing name, country, phone, city and neighbourhood,
 * and arranges the text for Arabic or other languages. In account mode each card shows edit and
 * delete icons, and taps on the card itself are ignored. Otherwise delete is hidden, and tapping a
 * card records it as the selected row, redraws every row so only that card shows the selection
 * mark, then reports the position to the listener. Selection state lives in selectedPosition and
 * addressId; the bind step reads them and the card click handler writes them.
 */
package com.fennetor.ourapp;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;
import com.fennetor.ourapp.model.AddressListModel;
import com.fennetor.ourapp.util.LabelKey;
import com.fennetor.ourapp.util.Util;

import java.util.ArrayList;

import kotlin.text.Regex;

/**
 * Displays the address list. When not opened from the account screen, a tapped
 * address is marked as selected and reported to the listener.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    /**
     * Id of an address to show as selected before any tap; the card click handler sets it to null,
     * so after a tap only selectedPosition decides the mark.
     */
    private String addressId;
    private OnItemClickListener mItemClickListener;
    private ArrayList<AddressListModel.Data.Address> addressList;
    private Context context;
    /**
     * Position of the last tapped card, or -1 when none has been tapped, in which case only
     * addressId can mark a row.
     */
    private int selectedPosition = -1;
    /**
     * Chooses between account mode (edit and delete, no selection) and selection mode; read both
     * at bind time and in the card click handler.
     */
    private boolean isFromAccount;
    /**
     * Compared with "ar" in binding, to choose the Arabic name views, and in the holder
     * constructor, to set the neighbourhood text alignment.
     */
    private String languageCode;
    Regex reg = new Regex("^[a-zA-Z]+$");

    /**
     * Constructor
     *
     * @param addressList
     * @param isFromAccount
     * @param languageCode
     * @param addressId
     */
    public AddressAdapter(Context context, ArrayList<AddressListModel.Data.Address> addressList, boolean isFromAccount, String languageCode, String addressId) {
        this.context = context;
        this.addressList = addressList;
        this.isFromAccount = isFromAccount;
        this.languageCode = languageCode;
        this.addressId = addressId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated without attaching to the parent, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.magenative_address_list_item_shipping, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // A null entry is skipped, so the recycled card keeps whatever the previous binding put in
        // it.
        if (addressList.get(i) != null) {
            // The font is loaded from the assets on every bind and applied to each text view
            // except lastNameAr and the default-address label.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
            viewHolder.firstnametext.setTypeface(typeface);
            viewHolder.firstNameAr.setTypeface(typeface);
            viewHolder.country_name.setTypeface(typeface);
            viewHolder.lastnametext.setTypeface(typeface);
            viewHolder.citytext.setTypeface(typeface);
            viewHolder.statetext.setTypeface(typeface);
            viewHolder.phonetext.setTypeface(typeface);
            viewHolder.country_name.setText(addressList.get(i).getCountry());
            // The phone is shown as a plus sign, the phone code, a space, then the number; code 20
            // and number 1001234567 give "+20 1001234567".
            viewHolder.phonetext.setText("+" + addressList.get(i).getPhoneCode() + " " + addressList.get(i).getPhone());
            // Alignment follows the locale string from GlobleVariables, a separate source from the
            // languageCode that picks the name views below; any locale containing "ar" counts as
            // Arabic here.
            String currentAppLang = GlobleVariables.getCurrentDefaultLocaleStr(context);
            if (currentAppLang.contains("ar")) {
                viewHolder.citytext.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                viewHolder.statetext.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                viewHolder.phonetext.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                // In Arabic the phone view keeps right gravity but has its layout direction set to
                // left-to-right.
                viewHolder.phonetext.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                viewHolder.citytext.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                viewHolder.statetext.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            // A last name equal to "gigabyte" is treated as absent: only the first name is
            // written, to both first-name views, and both last-name views are emptied. Visibility
            // is not touched in this branch, so it keeps whatever an earlier bind set. getLastname
            // must be non-null here.
            if (addressList.get(i).getLastname().equals("gigabyte")) {
                viewHolder.firstnametext.setText(addressList.get(i).getFirstname());
                viewHolder.firstNameAr.setText(addressList.get(i).getFirstname());
                viewHolder.lastnametext.setText("");
                viewHolder.lastNameAr.setText("");
            } else {
                // Arabic mode shows only the Arabic pair of name views and hides the other pair;
                // other languages do the opposite.
                if (languageCode.equals("ar")) {
                    // When both names are Latin letters only, they go into swapped views: first
                    // "John", last "Smith" give lastNameAr "John" and firstNameAr " Smith". A name
                    // with a space, digit or accent, such as "Mary Ann", fails the test and takes
                    // the else branch.
                    if (isEnglishText(addressList.get(i).getFirstname()) && isEnglishText(addressList.get(i).getLastname())) {
                        viewHolder.lastNameAr.setText(addressList.get(i).getFirstname());
                        viewHolder.firstNameAr.setText(" " + addressList.get(i).getLastname());
                    } else {
                        // Mixed or non-Latin names keep their order, with the separating space
                        // after the first name rather than before the last.
                        viewHolder.firstNameAr.setText(addressList.get(i).getFirstname() + " ");
                        viewHolder.lastNameAr.setText(addressList.get(i).getLastname());
                    }
                    viewHolder.firstnametext.setVisibility(View.GONE);
                    viewHolder.lastnametext.setVisibility(View.GONE);
                    viewHolder.firstNameAr.setVisibility(View.VISIBLE);
                    viewHolder.lastNameAr.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.firstnametext.setText(addressList.get(i).getFirstname() + " ");
                    viewHolder.lastnametext.setText(addressList.get(i).getLastname());
                    viewHolder.firstnametext.setVisibility(View.VISIBLE);
                    viewHolder.lastnametext.setVisibility(View.VISIBLE);
                    viewHolder.firstNameAr.setVisibility(View.GONE);
                    viewHolder.lastNameAr.setVisibility(View.GONE);

                }

            }
            viewHolder.citytext.setText(addressList.get(i).getCity());
            // The neighbourhood is hidden when it is null or contains the text "null" anywhere,
            // such as the word "null" itself.
            if (addressList.get(i).getNeighbourName() != null && !addressList.get(i).getNeighbourName().contains("null")) {
                viewHolder.statetext.setText(addressList.get(i).getNeighbourName());
                viewHolder.statetext.setVisibility(View.VISIBLE);
            } else {
                viewHolder.statetext.setVisibility(View.GONE);
            }
            // In both modes the default label appears only when is_default is the string "1"; any
            // other value, including null, hides it.
            if (isFromAccount) {
                if (addressList.get(i).getIs_default() != null && addressList.get(i).getIs_default().equals("1"))
                    viewHolder.txtDefaultAddress.setVisibility(View.VISIBLE);
                else
                    viewHolder.txtDefaultAddress.setVisibility(View.GONE);
                viewHolder.llBtns.setVisibility(View.VISIBLE);
                viewHolder.selected_address.setVisibility(View.GONE);
                viewHolder.imgEdit.setVisibility(View.VISIBLE);
                viewHolder.imgDelete.setVisibility(View.VISIBLE);
            } else {
                if (addressList.get(i).getIs_default() != null && addressList.get(i).getIs_default().equals("1"))
                    viewHolder.txtDefaultAddress.setVisibility(View.VISIBLE);
                else {
                    viewHolder.txtDefaultAddress.setVisibility(View.GONE);
                }
                viewHolder.llBtns.setVisibility(View.VISIBLE);
                viewHolder.imgEdit.setVisibility(View.VISIBLE);
                // A row is marked when it was tapped, or when its id matches the addressId given
                // at construction. addressId is cleared once a row is tapped.
                if (selectedPosition == i || Util.notNullEmpty(addressId) && addressId.equals(addressList.get(i).getAddressId())) {
                    viewHolder.selected_address.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selected_address.setVisibility(View.INVISIBLE);
                }
                // Delete is hidden in selection mode, so onDeleteClick can only fire from
                // account-mode rows.
                viewHolder.imgDelete.setVisibility(View.GONE);
            }

            // The label comes from Util.setLabel with the DEFAULT key and the default_address
            // string. Its gravity ends as CENTER_VERTICAL with END, because the second setGravity
            // replaces the first.
            viewHolder.txtDefaultAddress.setText(Util.setLabel(context, context.getResources().getString(R.string.default_address), LabelKey.DEFAULT));
            viewHolder.txtDefaultAddress.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            viewHolder.txtDefaultAddress.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);

        }
    }

    /**
     * Returns true only for a string made entirely of ASCII letters A to Z in either case. Null
     * gives false, and the empty string gives true because the pattern allows zero letters.
     */
    public static boolean isEnglishText(String str) {
        if (str == null) {
            return false;
        }
        return str.matches("^[a-zA-Z]*$");
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * The listener is read when a click happens, so it may be set after rows are bound.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Each callback receives the adapter position of the tapped card or icon.
     */
    public interface OnItemClickListener {
        public void onAddressClick(int position);

        public void onEditClick(int position);

        public void onDeleteClick(int position);
    }

    /**
     * Non-static so its click handlers can read and change the adapter's listener, mode and
     * selection fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDefaultAddress, citytext, statetext, phonetext, idtext, firstnametext, lastnametext, firstNameAr, lastNameAr, country_name;
        CheckBox selectaddress;
        CardView MageNative_view;
        AppCompatImageView imgEdit, imgDelete;
        ImageView imgEditAddress, selected_address;
        LinearLayout llBtns;

        public ViewHolder(View view) {
            super(view);
            txtDefaultAddress = (TextView) view.findViewById(R.id.txtDefaultAddress);
            selectaddress = (CheckBox) view.findViewById(R.id.selectaddress);
            citytext = (TextView) view.findViewById(R.id.MageNative_client_city);
            statetext = (TextView) view.findViewById(R.id.MageNative_client_state);
            phonetext = (TextView) view.findViewById(R.id.MageNative_client_phone);
            idtext = (TextView) view.findViewById(R.id.MageNative_client_id);
            firstNameAr = (TextView) view.findViewById(R.id.MageNative_client_firstname_ar);
            lastNameAr = (TextView) view.findViewById(R.id.MageNative_client_lastname_ar);
            firstnametext = (TextView) view.findViewById(R.id.MageNative_client_firstname);
            lastnametext = (TextView) view.findViewById(R.id.MageNative_client_lastname);
            country_name = (TextView) view.findViewById(R.id.country_name);
            MageNative_view = (CardView) view.findViewById(R.id.MageNative_view);
            imgEditAddress = (ImageView) view.findViewById(R.id.imgEditAddress);
            selected_address = (ImageView) view.findViewById(R.id.selected_address);
            llBtns = (LinearLayout) view.findViewById(R.id.llBtns);
            imgEdit = view.findViewById(R.id.imgEdit);
            imgDelete = view.findViewById(R.id.imgDelete);
            // Each handler reports getAdapterPosition() at tap time rather than a position stored
            // at bind time.
            imgDelete.setOnClickListener(view1 -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onDeleteClick(getAdapterPosition());
                }

            });
            // The imgEditAddress and imgEdit icons both report onEditClick.
            imgEditAddress.setOnClickListener(view1 -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onEditClick(getAdapterPosition());
                }

            });
            imgEdit.setOnClickListener(view1 -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onEditClick(getAdapterPosition());
                }

            });
            // Taps on the card do nothing in account mode.
            MageNative_view.setOnClickListener(view12 -> {
                if (!isFromAccount) {
                    selectedPosition = getAdapterPosition();
                    // Clearing addressId stops the address given at construction from staying
                    // marked once another card is tapped.
                    addressId = null;
                    // Every row is rebound, so the previously marked card hides its mark and the
                    // new one shows it.
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        // The listener receives the position just stored, after the redraw has
                        // been requested.
                        mItemClickListener.onAddressClick(selectedPosition);
                    }
                }
            });

            // Set once per holder from languageCode; in each branch the second call replaces the
            // first, so RIGHT or LEFT is what stays. onBindViewHolder then sets it again from the
            // locale string on every bind.
            if (languageCode.equals("ar")) {
                statetext.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                statetext.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            } else {
                statetext.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                statetext.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }

        }

    }


}
