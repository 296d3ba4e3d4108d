/*
 * Gives scan feedback: a vibration every time and a beep from a raw resource when the ringer is in
 * normal mode. updatePrefs builds the MediaPlayer once; after a player error it is released and
 * rebuilt, and close releases it.
 */
package app.velrario.me.swap.scan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import app.velrario.me.R;

import java.io.Closeable;
import java.io.IOException;

public class BeepManager implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, Closeable {
	private static final String TAG = BeepManager.class.getSimpleName();
	private final Activity activity;
	private boolean playBeep;
	private MediaPlayer mediaPlayer;
	private boolean vibrate;

	public BeepManager(Activity activity) {
		this.activity = activity;
		this.mediaPlayer = null;
		updatePrefs();
	}

	private MediaPlayer buildMediaPlayer(Context context) {
		MediaPlayer mediaPlayer = new MediaPlayer();
		// Stream type 3 matches the volume control stream set in updatePrefs.
		mediaPlayer.setAudioStreamType(3);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);

		try {
			AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(
						file.getFileDescriptor(),
						file.getStartOffset(),
						file.getLength());
			} finally {
				// The descriptor is closed whether or not setDataSource succeeds.
				file.close();
			}

			mediaPlayer.setVolume(0.1F, 0.1F);
			mediaPlayer.prepare();
		} catch (IOException e) {
			Log.w(TAG, e);
			// On failure the player is released and null returned, so playBeepAndVibrate skips the
			// sound but still vibrates.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		return mediaPlayer;
	}

	private static boolean shouldBeep(SharedPreferences prefs,
                                      Context context) {
		// beep only when the ringer is in normal mode
		return ((AudioManager) context.getSystemService("audio"))
				.getRingerMode() == 2;
	}

	private synchronized void updatePrefs() {
		this.playBeep = shouldBeep(
				PreferenceManager.getDefaultSharedPreferences(this.activity),
				this.activity);
		this.vibrate = true;
		// Builds the player only if none exists, so repeated calls never create a second one;
		// playBeep is still recomputed each time.
		if ((this.playBeep) && (this.mediaPlayer == null)) {
			this.activity.setVolumeControlStream(3);
			this.mediaPlayer = buildMediaPlayer(this.activity);
		}
	}

	@Override
	public synchronized void close() {
		if (this.mediaPlayer != null) {
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}
	}

	public synchronized void playBeepAndVibrate() {
		if ((this.playBeep) && (this.mediaPlayer != null))
			this.mediaPlayer.start();
		if (this.vibrate)
			((Vibrator) this.activity.getSystemService("vibrator")).vibrate(200L);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Rewind so the next start plays the beep from the beginning.
		mp.seekTo(0);
	}

	@Override
	public synchronized boolean onError(MediaPlayer mp,
                                        int what, int extra) {
		if (what == 100) {
			// media server died
			this.activity.finish();
		} else {
			// Other errors drop the broken player and let updatePrefs build a new one; returning
			// true marks the error handled, so the completion listener is not called.
			mp.release();
			this.mediaPlayer = null;
			updatePrefs();
		}
		return true;
	}
}
