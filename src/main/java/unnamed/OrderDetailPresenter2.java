/*
 * Extends the order detail presenter so that, after each detail reply is stored, the loaded order
 * is split into separate BehaviorSubjects, one per screen section. Each subject keeps its latest
 * value, so a view that subscribes later still gets the current section, and a reload pushes new
 * values to existing subscribers. The other getters read straight from the stored order, and
 * getRoutePoints builds map coordinates from it.
 */
package unnamed;

import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.model.entity.FirstOrderInfo;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.OrderProductItemInfo;
import com.b2c1919.app.model.entity.OrderTypeEnum;
import com.baidu.mapapi.model.LatLng;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

/**
 * The Kuaihe order detail screen: each part of a loaded order goes out on its own subject, so the
 * screen's sections follow every reload.
 */
public class OrderDetailPresenter2 extends OrderDetailPresenter {
    /**
     * Every subject starts empty, so a subscriber gets nothing until handleDetailResponse
     * publishes; after that it receives the latest value and each later one.
     */
    private final BehaviorSubject<String> orderCode = BehaviorSubject.create();
    private final BehaviorSubject<AddressInfo> addressInfo = BehaviorSubject.create();
    private final BehaviorSubject<String> remark = BehaviorSubject.create();
    private final BehaviorSubject<String> addressLabel = BehaviorSubject.create();
    private final BehaviorSubject<OrderTypeEnum> orderType = BehaviorSubject.create();
    private final BehaviorSubject<String> paymentWay = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> hasInvoice = BehaviorSubject.create();
    private final BehaviorSubject<List<OrderProductItemInfo>> products = BehaviorSubject.create();
    private final BehaviorSubject<Long> productAmount = BehaviorSubject.create();
    private final BehaviorSubject<Long> freight = BehaviorSubject.create();
    private final BehaviorSubject<Long> discountAmount = BehaviorSubject.create();
    private final BehaviorSubject<Long> shouldAmount = BehaviorSubject.create();
    private final BehaviorSubject<FirstOrderInfo> firstOrderInfo = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> deliveryVisible = BehaviorSubject.create();
    private final BehaviorSubject<Integer> deliveryStatus = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> payButtonVisible = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> loadRecommend = BehaviorSubject.create();

    public OrderDetailPresenter2(Object host) {
        super(host);
    }

    /**
     * Stores the order, then publishes its parts. Parts the order does not carry are not published.
     */
    @Override
    void handleDetailResponse(ResponseJson json) throws Exception {
        // The parent call must run first because it stores the reply that getOrderDetail below
        // returns; if it throws, nothing here is published.
        super.handleDetailResponse(json);
        OrderDetailInfo order = getOrderDetail();
        // Optional parts are published only when present, so on a reload that lacks them the
        // subject keeps the previous order's value.
        if (order.orderCode != null) {
            orderCode.onNext(order.orderCode);
        }
        // A new AddressInfo is built from the consignee fields on every load and always published,
        // even when those fields are null; destination is set to an empty string.
        AddressInfo address = new AddressInfo();
        address.consigneeName = order.consigneeName;
        address.mobile = order.consigneeMobile;
        address.sex = order.sex;
        address.detailAddress = order.consigneeAddress;
        address.destination = "";
        addressInfo.onNext(address);
        // A null or empty remark publishes nothing, so the remark section updates only for
        // non-empty text.
        if (order.remark != null && !order.remark.isEmpty()) {
            remark.onNext(order.remark);
        }
        if (order.orderType != null) {
            orderType.onNext(order.orderType);
        }
        if (order.paymentWay != null) {
            paymentWay.onNext(order.paymentWay);
        }
        // From here the flags and amounts are published on every load without any presence check.
        hasInvoice.onNext(order.hasInvoice);
        // A missing item list is replaced by a new empty list, so product subscribers always
        // receive a list and never null.
        products.onNext(order.items == null ? Lists.newArrayList() : order.items);
        productAmount.onNext(order.amount);
        freight.onNext(order.freight);
        discountAmount.onNext(order.couponAmount);
        shouldAmount.onNext(order.payAmount);
        // The first-order card is emitted only for a first order; otherwise the subject keeps
        // whatever it last held.
        if (order.isFirstOrder) {
            FirstOrderInfo info = new FirstOrderInfo();
            info.title = order.firstOrderTitle;
            info.price = order.firstOrderFreeAmount;
            firstOrderInfo.onNext(info);
        }
        deliveryVisible.onNext(order.showPhase);
        deliveryStatus.onNext(order.phase);
        payButtonVisible.onNext(order.showPayButton);
        // Always true and emitted last, so a subscriber that loads recommendations on it does so
        // after every other section has its value for this order.
        loadRecommend.onNext(true);
    }

    public OrderDetailInfo getOrderDetail() {
        return getDetail();
    }

    public Invoice getInvoiceInfo() {
        // Returns a new empty Invoice when the order has none, so callers need no null check; the
        // empty one is not stored, and each call builds another.
        return getOrderDetail().invoice == null ? new Invoice() : getOrderDetail().invoice;
    }

    /**
     * The gift notes shown under the products.
     */
    public List<String> getProductViewType() {
        // Returned as stored, with no empty-list substitution, unlike the product list.
        return getOrderDetail().giftDescs;
    }

    public boolean canComment() {
        return getOrderDetail().showCommentButton;
    }

    /**
     * The delivery route: the depot, then the consignee.
     */
    public List<LatLng> getRoutePoints() {
        OrderDetailInfo order = getOrderDetail();
        // Always exactly two points in this order: the depot first, then the consignee, each built
        // from latitude then longitude of the stored order.
        return Lists.newArrayList(new LatLng(order.depotLat, order.depotLon), new LatLng(order.consigneeLat, order.consigneeLon));
    }

    public BehaviorSubject<String> getOrderCode() {
        return orderCode;
    }

    public BehaviorSubject<AddressInfo> getAddressInfo() {
        return addressInfo;
    }

    public BehaviorSubject<String> getRemark() {
        return remark;
    }

    public BehaviorSubject<String> getAddressLabel() {
        return addressLabel;
    }

    public BehaviorSubject<OrderTypeEnum> getOrderType() {
        return orderType;
    }

    public BehaviorSubject<String> getPaymentWay() {
        return paymentWay;
    }

    public BehaviorSubject<Boolean> getHasInvoice() {
        return hasInvoice;
    }

    public BehaviorSubject<List<OrderProductItemInfo>> getProducts() {
        return products;
    }

    public BehaviorSubject<Long> getProductAmount() {
        return productAmount;
    }

    public BehaviorSubject<Long> getFreight() {
        return freight;
    }

    public BehaviorSubject<Long> getDiscountAmount() {
        return discountAmount;
    }

    public BehaviorSubject<Long> getShouldAmount() {
        return shouldAmount;
    }

    public BehaviorSubject<FirstOrderInfo> getFirstOrderInfo() {
        return firstOrderInfo;
    }

    public BehaviorSubject<Boolean> getDeliveryVisible() {
        return deliveryVisible;
    }

    public BehaviorSubject<Integer> getDeliveryStatus() {
        return deliveryStatus;
    }

    public BehaviorSubject<Boolean> getPayButtonVisible() {
        return payButtonVisible;
    }

    public BehaviorSubject<Boolean> getLoadRecommend() {
        return loadRecommend;
    }
}
