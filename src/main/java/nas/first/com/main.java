/*
 * An Android activity that shows a full-screen talking clock. It writes the date and the time into
 * two labels every second and scales their text to fit. A tap speaks them through text-to-speech,
 * and an optional hourly chime plays with a background image. Settings for language, text and
 * background colour, kiosk restart, settings-button icon and chime are read from an na_config
 * table in a SQLite file copied from assets, and each change is written back. Android lifecycle
 * callbacks are forwarded to a BA event dispatcher, which calls the underscore-named static
 * handlers; these reach the views through the shared mostCurrent instance and static fields.
 */
package nas.first.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.locale.AHLocale;
import de.torviro.CrypterWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Both lifecycle plumbing and screen logic live in this one activity. Static fields hold
 * process-wide state such as timers, the database handle, language, colours and flags. The view
 * wrapper fields are instance fields, recreated by _globals each time a new instance finishes its
 * first layout.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance in front. It is set in onCreate and onResume and cleared in onPause. Every
	 * static handler below dereferences it to reach views, so those handlers only work while an
	 * instance is current.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero layout width. It is reset in every
	 * onCreate so that each new instance runs afterFirstLayout exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event of the process has been raised. It is
	 * passed on as _firsttime, so copying the database and opening it happen once per process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals, so the timers, the SQL object and the locale helper are
     * created only once per process, even when several instances are created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate: fullScreen sets FLAG_FULLSCREEN, and includeTitle false requests
	 * FEATURE_NO_TITLE.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weakly holds an instance that was paused without finishing. The next onCreate finishes it if
     * it is still alive, so a stale instance does not linger behind the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Initialized in _activity_create with the event prefix SDTime and a 1000 ms interval, so
     * _sdtime_tick runs once per second while it is enabled.
     */
    public static Timer _showtimer = null;
public static Timer _intervaltimer = null;
public static Timer _updatetimer = null;
public static CrypterWrapper _crypt = null;
/**
 * Opened in _activity_create on the database copied from assets. Every read of na_config in
 * _read_config and every update in the handlers goes through this single handle.
 */
public static SQL _sql = null;
public static JavaObject _nativeme = null;
public static AHLocale _locale = null;
public static int _backcol = 0;
public static int _forecol = 0;
/**
 * The language code in use: IT, EN, ES, DE, FR or PR. PR stands for Portuguese and becomes PT only
 * when it is handed to the speech engine in _panel_timenow_click.
 */
public static String _v_language = "";
/**
 * These hold the raw co_val strings for the kiosk, imposta and bigben rows. The boolean flags
 * below are derived from them.
 */
public static String _v_kiosk = "";
public static String _v_imposta = "";
public static String _v_big = "";
public static String _g_titolo = "";
public static String _g_kiosk = "";
public static String _g_iddevice = "";
public static String _g_keydevice = "";
public static int _g_update = 0;
public static int _g_interval = 0;
public static String _w_url = "";
/**
 * _k_y enables the delayed kiosk-service start on pause, _k_i shows the icon on the settings
 * button, and _k_b enables the hourly chime. _read_config sets each one true only when its stored
 * value is exactly Y.
 */
public static boolean _k_y = false;
public static boolean _k_i = false;
public static boolean _k_b = false;
/**
 * Indexed by DateTime.GetDayOfWeek, where 1 is Sunday and 7 is Saturday. Element 0 is an empty
 * filler, so the day number can be used directly as the index.
 */
public static String[] _daystring = null;
/**
 * Indexed by DateTime.GetMonth, from 1 to 12. Element 0 is an empty filler for the same reason.
 */
public static String[] _monthstring = null;
/**
 * Settings panel captions, indices 0 to 10: title, language, text colour, background colour,
 * kiosk, settings button, on and off texts (6/7), chime, then visible and hidden (9/10). _globals
 * sets it to a zero-length array, so _set_variabili must fill it before _init_imposta indexes it.
 */
public static String[] _impostalabel = null;
/**
 * Text colour and background colour of the clock as ARGB ints. They are loaded from the colorf and
 * colorb rows and saved again by _b_back_click.
 */
public static int _v_panelcolorf = 0;
public static int _v_panelcolorb = 0;
/**
 * The x positions reported by the colour seek bars. They are stored as forepos and backpos so that
 * the bars reopen at the same place.
 */
public static int _v_poscolorf = 0;
public static int _v_poscolorb = 0;
public static String _v_default_language = "";
/**
 * Upper bound for the auto-fitted label text size. _globals sets it to 90, and _sdtime_tick clamps
 * the fitted size to it.
 */
public static int _v_textsize = 0;
/**
 * Refreshed on every tick: the first holds the date label text, the second the time phrase without
 * seconds. _panel_timenow_click speaks them in that order.
 */
public static String _v_text_to_speech_1 = "";
public static String _v_text_to_speech_2 = "";
/**
 * They start false each time the settings panel opens. Each colour bar's first ColorChanged only
 * sets its flag, so later events are the ones that change colours.
 */
public static boolean _v_sliderreadyf = false;
public static boolean _v_sliderreadyb = false;
/**
 * The time phrase built with the HH:mm format, so speech says hours and minutes while label_now_2
 * also shows seconds.
 */
public static String _voice_now_2 = "";
/**
 * Date parts kept as strings by _setdatetime. _timeofdate is HH:mm:ss and is sliced by
 * _sdtime_tick to find the full hour.
 */
public static String _dayofdate = "";
public static String _yearofdate = "";
public static String _timeofdate = "";
public static String _dayofweek = "";
public static String _monthofyear = "";
public anywheresoftware.b4a.objects.PanelWrapper _panel_timenow = null;
/**
 * Parallel lists, one entry per na_config row in co_par order. The same index gives a row's name,
 * type and value.
 */
