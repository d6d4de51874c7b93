/*
 * Feeds a pager with one banner fragment per entry of the banner list. getCount reports the list
 * size, and getItem builds a fresh Ced_HomeFragment whose arguments carry that entry's image,
 * category id and product id. The layer ratio is fixed at construction and decides which image
 * goes into the arguments.
 */
package com.fennetor.ourapp.new_home_page;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fennetor.ourapp.Ced_MageNative_Activity.Ced_HomeFragment;
import com.fennetor.ourapp.HomeBannerModel;

import java.util.ArrayList;

public class NewBannerAdapter extends FragmentStatePagerAdapter {

    ArrayList<HomeBannerModel.LayerDatum> bannerList;
    String layerRatio;

    public NewBannerAdapter(FragmentManager fm, Context applicationContext,
                            ArrayList<HomeBannerModel.LayerDatum> bannerList, String layerRatio) {
        super(fm);
        this.bannerList = bannerList;
        this.layerRatio = layerRatio;
    }

    @Override
    public Fragment getItem(int position) {
        Ced_HomeFragment frag = new Ced_HomeFragment();

        Bundle bundle = new Bundle();
        // Any failure in here, such as a null layer ratio or an entry whose full image is null, is
        // printed and the fragment is returned without arguments, so the pager still gets a page
        // for that position.
        try {
            // "1:*" layers prefer the full image when one is set
            if (layerRatio.equals("1:*")) {
                if (!bannerList.get(position).getFullImage().isEmpty())
                    bundle.putString("banner_image", bannerList.get(position).getFullImage());
                else
                    bundle.putString("banner_image", bannerList.get(position).getBannerImage());
            } else
                bundle.putString("banner_image", bannerList.get(position).getBannerImage());
            bundle.putString("link_to", "");
            bundle.putString("id", bannerList.get(position).getCategoryId());
            bundle.putString("product_id", bannerList.get(position).getProductId());
            frag.setArguments(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return frag;
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }
}
