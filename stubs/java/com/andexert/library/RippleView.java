// Stand-in for the RippleView library's RippleView (not served here): a RelativeLayout that,
// once tapped (on itself or on one of its children) or clicked, draws a growing translucent
// circle for its ripple duration and then calls OnRippleCompleteListener.onComplete.
package com.andexert.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RippleView extends RelativeLayout {

    private final Paint paint = new Paint();
    private int rippleDuration = 200;
    private OnRippleCompleteListener listener;
    private long rippleStart;
    private float rippleX;
    private float rippleY;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setColor(0x33000000);
    }

    public int getRippleDuration() {
        return rippleDuration;
    }

    public void setRippleDuration(int rippleDuration) {
        this.rippleDuration = rippleDuration;
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.listener = listener;
    }

    /** Sees the end of a tap that one of the children handles; the child still gets it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            ripple(event.getX(), event.getY());
        }
        return false;
    }

    /** A tap on the RippleView itself ends here too. */
    @Override
    public boolean performClick() {
        ripple(getWidth() / 2f, getHeight() / 2f);
        return super.performClick();
    }

    /** A tap while a ripple runs is ignored. */
    private void ripple(float x, float y) {
        if (rippleStart != 0) {
            return;
        }
        rippleStart = SystemClock.uptimeMillis();
        rippleX = x;
        rippleY = y;
        invalidate();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                rippleStart = 0;
                invalidate();
                if (listener != null) {
                    listener.onComplete(RippleView.this);
                }
            }
        }, rippleDuration);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (rippleStart != 0) {
            float done = Math.min(1f, (SystemClock.uptimeMillis() - rippleStart) / (float) Math.max(1, rippleDuration));
            canvas.drawCircle(rippleX, rippleY, done * Math.max(getWidth(), getHeight()), paint);
            postInvalidateOnAnimation();
        }
    }

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }
}
