/*
 * Fills a drawer panel with the logged-in user's avatar, nickname, level text, coupon count and
 * wallet balance, and routes taps on its views to screens and web pages. Profile data is loaded in
 * onViewCreated and again whenever a LoginEvent reports a login. Each tappable view is bound in
 * onViewCreated to a consumer built with this fragment, which calls back into the open methods;
 * most of them post their launch DELAY_MS later on the tapped view instead of starting it at once.
 */
package com.b2c1919.app.ui.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.event.DrinkDrawerCloseEvent;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.im.activity.ConversationActivity;
import com.b2c1919.app.im.entity.EntityInfoForIm;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.coupon.list.CouponActivity;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragment;
import com.b2c1919.app.ui.order.OrderActivity;
import com.b2c1919.app.ui.webview.WalletPayWebViewActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.widget.CustomDraweeView;

import de.greenrobot.event.EventBus;

import unnamed.DrawerUserAvatarConsumer;
import unnamed.DrawerUserBalanceConsumer;
import unnamed.DrawerUserCountConsumer;
import unnamed.DrawerUserCouponConsumer;
import unnamed.DrawerUserDataConsumer;
import unnamed.DrawerUserMessageConsumer;
import unnamed.DrawerUserOrderConsumer;
import unnamed.DrawerUserProfileConsumer;
import unnamed.MainTabType;

public class DrawerUserFragment extends BaseEventFragment {

    /**
     * Milliseconds each delayed handler waits on the tapped view's message queue before launching;
     * openVip is the only handler that launches without waiting.
     */
    public static final int DELAY_MS = 150;
    private AppCompatImageView avatarFrame;
    private CustomDraweeView avatar;
    private TextView nicknameView;
    private TextView vipView;
    private View couponView;
    private TextView couponCountView;
    private TextView walletAmountView;
    private View walletView;
    private View orderView;
    private View serviceView;
    private TextView settingsView;

