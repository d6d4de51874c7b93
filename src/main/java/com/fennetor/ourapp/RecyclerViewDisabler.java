package com.fennetor.ourapp;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

// Swallows every touch so the list can be neither scrolled nor clicked
public class RecyclerViewDisabler implements RecyclerView.OnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true claims every gesture, and onTouchEvent then drops it, so child views
        // never get touches.
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
