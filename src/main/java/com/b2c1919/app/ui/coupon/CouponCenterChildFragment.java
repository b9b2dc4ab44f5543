/*
 * Shows one category's coupon list in a pull-to-refresh list, loads it lazily through the
 * presenter, and lets the user open a coupon's search screen or claim the coupon. The category id
 * arrives in the arguments under "KEY_ID" and is kept across state saves. A successful claim
 * switches its row to item type 2 and posts an event on the default EventBus carrying the coupon
 * id and this category id. Every registered instance of this fragment receives that event, and
 * those showing another category mark the same coupon as received. Bus registration lasts from
 * onAttach to onDetach.
 */
package com.b2c1919.app.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b2c1919.app.event.CouponCenterGetGouponEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CouponCenterItemEntity;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.ui.cart.CartSearchActivity;
import com.b2c1919.app.widget.recyclerview.XRecyclerView;
import com.biz.http.R;
import com.biz.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import unnamed.CouponCenterItemClickListener;
import unnamed.CouponCenterItemConsumer;
import unnamed.CouponCenterListConsumer;
import unnamed.CouponCenterPresenter;
import unnamed.CouponCenterRefreshListener;

public class CouponCenterChildFragment extends BaseLazyFragment {

    private XRecyclerView recyclerView;
    private CouponCenterPresenter presenter;
    private CouponCenterChildAdapter adapter;
    private long categoryId;
    private CouponCenterActivity activity;

    /**
     * Putting the id after setArguments still works because the fragment keeps the same Bundle
     * object that is filled here.
     */
    public static CouponCenterChildFragment newInstance(long id) {
        Bundle args = new Bundle();
        CouponCenterChildFragment fragment = new CouponCenterChildFragment();
        fragment.setArguments(args);
        args.putLong("KEY_ID", id);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        // The host must be a CouponCenterActivity or this cast throws; the reference is later read
        // for its canRefresh flag.
        activity = (CouponCenterActivity) context;
        presenter = new CouponCenterPresenter(context);
        initPresenter(presenter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state wins over the arguments, and either source falls back to 0 when the key is
        // absent.
        if (savedInstanceState == null) {
            categoryId = getArguments().getLong("KEY_ID", 0);
        } else {
            categoryId = savedInstanceState.getLong("KEY_ID", 0);
        }
        View rootView = inflater.inflate(2130968639, container, false);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Children go back to the pool on detach, so the pool supplied by the base fragment (when
        // present, below) can share views between category pages.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getRecyclerView().setHasFixedSize(false);
        // The 8dp top padding plus the 8dp divider, shown after the last row too, gives every card
        // the same gap above and below.
        recyclerView.getRecyclerView().setPadding(0, Utils.dip2px(getContext(), 8), 0, 0);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getContext())
                .colorResId(R.color.color_background)
                .size(Utils.dip2px(getContext(), 8))
                .showLastDivider()
                .build());

        if (recycledViewPool != null) {
            recyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);
        }

        adapter = new CouponCenterChildAdapter();
        // The whole list arrives in one load, so paging stays off, and the refresh callback turns
        // it off again.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);

        initListeners();
        return rootView;
    }

    private void initListeners() {
        recyclerView.setOnRefreshListener(CouponCenterRefreshListener.of(this), new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the host activity permits it and the default check
                // passes; only then is the header's loading animation started.
                boolean canDo = false;
                if (activity != null) {
                    canDo = activity.canRefresh && super.checkCanDoRefresh(frame, content, header);
                    if (canDo) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) header.findViewById(R.id.iv_loading)).getDrawable();
                        animationDrawable.start();
                    }
                }
                return canDo;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                adapter.setEnableLoadMore(false);
                // Forwards to the refresh listener that the list view keeps from the call above.
                recyclerView.mOnRefreshListener.onRefresh();
            }
        });
        adapter.setOnItemChildClickListener(CouponCenterItemClickListener.of(this));
    }

    /**
     * Both right-side views open the coupon search, the fetch button claims the coupon (or starts
     * login when logged out), and any other view id is ignored.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
        final CouponCenterItemEntity item = ((CouponCenterChildAdapter) adapter).getItem(position);
        if (R.id.right == view.getId()) {
            openCouponSearch(item);
        } else if (R.id.layout_right == view.getId()) {
            openCouponSearch(item);
        } else if (R.id.btn_fetch == view.getId()) {
            if (!UserModel.getInstance().isLogin()) {
                getBaseActivity().startLogin();
            } else {
                receiveCoupon(item, position);
            }
        }
    }

    private void openCouponSearch(CouponCenterItemEntity item) {
        Intent intent = new Intent(getContext(), CartSearchActivity.class);
        intent.putExtra("KEY_ID", item.item.couponId);
        intent.putExtra("KEY_TITLE", item.item.couponName);
        startActivity(intent);
    }

    public void receiveCoupon(CouponCenterItemEntity item, int position) {
        // The progress indicator stays up until onReceiveSuccess hides it.
        setProgressVisible(true);
        presenter.fetchCoupon(item.item.couponId, CouponCenterItemConsumer.of(this, item, position));
    }

    /**
     * The Boolean result is not read, so any call marks the row as received and notifies the other
     * categories.
     */
    public void onReceiveSuccess(CouponCenterItemEntity item, int position, Boolean success) throws Exception {
        setProgressVisible(false);
        item.itemType = 2;
        adapter.notifyItemChanged(position);

        // 发出消息，通知ChildFragment改变状态
        EventBus.getDefault().post(new CouponCenterGetGouponEvent(item.item.couponId, categoryId));
    }

    /**
     * 改变couponId在这个Fragment中的状态
     */
    void markCouponReceived(long couponId) {
        // Only the first entry with a matching coupon id changes; entries with a null item are
        // skipped, and the whole list is redrawn because the position is not tracked.
        for (CouponCenterItemEntity item : adapter.getData()) {
            if (item.item != null && item.item.couponId == couponId) {
                item.item.canReceive = false;
                item.itemType = 2;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void loadData() {
        // Called by the lazy base fragment; the list arrives through onDataLoaded or onLoadFailed.
        recyclerView.showProgressView();
        presenter.fetchCouponCenterList(categoryId, CouponCenterListConsumer.of(this));
    }

    public void onDataLoaded(List o) throws Exception {
        adapter.setNewData(o);
        recyclerView.refreshComplete(false);
        // Tells the base fragment that this page now has data.
        setDataLoaded(true);
    }

    @Override
    public void onLoadFailed(String msg) {
        super.onLoadFailed(msg);
        recyclerView.refreshComplete(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An id of 0 is not written, and onCreateView then reads the same default of 0.
        if (categoryId != 0) {
            outState.putLong("KEY_ID", categoryId);
        }
    }

    /**
     * The posting fragment skips its own category because its row is already updated. Example:
     * claiming coupon 55 in category 3 marks coupon 55 in the pages for categories 1 and 4 but not
     * in category 3. Empty or unbuilt lists are skipped.
     */
    public void onEventMainThread(CouponCenterGetGouponEvent event) {
        if (event.id != categoryId && adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
            markCouponReceived(event.couponId);
        }
    }
}
