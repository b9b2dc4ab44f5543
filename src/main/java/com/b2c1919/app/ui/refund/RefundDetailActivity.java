/*
 * Shows one refund request. onCreate takes the return id, order type and order detail from the
 * intent or from saved state, checks the first two, binds the views and asks the presenter to load
 * the refund detail. showDetail renders a NewRefundDetailInfo by calling one section method after
 * another, and each sets text and visibility from the detail's fields. The returnState string
 * decides the status banner, the progress steps, the write-express entry and the contact row.
 * EventBus is registered in onCreate and unregistered in onDestroy, so onEventMainThread can
 * reload the detail and onCancelSuccess can notify other screens.
 */
package com.b2c1919.app.ui.refund;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.RefundCancelSuccessEvent;
import com.b2c1919.app.event.WriteExpressSuccessEvent;
import com.b2c1919.app.im.activity.ConversationActivity;
import com.b2c1919.app.im.entity.EntityInfoForIm;
import com.b2c1919.app.model.entity.NewRefundDetailInfo;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.RefundProgressView;
import com.biz.util.JodaUtils;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.widget.CustomDraweeView;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.ProductCardViewHolder;
import unnamed.RefundDetailConsumer2;
import unnamed.RefundDetailErrorConsumer;
import unnamed.RefundDetailStatusConsumer;
import unnamed.RefundDetailValueConsumer;
import unnamed.RefundDetailObjectConsumer;
import unnamed.RefundDetailDialogClickListener;
import unnamed.RefundDetailFirstDialogListener;
import unnamed.RefundDetailCancelDialogListener;
import unnamed.RefundDetailRefreshAction;
import unnamed.RefundDetailPresenter;

/**
 * 退款详情页
 */

public class RefundDetailActivity extends BaseToolbarActivity {
    /**
     * The progress steps use these two patterns for their date and time lines. showRefundInfo uses
     * its own combined pattern instead.
     */
    public static final String DATE_PATTERN = "yyyy/MM/dd";
    public static final String TIME_PATTERN = "HH:mm";
    private LinearLayout productContainer;
    private TextView noticeText;
    private TextView remarkText;
    private View rejectLayout;
    private TextView rejectText;
    private TextView contactButton;
    private TextView refundWayText;
    private TextView returnReasonText;
    private TextView refundTotalText;
    private TextView applyTimeText;
    private TextView subtitleText;
    private TextView returnCodeText;//退款信息
    private ConstraintLayout chatLayout;
    private AppCompatImageView chatIcon;
    private TextView chatText;
    private LayoutInflater inflater;
    private RefundDetailPresenter presenter;
    /**
     * Passed to the chat screen as context in contactService, and written in onSaveInstanceState
     * so it survives recreation.
     */
    private OrderDetailInfo orderDetail;//用来和客服建立会话
    //退款id
    public String returnId;
    /**
     * Both returnId and soaOrderType go to the presenter on every load. If either is empty,
     * onCreate stops with an error dialog.
     */
    public String soaOrderType;
    private TextView statusTitle;
    private TextView statusDate;
    private ConstraintLayout amountLayout;
    private TextView amountText;
    private ConstraintLayout realAmountLayout;
    private TextView realAmountText;
    /**
     * Filled only after it has been laid out, through the global layout listener that showDetail
     * adds.
     */
    private RefundProgressView progressView;
    private ConstraintLayout addressLayout;
    private View addressDivider;
    private TextView addressTitle;
    private TextView addressText;//地址
    private TextView receiverText;//姓名
    private TextView telText;//电话
    /**
     * Entry to WriteExpressInfoActivity. showLogistics decides whether it is visible.
     */
    private ConstraintLayout writeExpressLayout;
    private ConstraintLayout logisticsLayout;
    private TextView logisticsTitle;
    private TextView logisticsCompanyText;
    private ConstraintLayout logisticsCodeLayout;
    private TextView logisticsCodeTitle;
    private TextView logisticsCodeText;
    private CustomDraweeView vendorImage;
    private TextView vendorText;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        EventBus.getDefault().register(this);

        mToolbar.setTitle(R.string.refund_detail);
        // The progress indicator stays on until showDetail, error or showErrorDialog hides it.
        setProgressVisible(true);

        // The presenter is created and handed to initViewModel before the ids are read, so it
        // exists even when onCreate returns early.
        presenter = new RefundDetailPresenter(this);
        this.initViewModel(presenter);



