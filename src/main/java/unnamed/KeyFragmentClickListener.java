/*
 * Click listener that hands the clicked View to FilterKeyFragment.onBackClick;
 * KeyFragmentItemClickListener wraps the same fragment type but calls onDoneClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.category.filter.FilterKeyFragment;

public final class KeyFragmentClickListener implements View.OnClickListener {
    private final FilterKeyFragment fragment;

    private KeyFragmentClickListener(FilterKeyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the interface type, and the constructor is private.
     */
    public static View.OnClickListener create(FilterKeyFragment fragment) {
        return new KeyFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
