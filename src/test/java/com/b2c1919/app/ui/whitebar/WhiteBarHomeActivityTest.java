/*
 * Walks the credit-account screens for one signed-in user against the test server: the home total
 * and repay label, the bill list, a bill's detail, then early repayment. A mall order paid through
 * the account adds a second bill. That gives the early-repay list one bill to tick and one to
 * leave. Paying with the six-key password pad must reload the list so that it counts one bill,
 * shows the other bill's title and hides the amount bar.
 */
package com.b2c1919.app.ui.whitebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragmentTest;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhiteBarHomeActivityTest {

    @Test
    public void showsTheAccountAndOpensItsBillsAndEarlyRepayment() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        WhiteBarHomeActivity activity = Robolectric.buildActivity(WhiteBarHomeActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.wb_amount_total);
        // The total is filled in when the account data arrives, so empty text means the data is
        // still loading.
        TestApplication.waitFor(() -> total.getText().length() > 0);
        assertEquals("¥5000.00", total.getText().toString());
        assertEquals(activity.getString(R.string.go_repay), ((TextView) activity.findViewById(R.id.wb_repay_button)).getText().toString());

        activity.findViewById(R.id.rl_white_bar_bill).performClick();
        // The intent is read without waiting because the click starts the bill list directly.
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhiteBarBillActivity.class.getName(), all.getComponent().getClassName());
        WhiteBarBillActivity bills = Robolectric.buildActivity(WhiteBarBillActivity.class, all).setup().get();
        View content = bills.getWindow().getDecorView();
        // The bill list loads asynchronously, so the row is found by its title text once a row
        // shows it.
        TestApplication.waitFor(() -> UserCenterFragmentTest.find(content, "茅台飞天 53度 500ml") != null);
        UserCenterFragmentTest.tap(content, "茅台飞天 53度 500ml");
        // Built from the intent the row's tap started, so the detail screen gets the bill that was
        // tapped.
        WhiteBarBillDetailActivity detail = Robolectric.buildActivity(WhiteBarBillDetailActivity.class,
                shadowOf(bills).getNextStartedActivity()).setup().get();
        TextView period = detail.findViewById(R.id.repaying_period_view);
        TestApplication.waitFor(() -> period.getText().length() > 0);
        assertEquals("第1期 还款中", period.getText().toString());
        // Walking the bill screens must not have logged the user out before the early-repay screen
        // is opened.
        assertTrue(UserModel.getInstance().isLogin());
        activity.findViewById(R.id.ll_advance_repay).performClick();
        Intent advance = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvanceRepayBillListActivity.class.getName(), advance.getComponent().getClassName());
        // a second bill, from a mall order paid by white bar
        long orderId = OrderPreMallNewFragmentTest.placeMallOrder("P1003", 1).getLongExtra("KEY_ORDER_ID", 0);
        // Pays the new order through the account; isOk must hold, or the second bill the later
        // steps rely on would not exist.
        assertTrue(OrderModel.whiteBarPayDo(orderId, "1", "123456").blockingFirst().isOk());
        // ticking the bill offers to repay all that it still owes
        AdvanceRepayBillListActivity repay = Robolectric.buildActivity(AdvanceRepayBillListActivity.class, advance).setup().get();
        // The row's tick view exists only once the list has loaded.
        TestApplication.waitFor(() -> repay.findViewById(R.id.bill_select_view) != null);
        repay.findViewById(R.id.bill_select_view).performClick();
        TextView amount = repay.findViewById(R.id.amount_text);
        TestApplication.waitFor(() -> "还款金额：¥300.00".equals(amount.getText().toString()));
        // and the progress laid over the screen while it loaded is gone again, so "repay now" takes the tap
        ViewGroup screen = repay.findViewById(android.R.id.content);
        // The overlay is the last child of the content frame, and the test waits until it is no
        // longer shown.
        TestApplication.waitFor(() -> !screen.getChildAt(screen.getChildCount() - 1).isShown());
        // repaid with the pay password, the list reloads with the other bill, which is not ticked
        repay.findViewById(R.id.repay_button).performClick();
        // The password pad is a fragment tagged "password"; its view exists only after the
        // fragment is created, so the test waits for both.
        TestApplication.waitFor(() -> repay.getSupportFragmentManager().findFragmentByTag("password") != null
                && repay.getSupportFragmentManager().findFragmentByTag("password").getView() != null);
        View keys = repay.getSupportFragmentManager().findFragmentByTag("password").getView();
        // Six digit keys, then confirm, clicked in order on the fragment's own view.
        for (int key : new int[]{R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.password_confirm}) {
            keys.findViewById(key).performClick();
        }
        // Both must hold: the count drops to one bill, and the visible title is no longer the
        // repaid bill's.
        TestApplication.waitFor(() -> "共1笔账单".equals(((TextView) repay.findViewById(R.id.count_text)).getText().toString())
                && !"茅台飞天 53度 500ml".equals(((TextView) repay.findViewById(R.id.bill_title_view)).getText().toString()));
        // With nothing ticked, the amount bar is hidden.
        assertEquals(View.GONE, repay.findViewById(R.id.amount_layout).getVisibility());
    }
}
