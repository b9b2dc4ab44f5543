/*
 * Resizes the sheet container when the dialog starts: a positive height set before show fixes both
 * the sheet's layout height and its collapsed peek height.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bottom sheet dialog opened at a given height (setHeight, in pixels) instead of the default
 * peek height.
 */
public class CustomHeightBottomSheetDialog extends BottomSheetDialog {

    /**
     * In pixels; 0 (the default) or less keeps the default sizing.
     */
    private int height;

    public CustomHeightBottomSheetDialog(Context context) {
        super(context);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after the content is attached, so the sheet view can be found; a height set
        // after show waits for the next start.
        if (height > 0) {
            View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
            if (sheet != null) {
                ViewGroup.LayoutParams params = sheet.getLayoutParams();
                params.height = height;
                sheet.setLayoutParams(params);
                // A matching peek height makes the sheet open at that full height instead of
                // partly collapsed.
                BottomSheetBehavior.from(sheet).setPeekHeight(height);
            }
        }
    }
}
