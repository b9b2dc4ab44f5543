/*
 * Tests CartPresenter's cart rules on a SettingsActivity host. Before each test four groups are
 * set up: a depot line of two at 1250, a vendor line of one at 3000, an out-of-stock line, and a
 * group with no product list. Callbacks are collected into arrays or lists and polled with
 * waitFor, because results may arrive later. The last test logs in so that changes reach the test
 * server, and adds the empty group back before each server call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cart tab's rules for selection, totals, quantities and the hand-over to checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartPresenterTest {

    private SettingsActivity host;
    private CartPresenter presenter;
    private CartInfo noProducts;

    /**
     * Builds one product line whose code comes from its id; e.g. 1003 gives "P1003".
     */
    private static ProductInfo product(long id, long price, int amount) {
        ProductInfo p = new ProductInfo();
        p.id = id;
        p.productCode = "P" + id;
        p.price = price;
        p.amount = amount;
        return p;
    }

    /**
     * Every group gets the same vendor id and title; only the type string differs between them.
     */
    private static CartInfo group(String type, ProductInfo... products) {
        CartInfo cart = new CartInfo();
        cart.type = type;
        cart.vendorId = "V01";
        cart.title = "海岸洋酒专营店";
        cart.products = new ArrayList<>(Arrays.asList(products));
        return cart;
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        presenter = new CartPresenter(host);
        // The tests rely on these positions: 0 is the depot group, 1 the vendor group, 2 the
        // out-of-stock group and 3 the group without products.
        presenter.carts.add(group("depot", product(1, 1250, 2)));
        presenter.carts.add(group("other_V01", product(2, 3000, 1)));
        presenter.carts.add(group("TYPE_OUT_STOCK", product(3, 9900, 1)));
        // A group the server sent without a product list.
        noProducts = new CartInfo();
        noProducts.type = "warehouse";
        presenter.carts.add(noProducts);
    }

    @Test
    public void aGroupsTickAddsOnlyItsLinesAndAnOutOfStockGroupKeepsSelectAllOff() throws Exception {
        // Slot 0 holds the select-all flag and slot 1 the total; a non-null total shows the
        // callback has run.
        Object[] result = new Object[2];
        presenter.setTypeSelected(true, "depot", (all, price) -> {
            result[0] = all;
            result[1] = price;
        });
        TestApplication.waitFor(() -> result[1] != null);
        // 2 × 1250 = 2500 for the depot group alone.
        assertEquals(2500L, result[1]);
        assertEquals(false, result[0]);

        // Cleared so the next wait sees the second callback and not the first.
        result[1] = null;
        presenter.setTypeSelected(true, "other_V01", (all, price) -> {
            result[0] = all;
            result[1] = price;
        });
        TestApplication.waitFor(() -> result[1] != null);
        // 2500 + 3000 = 5500; the out-of-stock group stays unticked, so select-all stays false.
        assertEquals(5500L, result[1]);
        assertEquals(false, result[0]);
        assertFalse(presenter.carts.get(2).isSelected);
    }

    @Test
    public void checkoutGetsVendorLinesAsTypeAAndTheRestAsTypeB() throws Exception {
        // Ticks everything and then collects what checkout would receive; two lines are expected.
        presenter.observeSelectAll(true).blockingFirst();
        List<ProductInfo> selected = new ArrayList<>();
        presenter.fetchSelectedProducts(selected::addAll, e -> { });
        TestApplication.waitFor(() -> !selected.isEmpty());
        assertEquals(2, selected.size());
        // The depot line comes first as TYPE_B, and the vendor line second as TYPE_A with its
        // vendor id.
        assertEquals("TYPE_B", selected.get(0).vendorType);
        assertEquals("TYPE_A", selected.get(1).vendorType);
        assertEquals("V01", selected.get(1).vendor.vendorId);
    }

    @Test
    public void quantitiesStayBetweenOneAndNinetyNineWithoutARequest() throws Exception {
        CartInfo depot = presenter.carts.get(0);
        // At 99 an increase must be refused with a toast; the toast texts are compared through
        // their resource ids.
        depot.products.get(0).amount = 99;
        presenter.increaseAmount(depot.products.get(0), depot, ok -> { }, e -> { });
        assertEquals(host.getString(2131362692), ShadowToast.getTextOfLatestToast());

        depot.products.get(0).amount = 1;
        // At 1 a decrease must likewise be refused with a toast.
        presenter.decreaseAmount(depot.products.get(0), depot, ok -> { }, e -> { });
        assertEquals(host.getString(2131362989), ShadowToast.getTextOfLatestToast());
        // Exactly two toasts, one per refusal.
        assertTrue(ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void changesTheServerTakesSucceedBesideAGroupWithoutProducts() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        ProductInfo p = product(1003, 9900, 1);
        CartInfo depot = group("depot", p);
        presenter.carts.set(0, depot);
        List<Object> results = new ArrayList<>();
        // Success and failure both land in results, so one entry means one callback has run.
        presenter.setAmount(p, depot, 2, results::add, results::add);
        TestApplication.waitFor(() -> results.size() == 1);
        assertEquals(true, results.get(0));
        // The line's amount is updated in place on the same object.
        assertEquals(2, p.amount);

        // The product-less group is added back before each change sent to the server.
        presenter.carts.add(noProducts);
        // Marks the line for the batch delete that loadBatchDelInfo gathers.
        p.isSelectedEdit = true;
        presenter.loadBatchDelInfo(list -> presenter.batchDelete(list, results::add));
        TestApplication.waitFor(() -> results.size() == 2);
        assertEquals(true, results.get(1));

        presenter.carts.add(noProducts);
        presenter.removeProduct(p, depot, results::add);
        TestApplication.waitFor(() -> results.size() == 3);
        // Removing the group's only line drops the group itself from the cart.
        assertFalse(presenter.carts.contains(depot));
    }
}
