/*
 * Shows the cart item list inside the cart fragment's child container, animating in when created
 * and out when closed. The list comes from arguments and is handed to VoiceCartsDialogAdapter,
 * which calls back into updateListHeight after each change. Tapping the root view closes it. The
 * close button instead asks whether to clear the cart, and confirming posts ClearVoiceCartsEvent
 * before closing. isSelected is the one close path used by the root tap, the confirm button and
 * the cart fragment's toggle.
 */
package com.b2c1919.app.ui.voice.fragment;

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

import com.b2c1919.app.R;
import com.b2c1919.app.event.ClearVoiceCartsEvent;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.util.DialogUtil;
import com.biz.util.RxUtil;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.Selectable;

/**
 * 购物车Dialog
 */
public class VoiceCartsDialogFragment extends BaseFragment implements Selectable {
	protected ViewGroup rootView;
	protected View contentView;
	protected View closeButton;
	private RecyclerView recyclerView;
	private Animation showAnimation;
	private Animation hideAnimation;
	private VoiceCartsDialogAdapter cartAdapter;
    private List<DrinkProductInfo> cartItems;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is read from arguments whenever this instance does not hold it yet.
        if (cartItems == null) {
            cartItems = getArguments().getParcelableArrayList("KEY_LIST");
        }
        View rootView = inflater.inflate(R.layout.fragment_drink_cart_dialog, container, false);
        this.rootView = (ViewGroup) rootView;
        closeButton = findViewById(rootView, R.id.iv_close);
		contentView = findViewById(rootView, R.id.cart_body);
		recyclerView = (RecyclerView) findViewById(rootView, R.id.cart_list);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(com.biz.http.R.color.color_divider).build());
		cartAdapter = new VoiceCartsDialogAdapter(getActivity());
		// The adapter casts this fragment back to call updateListHeight after every quantity
		// change.
		cartAdapter.setFragment(this);
		recyclerView.setAdapter(cartAdapter);
		if (cartItems != null) {
            cartAdapter.setList(cartItems);
        }
        // Runs after the adapter has its list, so the first layout already uses the right height.
        updateListHeight();
        return rootView;
    }

    public void updateListHeight() {
        // Up to four rows, the list wraps its content; beyond that, its height is fixed at four
        // times dip2px(70) and the rest scrolls. Example: five items give a list four rows tall,
        // and removing one returns it to wrap content.
        if (cartAdapter.getList() == null || cartAdapter.getList().size() <= 4) {
			ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			recyclerView.setLayoutParams(params);
		} else {
			ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
			params.height = Utils.dip2px(getActivity(), 70) * 4;
			recyclerView.setLayoutParams(params);
		}
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.drink_popup_enter);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.drink_popup_exit);
        contentView.setVisibility(View.VISIBLE);
		contentView.startAnimation(showAnimation);
		// A click on the root view closes the dialog.
		getView().setOnClickListener(this::onCloseClick);
        // The close button opens the clear-cart confirmation rather than closing.
        bindUi(RxUtil.click(closeButton), this::showClearDialog);
    }

    public void onCloseClick(View view) {
        isSelected();
    }

    public void showClearDialog(Object o) throws Exception {
    	DialogUtil.createDialogView(getActivity(), R.string.page_cart_dialog_clear_title, R.string.page_cart_dialog_clear_content, VoiceCartsDialogFragment::onCancelDialog, R.string.page_cart_dialog_cancel_btn, this::onConfirmClear, R.string.page_cart_dialog_ok_btn);
    }
    
    public static void onCancelDialog(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }
    
    /**
     * VoiceCartFragment handles the event by resetting the store and zeroing every shown count;
     * the dialog then closes itself.
     */
    public void onConfirmClear(DialogInterface dialog, int which) {
    	dialog.dismiss();
    	EventBus.getDefault().post(new ClearVoiceCartsEvent());
    	isSelected();
    }

	@Override
	public boolean isSelected() {
		// Hides progress, starts the hide animation on the content, and removes the fragment
		// synchronously with the pop exit animation before returning true.
		setProgressVisible(false);
		contentView.setVisibility(View.GONE);
		contentView.startAnimation(hideAnimation);
		getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.voice_cart_pop_exit).remove(this).commitNowAllowingStateLoss();
		return true;
	}
	
	/**
	 * The list is copied into a new ArrayList for the Bundle, so later adds or removes on the
	 * caller's list do not reach this one; a null list fails here.
	 */
	public static VoiceCartsDialogFragment newInstance(List<DrinkProductInfo> dates) {
		Bundle args = new Bundle();
		VoiceCartsDialogFragment fragment = new VoiceCartsDialogFragment();
		fragment.setArguments(args);
		args.putParcelableArrayList("KEY_LIST", new ArrayList<>(dates));
		return fragment;
	}
}
