/*
 * Drives the bottom purchase bar of the product detail screen for the fragment shown when the
 * product type is CENTRE. onActivityCreated builds bottomHolder, which every other method reads,
 * so it must run before any of them. It also binds the presenter's state subject to a consumer
 * created from this fragment, clicks on priceText to another, and quantity changes in numberView
 * to a third. clampNumber keeps the quantity within stock and purchase limits and stores it in
 * priceText's tag. addToCart sends the request through the presenter and posts cart events on
 * success, and the cart badge is updated from the presenter's cached amount and from event-bus
 * events.
 */
package com.b2c1919.app.ui.product;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.biz.http.R;
import com.b2c1919.app.event.CartAddEvent;
import com.b2c1919.app.event.RefreshCartAmountEvent;
import com.b2c1919.app.event.RefreshCartEvent;
import com.b2c1919.app.im.entity.EntityInfoForIm;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CartAddInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.model.entity.SaleStatusEnum;
import com.b2c1919.app.util.Action1;
import com.b2c1919.app.util.DialogUtil;
import com.biz.http.HttpErrorException;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.widget.BadgeView;

import de.greenrobot.event.EventBus;

import unnamed.DetailShopDismissListener;
import unnamed.DetailShopErrorConsumer;
import unnamed.DetailShopNameConsumer;
import unnamed.DetailShopResultConsumer;
import unnamed.DetailShopValueListener;

public class DetailShopFragment extends BaseProductDetailFragment {
    /**
     * Created in onActivityCreated; updateOrderStatus, clampNumber, the cart event handlers and
     * updateCartBadge all dereference it without a null check.
     */
    ProductShopBottomViewHolder bottomHolder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inflates the bottom bar into contentContainer and hands it numberView.
        bottomHolder = ProductShopBottomViewHolder.create(contentContainer, numberView);
        // The tag on priceText carries the currently chosen quantity; it starts at 1 and
        // clampNumber overwrites it with each clamped value.
        bottomHolder.priceText.setTag(1);
        if (getPresenter() != null && getPresenter().getProductInfo() != null) {
            // The chat button's tag carries the product as context for a chat session, and it is
            // set only when product info is already loaded.
            bottomHolder.chatButton.setTag(new EntityInfoForIm(presenter.getProductInfo(), null)); // 设置上下文数据
        }

        // A cached cart amount of zero triggers a refresh through the presenter; any other value
        // is shown on the badge at once, without a request.
        if (getPresenter().cartAmount == 0) {
            getPresenter().refreshCartNumber();
        } else {
            updateCartBadge(getPresenter().cartAmount);
        }
        numberView.setValueChangeListener(DetailShopValueListener.create(this), false);

        bindData(getPresenter().getState(), DetailShopNameConsumer.create(this));
        bindUi(RxUtil.click(bottomHolder.priceText), DetailShopResultConsumer.create(this));

