/*
 * Shows the result page after a payment: a header cell with the order status message and action
 * buttons, followed by a two-column grid of recommended products that loads more pages as the user
 * scrolls. Setup runs in a fixed order. The presenter is created in onAttach, and
 * onActivityCreated builds the toolbar and list and then queries the order status. Once the status
 * loads, the first product page is requested and the load-more listener is attached. Loading
 * failures end in a dialog whose confirm callback finishes the host activity. The adapter prepends
 * one header row, so adapter positions run one ahead of product indexes.
 */
package com.b2c1919.app.ui.order.success;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.event.HomeDepotClickEvent;
import com.b2c1919.app.model.entity.OrderStatusInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.adapter.GridOffsetsItemDecoration;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.PaySuccessViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.DrawableHelper;
import com.biz.util.Lists;
import com.biz.util.RxUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MainTabType;
import unnamed.OrderStatusPresenter;
import unnamed.PaySuccessAdapterFooterClickListener;
import unnamed.PaySuccessAdapterHeaderClickListener;
import unnamed.PaySuccessAdapterHolderConsumer;
import unnamed.PaySuccessAdapterItemClickListener;
import unnamed.PaySuccessDataConsumer;
import unnamed.PaySuccessDialogClickListener;
import unnamed.PaySuccessListConsumer;
import unnamed.PaySuccessMenuClickListener;
import unnamed.PaySuccessMessageConsumer;
import unnamed.PaySuccessMoreListener;
import unnamed.PaySuccessStatusConsumer;
import unnamed.Selectable;

/**
 * Fragment hosted in an activity that must supply a toolbar with id R.id.toolbar. Its Selectable
 * hook lets the host ask it to leave the screen itself.
 */
public class PaySuccessFragment extends BaseFragment implements Selectable {

    /**
     * Created in onCreateView, so it is null until the view exists.
     */
    protected SuperRecyclerView recyclerView;
    /**
     * Holds the header at position 0 and the products from position 1 onward.
     */
    protected PaySuccessAdapter adapter;
    private OrderStatusPresenter presenter;

