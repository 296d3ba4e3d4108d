/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXMediaMessage (the legacy package no
 * registry serves): the title, text and thumbnail of a shared message; its content is not kept.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public String title;

	public String description;

	public byte[] thumbData;

	public WXMediaMessage(IMediaObject mediaObject) {
	}

	public interface IMediaObject {
	}
}
