/*
 * Builds one single-line TextView per BrandInfo in setTexts and lets ViewFlipper cycle through
 * them every 3 s. Each new title slides up from below while the old one leaves upward. The texts
 * list is kept so the click listener can map the displayed child index back to its brand.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.b2c1919.app.model.entity.BrandInfo;

import java.util.List;

/**
 * A one-line ticker: the brands' titles scroll up one after another every three seconds. A tap
 * reports the brand shown.
 */
public class HomeVerticalScrollView extends ViewFlipper {

    public interface OnItemClickListener {
        void onClick(BrandInfo brandInfo);
    }

    private List<BrandInfo> texts;
    private OnItemClickListener onItemClickListener;

    public HomeVerticalScrollView(Context context) {
        this(context, null);
    }

    public HomeVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3000 ms between flips; each slide takes 500 ms of that.
        setFlipInterval(3000);
        // Slides in from one view height below to its resting place.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        // Slides out from its resting place to one view height above.
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(v -> {
            // Ignores taps when there is no listener or no list, or when the shown index is past
            // the end of the list.
            if (onItemClickListener != null && texts != null && getDisplayedChild() < texts.size()) {
                onItemClickListener.onClick(texts.get(getDisplayedChild()));
            }
        });
    }

    /**
     * texts must not be null because the loop reads it; an empty list leaves the flipper empty and
     * still.
     */
    public void setTexts(List<BrandInfo> texts) {
        // The caller's list is kept as given, so later edits to it affect which brand a tap
        // reports but not the titles shown.
        this.texts = texts;
        // Flipping stops before the old views are removed, and restarts only for two or more
        // titles, so a single title stays still.
        stopFlipping();
        removeAllViews();
        for (BrandInfo brandInfo : texts) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(brandInfo.title);
            addView(textView);
        }
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
