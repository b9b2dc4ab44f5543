/*
 * Shows a full-screen list inside a fragment for picking an order promotion or coupon. A factory
 * packs the list, the page type and the coupon keys into the arguments. onCreateView sets the
 * title from the page type, onViewCreated turns the list into row strings, and onActivityCreated
 * fades the root in. Promotion rows are display-only. Coupon rows are single-choice and end with a
 * no-coupon row; tapping any coupon row posts an OrderCouponEvent on the EventBus and pops the
 * fragment.
 */
package com.b2c1919.app.ui.drink.order.preview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.b2c1919.app.event.OrderCouponEvent;
import com.b2c1919.app.model.entity.order.OrderCoupon;
import com.b2c1919.app.model.entity.order.OrderPromotion;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.base.BaseFragment;
import com.biz.http.R;
import com.biz.util.DrawableHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.CouponDialogClickListener;
import unnamed.CouponItemClickListener;

public class OrderCouponDialogFragment extends BaseFragment {
    /**
     * Page types stored under KEY_PAGE_TYPE. If the key is missing, the page is read as
     * TYPE_COUPON.
     */
    private static final int TYPE_PROMOTION = 1;
    private static final int TYPE_COUPON = 2;
    private Animation exitAnimation;
    private Animation enterAnimation;
    private TextView backButton;
    private View rootView;
    private ListView listView;
    /**
     * Kept in the arguments so every instance keeps the type its factory call gave it.
     */
    private int pageType;
    List<OrderPromotion> promotions;
    private int couponType;
    private String vendorId;
    /**
     * Replaced by the argument list in coupon mode. Its size is the position of the extra
     * no-coupon row.
     */
    private List<OrderCoupon> coupons = new ArrayList<>();
    private TextView titleText;
    /**
     * Starts at -1, but a coupon page built without KEY_TAG reads it as 0.
     */
    private int selectedTagId = -1;


    /**
     * Copies the list into an ArrayList because the Bundle stores only that type of Parcelable
     * list.
     */
    public static OrderCouponDialogFragment newPromotionInstance(List<OrderPromotion> promotions) {
        Bundle args = new Bundle();
        args.putInt("KEY_PAGE_TYPE", TYPE_PROMOTION);
        args.putParcelableArrayList("KEY_LIST", new ArrayList<>(promotions));
        OrderCouponDialogFragment fragment = new OrderCouponDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores no vendor id or tag, so a page built this way posts a null vendorId.
     */
    public static OrderCouponDialogFragment newCouponInstance(List<OrderCoupon> coupons, int couponType,
                                                              long couponId) {
        Bundle args = new Bundle();
        args.putInt("KEY_PAGE_TYPE", TYPE_COUPON);
        args.putParcelableArrayList("KEY_LIST", new ArrayList<>(coupons));
        args.putInt("KEY_TYPE", couponType);
        args.putLong("KEY_ID", couponId);
        OrderCouponDialogFragment fragment = new OrderCouponDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static OrderCouponDialogFragment newCouponInstanceWithValue(List<OrderCoupon> coupons, int couponType,
                                                                       long couponId, String vendorId, int mTagId) {
        Bundle args = new Bundle();
        args.putInt("KEY_PAGE_TYPE", TYPE_COUPON);
        args.putParcelableArrayList("KEY_LIST", new ArrayList<>(coupons));
        args.putInt("KEY_TYPE", couponType);
        args.putLong("KEY_ID", couponId);
        args.putString("KEY_VALUE", vendorId);
        // The int tag is stored as a long and cast back to int when read.
        args.putLong("KEY_TAG", mTagId);
        OrderCouponDialogFragment fragment = new OrderCouponDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.drink_order_coupon_dialog_layout, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView);
        backButton = (TextView) rootView.findViewById(R.id.back);
        titleText = (TextView) rootView.findViewById(R.id.title);
        // Read here, before onViewCreated and the adapter use it to choose their mode.
        pageType = getArguments().getInt("KEY_PAGE_TYPE", TYPE_COUPON);
        if (pageType == TYPE_PROMOTION) {
            titleText.setText("活动");
        } else {
            titleText.setText("优惠券");
        }
        backButton.setOnClickListener(CouponDialogClickListener.create(this));
        return rootView;
    }

    /**
     * Closes the page without posting any event, so the caller keeps its current choice.
     */
    public void onBackClicked(View view) {
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> tmpList = new ArrayList<>();
        if (pageType == TYPE_PROMOTION) {
            promotions = getArguments().getParcelableArrayList("KEY_LIST");
            for (int i = 0; i < promotions.size(); i++) {
                tmpList.add(promotions.get(i).promotionName);
            }
            CouponListAdapter promotionAdapter = new CouponListAdapter(getActivity());
            promotionAdapter.setList(tmpList);
            listView.setAdapter(promotionAdapter);
        } else {
            ArrayList<OrderCoupon> orderCoupons = getArguments().getParcelableArrayList("KEY_LIST");
            couponType = getArguments().getInt("KEY_TYPE", 0);
            selectedTagId = (int) getArguments().getLong("KEY_TAG", 0);
            vendorId = getArguments().getString("KEY_VALUE");
            long couponId = getArguments().getLong("KEY_ID", 0l);
            coupons = orderCoupons;
            // Example: with three coupons and none matching couponId, checkIndex stays 3, the
            // no-coupon row appended after the loop. If ids repeat, the last match wins.
            int checkIndex = coupons.size();//默认是不使用优惠券，id列表中都没找到
            for (int i = 0; i < coupons.size(); i++) {
                tmpList.add(coupons.get(i).title);
                if (couponId == coupons.get(i).couponCodeId) {
                    checkIndex = i;
                }
            }
            // Appended last, so its position equals coupons.size(), which onCouponClicked checks.
            tmpList.add(getString(R.string.editor_no_coupon_select));
            CouponListAdapter couponAdapter = new CouponListAdapter(getActivity());
            couponAdapter.setList(tmpList);
            // Only this initial mark sets a check. A click posts the event and closes the page
            // instead of moving the mark.
            couponAdapter.selectedStates.put(checkIndex, true);
            listView.setAdapter(couponAdapter);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both animations load once the activity exists. Only the enter animation is started, on
        // the root view.
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_alpha_enter);
        exitAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_alpha_exit);
        rootView.setVisibility(View.VISIBLE);
        rootView.startAnimation(enterAnimation);
    }