    public static DrawerUserFragment newInstance() {
        Bundle args = new Bundle();
        DrawerUserFragment fragment = new DrawerUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only finds the views; data and click bindings are applied in onViewCreated, once the
        // view hierarchy exists.
        View view = inflater.inflate(R.layout.fragment_drawer_user, container, false);
        avatarFrame = (AppCompatImageView) view.findViewById(R.id.avatar_frame);
        avatar = (CustomDraweeView) view.findViewById(R.id.avatar);
        nicknameView = (TextView) view.findViewById(R.id.name_view);
        vipView = (TextView) view.findViewById(R.id.vip_view);
        couponView = view.findViewById(R.id.coupon_view);
        couponCountView = (TextView) view.findViewById(R.id.coupon_amount_view);
        walletAmountView = (TextView) view.findViewById(R.id.wallet_view);
        walletView = view.findViewById(R.id.wallet_view_parent);
        orderView = view.findViewById(R.id.message_view);
        serviceView = view.findViewById(R.id.service_view);
        settingsView = (TextView) view.findViewById(R.id.settings_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUserInfo();

        // Each consumer is created with this fragment so it can call the open methods on it when
        // its view is clicked.
        bindUi(RxUtil.clickNoEnable(avatarFrame), DrawerUserProfileConsumer.create(this));
        bindUi(RxUtil.clickNoEnable(couponView), DrawerUserOrderConsumer.create(this));
        bindUi(RxUtil.clickNoEnable(walletView), DrawerUserCouponConsumer.create(this));
        bindUi(RxUtil.clickNoEnable(orderView), DrawerUserMessageConsumer.create(this));
        bindUi(RxUtil.clickNoEnable(serviceView), DrawerUserBalanceConsumer.create(this));
        bindUi(RxUtil.clickNoEnable(settingsView), DrawerUserAvatarConsumer.create(this));
        bindUi(RxUtil.clickNoEnable(avatar), DrawerUserCountConsumer.create(this));
        bindUi(RxUtil.clickNoEnable(vipView), DrawerUserDataConsumer.create(this));
    }

    /**
     * After the delay, opens the conversation screen with an EntityInfoForIm built from two nulls.
     */
    public void openMessages(Object o) throws Exception {
        avatarFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ConversationActivity.startChat(getBaseActivity(),new EntityInfoForIm(null,null));
            }
        }, DELAY_MS);
    }

    public void openCoupons(Object o) throws Exception {
        couponView.postDelayed(new Runnable() {
            @Override
            public void run() {
                DrawerUserFragment.this.startActivity(new Intent(getContext(), CouponActivity.class));
            }
        }, DELAY_MS);
    }

    public void openWallet(Object o) throws Exception {
        walletView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The URL is the domain string plus the wallet path, passed through
                // isNeedGlobalParameter; the returned string becomes the data URI of the web view
                // intent.
                String url = getBaseActivity().isNeedGlobalParameter(getContext().getResources().getString(R.string.domain) + getString(R.string.url_wallet));
                Intent intent = new Intent(getContext(), WalletPayWebViewActivity.class);
                intent.setData(Uri.parse(url));
                getBaseActivity().startActivity(intent);
            }
        }, DELAY_MS);
    }

    public void openOrders(Object o) throws Exception {
        orderView.postDelayed(new Runnable() {
            @Override
            public void run() {
                DrawerUserFragment.this.startActivity(new Intent(getContext(), OrderActivity.class));
            }
        }, DELAY_MS);
    }

    public void openService(Object o) throws Exception {
        // The analytics hit is sent at tap time, before the delayed page launch.
        AppAnalyticsUtil.customerHit(getString(R.string.url_customer), 0L, UserCenterFragment.class.getSimpleName(), null);
        serviceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBaseActivity().startUrl(getActivity().getResources().getString(R.string.domain) + getString(R.string.url_customer));
            }
        }, DELAY_MS);
    }

    public void openSettings(Object o) throws Exception {
        // The drawer-close event is posted first, so the drawer starts closing while the home
        // screen launch waits out the delay; openUserCenter follows the same order.
        EventBus.getDefault().post(new DrinkDrawerCloseEvent());
        settingsView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Opens the home screen on the user center tab, passed as the enum constant's
                // ordinal.
                BaseActivity.startHomeScreen(getActivity(), MainTabType.userCenter.ordinal());
            }
        }, DELAY_MS);
    }

    public void openUserCenter(Object o) throws Exception {
        EventBus.getDefault().post(new DrinkDrawerCloseEvent());
        avatar.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseActivity.startHomeScreen(getActivity(), MainTabType.userCenter.ordinal());
            }
        }, DELAY_MS);
    }

    /**
     * Unlike the other handlers, starts the membership introduction page immediately, built from
     * the domain string plus its path.
     */
    public void openVip(Object o) throws Exception {
        getBaseActivity().startUrl(getActivity().getResources().getString(R.string.domain) + getString(R.string.url_vip_intro));
    }

    /**
     * Does nothing when no user is logged in, so the views keep whatever they showed before.
     */
    private void refreshUserInfo() {
        if (UserModel.getInstance().isLogin()) {
            UserInfo user = UserModel.getInstance().getUserInfo();
            LoadImageUtil.Builder().load(user.avatar)
                    .defaultBack()
                    .build()
                    .imageOptions(2130903040, 2130903040)
                    .displayImage(avatar);
            nicknameView.setText(user.nickname);
            vipView.setText(user.levelText);
            couponCountView.setText(String.valueOf(user.couponQuantity));
            String balance = PriceUtil.format(user.walletRemainAmount);
            // A zero balance formatted as "0.00" is shown as "0"; any other value, such as
            // "12.50", is shown as formatted.
            balance = balance.equals("0.00") ? "0" : balance;
            walletAmountView.setText(balance);
        }
    }

    /**
     * Called by EventBus on the main thread for each LoginEvent; only a login refreshes the views,
     * while a logout event leaves them unchanged.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin) {
            refreshUserInfo();
        }
    }

}
