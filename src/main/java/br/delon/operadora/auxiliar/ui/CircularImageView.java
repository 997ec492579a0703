/*
 * An ImageView that draws its drawable cropped to a circle, with an optional solid border ring and
 * drop shadow. Each draw converts the drawable to a bitmap, scales it to the smaller side of the
 * canvas and paints it through a shader. The diameter found there is also what measurement reports
 * when the parent sets no size.
 */
package br.delon.operadora.auxiliar.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import br.delon.operadora.R;

public class CircularImageView extends ImageView {

	private Bitmap image;
	private Paint bitmapPaint, borderPaint;

	private int diameter, borderWidth;

	public CircularImageView(Context context) {
		this(context, null);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularImageView(Context c, AttributeSet attrs, int defStyle) {
		 super(c, attrs, defStyle);

		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);

		// Load the styled attributes and set their properties
		TypedArray attributes = c.obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyle, 0);

		// Border is on by default: 4 dp rounded to px, in white. Shadow is off by default.
		if(attributes.getBoolean(R.styleable.CircularImageView_border, true)) {

			// Rounds 4 dp to whole pixels: density 2.0 gives 8.5, which the cast truncates to 8.
			int defaultBorderSize = (int) (4 * getContext().getResources().getDisplayMetrics().density +  0.5f);
			setBorderWidth(
					attributes.getDimensionPixelOffset(R.styleable.CircularImageView_border_width, defaultBorderSize));
			setBorderColor(attributes.getColor(R.styleable.CircularImageView_border_color, Color.WHITE));
		}
		
		if(attributes.getBoolean(R.styleable.CircularImageView_shadow, false)) {
			addShadow();
		}
		attributes.recycle();
	}

	private int resolveWidth(int px) {
		int specMode = MeasureSpec.getMode(px);
		int specSize = MeasureSpec.getSize(px);

		// Bounded and exact specs both take the full offered size. An unspecified spec falls back
		// to diameter, which stays 0 until onDraw has run with a drawable.
		int resultWidth = 0;

		switch (specMode) {
		case MeasureSpec.AT_MOST:
			resultWidth = specSize;
			break;
		case MeasureSpec.EXACTLY:
			resultWidth = specSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			resultWidth = diameter;
			break;
		}

		return resultWidth;
	}

	private int resolveHeight(int px) {

		int specMode = MeasureSpec.getMode(px);
		int specSize = MeasureSpec.getSize(px);

		int resultHeight = 0;

		switch (specMode) {
		case MeasureSpec.AT_MOST:
			resultHeight = specSize;
			break;
		case MeasureSpec.EXACTLY:
			resultHeight = specSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			resultHeight = diameter;
			break;
		}
		// Height reports 2 px more than width would for the same spec.
		return resultHeight + 2;
	}

	/**
	 * Convert a Drawable to a Bitmap
	 */
	public Bitmap drawableToBitmap(Drawable drawable) {

		Bitmap bitmap = null;

		// A BitmapDrawable hands back its own bitmap. Any other drawable is drawn into a new
		// ARGB_8888 bitmap of its intrinsic size, at least 1 px a side, as a plain colour has no
		// intrinsic size.
		if (drawable == null)
			return null;
		else if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			return bitmapDrawable.getBitmap();
		}

		bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
				Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	@SuppressLint("NewApi")
	public void addShadow() {
		// The shadow is drawn through a software layer, with a 4 px blur, shifted 2 px down, in
		// black.
		setLayerType(LAYER_TYPE_SOFTWARE, borderPaint);
		borderPaint.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
	}

	@Override
	public void onDraw(Canvas c) {

		// A new bitmap, scaled copy and shader are made on every draw, and nothing is drawn when
		// there is no drawable.
		image = drawableToBitmap(getDrawable());
		if (image != null) {

			// The circle is centred in a square the size of the smaller canvas side, anchored at
			// the top-left, so on a wide view it sits at the left edge.
			diameter = (c.getWidth());
			if (c.getHeight() < diameter) {
				diameter = c.getHeight();
			}

			BitmapShader bs = new BitmapShader(
					Bitmap.createScaledBitmap(image, diameter, diameter,
							false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			
			bitmapPaint.setShader(bs);
			
			// Example with diameter 100 and border 4: left is 46 and the centre is (50, 50). The
			// border circle has radius 46 and the image circle radius 42, leaving a 4 px ring.
			// Both circles are pulled in a further 4 px from the edge.
			int left = (diameter - 2 * borderWidth) / 2;
			c.drawCircle(
					borderWidth + left, 
					borderWidth + left,
					(diameter - 2 * borderWidth) / 2 + borderWidth - 4.0f,
					borderPaint);
			
			c.drawCircle(
					borderWidth + left, 
					borderWidth + left,
					(diameter - 2 * borderWidth) / 2 - 4.0f, 
					bitmapPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Skips the base measurement and sets the size straight from the two resolve methods.
		setMeasuredDimension(resolveWidth(widthMeasureSpec),
				resolveHeight(heightMeasureSpec));
	}

	public void setBorderColor(int borderColor) {
		if (borderPaint != null) {
			borderPaint.setColor(borderColor);
		}
		invalidate();
	}

	public void setBorderWidth(int borderWidth) {
		// requestLayout and invalidate make the new width take effect on the next layout and draw.
		this.borderWidth = borderWidth;
		
		this.requestLayout();
		this.invalidate();
	}
}
