package unnamed;

import com.b2c1919.app.ui.home.drink.SearchHintFragment;

/**
 * Runs the fragment's reverseGeocodeLocation on whatever thread or handler executes this Runnable.
 */
public final class SearchHintRunnable implements Runnable {
    private final SearchHintFragment fragment;

    private SearchHintRunnable(SearchHintFragment searchHintFragment) {
        this.fragment = searchHintFragment;
    }

    public static Runnable create(SearchHintFragment searchHintFragment) {
        return new SearchHintRunnable(searchHintFragment);
    }

    @Override
    public void run() {
        this.fragment.reverseGeocodeLocation();
    }
}
