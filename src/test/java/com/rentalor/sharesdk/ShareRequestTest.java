/*
 * Shares a title and URL to WECHAT through OpenAccountManager, which starts ShareHookActivity; the
 * test builds that activity from the captured intent, runs its posted work, and checks that the
 * callback received only an error carrying the share action, the platform and the expected
 * message, and that the hook then finishes.
 */
package com.rentalor.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.rentalor.sharesdk.core.Config;
import com.rentalor.sharesdk.core.Platform;
import com.rentalor.sharesdk.core.PlatformEntity;
import com.rentalor.sharesdk.core.ShareHookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ShareRequestTest {

	/**
	 * Each callback appends its name, type, entity and message, so comparing the whole string
	 * shows which callback ran and that no other did.
	 */
	private final StringBuilder outcome = new StringBuilder();

	private final OpenAccountManager.ReslutCallback callback = new OpenAccountManager.ReslutCallback() {
		@Override
		public void onComplete(int type, PlatformEntity platformEntity, Bundle resultData) {
			outcome.append("complete ").append(type).append(' ').append(platformEntity);
		}

		@Override
		public void onError(int type, PlatformEntity platformEntity, String errorMessage) {
			outcome.append("error ").append(type).append(' ').append(platformEntity).append(' ').append(errorMessage);
		}

		@Override
		public void onCancel(int type, PlatformEntity platformEntity) {
			outcome.append("cancel ").append(type).append(' ').append(platformEntity);
		}
	};

	@Test
	public void shareToWechatWithoutClientReachesOnError() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle("书本分享");
		params.setUrl("http://share.example/book/1");

		OpenAccountManager.getInstance(screen).shareToPlatform(PlatformEntity.WECHAT, params, callback);
		// Robolectric only records started activities, so the intent is taken here and the hook is
		// built from it by hand.
		Intent hookIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ShareHookActivity.class.getName(), hookIntent.getComponent().getClassName());
		ShareHookActivity hook = Robolectric.buildActivity(ShareHookActivity.class, hookIntent).setup().get();
		// The error is checked only after posted work on the main looper has run.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("error " + Config.ACTION_SHARE + " WECHAT 未安装微信客户端", outcome.toString());
		assertTrue(hook.isFinishing());
	}
}
