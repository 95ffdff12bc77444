package nas.first.com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app under Robolectric, its host here, as Android would, and prints the clock's two labels after each
 * second: mvn -q test-compile exec:exec@start -Dseconds=N (default 5). Not a test.
 */
public class Start {
	public static void main(String[] args) {
		// JUnit builds Host itself and passes no arguments, so the count goes through a system
		// property.
		System.setProperty("start.seconds", args.length > 0 ? args[0] : "5");
		Result result = JUnitCore.runClasses(Host.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		// Exit code 1 on any failure, after the traces are printed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Host {
		/** Launches main as Android does, with the host's part for sound: a phone knows each file's length. */
		static ActivityController<main> launch() {
			// Every source reads as 1000 ms long and starts without delay.
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
			ActivityController<main> controller = Robolectric.buildActivity(main.class).create().start().resume().visible();
			// Lets the first posted work run before a caller looks at the screen.
			idle(Duration.ofMillis(10));
			return controller;
		}

		static void idle(Duration time) {
			shadowOf(Looper.getMainLooper()).idleFor(time);
		}

		@Test
		public void run() {
			// Robolectric's clock starts at a fixed time; this makes the output show the real one.
			SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
			main app = launch().get();
			for (int i = Integer.parseInt(System.getProperty("start.seconds")); i > 0; i--) {
				idle(Duration.ofSeconds(1));
				System.out.println(app._label_now.getText());
				System.out.println(app._label_now_2.getText());
			}
		}
	}
}
