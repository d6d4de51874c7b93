/*
 * Shows one product image in a fragment, loading the "url" argument with Glide and a placeholder.
 * Tapping the image opens FullImageView with the entry at "position" in the "stack" argument
 * array. View setup and image loading run in separate try blocks. A failure during setup, such as
 * missing arguments, sends the user back to the main activity. A failed image load is ignored. The
 * arguments must be set before the view is created.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fennetor.ourapp.R;

public class Ced_ProductViewImageFragment extends Fragment {
    /**
     * Null until onCreateView gets past the memory check; geturl returns whatever was stored here.
     */
    String url;
    ImageView image;
    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ActivityManager.MemoryInfo mi;
        try {
            // Inflated first so the catch block below has a view to return, though it stays null
            // if inflation itself throws.
            rootView = inflater.inflate(R.layout.magenative_image, container, false);
            mi = getAvailableMemory();


            // In the low-memory branch nothing is bound: no image reference, no click listener,
            // and the Glide block below is skipped too.
            if (mi.lowMemory) {

            } else {
                image = (ImageView) rootView.findViewById(R.id.MageNative_image);
                url = getArguments().getString("url");

                // The page's own image opens in the zoomable full-screen viewer.
                final CharSequence[] stack = getArguments().getCharSequenceArray("stack");
                // Bundle.getInt returns 0 when "position" is absent, so the first stack entry is
                // used.
                final int position = getArguments().getInt("position");

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent2 = new Intent(getActivity(), FullImageView.class);
                        // The index is only checked when tapped, so a position past the end of
                        // stack throws on click, not here.
                        intent2.putExtra("full_image", String.valueOf(stack[position]));
                        startActivity(intent2);

                    }
                });


            }

        } catch (Exception e) {
            // Any setup exception, such as getArguments() returning null, restarts the main
            // activity. CLEAR_TASK with NEW_TASK wipes the existing back stack.
            Intent i = new Intent(getActivity(), Ced_MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(i);
            getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            return rootView;
        }
        // Kept apart from the first try so a Glide failure cannot trigger the restart. mi is
        // always assigned here because the catch above returns.
        try {

            if (mi.lowMemory) {
            } else {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.tab) // Placeholder drawable to use while the image is loading
                        .error(R.drawable.tab); // Drawable to use if the image fails to load

                // The request is tied to the hosting activity's lifecycle. The tab drawable fills
                // the view both while loading and after a failed load.
                Glide.with(getActivity())
                        .asBitmap()
                        .load(url)
                        .apply(requestOptions)
                        .into(image);
            }
        } catch (Exception ignored) {
        }
        return rootView;
    }

    /**
     * Builds a new MemoryInfo object whose lowMemory flag onCreateView reads to decide whether to
     * bind the image.
     */
    private ActivityManager.MemoryInfo getAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(getActivity().ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryClass();
        return mi;

    }

    /**
     * Returns null if called before onCreateView has stored the argument.
     */
    public String geturl() {
        return url;
    }
}
