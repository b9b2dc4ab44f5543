/*
 * Builds a bank-account form in code as a vertical LinearLayout of edit rows and a confirm button,
 * and binds it both ways to a BankViewModel created when the fragment attaches. Values from the
 * view model flow into the fields through bindData, and each text change flows back through bindUi
 * to that field's handler. The confirm button's enabled state follows the view model's submit
 * flag. A click checks three fields, shows progress and submits, and on success progress is hidden
 * and a finishing dialog opens.
 */
package com.b2c1919.app.ui.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b2c1919.app.R;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.holder.ButtonViewHolder;
import com.b2c1919.app.ui.holder.EditViewHolder;
import com.b2c1919.app.util.DialogUtil;
import com.biz.util.DrawableHelper;
import com.biz.util.RxUtil;
import com.biz.util.Utils;

import unnamed.BankViewModel;

public class BankFragment extends BaseFragment {
    /**
     * Created in onAttach, so it already exists when onCreateView and onViewCreated bind to it.
     */
    private BankViewModel viewModel;
    private LinearLayout layout;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new BankViewModel(getActivity());
        initViewModel(viewModel);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mToolbar.setTitle(getString(R.string.title_bank));
    
        // Takes its context from container, so this expects a non-null parent; the layout is kept
        // in a field because the holders in onViewCreated are created against it.
        layout = new LinearLayout(container.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // SHOW_DIVIDER_MIDDLE draws the divider only between children, not above the first or
        // below the last; the padding is 16 dp converted to pixels for the device.
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setDividerDrawable(DrawableHelper.getDrawableWithBounds(layout.getContext(), R.drawable.divider_white_16_16));
        layout.setDividerPadding(Utils.dip2px(16.0F));
        return layout;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    
        // Holders are created in this order, each with layout as the parent: bank name, number,
        // branch name, ID, then the confirm button.
        EditViewHolder name = EditViewHolder.create(getLayoutInflater(null), layout, R.string.label_bank_name, R.string.hint_bank_name);
        // Name, number and branch name are each capped at 30 characters; the account holder's
        // name field gets 50 characters below.
        name.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        EditViewHolder num = EditViewHolder.create(getLayoutInflater(null), layout, R.string.label_bank_num, R.string.hint_bank_num);
        num.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        EditViewHolder sub_name = EditViewHolder.create(getLayoutInflater(null), layout, R.string.label_bank_sub_name, R.string.hint_bank_sub_nume);
        sub_name.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        EditViewHolder ID = EditViewHolder.create(getLayoutInflater(null), layout, R.string.label_ID, R.string.hint_ID);
        
        ButtonViewHolder confirm = ButtonViewHolder.create(getLayoutInflater(null), layout, R.string.confirm);
    
        // Plain text input class, so the ID field takes letters as well as digits.
        ID.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        ID.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // Starts disabled, so nothing can be submitted until the view model's submit-enabled
        // stream enables it.
        confirm.button.setEnabled(false);
    
        // Requests the saved bank data; the bindData calls below are what move the view model's
        // values into the four fields.
        viewModel.loadBankInfo();
    
    
        bindData(viewModel.getName(), RxUtil.text(name.editText));
        bindData(viewModel.getNumber(), RxUtil.text(num.editText));
        bindData(viewModel.getBranchName(), RxUtil.text(sub_name.editText));
        bindData(viewModel.getIdNumber(), RxUtil.text(ID.editText));
        bindData(viewModel.getSubmitEnabled(), RxUtil.enabled(confirm.button));
    
        // Edits flow the other way: each text change reaches the view model's handler for that
        // field.
        bindUi(RxUtil.textChanges(name.editText), viewModel.onNameChanged());
        bindUi(RxUtil.textChanges(num.editText), viewModel.onNumberChanged());
        bindUi(RxUtil.textChanges(sub_name.editText), viewModel.onBranchNameChanged());
        bindUi(RxUtil.textChanges(ID.editText), viewModel.onIdNumberChanged());
    
    
        bindUi(RxUtil.click(confirm.button), o -> onConfirmClick(name, num, sub_name, o));
    }
    
    /**
     * Checks name, number and branch in that order with checkStrZnNumEn; the first failure returns
     * before progress is shown, so nothing is submitted and no progress is left to hide.
     */
    public void onConfirmClick(EditViewHolder name, EditViewHolder num, EditViewHolder sub_name, Object o) throws Exception {
        if (!Utils.checkStrZnNumEn(getActivity(), name.editText.getText().toString())) return;
        if (!Utils.checkStrZnNumEn(getActivity(), num.editText.getText().toString())) return;
        if (!Utils.checkStrZnNumEn(getActivity(), sub_name.editText.getText().toString())) return;
    
        // Progress shown here is hidden in onSubmitSuccess, the callback handed to submit.
        setProgressVisible(true);
        viewModel.submit(this::onSubmitSuccess);
    }
    
    /**
     * Runs as the submit callback; createDialogViewWithFinish gets the activity and the
     * commit-success text.
     */
    public void onSubmitSuccess(Object o) throws Exception {
        setProgressVisible(false);
        
        DialogUtil.createDialogViewWithFinish(getActivity(), getString(R.string.commit_success));
    }
}
