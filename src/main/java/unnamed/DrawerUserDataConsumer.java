/*
 * Consumer bound to one DrawerUserFragment; each received value is passed unchanged to openVip,
 * and no cast or check happens here. Every call to create builds a separate instance.
 */
package unnamed;

import com.b2c1919.app.ui.home.fragment.DrawerUserFragment;

import io.reactivex.functions.Consumer;

public final class DrawerUserDataConsumer implements Consumer {
    private final DrawerUserFragment fragment;

    private DrawerUserDataConsumer(DrawerUserFragment drawerUserFragment) {
        this.fragment = drawerUserFragment;
    }

    public static Consumer create(DrawerUserFragment drawerUserFragment) {
        return new DrawerUserDataConsumer(drawerUserFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.fragment.openVip(obj);
    }
}
