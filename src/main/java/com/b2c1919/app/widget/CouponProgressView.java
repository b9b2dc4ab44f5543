/*
 * Draws a 270° ring with a centered TextView and animates the filled arc up to a percentage. The
 * constructor reads colors and text size from styled attributes and adds the centered label.
 * setText stores the progress and colors, then starts an ObjectAnimator. The animator drives
 * phaseX from 0 to 1 through setPhaseX, and each update triggers a redraw. onDraw paints the full
 * track arc, then the progress arc scaled by phaseX; onMeasure forces the view square so the arc's
 * rect, built from the width, fits.
 */
package com.b2c1919.app.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorRes;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.biz.http.R;
import com.biz.util.Utils;


/**
 * 优惠券进度圆环
 */
public class CouponProgressView extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 起始角度
     */
    public static final int START_ANGLE = -225;
    /**
     * 弧长度
     */
    public static final int SWEEP_ANGLE = 270;
    /**
     * 动画子项
     */
    public static final String PROPERTY_NAME = "phaseX";
    /**
     * 动画时间
     */
    public static final int DURATION = 1000;

    /**
     * 进度的画笔
     */
    private Paint mProgressPaint;
    /**
     * 文字的画笔
     */
    private TextPaint mTextPaint;
    /**
     * 进度颜色
     */
    private int mProgressColor;
    /**
     * 次进度颜色
     */
    private int mSecondaryProgressColorColor;
    /**
     * 内容
     */
    private TextView textview;
    /**
     * 进度
     */
    private float mProgress;
    /**
     * 进度X轴
     */
    public float phaseX;
    /**
     * 边距
     */
    private int padding;

    public CouponProgressView(Context context) {
        this(context, null);
    }

    public CouponProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; without this the rings would never be painted.
        setWillNotDraw(false);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CouponProgressView);
        mProgressColor = ta.getColor(0, getResources().getColor(2131689537));
        mSecondaryProgressColorColor = ta.getColor(1, getResources().getColor(R.color.white));
        int textColor = ta.getColor(2, getResources().getColor(R.color.white));
        // Fallback size is 16 pixels, since getDimensionPixelSize returns pixels; it is applied
        // with COMPLEX_UNIT_PX below.
        int textSize = ta.getDimensionPixelSize(3, 16);
        ta.recycle();

        // The 4dp padding matches the 4dp stroke width, so half the stroke extending outside the
        // arc rect stays within the view bounds.
        padding = Utils.dip2px(getContext(), 4);
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setColor(getContext().getResources().getColor(R.color.white));
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(Utils.dip2px(context, 12));
        mProgressPaint.setStrokeWidth(Utils.dip2px(context, 4));
        textview = new TextView(getContext());
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textview.setTextColor(textColor);
        textview.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textview, params);
    }

    /**
     * 设置文字
     */
    public void setText(String text, @ColorRes int textColor, float progress, @ColorRes int progressColor, @ColorRes int secondaryProgressColorColor) {
        textview.setText(text);
        textview.setTextColor(getResources().getColor(textColor));
        this.mProgress = progress;
        this.mProgressColor = getResources().getColor(progressColor);
        this.mSecondaryProgressColorColor = getResources().getColor(secondaryProgressColorColor);
        startAnimate();
    }

    /**
     * 设置文字
     */
    public void setText(String text, float progress, @ColorRes int progressColor) {
        textview.setText(text);
        this.mProgress = progress;
        this.mSecondaryProgressColorColor = getResources().getColor(progressColor);
        startAnimate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) return;
        super.onDraw(canvas);
        mProgressPaint.setColor(mSecondaryProgressColorColor);
        final int width = getWidth();
        RectF rect = new RectF(padding, padding, width - padding, width - padding);
        // Background track: from -225° clockwise through 270°, leaving a 90° gap centered at the
        // bottom.
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, mProgressPaint);
        mProgressPaint.setColor(mProgressColor);
        // progress is a percentage; e.g. 40 gives 108°, and halfway through the animation (phaseX
        // 0.5) 54° is drawn.
        float sweepAngle = mProgress / 100.0f * SWEEP_ANGLE;
        canvas.drawArc(rect, START_ANGLE, phaseX * sweepAngle, false, mProgressPaint);
    }

    void startAnimate() {
        // Animates the phaseX property by name, so the getter and setter below must keep that
        // name; DecelerateInterpolator makes the fill slow toward the end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, PROPERTY_NAME, 0, 1);
        objectAnimator.setDuration(DURATION);
        objectAnimator.addUpdateListener(this);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height too, making the view square so the width-based rect
        // in onDraw is a circle's bounds.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseX(float phaseX) {
        this.phaseX = phaseX;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // setPhaseX only stores the value, so each animation frame needs this redraw.
        postInvalidate();
    }
}
