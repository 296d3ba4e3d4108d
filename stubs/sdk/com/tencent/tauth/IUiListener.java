/*
 * Stand-in for the QQ Connect SDK's com.tencent.tauth.IUiListener (no registry serves that SDK):
 * the outcome of a QQ request.
 */
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
