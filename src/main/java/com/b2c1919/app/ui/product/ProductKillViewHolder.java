/*
 * Bottom bar for seckill (flash-sale) products. create binds the buy button and quantity widget
 * and subscribes to the presenter's pre-number and seckill product streams. Each product emission
 * sets the title, the countdown and the buy button's enabled state. The countdown callbacks
 * rewrite the product's remaining times and run the same state logic again. A buy click runs a
 * chain of checks, then opens the order preview with the product as a single-item list.
 */
package com.b2c1919.app.ui.product;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.SaleStatusEnum;
import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.NewCountTimeView;
import com.b2c1919.app.widget.NumberView;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.KillCountDownFinishListener;
import unnamed.KillCountDownStopListener;
import unnamed.KillQuantityListener;
import unnamed.KillStatusConsumer;
import unnamed.KillViewHolderCountConsumer;
import unnamed.KillViewHolderProductConsumer;
import unnamed.ProductDetailPresenter;

public class ProductKillViewHolder extends ProductBottomViewHolder {
    private TextView titleText;
    private NewCountTimeView countTimeView;
    private TextView countText;
    private TextView buyButton;

    public ProductKillViewHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        countTimeView = (NewCountTimeView) view.findViewById(R.id.ctv_kill);
        countText = (TextView) view.findViewById(R.id.tv_pre_kill);
        buyButton = (TextView) view.findViewById(R.id.tv_buy);
    }

    public static ProductKillViewHolder create(ViewGroup parent, NumberView numberView) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_detail_bottom_kill, parent, false);
        parent.addView(view);
        ProductKillViewHolder viewHolder = new ProductKillViewHolder(view);
        viewHolder.setupBuyButton(numberView);
        viewHolder.bindViewModel();
        return viewHolder;
    }

    private void bindViewModel() {
        bindData(activity.getViewModel().getPreNum(), KillViewHolderCountConsumer.create(this));
        bindData(activity.getViewModel().getSecKillProduct(), KillViewHolderProductConsumer.create(this));
    }

    public void showPreNum(Integer preNum) throws Exception {
        countText.setText(activity.getString(R.string.prenum_value, preNum.toString()));
    }

    public void bindProduct(SecKillProductInfo product) throws Exception {
        updateState(product);
    }

    /**
     * Three phases come from residueTime and residueEnd. If residueTime is 0 and residueEnd is
     * above 1000, the sale is running and counts down residueEnd. If residueTime is 0 and
     * residueEnd is 1000 or less, the sale has ended and shows 00:00:00. Any non-zero residueTime
     * means not started, and it counts down residueTime. A sold-out check then overrides the title
     * and disables buying in any phase. The running branch does not enable the button;
     * onCountdownStart does.
     */
    private void updateState(SecKillProductInfo product) {
        if (product.residueTime == 0 && product.residueEnd > 1000) {
            //进行中
            titleText.setText(R.string.undwarp);
            countTimeView.setTime(product.residueEnd, KillCountDownFinishListener.create(this, product));
        } else if (product.residueTime == 0 && product.residueEnd <= 1000) {
            //已经结束
            buyButton.setEnabled(false);
            buyButton.setBackgroundColor(getColorById(R.color.capture_tip_mask));
            titleText.setText(R.string.finishdwarp);

            countTimeView.setHour("00");
            countTimeView.setMinute("00");
            countTimeView.setSecond("00");

        } else {
            //未开始
            titleText.setText(R.string.startdwarp);
            buyButton.setEnabled(false);
            buyButton.setBackgroundColor(getColorById(R.color.capture_tip_mask));
            countTimeView.setTime(product.residueTime, KillCountDownStopListener.create(this, product));
        }

        if (product.seckilled >= product.total) {
            buyButton.setEnabled(false);
            buyButton.setBackgroundColor(getColorById(R.color.capture_tip_mask));
            titleText.setText(R.string.dwarped);
        }
    }

    /**
     * Zeroing both times sends updateState into the ended branch, e.g. residueTime 0 with
     * residueEnd 0 is not above 1000. It mutates the shared product object, so later readers see
     * it too.
     */
    public void onCountdownFinished(SecKillProductInfo secKillProductInfo) {
        countTimeView.stop();
        buyButton.setEnabled(false);
        secKillProductInfo.residueTime = 0;
        secKillProductInfo.residueEnd = 0;
        updateState(secKillProductInfo);
    }

    /**
     * Moves the product into the running phase: residueEnd becomes endDate - startDate. For
     * example, start 1000 and end 61000 give 60000, which is above 1000, so updateState restarts
     * the countdown to the end.
     */
    public void onCountdownStart(SecKillProductInfo secKillProductInfo) {
        buyButton.setEnabled(true);
        buyButton.setBackgroundResource(R.drawable.rect_color_accent_bg);
        countTimeView.stop();
        secKillProductInfo.residueTime = 0;
        secKillProductInfo.residueEnd = secKillProductInfo.endDate - secKillProductInfo.startDate;
        updateState(secKillProductInfo);
    }

    /**
     * The quantity listener is attached only when a numberView is given; the buy click is bound
     * through RxUtil.clickNoEnable either way.
     */
    private void setupBuyButton(NumberView numberView) {
        final ProductDetailPresenter product = activity.getViewModel();
        if (numberView != null) {
            numberView.setValueChangeListener(KillQuantityListener.create(this, product, numberView));
        }
        bindUi(RxUtil.clickNoEnable(buyButton), KillStatusConsumer.create(this, numberView, product));
    }

    /**
     * Clamps the quantity to the per-person limit preNum with a toast. For example, preNum 2 and a
     * chosen 3 reset the widget to 2.
     */
    public void checkPreNum(ProductDetailPresenter product, NumberView numberView, int number) {
        if (number > product.getSecKillProductInfo().preNum) {
            String content = activity.getString(R.string.dialog_msg_pnum_limit, product.getSecKillProductInfo().preNum);
            ToastUtils.showShort(activity, content);
            numberView.setNumber(product.getSecKillProductInfo().preNum);
        }
    }

    /**
     * Checks in order: login, zero quantity, sold out, above preNum, above remaining stock, above
     * the optional number cap, off-sale. The first failure shows its message and stops. For
     * example, total 100, seckilled 98 and quantity 3 fail the remaining-stock check, since 3 + 98
     * > 100.
     */
    public void onBuyClick(NumberView numberView, ProductDetailPresenter product, Object o) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            activity.startLogin();
        } else if (numberView.getNumber() == 0) {
            ToastUtils.showShort(activity, R.string.message_product_seckill_invalid_number);
        } else {
            SecKillProductInfo info = product.getSecKillProductInfo();
            if (info.seckilled >= info.total) {
                DialogUtil.createDialogView(activity, activity.getString(R.string.dialog_msg_seckill_all_dwarp), null, R.string.dialog_btn_ok);
            } else if (numberView.getNumber() > info.preNum) {
                String content = activity.getString(R.string.dialog_msg_pnum_limit, info.preNum);
                DialogUtil.createDialogView(activity, content, null, R.string.dialog_btn_ok);
            } else if (numberView.getNumber() + info.seckilled > info.total) {
                DialogUtil.createDialogView(activity, activity.getString(R.string.dialog_msg_seckill_no_stock), null, R.string.dialog_btn_ok);
            } else if (info.number != null &&
                    numberView.getNumber() > info.number) {
                DialogUtil.createDialogView(activity, "已超过最大秒杀数量", null, R.string.dialog_btn_ok);
            } else if (product.getProductInfo().saleStatus == SaleStatusEnum.OFF_SALE) {
                ToastUtils.showShort(activity, R.string.message_product_off_sale);
            } else {
                // The shared seckill info is filled in place (amount, productCode from centerId,
                // seckillProductId from id) and sent under KEY_LIST, with the preview fragment
                // class under KEY_FRAGMENT.
                List<SecKillProductInfo> productList = new ArrayList<>();
                info.amount = numberView.getNumber();
                info.productCode = info.centerId;
                info.seckillProductId = info.id;
                productList.add(info);
                Intent intent = new Intent(activity, FragmentParentActivity.class);
                intent.putExtra("KEY_FRAGMENT", OrderPreSecKillFragment.class);
                intent.putParcelableArrayListExtra("KEY_LIST", new ArrayList<>(productList));
                activity.startActivity(intent);
            }
        }
    }
}
