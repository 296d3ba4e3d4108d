/*
 * Parses a page of chat messages: the first, last and room_id strings, plus a data array whose
 * elements each become a chat entry through the group parser.
 */
package com.rentalor.appformwork.parsers;

import com.rentalor.appformwork.type.ChatMsg;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgParser extends AbstractParser<ChatMsg> {

	@Override
	public ChatMsg parse(JSONObject jsonObject) throws JSONException {
		ChatMsg msg = new ChatMsg();
		if (jsonObject.has("first")) {
			msg.setFirst(jsonObject.getString("first"));
		}
		if (jsonObject.has("last")) {
			msg.setLast(jsonObject.getString("last"));
		}
		if (jsonObject.has("room_id")) {
			msg.setRoomId(jsonObject.getString("room_id"));
		}
		if (jsonObject.has("data")) {
			// data must be a JSON array; any other value makes getJSONArray throw.
			msg.setData(new GroupParser(new ChatMsgEntityParser()).parse(jsonObject.getJSONArray("data")));
		}
		return msg;
	}

}
