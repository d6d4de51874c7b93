/*
 * Supplies ViewPager pages that each show one ImageModel's imageUrl, loaded by Glide as a bitmap.
 * The tab drawable is shown while an image loads and when it fails. Each page's root view also
 * serves as its page key, and destroyItem and isViewFromObject depend on that.
 */
package com.fennetor.ourapp;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {

    private ArrayList<ImageModel> IMAGES;
    private LayoutInflater inflater;
    private Context context;

    public SlidingImage_Adapter(Context context, ArrayList<ImageModel>imagesArrayList) {
        this.context = context;
        this.IMAGES = imagesArrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.magenative_image, view, false);

        final ImageView imageView = imageLayout
                .findViewById(R.id.MageNative_image);
        Glide.with(context)
                .asBitmap()
                .load(IMAGES.get(position).imageUrl)
                .placeholder(R.drawable.tab)
                .error(R.drawable.tab)
                .into(imageView);

        // Adds the page at index 0 of the container and returns the view itself as the key object.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null here, with restoreState left empty, means the adapter keeps no saved state.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
