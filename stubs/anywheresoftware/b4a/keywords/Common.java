// Stand-in for the B4A runtime's Common keywords, written for this app from its callers and Android's documented API.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/** The device scale, set by BALayout.setDeviceScale. */
	public static float Density = 1;

	public static int DipToCurrent(int length) {
		return (int) (length * Density);
	}

	/** That share of the activity layout's width. */
	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getWidth() * percentage / 100);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getHeight() * percentage / 100);
	}

	public static void Log(String message) {
		BA.LogInfo(message);
	}

	/**
	 * The format argument is ignored here, so a number always prints as NumberToString gives it;
	 * in B4A a smart string format such as $1.2{...} sets its digits.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Starts the service module (the class that its getObject returns) at the given time. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) {
		PendingIntent pi = PendingIntent.getService(ba.context, 1, new Intent(ba.context, (Class<?>) service),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE))
				.setExact(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}

	/** Starts the activity module (the class that its getObject returns), as a new task when ba is not an activity's. */
	public static void StartActivity(BA ba, Object activity) {
		Intent intent = new Intent(ba.context, (Class<?>) activity);
		if (ba.activity == null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(intent);
	}

	public static class Colors {
		public static final int Black = android.graphics.Color.BLACK;
		public static final int White = android.graphics.Color.WHITE;
		public static final int Red = android.graphics.Color.RED;
		public static final int Gray = android.graphics.Color.GRAY;
		public static final int LightGray = android.graphics.Color.LTGRAY;
		public static final int Transparent = android.graphics.Color.TRANSPARENT;
	}

	public static class Gravity {
		public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
		public static final int KEYCODE_VOLUME_DOWN = KeyEvent.KEYCODE_VOLUME_DOWN;
		public static final int KEYCODE_VOLUME_UP = KeyEvent.KEYCODE_VOLUME_UP;
	}

	public static class File {
		/** Stands for the app's assets. */
		public static String getDirAssets() {
			return "AssetsDir";
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}

		public static String getDirDefaultExternal() {
			return BA.applicationContext.getExternalFilesDir(null).toString();
		}

		public static boolean getExternalWritable() {
			return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		}

		public static boolean Exists(String dir, String fileName) {
			return new java.io.File(dir, fileName).exists();
		}

		public static boolean Delete(String dir, String fileName) {
			return new java.io.File(dir, fileName).delete();
		}

		public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
			try (InputStream in = OpenInput(dirSource, fileSource);
					OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
				in.transferTo(out);
			}
		}

		/** Opens a file, from the assets for DirAssets. */
		public static InputStream OpenInput(String dir, String fileName) throws IOException {
			return dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
					: new FileInputStream(new java.io.File(dir, fileName));
		}
	}

	public static class DateTime {
		private static String dateFormat = "MM/dd/yyyy";

		public static long getNow() {
			return System.currentTimeMillis();
		}

		public static void setDateFormat(String pattern) {
			dateFormat = pattern;
		}

		/** The ticks formatted with the pattern set last. */
		public static String Date(long ticks) {
			return new SimpleDateFormat(dateFormat).format(new java.util.Date(ticks));
		}

		/** 1 Sunday to 7 Saturday. */
		public static int GetDayOfWeek(long ticks) {
			return calendar(ticks).get(Calendar.DAY_OF_WEEK);
		}

		/** 1 to 12. */
		public static int GetMonth(long ticks) {
			return calendar(ticks).get(Calendar.MONTH) + 1;
		}

		private static Calendar calendar(long ticks) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(ticks);
			return c;
		}
	}

	/** A view that the designer creates in place of a placeholder panel. */
	public interface DesignerCustomView {
		void _initialize(BA ba, Object activityClass, String eventName);

		void DesignerCreateView(PanelWrapper base, LabelWrapper label, Map props);
	}
}
