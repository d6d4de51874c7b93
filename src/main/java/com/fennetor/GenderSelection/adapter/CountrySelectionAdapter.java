package com.fennetor.GenderSelection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_SharedPrefrence.Ced_SessionManagement_login;
import com.fennetor.ourapp.R;
import com.fennetor.realmDataBase.CountryDBModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Horizontal list of countries with flag and name. The name follows the session locale at bind
 * time ("en" English, else Arabic), so a language change shows after notifyDataSetChanged. The
 * check mark is on the country set by setCountryID, or, before any tap, on the rows flagged
 * selected.
 */
public class CountrySelectionAdapter extends RecyclerView.Adapter<CountrySelectionAdapter.MyViewHolder> {
    private final ArrayList<CountryDBModel> countryArrayList;
    public OnItemClickListener mItemClickListener;
    private final Context context;
    private final Ced_SessionManagement_login cedSessionManagementLogin;
    /**
     * True on the first-launch chooser, whose rows sit over the background image: light text.
     */
    private final boolean isOnImage;
    private String countryID;

    public CountrySelectionAdapter(Context context, ArrayList<CountryDBModel> countryArrayList, boolean isOnImage) {
        this.context = context;
        this.countryArrayList = countryArrayList;
        this.isOnImage = isOnImage;
        cedSessionManagementLogin = new Ced_SessionManagement_login(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country_selection_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CountryDBModel country = countryArrayList.get(position);
        holder.textCountryName.setText("en".equals(cedSessionManagementLogin.getStoreLocale()) ? country.getLabel() : country.getLabelAr());
        holder.textCountryName.setTextColor(ContextCompat.getColor(context, isOnImage ? R.color.white : R.color.black));
        Glide.with(context).load(country.getCountryFlagImage()).into(holder.imageFlag);
        boolean selected = countryID != null ? countryID.equals(country.getCountryCode()) : country.isSelected();
        holder.imgSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return countryArrayList.size();
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView textCountryName;
        private final CircleImageView imageFlag;
        private final AppCompatImageView imgSelected;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textCountryName = itemView.findViewById(R.id.textCountryName);
            imageFlag = itemView.findViewById(R.id.imageFlag);
            imgSelected = itemView.findViewById(R.id.imgSelected);
            itemView.findViewById(R.id.llMainView).setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickEvent(getAbsoluteAdapterPosition(), countryArrayList.get(getAbsoluteAdapterPosition()));
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClickEvent(int position, CountryDBModel countryDBModel);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
