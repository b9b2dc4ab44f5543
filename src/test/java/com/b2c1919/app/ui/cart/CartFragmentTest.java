/*
 * Exercises the server cart screen: CartFragment hosted in FragmentParentActivity. Before each
 * test, cartOf signs in and resets the server cart to two P1003 and one P1008. openCart waits for
 * the adapter's cartInfos to fill, and cartAdapter reads that private field by reflection. The
 * test selects all and expects ¥596.00, settles into the mall checkout with both products and the
 * same total, then selects all in edit mode and deletes until the server count is zero.
 */
package com.b2c1919.app.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.CartServerModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    /** Signs in the seed user and leaves only the given products in the server cart. */
    static void cartOf(String... codeAndQuantity) {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        Map<String, CartInfo> items = CartServerModel.loadCarts().blockingFirst().data.items;
        // An empty cart can come back with null items, and then there is nothing to clear.
        if (items != null) {
            for (CartInfo cart : items.values()) {
                for (ProductInfo p : cart.products) {
                    // A count of 0 removes the product. Each call is blocked on, so the cart is
                    // empty before anything is added.
                    CartServerModel.setCart(p.name, p.id, p.productCode, 0).blockingFirst();
                }
            }
        }
        // Arguments come in pairs of product code and quantity. An odd count throws
        // ArrayIndexOutOfBoundsException, and a non-numeric quantity throws NumberFormatException.
        for (int i = 0; i < codeAndQuantity.length; i += 2) {
            CartServerModel.addCart(codeAndQuantity[i], "", Integer.parseInt(codeAndQuantity[i + 1])).blockingFirst();
        }
    }

    static CartFragment openCart() throws Exception {
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", CartFragment.class);
        FragmentParentActivity activity = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        CartFragment fragment = (CartFragment) activity.getSupportFragmentManager().findFragmentByTag(CartFragment.class.getName());
        // The adapter exists before its data arrives, so the wait is on a non-empty cartInfos. An
        // empty server cart would never satisfy it.
        TestApplication.waitFor(() -> cartAdapter(fragment).cartInfos != null && !cartAdapter(fragment).cartInfos.isEmpty());
        return fragment;
    }

    static CartAdapter cartAdapter(CartFragment fragment) throws Exception {
        // The private field is read fresh on each call, so callers always get the adapter the
        // fragment holds now.
        java.lang.reflect.Field f = CartFragment.class.getDeclaredField("cartAdapter");
        f.setAccessible(true);
        return (CartAdapter) f.get(fragment);
    }

    @Before
    public void setUp() {
        cartOf("P1003", "2", "P1008", "1");
    }

    @Test
    public void selectAllShowsTheTotalAndSettleOpensTheMallCheckout() throws Exception {
        CartFragment fragment = openCart();
        // A group that the server sent without a product list shows no rows and changes nothing.
        CartInfo noProducts = new CartInfo();
        noProducts.type = "TYPE_OUT_STOCK";
        // Put at index 0 so select-all and the total reach a group with a null products list
        // before the real ones.
        cartAdapter(fragment).cartInfos.add(0, noProducts);
        cartAdapter(fragment).notifyDataSetChanged();
        fragment.getView().findViewById(R.id.box_select_all).performClick();
        TextView total = fragment.getView().findViewById(R.id.total_text);
        // Only the ending is matched, so any label in front of the amount is allowed.
        TestApplication.waitFor(() -> total.getText().toString().endsWith("¥596.00"));

        fragment.getView().findViewById(R.id.settle_btn).performClick();
        // peek leaves the intent queued, so the getNextStartedActivity call below takes the same
        // one.
        TestApplication.waitFor(() -> shadowOf(fragment.getActivity()).peekNextStartedActivity() != null);
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(OrderPreMallNewFragment.class, next.getSerializableExtra("KEY_FRAGMENT"));
        ArrayList<ProductInfo> products = next.getParcelableArrayListExtra("KEY_LIST");
        assertEquals("P1003", products.get(0).productCode);
        // amount carries the quantity 2 set by cartOf for P1003.
        assertEquals(2, products.get(0).amount);
        // The shop's product goes to the checkout as that shop's order, next to the mall's.
        assertEquals("TYPE_A", products.get(1).vendorType);
        // The settle intent is replayed into a new host so the checkout's own total can be
        // compared with the cart's.
        FragmentParentActivity checkout = Robolectric.buildActivity(FragmentParentActivity.class, next).setup().get();
        TextView checkoutTotal = checkout.findViewById(R.id.tv_invoice_tip);
        TestApplication.waitFor(() -> "¥596.00".equals(checkoutTotal.getText().toString()));

        // Edit mode: its own select-all on the bar picks the products that delete removes.
        fragment.handleMenuClick(((Toolbar) fragment.getView().findViewById(R.id.toolbar)).getMenu().findItem(0));
        View editAll = fragment.getView().findViewById(R.id.box_edit_all);
        assertTrue(editAll.isShown());
        editAll.performClick();
        // Every group, the inserted one included, must end up marked isSelectedEdit.
        TestApplication.waitFor(() -> cartAdapter(fragment).cartInfos.stream().allMatch(c -> c.isSelectedEdit));
        fragment.getView().findViewById(R.id.delete_btn).performClick();
        // Requiring a showing AlertDialog keeps an older, dismissed dialog from satisfying the
        // wait.
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server count is polled until the deletion has gone through; an allAmount of 0 means
        // no product is left.
        TestApplication.waitFor(() -> CartServerModel.loadCartAllNumber().blockingFirst().data.allAmount == 0);
    }
}
