/*
 * RxJava Consumer that captures a view holder and a ProductInfo when it is created. For each value
 * it receives, it passes the holder, the product and that raw value to the static
 * CategoryChildAdapter.openProductDetail2, which decides what the value means.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.home.category.CategoryChildAdapter;

import io.reactivex.functions.Consumer;

/**
 * Lambda
 */
public final class CategoryChildBindConsumer implements Consumer {
    private final BaseViewHolder holder;
    private final ProductInfo info;

    private CategoryChildBindConsumer(BaseViewHolder holder, ProductInfo info) {
        this.holder = holder;
        this.info = info;
    }

    public static Consumer create(BaseViewHolder holder, ProductInfo info) {
        return new CategoryChildBindConsumer(holder, info);
    }

    @Override
    public void accept(Object o) throws Exception {
        CategoryChildAdapter.openProductDetail2(holder, info, o);
    }
}
