/*
 * Checks DrinkOrderCartModel's local drink cart, which is kept per signed-in user. An oversized
 * count is clamped, a later set replaces the line rather than adding to it, and another user sees
 * none of it. A zero count removes the line and posts one CartAddEvent, which this test collects
 * through onEvent while it is registered on the default EventBus.
 */
package com.b2c1919.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.b2c1919.app.event.CartAddEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrinkOrderCartModelTest {

    private final List<CartAddEvent> events = new ArrayList<>();

    public void onEvent(CartAddEvent event) {
        events.add(event);
    }

    @Test
    public void setCartKeepsOneCappedLinePerUserAndAZeroCountRemovesIt() {
        UserModel.getInstance().setUserInfo(UserModelTest.user(5));
        // Asking for 150 gives back 99, so the model caps a line's count. The next call with 3
        // gives 3, not 102, so a set replaces the line.
        assertEquals(99, DrinkOrderCartModel.setCart(9, 100, 150).blockingFirst().getCount().intValue());
        assertEquals(3, DrinkOrderCartModel.setCart(9, 100, 3).blockingFirst().getCount().intValue());
        assertEquals(3, DrinkOrderCartModel.getCartCount(9).blockingFirst().intValue());

        UserModel.getInstance().setUserInfo(UserModelTest.user(6));
        assertEquals(0, DrinkOrderCartModel.getCartCount(9).blockingFirst().intValue());

        UserModel.getInstance().setUserInfo(UserModelTest.user(5));
        // The test registers only around the zero-count call, so events holds nothing from the
        // earlier sets.
        EventBus.getDefault().register(this);
        try {
            DrinkOrderCartModel.setCart(9, 100, 0).blockingFirst();
        } finally {
            // The unregister runs in finally, so a failing call cannot leave this test object
            // subscribed to the default bus for later tests.
            EventBus.getDefault().unregister(this);
        }
        assertTrue(DrinkOrderCartModel.getCarts(9).blockingFirst().isEmpty());
        assertEquals(1, events.size());
        assertEquals(100, events.get(0).productId);
        assertEquals(0, events.get(0).count);
    }
}
