/*
 * Lets the user create a new address label or rename one passed in the arguments. onCreateView
 * inflates the form, wires the cancel, back and confirm clicks, and prefills the name through
 * initViews. A save checks the trimmed name, fills in or builds a LabelInfo, and hands it to the
 * presenter with success and error callbacks. Cancel, back and a successful save all end in
 * isSelected, which removes the fragment; an error leaves the form open for another try.
 */
package com.b2c1919.app.ui.address;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.event.AddressLabelRefreshEvent;
import com.b2c1919.app.model.entity.LabelInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.AddAddressLabelSaveClickListener;
import unnamed.AddAddressLabelNavigationClickListener;
import unnamed.AddAddressLabelErrorConsumer;
import unnamed.AddAddressLabelListConsumer;
import unnamed.AddressLabelPresenter2;
import unnamed.FragmentClickListener2;
import unnamed.Selectable;

public class AddAddressLabelFragment extends BaseFragment implements Selectable {
    /**
     * Null while creating a new label; otherwise the label from the arguments, which onSaveClick
     * edits in place before sending.
     */
    private LabelInfo labelInfo;
    private TextView confirmButton;
    private EditText labelNameInput;
    private AddressLabelPresenter2 presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_label, container, false);

        confirmButton = (TextView) view.findViewById(R.id.text_confirm);
        labelNameInput = (EditText) view.findViewById(R.id.input_name);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        view.findViewById(R.id.text_cancel).setOnClickListener(FragmentClickListener2.create(this));
        toolbar.setNavigationOnClickListener(AddAddressLabelNavigationClickListener.create(this));

        // Must run after the views are looked up, because it writes into labelNameInput and
        // confirmButton.
        initViews();
        return view;
    }

    public static AddAddressLabelFragment newInstance(LabelInfo label) {
        Bundle args = new Bundle();
        AddAddressLabelFragment fragment = new AddAddressLabelFragment();
        fragment.setArguments(args);

        // Putting the label after setArguments still works because the fragment keeps this same
        // Bundle object.
        args.putParcelable("labelInfo", label);
        return fragment;
    }

    public static AddAddressLabelFragment newInstance() {
        Bundle args = new Bundle();
        AddAddressLabelFragment fragment = new AddAddressLabelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built at attach time so the presenter exists before any save click can reach
        // onSaveClick.
        presenter = new AddressLabelPresenter2(this);
    }

    private void initViews() {
        // Both factories set an arguments Bundle; the no-argument one has no "labelInfo" key, so
        // this yields null and the form starts empty.
        labelInfo = getArguments().getParcelable("labelInfo");
        if (labelInfo != null) {
            labelNameInput.setText(labelInfo.getLabelName());
        }
        confirmButton.setOnClickListener(AddAddressLabelSaveClickListener.create(this));
    }

    public void onSaveClick(View view) {
        // Surrounding whitespace is dropped, so a name of only spaces counts as empty and gets the
        // prompt toast.
        String newName = labelNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.showShort(getContext(), "请输入标签名称");
        } else if (Utils.checkStrZnNumEnPunctuation(getContext(), newName)) {
            setProgressVisible(true);
            if (labelInfo != null) {
                labelInfo.setLabelName(newName);
            } else {
                // A new label is user-defined with id 0; typing "Gym" gives name "Gym", type
                // "USER_DEFINED", id 0.
                labelInfo = new LabelInfo();
                labelInfo.setLabelName(newName);
                labelInfo.setLabelType("USER_DEFINED");
                labelInfo.setId(0L);
            }
            // newName is bound into the success consumer so the refresh event can carry the typed
            // name.
            presenter.saveLabel(labelInfo, AddAddressLabelListConsumer.create(this, newName), AddAddressLabelErrorConsumer.create(this));
        }
    }
    public void onSaveSuccess(String newName, List list) throws Exception {
        setProgressVisible(false);

        // Only a non-null list posts the refresh event and closes the form; a null list just hides
        // the progress indicator.
        if (list != null) {
            EventBus.getDefault().post(new AddressLabelRefreshEvent(newName));
            isSelected();
        }
    }
    public void onSaveError(Throwable throwable) throws Exception {
        setProgressVisible(false);
        // The fragment stays open, so the user can edit the name and save again.
        ToastUtils.showShort(getActivity(), presenter.getErrorString(throwable));
    }

    public void onCloseClick(View view) {
        isSelected();
    }

    public void onNavigationClick(View view) {
        isSelected();
    }

    // Removes this fragment from its container.
    @Override
    public boolean isSelected() {
        // Removes the fragment synchronously and does not throw if the activity's state was
        // already saved.
        getFragmentManager().beginTransaction().remove(AddAddressLabelFragment.this).commitNowAllowingStateLoss();
        return true;
    }
}
