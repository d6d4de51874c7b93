/*
 * Runs the intro screens: a ViewPager shows pages from Ced_IllustraionAdapter, three TextViews act
 * as page indicators, and Next, Skip and Get Started buttons drive it. Next moves the pager
 * forward one page, while Skip and Get Started both open Ced_MainActivity with a fade and close
 * this activity. A page-change listener recolors the indicators and, on the third page, swaps the
 * Next/Skip row for the Get Started button.
 */
package com.fennetor.ourapp.Ced_MageNative_Illustraion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_MainActivity;
import com.fennetor.ourapp.R;

public class Ced_Illustraion extends FragmentActivity {

    /**
     * first, second and third are the page indicators whose background colors onPageSelected sets;
     * the selected one gets AppTheme, the others demonotselected.
     */
    TextView  MageNative_getstarted, skip, next, first, second, third;
    LinearLayout MageNative_nextandskipsection;
    Ced_IllustraionAdapter pageAdapter2;
    ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magenative_product_view_fagment);

        skip = (TextView) findViewById(R.id.MageNative_skip);


        next = (TextView) findViewById(R.id.MageNative_next);

        first = (TextView) findViewById(R.id.first);
        second = (TextView) findViewById(R.id.second);
        third = (TextView) findViewById(R.id.third);
        MageNative_getstarted = (TextView) findViewById(R.id.MageNative_getstarted);
        MageNative_nextandskipsection = (LinearLayout) findViewById(R.id.MageNative_nextandskipsection);

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
                startActivity(intent);
                // Called right after startActivity so the fade replaces the default transition for
                // this launch; finish then removes the intro from the back stack, so Back from the
                // main screen does not return here.
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pager is assigned further down in onCreate, but this runs only on a click, after
                // onCreate has finished and pager is set.
                int getposition = pager.getCurrentItem();

                // Moves forward only from positions 0 to 2; for example, from page 1 it selects
                // page 2, which makes onPageSelected show Get Started.
                if (getposition >= 0 && getposition < 3) {
                    pager.setCurrentItem(getposition + 1);
                }
            }
        });


        MageNative_getstarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit as Skip: open the main screen with a fade and finish so the intro is
                // not kept behind it.
                Intent intent = new Intent(getApplicationContext(), Ced_MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            }
        });


        pageAdapter2 = new Ced_IllustraionAdapter(getSupportFragmentManager(), this);
        pager = (ViewPager) findViewById(R.id.MageNative_viewpager);
        pager.setAdapter(pageAdapter2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

                // Only indexes 0 to 2 are handled; any other page leaves the indicators and
                // buttons as they were. Before the first page change, the look comes from the
                // layout.
                switch (i) {
                    case 0:
                        first.setBackgroundColor(getResources().getColor(R.color.AppTheme));
                        second.setBackgroundColor(getResources().getColor(R.color.demonotselected));
                        third.setBackgroundColor(getResources().getColor(R.color.demonotselected));
                        MageNative_getstarted.setVisibility(View.INVISIBLE);
                        MageNative_nextandskipsection.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        first.setBackgroundColor(getResources().getColor(R.color.demonotselected));
                        second.setBackgroundColor(getResources().getColor(R.color.AppTheme));
                        third.setBackgroundColor(getResources().getColor(R.color.demonotselected));
                        MageNative_getstarted.setVisibility(View.INVISIBLE);
                        MageNative_nextandskipsection.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        first.setBackgroundColor(getResources().getColor(R.color.demonotselected));
                        second.setBackgroundColor(getResources().getColor(R.color.demonotselected));
                        third.setBackgroundColor(getResources().getColor(R.color.AppTheme));
                        // Last page: Get Started appears and the Next/Skip row is hidden with
                        // INVISIBLE, which keeps its space in the layout.
                        MageNative_getstarted.setVisibility(View.VISIBLE);
                        MageNative_nextandskipsection.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();

    }


}
