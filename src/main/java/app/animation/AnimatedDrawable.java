/*
 * Base drawable for animations: subclasses supply a list of ValueAnimators and draw each frame
 * with a shared white, filled, antialiased paint. start() asks for the animators only on its first
 * call, then re-adds the update listeners kept in the listeners map and starts every animator.
 * stop() strips the listeners and ends the animators, so any listener that must survive a restart
 * has to be kept in the map. Running state is judged by the first animator alone.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AnimatedDrawable extends Drawable implements Animatable {
    /**
     * Shared placeholder held in bounds until the first bounds change; because it is one static
     * instance, it must not be edited through bounds.
     */
    public static final Rect EMPTY_BOUNDS = new Rect();

    public ArrayList<ValueAnimator> animators;
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners = new HashMap<>();
    public Rect bounds;
    public int alpha;
    public Paint paint;
    public boolean started;


    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Copies the rectangle so that later changes to the caller's object do not move this
        // drawable.
        bounds = new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Creates the animators once, then attaches their listeners and starts them unless they are already started.
     */
    public void start() {
        if (!started) {
            this.animators = createAnimators();
            started = true;
        }
        if (animators == null) {
            return;
        }
        Iterator<ValueAnimator> iterator = animators.iterator();
        // Only the first animator is checked. An empty list passes this test, so nothing starts
        // but the drawable is still invalidated.
        if (!(iterator.hasNext() ? iterator.next().isStarted() : false)) {
            for (int i = 0; i < animators.size(); i++) {
                ValueAnimator valueAnimator = animators.get(i);
                ValueAnimator.AnimatorUpdateListener listener = listeners.get(valueAnimator);
                if (listener != null) {
                    valueAnimator.addUpdateListener(listener);
                }
                valueAnimator.start();
            }
            invalidateSelf();
        }
    }

    public void stop() {
        if (animators != null) {
            for (ValueAnimator valueAnimator : animators) {
                if (valueAnimator != null && valueAnimator.isStarted()) {
                    // Listeners are removed before end(), so they do not receive the final value
                    // that end() reports.
                    valueAnimator.removeAllUpdateListeners();
                    valueAnimator.end();
                }
            }
        }
    }

    public AnimatedDrawable() {
        bounds = EMPTY_BOUNDS;
        this.paint = new Paint();
        alpha = 255;
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public abstract void drawFrame(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    public void draw(Canvas canvas) {
        drawFrame(canvas, paint);
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int i) {
        this.alpha = i;
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public int getOpacity() {
        return -1;
    }

    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        Iterator<ValueAnimator> iterator = animators.iterator();
        return iterator.hasNext() ? iterator.next().isRunning() : false;
    }
}
