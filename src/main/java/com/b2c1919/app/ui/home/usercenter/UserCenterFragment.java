package com.b2c1919.app.ui.home.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.event.OnTabChangeEvent;
import com.b2c1919.app.event.RongNotificationReceiveEvent;
import com.b2c1919.app.event.UserEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.ui.adapter.GridOffsetsItemDecoration;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.order.whitebar.WhiteBarActiveDialogFragment;
import com.b2c1919.app.ui.order.whitebar.WhiteBarIdentityVerificationFragment;
import com.b2c1919.app.ui.order.whitebar.WhiteBarSetPasswordFragment;
import com.b2c1919.app.ui.whitebar.WhiteBarHomeActivity;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.LogUtil;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.List;

import unnamed.MainTabType;
import unnamed.UserCenterListConsumer;
import unnamed.UserCenterMapConsumer;
import unnamed.UserCenterRefreshTask;
import unnamed.UserCenterReloadTask;
import unnamed.UserInfoConsumer;
import unnamed.UserInfoRequest;
import unnamed.AccountStatusPresenter;

/**
 * 个人中心
 */
public class UserCenterFragment extends BaseLazyFragment implements UserCenterAdapter.WhiteBarListener {

    /**
     * Personal center screen. A two-column grid whose rows redraw on login, user, tab and
     * unread-message events.
     */
    SuperRecyclerView recyclerView;
    UserCenterAdapter adapter;
    GridLayoutManager layoutManager;
    UserInfoRequest presenter;
    AccountStatusPresenter whiteBarPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach. The onEventMainThread handlers receive
        // events only while the fragment is attached.
        EventBus.getDefault().register(this);
        adapter = new UserCenterAdapter();
        adapter.whiteBarListener = this;
        adapter.setFragment(this);

