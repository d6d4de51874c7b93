/*
 * Binds country rows, each with a localized name, a flag image and a check mark on the selected
 * country, and passes row taps to a registered listener. The backing list is shared by reference
 * with its owner, which changes it and calls notifyDataSetChanged. Each bind recomputes the row's
 * selected flag from ViewUtils.getCurrentCountryData, so the check mark follows the stored current
 * country rather than any flag set before binding.
 */
package com.fennetor.country_selection.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.ViewUtils;
import com.fennetor.realmDataBase.CountryDBModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.MyViewHolder> {
    private Context context;
    public OnItemClickListener mItemClickListener;
    /**
     * Not copied: changes made by the owner show up after a notify call.
     */
    private final ArrayList<CountryDBModel> countryArrayList;
    /**
     * Only "en" selects English labels and left alignment; any other value selects Arabic labels
     * and right alignment.
     */
    private String langCode;

    public CountryListAdapter(Context context,String langCode, ArrayList<CountryDBModel> countryArrayList){
        this.context=context;
        this.countryArrayList = countryArrayList;
        this.langCode=langCode;
    }


    @Override
    public @NonNull
    MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country_selection_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        if (langCode.equals("en")){
            holder.textCountryName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // setGravity replaces the previous value, so this second call's LEFT | CENTER_VERTICAL
            // is what takes effect; the same applies to RIGHT on the Arabic branch.
            holder.textCountryName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.textCountryName.setText(countryArrayList.get(position).getLabel());
            // Overwrites the item's selected flag with a case-insensitive label match against the
            // current country, so binding changes the model itself. When the current country has
            // no label, the flag keeps its earlier value.
            if (ViewUtils.getCurrentCountryData(context).getLabel()!=null)
                countryArrayList.get(position).setSelected(ViewUtils.getCurrentCountryData(context).getLabel().toLowerCase().equals(countryArrayList.get(position).getLabel().toLowerCase()));
        }
        else {
            holder.textCountryName.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            holder.textCountryName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.textCountryName.setText(countryArrayList.get(position).getLabelAr());
            if (ViewUtils.getCurrentCountryData(context).getLabelAr()!=null)
                countryArrayList.get(position).setSelected(ViewUtils.getCurrentCountryData(context).getLabelAr().toLowerCase().equals(countryArrayList.get(position).getLabelAr().toLowerCase()));
        }
        // Glide loads the flag asynchronously into the circular view; reused holders are simply
        // given the new source.
        Glide.with(context).load(countryArrayList.get(position).getCountryFlagImage()).into(holder.imageFlag);

        // GONE, not INVISIBLE, so unselected rows reserve no space for the check mark.
        if (countryArrayList.get(position).isSelected())
            holder.imgSelected.setVisibility(View.VISIBLE);
        else
            holder.imgSelected.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return countryArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView textCountryName;
        private final CircleImageView imageFlag;
        private final AppCompatImageView imgSelected;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
           textCountryName=itemView.findViewById(R.id.textCountryName);
           imageFlag=itemView.findViewById(R.id.imageFlag);
           LinearLayoutCompat rootView=itemView.findViewById(R.id.llMainView);
           imgSelected=itemView.findViewById(R.id.imgSelected);

            // The position is read at tap time, not captured at bind time, so it stays correct
            // after items move. Taps are ignored while no listener is set.
            rootView.setOnClickListener(v -> {
                int position = getAbsoluteAdapterPosition();
                if (mItemClickListener!=null && position!=RecyclerView.NO_POSITION)
                    mItemClickListener.onItemClickEvent(position,countryArrayList.get(position));
            });
        }
    }


    /**
     * Interface for handling item click event.
     */
    public interface OnItemClickListener {
        void onItemClickEvent(int adapterPosition, CountryDBModel countryDBModel);
    }

    // assign listener to get click 
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        // Only one listener is kept; each call replaces the previous one.
        this.mItemClickListener = mItemClickListener;
    }

}
