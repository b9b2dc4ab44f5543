/*
 * Click listener bound to a FilterKeyFragment that forwards the clicked View to onDoneClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.category.filter.FilterKeyFragment;

public final class KeyFragmentItemClickListener implements View.OnClickListener {
    private final FilterKeyFragment fragment;

    private KeyFragmentItemClickListener(FilterKeyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FilterKeyFragment fragment) {
        return new KeyFragmentItemClickListener(fragment);
    }

    /**
     * Holds only the fragment, so one instance makes the same call for any view it is set on.
     */
    @Override
    public void onClick(View view) {
        fragment.onDoneClick(view);
    }
}
