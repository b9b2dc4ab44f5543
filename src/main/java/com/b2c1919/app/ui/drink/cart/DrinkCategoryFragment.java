/*
 * Shows a drink category screen for one selected depot: a header with depot name, address and
 * predicted time, a tab pager of category pages, a coupon image, and a bottom bar with cart badge,
 * total price and checkout. Depot state comes from the launching intent or from saved state. A
 * DrinkCartPresenter made in onAttach does the loading and feeds count and price streams back into
 * the views. Startup is chained through callbacks: loadCarts for the depot, then categories, then
 * the coupon package. EventBus events from child, search, detail and depot-list screens update
 * cart counts, clear carts, switch depot or reload the coupon, and a depot switch is re-broadcast
 * as ChangeDepotEvent.
 */
package com.b2c1919.app.ui.drink.cart;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.event.ChangeDepotEvent;
import com.b2c1919.app.event.ClearDrinkCartsEvent;
import com.b2c1919.app.event.DrinkCartsRefreshEvent;
import com.b2c1919.app.event.DrinkCategoryChildCartsChangeEvent;
import com.b2c1919.app.event.DrinkCategoryDepotListDismissEvent;
import com.b2c1919.app.event.DrinkCategoryDepotSelectEvent;
import com.b2c1919.app.event.DrinkCategoryGetCouponEvent;
import com.b2c1919.app.event.DrinkCategoryOnNextEvent;
import com.b2c1919.app.event.DrinkDetailCartsRefreshEvent;
import com.b2c1919.app.event.DrinkRecyclerViewIdleStateEvent;
import com.b2c1919.app.event.DrinkSearchCartsRefreshEvent;
import com.b2c1919.app.event.LoadCouponEvent;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.event.OrderSubmitClearDrinkCartsEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.model.entity.CouponPackage;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.coupon.GiftPackageDialog;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.TouchCoordinatorLayout;
import com.biz.http.application.HttpApplication;
import com.biz.span.Span;
import com.biz.span.SpanUtil;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.Lists;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.Utils;
import com.biz.widget.BadgeView;
import com.biz.widget.CustomDraweeView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.Selectable;
import unnamed.DrinkCartPresenter;

public class DrinkCategoryFragment extends BaseEventFragment {

    public static final int COUNTDOWN_SECONDS = 2;

    private List<Fragment> fragments;
    @NonNull protected List<String> titles;
    private FragmentAdapter pagerAdapter;
    protected DrinkCartPresenter cartPresenter;
    private List<Long> categoryIds;
    private String address;
    private View headerView;
    private View headerContentView;
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CustomDraweeView couponImage;
    /**
     * Position in depots of the depot in use. It must be a valid index, because onCreateView reads
     * depots at this position and showDepotList passes it on.
     */
    private int selectedIndex;
    /**
     * Depot whose cart, categories and search are loaded. Clear-cart events compare their depot id
     * against it.
     */
    private long depotId;
    private ArrayList<DepotBean> depots;
    private View checkoutView;
    private View expandView;
    private View depotOverlay;
    private Toolbar toolbar;
    private TextView addressView;
    private TextView predictTimeView;
    private TextView depotNameView;
    private TextView depotSwitchView;
    private TextView priceView;
    public AppCompatImageView cartIcon;
    private BadgeView cartBadge;
    private GiftPackageDialog giftDialog;
    private TextView deliveryTimeView;
    private TouchCoordinatorLayout coordinatorLayout;
    /**
     * Keyword handed to the search page. It starts empty and is replaced only by a non-empty
     * recommended keyword.
     */
    private String searchKeyword = "";

