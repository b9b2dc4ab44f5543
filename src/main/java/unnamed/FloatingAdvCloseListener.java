/*
 * Click listener holding one FloatingAdvFragment. Every click on a view it is set on calls
 * fragment.onAdClick with that view, and that fragment method, not this class, decides what the
 * click does.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.adv.FloatingAdvFragment;

/**
 * Lambda
 */
public final class FloatingAdvCloseListener implements View.OnClickListener {
    private final FloatingAdvFragment fragment;

    private FloatingAdvCloseListener(FloatingAdvFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FloatingAdvFragment fragment) {
        return new FloatingAdvCloseListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onAdClick(view);
    }
}
