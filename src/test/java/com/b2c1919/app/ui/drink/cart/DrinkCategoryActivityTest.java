/*
 * Robolectric tests of a depot's drink catalogue: browsing by category tab and by depot, keyword
 * search, the cart bar and its panel, and checkout through to the cashier. Every test begins with
 * openCatalogue, which signs in, empties the local cart for 1, runs init and opens the catalogue
 * from the first card of the map home. The static helpers find views by walking the tree. list
 * picks a shown RecyclerView by adapter class, shown narrows to the current pager page, names
 * reads a list's product names once rows exist, and plus taps a row's "+" and waits for the cart
 * badge.
 */
package com.b2c1919.app.ui.drink.cart;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragmentTest;
import com.b2c1919.app.ui.holder.CartViewHolder;
import com.b2c1919.app.ui.holder.DrinkCategoryViewHolder;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.home.category.CategoryChildBrandAdapter;
import com.b2c1919.app.ui.home.drink.DrinkActivityTest;
import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrinkCategoryActivityTest {

    /**
     * Matching on the adapter's class as well as visibility tells apart the several RecyclerViews
     * on screen (category list, brand column, cart panel, search results). The search is
     * depth-first and the first match wins.
     */
    static RecyclerView list(View view, Class<?> adapterType) {
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter()) && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the category page that the tabs show, or else the screen. */
    static View shown(DrinkCategoryActivity activity) {
        // Until the pager has an adapter there is no page to narrow to, so the whole window is
        // returned for searching.
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.container);
        if (pager.getAdapter() == null) {
            return activity.getWindow().getDecorView();
        }
        // getItem on the FragmentAdapter must return the attached page fragment; its getView stays
        // null until that page has been created.
        return ((com.b2c1919.app.ui.adapter.FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The names in the shown list of this adapter type, once it has rows. */
    static List<String> names(DrinkCategoryActivity activity, Class<?> adapterType) throws Exception {
        // Only the category product list sits inside a pager page; the search and cart adapters
        // are looked for across the whole window.
        View root = adapterType == DrinkCategoryChildAdapter.class ? shown(activity) : activity.getWindow().getDecorView();
        // Waits until the list is shown with at least one laid-out row. It then reads the
        // adapter's backing list rather than the rows, so products scrolled off screen are still
        // included.
        TestApplication.waitFor(() -> list(root, adapterType) != null && list(root, adapterType).getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (Object product : ((com.b2c1919.app.ui.base.BaseRecyclerViewAdapter<?>) list(root, adapterType).getAdapter()).getList()) {
            names.add(((DrinkProductInfo) product).name);
        }
        return names;
    }

    /** The catalogue of the first depot (锦江门店) of the map home, opened from its card, for a user with an empty cart there. */
    static DrinkCategoryActivity openCatalogue() throws Exception {
        // Login must succeed before the cart is cleared and init runs. Clearing the cart makes the
        // badge counts that plus waits for start from zero in each test.
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        DbUtils.clearCart(1);
        assertTrue(InitModel.init().blockingFirst());
        DrinkFragment home = DrinkActivityTest.openHome(new Intent());
        // Tapping the reservation button of card 0 only records an Intent, which is replayed into
        // a new controller below.
        DrinkActivityTest.card(home, 0).findViewById(R.id.reservation_btn).performClick();
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        // The pages' pull-to-refresh scrolls by the clock: the screen is set up while the clock runs.
        ActivityController<DrinkCategoryActivity> controller = Robolectric.buildActivity(DrinkCategoryActivity.class, intent);
        // setup() returns the controller itself, so the condition holds as soon as the call
        // completes inside waitFor.
        TestApplication.waitFor(() -> controller.setup() != null);
        return controller.get();
    }

    static void showTab(DrinkCategoryActivity activity, int index) throws Exception {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Four category tabs are required before an index is selected, so indexes 1 to 3 always
        // find a tab.
        TestApplication.waitFor(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(index).select();
    }

    /** Taps "+" on the shown row of this product, and waits until the cart bar counts it. */
    static void plus(DrinkCategoryActivity activity, String name, int badge) throws Exception {
        // The row is found by product name. If the name is missing, indexOf gives -1,
        // findViewHolderForAdapterPosition returns null and the plusButton access throws.
        int row = names(activity, DrinkCategoryChildAdapter.class).indexOf(name);
        // "+" takes one tap in 300 ms.
        long later = System.currentTimeMillis() + 500;
        // Waiting 500 ms, longer than that window, keeps a tap from being dropped when plus is
        // called twice in a row.
        TestApplication.waitFor(() -> System.currentTimeMillis() > later);
        ((DrinkCategoryViewHolder) list(shown(activity), DrinkCategoryChildAdapter.class).findViewHolderForAdapterPosition(row)).plusButton.performClick();
        TextView count = activity.findViewById(R.id.cart_count);
        // badge is the expected total count of the cart, not of one product. The third call in the
        // cart test passes 3: two of one drink and one beer.
        TestApplication.waitFor(() -> String.valueOf(badge).equals(count.getText().toString()));
    }

    @Test
    public void aDepotsDrinksAreBrowsedByCategoryAndByDepot() throws Exception {
        DrinkCategoryActivity activity = openCatalogue();
        // The depot lists by sales, as the list asks.
        assertEquals("[江南春 清香型白酒 42度 480ml, 蜀韵 浓香型白酒 52度 500ml, 蜀韵 浓香型白酒 52度 250ml]",
                names(activity, DrinkCategoryChildAdapter.class).toString());
        // The brand column offers the category's brands in the depot after 全部.
        assertEquals(3, list(shown(activity), CategoryChildBrandAdapter.class).getAdapter().getItemCount());
        // Tab 1 shows another category, so the wait is for a name that only that page lists.
        showTab(activity, 1);
        TestApplication.waitFor(() -> names(activity, DrinkCategoryChildAdapter.class).contains("赤霞 干白葡萄酒 750ml"));

        // The depot switcher lists the depots of the map home; the other one is picked.
        TextView depotName = activity.findViewById(R.id.address_display_type);
        assertEquals("锦江门店", depotName.getText().toString());
        // The depot picker's ListView is created on demand, hence the wait before it is read.
        activity.findViewById(R.id.bottom_view).performClick();
        TestApplication.waitFor(() -> activity.findViewById(R.id.listView) != null);
        ListView depots = activity.findViewById(R.id.listView);
        assertEquals(2, depots.getCount());
        // Position 1 is the second of the two depots, the one not currently selected.
        depots.performItemClick(depots.getChildAt(1), 1, 1);
        // The branch follows the picked depot's own business status, so the test passes both
        // inside and outside opening hours. When closed, the test expects a toast and an unchanged
        // name; when open, it expects the switch.
        if (!((DepotBean) depots.getItemAtPosition(1)).getBusinessStatus()) {
            // 武侯门店 opens 09:00-22:00: outside those hours it is not switched to.
            TestApplication.waitFor(() -> "门店已歇业".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("锦江门店", depotName.getText().toString());
            return;
        }
        TestApplication.waitFor(() -> "武侯门店".equals(depotName.getText().toString()));
        // The wine of 武侯门店 is another.
        TestApplication.waitFor(() -> names(activity, DrinkCategoryChildAdapter.class).toString().equals("[梅子 青梅酒 375ml]"));
        // It is out of stock there: "+" says so.
        ((DrinkCategoryViewHolder) list(shown(activity), DrinkCategoryChildAdapter.class).findViewHolderForAdapterPosition(0)).plusButton.performClick();
        // The toast reads the product name followed directly by the out-of-stock words, with no
        // space between them.
        TestApplication.waitFor(() -> "梅子 青梅酒 375ml库存不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSearchHeaderFindsTheDepotsDrinks() throws Exception {
        DrinkCategoryActivity activity = openCatalogue();
        // The search header is tapped only once the four tabs exist, which means the catalogue has
        // loaded.
        TestApplication.waitFor(() -> activity.findViewById(R.id.tabs) != null && ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount() == 4);
        activity.findViewById(R.id.header_content).performClick();
        TestApplication.waitFor(() -> activity.findViewById(R.id.edit_text) != null);
        EditText keyword = activity.findViewById(R.id.edit_text);
        keyword.setText("麦田");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which runs the
        // query.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Search results live in their own adapter type and are looked for anywhere in the window.
        TestApplication.waitFor(() -> names(activity, DrinkCategorySearchAdapter.class).size() == 2);
        assertEquals("[麦田 精酿啤酒 330ml×6, 麦田 纯生啤酒 500ml×12]", names(activity, DrinkCategorySearchAdapter.class).toString());

        keyword.setText("茅台");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match shows the empty-result text instead of rows, so the check reads
        // all shown text.
        TestApplication.waitFor(() -> texts(activity.getWindow().getDecorView()).contains("没有找到相关商品"));

        // Emptied, the box brings back the overlay: the words searched, under their own heading.
        keyword.setText("");
        TestApplication.waitFor(() -> texts(activity.getWindow().getDecorView()).contains("清空搜索历史"));
        List<String> texts = texts(activity.getWindow().getDecorView());
        // The three texts just before the clear button are the heading and the keywords, the
        // latest first: 茅台 was searched after 麦田 and comes before it.
        assertEquals("[历史搜索, 茅台, 麦田]", texts.subList(texts.indexOf("清空搜索历史") - 3, texts.indexOf("清空搜索历史")).toString());
    }

    /**
     * Unlike OrderDetailActivityTest.texts, only shown TextViews count here. The depth-first order
     * is what the search test's indexOf and subList rely on.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void theCartBarAndItsPanelFollowWhatIsAddedAndLowered() throws Exception {
        DrinkCategoryActivity activity = openCatalogue();
        // Two bottles of 蜀韵 500ml and one 麦田 pack total 595.00; removing the beer leaves 536.00.
        // The figures imply 59.00 for the beer and 268.00 per 蜀韵 bottle.
        plus(activity, "蜀韵 浓香型白酒 52度 500ml", 1);
        plus(activity, "蜀韵 浓香型白酒 52度 500ml", 2);
        showTab(activity, 2);
        plus(activity, "麦田 精酿啤酒 330ml×6", 3);
        TextView total = activity.findViewById(R.id.total_price);
        TestApplication.waitFor(() -> total.getText().toString().contains("595.00"));

        // The cart area of the bar opens the panel with both lines; "-" on the beer removes its line.
        activity.findViewById(R.id.checkout).performClick();
        View root = activity.getWindow().getDecorView();
        TestApplication.waitFor(() -> list(root, DrinkCategoryCartsAdapter.class) != null
                && list(root, DrinkCategoryCartsAdapter.class).getChildCount() == 2);
        RecyclerView lines = list(root, DrinkCategoryCartsAdapter.class);
        // The panel's line order is not assumed: the beer line is the one with product id 1006,
        // and otherwise it is the other index.
        int beer = ((DrinkProductInfo) ((DrinkCategoryCartsAdapter) lines.getAdapter()).getItem(0)).id == 1006 ? 0 : 1;
        ((CartViewHolder) lines.findViewHolderForAdapterPosition(beer)).minusButton.performClick();
        TextView count = activity.findViewById(R.id.cart_count);
        // The badge must fall from 3 to 2 while the panel shrinks to one line. Afterwards the
        // local cart table must hold just the 蜀韵 line, product 1001.
        TestApplication.waitFor(() -> "2".equals(count.getText().toString()) && lines.getAdapter().getItemCount() == 1);
        assertTrue(total.getText().toString().contains("536.00"));
        assertEquals(1, DbUtils.getDrinkCarts(1).size());
        assertEquals(1001L, DbUtils.getDrinkCarts(1).get(0).getProductId().longValue());

        // A drink's own page carries the depot cart's bar, with when the cart arrives.
        int row = names(activity, DrinkCategoryChildAdapter.class).indexOf("麦田 精酿啤酒 330ml×6");
        // Tapping the row body rather than its buttons opens the product page. peek waits without
        // consuming the Intent, so getNextStartedActivity can still take it.
        list(shown(activity), DrinkCategoryChildAdapter.class).findViewHolderForAdapterPosition(row).itemView.performClick();
        TestApplication.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestApplication.waitFor(() -> page.findViewById(R.id.vendor) != null
                && "配送：预计30分钟送达".equals(((TextView) page.findViewById(R.id.vendor)).getText().toString()));
        // Its stepper is the one that shows the drink's count in the depot cart, not the mall's quantity box.
        assertTrue(page.findViewById(R.id.amount_view).isShown() && !page.findViewById(R.id.number_view_2).isShown());
    }

    @Test
    public void theCartBarChecksOutTheDepotOrder() throws Exception {
        DrinkCategoryActivity activity = openCatalogue();
        // One bottle of 江南春 makes the order that is checked at the end: a single item with amount
        // 9900.
        plus(activity, "江南春 清香型白酒 42度 480ml", 1);
        activity.findViewById(R.id.checkout).performClick();
        View root = activity.getWindow().getDecorView();
        TestApplication.waitFor(() -> list(root, DrinkCategoryCartsAdapter.class) != null);
        // address_detail in the open panel starts the order preview, which is hosted in
        // FragmentParentActivity.
        activity.findViewById(R.id.address_detail).performClick();
        TestApplication.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentParentActivity.class.getName(), preview.getComponent().getClassName());

        FragmentParentActivity order = Robolectric.buildActivity(FragmentParentActivity.class, preview).setup().get();
        TextView receiver = order.findViewById(R.id.tv_receiver_address);
        // The preview fills in the delivery address in the background; waiting for 春熙路 means it is
        // there before the order is submitted.
        TestApplication.waitFor(() -> receiver.getText().toString().contains("春熙路"));
        // The pick-up depot's line shows only with the self pick-up block.
        assertFalse(order.findViewById(R.id.tv_price).isShown());
        // submit returns the Intent that opens the cashier. Its source extra marks a depot order,
        // whereas the mall path in OrderDetailActivityTest sends product_source_mall.
        Intent cashier = OrderPreMallNewFragmentTest.submit(order);
        assertEquals(OrderCashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("product_source_kuaihe", cashier.getStringExtra("KEY_ORDER_SOURCE"));

        OrderDetailInfo booked = DrinkOrderModel.detail(cashier.getLongExtra("KEY_ORDER_ID", 0)).blockingFirst().data;
        assertEquals(1, booked.items.size());
        assertEquals(9900L, booked.amount);
        // The depot cart is emptied after booking but not at once, hence the wait rather than a
        // direct assertion.
        TestApplication.waitFor(() -> DbUtils.getDrinkCarts(1).isEmpty());
    }
}
