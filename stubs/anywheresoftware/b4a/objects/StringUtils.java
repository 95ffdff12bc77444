// Stand-in for the B4A runtime's StringUtils, written for this app from its callers and Android's documented API.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	/** The height in pixels of the text laid out with the view's paint at the width that its layout params give. */
	public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
		return StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), textView.getLayoutParams().width)
				.build().getHeight();
	}
}
