/*
 * Checks the browsing-history screen. Fetching a product's detail while logged in records it, so
 * the history list shown in FragmentParentActivity must contain that product's name. Choosing the
 * toolbar's clear action and confirming the dialog must then empty the list, show the empty-state
 * text and leave the server's first footprint page without items.
 */
package com.b2c1919.app.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.ProductModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.coupon.list.CouponActivityTest;
import com.b2c1919.app.ui.drink.order.detail.OrderDetailActivityTest;
import com.b2c1919.app.ui.home.FragmentParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyHistoryFragmentTest {

    @Test
    public void aViewedProductIsListedAndClearingEmptiesTheHistory() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        // Only the side effect matters here: loading product 1009's detail is what adds it to the
        // history; the returned value is discarded.
        ProductModel.getProductDetail(1009).blockingFirst();
        FragmentParentActivity activity = Robolectric.buildActivity(FragmentParentActivity.class,
                new Intent().putExtra("KEY_FRAGMENT", MyHistoryFragment.class)).setup().get();
        View list = activity.findViewById(2131820561);
        // The list is read by its shown texts, polling until the history request has been answered
        // and bound.
        TestApplication.waitFor(() -> OrderDetailActivityTest.texts(list).contains("金樽 白兰地 700ml"));

        ((Toolbar) activity.findViewById(2131820783)).getMenu().performIdentifierAction(0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the name disappears, the empty-state text must be present and the server's first
        // footprint page must hold no items.
        TestApplication.waitFor(() -> !OrderDetailActivityTest.texts(list).contains("金樽 白兰地 700ml"));
        assertNotNull(CouponActivityTest.find(list, "暂无浏览记录"));
        assertEquals(0, UserModel.footprint(0).blockingFirst().data.items.size());
    }
}
