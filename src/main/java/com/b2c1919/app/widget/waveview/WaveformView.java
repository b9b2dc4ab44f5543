/*
 * Draws three stacked sine waves across the view and keeps redrawing itself as an animation loop.
 * Each onDraw paints a frame from the current phase, then lowers phase and posts the next frame,
 * but only while the view is shown. Once the view is hidden the loop stops posting, so
 * onVisibilityChanged restarts it with an invalidate when the view becomes visible again.
 */
package com.b2c1919.app.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.b2c1919.app.R;

/**
 * A moving wave shown while the app listens to the user's voice: three sine curves that shift
 * along on every frame while the view is shown.
 */
public class WaveformView extends View {

    private static final int WAVES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.base_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float middle = getHeight() / 2f;
        for (int wave = 0; wave < WAVES; wave++) {
            // Each wave is shorter and fainter than the one before. For a 100 px tall view, middle
            // is 50, the amplitudes are 40, 28 and 16, and the alphas are 255, 185 and 115.
            float amplitude = middle * 0.8f * (1f - wave * 0.3f);
            paint.setAlpha(255 - wave * 70);
            path.reset();
            for (int x = 0; x <= width; x += 4) {
                float progress = (float) x / width;
                // The half-sine envelope is 0 at both edges and 1 in the centre, so every wave
                // tapers to the middle line at x = 0 and x = width. The inner sine fits 1.5 cycles
                // across the width, and adding wave offsets each curve.
                float envelope = (float) Math.sin(Math.PI * progress);
                float y = middle + amplitude * envelope * (float) Math.sin(2 * Math.PI * 1.5 * progress + phase + wave);
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
        // Posting the next frame only while shown ends the loop once the view is hidden. Lowering
        // phase each frame makes the crests drift towards larger x.
        if (isShown()) {
            phase -= 0.15f;
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restarts the frame loop that onDraw stopped while the view was hidden.
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
