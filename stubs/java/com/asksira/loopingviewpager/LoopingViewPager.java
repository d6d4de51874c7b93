/* Stand-in for com.asksira:loopingviewpager (not served here): only the members this app calls. */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that wraps around when it holds an infinite LoopingPagerAdapter: on landing on one of
 * the adapter's two copy pages it jumps, without animation, to the real page showing the same
 * item. With a non-infinite adapter it behaves as a plain ViewPager.
 *
 * Page indexes (setCurrentItem, listener callbacks) are the pager's own. In infinite mode the
 * first real item is page 1.
 */
public class LoopingViewPager extends ViewPager {

    private int scrollState = SCROLL_STATE_IDLE;

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selected without a drag or animation (setCurrentItem(x, false)): fix it now.
                if (scrollState == SCROLL_STATE_IDLE) {
                    post(LoopingViewPager.this::jumpOffCopyPage);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                if (state == SCROLL_STATE_IDLE) {
                    post(LoopingViewPager.this::jumpOffCopyPage);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        LoopingPagerAdapter<?> looping = loopingAdapter();
        if (looping != null && looping.wraps()) {
            super.setCurrentItem(1, false);
        }
    }

    private LoopingPagerAdapter<?> loopingAdapter() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof LoopingPagerAdapter ? (LoopingPagerAdapter<?>) adapter : null;
    }

    /** Moves from a copy page at either end to the real page that shows the same item. */
    private void jumpOffCopyPage() {
        LoopingPagerAdapter<?> looping = loopingAdapter();
        if (looping == null || !looping.wraps() || scrollState != SCROLL_STATE_IDLE) {
            return;
        }
        int count = looping.getListCount();
        int current = getCurrentItem();
        if (current == 0) {
            setCurrentItem(count, false);
        } else if (current == count + 1) {
            setCurrentItem(1, false);
        }
    }
}
