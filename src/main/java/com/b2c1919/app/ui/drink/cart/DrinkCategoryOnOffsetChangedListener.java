/*
 * Drives the header animation from the app bar offset. The offset is clamped to 46 dp in pixels
 * and divided by the total scroll range, giving a ratio capped at 1. That ratio both fades and
 * lifts one view and slides another sideways.
 */
package com.b2c1919.app.ui.drink.cart;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.b2c1919.app.R;
import com.biz.util.Utils;

public class DrinkCategoryOnOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    private int fadeDistance;
    private View fadeView;
    private View movingView;
    private View counterMovingView;
    private int expandedWidth;
    private int collapsedWidth;
    private int slideDistance;
    private int maxOffsetPx;

    public DrinkCategoryOnOffsetChangedListener(Context context, View fadeView, View movingView){
        this.fadeView = fadeView;
        this.movingView = movingView;
        // The title container sits inside movingView and is shifted the opposite way. Its parent's
        // slide is therefore cancelled and it stays in place on screen.
        counterMovingView = this.movingView.findViewById(R.id.title_container) ;
        fadeDistance = context.getResources().getDimensionPixelSize(R.dimen.margin_25);
        expandedWidth = context.getResources().getDimensionPixelSize(R.dimen.margin_160);
        collapsedWidth = context.getResources().getDimensionPixelSize(R.dimen.margin_22);
        slideDistance = expandedWidth - collapsedWidth;
        maxOffsetPx = Utils.dip2px(context, 46);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int effectOffset = Math.abs(verticalOffset);
        // Because of the 46 dp cap, the ratio reaches 1 only when the scroll range is 46 dp or
        // less. With a range of 92 dp it stops at 0.5.
        effectOffset = effectOffset > maxOffsetPx ? maxOffsetPx : effectOffset;

        double radio = 1.0 * effectOffset/appBarLayout.getTotalScrollRange();
        radio = radio > 1.0f ? 1.0f : radio;

        fadeHeader(radio);
        slideViews(radio);
    }

    private void slideViews(double radio){
        movingView.setTranslationX((int)(slideDistance * radio));
        counterMovingView.setTranslationX(-(int)(slideDistance * radio));
    }

    private void fadeHeader(double radio){
        // At a ratio of 1 the view is fully transparent and raised by fadeDistance.
        fadeView.setAlpha((float) (1.0f - radio));
        fadeView.setTranslationY((float)(-1.0f * fadeDistance * radio));
    }
}
