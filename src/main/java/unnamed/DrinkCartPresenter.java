/*
 * Holds a drink cart's state for a screen and publishes it as three streams: item count, total
 * price and arrival time text. loadCarts runs a chain of three steps: the cart request,
 * fetchCartProducts and onCartProductsLoaded. The last step replaces the shared products list,
 * prunes cart entries the server no longer lists and pushes new values to the subjects.
 * updateProductCount and clearCart then edit that same list and republish count and total.
 * checkBeforeOrder validates the list before openOrderPreview hands a copy to the order preview
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.DrinkOrderCartBean;
import com.b2c1919.app.model.DrinkCartModel;
import com.b2c1919.app.model.DrinkOrderCartModel;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.SearchRecommendModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.model.entity.CouponPackage;
import com.b2c1919.app.model.entity.DrinkCartInfo;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.SaleStatusEnum;
import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.util.Action1;
import com.b2c1919.app.util.DbUtils;
import com.biz.http.HttpErrorException;
import com.biz.http.LocationInfo;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;
import com.biz.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DrinkCartPresenter extends BasePresenter {
    public CompositeDisposable disposables = new CompositeDisposable();
    public static final String TODAY_TEXT = "当日";
    public static final String INTERVAL_KEY = "INTERVAL_KEY";

    /**
     * Has no value until the first load or count change, so subscribers to observeCartCount get
     * nothing before then. totalPriceSubject below starts at 0 instead.
     */
    private BehaviorSubject<Integer> cartCountSubject = BehaviorSubject.create();
    private BehaviorSubject<Long> totalPriceSubject = BehaviorSubject.createDefault(0L);
    private BehaviorSubject<String> arrivedTimeSubject = BehaviorSubject.create();
    /**
     * The in-memory cart. Each successful load replaces it, updateProductCount and clearCart edit
     * it, and the count, total and order checks read it.
     */
    private List<DrinkProductInfo> products = new ArrayList<>();
    /**
     * Saved by loadCarts and kept for later loads. When it is set, onCartError sends messages here
     * instead of to throwError.
     */
    private Consumer<String> cartErrorCallback;
    /**
     * After a load this is never empty, because of the TODAY_TEXT fallback in
     * onCartProductsLoaded.
     */
    public String arrivedTimeText;

    public DrinkCartPresenter(Object view) {
        super(view);
    }


    public void getCategories(Consumer<List<CategoriesInfo>> consumer) {
        // Errors go to SilentErrorConsumer, whose accept does nothing.
        submitRequest(InitModel.getKuaiHeCategories(), consumer, SilentErrorConsumer.getInstance());
    }

    public Observable<Integer> observeCartCount() {
        return cartCountSubject;
    }

    public Observable<String> observeArrivedTimeText() {
        return arrivedTimeSubject;
    }

    public BehaviorSubject<Long> getTotalPriceSubject() {
        return totalPriceSubject;
    }

    /**
     * Step one of the load chain. The callback is stored before the request starts, so it is in
     * place for any failure. The result goes to CartsConsumer, which calls fetchCartProducts.
     * Errors go to a DrinkCartErrorConsumer built on this presenter.
     */
    public void loadCarts(long id, Consumer<Object> callback, Consumer<String> errorCallback) {
        cartErrorCallback = errorCallback;
        submitRequest(DrinkOrderCartModel.getCarts(id), CartsConsumer.create(this, id, callback), DrinkCartErrorConsumer.create(this));
    }

    /**
     * Step two. It collects the product id of each cart entry, in list order and with duplicates
     * kept, then requests those products at the cached location. The response reaches
     * onCartProductsLoaded through CartProductsConsumer.
     */
    void fetchCartProducts(long userId, Consumer callback, List carts) throws Exception {
        List<Long> productIds = Lists.newArrayList();
        for (DrinkOrderCartBean drinkOrderCartBean : (List<DrinkOrderCartBean>) carts) {
            productIds.add(drinkOrderCartBean.getProductId());
        }
        LocationInfo info = LocationCache2.getInstance().getLocationInfo();
        submitRequest(DrinkCartModel.getList(userId, productIds, info.lat, info.lon), CartProductsConsumer.create(this, userId, callback), DrinkCartErrorConsumer.create(this));
    }


    /**
     * Final step; a non-OK response is thrown as HttpErrorException. The count is summed from the
     * reconciled entries and the total from the server products. Example: matched counts 2 and 3
     * at prices 500 and 1200 publish count 5 and total 2*500+3*1200 = 4600. The callback receives
     * true only after all three subjects are updated.
     */
    void onCartProductsLoaded(long id, Consumer callback, ResponseJson<DrinkCartInfo> json) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        }

        products = json.data.products;
        if (products == null) {
            products = new ArrayList<>();
        }

        // Read after products is set, so that syncLocalCarts copies the counts onto the new server
        // list.
        List<DrinkOrderCartBean> carts = DbUtils.getDrinkCarts(id);
        if (carts == null) {
            carts = new ArrayList<>();
        }
        syncLocalCarts(id, carts, products);

        int cartCount = 0;
        for (DrinkOrderCartBean cart : carts) {
            cartCount += cart.getCount().intValue();
        }
        cartCountSubject.onNext(cartCount);

        arrivedTimeText = json.data.arrivedTimeText;
        // A missing or empty arrival text falls back to TODAY_TEXT, so subscribers get a non-empty
        // value.
        if (TextUtils.isEmpty(arrivedTimeText)) {
            arrivedTimeText = TODAY_TEXT;
        }
        arrivedTimeSubject.onNext(arrivedTimeText);

        if (products == null) {
            products = Lists.newArrayList();
        }
        long totalPrice = 0L;
        for (DrinkProductInfo product : products) {
            totalPrice += product.count * product.getPrice();
        }
        totalPriceSubject.onNext(totalPrice);
        callback.accept(true);
    }

    /**
     * With a saved callback, only the exception message is passed, and getMessage may return null.
     * Without one, the exception goes to throwError.
     */
    void onCartError(Throwable e) throws Exception {
        if (cartErrorCallback != null) {
            cartErrorCallback.accept(e.getMessage());
            return;
        }
        throwError(e);
    }

    // Copies local counts onto the server products and drops local entries the server no longer lists.
    private void syncLocalCarts(long id, List<DrinkOrderCartBean> carts, List<DrinkProductInfo> products) {
        Iterator<DrinkOrderCartBean> cartIterator = carts.iterator();
        while (cartIterator.hasNext()) {
            DrinkOrderCartBean cart = cartIterator.next();
            boolean exist = false;
            for (DrinkProductInfo product : products) {
                // An entry whose count is zero or below is treated as unmatched. It is deleted
                // just like an entry whose product the server dropped.
                if (cart.getProductId() == product.id && cart.getCount() > 0) {
                    product.count = cart.getCount();
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                DbUtils.deleteCarts(id, cart.getProductId());
                // Removing through the iterator keeps the loop valid and keeps the caller's list
                // in step with the deletion, so the count sum skips this entry.
                cartIterator.remove();
            }
        }
    }

    /**
     * Applies one product change, then republishes count and total from the in-memory list, on the
     * caller's (main) thread, so that changes are applied one after another. Errors are discarded.
     */
    public void updateProductCount(DrinkProductInfo product) {
        Observable observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (products == null) {
                    return;
                }
                if (product.count == 0) {
                    // Both remove and contains below rely on the product's equality, not on a
                    // comparison of ids.
                    products.remove(product);
                } else {
                    if (products.contains(product)) {
                        for (DrinkProductInfo info : products) {
                            // The listed item found by id takes the new count and a price
                            // refreshed from the passed product.
                            if (info.id == product.id) {
                                info.count = product.count;
                                info.finalPrice = product.getPrice();
                                break;
                            }
                        }
                    } else {
                        products.add(product);
                    }
                }
                int cartCount = 0;
                long totalPrice = 0L;
                // Example: items with count 2 at price 300 and count 1 at price 1000 give count 3
                // and total 1600.
                for (DrinkProductInfo product1 : products) {
                    totalPrice += product1.count * product1.getPrice();
                    cartCount += product1.count;
                }
                cartCountSubject.onNext(cartCount);
                totalPriceSubject.onNext(totalPrice);
                emitter.onComplete();
            }
        });
        observable.subscribe(EmptyStringConsumer.getInstance(), ThrowableSwallowingConsumer.getInstance());
    }


    /**
     * Resets the published count and total and empties the list. The stored cart entries and
     * arrivedTimeText are left as they are.
     */
    public void clearCart() {
        cartCountSubject.onNext(0);
        totalPriceSubject.onNext(0L);

        if (products != null) {
            products.clear();
        }
    }


    /**
     * The checks run in order and stop at the first failure: login, a non-empty cart, stock for
     * each item, then sale status. An item with count 4 and stock 3 reports not enough product,
     * even when another item is off sale.
     */
    public void checkBeforeOrder(long id) {
        if (!UserModel.getInstance().isLogin()) {
            getActivity().setProgressVisible(false);
            ToastUtils.showLong(getActivity(), getString(R.string.prompt_login_first));
            getActivity().startLogin();
            return;
        }
        if (products == null || products.size() == 0) {
            this.throwError(R.string.error_no_cart);
            return;
        }

        for (DrinkProductInfo info : products) {
            if (info.count > info.stock) {
                this.throwError(R.string.error_not_enough_product);
                return;
            }
        }

        for (DrinkProductInfo product : products) {
            if (product.saleStatus == SaleStatusEnum.OFF_SALE) {
                this.throwError(R.string.drink_product_have_gotoff);
                return;
            }
        }
        openOrderPreview(id, products);
    }

    public void openOrderPreview(long id, List<DrinkProductInfo> products) {
        getActivity().setProgressVisible(false);
        // Fills the order fields of the shared product objects themselves: code from centerId,
        // amount from count and a fixed vendor type.
        for (DrinkProductInfo product : products) {
            product.productCode = product.centerId;
            product.amount = product.count;
            product.vendorType = "TYPE_B";
        }
        Intent i = new Intent(getActivity(), FragmentParentActivity.class);
        i.putExtra("KEY_FRAGMENT", OrderPreKuaiheFragment.class);
        i.putExtra("KEY_ID", id);
        // The extra is a new ArrayList holding the same product objects.
        i.putExtra("KEY_LIST", new ArrayList<>(products));
        getActivity().startActivity(i);
    }

    public void searchRecommend(Consumer<String> consumer) {
        // The consumer always receives a String: the data on success, or an empty string
        // otherwise, including on error.
        submitRequest(SearchRecommendModel.drinkSearchRecommend(), StringResultConsumer.create(consumer), EmptyStringErrorConsumer.create(consumer));
    }

    /**
     * Returns the live list, so changes made by callers affect later counts, totals and order
     * checks.
     */
    public List<DrinkProductInfo> getProducts() {
        return products;
    }

    public void loadCouponPackages(Action1<CouponPackage> action) {
        // Waits two seconds, then switches to the gift package query. The response is unwrapped by
        // CouponPackageConsumer, and failures are dropped.
        submitRequest(Observable.just(0).delay(2, TimeUnit.SECONDS).switchMap(GiftPackageQueryFunction.getInstance()),
                CouponPackageConsumer.create(action), ErrorIgnoringConsumer.getInstance());
    }

    public void checkGiftPackage(String couponPackageId, Consumer<Boolean> consumer) {
        // The response is mapped to true, so the consumer only learns that the request passed.
        // Errors take submitRequestThrowError's path.
        submitRequestThrowError(toRequestOK(UserModel.getGiftPackage(couponPackageId)).map(ReturnTrueFunction.getInstance()), consumer);
    }

    @Override
    public void onDestroy() {
        if (null != disposables) {
            // clear, unlike dispose, leaves the container usable for later additions.
            disposables.clear();
        }
        super.onDestroy();
    }
}
