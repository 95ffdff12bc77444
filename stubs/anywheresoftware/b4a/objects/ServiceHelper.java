// Stand-in for the B4A runtime's ServiceHelper: this app has no starter service, so an activity starts at once.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** True: there is no starter service to wait for, so the caller runs its start itself. */
		public static boolean startFromActivity(BA ba, Runnable start, boolean wait) {
			return true;
		}
	}
}
