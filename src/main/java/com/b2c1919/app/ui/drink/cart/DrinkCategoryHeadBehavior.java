/*
 * Keeps a bottom view and a collapsed header strip in step with the AppBarLayout as it scrolls.
 * layoutDependsOn caches the three views by id on its first call and makes the app bar the
 * dependency. onDependentViewChanged turns the app bar's top offset into a collapse ratio from 0
 * to 1, and applyScrollOffset applies that ratio.
 */
package com.b2c1919.app.ui.drink.cart;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;

public class DrinkCategoryHeadBehavior extends CoordinatorLayout.Behavior {

    private View bottomView;
    private View collapsedView;
    private AppBarLayout appBarLayout;
    private int totalScrollRange;
    private int maxBottomMargin;
    private int marginDelta;

    public static final double SCROLL_RATIO = 0.19;

    public DrinkCategoryHeadBehavior(){
        super();
    }

    public DrinkCategoryHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor reads the margin sizes; the no-argument constructor leaves both
        // at 0.
        maxBottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_26);
        marginDelta = context.getResources().getDimensionPixelSize(R.dimen.margin_17);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        int alpha = Math.abs(dependency.getTop());
        alpha = alpha >= 0 ? alpha : 0;
        // For example, a top of -60 with a total scroll range of 120 gives 0.5. Values beyond the
        // range are clamped to 1.
        double radio = (1.0 * alpha)/ appBarLayout.getTotalScrollRange();
        radio = radio > 1.0f ? 1.0f : radio;
        applyScrollOffset(radio);
        return false;
    }

    private void applyScrollOffset(double radio){
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();

        // The margin shrinks linearly from maxBottomMargin at 0 to maxBottomMargin minus
        // marginDelta at 1. At 0.5, half of marginDelta is removed.
        layoutParams.bottomMargin = maxBottomMargin - (int) (marginDelta * radio);

        // The collapsed strip appears only at a ratio of exactly 1, that is, at full or clamped
        // collapse.
        if(radio == 1.0f) {
            collapsedView.setVisibility(View.VISIBLE);
        }else {
            collapsedView.setVisibility(View.GONE);
        }

        bottomView.setLayoutParams(layoutParams);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

        if(bottomView == null){
            bottomView = parent.findViewById(R.id.bottom_view);
        }

        if(collapsedView == null){
            collapsedView = parent.findViewById(R.id.header_bottom);
        }

        if(appBarLayout == null){
            appBarLayout = (AppBarLayout) parent.findViewById(R.id.app_bar);
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }

        return dependency instanceof AppBarLayout;
    }


}
