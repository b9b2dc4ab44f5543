/*
 * Abstract presenter for one cart line identified by getCartId2: it reads the stored
 * OrderCartBean, computes a new quantity, writes it back with setCart and reports the outcome.
 * Each public operation starts a submitRequest whose result consumer is built from this handler
 * and the caller's consumer, and the package-private apply and on...Loaded methods take exactly
 * those values plus the loaded bean. After a write, a completion method posts a CartAddEvent for
 * the product, asks for the overall cart total and passes a count to the caller. When the id is
 * not positive, the public count methods give the caller 0 and send nothing.
 */
package unnamed;

import com.b2c1919.app.dao.OrderCartBean;
import com.b2c1919.app.event.CartAddEvent;
import com.b2c1919.app.model.CartModel;
import com.b2c1919.app.model.CartServerModel;
import com.b2c1919.app.model.OrderCartModel;
import com.b2c1919.app.model.entity.CartAddInfo;
import com.b2c1919.app.util.Action1;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public abstract class CartActionHandler extends OrderCartPresenter {
    /**
     * Remark sent with every setCart write through getRemark and copied onto the bean in applyAdd;
     * it stays null unless setTag or a subclass assigns it.
     */
    protected String tag;

    public CartActionHandler(Object host) {
        super(host);
    }

    /**
     * Posts the stored line's product id and count as a CartAddEvent through CartAddEventConsumer;
     * a failed load goes to CartErrorIgnoreConsumer, so no event is posted. Unlike the count
     * methods, it does not check for a positive id first.
     */
    protected void loadCart() {
        submitRequest(OrderCartModel.getCart(getCartId2()), CartAddEventConsumer.getInstance(), CartErrorIgnoreConsumer.getInstance());
    }

    /**
     * Id of the cart line this handler works on. getCount, addToCart, decrementCart and fetchCount
     * send a request only when it is above 0.
     */
    public abstract long getCartId2();

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The tag doubles as the remark that accompanies each setCart call.
     */
    @Override
    public String getRemark() {
        return this.tag;
    }

    /**
     * Loads the line and gives the bean, with this handler and the consumer, to
     * CartCallbackAcceptor. A load error is given to ThrowableForwardAcceptorD with the same
     * consumer.
     */
    public void getCount(Consumer<Integer> consumer) {
        if (getCartId2() > 0) {
            submitRequest(OrderCartModel.getCart(getCartId2()),
                    CartCallbackAcceptor.create(this, consumer),
                    ThrowableForwardAcceptorD.create(consumer));
        } else {
            // Observable.just(0).subscribe delivers 0 synchronously on the calling thread.
            Observable.just(0).subscribe(consumer);
        }
    }

    /**
     * Writes the stored count plus one, so stored 4 becomes 5, and passes the original bean and
     * consumer on to CartBeanCallbackAcceptorD.
     */
    void applyIncrement(Consumer consumerImpl, OrderCartBean cartData) throws Exception {
        int count = cartData.getCount().intValue() + 1;
        // The test uses the stored count, not the new one. Stored 0 gives a new count of 1 and
        // first submits addEvent for the line, separately from the setCart request below.
        if (cartData.getCount().intValue() <= 0) {
            submitRequest(
                    CartModel.addEvent(Lists.newArrayList(Long.valueOf(getCartId2()))),
                    ResponseJsonAcceptorB.getInstance(),
                    ThrowableAcceptorB.getInstance());
        }
        submitRequest(OrderCartModel.setCart(getCartId2(), count, getRemark()),
                CartBeanCallbackAcceptorD.create(this, cartData, consumerImpl),
                ThrowableForwardAcceptorC.create(consumerImpl));
    }

    /**
     * Completion step for a write: posts the returned bean's product id and count, requests the
     * refreshed cart total, and then gives the caller a count.
     */
    void onCartCountLoaded(OrderCartBean originalBean, Consumer callback, OrderCartBean result) throws Exception {
        EventBus.getDefault().post(new CartAddEvent(result.getProductId().longValue(), result.getCount().intValue()));
        submitRequest(
                OrderCartModel.getCartCount(),
                IntegerResultAcceptorC.getInstance());
        // The caller receives originalBean's count, not result's. If they are 3 and 4, the caller
        // sees 3.
        Observable.just(originalBean.getCount()).subscribe(callback);
    }

    /**
     * Adds quantity to the current count through applyAdd. With no valid id the consumer gets 0 and
     * nothing is sent.
     */
    public void addToCart(int quantity, Consumer<Integer> consumer) {
        if (getCartId2() > 0) {
            submitRequest(OrderCartModel.getCart(getCartId2()),
                    CartIntCallbackAcceptor.create(this, quantity, consumer),
                    ThrowableForwardAcceptorE.create(consumer));
        } else {
            Observable.just(0).subscribe(consumer);
        }
    }

    /**
     * Example: stored 3 with quantity 2 sends setCart with 5. The tag is copied onto the bean before
     * any request is submitted.
     */
    void applyAdd(int quantity, Consumer callback, OrderCartBean originalBean) throws Exception {
        int newCount = originalBean.getCount().intValue() + quantity;
        originalBean.setTag(this.tag);

        // As in applyIncrement, the check looks at the stored count. Stored 0 with quantity 2
        // submits addEvent before the setCart with 2.
        if (originalBean.getCount().intValue() <= 0) {
            submitRequest(CartModel.addEvent(Lists.newArrayList(Long.valueOf(getCartId2()))), ResponseJsonAcceptor.getInstance(),
                    ThrowableAcceptor.getInstance());
        }

        submitRequest(
                OrderCartModel.setCart(getCartId2(), newCount, getRemark()),
                CartBeanCallbackAcceptorC.create(this, originalBean, callback),
                ThrowableForwardAcceptorB.create(callback));
    }

    /**
     * Same three steps as onCartCountLoaded, except that the cart total is routed to
     * IntegerResultAcceptorB.
     */
    void onIncrementCountLoaded(OrderCartBean originalBean, Consumer callback, OrderCartBean result) throws Exception {
        EventBus.getDefault().post(new CartAddEvent(result.getProductId().longValue(), result.getCount().intValue()));
        submitRequest(
                OrderCartModel.getCartCount(),
                IntegerResultAcceptorB.getInstance());
        Observable.just(originalBean.getCount()).subscribe(callback);
    }

    /**
     * Same as addToCart, but for an explicit productId. productId is sent as given, with no positivity check.
     */
    public void addToCartById(long productId, int quantity, Consumer<Integer> consumer) {
        submitRequest(
                OrderCartModel.getCart(productId),
                CartIntLongCallbackAcceptor.create(this, quantity, productId, consumer),
                ThrowableForwardAcceptorF.create(consumer));
    }

    /**
     * Example: quantity 2 with a stored count of 0 submits addEvent for productId and also setCart(productId, 2).
     */
    void applyAddById(int quantity, long productId, Consumer consumer, OrderCartBean orderCartBean) throws Exception {
        int newCount = quantity + orderCartBean.getCount().intValue();
        // Both the registration and the write use productId rather than getCartId2, so this path
        // never depends on the handler's own id.
        if (orderCartBean.getCount().intValue() <= 0) {
            submitRequest(CartModel.addEvent(Lists.newArrayList(Long.valueOf(productId))),
                    CartAddResponseConsumer.getInstance(), CartAddErrorIgnoreConsumer.getInstance());
        }
        submitRequest(OrderCartModel.setCart(productId, newCount, getRemark()),
                CartBeanCallbackAcceptor.create(this, orderCartBean, consumer),
                ThrowableForwardAcceptor.create(consumer));
    }

    /**
     * Posts originalCount's product id and count, requests the cart total, and then hands
     * forwardConsumer the count held by usedCount.
     */
    void onDecrementCountLoaded(OrderCartBean usedCount, Consumer forwardConsumer, OrderCartBean originalCount) throws Exception {
        EventBus.getDefault().post(new CartAddEvent(originalCount.getProductId().longValue(), originalCount.getCount().intValue()));
        submitRequest(OrderCartModel.getCartCount(), IntegerResultAcceptor.getInstance());
        Observable.just(usedCount.getCount()).subscribe(forwardConsumer);
    }

    /**
     * Loads the line and passes the bean, with this handler and the consumer, to
     * CartCallbackAcceptorE. A failed load gives the consumer 0 through CartErrorForwardConsumer.
     */
    public void decrementCart(Consumer<Integer> consumer) {
        if (getCartId2() > 0) {
            submitRequest(
                    OrderCartModel.getCart(getCartId2()),
                    CartCallbackAcceptorE.create(this, consumer),
                    CartErrorForwardConsumer.create(consumer));
        } else {
            Observable.just(0).subscribe(consumer);
        }
    }

    /**
     * Writes the stored count minus one, so stored 1 becomes 0. Unlike the add paths, it tests the
     * new count: any result of 0 or below submits removeEvent, and setCart is still sent with that
     * value, so stored 0 sends -1.
     */
    void applyDecrement(Consumer callback, OrderCartBean originalBean) throws Exception {
        int newCount = originalBean.getCount().intValue() - 1;
        if (newCount <= 0) {
            submitRequest(CartModel.removeEvent(Lists.newArrayList(Long.valueOf(getCartId2()))),
                    CartRemoveResponseConsumer.getInstance(),
                    CartRemoveErrorConsumer.getInstance());
        }

        // On success, CartIncrementConsumer calls onAddCountLoaded with the original bean, the
        // callback and the returned bean. On failure, CartAddErrorConsumer gives the callback 0.
        submitRequest(OrderCartModel.setCart(getCartId2(), newCount, getRemark()),
                CartIncrementConsumer.create(this, originalBean, callback),
                CartAddErrorConsumer.create(callback));
    }

    /**
     * Reached through CartIncrementConsumer after applyDecrement's write. It posts remoteBean's id
     * and count, requests the total, which CartCountAddEventConsumer posts with id -1, and passes
     * usedBean's count to the caller.
     */
    void onAddCountLoaded(OrderCartBean usedBean, Consumer forwardConsumer, OrderCartBean remoteBean) throws Exception {
        EventBus.getDefault().post(new CartAddEvent(remoteBean.getProductId().longValue(), remoteBean.getCount().intValue()));
        submitRequest(OrderCartModel.getCartCount(),
                CartCountAddEventConsumer.getInstance());
        Observable.just(usedBean.getCount()).subscribe(forwardConsumer);
    }

    /**
     * Read-only count lookup with no write. CartCountSuccessConsumer emits the bean's count and
     * CartCountErrorConsumer emits 0 on failure.
     */
    public void fetchCount(Consumer<Integer> consumer) {
        if (getCartId2() > 0) {
            submitRequest(OrderCartModel
                            .getCart(getCartId2()),
                    CartCountSuccessConsumer.create(consumer),
                    CartCountErrorConsumer.create(consumer));
        } else {
            Observable.just(0).subscribe(consumer);
        }
    }

    /**
     * Requests the cart total, which CartCountEventConsumer posts as a CartAddEvent with id -1. No
     * error consumer is passed.
     */
    public void refreshCartCount2() {
        submitRequest(
                OrderCartModel.getCartCount(),
                 CartCountEventConsumer.getInstance());
    }

    /**
     * CartAddResultConsumer throws HttpErrorException with the reply's msg when the reply is not
     * ok. Otherwise it calls onSuccess with the reply's data.
     */
    public void addServerCart(String id, String sku, int quantity, Action1<CartAddInfo> onSuccess, Consumer<Throwable> onError) {
        submitRequest(
                CartServerModel.addCart(id, sku, quantity),
                CartAddResultConsumer.create(onSuccess),
                onError);
    }

    // Count failures hand the caller 0, as the named error consumers above do.
    static void onCountError(Consumer callback, Throwable throwable) throws Exception {
        Observable.just(0).subscribe(callback);
    }

    static void onCartCountError(Consumer callback, Throwable throwable) throws Exception {
        Observable.just(0).subscribe(callback);
    }

    static void onCartError(Consumer callback, Throwable throwable) throws Exception {
        Observable.just(0).subscribe(callback);
    }

    static void onAddError(Consumer callback, Throwable throwable) throws Exception {
        Observable.just(0).subscribe(callback);
    }

    static void onIncrementError(Consumer callback, Throwable throwable) throws Exception {
        Observable.just(0).subscribe(callback);
    }

    static void onDecrementError(Consumer callback, Throwable throwable) throws Exception {
        Observable.just(0).subscribe(callback);
    }

    // The refreshed total is posted as a CartAddEvent with product id -1.
    static void postCartCount(Integer count) {
        EventBus.getDefault().post(new CartAddEvent(-1L, count.intValue()));
    }

    static void postCartCountAfterIncrement(Integer count) {
        EventBus.getDefault().post(new CartAddEvent(-1L, count.intValue()));
    }

    static void postCartCountAfterDecrement(Integer count) {
        EventBus.getDefault().post(new CartAddEvent(-1L, count.intValue()));
    }

    // The add-event replies and their errors are not used.
    static void onLoadResponse(ResponseJson response) {
    }

    static void onFetchResponse(ResponseJson response) {
    }

    static void onLoadError(Throwable throwable) {
    }

    static void onFetchError(Throwable throwable) {
    }
}
