// Stand-in for the ColorSeekBar colour slider view, written for this app from ColorSeekBarWrapper's calls and
// Android's documented API: a colour bar running as a gradient through its colours, with a thumb, and an optional
// alpha bar below it. Positions run 0 to maxValue along the colour bar and 0 to 255 along the alpha bar.
package com.github.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
	public interface OnColorChangeListener {
		void onColorChangeListener(int colorBarValue, int alphaBarValue, int color);
	}

	private int[] colors = { Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE };
	private int maxValue = 100;
	private int colorBarValue;
	private int alphaBarValue = 255;
	private boolean showAlphaBar;
	private boolean movingAlpha;
	private int barHeight;
	private int thumbHeight;
	private int barMargin;
	private OnColorChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ColorSeekBar(Context context) {
		super(context);
		barHeight = dp2px(2);
		thumbHeight = dp2px(12);
		barMargin = dp2px(5);
	}

	public void setOnColorChangeListener(OnColorChangeListener listener) {
		this.listener = listener;
	}

	private void changed() {
		invalidate();
		if (listener != null)
			listener.onColorChangeListener(colorBarValue, alphaBarValue, getColor());
	}

	/** The colour at the thumb, between the two neighbouring colours of the list. */
	public int getColor() {
		if (colors.length == 1)
			return colors[0];
		float at = colorBarValue * (colors.length - 1f) / maxValue;
		int i = Math.min((int) at, colors.length - 2);
		float f = at - i;
		int color = 0;
		for (int shift = 0; shift < 32; shift += 8)
			color |= Math.round(((colors[i] >>> shift) & 0xFF) * (1 - f) + ((colors[i + 1] >>> shift) & 0xFF) * f) << shift;
		return color;
	}

	public int getAlphaValue() {
		return alphaBarValue;
	}

	public int getColorWithAlpha() {
		return (getColor() & 0xFFFFFF) | (alphaBarValue << 24);
	}

	private float barLeft() {
		return thumbHeight / 2f;
	}

	private float barLength() {
		return getWidth() - thumbHeight;
	}

	/** The thumb's x position in pixels. */
	public float getColorPosition() {
		return barLeft() + barLength() * colorBarValue / maxValue;
	}

	private float alphaBarY() {
		return thumbHeight / 2f + barHeight + barMargin;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
		invalidate();
	}

	public int[] getColors() {
		return colors;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	public void setColorBarValue(int colorBarValue) {
		this.colorBarValue = colorBarValue;
		changed();
	}

	public void setAlphaBarValue(int alphaBarValue) {
		this.alphaBarValue = alphaBarValue;
		changed();
	}

	public boolean isShowAlphaBar() {
		return showAlphaBar;
	}

	public void setShowAlphaBar(boolean showAlphaBar) {
		this.showAlphaBar = showAlphaBar;
		requestLayout();
		invalidate();
	}

	public void setBarHeight(float dp) {
		setBarHeightPx(dp2px(dp));
	}

	public void setBarHeightPx(int px) {
		barHeight = px;
		requestLayout();
		invalidate();
	}

	public int getBarHeight() {
		return barHeight;
	}

	public void setThumbHeight(float dp) {
		setThumbHeightPx(dp2px(dp));
	}

	public void setThumbHeightPx(int px) {
		thumbHeight = px;
		requestLayout();
		invalidate();
	}

	public int getThumbHeight() {
		return thumbHeight;
	}

	public void setBarMargin(float dp) {
		setBarMarginPx(dp2px(dp));
	}

	public void setBarMarginPx(int px) {
		barMargin = px;
		requestLayout();
		invalidate();
	}

	public int getBarMargin() {
		return barMargin;
	}

	public int dp2px(float dp) {
		return Math.round(dp * getResources().getDisplayMetrics().density);
	}

	/** The height that the thumb and the bars need. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = showAlphaBar ? Math.round(alphaBarY()) + thumbHeight / 2 : thumbHeight;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = thumbHeight / 2f;
		drawBar(canvas, y, colors, getColorPosition(), getColor());
		if (showAlphaBar)
			drawBar(canvas, alphaBarY(), new int[] { getColor() & 0xFFFFFF, getColor() | 0xFF000000 },
					barLeft() + barLength() * alphaBarValue / 255, getColorWithAlpha());
	}

	private void drawBar(Canvas canvas, float y, int[] gradient, float thumbX, int thumbColor) {
		paint.setColor(gradient[0]);
		paint.setShader(gradient.length > 1 ? new LinearGradient(barLeft(), 0, barLeft() + barLength(), 0, gradient, null, Shader.TileMode.CLAMP) : null);
		canvas.drawRect(barLeft(), y - barHeight / 2f, barLeft() + barLength(), y + barHeight / 2f, paint);
		paint.setShader(null);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(thumbX, y, thumbHeight / 2f, paint);
		paint.setColor(thumbColor);
		canvas.drawCircle(thumbX, y, thumbHeight / 3f, paint);
	}

	/** Pressing or dragging on a bar moves its thumb there. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN)
			movingAlpha = showAlphaBar && event.getY() > (thumbHeight / 2f + alphaBarY()) / 2;
		else if (action != MotionEvent.ACTION_MOVE)
			return true;
		float f = Math.max(0, Math.min(1, (event.getX() - barLeft()) / barLength()));
		if (movingAlpha)
			setAlphaBarValue(Math.round(f * 255));
		else
			setColorBarValue(Math.round(f * maxValue));
		return true;
	}
}
