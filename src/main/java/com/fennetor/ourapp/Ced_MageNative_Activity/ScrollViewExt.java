/*
 * Nested scroll view that reports every scroll position change to a single registered
 * ScrollViewListener. It passes only itself, so the listener reads the scroll offsets from the
 * view.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ScrollViewExt extends NestedScrollView {


    public ScrollViewExt(Context context) {
        super(context);
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null means scrolls are not reported; each call to the setter replaces the previous listener.
     */
    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent runs first so that the view's scroll position is already updated when the
        // listener reads it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this);
        }
    }

}
