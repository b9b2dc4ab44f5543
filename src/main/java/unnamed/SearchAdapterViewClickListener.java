/*
 * Click listener that holds only the search adapter. Any click on the view it is attached to calls
 * clearHistory with that view; it captures no item data.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.drink.SearchAdapter;

public final class SearchAdapterViewClickListener implements View.OnClickListener {
    private final SearchAdapter adapter;

    private SearchAdapterViewClickListener(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(SearchAdapter adapter) {
        return new SearchAdapterViewClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        this.adapter.clearHistory(view);
    }
}
