/*
 * Extends LinearLayoutManager so that smooth scrolls run at an adjustable per-pixel speed. Each
 * smoothScrollToPosition call builds a new LinearSmoothScroller that takes its speed from
 * scrollSpeed through calculateSpeedPerPixel. For that reason, setFastScroll or setNormalScroll
 * should be called before starting the scroll they are meant to affect.
 */
package com.b2c1919.app.ui.home.drink;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.biz.http.application.HttpApplication;

class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
      super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
      super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
    }

  /**
   * The initial value lacks the density factor that the setters apply, so at density 2 the first
   * scrolls take 0.03/2 = 0.015 ms per pixel, against 0.03 after setNormalScroll.
   */
  private float scrollSpeed = (30f / 1000);

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    LinearSmoothScroller linearSmoothScroller =
        new LinearSmoothScroller(recyclerView.getContext()) {
          @Override
          public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the layout manager, so the scroll direction follows its orientation and
            // reverseLayout.
            return CustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
          }

          //This returns the milliseconds it takes to
          //scroll one pixel.
          @Override
          protected float calculateSpeedPerPixel (DisplayMetrics displayMetrics) {
            // At density 3 and the initial value, this gives 0.03/3 = 0.01 ms per pixel.
            return scrollSpeed  /  displayMetrics.density;
          }
        };
    linearSmoothScroller.setTargetPosition(position);
    startSmoothScroll(linearSmoothScroller);
  }

  // Ten times fewer milliseconds per pixel than the normal setting
  public void setFastScroll(){
    // The density factor cancels in calculateSpeedPerPixel, giving 0.003 ms per pixel on every
    // screen.
    scrollSpeed = 0.003f * HttpApplication.getAppContext().getResources().getDisplayMetrics().density;
  }

  // Normal milliseconds per pixel
  public void setNormalScroll(){
    // After the division in calculateSpeedPerPixel this gives 0.03 ms per pixel on any screen, ten
    // times the fast setting.
    scrollSpeed = 0.03f * HttpApplication.getAppContext().getResources().getDisplayMetrics().density;
  }
}
