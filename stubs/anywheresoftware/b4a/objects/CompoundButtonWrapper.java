// Stand-in for the B4A runtime's CompoundButtonWrapper, written for this app from its callers and Android's documented API.
package anywheresoftware.b4a.objects;

import android.widget.ToggleButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
	/** A ToggleButton; a change of its checked state raises eventName_checkedchange(checked). */
	public static class ToggleButtonWrapper extends TextViewWrapper<ToggleButton> {
		public void Initialize(BA ba, String eventName) {
			ToggleButton toggle = new ToggleButton(ba.context);
			init(ba, eventName, toggle);
			String event = eventName.toLowerCase(BA.cul) + "_checkedchange";
			if (ba.subExists(event))
				toggle.setOnCheckedChangeListener((button, checked) -> ba.raiseEvent(toggle, event, checked));
		}

		public void setChecked(boolean checked) {
			getObject().setChecked(checked);
		}

		public void setTextOn(CharSequence text) {
			getObject().setTextOn(text);
		}

		public void setTextOff(CharSequence text) {
			getObject().setTextOff(text);
		}
	}
}
