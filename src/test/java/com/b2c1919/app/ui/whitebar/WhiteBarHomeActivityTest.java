package com.b2c1919.app.ui.whitebar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;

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
        assertEquals(activity.getString(R.string.settle), ((TextView) activity.findViewById(R.id.wb_repay_button)).getText().toString());

        activity.findViewById(R.id.rl_white_bar_bill).performClick();
        assertEquals(WhiteBarBillActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_advance_repay).performClick();
        assertEquals(AdvanceRepayBillListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
