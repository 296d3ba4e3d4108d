/*
 * Parses client version information and accepts alternate key names for some fields, so the key
 * read later wins when both names appear.
 */
package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.ClientVersion;

import org.json.JSONException;
import org.json.JSONObject;

public class GetClientVersionParser extends AbstractParser<ClientVersion> {

	@Override
	public ClientVersion parse(JSONObject jsonObject) throws JSONException {
		ClientVersion clientVersion = new ClientVersion();
		if (jsonObject.has("edition_id")) {
			clientVersion.setEditionId(jsonObject.getString("edition_id"));
		}
		if (jsonObject.has("app_id")) {
			clientVersion.setAppId(jsonObject.getString("app_id"));
		}
		if (jsonObject.has("bef_client_build")) {
			clientVersion.setBefClientBuild(jsonObject
					.getString("bef_client_build"));
		}
		// When both bef_client_build and version are present, version wins because it is read
		// second. For example, {"bef_client_build":"3","version":"5"} stores "5".
		if (jsonObject.has("version")) {
			clientVersion.setBefClientBuild(jsonObject.getString("version"));
		}
		if (jsonObject.has("bef_version_build")) {
			clientVersion.setBefVersionBuild(jsonObject
					.getString("bef_version_build"));
		}
		if (jsonObject.has("bef_version_build")) {
			clientVersion.setBefVersionBuild(jsonObject
					.getString("bef_version_build"));
		}
		// inter_style and button_number are kept as strings even if the JSON holds numbers.
		if (jsonObject.has("inter_style")) {
			clientVersion.setInterStyle(jsonObject.getString("inter_style"));
		}
		if (jsonObject.has("button_number")) {
			clientVersion.setButtonNumber(jsonObject.getString("button_number"));
		}
		if (jsonObject.has("download_url")) {
			clientVersion.setDownloadUrl(jsonObject.getString("download_url"));
		}
		if (jsonObject.has("introduction")) {
			clientVersion.setIntroduction(jsonObject.getString("introduction"));
		}
		// url overrides download_url when both appear, because both set the download URL and url
		// is read later.
		if (jsonObject.has("url")) {
			clientVersion.setDownloadUrl(jsonObject.getString("url"));
		}
		if (jsonObject.has("os")) {
			clientVersion.setOs(jsonObject.getString("os"));
		}
		// update is kept as the raw string received.
		if (jsonObject.has("update")) {
			clientVersion.setUpdate(jsonObject.getString("update"));
		}
		return clientVersion;
	}

}
