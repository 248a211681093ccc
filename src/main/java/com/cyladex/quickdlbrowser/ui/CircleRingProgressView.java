/*
 * Draws a circular progress ring: a full background circle and, over it, an arc whose sweep is the
 * progress percent of 360 degrees, starting at the top and running clockwise. Colors come from
 * color resources, can be overridden by QBCircleRingProgressStyle attributes, and can be changed
 * later through the setters. Stroke width, bounds and sweep are recomputed in each onDraw from the
 * current size and progress, so each setter only stores a value and calls invalidate.
 */
package com.cyladex.quickdlbrowser.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;

import com.cyladex.quickdlbrowser.R;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class CircleRingProgressView extends View {
    public final Paint bgPaint;
    /**
     * Percent of the ring to fill; a new view shows a half ring until setProgress changes it.
     */
    public int progress = 50;
    public final Paint progressPaint;
    public int progressBgColor;
    public int progressColor;
    public final float fullSweep;
    public final RectF arcBounds;

    public CircleRingProgressView(Context context) {
        this(context, (AttributeSet) null, 6, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Stroke scales with width: a 140 px view gets a 20 px stroke, and half of it (10 px) is
        // inset on every side, giving bounds (10, 10, 130, 130), so the stroke, centered on the
        // arc path, is not cut off at the view edge.
        float stroke = ((float) getWidth()) / 7.0f;
        this.bgPaint.setStrokeWidth(stroke);
        this.progressPaint.setStrokeWidth(stroke);
        float padding = stroke / ((float) 2);
        this.arcBounds.set(padding, padding, ((float) getWidth()) - padding, ((float) getHeight()) - padding);
        float bgStart = 0.0f;
        float bgSweep = this.fullSweep - bgStart;
        canvas.drawArc(this.arcBounds, bgStart, bgSweep, false, this.bgPaint);
        float progressStart = -90.0f;
        // The float casts keep the fraction from truncating: progress 50 gives 50 / 100 * 360 =
        // 180 degrees from -90, the top of the circle, where integer math would give 0.
        canvas.drawArc(this.arcBounds, progressStart, (((float) this.progress) / ((float) 100)) * (this.fullSweep - bgStart), false, this.progressPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square from the smaller measured side, so the bounds that onDraw builds from
        // width and height stay a circle rather than an oval.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public final void setProgressBgColor(int progressBgColor) {
        this.progressBgColor = progressBgColor;
        this.bgPaint.setColor(progressBgColor);
        invalidate();
    }

    public final void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        this.progressPaint.setColor(progressColor);
        invalidate();
    }

    public CircleRingProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.fullSweep = 360.0f;
        this.progressBgColor = ContextCompat.getColor(context, R.color.progressBgColor);
        this.progressColor = ContextCompat.getColor(context, R.color.progressColor);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; both paints stroke outlines with round caps, so the arc
        // ends are rounded.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.bgPaint = paint;
        Paint ringPaint = new Paint(1);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint = ringPaint;
        this.arcBounds = new RectF();
        // Attribute values win over the resource defaults read just above; recycle runs whether or
        // not reading throws, and the paints get their colors only once reading succeeded.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.QBCircleRingProgressStyle, 0, 0);
        try {
            this.progressBgColor = typedArray.getColor(R.styleable.QBCircleRingProgressStyle_progressBgColor, this.progressBgColor);
            this.progressColor = typedArray.getColor(R.styleable.QBCircleRingProgressStyle_progressColor, this.progressColor);
            typedArray.recycle();
            this.bgPaint.setColor(this.progressBgColor);
            this.progressPaint.setColor(this.progressColor);
        } catch (Throwable th) {
            typedArray.recycle();
            throw th;
        }
    }

    public CircleRingProgressView(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so attrs passes through; the one-argument constructor passes
        // 6, which sets bit 2 and drops them.
        this(context, attrs, 4, 0);
    }

    // bit 2 of the mask drops the attribute set; the style is always 0
    public CircleRingProgressView(Context context, AttributeSet attrs, int i, int i2) {
        this(context, (i & 2) != 0 ? null : attrs, 0);
    }
}