public anywheresoftware.b4a.objects.collections.List _co_par = null;
public anywheresoftware.b4a.objects.collections.List _co_type = null;
public anywheresoftware.b4a.objects.collections.List _co_val = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_now = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_now_2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconsmartmemo = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconback = null;
public anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _b1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _bat_lvl = null;
public anywheresoftware.b4a.phone.PhoneEvents _hg = null;
public anywheresoftware.b4a.phone.Phone _phr = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_imposta = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_barra = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_lingua = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_kiosk = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_colorf = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_colorb = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_hide = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_big = null;
public anywheresoftware.b4a.objects.ButtonWrapper _b_back = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_imposta = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_lingua = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_colorf = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_colorb = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_kiosk = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_hide = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_big = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner_language = null;
public de.torviro.ColorSeekBarWrapper _csb1 = null;
public de.torviro.ColorSeekBarWrapper _csb2 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tb_kiosk = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tb_hide = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tb_big = null;
/**
 * _cvs draws on a 1x1 bitmap only to call MeasureStringWidth. _mlbl is pointed by _sdtime_tick at
 * the label being fitted, and _checksize1 measures against its width and height.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
public anywheresoftware.b4a.objects.LabelWrapper _mlbl = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp2 = null;
public anywheresoftware.b4a.obejcts.TTS _tts1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _i_bigben = null;
public nas.first.com.kioskservice _kioskservice = null;

/**
 * Runs _process_globals for this module and for kioskservice once per process. Any exception is
 * rethrown unchecked, so a failure aborts activity setup rather than leaving globals half built.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
kioskservice._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Asks processBA to run the globals sub, _globals, which creates fresh wrappers for this
 * instance's views and resets the module variables to their defaults.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the first creation in a process builds processBA, loads its table of subs from this
    // class, and records the display density for dip conversions.
    if (isFirst) {
        processBA = new BA(this.getApplicationContext(), null, null, "nas.first.com", "nas.first.com.main");
	    processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (main.previousOne != null) {
		Activity p = main.previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (main).");
			p.finish();
		}
    }
    processBA.runHook("oncreate", this, null);
    // Window features must be requested before setContentView, so this and the fullscreen flag
    // come before the layout is set.
    if (!includeTitle) {
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    }
    if (fullScreen) {
    	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    mostCurrent = this;
    // Clears the shared activity BA until afterFirstLayout installs the new one, so nothing
    // reaches the old instance's BA in between.
    processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    // wl is handed to StarterHelper.startFromActivity. When that call returns true, the layout
    // check is also posted here after 5 ms.
    WaitForLayout wl = new WaitForLayout();
    if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
        BA.handler.postDelayed(wl, 5);
}
public Common __c = null;
@Override
protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
	/**
	 * Polls every 5 ms until the layout has a width. It then copies the measured height and width
	 * into the layout params as fixed values and runs afterFirstLayout once. It stops quietly if
	 * setup already ran or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the setup chain in a fixed order: a new activity BA, view ids reset to 0, the activity
	 * wrapper, process globals, _globals, activity_create with isFirst, then resume. It returns
	 * early if another instance has become current, both before the chain starts and after
	 * activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "nas.first.com", "nas.first.com.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for views created in this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events go out first, and the activity wrapper is
        // reinitialized for that mode before the normal chain runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "nas.first.com.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Must run before initializeGlobals, because _globals dereferences the shared objects and
        // fields that the process globals set up.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to another instance taking over, and in that case resume is not
		// raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, and only on Honeycomb or later. Any
        // failure is just printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Menu items are collected here, in a lazily created list, and turned into real menu entries
	 * in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a home-click sub exists. Reflection
            // errors are printed and otherwise ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);  
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely. With no items collected,
        // false tells Android to show no menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul before being stored in the listener, so a
			// click raises the name plus _click in lowercase.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button has the id android.R.id.home. Its click is raised as an event and
    // consumed; other items go to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name of one menu item. A click raises that name plus _click, with
	 * the item title as sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cache whether the keypress and keyup subs exist. Each is looked up once, on the first key
     * event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the keypress event is posted to
			// run afterwards. Other keys run the event directly, and its result decides whether
			// the key is consumed.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. False on Back finishes
		 * the activity, and false on any other key lets Android handle it. Example:
		 * _activity_keypress returns False for Back when settings are hidden, so the activity
		 * finishes.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same pattern for key-up: a hook or the keyup sub can consume the event, and null counts
        // as consumed.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout, so a pause before the first layout skips the
        // pause event entirely.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing is reported as UserClosed to _activity_pause, so a rotation or a move to the
        // background reports false.
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, ResumeMessage and WaitForLayout do nothing for this instance
        // until onResume sets it again.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the reference lets a later onCreate skip the kill step.
		previousOne = null;
        // The players and the speech engine made in _activity_create go with this instance.
        if (_tts1 != null) { _mp1.Release(); _mp2.Release(); _tts1.Release(); }
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The first resume of a new instance is raised by afterFirstLayout. Later resumes are
        // posted here, which requires activityBA to exist.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume has returned, but only if the instance it captured
     * weakly is still mostCurrent. A newer or paused-away instance makes it a no-op.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// processBA receives the full result including the data intent, while the hook gets only
		// the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0; i < permissions.length; i++) {
			// grantResults is indexed with the same i as permissions, so both arrays must have the same length.
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			// Each permission is raised as a separate activity_permissionresult event carrying its
			// name and whether it was granted.
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
		}
	}
	
	/**
	 * True while some instance is current, that is, between onResume and onPause.
	 */
	public static boolean isAnyActivityVisible() {
		boolean vis = false;
vis = vis | (main.mostCurrent != null);
		return vis;}
/**
 * Builds the clock screen. The order matters: _read_config loads language, colours and flags from
 * the database; _set_variabili resolves the language and loads captions, day and month names, and
 * icons; only then are the views created from _v_panelcolorb, _v_panelcolorf, _v_textsize and
 * _iconsmartmemo. Creating views before those calls would use the zero defaults from _globals.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _newfile = "";
anywheresoftware.b4a.phone.Phone.PhoneWakeState _wakestate = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
// Done once per process. The database file is copied from assets if missing, and _sql is opened
// with the directory returned by _copydbfromassets plus the file name. The create flag lets it
// open even if the copy left no file.
if (_firsttime) { 
_newfile = _copydbfromassets("nanny.db");
_sql.Initialize(_newfile,"nanny.db",anywheresoftware.b4a.keywords.Common.True);
_nativeme.InitializeContext(processBA);
 };
// The event prefixes send completion events to _mp1_complete and _mp2_complete. The chime plays
// bintro.mp3 on mp2 first, then the hour file on mp1.
mostCurrent._mp1.Initialize2(processBA,"mp1");
mostCurrent._mp1.SetVolume((float) (1),(float) (1));
mostCurrent._mp2.Initialize2(processBA,"mp2");
mostCurrent._mp2.SetVolume((float) (1),(float) (1));
mostCurrent._mp2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bintro.mp3");
_locale.Initialize();
// The device language is captured before _set_variabili, which falls back to it when the stored
// code is not one of the six.
mostCurrent._v_default_language = _locale.getLanguage();
mostCurrent._tts1.Initialize(processBA,"TTS1");
// Must come before _set_variabili, which checks the _v_language value that this call loads.
_read_config();
_set_variabili();
// The panel covers 100% of the width and height and receives the taps that trigger speech.
mostCurrent._panel_timenow.Initialize(mostCurrent.activityBA,"panel_timenow");
mostCurrent._panel_timenow.setColor(_v_panelcolorb);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel_timenow.getObject()),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._label_now.Initialize(mostCurrent.activityBA,"");
mostCurrent._label_now.setText(BA.ObjectToCharSequence(""));
mostCurrent._label_now.setTextSize((float) (_v_textsize));
mostCurrent._label_now.setGravity(Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._label_now.setTextColor(_v_panelcolorf);
mostCurrent._label_now.setColor(_v_panelcolorb);
mostCurrent._label_now.setTypeface(Common.Typeface.DEFAULT_BOLD);
// The date label starts at one sixteenth of the screen height and is 120 dip tall. For example, at
// 1600 px its top is at 100 px.
mostCurrent._panel_timenow.AddView((android.view.View)(mostCurrent._label_now.getObject()),Common.DipToCurrent((int) (0)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)16),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (120)));
mostCurrent._label_now_2.Initialize(mostCurrent.activityBA,"");
mostCurrent._label_now_2.setText(BA.ObjectToCharSequence(""));
mostCurrent._label_now_2.setTextSize((float) (_v_textsize));
mostCurrent._label_now_2.setGravity(Common.Gravity.CENTER_HORIZONTAL);
mostCurrent._label_now_2.setTextColor(_v_panelcolorf);
mostCurrent._label_now_2.setColor(_v_panelcolorb);
mostCurrent._label_now_2.setTypeface(Common.Typeface.DEFAULT_BOLD);
// The second label starts at 2/8 (a quarter) of the screen height with its height wrapping the content;
// example: at 1600 px, top is 400 px.
mostCurrent._panel_timenow.AddView((android.view.View)(mostCurrent._label_now_2.getObject()),Common.DipToCurrent((int) (0)),(int) ((Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)8*2)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// The settings button at the top-left opens the panel through _b1_click.
mostCurrent._b1.Initialize(mostCurrent.activityBA,"b1");
mostCurrent._b1.setColor(_v_panelcolorb);
mostCurrent._b1.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._iconsmartmemo.getObject()));
// _k_i only decides whether the icon is drawn. The 50x50 px button is added either way, so a tap
// in that corner still opens the settings.
if (_k_i) { 
mostCurrent._b1.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._iconsmartmemo.getObject()));
 }else {
mostCurrent._b1.SetBackgroundImage((android.graphics.Bitmap)(Common.Null));
 };
mostCurrent._panel_timenow.AddView((android.view.View)(mostCurrent._b1.getObject()),(int) (0),(int) (0),(int) (50),(int) (50));
// The first tick comes from _activity_resume, which calls _sdtime_tick directly and then enables
// the timer again.
_showtimer.Initialize(processBA,"SDTime",(long) (1000));
_showtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
// Keeps the screen on while the clock is shown, so it stays visible; _activity_pause lets it go.
_wakestate.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
// Sets the ringer to normal mode at every creation, whatever it was before.
mostCurrent._phr.SetRingerMode(mostCurrent._phr.RINGER_NORMAL);
// The measuring label is created here but later replaced by a reference to _label_now in each
// tick.
mostCurrent._mlbl.Initialize(mostCurrent.activityBA,"");
// 1x1 bitmap so the canvas can be used to measure text
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.InitializeMutable((int) (1),(int) (1));
mostCurrent._cvs.Initialize2((android.graphics.Bitmap)(_bmp1.getObject()));
// The background image shown by _play_bigben during a chime.
mostCurrent._i_bigben.Initialize(Common.File.getDirAssets(),"bigben1.png");
return "";
}
/**
 * Back while settings are open saves them, closes the panel and is consumed. Back otherwise
 * returns False, which makes the caller finish the activity. The volume keys move STREAM_MUSIC one
 * step, bounded by 0 and its maximum, with the system volume UI shown. Every other key returns
 * True and is consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._p_imposta.getVisible()) { 
_b_back_click();
 }else {
if (true) return Common.False;
 };
 }else 
{ if (_keycode==Common.KeyCodes.KEYCODE_VOLUME_DOWN) { 
// Stepping down happens only above 0, and stepping up only below GetMaxVolume, so the volume never
// leaves its range.
if (mostCurrent._phr.GetVolume(mostCurrent._phr.STREAM_MUSIC)>0) { 
mostCurrent._phr.SetVolume(mostCurrent._phr.STREAM_MUSIC,(int) (mostCurrent._phr.GetVolume(mostCurrent._phr.STREAM_MUSIC)-1),anywheresoftware.b4a.keywords.Common.True);
 };
 }else 
{ if (_keycode==Common.KeyCodes.KEYCODE_VOLUME_UP) { 
if (mostCurrent._phr.GetVolume(mostCurrent._phr.STREAM_MUSIC)<mostCurrent._phr.GetMaxVolume(mostCurrent._phr.STREAM_MUSIC)) { 
mostCurrent._phr.SetVolume(mostCurrent._phr.STREAM_MUSIC,(int) (mostCurrent._phr.GetVolume(mostCurrent._phr.STREAM_MUSIC)+1),anywheresoftware.b4a.keywords.Common.True);
 };
 };}};
if (true) return Common.True;
return false;
}
/**
 * Pausing lets the screen sleep until _activity_resume. In kiosk mode, it schedules the kiosk
 * service for one second later, whether the user closed the activity or not.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
new anywheresoftware.b4a.phone.Phone.PhoneWakeState().ReleaseKeepAlive();
if (_k_y) { 
// schedule the kiosk service to start one second from now
anywheresoftware.b4a.keywords.Common.StartServiceAt(mostCurrent.activityBA,(Object)(mostCurrent._kioskservice.getObject()),Common.DateTime.getNow()+1000*1,Common.False);
 };
return "";
}
/**
 * Takes the screen wake lock again, fills the labels at once through _sdtime_tick instead of
 * waiting up to a second, and re-enables the one-second timer.
 */
