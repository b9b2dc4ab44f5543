/*
 * Consumer that casts each emitted value to List and passes it to
 * ShopListFragment.onFirstPageLoaded. It is the counterpart of ShopListAppendConsumer, which sends
 * later pages to onMoreLoaded instead.
 */
package unnamed;

import com.b2c1919.app.ui.home.fragment.ShopListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ShopListReplaceConsumer implements Consumer {
    private final ShopListFragment fragment;

    private ShopListReplaceConsumer(ShopListFragment shopListFragment) {
        this.fragment = shopListFragment;
    }

    public static Consumer create(ShopListFragment shopListFragment) {
        return new ShopListReplaceConsumer(shopListFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.fragment.onFirstPageLoaded((List) obj);
    }
}
