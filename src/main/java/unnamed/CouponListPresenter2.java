package unnamed;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CouponInfo;
import com.b2c1919.app.model.entity.PageInfo;
import com.biz.util.Lists;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Pages the user's coupons of one state; the subclass names the state. The page counter follows
 * the page each reply reports, and failures go to throwError.
 */
public abstract class CouponListPresenter2 extends BasePresenter {
    protected int page = 0;

    public CouponListPresenter2(Object host) {
        super(host);
    }

    /**
     * The coupon state sent as the query's type.
     */
    protected abstract String getCouponType();

    public void loadList(Consumer<List<CouponInfo>> consumer) {
        page = 0;
        loadPage(consumer, page);
    }

    public void loadMoreList(Consumer<List<CouponInfo>> consumer) {
        loadPage(consumer, page + 1);
    }

    private void loadPage(Consumer<List<CouponInfo>> consumer, int page) {
        submitRequestThrowError(toRequestOK(UserModel.findCoupon(getCouponType(), page)).map(this::onPage), consumer);
    }

    List<CouponInfo> onPage(PageInfo<CouponInfo> pageInfo) {
        page = pageInfo.page;
        return pageInfo.items == null ? Lists.newArrayList() : pageInfo.items;
    }
}