    public static DrinkCategoryFragment newInstance() {
        Bundle args = new Bundle();
        DrinkCategoryFragment fragment = new DrinkCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new presenter is made on every attach and registered with the base fragment. It
        // therefore exists before onCreateView subscribes to its streams and before
        // onActivityCreated starts loading.
        cartPresenter = new DrinkCartPresenter(this);
        attachPresenter(cartPresenter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same four keys the launching intent carries, so onCreateView reads either
        // source with identical code.
        outState.putInt("KEY_INDEX", selectedIndex);
        outState.putLong("KEY_DEPOT_ID", depotId);
        outState.putString("KEY_ADDRESS", address);
        outState.putParcelableArrayList("KEY_LIST", depots);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // First creation takes depot state from the activity intent; recreation takes it from the
        // bundle written in onSaveInstanceState. Either way depots must be non-null and hold an
        // entry at selectedIndex, or the header lines below throw.
        if (savedInstanceState == null){
            this.selectedIndex = getActivity().getIntent().getIntExtra("KEY_INDEX", 0);
            this.depotId = getActivity().getIntent().getLongExtra("KEY_DEPOT_ID", 0);
            this.address = getActivity().getIntent().getStringExtra("KEY_ADDRESS");
            this.depots = getActivity().getIntent().getParcelableArrayListExtra("KEY_LIST");
        }else {
            this.selectedIndex = savedInstanceState.getInt("KEY_INDEX", 0);
            this.depotId = savedInstanceState.getLong("KEY_DEPOT_ID", 0);
            this.address = savedInstanceState.getString("KEY_ADDRESS");
            this.depots = savedInstanceState.getParcelableArrayList("KEY_LIST");
        }

        View rootView = inflater.inflate(R.layout.drink_fragment_category_v2, container, false);
        rootView.setBackgroundResource(com.biz.http.R.color.color_background);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        headerView = rootView.findViewById(R.id.header);
        headerContentView = rootView.findViewById(R.id.header_content);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        coordinatorLayout = (TouchCoordinatorLayout)rootView.findViewById(R.id.coordinator_layout);

        depotOverlay = rootView.findViewById(R.id.bottom_view);
        depotSwitchView = (TextView) rootView.findViewById(R.id.address_detail);
        addressView = (TextView) rootView.findViewById(R.id.address);
        predictTimeView = (TextView) rootView.findViewById(R.id.predict_time);
        depotNameView = (TextView) rootView.findViewById(R.id.address_display_type);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.container);
        couponImage = (CustomDraweeView) rootView.findViewById(R.id.drink_coupon);
        cartBadge = (BadgeView) rootView.findViewById(R.id.cart_count);
        deliveryTimeView = (TextView) rootView.findViewById(R.id.delivery_time);
        priceView = (TextView) rootView.findViewById(R.id.total_price);
        checkoutView = rootView.findViewById(R.id.checkout);
        expandView = rootView.findViewById(R.id.header_content);
        cartIcon = (AppCompatImageView) rootView.findViewById(R.id.cart_icon);

        // The predicted time of the selected depot feeds both the arrival line in the header and
        // the delivery line in the bottom bar.
        depotNameView.setText(depots.get(selectedIndex).getDepotName());
        addressView.setText(address);
        predictTimeView.setText(getString(R.string.drink_arrived_time, depots.get(selectedIndex).getPredictTime()));
        deliveryTimeView.setText(getString(R.string.order_submit_type_express_ppd, depots.get(selectedIndex).getPredictTime()));

        bindListeners();

        return rootView;
    }

    /**
     * Wires taps to handlers through disposables held by the base fragment. It also subscribes the
     * badge and price views to the presenter's count and total streams. It relies on the views
     * found in onCreateView, so it must run after them.
     */
    void bindListeners() {
        addDisposable(RxUtil.clickQuickNoEnable(depotOverlay),
                this::showDepotList);
        addDisposable(RxUtil.click(addressView),
                this::onBackClicked);
        addDisposable(RxUtil.clickNoEnable(depotSwitchView),
                this::reloadCarts);
        // Header fade and slide follow the app bar's collapse offset.
        appBarLayout.addOnOffsetChangedListener(new DrinkCategoryOnOffsetChangedListener(getContext(), headerView, headerContentView));
        addDisposable(RxUtil.clickNoEnable(expandView),
                this::openSearch);
        toolbar.setNavigationOnClickListener(this::goBack);
        addDisposable(RxUtil.click(checkoutView),
                this::openCarts);

        subscribe(cartPresenter.observeCartCount(),
                this::updateBadge);
        subscribe(cartPresenter.getTotalPriceSubject(),
                this::updatePrice);

        addDisposable(RxUtil.clickNoEnable(couponImage),
                this::showGiftDialog);
    }