        presenter = new UserInfoRequest(this);
        whiteBarPresenter = new AccountStatusPresenter(this);
        addPresenter(presenter);
        addPresenter(whiteBarPresenter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (SuperRecyclerView) findView(view, R.id.review);
        // Two columns. The span lookup below decides whether a row takes one column or the whole
        // width.
        layoutManager = new GridLayoutManager(getBaseActivity(), 2);
        recyclerView.setBackgroundResource(R.color.color_background);
        recyclerView.addItemDecoration(GridOffsetsItemDecoration.createDefaultDecoration());
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 takes one column, so two such items share a row. Every other view
                // type takes both columns.
                return adapter.getItemViewType(position) != 0 ? 2 : 1;
            }
        });
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll callback while the end is in reach, so one visit can
                // record several hits.
                if (isAtBottom(recyclerView)) {
                    AppAnalyticsUtil.customerHit(getString(R.string.hit_usercenter), 0L, UserCenterFragment.this.getClass().getSimpleName(), null);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setAdapter(adapter);
        // Posted after the adapter is set so the first refresh finds the list ready. It runs 500
        // ms later on the view's handler.
        recyclerView.postDelayed(UserCenterRefreshTask.create(this), 500);
    }


    @Override
    public void refreshData() {
        // Rows 1 and 2 redraw from current state at once, before the list request returns.
        adapter.notifyItemChanged(1);
        adapter.notifyItemChanged(2);
        presenter.requestList(UserCenterListConsumer.create(this));
    }

    public void onDataLoaded(List data) throws Exception {
        // The loaded flag is read by onHiddenChanged. Failure clears it so showing the tab again
        // retries.
        setLoaded(true);
        adapter.setList(data);
        // Load count is on only when the list has at least one item.
        recyclerView.setLoadCount(data.size() > 0);
        recyclerView.showDataView();
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.postDelayed(UserCenterReloadTask.create(this), 50);
    }

    public void refreshHeader() {
        adapter.notifyItemChanged(0);
    }

    @Override
    public void onRequestFailed(String msg) {
        setProgressVisible(false);
        setLoaded(false);
        // The view may not exist yet if the request fails before onViewCreated.
        if (recyclerView != null) recyclerView.showDataView();
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        refreshData();
    }

    public void onEventMainThread(final UserEvent userEvent) {
        refreshData();
        // The total unread count is re-posted as an event, which this class also handles below and
        // writes into the user info.
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onUnreadCountLoaded((Integer) o);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

            public void onUnreadCountLoaded(Integer value) {
                EventBus.getDefault().post(new RongNotificationReceiveEvent(value));
                LogUtil.print("未读消息数：" + value);
            }
        });
    }

    public void onEventMainThread(OnTabChangeEvent tabChangeEvent) {
        // User info reloads only when the user center tab is selected and the fragment has been
        // attached.
        if (tabChangeEvent != null && tabChangeEvent.tab == MainTabType.userCenter && adapter != null) {
            presenter.requestUserInfo(UserInfoConsumer.create(this));
        }
    }

    public void onUserInfoLoaded(UserInfo userInfo) throws Exception {
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(RongNotificationReceiveEvent unreadEvent) {
        int unRead = unreadEvent.getUnReadCount();
        if (unreadEvent != null && adapter != null) {
            // The count is stored on the shared user info that the adapter rows read, then every
            // row is redrawn.
            UserModel.getInstance().getUserInfo().serviceRemaidNoticeCount = unRead;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !isLoaded()) {
            refreshData();
        }
    }

    /**
     * 埋点
     */
    protected boolean isAtBottom(RecyclerView recyclerView) {
        // True within 10 px of the end. For example, extent 800 + offset 1195 = 1995 ≥ 2000 − 10 =
        // 1990.
        return (recyclerView != null) &&
                (recyclerView.computeVerticalScrollExtent() + recyclerView
                        .computeVerticalScrollOffset() >= recyclerView
                        .computeVerticalScrollRange() - 10);
    }

    @Override
    public void onWhiteBarClick() {
        setProgressVisible(true);
        whiteBarPresenter.fetchAccountStatus(UserCenterMapConsumer.create(this));
    }

    public void onWhiteBarStatusLoaded(HashMap map) throws Exception {
        setProgressVisible(false);
        // An empty result does nothing more, and the progress indicator is already hidden.
        if (map.size() == 0) return;
        // 白条帐户开通状态,
        String accountStatus = map.get("accountStatus").toString();
        // 判断是否已设置密码
        boolean havePassword = Boolean.parseBoolean(map.get("havePassword").toString());
        // 未开通弹出开通弹窗
        if ("not_open".equals(accountStatus)) {
            // Committing with state loss allowed avoids an exception if the result arrives after
            // state was saved. The dialog is then not restored.
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, WhiteBarActiveDialogFragment.newInstance(),
                            WhiteBarActiveDialogFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
        // 开通失败弹出开通弹窗
        else if ("open_fail".equals(accountStatus)) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, WhiteBarActiveDialogFragment.newInstance(),
                            WhiteBarActiveDialogFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
        // 判断已开通且设置了支付密码，进入白条首页
        else if ("opened".equals(accountStatus) && havePassword) {
            getActivity().startActivity(new Intent(getActivity(), WhiteBarHomeActivity.class));
        }
        // 判断已开通未设置密码，进入设置密码页
        else if ("opened".equals(accountStatus) && !havePassword) {
            ToastUtils.showShort(getActivity(), R.string.set_white_bar_password);
            // Put on the back stack so Back removes the password page. The activation dialogs
            // above are not on it.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom, R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom)
                    .add(android.R.id.content, WhiteBarSetPasswordFragment.newInstance(), WhiteBarSetPasswordFragment.class.getSimpleName())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
        // 申请中进入白条身份验证页面
        else if ("opening".equals(accountStatus)) {
            Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
            intent.putExtra("KEY_FRAGMENT", WhiteBarIdentityVerificationFragment.class);
            intent.putExtra("KEY_TOOLBAR", false);
            // Any status not matched above falls through and nothing opens.
            intent.putExtra("key_status", accountStatus);
            startActivity(intent);
        }

    }
}
