/*
 * Hands a fragment's work to its host BaseActivity and to RxBaseFragment: the host's toolbar and
 * progress overlay, errors through a chain of overridable steps that end in the base error
 * display, presenters to initViewModel, and observables to bindData or bindUi. Fields are filled
 * in onAttach, so the toolbar, permission and color helpers need an attached fragment, and the
 * view lookups need the fragment's view to exist. Many methods are aliases for one shared
 * implementation, so overriding that implementation changes every alias.
 */
package com.b2c1919.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import unnamed.BasePresenter;

/**
 * Base of the app's fragments: the host activity's toolbar and progress overlay, errors, keyboard,
 * permissions and presenters. The many names of one action are the names its callers use.
 */
public class BaseFragment extends RxBaseFragment {

    /**
     * mToolbar and toolbar get the same reference in onAttach.
     */
    protected Toolbar mToolbar;
    protected Toolbar toolbar;
    protected Toolbar titleToolbar;
    /**
     * Both names hold the one RxPermissions instance created in onAttach.
     */
    protected RxPermissions rxPermission;
    protected RxPermissions rxPermissions;
    /**
     * Both names hold the pool given to setRecycledViewPool.
     */
    protected RecyclerView.RecycledViewPool recycledViewPool;
    protected RecyclerView.RecycledViewPool viewPool;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            // The host's toolbar is read once, at attach time; if the host has no BaseActivity
            // toolbar yet, the field stays as it was (null on first attach).
            mToolbar = toolbar = ((BaseActivity) context).mToolbar;
        }
        rxPermission = rxPermissions = new RxPermissions(getActivity());
    }

    /**
     * The cast throws ClassCastException when the host is not a BaseActivity, and the method
     * returns null when detached.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public BaseActivity getHostActivity() {
        return getBaseActivity();
    }

    public BaseActivity getLoginHelper() {
        return getBaseActivity();
    }

    public void setRecycledViewPool(RecyclerView.RecycledViewPool pool) {
        recycledViewPool = viewPool = pool;
    }

    public void setProgressVisible(boolean visible) {
        // Does nothing when detached or hosted by another kind of activity.
        if (getActivity() instanceof BaseActivity) {
            getBaseActivity().setProgressVisible(visible);
        }
    }

    public void setLoading(boolean loading) {
        setProgressVisible(loading);
    }

    public void showLoading(boolean loading) {
        setProgressVisible(loading);
    }

    public void hideLoading() {
        setProgressVisible(false);
    }

    /**
     * Presenter errors end here and pass on through onError, onRequestFailed, onLoadFailed and
     * onLoadFinished, the names the subclasses override; by default the progress is hidden and the
     * message shown.
     */
    @Override
    public void error(String msg) {
        onError(msg);
    }

    public void onError(String msg) {
        onRequestFailed(msg);
    }

    public void onRequestFailed(String msg) {
        onLoadFailed(msg);
    }

    public void onLoadFailed(String msg) {
        onLoadFinished(msg);
    }

    public void onLoadFinished(String msg) {
        // The overlay is hidden before the message is shown, so a failed load never leaves the
        // spinner over the error.
        setProgressVisible(false);
        showError(msg);
    }

    public void showErrorState(String msg) {
        error(msg);
    }

    public void showError(String msg) {
        // Calls the base display directly and skips the chain, so an override of onError or
        // onLoadFinished must use this (not error or showErrorState) or it will recurse without
        // end.
        super.error(msg);
    }

    public void showToast(String msg) {
        super.error(msg);
    }

    /**
     * Every presenter alias below forwards to initViewModel.
     */
    public void initPresenter(BasePresenter presenter) {
        initViewModel(presenter);
    }

    public void registerPresenter(BasePresenter presenter) {
        initViewModel(presenter);
    }

    public void registerHolder(BasePresenter presenter) {
        initViewModel(presenter);
    }

    public void addPresenter(BasePresenter presenter) {
        initViewModel(presenter);
    }

    public void attachPresenter(BasePresenter presenter) {
        initViewModel(presenter);
    }

    public void attach(BasePresenter presenter) {
        initViewModel(presenter);
    }

    public void setPresenter(BasePresenter presenter) {
        initViewModel(presenter);
    }

    public void bindPresenter(BasePresenter presenter) {
        initViewModel(presenter);
    }

    /**
     * These five forward to bindData; the five from bindEvent on forward to bindUi.
     */
    public <T> void subscribe(Observable<T> observable, Consumer<? super T> onNext) {
        bindData(observable, onNext);
    }

    public <T> void subscribeData(Observable<T> observable, Consumer<? super T> onNext) {
        bindData(observable, onNext);
    }

    public <T> void bindSubject(Observable<T> observable, Consumer<? super T> onNext) {
        bindData(observable, onNext);
    }

    public <T> void bindModel(Observable<T> observable, Consumer<? super T> onNext) {
        bindData(observable, onNext);
    }

    public <T> void observe(Observable<T> observable, Consumer<? super T> onNext) {
        bindData(observable, onNext);
    }

    public <T> void bindEvent(Observable<T> observable, Consumer<? super T> onNext) {
        bindUi(observable, onNext);
    }

    public <T> void bindClick(Observable<T> observable, Consumer<? super T> onNext) {
        bindUi(observable, onNext);
    }

    public <T> void subscribeUi(Observable<T> observable, Consumer<? super T> onNext) {
        bindUi(observable, onNext);
    }

    public <T> void addDisposable(Observable<T> observable, Consumer<? super T> onNext) {
        bindUi(observable, onNext);
    }

    public <T> void bind(Observable<T> observable, Consumer<? super T> onNext) {
        bindUi(observable, onNext);
    }

    /**
     * Disposes what bindUi and bindData subscribed; presenters stay attached.
     */
    public void unsubscribeAll() {
        compositeDisposable.clear();
    }

    public void releaseResources() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so new bindings can be
        // added after this call.
        compositeDisposable.clear();
    }

    public void requestPermission(String permission, Consumer<Boolean> consumer) {
        // rxPermission is created in onAttach, so this works only after attach.
        rxPermission.request(permission).subscribe(consumer);
    }

    public <T extends View> T findViewById(int id) {
        // getView() is null before the view is created and after it is destroyed; the unchecked
        // cast throws at the call site if T does not match the view's class.
        return (T) getView().findViewById(id);
    }

    public static <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    public static <T extends View> T findViewById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static <T extends View> T findChildView(View view, int id) {
        return (T) view.findViewById(id);
    }

    public static <T extends View> T findViewInActivity(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static <T extends View> T findActivityView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static <T extends View> T findActivityViewById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public <T extends View> T $(int id) {
        return findViewById(id);
    }

    public static <T extends View> T $(View view, int id) {
        return (T) view.findViewById(id);
    }

    public static <T extends View> T $(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public Fragment findChildFragment(String tag) {
        // Searches the child fragment manager, so it finds only fragments added by this fragment,
        // not by the activity.
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    public int getColor(int colorId) {
        // getContext() is null when detached, so colors can be resolved only while attached.
        return ContextCompat.getColor(getContext(), colorId);
    }

    public int getColorById(int colorId) {
        return getColor(colorId);
    }

    public int resolveColor(int colorId) {
        return getColor(colorId);
    }

    public int getColors(int colorId) {
        return getColor(colorId);
    }

    public void hideKeyboard() {
        if (getActivity() != null) {
            View focus = getActivity().getCurrentFocus();
            // With nothing focused the decor view is used, since any view's window token
            // identifies the window whose keyboard is hidden.
            dismissKeyboard(focus != null ? focus : getActivity().getWindow().getDecorView());
        }
    }

    public void dismissKeyboard() {
        hideKeyboard();
    }

    public void hideSoftInput() {
        hideKeyboard();
    }

    public void hideOverlays() {
        hideKeyboard();
    }

    public void dismissKeyboard(View view) {
        // The view's own context supplies the input method service, so this works even when the
        // fragment is detached.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void onViewPosted(View view) {
        view.requestFocus();
    }

    public void finish() {
        if (getActivity() != null) {
            // Closes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }

    public void finishPage() {
        finish();
    }

    public void finishFragment() {
        finish();
    }

    public void closePreview() {
        finish();
    }

    public void popBackStack() {
        // popBackStack only queues the pop; the fragment is removed when the manager next runs its
        // pending transactions.
        getFragmentManager().popBackStack();
    }

    /**
     * Leaves this page: back to the previous fragment when there is one, else out of the activity.
     */
    public void closePage() {
        FragmentManager manager = getFragmentManager();
        // Example: with one entry on the back stack the count is 1 and the entry is popped; at 0
        // the host activity finishes.
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    public void onDialogButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onDismissDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
