/*
 * Shows a 小白条 account with its remaining and total limit, the current period's amount and due
 * date, the bill count, the overdue flag and the bound card, and lets the user repay. onCreate
 * binds the views, wires the click listeners and starts loadAccountInfo, which shows progress and
 * asks WhiteBarAccountPresenter for the account. onAccountInfoLoaded then hides progress, and
 * refreshViews copies the presenter's account into accountInfo and the views. Repaying runs
 * onRepayClick, then showPasswordDialog, then presenter.repay, and its result triggers a reload.
 * Bills and early repayment open separate activities.
 */
package com.b2c1919.app.ui.whitebar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2c1919.app.model.entity.WhitebarAccountInfo;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.PriceUtil;
import com.biz.util.TimeUtil;

import unnamed.WhiteBarHomeCardInfoClickListener;
import unnamed.WhiteBarHomeRepayClickListener;
import unnamed.WhiteBarHomeBillClickListener;
import unnamed.WhiteBarHomeAdvanceRepayClickListener;
import unnamed.WhiteBarAccountConsumer;
import unnamed.WhiteBarHomeBooleanConsumer;
import unnamed.WhiteBarAccountPresenter;

/**
 * 小白条账户信息页
 */
public class WhiteBarHomeActivity extends BaseToolbarActivity {


    private TextView cardInfoView;//银行卡数据

    private TextView remainAmountView;//剩余可用额度

    private TextView totalAmountView;//总额度

    private TextView repayDateView;//还款日期

    private TextView nowPeriodAmountView;//当前还款期总金额

    private TextView repayButton;//立即还款

    private TextView billCountView;//账单数

    private RelativeLayout billLayout;//账单

    private LinearLayout advanceRepayLayout;//提前还款

    private TextView overdueView;//逾期文本

    /**
     * Cached copy of the presenter's account, set in refreshViews and read by onRepayClick. It
     * stays null until the first load finishes, so a repay click before then does nothing.
     */
    private WhitebarAccountInfo accountInfo;//小白条账户信息

    /**
     * Handles loading and repaying; the screen reads the account back from it with getAccountInfo
     * rather than from callback arguments.
     */
    private WhiteBarAccountPresenter viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and registered through initViewModel before the layout is set,
        // so it exists before any load starts.
        viewModel = new WhiteBarAccountPresenter(this);
        initViewModel(viewModel);
        setContentView(R.layout.activity_white_bar_home);
        mToolbar.setTitle(R.string.white_bar);

        cardInfoView = (TextView) this.findViewById(R.id.tv_card_info_button);
        remainAmountView = (TextView) this.findViewById(R.id.wb_amount_remain);
        totalAmountView = (TextView) this.findViewById(R.id.wb_amount_total);
        repayDateView = (TextView) this.findViewById(R.id.wb_repay_date);
        nowPeriodAmountView = (TextView) this.findViewById(R.id.wb_repay_now_period);
        repayButton = (TextView) this.findViewById(R.id.wb_repay_button);
        billCountView = (TextView) this.findViewById(R.id.tv_wb_bill_count);
        overdueView = (TextView) this.findViewById(R.id.wb_overdue);
        // noticeView is declared near the end of the class; its text is built from an HTML string
        // resource so the markup in it renders.
        noticeView = (TextView) this.findViewById(R.id.wb_remain_none);

        noticeView.setText(Html.fromHtml(getString(R.string.no_remain)));
        billLayout = (RelativeLayout) this.findViewById(R.id.rl_white_bar_bill);
        advanceRepayLayout = (LinearLayout) this.findViewById(R.id.ll_advance_repay);
        // Every view is looked up before the load starts because refreshViews writes to each of
        // them once the account arrives.
        loadAccountInfo();
        cardInfoView.setClickable(false);

