/*
 * Shows the size-guide landing screen inside the navigation drawer's frame and routes to either
 * the men's or the women's size chart. onCreate runs the base setup first, then inflates this
 * screen's layout into the container that setup provides. It looks up the labels and the two
 * buttons and applies one font to all of them. Each button then opens its chart activity with a
 * fade transition.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;

public class Ced_SizeGuideActivity extends Ced_NavigationActivity
{
    Button btSizeGuideMen;
    Button btSizeGuideWomen;
    AppCompatTextView tvSizeGuide1;
    AppCompatTextView tvSizeGuide2;
    AppCompatTextView tvSizeGuide3;
    AppCompatTextView tvSizeGuide4;
    AppCompatTextView tvSizeGuide5;
    AppCompatTextView tvSizeDesc;
    Ced_FontSetting cedFontSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        cedFontSetting=new Ced_FontSetting();
        // The layout is attached to a container that comes from the base activity's layout, so
        // super.onCreate has to run first for that container to exist.
        ViewGroup drawerLayout = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_ced__size_guide, drawerLayout, true);
        tvSizeGuide1=(AppCompatTextView)findViewById(R.id.tvSizeguide1);
        tvSizeGuide2=(AppCompatTextView)findViewById(R.id.tvSizeguide2);
        tvSizeGuide3=(AppCompatTextView)findViewById(R.id.tvSizeguide3);
        tvSizeGuide4=(AppCompatTextView)findViewById(R.id.tvSizeguide4);
        tvSizeGuide5=(AppCompatTextView)findViewById(R.id.tvSizeguide5);
        tvSizeDesc=(AppCompatTextView)findViewById(R.id.tvSizedescription);
        btSizeGuideMen=(Button)findViewById(R.id.btMenSizeGuide);
        btSizeGuideWomen=(Button)findViewById(R.id.btWomenSizeGuide);
        // Every label and both buttons get the same font asset and the application context. A view
        // added to the layout keeps its default typeface unless it is passed through the same
        // setter.
        cedFontSetting.setFontforTextviews(tvSizeGuide1,"Cairo-Regular.ttf",getApplicationContext());
        cedFontSetting.setFontforTextviews(tvSizeGuide2,"Cairo-Regular.ttf",getApplicationContext());
        cedFontSetting.setFontforTextviews(tvSizeGuide3,"Cairo-Regular.ttf",getApplicationContext());
        cedFontSetting.setFontforTextviews(tvSizeGuide4,"Cairo-Regular.ttf",getApplicationContext());
        cedFontSetting.setFontforTextviews(tvSizeGuide5,"Cairo-Regular.ttf",getApplicationContext());
        cedFontSetting.setFontforTextviews(tvSizeDesc,"Cairo-Regular.ttf",getApplicationContext());
        cedFontSetting.setfontforButtons(btSizeGuideMen,"Cairo-Regular.ttf",getApplicationContext());
        cedFontSetting.setfontforButtons(btSizeGuideWomen,"Cairo-Regular.ttf",getApplicationContext());
        // back_btn comes from the base activity; making it visible gives this screen its back
        // control.
        back_btn.setVisibility(View.VISIBLE);

        btSizeGuideMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
              // The transition override right after startActivity makes the opening use the fade
              // animations; the women's button below does the same for its own activity.
              Intent intent=new Intent(Ced_SizeGuideActivity.this,Ced_sizeGuideMenActivity.class);
              startActivity(intent);
              overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        });

        btSizeGuideWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(Ced_SizeGuideActivity.this,Ced_SizeGuideWomenActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }
        });


    }

}
