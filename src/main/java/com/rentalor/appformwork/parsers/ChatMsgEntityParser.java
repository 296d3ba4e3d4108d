/*
 * Builds one chat message entry from a JSON object and copies each known key into the entity only
 * when it is present.
 */
package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.ChatMsgEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgEntityParser extends AbstractParser<ChatMsgEntity> {

	@Override
	public ChatMsgEntity parse(JSONObject jsonObject) throws JSONException {
		ChatMsgEntity entity = new ChatMsgEntity();
		// The has check tests only presence, so a key that is present but cannot be converted
		// makes getString or getLong throw a JSONException to the caller.
		if (jsonObject.has("chat_id")) {
			entity.setChatId(jsonObject.getString("chat_id"));
		}
		if (jsonObject.has("user_code")) {
			entity.setUserCode(jsonObject.getString("user_code"));
		}
		if (jsonObject.has("user_name")) {
			entity.setUserName(jsonObject.getString("user_name"));
		}
		if (jsonObject.has("avatar")) {
			entity.setAvatar(jsonObject.getString("avatar"));
		}
		if (jsonObject.has("content")) {
			entity.setContent(jsonObject.getString("content"));
		}
		if (jsonObject.has("images")) {
			entity.setImages(jsonObject.getString("images"));
		}
		if (jsonObject.has("audios")) {
			entity.setAudios(jsonObject.getString("audios"));
		}
		if (jsonObject.has("create_time")) {
			// create_time is read as a long, so it must be a number or a numeric string.
			entity.setCreateTime(jsonObject.getLong("create_time"));
		}
		return entity;
	}

}
