/*
 * Stand-in for the iFlytek MSC speech SDK's SpeechError (the SDK is a vendor jar no registry
 * serves). Own code written from the app's calls.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
	public SpeechError(String description) {
		super(description);
	}

	public String getPlainDescription(boolean withCode) {
		return getMessage();
	}
}
