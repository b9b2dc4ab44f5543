package com.b2c1919.app.widget.webview;

/**
 * Which way a scroll went: STOP (not moved), UP (content moved up, towards its end) or DOWN.
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
