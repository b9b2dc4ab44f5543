/*
 * Drink-product detail screen built on the base fragment. It places a drink view holder in the
 * content area, wires the two steppers and the cart, root and buy clicks, and binds presenter
 * streams to the amount text, price, stepper count, badge and cart reload. Adding always checks
 * login, then stock, the per-product limit and a 99 cap before the presenter changes the count;
 * subtracting checks login and a zero floor. A successful add flies a numbered badge to the
 * holder's minusView and shakes it. The cart list is a child fragment tagged with
 * DrinkCategoryCartsFragment's simple name, added into floatContainer on demand and refreshed
 * through Selectable by clicks, login events and dialog cancels.
 */
package com.b2c1919.app.ui.product;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.event.ClearDrinkCartsEvent;
import com.b2c1919.app.event.DrinkCartsRefreshEvent;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.SaleStatusEnum;
import com.b2c1919.app.ui.drink.cart.DrinkCategoryCartsFragment;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.AnimNumberView;
import com.biz.http.R;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.widget.BadgeView;

import unnamed.Selectable;

public class DetailDrinkFragment extends BaseProductDetailFragment implements Selectable {

    public static final String TAG = "DetailDrinkFragment";
    /**
     * Created in onActivityCreated after super has bound contentContainer; it is null before that.
     */
    ProductDrinkViewHolder drinkViewHolder;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // super must run first: it binds contentContainer, floatContainer, animNumberView and
        // numberView, which everything below uses.
        super.onActivityCreated(savedInstanceState);
        drinkViewHolder = ProductDrinkViewHolder.create(contentContainer);
        // Shown here, unlike the base default, because onCartClick adds the cart fragment into it.
        floatContainer.setVisibility(View.VISIBLE);
        // Applies the same rules as onAddClick and onSubClick to the animated stepper; add and sub
        // return true only when the presenter was asked to change the count, and false when login,
        // stock, limit, the 99 cap or the zero floor blocked it.
        animNumberView.setOnNumberValueChanged(new AddCountListener() {
            public void playAddAnimation() throws Exception {
                int[] arr = new int[2];
                // The badge starts from animNumberView's own add button, not from numberView's.
                animNumberView.getImgAdd().getLocationInWindow(arr);
                flyToCart(arr[0], arr[1], 1);
            }

            @Override
            public boolean add(int count) {
                if (!UserModel.getInstance().isLogin()) {
                    getBaseActivity().startLogin();
                } else {
                    final ProductInfo currentItem = presenter.getProductInfo();

                    // Stock is checked first, so an item both out of stock and at its limit shows
                    // the stock hint; with count 5 and stock 5 the add is refused.
                    if (currentItem.count >= currentItem.stock) {
                        Snackbar
                                .make(numberView.getTxtNumber(), getStockHint(numberView.getTxtNumber().getContext(),
                                        presenter.getProductStock(currentItem.id), currentItem.name), Snackbar.LENGTH_LONG).show();

                    } else if (currentItem.limitProduct && currentItem.count >= currentItem
                            .limitProductQty) {

                        Snackbar
                                .make(numberView.getTxtNumber(), getLimitHint(numberView.getTxtNumber().getContext(),
                                        currentItem.name, currentItem.limitProductQty), Snackbar.LENGTH_LONG)

                                .show();
                    } else if (currentItem.count >= 99) {
                        ToastUtils.showLong(getContext(), getString(2131363160, currentItem.name == null ? "" : currentItem.name));
                        return false;
                    } else {
                        // The presenter performs the count change and receives playAddAnimation as
                        // its callback.
                        presenter.increaseProductCount(this::playAddAnimation);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean sub(int count) {
                if (!UserModel.getInstance().isLogin()) {
                    getBaseActivity().startLogin();
                } else {
                    ProductInfo currentItem = presenter.getProductInfo();

                    // A count at or below zero is reset to exactly 0 and the subtract is refused
                    // with a toast.
                    if (currentItem.count <= 0) {
                        currentItem.count = 0;
                        ToastUtils.showShort(getContext(), 2131362989);
                    } else {
                        presenter.decreaseProductCount();
                        return true;
                    }
                }

                return false;
            }

        });

        // Each handler repeats the login check itself, because clicks reach it whether or not the
        // user is logged in.
        bindUi(RxUtil.clickQuick(numberView.getImgAdd()), this::onAddClick);
        bindUi(RxUtil.clickQuick(numberView.getImgSub()), this::onSubClick);
        bindUi(RxUtil.click(drinkViewHolder.addView), this::onCartClick);
        // Tapping the holder's root only refreshes a cart fragment that is already open; it never
        // opens one.
        bindUi(RxUtil.click(drinkViewHolder.itemView), this::onCartRefresh);
        bindUi(RxUtil.clickNoEnable(drinkViewHolder.buyButton), this::onBuyClick);

        // Values from getArrivedTime pass through getCountText before being written into
        // amountText.
        bindData(presenter.getArrivedTime().map(this::getCountText), RxUtil.text(drinkViewHolder.amountText));
        bindData(presenter.getCartPrice(), this::showPrice);
        bindData(presenter.getProductCount(), this::updateCount);
        bindData(presenter.getCartCount(), this::showBadge);
        bindData(presenter.getCartInitSubject(), this::onLoginSuccess);

        // The streams are bound above before these loads start, so their results already have
        // subscribers.
        presenter.loadCartNumber();
        getPresenter().loadData();
    }

    /**
     * Same checks in the same order as the listener's add, but with no return value; its badge
     * starts from numberView's add button.
     */
    public void onAddClick(Object o) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            getBaseActivity().startLogin();
        } else {
            final ProductInfo currentItem = presenter.getProductInfo();

            if (currentItem.count >= currentItem.stock) {
                Snackbar
                        .make(numberView.getTxtNumber(), getStockHint(numberView.getTxtNumber().getContext(), presenter.getProductStock(currentItem.id), currentItem.name), Snackbar.LENGTH_LONG).show();
            } else if (currentItem.limitProduct && currentItem.count >= currentItem.limitProductQty) {

                Snackbar
                        .make(numberView.getTxtNumber(), getLimitHint(numberView.getTxtNumber().getContext(), currentItem.name, currentItem.limitProductQty), Snackbar.LENGTH_LONG)

                        .show();
            } else if (currentItem.count >= 99) {
                ToastUtils.showLong(getContext(), getString(2131363160, currentItem.name == null ? "" : currentItem.name));
            } else {
                presenter.increaseProductCount(this::playAddAnimation);
            }
        }
    }

