/*
 * Renders sort options as radio rows with one choice. selectedPos is the only selection state.
 * Binding reads it to check a row, and a click sets it, tells the listener, then redraws every
 * row. The store locale from the session object decides each row's label language and text
 * alignment.
 */
package com.fennetor.brandScreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class BrandSortAdapter extends RecyclerView.Adapter<BrandSortAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount and binding read this same list.
     */
    private ArrayList<BrandListModel.SortType> sortList;
    private Context context;
    private Ced_SessionManagement_login cedSessionManagementLogin;

    public OnItemClickListener mItemClickListener;

    /**
     * Starts at 0, so the first option is checked. setSelectedPos does not refresh rows, so call
     * it before the list is shown or notify afterwards.
     */
    private int selectedPos = 0;

    public BrandSortAdapter(Context context, ArrayList<BrandListModel.SortType> sortList) {
        this.context = context;
        this.sortList = sortList;
        cedSessionManagementLogin = new Ced_SessionManagement_login(context);
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_sort, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        // Read on every bind with contains, so a locale such as "ar_SA" also takes the Arabic
        // label and right alignment.
        if (cedSessionManagementLogin.getStoreLocale().contains("ar")) {
            holder.sortTV.setText(sortList.get(position).getLabelAr());
            holder.sortTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            holder.sortTV.setText(sortList.get(position).getLabelEn());
            holder.sortTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // Both the check state and the tint are set in both branches, because recycled holders
        // would otherwise keep an earlier row's state.
        if (position == selectedPos) {
            holder.sortRB.setChecked(true);
            holder.sortRB.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.btn_color)));
        } else {
            holder.sortRB.setChecked(false);
            holder.sortRB.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black)));
        }

    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }




    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatRadioButton sortRB;
        AppCompatTextView sortTV;

        public ViewHolder(final View itemView) {
            super(itemView);
            sortRB = itemView.findViewById(R.id.sortRB);
            sortTV = itemView.findViewById(R.id.sortTV);

            // With no listener set, a tap changes nothing, not even the selection. The new
            // position is stored before the callback, and the full refresh then unchecks the old
            // row and checks the new one.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    selectedPos = getAbsoluteAdapterPosition();
                    mItemClickListener.selectSort(getAbsoluteAdapterPosition());
                    notifyDataSetChanged();
                }
            });

        }

    }


    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public interface OnItemClickListener {

        void selectSort(int position);
    }
}
