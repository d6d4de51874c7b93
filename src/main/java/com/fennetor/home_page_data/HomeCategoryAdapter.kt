/*
 * Feeds ViewPager2 with one HomeCategoryFragment page per category in the given list.
 */
package com.fennetor.home_page_data

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fennetor.base.model.BannerList

class HomeCategoryAdapter(
    val context: Context,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val categoryList: List<BannerList.BannerListItem>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Each page is built for the category at its position, by that category's id.
     */
    override fun createFragment(position: Int): Fragment {
        return HomeCategoryFragment.newInstance(categoryList[position].id)
    }

    /**
     * The page count is the list size, so an empty list shows no pages.
     */
    override fun getItemCount(): Int {
        return categoryList.size
    }

}
