/*
 * Stand-in for the iFlytek MSC speech SDK's SpeechRecognizer (the SDK is a vendor jar no registry
 * serves). Own code written from the app's calls: there is no speech service here, so listening
 * at once reports an error and recognises nothing.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {
	private static final int ERROR_NO_SERVICE = 21001;

	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		if (listener != null) {
			listener.onInit(ERROR_NO_SERVICE);
		}
		return new SpeechRecognizer();
	}

	public boolean setParameter(String key, String value) {
		return true;
	}

	public int startListening(RecognizerListener listener) {
		listener.onError(new SpeechError("No speech service is available"));
		return ERROR_NO_SERVICE;
	}

	public void cancel() {
	}

	public void destroy() {
	}
}
