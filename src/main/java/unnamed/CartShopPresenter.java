/*
 * Loads the cart item count and a paged shop list and passes the results on through callbacks and
 * EventBus. Cart count requests run only for a logged-in user, and both of their outcomes are
 * broadcast as RefreshCartAmountEvent. For the shop list, pageIndex holds the next page to fetch:
 * refresh resets it to 0, and each successful delivery, whether from refresh or load-more,
 * advances it by one.
 */
package unnamed;

import com.b2c1919.app.event.RefreshCartAmountEvent;
import com.b2c1919.app.model.CartServerModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CartResponseInfo;
import com.b2c1919.app.model.entity.StoreInfo;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CartShopPresenter extends BasePresenter {

    private int pageIndex;

    public CartShopPresenter(Object host) {
        super(host);
    }

    public void refreshCartAmount() {
        if (UserModel.getInstance().isLogin()) {
            subscription.clear();
            submitRequest(CartServerModel.loadCartAllNumber(), CartAmountSuccessConsumer.getInstance(), CartAmountErrorConsumer.getInstance()
            );

        }
    }

    static void onCartAmountLoaded(ResponseJson json) throws Exception {
        // A response that is not ok posts nothing and leaves the shown count unchanged; only the
        // error path forces it to 0.
        if (json.isOk()) {
            EventBus.getDefault().post(new RefreshCartAmountEvent(((CartResponseInfo) json.data).allAmount));
        }
    }

    static void onCartAmountError(Throwable e) throws Exception {
        EventBus.getDefault().post(new RefreshCartAmountEvent(0));
    }

    public void refreshShopList(Consumer<List<StoreInfo>> consumer) {
        pageIndex = 0;
        submitRequestThrowError(toRequestOK(UserModel.findShopList(pageIndex)), ShopListRefreshConsumer.create(this, consumer)
        );
    }

    void deliverRefreshedShops(Consumer consumer, List list) throws Exception {
        pageIndex++;
        // A null list becomes an empty list, so the consumer always gets a list. pageIndex has
        // already advanced, so after a refresh of page 0 the next load-more asks for page 1.
        Observable.just(list == null ? Lists.<StoreInfo>newArrayList() : list).subscribe(consumer);
    }

    public void loadMoreShopList(Consumer<List<StoreInfo>> consumer) {
        submitRequestThrowError(toRequestOK(UserModel.findShopList(pageIndex)), ShopListLoadMoreConsumer.create(this, consumer)
        );
    }

    /**
     * Same as deliverRefreshedShops except that pageIndex was not reset first, so consecutive
     * calls step through pages 1, 2, 3 and onward.
     */
    void deliverMoreShops(Consumer consumer, List list) throws Exception {
        pageIndex++;
        Observable.just(list == null ? Lists.<StoreInfo>newArrayList() : list).subscribe(consumer);
    }
}
