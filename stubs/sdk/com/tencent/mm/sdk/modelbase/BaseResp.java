/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (the legacy package no
 * registry serves): WeChat's answer. errCode 0 done, -1 failed, -2 cancelled; getType() 5 is a
 * payment.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public int errCode;

	public String errStr;

	public abstract int getType();
}
