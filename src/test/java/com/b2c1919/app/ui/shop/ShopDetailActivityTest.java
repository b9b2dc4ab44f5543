/*
 * Follows a product from its detail screen to its vendor's shop page, then checks the shop's
 * favourite toggle against the server. The product screen's top fragment is found by a recursive
 * search through nested fragment managers, and its share view serves as the shop entry whose tap
 * yields the intent that builds ShopDetailActivity. The shop page must list the vendor's products,
 * stretch the row after the products across the whole grid, and flip its favourite label after a
 * tap. favourite() re-reads the flag from the model on each call, so waitFor sees the server's new
 * state.
 */
package com.b2c1919.app.ui.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.ShopModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    /**
     * Makes a new blocking shop-detail request for vendor "V01" on every call, so the result
     * follows the server rather than an earlier answer.
     */
    private static boolean favourite() {
        return ShopModel.getShopDetail("V01").blockingFirst().data.favoriteFlag;
    }

    /**
     * Depth first: a fragment is taken if it is the top fragment itself, otherwise its child
     * fragments are searched; a match whose views field is still null is skipped, so the method
     * returns null until the fragment has bound its views, which lets waitFor poll on it.
     */
    private static ProductDetailTopFragment top(java.util.List<android.support.v4.app.Fragment> fragments) {
        for (android.support.v4.app.Fragment f : fragments) {
            ProductDetailTopFragment found = f instanceof ProductDetailTopFragment ? (ProductDetailTopFragment) f
                    : top(f.getChildFragmentManager().getFragments());
            if (found != null && found.views != null) {
                return found;
            }
        }
        return null;
    }

    private static ProductDetailTopFragment top(ProductDetailActivity activity) {
        return top(activity.getSupportFragmentManager().getFragments());
    }

    @Test
    public void productHeaderLeadsToTheVendorPageWhoseHeartFollowsIt() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("KEY_ID", 1008L)).setup().get();
        // The product loads asynchronously, so the test first waits for the fragment to exist and
        // for its share view to be visible.
        TestApplication.waitFor(() -> top(product) != null && top(product).views.shareView.getVisibility() == View.VISIBLE);
        // A shop's product keeps its pictures; only the 1919 service row gives way.
        TestApplication.waitFor(() -> top(product).views.headerView.getVisibility() == View.GONE);
        assertTrue(top(product).views.banner.isShown());
        TextView shopEntry = (TextView) top(product).views.shareView;
        assertEquals("进店逛逛", shopEntry.getText().toString());
        shopEntry.performClick();
        Intent intent = shadowOf(product).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());

        // Read before the shop opens, so the test works whichever favourite state the account
        // starts in.
        boolean before = favourite();
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title);
        TestApplication.waitFor(() -> "海岸洋酒专营店".equals(title.getText().toString()));
        // getData() is empty until the shop's products arrive, hence the wait that follows.
        ShopDetailAdapter products = (ShopDetailAdapter) ((RecyclerView) activity.findViewById(2131820854)).getAdapter();
        TestApplication.waitFor(() -> !products.getData().isEmpty());
        List<Long> ids = new ArrayList<>();
        for (ProductInfo p : products.getData()) {
            ids.add(p.id);
        }
        // Only membership of products 1008 and 1009 is checked; their order and any other products
        // don't matter.
        assertTrue(ids.contains(1008L) && ids.contains(1009L));
        // The row under the two-column products spans the page, not one column.
        RecyclerView grid = activity.findViewById(2131820854);
        // The position equal to the data size is the first row after the products; with two
        // products that is position 2.
        grid.scrollToPosition(products.getData().size());
        TestApplication.waitFor(() -> grid.getLayoutManager().findViewByPosition(products.getData().size()) != null);
        // A row as wide as the RecyclerView takes the full span, whereas a product cell gets about
        // half of it.
        assertEquals(grid.getWidth(), grid.getLayoutManager().findViewByPosition(products.getData().size()).getWidth());

        TextView label = activity.findViewById(2131820983);
        assertEquals(before ? "已收藏" : "收藏", label.getText().toString());
        activity.findViewById(2131820982).performClick();
        // Waits for the server flag first and the label second, so a label that flips without the
        // change reaching the server still fails.
        TestApplication.waitFor(() -> favourite() != before);
        TestApplication.waitFor(() -> (before ? "收藏" : "已收藏").equals(label.getText().toString()));
    }
}
