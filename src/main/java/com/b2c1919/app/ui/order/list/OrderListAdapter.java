/*
 * Shows each OrderDetailInfo as a card with its code, name, product rows, a summary line and one
 * tag button for each action in displayedButtons. Clicking the card opens the order detail screen.
 * Clicking a button switches on its action: some actions open a confirmation dialog, and the
 * confirm handler shows progress and runs the matching PaymentTask call with successAction. Other
 * actions start screens. Screens started through the fragment with startActivityForResult report
 * back to the owning list fragment. refundMode replaces payment totals and state text with refund
 * values.
 */
package com.b2c1919.app.ui.order.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.model.entity.OrderButtonInfo;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.OrderProductItemInfo;
import com.b2c1919.app.model.entity.OrderTypeEnum;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.drink.order.detail.LogisticsDetailActivity;
import com.b2c1919.app.ui.drink.order.detail.OrderDetailActivity;
import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.OrderViewHolder;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.order.comment.ProductAddCommentFragment;
import com.b2c1919.app.ui.refund.RefundDetailActivity;
import com.b2c1919.app.ui.refund.RefundSelectActivity;
import com.b2c1919.app.util.DialogUtil;
import com.biz.span.Span;
import com.biz.span.SpanUtil;
import com.biz.util.Lists;
import com.biz.util.PriceUtil;

import io.reactivex.functions.Action;

import java.util.List;

import unnamed.OrderPayPresenter2;
import unnamed.OrderClickListener;
import unnamed.OrderButtonClickListener;
import unnamed.CancelConfirmListener;
import unnamed.SignDeleteConfirmListener;
import unnamed.ReturnDeleteConfirmListener;
import unnamed.DeliveryConfirmListener;
import unnamed.PaymentTask;

