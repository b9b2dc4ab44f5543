/*
 * Shows the voice-order cart as a three-column grid with a price line, a count line and a badge,
 * all tied to a CartStore created in onAttach. Arguments packed by newInstance are unpacked in
 * onActivityCreated, pushed into the store and handed to the grid adapter. bindData then
 * subscribes the views to the store's price, predict-time and count streams. Taps open or close a
 * child VoiceCartsDialogFragment, submit the order, or shake the cart icon before asking the
 * activity to refresh. Quantity changes made in the dialog arrive as EventBus events and are
 * copied back into the store and the grid rows.
 */
package com.b2c1919.app.ui.voice.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.ClearVoiceCartsEvent;
import com.b2c1919.app.event.VoiceCartsRefreshEvent;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.voice.VoiceRecognizeActivity;
import com.biz.http.application.HttpApplication;
import com.biz.span.Span;
import com.biz.span.SpanUtil;
import com.biz.util.Lists;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.widget.BadgeView;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.CartStore;
import unnamed.LocationCache2;
import unnamed.Selectable;

/**
 * 购物车
 */
public class VoiceCartFragment extends BaseEventFragment implements Selectable {
	/** 每行显示3个 */
	public static final int SPAN_COUNT = 3;
	
	private RecyclerView recyclerView;
	private VoiceCartAdapter adapter;
	private TextView priceText;
	private TextView countText;
	private View clearView;
	private View checkoutView;
	private TextView orderButton;
	/**
	 * Created in onAttach, so it exists before onCreateView and onActivityCreated use it; the
	 * price, count and badge streams all come from it.
	 */
	private CartStore presenter;
	/**
	 * Set up in onCreateView to play three times at 600 ms each, 1800 ms in all.
	 */
	public Animation shakeAnimation;
	private View cartIcon;
    private BadgeView badgeView;

    private VoiceRecognizeActivity activity;
    
    private DrinkProductInfo info;
    /**
     * Stays null until the arguments are read; onActivityCreated takes null as the sign that the
     * fields still need loading.
     */
    private List<DrinkProductInfo> dates;
    private int predictTime;
    private long depotId;
    private double lat;
    private double lon;
    private long shippingAddressId;
    private String address;
	public int cityId;
	public String cityName;


	/**
	 * The Bundle is attached before it is filled, which works because the fragment keeps that same
	 * Bundle object. The list is copied into an ArrayList as putParcelableArrayList requires, so a
	 * null dates list fails here. lat and lon are stored as floats and widen to double when read
	 * back.
	 */
	public static VoiceCartFragment newInstance(float lat, float lon, DrinkProductInfo info, List<DrinkProductInfo> dates, int predictTime, long
			depotId, String address,  int cityId,String cityName,long shippingAddressId) {
		Bundle args = new Bundle();
		VoiceCartFragment fragment = new VoiceCartFragment();
		fragment.setArguments(args);
		args.putParcelable("KEY_INFO", info);
		args.putParcelableArrayList("KEY_DATES", new ArrayList<>(dates));
		args.putInt("KEY_PREDICT_TIME", predictTime);
		args.putLong("KEY_DEPOT_ID", depotId);
		args.putFloat("KEY_LAT", lat);
		args.putFloat("KEY_LON", lon);
		args.putString("KEY_ADDRESS", address);
		args.putLong("KEY_SHIPPING_ADDRESS_ID", shippingAddressId);
		args.putInt("KEY_CITY_ID", cityId);
		args.putString("KEY_CITY_NAME", cityName);
		return fragment;
	}
	
	/**
	 * Runs 1300 ms after the shake starts; the refresh itself is done by the hosting
	 * VoiceRecognizeActivity.
	 */
	public void closeRecognizer() {
		activity.refreshCartFragment();
	}
	
