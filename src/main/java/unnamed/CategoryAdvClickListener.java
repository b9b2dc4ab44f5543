/*
 * Click listener bound to one CategoryAdapter and one ProductAdvInfo. Each click calls
 * adapter.onAdvClick with that stored info and the clicked view, so the listener always reports
 * the advert it was created for.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ProductAdvInfo;
import com.b2c1919.app.ui.home.category.CategoryAdapter;

/**
 * Lambda
 */
public final class CategoryAdvClickListener implements View.OnClickListener {
    private final CategoryAdapter adapter;
    private final ProductAdvInfo info;

    private CategoryAdvClickListener(CategoryAdapter adapter, ProductAdvInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static View.OnClickListener create(CategoryAdapter adapter, ProductAdvInfo info) {
        return new CategoryAdvClickListener(adapter, info);
    }

    @Override
    public void onClick(View view) {
        adapter.onAdvClick(info, view);
    }
}
