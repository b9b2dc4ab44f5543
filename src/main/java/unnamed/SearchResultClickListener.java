/*
 * Click listener that passes the clicked View to the fragment's onNavigationClick. Each create
 * call makes a new listener holding a strong reference to the given fragment.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.search.fragment.BaseSearchResultFragment;

public final class SearchResultClickListener implements View.OnClickListener {
    private final BaseSearchResultFragment fragment;

    private SearchResultClickListener(BaseSearchResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseSearchResultFragment fragment) {
        return new SearchResultClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onNavigationClick(view);
    }
}
