/*
 * Checks that FrameworkTestApp.Settings keeps its values outside the object. A second Settings on
 * the same Application reads what the first wrote, and resetToDefault on one instance is seen by
 * the other, bringing USER_CODE back to "" and BANNER_ID back to 7.
 */
package com.rentalor.appformwork;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = FrameworkTestApp.class)
public class AppSettingsTest {

	@Test
	public void valueSurvivesNewSettingsUntilResetToDefault() {
		Application app = RuntimeEnvironment.getApplication();
		FrameworkTestApp.Settings settings = new FrameworkTestApp.Settings(app);
		assertEquals(7, settings.BANNER_ID.getValue().intValue());
		settings.USER_CODE.setValue("u1");
		settings.BANNER_ID.setValue(3);

		FrameworkTestApp.Settings again = new FrameworkTestApp.Settings(app);
		assertEquals("u1", again.USER_CODE.getValue());
		assertEquals(3, again.BANNER_ID.getValue().intValue());

		again.USER_CODE.resetToDefault();
		again.BANNER_ID.resetToDefault();
		assertEquals("", settings.USER_CODE.getValue());
		assertEquals(7, settings.BANNER_ID.getValue().intValue());
	}
}
