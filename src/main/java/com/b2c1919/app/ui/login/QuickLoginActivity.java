/*
 * Verification-code login: the user enters a phone number, requests a code, then logs in with the
 * phone, the code and an accepted agreement. Each request goes through a presenter together with a
 * callback built from this activity. After a code has been sent, a countdown keeps the send-code
 * text disabled for 60 seconds. The fromDrink and loadCoupon flags from the intent decide back
 * navigation and the post-login step, and they are forwarded when switching to password login.
 * EventBus registration in onCreate is undone in onDestroy, where the timer is also cancelled.
 */
package com.b2c1919.app.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.event.FinishEvent;
import com.b2c1919.app.event.LoadCouponEvent;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.ui.home.drink.DrinkActivity;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.ValidUtil;

import de.greenrobot.event.EventBus;

import unnamed.LoginPresenter;
import unnamed.QuickLoginClickListener;
import unnamed.QuickLoginErrorConsumer;
import unnamed.QuickLoginMessageConsumer;
import unnamed.QuickLoginStringCallback;
import unnamed.QuickLoginProgressConsumer;
import unnamed.QuickLoginStartAction;
import unnamed.QuickLoginStateConsumer;

public class QuickLoginActivity extends BaseToolbarActivity {

    private boolean fromDrink;
    private boolean loadCoupon;
    private LoginPresenter quickLoginViewModel;

    private EditText phoneEdit;
    private EditText codeEdit;

    private TextView passwordLoginText;
    private TextView sendCodeText;
    private TextView helpText;

    private CheckBox agreementCheckBox;
    private Button quickLoginButton;
    /**
     * Started by onCodeSent. It is cancelled in onDestroy so that it stops touching the view once
     * the activity is gone.
     */
    CodeCountDownTimer codeTimer;

    @Override
    public void onBackPressed() {
        if (!fromDrink) {
            super.onBackPressed();
        } else {
            DrinkActivity.startDrinkActivity(this, false, true, loadCoupon);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968629);
        // Read only on a fresh start; after recreation both flags fall back to false.
        if (savedInstanceState == null) {
            fromDrink = getIntent().getBooleanExtra("KEY_BOOLEAN", false);
            loadCoupon = getIntent().getBooleanExtra("key_load_coupon", false);
        }
        quickLoginViewModel = new LoginPresenter(this);
        initViewModel(quickLoginViewModel);

        mToolbar.setTitle(getString(2131363180));
        EventBus.getDefault().register(this);

        phoneEdit = (EditText) findViewById(R.id.edit_text_account);
        sendCodeText = (TextView) findViewById(R.id.text_view_send_code);
        codeEdit = (EditText) findViewById(R.id.edit_text_code);
        agreementCheckBox = (CheckBox) findViewById(R.id.check_box_agreement);
        quickLoginButton = (Button) findViewById(R.id.button_login);
        passwordLoginText = (TextView) findViewById(R.id.text_view_quick_login);
        helpText = (TextView) findViewById(R.id.text_view_quick_login_help);

        // An optional message from the launcher is shown as a toast only on a fresh start, so
        // recreating the screen does not repeat it.
        if (savedInstanceState == null) {
            String errTip = getIntent().getStringExtra("KEY_VALUE");
            if (!TextUtils.isEmpty(errTip)) {
                ToastUtils.showShort(this, errTip);
            }
        }

        // Runs 60000 ms with a 1000 ms interval: the send-code text is disabled and relabelled
        // about once per second, then re-enabled when the time runs out.
        codeTimer = new CodeCountDownTimer(getActivity(), sendCodeText, 2131362878,
                2131362386, 60000, 1000);
        helpText.setOnClickListener(QuickLoginClickListener.create(this));
        quickLoginViewModel.loadLoginUserName(QuickLoginStringCallback.create(this));
        bindUi(RxUtil.click(quickLoginButton), QuickLoginMessageConsumer.create(this));
        bindUi(RxUtil.click(passwordLoginText), QuickLoginErrorConsumer.create(this));
        RxUtil.click(sendCodeText).subscribe(QuickLoginStateConsumer.create(this));
    }

