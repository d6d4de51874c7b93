/* Stand-in for com.github.Jay-Goo:RangeSeekBar (not served here): only the members this app calls. */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar with a left and a right thumb selecting [leftValue, rightValue] inside
 * [min, max] (default 0..100). setRange sets the bounds and puts the thumbs on them; setProgress
 * moves the thumbs. The listener hears every change of the values (isFromUser tells a drag from
 * a setProgress call) and the start and end of each drag. The lower end is always drawn on the
 * left; callers mirror the view themselves for right-to-left.
 */
public class RangeSeekBar extends View {

    private float min = 0f;
    private float max = 100f;
    private float leftValue = min;
    private float rightValue = max;
    /** The thumb being dragged: -1 none, 0 left, 1 right. */
    private int dragging = -1;

    private final float thumbRadius;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        rangePaint.setColor(Color.DKGRAY);
        rangePaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(Color.DKGRAY);
    }

    public void setRange(float min, float max) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        leftValue = this.min;
        rightValue = this.max;
        invalidate();
    }

    public void setProgress(float leftValue, float rightValue) {
        float low = clamp(Math.min(leftValue, rightValue));
        float high = clamp(Math.max(leftValue, rightValue));
        update(low, high, false);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private void update(float low, float high, boolean fromUser) {
        if (low == leftValue && high == rightValue) {
            return;
        }
        leftValue = low;
        rightValue = high;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, fromUser);
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - trackLeft());
    }

    private float toX(float value) {
        float span = max - min;
        return trackLeft() + (span <= 0 ? 0 : (value - min) / span) * trackWidth();
    }

    private float toValue(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / trackWidth()));
        return min + fraction * (max - min);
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
        float left = toX(leftValue);
        float right = toX(rightValue);
        canvas.drawLine(trackLeft(), y, trackLeft() + trackWidth(), y, trackPaint);
        canvas.drawLine(left, y, right, y, rangePaint);
        canvas.drawCircle(left, y, thumbRadius, thumbPaint);
        canvas.drawCircle(right, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(value - leftValue);
                float toRight = Math.abs(value - rightValue);
                dragging = toLeft < toRight || (toLeft == toRight && value < leftValue) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == 0);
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
                    boolean wasLeft = dragging == 0;
                    dragging = -1;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, wasLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float value) {
        if (dragging == 0) {
            update(Math.min(value, rightValue), rightValue, true);
        } else {
            update(leftValue, Math.max(value, leftValue), true);
        }
    }
}
