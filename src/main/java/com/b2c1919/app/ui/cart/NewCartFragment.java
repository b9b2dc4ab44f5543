/*
 * Shows the shopping cart of a signed-in user. refresh reads the locally stored cart, asks the
 * server for the products with a positive count, and handleAssign splits them into depot,
 * delivery-area and off-sale groups in the cart map held by cartCallbacks, from which the total
 * and the selected products are taken. A guest or an empty cart switches the list to emptyAdapter,
 * which pages recommended products. The edit mode, toggled by the menu item, swaps the settle bar
 * for the delete bar and lets off-sale products be selected; deletions and the off-sale clear are
 * sent as requests and end in another refresh.
 */
package com.b2c1919.app.ui.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.OrderCartBean;
import com.b2c1919.app.event.MainTabChangeEvent;
import com.b2c1919.app.model.CartModel;
import com.b2c1919.app.model.OrderCartModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CartHeaderInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.SaleStatusEnum;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.util.PriceUtil;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CartBindConsumer;
import unnamed.CartCallbacks;
import unnamed.CartClickListener;
import unnamed.CartDialogCancelListener;
import unnamed.CartDialogClickListener3;
import unnamed.CartFragmentAction;
import unnamed.CartFragmentClearAction;
import unnamed.CartFragmentDataConsumer;
import unnamed.CartFragmentErrorConsumer;
import unnamed.CartFragmentListConsumer;
import unnamed.CartFragmentLoadAction;
import unnamed.CartFragmentMoreListener;
import unnamed.CartFragmentRunnable;
import unnamed.CartFragmentStringConsumer;
import unnamed.CartMenuItemListener;
import unnamed.CartRecommendProvider;
import unnamed.CartRefreshListener;
import unnamed.MainTabType;
import unnamed.NewCartDataConsumer;
import unnamed.NewCartDeferredRunnable;

/**
 * The mall cart: the products stored in the local cart, priced by the server and grouped under
 * their depot, their delivery area, or the off-sale group. An empty cart, or a guest, gets the
 * empty view with recommended products instead. The edit mode selects products for deletion.
 */
public class NewCartFragment extends BaseLazyFragment {
    private static final int MENU_EDIT = 0;

    private Toolbar cartToolbar;
    private SuperRecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private AppCompatCheckBox selectAllBox;
    private TextView totalText;
    private View bottomBar;
    private View normalBar;
    private View editBar;

    private CartCallbacks cartCallbacks;
    private CartRecommendProvider recommendProvider;
    private NewCartAdapter cartAdapter;
    private EmptyCartAdapter emptyAdapter;
    /**
     * Decides whether the off-sale group takes part in selectAll and getSelectedProducts, and
     * which bar and menu label show.
     */
    private boolean editMode;

    /**
     * Recommended products sit two in a row; every other row takes the full width.
     */
    public class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // The grid has two spans: an emptyAdapter row of view type 0 takes one, so two sit
            // side by side; any other type, and every row while cartAdapter is set, takes both.
            return recyclerView.getAdapter() == emptyAdapter && emptyAdapter.getItemViewType(position) == 0 ? 1 : 2;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        cartCallbacks = new CartCallbacks(this);
        recommendProvider = new CartRecommendProvider(this);
        // Registering the presenters here, before onCreateView binds their streams, ties their
        // errors to this fragment and has them destroyed in onDestroy.
        initViewModel(cartCallbacks);
        initViewModel(recommendProvider);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        cartToolbar = findViewById(view, R.id.toolbar);
        cartToolbar.setTitle(R.string.cart_title);
        cartToolbar.setOnMenuItemClickListener(CartMenuItemListener.create(this));

        selectAllBox = findViewById(view, R.id.box_select_all);
        totalText = findViewById(view, R.id.total_text);
        bottomBar = findViewById(view, R.id.bottom_bar);
        normalBar = findViewById(view, R.id.normal_bar);
        editBar = findViewById(view, R.id.edit_bar);
        View.OnClickListener clickListener = CartClickListener.create(this);
        selectAllBox.setOnClickListener(clickListener);
        findViewById(view, R.id.settle_btn).setOnClickListener(clickListener);
        findViewById(view, R.id.delete_btn).setOnClickListener(clickListener);
        findViewById(view, R.id.clear_btn).setOnClickListener(clickListener);

