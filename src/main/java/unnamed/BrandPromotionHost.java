package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.BrandPromotionInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.biz.http.application.HttpApplication;
import com.biz.util.ToastUtils;

/**
 * A view showing one brand promotion: its banner, its title and its products.
 */
public interface BrandPromotionHost {

    void onPromotionClick(BrandPromotionInfo info, View view);

    void onPromotionResult(BrandPromotionInfo info, Object value);

    void onPromotionLoaded(BrandPromotionInfo info, Object value);

    /**
     * Shows the message of a failure as a short toast.
     */
    static void showErrorToast(Throwable throwable) {
        ToastUtils.showShort(HttpApplication.getAppContext(), throwable.getMessage());
    }

    /**
     * Taps on one of the promotion's products.
     */
    interface ProductLoadListener {
        void onProductLoaded(ProductViewHolder holder, ProductInfo product, Object value);
    }
}
