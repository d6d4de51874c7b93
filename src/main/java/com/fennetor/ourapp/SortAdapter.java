/*
 * Shows a single-choice list of sort options, one radio button and label per SortModel. The
 * adapter keeps the selected index itself. Binding checks and tints only the row at selectedPos. A
 * row click stores the clicked position, reports it through OnItemClickListener and rebinds every
 * row so the earlier choice is cleared. The label language follows the locale stored in the login
 * session.
 */
package com.fennetor.ourapp;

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
import com.fennetor.ourapp.filter_model.SortModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SortModel> sortList;
    public SortAdapter.OnItemClickListener mItemClickListener;
    private Ced_SessionManagement_login cedSessionManagementLogin;
    /**
     * Index of the checked row. Because it starts at 0, the first option shows as selected until
     * setSelectedPos or a click changes it.
     */
    private int selectedPos = 0;

    public SortAdapter(Context context, ArrayList<SortModel> sortList) {
        this.context = context;
        this.sortList = sortList;
        cedSessionManagementLogin = new Ced_SessionManagement_login(context);


    }

    /**
     * Changes only the stored index. Rows already on screen keep their old check state until the
     * adapter is told to rebind them, for example with notifyDataSetChanged.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    @Override
    public SortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.row_sort, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NotNull SortAdapter.ViewHolder holder, final int position) {

        // A stored locale containing "ar", such as "ar_SA", gets the Arabic label aligned right.
        // Every other locale gets the English label aligned left.
        if (cedSessionManagementLogin.getStoreLocale().contains("ar")) {
            holder.sortTV.setText(sortList.get(position).getLabelAr());
            holder.sortTV.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        } else {
            holder.sortTV.setText(sortList.get(position).getLabelEn());
            holder.sortTV.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        }


        // Both branches set the checked state and the tint, because a recycled holder keeps
        // whatever state its previous row left on it.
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

        public ViewHolder(View itemView) {
            super(itemView);

            sortRB = (AppCompatRadioButton) itemView.findViewById(R.id.sortRB);
            sortTV = (AppCompatTextView) itemView.findViewById(R.id.sortTV);

            itemView.setOnClickListener(v -> {
                // Clicks do nothing until SetOnItemClickListener has been called, so without a
                // listener the selection never moves.
                if (mItemClickListener != null) {
                    selectedPos = getAbsoluteAdapterPosition();
                    mItemClickListener.selectSort(getAbsoluteAdapterPosition());
                    // Rebinds every row so the old choice loses its check and the new one gains
                    // it. For example, a click moving from row 0 to row 2 unchecks row 0 and tints
                    // row 2 with btn_color.
                    notifyDataSetChanged();

                }
            });

        }
    }

    public interface OnItemClickListener {
        void selectSort(int position);
    }

    public void SetOnItemClickListener(final SortAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
