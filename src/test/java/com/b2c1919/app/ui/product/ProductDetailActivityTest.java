package com.b2c1919.app.ui.product;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.home.FragmentParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.b2c1919.app.ui.product.fragment.ProductCommentListMoreFragment;

import unnamed.ProductDetailTopViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    private static boolean isFavourite(long productId) {
        List<ProductInfo> favourites = UserModel.favourite(0).blockingFirst().data.items;
        for (ProductInfo product : favourites) {
            if (product.id == productId) {
                return true;
            }
        }
        return false;
    }

    private static int colour(View button) {
        Drawable shown = button.getBackground().getCurrent();
        return shown instanceof ColorDrawable ? ((ColorDrawable) shown).getColor() : ((GradientDrawable) shown).getColor().getDefaultColor();
    }

    @Test
    public void productDetailShowsTheServersProductAndCollectsIt() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        UserModel.favouriteClear().blockingFirst();
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("KEY_ID", 1004L)).setup().get();
        TestApplication.waitFor(() -> {
            DetailShopFragment f = (DetailShopFragment) activity.getSupportFragmentManager().findFragmentByTag(DetailShopFragment.class.getName());
            return f != null && f.bottomHolder != null && f.getPresenter().getProductInfo() != null;
        });
        DetailShopFragment fragment = (DetailShopFragment) activity.getSupportFragmentManager().findFragmentByTag(DetailShopFragment.class.getName());
        assertEquals("赤霞 干红葡萄酒 750ml", fragment.getPresenter().getProductInfo().name);
        // The header: final price, struck-through market price, no "only n left" for 120 in stock.
        TestApplication.waitFor(() -> fragment.detailFragment.topFragment != null && fragment.detailFragment.topFragment.views != null
                && "¥128.00".equals(fragment.detailFragment.topFragment.views.saleCountText.getText().toString()));
        ProductDetailTopViews top = fragment.detailFragment.topFragment.views;
        assertEquals("市场价¥158.00", top.stockText.getText().toString());
        assertEquals("商品编号：P1004", top.subtitleText.getText().toString());
        assertEquals(View.GONE, top.tagText3.getVisibility());
        // Other products show in their grid though P1004 has no specs (the 选择规格 row stays hidden).
        TestApplication.waitFor(() -> top.gridView.isShown() && top.gridView.getCount() > 0);
        // The price is larger than the subtitle above it.
        assertTrue(top.saleCountText.getTextSize() > top.priceText.getTextSize());
        // The shop bar lies below the pages, at the bottom; the drink page's stepper is not shown.
        View bar = fragment.bottomHolder.itemView;
        TestApplication.waitFor(() -> bar.getHeight() > 0);
        int[] barAt = new int[2];
        int[] pagerAt = new int[2];
        bar.getLocationInWindow(barAt);
        fragment.viewPager.getLocationInWindow(pagerAt);
        assertTrue(barAt[1] >= pagerAt[1] + fragment.viewPager.getHeight());
        assertEquals(activity.getWindow().getDecorView().getHeight(), barAt[1] + bar.getHeight());
        assertFalse(fragment.animNumberView.isShown());
        // The quantity field may be emptied by hand; its plus then counts from 0.
        assertTrue(fragment.numberView.isShown());
        fragment.numberView.getTxtNumber().setText("");
        fragment.numberView.getImgAdd().performClick();
        assertEquals("1", fragment.numberView.getTxtNumber().getText().toString());
        // The bar's buttons hold their words on one line at this 320dp screen (a Chinese character is one em wide).
        ProductShopBottomViewHolder holder = fragment.bottomHolder;
        assertTrue(holder.priceText.getWidth() >= holder.priceText.getTextSize() * holder.priceText.length());
        assertTrue(holder.addToCartButton.getWidth() >= holder.addToCartButton.getTextSize() * holder.addToCartButton.length());

        holder.collectButton.performClick();
        TestApplication.waitFor(() -> isFavourite(1004));
        // A second tap (taps within a second count once) takes it off the list, as the heart shows.
        Thread.sleep(1000);
        holder.collectButton.performClick();
        TestApplication.waitFor(() -> !isFavourite(1004) && !holder.collected);

        // Out of stock here (P1010): the footer under the pages shows why, as the bar gives way.
        ProductDetailActivity out = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("KEY_ID", 1010L)).setup().get();
        TestApplication.waitFor(() -> {
            TextView message = out.findViewById(R.id.price_view);
            return message != null && message.isShown() && "该区域商品库存不足".equals(message.getText().toString());
        });
        // Its bar's buttons are off and look it.
        TextView addOut = out.findViewById(R.id.priceText);
        TextView buyOut = out.findViewById(R.id.addToCartButton);
        assertFalse(addOut.isEnabled() || buyOut.isEnabled());
        assertNotEquals(colour(holder.priceText), colour(addOut));
        assertNotEquals(colour(holder.addToCartButton), colour(buyOut));
        // The toolbar's back arrow leaves the page.
        android.view.ViewGroup toolbar = out.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(out.isFinishing());

        // P1003 has a comment: the page shows it in the block that it keeps hidden until a comment comes (mask).
        ProductDetailActivity commentedPage = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("KEY_ID", 1003L)).setup().get();
        View commented = commentedPage.getWindow().getDecorView();
        TestApplication.waitFor(() -> {
            View text = commented.findViewById(R.id.comment_count);
            return text != null && text.isShown() && ((TextView) text).length() > 0;
        });
        assertEquals(commented.findViewById(R.id.mask), commented.findViewById(R.id.comment_count).getParent());
        // A drag into 图文详情 shows the close button that the page's header holds.
        assertEquals(View.GONE, commented.findViewById(R.id.closePictureModeView).getVisibility());
        // The product's comment count heads that block.
        TextView count = commented.findViewById(R.id.spec_brand);
        assertTrue(count.isShown() && count.getText().toString().matches("\\d+条评价"));
        // Its 全部评价 row, in that block, opens the full comment list.
        View more = commented.findViewById(R.id.shop_footer);
        assertEquals(commented.findViewById(R.id.mask), more.getParent());
        more.performClick();
        TestApplication.waitFor(() -> shadowOf(commentedPage).peekNextStartedActivity() != null);
        assertEquals(ProductCommentListMoreFragment.class, shadowOf(commentedPage).getNextStartedActivity().getSerializableExtra("KEY_FRAGMENT"));
        // The full comment list also opens in a host that shows no toolbar.
        Robolectric.buildActivity(FragmentParentActivity.class, new Intent().putExtra("KEY_FRAGMENT", ProductCommentListMoreFragment.class)
                .putExtra("KEY_ID", 1003L).putExtra("KEY_TOOLBAR", false)).setup();
    }
}
