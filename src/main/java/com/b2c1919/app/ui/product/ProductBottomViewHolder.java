/*
 * Base holder for the product detail bottom bars. It casts the view's context to
 * ProductDetailActivity, so the view must be inflated with that activity's context or the cast
 * fails. It also looks up the shared badge view and routes its bind helpers to the activity's
 * bindData and bindUi.
 */
package com.b2c1919.app.ui.product;

import android.view.View;

import com.biz.http.R;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.biz.widget.BadgeView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class ProductBottomViewHolder extends BaseViewHolder {
    protected ProductDetailActivity activity;

    public BadgeView badge;

    public ProductBottomViewHolder(View view) {
        super(view);
        activity = (ProductDetailActivity) view.getContext();
        badge = (BadgeView) findView(R.id.badge);
    }

    protected <T> void bindData(Observable<T> observable, Consumer<? super T> listener) {
        activity.bindData(observable, listener);
    }

    protected <T> void bindUi(Observable<T> observable, Consumer<? super T> listener) {
        activity.bindUi(observable, listener);
    }

    /**
     * Same as bindUi but also passes an error consumer to the activity's three-argument bindUi.
     */
    protected <T> void bindUiWithError(Observable<T> observable,
                                       Consumer<? super T> action, Consumer<Throwable> error) {
        activity.bindUi(observable, action, error);
    }

}
