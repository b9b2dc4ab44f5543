/*
 * Consumer bound to one product row of the empty-search adapter. create fixes the adapter, the row
 * position and that row's view holder, and each emitted value is passed with them to
 * onProductClick. The position is captured once, so it reflects the row at creation time.
 */
package unnamed;

import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.search.fragment.SearchEmptyAdapter;

import io.reactivex.functions.Consumer;

public final class SearchEmptyItemConsumer implements Consumer {
  private final SearchEmptyAdapter adapter;
  private final int position;
  private final BaseViewHolder holder;

  private SearchEmptyItemConsumer(final SearchEmptyAdapter adapter, final int position, final BaseViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  public static Consumer create(final SearchEmptyAdapter adapter, final int position, final BaseViewHolder holder) {
    return new SearchEmptyItemConsumer(adapter, position, holder);
  }

  @Override
  public void accept(final Object v) throws Exception {
    adapter.onProductClick(this.position, this.holder, v);
  }
}
