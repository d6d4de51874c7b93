/*
 * Lists store languages in a RecyclerView, capitalising each name and colouring the row whose
 * store id matches the one passed in. A tap sends the row's current adapter position and its
 * StoreData to the listener set through SetOnItemClickListener. Without a listener, taps do
 * nothing.
 */
package com.fennetor.ourapp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.model.LanguageListModel;

import java.util.ArrayList;

public class LanguageSelectionAdapter extends RecyclerView.Adapter<LanguageSelectionAdapter.MyViewHolder> {
    private final ArrayList<LanguageListModel.StoreData> storeDataArrayList;
    public OnItemClickListener mItemClickListener;
    private Context context;
    /**
     * Compared with equals in onBindViewHolder, so it must not be null. Every row with an equal
     * store id is highlighted, so more than one row can match.
     */
    private String storeId;

    public LanguageSelectionAdapter(Context context, String storeId, ArrayList<LanguageListModel.StoreData> storeDataArrayList) {
        this.context = context;
        this.storeId = storeId;
        this.storeDataArrayList = storeDataArrayList;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_language_selection_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Builds an initial capital followed by lower case, so "eNGLISH" becomes "English". The
        // name must be non-null and non-empty, because substring(0, 1) throws on an empty string.
        // Both case conversions use the default locale.
        holder.txtLanguage.setText(storeDataArrayList.get(position).getName().substring(0, 1).toUpperCase() + storeDataArrayList.get(position).getName().substring(1).toLowerCase());

        // Only the match is recoloured; other rows are reset to the layout's original colour so a
        // recycled holder does not keep the highlight colour.
        if (storeId.equals(storeDataArrayList.get(position).getStoreId())) {
            holder.txtLanguage.setTextColor(ContextCompat.getColor(context, R.color.btn_color));
        } else {
            holder.txtLanguage.setTextColor(holder.defaultTextColors);
        }

    }

    @Override
    public int getItemCount() {
        return storeDataArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView txtLanguage;
        private final ColorStateList defaultTextColors;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtLanguage = itemView.findViewById(R.id.txtLanguage);
            // Read right after inflation, before any bind recolours the view, so it holds the
            // layout's own colours for the else branch in onBindViewHolder.
            defaultTextColors = txtLanguage.getTextColors();


            // Reads the position at click time. getAdapterPosition can be NO_POSITION (-1) during
            // a layout change; such a tap is ignored.
            txtLanguage.setOnClickListener(view -> {
                if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClickEvent(getAdapterPosition(), storeDataArrayList.get(getAdapterPosition()));
                }
            });
        }
    }


    /**
     * Replaces any previous listener. Passing null turns tap handling off, because the click
     * handler checks for null.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }

    public interface OnItemClickListener {
        void onItemClickEvent(int position, LanguageListModel.StoreData storeData);
    }
}