public static String  _activity_resume() throws Exception{
new anywheresoftware.b4a.phone.Phone.PhoneWakeState().KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
_sdtime_tick();
_showtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Saves the two colours and the two slider positions into na_config. It then removes the settings
 * panel and applies the colours to the clock panel and both labels. Values are written as numbers;
 * for example, white (-1) becomes co_val = -1.
 */
public static String  _b_back_click() throws Exception{
String _sql1 = "";
_sql1 = "update na_config set co_val = "+BA.NumberToString(_v_panelcolorb)+" where co_par = 'colorb' ";
_sql.ExecNonQuery(_sql1);
_sql1 = "update na_config set co_val = "+BA.NumberToString(_v_panelcolorf)+" where co_par = 'colorf' ";
_sql.ExecNonQuery(_sql1);
_sql1 = "update na_config set co_val = "+BA.NumberToString(_v_poscolorf)+" where co_par = 'forepos' ";
_sql.ExecNonQuery(_sql1);
_sql1 = "update na_config set co_val = "+BA.NumberToString(_v_poscolorb)+" where co_par = 'backpos' ";
_sql.ExecNonQuery(_sql1);
// The settings panel is hidden first and then detached.
mostCurrent._p_imposta.setVisible(Common.False);
// _b1_click builds a new panel on each open, so this one leaves the activity.
mostCurrent._p_imposta.RemoveView();
mostCurrent._panel_timenow.setVisible(Common.True);
mostCurrent._panel_timenow.setColor(_v_panelcolorb);
mostCurrent._label_now.setColor(_v_panelcolorb);
mostCurrent._label_now.setTextColor(_v_panelcolorf);
mostCurrent._label_now_2.setColor(_v_panelcolorb);
mostCurrent._label_now_2.setTextColor(_v_panelcolorf);
// A change to the settings-button toggle takes effect here, when the panel closes.
if (_k_i) { 
mostCurrent._b1.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._iconsmartmemo.getObject()));
 }else {
mostCurrent._b1.SetBackgroundImage((android.graphics.Bitmap)(Common.Null));
 };
return "";
}
/**
 * Hides the clock and builds the settings panel from scratch. The slider flags are cleared after
 * the panel is built, so each bar's first ColorChanged only arms its flag.
 */
public static String  _b1_click() throws Exception{
mostCurrent._panel_timenow.setVisible(Common.False);
_init_imposta();
_v_sliderreadyf = Common.False;
_v_sliderreadyb = Common.False;
// _init_imposta leaves the panel hidden, so it is shown only after everything has been built.
mostCurrent._p_imposta.setVisible(Common.True);
return "";
}
/**
 * Returns true when the text overflows at size _ts; _settext1 relies on this meaning.
 */
public static boolean  _checksize1(float _ts,boolean _multiline) throws Exception{
boolean _overflows = false;
// The size is set on the label before measuring, so MeasureMultilineTextHeight measures at _ts.
mostCurrent._mlbl.setTextSize(_ts);
_overflows = Common.False;
// true when the text at this size no longer fits the label
if (_multiline) { 
_overflows = BA.ObjectToBoolean(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._mlbl.getObject()),BA.ObjectToCharSequence(mostCurrent._mlbl.getText()))>mostCurrent._mlbl.getHeight());
 }else {
// A single-line text overflows when it is wider than the label or taller than it. Multiline text
// is checked only by height.
_overflows = (BA.ObjectToBoolean(mostCurrent._cvs.MeasureStringWidth(mostCurrent._mlbl.getText(),mostCurrent._mlbl.getTypeface(),_ts)>mostCurrent._mlbl.getWidth()) || BA.ObjectToBoolean(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._mlbl.getObject()),BA.ObjectToCharSequence(mostCurrent._mlbl.getText()))>mostCurrent._mlbl.getHeight()));
 };
if (true) return _overflows;
return false;
}
/**
 * Copies the named database from assets only when it is missing, so saved settings survive
 * restarts. It returns the target directory, not the full path; the caller joins it with the file
 * name.
 */
public static String  _copydbfromassets(String _databasename) throws Exception{
String _path = "";
_path = _settargetdir();
if (Common.File.Exists(_path,_databasename)==Common.False) { 
Common.File.Delete(_path,_databasename);
Common.File.Copy(Common.File.getDirAssets(),_databasename,_path,_databasename);
 };
// returns the directory holding the database
if (true) return _path;
return "";
}
/**
 * The text-colour bar: _col becomes the text colour of the clock and of the spinner preview, and
 * _posx is kept so the bar can be restored. The clock itself is recoloured when _b_back_click
 * runs.
 */
public static String  _csb1_colorchanged(int _posx,int _posy,int _col) throws Exception{
// the first event after the settings panel opens is skipped
if (_v_sliderreadyf) { 
Common.Log("ColorSeekBar_ColorChanged("+Common.SmartStringFormatter("",(Object)(_posx))+", "+Common.SmartStringFormatter("",(Object)(_posy))+", "+Common.SmartStringFormatter("",(Object)(_col))+")");
mostCurrent._spinner_language.setTextColor(_col);
_v_panelcolorf = _col;
_v_poscolorf = _posx;
_refreshspinner(mostCurrent._spinner_language);
 }else {
_v_sliderreadyf = Common.True;
 };
return "";
}
/**
 * The background bar works the same way for the background colour, _v_panelcolorb, and its saved
 * position, _v_poscolorb.
 */
