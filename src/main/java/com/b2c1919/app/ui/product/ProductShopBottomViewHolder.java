/*
 * Builds and drives the bottom action bar of a shop product detail page, with chat, favourite,
 * cart and add-to-cart buttons. create inflates the bar into a parent, subscribes to the host view
 * model's favourite and share-URL streams, then wires click streams to helper consumers. The
 * add-to-cart, cart and collect handlers first log an analytics hit inside a try/catch, so a
 * logging failure never blocks the action. Add-to-cart and collect then gate on login and sale
 * status, and chat gates on login. The collected field holds the favourite state that
 * updateCollectState and onCollectToggled both read and write.
 */
package com.b2c1919.app.ui.product;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.im.activity.ConversationActivity;
import com.b2c1919.app.im.entity.EntityInfoForIm;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.SaleStatusEnum;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.NumberView;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.DrawableHelper;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MainTabType;
import unnamed.ShopBottomVisibilityConsumer;
import unnamed.ShopBottomTextConsumer;
import unnamed.ShopBottomBindConsumer;
import unnamed.ShopBottomViewConsumer;
import unnamed.ShopBottomUpdateConsumer;
import unnamed.ShopBottomErrorConsumer;
import unnamed.ShopBottomInfoAction;
import unnamed.ShopBottomStringConsumer;

public class ProductShopBottomViewHolder extends ProductBottomViewHolder {
    /**
     * Local favourite state. onCollectToggled flips it and updateCollectState overwrites it, and
     * both redraw the collect icon from it.
     */
    public boolean collected;
    public TextView chatButton;
    public TextView priceText;
    public TextView collectButton;
    public View cartLayout;
    public TextView addToCartButton;

    /**
     * Both streams come from the host activity's view model, so activity must already be set when
     * this runs.
     */
    public void subscribeData() {
        bindData(activity.getViewModel().getUserFavourite(), ShopBottomVisibilityConsumer.create(this));
        bindData(activity.getViewModel().getShareUrl(), ShopBottomTextConsumer.create(this));
    }

    public ProductShopBottomViewHolder(View itemView) {
        super(itemView);
        chatButton = (TextView) itemView.findViewById(R.id.chat);
        collectButton = (TextView) itemView.findViewById(R.id.collect);
        cartLayout = itemView.findViewById(R.id.cartLayout);
        priceText = (TextView) itemView.findViewById(R.id.priceText);
        addToCartButton = (TextView) itemView.findViewById(R.id.addToCartButton);
    }

