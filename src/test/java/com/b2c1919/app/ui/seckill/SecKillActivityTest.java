/*
 * Tests the flash sale path from the sale list to checkout for a logged-in user. It reads the
 * first product row of the running sale, checks its price and the contrast of its buy button,
 * opens the product page, and checks the countdown bar and the checkout intent. texts() flattens a
 * row's text so price checks do not depend on the row's layout.
 */
package com.b2c1919.app.ui.seckill;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecKillActivityTest {

    /**
     * Each TextView's text is followed by "|", so a match on "69.00|" needs a text that ends with
     * the price. A row with "¥69.00" and "2件" gives "¥69.00|2件|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void runningFlashSaleShowsItsPriceAndItsProductPageOpensTheCheckout() throws Exception {
        // The checkout intent is only checked for a logged-in user, so the test logs in first.
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        SecKillActivity activity = Robolectric.buildActivity(SecKillActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab);
        TestApplication.waitFor(() -> tabs.getTabCount() > 0);
        // The first fragment is the page of the first sale tab, and its view exists only after it
        // is created.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        TestApplication.waitFor(() -> page.getView() != null);
        RecyclerView list = ((SuperRecyclerView) page.getView().findViewById(R.id.recycler_view)).getRecyclerView();
        // Row 0 is the countdown header of the running sale, row 1 its first product.
        TestApplication.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(row), texts(row).contains("69.00|"));
        // Its buy button's words stand out from the button's red (contrast at least 3:1).
        TextView buy = ((com.b2c1919.app.ui.holder.ProductViewHolder) list.findViewHolderForAdapterPosition(1)).subtitleText;
        assertEquals("马上抢", buy.getText().toString());
        double text = Color.luminance(buy.getCurrentTextColor());
        double red = Color.luminance(((GradientDrawable) buy.getBackground()).getColor().getDefaultColor());
        // Contrast ratio as in WCAG: (lighter luminance + 0.05) / (darker + 0.05). For example,
        // white text at luminance 1.0 on a background at 0.2 gives 1.05 / 0.25 = 4.2, which
        // passes.
        assertTrue((Math.max(text, red) + 0.05) / (Math.min(text, red) + 0.05) >= 3);
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());

        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, detail).setup().get();
        // The countdown bar's text is filled in after the sale data loads, so the test waits for
        // the view and its text.
        TestApplication.waitFor(() -> product.findViewById(R.id.tv_pre_kill) != null
                && ((TextView) product.findViewById(R.id.tv_pre_kill)).getText().length() > 0);
        // The title is looked up within the buy button's parent, so it has to be the bar's own
        // title.
        View bar = (View) product.findViewById(R.id.tv_buy).getParent();
        assertEquals("距结束", ((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
        // The bar is tall enough for its last line, "每人限购2件".
        TextView limit = product.findViewById(R.id.tv_pre_kill);
        // A height below one line would mean the line is cut off.
        TestApplication.waitFor(() -> limit.getHeight() >= limit.getLineHeight());
        product.findViewById(R.id.tv_buy).performClick();
        // The checkout starts after an async step, so the test peeks until it appears before
        // taking it.
        TestApplication.waitFor(() -> shadowOf(product).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(product).getNextStartedActivity();
        assertEquals(OrderPreSecKillFragment.class, checkout.getSerializableExtra("KEY_FRAGMENT"));
        SecKillProductInfo bought = (SecKillProductInfo) checkout.getParcelableArrayListExtra("KEY_LIST").get(0);
        assertEquals(1, bought.amount);
        // The list showed 69.00, and the checkout item carries the same price in hundredths for
        // one piece.
        assertEquals(6900, bought.finalPrice);
    }
}
