/*
 * Registers a new number by SMS code and opens the drink home with key_load_coupon set. The home
 * must show GiftPackageDialog titled 新人礼包 with coupon cards for ￥5 and ￥10. Its receive button
 * must then add 新人5元券 to the user's unused coupons. hasCoupon scans one page of unused coupons by
 * name.
 */
package com.b2c1919.app.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CouponInfo;
import com.b2c1919.app.ui.home.drink.DrinkActivityTest;
import com.b2c1919.app.ui.home.drink.DrinkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftPackageDialogTest {

    private static boolean hasCoupon(String name) {
        // Reads only page 0 of unused coupons, so a coupon listed further on would not be found.
        for (CouponInfo c : UserModel.findCoupon("unused", 0).blockingFirst().data.items) {
            if (name.equals(c.couponName)) return true;
        }
        return false;
    }

    @Test
    public void theNewUserPackageIsOfferedOnTheMapHomeAndReceived() throws Exception {
        // nanoTime % 10000 + 10000 lies in 10000..19999, and substring(1) drops the leading 1. For
        // example, 3 gives 10003 and then 0003, which yields an 11-digit number that is most
        // likely new, so the user has not yet received the package.
        String mobile = "1390000" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendQuickLoginCode(mobile).blockingFirst();
        assertTrue(UserModel.quickLogin(mobile, TestApplication.server().smsCode(mobile)).blockingFirst().isOk());
        DrinkFragment home = DrinkActivityTest.openHome(new Intent().putExtra("key_load_coupon", true));
        // The dialog is looked up by its fragment tag once the home's coupon load has added it.
        TestApplication.waitFor(() -> home.getActivity().getSupportFragmentManager().findFragmentByTag("GiftPackageDialog") != null);
        GiftPackageDialog dialog = (GiftPackageDialog) home.getActivity().getSupportFragmentManager().findFragmentByTag("GiftPackageDialog");
        TextView receive = dialog.getView().findViewById(R.id.btn_receive);
        assertEquals("新人礼包", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        // Each card shows its coupon's amount.
        GridView cards = dialog.getView().findViewById(R.id.gridView);
        // getView is called with no recycled view, so each card is built fresh from the adapter
        // just for reading its amount.
        assertEquals("￥5", ((TextView) cards.getAdapter().getView(0, null, cards).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("￥10", ((TextView) cards.getAdapter().getView(1, null, cards).findViewById(R.id.tv_title)).getText().toString());

        receive.performClick();
        // home screens left by earlier tests hear the receive event too: the server decides
        TestApplication.waitFor(() -> hasCoupon("新人5元券"));
    }
}