public class OrderListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Screens are launched through this fragment so that their results reach its onActivityResult.
     */
    private BaseFragment fragment;
    private OrderPayPresenter2 presenter;
    /**
     * Passed to every PaymentTask call made after a confirmation.
     */
    private Action successAction;
    private boolean refundMode;

    public OrderListAdapter(OrderPayPresenter2 presenter, Context ct, Action action, BaseFragment f, boolean refundMode) {
        super(ct);
        fragment = f;
        this.presenter = presenter;
        successAction = action;
        this.refundMode = refundMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrderViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    public BaseViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(inflate(2130968881, parent));
    }

    public void bindOrderViewHolder(BaseViewHolder baseHolder, int position) {
        OrderViewHolder holder = (OrderViewHolder) baseHolder;
        // Assumes every item in the list is an OrderDetailInfo.
        OrderDetailInfo info = (OrderDetailInfo) getItem(position);

        holder.quantityText.setText(getString(2131363042, info.orderCode));
        holder.titleText.setText(info.orderName);
        holder.productImage.setImageResource(2130903065);

        // The returned label appears only outside refund mode. Otherwise the text is cleared,
        // because a recycled holder may still show text from an earlier order.
        if (info.haveReturned && !refundMode) {
            holder.subtitleText.setText(2131362647);
        } else {
            holder.subtitleText.setText("");
        }
        if (refundMode) {
            holder.statusText.setText(formatOrderSummary(info.quantity, info.returnAmount));
            // A null or empty return state shows as blank text.
            holder.priceText.setText(TextUtils.isEmpty(info.returnStateText) ? "" : info.returnStateText);
        } else {
            holder.statusText.setText(formatOrderSummary(info.quantity, info.payAmount));
            holder.priceText.setText(info.stateText);
        }

        // Both containers are emptied before rows and buttons are added, because a recycled holder
        // keeps the views of the order it showed before.
        holder.productContainer.removeAllViews();
        holder.tagContainer.removeAllViews();
        for (OrderProductItemInfo item : info.items) {
            holder.addProductView(item);
        }

        holder.itemView.setOnClickListener(OrderClickListener.create(this, info));

        // One PaymentTask is created per bind and shared by every button on the card. No task is
        // created when the order has no buttons.
        if (info.displayedButtons != null && info.displayedButtons.size() > 0) {
            PaymentTask task = presenter.newPaymentTask(info);
            for (OrderButtonInfo button : info.displayedButtons) {
                holder.addTagView(button.title, button, OrderButtonClickListener.create(this, button, task, info));
            }
        }
    }

    public void onOrderClicked(OrderDetailInfo info, View v) {
        Intent intent = new Intent(v.getContext(), OrderDetailActivity.class);
        intent.putExtra("KEY_ID", info.id);
        fragment.startActivityForResult(intent, 1);
    }

    public void onButtonClicked(OrderButtonInfo orderButton, PaymentTask task, OrderDetailInfo orderInfo, View v) {
        // An action that matches no case does nothing.
        switch (orderButton.action) {
            case cancel: {
                // Cancel, delivery confirmation, return deletion and signed-order deletion each
                // open a dialog whose listener is built over this adapter and the card's task. The
                // matching on…Confirmed methods below have the DialogInterface.OnClickListener
                // shape.
                DialogUtil.createDialogView(v.getContext(),
                        2131362475,
                        null,
                        2131362372,
                        CancelConfirmListener.create(this, task),
                        2131362374);
                break;
            }
            case conform_delivery: {
                DialogUtil.createDialogView(v.getContext(),
                        2131362476,
                        null,
                        2131362372,
                        DeliveryConfirmListener.create(this, task),
                        2131362374);
                break;
            }
            case check_logistics: {
                Intent intent = new Intent(v.getContext(), LogisticsDetailActivity.class);
                intent.putExtra("KEY_ID", orderInfo.id);
                fragment.startActivityForResult(intent, 1);
                // Started for a result through the fragment, then a slide transition is applied to
                // the activity.
                getBaseActivity().overridePendingTransition(2131034141, 2131034140);
                break;
            }
            case lookup_progress: {
                Intent intent = new Intent(v.getContext(), RefundDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("KEY_ORDER_DETAIL_INFO", orderInfo);
                intent.putExtra("KEY_RETURN_ID", orderInfo.orderReturnId);
                intent.putExtra("KEY_SOA_ORDER_TYPE", orderInfo.soaOrderType);
                // The order is sent as a parcel in the Bundle alongside the return id and SOA
                // type. This screen is started from the activity, so no result comes back to the
                // list fragment.
                intent.putExtras(bundle);
                getBaseActivity().startActivity(intent);
                break;
            }
            case return_delete: {
                DialogUtil.createDialogView(v.getContext(),
                        2131362478,
                        null,
                        2131362372,
                        ReturnDeleteConfirmListener.create(this, task, orderInfo),
                        2131362374);
                break;
            }
            case apply_returns: {
                Intent intent = new Intent(v.getContext(), RefundSelectActivity.class);
                intent.putExtra("KEY_ORDER_ID", orderInfo.id);
                // Started without a request code, so this screen's result does not trigger the
                // list's onActivityResult reload.
                fragment.startActivity(intent);
                getBaseActivity().overridePendingTransition(2131034141, 2131034140);
                break;
            }
            case sign_delete: {
                DialogUtil.createDialogView(v.getContext(),
                        2131362477,
                        null,
                        2131362372,
                        SignDeleteConfirmListener.create(this, task),
                        2131362374);
                break;
            }
            case go_payment: {
                Intent intent = new Intent(getBaseActivity(), OrderCashierActivity.class);
                // The cashier screen receives summaryId, not id, as its order id.
                intent.putExtra("KEY_ORDER_ID", orderInfo.summaryId);
                intent.putExtra("KEY_BOOLEAN", true);
                // 订单类型为空时按 soaOrderType 判断订单来源
                if (orderInfo.orderType != null) {
                    // emall and mall both map to the mall source. Any other order type leaves
                    // KEY_ORDER_SOURCE unset.
                    if (OrderTypeEnum.emall == orderInfo.orderType || OrderTypeEnum.mall == orderInfo.orderType) {
                        intent.putExtra("KEY_ORDER_SOURCE", "product_source_mall");
                    } else if (OrderTypeEnum.kuaihe == orderInfo.orderType) {
                        intent.putExtra("KEY_ORDER_SOURCE", "product_source_kuaihe");
                    } else if (OrderTypeEnum.seckill == orderInfo.orderType) {
                        intent.putExtra("KEY_ORDER_SOURCE", "product_source_kill");
                    }
                } else if (!TextUtils.isEmpty(orderInfo.soaOrderType)) {
                    // Exact, case-sensitive string matches. A value that matches none of them
                    // leaves KEY_ORDER_SOURCE unset.
                    if (orderInfo.soaOrderType.equals("b2c_emall_order")) {
                        intent.putExtra("KEY_ORDER_SOURCE", "product_source_mall");
                    } else if (orderInfo.soaOrderType.equals("b2c_kuaihe_order")) {
                        intent.putExtra("KEY_ORDER_SOURCE", "product_source_kuaihe");
                    } else if (orderInfo.soaOrderType.equals("b2c_kill_order")) {
                        intent.putExtra("KEY_ORDER_SOURCE", "product_source_kill");
                    }
                }

                fragment.startActivity(intent);
                getBaseActivity().overridePendingTransition(2131034141, 2131034140);
                break;
            }
            case go_comments: {
                Intent intent = new Intent(v.getContext(), FragmentParentActivity.class);
                // The fragment class is sent as an extra, together with the order.
                // ProductAddCommentFragment sets RESULT_OK after a successful submit, which leads
                // to the list's delayed reload.
                intent.putExtra("KEY_FRAGMENT", ProductAddCommentFragment.class);
                intent.putExtra("KEY_INFO", orderInfo);
                fragment.startActivityForResult(intent, 1);
                getBaseActivity().overridePendingTransition(2131034141, 2131034140);
                break;
            }
        }
    }

    /**
     * Each confirm handler shows progress on the host activity, then runs one task operation with
     * successAction. The dialog and button arguments are not used.
     */
    public void onCancelConfirmed(PaymentTask task, DialogInterface d, int w) {
        getBaseActivity().setProgressVisible(true);
        task.cancelOrder(successAction);
    }

    public void onSignDeleteConfirmed(PaymentTask task, DialogInterface d, int w) {
        getBaseActivity().setProgressVisible(true);
        task.deleteSignedOrder(successAction);
    }

    public void onReturnDeleteConfirmed(PaymentTask task, OrderDetailInfo info, DialogInterface d, int w) {
        getBaseActivity().setProgressVisible(true);
        // Deleting a return also needs the order's orderReturnId.
        task.deleteReturn(successAction, info.orderReturnId);
    }

    public void onDeliveryConfirmed(PaymentTask task, DialogInterface d, int w) {
        getBaseActivity().setProgressVisible(true);
        task.confirmDelivery(successAction);
    }

    /**
     * Builds one styled line from four spans. The first is a count string and the second is a pay
     * or refund string, both built with the quantity. Then comes a 12-size currency sign and the
     * 18-size price from PriceUtil.format. For example, with quantity 3 the first span is the
     * count string filled with "3" followed by ", ".
     */
    private CharSequence formatOrderSummary(int quantity, long price) {
        List spannables = Lists.newArrayList();
        spannables.add(new Span.Builder(getString(2131363382, "" + quantity) + ", ")
                .foregroundColor(getColor(2131689562))
                .absoluteSize(14)
                .build());
        if (refundMode) {
            spannables.add(new Span.Builder(getString(2131363111, quantity + ", "))
                    .foregroundColor(getColor(2131689562))
                    .absoluteSize(14)
                    .build());
        } else {
            spannables.add(new Span.Builder(getString(2131363109, quantity + ", "))
                    .foregroundColor(getColor(2131689562))
                    .absoluteSize(14)
                    .build());
        }
        spannables.add(new Span.Builder("￥").foregroundColor(getColor(2131689645)).absoluteSize(12).build());
        spannables.add(new Span.Builder(PriceUtil.format(price)).absoluteSize(18).foregroundColor(getColor(2131689645)).build());
        return SpanUtil.getFormattedText(spannables);
    }
}
