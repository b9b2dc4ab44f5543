/*
 * Renders the detail screen of one drink order. initView builds the delivery, address, goods,
 * pay-type, description and service sections, then passes each presenter value source to bindData
 * along with the method that renders it, and starts loading with the progress indicator shown. The
 * presenter is created in onAttach, because initView, called from onActivityCreated, reads it at
 * once. Route tracking kept in deliveryViewHolder is marked stopped and its pending query
 * cancelled in onPause, and queried again in onResume. The detail reloads after the comment page
 * returns RESULT_OK and on each WaitPayEvent, and the progress indicator is hidden when loading
 * finishes.
 */
package com.b2c1919.app.ui.drink.order.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.b2c1919.app.R;
import com.b2c1919.app.event.WaitPayEvent;
import com.b2c1919.app.im.activity.ConversationActivity;
import com.b2c1919.app.im.entity.EntityInfoForIm;
import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.model.entity.FirstOrderInfo;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.OrderTypeEnum;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;
import com.b2c1919.app.ui.holder.OrderDetailDescriptionViewHolder;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;
import com.b2c1919.app.ui.product.fragment.ProductRecommendFragment;
import com.b2c1919.app.util.AddressUtils;
import com.b2c1919.app.util.PaymentWayUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.biz.util.DrawableHelper;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.TimeUtil;
import com.biz.util.Utils;

import io.reactivex.Observable;

import java.util.List;

import unnamed.OrderDetailPresenter2;

public class OrderDrinkDetailFragment extends BaseOrderDetailFragment {
    /**
     * Assigned in onAttach and used by nearly every render and navigation method; the order detail
     * it holds is read directly by several handlers.
     */
    private OrderDetailPresenter2 presenter;

    private AddressViewHolder addressViewHolder;
    private PayTypeAndTicketViewHolder payTypeViewHolder;
    private LinearLayout goodsContainer;
    private OrderDetailDescriptionViewHolder descriptionViewHolder;

    /**
     * Package-visible rather than private; the lifecycle methods below drive its tracking state.
     */
    DrinkDeliveryViewHolder deliveryViewHolder;

