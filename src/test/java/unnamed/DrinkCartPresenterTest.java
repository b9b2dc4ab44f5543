/*
 * Checks that loading depot 1's cart through the presenter reprices it with the server's figures
 * and drops a product the depot does not sell. The product is dropped both from the presenter's
 * count and total and from the stored cart rows. Login and an emptied cart come first, then four
 * taps fill the local cart before loadCarts runs.
 */
package unnamed;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.dao.DrinkOrderCartBean;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.util.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DrinkCartPresenterTest {

    @Test
    public void theKuaiheCartIsPricedByTheServerAndLosesWhatTheDepotDoesNotSell() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        // Emptied first so rows left from earlier runs cannot change the counts asserted below.
        DbUtils.clearCart(1);
        // The "+" of the catalogue: two of P1003, one of P1006, and one of P1008 that depot 1 does not stock.
        // Rows take the clock's milliseconds as their id: taps are some milliseconds apart.
        for (long product : new long[]{1003, 1003, 1006, 1008}) {
            DbUtils.getAddObservable(product, 1).blockingFirst();
            Thread.sleep(3);
        }

        DrinkCartPresenter presenter = new DrinkCartPresenter(null);
        List<Object> done = new ArrayList<>();
        // The error callback does nothing, so a failed load shows only as done staying empty.
        presenter.loadCarts(1, done::add, error -> {
        });
        TestApplication.waitFor(() -> !done.isEmpty());
        // Three expected: two of P1003 plus one of P1006, once P1008 has been dropped.
        assertEquals(3, presenter.observeCartCount().blockingFirst().intValue());
        // With server prices of 9900 for P1003 and 5900 for P1006, the expected total is 2 * 9900
        // + 5900 = 25700.
        assertEquals(2 * 9900 + 5900, presenter.getTotalPriceSubject().getValue().longValue());
        List<Long> stored = new ArrayList<>();
        for (DrinkOrderCartBean cart : DbUtils.getDrinkCarts(1)) {
            stored.add(cart.getProductId());
        }
        // Two rows for four taps: the two P1003 taps must end as one row and P1008's row must be
        // removed.
        assertEquals(2, stored.size());
        assertTrue(stored.contains(1003L) && stored.contains(1006L));
    }
}
