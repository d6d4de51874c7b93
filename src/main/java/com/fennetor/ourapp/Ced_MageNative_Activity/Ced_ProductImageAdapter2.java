/*
 * Supplies views for an adapter-backed widget, one per URL in the array given to the constructor.
 * Each view shows the image at its URL, loaded as a bitmap through Glide at a 90 by 90 pixel
 * target size and fit to center. Item and item id are both just the position.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fennetor.ourapp.R;

public class Ced_ProductImageAdapter2 extends BaseAdapter {
    private Context galleryContext;
    /**
     * This initial 10-slot array is replaced by the constructor's array, so the count comes from
     * the caller's array.
     */
    String[] urls = new String[10];
    /**
     * Inflater obtained from this adapter's context.
     */
    private LayoutInflater inflater = null;
    Drawable drawable;

    public Ced_ProductImageAdapter2(Context c, String[] homeFeaturedLists) {
        galleryContext = c;
        urls = homeFeaturedLists;
        inflater = (LayoutInflater) galleryContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return urls.length;
    }

    public Object getItem(int position) {
        // Returns the position as a boxed Integer, not the URL.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {


        // The image is loaded for every position, whether the view is new or recycled.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.magenative_gallerycards_2, null);
        }

            // Looked up on each call, since recycled views are reused without a stored holder.
            final ImageView imageView = (ImageView) convertView.findViewById(R.id.MageNative_galleryimage);
            ((RequestBuilder) Glide.with(galleryContext)
                    .asBitmap()
                    .load(urls[position])
                    .override(90, 90))
                    .into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Gives 10 px of padding on every side of the cell.
            convertView.setPadding(10, 10, 10, 10);

        return convertView;
    }

}
