package com.fennetor.ourapp.Ced_MageNative_NavigationDrawer.Ced_MageNative_Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

/**
 * Navigation drawer. Its layout and toggle are static so the screens can lock the drawer; they
 * stay null while no drawer is set up.
 */
public class Ced_FragmentDrawer extends Fragment {
    public static DrawerLayout mDrawerLayout;
    public static ActionBarDrawerToggle mDrawerToggle;
}
