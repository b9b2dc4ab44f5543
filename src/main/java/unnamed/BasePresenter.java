package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.b2c1919.app.model.entity.RestErrorInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.http.application.HttpApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the screens' presenters and view models. The host is the activity, fragment, view or
 * context that created it. Requests run on a worker thread and report on the main thread; every
 * subscription is kept in subscription until onDestroy, which the host calls when it goes away.
 * Errors meant for the user go out on getError(), which the host watches.
 */
public class BasePresenter {
    private final Object host;

    protected CompositeDisposable subscription = new CompositeDisposable();

    private final BehaviorSubject<RestErrorInfo> error = BehaviorSubject.create();

    public BasePresenter(Object host) {
        this.host = host;
    }

    /**
     * The object the presenter was created with.
     */
    public Object getBaseActivity() {
        return host;
    }

    /**
     * The activity of the host: the host itself, the activity a fragment is attached to, or the
     * context of a view. Null while a fragment is detached.
     */
    public BaseActivity getActivity() {
        Object context = host;
        if (host instanceof Fragment) {
            context = ((Fragment) host).getActivity();
        } else if (host instanceof View) {
            context = ((View) host).getContext();
        }
        return context instanceof BaseActivity ? (BaseActivity) context : null;
    }

    private Context getContext() {
        if (getActivity() != null) {
            return getActivity();
        }
        if (host instanceof Context) {
            return (Context) host;
        }
        return HttpApplication.getAppContext();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public BehaviorSubject<RestErrorInfo> getError() {
        return error;
    }

    public RestErrorInfo getError(Throwable throwable) {
        return new RestErrorInfo(getErrorString(throwable));
    }

    public RestErrorInfo getErrorString(int resId) {
        return new RestErrorInfo(getString(resId));
    }

    /**
     * The message to show for a failure: the exception's message (the server's message for an
     * HttpErrorException), or the generic error text when it has none.
     */
    public String getErrorString(Throwable throwable) {
        String message = throwable == null ? null : throwable.getMessage();
        if (message == null || message.length() == 0) {
            return getString(com.biz.http.R.string.error_tip);
        }
        return message;
    }

    public void throwError(Throwable throwable) {
        error.onNext(getError(throwable));
    }

    public void throwError(int resId) {
        error.onNext(getErrorString(resId));
    }

    public void throwError(String message) {
        error.onNext(new RestErrorInfo(message));
    }

    /**
     * Errors of these requests are dropped.
     */
    public <T> void submitRequest(Observable<T> observable, Consumer<? super T> consumer) {
        submitRequest(observable, consumer, IgnoreErrorConsumer.getInstance());
    }

    public <T> void submitRequest(Observable<T> observable, Consumer<? super T> consumer, Consumer<? super Throwable> errorConsumer) {
        subscription.add(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, errorConsumer));
    }

    public <T> void submitRequest(Observable<T> observable, Consumer<? super T> consumer, Consumer<? super Throwable> errorConsumer, Action onComplete) {
        subscription.add(observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, errorConsumer, onComplete));
    }

    /**
     * Like submitRequest, with errors passed to throwError.
     */
    public <T> void submitRequestThrowError(Observable<T> observable, Consumer<? super T> consumer) {
        submitRequest(observable, consumer, SubmitErrorAcceptor.create(this));
    }

    public <T> void submitRequestThrowError(Observable<T> observable, Consumer<? super T> consumer, Action onComplete) {
        submitRequest(observable, consumer, SubmitErrorAcceptorB.create(this), onComplete);
    }

    void throwSubmitError(Throwable throwable) {
        throwError(throwable);
    }

    void throwSubmitErrorWithComplete(Throwable throwable) {
        throwError(throwable);
    }

    /**
     * Hands the data of an ok reply to consumer; a reply that is not ok goes to throwError.
     */
    public <T> void submitRequestOK(Observable<ResponseJson<T>> observable, Consumer<? super T> consumer) {
        submitRequestThrowError(toRequestOK(observable), consumer);
    }

    public <T> void submitRequestOK(Observable<ResponseJson<T>> observable, Consumer<? super T> consumer, Consumer<? super Throwable> errorConsumer) {
        submitRequest(toRequestOK(observable), consumer, errorConsumer);
    }

    /**
     * Maps each reply to its data, or fails with an HttpErrorException when it is not ok.
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> toRequestOK(Observable<ResponseJson<T>> observable) {
        return observable.map(RequestOkFunction.getInstance());
    }

    static Object dataOrThrow(ResponseJson json) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        }
        return json.data;
    }

    /**
     * Subscribes to view events on the main thread until onDestroy.
     */
    public <T> void bindUi(Observable<T> observable, Consumer<? super T> consumer) {
        subscription.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, BindErrorAcceptor.getInstance()));
    }

    static void ignoreBindUiError(Throwable throwable) {
    }

    public void onDestroy() {
        subscription.clear();
    }
}
