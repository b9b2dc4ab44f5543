/*
 * Shows the shopping cart as a two-column grid, with a bottom bar for the total price and checkout
 * and an edit mode for bulk deletion. The fragment passes every cart action to CartPresenter. That
 * includes loading, selection, quantity changes and deletes. When the presenter calls back, the
 * fragment refreshes the adapter, the check boxes, the total price and the toolbar. The editMode
 * field is shared state: it picks which bottom bar is shown, which select-all box a selection
 * updates, and whether the price is redrawn. A full reload runs through onRefreshRequested, which
 * resets the selection before fetching again.
 */
package com.b2c1919.app.ui.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.CartShowDialogEvent;
import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.util.Utils;
import com.b2c1919.app.widget.NumberViewUseDialog;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.http.HttpErrorException;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.CartPresenter;

/**
 * Acts as the adapter's CartActionListener, so each row's select, amount and remove actions come
 * back to the methods below.
 */
public class CartFragment extends BaseLazyFragment implements CartAdapter.CartActionListener {

    private SuperRecyclerView cartList;
    private AppCompatCheckBox selectAllBox;
    private AppCompatCheckBox editAllBox;
    private TextView totalPriceText;
    private View bottomBarView;
    private View normalBar;
    private View editBar;
    private TextView settleButton;
    private TextView deleteButton;
    private View clearButton;

    private CartPresenter presenter;
    private CartAdapter cartAdapter;
    /**
     * When true, the edit bar (select all, delete) replaces the normal bar (total, settle), and
     * selection callbacks update editAllBox instead of selectAllBox and the price.
     */
    public boolean editMode;
    private HorizontalDividerItemDecoration dividerDecoration;

