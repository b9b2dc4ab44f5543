/*
 * Shows a change-password screen inflated from fragment_password, with old, new and confirm
 * password fields, each paired with an eye toggle that masks or reveals its text. A
 * ChangePasswordViewModel made in onAttach receives every text change and supplies the enabled
 * state of the OK button. A tap on OK calls onSubmitSuccess, which shows progress and submits, and
 * the view model then calls onSubmitDone. The three visible flags hold each field's masking state
 * between toggle taps.
 */
package com.b2c1919.app.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.b2c1919.app.R;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.util.DialogUtil;
import com.biz.util.RxUtil;

import unnamed.ChangePasswordViewModel;

public class ChangePasswordFragment extends BaseFragment {
    private EditText oldPasswordInput;
    private ImageView oldPasswordToggle;
    /**
     * False by default, so the first tap on the toggle takes the reveal branch; each tap flips it,
     * and the listener reads it to choose a branch.
     */
    public boolean oldPasswordVisible;
    
    private EditText newPasswordInput;
    private ImageView newPasswordToggle;
    public boolean newPasswordVisible;
    
    private EditText confirmPasswordInput;
    private ImageView confirmPasswordToggle;
    public boolean confirmPasswordVisible;
    
    /**
     * Set in onAttach, before onViewCreated binds the inputs and the button to it.
     */
    private ChangePasswordViewModel viewModel;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new ChangePasswordViewModel(getActivity());
        initViewModel(viewModel);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to
        // container itself.
        return inflater.inflate(R.layout.fragment_password, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar title is set once the layout exists, before the views are looked up.
        mToolbar.setTitle(getString(R.string.title_change_password));
        
        oldPasswordInput = (EditText) view.findViewById(R.id.old_password_input);
        oldPasswordToggle = (ImageView) view.findViewById(R.id.old_password_toggle);
        
        newPasswordInput = (EditText) view.findViewById(R.id.password_input);
        newPasswordToggle = (ImageView) view.findViewById(R.id.password_toggle);
        
        confirmPasswordInput = (EditText) view.findViewById(R.id.confirm_password_input);
        confirmPasswordToggle = (ImageView) view.findViewById(R.id.confirm_password_toggle);
        
        Button okButton = (Button) view.findViewById(R.id.ok_button);
        
        // The masked branch sets PasswordTransformationMethod and the disvisible icon, and the
        // reveal branch sets HideReturnsTransformationMethod, which shows the characters, and the
        // visible icon. Swapping the transformation can move the cursor, so setSelection puts it
        // back at the end of the current text.
        oldPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oldPasswordVisible) {
                    oldPasswordVisible = false;
                    oldPasswordToggle.setImageResource(R.drawable.disvisible_icon);
                    oldPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    oldPasswordInput.setSelection(oldPasswordInput.getText().length());
                } else {
                    oldPasswordVisible = true;
                    oldPasswordToggle.setImageResource(R.drawable.visible_icon);
                    oldPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    oldPasswordInput.setSelection(oldPasswordInput.getText().length());
                }
            }
        });
    
        // Same toggle logic as the old-password field, driven by newPasswordVisible and the
        // new-password input.
        newPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newPasswordVisible) {
                    newPasswordVisible = false;
                    newPasswordToggle.setImageResource(R.drawable.disvisible_icon);
                    newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPasswordInput.setSelection(newPasswordInput.getText().length());
                } else {
                    newPasswordVisible = true;
                    newPasswordToggle.setImageResource(R.drawable.visible_icon);
                    newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPasswordInput.setSelection(newPasswordInput.getText().length());
                }
            }
        });
    
        // Same toggle logic again, for the confirmation input and its own flag.
        confirmPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmPasswordVisible) {
                    confirmPasswordVisible = false;
                    confirmPasswordToggle.setImageResource(R.drawable.disvisible_icon);
                    confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
                } else {
                    confirmPasswordVisible = true;
                    confirmPasswordToggle.setImageResource(R.drawable.visible_icon);
                    confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
                }
            }
        });
    
        // Disabled up front, so OK stays inert until the view model's submit-enabled stream first
        // enables it.
        okButton.setEnabled(false);
        bindData(viewModel.getSubmitEnabled(), RxUtil.enabled(okButton));
        
        // Each field's text changes go to its own view-model handler; the fragment holds no copy
        // of the passwords, only the views.
        bindUi(RxUtil.textChanges(oldPasswordInput), viewModel.onOldPasswordChanged());
        bindUi(RxUtil.textChanges(newPasswordInput), viewModel.onNewPasswordChanged());
        bindUi(RxUtil.textChanges(confirmPasswordInput), viewModel.onConfirmPasswordChanged());
        
        // A tap on OK goes straight to onSubmitSuccess, which starts the submit; no field check
        // runs here before it.
        bindUi(RxUtil.click(okButton), this::onSubmitSuccess);
        
    }
    
    /**
     * Progress shown here is hidden in onSubmitDone, the callback handed to submit.
     */
    public void onSubmitSuccess(Object o) throws Exception {
        setProgressVisible(true);
        viewModel.submit(this::onSubmitDone);
    }

    /**
     * Runs once the server took the change: it hides progress and shows the commit-success text
     * through createDialogViewWithFinish.
     */
    public void onSubmitDone() throws Exception {
        setProgressVisible(false);
        DialogUtil.createDialogViewWithFinish(getActivity(), getString(R.string.commit_success));
    }
}
