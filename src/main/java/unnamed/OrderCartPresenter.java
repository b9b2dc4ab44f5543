/*
 * Keeps a local copy of one server-side order cart, chosen by cartId, and publishes its state to
 * the screen. Two concurrent maps hold that state: counts maps product id to the quantity the
 * server last confirmed, and products caches product details whose count field is kept in step
 * with counts. Loading fills counts from the cart lines, and loadCartsIfNeeded then fetches
 * product details. Each change sends a new quantity to the server and updates counts only in the
 * success callback. It then republishes the total through totalPriceSubject and posts the server's
 * cart count as a CartAddEvent on EventBus.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.DrinkOrderCartBean;
import com.b2c1919.app.event.CartAddEvent;
import com.b2c1919.app.event.DrinkCartChangeEvent;
import com.b2c1919.app.event.OrderSubmitClearDrinkCartsEvent;
import com.b2c1919.app.model.DrinkCartModel;
import com.b2c1919.app.model.DrinkOrderCartModel;
import com.b2c1919.app.model.entity.DrinkCartInfo;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.LocationInfo;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrderCartPresenter extends BasePresenter implements CartView {
    /**
     * Receives a new total each time updateTotalPrice runs; being a BehaviorSubject, a late
     * subscriber gets the latest total at once.
     */
    protected final BehaviorSubject<Long> totalPriceSubject = BehaviorSubject.create();

    /**
     * Receives the arrival-time text from the product list response, or an empty string when
     * loadCartsIfNeeded finds the cart empty.
     */
    private final BehaviorSubject<String> arrivedTimeSubject = BehaviorSubject.create();
    /**
     * Read from the intent's "KEY_ID" extra, 0 when absent; every server request in this class is
     * made for this id.
     */
    protected long cartId = 0;

    /**
     * Becomes true only after loadCartsIfNeeded's product request succeeds and is reset by
     * setCartId; while true, loadCartsIfNeeded answers from memory.
     */
    private boolean loaded = false;

    /**
     * Product details by id, filled by updateProducts; the count field of each cached object is
     * overwritten from counts by most paths here.
     */
    private Map<Long, DrinkProductInfo> products = new ConcurrentHashMap<>();

    /**
     * The load paths store only positive quantities. Being a ConcurrentHashMap lets loops here
     * remove entries while iterating its key set without an exception.
     */
    protected Map<Long, Integer> counts = new ConcurrentHashMap<>();

    /**
     * getActivity() must already return the host activity here, since the cart id comes from its
     * intent.
     */
    public OrderCartPresenter(Object activityOrFragment) {
        super(activityOrFragment);
        cartId = getActivity().getIntent().getLongExtra("KEY_ID", 0);
    }

    /**
     * Dropping both caches and the loaded flag makes the next loadCartsIfNeeded go to the server;
     * the total is republished as 0 because counts is now empty.
     */
    public void setCartId(long cartId) {
        this.cartId = cartId;
        products.clear();
        counts.clear();
        loaded = false;
        updateTotalPrice();
    }

    /**
     * Sums quantities instead of checking size, so a map like {5:0, 7:0} sums to 0 and counts as
     * empty.
     */
    public boolean isEmpty() {
        if (counts == null || counts.size() == 0) {
            return true;
        }
        int count = 0;
        for (Long productId : counts.keySet()) {
            count += Utils.getInteger(counts.get(productId));
        }
        return count <= 0;
    }

    /**
     * Counts distinct products, not units: {5:3, 7:1} gives 2.
     */
    public int getItemCount() {
        if (counts == null) {
            return 0;
        }
        return counts.size();
    }

    /**
     * Always goes to the server, whatever loaded says, and fetches no product details, so only
     * products already cached get their count refreshed. counts is cleared before the request, so
     * until the reply arrives the cart looks empty.
     */
    public void loadCarts(final Consumer<List<Long>> consumer) {
        counts.clear();
        submitRequest(DrinkOrderCartModel.getCarts(cartId), new Consumer<List<DrinkOrderCartBean>>() {
            @Override
            public void accept(List<DrinkOrderCartBean> drinkOrderCartBeen) throws Exception {
                // Zeroes every cached product first so products dropped from the cart show 0;
                // those still in it get their count back in the loop below.
                for (Long productId : products.keySet()) {
                    products.get(productId).count = 0;
                }
                // counts was cleared above, so an empty reply hands the consumer an empty list and
                // publishes a total of 0.
                if (drinkOrderCartBeen == null || drinkOrderCartBeen.size() == 0) {
                    refreshCartCount();
                    updateTotalPrice();
                    List<Long> productIds = Lists.newArrayList();
                    productIds.addAll(counts.keySet());
                    Observable.just(productIds).subscribe(consumer);
                    return;
                }
                List<Long> productIds = Lists.newArrayList();
                for (DrinkOrderCartBean bean : drinkOrderCartBeen) {
                    // Lines with a count of 0 or less are skipped, so counts ends up holding only
                    // positive quantities and the consumer gets only those ids.
                    if (bean.getCount() > 0) {
                        if (counts.containsKey(bean.getProductId())) {
                            counts.remove(bean.getProductId());
                        }
                        counts.put(bean.getProductId(), bean.getCount());
                        if (products.containsKey(bean.getProductId())) {
                            products.get(bean.getProductId()).count = bean.getCount();
                        }
                        productIds.add(bean.getProductId());
                    }
                }
                refreshCartCount();
                updateTotalPrice();
                Observable.just(productIds).subscribe(consumer);
            }
        });
    }

    /**
     * Newly fetched objects replace cached ones, then every cached product with an entry in counts
     * gets that quantity. A server-sent count on a product in the cart is therefore replaced by
     * the local one, while products absent from counts keep their own.
     */
    protected void updateProducts(List<DrinkProductInfo> drinkProductInfos) {
        for (DrinkProductInfo productInfo : drinkProductInfos) {
            if (products.containsKey(productInfo.id)) {
                products.remove(productInfo.id);
            }
            products.put(productInfo.id, productInfo);
        }
        for (Long productId : products.keySet()) {
            if (counts.containsKey(productId)) {
                products.get(productId).count = Utils.getInteger(counts.get(productId));
            }
        }
    }

    /**
     * The -1 and true arguments are the same on every CartAddEvent posted in this class; only the
     * server count and cartId vary.
     */
    public void refreshCartCount() {
        submitRequest(DrinkOrderCartModel.getCartCount(cartId), new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                EventBus.getDefault().post(new CartAddEvent(-1, integer, true,
                    cartId));
            }
        });
    }

    /**
     * Never returns null: an unknown id yields a fresh DrinkProductInfo that is not stored, so
     * writing its count has no lasting effect.
     */
    @Override
    public DrinkProductInfo getProduct(long productId) {
        return products.containsKey(productId) ? products.get(productId) : new DrinkProductInfo();
    }

    @Override
    public BasePresenter getBasePresenter() {
        return this;
    }

    /**
     * Loads in two stages, cart lines first and then product details for those ids at the current
     * location. Once loaded, it repeats the count, total and id emissions from memory without any
     * network call.
     */
    public void loadCartsIfNeeded(final Consumer<List<Long>> consumer) {
        if (loaded) {
            refreshCartCount();
            updateTotalPrice();
            List<Long> productIds = Lists.newArrayList();
            productIds.addAll(counts.keySet());
            Observable.just(productIds).subscribe(consumer);
        } else {
            submitRequest(DrinkOrderCartModel.getCarts(cartId), new Consumer<List<DrinkOrderCartBean>>() {
                @Override
                public void accept(List<DrinkOrderCartBean> drinkOrderCartBeen) throws Exception {
                    if (drinkOrderCartBeen == null || drinkOrderCartBeen.size() == 0) {
                        refreshCartCount();
                        updateTotalPrice();
                        // Signals an empty cart to arrival-time listeners with an empty string.
                        arrivedTimeSubject.onNext("");
                    }
                    // These ids, with positive counts only, are the ones whose details are
                    // requested below.
                    List<Long> productIds = Lists.newArrayList();
                    for (DrinkOrderCartBean bean : drinkOrderCartBeen) {
                        if (bean.getCount() > 0) {
                            if (counts.containsKey(bean.getProductId())) {
                                counts.remove(bean.getProductId());
                            }
                            counts.put(bean.getProductId(), bean.getCount());
                            productIds.add(bean.getProductId());
                        }
                    }
                    final LocationInfo info = LocationCache2.getInstance().getLocationInfo();
                    // The cached location's lat and lon are sent with the request, so product
                    // details depend on where the user is.
                    submitRequest(DrinkCartModel.getList(cartId, productIds,
                        info.lat, info.lon),
                            new Consumer<ResponseJson>() {
                                @Override
                                public void accept(ResponseJson responseJson) throws Exception {
                                    // A reply that is not ok becomes an HttpErrorException,
                                    // routing it to the error consumer below and its throwError
                                    // call.
                                    if (!responseJson.isOk()) {
                                        throw new HttpErrorException(responseJson);
                                    }
                                    // Must run before updateProducts: it prunes counts of ids the
                                    // server did not return and copies quantities onto the
                                    // returned objects.
                                    removeMissingProducts(((DrinkCartInfo) responseJson.data).products);
                                    List<DrinkProductInfo> products = ((DrinkCartInfo) responseJson.data).products;
                                    arrivedTimeSubject.onNext(((DrinkCartInfo) responseJson.data).arrivedTimeText);
                                    if (products == null) {
                                        products = Lists.newArrayList();
                                    }
                                    updateProducts(products);
                                    // The consumer gets the ids the product response returned, not
                                    // the cart ids, so pruned products are left out.
                                    List<Long> productIds = Lists.newArrayList();
                                    for (DrinkProductInfo productInfo : products) {
                                        productIds.add(productInfo.id);
                                    }
                                    // Set only on success; a failed request leaves it false so the
                                    // next call tries the server again.
                                    loaded = true;
                                    refreshCartCount();
                                    Observable.just(productIds).subscribe(consumer);
                                    updateTotalPrice();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwError(throwable);
                                }
                            });
                }
            });
        }
    }

    // Drops cart entries whose product is no longer returned and removes them on the server.
    private void removeMissingProducts(List<DrinkProductInfo> productInfos) {
        // A null list is treated as empty, which prunes every entry in counts.
        if (productInfos == null) {
            productInfos = Lists.newArrayList();
        }
        for (Long productId : counts.keySet()) {
            boolean found = false;
            for (DrinkProductInfo productInfo : productInfos) {
                if (productId == productInfo.id) {
                    found = true;
                    productInfo.count = Utils.getInteger(counts.get(productId));
                    break;
                }
            }
            if (!found) {
                counts.remove(productId);
                // A count of -1 is the same value deleteProduct sends to delete a line; the reply
                // is ignored here.
                submitRequest(DrinkOrderCartModel.setCart(cartId, productId,
                    -1), new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                });
            }
        }
    }

    /**
     * Sends the local count plus one, e.g. 2 becomes 3 and an absent product becomes 1. counts
     * then takes the count the server returns, not the one sent. The action is handed to the
     * follow-up cart-count request, and failures of the change go to throwError.
     */
    @Override
    public void addProduct(final long productId, final Action action) {
        int count = 0;
        if (counts.containsKey(productId)) {
            count = Utils.getInteger(counts.get(productId));
        }
        submitRequest(DrinkOrderCartModel.setCart(cartId, productId, count + 1),
                new Consumer<DrinkOrderCartBean>() {
                    @Override
                    public void accept(DrinkOrderCartBean o) throws Exception {
                        counts.put(productId, o.getCount());
                        DrinkProductInfo productInfo = getProduct(productId);
                        if (productInfo != null) {
                            productInfo.count = o.getCount();
                        }
                        updateTotalPrice();
                        submitRequest(DrinkOrderCartModel.getCartCount(cartId),
                            new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    EventBus.getDefault().post(new CartAddEvent(-1,
                                        integer, true, cartId));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            }, action);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwError(throwable);
                    }
                });
        // Runs before the reply arrives, so it republishes the current total; the success callback
        // publishes the new one.
        updateTotalPrice();
    }

    /**
     * Mirrors addProduct with the local count minus one, e.g. 1 sends 0.
     */
    @Override
    public void removeProduct(final long productId, View view, final Action action) {
        int count = 0;
        if (counts.containsKey(productId)) {
            count = Utils.getInteger(counts.get(productId));
        }
        submitRequest(DrinkOrderCartModel
                        .setCart(cartId, productId, count - 1),
                new Consumer<DrinkOrderCartBean>() {
                    @Override
                    public void accept(DrinkOrderCartBean o) throws Exception {
                        // A returned count of 0 or less removes the entry, so isEmpty,
                        // getItemCount, updateTotalPrice and checkout no longer see the product.
                        if (o.getCount() <= 0) {
                            if (counts.containsKey(productId)) {
                                counts.remove(productId);
                            }
                        } else {
                            counts.put(productId, o.getCount());
                        }
                        DrinkProductInfo info = getProduct(productId);
                        if (info != null) {
                            info.count = o.getCount();
                        }
                        updateTotalPrice();
                        submitRequest(DrinkOrderCartModel.getCartCount(cartId),
                            new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    EventBus.getDefault().post(new CartAddEvent(-1,
                                        integer, true, cartId));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            }, action);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwError(throwable);
                    }
                });
    }

    /**
     * Sends a request only when the text is empty or its integer value differs from the current
     * count: with count 3, "3" sends nothing and "5" sends 5. getRemark() goes along with it, and
     * it returns null in this class. A failed request leaves counts unchanged and reports nothing.
     */
    @Override
    public void setProductCount(final long productId, final String cntStr, final Action action) {
        if (TextUtils.isEmpty(cntStr) ||
                Utils.getInteger(cntStr) != getCount(productId)) {
            submitRequest(DrinkOrderCartModel.setCart(cartId, productId, Utils
                    .getInteger(cntStr), getRemark()),
                    new Consumer<DrinkOrderCartBean>() {
                        @Override
                        public void accept(DrinkOrderCartBean o) throws Exception {
                            if (o.getCount() <= 0) {
                                if (counts.containsKey(productId)) {
                                    counts.remove(productId);
                                }
                            } else {
                                counts.put(productId, o.getCount());
                            }
                            DrinkProductInfo info = getProduct(productId);
                            if (info != null) {
                                info.count = o.getCount();
                            }
                            updateTotalPrice();
                            submitRequest(DrinkOrderCartModel.getCartCount(cartId),
                                new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        EventBus.getDefault().post(new CartAddEvent(-1,
                                            integer, true, cartId));
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                }, action);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Deletes the line by sending a count of -1; on success the entry leaves counts and the cached
     * product shows 0.
     */
    @Override
    public void deleteProduct(final long productId, final Action action) {
        submitRequest(DrinkOrderCartModel.setCart(cartId, productId,
            -1),
                new Consumer<DrinkOrderCartBean>() {
                    @Override
                    public void accept(DrinkOrderCartBean o) throws Exception {
                        if (counts.containsKey(productId)) {
                            counts.remove(productId);
                        }
                        DrinkProductInfo info = getProduct(productId);
                        if (info != null) {
                            info.count = 0;
                        }
                        updateTotalPrice();
                        submitRequest(DrinkOrderCartModel.getCartCount(cartId),
                            new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    EventBus.getDefault().post(new CartAddEvent(-1,
                                        integer, true, cartId));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            }, action);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // This runs with counts as they are now; the success callback recomputes the total
        // after removing the entry.
        updateTotalPrice();
    }

    /**
     * Besides returning the quantity, 0 when absent, it writes that value onto the cached product
     * so the two stay in step.
     */
    @Override
    public int getCount(long productId) {
        int count = 0;
        if (counts.containsKey(productId)) {
            count = Utils.getInteger(counts.get(productId));
        }
        DrinkProductInfo info = getProduct(productId);
        if (info != null) {
            info.count = count;
        }
        return count;
    }

    public String getRemark() {
        return null;
    }

    /**
     * Adds up price times quantity with the count widened to long first, e.g. price 1200 × 2 plus
     * 500 × 1 gives 2900. Ids without cached details use the price of a fresh empty
     * DrinkProductInfo.
     */
    public void updateTotalPrice() {
        if (counts == null || counts.size() == 0) {
            totalPriceSubject.onNext(0L);
        } else {
            long amount = 0;
            for (Long productId : counts.keySet()) {
                DrinkProductInfo info = getProduct(productId);
                if (info == null) {
                    continue;
                }
                long count = Utils.getInteger(counts.get(productId));
                amount += info.getPrice() * count;
            }
            totalPriceSubject.onNext(amount);
        }
    }

    /**
     * Checks the cart locally from counts first, then refetches the cart lines only to copy each
     * line's tag onto the matching product's orderTag. Every local failure is reported through
     * throwError with a string resource and stops before any request.
     */
    public void checkout(final Consumer<ArrayList<DrinkProductInfo>> consumer,
                         final Consumer<String> errorConsumer) {
        if (counts == null || counts.size() == 0) {
            throwError(R.string.shopping_cart_empty);
            return;
        }
        final ArrayList<DrinkProductInfo> products = Lists.newArrayList();
        for (Long productId : counts.keySet()) {
            DrinkProductInfo productInfo = getProduct(productId);
            if (productInfo == null) {
                // Because getProduct never returns null, this branch is not taken for products
                // missing from the cache.
                throwError(R.string.shopping_cart_empty);
                return;
            }
            int count = Utils.getInteger(counts.get(productId));
            if (count > 0) {
                products.add(productInfo);
                // Only positive counts are checked against stock; a count of 5 with stock 3 fails
                // with product_stock_exceed.
                if (count > productInfo.stock) {
                    throwError(R.string.product_stock_exceed);
                    return;
                }
            }
        }
        // Reached when every stored count is 0 or less, so no product was collected.
        if (products == null || products.size() == 0) {
            throwError(R.string.shopping_cart_empty);
            return;
        }
        submitRequest(DrinkOrderCartModel.getCarts(cartId), new Consumer<List<DrinkOrderCartBean>>() {
            @Override
            public void accept(List<DrinkOrderCartBean> drinkOrderCartBeen) throws Exception {
                // An empty reply still delivers the products, just without order tags.
                if (drinkOrderCartBeen == null || drinkOrderCartBeen.size() == 0) {
                    Observable.just(products).subscribe(consumer);
                    return;
                }
                for (DrinkProductInfo productInfo : products) {
                    for (DrinkOrderCartBean orderCartBean : drinkOrderCartBeen) {
                        // Matched by id; if several lines share an id, the last one's tag wins.
                        if (productInfo.id == orderCartBean.getProductId()) {
                            productInfo.orderTag = orderCartBean.getTag();
                        }
                    }
                }
                Observable.just(products).subscribe(consumer);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwError(throwable);
            }
        });
    }

    public BehaviorSubject<Long> getTotalPriceSubject() {
        return totalPriceSubject;
    }

    @Override
    public long getCartId() {
        return cartId;
    }

    public BehaviorSubject<String> getArrivedTimeSubject() {
        return arrivedTimeSubject;
    }

    /**
     * After the server clears the cart, local counts and cached product counts are zeroed. Three
     * events then go out: a cart count of 0, a DrinkCartChangeEvent with null and an
     * OrderSubmitClearDrinkCartsEvent. loaded stays as it was, so a loaded presenter keeps
     * answering from the now-empty memory.
     */
    public void clearCart(Action action) {
        submitRequest(DrinkOrderCartModel.clearCart(cartId), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSuccess) throws Exception {
                counts.clear();
                for (Long productId : products.keySet()) {
                    products.get(productId).count = 0;
                }
                updateTotalPrice();
                EventBus.getDefault().post(new CartAddEvent(-1, 0,
                    true, cartId));
                EventBus.getDefault().post(new DrinkCartChangeEvent(cartId, null));
                EventBus.getDefault().post(new OrderSubmitClearDrinkCartsEvent(cartId));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }, action);
    }
}
