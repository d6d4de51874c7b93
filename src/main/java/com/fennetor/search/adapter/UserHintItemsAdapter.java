/*
 * Lists the user's own search strings in a RecyclerView and lets a host react to three kinds of
 * tap per row: the row itself, the arrow, or the delete icon. Each click handler looks up the
 * string at the holder's current adapter position, so the list passed in stays the single source
 * of rows. The divider under the last row is hidden so the list ends without a trailing line.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserHintItemsAdapter extends RecyclerView.Adapter<UserHintItemsAdapter.ViewHolder> {
    Activity activity;
    Context context;
    private String json;
    private Type type;
    /**
     * Held by reference; rows reflect whatever the host puts in this list once it notifies the
     * adapter.
     */
    List<String> searchModelList;
    private ArrayList<String> suggestedStringListTemp = new ArrayList<>();
    private Gson gson;
    private String languageCode;

    public UserHintItemsAdapter(Activity c, Context context, List<String> searchModelList, String languageCode) {
        this.activity = c;
        this.context = context;
        this.searchModelList = searchModelList;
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
        holder.prod_name.setText(searchModelList.get(position));
        // Only the last row hides its divider, and INVISIBLE rather than GONE keeps its height the
        // same as other rows. With three items, position 2 hides it while 0 and 1 show it.
        if (searchModelList.size() - 1 == position) {
            holder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each callback gets the adapter position and the string at that position; onItemDelete fires
     * for the cancel icon and only reports the tap, leaving removal and notification to the host.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String prodName);

        void onArrowClick(int adapterPosition, String prodName);

        void onItemDelete(int position, String prodName);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Must be set before any tap reaches a row, since the handlers call it without checking.
     */
    public UserHintItemsAdapter.OnItemClickListener mItemClickListener;

    @Override
    public int getItemCount() {
        return searchModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView prod_name;
        private ImageView arrow_image;
        private ImageView cancel;
        private LinearLayout ll_main;
        private View viewLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            prod_name = itemView.findViewById(R.id.prod_name);
            cancel = itemView.findViewById(R.id.cancel);
            arrow_image = itemView.findViewById(R.id.arrow_image);
            viewLine = itemView.findViewById(R.id.viewLine);

            // "ar" aligns text right and turns the arrow 90 degrees; other languages align left
            // with no rotation. Decided once when the holder is created, not on each bind.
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
            ll_main.setOnClickListener((View v) -> {
                // NO_POSITION (-1) means the holder is being removed or a layout is pending, so
                // the tap is dropped instead of indexing the list with -1.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mItemClickListener.onItemClick(position, searchModelList.get(position));

            });
            // Same guard as the row tap, so a delete tap during an item animation cannot read a
            // stale or negative index.
            cancel.setOnClickListener((View v) -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mItemClickListener.onItemDelete(position, searchModelList.get(position));

            });
            arrow_image.setOnClickListener((View v) -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mItemClickListener.onArrowClick(position, searchModelList.get(position));

            });
        }
    }
}
