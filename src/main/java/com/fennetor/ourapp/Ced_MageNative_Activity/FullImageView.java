/*
 * Shows one image, whose URL comes from the "full_image" extra, full screen with Picasso and a
 * placeholder for loading and errors. When a non-empty deep link type extra is present, the image
 * goes to the deep-link view unscaled; otherwise it goes to fullIMG, fitted to the view and
 * zoomable by pinch. The cancel button and the back button both close the screen with a fade
 * transition.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.util.AppConstant;
import com.squareup.picasso.Picasso;

public class FullImageView extends AppCompatActivity {
    ImageView fullIMG, imgCancel, fullIMGDEEPLINK;
    Activity mActivity;

    // VARIABLE FROM INTENT
    private String deepLinkType = "";

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_view);
        mActivity = this;
        fullIMGDEEPLINK = (ImageView) findViewById(R.id.fullIMGDEEPLINK);
        fullIMG = (ImageView) findViewById(R.id.fullIMG);
        imgCancel = (ImageView) findViewById(R.id.imgCancel);
        if (getIntent().hasExtra(AppConstant.DEEP_LINK_TYPE)) {
            deepLinkType = getIntent().getStringExtra(AppConstant.DEEP_LINK_TYPE);
        }
        if (getIntent().hasExtra("full_image")) {
            String image = getIntent().getStringExtra("full_image");
            Log.d("TAG", "image >>>" + image);
            // An empty URL skips loading, so both image views keep their layout visibility.
            if (!image.isEmpty()) {
                if (deepLinkType != null && !deepLinkType.equals("")) {
                    fullIMGDEEPLINK.setVisibility(View.VISIBLE);
                    fullIMG.setVisibility(View.GONE);
                    // No fit() here, so the image keeps Picasso's default sizing.
                    Picasso.get().load(image).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).into(fullIMGDEEPLINK);
                } else {
                    fullIMGDEEPLINK.setVisibility(View.GONE);
                    fullIMG.setVisibility(View.VISIBLE);
                    Picasso.get().load(image).placeholder(R.drawable.bannerplaceholder).error(R.drawable.bannerplaceholder).fit().into(fullIMG);

                }
            }
        }

        fullIMG.setOnTouchListener((v, event) -> false);
        // Pinch zoom works only on fullIMG; the deep-link image view gets no touch handler.
        fullIMG.setOnTouchListener(new ImageMatrixTouchHandler(mActivity));
        imgCancel.setOnClickListener(view -> {
            finish();
            // Called right after finish so the fade replaces the default close animation.
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same fade as the cancel button, so both ways out look alike.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }
}
