/*
 * Builds and drives an order preview screen for a single depot: it loads a preview through the
 * view model, fills the page from it, and submits the order. Loading runs initData or
 * initListeners into submitPreOrder, then onPreOrderLoaded, then populateOrder, which rebuilds the
 * item views in populateOrderItems and sets the delivery time in bindDelivery. Submitting runs
 * onKuaiheChoose, then a confirm dialog (after a reverse-geocode and city/district lookup when
 * there is no saved address), then submitOrder, then onOrderSubmitted, which opens a pay-success
 * or cashier screen. Events from other screens (time, invoice, coupon, payment/shipping, address
 * deletion) update the view model, and some of them trigger a fresh preview load.
 */
package com.b2c1919.app.ui.drink.order.preview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.DrinkAddressDelEvent;
import com.b2c1919.app.event.InvoiceDelAllEvent;
import com.b2c1919.app.event.InvoiceSelectedEvent;
import com.b2c1919.app.event.OrderCouponEvent;
import com.b2c1919.app.event.OrderTimeEvent;
import com.b2c1919.app.event.PaymentShippingEvent;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.model.entity.InvoiceTypeEnum;
import com.b2c1919.app.model.entity.OrderDeliveryTime;
import com.b2c1919.app.model.entity.order.AppointmentDelivery;
import com.b2c1919.app.model.entity.order.NotHaveGiftOrderPro;
import com.b2c1919.app.model.entity.order.NotHaveGiftOrderProsType;
import com.b2c1919.app.model.entity.order.OrderCoupon;
import com.b2c1919.app.model.entity.order.OrderDeliveryTypeEnum;
import com.b2c1919.app.model.entity.order.OrderGiftType;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.b2c1919.app.model.entity.order.OrderProduct;
import com.b2c1919.app.model.entity.order.OrderPromotion;
import com.b2c1919.app.model.entity.order.OrdringInfo;
import com.b2c1919.app.ui.drink.order.address.AddressListFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.invoice.InVoiceListFragment;
import com.b2c1919.app.ui.order.success.PaySuccessFragment;
import com.b2c1919.app.util.AddressUtils;
import com.biz.http.HomeLocationCache;
import com.biz.http.HttpErrorException;
import com.biz.http.LocationInfo;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.TimeUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventTracker;
import unnamed.LocationCache2;
import unnamed.OrderPreKuaiheViewModel;
import unnamed.Analytics;

/**
 * Preview fragment whose view fields and helpers (bind, observe, setLoading, showError and
 * similar) are not declared here and so come from OrderPreviewFragment; all screen state lives in
 * the view model.
 */
public class OrderPreKuaiheFragment extends OrderPreviewFragment {
    /**
     * Request code for the address picker; onActivityResult matches it before reading a chosen
     * address.
     */
    public static final int ADDRESS_REQUEST_CODE = 0x0B;
    /**
     * Recreated on every populateOrderItems call; populateOrder's first-order block reads it, so
     * it must run after that rebuild.
     */
    private ItemOrderViewHolder orderHolder;
    /**
     * Null until the first preview has loaded; the OrderTimeEvent handler writes its description
     * text.
     */
    private ItemShopViewHolder shopHolder;
    private OrderPreKuaiheViewModel viewModel;
    /**
     * Copy of the view model's address taken in populateOrder; onKuaiheChoose reads this copy, not
     * the view model.
     */
    private AddressNewInfo address;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created in onAttach so the view model exists before initData and bindEvents use it;
        // initViewModel hands it to the base fragment.
        viewModel = new OrderPreKuaiheViewModel(this);
        initViewModel(viewModel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        bindEvents();
        // Address id passed by the launching screen; 0 when the extra is absent, which loads the
        // preview without a saved address.
        long addressId = getActivity().getIntent().getLongExtra("KEY_SHIPPING_ADDRESS_ID", 0);
        submitPreOrder(viewModel.getProducts(), addressId, viewModel.getSourceId(),
                viewModel.getStoreCouponCodeId(), viewModel.getPlatformCouponCodeId());
    }

    private void submitPreOrder(List<OrderProduct> products, long shippingAddressId, long depotId,
                                long storeCouponCodeId, long platformCouponCodeId) {
        // The loading state stays on until onPreOrderLoaded clears it.
        setLoading(true);
        viewModel.loadPreOrder(products, shippingAddressId, depotId, storeCouponCodeId, platformCouponCodeId,
                this::onPreOrderLoaded);
    }

    /**
     * 订单预览数据加载完成回调
     */
    public void onPreOrderLoaded() throws Exception {
        // Clears loading first so the UI is usable even though populateOrder does a lot of work.
        setLoading(false);
        populateOrder();
    }

