/*
 * Checks that favourites can be deleted in three ways: by swiping a product row, by ticking
 * products in edit mode, and with a shop row's own delete. A freshly numbered user is created by
 * SMS quick login and given three favourite products and one favourite shop. After each deletion
 * the test waits for the on-screen list to change. It then checks the count through
 * FavoritesModel, so the server agrees with the screen. The row helper finds rows by their text,
 * the list helper finds a page's RecyclerView, and the finger helper sends raw touch events for
 * the swipe and the taps.
 */
package com.b2c1919.app.ui.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.FavoritesModel;
import com.b2c1919.app.model.ShopModel;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.drink.order.detail.OrderDetailActivityTest;
import com.b2c1919.app.widget.recyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FavoritesActivityTest {

    private static final String WHISKY = "海岸 单一麦芽威士忌 700ml";
    private static final String RED = "赤霞 干红葡萄酒 750ml";
    private static final String WHITE = "赤霞 干白葡萄酒 750ml";
    private static final String SHOP = "海岸洋酒专营店";

    /**
     * Returns the first attached child whose texts include the given text, or null, so it only
     * sees rows that are currently laid out.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (OrderDetailActivityTest.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static RecyclerView list(FavoritesActivity activity, Class<?> page) {
        // Fails with NoSuchElementException if no fragment of that page class is attached yet.
        View view = activity.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().getView();
        return ((XRecyclerView) view.findViewById(R.id.recycler_view)).getRecyclerView();
    }

    /** A finger down near the view's right edge, moved left 20 px `moves` times, then lifted. */
    private static void finger(View screen, View view, int moves) {
        // Touches are placed 10 px inside the view's right edge and halfway down, in window
        // coordinates, because they are dispatched to the decor view.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() - 10, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // With moves = 10, i = 0 is DOWN at x, i = 1..10 are MOVEs ending at x − 200, and i = 11
        // is UP at x − 200. With moves = 0 there is only DOWN then UP at x, which is a tap.
        for (int i = 0; i <= moves + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= moves ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // The event times step by 10 ms from one down time, so the view sees one continuous
            // gesture.
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, x - 20 * Math.min(i, moves), y, 0));
            // Idling the main looper after each event lets queued layout and scroll work run
            // before the next event.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void selectedProductsAndARowsShopAreDeleted() throws Exception {
        // Builds an 11-digit number from the last four digits of the clock. For example, 42 gives
        // 10042, then "0042", then "13800000042". Each run therefore usually gets a new user whose
        // favourites start empty.
        String mobile = "1380000" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendQuickLoginCode(mobile).blockingFirst();
        assertTrue(UserModel.quickLogin(mobile, TestApplication.server().smsCode(mobile)).blockingFirst().isOk());
        for (long id : new long[]{1004, 1005, 1008}) FavoritesModel.favouriteAdd(id).blockingFirst();
        ShopModel.addFav("V01").blockingFirst();

        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView products = list(activity, FavoritesProductFragment.class);
        // Waits for two rows, which only shows that the list has loaded.
        TestApplication.waitFor(() -> row(products, WHISKY) != null && row(products, RED) != null);
        List<String> shown = OrderDetailActivityTest.texts(products);
        assertTrue(shown.toString(), shown.contains("没有更多了"));
        assertFalse(shown.toString(), shown.contains("暂无收藏"));

        // a left swipe on a row shows its whole 删除, and a tap on it deletes that favourite
        View screen = activity.getWindow().getDecorView();
        finger(screen, row(products, WHITE), 10);
        View swipeDelete = row(products, WHITE).findViewById(R.id.delete_hint);
        // The row is fully open when it has scrolled left by exactly the width of its delete hint.
        assertEquals(swipeDelete.getWidth(), row(products, WHITE).getScrollX());
        finger(screen, swipeDelete, 0);
        TestApplication.waitFor(() -> row(products, WHITE) == null && row(products, RED) != null);
        // Two of the three products remain on the server after the swipe delete.
        assertEquals(2, FavoritesModel.getFavoritesProducts(1).blockingFirst().data.items.size());

        // edit, tick a product, delete
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
        // The checkbox container only shows in edit mode, so this waits for the menu action to
        // take effect.
        TestApplication.waitFor(() -> row(products, RED).findViewById(R.id.checkbox_container).isShown());
        row(products, RED).findViewById(R.id.check_box).performClick();
        View deleteHint = null;
        // The rows also contain a delete_hint, so only the direct children of the pager's parent
        // are searched to pick the bottom bar's button.
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.viewPager).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == R.id.delete_hint) deleteHint = bar.getChildAt(i);
        }
        deleteHint.performClick();
        TestApplication.waitFor(() -> row(products, RED) == null && row(products, WHISKY) != null);
        assertEquals(1, FavoritesModel.getFavoritesProducts(1).blockingFirst().data.items.size());

        // the shop row's own delete
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView shops = list(activity, FavoritesShopFragment.class);
        TestApplication.waitFor(() -> row(shops, SHOP) != null);
        // The loading footer must be gone once the shop row is shown.
        assertFalse(OrderDetailActivityTest.texts(shops).contains("加载中…"));
        row(shops, SHOP).findViewById(R.id.delete_hint).performClick();
        TestApplication.waitFor(() -> row(shops, SHOP) == null);
        // The only favourite shop was deleted, so the server's shop list is empty.
        assertTrue(FavoritesModel.getFavoritesShops(1).blockingFirst().data.items.isEmpty());
    }
}
