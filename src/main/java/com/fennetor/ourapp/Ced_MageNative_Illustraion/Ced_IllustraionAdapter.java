/*
 * Supplies the three onboarding fragments by position. Positions 0 and 1 map to the first two
 * pages, and any other position maps to the third.
 */
package com.fennetor.ourapp.Ced_MageNative_Illustraion;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of the onboarding pager, one per indicator dot of Ced_Illustraion.
 */
public class Ced_IllustraionAdapter extends FragmentPagerAdapter {

    public Ced_IllustraionAdapter(FragmentManager fm, Context context) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach RESUMED, while
        // the other pages stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Ced_Illustraion_1();
            case 1:
                return new Ced_Illustraion_2();
            default:
                return new Ced_Illustraion_3();
        }
    }

    @Override
    public int getCount() {
        // The pager asks getItem only for positions 0 to 2, so the default branch serves position
        // 2.
        return 3;
    }
}
