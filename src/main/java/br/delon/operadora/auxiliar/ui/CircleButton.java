/*
 * A round image button that draws a filled disc with a translucent ring behind it. Pressing
 * brightens the disc and animates the ring outward, and releasing animates it back. The view size
 * sets the centre and radii, and setColor drives both paints. setPressed starts the animator,
 * which writes the ring offset through setAnimationProgress.
 */
package br.delon.operadora.auxiliar.ui;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import br.delon.operadora.auxiliar.AdUtils;
import br.delon.operadora.R;

public class CircleButton extends ImageView {
	private int color = Color.BLACK;
	/**
	 * The base colour raised by 10 in each RGB channel and clamped at 255, so 0xFF202020 becomes
	 * 0xFF2A2A2A.
	 */
	private int pressedColor;
	private Paint fillPaint;
	private Paint strokePaint;
	private int strokeWidth;
	private int centerX;
	private int centerY;
	private int innerRadius;
	private int outerRadius;
	/**
	 * Extra radius added to the ring, from 0 at rest to strokeWidth when fully pressed.
	 */
	private float animationProgress;
	private ObjectAnimator animator;

	public CircleButton(Context context) {
		super(context);
		init(context, null);
	}

	public CircleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CircleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private int brighten(final int color, final int amt) {
		return Color.argb(Math.min(Color.alpha(color), 255),
				Math.min(Color.red(color) + amt, 255),
				Math.min(Color.green(color) + amt, 255),
				Math.min(Color.blue(color) + amt, 255));
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void animateIn() {
		if(AdUtils.isHoneycombOrLater()) {
			// Starts from the current progress, so pressing during a release continues from where
			// the ring is instead of jumping.
			animator.setFloatValues(animationProgress, strokeWidth);
			animator.start();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void animateOut() {
		if(AdUtils.isHoneycombOrLater()) {
			animator.setFloatValues(strokeWidth, 0);
			animator.start();
		}
	}

	private void init(final Context context, final AttributeSet attrs) {
		setFocusable(true);
		setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		setClickable(true);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);

		// The default ring width is 4 dp converted to pixels, and the cb_pressedRingWidth
		// attribute replaces it.
		strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

		int color = Color.BLACK;

		if (attrs != null) {
			// The color and the stroke width each fall back to the default above.
			final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);

			color = arr.getColor(R.styleable.CircleButton_cb_color, Color.BLACK);
			strokeWidth = (int) arr.getDimension(R.styleable.CircleButton_cb_pressedRingWidth, strokeWidth);

			arr.recycle();
		}

		// The paints must already exist here, because setColor colours them.
		setColor(color);
		strokePaint.setStrokeWidth(strokeWidth);

		if(AdUtils.isHoneycombOrLater()) {
			int durationMillis = getResources().getInteger(android.R.integer.config_shortAnimTime);

			// The animator finds setAnimationProgress and getAnimationProgress by this property
			// name, so renaming those methods stops the animation. The animator exists only on
			// Honeycomb or later, and animateIn and animateOut check the same condition before
			// touching it.
			animator = ObjectAnimator.ofFloat(this, "animationProgress", 0, 0);
			animator.setDuration(durationMillis);
		}
	}

	public float getAnimationProgress() {
		return animationProgress;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		// Example for a 100 by 80 view with an 8 px ring: outerRadius is 40, innerRadius 28 and
		// the fill radius 32. At rest the stroke centred on 28 spans 24 to 32 and is hidden under
		// the disc. Fully pressed, it is centred on 36 and spans 32 to 40. The image is drawn
		// last, on top of both.
		canvas.drawCircle(centerX, centerY, innerRadius + animationProgress, strokePaint);
		canvas.drawCircle(centerX, centerY, outerRadius - strokeWidth, fillPaint);
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		centerX = w / 2;
		centerY = h / 2;
		
		outerRadius = Math.min(w, h) / 2;
		// innerRadius sits one and a half ring widths inside the outer edge.
		innerRadius = outerRadius - strokeWidth - (strokeWidth / 2);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setAnimationProgress(final float animationProgress) {
		this.animationProgress = animationProgress;
		invalidate();
	}

	public void setColor(final int color) {
		this.color = color;
		pressedColor = brighten(color, 10);

		fillPaint.setColor(this.color);
		strokePaint.setColor(this.color);
		// The alpha is set after setColor because setColor also replaces the alpha.
		strokePaint.setAlpha(75);

		invalidate();
	}

	@Override
	public void setPressed(final boolean pressed) {
		super.setPressed(pressed);

		// fillPaint is null if this runs before init has built the paints.
		if(fillPaint != null) {
			fillPaint.setColor(pressed ? pressedColor : color);
		}

		if(pressed) {
			animateIn();
		} else {
			animateOut();
		}
	}
}
