/*
 * Click listener tied to one CategoryAdapter and one ProductSearchInfo. Each click calls
 * adapter.onFilterMoreClick with the stored info and the clicked view; this is the same kind of
 * filter data that CategoryItemClickListener2 passes for item clicks.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.ui.home.category.CategoryAdapter;

/**
 * Lambda
 */
public final class CategorySearchClickListener implements View.OnClickListener {
    private final CategoryAdapter adapter;
    private final ProductSearchInfo info;

    private CategorySearchClickListener(CategoryAdapter adapter, ProductSearchInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static View.OnClickListener create(CategoryAdapter adapter, ProductSearchInfo info) {
        return new CategorySearchClickListener(adapter, info);
    }

    @Override
    public void onClick(View view) {
        adapter.onFilterMoreClick(info, view);
    }
}
