/*
 * Tests the product comment screen hosted in FragmentParentActivity. receivedOrder builds a mall
 * order, books it cash on delivery and confirms receipt through the models, which gives an order
 * that can be commented on. The test opens the screen with that order's detail and types a text
 * and a 4-star rating into its single item row. It then sends from the toolbar menu and checks the
 * activity result, the order's finished state and the newest comment on the server.
 */
package com.b2c1919.app.ui.order.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.CommentModel;
import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.entity.CommentInfo;
import com.b2c1919.app.model.entity.OrderDetailSateEnum;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragmentTest;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.biz.util.Maps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProductAddCommentFragmentTest {

    /** A mall order of the seed user that was paid cash on delivery and received. */
    public static long receivedOrder(String productCode) throws Exception {
        // placeMallOrder returns the intent it started; its KEY_ORDER_ID extra is the new order's
        // id, read as 0 if it is absent.
        long orderId = OrderPreMallNewFragmentTest.placeMallOrder(productCode, 1).getLongExtra("KEY_ORDER_ID", 0);
        Map<String, Object> body = Maps.newHashMap();
        body.put("id", orderId);
        // The calls run in this order and each one is blocked on, so receipt is confirmed only on
        // an order already booked cash on delivery.
        OrderModel.createCodOrder(body).blockingFirst();
        OrderModel.confirmReceipt(orderId).blockingFirst();
        return orderId;
    }

    @Test
    public void aRatedCommentIsSentAndTheOrderIsFinished() throws Exception {
        long orderId = receivedOrder("P1004");
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", ProductAddCommentFragment.class)
                .putExtra("KEY_INFO", DrinkOrderModel.detail(orderId).blockingFirst().data);
        FragmentParentActivity activity = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        ViewGroup items = activity.findViewById(R.id.container);
        // The order holds one product at quantity 1, so the list has exactly one row once it has
        // loaded.
        TestApplication.waitFor(() -> items.getChildCount() == 1);
        ((EditText) items.getChildAt(0).findViewById(2131821346)).setText("果香浓郁，回味悠长");
        ((RatingBar) items.getChildAt(0).findViewById(2131821345)).setRating(4);

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(Menu.NONE, 0);
        TestApplication.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(OrderDetailSateEnum.finished, DrinkOrderModel.detail(orderId).blockingFirst().data.state);
        // Item 0 of the product's comment page is taken as the comment just sent.
        CommentInfo latest = CommentModel.commentList(1004, 0, 0).blockingFirst().data.page.items.get(0);
        assertEquals("果香浓郁，回味悠长", latest.evaluationContent);
        // The rating of 4 comes back as a score of 40 (4 × 10).
        assertEquals(40, latest.score);
    }
}
