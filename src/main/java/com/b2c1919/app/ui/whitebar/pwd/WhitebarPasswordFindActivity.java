/*
 * Drives a password-recovery form of phone, verification code, new password and confirmation
 * fields through a WhitebarPasswordResetPresenter. Text changes in each field feed the presenter's
 * matching input. The presenter's phone-filled and form-valid streams set whether the get-code
 * label and the submit button are enabled. Clicks on those two views go to consumers built from
 * this activity, and the public callbacks below toggle progress, start the resend countdown or
 * show the success dialog.
 */
package com.b2c1919.app.ui.whitebar.pwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.CustomCountDownTimer;
import com.biz.util.RxUtil;

import unnamed.WhitebarPasswordFindFirstConsumer;
import unnamed.WhitebarPasswordFindMapper;
import unnamed.WhitebarPasswordFindSecondConsumer;
import unnamed.WhitebarPasswordResetPresenter;
import unnamed.CodeRequestConsumer;
import unnamed.ResetSuccessConsumer;

public class WhitebarPasswordFindActivity extends BaseToolbarActivity {
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeView;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;

    private WhitebarPasswordResetPresenter viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and registered through initViewModel before the layout is set,
        // so it exists when the bindings below subscribe to its streams.
        viewModel = new WhitebarPasswordResetPresenter(this);
        initViewModel(viewModel);

        setContentView(R.layout.activity_whitebar_password_find);
        mToolbar.setTitle(R.string.title_password_find);

        phoneEdit = (EditText) findViewById(R.id.input_phone);
        codeEdit = (EditText) findViewById(R.id.input_code);
        getCodeView = (TextView) getView(R.id.get_code_text);
        newPasswordEdit = (EditText) findViewById(R.id.input_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.input_password_confirm);
        submitButton = (Button) findViewById(R.id.bt_submit);

        countDownTimer = new CustomCountDownTimer(getActivity(), getCodeView,
                R.string.resend, 2131362386, 60000L, 1000L);

        // Both controls start disabled and stay so until the presenter streams bound below emit.
        getCodeView.setEnabled(false);
        submitButton.setEnabled(false);

        // bind data
        bindData(viewModel.getPhoneFilled().map(WhitebarPasswordFindMapper.create(this)), RxUtil.enabled(getCodeView));
        bindData(viewModel.getFormValid(), RxUtil.enabled(submitButton));

        bindUi(RxUtil.textChanges(phoneEdit), viewModel.phoneInput());
        bindUi(RxUtil.textChanges(codeEdit), viewModel.codeInput());
        bindUi(RxUtil.textChanges(newPasswordEdit), viewModel.passwordInput());
        bindUi(RxUtil.textChanges(confirmPasswordEdit), viewModel.confirmPasswordInput());

        bindUi(RxUtil.click(getCodeView), WhitebarPasswordFindSecondConsumer.create(this));
        bindUi(RxUtil.click(submitButton), WhitebarPasswordFindFirstConsumer.create(this));
    }

    CustomCountDownTimer countDownTimer;

    public Boolean shouldEnableGetCode(Boolean enabled) throws Exception {
        // The result is false whenever the label text lacks the resend string, even if enabled is
        // true. For example, true in with a label lacking it gives false, and true in with a label
        // containing it gives true.
        String text = getString(R.string.resend);
        String temp = getCodeView.getText().toString();
        // 避免事务冲突导致重置按钮状态为enabled
        if (!temp.contains(text)) return false;
        else return enabled;
    }

    public void onSubmitPassed(Object value) throws Exception {
        // The keyboard is hidden and progress shown before the presenter request starts.
        dismissKeyboard();
        setProgressVisible(true);

        viewModel.sendCode(ResetSuccessConsumer.create(this));
    }

    public void onCodeSent() throws Exception {
        setProgressVisible(false);

        // Progress is hidden before the countdown starts on the get-code label.
        countDownTimer.start();
    }

    public void onCodeRequested(Object value) throws Exception {
        setProgressVisible(true);
        viewModel.resetPassword(CodeRequestConsumer.create(this));
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so it stops updating the label once the
        // screen is torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void onPasswordFindSuccess() throws Exception {
        setProgressVisible(false);

        DialogUtil.createDialogViewWithFinish(getActivity(), getString(R.string.notice_password_reset_success));
    }
}
