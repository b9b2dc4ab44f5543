package com.b2c1919.app.ui.base;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.b2c1919.app.model.entity.RestErrorInfo;
import com.biz.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityBindDataErrorConsumer;
import unnamed.ActivityBindUiErrorConsumer;
import unnamed.ActivityRestErrorConsumer;
import unnamed.BasePresenter;

/**
 * Holds the subscriptions and presenters of one activity: everything bound here is disposed, and
 * every presenter destroyed, in onDestroy.
 */
public class RxBaseActivity extends AppCompatActivity {

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected List<BasePresenter> presenters = new ArrayList<>();

    /**
     * Subscribes a view stream (clicks, text changes). A failure ends the stream and goes to
     * onBindUiError.
     */
    public <T> void bindUi(Observable<T> observable, Consumer<? super T> onNext) {
        bindUi(observable, onNext, ActivityBindUiErrorConsumer.create(this));
    }

    public <T> void bindUi(Observable<T> observable, Consumer<? super T> onNext, Consumer<Throwable> onError) {
        compositeDisposable.add(observable.subscribe(onNext, onError));
    }

    /**
     * Subscribes a data stream of a presenter; its values reach onNext on the main thread. A
     * failure goes to onBindDataError.
     */
    public <T> void bindData(Observable<T> observable, Consumer<? super T> onNext) {
        compositeDisposable.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, ActivityBindDataErrorConsumer.create(this)));
    }

    /**
     * Ties the presenter to this activity: its errors are shown here, and it is destroyed with the
     * activity.
     */
    public void initViewModel(BasePresenter presenter) {
        presenters.add(presenter);
        compositeDisposable.add(presenter.getError().subscribe(ActivityRestErrorConsumer.create(this, presenter)));
    }

    public void onRestError(BasePresenter presenter, RestErrorInfo info) {
        error(info == null ? null : info.message);
    }

    public void onBindDataError(Throwable e) {
        error(e.getMessage());
    }

    public void onBindUiError(Throwable e) {
        error(e.getMessage());
    }

    /**
     * Shows a failure message; an empty message shows nothing.
     */
    public void error(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showLong(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        for (BasePresenter presenter : presenters) {
            presenter.onDestroy();
        }
        presenters.clear();
        super.onDestroy();
    }
}
