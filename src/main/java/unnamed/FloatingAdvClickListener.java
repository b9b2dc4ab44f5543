/*
 * Click listener holding one FloatingAdvFragment. Every click on a view it is set on calls
 * fragment.onCloseClick with that view, and the fragment decides what closing involves.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.adv.FloatingAdvFragment;

/**
 * Lambda
 */
public final class FloatingAdvClickListener implements View.OnClickListener {
    private final FloatingAdvFragment fragment;

    private FloatingAdvClickListener(FloatingAdvFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FloatingAdvFragment fragment) {
        return new FloatingAdvClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onCloseClick(view);
    }
}
