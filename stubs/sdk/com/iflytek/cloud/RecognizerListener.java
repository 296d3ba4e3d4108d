/*
 * Stand-in for the iFlytek MSC speech SDK's RecognizerListener (the SDK is a vendor jar no
 * registry serves). Own code written from the app's calls.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
	void onVolumeChanged(int volume);

	void onResult(RecognizerResult result, boolean isLast);

	void onError(SpeechError error);

	void onEvent(int eventType, int arg1, int arg2, Bundle obj);

	void onBeginOfSpeech();

	void onEndOfSpeech();
}
