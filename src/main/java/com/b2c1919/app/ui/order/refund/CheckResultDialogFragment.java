/*
 * Overlay that shows an audit-result message and image taken from its arguments, and lets the user
 * either dismiss it or start a customer chat about the order. The close icon and isSelected both
 * remove the fragment with an exit animation. The confirm button opens a conversation titled from
 * the order id and carrying the order details. The argument keys match those written by
 * RefundDetailFragment.openCheckResultDialog.
 */
package com.b2c1919.app.ui.order.refund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import com.b2c1919.app.R;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.im.activity.ConversationActivity;
import com.b2c1919.app.im.entity.EntityInfoForIm;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.RxUtil;
import com.biz.widget.CustomDraweeView;

import unnamed.Selectable;

public class CheckResultDialogFragment extends BaseFragment implements Selectable {
    protected TextView titleText;
    protected CustomDraweeView iconView;
    protected TextView contentText;
    protected AppCompatButton confirmButton;

    protected AppCompatImageView closeIcon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(2130968704, container, false);
        titleText = (TextView) v.findViewById(R.id.title);
        iconView = (CustomDraweeView) v.findViewById(R.id.icon);
        contentText = (TextView) v.findViewById(R.id.content);
        confirmButton = (AppCompatButton) v.findViewById(R.id.submit);
        closeIcon = (AppCompatImageView)v.findViewById(R.id.close);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindUi(RxUtil.click(closeIcon), this::onCloseClick);
        // Without arguments only the close icon is wired: the content keeps its layout defaults
        // and the confirm button has no click handler.
        if (getArguments() != null) {
            String info = getArguments().getString("KEY_INFO");
            String imageUrl = getArguments().getString("KEY_IMAGE");
            String orderUid = getArguments().getString("KEY_ORDER_ID");
            OrderDetailInfo orderInfo = getArguments().getParcelable("KEY_ORDER_INFO");
            contentText.setText(info == null ? "" : info);
            LoadImageUtil.Builder().load(imageUrl).defaultBack().build().displayImage(iconView);
            RxUtil.click(confirmButton).subscribe(o -> openConversation(orderUid, orderInfo, o));
        }
    }

    public void onCloseClick(Object o) throws Exception {
        isSelected();
    }

    public void openConversation(String uid, OrderDetailInfo orderInfo, Object o) throws Exception {
        ConversationActivity.startChatWithTitle((BaseActivity)getActivity()
                , TextUtils.isEmpty(uid) ? "" : getActivity().getString(2131362946) + uid
                , new EntityInfoForIm(null, orderInfo));
    }

    @Override
    public boolean isSelected() {
        // The fragment removes itself instead of popping the back stack, because it is added with
        // a plain add. commitAllowingStateLoss lets the removal run even after state has been
        // saved. The method always returns true.
        getBaseActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(0, 2131034123)
                .remove(this).commitAllowingStateLoss();
        return true;
    }
}
