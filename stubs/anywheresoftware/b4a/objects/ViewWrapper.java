// Stand-in for the B4A runtime's ViewWrapper, written for this app from its callers and Android's documented API:
// holds a view and offers what the app's modules call on it.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
	public static int lastId;
	private T object;

	public void setObject(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}

	/** Holds the new view; a tap raises eventName_click when the module has that sub. */
	protected void init(BA ba, String eventName, T view) {
		setObject(view);
		String click = eventName.toLowerCase(BA.cul) + "_click";
		if (ba.subExists(click))
			view.setOnClickListener(v -> ba.raiseEvent(view, click));
	}

	/** A solid background. */
	public void setColor(int color) {
		object.setBackgroundColor(color);
	}

	public void setVisible(boolean visible) {
		object.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return object.getVisibility() == View.VISIBLE;
	}

	private BALayout.LayoutParams params() {
		return (BALayout.LayoutParams) object.getLayoutParams();
	}

	public int getLeft() {
		return params().left;
	}

	public int getTop() {
		return params().top;
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}

	public void RemoveView() {
		if (object.getParent() != null)
			((ViewGroup) object.getParent()).removeView(object);
	}

	/** The image as the background; null leaves none. */
	public void SetBackgroundImage(Bitmap bitmap) {
		object.setBackground(bitmap == null ? null : new BitmapDrawable(object.getResources(), bitmap));
	}
}
