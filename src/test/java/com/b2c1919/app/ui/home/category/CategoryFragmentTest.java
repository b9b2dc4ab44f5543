package com.b2c1919.app.ui.home.category;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.home.MainActivity;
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
    public void categoryTabListsItsProductsAndSortsThemByPrice() throws Exception {
        assertTrue(InitModel.init().blockingFirst());
        List<CategoriesInfo> categories = InitModel.getCategories().blockingFirst();
        Intent link = new Intent().setData(Uri.parse("b2c1919://app.wine.cn/b2c1919/tab?index=category"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        CategoryFragment category = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment) {
                category = (CategoryFragment) f;
            }
        }
        TabLayout tabs = category.getView().findViewById(R.id.tab_layout);
        TestApplication.waitFor(() -> tabs.getTabCount() == categories.size());
        assertEquals(categories.get(0).title, tabs.getTabAt(0).getText().toString());

        Fragment first = category.getChildFragmentManager().getFragments().get(0);
        TestApplication.waitFor(() -> first.getView() != null);
        GestureSuperRecyclerView products = first.getView().findViewById(R.id.recycler_products);
        TestApplication.waitFor(() -> products.getAdapter().getItemCount() > 0);
        // Category 1 (白酒): P1001-P1003 of the seed.
        for (Object product : ((CategoryChildAdapter) products.getAdapter()).getList()) {
            assertTrue(((ProductInfo) product).id >= 1001 && ((ProductInfo) product).id <= 1003);
        }

        // The first list comes by sales; the price sort reorders it.
        assertFalse(sortedByPrice(((CategoryChildAdapter) products.getAdapter()).getList()));
        first.getView().findViewById(R.id.sort_sales_container).performClick();
        TestApplication.waitFor(() -> sortedByPrice(((CategoryChildAdapter) products.getAdapter()).getList()));
    }

    private static boolean sortedByPrice(List<?> products) {
        for (int i = 1; i < products.size(); i++) {
            if (((ProductInfo) products.get(i - 1)).getPrice() > ((ProductInfo) products.get(i)).getPrice()) {
                return false;
            }
        }
        return products.size() > 1;
    }
}
