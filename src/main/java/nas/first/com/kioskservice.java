package nas.first.com;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class kioskservice extends Service {
	public static BA processBA;

	public static Class<?> getObject() {
		return kioskservice.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		processBA = new BA(this, null, null, "nas.first.com", "nas.first.com.kioskservice");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			_service_start();
		} catch (Exception e) {
			// The sub declares Exception, which onStartCommand may not throw, so it is wrapped.
			throw new RuntimeException(e);
		}
		// Not sticky: once the process is killed, the system does not restart this service; it
		// runs again only on a new start.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * "Always on": main scheduled this service when it was left; the clock is started again, as a new task, unless
 * main is already in front.
 */
public static String  _service_start() throws Exception{
if (main.isAnyActivityVisible()==Common.False) { 
Common.StartActivity(processBA,main.getObject());
 };
return "";
}
}
