package com.biz.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * View events as Observables and view properties as Consumers, for binding on the main thread.
 * <p>
 * Click streams let the first click of a window through and drop the rest of it: 1 s for click,
 * 300 ms for clickQuick, 2 s for clickSlow. The plain variants only pass clicks while the view is
 * enabled (a click made in code reaches a disabled view too); the NoEnable ones pass every click.
 * State streams (text, checked) start with the current state.
 */
public class RxUtil {
    private static final long WINDOW = 1000;
    private static final long WINDOW_QUICK = 300;
    private static final long WINDOW_SLOW = 2000;
    private static final Object CLICK = new Object();

    public static Observable<Object> click(View view) {
        return clicks(view, WINDOW).filter(whileEnabled(view));
    }

    public static Observable<Object> clickNoEnable(View view) {
        return clicks(view, WINDOW);
    }

    public static Observable<Object> clickQuick(View view) {
        return clicks(view, WINDOW_QUICK).filter(whileEnabled(view));
    }

    public static Observable<Object> clickQuickNoEnable(View view) {
        return clicks(view, WINDOW_QUICK);
    }

    public static Observable<Object> clickSlowNoEnable(View view) {
        return clicks(view, WINDOW_SLOW);
    }

    public static Observable<Object> longClick(final View view) {
        return Observable.create(emitter -> {
            view.setOnLongClickListener(v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(CLICK);
                }
                return true;
            });
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    view.setOnLongClickListener(null);
                }
            });
        });
    }

    /**
     * The text as a String, now and after every change.
     */
    public static Observable<String> textChanges(final TextView view) {
        return Observable.create(emitter -> {
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            view.addTextChangedListener(watcher);
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    view.removeTextChangedListener(watcher);
                }
            });
            emitter.onNext(view.getText().toString());
        });
    }

    /**
     * The checked button's id (-1 for none), now and after every change.
     */
    public static Observable<Integer> radioGroupCheckedChanges(final RadioGroup group) {
        return Observable.create(emitter -> {
            group.setOnCheckedChangeListener((g, checkedId) -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(checkedId);
                }
            });
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    group.setOnCheckedChangeListener(null);
                }
            });
            emitter.onNext(group.getCheckedRadioButtonId());
        });
    }

    /**
     * The checked state as 1 (checked) or 0, now and after every change.
     */
    public static Observable<Integer> checkBoxCheckedChanges(final CompoundButton view) {
        return Observable.create(emitter -> {
            view.setOnCheckedChangeListener((v, isChecked) -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(isChecked ? 1 : 0);
                }
            });
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    view.setOnCheckedChangeListener(null);
                }
            });
            emitter.onNext(view.isChecked() ? 1 : 0);
        });
    }

    /**
     * Checks the button with the id received.
     */
    public static Consumer<Integer> radioGroupChecked(final RadioGroup group) {
        return id -> group.check(id);
    }

    public static <T extends CharSequence> Consumer<T> text(final TextView view) {
        return text -> view.setText(text);
    }

    /**
     * Shows a received time (milliseconds) in the given pattern.
     */
    public static Consumer<Long> time(final TextView view, final String pattern) {
        return time -> view.setText(TimeUtil.format(time, pattern));
    }

    public static Consumer<Boolean> enabled(final View view) {
        return enabled -> view.setEnabled(enabled);
    }

    private static Observable<Object> clicks(final View view, long window) {
        Observable<Object> clicks = Observable.create(emitter -> {
            view.setOnClickListener(v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(CLICK);
                }
            });
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    view.setOnClickListener(null);
                }
            });
        });
        return clicks.throttleFirst(window, TimeUnit.MILLISECONDS);
    }

    private static Predicate<Object> whileEnabled(final View view) {
        return o -> view.isEnabled();
    }
}
