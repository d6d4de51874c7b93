/*
 * Shows trending keywords in a RecyclerView, one row per Keyword title, and reports taps on a row
 * or on its arrow to a listener the host registers. The row layout is the same one the
 * user-history adapter uses, so its history icon and delete button are hidden here. Text alignment
 * and arrow rotation are chosen once per ViewHolder from the language code given at construction.
 */
package com.fennetor.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennetor.ourapp.R;
import com.fennetor.search.model.BeanTrendingModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RecommendedHintItemsAdapter extends RecyclerView.Adapter<RecommendedHintItemsAdapter.ViewHolder> {
    Activity activity;
    Context context;
    private String json;
    private Type type;
    private Gson gson;
    /**
     * Held by reference, not copied, so getItemCount, binding and the click handlers all read the
     * host's list live; the host must notify the adapter after changing it.
     */
    private ArrayList<BeanTrendingModel.Keyword> keyWordArrayList;
    private String languageCode;

    public RecommendedHintItemsAdapter(Activity c, Context context, ArrayList<BeanTrendingModel.Keyword> keyWordArrayList, String languageCode) {
        this.activity = c;
        this.context = context;
        this.keyWordArrayList = keyWordArrayList;
        this.languageCode = languageCode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_hint_suggested_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.prod_name.setText(keyWordArrayList.get(position).getTitle());
    }

    /**
     * onItemClick fires for a tap anywhere on the row and onArrowClick for the arrow image; both
     * receive the adapter position and that keyword's title.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String prodName);

        void onArrowClick(int adapterPosition, String prodName);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Must be set through SetOnItemClickListener before any row is tapped, because the click
     * lambdas call it directly.
     */
    public OnItemClickListener mItemClickListener;

    @Override
    public int getItemCount() {
        return keyWordArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView prod_name;
        private ImageView arrow_image, imgHistory;
        private LinearLayout ll_main;
        private ImageView cancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            prod_name = itemView.findViewById(R.id.prod_name);
            arrow_image = itemView.findViewById(R.id.arrow_image);
            imgHistory = itemView.findViewById(R.id.imgHistory);
            cancel = itemView.findViewById(R.id.cancel);

            // The shared row layout also carries history and delete views, which trending rows
            // have no use for.
            imgHistory.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);

            // "ar" gets right-aligned text and the arrow rotated 90 degrees; every other code gets
            // left-aligned text and no rotation. languageCode must be non-null here.
            if (languageCode.equals("ar")) {
                prod_name.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                prod_name.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                arrow_image.setRotation(90);
            } else {
                prod_name.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                prod_name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                arrow_image.setRotation(0);
            }
            ll_main = itemView.findViewById(R.id.ll_main);
            // Position and title are read at click time, so a recycled holder reports the row it
            // currently shows rather than the one it was created for.
            ll_main.setOnClickListener((View v) -> {
                mItemClickListener.onItemClick(getAdapterPosition(), keyWordArrayList.get(getAdapterPosition()).getTitle());

            });

            arrow_image.setOnClickListener((View v) -> {
                mItemClickListener.onArrowClick(getAdapterPosition(), keyWordArrayList.get(getAdapterPosition()).getTitle());

            });
        }
    }
}