    /**
     * An inner class, so getView and the click handler can read the fragment's pageType, coupons,
     * couponType and vendorId.
     */
    public class CouponListAdapter extends BaseArrayListAdapter<String> {

        public CouponListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            if (pageType == TYPE_PROMOTION) {
                return super.getCount();
            } else {
                return super.getCount();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View currentView;
            // Promotion rows get no click listener, so tapping one posts nothing.
            if (pageType == TYPE_PROMOTION) {
                currentView = inflate(android.R.layout.simple_list_item_1, parent);
                ((TextView) currentView.findViewById(android.R.id.text1)).setText(getItem(position));
                ((TextView) currentView.findViewById(android.R.id.text1)).setTextColor(OrderCouponDialogFragment.this.getColors(R.color.app_inactive_month));
                ((TextView) currentView.findViewById(android.R.id.text1)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            } else {
                // Every call inflates a new row; convertView is not reused.
                currentView = inflate(android.R.layout.simple_list_item_single_choice, parent);
                CheckedTextView textView = (CheckedTextView) currentView.findViewById(android.R.id.text1);
                textView.setCheckMarkDrawable(DrawableHelper.getDrawableWithBounds(parent.getContext(), R.drawable.list_item_choice_bg_selector));
                textView.setChecked(selectedStates.get(position, false));
                textView.setText(getItem(position));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // The listener passes this row's position to onCouponClicked.
                textView.setOnClickListener(CouponItemClickListener.create(this, position));
            }
            return currentView;
        }

        public void onCouponClicked(int position, View view) {
            // The extra last row posts a null coupon. Both branches pass couponType, vendorId
            // and position back, then close the list.
            if (position == coupons.size()) {
                EventBus.getDefault().post(new OrderCouponEvent(couponType, null, vendorId, position));
                getFragmentManager().popBackStackImmediate();
            } else {
                EventBus.getDefault().post(new OrderCouponEvent(couponType, coupons.get(position), vendorId, position));
                getFragmentManager().popBackStackImmediate();
            }
        }
    }
}
