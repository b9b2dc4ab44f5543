/*
 * Drives the category tab end to end. Init and categories are loaded first, then MainActivity is
 * opened on the category tab through a link. The first category's products are checked for sales
 * order, for price order after one header tap, and for sales order again after the other tap. The
 * filter drawer's first row must be 品牌. In the 葡萄酒 category the test picks a brand, enters a
 * reversed price range and confirms. It then checks the swapped bounds, the reset, and a range
 * that has only a minimum. Each step waits on the adapter's list, because results arrive
 * asynchronously.
 */
package com.b2c1919.app.ui.home.category;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.home.MainActivity;
import com.b2c1919.app.ui.home.category.filter.FilterListFragment;
import com.b2c1919.app.ui.home.fragment.DepotListFragment;
import com.b2c1919.app.widget.recyclerview.GestureSuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Test
    public void categoryTabSortsBySalesAndPriceAndItsDrawerOffersBrands() throws Exception {
        // Categories are read only after init has succeeded, and the tab count must equal their
        // number.
        assertTrue(InitModel.init().blockingFirst());
        List<CategoriesInfo> categories = InitModel.getCategories().blockingFirst();
        Intent link = new Intent().setData(Uri.parse("b2c1919://app.wine.cn/b2c1919/tab?index=category"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // If no CategoryFragment is attached, category stays null and the next line throws.
        CategoryFragment category = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment) {
                category = (CategoryFragment) f;
            }
        }
        TabLayout tabs = category.getView().findViewById(R.id.tab_layout);
        TestApplication.waitFor(() -> tabs.getTabCount() == categories.size());
        assertEquals(categories.get(0).title, tabs.getTabAt(0).getText().toString());

        // The first child fragment is assumed to be the page for tab 0.
        Fragment first = category.getChildFragmentManager().getFragments().get(0);
        TestApplication.waitFor(() -> first.getView() != null);
        GestureSuperRecyclerView products = first.getView().findViewById(R.id.recycler_products);
        TestApplication.waitFor(() -> products.getAdapter().getItemCount() > 0);
        // Category 1 (白酒): P1001-P1003 of the seed.
        for (Object product : ((CategoryChildAdapter) products.getAdapter()).getList()) {
            // Every product on the first page must have an id between 1001 and 1003.
            assertTrue(((ProductInfo) product).id >= 1001 && ((ProductInfo) product).id <= 1003);
        }

        // The button labelled 价格 sorts by price, the one labelled 销量 by sales again.
        TextView price = first.getView().findViewById(R.id.text_sales_filter);
        TextView sales = first.getView().findViewById(R.id.text_price_sort);
        assertEquals("价格", price.getText().toString());
        assertEquals("销量", sales.getText().toString());
        // The default order is by sales. The check also needs at least two products, because
        // sorted returns false for shorter lists.
        assertTrue(sorted(products, false));
        ((View) price.getParent()).performClick();
        TestApplication.waitFor(() -> sorted(products, true));
        ((View) sales.getParent()).performClick();
        TestApplication.waitFor(() -> sorted(products, false));

        // The filter drawer offers the category's brands.
        RecyclerView drawer = activity.getSupportFragmentManager().findFragmentByTag(FilterListFragment.class.getSimpleName())
                .getView().findViewById(R.id.filter_list_right);
        TestApplication.waitFor(() -> drawer.getAdapter().getItemCount() > 1);
        // The drawer is off-screen, so measuring it and laying it out at 300×800 gives it the size
        // it needs to bind its first row.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 300, 800);
        TextView first_field = drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.first_level_name);
        assertEquals("品牌", first_field.getText().toString());

        // 葡萄酒 (P1004 ¥128, P1005 ¥118, P1010 ¥45, all 赤霞): its drawer's 品牌 row picks 赤霞, the
        // prices 120..100 are swapped to 100..120, and 确定 closes the drawer on that list.
        tabs.getTabAt(1).select();
        // Chooses the page by its "index" argument rather than by its position in the fragment
        // list.
        Fragment wine = category.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("index") == 1).findFirst().get();
        TestApplication.waitFor(() -> wine.getView() != null);
        GestureSuperRecyclerView wines = wine.getView().findViewById(R.id.recycler_products);
        // All three 葡萄酒 products must be loaded before filtering, so that later sizes can be
        // compared against them.
        TestApplication.waitFor(() -> ((CategoryChildAdapter) wines.getAdapter()).getList().size() == 3);
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        wine.getView().findViewById(R.id.drawer_filter_container).performClick();
        // computeScroll moves the drawer's slide on, as each frame of the screen does.
        TestApplication.waitFor(() -> {
            // The loop stops once the drawer is fully open and its first row is bound, so that the
            // row can be tapped.
            drawerLayout.computeScroll();
            return drawerLayout.isDrawerOpen(Gravity.END) && drawer.findViewHolderForAdapterPosition(0) != null;
        });
        // The home tab's depot list, in the same drawer, does not cover the filter.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag(DepotListFragment.class.getSimpleName()).getView().isShown());
        drawer.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping 品牌 adds a fragment tagged "FilterBrandFragment"; its row 1 is 赤霞.
        TestApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FilterBrandFragment") != null);
        RecyclerView brands = activity.getSupportFragmentManager().findFragmentByTag("FilterBrandFragment").getView().findViewById(R.id.recyclerView);
        TestApplication.waitFor(() -> brands.findViewHolderForAdapterPosition(1) != null);
        View brand = brands.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("赤霞", ((TextView) brand.findViewById(R.id.title)).getText().toString());
        brand.performClick();
        EditText min = activity.findViewById(R.id.tv_min_price), max = activity.findViewById(R.id.tv_max_price);
        // The minimum is deliberately entered above the maximum.
        min.setText("120");
        max.setText("100");
        activity.findViewById(R.id.bt_mask).performClick();
        TestApplication.waitFor(() -> {
            drawerLayout.computeScroll();
            List<?> list = ((CategoryChildAdapter) wines.getAdapter()).getList();
            // Within 100..120 only P1005 at ¥118 remains: ¥128 is above the range and ¥45 is below
            // it.
            return !drawerLayout.isDrawerOpen(Gravity.END) && list.size() == 1 && ((ProductInfo) list.get(0)).id == 1005;
        });
        // The bounds are shown swapped back into order after confirming.
        assertEquals("100", min.getText().toString());
        assertEquals("120", max.getText().toString());
        // 重置 empties both boxes and brings back the whole category, the ¥45 wine below the old max too.
        activity.findViewById(R.id.tv_clear).performClick();
        TestApplication.waitFor(() -> ((CategoryChildAdapter) wines.getAdapter()).getList().size() == 3);
        // Joining the two texts gives "" only if both boxes are empty.
        assertEquals("", min.getText().toString() + max.getText());
        // A min alone is a lower bound: 100 with an empty max keeps the ¥128 and ¥118 wines.
        min.setText("100");
        // 确定 takes one tap a second, so it is tapped until the list follows.
        TestApplication.waitFor(() -> {
            activity.findViewById(R.id.bt_mask).performClick();
            // With min 100 and no max, ¥128 and ¥118 pass and ¥45 does not, which gives 2.
            return ((CategoryChildAdapter) wines.getAdapter()).getList().size() == 2;
        });
        // The max box is still empty, so the joined text is just "100".
        assertEquals("100", min.getText().toString() + max.getText());
    }

    /** By price ascending, or by sales volume descending. */
    private static boolean sorted(GestureSuperRecyclerView products, boolean byPrice) {
        // Each product is compared with the one before it. For prices 118 then 128, byPrice finds
        // no earlier price that is higher, so it returns true.
        List<?> list = ((CategoryChildAdapter) products.getAdapter()).getList();
        for (int i = 1; i < list.size(); i++) {
            ProductInfo a = (ProductInfo) list.get(i - 1), b = (ProductInfo) list.get(i);
            // By price, an earlier item that costs more breaks the order. By sales, an earlier
            // item that sold less breaks it. Equal values pass in both cases.
            if (byPrice ? a.getPrice() > b.getPrice() : a.saleVolume < b.saleVolume) {
                return false;
            }
        }
        // Lists with zero or one item count as not sorted, so waits on this keep going until at
        // least two products are loaded.
        return list.size() > 1;
    }
}
