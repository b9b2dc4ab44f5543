package com.b2c1919.app.ui.product;

import android.content.Intent;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    private static boolean isFavourite(long productId) {
        List<ProductInfo> favourites = UserModel.favourite(0).blockingFirst().data.items;
        for (ProductInfo product : favourites) {
            if (product.id == productId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void productDetailShowsTheServersProductAndCollectsIt() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        UserModel.favouriteClear().blockingFirst();
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("KEY_ID", 1004L)).setup().get();
        TestApplication.waitFor(() -> {
            DetailShopFragment f = (DetailShopFragment) activity.getSupportFragmentManager().findFragmentByTag(DetailShopFragment.class.getName());
            return f != null && f.bottomHolder != null && f.getPresenter().getProductInfo() != null;
        });
        DetailShopFragment fragment = (DetailShopFragment) activity.getSupportFragmentManager().findFragmentByTag(DetailShopFragment.class.getName());
        assertEquals("赤霞 干红葡萄酒 750ml", fragment.getPresenter().getProductInfo().name);
        assertEquals(12800, fragment.getPresenter().getProductInfo().getPrice());

        ((ProductShopBottomViewHolder) fragment.bottomHolder).collectButton.performClick();
        TestApplication.waitFor(() -> isFavourite(1004));
    }
}
