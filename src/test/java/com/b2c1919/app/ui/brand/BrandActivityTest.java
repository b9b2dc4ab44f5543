/*
 * Checks two product screens opened by links after InitModel.init. BrandActivity's first row must
 * hold a grid of six brand cells in a fixed order, each name fitting in its cell, and a tapped
 * brand must open SearchResultActivity with its name as the key query parameter.
 * ProductPromotionActivity opened with a promotion id must list exactly that tag's products, in
 * order.
 */
package com.b2c1919.app.ui.brand;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.ui.search.SearchResultActivity;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @Test
    public void brandLinkShowsTheBrandsWhoseTapSearchesThemAndPromotionLinkItsSaleTagsProducts() throws Exception {
        assertTrue(InitModel.init().blockingFirst());
        BrandActivity brands = Robolectric.buildActivity(BrandActivity.class,
                new Intent().setData(Uri.parse("b2c1919://app.wine.cn/b2c1919/brand"))).setup().get();
        RecyclerView list = ((SuperRecyclerView) brands.findViewById(R.id.recyclerview)).getRecyclerView();
        TestApplication.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        GridView grid = list.findViewHolderForAdapterPosition(0).itemView.findViewById(2131820819);
        // Waits for all six cells and for the last one to have a height, so layout has run before
        // the positions below are compared.
        TestApplication.waitFor(() -> grid.getChildCount() == 6 && grid.getChildAt(5).getHeight() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView title = cell.findViewById(R.id.title);
            // The name shows whole inside its square cell.
            assertTrue(title.isShown() && title.getBottom() <= cell.getHeight());
            titles.add(title.getText().toString());
        }
        assertEquals(Arrays.asList("蜀韵", "江南春", "赤霞", "麦田", "海岸", "金樽"), titles);
        // A brand opens the search for its name.
        grid.getChildAt(2).performClick();
        Intent search = shadowOf(brands).getNextStartedActivity();
        // Resolved through the package manager, so it is the search screen's intent filter that
        // must take this link.
        assertEquals(SearchResultActivity.class.getName(), brands.getPackageManager().resolveActivity(search, 0).activityInfo.name);
        assertEquals("赤霞", search.getData().getQueryParameter("key"));

        ProductPromotionActivity promotion = Robolectric.buildActivity(ProductPromotionActivity.class,
                new Intent().setData(Uri.parse("b2c1919://app.wine.cn/b2c1919/promotion?id=热卖"))).setup().get();
        ProductGridAdapter products = (ProductGridAdapter) ((SuperRecyclerView) promotion.findViewById(R.id.recyclerview)).getAdapter();
        TestApplication.waitFor(() -> products.getItemCount() > 0);
        List<Long> ids = new ArrayList<>();
        // getList holds plain Objects, so each one is cast to ProductInfo to read its id.
        for (Object product : products.getList()) {
            ids.add(((ProductInfo) product).id);
        }
        // The seed's 热卖 products.
        assertEquals(Arrays.asList(1001L, 1003L, 1006L), ids);
    }
}
