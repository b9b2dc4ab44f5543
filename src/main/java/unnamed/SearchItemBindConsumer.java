/*
 * Forwards an event value to SearchResultAdapter.onProductClick, along with the position and view
 * holder fixed when the consumer was created. It is raw-typed, so any value type passes through
 * unchecked. Each bound item needs its own instance, because position and holder cannot change
 * afterwards.
 */
package unnamed;

import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.search.SearchResultAdapter;

import io.reactivex.functions.Consumer;

public final class SearchItemBindConsumer implements Consumer {
    private final SearchResultAdapter adapter;
    private final int position;
    private final BaseViewHolder holder;

    private SearchItemBindConsumer(SearchResultAdapter adapter, int position, BaseViewHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public static Consumer create(SearchResultAdapter adapter, int position, BaseViewHolder holder) {
        return new SearchItemBindConsumer(adapter, position, holder);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.adapter.onProductClick(this.position, this.holder, value);
    }
}
