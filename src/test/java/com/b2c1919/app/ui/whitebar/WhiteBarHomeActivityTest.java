package com.b2c1919.app.ui.whitebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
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
        TestApplication.waitFor(() -> total.getText().length() > 0);
        assertEquals("¥5000.00", total.getText().toString());
        assertEquals(activity.getString(R.string.go_repay), ((TextView) activity.findViewById(R.id.wb_repay_button)).getText().toString());

        activity.findViewById(R.id.rl_white_bar_bill).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhiteBarBillActivity.class.getName(), all.getComponent().getClassName());
        WhiteBarBillActivity bills = Robolectric.buildActivity(WhiteBarBillActivity.class, all).setup().get();
        View content = bills.getWindow().getDecorView();
        TestApplication.waitFor(() -> UserCenterFragmentTest.find(content, "茅台飞天 53度 500ml") != null);
        UserCenterFragmentTest.tap(content, "茅台飞天 53度 500ml");
        WhiteBarBillDetailActivity detail = Robolectric.buildActivity(WhiteBarBillDetailActivity.class,
                shadowOf(bills).getNextStartedActivity()).setup().get();
        TextView period = detail.findViewById(R.id.repaying_period_view);
        TestApplication.waitFor(() -> period.getText().length() > 0);
        assertEquals("第1期 还款中", period.getText().toString());
        assertTrue(UserModel.getInstance().isLogin());
        activity.findViewById(R.id.ll_advance_repay).performClick();
        assertEquals(AdvanceRepayBillListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
