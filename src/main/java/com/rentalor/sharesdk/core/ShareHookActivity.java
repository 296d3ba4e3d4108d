/*
 * Finds the target from the intent's "platform" id, or asks the user through a chooser dialog,
 * builds the matching Platform, and starts sign-in or a share depending on "type". The built
 * platform stays in a field so activity results can be forwarded to it and it can be released when
 * the screen is destroyed. sendResult packs the outcome with the request type and platform id,
 * hands it to the requester's receiver and finishes the screen. The chooser's cancel path calls it
 * directly.
 */
package com.rentalor.sharesdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.rentalor.appformwork.base.MonitoredActivity;
import com.rentalor.sharesdk.message.MessagePlatform;
import com.rentalor.sharesdk.qq.QQPlatform;
import com.rentalor.sharesdk.qq.QZonePlatform;
import com.rentalor.sharesdk.sina.SinaPlatform;
import com.rentalor.sharesdk.wechat.WechatPlatform;

import java.util.List;

/**
 * A see-through screen that runs one request ("type") on the platform with the id in "platform",
 * or on the one the user picks when there is none, and sends the outcome to the ResultReceiver in
 * "reslut_callback": 1 complete, 2 error (with "message"), 3 cancel.
 */
public class ShareHookActivity extends MonitoredActivity {

	private Platform platform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra reads as 0, and no target has id 0, so a request without a platform
		// shows the chooser.
		PlatformEntity entity = PlatformEntity.findPlatformById(getIntent().getIntExtra("platform", 0));
		if (entity != null) {
			start(entity);
		} else {
			showChooser();
		}
	}

	private void showChooser() {
		// The list is built once and captured by the click listener, so the index `which` maps to
		// the same entity whose title was shown at that position.
		final List<PlatformEntity> entities = PlatformEntity.getAllEnableEntity();
		String[] titles = new String[entities.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = entities.get(i).title;
		}
		new AlertDialog.Builder(this).setTitle("分享到").setItems(titles, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				start(entities.get(which));
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Back or a tap outside the dialog reports code 3 with platform id 0, since no
				// target was chosen; the type echoes the request, defaulting to share.
				sendResult(ShareHookActivity.this, 3, getIntent().getIntExtra("type", Config.ACTION_SHARE), 0, null);
			}
		}).show();
	}

	private void start(PlatformEntity entity) {
		// Both WeChat targets use one class, told which entity it serves; MESSAGER reaches the
		// default branch.
		switch (entity) {
		case QQ:
			platform = new QQPlatform(this);
			break;
		case QZONE:
			platform = new QZonePlatform(this);
			break;
		case WECHAT:
		case WECHAT_TIMELINE:
			platform = new WechatPlatform(this, entity);
			break;
		case SINA_WEIBO:
			platform = new SinaPlatform(this);
			break;
		default:
			platform = new MessagePlatform(this);
			break;
		}
		// Only an explicit ACTION_AUTH signs in; a missing "type" means share.
		if (getIntent().getIntExtra("type", Config.ACTION_SHARE) == Config.ACTION_AUTH) {
			platform.authorize();
		} else {
			// The share fields are read from the whole extras bundle, the same one that carries
			// "platform", "type" and the callback.
			platform.share(new Platform.ShareParams(getIntent().getExtras()));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Still null while the chooser is open, so results arriving then are ignored.
		if (platform != null) {
			platform.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (platform != null) {
			// Lets the platform drop any pending state; WechatPlatform, for one, clears its static
			// waiting reference here.
			platform.release();
		}
	}

	/**
	 * Sends the outcome of the request to the requester, then closes the hook activity.
	 */
	static void sendResult(Activity activity, int resultCode, int type, int platformId, Bundle data) {
		// Copies data so adding "type" and "platform" leaves the caller's bundle as it was; with
		// null data the result holds only those two keys.
		Bundle result = data == null ? new Bundle() : new Bundle(data);
		result.putInt("type", type);
		result.putInt("platform", platformId);
		// Without a receiver the outcome is dropped, but the screen still finishes.
		ResultReceiver receiver = activity.getIntent().getParcelableExtra("reslut_callback");
		if (receiver != null) {
			receiver.send(resultCode, result);
		}
		activity.finish();
	}
}
