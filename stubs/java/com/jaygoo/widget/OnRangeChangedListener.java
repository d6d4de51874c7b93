/* Stand-in for com.github.Jay-Goo:RangeSeekBar (not served here): only the members this app calls. */
package com.jaygoo.widget;

/** Hears changes of a RangeSeekBar's two values and the start and end of each drag. */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
