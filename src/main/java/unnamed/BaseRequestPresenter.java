package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.RecommendTypeEnum;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Recommendation pager for screens that request their list by the recommend type of the subclass.
 */
public abstract class BaseRequestPresenter extends RecommendPager {

    public BaseRequestPresenter(Object host) {
        super(host);
    }

    protected RecommendTypeEnum getRecommendParam() {
        return getRecommendType();
    }

    /**
     * Loads the first page of recommended products.
     */
    public void requestList(Consumer<List<ProductInfo>> consumer) {
        refresh(consumer);
    }
}
