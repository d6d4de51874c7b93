/* Stand-in for com.innovattic:range-seek-bar (not served here): only the members this app calls. */
package com.innovattic.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar with two thumbs on whole numbers from 0 to max (default 100). The thumbs stay
 * at least minRange apart where the bar is long enough. They start at 0 and max; setMax puts the upper thumb on the new max.
 * The listener hears the user's drags: onStartedSeeking, onValueChanged for each change, then
 * onStoppedSeeking. The lower end is always drawn on the left.
 */
public class RangeSeekBar extends View {

    public interface SeekBarChangeListener {
        void onStartedSeeking();

        void onStoppedSeeking();

        void onValueChanged(int minThumbValue, int maxThumbValue);
    }

    private int max = 100;
    private int minRange = 0;
    private int minThumbValue = 0;
    private int maxThumbValue = max;
    /** The thumb being dragged: -1 none, 0 lower, 1 upper. */
    private int dragging = -1;

    private final float thumbRadius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The library's own XML attributes, such as max, minimum range and track colours, are not read
     * here. Each bar starts with max 100, minRange 0 and fixed grey paints, and only the setter
     * calls change them.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        selectedPaint.setColor(Color.DKGRAY);
        selectedPaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.DKGRAY);
    }

    /** Thickness of the selected part of the track, in pixels. */
    public void setTrackSelectedThickness(int thickness) {
        selectedPaint.setStrokeWidth(thickness);
        invalidate();
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = Math.max(0, max);
        maxThumbValue = this.max;
        minThumbValue = Math.max(0, Math.min(minThumbValue, maxThumbValue - minRange));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /** Smallest allowed distance between the two thumbs. */
    public void setMinRange(int minRange) {
        this.minRange = Math.max(0, minRange);
        if (maxThumbValue - minThumbValue < this.minRange) {
            minThumbValue = Math.max(0, maxThumbValue - this.minRange);
        }
        invalidate();
    }

    public int getMinRange() {
        return minRange;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - trackLeft());
    }

    private float toX(int value) {
        return trackLeft() + (max == 0 ? 0 : value / (float) max) * trackWidth();
    }

    private int toValue(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / trackWidth()));
        return Math.round(fraction * max);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float low = toX(minThumbValue);
        float high = toX(maxThumbValue);
        canvas.drawLine(trackLeft(), y, trackLeft() + trackWidth(), y, trackPaint);
        canvas.drawLine(low, y, high, y, selectedPaint);
        canvas.drawCircle(low, y, thumbRadius, thumbPaint);
        canvas.drawCircle(high, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int toLow = Math.abs(value - minThumbValue);
                int toHigh = Math.abs(value - maxThumbValue);
                dragging = toLow < toHigh || (toLow == toHigh && value < minThumbValue) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartedSeeking();
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    moveThumb(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging >= 0) {
                    dragging = -1;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onStoppedSeeking();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(int value) {
        int low = minThumbValue;
        int high = maxThumbValue;
        if (dragging == 0) {
            low = Math.max(0, Math.min(value, maxThumbValue - minRange));
        } else {
            high = Math.min(max, Math.max(value, minThumbValue + minRange));
        }
        if (low == minThumbValue && high == maxThumbValue) {
            return;
        }
        minThumbValue = low;
        maxThumbValue = high;
        invalidate();
        if (listener != null) {
            listener.onValueChanged(minThumbValue, maxThumbValue);
        }
    }
}
