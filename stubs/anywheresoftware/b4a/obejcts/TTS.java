// Stand-in for the B4A runtime's TTS library (its package spelled as the app spells it), written for this app from
// its callers and Android's documented API: Android's TextToSpeech.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import anywheresoftware.b4a.BA;

public class TTS {
	private TextToSpeech tts;

	/** Raises eventName_ready(success) when the engine is ready. */
	public void Initialize(BA ba, String eventName) {
		String event = eventName.toLowerCase(BA.cul) + "_ready";
		tts = new TextToSpeech(ba.context, status -> ba.raiseEvent(this, event, status == TextToSpeech.SUCCESS));
	}

	/** True when the engine takes that locale. */
	public boolean SetLanguage(String language, String country) {
		return tts.setLanguage(new Locale(language, country)) >= TextToSpeech.LANG_AVAILABLE;
	}

	public void Release() {
		tts.shutdown();
	}

	/** Flushes the queue, or adds to it. */
	public void Speak(String text, boolean clearQueue) {
		tts.speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, null);
	}
}
