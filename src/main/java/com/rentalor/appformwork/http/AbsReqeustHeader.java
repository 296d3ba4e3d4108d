package com.rentalor.appformwork.http;

/**
 * The values every request carries as headers (see FinalHttp for the header names).
 */
public abstract class AbsReqeustHeader {

	public abstract String getCmpId();

	public abstract String getUid();

	public abstract String getLang();

	public abstract String getSex();

	public abstract String getMarket();

	public abstract String getUserToken();

	public abstract String getPushToken();

	public abstract String getAppVer();

	/** A stable id of this install: the server keeps a not-logged-in user's state under it. */
	public abstract String getDeviceId();
}
