// Stand-in for the B4A runtime's JavaObject: here it only holds the context that InitializeContext gives it.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;

public class JavaObject {
	private Object object;

	public void InitializeContext(BA ba) {
		object = ba.context;
	}
}
