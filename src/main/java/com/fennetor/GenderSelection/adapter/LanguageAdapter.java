package com.fennetor.GenderSelection.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.LanguageListModel;

import java.util.ArrayList;

/**
 * Horizontal list of store languages that share the row width equally; the selected store is
 * highlighted. The list is the owner's, which sets the selected flags and notifies.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyViewHolder> {
    private final ArrayList<LanguageListModel.StoreData> storeDataArrayList;
    public OnItemClickListener mItemClickListener;
    private final Context context;
    /**
     * Row width to share; 0 (list loaded before layout) falls back to the screen width.
     */
    private final int width;
    /**
     * True on the first-launch chooser, whose rows sit over the background image: light text.
     */
    private final boolean isOnImage;

    public LanguageAdapter(Context context, Activity activity, int width, String storeLocale, ArrayList<LanguageListModel.StoreData> storeDataArrayList, boolean isOnImage) {
        this.context = context;
        this.width = width > 0 ? width : activity.getResources().getDisplayMetrics().widthPixels;
        this.storeDataArrayList = storeDataArrayList;
        this.isOnImage = isOnImage;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_language_selection_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        LanguageListModel.StoreData storeData = storeDataArrayList.get(position);
        holder.itemView.getLayoutParams().width = width / storeDataArrayList.size();
        holder.txtLanguage.setText(storeData.getName());
        holder.txtLanguage.setBackgroundResource(storeData.isSelected() ? R.drawable.selected_bg : 0);
        holder.txtLanguage.setTypeface(null, storeData.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        holder.txtLanguage.setTextColor(ContextCompat.getColor(context, storeData.isSelected() ? R.color.btn_color
                : isOnImage ? R.color.white : R.color.black));
    }

    @Override
    public int getItemCount() {
        return storeDataArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView txtLanguage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtLanguage = itemView.findViewById(R.id.txtLanguage);
            txtLanguage.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickEvent(getAbsoluteAdapterPosition(), storeDataArrayList.get(getAbsoluteAdapterPosition()));
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClickEvent(int position, LanguageListModel.StoreData storeData);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
