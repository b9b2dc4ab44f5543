/*
 * Android click listener that routes every click to the DrinkFragment's onMenuClick, passing along
 * the clicked View.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

public final class FragmentClickListener implements View.OnClickListener {

    private final DrinkFragment fragment;

    private FragmentClickListener(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Typed as View.OnClickListener so it can be set directly on a view.
     */
    public static View.OnClickListener create(DrinkFragment fragment) {
        return new FragmentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onMenuClick(view);
    }
}
