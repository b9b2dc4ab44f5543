/*
 * Overlay that shows the return consignee and address and collects return shipping details for a
 * view model to submit. Text changes in the two inputs feed the view model's setters as the user
 * types, so submitting reads the latest values from the view model rather than from the widgets.
 * Submitting shows loading; once the view model calls back, loading is hidden and the overlay
 * removes itself. The close icon removes it directly.
 */
package com.b2c1919.app.ui.order.refund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.b2c1919.app.R;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.ui.base.BaseFragment;
import com.biz.util.RxUtil;

import unnamed.RefundExpressViewModel;
import unnamed.Selectable;

public class ReturnInfoDialogFragment extends BaseFragment implements Selectable {
    protected TextView titleText;
    protected TextView consigneeText;
    protected TextView addressText;
    protected AppCompatEditText nameInput;
    protected AppCompatEditText phoneInput;
    protected AppCompatButton confirmButton;// 确定

    protected ImageView closeIcon;

    private RefundExpressViewModel presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new RefundExpressViewModel(this);
        attachPresenter(presenter);

        // Set at attach so the keyboard stays hidden when the overlay appears, and the page pans
        // rather than resizes when an input gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(2130968756, container, false);

        titleText = (TextView)v.findViewById(R.id.title);
        consigneeText = (TextView)v.findViewById(R.id.consignee);
        addressText = (TextView)v.findViewById(R.id.address);
        nameInput = (AppCompatEditText)v.findViewById(R.id.et_express_name);
        phoneInput = (AppCompatEditText)v.findViewById(R.id.et_express_account);
        confirmButton = (AppCompatButton)v.findViewById(R.id.submit);
        closeIcon = (ImageView)v.findViewById(R.id.close);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindUi(RxUtil.click(closeIcon), this::onCloseClick);

        String consignee, address;
        if(getArguments() != null) {
            // Missing keys fall back to empty strings, so each label shows only its prefix text.
            consignee = getArguments().getString("KEY_INFO", "");
            address = getArguments().getString("KEY_ADDRESS", "");
            consigneeText.setText(getString(2131363203) + consignee);
            addressText.setText(getString(2131363202) + address);

            // The first input feeds the express-number setter and the second the express-company
            // setter. The inputs and the submit button are wired only when arguments exist.
            bindUi(RxUtil.textChanges(nameInput), presenter.getExpressNumberSetter());
            bindUi(RxUtil.textChanges(phoneInput), presenter.getExpressCompanySetter());
            bindUi(RxUtil.click(confirmButton), this::onSubmitClick);
        }
    }

    public void onCloseClick(Object o) throws Exception {
        isSelected();
    }

    public void onSubmitClick(Object o) throws Exception {
        setLoading(true);
        presenter.submitRefundExpress(this::onSubmitDone);
    }

    public void onSubmitDone() throws Exception {
        setLoading(false);
        // Removal waits for the view model's callback, so the overlay stays open with loading
        // shown until then.
        isSelected();
    }

    @Override
    public boolean isSelected() {
        getBaseActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(0, 2131034123)
                .remove(this).commitAllowingStateLoss();
        return true;
    }
}
