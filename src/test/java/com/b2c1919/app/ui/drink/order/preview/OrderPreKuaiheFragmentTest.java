package com.b2c1919.app.ui.drink.order.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.DrinkOrderCartModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.home.FragmentParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrderPreKuaiheFragmentTest {

    @Test
    public void depotOrderIsBookedAndItsLinesLeaveTheLocalCart() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        DrinkOrderCartModel.setCart(1, 1006, 2).blockingFirst();
        DrinkProductInfo product = new DrinkProductInfo();
        product.id = 1006;
        product.productCode = "P1006";
        product.amount = 2;
        ArrayList<DrinkProductInfo> products = new ArrayList<>();
        products.add(product);
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", OrderPreKuaiheFragment.class)
                .putParcelableArrayListExtra("KEY_LIST", products).putExtra("KEY_ID", 1L);
        FragmentParentActivity activity = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        TextView receiver = activity.findViewById(R.id.tv_receiver_address);
        TestApplication.waitFor(() -> receiver.getText().toString().contains("春熙路"));

        activity.findViewById(R.id.layout_payment).performClick();
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApplication.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("product_source_kuaihe", cashier.getStringExtra("KEY_ORDER_SOURCE"));
        assertTrue(cashier.getLongExtra("KEY_ORDER_ID", 0) > 0);
        TestApplication.waitFor(() -> DrinkOrderCartModel.getCartCount(1).blockingFirst() == 0);
    }
}
