/*
 * Shows a prompt to activate a payment feature, with close, link and confirm controls. Confirming
 * opens the identity verification screen in a separate activity and then removes this fragment
 * after a short delay. Closing goes through isSelected, which removes the fragment at once.
 */
package com.b2c1919.app.ui.order.whitebar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.biz.util.RxUtil;

import io.rong.imkit.R;

import unnamed.Selectable;
import unnamed.WhiteBarActiveClickListener;
import unnamed.WhiteBarActiveConfirmListener;
import unnamed.WhiteBarActiveDataConsumer;
import unnamed.WhiteBarActiveRunnable;

public class WhiteBarActiveDialogFragment extends BaseFragment implements Selectable {

    private Button confirmButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rv = inflater.inflate(2130968766, container, false);
        confirmButton = (Button) rv.findViewById(R.id.btn_confirm);
        // The close icon and the title text each get their own listener, built from this fragment.
        rv.findViewById(R.id.iv_close).setOnClickListener(WhiteBarActiveClickListener.create(this));
        ((TextView) rv.findViewById(R.id.tv_title)).setOnClickListener(WhiteBarActiveConfirmListener.create(this));
        return rv;
    }

    public void onCloseClick(View view) {
        // Closing reuses the removal done by isSelected.
        isSelected();
    }

    public void onLinkClick(View view) {
        // The link URL is two string resources joined together and opened by the base activity.
        getBaseActivity().startUrl(getString(2131362171) + getString(2131362162));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound after the view exists, because confirmButton is only set in onCreateView.
        bindUi(RxUtil.click(confirmButton), WhiteBarActiveDataConsumer.create(this));
    }

    public void onVerificationClick(Object data) throws Exception {
        Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
        // The verification fragment is hosted by FragmentParentActivity with its toolbar off and
        // the status "not_open".
        intent.putExtra("KEY_FRAGMENT", WhiteBarIdentityVerificationFragment.class);
        intent.putExtra("KEY_TOOLBAR", false);
        intent.putExtra("key_status", "not_open");
        startActivity(intent);

        // After the new screen starts, a runnable is queued on the button 500 ms later.
        confirmButton.postDelayed(WhiteBarActiveRunnable.create(this), 500);
    }

    public static WhiteBarActiveDialogFragment newInstance() {
        Bundle args = new Bundle();
        WhiteBarActiveDialogFragment fragment = new WhiteBarActiveDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isSelected() {
        // Removes the fragment synchronously even after state is saved, then returns true to
        // report the request as handled.
        getFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
        return true;
    }
}
