/*
 * Shows the floating cart as a sliding panel over an overlay. newInstance stores the product list,
 * wrapped in a new ArrayList, in the arguments; onCreateView reads it back and hands it to a
 * CartFloatAdapter, and adjustListHeight caps the list at five rows and runs again whenever the
 * adapter removes a row. Clicking the root view closes the panel; clicking the overlay asks to
 * clear the cart and, on confirmation, zeroes every count, empties the list, posts a
 * CartSearchRefreshEvent and closes. isSelected is the close routine: it hides the panel with the
 * exit animation and removes the fragment.
 */
package com.b2c1919.app.ui.cart;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.b2c1919.app.event.CartSearchRefreshEvent;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.util.DialogUtil;
import com.biz.http.R;
import com.biz.util.RxUtil;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Selectable;

public class CartFloatFragment extends BaseFragment implements CartFloatAdapter.CartFloatListener, Selectable {
    /**
     * Rows shown before the list stops growing and scrolls instead.
     */
    public static final int MAX_VISIBLE_ITEMS = 5;

    protected ViewGroup rootView;
    protected View overlayView;
    protected View panelView;
    private RecyclerView recyclerView;
    private CartFloatAdapter adapter;
    private List<ProductInfo> products;
    private Animation enterAnimation;
    private Animation exitAnimation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The products come from the arguments whenever the list is not yet set, including after
        // a state restore.
        if (products == null) {
            products = getArguments().getParcelableArrayList("KEY_LIST");
        }

        View view = inflater.inflate(R.layout.fragment_cart_float, container, false);
        rootView = ViewGroup.class.cast(view);

        overlayView = findView(view, R.id.overlay_view);
        panelView = findView(view, R.id.panel_view);

        recyclerView = RecyclerView.class.cast(findView(view, R.id.recycler_view));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(2)
                .colorResId(R.color.color_divider)
                .build());
        adapter = new CartFloatAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);

        if (products != null) {
            adapter.setList(products);
        }

        adjustListHeight();

        return view;
    }

    /**
     * More than five items fix the height at five rows of 70 dp, e.g. 140 px × 5 = 700 px at a
     * density of 2; five or fewer let the list wrap its content.
     */
    public void adjustListHeight() {
        if (adapter.getList() != null && adapter.getList().size() > MAX_VISIBLE_ITEMS) {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = Utils.dip2px(getActivity(), 70.0F) * MAX_VISIBLE_ITEMS;
            recyclerView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_in);
        // exitAnimation is kept for isSelected, which plays it when the panel closes.
        exitAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out);

        panelView.setVisibility(View.VISIBLE);
        panelView.startAnimation(enterAnimation);

        // close the panel when the background is clicked
        getView().setOnClickListener(v -> onOverlayClick(v));

        // Overlay clicks open the clear-cart confirmation rather than closing the panel.
        bindUi(RxUtil.click(overlayView),
                o -> onClearClick(o));
    }

    public void onOverlayClick(View v) {
        // The returned value is ignored; the call is made only to close the panel.
        isSelected();
    }

    /**
     * Refits the list height after the adapter removes a row.
     */
    @Override
    public void onCartEmpty() {
        adjustListHeight();
    }

    public void onClearClick(Object obj) throws Exception {
        // dismissDialog is paired with the false_text button and onClearConfirm with the true_text
        // button.
        DialogUtil.createDialogView(getActivity(),
                R.string.make_sure_submit_dialog_title,
                R.string.make_sure_clear_float_cart_confirm_text,
                (dialogInterface, which) -> dismissDialog(dialogInterface, which),
                R.string.false_text,
                (dialogInterface, which) -> onClearConfirm(dialogInterface, which),
                R.string.true_text);
    }

    public static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public void onClearConfirm(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Each product's count is set to 0 before the list is cleared; with a null list the
        // refresh event is still posted and the panel closed.
        if (products != null) {
            Iterator<ProductInfo> iterator = products.iterator();
            while (iterator.hasNext()) {
                iterator.next().count = 0;
            }
            products.clear();
        }
        EventBus.getDefault().post(new CartSearchRefreshEvent());
        isSelected();
    }

    @Override
    public boolean isSelected() {
        // Closing hides any progress indicator, starts the panel's exit animation and removes the
        // fragment at once with an out_to_bottom exit; commitNowAllowingStateLoss lets the removal
        // run even after the activity's state is saved. Always returns true.
        setProgressVisible(false);

        panelView.setVisibility(View.GONE);
        panelView.startAnimation(exitAnimation);

        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(0, R.anim.out_to_bottom)
                .remove(this)
                .commitNowAllowingStateLoss();

        return true;
    }

    public static CartFloatFragment newInstance(List<ProductInfo> products) {
        Bundle bundle = new Bundle();
        CartFloatFragment cartFloatFragment = new CartFloatFragment();
        cartFloatFragment.setArguments(bundle);
        // putParcelableArrayList needs an ArrayList, so the list is wrapped; a null products
        // argument makes the ArrayList constructor throw.
        bundle.putParcelableArrayList("KEY_LIST", new ArrayList<ProductInfo>(products));
        return cartFloatFragment;
    }
}
