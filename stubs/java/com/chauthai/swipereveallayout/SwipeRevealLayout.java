/* Stand-in for com.chauthai:swipe-reveal-layout (not served here): only the members this app calls. */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose main view slides sideways to reveal a view underneath.
 *
 * Children, in XML order: first the hidden (secondary) view, then the main view on top. With
 * DRAG_EDGE_RIGHT the secondary view sits at the right edge and the main view slides left to show
 * it; with DRAG_EDGE_LEFT it is the mirror image. The layout opens and closes by dragging (unless
 * locked) or through open()/close(), and reports to its SwipeListener.
 */
public class SwipeRevealLayout extends ViewGroup {

    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 2;

    /** A release faster than this (dp per second) opens or closes regardless of position. */
    private static final int FLING_VELOCITY_DP = 300;

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        /** slideOffset goes from 0 (closed) to 1 (fully open). */
        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private final ViewDragHelper dragHelper;
    private final float flingVelocity;
    private int dragEdge = DRAG_EDGE_RIGHT;
    private boolean lockDrag;
    private boolean open;
    /** Horizontal offset of the main view from its closed place, in pixels. */
    private int mainOffset;
    private SwipeListener swipeListener;

    /** Set by ViewBinderHelper.bind: told whenever this layout comes to rest open or closed. */
    private ViewBinderHelper binder;
    private String bindId;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        flingVelocity = FLING_VELOCITY_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setDragEdge(int dragEdge) {
        if (this.dragEdge != dragEdge) {
            this.dragEdge = dragEdge;
            mainOffset = open ? openOffset() : 0;
            requestLayout();
        }
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    /** Used by ViewBinderHelper to restore a row's state without telling the SwipeListener. */
    void restoreState(boolean toOpen) {
        dragHelper.abort();
        open = toOpen;
        mainOffset = toOpen ? openOffset() : 0;
        requestLayout();
    }

    void setBinding(ViewBinderHelper helper, String id) {
        binder = helper;
        bindId = id;
    }

    private void moveTo(boolean toOpen, boolean animation) {
        View main = mainView();
        int target = toOpen ? openOffset() : 0;
        if (animation && main != null && isLaidOut() && main.getLeft() - getPaddingLeft() != target) {
            if (dragHelper.smoothSlideViewTo(main, getPaddingLeft() + target, main.getTop())) {
                postInvalidateOnAnimation();
            }
            return; // onViewDragStateChanged reports when the slide comes to rest
        }
        dragHelper.abort();
        mainOffset = target;
        requestLayout();
        settled(toOpen);
    }

    /** Records the resting state and reports a change to the listener and the binder. */
    private void settled(boolean nowOpen) {
        if (nowOpen == open) {
            return;
        }
        open = nowOpen;
        if (swipeListener != null) {
            if (nowOpen) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
        if (binder != null) {
            binder.onStateChanged(this, bindId, nowOpen);
        }
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View secondaryView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    /** Signed offset of the main view when fully open. */
    private int openOffset() {
        View secondary = secondaryView();
        int width = secondary == null ? 0 : secondary.getMeasuredWidth();
        return dragEdge == DRAG_EDGE_RIGHT ? -width : width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        View secondary = secondaryView();
        if (secondary != null) {
            int w = secondary.getMeasuredWidth();
            int h = secondary.getMeasuredHeight();
            if (dragEdge == DRAG_EDGE_RIGHT) {
                secondary.layout(right - w, top, right, top + h);
            } else {
                secondary.layout(left, top, left + w, top + h);
            }
        }
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            // At rest the offset follows the state; the secondary width may only be known now.
            mainOffset = open ? openOffset() : 0;
        }
        View main = mainView();
        if (main != null) {
            main.layout(left + mainOffset, top, left + mainOffset + main.getMeasuredWidth(),
                    top + main.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return !lockDrag && child == mainView() && secondaryView() != null;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return Math.abs(openOffset());
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int offset = left - getPaddingLeft();
            int min = Math.min(0, openOffset());
            int max = Math.max(0, openOffset());
            return getPaddingLeft() + Math.max(min, Math.min(max, offset));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mainOffset = left - getPaddingLeft();
            int range = Math.abs(openOffset());
            if (swipeListener != null && range > 0) {
                swipeListener.onSlide(SwipeRevealLayout.this, Math.abs(mainOffset) / (float) range);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Velocity towards the open side is positive.
            float towardsOpen = dragEdge == DRAG_EDGE_RIGHT ? -xvel : xvel;
            boolean toOpen;
            if (towardsOpen > flingVelocity) {
                toOpen = true;
            } else if (towardsOpen < -flingVelocity) {
                toOpen = false;
            } else {
                toOpen = Math.abs(mainOffset) > Math.abs(openOffset()) / 2;
            }
            int target = getPaddingLeft() + (toOpen ? openOffset() : 0);
            if (dragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                postInvalidateOnAnimation();
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                int range = Math.abs(openOffset());
                if (mainOffset == 0) {
                    settled(false);
                } else if (range > 0 && Math.abs(mainOffset) == range) {
                    settled(true);
                }
            }
        }
    }
}
