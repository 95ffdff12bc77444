/*
 * Wraps a ColorSeekBar view as a B4A library object named ColorSeekBar, exposing its color, alpha,
 * bar, thumb and margin settings as properties and forwarding its color-change callback as an
 * event named after the given event prefix plus _colorchanged, with color, alpha and value as
 * arguments. _initialize must run first, because it creates the view that every other member
 * reaches through getObject and registers the listener. DesignerCreateView then puts this view
 * where the designer's placeholder panel was. Left and Top read and write BALayout.LayoutParams,
 * so they need the view to sit in a BALayout-based parent, as AddToParent arranges.
 */
package de.torviro;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import com.github.colorseekbar.ColorSeekBar;

@BA.Author("SampleAuthor (wrapper)")
@BA.ShortName("ColorSeekBar")
@BA.Version(1.02f)
public class ColorSeekBarWrapper extends ViewWrapper<ColorSeekBar> implements Common.DesignerCustomView {
	private BA ba;
	private String eventName;

	/**
	 * Code-side entry point; it passes a null tag, which _initialize does not use.
	 */
	public void Initialize(BA ba, String eventName) {
		_initialize(ba, null, eventName);
	}

	@BA.Hide
	public void _initialize(BA ba, Object tag, String eventName) {
		// Lowercased once so that the handler names built in the listener, such as
		// bar1_colorchanged, are all lowercase.
		this.eventName = eventName.toLowerCase(BA.cul);
		this.ba = ba;
		setObject(new ColorSeekBar(ba.context));
		getObject().setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
			@Override
			public void onColorChangeListener(int color, int alpha, int value) {
				// Raises nothing when the app defines no handler sub; otherwise the event is
				// delivered through raiseEventFromDifferentThread rather than called directly.
				if (ba.subExists(ColorSeekBarWrapper.this.eventName + "_colorchanged")) {
					ba.raiseEventFromDifferentThread(ba.context, null, 0, ColorSeekBarWrapper.this.eventName + "_colorchanged", true,
							new Object[] { color, alpha, value });
				}
			}
		});
	}

	public int getColor() {
		return getObject().getColor();
	}
	public int getAlphaValue() {
		return getObject().getAlphaValue();
	}
	public int getColorWithAlpha() {
		return getObject().getColorWithAlpha();
	}
	public int dp2px(float dp) {
		return getObject().dp2px(dp);
	}

	public void setColors(List colors) {
		// An empty list leaves the bar's current colors unchanged.
		if(colors.getSize() > 0) {
			int[] c  = new int[colors.getSize()];
			for (int i = 0; i < colors.getSize(); i++) {
				// Each item must hold an Integer: the cast unboxes it, so a null item or another
				// numeric type such as Long throws instead of being converted.
				c[i] = (int) colors.Get(i);
			}
			getObject().setColors(c);
		}
	}

	public int[] getColors() {
		return getObject().getColors();
	}

	public boolean isShowAlphaBar() {
		return getObject().isShowAlphaBar();
	}

	public void setShowAlphaBar(boolean displayAlphaBar) {
		getObject().setShowAlphaBar(displayAlphaBar);
	}

	public void setBarHeight(float barHeight) {
		getObject().setBarHeight(barHeight);
	}

	public void setBarHeightPx(int barHeight) {
		getObject().setBarHeightPx(barHeight);
	}

	public void setAlphaBarValue(int alphaBarValue) {
		getObject().setAlphaBarValue(alphaBarValue);
	}

	public int getMaxValue() {
		return getObject().getMaxValue();
	}

	public void setMaxValue(int maxValue) {
		getObject().setMaxValue(maxValue);
	}

	public void setBarMargin(float barMargin) {
		getObject().setBarMargin(barMargin);
	}

	public void setBarMarginPx(int barMargin) {
		getObject().setBarMarginPx(barMargin);
	}

	public void setColorBarValue(int colorBarValue) {
		getObject().setColorBarValue(colorBarValue);
	}

	public void setThumbHeight(float thumbHeight) {
		getObject().setThumbHeight(thumbHeight);
	}

	public void setThumbHeightPx(int thumbHeight) {
		getObject().setThumbHeightPx(thumbHeight);
	}

	public int getBarHeight() {
		return getObject().getBarHeight();
	}
	
	public int getThumbHeight() {
		return getObject().getThumbHeight();
	}
	
	public int getBarMargin() {
		return getObject().getBarMargin();
	}
	
	public float getColorPosition() {
		return getObject().getColorPosition();
	}
	
	/**
	 * Coordinates are pixels within the parent; BALayout.LayoutParams carries them so setLeft and
	 * setTop can later change them.
	 */
	public void AddToParent(ViewGroup viewGroup, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height) {
		viewGroup.addView(getObject(), new BALayout.LayoutParams(left, top, width, height));
	}
	
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper label, Map props) {
		// Reads the placeholder's parent, position and size before removing it, since after
		// RemoveView the placeholder no longer has a parent to take them from.
		AddToParent((ViewGroup)base.getObject().getParent(),base.getLeft(),base.getTop(),base.getWidth(),base.getHeight());
		base.RemoveView();
	}
	public void setLeft(int left) {
		// The cast assumes the view was added with BALayout.LayoutParams; the parent's
		// requestLayout makes the changed offset take effect.
		BALayout.LayoutParams lp = (BALayout.LayoutParams)getObject().getLayoutParams();
		lp.left = left;
		getObject().getParent().requestLayout();
	}
	public int getLeft() {
		return ((BALayout.LayoutParams)getObject().getLayoutParams()).left;
	}
	public void setTop(int top) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams)getObject().getLayoutParams();
		lp.top = top;
		getObject().getParent().requestLayout();
	}
	public int getTop() {
		return ((BALayout.LayoutParams)getObject().getLayoutParams()).top;
	}
	private static Drawable GetApplicationDrawable(String DrawableName) {
        final Resources resources = BA.applicationContext.getResources();
        final int resourceId = resources.getIdentifier(
            DrawableName, "drawable", BA.packageName);

        // getIdentifier returns 0 when the package has no drawable of that name, which is mapped
        // to null here.
        if (resourceId==0) {
            return null;
        }
        else {
            return resources.getDrawable(resourceId);
        }        
    }	
	/**
	 * Returns 0 when no drawable of that name exists in the application package.
	 */
	private static int GetApplicationDrawableID(String DrawableName) {
        final Resources resources = BA.applicationContext.getResources();
        return resources.getIdentifier(
            DrawableName, "drawable", BA.packageName);
    }	
}