        // The listeners for the four tappable views come from factories that are given this
        // activity.
        cardInfoView.setOnClickListener(WhiteBarHomeCardInfoClickListener.create(this));
        repayButton.setOnClickListener(WhiteBarHomeRepayClickListener.create(this));
        billLayout.setOnClickListener(WhiteBarHomeBillClickListener.create(this));
        advanceRepayLayout.setOnClickListener(WhiteBarHomeAdvanceRepayClickListener.create(this));
    }


    /**
     * 查看银行卡数据
     */
    public void onCardInfoClick(View view) {
        showCardInfo();
    }


    /**
     * 立即还款
     */
    public void onRepayClick(View view) {
        // Only an account in not_repay status can start a repayment; clicks while the account is
        // have_repay or repaying are ignored.
        if (accountInfo != null && accountInfo.repaySatus == WhitebarAccountInfo.RepaySatus.not_repay) {
            showPasswordDialog();
        }
    }

    /**
     * 提前还款
     */
    public void onAdvanceRepayClick(View view) {
        startActivity(new Intent(this, AdvanceRepayBillListActivity.class));
    }

    /**
     * 账单
     */
    public void onBillClick(View view) {
        startActivity(new Intent(this, WhiteBarBillActivity.class));
    }

    /***
     * 加载小白条账户信息
     */
    private void loadAccountInfo() {
        // Progress stays visible until onAccountInfoLoaded hides it.
        setProgressVisible(true);
        viewModel.loadAccountInfo(WhiteBarAccountConsumer.create(this));
    }

    /**
     * The accountInfo argument is not used; refreshViews reads the account from the presenter
     * instead.
     */
    public void onAccountInfoLoaded(WhitebarAccountInfo accountInfo) throws Exception {
        setProgressVisible(false);
        refreshViews();
    }


    private void refreshViews() {
        this.accountInfo = viewModel.getAccountInfo();
        remainAmountView.setText(PriceUtil.formatRMBStyle(accountInfo.remainAmount, 14, 24, R.color.white));
        totalAmountView.setText(PriceUtil.formatRMBStyle(accountInfo.totalAmount, 11, 16, R.color.color_white_transparent_85));
        nowPeriodAmountView.setText(PriceUtil.formatRMBStyle(accountInfo.nowPeriodRepayAmount, 11, 16, R.color.black));
        repayDateView.setText(getString(R.string.tv_white_bar_account_repay_date, TimeUtil.format(accountInfo.repayDate, "MM月dd日")));
        billCountView.setText(getString(R.string.white_bar_bill_count, accountInfo.billNumber));
        // The status picks the button's label and background: have_repay gets the grey settled
        // button, while repaying and not_repay get orange buttons with their own labels. Any other
        // status leaves the button as it was.
        if (accountInfo.repaySatus == WhitebarAccountInfo.RepaySatus.have_repay) {
            repayButton.setText(getText(R.string.settle));
            repayButton.setBackground(DrawableHelper.getDrawable(this, R.drawable.touch_bg_gray_white));
        } else if (accountInfo.repaySatus == WhitebarAccountInfo.RepaySatus.repaying) {
            repayButton.setText(getText(R.string.repaying));
            repayButton.setBackground(DrawableHelper.getDrawable(this, R.drawable.touch_bg_orange_white));
        } else if (accountInfo.repaySatus == WhitebarAccountInfo.RepaySatus.not_repay) {
            repayButton.setText(getText(R.string.go_repay));
            repayButton.setBackground(DrawableHelper.getDrawable(this, R.drawable.touch_bg_orange_white));
        }
        // The card info view becomes clickable only once an account has been shown.
        cardInfoView.setClickable(true);
        //显示小白条逾期状态
        if (accountInfo.haveOverdue) {
            overdueView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the overdue label's space, so the layout does not
            // shift.
            overdueView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示小白条绑定卡信息
     */
    private void showCardInfo() {
        // Without a loaded account or its card details there is nothing to show, so the click does
        // nothing.
        if (viewModel.getAccountInfo() == null || viewModel.getAccountInfo().accountInfo == null) {
            return;
        }
        View view = View.inflate(getActivity(), R.layout.layout_dialog_white_bar_card, null);
        ((TextView) view.findViewById(R.id.tv_wb_card_name)).setText(getString(R.string.tv_white_bar_card_name, maskCardNo(viewModel.getAccountInfo().accountInfo.cardNo)));
        ((TextView) view.findViewById(R.id.tv_wb_phone)).setText(getString(R.string.tv_white_bar_phone, viewModel.getAccountInfo().accountInfo.reservedPhone));
        ((TextView) view.findViewById(R.id.tv_wb_id_card)).setText(getString(R.string.tv_white_bar_id_card, viewModel.getAccountInfo().accountInfo.userName));
        ((TextView) view.findViewById(R.id.tv_wb_status)).setText(viewModel.getAccountInfo().accountInfo.status);
        // A plain dialog holding only the inflated card view; no buttons are added.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.create().show();
    }

    /**
     * 银行卡号每四位插入一个空格
     */
    private String maskCardNo(String cardNo) {
        // Inserts a space after every complete group of four characters, so "123456789" becomes
        // "1234 5678 9", and an 8-character number ends with a trailing space. Null or empty input
        // gives "".
        return TextUtils.isEmpty(cardNo) ? "" : cardNo.replaceAll("(.{4})", "$1 ");
    }

    /**
     * 显示输入密码对话框
     */
    private void showPasswordDialog() {
        // A current-period amount of zero or less means nothing is due, so no password dialog
        // appears.
        if (viewModel.getAccountInfo().nowPeriodRepayAmount <= 0) {
            return;
        }
        new InputPasswordDialog(this, new RepayPasswordListener() {
            @Override
            public void onInputComplete(String password) {
                setProgressVisible(true);
                // The result consumer is built from this listener, not the activity, because the
                // anonymous class's this is the listener; the result therefore reaches its
                // onRepayResult.
                viewModel.repay(password, WhiteBarHomeBooleanConsumer.create(this));
            }

            public void onRepayResult(Boolean aBoolean) throws Exception {
                setProgressVisible(false);
                // Any result, success or failure, reloads the account so amounts and the button
                // status are refreshed from the presenter.
                loadAccountInfo();
            }
        }).show(getSupportFragmentManager(), "password");
    }


    private TextView noticeView;

    /**
     * Takes the pay password for a repayment; the repayment's result comes to onRepayResult.
     */
    public abstract class RepayPasswordListener implements InputPasswordDialog.OnPasswordInputListener {
        public abstract void onRepayResult(Boolean result) throws Exception;
    }
}
