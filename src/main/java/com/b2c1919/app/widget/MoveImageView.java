/*
 * A floating icon dragged inside an AbsoluteLayout parent that settles against the left or right
 * screen edge. onTouchEvent records the down point, and moves past a 30-pixel threshold write the
 * new position into the AbsoluteLayout.LayoutParams. A release after a drag calls
 * updateWindowPositionEnd, and a tap calls openIcon. updateWindowPositionEnd, openIcon and
 * closeIcon each compute a target left edge, store the final frame in left, top, right and bottom,
 * and start a horizontal TranslateAnimation; onAnimationEnd then lays the view out at that frame.
 * The tucked position hides half the view past the edge.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;

import com.biz.util.Utils;

import java.lang.reflect.Field;

public class MoveImageView extends AppCompatImageView implements Animation.AnimationListener {


    /**
     * Screen width in pixels, cached on the first getDisplayWidth call.
     */
    int displayWidth;
    private float mStartX;
    private float mStartY;
    private float nowX;
    private float nowY;
    private int statusBarHeight;
    private float mRawX;
    private float mRawY;
    private boolean isMove = false;
    private int titleHeight;
    /**
     * Time of the last accepted closeIcon call, used to ignore calls less than 300 ms apart.
     */
    private long closeTime;

    //这里是左右位置大图标的资源，请自行修改
    public static final int IC_LEFT = -1;
    public static final int IC_RIGHT = -2;
    public static final int IC_LAUNCHER = 2130837776;

    public MoveImageView(Context context) {
        super(context);
        initView();
    }

    public MoveImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 获取屏幕的宽度
     *
     * @return
     */
    public int getDisplayWidth() {
        if (displayWidth <= 0) {
            displayWidth = getResources().getDisplayMetrics().widthPixels;
        }
        return displayWidth;
    }


    /**
     * 获取父布局的高度
     *
     * @return
     */
    public int getDisplayHeight() {
        // Requires the parent to be a View; the height is only meaningful after the parent has
        // been laid out.
        return ((View) getParent()).getHeight();
    }


    private void initView() {

    }

    private View.OnClickListener mOnClickListener;

    /**
     * The listener is kept here instead of being passed to View, so normal click handling never
     * fires; only openIcon calls it, when a tap finds the icon already at its open position.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    /**
     * Status bar height plus dip2px(104), subtracted from the raw y so that mRawY minus the touch
     * offset can be used directly as the layout y.
     */
    public int getTitleHeight() {
        titleHeight = getStatusBarHeight();
        return titleHeight+Utils.dip2px(getContext(),104.0F);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取相对屏幕的坐标，即以屏幕左上角为原点
        int y = getTitleHeight();
        mRawX = event.getRawX();
        // mRawX - mStartX and mRawY - mStartY give the view's new top-left, keeping the finger at
        // the same point inside the view.
        mRawY = event.getRawY() - y;

        //获取相对View的坐标，即以此View左上角为原点
        nowX = event.getX();
        nowY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //更新浮动窗口位置参数
                updateWindowPosition();
                break;
            case MotionEvent.ACTION_UP:
                // A release counts as a tap only when no drag was detected and the finger stayed
                // within one view width and height of the down point.
                if (!isMove && Math.abs(mStartX - event.getX()) < this.getWidth()
                        && Math.abs(mStartY - event.getY()) < this.getHeight()) {
                    openIcon();
                } else {
                    updateWindowPositionEnd();
                }
                isMove = false;
                break;
        }
        return true;
    }

    /**
     * 更新位置，按照触摸位置移动
     */
    private void updateWindowPosition() {
        int x = (int) (mRawX - mStartX);
        int y = (int) (mRawY - mStartY);
        // Dragging starts only after the finger moves 30 pixels from the down point on either
        // axis; isMove then stays true until release, so smaller later moves still follow the
        // finger.
        if (isMove || Math.abs((int) mStartX - (int) nowX) >= 30 || Math.abs((int) mStartY - (int) nowY) >= 30) {
            isMove = true;
            int displayWidth = getDisplayWidth();
            //如果拖动点在屏幕中线右边
            if (this.getWidth() / 2 + x > displayWidth / 2) {

                //此处允许显示偏出来一些，看起来效果好
                if (displayWidth - this.getWidth() - this.getWidth()/3 < x) {
                    // The view's centre decides the side. With a 1080-pixel screen and a 150-pixel
                    // view, width / 3 = 50, so past x = 880 the left edge is capped at 955,
                    // leaving 25 pixels off screen. On the left side it is held at no less than
                    // -25.
                    int left = displayWidth - this.getWidth() / 2 -this.getWidth()/3;
                    x = (x <= left ? x
                            : left);

                    setIconResource(IC_RIGHT);
                } else {
                    setIconResource(IC_LAUNCHER);
                }
            } else {

                //此处允许显示偏出来一些，看起来效果好
                if (x < this.getWidth()/3) {
                    int left = 0 - this.getWidth() / 2 + this.getWidth()/3;
                    x = (x >= left ? x
                            : left);
                    setIconResource(IC_LEFT);
                } else {
                    setIconResource(IC_LAUNCHER);
                }
            }


            //此处允许显示偏出来一些，看起来效果好
            if (y >= getDisplayHeight() - this.getHeight()) {
                // Keeps the view vertically inside the parent; the lower clamp runs last, so if
                // the parent is shorter than the view, y ends at 0.
                y = getDisplayHeight() - this.getHeight();
            }
            y = (y < 0 ? 0 : y);

            // The cast requires the parent to supply AbsoluteLayout.LayoutParams.
            AbsoluteLayout.LayoutParams l = (AbsoluteLayout.LayoutParams) this.getLayoutParams();
            l.x = x;
            l.y = y;
            this.setLayoutParams(l);
        }
    }

    /**
     * 更新窗口位置，按照中线向左/向右方向动画移动，自动隐藏或者吸附至边缘
     */
    private void updateWindowPositionEnd() {
        // 80 ms is kept for the short tuck into an edge; the longer moves back into view switch to
        // 300 ms.
        long duration = 80;
        int x = (int) (mRawX - mStartX);
        int y = (int) (mRawY - mStartY);

        int target;
        int dis = 0;
        int displayWidth = getDisplayWidth();

        //如果滑动双漂浮右侧，并超出屏幕1/2隐藏
        if (this.getWidth() / 2 + x > displayWidth / 2) {

            //此处允许显示偏出来一些，看起来效果好
            if (displayWidth - this.getWidth() - this.getWidth()/3 < x) {
                // Continuing the example, inside the right edge zone target = 955 + 50 = 1005, so
                // half the view lies past 1080, and dis is the distance to it. Outside the zone,
                // target = 1080 - 150 - 50 - 5 = 875, fully visible.
                int left = displayWidth - this.getWidth() / 2 - this.getWidth()/3;
                x = (x <= left ? x : left);
                int l = displayWidth - this.getWidth() + this.getWidth() / 2 + this.getWidth()/3;
                target = left + this.getWidth()/3;
                setIconResource(IC_RIGHT);
                dis = Math.abs(target - x);
            } else {
                target = displayWidth - this.getWidth() - this.getWidth()/3 - 5;
                setIconResource(IC_LAUNCHER);
                dis = target - x;
                //如果这么设置为实际距离，需要加一些移动时间
                duration = 300;
            }

        }
        //如果滑动漂浮左侧，并超出屏幕1/2隐藏
        else {

            //此处允许显示偏出来一些，看起来效果好
            if (x < this.getWidth()/3) {
                // On the left the tucked target is -75, half the view off screen, and dis is made
                // negative because the animation moves left; the visible target is 50 + 5 = 55.
                x = Math.max(x, 0 - this.getWidth() / 2 + this.getWidth()/3);
                target = 0 - this.getWidth() / 2 + this.getWidth()/3 - getWidth()/3;
                setIconResource(IC_LEFT);
                dis = Math.abs(target - x);
                dis *= -1;
            } else {
                target = this.getWidth() /3 + 5;
                setIconResource(IC_LAUNCHER);
                dis = target - x;
                duration = 300;
            }

        }

        if (y >= getDisplayHeight() - this.getHeight()) {
            y = getDisplayHeight() - this.getHeight();
        }
        y = (y < 0 ? 0 : y);

        // The final frame is saved before the animation starts; TranslateAnimation only shifts the
        // drawing, so onAnimationEnd must lay the view out here.
        left = target;
        top = y;
        right = left + this.getWidth();
        bottom = y + this.getHeight();
        // The animation is horizontal only; the clamped y takes effect through the layout in
        // onAnimationEnd.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, dis, 0, 0);
        translateAnimation.setDuration(duration);
        translateAnimation.setAnimationListener(this);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.startAnimation(translateAnimation);
    }

    public void closeIcon() {
        if (System.currentTimeMillis() - closeTime < 300) return;
        closeTime = System.currentTimeMillis();
        // Unlike the drag methods, this reads the view's actual position, so it works without a
        // touch.
        int x = (int) this.getX();
        int y = (int) this.getY();
        int target;
        int dis = 0;
        int displayWidth = getDisplayWidth();

        //如果滑动双漂浮右侧，并超出屏幕1/2隐藏
        if (this.getWidth() / 2 + x > displayWidth / 2) {
            int left = displayWidth - this.getWidth() / 2 - this.getWidth()/3;
            int l = displayWidth - this.getWidth() + this.getWidth() / 2 + this.getWidth()/3;

            target = left + this.getWidth()/3;
            setIconResource(IC_RIGHT);
            dis = Math.abs(target - x);
        }
        //如果滑动漂浮左侧，并超出屏幕1/2隐藏
        else {
            target = 0 - this.getWidth() / 2 + this.getWidth() / 3 - this.getWidth() / 3;
            setIconResource(IC_LEFT);
            dis = Math.abs(target - x);
            dis *= -1;
        }

        if (y >= getDisplayHeight() - this.getHeight()) {
            y = getDisplayHeight() - this.getHeight();
        }
        y = (y < 0 ? 0 : y);

        // A view already within 10 pixels of its tucked position is left where it is.
        if (Math.abs(dis) < 10) return;

        left = target;
        top = y;
        right = left + this.getWidth();
        bottom = y + this.getHeight();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, dis, 0, 0);
        translateAnimation.setDuration(80);
        translateAnimation.setAnimationListener(this);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.startAnimation(translateAnimation);
    }

    int left, top, right, bottom;

    /**
     * Slides the view to the fully visible spot on its side, width / 3 + 5 from the edge. dis is 0
     * only when it is exactly there already, and then the click listener runs instead; a tap on a
     * tucked or shifted icon only brings it back into view.
     */
    private void openIcon() {
        int x = (int) this.getX();
        int y = (int) this.getY();
        int target;
        int dis = 0;
        int displayWidth = getDisplayWidth();

        //如果滑动双漂浮右侧，并超出屏幕1/2隐藏
        if (this.getWidth() / 2 + x > displayWidth / 2) {
            target = displayWidth - this.getWidth() - this.getWidth()/3 -5;
            dis = target - x;
            setIconResource(IC_LAUNCHER);
        }
        //如果滑动漂浮左侧，并超出屏幕1/2隐藏
        else {
            target = this.getWidth()/3 + 5;
            dis = target - x;
            setIconResource(IC_LAUNCHER);
        }

        if (y >= getDisplayHeight() - this.getHeight()) {
            y = getDisplayHeight() - this.getHeight();
        }
        y = (y < 0 ? 0 : y);

        if (dis == 0) {
            if (mOnClickListener != null)
                mOnClickListener.onClick(this);
            return;
        }

        left = target;
        top = y;
        right = left + this.getWidth();
        bottom = y + this.getHeight();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, dis, 0, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setAnimationListener(this);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.startAnimation(translateAnimation);
    }

    /**
     * Every branch sets the same image, so the selector does not change what is shown.
     */
    private void setIconResource(int iconResource) {
        if (iconResource == IC_LEFT) {
            setImageResource(2130837776);
        } else if (iconResource == IC_RIGHT) {
            setImageResource(2130837776);
        } else {
            setImageResource(2130837776);
        }
    }

    /**
     * 用于获取状态栏的高度。使用Resource对象获取
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        // Looks the value up by reflection in the platform's internal dimen class; a result of 0,
        // from an unset cache or a failed lookup, makes the next call try again.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //这里可以自定义结束动画
        clearAnimation();
        // Lays the view out at the saved frame right after clearing the animation so it does not
        // jump back, then stores the same position in the params so the next layout pass keeps it.
        this.layout(left, top, right, bottom);
        if (getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
            AbsoluteLayout.LayoutParams l = (AbsoluteLayout.LayoutParams) this.getLayoutParams();
            l.x = left;
            l.y = top;
            this.setLayoutParams(l);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void initDefaultPosition(){
        if(getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
            AbsoluteLayout.LayoutParams l = (AbsoluteLayout.LayoutParams) this.getLayoutParams();
            // Bottom-right placement, leaving a third of the view's size plus 5 pixels of margin;
            // the view and its parent must already be laid out, since their sizes are 0 before
            // that.
            l.x = getDisplayWidth() - getWidth() - getWidth()/3 - 5;
            l.y = getDisplayHeight() - getHeight() - getHeight()/3 - 5;

            this.setLayoutParams(l);
            setImageResource(2130837776);
        }
    }

}
