/*
 * Drives the checkout screen for one order. onCreate asks the OrderPayPresenter to load the paying
 * info, and the load-done callback fills in the countdown, the amount text and the payment
 * options. The pay button reads the checked radio option. White bar first needs a period choice
 * and an account-status query; every other type goes straight to startPayment. Results come back
 * through the presenter's pay-complete and order-created callbacks, or as a WeiXinPayEvent on the
 * EventBus, and open either the success screen or the failure dialog. The unnamed Cashier*
 * factories wrap this activity's public methods as the listeners and consumers that the views and
 * the presenter call.
 */
package com.b2c1919.app.ui.drink.order.preview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.b2c1919.app.event.WaitPayEvent;
import com.b2c1919.app.model.entity.CreateOrderInfo;
import com.b2c1919.app.model.entity.PayCompleteInfo;
import com.b2c1919.app.model.entity.WhiteBarPeriod;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.PaymentViewHolder;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.order.success.PaySuccessFragment;
import com.b2c1919.app.ui.order.whitebar.WhiteBarActiveDialogFragment;
import com.b2c1919.app.ui.order.whitebar.WhiteBarIdentityVerificationFragment;
import com.b2c1919.app.ui.order.whitebar.WhiteBarSetPasswordFragment;
import com.b2c1919.app.ui.webview.WalletPayWebViewActivity;
import com.b2c1919.app.util.AverageCapitalPlusInterestUtils;
import com.b2c1919.app.widget.BigCountTimeView;
import com.b2c1919.app.wxapi.WeiXinPayEvent;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.Lists;
import com.biz.util.PriceUtil;
import com.biz.util.ProductSource;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;
import com.biz.widget.ExpandGridView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import unnamed.CashierActionRunnable;
import unnamed.CashierCountDownFinishListener;
import unnamed.CashierDataConsumer;
import unnamed.CashierDialogClickListener;
import unnamed.CashierDialogDismissListener;
import unnamed.CashierErrorConsumer;
import unnamed.CashierInfoConsumer;
import unnamed.CashierItemClickListener;
import unnamed.CashierLoadDoneAction;
import unnamed.CashierOrderCreatedConsumer;
import unnamed.CashierPayCompleteConsumer;
import unnamed.CashierResultConsumer;
import unnamed.CashierStateConsumer;
import unnamed.CashierUpdateConsumer;
import unnamed.CashierWhiteBarStatusConsumer;
import unnamed.OrderPayPresenter;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so onEventMainThread receives
 * WeiXinPayEvent only between those two calls.
 */
public class OrderCashierActivity extends BaseActivity {

    // values of payController.payChannel
    public static final int PAY_MODE_ONE = 1;
    /**
     * startPayment checks only for PAY_MODE_TWO, so any other payChannel value takes the WeChat
     * white-bar branch.
     */
    public static final int PAY_MODE_TWO = 2;