public static String  _csb2_colorchanged(int _posx,int _posy,int _col) throws Exception{
// the first event after the settings panel opens is skipped
if (_v_sliderreadyb) { 
Common.Log("ColorSeekBar_ColorChanged("+Common.SmartStringFormatter("",(Object)(_posx))+", "+Common.SmartStringFormatter("",(Object)(_posy))+", "+Common.SmartStringFormatter("",(Object)(_col))+")");
mostCurrent._spinner_language.setColor(_col);
_v_panelcolorb = _col;
_v_poscolorb = _posx;
_refreshspinner(mostCurrent._spinner_language);
 }else {
_v_sliderreadyb = Common.True;
 };
return "";
}
/**
 * Runs before activity_create on every new instance. It also resets static settings such as _k_y,
 * _k_i, _k_b and the colours to defaults, so _read_config must load them again afterwards.
 */
public static String  _globals() throws Exception{
mostCurrent._panel_timenow = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._co_par = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._co_type = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._co_val = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._label_now = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_now_2 = new anywheresoftware.b4a.objects.LabelWrapper();
// Default black background and white text, kept in these fields.
_backcol = Common.Colors.Black;
_forecol = Common.Colors.White;
mostCurrent._v_language = "";
mostCurrent._v_kiosk = "";
mostCurrent._v_imposta = "";
mostCurrent._v_big = "";
mostCurrent._iconsmartmemo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._iconback = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._p1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._g_titolo = "";
mostCurrent._g_kiosk = "";
mostCurrent._g_iddevice = "";
mostCurrent._g_keydevice = "";
_g_update = (int) (0);
_g_interval = (int) (10);
mostCurrent._w_url = "http://192.168.150.5/";
mostCurrent._b1 = new anywheresoftware.b4a.objects.ButtonWrapper();
// All three flags start false until _read_config finds Y in their rows.
_k_y = false;
_k_i = false;
_k_b = false;
mostCurrent._bat_lvl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hg = new anywheresoftware.b4a.phone.PhoneEvents();
mostCurrent._phr = new anywheresoftware.b4a.phone.Phone();
// Zero-length placeholders. Indexing them before _set_variabili replaces them would throw.
mostCurrent._daystring = new String[(int) (0)];
java.util.Arrays.fill(mostCurrent._daystring,"");
mostCurrent._monthstring = new String[(int) (0)];
java.util.Arrays.fill(mostCurrent._monthstring,"");
mostCurrent._impostalabel = new String[(int) (0)];
java.util.Arrays.fill(mostCurrent._impostalabel,"");
mostCurrent._p_imposta = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_barra = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_lingua = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_kiosk = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_colorf = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_colorb = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_hide = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p_big = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._b_back = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._l_imposta = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_lingua = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_colorf = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_colorb = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_kiosk = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_hide = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_big = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spinner_language = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._csb1 = new de.torviro.ColorSeekBarWrapper();
mostCurrent._csb2 = new de.torviro.ColorSeekBarWrapper();
// Zero colours here are turned into black and white by _read_config only when the stored value is
// also 0.
_v_panelcolorf = (int) (0);
_v_panelcolorb = (int) (0);
_v_poscolorf = (int) (0);
_v_poscolorb = (int) (0);
mostCurrent._tb_kiosk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._tb_hide = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._tb_big = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._v_default_language = "";
mostCurrent._cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._mlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._mp1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._mp2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
// 90 is the cap for fitted text sizes.
_v_textsize = (int) (90);
mostCurrent._tts1 = new anywheresoftware.b4a.obejcts.TTS();
mostCurrent._v_text_to_speech_1 = "";
mostCurrent._v_text_to_speech_2 = "";
_v_sliderreadyf = Common.False;
_v_sliderreadyb = Common.False;
mostCurrent._i_bigben = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._voice_now_2 = "";
mostCurrent._dayofdate = "";
mostCurrent._yearofdate = "";
mostCurrent._timeofdate = "";
mostCurrent._dayofweek = "";
mostCurrent._monthofyear = "";
return "";
}
/**
 * Builds the settings panel over the whole screen: a 50-dip bar with the back button and title,
 * then six rows. Row tops are 51 px, then 152, 213, 274, 335 and 396 dip, with the last five 61
 * dip apart. Captions sit at x = 60 dip, and controls start at x = 350 dip. The spinner and the
 * bars take the width minus 360 dip; for example, 1280 px at density 1 leaves 920 px.
 */
