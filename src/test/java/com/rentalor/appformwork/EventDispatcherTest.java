package com.rentalor.appformwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.rentalor.appformwork.base.UriSkipUtils;
import com.rentalor.appformwork.core.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = FrameworkTestApp.class)
public class EventDispatcherTest {

	@Test
	public void pageKeyStartsMappedActivityWithExtras() {
		Bundle extras = new Bundle();
		extras.putString("from", "test");
		EventDispatcher.getInstace().dispatchEvent("mod://tst_page_Target@id=5&def_uri=mod://tst_main_Find", extras);

		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FrameworkTestApp.TargetActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("5", intent.getStringExtra("id"));
		assertEquals("mod://tst_main_Find", intent.getStringExtra("def_uri"));
		assertEquals("test", intent.getStringExtra("from"));
	}

	@Test
	public void unknownKeyOpensNotFind() {
		// No Activity is passed, and the start is still recorded on the application's shadow with
		// request code 3 as an extra.
		UriSkipUtils.startActivityForResultByKey(null, "mod://tst_page_Nowhere", null, null, 3);

		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NotFindActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra(UriSkipUtils.KEY_REQUEST_CODE, -1));
		NotFindActivity activity = Robolectric.buildActivity(NotFindActivity.class, intent).setup().get();
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("not_find"));
	}
}
