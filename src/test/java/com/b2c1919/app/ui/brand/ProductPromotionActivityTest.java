package com.b2c1919.app.ui.brand;

import android.content.Intent;
import android.net.Uri;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductPromotionActivityTest {

    @Test
    public void aPromotionLinkListsTheProductsOfThatSaleTag() throws Exception {
        Intent link = new Intent().setData(Uri.parse("b2c1919://app.wine.cn/b2c1919/promotion?id=热卖"));
        ProductPromotionActivity activity = Robolectric.buildActivity(ProductPromotionActivity.class, link).setup().get();
        ProductGridAdapter products = (ProductGridAdapter) ((SuperRecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
        TestApplication.waitFor(() -> products.getItemCount() > 0);
        List<Long> ids = new ArrayList<>();
        for (Object product : products.getList()) {
            ids.add(((ProductInfo) product).id);
        }
        // The seed's 热卖 products.
        assertEquals(3, ids.size());
        assertTrue(ids.contains(1001L) && ids.contains(1003L) && ids.contains(1006L));
    }
}
