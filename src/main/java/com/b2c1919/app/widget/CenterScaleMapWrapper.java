/*
 * Wraps a map or other child in a FrameLayout that watches the touch stream for a double tap and
 * reports it to a listener instead of passing it on. onInterceptTouchEvent feeds every event to a
 * GestureDetectorCompat whose listener only handles double taps. When a double tap is detected and
 * a listener is set, the event is intercepted and the listener is called. Any touch that reaches
 * the wrapper's own onTouchEvent is consumed.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CenterScaleMapWrapper extends FrameLayout {
  private OnDoubleTapListener onDoubleTapListener;
  /**
   * Only onDoubleTap returns true, so the detector reports handled mainly for the double-tap
   * event.
   */
  GestureDetector.SimpleOnGestureListener simpleOnGestureListener =
      new GestureDetector.SimpleOnGestureListener() {
        @Override public boolean onDoubleTap(MotionEvent e) {
          return true;
        }
      };
  /**
   * Built during field initialization, which runs before the constructor body, using the context
   * already set by the superclass constructor.
   */
  private GestureDetectorCompat mGestureDetector =
      new GestureDetectorCompat(getContext(), simpleOnGestureListener);

  public CenterScaleMapWrapper(Context context) {
    this(context, null);
  }

  public CenterScaleMapWrapper(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CenterScaleMapWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // Consumes every touch that reaches this view, so none propagates further up the view
    // hierarchy.
    return true;
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Intercepting here takes the gesture away from the child; without a listener, the double tap
    // is left for the child.
    if (mGestureDetector.onTouchEvent(ev) && null != onDoubleTapListener) {
      onDoubleTapListener.onDoubleTap();
      return true;
    }
    return super.onInterceptTouchEvent(ev);
  }

  public void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
    this.onDoubleTapListener = onDoubleTapListener;
  }

  //将双击事件继续向上传递
  public interface OnDoubleTapListener {
    void onDoubleTap();
  }
}
