/* Stand-in for com.simmorsal:concealer-nested-scroll-view (not served here): only the members this app calls. */
package com.simmorsal.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that slides a footer view (such as a bottom bar) out of sight while the
 * content scrolls down and back in while it scrolls up, by the distance scrolled.
 */
public class ConcealerNestedScrollView extends NestedScrollView {

    private View footerView;
    private int footerExtraDistance;
    /** How far the footer is moved down now, from 0 (shown) to its full hide distance. */
    private float footerShift;

    public ConcealerNestedScrollView(Context context) {
        super(context);
    }

    public ConcealerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param footer        the view to hide and show; it is moved with setTranslationY
     * @param extraDistance pixels to move it beyond its own height when hidden, for example
     *                      its bottom margin; 0 hides it by exactly its height
     */
    public void setFooterView(View footer, int extraDistance) {
        if (footerView != null && footerView != footer) {
            footerView.setTranslationY(0f);
        }
        footerView = footer;
        footerExtraDistance = extraDistance;
        footerShift = 0f;
        footer.setTranslationY(0f);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (footerView == null) {
            return;
        }
        float hideDistance = footerView.getHeight() + footerExtraDistance;
        footerShift = Math.max(0f, Math.min(hideDistance, footerShift + (t - oldt)));
        footerView.setTranslationY(footerShift);
    }
}
