/*
 * Shows menu entries in a RecyclerView, one inflated row per entry, and sends clicks on selectable
 * rows to a listener set through SetOnItemClickListener. Each entry's isViewType decides the row
 * style: "1" gives a gray, all-caps header with no divider or arrow, and "2" gives a clickable
 * item. The login flag passed to the constructor hides entries whose is_login is "1" while logged
 * out. The locale string sets the title alignment, and "ar" aligns it to the right.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.method.TransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.R;
import com.fennetor.ourapp.model.MenuListing;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class AccountMenuAdapter extends RecyclerView.Adapter<AccountMenuAdapter.ViewHolder> {
    /**
     * Kept by reference, so later changes by the caller show after the adapter is notified;
     * getItemCount reads its size on each call.
     */
    private ArrayList<MenuListing.Data> orderDataArrayList;
    private Context context;
    /**
     * Fixed for the adapter's lifetime; when false, entries marked is_login "1" are hidden.
     */
    private boolean isLogin;
    /**
     * Compared with equals on every bind, so it must be non-null.
     */
    private String local;
    public OnItemClickListener mItemClickListener;

    public AccountMenuAdapter(Context context, ArrayList<MenuListing.Data> orderDataArrayList, String local, boolean isLogin) {
        this.orderDataArrayList = orderDataArrayList;
        this.context = context;
        this.local = local;
        this.isLogin = isLogin;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_account_menu_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, final int position) {
        MenuListing.Data menuItem = orderDataArrayList.get(position);

        holder.txtTitle.setText(menuItem.label);
        // Gravity is set in both branches on every bind, since a recycled row may still carry the
        // other alignment.
        if (local.equals("ar")) {
            holder.txtTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            holder.txtTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            holder.txtTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            holder.txtTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        // isViewType must be non-null. Header styling (gray, all caps) is undone for type "2"
        // entries. Values other than "1" and "2" keep the previous row's styling and line and
        // arrow visibility.
        if (menuItem.isViewType.equals("1")) {
            holder.viewLine.setVisibility(View.GONE);
            holder.imgArrow.setVisibility(View.GONE);
            holder.txtTitle.setTextColor(ContextCompat.getColor(context, R.color.main_color_gray));
            holder.txtTitle.setAllCaps(true);
        } else if (menuItem.isViewType.equals("2")) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.imgArrow.setVisibility(View.VISIBLE);
            holder.txtTitle.setTextColor(holder.defaultTextColor);
            holder.txtTitle.setTransformationMethod(holder.defaultTransformation);
        }

        // Visibility is set in every branch, so a recycled row never keeps a hidden state from
        // another entry. When logged out, is_login must be non-null.
        if (isLogin) {
            holder.llMain.setVisibility(View.VISIBLE);
        } else {
            if (menuItem.is_login.equals("1")) {
                holder.llMain.setVisibility(View.GONE);
            } else {
                holder.llMain.setVisibility(View.VISIBLE);
            }
        }
        // The listener is read at tap time, so one set after binding still takes effect. The
        // position passed is the index captured at this bind. Taps on rows whose type is not "2"
        // do nothing.
        holder.llMain.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                if (menuItem.isViewType.equals("2")) {
                    mItemClickListener.onItemClickEvent(position, menuItem);
                }
            }
        });

    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return orderDataArrayList.size();
    }

    /**
     * Static, so holders hold no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView txtTitle;
        private AppCompatImageView imgArrow;
        private View viewLine;
        private LinearLayoutCompat llMain;
        private ColorStateList defaultTextColor;
        private TransformationMethod defaultTransformation;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            // Read before any bind changes the title, so these are the layout's own color and
            // transformation. Type "2" rows restore them after a reused view was given the header
            // style.
            defaultTextColor = txtTitle.getTextColors();
            defaultTransformation = txtTitle.getTransformationMethod();
            imgArrow = itemView.findViewById(R.id.imgArrow);
            viewLine = itemView.findViewById(R.id.viewLine);
            llMain = itemView.findViewById(R.id.LinMainView);
            llMain.setVisibility(View.VISIBLE);
        }
    }

    public interface OnItemClickListener {
        void onItemClickEvent(int position, MenuListing.Data menuItem);
    }
}
