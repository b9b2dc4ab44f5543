package com.b2c1919.app.ui.home.category;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.home.MainActivity;
import com.b2c1919.app.ui.home.category.filter.FilterListFragment;
import com.b2c1919.app.widget.recyclerview.GestureSuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Test
    public void categoryTabSortsBySalesAndPriceAndItsDrawerOffersBrands() throws Exception {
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

        // The button labelled 价格 sorts by price, the one labelled 销量 by sales again.
        TextView price = first.getView().findViewById(R.id.text_sales_filter);
        TextView sales = first.getView().findViewById(R.id.text_price_sort);
        assertEquals("价格", price.getText().toString());
        assertEquals("销量", sales.getText().toString());
        assertTrue(sorted(products, false));
        ((View) price.getParent()).performClick();
        TestApplication.waitFor(() -> sorted(products, true));
        ((View) sales.getParent()).performClick();
        TestApplication.waitFor(() -> sorted(products, false));

        // The filter drawer offers the category's brands.
        RecyclerView drawer = activity.getSupportFragmentManager().findFragmentByTag(FilterListFragment.class.getSimpleName())
                .getView().findViewById(R.id.filter_list_right);
        TestApplication.waitFor(() -> drawer.getAdapter().getItemCount() > 1);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 300, 800);
        TextView first_field = drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.first_level_name);
        assertEquals("品牌", first_field.getText().toString());
    }

    /** By price ascending, or by sales volume descending. */
    private static boolean sorted(GestureSuperRecyclerView products, boolean byPrice) {
        List<?> list = ((CategoryChildAdapter) products.getAdapter()).getList();
        for (int i = 1; i < list.size(); i++) {
            ProductInfo a = (ProductInfo) list.get(i - 1), b = (ProductInfo) list.get(i);
            if (byPrice ? a.getPrice() > b.getPrice() : a.saleVolume < b.saleVolume) {
                return false;
            }
        }
        return list.size() > 1;
    }
}