    /**
     * 绑定了订单页面的各种ui事件
     */
    private void bindEvents() {
        // Each text field below pushes every edit into a matching view model consumer, so the view
        // model holds the current form values at submit time.
        bind(RxUtil.radioGroupCheckedChanges(rgDeliveryType), this::onDeliveryChecked);
        bind(RxUtil.textChanges(tvReceiverName), viewModel.consigneeNameConsumer());
        bind(RxUtil.textChanges(tvReceiverPhone), viewModel.mobileConsumer());
        bind(RxUtil.textChanges(tvReceiverAddress), viewModel.addressConsumer());
        // tvPayTime and tvPayTimeValue carry the pick-up contact name and mobile, despite their
        // names.
        bind(RxUtil.textChanges(tvPayTime), viewModel.pickUpNameConsumer());
        bind(RxUtil.textChanges(tvPayTimeValue), viewModel.pickUpMobileConsumer());
        // Server-driven address hint text is shown in tvPayTimeLabel through updateAddressHint.
        observe(viewModel.addressHintObservable(), this::updateAddressHint);
        bind(RxUtil.textChanges(etInvoiceTitle), viewModel.invoiceTitleConsumer());
        bind(RxUtil.textChanges(etTaxPayerNumber), viewModel.taxNumberConsumer());
        bind(RxUtil.textChanges(etRegisterAddr), viewModel.companyAddressConsumer());
        bind(RxUtil.textChanges(etRegisterMobile), viewModel.companyPhoneConsumer());
        bind(RxUtil.textChanges(etDepositBank), viewModel.bankNameConsumer());
        bind(RxUtil.textChanges(etDepositAccount), viewModel.bankAccountConsumer());
        bind(RxUtil.click(ivLocationIcon), this::openAddressList);
        bind(RxUtil.checkBoxCheckedChanges(cbInvoice), this::onInvoiceToggled);
        bind(RxUtil.radioGroupCheckedChanges(rgInvoiceType), this::onInvoiceTypeChecked);
        bind(RxUtil.click(tvInvoiceHeader), this::openInvoiceList);
        bind(RxUtil.click(layoutDiscount), this::openPaymentShipping);
        // Tapping layoutPayment starts the submit flow, and tapping layoutDeliveryTime below opens
        // the platform coupon list.
        bind(RxUtil.click(layoutPayment), this::onKuaiheChoose);
        // Error messages from the view model open a dialog whose confirm reloads the preview.
        observe(viewModel.errorMessageObservable(), this::onLocationNotice);
        bind(RxUtil.click(layoutDeliveryTime), this::onPlatformCouponClick);
    }

    /**
     * 配送方式选择回调
     */
    public void onDeliveryChecked(Integer id) throws Exception {
        // The first delivery option shows the receiver block and location icon and hides the
        // pick-up block.
        if (id == R.id.rb_immediate) {
            viewModel.setDeliveryType(OrderDeliveryTypeEnum.self_1919);
            layoutPayTime.setVisibility(View.GONE);
            layoutReceiver.setVisibility(View.VISIBLE);
            ivLocationIcon.setVisibility(View.VISIBLE);
            // 没有已选地址时同步自提联系人信息
            if (viewModel.getAddress() == null || viewModel.getAddress().id <= 0) {
                CharSequence name = tvPayTime.getText();
                if (name != null) tvReceiverName.setText(name);
                CharSequence phone = tvPayTimeValue.getText();
                if (phone != null) tvReceiverPhone.setText(phone);
            }
            tvDiscount.setText(getString(2131362765));
        } else if (id == R.id.rb_reserve) {
            viewModel.setDeliveryType(OrderDeliveryTypeEnum.self_pick_up);
            // In pick-up mode tvPrice shows the depot name, and showConfirmAddress later reads it
            // as the pick-up location.
            tvPrice.setText(viewModel.getOrderPreview().depotName);
            layoutPayTime.setVisibility(View.VISIBLE);
            layoutReceiver.setVisibility(View.GONE);
            ivLocationIcon.setVisibility(View.GONE);
            tvDiscount.setText(getString(2131362764));
            // Receiver name and phone are copied into the pick-up fields each time pick-up is
            // chosen, overwriting what was there.
            CharSequence name = tvReceiverName.getText();
            if (name != null) tvPayTime.setText(name);
            CharSequence phone = tvReceiverPhone.getText();
            if (phone != null) tvPayTimeValue.setText(phone);
        }
    }

    /**
     * 更新收货地址提示
     */
    public void updateAddressHint(String hint) throws Exception {
        tvPayTimeLabel.setText(getString(2131362792) + hint);
    }

    /**
     * 打开收货地址列表
     */
    public void openAddressList(Object obj) throws Exception {
        // Any open overlay is closed before leaving for the address list.
        hideOverlays();
        Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", AddressListFragment.class);
        intent.putExtra("CHECK_STORE", false);
        intent.putExtra("KEY_BOOLEAN", true);
        // An id of 0 is sent when no address is selected.
        intent.putExtra("KEY_ID", viewModel.getAddress() == null ? 0 : viewModel.getAddress().id);
        // The address coordinates are used only when it has a city id and both lat and lon are
        // positive; otherwise the cached home delivery location is used, for example an address
        // with lat 0 falls back to the cache.
        if (viewModel.getAddress() != null && viewModel.getAddress().cityId != 0 && viewModel.getAddress().lat > 0
                && viewModel.getAddress().lon > 0) {
            intent.putExtra("KEY_INFO", viewModel.getAddress().lat);
            intent.putExtra("KEY_TYPE", viewModel.getAddress().lon);
        } else {
            intent.putExtra("KEY_INFO", HomeLocationCache.getInstance().deliveryLat());
            intent.putExtra("KEY_TYPE", HomeLocationCache.getInstance().deliveryLon());
        }
        // The chosen address comes back through onActivityResult under ADDRESS_REQUEST_CODE.
        startActivityForResult(intent, ADDRESS_REQUEST_CODE);
        getActivity().overridePendingTransition(2131034141, 2131034140);
    }

