/*
 * Item-click listener for an AdapterView that carries one CategoryAdapter and one
 * ProductSearchInfo. On each item click it passes that info, along with every argument it received
 * (the AdapterView, the clicked view, the position and the row id), to adapter.onFilterItemClick.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.ui.home.category.CategoryAdapter;

/**
 * Lambda
 */
public final class CategoryItemClickListener2 implements AdapterView.OnItemClickListener {
    private final CategoryAdapter adapter;
    private final ProductSearchInfo info;

    private CategoryItemClickListener2(CategoryAdapter adapter, ProductSearchInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static AdapterView.OnItemClickListener create(CategoryAdapter adapter, ProductSearchInfo info) {
        return new CategoryItemClickListener2(adapter, info);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        adapter.onFilterItemClick(info, adapterView, view, position, id);
    }
}
