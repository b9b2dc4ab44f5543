/*
 * Registers a user with a phone number and SMS code, checking the inputs on this screen before
 * calling the view model. The screen subscribes to EventBus for its whole life and closes itself
 * when a LoginEvent reports a login. After registration it goes one of two ways, chosen by a flag
 * in the launching intent: it either closes and notifies other screens, or opens the drink screen
 * for coupons. SmsCountDownTimer locks the send-code view and shows the seconds left until a code
 * can be requested again.
 */
package com.b2c1919.app.ui.register;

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
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.ui.home.drink.DrinkActivity;
import com.b2c1919.app.ui.login.LoginNewActivity;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.ValidUtil;

import de.greenrobot.event.EventBus;

import unnamed.LoginClickAction;
import unnamed.NewAgreementClickAction;
import unnamed.NewRegisterCallback;
import unnamed.NewRegisterClickAction;
import unnamed.NewSendCodeCallback;
import unnamed.NewSendCodeClickAction;
import unnamed.RegisterNewViewModel;

//注册界面
public class RegisterNewActivity extends BaseToolbarActivity {

    private RegisterNewViewModel viewModel;
    /**
     * Read once from "KEY_BOOLEAN", defaulting to false when the extra is absent, and used only to
     * pick the path taken after a successful registration.
     */
    private boolean              fromDrink;

    private EditText phoneEdit;
    private TextView sendCodeView;
    private EditText codeEdit;
    private CheckBox agreeCheckBox;
    private Button   submitButton;
    private TextView loginView;
    private TextView agreementView;

    SmsCountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        mToolbar.setTitle(2131363224);
        viewModel = new RegisterNewViewModel(this);
        initViewModel(viewModel);
        fromDrink = getActivity().getIntent().getBooleanExtra("KEY_BOOLEAN", false);

        phoneEdit = (EditText) findViewById(R.id.abc_et_phone);
        sendCodeView = (TextView) findViewById(R.id.abc_tv_get_code);
        codeEdit = (EditText) findViewById(R.id.abc_et_code);
        agreeCheckBox = (CheckBox) findViewById(R.id.abc_cb_agree);
        submitButton = (Button) findViewById(R.id.abc_btn_submit);
        loginView = (TextView) findViewById(R.id.abc_tv_have_id);
        agreementView = (TextView) findViewById(R.id.abc_tv_email);

        countDownTimer = new SmsCountDownTimer(getActivity(),
                sendCodeView,
                R.string.resend,
                R.string.resendCountDown,
                60000, 1000);

        // The agreement view uses a plain click listener and the send-code view subscribes
        // directly, while submit and login go through bindUi.
        agreementView.setOnClickListener(NewAgreementClickAction.create(this));
        bindUi(RxUtil.click(submitButton), NewRegisterClickAction.create(this));
        bindUi(RxUtil.click(loginView), LoginClickAction.create(this));
        RxUtil.click(sendCodeView).subscribe(NewSendCodeClickAction.create(this));
    }

    public void onAgreementClick(View view) {
        dismissKeyboard();
        startUrl(getString(R.string.ac_zhaopin_http) + getString(R.string.resgiter_agreement));               //b2c协议
    }

    /**
     * Checks stop at the first failure, in this order: empty phone, empty code, agreement
     * unchecked, then phone format. So a blank phone shows only the empty-phone message, even when
     * the box is also unchecked.
     */
    public void onRegisterClick(final Object obj) throws Exception {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, R.string.empty_phone);
            return;
        }

        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(this, R.string.empty_code);
            return;
        }

        boolean isCheck = agreeCheckBox.isChecked();
        if (!isCheck) {
            ToastUtils.showShort(this, R.string.register_agreement);
            return;
        }
        //手机号码验证
        if (!ValidUtil.phoneNumberValid(phone)) {
            ToastUtils.showShort(this, R.string.error_phone);
            return;
        }
        dismissKeyboard();
        setProgressVisible(true);
        viewModel.register(phone, code, NewRegisterCallback.create(this));
    }

    public void onRegisterSuccess() throws Exception {
        setProgressVisible(false);
        // Default path: the screen closes, then posts FinishEvent and LoadCouponEvent for other
        // subscribers. Drink path: it opens the drink coupon screen first and then closes.
        if (!fromDrink) {
            finish();
            EventBus.getDefault().post(new FinishEvent());
            EventBus.getDefault().post(new LoadCouponEvent());
        } else {
            DrinkActivity.startDrinkActivityForCoupon(getActivity(),false);
            finish();
        }
    }

    public void onLoginClick(final Object obj) throws Exception {
        dismissKeyboard();
        Intent intent = new Intent(getActivity(), LoginNewActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing login screen in the task is brought forward,
        // with the screens above it cleared, instead of a second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Requests a code only after the phone is non-empty and passes the format check, and the
     * agreement box is not checked.
     */
    public void onSendCodeClick(final Object obj) throws Exception {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, R.string.alert_phone);
            return;
        }
        //手机号码验证
        if (!ValidUtil.phoneNumberValid(phone)) {
            ToastUtils.showShort(this, R.string.error_phone);
            return;
        }
        dismissKeyboard();
        setProgressVisible(true);
        viewModel.sendSmsCode(phone, NewSendCodeCallback.create(this));
    }

    public void startCountdown() throws Exception {
        countDownTimer.start();
        setProgressVisible(false);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it cannot keep updating the send-code view after the activity is
        // gone.
        countDownTimer.cancel();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final LoginEvent event) {
        // Only a LoginEvent with isLogin set closes the screen. Other LoginEvents are ignored.
        if (event.isLogin) {
            finish();
        }
    }

    /**
     * Keeps the send-code view disabled while counting down and shows the seconds left through
     * tickTextRes. When done, it enables the view again and sets finishTextRes.
     */
    public static class SmsCountDownTimer extends CountDownTimer {
        TextView countdownView;
        Activity activity;
        int      finishTextRes;
        int      tickTextRes;

        public SmsCountDownTimer(Activity activity, TextView sendCodeView,
                                 int finishTextRes, int tickTextRes,
                                 long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.countdownView = sendCodeView;
            this.activity = activity;
            this.finishTextRes = finishTextRes;
            this.tickTextRes = tickTextRes;
        }

        @Override
        public void onFinish() {
            countdownView.setEnabled(true);
            countdownView.setText(finishTextRes);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the view locked even if something else enabled it
            // during the countdown.
            countdownView.setEnabled(false);
            // Integer division drops the remainder, so 4500 ms left shows "4". The number is
            // passed as a string format argument.
            countdownView.setText(activity.getString(tickTextRes, millisUntilFinished / 1000L + ""));
        }
    }
}