        // A first launch reads the intent extras. A recreated activity reads the same keys that
        // onSaveInstanceState writes, so the key names in both places must stay the same.
        if (savedInstanceState == null) {
            returnId = getIntent().getStringExtra("KEY_RETURN_ID");
            soaOrderType = getIntent().getStringExtra("KEY_SOA_ORDER_TYPE");
            orderDetail = getIntent().getExtras().getParcelable("KEY_ORDER_DETAIL_INFO");
        } else {
            returnId = savedInstanceState.getString("KEY_RETURN_ID", null);
            soaOrderType = savedInstanceState.getString("KEY_SOA_ORDER_TYPE", null);
            orderDetail = savedInstanceState.getParcelable("KEY_ORDER_DETAIL_INFO");
        }
        // An empty id returns before any view is looked up, clicks are bound or a load starts.
        // Only the error dialog is shown.
        if (TextUtils.isEmpty(returnId)) {
            error("获取returnId失败");
            return;
        }
        if (TextUtils.isEmpty(soaOrderType)) {
            error("获取SoaOrderType失败");
            return;
        }
        // Views are looked up only after both ids pass, so the section methods can rely on these
        // fields being set.
        statusTitle = (TextView) findViewById(R.id.txt_tv_rd_status_title);
        statusDate = (TextView) findViewById(R.id.txt_tv_rd_status_date);
        amountLayout = (ConstraintLayout) findViewById(R.id.layout_amount_rd);
        amountText = (TextView) findViewById(R.id.txt_tv_rd_total_amount);
        realAmountLayout = (ConstraintLayout) findViewById(R.id.layout_real_amount_rd);
        realAmountText = (TextView) findViewById(R.id.txt_tv_rd_real_amount);
        progressView = (RefundProgressView) findViewById(R.id.view_progress_rd);

        addressLayout = (ConstraintLayout) findViewById(R.id.layout_form_rd_address);
        addressDivider = findViewById(R.id.view_divider_rd_address);
        addressTitle = (TextView) findViewById(R.id.txt_tv_rd_address_title);
        addressText = (TextView) findViewById(R.id.txt_tv_rd_address);
        receiverText = (TextView) findViewById(R.id.txt_tv_rd_receiver);
        telText = (TextView) findViewById(R.id.txt_tv_rd_tel);


        writeExpressLayout = (ConstraintLayout) findViewById(R.id.layout_way_rd_write_express);
        logisticsLayout = (ConstraintLayout) findViewById(R.id.layout_logistics_rd);
        logisticsTitle = (TextView) findViewById(R.id.txt_tv_rd_logistics_title);
        logisticsCompanyText = (TextView) findViewById(R.id.txt_tv_rd_logistics_company);
        logisticsCodeLayout = (ConstraintLayout) findViewById(R.id.layout_logistics_code_rd);
        logisticsCodeTitle = (TextView) findViewById(R.id.txt_tv_rd_logistics_code_title);
        logisticsCodeText = (TextView) findViewById(R.id.txt_tv_rd_logistics_code);


        vendorImage = (CustomDraweeView) findViewById(R.id.skdv_product_card_vendor_logo);
        vendorText = (TextView) findViewById(R.id.tv_product_card_vendor_name);


