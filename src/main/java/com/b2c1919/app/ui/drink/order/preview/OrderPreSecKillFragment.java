/*
 * Runs the preview-and-submit screen for a seckill order, reusing the views of the base preview
 * fragment. The presenter is created on attach. On data init the fragment binds every form field
 * to a presenter consumer and asks the presenter for a preview; when that preview returns, it
 * redraws the address, payment, invoice, product list and countdown views. A new address from the
 * address list, or the deletion of the current one, loads the preview again with another address
 * id. Clicking the payment layout validates the order, reverse-geocodes the cached location if no
 * saved address exists, and then shows a confirm dialog whose positive button submits the order
 * and opens the success or cashier page.
 */
package com.b2c1919.app.ui.drink.order.preview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.b2c1919.app.R;
import com.b2c1919.app.event.DrinkAddressDelEvent;
import com.b2c1919.app.event.InvoiceDelAllEvent;
import com.b2c1919.app.event.InvoiceSelectedEvent;
import com.b2c1919.app.event.PaymentShippingEvent;
import com.b2c1919.app.event.SecKillEvent;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.model.entity.InvoiceTypeEnum;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.b2c1919.app.model.entity.order.OrderProduct;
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
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocationCache2;
import unnamed.Analytics;
import unnamed.SecKillOrderPresenter;

/**
 * Each handler here reads the presenter, so none of them may run before onAttach has created it.
 */
