package com.fennetor.ourapp.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*********
 Used for Grid View to Provide Space Between the Items
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int mspanCount, int mspacing, boolean mincludeEdge) {
        this.spanCount = mspanCount;
        this.spacing = mspacing;
        this.includeEdge = mincludeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter position, so the decoration assumes every item takes one span.
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With edges, each column splits the spacing so outer and inner gaps match. Example:
            // spanCount 2, spacing 10 gives column 0 left 10, right 5 and column 1 left 5, right
            // 10, so every gap is 10. Integer division can round when spacing is not a multiple of
            // spanCount.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row gets top spacing; every row gets bottom spacing, so vertical gaps
            // are one spacing wide.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges the outer sides get 0. Example: spanCount 2, spacing 10 gives column 0
            // left 0, right 5 and column 1 left 5, right 0.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Top spacing goes on every row after the first, giving gaps only between rows.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
