/* Stand-in for com.github.silvestrpredko:dot-progress-bar (not served here): only the members this app calls. */
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Busy indicator: a row of dots, one of them highlighted, the highlight stepping to the next dot
 * while the view is shown.
 */
public class DotProgressBar extends View {

    private static final int DOT_COUNT = 5;
    private static final long STEP_MILLIS = 200;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int activeDot;
    private boolean stepping;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            activeDot = (activeDot + 1) % DOT_COUNT;
            invalidate();
            postDelayed(this, STEP_MILLIS);
        }
    };

    public DotProgressBar(Context context) {
        this(context, null);
    }

    /**
     * The library view takes its dot count, timing and colours from XML attributes, but this stub
     * ignores them. It always draws five dots in fixed greys, with the highlight stepping every
     * 200 ms.
     */
    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.LTGRAY);
        activePaint.setColor(Color.DKGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (DOT_COUNT * 16 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / DOT_COUNT;
        float radius = Math.min(cell, height) / 2f * 0.6f;
        float y = getPaddingTop() + height / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            float x = getPaddingLeft() + cell * (i + 0.5f);
            canvas.drawCircle(x, y, i == activeDot ? radius * 1.3f : radius, i == activeDot ? activePaint : dotPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateStepping();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateStepping();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateStepping();
    }

    /** Steps the highlight only while the view is attached and shown. */
    private void updateStepping() {
        boolean shouldStep = isAttachedToWindow() && isShown();
        if (shouldStep == stepping) {
            return;
        }
        stepping = shouldStep;
        removeCallbacks(step);
        if (shouldStep) {
            postDelayed(step, STEP_MILLIS);
        }
    }
}
