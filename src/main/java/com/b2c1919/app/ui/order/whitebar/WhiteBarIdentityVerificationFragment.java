/*
 * Runs a two-step verification screen: the user adds a bank card, fills in personal info, then
 * submits both for review. A status string picks the starting mode. It comes from the activity
 * intent on first creation and from saved state afterwards. "not_open" fetches the open status
 * through the presenter. "opening" locks both cards and shows a waiting dialog that leaves the
 * screen after five seconds. "opened" or an empty value shows an error dialog that backs out. The
 * fetched status lives in the presenter and feeds the child fragments opened from the cards. Their
 * bus events set its existCardInfo/existBaseInfo flags, and refreshStatus then decides which card
 * and whether the submit button are enabled.
 */
package com.b2c1919.app.ui.order.whitebar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.b2c1919.app.event.WhiteBarAddBankEvent;
import com.b2c1919.app.event.WhiteBarUserInfoEvent;
import com.b2c1919.app.model.entity.WhiteBarOpenStatusInfo;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.Toolbar;
import com.biz.util.DrawableHelper;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.WhiteBarVerificationPresenter2;

public class WhiteBarIdentityVerificationFragment extends BaseEventFragment {

    private Toolbar toolbar;
    private CardView bankCard;
    private TextView bankStatus;
    private CardView infoCard;
    private TextView infoStatus;
    private TextView submitButton;

    private WhiteBarVerificationPresenter2 presenter;
    /**
     * Saved only when non-empty, so a restore without it falls back to "not_open"; any other
     * non-empty value matches no branch and leaves the layout untouched.
     */
    private String status; // not_open opening opened

    /**
     * Set only on the "opening" path; onDestroyView cancels it so onFinish cannot run against a
     * destroyed view.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept so onDestroyView can dismiss the "opening" dialog if it is still showing.
     */
    private Dialog statusDialog;

    /**
     * Arguments stay empty; the status is read from the hosting activity's intent under
     * KEY_STATUS, not from here.
     */
    public static WhiteBarIdentityVerificationFragment newInstance() {
        Bundle args = new Bundle();
        WhiteBarIdentityVerificationFragment fragment = new WhiteBarIdentityVerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(2130968768, container, false);
        toolbar = (Toolbar) v.findViewById(2131820783);
        bankCard = (CardView) v.findViewById(2131821300);
        bankStatus = (TextView) v.findViewById(2131821301);
        infoCard = (CardView) v.findViewById(2131821302);
        infoStatus = (TextView) v.findViewById(2131821303);
        submitButton = (TextView) v.findViewById(2131820848);
        toolbar.setTitle(2131362945);
        // Back goes through the activity rather than popping this fragment directly.
        toolbar.setNavigationOnClickListener(v1 -> onBackClick(v1));
        return v;
    }

