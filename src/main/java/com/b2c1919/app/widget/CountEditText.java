/*
 * Records every watcher added through addTextChangedListener in a list, so
 * clearTextChangedListeners can remove them all at once. textChanges registers its watcher through
 * a private path that bypasses that list. The overrides keep the list in step with the
 * superclass's own watchers. Clearing therefore leaves the stream's watcher in place until its
 * subscription is disposed.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText that can drop the text watchers added to it, for example when a recycled row is
 * bound to another item; the stream of textChanges is not one of them.
 */
public class CountEditText extends AppCompatEditText {

    /**
     * Created on the first add and null until then, which the remove and clear paths check for.
     */
    private List<TextWatcher> watchers;

    public CountEditText(Context context) {
        this(context, null);
    }

    public CountEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the normal EditText look when the view is inflated.
        super(context, attrs, android.R.attr.editTextStyle);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (watchers == null) {
            watchers = new ArrayList<>();
        }
        watchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (watchers != null) {
            watchers.remove(watcher);
        }
        super.removeTextChangedListener(watcher);
    }

    public void clearTextChangedListeners() {
        if (watchers != null) {
            for (TextWatcher watcher : watchers) {
                // super is called directly so this removal does not also edit the list being
                // iterated, which would throw ConcurrentModificationException.
                super.removeTextChangedListener(watcher);
            }
            watchers.clear();
        }
    }

    /**
     * The view's text after each change, starting with the current text.
     */
    public static Observable<String> textChanges(CountEditText view) {
        // Each subscription creates and registers its own watcher, and disposing the subscription
        // removes it.
        return Observable.create(emitter -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Emits on every change, including setText calls from code, not only on
                    // typing.
                    emitter.onNext(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            // The current text is emitted first, before the watcher is attached.
            emitter.onNext(view.getText().toString());
            view.addUntrackedTextChangedListener(watcher);
            // Removing through the override does no harm here: the watcher was never added to the
            // list, so the list removal finds nothing.
            emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
        });
    }

    /**
     * Bypasses the override so that clearTextChangedListeners never drops a stream's watcher.
     */
    private void addUntrackedTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
    }
}
