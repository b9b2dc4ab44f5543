/*
 * Keeps the map markers, indicator dots and action controls of a DrinkFragment in step with its
 * depot card pager. Selecting a page highlights the matching marker and radius circle and fills
 * the matching dot. It then shows or hides the controls, predicted time and locate button by the
 * depot's business status, and tells the presenter about an open depot. Each scroll-state change
 * disposes the "INTERVAL_KEY" disposables. When scrolling goes idle on a closed depot, a short
 * interval starts whose completion action is built from this listener.
 */
package com.b2c1919.app.ui.home.drink;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.DepotBean;
import com.baidu.mapapi.map.Marker;
import com.biz.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import unnamed.DepotBeanFragmentConsumer;
import unnamed.InnerActionRunner;
import unnamed.InnerLongConsumer;
import unnamed.InnerLongMapFunction;
import unnamed.InnerThrowableConsumer;
import unnamed.LocationCache2;

public class DepotPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Last page index given to onPageSelected. It stays 0 until the first selection and is read
     * when scrolling goes idle.
     */
    int currentPosition;
    final DrinkFragment fragment;

    DepotPageChangeListener(final DrinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // While the fragment is not added nothing happens, so currentPosition is not updated
        // either.
        if (fragment.isAdded()) {
            currentPosition = position;
            if (fragment.depotOverlay.getOverlays() != null && fragment.depotOverlay.getOverlays().size() != 0) {
                // Overlays are taken to be in pager order, so the marker at the page index belongs
                // to this page's depot. The same marker also centres the radius circle.
                fragment.depotOverlay.selectMarker((Marker) fragment.depotOverlay.getOverlays().get(position), false);
                fragment.depotOverlay.showRadiusCircle(((Marker) fragment.depotOverlay.getOverlays().get(position)).getPosition());
            }

            if (fragment.indicatorViews != null) {
                // Any exception from the lookup, for example fewer dots than pages, is only
                // printed, and the dots keep their previous images.
                try {
                    ImageView currentSelected = fragment.indicatorViews.get(position);

                    for (ImageView view : fragment.indicatorViews) {
                        // Only the dot at the selected position gets the filled drawable, and
                        // every other dot gets the empty one.
                        if (view.equals(currentSelected)) {
                            view.setImageResource(R.drawable.whiteround);
                        } else {
                            view.setImageResource(R.drawable.whiteround_empty);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A null bean at a valid position is the no-depot page: it hides the locate image and
            // predicted time and leaves the controls where they are.
            if (position >= 0 && position < fragment.depotAdapter.getCount()) {
                final DepotBean bean = fragment.depotAdapter.getDepot(position);
                if (bean == null) {
                    // 没有仓库时隐藏按钮
                    fragment.locateImage.setVisibility(View.GONE);

                    fragment.updateLocateButton(false, false);
                    fragment.updatePredictTime(null);
                } else {
                    // Boolean.TRUE.equals treats a null business status as closed.
                    if (Boolean.TRUE.equals(bean.getBusinessStatus())) {
                        // 显示按钮
                        fragment.showControls();
                    } else {
                        fragment.hideControls();
                    }

                    fragment.updatePredictTime(bean);

                    if (Boolean.TRUE.equals(bean.getBusinessStatus())) {
                        fragment.updateLocateButton(true, true);

                        // Only open depots reach the presenter. The consumer built from the same
                        // bean receives the result of the update.
                        fragment
                                .presenter
                                .updateSelectedDepot(bean.getDepotId().longValue(), DepotBeanFragmentConsumer.create(bean));
                    } else {
                        ToastUtils.showShort(fragment.activity, R.string.text_depot_not_in_business);
                        fragment.updateLocateButton(true, false);
                    }
                }
            }
        }
    }

    /**
     * Stores the depot's id and name as the current depot in LocationCache2. The second argument
     * is not read.
     */
    public static void saveDepot(final DepotBean bean, final Object ignored) throws Exception {
        LocationCache2.getInstance().setDepot(bean.getDepotId().longValue(), bean.getDepotName());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Every state change clears the previous interval first, so starting a new drag cancels a
        // countdown still running.
        if (fragment.presenter != null) {
            fragment.presenter.clearDisposables("INTERVAL_KEY");

            // 滚动结束
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // 当前仓库未营业时, 倒计时结束后滚动到营业中的仓库
                if (currentPosition >= 0 && currentPosition < fragment.depotAdapter.getCount()) {
                    final DepotBean bean = fragment.depotAdapter.getDepot(currentPosition);
                    // A countdown starts only for a closed depot, meaning a status of false or
                    // null. Open depots and empty slots start nothing.
                    if (bean != null && !Boolean.TRUE.equals(bean.getBusinessStatus())) {
                        // Interval emits 0, 1 and 2 one second apart (take PAGE_LIMIT = 3) and
                        // then completes. The completion action therefore runs about three seconds
                        // after the pager settles, unless another state change clears INTERVAL_KEY
                        // first.
                        fragment
                                .presenter
                                .getDisposables("INTERVAL_KEY")
                                .add(Observable.interval(1, TimeUnit.SECONDS)
                                        .take(DrinkFragment.PAGE_LIMIT)
                                        .map(InnerLongMapFunction.getInstance())
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(InnerLongConsumer.getInstance(), InnerThrowableConsumer.getInstance(),
                                                InnerActionRunner.create(this)));
                    }
                }
            }
        }
    }

    /**
     * Turns a tick into seconds left. With PAGE_LIMIT 3, ticks 0, 1 and 2 give 3, 2 and 1.
     */
    public static Long remainingSeconds(final Long tick) throws Exception {
        return DrinkFragment.PAGE_LIMIT - tick;
    }

    /**
     * Empty handlers: ticks and errors from the interval are ignored.
     */
    public static void onTick(final Long seconds) throws Exception {
    }

    public static void onTickError(final Throwable error) throws Exception {
    }

    /**
     * Scans from index 0 and animates to the first depot whose status is true. The scan stops at
     * the first null depot, so open depots after it are not reached. If none is open, the page
     * does not change.
     */
    public void scrollToAvailableDepot() throws Exception {
        for (int i = 0; i < fragment.depotAdapter.getCount(); i++) {
            final DepotBean bean = fragment.depotAdapter.getDepot(i);
            if (bean == null) {
                break;
            }

            if (Boolean.TRUE.equals(bean.getBusinessStatus())) {
                fragment.depotPager.setCurrentItem(i, true);
                break;
            }
        }
    }
}
