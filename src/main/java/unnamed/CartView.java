package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.DrinkProductInfo;

import io.reactivex.functions.Action;

/**
 * A cart of one depot as product screens use it: product counts and the actions that change them.
 */
public interface CartView {
    DrinkProductInfo getProduct(long productId);

    BasePresenter getBasePresenter();

    void addProduct(long productId, Action action);

    void removeProduct(long productId, View view, Action action);

    void setProductCount(long productId, String cntStr, Action action);

    void deleteProduct(long productId, Action action);

    int getCount(long productId);

    long getCartId();
}
