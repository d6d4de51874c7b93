/*
 * Binds each BeenGenderSelection to a row_gender_selection_view row, and at bind time picks the
 * English or Arabic title and a selected or plain style. A tap goes through the holder to the
 * listener set by SetOnItemClickListener, which receives the position and that list entry. The
 * adapter changes only storeLocale itself, through updateGender. It reads the list it shares with
 * the owner on each bind and tap, so the owner's changes show only after a notify call.
 */
package com.fennetor.GenderSelection;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.base.model.BeenGenderSelection;
import com.fennetor.ourapp.R;

import java.util.ArrayList;

/**
 * Lists the "shopping for" genders; the title follows the store locale ("en" English, else
 * Arabic) and the selected entry is highlighted. The list is the owner's, which flips the
 * selected flags and calls notifyDataSetChanged.
 */
public class GenderAdapter extends RecyclerView.Adapter<GenderAdapter.MyViewHolder> {
    /**
     * Held by reference, so getItemCount and every bind read the owner's current contents.
     */
    private final ArrayList<BeenGenderSelection> genderArrayList;
    /**
     * Public and may stay null, and the click handler then ignores taps.
     */
    public OnItemClickListener mItemClickListener;
    private final Context context;
    private String storeLocale;
    /**
     * True on the first-launch chooser, whose rows sit over the background image: light text.
     */
    private final boolean isOnImage;

    public GenderAdapter(Context context, String storeLocale, ArrayList<BeenGenderSelection> genderArrayList, boolean isOnImage) {
        this.context = context;
        this.storeLocale = storeLocale;
        this.genderArrayList = genderArrayList;
        this.isOnImage = isOnImage;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gender_selection_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BeenGenderSelection gender = genderArrayList.get(position);
        // Any locale other than exactly "en", null included, shows title_ar; for example both "ar"
        // and "EN" pick the Arabic title.
        holder.txtGender.setText("en".equals(storeLocale) ? gender.getTitle() : gender.getTitle_ar());
        // Resource 0 clears the background, so a recycled row that was selected before loses its
        // highlight.
        holder.txtGender.setBackgroundResource(gender.isSelected() ? R.drawable.selected_bg : 0);
        holder.txtGender.setTypeface(null, gender.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        // Selection takes priority over isOnImage: a selected row is btn_color on either
        // background, while an unselected row is white over the image and black otherwise.
        holder.txtGender.setTextColor(ContextCompat.getColor(context, gender.isSelected() ? R.color.btn_color
                : isOnImage ? R.color.white : R.color.black));
    }

    @Override
    public int getItemCount() {
        return genderArrayList.size();
    }

    /**
     * Redraws the titles in the given locale after a language change.
     */
    public void updateGender(String storeLocale) {
        this.storeLocale = storeLocale;
        // Only the locale changed, but every title depends on it, so all rows are rebound.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView txtGender;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtGender = itemView.findViewById(R.id.txtGender);
            txtGender.setOnClickListener(view -> {
                // The position is NO_POSITION (-1) while the row is being removed or rebound, and
                // this check stops a get(-1).
                if (mItemClickListener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClickEvent(getAbsoluteAdapterPosition(), genderArrayList.get(getAbsoluteAdapterPosition()));
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClickEvent(int position, BeenGenderSelection genderSelection);
    }

    /**
     * Replaces any earlier listener, and passing null turns the tap callback off.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
