package com.rentalor.appformwork.http;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * A reply is good when its status is 2xx and it carries no bef_status other than 0.
 */
public class BaseCheckResponse implements CheckResponseInterface {

	@Override
	public boolean checkResponse(HttpUriRequest request, HttpResponse response) {
		int status = response.getStatusLine().getStatusCode();
		if (status < 200 || status >= 300) {
			return false;
		}
		Header befStatus = response.getFirstHeader(BEF_STATUS);
		return befStatus == null || "0".equals(befStatus.getValue().trim());
	}
}