        // Replays the product's own state string into the state subject so the bar reflects it
        // without waiting for a new emission; an empty or null state is not pushed.
        if (getPresenter().getProductInfo() != null && !TextUtils.isEmpty(getPresenter().getProductInfo().state)) {
            getPresenter().getState().onNext(getPresenter().getProductInfo().state);
        }
    }

    /**
     * Caps the requested quantity first by stock and then by the per-product purchase limit,
     * showing a dialog for each cap that applies. TYPE_B vendors use nationalStock unless
     * stockChannel is "NORMAL", in which case they use provinceStock + depotStock; every other
     * vendor uses countryStock. For example, a NORMAL channel with provinceStock 3 and depotStock
     * 2 caps a request of 7 at 5, and a limitProductQty of 3 then lowers it to 3, so two dialogs
     * appear.
     */
    public void clampNumber(int number) {
        ProductInfo productInfo = getPresenter().getProductInfo();
        if ("TYPE_B".equals(productInfo.vendorType)) {
            if (!"NORMAL".equals(productInfo.stockChannel)) {
                int maxNumber = productInfo.nationalStock;
                if (number > maxNumber) {
                    number = maxNumber;
                    DialogUtil.createDialogView(getContext(),
                            getContext().getString(R.string.dialog_msg_no_stock, maxNumber), null,
                            R.string.dialog_btn_ok);
                }
            } else {
                int maxNumber = productInfo.provinceStock + productInfo.depotStock;
                if (number > maxNumber) {
                    number = maxNumber;
                    DialogUtil.createDialogView(getContext(),
                            getContext().getString(R.string.dialog_msg_no_stock, maxNumber), null,
                            R.string.dialog_btn_ok);
                }
            }
        } else {
            int maxNumber = productInfo.countryStock;
            if (number > maxNumber) {
                number = productInfo.countryStock;
                DialogUtil.createDialogView(getContext(),
                        getContext().getString(R.string.dialog_msg_no_stock, maxNumber), null,
                        R.string.dialog_btn_ok);
            }
        }
        if (productInfo.limitProduct && number > productInfo.limitProductQty) {
            number = productInfo.limitProductQty;
            DialogUtil.createDialogView(getContext(),
                    formatLimitMessage(getContext(), productInfo.name, productInfo.limitProductQty), null,
                    R.string.dialog_btn_ok);
        }

        // The final value goes back to the number widget and into priceText's tag, so both show
        // the clamped quantity.
        numberView.setNumber(number);
        bottomHolder.priceText.setTag(number);
    }

    /**
     * Acts only for CENTRE products and only on the states "out" and "offshelves". Either one
     * disables both buttons, swaps the bottom bar for the footer, and writes a matching message
     * into priceView. Any other state leaves the bar as it is, so this method never re-enables it.
     */
    public void updateOrderStatus(String state) throws Exception {
        if (ProductTypeEnum.CENTRE == presenter.getProductType()) {
            if ("out".equals(state)
                    || "offshelves".equals(state)) {
                bottomHolder.priceText.setEnabled(false);
                bottomHolder.addToCartButton.setEnabled(false);
                bottomBar.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                if ("offshelves".equals(state)) {
                    priceView.setText("该商品已下架");
                } else if ("out".equals(state)) {
                    priceView.setText("该区域商品库存不足");
                }
            }
        }
    }

    /**
     * Guards run in order: login (redirects to the login screen), off-sale status (toast), then a
     * quantity of zero or less (toast). Only when all pass is the progress overlay shown and the
     * presenter's addCart called with the product's centerId, the cart id and the count.
     */
    public void addToCart(Object o) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            getBaseActivity().startLogin();
        } else {
            final ProductInfo productInfo = presenter.getProductInfo();
            if (productInfo.saleStatus == SaleStatusEnum.OFF_SALE) {
                ToastUtils.showShort(getContext(), R.string.message_product_off_sale);
                return;
            }
            int count = numberView.getNumber();
            if (count <= 0) {
                ToastUtils.showShort(getContext(), R.string.message_err_add_cart_invalid_number);
                return;
            }
            setProgressVisible(true);
            getPresenter().addCart(productInfo.centerId, presenter.getCartId(), count, new Action1() {
                @Override
                public void call(Object o) {
                    CartAddInfo info = (CartAddInfo) o;
                    onCartAdded(info);

                }

                // Code 20 for a TYPE_B vendor sets the delivery time to 1440, shows the stock-out
                // toast, posts both cart events, and returns before analytics and the success
                // toast. Code 20 for any other vendor falls through to the success path. Any other
                // non-zero code throws HttpErrorException with the server's message.
                public void onCartAdded(final CartAddInfo info) {
                    setProgressVisible(false);
                    if (info.code == 20) {
                        if ("TYPE_B".equals(productInfo.vendorType)) {
                            detailFragment.topFragment.setDeliveryTime(1440);
                            ToastUtils.showLong(getActivity(), R.string.message_add_cart_stock_out);
                            EventBus.getDefault().post(new RefreshCartAmountEvent(info.allAmount));
                            EventBus.getDefault().post(new RefreshCartEvent());
                            return;
                        }
                    } else if (info.code != 0) {
                        throw new HttpErrorException(info.msg);
                    }

                    AppAnalyticsUtil.customerHit(getString(R.string.um_event_add_cart), 0L,
                            DetailShopFragment.this.getClass().getSimpleName(), null);
                    EventBus.getDefault().post(new RefreshCartAmountEvent(info.allAmount));
                    EventBus.getDefault().post(new RefreshCartEvent());
                    // On success for TYPE_B, an amount above depotStock sets the delivery time to
                    // 1440, otherwise to the product's predictTime. For example, depotStock 4 with
                    // amount 6 gives 1440.
                    if ("TYPE_B".equals(productInfo.vendorType)) {
                        if (info.amount > productInfo.depotStock) {
                            detailFragment.topFragment.setDeliveryTime(1440);
                        } else {
                            detailFragment.topFragment.setDeliveryTime(productInfo.predictTime);
                        }
                    }
                    ToastUtils.showShort(getContext(), R.string.message_add_cart_success);
                }
            }, DetailShopErrorConsumer.create(this));
        }
    }

    /**
     * Hides the progress overlay shown by addToCart and puts the error's message in a dialog.
     */
    public void onAddToCartError(Throwable e) throws Exception {
        setProgressVisible(false);
        DialogUtil.createDialogView(getActivity(), e.getMessage(),
                DetailShopDismissListener.getInstance(), R.string.dialog_btn_ok);
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * A null product name is shown as an empty string in the limit message.
     */
    private String formatLimitMessage(Context context, String productName, int limitQty) {
        return context.getString(R.string.dialog_msg_qty_limit, productName == null ? "" : productName, limitQty);
    }

    /**
     * Only events with productId of 0 or less change the badge: a positive count shows it with
     * that number, otherwise it is hidden. A null event also hides it, and an event with a
     * positive productId leaves the badge unchanged.
     */
    public void onEventMainThread(CartAddEvent event) {
        BadgeView badge = bottomHolder.badge;
        if (event != null && event.productId <= 0 && event.count > 0) {
            if (badge != null) {
                badge.setVisibility(View.VISIBLE);
                badge.setText(event.count + "");
            }
        } else if ((event == null || event.productId <= 0) && badge != null) {
            badge.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(RefreshCartAmountEvent event) {
        if (event != null) {
            updateCartBadge(event.allNumber);
        }
    }

    /**
     * Shows the total on the badge when it is above zero and hides the badge otherwise. A null
     * badge is skipped in both cases.
     */
    public void updateCartBadge(int allNumber) {
        BadgeView badge = bottomHolder.badge;
        if (allNumber > 0) {
            if (badge != null) {
                badge.setVisibility(View.VISIBLE);
                badge.setText(allNumber + "");
            }
        } else if (badge != null) {
            badge.setVisibility(View.GONE);
        }
    }
}
