/*
 * Pinch-zooms an image. Every touch goes to a ScaleGestureDetector, whose onScale callback updates
 * the shared zoomMatrix and scale and then applies the matrix to the view. The first pinch starts
 * from the matrix that the current scale type had produced, so the zoom begins from what is
 * already on screen.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that zooms with a pinch, between its fitted size and four times that, around the
 * pinch focus.
 */
public class Ced_ScaleImageView extends AppCompatImageView {
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Total zoom relative to the starting image. onScale keeps it within 1 to 4.
     */
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public Ced_ScaleImageView(Context context) {
        this(context, null);
    }

    public Ced_ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (getScaleType() != ScaleType.MATRIX) zoomMatrix.set(getImageMatrix());
                // The step is clamped so that scale times factor stays in [1, 4]. For example, at
                // scale 3 with a gesture factor of 2, min(4, 6) = 4 gives a factor of 4/3, and
                // scale becomes 4.
                float factor = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
                scale *= factor;
                zoomMatrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                // Once the scale type is MATRIX, the copy on the line above is skipped, so later
                // pinches build on zoomMatrix.
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returns true for every event so the view keeps receiving the rest of the gesture.
        return true;
    }
}
