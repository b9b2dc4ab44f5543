/*
 * Registers a user with a phone number and an SMS code. Text changes in both fields feed the
 * presenter, which publishes whether the phone and the whole form are valid. Those results enable
 * the send-code view and the register button. Sending a code shows progress, and startCountdown
 * starts the resend timer and hides it. A successful registration returns the UserInfo to the
 * caller as the activity result.
 */
package com.b2c1919.app.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.CustomCountDownTimer;
import com.biz.util.RxUtil;

import unnamed.AgreementClickAction;
import unnamed.RegisterClickAction;
import unnamed.RegisterPresenter;
import unnamed.RegisterResultCallback;
import unnamed.SendCodeClickAction;
import unnamed.SendCodeClickCallback;

/**
 * Deprecated
 */
@Deprecated
public class RegisterActivity extends BaseToolbarActivity {

    private RegisterPresenter viewModel;

    private EditText phoneEdit;

    private EditText     codeEdit;
    private TextView     sendCodeView;
    CustomCountDownTimer countDownTimer;
    private CheckBox     agreeCheckBox;
    private TextView     agreementView;
    private Button       registerButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and passed to initViewModel before the layout is set, so it
        // exists before any of the bindings below subscribe to it.
        viewModel = new RegisterPresenter(this);
        initViewModel(viewModel);
        setContentView(R.layout.activity_register);
        mToolbar.setTitle(R.string.register);

        phoneEdit = (EditText) findViewById(2131821272);
        codeEdit = (EditText) findViewById(2131821158);
        sendCodeView = (TextView) getView(R.id.abc_tv_send_code);

        agreeCheckBox = (CheckBox) findViewById(R.id.abc_cb_agree);
        agreementView = (TextView) findViewById(R.id.abc_tv_agreement);
        registerButton = (Button) findViewById(R.id.abc_btn_register);

        // The resend timer runs for 60000 ms and ticks every 1000 ms, which gives about 60 updates
        // on the send-code view.
        countDownTimer = new CustomCountDownTimer(getActivity(),
                sendCodeView,
                R.string.resend,
                R.string.resendCountDown,
                60000, 1000);
        // Starts disabled, and the phone-valid binding below is the only thing here that enables
        // it.
        sendCodeView.setEnabled(false);

        // Every edit is pushed to the presenter, and it decides validity from these values rather
        // than from reading the fields at click time.
        bindUi(RxUtil.textChanges(phoneEdit), viewModel.phoneConsumer());
        bindUi(RxUtil.textChanges(codeEdit), viewModel.codeConsumer());

        bindData(viewModel.getFormValidSubject(), RxUtil.enabled(registerButton));
        bindData(viewModel.getPhoneValidSubject(), RxUtil.enabled(sendCodeView));

        bindUi(RxUtil.click(agreementView), AgreementClickAction.create(this));
        bindUi(RxUtil.click(registerButton), RegisterClickAction.create(this));
        bindUi(RxUtil.click(sendCodeView), SendCodeClickAction.create(this));
    }

    public void onAgreementClick(final Object obj) throws Exception {
        dismissKeyboard();
        // The agreement address is two string resources joined together.
        startUrl(getString(R.string.ac_zhaopin_http) + getString(R.string.resgiter_agreement));               //b2c协议
    }

    /**
     * The agreement box is checked only at click time. Unchecked shows a dialog and sends no
     * request. Checked shows progress and starts registration.
     */
    public void onRegisterClick(final Object obj) throws Exception {
        dismissKeyboard();
        boolean isCheck = agreeCheckBox.isChecked();
        if (isCheck) {
            setProgressVisible(true);
            viewModel.register(RegisterResultCallback.create(this));
        } else {
            DialogUtil.createDialogView(this, getString(R.string.register_agreement));
        }
    }

    public void onRegisterSuccess(final UserInfo userInfo) throws Exception {
        setProgressVisible(false);
        Intent intent = new Intent();
        // The caller gets the new user under "KEY_FIELD" together with RESULT_OK.
        intent.putExtra("KEY_FIELD", userInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onSendCodeClick(final Object obj) throws Exception {
        dismissKeyboard();
        setProgressVisible(true);
        viewModel.sendSmsCode(SendCodeClickCallback.create(this));
    }

    /**
     * Starting the timer here, not at the click, means the countdown begins only once this method
     * is called after the code request.
     */
    public void startCountdown() throws Exception {
        countDownTimer.start();
        setProgressVisible(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the view of an activity that is being
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