    public void onHelpClick(View view) {
        dismissKeyboard();
        // The help address is built by joining two string resources, then opened through the base
        // class's startUrl.
        startUrl(getString(2131362171) + getString(2131362262));
    }

    public void setPhone(String phone) {
        phoneEdit.setText(phone);
    }


    /**
     * Checks run in the order phone, code, agreement, and each failure shows its own toast and
     * returns, so at most one message appears per click. Phone and code are trimmed, but the phone
     * format is not checked here, unlike in onSendCodeClick.
     */
    public void onLoginClick(Object o) throws Exception {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, 2131363181);
            return;
        }

        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(this, 2131362926);
            return;
        }

        if (!agreementCheckBox.isChecked()) {
            ToastUtils.showShort(this, 2131363023);
            return;
        }

        dismissKeyboard();
        setProgressVisible(true);
        quickLoginViewModel.quickLogin(phone, code, QuickLoginStartAction.create(this));
    }

    /**
     * Same branching as the password screen. Outside the drink flow it finishes and posts
     * FinishEvent and LoadCouponEvent; inside it, the drink screen is started for coupons.
     */
    public void onLoginSuccess() throws Exception {
        setProgressVisible(false);
        if (!fromDrink) {
            finish();
            EventBus.getDefault().post(new FinishEvent());
            EventBus.getDefault().post(new LoadCouponEvent());
        } else {
            DrinkActivity.startDrinkActivityForCoupon(getActivity(), loadCoupon);
        }
    }

    /**
     * Both flags are forwarded. With CLEAR_TOP and SINGLE_TOP, an existing LoginNewActivity lower
     * in the task is reused, and the activities above it, including this one, are removed.
     */
    public void onPasswordLoginClick(Object o) throws Exception {
        dismissKeyboard();
        Intent intent = new Intent(getActivity(), LoginNewActivity.class);
        intent.putExtra("KEY_BOOLEAN", fromDrink);
        intent.putExtra("key_load_coupon", loadCoupon);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * An empty phone and a number rejected by ValidUtil get different toasts. Only a number that
     * passes both checks reaches the presenter, with progress shown until onCodeSent hides it.
     */
    public void onSendCodeClick(Object o) throws Exception {
        String account = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(this, 2131362918);
            return;
        }

        if (!ValidUtil.phoneNumberValid(account)) {
            ToastUtils.showShort(this, 2131362843);
            return;
        }

        dismissKeyboard();
        setProgressVisible(true);
        quickLoginViewModel.sendQuickLoginCode(account, QuickLoginProgressConsumer.create(this));
    }

    /**
     * The countdown starts first, so the send-code text is disabled before progress is hidden.
     */
    public void onCodeSent(Object o) throws Exception {
        codeTimer.start();
        setProgressVisible(false);
    }

    /**
     * Static nested class, so it holds no implicit reference to the outer activity. It is given
     * the activity explicitly to format the tick text.
     */
    public static class CodeCountDownTimer extends CountDownTimer {
        TextView targetView;
        Activity activity;
        int finishTextId;
        int tickTextId;

        public CodeCountDownTimer(Activity activity, TextView targetView, int finishTextId,
                                  int tickTextId, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.targetView = targetView;
            this.activity = activity;
            this.finishTextId = finishTextId;
            this.tickTextId = tickTextId;
        }

        @Override
        public void onFinish() {
            // Re-enables the view so another code can be requested.
            targetView.setEnabled(true);
            targetView.setText(finishTextId);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            targetView.setEnabled(false);
            // Remaining seconds use integer division, so 59999 ms shows as 59. The number is
            // passed to the tick string as a String format argument.
            targetView.setText(activity.getString(tickTextId, millisUntilFinished / 1000 + ""));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        codeTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FinishEvent event) {
        finish();
    }
}
