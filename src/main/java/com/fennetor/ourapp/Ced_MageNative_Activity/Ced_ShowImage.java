/*
 * Shows a gallery of image URLs passed in the "IMAGEURL" extra, starting at the index in "POS". It
 * runs inside the navigation drawer's frame. Each gallery selection loads the chosen URL with
 * Glide into the larger Ced_ScaleImageView. The same array feeds both the gallery adapter and the
 * loads, so gallery positions match URL indices.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.bumptech.glide.Glide;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;

public class Ced_ShowImage extends Ced_NavigationActivity {

    String[] url;
    Gallery productgallery;
    Ced_ProductImageAdapter2 productImageAdapter;
    int pos, width, height;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first so the drawer layout and its frame container exist before
        // this content is inflated into them.
        ViewGroup contentFrameLayout = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.magenative_show_image, contentFrameLayout, true);

        Intent intent = getIntent();
        url = intent.getStringArrayExtra("IMAGEURL");
        // Defaults to 0, the first image, when no position is supplied.
        pos = intent.getIntExtra("POS", 0);

        productgallery = (Gallery) findViewById(R.id.MageNative_productgallery);

        productImageAdapter = new Ced_ProductImageAdapter2(Ced_ShowImage.this, url);
        productgallery.setAdapter(productImageAdapter);
        productgallery.setSelection(pos);
        productgallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The target view is looked up again on each selection.
                Ced_ScaleImageView image = (Ced_ScaleImageView) findViewById(R.id.MageNative_image);

                // The load uses the application context, so it is tied to the app's lifecycle
                // rather than this activity's.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(url[position])
                        .override(width, height)
                        .into(image);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }


    @Override
    public void onBackPressed()

    {
        // Asks for the options menu to be rebuilt before the default back handling runs.
        invalidateOptionsMenu();

        super.onBackPressed();
    }
}
