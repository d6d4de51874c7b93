/*
 * Lists saved addresses in a RecyclerView, each row wrapped in a swipe layout with edit and delete
 * images. Dragging is locked, so SelectedPosition decides which row is open: binding opens the row
 * at that index and closes the rest. A row that reports itself opened becomes the selection and
 * triggers a full refresh. A ViewBinderHelper keyed by address_id keeps open state across recycled
 * views, with only one row open at a time. Name, address and optional fields are copied into text
 * views, and the locale chosen when a holder is created decides which name views and alignment it
 * uses. Edit and delete taps go to the listener.
 */
package com.fennetor.ourapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.fennetor.ourapp.Ced_MageNative_Customer.UserAddressModel;
import com.fennetor.ourapp.Ced_MageNative_Search_Section.GlobleVariables;

import java.util.ArrayList;

public class UserAddressAdapter extends RecyclerView.Adapter<UserAddressAdapter.ViewHolder> {
    /**
     * Held by reference; getItemCount reads its size on each call.
     */
    private ArrayList<UserAddressModel> userAddressList;
    private Activity mActivity;
    ArrayList<String> newupdatelist;
    HomeBannerModel.Result result;
    Context context;
    OnItemClickListener mItemClickListener;
    /**
     * Index of the open row. -1 matches no index, so every row closes. It is public, so a caller
     * can set it and refresh the adapter to open a row.
     */
    public int SelectedPosition = -1;

