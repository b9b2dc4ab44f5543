/*
 * A sliding cart panel for one depot. It takes the item list and depot id from its arguments,
 * fills a DrinkCategoryCartsAdapter and limits the list's height. The adapter calls back
 * updateListHeight after each change and getDepotId for each database call. The overlay, or
 * confirming the clear dialog from the close button, hides the content with an animation and
 * removes the fragment at once. Clearing also wipes the depot's cart through DbUtils and posts
 * ClearDrinkCartsEvent with the depot id.
 */
package com.b2c1919.app.ui.drink.cart;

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

import com.biz.http.R;
import com.b2c1919.app.event.ClearDrinkCartsEvent;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.util.DbUtils;
import com.b2c1919.app.util.DialogUtil;
import com.biz.util.RxUtil;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.Selectable;

public
class DrinkCategoryCartsFragment extends BaseFragment implements Selectable
{
    private RecyclerView                recyclerView;
    protected View                      closeButton;
    private Animation                   showAnimation;
    protected View                      contentView;
    protected ViewGroup                 rootView;
    private DrinkCategoryCartsAdapter adapter;
    private Animation hideAnimation;
    private List<DrinkProductInfo>      cartItems;
    private long                    depotId;

    @Override
    @Nullable
    public
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Arguments are read whenever the fields are not yet set, including after recreation,
        // so the list and depot id are restored.
        if (cartItems == null)
        {
            // getArguments must be non-null; newInstance always sets them.
            cartItems = getArguments().getParcelableArrayList("KEY_LIST");
            // A missing depot id falls back to 0.
            depotId = getArguments().getLong("KEY_DEPOT_ID",0);
        }
        View view = inflater.inflate(R.layout.fragment_drink_category, container, false);
        rootView = (ViewGroup) view;
        closeButton = findViewById(view, R.id.close_drink_cart);
        contentView = findViewById(view, R.id.drink_cart_content);
        recyclerView = (RecyclerView) findViewById(rootView, R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                                               .colorResId(com.biz.http.R.color.color_divider)
                                               .build());
        adapter = new DrinkCategoryCartsAdapter(getActivity());
        // The fragment is set before the list so the adapter's callbacks can reach getDepotId and
        // updateListHeight.
        adapter.setFragment(this);
        recyclerView.setAdapter(adapter);
        if (cartItems != null)
        {
            Analytics.trackDrinkCart(cartItems);
            adapter.setList(cartItems);
        }
        // Sizes the list for the initial items before the view is returned.
        updateListHeight();
        return view;
    }

    // Shows at most six 70dp rows; shorter lists wrap their content.
    public
    void updateListHeight()
    {
        if (adapter.getList() != null && adapter.getList().size() > 6)
        {
            ViewGroup.LayoutParams ml = recyclerView.getLayoutParams();
            // Height is fixed to six times 70dp in pixels, and the rest scrolls.
            ml.height = Utils.dip2px(getActivity(), 70.0F) * 6;
            recyclerView.setLayoutParams(ml);
        } else
        {
            ViewGroup.LayoutParams ml = recyclerView.getLayoutParams();
            ml.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(ml);
        }
    }

    @Override
    public
    void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Animations are loaded here, so isSelected depends on onActivityCreated having run.
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.movetoleft);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_close);
        contentView.setVisibility(View.VISIBLE);
        contentView.startAnimation(showAnimation);
        // The fragment's root acts as a backdrop; a click on it closes the panel.
        getView().setOnClickListener(this::onOverlayClick);
        bindUi(RxUtil.click(closeButton), this::onCloseClick);
    }

    public
    void onOverlayClick(View v){
         isSelected();
    }

    public
    void onCloseClick(Object o) throws Exception
    {
        // One dialog button dismisses it and keeps the cart; the other runs onClearConfirm.
        DialogUtil.createDialogView(getActivity(),2131362480,2131362983, DrinkCategoryCartsFragment::dismissDialog,2131362372, this::onClearConfirm,2131362374);
    }

    public static
    void dismissDialog(DialogInterface dialog, int which){
        dialog.dismiss();
    }

    public
    void onClearConfirm(DialogInterface dialog, int which){
        dialog.dismiss();
        // The database is cleared before the event is posted, so receivers see the emptied cart.
        DbUtils.clearCart(depotId);
        EventBus.getDefault().post(new ClearDrinkCartsEvent(depotId));
        isSelected();
    }


    @Override
    public
    boolean isSelected()
    {
        // Always returns true. The content fades out while commitNowAllowingStateLoss removes the
        // fragment synchronously with open_close as its exit animation, even after state was
        // saved.
        setLoading(false);
        contentView.setVisibility(View.GONE);
        contentView.startAnimation(hideAnimation);
        getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.open_close).remove(this).commitNowAllowingStateLoss();
        return true;
    }

    public static
    DrinkCategoryCartsFragment newInstance(List<DrinkProductInfo> infos,long depotId)
    {
        Bundle                        bundle    = new Bundle();
        DrinkCategoryCartsFragment fragment = new DrinkCategoryCartsFragment();
        fragment.setArguments(bundle);
        // The list is copied into an ArrayList because putParcelableArrayList requires one.
        // Filling the bundle after setArguments works because the fragment keeps the same Bundle.
        bundle.putParcelableArrayList("KEY_LIST", new ArrayList<>(infos));
        bundle.putLong("KEY_DEPOT_ID",depotId);
        return fragment;
    }

    public
    long getDepotId()
    {
        // Depot id from the arguments, used by the adapter for every quantity change.
        return depotId;
    }
}
