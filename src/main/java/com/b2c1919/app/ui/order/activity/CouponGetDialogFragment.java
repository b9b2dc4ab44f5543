package com.b2c1919.app.ui.order.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.OrderChangeCouponEvent;
import com.b2c1919.app.model.entity.OrderPromotionDialogItemInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.widget.TextDrawable;
import com.biz.util.DrawableHelper;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import unnamed.Selectable;

/**
 * Shown as a plain fragment over the activity, not a DialogFragment, so dismissing means removing
 * itself from the fragment manager. Here isSelected() does that dismissal and always returns true.
 */
public class CouponGetDialogFragment extends BaseFragment implements Selectable {


    protected TextView titleView;
    private ImageView iconView;

    protected Button confirmButton;

    protected ImageView closeIcon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.order_dialog_coupon_get, container, false);
        iconView = (ImageView) findViewById(root, R.id.icon);
        titleView = (TextView) root.findViewById(R.id.coupon_title);
        confirmButton = (Button) root.findViewById(R.id.confirm_button);
        closeIcon = (ImageView) root.findViewById(R.id.close_button);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The coupon must be passed under "KEY_INFO". Without it the fragment removes itself at
        // once and no button is bound.
        OrderPromotionDialogItemInfo couponInfo = getArguments().getParcelable("KEY_INFO");
        if (couponInfo == null) {
            isSelected();
        } else {
            String couponText = PriceUtil.format(couponInfo.couponAmount);
            iconView.setImageDrawable(createPriceDrawable(couponText));
            bindUi(RxUtil.click(confirmButton), object -> onConfirmClick(couponInfo, object));
            bindUi(RxUtil.click(closeIcon), object -> onCloseClick(object));
        }
    }

    public void onConfirmClick(OrderPromotionDialogItemInfo couponInfo, Object object) throws Exception {
        // The event is posted before removal, so subscribers get the chosen coupon even though the
        // fragment goes away right after.
        EventBus.getDefault().post(new OrderChangeCouponEvent(couponInfo));
        isSelected();
    }

    public void onCloseClick(Object object) throws Exception {
        isSelected();
    }

    @Override
    public boolean isSelected() {
        // No enter animation (0) and a fade-out on exit. commitAllowingStateLoss lets a click that
        // lands after the activity saved state still dismiss without throwing.
        getBaseActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(0, R.anim.order_alpha_dismiss_dialog_out)
                .remove(this)
                .commitAllowingStateLoss();
        return true;
    }

    /**
     * Builds a two-layer drawable: the coupon icon at index 0, with the formatted price drawn over
     * it at index 1.
     */
    public Drawable createPriceDrawable(String price) {
        Drawable[] layers = new Drawable[2];
        layers[0] = DrawableHelper.getDrawable(getContext(), R.mipmap.order_coupon_get_dialog_icon);
        // 0xffffff00 is ARGB opaque yellow. The price is 30dp bold.
        TextDrawable textDrawable = TextDrawable.builder().beginConfig().textColor(0xffffff00).fontSize(Utils.dip2px(30.0F)).bold().endConfig().buildRect(price, 0);
        layers[1] = textDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        /**
         * public final void setLayerInset (int index, int l, int t, int r, int b)
         *
         * Sets an inset value for one of the layers.
         * Parameters
         * index	                The index of the layer to modify, must be between 0 and getNumberOfLayers() - 1.
         * l	                    The left inset in pixels.
         * t	                    The top inset in pixels.
         * r	                    The right inset in pixels.
         * b	                    The bottom inset in pixels.
         * See android.graphics.drawable.LayerDrawable.setLayerInsetLeft(int index, int offset)
         * See android.graphics.drawable.LayerDrawable.setLayerInsetRight(int index, int offset)
         * See android.graphics.drawable.LayerDrawable.setLayerInsetTop(int index, int offset)
         * See android.graphics.drawable.LayerDrawable.setLayerInsetBottom(int index, int offset)
         * See android.graphics.drawable.LayerDrawable.setLayerWidth(int index, int w)
         * See android.graphics.drawable.LayerDrawable.setLayerHeight(int index, int h)
         * See android.graphics.drawable.LayerDrawable.setLayerGravity(int index, int gravity)
         */
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        // The price layer is inset 125dp from the top and 16dp from the bottom so the text sits in
        // the icon's lower band. If the icon image changes size, revisit these insets.
        layerDrawable.setLayerInset(1, 0, Utils.dip2px(125.0F), 0, Utils.dip2px(16.0F));
        return layerDrawable;
    }

}
