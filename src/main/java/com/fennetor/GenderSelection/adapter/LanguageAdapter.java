package com.fennetor.GenderSelection.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fennetor.ourapp.LanguageSelectionAdapter;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.LanguageListModel;

import java.util.ArrayList;

/**
 * LanguageSelectionAdapter's rows in a horizontal list that they share equally; the row flagged
 * selected is highlighted. The list is the owner's, which sets the selected flags and notifies.
 */
public class LanguageAdapter extends LanguageSelectionAdapter {
    private final ArrayList<LanguageListModel.StoreData> storeDataArrayList;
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
        // No store id: the selected flags, not the session's store, mark the row.
        super(context, "", storeDataArrayList);
        this.context = context;
        this.width = width > 0 ? width : activity.getResources().getDisplayMetrics().widthPixels;
        this.storeDataArrayList = storeDataArrayList;
        this.isOnImage = isOnImage;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        boolean selected = storeDataArrayList.get(position).isSelected();
        AppCompatTextView txtLanguage = holder.itemView.findViewById(R.id.txtLanguage);
        holder.itemView.getLayoutParams().width = width / storeDataArrayList.size();
        txtLanguage.setBackgroundResource(selected ? R.drawable.selected_bg : 0);
        txtLanguage.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        txtLanguage.setTextColor(ContextCompat.getColor(context, selected ? R.color.btn_color
                : isOnImage ? R.color.white : R.color.black));
    }
}