    /**
     * 发票选择开关回调
     */
    public void onInvoiceToggled(Integer id) throws Exception {
        // An emitted value of 1 turns invoicing on; any other value turns it off and hides both
        // invoice areas.
        if (id == 0x01) {
            viewModel.invoiceEnabled = true;
            invoiceToggleArea.setVisibility(View.VISIBLE);
            // The company detail fields are shown only for the company invoice type; personal
            // hides them.
            if (viewModel.getInvoiceType() == InvoiceTypeEnum.company) {
                layoutInvoiceDetail.setVisibility(View.VISIBLE);
            } else {
                layoutInvoiceDetail.setVisibility(View.GONE);
            }
        } else {
            invoiceToggleArea.setVisibility(View.GONE);
            layoutInvoiceDetail.setVisibility(View.GONE);
            viewModel.invoiceEnabled = false;
        }
    }

    /**
     * 发票类型选择回调
     */
    public void onInvoiceTypeChecked(Integer id) throws Exception {
        // Unknown radio ids leave both the invoice type and the detail visibility unchanged.
        if (id == R.id.rb_personal) {
            viewModel.setInvoiceType(InvoiceTypeEnum.personal);
            layoutInvoiceDetail.setVisibility(View.GONE);
        } else if (id == R.id.rb_company) {
            viewModel.setInvoiceType(InvoiceTypeEnum.company);
            layoutInvoiceDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 打开发票列表
     */
    public void openInvoiceList(Object obj) throws Exception {
        InVoiceListFragment.show(getActivity().getSupportFragmentManager(), viewModel.getOrderPreview().invoice);
    }

    /**
     * 打开支付配送方式选择页面
     */
    public void openPaymentShipping(Object obj) throws Exception {
        Intent intent = new Intent(getActivity(), PaymentShippingActivity.class);
        // The products are copied into an ArrayList because putParcelableArrayListExtra requires
        // that type.
        intent.putParcelableArrayListExtra("KEY_ORDER_INFO",
                new ArrayList<>(viewModel.getOrderPreview().products));
        intent.putExtra("KEY_KEY", viewModel.getPaymentType());
        intent.putExtra("KEY_LIST", viewModel.getOrderPreview().paymentWays);
        intent.putExtra("KEY_TAG", viewModel.getDeliveryType());
        // Started without a request code, so nothing comes back through onActivityResult from this
        // screen.
        startActivity(intent);
    }

    /**
     * Reverse-geocode callback; a non-zero status or an empty city or district is rejected by
     * throwing, and no lookup happens.
     */
    public void onLocationResolved(GeoResult result) throws Exception {
        if (result == null || result.status != 0 || result.result == null || result.result.addressComponent == null
                || TextUtils.isEmpty(result.result.addressComponent.city)
                || TextUtils.isEmpty(result.result.addressComponent.district)) {
            throw new HttpErrorException(getString(2131362873));
        }
        GeoResult.ResultBean.AddressComponentBean component = result.result.addressComponent;
        // The city and district names are resolved to ids; success goes on to the confirm dialog,
        // failure clears loading.
        viewModel.queryCityDistrict(component.city, component.district, this::onCityDistrictSelected,
                this::onCityDistrictError);
    }

    public void onCityDistrictSelected(CityDistrictItemInfo info) throws Exception {
        // Loading was set by onKuaiheChoose before the reverse-geocode and is cleared here on
        // success.
        setLoading(false);
        viewModel.setCityDistrict(info);
        showConfirmAddress();
    }

    /**
     * Failure handler for the reverse-geocode step; it shows the same message as the district
     * lookup failure.
     */
    public void onCityError(Throwable throwable) throws Exception {
        setLoading(false);
        showError(getString(2131362875));
    }

    public void onCityDistrictError(Throwable throwable) throws Exception {
        setLoading(false);
        showError(getString(2131362875));
    }


    /**
     * 提交前确认收货地址
     */
    public void showConfirmAddress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(2131363045));
        // Pick-up orders confirm the depot name shown in tvPrice; other delivery types confirm the
        // receiver address text.
        if (viewModel.getDeliveryType() == OrderDeliveryTypeEnum.self_pick_up) {
            builder.setMessage(getString(2131363044) + tvPrice.getText().toString());
        } else {
            builder.setMessage(getString(2131363046) + tvReceiverAddress.getText().toString());
        }
        // Only the positive button submits; the negative button just closes the dialog.
        builder.setPositiveButton(2131362374, this::onSubmitConfirmed);
        builder.setNegativeButton(2131362372, null);
        builder.show();
    }

    /**
     * 提交订单回调
     */
    public void onSubmitConfirmed(DialogInterface dialog, int which) {
        // Loading stays on until onOrderSubmitted.
        setLoading(true);
        viewModel.submitOrder(this::onOrderSubmitted);
    }