    /**
     * The presenter is created here rather than in onCreateView, so it exists before any view
     * binding uses presenter.priceSubject. Registering with EventBus is what lets
     * onEventMainThread receive CartShowDialogEvent; onDetach undoes it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new CartPresenter(context);
        initViewModel(presenter);
        EventBus.getDefault().register(this);
    }

    //代理分割条目，每行显示2列
    private GridLayoutManager gridLayoutManager;
    /**
     * The grid has 2 spans: view type 1 takes one span, so two such items share a row. Every other
     * type takes both spans and fills the row alone. For example, positions with types 0, 1, 1
     * give one full row and then one row of two cells.
     */
    GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            int viewType = cartAdapter.getItemViewType(position);
            return (1 != viewType) ? 2 : 1;
        }
    };

    /**
     * Unregisters from EventBus to match the register call in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        toolbar = (Toolbar) findViewById(view, R.id.toolbar);

        Utils.setStatusBarRectHeight(view);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // Forces the toolbar to 48dp, setting both the layout height and the minimum height, after
        // the status bar spacing is applied to the view.
        layoutParams.height = com.biz.util.Utils.dip2px(48.0F);
        toolbar.setMinimumHeight(layoutParams.height);
        toolbar.setLayoutParams(layoutParams);

        toolbar.setTitle(R.string.cart_title);
        // Builds the edit/done menu item and its click listener before any data arrives;
        // updateMenu later only adds or removes the item and leaves this listener in place.
        setupMenu();

        selectAllBox = (AppCompatCheckBox) view.findViewById(R.id.box_select_all);
        editAllBox = (AppCompatCheckBox) view.findViewById(R.id.box_edit_all);

        //正常下面的控件 出现合计跟去结算按钮
        totalPriceText = (TextView) view.findViewById(R.id.total_text);
        bottomBarView = view.findViewById(R.id.bottom_bar);

        //底部显示 区分编辑与正常的bar
        normalBar = view.findViewById(R.id.normal_bar);
        editBar = view.findViewById(R.id.edit_bar);
        settleButton = (TextView) view.findViewById(R.id.settle_btn);

        deleteButton = (TextView) view.findViewById(R.id.delete_btn);
        clearButton = view.findViewById(R.id.clear_btn);
        cartList = (SuperRecyclerView) findViewById(view, R.id.super_list);
        cartList.setBackgroundResource(com.biz.http.R.color.color_background);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        cartList.setLayoutManager(gridLayoutManager);
        RecyclerView currentRecyclerView = cartList.getRecyclerView();
        currentRecyclerView.setHasFixedSize(false);
        //此处代理了分割条目的位置 为每行显示2列
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);

        dividerDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.white)
                .sizeResId(R.dimen.gap_common)
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    // Dividers are drawn only below items of view type 0; every other type hides
                    // its divider.
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
                        int viewType = recyclerView.getAdapter().getItemViewType(position);
                        return (viewType != 0);
                    }
                })
                .build();
        cartList.addItemDecoration(dividerDecoration);

        cartAdapter = new CartAdapter(getContext(), this);
        cartList.setAdapter(cartAdapter);
        // A pull to refresh clears the selection and edit mode but keeps the bottom bar visible;
        // the bar is then shown or hidden by onCartLoaded.
        cartList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetSelection(false);
                fetchCart();
            }
        });

        bindActions();
        bindData(presenter.priceSubject, this::showTotalPrice);
        return view;
    }

    /**
     * Returns the screen to normal mode with nothing selected and a zero total. Pass true to also
     * hide the bottom bar until the next load decides whether it shows.
     */
    private void resetSelection(boolean hideBottomBar){
        editMode = false;
        setupMenu();
        selectAllBox.setChecked(false);
        showTotalPrice(0L);
        if (hideBottomBar)
            bottomBarView.setVisibility(View.GONE);
        updateEditBar();
    }

    //显示价格
    private void showTotalPrice(Long price) {
        // Also receives every value emitted by presenter.priceSubject through the binding in
        // onCreateView.
        PriceUtil.formatRMBStyleIsBeginNoAppendPriceSize(totalPriceText, getString(R.string.total_price), 15, R.color.text_medium, price, 16, true);
    }

    /**
     * Clears the menu first, so repeated calls never stack duplicate items. The only item gets id
     * 0, which handleMenuClick tests for.
     */
    private void setupMenu() {
        toolbar.getMenu().clear();
        toolbar.getMenu().add(Menu.NONE, 0, Menu.NONE, R.string.edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolbar.getMenu().findItem(0).setTitle(editMode ? R.string.done : R.string.edit);
        toolbar.setOnMenuItemClickListener(this::handleMenuClick);
    }

    /**
     * Toggles edit mode on item 0. Entering edit mode unchecks editAllBox and asks the presenter
     * to deselect everything for editing, then redraws the list. Leaving edit mode only redraws,
     * so rows return to their normal-mode state.
     */
    public boolean handleMenuClick(MenuItem item) {
        if (item.getItemId() == 0) {
            editMode = !editMode;
            toolbar.getMenu().findItem(0).setTitle(editMode ? R.string.done : R.string.edit);
            updateEditBar();
            if (editMode) {
                editAllBox.setChecked(false);
                bindData(presenter.observeSelectAllEdit(false), this::refreshList);
            } else {
                cartAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    /**
     * Callback for observeSelectAllEdit; the emitted value is ignored and only a redraw is needed.
     */
    public void refreshList(Boolean consumed) throws Exception {
        cartAdapter.notifyDataSetChanged();
    }

    private void bindActions() {
        // Settle and delete use clickNoEnable and the select boxes use clickQuick; these RxUtil
        // helpers decide how repeated taps are handled.
        bindUi(RxUtil.clickNoEnable(settleButton), this::onSettleClicked);

        // A tap on select all flows through two steps: the presenter applies the box's new checked
        // state, then emits the selected total, which updatePrice shows.
        bindUi(RxUtil.clickQuick(selectAllBox)
                .flatMap(this::createSelectAllSource)
                .flatMap(this::createRemoveSource), this::updatePrice);

        // Each tap starts a fresh inner observable. Its errors go to onLoadError and are then
        // swallowed by onErrorResumeNext(empty), so one failure does not end the outer click
        // stream and later taps still work.
        compositeDisposable.add(RxUtil.clickQuick(editAllBox)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object aBoolean) throws Exception {
                        return presenter.observeSelectAllEdit(editAllBox.isChecked()).subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(CartFragment.this::onLoadError)
                                .onErrorResumeNext(Observable.<Boolean>empty());
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean consumed) throws Exception {
                        cartAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
        // The delete button goes through onRetry and reloadCart to loadBatchDelInfo, which
        // collects the selected items for the batch-delete confirm.
        bindUi(RxUtil.clickNoEnable(deleteButton), this::onRetry);
        bindUi(RxUtil.clickNoEnable(clearButton), this::hideClearButton);
    }

    /**
     * The progress indicator stays on until openOrderPreview hides it on success.
     */
    public void onSettleClicked(Object click) throws Exception {
        setProgressVisible(true);
        presenter.fetchSelectedProducts(this::openOrderPreview, this::onLoadError);
    }

    public void openOrderPreview(List products) throws Exception {
        setProgressVisible(false);
        Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", OrderPreMallNewFragment.class);
        // The raw list is copied into an ArrayList<ProductInfo> because
        // putParcelableArrayListExtra needs that type. FragmentParentActivity is told which
        // fragment to host through KEY_FRAGMENT.
        intent.putParcelableArrayListExtra("KEY_LIST", new ArrayList<ProductInfo>(products));
        getActivity().startActivity(intent);
    }

    /**
     * Calls the base showErrorState directly, which bypasses this class's override; the cart list
     * and selection are left as they are.
     */
    public void onLoadError(Throwable error) throws Exception {
        super.showErrorState(error.getMessage());
    }

    /**
     * The box's checked state is read when the click is handled, so it is the state after the tap.
     */
    public ObservableSource<Boolean> createSelectAllSource(Object selectClick) throws Exception {
        return presenter.observeSelectAll(selectAllBox.isChecked());
    }

    public ObservableSource<Long> createRemoveSource(Boolean selected) throws Exception {
        return presenter.observeSelectedTotal();
    }

    /**
     * Same formatting call as showTotalPrice but with different text sizes and colour, then a
     * redraw so the row check marks match the new select-all state.
     */
    public void updatePrice(Long length) throws Exception {
        //更新价格
        PriceUtil.formatRMBStyleIsBeginNoAppendPriceSize(totalPriceText, getString(R.string.total_price), 16, R.color.text_big, length, 15, true);
        cartAdapter.notifyDataSetChanged();
    }

    public void onRetry(Object click) throws Exception {
        reloadCart();
    }

    /**
     * Hides the clear button's parent view, so the whole container goes, not just the button.
     */
    public void hideClearButton(Object click) throws Exception {
        ((View) clearButton.getParent()).setVisibility(View.GONE);
    }

    /**
     * Full reload: hides the bottom bar and leaves edit mode, shows the list's progress view, then
     * fetches the cart.
     */
    @Override
    public void onRefreshRequested() {
        resetSelection(true);
        cartList.showProgress();
        fetchCart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the lazy fragment is visible, so a hidden tab does not fetch on every
        // resume.
        if (isFragmentVisible()) {
            onRefreshRequested();
        }
    }

    private void fetchCart() {
        presenter.loadCarts(this::onCartLoaded);
    }

    /**
     * The adapter's edit flag is cleared and the list scrolls to the top. The presenter then
     * recomputes the total, which reaches showTotalPrice through priceSubject. Bottom bar, edit
     * bar and menu follow the new list, and the second list is then fetched into productInfos.
     */
    public void onCartLoaded(List carts) throws Exception {
        cartAdapter.cartInfos = carts;
        cartAdapter.isEditMode = false;
        cartAdapter.notifyDataSetChanged();
        if (gridLayoutManager != null)
            gridLayoutManager.scrollToPosition(0);
        cartList.showDataView();
        presenter.refreshTotalPrice();
        updateBottomBar(carts);
        updateEditBar();
        updateMenu(cartAdapter.cartInfos);
        refreshCartCount();
    }

    //更新底部布局的显示和隐藏
    void updateBottomBar(List<CartInfo> carts) {
        // An empty or null cart hides checkout and the edit bar together.
        if (carts == null || carts.isEmpty()) {
            bottomBarView.setVisibility(View.GONE);
        } else {
            bottomBarView.setVisibility(View.VISIBLE);
        }
    }

    //显示隐藏按钮
    void updateEditBar() {
        if (editMode) {
            editBar.setVisibility(View.VISIBLE);
            normalBar.setVisibility(View.GONE);
        } else {
            editBar.setVisibility(View.GONE);
            normalBar.setVisibility(View.VISIBLE);
        }
    }

    //显示隐藏 menu 以及编辑状态变成完成 反之
    void updateMenu(List<CartInfo> carts) {
        toolbar.getMenu().clear();
        if (carts != null && carts.size() != 0) {
            toolbar.getMenu().add(Menu.NONE, 0, Menu.NONE, R.string.edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            toolbar.getMenu().findItem(0).setTitle(editMode ? R.string.done : R.string.edit);
        }
    }

    private void refreshCartCount() {
        presenter.refresh(this::onInvalidLoaded);
    }

    /**
     * Fills the adapter's second list, productInfos, separately from cartInfos, then shows the
     * data view again.
     */
    public void onInvalidLoaded(List invalidCarts) throws Exception {
        cartAdapter.productInfos = invalidCarts;
        cartAdapter.notifyDataSetChanged();
        cartList.showDataView();
    }

    @Override
    public void onSelectChanged(boolean active, String type, long goodId) {
        presenter.setProductSelected(active, editMode, type, goodId, this::onPriceUpdated);
    }

    /**
     * In edit mode only editAllBox follows the selection; in normal mode selectAllBox and the
     * total price both follow it.
     */
    public void onPriceUpdated(Boolean selected, Long price) throws Exception {
        if (editMode) {
            editAllBox.setChecked(selected);
        } else {
            selectAllBox.setChecked(selected);
            showTotalPrice(price);
        }
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectChanged(boolean isChecked, String type) {
        if (editMode) {
            presenter.setTypeSelectedWithPrice(isChecked, type, new BiConsumer<Boolean, Long>() {
                @Override
                public void accept(Boolean selected, Long price) throws Exception {
                    cartAdapter.notifyDataSetChanged();
                    editAllBox.setChecked(selected);
                }
            });
        } else {
            presenter.setTypeSelected(isChecked, type, new BiConsumer<Boolean, Long>() {
                @Override
                public void accept(Boolean selected, Long price) throws Exception {
                    cartAdapter.notifyDataSetChanged();
                    selectAllBox.setChecked(selected);
                    // editMode is read again when the callback runs, so if edit mode was switched
                    // on in the meantime the total is not redrawn.
                    if (!editMode)
                        showTotalPrice(price);
                }
            });
        }
    }

    @Override
    public void onIncrease(final ProductInfo productInfo, final CartInfo cartInfo) {
        // Progress stays on until onCartChanged hides it.
        setProgressVisible(true);
        presenter.increaseAmount(productInfo, cartInfo, this::onCartChanged, this::onUpdateError);
    }

    public void onCartChanged(Boolean consumed) throws Exception {
        setProgressVisible(false);
        cartAdapter.notifyDataSetChanged();
        presenter.refreshTotalPrice();
    }

    /**
     * An HttpErrorException only shows its message. Any other error goes to this class's
     * showErrorState, which also clears the cart list and resets the selection.
     */
    public void onUpdateError(Throwable error) throws Exception {
        if (error instanceof HttpErrorException) {
            super.showErrorState(error.getMessage());
        } else {
            showErrorState(error.getMessage());
        }
    }

    @Override
    public void onDecrease(final ProductInfo productInfo, final CartInfo cartInfo) {
        setProgressVisible(true);
        presenter.decreaseAmount(productInfo, cartInfo, this::onRemoveDone, this::onDeleteError);
    }

    public void onRemoveDone(Boolean consumed) throws Exception {
        setProgressVisible(false);
        cartAdapter.notifyDataSetChanged();
        presenter.refreshTotalPrice();
    }

    public void onDeleteError(Throwable error) throws Exception {
        if (error instanceof HttpErrorException) {
            super.showErrorState(error.getMessage());
        } else {
            showErrorState(error.getMessage());
        }
    }

    //确认删除
    @Override
    public void onProductRemove(final ProductInfo productInfo, final CartInfo item) {
        DialogUtil.createDialogView(getContext(), R.string.hint_cart_delete_confirm,
                CartFragment::dismissDialog,
                R.string.cancel, (dialog, which) -> confirmDelete(productInfo, item, dialog, which), R.string.ok);
    }


    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed before the request, so a second tap on OK cannot start another
     * removal.
     */
    public void confirmDelete(ProductInfo productInfo, CartInfo item, DialogInterface dialog, int which) {
        dialog.dismiss();
        setProgressVisible(true);
        presenter.removeProduct(productInfo, item, this::onSelectAllDone);
    }

    public void onSelectAllDone(Boolean consumed) throws Exception {
        setProgressVisible(false);
        cartAdapter.notifyDataSetChanged();
        // Uses presenter.carts for the bottom bar and the adapter's list for the menu.
        updateBottomBar(presenter.carts);
        updateMenu(cartAdapter.cartInfos);
        presenter.refreshTotalPrice();
    }

    @Override
    public void onReloadRequested() {
        // Shows the progress view; onRefreshRequested then shows it again before fetching.
        cartList.showProgress();
        onRefreshRequested();
    }

    //加减弹出选择数量框
    @Override
    public void onAmountClick(final ProductInfo productInfo, final CartInfo item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_number_change, null);
        NumberViewUseDialog nv = (NumberViewUseDialog) view.findViewById(R.id.number_view);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The picker starts from the product's current amount; confirm reads nv.getNumber() at
        // click time, so edits made in the dialog are used.
        nv.setNumber(productInfo.amount);
        // The clicks are bound with bindUi rather than plain listeners, the same binding used for
        // the other buttons.
        bindUi(RxUtil.clickQuick(cancel), click -> dismissAlert(dialog, click));
        bindUi(RxUtil.clickQuick(confirm), click -> confirmNumberChange(dialog, productInfo, item, nv, click));
        dialog.show();
    }

    public static void dismissAlert(AlertDialog dialog, Object consumed) throws Exception {
        dialog.dismiss();
    }

    public void confirmNumberChange(AlertDialog dialog, ProductInfo productInfo, CartInfo item, NumberViewUseDialog nv, Object consumed) throws Exception {
        dialog.dismiss();
        setProgressVisible(true);
        presenter.setAmount(productInfo, item, nv.getNumber(), this::onNumberUpdateDone, this::onDeleteOneError);
    }

    public void onNumberUpdateDone(Boolean consumed) throws Exception {
        setProgressVisible(false);
        cartAdapter.notifyDataSetChanged();
        presenter.refreshTotalPrice();
    }

    public void onDeleteOneError(Throwable error) throws Exception {
        if (error instanceof HttpErrorException) {
            super.showErrorState(error.getMessage());
        } else {
            showErrorState(error.getMessage());
        }
    }

    void reloadCart() {
        presenter.loadBatchDelInfo(this::showDeleteConfirm);
    }

    //批量全部删除确认对话框
    public void showDeleteConfirm(List selected) throws Exception {
        if (selected == null || selected.isEmpty()) {
            ToastUtils.showShort(getActivity(), R.string.hint_cart_delete_empty);
            return;
        }
        DialogUtil.createDialogView(getContext(), R.string.hint_cart_delete_confirm, CartFragment::dismissListDialog, R.string.cancel, (dialog, which) -> deleteSelected(selected, dialog, which), R.string.ok);
    }


    public static void dismissListDialog(DialogInterface dialog, int which){
        dialog.dismiss();
    }

    /**
     * The list handed over is the one captured when the dialog was built, so later selection
     * changes do not affect it.
     */
    public void deleteSelected(List selected, DialogInterface dialog, int which) {
        dialog.dismiss();
        setProgressVisible(true);
        presenter.batchDelete(selected, this::onBatchUpdateDone);
    }

    public void onBatchUpdateDone(Boolean consumed) throws Exception {
        setProgressVisible(false);
        cartAdapter.notifyDataSetChanged();
        updateBottomBar(presenter.carts);
        updateMenu(cartAdapter.cartInfos);
        presenter.refreshTotalPrice();
    }

    @Override
    public void showErrorState(String msg) {
        super.showErrorState(msg);
        resetSelection(true);
        cartAdapter.isEditMode = true;
        if (cartAdapter.cartInfos != null)
            cartAdapter.cartInfos.clear();
        refreshCartCount();
        cartList.showDataView();
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread, so the view work
     * here is safe. The progress indicator is hidden because the event's dialog replaces any
     * pending request feedback.
     */
    public void onEventMainThread(CartShowDialogEvent event) {
        setProgressVisible(false);
        DialogUtil.createDialogView(getActivity(), event
                .msg, CartFragment::dismissCartDialog, R.string.ok);
    }

    public static void dismissCartDialog(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
