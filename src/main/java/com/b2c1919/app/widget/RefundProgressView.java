/*
 * Draws an animated refund-progress track: a horizontal line with small dots at its quarter
 * points, icon bitmaps on reached nodes, and labels centered under the nodes. setStatus must be
 * called first. It builds the label layouts, derives the line geometry from the measured width and
 * label A's width, and starts an ObjectAnimator that moves endX from 0 to a status-specific
 * stopping point. Each animation frame invalidates the view. onDraw paints line, dots and icons
 * into an offscreen layer sized in onSizeChanged, tints the part left of endX blue with SRC_IN,
 * then draws the labels outside the layer so they keep their own colors.
 */
package com.b2c1919.app.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.Utils;

public class RefundProgressView extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * SRC_IN keeps the destination's coverage and takes the source color, so the blue rectangle in
     * onDraw only recolors pixels already drawn in the layer.
     */
    private PorterDuffXfermode mXfermode;

    /**
     * Only one animator is kept; setStatus cancels the previous one before replacing it so an
     * older animation stops writing endX.
     */
    private ObjectAnimator mObjectAnimator;

    private Paint mGrayPaint;
    private TextPaint mTextGrayPaint;
    private TextPaint mTextBluePaint;
    private TextPaint mTextBlackPaint;
    private Paint mLinePaint;
    private Paint mDrawablePaint;

    /**
     * Status code compared against fixed strings in every draw method; an empty value makes onDraw
     * draw nothing at all.
     */
    private String mStatus;
    private String mStateStrA;
    private String mStateStrB;
    private String mStateStrC;
    private String applyStr, checkingStr;
    /**
     * mFourTextRect receives the text bounds of applyStr, and its height feeds the wrap_content
     * height in onMeasure.
     */
    private Rect mFourTextRect, mWattingTextRect;
    /**
     * Blue tint area: spans the icon-height band below the top padding, with its right edge reset
     * to endX on every draw.
     */
    private Rect mPorterDuffRect;
    private StaticLayout mStaticLayoutChecking, mStaticLayoutA, mStaticLayoutB, mStaticLayoutC;

    /**
     * Bounds of the offscreen layer: full width inside the paddings, icon-height tall; set in
     * onSizeChanged, so onDraw depends on a size pass having happened.
     */
    private RectF rectF;
    private int width;
    /**
     * lineStartX and lineStopX are the centers of a label-A-wide slot at each end, so labels
     * centered on the first and last nodes stay inside the paddings. Example: no padding, label A
     * 60 px wide and measured width 420 give 30 and 390, lineWidth 360, and node or dot positions
     * 30, 120, 210, 300, 390.
     */
    private int lineStartX;
    /**
     * endX is the animated right edge of the blue tint in view pixels; lineStartY is the vertical
     * center of the icons, where the line and dots sit.
     */
    private int endX, lineStartY;
    private int lineWidth;
    private int lineStopX;
    /**
     * circleWidth and bigCircleWidth are diameters (6 and 10 dp); the draw calls halve them for
     * radii.
     */
    private int circleWidth;
    private int bigCircleWidth;
    private int drawblePadding;

    /**
     * Fallback measured width whenever the width spec is not EXACTLY.
     */
    private int screenWidth;

    private int color999;
    private int colorCCC;
    private int colorBlue;

    /**
     * Rasterized icons for a reached node and a rejected node; mPassBitmap's height also sets the
     * band height used for layout, layering and tinting.
     */
    private Bitmap mPassBitmap;
    private Bitmap mNotPassBitmap;

    public RefundProgressView(Context context) {
        this(context, null);
    }

    public RefundProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        color999 = getResources().getColor(R.color.grayText);
        colorCCC = getResources().getColor(R.color.text_line);
        colorBlue = getResources().getColor(R.color.base_color);

        circleWidth = Utils.dip2px(context, 6);
        bigCircleWidth = Utils.dip2px(context, 10);
        // 11 dp converted to pixels, so label size follows screen density but not the user's
        // font-size setting.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, getResources().getDisplayMetrics());
        Drawable passDrawable = DrawableHelper.getDrawableWithBounds(getContext(), R.drawable.ic_refund_pass);
        // Vector drawables are drawn once into bitmaps so onDraw can blit them with drawBitmap and
        // they take part in the SRC_IN tint.
        mPassBitmap = getBitmapFromVectorDrawable(passDrawable);
        Drawable notPassDrawable = DrawableHelper.getDrawableWithBounds(getContext(), R.drawable.ic_refund_not_pass);
        mNotPassBitmap = getBitmapFromVectorDrawable(notPassDrawable);
        drawblePadding = getResources().getDimensionPixelSize(R.dimen.base_margin);
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        mTextGrayPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextBluePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextBlackPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mGrayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawablePaint.setDither(true);
        mTextGrayPaint.setStyle(Paint.Style.FILL);
        mTextBluePaint.setStyle(Paint.Style.FILL);
        mTextBlackPaint.setStyle(Paint.Style.FILL);

        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(colorCCC);
        // Stroke width 3 is in raw pixels, not dp.
        mLinePaint.setStrokeWidth(3);
        mGrayPaint.setColor(colorCCC);

        mTextGrayPaint.setTextSize(textSize);
        mTextGrayPaint.setColor(getResources().getColor(R.color.grayText));
        mTextBluePaint.setTextSize(textSize);
        mTextBluePaint.setColor(getResources().getColor(R.color.base_color));
        mTextBlackPaint.setTextSize(textSize);
        mTextBlackPaint.setColor(getResources().getColor(R.color.blackText));

        applyStr = getResources().getString(R.string.my_order_apply);
        checkingStr = getResources().getString(R.string.my_order_checking);

        mFourTextRect = new Rect();
        mWattingTextRect = new Rect();
        // endX is still 0 here; only the left, top and bottom of this rect matter because onDraw
        // overwrites right on every frame.
        mPorterDuffRect = new Rect(getPaddingLeft(), getPaddingTop(), endX, getPaddingTop() + mPassBitmap.getHeight());
        mTextGrayPaint.getTextBounds(applyStr, 0, applyStr.length(), mFourTextRect);
        mTextGrayPaint.getTextBounds(checkingStr, 0, checkingStr.length(), mWattingTextRect);
        // Integer halving centers the line on the icons; an icon 21 px tall under top padding 0
        // gives 10.
        lineStartY = getPaddingTop() + mPassBitmap.getHeight() / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // Rebuilt on every size change so the offscreen layer covers the current width.
        rectF = new RectF(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), getPaddingTop() + mPassBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(mStatus)) {
            return;
        }

        // Everything until restoreToCount lands in a separate layer, which confines the SRC_IN
        // tint to the track drawn here instead of whatever lies beneath the view.
        int layer = canvas.saveLayer(rectF, mLinePaint, Canvas.ALL_SAVE_FLAG);
        // Segments start half an icon right of the first node and stop short of the far icon or
        // dot. REFUND_SUCCESS leaves a one-icon-wide gap around the middle node, REFUND_FAIL runs
        // to the rejected end icon, and any status not named, TO_AUDIT and AUDIT_NOT_THROUGH
        // included, gets one segment ending at the last dot.
        if ("REFUND_SUCCESS".equals(mStatus)) {
            canvas.drawLine(lineStartX + mPassBitmap.getWidth() / 2, lineStartY, lineStartX + lineWidth / 2 - mPassBitmap.getWidth() / 2, lineStartY, mLinePaint);
            canvas.drawLine(lineStartX + lineWidth / 2 + mPassBitmap.getWidth() / 2, lineStartY, lineStopX - mPassBitmap.getWidth() / 2, lineStartY, mLinePaint);
        } else if ("REFUND_FAIL".equals(mStatus)) {
            canvas.drawLine(lineStartX + mPassBitmap.getWidth() / 2, lineStartY, lineStopX - mNotPassBitmap.getWidth() / 2, lineStartY, mLinePaint);
        } else if ("PASS".equals(mStatus) || "REFUNDING".equals(mStatus)) {
            canvas.drawLine(lineStartX + mPassBitmap.getWidth() / 2, lineStartY, lineStartX + lineWidth / 2 - mPassBitmap.getWidth() / 2, lineStartY, mLinePaint);
            canvas.drawLine(lineStartX + lineWidth / 2 + mPassBitmap.getWidth() / 2, lineStartY, lineStopX - circleWidth / 2, lineStartY, mLinePaint);
        } else {
            canvas.drawLine(lineStartX + mPassBitmap.getWidth() / 2, lineStartY, lineStopX - circleWidth / 2, lineStartY, mLinePaint);
        }

        drawGrayCircle(canvas);//圆，灰色

        drawBigCircle(canvas);

        // 用SRC_IN把已走过的部分染成蓝色
        mDrawablePaint.setXfermode(mXfermode);
        mDrawablePaint.setColor(colorBlue);
        // Tint runs from the left padding to endX, so while the animator runs the blue portion
        // grows left to right; pixels right of endX keep their gray or icon colors.
        mPorterDuffRect.right = endX;
        canvas.drawRect(mPorterDuffRect, mDrawablePaint);
        // Cleared because the same paint blits the icons in drawBigCircle on the next frame.
        mDrawablePaint.setXfermode(null);
        canvas.restoreToCount(layer);

        // Labels come after the layer is restored so the tint cannot recolor them.
        drawText(canvas);
    }

    /**
     * Translations are cumulative: each one moves from the left edge of the previous label to the
     * left edge of the next. Label A sits at the left padding, which centers it on the first node
     * because lineStartX is half its width in.
     */
    private void drawText(Canvas canvas) {
        // lineStartY plus half the icon height reaches the icon bottom, then drawblePadding adds
        // the gap above the labels.
        int y = lineStartY + mPassBitmap.getHeight() / 2 + drawblePadding;
        canvas.save();
        canvas.translate(getPaddingLeft(), y);
        mStaticLayoutA.draw(canvas);
        if ("TO_AUDIT".equals(mStatus)) {
            // Centers the checking label on the first quarter dot: half of A reaches lineStartX, a
            // quarter of the line reaches the dot, and half the checking label is taken back.
            canvas.translate(mStaticLayoutA.getWidth() / 2 + lineWidth / 4 - mStaticLayoutChecking.getWidth() / 2, 0);
            mStaticLayoutChecking.draw(canvas);
        } else if ("PASS".equals(mStatus)) {
            // From A's left edge: half of A reaches lineStartX, half the line reaches the middle
            // node, and half of B is taken back to centre it.
            canvas.translate(mStaticLayoutA.getWidth() / 2 + lineWidth / 2 - mStaticLayoutB.getWidth() / 2, 0);
            mStaticLayoutB.draw(canvas);
        } else if ("REFUNDING".equals(mStatus)) {
            canvas.translate(mStaticLayoutA.getWidth() / 2 + lineWidth / 2 - mStaticLayoutB.getWidth() / 2, 0);
            mStaticLayoutB.draw(canvas);
            // From B's left edge, half of B returns to the middle node and a quarter line reaches
            // the three-quarter dot, where the checking label is centered.
            canvas.translate(mStaticLayoutB.getWidth() / 2 + lineWidth / 4 - mStaticLayoutChecking.getWidth() / 2, 0);
            mStaticLayoutChecking.draw(canvas);
        } else if ("REFUND_SUCCESS".equals(mStatus)) {
            canvas.translate(mStaticLayoutA.getWidth() / 2 + lineWidth / 2 - mStaticLayoutB.getWidth() / 2, 0);
            mStaticLayoutB.draw(canvas);
            // Same pattern with half a line, centering C under the end node at lineStopX.
            canvas.translate(mStaticLayoutB.getWidth() / 2 + lineWidth / 2 - mStaticLayoutC.getWidth() / 2, 0);
            mStaticLayoutC.draw(canvas);
        } else if ("AUDIT_NOT_THROUGH".equals(mStatus)) {
            canvas.translate(mStaticLayoutA.getWidth() / 2 + lineWidth / 2 - mStaticLayoutB.getWidth() / 2, 0);
            mStaticLayoutB.draw(canvas);
        } else if ("REFUND_FAIL".equals(mStatus)) {
            canvas.translate(mStaticLayoutA.getWidth() / 2 + lineWidth / 2 - mStaticLayoutB.getWidth() / 2, 0);
            mStaticLayoutB.draw(canvas);
            canvas.translate(mStaticLayoutB.getWidth() / 2 + lineWidth / 2 - mStaticLayoutC.getWidth() / 2, 0);
            mStaticLayoutC.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Blits icons at node centers: the first node always gets the pass icon, and the middle node
     * (half the line) and end node (full line) get pass or not-pass icons by status. TO_AUDIT and
     * unrecognized statuses show only the first icon. mDrawablePaint has no xfermode at this
     * point, so icons draw normally.
     */
    private void drawBigCircle(Canvas canvas) {
        canvas.drawBitmap(mPassBitmap, lineStartX - mPassBitmap.getWidth() / 2, getPaddingTop(), mDrawablePaint);
        if (!"TO_AUDIT".equals(mStatus)) {
            if ("PASS".equals(mStatus) || "REFUNDING".equals(mStatus)) {
                canvas.drawBitmap(mPassBitmap, lineStartX + lineWidth / 2 - mPassBitmap.getWidth() / 2, getPaddingTop(), mDrawablePaint);
            } else if ("REFUND_SUCCESS".equals(mStatus)) {
                canvas.drawBitmap(mPassBitmap, lineStartX + lineWidth / 2 - mPassBitmap.getWidth() / 2, getPaddingTop(), mDrawablePaint);
                canvas.drawBitmap(mPassBitmap, lineStartX + lineWidth - mPassBitmap.getWidth() / 2, getPaddingTop(), mDrawablePaint);
            } else if ("AUDIT_NOT_THROUGH".equals(mStatus)) {
                canvas.drawBitmap(mNotPassBitmap, lineStartX + lineWidth / 2 - mNotPassBitmap.getWidth() / 2, getPaddingTop(), mDrawablePaint);
            } else if ("REFUND_FAIL".equals(mStatus)) {
                canvas.drawBitmap(mPassBitmap, lineStartX + lineWidth / 2 - mPassBitmap.getWidth() / 2, getPaddingTop(), mDrawablePaint);
                canvas.drawBitmap(mNotPassBitmap, lineStartX + lineWidth - mNotPassBitmap.getWidth() / 2, getPaddingTop(), mDrawablePaint);
            }
        }
    }

    /**
     * Quarter and three-quarter dots appear for every status. The middle and end nodes get a gray
     * circle only where drawBigCircle leaves them empty, at the 10 dp size, except in the fallback
     * branch, which draws all four points as 6 dp dots.
     */
    private void drawGrayCircle(Canvas canvas) {
        if ("TO_AUDIT".equals(mStatus)) {
            canvas.drawCircle(lineStartX + lineWidth / 4, lineStartY, circleWidth / 2, mGrayPaint);
            canvas.drawCircle(lineStartX + lineWidth / 2, lineStartY, bigCircleWidth / 2, mGrayPaint);
            // Division happens first, so lineWidth 362 puts the dot at 270 rather than 271.
            canvas.drawCircle(lineStartX + lineWidth / 4 * 3, lineStartY, circleWidth / 2, mGrayPaint);
            canvas.drawCircle(lineStartX + lineWidth, lineStartY, bigCircleWidth / 2, mGrayPaint);
        } else if ("PASS".equals(mStatus) || "REFUNDING".equals(mStatus)) {
            canvas.drawCircle(lineStartX + lineWidth / 4, lineStartY, circleWidth / 2, mGrayPaint);
            canvas.drawCircle(lineStartX + lineWidth / 4 * 3, lineStartY, circleWidth / 2, mGrayPaint);
            canvas.drawCircle(lineStartX + lineWidth, lineStartY, bigCircleWidth / 2, mGrayPaint);
        } else if ("REFUND_SUCCESS".equals(mStatus)) {
            canvas.drawCircle(lineStartX + lineWidth / 4, lineStartY, circleWidth / 2, mGrayPaint);
            canvas.drawCircle(lineStartX + lineWidth / 4 * 3, lineStartY, circleWidth / 2, mGrayPaint);
        } else if ("AUDIT_NOT_THROUGH".equals(mStatus)) {
            canvas.drawCircle(lineStartX + lineWidth / 4, lineStartY, circleWidth / 2, mGrayPaint);
            canvas.drawCircle(lineStartX + lineWidth / 4 * 3, lineStartY, circleWidth / 2, mGrayPaint);
            canvas.drawCircle(lineStartX + lineWidth, lineStartY, bigCircleWidth / 2, mGrayPaint);
        } else if ("REFUND_FAIL".equals(mStatus)) {
            canvas.drawCircle(lineStartX + lineWidth / 4, lineStartY, circleWidth / 2, mGrayPaint);
            canvas.drawCircle(lineStartX + lineWidth / 4 * 3, lineStartY, circleWidth / 2, mGrayPaint);
        } else {
            canvas.drawCircle(lineStartX + lineWidth / 4, lineStartY, circleWidth / 2, mGrayPaint);
            canvas.drawCircle(lineStartX + lineWidth / 2, lineStartY, circleWidth / 2, mGrayPaint);
            canvas.drawCircle(lineStartX + lineWidth / 4 * 3, lineStartY, circleWidth / 2, mGrayPaint);
            canvas.drawCircle(lineStartX + lineWidth, lineStartY, circleWidth / 2, mGrayPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize;
        int height = heightSize;
        switch (widthMode) {
            /**
             * mode 共有三种情况，取值分别为MeasureSpec.UNSPECIFIED，MeasureSpec.EXACTLY,MeasureSpec.ATMOST。

             1.MeasureSpec.EXACTLY
             是精确尺寸，当我们将控件的layout_width或layout_height指定为具体数值时（如android：layout_width=”50dip”），
             或者为FILL_PARENT/MATCH_PARENT，是父控件要我们精确的大小。

             2.MeasureSpec.UNSPECIFIED
             父容器对于子容器没有任何限制，子容器想要多大有多大，一般用于系统内部，表示一种测量的状态。

             3.MeasureSpec.ATMOST
             子控件尺寸能设置的最大值，当我们所设置的childView的layout_width或layout_height为 wrap_content时，为最大不能超过父控件的剩余空间。

             */
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
            default:
                // Any non-exact width, wrap_content included, takes the full screen width rather
                // than the parent's limit.
                width = screenWidth;
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
            default:
                // Content height: vertical padding, the icon band, the label gap, the bounds
                // height of applyStr and two more font-spacing lines rounded up.
                heightSize = getPaddingTop() + getPaddingBottom() + mPassBitmap.getHeight() + drawblePadding + mFourTextRect.height() +
                        (int) Math.ceil(mTextGrayPaint.getFontSpacing() * 2);
                if (MeasureSpec.AT_MOST == heightMode) {
                    // Under wrap_content the result is capped at the parent's height limit.
                    heightSize = Math.min(heightSize, MeasureSpec.getSize(heightMeasureSpec));
                }
                height = heightSize;
                break;
        }
        // Uses the local width, which shadows the field set in onSizeChanged.
        setMeasuredDimension(width, height);
    }

    /**
     * Rasterizes at the drawable's intrinsic size into an ARGB_8888 bitmap; a non-positive
     * intrinsic width or height makes Bitmap.createBitmap throw. Bounds are set to the whole
     * bitmap so the drawable fills it.
     */
    public static Bitmap getBitmapFromVectorDrawable(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public int getEndX() {
        return endX;
    }

    /**
     * Called by the ObjectAnimator through the property name "endX" on every frame, so renaming it
     * breaks the animation; the redraw comes from onAnimationUpdate.
     */
    public void setEndX(int endX) {
        this.endX = endX;
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * Rebuilds the label layouts, recomputes the line geometry and restarts the fill animation
     * from 0. It reads getMeasuredWidth, so the geometry matches the view only once the view has
     * been measured.
     */
    public void setStatus(String status, String stateStrA, String stateStrB, String stateStrC) {
        mStatus = status;
        mStateStrA = stateStrA;
        mStateStrB = stateStrB;
        mStateStrC = stateStrC;

        // Each layout is exactly its text's desired width rounded up, keeping labels on one line
        // and making their widths usable in drawText's centering. An empty string keeps the
        // previous layout.
        if (!TextUtils.isEmpty(mStateStrA)) {
            mStaticLayoutA = new StaticLayout(mStateStrA, mTextGrayPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(mStateStrA, mTextGrayPaint)), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        }
        if (!TextUtils.isEmpty(mStateStrB)) {
            mStaticLayoutB = new StaticLayout(mStateStrB, mTextBluePaint, (int) Math.ceil(StaticLayout.getDesiredWidth(mStateStrB, mTextBluePaint)), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        }
        if (!TextUtils.isEmpty(mStateStrC)) {
            mStaticLayoutC = new StaticLayout(mStateStrC, mTextBluePaint, (int) Math.ceil(StaticLayout.getDesiredWidth(mStateStrC, mTextBluePaint)), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        }
        mStaticLayoutChecking = new StaticLayout(checkingStr, mTextBluePaint, (int) Math.ceil(StaticLayout.getDesiredWidth(checkingStr, mTextBluePaint)), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);


        lineStartX = getPaddingLeft() + mStaticLayoutA.getWidth() / 2;
        lineStopX = getMeasuredWidth() - mStaticLayoutA.getWidth() / 2 - getPaddingRight();
        lineWidth = lineStopX - lineStartX;
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }
        // endX stops: TO_AUDIT half a dot past the first quarter dot, PASS at the middle icon's
        // right edge, REFUNDING half a dot past the three-quarter dot, REFUND_SUCCESS at the right
        // padding edge, AUDIT_NOT_THROUGH and REFUND_FAIL half a dot before the quarter or
        // three-quarter dot. With lineStartX 30, lineWidth 360 and a 6 px dot, TO_AUDIT stops at
        // 123.
        if ("TO_AUDIT".equals(mStatus)) {
            mObjectAnimator = ObjectAnimator.ofInt(this, "endX", 0, lineStartX + lineWidth / 4 + circleWidth / 2);
            mObjectAnimator.setDuration(1000);
        } else if ("PASS".equals(mStatus)) {
            // B and C get a status-specific paint: blue for PASS, gray for REFUNDING,
            // REFUND_SUCCESS and REFUND_FAIL's B, and black for AUDIT_NOT_THROUGH's B and
            // REFUND_FAIL's C.
            mStaticLayoutB = new StaticLayout(mStateStrB, mTextBluePaint, (int) Math.ceil(StaticLayout.getDesiredWidth(mStateStrB, mTextBluePaint)), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            mObjectAnimator = ObjectAnimator.ofInt(this, "endX", 0, lineStartX + lineWidth / 2 + mPassBitmap.getWidth() / 2);
            mObjectAnimator.setDuration(1500);
        } else if ("REFUNDING".equals(mStatus)) {
            mStaticLayoutB = new StaticLayout(mStateStrB, mTextGrayPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(mStateStrB, mTextGrayPaint)), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            mObjectAnimator = ObjectAnimator.ofInt(this, "endX", 0, lineStartX + lineWidth / 4 * 3 + circleWidth / 2);
            mObjectAnimator.setDuration(1500);
        } else if ("REFUND_SUCCESS".equals(mStatus)) {
            mStaticLayoutB = new StaticLayout(mStateStrB, mTextGrayPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(mStateStrB, mTextGrayPaint)), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            // Uses the field width from onSizeChanged, so the whole band, end icon included, turns
            // blue.
            mObjectAnimator = ObjectAnimator.ofInt(this, "endX", 0, width - getPaddingRight());
            mObjectAnimator.setDuration(2000);
        } else if ("AUDIT_NOT_THROUGH".equals(mStatus)) {
            mStaticLayoutB = new StaticLayout(mStateStrB, mTextBlackPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(mStateStrB, mTextBlackPaint)), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            mObjectAnimator = ObjectAnimator.ofInt(this, "endX", 0, lineStartX + lineWidth / 4 - circleWidth / 2);
            mObjectAnimator.setDuration(1000);
        } else if ("REFUND_FAIL".equals(mStatus)) {
            mStaticLayoutB = new StaticLayout(mStateStrB, mTextGrayPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(mStateStrB, mTextGrayPaint)), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            mStaticLayoutC = new StaticLayout(mStateStrC, mTextBlackPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(mStateStrC, mTextBlackPaint)), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            mObjectAnimator = ObjectAnimator.ofInt(this, "endX", 0, lineStartX + lineWidth / 4 * 3 - circleWidth / 2);
            mObjectAnimator.setDuration(1000);
        }
        // Linear timing makes the tint grow at constant speed; the listener is attached to each
        // new animator so every frame redraws.
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.addUpdateListener(this);
        mObjectAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Redraw so onDraw reads the endX the animator just set.
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
