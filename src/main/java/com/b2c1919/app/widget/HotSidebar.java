/*
 * Draws a vertical index strip of 24 equal slots. The strip height is the view height minus
 * dip2px(34). Slot 0 shows a bitmap rendered once in the constructor, and the other 23 show
 * letters. dispatchTouchEvent maps the touch y to a slot using the same shift and slot height as
 * onDraw, and on down and move reports a changed slot to the listener. On release or cancel it
 * clears the selection and hides the TextView passed to setTextView. The field choose holds the
 * selected slot and is shared by both paths.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.biz.util.DrawableHelper;
import com.biz.util.Utils;

public class HotSidebar extends View {

    //0 表示 热销
	public static String[] x = { "\u70ed", "A", "B", "C", "D", "E",
			"F", "G", "H", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "W", "X", "Y", "Z" };
	private boolean showBkg = true;
	/**
	 * Index of the slot last reported to the listener; -1 means none, so the first touch on any
	 * slot, slot 0 included, counts as a change.
	 */
	int choose = -1;
	Paint paint = new Paint();
	OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private TextView textView;
    private Bitmap mHotBitmap;
    private Rect     mSrcRect,mDstRect;


	public HotSidebar(Context context) {
        this(context,null);
	}

	public HotSidebar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
	}

	public HotSidebar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        // Rasterizes the drawable once at its intrinsic size so onDraw can blit it with
        // drawBitmap; a non-opaque drawable gets ARGB_8888 to keep its alpha, an opaque one the
        // smaller RGB_565.
        Drawable hotDrawable = DrawableHelper.getDrawableWithBounds(context,2130838732);
        int width = hotDrawable.getIntrinsicWidth();
        int height = hotDrawable.getIntrinsicHeight();
        Bitmap.Config config = hotDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        mHotBitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(mHotBitmap);
        hotDrawable.setBounds(0, 0, width, height);
        hotDrawable.draw(canvas);

        mSrcRect = new Rect(0,0,mHotBitmap.getWidth(),mHotBitmap.getHeight());
	}

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Centres the bitmap horizontally and puts its top dip2px(6) below the translated origin;
        // for example w = 60 and a 30-pixel-wide bitmap give left = 15, right = 45. It depends on
        // w, so it is rebuilt on every size change.
        int left = w / 2 - mSrcRect.width() / 2;
        int left2 = Utils.dip2px(getContext(),6.0F);
        mDstRect = new Rect(left,left2,left + mSrcRect.width(),left2 + mSrcRect.height());
    }

    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight() - Utils.dip2px(getContext(),34.0F);
		int width = getWidth();
		// Integer division; for example a 600-pixel view with dip2px(34) = 68 leaves 532, and 532
		// / 24 = 22 pixels per slot.
		int singleHeight = height / x.length;// 获取每一个字母的高度
        canvas.translate(0,Utils.dip2px(getContext(),10.0F));
		for (int i = 0; i < x.length; i++) {

            // Slot 0 is drawn from the bitmap into mDstRect, so x[0] never appears as text but is
            // still the string the listener receives for that slot.
            if(i == 0){
                canvas.drawBitmap(mHotBitmap,mSrcRect,mDstRect,null);
                continue;
            }
			paint.setColor(getResources().getColor(2131689573));
			paint.setTypeface(Typeface.DEFAULT);
			paint.setAntiAlias(true);
			paint.setTextSize(Utils.dip2px(12.0F));
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(x[i]) / 2;
			// Baseline sits at the bottom of slot i plus dip2px(2); with 22-pixel slots and
			// dip2px(2) = 4, "A" at i = 1 lands at 48, before the canvas translate.
			float yPos = singleHeight * i + singleHeight + Utils.dip2px(2.0F);
			canvas.drawText(x[i], xPos, yPos, paint);
			// Returns the paint to defaults so nothing carries over; colour, typeface, antialias
			// and size are set again at the top of each pass.
			paint.reset();// 重置画笔
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();// 点击y坐标
		int oldChoose = choose;
		OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// Maps y with the same 10dp shift and entry height that onDraw uses.
		// The int cast truncates toward zero, so a y just above the top still gives 0.
		int singleHeight = (getHeight() - Utils.dip2px(getContext(),34.0F)) / x.length;
		int c = (int) ((y - Utils.dip2px(getContext(),10.0F)) / singleHeight);// 点击y坐标减去偏移后除以每个字母的高度就等于点击x中的个数.
		switch (action) {
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the slot changes, so dragging within one slot
                // reports once; an out-of-range c leaves choose unchanged.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < x.length){
                        listener.onTouchingLetterChanged(x[c]);
                        choose = c;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                showBkg = true;
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < x.length){
                        listener.onTouchingLetterChanged(x[c]);
                        choose = c;
                        invalidate();
                    }
                }

                break;
            // UP and every other action, cancel included, reset the selection and hide the
            // TextView.
            case MotionEvent.ACTION_UP:
                choose = -1;
                invalidate();
                textView.setVisibility(View.GONE);
                break;

            default:
                choose = -1;
                invalidate();
                textView.setVisibility(View.GONE);
                break;
        }
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	/**
	 * 向外公开的方法
	 * 
	 * @param onTouchingLetterChangedListener
	 */
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * 接口
	 * 
	 */
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

}