public static String  _init_imposta() throws Exception{
mostCurrent._p_imposta.Initialize(mostCurrent.activityBA,"p_imposta");
mostCurrent._p_imposta.setColor(Common.Colors.LightGray);
// The panel is added to the activity on every call, and _b_back_click removes it on close.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._p_imposta.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._p_barra.Initialize(mostCurrent.activityBA,"p_barra");
mostCurrent._p_barra.setColor(Common.Colors.Gray);
mostCurrent._p_imposta.AddView((android.view.View)(mostCurrent._p_barra.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (50)));
mostCurrent._b_back.Initialize(mostCurrent.activityBA,"b_back");
mostCurrent._b_back.setColor(Common.Colors.Black);
mostCurrent._b_back.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._iconback.getObject()));
mostCurrent._p_barra.AddView((android.view.View)(mostCurrent._b_back.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (40)));
mostCurrent._p_imposta.setVisible(Common.False);
mostCurrent._l_imposta.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_imposta.setTextColor(Common.Colors.Black);
// Relies on _set_variabili having filled all 11 captions, indices 0 to 10.
mostCurrent._l_imposta.setText(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (0)]));
mostCurrent._l_imposta.setTextSize((float) (22));
mostCurrent._p_barra.AddView((android.view.View)(mostCurrent._l_imposta.getObject()),Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (200)),Common.DipToCurrent((int) (40)));
mostCurrent._p_lingua.Initialize(mostCurrent.activityBA,"");
mostCurrent._p_lingua.setColor(Common.Colors.LightGray);
mostCurrent._p_imposta.AddView((android.view.View)(mostCurrent._p_lingua.getObject()),(int) (0),(int) (51),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (100)));
mostCurrent._l_lingua.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_lingua.setTextColor(Common.Colors.Black);
mostCurrent._l_lingua.setText(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (1)]));
mostCurrent._l_lingua.setTextSize((float) (22));
mostCurrent._p_lingua.AddView((android.view.View)(mostCurrent._l_lingua.getObject()),Common.DipToCurrent((int) (60)),(int) (30),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (60)));
mostCurrent._spinner_language.Initialize(mostCurrent.activityBA,"spinner_language");
mostCurrent._spinner_language.setColor(_v_panelcolorb);
mostCurrent._spinner_language.setTextColor(_v_panelcolorf);
mostCurrent._spinner_language.setTextSize((float) (22));
// Six sample lines in the order IT, EN, ES, DE, FR, PR. The order must match the index mapping in
// _set_spinner_language and _spinner_language_itemclick.
mostCurrent._spinner_language.Add("Italiano - Oggi è Sabato 10 Maggio 2016 - Sono le ore 14:00:00");
mostCurrent._spinner_language.Add("English - Today is Saturday 10 May 2016 - The time is 14:00:00");
mostCurrent._spinner_language.Add("Español - Hoy en día es el Domingo 02 de Majo, el año 2016 - Son las horas 14:00:00");
mostCurrent._spinner_language.Add("Deutsch - Heute ist Dienstag, der 02. März 2016 - Die Stunden 14:00:00");
mostCurrent._spinner_language.Add("Français - Aujourd'hui est le Samedi 10 Novembre, 2016 - Sont les heures 13:10:12");
mostCurrent._spinner_language.Add("Português - 'Hoje é Terça-feira, Novembro 10, 2016 - São As horas 21:10:12");
// Selects the line of the current language, or index 0 when the code is unknown.
mostCurrent._spinner_language.setSelectedIndex(_set_spinner_language());
mostCurrent._p_lingua.AddView((android.view.View)(mostCurrent._spinner_language.getObject()),Common.DipToCurrent((int) (350)),(int) (20),Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (360)),Common.DipToCurrent((int) (60)));
mostCurrent._p_colorf.Initialize(mostCurrent.activityBA,"");
mostCurrent._p_colorf.setColor(Common.Colors.LightGray);
mostCurrent._l_colorf.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_colorf.setTextColor(Common.Colors.Black);
mostCurrent._l_colorf.setText(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (2)]));
mostCurrent._l_colorf.setTextSize((float) (22));
mostCurrent._p_colorf.AddView((android.view.View)(mostCurrent._l_colorf.getObject()),Common.DipToCurrent((int) (60)),(int) (16),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (60)));
mostCurrent._p_imposta.AddView((android.view.View)(mostCurrent._p_colorf.getObject()),(int) (0),Common.DipToCurrent((int) (152)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (60)));
mostCurrent._csb1.Initialize(processBA,"csb1");
mostCurrent._p_colorf.AddView((android.view.View)(mostCurrent._csb1.getObject()),Common.DipToCurrent((int) (350)),(int) (12),Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (360)),Common.DipToCurrent((int) (12)));
mostCurrent._csb1.setBarHeight(Common.DipToCurrent((int) (10)));
mostCurrent._csb1.setBarMargin(Common.DipToCurrent((int) (1)));
// Puts the bar back at the saved forepos. Any ColorChanged this triggers is skipped because of the
// flag.
mostCurrent._csb1.setColorBarValue(_v_poscolorf);
mostCurrent._p_colorb.Initialize(mostCurrent.activityBA,"");
mostCurrent._p_colorb.setColor(Common.Colors.LightGray);
mostCurrent._l_colorb.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_colorb.setTextColor(Common.Colors.Black);
mostCurrent._l_colorb.setText(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (3)]));
mostCurrent._l_colorb.setTextSize((float) (22));
mostCurrent._p_colorb.AddView((android.view.View)(mostCurrent._l_colorb.getObject()),Common.DipToCurrent((int) (60)),(int) (16),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (60)));
mostCurrent._p_imposta.AddView((android.view.View)(mostCurrent._p_colorb.getObject()),(int) (0),Common.DipToCurrent((int) (213)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (60)));
mostCurrent._csb2.Initialize(processBA,"csb2");
mostCurrent._p_colorb.AddView((android.view.View)(mostCurrent._csb2.getObject()),Common.DipToCurrent((int) (350)),(int) (12),Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (360)),Common.DipToCurrent((int) (12)));
mostCurrent._csb2.setBarHeight(Common.DipToCurrent((int) (10)));
mostCurrent._csb2.setBarMargin(Common.DipToCurrent((int) (1)));
mostCurrent._csb2.setColorBarValue(_v_poscolorb);
mostCurrent._p_kiosk.Initialize(mostCurrent.activityBA,"");
mostCurrent._p_kiosk.setColor(Common.Colors.LightGray);
mostCurrent._l_kiosk.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_kiosk.setTextColor(Common.Colors.Black);
mostCurrent._l_kiosk.setText(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (4)]));
mostCurrent._l_kiosk.setTextSize((float) (22));
mostCurrent._p_kiosk.AddView((android.view.View)(mostCurrent._l_kiosk.getObject()),Common.DipToCurrent((int) (60)),(int) (16),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (40)));
mostCurrent._tb_kiosk.Initialize(mostCurrent.activityBA,"tb_kiosk");
// Index 7 is the off text and index 6 the on text. The chime toggle reuses the same pair.
mostCurrent._tb_kiosk.setTextOff(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (7)]));
mostCurrent._tb_kiosk.setTextOn(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (6)]));
mostCurrent._tb_kiosk.setTextSize((float) (22));
// Calling the handler directly sets the toggle's checked state and colours from the flag. It also
// writes the same Y or N back to na_config.
_tb_kiosk_checkedchange(_k_y);
mostCurrent._p_kiosk.AddView((android.view.View)(mostCurrent._tb_kiosk.getObject()),Common.DipToCurrent((int) (350)),(int) (12),Common.DipToCurrent((int) (120)),Common.DipToCurrent((int) (40)));
mostCurrent._p_imposta.AddView((android.view.View)(mostCurrent._p_kiosk.getObject()),(int) (0),Common.DipToCurrent((int) (274)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (60)));
mostCurrent._p_hide.Initialize(mostCurrent.activityBA,"");
mostCurrent._p_hide.setColor(Common.Colors.LightGray);
mostCurrent._l_hide.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_hide.setTextColor(Common.Colors.Black);
mostCurrent._l_hide.setText(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (5)]));
mostCurrent._l_hide.setTextSize((float) (22));
mostCurrent._p_hide.AddView((android.view.View)(mostCurrent._l_hide.getObject()),Common.DipToCurrent((int) (60)),(int) (16),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (40)));
mostCurrent._tb_hide.Initialize(mostCurrent.activityBA,"tb_hide");
mostCurrent._tb_hide.setTextOff(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (10)]));
mostCurrent._tb_hide.setTextOn(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (9)]));
mostCurrent._tb_hide.setTextSize((float) (22));
// Same for the settings-button toggle, which uses the Visible and Hidden captions, indices 9 and
// 10.
_tb_hide_checkedchange(_k_i);
mostCurrent._p_hide.AddView((android.view.View)(mostCurrent._tb_hide.getObject()),Common.DipToCurrent((int) (350)),(int) (12),Common.DipToCurrent((int) (120)),Common.DipToCurrent((int) (40)));
mostCurrent._p_imposta.AddView((android.view.View)(mostCurrent._p_hide.getObject()),(int) (0),Common.DipToCurrent((int) (335)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (60)));
mostCurrent._p_big.Initialize(mostCurrent.activityBA,"");
mostCurrent._p_big.setColor(Common.Colors.LightGray);
mostCurrent._l_big.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_big.setTextColor(Common.Colors.Black);
mostCurrent._l_big.setText(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (8)]));
mostCurrent._l_big.setTextSize((float) (22));
mostCurrent._p_big.AddView((android.view.View)(mostCurrent._l_big.getObject()),Common.DipToCurrent((int) (60)),(int) (16),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (40)));
mostCurrent._tb_big.Initialize(mostCurrent.activityBA,"tb_big");
mostCurrent._tb_big.setTextOff(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (7)]));
mostCurrent._tb_big.setTextOn(BA.ObjectToCharSequence(mostCurrent._impostalabel[(int) (6)]));
mostCurrent._tb_big.setTextSize((float) (22));
_tb_big_checkedchange(_k_b);
mostCurrent._p_big.AddView((android.view.View)(mostCurrent._tb_big.getObject()),Common.DipToCurrent((int) (350)),(int) (12),Common.DipToCurrent((int) (120)),Common.DipToCurrent((int) (40)));
mostCurrent._p_imposta.AddView((android.view.View)(mostCurrent._p_big.getObject()),(int) (0),Common.DipToCurrent((int) (396)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (60)));
return "";
}
/**
 * The hour count has finished: the chime image is removed and the background colour is restored on
 * the panel and both labels.
 */
public static String  _mp1_complete() throws Exception{
mostCurrent._panel_timenow.SetBackgroundImage((android.graphics.Bitmap)(Common.Null));
mostCurrent._panel_timenow.setColor(_v_panelcolorb);
mostCurrent._label_now.setColor(_v_panelcolorb);
mostCurrent._label_now_2.setColor(_v_panelcolorb);
return "";
}
/**
 * When the intro ends, mp1 plays the hour file that _sdtime_tick loaded just before the chime
 * started.
 */
public static String  _mp2_complete() throws Exception{
mostCurrent._mp1.Play();
return "";
}
public static String  _panel_timenow_click() throws Exception{
// If the stored language code is not accepted by the speech engine, a toast is shown instead of
// speaking (PR, Portuguese, goes to it as PT). The first Speak flushes the queue; the second is queued after it.
if (mostCurrent._tts1.SetLanguage(mostCurrent._v_language.replace("PR","PT"),"")) { 
mostCurrent._tts1.Speak(mostCurrent._v_text_to_speech_1,Common.True);
mostCurrent._tts1.Speak(mostCurrent._v_text_to_speech_2,Common.False);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Voice not installed"),Common.True);
 };
return "";
}
/**
 * The chime image becomes the panel background, and both labels turn transparent so that it shows
 * through. The intro then starts, and the hour count follows when it completes.
 */
