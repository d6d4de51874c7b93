/*
 * Shows a men's size chart inside the navigation activity's frame, as rows in a vertical
 * RecyclerView inside a HorizontalScrollView. Three tabs switch the table between US, UK and EU
 * data from Util. Each tab builds a fresh layout manager and adapter, highlights its own tab and
 * resets the other two. smartScroll is a static helper that passes a vertical drag from a
 * RecyclerView to its enclosing NestedScrollView once the list reaches its top or bottom edge. The
 * back-to-product text closes the screen with a fade.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennetor.ourapp.Ced_MageNative_FontSetting.Ced_FontSetting;
import com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity.Ced_NavigationActivity;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.Util;
import com.fennetor.size_chart.SizeChartData;

import java.util.ArrayList;

public class Ced_sizeGuideMenActivity extends Ced_NavigationActivity {

    AppCompatTextView tvUs,tvUK,tvEU,tvBackToWork;
    RecyclerView rvMainSize;
    ArrayList<Ced_BeanSizeGuide> beanSizeGuideArrayList;
    Ced_MainSizeGuideAdapter ced_mainSizeGuideAdapter;
    SizeChartData sizeChartData;


    HorizontalScrollView horizontalScrollView;

    Ced_FontSetting cedFontSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cedFontSetting = new Ced_FontSetting();
        // This activity never calls setContentView, so the frame container must already exist in
        // the layout set up by super.onCreate, and the size guide layout is inflated straight into
        // it.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.MageNative_frame_container);
        getLayoutInflater().inflate(R.layout.activity_ced_size_guide_men, contentFrameLayout, true);

        rvMainSize = findViewById(R.id.rvMainSizeRow);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);

        tvUs = findViewById(R.id.MageNative_us);
        tvUK = findViewById(R.id.MageNative_uk);
        tvEU = findViewById(R.id.MageNative_eu);
        tvBackToWork = findViewById(R.id.tvBackToProuct);

        cedFontSetting.setFontforTextviews(tvUs,"Cairo-Regular.ttf", getApplicationContext());
        cedFontSetting.setFontforTextviews(tvUK,"Cairo-Regular.ttf", getApplicationContext());
        cedFontSetting.setFontforTextviews(tvEU,"Cairo-Regular.ttf", getApplicationContext());
        cedFontSetting.setFontforTextviews(tvBackToWork,"Cairo-Regular.ttf", getApplicationContext());

        // At start only the US tab is marked selected; the UK and EU tabs keep the look their
        // layout gives them until another tab is tapped.
        tvUs.setBackgroundDrawable(getDrawable(R.drawable.selected_option));
        tvUs.setTextColor(getResources().getColor(R.color.white));

        // US is the default table and matches the tab highlighted just above.
        beanSizeGuideArrayList = Util.setMenUSSizeGuide();

        rvMainSize.setLayoutManager(new LinearLayoutManager(Ced_sizeGuideMenActivity.this,RecyclerView.VERTICAL,false));
        // Nested scrolling is off, so the list does not take part in nested scrolling with its
        // parents.
        rvMainSize.setNestedScrollingEnabled(false);
        ced_mainSizeGuideAdapter = new Ced_MainSizeGuideAdapter(beanSizeGuideArrayList,Ced_sizeGuideMenActivity.this);
        rvMainSize.setAdapter(ced_mainSizeGuideAdapter);
        // Both calls move the horizontal table back to its left edge, so the first columns show
        // when the screen opens.
        horizontalScrollView.scrollTo(0,0);
        horizontalScrollView.smoothScrollTo(0,0);

        // back_btn is inherited from the navigation activity and is shown here so the user can
        // leave the size guide.
        back_btn.setVisibility(View.VISIBLE);

        tvUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab builds a new layout manager and a new adapter over a fresh table from
                // Util instead of updating the current adapter, then styles the tapped tab as
                // selected (white text) and the other two as unselected (black text).
                rvMainSize.setLayoutManager(new LinearLayoutManager(Ced_sizeGuideMenActivity.this,RecyclerView.VERTICAL,false));
                ced_mainSizeGuideAdapter = new Ced_MainSizeGuideAdapter(Util.setMenUSSizeGuide(),Ced_sizeGuideMenActivity.this);
                rvMainSize.setAdapter(ced_mainSizeGuideAdapter);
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
            public void onClick(View v) {
                // Same steps as the US tab, but with the UK table and the UK tab highlighted.
                rvMainSize.setLayoutManager(new LinearLayoutManager(Ced_sizeGuideMenActivity.this,RecyclerView.VERTICAL,false));
                ced_mainSizeGuideAdapter = new Ced_MainSizeGuideAdapter(Util.setMenUKSizeGuide(),Ced_sizeGuideMenActivity.this);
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
            public void onClick(View v) {
                // Same steps as the US tab, but with the EU table and the EU tab highlighted.
                rvMainSize.setLayoutManager(new LinearLayoutManager(Ced_sizeGuideMenActivity.this,RecyclerView.VERTICAL,false));
                ced_mainSizeGuideAdapter = new Ced_MainSizeGuideAdapter(Util.setMenEUSizeGuide(),Ced_sizeGuideMenActivity.this);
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
            public void onClick(View v) {
                // The fade transition is requested just before finish so it applies to this screen
                // closing.
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            }
        });

    }

    /**
     * Attaches a touch listener that, by default, lets the list handle vertical drags inside the
     * NestedScrollView, and hands the drag back to the scroll view when the list is at its top and
     * dragged down, or at its bottom and dragged up. The list's layout manager must be a
     * LinearLayoutManager, or the cast during a move throws.
     */
    public static void smartScroll(NestedScrollView nestedScrollView, RecyclerView myListView) {
        myListView.setOnTouchListener(new View.OnTouchListener() {

            private boolean isListOnTop = false;
            private boolean isListOnBottom = false;
            private float delta = 0;
            private float oldY = 0;


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // On touch down, the scroll view is asked not to intercept, so the list gets
                    // the gesture, and the start Y is recorded for the first delta.
                    case MotionEvent.ACTION_DOWN:
                        nestedScrollView.requestDisallowInterceptTouchEvent(true);
                        myListView.requestDisallowInterceptTouchEvent(false);
                        oldY = event.getY();
                        return false;

                    case MotionEvent.ACTION_UP:
                        delta = 0;
                        return false;

                    case MotionEvent.ACTION_MOVE:
                        // delta is the Y change since the last event, with positive meaning the
                        // finger moves down; for example, oldY 300 and a new Y of 320 give a delta
                        // of 20, and oldY then becomes 320 for the next move.
                        delta = event.getY() - oldY;
                        oldY = event.getY();
                        isListOnTop = false;
                        isListOnBottom = false;

                        // With no children, both views are null, so both flags stay false and the
                        // list keeps the gesture.
                        View view1 = myListView.getChildAt(0);
                        View view2 = myListView.getChildAt(myListView.getChildCount() - 1);

                        //1. It is on the top
                        LinearLayoutManager llm = (LinearLayoutManager) myListView.getLayoutManager();
                        if (view1 != null) {
                            // The list counts as at the top only when adapter item 0 is the first
                            // visible item, its top is flush with the list's top, and the finger
                            // moves down.
                            if (llm.findFirstVisibleItemPosition() == 0 && view1.getTop() == 0 && delta > 0) {
                                isListOnTop = true;
                            } else {
                                isListOnTop = false;
                            }
                        }

                        //2. It is on the bottom
                        if (view2 != null) {
                            // At the bottom only when the last adapter item is visible, flush with
                            // the bottom, and the drag is upward.
                            if (llm.findLastVisibleItemPosition() == llm.getItemCount() - 1
                                    && view2.getBottom() <= myListView.getHeight() && delta < 0) {
                                isListOnBottom = true;
                            } else {
                                isListOnBottom = false;
                            }
                        }

                        // Only here is interception allowed again, so the NestedScrollView can
                        // take over the drag from this move on.
                        if ((isListOnTop && delta > 0) || (isListOnBottom && delta < 0)) {
                            nestedScrollView.requestDisallowInterceptTouchEvent(false);
                            myListView.requestDisallowInterceptTouchEvent(true);
                        }
                        // Every branch returns false, so the RecyclerView still gets each event
                        // and handles scrolling itself.
                        return false;

                    default:
                        return false;
                }
            }
        });
    }
}
