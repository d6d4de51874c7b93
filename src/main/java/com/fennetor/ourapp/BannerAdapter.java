/*
 * Pages a list of home banners in a ViewPager, inflating one page per item. Each page loads its
 * image with Glide, as an animated GIF or a static picture depending on the URL suffix. Taps are
 * passed to the listener together with the item and the layer option and name taken from the
 * shared result.
 */
package com.fennetor.ourapp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.fennetor.home_page_data.model.HomeBaseModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class BannerAdapter extends PagerAdapter {

    Activity mActivity;
    Context context;
    String layerRatio;
    ArrayList<HomeBaseModel.LayerDatum> bannerList;
    /**
     * Public and read at tap time, so it can be set directly or through SetOnItemClickListener
     * after pages exist.
     */
    public OnItemClickListener mItemClickListener;
    LayoutInflater layoutInflater;
    private int pos;
    HomeBaseModel.Result result;

    /**
     * Constructor
     *
     * @param bannerList
     * @param result
     * @param layerRatio
     */
    public BannerAdapter(Activity context, ArrayList<HomeBaseModel.LayerDatum> bannerList, HomeBaseModel.Result result, String layerRatio, int pos) {
        this.context = context;
        mActivity = context;
        layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bannerList = bannerList;
        this.layerRatio = layerRatio;
        this.result = result;
        this.pos = pos;
    }


    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return bannerList != null ? bannerList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself as the key, so a page matches only its
        // own view. The page layout's root must be a LinearLayout for this cast and the one in
        // destroyItem.
        return view == ((LinearLayout) object);
    }

    @NotNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = layoutInflater.inflate(R.layout.magenative_banner_layout, container, false);

        Log.v("aaya", "bahar banner adapter" + bannerList.get(position).getLayerOption());

        final ImageView bannerImage = (ImageView) view.findViewById(R.id.MageNative_bannerimage);
        LinearLayout llMain = (LinearLayout) view.findViewById(R.id.llMain);
        // Under the "1:*" ratio the full image is preferred when it is non-empty. The GIF check
        // looks at the full image, so a GIF full image is loaded as an animation in this
        // branch. A null full image throws here.
        if (layerRatio.equals("1:*") && !bannerList.get(position).getFullImage().isEmpty()) {
            if (bannerList.get(position).getFullImage().endsWith(".gif")) {
                Glide.with(context).asGif().load(bannerList.get(position).getFullImage()).into(bannerImage);
            } else {
                Glide.with(context).load(bannerList.get(position).getFullImage()).into(bannerImage);
            }
        } else {
            // Other ratios, or an empty full image, fall back to the banner image; for example
            // ratio "1:*" with full image "" loads the banner image.
            if (bannerList.get(position).getBannerImage().endsWith(".gif")) {
                Glide.with(context).asGif().load(bannerList.get(position).getBannerImage()).into(bannerImage);
            } else {
                Glide.with(context).load(bannerList.get(position).getBannerImage()).into(bannerImage);
            }
        }

        // The whole page is the tap target, and it reports the position the page was created for.
        llMain.setOnClickListener(view1 -> {

            if (mItemClickListener != null)
                mItemClickListener.onClickEvent(position, bannerList.get(position), result.getLayerOption(), result.getLayerName());

        });

        // The page must be added to the container here for the pager to show it; destroyItem
        // removes the same view.
        container.addView(view);
        return view;
    }


    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        public void onClickEvent(int position, HomeBaseModel.LayerDatum layerDatum, String layerOption, String title);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
