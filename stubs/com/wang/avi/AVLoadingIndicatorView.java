// Stand-in for the AVLoadingIndicatorView library (not served): a View that draws a plain pulsing
// dot through the app's AnimatedDrawable. a() shows it after a short delay, updateStatus() hides
// it; n = when it was shown, q = dismissed, p = a show is posted, r/s = the delayed hide/show.
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.animation.AnimatedDrawable;

public class AVLoadingIndicatorView extends View {
    public long n = -1L;
    public boolean q;
    public boolean p;
    public final Runnable r = () -> setVisibility(View.GONE);
    public final Runnable s = () -> {
        p = false;
        if (!q) {
            n = SystemClock.uptimeMillis();
            setVisibility(View.VISIBLE);
        }
    };
    private final AnimatedDrawable indicator = new AnimatedDrawable() {
        private float scale = 1f;

        @Override
        public void drawFrame(Canvas canvas, Paint paint) {
            paint.setColor(0xFF1565C0);
            float radius = Math.min(bounds.width(), bounds.height()) / 2f * scale;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        }

        @Override
        public ArrayList<ValueAnimator> createAnimators() {
            ValueAnimator pulse = ValueAnimator.ofFloat(1f, 0.5f, 1f);
            pulse.setDuration(1000);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            listeners.put(pulse, animation -> {
                scale = (float) animation.getAnimatedValue();
                invalidateSelf();
            });
            ArrayList<ValueAnimator> animators = new ArrayList<>();
            animators.add(pulse);
            return animators;
        }
    };

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
        indicator.setCallback(this);
    }

    /** Shows the indicator 500 ms later unless it is hidden first. */
    public void a() {
        n = -1L;
        q = false;
        removeCallbacks(r);
        if (!p) {
            postDelayed(s, 500L);
            p = true;
        }
    }

    /** Hides the indicator and cancels a pending show. */
    public void updateStatus() {
        q = true;
        removeCallbacks(s);
        p = false;
        r.run();
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        indicator.setBounds(0, 0, w, h);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE && isShown()) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.draw(canvas);
    }
}
