/*
 * Renders coupon rows followed by one footer card. couponStatus is fixed at construction and
 * selects one of three looks. Positions before the last are CouponInfo rows bound in bindHolder,
 * and the last position is always type 3, the footer. Row clicks open a cart search screen or the
 * coupon detail screen, and the footer opens the coupon center. Within a row, each status case
 * resets every styled property, so a recycled holder keeps no style from an earlier status.
 */
package com.b2c1919.app.ui.coupon.list;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.model.entity.CouponInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.cart.CartSearchActivity;
import com.b2c1919.app.ui.coupon.CouponCenterActivity;
import com.b2c1919.app.ui.coupon.fragment.CouponDetailFragment;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.NewCouponGetViewHolder;
import com.b2c1919.app.ui.holder.NewCouponViewHolder;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.biz.http.R;
import com.biz.span.Span;
import com.biz.span.SpanUtil;
import com.biz.util.DrawableHelper;
import com.biz.util.Lists;
import com.biz.util.PriceUtil;

import java.text.SimpleDateFormat;
import java.util.List;

import unnamed.CartSearchClickListener2;
import unnamed.CouponDetailClickListener;
import unnamed.CouponUseClickListener;
import unnamed.GetCouponClickListener;

public class NewCouponListAdapter extends BaseRecyclerViewAdapter {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Comes from the fragment's getStatus: 0 active, 1 used, 2 expired.
     */
    private int couponStatus;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns BaseViewHolder subclasses.
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NewCouponListAdapter(Context context, int status) {
        super(context);
        couponStatus = status;
    }

