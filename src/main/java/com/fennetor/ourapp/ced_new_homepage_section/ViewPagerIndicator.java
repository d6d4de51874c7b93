package com.fennetor.ourapp.ced_new_homepage_section;

import android.content.Context;
import android.util.AttributeSet;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_CircleCedPageIndicator1;

/**
 * The home page's dot row under a ViewPager: Ced_CircleCedPageIndicator1 under this name.
 */
public class ViewPagerIndicator extends Ced_CircleCedPageIndicator1 {

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