        recyclerView = findViewById(view, R.id.super_list);
        // Two spans, matching the 1 or 2 returned by ProductSpanSizeLookup.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new ProductSpanSizeLookup());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnRefreshListener(CartRefreshListener.create(this));
        recyclerView.setupMoreListener(CartFragmentMoreListener.create(this), 1);

        cartAdapter = new NewCartAdapter(this, cartCallbacks);
        cartAdapter.setFragment(this);
        cartAdapter.setSelectAllBox(selectAllBox);
        emptyAdapter = new EmptyCartAdapter();
        emptyAdapter.setFragment(this);

        // Both streams go through bindData, so their values arrive on the main thread and the
        // subscriptions end in onDestroy.
        bindData(cartAdapter.getSelectionSubject(), CartFragmentStringConsumer.create(this));
        bindData(cartCallbacks.getCartChanged(), CartBindConsumer.create(this));
        return view;
    }

    @Override
    public void loadData() {
        refresh();
    }

    /**
     * Coming back from the order preview or a product reloads the cart.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment reloads; posting puts the work behind the messages already
        // queued for the list's thread.
        if (isFragmentVisible()) {
            recyclerView.post(CartFragmentRunnable.create(this));
        }
    }

    public void onSwipeRefresh() {
        // Leaving the edit mode first keeps a pulled refresh from reopening the cart with delete
        // selection still on.
        setEditMode(false);
        refresh();
    }

    /**
     * A guest sees the empty view; a user's cart is read from the local store and priced by the
     * server, each product carrying its stored count.
     */
    public void refresh() {
        if (!UserModel.getInstance().isLogin()) {
            // A guest gets no request: the refresh indicator stops and the empty view shows with
            // loggedIn false.
            recyclerView.refreshComplete();
            showEmptyCart(false);
            return;
        }
        Observable<List<ProductInfo>> products = OrderCartModel.getCart().flatMap(beans -> {
            List<Long> ids = new ArrayList<>();
            for (OrderCartBean bean : beans) {
                // Only stored lines with a positive count are priced; stored counts 2, 0 and 3
                // give two ids.
                if (bean.getCount() > 0) {
                    ids.add(bean.getProductId());
                }
            }
            if (ids.isEmpty()) {
                // No ids means no server call; the stream emits an empty list instead.
                return Observable.<List<ProductInfo>>just(new ArrayList<>());
            }
            return cartCallbacks.toRequestOK(CartModel.getList(ids)).map(list -> {
                // Each priced product takes the count of the stored line with its id, overwriting
                // product.count; if two stored lines share an id, the later line's count wins.
                for (ProductInfo product : list) {
                    for (OrderCartBean bean : beans) {
                        if (bean.getProductId() == product.id) {
                            product.count = bean.getCount();
                        }
                    }
                }
                return list;
            });
        });
        cartCallbacks.submitRequest(products, CartFragmentDataConsumer.create(this), CartFragmentErrorConsumer.create(this),
                CartFragmentLoadAction.create(this));
    }

    public void handleDataResult(List products) {
        // handleAssign refills the shared cart map first; when no product landed in any group the
        // map is empty and the empty view shows for a signed-in user.
        handleAssign(this, products);
        if (cartCallbacks.getCartMap().isEmpty()) {
            showEmptyCart(true);
            return;
        }
        // The cart adapter is put on the list, replacing emptyAdapter if that was showing, before
        // the data view shows; the scroll to the top is posted so it runs after the new rows are
        // laid out.
        recyclerView.setAdapter(cartAdapter);
        cartAdapter.onDataChanged(null);
        recyclerView.showDataView();
        recyclerView.post(NewCartDeferredRunnable.create(this));
        bottomBar.setVisibility(View.VISIBLE);
        // The edit item comes back here after showEmptyCart cleared the menu.
        updateMenu();
        // emitSelectionChanged signals the selection stream once for the fresh all-selected state.
        cartAdapter.emitSelectionChanged();
        // The gifts of the new cart arrive through getCartChanged.
        cartCallbacks.onCartChanged();
    }

    /**
     * Groups the products, all selected: a product on sale goes under its depot up to the depot's
     * stock, and the rest of its count under its delivery area; with no depot stock the whole count
     * is delivered from the area. Off-sale products form the last group.
     */
    public static void handleAssign(NewCartFragment fragment, List products) {
        // Linked maps keep first-seen order, so the cart lists depot groups, then area groups,
        // then the off-sale group; products whose headers compare equal share one list.
        Map<CartHeaderInfo, List<ProductInfo>> depots = new LinkedHashMap<>();
        Map<CartHeaderInfo, List<ProductInfo>> areas = new LinkedHashMap<>();
        List<ProductInfo> offSale = new ArrayList<>();
        for (Object item : products) {
            ProductInfo product = (ProductInfo) item;
            // Both flags start true for products on sale and false for off-sale ones.
            product.isSelected = product.saleStatus != SaleStatusEnum.OFF_SALE;
            product.areaSelected = product.isSelected;
            if (!product.isSelected) {
                offSale.add(product);
                continue;
            }
            int total = product.count;
            if (product.depotStock > 0 && !TextUtils.isEmpty(product.depotName)) {
                // Example: count 5 with depotStock 3 leaves count 3 under the depot and 2 for the
                // area; depotStock 8 gives count 5 and nothing for the area, so the product sits
                // only under its depot. A blank depotName counts as no depot.
                product.count = Math.min(total, product.depotStock);
                groupOf(depots, new CartHeaderInfo(product.depotName, product.predictTime)).add(product);
            } else {
                product.count = 0;
            }
            // From here count holds the depot part and areaCount the area part of the same
            // ProductInfo, which can therefore sit in a depot group and an area group at once;
            // with no depot, a count of 5 becomes 0 and areaCount 5.
            product.areaCount = total - product.count;
            // A zero remainder adds no area row; a product with total count 0 and no depot ends up
            // in no group.
            if (product.areaCount > 0) {
                groupOf(areas, new CartHeaderInfo(product.warehouseDepotName, product.emallDeliversTime)).add(product);
            }
        }
        Map<CartHeaderInfo, List<ProductInfo>> cartMap = fragment.cartCallbacks.getCartMap();
        // The map belongs to cartCallbacks and is cleared and refilled in place, so anything
        // holding the same map sees the new groups.
        cartMap.clear();
        cartMap.putAll(depots);
        cartMap.putAll(areas);
        if (!offSale.isEmpty()) {
            // The off-sale key is built by CartHeaderInfo(true); onViewClicked finds the group
            // again with a new key made the same way.
            cartMap.put(new CartHeaderInfo(true), offSale);
        }
        // Header checks are brought in line with the selection just set.
        fragment.cartAdapter.updateHeaderSelection();
    }

    private static List<ProductInfo> groupOf(Map<CartHeaderInfo, List<ProductInfo>> groups, CartHeaderInfo header) {
        List<ProductInfo> group = groups.get(header);
        // Creates a group on first use of its header and returns the same list afterwards.
        if (group == null) {
            group = new ArrayList<>();
            groups.put(header, group);
        }
        return group;
    }

    /**
     * The end of a cart load.
     */
    public void handleLoadAction() {
        // Stops both the pull indicator and the progress shown by delete and clear.
        recyclerView.refreshComplete();
        setProgressVisible(false);
    }

    public void handleError(Throwable throwable) {
        recyclerView.refreshComplete();
        setProgressVisible(false);
        error(cartCallbacks.getErrorString(throwable));
    }

    private void showEmptyCart(boolean loggedIn) {
        setEditMode(false);
        // Clearing the map leaves the total, the select-all box and the selected-product list with
        // nothing to count.
        cartCallbacks.getCartMap().clear();
        emptyAdapter.setLoggedIn(loggedIn);
        recyclerView.setAdapter(emptyAdapter);
        bottomBar.setVisibility(View.GONE);
        // With the menu empty, setEditMode no longer rebuilds it, so no edit item shows over the
        // empty view.
        cartToolbar.getMenu().clear();
        // The first page of recommendations is loaded each time the empty view shows.
        recommendProvider.refresh(CartFragmentListConsumer.create(this));
    }

    /**
     * The first page of recommended products.
     */
    public void handleListResult(List products) {
        // Replaces any earlier recommendations; handleData appends later pages.
        emptyAdapter.setList(products);
        recyclerView.showDataView();
    }

    /**
     * Further pages of recommended products, while the empty view shows.
     */
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Paging applies only to the empty view; with the cart shown the more-progress is hidden
        // at once.
        if (recyclerView.getAdapter() == emptyAdapter) {
            recommendProvider.loadMore(NewCartDataConsumer.create(this));
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    public void handleData(Object products) {
        emptyAdapter.addList((List) products);
        recyclerView.hideMoreProgress();
    }

    /**
     * The empty view's "go shopping" for a user.
     */
    public void handleEmptyAction() {
        // Asks the main screen, through EventBus, to switch to the home tab.
        EventBus.getDefault().post(new MainTabChangeEvent(MainTabType.home.name()));
    }

    /**
     * The scroll waits for the list to lay out the new cart.
     */
    public void onDeferredRun() {
        layoutManager.scrollToPosition(0);
    }

    /**
     * A change of the cart or of its gifts was stored: redraw it.
     */
    public void handleBind(Object changed) {
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * The selection or a count changed: the total of the selected products, depot parts at the
     * depot price and area parts at the area price.
     */
    public void handleStringResult(String signal) {
        long total = 0;
        // A product in both a depot and an area group adds each part once, under its own flag and
        // price. Example: finalPrice 1000 with count 3 selected, and saleAreaFinalPrice 1100 with
        // areaCount 2 selected, give 3000 + 2200 = 5200.
        for (Map.Entry<CartHeaderInfo, List<ProductInfo>> entry : cartCallbacks.getCartMap().entrySet()) {
            CartHeaderInfo header = entry.getKey();
            for (ProductInfo product : entry.getValue()) {
                if (header.isDepot && product.isSelected) {
                    total += product.finalPrice * product.count;
                } else if (!header.isDepot && !header.isOff && product.areaSelected) {
                    total += (long) product.saleAreaFinalPrice * product.areaCount;
                }
            }
        }
        PriceUtil.formatRMBStyleIsBeginNoAppendPriceSize(totalText, getString(R.string.total_price), 15, R.color.text_medium, total, 16, true);
        // The select-all box follows the adapter after every change.
        selectAllBox.setChecked(cartAdapter.isAllSelected());
    }

    public boolean onMenuItemClicked(MenuItem item) {
        if (item.getItemId() == MENU_EDIT) {
            setEditMode(!editMode);
            // True tells the toolbar the click was handled.
            return true;
        }
        return false;
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        cartAdapter.setEditMode(editMode);
        // The adapter gets the new mode before the box is set from isAllSelected.
        cartAdapter.syncSelectedState();
        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        normalBar.setVisibility(editMode ? View.GONE : View.VISIBLE);
        selectAllBox.setChecked(cartAdapter.isAllSelected());
        // The menu is rebuilt only while the edit item exists, so the empty view, whose menu
        // showEmptyCart cleared, stays without one.
        if (cartToolbar.getMenu().findItem(MENU_EDIT) != null) {
            updateMenu();
        }
    }

    private void updateMenu() {
        cartToolbar.getMenu().clear();
        // Labelled done in the edit mode and edit otherwise, always shown on the bar.
        cartToolbar.getMenu().add(Menu.NONE, MENU_EDIT, Menu.NONE, editMode ? R.string.done : R.string.edit)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.box_select_all) {
            // The box has already toggled when its click listener runs, so isChecked is the new
            // state.
            selectAll(selectAllBox.isChecked());
        } else if (id == R.id.settle_btn) {
            handleStartAction();
        } else if (id == R.id.delete_btn) {
            // An empty selection only shows a hint; otherwise deletion waits for the confirm
            // dialog.
            if (getSelectedProducts().isEmpty()) {
                ToastUtils.showShort(getContext(), R.string.hint_cart_delete_empty);
            } else {
                DialogUtil.createDialogView(getContext(), R.string.hint_cart_delete_confirm, CartDialogCancelListener.getInstance(),
                        R.string.cancel, CartDialogClickListener3.create(this), R.string.ok);
            }
        } else if (id == R.id.clear_btn) {
            List<ProductInfo> offSale = cartCallbacks.getCartMap().get(new CartHeaderInfo(true));
            // Nothing happens when there is no off-sale group.
            if (offSale != null) {
                setProgressVisible(true);
                cartCallbacks.submitRequest(OrderCartModel.deleteCart(offSale), CartBindConsumer.create(this),
                        CartFragmentErrorConsumer.create(this), CartFragmentClearAction.create(this));
            }
        }
    }

    /**
     * Off-sale products take part only in the edit mode, where they can be deleted.
     */
    private void selectAll(boolean selected) {
        for (Map.Entry<CartHeaderInfo, List<ProductInfo>> entry : cartCallbacks.getCartMap().entrySet()) {
            CartHeaderInfo header = entry.getKey();
            if (header.isOff && !editMode) {
                continue;
            }
            header.isSelected = selected;
            for (ProductInfo product : entry.getValue()) {
                // Depot and off-sale groups use isSelected, area groups areaSelected, so the depot
                // and area parts of one product are checked separately.
                if (header.isDepot || header.isOff) {
                    product.isSelected = selected;
                } else {
                    product.areaSelected = selected;
                }
            }
        }
        cartAdapter.notifyDataSetChanged();
        // emitSelectionChanged signals the selection stream bound in onCreateView.
        cartAdapter.emitSelectionChanged();
    }

    /**
     * Each selected product once, in cart order.
     */
    private ArrayList<ProductInfo> getSelectedProducts() {
        ArrayList<ProductInfo> selected = new ArrayList<>();
        for (Map.Entry<CartHeaderInfo, List<ProductInfo>> entry : cartCallbacks.getCartMap().entrySet()) {
            CartHeaderInfo header = entry.getKey();
            if (header.isOff && !editMode) {
                continue;
            }
            for (ProductInfo product : entry.getValue()) {
                boolean checked = header.isDepot || header.isOff ? product.isSelected : product.areaSelected;
                // contains keeps a product whose depot and area parts are both checked to one
                // entry; outside the edit mode off-sale products are skipped.
                if (checked && !selected.contains(product)) {
                    selected.add(product);
                }
            }
        }
        return selected;
    }

    /**
     * Checks out the selected products in the mall order preview.
     */
    public void handleStartAction() {
        ArrayList<ProductInfo> selected = getSelectedProducts();
        if (selected.isEmpty()) {
            ToastUtils.showShort(getContext(), R.string.cart_select_empty);
            return;
        }
        Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
        // FragmentParentActivity receives the fragment class to show and the selected products as
        // a parcelable list.
        intent.putExtra("KEY_FRAGMENT", OrderPreMallNewFragment.class);
        intent.putParcelableArrayListExtra("KEY_LIST", selected);
        startActivity(intent);
    }

    public void handleReloadAction() {
        refresh();
    }

    public void handlePauseAction() {
        recyclerView.refreshComplete();
        setProgressVisible(false);
    }

    /**
     * The confirmed deletion of the selected products.
     */
    public void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        setProgressVisible(true);
        // The selection is read at confirm time, so in the edit mode checked off-sale products are
        // deleted too.
        cartCallbacks.submitRequest(OrderCartModel.deleteCart(getSelectedProducts()), CartBindConsumer.create(this),
                CartFragmentErrorConsumer.create(this), CartFragmentAction.create(this));
    }

    public static void onDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The deletion is stored: the cart is read again.
     */
    public void onActionDone() {
        setProgressVisible(false);
        refresh();
    }

    /**
     * The off-sale products are removed: the cart is read again.
     */
    public void handleClearAction() {
        setProgressVisible(false);
        refresh();
    }

    /**
     * A timer tick reads the cart again.
     */
    public void onTimerTick(Long tick) {
        // The tick value is ignored.
        refresh();
    }
}
