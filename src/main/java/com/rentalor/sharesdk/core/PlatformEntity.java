package com.rentalor.sharesdk.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The share and sign-in targets. enable says whether a target is offered; isSel marks the one a
 * screen has chosen.
 */
public enum PlatformEntity {
	QQ(1, "QQ好友"),
	QZONE(2, "QQ空间"),
	WECHAT(3, "微信好友"),
	WECHAT_TIMELINE(4, "朋友圈"),
	SINA_WEIBO(5, "微博"),
	MESSAGER(6, "短信");

	public final int id;

	public final String title;

	public boolean enable = true;

	public boolean isSel;

	PlatformEntity(int id, String title) {
		this.id = id;
		this.title = title;
	}

	/**
	 * Returns null for an unknown id.
	 */
	public static PlatformEntity findPlatformById(int id) {
		for (PlatformEntity entity : values()) {
			if (entity.id == id) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * A new list of the enabled targets, in declaration order, that the caller may change.
	 */
	public static List<PlatformEntity> getAllEnableEntity() {
		List<PlatformEntity> entities = new ArrayList<PlatformEntity>();
		for (PlatformEntity entity : values()) {
			if (entity.enable) {
				entities.add(entity);
			}
		}
		return entities;
	}
}
