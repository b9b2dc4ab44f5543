/*
 * Holds the state of a seckill checkout and drives its two requests. submitPreOrder fetches
 * pre-order data, which handlePreOrderResponse copies into quantity, amount, products, warehouse,
 * address, invoice and payment fields. Form inputs arrive through the string consumers returned by
 * the get…Consumer methods and land in the setters. validateOrder checks those inputs, then
 * submitSecKillOrder sends the map from buildOrderParams, and handleOrderResponse keeps the
 * resulting OrdringInfo; the seckill id and quantity sent are read from the launching intent in
 * the constructor.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.model.entity.InvoiceTypeEnum;
import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.b2c1919.app.model.entity.order.OrderPreInfoSecKill;
import com.b2c1919.app.model.entity.order.OrderProduct;
import com.b2c1919.app.model.entity.order.OrdringInfo;
import com.biz.http.HomeLocationCache;
import com.biz.http.HttpErrorException;
import com.biz.http.LocationInfo;
import com.biz.http.ResponseJson;
import com.biz.util.LogUtil;
import com.biz.util.Maps;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SecKillOrderPresenter extends BaiduRequester{
    /**
     * Last pre-order payload; null until an ok pre-order response, and set back to null if a later
     * ok response carries no data.
     */
    private OrderPreInfoSecKill preOrderInfo;

    private String consigneeName;
    private String mobile;
    private String detailAddress;
    private String remark;
    private List<OrderProduct> products = new ArrayList<>();
    private int quantity;
    private long totalAmount;
    private OrdringInfo orderingInfo;
    private String warehouseCode;
    private String warehouseName;
    private long remainingTime;
    private String deliveryTime;
    /**
     * Sent as seckillItemId and seckillQuantity by buildOrderParams.
     */
    public long seckillProductId;
    public int seckillQuantity;


    public boolean invoiceRequired = false; //false不需要发票 true 需要发票
    private InvoiceTypeEnum invoiceType = InvoiceTypeEnum.personal;
    /**
     * Replays the most recent detail address to each new subscriber; fed only by setDetailAddress.
     */
    private final BehaviorSubject<String> detailAddressSubject = BehaviorSubject.create();
    /**
     * These defaults give the setters and applyDistrict an object to write into before any
     * pre-order response; a response carrying its own invoice or address replaces them.
     */
    private Invoice invoice = new Invoice();
    private AddressNewInfo address = new AddressNewInfo();
    private OrderPaymentTypeEnum paymentType = OrderPaymentTypeEnum.onlinePay;
    public SecKillOrderPresenter(Object host) {
        super(host);
        // Only the first item of the KEY_LIST extra is used; with a null or empty list both
        // seckill fields keep 0.
        List<SecKillProductInfo> list  = getActivity().getIntent().getParcelableArrayListExtra("KEY_LIST");
        if(null!=list&&list.size()>0){
            seckillProductId = list.get(0).seckillProductId;
            seckillQuantity = list.get(0).amount;

        }

    }
    /**
     * DistrictResponseConsumer wraps onSuccess, so it only ever receives non-null district info;
     * failed or empty responses make that consumer throw HttpErrorException instead.
     */
    public void loadCityDistrict(String cityName, String districtName,
                                 Consumer<CityDistrictItemInfo> onSuccess, Consumer<Throwable> onError) {
        submitRequest(UserModel.decodeHomeLocation(cityName, districtName),
                DistrictResponseConsumer.create(onSuccess), onError);
    }

    /**
     * Nothing here validates the inputs, so validateOrder runs first; the warehouse fields and
     * totalAmount it sends are only filled after an ok pre-order response, otherwise null and 0.
     */
    public void submitSecKillOrder(Action complete) {
        submitRequest(DrinkOrderModel.ordringSecKill(buildOrderParams()),
                OrderResponseConsumer.create(this), OrderErrorConsumer2.create(this), complete);
    }

    /**
     * On success the data becomes orderingInfo for getOrderingInfo. On failure it always throws
     * HttpErrorException; only for code 3666 does it first publish the server message on
     * errorMessageSubject.
     */
    void handleOrderResponse(ResponseJson response) throws Exception {
        if (response.isOk()) {
            LogUtil.print(response);
            orderingInfo = (OrdringInfo) response.data;
        } else {
            if(response.code == 3666){
                errorMessageSubject.onNext(response.msg);
            }
            throw new HttpErrorException(response);
        }
    }
    void handleOrderError(Throwable error) throws Exception {
        throwError(error);
    }
    /**
     * A subscriber that arrives late still receives the latest message.
     */
    private final BehaviorSubject<String> errorMessageSubject = BehaviorSubject.create();
    public BehaviorSubject<String> getErrorMessageSubject(){
        return errorMessageSubject;
    }
    /**
     * 秒杀商品预购物
     */
    public void submitPreOrder(long productId, int amount,long seckillProductId, Action complete) {
        // The seckillProductId parameter shadows the field, so the caller decides which id this
        // request sends.
        submitRequest(DrinkOrderModel.orderPreSecKill(productId, amount,seckillProductId), PreOrderResponseConsumer.create(this),
                PreOrderErrorConsumer.create(this), complete);
    }


    /**
     * An ok response with null data only clears preOrderInfo and leaves every other field
     * unchanged; address and invoice are replaced only when the payload has them.
     */
    void handlePreOrderResponse(ResponseJson response) throws Exception {
        if (response.isOk()) {
            preOrderInfo = (OrderPreInfoSecKill) response.data;
            if (preOrderInfo != null) {
                if (preOrderInfo.address != null) {
                    address = preOrderInfo.address;
                }
                if (preOrderInfo.invoice != null) {
                    invoice = preOrderInfo.invoice;
                }
                this.quantity = preOrderInfo.quantity;
                this.totalAmount = preOrderInfo.amount;
                this.products = preOrderInfo.products;
                this.warehouseCode = preOrderInfo.warehouseCode;
                this.warehouseName = preOrderInfo.warehouseName;
                this.remainingTime = preOrderInfo.remainingTime;
                this.deliveryTime = preOrderInfo.emallDeliversTime;
                //初始化支付方式
                if (preOrderInfo.paymentWays != null && preOrderInfo.paymentWays.size() > 0) {
                    if (preOrderInfo.paymentWays.get(0) == OrderPaymentTypeEnum.cod) {
                        paymentType = OrderPaymentTypeEnum.cod;
                    } else if (preOrderInfo.paymentWays.get(0) == OrderPaymentTypeEnum.onlinePay) {
                        paymentType = OrderPaymentTypeEnum.onlinePay;
                    }
                }
            }


        } else {
            throw new HttpErrorException(response);
        }
    }
    void handlePreOrderError(Throwable error) throws Exception {
        throwError(error);
    }
    /**
     * Checks fields in a fixed order and returns false at the first failure, so later fields are
     * not checked until earlier ones pass. Failures are reported through getError with a resource
     * string, through throwError with a resource id, or as a long toast.
     */
    public boolean validateOrder(Context context) {
        if (TextUtils.isEmpty(consigneeName) || !Utils.checkStrZnNumEnPunctuationNoToast(context,consigneeName)) {
            getError().onNext(getErrorString(2131362820));
            return false;
        }

        // The mobile number only has to be non-empty here.
        if (TextUtils.isEmpty(mobile) ) {
            getError().onNext(getErrorString(2131362821));
            return false;
        }

        if (TextUtils.isEmpty(detailAddress)||!Utils.checkStrZnNumEnPunctuationNoToast(context, detailAddress)) {
            getError().onNext(getErrorString(2131362819));
            return false;
        }

        // Invoice fields are checked only when an invoice is required and its type is company; a
        // personal invoice needs no input.
        if(invoiceRequired){
            if(invoiceType == InvoiceTypeEnum.company){
                // Title and taxpayer number are both mandatory; whitespace-only values count as
                // empty.
                if((invoice.invoiceTitle == null|| TextUtils.isEmpty(invoice.invoiceTitle.trim()))||(invoice.taxPayerNumber == null||TextUtils.isEmpty(invoice.taxPayerNumber.trim()))){
                    throwError(2131363348);
                    return false;
                }else if (!Utils.checkChineseAndEnglishAndCurves(invoice.invoiceTitle)){
                    ToastUtils.showLong(context, context.getString(2131363527));
                    return false;
                }
                // The optional bank and address details fail only when non-empty and containing
                // emoji.
                if(!TextUtils.isEmpty(invoice.registerAddr)&& Utils.containsEmoji(invoice.registerAddr)){
                    ToastUtils.showLong(context, context.getString(2131363513));
                    return false;
                }
                if(!TextUtils.isEmpty(invoice.depositBank)&&Utils.containsEmoji(invoice.depositBank)){
                    ToastUtils.showLong(context, context.getString(2131363512));
                    return false;
                }
                if(!TextUtils.isEmpty(invoice.depositAccount)&&Utils.containsEmoji(invoice.depositAccount)){
                    ToastUtils.showLong(context, context.getString(2131363511));
                    return false;
                }
            }
        }

        if (!TextUtils.isEmpty(remark) && Utils.containsEmoji(remark)) {
            getError().onNext(getErrorString(2131363514));
            return false;
        }
        return true;
    }

    /**
     * Overrides the way chosen from the pre-order response; buildOrderParams sends whatever is set
     * last.
     */
    public void setPaymentType(OrderPaymentTypeEnum paymentType) {
        this.paymentType = paymentType;
    }

    public OrderPaymentTypeEnum getPaymentType() {
        return paymentType;
    }

    public OrderPreInfoSecKill getPreOrderInfo() {
        return preOrderInfo;
    }
    /**
     * Keys are invoice only when required, addressId for a saved address, then address,
     * totalAmount, remark when non-empty, the seckill id and quantity, paymentWay and the
     * warehouse fields.
     */
    private Map<String, Object> buildOrderParams() {
        Map<String, Object> map = Maps.newHashMap();
        if(invoiceRequired){
            // A personal invoice is sent as a fresh Invoice holding only its type, so typed title
            // or bank details are left out; a company invoice reuses the held object and stamps
            // its type on it.
            if (invoiceType==InvoiceTypeEnum.personal){
                Invoice invoice = new Invoice();
                invoice.invoiceType = InvoiceTypeEnum.personal;
                map.put("invoice",invoice);
            }else if(this.getInvoice()!=null&&invoiceType==InvoiceTypeEnum.company){
                Invoice invoice = this.getInvoice();
                invoice.invoiceType = InvoiceTypeEnum.company;
                map.put("invoice", invoice);
            }
        }
        AddressNewInfo address = this.getAddress();
        // The presenter's own address object is edited: a saved address (id > 0) is referenced by
        // addressId, while id 0 or less carries the typed consignee name and mobile instead; the
        // typed detail address is written in both cases.
        if(address.id>0){
            map.put("addressId", address.id);
        }else{
            address.consigneeName = consigneeName;
            address.mobile = mobile;
        }
        address.detailAddress = detailAddress;
        map.put("address", address);
        map.put("totalAmount", totalAmount);

        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        map.put("seckillItemId",seckillProductId);
        map.put("seckillQuantity",seckillQuantity);
        map.put("paymentWay", paymentType);
        map.put("warehouseCode",warehouseCode);
        map.put("warehouseName",warehouseName);

        return map;
    }

    public Consumer<String> getConsigneeNameConsumer() {
        return ConsigneeNameConsumer.create(this);
    }

    void setConsigneeName(String consigneeName) throws Exception {
        this.consigneeName = consigneeName;

    }

    /**
     * Returns a new MobileConsumer per call; each emitted string is stored through setMobile.
     */
    public Consumer<String> getMobileConsumer() {
        return MobileConsumer.create(this);
    }

    void setMobile(String mobile) throws Exception {
        this.mobile = mobile;

    }

    public Consumer<String> getDetailAddressConsumer() {
        return DetailAddressConsumer.create(this);
    }

    /**
     * Besides storing the value, republishes it on detailAddressSubject so observers of
     * getDetailAddressSubject see each change.
     */
    void setDetailAddress(String detailAddress) throws Exception {
        this.detailAddress = detailAddress;
        detailAddressSubject.onNext(detailAddress);
    }

    public Consumer<String> getInvoiceTitleConsumer() {
        return InvoiceTitleConsumer.create(this);
    }

    /**
     * Writes into whichever Invoice is held now; setInvoice or a pre-order response carrying an
     * invoice replaces that object, and values typed earlier stay on the old one.
     */
    void setInvoiceTitle(String invoiceTitle) throws Exception {
        this.invoice.invoiceTitle = invoiceTitle;
    }

    public Consumer<String> getTaxPayerNumberConsumer() {
        return TaxPayerNumberConsumer.create(this);
    }

    void setTaxPayerNumber(String taxPayerNumber) throws Exception {
        this.invoice.taxPayerNumber = taxPayerNumber;

    }

    public Consumer<String> getDepositAccountConsumer() {
        return DepositAccountConsumer.create(this);
    }

    void setDepositAccount(String depositAccount) throws Exception {
        this.invoice.depositAccount = depositAccount;

    }

    public Consumer<String> getRegisterAddrConsumer() {
        return RegisterAddrConsumer.create(this);
    }

    void setRegisterAddr(String registerAddr) throws Exception {
        this.invoice.registerAddr = registerAddr;

    }

    public Consumer<String> getDepositBankConsumer() {
        return DepositBankConsumer.create(this);
    }

    void setDepositBank(String depositBank) throws Exception {
        this.invoice.depositBank = depositBank;

    }

    public Consumer<String> getRegisterMobileConsumer() {
        return RegisterMobileConsumer.create(this);
    }

    void setRegisterMobile(String registerMobile) throws Exception {
        this.invoice.registerMobile = registerMobile;

    }

    public BehaviorSubject<String> getDetailAddressSubject(){
        return this.detailAddressSubject;
    }

    public Consumer<String> getRemarkConsumer() {
        return RemarkConsumer.create(this);
    }

    void setRemark(String remark) throws Exception {
        this.remark = remark;

    }

    public InvoiceTypeEnum getInvoiceType() {
        return invoiceType;
    }

    /**
     * Decides both which invoice checks validateOrder runs and which invoice object
     * buildOrderParams sends.
     */
    public void setInvoiceType(InvoiceTypeEnum invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    /**
     * Copies district, city and province ids and names from the lookup result into the current
     * address, and takes coordinates and destination from the cached home location; destination is
     * that cached city name followed by its address.
     */
    public void applyDistrict(CityDistrictItemInfo city) {
        LocationInfo locationInfo = HomeLocationCache.getInstance().getLocationInfo();
        address.districtId = city.districtId;
        address.districtName = city.districtName;
        address.cityId = city.cityId;
        address.cityName = city.cityName;
        address.provinceId = city.provinceId;
        address.provinceName =city.provinceName;
        address.lat = locationInfo.lat;
        address.lon = locationInfo.lon;
        address.destination = locationInfo.cityName + locationInfo.address;
    }
    public List<OrderProduct> getProducts(){
        return products;
    }
    public int getQuantity(){
        return quantity;
    }
    public long getTotalAmount(){
        return totalAmount;
    }
    public Invoice getInvoice() {
        return this.invoice;
    }

    public AddressNewInfo getAddress() {
        return address;
    }

    public void setAddress(AddressNewInfo address) {
        this.address = address;
    }

    /**
     * Null until an ok order response has been handled.
     */
    public OrdringInfo getOrderingInfo() {
        return orderingInfo;
    }
    public String getWarehouseCode(){
        return this.warehouseCode;
    }
    public String getWarehouseName(){
        return this.warehouseName;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }
}