    public void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach, before onActivityCreated, so requestStatus and the bus event handlers
        // find it set.
        presenter = new WhiteBarVerificationPresenter2(this);
        registerPresenter(presenter);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each card opens a child fragment on top of this one; the enabled state set by
        // refreshStatus decides which card can be tapped.
        bindUi(RxUtil.click(bankCard), this::openAddBank);
        bindUi(RxUtil.click(infoCard), this::openUserInfo);
        bindUi(RxUtil.click(submitButton), this::onSubmitClick);
    }

    public void openAddBank(Object v) throws Exception {
        // Uses add, not replace, so this fragment and its state stay underneath; addToBackStack
        // makes back return here, and commitAllowingStateLoss lets the commit run even after state
        // was saved.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(2131034136, 2131034137, 2131034136, 2131034137)
                .add(android.R.id.content, WhiteBarAddBankFragment.newInstance(), WhiteBarAddBankFragment.class.getSimpleName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Reads presenter.openStatus fields directly, so the status must already be loaded; only the
     * second branch of refreshStatus enables the info card, and that branch runs only after a
     * status is in place.
     */
    public void openUserInfo(Object v) throws Exception {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(2131034136, 2131034137, 2131034136, 2131034137)
                .add(android.R.id.content, WhiteBarUserInfoFragment.newInstance(
                        presenter.openStatus.relationships,
                        presenter.openStatus.monthlyIncomes,
                        presenter.openStatus.educationBackgrounds,
                        presenter.openStatus.degrees,
                        presenter.openStatus.trades,
                        presenter.openStatus.occupations,
                        presenter.openStatus.dwellingConditions,
                        presenter.openStatus.duties,
                        presenter.openStatus.jobTitles
                ), WhiteBarUserInfoFragment.class.getSimpleName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * The progress indicator stays up until submitAll runs the showVerifying callback.
     */
    public void onSubmitClick(Object v) throws Exception {
        setProgressVisible(true);
        presenter.submitAll(this::showVerifying);
    }

    /**
     * Puts the screen into the same locked state as the "opening" branch. Unlike that branch, it
     * starts no timer and keeps no reference to the dialog.
     */
    public void showVerifying() throws Exception {
        setProgressVisible(false);
        ToastUtils.showShort(getContext(), 2131363329);
        setBankCardEnabled(false);
        setInfoEnabled(true, false);
        submitButton.setText(2131363232);
        submitButton.setEnabled(false);

        Dialog d = DialogUtil.createDialog(getContext(), LayoutInflater.from(getContext()).inflate(2130968686, null));
        d.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First creation reads the intent extra; after recreation the saved value is used,
        // defaulting to "not_open" because empty statuses are never saved.
        if (savedInstanceState == null) {
            status = getActivity().getIntent().getStringExtra(KEY_STATUS);
        } else {
            status = savedInstanceState.getString(KEY_STATUS, "not_open");
        }

        // A missing or empty status cannot pick a mode, so the error dialog sends the user back.
        if (TextUtils.isEmpty(status)) {
            showErrorDialog(getString(2131363011), false);
        } else {
            if (status.equals("not_open")) {
                requestStatus();
            } else if (status.equals("opening")) { // 正在开户
                ToastUtils.showLong(getContext(), 2131362483);
                setBankCardEnabled(false);
                setInfoEnabled(true, false);
                submitButton.setEnabled(false);
                submitButton.setText(2131363232);

                Dialog d = DialogUtil.createDialog(getContext(), LayoutInflater.from(getContext()).inflate(2130968686, null));
                d.show();
                // Stored only so onDestroyView can close it; the timer below closes over the local
                // d.
                statusDialog = d;

                // 五秒后若弹窗仍在显示，则关闭弹窗并返回
                countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // If the user already closed the dialog, the screen stays; if the fragment
                        // is detached, nothing happens.
                        if (d != null && d.isShowing() && getActivity() != null) {
                            d.dismiss();
                            getActivity().onBackPressed();
                        }
                    }
                }.start();
            } else if (status.equals("opened")) { // 已经开户
                showErrorDialog(getString(2131362482), false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.dismiss();
        }
        statusDialog = null;
    }

    /**
     * Shows progress until the presenter calls back with the fetched status.
     */
    private void requestStatus() {
        setProgressVisible(true);
        presenter.fetchOpenStatus(this::onStatusLoaded);
    }

    /**
     * Ignores its argument; refreshStatus reads the status back through presenter.getOpenStatus,
     * so the presenter must have stored it before calling back.
     */
    public void onStatusLoaded(WhiteBarOpenStatusInfo result) throws Exception {
        setProgressVisible(false);
        refreshStatus();
    }

    /**
     * Maps the two flags to three states. No card: only the bank card is enabled, and
     * existBaseInfo is ignored. Card but no base info: only the info card is enabled. Both flags
     * true: neither card is enabled, but submit is. Example: existCardInfo=true,
     * existBaseInfo=false gives the second branch.
     */
    private void refreshStatus() {
        WhiteBarOpenStatusInfo result = presenter.getOpenStatus();
        if (!result.existCardInfo) {
            ToastUtils.showLong(getContext(), 2131363539);
            setBankCardEnabled(true);
            setInfoEnabled(false, false);
            submitButton.setEnabled(false);
        } else if (result.existCardInfo && !result.existBaseInfo) {
            setBankCardEnabled(false);
            setInfoEnabled(true, true);
            submitButton.setEnabled(false);
            ToastUtils.showLong(getContext(), 2131363540);
        } else {
            setBankCardEnabled(false);
            setInfoEnabled(true, false);
            submitButton.setEnabled(true);
            ToastUtils.showLong(getContext(), 2131363507);
        }
    }

    /**
     * Disabled gives the locked look, with a fixed label, colour and a left icon padded 4dp.
     * Enabled gives another label and colour, with no icon and no padding. setInfoEnabled uses the
     * same locked look.
     */
    void setBankCardEnabled(boolean enabled) {
        bankCard.setEnabled(enabled);
        if (!enabled) {
            bankStatus.setText(getString(2131362893));
            bankStatus.setTextColor(getResources().getColor(2131689573));
            bankStatus.setCompoundDrawablesWithIntrinsicBounds(DrawableHelper.getDrawable(getContext(), 2130838511), null, null, null);
            bankStatus.setCompoundDrawablePadding(Utils.dip2px(getContext(), 4));
        } else {
            bankStatus.setText(getString(2131362639));
            bankStatus.setTextColor(getResources().getColor(2131689531));
            bankStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            bankStatus.setCompoundDrawablePadding(Utils.dip2px(getContext(), 0));
        }
    }

    /**
     * The card is clickable only for (true, true). (true, false) shows the locked look from
     * setBankCardEnabled. (false, any) disables the card and shows the (true, true) label in the
     * locked colour.
     */
    void setInfoEnabled(boolean allow, boolean necessary) {
        if (allow) {
            infoCard.setEnabled(necessary);
            if (necessary) {
                infoStatus.setText(getString(2131362675));
                infoStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                infoStatus.setCompoundDrawablePadding(0);
                infoStatus.setTextColor(getResources().getColor(2131689531));
            } else {
                infoStatus.setText(getString(2131362893));
                infoStatus.setCompoundDrawablesWithIntrinsicBounds(DrawableHelper.getDrawable(getContext(), 2130838511), null, null, null);
                infoStatus.setCompoundDrawablePadding(Utils.dip2px(getContext(), 4));
                infoStatus.setTextColor(getResources().getColor(2131689573));
            }
        } else {
            infoCard.setEnabled(allow);
            infoStatus.setText(getString(2131362675));
            infoStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            infoStatus.setCompoundDrawablePadding(0);
            infoStatus.setTextColor(getResources().getColor(2131689573));
        }
    }

    /**
     * Hides progress first so the spinner is not left running behind the dialog; the dialog's
     * button runs onErrorDialogDismiss.
     */
    public void showErrorDialog(String msg, boolean backPress) {
        setProgressVisible(false);
        DialogUtil.createDialogView(getActivity(), msg, this::onErrorDialogDismiss, 2131362374, backPress);
    }

    /**
     * Every error dialog shown here ends by leaving the screen.
     */
    public void onErrorDialogDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
        getActivity().onBackPressed();
    }

    @Override
    public void showError(String msg) {
        // General errors pass backPress true, while the status-driven dialogs in onActivityCreated
        // pass false.
        showErrorDialog(msg, true);
    }

    public List<Map<String, String>> getCardIssuerTypes() {
        // Returns an empty list when any link is null, so callers can iterate without checks;
        // otherwise it hands back the presenter's own list.
        if (presenter == null || presenter.openStatus == null || presenter.openStatus.cardIssuerTypes == null) {
            return new ArrayList<>();
        }
        return presenter.openStatus.cardIssuerTypes;
    }

    public void onEventMainThread(WhiteBarAddBankEvent event) {
        if (presenter != null) {
            // Sets the flag locally instead of refetching, then recomputes the card states;
            // getOpenStatus must already be non-null here.
            presenter.getOpenStatus().existCardInfo = true;
            refreshStatus();
        }
    }

    public void onEventMainThread(WhiteBarUserInfoEvent event) {
        if (presenter != null) {
            // Same as the bank event, for the personal-info step.
            presenter.getOpenStatus().existBaseInfo = true;
            refreshStatus();
        }
    }

    /**
     * Serves both as the intent extra name and as the saved-state key.
     */
    private static final String KEY_STATUS = "key_status";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(status)) {
            outState.putString(KEY_STATUS, status);
        }
    }
}
