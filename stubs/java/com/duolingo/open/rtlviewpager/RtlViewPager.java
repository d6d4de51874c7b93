/* Stand-in for com.duolingo.open:rtl-viewpager (not served here): only the members this app calls. */
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages run right to left when its layout direction is RTL: page 0 is the
 * rightmost and the next page comes in from the left, matching a TabLayout in the same layout.
 *
 * It does this by mirroring the pager horizontally and mirroring each page back, so page
 * indexes, adapters and listeners are exactly those of ViewPager.
 */
public class RtlViewPager extends ViewPager {

    private boolean rtl;

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        boolean nowRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        if (nowRtl != rtl) {
            rtl = nowRtl;
            setScaleX(rtl ? -1f : 1f);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setScaleX(rtl ? -1f : 1f);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        child.setScaleX(rtl ? -1f : 1f);
        super.addView(child, index, params);
    }
}
