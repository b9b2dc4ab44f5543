/*
 * Shows one category's drink products for one depot: a product list, a brand column beside it,
 * sales and price sort buttons and a filter popup with scene and price range. The fragment reads
 * its ids, builds a presenter and wires both adapters. Sort changes, brand taps, filter changes
 * and refreshes all go through requestProducts, which records a hash of the current filter fields
 * before fetching. EventBus events keep per-product cart counts, the depot and the login state in
 * step with the rest of the app. A successful add-to-cart flies a count badge to the parent
 * fragment's cart icon and then shakes the icon.
 */
package com.b2c1919.app.ui.drink.cart;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.b2c1919.app.event.ChangeDepotEvent;
import com.b2c1919.app.event.ClearDrinkCartsEvent;
import com.b2c1919.app.event.DrinkCartsRefreshEvent;
import com.b2c1919.app.event.DrinkDetailCartsRefreshEvent;
import com.b2c1919.app.event.DrinkRecyclerViewIdleStateEvent;
import com.b2c1919.app.event.DrinkSearchCartsRefreshEvent;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.home.category.CategoryChildBrandAdapter;
import com.b2c1919.app.ui.product.DetailDrinkFragment;
import com.b2c1919.app.widget.recyclerview.DrinkGestureSuperRecyclerView;
import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.GsonUtil;
import com.biz.util.MD5;
import com.biz.util.RxUtil;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.DrinkProductListPresenter;

/**
 * 商品列表页
 */
public class DrinkCategoryChildFragment extends BaseLazyFragment implements DrinkCategoryChildAdapter.CartAnimationListener, CategoryChildBrandAdapter.OnBrandSelectedListener {

    /**
     * Vertical offset of the filter popup below its anchor, converted to pixels in
     * showFilterPopup.
     */
    public static final int DEFAULT_MARGIN_Y_DP = 50;
    public static final int DEFAULT_MARGIN_X_DP = 88;
    /**
     * Subtracted from the list parent's height before halving it into the progress indicator's
     * margin.
     */
    public static final int PROGRESS_MARGIN_DP = 232;
    public View priceSortLayout;
    public View salesSortLayout;
    public View filterLayout;
    public TextView priceSortText;
    public TextView salesSortText;

    private RecyclerView brandRecyclerView;
    private DrinkGestureSuperRecyclerView productRecyclerView;
    private DrinkProductListPresenter presenter;
    private View headerView;

