/*
 * Runs the preview and submit screen for a mall order, using the OrderSubmitViewModel created in
 * onAttach to hold all order state. The first preview comes from initData; when its result
 * arrives, onDataReady rebuilds the address, payment, delivery, invoice and coupon views and then
 * the self-support and vendor order cards. Edits to text fields and toggles go straight into
 * view-model consumers. Choices made in other screens or dialogs come back as EventBus events or
 * an activity result, and most of them request a fresh preview. Submitting runs through
 * onLocateClick and showSubmitConfirm, and ends in onSubmitSuccess, which opens either the
 * pay-success screen or the cashier.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.DrinkAddressDelEvent;
import com.b2c1919.app.event.InvoiceDelAllEvent;
import com.b2c1919.app.event.InvoiceSelectedEvent;
import com.b2c1919.app.event.OrderCouponEvent;
import com.b2c1919.app.event.OrderTimeEvent;
import com.b2c1919.app.event.PaymentShippingEvent;
import com.b2c1919.app.event.RefreshCartEvent;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.model.entity.InvoiceTypeEnum;
import com.b2c1919.app.model.entity.OrderDeliveryTime;
import com.b2c1919.app.model.entity.order.AppointmentDelivery;
import com.b2c1919.app.model.entity.order.DepotType;
import com.b2c1919.app.model.entity.order.NotHaveGiftOrderPro;
import com.b2c1919.app.model.entity.order.NotHaveGiftOrderProsType;
import com.b2c1919.app.model.entity.order.OrderCoupon;
import com.b2c1919.app.model.entity.order.OrderDeliveryTypeEnum;
import com.b2c1919.app.model.entity.order.OrderDepot;
import com.b2c1919.app.model.entity.order.OrderGiftType;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.b2c1919.app.model.entity.order.OrderProduct;
import com.b2c1919.app.model.entity.order.OrderPromotion;
import com.b2c1919.app.model.entity.order.OrdringInfo;
import com.b2c1919.app.model.entity.order.SelfSupportInfo;
import com.b2c1919.app.model.entity.order.VendorInfo;
import com.b2c1919.app.model.entity.order.VendorOrder;
import com.b2c1919.app.ui.drink.order.address.AddressListFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.invoice.InVoiceListFragment;
import com.b2c1919.app.ui.order.success.PaySuccessFragment;
import com.b2c1919.app.util.AddressUtils;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.http.HomeLocationCache;
import com.biz.http.HttpErrorException;
import com.biz.http.LocationInfo;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.TimeUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrderSubmitViewModel;
import unnamed.EventTracker;
import unnamed.LocationCache2;
import unnamed.Analytics;

public class OrderPreMallNewFragment extends OrderPreviewFragment {

    /**
     * Request code passed to startActivityForResult in openAddressList. onActivityResult matches
     * on it, so both places must keep using this constant.
     */
    public static final int addressRequestCode = 11;

    /**
     * Created in onAttach. Every later lifecycle method and handler dereferences it without a null
     * check, so they depend on onAttach having run first.
     */
    private OrderSubmitViewModel presenter;

    /**
     * One holder per self-support depot, in depot order, recreated on each bindShopList. The
     * OrderTimeEvent handler only reads the first entry, and only when that entry is a DEPOT.
     */
    private List<ItemShopViewHolder> shopHolders;
    /**
     * Card for the self-support order. Each bindShopList creates a new card after clearing
     * layoutTop.
     */
    private ItemOrderViewHolder mallOrderHolder;
    /**
     * One card per vendor, in the order of getVendorInfos. The list is only replaced when at least
     * one vendor exists.
     */
    private List<ItemOrderViewHolder> vendorHolders;

    boolean autoLoad = true;

    long lastAddressId = 0;

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter must exist before initPresenter hands it to the base class, which later
        // calls initData and initListeners.
        presenter = new OrderSubmitViewModel(this);
        initPresenter(presenter);
    }

    /**
     * Only the success callback continues the submit path. A failure shows an error message
     * instead.
     */
    void updateLocation(double lat, double lng) {
        presenter.reverseGeocode(lat, lng,
                this::onGeoResult,
                this::showLoadError);
    }

    /**
     * A null result, a non-zero status, or an empty city or district stops the chain with an
     * HttpErrorException, so loadHomeLocation only ever receives two non-empty names.
     */
    public void onGeoResult(GeoResult geoResult) throws Exception {
        if (geoResult == null
                || geoResult.status != 0
                || geoResult.result == null
                || geoResult.result.addressComponent == null
                || TextUtils.isEmpty(geoResult.result.addressComponent.city)
                || TextUtils.isEmpty(geoResult.result.addressComponent.district)) {
            throw new HttpErrorException(getString(2131362873));
        }
        //do cityId request
        GeoResult.ResultBean.AddressComponentBean addressComponent = geoResult.result.addressComponent;

        // Turns the geocoded city and district names into the app's city/district record. Success
        // continues in onCityDistrictSelected; failure goes to showLoadFailure.
        presenter.loadHomeLocation(addressComponent.city, addressComponent.district,
                this::onCityDistrictSelected,
                this::showLoadFailure);
    }

    /**
     * Final step of the location branch started in onLocateClick. It hides the progress that
     * onLocateClick showed, stores the resolved city and district, and only then asks the user to
     * confirm the order.
     */
    public void onCityDistrictSelected(CityDistrictItemInfo info) throws Exception {
        setProgressVisible(false);
        presenter.applyCityDistrict(info);
        showSubmitConfirm();
    }

    /**
     * Failure handler for reverse geocoding. It shows the same message resource as
     * showLoadFailure, so the user cannot tell which step failed.
     */
    public void showLoadError(Throwable throwable) throws Exception {
        showError(getString(2131362875));
    }

    /**
     * Failure handler for the city/district lookup that follows a successful geocode.
     */
    public void showLoadFailure(Throwable throwable) throws Exception {
        showError(getString(2131362875));
    }

    /**
     * Re-requests the preview with the quoted vendor orders from getVendorOrders. It sends the
     * current address id only when it is positive, and 0 otherwise. onDialogRetry also calls this.
     */
    @Override
    protected void initListeners() {
        if(presenter.getAddress() != null && presenter.getAddress().id > 0)
            requestPreview(presenter.getVendorOrders(), presenter.getProducts(),
                    presenter.getAddress().id, presenter.getDepotCouponId(), presenter.getVendorCouponId());
        else
            requestPreview(presenter.getVendorOrders(), presenter.getProducts(),
                    0, presenter.getDepotCouponId(), presenter.getVendorCouponId());
    }

    @Override
    protected void initData() {
        // Listeners are bound before the first request, so that the widgets feed the presenter
        // before any preview data arrive.
        bindListeners();
        // The first preview is always requested with address id 0. A saved address only comes from
        // the preview result. Its vendor orders are the cart's; later previews send the quoted ones.
        requestPreview(presenter.getVendorOrderList(), presenter.getProducts(),
                0, presenter.getDepotCouponId(), presenter.getVendorCouponId());
    }

    /**
     * Shows progress, then quotes the order. The presenter takes the coupon ids before the address
     * id, which is a different argument order from this method's. onDataReady hides the progress
     * again and rebinds the whole screen.
     */
    private void requestPreview(List<VendorOrder> vendors, List<OrderProduct> products, long addressId, long depotCouponId, long vendorCouponId) {
        setProgressVisible(true);
        presenter.submitPreOrder(vendors, products, depotCouponId, vendorCouponId, addressId,
                this::onDataReady);
    }

    /**
     * Runs after every completed preview, including those started by coupon, address and retry
     * events, so the form always reflects the latest quote.
     */
    public void onDataReady() throws Exception {
        setProgressVisible(false);
        bindAddressView();
    }

    /**
     * Each bindUi pairs a widget's click or change stream with a handler, and each bindData
     * subscribes to a presenter subject. Because every keystroke is pushed into the presenter, the
     * presenter already holds the current form values when the order is submitted.
     */
    private void bindListeners() {
        bindUi(RxUtil.radioGroupCheckedChanges(rgDeliveryType), this::onDeliveryTypeChanged);
        bindUi(RxUtil.textChanges(tvReceiverName), presenter.recipientNameConsumer());
        bindUi(RxUtil.textChanges(tvReceiverPhone), presenter.recipientMobileConsumer());
        bindUi(RxUtil.textChanges(tvReceiverAddress), presenter.detailAddressConsumer());

        bindUi(RxUtil.textChanges(etInvoiceTitle), presenter.invoiceTitleConsumer());
        bindUi(RxUtil.textChanges(etTaxPayerNumber), presenter.taxPayerNumberConsumer());
        bindUi(RxUtil.textChanges(etDepositAccount), presenter.depositAccountConsumer());
        bindUi(RxUtil.textChanges(etRegisterAddr), presenter.registerAddressConsumer());
        bindUi(RxUtil.textChanges(etDepositBank), presenter.depositBankConsumer());
        bindUi(RxUtil.textChanges(etRegisterMobile), presenter.registerMobileConsumer());
        // Whenever the presenter publishes a new detail address, the delivery address label is
        // refreshed through setDeliveryAddress.
        bindData(presenter.getDetailAddressSubject(), this::setDeliveryAddress);

        bindUi(RxUtil.textChanges(tvPayTime), presenter.pickupNameConsumer());
        bindUi(RxUtil.textChanges(tvPayTimeValue), presenter.pickupMobileConsumer());
        bindUi(RxUtil.click(ivLocationIcon), this::openAddressList);
        bindUi(RxUtil.checkBoxCheckedChanges(cbInvoice), this::onInvoiceToggled);
        bindUi(RxUtil.radioGroupCheckedChanges(rgInvoiceType), this::onInvoiceTypeChanged);

        bindUi(RxUtil.click(tvInvoiceHeader), this::openInvoiceList);
        bindUi(RxUtil.click(layoutDeliveryTime), this::openOrderCoupons);
        bindUi(RxUtil.click(layoutDiscount), this::openPaymentShipping);
        bindUi(RxUtil.click(layoutPayment), this::onLocateClick);
        // Prompt messages from the presenter open a confirm dialog. Its action, onDialogRetry,
        // requests a new preview.
        bindData(presenter.getPromptSubject(), this::applyCouponCode);
    }

    /**
     * Switches between home delivery (self_1919, receiver form shown) and store pickup
     * (self_pick_up, pickup form shown). The name and phone are copied into the form being
     * revealed, so values the user typed carry over between the two forms. Any other id changes
     * nothing.
     */
    public void onDeliveryTypeChanged(Integer id) throws Exception {
        if(id == R.id.rb_immediate) {
            tvPayTimeLabel.setVisibility(View.VISIBLE);
            presenter.setDeliveryType(OrderDeliveryTypeEnum.self_1919);
            layoutPayTime.setVisibility(View.GONE);
            layoutReceiver.setVisibility(View.VISIBLE);
            ivLocationIcon.setVisibility(View.VISIBLE);
            // Pickup values are copied back only when there is no saved address, so the saved
            // consignee in the receiver fields is not overwritten.
            if(presenter.getAddress() == null || presenter.getAddress().id <= 0) {
                CharSequence payName = tvPayTime.getText();
                if (payName != null)
                    tvReceiverName.setText(payName);
                CharSequence payPhone = tvPayTimeValue.getText();
                if (payPhone != null)
                    tvReceiverPhone.setText(payPhone);
            }
            tvDiscount.setText(getString(2131362765));
        }else if(id == R.id.rb_reserve) {
            tvPayTimeLabel.setVisibility(View.GONE);
            presenter.setDeliveryType(OrderDeliveryTypeEnum.self_pick_up);
            // The depot name is placed in tvPrice. showSubmitConfirm reads it back to build the
            // message for single-depot pickup.
            tvPrice.setText(presenter.depotName);
            layoutPayTime.setVisibility(View.VISIBLE);
            layoutReceiver.setVisibility(View.GONE);
            ivLocationIcon.setVisibility(View.GONE);
            CharSequence receiverName = tvReceiverName.getText();
            if (receiverName != null)
                tvPayTime.setText(receiverName);
            CharSequence receiverPhone = tvReceiverPhone.getText();
            if (receiverPhone != null)
                tvPayTimeValue.setText(receiverPhone);
            tvDiscount.setText(getString(2131362764));
        }
    }

    public void setDeliveryAddress(String address) throws Exception {
        // Prefixes the address with a string resource, and overwrites whatever text the label had
        // before.
        tvPayTimeLabel.setText(getString(2131362792) + address);
    }

    /**
     * Opens the address list inside FragmentParentActivity and waits for a result on
     * addressRequestCode. The current address id is passed along, or 0L when there is none.
     */
    public void openAddressList(Object object) throws Exception {
        hideKeyboard();
        Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", AddressListFragment.class);
        intent.putExtra("CHECK_STORE", false);
        intent.putExtra("KEY_BOOLEAN", true);
        intent.putExtra("KEY_ID", presenter.getAddress() == null ? 0L : presenter.getAddress().id);
        // The saved address's coordinates are used only if it has a non-zero city id and both lat
        // and lon are strictly positive. Otherwise the delivery coordinates from HomeLocationCache
        // are sent. For example, lat 31.2 with lon 0 falls back to the cache.
        if(presenter.getAddress() != null && presenter.getAddress().cityId != 0 && presenter.getAddress().lat > 0 && presenter.getAddress().lon > 0) {
            intent.putExtra("KEY_INFO", presenter.getAddress().lat);
            intent.putExtra("KEY_TYPE", presenter.getAddress().lon);
        }else{
            intent.putExtra("KEY_INFO", HomeLocationCache.getInstance().deliveryLat());
            intent.putExtra("KEY_TYPE", HomeLocationCache.getInstance().deliveryLon());
        }
        startActivityForResult(intent, addressRequestCode);
        getActivity().overridePendingTransition(2131034141, 2131034140);
    }

    /**
     * A value of 1 turns the invoice on and shows its area; any other value turns it off and hides
     * both sections. The company detail block appears only when the current invoice type is
     * company.
     */
    public void onInvoiceToggled(Integer value) throws Exception {
        if(value == 1) {
            presenter.needInvoice = true;
            invoiceToggleArea.setVisibility(View.VISIBLE);
            if(presenter.getInvoiceType() == InvoiceTypeEnum.company)
                layoutInvoiceDetail.setVisibility(View.VISIBLE);
            else
                layoutInvoiceDetail.setVisibility(View.GONE);
        }else{
            invoiceToggleArea.setVisibility(View.GONE);
            layoutInvoiceDetail.setVisibility(View.GONE);
            presenter.needInvoice = false;
        }
    }

    /**
     * Ids other than personal and company leave both the type and the layout unchanged.
     */
    public void onInvoiceTypeChanged(Integer id) throws Exception {
        if(id == R.id.rb_personal) {
            presenter.setInvoiceType(InvoiceTypeEnum.personal);
            layoutInvoiceDetail.setVisibility(View.GONE);
        }else if(id == R.id.rb_company) {
            presenter.setInvoiceType(InvoiceTypeEnum.company);
            layoutInvoiceDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the invoice from the current preview. The chosen invoice comes back as an
     * InvoiceSelectedEvent.
     */
    public void openInvoiceList(Object object) throws Exception {
        Invoice invoice = presenter.getPreviewInfo().invoice;
        InVoiceListFragment.show(getActivity().getSupportFragmentManager(), invoice);
    }

    /**
     * Does nothing when there are no platform coupons. The currently chosen coupon id is passed,
     * or 0 if none is chosen, and the dialog's choice returns as an OrderCouponEvent with source
     * PLATFORM.
     */
    public void openOrderCoupons(Object object) throws Exception {
        if(presenter.getOrderCoupons() != null && presenter.getOrderCoupons().size() > 0) {
            long couponId = (presenter.getOrderCoupon() == null ? 0 : presenter.getOrderCoupon().couponCodeId);

            OrderCouponDialogFragment dialog = OrderCouponDialogFragment.newCouponInstance(presenter.getOrderCoupons(), OrderCouponEvent.PLATFORM, couponId);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(2131034122, 0, 0, 2131034153)
                    .add(android.R.id.content, dialog, OrderTimePickerDialogFragment.class.getName())
                    .addToBackStack(OrderTimePickerDialogFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Depots, and the payment ways inside them, are packed only when at least one self-support
     * depot exists. Vendor infos are packed only when non-empty. The current payment and delivery
     * types are always sent. The result returns as a PaymentShippingEvent rather than through
     * onActivityResult.
     */
    public void openPaymentShipping(Object object) throws Exception {
        Intent intent = new Intent(getActivity(), PaymentShippingActivity.class);
        if(presenter.getSelfSupportInfo() != null && presenter.getSelfSupportInfo().depots != null &&  presenter.getSelfSupportInfo().depots.size() > 0) {
            intent.putParcelableArrayListExtra("KEY_INFO", new ArrayList<>(presenter.getSelfSupportInfo().depots));
            if(presenter.getSelfSupportInfo().paymentWays != null && presenter.getSelfSupportInfo().paymentWays.size() > 0) {
                intent.putExtra("KEY_LIST", presenter.getSelfSupportInfo().paymentWays);
            }
        }
        if(presenter.getVendorInfos() != null && presenter.getVendorInfos().size() > 0)
            intent.putParcelableArrayListExtra("KEY_VALUE", new ArrayList<>(presenter.getVendorInfos()));
        intent.putExtra("KEY_KEY", presenter.getPaymentType());
        intent.putExtra("KEY_TAG", presenter.getDeliveryType());
        startActivity(intent);
    }

    /**
     * Submit entry point. It returns early when the total quantity is zero or lower, and goes
     * further only if validateSubmit passes. It checks the address snapshot taken in
     * bindAddressView, not the presenter's current address. With a saved address it goes straight
     * to confirmation; otherwise it first needs a network connection to resolve the city and
     * district from the cached location.
     */
    public void onLocateClick(Object object) throws Exception {
        if(presenter.getTotalQuantity() <= 0)
            return ;
        if(presenter.validateSubmit(getContext())) {
            if(address != null && address.id > 0) {
                showSubmitConfirm();
            }else{
                if (Utils.isNetworkConnected(getContext())) {
                    // Uses the last cached device location, not the home delivery location.
                    // Progress stays visible until onCityDistrictSelected hides it.
                    LocationInfo info = LocationCache2.getInstance().getLocationInfo();
                    setProgressVisible(true);
                    updateLocation(info.lat, info.lon);
                } else {
                    showToast(getString(2131363011));
                }
            }
        }
    }

    public void applyCouponCode(String code) throws Exception {
        showConfirmDialog(code, this::onDialogRetry);
    }

    /**
     * The retry button reruns initListeners, which sends a fresh preview with the current address
     * and coupons.
     */
    public void onDialogRetry(DialogInterface dialog, int which) {
        initListeners();
    }

    /**
     * Snapshot of the presenter's address, refreshed on every bindAddressView and read by
     * onLocateClick to choose the submit path.
     */
    private AddressNewInfo address;
    /**
     * Rebuilds the main form after each preview. A saved address (id > 0) fills every receiver and
     * pickup field and locks them. Without one, only the non-empty name and mobile are copied, the
     * address text comes from the location helpers, and the fields stay editable.
     */
    private void bindAddressView() {
        if(presenter.getSelfSupportInfo() != null && presenter.getSelfSupportInfo().showLimit)
            ToastUtils.showShort(getContext(), 2131363370);
        address = presenter.getAddress();
        //商城地址
        if (address != null && address.id > 0) {
            tvTitle.setText(getString(2131362745) + address.cityName + address.destination);
            tvReceiverName.setText(address.consigneeName);
            tvReceiverPhone.setText(address.mobile);
            tvReceiverAddress.setText(AddressUtils.getAddressString(address.detailAddress, address.destination));
            tvPayTime.setText(address.consigneeName);
            tvPayTimeValue.setText(address.mobile);
            setAddressEditable(false);
            tvPayTimeLabel.setText(getString(2131362792) + AddressUtils.getAddressString(address.detailAddress, address.destination));
            tvPayTimeLabel.setVisibility(View.VISIBLE);
        } else {
            if (address == null || TextUtils.isEmpty(address.consigneeName)) {
            }else{
                tvReceiverName.setText(address.consigneeName);
                tvPayTime.setText(address.consigneeName);
            }
            if (address == null || TextUtils.isEmpty(address.mobile)) {
            }else{
                tvReceiverPhone.setText(address.mobile);
                tvPayTimeValue.setText(address.mobile);
            }
            tvTitle.setText(getString(2131362745) + getFullAddress());
            tvReceiverAddress.setText(getFullAddressText());
            setAddressEditable(true);
            tvPayTimeLabel.setText(getString(2131362792) + getFullAddressText());
            tvPayTimeLabel.setVisibility(View.VISIBLE);

        }
        // The layout with the delivery and pickup choice is shown only when the order comes from a
        // single depot.
        if(presenter.singleDepot) {
            layoutProducts.setVisibility(View.VISIBLE);
        }else{
            layoutProducts.setVisibility(View.GONE);
        }
        // Every rebind resets delivery to self_1919 and shows the receiver layout, so a pickup
        // choice made before a re-preview is not carried into the presenter.
        presenter.setDeliveryType(OrderDeliveryTypeEnum.self_1919);
        layoutPayTime.setVisibility(View.GONE);
        layoutReceiver.setVisibility(View.VISIBLE);
        ivLocationIcon.setVisibility(View.VISIBLE);

        // Builds the payment and delivery summary labels. With depots on cod plus vendors, payment
        // reads "货到付款+线上支付". With only vendors, it reads "线上支付" and delivery reads "商家配送". With
        // depots on onlinePay plus vendors, payment stays "线上支付".
        String totalPrice = "";
        String discount = "";
        if(presenter.getSelfSupportInfo() != null && presenter.getSelfSupportInfo().depots != null && presenter.getSelfSupportInfo().depots.size() > 0) {
            if(presenter.getPaymentType() == OrderPaymentTypeEnum.onlinePay) {
                totalPrice = "线上支付";
            }else if(presenter.getPaymentType() == OrderPaymentTypeEnum.cod) {
                totalPrice = "货到付款";
            }
            discount = getString(2131362765);
        }
        if(presenter.getVendorInfos() != null && presenter.getVendorInfos().size() > 0) {
            if (TextUtils.isEmpty(discount))
                discount = discount + "商家配送";
            else
                discount = discount + "+商家配送";

            if (TextUtils.isEmpty(totalPrice))
                totalPrice = totalPrice + "线上支付";
            else if(totalPrice.equals("货到付款"))
                totalPrice = totalPrice + "+线上支付";
        }
        tvTotalPrice.setText(totalPrice);
        tvDiscount.setText(discount);

        // The invoice form is filled on every rebind, but the header button appears only when the
        // preview's invoice sets showInvoiceButton.
        Invoice invoice = presenter.getInvoice();
        fillInvoice(invoice);
        if (invoice != null && invoice.showInvoiceButton) {
            tvInvoiceHeader.setVisibility(View.VISIBLE);
        } else {
            tvInvoiceHeader.setVisibility(View.GONE);
        }
        bindShopList();
        // The platform coupon row is shown only when coupons exist. A chosen coupon is kept only
        // when its couponCodeId is positive; otherwise the presenter's coupon is cleared to null,
        // so a stale choice is not sent with the next preview.
        List<OrderCoupon> coupons = presenter.getOrderCoupons();
        if(coupons != null && coupons.size() > 0) {
            layoutDeliveryTime.setVisibility(View.VISIBLE);
            if(presenter.getOrderCoupon() != null && presenter.getOrderCoupon().couponCodeId > 0) {
                tvDeliveryTime.setText(presenter.getOrderCoupon().title);
                presenter.setOrderCoupon(presenter.getOrderCoupon());
            }else{
                tvDeliveryTime.setText(getString(2131363402));
                presenter.setOrderCoupon(null);
            }
        }else {
            layoutDeliveryTime.setVisibility(View.GONE);
            presenter.setOrderCoupon(null);
        }
        if (presenter.multipleDeliveries) {
            tvDeliveryHint.setVisibility(View.VISIBLE);
        }else {
            tvDeliveryHint.setVisibility(View.GONE);
        }
        // Quantity is turned into a string for the format resource, and the total amount is
        // formatted as RMB.
        tvNote.setText(getString(2131363381, presenter.getTotalQuantity() + ""));
        tvInvoiceTip.setText(PriceUtil.formatRMB(presenter.getTotalAmount()));
    }

    /**
     * Clears layoutTop and then adds the self-support card, if there is one, followed by the
     * vendor cards. Each call creates new holders and new bindUi subscriptions on them.
     */
    private void bindShopList() {
        SelfSupportInfo selfSupport = presenter.getSelfSupportInfo();
        layoutTop.removeAllViews();
        if(selfSupport != null) {
            mallOrderHolder = createOrderViewHolder(layoutTop);
            bindUi(RxUtil.click(mallOrderHolder.layoutHeader), this::openShopCoupons);
            // The coupon header appears only when the self-support part has coupons. Both branches
            // store chooseCoupon, so the presenter's coupon matches the preview; it is null when
            // none was chosen.
            if(selfSupport.coupons != null && selfSupport.coupons.size() > 0) {
                mallOrderHolder.layoutHeader.setVisibility(View.VISIBLE);
                if(selfSupport.chooseCoupon != null) {
                    mallOrderHolder.tvHeaderValue.setText(selfSupport.chooseCoupon.title);
                    presenter.setSelfSupportCoupon(selfSupport.chooseCoupon);
                }else{
                    mallOrderHolder.tvHeaderValue.setText(getString(2131363402));
                    presenter.setSelfSupportCoupon(selfSupport.chooseCoupon);
                }
            }else{
                mallOrderHolder.layoutHeader.setVisibility(View.GONE);
                presenter.setSelfSupportCoupon(null);
            }
            if(!TextUtils.isEmpty(presenter.getRemark()))
                mallOrderHolder.etOrderRemark.setText(presenter.getRemark());
            bindUi(RxUtil.textChanges(mallOrderHolder.etOrderRemark), presenter.remarkConsumer());
            mallOrderHolder.tvOrderSubtitle.setText(PriceUtil.formatRMB(selfSupport.freightAmount));
            // Coupon-type gift promotions are collected across all depots into one list for the
            // footer. Product-type gifts are kept per depot to be shown under that depot. Other
            // gift types are ignored.
            List<OrderPromotion> orderCoupons = new ArrayList<>();
            shopHolders = new ArrayList<>();
            for(int i = 0 ; i < selfSupport.depots.size(); ++i) {
                List<OrderPromotion> promotions = new ArrayList<>();
                OrderDepot shop = selfSupport.depots.get(i);
                for(int j = 0; shop.promotions != null && j < shop.promotions.size(); ++j) {
                    OrderPromotion orderPromotion = shop.promotions.get(j);
                    if(orderPromotion.giftType == OrderGiftType.coupon) {
                        orderCoupons.add(orderPromotion);
                    }else if(orderPromotion.giftType == OrderGiftType.product){
                        promotions.add(orderPromotion);
                    }
                }
                ItemShopViewHolder shopViewHolder = createShopViewHolder(mallOrderHolder.layoutOrderRoot);
                shopViewHolder.setDepotType(shop.depotType);
                // Depots of type DEPOT show an arrow and a clickable delivery time that opens the
                // time picker. Other depots show the warehouse name and a fixed delivery-time text
                // with no picker.
                if(shop.depotType == DepotType.DEPOT) {
                    shopViewHolder.ivShopLogo.setImageResource(2130903065);
                    shopViewHolder.tvShopName.setText(shop.depotName);
                    shopViewHolder.ivArrow.setVisibility(View.VISIBLE);
                    bindDepotTime(shopViewHolder, shop);
                    bindUi(RxUtil.click(shopViewHolder.tvShopDesc), object -> pickDeliveryTime(shop, object));
                }else{
                    shopViewHolder.ivShopLogo.setImageResource(2130903065);
                    shopViewHolder.tvShopName.setText(shop.warehouseName);
                    shopViewHolder.ivArrow.setVisibility(View.GONE);
                    shopViewHolder.tvShopDesc.setText(shop.emallDeliversTime);
                }
                for(int j = 0; j < shop.products.size(); ++j) {
                    createProductViewHolder(shopViewHolder.layoutShopBottom, shop.products.get(j));
                }
                // Each product-gift promotion becomes one 14dp TextView with 4dp vertical padding.
                // viewBottom is cleared first so that rebinds do not duplicate the rows.
                if(promotions != null && promotions.size() > 0) {
                    shopViewHolder.viewBottom.setVisibility(View.VISIBLE);
                    ((ViewGroup) shopViewHolder.viewBottom).removeAllViews();
                    int padding = Utils.dip2px(getContext(), 4);
                    for(OrderPromotion prom : promotions) {
                        TextView tv = new TextView(getContext());
                        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        tv.setPadding(0, padding, 0, padding);
                        tv.setTextColor(getColor(2131689562));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        tv.setGravity(Gravity.LEFT);
                        tv.setText(prom.introduction);
                        ((ViewGroup) shopViewHolder.viewBottom).addView(tv);
                    }
                }else{
                    shopViewHolder.viewBottom.setVisibility(View.GONE);
                }
                shopHolders.add(shopViewHolder);
            }
            // The footer text shows only the first coupon promotion's name, but a click hands the
            // whole list to the promotion dialog.
            bindUi(RxUtil.click(mallOrderHolder.layoutFooter), object -> openCouponChoices(orderCoupons, object));
            if(orderCoupons != null && orderCoupons.size() > 0) {
                mallOrderHolder.layoutFooter.setVisibility(View.VISIBLE);
                mallOrderHolder.tvFooterValue.setText(orderCoupons.get(0).promotionName);
            }else{
                mallOrderHolder.layoutFooter.setVisibility(View.GONE);
            }
            // The first available firstOrder entry shows its privilege amount and marks the order
            // as a first order, and the loop stops there. If the list is non-empty but has no such
            // entry, layoutCount and the flag are left as they were.
            if(selfSupport.notHaveGiftOrderPros != null && selfSupport.notHaveGiftOrderPros.size() > 0) {
                for(NotHaveGiftOrderPro item : selfSupport.notHaveGiftOrderPros) {
                    if(item.available && item.type == NotHaveGiftOrderProsType.firstOrder) {
                        mallOrderHolder.layoutCount.setVisibility(View.VISIBLE);
                        presenter.setFirstOrder(true);
                        mallOrderHolder.tvOrderCount.setText(PriceUtil.formatRMB(item.privilegeAmount));
                        break;
                    }
                }
            }else{
                mallOrderHolder.layoutCount.setVisibility(View.GONE);
                presenter.setFirstOrder(false);
            }
            mallOrderHolder.tvOrderTitle.setText(getString(2131363382, selfSupport.totalQuantity+""));
            mallOrderHolder.tvOrderPrice.setText(PriceUtil.formatRMB(selfSupport.totalProductAmount));
        }
        bindVendorList(layoutTop);
    }

    /**
     * Opens the self-support coupon list with the current choice, or 0 if none. The result returns
     * as an OrderCouponEvent with source SELFSUPPORT.
     */
    public void openShopCoupons(Object object) throws Exception {
        hideKeyboard();
        long couponCodeId = (presenter.getSelfSupportCoupon() == null ? 0 : presenter.getSelfSupportCoupon().couponCodeId);
        OrderCouponDialogFragment dialog = OrderCouponDialogFragment.newCouponInstance(presenter.getSelfSupportInfo().coupons, OrderCouponEvent.SELFSUPPORT, couponCodeId);
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2131034122, 0, 0, 2131034153)
                .add(android.R.id.content, dialog, OrderTimePickerDialogFragment.class.getName())
                .addToBackStack(OrderTimePickerDialogFragment.class.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Asks for the available delivery window using the period of the depot's first deliveriesTime
     * entry. On success it opens the picker; on failure it only hides the progress.
     */
    public void pickDeliveryTime(OrderDepot item, Object object) throws Exception {
        setProgressVisible(true);
        presenter.loadDeliveryTime(item.deliveriesTime.get(0).period.name(),
                orderDeliveryTime -> openTimePicker(item, orderDeliveryTime),
                this::onFetchError);
    }

    /**
     * Hides progress, then opens the picker only when the response has both a start and an end
     * time. Otherwise nothing visible happens. The chosen time comes back as an OrderTimeEvent.
     */
    public void openTimePicker(OrderDepot item,OrderDeliveryTime orderDeliveryTime) throws Exception {
        setProgressVisible(false);
        if(orderDeliveryTime != null && orderDeliveryTime.deliveryStartTime != null && orderDeliveryTime.deliveryEndTime != null) {
            long nowTime = orderDeliveryTime.nowTime;
            String deliveryStartTime = orderDeliveryTime.deliveryStartTime;
            String deliveryEndTime = orderDeliveryTime.deliveryEndTime;
            int deliveryDateNum = orderDeliveryTime.deliveryDateNum;
            int minTime = orderDeliveryTime.minTime;

            OrderTimePickerDialogFragment dialog = OrderTimePickerDialogFragment.newInstanceWithTimes(item.deliveriesTime, nowTime, deliveryDateNum, deliveryStartTime, deliveryEndTime, minTime);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(2131034122, 0, 0, 2131034153)
                    .add(android.R.id.content, dialog, OrderTimePickerDialogFragment.class.getName())
                    .addToBackStack(OrderTimePickerDialogFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    public void onFetchError(Throwable throwable) throws Exception {
        setProgressVisible(false);
    }

    /**
     * Shows the coupon-type promotions collected in bindShopList. When that list is empty, the
     * click does nothing.
     */
    public void openCouponChoices(List coupons, Object object) throws Exception {
        hideKeyboard();
        if(coupons != null && coupons.size() > 0) {
            OrderCouponDialogFragment dialog = OrderCouponDialogFragment.newPromotionInstance(coupons);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(2131034122, 0, 0, 2131034153)
                    .add(android.R.id.content, dialog, OrderTimePickerDialogFragment.class.getName())
                    .addToBackStack(OrderTimePickerDialogFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Chooses between an appointment time and the depot's first immediate option. The appointment
     * branch applies only when the tracker is in mode 2 and the depot has appointment data. Every
     * other case falls back to deliveriesTime.get(0).
     */
    private void bindDepotTime(ItemShopViewHolder holder, OrderDepot item) {
        AppointmentDelivery deliveriesTime = item.appointmentDelivery;
        // mode 2: an appointment time has already been chosen
        if (EventTracker.getInstance().mode == 2 && deliveriesTime != null) {
            long time = EventTracker.getInstance().timestamp;
            String nowDate = TimeUtil.format(time, "yyyy-MM-dd");
            String orderDate = TimeUtil.format(deliveriesTime.nowTime, "yyyy-MM-dd");
            // The chosen time is rejected when it is earlier than nowTime plus minTime minutes,
            // unless minTime is 1440 and the chosen day differs from the order day. For example,
            // nowTime 10:00 with minTime 60 rejects 10:30. With minTime 1440, nowTime day 1 at
            // 20:00 and a choice of day 2 at 09:00 is accepted.
            if (deliveriesTime.nowTime + deliveriesTime.minTime * 60 * 1000 >= time && (deliveriesTime.minTime != 1440 || nowDate.equals(orderDate))) {
                showErrorDialog(getString(2131363094));
                presenter.setAppointment(false);
                presenter.setImmediateTime(item.deliveriesTime.get(0));
                holder.tvShopDesc.setText(item.deliveriesTime.get(0).title);
            } else {
                // The full timestamp is stored for the order, while the minute-precision form is
                // shown in the shop row.
                String timeString = TimeUtil.format(time, "yyyy-MM-dd HH:mm:ss");
                String displayTime = TimeUtil.format(time, "yyyy-MM-dd HH:mm");
                holder.tvShopDesc.setText("预约送:" + displayTime);
                presenter.setAppointment(true);
                presenter.setAppointmentTime(timeString);
            }
        } else {
            presenter.setAppointment(false);
            presenter.setImmediateTime(item.deliveriesTime.get(0));
            holder.tvShopDesc.setText(item.deliveriesTime.get(0).title);
        }
    }

    /**
     * Adds one order card per vendor to the same layoutTop, after the self-support card. The
     * coupon id and remark come from getVendorOrderList at the same index, so that list must line
     * up with getVendorInfos and be at least as long.
     */
    private void bindVendorList(LinearLayout layoutTop) {
        List<VendorInfo> vendorOrders = presenter.getVendorInfos();
        if(vendorOrders != null && vendorOrders.size() > 0) {
            vendorHolders = new ArrayList<>();
            for(int i = 0; i < vendorOrders.size(); ++i) {
                final int position = i;
                VendorInfo item = vendorOrders.get(i);
                ItemOrderViewHolder orderHolder = createOrderViewHolder(layoutTop);
                orderHolder.setRemark(item.vendorId);
                orderHolder.tvOrderSubtitle.setText(PriceUtil.formatRMB(item.freightAmount));
                orderHolder.tvOrderTitle.setText(getString(2131363382, item.totalQuantity + ""));

                if(item.coupons != null && item.coupons.size() > 0) {
                    orderHolder.layoutHeader.setVisibility(View.VISIBLE);
                    if(item.chooseCoupon != null) {
                        orderHolder.tvHeaderValue.setText(item.chooseCoupon.title);
                        presenter.setVendorCoupon(item.vendorId, item.chooseCoupon);
                    }else {
                        orderHolder.tvHeaderValue.setText(getString(2131363402));
                        presenter.setVendorCoupon(item.vendorId, null);
                    }
                }else {
                    orderHolder.layoutHeader.setVisibility(View.GONE);
                    presenter.setVendorCoupon(item.vendorId, null);
                }
                long vendorCouponCodeId = presenter.getVendorOrderList().get(i).vendorCouponCodeId;
                // The vendor coupon id and position are captured when the card is bound, so the
                // dialog uses the values from the preview that built this card.
                bindUi(RxUtil.click(orderHolder.layoutHeader), object -> openVendorCoupon(item, vendorCouponCodeId, position, object));
                orderHolder.tvOrderPrice.setText(PriceUtil.formatRMB(item.totalProductAmount));
                bindUi(RxUtil.textChanges(orderHolder.etOrderRemark), presenter.vendorRemarkConsumer(item.vendorId));
                orderHolder.etOrderRemark.setText(presenter.getVendorOrderList().get(i).remark);
                ItemShopViewHolder shopHolder = createShopViewHolder(orderHolder.layoutOrderRoot);
                if(TextUtils.isEmpty(item.vendorLogo)) {
                    shopHolder.ivShopLogo.setImageResource(2130903065);
                }else{
                    LoadImageUtil.Builder()
                            .load(item.vendorLogo)
                            .defaultBack()
                            .build()
                            .imageOptions(2130903061, 2130903065)
                            .displayImage(shopHolder.ivShopLogo);
                }
                shopHolder.ivArrow.setVisibility(View.GONE);
                shopHolder.tvShopDesc.setText(item.deliveryTime);
                shopHolder.tvShopName.setText(item.vendorName);
                for(int j = 0; j < item.products.size(); ++j) {
                    createProductViewHolder(shopHolder.layoutShopBottom, item.products.get(j));
                }
                vendorHolders.add(orderHolder);
            }
        }
    }

    /**
     * Does nothing when the vendor has no coupons. Otherwise it passes the vendor id and card
     * position, which come back in the OrderCouponEvent with source VENDOR.
     */
    public void openVendorCoupon(VendorInfo info, long orderCouponId, int position, Object object) throws Exception {
        if(info.coupons != null && info.coupons.size() > 0) {
            OrderCouponDialogFragment dialog = OrderCouponDialogFragment.newCouponInstanceWithValue(info.coupons, OrderCouponEvent.VENDOR, orderCouponId, info.vendorId, position);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(2131034122, 0, 0, 2131034153)
                    .add(android.R.id.content, dialog, OrderTimePickerDialogFragment.class.getName())
                    .addToBackStack(OrderTimePickerDialogFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Only an OK result for the address request with a non-null address triggers a new preview
     * with that address id. The presenter's address is then taken from the returned preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == addressRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            AddressNewInfo addressNewInfo = data.getParcelableExtra("KEY_INFO");
            if(addressNewInfo != null) {
                requestPreview(presenter.getVendorOrders(), presenter.getProducts(),
                        addressNewInfo.id, presenter.getDepotCouponId(), presenter.getVendorCouponId());
            }
        }
    }

    /**
     * For single-depot pickup, the message shows the depot text held in tvPrice; in every other
     * case it shows the receiver address. The positive button submits and the negative button only
     * dismisses.
     */
    public void showSubmitConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(2131363045));
        if (presenter.getDeliveryType() == OrderDeliveryTypeEnum.self_pick_up && presenter.singleDepot) {
            builder.setMessage(getString(2131363044) + tvPrice.getText().toString());
        } else {
            builder.setMessage(getString(2131363046) + tvReceiverAddress.getText().toString());
        }
        builder.setPositiveButton(2131362374, this::onSubmitConfirmed);
        builder.setNegativeButton(2131362372, null);
        builder.show();
    }

    /**
     * Progress stays visible until onSubmitSuccess runs.
     */
    public void onSubmitConfirmed(DialogInterface dialog, int which) {
        setProgressVisible(true);
        presenter.loadOrdringInfo(this::onSubmitSuccess);
    }

    /**
     * Always asks the cart to refresh. A skipPay order opens the pay-success screen as cod, and
     * any other non-null order opens the cashier; both close this screen. A null ordering info
     * only hides progress and refreshes the cart.
     */
    public void onSubmitSuccess() throws Exception {
        setProgressVisible(false);
        EventBus.getDefault().post(new RefreshCartEvent());
        OrdringInfo info = presenter.getOrderingInfo();
        //跳过支付的
        if(info != null && info.skipPay) {
            // The cast to int drops any fractional part of the amount sent to analytics.
            Analytics.trackOrder("" + info.orderId, presenter.getProducts(), (int)presenter.getPreviewInfo().totalAmount);
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.order_preview_mall_submit, null, null);
            AppAnalyticsUtil.customerHit(2131362566, null, null);
            Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
            intent.putExtra("KEY_FRAGMENT", PaySuccessFragment.class);
            intent.putExtra("KEY_BOOLEAN", false);
            intent.putExtra("KEY_ID", info.orderId);
            intent.putExtra("KEY_TYPE", OrderPaymentTypeEnum.cod);
            intent.putExtra("KEY_ORDER_ID", presenter.getOrderingInfo().orderId);
            intent.putExtra("KEY_AMOUNT", presenter.getPreviewInfo().totalAmount);

            startActivity(intent);
            getActivity().overridePendingTransition(2131034141, 2131034140);
            finish();
        } else if(info != null){
                Analytics.trackOrder("" + info.orderId, presenter.getProducts(), (int)presenter.getPreviewInfo().totalAmount);
                AppAnalyticsUtil.customerHit(com.biz.http.R.string.order_preview_mall_submit, null, null);
                Intent intent = new Intent(getActivity(), OrderCashierActivity.class);
                intent.putExtra("KEY_ORDER_ID", info.orderId);
                intent.putExtra("KEY_ORDER_SOURCE", "product_source_mall");
                startActivity(intent);
                getActivity().overridePendingTransition(2131034141, 2131034140);
                finish();
        }
    }

    /**
     * Used when a stored appointment time is no longer valid. The dialog only informs the user,
     * because the fallback time has already been applied.
     */
    public void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(2131363045));
        builder.setMessage(msg);
        builder.setPositiveButton(2131362374, OrderPreMallNewFragment::onDialogIgnored);
        builder.show();
    }

    /**
     * Empty listener, so the positive button just dismisses the dialog.
     */
    public static void onDialogIgnored(DialogInterface dialog, int which) {
    }

    /**
     * Re-quotes without an address only when the deleted address is the one in use. Deletions of
     * other addresses are ignored.
     */
    public void onEventMainThread(DrinkAddressDelEvent event) {
        if (presenter.getAddress() != null && event.addressInfo.id == presenter.getAddress().id) {
            requestPreview(presenter.getVendorOrders(), presenter.getProducts(),
                    0, presenter.getDepotCouponId(), presenter.getVendorCouponId());
        }
    }

    /**
     * The presenter is always updated. The visible time is written only into the first shop
     * holder, and only when that holder is a DEPOT. RESERVATION stores the full timestamp; NOW
     * stores the chosen immediate option and shows its title.
     */
    public void onEventMainThread(OrderTimeEvent event) {
        if (event != null) {
            TextView shopTimeView = null;
            if(shopHolders != null &&  shopHolders.size() > 0 && shopHolders.get(0).depotType != null && shopHolders.get(0).depotType == DepotType.DEPOT) {
                shopTimeView = shopHolders.get(0).tvShopDesc;
            }
            if(event.flag == OrderTimeEvent.RESERVATION) {
                String timeString = TimeUtil.format(event.timeMillis, "yyyy-MM-dd HH:mm:ss");
                String displayTime = TimeUtil.format(event.timeMillis, "yyyy-MM-dd HH:mm");
                if(shopTimeView != null)
                    shopTimeView.setText("预约送:" + displayTime);
                presenter.setAppointment(true);
                presenter.setAppointmentTime(timeString);
            } else if(event.flag == OrderTimeEvent.NOW){
                presenter.setAppointment(false);
                presenter.setImmediateTime(event.immediatelyTime);
                if (shopTimeView != null)
                    shopTimeView.setText(event.immediatelyTime.title);
            }
        }
    }

    /**
     * Keeps the preview's invoice, the form and the presenter in step, so that reopening the
     * invoice list passes the newly chosen invoice.
     */
    public void onEventMainThread(InvoiceSelectedEvent event) {
        presenter.getPreviewInfo().invoice = event.invoice;
        fillInvoice(event.invoice);
        presenter.setInvoice(event.invoice);
    }

    /**
     * Updates the presenter and the summary labels without a new preview. Payment reads "线上支付" for
     * online pay, "货到付款+线上支付" for cod with vendors, and "货到付款" otherwise. The radio buttons and
     * layouts change only for single-depot orders.
     */
    public void onEventMainThread(PaymentShippingEvent event) {
        if(event != null) {
            presenter.setPaymentType(event.orderPaymentType);
            presenter.setDeliveryType(event.orderShoppingType);
            if(event.orderPaymentType == OrderPaymentTypeEnum.onlinePay) {
                tvTotalPrice.setText("线上支付");
            }else if(presenter.getVendorInfos() != null && presenter.getVendorInfos().size() > 0){
                tvTotalPrice.setText("货到付款+线上支付");
            }else {
                tvTotalPrice.setText("货到付款");
            }
            if(event.orderShoppingType == OrderDeliveryTypeEnum.self_1919) {
                if(presenter.singleDepot) {
                    rbDeliveryImmediate.setChecked(true);
                    layoutPayTime.setVisibility(View.GONE);
                    layoutReceiver.setVisibility(View.VISIBLE);
                    ivLocationIcon.setVisibility(View.VISIBLE);
                }
                String delivery = "";
                if(presenter.getSelfSupportInfo() != null && presenter.getSelfSupportInfo().depots != null && presenter.getSelfSupportInfo().depots.size() > 0) {
                    delivery = getString(2131362765);
                }
                if(presenter.getVendorInfos() != null && presenter.getVendorInfos().size() > 0) {
                    if (TextUtils.isEmpty(delivery))
                        delivery = delivery + "商家配送";
                    else
                        delivery = delivery + "+商家配送";
                }
                tvDiscount.setText(delivery);
            }else if(event.orderShoppingType == OrderDeliveryTypeEnum.self_pick_up){
                if(presenter.singleDepot) {
                    rbDeliveryReserve.setChecked(true);
                    layoutPayTime.setVisibility(View.VISIBLE);
                    layoutReceiver.setVisibility(View.GONE);
                    ivLocationIcon.setVisibility(View.GONE);
                }
                if(presenter.getVendorInfos() != null && presenter.getVendorInfos().size() > 0) {
                    tvDiscount.setText("门店自提+商家配送");
                }else {
                    tvDiscount.setText("门店自提");
                }
            }
        }
    }

    /**
     * Hides the invoice header when all invoices are deleted. The invoice data held by the
     * presenter is left untouched.
     */
    public void onEventMainThread(InvoiceDelAllEvent event) {
        tvInvoiceHeader.setVisibility(View.GONE);
    }

    /**
     * Stores the chosen coupon in the slot that matches its source; unknown sources store nothing.
     * A new preview is always requested with the current address id, or 0 if there is none, so the
     * totals reflect the coupon.
     */
    public void onEventMainThread(OrderCouponEvent event) {
        if(event.orderCouponSource == OrderCouponEvent.PLATFORM) {
            presenter.setOrderCoupon(event.orderCoupon);
        }else if(event.orderCouponSource == OrderCouponEvent.SELFSUPPORT){
            presenter.setSelfSupportCoupon(event.orderCoupon);
        }else if(event.orderCouponSource == OrderCouponEvent.VENDOR){
            presenter.setVendorCoupon(event.vendorId, event.orderCoupon);
        }
        requestPreview(presenter.getVendorOrders(), presenter.getProducts(), presenter.getAddress() == null ? 0L : presenter.getAddress().id,
                presenter.getDepotCouponId(), presenter.getVendorCouponId());
    }
}
