/*
 * Click listener bound to one HomeFragment that passes the clicked view to the fragment's
 * scrollToTop on every click.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.home.HomeFragment;

public final class HomeBottomClickListener implements View.OnClickListener {

    private final HomeFragment fragment;

    private HomeBottomClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HomeFragment fragment) {
        return new HomeBottomClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.scrollToTop(view);
    }
}
