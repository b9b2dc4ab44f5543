/*
 * Callbacks a web view makes as it scrolls and as a touch starts and ends.
 */
package com.b2c1919.app.widget.webview;

/**
 * Hears the scrolling of an X5WebView.
 */
public interface ObservableScrollViewCallbacks {

    /**
     * firstScroll is true only on the first change after a touch down. dragging stays true until
     * the finger lifts or the touch is cancelled.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging, ScrollState scrollState);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
