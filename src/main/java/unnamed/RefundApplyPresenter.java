/*
 * Holds the state of one refund application and exposes it as RxJava BehaviorSubjects. loadDetail
 * requests the refund detail for the order id read from the launching intent. onDetailLoaded
 * stores that detail, and publishDetail fills missing fields with defaults, emits each value and
 * computes the total and the capped refund amount. Form input arrives through small Consumer
 * adapters that call the package-private setters. submitRefund serializes orderId, refund way,
 * reason, pictures, return contact, selected items and bank card into JSON for the submit request,
 * and both requests route success and failure back here through adapter classes.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.entity.BankcardInfo;
import com.b2c1919.app.model.entity.OrderTypeEnum;
import com.b2c1919.app.model.entity.PayTypeEnum;
import com.b2c1919.app.model.entity.RefundApplyDetailInfo;
import com.b2c1919.app.model.entity.RefundProductInfo;
import com.b2c1919.app.model.entity.RefundTypeEnum;
import com.b2c1919.app.util.Action1;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.biz.util.Maps;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RefundApplyPresenter extends BaseVerificationPresenter {
  /**
   * Each subject starts empty and gets its values from publishDetail, with refundAmountSubject
   * also fed by computeRefundAmount. As BehaviorSubjects they replay the latest value to late
   * subscribers.
   */
  private final BehaviorSubject<PayTypeEnum> payTypeSubject = BehaviorSubject.create();

  private final BehaviorSubject<String> orderCodeSubject = BehaviorSubject.create();

  private final BehaviorSubject<List<String>> reasonsSubject = BehaviorSubject.create();

  private final BehaviorSubject<Long> freightSubject = BehaviorSubject.create();

  private final BehaviorSubject<Long> freeAmountSubject = BehaviorSubject.create();

  private final BehaviorSubject<Long> orderAmountSubject = BehaviorSubject.create();

  private final BehaviorSubject<Long> totalAmountSubject = BehaviorSubject.create();

  private final BehaviorSubject<Long> refundAmountSubject = BehaviorSubject.create();

  private final BehaviorSubject<String> consigneeNameSubject = BehaviorSubject.create();

  private final BehaviorSubject<String> consigneeMobileSubject = BehaviorSubject.create();

  private final BehaviorSubject<BankcardInfo> bankcardSubject = BehaviorSubject.create();

  private final BehaviorSubject<List<RefundProductInfo>> returnableProductsSubject = BehaviorSubject.create();

  private final BehaviorSubject<RefundTypeEnum> refundTypeSubject = BehaviorSubject.create();

  private final BehaviorSubject<Boolean> codSubject = BehaviorSubject.create();

  private final BehaviorSubject<OrderTypeEnum> orderTypeSubject = BehaviorSubject.create();

  /**
   * Null until a successful detail response arrives. publishDetail fills its null fields with
   * defaults, and the bank card setters and buildRefundRequest read and write it in place.
   */
  private RefundApplyDetailInfo refundApplyDetail;

  /**
   * Taken from the long intent extra in the constructor; it is 0 when the extra is missing.
   */
  private long orderId;

  /**
   * Form values start empty rather than null and are copied into the submit body as they stand.
   */
  private String refundReason = "";

  /**
   * Defaults to source. publishDetail resets it from canRefundSource, and setRefundType overrides
   * it afterwards.
   */
  private RefundTypeEnum refundType = RefundTypeEnum.source;

  private String returnContacts = "";

  private String returnMobile = "";

  /**
   * Null until setPictures is called; buildRefundRequest substitutes an empty list.
   */
  private List<String> pictures;

  public RefundApplyPresenter(Object host) {
    super(host);
    orderId = getActivity().getIntent().getLongExtra("KEY_ID", 0L);
  }

  public void loadDetail(Action complete) {
    // Success goes through RefundDetailConsumer to onDetailLoaded, and failure goes through
    // DetailErrorConsumer to onDetailError. complete is handed to submitRequest unchanged.
    Consumer onNext = RefundDetailConsumer.create(this);
    Consumer onError = DetailErrorConsumer.create(this);
    submitRequest(OrderModel.refundApplyDetail(orderId), onNext, onError, complete);
  }

  void onDetailLoaded(ResponseJson response) throws Exception {
    // A non-OK response throws before anything is stored, so the previous detail and subject
    // values stay as they were.
    if (!response.isOk()) {
      throw new HttpErrorException(response);
    }

    // Replaces any earlier detail object, so bank card fields set on the old one are not carried
    // over.
    refundApplyDetail = (RefundApplyDetailInfo) response.data;
    publishDetail();
  }

  void onDetailError(Throwable error) throws Exception {
    throwError(error);
  }

  private void publishDetail() {
    // Defaults are written back into the detail itself, not just emitted. As a result, later
    // setters and buildRefundRequest never meet null for paymentWay, reasons, bankcardInfo,
    // orderType or returnableProducts.
    if (refundApplyDetail == null) return;
    if (refundApplyDetail.paymentWay == null) {
      refundApplyDetail.paymentWay = PayTypeEnum.UNKNOWN;
    }

    payTypeSubject.onNext(refundApplyDetail.paymentWay);

    // Order code and the consignee fields are emitted only when non-empty. Otherwise the subject
    // keeps its last value, or has none.
    if (!TextUtils.isEmpty(refundApplyDetail.orderCode)) {
      orderCodeSubject.onNext(refundApplyDetail.orderCode);
    }

    if (refundApplyDetail.reasons == null) {
      refundApplyDetail.reasons = new ArrayList<>();
    }

    reasonsSubject.onNext(refundApplyDetail.reasons);

    freightSubject.onNext(refundApplyDetail.freight);

    freeAmountSubject.onNext(refundApplyDetail.freeAmount);

    orderAmountSubject.onNext(refundApplyDetail.orderAmount);

    if (!TextUtils.isEmpty(refundApplyDetail.consigneeName)) {
      consigneeNameSubject.onNext(refundApplyDetail.consigneeName);
    }
    if (!TextUtils.isEmpty(refundApplyDetail.consigneeMobile)) {
      consigneeMobileSubject.onNext(refundApplyDetail.consigneeMobile);
    }

    if (refundApplyDetail.bankcardInfo == null) {
      refundApplyDetail.bankcardInfo = new BankcardInfo();
    }
    bankcardSubject.onNext(refundApplyDetail.bankcardInfo);

    if (refundApplyDetail.orderType == null) {
      refundApplyDetail.orderType = OrderTypeEnum.emall;
    }
    orderTypeSubject.onNext(refundApplyDetail.orderType);

    if (refundApplyDetail.returnableProducts == null) {
      refundApplyDetail.returnableProducts = Lists.newArrayList();
    }

    returnableProductsSubject.onNext(refundApplyDetail.returnableProducts);

    // Overwrites any refund type chosen earlier through setRefundType.
    if (refundApplyDetail.canRefundSource) {
      refundType = RefundTypeEnum.source;
    } else {
      refundType = RefundTypeEnum.bank;
    }
    refundTypeSubject.onNext(refundType);

    // True only when paymentWay is PayTypeEnum.cod, and false for the UNKNOWN default.
    codSubject.onNext(refundApplyDetail.paymentWay == PayTypeEnum.cod);

    // Example: orderAmount 10000, freight 800 and freeAmount 500 give a total of 10300.
    long total = refundApplyDetail.orderAmount + refundApplyDetail.freight - refundApplyDetail.freeAmount;
    totalAmountSubject.onNext(total);

    computeRefundAmount();
  }

  /**
   * Sums getFinalPrice times quantity over the selected products and caps the sum at orderAmount +
   * freight - freeAmount. It emits 0 when no detail is loaded. Being public, it can be re-run
   * after isSelected or quantity changes, because the emitted value reflects only the state at
   * call time.
   */
  public void computeRefundAmount() {
    long refund = 0L;
    long product = 0L;
    if (refundApplyDetail != null && refundApplyDetail.returnableProducts != null) {
      for (RefundProductInfo info : refundApplyDetail.returnableProducts) {
        if (info.isSelected) {
          long price = info.getFinalPrice();
          product += price * info.quantity;
        }
      }
      refund = refundApplyDetail.orderAmount + refundApplyDetail.freight - refundApplyDetail.freeAmount;
      // Example with a total of 10300: selected items of 3000 x 2 and 5000 x 1 make 11000, so
      // 10300 is emitted. With only 3000 x 2 selected, the sum is 6000 and is emitted as is.
      if (product <= refund){
        refund = product;
      }
    }
    refundAmountSubject.onNext(refund);
  }

  /**
   * Needs a loaded detail, since it iterates returnableProducts and serializes bankcardInfo;
   * publishDetail guarantees both are non-null. Everything goes into one map that GsonUtil.toJson
   * converts to the request body.
   */
  private String buildRefundRequest() {
    Map<String, Object> parameters = Maps.newHashMap();
    parameters.put("orderId", orderId);
    parameters.put("refundWay", refundType);
    parameters.put("refundReason", refundReason);
    // The empty list is stored back into the field, so later calls reuse it.
    if (pictures == null) {
      pictures = Lists.newArrayList();
    }
    parameters.put("pictures", pictures);

    parameters.put("returnContacts", returnContacts);
    parameters.put("returnMobile", returnMobile);

    List<Map<String, Object>> returnItems = Lists.newArrayList();
    // Only selected products become returnItems, each carrying itemId, quantity and productId. If
    // none are selected, the list is empty.
    for (RefundProductInfo info : refundApplyDetail.returnableProducts) {
      if (info.isSelected) {
        Map<String, Object> map = Maps.newHashMap();
        map.put("itemId", info.id);
        map.put("quantity", info.quantity);
        map.put("productId", info.productId);
        returnItems.add(map);
      }
    }
    parameters.put("returnItems", returnItems);

    // The card is put in as whatever its own toJson returns, and that value is then serialized
    // again as part of the outer map.
    parameters.put("bankcardInfo", refundApplyDetail.bankcardInfo.toJson());
    return GsonUtil.toJson(parameters);
  }

  public void submitRefund(Action complete) {
    // The body is built from the current field values before the request starts, so edits made
    // afterwards do not change this submission.
    String parameter = buildRefundRequest();
    Consumer onNext = ResponseCheckConsumer.create();
    Consumer onError = SubmitErrorConsumer.create(this);
    submitRequest(OrderModel.refundApply(parameter), onNext, onError, complete);
  }

  /**
   * Static because ResponseCheckConsumer is a single shared instance with no presenter reference.
   */
  static void checkSubmitResponse(ResponseJson response) throws Exception {
    if (!response.isOk()) {
      throw new HttpErrorException(response);
    }
  }

  void onSubmitError(Throwable error) throws Exception {
    throwError(error);
  }

  /**
   * This factory and the three consumer factories that follow each return a new consumer bound to
   * this presenter. The setter each one calls only stores the value for buildRefundRequest.
   */
  public Consumer<String> returnContactsConsumer() {
    return ReturnContactsConsumer.create(this);
  }

  void setReturnContacts(String returnContacts) throws Exception {
    this.returnContacts = returnContacts;
  }

  public Consumer<String> returnMobileConsumer() {
    return ReturnMobileConsumer.create(this);
  }

  void setReturnMobile(String returnMobile) throws Exception {
    this.returnMobile = returnMobile;
  }

  public Consumer<String> refundReasonConsumer() {
    return RefundReasonConsumer.create(this);
  }

  void setRefundReason(String refundReason) throws Exception {
    this.refundReason = refundReason;
  }

  /**
   * Stores the choice without emitting on refundTypeSubject.
   */
  void setRefundType(RefundTypeEnum refundType) throws Exception {
    this.refundType = refundType;
  }

  public Consumer<RefundTypeEnum> refundTypeConsumer() {
    return RefundTypeConsumer.create(this);
  }

  /**
   * The getters return the subjects themselves. Subscribers get the latest value on subscribe, and
   * callers can also push values into them.
   */
  public BehaviorSubject<String> getOrderCodeSubject() {
    return orderCodeSubject;
  }

  public BehaviorSubject<List<String>> getReasonsSubject() {
    return reasonsSubject;
  }

  public BehaviorSubject<Long> getFreightSubject() {
    return freightSubject;
  }

  public BehaviorSubject<Long> getFreeAmountSubject() {
    return freeAmountSubject;
  }

  public BehaviorSubject<Long> getOrderAmountSubject() {
    return orderAmountSubject;
  }

  public BehaviorSubject<String> getConsigneeNameSubject() {
    return consigneeNameSubject;
  }

  public BehaviorSubject<String> getConsigneeMobileSubject() {
    return consigneeMobileSubject;
  }

  public BehaviorSubject<BankcardInfo> getBankcardSubject() {
    return bankcardSubject;
  }

  public BehaviorSubject<List<RefundProductInfo>> getReturnableProductsSubject() {
    return returnableProductsSubject;
  }

  public BehaviorSubject<RefundTypeEnum> getRefundTypeSubject() {
    return refundTypeSubject;
  }

  public BehaviorSubject<Boolean> getCodSubject() {
    return codSubject;
  }

  public BehaviorSubject<Long> getTotalAmountSubject() {
    return totalAmountSubject;
  }

  public BehaviorSubject<Long> getRefundAmountSubject() {
    return refundAmountSubject;
  }

  public BehaviorSubject<PayTypeEnum> getPayTypeSubject() {
    return payTypeSubject;
  }

  /**
   * Takes a raw List, which is assigned unchecked to the List<String> field and later sent as
   * pictures.
   */
  void setPictures(List pictures) {
    this.pictures = pictures;
  }

  public Action1<List<String>> getPicturesConsumer() {
    return RefundListCallback.create(this);
  }

  public RefundApplyDetailInfo getRefundApplyDetail() {
    return refundApplyDetail;
  }

  public BehaviorSubject<OrderTypeEnum> getOrderTypeSubject() {
    return orderTypeSubject;
  }

  public Consumer<String> cardNumberConsumer() {
    return CardNumberConsumer.create(this);
  }

  /**
   * Each bank card setter does nothing before the detail loads and creates a BankcardInfo when
   * none exists. Values set before loading are therefore dropped.
   */
  void setCardNumber(String cardNumber) throws Exception {
    if (refundApplyDetail != null) {
      if (refundApplyDetail.bankcardInfo == null) {
        refundApplyDetail.bankcardInfo = new BankcardInfo();
      }
      refundApplyDetail.bankcardInfo.cardNumber = cardNumber;
    }
  }

  public Consumer<String> bankNameConsumer() {
    return BankNameConsumer.create(this);
  }

  void setBankName(String bankName) throws Exception {
    if (refundApplyDetail != null) {
      if (refundApplyDetail.bankcardInfo == null) {
        refundApplyDetail.bankcardInfo = new BankcardInfo();
      }
      refundApplyDetail.bankcardInfo.bankName = bankName;
    }
  }

  public Consumer<String> accountNameConsumer() {
    return AccountNameConsumer.create(this);
  }

  void setAccountName(String accountName) throws Exception {
    if (refundApplyDetail != null) {
      if (refundApplyDetail.bankcardInfo == null) {
        refundApplyDetail.bankcardInfo = new BankcardInfo();
      }
      refundApplyDetail.bankcardInfo.accountName = accountName;
    }
  }

  public Consumer<String> subsidiaryBankNameConsumer() {
    return SubsidiaryBankNameConsumer.create(this);
  }

  void setSubsidiaryBankName(String subsidiaryBankName) throws Exception {
    if (refundApplyDetail != null) {
      if (refundApplyDetail.bankcardInfo == null) {
        refundApplyDetail.bankcardInfo = new BankcardInfo();
      }
      refundApplyDetail.bankcardInfo.subsidiaryBankName = subsidiaryBankName;
    }
  }
}