    /**
     * Reads numberView's add button position in window coordinates and flies a badge showing 1
     * from there.
     */
    public void playAddAnimation() throws Exception {
        int[] arr = new int[2];
        numberView.getImgAdd().getLocationInWindow(arr);
        flyToCart(arr[0], arr[1], 1);
    }

    public void onSubClick(Object o) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            getBaseActivity().startLogin();
        } else {
            final ProductInfo currentItem = presenter.getProductInfo();

            if (currentItem.count <= 0) {
                currentItem.count = 0;
                ToastUtils.showShort(getContext(), 2131362989);
            } else {
                presenter.decreaseProductCount();
            }
        }
    }

    /**
     * If the tagged cart fragment already exists it is only refreshed through Selectable.
     * Otherwise a new one is built from the presenter's drink products and depot id and added into
     * floatContainer's id under the simple-name tag, which is how every later lookup finds it.
     */
    public void onCartClick(Object o) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            getBaseActivity().startLogin();
        } else {
            Fragment f = getChildFragmentManager().findFragmentByTag(DrinkCategoryCartsFragment.class.getSimpleName());

            if (f != null) {
                ((Selectable) f).isSelected();
            } else {
                setProgressVisible(false);

                // commitAllowingStateLoss lets the add go through even after the state has been
                // saved, at the cost of that transaction not being restored.
                getChildFragmentManager().beginTransaction().add(2131820877, DrinkCategoryCartsFragment.newInstance(presenter.getDrinkProducts(), presenter.getDepotId()), DrinkCategoryCartsFragment.class.getSimpleName()).commitAllowingStateLoss();
            }
        }
    }

    public void onCartRefresh(Object o) throws Exception {
        Fragment f = getChildFragmentManager().findFragmentByTag(DrinkCategoryCartsFragment.class.getSimpleName());

        if (f != null) {
            ((Selectable) f).isSelected();
        }
    }

    /**
     * An OFF_SALE item is stopped with a toast. Otherwise progress is shown and checkout starts,
     * with showErrorDialog passed as the error callback that hides progress again.
     */
    public void onBuyClick(Object o) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            getBaseActivity().startLogin();
        } else {
            final ProductInfo currentItem = presenter.getProductInfo();

            boolean saleOff = currentItem.saleStatus == SaleStatusEnum.OFF_SALE;

            if (saleOff) {
                ToastUtils.showShort(getBaseActivity(), 2131363492);
            } else {
                setProgressVisible(true);
                presenter.checkoutDrinkCart(this::showErrorDialog);
            }
        }
    }

    /**
     * Hides progress, then shows a single-button dialog with the error text only while the
     * presenter still has an activity.
     */
    public void showErrorDialog(String error) {
        setProgressVisible(false);
        if (presenter.getBaseActivity() != null) {
            DialogUtil.createDialogView(getActivity(), error, DetailDrinkFragment::dismissDialog, 2131362374);
        }
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public String getCountText(String text) throws Exception {
        return getString(2131362760, text);
    }

    public void showPrice(Long price) throws Exception {
        drinkViewHolder.priceText.setText(ProductDrinkViewHolder.formatPrice(price));
    }

    public void updateCount(Integer count) throws Exception {
        setNumber(count);
    }

    /**
     * The badge is hidden for zero or less and shown above zero; its text is set either way, so a
     * hidden badge still holds "0".
     */
    public void showBadge(Integer count) throws Exception {
        BadgeView badgeView = drinkViewHolder.badge2;

        if (badgeView != null) {
            if (count <= 0) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
            }

            badgeView.setText(count + "");
        }
    }

    /**
     * Runs on each cart-init emission: shows progress and reloads carts, and onCartRefreshDone or
     * showRetryDialog hides progress again.
     */
    public void onLoginSuccess(Object o) throws Exception {
        setProgressVisible(true);
        presenter.loadCarts(this::onCartRefreshDone, this::showRetryDialog);
    }

    private void setNumber(int curNumber) {
        animNumberView.setNumber(curNumber);
    }

    /**
     * Picks a template by the stock the presenter reports for the item: above 99 it uses the same
     * message as the 99-cap toast, otherwise another one. A null name becomes an empty string.
     */
    private String getStockHint(Context context, int stock, String name) {
        if (stock > 99) {
            return context.getString(2131363160, name == null ? "" : name);
        }

        return context.getString(2131363159, name == null ? "" : name);
    }

    /**
     * Fills the product name, or an empty string, and the limit quantity into one template.
     */
    private String getLimitHint(Context context, String name, int limit) {
        return context.getString(2131363158, name == null ? "" : name, limit);
    }

    /**
     * After a login, refreshes the cart fragment if it is open and implements Selectable.
     */
    public void onEventMainThread(LoginEvent event) {
        Fragment f = getChildFragmentManager().findFragmentByTag(DrinkCategoryCartsFragment.class.getSimpleName());
        if (f != null && f instanceof Selectable) {
            ((Selectable) f).isSelected();
        }
    }

    /**
     * Only events for this screen's depot reset the cart; the stepper then shows the product's
     * count after the reset.
     */
    public void onEventMainThread(ClearDrinkCartsEvent event) {
        if (presenter.getDepotId() == event.depotId) {
            presenter.resetCart();
            setNumber(presenter.getProductInfo().count);
        }
    }

    public void onEventMainThread(DrinkCartsRefreshEvent event) {
        presenter.updateDrinkCart(event.drinkProductInfo);
    }

    /**
     * Ends the reload started by onLoginSuccess: hides progress and reloads the cart number so the
     * badge stream updates.
     */
    public void onCartRefreshDone(Object o) throws Exception {
        setProgressVisible(false);
        presenter.loadCartNumber();
    }

    public void showRetryDialog(String retryMsg) throws Exception {
        setProgressVisible(false);
        DialogUtil.createDialogView(getActivity(),
                retryMsg,
                this::onCancelDialog,
                2131362374,
                false);
    }

    /**
     * Cancelling the retry dialog also refreshes any open cart fragment through isSelected.
     */
    public void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        isSelected();
    }

    /**
     * Returns true when the tagged cart fragment exists, after calling that fragment's isSelected,
     * and false when it does not.
     */
    @Override
    public boolean isSelected() {
        Fragment f = getChildFragmentManager().findFragmentByTag(DrinkCategoryCartsFragment.class.getSimpleName());
        if (f != null) {
            ((Selectable) f).isSelected();
            return true;
        }
        return false;
    }

    /**
     * Builds a square TextView showing numberC, puts it at the start point on a new full-window
     * overlay, and flies it to minusView's centre. The target x is shifted left by half the badge
     * size so the badge ends centred: with minusView at x 300, width 60 and a 40 px badge, the
     * target x is 300 + 30 − 20 = 310.
     */
    public void flyToCart(int startX, int startY, int numberC) {
        int[] arr = new int[2];
        // The target is read in window coordinates, the same frame as the start point.
        drinkViewHolder.minusView.getLocationInWindow(arr);

        TextView countTxt = new TextView(getContext());
        countTxt.setText(String.valueOf(numberC));
        countTxt.setGravity(Gravity.CENTER);
        countTxt.setTextColor(getResources().getColor(R.color.white));


        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(getResources().getDimensionPixelSize(2131427528), getResources().getDimensionPixelSize(2131427528));
        countTxt.setLayoutParams(margin);
        countTxt.setBackgroundResource(2130838234);
        // Each call adds its own overlay layer to the decor view; removeOverlay later removes it
        // through the badge's parent.
        createOverlayLayer(getActivity()).addView(countTxt);
        View view = moveView(countTxt, startX, startY);
        if (view != null) {
            animateFlight(view, startX, startY, arr[0] + drinkViewHolder.minusView.getWidth() / 2 - getActivity().getResources().getDimensionPixelSize(2131427528) / 2, arr[1] + drinkViewHolder.minusView.getHeight() / 2, () -> showAddedAnimation(view));
        }
    }

    /**
     * Shakes minusView and removes the overlay 500 ms later, matching the shake's length; if
     * getActivity is null by then, the catch stops the resulting exception from propagating.
     */
    public void showAddedAnimation(View view) {
        shakeView(drinkViewHolder.minusView);
        try {
            getActivity().getWindow().getDecorView().postDelayed(() -> removeOverlay(view), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the whole overlay layer, found as the badge's parent, and does nothing once the
     * fragment has lost its activity during the delay.
     */
    public void removeOverlay(View view) {
        if (getActivity() != null && getActivity().getWindow() != null)
            ((ViewGroup) getActivity().getWindow().getDecorView()).removeView((View) view.getParent());
    }

    /**
     * A full-size transparent layer added straight to the decor view, so the badge can move
     * anywhere in the window above the normal content.
     */
    private ViewGroup createOverlayLayer(Activity activity) {
        ViewGroup parentView = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout overLayLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        overLayLayout.setLayoutParams(params);
        overLayLayout.setId(Integer.MAX_VALUE - 1);
        overLayLayout.setBackgroundResource(android.R.color.transparent);

        parentView.addView(overLayLayout);

        return overLayLayout;
    }

    /**
     * Places the view at (startX, startY) in the overlay by setting its left and top margins; it
     * returns null only for a null view.
     */
    private View moveView(View movedView, int startX, int startY) {
        if (movedView == null) return null;
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) movedView.getLayoutParams();
        margin.leftMargin = startX;
        margin.topMargin = startY;
        movedView.setLayoutParams(margin);

        return movedView;
    }

    /**
     * The stepper's listener; playAddAnimation flies a badge to the cart after an added item.
     */
    public abstract class AddCountListener implements AnimNumberView.OnNumberValueChanged {
        public abstract void playAddAnimation() throws Exception;
    }

    /**
     * Run once when the flight ends, after the badge has been hidden.
     */
    public interface AnimationEndCallback {
        void run();
    }

    /**
     * Two translations run together for 350 ms, each with its own interpolator. The horizontal one
     * decelerates toward toX while rising 100 px; the vertical one accelerates by toY − fromY.
     * From (400, 800) to (310, 200), x moves −90 and y moves −100 plus −600, giving a curved path.
     */
    private void animateFlight(final View view, int fromX, int fromY, int toX, int toY, final AnimationEndCallback callback) {
        AnimationSet set = new AnimationSet(false);
        //add set
        TranslateAnimation ansX = new TranslateAnimation(0, -(fromX - toX), 0, -100);
        ansX.setInterpolator(new DecelerateInterpolator());
        ansX.setRepeatCount(0);
        // Without fill-after the view would jump back to its start when the animation ends, so
        // onAnimationEnd hides it first.
        ansX.setFillAfter(false);
        set.addAnimation(ansX);

        TranslateAnimation ansY = new TranslateAnimation(0, 0, 0, toY - fromY);
        ansY.setInterpolator(new AccelerateInterpolator());
        ansY.setRepeatCount(0);
        ansY.setFillAfter(false);
        set.addAnimation(ansY);

        set.setDuration(350);
        set.setFillAfter(false);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                if (callback != null) {
                    callback.run();
                }
            }

        });
        view.startAnimation(set);
    }

    /**
     * Rotates the view through 12°, −12°, 3°, −3° and back to 0 over 500 ms, about the bottom
     * centre of its padded content. Width 60, left and right padding 10, height 60 and bottom
     * padding 0 give the pivot (30, 60).
     */
    private void shakeView(View shakeView) {
        int left = shakeView.getPaddingLeft();
        int right = shakeView.getPaddingRight();
        int bottom = shakeView.getPaddingBottom();

        int width = shakeView.getWidth();
        int height = shakeView.getHeight();

        float xPoint = (width - left - right) / 2 + left;
        float yPoint = height - bottom;

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(shakeView, "rotation", 12f, -12f, 3f, -3f, 0f),
                ObjectAnimator.ofFloat(shakeView, "pivotX", xPoint, xPoint, xPoint, xPoint, xPoint),
                ObjectAnimator.ofFloat(shakeView, "pivotY", yPoint, yPoint, yPoint, yPoint, yPoint)
        );
        animatorSet.start();
    }

    private int parseCount(EditText editText) {
        String count = editText.getText().toString();
        if (TextUtils.isEmpty(count)) {
            return 0;
        }
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {

        }
        return 0;
    }

}
