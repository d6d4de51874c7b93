/* Stand-in for com.bogdwellers:pinchtozoom (not served here): only the members this app calls. */
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch listener for an ImageView: two fingers pinch to zoom (between 1x and 5x of the starting
 * matrix), one finger pans while zoomed in. It switches the view to ScaleType.MATRIX on the first touch, keeping
 * the picture where the previous scale type placed it.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private static final float MAX_ZOOM = 5f;

    private final Context context;
    private ScaleGestureDetector scaleDetector;
    private ImageView imageView;
    private final Matrix matrix = new Matrix();
    /** The matrix the picture had before any zoom; zooming back out to 1x returns to it. */
    private final Matrix startMatrix = new Matrix();
    private float zoom = 1f;
    private float lastX;
    private float lastY;
    private int panPointerId = MotionEvent.INVALID_POINTER_ID;

    public ImageMatrixTouchHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        ImageView image = (ImageView) view;
        if (image != imageView) {
            start(image);
        }
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rememberPanPointer(event, 0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If the panning finger lifts, continue the pan with another finger still down.
                if (event.getPointerId(event.getActionIndex()) == panPointerId) {
                    rememberPanPointer(event, event.getActionIndex() == 0 ? 1 : 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(panPointerId);
                if (index >= 0 && !scaleDetector.isInProgress()) {
                    float x = event.getX(index);
                    float y = event.getY(index);
                    if (zoom > 1f) {
                        matrix.postTranslate(x - lastX, y - lastY);
                        image.setImageMatrix(matrix);
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                panPointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }

    private void rememberPanPointer(MotionEvent event, int index) {
        panPointerId = event.getPointerId(index);
        lastX = event.getX(index);
        lastY = event.getY(index);
    }

    /** Takes over the view's current image matrix so the first zoom starts from what is shown. */
    private void start(ImageView image) {
        imageView = image;
        startMatrix.set(image.getImageMatrix());
        matrix.set(startMatrix);
        zoom = 1f;
        image.setScaleType(ImageView.ScaleType.MATRIX);
        image.setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                        float factor = newZoom / zoom;
                        zoom = newZoom;
                        if (zoom == 1f) {
                            matrix.set(startMatrix);
                        } else {
                            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        }
                        imageView.setImageMatrix(matrix);
                        return true;
                    }
                });
    }
}
