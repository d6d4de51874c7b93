package com.fennetor.ourapp;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onEndOfScrollReached when a list is scrolled to its end, while enabled; screens that load
 * pages disable it while a page is loading or when every page is in.
 */
public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private boolean enabled = true;

    public abstract void onEndOfScrollReached(RecyclerView recyclerView);

    public void disableScrollListener() {
        enabled = false;
    }

    public void enableScrollListener() {
        enabled = true;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (enabled && dy > 0 && !recyclerView.canScrollVertically(1)) {
            onEndOfScrollReached(recyclerView);
        }
    }
}
