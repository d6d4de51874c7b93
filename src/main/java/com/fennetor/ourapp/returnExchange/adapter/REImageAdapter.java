/*
 * Shows a list of image thumbnails, each loaded by Glide from its model's image path with a light
 * gray placeholder, and passes taps on a row's cancel icon to an optional listener. The adapter
 * keeps the list reference it was given, so the caller changes that list and then notifies the
 * adapter. The listener is set after construction through setItemClickInterface; until one is set,
 * cancel taps do nothing.
 */
package com.fennetor.ourapp.returnExchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.returnExchange.Model.REImageModel;

import java.util.ArrayList;

public class REImageAdapter extends RecyclerView.Adapter<REImageAdapter.ViewHolder> {
    private Context context;
    private ArrayList<REImageModel> reImageModelArrayList;
    private OnItemClickInterface onItemClickInterface;

    public REImageAdapter(Context context, ArrayList<REImageModel> reImageModelArrayList) {
        this.context = context;
        this.reImageModelArrayList = reImageModelArrayList;
    }

    @NonNull
    @Override
    public REImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_thumb, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull REImageAdapter.ViewHolder holder, int position) {
        // Glide is tied to the Context passed to the constructor rather than the parent view's.
        // centerCrop fills the thumbnail and trims any overflow.
        Glide.with(context)
                .load(reImageModelArrayList.get(position).getImagePath())
                .placeholder(R.color.gray_light)
                .centerCrop()
                .into(holder.imageView);

        // The listener gets the position from this bind and the model at that index in the shared
        // list.
        holder.imgCancel.setOnClickListener(view->{
            if (onItemClickInterface != null) {
                onItemClickInterface.onCancelImageClick(position,reImageModelArrayList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so a removal from it must be followed by a
        // notify call before the next layout.
        return reImageModelArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView imageView,imgCancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgUpload);
            imgCancel = itemView.findViewById(R.id.imgCancel);

        }
    }

    public void setItemClickInterface(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

    public interface OnItemClickInterface {
        void onCancelImageClick(int pos,REImageModel imageModel);
    }
}
