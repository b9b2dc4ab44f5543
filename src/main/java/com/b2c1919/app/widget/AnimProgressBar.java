/*
 * Animates a horizontal progress bar: startAnim drives the inherited progress property with an
 * ObjectAnimator from 0 up to the target, slowing toward the end.
 */
package com.b2c1919.app.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that runs up from 0 to the progress it is given.
 */
public class AnimProgressBar extends ProgressBar {

    public AnimProgressBar(Context context) {
        this(context, null);
    }

    public AnimProgressBar(Context context, AttributeSet attrs) {
        // Defaulting to the horizontal style attribute gives a bar rather than a spinner when
        // inflated without a style.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public AnimProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnim(int progress) {
        // ObjectAnimator reaches setProgress through the property name "progress"; each call
        // starts again from 0, whatever the current progress.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", 0, progress);
        // 800 ms with deceleration, so the bar fills quickly and then eases into place.
        animator.setDuration(800);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