        productContainer = (LinearLayout) findViewById(R.id.layout_tli_rd_product_all);
        noticeText = (TextView) findViewById(R.id.txt_tv_rd_notice);
        remarkText = (TextView) findViewById(R.id.txt_tv_rd_remark);
        rejectLayout = findViewById(R.id.layout_reject_rd_reason);
        rejectText = (TextView) findViewById(R.id.txt_rd_reject_reason);
        contactButton = (TextView) findViewById(R.id.r7_contact_customer_service);
        refundWayText = (TextView) findViewById(R.id.txt_tv_rd_refund_way);
        returnReasonText = (TextView) findViewById(R.id.txt_rd_return_reason);
        refundTotalText = (TextView) findViewById(R.id.txt_rd_refund_total);
        applyTimeText = (TextView) findViewById(R.id.txt_rd_apply_time);
        subtitleText = (TextView) findViewById(R.id.tv_refund_subtitle);
        returnCodeText = (TextView) findViewById(R.id.txt_rd_return_code);
        chatLayout = (ConstraintLayout) findViewById(R.id.layout_chat_rd);
        chatIcon = (AppCompatImageView) findViewById(R.id.iv_chat_rd);
        chatText = (TextView) findViewById(R.id.txt_tv_rd_chat);
        // Kept for showProducts, which inflates one product card per item on every load.
        inflater = LayoutInflater.from(this);
        // Clicks are bound before the first load finishes, so they can arrive with no detail yet.
        // contactService does nothing until presenter.detail is set.
        bindClicks();
        loadDetail();
    }

    /**
     * Called from onCreate and again after a WriteExpressSuccessEvent. Each call asks the
     * presenter for the detail of the current returnId and soaOrderType and passes it a consumer
     * built around this activity.
     */
    void loadDetail() {
        presenter.loadRefundDetail(returnId, soaOrderType, RefundDetailConsumer2.create(this));

    }

    /**
     * RxUtil.clickNoEnable turns each view's clicks into a stream, and bindUi subscribes a
     * consumer created with this activity. There are three bindings: the write-express row, the
     * chat row and the contact button.
     */
    private void bindClicks() {
        bindUi(RxUtil.clickNoEnable(writeExpressLayout), RefundDetailStatusConsumer.create(this));

        bindUi(RxUtil.clickNoEnable(chatLayout), RefundDetailValueConsumer.create(this));

        bindUi(RxUtil.clickNoEnable(contactButton), RefundDetailObjectConsumer.create(this));
    }

    /**
     * Opens the express form with only the return id. The click payload is ignored. A later
     * WriteExpressSuccessEvent reloads this screen through onEventMainThread.
     */
    public void goToWriteExpress(Object o) throws Exception {
        Intent intent = new Intent(this, WriteExpressInfoActivity.class);
        intent.putExtra("KEY_RETURN_ID", returnId);
        startActivity(intent);
    }
    /**
     * Starts a chat whose title embeds the loaded detail's order code, with orderDetail as the
     * entity context.
     */
    public void contactService(Object o) throws Exception {
        if(presenter.detail != null) {
            ConversationActivity.startChatWithTitle(this, "我的订单号："+presenter.detail.orderCode+"，我对退款有疑问",new EntityInfoForIm(null,orderDetail));
        }
    }

    /**
     * Asks the user to confirm cancelling the return. The cancel button only dismisses the dialog;
     * the OK button goes through a listener created with this activity.
     */
    public void showCancelConfirm(Object o) throws Exception {
        DialogUtil.createDialogView(getActivity(), "是否确认取消退货?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only closes the dialog, so declining leaves the refund unchanged.
                dismissDialog(dialog, which);
            }
        }, R.string.cancel, RefundDetailCancelDialogListener.create(this), R.string.ok);
    }

    public static void dismissDialog(DialogInterface di, int i) {
        di.dismiss();
    }

    /**
     * Dismisses the confirm dialog, then shows progress while the presenter cancels returnId. The
     * success action and the error consumer are both built around this activity.
     */
    public void confirmCancel(DialogInterface di, int i) {
        di.dismiss();
        setProgressVisible(true);
        presenter.cancelRefund(returnId, RefundDetailRefreshAction.create(this),
                RefundDetailErrorConsumer.create(this));
    }

    /**
     * Posting RefundCancelSuccessEvent before leaving lets other EventBus subscribers refresh.
     * onBackPressed then closes this screen, because the refund no longer applies.
     */
    public void onCancelSuccess() {
        setProgressVisible(false);
        ToastUtils.showShort(getActivity(), "取消成功");
        EventBus.getDefault().post(new RefundCancelSuccessEvent());
        onBackPressed();
    }

    /**
     * Shows the exception's message in the dialog from showErrorDialog.
     */
    public void handleError(Throwable throwable) throws Exception {
        showErrorDialog(throwable.getMessage());
    }

    /**
     * Fills the progress view once it is laid out: showDetailStatus sets its steps.
     */
    public abstract class ProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public abstract void showDetailStatus(NewRefundDetailInfo detail);
    }

    /**
     * A CANCELED return shows only the error dialog and fills no section. Any other state fills
     * every section, then defers the progress steps until the view has been laid out.
     */
    public void showDetail(NewRefundDetailInfo detail) {
        setProgressVisible(false);
        if ("CANCELED".equals(detail.returnState)) {
            error("您已取消退货申请！");
        } else {
            showStatus(detail);
            showAddress(detail);
            showLogistics(detail);
            showRealAmount(detail);
            showProducts(detail);
            showRefundWay(detail);
            showRefundInfo(detail);

            // the progress view is filled in once it has been laid out
            progressView.getViewTreeObserver().addOnGlobalLayoutListener(new ProgressLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself on the first layout pass makes it run once per showDetail
                    // call. Each reload adds a fresh listener.
                    progressView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The steps are drawn 300 ms after that first layout pass.
                    progressView.postDelayed(() -> showDetailStatus(detail), 300);

                }

                // Builds up to three step texts. Each is a label, a date line and a time line
                // joined by newlines. A zero applyTime or checkTime gives empty date and time
                // lines, so with applyTime 0 the first step becomes the label followed by two
                // newlines. States not listed below leave progressView unchanged.
                public void showDetailStatus(NewRefundDetailInfo detail) {
                    String content1 = getString(R.string.apply_refund) + "\n" + (detail.applyTime ==0 ? "":JodaUtils.getDateTime(detail.applyTime, DATE_PATTERN)) + "\n"
                            + (detail.applyTime == 0 ? "":JodaUtils.getDateTime(detail.applyTime, RefundDetailActivity.TIME_PATTERN));
                    // TO_AUDIT passes one step. PASS, REFUNDING and AUDIT_NOT_THROUGH pass two,
                    // and only the second label differs. REFUND_SUCCESS and REFUND_FAIL pass
                    // three, the third built from refundTime.
                    if ("TO_AUDIT".equals(detail.returnState)) {
                        progressView.setStatus(detail.returnState, content1, null, null);
                    } else if ("PASS".equals(detail.returnState)) {
                        String content2 = getString(R.string.detail_passed) + "\n" + (detail.checkTime == 0 ?"":JodaUtils.getDateTime(detail.checkTime, DATE_PATTERN)) + "\n"
                                + (detail.checkTime == 0 ?"":JodaUtils.getDateTime(detail.checkTime, RefundDetailActivity.TIME_PATTERN));
                        progressView.setStatus(detail.returnState, content1, content2, null);
                    } else if ("REFUNDING".equals(detail.returnState)) {
                        String content2 = getString(R.string.checked) + "\n" + (detail.checkTime == 0 ?"":JodaUtils.getDateTime(detail.checkTime, DATE_PATTERN)) + "\n"
                                + (detail.checkTime == 0 ?"":JodaUtils.getDateTime(detail.checkTime, RefundDetailActivity.TIME_PATTERN));
                        progressView.setStatus(detail.returnState, content1, content2, null);
                    } else if ("REFUND_SUCCESS".equals(detail.returnState)) {
                        String content2 = getString(R.string.checked) + "\n" + (detail.checkTime ==0 ? "": JodaUtils.getDateTime(detail.checkTime, RefundDetailActivity.DATE_PATTERN))
                                + "\n" + (detail.checkTime ==0 ? "":JodaUtils.getDateTime(detail.checkTime, RefundDetailActivity.TIME_PATTERN));
                        String content3 = getString(R.string.detail_refund_success) + "\n" + JodaUtils.getDateTime(detail.refundTime, DATE_PATTERN) + "\n" +
                                JodaUtils.getDateTime(detail.refundTime, RefundDetailActivity.TIME_PATTERN);
                        progressView.setStatus(detail.returnState, content1, content2, content3);
                    } else if ("AUDIT_NOT_THROUGH".equals(detail.returnState)) {
                        String content2 = getString(R.string.detail_back_checked)+ "\n" + (detail.checkTime ==0 ? "":JodaUtils.getDateTime(detail.checkTime, DATE_PATTERN)) + "\n"
                                + (detail.checkTime ==0 ? "":JodaUtils.getDateTime(detail.checkTime, RefundDetailActivity.TIME_PATTERN));
                        progressView.setStatus(detail.returnState, content1, content2, null);
                    } else if ("REFUND_FAIL".equals(detail.returnState)) {
                        String content2 = getString(R.string.checked) + "\n" + (detail.checkTime ==0 ? "":JodaUtils.getDateTime(detail.checkTime, RefundDetailActivity.DATE_PATTERN))
                                + "\n" + (detail.checkTime ==0 ? "":JodaUtils.getDateTime(detail.checkTime, RefundDetailActivity.TIME_PATTERN));
                        String content3 = getString(R.string.detail_fail_refund) + "\n" + (detail.refundTime == 0 ? "":JodaUtils.getDateTime(detail.refundTime, DATE_PATTERN)) + "\n" +
                                (detail.refundTime == 0 ? "":JodaUtils.getDateTime(detail.refundTime, RefundDetailActivity.TIME_PATTERN));
                        progressView.setStatus(detail.returnState, content1, content2, content3);
                    }
                }
            });
        }
    }

    /**
     * The reject row is hidden when there is no reject reason. The amount uses
     * PriceUtil.formatRMB. The apply time is a single yyyy-MM-dd HH:mm string rather than the
     * split patterns above.
     */
    void showRefundInfo(NewRefundDetailInfo detail) {
        if (TextUtils.isEmpty(detail.rejectReason)) {
            rejectLayout.setVisibility(View.GONE);
        } else {
            rejectLayout.setVisibility(View.VISIBLE);
            rejectText.setText(detail.rejectReason);
        }
        returnReasonText.setText(detail.returnReason);
        refundTotalText.setText(PriceUtil.formatRMB(detail.refundAmount));
        applyTimeText.setText(JodaUtils.getDateTime(detail.applyTime, "yyyy-MM-dd HH:mm"));
        returnCodeText.setText(detail.returnCode);
    }

    void showStatus(NewRefundDetailInfo detail) {
        // The total refund amount is set in every state, before the state switch.
        amountText.setText(PriceUtil.formatRMBStyle(detail.refundAmount));
        // TO_AUDIT dates the banner from applyTime; PASS and REFUNDING date it from checkTime. The
        // other three states show fixed texts. An unknown state leaves the banner as it was.
        String type = detail.returnState;
        if ("TO_AUDIT".equals(type)) {
            statusTitle.setText("您的退款正在审核中...");
            statusDate.setText(JodaUtils.getYYYY年MM月dd日(detail.applyTime));
        } else if ("PASS".equals(type)) {
            statusTitle.setText("您的退款申请已通过审核");
            statusDate.setText(JodaUtils.getYYYY年MM月dd日(detail.checkTime));
        } else if ("REFUNDING".equals(type)) {
            statusTitle.setText("等待退款中...");
            statusDate.setText(JodaUtils.getYYYY年MM月dd日(detail.checkTime));
        } else if ("REFUND_SUCCESS".equals(type)) {
            statusTitle.setText("退款成功");
            statusDate.setText("钱款已经退回");
            // showDetail also calls showRealAmount after this. A second call sets the same text
            // and visibility.
            showRealAmount(detail);
        } else if ("AUDIT_NOT_THROUGH".equals(type)) {
            statusTitle.setText("审核未通过");
            statusDate.setText("如有疑问请联系客服");
        } else if ("REFUND_FAIL".equals(type)) {
            statusTitle.setText("退款失败");
            statusDate.setText("如有疑问请联系客服");
        }
    }

    /**
     * Each line is hidden when its field is empty. The whole block and its divider are hidden only
     * when all three fields are empty. For example, with only returnTel set, the address and
     * receiver lines are hidden and the block stays visible.
     */
    void showAddress(NewRefundDetailInfo detail) {
        if (!TextUtils.isEmpty(detail.returnAddress)) {
            addressText.setText(detail.returnAddress);
            addressText.setVisibility(View.VISIBLE);
        } else {
            addressText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detail.returnReceiver)) {
            // The receiver name is shown with a fixed suffix marking them as the recipient.
            receiverText.setText(detail.returnReceiver + " (收)");
            receiverText.setVisibility(View.VISIBLE);
        } else {
            receiverText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detail.returnTel)) {
            telText.setText(detail.returnTel);
            telText.setVisibility(View.VISIBLE);
        } else {
            telText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(detail.returnReceiver) && TextUtils.isEmpty(detail.returnAddress) && TextUtils.isEmpty(detail.returnTel)) {
            addressLayout.setVisibility(View.GONE);
            addressDivider.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            addressDivider.setVisibility(View.VISIBLE);
        }

    }

    void showLogistics(NewRefundDetailInfo detail) {
        // The company and code rows are shown or hidden together. If either field is present, both
        // rows show, and an empty field just leaves an empty text.
        if(TextUtils.isEmpty(detail.logisticsCompany) && TextUtils.isEmpty(detail.logisticsCode)){
            logisticsLayout.setVisibility(View.GONE);
            logisticsCodeLayout.setVisibility(View.GONE);
        }else {
            logisticsLayout.setVisibility(View.VISIBLE);
            logisticsCodeLayout.setVisibility(View.VISIBLE);
            logisticsCompanyText.setText(detail.logisticsCompany);
            logisticsCodeText.setText(detail.logisticsCode);
        }

        // The write-express entry appears only for a RETURNS_AND_REFUNDS order in PASS or
        // REFUNDING with no logistics entered. Once logistics exist, the next reload hides it.
        if ("RETURNS_AND_REFUNDS".equals(detail.orderReturnRequire) && ("PASS".equals(detail.returnState)||"REFUNDING".equals(detail.returnState))) {
            if (TextUtils.isEmpty(detail.logisticsCompany) && TextUtils.isEmpty(detail.logisticsCode)) {
                writeExpressLayout.setVisibility(View.VISIBLE);
            } else {
                writeExpressLayout.setVisibility(View.GONE);
            }
        } else {
            writeExpressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the actual refunded amount only when the refund way is not bank and the state is
     * REFUND_SUCCESS. This method only ever makes the row visible, so otherwise its visibility
     * comes from the layout.
     */
    void showRealAmount(NewRefundDetailInfo detail) {
        if(!"bank".equals(detail.refundWays)){
            if("REFUND_SUCCESS".equals(detail.returnState)){
                realAmountText.setText(PriceUtil.formatRMBStyle(detail.refundRealAmount));
                realAmountLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    void showProducts(NewRefundDetailInfo detail) {
        String type = detail.returnState;
        // The contact row, the button's parent, is hidden for every state except TO_AUDIT and
        // PASS.
        if (!("TO_AUDIT".equals(type)||"PASS".equals(type))) {
            ((View) contactButton.getParent()).setVisibility(View.GONE);
        }


        // The vendor logo is always the same local drawable. Only the vendor name comes from the
        // detail.
        LoadImageUtil.Builder().load(R.drawable.re_b1).drawable().build().displayImage(vendorImage);
        vendorText.setText(detail.vendorName);

        final List<ProductInfo> products = detail.items;
        // A null or empty item list hides the container. The container is not shown again on a
        // later load.
        if (products == null || products.isEmpty()) {
            productContainer.setVisibility(View.GONE);
        } else {
            // Cleared first because loadDetail can run again after a WriteExpressSuccessEvent, and
            // each item would otherwise be appended a second time.
            productContainer.removeAllViews();
            for (final ProductInfo info : products) {
                // Inflating with the container as parent but not attached gives the card the
                // container's layout params. addView then attaches it once.
                View view = inflater.inflate(R.layout.product_card_vertical_layout, productContainer, false);
                productContainer.addView(view);
                ProductCardViewHolder holder = new ProductCardViewHolder(view);
                holder.bind(info);
            }
        }
    }

    void showRefundWay(NewRefundDetailInfo detail) {
        // The bank way gets a fixed label. Every other way shows the name sent with the detail.
        if("bank".equals(detail.refundWays)){
            refundWayText.setText("银行卡");
        }else {
            refundWayText.setText(detail.refundWaysName);
        }
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread, so the UI can be
     * touched here. Progress is shown again because loadDetail does not show it itself.
     */
    public void onEventMainThread(WriteExpressSuccessEvent event) {
        setProgressVisible(true);
        loadDetail();
    }

    /**
     * Used for a missing id, a missing order type and a cancelled return. It hides the progress
     * and shows msg in a dialog whose button listener is created with this activity.
     */
    @Override
    public void error(String msg) {
        setProgressVisible(false);
        DialogUtil.createDialogView(getActivity(), msg, RefundDetailDialogClickListener.create(this), R.string.ok, false);
    }

    /**
     * Closes the dialog and leaves the screen in one step.
     */
    public void dismissAndExit(DialogInterface dialog, int which) {
        dialog.dismiss();
        onBackPressed();
    }

    /**
     * Unlike error, the button listener is a shared instance from getInstance, not one bound to
     * this activity.
     */
    public void showErrorDialog(String msg) {
        setProgressVisible(false);
        DialogUtil.createDialogView(getActivity(), msg,
                RefundDetailFirstDialogListener.getInstance(), R.string.ok);
    }

    public static void closeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Writes the three values under the same keys that onCreate reads back on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("KEY_RETURN_ID", returnId);
        outState.putString("KEY_SOA_ORDER_TYPE", soaOrderType);
        outState.putParcelable("KEY_ORDER_DETAIL_INFO", orderDetail);
    }

    /**
     * Pairs with the register call in onCreate. Without it, events would still be delivered to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