    /**
     * Read from the host activity's intent under "KEY_BOOLEAN" (false when absent). When true,
     * isSelected leaves for the order list.
     */
    private boolean fromPayFlow;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built here so it already exists when onActivityCreated queries the status.
        presenter = new OrderStatusPresenter(this);
        initPresenter(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130968640, container, false);
        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.recycler_view);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looks the toolbar up in the host activity, not in this fragment's view, and casts the
        // context to an Activity to do so.
        titleToolbar = (Toolbar) findViewById((Activity) getContext(), R.id.toolbar);
        titleToolbar.setTitle(2131363490);
        // Adds a menu item with id 0, the only id handleMenuItemClick reacts to.
        titleToolbar.getMenu()
                .add(Menu.NONE, 0, Menu.NONE, getResources().getString(2131362624))
                .setIcon(DrawableHelper.getDrawable(getActivity(), 2130838558))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        titleToolbar.setOnMenuItemClickListener(PaySuccessMenuClickListener.create(this));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Any view type other than 0 takes both columns, and type 0 takes one. For example, the
        // header (type 1) at position 0 gets span 2, and two type-0 product cells share a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (recyclerView.getAdapter() != null) {
                    int type = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getItemViewType(position);
                    if (type != 0) return 2;
                    else return 1;
                }
                // With no adapter set yet, every position is treated as full width.
                return 2;
            }
        });
        adapter = new PaySuccessAdapter();
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView.ItemDecoration decoration = GridOffsetsItemDecoration.createDefaultDecoration();
        ((GridOffsetsItemDecoration) decoration).setStartIndex(1);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // The progress view stays up until a status or error callback calls showDataView.
        recyclerView.showProgress();
        presenter.queryStatus(PaySuccessStatusConsumer.create(this), PaySuccessMessageConsumer.create(this));
        // Read after the query has been started; it is only used later, by isSelected.
        fromPayFlow = getActivity().getIntent().getBooleanExtra("KEY_BOOLEAN", false);
    }

    /**
     * menu项点击响应方法
     *
     * @param item menu项
     * @return true: 已处理点击事件
     */
    public boolean handleMenuItemClick(MenuItem item) {
        // Only the item with id 0 navigates home. Listeners on EventBus get the
        // HomeDepotClickEvent before the home screen starts.
        if (item.getItemId() == 0) {
            EventBus.getDefault().post(new HomeDepotClickEvent());
            BaseActivity.startHomeScreen(getActivity(), MainTabType.home.ordinal());
        }
        // Returns true for every item, so no click is passed on to other handlers.
        return true;
    }

    /**
     * 加载支付状态信息成功处理方法，设置为成功，加载推荐产品列表
     * @throws Exception onError回调
     */
    public void onOrderStatusLoaded(OrderStatusInfo info) throws Exception {
        // Marks the host activity's result as OK as soon as the status arrives, before any product
        // has loaded.
        getActivity().setResult(Activity.RESULT_OK);
        adapter.setOrderStatus(info);
        recyclerView.showDataView();
        // The first product page is requested only after the header data is set.
        presenter.refresh(PaySuccessDataConsumer.create(this));
        // Load-more is enabled only after the status succeeds, so paging never starts without a
        // header.
        recyclerView.setOnMoreListener(PaySuccessMoreListener.create(this));
    }

    /**
     * 产品列表加载成功处理方法，追加产品
     * @param products 新产品列表
     * @throws Exception onError回调
     */
    public void appendProducts(List products) throws Exception {
        adapter.addList(products);
        // An empty page turns off further load-more, and a non-empty one keeps it on.
        recyclerView.setLoadCount(products.size() > 0);
        recyclerView.showDataView();
    }

    /**
     * 加载更多回调处理方法，请求推荐产品列表
     */
    public void onRefreshRequested(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The scroll positions passed in are ignored; each call asks the presenter for the next
        // page.
        presenter.loadMore(PaySuccessListConsumer.create(this));
    }

    /**
     * 加载推荐产品列表成功处理方法，展示产品列表
     * @param products 新产品列表
     * @throws Exception onError回调
     */
    public void setProducts(List products) throws Exception {
        // Replaces the whole product list, unlike appendProducts, which adds to it.
        adapter.setList(products);
        recyclerView.setLoadCount(products.size() > 0);
        recyclerView.showDataView();
    }

    /**
     * 加载错误展示错误信息
     * @param message 错误信息
     */
    public void showError(String message) {
        // Guards the case where the error arrives before onCreateView has created the list.
        if (recyclerView != null) {
            recyclerView.showDataView();
        }
        setProgressVisible(false);
        // Hides both the list's progress view and the fragment-level progress before showing the
        // message dialog.
        DialogUtil.createDialogView(getActivity(), message, PaySuccessDialogClickListener.create(this), 2131362374, false);
    }

    /**
     * 加载错误时dialog确定按钮点击响应方法  finish()
     * @param dialog dialog
     * @param which  which
     */
    public void onDialogConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Dismissing and then finishing closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public boolean isSelected() {
        // Outside the pay flow it returns false and does nothing.
        if (fromPayFlow) {
            Intent intent = new Intent("examplestore.intent.action.VIEW");
            intent.setData(Uri.parse("examplestore://app.example/order/list/?index=0"));
            // Reorder-to-front reuses an existing order list activity instead of stacking a new
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            getActivity().overridePendingTransition(2131034141, 2131034139);
            // Returns true after starting the order list with a custom transition and finishing,
            // telling the caller the request was handled here.
            finish();
            return true;
        }
        return false;
    }

    public class PaySuccessAdapter extends ProductGridAdapter {

        /**
         * Null until the status loads; while null, the header cell is left unbound.
         */
        private OrderStatusInfo orderStatus; //RecyclerView头item数据

        public PaySuccessAdapter() {
            // Starts with an empty list, so getItemCount is 1 (the header alone) before any
            // products arrive.
            list = Lists.newArrayList();
        }

        /**
         * 设置头部item数据
         * @param orderStatus HeaderItemData
         */
        public void setOrderStatus(OrderStatusInfo orderStatus) {
            this.orderStatus = orderStatus;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // One extra row for the header. For example, 10 products give 11 rows.
            return super.getItemCount() + 1;  // add header item.
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always type 1, the header. Other positions take the parent's type for
            // the same adapter position.
            return position == 0 ? 1 : super.getItemViewType(position);
        }

        @Override
        public BaseViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
            final BaseViewHolder cellHolder;
            // Type 1 uses the header layout and PaySuccessViewHolder; every other type uses the
            // parent's product cell.
            if (viewType == 1) {
                View textHeader = inflateLayout(2130968858, parent);
                cellHolder = new PaySuccessViewHolder(textHeader);
            } else {
                cellHolder = super.createProductViewHolder(parent, viewType);
            }
            return cellHolder;
        }

        @Override
        public void bindProductViewHolder(BaseViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                PaySuccessViewHolder viewHolder = (PaySuccessViewHolder) holder;
                // Before setOrderStatus is called, the header keeps whatever its layout shows.
                if (orderStatus == null) {
                    return;
                }
                viewHolder.titleText.setText(orderStatus.message);

                viewHolder.showActions();

                // Each header control gets its own listener, built from this adapter.
                viewHolder.secondaryButton.setOnClickListener(PaySuccessAdapterHeaderClickListener.create(this));
                viewHolder.timeText.setOnClickListener(PaySuccessAdapterFooterClickListener.create(this));
                viewHolder.primaryButton.setOnClickListener(PaySuccessAdapterItemClickListener.create(this));
            } else {
                // Shifts the adapter position by one so the parent binds product index position-1.
                // For example, adapter row 1 shows product 0.
                super.bindProductViewHolder(holder, position - 1);
                // Subscribes a click handler on every bind, passing the adapter position (not the
                // product index) along with the holder.
                RxUtil.click(holder.itemView)
                        .subscribe(PaySuccessAdapterHolderConsumer.create(this, position, holder));
            }
        }

        /**
         * 跳转到首页
         * @param view 点击view
         */
        public void onOpenHomeClick(View view) {
            Intent intent = new Intent("examplestore.intent.action.VIEW");
            // MainTabType.values()[home.ordinal()] is MainTabType.home itself, so the query
            // carries that constant's string form.
            intent.setData(Uri.parse("examplestore://app.example/b2c1919/tab?index=" + MainTabType.values()[MainTabType.home.ordinal()]));
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Limiting the intent to the host's own package means only an activity inside this app
            // can handle it.
            intent.setPackage(getHostActivity().getPackageName());
            getHostActivity().startActivity(intent);
            // Finishing after the home tab has been brought forward closes this page.
            PaySuccessFragment.this.finish();
        }

        /**
         * 跳转至订单列表
         * @param view 点击view
         */
        public void onOpenOrderListClick(View view) {
            Intent intent = new Intent("examplestore.intent.action.VIEW");
            // Unlike onOpenHomeClick, this intent sets no flags and no package.
            intent.setData(Uri.parse("examplestore://app.example/order/list/?index=0"));
            getHostActivity().startActivity(intent);
            PaySuccessFragment.this.finish();
        }

        /**
         * 联系客服
         * @param view 点击view
         */
        public void onContactClick(View view) {
            // The contact URL is two string resources joined together and opened by the host
            // activity.
            getHostActivity().startUrl(getHostActivity().getResources().getString(2131362171) + getString(2131362272));
        }

        /**
         * 跳转至产品详情
         * @param idx idx
         * @param holder 点击的viewholder
         * @param o o
         * @throws Exception onError回调
         */
        public void onProductClick(int idx, BaseViewHolder holder, Object o) throws Exception {
            // idx is an adapter position, so the product sits at idx - 1. For example, a tap on
            // row 3 opens product 2.
            ProductInfo item = (ProductInfo) getItem(idx - 1);

            Map<String, String> params = new HashMap<>();
            params.put("item_id", item.centerId);
            params.put("trace_id", item.traceId);
            params.put("bhv_type", "click");
            // The reported amount is the adapter position, which includes the header. For example,
            // the first product reports "1".
            params.put("bhv_amt", String.valueOf(idx));
            params.put("bhv_cnt", "1");
            AppAnalyticsUtil.customerHit(R.string.recommend_event_product_click, getClass(), params);

            Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
            intent.putExtra("KEY_ID", item.id);
            intent.putExtra("KEY_TRACE_ID", item.traceId);
            intent.putExtra("KEY_CENTER_ID", item.centerId);
            // Carries a boolean telling the detail screen whether the product's type is KUAIHE.
            intent.putExtra("KEY_BOOLEAN_KUAIHE", item.productType == ProductTypeEnum.KUAIHE);
            holder.itemView.getContext().startActivity(intent);
        }
    }
}
