package com.b2c1919.app.ui.seckill;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecKillActivityTest {

    @Test
    public void runningFlashSaleListsItsProductAndOpensItsDetail() throws Exception {
        SecKillActivity activity = Robolectric.buildActivity(SecKillActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab);
        TestApplication.waitFor(() -> tabs.getTabCount() > 0);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        TestApplication.waitFor(() -> page.getView() != null);
        RecyclerView list = ((SuperRecyclerView) page.getView().findViewById(R.id.recycler_view)).getRecyclerView();
        // Row 0 is the countdown header of the running sale, row 1 its first product.
        TestApplication.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1003L, detail.getLongExtra("KEY_ID", 0));
    }
}
