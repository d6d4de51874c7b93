/* Stand-in for com.asksira:loopingviewpager (not served here): only the members this app calls. */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a list. Subclasses create a page in inflateView and fill it in bindView;
 * both receive the index into the list.
 *
 * When isInfinite is true and the list has more than one item, the pager gets two extra pages:
 * page 0 shows the last item and the last page shows the first item. LoopingViewPager jumps from
 * those copies to the real page, so swiping past either end wraps around.
 */
public abstract class LoopingPagerAdapter<T> extends PagerAdapter {

    /** This adapter has one kind of page, so inflateView and bindView always get this type. */
    private static final int VIEW_TYPE = 0;

    protected final Context context;
    protected final ArrayList<T> itemList;
    protected final boolean isInfinite;

    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int viewType, ViewGroup container, int listPosition);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    /** Number of real items in the list. */
    public int getListCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /** True when the pages wrap: infinite mode with at least two items. */
    boolean wraps() {
        return isInfinite && getListCount() > 1;
    }

    @Override
    public int getCount() {
        return wraps() ? getListCount() + 2 : getListCount();
    }

    /** Maps a pager page index to the list index it shows. */
    int toListPosition(int pagerPosition) {
        if (!wraps()) {
            return pagerPosition;
        }
        int count = getListCount();
        if (pagerPosition == 0) {
            return count - 1;
        }
        if (pagerPosition == count + 1) {
            return 0;
        }
        return pagerPosition - 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = toListPosition(position);
        View page = inflateView(VIEW_TYPE, container, listPosition);
        bindView(page, listPosition, VIEW_TYPE);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages are rebuilt on notifyDataSetChanged, so changed list contents are shown. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
