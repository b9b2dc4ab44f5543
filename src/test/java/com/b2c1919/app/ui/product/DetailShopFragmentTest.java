/*
 * Checks that tapping the product page's add-to-cart text adds one unit to the logged-in user's
 * server cart. cartCount reads the cart total from the server before and after. The test waits for
 * DetailShopFragment to have its bottom bar and its presenter's product, taps, and waits for the
 * success toast. It then expects both the server total and the bar's badge to be one higher.
 */
package com.b2c1919.app.ui.product;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.CartServerModel;
import com.b2c1919.app.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailShopFragmentTest {

    private static int cartCount() {
        // allAmount is the cart's total count, so adding one unit at the page's opening quantity
        // raises it by 1.
        return CartServerModel.loadCartAllNumber().blockingFirst().data.allAmount;
    }

    @Test
    public void addToCartPutsTheProductIntoTheServerCart() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        int before = cartCount();
        Intent intent = new Intent().putExtra("KEY_ID", 1003L);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TestApplication.waitFor(() -> {
            DetailShopFragment f = (DetailShopFragment) activity.getSupportFragmentManager().findFragmentByTag(DetailShopFragment.class.getName());
            // The fragment, its bottom holder and the loaded product are each checked, since any
            // of them may still be null while the page loads.
            return f != null && f.bottomHolder != null && f.getPresenter().getProductInfo() != null;
        });
        DetailShopFragment fragment = (DetailShopFragment) activity.getSupportFragmentManager().findFragmentByTag(DetailShopFragment.class.getName());
        // The quantity is left as the page opens it.
        assertEquals("加入购物车", fragment.bottomHolder.priceText.getText().toString());
        fragment.bottomHolder.priceText.performClick();
        TestApplication.waitFor(() -> activity.getString(R.string.message_add_cart_success).equals(ShadowToast.getTextOfLatestToast()));
        // The total is read once, right after the toast, so the server has to hold the added unit
        // by the time the toast shows.
        assertEquals(before + 1, cartCount());
        // The bar's cart badge shows the new total.
        TestApplication.waitFor(() -> String.valueOf(before + 1).equals(fragment.bottomHolder.badge.getText().toString()));
    }
}
