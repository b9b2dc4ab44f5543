/*
 * CBViewHolderCreator for the banner library that keeps one FloatingAdvFragment and returns
 * fragment.createHolder() on each call. Holders are therefore built by that fragment instance
 * rather than by a static factory, unlike CategoryHolderCreator.
 */
package unnamed;

import com.b2c1919.app.ui.home.adv.FloatingAdvFragment;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

/**
 * Lambda
 */
public final class FloatingAdvHolderCreator implements CBViewHolderCreator {
    private final FloatingAdvFragment fragment;

    private FloatingAdvHolderCreator(FloatingAdvFragment fragment) {
        this.fragment = fragment;
    }

    public static CBViewHolderCreator create(FloatingAdvFragment fragment) {
        return new FloatingAdvHolderCreator(fragment);
    }


    @Override
    public Object createHolder() {
        return fragment.createHolder();
    }
}
