/*
 * Password login screen: it reads an optional prefilled account and two flags from the launching
 * intent, checks the typed account and password, and hands them to a view model along with a
 * callback built from this activity. Clicks, the toolbar menu and the stored user name are wired
 * to handlers created from this same instance. The fromDrink flag decides both back navigation and
 * what follows a successful login: either this screen finishes and posts finish and coupon events,
 * or the drink screen is started. The activity registers with the default EventBus in onCreate,
 * unregisters in onDestroy, and finishes whenever a FinishEvent arrives on the main thread.
 */
package com.b2c1919.app.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.event.FinishEvent;
import com.b2c1919.app.event.LoadCouponEvent;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.ui.home.drink.DrinkActivity;
import com.b2c1919.app.ui.pwd.PasswordFindActivity;
import com.b2c1919.app.ui.register.RegisterNewActivity;
import com.b2c1919.app.util.DialogUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

import unnamed.LoginAction;
import unnamed.LoginFirstConsumer;
import unnamed.LoginMenuItemListener;
import unnamed.LoginRunnable;
import unnamed.LoginSecondConsumer;
import unnamed.LoginStringCallback;
import unnamed.LoginThirdConsumer;
import unnamed.RegisterViewModel;

public class LoginNewActivity extends BaseToolbarActivity {

    /**
     * True when the screen was opened from the drink flow. In that case back and success start
     * DrinkActivity instead of simply finishing.
     */
    private boolean fromDrink;
    private boolean loadCoupon;

    private RegisterViewModel loginViewModel;

    private EditText accountEdit;
    private EditText passwordEdit;

    /**
     * Account supplied by the launcher. It is used only to decide whether to post the delayed
     * notice and as the content of that notice dialog.
     */
    private String initialAccount;

    private TextView quickLoginText;
    private Button loginButton;
    private TextView forgotPasswordText;

    @Override
    public void onBackPressed() {
        // Outside the drink flow, back behaves as usual. Inside it, the drink screen is started
        // with the coupon flag, and this activity is not finished here.
        if (!fromDrink) {
            super.onBackPressed();
        } else {
            DrinkActivity.startDrinkActivity(this, false, true, loadCoupon);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968620);

        // Extras are read only on a fresh start. After recreation these fields are not restored
        // from the bundle, so they keep their defaults (false and null).
        if (savedInstanceState == null) {
            initialAccount = getIntent().getStringExtra("KEY_VALUE");
            fromDrink = getIntent().getBooleanExtra("KEY_BOOLEAN", false);
            loadCoupon = getIntent().getBooleanExtra("key_load_coupon", false);
        }

        loginViewModel = new RegisterViewModel(this);
        initViewModel(loginViewModel);
        // Paired with unregister in onDestroy. While registered, a FinishEvent posted by this
        // screen or by the quick-login screen closes this one.
        EventBus.getDefault().register(this);
        accountEdit = (EditText) findViewById(R.id.edit_text_account);
        passwordEdit = (EditText) findViewById(R.id.edit_text_password);
        loginButton = (Button) findViewById(R.id.button_login);
        forgotPasswordText = (TextView) findViewById(R.id.text_view_forgot_password);
        quickLoginText = (TextView) findViewById(R.id.text_view_quick_login);
        quickLoginText.getPaint().setUnderlineText(true);

        mToolbar.setTitle(2131363404);
        // The register item is given id 0, which is the id onRegisterMenuClick checks for.
        MenuItem registerItem = mToolbar.getMenu().add(Menu.NONE, 0, Menu.NONE, 2131363224);
        registerItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mToolbar.setOnMenuItemClickListener(LoginMenuItemListener.create(this));
        loginViewModel.subscribeLoginUserName(LoginStringCallback.create(this));
        bindUi(RxUtil.click(loginButton), LoginFirstConsumer.create(this));
        bindUi(RxUtil.click(quickLoginText), LoginSecondConsumer.create(this));
        RxUtil.click(forgotPasswordText).subscribe(LoginThirdConsumer.create(this));
        // The notice is scheduled only when coming from the drink flow with a non-empty account.
        // Posting through the view runs it on the UI thread 500 ms later.
        if (fromDrink && !TextUtils.isEmpty(initialAccount)) {
            forgotPasswordText.postDelayed(LoginRunnable.create(this), 500);
        }
    }


    /**
     * Only the item with id 0 opens registration, and fromDrink is passed on. Returning false
     * leaves any other item unhandled.
     */
    public boolean onRegisterMenuClick(MenuItem item) {
        if (item.getItemId() == 0) {
            Intent intent = new Intent(LoginNewActivity.this, RegisterNewActivity.class);
            intent.putExtra("KEY_BOOLEAN", fromDrink);
            startActivity(intent);
            return true;
        }
        return false;
    }

    public void setAccount(String account) {
        accountEdit.setText(account);
    }


    /**
     * Both fields are trimmed before the empty check, so input made only of spaces counts as
     * empty. Each failing check shows its own toast and returns before the next check runs. When
     * both pass, the keyboard is hidden, progress is shown, and the trimmed values go to the view
     * model.
     */
    public void onLoginClick(Object o) throws Exception {
        String account = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(this, 2131363181);
            return;
        }

        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(this, 2131362916);
            return;
        }

        dismissKeyboard();
        setProgressVisible(true);
        loginViewModel.login(account, password, LoginAction.create(this));
    }

    /**
     * Hides progress, then branches on fromDrink. Normally it finishes and posts FinishEvent,
     * which also closes any other registered login screen, and then LoadCouponEvent. In the drink
     * flow it starts the drink screen for coupons and leaves this activity open.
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
     * Both flags are passed on, so the quick-login screen keeps the same post-login behaviour.
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task instead of stacking a new
     * one.
     */
    public void onQuickLoginClick(Object o) throws Exception {
        dismissKeyboard();
        Intent intent = new Intent(getActivity(), QuickLoginActivity.class);
        intent.putExtra("KEY_BOOLEAN", fromDrink);
        intent.putExtra("key_load_coupon", loadCoupon);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void onForgotPasswordClick(Object o) throws Exception {
        startActivity(new Intent(getActivity(), PasswordFindActivity.class));
    }

    public void showNoticeDialog() {
        DialogUtil.createDialogView(getActivity(), initialAccount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FinishEvent event) {
        finish();
    }
}
