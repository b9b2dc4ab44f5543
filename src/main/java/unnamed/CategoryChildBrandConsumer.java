/*
 * RxJava Consumer holding a CategoryChildBrandAdapter, a view holder and a TextView, all fixed at
 * creation. Each value it receives is passed uncast to adapter.onItemClicked together with that
 * holder and view, so the adapter knows which row and label the event belongs to.
 */
package unnamed;

import android.widget.TextView;

import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.home.category.CategoryChildBrandAdapter;

import io.reactivex.functions.Consumer;

/**
 * Lambda
 */
public final class CategoryChildBrandConsumer implements Consumer {
    private final CategoryChildBrandAdapter adapter;
    private final BaseViewHolder holder;
    private final TextView view;

    private CategoryChildBrandConsumer(CategoryChildBrandAdapter adapter, BaseViewHolder holder, TextView view) {
        this.adapter = adapter;
        this.holder = holder;
        this.view = view;
    }

    public static Consumer create(CategoryChildBrandAdapter adapter, BaseViewHolder holder, TextView view) {
        return new CategoryChildBrandConsumer(adapter, holder, view);
    }

    @Override
    public void accept(Object o) throws Exception {
        adapter.onItemClicked(holder, view, o);
    }
}
