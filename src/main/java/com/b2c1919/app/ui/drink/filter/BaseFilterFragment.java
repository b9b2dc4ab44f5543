/*
 * Base for the drop-down filter panels: builds a full-size FrameLayout holding a white ListView,
 * binds the subclass's adapter and wires taps on the container and optional mask to listener
 * factories. Subclasses must assign adapter in onAttach, before onViewCreated binds it. Showing
 * and hiding is driven by onHiddenChanged, which clears the dim background at once on hide and
 * schedules a runnable 200 ms after a re-show. isSelected, onDismissClick and onCancelClick all
 * end in hideFragment, which hides the panel with a slide animation only while it is visible.
 */
package com.b2c1919.app.ui.drink.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.b2c1919.app.ui.base.BaseFragment;
import com.biz.http.R;
import com.biz.util.DrawableHelper;

import unnamed.BaseFilterClickListener;
import unnamed.BaseFilterViewClickListener;
import unnamed.FilterFinishRunnable;
import unnamed.FilterStartRunnable;
import unnamed.Selectable;

public class BaseFilterFragment extends BaseFragment implements Selectable{

    /**
     * Assigned by each subclass in onAttach; if it is still null when onViewCreated runs, the list
     * is bound to nothing.
     */
    protected BaseFilterAdapter adapter;

    protected ViewGroup container;

    protected ListView listView;

    /**
     * May be null; every use in this class checks for null first.
     */
    protected View maskView;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // On hide the dim is dropped immediately so no half-transparent background lingers, and
        // the mask stops reacting to taps while the panel is hidden.
        if(hidden) {
            container.setBackgroundResource(R.color.color_transparent);
            if(maskView != null) {
                maskView.setClickable(false);
            }
        } else {
            // Re-showing uses the same 200 ms delay as the start runnable posted in onViewCreated.
            container.postDelayed(FilterFinishRunnable.create(this), 200);
            if(maskView != null) {
                maskView.setClickable(true);
            }
        }

    }

    public void dimBackgroundHalf() {
        container.setBackgroundResource(R.color.color_transparent_half);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parameter named container shadows the field, so this. is needed to store the new
        // FrameLayout in the field that the rest of the class uses.
        this.container = new FrameLayout(getContext());
        this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView = new ListView(getContext());
        // WRAP_CONTENT keeps the list only as tall as its rows, leaving the rest of the container
        // free to show the dim color and catch outside taps.
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setDivider(DrawableHelper.getDrawable(getContext(), R.drawable.gray_divider));
        listView.setDividerHeight(2);
        listView.setBackgroundResource(R.color.white);
        this.container.addView(listView);
        return this.container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ADJUST_NOTHING keeps the window from resizing when the soft keyboard opens over an input
        // in a subclass panel.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        listView.setAdapter(adapter);

        container.postDelayed(FilterStartRunnable.create(this), 200);

        if(maskView != null) {
            maskView.setOnClickListener(BaseFilterClickListener.create(this));
        }
        // Taps on the container outside the list go to this listener.
        container.setOnClickListener(BaseFilterViewClickListener.create(this));

    }

    public void dimBackground() {
        container.setBackgroundResource(R.color.color_transparent_half);
    }

    public void onDismissClick(View view) {
        isSelected();
    }

    public void onCancelClick(View view) {
        isSelected();
    }

    public void hideFragment() {
        // commitAllowingStateLoss lets the hide go through even after the activity state is saved,
        // accepting that the transaction may be lost on restore.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.anim_bottom_in, R.animator.anim_top_out)
                .hide(this)
                .commitAllowingStateLoss();
    }

    // hides the filter if it is showing; never consumes the event
    @Override
    public boolean isSelected() {
        if(isVisible()) {
            hideFragment();
        }
        return false;
    }
}