    private long categoryId;
    private long depotId;
    private int categoryIndex;
    private View maskView;
    private PopupWindow filterPopup;
    private GridLayoutManager filterLayoutManager;
    private BaseActivity activity;
    private CategoryChildBrandAdapter brandAdapter;
    private DrinkCategoryChildAdapter productAdapter;
    private AbsAutoHideScrollListener scrollListener;
    /**
     * Hash of the filter fields at the last product request; it starts as the hash of an empty
     * JSON list, so a popup dismissed with nothing chosen does not refetch.
     */
    private String filterHash = MD5.toMD5("[]");

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First creation reads the arguments set by newInstance; a restore reads the same three
        // keys written by onSaveInstanceState.
        if (savedInstanceState == null) {
            categoryId = getArguments() != null ? getArguments().getLong("KEY_ID", 0L) : 0L;
            depotId = getArguments() != null ? getArguments().getLong("KEY_DEPOT_ID", 0L) : 0L;
            categoryIndex = getArguments() != null ? getArguments().getInt("index", 0) : 0;
        } else {
            categoryId = savedInstanceState.getLong("KEY_ID", 0L);
            depotId = savedInstanceState.getLong("KEY_DEPOT_ID", 0L);
            categoryIndex = savedInstanceState.getInt("index", 0);
        }
        // The presenter must exist before the adapters and listeners, because the click handlers
        // and callbacks wired below all call into it.
        presenter = new DrinkProductListPresenter(this, categoryId, depotId);
        setPresenter(presenter);
        productAdapter = new DrinkCategoryChildAdapter(getContext(), categoryId);
        productAdapter.setFragment(this);
        productAdapter.setKuaiheId(depotId);
        productAdapter.setListener(this);
        brandAdapter = new CategoryChildBrandAdapter();
        brandAdapter.setListener(this);
        // The recycler views were looked up in onCreateView, which runs before this method, so
        // they are non-null here.
        productRecyclerView.setAdapter(productAdapter);
        brandRecyclerView.setAdapter(brandAdapter);
        // Progress stays visible until the first load, or an error or empty result, replaces it
        // with the data view.
        productRecyclerView.showProgress();
        initListeners();
        bindData();
    }

    @Override
    public void onAddToCart(int startX, int startY, int count) {
        // 从商品位置飞向购物车图标的数量动画
        if (getParentFragment() instanceof DrinkCategoryFragment) {
            // The badge flies to the parent's cart icon; when hosted by any other parent the
            // method does nothing.
            DrinkCategoryFragment drinkCategoryFragment = (DrinkCategoryFragment) getParentFragment();
            int[] location = new int[2];
            View cartImage = drinkCategoryFragment.cartIcon;
            // Window coordinates are used because the badge is drawn in an overlay on the
            // activity's decor view, outside this fragment's layout.
            drinkCategoryFragment.cartIcon.getLocationInWindow(location);
            TextView iconView = new TextView(getContext());
            iconView.setText(String.valueOf(count));
            iconView.setGravity(Gravity.CENTER);
            iconView.setTextColor(getResources().getColor(R.color.white));
            // MarginLayoutParams are required because setViewMargins casts to them to place the
            // badge at the tap point.
            iconView.setLayoutParams(new ViewGroup.MarginLayoutParams(getResources().getDimensionPixelSize(R.dimen.icon_size), getResources().getDimensionPixelSize(R.dimen.icon_size)));
            iconView.setBackgroundResource(R.drawable.cart_change_icon);
            ViewGroup overlayLayout = addOverlayLayout();
            overlayLayout.addView(iconView);

            // Left edge that centres the badge on the cart icon: a cart at x=900, 80 px wide, with
            // a 40 px icon size gives 900+40-20 = 920.
            int deltaX = (location[0] + cartImage.getWidth() / 2) - getActivity().getResources().getDimensionPixelSize(R.dimen.icon_size) / 2;
            int deltaY = location[1] + cartImage.getHeight() / 2;

            // The badge starts at the product's position, given as left and top margins inside the
            // full-window overlay.
            View view = setViewMargins(iconView, startX, startY);
            if (view != null)
                flyToCart(view, startX, startY, deltaX, deltaY, () -> shakeThenRun(cartImage, view));
        }
    }

    public void shakeThenRun(View targetView, View iconView) {
        shakeView(targetView);
        try {
            // The 500 ms delay matches the shake duration in shakeView. The icon stays attached to
            // its overlay after the fragment has left, so it carries the delayed removal.
            iconView.postDelayed(() -> removeFlyingView(iconView), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeFlyingView(View iconView) {
        // Removing the badge's parent rather than the badge gets rid of the whole overlay added
        // for this flight, so overlays don't pile up on the decor view.
        View overlay = (View) iconView.getParent();
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    private ViewGroup addOverlayLayout() {
        ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout linearLayout = new LinearLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        // Each flight adds its own overlay with this fixed id, and removeFlyingView detaches it
        // again afterwards.
        linearLayout.setId(Integer.MAX_VALUE - 1);
        linearLayout.setBackgroundResource(android.R.color.transparent);
        decorView.addView(linearLayout);
        return linearLayout;
    }

    /**
     * The parameters hold the start position, not a delta. The result is null only when iconView
     * is null, and onAddToCart then skips the animation.
     */
    private View setViewMargins(View iconView, int deltaX, int deltaY) {
        View view = null;
        if (iconView != null) {
            view = iconView;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.leftMargin = deltaX;
            marginLayoutParams.topMargin = deltaY;
            view.setLayoutParams(marginLayoutParams);
        }
        return view;
    }

    private void flyToCart(final View view, int deltaX, int deltaY, int deltaX2, int deltaY2, final DetailDrinkFragment.AnimationEndCallback callback) {
        // Passing false lets each translation keep its own interpolator, so the decelerating
        // sideways move and the accelerating vertical move combine into a curved path.
        AnimationSet set = new AnimationSet(false);
        // Moves by targetX − startX along x, so a start of 300 and a target of 920 moves 620 px
        // right, and also moves 100 px up.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0f, -(deltaX - deltaX2), 0f, -100f);
        translateAnimationX.setInterpolator(new DecelerateInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(false);
        set.addAnimation(translateAnimationX);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0f, 0f, 0f, deltaY2 - deltaY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationY.setFillAfter(false);
        set.addAnimation(translateAnimationY);

        // The set's 350 ms duration applies to both child animations.
        set.setDuration(350);
        set.setFillAfter(false);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With fill-after off, the badge would jump back to its start when the animation
                // ends, so it is hidden before the callback runs.
                view.setVisibility(View.GONE);
                if (callback != null)
                    callback.run();
            }
        });
        view.startAnimation(set);
    }

    private void shakeView(View view) {
        // The pivot is the horizontal centre of the content area at the bottom padding edge, so
        // the icon rocks about its base.
        int centerX = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 2 + view.getPaddingLeft();
        int centerY = view.getHeight() - view.getPaddingBottom();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        // The rotation swings ±12° then ±3° and settles at 0 over 500 ms. The pivot animators hold
        // constant values and only keep the pivot fixed during the swing.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotation", 12f, -12f, 3f, -3f, 0f),
                ObjectAnimator.ofFloat(view, "pivotX", centerX, centerX, centerX, centerX, centerX),
                ObjectAnimator.ofFloat(view, "pivotY", centerY, centerY, centerY, centerY, centerY)
        );
        animatorSet.start();
    }

    public void selectSalesSort(TextView salesSortText, TextView priceSortText) {
        // A tap while sales sort is already active does nothing, so no repeat request is made.
        if (presenter.getSearchEntity().sort != "SALES_VOLUME_DESC") {
            presenter.getSearchEntity().sort = "SALES_VOLUME_DESC";
            productRecyclerView.showProgress();
            requestProducts();
            salesSortText.setSelected(true);
            salesSortText.setTextColor(getColor(R.color.base_color));
            // The selected sales label gets a highlighted arrow; the price label is reset to its
            // neutral arrow below.
            salesSortText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableHelper.getDrawable(getContext(), 2130837709), null);
            priceSortText.setTextColor(getColor(R.color.base_text_color));
            priceSortText.setSelected(false);
            priceSortText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableHelper.getDrawable(getContext(), R.drawable.price_sort_arrow), null);
        }
    }

    /**
     * The labels are restyled on every tap, because price sort toggles and always refetches,
     * unlike sales sort.
     */
    public void selectPriceSort(TextView salesSortText, TextView priceSortText) {
        salesSortText.setSelected(false);
        salesSortText.setTextColor(getColor(R.color.base_text_color));
        salesSortText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableHelper.getDrawable(getContext(), R.drawable.sales_sort_arrow), null);
        priceSortText.setTextColor(getColor(R.color.base_color));
        priceSortText.setSelected(true);
        // From sales sort or descending price, a tap sets ascending; a second tap while ascending
        // sets descending, and so on.
        if (presenter.getSearchEntity().sort != "SALE_PRICE_ASC") {
            presenter.getSearchEntity().sort = "SALE_PRICE_ASC";
            priceSortText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableHelper.getDrawable(getContext(), R.drawable.price_sort_asc_arrow), null);
        } else {
            presenter.getSearchEntity().sort = "SALE_PRICE_DESC";
            priceSortText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableHelper.getDrawable(getContext(), R.drawable.price_sort_des_arrow), null);
        }
        productRecyclerView.showProgress();
        requestProducts();
    }

    public void showFilterPopup() {
        // Input-method mode is set so the popup's price EditTexts can open the keyboard, and
        // ADJUST_NOTHING keeps it from resizing the layout behind.
        filterPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The popup anchors to the parent fragment's sort view, so this fragment must be hosted by
        // a parent whose view has that id.
        View anchorView = getParentFragment().getView().findViewById(R.id.sort);
        int y = Utils.dip2px(getContext(), DEFAULT_MARGIN_Y_DP);
        filterPopup.showAsDropDown(anchorView, Utils.dip2px(getContext(), DEFAULT_MARGIN_X_DP), y < 0 ? 0 : y);
        // The mask dims the list while the popup is open; onPopupDismiss hides it again.
        maskView.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drink_product_list, container, false);
        brandRecyclerView = (RecyclerView) view.findViewById(R.id.brand_list);
        productRecyclerView = (DrinkGestureSuperRecyclerView) view.findViewById(R.id.product_list);
        headerView = view.findViewById(R.id.header);
        priceSortLayout = view.findViewById(R.id.price_sort_layout);
        priceSortText = (TextView) view.findViewById(R.id.price_sort_text);
        salesSortLayout = view.findViewById(R.id.sales_sort_layout);
        salesSortText = (TextView) view.findViewById(R.id.sales_sort);
        filterLayout = view.findViewById(R.id.filter_layout);
        maskView = view.findViewById(R.id.mask_view);

        brandRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // This GridLayoutManager gets the shared view pool flag; the product list itself is given
        // a LinearLayoutManager below.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        if (recycledViewPool != null) {
            productRecyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);
            manager.setRecycleChildrenOnDetach(true);
        }
        productRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).drawable(2131689612).size(1).build());
        // onNewProducts casts the product list's layout manager to LinearLayoutManager to scroll
        // back to the top.
        productRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        productRecyclerView.setEmptyImageView(R.drawable.ic_error_pager);
        productRecyclerView.setEmptyTitleText(R.string.empty_content);
        return view;
    }

    /**
     * Builds the filter popup once the list is laid out; its dismissal applies the filter.
     */
    public abstract class FilterPopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Declared abstract here so the anonymous listener can pass its own methods as the dismiss
         * callback and as the subscriber for the show button.
         */
        public abstract void onPopupDismiss(RecyclerView dropdownList, EditText priceFromText, EditText priceToText);

        public abstract void onSearchResult(Object v) throws Exception;
    }

    /**
     * The filterPopup field stays null until the first global layout of the product list, so
     * showFilterPopup is usable only after that.
     */
    void initListeners() {
        RxUtil.clickNoEnable(salesSortLayout).subscribe(this::onSalesSortClick, DrinkCategoryChildFragment::onSalesSortError);
        RxUtil.clickNoEnable(priceSortLayout).subscribe(
                this::onPriceSortClick, DrinkCategoryChildFragment::onPriceSortError);
        RxUtil.clickNoEnable(filterLayout).subscribe(
                this::onFilterClick, DrinkCategoryChildFragment::onFilterError);
        productRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new FilterPopupLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Records the top of the list's grandparent on the list before the popup is built.
                productRecyclerView.TOP = ((View) productRecyclerView.getParent().getParent()).getTop();
                final View view = View.inflate(getContext(), R.layout.drink_dropdown_list, null);
                final EditText priceFromText = (EditText) view.findViewById(R.id.price_from);
                final EditText priceToText = (EditText) view.findViewById(R.id.price_to);
                final AppCompatButton showButton = (AppCompatButton) view.findViewById(R.id.btn_submit);
                final RecyclerView dropdownList = (RecyclerView) view.findViewById(R.id.category_dropdown_list);
                filterLayoutManager = new GridLayoutManager(getContext(), 3);
                dropdownList.setLayoutManager(filterLayoutManager);
                SingleChoiceAdapter adapter = new SingleChoiceAdapter();
                dropdownList.setAdapter(adapter);
                adapter.setItems(getContext().getResources().getStringArray(R.array.scene_values));
                // The popup is built here because the list's measured width is known only after
                // layout, and the popup matches that width.
                filterPopup = new PopupWindow(view, productRecyclerView.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                // Removed after the first pass so the popup and its selections are built once, not
                // on every layout.
                productRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                filterPopup.setFocusable(true);
                // Focusable and outside-touchable: a tap outside dismisses the popup, which runs
                // onPopupDismiss just as the show button does.
                filterPopup.setOutsideTouchable(true);
                filterPopup.setBackgroundDrawable(new ColorDrawable(0x50000000));
                filterPopup.setOnDismissListener(() -> onPopupDismiss(dropdownList, priceFromText, priceToText));
                // The show button only closes the popup; reading the inputs and refetching happen
                // in the dismiss listener.
                subscribeUi(RxUtil.click(showButton), this::onSearchResult);
            }

            public void onPopupDismiss(RecyclerView dropdownList, EditText priceFromText, EditText priceToText) {
                SingleChoiceAdapter adapter = (SingleChoiceAdapter) dropdownList.getAdapter();
                // At most one entry exists after toggleSelection, so keyAt(0) is the chosen scene;
                // a deselected item is stored as false, giving -1 here and clearing the scene
                // filter.
                if (adapter.selectedItems.indexOfValue(true) != -1) {
                    presenter.setFilterValue("scene", (String) adapter.getItem(adapter.selectedItems.keyAt(0)));
                } else {
                    presenter.setFilterValue("scene", null);
                }
                presenter.applyPriceRange(priceFromText, priceToText);

                maskView.setVisibility(View.GONE);
                // Fetching happens only if the scene or price range changed the filter hash, so
                // closing the popup unchanged costs no request.
                refreshIfFilterChanged();
            }

            public void onSearchResult(Object v) throws Exception {
                DrinkCategoryChildFragment.this.hideSoftInput();
                filterPopup.dismiss();
            }
        });
        scrollListener = new AbsAutoHideScrollListener() {
            @Override
            public void onHide() {
                // The header moves up by its height plus 8 dp, so it is fully off screen with some
                // margin; onShow slides it back to 0.
                headerView.animate().translationY(-(headerView.getHeight() + Utils.dip2px(getContext(), 8))).setInterpolator(new AccelerateInterpolator(2));
            }

            @Override
            public void onShow() {
                headerView.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
            }

            @Override
            public void onStateChanged(int newState) {
                // Each scroll state change is broadcast so other screens can react when the
                // product list goes idle.
                EventBus.getDefault().post(new DrinkRecyclerViewIdleStateEvent(newState));
            }
        };
        productRecyclerView.setOnScrollListener(scrollListener);
        ((View) productRecyclerView.getParent()).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: a parent 1200 px tall and 232 dp = 464 px at density 2 give 736, so the
                // progress margin is 368 px.
                int progressY = ((View) productRecyclerView.getParent()).getMeasuredHeight()
                        - Utils.dip2px(getContext(), PROGRESS_MARGIN_DP);
                productRecyclerView.setProgressMargin(progressY / 2);
                ((View) productRecyclerView.getParent()).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Refresh callback; a full reload is done only if the brand filters never loaded.
        productRecyclerView.setOnRefreshListener2(this::onProductsLoaded);
        // Paging uses the app-wide page size from InitModel; each further page goes through
        // reloadProducts.
        productRecyclerView.setupMoreListener(this::reloadProducts, InitModel.getInstance().getPageSize());
        // A vertical scroll gesture on the product list moves the brand selection to the next
        // brand.
        productRecyclerView.setOnVerticalScrollListener(this::selectNextBrand);
    }

    public void onSalesSortClick(Object o) throws Exception {
        // The catch keeps an exception out of the Rx click chain, where it would end the
        // subscription and the button would stop responding.
        try {
            selectSalesSort(salesSortText, priceSortText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSalesSortError(Throwable e) throws Exception {
    }

    public void onPriceSortClick(Object o) throws Exception {
        try {
            selectPriceSort(salesSortText, priceSortText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPriceSortError(Throwable e) throws Exception {
    }

    public void onFilterClick(Object o) throws Exception {
        try {
            // The catch also covers a tap before filterPopup has been built by the layout
            // listener.
            showFilterPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onFilterError(Throwable e) throws Exception {
    }

    public void onProductsLoaded() {
        productRecyclerView.hideMoreProgress();
        // With no brand filters yet, filters and products are both reloaded; otherwise only
        // products are refetched with the current filters.
        if (presenter.getBrandFilters() == null || presenter.getBrandFilters().size() == 0) {
            loadData();
        } else {
            requestProducts();
        }
    }

    /**
     * The scroll position arguments from the more-listener are not needed; the presenter tracks
     * the next page.
     */
    public void reloadProducts(int overallCount, int countBeforeMore, int lastVisiblePosition) {
        presenter.loadNextPage(this::appendProducts,
                this::onLoadFinished);
    }

    public void appendProducts(List<DrinkProductInfo> list) {
        productAdapter.addList(list);
        productRecyclerView.showDataView();
        // Paging continues while a page returns any items; an empty page turns it off.
        productRecyclerView.setLoadCount(list.size() > 0);
    }

    public void onLoadFinished(String o) {
        // Second callback of loadNextPage; it clears both progress indicators whatever the
        // outcome, and the null check covers a call after the view is gone.
        setProgressVisible(false);
        if (productRecyclerView != null) {
            productRecyclerView.showDataView();
        }
    }

    public void selectNextBrand() {
        // With a single brand or none there is nothing to advance to.
        if (brandAdapter.getItemCount() > 1) {
            brandAdapter.selectNext();
        }
    }

    /**
     * Scene choices in the filter popup, allowing at most one selected item, which can also be
     * deselected.
     */
    public static class SingleChoiceAdapter extends BaseRecyclerViewAdapter {
        SingleChoiceAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemText((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = inflate(R.layout.item_drink_dropdown, parent);
            return new BaseViewHolder(view);
        }

        public void bindItemText(BaseViewHolder holder, int position) {
            TextView filterTextView = (TextView) holder.itemView.findViewById(R.id.text);
            filterTextView.setText((CharSequence) getItem(position));
            // Rebinding after each toggle recolours all rows, so the old selection loses its
            // highlight.
            if (selectedItems.get(position, false)) {
                filterTextView.setTextColor(getColor(R.color.base_color));
            } else {
                filterTextView.setTextColor(getColor(R.color.filter_popup_selector));
            }
            // The position is read at click time through the holder rather than captured here, so
            // it stays right after items move.
            holder.itemView.setOnClickListener(view -> toggleSelection(holder, view));
        }

        public void toggleSelection(BaseViewHolder holder, View view) {
            int position = holder.getAdapterPosition();
            // Tapping the selected item leaves one false entry, meaning none is selected; tapping
            // another item makes it the only true entry.
            if (selectedItems.get(position)) {
                selectedItems.clear();
                selectedItems.put(position, false);
            } else {
                selectedItems.clear();
                selectedItems.put(position, true);
            }
            // All rows are rebound, because the previously selected row can be anywhere in the
            // list.
            notifyDataSetChanged();
        }
    }

    public long getDepotId() {
        return depotId;
    }

    /**
     * The bundle keys must match those read in onViewCreated and written in onSaveInstanceState.
     */
    public static DrinkCategoryChildFragment newInstance(long id, long depotId, int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_ID", id);
        bundle.putLong("KEY_DEPOT_ID", depotId);
        bundle.putInt("index", position);
        DrinkCategoryChildFragment f = new DrinkCategoryChildFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) context;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Registration here pairs with unregistration in onDetach, so events can arrive before
        // onViewCreated; the depot handler null-checks its fields for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("KEY_ID", categoryId);
        outState.putLong("KEY_DEPOT_ID", depotId);
        outState.putInt("index", categoryIndex);
    }

    /**
     * Lazy load entry point from the base class: it fetches filters and the first page, reporting
     * to onFirstPageLoaded or showEmptyState.
     */
    @Override
    public void loadData() {
        presenter.loadFiltersAndProducts(this::onFirstPageLoaded, this::showEmptyState);
    }

    public void onFirstPageLoaded(List<DrinkProductInfo> list) {
        // Marking the fragment loaded lets a later LoginEvent trigger a reload.
        setLoaded(true);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) productRecyclerView.getLayoutParams();
        // The left margin makes room for the brand column; showEmptyState sets it back to 0 when
        // that column is hidden.
        layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.drink_child_product_list_left_margin);
        headerView.setVisibility(View.VISIBLE);
        productAdapter.setList(list);
        productRecyclerView.showDataView();
        // Paging is enabled only when the first page has at least 10 products.
        productRecyclerView.setLoadCount((list != null && list.size() >= 10));
        productRecyclerView.setEmptyTitleText(R.string.no_product_empty_content);
    }

    public void showEmptyState() throws Exception {
        setLoaded(true);
        // The header and brand column are hidden so the empty message spans the full width.
        headerView.setVisibility(View.GONE);
        brandRecyclerView.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) productRecyclerView.getLayoutParams();
        layoutParams.leftMargin = 0;
        productRecyclerView.showDataView();
        productRecyclerView.setLoadCount(false);
        productRecyclerView.setEmptyTitleText(R.string.default_empty_content);
    }

    private void refreshIfFilterChanged() {
        // The filter fields are compared by the MD5 of their JSON form against the hash stored by
        // the last requestProducts call.
        String filterFields = MD5.toMD5(GsonUtil.toJson(presenter.getSearchEntity().getFilterFields()));
        if (!filterHash.equals(filterFields)) {
            productRecyclerView.showProgress();
            // The brand column is updated from the new filter fields and scrolled to its selection
            // before products are refetched.
            brandAdapter.applyFilters(presenter.getSearchEntity().getFilterFields());
            scrollBrandList();
            requestProducts();
        }
    }

    private void requestProducts() {
        // The hash is stored before the request, so a later dismiss compares against the filters
        // of this request.
        filterHash = MD5.toMD5(GsonUtil.toJson(presenter.getSearchEntity().getFilterFields()));
        presenter.loadFirstPage(this::onNewProducts,
                this::onError);
    }

    public void onNewProducts(List<DrinkProductInfo> list) {
        headerView.setVisibility(View.VISIBLE);
        productAdapter.setList(list);
        productRecyclerView.showDataView();
        productRecyclerView.setLoadCount((list != null && list.size() >= 10));
        final LinearLayoutManager layoutManager = (LinearLayoutManager) productRecyclerView.getRecyclerView().getLayoutManager();
        // Both calls return the product list to its first item, because a new result set replaces
        // the old one.
        layoutManager.smoothScrollToPosition(brandRecyclerView, null, 0);
        layoutManager.scrollToPosition(0);
        // When the list was scrolling as the results arrived, the brand column is re-centred on
        // its selection; the flag is cleared 100 ms later.
        if (productRecyclerView.isScroll())
            scrollBrandList();
        productRecyclerView.postDelayed(this::resetScrollFlag, 100);
    }

    public void resetScrollFlag() {
        productRecyclerView.setScroll(false);
    }

    public void onError(String o) {
        // Paging is turned off after an error, so the more-listener doesn't keep retrying.
        super.showError(o);
        productRecyclerView.showDataView();
        productRecyclerView.setLoadCount(false);
    }

    private void scrollBrandList() {
        // Posted so the brand list has laid out its current items before the visible range is
        // measured.
        brandRecyclerView.post(this::centerSelectedBrand);
    }

    public void centerSelectedBrand() {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) brandRecyclerView.getLayoutManager();
        int height = layoutManager.getHeight();
        int itemCount = layoutManager.getItemCount();
        // An empty list returns early, so findViewByPosition(first) below has a child to measure.
        if (itemCount == 0) return;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        int selectedPosition = this.brandAdapter.getSelectedPosition();
        View child = layoutManager.findViewByPosition(first);
        int itemHeight = child.getMeasuredHeight();
        // Scrolling is needed only when the items are taller than the list; otherwise they all
        // fit.
        if (itemHeight * itemCount > height) {
            // Example: height 600 and item height 100 give 6 visible rows, so middle is 3.
            int viewCount = Math.round(height * 1.0F / itemHeight);
            int middle = (int) Math.floor(viewCount / 2);
            // Only a selection at or outside the visible edges moves the list; scrolling to
            // selected ± middle brings it about halfway in.
            if (first != last && (selectedPosition <= first || selectedPosition >= last)) {
                int offset;
                if (selectedPosition <= first) {
                    offset = selectedPosition - middle;
                } else {
                    offset = selectedPosition + middle;
                }
                // Example: selected 1 with first row 2 gives 1−3 = −2, clamped to 0; selected 8
                // with 10 items gives 11, clamped to 10.
                if (offset < 0) offset = 0;
                if (offset > itemCount) offset = itemCount;
                layoutManager.smoothScrollToPosition(brandRecyclerView, null, offset);
            }
        }
    }

    private void updateBrandList(List<ProductFilterInfo> list) {
        // Each filter emission replaces the whole brand list and shows the brand column and
        // header.
        brandAdapter.setList(list);
        brandAdapter.notifyDataSetChanged();
        brandRecyclerView.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBrandSelected(String type, String id, String name) {
        productRecyclerView.showProgress();
        // A header that is slid out of view is reset through the auto-hide listener before the new
        // results load.
        if (headerView.getTranslationY() != 0) {
            scrollListener.reset();
        }
        // The brand's type and id become one filter field, so the next refreshIfFilterChanged also
        // sees it in the hash.
        presenter.setFilterValue(type, id);
        requestProducts();
    }

    void bindData() {
        // The subscription feeds updateBrandList whenever the presenter's filter observable emits.
        subscribeData(presenter.getFiltersObservable(), this::updateBrandList);
    }

    public void onEventMainThread(ChangeDepotEvent event) {
        depotId = event.depotId;
        // Null checks cover the event arriving between onAttach and onViewCreated, before the
        // presenter, adapter and list exist.
        if (presenter != null) presenter.setDepotId(depotId);
        if (productAdapter != null) productAdapter.setKuaiheId(depotId);
        if (productRecyclerView != null)
            productRecyclerView.showProgress();
        // A visible fragment reloads at once; a hidden one is marked unloaded instead of loading
        // off screen.
        if (getUserVisibleHint()) {
            loadData();
        } else {
            setLoaded(false);
        }
    }

    /**
     * The cart refresh events from the list, detail and search screens all go through
     * updateProductCount.
     */
    public void onEventMainThread(DrinkCartsRefreshEvent event) {
        updateProductCount(event.drinkProductInfo);
    }

    public void onEventMainThread(DrinkDetailCartsRefreshEvent event) {
        updateProductCount(event.drinkProductInfo);
    }

    public void onEventMainThread(DrinkSearchCartsRefreshEvent event) {
        updateProductCount(event.drinkProductInfo);
    }

    public void onEventMainThread(ClearDrinkCartsEvent event) {
        // Only a clear for this fragment's depot resets the counts; the products are changed in
        // place and all rows rebound.
        if (depotId == event.depotId) {
            List<DrinkProductInfo> list = productAdapter.getList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    DrinkProductInfo drinkProductInfo = list.get(i);
                    drinkProductInfo.count = 0;
                }
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // A fragment that has never loaded skips the reload; its first load already sees the new
        // login.
        if (isLoaded()) {
            loadData();
        }
    }

    private void updateProductCount(DrinkProductInfo drinkProductInfo) {
        List<DrinkProductInfo> list = productAdapter.getList();
        // The contains check skips the loop when the product isn't listed; the loop then matches
        // by id and updates only the first match.
        if (list != null && list.contains(drinkProductInfo)) {
            for (int i = 0; i < list.size(); i++) {
                DrinkProductInfo product = list.get(i);
                if (product.id == drinkProductInfo.id) {
                    product.count = drinkProductInfo.count;
                    // Only the changed row is rebound, leaving the rest of the list undisturbed.
                    productAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void onUserHintHidden() {
        //no-op
    }

}
