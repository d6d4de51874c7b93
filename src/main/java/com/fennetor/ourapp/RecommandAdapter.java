/*
 * Binds LayerDatum banners into tappable image rows whose size and spacing come from the layer's
 * Result. The top and bottom margins come from its space values, and the width and height from its
 * "w:h" ratio measured against the display size. GIF URLs load through Glide as animations, and
 * other images load through Picasso scaled to fit. A tap hands the item, plus the layer's option
 * and name, to the listener.
 */
package com.fennetor.ourapp;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennetor.home_page_data.model.HomeBaseModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class RecommandAdapter extends RecyclerView.Adapter<RecommandAdapter.ViewHolder> {

    Context context;
    ArrayList<HomeBaseModel.LayerDatum> brandList;
    HomeBaseModel.Result result;
    private final Activity mActivity;
    public OnItemClickListener mItemClickListener;

    public RecommandAdapter(Context context, Activity activity, ArrayList<HomeBaseModel.LayerDatum> brandList,
            HomeBaseModel.Result result) {
        this.context = context;
        this.mActivity = activity;
        this.brandList = brandList;
        this.result = result;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recommanded_for_you, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        if (brandList.get(position) != null) {
           LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each margin is 0 when its value is null or empty; otherwise it is parsed as a whole
            // number of pixels, so "12" gives a 12px margin.
            txtParams.setMargins(0, (result.getLayerTopSpace() != null) ? (result.getLayerTopSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerTopSpace()) : 0, 0, (result.getLayerBottomSpace() != null) ? (result.getLayerBottomSpace().equals("")) ? 0 : Integer.parseInt(result.getLayerBottomSpace()) : 0);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            // The starting size is the full display, which is kept as-is when the ratio is empty
            // or "0".
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            double height = displaymetrics.heightPixels;
            double width = displaymetrics.widthPixels;
            // Size the banner from the "w:h" layer ratio; a "*" side keeps the screen dimension
            if (!result.getLayerRatio().equals("") && !result.getLayerRatio().equals("0")) {
                String[] layerRatio = result.getLayerRatio().split(":");

                // For "2:1" on a 1080px screen, b becomes 1/2, so height is 540 and width stays 1080,
                // the screen width.
                if (!layerRatio[0].contains("*") && !layerRatio[1].contains("*")) {
                    int a = Integer.parseInt(layerRatio[0]);
                    double b = Double.parseDouble(layerRatio[1]);

                    if ((double) a >= 1) {
                        a = Integer.parseInt(layerRatio[0]);
                        b = b / a;
                    }

                    // Height is derived from the screen width, so a "1:2" ratio on a 1080px-wide
                    // screen gives 2160px.
                    height = b * width;
                    width = Math.min(a, 1) * width;
                } else if (layerRatio[0].contains("*") && !layerRatio[1].contains("*")) {
                    double a = Double.parseDouble(layerRatio[1]);
                    height = a * width;
                } else if (!layerRatio[0].contains("*") && layerRatio[1].contains("*")) {
                    int a = Integer.parseInt(layerRatio[0]);
                    width = Math.min(a, 1) * width;
                } else if (layerRatio[0].contains("*") && layerRatio[1].contains("*")) {
                    width = displaymetrics.widthPixels;
                    height = displaymetrics.heightPixels;
                }
            }
            // The casts truncate, so a computed 540.6 becomes 540.
            txtParams.width = (int) width;
            txtParams.height = (int) height;

            holder.recommandLL.setLayoutParams(txtParams);

            // GIF detection goes only by the URL ending in "gif", ignoring case.
            if (brandList.get(position).getBannerImage().toLowerCase().endsWith("gif")) {
                Glide.with(context).asGif().load(brandList.get(position).getBannerImage())
                        .error(R.drawable.bannerplaceholder).into(holder.recommandIV);
            } else {
                Picasso.get().load(brandList.get(position).getBannerImage()).fit().error(R.drawable.bannerplaceholder)
                        .into(holder.recommandIV);
            }
            // position is captured at bind time, so the list must still hold that index when the
            // banner is tapped.
            holder.recommandLL.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onClickEvent(position, brandList.get(position),result.getLayerOption(),
                            result.getLayerName());
                }
            });
        }
    }

    /**
     * Returns the same list the adapter binds from.
     */
    public ArrayList<HomeBaseModel.LayerDatum> getList() {
        return brandList;
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public interface OnItemClickListener {
        void onClickEvent(int pos, HomeBaseModel.LayerDatum layerDatum,String layerOption,String layerName);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout recommandLL;
        ImageView recommandIV;

        public ViewHolder(View vi) {
            super(vi);

            recommandLL = vi.findViewById(R.id.recommandLL);
            recommandIV = vi.findViewById(R.id.recommandIV);

        }
    }
}