    private OrderPayPresenter payController;
    private BigCountTimeView countTimeView;
    private ViewGroup paymentContainer;
    private ScrollView scrollView;
    private PaymentViewHolder paymentHolder;
    private LinearLayout morePaymentsLayout;
    private TextView submitButton;
    private TextView amountText;
    private ExpandGridView periodGrid;
    private View periodPanel;
    private TextView alipayButton;
    private TextView wechatButton;
    private PeriodAdapter periodAdapter;
    /**
     * Set by onOrderClosed when the countdown ends. After that, onBackPressed leaves the screen
     * instead of showing the failure dialog.
     */
    private boolean orderClosed = false;
    private List<WhiteBarPeriod> whiteBarPeriods;
    /**
     * Row of whiteBarPeriods chosen in onPayClicked. onWhiteBarStatus reads it back to pass that
     * period's key to the presenter.
     */
    private int selectedPeriodIndex;
    /**
     * Fee from the chosen period's poundage rate times the payable amount, rounded. It is copied
     * to the presenter only after the account query reports an opened account that has a password.
     */
    private long poundageAmount;
    private List<OrderPaymentTypeEnum> paymentWays;
    /**
     * Read from the launching intent. When true, success and closed-order exits post WaitPayEvent.
     * When false, dismissing the failure dialog opens the order list before finishing.
     */
    private boolean fromOrderList;
    @ProductSource
    private String orderSource;
    /**
     * Lets only the first WeiXinPayEvent open the success screen or the failure dialog. Later
     * events only hide the progress.
     */
    boolean eventHandled = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromOrderList = getActivity().getIntent().getBooleanExtra("KEY_BOOLEAN", false);
        orderSource = getIntent().getStringExtra("KEY_ORDER_SOURCE");
        setContentView(R.layout.drink_order_cashier_layout);
        EventBus.getDefault().register(this);
        payController = new OrderPayPresenter(this);
        initViewModel(payController);
        mToolbar.setTitle(R.string.app_order_pay_title);
        bindViews();
        setProgressVisible(true);
        // Loading starts with the progress shown. The load-done action runs onLoadDone, which uses
        // the views, so bindViews must already have run.
        payController.startOrderPaying(payController.orderId2, CashierLoadDoneAction.create(this));
        // Pay-complete results reach handlePayComplete and order-created results reach
        // handleOrderCreated through these two wrappers.
        payController.setPayCompleteCallback(CashierPayCompleteConsumer.create(this));
        payController.setCreateOrderCallback(CashierOrderCreatedConsumer.create(this));
    }

    public void onLoadDone() throws Exception {
        setProgressVisible(false);
        populatePayment();
    }

    /**
     * On success, posts WaitPayEvent when opened from the order list and records analytics. It
     * then opens PaySuccessFragment with the payment code, type, order id and payable amount, and
     * finishes. On failure, shows the dialog with the returned message.
     */
    public void handlePayComplete(PayCompleteInfo code) throws Exception {
        setProgressVisible(false);
        if (code.isComplete) {
            if (fromOrderList) {
                EventBus.getDefault().post(new WaitPayEvent());
            }
            AppAnalyticsUtil.paySuccessAppAnalytics(orderSource);
            Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
            intent.putExtra("KEY_FRAGMENT", PaySuccessFragment.class);
            intent.putExtra("KEY_ID", code.paymentCode);
            intent.putExtra("KEY_TYPE", payController.paymentType);
            intent.putExtra("KEY_ORDER_ID", payController.orderId2);
            intent.putExtra("KEY_AMOUNT", payController.getPayingInfo().payableAmount);
            startActivity(intent);
            finish();
        } else {
            showPayFailure(code.message);
        }
    }

    /**
     * With no paymentPage, the payment code is paid in-app through payWithCode with 0 as the
     * second argument. Otherwise the page URL opens in WalletPayWebViewActivity together with the
     * order id, and this screen stays open.
     */
    public void handleOrderCreated(CreateOrderInfo info) throws Exception {
        setProgressVisible(false);
        if (TextUtils.isEmpty(info.paymentPage)) {
            payController.payWithCode(info.paymentCode, 0);
        } else {
            Intent intent = new Intent(getActivity(), WalletPayWebViewActivity.class);
            intent.setData(Uri.parse(info.paymentPage));
            intent.putExtra("KEY_ID", info.orderId);
            startActivity(intent);
        }
    }

    /**
     * Does nothing once the activity is finishing, so a result that arrives after finish() shows
     * no dialog. The OK button has no action of its own; every dismissal, by button or otherwise,
     * runs onFailureDialogDismissed.
     */
    private void showPayFailure(String message) {
        if (!isFinishing()) {
            AppAnalyticsUtil.payFailureAppAnalytics(orderSource);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.payment_alert_title));
            builder.setMessage(message);
            builder.setPositiveButton(R.string.confirm, CashierDialogClickListener.getInstance());
            builder.setOnDismissListener(CashierDialogDismissListener.create(this));
            builder.show();
        }
    }

    /**
     * Target of the dialog's positive button and has no body. The dismiss listener does the work.
     */
    public static void onDialogIgnored(DialogInterface dialog, int which) {
    }

    /**
     * Opens the order list through the custom VIEW action only when the screen was not started
     * from it, then finishes in both cases.
     */
    public void onFailureDialogDismissed(DialogInterface dialog) {
        dialog.dismiss();
        if (!fromOrderList) {
            Intent launchIntent = new Intent("1919.intent.action.VIEW");
            launchIntent.setData(Uri.parse("shopapp://app.example/order/list/?index=1"));
            getActivity().startActivity(launchIntent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        setProgressVisible(false);
        // The set-password form is on the back stack: back removes it and stays here.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }
        // While the order is still open, back counts as abandoning payment. It shows the failure
        // dialog, and dismissing that dialog leaves the screen.
        if (!orderClosed) {
            showPayFailure(getString(R.string.payment_failure_alert_message));
        } else {
            // After the order has closed, a screen opened from the order list posts WaitPayEvent
            // and opens the order-list URI before finishing.
            if (fromOrderList) {
                EventBus.getDefault().post(new WaitPayEvent());
                Intent launchIntent = new Intent("1919.intent.action.VIEW");
                launchIntent.setData(Uri.parse("shopapp://app.example/order/list/?index=1"));
                getActivity().startActivity(launchIntent);
            }
            finish();
        }
    }

    private void startPayment() {
        // Only white bar with a poundage above zero goes by channel. Everything else uses the
        // generic payOrder.
        if (OrderPaymentTypeEnum.whitebar == payController.paymentType && payController.poundage > 0) {
            setProgressVisible(true);
            // payChannel is 2 after onAlipaySelected and 1 after onWechatSelected. Only 2 takes
            // the Alipay call.
            if (payController.payChannel == PAY_MODE_TWO) {
                payController.payWhiteBarAlipay(getActivity());
            } else {
                payController.payWhiteBarWeiXin();
            }
        } else {
            setProgressVisible(true);
            payController.payOrder(this);
        }
    }

    /**
     * Runs from onLoadDone. Starts the countdown, whose finish listener leads to the closed state,
     * then styles the amount, settles the payment ways, builds the radio options and binds the
     * click and check streams.
     */
    private void populatePayment() {
        countTimeView.setTime(payController.getPayingInfo().remainTimes, CashierCountDownFinishListener.create(this));
        amountText.setText(getString(R.string.payment_pay_now_suffix) + PriceUtil.formatRMB(payController.getPayingInfo().payableAmount));
        Spannable amountSpan = new SpannableString(amountText.getText());
        // The first five characters are drawn at 18dp and the sixth at 12dp, both converted to px.
        // setSpan needs the text to be at least six characters long.
        amountSpan.setSpan(new AbsoluteSizeSpan(Utils.dip2px(18)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountSpan.setSpan(new AbsoluteSizeSpan(Utils.dip2px(12)), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setText(amountSpan);
        paymentWays = payController.getPayingInfo().paymentWays;
        whiteBarPeriods = payController.getPayingInfo().whiteBarPeriods;
        // Decided from the server list before the default fill below. A null or empty list
        // therefore hides the more-payments row even though three default ways are then shown.
        if (paymentWays != null && paymentWays.size() > 2) {
            morePaymentsLayout.setVisibility(View.VISIBLE);
        } else {
            morePaymentsLayout.setVisibility(View.GONE);
        }
        // A missing or empty server list falls back to alipay, wechatpay and cod, in that order.
        if ((paymentWays == null || paymentWays.size() <= 0)) {
            paymentWays = Lists.newArrayList(OrderPaymentTypeEnum.alipay, OrderPaymentTypeEnum.wechatpay, OrderPaymentTypeEnum.cod);
        }
        // White bar is removed when there are no periods to pick, so it never gets a radio option.
        if (paymentWays.contains(OrderPaymentTypeEnum.whitebar)) {
            if (whiteBarPeriods == null || whiteBarPeriods.size() == 0) {
                paymentWays.remove(OrderPaymentTypeEnum.whitebar);
            }
        }
        // The two branches exclude each other: when both wechatpay and alipay are absent, only the
        // WeChat button is hidden.
        if (!paymentWays.contains(OrderPaymentTypeEnum.wechatpay)) {
            wechatButton.setVisibility(View.INVISIBLE);
        } else if (!paymentWays.contains(OrderPaymentTypeEnum.alipay)) {
            alipayButton.setVisibility(View.INVISIBLE);
        }
        // onPayClicked later reads the checked radio button's tag as an OrderPaymentTypeEnum, and
        // updatePeriodPanel reads the tags of the group's children.
        paymentHolder = PaymentViewHolder.create(paymentContainer, paymentWays, null);
        paymentContainer.addView(paymentHolder.itemView);
        bindUi(RxUtil.click(submitButton), CashierDataConsumer.create(this));
        bindUi(RxUtil.click(amountText), CashierInfoConsumer.create(this));
        // Changes only: the holder starts with nothing checked (-1), which has no option to show.
        bindUi(RxUtil.radioGroupCheckedChanges(paymentHolder.paymentGroup).skip(1),
                CashierResultConsumer.create(this), CashierErrorConsumer.create(this));
        // The period grid gets an adapter only here. onPayClicked reads the chosen period from
        // periodAdapter.
        if (paymentWays.contains(OrderPaymentTypeEnum.whitebar)) {
            if (whiteBarPeriods != null && whiteBarPeriods.size() != 0) {
                // The payable amount becomes the principal that each period row uses for its
                // interest and total.
                periodAdapter = new PeriodAdapter(this, payController.getPayingInfo().payableAmount);
                periodAdapter.setList(whiteBarPeriods);
                periodGrid.setAdapter(periodAdapter);
                periodGrid.setOnItemClickListener(CashierItemClickListener.create(this));
            }
        }
        bindUi(RxUtil.clickNoEnable(alipayButton), CashierStateConsumer.create(this));
        bindUi(RxUtil.clickNoEnable(wechatButton), CashierUpdateConsumer.create(this));
    }

    /**
     * Stops and disables the timer and replaces the amount text with a closed-order notice. It
     * also greys and disables that text, and sets orderClosed for onBackPressed.
     */
    public void onOrderClosed() {
        countTimeView.setEnabled(false);
        countTimeView.stop();
        amountText.setText("订单已关闭 请重新下单");
        orderClosed = true;
        amountText.setBackgroundColor(getColors(R.color.app_inactive_month));
        amountText.setEnabled(false);
    }

    /**
     * Hides the more-payments row and asks the holder to show the remaining options.
     */
    public void hideMorePayments(Object ignore) throws Exception {
        morePaymentsLayout.setVisibility(View.GONE);
        paymentHolder.setOptionsVisible(true);
    }

    public void onPayClicked(Object ignore) throws Exception {
        // The checked id is looked up in the whole activity. When nothing is checked the id is -1,
        // no view is found, and the click is ignored.
        RadioButton checkedRadioButton = (RadioButton) findViewById(paymentHolder.paymentGroup.getCheckedRadioButtonId());
        if (checkedRadioButton != null) {
            OrderPaymentTypeEnum tp = (OrderPaymentTypeEnum) checkedRadioButton.getTag();
            // The type is stored on the presenter before branching, so startPayment and the
            // success screen read the same value.
            payController.setPaymentType(tp);
            if (tp != null && tp.equals(OrderPaymentTypeEnum.whitebar)) {
                // start pay whitebar
                if (whiteBarPeriods != null && whiteBarPeriods.size() != 0) {
                    if (whiteBarPeriods.size() > 0) {
                        if (periodAdapter != null) {
                            // If no period row is selected yet, a toast asks for one and payment
                            // stops here.
                            if (periodAdapter.selectedStates.indexOfValue(true) == -1) {
                                ToastUtils.showShort(this, R.string.editor_alert_select_whitebar_period);
                            } else {
                                // Because onPeriodItemClick leaves a single entry in
                                // selectedStates, its first key is the chosen row.
                                selectedPeriodIndex = periodAdapter.selectedStates.keyAt(0);
                                double payable = payController.getPayingInfo().payableAmount;
                                // Example: a poundage of 0.05 on a payable amount of 12345 gives
                                // round(617.25) = 617.
                                poundageAmount = Math.round(whiteBarPeriods.get(selectedPeriodIndex).poundage * payable);
                                requestWhiteBarStatus();
                            }
                        }
                    }
                } else {
                    requestWhiteBarStatus();
                }
            } else {
                if (tp != null) {
                    startPayment();
                }
            }
        }
    }

    /**
     * Uses the emitted value as a child index into paymentGroup. The period panel is shown only
     * when that child's tag is white bar, and the runnable is posted so it runs after the panel
     * becomes visible.
     */
    public void updatePeriodPanel(Integer checkid) throws Exception {
        if (((OrderPaymentTypeEnum) paymentHolder.paymentGroup.getChildAt(checkid).getTag()).equals(OrderPaymentTypeEnum.whitebar)) {
            periodPanel.setVisibility(View.VISIBLE);
            periodPanel.post(CashierActionRunnable.create(this));
        } else {
            periodPanel.setVisibility(View.GONE);
        }
    }

    public void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Error path of the checked-change stream: the period panel is hidden.
     */
    public void hidePeriodPanel(Throwable error) throws Exception {
        periodPanel.setVisibility(View.GONE);
    }

    /**
     * Clears before putting, so at most one row is marked, then redraws the grid to update the
     * selected look.
     */
    public void onPeriodItemClick(AdapterView<?> parent, View view, int position, long id) {
        periodAdapter.selectedStates.clear();
        periodAdapter.selectedStates.put(position, true);
        periodAdapter.notifyDataSetChanged();
    }

    /**
     * Highlights Alipay, clears WeChat, and sets the channel that startPayment reads for white-bar
     * payment.
     */
    public void onAlipaySelected(Object ignore) throws Exception {
        alipayButton.setSelected(true);
        wechatButton.setSelected(false);
        payController.payChannel = PAY_MODE_TWO;
    }

    public void onWechatSelected(Object ignore) throws Exception {
        wechatButton.setSelected(true);
        alipayButton.setSelected(false);
        payController.payChannel = PAY_MODE_ONE;
    }

    private void bindViews() {
        countTimeView = (BigCountTimeView) findViewById(R.id.countTime);
        paymentContainer = (ViewGroup) findViewById(R.id.container);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        morePaymentsLayout = (LinearLayout) findViewById(R.id.payment_medains_layout);
        submitButton = (TextView) findViewById(R.id.payment_submit);
        amountText = (TextView) findViewById(R.id.amountText);
        periodPanel = findViewById(R.id.periodContainer);
        periodGrid = (ExpandGridView) findViewById(R.id.periodGrid);
        alipayButton = (TextView) findViewById(R.id.alipayButton);
        wechatButton = (TextView) findViewById(R.id.wechatButton);
    }

    /**
     * Shows the progress until onWhiteBarStatus receives the account query result.
     */
    void requestWhiteBarStatus() {
        setProgressVisible(true);
        payController.queryAccountStatus(CashierWhiteBarStatusConsumer.create(this));
    }

    /**
     * Calls toString on both accountStatus and havePassword, so both must be present. not_open and
     * open_fail show the activation dialog. opened with a password copies the poundage and period
     * key to the presenter and pays. opened without a password adds the set-password form. opening
     * starts identity verification. Any other status only hides the progress.
     */
    public void onWhiteBarStatus(HashMap queryResult) throws Exception {
        setProgressVisible(false);
        String status = queryResult.get("accountStatus").toString();
        boolean havePassword = Boolean.parseBoolean(queryResult.get("havePassword").toString());
        if ("not_open".equals(status)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.dialog_container, WhiteBarActiveDialogFragment.newInstance(), WhiteBarActiveDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        } else if ("open_fail".equals(status)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.dialog_container, WhiteBarActiveDialogFragment.newInstance(), WhiteBarActiveDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        } else if ("opened".equals(status) && havePassword) {
            payController.poundage = poundageAmount;
            payController.whiteBarPeriod = whiteBarPeriods.get(selectedPeriodIndex).key;
            startPayment();
        } else if ("opened".equals(status) && (!havePassword)) {
            // The form is added on top of the content, not swapped in, and is put on the back
            // stack so onBackPressed can pop it.
            ToastUtils.showShort(getActivity(), R.string.app_set_password_title);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.dialog_enter, R.anim.dialog_exit, R.anim.dialog_enter, R.anim.dialog_exit)
                    .add(android.R.id.content, WhiteBarSetPasswordFragment.newInstance(), WhiteBarSetPasswordFragment.class.getSimpleName())
                    .addToBackStack(null).commitAllowingStateLoss();
        } else if ("opening".equals(status)) {
            // to WhiteBarIdentityVerificationFragment
            Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
            intent.putExtra("KEY_FRAGMENT", WhiteBarIdentityVerificationFragment.class);
            intent.putExtra("KEY_TOOLBAR", false);
            intent.putExtra("key_status", status);
            startActivity(intent);
        }
    }

    /**
     * Code 0 is success and opens the success screen with the single-top flag. Code -1 shows the
     * cancelled message, and any other code shows the failure message.
     */
    public void onEventMainThread(WeiXinPayEvent event) {
        setProgressVisible(false);
        if (!eventHandled) {
            eventHandled = true;
            if (event.code == 0) {
                if (fromOrderList) {
                    EventBus.getDefault().post(new WaitPayEvent());
                }
                Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
                intent.putExtra("KEY_FRAGMENT", PaySuccessFragment.class);
                intent.putExtra("KEY_ID", payController.paymentCode);
                intent.putExtra("KEY_TYPE", payController.paymentType);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } else {
                showPayFailure(event.code == -1 ? getString(R.string.payment_wechat_canceled) : getString(R.string.payment_wechat_failure));
            }
        }
    }

    /**
     * Grid adapter for white-bar periods. principal is the payable amount, and the inherited
     * selectedStates holds the chosen row.
     */
    static class PeriodAdapter extends BaseArrayListAdapter<WhiteBarPeriod> {

        long principal;

        public PeriodAdapter(Context context, long principal) {
            super(context);
            this.principal = principal;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PeriodViewHolder holder;
            // A recycled row keeps its holder in the view tag, so only new rows are inflated and
            // bound.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.whitebar_period_view_layout, parent, false);
                holder = new PeriodViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PeriodViewHolder) convertView.getTag();
            }
            WhiteBarPeriod period = getItem(position);
            holder.periodText.setText(getContext().getString(R.string.period_count_format, period.period));
            // The principal is divided by 100 as a float (12345 becomes 123.45) and passed with
            // the period's interest and count to AverageCapitalPlusInterestUtils.
            double interest = AverageCapitalPlusInterestUtils.getInterestCount(principal / 100f, period.interest, period.period);
            holder.interestText.setText(getContext().getString(R.string.app_whitebar_interest_text, String.valueOf(interest)));
            holder.totalText.setText(getContext().getString(R.string.app_items_total_price, String.valueOf(AverageCapitalPlusInterestUtils.getPrincipalInterestCount(principal / 100f, period.interest, period.period))));
            // Positions missing from selectedStates read as unselected, so every row but the
            // chosen one is drawn plain.
            boolean selected = selectedStates.get(position, false);
            holder.itemContainer.setSelected(selected);
            holder.totalText.setSelected(selected);
            holder.interestText.setSelected(selected);
            return convertView;
        }

        static class PeriodViewHolder extends BaseViewHolder {
            public View itemContainer;
            public TextView totalText;
            public TextView interestText;
            public TextView periodText;

            public PeriodViewHolder(View itemView) {
                super(itemView);
                itemContainer = itemView.findViewById(R.id.container);
                // The total text's id comes from the app's own R class; the other three ids come
                // from com.biz.http.R.
                totalText = (TextView) itemView.findViewById(com.b2c1919.app.R.id.title);
                interestText = (TextView) itemView.findViewById(R.id.title2);
                periodText = (TextView) itemView.findViewById(R.id.period);
            }

        }
    }
}
