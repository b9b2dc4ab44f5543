/*
 * Shows a panel with an image, a close button and a confirm button, driven by the fragment
 * arguments KEY_IMAGE, KEY_ORDER_ID and KEY_ORDER_INFO. Close removes the fragment from its
 * activity with a fade-out animation. Confirm opens a chat whose title is built from the order id
 * and which carries the order info. With no arguments, no image is loaded and confirm is not
 * bound.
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

import unnamed.TransferPictureConsumer;
import unnamed.TransferPictureResultConsumer;
import unnamed.Selectable;

/**
 * 转发图片.
 */
public class TransferPictureDialogFragment extends BaseFragment implements Selectable {
    protected TextView titleView;
    protected AppCompatImageView closeButton;
    protected AppCompatButton confirmButton;
    protected CustomDraweeView iconView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.b2c1919.app.R.layout.fragment_transfer_picture, container, false);
        titleView = (TextView) view.findViewById(R.id.title);
        iconView = (CustomDraweeView) view.findViewById(R.id.icon);
        confirmButton = (AppCompatButton) view.findViewById(com.b2c1919.app.R.id.confirm);
        closeButton = (AppCompatImageView) view.findViewById(com.b2c1919.app.R.id.close);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindUi(RxUtil.click(closeButton), TransferPictureConsumer.create(this));
        Bundle bundle = getArguments();
        if (bundle != null) {
            String url = bundle.getString("KEY_IMAGE");
            String paymentId = bundle.getString("KEY_ORDER_ID");
            OrderDetailInfo orderInfo = bundle.getParcelable("KEY_ORDER_INFO");
            // An empty url loads with the no-picture drawable as its options, and any other url
            // uses the default back drawable.
            if (TextUtils.isEmpty(url))
                LoadImageUtil.Builder()
                        .load(url)
                        .defaultBack()
                        .build()
                        .imageOptions(com.b2c1919.app.R.drawable.ic_no_picture)
                        .displayImage(iconView);
            else LoadImageUtil.Builder()
                    .load(url)
                    .defaultBack()
                    .build()
                    .imageOptions(com.b2c1919.app.R.drawable.default_back)
                    .displayImage(iconView);

            // Confirm is bound only inside the arguments branch, because it needs the order id and
            // order info read from the arguments.
            bindUi(RxUtil.click(confirmButton),
                    TransferPictureResultConsumer.create(this, paymentId, orderInfo));
        }
    }

    @Override
    public boolean isSelected() {
        getBaseActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(0, com.b2c1919.app.R.anim.fade_out).remove(this).commitAllowingStateLoss();
        return true;
    }


    public void onCloseClick(Object o) throws Exception {
        isSelected();
    }

    /**
     * The chat title is empty when paymentId is empty, otherwise the order_prefix string followed
     * by the id. For example, id "123" gives the prefix then "123". The order info is passed along
     * inside an EntityInfoForIm.
     */
    public void onConfirmClick(String paymentId, OrderDetailInfo orderInfo, Object object) throws Exception {
        ConversationActivity.startChatWithTitle((BaseActivity) getActivity(),
                TextUtils.isEmpty(paymentId) ? "" : getActivity().getString(com.b2c1919.app.R.string.order_prefix) + paymentId,
                new EntityInfoForIm(null, orderInfo));
    }
}
