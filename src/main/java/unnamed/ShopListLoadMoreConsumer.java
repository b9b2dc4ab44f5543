/*
 * RxJava Consumer created by CartShopPresenter.loadMoreShopList. It casts each received value to
 * List and hands it, together with the caller's consumer, to presenter.deliverMoreShops, which
 * advances pageIndex and delivers the list.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Lambda
 */
final class ShopListLoadMoreConsumer implements Consumer {
    private final CartShopPresenter presenter;
    private final Consumer consumer;

    private ShopListLoadMoreConsumer(CartShopPresenter presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(CartShopPresenter presenter, Consumer consumer) {
        return new ShopListLoadMoreConsumer(presenter, consumer);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.deliverMoreShops(consumer, (java.util.List) o);
    }
}
