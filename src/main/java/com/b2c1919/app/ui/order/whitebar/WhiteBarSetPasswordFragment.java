/*
 * Lets the user set a six-character password, entered twice. On submit, the inputs are checked in
 * a fixed order and the first failure is shown as a toast. Valid input goes to
 * presenter.submitPassword with onSetSuccess as the callback, which shows a toast and pops this
 * screen off the back stack.
 */
package com.b2c1919.app.ui.order.whitebar;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.widget.Toolbar;
import com.biz.http.R;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import unnamed.WhiteBarPasswordPresenter;

public class WhiteBarSetPasswordFragment extends BaseFragment {
    public static final String PARAMS_KEY = "params";

    private EditText passwordInput;
    private EditText confirmInput;
    private Button submitButton;

    private WhiteBarPasswordPresenter presenter;

    public static WhiteBarSetPasswordFragment newInstance() {
        Bundle args = new Bundle();
        WhiteBarSetPasswordFragment fragment = new WhiteBarSetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new WhiteBarPasswordPresenter(this);
        registerPresenter(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(2130968769, container, false);
        v.setBackgroundColor(getColor(R.color.color_background));
        // mToolbar is declared in BaseFragment, not in this class.
        mToolbar = (Toolbar) v.findViewById(2131820783);
        mToolbar.setTitle(2131363280);
        passwordInput = (EditText) v.findViewById(2131820890);
        confirmInput = (EditText) v.findViewById(2131821304);
        submitButton = (Button) v.findViewById(2131820826);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bound after the view exists; the button only sends input on to validation.
        bindUi(RxUtil.clickNoEnable(submitButton), this::onSubmitClick);
        mToolbar.setNavigationOnClickListener(v -> onBackClick(v));
    }

    /**
     * Checks run in this order: empty, length, confirm empty, mismatch. "12345" stops at the
     * length toast, and "123456" against "123457" stops at mismatch. Only the character count is
     * checked, not which characters are used.
     */
    public void onSubmitClick(Object v) throws Exception {
        hideKeyboard();
        String password = passwordInput.getText().toString();
        String confirm = confirmInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(getContext(), 2131362916);
        } else if (password.length() != 6) {
            ToastUtils.showShort(getContext(), 2131363104);
        } else if (TextUtils.isEmpty(confirm)) {
            ToastUtils.showShort(getContext(), 2131362917);
        } else if (!password.equals(confirm)) {
            ToastUtils.showShort(getContext(), 2131363278);
        } else {
            setProgressVisible(true);
            presenter.submitPassword(password, this::onSetSuccess);
        }
    }

    public void onSetSuccess() throws Exception {
        setProgressVisible(false);
        ToastUtils.showShort(getContext(), 2131363281);
        // Posting defers the pop to a later main-thread pass instead of running the fragment
        // transaction inside the presenter callback.
        submitButton.post(this::goBack);
    }

    public void goBack() {
        getFragmentManager().popBackStackImmediate();
    }

    public void onBackClick(View v) {
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);

    }
}
