/*
 * Displays the women's size chart as a vertical list, with three tab labels that switch the list
 * between the US, UK and EU tables supplied by Util. onCreate inflates the layout into the base
 * activity's frame and sets the label fonts. It marks US as the selected tab and loads the US
 * table, so the tab styling and the list start in agreement. Each tab handler swaps in an adapter
 * over a freshly built table and restyles all three labels, leaving the pressed one highlighted.
 * The last label closes the screen.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Util;

import java.util.ArrayList;

public class Ced_SizeGuideWomenActivity extends Ced_NavigationActivity
{
    RecyclerView rvMainSize;
    Ced_MainSizeGuideAdapter ced_mainSizeGuideAdapter;
    ArrayList<Ced_BeanSizeGuide> beanSizeGuideArrayList;
    Ced_FontSetting cedFontSetting;
    HorizontalScrollView horizontalScrollView;
    AppCompatTextView tvUs;
    AppCompatTextView tvUK;
    AppCompatTextView tvEU;
    AppCompatTextView tvBackToWork;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        cedFontSetting=new Ced_FontSetting();
        ViewGroup drawerLayout = findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_ced__size_guide_women, drawerLayout, true);
        rvMainSize=(RecyclerView)findViewById(R.id.rvMainSizeRow);
        horizontalScrollView=(HorizontalScrollView)findViewById(R.id.horizontalScrollView);
        tvUs=(AppCompatTextView)findViewById(R.id.MageNative_us);
        tvUK=(AppCompatTextView)findViewById(R.id.MageNative_uk);
        tvEU=(AppCompatTextView)findViewById(R.id.MageNative_eu);
        tvBackToWork=(AppCompatTextView)findViewById(R.id.tvBackToProuct);
        cedFontSetting.setFontforTextviews(tvUs,"Cairo-Regular.ttf",getApplicationContext());
        cedFontSetting.setFontforTextviews(tvUK,"Cairo-Regular.ttf",getApplicationContext());
        cedFontSetting.setFontforTextviews(tvEU,"Cairo-Regular.ttf",getApplicationContext());
        cedFontSetting.setFontforTextviews(tvBackToWork,"Cairo-Regular.ttf",getApplicationContext());
        // US is shown as selected before any click because the list loaded just below is the US
        // table; changing the default table means changing this styling too.
        tvUs.setBackgroundDrawable(getDrawable(R.drawable.selected_option));
        tvUs.setTextColor(getResources().getColor(R.color.white));

        beanSizeGuideArrayList= Util.setWomenUSSizeGuide();

        // The layout is vertical and not reversed, and the adapter receives the list together with
        // this activity.
        rvMainSize.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        ced_mainSizeGuideAdapter=new Ced_MainSizeGuideAdapter(beanSizeGuideArrayList,this);
        rvMainSize.setAdapter(ced_mainSizeGuideAdapter);
        // Both scroll calls put the horizontal scroller back at its left edge, so the chart starts
        // there.
        horizontalScrollView.scrollTo(0, 0);
        horizontalScrollView.smoothScrollTo(0,0);
        back_btn.setVisibility(View.VISIBLE);


        tvUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Each tab click sets a new layout manager and a new adapter over a freshly built
                // table instead of changing the existing adapter's data. The field is reassigned
                // here and in onCreate, so it always refers to the adapter on screen.
                rvMainSize.setLayoutManager(new LinearLayoutManager(Ced_SizeGuideWomenActivity.this,LinearLayoutManager.VERTICAL,false));
                ced_mainSizeGuideAdapter=new Ced_MainSizeGuideAdapter(Util.setWomenUSSizeGuide(),Ced_SizeGuideWomenActivity.this);
                rvMainSize.setAdapter(ced_mainSizeGuideAdapter);
                // The pressed tab gets the selected_option background with white text, and the
                // other two get unselected_option with black text. The UK and EU handlers repeat
                // this pattern, so adding a tab needs a new handler plus an extra reset line in
                // each existing one.
                tvUs.setBackgroundDrawable(getDrawable(R.drawable.selected_option));
                tvUs.setTextColor(getResources().getColor(R.color.white));

                tvUK.setBackgroundDrawable(getDrawable(R.drawable.unselected_option));
                tvUK.setTextColor(getResources().getColor(R.color.black));

                tvEU.setBackgroundDrawable(getDrawable(R.drawable.unselected_option));
                tvEU.setTextColor(getResources().getColor(R.color.black));
            }
        });

        tvUK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                rvMainSize.setLayoutManager(new LinearLayoutManager(Ced_SizeGuideWomenActivity.this,LinearLayoutManager.VERTICAL,false));
                // These are the same steps as the US handler, with the UK table loaded and the UK
                // label highlighted.
                ced_mainSizeGuideAdapter=new Ced_MainSizeGuideAdapter(Util.setWomenUKSizeGuide(),Ced_SizeGuideWomenActivity.this);
                rvMainSize.setAdapter(ced_mainSizeGuideAdapter);
                tvUK.setBackgroundDrawable(getDrawable(R.drawable.selected_option));
                tvUK.setTextColor(getResources().getColor(R.color.white));

                tvUs.setBackgroundDrawable(getDrawable(R.drawable.unselected_option));
                tvUs.setTextColor(getResources().getColor(R.color.black));

                tvEU.setBackgroundDrawable(getDrawable(R.drawable.unselected_option));
                tvEU.setTextColor(getResources().getColor(R.color.black));
            }
        });

        tvEU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                rvMainSize.setLayoutManager(new LinearLayoutManager(Ced_SizeGuideWomenActivity.this,LinearLayoutManager.VERTICAL,false));
                // These are the same steps again for the EU table and label.
                ced_mainSizeGuideAdapter=new Ced_MainSizeGuideAdapter(Util.setWomenEUSizeGuide(),Ced_SizeGuideWomenActivity.this);
                rvMainSize.setAdapter(ced_mainSizeGuideAdapter);
                tvEU.setBackgroundDrawable(getDrawable(R.drawable.selected_option));
                tvEU.setTextColor(getResources().getColor(R.color.white));

                tvUs.setBackgroundDrawable(getDrawable(R.drawable.unselected_option));
                tvUs.setTextColor(getResources().getColor(R.color.black));

                tvUK.setBackgroundDrawable(getDrawable(R.drawable.unselected_option));
                tvUK.setTextColor(getResources().getColor(R.color.black));
            }
        });

        tvBackToWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The fade override is set before finish() closes this screen and returns to
                // whatever activity opened it.
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            }
        });

    }

}