    /**
     * 订单提交成功回调
     */
    public void onOrderSubmitted() throws Exception {
        // finishSubmit runs before the ordering info is read.
        viewModel.finishSubmit();
        setLoading(false);
        OrdringInfo orderInfo = viewModel.getOrderingInfo();
        // With skipPay the order needs no payment step, so it goes straight to the success page as
        // cash on delivery; otherwise it goes to the cashier. A null ordering info does nothing
        // beyond clearing loading.
        if (orderInfo != null && orderInfo.skipPay) {
            Analytics.trackOrder(orderInfo.orderId + "", viewModel.getProducts(),
                    viewModel.getOrderPreview().amount);
            // Both branches record the submit hit; only the skipPay branch records the extra hit
            // below.
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.order_preview_kuaihe_submit, null, null);
            AppAnalyticsUtil.customerHit(2131362563, null, null);
            Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
            intent.putExtra("KEY_FRAGMENT", PaySuccessFragment.class);
            intent.putExtra("KEY_ID", orderInfo.orderId);
            intent.putExtra("KEY_TYPE", OrderPaymentTypeEnum.cod);
            intent.putExtra("KEY_ORDER_ID", viewModel.getOrderingInfo().orderId);
            intent.putExtra("KEY_AMOUNT", viewModel.getOrderPreview().amount);
            startActivity(intent);
            getActivity().overridePendingTransition(2131034141, 2131034140);
            // The preview is closed after navigating so Back does not return to an order already
            // submitted.
            closePreview();
        } else if (orderInfo != null) {
            Analytics.trackOrder(orderInfo.orderId + "", viewModel.getProducts(),
                    viewModel.getOrderPreview().amount);
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.order_preview_kuaihe_submit, null, null);
            Intent intent = new Intent(getActivity(), OrderCashierActivity.class);
            intent.putExtra("KEY_ORDER_ID", orderInfo.orderId);
            intent.putExtra("KEY_ORDER_SOURCE", "product_source_kuaihe");
            startActivity(intent);
            getActivity().overridePendingTransition(2131034141, 2131034140);
            closePreview();
        }
    }

    /**
     * 静态对话框消息显示
     */
    public void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(2131363045));
        builder.setMessage(message);
        // The no-op listener only lets the button close the dialog.
        builder.setPositiveButton(2131362374, OrderPreKuaiheFragment::onDialogDismissed);
        builder.show();
    }

    /**
     * 静态监听器,点击后不做处理
     */
    public static void onDialogDismissed(DialogInterface dialog, int which) {

    }

    /**
     * Reloads the preview with the current address id, or 0 without a saved address; the coupon
     * ids come from the view model, so the current coupon choices are re-sent. Coupon events and
     * the retry dialog call this too.
     */
    @Override
    protected void initListeners() {
        if (viewModel.getAddress() != null && viewModel.getAddress().id > 0) {
            submitPreOrder(viewModel.getProducts(), viewModel.getAddress().id, viewModel.getSourceId(),
                    viewModel.getStoreCouponCodeId(), viewModel.getPlatformCouponCodeId());
        } else {
            submitPreOrder(viewModel.getProducts(), 0, viewModel.getSourceId(),
                    viewModel.getStoreCouponCodeId(), viewModel.getPlatformCouponCodeId());
        }
    }

    public void onKuaiheChoose(Object obj) throws Exception {
        // Nothing happens when the preview has no items (quantity 0) or the form fails checkInput.
        if (viewModel.getOrderPreview().quantity > 0 && viewModel.checkInput(getContext())) {
            // With a saved address the confirm dialog opens at once; otherwise the cached device
            // location is reverse-geocoded first to fill city and district, and without a network
            // an error dialog is shown instead.
            if (address != null && address.id > 0) {
                showConfirmAddress();
            } else if (Utils.isNetworkConnected(getContext())) {
                LocationInfo locationInfo = LocationCache2.getInstance().getLocationInfo();
                // Cleared by onCityDistrictSelected, onCityError or onCityDistrictError.
                setLoading(true);
                requestLocation(locationInfo.lat, locationInfo.lon);
            } else {
                showErrorDialog(getString(2131363011));
            }
        }
    }

    void requestLocation(double lat, double lon) {
        viewModel.reverseGeocode(lat, lon, this::onLocationResolved, this::onCityError);
    }

    /**
     * 显示提示信息,确认后重新加载
     */
    public void onLocationNotice(String message) throws Exception {
        // Confirming the dialog reloads the whole preview through onKuaiheRetry.
        showConfirmDialog(message, this::onKuaiheRetry);
    }

    /**
     * 重新加载订单预览
     */
    public void onKuaiheRetry(DialogInterface dialog, int which) {
        initListeners();
    }

    public void onEventMainThread(OrderTimeEvent event) {
        // A null event is ignored.
        if (event == null) {
            return;
        }
        // A reserved time is formatted twice: with seconds for the view model and to the minute
        // for display, from the same timeMillis.
        if (event.flag == OrderTimeEvent.RESERVATION) {
            // 预约送
            String dateTime = TimeUtil.format(event.timeMillis, "yyyy-MM-dd HH:mm:ss");
            String toDeliveryTime = TimeUtil.format(event.timeMillis, "yyyy-MM-dd HH:mm");
            shopHolder.tvShopDesc.setText("预约送:" + toDeliveryTime);
            viewModel.setAppointment(true);
            viewModel.setAppointmentTime(dateTime);
        } else if (event.flag == OrderTimeEvent.NOW) {
            // 立即送
            viewModel.setAppointment(false);
            // An immediate choice stores the slot and shows its title; shopHolder must already
            // exist from a loaded preview.
            viewModel.setImmediateTime(event.immediatelyTime);
            shopHolder.tvShopDesc.setText(event.immediatelyTime.title);

        }

    }

    /**
     * 下单页面接收事件
     */
    public void onEventMainThread(InvoiceSelectedEvent event) {
        // The invoice is stored on the preview as well, so openInvoiceList passes the latest
        // choice back to the list.
        viewModel.getOrderPreview().invoice = event.invoice;
        fillInvoice(event.invoice);
        viewModel.setInvoice(event.invoice);
    }

    public void onEventMainThread(InvoiceDelAllEvent event) {
        // Only the header button is hidden; the view model invoice is left as it was.
        tvInvoiceHeader.setVisibility(View.GONE);
    }

    public void onEventMainThread(DrinkAddressDelEvent event) {
        // 当前选中的地址被删除时重新加载
        if (viewModel.getAddress() != null && event.addressInfo.id == viewModel.getAddress().id) {
            submitPreOrder(viewModel.getProducts(), 0, viewModel.getSourceId(),
                    viewModel.getStoreCouponCodeId(), viewModel.getPlatformCouponCodeId());
        }
    }

    public void onEventMainThread(OrderCouponEvent event) {
        // An unknown coupon source sets no coupon but still triggers the reload below.
        if (event.orderCouponSource == OrderCouponEvent.PLATFORM) {
            viewModel.setPlatformCoupon(event.orderCoupon);
        } else if (event.orderCouponSource == OrderCouponEvent.SELFSUPPORT) {
            viewModel.setStoreCoupon(event.orderCoupon);
        }
        // The preview is reloaded so prices reflect the new coupon.
        initListeners();
    }

    public void onEventMainThread(PaymentShippingEvent event) {
        if (event != null) {
            viewModel.setPaymentType(event.orderPaymentType);
            viewModel.setDeliveryType(event.orderShoppingType);
            // Any payment type other than onlinePay is labelled as cash on delivery here.
            if (event.orderPaymentType == OrderPaymentTypeEnum.onlinePay) {
                tvTotalPrice.setText("线上支付");
            } else {
                tvTotalPrice.setText("货到付款");
            }
            // The radio button, block visibility and delivery label are set to match the chosen
            // delivery type; other types change only the view model.
            if (event.orderShoppingType == OrderDeliveryTypeEnum.self_1919) {
                rbDeliveryImmediate.setChecked(true);
                layoutPayTime.setVisibility(View.GONE);
                layoutReceiver.setVisibility(View.VISIBLE);
                ivLocationIcon.setVisibility(View.VISIBLE);
                tvDiscount.setText(getString(2131362765));
            } else if (event.orderShoppingType == OrderDeliveryTypeEnum.self_pick_up) {
                rbDeliveryReserve.setChecked(true);
                layoutPayTime.setVisibility(View.VISIBLE);
                layoutReceiver.setVisibility(View.GONE);
                ivLocationIcon.setVisibility(View.GONE);
                tvDiscount.setText("门店自提");
            }
        }
    }

    /**
     * 填充数据,处理order的数据,异常数据
     */
    private void populateOrder() {
        // A toast is shown when the server flags a limit on the order.
        if (viewModel.getOrderPreview() != null && viewModel.getOrderPreview().showLimit) {
            ToastUtils.showShort(getContext(), 2131363370);
        }
        address = viewModel.getAddress();
        // A saved address (id > 0) fills every contact and address field and locks them; otherwise
        // only non-empty name and mobile are copied, the address text is composed by
        // getFullAddress and getFullAddressText, and the fields stay editable.
        if (address != null && address.id > 0) {
            tvTitle.setText(getString(2131362745) + address.cityName + address.destination);
            tvReceiverName.setText(address.consigneeName);
            tvReceiverPhone.setText(address.mobile);
            tvReceiverAddress.setText(AddressUtils.getAddressString(address.detailAddress, address.destination));
            tvPayTime.setText(address.consigneeName);
            tvPayTimeValue.setText(address.mobile);
            setAddressEditable(false);
            tvPayTimeLabel.setVisibility(View.VISIBLE);
            tvPayTimeLabel.setText(getString(2131362792) + AddressUtils.getAddressString(address.detailAddress,
                    address.destination));
        } else {
            if (address != null && !TextUtils.isEmpty(address.consigneeName)) {
                tvReceiverName.setText(address.consigneeName);
                tvPayTime.setText(address.consigneeName);
            }
            if (address != null && !TextUtils.isEmpty(address.mobile)) {
                tvReceiverPhone.setText(address.mobile);
                tvPayTimeValue.setText(address.mobile);
            }
            tvTitle.setText(getString(2131362745) + getFullAddress());
            tvReceiverAddress.setText(getFullAddressText());
            setAddressEditable(true);
            tvPayTimeLabel.setVisibility(View.VISIBLE);
            tvPayTimeLabel.setText(getString(2131362792) + getFullAddressText());
        }
        layoutProducts.setVisibility(View.VISIBLE);
        // Each load resets the delivery type to the first option and shows the receiver block,
        // whatever was chosen before.
        viewModel.setDeliveryType(OrderDeliveryTypeEnum.self_1919);
        layoutPayTime.setVisibility(View.GONE);
        layoutReceiver.setVisibility(View.VISIBLE);
        ivLocationIcon.setVisibility(View.VISIBLE);
        // 设置支付方式
        if (viewModel.getPaymentType() == OrderPaymentTypeEnum.onlinePay) {
            tvTotalPrice.setText("线上支付");
        } else if (viewModel.getPaymentType() == OrderPaymentTypeEnum.cod) {
            tvTotalPrice.setText("货到付款");
        }
        // 填充配送方式
        tvDiscount.setText(getString(2131362765));
        // 填充发票信息
        Invoice invoice = viewModel.getInvoice();
        fillInvoice(invoice);
        // The invoice header button appears only when the invoice says to show it; a null invoice
        // hides it.
        if (invoice != null && invoice.showInvoiceButton) {
            tvInvoiceHeader.setVisibility(View.VISIBLE);
        } else {
            tvInvoiceHeader.setVisibility(View.GONE);
        }
        // Platform coupons are shown in the layoutDeliveryTime row instead of layoutCoupon.
        layoutCoupon.setVisibility(View.GONE);
        // Must run before the first-order block because it recreates orderHolder.
        populateOrderItems();
        // 设置平台优惠券
        List<OrderCoupon> coupons = viewModel.getPlatformCoupons();
        // With platform coupons, the server-chosen coupon becomes the view model's choice, or a
        // placeholder is shown and the choice is cleared; without coupons the row is hidden.
        if (coupons != null && coupons.size() > 0) {
            layoutDeliveryTime.setVisibility(View.VISIBLE);
            if (viewModel.getOrderPreview().choosePlatformCoupon == null) {
                tvDeliveryTime.setText(getString(2131363402));
                viewModel.setPlatformCoupon(null);
            } else {
                tvDeliveryTime.setText(viewModel.getOrderPreview().choosePlatformCoupon.title);
                viewModel.setPlatformCoupon(viewModel.getOrderPreview().choosePlatformCoupon);
            }
        } else {
            //优惠券为空时，隐藏优惠券布局
            layoutDeliveryTime.setVisibility(View.GONE);
            viewModel.setPlatformCoupon(null);
        }
        // The first available firstOrder privilege shows its amount and marks the order as a first
        // order; if the list is non-empty but has no match, the count row and flag are not
        // touched.
        if (viewModel.getOrderPreview().notHaveGiftOrderPros != null
                && viewModel.getOrderPreview().notHaveGiftOrderPros.size() > 0) {
            for (NotHaveGiftOrderPro notHaveGiftOrderPro : viewModel.getOrderPreview().notHaveGiftOrderPros) {
                if (notHaveGiftOrderPro.available && notHaveGiftOrderPro.type == NotHaveGiftOrderProsType
                        .firstOrder) {
                    orderHolder.layoutCount.setVisibility(View.VISIBLE);
                    viewModel.setFirstOrder(true);
                    orderHolder.tvOrderCount.setText(PriceUtil.formatRMB(notHaveGiftOrderPro.privilegeAmount));
                    break;
                }
            }
        } else {
            orderHolder.layoutCount.setVisibility(View.GONE);
            viewModel.setFirstOrder(false);
        }

        // The item count is formatted into the note string, and the order amount goes into
        // tvInvoiceTip.
        tvNote.setText(getString(2131363381, viewModel.getOrderPreview().quantity + ""));
        tvInvoiceTip.setText(PriceUtil.formatRMB(viewModel.getOrderPreview().amount));
    }

    /**
     * 选择平台优惠券,弹出优惠券列表
     */
    public void onPlatformCouponClick(Object object) throws Exception {
        // Without platform coupons the tap does nothing.
        if (viewModel.getPlatformCoupons() == null || viewModel.getPlatformCoupons().size() <= 0) {
            return;
        }
        // Sends 0 when no platform coupon is chosen.
        long couponCodeId = viewModel.getPlatformCoupon() == null ? 0 : viewModel.getPlatformCoupon().couponCodeId;
        OrderCouponDialogFragment fragment = OrderCouponDialogFragment
                .newCouponInstance(viewModel.getPlatformCoupons(), OrderCouponEvent.PLATFORM,
                        couponCodeId);
        // Added over the content view with a back-stack entry so Back removes it;
        // commitAllowingStateLoss lets the commit go through even after the activity saved its
        // state.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2131034122, 0, 0, 2131034153)
                .add(android.R.id.content, fragment, OrderTimePickerDialogFragment.class.getName())
                .addToBackStack(OrderTimePickerDialogFragment.class.getName())
                .commitAllowingStateLoss();
    }


    /**
     * Uses the SELFSUPPORT source, which the OrderCouponEvent handler maps to the store coupon.
     */
    public void onSelfCouponClick(Object object) throws Exception {
        hideOverlays();
        // Sends 0 when no store coupon is chosen.
        long couponCodeId = viewModel.getStoreCoupon() == null ? 0 : viewModel.getStoreCoupon().couponCodeId;
        OrderCouponDialogFragment fragment = OrderCouponDialogFragment.newCouponInstance
                (viewModel.getStoreCoupons(), OrderCouponEvent.SELFSUPPORT,
                couponCodeId);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2131034122, 0, 0, 2131034153)
                .add(android.R.id.content, fragment, OrderTimePickerDialogFragment.class.getName())
                .addToBackStack(OrderTimePickerDialogFragment.class.getName())
                .commitAllowingStateLoss();
    }

    public void onDeliveryTimeClick(Object object) throws Exception {
        setLoading(true);
        // Uses the period of the first delivery slot, so deliveriesTime must not be empty.
        viewModel.loadDeliveryTime(viewModel.getOrderPreview().deliveriesTime.get(0).period.name(),
                this::onDeliveryTimeSelected, this::onDeliveryTimeError);
    }

    public void onDeliveryTimeSelected(OrderDeliveryTime orderDeliveryTime) throws Exception {
        setLoading(false);
        // Missing start or end times only clear loading; no picker is shown.
        if (orderDeliveryTime == null || orderDeliveryTime.deliveryStartTime == null
                || orderDeliveryTime.deliveryEndTime == null) {
            return;
        }
        long nowTime = orderDeliveryTime.nowTime;
        String startTime = orderDeliveryTime.deliveryStartTime;
        String endTime = orderDeliveryTime.deliveryEndTime;
        int deliveryDateNum = orderDeliveryTime.deliveryDateNum;
        int minTime = orderDeliveryTime.minTime;
        //配送周期相关
        OrderTimePickerDialogFragment fragment = OrderTimePickerDialogFragment
                .newInstanceWithTimes(viewModel.getOrderPreview().deliveriesTime, nowTime, deliveryDateNum,
                        startTime, endTime, minTime);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2131034122, 0, 0, 2131034153)
                .add(android.R.id.content, fragment, OrderTimePickerDialogFragment.class.getName())
                .addToBackStack(OrderTimePickerDialogFragment.class.getName())
                .commitAllowingStateLoss();
    }

    public void onDeliveryTimeError(Throwable throwable) throws Exception {
        // Only clears loading; no message is shown.
        setLoading(false);
    }

    public void onPromotionClick(List<OrderPromotion> promotion, Object object) throws Exception {
        hideOverlays();
        // An empty or null promotion list returns after closing overlays.
        if (promotion == null || promotion.size() <= 0) {
            return;
        }
        OrderCouponDialogFragment fragment = OrderCouponDialogFragment.newPromotionInstance(promotion);
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations
                (2131034122,
                0,
                0, 2131034153).add(android.R.id.content, fragment,
                OrderTimePickerDialogFragment.class.getName
                        ()).addToBackStack(OrderTimePickerDialogFragment.class.getName()).commitAllowingStateLoss();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying an address reloads the preview with that address id; a
        // cancel leaves the page as it is.
        if (requestCode == ADDRESS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    AddressNewInfo addressInfo = data.getParcelableExtra("KEY_INFO");
                    if (addressInfo != null) {
                        submitPreOrder(viewModel.getProducts(), addressInfo.id, viewModel.getSourceId(),
                                viewModel.getStoreCouponCodeId(), viewModel.getPlatformCouponCodeId());
                    }
                }
            }
        }
    }

    private void bindDelivery(ItemShopViewHolder holder, AppointmentDelivery appointmentDelivery) {
        // A previously chosen appointment is reused only when the tracker's mode is 2 and the
        // preview has appointment data; otherwise the first immediate slot is used.
        if (EventTracker.getInstance().mode == 2 && appointmentDelivery != null) {
            long deliveryTime = EventTracker.getInstance().timestamp;
            String curTime = TimeUtil.format(deliveryTime, "yyyy-MM-dd");
            String minTime = TimeUtil.format(appointmentDelivery.nowTime, "yyyy-MM-dd");

            // The appointment is dropped when it falls within the minimum lead time. Example:
            // nowTime 10:00 with minTime 30 gives 10:30, so a stored 10:20 falls back. With
            // minTime 1440 (a day in minutes), this happens only when the stored date equals the
            // date of nowTime.
            if ((appointmentDelivery.nowTime + appointmentDelivery.minTime * 60 * 1000) >= deliveryTime
                    && (appointmentDelivery.minTime != 1440 || curTime.equals(minTime))) {
                showMessageDialog(getString(2131363094));
                viewModel.setAppointment(false);
                viewModel.setImmediateTime(viewModel.getOrderPreview().deliveriesTime.get(0));
                holder.tvShopDesc.setText(viewModel.getOrderPreview().deliveriesTime.get(0).title);
            } else {
                // A kept appointment is stored with seconds and shown to the minute, as in the
                // OrderTimeEvent handler.
                String dateTime = TimeUtil.format(deliveryTime, "yyyy-MM-dd HH:mm:ss");
                String toDeliveryTime = TimeUtil.format(deliveryTime, "yyyy-MM-dd HH:mm");
                holder.tvShopDesc.setText("预约送:" + toDeliveryTime);
                viewModel.setAppointment(true);
                viewModel.setAppointmentTime(dateTime);
            }
        } else {
            // Uses slot 0 of deliveriesTime, which must not be empty.
            viewModel.setAppointment(false);
            viewModel.setImmediateTime(viewModel.getOrderPreview().deliveriesTime.get(0));
            holder.tvShopDesc.setText(viewModel.getOrderPreview().deliveriesTime.get(0).title);


        }
    }

    private void populateOrderItems() {
        // The old views are cleared first so repeated loads do not stack duplicate order blocks.
        layoutTop.removeAllViews();
        orderHolder = createOrderViewHolder(layoutTop);
        orderHolder.tvOrderTitle.setVisibility(View.GONE);
        //商家优惠券
        bind(RxUtil.click(orderHolder.layoutHeader), this::onSelfCouponClick);
        //设置优惠券信息
        if (viewModel.getStoreCoupons() != null && viewModel.getStoreCoupons().size() > 0) {
            orderHolder.layoutHeader.setVisibility(View.VISIBLE);
            if (viewModel.getOrderPreview().chooseCoupon != null) {
                orderHolder.tvHeaderValue.setText(viewModel.getOrderPreview().chooseCoupon.title);
                viewModel.setStoreCoupon(viewModel.getOrderPreview().chooseCoupon);
            } else {
                orderHolder.tvHeaderValue.setText(getString(2131363402));
                viewModel.setStoreCoupon(viewModel.getOrderPreview().chooseCoupon);
            }
        } else {
            //没有优惠券信息则隐藏
            orderHolder.layoutHeader.setVisibility(View.GONE);
            viewModel.setStoreCoupon(null);
        }
        //备注
        bind(RxUtil.textChanges(orderHolder.etOrderRemark), viewModel.remarkConsumer());
        // The saved remark is restored after binding, so the text survives a reload.
        orderHolder.etOrderRemark.setText(viewModel.getRemark());
        List<OrderPromotion> couponPromotion = new ArrayList<>();
        List<OrderPromotion> productPromotion = new ArrayList<>();
        // Promotions are split by gift type: coupon gifts go to the footer dialog, product gifts
        // are listed under the shop, and other types are dropped.
        for (int k = 0; viewModel.getPromotions() != null && k < viewModel.getPromotions().size(); k++) {
            OrderPromotion orderPromotion = viewModel.getOrderPreview().promotions.get(k);
            if (orderPromotion.giftType == OrderGiftType.coupon) {
                couponPromotion.add(orderPromotion);
            } else if (orderPromotion.giftType == OrderGiftType.product) {
                productPromotion.add(orderPromotion);
            }
        }
        shopHolder = createShopViewHolder(orderHolder.layoutOrderRoot);
        shopHolder.ivShopLogo.setImageResource(2130903065);
        shopHolder.viewDivider.setVisibility(View.VISIBLE);
        //配送时间
        bindDelivery(shopHolder, viewModel.getOrderPreview().appointmentDelivery);
        bind(RxUtil.click(shopHolder.tvShopDesc), this::onDeliveryTimeClick);
        shopHolder.tvShopName.setText(viewModel.getOrderPreview().depotName);
        // One product row is added per preview product; a null list adds none.
        for (int k = 0; viewModel.getOrderPreview().products != null
                && k < viewModel.getOrderPreview().products.size(); k++) {
            createProductViewHolder(shopHolder.layoutShopBottom, viewModel.getOrderPreview().products.get(k));
        }


        // Each product promotion becomes a full-width TextView with 4dp vertical padding.
        if (productPromotion != null && productPromotion.size() > 0) {
            shopHolder.viewBottom.setVisibility(View.VISIBLE);
            ((ViewGroup) shopHolder.viewBottom).removeAllViews();
            int padding = Utils.dip2px(getContext(), 4f);
            for (OrderPromotion orderPromotion : productPromotion) {
                TextView itemPromotion = new TextView(getContext());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemPromotion.setLayoutParams(layoutParams);
                itemPromotion.setPadding(0, padding, 0, padding);
                itemPromotion.setTextColor(getColorById(2131689562));
                itemPromotion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                itemPromotion.setGravity(Gravity.LEFT);
                itemPromotion.setText(orderPromotion.introduction);
                ((ViewGroup) shopHolder.viewBottom).addView(itemPromotion);
            }
        } else {
            shopHolder.viewBottom.setVisibility(View.GONE);
        }

        // The lambda captures this rebuild's coupon promotion list, so the dialog shows what the
        // current preview offered.
        bind(RxUtil.click(orderHolder.layoutFooter), o -> onPromotionClick(couponPromotion, o));
        //填充优惠券数据
        if (couponPromotion != null && couponPromotion.size() > 0) {
            orderHolder.layoutFooter.setVisibility(View.VISIBLE);
            // The footer shows only the first coupon promotion's name; the dialog lists all of
            // them.
            orderHolder.tvFooterValue.setText(couponPromotion.get(0).promotionName);
        } else {
            orderHolder.layoutFooter.setVisibility(View.GONE);
        }
        // Freight goes in the subtitle and the order total in the price.
        orderHolder.tvOrderSubtitle.setText(PriceUtil.formatRMB(viewModel.getOrderPreview().freightAmount));
        orderHolder.tvOrderPrice.setText(PriceUtil.formatRMB(viewModel.getOrderPreview().amount));
    }
}
