/*
 * Stand-in for the iFlytek MSC speech SDK's InitListener (the SDK is a vendor jar no registry
 * serves). Own code written from the app's calls.
 */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
