/*
 * Drives a password reset: the user enters an account number, requests a verification code, then
 * types a new password twice and submits. Each input's text goes to its own PasswordFindViewModel
 * consumer. The view model's phone-filled and form-valid streams switch the send-code view and the
 * submit button on and off. Both click handlers show progress and hand the view model an action
 * built from this activity. onCodeSent and onResetDone hide progress again; the first starts the
 * countdown and the second shows the closing dialog.
 */
package com.b2c1919.app.ui.pwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import com.b2c1919.app.R;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.CustomCountDownTimer;
import com.biz.util.RxUtil;

import unnamed.CountdownEnabledMapper;
import unnamed.DialogDismissFactory;
import unnamed.PasswordFindMenuListenerFactory;
import unnamed.PasswordFindViewModel;
import unnamed.RequestCodeActionFactory;
import unnamed.SendCodeClickFactory;
import unnamed.SubmitActionFactory;
import unnamed.SubmitClickFactory;

public class PasswordFindActivity extends BaseToolbarActivity {

	private EditText accountInput;
	private EditText codeInput;
	private TextView sendCodeView;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private Button submitButton;

	/**
	 * Runs for 60000 ms with 1000 ms ticks, so 60 ticks on the send view; it is started only in
	 * onCodeSent and cancelled in onDestroy.
	 */
	CustomCountDownTimer countDownTimer;
	private PasswordFindViewModel viewModel;

	/**
	 * The view model is created and registered before any bindData or bindUi call uses it, and the
	 * content view is set before the view lookups.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = new PasswordFindViewModel(this);
		initViewModel(viewModel);

		setContentView(2130968729);
		mToolbar.setTitle(2131362853);
		// Toolbar item id 0 is the help icon, and onMenuItemSelected checks for that same id.
		mToolbar.getMenu()
		    .add(Menu.NONE, 0, 0, 2131362982)
		    .setIcon(2130838657)
		    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		mToolbar.setOnMenuItemClickListener(PasswordFindMenuListenerFactory.create(this));

		accountInput = (EditText) findViewById(R.id.account_input);
		codeInput = (EditText) findViewById(R.id.password_code);
		sendCodeView = (TextView) getView(R.id.send_sms_btn);

		newPasswordInput = (EditText) findViewById(R.id.password_new_input);
		confirmPasswordInput = (EditText) findViewById(R.id.password_new_input2);
		submitButton = (Button) findViewById(R.id.submit_btn);

		countDownTimer = new CustomCountDownTimer(getActivity(),
		    sendCodeView,
		    2131362878,
		    2131362386,
		    60000L,
		    1000L);

		// Both controls start disabled, so nothing can be tapped before the bound streams emit.
		sendCodeView.setEnabled(false);
		submitButton.setEnabled(false);

		bindData(viewModel.getPhoneFilled()
		    .map(CountdownEnabledMapper.create(this)), RxUtil.enabled(sendCodeView));
		bindData(viewModel.getFormValid(), RxUtil.enabled(submitButton));

		bindUi(RxUtil.textChanges(accountInput), viewModel.phoneConsumer());
		bindUi(RxUtil.textChanges(codeInput), viewModel.codeConsumer());
		bindUi(RxUtil.textChanges(newPasswordInput), viewModel.passwordConsumer());
		bindUi(RxUtil.textChanges(confirmPasswordInput), viewModel.confirmPasswordConsumer());
		bindUi(RxUtil.click(sendCodeView), SendCodeClickFactory.create(this));
		bindUi(RxUtil.click(submitButton), SubmitClickFactory.create(this));
		showHelpDialog();
	}

	/**
	 * Returns true only for id 0, after showing help; any other id is left unconsumed.
	 */
	public boolean onMenuItemSelected(MenuItem item) {
		boolean consume = false;
		if (item.getItemId() == 0) {
			showHelpDialog();
			consume = true;
		}
		return consume;
	}

	// Only passes the value on while the send view shows the countdown text.
	public Boolean filterCountdownText(Boolean aBoolean) throws Exception {
		// The check uses contains, so the label only has to include the countdown string. For
		// example, true with the label lacking it returns false; with the label containing it, the
		// input passes through unchanged.
		String countdownText = getString(2131362878);
		if (!sendCodeView.getText().toString().contains(countdownText)) {
			aBoolean = false;
		}
		return aBoolean;
	}

	/**
	 * Hides the keyboard, then passes the action from SubmitActionFactory to the view model's
	 * sendCode.
	 */
	public void onSubmitClicked(Object aVoid) throws Exception {
		dismissKeyboard();
		setProgressVisible(true);
		viewModel.sendCode(SubmitActionFactory.create(this));
	}

	public void onCodeSent() throws Exception {
		setProgressVisible(false);
		countDownTimer.start();
	}

	/**
	 * Passes the action from RequestCodeActionFactory to the view model's submit.
	 */
	public void onSendCodeClicked(Object o) throws Exception {
		setProgressVisible(true);
		viewModel.submit(RequestCodeActionFactory.create(this));
	}

	/**
	 * The timer is cancelled before teardown so its ticks stop writing to sendCodeView once the
	 * activity is gone.
	 */
	@Override
	protected void onDestroy() {
		countDownTimer.cancel();
		super.onDestroy();
	}

	public void onResetDone() throws Exception {
		setProgressVisible(false);
		DialogUtil.createDialogViewWithFinish(getActivity(), getString(2131362464));
	}

	/**
	 * The second row's value is HTML, and LinkMovementMethod makes the links in it respond to
	 * taps.
	 */
	private void showHelpDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View customView = View.inflate(getActivity(), 2130968714, null);
		((TextView) customView.findViewById(R.id.title)).setText(getString(2131362854));
		LinearLayout content = (LinearLayout) customView.findViewById(R.id.content_setting);
		Button ok = (Button) customView.findViewById(R.id.submit_btn);
		ok.setText(getString(2131362959));
		SettingsViewHolder.createWithIcon(content, getString(2131362992),
		    getString(2131362993), 2130838607);
		SettingsViewHolder holder = SettingsViewHolder.createWithIcon(content, getString(2131362739),
		    Html.fromHtml(getString(2131362740)), 2130838712);
		holder.valueText.setMovementMethod(LinkMovementMethod.getInstance());
		builder.setView(customView);
		// The OK listener is attached after show() because it needs the AlertDialog that show()
		// returns.
		AlertDialog dialog = builder.show();
		ok.setOnClickListener(DialogDismissFactory.create(dialog));
	}

	/**
	 * The clicked view is ignored; only the dialog is dismissed.
	 */
	public static void dismissDialog(AlertDialog alertDialog, View view) {
		alertDialog.dismiss();
	}
}
