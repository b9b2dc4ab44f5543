package com.b2c1919.app.ui.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.b2c1919.app.model.entity.RestErrorInfo;
import com.biz.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePresenter;
import unnamed.FragmentErrorConsumer;
import unnamed.FragmentRestErrorConsumer;
import unnamed.FragmentThrowableConsumer2;

/**
 * Holds the subscriptions and presenters of one fragment: everything bound here is disposed, and
 * every presenter destroyed, in onDestroy.
 */
public class RxBaseFragment extends Fragment {

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected CompositeDisposable disposables = compositeDisposable;
    protected List<BasePresenter> presenters = new ArrayList<>();
    private CompositeDisposable presenterDisposables = new CompositeDisposable();

    /**
     * Subscribes a view stream (clicks, text changes). A failure ends the stream and goes to
     * onBindUiError.
     */
    public <T> void bindUi(Observable<T> observable, Consumer<? super T> onNext) {
        compositeDisposable.add(observable.subscribe(onNext, FragmentThrowableConsumer2.create(this)));
    }

    /**
     * Subscribes a data stream of a presenter; its values reach onNext on the main thread. A
     * failure goes to onBindDataError.
     */
    public <T> void bindData(Observable<T> observable, Consumer<? super T> onNext) {
        compositeDisposable.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, FragmentErrorConsumer.create(this)));
    }

    /**
     * Ties the presenter to this fragment: its errors are shown here, and it is destroyed with the
     * fragment.
     */
    public void initViewModel(BasePresenter presenter) {
        presenters.add(presenter);
        presenterDisposables.add(presenter.getError().subscribe(FragmentRestErrorConsumer.create(this, presenter)));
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
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            ToastUtils.showLong(getContext(), msg);
        }
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        presenterDisposables.clear();
        for (BasePresenter presenter : presenters) {
            presenter.onDestroy();
        }
        presenters.clear();
        super.onDestroy();
    }
}
