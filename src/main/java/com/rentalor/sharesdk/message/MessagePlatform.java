/*
 * Shares through the device's SMS app. doShare joins the title, text and link into one message
 * body and opens the messaging screen for a result under request code 4098. onActivityResult then
 * reports the share as complete on that code, whatever the outcome. Authorization is not
 * supported, and the platform reports itself valid without checking for a client.
 */
package com.rentalor.sharesdk.message;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.rentalor.sharesdk.core.Config;
import com.rentalor.sharesdk.core.Platform;
import com.rentalor.sharesdk.core.PlatformEntity;

public class MessagePlatform extends Platform {

	protected Activity mActivity; 
	
	public MessagePlatform(Activity activity) {
		super(activity);
		mActivity = activity;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The messaging app sends back no outcome, so its return ends the share.
		if (requestCode == 4098) {
			notifyComplete(Config.ACTION_SHARE, null);
		}
	}

	@Override
	protected void doAuthorize() {
		throw new RuntimeException("no support authorize");
	}

	@Override
	protected void doShare(Platform.ShareParams sp) {
		// Empty parts are skipped. For example, title "A", no text and url "u" give "A。链接地址：u".
		String shareText = null;
		StringBuilder sb = new StringBuilder();
		if(!TextUtils.isEmpty(sp.getTitle())){
			sb.append(sp.getTitle()).append("。");
		}
		if(!TextUtils.isEmpty(sp.getText())){
			sb.append(sp.getText()).append("。");
		}
		if(!TextUtils.isEmpty(sp.getUrl())){
			sb.append("链接地址：").append(sp.getUrl());
		}
		shareText = sb.toString();
		Uri smsToUri = Uri.parse("smsto:");
		// With a bare smsto: URI no recipient is set, so the user picks one.
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", shareText);  
		// Its return is reported in onActivityResult.
		mActivity.startActivityForResult(intent, 4098);
	}

	@Override
	public PlatformEntity getPlatformEntity() {
		return PlatformEntity.MESSAGER;
	}

	@Override
	public boolean isClientValid() {
		return true;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void release() {
		
	}

}
