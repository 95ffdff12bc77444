/*
 * Drives the clock app's main activity under Robolectric as a user would, and checks what it
 * shows, says, plays, stores and schedules. Each test begins with start, which resets main's
 * static process flags, fixes the system clock and launches through Start.Host. Helpers then tap,
 * drag, click or press keys, each followed by a short idle of the main looper so that posted
 * events and timer ticks run. Results are read from main's static fields and views, from
 * Robolectric shadows, and from the na_config table of nanny.db.
 */
package nas.first.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.github.colorseekbar.ColorSeekBar;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import de.torviro.ColorSeekBarWrapper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * 14:59:50 on 12 December 2026, which the tests expect the app to name as a Saturday; it is
	 * ten seconds before 15:00, so the chime test needs only a short wait.
	 */
	static final long SATURDAY = at(2026, 12, 12, 14, 59, 50);
	ActivityController<main> controller;
	main app;

	static long at(int year, int month, int day, int hour, int minute, int second) {
		// GregorianCalendar counts months from 0, so month 12 becomes 11, December; the time is
		// taken in the default time zone.
		return new GregorianCalendar(year, month - 1, day, hour, minute, second).getTimeInMillis();
	}

	/** A new process of the app at that time, started as the launcher starts it. */
	void start(long time) throws Exception {
		// Both flags are static and survive between launches in one JVM; resetting them makes the
		// next launch run as a new process would.
		main.isFirst = true;
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		SystemClock.setCurrentTimeMillis(time);
		controller = Start.Host.launch();
		app = controller.get();
	}

	/**
	 * Advances fake time on the main looper, so every posted event and timer tick due within that
	 * span fires.
	 */
	static void idle(long ms) {
		Start.Host.idle(Duration.ofMillis(ms));
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A tap on the screen at that point. */
	void tapAt(float x, float y) {
		touch(app.layout, MotionEvent.ACTION_DOWN, x, y);
		touch(app.layout, MotionEvent.ACTION_UP, x, y);
		idle(100);
	}

	/**
	 * Presses at x 0 and moves to x at a fixed height of 6 pixels; the test expects half the width
	 * to give position 50 and the full width to give 100.
	 */
	void drag(View bar, float x) {
		touch(bar, MotionEvent.ACTION_DOWN, 0, 6);
		touch(bar, MotionEvent.ACTION_MOVE, x, 6);
		touch(bar, MotionEvent.ACTION_UP, x, 6);
		idle(100);
	}

	void openSettings() {
		app._b1.getObject().performClick();
		idle(100);
	}

	void pickLanguage(int item) {
		app._spinner_language.getObject().performClick();
		// The spinner shows its choices as an AlertDialog list, and performItemClick picks one by
		// position; the assertions show 0 as Italian, 3 as German and 5 as Portuguese.
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(item);
		idle(100);
	}

	void press(int keyCode) {
		// Calls onKeyDown directly, skipping view dispatch, so only main's own key handling runs.
		app.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		idle(100);
	}

	static SQLiteDatabase db() throws Exception {
		return SQLiteDatabase.openDatabase(new File(main._settargetdir(), "nanny.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	static String stored(String key) throws Exception {
		try (SQLiteDatabase db = db(); Cursor c = db.rawQuery("SELECT co_val FROM na_config WHERE co_par = ?", new String[] { key })) {
			// The result of moveToFirst is not checked, so a key with no row makes getString throw
			// rather than return null.
			c.moveToFirst();
			return c.getString(0);
		}
	}

	static int color(View view) {
		// This works only for a plain colour background; with a bitmap the cast fails, which is
		// why the chime test checks instanceof first.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void firstStartCopiesTheDatabaseAndShowsTheClockInTheDeviceLanguage() throws Exception {
		start(SATURDAY);
		// On the first start the database file is expected to exist and to hold EN, taken from the
		// device language.
		assertTrue(new File(main._settargetdir(), "nanny.db").exists());
		assertEquals("EN", stored("lingua"));
		assertEquals("Today is Saturday 12 December 2026", app._label_now.getText());
		assertEquals("The time is 14:59:50", app._label_now_2.getText());
		assertTrue(app._b1.getObject().getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void clockShowsEachSecondWithoutALeadingZeroInAFittedSize() throws Exception {
		// The test starts at 09:05:07 and waits one second, so the label shows 09:05:08, while the
		// day 5 keeps no leading zero.
		start(at(2027, 3, 5, 9, 5, 7));
		idle(1000);
		assertEquals("Today is Friday 5 March 2027", app._label_now.getText());
		assertEquals("The time is 09:05:08", app._label_now_2.getText());
		float size = app._label_now.getTextSize();
		// A fitted size is at most 90 and keeps the date line no wider than 1280 pixels; the time
		// label must use the same size.
		assertTrue(size <= 90 && app._cvs.MeasureStringWidth(app._label_now.getText(), app._label_now.getTypeface(), size) <= 1280);
		assertEquals(size, app._label_now_2.getTextSize(), 0);
	}

	@Test
	public void tapOnTheClockSpeaksDateAndTimeOrTellsTheVoiceIsMissing() throws Exception {
		start(SATURDAY);
		// With no TTS language available, a tap on the clock only shows a toast.
		tapAt(640, 100);
		assertEquals("Voice not installed", ShadowToast.getTextOfLatestToast());
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		tapAt(640, 100);
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// Date and time are queued as two utterances, and the spoken time leaves out the seconds
		// that the label shows.
		assertEquals(java.util.List.of("Today is Saturday 12 December 2026", "The time is 14:59"), tts.getSpokenTextList());
		assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
		assertEquals(Locale.ENGLISH, tts.getCurrentLanguage());
		openSettings();
		// Leaving settings and waiting one second lets the next tick switch the clock to the
		// picked language.
		pickLanguage(5);
		app._b_back.getObject().performClick();
		idle(1000);
		ShadowTextToSpeech.addLanguageAvailability(new Locale("pt"));
		tapAt(640, 100);
		assertEquals("São As horas 14:59", tts.getLastSpokenText());
		assertEquals(new Locale("pt"), tts.getCurrentLanguage());
	}

	@Test
	public void bigBenChimesTheHourBehindTheClock() throws Exception {
		ArrayList<ShadowMediaPlayer> players = new ArrayList<>();
		// Players are recorded in creation order: index 0 is the hour chime and 1 is the intro, as
		// their sources and states below show.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
		start(SATURDAY);
		openSettings();
		app._tb_big.getObject().performClick();
		app._b_back.getObject().performClick();
		View panel = app._panel_timenow.getObject();
		// From 14:59:50 plus the 110 ms of earlier idles, nine more seconds stay short of 15:00,
		// so the panel is still plain black.
		idle(9000);
		assertEquals(Color.BLACK, color(panel));
		// Crossing 15:00 shows the Big Ben image behind transparent labels and starts the intro.
		idle(1000);
		ShadowMediaPlayer hour = players.get(0), intro = players.get(1);
		assertTrue(panel.getBackground() instanceof BitmapDrawable);
		assertEquals(Color.TRANSPARENT, color(app._label_now.getObject()));
		assertEquals(ShadowMediaPlayer.State.STARTED, intro.getState());
		AssetFileDescriptor b3 = app.getAssets().openFd("b3.mp3");
		assertEquals(DataSource.toDataSource(b3.getFileDescriptor(), b3.getStartOffset(), b3.getLength()), hour.getDataSource());
		// Start.Host gives each file a length of 1000 ms, so one second later the hour chime
		// plays, and a second after that the clock is black again.
		idle(1000);
		assertEquals(ShadowMediaPlayer.State.STARTED, hour.getState());
		idle(1000);
		assertEquals(Color.BLACK, color(panel));
		assertEquals(Color.BLACK, color(app._label_now.getObject()));
	}

	@Test
	public void settingsButtonOpensThePanelInTheChosenLanguageWithStoredToggles() throws Exception {
		start(SATURDAY);
		openSettings();
		assertFalse(app._panel_timenow.getVisible());
		assertTrue(app._p_imposta.getVisible());
		assertEquals("Settings Language Font Color Color Always On Settings button Effect of Big Ben",
				String.join(" ", app._l_imposta.getText(), app._l_lingua.getText(), app._l_colorf.getText(), app._l_colorb.getText(),
						app._l_kiosk.getText(), app._l_hide.getText(), app._l_big.getText()));
		// Defaults of a new database: kiosk off, settings button visible, Big Ben off.
		assertFalse(app._tb_kiosk.getObject().isChecked());
		assertTrue(app._tb_hide.getObject().isChecked());
		assertEquals("Visible", app._tb_hide.getText());
		assertFalse(app._tb_big.getObject().isChecked());
	}

	@Test
	public void pickedLanguageIsStoredAndShownFromTheNextTick() throws Exception {
		start(SATURDAY);
		openSettings();
		// The choice is stored at once, but the labels change only on the next one-second tick,
		// hence the idle.
		pickLanguage(0);
		assertEquals("IT", stored("lingua"));
		idle(1000);
		assertEquals("Oggi è Sabato 12 Dicembre 2026", app._label_now.getText());
		assertEquals("Sono le ore 14:59:51", app._label_now_2.getText());
	}

	@Test
	public void slidersPreviewOnTheSpinnerAndBackStoresThemAndRecoloursTheClock() throws Exception {
		start(SATURDAY);
		openSettings();
		ColorSeekBar font = app._csb1.getObject(), back = app._csb2.getObject();
		TextView item = (TextView) app._spinner_language.getObject().getSelectedView();
		assertEquals(Color.WHITE, item.getCurrentTextColor());
		// Font bar to its middle, background bar to its right end.
		drag(font, font.getWidth() / 2f);
		drag(back, back.getWidth());
		item = (TextView) app._spinner_language.getObject().getSelectedView();
		assertEquals(font.getColor(), item.getCurrentTextColor());
		assertEquals(Color.WHITE, color(item));
		app._b_back.getObject().performClick();
		// On Back the background is stored as -1, which is Color.WHITE (0xFFFFFFFF) read as a
		// signed int, along with positions 50 and 100.
		assertEquals(String.join(" ", "" + font.getColor(), "-1", "50", "100"),
				String.join(" ", stored("colorf"), stored("colorb"), stored("forepos"), stored("backpos")));
		assertEquals(font.getColor(), app._label_now.getObject().getCurrentTextColor());
		assertEquals(Color.WHITE, color(app._label_now_2.getObject()));
		openSettings();
		assertEquals(font.getColor(), app._csb1.getObject().getColor());
		assertEquals(Color.WHITE, app._csb2.getObject().getColor());
	}

	@Test
	public void togglesStoreTheirFlagAndShowRedWhenOn() throws Exception {
		start(SATURDAY);
		openSettings();
		Object[][] toggles = { { app._tb_kiosk, "kiosk" }, { app._tb_hide, "imposta" }, { app._tb_big, "bigben" } };
		for (Object[] toggle : toggles) {
			ToggleButton button = ((ToggleButtonWrapper) toggle[0]).getObject();
			boolean wasOn = button.isChecked();
			button.performClick();
			// Each click flips the stored flag between Y and N and paints the button red when on,
			// black when off.
			assertEquals(wasOn ? "N" : "Y", stored((String) toggle[1]));
			assertEquals(wasOn ? Color.BLACK : Color.RED, color(button));
		}
		app._b_back.getObject().performClick();
		// Hiding the settings button leaves it with no background, yet a tap in the top-left
		// corner still opens settings.
		assertNull(app._b1.getObject().getBackground());
		tapAt(10, 10);
		assertTrue(app._p_imposta.getVisible());
	}

	@Test
	public void keysCloseTheSettingsOrTheAppAndStepTheMusicVolume() throws Exception {
		start(SATURDAY);
		AudioManager audio = app.getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Volume up at the maximum stays there, so up then down ends one below it; at 0, down
		// stays at 0 and up gives 1.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		press(KeyEvent.KEYCODE_VOLUME_UP);
		press(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(max - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		press(KeyEvent.KEYCODE_VOLUME_DOWN);
		press(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		openSettings();
		// With settings open, Back closes them and stores the background, -16777216 being
		// Color.BLACK (0xFF000000) as a signed int; only a second Back finishes the activity.
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(app._panel_timenow.getVisible() && !app._p_imposta.getVisible());
		assertEquals("-16777216", stored("colorb"));
		assertFalse(app.isFinishing());
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(app.isFinishing());
	}

	@Test
	public void kioskSchedulesTheServiceWhichBringsTheClockBack() throws Exception {
		start(SATURDAY);
		openSettings();
		// With kiosk on, pausing must release the wake lock and set an alarm for one second after
		// the time read just before.
		app._tb_kiosk.getObject().performClick();
		app._b_back.getObject().performClick();
		long now = Common.DateTime.getNow();
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(now + 1000, alarm.triggerAtTime);
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		// Runs the service as the alarm would; its BA belongs to no activity, so main is started
		// as a new task.
		Robolectric.buildService(kioskservice.class, intent).create().startCommand(0, 1);
		Intent started = shadowOf(app.getApplication()).getNextStartedActivity();
		assertEquals(main.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Resuming takes the wake lock again, and a later service start finds main visible and
		// starts nothing.
		controller.resume();
		idle(10);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		Robolectric.buildService(kioskservice.class, intent).create().startCommand(0, 2);
		assertNull(shadowOf(app.getApplication()).getNextStartedActivity());
	}

	@Test
	public void secondStartReadsTheStoredSettingsWithoutCopyingTheDatabaseAgain() throws Exception {
		start(SATURDAY);
		openSettings();
		pickLanguage(3);
		app._tb_big.getObject().performClick();
		// Full teardown, then a launch one minute later that must read the stored German language
		// and the Big Ben flag.
		controller.pause().stop().destroy();
		start(SATURDAY + 60000);
		assertEquals("Heute ist Samstag, der 12. Dezember 2026", app._label_now.getText());
		assertTrue(main._k_b);
	}

	@Test
	public void colorSeekBarWrapperAsB4ACodeCallsIt() throws Exception {
		start(SATURDAY);
		openSettings();
		// CSB1 names an event sub of main and nosub names none, so only the first bar changes
		// main's fields.
		ColorSeekBarWrapper bar = new ColorSeekBarWrapper(), withoutSub = new ColorSeekBarWrapper();
		bar.Initialize(main.processBA, "CSB1");
		withoutSub.Initialize(main.processBA, "nosub");
		bar.setColorBarValue(30);
		withoutSub.setColorBarValue(70);
		idle(100);
		assertEquals(30, main._v_poscolorf);
		assertEquals(bar.getColor(), main._v_panelcolorf);
		List colors = new List(), none = new List();
		colors.Initialize();
		colors.Add(Color.RED);
		colors.Add(Color.BLUE);
		none.Initialize();
		bar.setColors(colors);
		// An empty list leaves the colours that were set before.
		bar.setColors(none);
		assertArrayEquals(new int[] { Color.RED, Color.BLUE }, bar.getColors());
		PanelWrapper base = new PanelWrapper();
		base.Initialize(main.processBA, "");
		app._activity.AddView(base.getObject(), 10, 20, 300, 40);
		// The bar takes the base panel's place in the activity layout with its width of 300, and
		// the base is detached.
		bar.DesignerCreateView(base, null, new Map());
		assertSame(app.layout, bar.getObject().getParent());
		assertNull(base.getObject().getParent());
		assertEquals(300, bar.getObject().getLayoutParams().width);
		bar.setLeft(50);
		bar.setTop(60);
		idle(100);
		assertEquals("10 20 -> 50 60", "10 20 -> " + bar.getObject().getLeft() + " " + bar.getObject().getTop());
	}

	@Test
	public void unknownStoredLanguageFallsBackToTheDeviceLanguageOrEnglish() throws Exception {
		start(SATURDAY);
		for (String[] fallback : new String[][] { { "pt_BR", "PR" }, { "ja", "EN" } }) {
			// An unknown stored language makes _set_variabili fall back to the device language, or
			// to EN when that has no match, and store the result.
			main._v_language = "XX";
			main._v_default_language = fallback[0];
			main._set_variabili();
			assertEquals(fallback[1], main._v_language);
			assertEquals(fallback[1], stored("lingua"));
		}
	}

	@Test
	public void storedColourZeroOrNotANumberIsBlackOnWhiteAndOnlyYTurnsAFlagOn() throws Exception {
		start(SATURDAY);
		try (SQLiteDatabase db = db()) {
			// colorb x reads as 0 through BA.ObjectToNumber, which is expected to give black on
			// white, and lowercase y leaves kiosk off while Y turns Big Ben on.
			db.execSQL("UPDATE na_config SET co_val = ? WHERE co_par = ?", new Object[] { "x", "colorb" });
			db.execSQL("UPDATE na_config SET co_val = ? WHERE co_par = ?", new Object[] { "y", "kiosk" });
			db.execSQL("UPDATE na_config SET co_val = ? WHERE co_par = ?", new Object[] { "Y", "bigben" });
		}
		main._read_config();
		assertEquals(Color.BLACK, main._v_panelcolorb);
		assertEquals(Color.WHITE, main._v_panelcolorf);
		assertFalse(main._k_y);
		assertTrue(main._k_b);
	}

	@Test
	public void textFitGivesTheLargestSizeThatStillFits() throws Exception {
		start(SATURDAY);
		for (String text : new String[] { "Today is Wednesday 30 September 2026, a long day", "The time is" + Common.CRLF + "14:59:50" }) {
			// _checksize1 returns true when a size overflows, so the returned size must fit and
			// one size larger must not, both for one line and for two lines split by CRLF.
			int size = main._settext1(text);
			boolean multiline = text.contains(Common.CRLF);
			assertFalse(main._checksize1(size, multiline));
			assertTrue(main._checksize1(size + 1, multiline));
		}
	}
}
