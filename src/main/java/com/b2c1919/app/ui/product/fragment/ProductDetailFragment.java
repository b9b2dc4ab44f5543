/*
 * Two-page product detail screen in which dragging moves between a top info fragment and a bottom
 * picture fragment inside a DragLayout. onAttach looks up the host's title, tabs, pager and
 * optional close button, and onCreateView installs the drag listener. onActivityCreated adds both
 * child fragments and loads the four animations the listener plays. Dragging to the pictures hides
 * the tabs, locks the pager and shows the title; dragging back reverses this. The close button
 * scrolls both pages up and returns to the top page.
 */
package com.b2c1919.app.ui.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import com.b2c1919.app.R;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.widget.NoScrollViewPager;
import com.b2c1919.app.widget.dragview.DragLayout;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.DrawableHelper;
import com.biz.util.RxUtil;

import unnamed.ProductDetailConsumer;

public class ProductDetailFragment extends BaseFragment {

    protected TabLayout tabLayout;
    protected NoScrollViewPager viewPager;
    protected DragLayout dragLayout;
    protected AppCompatImageView closeButton;

    public ProductDetailTopFragment topFragment;
    protected ProductDetailPictureBottomFragment bottomFragment;
    protected TextView titleView;
    private Animation titleShowAnim;
    private Animation tabHideAnim;
    private Animation tabShowAnim;
    private Animation titleHideAnim;

    private DragLayout.ShowNextPageNotifier nextPageNotifier;

    public static ProductDetailFragment newInstance() {
        return new ProductDetailFragment();
    }

    /**
     * These views are looked up in the host activity, before this fragment has a view of its own.
     * The context must be a ProductDetailActivity, or the cast below fails.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        titleView = (TextView) getActivity().findViewById(R.id.title);
        tabLayout = (TabLayout) findViewById(getActivity(), R.id.tabLayout);
        viewPager = (NoScrollViewPager) findViewById(getActivity(), R.id.viewPager);

        ProductDetailActivity productDetailActivity = (ProductDetailActivity) context;
        // The close button is optional. closeButton stays null when the host layout lacks it, and
        // the drag listener checks for that.
        if (productDetailActivity.findViewById(R.id.closePictureModeView) != null) {
            closeButton = (AppCompatImageView) productDetailActivity.findViewById(R.id.closePictureModeView);
            bindUi(RxUtil.click(closeButton), ProductDetailConsumer.create(this));
        }
    }

    // Scrolls both pages back to the top and returns to the first page
    public void onScrollTopClick(Object o) throws Exception {
        // Depends on onActivityCreated having already created both child fragments.
        bottomFragment.scrollToTop();
        topFragment.scrollToTop();
        dragLayout.goTop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail_dragger, container, false);
        dragLayout = (DragLayout) view.findViewById(R.id.dragLayout);
        initDragListener();
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // New child fragments are created on each onActivityCreated and replace any existing ones
        // in the top and bottom containers. commitAllowingStateLoss lets this run even after state
        // has been saved.
        topFragment = ProductDetailTopFragment.newInstance();
        bottomFragment = ProductDetailPictureBottomFragment.newInstance(null);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(com.biz.http.R.id.top, topFragment, ProductDetailTopFragment.class.getName());
        transaction.replace(com.biz.http.R.id.bottom, bottomFragment, "bottom").commitAllowingStateLoss();
        loadAnimations();
    }

    /**
     * These must be loaded before the first drag event, which plays them.
     */
    private void loadAnimations() {
        titleShowAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.title_show);
        tabHideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.tab_hide);
        tabShowAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.tab_show);
        titleHideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.title_hide);
    }

    private void initDragListener() {
        nextPageNotifier = new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                // Acts only on the transition, so repeated drag-next callbacks while the tabs are
                // already gone do nothing. The analytics hit and the animations therefore fire
                // once per switch.
                if (tabLayout.getVisibility() != View.GONE) {
                    AppAnalyticsUtil.customerHit(getString(R.string.recommend_event_product_detail_pic_details), 0L, ProductDetailFragment.this.getClass().getSimpleName(), null);
                    tabLayout.setVisibility(View.GONE);
                    if (closeButton != null) closeButton.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    // Locks the view pager while the picture page is shown, and hides the tab
                    // indicator by giving it zero height.
                    viewPager.setScroll(false);
                    tabLayout.setSelectedTabIndicatorHeight(0);
                    // The top fragment's price view is turned into a hint to drag back up, and it
                    // is null-checked first.
                    TextView priceText = topFragment.getPriceView();

                    if (priceText != null) {
                        priceText.setText(R.string.product_detail_drag_up_details);
                        priceText.setCompoundDrawablesWithIntrinsicBounds(DrawableHelper.getDrawable(getActivity(), R.drawable.basic_icon_turnup), null, null, null);
                    }

                    titleView.startAnimation(titleShowAnim);
                    tabLayout.startAnimation(tabHideAnim);
                }
            }

            @Override
            public void onDragPrevious() {
                // Same one-shot guard as onDragNext, keyed on the tabs already being visible.
                if (tabLayout.getVisibility() != View.VISIBLE) {
                    tabLayout.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.GONE);
                    viewPager.setScroll(true);
                    if (closeButton != null) closeButton.setVisibility(View.GONE);
                    // The listener is set anew on each return. The tab indicator zeroed in
                    // onDragNext and the price hint are restored only once the tab animation ends.
                    tabShowAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tabLayout.setSelectedTabIndicatorHeight(5);
                            TextView priceText = topFragment.getPriceView();
                            if (priceText != null) {
                                priceText.setText(R.string.product_detail_drag_up_pic);
                                priceText.setCompoundDrawablesWithIntrinsicBounds(DrawableHelper.getDrawable(getActivity(), R.drawable.basic_icon_input), null, null, null);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    titleView.startAnimation(titleHideAnim);
                    tabLayout.startAnimation(tabShowAnim);
                }
            }
        };
        dragLayout.setNextPageListener(nextPageNotifier);
    }
}
