/*
 * Stand-in for the QQ Connect SDK's com.tencent.tauth.UiError (no registry serves that SDK):
 * the error a QQ request reports.
 */
package com.tencent.tauth;

public class UiError {

	public final int errorCode;

	public final String errorMessage;

	public UiError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
