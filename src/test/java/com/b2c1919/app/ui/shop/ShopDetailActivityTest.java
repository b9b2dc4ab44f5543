package com.b2c1919.app.ui.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.ShopModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    private static boolean favourite() {
        return ShopModel.getShopDetail("V01").blockingFirst().data.favoriteFlag;
    }

    @Test
    public void vendorPageShowsTheShopAndItsProductsAndTheHeartFollowsIt() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        boolean before = favourite();
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("KEY_VENDOR_ID", "V01")).setup().get();
        TextView title = activity.findViewById(R.id.title);
        TestApplication.waitFor(() -> "海岸洋酒专营店".equals(title.getText().toString()));

        ShopDetailAdapter products = (ShopDetailAdapter) ((RecyclerView) activity.findViewById(2131820854)).getAdapter();
        TestApplication.waitFor(() -> !products.getData().isEmpty());
        List<Long> ids = new ArrayList<>();
        for (ProductInfo product : products.getData()) {
            ids.add(product.id);
        }
        assertEquals(2, ids.size());
        assertTrue(ids.contains(1008L) && ids.contains(1009L));

        activity.findViewById(2131820982).performClick();
        TestApplication.waitFor(() -> favourite() != before);
    }
}