public static String  _play_bigben() throws Exception{
mostCurrent._panel_timenow.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._i_bigben.getObject()));
mostCurrent._label_now.setColor(Common.Colors.Transparent);
mostCurrent._label_now_2.setColor(Common.Colors.Transparent);
mostCurrent._mp2.Play();
return "";
}
/**
 * Creates the process-wide objects once. The database itself is opened later, in _activity_create.
 */
public static String  _process_globals() throws Exception{
_showtimer = new anywheresoftware.b4a.objects.Timer();
_intervaltimer = new anywheresoftware.b4a.objects.Timer();
_updatetimer = new anywheresoftware.b4a.objects.Timer();
_crypt = new de.torviro.CrypterWrapper();
_sql = new anywheresoftware.b4a.sql.SQL();
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_locale = new de.amberhome.locale.AHLocale();
return "";
}
/**
 * Reads every na_config row into the three parallel lists and then scans them by name. If a name
 * appears twice, the later row wins. A missing name leaves the _globals default in place. A stored
 * colour of 0 is replaced by black (background) or white (text).
 */
public static String  _read_config() throws Exception{
int _rc = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor2 = null;
int step8;
int limit8;
_rc = 0;
mostCurrent._co_par.Initialize();
mostCurrent._co_type.Initialize();
mostCurrent._co_val.Initialize();
_cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Rows are sorted by co_par, which fixes their order in the lists.
_cursor2.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM na_config ORDER BY co_par")));
step8 = 1;
// With no rows, the limit is -1, so the loop does not run.
limit8 = (int) (_cursor2.getRowCount()-1);
_rc = (int) (0) ;
for (;_rc <= limit8 ;_rc = _rc + step8 ) {
_cursor2.setPosition(_rc);
mostCurrent._co_par.Add((Object)(_cursor2.GetString("co_par")));
mostCurrent._co_type.Add((Object)(_cursor2.GetString("co_type")));
mostCurrent._co_val.Add((Object)(_cursor2.GetString("co_val")));
 }
;
_cursor2.Close();
step8 = 1;
limit8 = (int) (mostCurrent._co_par.getSize()-1);
_rc = (int) (0) ;
for (;_rc <= limit8 ;_rc = _rc + step8 ) {
if ((mostCurrent._co_par.Get(_rc)).equals((Object)("lingua"))) { 
mostCurrent._v_language = BA.ObjectToString(mostCurrent._co_val.Get(_rc));};
if ((mostCurrent._co_par.Get(_rc)).equals((Object)("kiosk"))) { 
mostCurrent._v_kiosk = BA.ObjectToString(mostCurrent._co_val.Get(_rc));
if (mostCurrent._v_kiosk.equals("Y")) { 
_k_y = anywheresoftware.b4a.keywords.Common.True;
 }else {
_k_y = anywheresoftware.b4a.keywords.Common.False;
 };
 };
if ((mostCurrent._co_par.Get(_rc)).equals((Object)("imposta"))) { 
mostCurrent._v_imposta = BA.ObjectToString(mostCurrent._co_val.Get(_rc));
if (mostCurrent._v_imposta.equals("Y")) { 
_k_i = anywheresoftware.b4a.keywords.Common.True;
 }else {
_k_i = anywheresoftware.b4a.keywords.Common.False;
 };
 };
if ((mostCurrent._co_par.Get(_rc)).equals((Object)("bigben"))) { 
mostCurrent._v_big = BA.ObjectToString(mostCurrent._co_val.Get(_rc));
if (mostCurrent._v_big.equals("Y")) { 
_k_b = anywheresoftware.b4a.keywords.Common.True;
 }else {
_k_b = anywheresoftware.b4a.keywords.Common.False;
 };
 };
if ((mostCurrent._co_par.Get(_rc)).equals((Object)("colorb"))) { 
// co_val is kept as text and converted to a number here. For example, "-1" gives -1, which is
// white.
_v_panelcolorb = (int) (BA.ObjectToNumber(mostCurrent._co_val.Get(_rc)));
if (_v_panelcolorb==0) { 
_v_panelcolorb = anywheresoftware.b4a.keywords.Common.Colors.Black;};
 };
if ((mostCurrent._co_par.Get(_rc)).equals((Object)("colorf"))) { 
_v_panelcolorf = (int) (BA.ObjectToNumber(mostCurrent._co_val.Get(_rc)));
if (_v_panelcolorf==0) { 
_v_panelcolorf = anywheresoftware.b4a.keywords.Common.Colors.White;};
 };
if ((mostCurrent._co_par.Get(_rc)).equals((Object)("backpos"))) { 
_v_poscolorb = (int) (BA.ObjectToNumber(mostCurrent._co_val.Get(_rc)));};
if ((mostCurrent._co_par.Get(_rc)).equals((Object)("forepos"))) { 
_v_poscolorf = (int) (BA.ObjectToNumber(mostCurrent._co_val.Get(_rc)));};
 }
;
return "";
}
public static String  _refreshspinner(anywheresoftware.b4a.objects.SpinnerWrapper _sp) throws Exception{
String[] _s = null;
int _i = 0;
int _index = 0;
// re-add all items so the spinner redraws with the new colors
_s = new String[_sp.getSize()];
java.util.Arrays.fill(_s,"");
{
final int step4 = 1;
final int limit4 = (int) (_sp.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_s[_i] = BA.ObjectToString(_sp.GetItem(_i));
 }
};
_index = _sp.getSelectedIndex();
_sp.Clear();
{
final int step8 = 1;
final int limit8 = (int) (_s.length-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_sp.Add(_s[_i]);
 }
};
_sp.setSelectedIndex(_index);
return "";
}
/**
 * Runs every second. It rebuilds the label texts, fits the size of the date label and caps it at
 * _v_textsize, then gives the time label the same size so both lines match. It starts the chime at
 * the full hour and refreshes the speech texts.
 */
public static String  _sdtime_tick() throws Exception{
int _orapi = 0;
_orapi = 0;
// This must come first, because the size is fitted to the text just written into _label_now.
_setdatetime();
// From here on _mlbl is the date label itself, so _settext1 measures against its real width and
// height.
mostCurrent._mlbl = mostCurrent._label_now;
mostCurrent._label_now.setTextSize((float) (_settext1(mostCurrent._label_now.getText())));
// A fit of up to 80 is possible, so the cap of 90 binds only if _v_textsize is lowered.
if (mostCurrent._label_now.getTextSize()>_v_textsize) { 
mostCurrent._label_now.setTextSize((float) (_v_textsize));};
// label_now_2 is not measured itself. It simply takes the size fitted for label_now.
mostCurrent._label_now_2.setTextSize(mostCurrent._label_now.getTextSize());
if (_k_b) { 
// on the full hour, chime the hour count (1-12) after the Big Ben intro
if ((mostCurrent._timeofdate.substring((int) (3),(int) (8))).equals("00:00")) { 
// The hour is read from HH:mm:ss and turned into 1 to 12. For example, "15:00:00" gives 15, then
// 3, so b3.mp3 is loaded; "00:00:00" gives 0, then 12.
_orapi = (int) (Double.parseDouble(mostCurrent._timeofdate.substring((int) (0),(int) (2)).trim()));
if (_orapi>12) { 
_orapi = (int) (_orapi-12);};
if (_orapi==0) { 
_orapi = (int) (12);};
// Loading the hour file before _play_bigben means it is ready when the intro completes.
mostCurrent._mp1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"b"+BA.NumberToString(_orapi)+".mp3");
_play_bigben();
 };
 };
// Speech uses the fitted date label text and the minute-level time phrase.
mostCurrent._v_text_to_speech_1 = mostCurrent._label_now.getText();
mostCurrent._v_text_to_speech_2 = mostCurrent._voice_now_2;
return "";
}
/**
 * Maps the language code to its spinner index, in the same order as the sample lines. Any other
 * code gives 0.
 */
