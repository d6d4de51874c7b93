/*
 * A list type of category entries, each holding a name, id and gender id.
 */
package com.fennetor.base.model

class BannerList : ArrayList<BannerList.BannerListItem>(){
    data class BannerListItem(
        val category_name: String,
        val id: String,
        val gender_id: String
    )
}
