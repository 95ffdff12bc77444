// Stand-in for the B4A runtime's MediaPlayerWrapper, written for this app from its callers and Android's documented
// API: a MediaPlayer that raises eventName_complete when playback ends.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MediaPlayerWrapper {
	private MediaPlayer mp;

	public void Initialize2(BA ba, String eventName) {
		mp = new MediaPlayer();
		String event = eventName.toLowerCase(BA.cul) + "_complete";
		mp.setOnCompletionListener(player -> ba.raiseEvent(this, event));
	}

	/** Loads the file, from the assets for DirAssets, and prepares it. */
	public void Load(String dir, String fileName) throws IOException {
		mp.reset();
		if (dir.equals(Common.File.getDirAssets())) {
			try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
				mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			}
		} else
			mp.setDataSource(new java.io.File(dir, fileName).toString());
		mp.prepare();
	}

	public void Play() {
		mp.start();
	}

	public void Release() {
		mp.release();
	}

	public void SetVolume(float left, float right) {
		mp.setVolume(left, right);
	}
}