public class OrderPreSecKillFragment extends OrderPreviewFragment {
    /**
     * Marks the address-list launch so onActivityResult can recognise its result.
     */
    public static final int REQUEST_CODE_ADDRESS = 11;
    private SecKillOrderPresenter presenter;
    /**
     * Replaced every time bindProductList rebuilds the product section.
     */
    private ItemOrderViewHolder orderViewHolder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here, before the view callbacks run, because initData and initListeners read
        // seckillProductId and seckillQuantity from it.
        presenter = new SecKillOrderPresenter(this);
        attachPresenter(presenter);
    }

    void geocodeLocation(double lat, double lon) {
        // A reply goes to onGeoResult and a failure to onAddressError.
        presenter.reverseGeocode(lat, lon, //
                this::onGeoResult,//
                this::onAddressError);
    }

    public void onGeoResult(GeoResult geoResult) throws Exception {
        // Goes on only when status is 0 and both city and district are non-empty; in every other
        // case it throws the location hint as an HttpErrorException rather than calling showError
        // itself.
        if (geoResult != null && geoResult.status == 0 && geoResult.result != null && geoResult.result.addressComponent != null && !TextUtils.isEmpty(geoResult.result.addressComponent.city) && !TextUtils.isEmpty(geoResult.result.addressComponent.district)) {
            GeoResult.ResultBean.AddressComponentBean addressComponent
                    = geoResult.result.addressComponent;
            presenter.loadCityDistrict(addressComponent.city,
                    addressComponent.district,
                    this::onDistrictSelected,
                    this::onAddressLookupError);
        } else {
            throw new HttpErrorException(getString(R.string.hint_check_location));
        }
    }

    /**
     * Last step of the located path: the district is applied, the spinner is hidden and the same
     * confirm dialog used for saved addresses is shown.
     */
    public void onDistrictSelected(CityDistrictItemInfo itemInfo) throws Exception {
        showLoading(false);
        presenter.applyDistrict(itemInfo);
        findViews();
    }

    /**
     * Handles a failed city/district lookup, while onAddressError handles a failed reverse
     * geocode; both show the same text.
     */
    public void onAddressLookupError(Throwable throwable) throws Exception {
        showError(getString(R.string.hint_address_error));
    }

    public void onAddressError(Throwable throwable) throws Exception {
        showError(getString(R.string.hint_address_error));
    }

    @Override
    protected void initListeners() {
        // Loads the preview again and keeps the current address when it has a positive id,
        // otherwise sends 0; onRetryClick also calls this.
        if (presenter.getAddress() != null && presenter.getAddress().id > 0) {
            loadPreview(presenter.seckillProductId, presenter.seckillQuantity, presenter.getAddress().id);
        } else {
            loadPreview(presenter.seckillProductId, presenter.seckillQuantity, 0);
        }
    }

    @Override
    protected void initData() {
        bindInputListeners();
        // The first load always sends address id 0.
        loadPreview(presenter.seckillProductId, presenter.seckillQuantity, 0);
    }

    /**
     * Every reload path passes through here: the spinner is turned on, and refreshAddressView
     * turns it off and redraws the views when the presenter calls back.
     */
    private void loadPreview(long productId, int skuNum, long addressId) {
        showLoading(true);
        presenter.submitPreOrder(productId, skuNum, addressId, //
                this::refreshAddressView);
    }

    public void refreshAddressView() throws Exception {
        showLoading(false);
        updateAddressInfo();
    }

    private void bindInputListeners() {
        // The pay time, product, delivery time and pay hint layouts are hidden, and the countdown
        // and its label are shown.
        layoutPayTime.setVisibility(View.GONE);
        layoutProducts.setVisibility(View.GONE);
        tvCountdownLabel.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.VISIBLE);
        layoutDeliveryTime.setVisibility(View.GONE);
        tvPayHint.setVisibility(View.GONE);
        // Each text change is pushed into a presenter consumer, so the presenter always holds the
        // latest form text for validation and submission.
        bindEvent(RxUtil.textChanges(tvReceiverName), presenter.getConsigneeNameConsumer());
        bindEvent(RxUtil.textChanges(tvReceiverPhone), presenter.getMobileConsumer());
        bindEvent(RxUtil.textChanges(tvReceiverAddress), presenter.getDetailAddressConsumer());
        bindEvent(RxUtil.textChanges(etInvoiceTitle), presenter.getInvoiceTitleConsumer());
        bindEvent(RxUtil.textChanges(etTaxPayerNumber), presenter.getTaxPayerNumberConsumer());
        bindEvent(RxUtil.textChanges(etDepositAccount), presenter.getDepositAccountConsumer());
        bindEvent(RxUtil.textChanges(etRegisterAddr), presenter.getRegisterAddrConsumer());
        bindEvent(RxUtil.textChanges(etDepositBank), presenter.getDepositBankConsumer());
        bindEvent(RxUtil.textChanges(etRegisterMobile), presenter.getRegisterMobileConsumer());
        // Text sent by the presenter's detail-address subject is shown in the delivery address
        // label.
        bindSubject(presenter.getDetailAddressSubject(), this::showAddressText);
        bindEvent(RxUtil.click(ivLocationIcon), this::openAddressList);
        bindEvent(RxUtil.checkBoxCheckedChanges(cbInvoice), this::onInvoiceToggled);
        bindEvent(RxUtil.radioGroupCheckedChanges(rgInvoiceType), this::onInvoiceTypeSelected);
        bindEvent(RxUtil.click(tvInvoiceHeader), this::openInvoiceList);
        bindEvent(RxUtil.click(layoutDiscount), this::openPaymentShipping);
        // This click is how the order gets submitted; onKillExpired disables the layout once the
        // countdown ends.
        bindEvent(RxUtil.click(layoutPayment), this::onLocateClick);
        // Each message from the presenter's error subject opens a confirm dialog, and confirming
        // it loads the preview again.
        bindSubject(presenter.getErrorMessageSubject(), this::onInputChanged);
    }

    public void showAddressText(String address) throws Exception {
        tvPayTimeLabel.setText(getString(R.string.address_delivery_left) + address);
    }

    /**
     * The click value is ignored and the spinner is hidden before the address list opens.
     */
    public void openAddressList(Object integer) throws Exception {
        hideLoading();
        Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", AddressListFragment.class);
        intent.putExtra("CHECK_STORE", false);
        intent.putExtra("KEY_BOOLEAN", true);
        // Sends 0 when no address is selected, so the list starts with nothing chosen.
        intent.putExtra("KEY_ID", presenter.getAddress() != null ? presenter.getAddress().id : 0);

        // The saved address's coordinates are used only when its cityId is non-zero and both lat
        // and lon are positive; for example, an address with lat 0 falls back to the cached home
        // delivery location.
        if (presenter.getAddress() != null && presenter.getAddress().cityId != 0 && presenter.getAddress().lat > 0 && presenter.getAddress().lon > 0) {

            intent.putExtra("KEY_INFO", presenter.getAddress().lat);
            intent.putExtra("KEY_TYPE", presenter.getAddress().lon);
        } else {
            intent.putExtra("KEY_INFO", HomeLocationCache.getInstance().deliveryLat());
            intent.putExtra("KEY_TYPE", HomeLocationCache.getInstance().deliveryLon());
        }
        // The chosen address comes back through onActivityResult with REQUEST_CODE_ADDRESS.
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
        getActivity().overridePendingTransition(R.anim.page_in, R.anim.null_animation);
    }


    public void onInvoiceToggled(Integer checked) throws Exception {
        // A value of 1 means checked; the company detail block appears only when the current
        // invoice type is company.
        if (checked == 1) {
            presenter.invoiceRequired = true;
            invoiceToggleArea.setVisibility(View.VISIBLE);
            if (presenter.getInvoiceType() == InvoiceTypeEnum.company) {
                layoutInvoiceDetail.setVisibility(View.VISIBLE);
            } else {
                layoutInvoiceDetail.setVisibility(View.GONE);
            }
        } else {
            invoiceToggleArea.setVisibility(View.GONE);
            layoutInvoiceDetail.setVisibility(View.GONE);
            presenter.invoiceRequired = false;
        }
    }

    public void onInvoiceTypeSelected(Integer checkedId) throws Exception {
        // Checked ids other than the two radio buttons leave the type and the layout unchanged.
        if (checkedId == R.id.rb_personal) {
            presenter.setInvoiceType(InvoiceTypeEnum.personal);
            layoutInvoiceDetail.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_company) {
            presenter.setInvoiceType(InvoiceTypeEnum.company);
            layoutInvoiceDetail.setVisibility(View.VISIBLE);
        }
    }

    public void openInvoiceList(Object integer) throws Exception {
        InVoiceListFragment
                .show(getActivity().getSupportFragmentManager(), presenter.getInvoice());
    }

    public void openPaymentShipping(Object object) throws Exception {
        Intent intent = new Intent(getActivity(), PaymentShippingActivity.class);
        // The products are copied into an ArrayList of Parcelable to fit the extra; the chosen
        // payment type returns through PaymentShippingEvent.
        intent.putParcelableArrayListExtra("KEY_KILL", new ArrayList<Parcelable>(presenter.getProducts()));
        intent.putExtra("KEY_KEY", presenter.getPaymentType());
        intent.putExtra("KEY_LIST", presenter.getPreOrderInfo().paymentWays);
        startActivity(intent);
    }

    public void onLocateClick(Object object) throws Exception {
        // Nothing happens if validation fails. A saved address with a positive id goes straight to
        // the confirm dialog; otherwise, with a network connection, the cached location is
        // reverse-geocoded first.
        if (presenter.validateOrder(getContext())) {
            if (presenter.getAddress() != null && presenter.getAddress().id > 0) {
                findViews();
            } else {
                if (Utils.isNetworkConnected(getContext())) {
                    LocationInfo locationInfo = LocationCache2.getInstance().getLocationInfo();
                    showLoading(true);
                    geocodeLocation(locationInfo.lat, locationInfo.lon);
                } else {
                    // Without a network connection no lookup starts and only an error dialog is
                    // shown.
                    showErrorDialog(getString(R.string.no_network));
                }
            }
        }
    }

    public void onInputChanged(String message) throws Exception {
        // The dialog's confirm button is wired to onRetryClick, which reloads the preview.
        showConfirmDialog(message, this::onRetryClick);
    }

    public void onRetryClick(DialogInterface dialog, int which) {
        initListeners();
    }

    private void updateAddressInfo() {
        // A saved address with a positive id fills the read-only receiver fields from it;
        // otherwise the fields stay editable and the address text comes from the base class's
        // location text.
        AddressNewInfo address = presenter.getAddress();
        if (address != null && address.id > 0) {
            // deliver address
            tvTitle.setText(getString(R.string.address_left) + address.destination);

            // consignee name
            tvReceiverName.setText(address.consigneeName);

            // phone number
            tvReceiverPhone.setText(address.mobile);

            // street address
            tvReceiverAddress.setText(AddressUtils.getAddressString(address.detailAddress, address.destination));
            tvPayTime.setText(address.consigneeName);
            tvPayTimeValue.setText(address.mobile);
            // Locks the receiver inputs, since they now show a saved address.
            setAddressEditable(false);
            tvPayTimeLabel.setVisibility(View.VISIBLE);
            tvPayTimeLabel.setText(getString(R.string.address_delivery_left) + AddressUtils.getAddressString(address.detailAddress, address.destination));
        } else {
            // Only non-empty values are written, so text the user has already typed is not
            // cleared.
            if (address != null && !TextUtils.isEmpty(address.consigneeName)) {
                tvReceiverName.setText(address.consigneeName);
            }
            if (address != null && !TextUtils.isEmpty(address.mobile)) {
                tvReceiverPhone.setText(address.mobile);
            }
            tvTitle.setText(getString(R.string.address_left) + getFullAddress());
            tvReceiverAddress.setText(getFullAddressText());
            setAddressEditable(true);
            tvPayTimeLabel.setVisibility(View.VISIBLE);
            tvPayTimeLabel.setText(getString(R.string.address_delivery_left) + getFullAddressText());
        }

        tvAddressTip.setVisibility(View.GONE);
        layoutReceiver.setVisibility(View.VISIBLE);
        ivLocationIcon.setVisibility(View.VISIBLE);


        // Payment types other than these two leave the label as it was.
        if (presenter.getPaymentType() == OrderPaymentTypeEnum.onlinePay) {
            tvTotalPrice.setText("线上支付");
        } else if (presenter.getPaymentType() == OrderPaymentTypeEnum.cod) {
            tvTotalPrice.setText("货到付款");
        }
        tvDiscount.setText(R.string.method_delivery);
        Invoice invoice = presenter.getInvoice();
        fillInvoice(invoice);

        // The invoice header button is shown only when an invoice exists and its showInvoiceButton
        // flag is set.
        if (invoice == null || !invoice.showInvoiceButton) {
            tvInvoiceHeader.setVisibility(View.GONE);
        } else {
            tvInvoiceHeader.setVisibility(View.VISIBLE);
        }

        bindProductList();

        // The item-count label is built from the presenter's quantity.
        tvNote.setText(getString(R.string.item_count_label, "" + presenter.getQuantity()));
        updateTotalPrice();

        // Starts the countdown from the presenter's remaining time; onKillExpired runs when it
        // reaches zero.
        countTimeView.setTime(presenter.getRemainingTime(), this::onKillExpired);
    }

    /**
     * Stops the timer and sets it to 00:00:00, then disables the submit layout.
     */
    public void onKillExpired() {
        countTimeView.setEnabled(false);
        countTimeView.stop();
        countTimeView.setHour("00");
        countTimeView.setMinute("00");
        countTimeView.setSecond("00");
        // The colour lookup and layout change run only while the fragment is added, because the
        // timer can finish after it has been detached.
        if (isAdded()) {
            layoutPayment.setBackgroundColor(getColorById(R.color.red50));
            layoutPayment.setEnabled(false);
        }
    }

    private void bindProductList() {

        List<OrderProduct> products = presenter.getProducts();
        // The container is cleared before each rebuild so that repeated previews do not stack
        // views; with no products it stays empty.
        layoutTop.removeAllViews();
        if (products == null || products.size() <= 0) {
            return;
        }
        orderViewHolder = createOrderViewHolder(layoutTop);
        // The seckill order always shows a fee of zero here, and no subtotal or title.
        orderViewHolder.tvOrderSubtitle.setText(PriceUtil.formatRMB(0L));
        orderViewHolder.layoutPrice.findViewById(R.id.tv_order_price_label).setVisibility(View.GONE);
        orderViewHolder.tvOrderTitle.setVisibility(View.GONE);

        // Sends each change to the remark field into the presenter's remark consumer.
        bindEvent(RxUtil.textChanges(orderViewHolder.etOrderRemark), presenter.getRemarkConsumer());

        // One warehouse header, showing the presenter's warehouse name and delivery time, holds
        // every product row.
        ItemShopViewHolder beerShopViewHolder = createShopViewHolder(orderViewHolder.layoutOrderRoot);
        beerShopViewHolder.ivShopLogo.setImageResource(R.mipmap.ic_warehouse);
        beerShopViewHolder.tvShopName.setText(presenter.getWarehouseName());
        beerShopViewHolder.ivArrow.setVisibility(View.GONE);
        beerShopViewHolder.tvShopDesc.setText(presenter.getDeliveryTime());

        for (int i = 0; i < products.size(); i++) {
            createProductViewHolder(beerShopViewHolder.layoutShopBottom, products.get(i));
        }
        orderViewHolder.layoutFooter.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries a non-null address in KEY_INFO loads the preview again; a
        // cancelled pick leaves the preview unchanged.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                AddressNewInfo addressNewInfo = data.getParcelableExtra("KEY_INFO");
                if (addressNewInfo != null) {
                    loadPreview(presenter.seckillProductId, presenter.seckillQuantity, addressNewInfo.id);
                }
            }
        }
    }

    /**
     * Shows the current receiver address text in a confirm dialog; the positive button submits the
     * order, and cancel just closes the dialog.
     */
    public void findViews() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.check_address));

        builder.setMessage(getString(R.string.check_address_message) + tvReceiverAddress.getText().toString());
        builder.setPositiveButton(R.string.confirm, this::submitOrder);
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public void submitOrder(DialogInterface dialog, int which) {
        showLoading(true);
        // onOrderSubmitted runs when the presenter reports that the order went through.
        presenter.submitSecKillOrder(this::onOrderSubmitted);
    }

    public void onOrderSubmitted() throws Exception {
        showLoading(false);
        // The event is posted before routing, whether or not ordering info came back; if that info
        // is null, the page stays open with the spinner hidden.
        EventBus.getDefault().post(new SecKillEvent());
        OrdringInfo info = presenter.getOrderingInfo();
        // When skipPay is set, the success page opens with the cash-on-delivery type; otherwise
        // the cashier opens with the order id and the seckill source tag.
        if (info != null && info.skipPay) {
            // The amount is cast to int for tracking, so any fractional part is dropped.
            Analytics.trackOrder("" + info.orderId, presenter.getProducts(), (int) presenter.getPreOrderInfo().amount);
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.order_preview_kill_submit, null, null);
            AppAnalyticsUtil.customerHit(R.string.daily_order_submit, null, null);
            Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
            intent.putExtra("KEY_FRAGMENT", PaySuccessFragment.class);
            intent.putExtra("KEY_BOOLEAN", false);
            intent.putExtra("KEY_ID", info.orderId);
            intent.putExtra("KEY_TYPE", OrderPaymentTypeEnum.cod);
            intent.putExtra("KEY_ORDER_ID", presenter.getOrderingInfo().orderId);
            intent.putExtra("KEY_AMOUNT", presenter.getPreOrderInfo().amount);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.page_in, R.anim.null_animation);
            finishPage();
        } else if (info != null) {
            Analytics.trackOrder("" + info.orderId, presenter.getProducts(), (int) presenter.getPreOrderInfo().amount);
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.order_preview_kill_submit, null, null);
            Intent intent = new Intent(getActivity(), OrderCashierActivity.class);
            intent.putExtra("KEY_ORDER_ID", info.orderId);
            intent.putExtra("KEY_ORDER_SOURCE", "product_source_kill");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.page_in, R.anim.null_animation);
            finishPage();
        }
    }

    public void onEventMainThread(DrinkAddressDelEvent event) {
        // A reload with address 0 happens only when the deleted address is the current one; other
        // deletions are ignored.
        if (presenter.getAddress() != null) {
            if (event.addressInfo.id == presenter.getAddress().id) {
                loadPreview(presenter.seckillProductId, presenter.seckillQuantity, 0);
            }
        }
    }

    public void onEventMainThread(InvoiceSelectedEvent event) {
        // Refreshes the invoice view and stores the selection in the presenter so the submitted
        // order uses it.
        fillInvoice(event.invoice);
        presenter.setInvoice(event.invoice);
    }

    public void onEventMainThread(PaymentShippingEvent event) {
        if (event != null) {
            // Any type other than onlinePay gets the second label here, whereas updateAddressInfo
            // only labels cod.
            presenter.setPaymentType(event.orderPaymentType);
            if (event.orderPaymentType == OrderPaymentTypeEnum.onlinePay) {
                tvTotalPrice.setText("线上支付");
            } else {
                tvTotalPrice.setText("货到付款");
            }
        }
    }

    public void onEventMainThread(InvoiceDelAllEvent event) {
        // Hides only the header button; the presenter's invoice is left as it was.
        tvInvoiceHeader.setVisibility(View.GONE);
    }

    private void updateTotalPrice() {
        // Shows the presenter's total amount, formatted by PriceUtil, in the invoice tip view.
        tvInvoiceTip.setText(PriceUtil.formatRMB(presenter.getTotalAmount()));
    }
}
