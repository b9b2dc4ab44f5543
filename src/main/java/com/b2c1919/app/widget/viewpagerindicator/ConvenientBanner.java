package com.b2c1919.app.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's banner: the ConvenientBanner pager of pages with dot indicators and auto turning.
 */
public class ConvenientBanner extends com.bigkoo.convenientbanner.ConvenientBanner {

    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