    /**
     * If the depot list is already present, dismissDepotListIfShown handles the tap instead.
     * Otherwise the list fragment is added with the depots and current index, and the header
     * switches to its open style. The dismiss and select events switch that style back.
     */
    public void showDepotList(Object obj) throws Exception{
        if(!dismissDepotListIfShown()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.depot_list_container, DrinkCategoryDepotListFragment.newInstance(depots, selectedIndex), DrinkCategoryDepotListFragment.class.getName())
                    .commitAllowingStateLoss();
            updateDepotStyle(false);
        }
    }

    public void onBackClicked(Object obj) throws Exception {
        getActivity().onBackPressed();
    }

    /**
     * Shows the loading state, then asks the presenter to run its pre-order check for the current
     * depot.
     */
    public void reloadCarts(Object obj) throws Exception {
        setLoading(true);
        cartPresenter.checkBeforeOrder(depotId);
    }

    public void openSearch(Object o) throws Exception {
        showSearch(true);
    }

    public void goBack(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Checkout first closes an open depot list. If a carts panel is already added, found by its
     * simple class name tag, the tap goes to it through Selectable.isSelected. Otherwise a
     * logged-out user is sent to login. A logged-in user gets a hit recorded and a new carts
     * fragment built from the presenter's current products and depot id.
     */
    public void openCarts(Object obj) throws Exception {
        if(!dismissDepotListIfShown()) {
            Fragment existFragment = getChildFragmentManager().findFragmentByTag(DrinkCategoryCartsFragment.class.getSimpleName());
            if (existFragment != null) {
                Selectable selectable = (Selectable) existFragment;
                selectable.isSelected();
            } else {
                if (!UserModel.getInstance().isLogin()) {
                    getLoginHelper().startLogin();
                } else {
                    AppAnalyticsUtil.customerHit(getString(R.string.analytics_hit_link), 0,
                            getClass().getSimpleName(), null);

                    setLoading(false);
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.cart, DrinkCategoryCartsFragment.newInstance(cartPresenter.getProducts(), depotId), DrinkCategoryCartsFragment.class.getSimpleName())
                            .commitAllowingStateLoss();
                }

            }
        }
    }

    public void updateBadge(Integer count) throws Exception{
        // A count of 0 or less hides the badge but still writes "0" into it, because getCartCount
        // parses the badge text. For example, after a count of 3 then 0, getCartCount returns 0,
        // not 3.
        if(count <= 0) {
            cartBadge.setText("0");
            cartBadge.setVisibility(View.GONE);
        }else {
            cartBadge.setText(count + "");
            cartBadge.setVisibility(View.VISIBLE);
        }
    }

    public void updatePrice(Long price) throws Exception{
        priceView.setText(PriceUtil.formatRMBStyle(price, 14, 18, R.color.color_yellow));
    }

    public void showGiftDialog(Object obj) throws Exception{
        // giftDialog is non-null only after showCoupon has received an enabled package, so a tap
        // does nothing until then.
        if(giftDialog != null){
            giftDialog.show(getChildFragmentManager(), "GiftPackageDialog");
        }
    }

    /**
     * Looks up the depot list by the fully qualified class name tag it was added under. When the
     * list is present, it is notified through Selectable.isSelected and the method returns true,
     * so callers skip their own action for this tap.
     */
    private boolean dismissDepotListIfShown(){
        Fragment fragment = getChildFragmentManager().findFragmentByTag(DrinkCategoryDepotListFragment.class.getName());
        boolean dismissed = false;
        if(fragment != null && fragment instanceof Selectable){
            Selectable selectable = (Selectable) fragment;
            selectable.isSelected();
            dismissed = true;
        }
        return dismissed;
    }

    /**
     * Adds the search page over the cart container with the current depot and the stored keyword.
     * Passing false does nothing.
     */
    public void showSearch(boolean show) {
        if (show) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(2131034151, 2131034152)
                    .add(R.id.cart, DrinkCategorySearchFragment.newInstance(depotId, searchKeyword), DrinkCategorySearchFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Builds a two-part white price label: the currency sign at size 12, then PriceUtil's
     * formatting of the price at size 18 in bold. Colours come from the application context, so no
     * attached fragment is needed.
     */
    public static CharSequence formatPrice(long price) {
        List<Span> spans = Lists.newArrayList();
        Span span = new Span.Builder("￥")
                .foregroundColor(HttpApplication.getAppContext().getResources().getColor(com.biz.http.R.color.white))
                .absoluteSize(12)
                .build();
        spans.add(span);
        span = new Span.Builder(PriceUtil.format(price))
                .absoluteSize(18)
                .typeface(Typeface.DEFAULT_BOLD)
                .foregroundColor(HttpApplication.getAppContext().getResources().getColor(com.biz.http.R.color.white))
                .build();
        spans.add(span);
        return SpanUtil.getFormattedText(spans);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 请求分类
        loadCategories();
        // 加载默认关键字
        cartPresenter.searchRecommend(this::setSearchKeyword);
    }

    /**
     * A null or empty keyword leaves the stored value in place, so a blank recommendation does not
     * overwrite one already stored.
     */
    public void setSearchKeyword(String keyword) throws Exception{
        if(!TextUtils.isEmpty(keyword))
            searchKeyword = keyword;
    }

    /**
     * First step of startup: loads the depot's cart. Its first callback moves on to the
     * categories, and its second shows a blocking error dialog.
     */
    public void loadCategories() {
        setLoading(true);
        cartPresenter.loadCarts(depotId,
                this::onRetryClicked,
                this::showErrorDialog);
    }

    /**
     * Serves as loadCategories' first callback and advances startup to fetching categories.
     */
    public void onRetryClicked(Object param) throws Exception{
        loadHomeData();
    }

    /**
     * The message argument is not shown; a fixed network-error text is. The dialog cannot be
     * cancelled, so OK, which closes the activity, is the only way out.
     */
    public void showErrorDialog(String msg) throws Exception {
        setLoading(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.network_request_error);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, this::onErrorDialogFinish);
        builder.show();
    }

    public void onErrorDialogFinish(DialogInterface dialog, int which) {
        dialog.dismiss();
        getActivity().finish();
    }

    private void loadHomeData() {
        cartPresenter.getCategories(this::onCategoriesLoaded);
    }

    /**
     * Rebuilds the pager from scratch with one child page per category. Titles, pages and ids sit
     * in three lists at the same index, and each page is told its position. categories must hold
     * CategoriesInfo items, or the cast fails.
     */
    public void onCategoriesLoaded(List categories) throws Exception {

        setLoading(false);
        fragments = Lists.newArrayList();
        titles = Lists.newArrayList();
        categoryIds = Lists.newArrayList();

        for (int index = 0; index < categories.size(); index++){
            CategoriesInfo categoriesInfo = (CategoriesInfo) categories.get(index);
            DrinkCategoryChildFragment fragment = DrinkCategoryChildFragment.newInstance(categoriesInfo.id, depotId, index);
            titles.add(categoriesInfo.title);
            fragments.add(fragment);
            categoryIds.add(categoriesInfo.id);
        }

        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        // Five or fewer tabs share the width in fixed mode; six or more scroll. For example, 6
        // categories gives MODE_SCROLLABLE.
        tabLayout.setTabMode(categories.size() <= 5 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every category page alive off screen, so switching tabs does not recreate pages.
        // With 8 categories the limit is 8.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Coupon loading is the last step of the startup chain.
        loadCoupon();
    }

    private void loadCoupon() {
        // Returns early when the fragment is not added or is detached, so late calls from events
        // or coupon results do not touch the views.
        if (!isAdded() || isDetached())
            return;

        // Hides the previous coupon until the presenter answers, so a package that is no longer
        // enabled is not left on screen.
        couponImage.setVisibility(View.GONE);
        cartPresenter.loadCouponPackages(this::showCoupon);
    }


    public void showCoupon(CouponPackage couponPackage) {

        // Only an enabled package shows the image and builds the dialog. A null or disabled
        // package hides the image and drops the dialog, which also makes showGiftDialog and
        // DrinkCategoryGetCouponEvent do nothing.
        if (couponPackage != null && couponPackage.enable) {
            LoadImageUtil.Builder()
                    .load(couponPackage.pic)
                    .defaultBack()
                    .build()
                    .imageOptions(R.drawable.ic_default, R.drawable.ic_default)
                    .displayImage(couponImage);
            couponImage.setVisibility(View.VISIBLE);
            giftDialog = new GiftPackageDialog(couponPackage, "KUAIHE");
        } else {
            couponImage.setVisibility(View.GONE);
            giftDialog = null;
        }
    }

    /**
     * Claims the package with the given id. When the presenter reports back, onCouponReceived
     * disables the dialog's receive action, clears loading and reloads the coupon so the image
     * reflects the new state.
     */
    public void getCoupon(String id, GiftPackageDialog dialog) {
        setLoading(true);
        cartPresenter.checkGiftPackage(id, result -> onCouponReceived(dialog, result));
    }

    public void onCouponReceived(GiftPackageDialog dialog, Boolean result) throws Exception {
        dialog.disableReceive();
        setLoading(false);
        loadCoupon();
    }

    public void onEventMainThread(DrinkCategoryGetCouponEvent event){
        // Ignored when the event carries no package or no dialog is currently built.
        if(event.couponPackage != null && giftDialog != null){
            getCoupon(event.couponPackage.id, giftDialog);
        }
    }

    /**
     * The cart-change events from the child, cart, search and detail screens all pass the changed
     * product to the same presenter call.
     */
    public void onEventMainThread(DrinkCategoryChildCartsChangeEvent event){
        cartPresenter.updateProductCount(event.drinkProductInfo);
    }

    public void onEventMainThread(DrinkCartsRefreshEvent event){
        cartPresenter.updateProductCount(event.drinkProductInfo);
    }

    public void onEventMainThread(DrinkSearchCartsRefreshEvent event){
        cartPresenter.updateProductCount(event.drinkProductInfo);
    }

    public void onEventMainThread(DrinkDetailCartsRefreshEvent event){
        cartPresenter.updateProductCount(event.drinkProductInfo);
    }

    public void onEventMainThread(ClearDrinkCartsEvent event){
        // Clears only when the event names this screen's depot; events for other depots leave this
        // cart alone.
        if(this.depotId == event.depotId){
            cartPresenter.clearCart();
        }
    }

    /**
     * Clears only a matching depot's cart, but closes the activity for any submitted order.
     */
    public void onEventMainThread(OrderSubmitClearDrinkCartsEvent event){
        if(this.depotId == event.depotId){
            cartPresenter.clearCart();
        }

        getActivity().finish();
    }

    public void onEventMainThread(LoginEvent event){
        // After a login the cart is reloaded for the current depot. hideLoading is the first
        // callback and showMessage the second.
        if(event.isLogin){

            // 请求重新加载购物车
            setLoading(true);
            cartPresenter.loadCarts(depotId,
                    this::hideLoading,
                    this::showMessage);
        }
    }

    public void hideLoading(Object obj) throws Exception{
        setLoading(false);
    }

    public void showMessage(String msg) throws Exception{

        // Neither msg nor the tip string passed on is used. reloadCarts just shows loading and
        // reruns the pre-order check for the current depot.
        reloadCarts(getString(R.string.depot_address_change_failure_tip));
    }

    public void onEventMainThread(DrinkCategoryOnNextEvent event){
        // Expands the app bar with animation when a child page asks for it.
        appBarLayout.setExpanded(true, true);
    }

    public void onEventMainThread(DrinkRecyclerViewIdleStateEvent event){
        // Restarts a two-second timer for the drag handle. Each event clears all of the
        // presenter's disposables, which also disposes a timer left from an earlier event, and
        // then starts a new one. A touch scroll hides the drag view at once. interval(1s).take(2)
        // emits ticks 0 and 1, mapped to 2 and 1, and completes after about two seconds, which
        // calls showDragHandle. So the handle reappears two seconds after the last event. Ticks
        // and errors are ignored.
        if(cartPresenter != null && cartPresenter.disposables != null) {
            cartPresenter.disposables.clear();
            cartPresenter.disposables.add(Observable.just(1)
                    .switchMap(_1 ->{
                        if(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == event.scrollState){
                            coordinatorLayout.hideDragView();
                        }
                        return Observable.interval(1, TimeUnit.SECONDS);
                    })
                    .take(2)
                    .map(tick -> 2 - tick)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                            },
                            e -> {
                            },
                            this::showDragHandle));
        }
    }

    public void showDragHandle() throws Exception {
        coordinatorLayout.showDragView();
    }

    public void onEventMainThread(LoadCouponEvent event){
        loadCoupon();
    }

    public void onEventMainThread(DrinkCategoryDepotListDismissEvent event){

        // 恢复默认样式
        updateDepotStyle(true);
    }

    /**
     * true restores the closed look: white text, half-transparent overlay and up arrow. false
     * gives the open-list look: date-coloured text, white overlay and yellow down arrow.
     */
    private void updateDepotStyle(boolean isHide){
        if(isHide){
            depotNameView.setTextColor(getResources().getColor(com.biz.http.R.color.white));
            depotOverlay.setBackgroundColor(resolveColor(com.biz.http.R.color.color_transparent_half));
            depotNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up_arrow, 0);
        }else {
            depotNameView.setTextColor(getResources().getColor(R.color.color_date));
            depotOverlay.setBackgroundColor(getResources().getColor(com.biz.http.R.color.white));
            depotNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_yellow, 0);
        }
    }

    public void onEventMainThread(DrinkCategoryDepotSelectEvent event){
        // The header text, depotId and selectedIndex change before the cart load, so later calls
        // already use the new depot even if the load fails. The first callback ends in
        // postChangeDepot and the second in showDepotError.
        DepotBean depotBean = event.depotBean;

        // 恢复默认样式
        updateDepotStyle(true);

        this.depotNameView.setText(depotBean.getDepotName());
        this.predictTimeView.setText(getString(R.string.drink_arrived_time, depotBean.getPredictTime()));
        this.deliveryTimeView.setText(getString(R.string.order_submit_type_express_ppd, depotBean.getPredictTime()));
        this.depotId = depotBean.getDepotId();
        this.selectedIndex = event.index;

        setLoading(true);
        cartPresenter.loadCarts(depotId,
                this::postChangeDepot,
                this::showDepotError);
    }

    public void postChangeDepot(Object obj) throws Exception{

        setLoading(false);

        // Broadcasts the new depot id to other EventBus subscribers once loading has finished.
        ChangeDepotEvent event = new ChangeDepotEvent(this.depotId);
        EventBus.getDefault().post(event);
    }

    public void showDepotError(String msg) throws Exception {
        setLoading(false);
        // A failed switch cannot be dismissed without closing the activity, just like the startup
        // error dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.depot_address_change_failure_tip);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, this::onDepotErrorFinish);
        builder.show();
    }

    public void onDepotErrorFinish(DialogInterface dialog, int which) {
        dialog.dismiss();
        getActivity().finish();
    }


    /**
     * Reads the count back from the badge text rather than from the presenter. It is 0 when the
     * badge is missing or its text is empty.
     */
    public int getCartCount(){
        int count = 0;

        if(cartBadge != null && !TextUtils.isEmpty(cartBadge.getText()))
            count = Utils.getInteger(cartBadge.getText().toString());

        return count;
    }

    public String getDeliveryDate(){
        // Falls back to a fixed label until the presenter has a non-empty arrivedTimeText.
        String date = "当日";

        if(cartPresenter != null && !TextUtils.isEmpty(cartPresenter.arrivedTimeText))
            date = cartPresenter.arrivedTimeText;

        return date;
    }

    /**
     * Returns a copy, so callers can change the list without touching the presenter's list. It
     * returns an empty list when no presenter exists yet.
     */
    public ArrayList<DrinkProductInfo> getCartProducts(){
        if(cartPresenter == null)
            return new ArrayList<>();

        return new ArrayList<>(cartPresenter.getProducts());
    }

    public long getCartTotal(){
        long total = 0l;
        // Reads the latest total from the price subject. Any exception, such as unboxing a missing
        // value, leaves the total at 0.
        try {
            total = cartPresenter.getTotalPriceSubject().getValue();
        }catch (Exception e){}

        return total;
    }
}
