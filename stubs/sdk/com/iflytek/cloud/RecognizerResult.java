/*
 * Stand-in for the iFlytek MSC speech SDK's RecognizerResult (the SDK is a vendor jar no registry
 * serves). Own code written from the app's calls.
 */
package com.iflytek.cloud;

public class RecognizerResult {
	private final String mResult;

	public RecognizerResult(String result) {
		mResult = result;
	}

	/** The result as JSON: {"ws":[{"cw":[{"w":"..."}]}]} */
	public String getResultString() {
		return mResult;
	}
}
