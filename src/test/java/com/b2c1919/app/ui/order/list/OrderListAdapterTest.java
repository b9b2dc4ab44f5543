/*
 * Exercises the order list cards of OrderActivity against the test server. card opens the screen
 * at a tab through its deep link, finds that tab's list fragment, waits until its adapter holds
 * the order and returns the row's bound view holder. button then picks one of the card's buttons
 * by the action stored in its tag. The tests use these helpers to confirm receipt on a booked
 * order and to delete a returned order from the refund tab. A third test calls the adapter's
 * go-payment handler directly and checks the extras handed to OrderCashierActivity.
 */
package com.b2c1919.app.ui.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.RefundModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.OrderButtonEnum;
import com.b2c1919.app.model.entity.OrderButtonInfo;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.OrderDetailSateEnum;
import com.b2c1919.app.model.entity.OrderTypeEnum;
import com.b2c1919.app.ui.drink.order.detail.OrderDetailActivityTest;
import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragmentTest;
import com.b2c1919.app.ui.holder.OrderViewHolder;
import com.b2c1919.app.ui.order.OrderActivity;
import com.b2c1919.app.ui.refund.ApplyRefundActivityTest;
import com.biz.util.Maps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderListAdapterTest {

    /** Opens the order screen at a tab (as its deep link does) and waits for the order's card. */
    static OrderViewHolder card(int tab, Class<? extends BaseOrderListFragment> type, long orderId) throws Exception {
        // The index query parameter selects the tab; the tests pair index 2 with
        // OrderWaitingDeliveryListFragment and 5 with OrderRefundListFragment.
        Intent intent = new Intent().setData(Uri.parse("b2c1919://app.wine.cn/order/list/?index=" + tab));
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        BaseOrderListFragment list = null;
        // Every hosted fragment is checked and the last one of the given type is kept. The
        // activity has to host a fragment of that type, since list is used below without a null
        // check.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) list = (BaseOrderListFragment) f;
        }
        OrderListAdapter adapter = list.adapter;
        // A one-slot array lets the lambda write the position it finds. -1 means not found yet,
        // and if the order's id appears twice, the last index wins.
        int[] position = {-1};
        TestApplication.waitFor(() -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (((OrderDetailInfo) adapter.getItem(i)).id == orderId) position[0] = i;
            }
            return position[0] >= 0;
        });
        RecyclerView view = list.recyclerView.getRecyclerView();
        // RecyclerView binds holders only for rows near the viewport, so the list scrolls to the
        // row before its holder is looked up.
        view.scrollToPosition(position[0]);
        TestApplication.waitFor(() -> view.findViewHolderForAdapterPosition(position[0]) != null);
        return (OrderViewHolder) view.findViewHolderForAdapterPosition(position[0]);
    }

    static View button(OrderViewHolder card, OrderButtonEnum action) {
        // Each child of the card's tag container carries its OrderButtonInfo as its view tag, and
        // the first child whose action matches is returned.
        for (int i = 0; i < card.tagContainer.getChildCount(); i++) {
            View b = card.tagContainer.getChildAt(i);
            if (((OrderButtonInfo) b.getTag()).action == action) return b;
        }
        // A card without the action fails the test with that action named.
        throw new AssertionError("no button " + action);
    }

    @Test
    public void aBookedOrdersCardShowsItsStatusAndConfirmsReceipt() throws Exception {
        long orderId = OrderPreMallNewFragmentTest.placeMallOrder("P1007", 1).getLongExtra("KEY_ORDER_ID", 0);
        Map<String, Object> body = Maps.newHashMap();
        body.put("id", orderId);
        // After this booking the order is expected on tab 2, labelled 待配送, with a 确认收货 button.
        OrderModel.createCodOrder(body).blockingFirst();
        OrderDetailInfo order = DrinkOrderModel.detail(orderId).blockingFirst().data;

        OrderViewHolder card = card(2, OrderWaitingDeliveryListFragment.class, orderId);
        List<String> shown = OrderDetailActivityTest.texts(card.itemView);
        // shown.toString() is the failure message, so a miss prints every text found on the card.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("待配送", "订单号：" + order.orderCode, order.orderName)));

        View confirm = button(card, OrderButtonEnum.conform_delivery);
        assertEquals("确认收货", ((TextView) confirm).getText().toString());
        confirm.performClick();
        // The tap opens a dialog whose message repeats the button text; its positive button sends
        // the confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认收货", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Success is read from the server, not from the card: the order's detail state has to turn
        // received.
        TestApplication.waitFor(() -> DrinkOrderModel.detail(orderId).blockingFirst().data.state == OrderDetailSateEnum.received);
    }

    /** 删除 on a refunded order's card, confirmed, takes the card off the lists: its 查看进度 has nothing left to show. */
    @Test
    public void deletingARefundedOrdersReturnTakesItsCardOff() throws Exception {
        long orderId = ApplyRefundActivityTest.applyReturn("P1002");
        // submitExpress records a courier name and a tracking number for the order's return before
        // its card is opened on tab 5.
        RefundModel.submitExpress(DrinkOrderModel.detail(orderId).blockingFirst().data.orderReturnId, "顺丰速运", "SF1").blockingFirst();
        button(card(5, OrderRefundListFragment.class, orderId), OrderButtonEnum.return_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The card counts as gone once the server's all-orders list, read again on each wait, has
        // no item with this id.
        TestApplication.waitFor(() -> OrderModel.orderListAll(0).blockingFirst().data.items.stream().noneMatch(o -> o.id == orderId));
    }

    /** "Go pay" tells the cashier where the order came from: by its order type, else by its SOA type. */
    @Test
    public void goPaymentPassesTheOrdersSourceToTheCashier() throws Exception {
        // No deep link here: the screen opens on its default tab, and the all-orders fragment is
        // searched for instead.
        UserModel.login("13800138000", "abc123456").blockingFirst();
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        BaseOrderListFragment list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderAllListFragment) list = (BaseOrderListFragment) f;
        }
        // A hand-built order with only summaryId and soaOrderType set, so the first call's source
        // can come only from the SOA type.
        OrderButtonInfo pay = new OrderButtonInfo();
        pay.action = OrderButtonEnum.go_payment;
        OrderDetailInfo order = new OrderDetailInfo();
        order.summaryId = 77;
        order.soaOrderType = "b2c_kill_order";

        list.adapter.onButtonClicked(pay, null, order, list.getView());
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier gets summaryId 77 as KEY_ORDER_ID.
        assertEquals(77L, cashier.getLongExtra("KEY_ORDER_ID", 0));
        assertTrue(cashier.getBooleanExtra("KEY_BOOLEAN", false));
        // With orderType unset, soaOrderType b2c_kill_order gives product_source_kill.
        assertEquals("product_source_kill", cashier.getStringExtra("KEY_ORDER_SOURCE"));

        // With orderType set to kuaihe and soaOrderType still b2c_kill_order, the source must
        // follow the order type.
        order.orderType = OrderTypeEnum.kuaihe;
        list.adapter.onButtonClicked(pay, null, order, list.getView());
        assertEquals("product_source_kuaihe", shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_ORDER_SOURCE"));
    }
}
