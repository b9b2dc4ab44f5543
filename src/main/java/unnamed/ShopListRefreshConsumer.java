/*
 * RxJava Consumer created by CartShopPresenter.refreshShopList. It casts each received value to
 * List and hands it, together with the caller's consumer, to presenter.deliverRefreshedShops,
 * which advances pageIndex past page 0 and delivers the list.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Lambda
 */
final class ShopListRefreshConsumer implements Consumer {
    private final CartShopPresenter presenter;
    private final Consumer consumer;

    private ShopListRefreshConsumer(CartShopPresenter presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(CartShopPresenter presenter, Consumer consumer) {
        return new ShopListRefreshConsumer(presenter, consumer);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.deliverRefreshedShops(consumer, (java.util.List) o);
    }
}
