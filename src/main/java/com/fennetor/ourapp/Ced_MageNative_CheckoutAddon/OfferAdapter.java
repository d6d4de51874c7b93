/*
 * RecyclerView adapter that shows one text row for each string in an offer list owned by the
 * caller. Each row capitalizes the first letter, and null or empty entries are hidden. Row text is
 * aligned right when the language code is "ar" and left for any other code. A tap on a row passes
 * its adapter position and string to the listener set through SetOnItemClickListener.
 */
package com.fennetor.ourapp.Ced_MageNative_CheckoutAddon;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.MyViewHolder> {
    private Context context;
    private final ArrayList<String> offerList;

    private String langCode;

    /**
     * Keeps the passed list itself, so getItemCount follows later changes to it; lang must not be
     * null, because every view holder calls equals on it.
     */
    public OfferAdapter(Context context, String lang, ArrayList<String> offerList) {
        this.context = context;
        this.langCode = lang;
        this.offerList = offerList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_offer_selection_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // Only the first character is upper-cased, for example "flat 10% off" becomes "Flat 10%
        // off". Null and empty entries are hidden but still take a position in getItemCount.
        if (offerList.get(position)  != null && !offerList.get(position).equals("")) {
            holder.txtOffer.setVisibility(View.VISIBLE);
            holder.txtOffer.setText(String.format("%s%s", offerList.get(position).substring(0, 1).toUpperCase(), offerList.get(position).substring(1)));
        } else {
            holder.txtOffer.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }

    public OnItemClickListener mItemClickListener;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClickEvent(int position, String offer);
    }

    /**
     * An inner (non-static) class, so it can read langCode, offerList and mItemClickListener from
     * its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView txtOffer;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtOffer = itemView.findViewById(R.id.txtOffer);

            // Each second setGravity call replaces the first, so the row ends up RIGHT for "ar"
            // and LEFT for every other code.
            if (langCode.equals("ar")) {
                txtOffer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                txtOffer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                txtOffer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                txtOffer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }


            txtOffer.setOnClickListener(view -> {

                // NO_POSITION is skipped so that a tap on a row being removed or not yet laid out
                // never indexes offerList; when no listener is set, taps are ignored.
                if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClickEvent(getAdapterPosition(), offerList.get(getAdapterPosition()));
                }

            });


        }
    }

}
