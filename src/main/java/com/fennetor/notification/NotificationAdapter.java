/*
 * Binds a list of DynamicKey items to rows inflated from row_notification_list. Each row shows the
 * item's title and body and loads its image with Glide. RecyclerView asks getItemCount for the
 * size, creates holders that look up their views once, and calls onBindViewHolder for each visible
 * position.
 */
package com.fennetor.notification;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.DynamicKey;
import com.fennetor.ourapp.R;

import java.util.List;

import org.json.JSONArray;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    Context context;
    List<DynamicKey> list;
    Activity activity;
    JSONArray jsonArray;
    private Activity mActivity;
    public OnItemClickListener mItemClickListener;


    /**
     * The list is stored as given, not copied, so the caller and the adapter share it. Glide loads
     * use mActivity, while inflation uses the parent view's context.
     */
    public NotificationAdapter(Context context, Activity mActivity, List<DynamicKey> list) {
        this.context = context;
        this.mActivity = mActivity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleTV.setText(list.get(position).getTitle());
        holder.descriptionTV.setText(list.get(position).getBody());
        // Holders are reused, so the else branch must restore visibility. Without it, a row that
        // once had an empty title would stay hidden after being rebound to an item that has one.
        if (list.get(position).getTitle().contentEquals("")){
            holder.titleTV.setVisibility(View.GONE);
        }else{
            holder.titleTV.setVisibility(View.VISIBLE);
        }
        // The launcher icon is shown both while the image loads and when the load fails. Tying the
        // request to mActivity links it to that activity's lifecycle.
        Glide.with(mActivity).load(list.get(position).getImage()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, NotificationModel.Result navDrawerItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView titleTV, descriptionTV, timeTV;
        AppCompatImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTV = (AppCompatTextView) itemView.findViewById(R.id.titleTV);
            descriptionTV = (AppCompatTextView) itemView.findViewById(R.id.descriptionTV);
            timeTV = (AppCompatTextView) itemView.findViewById(R.id.timeTV);
            img = (AppCompatImageView) itemView.findViewById(R.id.img);
        }
    }
}
