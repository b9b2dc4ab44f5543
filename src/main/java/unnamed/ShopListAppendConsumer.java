/*
 * Consumer that casts each emitted value to List and passes it to ShopListFragment.onMoreLoaded.
 * ShopListReplaceConsumer sends lists to onFirstPageLoaded instead, so later pages and the first
 * page take separate paths.
 */
package unnamed;

import com.b2c1919.app.ui.home.fragment.ShopListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ShopListAppendConsumer implements Consumer {
    private final ShopListFragment fragment;

    private ShopListAppendConsumer(ShopListFragment shopListFragment) {
        this.fragment = shopListFragment;
    }

    public static Consumer create(ShopListFragment shopListFragment) {
        return new ShopListAppendConsumer(shopListFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.fragment.onMoreLoaded((List) obj);
    }
}
