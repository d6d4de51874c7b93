package com.fennetor.ourapp.Ced_MageNative_Categories;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.fennetor.new_category.NewCategoryActivityTest;
import com.fennetor.ourapp.Ced_MageNative_Categories.main.Category_PlaceholderFragment;
import com.fennetor.ourapp.R;
import com.fennetor.ourapp.interfaces.Constants;
import com.fennetor.ourapp.testing.Screens;
import com.fennetor.ourapp.testing.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The tabbed category screen (opened with its "ID" extra, as Ced_Search_Filter opens it): the
 * selected tab lists its category's products. The category tree it reads is the one the start
 * loaded, saved where Ced_SessionManagement.savecategories keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class Ced_Tabbed_Category_SectionTest {
    @Rule
    public final ShopServerRule shop = new ShopServerRule();

    @Test
    public void theSelectedTabListsItsCategorysFirstPage() throws Exception {
        Context app = NewCategoryActivityTest.startWithCategoryTree(shop);
        Ced_Tabbed_Category_Section screen = Screens.open(shop, new Intent(app, Ced_Tabbed_Category_Section.class).putExtra("ID", "70"));

        List<String> names = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof Category_PlaceholderFragment) || !"70".equals(f.getArguments().getString(Category_PlaceholderFragment.ARG_SECTION_NUMBER)))
                continue;
            GridView grid = f.getView().findViewById(R.id.cat_gridview);
            for (int p = 0; grid.getAdapter() != null && p < grid.getAdapter().getCount(); p++)
                names.add(((TextView) grid.getAdapter().getView(p, null, grid).findViewById(R.id.productname1)).getText().toString());
        }
        assertEquals(List.of("Air Zoom Pegasus", "Ultraboost Light", "Carina Sneaker", "Sportswear Hoodie"), names);
    }

    /** Paging two tabs away and back: the tabs the pager dropped stop listening for reloads. */
    @Test
    public void pagingAwayAndBackLeavesNoDroppedTabListening() throws Exception {
        Context app = NewCategoryActivityTest.startWithCategoryTree(shop);
        Ced_Tabbed_Category_Section screen = Screens.open(shop, new Intent(app, Ced_Tabbed_Category_Section.class).putExtra("ID", "70"));
        ViewPager pager = screen.findViewById(R.id.view_pager);
        int listening = reloadListeners(app);

        pager.setCurrentItem(2);
        shop.waitForApp();
        pager.setCurrentItem(0);
        shop.waitForApp();

        assertEquals(listening, reloadListeners(app));
    }

    /**
     * The Men tab opens on its sub-category tile; tapped, it lists Men's first page, though the
     * Kids tab beside it (two products) has already asked for its own second page.
     */
    @Test
    public void theMenTileListsMensFirstPageBesideAPagedTab() throws Exception {
        Context app = NewCategoryActivityTest.startWithCategoryTree(shop);
        Ced_Tabbed_Category_Section screen = Screens.open(shop, new Intent(app, Ced_Tabbed_Category_Section.class).putExtra("ID", "70"));
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        shop.waitForApp();

        List<String> names = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!"71".equals(f.getArguments().getString(Category_PlaceholderFragment.ARG_SECTION_NUMBER)))
                continue;
            f.getView().findViewById(R.id.sub_cat).performClick();
            shop.waitForApp();
            GridView grid = f.getView().findViewById(R.id.cat_gridview);
            for (int p = 0; grid.getAdapter() != null && p < grid.getAdapter().getCount(); p++)
                names.add(((TextView) grid.getAdapter().getView(p, null, grid).findViewById(R.id.productname1)).getText().toString());
        }
        assertEquals(List.of("Revolution 7", "Runfalcon 3", "574 Classic", "Essentials T-shirt"), names);
    }

    /** How many receivers the app's LocalBroadcastManager holds for the "call_api" reload. */
    @SuppressWarnings("unchecked")
    private static int reloadListeners(Context app) throws Exception {
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        return ((Map<String, List<?>>) actions.get(LocalBroadcastManager.getInstance(app))).get(Constants.CALL_API).size();
    }
}