public static int  _set_spinner_language() throws Exception{
int _nl = 0;
_nl = 0;
if ((mostCurrent._v_language).equals("IT")) { 
_nl = (int) (0);};
if ((mostCurrent._v_language).equals("EN")) { 
_nl = (int) (1);};
if ((mostCurrent._v_language).equals("ES")) { 
_nl = (int) (2);};
if ((mostCurrent._v_language).equals("DE")) { 
_nl = (int) (3);};
if ((mostCurrent._v_language).equals("FR")) { 
_nl = (int) (4);};
if ((mostCurrent._v_language).equals("PR")) { 
_nl = (int) (5);};
if (true) return _nl;
return 0;
}
/**
 * Makes sure _v_language is one of the six codes, then loads that language's captions, day names
 * and month names, as well as both icons. It runs at creation and after every language change.
 */
public static String  _set_variabili() throws Exception{
String _sql1 = "";
// unknown language: fall back to the device language, or English
if (((mostCurrent._v_language).equals("IT") == false && (mostCurrent._v_language).equals("EN") == false && (mostCurrent._v_language).equals("ES") == false && (mostCurrent._v_language).equals("DE") == false && (mostCurrent._v_language).equals("FR") == false && (mostCurrent._v_language).equals("PR") == false)) { 
// An unknown code becomes EN first, then the first two letters of the device language override it
// if they match. For example, "pt_BR" gives "PT", which becomes "PR". The device language must
// have at least two characters.
mostCurrent._v_language = "EN";
if ((mostCurrent._v_default_language.substring((int) (0),(int) (2))).toUpperCase().equals("IT")) { 
mostCurrent._v_language = "IT";};
if ((mostCurrent._v_default_language.substring((int) (0),(int) (2))).toUpperCase().equals("EN")) { 
mostCurrent._v_language = "EN";};
if ((mostCurrent._v_default_language.substring((int) (0),(int) (2))).toUpperCase().equals("ES")) { 
mostCurrent._v_language = "ES";};
if ((mostCurrent._v_default_language.substring((int) (0),(int) (2))).toUpperCase().equals("DE")) { 
mostCurrent._v_language = "DE";};
if ((mostCurrent._v_default_language.substring((int) (0),(int) (2))).toUpperCase().equals("FR")) { 
mostCurrent._v_language = "FR";};
if ((mostCurrent._v_default_language.substring((int) (0),(int) (2))).toUpperCase().equals("PT")) { 
mostCurrent._v_language = "PR";};
// The resolved code is saved, so the next start reads a valid code from na_config.
_sql1 = "update na_config set co_val = '"+mostCurrent._v_language+"' where co_par = 'lingua' ";
_sql.ExecNonQuery(_sql1);
 };
// Exactly one of these blocks matches, because the code was made valid above.
if ((mostCurrent._v_language).equals("IT")) { 
mostCurrent._impostalabel = new String[]{"Impostazioni","Lingua","Colore carattere","Colore sfondo","Sempre attivo","Tasto impostazioni","Attivo","Inattivo","Effetto Big Ben","Visibile","Nascosto"};
mostCurrent._daystring = new String[]{"","Domenica","Lunedì","Martedì","Mercoledì","Giovedì","Venerdì","Sabato"};
mostCurrent._monthstring = new String[]{"","Gennaio","Febbraio","Marzo","Aprile","Maggio","Giugno","Luglio","Agosto","Settembre","Ottobre","Novembre","Dicembre"};
 };
if ((mostCurrent._v_language).equals("EN")) { 
mostCurrent._impostalabel = new String[]{"Settings","Language","Font Color","Color","Always On","Settings button","Active","Inactive","Effect of Big Ben","Visible","Hidden"};
mostCurrent._daystring = new String[]{"","Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
mostCurrent._monthstring = new String[]{"","January","February","March","April","May","June","July","August","September","October","November","December"};
 };
if ((mostCurrent._v_language).equals("ES")) { 
mostCurrent._impostalabel = new String[]{"Configuración","Idioma","Color de fuente","Color","Siempre activo","Botón de configuración","Activo","Inactivo","Efecto de Big Ben","Visible","Oculto"};
mostCurrent._daystring = new String[]{"","Domingo","Lunes","Martes","Miércoles","Jueves","Viernes","Sábado"};
mostCurrent._monthstring = new String[]{"","Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"};
 };
if ((mostCurrent._v_language).equals("DE")) { 
mostCurrent._impostalabel = new String[]{"Einstellungen","Sprache","Schriftfarbe ","Farbe","Immer aktiv","Schaltfläche Einstellungen","Aktiv","Inaktiv","Wirkung von Big Ben","Sichtbar","Versteckt"};
mostCurrent._daystring = new String[]{"","Sonntag","Montag","Dienstag","Mittwoch","Donnerstag","Freitag","Samstag"};
mostCurrent._monthstring = new String[]{"","Januar","Februar","März","April","Mai","Juni","Juli","August","September","Oktober","November","Dezember"};
 };
if ((mostCurrent._v_language).equals("FR")) { 
mostCurrent._impostalabel = new String[]{"Paramètres","Langue","Couleur de police","Couleur","Toujours active","Bouton paramètres","Actif","Inactif","Effet de Big Ben","Visible","Caché"};
mostCurrent._daystring = new String[]{"","Dimanche","Lundi","Mardi","Mercredi","Jeudi","Vendredi","Samedi"};
mostCurrent._monthstring = new String[]{"","Janvier","Février","Mars","Avril","Mai","Juin","Juillet","Août","Septembre","Octobre","Novembre","Décembre"};
 };
if ((mostCurrent._v_language).equals("PR")) { 
mostCurrent._impostalabel = new String[]{"Configurações","Linguagem","Cor da Fonte","Cor","Sempre ativo","Botão de configurações","Ativo","Inativo","Efeito do Big Ben","Visível","Oculto"};
mostCurrent._daystring = new String[]{"","Domingo","Segunda-feira","Terça-feira","Quarta-feira","Quinta-feira","Sexta-feira","Sábado"};
mostCurrent._monthstring = new String[]{"","Janeiro","Fevereiro","Março","Abril","Maio","Junho","Julho","Agosto","Setembro","Outubro","Novembro","Dezembro"};
 };
// The icons are reloaded on every call, including language changes.
mostCurrent._iconsmartmemo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icona.png");
mostCurrent._iconback.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.png");
return "";
}
/**
 * Builds the date and time texts from DateTime.getNow. This changes the global DateTime date
 * format several times and leaves it at HH:mm whenever a language block runs.
 */
public static String  _setdatetime() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd");
mostCurrent._dayofdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Removes the leading zero of the day, so "07" becomes "7".
if ((mostCurrent._dayofdate.substring((int) (0),(int) (1))).equals("0")) { 
mostCurrent._dayofdate = mostCurrent._dayofdate.substring((int) (1),(int) (2));};
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
mostCurrent._yearofdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm:ss");
mostCurrent._timeofdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Day and month numbers are kept as strings and parsed back to index _daystring and _monthstring.
mostCurrent._dayofweek = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._monthofyear = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if ((mostCurrent._v_language).equals("IT")) { 
mostCurrent._label_now.setText(BA.ObjectToCharSequence("Oggi è "+mostCurrent._daystring[(int) (Double.parseDouble(mostCurrent._dayofweek))]+" "+mostCurrent._dayofdate+" "+mostCurrent._monthstring[(int) (Double.parseDouble(mostCurrent._monthofyear))]+" "+mostCurrent._yearofdate));
mostCurrent._label_now_2.setText(BA.ObjectToCharSequence("Sono le ore "+mostCurrent._timeofdate));
// The HH:mm format is used only for the spoken phrase, so speech leaves out the seconds.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm");
mostCurrent._voice_now_2 = "Sono le ore "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
if ((mostCurrent._v_language).equals("EN")) { 
mostCurrent._label_now.setText(BA.ObjectToCharSequence("Today is "+mostCurrent._daystring[(int) (Double.parseDouble(mostCurrent._dayofweek))]+" "+mostCurrent._dayofdate+" "+mostCurrent._monthstring[(int) (Double.parseDouble(mostCurrent._monthofyear))]+" "+mostCurrent._yearofdate));
mostCurrent._label_now_2.setText(BA.ObjectToCharSequence("The time is "+mostCurrent._timeofdate));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm");
mostCurrent._voice_now_2 = "The time is "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
if ((mostCurrent._v_language).equals("ES")) { 
mostCurrent._label_now.setText(BA.ObjectToCharSequence("Hoy en día es el "+mostCurrent._daystring[(int) (Double.parseDouble(mostCurrent._dayofweek))]+" "+mostCurrent._dayofdate+" de "+mostCurrent._monthstring[(int) (Double.parseDouble(mostCurrent._monthofyear))]+", el año "+mostCurrent._yearofdate));
mostCurrent._label_now_2.setText(BA.ObjectToCharSequence("Son las horas "+mostCurrent._timeofdate));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm");
mostCurrent._voice_now_2 = "Son las horas "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
if ((mostCurrent._v_language).equals("DE")) { 
mostCurrent._label_now.setText(BA.ObjectToCharSequence("Heute ist "+mostCurrent._daystring[(int) (Double.parseDouble(mostCurrent._dayofweek))]+", der "+mostCurrent._dayofdate+". "+mostCurrent._monthstring[(int) (Double.parseDouble(mostCurrent._monthofyear))]+" "+mostCurrent._yearofdate));
mostCurrent._label_now_2.setText(BA.ObjectToCharSequence("Die Stunden "+mostCurrent._timeofdate));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm");
mostCurrent._voice_now_2 = "Die Stunden "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
if ((mostCurrent._v_language).equals("FR")) { 
mostCurrent._label_now.setText(BA.ObjectToCharSequence("Aujourd'hui est le "+mostCurrent._daystring[(int) (Double.parseDouble(mostCurrent._dayofweek))]+" "+mostCurrent._dayofdate+" "+mostCurrent._monthstring[(int) (Double.parseDouble(mostCurrent._monthofyear))]+", "+mostCurrent._yearofdate));
mostCurrent._label_now_2.setText(BA.ObjectToCharSequence("Sont les heures "+mostCurrent._timeofdate));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm");
mostCurrent._voice_now_2 = "Sont les heures "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
if ((mostCurrent._v_language).equals("PR")) { 
// The Portuguese line puts the month before the day number.
mostCurrent._label_now.setText(BA.ObjectToCharSequence("Hoje é "+mostCurrent._daystring[(int) (Double.parseDouble(mostCurrent._dayofweek))]+", "+mostCurrent._monthstring[(int) (Double.parseDouble(mostCurrent._monthofyear))]+" "+mostCurrent._dayofdate+", "+mostCurrent._yearofdate));
mostCurrent._label_now_2.setText(BA.ObjectToCharSequence("São As horas "+mostCurrent._timeofdate));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm");
mostCurrent._voice_now_2 = "São As horas "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
return "";
}
/**
 * Returns the default external directory when external storage is writable, otherwise the internal
 * directory.
 */
public static String  _settargetdir() throws Exception{
String _s = "";
_s = "";
// The result decides where the database lives, so a change in storage state between runs would
// point at another, possibly new, copy.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()==anywheresoftware.b4a.keywords.Common.True) { 
_s = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();}
else {
_s = anywheresoftware.b4a.keywords.Common.File.getDirInternal();};
if (true) return _s;
return "";
}
/**
 * Finds the largest text size that fits _mlbl. It tries 2, 3, … up to 80 until _checksize1 reports
 * an overflow, then steps back by 0.5, or by 1.0 if 0.5 still overflows, and truncates the result.
 * For example, a first overflow at 37 gives 36.5, then 36. Text that never overflows ends the loop
 * at 81 and gives 80.
 */
public static int  _settext1(String _t) throws Exception{
float _ts = 0f;
float _fit = 0f;
boolean _multiline = false;
// The text is set on _mlbl, which is the label being fitted, so measuring uses its own bounds.
mostCurrent._mlbl.setText(BA.ObjectToCharSequence(_t));
// Text containing a line break is measured by height only.
_multiline = mostCurrent._mlbl.getText().contains(anywheresoftware.b4a.keywords.Common.CRLF);
// grow the size until the text no longer fits, then step back
for (_ts = 2f; _ts <= 80 && !_checksize1(_ts,_multiline); _ts = _ts + 1f) {
}
_fit = _ts - 0.5f;
if (_checksize1(_fit,_multiline)) { 
_fit = _fit - 0.5f;};
return (int) (_fit);
}
/**
 * Maps the spinner position to a code in the same order as the sample lines, saves it, and reloads
 * the language data. Captions on the open settings panel keep their old text until it is reopened.
 */
public static String  _spinner_language_itemclick(int _position,Object _value) throws Exception{
String _sql1 = "";
if (_position==0) { 
mostCurrent._v_language = "IT";};
if (_position==1) { 
mostCurrent._v_language = "EN";};
if (_position==2) { 
mostCurrent._v_language = "ES";};
if (_position==3) { 
mostCurrent._v_language = "DE";};
if (_position==4) { 
mostCurrent._v_language = "FR";};
if (_position==5) { 
mostCurrent._v_language = "PR";};
_sql1 = "update na_config set co_val = '"+mostCurrent._v_language+"' where co_par = 'lingua' ";
_sql.ExecNonQuery(_sql1);
// The clock labels pick up the new language on the next tick, which calls _setdatetime.
_set_variabili();
return "";
}
/**
 * Used both as the chime toggle's event and directly by _init_imposta. It colours the toggle red
 * when on and black when off, sets _k_b, echoes the state into the toggle, and saves Y or N in the
 * bigben row.
 */
public static String  _tb_big_checkedchange(boolean _checked) throws Exception{
String _sql1 = "";
if (_checked) { 
mostCurrent._tb_big.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._tb_big.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_k_b = anywheresoftware.b4a.keywords.Common.True;
_sql1 = "update na_config set co_val = 'Y' where co_par = 'bigben' ";
// Setting checked to the state it already has keeps the toggle consistent when this is called
// directly rather than from a click.
mostCurrent._tb_big.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._tb_big.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._tb_big.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_k_b = anywheresoftware.b4a.keywords.Common.False;
_sql1 = "update na_config set co_val = 'N' where co_par = 'bigben' ";
mostCurrent._tb_big.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// The update runs on every call, even when the value has not changed.
_sql.ExecNonQuery(_sql1);
return "";
}
/**
 * Same pattern for the settings-button flag _k_i and its imposta row. The icon itself changes only
 * when _b_back_click runs.
 */
public static String  _tb_hide_checkedchange(boolean _checked) throws Exception{
String _sql1 = "";
if (_checked) { 
mostCurrent._tb_hide.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._tb_hide.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_k_i = anywheresoftware.b4a.keywords.Common.True;
_sql1 = "update na_config set co_val = 'Y' where co_par = 'imposta' ";
mostCurrent._tb_hide.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._tb_hide.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._tb_hide.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_k_i = anywheresoftware.b4a.keywords.Common.False;
_sql1 = "update na_config set co_val = 'N' where co_par = 'imposta' ";
mostCurrent._tb_hide.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_sql.ExecNonQuery(_sql1);
return "";
}
/**
 * Same pattern for the kiosk flag _k_y and its kiosk row. The flag decides whether _activity_pause
 * schedules the kiosk service.
 */
public static String  _tb_kiosk_checkedchange(boolean _checked) throws Exception{
String _sql1 = "";
if (_checked) { 
mostCurrent._tb_kiosk.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._tb_kiosk.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_k_y = anywheresoftware.b4a.keywords.Common.True;
_sql1 = "update na_config set co_val = 'Y' where co_par = 'kiosk' ";
mostCurrent._tb_kiosk.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._tb_kiosk.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._tb_kiosk.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_k_y = anywheresoftware.b4a.keywords.Common.False;
_sql1 = "update na_config set co_val = 'N' where co_par = 'kiosk' ";
mostCurrent._tb_kiosk.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_sql.ExecNonQuery(_sql1);
return "";
}
}