    // one extra footer item that links to the coupon center
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 coupons the count is 6, so position 5 is the footer; with an empty list, position
        // 0 is the footer.
        if (position == getItemCount() - 1) {
            return 3;
        } else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Type 3 gets the footer layout; every other type gets a coupon row.
        if (viewType == 3) {
            return new NewCouponGetViewHolder(inflate(R.layout.ry_item_coupon_get, parent));
        }
        return new NewCouponViewHolder(inflate(R.layout.ry_item_coupon, parent));

    }

    public void bindHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == 3) {
            ((NewCouponGetViewHolder) holder).cardView.setOnClickListener(GetCouponClickListener.of(this));
        } else {
            NewCouponViewHolder couponHolder = ((NewCouponViewHolder) holder);
            // The list must hold CouponInfo objects or this cast fails.
            CouponInfo item = (CouponInfo) getItem(position);
            // Set for every status, but statusText is hidden for statuses 1 and 2.
            couponHolder.statusText.setOnClickListener(CartSearchClickListener2.of(this, item));
            couponHolder.cardView.setOnClickListener(CouponDetailClickListener.of(item));

            couponHolder.valueText.setText(item.couponName);
            couponHolder.descText.setText(item.productLimitName);
            couponHolder.amountText.setText(getString(R.string.coupon_use_desc,
                    PriceUtil.formatInteger(item.orderAmountLimit),
                    PriceUtil.formatInteger(item.couponAmount)));
            // Start and end dates are joined with "-".
            couponHolder.limitText.setText(dateFormat.format(item.startDate) + "-" + dateFormat.format(item.endDate));
            couponHolder.dateText.setText(item.orderTypeLimitName);
            // The label is sized and coloured from couponAmount and couponStatus.
            setPriceText(couponHolder.labelText, item.couponAmount);

            // A status outside 0–2 sets none of these properties, so a recycled holder would keep
            // its previous styling.
            switch (couponStatus) {
                case 0:
                    couponHolder.stampImage.setImageResource(R.drawable.c_stamp_1);
                    couponHolder.overlay.setBackgroundColor(getColor(R.color.color_primary));
                    couponHolder.amountText.setTextColor(getColor(2131689537));
                    couponHolder.descText.setTextColor(getColor(R.color.text_color_primary));
                    couponHolder.valueText.setBackgroundDrawable(DrawableHelper.getDrawable(getContext(), R.drawable.c_label));
                    couponHolder.statusText.setVisibility(View.VISIBLE);
                    couponHolder.statusText.setText(getString(R.string.coupon_go_to_use));
                    couponHolder.dashView.setLineColor(getContext().getResources().getColor(R.color.color_primary));

                    // Only active coupons make the overlay clickable.
                    couponHolder.overlay.setOnClickListener(CouponUseClickListener.of(this, item));
                    break;
                case 1:
                    couponHolder.stampImage.setImageResource(R.drawable.c_stamp_used);
                    couponHolder.overlay.setBackgroundColor(getColor(R.color.shadow));
                    couponHolder.amountText.setTextColor(getColor(R.color.shadow));
                    couponHolder.descText.setTextColor(getColor(R.color.shadow));
                    couponHolder.valueText.setBackgroundDrawable(DrawableHelper.getDrawable(getContext(), R.drawable.c_label_dark));
                    couponHolder.statusText.setVisibility(View.GONE);
                    couponHolder.dashView.setLineColor(getContext().getResources().getColor(R.color.shadow));
                    // Clears any listener left from when this holder showed an active coupon.
                    couponHolder.overlay.setOnClickListener(null);
                    break;
                case 2:
                    // Identical to case 1 apart from the stamp image.
                    couponHolder.stampImage.setImageResource(R.drawable.c_stamp_expired);
                    couponHolder.overlay.setBackgroundColor(getColor(R.color.shadow));
                    couponHolder.amountText.setTextColor(getColor(R.color.shadow));
                    couponHolder.descText.setTextColor(getColor(R.color.shadow));
                    couponHolder.valueText.setBackgroundDrawable(DrawableHelper.getDrawable(getContext(), R.drawable.c_label_dark));
                    couponHolder.statusText.setVisibility(View.GONE);
                    couponHolder.dashView.setLineColor(getContext().getResources().getColor(R.color.shadow));
                    couponHolder.overlay.setOnClickListener(null);
                    break;
            }
        }
    }


    public void onCouponCenterClick(View view) {
        // Uses the adapter's context and leaves the list screen open.
        Intent intent = new Intent(getContext(), CouponCenterActivity.class);
        getContext().startActivity(intent);
    }

    public void onSearchClick(CouponInfo couponInfo, View view) {
        Intent intent = new Intent(getContext(), CartSearchActivity.class);
        intent.putExtra("KEY_ID", couponInfo.couponId);
        intent.putExtra("KEY_TITLE", couponInfo.couponName);
        getActivity().startActivity(intent);
        // Finishing the host activity means pressing back from the search screen does not return
        // to the coupon list.
        getActivity().finish();
    }

    /**
     * Static, so it takes its context from the clicked view. It opens the generic fragment host
     * with CouponDetailFragment, which reads KEY_VALUE in its onViewCreated.
     */
    public static void onCouponDetailClick(CouponInfo itemValue, View view) {
        Intent intent = new Intent(view.getContext(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", CouponDetailFragment.class);
        intent.putExtra("KEY_VALUE", itemValue.couponCodeId);
        view.getContext().startActivity(intent);

    }

    /**
     * Same target and extras as onSearchClick, and it also finishes the host activity.
     */
    public void onUseCouponClick(CouponInfo couponInfo, View view) {
        Intent intent = new Intent(getContext(), CartSearchActivity.class);
        intent.putExtra("KEY_ID", couponInfo.couponId);
        intent.putExtra("KEY_TITLE", couponInfo.couponName);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    private void setPriceText(TextView textView, long value) {
        List<Span> builder = Lists.newArrayList();
        Resources resources = textView.getContext().getResources();
        Span span1 = null;
        Span span2 = null;
        // Sized by the digit count of the raw value, not the formatted text: 12345 has 5
        // characters and gets 36, while 9999 gets 42.
        int size = String.valueOf(value).length() >= 5 ? 36 : 42;
        // Status 0 uses its own colour; every other status is greyed with the shadow colour.
        switch (couponStatus) {
            case 0:
                span1 = new Span.Builder(PriceUtil.formatInteger(value)).absoluteSize(size).foregroundColor(resources.getColor(2131689537)).build();
                span2 = new Span.Builder("￥").absoluteSize(14).foregroundColor(resources.getColor(2131689537)).build();
                break;
            default:
                span1 = new Span.Builder(PriceUtil.formatInteger(value)).absoluteSize(size).foregroundColor(resources.getColor(R.color.shadow)).build();
                span2 = new Span.Builder("￥").absoluteSize(14).foregroundColor(resources.getColor(R.color.shadow)).build();
        }

        // The amount comes first and the currency sign second, the reverse of the detail screen.
        builder.add(span1);
        builder.add(span2);
        textView.setText(SpanUtil.getFormattedText(builder));
    }
}
