/*
 * Extracts resultStatus and result from Alipay's raw pay response by plain string search, without
 * JSON parsing.
 */
package app.velrario.me.platform;

import android.text.TextUtils;

/**
 * Reads the string PayTask.pay returns: resultStatus={9000};result={...};memo={...}. A missing
 * part reads as null.
 */
public class AlipayPayResult {

	private String resultStatus;
	private String result;

	public AlipayPayResult(String rawResult) {
		// Null or empty input leaves both fields null.
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		resultStatus = getValue(rawResult, "resultStatus");
		result = getValue(rawResult, "result");
	}

	private static String getValue(String raw, String key) {
		String prefix = key + "={";
		int start = raw.indexOf(prefix);
		if (start < 0) {
			return null;
		}
		start += prefix.length();
		// A value ends at the next "};", or at the last '}' for the final part; for example,
		// "resultStatus={9000};memo={}" gives "9000".
		int end = raw.indexOf("};", start);
		if (end < 0) {
			end = raw.lastIndexOf('}');
		}
		return end < start ? null : raw.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultInfo() {
		return result;
	}
}
