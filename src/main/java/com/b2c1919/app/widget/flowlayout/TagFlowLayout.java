/*
 * setAdapter registers changeAdapter as the adapter's data listener, so every notifyDataChanged or
 * setSelectedList rebuilds all tag views. A rebuild restores the selection from the adapter's
 * checked positions and wires each tag's taps to onTagClick, which passes enabled tags to
 * doSelect. doSelect changes the tag's check state and selectedPositions, then reports a copy. A
 * child's index equals its position, because the rebuild adds only tags and adds them in order.
 */
package com.b2c1919.app.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A FlowLayout of selectable tags made by a TagAdapter. A tap toggles a tag, up to
 * setMaxSelectCount tags (a new tap replaces the selection when the maximum is 1); the select
 * listener hears the selected positions after each change.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        /**
         * The value returned from onTagClick is ignored; the value from onTagLongClick decides
         * whether the long click is consumed.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);

        boolean onTagLongClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    /**
     * doSelect treats any value of 0 or below as no limit.
     */
    private int maxSelectCount = -1;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * At most this many tags can be selected; -1 means any number.
     */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // The adapter must not be null; later changes reported by it rebuild the tags through
        // changeAdapter.
        tagAdapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    public Set<Integer> getSelectedList() {
        // A copy, so callers cannot change the layout's selection.
        return new HashSet<>(selectedPositions);
    }

    private void changeAdapter() {
        removeAllViews();
        // Each rebuild replaces the selection made by taps with the adapter's checked positions.
        selectedPositions.clear();
        Set<Integer> checked = tagAdapter.getCheckedPositions();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            addView(tag);
            // A checked position whose view is not Checkable is neither shown as checked nor
            // selected.
            if (checked.contains(i) && tag instanceof Checkable) {
                ((Checkable) tag).setChecked(true);
                selectedPositions.add(i);
            }
            final int position = i;
            // A click listener already set by the adapter is kept, and then taps on that tag do
            // not select it.
            if (!tag.hasOnClickListeners()) {
                tag.setOnClickListener(v -> onTagClick(v, position));
            }
            // Returns false when there is no listener, so the long click is not consumed.
            tag.setOnLongClickListener(v -> onTagClickListener != null && onTagClickListener.onTagLongClick(v, position, this));
        }
    }

    private void onTagClick(View tag, int position) {
        // A disabled tag is not toggled, but the click listener still hears the tap.
        if (tag.isEnabled()) {
            doSelect(tag, position);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    /**
     * Toggles the tag at position (shown by view) within the selection limit.
     */
    public void doSelect(View view, int position) {
        // The view must implement Checkable, or this cast throws.
        Checkable tag = (Checkable) view;
        if (!tag.isChecked()) {
            // Single choice swaps the selection: with {2} selected, a tap on 5 unchecks child 2
            // and leaves {5}.
            if (maxSelectCount == 1 && selectedPositions.size() == 1) {
                Iterator<Integer> iterator = selectedPositions.iterator();
                View previous = getChildAt(iterator.next());
                if (previous instanceof Checkable) {
                    ((Checkable) previous).setChecked(false);
                }
                selectedPositions.clear();
            } else if (maxSelectCount > 0 && selectedPositions.size() >= maxSelectCount) {
                // At the limit a tap on an unchecked tag is ignored, and the listener is not told.
                return;
            }
            tag.setChecked(true);
            selectedPositions.add(position);
        } else {
            tag.setChecked(false);
            selectedPositions.remove(position);
        }
        if (onSelectListener != null) {
            // The listener gets a copy, so it cannot change the selection.
            onSelectListener.onSelected(new HashSet<>(selectedPositions));
        }
    }
}