    /**
     * One helper for the whole adapter, so its stored open states and the one-open rule span every
     * row of this list.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public UserAddressAdapter(Context context, Activity mActivity, ArrayList<UserAddressModel> userAddressList) {
        this.context = context;
        this.mActivity = mActivity;
        this.userAddressList = userAddressList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.updated_magenative_address_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder MageNativeviewHolder, final int i) {
        UserAddressModel userAddressModel = userAddressList.get(i);
        if (userAddressModel != null) {
            // The helper applies this address's stored open state to the reused layout. The key is
            // address_id, so each address needs its own id.
            viewBinderHelper.bind(MageNativeviewHolder.swipeRevealLayout, userAddressModel.address_id);
            viewBinderHelper.setOpenOnlyOne(true);

            // A substring test on the locale string, so any locale text containing "ar" picks the
            // left drag edge, mirroring the right-edge setup used otherwise.
            if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
                MageNativeviewHolder.swipeRevealLayout.setDragEdge(SwipeRevealLayout.DRAG_EDGE_LEFT);
            } else {
                MageNativeviewHolder.swipeRevealLayout.setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT);
            }
            // Locking stops finger drags, so a row's state is set by the open and close calls that
            // follow.
            MageNativeviewHolder.swipeRevealLayout.setLockDrag(true);


            // Example: with SelectedPosition 2, row 2 animates open on bind and rows 0, 1 and 3
            // animate closed.
            if (SelectedPosition == i) {
                MageNativeviewHolder.swipeRevealLayout.open(true);
            } else {
                MageNativeviewHolder.swipeRevealLayout.close(true);
            }


            // Setting a new listener replaces the one from the row's previous binding, so i refers
            // to the row now shown.
            MageNativeviewHolder.swipeRevealLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                @Override
                public void onOpened(SwipeRevealLayout view) {
                    // Opening the row that is already selected keeps the selection; opening any
                    // other row selects it. The full refresh then rebinds every row, which closes
                    // all rows except the selected one.
                    if (SelectedPosition != i) {
                        SelectedPosition = i;
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onClosed(SwipeRevealLayout view) {

                }

                @Override
                public void onSlide(SwipeRevealLayout swipeRevealLayout, float v) {

                }
            });

            // For this lastname value only the first name is shown. The last-name views are
            // cleared. lastname must be non-null here, or equals
            // throws.
            if (userAddressModel.lastname.equals("gigabyte")) {
                MageNativeviewHolder.firstname.setText(userAddressModel.firstname);
                MageNativeviewHolder.firstNameAr.setText(userAddressModel.firstname);
                MageNativeviewHolder.lastname.setText("");
                MageNativeviewHolder.lastNameAr.setText("");

            } else {
                MageNativeviewHolder.firstname.setText(userAddressModel.firstname);
                MageNativeviewHolder.firstNameAr.setText(userAddressModel.firstname);

                MageNativeviewHolder.lastname.setText(userAddressModel.lastname);
                MageNativeviewHolder.lastNameAr.setText(userAddressModel.lastname);
            }


            MageNativeviewHolder.city.setText(userAddressModel.city);
            // The neighbourhood is hidden when its text contains "null", which covers values
            // serialised from a missing field. The view is made visible again for other addresses,
            // since rows are recycled. neighbour_name must be non-null.
            if (!userAddressModel.neighbour_name.contains("null")) {
                MageNativeviewHolder.neighbour.setText(userAddressModel.neighbour_name);
                MageNativeviewHolder.neighbour.setVisibility(View.VISIBLE);
            } else {
                MageNativeviewHolder.neighbour.setVisibility(View.GONE);
            }
            MageNativeviewHolder.phone.setText(userAddressModel.phone);
            MageNativeviewHolder.country.setText(userAddressModel.country);
            MageNativeviewHolder.street.setText(userAddressModel.street);
            MageNativeviewHolder.pincode.setText(userAddressModel.pincode);
            MageNativeviewHolder.id.setText(userAddressModel.address_id);

            // A null or literal "null" value leaves the view INVISIBLE, so it still takes up
            // space. The same pattern applies to suffix, middlename and taxvat. Each makes its
            // view visible again when a value is present, since rows are recycled.
            if (userAddressModel.prefix != null && !userAddressModel.prefix.equals("null")) {
                MageNativeviewHolder.MageNative_prefix.setText(userAddressModel.prefix);
                MageNativeviewHolder.MageNative_prefix.setVisibility(View.VISIBLE);
            } else {
                MageNativeviewHolder.MageNative_prefix.setVisibility(View.INVISIBLE);
            }

            if (userAddressModel.suffix != null && !userAddressModel.suffix.equals("null")) {
                MageNativeviewHolder.MageNative_suffix.setText(userAddressModel.suffix);
                MageNativeviewHolder.MageNative_suffix.setVisibility(View.VISIBLE);
            } else {
                MageNativeviewHolder.MageNative_suffix.setVisibility(View.INVISIBLE);
            }

            if (userAddressModel.middlename != null && !userAddressModel.middlename.equals("null")) {
                MageNativeviewHolder.MageNativemiddlename.setText(userAddressModel.middlename);
                MageNativeviewHolder.MageNativemiddlename.setVisibility(View.VISIBLE);
            } else {
                MageNativeviewHolder.MageNativemiddlename.setVisibility(View.INVISIBLE);
            }

            if (userAddressModel.taxvat != null && !userAddressModel.taxvat.equals("null")) {
                MageNativeviewHolder.MageNative_taxvat.setText(userAddressModel.taxvat);
                MageNativeviewHolder.MageNative_taxvat.setVisibility(View.VISIBLE);
            } else {
                MageNativeviewHolder.MageNative_taxvat.setVisibility(View.INVISIBLE);
            }

            // i and userAddressModel are the values captured at this bind. The listener is read at
            // tap time, so taps before SetOnItemClickListener is called do nothing.
            MageNativeviewHolder.imgDelete.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onDeleteClick(i, userAddressModel);
                }
            });

            MageNativeviewHolder.imgEdit.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onEditClick(i, userAddressModel);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return userAddressList.size();
    }

    /**
     * Inner class because the font is loaded through the adapter's mActivity. Each holder loads
     * its own Typeface from assets when it is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView firstname, lastname, firstNameAr, lastNameAr, city, neighbour, phone, country, street, pincode;
        TextView MageNative_prefix, MageNativemiddlename, MageNative_suffix, MageNative_taxvat;
        TextView id;
        ImageView deleteaddress;
        SwipeRevealLayout swipeRevealLayout;
        AppCompatImageView imgDelete,imgEdit;
        LinearLayout llDelete,llNameViews;
        String fontPath4 = "fonts/Cairo-Regular.ttf";
        /**
         * Only the eight views set below get this font. The Arabic name views and the optional
         * fields keep the layout's font.
         */
        Typeface avnblack = Typeface.createFromAsset(mActivity.getAssets(), fontPath4);
        public ViewHolder(View itemView) {
            super(itemView);
            firstname = (TextView) itemView.findViewById(R.id.MageNative_client_firstname);
            lastname = (TextView) itemView.findViewById(R.id.MageNative_client_lastname);
            firstNameAr = itemView.findViewById(R.id.MageNative_client_firstname_ar);
            lastNameAr = itemView.findViewById(R.id.MageNative_client_lastname_ar);
            city = (TextView) itemView.findViewById(R.id.MageNative_client_city);
            neighbour = (TextView) itemView.findViewById(R.id.MageNative_client_neighbour);
            phone = (TextView) itemView.findViewById(R.id.MageNative_client_phone);
            country = (TextView) itemView.findViewById(R.id.MageNative_client_country);
            street = (TextView) itemView.findViewById(R.id.MageNative_client_street);
            pincode = (TextView) itemView.findViewById(R.id.MageNative_client_pincode);
            llNameViews = itemView.findViewById(R.id.llNameViews);
            llDelete = itemView.findViewById(R.id.llDelete);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            imgEdit = itemView.findViewById(R.id.imgEdit);

            deleteaddress = (ImageView) itemView.findViewById(R.id.MageNative_deleteaddress);
            id = (TextView) itemView.findViewById(R.id.MageNative_client_id);
            MageNative_prefix = (TextView) itemView.findViewById(R.id.MageNative_prefix);
            MageNativemiddlename = (TextView) itemView.findViewById(R.id.MageNativemiddlename);

            MageNative_suffix = (TextView) itemView.findViewById(R.id.MageNative_suffix);
            MageNative_taxvat = (TextView) itemView.findViewById(R.id.MageNative_taxvat);
            swipeRevealLayout = itemView.findViewById(R.id.swipe_layout);


            firstname.setTypeface(avnblack);
            lastname.setTypeface(avnblack);
            city.setTypeface(avnblack);
            neighbour.setTypeface(avnblack);
            phone.setTypeface(avnblack);
            country.setTypeface(avnblack);
            street.setTypeface(avnblack);
            pincode.setTypeface(avnblack);

            // The delete icon on the main row is always hidden; deletion is offered through
            // imgDelete instead.
            deleteaddress.setVisibility(View.GONE);
            // Direction is fixed once per holder here, not on each bind. A holder created under
            // one locale keeps its name views and alignment until it is recreated.
            if (GlobleVariables.getCurrentDefaultLocaleStr(mActivity).contains("ar")) {
                city.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                neighbour.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                firstname.setVisibility(View.GONE);
                lastname.setVisibility(View.GONE);
                firstNameAr.setVisibility(View.VISIBLE);
                lastNameAr.setVisibility(View.VISIBLE);

            } else {
                city.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                neighbour.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                firstname.setVisibility(View.VISIBLE);
                lastname.setVisibility(View.VISIBLE);
                firstNameAr.setVisibility(View.GONE);
                lastNameAr.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns taps off, since each tap checks for null.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Both callbacks receive the row index captured at bind and the model at that index.
     */
    public interface OnItemClickListener {
        void onDeleteClick(int position, UserAddressModel userAddressModel);
        void onEditClick(int position, UserAddressModel userAddressModel);
    }

}