    /**
     * Only dates reach the store here, because updateCartItems gets null for the header and the
     * info argument goes unused. This needs the adapter, so it must not run before
     * onActivityCreated.
     */
    public void refreshCart(DrinkProductInfo info, List<DrinkProductInfo> dates) {
		updateCartItems(null, dates);
		adapter.setItems(dates);
	}
    
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_voice_recognize_cart, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        clearView = rootView.findViewById(R.id.iv_cart);
        orderButton = (TextView) rootView.findViewById(R.id.order_btn);
        checkoutView = rootView.findViewById(R.id.ll_check);
        badgeView = (BadgeView) rootView.findViewById(R.id.badge);
        cartIcon = rootView.findViewById(R.id.icon);
        shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.cart_shake);
        // A repeat count of 2 means three plays, and the 600 ms duration set below overrides the
        // resource's value, so the shake lasts 1800 ms.
        shakeAnimation.setRepeatCount(2);
        shakeAnimation.setInterpolator(new LinearInterpolator());
        shakeAnimation.setRepeatMode(Animation.RESTART);
        shakeAnimation.setDuration(600);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity()).size(2).colorResId(R.color.color_2).build());
        // Rows of view type 1 take all three columns, while every other row takes one third of a
        // line.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型为1的条目占满整行
                return (recyclerView.getAdapter().getItemViewType(position) == 1) ? SPAN_COUNT : 1;
            }
        });
        priceText = (TextView) rootView.findViewById(R.id.place_order_tv);
        countText = (TextView) rootView.findViewById(R.id.item_count_tv);
        return rootView;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read whenever the fields are not yet loaded, including after recreation.
        // Defaults: predictTime 60, depotId 0, lat and lon 0, shippingAddressId -1, cityId 0.
        // cityName falls back to the city cached in LocationCache2.
        if (dates == null) {
        	info = getArguments().getParcelable("KEY_INFO");
        	dates = getArguments().getParcelableArrayList("KEY_DATES");
        	predictTime = getArguments().getInt("KEY_PREDICT_TIME", 60);
        	depotId = getArguments().getLong("KEY_DEPOT_ID", 0);
        	lat = getArguments().getFloat("KEY_LAT", 0);
            lon = getArguments().getFloat("KEY_LON", 0);
        	shippingAddressId = getArguments().getLong("KEY_SHIPPING_ADDRESS_ID", -1);
        	cityId = getArguments().getInt("KEY_CITY_ID", 0);
        	cityName = getArguments().getString("KEY_CITY_NAME", LocationCache2.getInstance().getCityName());
            address = getArguments().getString("KEY_ADDRESS");
            address = getArguments().getString("KEY_ADDRESS");
        }
        // Order matters: the store is synced and reset before the adapter exists, and bindData
        // subscribes before the last line emits the predict time, so the count text is already
        // listening when the value arrives.
        updateCartItems(info, dates);
        // The store's items are emptied and then given the header product alone; the dates list
        // only feeds syncCounts above.
        presenter.clearItems();
        presenter.addOrUpdate(info);
        adapter = new VoiceCartAdapter();
        adapter.setFragment(this);
        recyclerView.setAdapter(adapter);
            adapter.setHeadAndItems(info, dates);
        bindClicks();
        bindData();
        presenter.getPredictTimeSubject().onNext(predictTime);
    }

    /**
     * Builds a fresh list with the header product first, when there is one, then every entry of
     * dates, and passes it to syncCounts; dates must not be null. Example: info A and dates [B, C]
     * give [A, B, C], while a null info gives [B, C].
     */
    private void updateCartItems(DrinkProductInfo info, List<DrinkProductInfo> dates) {
        List<DrinkProductInfo> cartItems = new ArrayList<>();
        if (info != null) {
		    cartItems.add(info);
        }
        cartItems.addAll(dates);
        presenter.syncCounts(cartItems);
    }

    /**
     * The clearView tap does not empty the cart: it plays the shake and then asks the activity to
     * refresh.
     */
    void bindClicks() {
        bindUi(RxUtil.click(orderButton), this::onSubmitClick);
        bindUi(RxUtil.click(checkoutView), this::showCartDialog);
        bindUi(RxUtil.click(clearView), this::playCartAnimation);
    }
    
    /**
     * Shows progress and passes every location and address value from the arguments to
     * submitOrder; shippingAddressId is -1 when none was supplied.
     */
    public void onSubmitClick(Object o) throws Exception {
    	setProgressVisible(true);
        presenter.submitOrder(depotId, shippingAddressId, lat, lon, address, cityId, cityName);
    }
    
    public void showCartDialog(Object o) throws Exception {
    	// With no items in the store, no dialog opens.
    	if (presenter.getItemMap() == null || presenter.getItemMap().size() == 0) {
    		return;
    	}
    	// The commit below uses the class's simple name as its tag, so this lookup finds a dialog
    	// that is already open. Calling isSelected on that dialog removes it, which makes the
    	// checkout tap a toggle.
    	Fragment fragment = getChildFragmentManager().findFragmentByTag(VoiceCartsDialogFragment.class.getSimpleName());
    	if (fragment != null) {
    		((Selectable)fragment).isSelected();
    	} else {
    		getChildFragmentManager().beginTransaction().replace(R.id.cart_dialog, VoiceCartsDialogFragment.newInstance(presenter.getItemList()), VoiceCartsDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
    	}
	}
    
    public void playCartAnimation(Object o) throws Exception {
    	cartIcon.startAnimation(shakeAnimation);
        // 1300 ms falls inside the third 600 ms shake (1200 to 1800 ms), so the activity refresh
        // starts before the animation ends.
        cartIcon.postDelayed(this::closeRecognizer, 1300);
    }
    
    public void updatePrice(Long price) throws Exception {
    	priceText.setText(formatHighlightPrice(price));
    }

    void bindData() {
        // The price stream drives the highlighted price text. The predict-time stream is formatted
        // into the count text, and count changes drive the badge.
        bindModel(presenter.getTotalPrice(), this::updatePrice);
        bindModel(presenter.getPredictTimeSubject().map(this::formatCountText), RxUtil.text(countText));
        bindModel(presenter.getCountChanges(), this::updateBadge);
    }
    
    public String formatCountText(Integer count) throws Exception {
    	return getString(R.string.drink_cart_count, count.toString());
    }
    
    /**
     * A count of zero or less hides the badge; any positive count is shown as plain digits, so 3
     * shows "3".
     */
    public void updateBadge(Integer count) throws Exception {
        if (count <= 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setText("" + count);
            badgeView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public boolean isSelected() {
    	// Removes this fragment at once from its manager, even after state is saved, and reports
    	// false, unlike the dialog's version, which reports true.
    	getFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    	return false;
    }
    
    public CartStore getPresenter() {
		return presenter;
	}
    
    /**
     * Builds a two-span price: a size-12 currency sign and a size-18 bold amount from
     * PriceUtil.format, both white. formatHighlightPrice differs only in using color_place_order.
     */
    public static CharSequence formatPrice(long price) {
    	List<Span> spans = Lists.newArrayList();
        spans.add(new Span.Builder("￥").foregroundColor(HttpApplication.getAppContext().getResources().getColor(com.biz.http.R.color.white)).absoluteSize(12).build());
        spans.add(new Span.Builder(PriceUtil.format(price)).absoluteSize(18)
                .typeface(Typeface.DEFAULT_BOLD).foregroundColor(HttpApplication.getAppContext().getResources().getColor(com.biz.http.R.color.white)).build());
        return SpanUtil.getFormattedText(spans);
    }
    
    public static CharSequence formatHighlightPrice(long price) {
    	List<Span> spans = Lists.newArrayList();
        spans.add(new Span.Builder("￥").foregroundColor(HttpApplication.getAppContext().getResources().getColor(R.color.color_place_order)).absoluteSize(12).build());
        spans.add(new Span.Builder(PriceUtil.format(price)).absoluteSize(18)
                .typeface(Typeface.DEFAULT_BOLD).foregroundColor(HttpApplication.getAppContext().getResources().getColor(R.color.color_place_order)).build());
        return SpanUtil.getFormattedText(spans);
    }
    
    /**
     * Posted by the dialog adapter after each plus or minus. The store takes the new count first;
     * then the first grid row with the same productId copies it and the grid redraws. A product
     * absent from the grid changes only the store, and a null product is ignored.
     */
    public void onEventMainThread(VoiceCartsRefreshEvent event) {
    	if (event.drinkProductInfo != null) {
    		presenter.setCountOrRemove(event.drinkProductInfo);
			for (DrinkProductInfo info : adapter.getAllItems()) {
				if (info.productId == event.drinkProductInfo.productId) {
					info.count = event.drinkProductInfo.count;
					adapter.notifyDataSetChanged();
					return;
				}
			}
		}
    }
    
    /** 清除购物车 */
    public void onEventMainThread(ClearVoiceCartsEvent event) {
    	// The store is reset, then every grid row and every activity search result gets count 0
    	// and is deselected, so both lists match the emptied cart; a single redraw covers all
    	// rows.
    	presenter.resetCart();
    	for (DrinkProductInfo info : adapter.getAllItems()) {
    		info.count = 0;
    		info.isSelected = false;
    	}
    	if (activity != null && activity.searchItems != null) {
			for (DrinkProductInfo info : activity.searchItems) {
				info.count = 0;
				info.isSelected = false;
			}
    	}
    	adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a VoiceRecognizeActivity, or this cast throws ClassCastException.
        activity = (VoiceRecognizeActivity) context;
        presenter = new CartStore(this);
        registerPresenter(presenter);
    }
}
