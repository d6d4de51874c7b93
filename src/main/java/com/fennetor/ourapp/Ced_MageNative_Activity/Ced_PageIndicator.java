/*
 * Contract for a page indicator bound to a ViewPager: it receives page-change events itself and
 * can pass them on to one other listener.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import androidx.viewpager.widget.ViewPager;

public interface Ced_PageIndicator extends ViewPager.OnPageChangeListener {
    public void setViewPager(ViewPager view);
    public void setViewPager(ViewPager view, int initialPosition);
    public void setCurrentItem(int item);
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    public void notifyDataSetChanged();

}
