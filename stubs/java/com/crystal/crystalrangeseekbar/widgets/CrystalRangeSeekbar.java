/* Stand-in for com.crystal:crystalrangeseekbar (not served here): only the members this app calls. */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

/**
 * Horizontal bar with two thumbs selecting a sub-range of [minValue, maxValue] (default 0..100).
 * Setting a bound moves the matching thumb to it. The change listener hears each change the user
 * makes by dragging; the final-value listener hears the selection when the drag ends. Values are
 * reported as Float. The lower end is always drawn on the left.
 */
public class CrystalRangeSeekbar extends View {

    private float minValue = 0f;
    private float maxValue = 100f;
    private float selectedMin = minValue;
    private float selectedMax = maxValue;
    /** The thumb being dragged: -1 none, 0 lower, 1 upper. */
    private int dragging = -1;

    private final float thumbRadius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library widget, which reads its bounds and colours from XML attributes, this stub
     * passes attrs only to View. Every instance starts at 0..100 with fixed grey paints and a 10
     * dp thumb, and only the setters change the bounds.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(Color.DKGRAY);
        rangePaint.setStrokeWidth(4 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.DKGRAY);
    }

    public void setMinValue(float value) {
        minValue = value;
        maxValue = Math.max(maxValue, value);
        select(value, Math.max(selectedMax, value), false);
    }

    public void setMaxValue(float value) {
        maxValue = value;
        minValue = Math.min(minValue, value);
        select(Math.min(selectedMin, value), value, false);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    private void select(float low, float high, boolean fromUser) {
        low = clamp(low);
        high = clamp(high);
        if (low == selectedMin && high == selectedMax) {
            return;
        }
        selectedMin = low;
        selectedMax = high;
        invalidate();
        if (fromUser && changeListener != null) {
            changeListener.valueChanged(selectedMin, selectedMax);
        }
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - trackLeft());
    }

    private float toX(float value) {
        float span = maxValue - minValue;
        float fraction = span <= 0 ? 0 : (value - minValue) / span;
        return trackLeft() + fraction * trackWidth();
    }

    private float toValue(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / trackWidth()));
        return minValue + fraction * (maxValue - minValue);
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
        float low = toX(selectedMin);
        float high = toX(selectedMax);
        canvas.drawLine(trackLeft(), y, trackLeft() + trackWidth(), y, trackPaint);
        canvas.drawLine(low, y, high, y, rangePaint);
        canvas.drawCircle(low, y, thumbRadius, thumbPaint);
        canvas.drawCircle(high, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Take the nearer thumb; from a shared spot, the one that can move that way.
                float toLow = Math.abs(value - selectedMin);
                float toHigh = Math.abs(value - selectedMax);
                dragging = toLow < toHigh || (toLow == toHigh && value < selectedMin) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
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
                    if (finalValueListener != null) {
                        finalValueListener.finalValue(selectedMin, selectedMax);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        if (dragging == 0) {
            select(Math.min(value, selectedMax), selectedMax, true);
        } else {
            select(selectedMin, Math.max(value, selectedMin), true);
        }
    }
}
