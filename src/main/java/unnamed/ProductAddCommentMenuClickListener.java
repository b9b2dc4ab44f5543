/*
 * Toolbar menu listener that hands every clicked item to onSubmitMenuClicked and returns its
 * boolean result, which tells the toolbar whether the click was consumed.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;

public final class ProductAddCommentMenuClickListener implements Toolbar.OnMenuItemClickListener {
    private final ProductAddCommentFragment fragment;

    private ProductAddCommentMenuClickListener(ProductAddCommentFragment fragment) {
        this.fragment = fragment;
    }

    public static Toolbar.OnMenuItemClickListener create(ProductAddCommentFragment fragment) {
        return new ProductAddCommentMenuClickListener(fragment);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onSubmitMenuClicked(item);
    }
}
