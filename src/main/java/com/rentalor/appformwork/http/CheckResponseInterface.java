/*
 * Contract for deciding whether the HTTP response to a given request is acceptable, plus shared
 * key names with the bef_ prefix for status, platform, build, format and message values.
 */
package com.rentalor.appformwork.http;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 响应校验类的接口。
 */
public interface CheckResponseInterface {


	public final String BEF_STATUS = "bef_status";
	public final String BEF_PLATFORM = "bef_platform";
	public final String BEF_CLIENT_BUILD = "bef_client_build";
	public final String BEF_VERSION_BUILD = "bef_version_build";
	public final String BEF_FORMAT = "bef_format";
	public final String BEF_MESSAGE = "bef_message";
	
	/**
	 * Returns true when the response passes the check.
	 */
	public boolean checkResponse(HttpUriRequest request, HttpResponse response);

}
