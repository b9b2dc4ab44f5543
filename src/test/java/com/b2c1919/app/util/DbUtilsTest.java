/*
 * Exercises the local cart table through DbUtils for two users and two depots, covering adds, a
 * removal, per-depot counts and clearing one depot. Switching users is done by setting a bare
 * UserInfo that holds only an id.
 */
package com.b2c1919.app.util;

import static org.junit.Assert.assertEquals;

import com.b2c1919.app.dao.DrinkOrderCartBean;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    /**
     * Only userId is filled in, and that is the field these checks tell the users' rows apart by.
     */
    private static void login(long userId) {
        UserInfo info = new UserInfo();
        info.userId = userId;
        UserModel.getInstance().setUserInfo(info);
    }

    /**
     * Each add stands for a tap; rows take the clock's milliseconds as their id, so the taps are
     * kept a few milliseconds apart.
     */
    private static void tap(long productId, long depotId) throws InterruptedException {
        DbUtils.add(productId, depotId);
        Thread.sleep(3);
    }

    @Test
    public void theKuaiheCartIsKeptPerUserDepotAndProduct() throws Exception {
        login(1);
        tap(100, 1);
        tap(100, 1);
        tap(200, 1);
        tap(100, 2);
        // Depot 1 had three taps, two on product 100 and one on 200. The count is 3, not 2, so it
        // sums quantities rather than distinct lines.
        assertEquals(3, DbUtils.getCartsNumber(1));
        assertEquals(1, DbUtils.getCartsNumber(2));

        // Product 200 had quantity 1, so taking one away removes its row, leaving product 100 at
        // 2.
        DbUtils.min(200, 1);
        List<DrinkOrderCartBean> carts = DbUtils.getDrinkCarts(1);
        assertEquals(1, carts.size());
        assertEquals(100, carts.get(0).getProductId().longValue());
        assertEquals(2, carts.get(0).getCount().intValue());

        login(2);
        // The second user sees none of the first user's rows.
        assertEquals(0, DbUtils.getCartsNumber(1));
        login(1);
        DbUtils.clearCart(1);
        assertEquals(0, DbUtils.getCartsNumber(1));
        // Clearing depot 1 leaves depot 2's row in place.
        assertEquals(1, DbUtils.getCartsNumber(2));
    }
}