    private AppCompatButton actionButton;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must exist before initView runs, since initView subscribes to the presenter's streams
        // immediately.
        presenter = new OrderDetailPresenter2(this);
        setPresenter(presenter);
    }

    @Override
    protected void initView() {
        deliveryViewHolder = addDeliveryView();
        // Stays hidden until showDelivery receives true.
        deliveryViewHolder.deliveryContainer.setVisibility(View.GONE);
        addressViewHolder = addAddressView();
        goodsContainer = addSection();
        payTypeViewHolder = addPayTypeView();
        descriptionViewHolder = OrderDetailDescriptionViewHolder.create(container);
        ServiceViewHolder serviceViewHolder = addServiceView();

        actionButton = (AppCompatButton) rootView.findViewById(R.id.actionButton);
        // Hidden by default; setActionButtonVisible shows it when the presenter reports the order
        // can still be paid.
        actionButton.setVisibility(View.GONE);
        actionButton.setBackgroundResource(R.drawable.btn_bg_blue_round);

        // The order-code stream feeds two handlers: here its value becomes the chat id for the
        // service row, and below it fills the order number.
        bindData(presenter.getOrderCode(), value -> bindServiceClick(serviceViewHolder, value));
        bindData(presenter.getAddressInfo(), this::showAddress);
        bindData(presenter.getRemark(), this::showRemark);
        bindData(presenter.getAddressLabel(), RxUtil.text(addressViewHolder.labelText));
        bindData(presenter.getOrderType(), this::showDeliveryTime);
        bindData(presenter.getPaymentWay(), this::showPaymentWay);
        bindData(presenter.getHasInvoice(), this::showInvoice);
        bindData(presenter.getProducts(), this::showGoods);
        bindData(presenter.getOrderCode(), this::showOrderCode);
        bindData(presenter.getProductAmount(), this::showProductAmount);
        bindData(presenter.getFreight(), this::showFreight);
        bindData(presenter.getDiscountAmount(), this::showDiscountAmount);
        bindData(presenter.getShouldAmount(), this::showShouldAmount);
        bindData(presenter.getFirstOrderInfo(), this::showFirstOrderDiscount);
        bindData(presenter.getDeliveryVisible(), this::showDelivery);
        bindData(presenter.getDeliveryStatus(), this::updateStatus);
        bindData(presenter.getPayButtonVisible(), this::setActionButtonVisible);

        bindUi(RxUtil.click(actionButton), this::openCashier);

        bindData(presenter.getLoadRecommend(), this::refreshRecommend);

        // Stays visible until loadDetail calls back onReload, which hides it.
        setProgressVisible(true);

        presenter.loadDetail(this::onReload);
    }

    /**
     * Each call adds a click subscription on the service row, so a click opens a chat keyed by the
     * value given, which initView supplies from the order code.
     */
    public void bindServiceClick(BaseOrderDetailFragment.ServiceViewHolder serviceViewHolder, String phone) throws Exception{
        RxUtil.click(serviceViewHolder.itemView).subscribe(o -> openConversation(phone, o));
    }

    public void openConversation(String id, Object o) throws Exception{
        // The chat receives the whole current order detail as its context, with the first field
        // left null.
        EntityInfoForIm item = new EntityInfoForIm(
                null,
                presenter.getOrderDetail()
        );
        ConversationActivity.startChatWithTitle((BaseActivity) getActivity(), id, item);
    }

    public void showAddress(AddressInfo addressInfo) throws Exception {
        // A sex of 0 appends "Ms." (女士), 1 appends "Mr." (先生), and any other value appends
        // nothing; the two leading spaces separate the suffix from the name.
        String sex = addressInfo.sex == 0 ? "  女士" : addressInfo.sex == 1 ? "  先生" : "";
        addressViewHolder.recipientText.setText(addressInfo.consigneeName + sex);
        addressViewHolder.phoneText.setText(addressInfo.mobile);
        // For self-take orders the line shows a prefix string plus the depot name in place of the
        // delivery address.
        if (presenter.getOrderDetail().selfTake) {
            addressViewHolder.addressText.setText( getString(R.string.depot_order_eat_running) + presenter.getOrderDetail().depotName);
        }else {
            addressViewHolder.addressText.setText(AddressUtils.getAddressString(addressInfo.detailAddress, addressInfo.destination));
        }
    }

    public void showRemark(String orderRemark) throws Exception {
        this.addressViewHolder.noteText.setText(orderRemark);
        Drawable remarksDrawable = DrawableHelper.getDrawableWithBounds(getContext(), R.drawable.order_remarks);
        addressViewHolder.noteText.setCompoundDrawables(remarksDrawable, null, null, null);
    }

    public void showDeliveryTime(OrderTypeEnum orderTypeEnum) throws Exception {
        // Hidden first, so the tip stays hidden when none of the branches below sets it.
        addressViewHolder.tipText.setVisibility(View.GONE);
        // A kuaihe order shows its expected delivery time when that time is set and the order is
        // not self-take, and otherwise its ordering time. An emall order shows only its ordering
        // time. Any other type shows no tip.
        if (orderTypeEnum == OrderTypeEnum.kuaihe) {
            if (presenter.getOrderDetail() != null && presenter.getOrderDetail().expectDeliveryDate > 0 && !presenter.getOrderDetail().selfTake) {
                addressViewHolder.tipText.setVisibility(View.VISIBLE);
                addressViewHolder.tipText.setText(getString(R.string.order_delivery_time) + TimeUtil.format(presenter.getOrderDetail().expectDeliveryDate, "yyyy-MM-dd HH:mm"));
            } else if (presenter.getOrderDetail() != null && presenter.getOrderDetail().orderingDate > 0) {
                addressViewHolder.tipText.setVisibility(View.VISIBLE);
                addressViewHolder.tipText.setText(getString(R.string.order_dec_time) + TimeUtil.format(presenter.getOrderDetail().orderingDate, "yyyy-MM-dd HH:mm"));
            }
        } else if (orderTypeEnum == OrderTypeEnum.emall) {
            if (presenter.getOrderDetail() != null && presenter.getOrderDetail().orderingDate > 0) {
                addressViewHolder.tipText.setVisibility(View.VISIBLE);
                addressViewHolder.tipText.setText(getString(R.string.order_dec_time) + TimeUtil.format(presenter.getOrderDetail().orderingDate, "yyyy-MM-dd HH:mm"));
            }
        }
        // Whatever the order type, the description's status row gets the ordering time.
        descriptionViewHolder.statusText.setText(TimeUtil.format(presenter.getOrderDetail().orderingDate, "yyyy-MM-dd HH:mm"));
    }

    public void showPaymentWay(String paymentWay) throws Exception {
        payTypeViewHolder.payTypeText.setText(PaymentWayUtil.getPaymentWayString(getContext(), paymentWay));
    }

    public void showInvoice(Boolean hasInvoice) throws Exception {
        // The ticket row is visible only for invoiced orders, and its text is the invoice title
        // taken from the presenter.
        if (hasInvoice) {
            payTypeViewHolder.container.setVisibility(View.VISIBLE);
            payTypeViewHolder.ticketText.setText(presenter.getInvoiceInfo().invoiceTitle);
        }else {
            payTypeViewHolder.container.setVisibility(View.GONE);
        }
    }

    public void showGoods(List items) throws Exception {
        showProducts(goodsContainer, items, presenter.getProductViewType());
    }

    public void showOrderCode(String summaryNumber) throws Exception {
        // Writes the number into orderNoText once, through the same text consumer used for other
        // bindings.
        Observable.just(summaryNumber).subscribe(RxUtil.text(descriptionViewHolder.orderNoText));
        // Tapping the id row copies the order number to the clipboard.
        RxUtil.click(descriptionViewHolder.idText).subscribe(o -> copyOrderCode(summaryNumber, o));
    }

    public void copyOrderCode(String summaryNumber, Object o) throws Exception {
        Utils.copyText(descriptionViewHolder.idText.getContext(), summaryNumber);
    }

    /**
     * The holder's field names do not match what is written here: product amount, freight and
     * discount go into payTimeText, shipTimeText and receiveTimeText, each formatted as RMB.
     */
    public void showProductAmount(Long productAmount) throws Exception {
        descriptionViewHolder.payTimeText.setText(PriceUtil.formatRMB(productAmount));
    }

    public void showFreight(Long freight) throws Exception {
        descriptionViewHolder.shipTimeText.setText(PriceUtil.formatRMB(freight));
    }

    public void showDiscountAmount(Long totalDiscountAmount) throws Exception {
        descriptionViewHolder.receiveTimeText.setText(PriceUtil.formatRMB(totalDiscountAmount));
    }

    public void showShouldAmount(Long shouldAmount) throws Exception {
        // The payable amount is formatted by the holder itself.
        descriptionViewHolder.setAmount(shouldAmount);
    }

    public void showFirstOrderDiscount(FirstOrderInfo firstOrderInfo) throws Exception {
        // The first-order row exists only in some layouts. When it does, its parent is made
        // visible and shows the price, and the title replaces remarkText only when it is
        // non-empty.
        if (descriptionViewHolder.hiddenRow != null) {
            ((View) descriptionViewHolder.hiddenRow.getParent()).setVisibility(View.VISIBLE);
            descriptionViewHolder.hiddenRow.setText(PriceUtil.formatRMB(firstOrderInfo.price));
            if (descriptionViewHolder.remarkText != null && !TextUtils.isEmpty(firstOrderInfo.title)) {
                descriptionViewHolder.remarkText.setText(firstOrderInfo.title);
            }

        }
    }

    /**
     * When true, shows the delivery section, wires its clicks and decides whether to show the
     * route map. When false, only hides the section.
     */
    public void showDelivery(Boolean visible) throws Exception {
        if (visible) {
            this.deliveryViewHolder.deliveryContainer.setVisibility(View.VISIBLE);

            this.deliveryViewHolder.statusView.setOnClickListener(this::openLogisticsDetail);
            // The comment link is attached only if commenting is allowed when this value arrives.
            if (presenter.canComment()) {
                this.deliveryViewHolder.titleText.setOnClickListener(this::openCommentPage);
            }

            // The route map is only shown for self-shipped kuaihe orders with a start and end point
            List<LatLng> latLngs= presenter.getRoutePoints();
            if(latLngs != null 
                    && latLngs.size() == 2 
                    && presenter.getOrderDetail().orderType == OrderTypeEnum.kuaihe
                    && presenter.getOrderDetail().isSelfShip) {
                // Both branches show the map and draw the route. When phase is non-zero, live
                // tracking also starts, seeded with the shipping start, the server's current date,
                // the courier code and the receive date.
                if (presenter.getOrderDetail().phase == 0) {
                    this.deliveryViewHolder.mapLayout.setVisibility(View.VISIBLE);
                    this.deliveryViewHolder.drawRoute(latLngs);
                }else {
                    this.deliveryViewHolder.mapLayout.setVisibility(View.VISIBLE);
                    this.deliveryViewHolder.drawRoute(latLngs);

                    this.deliveryViewHolder.startTracking(getContext(), presenter.getOrderDetail().shippingBeginDate, presenter.getOrderDetail().currentDate, presenter.getOrderDetail().shippingManCode, presenter.getOrderDetail().receiveDate);
                    this.deliveryViewHolder.startTrace();
                }
            }else {
                this.deliveryViewHolder.mapLayout.setVisibility(View.GONE);
            }

            // Set on every visible emission, even when the map stays hidden. A map tap opens
            // logistics detail with KEY_VALUE 1, which the status-row tap does not send.
            this.deliveryViewHolder.baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    Intent intent = new Intent(getContext(), LogisticsDetailActivity.class);
                    intent.putExtra("KEY_ID", presenter.orderId);
                    intent.putExtra("KEY_VALUE", 1);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                }

                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    // Returning false leaves POI taps unhandled.
                    return false;
                }
            });

        }else {
            this.deliveryViewHolder.deliveryContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens logistics detail for the presenter's order id without the extra value the map tap
     * adds.
     */
    public void openLogisticsDetail(View view){
        Intent intent = new Intent(getContext(), LogisticsDetailActivity.class);
        intent.putExtra("KEY_ID", presenter.orderId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    public void openCommentPage(View view){
        Intent intent = new Intent(getContext(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", ProductAddCommentFragment.class);
        intent.putExtra("KEY_INFO", presenter.getOrderDetail());
        // Request code 1 is the one onActivityResult checks before reloading the detail.
        startActivityForResult(intent, 1);
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    public void updateStatus(Integer status) throws Exception {
        // The second argument is the presenter's canComment flag.
        deliveryViewHolder.updateStatus(status, presenter.canComment());
    }

    public void setActionButtonVisible(Boolean flag) throws Exception {
        if (flag) {
            actionButton.setVisibility(View.VISIBLE);
        }else {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Picks KEY_ORDER_SOURCE from the order-type enum, and falls back to the soaOrderType string
     * only when the enum is null. For example, a null orderType with soaOrderType "b2c_kill_order"
     * sends "product_source_kill". A type that matches nothing adds no source extra.
     */
    public void openCashier(Object o) throws Exception {
        Intent intent = new Intent(getActivity(), OrderCashierActivity.class);
        OrderDetailInfo info = presenter.getOrderDetail();
        intent.putExtra("KEY_ORDER_ID", info.summaryId);
        intent.putExtra("KEY_BOOLEAN", true);
        if (info.orderType != null) {
            if (OrderTypeEnum.emall == info.orderType || OrderTypeEnum.mall == info.orderType) {
                intent.putExtra("KEY_ORDER_SOURCE", "product_source_mall");
            }else if (OrderTypeEnum.kuaihe == info.orderType) {
                intent.putExtra("KEY_ORDER_SOURCE", "product_source_kuaihe");
            }else if (OrderTypeEnum.seckill == info.orderType) {
                intent.putExtra("KEY_ORDER_SOURCE", "product_source_kill");
            }
        } else if (!TextUtils.isEmpty(info.soaOrderType)) {
            if (info.soaOrderType.equals("b2c_emall_order")) {
                intent.putExtra("KEY_ORDER_SOURCE", "product_source_mall");
            }else if (info.soaOrderType.equals("b2c_kuaihe_order")) {
                intent.putExtra("KEY_ORDER_SOURCE", "product_source_kuaihe");
            }else if (info.soaOrderType.equals("b2c_kill_order")) {
                intent.putExtra("KEY_ORDER_SOURCE", "product_source_kill");
            }
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paints the host window white, then builds the views once the activity exists.
        getActivity().getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        initView();
    }

    @Override
    public void onResume() {
        // Clears the stopped flag first, then re-queries route history only if tracking was
        // started before the pause.
        deliveryViewHolder.setStopped(false);
        if (deliveryViewHolder.started) {
            deliveryViewHolder.queryHistory();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Marks tracking as stopped while the fragment is not visible; onResume queries again.
        deliveryViewHolder.setStopped(true);
        // Drops any pending tracking query so nothing runs while the fragment is hidden.
        deliveryViewHolder.cancelScheduledQuery();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the holder is assigned only in initView.
        if (deliveryViewHolder != null) {
            deliveryViewHolder.cancelScheduledQuery();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the comment page from openCommentPage returns RESULT_OK, with the
        // progress indicator shown again until onRetryRefresh.
        if (1 == requestCode && resultCode == Activity.RESULT_OK) {
            setProgressVisible(true);
            presenter.loadDetail(this::onRetryRefresh);
        }
    }

    /**
     * The callback for the first load, and it only hides the progress indicator.
     */
    public void onReload() throws Exception {
        setProgressVisible(false);
    }

    public void onRetryRefresh() throws Exception {
        setProgressVisible(false);
    }

    /**
     * Each emission removes the previous holder frame, appends a new one at the end of container,
     * and puts a new recommendation fragment into it. commitAllowingStateLoss lets the commit go
     * through even after the state has been saved. The isInit value is not read.
     */
    public void refreshRecommend(Boolean isInit) throws Exception {
        if (frameContainer != null) {
            container.removeView(frameContainer);
        }

        frameContainer = new FrameLayout(getContext());
        frameContainer.setId(R.id.productRecommendContainer);
        frameContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(frameContainer);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.productRecommendContainer, ProductRecommendFragment.newInstance(), ProductRecommendFragment.class.getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reloads the order detail on a WaitPayEvent, once the presenter exists.
     */
    public void onEventMainThread(WaitPayEvent event) {
        if (event != null && presenter != null) {
            presenter.loadDetail(this::onRetryRefresh);
        }
    }

}
