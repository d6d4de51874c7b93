/*
 * Plugs into Matisse's picker as a Filter. For each picked Uri it asks the content resolver for
 * the MIME type. Only for GIFs does it open the content twice: once through a descriptor for its
 * byte length, and once as a stream to decode just the header for width and height.
 */
package com.fennetor.ourapp;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zhihu.matisse.filter.Filter;

import java.io.InputStream;

/**
 * Drops picked GIFs smaller than minWidth x minHeight pixels or larger than maxSize bytes; other
 * images pass.
 */
public class GifSizeFilter extends Filter {
    private final int minWidth, minHeight, maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public boolean accept(Context context, Uri uri) {
        // A null type also fails this check, so content of unknown type is accepted.
        if (!"image/gif".equals(context.getContentResolver().getType(uri))) return true;
        try (AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
             InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Decodes only the header, allocating no pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, bounds);
            // On a decode error outWidth and outHeight are -1, which fails any non-negative
            // minimum. A null descriptor skips the byte check, and UNKNOWN_LENGTH (-1) passes it.
            return bounds.outWidth >= minWidth && bounds.outHeight >= minHeight
                    && (fd == null || fd.getLength() <= maxSize);
        } catch (Exception e) {
            // Any failure opening or reading the Uri rejects the file.
            return false;
        }
    }
}
