/*
 * Shows one coupon's details. onViewCreated reads a coupon code id from the host activity's
 * intent, shows progress and asks the presenter to load that coupon. showCouponInfo then fills the
 * card with the amount, the spending threshold, the validity period, an expiry badge and the extra
 * limit rows. The action text starts disabled in onCreateView and is enabled only once an unused
 * coupon arrives. onError hides progress and shows a one-button dialog. onErrorDialogClick
 * dismisses a dialog and sends a back press to the host activity.
 */
package com.b2c1919.app.ui.coupon.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2c1919.app.model.entity.CouponInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.util.DialogUtil;
import com.biz.http.R;
import com.biz.span.Span;
import com.biz.span.SpanUtil;
import com.biz.util.DrawableHelper;
import com.biz.util.Lists;
import com.biz.util.PriceUtil;
import com.biz.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.CouponDetailDialogClickListener;
import unnamed.CouponDetailFirstClickListener;
import unnamed.CouponDetailFourthClickListener;
import unnamed.CouponDetailPresenter;
import unnamed.CouponDetailSecondClickListener;
import unnamed.CouponDetailThirdClickListener;
import unnamed.CouponInfoConsumer;
import unnamed.MainTabType;

public class CouponDetailFragment extends BaseFragment {
    /**
     * Fallback coupon code id used when the intent carries no KEY_VALUE extra.
     */
    private static final long defaultValue = 0;
    /**
     * Set once in onViewCreated and passed straight to the presenter.
     */
    private long couponCodeId;
    private RelativeLayout topLayout;
    private TextView amountText;
    private TextView actionText;
    private TextView limitText;
    private AppCompatImageView iconView;
    private RelativeLayout infoLayout;
    private TextView dateText;
    private Button expiringButton;
    private CardView cardView;
    private LinearLayout limitsLayout;
    /**
     * Created in onAttach, which runs before onViewCreated, so it exists when the load starts.
     */
    private CouponDetailPresenter presenter;
    /**
     * Used for both the start and the end date in the period line.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering hands the presenter to the base fragment.
        presenter = new CouponDetailPresenter(this);
        registerPresenter(presenter);
    }

    @Override
    public void onError(String errorMsg) {
        // Hides the progress shown in onViewCreated before the dialog appears.
        setProgressVisible(false);
        DialogUtil.createDialogView(getActivity(), errorMsg, CouponDetailDialogClickListener.of(this), R.string.ok, false);
    }

    public void onErrorDialogClick(DialogInterface dialog, int which) {
        // Dismisses first, then backs out, because a detail screen that failed to load has nothing
        // to show.
        dialog.dismiss();
        getActivity().onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // toolbar comes from the base fragment and is titled before the layout is inflated.
        toolbar.setTitle(getString(R.string.coupon_details));

        View rootView = inflater.inflate(R.layout.fragment_coupon, container, false);
        cardView = (CardView) rootView.findViewById(R.id.coupon_card);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.top);
        amountText = (TextView) rootView.findViewById(com.b2c1919.app.R.id.title);
        actionText = (TextView) rootView.findViewById(R.id.action);
        limitText = (TextView) rootView.findViewById(R.id.limit);
        iconView = (AppCompatImageView) rootView.findViewById(2131820859);
        infoLayout = (RelativeLayout) rootView.findViewById(R.id.info);
        dateText = (TextView) rootView.findViewById(R.id.date);
        expiringButton = (Button) rootView.findViewById(R.id.expiring_button);
        limitsLayout = (LinearLayout) rootView.findViewById(R.id.limits_layout);

        // Outlined look: transparent fill with a white stroke.
        actionText.setBackground(DrawableHelper.createShapeStrokeDrawable(R.color.color_transparent, R.color.white, 3));
        // Stays disabled until showCouponInfo finds the coupon unused; a used coupon leaves it
        // disabled.
        actionText.setEnabled(false);
        // Initial listener; showCouponInfo replaces it for the three known orderTypeLimit values.
        actionText.setOnClickListener(CouponDetailFirstClickListener.of(this));
        return rootView;
    }

    public void onHomeClick(View view) {
        BaseActivity.startHomeScreen(getActivity(), MainTabType.home.ordinal());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The list adapter's detail click stores couponCodeId under this key; if it is absent the
        // id falls back to 0.
        couponCodeId = getActivity().getIntent().getLongExtra("KEY_VALUE", defaultValue);
        setProgressVisible(true);
        // CouponInfoConsumer wraps this fragment as the callback for the loaded coupon.
        presenter.loadCouponDetail(CouponInfoConsumer.of(this), couponCodeId);
    }

    public void showCouponInfo(CouponInfo couponInfo) throws Exception {
        setProgressVisible(false);
        // The currency sign at size 14 and the amount at size 36 are joined into one styled
        // string, sign first.
        List<Span> spanList = Lists.newArrayList();
        Span span1 = new Span.Builder("￥").absoluteSize(14).build();
        spanList.add(span1);
        Span span2 = new Span.Builder(PriceUtil.format(couponInfo.couponAmount)).absoluteSize(36).build();
        spanList.add(span2);
        amountText.setText(SpanUtil.getFormattedText(spanList));

        // Threshold and discount are both formatted with PriceUtil.format into the
        // coupon_limit_tip template.
        limitText.setText(getString(R.string.coupon_limit_tip, PriceUtil.format(couponInfo.orderAmountLimit), PriceUtil.format(couponInfo.couponAmount)));
        dateText.setText(getString(R.string.coupon_period) + dateFormat.format(couponInfo.startDate) + " — " + dateFormat.format(couponInfo.endDate));
        // Chooses the action's target by order type; any other value keeps the listener set in
        // onCreateView.
        switch (couponInfo.orderTypeLimit) {
            case "normalDelivery":
                actionText.setOnClickListener(CouponDetailSecondClickListener.of(this));
                break;
            case "nowDelivery":
                actionText.setOnClickListener(CouponDetailThirdClickListener.of(this));
                break;
            case "noLimit":
                actionText.setOnClickListener(CouponDetailFourthClickListener.of(this));
                break;
        }
        // The badge appears only when the end time is in the future and less than 3 days away;
        // nothing here hides it again.
        if (isWithinDays(3, couponInfo.endDate)) {
            expiringButton.setVisibility(View.VISIBLE);
        }


        // A used coupon gets the coupon_use label and its action stays disabled; an unused one
        // keeps its label and becomes clickable.
        if (couponInfo.used) {
            actionText.setText(getString(R.string.coupon_use));
        } else {
            actionText.setEnabled(true);
        }

        Map<String, String> limits = couponInfo.limits;
        // Null limits add no rows. Each entry becomes a "key:value" line at least 26dp tall,
        // appended after any rows already in limitsLayout.
        if (limits != null) {
            for (Map.Entry<String, String> entry : limits.entrySet()) {
                TextView textView = new TextView(getActivity());
                textView.setText(entry.getKey() + ":" + entry.getValue());
                textView.setTextColor(getColor(R.color.text_color_secondary));
                textView.setMinHeight(Utils.dip2px(26));
                limitsLayout.addView(textView);
            }
        }

    }

    public void onHomeButtonClick(View view) {
        BaseActivity.startHomeScreen(getActivity(), MainTabType.home.ordinal());
    }

    public void onDrinkClick(View view) {
        BaseActivity.startHomeScreen(getActivity(), MainTabType.drink.ordinal());
    }

    public void onHomeLinkClick(View view) {
        BaseActivity.startHomeScreen(getActivity(), MainTabType.home.ordinal());
    }

    // true if endTime lies in the future but less than the given number of days away
    public boolean isWithinDays(long days, long endTime) {
        long now = new Date().getTime();
        long leftTime = endTime - now;
        if (leftTime > 0) {
            // days is a long, so the product is computed in long arithmetic; for days = 3 the
            // window is 259,200,000 ms. An end 100,000,000 ms ahead gives true, and an end already
            // past gives leftTime ≤ 0 and false.
            if (leftTime < days * 24 * 60 * 60 * 1000) {
                return true;
            }
        }
        return false;
    }


}