    /**
     * The layout is inflated with attachToRoot false and then added explicitly, so the holder's
     * view is already in parent when it is returned. Data subscriptions are made before the clicks
     * are bound.
     */
    public static ProductShopBottomViewHolder create(ViewGroup parent, NumberView numberView) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_bottom_shop, parent, false);
        parent.addView(itemView);
        final ProductShopBottomViewHolder holder = new ProductShopBottomViewHolder(itemView);
        holder.subscribeData();
        holder.bindClicks(numberView);
        return holder;
    }

    private void bindClicks(NumberView numberView) {
        // addToCartButton uses clickNoEnable while the other two buttons use click. numberView is
        // passed to the add-to-cart consumer, matching onAddToCartClick, which reads the quantity
        // from it on each click.
        bindUi(RxUtil.click(cartLayout), ShopBottomBindConsumer.create(this));
        bindUi(RxUtil.clickNoEnable(addToCartButton), ShopBottomViewConsumer.create(this, numberView));
        bindUi(RxUtil.click(collectButton), ShopBottomUpdateConsumer.create(this));
    }

    /**
     * Checks the chosen quantity against login, sale status, stock and purchase limit. On success
     * it opens the order preview with this single product; each failing check shows a toast or
     * dialog and stops.
     */
    public void onAddToCartClick(NumberView numberView, Object o) throws Exception {
        ProductInfo productInfo = activity.getViewModel().getProductInfo();
        try {
            Map<String, String> map = new HashMap<>();
            map.put("item_id", productInfo.centerId);
            map.put("trace_id", productInfo.orderTag);
            AppAnalyticsUtil.customerHit(R.string.recommend_event_product_detail_by, getClass(), map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!UserModel.getInstance().isLogin()) {
            activity.startLogin();
        } else if (productInfo.saleStatus == SaleStatusEnum.OFF_SALE) {
            ToastUtils.showShort(activity, R.string.product_warn_type_input_address_no_return);
        } else {
            int number = numberView.getNumber();
            // A quantity of zero is rejected before any stock lookup.
            if (number == 0) {
                ToastUtils.showShort(activity, R.string.buy_num_must_more_than_zero);
                return;
            }
            // The stock figure that caps the quantity depends on vendor type and stock channel.
            // TYPE_B with channel NORMAL uses province plus depot stock, and TYPE_B with any other
            // channel, null included, uses national stock. Every other vendor type uses country
            // stock.
            if ("TYPE_B".equals(productInfo.vendorType)) {
                if (!"NORMAL".equals(productInfo.stockChannel)) {
                    int nationalStock = productInfo.nationalStock;
                    if (number > nationalStock) {
                        DialogUtil.createDialogView(activity, activity.getString(R.string.product_detail_limit_decor_num, nationalStock), null, R.string.ok);
                        return;
                    }
                } else {
                    // For example, provinceStock 3 and depotStock 2 give 5, so a quantity of 6
                    // shows the limit dialog with 5 and returns.
                    int provinceDepotStock = productInfo.provinceStock + productInfo.depotStock;
                    if (number > provinceDepotStock) {
                        DialogUtil.createDialogView(activity, activity.getString(R.string.product_detail_limit_decor_num, provinceDepotStock), null, R.string.ok);
                        return;
                    }
                }
            } else {
                int countryStock = productInfo.countryStock;
                if (number > countryStock) {
                    DialogUtil.createDialogView(activity, activity.getString(R.string.product_detail_limit_decor_num, countryStock), null, R.string.ok);
                    return;
                }
            }

            // The purchase limit is checked only after stock passes. With limitProduct true and
            // limitProductQty 2, a quantity of 3 shows the limit message, while 2 goes ahead.
            if (productInfo.limitProduct && number > productInfo.limitProductQty) {
                DialogUtil.createDialogView(activity, formatLimitMessage(activity, productInfo.name,
                        productInfo.limitProductQty), null, R.string.ok);
            } else {
                List<ProductInfo> productInfoList = new ArrayList<>();

                // amount and productCode are written onto this ProductInfo instance before it is
                // parceled, with productCode copied from centerId.
                productInfo.amount = number;
                productInfo.productCode = productInfo.centerId;
                productInfoList.add(productInfo);
                // FragmentParentActivity receives the fragment class to host under KEY_FRAGMENT
                // and the one-item product list under KEY_LIST.
                Intent intent = new Intent(activity, FragmentParentActivity.class);
                intent.putExtra("KEY_FRAGMENT", OrderPreMallNewFragment.class);
                intent.putParcelableArrayListExtra("KEY_LIST", new ArrayList<>(productInfoList));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * A null product name is replaced with an empty string, so the formatted message never prints
     * null.
     */
    private String formatLimitMessage(Context context, String productName, int limitQty) {
        return context.getString(R.string.activity_v2_title_limit_message,
                productName == null ? "" : productName,
                limitQty);
    }

    /**
     * Opens the home screen on the cart tab, using the enum ordinal as the tab index, and finishes
     * this page.
     */
    public void onCartClick(Object o) throws Exception {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("item_id", activity.getViewModel().getProductInfo().centerId);
            map.put("trace_id", activity.getViewModel().getProductInfo().orderTag);
            AppAnalyticsUtil.customerHit(R.string.recommend_event_product_detail_gwc, getClass(), map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BaseActivity.startHomeScreen(activity, MainTabType.cart.ordinal(), false);
        activity.finish();
    }

    /**
     * Unlike add-to-cart, the favourite request has no stock or quantity checks; only login and
     * off-sale status gate it.
     */
    public void onCollectClick(Object o) throws Exception {
        ProductInfo productInfo = activity.getViewModel().getProductInfo();
        try {
            Map<String, String> map = new HashMap<>();
            map.put("item_id", productInfo.centerId);
            map.put("trace_id", productInfo.orderTag);
            AppAnalyticsUtil.customerHit(R.string.recommend_event_product_detail_sc, getClass(), map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!UserModel.getInstance().isLogin()) {
            activity.startLogin();
        } else if (productInfo.saleStatus == SaleStatusEnum.OFF_SALE) {
            ToastUtils.showShort(activity, R.string.product_warn_type_input_address_no_return);
        } else {
            activity.setProgressVisible(true);
            // The progress indicator shown just before this request is hidden again in
            // onCollectToggled.
            activity.viewModel.addFavourite(ShopBottomErrorConsumer.create(this), ShopBottomInfoAction.create(this, productInfo));
        }
    }

    public void onError(Throwable throwable) throws Exception {
        // Falls back to a fixed string resource only when no throwable is given.
        activity.error(throwable != null ? throwable.getMessage() : activity.getString(R.string.activity_facepay_auth_failed));
    }

    /**
     * Flips the local flag instead of reading a returned state, so the icon stays right only if
     * collected matched the stored state before the request. The analytics event is picked from
     * the new value: going from false to true sends the collect event with bhv_type collect.
     */
    public void onCollectToggled(ProductInfo info) throws Exception {
        collected = !collected;
        collectButton.setCompoundDrawablesWithIntrinsicBounds(null, DrawableHelper.getDrawable(activity, collected ? R.drawable.my_icon_follow_p : R.drawable.my_icon_follow), null, null);
        activity.setProgressVisible(false);

        Map<String, String> map = new HashMap<>();
        map.put("item_id", info.centerId);
        map.put("trace_id", info.orderTag);
        map.put("bhv_type", collected ? "collect" : "uncollect");
        map.put("bhv_amt", "1");
        map.put("bhv_cnt", "1");
        if (!collected) {
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.recommend_event_product_uncollect, getClass(), map);
        } else {
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.recommend_event_product_collect, getClass(), map);
        }
    }

    /**
     * Sets the state and redraws the icon without toggling or logging.
     */
    public void updateCollectState(Boolean value) throws Exception {
        collected = value;
        collectButton.setCompoundDrawablesWithIntrinsicBounds(null, DrawableHelper.getDrawable(activity, value ? R.drawable.my_icon_follow_p : R.drawable.my_icon_follow), null, null);
    }

    /**
     * Subscribes the chat click directly rather than through bindUi, and passes chatTitle on to
     * the consumer.
     */
    public void bindChatClick(String chatTitle) throws Exception {
        RxUtil.click(chatButton).subscribe(ShopBottomStringConsumer.create(this, chatTitle));
    }

    /**
     * Only logged-in users reach the analytics hit and the conversation; others are sent to login.
     */
    public void startChat(String chatTitle, Object o) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            activity.startLogin();
        } else {
            try {
                Map<String, String> map = new HashMap<>();
                map.put("item_id", activity.getViewModel().getProductInfo().centerId);
                map.put("trace_id", activity.getViewModel().getProductInfo().orderTag);
                AppAnalyticsUtil.customerHit(R.string.recommend_event_product_detail_dfxy, getClass(), map);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The conversation title is the formatted sender title for the product name, then a
            // space, then chatTitle. chatButton's tag is cast to EntityInfoForIm, so whatever sets
            // that tag must store that type.
            ConversationActivity.startChatWithTitle(activity, activity.getString(R.string.im_default_sender_title, activity.getViewModel().getProductInfo().name) + " " + chatTitle, (EntityInfoForIm) chatButton.getTag());
        }
    }
}
