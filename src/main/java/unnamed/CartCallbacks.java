package unnamed;

import com.b2c1919.app.model.OrderCartModel;
import com.b2c1919.app.model.entity.CartGiftInfo;
import com.b2c1919.app.model.entity.CartHeaderInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local cart shown by NewCartAdapter: the products grouped under their headers, the count
 * changes written to the stored cart, and the gifts the selected products earn.
 */
public class CartCallbacks extends BasePresenter {

    /**
     * The gifts for the current selection; null until first loaded.
     */
    public CartGiftInfo giftInfo;

    private final Map<CartHeaderInfo, List<ProductInfo>> cartMap = new LinkedHashMap<>();

    private final BehaviorSubject<Boolean> cartChanged = BehaviorSubject.create();

    public CartCallbacks(Object host) {
        super(host);
    }

    public Map<CartHeaderInfo, List<ProductInfo>> getCartMap() {
        return cartMap;
    }

    /**
     * Emits after each change once the gifts are known again; false when the gift reply was not ok.
     */
    public BehaviorSubject<Boolean> getCartChanged() {
        return cartChanged;
    }

    public CartOrderActions getOrderActions(ProductInfo product) {
        return new CartOrderActions(product);
    }

    /**
     * Reloads the gifts of the selected products, then reports the change.
     */
    public void onCartChanged() {
        List<ProductInfo> products = new ArrayList<>();
        for (List<ProductInfo> list : cartMap.values()) {
            products.addAll(list);
        }
        submitRequest(OrderCartModel.getCartGiftObservable(products).map(this::storeGifts),
                CartCallbacksBooleanConsumer.create(this), CartCallbacksFailureConsumer.create(this));
    }

    Boolean storeGifts(ResponseJson<CartGiftInfo> json) {
        if (json.isOk()) {
            giftInfo = json.data;
        }
        return json.isOk();
    }

    void onBooleanResult(Boolean giftsLoaded) {
        cartChanged.onNext(giftsLoaded);
    }

    void onFailure(Throwable throwable) {
        throwError(throwable);
    }

    /**
     * Stores the product with its whole count, the area part included.
     */
    public void saveAreaProduct(ProductInfo product) {
        submitRequest(OrderCartModel.setCart(product.id, product.count + product.areaCount), IgnoreErrorConsumer.getInstance(),
                CartCallbacksFailureConsumer.create(this));
    }

    /**
     * Count changes of one product in the stored cart; each runs its action once stored.
     */
    public class CartOrderActions {
        private final ProductInfo product;

        CartOrderActions(ProductInfo product) {
            this.product = product;
        }

        public void increase(Action action) {
            store(OrderCartModel.addCart(product.id, 1), action);
        }

        public void decrease(Action action) {
            store(OrderCartModel.decreaseCart(product.id, 1), action);
        }

        public void updateCount(int count, Action action) {
            store(OrderCartModel.setCart(product.id, count), action);
        }

        private void store(Observable<?> request, Action action) {
            submitRequest(request, IgnoreErrorConsumer.getInstance(), CartCallbacksFailureConsumer.create(CartCallbacks.this), action);
        }
    }
}
